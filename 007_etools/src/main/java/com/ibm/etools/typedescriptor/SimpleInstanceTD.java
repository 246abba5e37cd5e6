package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Simple Instance TD</b></em>'.
 * An instance of a simple type. Its shared type describes the encoding of the value.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getSimpleInstanceTD()
 * @model
 */
public interface SimpleInstanceTD extends InstanceTDBase {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * @return the value of the '<em>Format</em>' attribute.
	 * @see #setFormat(String)
	 * @model unique="false" unsettable="true"
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link #getFormat <em>Format</em>}' attribute.
	 * @param value the new value of the '<em>Format</em>' attribute.
	 * @see #getFormat()
	 */
	void setFormat(String value);

	/**
	 * Unsets the value of the '{@link #getFormat <em>Format</em>}' attribute.
	 * @see #isSetFormat()
	 */
	void unsetFormat();

	/**
	 * Returns whether the value of the '{@link #getFormat <em>Format</em>}' attribute is set.
	 * @return whether the value of the '<em>Format</em>' attribute is set.
	 */
	boolean isSetFormat();

	/**
	 * Returns the value of the '<em><b>Shared Type</b></em>' reference.
	 * @return the value of the '<em>Shared Type</em>' reference.
	 * @see #setSharedType(BaseTDType)
	 * @model
	 */
	BaseTDType getSharedType();

	/**
	 * Sets the value of the '{@link #getSharedType <em>Shared Type</em>}' reference.
	 * @param value the new value of the '<em>Shared Type</em>' reference.
	 * @see #getSharedType()
	 */
	void setSharedType(BaseTDType value);
} // SimpleInstanceTD
