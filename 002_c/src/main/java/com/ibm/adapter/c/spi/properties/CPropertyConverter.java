package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.env.uri.URI;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the displayed values of the C options into the values the C importer load options take.
 */
public class CPropertyConverter {

	/**
	 * For each option: its C importer key, then pairs of message key (the displayed value) and
	 * importer value.
	 */
	private static final String[][] VALUES = {
		{ "com.ibm.etools.c.C_PLATFORM", //$NON-NLS-1$
			"PLATFORM_OS390_VALUE", "OS390", "PLATFORM_WIN_ICC_VALUE", "WIN_ICC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"PLATFORM_WIN_MSVC_VALUE", "WIN_MSVC", "PLATFORM_AIX_GCC_VALUE", "AIX_GCC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"PLATFORM_AIX_XLC_VALUE", "AIX_XLC" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "com.ibm.etools.c.C_ALIGNMENT_RULE", //$NON-NLS-1$
			"ALIGNMENT_RULE_NATURAL_VALUE", "NATURAL", "ALIGNMENT_RULE_FULL_VALUE", "FULL", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"ALIGNMENT_RULE_PACKED_VALUE", "PACKED" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE", //$NON-NLS-1$
			"SIZE_OF_LONG_DOUBLE_64_BIT_VALUE", "64", "SIZE_OF_LONG_DOUBLE_128_BIT_VALUE", "128" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		{ "com.ibm.etools.c.C_STRING_ENCODING", //$NON-NLS-1$
			"STRING_ENCODING_SPACE_VALUE", "SPACE", "STRING_ENCODING_NULL_VALUE", "NULL" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	private CPropertyConverter() {
	}

	/**
	 * @return the importer value of a displayed option value; a value with no importer
	 *         equivalent (a pack level, a padding character) is passed as it is
	 */
	public static String getCValue(String cKey, String value) {
		if (value == null) {
			return null;
		}
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i][0].equals(cKey)) {
				for (int j = 1; j + 1 < VALUES[i].length; j += 2) {
					if (Messages.getString(VALUES[i][j]).equalsIgnoreCase(value)) {
						return VALUES[i][j + 1];
					}
				}
			}
		}
		return value;
	}

	/**
	 * @return the folders of the list as one path string, separated by the path separator
	 */
	public static String list2String(List list) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object folder = i.next();
			String path = folder instanceof URI ? ((URI) folder).asString() : String.valueOf(folder);
			if (buffer.length() > 0) {
				buffer.append(File.pathSeparatorChar);
			}
			buffer.append(path);
		}
		return buffer.toString();
	}
}
