// Stand-in for the IBM COBOL importer's message catalogue (com.ibm.etools.cobol.importer.CobolResource, outside
// code): the texts of the importer's messages, looked up by key.
package com.ibm.etools.cobol.importer;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Message texts of the COBOL importer. A key without a text is returned as it is.
 */
public class CobolResource {

	private static final Map TEXTS = new HashMap();

	static {
		TEXTS.put("_EXC_Invalid_codepage", "The code page is not valid or is not supported.");
		TEXTS.put("_EXC_Invalid_currency", "The currency sign must be one character that is not a digit, a space, a letter used in PICTURE strings or one of + - , . * / ; ( ) \" ' =.");
		TEXTS.put("_EXC_Invalid_level", "Line {0}: {1} is not a valid level number.");
		TEXTS.put("_EXC_Level88_without_item", "Line {0}: the level-88 entry {1} does not follow a data item.");
		TEXTS.put("_EXC_Level66_without_record", "Line {0}: the level-66 entry {1} does not follow a record.");
		TEXTS.put("_EXC_Missing_operand", "Line {0}: the {1} clause has no operand.");
		TEXTS.put("_EXC_No_data_entries", "The file contains no data description entries.");
	}

	public static String getString(String key) {
		String text = (String) TEXTS.get(key);
		return text == null ? key : text;
	}

	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
