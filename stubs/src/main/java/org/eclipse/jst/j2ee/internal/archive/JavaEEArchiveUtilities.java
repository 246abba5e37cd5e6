// Stand-in for WTP's Java EE archive utilities (host program, org.eclipse.jst.j2ee.internal.archive): opens
// an archive file on disk or a workspace module's content folder as an IArchive.
package org.eclipse.jst.j2ee.internal.archive;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.jee.archive.ArchiveOpenFailureException;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.archive.internal.ArchiveImpl;
import org.eclipse.jst.jee.util.internal.JavaEEQuickPeek;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JavaEEArchiveUtilities {

	public static final JavaEEArchiveUtilities INSTANCE = new JavaEEArchiveUtilities();

	public IArchive openArchive(IPath archivePath) throws ArchiveOpenFailureException {
		File f = archivePath.toFile();
		if (!f.isFile())
			throw new ArchiveOpenFailureException("Archive not found: " + archivePath.toOSString());
		ArchiveImpl archive = new ArchiveImpl(f);
		archive.setPath(archivePath);
		return archive;
	}

	public IArchive openArchive(IVirtualComponent component) throws ArchiveOpenFailureException {
		if (component == null || !component.getProject().isAccessible())
			throw new ArchiveOpenFailureException("Module is not accessible: " + (component == null ? null : component.getName()));
		return new ArchiveImpl(component.getRootFolder().getUnderlyingFolder());
	}

	public void closeArchive(IArchive archive) {
		if (archive instanceof ArchiveImpl)
			((ArchiveImpl) archive).close();
	}

	/** Peeks at the archive's ra.xml; a workspace connector module without one is known by its facet version. */
	public JavaEEQuickPeek getJavaEEQuickPeek(IArchive archive) {
		if (archive instanceof ArchiveImpl) {
			ArchiveImpl impl = (ArchiveImpl) archive;
			// Only ra.xml is read here; WTP's version also reads the other Java EE descriptors,
			// such as application.xml, web.xml and ejb-jar.xml, to tell an archive's kind and
			// version.
			try (InputStream in = impl.getInputStream(ArchiveImpl.RA_XML)) {
				if (in != null)
					return new JavaEEQuickPeek(in);
			} catch (Exception e) {
				return new JavaEEQuickPeek((InputStream) null);
			}
			if (impl.getFolder() != null) {
				IFacetedProject fp = ProjectFacetsManager.create(impl.getFolder().getProject());
				IProjectFacetVersion fv = fp == null ? null
						: fp.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet(JavaEEProjectUtilities.JCA));
				if (fv != null)
					return new JavaEEQuickPeek(fv.getVersionString());
			}
		}
		return new JavaEEQuickPeek((InputStream) null);
	}
}
