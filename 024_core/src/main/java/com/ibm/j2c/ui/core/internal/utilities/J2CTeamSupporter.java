package com.ibm.j2c.ui.core.internal.utilities;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * Collects workspace files that are read-only, then asks the workspace's validateEdit to make them
 * writable. context_ is passed through unchanged as the validation context.
 */
public class J2CTeamSupporter {

	/**
	 * Constructor for J2CTeamSupporter.
	 */
	public J2CTeamSupporter(Object context) {
		super();
		context_ = context;
	}

	protected Object context_;
	protected ArrayList files_ = new ArrayList();

	/**
	 * This is really just a convenience method which converts the file name to an IFile and calls
	 * addFile()
	 * 
	 * @param file
	 *            The file to add.
	 */
	public void addFile(String file) {
		// The string is a workspace-relative full path. Null or empty names, missing files,
		// writable files and duplicates are ignored.
		if (file != null && file.length() > 0) {
			IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(file));
			if (iFile != null) {
				if (iFile.exists() && iFile.isReadOnly()) {
					if (files_.indexOf(iFile) == -1) {
						files_.add(iFile);
					}
				}
			}
		}
	}

	/**
	 * A null array throws NullPointerException.
	 */
	public void addFiles(String[] files) {
		for (int i = 0; i < files.length; i++) {
			addFile(files[i]);
		}
	}

	/**
	 * Add the specified file to the validation list.
	 * 
	 * @param file
	 *            The file to add.
	 */
	public void addFile(IFile file) {
		if (file != null) {
			if (file.exists() && file.isReadOnly()) {
				if (files_.indexOf(file) == -1) {
					files_.add(file);
				}
			}
		}
	}

	public void addFiles(IFile[] files) {
		for (int i = 0; i < files.length; i++) {
			addFile(files[i]);
		}
	}

	/**
	 * This will validate all the files that have been added previously, using the workspace's validateEdit() method,
	 * and return the resulting status. If there is nothing to validate, the OK status is returned.
	 * 
	 * @return Status.OK_STATUS if there is nothing to validate, otherwise the validateEdit status
	 */
	public IStatus validateFiles() {
		if (!files_.isEmpty()) {
			// Since we can get the workspace from the file, and, they should all come from the same workspace,
			// we will take the workspace from the very first file that has one.
			IWorkspace workspace = null;
			// Takes the workspace of the first file that reports one.
			for (int i = 0; i < files_.size(); i++) {
				workspace = ((IFile) files_.get(i)).getWorkspace();
				if (workspace != null)
					break;
			}
			// If we managed to get a workspace, then we will validate the files
			if (workspace != null) {
				IFile[] files = new IFile[files_.size()];
				files_.toArray(files);
				return workspace.validateEdit(files, context_);
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Adds the source files of the Java classes listed in the property group.
	 */
	public void addJavaFiles(IPropertyGroup propertyGroup_) {
		ArrayList javaClassList = new ArrayList();
		J2CUIPropertyUtil.populateJavaClassPathList(propertyGroup_, javaClassList);
		if (!javaClassList.isEmpty()) {
			for (int i = 0; i < javaClassList.size(); i++) {
				// parse java class to find project, name, package and then add to file list
				// i.e. myproject/com.ibm.test/TestClass1"
				String file = (String) javaClassList.get(i);
				// Example: "myproject/com.ibm.test/TestClass1" gives project "myproject", package
				// "com.ibm.test" and type "TestClass1".
				int firstSeparator = file.indexOf('/');
				int secondSeparator = file.lastIndexOf('/');
				String strProject = file.substring(0, firstSeparator);
				String strPackage = file.substring(firstSeparator + 1, secondSeparator);
				String name = file.substring(secondSeparator + 1);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IJavaProject javaProject = JavaCore.create(root.getProject(strProject));
				if (javaProject != null) {
					try {
						IType type = javaProject.findType(strPackage, name);
						if (type != null){
							// The source file is added only if it is read-only, like any other
							// file passed to addFile.
							addFile((IFile)type.getCompilationUnit().getCorrespondingResource());
						}
					} catch (Exception e) {
						// types that cannot be resolved are skipped
					}
					
				}
			}
		}
	}
}
