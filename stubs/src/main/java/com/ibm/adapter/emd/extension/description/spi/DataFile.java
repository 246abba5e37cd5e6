// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): a file that defines data.
package com.ibm.adapter.emd.extension.description.spi;

import java.net.URI;

public class DataFile implements commonj.connector.metadata.description.DataFile {
	private URI location;

	public URI getLocation() {
		return location;
	}

	public void setLocation(URI location) {
		this.location = location;
	}
}
