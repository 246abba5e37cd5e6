// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): one view over a
// resource adapter's deployment descriptor, whichever WTP model holds it (J2EE model for JCA 1.0/1.5,
// Java EE model for JCA 1.6 and later). getVersion is the adapter's own version.
package com.ibm.adapter.j2ca;

import java.util.List;

import org.eclipse.jst.javaee.core.DisplayName;

public class Connector {

	private final org.eclipse.jst.j2ee.jca.Connector jca15;
	private final org.eclipse.jst.javaee.jca.Connector jca16;

	public Connector(org.eclipse.jst.javaee.jca.Connector connector) {
		this.jca15 = null;
		this.jca16 = connector;
	}

	public Connector(org.eclipse.jst.j2ee.jca.Connector connector) {
		this.jca15 = connector;
		this.jca16 = null;
	}

	/** True for a descriptor in the J2EE model (JCA 1.0 or 1.5). */
	public boolean is15Connector() {
		return jca15 != null;
	}

	public boolean isMetaDataComplete() {
		return jca16 != null && jca16.isMetadataComplete();
	}

	public org.eclipse.jst.j2ee.jca.Connector getJca15Connector() {
		if (jca15 == null)
			throw new IllegalStateException("Not a JCA 1.0/1.5 connector");
		return jca15;
	}

	public org.eclipse.jst.javaee.jca.Connector getJca16Connector() {
		if (jca16 == null)
			throw new IllegalStateException("Not a JCA 1.6 or later connector");
		return jca16;
	}

	/** The JCA specification version ("1.0", "1.5", "1.6" ...). */
	public String getSpecVersion() {
		return jca15 != null ? jca15.getSpecVersion() : jca16.getVersion();
	}

	public String getEisType() {
		return jca15 != null ? jca15.getEisType() : jca16.getEisType();
	}

	public String getVendorName() {
		return jca15 != null ? jca15.getVendorName() : jca16.getVendorName();
	}

	public String getVersion() {
		return jca15 != null ? jca15.getVersion() : jca16.getResourceadapterVersion();
	}

	/** The (first) display name, or null when the descriptor has none. */
	public String getDisplayName() {
		if (jca15 != null)
			return jca15.getDisplayName();
		List<DisplayName> names = jca16.getDisplayNames();
		return names.isEmpty() ? null : names.get(0).getValue();
	}

	/** The (first) description, or null when the descriptor has none. */
	public String getDescription() {
		if (jca15 != null)
			return jca15.getDescription();
		List<org.eclipse.jst.javaee.core.Description> d = jca16.getDescriptions();
		return d.isEmpty() ? null : d.get(0).getValue();
	}
}
