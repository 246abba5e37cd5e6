// Stand-in for the adapter framework's application-specific-information (ASI) schema registry
// (com.ibm.adapter.asi.registry): one registered ASI schema.
package com.ibm.adapter.asi.registry;

import java.net.URL;

public class ApplicationSpecificSchemaProperties {
	private final URL xsdFileURL;

	public ApplicationSpecificSchemaProperties(URL xsdFileURL) {
		this.xsdFileURL = xsdFileURL;
	}

	public URL getXSDFileURL() {
		return xsdFileURL;
	}
}
