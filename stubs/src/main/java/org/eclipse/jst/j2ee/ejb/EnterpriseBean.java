// Stand-in for the WTP J2EE EJB model (host program, org.eclipse.jst.j2ee.ejb): an enterprise bean of an EJB
// module's ejb-jar.xml.
package org.eclipse.jst.j2ee.ejb;

import org.eclipse.core.resources.IProject;

public class EnterpriseBean {
	private final IProject project;
	private final String name;

	public EnterpriseBean(IProject project, String name) {
		this.project = project;
		this.name = name;
	}

	/** The EJB project the bean belongs to. */
	public IProject getProject() {
		return project;
	}

	/** The bean's ejb-name. */
	public String getName() {
		return name;
	}
}
