// Stand-in for WTP flexible-project components (host program). The module layout is read from the
// project's .settings/org.eclipse.wst.common.component, in WTP's form:
//   <project-modules><wb-module deploy-name="N">
//     <wb-resource deploy-path="/" source-path="/connectorModule"/>
//     <dependent-module handle="module:/resource/P/P" .../></wb-module></project-modules>
// Without that file the root folder follows the module type's WTP default.
package org.eclipse.wst.common.componentcore.internal.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VirtualComponent implements IVirtualComponent {

	public static final String COMPONENT_FILE = ".settings/org.eclipse.wst.common.component";

	private final IProject project;

	public VirtualComponent(IProject project) {
		this.project = project;
	}

	public String getName() {
		return project.getName();
	}

	public IProject getProject() {
		return project;
	}

	public IVirtualFolder getRootFolder() {
		String source = null;
		Document doc = readComponentFile();
		if (doc != null) {
			NodeList res = doc.getElementsByTagName("wb-resource");
			// Only the first wb-resource whose deploy-path is "/" is used, so the root gives one
			// underlying folder; in WTP the root virtual folder can map several source folders to
			// "/".
			for (int i = 0; i < res.getLength() && source == null; i++) {
				Element e = (Element) res.item(i);
				if ("/".equals(e.getAttribute("deploy-path")))
					source = e.getAttribute("source-path");
			}
		}
		if (source == null)
			source = defaultRoot(JavaEEProjectUtilities.getJ2EEProjectType(project));
		final IContainer folder = source.length() == 0 || source.equals("/") ? project : project.getFolder(source);
		return new IVirtualFolder() {
			public IProject getProject() {
				return project;
			}

			public IContainer getUnderlyingFolder() {
				return folder;
			}
		};
	}

	public IVirtualReference[] getReferences() {
		List<IVirtualReference> refs = new ArrayList<IVirtualReference>();
		Document doc = readComponentFile();
		if (doc != null) {
			NodeList deps = doc.getElementsByTagName("dependent-module");
			for (int i = 0; i < deps.getLength(); i++) {
				String handle = ((Element) deps.item(i)).getAttribute("handle");
				String prefix = "module:/resource/";
				// Only module:/resource/ handles become references here, and any other handle,
				// such as an archive reference, is skipped; WTP also resolves those into
				// components.
				if (!handle.startsWith(prefix))
					continue;
				String name = handle.substring(prefix.length());
				int slash = name.indexOf('/');
				if (slash > 0)
					name = name.substring(0, slash);
				final IVirtualComponent comp = ComponentCore.createComponent(ResourcesPlugin.getWorkspace().getRoot().getProject(name));
				refs.add(new IVirtualReference() {
					public IVirtualComponent getReferencedComponent() {
						return comp;
					}
				});
			}
		}
		return refs.toArray(new IVirtualReference[refs.size()]);
	}

	/** WTP's default content folder per module type. */
	public static String defaultRoot(String type) {
		if (JavaEEProjectUtilities.JCA.equals(type))
			return "/connectorModule";
		if (JavaEEProjectUtilities.EJB.equals(type))
			return "/ejbModule";
		if (JavaEEProjectUtilities.DYNAMIC_WEB.equals(type))
			return "/WebContent";
		if (JavaEEProjectUtilities.ENTERPRISE_APPLICATION.equals(type))
			return "/EarContent";
		if (JavaEEProjectUtilities.APPLICATION_CLIENT.equals(type))
			return "/appClientModule";
		return "/";
	}

	private Document readComponentFile() {
		IFile file = project.getFile(COMPONENT_FILE);
		if (!file.exists())
			return null;
		try (InputStream in = file.getContents(true)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			return null;
		}
	}

	public boolean equals(Object o) {
		return o instanceof VirtualComponent && project.equals(((VirtualComponent) o).project);
	}

	public int hashCode() {
		return project.hashCode();
	}
}
