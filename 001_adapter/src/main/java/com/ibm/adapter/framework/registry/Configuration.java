package com.ibm.adapter.framework.registry;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.framework.classification.IClassifiedObject;
import com.ibm.adapter.framework.internal.registry.Registry;

/**
 * A configuration of the registry. It stands for an import configuration of
 * {@link com.ibm.adapter.internal.ImportRegistry}, which reads the ImportConfiguration extension
 * point, and creates the agent and writer of that configuration in this generation's form.
 */
public class Configuration implements IConfiguration, IClassifiedObject {

	protected final IImportConfiguration configuration;

	public Configuration(IImportConfiguration configuration) {
		this.configuration = configuration;
	}

	public QName getName() {
		return configuration.getName();
	}

	public String getDisplayName() {
		return configuration.getDisplayName();
	}

	public IDiscoveryAgent createDiscoveryAgent() {
		return Registry.createDiscoveryAgent(configuration.getDiscoveryAgent());
	}

	public IResourceWriter createResourceWriter() {
		return Registry.toResourceWriter(configuration.getWorkspaceResourceWriter());
	}

	public Classification[] getClassification() {
		return configuration.getClassification();
	}

	public void setClassification(Classification[] classification) {
		configuration.setClassification(classification);
	}

	public boolean equals(Object obj) {
		return obj instanceof Configuration && configuration.equals(((Configuration) obj).configuration);
	}

	public int hashCode() {
		return configuration.hashCode();
	}
}
