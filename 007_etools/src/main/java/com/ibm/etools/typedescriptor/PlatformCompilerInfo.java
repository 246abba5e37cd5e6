package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Platform Compiler Info</b></em>'.
 * The platform and compiler an instance was laid out for, with the defaults (codepage,
 * endianness, float format, external decimal sign, address size) that apply when a type does
 * not set them.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getPlatformCompilerInfo()
 * @model
 */
public interface PlatformCompilerInfo extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Platform Compiler Type</b></em>' attribute.
	 * @return the value of the '<em>Platform Compiler Type</em>' attribute.
	 * @see #setPlatformCompilerType(String)
	 * @model unique="false" unsettable="true"
	 */
	String getPlatformCompilerType();

	/**
	 * Sets the value of the '{@link #getPlatformCompilerType <em>Platform Compiler Type</em>}' attribute.
	 * @param value the new value of the '<em>Platform Compiler Type</em>' attribute.
	 * @see #getPlatformCompilerType()
	 */
	void setPlatformCompilerType(String value);

	/**
	 * Unsets the value of the '{@link #getPlatformCompilerType <em>Platform Compiler Type</em>}' attribute.
	 * @see #isSetPlatformCompilerType()
	 */
	void unsetPlatformCompilerType();

	/**
	 * Returns whether the value of the '{@link #getPlatformCompilerType <em>Platform Compiler Type</em>}' attribute is set.
	 * @return whether the value of the '<em>Platform Compiler Type</em>' attribute is set.
	 */
	boolean isSetPlatformCompilerType();

	/**
	 * Returns the value of the '<em><b>Language</b></em>' attribute.
	 * @return the value of the '<em>Language</em>' attribute.
	 * @see #setLanguage(String)
	 * @model unique="false" unsettable="true"
	 */
	String getLanguage();

	/**
	 * Sets the value of the '{@link #getLanguage <em>Language</em>}' attribute.
	 * @param value the new value of the '<em>Language</em>' attribute.
	 * @see #getLanguage()
	 */
	void setLanguage(String value);

	/**
	 * Unsets the value of the '{@link #getLanguage <em>Language</em>}' attribute.
	 * @see #isSetLanguage()
	 */
	void unsetLanguage();

	/**
	 * Returns whether the value of the '{@link #getLanguage <em>Language</em>}' attribute is set.
	 * @return whether the value of the '<em>Language</em>' attribute is set.
	 */
	boolean isSetLanguage();

	/**
	 * Returns the value of the '<em><b>Compiler Name</b></em>' attribute.
	 * @return the value of the '<em>Compiler Name</em>' attribute.
	 * @see #setCompilerName(String)
	 * @model unique="false" unsettable="true"
	 */
	String getCompilerName();

	/**
	 * Sets the value of the '{@link #getCompilerName <em>Compiler Name</em>}' attribute.
	 * @param value the new value of the '<em>Compiler Name</em>' attribute.
	 * @see #getCompilerName()
	 */
	void setCompilerName(String value);

	/**
	 * Unsets the value of the '{@link #getCompilerName <em>Compiler Name</em>}' attribute.
	 * @see #isSetCompilerName()
	 */
	void unsetCompilerName();

	/**
	 * Returns whether the value of the '{@link #getCompilerName <em>Compiler Name</em>}' attribute is set.
	 * @return whether the value of the '<em>Compiler Name</em>' attribute is set.
	 */
	boolean isSetCompilerName();

	/**
	 * Returns the value of the '<em><b>Compiler Version</b></em>' attribute.
	 * @return the value of the '<em>Compiler Version</em>' attribute.
	 * @see #setCompilerVersion(String)
	 * @model unique="false" unsettable="true"
	 */
	String getCompilerVersion();

	/**
	 * Sets the value of the '{@link #getCompilerVersion <em>Compiler Version</em>}' attribute.
	 * @param value the new value of the '<em>Compiler Version</em>' attribute.
	 * @see #getCompilerVersion()
	 */
	void setCompilerVersion(String value);

	/**
	 * Unsets the value of the '{@link #getCompilerVersion <em>Compiler Version</em>}' attribute.
	 * @see #isSetCompilerVersion()
	 */
	void unsetCompilerVersion();

	/**
	 * Returns whether the value of the '{@link #getCompilerVersion <em>Compiler Version</em>}' attribute is set.
	 * @return whether the value of the '<em>Compiler Version</em>' attribute is set.
	 */
	boolean isSetCompilerVersion();

	/**
	 * Returns the value of the '<em><b>Compiler Flags</b></em>' attribute.
	 * @return the value of the '<em>Compiler Flags</em>' attribute.
	 * @see #setCompilerFlags(String)
	 * @model unique="false" unsettable="true"
	 */
	String getCompilerFlags();

	/**
	 * Sets the value of the '{@link #getCompilerFlags <em>Compiler Flags</em>}' attribute.
	 * @param value the new value of the '<em>Compiler Flags</em>' attribute.
	 * @see #getCompilerFlags()
	 */
	void setCompilerFlags(String value);

	/**
	 * Unsets the value of the '{@link #getCompilerFlags <em>Compiler Flags</em>}' attribute.
	 * @see #isSetCompilerFlags()
	 */
	void unsetCompilerFlags();

	/**
	 * Returns whether the value of the '{@link #getCompilerFlags <em>Compiler Flags</em>}' attribute is set.
	 * @return whether the value of the '<em>Compiler Flags</em>' attribute is set.
	 */
	boolean isSetCompilerFlags();

	/**
	 * Returns the value of the '<em><b>Operating System</b></em>' attribute.
	 * @return the value of the '<em>Operating System</em>' attribute.
	 * @see #setOperatingSystem(String)
	 * @model unique="false" unsettable="true"
	 */
	String getOperatingSystem();

	/**
	 * Sets the value of the '{@link #getOperatingSystem <em>Operating System</em>}' attribute.
	 * @param value the new value of the '<em>Operating System</em>' attribute.
	 * @see #getOperatingSystem()
	 */
	void setOperatingSystem(String value);

	/**
	 * Unsets the value of the '{@link #getOperatingSystem <em>Operating System</em>}' attribute.
	 * @see #isSetOperatingSystem()
	 */
	void unsetOperatingSystem();

	/**
	 * Returns whether the value of the '{@link #getOperatingSystem <em>Operating System</em>}' attribute is set.
	 * @return whether the value of the '<em>Operating System</em>' attribute is set.
	 */
	boolean isSetOperatingSystem();

	/**
	 * Returns the value of the '<em><b>OSVersion</b></em>' attribute.
	 * @return the value of the '<em>OSVersion</em>' attribute.
	 * @see #setOSVersion(String)
	 * @model unique="false" unsettable="true"
	 */
	String getOSVersion();

	/**
	 * Sets the value of the '{@link #getOSVersion <em>OSVersion</em>}' attribute.
	 * @param value the new value of the '<em>OSVersion</em>' attribute.
	 * @see #getOSVersion()
	 */
	void setOSVersion(String value);

	/**
	 * Unsets the value of the '{@link #getOSVersion <em>OSVersion</em>}' attribute.
	 * @see #isSetOSVersion()
	 */
	void unsetOSVersion();

	/**
	 * Returns whether the value of the '{@link #getOSVersion <em>OSVersion</em>}' attribute is set.
	 * @return whether the value of the '<em>OSVersion</em>' attribute is set.
	 */
	boolean isSetOSVersion();

	/**
	 * Returns the value of the '<em><b>Hardware Platform</b></em>' attribute.
	 * @return the value of the '<em>Hardware Platform</em>' attribute.
	 * @see #setHardwarePlatform(String)
	 * @model unique="false" unsettable="true"
	 */
	String getHardwarePlatform();

	/**
	 * Sets the value of the '{@link #getHardwarePlatform <em>Hardware Platform</em>}' attribute.
	 * @param value the new value of the '<em>Hardware Platform</em>' attribute.
	 * @see #getHardwarePlatform()
	 */
	void setHardwarePlatform(String value);

	/**
	 * Unsets the value of the '{@link #getHardwarePlatform <em>Hardware Platform</em>}' attribute.
	 * @see #isSetHardwarePlatform()
	 */
	void unsetHardwarePlatform();

	/**
	 * Returns whether the value of the '{@link #getHardwarePlatform <em>Hardware Platform</em>}' attribute is set.
	 * @return whether the value of the '<em>Hardware Platform</em>' attribute is set.
	 */
	boolean isSetHardwarePlatform();

	/**
	 * Returns the value of the '<em><b>Default Codepage</b></em>' attribute.
	 * @return the value of the '<em>Default Codepage</em>' attribute.
	 * @see #setDefaultCodepage(String)
	 * @model unique="false" unsettable="true"
	 */
	String getDefaultCodepage();

	/**
	 * Sets the value of the '{@link #getDefaultCodepage <em>Default Codepage</em>}' attribute.
	 * @param value the new value of the '<em>Default Codepage</em>' attribute.
	 * @see #getDefaultCodepage()
	 */
	void setDefaultCodepage(String value);

	/**
	 * Unsets the value of the '{@link #getDefaultCodepage <em>Default Codepage</em>}' attribute.
	 * @see #isSetDefaultCodepage()
	 */
	void unsetDefaultCodepage();

	/**
	 * Returns whether the value of the '{@link #getDefaultCodepage <em>Default Codepage</em>}' attribute is set.
	 * @return whether the value of the '<em>Default Codepage</em>' attribute is set.
	 */
	boolean isSetDefaultCodepage();

	/**
	 * Returns the value of the '<em><b>Default Big Endian</b></em>' attribute.
	 * @return the value of the '<em>Default Big Endian</em>' attribute.
	 * @see #setDefaultBigEndian(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getDefaultBigEndian();

	/**
	 * Sets the value of the '{@link #getDefaultBigEndian <em>Default Big Endian</em>}' attribute.
	 * @param value the new value of the '<em>Default Big Endian</em>' attribute.
	 * @see #getDefaultBigEndian()
	 */
	void setDefaultBigEndian(Boolean value);

	/**
	 * Unsets the value of the '{@link #getDefaultBigEndian <em>Default Big Endian</em>}' attribute.
	 * @see #isSetDefaultBigEndian()
	 */
	void unsetDefaultBigEndian();

	/**
	 * Returns whether the value of the '{@link #getDefaultBigEndian <em>Default Big Endian</em>}' attribute is set.
	 * @return whether the value of the '<em>Default Big Endian</em>' attribute is set.
	 */
	boolean isSetDefaultBigEndian();

	/**
	 * Returns the value of the '<em><b>Default Float Type</b></em>' attribute.
	 * @return the value of the '<em>Default Float Type</em>' attribute.
	 * @see #setDefaultFloatType(FloatValue)
	 * @model unique="false" unsettable="true"
	 */
	FloatValue getDefaultFloatType();

	/**
	 * Sets the value of the '{@link #getDefaultFloatType <em>Default Float Type</em>}' attribute.
	 * @param value the new value of the '<em>Default Float Type</em>' attribute.
	 * @see #getDefaultFloatType()
	 */
	void setDefaultFloatType(FloatValue value);

	/**
	 * Unsets the value of the '{@link #getDefaultFloatType <em>Default Float Type</em>}' attribute.
	 * @see #isSetDefaultFloatType()
	 */
	void unsetDefaultFloatType();

	/**
	 * Returns whether the value of the '{@link #getDefaultFloatType <em>Default Float Type</em>}' attribute is set.
	 * @return whether the value of the '<em>Default Float Type</em>' attribute is set.
	 */
	boolean isSetDefaultFloatType();

	/**
	 * Returns the value of the '<em><b>Default External Decimal Sign</b></em>' attribute.
	 * @return the value of the '<em>Default External Decimal Sign</em>' attribute.
	 * @see #setDefaultExternalDecimalSign(ExternalDecimalSignValue)
	 * @model unique="false" unsettable="true"
	 */
	ExternalDecimalSignValue getDefaultExternalDecimalSign();

	/**
	 * Sets the value of the '{@link #getDefaultExternalDecimalSign <em>Default External Decimal Sign</em>}' attribute.
	 * @param value the new value of the '<em>Default External Decimal Sign</em>' attribute.
	 * @see #getDefaultExternalDecimalSign()
	 */
	void setDefaultExternalDecimalSign(ExternalDecimalSignValue value);

	/**
	 * Unsets the value of the '{@link #getDefaultExternalDecimalSign <em>Default External Decimal Sign</em>}' attribute.
	 * @see #isSetDefaultExternalDecimalSign()
	 */
	void unsetDefaultExternalDecimalSign();

	/**
	 * Returns whether the value of the '{@link #getDefaultExternalDecimalSign <em>Default External Decimal Sign</em>}' attribute is set.
	 * @return whether the value of the '<em>Default External Decimal Sign</em>' attribute is set.
	 */
	boolean isSetDefaultExternalDecimalSign();

	/**
	 * Returns the value of the '<em><b>Default Address Size</b></em>' attribute.
	 * @return the value of the '<em>Default Address Size</em>' attribute.
	 * @see #setDefaultAddressSize(AddressMode)
	 * @model unique="false" unsettable="true"
	 */
	AddressMode getDefaultAddressSize();

	/**
	 * Sets the value of the '{@link #getDefaultAddressSize <em>Default Address Size</em>}' attribute.
	 * @param value the new value of the '<em>Default Address Size</em>' attribute.
	 * @see #getDefaultAddressSize()
	 */
	void setDefaultAddressSize(AddressMode value);

	/**
	 * Unsets the value of the '{@link #getDefaultAddressSize <em>Default Address Size</em>}' attribute.
	 * @see #isSetDefaultAddressSize()
	 */
	void unsetDefaultAddressSize();

	/**
	 * Returns whether the value of the '{@link #getDefaultAddressSize <em>Default Address Size</em>}' attribute is set.
	 * @return whether the value of the '<em>Default Address Size</em>' attribute is set.
	 */
	boolean isSetDefaultAddressSize();

	/**
	 * Returns the value of the '<em><b>Default Host Codepage</b></em>' attribute.
	 * @return the value of the '<em>Default Host Codepage</em>' attribute.
	 * @see #setDefaultHostCodepage(String)
	 * @model unique="false" unsettable="true"
	 */
	String getDefaultHostCodepage();

	/**
	 * Sets the value of the '{@link #getDefaultHostCodepage <em>Default Host Codepage</em>}' attribute.
	 * @param value the new value of the '<em>Default Host Codepage</em>' attribute.
	 * @see #getDefaultHostCodepage()
	 */
	void setDefaultHostCodepage(String value);

	/**
	 * Unsets the value of the '{@link #getDefaultHostCodepage <em>Default Host Codepage</em>}' attribute.
	 * @see #isSetDefaultHostCodepage()
	 */
	void unsetDefaultHostCodepage();

	/**
	 * Returns whether the value of the '{@link #getDefaultHostCodepage <em>Default Host Codepage</em>}' attribute is set.
	 * @return whether the value of the '<em>Default Host Codepage</em>' attribute is set.
	 */
	boolean isSetDefaultHostCodepage();

	/**
	 * Returns the value of the '<em><b>Bidi Attributes</b></em>' containment reference.
	 * @return the value of the '<em>Bidi Attributes</em>' containment reference.
	 * @see #setBidiAttributes(Bi_DirectionStringTD)
	 * @model containment="true"
	 */
	Bi_DirectionStringTD getBidiAttributes();

	/**
	 * Sets the value of the '{@link #getBidiAttributes <em>Bidi Attributes</em>}' containment reference.
	 * @param value the new value of the '<em>Bidi Attributes</em>' containment reference.
	 * @see #getBidiAttributes()
	 */
	void setBidiAttributes(Bi_DirectionStringTD value);
} // PlatformCompilerInfo
