// Stand-in for WTP's Java EE model providers (host program, org.eclipse.jst.j2ee.model): the model of an EJB
// module is its META-INF/ejb-jar.xml (session beans and their resource references), read into an EJBJar held by
// an EMF resource of that file, and written back, as an EJB 3.0 descriptor, after a modification.
package org.eclipse.jst.j2ee.model;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.javaee.core.ResourceRef;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EjbFactory;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModelProviderManager {

	/**
	 * Unlike WTP, whose ModelProviderManager gives each Java EE module type its own descriptor
	 * model, this stub always uses META-INF/ejb-jar.xml, whatever facets the project has.
	 */
	public static IModelProvider getModelProvider(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		final IFile file = component != null ? component.getRootFolder().getUnderlyingFolder().getFile(new Path("META-INF/ejb-jar.xml")) //$NON-NLS-1$
				: project.getFile("META-INF/ejb-jar.xml"); //$NON-NLS-1$
		final EJBJar jar = read(file);
		ResourceImpl resource = new ResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(jar);
		return new IModelProvider() {
			public Object getModelObject(Object modelPath) {
				return jar;
			}

			// modelPath, which in WTP picks the descriptor and may carry FORCESAVE, is ignored
			// here, and the file is written after every change.
			public void modify(Runnable runnable, Object modelPath) {
				runnable.run();
				write(jar, file);
			}
		};
	}

	/**
	 * Only session beans, with their ejb-name and resource-ref names and types, are read, whereas
	 * WTP's model loads the whole descriptor.
	 */
	private static EJBJar read(IFile file) {
		EJBJar jar = new EJBJar();
		if (!file.exists())
			return jar;
		try (InputStream in = file.getContents(true)) {
			NodeList sessions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("session"); //$NON-NLS-1$
			if (sessions.getLength() > 0)
				jar.setEnterpriseBeans(EjbFactory.eINSTANCE.createEnterpriseBeans());
			for (int i = 0; i < sessions.getLength(); i++) {
				SessionBean bean = EjbFactory.eINSTANCE.createSessionBean();
				for (Node n = sessions.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element))
						continue;
					Element e = (Element) n;
					if (e.getTagName().equals("ejb-name")) //$NON-NLS-1$
						bean.setEjbName(e.getTextContent().trim());
					else if (e.getTagName().equals("resource-ref")) { //$NON-NLS-1$
						ResourceRef ref = new ResourceRef();
						ref.setResRefName(text(e, "res-ref-name")); //$NON-NLS-1$
						ref.setResType(text(e, "res-type")); //$NON-NLS-1$
						bean.getResourceRefs().add(ref);
					}
				}
				jar.getEnterpriseBeans().getSessionBeans().add(bean);
			}
		} catch (Exception e) {
			// an unreadable descriptor is read as an empty one
		}
		return jar;
	}

	private static void write(EJBJar jar, IFile file) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("ejb-jar"); //$NON-NLS-1$
			root.setAttribute("xmlns", "http://java.sun.com/xml/ns/javaee"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("version", "3.0"); //$NON-NLS-1$ //$NON-NLS-2$
			doc.appendChild(root);
			EnterpriseBeans beans = jar.getEnterpriseBeans();
			if (beans != null) {
				Element eb = doc.createElement("enterprise-beans"); //$NON-NLS-1$
				root.appendChild(eb);
				for (Object o : beans.getSessionBeans()) {
					SessionBean bean = (SessionBean) o;
					Element s = doc.createElement("session"); //$NON-NLS-1$
					add(s, "ejb-name", bean.getEjbName()); //$NON-NLS-1$
					for (Object r : bean.getResourceRefs()) {
						Element ref = doc.createElement("resource-ref"); //$NON-NLS-1$
						add(ref, "res-ref-name", ((ResourceRef) r).getResRefName()); //$NON-NLS-1$
						add(ref, "res-type", ((ResourceRef) r).getResType()); //$NON-NLS-1$
						s.appendChild(ref);
					}
					eb.appendChild(s);
				}
			}
			WebArtifactEdit.writeXml(file, doc, new NullProgressMonitor());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write " + file, e); //$NON-NLS-1$
		}
	}

	private static void add(Element parent, String name, String value) {
		if (value == null)
			return;
		Element e = parent.getOwnerDocument().createElement(name);
		e.setTextContent(value);
		parent.appendChild(e);
	}

	private static String text(Element parent, String name) {
		NodeList l = parent.getElementsByTagName(name);
		return l.getLength() > 0 ? l.item(0).getTextContent().trim() : null;
	}
}
