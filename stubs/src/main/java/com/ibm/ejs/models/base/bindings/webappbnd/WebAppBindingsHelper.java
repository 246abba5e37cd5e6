// Stand-in for the application server's binding models (host program): finds the bindings of a web module's
// descriptor. They are read from WEB-INF/ibm-web-bnd.xmi once per model and written back with web.xml.
package com.ibm.ejs.models.base.bindings.webappbnd;

import java.io.InputStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.impl.ResourceRefBindingImpl;

/**
 * Keeps one WebAppBinding on the WebApp, filled from ibm-web-bnd.xmi beside the descriptor file,
 * and registers a save participant that rewrites that whole file from the binding list.
 */
public class WebAppBindingsHelper {

	/** The bindings of the web application; the descriptor must have been opened through a WebArtifactEdit. */
	public static WebAppBinding getWebAppBinding(WebApp webApp) {
		if (webApp.getBinding() instanceof WebAppBinding)
			return (WebAppBinding) webApp.getBinding();
		final WebAppBinding binding = new WebAppBinding();
		webApp.setBinding(binding);
		final IFile file = bindingsFile(webApp);
		if (file != null && file.exists()) {
			try (InputStream in = file.getContents(true)) {
				NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("resRefBindings"); //$NON-NLS-1$
				for (int i = 0; i < list.getLength(); i++) {
					Element e = (Element) list.item(i);
					NodeList target = e.getElementsByTagName("bindingResourceRef"); //$NON-NLS-1$
					String href = target.getLength() > 0 ? ((Element) target.item(0)).getAttribute("href") : ""; //$NON-NLS-1$ //$NON-NLS-2$
					// With no '#', indexOf gives -1, so the whole href is kept as the id; an empty
					// href matches no ref, leaving the binding's ref null.
					String id = href.substring(href.indexOf('#') + 1);
					ResourceRefBinding b = new ResourceRefBindingImpl();
					b.setJndiName(e.getAttribute("jndiName")); //$NON-NLS-1$
					for (Iterator it = webApp.getResourceRefs().iterator(); it.hasNext();) {
						ResourceRef ref = (ResourceRef) it.next();
						if (id.equals(ref.getId()))
							b.setBindingResourceRef(ref);
					}
					binding.getResRefBindings().add(b);
				}
			} catch (Exception e) {
				// an unreadable bindings file holds no bindings
			}
		}
		final WebApp app = webApp;
		webApp.addSaveParticipant(new Runnable() {
			public void run() {
				save(app, binding, bindingsFile(app));
			}
		});
		return binding;
	}

	private static IFile bindingsFile(WebApp webApp) {
		IFile file = webApp.getDescriptorFile();
		return file != null ? file.getParent().getFile(new org.eclipse.core.runtime.Path("ibm-web-bnd.xmi")) : null; //$NON-NLS-1$
	}

	private static void save(WebApp webApp, WebAppBinding binding, IFile file) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElementNS("webappbnd.xmi", "webappbnd:WebAppBinding"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("xmlns:xmi", "http://www.omg.org/XMI"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("xmi:version", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("virtualHostName", "default_host"); //$NON-NLS-1$ //$NON-NLS-2$
			doc.appendChild(root);
			Element app = doc.createElement("webapp"); //$NON-NLS-1$
			app.setAttribute("href", "WEB-INF/web.xml#WebApp_ID"); //$NON-NLS-1$ //$NON-NLS-2$
			root.appendChild(app);
			for (Object o : binding.getResRefBindings()) {
				ResourceRefBinding b = (ResourceRefBinding) o;
				Element e = doc.createElement("resRefBindings"); //$NON-NLS-1$
				e.setAttribute("jndiName", b.getJndiName()); //$NON-NLS-1$
				if (b.getBindingResourceRef() != null) {
					Element ref = doc.createElement("bindingResourceRef"); //$NON-NLS-1$
					ref.setAttribute("href", "WEB-INF/web.xml#" + b.getBindingResourceRef().getId()); //$NON-NLS-1$ //$NON-NLS-2$
					e.appendChild(ref);
				}
				root.appendChild(e);
			}
			WebArtifactEdit.writeXml(file, doc, new NullProgressMonitor());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write " + file, e); //$NON-NLS-1$
		}
	}
}
