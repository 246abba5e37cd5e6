package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PlatformCompilerInfoImpl extends EObjectImpl implements PlatformCompilerInfo {
	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getPlatformCompilerType() <em>Platform Compiler Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPlatformCompilerType()
	 * @generated
	 * @ordered
	 */
	protected static final String PLATFORM_COMPILER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPlatformCompilerType() <em>Platform Compiler Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPlatformCompilerType()
	 * @generated
	 * @ordered
	 */
	protected String platformCompilerType = PLATFORM_COMPILER_TYPE_EDEFAULT;

	/**
	 * This is true if the Platform Compiler Type attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean platformCompilerTypeESet = false;

	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getLanguage()
	 * @generated
	 * @ordered
	 */
	protected static final String LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getLanguage()
	 * @generated
	 * @ordered
	 */
	protected String language = LANGUAGE_EDEFAULT;

	/**
	 * This is true if the Language attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean languageESet = false;

	/**
	 * The default value of the '{@link #getCompilerName() <em>Compiler Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompilerName()
	 * @generated
	 * @ordered
	 */
	protected static final String COMPILER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompilerName() <em>Compiler Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompilerName()
	 * @generated
	 * @ordered
	 */
	protected String compilerName = COMPILER_NAME_EDEFAULT;

	/**
	 * This is true if the Compiler Name attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean compilerNameESet = false;

	/**
	 * The default value of the '{@link #getCompilerVersion() <em>Compiler Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCompilerVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String COMPILER_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompilerVersion() <em>Compiler Version</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getCompilerVersion()
	 * @generated
	 * @ordered
	 */
	protected String compilerVersion = COMPILER_VERSION_EDEFAULT;

	/**
	 * This is true if the Compiler Version attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean compilerVersionESet = false;

	/**
	 * The default value of the '{@link #getCompilerFlags() <em>Compiler Flags</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompilerFlags()
	 * @generated
	 * @ordered
	 */
	protected static final String COMPILER_FLAGS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompilerFlags() <em>Compiler Flags</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompilerFlags()
	 * @generated
	 * @ordered
	 */
	protected String compilerFlags = COMPILER_FLAGS_EDEFAULT;

	/**
	 * This is true if the Compiler Flags attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean compilerFlagsESet = false;

	/**
	 * The default value of the '{@link #getOperatingSystem() <em>Operating System</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getOperatingSystem()
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATING_SYSTEM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperatingSystem() <em>Operating System</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getOperatingSystem()
	 * @generated
	 * @ordered
	 */
	protected String operatingSystem = OPERATING_SYSTEM_EDEFAULT;

	/**
	 * This is true if the Operating System attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean operatingSystemESet = false;

	/**
	 * The default value of the '{@link #getOSVersion() <em>OS Version</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getOSVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String OS_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOSVersion() <em>OS Version</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getOSVersion()
	 * @generated
	 * @ordered
	 */
	protected String osVersion = OS_VERSION_EDEFAULT;

	/**
	 * This is true if the OS Version attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean osVersionESet = false;

	/**
	 * The default value of the '{@link #getHardwarePlatform() <em>Hardware Platform</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHardwarePlatform()
	 * @generated
	 * @ordered
	 */
	protected static final String HARDWARE_PLATFORM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHardwarePlatform() <em>Hardware Platform</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHardwarePlatform()
	 * @generated
	 * @ordered
	 */
	protected String hardwarePlatform = HARDWARE_PLATFORM_EDEFAULT;

	/**
	 * This is true if the Hardware Platform attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean hardwarePlatformESet = false;

	/**
	 * The default value of the '{@link #getDefaultCodepage() <em>Default Codepage</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getDefaultCodepage()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_CODEPAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultCodepage() <em>Default Codepage</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getDefaultCodepage()
	 * @generated
	 * @ordered
	 */
	protected String defaultCodepage = DEFAULT_CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Default Codepage attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultCodepageESet = false;

	/**
	 * The default value of the '{@link #getDefaultBigEndian() <em>Default Big Endian</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultBigEndian()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean DEFAULT_BIG_ENDIAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultBigEndian() <em>Default Big Endian</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultBigEndian()
	 * @generated
	 * @ordered
	 */
	protected Boolean defaultBigEndian = DEFAULT_BIG_ENDIAN_EDEFAULT;

	/**
	 * This is true if the Default Big Endian attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultBigEndianESet = false;

	/**
	 * The default value of the '{@link #getDefaultFloatType() <em>Default Float Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultFloatType()
	 * @generated
	 * @ordered
	 */
	protected static final FloatValue DEFAULT_FLOAT_TYPE_EDEFAULT = FloatValue.UNSPECIFIED_LITERAL;

	/**
	 * The cached value of the '{@link #getDefaultFloatType() <em>Default Float Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultFloatType()
	 * @generated
	 * @ordered
	 */
	protected FloatValue defaultFloatType = DEFAULT_FLOAT_TYPE_EDEFAULT;

	/**
	 * This is true if the Default Float Type attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultFloatTypeESet = false;

	/**
	 * The default value of the '{@link #getDefaultExternalDecimalSign() <em>Default External Decimal Sign</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultExternalDecimalSign()
	 * @generated
	 * @ordered
	 */
	protected static final ExternalDecimalSignValue DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT =
			ExternalDecimalSignValue.EBCDIC_LITERAL;

	/**
	 * The cached value of the '{@link #getDefaultExternalDecimalSign() <em>Default External Decimal Sign</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultExternalDecimalSign()
	 * @generated
	 * @ordered
	 */
	protected ExternalDecimalSignValue defaultExternalDecimalSign = DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT;

	/**
	 * This is true if the Default External Decimal Sign attribute has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultExternalDecimalSignESet = false;

	/**
	 * The default value of the '{@link #getDefaultAddressSize() <em>Default Address Size</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultAddressSize()
	 * @generated
	 * @ordered
	 */
	protected static final AddressMode DEFAULT_ADDRESS_SIZE_EDEFAULT = AddressMode.MODE16_LITERAL;

	/**
	 * The cached value of the '{@link #getDefaultAddressSize() <em>Default Address Size</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultAddressSize()
	 * @generated
	 * @ordered
	 */
	protected AddressMode defaultAddressSize = DEFAULT_ADDRESS_SIZE_EDEFAULT;

	/**
	 * This is true if the Default Address Size attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultAddressSizeESet = false;

	/**
	 * The default value of the '{@link #getDefaultHostCodepage() <em>Default Host Codepage</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_HOST_CODEPAGE_EDEFAULT = "IBM-037"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getDefaultHostCodepage() <em>Default Host Codepage</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDefaultHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected String defaultHostCodepage = DEFAULT_HOST_CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Default Host Codepage attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean defaultHostCodepageESet = false;

	/**
	 * The cached value of the '{@link #getBidiAttributes() <em>Bidi Attributes</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected Bi_DirectionStringTD bidiAttributes = null;

	protected PlatformCompilerInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getPlatformCompilerInfo();
	}

	public String getPlatformCompilerType() {
		return platformCompilerType;
	}

	public void setPlatformCompilerType(String newPlatformCompilerType) {
		String oldPlatformCompilerType = platformCompilerType;
		platformCompilerType = newPlatformCompilerType;
		boolean oldPlatformCompilerTypeESet = platformCompilerTypeESet;
		platformCompilerTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPlatformCompilerType, platformCompilerType, !oldPlatformCompilerTypeESet));
	}

	public void unsetPlatformCompilerType() {
		String oldPlatformCompilerType = platformCompilerType;
		boolean oldPlatformCompilerTypeESet = platformCompilerTypeESet;
		platformCompilerType = PLATFORM_COMPILER_TYPE_EDEFAULT;
		platformCompilerTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldPlatformCompilerType, PLATFORM_COMPILER_TYPE_EDEFAULT, oldPlatformCompilerTypeESet));
	}

	public boolean isSetPlatformCompilerType() {
		return platformCompilerTypeESet;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String newLanguage) {
		String oldLanguage = language;
		language = newLanguage;
		boolean oldLanguageESet = languageESet;
		languageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLanguage, language, !oldLanguageESet));
	}

	public void unsetLanguage() {
		String oldLanguage = language;
		boolean oldLanguageESet = languageESet;
		language = LANGUAGE_EDEFAULT;
		languageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldLanguage, LANGUAGE_EDEFAULT, oldLanguageESet));
	}

	public boolean isSetLanguage() {
		return languageESet;
	}

	public String getCompilerName() {
		return compilerName;
	}

	public void setCompilerName(String newCompilerName) {
		String oldCompilerName = compilerName;
		compilerName = newCompilerName;
		boolean oldCompilerNameESet = compilerNameESet;
		compilerNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCompilerName, compilerName, !oldCompilerNameESet));
	}

	public void unsetCompilerName() {
		String oldCompilerName = compilerName;
		boolean oldCompilerNameESet = compilerNameESet;
		compilerName = COMPILER_NAME_EDEFAULT;
		compilerNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldCompilerName, COMPILER_NAME_EDEFAULT, oldCompilerNameESet));
	}

	public boolean isSetCompilerName() {
		return compilerNameESet;
	}

	public String getCompilerVersion() {
		return compilerVersion;
	}

	public void setCompilerVersion(String newCompilerVersion) {
		String oldCompilerVersion = compilerVersion;
		compilerVersion = newCompilerVersion;
		boolean oldCompilerVersionESet = compilerVersionESet;
		compilerVersionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCompilerVersion, compilerVersion, !oldCompilerVersionESet));
	}

	public void unsetCompilerVersion() {
		String oldCompilerVersion = compilerVersion;
		boolean oldCompilerVersionESet = compilerVersionESet;
		compilerVersion = COMPILER_VERSION_EDEFAULT;
		compilerVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldCompilerVersion, COMPILER_VERSION_EDEFAULT, oldCompilerVersionESet));
	}

	public boolean isSetCompilerVersion() {
		return compilerVersionESet;
	}

	public String getCompilerFlags() {
		return compilerFlags;
	}

	public void setCompilerFlags(String newCompilerFlags) {
		String oldCompilerFlags = compilerFlags;
		compilerFlags = newCompilerFlags;
		boolean oldCompilerFlagsESet = compilerFlagsESet;
		compilerFlagsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCompilerFlags, compilerFlags, !oldCompilerFlagsESet));
	}

	public void unsetCompilerFlags() {
		String oldCompilerFlags = compilerFlags;
		boolean oldCompilerFlagsESet = compilerFlagsESet;
		compilerFlags = COMPILER_FLAGS_EDEFAULT;
		compilerFlagsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldCompilerFlags, COMPILER_FLAGS_EDEFAULT, oldCompilerFlagsESet));
	}

	public boolean isSetCompilerFlags() {
		return compilerFlagsESet;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public void setOperatingSystem(String newOperatingSystem) {
		String oldOperatingSystem = operatingSystem;
		operatingSystem = newOperatingSystem;
		boolean oldOperatingSystemESet = operatingSystemESet;
		operatingSystemESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOperatingSystem, operatingSystem, !oldOperatingSystemESet));
	}

	public void unsetOperatingSystem() {
		String oldOperatingSystem = operatingSystem;
		boolean oldOperatingSystemESet = operatingSystemESet;
		operatingSystem = OPERATING_SYSTEM_EDEFAULT;
		operatingSystemESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldOperatingSystem, OPERATING_SYSTEM_EDEFAULT, oldOperatingSystemESet));
	}

	public boolean isSetOperatingSystem() {
		return operatingSystemESet;
	}

	public String getOSVersion() {
		return osVersion;
	}

	public void setOSVersion(String newOSVersion) {
		String oldOSVersion = osVersion;
		osVersion = newOSVersion;
		boolean oldOSVersionESet = osVersionESet;
		osVersionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOSVersion, osVersion, !oldOSVersionESet));
	}

	public void unsetOSVersion() {
		String oldOSVersion = osVersion;
		boolean oldOSVersionESet = osVersionESet;
		osVersion = OS_VERSION_EDEFAULT;
		osVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldOSVersion, OS_VERSION_EDEFAULT, oldOSVersionESet));
	}

	public boolean isSetOSVersion() {
		return osVersionESet;
	}

	public String getHardwarePlatform() {
		return hardwarePlatform;
	}

	public void setHardwarePlatform(String newHardwarePlatform) {
		String oldHardwarePlatform = hardwarePlatform;
		hardwarePlatform = newHardwarePlatform;
		boolean oldHardwarePlatformESet = hardwarePlatformESet;
		hardwarePlatformESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHardwarePlatform, hardwarePlatform, !oldHardwarePlatformESet));
	}

	public void unsetHardwarePlatform() {
		String oldHardwarePlatform = hardwarePlatform;
		boolean oldHardwarePlatformESet = hardwarePlatformESet;
		hardwarePlatform = HARDWARE_PLATFORM_EDEFAULT;
		hardwarePlatformESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldHardwarePlatform, HARDWARE_PLATFORM_EDEFAULT, oldHardwarePlatformESet));
	}

	public boolean isSetHardwarePlatform() {
		return hardwarePlatformESet;
	}

	public String getDefaultCodepage() {
		return defaultCodepage;
	}

	public void setDefaultCodepage(String newDefaultCodepage) {
		String oldDefaultCodepage = defaultCodepage;
		defaultCodepage = newDefaultCodepage;
		boolean oldDefaultCodepageESet = defaultCodepageESet;
		defaultCodepageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDefaultCodepage, defaultCodepage, !oldDefaultCodepageESet));
	}

	public void unsetDefaultCodepage() {
		String oldDefaultCodepage = defaultCodepage;
		boolean oldDefaultCodepageESet = defaultCodepageESet;
		defaultCodepage = DEFAULT_CODEPAGE_EDEFAULT;
		defaultCodepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldDefaultCodepage, DEFAULT_CODEPAGE_EDEFAULT, oldDefaultCodepageESet));
	}

	public boolean isSetDefaultCodepage() {
		return defaultCodepageESet;
	}

	public Boolean getDefaultBigEndian() {
		return defaultBigEndian;
	}

	public void setDefaultBigEndian(Boolean newDefaultBigEndian) {
		Boolean oldDefaultBigEndian = defaultBigEndian;
		defaultBigEndian = newDefaultBigEndian;
		boolean oldDefaultBigEndianESet = defaultBigEndianESet;
		defaultBigEndianESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDefaultBigEndian, defaultBigEndian, !oldDefaultBigEndianESet));
	}

	public void unsetDefaultBigEndian() {
		Boolean oldDefaultBigEndian = defaultBigEndian;
		boolean oldDefaultBigEndianESet = defaultBigEndianESet;
		defaultBigEndian = DEFAULT_BIG_ENDIAN_EDEFAULT;
		defaultBigEndianESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldDefaultBigEndian, DEFAULT_BIG_ENDIAN_EDEFAULT, oldDefaultBigEndianESet));
	}

	public boolean isSetDefaultBigEndian() {
		return defaultBigEndianESet;
	}

	public FloatValue getDefaultFloatType() {
		return defaultFloatType;
	}

	public void setDefaultFloatType(FloatValue newDefaultFloatType) {
		FloatValue oldDefaultFloatType = defaultFloatType;
		defaultFloatType = newDefaultFloatType == null ? DEFAULT_FLOAT_TYPE_EDEFAULT : newDefaultFloatType;
		boolean oldDefaultFloatTypeESet = defaultFloatTypeESet;
		defaultFloatTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDefaultFloatType, defaultFloatType, !oldDefaultFloatTypeESet));
	}

	public void unsetDefaultFloatType() {
		FloatValue oldDefaultFloatType = defaultFloatType;
		boolean oldDefaultFloatTypeESet = defaultFloatTypeESet;
		defaultFloatType = DEFAULT_FLOAT_TYPE_EDEFAULT;
		defaultFloatTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldDefaultFloatType, DEFAULT_FLOAT_TYPE_EDEFAULT, oldDefaultFloatTypeESet));
	}

	public boolean isSetDefaultFloatType() {
		return defaultFloatTypeESet;
	}

	public ExternalDecimalSignValue getDefaultExternalDecimalSign() {
		return defaultExternalDecimalSign;
	}

	public void setDefaultExternalDecimalSign(ExternalDecimalSignValue newDefaultExternalDecimalSign) {
		ExternalDecimalSignValue oldDefaultExternalDecimalSign = defaultExternalDecimalSign;
		defaultExternalDecimalSign = newDefaultExternalDecimalSign == null ? DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT
				: newDefaultExternalDecimalSign;
		boolean oldDefaultExternalDecimalSignESet = defaultExternalDecimalSignESet;
		defaultExternalDecimalSignESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDefaultExternalDecimalSign, defaultExternalDecimalSign, !oldDefaultExternalDecimalSignESet));
	}

	public void unsetDefaultExternalDecimalSign() {
		ExternalDecimalSignValue oldDefaultExternalDecimalSign = defaultExternalDecimalSign;
		boolean oldDefaultExternalDecimalSignESet = defaultExternalDecimalSignESet;
		defaultExternalDecimalSign = DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT;
		defaultExternalDecimalSignESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldDefaultExternalDecimalSign, DEFAULT_EXTERNAL_DECIMAL_SIGN_EDEFAULT, oldDefaultExternalDecimalSignESet));
	}

	public boolean isSetDefaultExternalDecimalSign() {
		return defaultExternalDecimalSignESet;
	}

	public AddressMode getDefaultAddressSize() {
		return defaultAddressSize;
	}

	public void setDefaultAddressSize(AddressMode newDefaultAddressSize) {
		AddressMode oldDefaultAddressSize = defaultAddressSize;
		defaultAddressSize = newDefaultAddressSize == null ? DEFAULT_ADDRESS_SIZE_EDEFAULT : newDefaultAddressSize;
		boolean oldDefaultAddressSizeESet = defaultAddressSizeESet;
		defaultAddressSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDefaultAddressSize, defaultAddressSize, !oldDefaultAddressSizeESet));
	}

	public void unsetDefaultAddressSize() {
		AddressMode oldDefaultAddressSize = defaultAddressSize;
		boolean oldDefaultAddressSizeESet = defaultAddressSizeESet;
		defaultAddressSize = DEFAULT_ADDRESS_SIZE_EDEFAULT;
		defaultAddressSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldDefaultAddressSize, DEFAULT_ADDRESS_SIZE_EDEFAULT, oldDefaultAddressSizeESet));
	}

	public boolean isSetDefaultAddressSize() {
		return defaultAddressSizeESet;
	}

	public String getDefaultHostCodepage() {
		return defaultHostCodepage;
	}

	public void setDefaultHostCodepage(String newDefaultHostCodepage) {
		String oldDefaultHostCodepage = defaultHostCodepage;
		defaultHostCodepage = newDefaultHostCodepage;
		boolean oldDefaultHostCodepageESet = defaultHostCodepageESet;
		defaultHostCodepageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDefaultHostCodepage, defaultHostCodepage, !oldDefaultHostCodepageESet));
	}

	public void unsetDefaultHostCodepage() {
		String oldDefaultHostCodepage = defaultHostCodepage;
		boolean oldDefaultHostCodepageESet = defaultHostCodepageESet;
		defaultHostCodepage = DEFAULT_HOST_CODEPAGE_EDEFAULT;
		defaultHostCodepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldDefaultHostCodepage, DEFAULT_HOST_CODEPAGE_EDEFAULT, oldDefaultHostCodepageESet));
	}

	public boolean isSetDefaultHostCodepage() {
		return defaultHostCodepageESet;
	}

	public Bi_DirectionStringTD getBidiAttributes() {
		return bidiAttributes;
	}

	public NotificationChain basicSetBidiAttributes(Bi_DirectionStringTD newBidiAttributes, NotificationChain msgs) {
		Bi_DirectionStringTD oldBidiAttributes = bidiAttributes;
		bidiAttributes = newBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldBidiAttributes, newBidiAttributes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setBidiAttributes(Bi_DirectionStringTD newBidiAttributes) {
		if (newBidiAttributes != bidiAttributes) {
			NotificationChain msgs = null;
			if (bidiAttributes != null)
				msgs = ((InternalEObject) bidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 14, null, msgs);
			if (newBidiAttributes != null)
				msgs = ((InternalEObject) newBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 14, null, msgs);
			msgs = basicSetBidiAttributes(newBidiAttributes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newBidiAttributes, newBidiAttributes));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 14:
					return basicSetBidiAttributes(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPlatformCompilerType();
			case 1:
				return getLanguage();
			case 2:
				return getCompilerName();
			case 3:
				return getCompilerVersion();
			case 4:
				return getCompilerFlags();
			case 5:
				return getOperatingSystem();
			case 6:
				return getOSVersion();
			case 7:
				return getHardwarePlatform();
			case 8:
				return getDefaultCodepage();
			case 9:
				return getDefaultBigEndian();
			case 10:
				return getDefaultFloatType();
			case 11:
				return getDefaultExternalDecimalSign();
			case 12:
				return getDefaultAddressSize();
			case 13:
				return getDefaultHostCodepage();
			case 14:
				return getBidiAttributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPlatformCompilerType((String) newValue);
				return;
			case 1:
				setLanguage((String) newValue);
				return;
			case 2:
				setCompilerName((String) newValue);
				return;
			case 3:
				setCompilerVersion((String) newValue);
				return;
			case 4:
				setCompilerFlags((String) newValue);
				return;
			case 5:
				setOperatingSystem((String) newValue);
				return;
			case 6:
				setOSVersion((String) newValue);
				return;
			case 7:
				setHardwarePlatform((String) newValue);
				return;
			case 8:
				setDefaultCodepage((String) newValue);
				return;
			case 9:
				setDefaultBigEndian((Boolean) newValue);
				return;
			case 10:
				setDefaultFloatType((FloatValue) newValue);
				return;
			case 11:
				setDefaultExternalDecimalSign((ExternalDecimalSignValue) newValue);
				return;
			case 12:
				setDefaultAddressSize((AddressMode) newValue);
				return;
			case 13:
				setDefaultHostCodepage((String) newValue);
				return;
			case 14:
				setBidiAttributes((Bi_DirectionStringTD) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetPlatformCompilerType();
				return;
			case 1:
				unsetLanguage();
				return;
			case 2:
				unsetCompilerName();
				return;
			case 3:
				unsetCompilerVersion();
				return;
			case 4:
				unsetCompilerFlags();
				return;
			case 5:
				unsetOperatingSystem();
				return;
			case 6:
				unsetOSVersion();
				return;
			case 7:
				unsetHardwarePlatform();
				return;
			case 8:
				unsetDefaultCodepage();
				return;
			case 9:
				unsetDefaultBigEndian();
				return;
			case 10:
				unsetDefaultFloatType();
				return;
			case 11:
				unsetDefaultExternalDecimalSign();
				return;
			case 12:
				unsetDefaultAddressSize();
				return;
			case 13:
				unsetDefaultHostCodepage();
				return;
			case 14:
				setBidiAttributes((Bi_DirectionStringTD) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetPlatformCompilerType();
			case 1:
				return isSetLanguage();
			case 2:
				return isSetCompilerName();
			case 3:
				return isSetCompilerVersion();
			case 4:
				return isSetCompilerFlags();
			case 5:
				return isSetOperatingSystem();
			case 6:
				return isSetOSVersion();
			case 7:
				return isSetHardwarePlatform();
			case 8:
				return isSetDefaultCodepage();
			case 9:
				return isSetDefaultBigEndian();
			case 10:
				return isSetDefaultFloatType();
			case 11:
				return isSetDefaultExternalDecimalSign();
			case 12:
				return isSetDefaultAddressSize();
			case 13:
				return isSetDefaultHostCodepage();
			case 14:
				return bidiAttributes != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (platformCompilerType: "); //$NON-NLS-1$
		if (platformCompilerTypeESet)
			result.append(platformCompilerType);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", language: "); //$NON-NLS-1$
		if (languageESet)
			result.append(language);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerName: "); //$NON-NLS-1$
		if (compilerNameESet)
			result.append(compilerName);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerVersion: "); //$NON-NLS-1$
		if (compilerVersionESet)
			result.append(compilerVersion);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", compilerFlags: "); //$NON-NLS-1$
		if (compilerFlagsESet)
			result.append(compilerFlags);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", operatingSystem: "); //$NON-NLS-1$
		if (operatingSystemESet)
			result.append(operatingSystem);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", OSVersion: "); //$NON-NLS-1$
		if (osVersionESet)
			result.append(osVersion);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", hardwarePlatform: "); //$NON-NLS-1$
		if (hardwarePlatformESet)
			result.append(hardwarePlatform);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultCodepage: "); //$NON-NLS-1$
		if (defaultCodepageESet)
			result.append(defaultCodepage);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultBigEndian: "); //$NON-NLS-1$
		if (defaultBigEndianESet)
			result.append(defaultBigEndian);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultFloatType: "); //$NON-NLS-1$
		if (defaultFloatTypeESet)
			result.append(defaultFloatType);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultExternalDecimalSign: "); //$NON-NLS-1$
		if (defaultExternalDecimalSignESet)
			result.append(defaultExternalDecimalSign);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultAddressSize: "); //$NON-NLS-1$
		if (defaultAddressSizeESet)
			result.append(defaultAddressSize);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", defaultHostCodepage: "); //$NON-NLS-1$
		if (defaultHostCodepageESet)
			result.append(defaultHostCodepage);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //PlatformCompilerInfoImpl
