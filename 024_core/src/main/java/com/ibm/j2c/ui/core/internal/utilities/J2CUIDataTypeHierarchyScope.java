/*
 * A JDT search scope that encloses only the source files of subtypes of the given types, used by
 * the type-selection dialog. The constructor computes a first list of project and jar paths from
 * any search type that lives in a jar, using the enclosing projects whose classpath holds that jar
 * and the projects that reference them. The subtype work waits for the first call to encloses or
 * enclosingProjectsAndJars, which runs initialize. initialize fills elements_ with file paths and
 * replaces the path list with the projects of the subtypes found.
 */
package com.ibm.j2c.ui.core.internal.utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.search.IJavaSearchScope;

public class J2CUIDataTypeHierarchyScope implements IJavaSearchScope {

	private IType searchTypes_[];
	/**
	 * Full workspace paths of subtype source files, the only strings encloses accepts.
	 */
	private ArrayList elements_;
	private WorkingCopyOwner owner_;
	private boolean needsRefresh_;
	private IPath enclosingProjectsAndJars_[];
	/**
	 * Limits both the file list, through checkProject, and the jar-to-project lookup; null accepts
	 * every project in checkProject but yields no paths in the constructor's lookup.
	 */
	private IResource enclosingProjects_[];

	public J2CUIDataTypeHierarchyScope(IType searchTypes[], WorkingCopyOwner owner, IResource enclosingProjects[]) throws JavaModelException {
		super();
		this.searchTypes_= searchTypes;
		needsRefresh_= true;
		owner_= owner;
		// Must be assigned before computeProjectsAndJars runs, since that method reads it.
		enclosingProjects_= enclosingProjects;
		enclosingProjectsAndJars_= computeProjectsAndJars(searchTypes);
	}
	
	
	/**
	 * Only the constructor sets needsRefresh_ to true. The flag is cleared once the work completes,
	 * so an exception partway leaves partial elements_ and the work runs again on the next query.
	 */
	protected void initialize() throws JavaModelException {
		if(searchTypes_ != null && needsRefresh_) 
		{
			elements_=new ArrayList();
			HashMap resources=new HashMap();
			HashMap paths=new HashMap();
			
			for (IType type : searchTypes_) {
				ITypeHierarchy hierarchy;
				if (owner_ == null) {
					hierarchy= type.newTypeHierarchy(null);
				} else {
					hierarchy= type.newTypeHierarchy(owner_, null);
				}
				// getAllSubtypes returns direct and indirect subtypes but not the type itself, so
				// the search type is never listed.
				IType types[] = hierarchy.getAllSubtypes(type);
				for (IType subType: types) {			
					// Only subtypes declared in source roots count; subtypes found in binaries are
					// left out.
					IPackageFragmentRoot root= (IPackageFragmentRoot) subType.getPackageFragment().getParent();
					if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
						IResource resource= subType.getResource();
						if (resource != null) {
							// The map serves as a set, so a file holding several subtypes is
							// listed once.
							if(resources.get(resource)==null){
								if (checkProject(resource.getProject())){
									resources.put(resource, resource);
									elements_.add(resource.getFullPath().toString());
								} 
							} 
						}
						// Recorded for every source subtype, even one whose resource is null or
						// fails checkProject; keying by project path lists each project once.
						paths.put(subType.getJavaProject().getProject().getFullPath(), subType);
					}
				}
			}
			// The constructor's list is discarded and rebuilt from the subtypes' projects.
			enclosingProjectsAndJars_=new IPath[paths.size()];
			int i= 0;
			for (Iterator iter= paths.keySet().iterator(); iter.hasNext();) {
				enclosingProjectsAndJars_[i++]=(IPath)iter.next();
			}
			needsRefresh_=false;
		}
	}
	
	private IPath[] computeProjectsAndJars(IType types[]) throws JavaModelException {
		ArrayList returnPaths = new ArrayList();
		for (int i=0; i<types.length;i++){
			IPath paths[] = computeProjectsAndJars(types[i]);
			for (int j =0; j< paths.length;j++){
				if (returnPaths.indexOf(paths[j]) == -1)
					returnPaths.add(paths[j]);
			}
		}
		IPath result[] = new IPath[returnPaths.size()];		
		returnPaths.toArray(result);
		return result;
	}
	
	/**
	 * Only a type found inside an archive produces paths. For each enclosing project whose
	 * resolved classpath holds that archive, it adds the project, its source roots and the
	 * projects that reference it. The break stops after the first matching entry per project.
	 */
	private IPath[] computeProjectsAndJars(IType type) throws JavaModelException {
		HashSet set= new HashSet();
		IPackageFragmentRoot root= (IPackageFragmentRoot) type.getPackageFragment().getParent();
		if (root.isArchive() && enclosingProjects_ != null) {
			IPath rootPath= root.getPath();
			HashSet visited = new HashSet();
			for (int i= 0; i < enclosingProjects_.length; i++) {
			    IJavaProject project= (IJavaProject) JavaCore.create(enclosingProjects_[i]);
				IClasspathEntry[] classpath= project.getResolvedClasspath(true);
				for (int j=0; j < classpath.length; j++) {
					if (rootPath.equals(classpath[j].getPath())) {
						IPackageFragmentRoot[] roots = project.getAllPackageFragmentRoots();
						set.add(project.getPath());
						for (int k = 0; k < roots.length; ++k) {
							IPackageFragmentRoot pkgFragmentRoot = roots[k];
							if (pkgFragmentRoot.getKind() == IPackageFragmentRoot.K_SOURCE)
								set.add(pkgFragmentRoot.getPath());
						}
						// visited is shared across all enclosing projects, so a project reached
						// from two of them is walked once.
						if(!visited.contains(project))
							computeDependents(project, set, visited);
						break;
					}
				}
			}
		}
		IPath result[]= new IPath[set.size()];		
		set.toArray(result);
		return result;
	}
	
	/**
	 * Walks referencing projects depth first, adding each one's path and its archive roots;
	 * visited ends cycles and self-references are skipped. A JavaModelException stops the walk
	 * below that dependent.
	 */
	private void computeDependents(IJavaProject project, HashSet set, HashSet visited) {
		if(visited.contains(project)){
			return;
		}
		visited.add(project);
		IProject currentProject = project.getProject();
		IProject dependents[] = currentProject.getReferencingProjects();
		for (int i=0; i<dependents.length; i++){
			if (!currentProject.equals(dependents[i])){
				try{                    
					IJavaProject dependent = JavaCore.create(dependents[i]);
					IPackageFragmentRoot roots[] = dependent.getPackageFragmentRoots();
					set.add(dependent.getPath());
					for (int j =0; j< roots.length;j++){
						IPackageFragmentRoot pkgFragmentRoot = roots[j];
						if (pkgFragmentRoot.isArchive())
							set.add(pkgFragmentRoot.getPath());
					}
					computeDependents(dependent, set, visited);
				} catch (JavaModelException e){
				}
			}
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
		// JDT writes an archive entry as jar path, '|', entry path, so anything inside a jar is
		// rejected; other paths must match an element exactly.
		int separatorIndex= resourcePath.indexOf('|');
		if ((separatorIndex == -1 && elements_.indexOf(resourcePath) != -1))			
			return true;				
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#encloses(org.eclipse.jdt.core.IJavaElement)
	 */
	public boolean encloses(IJavaElement element) {
		// For a member or compilation unit the element path is that of its file, which is what
		// elements_ holds.
		return encloses(element.getPath().toString());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#enclosingProjectsAndJars()
	 */
	public IPath[] enclosingProjectsAndJars() {
		// On failure an empty array is returned and the flag stays set, so a later call retries.
		if(needsRefresh_) 
		{
			try {
				refresh();
			} catch (JavaModelException e) {
				return new IPath[0];
			}
		}
		return enclosingProjectsAndJars_;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#includesBinaries()
	 */
	public boolean includesBinaries() {
		// Fixed at true; the setters below leave both answers unchanged.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#includesClasspaths()
	 */
	public boolean includesClasspaths() {
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#setIncludesBinaries(boolean)
	 */
	public void setIncludesBinaries(boolean includesBinaryReferences) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.search.IJavaSearchScope#setIncludesClasspaths(boolean)
	 */
	public void setIncludesClasspaths(boolean includesClasspaths) {
	}

	protected void refresh() throws JavaModelException {
		initialize();
	}
	
	/**
	 * A null project is rejected; with no enclosing projects every project passes, otherwise it
	 * must equal one of them.
	 */
	private boolean checkProject(IProject project){
		if (project == null) return false;
		if (enclosingProjects_ == null) return true;
		for (int i=0; i<enclosingProjects_.length; i++){
			if (project.equals(enclosingProjects_[i])) return true;
		}
		return false;
	}
}
