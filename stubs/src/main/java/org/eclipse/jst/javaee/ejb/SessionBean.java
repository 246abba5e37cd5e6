// Stand-in for the WTP Java EE EJB model (host program, org.eclipse.jst.javaee.ejb): a <session> bean of
// ejb-jar.xml with its resource references.
package org.eclipse.jst.javaee.ejb;

import java.util.ArrayList;
import java.util.List;

public class SessionBean {
	private String ejbName;
	private final List resourceRefs = new ArrayList();

	public String getEjbName() {
		return ejbName;
	}

	public void setEjbName(String name) {
		ejbName = name;
	}

	/** The bean's resource references (org.eclipse.jst.javaee.core.ResourceRef). */
	public List getResourceRefs() {
		return resourceRefs;
	}
}
