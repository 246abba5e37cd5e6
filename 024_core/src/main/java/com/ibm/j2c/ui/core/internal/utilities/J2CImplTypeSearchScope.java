package com.ibm.j2c.ui.core.internal.utilities;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;

/**
 * Search scope that encloses the J2C bean implementation sources of the given Java projects: compilation
 * units in their source folders whose source carries both a "@j2c." tag and the "@generated" tag but not the
 * "@j2c.interface" tag of the bean's interface, limited to the enclosing resources. The contents are computed
 * on the first query.
 */
public class J2CImplTypeSearchScope implements IJavaSearchScope {

	private ArrayList searchProjects_;
	private ArrayList elements_;
	private boolean needsRefresh_;
	private IPath enclosingProjectsAndJars_[];
	private IResource enclosingProjects_[];

	/**
	 * @param searchProjects the IJavaProjects to search; other entries are ignored.
	 * @param enclosingProjects the resources whose projects may hold results; null accepts every project.
	 */
	public J2CImplTypeSearchScope(ArrayList searchProjects, IResource enclosingProjects[]) throws JavaModelException {
		super();
		searchProjects_ = searchProjects;
		enclosingProjects_ = enclosingProjects;
		needsRefresh_ = true;
		ArrayList paths = new ArrayList();
		for (int i = 0; i < searchProjects.size(); i++) {
			if (searchProjects.get(i) instanceof IJavaProject)
				paths.add(((IJavaProject) searchProjects.get(i)).getPath());
		}
		enclosingProjectsAndJars_ = (IPath[]) paths.toArray(new IPath[paths.size()]);
	}

	/**
	 * Runs once. The flag is cleared once the work completes, so an exception partway leaves partial
	 * elements_ and the work runs again on the next query.
	 */
	protected void initialize() throws JavaModelException {
		if (!needsRefresh_)
			return;
		elements_ = new ArrayList();
		for (int i = 0; i < searchProjects_.size(); i++) {
			if (!(searchProjects_.get(i) instanceof IJavaProject))
				continue;
			IJavaProject project = (IJavaProject) searchProjects_.get(i);
			if (!checkProject(project.getProject()))
				continue;
			IPackageFragmentRoot roots[] = project.getPackageFragmentRoots();
			for (int r = 0; r < roots.length; r++) {
				// Only the project's own source folders; roots of required projects are searched through
				// those projects.
				if (roots[r].getKind() != IPackageFragmentRoot.K_SOURCE
						|| !project.equals(roots[r].getJavaProject()))
					continue;
				IJavaElement packages[] = roots[r].getChildren();
				for (int p = 0; p < packages.length; p++) {
					ICompilationUnit units[] = ((IPackageFragment) packages[p]).getCompilationUnits();
					for (int u = 0; u < units.length; u++) {
						if (isJ2CImpl(units[u]) && units[u].getResource() != null)
							elements_.add(units[u].getResource().getFullPath().toString());
					}
				}
			}
		}
		needsRefresh_ = false;
	}

	/**
	 * A J2C bean implementation is generated code carrying the J2C doclet tags, the same test the bean
	 * wizards apply to a chosen file; the bean's interface, tagged "@j2c.interface", is left out.
	 */
	private boolean isJ2CImpl(ICompilationUnit unit) {
		try {
			String source = unit.getSource();
			return source != null && source.indexOf("@j2c.") > 0 && source.indexOf("@generated") > 0
					&& source.indexOf("@j2c.interface") == -1;
		} catch (JavaModelException e) {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#encloses(java.lang.String)
	 */
	public boolean encloses(String resourcePath) {
		if (needsRefresh_)
			try {
				initialize();
			} catch (JavaModelException e) {
			}
		// Archive entries (paths with '|') are never enclosed; only the collected source files are.
		return resourcePath.indexOf('|') == -1 && elements_.indexOf(resourcePath) != -1;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#encloses(org.eclipse.jdt.core.IJavaElement)
	 */
	public boolean encloses(IJavaElement element) {
		return encloses(element.getPath().toString());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#enclosingProjectsAndJars()
	 */
	public IPath[] enclosingProjectsAndJars() {
		return enclosingProjectsAndJars_;
	}

	public boolean includesBinaries() {
		return false;
	}

	public boolean includesClasspaths() {
		return false;
	}

	public void setIncludesBinaries(boolean includesBinaryReferences) {
	}

	public void setIncludesClasspaths(boolean includesClasspaths) {
	}

	/**
	 * A null project is rejected; a null enclosingProjects_ accepts every project.
	 */
	private boolean checkProject(IProject project) {
		if (project == null)
			return false;
		if (enclosingProjects_ == null)
			return true;
		for (int i = 0; i < enclosingProjects_.length; i++) {
			if (enclosingProjects_[i] != null && project.equals(enclosingProjects_[i].getProject()))
				return true;
		}
		return false;
	}
}
