package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Integer TD</b></em>'.
 * A binary integer type with its sign coding.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getIntegerTD()
 * @model
 */
public interface IntegerTD extends NumberTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Sign Coding</b></em>' attribute.
	 * @return the value of the '<em>Sign Coding</em>' attribute.
	 * @see #setSignCoding(SignCodingValue)
	 * @model unique="false" unsettable="true"
	 */
	SignCodingValue getSignCoding();

	/**
	 * Sets the value of the '{@link #getSignCoding <em>Sign Coding</em>}' attribute.
	 * @param value the new value of the '<em>Sign Coding</em>' attribute.
	 * @see #getSignCoding()
	 */
	void setSignCoding(SignCodingValue value);

	/**
	 * Unsets the value of the '{@link #getSignCoding <em>Sign Coding</em>}' attribute.
	 * @see #isSetSignCoding()
	 */
	void unsetSignCoding();

	/**
	 * Returns whether the value of the '{@link #getSignCoding <em>Sign Coding</em>}' attribute is set.
	 * @return whether the value of the '<em>Sign Coding</em>' attribute is set.
	 */
	boolean isSetSignCoding();
} // IntegerTD
