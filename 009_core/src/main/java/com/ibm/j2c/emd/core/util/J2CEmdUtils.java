package com.ibm.j2c.emd.core.util;

import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class J2CEmdUtils {

    // The single instance of the J2CEmdHelper. It is initialized lazily.
    private static J2CEmdHelper helper;
    
    /**
     * This is the source name of the 'appinfo' annotation in a J2C data binding.
     * It means the 'appinfo' contains a J2C binding.  
     */
    public static final String J2C_CORE_APP_INFO_SOURCE_MARKER = "com.ibm.j2c.core";
    
    public static final String J2C_EMD_MARKER_ID = "com.ibm.j2c.emd.core.problem";
    
	
	/**
	 * @return The single instance of the J2CEmdHelper. It is created lazily.
	 */
	public static J2CEmdHelper getEMDHelper(){
		// Created on the first call and returned on every call after that.
		if (helper == null){
			helper = new J2CEmdHelper();
		}
		return helper;
	}
	
	/**
	 * @param project
	 * @return true if the project is a JCA (connector) project
	 */
	public static boolean isJCAProject(IProject project){
		return JavaEEProjectUtilities.isJCAProject(project);
	}
	
	
	/**
	 * @param project
	 * @return The projects classpath entries
	 */
	public static IClasspathEntry[]getJavaClasspath(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				return javaProject.getRawClasspath();
			}
		} catch (JavaModelException e) {
		}
		// Returned when the project is not a Java project or its raw classpath cannot be read, so
		// callers can loop without a null check.
		return new IClasspathEntry[0];
	}
	/**
	 * @param project
	 * @return The connector projects on the classpath of the given project
	 */
	public static Vector getConnectorProjectsOnClassPath(IProject project) {
		IClasspathEntry[] classPathEntries = getJavaClasspath(project);
		Vector dependentProjects = new Vector();
		// Only project-kind classpath entries of existing connector projects are collected. For
		// example, the path "/ConnProj" gives the name "ConnProj".
		for (int i = 0; classPathEntries.length > i; i++) {
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
				String sPath = classPathEntries[i].getPath().toString();
				// strip the '/' from the path string:
				int indx = sPath.lastIndexOf("/");
				String projectName = sPath;
				if (indx != -1) {
					projectName = projectName.substring(indx+1);
				}
				// convert to IProject:
				IWorkspaceRoot root_ = ResourcesPlugin.getWorkspace().getRoot();
				IProject depProj = root_.getProject(projectName);
				if (depProj.exists() && isJCAProject(depProj)) {
					dependentProjects.add(depProj);
				}
			}	

		}

		return dependentProjects;
	}
	/**
	 * @param sWrPath Workspace relative path
	 * @return The file.
	 */
	public static IFile getIFileFromWorkspaceRelativePath(String sWrPath) {
		// extract the path to the file:
		IFile res = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The leading slash is optional. "/proj/src/a.xsd" gives project "proj" and member
		// "src/a.xsd". A path with no segment after the project name, or with an empty project
		// name, returns null.
		String tempS = new String(sWrPath);
		if (tempS.startsWith("/"))
			tempS = tempS.substring(1);

		String sPrName = null;
		int indx = tempS.indexOf("/");
		if (indx > 0) {
			sPrName = tempS.substring(0, indx);
			// now get the rest of the string:
			String sFilePath = tempS.substring((indx + 1), tempS.length());
			// now get the file:
			IProject pr = root.getProject(sPrName);
			if (pr.exists()) {
				// now find the member:
				IResource resource = pr.findMember(new Path(sFilePath));
				// A folder, or a file that does not exist, also returns null.
				if (resource instanceof IFile) {
					IFile fi = (IFile) resource;
					if (fi.exists())
						return fi;
				}
			}

		}

		return res;

	}
	/**
	 * @param sWrPath
	 * @return the Project for the workspace relative path
	 */
	public static IProject getProjectFromWorkspaceRelativePath(String sWrPath) {
		IProject res = null;
		String tempS = new String(sWrPath);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (tempS.startsWith("/"))
			tempS = tempS.substring(1);
		String sPrName = null;
		int indx = tempS.indexOf("/");
		// indx > 0 requires at least one character of project name followed by a slash. "proj"
		// alone returns null.
		if (indx > 0) {
			sPrName = tempS.substring(0, indx);
			IProject pr = root.getProject(sPrName);
			if (pr.exists()) {
				return pr;
			}

		}

		return res;

	}
	/**
	 * @param projectName
	 * @param absolutePath
	 * @return the path relative to the project
	 */
	public static String getProjectRelativePathFromAbsolutePath(String projectName, String absolutePath) {
		// The absolute location of the file. Url string looks like this:
		// "platform:/resource/myproj/src-xsd/AcctBObo.xsd"
		// or: "platform:/resource/xsdproj//src-gen/AcctBObo.xsd", so we need to
		// remove the segment up-to and including the name of the project.
		String sTemp = "/" + projectName + "/";
		// Example: project "myproj" and "platform:/resource/myproj/src-xsd/AcctBObo.xsd" give
		// "src-xsd/AcctBObo.xsd". With "xsdproj//src-gen/AcctBObo.xsd", the result keeps the extra
		// slash: "/src-gen/AcctBObo.xsd". The first occurrence of the project name is used.
		int indx = absolutePath.indexOf(sTemp);
		if (indx < 0) {
			sTemp = "\\" + projectName + "\\";
			indx = absolutePath.indexOf(sTemp);
		}
		if (indx >= 0) {
			// ok, we found the string. The portion of the url relative to the project:
			// skip the separators and the project name:
			return absolutePath.substring(indx + sTemp.length());
		}
		return null;
	}
	/**
	 * @param schema
	 * @return the top level (native) type definition
	 */
	public static XSDTypeDefinition getNativeTypeDefinition(XSDSchema schema) {
		// Returns the first type definition, in declaration order, whose namespace equals the
		// schema's target namespace.
		String schemaNS = schema.getTargetNamespace();
		EList typeDefinitions = schema.getTypeDefinitions();
		for (int j = 0; j < typeDefinitions.size(); j++) {
			XSDTypeDefinition td = (XSDTypeDefinition) typeDefinitions.get(j);
			if (td.getTargetNamespace() == null ? schemaNS == null : td.getTargetNamespace().equals(schemaNS)) {
				return td;
			}
		}
		return null;
	}
    /**
     * Returns all package fragment roots of this project in the order they
     * appear on the classpath.
     *
     * <p>A project's package fragment roots correspond to the
     * roots of its classpath.
     * Package fragment roots can include both source and
     * class files.
     * Note that this includes the package fragment roots for prerequisite
     * projects.
     * </p>
     *
     * @param project the JDT project
     * @return all the package fragment roots of this project
     */
	public static IPackageFragmentRoot[]getJavaPackageFragmentRoots(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				return javaProject.getPackageFragmentRoots();
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return new IPackageFragmentRoot[0];
	}
	/**
	 * @param project
	 * @return the full paths to all Java source locations
	 */
	public static IPath[]getAllJavaSourceLocations(IProject project) {
		Vector pathVector = new Vector();
		IPackageFragmentRoot [] fragmentRoots = J2CEmdUtils.getJavaPackageFragmentRoots(project);
		for (int i = 0; i < fragmentRoots.length; i++){
			try {
				IResource fragmentRoot = fragmentRoots[i].getCorrespondingResource();
				// Keeps only folder roots inside this project. Archive roots (files) and roots
				// from prerequisite projects are dropped.
				if (fragmentRoot != null 
					&& fragmentRoot.getProject().equals(project) 
					&& fragmentRoot.getType() != IResource.FILE){
					pathVector.add(fragmentRoot.getFullPath());
				}
			} catch (JavaModelException e) {
			}
		}
		return (IPath []) pathVector.toArray(new Path[pathVector.size()]);	
	}
	/**
	 * @param javaRecordName The java record name
	 * @param pr The project
	 * @return The file
	 */
	public static IFile getIFileFromFullJavaRecordName(String javaRecordName, IProject pr) {
		// extract the package name:
		int indx = javaRecordName.lastIndexOf(".");
		// The name must contain a dot. "com.x.Rec" gives package "com/x", class "Rec", and
		// finalPath "com/x/Rec.java".
		String sPackName = javaRecordName.substring(0, indx);
		String sClassName = javaRecordName.substring(indx + 1, javaRecordName.length());
		// package to the IPath format:
		sPackName = sPackName.replace('.', '/');
		Path filePath = new Path(sPackName);
		IPath finalPath = filePath.append(sClassName).addFileExtension("java");
		IPath[] sourceLocs = J2CEmdUtils.getAllJavaSourceLocations(pr);
		IFile javaFile = null;
		for (int n = 0; n < sourceLocs.length; n++) {
			IPath sourceLoc = sourceLocs[n];
			sourceLoc = sourceLoc.append(finalPath);
			// need to remove the first segment, as it is the project name:
			sourceLoc = sourceLoc.removeFirstSegments(1);
			// now get the file:
			IFile file = pr.getFile(sourceLoc);
			// The first source folder containing the file wins, following classpath order.
			if (file.exists()) {
				javaFile = file;
				break;
			}

		}
		return javaFile;
	}
	/**
	 * @param xsdProj
	 * @return The class-loader of the first connector project on the classpath
	 */
	public static ClassLoader getClassLoader(IProject xsdProj) {
		ClassLoader classLoader  = null; 
		try{
			// Only the first connector project on the classpath is used. An empty list throws,
			// which the catch turns into a null result.
			Vector connProjects = J2CEmdUtils.getConnectorProjectsOnClassPath(xsdProj);
			IProject pr  = (IProject)connProjects.get(0);
			ResourceAdapterDescriptorImpl raDesc = new ResourceAdapterDescriptorImpl(null, pr);
			if (raDesc==null)
				return classLoader;
			classLoader = raDesc.getClassLoader();
		}catch(Exception e){
			return classLoader;
		}
		return classLoader;
		
	}
	
	
}
