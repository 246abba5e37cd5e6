// Stand-in for the WTP Java EE connector (JCA 1.6+) descriptor model (host program): the <connector> root
// of ra.xml. version is the JCA spec version, resourceadapterVersion the adapter's own version.
package org.eclipse.jst.javaee.jca;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;

/**
 * A plain Java class in this stub, so changes fire no EMF notifications and child elements get no
 * container, unlike WTP's EMF-generated Connector.
 */
public class Connector {

	private final List<Description> descriptions = new ArrayList<Description>();
	private final List<DisplayName> displayNames = new ArrayList<DisplayName>();
	private String vendorName;
	private String eisType;
	private String resourceadapterVersion;
	private String version;
	private boolean metadataComplete;
	private ResourceAdapter resourceadapter;

	public List<Description> getDescriptions() {
		return descriptions;
	}

	public List<DisplayName> getDisplayNames() {
		return displayNames;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String value) {
		vendorName = value;
	}

	public String getEisType() {
		return eisType;
	}

	public void setEisType(String value) {
		eisType = value;
	}

	public String getResourceadapterVersion() {
		return resourceadapterVersion;
	}

	public void setResourceadapterVersion(String value) {
		resourceadapterVersion = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		version = value;
	}

	public boolean isMetadataComplete() {
		return metadataComplete;
	}

	public void setMetadataComplete(boolean value) {
		metadataComplete = value;
	}

	public ResourceAdapter getResourceadapter() {
		return resourceadapter;
	}

	public void setResourceadapter(ResourceAdapter value) {
		resourceadapter = value;
	}
}
