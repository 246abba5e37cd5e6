// Stand-in for the application server's binding models (host program): the bindings of an enterprise bean,
// read from its module's META-INF/ibm-ejb-jar-bnd.xml (see EjbBindingsDescriptor).
package com.ibm.ejs.models.base.bindings.ejbbnd;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.impl.ResourceRefBindingImpl;
import com.ibm.jee.was.descriptors.ejb.EjbBindingsDescriptor;

/**
 * Parses the module's bindings XML with DOM in this stub; each resource-ref under a top-level
 * element named like the bean gives one binding, and a missing or unreadable file gives an empty
 * one.
 */
public class EJBBindingsHelper {

	public static EnterpriseBeanBinding getEjbBinding(EnterpriseBean bean) {
		EnterpriseBeanBinding binding = new EnterpriseBeanBinding();
		IFile file = new EjbBindingsDescriptor(bean.getProject()).getFile();
		if (!file.exists())
			return binding;
		try (InputStream in = file.getContents(true)) {
			NodeList beans = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getChildNodes();
			for (int i = 0; i < beans.getLength(); i++) {
				if (!(beans.item(i) instanceof Element) || !bean.getName().equals(((Element) beans.item(i)).getAttribute("name"))) //$NON-NLS-1$
					continue;
				for (Node n = beans.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element) || !"resource-ref".equals(((Element) n).getTagName())) //$NON-NLS-1$
						continue;
					ResourceRef ref = new ResourceRef();
					ref.setName(((Element) n).getAttribute("name")); //$NON-NLS-1$
					ResourceRefBinding b = new ResourceRefBindingImpl();
					b.setBindingResourceRef(ref);
					b.setJndiName(((Element) n).getAttribute("binding-name")); //$NON-NLS-1$
					binding.getResRefBindings().add(b);
				}
			}
		} catch (Exception e) {
			// an unreadable bindings file binds nothing
		}
		return binding;
	}
}
