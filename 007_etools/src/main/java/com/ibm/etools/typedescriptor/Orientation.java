package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The text orientation of a bidirectional string.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getOrientation()
 * @model
 */
public final class Orientation extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>ltr</b></em>' literal value.
	 * @see #LTR_LITERAL
	 * @model name="ltr"
	 */
	public static final int LTR = 0;

	/**
	 * The '<em><b>rtl</b></em>' literal value.
	 * @see #RTL_LITERAL
	 * @model name="rtl"
	 */
	public static final int RTL = 1;

	/**
	 * The '<em><b>contextLTR</b></em>' literal value.
	 * @see #CONTEXT_LTR_LITERAL
	 * @model name="contextLTR"
	 */
	public static final int CONTEXT_LTR = 2;

	/**
	 * The '<em><b>contextRTL</b></em>' literal value.
	 * @see #CONTEXT_RTL_LITERAL
	 * @model name="contextRTL"
	 */
	public static final int CONTEXT_RTL = 3;

	/**
	 * The '<em><b>ltr</b></em>' literal object.
	 * @see #LTR
	 */
	public static final Orientation LTR_LITERAL = new Orientation(LTR, "ltr");

	/**
	 * The '<em><b>rtl</b></em>' literal object.
	 * @see #RTL
	 */
	public static final Orientation RTL_LITERAL = new Orientation(RTL, "rtl");

	/**
	 * The '<em><b>contextLTR</b></em>' literal object.
	 * @see #CONTEXT_LTR
	 */
	public static final Orientation CONTEXT_LTR_LITERAL = new Orientation(CONTEXT_LTR, "contextLTR");

	/**
	 * The '<em><b>contextRTL</b></em>' literal object.
	 * @see #CONTEXT_RTL
	 */
	public static final Orientation CONTEXT_RTL_LITERAL = new Orientation(CONTEXT_RTL, "contextRTL");

	/**
	 * An array of all the '<em><b>Orientation</b></em>' enumerators.
	 */
	private static final Orientation[] VALUES_ARRAY =
		new Orientation[] {
			LTR_LITERAL,
			RTL_LITERAL,
			CONTEXT_LTR_LITERAL,
			CONTEXT_RTL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Orientation</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Orientation</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static Orientation get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Orientation result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Orientation</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static Orientation get(int value) {
		switch (value) {
			case LTR: return LTR_LITERAL;
			case RTL: return RTL_LITERAL;
			case CONTEXT_LTR: return CONTEXT_LTR_LITERAL;
			case CONTEXT_RTL: return CONTEXT_RTL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private Orientation(int value, String name) {
		super(value, name);
	}

} // Orientation
