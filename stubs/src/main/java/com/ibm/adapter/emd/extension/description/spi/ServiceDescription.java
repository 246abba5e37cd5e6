// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): the common part of service
// descriptions, a named list of function descriptions.
package com.ibm.adapter.emd.extension.description.spi;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceDescription implements commonj.connector.metadata.description.ServiceDescription {
	private String name;
	private String comment;
	protected List<commonj.connector.metadata.description.FunctionDescription> functions = new ArrayList<commonj.connector.metadata.description.FunctionDescription>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public commonj.connector.metadata.description.FunctionDescription[] getFunctionDescriptions() {
		return functions.toArray(new commonj.connector.metadata.description.FunctionDescription[functions.size()]);
	}

	public void addFunctionDescription(commonj.connector.metadata.description.FunctionDescription function) {
		functions.add(function);
	}

	public void removeFunctionDescription(commonj.connector.metadata.description.FunctionDescription function) {
		functions.remove(function);
	}

	private commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration metadataConnectionConfiguration;

	public commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration getMetadataConnectionConfiguration() {
		return metadataConnectionConfiguration;
	}

	public void setMetadataConnectionConfiguration(commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration configuration) {
		metadataConnectionConfiguration = configuration;
	}
}
