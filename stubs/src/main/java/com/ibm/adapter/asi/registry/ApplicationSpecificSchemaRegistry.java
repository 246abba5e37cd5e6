// Stand-in for the adapter framework's application-specific-information (ASI) schema registry
// (com.ibm.adapter.asi.registry): the schemas that resource adapters register for their ASI.
package com.ibm.adapter.asi.registry;

import java.util.ArrayList;
import java.util.List;

public class ApplicationSpecificSchemaRegistry {
	private final List<ApplicationSpecificSchemaProperties> schemas = new ArrayList<ApplicationSpecificSchemaProperties>();

	public synchronized void addApplicationSpecificSchemaProperties(ApplicationSpecificSchemaProperties properties) {
		schemas.add(properties);
	}

	public synchronized ApplicationSpecificSchemaProperties[] getAllApplicationSpecificSchemaProperties() {
		return schemas.toArray(new ApplicationSpecificSchemaProperties[schemas.size()]);
	}
}
