// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): enters the bean service in
// the web module's WEB-INF/webservices.xml (JSR-109 1.1): a webservice-description named after the service with
// its WSDL and mapping file, and a port component per port linked to the bean's router servlet. A description of
// the same name is replaced.
package com.ibm.ast.ws.rd.utils;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class UpdateWebServicesXmlCommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public UpdateWebServicesXmlCommand() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			IPath content = J2EEUtils.getContentFolder(serviceProject).getFullPath();
			IFile file = J2EEUtils.getContentFolder(serviceProject).getFile(new Path("WEB-INF/webservices.xml")); //$NON-NLS-1$
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			Document doc;
			if (file.exists()) {
				try (InputStream in = file.getContents(true)) {
					doc = f.newDocumentBuilder().parse(in);
				}
			} else {
				doc = f.newDocumentBuilder().newDocument();
				Element root = doc.createElement("webservices"); //$NON-NLS-1$
				root.setAttribute("xmlns", "http://java.sun.com/xml/ns/j2ee"); //$NON-NLS-1$ //$NON-NLS-2$
				root.setAttribute("version", "1.1"); //$NON-NLS-1$ //$NON-NLS-2$
				doc.appendChild(root);
			}
			Element root = doc.getDocumentElement();
			String name = javaWSDLParam.getServiceName();
			NodeList old = root.getElementsByTagName("webservice-description-name"); //$NON-NLS-1$
			for (int i = old.getLength() - 1; i >= 0; i--)
				if (name.equals(old.item(i).getTextContent().trim()))
					root.removeChild(old.item(i).getParentNode());
			Element desc = add(doc, root, "webservice-description", null); //$NON-NLS-1$
			add(doc, desc, "webservice-description-name", name); //$NON-NLS-1$
			add(doc, desc, "wsdl-file", javaWSDLParam.getWsdlFile().getFullPath().makeRelativeTo(content).toString()); //$NON-NLS-1$
			add(doc, desc, "jaxrpc-mapping-file", javaWSDLParam.getMappingFile().getFullPath().makeRelativeTo(content).toString()); //$NON-NLS-1$
			for (Object o : javaWSDLParam.getPortImplBeans().entrySet()) {
				Map.Entry port = (Map.Entry) o;
				Element pc = add(doc, desc, "port-component", null); //$NON-NLS-1$
				add(doc, pc, "port-component-name", (String) port.getKey()); //$NON-NLS-1$
				add(doc, pc, "wsdl-port", "pfx:" + port.getKey()).setAttribute("xmlns:pfx", javaWSDLParam.getNamespace()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				add(doc, pc, "service-endpoint-interface", javaWSDLParam.getSEIName()); //$NON-NLS-1$
				Element impl = add(doc, pc, "service-impl-bean", null); //$NON-NLS-1$
				add(doc, impl, "servlet-link", ((String) port.getValue()).replace('.', '_')); //$NON-NLS-1$
			}
			WebArtifactEdit.writeXml(file, doc, monitor);
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	static Element add(Document doc, Element parent, String name, String text) {
		Element e = doc.createElement(name);
		if (text != null)
			e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}
}
