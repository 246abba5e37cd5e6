// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): opens archives from file-system paths.
package com.ibm.etools.j2ee.commonarchivecore;

import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;

import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.helpers.ArchiveOptions;

public class CommonarchiveFactory {

	public RARFile openRARFile(ArchiveOptions options, String uri) throws OpenFailureException {
		try {
			return new RARFile(JavaEEArchiveUtilities.INSTANCE.openArchive(new Path(uri)), uri);
		} catch (Exception e) {
			throw new OpenFailureException(e.getMessage(), e);
		}
	}
}
