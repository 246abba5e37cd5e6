// Stand-in for the IDE's WebSphere web service emitter (host program, com.ibm.etools.webservice.was.emitterdata):
// the settings the Java-to-WSDL and WSDL-to-Java steps of a bottom-up (bean) web service share, filled in step by
// step by the commands of the chain.
package com.ibm.etools.webservice.was.emitterdata;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;

public class JavaWSDLParameterBase {

	private String beanName;
	private IType beanType;
	private String seiName;
	private String serviceName;
	private String portName;
	private String namespace;
	private String urlLocation;
	private IFile wsdlFile;
	private IFile mappingFile;
	private String style = "WRAPPED"; //$NON-NLS-1$
	private String use = "LITERAL"; //$NON-NLS-1$
	private String soapAction = "DEFAULT"; //$NON-NLS-1$
	private Hashtable methods = new Hashtable();
	private Hashtable methodSignatures = new Hashtable();
	private Hashtable portImplBeans = new Hashtable();

	/** The bean's methods, "name(Type,...)" to Boolean: whether the method becomes an operation. */
	public Hashtable getMethods() {
		return methods;
	}

	public void setMethods(Hashtable methods) {
		this.methods = methods;
	}

	/** The bean's methods, "name(Type,...)" to { return type, parameter type, parameter name, ... } as in the source. */
	public Hashtable getMethodSignatures() {
		return methodSignatures;
	}

	public void setMethodSignatures(Hashtable methodSignatures) {
		this.methodSignatures = methodSignatures;
	}

	/** The qualified name of the bean class that implements the service. */
	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public IType getBeanType() {
		return beanType;
	}

	public void setBeanType(IType beanType) {
		this.beanType = beanType;
	}

	/** The qualified name of the service endpoint interface. */
	public String getSEIName() {
		return seiName;
	}

	public void setSEIName(String seiName) {
		this.seiName = seiName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	/** The target namespace of the WSDL. */
	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/** The endpoint address of the service port. */
	public String getUrlLocation() {
		return urlLocation;
	}

	public void setUrlLocation(String urlLocation) {
		this.urlLocation = urlLocation;
	}

	/** The WSDL file written for the service (in the web module's WEB-INF/wsdl). */
	public IFile getWsdlFile() {
		return wsdlFile;
	}

	public void setWsdlFile(IFile wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	/** The JAX-RPC mapping file written for the service (in the web module's WEB-INF). */
	public IFile getMappingFile() {
		return mappingFile;
	}

	public void setMappingFile(IFile mappingFile) {
		this.mappingFile = mappingFile;
	}

	/** The WSDL style: "RPC", "DOCUMENT" or "WRAPPED". */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/** The SOAP body use: "LITERAL" or "ENCODED". */
	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	/** The SOAP action of the operations: "DEFAULT" or "NONE" (empty) or "OPERATION" (the operation's name). */
	public String getSoapAction() {
		return soapAction;
	}

	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	/** The ports of the service WSDL, port name to the qualified name of the bean that implements it. */
	public Hashtable getPortImplBeans() {
		return portImplBeans;
	}

	public void setPortImplBeans(Hashtable portImplBeans) {
		this.portImplBeans = portImplBeans;
	}
}
