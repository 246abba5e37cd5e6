package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The shapes of the numerals in a bidirectional string.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getNumeralShapes()
 * @model
 */
public final class NumeralShapes extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>nominal</b></em>' literal value.
	 * @see #NOMINAL_LITERAL
	 * @model name="nominal"
	 */
	public static final int NOMINAL = 0;

	/**
	 * The '<em><b>national</b></em>' literal value.
	 * @see #NATIONAL_LITERAL
	 * @model name="national"
	 */
	public static final int NATIONAL = 1;

	/**
	 * The '<em><b>contextual</b></em>' literal value.
	 * @see #CONTEXTUAL_LITERAL
	 * @model name="contextual"
	 */
	public static final int CONTEXTUAL = 2;

	/**
	 * The '<em><b>nominal</b></em>' literal object.
	 * @see #NOMINAL
	 */
	public static final NumeralShapes NOMINAL_LITERAL = new NumeralShapes(NOMINAL, "nominal");

	/**
	 * The '<em><b>national</b></em>' literal object.
	 * @see #NATIONAL
	 */
	public static final NumeralShapes NATIONAL_LITERAL = new NumeralShapes(NATIONAL, "national");

	/**
	 * The '<em><b>contextual</b></em>' literal object.
	 * @see #CONTEXTUAL
	 */
	public static final NumeralShapes CONTEXTUAL_LITERAL = new NumeralShapes(CONTEXTUAL, "contextual");

	/**
	 * An array of all the '<em><b>Numeral Shapes</b></em>' enumerators.
	 */
	private static final NumeralShapes[] VALUES_ARRAY =
		new NumeralShapes[] {
			NOMINAL_LITERAL,
			NATIONAL_LITERAL,
			CONTEXTUAL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Numeral Shapes</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Numeral Shapes</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static NumeralShapes get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			NumeralShapes result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Numeral Shapes</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static NumeralShapes get(int value) {
		switch (value) {
			case NOMINAL: return NOMINAL_LITERAL;
			case NATIONAL: return NATIONAL_LITERAL;
			case CONTEXTUAL: return CONTEXTUAL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private NumeralShapes(int value, String name) {
		super(value, name);
	}

} // NumeralShapes
