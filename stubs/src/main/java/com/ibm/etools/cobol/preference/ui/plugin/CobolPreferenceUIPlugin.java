// Stand-in for the IBM COBOL importer's preference UI plug-in (com.ibm.etools.cobol.preference.ui.plugin,
// outside code): only its translated texts.
package com.ibm.etools.cobol.preference.ui.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the COBOL importer preference UI, looked up by "%KEY" (the leading % is optional). A key without a
 * text is returned as it is.
 */
public class CobolPreferenceUIPlugin {

	private static final Map TEXTS = new HashMap();

	static {
		TEXTS.put("COBOL_IMPORT_PROPETIES", "COBOL Import Properties");
		TEXTS.put("SPECIFY_PLATFORM_PROP", "Specify the platform and code page of the COBOL data.");
		TEXTS.put("PLATFORM", "Platform:");
		TEXTS.put("CODEPAGE", "Code page:");
		TEXTS.put("CURRENCY_SIGN", "Currency sign:");
	}

	public static String getResource(String key) {
		String k = key != null && key.startsWith("%") ? key.substring(1) : key;
		String text = (String) TEXTS.get(k);
		return text == null ? key : text;
	}
}
