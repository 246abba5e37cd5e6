package com.ibm.adapter.c.ui.preferencepage;

/**
 * A list of all help context ids for the C preference and importer pages.
 * 
 * Note that the Context Ids must be unique across plugins.
 * 
 * The prefix for the id must be of the form com.ibm.adapter.c.
 */
public class HelpContextIds {
	public static final String copyright = "Licensed Material - Property of IBM\n"
			+ " com.ibm.adapter.c\n"
			+ "(C) Copyright IBM Corp. 2004 - All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Keep the prefix id in one place, to simplify updates if/when it is
	 * changed.
	 */
	public static final String PREFIX_ID = "com.ibm.adapter.c.";

	/* General controls */
	public static final String C_PP_PREFERENCEPAGE = PREFIX_ID + "pccp0010";

	/**
	 * Suffixes rise in steps of ten in declaration order. A new id can take a free number between
	 * two neighbours, such as 0025 between 0020 and 0030, without renumbering the rest.
	 */
	public static final String C_PP_COMPILER_NAME = PREFIX_ID + "pccp0020";

	public static final String C_PP_COMPILER_FLAGS = PREFIX_ID + "pccp0030";

	public static final String C_PP_CODEPAGE = PREFIX_ID + "pccp0040";

	public static final String C_PP_FLOATING_POINT_FORMAT = PREFIX_ID
			+ "pccp0050";

	/**
	 * Each id is PREFIX_ID joined to a literal suffix, so it is a compile-time constant that Java
	 * copies into every class that reads it. A changed value reaches those classes only after they
	 * are recompiled.
	 */
	public static final String C_PP_STRING_ENCODING1 = PREFIX_ID + "pccp0060";
	public static final String C_PP_STRING_ENCODING2 = PREFIX_ID + "pccp0070";
	public static final String C_PP_INCLUDE_PATH = PREFIX_ID + "pccp0080";
	public static final String C_PP_ADDRESS_SIZE1 = PREFIX_ID + "pccp0090";
	public static final String C_PP_ADDRESS_SIZE2 = PREFIX_ID + "pccp0100";
	public static final String C_PP_SIZE_OF_LONG_DOUBLE1 = PREFIX_ID
			+ "pccp0110";

	public static final String C_PP_SIZE_OF_LONG_DOUBLE2 = PREFIX_ID
			+ "pccp0120";

	public static final String C_PP_BYTE_ORDER1 = PREFIX_ID + "pccp0130";
	public static final String C_PP_BYTE_ORDER2 = PREFIX_ID + "pccp0140";

	/* Alignment rules */
	public static final String C_PP_ALIGNMENT_RULE1 = PREFIX_ID + "pccp0150";
	public static final String C_PP_ALIGNMENT_RULE2 = PREFIX_ID + "pccp0160";
	public static final String C_PP_ALIGNMENT_RULE3 = PREFIX_ID + "pccp0170";
	public static final String C_PP_PACK_LEVEL1 = PREFIX_ID + "pccp0180";
	public static final String C_PP_PACK_LEVEL2 = PREFIX_ID + "pccp0190";
	/**
	 * The trailing digit in these names is the pack level, not a position in the sequence. For
	 * example, C_PP_PACK_LEVEL4 maps to pccp0200.
	 */
	public static final String C_PP_PACK_LEVEL4 = PREFIX_ID + "pccp0200";
	public static final String C_PP_PACK_LEVEL8 = PREFIX_ID + "pccp0210";
	public static final String C_PP_PACK_LEVEL16 = PREFIX_ID + "pccp0220";
	
	/* Icu controls */
	public static final String C_PP_USHORT_ARRAY_STRING = PREFIX_ID
			+ "pccp0230";

	/* Enumerated type sizes */
	public static final String C_PP_ENUM_SIZECOMPACT = PREFIX_ID + "pccp0240";
	public static final String C_PP_ENUM_SIZE1 = PREFIX_ID + "pccp0250";
	public static final String C_PP_ENUM_SIZE2 = PREFIX_ID + "pccp0260";
	public static final String C_PP_ENUM_SIZE4 = PREFIX_ID + "pccp0270";

	/* Sizes of wchar_t */
	public static final String C_PP_WCHAR_SIZE2 = PREFIX_ID + "pccp0280";
	public static final String C_PP_WCHAR_SIZE4 = PREFIX_ID + "pccp0290";

	/* Importer page */
	public static final String C_PP_IMPORTERPAGE = PREFIX_ID + "pccp0300";

	/* List of structures */
	public static final String C_PP_STRUCTURE_LIST = PREFIX_ID + "pccp0310";
	/**
	 * Every suffix must stay distinct, or two fields resolve to the same full id.
	 */
	public static final String C_PP_TYPE_NAME = PREFIX_ID + "pccp0320";
	public static final String C_PP_OVERWRITE = PREFIX_ID + "pccp0330";

}
