// Stand-in for WTP web module editing (host program, org.eclipse.jst.j2ee.web.componentcore.util): opens the
// WEB-INF/web.xml of a web module's root folder as a WebApp (a new descriptor of the module's servlet version
// when the file is missing) and writes it, and the models kept with it, back on save.
package org.eclipse.jst.j2ee.web.componentcore.util;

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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebArtifactEdit {
	private final IVirtualComponent component;
	private WebApp webApp;

	protected WebArtifactEdit(IVirtualComponent component) {
		this.component = component;
	}

	/** An edit of the component's web descriptor, or null when the component is not a web module. */
	public static WebArtifactEdit getWebArtifactEditForRead(IVirtualComponent component) {
		if (component == null || !J2EEProjectUtilities.isDynamicWebProject(component.getProject()))
			return null;
		return new WebArtifactEdit(component);
	}

	public static WebArtifactEdit getWebArtifactEditForWrite(IVirtualComponent component) {
		return getWebArtifactEditForRead(component);
	}

	/** WEB-INF/web.xml under the module's root folder. */
	public IFile getDescriptorFile() {
		return component.getRootFolder().getUnderlyingFolder().getFile(new org.eclipse.core.runtime.Path("WEB-INF/web.xml")); //$NON-NLS-1$
	}

	public WebApp getWebApp() {
		if (webApp == null) {
			try {
				IFile file = getDescriptorFile();
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				Document doc;
				if (file.exists()) {
					try (InputStream in = file.getContents(true)) {
						doc = f.newDocumentBuilder().parse(in);
					}
				} else {
					doc = f.newDocumentBuilder().newDocument();
					Element root = doc.createElement("web-app"); //$NON-NLS-1$
					String version = J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject());
					root.setAttribute("version", version == null ? "2.5" : version); //$NON-NLS-1$ //$NON-NLS-2$
					root.setAttribute("xmlns", "http://java.sun.com/xml/ns/javaee"); //$NON-NLS-1$ //$NON-NLS-2$
					Element name = doc.createElement("display-name"); //$NON-NLS-1$
					name.setTextContent(component.getName());
					root.appendChild(name);
					doc.appendChild(root);
				}
				webApp = new WebApp(doc);
				webApp.setDescriptorFile(file);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read the web descriptor of " + component.getName(), e); //$NON-NLS-1$
			}
		}
		return webApp;
	}

	/** The JSP version of the module's servlet version, as WTP's J2EEVersionConstants (12, 20, 21, 22, 23). */
	public int getJSPVersion() {
		String v = J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject());
		if ("2.3".equals(v)) //$NON-NLS-1$
			return 12;
		if ("2.4".equals(v)) //$NON-NLS-1$
			return 20;
		if ("2.5".equals(v)) //$NON-NLS-1$
			return 21;
		if ("3.0".equals(v)) //$NON-NLS-1$
			return 22;
		return 23;
	}

	/** The modules the web module carries as libraries. */
	public IVirtualReference[] getLibModules() {
		return component.getReferences();
	}

	public void save(IProgressMonitor monitor) {
		if (webApp == null)
			return;
		try {
			writeXml(getDescriptorFile(), webApp.toDocument(), monitor);
		} catch (CoreException e) {
			throw new IllegalStateException(e);
		}
		for (Runnable participant : webApp.getSaveParticipants())
			participant.run();
	}

	public void dispose() {
	}

	/** Writes an XML document to a workspace file, creating its folders. */
	public static void writeXml(IFile file, Document doc, IProgressMonitor monitor) throws CoreException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			t.transform(new DOMSource(doc), new StreamResult(out));
			create(file.getParent(), monitor);
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(in, true, false, monitor);
			else
				file.create(in, true, monitor);
		} catch (javax.xml.transform.TransformerException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.jst.j2ee.web", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	private static void create(IContainer c, IProgressMonitor monitor) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			create(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}
}
