package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Float TD</b></em>'.
 * A floating point type with its float format.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getFloatTD()
 * @model
 */
public interface FloatTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Float Type</b></em>' attribute.
	 * @return the value of the '<em>Float Type</em>' attribute.
	 * @see #setFloatType(FloatValue)
	 * @model unique="false" unsettable="true"
	 */
	FloatValue getFloatType();

	/**
	 * Sets the value of the '{@link #getFloatType <em>Float Type</em>}' attribute.
	 * @param value the new value of the '<em>Float Type</em>' attribute.
	 * @see #getFloatType()
	 */
	void setFloatType(FloatValue value);

	/**
	 * Unsets the value of the '{@link #getFloatType <em>Float Type</em>}' attribute.
	 * @see #isSetFloatType()
	 */
	void unsetFloatType();

	/**
	 * Returns whether the value of the '{@link #getFloatType <em>Float Type</em>}' attribute is set.
	 * @return whether the value of the '<em>Float Type</em>' attribute is set.
	 */
	boolean isSetFloatType();
} // FloatTD
