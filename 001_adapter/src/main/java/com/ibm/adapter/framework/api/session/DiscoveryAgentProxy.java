/*
 * Wraps a discovery agent so that every call reaches the registry's agent while the settings it
 * uses are recorded into a discovery agent session. Initialize properties, the query parameters
 * given to the search tree's performQuery, and each selected node's location and configuration
 * parameters at import time are stored. The three-argument initialize swaps in the session's next
 * iteration first, so recordings after it land in the new session.
 */
package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Internal package class used for running an <code>IDiscoveryAgent</code> from within an <code>ImportConfigurationProxy</code>.
 * A session needs to capture parameters as a discovery agent is run. Since the <code>IDiscoveryAgent</code> contract
 * does not have the caller pass the settings, this proxy is used 
 * to intercept the backend's <code>IDiscoveryAgent</code> interface implementations to assist in capturing the settings along the way.
 * 
 */
public class DiscoveryAgentProxy implements IDiscoveryAgent {

	/**
	 * Target of all recorded settings; replaced by each three-argument initialize call.
	 */
	protected IDiscoveryAgentSession session = null;
	/**
	 * Always the agent resolved from the registry by the session's agent name, not the constructor
	 * argument itself.
	 */
	protected IDiscoveryAgent discoveryAgent = null;

	/**
	 * The passed agent is only checked for equality with the registry's agent; passing null skips
	 * that check. A null session or an unresolved name throws.
	 */
	public DiscoveryAgentProxy(IDiscoveryAgentSession discoveryAgentSession, IDiscoveryAgent discoveryAgent) throws ImportException {
		if (discoveryAgentSession != null) {
			this.session = discoveryAgentSession;
			this.discoveryAgent = RegistryFactory.getFactory().getAPIImportRegistry().getDiscoveryAgentByName(discoveryAgentSession.getDiscoveryAgentName());
			if (this.discoveryAgent == null){
				throw new ImportException(MessageResource.instance().getString("MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA"), null);
			} else {
				if (discoveryAgent != null && !this.discoveryAgent.equals(discoveryAgent)){
					throw new ImportException(MessageResource.instance().getString("MSG_ERROR__DA_NOT_IN_REG"), null);
				}
			}
		} else {
			throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"), null);
		}
	}
	
	public void close() throws ImportException {
		discoveryAgent.close();
	}

	public IPropertyGroup getInitializeProperties() throws ImportException {
		return discoveryAgent.getInitializeProperties();
	}

	public IDiscoveryAgentMetaData getMetaData() {
		return discoveryAgent.getMetaData();
	}

	/**
	 * Each call wraps the backend tree fetched at that moment; only performQuery adds behaviour,
	 * the rest delegate.
	 */
	public ISearchTree getSearchTree() throws ImportException {
		final ISearchTree searchTree = discoveryAgent.getSearchTree();
		
		// return an instance of ISearchTree since we need to intercept some of the calls
		return new ISearchTree(){

			public IResultNodeSelection createResultNodeSelection() {
				return searchTree.createResultNodeSelection();
			}

			public IPropertyGroup getFilterProperties() {
				return searchTree.getFilterProperties();
			}

			public IResultNode getResultNode(String resultNodeLocation, IImportEnvironment importEnvironment) throws ImportException {
				return searchTree.getResultNode(resultNodeLocation, importEnvironment);
			}

			public int getSelectionStyle() {
				return searchTree.getSelectionStyle();
			}

			public IResultNodeResponse performQuery(IPropertyGroup queryParameters, IImportEnvironment importEnvironment) throws ImportException {
				// Recorded before the query runs, so the parameters stay in the session even if
				// the query throws.
				session.setSearchSettings(queryParameters);
				return searchTree.performQuery(queryParameters, importEnvironment);
			}
			
		};	
	}

	public void initialize(IImportEnvironment env, IPropertyGroup properties) throws ImportException {
		discoveryAgent.initialize(env, properties);
		// Recorded only after the backend initialize returns; if it throws, the session keeps its
		// earlier settings.
		session.setInitializeSettings(properties);
	}
	
	public void initialize(IImportEnvironment env, IPropertyGroup properties, IImportResult importRes) throws ImportException {
		// With no next iteration the call fails before the backend agent is initialized.
		IDiscoveryAgentSession nextSession = session.getNextIteration();
		if (nextSession == null){
			throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_ITER_NOT_SUPPORTED"), null);
		}
		// The swap happens before the backend call, so if that call throws the proxy already
		// points at the new session.
		session = nextSession;
		discoveryAgent.initialize(env, properties, importRes);
		session.setInitializeSettings(properties);
	}
	
	/**
	 * The returned agent is not wrapped, so its calls record nothing.
	 */
	public IDiscoveryAgent newInstance() throws ImportException {
		return discoveryAgent.newInstance();
	}
	
	public IImportResult performImport(IImportEnvironment env, IResultNodeSelection resultNodeSelection) throws ImportException {
		// A null selection array skips recording, but the import still runs.
		IResultNode nodes[] = resultNodeSelection.getSelection();
		if (nodes != null){
			// One entry per node in the same order; three selected nodes give three entries, each
			// with that node's location and configuration parameters.
			QueryResultSelection[] queryResultSelections = new QueryResultSelection[nodes.length];
			for (int i=0; i<nodes.length; i++){
				QueryResultSelection selection = new QueryResultSelection();
				selection.setLocation(nodes[i].getLocation());
				// An ImportException here aborts before the session is updated and before the
				// import runs.
				selection.setNodeSettings(nodes[i].createConfigurationParameters());
				queryResultSelections[i] = selection;
			}
			session.setQuerySelections(queryResultSelections);
		}
		return discoveryAgent.performImport(env, resultNodeSelection);
	}
	
	public Classification[] getClassification() {
		return discoveryAgent.getClassification();
	}

	public void setClassification(Classification[] classification) {
		discoveryAgent.setClassification(classification);	
	}


	
}
