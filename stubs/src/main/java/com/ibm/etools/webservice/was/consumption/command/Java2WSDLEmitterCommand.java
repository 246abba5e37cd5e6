// Stand-in for the IDE's WebSphere Java-to-WSDL emitter (host program, com.ibm.etools.webservice.was.consumption
// .command): writes the service WSDL for the selected bean methods, one operation per method. Parameters of Java
// simple types get their XML schema types, others xsd:anyType.
package com.ibm.etools.webservice.was.consumption.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;

public class Java2WSDLEmitterCommand extends AbstractEmitterCommand {

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (emitterData == null || emitterData.getWsdlFile() == null)
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.consumption", "No WSDL location.", //$NON-NLS-1$ //$NON-NLS-2$
					new IllegalStateException("No WSDL location")); //$NON-NLS-1$
		boolean rpc = "RPC".equalsIgnoreCase(emitterData.getStyle()); //$NON-NLS-1$
		String use = "ENCODED".equalsIgnoreCase(emitterData.getUse()) ? "encoded" : "literal"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String port = emitterData.getPortName();
		StringBuilder types = new StringBuilder(), messages = new StringBuilder(), ops = new StringBuilder(), bindings = new StringBuilder();
		for (String key : selectedMethods(emitterData)) {
			String[] sig = (String[]) emitterData.getMethodSignatures().get(key);
			String op = key.substring(0, key.indexOf('('));
			String ret = sig == null ? "void" : sig[0]; //$NON-NLS-1$
			types.append("   <element name=\"").append(op).append("\">\n    <complexType>\n     <sequence>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 1; sig != null && i + 1 < sig.length; i += 2)
				types.append("      <element name=\"").append(sig[i + 1]).append("\" type=\"").append(xsdType(sig[i])).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			types.append("     </sequence>\n    </complexType>\n   </element>\n"); //$NON-NLS-1$
			types.append("   <element name=\"").append(op).append("Response\">\n    <complexType>\n     <sequence>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (!"void".equals(ret)) //$NON-NLS-1$
				types.append("      <element name=\"").append(op).append("Return\" type=\"").append(xsdType(ret)).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			types.append("     </sequence>\n    </complexType>\n   </element>\n"); //$NON-NLS-1$
			messages.append(" <wsdl:message name=\"").append(op).append("Request\">\n  <wsdl:part name=\"parameters\" element=\"impl:").append(op) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\"/>\n </wsdl:message>\n"); //$NON-NLS-1$
			messages.append(" <wsdl:message name=\"").append(op).append("Response\">\n  <wsdl:part name=\"parameters\" element=\"impl:").append(op) //$NON-NLS-1$ //$NON-NLS-2$
					.append("Response\"/>\n </wsdl:message>\n"); //$NON-NLS-1$
			ops.append("  <wsdl:operation name=\"").append(op).append("\">\n   <wsdl:input name=\"").append(op).append("Request\" message=\"impl:") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(op).append("Request\"/>\n   <wsdl:output name=\"").append(op).append("Response\" message=\"impl:").append(op) //$NON-NLS-1$ //$NON-NLS-2$
					.append("Response\"/>\n  </wsdl:operation>\n"); //$NON-NLS-1$
			bindings.append("  <wsdl:operation name=\"").append(op).append("\">\n   <wsdlsoap:operation soapAction=\"").append(soapAction(op)) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\"/>\n   <wsdl:input name=\"").append(op).append("Request\">\n    <wsdlsoap:body use=\"").append(use) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\"/>\n   </wsdl:input>\n   <wsdl:output name=\"").append(op).append("Response\">\n    <wsdlsoap:body use=\"") //$NON-NLS-1$ //$NON-NLS-2$
					.append(use).append("\"/>\n   </wsdl:output>\n  </wsdl:operation>\n"); //$NON-NLS-1$
		}
		String ns = emitterData.getNamespace();
		String wsdl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<wsdl:definitions targetNamespace=\"" + ns + "\" xmlns:impl=\"" + ns //$NON-NLS-1$ //$NON-NLS-2$
				+ "\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:wsdlsoap=\"http://schemas.xmlsoap.org/wsdl/soap/\"" //$NON-NLS-1$
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n <wsdl:types>\n  <schema elementFormDefault=\"qualified\" targetNamespace=\"" + ns //$NON-NLS-1$
				+ "\" xmlns=\"http://www.w3.org/2001/XMLSchema\">\n" + types + "  </schema>\n </wsdl:types>\n" + messages //$NON-NLS-1$ //$NON-NLS-2$
				+ " <wsdl:portType name=\"" + port + "\">\n" + ops + " </wsdl:portType>\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " <wsdl:binding name=\"" + port + "SoapBinding\" type=\"impl:" + port + "\">\n  <wsdlsoap:binding style=\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ (rpc ? "rpc" : "document") + "\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n" + bindings + " </wsdl:binding>\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ " <wsdl:service name=\"" + emitterData.getServiceName() + "\">\n  <wsdl:port name=\"" + port + "\" binding=\"impl:" + port //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "SoapBinding\">\n   <wsdlsoap:address location=\"" + emitterData.getUrlLocation() + "\"/>\n  </wsdl:port>\n </wsdl:service>\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "</wsdl:definitions>\n"; //$NON-NLS-1$
		try {
			J2EEUtils.writeFile(emitterData.getWsdlFile(), wsdl, monitor);
		} catch (Exception e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.consumption", e.getMessage(), e); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/** The keys of the methods marked Boolean.TRUE, sorted. */
	static List<String> selectedMethods(JavaWSDLParameterBase param) {
		List<String> result = new ArrayList<String>();
		for (Object o : param.getMethods().entrySet()) {
			Map.Entry e = (Map.Entry) o;
			if (Boolean.TRUE.equals(e.getValue()))
				result.add((String) e.getKey());
		}
		Collections.sort(result);
		return result;
	}

	private String soapAction(String op) {
		return "OPERATION".equalsIgnoreCase(emitterData.getSoapAction()) ? op : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String xsdType(String javaType) {
		String t = javaType.substring(javaType.lastIndexOf('.') + 1);
		if (t.equals("String")) //$NON-NLS-1$
			return "xsd:string"; //$NON-NLS-1$
		if (t.equals("int") || t.equals("Integer")) //$NON-NLS-1$ //$NON-NLS-2$
			return "xsd:int"; //$NON-NLS-1$
		if (t.equals("long") || t.equals("Long") || t.equals("short") || t.equals("Short") || t.equals("double") || t.equals("Double") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				|| t.equals("float") || t.equals("Float") || t.equals("boolean") || t.equals("Boolean") || t.equals("byte") || t.equals("Byte")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			return "xsd:" + t.toLowerCase(); //$NON-NLS-1$
		if (t.equals("BigDecimal")) //$NON-NLS-1$
			return "xsd:decimal"; //$NON-NLS-1$
		if (t.equals("BigInteger")) //$NON-NLS-1$
			return "xsd:integer"; //$NON-NLS-1$
		if (t.equals("Calendar") || t.equals("Date")) //$NON-NLS-1$ //$NON-NLS-2$
			return "xsd:dateTime"; //$NON-NLS-1$
		if (t.equals("byte[]")) //$NON-NLS-1$
			return "xsd:base64Binary"; //$NON-NLS-1$
		return "xsd:anyType"; //$NON-NLS-1$
	}
}
