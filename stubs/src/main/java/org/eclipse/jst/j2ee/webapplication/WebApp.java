// Stand-in for the WTP web application model (host program, org.eclipse.jst.j2ee.webapplication): the
// WEB-INF/web.xml of a web module, kept as its XML document. Its resource references are a live list that
// WebArtifactEdit.save writes back as <resource-ref> elements; its IBM bindings (ibm-web-bnd.xmi) ride along.
package org.eclipse.jst.j2ee.webapplication;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.j2ee.common.ResourceRef;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebApp {
	private final Document document;
	private final List resourceRefs = new ArrayList();
	private Object binding;
	private org.eclipse.core.resources.IFile descriptorFile;
	private final List<Runnable> saveParticipants = new ArrayList<Runnable>();

	public WebApp(Document document) {
		this.document = document;
		NodeList refs = document.getDocumentElement().getElementsByTagName("resource-ref"); //$NON-NLS-1$
		for (int i = 0; i < refs.getLength(); i++) {
			Element e = (Element) refs.item(i);
			ResourceRef ref = new ResourceRef();
			if (e.hasAttribute("id")) //$NON-NLS-1$
				ref.setId(e.getAttribute("id")); //$NON-NLS-1$
			ref.setName(text(e, "res-ref-name")); //$NON-NLS-1$
			ref.setType(text(e, "res-type")); //$NON-NLS-1$
			ref.setAuth(text(e, "res-auth")); //$NON-NLS-1$
			ref.setResSharingScope(text(e, "res-sharing-scope")); //$NON-NLS-1$
			resourceRefs.add(ref);
		}
	}

	/** The servlet specification version of the descriptor, e.g. "2.5". */
	public String getVersion() {
		return document.getDocumentElement().getAttribute("version"); //$NON-NLS-1$
	}

	/** The resource references (ResourceRef); changes are written by the artifact edit's save. */
	public List getResourceRefs() {
		return resourceRefs;
	}

	/** The descriptor with the resource references of the list in place of those it was read with. */
	public Document toDocument() {
		Element root = document.getDocumentElement();
		NodeList old = root.getElementsByTagName("resource-ref"); //$NON-NLS-1$
		for (int i = old.getLength() - 1; i >= 0; i--)
			root.removeChild(old.item(i));
		for (Object o : resourceRefs) {
			ResourceRef ref = (ResourceRef) o;
			Element e = document.createElement("resource-ref"); //$NON-NLS-1$
			e.setAttribute("id", ref.getId()); //$NON-NLS-1$
			add(e, "res-ref-name", ref.getName()); //$NON-NLS-1$
			add(e, "res-type", ref.getType()); //$NON-NLS-1$
			add(e, "res-auth", ref.getAuth()); //$NON-NLS-1$
			add(e, "res-sharing-scope", ref.getResSharingScope()); //$NON-NLS-1$
			root.appendChild(e);
		}
		return document;
	}

	/** The IBM bindings of the module, kept with the model (see WebAppBindingsHelper). */
	public Object getBinding() {
		return binding;
	}

	public void setBinding(Object binding) {
		this.binding = binding;
	}

	/** The workspace file the descriptor is kept in (WEB-INF/web.xml). */
	public org.eclipse.core.resources.IFile getDescriptorFile() {
		return descriptorFile;
	}

	public void setDescriptorFile(org.eclipse.core.resources.IFile file) {
		descriptorFile = file;
	}

	/** Models kept with the descriptor (its bindings), written when the descriptor is saved. */
	public void addSaveParticipant(Runnable participant) {
		saveParticipants.add(participant);
	}

	public List<Runnable> getSaveParticipants() {
		return saveParticipants;
	}

	private void add(Element parent, String name, String value) {
		if (value == null)
			return;
		Element e = document.createElement(name);
		e.setTextContent(value);
		parent.appendChild(e);
	}

	private static String text(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(((Element) n).getTagName()))
				return n.getTextContent().trim();
		return null;
	}
}
