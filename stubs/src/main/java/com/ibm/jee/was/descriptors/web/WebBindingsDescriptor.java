// Stand-in for the application server's Java EE binding descriptors (host program): the bindings of a web
// module from servlet 2.5 on, WEB-INF/ibm-web-bnd.xml.
package com.ibm.jee.was.descriptors.web;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

import com.ibm.jee.was.descriptors.AbstractBindingsDescriptor;

public class WebBindingsDescriptor extends AbstractBindingsDescriptor {

	public WebBindingsDescriptor(IProject project) {
		super(project);
	}

	protected String getPath() {
		return "WEB-INF/ibm-web-bnd.xml"; //$NON-NLS-1$
	}

	protected String getRootName() {
		return "web-bnd"; //$NON-NLS-1$
	}

	public void setResourceRefBinding(String resourceRefName, String jndiName) throws CoreException {
		Document doc = read();
		bind(doc.getDocumentElement(), resourceRefName, jndiName);
		write(doc);
	}

	/** The JNDI name the resource reference is bound to, or null. */
	public String getResourceRefBindingsName(String resourceRefName) throws CoreException {
		return getFile().exists() ? binding(read().getDocumentElement(), resourceRefName) : null;
	}
}
