// Stand-in for the WTP Java EE archive API (host program, org.eclipse.jst.jee.archive): a module archive,
// either a file on disk (.rar, .jar ...) or a workspace module's content folder.
package org.eclipse.jst.jee.archive;

import org.eclipse.core.runtime.IPath;

public interface IArchive {

	IPath getPath();

	void setPath(IPath path);

	boolean containsArchiveResource(IPath archiveRelativePath);

	/** The deployment descriptor model of the archive (for a RAR, the connector model of META-INF/ra.xml). */
	Object getModelObject() throws ArchiveModelLoadException;

	/** The adapter reading the archive's resources; the stand-in answers through the archive itself. */
	default IArchiveLoadAdapter getLoadAdapter() {
		final IArchive archive = this;
		return new IArchiveLoadAdapter() {
			public boolean containsArchiveResource(IPath resourcePath) {
				return archive.containsArchiveResource(resourcePath);
			}
		};
	}
}
