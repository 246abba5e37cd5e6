// Stand-in for the WTP J2EE EJB model (host program, org.eclipse.jst.j2ee.ejb): the beans an EJB module's
// META-INF/ejb-jar.xml declares (session, entity and message-driven ejb-names).
package org.eclipse.jst.j2ee.ejb;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EJBJar {
	private final IProject project;
	private final IFile descriptor;

	public EJBJar(IProject project, IFile descriptor) {
		this.project = project;
		this.descriptor = descriptor;
	}

	public List getEnterpriseBeans() {
		List beans = new ArrayList();
		if (!descriptor.exists())
			return beans;
		try (InputStream in = descriptor.getContents(true)) {
			NodeList names = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("ejb-name"); //$NON-NLS-1$
			for (int i = 0; i < names.getLength(); i++) {
				String parent = ((Element) names.item(i).getParentNode()).getTagName();
				if (parent.equals("session") || parent.equals("entity") || parent.equals("message-driven")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					beans.add(new EnterpriseBean(project, names.item(i).getTextContent().trim()));
			}
		} catch (Exception e) {
			// an unreadable descriptor declares no beans
		}
		return beans;
	}
}
