// Stand-in for the language tools' shared writer helpers (library, com.ibm.lang.common.writer): Java names from
// XML names and namespaces, the same rules as 006's com.ibm.etools.marshall.codegen.common.NamingUtils, which does
// the work.
package com.ibm.lang.common.writer;

public class NamingUtils {

	public static String getPackageNameFromNamespaceURI(String namespaceURI) {
		return com.ibm.etools.marshall.codegen.common.NamingUtils.getPackageNameFromNamespaceURI(namespaceURI);
	}

	public static String getJavaClassNameFromXMLName(String xmlName) {
		return com.ibm.etools.marshall.codegen.common.NamingUtils.getJavaClassNameFromXMLName(xmlName);
	}
}
