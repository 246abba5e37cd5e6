package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Number TD</b></em>'.
 * A numeric type: its base, its base width and units, whether it is signed and where its virtual
 * decimal point lies.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getNumberTD()
 * @model abstract="true"
 */
public interface NumberTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Base</b></em>' attribute.
	 * @return the value of the '<em>Base</em>' attribute.
	 * @see #setBase(int)
	 * @model unique="false" unsettable="true"
	 */
	int getBase();

	/**
	 * Sets the value of the '{@link #getBase <em>Base</em>}' attribute.
	 * @param value the new value of the '<em>Base</em>' attribute.
	 * @see #getBase()
	 */
	void setBase(int value);

	/**
	 * Unsets the value of the '{@link #getBase <em>Base</em>}' attribute.
	 * @see #isSetBase()
	 */
	void unsetBase();

	/**
	 * Returns whether the value of the '{@link #getBase <em>Base</em>}' attribute is set.
	 * @return whether the value of the '<em>Base</em>' attribute is set.
	 */
	boolean isSetBase();

	/**
	 * Returns the value of the '<em><b>Base Width</b></em>' attribute.
	 * @return the value of the '<em>Base Width</em>' attribute.
	 * @see #setBaseWidth(int)
	 * @model unique="false" unsettable="true"
	 */
	int getBaseWidth();

	/**
	 * Sets the value of the '{@link #getBaseWidth <em>Base Width</em>}' attribute.
	 * @param value the new value of the '<em>Base Width</em>' attribute.
	 * @see #getBaseWidth()
	 */
	void setBaseWidth(int value);

	/**
	 * Unsets the value of the '{@link #getBaseWidth <em>Base Width</em>}' attribute.
	 * @see #isSetBaseWidth()
	 */
	void unsetBaseWidth();

	/**
	 * Returns whether the value of the '{@link #getBaseWidth <em>Base Width</em>}' attribute is set.
	 * @return whether the value of the '<em>Base Width</em>' attribute is set.
	 */
	boolean isSetBaseWidth();

	/**
	 * Returns the value of the '<em><b>Base In Addr</b></em>' attribute.
	 * @return the value of the '<em>Base In Addr</em>' attribute.
	 * @see #setBaseInAddr(int)
	 * @model unique="false" unsettable="true"
	 */
	int getBaseInAddr();

	/**
	 * Sets the value of the '{@link #getBaseInAddr <em>Base In Addr</em>}' attribute.
	 * @param value the new value of the '<em>Base In Addr</em>' attribute.
	 * @see #getBaseInAddr()
	 */
	void setBaseInAddr(int value);

	/**
	 * Unsets the value of the '{@link #getBaseInAddr <em>Base In Addr</em>}' attribute.
	 * @see #isSetBaseInAddr()
	 */
	void unsetBaseInAddr();

	/**
	 * Returns whether the value of the '{@link #getBaseInAddr <em>Base In Addr</em>}' attribute is set.
	 * @return whether the value of the '<em>Base In Addr</em>' attribute is set.
	 */
	boolean isSetBaseInAddr();

	/**
	 * Returns the value of the '<em><b>Base Units</b></em>' attribute.
	 * @return the value of the '<em>Base Units</em>' attribute.
	 * @see #setBaseUnits(int)
	 * @model unique="false" unsettable="true"
	 */
	int getBaseUnits();

	/**
	 * Sets the value of the '{@link #getBaseUnits <em>Base Units</em>}' attribute.
	 * @param value the new value of the '<em>Base Units</em>' attribute.
	 * @see #getBaseUnits()
	 */
	void setBaseUnits(int value);

	/**
	 * Unsets the value of the '{@link #getBaseUnits <em>Base Units</em>}' attribute.
	 * @see #isSetBaseUnits()
	 */
	void unsetBaseUnits();

	/**
	 * Returns whether the value of the '{@link #getBaseUnits <em>Base Units</em>}' attribute is set.
	 * @return whether the value of the '<em>Base Units</em>' attribute is set.
	 */
	boolean isSetBaseUnits();

	/**
	 * Returns the value of the '<em><b>Signed</b></em>' attribute.
	 * @return the value of the '<em>Signed</em>' attribute.
	 * @see #setSigned(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getSigned();

	/**
	 * Sets the value of the '{@link #getSigned <em>Signed</em>}' attribute.
	 * @param value the new value of the '<em>Signed</em>' attribute.
	 * @see #getSigned()
	 */
	void setSigned(Boolean value);

	/**
	 * Unsets the value of the '{@link #getSigned <em>Signed</em>}' attribute.
	 * @see #isSetSigned()
	 */
	void unsetSigned();

	/**
	 * Returns whether the value of the '{@link #getSigned <em>Signed</em>}' attribute is set.
	 * @return whether the value of the '<em>Signed</em>' attribute is set.
	 */
	boolean isSetSigned();

	/**
	 * Returns the value of the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 * @return the value of the '<em>Virtual Decimal Point</em>' attribute.
	 * @see #setVirtualDecimalPoint(int)
	 * @model unique="false" unsettable="true"
	 */
	int getVirtualDecimalPoint();

	/**
	 * Sets the value of the '{@link #getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute.
	 * @param value the new value of the '<em>Virtual Decimal Point</em>' attribute.
	 * @see #getVirtualDecimalPoint()
	 */
	void setVirtualDecimalPoint(int value);

	/**
	 * Unsets the value of the '{@link #getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute.
	 * @see #isSetVirtualDecimalPoint()
	 */
	void unsetVirtualDecimalPoint();

	/**
	 * Returns whether the value of the '{@link #getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute is set.
	 * @return whether the value of the '<em>Virtual Decimal Point</em>' attribute is set.
	 */
	boolean isSetVirtualDecimalPoint();
} // NumberTD
