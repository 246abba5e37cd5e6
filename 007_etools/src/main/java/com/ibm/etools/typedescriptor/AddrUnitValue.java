package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * This represents the values of the addressability units of a field.
 * <!-- end-model-doc -->
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getAddrUnitValue()
 * @model 
 * @generated
 */
public final class AddrUnitValue extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The '<em><b>Bit</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Bit</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #BIT_LITERAL
	 * @model  name="bit"
	 * @generated
	 * @ordered
	 */
	public static final int BIT = 0;

	/**
	 * The '<em><b>Byte</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Byte</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #BYTE_LITERAL
	 * @model  name="byte"
	 * @generated
	 * @ordered
	 */
	public static final int BYTE = 1;

	/**
	 * The '<em><b>Word</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Word</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #WORD_LITERAL
	 * @model  name="word"
	 * @generated
	 * @ordered
	 */
	public static final int WORD = 2;

	/**
	 * The '<em><b>Double Word</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Double Word</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #DOUBLE_WORD_LITERAL
	 * @model  name="doubleWord"
	 * @generated
	 * @ordered
	 */
	public static final int DOUBLE_WORD = 3;

	/**
	 * The '<em><b>Half Word</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Half Word</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #HALF_WORD_LITERAL
	 * @model  name="halfWord"
	 * @generated
	 * @ordered
	 */
	public static final int HALF_WORD = 4;

	/**
	 * The '<em><b>Quad Word</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Quad Word</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #QUAD_WORD_LITERAL
	 * @model  name="quadWord"
	 * @generated
	 * @ordered
	 */
	public static final int QUAD_WORD = 5;

	/**
	 * The '<em><b>Bit</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BIT
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue BIT_LITERAL = new AddrUnitValue(BIT, "bit");

	/**
	 * The '<em><b>Byte</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BYTE
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue BYTE_LITERAL = new AddrUnitValue(BYTE, "byte");

	/**
	 * The '<em><b>Word</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WORD
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue WORD_LITERAL = new AddrUnitValue(WORD, "word");

	/**
	 * The '<em><b>Double Word</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DOUBLE_WORD
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue DOUBLE_WORD_LITERAL = new AddrUnitValue(DOUBLE_WORD, "doubleWord");

	/**
	 * The '<em><b>Half Word</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HALF_WORD
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue HALF_WORD_LITERAL = new AddrUnitValue(HALF_WORD, "halfWord");

	/**
	 * The '<em><b>Quad Word</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #QUAD_WORD
	 * @generated
	 * @ordered
	 */
	public static final AddrUnitValue QUAD_WORD_LITERAL = new AddrUnitValue(QUAD_WORD, "quadWord");

	/**
	 * An array of all the '<em><b>Addr Unit Value</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final AddrUnitValue[] VALUES_ARRAY =
		new AddrUnitValue[] {
			BIT_LITERAL,
			BYTE_LITERAL,
			WORD_LITERAL,
			DOUBLE_WORD_LITERAL,
			HALF_WORD_LITERAL,
			QUAD_WORD_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Addr Unit Value</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Addr Unit Value</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AddrUnitValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AddrUnitValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Addr Unit Value</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AddrUnitValue get(int value) {
		switch (value) {
			case BIT: return BIT_LITERAL;
			case BYTE: return BYTE_LITERAL;
			case WORD: return WORD_LITERAL;
			case DOUBLE_WORD: return DOUBLE_WORD_LITERAL;
			case HALF_WORD: return HALF_WORD_LITERAL;
			case QUAD_WORD: return QUAD_WORD_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private AddrUnitValue(int value, String name) {
		super(value, name);
	}

}
