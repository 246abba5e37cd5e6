// Stand-in for the WTP Java EE deployment descriptor model (host program, org.eclipse.jst.javaee.core): a
// <resource-ref> of a Java EE 5 descriptor.
package org.eclipse.jst.javaee.core;

public class ResourceRef {
	private String resRefName;
	private String resType;

	public String getResRefName() {
		return resRefName;
	}

	public void setResRefName(String name) {
		resRefName = name;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String type) {
		resType = type;
	}
}
