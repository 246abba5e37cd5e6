// Stand-in for the WTP faceted-project framework (host program): a workspace project with installed facets,
// kept in the project's .settings/org.eclipse.wst.common.project.facet.core.xml as WTP keeps them.
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProject {

	IProject getProject();

	Set<IProjectFacetVersion> getProjectFacets();

	boolean hasProjectFacet(IProjectFacet facet);

	IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet);

	void installProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;

	IRuntime getPrimaryRuntime();

	void setPrimaryRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException;

	/** The runtimes the project targets: its primary runtime, when it has one. */
	default Set<IRuntime> getTargetedRuntimes() {
		IRuntime r = getPrimaryRuntime();
		return r == null ? java.util.Collections.<IRuntime> emptySet() : java.util.Collections.singleton(r);
	}

	default IProjectFacetVersion getInstalledVersion(IProjectFacet facet) {
		return getProjectFacetVersion(facet);
	}

	/** Removes an installed facet (the stand-in projects that support it override this). */
	default void uninstallProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
				"org.eclipse.wst.common.project.facet.core", "Facet " + fv + " cannot be removed.")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** A facet change to apply with modify: install, uninstall or change the version of one facet version. */
	class Action {
		public enum Type {
			INSTALL, UNINSTALL, VERSION_CHANGE
		}

		private final Type type;
		private final IProjectFacetVersion fv;
		private final Object config;

		public Action(Type type, IProjectFacetVersion fv, Object config) {
			this.type = type;
			this.fv = fv;
			this.config = config;
		}

		public Type getType() {
			return type;
		}

		public IProjectFacetVersion getProjectFacetVersion() {
			return fv;
		}

		public Object getConfig() {
			return config;
		}
	}

	/** Applies the actions in turn (a version change uninstalls the installed version, then installs the new one). */
	default void modify(Set<Action> actions, IProgressMonitor monitor) throws CoreException {
		for (Action a : actions) {
			IProjectFacetVersion installed = getInstalledVersion(a.getProjectFacetVersion().getProjectFacet());
			if (a.getType() != Action.Type.INSTALL && installed != null)
				uninstallProjectFacet(installed, a.getConfig(), monitor);
			if (a.getType() != Action.Type.UNINSTALL)
				installProjectFacet(a.getProjectFacetVersion(), a.getConfig(), monitor);
		}
	}
}
