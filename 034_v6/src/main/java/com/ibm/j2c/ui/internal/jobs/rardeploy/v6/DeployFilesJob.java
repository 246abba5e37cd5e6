package com.ibm.j2c.ui.internal.jobs.rardeploy.v6;

import com.ibm.etools.wrd.websphere.WASPublisher;
import com.ibm.etools.wrd.websphere.WASPublisherFactory;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.MCFInfo;
import com.ibm.j2c.ui.internal.model.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.internal.model.PropSet;
import com.ibm.j2c.ui.internal.utilities.DeploymentUtils;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;

public class DeployFilesJob extends Job implements IServerListener, IPublishListener {

	private IProject project = null;// project exported and deployed as the RAR
	private IServer server = null;// server the user chose as the selected
	// deploy server

    //Set to true by the user, before scheduling job, indicates if he wants JNDI name set for facror
    private boolean setJNDIName = false;
	
    //specified by the user (and the default value indicates J2C connection factory properties
    private List<PropSet> connectionProperties;

    private String jndiName = null;
    
    //needed during filtering
	private String sEisType = null;
	private String sVersion = null;
	private String sVendorName = null;

	private String sPath = null;// RAR file path for addResourceAdapter
	
	/**
	 * Holds the filtered connection properties. It is built either when a factory is populated or
	 * on first comparison.
	 */
	private Vector pVec = null;// List in case many properties

	private IModule module = null;
    /**
     * Selects what run does (see setMode). Any other value, and mode 3 without a jndiName,
     * performs no lookup but still restarts the module and reports success.
     */
    private int mode = 1;
    private Vector factoryJNDINames;
    private boolean resourceExist = false;
    private String mcfClassName;
    private boolean serverWasStarted = true;// was server started when job kicked off.
    /**
     * publishFinished gets no monitor, so it uses the one run stores here. It is a
     * NullProgressMonitor until run starts.
     */
    private org.eclipse.core.runtime.IProgressMonitor localMonitor = new NullProgressMonitor();// global version of monitor
    private MCF_RAR_Indentifier mcfRar;
    /**
     * Loaded by name on first use and then shared by all instances.
     */
    static Class serverBehaviourClass ;
    
    public String getMCFClassName() {
    	return this.mcfClassName;
    }

    public boolean isResourceExist() {
		return resourceExist;
	}
    
 
    /**
     * @param newMode 1 indicates that we are in deployment mode
     * 2 means that we collect the factories of an installed matching adapter
     * 3 means that we are in just check if resouurce exists
     * 4 means that we look up the MCF class name for the jndi name
	 */
	public void setMode(int newMode) {
		this.mode = newMode;
	}

   
    
    /**
     * @param mod indicates the module involved
     */
    public void setModule(IModule mod) {
    	module = mod;
    }
    
	
    public Vector getJNDINames() {
    	return factoryJNDINames;
    }
      
    /**
     * @param connectionProperties - specifies connection factory properties
     */
    public void setConnectionProperties(List connectionProperties) {
		this.connectionProperties = connectionProperties;
	}
    
    
    
	/**
	 * @param setJNDIName if true jndi is required. Otherwise ignored
	 */
	public void setSetJNDIName(boolean setJNDIName) {
		this.setJNDIName = setJNDIName;
	}
	
	/**
	 * @param name jndi name to set.
	 */
	public void setJndiName(String name) {
		this.jndiName = name;
	}
    
    
	public DeployFilesJob(String name,  IProject project, IServer server, String eisType,
			String version, String vendorName) {
		super(name);
		this.project = project;
		this.server = server;
        this.sEisType = eisType;
        this.sVersion = version;
        this.sVendorName = vendorName;       
        
	}

	protected IStatus run(IProgressMonitor monitor) {
		//start saving things up.
		this.localMonitor = monitor;
		this.serverWasStarted = true;
		// Blocks this job thread in one-second steps while the server stays in STARTING, with no
		// upper bound. Interrupts are swallowed. Seeing the STARTING state clears
		// serverWasStarted, which makes mode 2 publish again.
		while (server.getServerState() == IServer.STATE_STARTING){
			// wait while the server is still starting
			serverWasStarted = false;
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
        boolean installNewRA = true;      
        try {  
           // Mode 4 returns before the module restart at the end of run, whether or not a match is
           // found.
           if (mode == 4){
         	  //in this case we find the JMX Object irrespective if
         	  //rar/server state and return the name of MCF class
         	  IWebSphereV6ServerBehaviour instV6 = (IWebSphereV6ServerBehaviour) server.loadAdapter(
						serverBehaviourClass == null ? (serverBehaviourClass = loadClass(
								"com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour"))
								: serverBehaviourClass, monitor);
   		
   		
       	ConfigService configService = instV6.getJmxConfigService();
       	Session session = new Session();
       		
 		ObjectName rra = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", null);
 		ObjectName[] matches = configService.queryConfigObjects(session, null, rra, null);
 		for(int i = 0; i < matches.length; i++){
 		   //go through resource adapters and find one that has the JNDI Name
 	 	   ObjectName fact = ConfigServiceHelper.createObjectName(null, "J2CConnectionFactory", null);
           ObjectName[] conFactMatches = configService.queryConfigObjects(session, matches[i], fact, null);
           for(int ii = 0;ii < conFactMatches.length;ii++){
         	String atr = (String)configService.getAttribute(session, conFactMatches[ii], "jndiName");
         	// The first factory across all adapters whose jndiName equals the field wins. A
         	// factory without a jndiName attribute makes equals throw, and the job ends with the
         	// ERROR status below.
         	if (atr.equals(jndiName)){
         	    // OK we found the factory for the resource adapter we worry about                		
         		this.mcfClassName= getManagedConnectionFactoryClassName(new Session(), configService, matches[i]);// and we are done with it
         		this.mcfRar =getMcfRarObject(session,  configService, matches[i],mcfClassName );
         		return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs.rardeploy.v6", IStatus.OK,
         								J2CUIMessages.MCF_CLASSNAME_FOUND, null);
         	}
           }
         }
 		return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs.rardeploy.v6", IStatus.OK,
   								J2CUIMessages.MCF_CLASSNAME_NOT_FOUND, null);
           } 
           if (mode == 1){
                // installNewRA is always true at this point, so mode 1 always registers the
                // listener.
                if (installNewRA){
                	// so we may install new RA this means if we get an add event
                	// we will watch if the RAR installed or not. And act accordingly.
                	server.addPublishListener(this);
                	if (server.getServerState() == IServer.STATE_STARTED) {
                		server.publish(IServer.PUBLISH_AUTO, monitor);
                	}
                	// NOTE: we do not create J2CConnectionFactory here, but rather we wait to be notified
                	// that a published happened, and act accordingly
                    
                }
           }else if (mode == 2){
        	   // if we raced the server starting, publish again
        	  if (!serverWasStarted){
        		  // A server that was still starting when the job began may not have published
        		  // yet, so an incremental publish runs before the lookup.
        		  server.publish(IServer.PUBLISH_INCREMENTAL, monitor);  
        	  }        	  
              
        	  IWebSphereV6ServerBehaviour instV6 = (IWebSphereV6ServerBehaviour) server.loadAdapter(
						serverBehaviourClass == null ? (serverBehaviourClass = loadClass(
								"com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour"))
								: serverBehaviourClass, monitor);
   		
   		
        	  ConfigService configService = instV6.getJmxConfigService();
              Session session = new Session();
       		
              ObjectName rra = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", null);
               ObjectName[] matches = configService.queryConfigObjects(session, null, rra, null);
              //first see if the RAR is installed by checking resource adapter
              // vendor name, version and eis type.
              
               for(int i = 0; i < matches.length; i++){
         		// Only the first adapter matching vendor name, version and EIS type is used.
         		// factoryJNDINames stays null when none matches.
         		boolean adapterFound = sameConnectorProps(session, configService,matches[i]);
         		if (adapterFound){
         			//if we found it we collect all its connection factories
         			installNewRA = false; 
         			this.factoryJNDINames =  getAllFactories(session, configService, matches[i]);
         			break;
         		}
               }                               
           }else if (mode == 3 && (jndiName != null) && (jndiName.length() > 0)){
        	   // all we need to do is see if resource exists
        	   boolean exists = this.resourceExists(jndiName);
            	// Mode 3 only records the result. The module restart below still runs.
            	if(!exists){
            	      resourceExist = false;
            	  }else{
            		  this.resourceExist = true;
            	  }
        	  
           }
        } catch (Exception ee) {
			ee.printStackTrace();
			return new Status(IStatus.ERROR, "com.ibm.j2c.ui.jobs.rardeploy.v6",
					IStatus.ERROR, J2CUIMessages.RAR_DEPLOY_FAILED, null);
		}
		
		// Runs only when setModule was called, after modes 1, 2 and 3.
		if ((server != null) && (module != null)){
			// ok now kick module off (or module's parent)
			 DeploymentUtils.restartModuleOnServer(server,
						module, monitor);
		}
		
		
		return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs.rardeploy.v6", IStatus.OK,
				J2CUIMessages.RAR_DEPLOYED_SUCCESSFULLY, null);
	}
	
	
	
	
	/**
	 * Populates server configuration to have the required J2EE resource properties
	 * for the new factory
	 * 
	 * @param propIter
	 * @param set
	 * @param cs
	 * @param session
	 * @param validProps
	 */
	private void populateJ2EEPropSet(Iterator propIter,
			ObjectName set, ConfigService cs, Session session, Hashtable validProps) {
		// pVec is replaced by the properties from propIter filtered against validProps.
		// sameFactoryProps later reads it.
		pVec = new Vector();
		pVec = DeploymentUtils.getProps(propIter, pVec, validProps);
		
		Iterator iter = pVec.iterator();
			while (iter.hasNext()){
				PropSet pSet = (PropSet) iter.next();
		        AttributeList provAttrs = new AttributeList();                
				provAttrs.add(new Attribute("name", pSet.getPName()));
				provAttrs.add(new Attribute("type", pSet.getPType()));
				provAttrs.add(new Attribute("value", pSet.getPValue()));
				provAttrs.add(new Attribute("required", new Boolean(pSet
						.getPRequired())));

				// Each property is created on its own, so one failure is printed and the remaining
				// properties are still added.
				try {
					cs.createConfigData(session, set, "resourceProperties",
							"J2EEResourceProperty", provAttrs);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
	}
	
	private void addJ2CConectionFactory(Session session, ConfigService configService, ObjectName ra){		
		AttributeList provAttrs = new AttributeList();
		String name = jndiName;
		// The name is the text after the last backslash, but only when a backslash appears after
		// index 0. For example, eis\sample gives sample, \sample stays as it is, and a trailing
		// backslash in eis\ leaves an empty name that falls back to J2CConnectionFactory. jndiName
		// must be non-null, because this runs outside the try.
		if (name.indexOf('\\') > 0){
			name = name.substring(name.lastIndexOf("\\") + 1);
		}
	    if (name.length() == 0) {
			name = "J2CConnectionFactory";
		}
	    
		provAttrs.add(new Attribute("name", name));
	    provAttrs.add(new Attribute("jndiName", jndiName));
	    try {
	    	ObjectName j2cFact = configService.createConfigData(session,
	    			ra, "J2CConnectionFactory", "J2CConnectionFactory", provAttrs);
			
			
			
			// and need to add the properties
			// 1- add the property set (without attributes)
			AttributeList propSetAttrs = new AttributeList();
			ObjectName propertySet = configService.createConfigData(session,
					j2cFact, "propertySet", "", propSetAttrs);
		    Hashtable validProps = getValidMCFPropNames( session,  configService,  ra);
			// 2- then add  properties into it
			populateJ2EEPropSet(connectionProperties.iterator(), propertySet, configService,
					session, validProps);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns the first factory under ra with an equal jndiName. It returns null when none matches
	 * or the query fails.
	 */
	private ObjectName factoryExists(Session session, ConfigService configService, ObjectName ra, String jndiName){
		ObjectName result = null;
  	    ObjectName fact = ConfigServiceHelper.createObjectName(null, "J2CConnectionFactory", null);
  	    try {
			ObjectName[] conFactMatches = configService.queryConfigObjects(session, ra, fact, null);
			for(int i = 0;i < conFactMatches.length;i++){
			  String atr = (String)configService.getAttribute(session, conFactMatches[i], "jndiName");
			  if (atr.equals(jndiName)){
			      // OK we found the factory
				  result = conFactMatches[i];
			      return result;
		     }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	/**
	 * returns all factories.
	 * @param session
	 * @param configService
	 * @param ra
	 * @return
	 */
	private Vector getAllFactories(Session session, ConfigService configService, ObjectName ra){
		Vector result = new Vector();
  	    ObjectName fact = ConfigServiceHelper.createObjectName(null, "J2CConnectionFactory", null);
  	    try {
			ObjectName[] conFactMatches = configService.queryConfigObjects(session, ra, fact, null);
			// Each entry pairs a factory's jndiName with its resource property values. A failure
			// part way returns the factories gathered so far.
			for(int i = 0;i < conFactMatches.length;i++){
			  String atr = (String)configService.getAttribute(session, conFactMatches[i], "jndiName");
			  Hashtable validNames = getFactoryResourceProps( session,  configService,  conFactMatches[i]);
			  MCFInfo mcfInf = new MCFInfo(atr, validNames);
			  result.add(mcfInf);
			  
		     }
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	private boolean sameFactoryProps(Session session, ConfigService configService, ObjectName fact, Hashtable validProps){
		boolean result = true;
		try {
			// pVec is reused when populateJ2EEPropSet already built it, so the comparison may use
			// a list filtered with an earlier validProps table.
			if (pVec == null){
				pVec = DeploymentUtils.getProps(this.connectionProperties.iterator(), pVec, validProps);
			}
			Iterator iter = pVec.iterator();
			AttributeList attrList = (AttributeList) configService
			.getAttribute(session, fact, "propertySet");
	        Iterator iterTemp = attrList.iterator();
	        List propValuesLst = null;
	        boolean resourcePropertiesFound = false;
	        while (iterTemp.hasNext()){
		        Attribute atrTemp = (Attribute) iterTemp.next();
		        if (atrTemp.getName().equals("resourceProperties")){
		        	resourcePropertiesFound = true;
		        	propValuesLst = (List) atrTemp.getValue();
		        	break;
		        }
	        }
	        if (!resourcePropertiesFound){
	        	// this means an error occured.
	        	return false;
	        }
	        // The server must hold exactly as many resource properties as pVec, and every pVec
	        // name must be present with an equal value. For example, local a=1,b=2 against server
	        // a=1,b=3 gives false, and so does a null server value. Any failure also counts as
	        // different.
	        if ((propValuesLst == null) || (pVec.size() != propValuesLst.size())){
	        	return false;
	        }
	        // if name and size are different we already know props are different
			while (iter.hasNext()){
				PropSet pSet = (PropSet) iter.next();
				boolean propertyFound = false;//in loop below we look for this property
				for (int i = 0;i <  propValuesLst.size(); i++ ){
					String name = "";
					String value = "";
					AttributeList prop = (AttributeList) propValuesLst.get(i);
					Iterator iterTemp2 = prop.iterator();		
					while (iterTemp2.hasNext()){
					      Attribute aNext = (Attribute) iterTemp2.next();
					      if (aNext.getName().equals("name")){
					    	  name = (String) aNext.getValue();
					      }else if (aNext.getName().equals("value")){
					    	  value = (String) aNext.getValue();
					      }
					}
					if (name.equals(pSet.getPName())){
						propertyFound = true;
						// OK we found the property 
					  	if (value == null){
					  		// we could handle this if one is  empty and the other null or 
					  		// not existant.
					  		return false;
					  	}
					  	if (!value.equals(pSet.getPValue())){
					  		return false;
					  	}
					  	
					}
				}
				if (!propertyFound){
					// so we did not find the property in server config. So this means that they are 
					// not the same.
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
		
	}
	
	
	
	
	
	

	/**
	 * This checks other connector properties from the resourceAdapter object.
	 * @param session
	 * @param configService
	 * @param ra
	 * @return result of the comparison.
	 */
	private boolean sameConnectorProps(Session session, ConfigService configService, ObjectName ra){ 		
		
		// All three deploymentDescriptor values must equal the constructor arguments. A missing
		// attribute, or a failure before all three are seen, gives false.
		boolean sameVendorName = false;// just initialize to something
		boolean sameEisType = false;// just initialize to something
		boolean sameVersion = false;// just initialize to something   
        try{
        	  AttributeList attrList = (AttributeList) configService
  			.getAttribute(session, ra, "deploymentDescriptor");
  	        Iterator iter = attrList.iterator();
  	        while (iter.hasNext()){  	        	
  	        	 Attribute attr = (Attribute) iter.next();
  	        	 // there may be other attributes that should be checked soon.
  	             if (attr.getName().equals("vendorName")){
  			        if (attr.getValue().equals(sVendorName)){
  			        	sameVendorName = true;
  			        }
  		         }else if (attr.getName().equals("version")){
  			        if (attr.getValue().equals(sVersion)){
  			        	sameVersion = true;
  			        }
  	        	  }else if (attr.getName().equals("eisType")){
  	        		if (attr.getValue().equals(sEisType)){
  			        	sameEisType = true;
  			        }
  	        	  } 	
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
			if (sameVendorName && sameVersion && sameEisType){
				return true;
			}else{
				return false;
			}
			
		}
	/**
	 * @return an identifier of the resource adapter and its MCF class
	 */
	private MCF_RAR_Indentifier getMcfRarObject(Session session,
			ConfigService configService, ObjectName ra, String className) {
		String localVendorName = null;
		String localEisType = null;
		String localVersion = null;
		MCF_RAR_Indentifier mcf_rar_id = null;
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				// there may be other attributes that should be checked soon.
				if (attr.getName().equals("vendorName")) {
					localVendorName = (String) attr.getValue();
					
				} else if (attr.getName().equals("version")) {
					localVersion = (String) attr.getValue();
				} else if (attr.getName().equals("displayName")) {
					// The fourth identifier value comes from the descriptor's displayName
					// attribute, not from eisType.
					localEisType = (String) attr.getValue();
				} 

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mcf_rar_id = new MCF_RAR_Indentifier(className,localVendorName,localVersion, localEisType);
		return mcf_rar_id;
	}
	
	public MCF_RAR_Indentifier getMCF(){
		return mcfRar;
	}
	
	private String getManagedConnectionFactoryClassName(Session session, ConfigService configService, ObjectName ra){
		String res = null;
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				// there may be other attributes that should be checked soon.
				if (attr.getName().equals("resourceAdapter")) {
					AttributeList raList = (AttributeList) attr.getValue();
					Iterator raIter = raList.iterator();
					while (raIter.hasNext()){
						 Attribute raAttr = (Attribute) raIter.next();
						 if (raAttr.getName().equals("managedConnectionFactoryClass")){
						   res = (String) raAttr.getValue();
						 }
						
	        	    }
					if (res == null){
					  //if we do not find we look in outbound resources
						 Iterator raIter2 = raList.iterator();
						 while (raIter2.hasNext()){
							 Attribute outbAtrr = (Attribute) raIter2.next();
							 if (outbAtrr.getName().equals("outboundResourceAdapter")){							
				 				 AttributeList outbProps = (AttributeList) outbAtrr.getValue();
								 Iterator outbIter = outbProps.iterator();
								 while (outbIter.hasNext()){
				   				     Attribute outbProp = (Attribute) outbIter.next();
								     if (outbProp.getName().equals("connectionDefinitions")){
				   				        ArrayList connPrps = (ArrayList) outbProp.getValue();
				   				        Iterator connPrpsIter = connPrps.iterator();
				   				        while (connPrpsIter.hasNext()){
				                           AttributeList connPrpLst =  (AttributeList)connPrpsIter.next();
				                           Iterator connPrpLstIter = connPrpLst.iterator();
				                           while (connPrpLstIter.hasNext()){
				                        	   Attribute connPrp = (Attribute)connPrpLstIter.next();
				                        	   if (connPrp.getName().equals("managedConnectionFactoryClass")){
				                        		   res = (String)connPrp.getValue();
				                               }
				                           }				                           
				   				        }
				   				     }
								 }
							 }
							
							 
						}
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
	  
	  /**
	   * This methods returns a hashtable that maps each valid MCF property name to itself
	   */
	  private Hashtable getValidMCFPropNames(Session session, ConfigService configService, ObjectName ra){
		Hashtable res = new Hashtable<String, String>();
		try {
			AttributeList attrList = (AttributeList) configService.getAttribute(
					session, ra, "deploymentDescriptor");
			Iterator iter = attrList.iterator();
			while (iter.hasNext()) {
				Attribute attr = (Attribute) iter.next();
				// there may be other attributes that should be checked soon.
				if (attr.getName().equals("resourceAdapter")) {
					AttributeList raList = (AttributeList) attr.getValue();
					Iterator raIter = raList.iterator();
					while (raIter.hasNext()){
						 Attribute raAttr = (Attribute) raIter.next();
						 // Names come from the adapter-level configProperties. Only when there are
						 // none are the properties of all outbound connection definitions merged.
						 // Each name maps to itself, so the table serves as a set.
						 if (raAttr.getName().equals("configProperties")){
						   ArrayList configPrps = (ArrayList) raAttr.getValue();
				           Iterator configPrpsIter = configPrps.iterator();
				           while (configPrpsIter.hasNext()){
				             AttributeList aatrList =  (AttributeList)configPrpsIter.next();
				             Iterator aatrIter = aatrList.iterator();
				             while (aatrIter.hasNext()){
				        	   Attribute aatrAtr = (Attribute)aatrIter.next();
				        	   if (aatrAtr.getName().equals("name")){
				        		   res.put(aatrAtr.getValue(), aatrAtr.getValue());
				               }
				             }				                           
				           }
						 }
					}					
					if (res.isEmpty()){
					  //if we do not find we look in outbound resources
						Iterator raIter2 = raList.iterator();
						while (raIter2.hasNext()) {
							Attribute outbAtrr = (Attribute) raIter2.next();
							if (outbAtrr.getName().equals("outboundResourceAdapter")) {
								AttributeList outbProps = (AttributeList) outbAtrr.getValue();
								Iterator outbIter = outbProps.iterator();
								while (outbIter.hasNext()) {
									Attribute outbProp = (Attribute) outbIter.next();
									if (outbProp.getName().equals("connectionDefinitions")) {
										ArrayList connPrps = (ArrayList) outbProp
												.getValue();
										Iterator connPrpsIter = connPrps.iterator();
										while (connPrpsIter.hasNext()) {
											AttributeList connPrpLst = (AttributeList) connPrpsIter
													.next();
											Iterator connPrpLstIter = connPrpLst
													.iterator();
											while (connPrpLstIter.hasNext()) {
												Attribute connPrp = (Attribute) connPrpLstIter
														.next();
												if (connPrp.getName().equals("configProperties")) {
											       ArrayList configPrps = (ArrayList) connPrp.getValue();
											       Iterator configPrpsIter = configPrps.iterator();
											       while (configPrpsIter.hasNext()){
											             AttributeList aatrList =  (AttributeList)configPrpsIter.next();
											             Iterator aatrIter = aatrList.iterator();
											             while (aatrIter.hasNext()){
											        	   Attribute aatrAtr = (Attribute)aatrIter.next();
											        	   if (aatrAtr.getName().equals("name")){
											        		   res.put(aatrAtr.getValue(), aatrAtr.getValue());
											               }
											             }				                           
											       }
												}
											}
										}
									}
								}
							}
						}
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	  }

	private boolean resourceExists(String jdniName){
		boolean res = false;
    	
    	IWebSphereV6ServerBehaviour instV6 = (IWebSphereV6ServerBehaviour) server.loadAdapter(serverBehaviourClass == null ? (serverBehaviourClass = loadClass(
				"com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour"))
				: serverBehaviourClass, new NullProgressMonitor());
		
		
    	ConfigService configService = instV6.getJmxConfigService();
    	Session session = new Session();
		
		ObjectName rra = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", null);
		try{
		  ObjectName[] matches = configService.queryConfigObjects(session, null, rra, null);
		  for(int i = 0; i < matches.length; i++){
			  // An adapter counts as a match when its vendor name, version and EIS type equal the
			  // constructor arguments.
			  boolean adapterFound = sameConnectorProps(session, configService,matches[i]);
			  if (adapterFound){
				  // only the first matching adapter is checked
				  ObjectName fact = ConfigServiceHelper.createObjectName(null, "J2CConnectionFactory", null);
				  try{
					 ObjectName[] conFactMatches = configService.queryConfigObjects(session, matches[i], fact, null);
					 for(int ii = 0;ii < conFactMatches.length;ii++){
						 	String atr = (String)configService.getAttribute(session, conFactMatches[ii], "jndiName");
						 	if (atr.equals(jndiName)){
							   return true;
						    
					     }
					}
					 return res;
				  }catch (Exception e) {
					e.printStackTrace();
					return res;
				  }

			  }
		  }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
		
	}
	
	/**
	 * returns the props of jmx factory object
	 * @param session
	 * @param configService
	 * @param fact
	 * @return
	 */	
	private Hashtable getFactoryResourceProps(Session session, ConfigService configService, ObjectName fact){
		Hashtable result = new Hashtable();
		try {
			AttributeList attrList = (AttributeList) configService
			.getAttribute(session, fact, "propertySet");
	        Iterator iterTemp = attrList.iterator();
	        List propValuesLst = null;
	        boolean resourcePropertiesFound = false;
	        while (iterTemp.hasNext()){
		        Attribute atrTemp = (Attribute) iterTemp.next();
		        if (atrTemp.getName().equals("resourceProperties")){
		        	resourcePropertiesFound = true;
		        	propValuesLst = (List) atrTemp.getValue();
		        	break;
		        }
	        }
	        if (!resourcePropertiesFound){
	        	// this means an error occured.
	        	return result;
	        }
	        if (propValuesLst == null){
	        	return result;
	        }
	        for (int i = 0;i <  propValuesLst.size(); i++ ){
				String name = "";
				String value = "";
				AttributeList prop = (AttributeList) propValuesLst.get(i);
				Iterator iterTemp2 = prop.iterator();		
				while (iterTemp2.hasNext()){
				      Attribute aNext = (Attribute) iterTemp2.next();
				      if (aNext.getName().equals("name")){
				    	  name = (String) aNext.getValue();
				      }else if (aNext.getName().equals("value")){
				    	  value = (String) aNext.getValue();
				      }
				}
				// Hashtable rejects null keys and values, so entries with a null name or value are
				// skipped. A property with no value attribute is stored with an empty string.
				if ((name != null) && (value != null)){
				    result.put(name, value);
				}
	        }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Server events are ignored. Only publish events drive work.
	 */
	public void serverChanged(ServerEvent event) {
		event.getKind();
	}
	
	public void publishStarted(IServer server) {
	}

	/**
	 * Runs after each publish while registered, using the monitor saved by run. If an adapter with
	 * the same vendor name, version and EIS type exists, its factory is added when missing.
	 * Otherwise the project is exported as a RAR and installed, and then the factory is added to
	 * the new adapter.
	 */
	public void publishFinished(IServer server, IStatus status) {
		try{
            boolean installNewRA = true;  			

			IWebSphereV6ServerBehaviour instV6 = (IWebSphereV6ServerBehaviour) server.loadAdapter(
						serverBehaviourClass == null ? (serverBehaviourClass = loadClass(
								"com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour"))
								: serverBehaviourClass, localMonitor);

			// Without a WebSphere v6 behaviour nothing is changed, but the listener is still
			// removed below.
			if (instV6 != null) {
		    ConfigService configService = instV6.getJmxConfigService();
    		
            Session session = new Session();			
    		ObjectName rra = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", null);			
    		ObjectName[] matches = configService.queryConfigObjects(session, null, rra, null);
    			
            for(int i = 0; i < matches.length; i++){
        		boolean adapterFound = sameConnectorProps(session, configService,matches[i]);
        		if (adapterFound){
        			//if we found it now we need to see if jndi name connection
        			//factory exists. If not we add it
        			installNewRA = false; 
        			if (setJNDIName){
        			   ObjectName conF = factoryExists(session,  configService,  matches[i] , jndiName);
        			   if (conF == null){
        				  addJ2CConectionFactory( session,  configService,  matches[i]);
        				  // Changes made through the session are kept in the server configuration
        				  // only after save.
        				  configService.save(session, true);
        			   }else{
        				   //we have to make sure all props are the same otherwise
        				   Hashtable validProps = getValidMCFPropNames( session,  configService,  matches[i]);
        				   // An existing factory with the same JNDI name but different properties
        				   // is left untouched, and the method returns here.
        				   if (!sameFactoryProps(session,  configService,   conF,  validProps)){
        					   // these do not match.
        					   server.removePublishListener(this);
        					   return;
        				   }
        				   
        			   }
        			}
        			break;
        		}
            }
            
            if (installNewRA){
            	//let's do the publish
     		    // The RAR is written into the plugin state location under the project's string
     		    // form with a .rar suffix.
     		    sPath = RardeployV6Plugin.getDefault().getStateLocation().toString()+"/" + project +".rar";
     		    // Export the rar file to the plugin state location. exportRarFile prints its own failures
     		    // without throwing and removes the old file first, so only a newly written file is published.
     		    DeploymentUtils.exportRarFile(project, sPath, localMonitor);
     		                
     		    WASPublisher publ = WASPublisherFactory.getPublisher();
     		    // now we publish.
     		    if (new java.io.File(sPath).exists())
     		    	publ.addResourceAdapter(server.getName(), sPath, localMonitor);            	
                if (setJNDIName){
                	// A fresh adapter lookup and session are used for the query that follows the
                	// install.
                	IWebSphereV6ServerBehaviour instV6Second = (IWebSphereV6ServerBehaviour) server.loadAdapter(
									serverBehaviourClass == null ? (serverBehaviourClass = loadClass(
											"com.ibm.ws.ast.st.v6.core.model.IWebSphereV6ServerBehaviour"))
											: serverBehaviourClass, localMonitor);
    		
                	ConfigService configService2 = instV6Second.getJmxConfigService();
                    Session session2 = new Session();
            		rra = ConfigServiceHelper.createObjectName(null, "J2CResourceAdapter", null);
                    matches = configService2.queryConfigObjects(session2, null, rra, null);
            		
                    // The newly installed adapter is found by its config name, which must equal
                    // the project name. When none matches, no factory is created and nothing is
                    // reported.
                    int i = 0;
                    boolean installedRARFound = false;
                    String prName = project.getName();
                    if (prName.lastIndexOf("/") != 1){
                    	prName = prName.substring(prName.lastIndexOf("/") + 1);
                    }
                                       
                    for(i = 0;i < matches.length; i++){
                    	String atr = (String)configService2.getAttribute(session2, matches[i], "name");
                    	if (atr.equals(project.getName())){
                    		installedRARFound = true;
                    		break;
                    	}
                    	
                    }
                    if (installedRARFound){
                       ObjectName ra = matches[i];
                       addJ2CConectionFactory(session2, configService2, ra);
               		   configService2.save(session2, true);
                    }
                }
            	
            }
			}
		}catch(Exception e){
    		e.printStackTrace();
    	}
		// remove this listener
		server.removePublishListener(this);
	}
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError. That is an Error, so it escapes every
	 * catch (Exception) in this class and ends the job or listener call instead of producing an
	 * ERROR status.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
