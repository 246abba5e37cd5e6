// Stand-in for the application server's Java EE binding descriptors (host program, com.ibm.jee.was.descriptors):
// an XML bindings file of a module (ibm-web-bnd.xml, ibm-ejb-jar-bnd.xml) under the module's root folder, whose
// <resource-ref name="..." binding-name="..."/> entries bind resource references to JNDI names.
package com.ibm.jee.was.descriptors;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractBindingsDescriptor {
	protected final IProject project;

	protected AbstractBindingsDescriptor(IProject project) {
		this.project = project;
	}

	/** The bindings file, e.g. WEB-INF/ibm-web-bnd.xml under the module's root folder. */
	protected abstract String getPath();

	/** The root element's name, e.g. web-bnd. */
	protected abstract String getRootName();

	public IFile getFile() {
		IVirtualComponent c = ComponentCore.createComponent(project);
		return c != null ? c.getRootFolder().getUnderlyingFolder().getFile(new Path(getPath())) : project.getFile(getPath());
	}

	protected Document read() throws CoreException {
		try {
			IFile file = getFile();
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			if (file.exists())
				try (InputStream in = file.getContents(true)) {
					return f.newDocumentBuilder().parse(in);
				}
			Document doc = f.newDocumentBuilder().newDocument();
			Element root = doc.createElement(getRootName());
			root.setAttribute("xmlns", "http://websphere.ibm.com/xml/ns/javaee"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("version", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
			doc.appendChild(root);
			return doc;
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.jee.was.descriptors", "Cannot read " + getFile(), e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected void write(Document doc) throws CoreException {
		WebArtifactEdit.writeXml(getFile(), doc, new NullProgressMonitor());
	}

	/** Binds a resource reference inside the given element (replacing an earlier binding of that name). */
	protected static void bind(Element parent, String resourceRefName, String jndiName) {
		Element e = find(parent, resourceRefName);
		if (e == null) {
			e = parent.getOwnerDocument().createElement("resource-ref"); //$NON-NLS-1$
			e.setAttribute("name", resourceRefName); //$NON-NLS-1$
			parent.appendChild(e);
		}
		e.setAttribute("binding-name", jndiName); //$NON-NLS-1$
	}

	/** The JNDI name a resource reference inside the element is bound to, or null. */
	protected static String binding(Element parent, String resourceRefName) {
		Element e = find(parent, resourceRefName);
		return e == null ? null : e.getAttribute("binding-name"); //$NON-NLS-1$
	}

	private static Element find(Element parent, String resourceRefName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && "resource-ref".equals(((Element) n).getTagName()) //$NON-NLS-1$
					&& resourceRefName.equals(((Element) n).getAttribute("name"))) //$NON-NLS-1$
				return (Element) n;
		return null;
	}

	/** The child element with the given tag and name attribute, created when missing. */
	protected static Element child(Element parent, String tag, String name, boolean create) {
		NodeList list = parent.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++)
			if (name.equals(((Element) list.item(i)).getAttribute("name"))) //$NON-NLS-1$
				return (Element) list.item(i);
		if (!create)
			return null;
		Element e = parent.getOwnerDocument().createElement(tag);
		e.setAttribute("name", name); //$NON-NLS-1$
		parent.appendChild(e);
		return e;
	}
}
