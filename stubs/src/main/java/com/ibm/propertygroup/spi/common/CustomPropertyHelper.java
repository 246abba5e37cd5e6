// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.ICustomProperty;

/** Tells which kind of custom property a property is, from the bits of its custom property flag. */
public class CustomPropertyHelper {
	public static boolean isJavaProjectProperty(ICustomProperty p) {
		return has(p, ICustomProperty.JAVA_PROJECT);
	}

	public static boolean isJavaPackageNameProperty(ICustomProperty p) {
		return has(p, ICustomProperty.JAVA_PACKAGE_NAME);
	}

	public static boolean isJavaClassNameProperty(ICustomProperty p) {
		return has(p, ICustomProperty.JAVA_CLASS_NAME);
	}

	public static boolean isSingleFileProperty(ICustomProperty p) {
		return has(p, ICustomProperty.SINGLE_FILE);
	}

	public static boolean isSingleFolderProperty(ICustomProperty p) {
		return has(p, ICustomProperty.SINGLE_FOLDER);
	}

	public static boolean isMultiFileProperty(ICustomProperty p) {
		return has(p, ICustomProperty.MULTI_FILE);
	}

	public static boolean isMultiFolderProperty(ICustomProperty p) {
		return has(p, ICustomProperty.MULTI_FOLDER);
	}

	private static boolean has(ICustomProperty p, int flag) {
		return p != null && (p.getCustomPropertyFlag() & flag) != 0;
	}
}
