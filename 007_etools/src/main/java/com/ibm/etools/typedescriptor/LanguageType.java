package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The source language a type descriptor was built from.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getLanguageType()
 * @model
 */
public final class LanguageType extends AbstractEnumerator {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The '<em><b>C</b></em>' literal value.
	 * @see #C_LITERAL
	 * @model name="C"
	 */
	public static final int C = 0;

	/**
	 * The '<em><b>COBOL</b></em>' literal value.
	 * @see #COBOL_LITERAL
	 * @model name="COBOL"
	 */
	public static final int COBOL = 1;

	/**
	 * The '<em><b>C</b></em>' literal object.
	 * @see #C
	 */
	public static final LanguageType C_LITERAL = new LanguageType(C, "C");

	/**
	 * The '<em><b>COBOL</b></em>' literal object.
	 * @see #COBOL
	 */
	public static final LanguageType COBOL_LITERAL = new LanguageType(COBOL, "COBOL");

	/**
	 * An array of all the '<em><b>Language Type</b></em>' enumerators.
	 */
	private static final LanguageType[] VALUES_ARRAY =
		new LanguageType[] {
			C_LITERAL,
			COBOL_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Language Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Language Type</b></em>' literal with the specified name.
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static LanguageType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			LanguageType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Language Type</b></em>' literal with the specified value.
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 */
	public static LanguageType get(int value) {
		switch (value) {
			case C: return C_LITERAL;
			case COBOL: return COBOL_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private LanguageType(int value, String name) {
		super(value, name);
	}

} // LanguageType
