// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): a resource adapter archive; its deployment descriptor is read from META-INF/ra.xml.
package com.ibm.etools.j2ee.commonarchivecore;

import org.eclipse.jst.jee.archive.IArchive;

import com.ibm.etools.jca.Connector;

public class RARFile extends ModuleFile {

	public RARFile(IArchive archive, String uri) {
		super(archive, uri);
	}

	/** The connector descriptor, or null when the archive has no readable META-INF/ra.xml. */
	public Object getDeploymentDescriptor() {
		try {
			return new Connector(archive.getModelObject());
		} catch (Exception e) {
			return null;
		}
	}
}
