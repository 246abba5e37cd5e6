package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How the length of a string is encoded.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getLengthEncodingValue()
 * @model
 */
public final class LengthEncodingValue extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>fixedLength</b></em>' literal value.
	 * @see #FIXED_LENGTH_LITERAL
	 * @model name="fixedLength"
	 */
	public static final int FIXED_LENGTH = 0;

	/**
	 * The '<em><b>lengthPrefixed</b></em>' literal value.
	 * @see #LENGTH_PREFIXED_LITERAL
	 * @model name="lengthPrefixed"
	 */
	public static final int LENGTH_PREFIXED = 1;

	/**
	 * The '<em><b>nullTerminated</b></em>' literal value.
	 * @see #NULL_TERMINATED_LITERAL
	 * @model name="nullTerminated"
	 */
	public static final int NULL_TERMINATED = 2;

	/**
	 * The '<em><b>fixedLength</b></em>' literal object.
	 * @see #FIXED_LENGTH
	 */
	public static final LengthEncodingValue FIXED_LENGTH_LITERAL = new LengthEncodingValue(FIXED_LENGTH, "fixedLength");

	/**
	 * The '<em><b>lengthPrefixed</b></em>' literal object.
	 * @see #LENGTH_PREFIXED
	 */
	public static final LengthEncodingValue LENGTH_PREFIXED_LITERAL = new LengthEncodingValue(LENGTH_PREFIXED, "lengthPrefixed");

	/**
	 * The '<em><b>nullTerminated</b></em>' literal object.
	 * @see #NULL_TERMINATED
	 */
	public static final LengthEncodingValue NULL_TERMINATED_LITERAL = new LengthEncodingValue(NULL_TERMINATED, "nullTerminated");

	/**
	 * An array of all the '<em><b>Length Encoding Value</b></em>' enumerators.
	 */
	private static final LengthEncodingValue[] VALUES_ARRAY =
		new LengthEncodingValue[] {
			FIXED_LENGTH_LITERAL,
			LENGTH_PREFIXED_LITERAL,
			NULL_TERMINATED_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Length Encoding Value</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Length Encoding Value</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static LengthEncodingValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LengthEncodingValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Length Encoding Value</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static LengthEncodingValue get(int value) {
		switch (value) {
			case FIXED_LENGTH: return FIXED_LENGTH_LITERAL;
			case LENGTH_PREFIXED: return LENGTH_PREFIXED_LITERAL;
			case NULL_TERMINATED: return NULL_TERMINATED_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private LengthEncodingValue(int value, String name) {
		super(value, name);
	}

} // LengthEncodingValue
