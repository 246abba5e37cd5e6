// Stand-in for the application server's Java EE binding descriptors (host program): the bindings of an EJB
// module from EJB 3.0 on, META-INF/ibm-ejb-jar-bnd.xml (<session name="Bean"><resource-ref .../></session>).
package com.ibm.jee.was.descriptors.ejb;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.jee.was.descriptors.AbstractBindingsDescriptor;

public class EjbBindingsDescriptor extends AbstractBindingsDescriptor {

	public EjbBindingsDescriptor(IProject project) {
		super(project);
	}

	protected String getPath() {
		return "META-INF/ibm-ejb-jar-bnd.xml"; //$NON-NLS-1$
	}

	protected String getRootName() {
		return "ejb-jar-bnd"; //$NON-NLS-1$
	}

	public void setSessionResourceRefBinding(String sessionName, String resourceRefName, String jndiName) throws CoreException {
		Document doc = read();
		bind(child(doc.getDocumentElement(), "session", sessionName, true), resourceRefName, jndiName); //$NON-NLS-1$
		write(doc);
	}

	/** The JNDI name a resource reference of the session bean is bound to, or null. */
	public String getSessionResourceRefBinding(String sessionName, String resourceRefName) throws CoreException {
		if (!getFile().exists())
			return null;
		Element session = child(read().getDocumentElement(), "session", sessionName, false); //$NON-NLS-1$
		return session == null ? null : binding(session, resourceRefName);
	}
}
