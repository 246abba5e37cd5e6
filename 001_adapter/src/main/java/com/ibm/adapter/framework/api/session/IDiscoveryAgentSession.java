package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;
import com.ibm.propertygroup.api.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Internal packge interface used to remember discovery agent settings when an <code>IImportConfiguration</code> is created
 * during a session.
 * 
 *
 */
public interface IDiscoveryAgentSession extends IImportSession {
	
	/**
	 * DiscoveryAgentProxy looks up the agent in the registry by this name. It must be set before
	 * that proxy is created.
	 */
	public QName getDiscoveryAgentName();
	
	/**
	 * @return the importSettings
	 */
	public IPropertyGroup getImportSettings();
	
	/**
	 * @return the initializeSettings
	 */
	public IPropertyGroup getInitializeSettings();

	/**
	 * When an import is performed, we need to reset the session so that a new one is in place to run 'initialize' since
	 * a da can be initialized multiple times via <code>IDiscoveryAgent.initialize(IImportEnvironment ie, IPropertyGroup ipg, IImportResult ir)</code>
	 * This method will get that new session for the next call to come into
	 * 
	 * @return a new discovery agent session to reset back into the importConfiguration session if more processing is being requested
	 */
	public IDiscoveryAgentSession getNextIteration();
	
	/**
	 * @return the qeruySelections
	 */
	public QueryResultSelection[] getQuerySelections();

	/**
	 * @return the searchSettings
	 */
	public IPropertyGroup getSearchSettings();
	
	/**
	 * ImportConfigurationProxy sets this from the configuration's agent metadata before it builds
	 * the DiscoveryAgentProxy.
	 */
	public void setDiscoveryAgentName(QName discoveryAgentName);

	/**
	 * @param selectedResultsreadObject the importSettings to set
	 */
	public void setImportSettings(IPropertyGroup selectedResultsreadObject);

	/**
	 * @param importEnvironment the initializeSettings to set
	 */
	public void setInitializeSettings(IPropertyGroup importEnvironment);

	/**
	 * When a new discovery agent session comes into place, e.g. because there is a new time an import is performed
	 * on the discovery agent within the context of an <code>IImportConfiguration</code>, the new discovery session comes
	 * in here so that it can be tracked
	 * 
	 * @param discoveryAgentSession
	 */
	public void setNextIteration(IDiscoveryAgentSession discoveryAgentSession);

	/**
	 * @param querySelections the querySelections to set
	 */
	public void setQuerySelections(QueryResultSelection[] querySelections);
	

	/**
	 * @param searchObject the searchSettings to set
	 */
	public void setSearchSettings(IPropertyGroup searchObject);
}
