// Stand-in for the IDE's web service tools (host program, com.ibm.ast.ws.rd.utils): reads the ports of the
// service WSDL and maps each to the bean that implements it.
package com.ibm.ast.ws.rd.utils;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

public class BuildWSDLPort2ImplBeanMappingTask extends AbstractDataModelOperation {

	private JavaWSDLParameterBase javaWSDLParam;

	public BuildWSDLPort2ImplBeanMappingTask() {
		super(null);
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setEnvironment(IEnvironment environment) {
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		Hashtable ports = new Hashtable();
		try (InputStream in = javaWSDLParam.getWsdlFile().getContents(true)) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			NodeList list = f.newDocumentBuilder().parse(in).getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "port"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < list.getLength(); i++)
				ports.put(((Element) list.item(i)).getAttribute("name"), javaWSDLParam.getBeanName()); //$NON-NLS-1$
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.ast.ws.rd", String.valueOf(e.getMessage()), e); //$NON-NLS-1$
		}
		javaWSDLParam.setPortImplBeans(ports);
		return Status.OK_STATUS;
	}
}
