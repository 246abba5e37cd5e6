package com.ibm.j2c.ui.internal.jobs;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.command.AddJ2CConnectionFactoryCommand;
import com.ibm.etools.websphere.tools.v51.internal.command.AddJ2CResourceAdapterCommand;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.MCFInfo;
import com.ibm.j2c.ui.internal.model.MCF_RAR_Indentifier;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Job that works on the server's J2C resource adapter configuration. The mode field picks which of
 * four operations run performs, and callers read the result through the getters once the job has
 * finished.
 */
public class RARDeploymentJob extends Job {
	
	//Deployment descriptor data for the resource adapter
	private Hashtable hashT;
	private Hashtable licenseHash;	
	private Hashtable raHash;
	
	//Server that we are deploying against
	private IServer server;
	
	//Name of the project that contains the Deployment Descriptor
	private String raProjName;
	//Set to true if the user selected to create the JNDI Alias
	private boolean setJNDIName = false;
	//Connection Properties 
	private List connectionProperties;
	//Alias JNDIName
	private String jndiName;
	//Module 
	private IModule module;
	//Operation mode: 1 deploy, 2 collect existing JNDI names, 3 check resource, 4 find MCF class name
	private int mode = 1;
	//In mode 2, the JNDI names that already exist
	private Vector factoryJNDINames;
	//Deployable project (EAR/RAR) on the server
	private IProject deployableProject;
	
	private boolean resourceExist = false;
	private String mcfClassName;
	private MCF_RAR_Indentifier mcfRar;
	
	
	public String getMCFClassName() {
		return mcfClassName;
	}


	public boolean getResourceExist() {
		return resourceExist;
	}
	
	public Vector getFactoryJNDINames() {
		return factoryJNDINames;		
	}
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setModule(IModule module) {
		this.module = module;
	}


	public void setConnectionProperties(List connectionProperties) {
		this.connectionProperties = connectionProperties;
	}

	public void setSetJNDIName(boolean setJNDIName) {
		this.setJNDIName = setJNDIName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	
	/**
	 * The three tables and raProjName feed AdapterUtil.getDeploymentDescriptor in modes 1 to 3;
	 * mode 4 returns before using them, so callers may pass null there.
	 */
	public RARDeploymentJob(String name, Hashtable hashT, Hashtable licenseHash, Hashtable raHash, 
			IServer serv, String raProjName) {		
		super(name);
		this.hashT=hashT;
		this.licenseHash =licenseHash;
		this.raHash = raHash;
		this.server=serv;	
		this.raProjName = raProjName;
	}
	/**
	 * See if the Resource Adapter has been deployed on the server and if so check for the JNDI name
	 */
	protected IStatus run(IProgressMonitor monitor) {
		boolean installNewRAR = true;
		IStatus stat = new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", 0,
					J2CUIMessages.RAR_DEPLOYED_SUCCESSFULLY, null);
		try {
			//Setup our server
			WASTestServer was = (WASTestServer)server.loadAdapter(WASTestServer.class, null);
			WASServerConfiguration config = was.getWASServerConfiguration();	
			
			//Deployed Resource Adapters
			List ls = config.getConfigModel().getJ2CResourceAdapters(1);
			// Mode 4 stops before the project lookup, so it needs only the server and jndiName;
			// its results are left in mcfClassName and mcfRar.
			if(mode == 4) {
				getMCFName(ls.iterator());
				return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", 0,
						J2CUIMessages.MCF_CLASSNAME_FOUND, null);
			}
			IModule modRAR = null;
			
			IProject connProject = ResourceUtils.getWorkspace().getRoot().getProject(raProjName);
			modRAR = ServerUtil.getModule(connProject);
			
			//RESOURCE ADAPTER OBJECT
			J2CResourceAdapter adapter = AdapterUtil.getDeploymentDescriptor(
					modRAR, hashT,licenseHash, raHash) ;
			
			// Mode 3 only sets resourceExist; it writes nothing to the configuration and never
			// restarts the module.
			if(mode == 3) {
				checkResourceExist(adapter, ls.iterator());
				return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", 0,
						"", null);
			}
			
			// The loop has no break, so each matching adapter gets its own factory step and
			// configuration save.
			for (Iterator iter2 = ls.iterator(); iter2.hasNext();) {
				J2CResourceAdapter adap = (J2CResourceAdapter) iter2.next();
				
					//If we found the adapter, 
				if (AdapterUtil.sameAdapters(adapter, adap)) {
					//Don't install it
					installNewRAR=false;
					//If we are planning to set up the Alias
					if(setJNDIName || mode == 2) {
						boolean factoryUpdate=false;
						//first check to see if user's JNDI name already exists
						Iterator j2cConnFactories = 
							WASConfigurationModel.getJ2CConnectionFactories(adap).iterator();
						J2CConnectionFactory fact = null;
						
						//Only collect the existing factories and their properties
						if(mode == 2) {
							factoryJNDINames = new Vector();
							while (j2cConnFactories.hasNext()) {
								fact = (J2CConnectionFactory) j2cConnFactories.next();
								
								J2EEResourcePropertySet j2ePs = fact.getPropertySet();
								Object[] oaProps = j2ePs.getResourceProperties().toArray();
								Hashtable propHash = new Hashtable();
								for (int y=0; y<oaProps.length; y++) {
									J2EEResourceProperty j2eRp = (J2EEResourceProperty)oaProps[y];
									String pName = j2eRp.getName();
									String pValue = j2eRp.getValue();
									// Entries with a null name or value are skipped because
									// Hashtable rejects null keys and values.
									if(pName!=null && pValue!=null) {
										propHash.put(pName, pValue);
									}
								}
								factoryJNDINames.add(new MCFInfo(fact.getJndiName(), propHash));
							}
							return new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", 0,
									"", null);
						}
						int index = -1;
						while (j2cConnFactories.hasNext()) {
							fact = (J2CConnectionFactory) j2cConnFactories.next();
							index++;
							// jndiName must be non-null here. A factory already bound to this name
							// is left as it is, so the same name is never added twice.
							if (jndiName.equals(fact.getJndiName())) {
								factoryUpdate = true;
								break;//don't need to check anymore
							}
						}
						
						if (!factoryUpdate)setUpJ2CFactory(adap);
					}
					// The configuration is saved for every match, even when the JNDI name already
					// existed and nothing was added.
					IPath path = this.server.getServerConfiguration().getFullPath();
				    config.save(path, new NullProgressMonitor());
				    was.saveConfiguration(new NullProgressMonitor());				    
				    stat = new Status(IStatus.OK, "com.ibm.j2c.ui.jobs", 0,
							J2CUIMessages.RAR_ALREADY_DEPLOYED, null);
				}				
			}
			
			//ADD RESOURCE ADAPTER TO SERVER CONFIG 
			if(installNewRAR) {
				// In mode 2 with no matching adapter on the server, nothing is installed and
				// factoryJNDINames stays null.
				if(mode == 2) return stat;
					
				// The adapter is added before setUpJ2CFactory, so the factory command is given an
				// adapter already in the configuration.
				AddJ2CResourceAdapterCommand command = 
					new AddJ2CResourceAdapterCommand(config, adapter, 1);
				command.execute();
			    if(setJNDIName) {
			    	setUpJ2CFactory(adapter);
			    }
			   
			    
			    else {
			    	config.fireEditJ2CResourceAdapter(1, adapter);
			    }
			    IPath path = this.server.getServerConfiguration().getFullPath();
			    config.save(path, new NullProgressMonitor());	
				was.saveConfiguration(new NullProgressMonitor());
			}			    
			//restart the server or application
			AdapterUtil.restartModule(server, module);
			return stat;
		}
		catch(Exception e) {
			e.printStackTrace();
			return new Status(IStatus.ERROR, "com.ibm.j2c.ui.jobs", IStatus.ERROR,
					J2CUIMessages.RAR_DEPLOY_FAILED, e);
		}
	}
	 /**
	 * Add the J2C Factory to the server
	 */
	public void setUpJ2CFactory(J2CResourceAdapter adapter) {
		//add J2C Factory to server 			
		Hashtable validNames = getValidPropNames(adapter);
		WASTestServer was = (WASTestServer)server.loadAdapter(WASTestServer.class, null);
		WASServerConfiguration config = was.getWASServerConfiguration();
		
		//ADD J2C CONNECTION FACTORY TO SERVER CONFIG
		J2CConnectionFactory j2cFactory = AdapterUtil.createJ2CConnFactory
			(jndiName, connectionProperties, validNames);
		AddJ2CConnectionFactoryCommand command2 = 
			new AddJ2CConnectionFactoryCommand(config, 1, adapter, j2cFactory);			    										   
		command2.execute();
		
	}
	/**
	 * CHECKS to see if this resource exists for the given server
	 * @param adapter
	 * @param iter2
	 */
	public void checkResourceExist(J2CResourceAdapter adapter, Iterator iter2) {
			if (jndiName!=null && jndiName.length() >0) {
				boolean exists = false;
				J2CResourceAdapter tempAdapt = null;			
				for (; iter2.hasNext();) {
					J2CResourceAdapter adap = (J2CResourceAdapter) iter2.next();
					if (AdapterUtil.sameAdapters(adapter, adap)) {
							tempAdapt = adap;
					}
				}				
					if (tempAdapt != null) {
						Iterator j2cConnFactories = 
							WASConfigurationModel.getJ2CConnectionFactories(tempAdapt).iterator();
						J2CConnectionFactory fact = null;
						int index = -1;
						while (j2cConnFactories.hasNext()) {
							fact = (J2CConnectionFactory) j2cConnFactories.next();
							index++;
							if (jndiName.equals(fact.getJndiName())) {
								exists = true;
								break;			
							}
						}					
					}
					if (!exists) {
						resourceExist = false;
						return;
					}				
				resourceExist = true;
			}
		}
	/**
	 * Searches every deployed adapter, not only a matching one, and stops at the first factory
	 * whose JNDI name equals jndiName. With no match or an empty name, mcfClassName and mcfRar
	 * keep their previous values, which are null on a new job.
	 */
	public void getMCFName(Iterator iter2) {
		if (jndiName!=null && jndiName.length() >0) {
			
			for (; iter2.hasNext();) {
				J2CResourceAdapter adap = (J2CResourceAdapter) iter2.next();
				Iterator j2cConnFactories = 
					WASConfigurationModel.getJ2CConnectionFactories(adap).iterator();
				J2CConnectionFactory fact = null;				
				while (j2cConnFactories.hasNext()) {
					fact = (J2CConnectionFactory) j2cConnFactories.next();					
					if (jndiName.equals(fact.getJndiName())) {
						//found match with jndi name so get class name and return it
						mcfClassName = adap.getDeploymentDescriptor().getResourceAdapter().getManagedConnectionFactoryClass();
						mcfRar = AdapterUtil.getMcfRarObject(adap, mcfClassName);						
						return;
					}
				}					
			}		
		}
	}
	
	/**
	 * Maps each declared config property name to itself, so the table works as a set of allowed
	 * names.
	 */
	private Hashtable getValidPropNames(J2CResourceAdapter adapter) {
		Iterator iter;
		Hashtable resHash = new Hashtable();
		for (iter = adapter.getDeploymentDescriptor().getResourceAdapter().getConfigProperties().iterator(); iter.hasNext(); ){
			ConfigProperty prop = (ConfigProperty)iter.next();	
			String propName = prop.getName();
			resHash.put(propName, propName);
		}
		return resHash;
	}
	/**
	 * @return Returns the mcfRar.
	 */
	public MCF_RAR_Indentifier getMcfRar() {
		return mcfRar;
	}
}
