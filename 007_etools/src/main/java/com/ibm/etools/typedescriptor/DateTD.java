package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Date TD</b></em>'.
 * A date type with its codepage.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getDateTD()
 * @model
 */
public interface DateTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Codepage</b></em>' attribute.
	 * @return the value of the '<em>Codepage</em>' attribute.
	 * @see #setCodepage(String)
	 * @model unique="false" unsettable="true"
	 */
	String getCodepage();

	/**
	 * Sets the value of the '{@link #getCodepage <em>Codepage</em>}' attribute.
	 * @param value the new value of the '<em>Codepage</em>' attribute.
	 * @see #getCodepage()
	 */
	void setCodepage(String value);

	/**
	 * Unsets the value of the '{@link #getCodepage <em>Codepage</em>}' attribute.
	 * @see #isSetCodepage()
	 */
	void unsetCodepage();

	/**
	 * Returns whether the value of the '{@link #getCodepage <em>Codepage</em>}' attribute is set.
	 * @return whether the value of the '<em>Codepage</em>' attribute is set.
	 */
	boolean isSetCodepage();
} // DateTD
