/*
 * Reads a WSDL document and turns its services, ports, bindings and port types into a
 * MigrationServiceObject model. The model describes a J2C interface, its implementation bean, the
 * connection settings, one method per binding operation and, optionally, command beans.
 * initRequiredProperties must run first. It parses the WSDL and fills bindingDef, simpleDef,
 * className, portName, adapterType and connectionProps, and it creates the artifact objects that
 * the transform methods later read and extend. The transformWSDL overloads resolve a target
 * project and a resource adapter (given, set with setResourceAdapter, or found in the adapter
 * registry by adapterType) and funnel into one of two parallel routines. Those routines build the
 * service description, the JNDI name and the method objects, and report most failures by returning
 * an IStatus.
 */
package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.codegen.writer.J2CCodegenConstants;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationConnectionObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationIOObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJNDIObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationMethodObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationPropertyGroupObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationResourceAdapterObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationServiceObject;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.lang.common.writer.NamingUtils;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

//This class implements most of the logic needed to parse
//a WSDL definition and to produce JavaInterface
//And the actual implementation
//This class does not deal with wizards. 
//Clients of this class very likely would have to copy and reuse
//portions of this code.
public class WSDLtoJ2CBeanTransformer {

	//contains the binding information
	protected Definition bindingDef = null;
	
	//contains some finding for the simplified facade
	//interface
	protected Definition simpleDef = null;
	
	//the command beans that might need to be generated
	protected Vector commandBeanInfos = new Vector();
	
	//most of the important information gathered from WSDL 
	//will be stored herein
	protected Hashtable connectionProps = new Hashtable();
	
	//two possible adapters : CICS or IMS (encoded as 'cics' and 'ims')
	protected String adapterType = null;
	
	//DataBinding-capable adapters, like CICS, have a default project name
	//for storage of XML Schema
	protected String defaultProjectName;
	
	//default project type: Java, Dynamic Web, EJB
	protected String defaultProjectType = null;
	
	//see J2CUIInfo - this class stores the 'hidden' parameters from the wizard
	protected J2CUIInfo j2cInfo = new J2CUIInfo();
	
	//an object used to do DataBindings and XSD generation 
	protected J2CMigrationDataBindingGenerator dataBindingWriter = null;
	
	
	//name of the port inside the binding we are working on
	private String portName = "";
	
	//true if the initialize method finished successfully
	private boolean initialized = false;
	
	//true if the following WSDL transource is supposed to generate command bean information
	private boolean commandBeansInformationRequired = false;
	
	//true if we ignore any interfaces and ONLY produce data bindings
	private boolean generateDataBindingsOnly =false;
	
	/**
	 * Appended to the interface class name in initRequiredProperties to form the implementation
	 * bean name; refreshImplBeanName later swaps only a trailing "Proxy" for "Impl".
	 */
	private String suffix = "Proxy";
	
	
	/**
	 * Local name of the first port type in simpleDef with any dotted prefix removed; it is the
	 * interface name and the stem of the implementation bean name.
	 */
	private String className;

	/**
	 * Built by initRequiredProperties and extended by the transform methods; it is recreated on
	 * every initRequiredProperties call, so earlier results are dropped.
	 */
	protected MigrationServiceObject mso;

	//the resource adapter
	//if you provide this and call 'transformWSDL' without an IProject,
	//The resource adapter will not be searched for. 
	protected IResourceAdapterDescriptor resourceAdapter_;
	
	//wsdl URI
	protected String wsdlURI;
	
	/**
	 * Nothing is parsed here; isInitialized stays false until initRequiredProperties reaches one
	 * of its success returns.
	 */
	public WSDLtoJ2CBeanTransformer(){
	
		initialized = false; 
	}
	
	/**
	 * Parses the WSDL at sURI and gathers what the transform methods rely on: the binding and
	 * interface definitions, class and package names, service and port names, the adapter type and
	 * the port's connection attributes. Each failure returns an ERROR status that is also stored
	 * on mso, and initialized then stays false.
	 */
	public IStatus initRequiredProperties(String sURI){
		this.wsdlURI = sURI;
		
		
		// Returned only from the two success exits; every error path builds and returns its own
		// status instead.
		IStatus statusResult = new Status(
				IStatus.OK, "com.ibm.j2c.migration.wsadie",
				IStatus.OK,
				J2CMigrationMessages.MIGRATION_WIZARDS_INITIALIZATION_STATUS_SUCCESS, null);
		
		// The artifacts object is attached before any parsing, so error statuses and the later
		// bean objects all land on the same fresh model.
		mso = new MigrationServiceObject();
		MigrationGeneratedArtifactsObject artifacts =  new MigrationGeneratedArtifactsObject();
		mso.setGeneratedArtifacts(artifacts);
		
		
		Definition myDefinition = null; 

		
		try {
			// A read failure becomes an ERROR status carrying the exception; a null exception
			// message is replaced by an empty string so the status always has text.
			myDefinition = J2CMigrationUtils.getInstance().readWSDL(wsdlURI);
		} catch (Exception e) {
			String messa = "";
			if (e.getMessage()!=null){
				messa = e.getMessage();
			}
			IStatus stat = new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie",
					IStatus.ERROR,
					messa,
					e);
			mso.setStatus(stat,false);
			return stat;
		}

		if (myDefinition == null){
			IStatus stat = new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie",
										IStatus.ERROR,
										NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL, wsdlURI),
										null);
			mso.setStatus(stat,false);
			return stat;
		}
		
		// bindings and portTypes read here are replaced below by values from bindingDef and
		// simpleDef; only services is used as read from myDefinition.
		Map services = myDefinition.getServices();
		Map bindings = myDefinition.getBindings();
		Map portTypes = myDefinition.getPortTypes();
		
		
		
		J2CMigrationUtils migUt = new J2CMigrationUtils();
		// Every later binding lookup, including the operation loops in both transform routines,
		// reads from bindingDef rather than from myDefinition.
		bindingDef = migUt.getBindingDefinition(myDefinition);
		
		if (bindingDef == null){
			IStatus stat = new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie",
										IStatus.ERROR,
										NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL, wsdlURI),
										new Exception(NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL,
																  wsdlURI)));  //$NON-NLS-1$
			
			mso.setStatus(stat,false);
			return stat;
		}
		
		//get the bindings, use them rather than previously obtained ones. 
		bindings = bindingDef.getBindings() ;
		
		// With no bindings the generator is not created, so dataBindingWriter and
		// defaultProjectName keep their previous values (null on a fresh object), and
		// transformWSDL() then returns the target-project error.
		if (!bindings.isEmpty()){
			//no need to set up data binding information unless we have some bindings
			dataBindingWriter = new J2CMigrationDataBindingGenerator(       
	        		   new ArrayList<>(bindingDef.getBindings().values()),     
	        		   new Environment(new NullProgressMonitor(), Logger.getLogger("com.ibm.j2c.migration.wsadie")) 
	        		   );  

			// This name is the default target project used by transformWSDL() and
			// transformWSDL(IResourceAdapterDescriptor).
			defaultProjectName = dataBindingWriter.getDefaultProjectName();
		}

		
		// The interface definition holds the port types; without it there is no class name to
		// generate, so initialization stops here.
		simpleDef = migUt.getSimpleInterfaceDefinition(myDefinition, bindingDef);

		if (simpleDef == null){
			IStatus stat = new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					//'make sure you select a proper WSDL file - the one with port types and bindings'
					 NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND, wsdlURI),
					 null);
			mso.setStatus(stat,false);
			return stat;
		}
		
		portTypes = simpleDef.getPortTypes();
		
		//This piece of code gets the class name and the package name 
		//for the service INTERFACE
		String packageName = "";
		String implName = "";
		// Only the first port type returned by the map is used, so with several port types the
		// choice follows the map's iteration order. A dotted local name keeps its last segment,
		// e.g. "a.b.OrderIntf" becomes "OrderIntf".
		if (!portTypes.isEmpty()){
			PortType portTypeImpl = (PortType) portTypes.values().toArray()[0];
			QName qN = portTypeImpl.getQName();
			
			String localName0 = getLocalName(qN);
			if (localName0.indexOf(".")!= -1){
				localName0 = localName0.substring(localName0.lastIndexOf(".")+1);
			}
			className = localName0;
			
			
			String tnsNameSpace = simpleDef.getTargetNamespace();	
			
			// The package is derived from the interface definition's target namespace, not from
			// the port type name.
			packageName = NamingUtils.getPackageNameFromNamespaceURI(tnsNameSpace);
		}
		
		//generate an implementation name for the interface:
		//the class name followed by the suffix ("Proxy" by default)
		implName = className + suffix;
		System.out.println("implName:"+implName);
		
		// Each service overwrites mso's name and each port overwrites portName, so with several
		// services or ports the last one visited wins; these two values feed the made-up JNDI name
		// in the transform methods.
		Object[] arr = services.keySet().toArray();
		
		for (int i = 0; i<arr.length; i++){
			QName key = ResourceUtils.getQNameFromObject(arr[i]);
			Service serviceImpl = (Service)services.get(key);
			String localName = getLocalName(serviceImpl.getQName());
			if (localName.indexOf(".")!= -1){
				localName = localName.substring(localName.lastIndexOf(".")+1);
			}
			
			mso.setName(localName);
			
			Map ports = serviceImpl.getPorts();
			Object[] arr2 = ports.keySet().toArray();
			
			for (int j=0; j<arr2.length; j++){
				// Port maps are keyed by port name strings, unlike the QName-keyed service and
				// binding maps.
				String key2 = (String)arr2[j];
				Port portImpl = (Port)ports.get(key2);
				String localName2 = portImpl.getName();
				if (localName2.indexOf(".")!= -1){
					localName2 = localName2.substring(localName2.lastIndexOf(".")+1);
				}
				
				portName = localName2;
				
				//get the connection information that's needed.  
				List exEls = portImpl.getExtensibilityElements();
				// A port extensibility element sets adapterType only when its namespace marks one
				// of the two supported adapters; attributes are copied once adapterType is set.
				for (int ii=0; ii<exEls.size(); ii++){
					ExtensibilityElement el = (ExtensibilityElement) exEls.get(ii);
					String nS = el.getElement().getNamespaceURI();
					if (nS.equals("http://schemas.xmlsoap.org/wsdl/cicseci/")){
						adapterType="cics";
					} else if (nS.equals("http://schemas.xmlsoap.org/wsdl/ims/")){
						adapterType="ims";
					}
					if (adapterType!=null){
						NamedNodeMap attrs = el.getElement().getAttributes();
						for (int k = 0; k<attrs.getLength(); k++){
							Node attr = attrs.item(k);
							// Stored as attribute name to value, and a name repeated across
							// elements keeps the last value. These entries later fill the managed
							// connection factory properties and may supply JNDILookupName.
							connectionProps.put(attr.getNodeName(), attr.getNodeValue());
						}
					}
				}
			}
		}		
		
		// In data-binding-only mode no interface or bean objects are created, so
		// getGeneratedJ2CBeans stays unset; both transform routines return early in this mode and
		// never read them.
		if (generateDataBindingsOnly){
			initialized = true;
			return statusResult;
		}
		
		// The interface and implementation bean get only names and packages here; the transform
		// methods later add project names, connection data and methods to these same objects.
		MigrationGeneratedJ2CBeansObject j2cBeans = new MigrationGeneratedJ2CBeansObject();
		artifacts.setGeneratedJ2CBeans(j2cBeans);
		
		MigrationJavaBeanObject bean = new MigrationJavaBeanObject();
		MigrationJavaInterfaceObject inter = new MigrationJavaInterfaceObject();
		
		j2cBeans.setInterface(inter);
		j2cBeans.setJavaBean(bean);
		
		//set name
		inter.setName(className);
		inter.setPackage(packageName);
		bean.setName(implName);
		bean.setPackage(packageName);
		initialized = true;
		return statusResult;
	}
	


	
	/**
	 * This is the method of focus of the class, 
	 * It should be called after initialization. 
	 * 
	 * This method stores the required information
	 * from the WSDL bindings into the mso object.
	 * 
	 * It finds the Properties of the given resource adapter
	 * and matches properties with the migrated 
	 * method parameters.
	 * 
	 * This method does not deal with UI elements/wizards
	 */
	public IStatus transformWSDL(
			IProject project, 
			IResourceAdapterDescriptor ra 
			){

		// Unlike transformWSDL(IProject), this path never consults resourceAdapter_ or adapterType
		// because the caller supplies the adapter. It reads mso, bindingDef, connectionProps and
		// the J2C bean objects, so initRequiredProperties must have succeeded first.
		if (project == null){
			return new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					J2CMigrationMessages.ERROR_WSDL_PARSING_TARGET_PROJECT_NULL, 
					null);
		}
		
		// Command bean infos are rebuilt on every run, so a repeated transform does not accumulate
		// entries from a previous one.
		this.commandBeanInfos = new Vector();
		
		IStatus statusResult = new Status(
				IStatus.OK, "com.ibm.j2c.migration.wsadie",
				IStatus.OK,
				J2CMigrationMessages.MIGRATION_WSDL_TRANSFORMATION_SUCCESS, null);
		
		// Data-binding-only mode just records the chosen project as the default project and skips
		// all interface work.
		if (this.generateDataBindingsOnly){
			this.defaultProjectName = project.getName();
			return statusResult;
		}
		
		// Must run before the bean name is copied into the write properties and j2cInfo below.
		// Example: with command beans required, "OrderIntfProxy" becomes "OrderIntfImpl"; a second
		// call leaves it unchanged because the name no longer ends in "Proxy".
		this.refreshImplBeanName();
		
		String projectName = project.getName();

		// Project names are kept without a leading slash, e.g. "/MyProj" becomes "MyProj".
		if (projectName.startsWith("/")){
			projectName = projectName.substring(1);
		}
		
		// A fixed placeholder name is used for the service description; the real interface and
		// bean names reach the writer through the write properties set further down.
		QName interfaceName = QNameHelper.createQName(
				"TemporaryFolder", "TemporaryInterface");
		
		MigrationResourceAdapterObject ra_ = new MigrationResourceAdapterObject();
		// The status is recorded on ra_, which is not yet attached to mso at this point, so only
		// the returned status carries the error.
		if (ra == null){
			
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					 J2CMigrationMessages.ERROR_WSDL_PARSING_RA_NOT_FOUND_IN_WORKSPACE,
					 null);
			
			ra_.setStatus(stat,false);
			return stat;
		}
		
		ra_.setResourceAdapter(ra);
		MigrationConnectionObject connection_ = new MigrationConnectionObject();
		
		try {

			String intrName = QNameHelper.getQualifiedClassName(interfaceName);
			// The service description built for this adapter anchors the later MCF, connection
			// spec, interaction spec and function descriptions.
			J2CServiceDescription javaInterface = J2CEMDHelper
					.createOutboundServiceDescription(
							intrName, ra, null,
							null);

			j2cInfo.Environment_ = new Environment(new NullProgressMonitor(),
					Logger.getLogger("com.ibm.j2c.migration.wsadie"));
			j2cInfo.JavaInterface_ = javaInterface;

			ImportResult result = new ImportResult();
			result.setImportData(j2cInfo.JavaInterface_);

			// The writer info supplies the write property group that later receives the project,
			// package, interface and binding names.
			j2cInfo.writerInfo_ = new ResourceWriterInfo(J2CUIHelper.instance()
					.getResourceWriter(
					J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME),
					j2cInfo.Environment_, result, null);

			// look for server runtimes
			String[] conSpecNames = ra
						.getConnectionSpecNames();
			
			
			// A null list ends the transform with the no-server-runtimes error; an empty list is
			// accepted and leaves the connection spec name unset.
			if (conSpecNames == null){
				IStatus stat = new Status(IStatus.ERROR
						, "com.ibm.j2c.migration.wsadie", 
						IStatus.ERROR,
						 J2CMigrationMessages.ERROR_NO_SERVER_RUNTIMES,
						 null);
				
				ra_.setStatus(stat,false);
				return stat;
			}
			
			if (conSpecNames.length > 0){
				J2CEMDHelper.setConnectionSpecName(javaInterface, conSpecNames[0]);
			}	
		} catch (Exception ee){
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(ee);
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					mes,
					ee);
			ee.printStackTrace();
			mso.setStatus(stat,false);
			return stat;
		}
		
		IPropertyGroup properties = null;
		
		try {
			// A failure to read the managed connection factory properties is stored on mso and
			// ends the transform.
			properties = J2CEMDHelper
					.getMCFProperties(j2cInfo.JavaInterface_,true);
		} catch (Exception e) {
			e.printStackTrace();
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					mes,
					e);
			mso.setStatus(stat,false);
			return stat;
		}

		// Copies the port attributes gathered during initialization into the matching managed
		// connection factory properties of the adapter.
		J2CMigrationUtils.getInstance()
				.populateProps(
						Arrays.asList(properties.getProperties()).iterator(),
						this.connectionProps, null);
		
		//if jndi exists, use that value, otherwise, compose one
		String sJndiName = null;
		
		
    	// An explicit JNDILookupName port attribute wins. Otherwise the name is the bean package
    	// with dots turned into slashes, then the service and port names: package "a.b", service
    	// "OrderService" and port "OrderPort" give "a/b/OrderService/OrderPort", and a null
    	// package gives "/OrderService/OrderPort".
    	if (connectionProps.keySet().contains("JNDILookupName")){
    		sJndiName = (String)connectionProps.get("JNDILookupName");
    	} else {
    		String pack = mso.getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean().getPackage();
    		if (pack == null){
    		  pack = "";
    		}
    		pack = pack.replace('.','/');
    		sJndiName = pack+"/"+mso.getName()+"/"+portName; // make up JNDI name
    	}
		
		MigrationJNDIObject jndiObject_ = new MigrationJNDIObject();
		
		try {
			// A rejected JNDI name is recorded on the JNDI object, which is not yet attached to
			// the connection, and is returned as an ERROR status.
			j2cInfo.JavaInterface_.setJNDILookupName(sJndiName);
		} catch (Exception e1) {
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					e1.getMessage(),
					e1);
			jndiObject_.setStatus(stat,false);
			return stat;
			
		}
		jndiObject_.setName(sJndiName);
		
		connection_.setJNDI(jndiObject_);
		
		MigrationPropertyGroupObject mpgo1 = new MigrationPropertyGroupObject();
		// The adapter's first managed connection factory name labels this group. Type 0 marks the
		// MCF group, and the per-method interaction spec and connection spec groups below use
		// types 1 and 2.
		mpgo1.setName(ra.getManagedConnectionFactoryNames()[0]);
		mpgo1.setPropertyGroup(properties);
		mpgo1.setType(0);
		mpgo1.setResourceAdapter(ra);
		
		connection_.setMCF(mpgo1);
		// The connection must be on mso before the operation loop, because each operation reads
		// the adapter back through mso.getConnection().
		mso.setConnection(connection_);
		
		connection_.setResourceAdapter(ra_);
		
		MigrationGeneratedJ2CBeansObject j2cBeans = 
			mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
		
		MigrationJavaBeanObject bean = j2cBeans.getJavaBean();
		
		//set this in bindings -- if anywhere
		IPropertyGroup writeProperties = j2cInfo.writerInfo_.getWriteProperties();	
		// Write properties are filled only for an existing project; for a project not yet created,
		// the names are still recorded on the model objects below.
		if (project.exists()){
			Hashtable<String, String> writeProps = new Hashtable<String, String>();
			writeProps.put("project",
					projectName);
			writeProps.put("packageName",
					bean.getPackage());
			writeProps.put("interfaceName",
					j2cBeans.getInterface().getName());
			writeProps.put("bindingName",
					bean.getName());
			
			J2CMigrationUtils.getInstance()
			.populateProps(Arrays.asList(
								writeProperties.getProperties()).iterator(),
									writeProps, null);
		}
		
		//set this in MS.
		j2cBeans.getInterface().setProjectName(projectName);
		bean.setProjectName(projectName);
		this.j2cInfo.InterfaceImplName_ = bean.getName();
		this.j2cInfo.ProjectName_ = projectName;
		
		//set this in the artifacts
		Map binds = bindingDef.getBindings();

		Object[] arr2 = binds.keySet().toArray();
		
		//generate command beans, if necessary
		MigrationGeneratedBeansObject generateCommandBeans = null;
		bean.addMethods(null); // init methods;
		// Every operation of every binding in bindingDef becomes one method on the implementation
		// bean, with its own function description, parameter list, spec property groups and
		// optional command bean.
		for (int j = 0; j<arr2.length; j++){
			
			QName key2 = ResourceUtils.getQNameFromObject(arr2[j]);
			Binding bind = (Binding)binds.get(key2);
			List operList = bind.getBindingOperations();
			Iterator i = operList.listIterator();
			while (i.hasNext()) {
				ArrayList<Object> params = new ArrayList<Object>(10); //initial capacity 10
				Hashtable<String, Object> paramsLookUp = new Hashtable<String, Object>();
				
				
				// Created on the first operation. If no binding has operations it stays null, and
				// that null is what gets stored when command beans are required.
				if (generateCommandBeans==null){
					generateCommandBeans = new MigrationGeneratedBeansObject();
					generateCommandBeans.setType(3);
				}
				BindingOperation op = (BindingOperation) i.next();
				MigrationMethodObject mmo = new MigrationMethodObject();
				mmo.setName(op.getName());
				OutboundFunctionDescription omd = null;
				// The adapter's first interaction spec name, or null when it has none, is used for
				// the function description.
				String[] raSpecStrings = ra.getInteractionSpecNames();
				String raSpecString = null;
				if (raSpecStrings != null && raSpecStrings.length >0){
					raSpecString = raSpecStrings[0];
				}
				
				// A failure is printed and omd stays null for the rest of this operation.
				try {
					omd = J2CEMDHelper.createOutboundFunctionDescription(mmo.getName(),
						j2cInfo.JavaInterface_, raSpecString);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Named after the operation; no children are added to it, and it is stored on the
				// method object near the end of the loop.
				MultiStatus status = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, op.getName(),
						null);

				BindingInput bi = (BindingInput) op.getBindingInput();
				
				MultiStatus interactionPropStatus = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, "",
						null);
				
				MultiStatus connectionPropStatus = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, "",
						null);
				// This is the adapter ra, read back through the connection attached to mso above.
				IResourceAdapterDescriptor irad = 
					mso.getConnection().getResourceAdapter()
					.getResourceAdapter();
				
				IPropertyGroup definedInterSpecs = null;
				IPropertyGroup definedConnSpecs = null;
				
				// Either group stays null if its lookup throws; the populate steps below skip a
				// null group.
				try {
					definedInterSpecs = J2CEMDHelper
							.getInteractionSpecProperties(irad, omd);
					definedConnSpecs = J2CEMDHelper
					.getConnectionSpecProperties(
							j2cInfo.JavaInterface_);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Hashtable<String, String> setSpecs = new Hashtable<String, String>();

				// Attributes of the binding operation's "operation" element are collected into
				// setSpecs as name to value; these are the spec values the WSDL sets directly for
				// this method.
				Iterator exElIter = op.getExtensibilityElements().iterator();

				while (exElIter.hasNext()) {

					ExtensibilityElement exElOp = (ExtensibilityElement) exElIter
							.next();

					if (exElOp.getElement().getLocalName().equals("operation")) {
						NamedNodeMap setIterSpecs = exElOp.getElement()
								.getAttributes();

						for (int k = 0; k < setIterSpecs.getLength(); k++) {
							Node attr = setIterSpecs.item(k);

							setSpecs.put(attr.getNodeName(), attr.getNodeValue());

						}
					}
				}
				// Operations without input skip parameter building, so only their output parts can
				// add parameters.
				if (bi!=null){
					Message msg = (Message) bi.getEInput().getMessage();
					List lst = msg.getEParts();
					
					MigrationIOObject mIOobject = new MigrationIOObject();
					
					Vector<MigrationDataTypeObject> inputTypes = new Vector<MigrationDataTypeObject>();
					
					// Each input part becomes a parameter in part order. Simple-typed parts become
					// J2C parameters (style 0) that can later be bound to spec properties, and
					// other parts become data descriptions (style 1). Both are registered in
					// paramsLookUp by part name so the input extensibility elements can find them.
					for (int l = 0; l < lst.size(); l++) {
						Part thispart = (Part) lst.get(l);
						
						String partTypeName = getLocalName(thispart.getTypeName());
						String tns = getNamespaceName(thispart.getTypeName());
						String inputPart = tns+":"+partTypeName;

						MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setPartName(thispart.getName());
						if (thispart.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
							// Example: a part named "amount" of simple type "string" is shown as
							// "string (amount)".
							StringBuffer displayNameBuffer = new StringBuffer(partTypeName);
							displayNameBuffer.append(" ("); //$NON-NLS-1$
							displayNameBuffer.append(thispart.getName());
							displayNameBuffer.append(')');
							mdto.setDisplayName(displayNameBuffer.toString());
							J2CParameterDescription j2caParam = 
								ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();;
							j2caParam.setStyle(0);
							j2caParam.setParameterName(thispart.getName());
							// Property name and type start null; cleanUpProperties later drops
							// this parameter unless an input element binds it to a spec property.
							j2caParam.setPropertyType(null);
							j2caParam.setPropertyName(null);
							params.add(j2caParam);
							paramsLookUp.put(j2caParam.getParameterName(),j2caParam);
						} else {
							DataDescription j2caParam = 
								ServiceDescriptionFactory.getFactory().createDataDescription();
							j2caParam.setStyle(1);
							j2caParam.setName(QNameHelper.createQName("", thispart.getName()));
							
							params.add(j2caParam);

							try {
								String partName = thispart.getName();
								paramsLookUp.put(partName, j2caParam);
							} catch (Exception e) {
								e.printStackTrace();
							}	
						}
						mdto.setFullTypeName(inputPart);
						inputTypes.add(mdto);
					}
					
					// Each input extensibility element ties a message part to a spec property
					// through its "part" and "propertyName" attributes. The element's local name
					// says whether that is an interaction spec or a connection spec property.
					List inputEls = bi.getExtensibilityElements();
					Iterator inputElIter = inputEls.iterator();
					while (inputElIter.hasNext()){
						ExtensibilityElement exEl = (ExtensibilityElement)inputElIter.next();
						
						String nodeName = exEl.getElement().getLocalName();

						String sPart = exEl.getElement().getAttribute("part");

						String sPropertyName = exEl.getElement().getAttribute(
								"propertyName");

						String sTemp1 = sPropertyName;
						// The lower-case-initial form lets a WSDL property such as "TranName"
						// match an operation attribute written as "tranName".
						String sTemp2 = sPropertyName.substring(0, 1)
								.toLowerCase()
								+ sPropertyName.substring(1);

						// When the operation element already sets the same property, that
						// attribute is removed from setSpecs so the part-bound value takes over. A
						// warning naming both spellings goes to the status of the matching spec
						// kind, and the exact spelling is checked first.
						if (setSpecs.get(sTemp1) != null
								|| setSpecs.get(sTemp2) != null) {
							// duplicate

							String sTemp3 = null;
							if (setSpecs.get(sTemp1) != null) {
								sTemp3 = sTemp1;
							} else {
								sTemp3 = sTemp2;
							}

							setSpecs.remove(sTemp3);

							Object[] args = { sPropertyName, sTemp3 };
							IStatus localStatus = new Status(
									IStatus.WARNING,
									"com.ibm.j2c.migration.wsadie",
									IStatus.WARNING,
									NLS
											.bind(
													J2CMigrationMessages.ERROR_WSDL_PARSING_METHOD_VALUE_COLLISION,
													args), null);
							if (nodeName.equals("interactionSpecProperty")) {
								interactionPropStatus.add(localStatus);
							} else if (nodeName.equals("connectionSpecProperty")) {
								connectionPropStatus.add(localStatus);
							}
						}

						// out of the collision check. 
						
						
						try {
								// Only simple-typed parts can be bound, so data descriptions found
								// under sPart are left alone. Example: part "amount" bound to an
								// interaction spec property gets the parameter name "argAmount",
								// parameter type 1 and the property's Java type.
								Object paramValue = paramsLookUp.get(sPart);
								
								
								if (paramValue != null
										&& paramValue instanceof J2CParameterDescription) {
									J2CParameterDescription mParam = (J2CParameterDescription) paramValue;
									
									
									J2CParameterDescription j2caI = mParam;
									
									String sArgName = "arg"+sPart.substring(0, 1).toUpperCase()+
									sPart.substring(1);

									if (nodeName.equals("interactionSpecProperty")) {

										Class typeClass = J2CMigrationUtils
												.getInstance().getSimplePropertyType(
														sPropertyName,
														J2CEMDHelper
																.getInteractionSpecProperties(
																		irad, omd));
										
										// When the property type cannot be resolved from the
										// adapter's group, the parameter keeps a null property
										// name and cleanUpProperties drops it.
										if (typeClass != null) {
											j2caI.setParameterName(sArgName);
											j2caI
													.setParameterType(1);
											j2caI.setPropertyName(
													sPropertyName);
											j2caI.setPropertyType(typeClass);
										}
										
									} else if (nodeName
											.equals("connectionSpecProperty")) {
										Class typeClass = J2CMigrationUtils
												.getInstance().getSimplePropertyType(
														sPropertyName,
														J2CEMDHelper
																.getConnectionSpecProperties(j2cInfo.JavaInterface_));
										
										if (typeClass != null) {
											j2caI.setParameterName(sArgName);
											// Connection spec bindings use parameter type 0, and
											// interaction spec bindings use type 1.
											j2caI
													.setParameterType(0);
											j2caI.setPropertyName(
													sPropertyName);
											j2caI.setPropertyType(typeClass);
										}
									}
								}
							} catch (Exception e) {
								String mes = J2CMigrationUtils
								.getInstance().getMessageFromException(e);
								e.printStackTrace();
								IStatus stat = new Status(IStatus.ERROR
										, "com.ibm.j2c.migration.wsadie", 
										IStatus.ERROR,
										mes,
										e);
								// This error return ends the transform before the method is added
								// to the bean, and no model status is set for it.
								return stat;
						}

					}
					
					
					// IO type 0 marks input and 1 marks output.
					mIOobject.setDataTypes(inputTypes.toArray(new MigrationDataTypeObject[0]));
					mIOobject.setType(0);
					mmo.setInput(mIOobject);
				}
				
				MigrationPropertyGroupObject mpgo2 = new MigrationPropertyGroupObject();
				MigrationPropertyGroupObject mpgo3 = new MigrationPropertyGroupObject();
				// Operation attributes not overridden by a part binding are applied to both spec
				// groups, and each group's status collects the issues reported for it.
				if (!setSpecs.isEmpty()) {

					if (definedInterSpecs != null) {
						J2CMigrationUtils.getInstance()
								.populateProps(
										Arrays.asList(
												definedInterSpecs
														.getProperties())
												.iterator(), setSpecs,
										interactionPropStatus);
					}

					if (definedConnSpecs != null) {

						J2CMigrationUtils.getInstance()
								.populateProps(
										Arrays.asList(
												definedConnSpecs
														.getProperties())
												.iterator(), setSpecs,
										connectionPropStatus);
					}

				}
				
				// Both spec group objects are named after the adapter's first interaction and
				// connection spec names and wrap the groups looked up above, which may be null.
				mpgo2.setName(irad.getInteractionSpecNames()[0]);
				mpgo2.setPropertyGroup(definedInterSpecs);
				mpgo2.setType(1);
				mpgo2.setResourceAdapter(irad);
				
				mpgo3.setName(irad.getConnectionSpecNames()[0]);
				mpgo3.setPropertyGroup(definedConnSpecs);
				mpgo3.setType(2);
				mpgo3.setResourceAdapter(irad);
				
				mmo.setConnectionSpec(mpgo3);
				mmo.setInteractionSpec(mpgo2);

				// Output parts are read from the message's part map, so their order follows the
				// map's key order rather than part order. Every output part is listed as a data
				// type, but only non-simple parts add a parameter: a data description with style
				// 2.
				BindingOutput bo = (BindingOutput) op.getBindingOutput();
				if (bo!=null){
					Message msgout = (Message) bo.getEOutput().getMessage();
					
					Map mpout = msgout.getParts();
					Object[] arrmpout = mpout.keySet().toArray();
					MigrationIOObject output = new MigrationIOObject();
					
					Vector<MigrationDataTypeObject> outputTypes = new Vector<MigrationDataTypeObject>();
					
					for (int l = 0; l < arrmpout.length; l++) {
						Part thispart = (Part) mpout.get(arrmpout[l]);
						String partTypeName = getLocalName(thispart.getTypeName());
						String tns = getNamespaceName(thispart.getTypeName());
						String outputPart = tns+":"+partTypeName;

						MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setFullTypeName(outputPart);
						mdto.setPartName(thispart.getName());
						outputTypes.add(mdto);

						if (!(thispart.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
							DataDescription j2caParam = ServiceDescriptionFactory
									.getFactory().createDataDescription();
							j2caParam.setStyle(2);
							j2caParam.setName(QNameHelper.createQName("", thispart
									.getName()));
							
							params.add(j2caParam);
						}
					}
					
					
					output.setType(1);
					output.setDataTypes(outputTypes.toArray(new MigrationDataTypeObject[0]));
					
					mmo.setOutput(output);
				}
				
				// Spec statuses are attached only when they have children, so a method without
				// collisions or populate issues carries none.
				if (interactionPropStatus.getChildren().length>0){
					mmo.getInteractionSpec().setStatus(interactionPropStatus, false);
				}
				
				if (connectionPropStatus.getChildren().length>0){
					mmo.getConnectionSpec().setStatus(connectionPropStatus, false);
				}

				
				mmo.setStatus(status,false);

				bean.addMethod(mmo);
				
				// A command bean name is the method name with its first letter capitalized, e.g.
				// "getOrder" gives "GetOrder", placed in the bean package.
				if (this.commandBeansInformationRequired){
					CommandBeanInfo cmbInfo = new CommandBeanInfo();
					cmbInfo.setMethodName(mmo.getName());
					String cN = mmo.getName().substring(0,1).toUpperCase()
								 +mmo.getName().substring(1);
					String packName = bean.getPackage();
					
					MigrationGeneratedJavaBeanObject genObj = new MigrationGeneratedJavaBeanObject();
					
					String iName = null;
					// If the command bean's qualified name would equal the interface's, e.g. both
					// "a.b.Order", COMMAND_BEAN_POSTFIX is appended to the bean name and a warning
					// is attached to the generated bean object.
					if (bean!=null && j2cBeans!=null){
						if (bean.getPackage()!=null){
							iName = bean.getPackage()+"."+
							  j2cBeans.getInterface().getName();
						} else {
							iName = j2cBeans.getInterface().getName();
						}
					}
					
					
					if (iName!=null){
						
						String fName = null;
						if (packName!=null){
							fName = packName+"."+cN;
						} else {
							fName = cN;
						}
						
						if (iName.equals(fName)){
							String tempS = cN;
							cN = cN+J2CMigrationUtils.COMMAND_BEAN_POSTFIX;
							Object[] args = new Object[2];
							args[0] = tempS;
							args[1] = cN;
							genObj.setStatus(new Status(IStatus.WARNING
									, "com.ibm.j2c.migration.wsadie", 
										IStatus.WARNING,
										NLS.bind(J2CMigrationMessages.WARNING_DUPLICATE_INTERFACE_AND_COMMAND_BEAN_NAME
												,args) 
										,null),false);
						}
					}
					
					if (packName == null){
						cmbInfo.setClassName(cN);
					} else {
						cmbInfo.setClassName(packName+"."+cN);
					}
					
					// The info list and the generated bean object share the same name;
					// refreshCommandBeanModel can later rebuild the beans from edited infos.
					this.commandBeanInfos.add(cmbInfo);
					genObj.setName(cN);
					genObj.setType(3);
					genObj.setPackage(packName);
					genObj.setProjectName(
							mso.getGeneratedArtifacts()
							.getGeneratedJ2CBeans()
							.getJavaBean()
							.getProjectName());
					// The project name read here was set on the bean earlier in this method.
					generateCommandBeans.addBean(genObj);
				} 
				
				
				try {
					// Drops simple parameters never bound to a spec property and keeps data
					// descriptions, then copies the rest in order into the function description.
					params = cleanUpProperties(params);
					
					ParameterDescription[] ppd =
						new ParameterDescription[params.size()];
					
					for (int h = 0; h<ppd.length; h++){
						ppd[h] = (ParameterDescription) params.get(h);
					}
						
						omd.setParameterDescriptions(ppd);
						
						
						// Applies the interaction spec group, unwrapped to its underlying group,
						// to the function description. A failure in this block returns an ERROR
						// status built from the exception message, or from an empty string when it
						// has none.
						J2CEMDHelper.applyInteractionSpecPropertiesToModel(
								ra, 
								omd, 
							((PropertyGroupWrapper)definedInterSpecs).getWrappedPropertyGroup());
					
				} catch (Exception e) {
					String mes  = "";
					if (e.getMessage()!=null){
						mes = e.getMessage();
					}
					e.printStackTrace();
					IStatus stat = new Status(IStatus.ERROR
							, "com.ibm.j2c.migration.wsadie", 
							IStatus.ERROR,
							mes,
							e);
					return stat;
					}
			}				
		}	
		
		// The command bean set is stored only when requested; otherwise the generated artifacts
		// keep whatever command bean value they had.
		if (commandBeansInformationRequired){
			mso.getGeneratedArtifacts().setGeneratedCommandDBean(generateCommandBeans);
		}

    	return statusResult;
	}
	
	/**
	 * Transforms the WSDL into the default project using the given
	 * resource adapter; without one, the resource adapter is searched for.
	 */
	public IStatus transformWSDL(IResourceAdapterDescriptor ra){
		// A null adapter hands over to transformWSDL(), which uses resourceAdapter_ or the
		// registry lookup by adapterType.
		if (ra==null){
			return this.transformWSDL();
		}
		//assume the resource adapter required stuff has been figured out. 
		if (this.defaultProjectName==null)
		
			return new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					J2CMigrationMessages.ERROR_WSDL_PARSING_TARGET_PROJECT_NULL,
					null);
		
		// The default project is used as a handle even if it does not exist yet; the transform
		// then skips the write properties for it.
		IProject proj =  ResourcesPlugin.getWorkspace().getRoot().getProject(defaultProjectName);
		
		// When no project type was set, the kind of project decides the label: Java, Dynamic Web
		// or EJB, with any other kind treated as Java. The tests run in that order, so the first
		// matching kind wins.
		if (defaultProjectType==null){
			if (ResourceUtils.isTrueJavaProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
			} else if (ResourceUtils.isDynamicWebProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_WEB_PROJ");
			} else if (ResourceUtils.isEJBProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_EJB_PROJ");
			} else {
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
			}
		}
		
		return this.transformWSDL(proj, ra);
	}
	

	
	/**
	 * Call this to kick off the transformation.
	 * Uses the resource adapter set with setResourceAdapter, or
	 * else searches the registry for one matching the adapter type.
	 * See transformWSDL(IProject project, IResourceAdapterDescriptor ra).
	 * 
	 * @param project
	 */
	public IStatus transformWSDL(IProject project){
		// Follows the same steps as transformWSDL(IProject, IResourceAdapterDescriptor), except
		// that the adapter comes from resourceAdapter_ or from a registry search keyed by
		// adapterType.
		if (project==null)
			return new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					J2CMigrationMessages.ERROR_WSDL_PARSING_TARGET_PROJECT_NULL,
					null);
		
		this.commandBeanInfos = new Vector();
		
		IStatus statusResult = new Status(
				IStatus.OK, "com.ibm.j2c.migration.wsadie",
				IStatus.OK,
				J2CMigrationMessages.MIGRATION_WSDL_TRANSFORMATION_SUCCESS, null);
		
		if (this.generateDataBindingsOnly){
			this.defaultProjectName = project.getName();
			return statusResult;
		}
		
		this.refreshImplBeanName();
		
		String projectName = project.getName();

		if (projectName.startsWith("/")){
			projectName = projectName.substring(1);
		}
		
		QName interfaceName = QNameHelper.createQName(
				"TemporaryFolder", "TemporaryInterface");
		
		// The registry is fetched up front but used only by the "cics" search below.
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory()
		.getAPIResourceAdapterRegistry();
		MigrationResourceAdapterObject ra_ = new MigrationResourceAdapterObject();
		
		// An adapter set through setResourceAdapter skips the search entirely, and adapterType is
		// then not needed.
		IResourceAdapterDescriptor ra = resourceAdapter_;
		if (ra==null){
			// Without a detected or set adapter type there is nothing to search for, so the
			// transform stops.
			if (adapterType==null){
				
				IStatus stat = new Status(IStatus.ERROR
						, "com.ibm.j2c.migration.wsadie", 
						IStatus.ERROR,
						 J2CMigrationMessages.ERROR_WSDL_PARSING_RA_TYPE_IS_NULL,
						 null);
				
				ra_.setStatus(stat,false);
				return stat;
			}

			try {
				// For "cics", the first non-import adapter is chosen whose connector has display
				// name "ECIResourceAdapter", a vendor name containing the checked text in any
				// case, and spec version "1.5". Connectors lacking a display name or vendor are
				// skipped.
				if (adapterType.equals("cics")){
					
					IResourceAdapterDescriptor[]  adapters = 
						raRegistry.getAllNonImportAdapters();
					
					for (int h = 0; h<adapters.length; h++){
						IResourceAdapterDescriptor adp = adapters[h];
						
						if (adp.getConnector()!=null){
							String displayName = adp.getConnector().getDisplayName();
							String vendor = adp.getConnector().getVendorName();
							if (displayName!=null && vendor!=null){
								if (displayName.equals("ECIResourceAdapter")
										&& vendor.toLowerCase().indexOf("ibm")!=-1){
									String vers = adp.getConnector().getSpecVersion();
									if (vers.equals("1.5")){
										ra = adp;
										break;
									}
								}
							}
						}
					}
				} else if (adapterType.equals("ims")){
					// For "ims" the lookup goes to getRarFromRegistry with fixed type, vendor and
					// version strings. Any other adapterType leaves ra null, and the not-found
					// error follows.
					ra = J2CMigrationUtils.getInstance()
					.getRarFromRegistry("ims","ibm","1.0");
				}
			} catch (Exception e){
				String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
				IStatus stat = new Status(IStatus.ERROR
						, "com.ibm.j2c.migration.wsadie", 
						IStatus.ERROR,
						mes,
						e);
				ra_.setStatus(stat,false);
				return stat;
			}
		}
		
		// Reached when the search finds nothing or finds no adapter for the type.
		if (ra==null){
			
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					 J2CMigrationMessages.ERROR_WSDL_PARSING_RA_NOT_FOUND_IN_WORKSPACE,
					 null);
			
			ra_.setStatus(stat,false);
			return stat;
		}
		
		ra_.setResourceAdapter(ra);
		
		MigrationConnectionObject connection_ = new MigrationConnectionObject();
		
		// Builds the same placeholder-named service description and writer info as the other
		// routine, now for the adapter chosen above.
		try {
			J2CServiceDescription javaInterface = J2CEMDHelper
					.createOutboundServiceDescription(
							QNameHelper.getQualifiedClassName(interfaceName), ra, null,
							null);

			j2cInfo.Environment_ = new Environment(new NullProgressMonitor(),
					Logger.getLogger("com.ibm.j2c.migration.wsadie"));
			j2cInfo.JavaInterface_ = javaInterface;

			ImportResult result = new ImportResult();
			result.setImportData(j2cInfo.JavaInterface_);

			j2cInfo.writerInfo_ = new ResourceWriterInfo(J2CUIHelper.instance()
					.getResourceWriter(
					J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME),
					j2cInfo.Environment_, result, null);

			// look for server runtimes
				String[] conSpecNames = ra
						.getConnectionSpecNames();
				
				
				// A null list of connection spec names stops the transform; an empty one continues
				// without setting a name.
				if (conSpecNames == null){
					IStatus stat = new Status(IStatus.ERROR
							, "com.ibm.j2c.migration.wsadie", 
							IStatus.ERROR,
							 J2CMigrationMessages.ERROR_NO_SERVER_RUNTIMES,
							 null);
					
					ra_.setStatus(stat,false);
					return stat;
				}
				
				if (conSpecNames.length > 0){
					J2CEMDHelper.setConnectionSpecName(javaInterface, conSpecNames[0]);
				}
						

			
		} catch (Exception ee){
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(ee);
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					mes,
					ee);
			ee.printStackTrace();
			mso.setStatus(stat,false);
			return stat;
		}
		
		IPropertyGroup properties = null;
		
		
		
		try {
			properties = J2CEMDHelper
					.getMCFProperties(j2cInfo.JavaInterface_,true);
		} catch (Exception e) {
			e.printStackTrace();
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					mes,
					e);
			mso.setStatus(stat,false);
			return stat;
		}


		// Fills the managed connection factory properties from the port attributes, as in the
		// other transform routine.
		J2CMigrationUtils.getInstance()
				.populateProps(
						Arrays.asList(properties.getProperties()).iterator(),
						this.connectionProps, null);
		
		//if jndi exists, use that value, otherwise, compose one
		String sJndiName = null;
		
		
    	// With no JNDILookupName attribute, package "x.y", service "Svc" and port "P1" produce
    	// "x/y/Svc/P1".
    	if (connectionProps.keySet().contains("JNDILookupName")){
    		sJndiName = (String)connectionProps.get("JNDILookupName");
    	} else {
    		String pack = mso.getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean().getPackage();
    		if (pack == null){
    		  pack = "";
    		}
    		pack = pack.replace('.','/');
    		sJndiName = pack+"/"+mso.getName()+"/"+portName; // make up JNDI name
    	}
		
		MigrationJNDIObject jndiObject_ = new MigrationJNDIObject();
		
		
		try {
			j2cInfo.JavaInterface_.setJNDILookupName(sJndiName);
		} catch (Exception e) {
			IStatus stat = new Status(IStatus.ERROR
					, "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					e.getMessage(),
					e);
			jndiObject_.setStatus(stat,false);
			return stat;
		}
		jndiObject_.setName(sJndiName);
		
		connection_.setJNDI(jndiObject_);
		
		MigrationPropertyGroupObject mpgo1 = new MigrationPropertyGroupObject();
		mpgo1.setName(ra.getManagedConnectionFactoryNames()[0]);
		mpgo1.setPropertyGroup(properties);
		mpgo1.setType(0);
		mpgo1.setResourceAdapter(ra);
		
		connection_.setMCF(mpgo1);
		// Attached before the operation loop, which reads the adapter back through mso.
		mso.setConnection(connection_);
		
		connection_.setResourceAdapter(ra_);
		
		MigrationGeneratedJ2CBeansObject j2cBeans = 
			mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
		
		MigrationJavaBeanObject bean = j2cBeans.getJavaBean();
		
		//set this in bindings -- if anywhere
		IPropertyGroup writeProperties = j2cInfo.writerInfo_.getWriteProperties();	
		if (project.exists()){
			Hashtable<String, String> writeProps = new Hashtable<String, String>();
			writeProps.put("project",
					projectName);
			writeProps.put("packageName",
					bean.getPackage());
			writeProps.put("interfaceName",
					j2cBeans.getInterface().getName());
			writeProps.put("bindingName",
					bean.getName());
			
			J2CMigrationUtils.getInstance()
			.populateProps(Arrays.asList(
								writeProperties.getProperties()).iterator(),
									writeProps, null);
		}
		
		//set this in MS.
		j2cBeans.getInterface().setProjectName(projectName);
		bean.setProjectName(projectName);
		this.j2cInfo.InterfaceImplName_ = bean.getName();
		this.j2cInfo.ProjectName_ = projectName;
		
		//set this in the artifacts
		Map binds = bindingDef.getBindings();

		Object[] arr2 = binds.keySet().toArray();
		//generate command beans, if necessary
		MigrationGeneratedBeansObject generateCommandBeans = null;
		bean.addMethods(null); // init methods;
		// From here to the end of the loop each binding operation is processed as in
		// transformWSDL(IProject, IResourceAdapterDescriptor), so a change to one loop usually has
		// to be made to both.
		for (int j = 0; j<arr2.length; j++){
			QName key2 = ResourceUtils.getQNameFromObject(arr2[j]);
			Binding bind = (Binding)binds.get(key2);
			List operList = bind.getBindingOperations();
			Iterator i = operList.listIterator();
			while ( i.hasNext() ){
				// A fresh parameter list and part lookup for each operation keep parameters from
				// carrying over between methods.
				ArrayList<Object> params = new ArrayList<Object>(10); //initial capacity 10
				Hashtable<String, Object> paramsLookUp = new Hashtable<String, Object>();
				
				
				if (generateCommandBeans==null){
					generateCommandBeans = new MigrationGeneratedBeansObject();
					generateCommandBeans.setType(3);
				}
				BindingOperation op = (BindingOperation)i.next();
				MigrationMethodObject mmo = new MigrationMethodObject();
				mmo.setName(op.getName());
				OutboundFunctionDescription omd = null;
				// Here ra is the adapter from resourceAdapter_ or from the registry search.
				String[] raSpecStrings = ra.getInteractionSpecNames();
				String raSpecString = null;
				if (raSpecStrings != null && raSpecStrings.length >0){
					raSpecString = raSpecStrings[0];
				}
				
				try {
					omd = J2CEMDHelper.createOutboundFunctionDescription(mmo.getName(),
						j2cInfo.JavaInterface_, raSpecString);
				} catch (Exception e) {
					e.printStackTrace();
				}
				MultiStatus status = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, op.getName(),
						null);

				BindingInput bi = (BindingInput) op.getBindingInput();
				
				MultiStatus interactionPropStatus = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, "",
						null);
				
				MultiStatus connectionPropStatus = new MultiStatus("com.ibm.j2c.migration.wsadie",
						0, "",
						null);
				IResourceAdapterDescriptor irad = 
					mso.getConnection().getResourceAdapter()
					.getResourceAdapter();
				
				IPropertyGroup definedInterSpecs = null;
				IPropertyGroup definedConnSpecs = null;
				
				try {
					definedInterSpecs = J2CEMDHelper
							.getInteractionSpecProperties(irad, omd);
					definedConnSpecs = J2CEMDHelper
					.getConnectionSpecProperties(
							j2cInfo.JavaInterface_);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Hashtable<String, String> setSpecs = new Hashtable<String, String>();

				Iterator exElIter = op.getExtensibilityElements().iterator();

				while (exElIter.hasNext()) {

					ExtensibilityElement exElOp = (ExtensibilityElement) exElIter
							.next();

					if (exElOp.getElement().getLocalName().equals("operation")) {
						NamedNodeMap setIterSpecs = exElOp.getElement()
								.getAttributes();

						for (int k = 0; k < setIterSpecs.getLength(); k++) {
							Node attr = setIterSpecs.item(k);

							setSpecs.put(attr.getNodeName(), attr.getNodeValue());

						}
					}
				}
				// Input parts become parameters in part order; simple ones become J2C parameters
				// keyed by part name so spec properties can be bound to them.
				if (bi!=null){
					Message msg = (Message) bi.getEInput().getMessage();
					List lst = msg.getEParts();
					
					MigrationIOObject mIOobject = new MigrationIOObject();
					
					Vector<MigrationDataTypeObject> inputTypes = new Vector<MigrationDataTypeObject>();
					
					for (int l = 0; l < lst.size(); l++) {
						Part thispart = (Part) lst.get(l);
						
						String partTypeName = getLocalName(thispart.getTypeName());
						String tns = getNamespaceName(thispart.getTypeName());
						String inputPart = tns+":"+partTypeName;

						MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setPartName(thispart.getName());
						if (thispart.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
							StringBuffer displayNameBuffer = new StringBuffer(partTypeName);
							displayNameBuffer.append(" ("); //$NON-NLS-1$
							displayNameBuffer.append(thispart.getName());
							displayNameBuffer.append(')');
							mdto.setDisplayName(displayNameBuffer.toString());
							J2CParameterDescription j2caParam = 
								ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();;
							j2caParam.setStyle(0);
							j2caParam.setParameterName(thispart.getName());
							j2caParam.setPropertyType(null);
							j2caParam.setPropertyName(null);
							params.add(j2caParam);
							paramsLookUp.put(j2caParam.getParameterName(),j2caParam);
						} else {
							DataDescription j2caParam = 
								ServiceDescriptionFactory.getFactory().createDataDescription();
							j2caParam.setStyle(1);
							j2caParam.setName(QNameHelper.createQName("", thispart.getName()));
							
							params.add(j2caParam);

							try {
								String partName = thispart.getName();
								paramsLookUp.put(partName, j2caParam);
							} catch (Exception e) {
								e.printStackTrace();
							}	
						}
						mdto.setFullTypeName(inputPart);
						inputTypes.add(mdto);
					}
					
					List inputEls = bi.getExtensibilityElements();
					Iterator inputElIter = inputEls.iterator();
					while (inputElIter.hasNext()){
						ExtensibilityElement exEl = (ExtensibilityElement)inputElIter.next();
						
						String nodeName = exEl.getElement().getLocalName();

						String sPart = exEl.getElement().getAttribute("part");

						String sPropertyName = exEl.getElement().getAttribute(
								"propertyName");

						String sTemp1 = sPropertyName;
						String sTemp2 = sPropertyName.substring(0, 1)
								.toLowerCase()
								+ sPropertyName.substring(1);

						// Collision example: operation attribute "tranName" and an input element
						// with propertyName "TranName" remove the attribute from setSpecs and add
						// a warning naming both spellings.
						if (setSpecs.get(sTemp1) != null
								|| setSpecs.get(sTemp2) != null) {
							// duplicate

							String sTemp3 = null;
							if (setSpecs.get(sTemp1) != null) {
								sTemp3 = sTemp1;
							} else {
								sTemp3 = sTemp2;
							}

							setSpecs.remove(sTemp3);

							Object[] args = { sPropertyName, sTemp3 };
							IStatus localStatus = new Status(
									IStatus.WARNING,
									"com.ibm.j2c.migration.wsadie",
									IStatus.WARNING,
									NLS
											.bind(
													J2CMigrationMessages.ERROR_WSDL_PARSING_METHOD_VALUE_COLLISION,
													args), null);
							if (nodeName.equals("interactionSpecProperty")) {
								interactionPropStatus.add(localStatus);
							} else if (nodeName.equals("connectionSpecProperty")) {
								connectionPropStatus.add(localStatus);
							}
						}

						// out of the collision check. 
						
						
						try {
								Object paramValue = paramsLookUp.get(sPart);
								
								
								if (paramValue != null
										&& paramValue instanceof J2CParameterDescription) {
									J2CParameterDescription mParam = (J2CParameterDescription) paramValue;
									
									
									J2CParameterDescription j2caI = mParam;
									
									// Part "orderId" becomes parameter "argOrderId" once its
									// property type resolves.
									String sArgName = "arg"+sPart.substring(0, 1).toUpperCase()+
									sPart.substring(1);

									if (nodeName.equals("interactionSpecProperty")) {

										Class typeClass = J2CMigrationUtils
												.getInstance().getSimplePropertyType(
														sPropertyName,
														J2CEMDHelper
																.getInteractionSpecProperties(
																		irad, omd));
										
										if (typeClass != null) {
											j2caI.setParameterName(sArgName);
											j2caI
													.setParameterType(1);
											j2caI.setPropertyName(
													sPropertyName);
											j2caI.setPropertyType(typeClass);
										}
										
									} else if (nodeName
											.equals("connectionSpecProperty")) {
										Class typeClass = J2CMigrationUtils
												.getInstance().getSimplePropertyType(
														sPropertyName,
														J2CEMDHelper
																.getConnectionSpecProperties(j2cInfo.JavaInterface_));
										
										if (typeClass != null) {
											j2caI.setParameterName(sArgName);
											j2caI
													.setParameterType(0);
											j2caI.setPropertyName(
													sPropertyName);
											j2caI.setPropertyType(typeClass);
										}
									}
								}
							} catch (Exception e) {
								String mes = J2CMigrationUtils
								.getInstance().getMessageFromException(e);
								e.printStackTrace();
								IStatus stat = new Status(IStatus.ERROR
										, "com.ibm.j2c.migration.wsadie", 
										IStatus.ERROR,
										mes,
										e);
								return stat;
						}

					}
					mIOobject.setDataTypes(inputTypes.toArray(new MigrationDataTypeObject[0]));
					mIOobject.setType(0);
					mmo.setInput(mIOobject);
				}
				
				MigrationPropertyGroupObject mpgo2 = new MigrationPropertyGroupObject();
				MigrationPropertyGroupObject mpgo3 = new MigrationPropertyGroupObject();
				if (!setSpecs.isEmpty()) {

					if (definedInterSpecs != null) {
						J2CMigrationUtils.getInstance()
								.populateProps(
										Arrays.asList(
												definedInterSpecs
														.getProperties())
												.iterator(), setSpecs,
										interactionPropStatus);
					}

					if (definedConnSpecs != null) {

						J2CMigrationUtils.getInstance()
								.populateProps(
										Arrays.asList(
												definedConnSpecs
														.getProperties())
												.iterator(), setSpecs,
										connectionPropStatus);
					}

				}
				
				// Index 0 is read from both name arrays, so the adapter is expected to declare at
				// least one interaction and one connection spec name.
				mpgo2.setName(irad.getInteractionSpecNames()[0]);
				mpgo2.setPropertyGroup(definedInterSpecs);
				mpgo2.setType(1);
				mpgo2.setResourceAdapter(irad);
				
				mpgo3.setName(irad.getConnectionSpecNames()[0]);
				mpgo3.setPropertyGroup(definedConnSpecs);
				mpgo3.setType(2);
				mpgo3.setResourceAdapter(irad);
				
				mmo.setConnectionSpec(mpgo3);
				mmo.setInteractionSpec(mpgo2);

				BindingOutput bo = (BindingOutput) op.getBindingOutput();
				if (bo!=null){
					Message msgout = (Message) bo.getEOutput().getMessage();
					
					Map mpout = msgout.getParts();
					Object[] arrmpout = mpout.keySet().toArray();
					MigrationIOObject output = new MigrationIOObject();
					
					Vector<MigrationDataTypeObject> outputTypes = new Vector<MigrationDataTypeObject>();
					
					for (int l = 0; l < arrmpout.length; l++) {
						Part thispart = (Part) mpout.get(arrmpout[l]);
						String partTypeName = getLocalName(thispart.getTypeName());
						String tns = getNamespaceName(thispart.getTypeName());
						String outputPart = tns+":"+partTypeName;

						MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setFullTypeName(outputPart);
						mdto.setPartName(thispart.getName());
						outputTypes.add(mdto);

						if (!(thispart.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
							DataDescription j2caParam = ServiceDescriptionFactory
									.getFactory().createDataDescription();
							j2caParam.setStyle(2);
							j2caParam.setName(QNameHelper.createQName("", thispart
									.getName()));
							
							params.add(j2caParam);
						}
					}
					
					
					output.setType(1);
					output.setDataTypes(outputTypes.toArray(new MigrationDataTypeObject[0]));
					
					mmo.setOutput(output);
				}
				
				// A spec group gets a status only when collisions or populate issues were recorded
				// for it.
				if (interactionPropStatus.getChildren().length>0){
					mmo.getInteractionSpec().setStatus(interactionPropStatus, false);
				}
				
				if (connectionPropStatus.getChildren().length>0){
					mmo.getConnectionSpec().setStatus(connectionPropStatus, false);
				}

				
				mmo.setStatus(status,false);

				bean.addMethod(mmo);
				
				if (this.commandBeansInformationRequired){
					CommandBeanInfo cmbInfo = new CommandBeanInfo();
					cmbInfo.setMethodName(mmo.getName());
					String cN = mmo.getName().substring(0,1).toUpperCase()
								 +mmo.getName().substring(1);
					String packName = bean.getPackage();
					
					MigrationGeneratedJavaBeanObject genObj = new MigrationGeneratedJavaBeanObject();
					
					String iName = null;
					if (bean!=null && j2cBeans!=null){
						if (bean.getPackage()!=null){
							iName = bean.getPackage()+"."+
							  j2cBeans.getInterface().getName();
						} else {
							iName = j2cBeans.getInterface().getName();
						}
					}
					
					
					if (iName!=null){
						
						String fName = null;
						if (packName!=null){
							fName = packName+"."+cN;
						} else {
							fName = cN;
						}
						
						// With a null package, method "order" and interface "Order", both names
						// are "Order", so the command bean becomes "Order" plus
						// COMMAND_BEAN_POSTFIX.
						if (iName.equals(fName)){
							String tempS = cN;
							cN = cN+J2CMigrationUtils.COMMAND_BEAN_POSTFIX;
							Object[] args = new Object[2];
							args[0] = tempS;
							args[1] = cN;
							genObj.setStatus(new Status(IStatus.WARNING
									, "com.ibm.j2c.migration.wsadie", 
									IStatus.WARNING,
									NLS.bind(J2CMigrationMessages.WARNING_DUPLICATE_INTERFACE_AND_COMMAND_BEAN_NAME
											,args), 
									null), 
									false);
						}
					}
					
					if (packName == null){
						cmbInfo.setClassName(cN);
					} else {
						cmbInfo.setClassName(packName+"."+cN);
					}
					
					this.commandBeanInfos.add(cmbInfo);
					genObj.setName(cN);
					genObj.setType(3);
					genObj.setPackage(packName);
					genObj.setProjectName(
							mso.getGeneratedArtifacts()
							.getGeneratedJ2CBeans()
							.getJavaBean()
							.getProjectName());
					generateCommandBeans.addBean(genObj);
				} 
				
				
				// Unbound simple parameters are removed before the list is handed to the function
				// description.
				try {
					params = cleanUpProperties(params);
					
					ParameterDescription[] ppd =
						new ParameterDescription[params.size()];
					
					for (int h = 0; h<ppd.length; h++){
						ppd[h] = (ParameterDescription) params.get(h);
					}
						
						omd.setParameterDescriptions(ppd);
						
						
						J2CEMDHelper.applyInteractionSpecPropertiesToModel(
								ra, 
								omd, 
							((PropertyGroupWrapper)definedInterSpecs).getWrappedPropertyGroup());
					
				} catch (Exception e) {
					String mes  = "";
					if (e.getMessage()!=null){
						mes = e.getMessage();
					}
					e.printStackTrace();
					IStatus stat = new Status(IStatus.ERROR
							, "com.ibm.j2c.migration.wsadie", 
							IStatus.ERROR,
							mes,
							e);
					return stat;
					}
			}				
		}	
		
		// Stored only when requested; it is null when no binding had operations.
		if (commandBeansInformationRequired){
			mso.getGeneratedArtifacts().setGeneratedCommandDBean(generateCommandBeans);
		}
    	return statusResult;
	}
	
	
	
	
	/**
	 * Transforms the WSDL into the default project; a project whose
	 * name differs only in case is used if the exact one does not exist.
	 */
	public IStatus transformWSDL(){
		//assume the resource adapter required stuff has been figured out. 
		if (this.defaultProjectName==null)
		
			return new Status(IStatus.ERROR , "com.ibm.j2c.migration.wsadie", 
					IStatus.ERROR,
					J2CMigrationMessages.ERROR_WSDL_PARSING_TARGET_PROJECT_NULL,
					null);
		
		// getProject yields a handle, so the check mainly catches a project that does not exist.
		// Every workspace project whose name matches ignoring case is tried and the last match
		// wins, e.g. default "MyProj" picks an existing "myproj".
		IProject proj =  ResourcesPlugin.getWorkspace().getRoot().getProject(defaultProjectName);
		
		if (proj == null || !proj.exists()){
			IProject[] projectall = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			if (projectall!=null && projectall.length>0){
				for (int k = 0; k<projectall.length; k++){
					String thisName = projectall[k].getName();
					if (thisName.toLowerCase().equals(defaultProjectName.toLowerCase())){
						J2CMigrationUtils.getInstance().progress("project in different case exists in workspace");
						proj = projectall[k];
					}
				}
			}
		}
		
		// Labels are computed as in transformWSDL(IResourceAdapterDescriptor), against the project
		// left after the case-insensitive search.
		if (defaultProjectType==null){
			if (ResourceUtils.isTrueJavaProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
			} else if (ResourceUtils.isDynamicWebProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_WEB_PROJ");
			} else if (ResourceUtils.isEJBProject(proj)){
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_EJB_PROJ");
			} else {
				defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
			}
		}
		
		return this.transformWSDL(proj);
	}
	

	
	/**
	 * Holds "cics" or "ims" after initRequiredProperties finds a matching port element, or else
	 * whatever was set or held before.
	 */
	public String getAdapterType() {
		return adapterType;
	}



	/**
	 * Detection in initRequiredProperties overwrites this value when a matching port element
	 * exists, so an override meant for the registry search belongs after that call and before
	 * transformWSDL(IProject).
	 */
	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}
	
	/**
	 * Sets the resource adapter used by transformWSDL(project)
	 * instead of searching the registry for one.
	 * @param ra
	 */
	public void setResourceAdapter(IResourceAdapterDescriptor ra){
		this.resourceAdapter_ = ra;
	}

	
	/**
	 * Holds the environment, service description, writer info, implementation name and project
	 * name set by the last transform.
	 */
	public J2CUIInfo getJ2cInfo() {
		return j2cInfo;
	}

	
	
	/**
	 * Null until initRequiredProperties finds at least one binding.
	 */
	public J2CMigrationDataBindingGenerator getDataBindingWriter() {
		return dataBindingWriter;
	}
	
	

	/**
	 * Filled from the data binding generator during initialization, or set to the target project
	 * name by a transform in data-binding-only mode.
	 */
	public String getDefaultProjectName() {
		return defaultProjectName;
	}



	public void setDefaultProjectName(String defaultProjectName) {
		this.defaultProjectName = defaultProjectName;
	}

	public String getDefaultProjectType() {
		return defaultProjectType;
	}



	/**
	 * A non-null type stops the default-project transforms from computing one.
	 */
	public void setDefaultProjectType(String defaultProjectType) {
		this.defaultProjectType = defaultProjectType;
	}

	/**
	 * True only after initRequiredProperties reaches a success return; the transform methods do
	 * not check it.
	 */
	public boolean isInitialized() {
		return initialized;
	}

	public MigrationServiceObject getServiceObject() {
		return mso;
	}

	/**
	 * Rebuilt by each transform when command beans are required; callers may change class names
	 * here and then call refreshCommandBeanModel.
	 */
	public Vector getCommandBeanInfos() {
		return this.commandBeanInfos;
	}


	/**
	 * use this to indicate if command beans are required
	 * 
	 * call before transformation, 
	 * else set to default = false.
	 * 
	 */
	public void setCommandBeansInformationRequired(boolean b) {
		// Also makes refreshImplBeanName rename a "Proxy" bean to "Impl", so it must be set before
		// the transform that performs that rename.
		this.commandBeansInformationRequired = b;
	}
	
	public boolean isCommandBeanInformationRequired() {
		return this.commandBeansInformationRequired;
	}

	public boolean isGenerateDataBindingsOnly() {
		return generateDataBindingsOnly;
	}

	/**
	 * Set before initRequiredProperties to skip creating the bean objects; the transforms also
	 * check it and then only record the project name.
	 */
	public void setGenerateDataBindingsOnly(boolean generateDataBindingsOnly) {
		this.generateDataBindingsOnly = generateDataBindingsOnly;
	}
	
	/**
	 * Rebuilds the generated command bean model from the command bean infos.
	 */
	public void refreshCommandBeanModel(){
		// Each class name is split at its last dot: "a.b.GetOrder" gives package "a.b" and name
		// "GetOrder", while "GetOrder" alone gives package "" and that name. The project name
		// comes from the implementation bean, so a transform must have set it first, and nothing
		// happens when command beans are not required.
		if (this.commandBeansInformationRequired){
			MigrationGeneratedBeansObject generateCommandBeans = new MigrationGeneratedBeansObject();
			generateCommandBeans.setType(3);
			for (int i = 0; i<commandBeanInfos.size(); i++){
				CommandBeanInfo cmbInfo = (CommandBeanInfo)this.commandBeanInfos.get(i);
				String fullClName = cmbInfo.getClassName();
				String clName = fullClName;
				String packName = "";
				int lastDot = fullClName.lastIndexOf('.');
				if (lastDot!=-1){
					packName = fullClName.substring(0,lastDot);
					clName = fullClName.substring(lastDot+1);
				}
				
				MigrationGeneratedJavaBeanObject genObj = new  MigrationGeneratedJavaBeanObject();
				genObj.setName(clName);
				genObj.setType(3);
				genObj.setPackage(packName);
				genObj.setProjectName(
						mso.getGeneratedArtifacts()
						.getGeneratedJ2CBeans()
						.getJavaBean()
						.getProjectName());
				generateCommandBeans.addBean(genObj);

			}
			mso.getGeneratedArtifacts().setGeneratedCommandDBean(generateCommandBeans);

		}
	}
	
	/**
	 * Returns a new list in the same order, keeping data descriptions always and J2C parameters
	 * only when a spec property name was bound to them. Example: [bound "argAmount", unbound
	 * "flag", data "rec"] becomes [argAmount, rec].
	 */
	private ArrayList cleanUpProperties(ArrayList paramsIN){

		ArrayList params = new ArrayList();
				
		for (int i = 0; i<paramsIN.size(); i++){
			Object obj = paramsIN.get(i);
			if (obj instanceof J2CParameterDescription){
				J2CParameterDescription mParam = (J2CParameterDescription) obj;
	             
				J2CParameterDescription j2caI = mParam;
				
				if (j2caI.getPropertyName()!=null){
					params.add(mParam);
				}
			} else {
				params.add(obj);
			}
		}
		return params;
	}
	
	
	//functions to handle QNames
	private String getLocalName(QName name){
		// Part and port type QNames are read through ResourceUtils in one place.
		return ResourceUtils.getLocalName(name);
	}
	
	private String getNamespaceName(QName name){
		return ResourceUtils.getNamespace(name);
	}
	
	/**
	 * When command bean information is required, replaces the
	 * "Proxy" ending of the implementation bean name with "Impl".
	 */
	public void refreshImplBeanName(){
		// Cuts the last five characters, the length of "Proxy", and appends "Impl"; a name with
		// another ending, a missing bean or any exception leaves the name unchanged.
		try {
			if ( mso!=null && mso.getGeneratedArtifacts()!=null){
				MigrationGeneratedJ2CBeansObject j2cBeans = 
				mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
			
				MigrationJavaBeanObject bean = j2cBeans.getJavaBean();
				if (bean!=null){
					String implName = bean.getName();
					if ( this.commandBeansInformationRequired 
							&& implName!=null
							&& implName.endsWith("Proxy")){
						
							implName = implName.substring(0, implName.length()-5); //5 for 5 characters in "Proxy"
							implName = implName+"Impl";
							bean.setName(implName);
					}
				}
			}
		} catch (Exception e){}
	}

	public String getWsdlURI() {
		return wsdlURI;
	}

	public String getClassName() {
		return className;
	}
	
	/**
	 * Takes effect only in a later initRequiredProperties call, where the implementation name is
	 * built; a suffix other than "Proxy" is never renamed by refreshImplBeanName.
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getSuffix() {
		return suffix;
	}

}
