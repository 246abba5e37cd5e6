// Stand-in for the IDE's WebSphere web service creation (host program, com.ibm.etools.webservice.was.creation.ui
// .command): routes the SOAP requests of each service port to its bean: a servlet per bean (named after the
// bean's qualified name with '_' for '.') mapped to /services/<port> in the web module's web.xml.
package com.ibm.etools.webservice.was.creation.ui.command;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class UpdateRouterCommand extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;
	private IProject serviceProject;

	public UpdateRouterCommand() {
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
		WebArtifactEdit edit = WebArtifactEdit.getWebArtifactEditForWrite(ComponentCore.createComponent(serviceProject));
		if (edit == null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", "Not a web module: " + serviceProject.getName(), //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalArgumentException(serviceProject.getName()));
		try {
			Document doc = edit.getWebApp().toDocument();
			Element root = doc.getDocumentElement();
			for (Object o : javaWSDLParam.getPortImplBeans().entrySet()) {
				Map.Entry port = (Map.Entry) o;
				String bean = (String) port.getValue();
				String servlet = bean.replace('.', '_');
				boolean defined = false;
				NodeList names = root.getElementsByTagName("servlet-name"); //$NON-NLS-1$
				for (int i = 0; i < names.getLength(); i++)
					defined |= names.item(i).getParentNode().getNodeName().equals("servlet") && servlet.equals(names.item(i).getTextContent().trim()); //$NON-NLS-1$
				if (defined)
					continue;
				Element s = add(doc, root, "servlet", null); //$NON-NLS-1$
				add(doc, s, "servlet-name", servlet); //$NON-NLS-1$
				add(doc, s, "servlet-class", bean); //$NON-NLS-1$
				add(doc, s, "load-on-startup", "1"); //$NON-NLS-1$ //$NON-NLS-2$
				Element m = add(doc, root, "servlet-mapping", null); //$NON-NLS-1$
				add(doc, m, "servlet-name", servlet); //$NON-NLS-1$
				add(doc, m, "url-pattern", "/services/" + port.getKey()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			edit.save(monitor);
		} catch (RuntimeException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ui", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		} finally {
			edit.dispose();
		}
		return Status.OK_STATUS;
	}

	private static Element add(Document doc, Element parent, String name, String text) {
		Element e = doc.createElement(name);
		if (text != null)
			e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}
}
