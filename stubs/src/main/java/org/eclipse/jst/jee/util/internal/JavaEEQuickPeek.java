// Stand-in for WTP's deployment-descriptor quick peek (host program, org.eclipse.jst.jee.util.internal):
// the module type and versions read from a descriptor's root element without loading the model.
package org.eclipse.jst.jee.util.internal;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.jee.archive.internal.ArchiveImpl;
import org.w3c.dom.Element;

public class JavaEEQuickPeek {

	public static final int UNKNOWN = -1;
	public static final int CONNECTOR_TYPE = 4;
	public static final int J2EE_1_3_ID = 13;
	public static final int J2EE_1_4_ID = 14;
	public static final int JEE_6_0_ID = 60;
	public static final int JEE_7_0_ID = 70;

	private int type = UNKNOWN;
	private int version = UNKNOWN;
	private int javaEEVersion = UNKNOWN;

	/** Peeks at a descriptor; a null or unreadable stream gives UNKNOWN throughout. */
	public JavaEEQuickPeek(InputStream in) {
		if (in == null)
			return;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
			String name = root.getLocalName() != null ? root.getLocalName() : root.getTagName();
			if (name.equals("connector"))
				setConnectorVersion(ArchiveImpl.specVersion(root));
		} catch (Exception e) {
			// unreadable descriptor: unknown
		}
	}

	/** A connector module of the given JCA version, known without a descriptor (e.g. from its facet). */
	public JavaEEQuickPeek(String jcaVersion) {
		if (jcaVersion != null)
			setConnectorVersion(jcaVersion);
	}

	private void setConnectorVersion(String v) {
		type = CONNECTOR_TYPE;
		if (v.equals("1.0")) {
			version = 10;
			javaEEVersion = J2EE_1_3_ID;
		} else if (v.equals("1.5")) {
			version = 15;
			javaEEVersion = J2EE_1_4_ID;
		} else if (v.equals("1.6")) {
			version = 16;
			javaEEVersion = JEE_6_0_ID;
		} else if (v.equals("1.7")) {
			version = 17;
			javaEEVersion = JEE_7_0_ID;
		}
	}

	public int getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

	public int getJavaEEVersion() {
		return javaEEVersion;
	}
}
