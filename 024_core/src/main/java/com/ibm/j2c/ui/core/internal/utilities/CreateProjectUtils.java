/*
 * Relates workspace projects, looked up by name, to the enterprise application projects that
 * reference them. hasEARSforJ2EEProj scans every component returned by getEARModules and collects
 * those with a reference to the project. getEARProjectName reduces that list to the first EAR's
 * name, and getProjectAddToEAR reduces it to a yes or no string. getSourceFolder separately reads
 * the project's Java package roots to find its first source folder.
 */
package com.ibm.j2c.ui.core.internal.utilities;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * General utilities.
 */
public final class CreateProjectUtils {

	/**
	 * When no EAR references the project, the given name is returned; otherwise the first EAR in
	 * workspace listing order wins.
	 */
	public static String getEARProjectName(String projectName) {
		IProject project_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		Vector myEARs = new Vector();	
		myEARs =  hasEARSforJ2EEProj(project_);
		if(myEARs != null && myEARs.size() > 0) {				
				IVirtualComponent childComponent = (IVirtualComponent)myEARs.get(0);
				return childComponent.getName();
		}
		return projectName;		

	}
	
	/**
	 * Returns the first source root relative to the project. For "/MyProj/src" and "MyProj" the
	 * offset 8 skips both slashes and the name, giving "src". Returns the project name when there is
	 * no source root.
	 */
	public static String getSourceFolder(String projectName) {
		IProject project_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if(project_ != null) {
			IJavaProject jProj = JavaCore.create(project_);
			try {
				IPackageFragmentRoot[] pkfrag = jProj.getAllPackageFragmentRoots();
				if(pkfrag != null && pkfrag.length > 0) {
					for(int i=0; i<pkfrag.length; i++) {
						IPackageFragmentRoot pkf = pkfrag[i];
						// Only source roots count, and the first one found decides the result;
						// library roots before it are skipped.
						if(pkf != null && pkf.getKind() == IPackageFragmentRoot.K_SOURCE) {							
							String sourceFolder = "";									
							int ii = 0;
							if(pkf.getPath() != null) {
								sourceFolder = pkf.getPath().toString();
								// Math.min keeps the substring in range when the path is shorter
								// than the name plus two slashes, which yields an empty string.
								ii = Math.min(projectName.length()+2, sourceFolder.length());
								sourceFolder = sourceFolder.substring(ii, sourceFolder.length());								
								return sourceFolder;
							}
							else {
								return "";
							}								
						}
					}
					return projectName;
				}	
				else {
						return projectName;					
				}
				
			}
			catch(Exception exc){
				// A Java model error is printed, and the method falls through to return an empty
				// string.
				exc.printStackTrace();
			}					
		}
		else {
			return projectName;					
		}
		return "";
	}
	
	/**
	 * Answers with the strings yes or no rather than a boolean; yes means at least one EAR
	 * references the project.
	 */
	public static String getProjectAddToEAR(String projectName) {
		IProject project_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		Vector myEARs = new Vector();	
		myEARs =  hasEARSforJ2EEProj(project_);
		if(myEARs != null ) {	
			if(myEARs.size() > 0) 
				return "yes";
			else 
				return "no";		
		}
		else {
			return "no";					
		}		
	}
	
	/**
	 * One component is created per enterprise application project in the workspace, in the order
	 * the workspace utility lists them.
	 */
	public static Vector getEARModules() {
		Vector moduleEARs = new Vector();			
		IProject[] projs = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType(J2EEProjectUtilities.ENTERPRISE_APPLICATION);
		for (int i = 0; i < projs.length; i++) {
			IVirtualComponent comp= ComponentCore.createComponent(projs[i]);
			moduleEARs.add(comp);
		}
		return moduleEARs;
	}
	
	/**
	 * checks which EARs have a reference to the given J2EE project and returns a 
	 * Vector of IVirtualComponents
	 */
	public static Vector hasEARSforJ2EEProj(IProject j2eeProj) {

		Vector res = new Vector();
		// A null project or name yields an empty vector rather than null, so callers can always
		// test its size.
		if(j2eeProj == null){
			return res;
		}
		if(j2eeProj.getName() == null){
			return res;
		}
		
		// only EJB, connector and dynamic web projects can be referenced by an EAR
		if(ResourceUtils.isEJBProject(j2eeProj) ||
		   ResourceUtils.isJCAProject(j2eeProj) ||
		   ResourceUtils.isDynamicWebProject(j2eeProj)) {			

			// Each EAR's references are compared to the project by component name; the break after
			// the first match keeps every EAR in the result at most once.
			Vector allEars = getEARModules();
			for( int u = 0; u < allEars.size(); u++) {
				IVirtualReference ref = null;	
				IVirtualReference[] refs = ((IVirtualComponent)allEars.get(u)).getReferences();
				for (int i = 0; i < refs.length; i++) {
					IVirtualReference reference = refs[i];
					if(reference.getReferencedComponent() != null){
						String rName = reference.getReferencedComponent().getName();
						if(rName != null && rName.equals(j2eeProj.getName())){
							ref = reference;
							break;
						}
					}
				}	
				if(ref != null) {
					res.add(allEars.get(u));				
				}
			}
		}
		return res;

	}
}
