package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** 
 * This represents the accessor values to a field.
 * <!-- end-model-doc -->
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getAccessorValue()
 * @model 
 * @generated
 */
public final class AccessorValue extends AbstractEnumerator {

	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The '<em><b>Read Only</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Read Only</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #READ_ONLY_LITERAL
	 * @model  name="readOnly"
	 * @generated
	 * @ordered
	 */
	public static final int READ_ONLY = 0;

	/**
	 * The '<em><b>Write Only</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Write Only</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #WRITE_ONLY_LITERAL
	 * @model  name="writeOnly"
	 * @generated
	 * @ordered
	 */
	public static final int WRITE_ONLY = 1;

	/**
	 * The '<em><b>Read Write</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Read Write</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #READ_WRITE_LITERAL
	 * @model  name="readWrite"
	 * @generated
	 * @ordered
	 */
	public static final int READ_WRITE = 2;

	/**
	 * The '<em><b>No Access</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>No Access</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NO_ACCESS_LITERAL
	 * @model  name="noAccess"
	 * @generated
	 * @ordered
	 */
	public static final int NO_ACCESS = 3;

	/**
	 * The '<em><b>Read Only</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #READ_ONLY
	 * @generated
	 * @ordered
	 */
	public static final AccessorValue READ_ONLY_LITERAL = new AccessorValue(READ_ONLY, "readOnly");

	/**
	 * The '<em><b>Write Only</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WRITE_ONLY
	 * @generated
	 * @ordered
	 */
	public static final AccessorValue WRITE_ONLY_LITERAL = new AccessorValue(WRITE_ONLY, "writeOnly");

	/**
	 * The '<em><b>Read Write</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #READ_WRITE
	 * @generated
	 * @ordered
	 */
	public static final AccessorValue READ_WRITE_LITERAL = new AccessorValue(READ_WRITE, "readWrite");

	/**
	 * The '<em><b>No Access</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_ACCESS
	 * @generated
	 * @ordered
	 */
	public static final AccessorValue NO_ACCESS_LITERAL = new AccessorValue(NO_ACCESS, "noAccess");

	/**
	 * An array of all the '<em><b>Accessor Value</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final AccessorValue[] VALUES_ARRAY =
		new AccessorValue[] {
			READ_ONLY_LITERAL,
			WRITE_ONLY_LITERAL,
			READ_WRITE_LITERAL,
			NO_ACCESS_LITERAL,
		};

	/**
	 * A public read-only list of all the '<em><b>Accessor Value</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Accessor Value</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AccessorValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AccessorValue result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Accessor Value</b></em>' literal with the specified value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the value of the literal to return.
	 * @return the matching literal, or null.
	 * @generated
	 */
	public static AccessorValue get(int value) {
		switch (value) {
			case READ_ONLY: return READ_ONLY_LITERAL;
			case WRITE_ONLY: return WRITE_ONLY_LITERAL;
			case READ_WRITE: return READ_WRITE_LITERAL;
			case NO_ACCESS: return NO_ACCESS_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private AccessorValue(int value, String name) {
		super(value, name);
	}

}
