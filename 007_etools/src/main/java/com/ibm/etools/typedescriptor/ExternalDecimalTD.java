package com.ibm.etools.typedescriptor;

/** 
 * A Number element in external decimal form.
 * 
 * It has a sign format value indicating where the sign is positioned,
 * an external decimal sign value indicating which encoding represents
 * the sign, and a host codepage.
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link #getSignFormat <em>Sign Format</em>}</li>
 *   <li>{@link #getExternalDecimalSign <em>External Decimal Sign</em>}</li>
 *   <li>{@link #getHostCodepage <em>Host Codepage</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.typedescriptor.TypedescriptorPackage#getExternalDecimalTD()
 * @model interface="true" abstract="true"
 * @generated
 */
public interface ExternalDecimalTD extends NumberTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Sign Format</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em><b>Sign Format</b></em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sign Format</em>' attribute.
	 * @model unique="false" unsettable="true"
	 * @generated
	 */
	SignFormatValue getSignFormat();

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getSignFormat <em>Sign Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Sign Format</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.SignFormatValue
	 * @see #isSetSignFormat()
	 * @see #unsetSignFormat()
	 * @see #getSignFormat()
	 * @generated
	 */
	void setSignFormat(SignFormatValue value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getSignFormat <em>Sign Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetSignFormat()
	 * @see #getSignFormat()
	 * @see #setSignFormat(SignFormatValue)
	 * @generated
	 */
	void unsetSignFormat();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getSignFormat <em>Sign Format</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Sign Format</em>' attribute is set.
	 * @see #unsetSignFormat()
	 * @see #getSignFormat()
	 * @see #setSignFormat(SignFormatValue)
	 * @generated
	 */
	boolean isSetSignFormat();

	/**
	 * Returns the value of the '<em><b>External Decimal Sign</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em><b>External Decimal Sign</b></em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>External Decimal Sign</em>' attribute.
	 * @model unique="false" unsettable="true"
	 * @generated
	 */
	ExternalDecimalSignValue getExternalDecimalSign();

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getExternalDecimalSign <em>External Decimal Sign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>External Decimal Sign</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.ExternalDecimalSignValue
	 * @see #isSetExternalDecimalSign()
	 * @see #unsetExternalDecimalSign()
	 * @see #getExternalDecimalSign()
	 * @generated
	 */
	void setExternalDecimalSign(ExternalDecimalSignValue value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getExternalDecimalSign <em>External Decimal Sign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetExternalDecimalSign()
	 * @see #getExternalDecimalSign()
	 * @see #setExternalDecimalSign(ExternalDecimalSignValue)
	 * @generated
	 */
	void unsetExternalDecimalSign();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getExternalDecimalSign <em>External Decimal Sign</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>External Decimal Sign</em>' attribute is set.
	 * @see #unsetExternalDecimalSign()
	 * @see #getExternalDecimalSign()
	 * @see #setExternalDecimalSign(ExternalDecimalSignValue)
	 * @generated
	 */
	boolean isSetExternalDecimalSign();

	/**
	 * Gets the Host Codepage of this External Decimal element.
	 * 
	 * @return String
	 * @model unique="false" unsettable="true" dataType="com.ibm.etools.typedescriptor.AttributeReference"
	 * @generated
	 */
	String getHostCodepage();

	/**
	 * Sets the Host Codepage of this External Decimal element.
	 * 
	 * @param value the new value of the '<em>Host Codepage</em>' attribute.
	 * @see #isSetHostCodepage()
	 * @see #unsetHostCodepage()
	 * @see #getHostCodepage()
	 * @model unique="false" unsettable="true" dataType="com.ibm.etools.typedescriptor.AttributeReference"
	 * @generated
	 */
	void setHostCodepage(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getHostCodepage <em>Host Codepage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetHostCodepage()
	 * @see #getHostCodepage()
	 * @see #setHostCodepage(String)
	 * @generated
	 */
	void unsetHostCodepage();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getHostCodepage <em>Host Codepage</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Host Codepage</em>' attribute is set.
	 * @see #unsetHostCodepage()
	 * @see #getHostCodepage()
	 * @see #setHostCodepage(String)
	 * @generated
	 */
	boolean isSetHostCodepage();

} // end ExternalDecimalTD
