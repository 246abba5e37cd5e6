/*
 * Builds the TypeDescriptor metamodel in memory and serves it through typed getters. init()
 * obtains or constructs the single instance, then runs two phases on it and on the TDLang package.
 * createPackageContents makes each EClass with its features and each EEnum and stores them in the
 * private fields. initializePackageContents names them, links supertypes, sets feature types,
 * bounds and flags, and adds enum literals. The package is then frozen and registered. Feature
 * getters pick features by position in each class's own feature list, so they depend on the order
 * of the create calls.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.Encoding;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LanguageType;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>. It builds the TypeDescriptor metadata at run time:
 * every class, feature and enumeration gets the ID that {@link TypeDescriptorPackage} declares for
 * it, so the reflective switches of the Impl classes and XMI save and load agree with it.
 */
public class TypeDescriptorPackageImpl extends EPackageImpl implements TypeDescriptorPackage {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Each classifier field stays null until createPackageContents fills it. Before that, a
	 * classifier getter returns null and a feature getter throws NullPointerException when it asks
	 * the null class for its features.
	 */
	private EClass aggregateInstanceTDEClass = null;

	/**
	 * ArrayTD has five own attributes, alignmentKind through lowerBound, and no supertype.
	 * InstanceTDBase contains any number of these through its many-valued arrayDescr reference.
	 */
	private EClass arrayTDEClass = null;

	/**
	 * Abstract supertype of AggregateInstanceTD and SimpleInstanceTD. It owns five attributes and
	 * three references; the last reference points into the TDLang package.
	 */
	private EClass instanceTDBaseEClass = null;

	/**
	 * Owns fourteen attributes and contains at most one Bi_DirectionStringTD through
	 * bidiAttributes. InstanceTDBase refers to it through platformInfo without containing it.
	 */
	private EClass platformCompilerInfoEClass = null;

	/**
	 * Abstract supertype of IntegerTD, PackedDecimalTD and ExternalDecimalTD, itself extending
	 * BaseTDType. Its six attributes follow BaseTDType's five in every subclass, which is why they
	 * carry derived IDs 5 to 10 in IntegerTDImpl.
	 */
	private EClass numberTDEClass = null;

	private EClass floatTDEClass = null;

	private EClass stringTDEClass = null;

	private EClass addressTDEClass = null;

	/**
	 * Abstract supertype of NumberTD, FloatTD, StringTD, AddressTD, BinaryTD and DateTD. Its five
	 * attributes carry derived IDs 0 to 4 in every subclass. AddressTD.referenceType and
	 * SimpleInstanceTD.sharedType both point at this class.
	 */
	private EClass baseTDTypeEClass = null;

	private EClass bi_DirectionStringTDEClass = null;

	private EClass simpleInstanceTDEClass = null;

	private EClass binaryTDEClass = null;

	private EClass dateTDEClass = null;

	/**
	 * Returned by getIntegerTD, which IntegerTDImpl.eStaticClass uses. Its only own feature is
	 * signCoding.
	 */
	private EClass integerTDEClass = null;

	/**
	 * Has no own features; PackedDecimalTDImpl.eStaticClass returns it.
	 */
	private EClass packedDecimalTDEClass = null;

	/**
	 * Extends NumberTD with signFormat, externalDecimalSign and hostCodepage, at positions 0 to 2
	 * of its own features.
	 */
	private EClass externalDecimalTDEClass = null;

	/**
	 * Each enum field is filled by createPackageContents and receives its literals only in
	 * initializePackageContents, so between the two phases an enum exists without literals.
	 * AddressMode types both PlatformCompilerInfo.defaultAddressSize and AddressTD.bitModePad.
	 */
	private EEnum addressModeEEnum = null;

	/**
	 * Types IntegerTD.signCoding. Its first literal, TWOS_COMPLEMENT, is also the default in
	 * IntegerTDImpl.
	 */
	private EEnum signCodingValueEEnum = null;

	private EEnum lengthEncodingValueEEnum = null;

	private EEnum accessorValueEEnum = null;

	/**
	 * Types both PlatformCompilerInfo.defaultExternalDecimalSign and
	 * ExternalDecimalTD.externalDecimalSign.
	 */
	private EEnum externalDecimalSignValueEEnum = null;

	/**
	 * Types BaseTDType.addrUnit, which is derived ID 0 in IntegerTDImpl and NumberTDImpl.
	 */
	private EEnum addrUnitValueEEnum = null;

	/**
	 * Types FloatTD.floatType and PlatformCompilerInfo.defaultFloatType.
	 */
	private EEnum floatValueEEnum = null;

	private EEnum encodingEEnum = null;

	private EEnum stringJustificationKindEEnum = null;

	private EEnum signFormatValueEEnum = null;

	private EEnum typeOfTextEEnum = null;

	private EEnum orientationEEnum = null;

	private EEnum numeralShapesEEnum = null;

	private EEnum textShapesEEnum = null;

	/**
	 * Types both BaseTDType.alignment and ArrayTD.alignmentKind.
	 */
	private EEnum alignTypeEEnum = null;

	private EEnum languageTypeEEnum = null;

	/**
	 * Creates the package and registers it under its namespace URI with the factory
	 * {@link TypeDescriptorFactory#eINSTANCE}. Use {@link #init()} rather than this constructor.
	 */
	private TypeDescriptorPackageImpl() {
		// The constructor is private, so init() is the way to obtain the instance. The factory
		// passed here is the one getTypeDescriptorFactory later casts back.
		super(eNS_URI, TypeDescriptorFactory.eINSTANCE);
	}

	/**
	 * Static, so it covers the whole class rather than one instance, unlike isCreated and
	 * isInitialized below.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package together with the TDLang package it refers to
	 * (and that refers back to it). A second call returns the registered package.
	 */
	public static TypeDescriptorPackage init() {
		// On a second call this returns whatever the registry holds under the namespace URI, cast
		// to this package's interface.
		if (isInited) return (TypeDescriptorPackage)EPackage.Registry.INSTANCE.getEPackage(TypeDescriptorPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		// Registry.get returns the raw entry, which may be a descriptor rather than a built
		// package. Only a TypeDescriptorPackageImpl already there is reused; anything else leads
		// to a fresh instance, whose constructor registers it.
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)(registeredPackage instanceof TypeDescriptorPackageImpl ? registeredPackage : new TypeDescriptorPackageImpl());

		// Raised before any content is built. A call to init() made while the phases below are
		// running therefore takes the early return and gets the registered, still unfinished
		// package instead of starting a second build.
		isInited = true;

		// Obtain or create and register interdependencies
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage(TDLangPackage.eNS_URI);
		// Reuses a registered TDLangPackageImpl if there is one, otherwise takes
		// TDLangPackage.eINSTANCE. The cast requires that object to be a TDLangPackageImpl.
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)(registeredPackage instanceof TDLangPackageImpl ? registeredPackage : TDLangPackage.eINSTANCE);

		// Create package meta-data objects
		theTypeDescriptorPackage.createPackageContents();
		// Both packages finish their create phase before either is initialized.
		// initializePackageContents here types languageInstance with TDLang's TDLangElement class
		// and names its opposite feature, and both must already exist at that point.
		theTDLangPackage.createPackageContents();

		// Initialize created meta-data
		theTypeDescriptorPackage.initializePackageContents();
		// TDLang is initialized after this package; only this package is frozen below.
		theTDLangPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTypeDescriptorPackage.freeze();

		// Puts the finished package back under its namespace URI, so the registry maps the URI to
		// this frozen, fully initialized instance even if the entry changed during the build.
		EPackage.Registry.INSTANCE.put(TypeDescriptorPackage.eNS_URI, theTypeDescriptorPackage);
		return theTypeDescriptorPackage;
	}

	/**
	 * Classifier getters return the fields set by createPackageContents. Feature getters index the
	 * class's own feature list, which excludes inherited features.
	 */
	public EClass getAggregateInstanceTD() {
		return aggregateInstanceTDEClass;
	}

	public EClass getArrayTD() {
		return arrayTDEClass;
	}

	/**
	 * Position 0 is alignmentKind because it is the first createEAttribute call for ArrayTD.
	 * Moving a create call without updating these indexes makes a getter return the wrong feature,
	 * or throw ClassCastException where an attribute and a reference trade places.
	 */
	public EAttribute getArrayTD_AlignmentKind() {
		return (EAttribute)arrayTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getArrayTD_Stride() {
		return (EAttribute)arrayTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getArrayTD_StrideInBit() {
		return (EAttribute)arrayTDEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getArrayTD_UpperBound() {
		return (EAttribute)arrayTDEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getArrayTD_LowerBound() {
		return (EAttribute)arrayTDEClass.getEStructuralFeatures().get(4);
	}

	public EClass getInstanceTDBase() {
		return instanceTDBaseEClass;
	}

	public EAttribute getInstanceTDBase_Offset() {
		return (EAttribute)instanceTDBaseEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInstanceTDBase_ContentSize() {
		return (EAttribute)instanceTDBaseEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInstanceTDBase_Size() {
		return (EAttribute)instanceTDBaseEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInstanceTDBase_Accessor() {
		return (EAttribute)instanceTDBaseEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInstanceTDBase_AttributeInBit() {
		return (EAttribute)instanceTDBaseEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * References are created after the five attributes of InstanceTDBase, so arrayDescr,
	 * platformInfo and languageInstance sit at positions 5, 6 and 7.
	 */
	public EReference getInstanceTDBase_ArrayDescr() {
		return (EReference)instanceTDBaseEClass.getEStructuralFeatures().get(5);
	}

	public EReference getInstanceTDBase_PlatformInfo() {
		return (EReference)instanceTDBaseEClass.getEStructuralFeatures().get(6);
	}

	public EReference getInstanceTDBase_LanguageInstance() {
		return (EReference)instanceTDBaseEClass.getEStructuralFeatures().get(7);
	}

	public EClass getPlatformCompilerInfo() {
		return platformCompilerInfoEClass;
	}

	public EAttribute getPlatformCompilerInfo_PlatformCompilerType() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPlatformCompilerInfo_Language() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPlatformCompilerInfo_CompilerName() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPlatformCompilerInfo_CompilerVersion() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPlatformCompilerInfo_CompilerFlags() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPlatformCompilerInfo_OperatingSystem() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPlatformCompilerInfo_OSVersion() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPlatformCompilerInfo_HardwarePlatform() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getPlatformCompilerInfo_DefaultCodepage() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getPlatformCompilerInfo_DefaultBigEndian() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getPlatformCompilerInfo_DefaultFloatType() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getPlatformCompilerInfo_DefaultExternalDecimalSign() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getPlatformCompilerInfo_DefaultAddressSize() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getPlatformCompilerInfo_DefaultHostCodepage() {
		return (EAttribute)platformCompilerInfoEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * bidiAttributes is created last for PlatformCompilerInfo, after fourteen attributes, which
	 * puts it at position 14.
	 */
	public EReference getPlatformCompilerInfo_BidiAttributes() {
		return (EReference)platformCompilerInfoEClass.getEStructuralFeatures().get(14);
	}

	public EClass getNumberTD() {
		return numberTDEClass;
	}

	/**
	 * base is index 0 among NumberTD's own features, while the same attribute is feature ID 5 in
	 * IntegerTDImpl's switches, whose IDs count BaseTDType's five inherited attributes first.
	 */
	public EAttribute getNumberTD_Base() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNumberTD_BaseWidth() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNumberTD_BaseInAddr() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNumberTD_BaseUnits() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNumberTD_Signed() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNumberTD_VirtualDecimalPoint() {
		return (EAttribute)numberTDEClass.getEStructuralFeatures().get(5);
	}

	public EClass getFloatTD() {
		return floatTDEClass;
	}

	public EAttribute getFloatTD_FloatType() {
		return (EAttribute)floatTDEClass.getEStructuralFeatures().get(0);
	}

	public EClass getStringTD() {
		return stringTDEClass;
	}

	public EAttribute getStringTD_Codepage() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStringTD_LengthEncoding() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStringTD_PrefixLength() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getStringTD_StringJustification() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getStringTD_PaddingCharacter() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getStringTD_CharacterSize() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getStringTD_DBCSOnly() {
		return (EAttribute)stringTDEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * StringTD's only reference is created after its seven attributes, at position 7.
	 */
	public EReference getStringTD_BidiAttributes() {
		return (EReference)stringTDEClass.getEStructuralFeatures().get(7);
	}

	public EClass getAddressTD() {
		return addressTDEClass;
	}

	public EAttribute getAddressTD_Permission() {
		return (EAttribute)addressTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAddressTD_BitModePad() {
		return (EAttribute)addressTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAddressTD_Absolute() {
		return (EAttribute)addressTDEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * referenceType is created after AddressTD's three attributes, at position 3.
	 */
	public EReference getAddressTD_ReferenceType() {
		return (EReference)addressTDEClass.getEStructuralFeatures().get(3);
	}

	public EClass getBaseTDType() {
		return baseTDTypeEClass;
	}

	public EAttribute getBaseTDType_AddrUnit() {
		return (EAttribute)baseTDTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBaseTDType_Width() {
		return (EAttribute)baseTDTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBaseTDType_Alignment() {
		return (EAttribute)baseTDTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBaseTDType_Nickname() {
		return (EAttribute)baseTDTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBaseTDType_BigEndian() {
		return (EAttribute)baseTDTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getBi_DirectionStringTD() {
		return bi_DirectionStringTDEClass;
	}

	public EAttribute getBi_DirectionStringTD_TextType() {
		return (EAttribute)bi_DirectionStringTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBi_DirectionStringTD_Orientation() {
		return (EAttribute)bi_DirectionStringTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBi_DirectionStringTD_Symmetric() {
		return (EAttribute)bi_DirectionStringTDEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBi_DirectionStringTD_NumeralShapes() {
		return (EAttribute)bi_DirectionStringTDEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBi_DirectionStringTD_TextShape() {
		return (EAttribute)bi_DirectionStringTDEClass.getEStructuralFeatures().get(4);
	}

	public EClass getSimpleInstanceTD() {
		return simpleInstanceTDEClass;
	}

	public EAttribute getSimpleInstanceTD_Format() {
		return (EAttribute)simpleInstanceTDEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSimpleInstanceTD_SharedType() {
		return (EReference)simpleInstanceTDEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * BinaryTD has no own features and so no feature getters; PackedDecimalTD below is the same.
	 */
	public EClass getBinaryTD() {
		return binaryTDEClass;
	}

	public EClass getDateTD() {
		return dateTDEClass;
	}

	public EAttribute getDateTD_Codepage() {
		return (EAttribute)dateTDEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIntegerTD() {
		return integerTDEClass;
	}

	/**
	 * signCoding is IntegerTD's only own feature. It is index 0 here and derived ID 11 in
	 * IntegerTDImpl, because five BaseTDType attributes plus six NumberTD attributes come before
	 * it.
	 */
	public EAttribute getIntegerTD_SignCoding() {
		return (EAttribute)integerTDEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPackedDecimalTD() {
		return packedDecimalTDEClass;
	}

	public EClass getExternalDecimalTD() {
		return externalDecimalTDEClass;
	}

	public EAttribute getExternalDecimalTD_SignFormat() {
		return (EAttribute)externalDecimalTDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExternalDecimalTD_ExternalDecimalSign() {
		return (EAttribute)externalDecimalTDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getExternalDecimalTD_HostCodepage() {
		return (EAttribute)externalDecimalTDEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Enum getters return null before createPackageContents, and an enum without literals until
	 * initializePackageContents has run.
	 */
	public EEnum getAddressMode() {
		return addressModeEEnum;
	}

	public EEnum getSignCodingValue() {
		return signCodingValueEEnum;
	}

	public EEnum getLengthEncodingValue() {
		return lengthEncodingValueEEnum;
	}

	public EEnum getAccessorValue() {
		return accessorValueEEnum;
	}

	public EEnum getExternalDecimalSignValue() {
		return externalDecimalSignValueEEnum;
	}

	public EEnum getAddrUnitValue() {
		return addrUnitValueEEnum;
	}

	public EEnum getFloatValue() {
		return floatValueEEnum;
	}

	public EEnum getEncoding() {
		return encodingEEnum;
	}

	public EEnum getStringJustificationKind() {
		return stringJustificationKindEEnum;
	}

	public EEnum getSignFormatValue() {
		return signFormatValueEEnum;
	}

	public EEnum getTypeOfText() {
		return typeOfTextEEnum;
	}

	public EEnum getOrientation() {
		return orientationEEnum;
	}

	public EEnum getNumeralShapes() {
		return numeralShapesEEnum;
	}

	public EEnum getTextShapes() {
		return textShapesEEnum;
	}

	public EEnum getAlignType() {
		return alignTypeEEnum;
	}

	public EEnum getLanguageType() {
		return languageTypeEEnum;
	}

	/**
	 * The cast succeeds as long as the package's factory is still the TypeDescriptorFactory passed
	 * to the constructor.
	 */
	public TypeDescriptorFactory getTypeDescriptorFactory() {
		return (TypeDescriptorFactory)getEFactoryInstance();
	}

	/**
	 * A per-instance guard, unlike the static isInited, so repeated calls to createPackageContents
	 * never duplicate classifiers.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Classifiers are created in ID order, so each
	 * one's position in the package is its classifier ID. Guarded to run only once.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		// The flag is raised before any classifier is created, so a nested call during creation
		// returns at once.
		isCreated = true;

		// Create classes and their features
		aggregateInstanceTDEClass = createEClass(AGGREGATE_INSTANCE_TD);

		// createEClass and createEAttribute take the ID constants declared in
		// TypeDescriptorPackage. Each attribute is appended to its class's feature list, so the
		// order of these calls fixes the indexes the feature getters use.
		arrayTDEClass = createEClass(ARRAY_TD);
		createEAttribute(arrayTDEClass, ARRAY_TD__ALIGNMENT_KIND);
		createEAttribute(arrayTDEClass, ARRAY_TD__STRIDE);
		createEAttribute(arrayTDEClass, ARRAY_TD__STRIDE_IN_BIT);
		createEAttribute(arrayTDEClass, ARRAY_TD__UPPER_BOUND);
		createEAttribute(arrayTDEClass, ARRAY_TD__LOWER_BOUND);

		instanceTDBaseEClass = createEClass(INSTANCE_TD_BASE);
		createEAttribute(instanceTDBaseEClass, INSTANCE_TD_BASE__OFFSET);
		createEAttribute(instanceTDBaseEClass, INSTANCE_TD_BASE__CONTENT_SIZE);
		createEAttribute(instanceTDBaseEClass, INSTANCE_TD_BASE__SIZE);
		createEAttribute(instanceTDBaseEClass, INSTANCE_TD_BASE__ACCESSOR);
		createEAttribute(instanceTDBaseEClass, INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT);
		// References are created after the attributes, giving them the positions 5 to 7 that
		// getInstanceTDBase_ArrayDescr and the two getters after it rely on.
		createEReference(instanceTDBaseEClass, INSTANCE_TD_BASE__ARRAY_DESCR);
		createEReference(instanceTDBaseEClass, INSTANCE_TD_BASE__PLATFORM_INFO);
		createEReference(instanceTDBaseEClass, INSTANCE_TD_BASE__LANGUAGE_INSTANCE);

		platformCompilerInfoEClass = createEClass(PLATFORM_COMPILER_INFO);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__PLATFORM_COMPILER_TYPE);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__LANGUAGE);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__COMPILER_NAME);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__COMPILER_VERSION);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__COMPILER_FLAGS);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__OPERATING_SYSTEM);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__OS_VERSION);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__HARDWARE_PLATFORM);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_CODEPAGE);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_BIG_ENDIAN);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_FLOAT_TYPE);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_EXTERNAL_DECIMAL_SIGN);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_ADDRESS_SIZE);
		createEAttribute(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__DEFAULT_HOST_CODEPAGE);
		// Created after fourteen attributes, which puts it at position 14.
		createEReference(platformCompilerInfoEClass, PLATFORM_COMPILER_INFO__BIDI_ATTRIBUTES);

		// NumberTD is created before BaseTDType although it extends it. Supertypes are linked only
		// in initializePackageContents, so creation order here need not follow the hierarchy.
		numberTDEClass = createEClass(NUMBER_TD);
		createEAttribute(numberTDEClass, NUMBER_TD__BASE);
		createEAttribute(numberTDEClass, NUMBER_TD__BASE_WIDTH);
		createEAttribute(numberTDEClass, NUMBER_TD__BASE_IN_ADDR);
		createEAttribute(numberTDEClass, NUMBER_TD__BASE_UNITS);
		createEAttribute(numberTDEClass, NUMBER_TD__SIGNED);
		// These six attributes, in this order, match NumberTDImpl's notification IDs 5 to 10,
		// counting the five BaseTDType attributes before them.
		createEAttribute(numberTDEClass, NUMBER_TD__VIRTUAL_DECIMAL_POINT);

		floatTDEClass = createEClass(FLOAT_TD);
		createEAttribute(floatTDEClass, FLOAT_TD__FLOAT_TYPE);

		stringTDEClass = createEClass(STRING_TD);
		createEAttribute(stringTDEClass, STRING_TD__CODEPAGE);
		createEAttribute(stringTDEClass, STRING_TD__LENGTH_ENCODING);
		createEAttribute(stringTDEClass, STRING_TD__PREFIX_LENGTH);
		createEAttribute(stringTDEClass, STRING_TD__STRING_JUSTIFICATION);
		createEAttribute(stringTDEClass, STRING_TD__PADDING_CHARACTER);
		createEAttribute(stringTDEClass, STRING_TD__CHARACTER_SIZE);
		createEAttribute(stringTDEClass, STRING_TD__DBCS_ONLY);
		createEReference(stringTDEClass, STRING_TD__BIDI_ATTRIBUTES);

		addressTDEClass = createEClass(ADDRESS_TD);
		createEAttribute(addressTDEClass, ADDRESS_TD__PERMISSION);
		createEAttribute(addressTDEClass, ADDRESS_TD__BIT_MODE_PAD);
		createEAttribute(addressTDEClass, ADDRESS_TD__ABSOLUTE);
		createEReference(addressTDEClass, ADDRESS_TD__REFERENCE_TYPE);

		// BaseTDType's five attributes, in this order, are the derived IDs 0 to 4 seen in
		// IntegerTDImpl and NumberTDImpl: addrUnit, width, alignment, nickname, bigEndian.
		baseTDTypeEClass = createEClass(BASE_TD_TYPE);
		createEAttribute(baseTDTypeEClass, BASE_TD_TYPE__ADDR_UNIT);
		createEAttribute(baseTDTypeEClass, BASE_TD_TYPE__WIDTH);
		createEAttribute(baseTDTypeEClass, BASE_TD_TYPE__ALIGNMENT);
		createEAttribute(baseTDTypeEClass, BASE_TD_TYPE__NICKNAME);
		createEAttribute(baseTDTypeEClass, BASE_TD_TYPE__BIG_ENDIAN);

		bi_DirectionStringTDEClass = createEClass(BI_DIRECTION_STRING_TD);
		createEAttribute(bi_DirectionStringTDEClass, BI_DIRECTION_STRING_TD__TEXT_TYPE);
		createEAttribute(bi_DirectionStringTDEClass, BI_DIRECTION_STRING_TD__ORIENTATION);
		createEAttribute(bi_DirectionStringTDEClass, BI_DIRECTION_STRING_TD__SYMMETRIC);
		createEAttribute(bi_DirectionStringTDEClass, BI_DIRECTION_STRING_TD__NUMERAL_SHAPES);
		createEAttribute(bi_DirectionStringTDEClass, BI_DIRECTION_STRING_TD__TEXT_SHAPE);

		simpleInstanceTDEClass = createEClass(SIMPLE_INSTANCE_TD);
		createEAttribute(simpleInstanceTDEClass, SIMPLE_INSTANCE_TD__FORMAT);
		createEReference(simpleInstanceTDEClass, SIMPLE_INSTANCE_TD__SHARED_TYPE);

		// No create calls follow for BinaryTD, so it has no own features.
		binaryTDEClass = createEClass(BINARY_TD);

		dateTDEClass = createEClass(DATE_TD);
		createEAttribute(dateTDEClass, DATE_TD__CODEPAGE);

		integerTDEClass = createEClass(INTEGER_TD);
		// IntegerTD's single attribute; the notifications in IntegerTDImpl carry it as feature 11.
		createEAttribute(integerTDEClass, INTEGER_TD__SIGN_CODING);

		// PackedDecimalTD gets no attributes, which matches PackedDecimalTDImpl overriding only
		// eStaticClass.
		packedDecimalTDEClass = createEClass(PACKED_DECIMAL_TD);

		externalDecimalTDEClass = createEClass(EXTERNAL_DECIMAL_TD);
		createEAttribute(externalDecimalTDEClass, EXTERNAL_DECIMAL_TD__SIGN_FORMAT);
		createEAttribute(externalDecimalTDEClass, EXTERNAL_DECIMAL_TD__EXTERNAL_DECIMAL_SIGN);
		// The three ExternalDecimalTD attributes are created in the order their getters index
		// them, 0 to 2.
		createEAttribute(externalDecimalTDEClass, EXTERNAL_DECIMAL_TD__HOST_CODEPAGE);

		// Create enums
		addressModeEEnum = createEEnum(ADDRESS_MODE);
		// Enums are created after all classes, each with its own ID constant, and get their names
		// and literals only in initializePackageContents.
		signCodingValueEEnum = createEEnum(SIGN_CODING_VALUE);
		lengthEncodingValueEEnum = createEEnum(LENGTH_ENCODING_VALUE);
		accessorValueEEnum = createEEnum(ACCESSOR_VALUE);
		externalDecimalSignValueEEnum = createEEnum(EXTERNAL_DECIMAL_SIGN_VALUE);
		addrUnitValueEEnum = createEEnum(ADDR_UNIT_VALUE);
		floatValueEEnum = createEEnum(FLOAT_VALUE);
		encodingEEnum = createEEnum(ENCODING);
		stringJustificationKindEEnum = createEEnum(STRING_JUSTIFICATION_KIND);
		signFormatValueEEnum = createEEnum(SIGN_FORMAT_VALUE);
		typeOfTextEEnum = createEEnum(TYPE_OF_TEXT);
		orientationEEnum = createEEnum(ORIENTATION);
		numeralShapesEEnum = createEEnum(NUMERAL_SHAPES);
		textShapesEEnum = createEEnum(TEXT_SHAPES);
		alignTypeEEnum = createEEnum(ALIGN_TYPE);
		languageTypeEEnum = createEEnum(LANGUAGE_TYPE);
	}

	/**
	 * Guards the second phase as isCreated guards the first. The getters used in that phase read
	 * the fields createPackageContents fills, so this phase must run after it, as init() does.
	 */
	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model: names, super types, feature
	 * types and flags, and enumeration literals. Guarded to run only once.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// The flag is raised first, so a nested call during initialization returns at once.
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		// The name, prefix and namespace URI set here identify this package in saved XML documents
		// and in the package registry.
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)EPackage.Registry.INSTANCE.getEPackage(TDLangPackage.eNS_URI);

		// Add supertypes to classes
		aggregateInstanceTDEClass.getESuperTypes().add(this.getInstanceTDBase());
		// NumberTD and five other classes gain BaseTDType as supertype. Together with the NumberTD
		// links for IntegerTD, PackedDecimalTD and ExternalDecimalTD below, this forms the chain
		// BaseTDType, NumberTD, IntegerTD that gives IntegerTDImpl its twelve features.
		numberTDEClass.getESuperTypes().add(this.getBaseTDType());
		floatTDEClass.getESuperTypes().add(this.getBaseTDType());
		stringTDEClass.getESuperTypes().add(this.getBaseTDType());
		addressTDEClass.getESuperTypes().add(this.getBaseTDType());
		// AggregateInstanceTD and SimpleInstanceTD are the only classes extending InstanceTDBase.
		simpleInstanceTDEClass.getESuperTypes().add(this.getInstanceTDBase());
		binaryTDEClass.getESuperTypes().add(this.getBaseTDType());
		dateTDEClass.getESuperTypes().add(this.getBaseTDType());
		integerTDEClass.getESuperTypes().add(this.getNumberTD());
		packedDecimalTDEClass.getESuperTypes().add(this.getNumberTD());
		externalDecimalTDEClass.getESuperTypes().add(this.getNumberTD());

		// Initialize classes and features
		initEClass(aggregateInstanceTDEClass, AggregateInstanceTD.class, "AggregateInstanceTD", !IS_ABSTRACT, !IS_INTERFACE);

		// initEClass binds each EClass to its Java interface and name and sets its abstract flag.
		// Only InstanceTDBase, NumberTD and BaseTDType are marked abstract here.
		initEClass(arrayTDEClass, ArrayTD.class, "ArrayTD", !IS_ABSTRACT, !IS_INTERFACE);
		// After the feature come its type, name, default literal, lower and upper bound, owning
		// interface and flags. This attribute is single-valued and optional; not transient, so it
		// is saved; changeable; and unsettable, which is why implementations keep an ESet flag
		// beside the value, as IntegerTDImpl does for signCoding. Every attribute in this method
		// has these bounds and flags.
		initEAttribute(getArrayTD_AlignmentKind(), this.getAlignType(), "alignmentKind", null, 0, 1, ArrayTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// stride, upperBound and lowerBound are typed as strings rather than ints, so any text is
		// accepted and saved as given.
		initEAttribute(getArrayTD_Stride(), ecorePackage.getEString(), "stride", null, 0, 1, ArrayTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EBooleanObject gives a Boolean that may be null, unlike the primitive EInt attributes
		// elsewhere.
		initEAttribute(getArrayTD_StrideInBit(), ecorePackage.getEBooleanObject(), "strideInBit", null, 0, 1, ArrayTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArrayTD_UpperBound(), ecorePackage.getEString(), "upperBound", null, 0, 1, ArrayTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getArrayTD_LowerBound(), ecorePackage.getEString(), "lowerBound", null, 0, 1, ArrayTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(instanceTDBaseEClass, InstanceTDBase.class, "InstanceTDBase", IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getInstanceTDBase_Offset(), ecorePackage.getEString(), "offset", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstanceTDBase_ContentSize(), ecorePackage.getEString(), "contentSize", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstanceTDBase_Size(), ecorePackage.getEString(), "size", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstanceTDBase_Accessor(), this.getAccessorValue(), "accessor", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInstanceTDBase_AttributeInBit(), ecorePackage.getEBooleanObject(), "attributeInBit", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The upper bound -1 makes arrayDescr many-valued. As a containment, each ArrayTD in it
		// belongs to one InstanceTDBase and is saved inside it, and proxy resolution is off
		// because contained objects live in the same resource.
		initEReference(getInstanceTDBase_ArrayDescr(), this.getArrayTD(), null, "arrayDescr", null, 0, -1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// platformInfo is a plain reference that resolves proxies, so several instances can point
		// at one PlatformCompilerInfo, possibly held in another resource.
		initEReference(getInstanceTDBase_PlatformInfo(), this.getPlatformCompilerInfo(), null, "platformInfo", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This reference is paired with TDLang's TDLangElement_InstanceTDBase as its opposite, so
		// EMF keeps both ends in step when either side is set. That pairing needs the TDLang
		// classifiers created beforehand.
		initEReference(getInstanceTDBase_LanguageInstance(), theTDLangPackage.getTDLangElement(), theTDLangPackage.getTDLangElement_InstanceTDBase(), "languageInstance", null, 0, 1, InstanceTDBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(platformCompilerInfoEClass, PlatformCompilerInfo.class, "PlatformCompilerInfo", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getPlatformCompilerInfo_PlatformCompilerType(), ecorePackage.getEString(), "platformCompilerType", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_Language(), ecorePackage.getEString(), "language", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_CompilerName(), ecorePackage.getEString(), "compilerName", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_CompilerVersion(), ecorePackage.getEString(), "compilerVersion", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_CompilerFlags(), ecorePackage.getEString(), "compilerFlags", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_OperatingSystem(), ecorePackage.getEString(), "operatingSystem", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Saved documents use the feature name given here, so OSVersion and DBCSOnly below keep
		// their capitalized form there, not the form of their getter names.
		initEAttribute(getPlatformCompilerInfo_OSVersion(), ecorePackage.getEString(), "OSVersion", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_HardwarePlatform(), ecorePackage.getEString(), "hardwarePlatform", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_DefaultCodepage(), ecorePackage.getEString(), "defaultCodepage", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_DefaultBigEndian(), ecorePackage.getEBooleanObject(), "defaultBigEndian", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_DefaultFloatType(), this.getFloatValue(), "defaultFloatType", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_DefaultExternalDecimalSign(), this.getExternalDecimalSignValue(), "defaultExternalDecimalSign", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPlatformCompilerInfo_DefaultAddressSize(), this.getAddressMode(), "defaultAddressSize", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// defaultHostCodepage is the only attribute in this method given a non-null default
		// literal; EMF converts that string into the attribute's default value.
		initEAttribute(getPlatformCompilerInfo_DefaultHostCodepage(), ecorePackage.getEString(), "defaultHostCodepage", "IBM-037", 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// As a containment, a PlatformCompilerInfo owns at most one Bi_DirectionStringTD.
		initEReference(getPlatformCompilerInfo_BidiAttributes(), this.getBi_DirectionStringTD(), null, "bidiAttributes", null, 0, 1, PlatformCompilerInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// NumberTD is abstract, so only its three concrete subclasses can be instantiated.
		initEClass(numberTDEClass, NumberTD.class, "NumberTD", IS_ABSTRACT, !IS_INTERFACE);
		// An EInt with no default literal defaults to 0, matching BASE_EDEFAULT and the other int
		// defaults in NumberTDImpl.
		initEAttribute(getNumberTD_Base(), ecorePackage.getEInt(), "base", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberTD_BaseWidth(), ecorePackage.getEInt(), "baseWidth", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberTD_BaseInAddr(), ecorePackage.getEInt(), "baseInAddr", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberTD_BaseUnits(), ecorePackage.getEInt(), "baseUnits", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// signed is a Boolean object with no default literal, so it can be null, as
		// SIGNED_EDEFAULT in NumberTDImpl is.
		initEAttribute(getNumberTD_Signed(), ecorePackage.getEBooleanObject(), "signed", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNumberTD_VirtualDecimalPoint(), ecorePackage.getEInt(), "virtualDecimalPoint", null, 0, 1, NumberTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(floatTDEClass, FloatTD.class, "FloatTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getFloatTD_FloatType(), this.getFloatValue(), "floatType", null, 0, 1, FloatTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stringTDEClass, StringTD.class, "StringTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getStringTD_Codepage(), ecorePackage.getEString(), "codepage", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_LengthEncoding(), this.getLengthEncodingValue(), "lengthEncoding", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_PrefixLength(), ecorePackage.getEInt(), "prefixLength", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_StringJustification(), this.getStringJustificationKind(), "stringJustification", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_PaddingCharacter(), ecorePackage.getEString(), "paddingCharacter", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_CharacterSize(), ecorePackage.getEInt(), "characterSize", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringTD_DBCSOnly(), ecorePackage.getEBooleanObject(), "DBCSOnly", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// StringTD also contains at most one Bi_DirectionStringTD, the same structure
		// PlatformCompilerInfo contains.
		initEReference(getStringTD_BidiAttributes(), this.getBi_DirectionStringTD(), null, "bidiAttributes", null, 0, 1, StringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(addressTDEClass, AddressTD.class, "AddressTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getAddressTD_Permission(), ecorePackage.getEString(), "permission", null, 0, 1, AddressTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddressTD_BitModePad(), this.getAddressMode(), "bitModePad", null, 0, 1, AddressTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddressTD_Absolute(), ecorePackage.getEBooleanObject(), "absolute", null, 0, 1, AddressTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// referenceType points at any BaseTDType without owning it, resolving proxies, so an
		// address can refer to a type descriptor stored elsewhere.
		initEReference(getAddressTD_ReferenceType(), this.getBaseTDType(), null, "referenceType", null, 0, 1, AddressTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// BaseTDType is abstract; its five attributes are inherited by all six subclasses linked
		// above.
		initEClass(baseTDTypeEClass, BaseTDType.class, "BaseTDType", IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getBaseTDType_AddrUnit(), this.getAddrUnitValue(), "addrUnit", null, 0, 1, BaseTDType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseTDType_Width(), ecorePackage.getEInt(), "width", null, 0, 1, BaseTDType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseTDType_Alignment(), this.getAlignType(), "alignment", null, 0, 1, BaseTDType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseTDType_Nickname(), ecorePackage.getEString(), "nickname", null, 0, 1, BaseTDType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBaseTDType_BigEndian(), ecorePackage.getEBooleanObject(), "bigEndian", null, 0, 1, BaseTDType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bi_DirectionStringTDEClass, Bi_DirectionStringTD.class, "Bi_DirectionStringTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getBi_DirectionStringTD_TextType(), this.getTypeOfText(), "textType", null, 0, 1, Bi_DirectionStringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBi_DirectionStringTD_Orientation(), this.getOrientation(), "orientation", null, 0, 1, Bi_DirectionStringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBi_DirectionStringTD_Symmetric(), ecorePackage.getEBooleanObject(), "symmetric", null, 0, 1, Bi_DirectionStringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBi_DirectionStringTD_NumeralShapes(), this.getNumeralShapes(), "numeralShapes", null, 0, 1, Bi_DirectionStringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBi_DirectionStringTD_TextShape(), this.getTextShapes(), "textShape", null, 0, 1, Bi_DirectionStringTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(simpleInstanceTDEClass, SimpleInstanceTD.class, "SimpleInstanceTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getSimpleInstanceTD_Format(), ecorePackage.getEString(), "format", null, 0, 1, SimpleInstanceTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// sharedType is a non-containment reference, so many SimpleInstanceTD objects can point at
		// the same BaseTDType without copying it.
		initEReference(getSimpleInstanceTD_SharedType(), this.getBaseTDType(), null, "sharedType", null, 0, 1, SimpleInstanceTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// BinaryTD is concrete but adds nothing to BaseTDType.
		initEClass(binaryTDEClass, BinaryTD.class, "BinaryTD", !IS_ABSTRACT, !IS_INTERFACE);

		initEClass(dateTDEClass, DateTD.class, "DateTD", !IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getDateTD_Codepage(), ecorePackage.getEString(), "codepage", null, 0, 1, DateTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(integerTDEClass, IntegerTD.class, "IntegerTD", !IS_ABSTRACT, !IS_INTERFACE);
		// With no default literal, the model's default for signCoding is the first literal added
		// to SignCodingValue below, the same value IntegerTDImpl uses as SIGN_CODING_EDEFAULT.
		initEAttribute(getIntegerTD_SignCoding(), this.getSignCodingValue(), "signCoding", null, 0, 1, IntegerTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// PackedDecimalTD is concrete and adds nothing to NumberTD.
		initEClass(packedDecimalTDEClass, PackedDecimalTD.class, "PackedDecimalTD", !IS_ABSTRACT, !IS_INTERFACE);

		initEClass(externalDecimalTDEClass, ExternalDecimalTD.class, "ExternalDecimalTD", !IS_ABSTRACT, !IS_INTERFACE);
		// Both enum-typed attributes of ExternalDecimalTD take their model defaults from the first
		// literal of their enums, LEADING and EBCDIC.
		initEAttribute(getExternalDecimalTD_SignFormat(), this.getSignFormatValue(), "signFormat", null, 0, 1, ExternalDecimalTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalDecimalTD_ExternalDecimalSign(), this.getExternalDecimalSignValue(), "externalDecimalSign", null, 0, 1, ExternalDecimalTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExternalDecimalTD_HostCodepage(), ecorePackage.getEString(), "hostCodepage", null, 0, 1, ExternalDecimalTD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(addressModeEEnum, AddressMode.class, "AddressMode");
		// Literals are listed in the order they are added here, and each literal's name and value
		// come from the constant on the Java enum class. With no default literal on the attributes
		// it types, the model default is MODE16, the first one added.
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE16_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE24_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE31_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE32_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE64_LITERAL);
		addEEnumLiteral(addressModeEEnum, AddressMode.MODE128_LITERAL);

		initEEnum(signCodingValueEEnum, SignCodingValue.class, "SignCodingValue");
		// Added first, so it is the model default for IntegerTD.signCoding.
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.TWOS_COMPLEMENT_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.ONES_COMPLEMENT_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.SIGN_MAGNITUDE_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.UNSIGNED_BINARY_LITERAL);
		addEEnumLiteral(signCodingValueEEnum, SignCodingValue.UNSIGNED_DECIMAL_LITERAL);

		initEEnum(lengthEncodingValueEEnum, LengthEncodingValue.class, "LengthEncodingValue");
		// Types StringTD.lengthEncoding; FIXED_LENGTH is added first and so is its model default.
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.FIXED_LENGTH_LITERAL);
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.LENGTH_PREFIXED_LITERAL);
		addEEnumLiteral(lengthEncodingValueEEnum, LengthEncodingValue.NULL_TERMINATED_LITERAL);

		initEEnum(accessorValueEEnum, AccessorValue.class, "AccessorValue");
		// Types InstanceTDBase.accessor; READ_ONLY, added first, is its model default.
		addEEnumLiteral(accessorValueEEnum, AccessorValue.READ_ONLY_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.WRITE_ONLY_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.READ_WRITE_LITERAL);
		addEEnumLiteral(accessorValueEEnum, AccessorValue.NO_ACCESS_LITERAL);

		initEEnum(externalDecimalSignValueEEnum, ExternalDecimalSignValue.class, "ExternalDecimalSignValue");
		addEEnumLiteral(externalDecimalSignValueEEnum, ExternalDecimalSignValue.EBCDIC_LITERAL);
		addEEnumLiteral(externalDecimalSignValueEEnum, ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL);
		addEEnumLiteral(externalDecimalSignValueEEnum, ExternalDecimalSignValue.ASCII_LITERAL);

		initEEnum(addrUnitValueEEnum, AddrUnitValue.class, "AddrUnitValue");
		// Literals are kept in this call order, so HALF_WORD comes after DOUBLE_WORD in the
		// literal list; BIT, added first, is the model default for BaseTDType.addrUnit.
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.BIT_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.BYTE_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.WORD_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.DOUBLE_WORD_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.HALF_WORD_LITERAL);
		addEEnumLiteral(addrUnitValueEEnum, AddrUnitValue.QUAD_WORD_LITERAL);

		initEEnum(floatValueEEnum, FloatValue.class, "FloatValue");
		// UNSPECIFIED is added first, so it is the model default for both FloatTD.floatType and
		// PlatformCompilerInfo.defaultFloatType.
		addEEnumLiteral(floatValueEEnum, FloatValue.UNSPECIFIED_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_INTEL_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_AIX_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_OS390_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_EXTENDED_AS400_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IEEE_NON_EXTENDED_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IBM390_HEX_LITERAL);
		addEEnumLiteral(floatValueEEnum, FloatValue.IBM400_HEX_LITERAL);

		initEEnum(encodingEEnum, Encoding.class, "Encoding");
		addEEnumLiteral(encodingEEnum, Encoding.EBCDIC_LITERAL);
		addEEnumLiteral(encodingEEnum, Encoding.ASCII_LITERAL);
		addEEnumLiteral(encodingEEnum, Encoding.PACKED390_LITERAL);

		initEEnum(stringJustificationKindEEnum, StringJustificationKind.class, "StringJustificationKind");
		// Types StringTD.stringJustification, with LEFT_JUSTIFY as model default.
		addEEnumLiteral(stringJustificationKindEEnum, StringJustificationKind.LEFT_JUSTIFY_LITERAL);
		addEEnumLiteral(stringJustificationKindEEnum, StringJustificationKind.RIGHT_JUSTIFY_LITERAL);
		addEEnumLiteral(stringJustificationKindEEnum, StringJustificationKind.CENTER_JUSTIFY_LITERAL);

		initEEnum(signFormatValueEEnum, SignFormatValue.class, "SignFormatValue");
		// Types ExternalDecimalTD.signFormat, with LEADING as model default.
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.LEADING_LITERAL);
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.TRAILING_LITERAL);
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.LEADING_SEPARATE_LITERAL);
		addEEnumLiteral(signFormatValueEEnum, SignFormatValue.TRAILING_SEPARATE_LITERAL);

		initEEnum(typeOfTextEEnum, TypeOfText.class, "TypeOfText");
		// TypeOfText, Orientation, NumeralShapes and TextShapes type the Bi_DirectionStringTD
		// attributes textType, orientation, numeralShapes and textShape.
		addEEnumLiteral(typeOfTextEEnum, TypeOfText.IMPLICIT_LITERAL);
		addEEnumLiteral(typeOfTextEEnum, TypeOfText.VISUAL_LITERAL);

		initEEnum(orientationEEnum, Orientation.class, "Orientation");
		addEEnumLiteral(orientationEEnum, Orientation.LTR_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.RTL_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.CONTEXT_LTR_LITERAL);
		addEEnumLiteral(orientationEEnum, Orientation.CONTEXT_RTL_LITERAL);

		initEEnum(numeralShapesEEnum, NumeralShapes.class, "NumeralShapes");
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.NOMINAL_LITERAL);
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.NATIONAL_LITERAL);
		addEEnumLiteral(numeralShapesEEnum, NumeralShapes.CONTEXTUAL_LITERAL);

		initEEnum(textShapesEEnum, TextShapes.class, "TextShapes");
		addEEnumLiteral(textShapesEEnum, TextShapes.NOMINAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.SHAPED_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.INITIAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.MIDDLE_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.FINAL_LITERAL);
		addEEnumLiteral(textShapesEEnum, TextShapes.ISOLATED_LITERAL);

		initEEnum(alignTypeEEnum, AlignType.class, "AlignType");
		// BYTE is added first and is the model default for both BaseTDType.alignment and
		// ArrayTD.alignmentKind.
		addEEnumLiteral(alignTypeEEnum, AlignType.BYTE_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.HALFWORD_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.WORD_LITERAL);
		addEEnumLiteral(alignTypeEEnum, AlignType.DOUBLEWORD_LITERAL);

		initEEnum(languageTypeEEnum, LanguageType.class, "LanguageType");
		addEEnumLiteral(languageTypeEEnum, LanguageType.C_LITERAL);
		addEEnumLiteral(languageTypeEEnum, LanguageType.COBOL_LITERAL);

		// Create resource
		createResource(eNS_URI);
	}

} //TypeDescriptorPackageImpl
