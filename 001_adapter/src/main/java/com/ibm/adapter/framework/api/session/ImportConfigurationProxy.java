package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;

/**
 * Internal package class used for running an <code>IImportConfiguration</code> within a folder structure. This needs
 * to capture parameters as import configuration is run. Since the <code>IImportConfiguration</code> contract
 * does not support backend implementations to have the settings passed, this is used 
 * to intercept the backend's <code>IImportConfiguration</code> interface implementations. 

 *
 */
public class ImportConfigurationProxy {
	
	protected IImportConfigurationSession session = null;
	
	protected IImportConfiguration importConfiguration = null;
	
	protected DiscoveryAgentProxy discoveryProxy = null;

	protected WorkspaceResourceWriterProxy writerProxy = null; 
	
	/**
	 * The order matters: each sub-session's name is set before its proxy is built, because each
	 * proxy constructor looks itself up in the registry by that name.
	 */
	public ImportConfigurationProxy(IImportConfigurationSession session) throws ImportException{
		try {
			if (session != null){
				this.session = session;
				this.importConfiguration = RegistryFactory.getFactory().getAPIImportRegistry().getImportConfiguration(session.getImportConfigurationName());
				if (importConfiguration != null){
					session.getDiscoveryAgentSession().setDiscoveryAgentName(importConfiguration.getDiscoveryAgent().getMetaData().getAgentName());
					this.discoveryProxy = new DiscoveryAgentProxy(session.getDiscoveryAgentSession(), importConfiguration.getDiscoveryAgent());
					session.getWorkspaceResourceWriterSession().setWorkspaceResourceWriterName(importConfiguration.getWorkspaceResourceWriter().getName());
					this.writerProxy = new WorkspaceResourceWriterProxy(session.getWorkspaceResourceWriterSession(), importConfiguration.getWorkspaceResourceWriter());	
				} else {
					throw new ImportException(MessageResource.instance().getString("MSG_ERROR__IC_NOT_FOUND"), null);	
				}
			} else {
				throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"), null);
			}
		} catch (NullPointerException npe){
			throw new ImportException(npe.getLocalizedMessage(), npe);
		}
	}
	
	
	/**
	 * Never null once the constructor returns, because it either sets both proxies or throws.
	 */
	public DiscoveryAgentProxy getDiscoveryAgentProxy(){
		return discoveryProxy;
	}
	
	public WorkspaceResourceWriterProxy getWorkspaceResourceWriterProxy(){
		return writerProxy;
	}

	
	
}
