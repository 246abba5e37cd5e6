package com.ibm.j2c.ui.core.internal.utilities;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

/**
 * Workspace, project and Java model utilities.
 */
public final class ResourceUtils {

	private static IWorkspaceRoot root_ = null;
	private static IWorkspace workspace_ = null;

	public static String DYNAMIC_WEB = "jst.web";
	public static String EJB = "jst.ejb";
	public static String JCA = "jst.connector";
	public static String ENTERPRISE_APPLICATION = "jst.ear";

	/**
	 * Returns the workspace root, caching it on first use.
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		if (root_ == null)
			root_ = ResourcesPlugin.getWorkspace().getRoot();
		return root_;
	}

	/**
	 * Returns the workspace, caching it on first use.
	 */
	public static IWorkspace getWorkspace() {
		if (workspace_ == null) {
			if (root_ == null)
				root_ = ResourcesPlugin.getWorkspace().getRoot();
			// The workspace is taken from the cached root, so both caches refer to the same
			// workspace.
			workspace_ = root_.getWorkspace();
		}
		return workspace_;
	}

	/**
	 * This utility method may be used to get the project of an absolute path
	 * and possibly return the project in which the path resides. This method
	 * does not check the existence of the project, nor should it be assumed to
	 * not-null.
	 */
	public static IProject getProjectOf(IPath absolutePath) {
		// Relative paths give null. The first segment is taken as the project name, so
		// "/P/src/X.java" gives project P. The root path "/" has no segment, so it also gives
		// null.
		if (absolutePath.isAbsolute()) {
			String projectName = absolutePath.segment(0);
			if (projectName != null) {
				return getWorkspaceRoot().getProject(projectName);
			}
		}
		return null;
	}

	/**
	 * Return boolean indicating whether the provided virtual component
	 * represents a java component.
	 */
	public static boolean isJavaComponent(IVirtualComponent comp) {
		IProject project = comp.getProject();
		IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		try {
			IJavaProject[] projects = javaModel.getJavaProjects();
			int length = projects.length;
			// Scans every Java project in the workspace. A Java model failure is reported as
			// false.
			for (int i = 0; i < length; i++) {
				IJavaProject javaProject = projects[i];
				if (project.equals(javaProject.getProject()))
					return true;
			}
		} catch (JavaModelException e1) {
			return false;
		}
		return false;
	}

	/**
	 * Return boolean indicating whether the provided project represents a java
	 * project.
	 */
	public static boolean isJavaProject(IProject project) {
		IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		try {
			IJavaProject[] projects = javaModel.getJavaProjects();
			int length = projects.length;
			for (int i = 0; i < length; i++) {
				IJavaProject javaProject = projects[i];
				if (project.equals(javaProject.getProject()))
					return true;
			}
		} catch (JavaModelException e1) {
			return false;
		}
		return false;
	}

	/**
	 * Return boolean indicating whether the provided projects is a Java-only
	 * project. For example a true Java project returns true, but an Java &
	 * EJB project returns false.
	 */
	public static boolean isTrueJavaProject(IProject project) {
		// Java nature alone is not enough; web, EJB, connector and application client projects are
		// excluded.
		return isJavaProject(project) && !isDynamicWebProject(project)
				&& !isEJBProject(project) && !isJCAProject(project)
				&& !J2EEProjectUtilities.isApplicationClientProject(project);
	}

	public static String getProjectTypeAsString(IProject project) {

		String defaultRes = "JAVA";
		String type = getJ2EEProjectType(project);

		// An empty type and "jst.utility" are both reported as "JAVA"; any other type ID is
		// returned unchanged.
		if (type.length() == 0 || type.equals("jst.utility")) {
			type = defaultRes;
		}
		return type;
	}

	/**
	 * Utility method to get the module representing the provided IProject, if
	 * possible, and if not return null.
	 * 
	 */
	public static IModule getModule(IProject project) {
		return ServerUtil.getModule(project);
	}

	/**
	 * Utility method to return the output path of a Java Project, if possible,
	 * and if not return null. If the project does not exist, or the project is
	 * not a Java project, this method will return null
	 */
	public static IPath getJavaOutputLocation(IProject project) {
		IPath outputLocation = null;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				// The output location is a workspace-absolute path such as "/P/bin".
				outputLocation = javaProject.getOutputLocation();
			}
		} catch (JavaModelException e) {
			// absorb
		}
		return outputLocation;
	}

	/**
	 * Utility method to return the raw classpath entries of a Java Project, if
	 * possible, and if not return an empty array.
	 * 
	 */
	public static IClasspathEntry[] getJavaClasspath(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IClasspathEntry[] classpathEntries = javaProject
						.getRawClasspath();
				return classpathEntries;
			}
		} catch (JavaModelException e) {
			// absorb
		}
		// Any failure gives an empty array, never null.
		return new IClasspathEntry[0];
	}

	public static void setJavaClasspath(IProject project,
			IClasspathEntry entries[]) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				// Replaces the whole raw classpath; failures are silently ignored.
				javaProject.setRawClasspath(entries, null);
			}
		} catch (JavaModelException e) {
			// absorb
		}
	}

	/**
	 * This utility method may be used to get the package name for a
	 * _potential_resource, the method will first try the use the java model,
	 * then fail that try to deduce the name from the output location of its
	 * parent project. Note that the resource need not exist.
	 * 
	 * Returns null in error cases.
	 */
	public static String getJavaResourcePackageName(IPath absolutePath) {
		try {
			/*
			 * this is either a folder or a com unit, so look at the parent
			 * folder path
			 */
			IPath javaFolderPath = absolutePath.removeLastSegments(1);

			// ResourceUtils will return projects regardless of existence or
			// null-ness
			IProject project = ResourceUtils.getProjectOf(absolutePath);

			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject == null)
				return null;

			/*
			 * try to find the package
			 */
			IPackageFragment fragment = javaProject
					.findPackageFragment(javaFolderPath);
			// A package fragment from the Java model takes precedence; the output-folder fallback
			// applies only when none matches the folder.
			if (fragment != null)
				return fragment.getElementName();

			/*
			 * nope, just treat it as unqualified, safe to assume output
			 */
			IPath outputPath = ResourceUtils.getJavaOutputLocation(project);

			/*
			 * if not under output path we're done
			 */
			if (!outputPath.isPrefixOf(javaFolderPath))
				return null;

			/*
			 * strip the output path to get the package path
			 */
			IPath javaPackagePath = javaFolderPath
					.removeFirstSegments(outputPath.segmentCount());
			// Strips the output folder off the parent folder. With output "/P/bin", the path
			// "/P/bin/a/b/X.class" gives "a.b". A file directly in the output folder gives null,
			// not an empty string.
			return javaPackagePath.isEmpty() ? null : javaPackagePath
					.toString().replace('/', '.');

		} catch (JavaModelException e) {
			// absorb
		}
		return null;
	}

	/**
	 * This utility method may be used to get the package folder path (package
	 * name with '.' to '/' conversion) for a _potential_resource, the method
	 * will first try the use the java model, then fail that try to deduce the
	 * name from the output location of its parent project. Note that the
	 * resource need not exist.
	 * 
	 * Returns null in error cases.
	 */
	public static IPath getJavaResourcePackagePath(IPath absolutePath) {
		String packageName = getJavaResourcePackageName(absolutePath);
		return packageName == null ? null : new Path(packageName.replace('.',
				'/'));
	}

	/**
	 * This utility method may be used to get the Java package root for a
	 * _potential_ resource by looking at its parent folder, the absolute path
	 * of the package root will be returned.
	 * 
	 * Returns null in error cases.
	 */
	public static IPath getJavaResourceRootPath(IPath absolutePath) {
		try {
			// ResourceUtils will return projects regardless of existence or
			// null-ness
			IProject project = ResourceUtils.getProjectOf(absolutePath);

			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IPackageFragmentRoot[] pfrs = javaProject
						.getPackageFragmentRoots();
				// Roots are checked in classpath order, and the first root whose folder contains
				// the path wins. Roots without a workspace resource are skipped.
				for (int i = 0; i < pfrs.length; i++) {
					IResource fragmentRoot = pfrs[i].getCorrespondingResource();

					if (fragmentRoot == null)
						continue;

					IPath fragmentPath = fragmentRoot.getFullPath();
					if (fragmentPath.isPrefixOf(absolutePath))
						return fragmentPath;
				}
				/*
				 * couldn't find it, try the output location
				 */
				IPath outputPath = ResourceUtils.getJavaOutputLocation(project);
				if (outputPath.isPrefixOf(absolutePath))
					return outputPath;
			}
		} catch (JavaModelException e) {
			// absorb
		}
		return null;
	}

	/**
	 * Returns the first acceptable source directory for the provided project,
	 * if not such source directory exists, return null.
	 */
	public static IPath getJavaSourceLocation(IProject project) {
		IPath sourceLocation = null;
		IPackageFragmentRoot[] fragmentRoots = getJavaPackageFragmentRoots(project);
		// The loop ends at the first accepted root. A failure reading one root only skips that
		// root.
		for (int i = 0; i < fragmentRoots.length && sourceLocation == null; i++) {
			try {
				IResource fragmentRoot = fragmentRoots[i]
						.getCorrespondingResource();
				if (fragmentRoot == null)
					continue;

				/*
				 * the project must match, this will eliminate roots from
				 * other projects
				 */
				if (fragmentRoot.getProject().equals(project)) {
					/*
					 * roots that are single files are skipped
					 */
					if (fragmentRoot.getType() != IResource.FILE) {
						// Folders and the project itself are accepted as source roots, but archive
						// files inside the project are not.
						sourceLocation = fragmentRoot.getFullPath();
					}
				}
			} catch (JavaModelException e) {
				// ignore
			}
		}
		return sourceLocation;
	}

	/**
	 * Extract the project name from a platform resource URI.
	 * 
	 * @param sURI
	 *            the uri
	 * @return the string
	 */
	public static String extractNameFromURI(String sURI) {
		String res = null;
		String stToken = "platform:/resource/";
		// "platform:/resource/P/src/X.java" gives "P". The result is null when the prefix is
		// missing, when no slash follows the name, or when the name is empty;
		// "platform:/resource/P" also gives null.
		if (sURI.startsWith(stToken)) {
			String sT1 = sURI.substring(stToken.length());
			int ind = sT1.indexOf("/");
			if (ind > 0) {
				res = sT1.substring(0, ind);
			}
		}
		return res;
	}

	/**
	 * Returns the Java package fragment roots for a project, or an empty
	 * array if they cannot be determined.
	 */
	public static IPackageFragmentRoot[] getJavaPackageFragmentRoots(
			IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IPackageFragmentRoot packageFragmentRoots[] = javaProject
						.getPackageFragmentRoots();
				return packageFragmentRoots;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			// absorb
		}
		return new IPackageFragmentRoot[0];
	}

	/**
	 * Returns the full paths of all source locations in the provided
	 * project.
	 */
	public static IPath[] getAllJavaSourceLocations(IProject project) {
		Vector pathVector = new Vector();
		IPackageFragmentRoot[] fragmentRoots = getJavaPackageFragmentRoots(project);
		for (int i = 0; i < fragmentRoots.length; i++) {
			try {
				IResource fragmentRoot = fragmentRoots[i]
						.getCorrespondingResource();
				if (fragmentRoot == null)
					continue;

				/*
				 * the project must match, this will eliminate roots from
				 * other projects
				 */
				if (fragmentRoot.getProject().equals(project)) {
					/*
					 * roots that are single files are skipped
					 */
					if (fragmentRoot.getType() != IResource.FILE) {
						pathVector.add(fragmentRoot.getFullPath());
					}
				}
			} catch (JavaModelException e) {
				// ignore
			}
		}
		// The array is allocated as Path[], so every element is a Path. It is empty when no root
		// qualifies.
		return (IPath[]) pathVector.toArray(new Path[pathVector.size()]);
	}

	/**
	 * Returns a true value if the provided project is of the kind identified.
	 */
	public static boolean isProjectOfKind(IProject project, String kind) {
		boolean res = false;
		// A null project never matches. Otherwise the type ID must equal kind exactly, e.g.
		// "jst.connector" for a connector project.
		if (project == null)
			return false;
		String projKind = getJ2EEProjectType(project);
		if (projKind.equals(kind)) {
			return true;
		}
		return res;
	}

	/**
	 * Returns the util qname. This is just a helper to easily get the
	 * namespace/localname out of an object holding a QName.
	 */
	public static QName getQNameFromObject(Object ob) {
		// Throws ClassCastException for anything that is not a QName. A null argument comes back
		// as null.
		return (QName) ob;
	}

	/**
	 * Returns the namespace URI of the provided QName.
	 */
	public static String getNamespace(QName name) {
		return name.getNamespaceURI();
	}

	/**
	 * Returns the local part of the provided QName.
	 */
	public static String getLocalName(QName name) {
		return name.getLocalPart();
	}

	/**
	 * Utility method to determine if the provided project is a Dynamic Web
	 * project.
	 */
	public static boolean isDynamicWebProject(IProject project) {
		return JavaEEProjectUtilities.isDynamicWebProject(project);
	}

	/**
	 * Utility method to determine if the provided project is an EJB project.
	 */
	public static boolean isEJBProject(IProject project) {
		return JavaEEProjectUtilities.isEJBProject(project);
	}

	/**
	 * Utility method to determine if the provided project is a JCA project.
	 */
	public static boolean isJCAProject(IProject project) {
		return JavaEEProjectUtilities.isJCAProject(project);
	}

	/**
	 * Utility method to determine if the provided project is an Enterprise
	 * Application project.
	 */
	public static boolean isEARProject(IProject project) {
		return JavaEEProjectUtilities.isEARProject(project);
	}

	/**
	 * Utility method to determine what kind of j2ee project type the provided
	 * project is.
	 */
	public static String getJ2EEProjectType(IProject currentProject) {
		return JavaEEProjectUtilities.getJ2EEProjectType(currentProject);
	}

	/**
	 * If the EJB project has an EJB client jar project, this method adds the
	 * annotation builder to that client project.
	 * 
	 * @param projectName
	 *            The ejb project which is being checked
	 */
	public static void checkAnnotationBuilder(String projectName) {

		if (projectName == null)
			return;

		// getProject returns a handle whether or not the project exists; isEJBProject below is
		// what filters.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);
		if (project != null) {
			if (isEJBProject(project)) {
				IVirtualComponent component = ComponentCore
						.createComponent(project);
				EJBArtifactEdit editEJB = EJBArtifactEdit
						.getEJBArtifactEditForRead(component);
				try {
					if (editEJB.getEJBClientJarModule() != null) {
						IProject ejbClientProject1 = editEJB
								.getEJBClientJarModule().getProject();
						// The builder goes only to a client project that is a different object
						// from the EJB project itself.
						if (project != ejbClientProject1) {
							addBuilderToProject(ejbClientProject1,
									"com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder");
						}

					}
				} catch (Exception e) {
				}
				// The read-only edit is released after the try, also when the try failed, since
				// the catch swallows every exception.
				editEJB.dispose();
			}
		}
	}

	/**
	 * This method will add the given builder to the project, before the other
	 * builders, if it is not already there.
	 * 
	 * @param project
	 *            The project to update
	 * @param builderID
	 *            The id of the builder to add
	 */
	public static void addBuilderToProject(IProject project, String builderID) {
		try {
			IProjectDescription desc = project.getProject().getDescription();
			ICommand[] commands = desc.getBuildSpec();
			boolean found = false;

			// Builders are matched by name; if the builder is already present, the build spec is
			// left untouched, so it is never added twice.
			for (int i = 0; i < commands.length; ++i) {
				if (commands[i].getBuilderName().equals(builderID)) {
					found = true;
					break;
				}
			}
			if (!found) {
				/*
				 * add builder to project
				 */

				ICommand command = desc.newCommand();
				command.setBuilderName(builderID);
				ICommand[] newCommands = new ICommand[commands.length + 1];

				/*
				 * Add it before other builder
				 */
				System.arraycopy(commands, 0, newCommands, 1, commands.length);
				newCommands[0] = command;
				desc.setBuildSpec(newCommands);
				// Nothing changes until the description is written back. Any failure on the way is
				// logged and not rethrown.
				project.getProject().setDescription(desc, null);
			}

		} catch (Exception e) {
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), (short) 60);
		}
	}

	public static void removeBuilderFromProject(IProject project, String builderID) {
        try {
            if (project == null) {
                return;
            }
            
            IProjectDescription desc = project.getProject().getDescription();
            ICommand[] commands = desc.getBuildSpec();
            ArrayList newComs = new ArrayList(2);

            // Every command with this builder name is dropped, not only the first. The description
            // is written back even when nothing matched.
            for (int i = 0; i < commands.length; ++i) {
                if (!commands[i].getBuilderName().equals(builderID)) {
                    newComs.add(commands[i]);
                }
            }

            ICommand[] newCommands = new ICommand[newComs.size()];
            newComs.toArray(newCommands);
            desc.setBuildSpec(newCommands);
            project.getProject().setDescription(desc, null);
        }
        catch (Exception e) {
            e.printStackTrace();
            J2CLogUtil.log(e.getMessage(), (short) 60);
        }
    }
	
	/**
	 * Adds the utility project to the classpath of the given project unless
	 * it is already there.
	 * 
	 * @param utilityProjectName
	 *            Utility project name to add to the classpath.
	 * @param oldProject
	 *            Project to update.
	 */
	public static void updateClassPath(String utilityProjectName,
			IProject oldProject) {
		IProject dataProj;
		dataProj = getWorkspaceRoot().getProject(utilityProjectName);

		IClasspathEntry[] classPathEntries = getJavaClasspath(oldProject);
		IClasspathEntry[] classPathEntries2 = new IClasspathEntry[classPathEntries.length + 1];

		IPath dataPrPath = dataProj.getFullPath();
		boolean existsInCP = false;
		// Entries are matched by path alone, whatever their kind. On a match the loop stops, the
		// partly filled copy is discarded, and the classpath stays unchanged.
		for (int i = 0; classPathEntries.length > i; i++) {
			IPath path = classPathEntries[i].getPath();
			if (path.equals(dataPrPath)) {
				existsInCP = true;
				break;
			}
			classPathEntries2[i] = classPathEntries[i];
		}
		if (!existsInCP) {
			// The project entry fills the one spare slot at the end, so three entries become four
			// with the utility project last.
			classPathEntries2[classPathEntries2.length - 1] = JavaCore
					.newProjectEntry(dataPrPath);
			setJavaClasspath(oldProject, classPathEntries2);
		}

	}

	public static void addToClassPath(IClasspathEntry entry, IProject oldProject) {
		IClasspathEntry[] classPathEntries = getJavaClasspath(oldProject);

		IClasspathEntry[] classPathEntries2 = new IClasspathEntry[classPathEntries.length + 1];

		boolean existsInCP = false;
		// Same rule as updateClassPath: entries are matched by path only, and a new entry is
		// appended last.
		for (int i = 0; classPathEntries.length > i; i++) {
			IPath path = classPathEntries[i].getPath();
			if (path.equals(entry.getPath())) {
				existsInCP = true;
				break;
			}
			classPathEntries2[i] = classPathEntries[i];
		}
		if (!existsInCP) {
			classPathEntries2[classPathEntries2.length - 1] = entry;
			setJavaClasspath(oldProject, classPathEntries2);
		}

	}

	/**
	 * Select and reveal a created resource in the active workbench window.
	 * 
	 * @param res
	 *            the resource to select
	 */
	public static void highlightCreatedResource(IResource res) {
		IWorkbench fWorkbench = PlatformUI.getWorkbench();
		BasicNewResourceWizard.selectAndReveal(res, fWorkbench
				.getActiveWorkbenchWindow());
	}

	/**
	 * Copy/Move one resource, without overwriting an existing target.
	 */
	public synchronized static void copyFile(IProject oldProject,
			IProject newProject, String sURI, boolean keepCopy) {
		copyFile(oldProject, newProject, sURI, keepCopy, false);
	}

	/**
	 * Copy/Move one Java resource, identified by its URI, into the source
	 * folder of the new project under the same package.
	 */
	public synchronized static void copyFile(IProject oldProject,
			IProject newProject, String sURI, boolean keepCopy,
			boolean overwrite) {
		if (oldProject != null && newProject != null) {
			String origProjName = oldProject.getName();
			// The project name must appear after the start of the URI, and the path is taken from
			// just past its first occurrence after the platform resource prefix. So
			// "platform:/resource/Old/src/a/X.java" with project "Old" gives "/src/a/X.java".
			String stPrefix = "platform:/resource/";
			int projIndx = sURI.indexOf(origProjName,
					sURI.startsWith(stPrefix) ? stPrefix.length() : 0);
			if (projIndx > 0) {
				try {

					String sPath = sURI.substring(projIndx
							+ origProjName.length(), sURI.length());
					// Only Java source files are copied or moved; any other URI returns without
					// change.
					if (!sPath.endsWith(".java"))
						return;

					IPath clientSourceFolder = getJavaSourceLocation(newProject);
					IFile dataTypeFile = oldProject.getFile(sPath);
					boolean fileExists = dataTypeFile.exists();
					if (fileExists) {

						ICompilationUnit dataTypeCU = JavaCore
								.createCompilationUnitFrom(dataTypeFile);
						// The unit must declare a package, and its first declaration names the
						// target subfolder. With no declaration, indexing [0] throws into the
						// catch below and nothing is copied.
						String packageDecl = dataTypeCU
								.getPackageDeclarations()[0].getElementName();
						packageDecl = packageDecl.replace('.', '/');
						// The target is the new project's first source folder, then the package
						// path, then the file name. For example "/New/src" with "a/b" and "X.java"
						// gives "/New/src/a/b/X.java".
						IPath newFilePath = clientSourceFolder
								.append(packageDecl);
						newFilePath = newFilePath.makeAbsolute();
						newFilePath = newFilePath.append("/"
								+ dataTypeFile.getName());
						IResource file1 = getWorkspaceRoot().findMember(
								newFilePath);
						if (file1 != null && file1.exists() && overwrite) {
							file1.delete(true, null);
						}
						// When overwrite is set, the target was just deleted, so file1 no longer
						// exists and this branch runs. Without overwrite, an existing target makes
						// the whole call a no-op.
						if (file1 == null || !file1.exists()) {

							String sP = clientSourceFolder.removeFirstSegments(
									1).toString();
							StringTokenizer stTok = new StringTokenizer(
									packageDecl, "/");
							// Folders are created one level at a time because IFolder.create with
							// force false needs the parent to exist. For source "/New/src" and
							// package "a/b", this creates "src/a" and then "src/a/b" in the new
							// project.
							while (stTok.hasMoreTokens()) {
								String token = stTok.nextToken();
								sP += "/" + token;
								IFolder dataTypeFolder = newProject
										.getFolder(new Path(sP));
								if (!dataTypeFolder.exists())
									dataTypeFolder.create(false, true, null);
							}

							if (keepCopy) {
								// Neither copy nor move forces, so both fail if the target already
								// exists; the catch then prints the error.
								dataTypeFile.copy(newFilePath, false, null);
							} else {
								dataTypeFile.move(newFilePath, false, null);
							}

						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Copy/Move one resource, without overwriting an existing target.
	 */
	public synchronized static void copyFile(IProject oldProject,
			IProject newProject, QName name, boolean keepCopy) {
		copyFile(oldProject, newProject, name, keepCopy, false);
	}

	/**
	 * Copy/Move one Java resource, identified by package (namespace) and
	 * class name (local part), into the source folder of the new project.
	 */
	public synchronized static void copyFile(IProject oldProject,
			IProject newProject, QName name, boolean keepCopy, boolean overwrite) {
		if (oldProject != null && newProject != null) {
			try {

				String packageDecl = name.getNamespaceURI();
				packageDecl = packageDecl.replace('.', '/');
				String fName = name.getLocalPart();
				// The local part may be "Foo", "Foo.java", "p.q.Foo" or "p.q.Foo.java", and all
				// reduce to "Foo". The namespace alone supplies the package path.
				if (fName.endsWith(".java")) {
					fName = fName.substring(0, fName.length() - 5);
				}
				int dotIndx = fName.lastIndexOf(".");
				if (dotIndx > 0) {
					fName = fName.substring(dotIndx + 1, fName.length());
				}
				// The source path is relative to the old project: its first source folder without
				// the project segment. For example "/Old/src" with package "p/q" gives
				// "src/p/q/Foo.java".
				String sPath = getJavaSourceLocation(oldProject)
						.removeFirstSegments(1).toString()
						+ "/" + packageDecl + "/" + fName;
				if (!sPath.endsWith(".java")) {
					sPath += ".java";
				}

				IPath clientSourceFolder = getJavaSourceLocation(newProject);
				IFile dataTypeFile = oldProject.getFile(sPath);

				IPath newFilePath = clientSourceFolder.append(packageDecl);
				newFilePath = newFilePath.makeAbsolute();
				newFilePath = newFilePath
						.append("/" + dataTypeFile.getName());
				IResource file1 = getWorkspaceRoot().findMember(newFilePath);
				// As in the URI variant, a deleted target leaves file1 non-existent, so the copy
				// below still runs.
				if (file1 != null && file1.exists() && overwrite) {
					file1.delete(true, null);
				}
				if (file1 == null || !file1.exists()) {

					String sP = clientSourceFolder.removeFirstSegments(1)
							.toString();
					StringTokenizer stTok = new StringTokenizer(packageDecl,
							"/");
					while (stTok.hasMoreTokens()) {
						String token = stTok.nextToken();
						sP += "/" + token;
						IFolder dataTypeFolder = newProject.getFolder(new Path(
								sP));
						if (!dataTypeFolder.exists())
							dataTypeFolder.create(false, true, null);
					}

					if (keepCopy) {
						dataTypeFile.copy(newFilePath, false, null);
					} else {
						dataTypeFile.move(newFilePath, false, null);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				J2CLogUtil.log(e.getMessage(), (short) 60);
			}
		}

	}


	/**
	 * Works depth-first, handling each subfolder recursively before copying that subfolder's own
	 * files. Files lying directly in pathOfFolder are not copied, only files in subfolders at any
	 * depth. Every copy keeps the source and never overwrites.
	 */
	public static void copySubFolders(IProject origProj, IProject toProj,
			IPath pathOfFolder) {
		if (origProj != null && toProj != null) {
			try {
				IWorkspace workspace = ResourceUtils.getWorkspace();
				IFolder parentFolder = workspace.getRoot().getFolder(
						pathOfFolder);

				IResource[] ress = parentFolder.members();
				for (int i = 0; i < ress.length; i++) {
					if (ress[i] instanceof IFolder) {
						copySubFolders(origProj, toProj, ress[i].getFullPath());
						IFolder subFolder = (IFolder) ress[i];
						IResource[] files = subFolder.members();
						for (int k = 0; k < files.length; k++) {
							if (files[k] instanceof IFile) {
								IFile file = (IFile) files[k];
								String sPath = file.getFullPath().toString();
								if (sPath.startsWith("/")) {
									sPath = sPath.substring(1);
								}
								// Rebuilds a platform URI from the workspace path, e.g.
								// "/Old/src/a/X.java" becomes
								// "platform:/resource/Old/src/a/X.java", which the URI copy parses
								// back. Non-Java files are skipped there.
								String sURI = "platform:/resource/" + sPath;
								ResourceUtils
										.copyFile(origProj, toProj, sURI, true);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * In-place partition around the middle element. Both scans stop on elements equal to the pivot
	 * because compare is a strict less-than, and the pivot value keeps each scan inside the range.
	 */
	private static Object[] quickSort(Object[] sortedCollection, int left,
			int right) {
		int originalLeft = left;
		int originalRight = right;
		Object mid = sortedCollection[(left + right) / 2];
		do {
			while (compare(sortedCollection[left], mid))
				left++;
			while (compare(mid, sortedCollection[right]))
				right--;
			if (left <= right) {
				Object tmp = sortedCollection[left];
				sortedCollection[left] = sortedCollection[right];
				sortedCollection[right] = tmp;
				left++;
				right--;
			}
		} while (left <= right);
		// A side is sorted further only while it still holds two or more elements.
		if (originalLeft < right)
			sortedCollection = quickSort(sortedCollection, originalLeft, right);
		if (left < originalRight)
			sortedCollection = quickSort(sortedCollection, left, originalRight);
		return sortedCollection;
	}

	/**
	 * The caller's array is left in its order; its references are copied into a new array, which
	 * is sorted and returned. Arrays of zero or one element come back as plain copies.
	 */
	public static Object[] quickSort(Object unSortedCollection[]) {
		int size = unSortedCollection.length;
		Object sortedCollection[] = new Object[size];
		System.arraycopy(unSortedCollection, 0, sortedCollection, 0, size);
		if (size > 1)
			quickSort(sortedCollection, 0, size - 1);
		return sortedCollection;
	}

	/**
	 * Case-insensitive less-than on toString(). So "apple" sorts before "Banana", and strings that
	 * differ only in case count as equal, with no fixed order between them.
	 */
	private static boolean compare(Object o1, Object o2) {
		boolean res = false;
		String s1 = o1.toString();
		String s2 = o2.toString();
		if (s1 != null && s2 != null) {
			if (s1.compareToIgnoreCase(s2) < 0) {
				return true;
			}
		}
		return res;
	}

	public static boolean compareJ2CVersion(){
	    Bundle b = Platform.getBundle("com.ibm.j2c.ui.core");
	    Dictionary dict = b.getHeaders();
	    String v = (String)dict.get("Bundle-Version");
	    Version version = Version.parseVersion(v);
	    // True only when the bundle version is strictly greater than "7.1.0.qualifier". Qualifiers
	    // compare as strings, so "7.1.0.r1" is greater, "7.1.0.a1" is not, and 7.1.1 or later
	    // always is.
	    if (version.compareTo(new Version("7.1.0.qualifier")) > 0)  
	        return true;
        return false;
	}
	
	 /**
     * Export rar file
     * This method will export the rar file from the connectorProject and place
     * it where path is pointing to.
     * @param connectorProject the connector project to archive
     * @param path place where to place the rar file
     */	    
    public static void exportRarFile(IProject connectorProject, String path, IProgressMonitor monitor){
        
        //run to export and archive
        ConnectorComponentExportDataModelProvider conExp = new ConnectorComponentExportDataModelProvider();
        IDataModel m = DataModelFactory.createDataModel(conExp);
        // Without a data model nothing is exported, and the caller is not told.
        if(m == null) return;
        
        //set archive destination
        m.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", path);
        
        //set jca project name
        m.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", connectorProject.getName());
        
        //set virtual component
        IVirtualComponent comps = ComponentCore.createComponent(connectorProject);
        m.setProperty("IJ2EEComponentExportDataModelProperties.COMPONENT", comps);
        
        // An archive left at path by an earlier export is removed first, so after a failed
        // export no file is there.
        new java.io.File(path).delete();
        try {
            // Export failures are printed and not rethrown; the caller tells whether a file was
            // written by its presence at path.
            m.getDefaultOperation().execute(monitor, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    
    /**
     * Get the existing jca projects that are referenced as project entries
     * on the java build path of the provided project.
     * 
     * @param project the project for which to find the list of dependent jca projects 
     * @return list of dependent projects 
     */
    public static Vector getConnectorProjectsOnClassPath(IProject project){
        Vector dependentProjects = new Vector();
        IClasspathEntry[] classPathEntries = getJavaClasspath(project);               

        for (int i = 0; classPathEntries.length > i; i++){
            if( classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT ){
                //check if the project on classpath is a jca project
                String sPath = (classPathEntries[i].getPath()).toString();
                // Project entry paths look like "/Conn", and the last segment is the project name.
                int indx = sPath.lastIndexOf("/");
                String projectName = sPath;
                if(indx!=-1)
                    projectName = projectName.substring(indx+1);

                IProject depProj = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
                // Only existing connector projects are kept; other project entries are ignored.
                if ((depProj.exists() && isJCAProject(depProj)))
                    dependentProjects.add(depProj);
            }
        }

        return dependentProjects;
    }
    
    /**
     * Get mcf class name and the rar file info from the connector projects 
     * that are on the build path of the provided project
     * 
     * @param project the project for which to find the list of dependent jca projects
     * @return Vector of MCF_RAR_Indentifiers representing the MCF class and the rar infomation 
     */
    public static Vector getMCFRarInfosForProject(IProject project){
        // Returns null rather than an empty Vector when no connector project is on the build path,
        // so callers must check for null.
        Vector res = null;
        Vector dependentProjects = getConnectorProjectsOnClassPath(project);
        if(!dependentProjects.isEmpty()){          
            Vector rarInfos = new Vector();
            for(int q=0;q<dependentProjects.size();q++){
                IProject proj = (IProject) dependentProjects.get(q);
                IResourceAdapterDescriptor descriptor = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(proj);
                // Only the first managed connection factory of each adapter is used.
                String mcfClassName = descriptor.getManagedConnectionFactoryNames()[0];          
                Connector connector = descriptor.getConnector();
                String displayName = connector.getDisplayName();
                String vendorName = connector.getVendorName();
                String version = connector.getVersion(); 
                MCF_RAR_Indentifier rarInf = new MCF_RAR_Indentifier(mcfClassName, vendorName, version, displayName);
                rarInfos.add(rarInf);
            }
            res = rarInfos;
        }
        
       return res;
    }
}
