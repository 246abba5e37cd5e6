package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;

import javax.xml.namespace.QName;

/**
 * Unified import registry defining registration and removal of import capabilities and resources.
 */
public interface IImportRegistry {

    /**
     * Register discovery agent.
     * @param discoveryAgent -- agent to register.
     * @throws ImportException if agent already registered.
     */
    public void registerDiscoveryAgent(IDiscoveryAgent discoveryAgent)
            throws ImportException;

    /**
     * Register import configuration.
     * @param importConfiguration -- configuration to register.
     * @throws ImportException if configuration already registered.
     */
    public void registerImportConfiguration(
            IImportConfiguration importConfiguration) throws ImportException;

    /**
     * Register workspace resource writer.
     * @param workspaceResourceWriter -- writer to register.
     * @throws ImportException if writer already registered.
     */
    public void registerWorkspaceResourceWriter(
            IWorkspaceResourceWriter workspaceResourceWriter)
            throws ImportException;

    /**
     * Remove discovery agent referenced by qName.
     * @param qName -- if not registered throws exception.
     * @throws ImportException if agent cannot be resolved by qName or has children registered.
     */
    public void removeDiscoveryAgent(QName qName) throws ImportException;

    /**
     * Remove import configuration referenced by qName.
     * @param qName -- if not registered throws exception.
     * @throws ImportException if configuration cannot be resolved by qName or has children
     *     registered.
     */
    public void removeImportConfiguration(QName qName) throws ImportException;

    /**
     * Remove workspace resource writer referenced by qName.
     * @param qName -- if not registered throws exception.
     * @throws ImportException if writer cannot be resolved by qName or has children registered.
     */
    public void removeWorkspaceResourceWriter(QName qName)
            throws ImportException;

}
