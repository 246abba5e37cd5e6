// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): a module archive, here read through the WTP archive stand-in (org.eclipse.jst.jee.archive).
package com.ibm.etools.j2ee.commonarchivecore;

import java.util.Collections;
import java.util.Set;

import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.jee.archive.IArchive;

public class ModuleFile {

	protected final IArchive archive;
	private final String uri;

	public ModuleFile(IArchive archive, String uri) {
		this.archive = archive;
		this.uri = uri;
	}

	public String getURI() {
		return uri;
	}

	/** Other open archives that read from this one; this stand-in nests none. */
	public Set getDependentOpenArchives() {
		return Collections.EMPTY_SET;
	}

	public void close() {
		JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
	}
}
