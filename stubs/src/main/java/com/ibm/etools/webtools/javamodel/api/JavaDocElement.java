// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): one javadoc tag
// (@tagName tagComment).
package com.ibm.etools.webtools.javamodel.api;

public class JavaDocElement {
	private final String tagName;
	private final String tagComment;

	public JavaDocElement(String tagName, String tagComment) {
		this.tagName = tagName;
		this.tagComment = tagComment;
	}

	public String getTagName() {
		return tagName;
	}

	public String getTagComment() {
		return tagComment;
	}
}
