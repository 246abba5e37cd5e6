package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Where the sign of an external decimal number is placed.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getSignFormatValue()
 * @model
 */
public final class SignFormatValue extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>leading</b></em>' literal value.
	 * @see #LEADING_LITERAL
	 * @model name="leading"
	 */
	public static final int LEADING = 0;

	/**
	 * The '<em><b>trailing</b></em>' literal value.
	 * @see #TRAILING_LITERAL
	 * @model name="trailing"
	 */
	public static final int TRAILING = 1;

	/**
	 * The '<em><b>leadingSeparate</b></em>' literal value.
	 * @see #LEADING_SEPARATE_LITERAL
	 * @model name="leadingSeparate"
	 */
	public static final int LEADING_SEPARATE = 2;

	/**
	 * The '<em><b>trailingSeparate</b></em>' literal value.
	 * @see #TRAILING_SEPARATE_LITERAL
	 * @model name="trailingSeparate"
	 */
	public static final int TRAILING_SEPARATE = 3;

	/**
	 * The '<em><b>leading</b></em>' literal object.
	 * @see #LEADING
	 */
	public static final SignFormatValue LEADING_LITERAL = new SignFormatValue(LEADING, "leading");

	/**
	 * The '<em><b>trailing</b></em>' literal object.
	 * @see #TRAILING
	 */
	public static final SignFormatValue TRAILING_LITERAL = new SignFormatValue(TRAILING, "trailing");

	/**
	 * The '<em><b>leadingSeparate</b></em>' literal object.
	 * @see #LEADING_SEPARATE
	 */
	public static final SignFormatValue LEADING_SEPARATE_LITERAL = new SignFormatValue(LEADING_SEPARATE, "leadingSeparate");

	/**
	 * The '<em><b>trailingSeparate</b></em>' literal object.
	 * @see #TRAILING_SEPARATE
	 */
	public static final SignFormatValue TRAILING_SEPARATE_LITERAL = new SignFormatValue(TRAILING_SEPARATE, "trailingSeparate");

	/**
	 * An array of all the '<em><b>Sign Format Value</b></em>' enumerators.
	 */
	private static final SignFormatValue[] VALUES_ARRAY =
		new SignFormatValue[] {
			LEADING_LITERAL,
			TRAILING_LITERAL,
			LEADING_SEPARATE_LITERAL,
			TRAILING_SEPARATE_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Sign Format Value</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Sign Format Value</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static SignFormatValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SignFormatValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Sign Format Value</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static SignFormatValue get(int value) {
		switch (value) {
			case LEADING: return LEADING_LITERAL;
			case TRAILING: return TRAILING_LITERAL;
			case LEADING_SEPARATE: return LEADING_SEPARATE_LITERAL;
			case TRAILING_SEPARATE: return TRAILING_SEPARATE_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private SignFormatValue(int value, String name) {
		super(value, name);
	}

} // SignFormatValue
