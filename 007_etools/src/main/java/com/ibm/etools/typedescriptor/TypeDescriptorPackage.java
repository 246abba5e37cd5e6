/*
 * Numbering scheme and metadata accessors for the type descriptor model as an EMF package.
 * Classifier IDs 0 to 15 name the model classes and 16 to 31 the enumerated data types, each value
 * used exactly once. For every class a run of feature IDs is declared; a class that extends
 * another reuses its parent's IDs unchanged and appends its own after the parent's FEATURE_COUNT,
 * so IDs of inherited features agree down the hierarchy. The get methods return the EClass,
 * EAttribute, EReference and EEnum objects for these classifiers and features, and eINSTANCE is
 * the shared package object through which callers reach them.
 */
package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface TypeDescriptorPackage extends EPackage {
	String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft.";

	/**
	 * Name, namespace URI and prefix of this EPackage, held as plain string constants.
	 */
	String eNAME = "typedescriptor";

	String eNS_URI = "TypeDescriptor.xmi";

	String eNS_PREFIX = "TypeDescriptor";

	/**
	 * Assigned from the implementation's init method when the interface is first initialized; the
	 * int and String constants here are compile-time constants, so reading them alone does not run
	 * that initialization.
	 */
	TypeDescriptorPackage eINSTANCE = TypeDescriptorPackageImpl
			.init();

	/**
	 * Classifier IDs follow the package's own numbering rather than declaration order: this base
	 * class is 2, while AGGREGATE_INSTANCE_TD declared below it is 0.
	 */
	int INSTANCE_TD_BASE = 2;

	/**
	 * Eight features numbered 0 to 7; the last three, ArrayDescr, PlatformInfo and
	 * LanguageInstance, are references, as the EReference getters further down show.
	 */
	int INSTANCE_TD_BASE__OFFSET = 0;

	int INSTANCE_TD_BASE__CONTENT_SIZE = 1;

	int INSTANCE_TD_BASE__SIZE = 2;

	int INSTANCE_TD_BASE__ACCESSOR = 3;

	int INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT = 4;

	int INSTANCE_TD_BASE__ARRAY_DESCR = 5;

	int INSTANCE_TD_BASE__PLATFORM_INFO = 6;

	int INSTANCE_TD_BASE__LANGUAGE_INSTANCE = 7;

	int INSTANCE_TD_BASE_FEATURE_COUNT = 8;

	int AGGREGATE_INSTANCE_TD = 0;

	/**
	 * Aggregate descriptors inherit all eight instance features under the same IDs and add none,
	 * so their feature count is 8 + 0 = 8.
	 */
	int AGGREGATE_INSTANCE_TD__OFFSET = INSTANCE_TD_BASE__OFFSET;

	int AGGREGATE_INSTANCE_TD__CONTENT_SIZE = INSTANCE_TD_BASE__CONTENT_SIZE;

	int AGGREGATE_INSTANCE_TD__SIZE = INSTANCE_TD_BASE__SIZE;

	int AGGREGATE_INSTANCE_TD__ACCESSOR = INSTANCE_TD_BASE__ACCESSOR;

	int AGGREGATE_INSTANCE_TD__ATTRIBUTE_IN_BIT = INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT;

	int AGGREGATE_INSTANCE_TD__ARRAY_DESCR = INSTANCE_TD_BASE__ARRAY_DESCR;

	int AGGREGATE_INSTANCE_TD__PLATFORM_INFO = INSTANCE_TD_BASE__PLATFORM_INFO;

	int AGGREGATE_INSTANCE_TD__LANGUAGE_INSTANCE = INSTANCE_TD_BASE__LANGUAGE_INSTANCE;

	int AGGREGATE_INSTANCE_TD_FEATURE_COUNT = INSTANCE_TD_BASE_FEATURE_COUNT + 0;

	/**
	 * Array descriptors number their five features 0 to 4 with literal values and inherit no IDs,
	 * so the count is simply 5.
	 */
	int ARRAY_TD = 1;

	int ARRAY_TD__ALIGNMENT_KIND = 0;

	int ARRAY_TD__STRIDE = 1;

	int ARRAY_TD__STRIDE_IN_BIT = 2;

	int ARRAY_TD__UPPER_BOUND = 3;

	int ARRAY_TD__LOWER_BOUND = 4;

	int ARRAY_TD_FEATURE_COUNT = 5;

	/**
	 * Fifteen features numbered 0 to 14 with no inherited IDs; only BidiAttributes, the last, is a
	 * reference.
	 */
	int PLATFORM_COMPILER_INFO = 3;

	int PLATFORM_COMPILER_INFO__PLATFORM_COMPILER_TYPE = 0;

	int PLATFORM_COMPILER_INFO__LANGUAGE = 1;

	int PLATFORM_COMPILER_INFO__COMPILER_NAME = 2;

	int PLATFORM_COMPILER_INFO__COMPILER_VERSION = 3;

	int PLATFORM_COMPILER_INFO__COMPILER_FLAGS = 4;

	int PLATFORM_COMPILER_INFO__OPERATING_SYSTEM = 5;

	int PLATFORM_COMPILER_INFO__OS_VERSION = 6;

	int PLATFORM_COMPILER_INFO__HARDWARE_PLATFORM = 7;

	int PLATFORM_COMPILER_INFO__DEFAULT_CODEPAGE = 8;

	int PLATFORM_COMPILER_INFO__DEFAULT_BIG_ENDIAN = 9;

	int PLATFORM_COMPILER_INFO__DEFAULT_FLOAT_TYPE = 10;

	int PLATFORM_COMPILER_INFO__DEFAULT_EXTERNAL_DECIMAL_SIGN = 11;

	int PLATFORM_COMPILER_INFO__DEFAULT_ADDRESS_SIZE = 12;

	int PLATFORM_COMPILER_INFO__DEFAULT_HOST_CODEPAGE = 13;

	int PLATFORM_COMPILER_INFO__BIDI_ATTRIBUTES = 14;

	int PLATFORM_COMPILER_INFO_FEATURE_COUNT = 15;

	/**
	 * Root of the primitive descriptor classes: NUMBER_TD, FLOAT_TD, STRING_TD, ADDRESS_TD,
	 * BINARY_TD and DATE_TD all copy its five feature IDs 0 to 4 and append from
	 * BASE_TD_TYPE_FEATURE_COUNT.
	 */
	int BASE_TD_TYPE = 8;

	int BASE_TD_TYPE__ADDR_UNIT = 0;

	int BASE_TD_TYPE__WIDTH = 1;

	int BASE_TD_TYPE__ALIGNMENT = 2;

	int BASE_TD_TYPE__NICKNAME = 3;

	int BASE_TD_TYPE__BIG_ENDIAN = 4;

	int BASE_TD_TYPE_FEATURE_COUNT = 5;

	int NUMBER_TD = 4;

	int NUMBER_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int NUMBER_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int NUMBER_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int NUMBER_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int NUMBER_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Own features are written as an offset from the parent's count, e.g. BASE = 5 + 0 = 5 and
	 * VIRTUAL_DECIMAL_POINT = 5 + 5 = 10; growing BASE_TD_TYPE_FEATURE_COUNT to 6 would shift them
	 * to 6 and 11 with no edit here.
	 */
	int NUMBER_TD__BASE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int NUMBER_TD__BASE_WIDTH = BASE_TD_TYPE_FEATURE_COUNT + 1;

	int NUMBER_TD__BASE_IN_ADDR = BASE_TD_TYPE_FEATURE_COUNT + 2;

	int NUMBER_TD__BASE_UNITS = BASE_TD_TYPE_FEATURE_COUNT + 3;

	int NUMBER_TD__SIGNED = BASE_TD_TYPE_FEATURE_COUNT + 4;

	int NUMBER_TD__VIRTUAL_DECIMAL_POINT = BASE_TD_TYPE_FEATURE_COUNT + 5;

	/**
	 * Eleven features in all (5 + 6), the base from which INTEGER_TD, PACKED_DECIMAL_TD and
	 * EXTERNAL_DECIMAL_TD number their own.
	 */
	int NUMBER_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 6;

	int FLOAT_TD = 5;

	int FLOAT_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int FLOAT_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int FLOAT_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int FLOAT_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int FLOAT_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Float descriptors add one feature, so FLOAT_TYPE is 5 and the count is 6.
	 */
	int FLOAT_TD__FLOAT_TYPE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int FLOAT_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 1;

	int STRING_TD = 6;

	int STRING_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int STRING_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int STRING_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int STRING_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int STRING_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Eight string features follow the inherited five, giving IDs 5 to 12; BIDI_ATTRIBUTES at 12
	 * is a reference, and the count is 13.
	 */
	int STRING_TD__CODEPAGE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int STRING_TD__LENGTH_ENCODING = BASE_TD_TYPE_FEATURE_COUNT + 1;

	int STRING_TD__PREFIX_LENGTH = BASE_TD_TYPE_FEATURE_COUNT + 2;

	int STRING_TD__STRING_JUSTIFICATION = BASE_TD_TYPE_FEATURE_COUNT + 3;

	int STRING_TD__PADDING_CHARACTER = BASE_TD_TYPE_FEATURE_COUNT + 4;

	int STRING_TD__CHARACTER_SIZE = BASE_TD_TYPE_FEATURE_COUNT + 5;

	int STRING_TD__DBCS_ONLY = BASE_TD_TYPE_FEATURE_COUNT + 6;

	int STRING_TD__BIDI_ATTRIBUTES = BASE_TD_TYPE_FEATURE_COUNT + 7;

	int STRING_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 8;

	int ADDRESS_TD = 7;

	int ADDRESS_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int ADDRESS_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int ADDRESS_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int ADDRESS_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int ADDRESS_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Address descriptors take IDs 5 to 8, with REFERENCE_TYPE (8) being a reference; the count is
	 * 9.
	 */
	int ADDRESS_TD__PERMISSION = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int ADDRESS_TD__BIT_MODE_PAD = BASE_TD_TYPE_FEATURE_COUNT + 1;

	int ADDRESS_TD__ABSOLUTE = BASE_TD_TYPE_FEATURE_COUNT + 2;

	int ADDRESS_TD__REFERENCE_TYPE = BASE_TD_TYPE_FEATURE_COUNT + 3;

	int ADDRESS_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 4;

	/**
	 * Five own features numbered 0 to 4 with no inherited IDs before them, all of them attributes.
	 */
	int BI_DIRECTION_STRING_TD = 9;

	int BI_DIRECTION_STRING_TD__TEXT_TYPE = 0;

	int BI_DIRECTION_STRING_TD__ORIENTATION = 1;

	int BI_DIRECTION_STRING_TD__SYMMETRIC = 2;

	int BI_DIRECTION_STRING_TD__NUMERAL_SHAPES = 3;

	int BI_DIRECTION_STRING_TD__TEXT_SHAPE = 4;

	int BI_DIRECTION_STRING_TD_FEATURE_COUNT = 5;

	int SIMPLE_INSTANCE_TD = 10;

	int SIMPLE_INSTANCE_TD__OFFSET = INSTANCE_TD_BASE__OFFSET;

	int SIMPLE_INSTANCE_TD__CONTENT_SIZE = INSTANCE_TD_BASE__CONTENT_SIZE;

	int SIMPLE_INSTANCE_TD__SIZE = INSTANCE_TD_BASE__SIZE;

	int SIMPLE_INSTANCE_TD__ACCESSOR = INSTANCE_TD_BASE__ACCESSOR;

	int SIMPLE_INSTANCE_TD__ATTRIBUTE_IN_BIT = INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT;

	int SIMPLE_INSTANCE_TD__ARRAY_DESCR = INSTANCE_TD_BASE__ARRAY_DESCR;

	int SIMPLE_INSTANCE_TD__PLATFORM_INFO = INSTANCE_TD_BASE__PLATFORM_INFO;

	int SIMPLE_INSTANCE_TD__LANGUAGE_INSTANCE = INSTANCE_TD_BASE__LANGUAGE_INSTANCE;

	/**
	 * Simple instance descriptors extend the eight instance features: FORMAT is 8 + 0 = 8 and
	 * SHARED_TYPE, a reference, is 9, for a count of 10.
	 */
	int SIMPLE_INSTANCE_TD__FORMAT = INSTANCE_TD_BASE_FEATURE_COUNT + 0;

	int SIMPLE_INSTANCE_TD__SHARED_TYPE = INSTANCE_TD_BASE_FEATURE_COUNT + 1;

	int SIMPLE_INSTANCE_TD_FEATURE_COUNT = INSTANCE_TD_BASE_FEATURE_COUNT + 2;

	int BINARY_TD = 11;

	int BINARY_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int BINARY_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int BINARY_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int BINARY_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int BINARY_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Binary descriptors add nothing, so their feature count equals the base count, 5.
	 */
	int BINARY_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int DATE_TD = 12;

	int DATE_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	int DATE_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	int DATE_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	int DATE_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	int DATE_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * Date descriptors add CODEPAGE at 5, for a count of 6.
	 */
	int DATE_TD__CODEPAGE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	int DATE_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 1;

	int INTEGER_TD = 13;

	/**
	 * Integer descriptors alias the number IDs, which in turn alias the base IDs, so
	 * INTEGER_TD__WIDTH resolves through NUMBER_TD__WIDTH to BASE_TD_TYPE__WIDTH, which is 1.
	 */
	int INTEGER_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	int INTEGER_TD__WIDTH = NUMBER_TD__WIDTH;

	int INTEGER_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	int INTEGER_TD__NICKNAME = NUMBER_TD__NICKNAME;

	int INTEGER_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	int INTEGER_TD__BASE = NUMBER_TD__BASE;

	int INTEGER_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	int INTEGER_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	int INTEGER_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	int INTEGER_TD__SIGNED = NUMBER_TD__SIGNED;

	int INTEGER_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * Integer's own feature comes after the eleven number features: SIGN_CODING = 11 + 0 = 11,
	 * count 12.
	 */
	int INTEGER_TD__SIGN_CODING = NUMBER_TD_FEATURE_COUNT + 0;

	int INTEGER_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 1;

	int PACKED_DECIMAL_TD = 14;

	int PACKED_DECIMAL_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	int PACKED_DECIMAL_TD__WIDTH = NUMBER_TD__WIDTH;

	int PACKED_DECIMAL_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	int PACKED_DECIMAL_TD__NICKNAME = NUMBER_TD__NICKNAME;

	int PACKED_DECIMAL_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	int PACKED_DECIMAL_TD__BASE = NUMBER_TD__BASE;

	int PACKED_DECIMAL_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	int PACKED_DECIMAL_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	int PACKED_DECIMAL_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	int PACKED_DECIMAL_TD__SIGNED = NUMBER_TD__SIGNED;

	int PACKED_DECIMAL_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * Packed decimal descriptors add no features, so the count stays at the number count, 11.
	 */
	int PACKED_DECIMAL_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 0;

	int EXTERNAL_DECIMAL_TD = 15;

	int EXTERNAL_DECIMAL_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	int EXTERNAL_DECIMAL_TD__WIDTH = NUMBER_TD__WIDTH;

	int EXTERNAL_DECIMAL_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	int EXTERNAL_DECIMAL_TD__NICKNAME = NUMBER_TD__NICKNAME;

	int EXTERNAL_DECIMAL_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	int EXTERNAL_DECIMAL_TD__BASE = NUMBER_TD__BASE;

	int EXTERNAL_DECIMAL_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	int EXTERNAL_DECIMAL_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	int EXTERNAL_DECIMAL_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	int EXTERNAL_DECIMAL_TD__SIGNED = NUMBER_TD__SIGNED;

	int EXTERNAL_DECIMAL_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * External decimal descriptors append three features at 11, 12 and 13, for a count of 14.
	 */
	int EXTERNAL_DECIMAL_TD__SIGN_FORMAT = NUMBER_TD_FEATURE_COUNT + 0;

	int EXTERNAL_DECIMAL_TD__EXTERNAL_DECIMAL_SIGN = NUMBER_TD_FEATURE_COUNT + 1;

	int EXTERNAL_DECIMAL_TD__HOST_CODEPAGE = NUMBER_TD_FEATURE_COUNT + 2;

	int EXTERNAL_DECIMAL_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 3;

	/**
	 * Enumerated data type classifiers take IDs 16 to 31, continuing after the last class ID, 15.
	 */
	int ADDRESS_MODE = 16;

	int SIGN_CODING_VALUE = 17;

	int LENGTH_ENCODING_VALUE = 18;

	int ACCESSOR_VALUE = 19;

	int EXTERNAL_DECIMAL_SIGN_VALUE = 20;

	int ADDR_UNIT_VALUE = 21;

	int FLOAT_VALUE = 22;

	int ENCODING = 23;

	int STRING_JUSTIFICATION_KIND = 24;

	int SIGN_FORMAT_VALUE = 25;

	int TYPE_OF_TEXT = 26;

	int ORIENTATION = 27;

	int NUMERAL_SHAPES = 28;

	int TEXT_SHAPES = 29;

	int ALIGN_TYPE = 30;

	int LANGUAGE_TYPE = 31;

	/**
	 * Metadata getters for each classifier and its own features; inherited features have no
	 * per-subclass getter, so an integer descriptor's width is reached with getBaseTDType_Width.
	 */
	EClass getAggregateInstanceTD();

	EClass getArrayTD();

	EAttribute getArrayTD_AlignmentKind();

	EAttribute getArrayTD_Stride();

	EAttribute getArrayTD_StrideInBit();

	EAttribute getArrayTD_UpperBound();

	EAttribute getArrayTD_LowerBound();

	EClass getInstanceTDBase();

	EAttribute getInstanceTDBase_Offset();

	EAttribute getInstanceTDBase_ContentSize();

	EAttribute getInstanceTDBase_Size();

	EAttribute getInstanceTDBase_Accessor();

	EAttribute getInstanceTDBase_AttributeInBit();

	EReference getInstanceTDBase_ArrayDescr();

	EReference getInstanceTDBase_PlatformInfo();

	EReference getInstanceTDBase_LanguageInstance();

	EClass getPlatformCompilerInfo();

	EAttribute getPlatformCompilerInfo_PlatformCompilerType();

	EAttribute getPlatformCompilerInfo_Language();

	EAttribute getPlatformCompilerInfo_CompilerName();

	EAttribute getPlatformCompilerInfo_CompilerVersion();

	EAttribute getPlatformCompilerInfo_CompilerFlags();

	EAttribute getPlatformCompilerInfo_OperatingSystem();

	EAttribute getPlatformCompilerInfo_OSVersion();

	EAttribute getPlatformCompilerInfo_HardwarePlatform();

	EAttribute getPlatformCompilerInfo_DefaultCodepage();

	EAttribute getPlatformCompilerInfo_DefaultBigEndian();

	EAttribute getPlatformCompilerInfo_DefaultFloatType();

	EAttribute getPlatformCompilerInfo_DefaultExternalDecimalSign();

	EAttribute getPlatformCompilerInfo_DefaultAddressSize();

	EAttribute getPlatformCompilerInfo_DefaultHostCodepage();

	EReference getPlatformCompilerInfo_BidiAttributes();

	/**
	 * Number descriptors, like binary and packed decimal below, have getters only for features
	 * they add; getBinaryTD and getPackedDecimalTD return just the class since those add none.
	 */
	EClass getNumberTD();

	EAttribute getNumberTD_Base();

	EAttribute getNumberTD_BaseWidth();

	EAttribute getNumberTD_BaseInAddr();

	EAttribute getNumberTD_BaseUnits();

	EAttribute getNumberTD_Signed();

	EAttribute getNumberTD_VirtualDecimalPoint();

	EClass getFloatTD();

	EAttribute getFloatTD_FloatType();

	EClass getStringTD();

	EAttribute getStringTD_Codepage();

	EAttribute getStringTD_LengthEncoding();

	EAttribute getStringTD_PrefixLength();

	EAttribute getStringTD_StringJustification();

	EAttribute getStringTD_PaddingCharacter();

	EAttribute getStringTD_CharacterSize();

	EAttribute getStringTD_DBCSOnly();

	EReference getStringTD_BidiAttributes();

	EClass getAddressTD();

	EAttribute getAddressTD_Permission();

	EAttribute getAddressTD_BitModePad();

	EAttribute getAddressTD_Absolute();

	EReference getAddressTD_ReferenceType();

	EClass getBaseTDType();

	EAttribute getBaseTDType_AddrUnit();

	EAttribute getBaseTDType_Width();

	EAttribute getBaseTDType_Alignment();

	EAttribute getBaseTDType_Nickname();

	EAttribute getBaseTDType_BigEndian();

	EClass getBi_DirectionStringTD();

	EAttribute getBi_DirectionStringTD_TextType();

	EAttribute getBi_DirectionStringTD_Orientation();

	EAttribute getBi_DirectionStringTD_Symmetric();

	EAttribute getBi_DirectionStringTD_NumeralShapes();

	EAttribute getBi_DirectionStringTD_TextShape();

	EClass getSimpleInstanceTD();

	EAttribute getSimpleInstanceTD_Format();

	EReference getSimpleInstanceTD_SharedType();

	EClass getBinaryTD();

	EClass getDateTD();

	EAttribute getDateTD_Codepage();

	EClass getIntegerTD();

	EAttribute getIntegerTD_SignCoding();

	EClass getPackedDecimalTD();

	EClass getExternalDecimalTD();

	EAttribute getExternalDecimalTD_SignFormat();

	EAttribute getExternalDecimalTD_ExternalDecimalSign();

	EAttribute getExternalDecimalTD_HostCodepage();

	/**
	 * One EEnum getter per enumerated data type ID, from ADDRESS_MODE (16) to LANGUAGE_TYPE (31).
	 */
	EEnum getAddressMode();

	EEnum getSignCodingValue();

	EEnum getLengthEncodingValue();

	EEnum getAccessorValue();

	EEnum getExternalDecimalSignValue();

	EEnum getAddrUnitValue();

	EEnum getFloatValue();

	EEnum getEncoding();

	EEnum getStringJustificationKind();

	EEnum getSignFormatValue();

	EEnum getTypeOfText();

	EEnum getOrientation();

	EEnum getNumeralShapes();

	EEnum getTextShapes();

	EEnum getAlignType();

	EEnum getLanguageType();

	/**
	 * Gives access to a TypeDescriptorFactory from the package object, for code that holds the
	 * package rather than TypeDescriptorFactory.eINSTANCE.
	 */
	TypeDescriptorFactory getTypeDescriptorFactory();

}
