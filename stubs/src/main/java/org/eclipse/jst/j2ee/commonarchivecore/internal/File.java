// Stand-in for WTP (host program): a file of a J2EE archive.
package org.eclipse.jst.j2ee.commonarchivecore.internal;

public class File {
	private String uri;

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}
}
