// Stand-in for the WTP J2EE connector (JCA 1.0/1.5) descriptor model (host program,
// org.eclipse.jst.j2ee.jca): the <connector> root of ra.xml. specVersion is the JCA version ("1.0",
// "1.5"), version the adapter's own version.
package org.eclipse.jst.j2ee.jca;

public class Connector {

	public static final int JCA_1_0_ID = 10;
	public static final int JCA_1_5_ID = 15;

	private String displayName;
	private String description;
	private String vendorName;
	private String eisType;
	private String version;
	private String specVersion;
	private ResourceAdapter resourceAdapter;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String value) {
		displayName = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		version = value;
	}

	public String getSpecVersion() {
		return specVersion;
	}

	public void setSpecVersion(String value) {
		specVersion = value;
	}

	/** 10 for JCA 1.0, 15 for JCA 1.5. */
	public int getVersionID() {
		return "1.0".equals(specVersion) ? JCA_1_0_ID : JCA_1_5_ID;
	}

	public ResourceAdapter getResourceAdapter() {
		return resourceAdapter;
	}

	public void setResourceAdapter(ResourceAdapter value) {
		resourceAdapter = value;
	}
}
