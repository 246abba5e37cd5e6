package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * This enumeration represents the encoding formats for elements.
 * <!-- end-model-doc -->
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getEncoding()
 * @model 
 * @generated
 */
public final class Encoding extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The '<em><b>Ebcdic</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Ebcdic</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #EBCDIC_LITERAL
	 * @model  name="ebcdic"
	 * @generated
	 * @ordered
	 */
	public static final int EBCDIC = 0;

	/**
	 * The '<em><b>Ascii</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Ascii</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #ASCII_LITERAL
	 * @model  name="ascii"
	 * @generated
	 * @ordered
	 */
	public static final int ASCII = 1;

	/**
	 * The '<em><b>Packed390</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Packed390</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #PACKED390_LITERAL
	 * @model  name="packed390"
	 * @generated
	 * @ordered
	 */
	public static final int PACKED390 = 2;

	/**
	 * The '<em><b>Ebcdic</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #EBCDIC
	 * @generated
	 * @ordered
	 */
	public static final Encoding EBCDIC_LITERAL = new Encoding(EBCDIC, "ebcdic");

	/**
	 * The '<em><b>Ascii</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ASCII
	 * @generated
	 * @ordered
	 */
	public static final Encoding ASCII_LITERAL = new Encoding(ASCII, "ascii");

	/**
	 * The '<em><b>Packed390</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #PACKED390
	 * @generated
	 * @ordered
	 */
	public static final Encoding PACKED390_LITERAL = new Encoding(PACKED390, "packed390");

	/**
	 * An array of all the '<em><b>Encoding</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final Encoding[] VALUES_ARRAY =
		new Encoding[] {
			EBCDIC_LITERAL,
			ASCII_LITERAL,
			PACKED390_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Encoding</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Encoding</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static Encoding get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Encoding result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Encoding</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static Encoding get(int value) {
		switch (value) {
			case EBCDIC: return EBCDIC_LITERAL;
			case ASCII: return ASCII_LITERAL;
			case PACKED390: return PACKED390_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private Encoding(int value, String name) {
		super(value, name);
	}

}
