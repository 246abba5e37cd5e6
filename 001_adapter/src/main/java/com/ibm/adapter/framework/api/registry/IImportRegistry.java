package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;

import javax.xml.namespace.QName;

/**
 * <p>
 * This is the top level registry for the SDK. API's from this interface are used to retrieve <code>IImportConfiguration</code>
 * definitions and several other definitive components of the SDK.
 * 
 * <p>
 * Execution of an import configuration to import resources from an external data source into a workspace consists of retrieving an
 * <code>IImportConfiguration</code> object via this interface, and instructing the configuration's execute method to perform the import.
 *
 */
public interface IImportRegistry {

	/**
	 * Retrieves an array of all installed <code>IDiscoveryAgent</code> definitions.
	 * 
	 * @return An array containing all installed <code>IDiscoveryAgent</code> definitions, or an empty
	 *         array if no <code>IDiscoveryAgent</code> definitions are installed.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IDiscoveryAgent[] getAllDiscoveryAgents() throws ImportException;


	/**
	 * Retrieves an array of all installed <code>IImportConfiguration</code> definitions.
	 * 
	 * @return An array containing all installed <code>IImportConfiguration</code> definitions, or an empty
	 *         array if no <code>IImportConfiguration</code> definitions are installed.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IImportConfiguration[] getAllImportConfigurations() throws ImportException;

	/**
	 * Retrieves an array of all installed <code>IWorkspaceResoruceWriter</code> definitions.
	 * 
	 * @return An array containing all installed <code>IWorkspaceResourceWriter</code> definitions, or an empty
	 *         array if no <code>IWorkspaceResourceWriter</code> definitions are installed.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters() throws ImportException;
	
	/**
	 * Retrieves the <code>IDiscoveryAgent</code> definitions supporting the requested import kind.
	 * 
	 * @param importKind
	 *            <code>QName</code> containing the qualified name of the import kind.
	 * 
	 * @return IDiscoveryAgent[] containing <code>IDiscoveryAgent</code> definitions if at least one <code>IDiscoveryAgent</code>
	 *         supports the requested import kind, or null if no <code>IDiscoveryAgent</code> definitions are installed to support the requested import kind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IDiscoveryAgent[] getDiscoveryAgentByImportKind(QName importKind) throws ImportException;

	/**
	 * Retrieve an <code>IDiscoveryAgent</code> by its qualified name.
	 * 
	 * @param discoveryAgentName
	 *            <code>QName</code> containing the <code>IDiscoveryAgent</code> qualified name
	 * 
	 * @return An instance of IDiscoveryAgent
	 * 
	 * @throws ImportException
	 *             if <code>IDiscoveryAgent</code> is not installed.
	 */
	public IDiscoveryAgent getDiscoveryAgentByName(QName discoveryAgentName) throws ImportException;
	
	/**
	 * Retrieves an <code>IImportConfiguration</code> by its qualified name. This method is used to retrieve the specified <code>IImportConfiguration</code>
	 * definition from the registry and instantiate it. Since, in general, <code>IImportConfiguration</code> instances are not safe for sharing, retrieved
	 * <code>IImportConfiguration</code> instances should never be shared beyond the scope of the caller.
	 * 
	 * @param configurationName
	 *            <code>QName</code> containing the <code>IImportConfiguration</code> qualified name
	 * 
	 * @return An instance of an <code>IImportConfiguration</code>
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IImportConfiguration getImportConfiguration(QName configurationName) throws ImportException;

	/**
	 * Retrieves the <code>IImportConfiguration</code> definitions supporting the requested import kind and output kind.
	 * 
	 * @param importKind
	 *            <code>QName</code> containing the qualified name of the import kind.
	 * @param outputKind
	 *            <code>QName</code> containing the qualified name of the output kind.
	 * 
	 * @return IImportConfiguration[] containing <code>IImportConfiguration</code> definitions if at least one
	 *         <code>IImportConfiguration</code> supports the requested import kind, or null if no <code>IImportConfiguration</code> definitions are installed to
	 *         support the requested import kind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IImportConfiguration[] getImportConfigurationsByKind(QName importKind, QName outputKind) throws ImportException;

	/**
	 * Retrieves the <code>IImportConfiguration</code> definitions that support the given discovery agent
	 * 
	 * @param agentName
	 *            <code>QName</code> containing the discovery agent qualified name.
	 * 
	 * @return IImportConfiguration[] containing <code>IImportConfiguration</code> definitions if at least one
	 *         <code>IImportConfiguration</code> supports the given discovery agent, or null if no <code>IImportConfiguration</code> definitions are installed to
	 *         support the given discovery agent.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */

	public IImportConfiguration[] getImportConfigurationsForDiscoveryAgent(QName agentName) throws ImportException;

	/**
	 * Retrieves the <code>IImportConfiguration</code> definitions supporting the requested import kind.
	 * 
	 * @param importKind
	 *            <code>QName</code> containing the qualified name of the import kind.
	 * 
	 * @return IImportConfiguration[] containing <code>IImportConfiguration</code> definitions if at least one
	 *         <code>IImportConfiguration</code> supports the requested import kind, or null if no <code>IImportConfiguration</code> definitions are installed to
	 *         support the requested import kind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IImportConfiguration[] getImportConfigurationsForImportKind(QName importKind) throws ImportException;
	
	/**
	 * Retrieves the <code>IImportConfiguration</code> definitions supporting the requested output kind.
	 * 
	 * @param outputKind
	 *            <code>QName</code> containing the qualified name of the output kind.
	 * 
	 * @return IImportConfiguration[] containing <code>IImportConfiguration</code> definitions if at least one
	 *         <code>IImportConfiguration</code> supports the requested output kind, or null if no <code>IImportConfiguration</code> definitions are installed to
	 *         support the requested output kind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IImportConfiguration[] getImportConfigurationsForOutputKind(QName outputKind) throws ImportException;
	
	/**
	 * Retrieves the <code>IImportConfiguration</code> definitions that support the given workspace writer
	 * 
	 * @param writerName
	 *            <code>QName</code> containing the workspace resource writer qualified name.
	 * 
	 * @return IImportConfiguration[] containing <code>IImportConfiguration</code> definitions if at least one
	 *         <code>IImportConfiguration</code> supports the given workspace writer, or null if no <code>IImportConfiguration</code> definitions are installed to
	 *         support the given workspace writer.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */

	public IImportConfiguration[] getImportConfigurationsForWorkspaceWriter(QName writerName) throws ImportException;
	
	/**
	 * Retrieves the <code>IWorkspaceResourceWriter</code> definitions supporting the requested import kind.
	 * 
	 * @param importKind
	 *            <code>QName</code> containing the qualified name of the import kind.
	 * 
	 * @return IWorkspaceResourceWriter[] containing the <code>IWorkspaceResourceWriter</code> definitions if at least one
	 *         <code>IWorkspaceResourceWriter</code> supports the requested import kind, or null if no <code>IWorkspaceResourceWriter</code> definitions are installed to
	 *         support the requested import kind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(QName importKind) throws ImportException;

	/**
	 * Retrieves an <code>IWorkspaceResourceWriter</code> definition by its qualified name.
	 * 
	 * @param writerName
	 *            <code>QName</code> containing the <code>IWorkspaceResourceWriter</code> qualified name.
	 * 
	 * @return An instance of an <code>IWorkspaceResourceWriter</code>
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IWorkspaceResourceWriter getWorkspaceResourceWriterByName(QName writerName) throws ImportException;
	
	/**
	 * Retrieves the <code>IWorkspaceResourceWriter</code> definitions supporting the given output kind
	 * 
	 * @param outputKind
	 *            <code>QName</code> containing the qualified name of the output kind.
	 * 
	 * @return The <code>IWorkspaceResourceWriter</code> definitions if at least one
	 *         <code>IWorkspaceResourceWriter</code> supports the requested output kind, or null if no <code>IWorkspaceResourceWriter</code> definitions are installed to
	 *         support the requested outputkind.
	 * 
	 * @throws ImportException
	 *             if an exceptional condition occurs during the retrieval operation.
	 */
	public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByOutputKind(QName outputKind) throws ImportException;

}
