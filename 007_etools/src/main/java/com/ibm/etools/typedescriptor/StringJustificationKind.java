package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a string shorter than its field is justified.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getStringJustificationKind()
 * @model
 */
public final class StringJustificationKind extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>leftJustify</b></em>' literal value.
	 * @see #LEFT_JUSTIFY_LITERAL
	 * @model name="leftJustify"
	 */
	public static final int LEFT_JUSTIFY = 0;

	/**
	 * The '<em><b>rightJustify</b></em>' literal value.
	 * @see #RIGHT_JUSTIFY_LITERAL
	 * @model name="rightJustify"
	 */
	public static final int RIGHT_JUSTIFY = 1;

	/**
	 * The '<em><b>centerJustify</b></em>' literal value.
	 * @see #CENTER_JUSTIFY_LITERAL
	 * @model name="centerJustify"
	 */
	public static final int CENTER_JUSTIFY = 2;

	/**
	 * The '<em><b>leftJustify</b></em>' literal object.
	 * @see #LEFT_JUSTIFY
	 */
	public static final StringJustificationKind LEFT_JUSTIFY_LITERAL = new StringJustificationKind(LEFT_JUSTIFY, "leftJustify");

	/**
	 * The '<em><b>rightJustify</b></em>' literal object.
	 * @see #RIGHT_JUSTIFY
	 */
	public static final StringJustificationKind RIGHT_JUSTIFY_LITERAL = new StringJustificationKind(RIGHT_JUSTIFY, "rightJustify");

	/**
	 * The '<em><b>centerJustify</b></em>' literal object.
	 * @see #CENTER_JUSTIFY
	 */
	public static final StringJustificationKind CENTER_JUSTIFY_LITERAL = new StringJustificationKind(CENTER_JUSTIFY, "centerJustify");

	/**
	 * An array of all the '<em><b>String Justification Kind</b></em>' enumerators.
	 */
	private static final StringJustificationKind[] VALUES_ARRAY =
		new StringJustificationKind[] {
			LEFT_JUSTIFY_LITERAL,
			RIGHT_JUSTIFY_LITERAL,
			CENTER_JUSTIFY_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>String Justification Kind</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>String Justification Kind</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static StringJustificationKind get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			StringJustificationKind result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>String Justification Kind</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static StringJustificationKind get(int value) {
		switch (value) {
			case LEFT_JUSTIFY: return LEFT_JUSTIFY_LITERAL;
			case RIGHT_JUSTIFY: return RIGHT_JUSTIFY_LITERAL;
			case CENTER_JUSTIFY: return CENTER_JUSTIFY_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private StringJustificationKind(int value, String name) {
		super(value, name);
	}

} // StringJustificationKind
