// Stand-in for the IDE's WebSphere WSDL-to-Java emitter (host program, com.ibm.etools.webservice.was.consumption
// .command): run over a bean service's WSDL it writes the JAX-RPC mapping file, which maps the namespace to the
// bean's package and each WSDL operation to the bean method of the same name.
package com.ibm.etools.webservice.was.consumption.command;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class WSDL2JavaEmitterCommand extends AbstractEmitterCommand {

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (emitterData == null || emitterData.getWsdlFile() == null || !emitterData.getWsdlFile().exists() || emitterData.getMappingFile() == null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.consumption", "No WSDL to read.", //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalStateException("No WSDL to read")); //$NON-NLS-1$
		String bean = emitterData.getBeanName();
		String pkg = bean.lastIndexOf('.') < 0 ? "" : bean.substring(0, bean.lastIndexOf('.')); //$NON-NLS-1$
		String ns = emitterData.getNamespace();
		String port = emitterData.getPortName();
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n") //$NON-NLS-1$
				.append("<java-wsdl-mapping xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.1\">\n") //$NON-NLS-1$
				.append(" <package-mapping>\n  <package-type>").append(pkg).append("</package-type>\n  <namespaceURI>").append(ns) //$NON-NLS-1$ //$NON-NLS-2$
				.append("</namespaceURI>\n </package-mapping>\n") //$NON-NLS-1$
				.append(" <service-endpoint-interface-mapping>\n  <service-endpoint-interface>").append(emitterData.getSEIName()) //$NON-NLS-1$
				.append("</service-endpoint-interface>\n  <wsdl-port-type xmlns:mppm=\"").append(ns).append("\">mppm:").append(port) //$NON-NLS-1$ //$NON-NLS-2$
				.append("</wsdl-port-type>\n  <wsdl-binding xmlns:mppm=\"").append(ns).append("\">mppm:").append(port) //$NON-NLS-1$ //$NON-NLS-2$
				.append("SoapBinding</wsdl-binding>\n"); //$NON-NLS-1$
		for (String key : Java2WSDLEmitterCommand.selectedMethods(emitterData)) {
			String op = key.substring(0, key.indexOf('('));
			sb.append("  <service-endpoint-method-mapping>\n   <java-method-name>").append(op).append("</java-method-name>\n   <wsdl-operation>") //$NON-NLS-1$ //$NON-NLS-2$
					.append(op).append("</wsdl-operation>\n   <wrapped-element/>\n  </service-endpoint-method-mapping>\n"); //$NON-NLS-1$
		}
		sb.append(" </service-endpoint-interface-mapping>\n</java-wsdl-mapping>\n"); //$NON-NLS-1$
		try {
			J2EEUtils.writeFile(emitterData.getMappingFile(), sb.toString(), monitor);
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.consumption", e.getMessage(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
