package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Address TD</b></em>'.
 * An address (pointer) type: its permission, address mode and the type it refers to.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getAddressTD()
 * @model
 */
public interface AddressTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Permission</b></em>' attribute.
	 * @return the value of the '<em>Permission</em>' attribute.
	 * @see #setPermission(String)
	 * @model unique="false" unsettable="true"
	 */
	String getPermission();

	/**
	 * Sets the value of the '{@link #getPermission <em>Permission</em>}' attribute.
	 * @param value the new value of the '<em>Permission</em>' attribute.
	 * @see #getPermission()
	 */
	void setPermission(String value);

	/**
	 * Unsets the value of the '{@link #getPermission <em>Permission</em>}' attribute.
	 * @see #isSetPermission()
	 */
	void unsetPermission();

	/**
	 * Returns whether the value of the '{@link #getPermission <em>Permission</em>}' attribute is set.
	 * @return whether the value of the '<em>Permission</em>' attribute is set.
	 */
	boolean isSetPermission();

	/**
	 * Returns the value of the '<em><b>Bit Mode Pad</b></em>' attribute.
	 * @return the value of the '<em>Bit Mode Pad</em>' attribute.
	 * @see #setBitModePad(AddressMode)
	 * @model unique="false" unsettable="true"
	 */
	AddressMode getBitModePad();

	/**
	 * Sets the value of the '{@link #getBitModePad <em>Bit Mode Pad</em>}' attribute.
	 * @param value the new value of the '<em>Bit Mode Pad</em>' attribute.
	 * @see #getBitModePad()
	 */
	void setBitModePad(AddressMode value);

	/**
	 * Unsets the value of the '{@link #getBitModePad <em>Bit Mode Pad</em>}' attribute.
	 * @see #isSetBitModePad()
	 */
	void unsetBitModePad();

	/**
	 * Returns whether the value of the '{@link #getBitModePad <em>Bit Mode Pad</em>}' attribute is set.
	 * @return whether the value of the '<em>Bit Mode Pad</em>' attribute is set.
	 */
	boolean isSetBitModePad();

	/**
	 * Returns the value of the '<em><b>Absolute</b></em>' attribute.
	 * @return the value of the '<em>Absolute</em>' attribute.
	 * @see #setAbsolute(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getAbsolute();

	/**
	 * Sets the value of the '{@link #getAbsolute <em>Absolute</em>}' attribute.
	 * @param value the new value of the '<em>Absolute</em>' attribute.
	 * @see #getAbsolute()
	 */
	void setAbsolute(Boolean value);

	/**
	 * Unsets the value of the '{@link #getAbsolute <em>Absolute</em>}' attribute.
	 * @see #isSetAbsolute()
	 */
	void unsetAbsolute();

	/**
	 * Returns whether the value of the '{@link #getAbsolute <em>Absolute</em>}' attribute is set.
	 * @return whether the value of the '<em>Absolute</em>' attribute is set.
	 */
	boolean isSetAbsolute();

	/**
	 * Returns the value of the '<em><b>Reference Type</b></em>' reference.
	 * @return the value of the '<em>Reference Type</em>' reference.
	 * @see #setReferenceType(BaseTDType)
	 * @model
	 */
	BaseTDType getReferenceType();

	/**
	 * Sets the value of the '{@link #getReferenceType <em>Reference Type</em>}' reference.
	 * @param value the new value of the '<em>Reference Type</em>' reference.
	 * @see #getReferenceType()
	 */
	void setReferenceType(BaseTDType value);
} // AddressTD
