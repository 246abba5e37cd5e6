package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * This identifies the addressing mode in effect for an address.
 * <!-- end-model-doc -->
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getAddressMode()
 * @model 
 * @generated
 */
public final class AddressMode extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The '<em><b>Mode16</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode16</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE16_LITERAL
	 * @model  name="mode16"
	 * @generated
	 * @ordered
	 */
	public static final int MODE16 = 0;

	/**
	 * The '<em><b>Mode24</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode24</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE24_LITERAL
	 * @model  name="mode24"
	 * @generated
	 * @ordered
	 */
	public static final int MODE24 = 1;

	/**
	 * The '<em><b>Mode31</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode31</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE31_LITERAL
	 * @model  name="mode31"
	 * @generated
	 * @ordered
	 */
	public static final int MODE31 = 2;

	/**
	 * The '<em><b>Mode32</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode32</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE32_LITERAL
	 * @model  name="mode32"
	 * @generated
	 * @ordered
	 */
	public static final int MODE32 = 3;

	/**
	 * The '<em><b>Mode64</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode64</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE64_LITERAL
	 * @model  name="mode64"
	 * @generated
	 * @ordered
	 */
	public static final int MODE64 = 4;

	/**
	 * The '<em><b>Mode128</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Mode128</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MODE128_LITERAL
	 * @model  name="mode128"
	 * @generated
	 * @ordered
	 */
	public static final int MODE128 = 5;

	/**
	 * The '<em><b>Mode16</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE16
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE16_LITERAL = new AddressMode(MODE16, "mode16");

	/**
	 * The '<em><b>Mode24</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE24
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE24_LITERAL = new AddressMode(MODE24, "mode24");

	/**
	 * The '<em><b>Mode31</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE31
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE31_LITERAL = new AddressMode(MODE31, "mode31");

	/**
	 * The '<em><b>Mode32</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE32
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE32_LITERAL = new AddressMode(MODE32, "mode32");

	/**
	 * The '<em><b>Mode64</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE64
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE64_LITERAL = new AddressMode(MODE64, "mode64");

	/**
	 * The '<em><b>Mode128</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MODE128
	 * @generated
	 * @ordered
	 */
	public static final AddressMode MODE128_LITERAL = new AddressMode(MODE128, "mode128");

	/**
	 * An array of all the '<em><b>Address Mode</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final AddressMode[] VALUES_ARRAY =
		new AddressMode[] {
			MODE16_LITERAL,
			MODE24_LITERAL,
			MODE31_LITERAL,
			MODE32_LITERAL,
			MODE64_LITERAL,
			MODE128_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Address Mode</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Address Mode</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AddressMode get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AddressMode result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Address Mode</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AddressMode get(int value) {
		switch (value) {
			case MODE16: return MODE16_LITERAL;
			case MODE24: return MODE24_LITERAL;
			case MODE31: return MODE31_LITERAL;
			case MODE32: return MODE32_LITERAL;
			case MODE64: return MODE64_LITERAL;
			case MODE128: return MODE128_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private AddressMode(int value, String name) {
		super(value, name);
	}

}
