// Stand-in for the WTP faceted-project framework (host program). A project is faceted when it holds
// .settings/org.eclipse.wst.common.project.facet.core.xml (the file WTP writes): <faceted-project> with
// <installed facet="id" version="v"/> and an optional <runtime name="..."/>: the primary runtime, one of
// the runtimes the host defines (RuntimeManager).
package org.eclipse.wst.common.project.facet.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ProjectFacetsManager {

	public static final String FACETS_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml";

	private ProjectFacetsManager() {
	}

	/** The faceted view of the project, or null when the project is not open or has no facets file. */
	public static IFacetedProject create(IProject project) {
		if (project == null || !project.isAccessible() || !project.getFile(FACETS_FILE).exists())
			return null;
		return new FacetedProject(project);
	}

	/** As create(IProject); with convert set, a project without a facets file gets an empty one. */
	public static IFacetedProject create(IProject project, boolean convert, IProgressMonitor monitor) throws CoreException {
		IFacetedProject fp = create(project);
		if (fp == null && convert && project.isAccessible()) {
			FacetedProject created = new FacetedProject(project);
			created.write(new LinkedHashSet<IProjectFacetVersion>(), monitor);
			fp = created;
		}
		return fp;
	}

	public static IProjectFacet getProjectFacet(String id) {
		return new Facet(id);
	}

	/** The versions the stand-in knows of some facets (the JSF facet's, which the JSF tools add in WTP, and the EJB facet's). */
	private static final java.util.Map<String, String[]> KNOWN_VERSIONS = java.util.Map.of("jst.jsf", //$NON-NLS-1$
			new String[] { "1.1", "1.2", "2.0", "2.1", "2.2", "2.3" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"jst.ejb", new String[] { "1.1", "2.0", "2.1", "3.0", "3.1" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** The facets whose versions the stand-in knows. */
	public static Set<IProjectFacet> getProjectFacets() {
		Set<IProjectFacet> result = new LinkedHashSet<IProjectFacet>();
		for (String id : KNOWN_VERSIONS.keySet())
			result.add(new Facet(id));
		return result;
	}

	public static boolean isProjectFacetDefined(String id) {
		return id != null && id.length() > 0;
	}

	private static final class Facet implements IProjectFacet {
		private final String id;

		Facet(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public IProjectFacetVersion getVersion(String version) {
			return new FacetVersion(this, version);
		}

		public Set<IProjectFacetVersion> getVersions() {
			Set<IProjectFacetVersion> result = new LinkedHashSet<IProjectFacetVersion>();
			for (String v : KNOWN_VERSIONS.getOrDefault(id, new String[0]))
				result.add(new FacetVersion(this, v));
			return result;
		}

		public boolean equals(Object o) {
			return o instanceof IProjectFacet && id.equals(((IProjectFacet) o).getId());
		}

		public int hashCode() {
			return id.hashCode();
		}

		public String toString() {
			return id;
		}
	}

	private static final class FacetVersion implements IProjectFacetVersion {
		private final IProjectFacet facet;
		private final String version;

		FacetVersion(IProjectFacet facet, String version) {
			this.facet = facet;
			this.version = version;
		}

		public IProjectFacet getProjectFacet() {
			return facet;
		}

		public String getVersionString() {
			return version;
		}

		public boolean equals(Object o) {
			return o instanceof IProjectFacetVersion && facet.equals(((IProjectFacetVersion) o).getProjectFacet())
					&& String.valueOf(version).equals(String.valueOf(((IProjectFacetVersion) o).getVersionString()));
		}

		public int hashCode() {
			return facet.hashCode();
		}

		public String toString() {
			return facet.getId() + " " + version;
		}
	}

	private static final class FacetedProject implements IFacetedProject {
		private final IProject project;

		FacetedProject(IProject project) {
			this.project = project;
		}

		public IProject getProject() {
			return project;
		}

		public Set<IProjectFacetVersion> getProjectFacets() {
			Set<IProjectFacetVersion> result = new LinkedHashSet<IProjectFacetVersion>();
			IFile file = project.getFile(FACETS_FILE);
			if (!file.exists())
				return result;
			try (InputStream in = file.getContents(true)) {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				NodeList installed = f.newDocumentBuilder().parse(in).getElementsByTagName("installed");
				for (int i = 0; i < installed.getLength(); i++) {
					Element e = (Element) installed.item(i);
					result.add(new FacetVersion(new Facet(e.getAttribute("facet")), e.getAttribute("version")));
				}
			} catch (Exception e) {
				// an unreadable facets file means no facets
			}
			return result;
		}

		public boolean hasProjectFacet(IProjectFacet facet) {
			return getProjectFacetVersion(facet) != null;
		}

		public IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet) {
			for (IProjectFacetVersion fv : getProjectFacets())
				if (fv.getProjectFacet().equals(facet))
					return fv;
			return null;
		}

		public void installProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			Set<IProjectFacetVersion> facets = getProjectFacets();
			IProjectFacetVersion old = getProjectFacetVersion(fv.getProjectFacet());
			if (old != null)
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core",
						"Facet " + fv.getProjectFacet().getId() + " is already installed."));
			facets.add(fv);
			write(facets, monitor);
		}

		/** The runtime named by the facets file's <runtime name="..."/>, when the host defines it; else null. */
		public IRuntime getPrimaryRuntime() {
			String name = runtimeName();
			if (name != null && org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.isRuntimeDefined(name))
				return org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime(name);
			return null;
		}

		/** Makes the runtime the project's primary (and only targeted) runtime; null removes it. */
		public void setPrimaryRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
			write(getProjectFacets(), runtime == null ? null : runtime.getName(), monitor);
		}

		/** The name in the facets file's <runtime name="..."/>, or null. */
		private String runtimeName() {
			IFile file = project.getFile(FACETS_FILE);
			if (!file.exists())
				return null;
			try (InputStream in = file.getContents(true)) {
				NodeList runtimes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("runtime");
				return runtimes.getLength() == 0 ? null : ((Element) runtimes.item(0)).getAttribute("name");
			} catch (Exception e) {
				// an unreadable facets file means no runtime
			}
			return null;
		}

		void write(Set<IProjectFacetVersion> facets, IProgressMonitor monitor) throws CoreException {
			write(facets, runtimeName(), monitor);
		}

		private void write(Set<IProjectFacetVersion> facets, String runtime, IProgressMonitor monitor) throws CoreException {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n");
			if (runtime != null)
				sb.append("  <runtime name=\"").append(runtime).append("\"/>\n");
			for (IProjectFacetVersion fv : facets)
				sb.append("  <installed facet=\"").append(fv.getProjectFacet().getId()).append("\" version=\"")
						.append(fv.getVersionString()).append("\"/>\n");
			sb.append("</faceted-project>\n");
			IFolder settings = project.getFolder(".settings");
			if (!settings.exists())
				settings.create(true, true, monitor);
			IFile file = project.getFile(FACETS_FILE);
			ByteArrayInputStream in = new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
			if (file.exists())
				file.setContents(in, true, false, monitor);
			else
				file.create(in, true, monitor);
		}
	}
}
