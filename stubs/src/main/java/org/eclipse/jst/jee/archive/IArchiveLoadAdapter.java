// Stand-in for WTP (host program): reads the resources of an archive.
package org.eclipse.jst.jee.archive;

import org.eclipse.core.runtime.IPath;

public interface IArchiveLoadAdapter {
	boolean containsArchiveResource(IPath resourcePath);
}
