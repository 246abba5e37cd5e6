// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): options for opening an archive. The renderer type chooses how the older IDE loaded an archive's
// contents; this stand-in reads every archive the same way and only keeps the value.
package com.ibm.etools.j2ee.commonarchivecore.helpers;

public class ArchiveOptions {

	private int rendererType;

	public int getRendererType() {
		return rendererType;
	}

	public void setRendererType(int rendererType) {
		this.rendererType = rendererType;
	}
}
