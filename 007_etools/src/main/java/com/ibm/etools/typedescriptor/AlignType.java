package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * This identifies the alignment type of an element.
 * <!-- end-model-doc -->
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getAlignType()
 * @model 
 * @generated
 */
public final class AlignType extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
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
	public static final int BYTE = 0;

	/**
	 * The '<em><b>Halfword</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Halfword</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #HALFWORD_LITERAL
	 * @model  name="halfword"
	 * @generated
	 * @ordered
	 */
	public static final int HALFWORD = 1;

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
	 * The '<em><b>Doubleword</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Doubleword</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #DOUBLEWORD_LITERAL
	 * @model  name="doubleword"
	 * @generated
	 * @ordered
	 */
	public static final int DOUBLEWORD = 3;

	/**
	 * The '<em><b>Byte</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BYTE
	 * @generated
	 * @ordered
	 */
	public static final AlignType BYTE_LITERAL = new AlignType(BYTE, "byte");

	/**
	 * The '<em><b>Halfword</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HALFWORD
	 * @generated
	 * @ordered
	 */
	public static final AlignType HALFWORD_LITERAL = new AlignType(HALFWORD, "halfword");

	/**
	 * The '<em><b>Word</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WORD
	 * @generated
	 * @ordered
	 */
	public static final AlignType WORD_LITERAL = new AlignType(WORD, "word");

	/**
	 * The '<em><b>Doubleword</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DOUBLEWORD
	 * @generated
	 * @ordered
	 */
	public static final AlignType DOUBLEWORD_LITERAL = new AlignType(DOUBLEWORD, "doubleword");

	/**
	 * An array of all the '<em><b>Align Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final AlignType[] VALUES_ARRAY =
		new AlignType[] {
			BYTE_LITERAL,
			HALFWORD_LITERAL,
			WORD_LITERAL,
			DOUBLEWORD_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Align Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Align Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AlignType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AlignType result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Align Type</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AlignType get(int value) {
		switch (value) {
			case BYTE: return BYTE_LITERAL;
			case HALFWORD: return HALFWORD_LITERAL;
			case WORD: return WORD_LITERAL;
			case DOUBLEWORD: return DOUBLEWORD_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private AlignType(int value, String name) {
		super(value, name);
	}

}
