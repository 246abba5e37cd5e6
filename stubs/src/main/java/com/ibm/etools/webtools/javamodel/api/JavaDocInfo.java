// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): a member's javadoc
// read into its tags.
package com.ibm.etools.webtools.javamodel.api;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaDocInfo {
	private static final Pattern TAG = Pattern.compile("@(\\S+)[ \\t]*([^\\r\\n]*)"); //$NON-NLS-1$
	private final List<JavaDocElement> doclets = new ArrayList<JavaDocElement>();

	/** Reads the tags of a javadoc comment. */
	public JavaDocInfo(String javadoc) {
		Matcher m = TAG.matcher(javadoc);
		while (m.find())
			doclets.add(new JavaDocElement(m.group(1), m.group(2).replaceAll("\\s*\\*/$", "").trim())); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The tags (JavaDocElement) in order. */
	public List getDocletList() {
		return doclets;
	}
}
