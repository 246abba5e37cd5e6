package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The floating point formats a Float element can have.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getFloatValue()
 * @model
 */
public final class FloatValue extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>unspecified</b></em>' literal value.
	 * @see #UNSPECIFIED_LITERAL
	 * @model name="unspecified"
	 */
	public static final int UNSPECIFIED = 0;

	/**
	 * The '<em><b>ieeeExtendedIntel</b></em>' literal value.
	 * @see #IEEE_EXTENDED_INTEL_LITERAL
	 * @model name="ieeeExtendedIntel"
	 */
	public static final int IEEE_EXTENDED_INTEL = 1;

	/**
	 * The '<em><b>ieeeExtendedAIX</b></em>' literal value.
	 * @see #IEEE_EXTENDED_AIX_LITERAL
	 * @model name="ieeeExtendedAIX"
	 */
	public static final int IEEE_EXTENDED_AIX = 2;

	/**
	 * The '<em><b>ieeeExtendedOS390</b></em>' literal value.
	 * @see #IEEE_EXTENDED_OS390_LITERAL
	 * @model name="ieeeExtendedOS390"
	 */
	public static final int IEEE_EXTENDED_OS390 = 3;

	/**
	 * The '<em><b>ieeeExtendedAS400</b></em>' literal value.
	 * @see #IEEE_EXTENDED_AS400_LITERAL
	 * @model name="ieeeExtendedAS400"
	 */
	public static final int IEEE_EXTENDED_AS400 = 4;

	/**
	 * The '<em><b>ieeeNonExtended</b></em>' literal value.
	 * @see #IEEE_NON_EXTENDED_LITERAL
	 * @model name="ieeeNonExtended"
	 */
	public static final int IEEE_NON_EXTENDED = 5;

	/**
	 * The '<em><b>ibm390Hex</b></em>' literal value.
	 * @see #IBM390_HEX_LITERAL
	 * @model name="ibm390Hex"
	 */
	public static final int IBM390_HEX = 6;

	/**
	 * The '<em><b>ibm400Hex</b></em>' literal value.
	 * @see #IBM400_HEX_LITERAL
	 * @model name="ibm400Hex"
	 */
	public static final int IBM400_HEX = 7;

	/**
	 * The '<em><b>unspecified</b></em>' literal object.
	 * @see #UNSPECIFIED
	 */
	public static final FloatValue UNSPECIFIED_LITERAL = new FloatValue(UNSPECIFIED, "unspecified");

	/**
	 * The '<em><b>ieeeExtendedIntel</b></em>' literal object.
	 * @see #IEEE_EXTENDED_INTEL
	 */
	public static final FloatValue IEEE_EXTENDED_INTEL_LITERAL = new FloatValue(IEEE_EXTENDED_INTEL, "ieeeExtendedIntel");

	/**
	 * The '<em><b>ieeeExtendedAIX</b></em>' literal object.
	 * @see #IEEE_EXTENDED_AIX
	 */
	public static final FloatValue IEEE_EXTENDED_AIX_LITERAL = new FloatValue(IEEE_EXTENDED_AIX, "ieeeExtendedAIX");

	/**
	 * The '<em><b>ieeeExtendedOS390</b></em>' literal object.
	 * @see #IEEE_EXTENDED_OS390
	 */
	public static final FloatValue IEEE_EXTENDED_OS390_LITERAL = new FloatValue(IEEE_EXTENDED_OS390, "ieeeExtendedOS390");

	/**
	 * The '<em><b>ieeeExtendedAS400</b></em>' literal object.
	 * @see #IEEE_EXTENDED_AS400
	 */
	public static final FloatValue IEEE_EXTENDED_AS400_LITERAL = new FloatValue(IEEE_EXTENDED_AS400, "ieeeExtendedAS400");

	/**
	 * The '<em><b>ieeeNonExtended</b></em>' literal object.
	 * @see #IEEE_NON_EXTENDED
	 */
	public static final FloatValue IEEE_NON_EXTENDED_LITERAL = new FloatValue(IEEE_NON_EXTENDED, "ieeeNonExtended");

	/**
	 * The '<em><b>ibm390Hex</b></em>' literal object.
	 * @see #IBM390_HEX
	 */
	public static final FloatValue IBM390_HEX_LITERAL = new FloatValue(IBM390_HEX, "ibm390Hex");

	/**
	 * The '<em><b>ibm400Hex</b></em>' literal object.
	 * @see #IBM400_HEX
	 */
	public static final FloatValue IBM400_HEX_LITERAL = new FloatValue(IBM400_HEX, "ibm400Hex");

	/**
	 * An array of all the '<em><b>Float Value</b></em>' enumerators.
	 */
	private static final FloatValue[] VALUES_ARRAY =
		new FloatValue[] {
			UNSPECIFIED_LITERAL,
			IEEE_EXTENDED_INTEL_LITERAL,
			IEEE_EXTENDED_AIX_LITERAL,
			IEEE_EXTENDED_OS390_LITERAL,
			IEEE_EXTENDED_AS400_LITERAL,
			IEEE_NON_EXTENDED_LITERAL,
			IBM390_HEX_LITERAL,
			IBM400_HEX_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Float Value</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Float Value</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static FloatValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FloatValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Float Value</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static FloatValue get(int value) {
		switch (value) {
			case UNSPECIFIED: return UNSPECIFIED_LITERAL;
			case IEEE_EXTENDED_INTEL: return IEEE_EXTENDED_INTEL_LITERAL;
			case IEEE_EXTENDED_AIX: return IEEE_EXTENDED_AIX_LITERAL;
			case IEEE_EXTENDED_OS390: return IEEE_EXTENDED_OS390_LITERAL;
			case IEEE_EXTENDED_AS400: return IEEE_EXTENDED_AS400_LITERAL;
			case IEEE_NON_EXTENDED: return IEEE_NON_EXTENDED_LITERAL;
			case IBM390_HEX: return IBM390_HEX_LITERAL;
			case IBM400_HEX: return IBM400_HEX_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private FloatValue(int value, String name) {
		super(value, name);
	}

} // FloatValue
