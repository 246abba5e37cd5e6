package com.ibm.adapter.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.framework.api.classification.ClassificationHelper;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * <p>
 * An Import Registry holds references to all the Discovery Agents,
 * Workspace Resource Writers and Import Configurations that are registered with a Workbench Import application.  The
 * extension points <code>com.ibm.adapter.framework.DiscoveryAgent</code>,
 * <code>com.ibm.adapter.framework.WorkspaceResourceWriter</code> and
 * <code>com.ibm.adapter.framework.ImportConfiguration</code> are checked to populate 
 * this registry.
 * </p>
 */
public final class ImportRegistry implements IImportRegistry, 
                                             com.ibm.adapter.framework.spi.registry.IImportRegistry,
                                             ImportRegistryConstants {

	/**
	 * BaseDiscoveryAgentMetaData proxy
	 */
	public class DiscoveryAgentMetaDataProxy extends BaseDiscoveryAgentMetaData {
		
		/**
		 * Constructor.
		 * 
		 * @see BaseDiscoveryAgentMetaData 
		 */
		public DiscoveryAgentMetaDataProxy(QName agentName, String displayName, String description, QName importKind, int importType) {
			// Carries the values read from the DiscoveryAgent extension attributes, so a proxy can
			// answer metadata questions before its agent class is loaded.
			super(agentName, displayName, description, importKind, importType);
		}

		/**
		 * Set the supports iteration property.
		 * 
		 * @see BaseDiscoveryAgentMetaData#setSupportsIteration(boolean)
		 * 
		 * @param supportsIteration
		 */
		public void setSupportsIteration(boolean supportsIteration) {
			// Re-declared here so initialize can set the flag from the SupportsIteration attribute
			// on the proxy it builds; it only forwards to the base class.
			super.setSupportsIteration(supportsIteration);
		}
	}	
		
	/**
	 * Extends the spi <code>BaseDiscoveryAgent</code> and wraps the Discovery Agent
	 * implementations, which are created lazily from the extension point information.
	 * 
	 * A <code>DiscoveryAgentProxy</code> instance is created in response to reading 
	 * the extension point configuration element <code>DiscoveryAgent</code>.    
	 */
	public class DiscoveryAgentProxy extends BaseDiscoveryAgent {
		/**
		 * The configuration element is kept so the real agent can be created from its "class"
		 * attribute on first use. Until then _discoveryAgent stays null, and several methods below
		 * answer from the proxy's own metadata and classification instead of loading the plugin. A
		 * RuntimeException from the real agent is logged and turned into null or a no-op. That
		 * includes the NullPointerException that follows a failed creation. An ImportException
		 * passes through to the caller.
		 */
		private IConfigurationElement _agentConfiguartionElement; 
		private IDiscoveryAgent _discoveryAgent = null;

	    /**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public void close()	throws ImportException{
			 
			if ( LogFacility.trace ) LogFacility.TrcEntry();

			try {
				// Forces creation of the real agent. If creation failed, getDiscoveryAgent returns
				// null, and the resulting NullPointerException is logged here rather than thrown.
				getDiscoveryAgent().close();
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
			}
		}

		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public IPropertyGroup getInitializeProperties() throws ImportException{
			 				
			try {
				// Returns null, not an exception, when the agent cannot be created or throws a
				// RuntimeException.
				return getDiscoveryAgent().getInitializeProperties();
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
		}

		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public IDiscoveryAgentMetaData getMetaData() {
			try {
				// While the agent is not yet created, this answers from the metadata set by
				// initialize, so registering and indexing the proxy never loads the plugin class.
				// Once loaded, the real agent's metadata is returned, and it can differ from the
				// declared values the registry indexed under.
				if (_discoveryAgent == null) {
					return super.getMetaData();
				} else {
					return getDiscoveryAgent().getMetaData();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public ISearchTree getSearchTree() throws ImportException{
			try {
				// Loads the agent on first call; null is returned on a RuntimeException.
				return getDiscoveryAgent().getSearchTree();
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
	
	    /**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties) throws ImportException{

			try {
				// Returns normally even when the agent could not be created; the failure only
				// appears in the log.
				getDiscoveryAgent().initialize(environment, initializeProperties);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}
	
		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties, IImportResult importResult) throws ImportException{
			try {
				getDiscoveryAgent().initialize(environment, initializeProperties, importResult);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
		}

		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public IDiscoveryAgent newInstance() throws ImportException {
			// Before the agent is created, the proxy itself is handed out. Every caller of
			// getDiscoveryAgentByName therefore shares this one proxy until something forces
			// loading. Afterwards each call delegates to the real agent's newInstance.
			if (_discoveryAgent == null) {
				return this;
			} else { 			
				try {
					IDiscoveryAgent discAgent = getDiscoveryAgent();
					if (discAgent != null) {
						return discAgent.newInstance();
					} else {
						return null;
					}
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					return null;
				}
			}
		}

		/**
		 * Create the actual discovery agent from the extension point information.
		 * 
		 * Hosted discovery agent is used to perform the relative action.
		 */
		public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection )	throws ImportException {

			try {
				return getDiscoveryAgent().performImport(environment, selection);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

		/**
		 * Method to create the actual discovery agent from extension point.
		 * @return the actual discovery agent from extension point
		 */
		private IDiscoveryAgent getDiscoveryAgent() {

			try { 
				if (_discoveryAgent == null) {
					// Creation is tried again on each call while it keeps failing, since the field
					// stays null. A CoreException is logged with its own status. Any other
					// Throwable, including an Error from class loading, is logged and swallowed.
					_discoveryAgent = (IDiscoveryAgent) _agentConfiguartionElement.createExecutableExtension( "class" );
				}
			} catch (Throwable th) {
				if (th instanceof CoreException) {
					LogFacility.logErrorMessage(((CoreException) th).getStatus());
				} else {
					LogFacility.logErrorMessage(th.getLocalizedMessage(), th);
				}
			}

			// Null when creation failed.
			return _discoveryAgent;
		}
		
		/**
		 * Set the configuration element discovered from the registry 
		 * that represents the Discovery Agent.
		 * @param element the configuration element
		 */
		void setAgentConfiguartionElement(IConfigurationElement element) {
			// Must be set before any method that loads the agent; initialize sets it right after
			// setMetaData.
			_agentConfiguartionElement = element;
		}

		/**
		 * Creates a new instance of the extension's "class" for the newer generation of the
		 * framework (com.ibm.adapter.framework.IDiscoveryAgent), which this proxy cannot hold as
		 * an api IDiscoveryAgent. Null (logged) when it cannot be created or nothing was read.
		 */
		public Object createExtension() {
			return ImportRegistry.createExtension(_agentConfiguartionElement);
		}

		public Classification[] getClassification() {
			try {
				// Same lazy rule as getMetaData: the declared classifications are returned until
				// the agent is loaded.
				if (_discoveryAgent == null) {
					return super.getClassification();
				} else { 			
					return getDiscoveryAgent().getClassification();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}
	}

	/**
	 * <p>
	 * Extends the spi WorkspaceResourceWriter and wraps a Workspace Resource
	 * Writer implementation. The <code>IWorkspaceResourceWriter</code>
	 * implementation contained in <code>WorkspaceResourceWriterProxy</code>
	 * is created lazily from its Configuration Element.
	 * 
	 * A <code>WorkspaceResourceWriterProxy</code> instance is created in response to reading 
	 * the extension point configuration element <code>WorkspaceResourceWriter</code>.    
	 * </p>	
	 */
	public static class WorkspaceResourceWriterProxy extends BaseWorkspaceResourceWriter {
		/**
		 * Like DiscoveryAgentProxy, this holds the WorkspaceResourceWriter element and creates the
		 * writer from its "class" attribute on first use. Until then, getName, getOutputKind and
		 * getAcceptedImportKinds answer from the values passed to the constructor. The registry
		 * indexes the writer under those declared values. This class is static, so the registry is
		 * passed in explicitly.
		 */
		private IConfigurationElement _workspaceResourceWriterConfiguartionElement; 
		private IWorkspaceResourceWriter _workspaceResourceWriter = null;
		
		final ImportRegistry importRegistry;

		/**
		 * Constructor for a WorkspaceResourceWriterProxy.
		 * @param registry the registry
		 * @param name the Name
		 * @param acceptedImportKinds the kinds that are accepted
		 * @param outputKind kind that are outputted
		 * @param displayName the human displayable name
		 * @param description the description
		 */
		public WorkspaceResourceWriterProxy(ImportRegistry registry, QName name, 
										    QName[] acceptedImportKinds, QName outputKind,
											String displayName, String description) {
			super(name, acceptedImportKinds, outputKind, displayName, description);
			importRegistry = registry;
		}


		public Classification[] getClassification() {
			try {
				if (_workspaceResourceWriter == null) {
					// Declared classifications until the writer is loaded.
					return super.getClassification();
				} else { 			
					return getWorkspaceResourceWriter().getClassification();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				return null;
			}
		}

	    /**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public boolean acceptsImportResult(IImportResult result) {
			 
			try {
				// Always loads the writer, even on a first call; false is returned on a
				// RuntimeException.
				return getWorkspaceResourceWriter().acceptsImportResult(result);  
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return false;
			}
		}

		/**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public QName[] getAcceptedImportKinds() {
			 	
			try {
				if (_workspaceResourceWriter == null) {
					// Declared kinds until the writer is loaded; removeWorkspaceResourceWriter
					// reads this to find the lists to clean up.
					return super.getAcceptedImportKinds();
				} else { 			
					return getWorkspaceResourceWriter().getAcceptedImportKinds();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
		}
	      
		/**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public QName getName() {
	 			
			try {
				if (_workspaceResourceWriter == null) {
					// This is the registry key. Answering without loading keeps
					// registerWorkspaceResourceWriter from loading the plugin.
					return super.getName();
				} else { 			
					return getWorkspaceResourceWriter().getName();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
		}

	    /**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public QName getOutputKind()  {
			 
	 			
			try {
				if (_workspaceResourceWriter == null) {
					// Declared output kind until the writer is loaded.
					return super.getOutputKind();
				} else { 			
					return getWorkspaceResourceWriter().getOutputKind();
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
		}
	    
		/**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public IPropertyGroup initialize( IImportEnvironment environment, IImportResult importResult) throws ImportException{  
			try {
				// Null when the writer cannot be created or throws a RuntimeException.
				return getWorkspaceResourceWriter().initialize(environment, importResult);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
		}
	    
		/**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public IWorkspaceResourceWriter newInstance() {
			// Same sharing rule as DiscoveryAgentProxy.newInstance: the proxy itself is returned
			// until the writer is loaded.
			if (_workspaceResourceWriter == null) {
				return this;
			} else {
				try {
					return getWorkspaceResourceWriter().newInstance();
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					if ( LogFacility.trace ) LogFacility.TrcExit();
					return null;	
				}
			}
		}
	    
		/**
		 * Create the actual workspace resource writer from the extension point information.
		 * 
		 * Hosted workspace resource writer is used to perform the relative action.
		 */
		public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment) throws ImportException{
			 			
			try {
				return getWorkspaceResourceWriter().writeToWorkspace(writeProperties, environment);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;	
			}
		}

		/**
		 * Method to create the actual workspace resource writer from extension point.
		 * @return the actual workspace resource writer from extension point
		 */
		private IWorkspaceResourceWriter getWorkspaceResourceWriter() {
			 
			try {
				// The inner try catches any Throwable from creation and logs it, leaving the field
				// null so the next call tries again.
				if (_workspaceResourceWriter == null) {
					try { 
						_workspaceResourceWriter = (IWorkspaceResourceWriter) _workspaceResourceWriterConfiguartionElement.createExecutableExtension( "class" );
					} catch (Throwable th) {
						if (th instanceof CoreException) {
							LogFacility.logErrorMessage(((CoreException) th).getStatus());
						} else {
							LogFacility.logErrorMessage(th.getLocalizedMessage(), th);
						}
					}
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if ( LogFacility.trace ) LogFacility.TrcExit();
				return null;
			}
			return _workspaceResourceWriter; 
		}

		void setWorkspaceResourceWriterConfiguartionElement(IConfigurationElement element) {
			// Must be set before the writer is loaded; initialize sets it right after
			// construction.
			_workspaceResourceWriterConfiguartionElement = element;
		} 

		/**
		 * Creates a new instance of the extension's "class" for the newer generation of the
		 * framework (com.ibm.adapter.framework.IResourceWriter). Null (logged) when it cannot be
		 * created or nothing was read.
		 */
		public Object createExtension() {
			return ImportRegistry.createExtension(_workspaceResourceWriterConfiguartionElement);
		}

		
		
	}

	/**
	 * Null Discovery Agent class.
	 * Use for Discovery Agents that have yet to be registered.
	 * 
	 * Objects of this type are stored in the registry as part of an 
	 * Import Configuration.
	 */
	 protected class NullDiscoveryAgent extends BaseDiscoveryAgent {
		 
			 /**
			  * Placeholder for an agent named by an ImportConfiguration extension but not
			  * registered. Every operation is a no-op or returns null, and newInstance returns the
			  * placeholder itself. registerDiscoveryAgent finds configurations holding an instance
			  * of this class and swaps in the real agent, so a real agent must never be of this
			  * type.
			  */
			 public void close() throws ImportException {
			 
		 }
		 public ISearchTree getSearchTree() throws ImportException {
			 return null;
		 }
		 public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties) 
		 throws ImportException {
		 }
		 public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties, IImportResult importResult) 
		 throws ImportException {
		 }
		 public IDiscoveryAgent newInstance() {
			 return this;
		 }
		 
		 public IImportResult performImport(IImportEnvironment environment, IResultNode selectedNodes, IPropertyGroup importProperties) 
		 throws ImportException {
			 return null;
		 }
		 
		 public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection) 
		 throws ImportException {
			 return null;
		 }

	 }

	 /**
	  * Null Discovery Agent Meta Data class.
	  * Used for Discovery Agents that have yet to be registered.
	  * 
	  * Objects of this type are stored in the registry as part of an 
	  * Import Configuration.
	  * 
	  */
	  protected class NullDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {
		  
		  /**
		   * Marks placeholder metadata. initialize builds it with a null import kind, so
		   * registerImportConfiguration leaves configurations carrying it out of the import-kind
		   * and import/output-kind indexes. Only the agent name is meaningful.
		   */
		  public NullDiscoveryAgentMetaData(QName agentName, String displayName, String description, QName importKind, int importType) {
			 super(agentName, displayName, description, importKind, importType);
		  }
		  
	  }


	/**
	 * Created once, on the first getRegistry call; building it reads all three extension points.
	 */
	private static volatile ImportRegistry _instance;

	/**
	 * A new instance of the "class" attribute of an extension element, or null (logged).
	 */
	static Object createExtension(IConfigurationElement element) {
		try {
			return element == null ? null : element.createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			LogFacility.logErrorMessage(e.getStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		return null;
	}

	/**
	 * Helper that helps to ensure Singleton creation and
	 * the like.
	 */
	public static ImportRegistry getRegistry() {
		if ( LogFacility.trace ) LogFacility.TrcEntry();

		// The unsynchronized check skips the lock once the instance exists. initializeInstance
		// checks again under the class lock, so only one registry is constructed.
		if (_instance == null) initializeInstance();

		if ( LogFacility.trace ) LogFacility.TrcExit();
		return _instance;
	}

	/**
	 * Helper that helps to ensure Singleton <code>_instance</code>
	 * is created in a serial manner.
	 */
	private static synchronized void initializeInstance() {
		if ( LogFacility.trace ) LogFacility.TrcEntry();

		// The constructor runs initialize, which registers every extension before _instance is
		// assigned.
		if (_instance == null) _instance = new ImportRegistry();

		if ( LogFacility.trace ) LogFacility.TrcExit();
	}

	/**
	 * This Map contains the registered Discovery Agents:
	 * <ul><li>IDiscoveryAgent keyed by the agent QName</li>
	 * <li>ArrayList of all IDiscoveryAgent's keyed by the import kind QName.</li>
	 * </ul>
	 */
	private Map _discoveryAgentRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * This Map contains ArrayLists of IImportConfigurations keyed by the import kind QName.
	 */
	private Map _importConfigurationByImportKindRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * This Map contains ArrayLists of IImportConfigurations keyed by the output kind QName.
	 */
	private Map _importConfigurationByOutputKindRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * This Map contains <ul><li>IImportConfiguration keyed by the configuration QName</li>
	 * <li>ArrayList of IImportConfigurations keyed by the discovery agent QName</li>
	 * <li>ArrayList of IImportConfigurations keyed by the workspace resource writer QName</li>
	 * <li>ArrayList of IImportConfigurations keyed by an ArrayList holding the import kind and output kind</li>
	 * </ul>
	 */
	private Map _importConfigurationRegistry = Collections.synchronizedMap(new HashMap());
	/**
	 * This Map contains <ol><li>IWorkspaceResourceWriter keyed by the writer QName</li>
	 * <li>ArrayList of IWorkspaceResourceWriters keyed by the output kind QName</li>
	 * <li>ArrayList of IWorkspaceResourceWriters keyed by each accepted import kind QName</li>
	 * </ol>
	 */
	private Map _workspaceWriterRegistry = Collections.synchronizedMap(new HashMap());

	/**
	 * Constructs the Import Registry.
	 */
	private ImportRegistry() {

		// Extension points are read only here, once per registry. Contributions appearing later
		// are not picked up unless they are registered through the register methods.
		initialize();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllDiscoveryAgents()
	 */
	public IDiscoveryAgent[] getAllDiscoveryAgents() throws ImportException {
		
		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try {
			// Iterating a Collections.synchronizedMap view requires holding the map's own lock.
			// The values mix single agents, stored under agent names, with lists, stored under
			// import kinds. Each agent appears in both, so results are deduplicated by equals, in
			// the HashMap's iteration order.
			synchronized (_discoveryAgentRegistry) {
				Collection discoveryAgents = _discoveryAgentRegistry.values();
				ArrayList uniqueDiscoveryAgents = new ArrayList();			
				Iterator i = discoveryAgents.iterator();
	
				while (i.hasNext()==true){
					Object registryEntryValue = i.next();
	
					if (registryEntryValue instanceof IDiscoveryAgent) {
						if (!uniqueDiscoveryAgents.contains(registryEntryValue)) {
							uniqueDiscoveryAgents.add(registryEntryValue);
						}
					} else if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue).iterator();
						while (j.hasNext()==true){
		
							Object arrayElement = j.next();						
							if (!uniqueDiscoveryAgents.contains(arrayElement)) {
								uniqueDiscoveryAgents.add(arrayElement);
							}
						}
					}
				}

				if ( LogFacility.trace ) LogFacility.TrcExit();

				return (IDiscoveryAgent[]) uniqueDiscoveryAgents.toArray(new IDiscoveryAgent[] { });
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllImportConfigurations()
	 */
	public IImportConfiguration[] getAllImportConfigurations() throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try {
			
			ArrayList uniqueImportConfigurations = new ArrayList();

			// This map's values mix single configurations, keyed by configuration name, with lists
			// keyed by agent name, by writer name and by [importKind, outputKind] pairs.
			synchronized (_importConfigurationRegistry) {
				Collection importConfigurations = _importConfigurationRegistry.values();
				Iterator i = importConfigurations.iterator();
	
				while (i.hasNext()==true) {	
					Object registryEntryValue = i.next();
	
					if (registryEntryValue instanceof IImportConfiguration) {
						if (!uniqueImportConfigurations.contains(registryEntryValue)) {
							uniqueImportConfigurations.add(registryEntryValue);
						}
					} else 	if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue).iterator();
						while (j.hasNext()==true) {	
							Object arrayElement = j.next();						
							if (!uniqueImportConfigurations.contains(arrayElement)) {
								uniqueImportConfigurations.add(arrayElement);
							}
						}
					}
				}
			}

			// Values in this map are always lists, so they are cast directly.
			synchronized (_importConfigurationByImportKindRegistry) {
				Collection importConfigurations = _importConfigurationByImportKindRegistry.values();
				Iterator i = importConfigurations.iterator();
	
				while (i.hasNext()==true) {
					ArrayList registryEntryValue = (ArrayList)i.next();
					Iterator j = registryEntryValue.iterator();
					while (j.hasNext()==true) {
					
						Object arrayElement = j.next();						
						if (!uniqueImportConfigurations.contains(arrayElement)) {
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}
			}

			// Values in this map are always lists, so they are cast directly.
			synchronized (_importConfigurationByOutputKindRegistry) {
				Collection importConfigurations = _importConfigurationByOutputKindRegistry.values();
				Iterator i = importConfigurations.iterator();
	
				while (i.hasNext()==true) {
					ArrayList registryEntryValue = (ArrayList)i.next();
					Iterator j = registryEntryValue.iterator();
					while (j.hasNext()==true) {
		
						Object arrayElement = j.next();						
						if (!uniqueImportConfigurations.contains(arrayElement)) {
							uniqueImportConfigurations.add(arrayElement);
						}
					}
				}
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return (IImportConfiguration[]) uniqueImportConfigurations.toArray(new IImportConfiguration[] { });
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getAllWorkspaceResourceWriters()
	 */
	public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters()
			throws ImportException {
		
		if ( LogFacility.trace ) if (LogFacility.trace) LogFacility.TrcEntry();
		
		try {

			// Writers are stored singly under writer names and in lists under output kinds and
			// accepted import kinds; duplicates are removed by equals.
			synchronized (_workspaceWriterRegistry) {
				ArrayList uniqueWorkspaceResourceWriters = new ArrayList();

				Collection workspaceResourceWriters = _workspaceWriterRegistry.values();
				Iterator i = workspaceResourceWriters.iterator();

				while (i.hasNext()==true) {
					Object registryEntryValue = i.next();

					if (registryEntryValue instanceof IWorkspaceResourceWriter) {
						if (!uniqueWorkspaceResourceWriters.contains(registryEntryValue)) {
							uniqueWorkspaceResourceWriters.add(registryEntryValue);
						}
					} else if (registryEntryValue instanceof ArrayList) {
						Iterator j = ((ArrayList) registryEntryValue).iterator();
						while (j.hasNext()==true){

							Object arrayElement = j.next();						
							if (!uniqueWorkspaceResourceWriters.contains(arrayElement)) {
								uniqueWorkspaceResourceWriters.add(arrayElement);
							}
						}
					}
				}

				// The presized array is filled in place by toArray.
				IWorkspaceResourceWriter[] writers = new IWorkspaceResourceWriter[uniqueWorkspaceResourceWriters.size()];

				if ( LogFacility.trace ) LogFacility.TrcExit();

				return (IWorkspaceResourceWriter[]) uniqueWorkspaceResourceWriters.toArray(writers);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Retrieve the list of Discovery Agents for a specific import kind from
	 * the Import Registry. 
	 * 
	 * @param importKind the name of the Import Kind
	 * @return <code>IDiscoveryAgent</code><i>[]</i> an array of Discovery Agents, or null if none exist
	 * @throws ImportException
	 */
	public synchronized IDiscoveryAgent[] getDiscoveryAgentByImportKind(QName importKind) throws ImportException {
		
		if ( LogFacility.trace ) LogFacility.TrcEntry();
    	
		Object obj = null;
		IDiscoveryAgent[] discoveryAgents = null;
		
    	try {
    		// Rejects null and QNames with a blank namespace or local part, so kinds declared
    		// without a namespace cannot be looked up.
    		validateMethodInput( importKind );
			
    		// This map also holds single agents under agent names. Passing an agent name here
    		// makes the ArrayList cast fail, which surfaces as an ImportException.
    		obj = _discoveryAgentRegistry.get(importKind);

			if (obj != null) {
				// Null, not an empty array, when the kind has no agents. removeDiscoveryAgent
				// drops empty lists, so an existing entry is never empty.
				discoveryAgents =  (IDiscoveryAgent[]) ((ArrayList) obj).toArray(new IDiscoveryAgent[] { });
			} else {
				discoveryAgents = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();
			
			return ( discoveryAgents );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Use this method to retrieve a Discovery Agent from the Import Registry.
	 *  
	 * @param agentName the name of the Agent
	 * @return <code>IDiscoveryAgent</code> the agent
	 * @throws ImportException
	 */
	public synchronized IDiscoveryAgent getDiscoveryAgentByName(QName agentName) throws ImportException {
		
		if ( LogFacility.trace ) LogFacility.TrcEntry();
		 
		Object obj = null;
		IDiscoveryAgent agent = null; 
		
		try {
			validateMethodInput(agentName );

			obj = _discoveryAgentRegistry.get(agentName);

			if (obj != null) {
				// For an unloaded DiscoveryAgentProxy this is the registered proxy itself.
				agent = ((IDiscoveryAgent) obj).newInstance();
			} else {
				agent = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( agent );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.registry.IImportRegistry#getImportConfiguration(javax.xml.namespace.QName)
	 */
	public synchronized IImportConfiguration getImportConfiguration(QName configurationName) throws ImportException {
   
	   if ( LogFacility.trace ) LogFacility.TrcEntry();
	   	
	   Object obj = null;
	   IImportConfiguration importExtension = null;
  		
	   try {
  			validateMethodInput(configurationName );

  			// Must be a configuration name. The agent, writer and kind-pair keys in this map hold
  			// lists, so using one of them makes the cast fail, which becomes an ImportException.
  			obj = _importConfigurationRegistry.get(configurationName);

			if (obj != null) {
				importExtension = (IImportConfiguration)obj;
			} else {
				importExtension = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtension );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retrieve all the Import Configurations for the indicated import kind 
	 * and output kind.
	 * 
	 * @param importKind (<code>QName</code>)
	 * @param outputKind (<code>QName</code>)
	 * @return <code>IImportConfiguration[]</code> the existing import Kind and
	 * output kind Import Configuration, if none exists, results in a null
	 * response.
	 * @throws ImportException
	 */
	@SuppressWarnings("null")
	public synchronized IImportConfiguration[] getImportConfigurationsByKind(QName importKind, QName outputKind) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IImportConfiguration[] importExtensions= null;
    
    	try {
			validateMethodInput(importKind );
			validateMethodInput(outputKind );

			// The key is built in the same order as in registerImportConfiguration. ArrayList
			// equality and hashing compare elements in order, so a swapped pair finds nothing.
			ArrayList importOutputKinds = new ArrayList();
			importOutputKinds.add(importKind);
			importOutputKinds.add(outputKind);

			// Configurations registered with placeholder agent metadata are absent from this
			// index.
			obj = _importConfigurationRegistry.get(importOutputKinds);

			if (obj != null) {
				importExtensions = (IImportConfiguration[]) ((ArrayList) obj).toArray(new IImportConfiguration[] { });
			} else {
				importExtensions = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retrieve all the Import Configurations that reference a singular
	 * discovery agent.
	 * 
	 * @param agentName (<code>QName</code>)
	 * @return <code>IImportConfiguration[]</code> the existing import configuration
	 * that references the agent, if none exists, results in a null
	 * response.
	 * @throws ImportException
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForDiscoveryAgent(QName agentName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IImportConfiguration[] importExtensions = null;
    	
    	try {
			validateMethodInput(agentName );

			// Agent names share this map with configuration names and writer names, so whatever
			// list was stored under the QName is returned.
			obj = _importConfigurationRegistry.get(agentName);

			if (obj != null) {
				importExtensions = (IImportConfiguration[]) ((ArrayList) obj).toArray(new IImportConfiguration[] { });
			} else {
				importExtensions = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retrieve all the Import Configurations for the indicated import kind.
	 * 
	 * @param importKind the namespace and local name of the import kind of
	 * the discovery agents who's import configurations we want to retrieve.
	 * @return <code>IImportConfiguration</code><i>[]</i> the existing import kind 
	 * import configurations, if none exists, results in a null response.
	 * @throws ImportException
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForImportKind(QName importKind) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IImportConfiguration[] importExtensions = null;
    	
    	try {
			validateMethodInput(importKind );

			// Configurations whose agent is still a NullDiscoveryAgent are missing here until that
			// agent registers.
			obj = _importConfigurationByImportKindRegistry.get(importKind);

			if (obj != null) {
				importExtensions = (IImportConfiguration[]) ((ArrayList) obj).toArray(new IImportConfiguration[] { });
			} else {
				importExtensions = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * Retrieve an the Import Configurations for the indicated output 
	 * kind.
	 * 
	 * @param outputKind the namespace and local name of outputKind of
	 * the workspace resource writers.
	 * @return <code>IImportConfiguration</code><i>[]</i>array of configurations, if none exists,
	 * results in a null response.
	 * @throws ImportException
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForOutputKind(QName outputKind) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IImportConfiguration[] importExtensions = null;
    	
		try {
			validateMethodInput(outputKind );

			obj = _importConfigurationByOutputKindRegistry.get(outputKind);

			if (obj != null) {
				importExtensions =  (IImportConfiguration[]) ((ArrayList) obj).toArray(new IImportConfiguration[] { });
			} else {
				importExtensions = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();
			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retrieve all the Import Configurations that references the 
	 * indicated Workspace Resource Writer.
	 * 
	 * @param writerName the name of the workspace resource writer.
	 * @return <code>IImportConfiguration</code><i>[]</i> the existing 
	 * import configurations, if none exists, results in a null response.
	 * @throws ImportException
	 */
	public synchronized IImportConfiguration[] getImportConfigurationsForWorkspaceWriter(QName writerName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IImportConfiguration[] importExtensions = null;
    	
		try {
			validateMethodInput(writerName );

			// Keyed by writer name in the same map that holds agent-name lists.
			obj = _importConfigurationRegistry.get(writerName);

			if (obj != null) {
				importExtensions = (IImportConfiguration[]) ((ArrayList) obj).toArray(new IImportConfiguration[] { });
			} else {
				importExtensions = null;
			}
			
			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Use this method to retrieve a Workspace Resource Writers 
	 * from the Import Registry.
	 *  
	 * @param importKind the namespace and local name of an import kind
	 * accepted by the workspace resource writers.
	 * @return IWorkspaceResourceWriter[] the workspace resource writers, or null if none exist.
	 * @throws ImportException
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(QName importKind) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		ArrayList workspaceWriters = null;
		IWorkspaceResourceWriter[] importExtensions = null;
    	
		try {
			validateMethodInput(importKind );

			// Lists under output kinds and under accepted import kinds share this map. A QName
			// that is one writer's output kind and another's accepted import kind therefore
			// returns both writers. A writer name here fails the cast.
			workspaceWriters = (ArrayList) _workspaceWriterRegistry.get(importKind);

			if (workspaceWriters != null) {
				importExtensions = new IWorkspaceResourceWriter[workspaceWriters.size()];
				importExtensions = (IWorkspaceResourceWriter[]) workspaceWriters.toArray(importExtensions);
			} else {
				importExtensions = null;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Use this method to retrieve a Workspace Resource Writer instance of a
	 * Workspace Resource Writer by name.
	 * @param workspaceResourceWriterName the name of the workspace resource writer.
	 * @return IWorkspaceResourceWriter the workspace resource writer object.
	 * @throws ImportException
	 */
	public synchronized IWorkspaceResourceWriter getWorkspaceResourceWriterByName(QName workspaceResourceWriterName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		Object obj = null;
		IWorkspaceResourceWriter workspaceWriters = null;
    	
		try {
			validateMethodInput(workspaceResourceWriterName );

			obj = _workspaceWriterRegistry.get(workspaceResourceWriterName);

			if (obj != null) {
				// For an unloaded WorkspaceResourceWriterProxy this is the registered proxy
				// itself.
				workspaceWriters = ((IWorkspaceResourceWriter) obj).newInstance();
			} else {
				workspaceWriters = null;
			}
			
			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( workspaceWriters );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Retrieve the list of Workspace Resource Writers for a specific output kind from
	 * the Import Registry. 
	 * 
	 * @param outputKind the namespace and local name of outputKind of
	 * the workspace resource writers.
	 * @return IWorkspaceResourceWriter[] the workspace resource writers, if the there are no
	 * workspace resource writers, then null is returned.
	 * @throws ImportException
	 */
	public synchronized IWorkspaceResourceWriter[] getWorkspaceResourceWriterByOutputKind(QName outputKind) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		ArrayList workspaceWriters = null;
		IWorkspaceResourceWriter[] importExtensions = null;
    	
		try {
			validateMethodInput(outputKind );

			// Same mixed lists as in getWorkspaceResourceWriterByImportKind.
			workspaceWriters = (ArrayList) _workspaceWriterRegistry.get(outputKind);

			if (workspaceWriters != null) {
				importExtensions = new IWorkspaceResourceWriter[workspaceWriters.size()];
				importExtensions = (IWorkspaceResourceWriter[]) workspaceWriters.toArray(importExtensions);
			} else {
				importExtensions = null;
			}
			
			if ( LogFacility.trace ) LogFacility.TrcExit();

			return ( importExtensions );

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * To add an instance of a Discovery Agent instance into the 
	 * Import Registry map. 
	 * @param newAgent the new discovery agent.
	 * @throws ImportException
	 */
	@SuppressWarnings("unchecked")
	public synchronized void registerDiscoveryAgent(IDiscoveryAgent newAgent) throws ImportException {
		
		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try { 

			// The agent must supply metadata with an agent name; a NullPointerException here
			// becomes an ImportException.
			IDiscoveryAgentMetaData metaData = newAgent.getMetaData();
			
			if ( LogFacility.trace ) LogFacility.Trace ("Registering a new Discovery Agent", LogFacility.INFO);
				
			QName agentName = metaData.getAgentName();

			// Register the Discovery Agent, if the Discovery Agent has
			// already been registered throw an exception.
			if (_discoveryAgentRegistry.containsKey(agentName)) {
				// Duplicate names are rejected. The first registered agent stays, and nothing of
				// the new one is indexed.
				String message = MessageResource.instance().getString("MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED", agentName.toString());
				Status envStatus = new SimpleStatus(
						this.getClass().getName(), message, IStatus.ERROR);
				ImportException ie = new ImportException(envStatus);
				LogFacility.logErrorMessage(ie.getEclipseStatus());  
				throw ie;
			} else {
				_discoveryAgentRegistry.put(agentName, newAgent);
			}

			// Register the Discovery Agent in base on Import Kind as well...
			QName importKind = metaData.getImportKind();

			// An agent is listed once per import kind. A kind key maps to a list, not a single
			// agent, as long as no agent name equals an import kind.
			if (_discoveryAgentRegistry.containsKey(importKind)) {
				ArrayList discoveryAgentsForImportKind = (ArrayList)_discoveryAgentRegistry.get(importKind);
				if (!discoveryAgentsForImportKind.contains(newAgent)) {
					discoveryAgentsForImportKind.add(newAgent);
				}
			} else {
				ArrayList discoveryAgentsForImportKind = new ArrayList();
				discoveryAgentsForImportKind.add(newAgent);
				_discoveryAgentRegistry.put(importKind, discoveryAgentsForImportKind);
			}
	
			//
			// Populate the Null Discovery Agent objects in the Import Configuration with this
			// Discovery Agent instance.
			IImportConfiguration[] configurations = getImportConfigurationsForDiscoveryAgent(agentName);

			// Configurations read before this agent existed hold a NullDiscoveryAgent whose
			// metadata carries this agent name, so they are found under that name.
			if (configurations != null) {

				for (int i = 0; i < configurations.length; i++)
				{
					try { 
						// Only the spi ImportConfiguration has setDiscoveryAgent. A configuration
						// of another class fails the cast and is skipped after logging, like any
						// RuntimeException for a single configuration.
						ImportConfiguration configuration = (ImportConfiguration) configurations[i];
						IDiscoveryAgent agent = configuration.getDiscoveryAgent();

						// Re-registering adds the configuration to the import-kind and
						// import/output-kind indexes it was left out of. The other indexes already
						// contain it, and their contains checks leave them unchanged.
						if (agent instanceof NullDiscoveryAgent) {	
							// Reset the Discovery Agent to the populated one
							configuration.setDiscoveryAgent(newAgent);
							// Register the revised Import Configuration
							registerImportConfiguration(configuration);
						} 
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Registers an Import Configuration.
	 * @param configuration
	 * @throws ImportException
	 */
	public synchronized void registerImportConfiguration(IImportConfiguration configuration) throws ImportException {
		
		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try {

			// Called both for new configurations and from registerDiscoveryAgent to re-index one
			// whose agent was swapped, so every step below must tolerate being repeated.
			QName configurationName = configuration.getName();

			//
			// Process the Import Configuration object
			//
			if ( LogFacility.trace ) LogFacility.Trace ("Registering a new ImportConfiguration: " + configurationName, LogFacility.INFO);

			// Register the Import Configuration object 
			if (!_importConfigurationRegistry.containsKey(configurationName)) {
				// The first object under a name is kept. A second configuration with the same name
				// is still added to the index lists below but cannot be fetched by name.
				_importConfigurationRegistry.put(configurationName, configuration);
			}

			//
			// Process the Discovery Agent from the Import Configuration object.
			//
			IDiscoveryAgent discoveryAgent = configuration.getDiscoveryAgent();
			// For a placeholder agent this is NullDiscoveryAgentMetaData, holding only the agent
			// name.
			IDiscoveryAgentMetaData metaData = discoveryAgent.getMetaData();
			QName agentName = metaData.getAgentName();
	
			// Add the Import Configuration to the list of associated
			// configurations for the agent, creating the list if needed.
			if (_importConfigurationRegistry.containsKey(agentName)) {
				ArrayList importConfigurationsForDiscoveryAgent = (ArrayList)_importConfigurationRegistry.get(agentName);
				if (!importConfigurationsForDiscoveryAgent.contains(configuration)) {
					importConfigurationsForDiscoveryAgent.add(configuration);
				}
			} else { 
				ArrayList importConfigurationsForDiscoveryAgent = new ArrayList();
				importConfigurationsForDiscoveryAgent.add(configuration);
				_importConfigurationRegistry.put(agentName, importConfigurationsForDiscoveryAgent);
			}
	
			//
			// Process the Workspace Resource Writer from the Import Configuration object.
			//
			IWorkspaceResourceWriter workspaceResourceWriter = configuration.getWorkspaceResourceWriter();
			// Unlike agents, writers get no placeholder. initialize passes null when the named
			// writer is not registered, and the call here then throws, surfacing as an
			// ImportException.
			QName workspaceResourceWriterName = workspaceResourceWriter.getName();
	
			// Add the Import Configuration to the list of associated configurations
			// for the Workspace Resource Writer, creating the list if needed.
			if (_importConfigurationRegistry.containsKey(workspaceResourceWriterName)) {
				ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList)_importConfigurationRegistry.get(workspaceResourceWriterName);
				if (!importConfigurationsForWorkspaceResourceWriter.contains(configuration)) {
					importConfigurationsForWorkspaceResourceWriter.add(configuration);
				}
			} else { 
				ArrayList importConfigurationsForWorkspaceResourceWriter = new ArrayList();
				importConfigurationsForWorkspaceResourceWriter.add(configuration);
				_importConfigurationRegistry.put(workspaceResourceWriterName, importConfigurationsForWorkspaceResourceWriter);
			}

			//
			// Process the Import Kind from the Import Configuration object.
			//
			QName importKind = metaData.getImportKind();
	
			//
			// Register the new Import Configuration maintaining a registry list
			// for only registered importKind(s)
			//
	
			// If a Discovery Agent was specified.
			if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
				// The import kind of placeholder metadata is null. Placeholders therefore stay out
				// of kind-keyed indexes until registerDiscoveryAgent re-registers the
				// configuration.
				if (_importConfigurationByImportKindRegistry.containsKey(importKind)) {
					ArrayList importConfigurationsForImportKind = (ArrayList)_importConfigurationByImportKindRegistry.get(importKind);
					if (!importConfigurationsForImportKind.contains(configuration)) {
						importConfigurationsForImportKind.add(configuration);
					}
				} else { 
					ArrayList importConfigurationsForImportKind = new ArrayList();
					importConfigurationsForImportKind.add(configuration);
					_importConfigurationByImportKindRegistry.put(importKind, importConfigurationsForImportKind);
				}
	 		}

			//
			// Register the new Import Configuration maintaining a registry list for only outputKind.
			//
			QName outputKind = workspaceResourceWriter.getOutputKind();
	
			if (_importConfigurationByOutputKindRegistry.containsKey(outputKind)) {
				ArrayList importConfigurationsForOutputKind = (ArrayList)_importConfigurationByOutputKindRegistry.get(outputKind);
				if (!importConfigurationsForOutputKind.contains(configuration)) {
					importConfigurationsForOutputKind.add(configuration);
				}
			} else { 
				ArrayList importConfigurationsForOutputKind = new ArrayList();
				importConfigurationsForOutputKind.add(configuration);
				_importConfigurationByOutputKindRegistry.put(outputKind, importConfigurationsForOutputKind);
			}
	
			//
			// Register the new Import Configuration maintaining a registry list
			// for only registered importKind(s) and outputKind pairs
			//
	
			// If a Discovery Agent was specified.
			if (!(metaData instanceof NullDiscoveryAgentMetaData)) {
	
				// A fresh list per call. It must not be modified after being stored as a key,
				// since its hash would change.
				ArrayList importOutputKinds = new ArrayList();
				importOutputKinds.add(importKind);
				importOutputKinds.add(outputKind);
	
				if (_importConfigurationRegistry.containsKey(importOutputKinds)) {
					ArrayList importConfigurationsForImportKindOutputKind = (ArrayList)_importConfigurationRegistry.get(importOutputKinds);
					if (!importConfigurationsForImportKindOutputKind.contains(configuration)) {
						importConfigurationsForImportKindOutputKind.add(configuration);
					}
				} else { 
					ArrayList importConfigurationsForImportKindOutputKind = new ArrayList();
					importConfigurationsForImportKindOutputKind.add(configuration);
					_importConfigurationRegistry.put(importOutputKinds, importConfigurationsForImportKindOutputKind);
				}
	 		}

			if ( LogFacility.trace ) LogFacility.Trace ("Finished registering ImportConfiguration: " + configurationName, LogFacility.INFO);

			if ( LogFacility.trace ) LogFacility.TrcExit();

		} catch (RuntimeException e) {
			if ( LogFacility.trace ) LogFacility.Trace ("Error registering a new ImportConfiguration: ", LogFacility.INFO);
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Use this method to register a new instance of a Workspace Resource Writer
	 * with the Import Registry.
	 * 
	 * @param newWorkspaceResourceWriter <code>IWorkspaceResourceWriter</code> object to be registered.
	 * @throws ImportException
	 */
	@SuppressWarnings("unchecked")
	public synchronized void registerWorkspaceResourceWriter(IWorkspaceResourceWriter newWorkspaceResourceWriter) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();
	
		try { 
		
			if ( LogFacility.trace ) LogFacility.Trace ("Registering a new Workspace Resource Writer", LogFacility.INFO);	

			// Duplicate names are rejected without touching any index.
			QName workspaceName = newWorkspaceResourceWriter.getName();

			// Register the Workspace Resource Writer
			if (!_workspaceWriterRegistry.containsKey(workspaceName)) {
				_workspaceWriterRegistry.put(workspaceName, newWorkspaceResourceWriter);
				// Register the Workspace Resource Writer based on the Output Kind
				QName outputKind = newWorkspaceResourceWriter.getOutputKind();
		
				if (_workspaceWriterRegistry.containsKey(outputKind)) {
					ArrayList workspaceWritersForOutputKind = (ArrayList)_workspaceWriterRegistry.get(outputKind);
					if (!workspaceWritersForOutputKind.contains(newWorkspaceResourceWriter)) {
						workspaceWritersForOutputKind.add(newWorkspaceResourceWriter);
					}
				} else { 
					ArrayList workspaceWritersForOutputKind = new ArrayList();
					workspaceWritersForOutputKind.add(newWorkspaceResourceWriter);
					_workspaceWriterRegistry.put(outputKind, workspaceWritersForOutputKind);
				}
		
				// Register the Workspace Resource Writer based on the 
				// Import Kinds that this Workspace Resource Writer accepts.
				QName[] importKinds = newWorkspaceResourceWriter.getAcceptedImportKinds();
		
				// A failure for one accepted import kind is logged, and the remaining kinds are
				// still indexed.
				for (int i = 0; i < importKinds.length; i++)
				{
					try {
						QName importKindQName = importKinds[i];
		
						if (_workspaceWriterRegistry.containsKey(importKindQName)) {
							ArrayList workspaceWritersForImportKind = (ArrayList) _workspaceWriterRegistry.get(importKindQName);
							if (!workspaceWritersForImportKind.contains(newWorkspaceResourceWriter)) {
								workspaceWritersForImportKind.add(newWorkspaceResourceWriter);
							}
						} else {
							ArrayList workspaceWritersForImportKind = new ArrayList();
							workspaceWritersForImportKind.add(newWorkspaceResourceWriter);
							_workspaceWriterRegistry.put(importKindQName, workspaceWritersForImportKind);
						}
		
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}

			} else {
				String message = MessageResource.instance().getString("MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED", workspaceName.toString());
				Status envStatus = new SimpleStatus(
						this.getClass().getName(), message, IStatus.ERROR);
					ImportException ie = new ImportException(envStatus);
				LogFacility.logErrorMessage(ie.getEclipseStatus());  
				throw ie;
			}

			if ( LogFacility.trace ) LogFacility.TrcExit();

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * This method will remove the Discovery Agent from the Import Registry.
	 * @param agentName
	 * @throws ImportException
	 */
	public synchronized void removeDiscoveryAgent(QName agentName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try { 

			if ( LogFacility.trace ) LogFacility.Trace ("Removing Discovery Agent: " + agentName, LogFacility.INFO);

			// Verify if the Discovery Agent has been registered..
			if (_discoveryAgentRegistry.containsKey(agentName)) {
				// Obtain the discovery agent from the registry
				IDiscoveryAgent discoveryAgent = (IDiscoveryAgent)_discoveryAgentRegistry.get(agentName);
				
				QName importKind = null;
				// The import kind is read from the agent as it answers now; it has to match the
				// kind the agent was indexed under at registration.
				importKind = discoveryAgent.getMetaData().getImportKind();
				ArrayList discoveryAgentsForImportKind = (ArrayList) _discoveryAgentRegistry.get(importKind);
				
				// Matches by namespace and local part rather than object identity. Removing inside
				// the loop works only because the break follows immediately; otherwise the
				// iterator would throw ConcurrentModificationException on its next step.
				for(Iterator i = discoveryAgentsForImportKind.iterator();i.hasNext();){	
					IDiscoveryAgent agent = (IDiscoveryAgent) i.next();
					QName agentQName = agent.getMetaData().getAgentName();
					if ((agentQName.getNamespaceURI().equals(agentName.getNamespaceURI())) &&
						(agentQName.getLocalPart().equals(agentName.getLocalPart()))) {
							discoveryAgentsForImportKind.remove(agent);
							break;
					}
				}
				// Empty lists are dropped, so lookups by kind return null rather than an empty
				// array.
				if (discoveryAgentsForImportKind.size() == 0) {
					_discoveryAgentRegistry.remove(importKind);
				}

				// Configurations that reference this agent keep it; nothing here touches the
				// configuration maps.
				_discoveryAgentRegistry.remove(agentName);
				
				if ( LogFacility.trace ) LogFacility.Trace ("Removed Discovery Agent: " + agentName, LogFacility.INFO);

			} 

			else if ( LogFacility.trace ) LogFacility.Trace ("Could not find Discovery Agent: " + agentName + " to remove it.", LogFacility.INFO);

			if ( LogFacility.trace ) LogFacility.TrcExit();

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Remove the Import Configuration from the Import Registry.
	 * @param configurationName
	 * @throws ImportException
	 */
	public synchronized void removeImportConfiguration(QName configurationName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try { 

			if ( LogFacility.trace ) LogFacility.Trace ("Removing Import Configuration: " + configurationName, LogFacility.INFO);

			// Verify if the Import Configuration has been registered..
			if (_importConfigurationRegistry.containsKey(configurationName)) {

				// The configuration is read before its name entry is removed, because its agent
				// and writer give the keys of every index list to clean.
				IImportConfiguration configuration = (IImportConfiguration)_importConfigurationRegistry.get(configurationName);

				//
				// Remove the Import Configuration references from the discovery agent name keyed map
				//
				IDiscoveryAgent discoveryAgent = configuration.getDiscoveryAgent();
				
				IDiscoveryAgentMetaData metaData = discoveryAgent.getMetaData();
				QName agentName = metaData.getAgentName();
								
				ArrayList importConfigurationsForDiscoveryAgent = (ArrayList)_importConfigurationRegistry.get(agentName);
				
				// Same remove-then-break rule. A RuntimeException for one element is logged, and
				// the scan continues.
				for(Iterator i = importConfigurationsForDiscoveryAgent.iterator();i.hasNext();){
					try { 
						IImportConfiguration importConfiguration = (IImportConfiguration) i.next();
						QName configurationQName = importConfiguration.getName();
						if ((configurationQName.getNamespaceURI().equals(configurationName.getNamespaceURI())) &&
							(configurationQName.getLocalPart().equals(configurationName.getLocalPart()))) {
							importConfigurationsForDiscoveryAgent.remove(importConfiguration);
							break;
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}					
				if (importConfigurationsForDiscoveryAgent.size() == 0) {
					_importConfigurationRegistry.remove(agentName);
				}

				//
				// Remove the Import Configuration references from the import kind keyed map
				//
	
				QName importKind = metaData.getImportKind();
				
				ArrayList importConfigurationsForImportKind = _importConfigurationByImportKindRegistry.containsKey(importKind) ? (ArrayList)_importConfigurationByImportKindRegistry.get(importKind) : new ArrayList();
				
				for(Iterator i = importConfigurationsForImportKind.iterator();i.hasNext();){
					try {
						IImportConfiguration importConfiguration = (IImportConfiguration) i.next();
						QName configurationQName = importConfiguration.getName();
						if ((configurationQName.getNamespaceURI().equals(configurationName.getNamespaceURI())) &&
							(configurationQName.getLocalPart().equals(configurationName.getLocalPart()))) {
							importConfigurationsForImportKind.remove(importConfiguration);
							break;
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}					
				if (importConfigurationsForImportKind.size() == 0) {
					_importConfigurationByImportKindRegistry.remove(importKind);
				}
	
				//
				// Remove the Import Configuration references from the workspace resource writer keyed map
				//
				IWorkspaceResourceWriter resourceWriter = configuration.getWorkspaceResourceWriter();
				QName workspaceResourceWriterName = resourceWriter.getName();
				
				ArrayList importConfigurationsForWorkspaceResourceWriter = (ArrayList)_importConfigurationRegistry.get(workspaceResourceWriterName);
						
				for(Iterator i = importConfigurationsForWorkspaceResourceWriter.iterator();i.hasNext();){
					try {
						IImportConfiguration importConfiguration = (IImportConfiguration) i.next();
						QName configurationQName = importConfiguration.getName();
						if ((configurationQName.getNamespaceURI().equals(configurationName.getNamespaceURI())) &&
							(configurationQName.getLocalPart().equals(configurationName.getLocalPart()))) {
							importConfigurationsForWorkspaceResourceWriter.remove(importConfiguration);
							break;
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}					
				if (importConfigurationsForWorkspaceResourceWriter.size() == 0) {
					_importConfigurationRegistry.remove(workspaceResourceWriterName);
				}
		
				//
				// Remove the Import Configuration references from the output kind keyed map
				//
		
				QName outputKind = resourceWriter.getOutputKind();
				
				ArrayList importConfigurationsForOutputKind = (ArrayList)_importConfigurationByOutputKindRegistry.get(outputKind);
				
				for(Iterator i = importConfigurationsForOutputKind.iterator();i.hasNext();){
					try {
						IImportConfiguration importConfiguration = (IImportConfiguration)i.next();
						QName configurationQName = importConfiguration.getName();
						if ((configurationQName.getNamespaceURI().equals(configurationName.getNamespaceURI())) &&
							(configurationQName.getLocalPart().equals(configurationName.getLocalPart()))) {
							importConfigurationsForOutputKind.remove(importConfiguration);
							break;
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}					
				if (importConfigurationsForOutputKind.size() == 0) {
					_importConfigurationByOutputKindRegistry.remove(outputKind);
				}
	
				// Remove the Import Configuration references from the import kind/output kind 
	            // keyed map
				ArrayList importOutputKinds = new ArrayList();
				importOutputKinds.add(importKind);
				importOutputKinds.add(outputKind);
				
				ArrayList importConfigurationsForImportKindOutputKind = _importConfigurationRegistry.containsKey(importOutputKinds) ? (ArrayList)_importConfigurationRegistry.get(importOutputKinds) : new ArrayList();
	
				for(Iterator i = importConfigurationsForImportKindOutputKind.iterator();i.hasNext();){
					try {
						IImportConfiguration importConfiguration = (IImportConfiguration) i.next();
						QName configurationQName = importConfiguration.getName();
						if ((configurationQName.getNamespaceURI().equals(configurationName.getNamespaceURI())) &&
						(configurationQName.getLocalPart().equals(configurationName.getLocalPart()))) {
							importConfigurationsForImportKindOutputKind.remove(importConfiguration);
							break;
						}
					} catch (RuntimeException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				}	
				if (importConfigurationsForImportKindOutputKind.size() == 0) {
					_importConfigurationRegistry.remove(importOutputKinds);
				}
	
	            // Remove the Import Configuration from the Import Configuration registry.
				_importConfigurationRegistry.remove(configurationName);
	
				if ( LogFacility.trace ) LogFacility.Trace ("Removed Import Configuration: " + configurationName, LogFacility.INFO);

			}

			else if ( LogFacility.trace ) LogFacility.Trace ("Could not find Import Configuration: " + configurationName + " to remove it.", LogFacility.INFO);

			if ( LogFacility.trace ) LogFacility.TrcExit();

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * This method will remove the Workspace Resource Writer from the Import Registry.
	 * @param workspaceResourceWriterName
	 * @throws ImportException
	 */
	public synchronized void removeWorkspaceResourceWriter(QName workspaceResourceWriterName) throws ImportException {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		try { 

			if ( LogFacility.trace ) LogFacility.Trace ("Removing Workspace Resource Writer: " + workspaceResourceWriterName, LogFacility.INFO);

			// Verify if the Workspace Resource Writer has been registered..
			if (_workspaceWriterRegistry.containsKey(workspaceResourceWriterName)) {

				// Obtain the workspace resource writer from the registry
				IWorkspaceResourceWriter workspaceResourceWriter = (IWorkspaceResourceWriter)_workspaceWriterRegistry.get(workspaceResourceWriterName);
				// The accepted kinds are read from the writer as it answers now. For an unloaded
				// proxy these are the declared kinds it was indexed under.
				QName[] importKinds = workspaceResourceWriter.getAcceptedImportKinds();
				
				for (int i=0;i<importKinds.length;i++) 
				{
					QName importKindQName = importKinds[i];
					ArrayList workspaceWritersForImportKind = (ArrayList) _workspaceWriterRegistry.get(importKindQName);
					// Import-kind lists are cleaned by equals and the output-kind list below by
					// name; an empty list is dropped either way.
					if (workspaceWritersForImportKind.contains(workspaceResourceWriter)) {
						workspaceWritersForImportKind.remove(workspaceResourceWriter);
					}
					if (workspaceWritersForImportKind.size() == 0) {
						_workspaceWriterRegistry.remove(importKindQName);
					}
				}

				QName outputKindKey = workspaceResourceWriter.getOutputKind();
				ArrayList workspaceWritersForOutputKind = (ArrayList) _workspaceWriterRegistry.get(outputKindKey);
				
				// Same remove-then-break rule as in removeDiscoveryAgent.
				for(Iterator i = workspaceWritersForOutputKind.iterator();i.hasNext();){	
					IWorkspaceResourceWriter writer = (IWorkspaceResourceWriter) i.next();
					QName writerName = writer.getName();
					if ((writerName.getNamespaceURI().equals(workspaceResourceWriterName.getNamespaceURI())) &&
						(writerName.getLocalPart().equals(workspaceResourceWriterName.getLocalPart()))) {
						workspaceWritersForOutputKind.remove(writer);
						break;
					}
				}
				if (workspaceWritersForOutputKind.size() == 0) {
					_workspaceWriterRegistry.remove(outputKindKey);
				}
				
				// Configurations still referencing this writer are not touched.
				_workspaceWriterRegistry.remove(workspaceResourceWriterName);
		
				if ( LogFacility.trace ) LogFacility.Trace ("Removed Workspace Resource Writer: " + workspaceResourceWriterName, LogFacility.INFO);

			} 

			else if ( LogFacility.trace ) LogFacility.Trace ("Could not find Workspace Resource Writer: " + workspaceResourceWriterName + " to remove it.", LogFacility.INFO);

			if ( LogFacility.trace ) LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if ( LogFacility.trace ) LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * The method will read the extension point information to construct the Discovery Agent(s),
	 * Workspace Resource Writer(s), and Import Configuration(s) all which rely in conjunction
	 * with the Import Registry features.<p>   The following Extension Points supply information
	 * used by this method.
	 * <ul>
	 * <li> 	<code>com.ibm.adapter.framework.DiscoveryAgent</code> </li>
	 * <li>		<code>com.ibm.adapter.framework.WorkspaceResourceWriter</code> </li>
	 * <li>		<code>com.ibm.adapter.framework.ImportConfiguration</code> </li>
	 * </ul>
	 */
	private void initialize() {

		if ( LogFacility.trace ) LogFacility.TrcEntry();

		//
		// Read the extension point configuration elements and register each Discovery Agent with
		// the Registry.
		//
		IConfigurationElement[] discoveryAgentExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor( "com.ibm.adapter.framework.DiscoveryAgent" );

		for( int i=0; i<discoveryAgentExtensionPoints.length; i++ ) {
			// Each contribution has its own try that catches Throwable, so a malformed one is
			// logged and skipped without stopping the rest.
			try {		
				String name;
				IConfigurationElement agent = discoveryAgentExtensionPoints[i];

				name = agent.getAttribute("QName");	
				if ( LogFacility.trace ) LogFacility.Trace("Found extension point Discovery Agent:" + name, LogFacility.INFO);

				QName agentQName = QnameHelper.createQName(name);
				String importType = agent.getAttribute("ImportType");				
				int importTypeConstant = 0;

				// An unknown or missing ImportType leaves 0, the same value as ENDPOINT.
				if ("META_DATA".equals(importType)) {
					importTypeConstant = 4;
				} else if ("ENDPOINT".equals(importType)) {
					importTypeConstant = 0;
				} else if ("OPERATION".equals(importType)) {
					importTypeConstant = 2;
				} else if ("PORT_TYPE".equals(importType)) {
					importTypeConstant = 1;
				} else if ("DATA_TYPE".equals(importType)) {
					importTypeConstant = 3;
				}
				
				String importKind = agent.getAttribute("ImportKind");				
				QName importKindQName = QnameHelper.createQName(importKind);

				String description = agent.getAttribute("Description");				
				String displayName = agent.getAttribute("DisplayName");				

				IConfigurationElement[] definedClassifications = agent.getChildren("Classification");
			    Classification classifications[] = (Classification[])null;

			    // An entry without a Classification attribute stays null in the array.
			    if (definedClassifications != null && definedClassifications.length > 0) {

					classifications = new Classification[definedClassifications.length];
	
					for (int j = 0; j < definedClassifications.length; j++)
					{
						String path = definedClassifications[j].getAttribute("Classification");
						if (path != null) {
							classifications[j] = ClassificationHelper.createClassification(new Path(path));
						}					}
			    }
				
				DiscoveryAgentMetaDataProxy metaDataProxy = 
					new DiscoveryAgentMetaDataProxy(agentQName, displayName, description, importKindQName, importTypeConstant);
				String supportIterations = agent.getAttribute("SupportsIteration");				
				// Boolean(String) gives true only for "true" in any letter case; a missing
				// attribute gives false.
				metaDataProxy.setSupportsIteration((new Boolean(supportIterations)).booleanValue());

				DiscoveryAgentProxy discoveryAgentProxy = 
					new DiscoveryAgentProxy();
				// Metadata and the element are set before registering, because
				// registerDiscoveryAgent reads the agent name and import kind from the metadata.
				discoveryAgentProxy.setMetaData(metaDataProxy);
				discoveryAgentProxy.setAgentConfiguartionElement(agent);
				if (classifications != null && classifications.length > 0) {
					discoveryAgentProxy.setClassification(classifications);
				}
				
				registerDiscoveryAgent(discoveryAgentProxy);

				if ( LogFacility.trace ) LogFacility.Trace("Loaded extension point Discovery Agent: " + name, LogFacility.INFO);

			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}

		//
		// Read the extension point configuration elements and register each Workspace Resource Writer with
		// the Registry.
		//	
		IConfigurationElement[] workspaceWriterExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor( "com.ibm.adapter.framework.WorkspaceResourceWriter" );
			
		for( int i=0; i<workspaceWriterExtensionPoints.length; i++ ) {
			try {
				String name;
				IConfigurationElement workspaceResourceWriter = workspaceWriterExtensionPoints[i];

				name = workspaceResourceWriter.getAttribute("QName");				
				if ( LogFacility.trace ) LogFacility.Trace("Found extension point Workspace Resource Writer: " + name, LogFacility.INFO);

				QName workspaceResourceWriterQName = QnameHelper.createQName(name);
				String outputKind = workspaceResourceWriter.getAttribute("outputKind");				
				QName outputKindQName = QnameHelper.createQName(outputKind);
				// Each ImportKind child supplies one accepted kind through its "kind" attribute;
				// with none, the writer accepts no kinds.
				IConfigurationElement[] importKinds = workspaceResourceWriter.getChildren("ImportKind");
				
				ArrayList acceptedImportKinds = new ArrayList(importKinds.length);

				for (int j = 0; j < importKinds.length; j++) {
					String qName = importKinds[j].getAttribute("kind");
					QName importKindQName = QnameHelper.createQName(qName);
					acceptedImportKinds.add(importKindQName);
				}
				
				String description = workspaceResourceWriter.getAttribute("Description");				
				String displayName = workspaceResourceWriter.getAttribute("DisplayName");				

				IConfigurationElement[] definedClassifications = workspaceResourceWriter.getChildren("Classification");
			    Classification classifications[] = (Classification[])null;

			    if (definedClassifications != null && definedClassifications.length > 0) {

					classifications = new Classification[definedClassifications.length];

					for (int j = 0; j < definedClassifications.length; j++)
					{
						String path = definedClassifications[j].getAttribute("Classification");
						if (path != null) {
							classifications[j] = ClassificationHelper.createClassification(new Path(path));
						}				
					}
			    }
				
				WorkspaceResourceWriterProxy workspaceResourceWriterProxy = 
					new WorkspaceResourceWriterProxy(this, workspaceResourceWriterQName, (QName[]) acceptedImportKinds.toArray(new QName[] { }), outputKindQName, displayName, description);
				workspaceResourceWriterProxy.setWorkspaceResourceWriterConfiguartionElement(workspaceResourceWriter);
				if (classifications != null && classifications.length > 0) {
					workspaceResourceWriterProxy.setClassification(classifications);
				}

				// Registering reads only declared values, so no writer class is loaded at startup.
				registerWorkspaceResourceWriter(workspaceResourceWriterProxy);
		
				if ( LogFacility.trace ) LogFacility.Trace("Loaded extension point Workspace Resource Writer: " + name, LogFacility.INFO);
				
			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}

		//
		// Read the extension point configuration elements and register each Import Configuration with
		// the Registry.
		//

		IConfigurationElement[] ImportConfigurationExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor( "com.ibm.adapter.framework.ImportConfiguration" );

		for( int i=0; i<ImportConfigurationExtensionPoints.length; i++ ) {
			try {
				String name;
				IConfigurationElement importConfiguration = ImportConfigurationExtensionPoints[i];

				name = importConfiguration.getAttribute("QName");				
				if ( LogFacility.trace ) LogFacility.Trace("Found extension point Import Configuration: " + name, LogFacility.INFO);

				QName configurationQName = QnameHelper.createQName(name);

				String discoveryAgent = importConfiguration.getAttribute("DiscoveryAgent");				
				QName discoveryAgentQName = QnameHelper.createQName(discoveryAgent);

				String workspaceResourceWriter = importConfiguration.getAttribute("WorkspaceResourceWriter");				
				QName workspaceResourceWriterQName = QnameHelper.createQName(workspaceResourceWriter);
				
				String description = importConfiguration.getAttribute("Description");				
				String displayName = importConfiguration.getAttribute("DisplayName");		

				IConfigurationElement[] definedClassifications = importConfiguration.getChildren("Classification");
			    Classification classifications[] = (Classification[])null;

			    if (definedClassifications != null && definedClassifications.length > 0) {

					classifications = new Classification[definedClassifications.length];

					for (int j = 0; j < definedClassifications.length; j++) {
						String path = definedClassifications[j].getAttribute("Classification");
						if (path != null) {
							classifications[j] = ClassificationHelper.createClassification(new Path(path));
						}				
					}
			    }
				
				// No proxy has loaded its agent during startup, so this returns the registered
				// proxy itself, which is a BaseDiscoveryAgent. Null means the agent is not
				// registered.
				BaseDiscoveryAgent agent = (BaseDiscoveryAgent) getDiscoveryAgentByName(discoveryAgentQName);
				if (agent == null) {
					// Placeholder until the named Discovery Agent gets registered
					agent = new NullDiscoveryAgent();
					// Only the agent QName is filled in. registerImportConfiguration indexes the
					// configuration under it, so registerDiscoveryAgent can find it later.
					IDiscoveryAgentMetaData metadata = new NullDiscoveryAgentMetaData(discoveryAgentQName, null,null,null,0);
					agent.setMetaData(metadata);			
				}
				
				// Null when the writer is not registered; writers get no placeholder.
				IWorkspaceResourceWriter writer = getWorkspaceResourceWriterByName(workspaceResourceWriterQName);

				ImportConfiguration config = new ImportConfiguration();
				config.setConfigurationName(configurationQName);
				config.setDiscoveryAgent(agent); 
				config.setWorkspaceResourceWriter(writer); 
				config.setDescription(description);
				config.setDisplayName(displayName);
				if (classifications != null && classifications.length > 0) {
					config.setClassification(classifications);
				}

				registerImportConfiguration(config);
		
				if ( LogFacility.trace ) LogFacility.Trace("Loaded extension point Import Configuration: " + name, LogFacility.INFO);

			} catch (Throwable ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}
		}
		if ( LogFacility.trace ) LogFacility.TrcExit();
	}

	/**
	 * This method validates that the <code>QName</code> is correctly populated.
	 * Throws an <code>ImportException</code> if the <code>QName</code> input is invalid.
	 * 
	 * @param qname
	 * @throws ImportException
	 */
	private void validateMethodInput(QName qname) throws ImportException {

		// Checks null first, then a blank namespace, then a blank local part. trim makes
		// whitespace-only parts count as blank.
		if (qname == null) {
			String message = MessageResource.instance().getString("MSG_ERROR__INVALID_INPUT__QNAME__NULL");
			Status envStatus = new SimpleStatus(
					this.getClass().getName(), message, IStatus.ERROR, new Exception(message));
			throw new ImportException(envStatus);
		} else {
			String namespaceURI = qname.getNamespaceURI();
			if (namespaceURI == null || namespaceURI.trim().length() == 0) {
				String message = MessageResource.instance().getString("MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY");
				Status envStatus = new SimpleStatus(
						this.getClass().getName(), message, IStatus.ERROR, new Exception(message));
				throw new ImportException(envStatus);
			} else {
				String localPart = qname.getLocalPart();

				if (localPart == null || localPart.trim().length() == 0) {
					String message = MessageResource.instance().getString("MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY");
					Status envStatus = new SimpleStatus(
							this.getClass().getName(), message, IStatus.ERROR, new Exception(message));
					throw new ImportException(envStatus);
				}
			}
		} 
	}

}
