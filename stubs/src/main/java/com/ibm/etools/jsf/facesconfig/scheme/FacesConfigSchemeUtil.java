// Stand-in for the IDE's JSF tools (com.ibm.etools.jsf.facesconfig, host program): edits a web project's
// faces-config.xml (WEB-INF under the web content folder), creating it when missing.
package com.ibm.etools.jsf.facesconfig.scheme;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FacesConfigSchemeUtil {

	/** A navigation rule: from a view, one case leading to a view. */
	public static class NavigationRuleDefinition {
		private final String fromViewId;
		private final String toViewId;

		public NavigationRuleDefinition(String fromViewId, String toViewId) {
			this.fromViewId = fromViewId;
			this.toViewId = toViewId;
		}

		public String getFromViewId() {
			return fromViewId;
		}

		public String getToViewId() {
			return toViewId;
		}
	}

	/** Adds the navigation rule to the project's faces-config.xml (IllegalStateException when it cannot be written). */
	public static void addNavigationRule(IProject project, NavigationRuleDefinition rule) {
		try {
			Document doc = read(project);
			Element r = child(doc.getDocumentElement(), "navigation-rule"); //$NON-NLS-1$
			child(r, "from-view-id").setTextContent(rule.getFromViewId()); //$NON-NLS-1$
			child(child(r, "navigation-case"), "to-view-id").setTextContent(rule.getToViewId()); //$NON-NLS-1$ //$NON-NLS-2$
			write(project, doc);
		} catch (CoreException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Declares a managed bean in the project's faces-config.xml, unless one of that name is declared. */
	public static void addManagedBean(IProject project, String name, String className, String scope) throws CoreException {
		Document doc = read(project);
		NodeList names = doc.getElementsByTagName("managed-bean-name"); //$NON-NLS-1$
		for (int i = 0; i < names.getLength(); i++)
			if (name.equals(names.item(i).getTextContent().trim()))
				return;
		Element bean = child(doc.getDocumentElement(), "managed-bean"); //$NON-NLS-1$
		child(bean, "managed-bean-name").setTextContent(name); //$NON-NLS-1$
		child(bean, "managed-bean-class").setTextContent(className); //$NON-NLS-1$
		child(bean, "managed-bean-scope").setTextContent(scope); //$NON-NLS-1$
		write(project, doc);
	}

	/** The project's faces-config.xml (it need not exist). */
	public static IFile getFacesConfig(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		IContainer root = component == null ? project : component.getRootFolder().getUnderlyingFolder();
		return root.getFile(new org.eclipse.core.runtime.Path("WEB-INF/faces-config.xml")); //$NON-NLS-1$
	}

	private static Element child(Element parent, String name) {
		Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
		parent.appendChild(e);
		return e;
	}

	private static Document read(IProject project) throws CoreException {
		IFile file = getFacesConfig(project);
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			if (file.exists())
				try (InputStream in = file.getContents(true)) {
					Document doc = f.newDocumentBuilder().parse(in);
					strip(doc.getDocumentElement());
					return doc;
				}
			Document doc = f.newDocumentBuilder().newDocument();
			Element root = doc.createElementNS("http://java.sun.com/xml/ns/javaee", "faces-config"); //$NON-NLS-1$ //$NON-NLS-2$
			IFacetedProject fp = ProjectFacetsManager.create(project);
			IProjectFacetVersion jsf = fp == null ? null : fp.getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.jsf")); //$NON-NLS-1$
			root.setAttribute("version", jsf == null ? "1.2" : jsf.getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
			doc.appendChild(root);
			return doc;
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.jsf", "Cannot read " + file.getFullPath(), e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void write(IProject project, Document doc) throws CoreException {
		IFile file = getFacesConfig(project);
		try {
			doc.getDocumentElement().normalize();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			t.transform(new DOMSource(doc), new StreamResult(out));
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(in, true, false, null);
			else {
				mkdirs(file.getParent());
				file.create(in, true, null);
			}
		} catch (CoreException e) {
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.jsf", "Cannot write " + file.getFullPath(), e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Drops the layout white space, so that the rewritten file is indented afresh. */
	private static void strip(org.w3c.dom.Node node) {
		for (org.w3c.dom.Node c = node.getFirstChild(); c != null;) {
			org.w3c.dom.Node next = c.getNextSibling();
			if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE && c.getTextContent().trim().isEmpty())
				node.removeChild(c);
			else
				strip(c);
			c = next;
		}
	}

	static void mkdirs(IContainer c) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent());
			((IFolder) c).create(true, true, null);
		}
	}
}
