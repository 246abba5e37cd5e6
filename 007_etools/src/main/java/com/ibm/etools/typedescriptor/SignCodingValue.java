package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How the sign of a binary integer is coded.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getSignCodingValue()
 * @model
 */
public final class SignCodingValue extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>twosComplement</b></em>' literal value.
	 * @see #TWOS_COMPLEMENT_LITERAL
	 * @model name="twosComplement"
	 */
	public static final int TWOS_COMPLEMENT = 0;

	/**
	 * The '<em><b>onesComplement</b></em>' literal value.
	 * @see #ONES_COMPLEMENT_LITERAL
	 * @model name="onesComplement"
	 */
	public static final int ONES_COMPLEMENT = 1;

	/**
	 * The '<em><b>signMagnitude</b></em>' literal value.
	 * @see #SIGN_MAGNITUDE_LITERAL
	 * @model name="signMagnitude"
	 */
	public static final int SIGN_MAGNITUDE = 2;

	/**
	 * The '<em><b>unsignedBinary</b></em>' literal value.
	 * @see #UNSIGNED_BINARY_LITERAL
	 * @model name="unsignedBinary"
	 */
	public static final int UNSIGNED_BINARY = 3;

	/**
	 * The '<em><b>unsignedDecimal</b></em>' literal value.
	 * @see #UNSIGNED_DECIMAL_LITERAL
	 * @model name="unsignedDecimal"
	 */
	public static final int UNSIGNED_DECIMAL = 4;

	/**
	 * The '<em><b>twosComplement</b></em>' literal object.
	 * @see #TWOS_COMPLEMENT
	 */
	public static final SignCodingValue TWOS_COMPLEMENT_LITERAL = new SignCodingValue(TWOS_COMPLEMENT, "twosComplement");

	/**
	 * The '<em><b>onesComplement</b></em>' literal object.
	 * @see #ONES_COMPLEMENT
	 */
	public static final SignCodingValue ONES_COMPLEMENT_LITERAL = new SignCodingValue(ONES_COMPLEMENT, "onesComplement");

	/**
	 * The '<em><b>signMagnitude</b></em>' literal object.
	 * @see #SIGN_MAGNITUDE
	 */
	public static final SignCodingValue SIGN_MAGNITUDE_LITERAL = new SignCodingValue(SIGN_MAGNITUDE, "signMagnitude");

	/**
	 * The '<em><b>unsignedBinary</b></em>' literal object.
	 * @see #UNSIGNED_BINARY
	 */
	public static final SignCodingValue UNSIGNED_BINARY_LITERAL = new SignCodingValue(UNSIGNED_BINARY, "unsignedBinary");

	/**
	 * The '<em><b>unsignedDecimal</b></em>' literal object.
	 * @see #UNSIGNED_DECIMAL
	 */
	public static final SignCodingValue UNSIGNED_DECIMAL_LITERAL = new SignCodingValue(UNSIGNED_DECIMAL, "unsignedDecimal");

	/**
	 * An array of all the '<em><b>Sign Coding Value</b></em>' enumerators.
	 */
	private static final SignCodingValue[] VALUES_ARRAY =
		new SignCodingValue[] {
			TWOS_COMPLEMENT_LITERAL,
			ONES_COMPLEMENT_LITERAL,
			SIGN_MAGNITUDE_LITERAL,
			UNSIGNED_BINARY_LITERAL,
			UNSIGNED_DECIMAL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Sign Coding Value</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Sign Coding Value</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static SignCodingValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SignCodingValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Sign Coding Value</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static SignCodingValue get(int value) {
		switch (value) {
			case TWOS_COMPLEMENT: return TWOS_COMPLEMENT_LITERAL;
			case ONES_COMPLEMENT: return ONES_COMPLEMENT_LITERAL;
			case SIGN_MAGNITUDE: return SIGN_MAGNITUDE_LITERAL;
			case UNSIGNED_BINARY: return UNSIGNED_BINARY_LITERAL;
			case UNSIGNED_DECIMAL: return UNSIGNED_DECIMAL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private SignCodingValue(int value, String name) {
		super(value, name);
	}

} // SignCodingValue
