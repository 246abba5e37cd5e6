package com.ibm.j2c.ui.deployment.model;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;

/*
 * The base abstract class used to define and manage deployment methods. This should typically be subclassed when creating a new
 * deployment method.
 */
public abstract class AbstractDeploymentMethod implements IDeploymentMethod {
	protected IProject ivc;

	protected J2CServiceDescription initialOutboundServiceDescription;

	protected Vector methodNames;

	protected Vector bindingOperations;

	/**
	 * Defaults to the integrated type; setWizardType only ever stores 0 or 1 here.
	 */
	protected int originatingWizardType = 0;

	/**
	 * These public fields are not final and setWizardType compares against the literal 1, so
	 * changing them does not change how a wizard type is recorded.
	 */
	public static int standAloneWizardType = 1;

	public static int integratedWizardType = 0;

	protected Vector advancedProps;

	protected IProgressMonitor monitor;

	/**
	 * Returns a pre-configured property group to be displayed in the properties composite
	 * 
	 * @return IPropertyGroup
	 */
	public abstract IPropertyGroup getPropertyGroup();

	/**
	 * @param project
	 *            The IProject associated to the originating resource.
	 */
	public void setOriginalProject(IProject project) {
		this.ivc = project;
	}

	/**
	 * @param initialOID
	 */
	public void setInitialOID(J2CServiceDescription initialOID) {
		this.initialOutboundServiceDescription = initialOID;
	}

	/**
	 * Records the originating wizard type: 1 for stand-alone, anything else is treated as integrated (0).
	 * 
	 * @param wizType
	 */
	public void setWizardType(int wizType) {
		// Any value other than 1, such as 2 or -1, is recorded as integrated (0).
		if (wizType == 1) {
			originatingWizardType = 1;
		} else {
			originatingWizardType = 0;
		}
	}

	/**
	 * @param bindingOps
	 */
	public void setBindingOperations(Vector bindingOps) {
		bindingOperations = bindingOps;
	}

	/**
	 * Performs any special pre-processing before the model is written
	 * 
	 * @param uiInfo
	 *            J2CUIInfo
	 */
	public void performBeforeFinish(J2CUIInfo uiInfo) {
		// As a default, do nothing
	}

	/**
	 * This allows deployment methods to perform special pre-processing tasks before the model is written but only after
	 * generation properties have been defined. By default, the deployment methods resource-ref jndi name is updated with the
	 * selected resource reference name
	 * 
	 * @param osd
	 *            the {@link J2CServiceDescription} that the run-time has already set the properties for. The values
	 *            contained in this object should not be changed from within this method or problems may arise.
	 * @param fGenFile
	 *            the IFile that will be generated as part of the deployment process.
	 */
	public void performBeforeFinish(J2CServiceDescription osd, IFile fGenFile) {
		IPropertyGroup ipg = getPropertyGroup();
		// Only groups implementing IDeploymentPropertyGroup can supply a resource reference name.
		// For any other group, the generated file is left unchanged.
		if (ipg instanceof IDeploymentPropertyGroup) {
			String sResRef = ((IDeploymentPropertyGroup) ipg).getResourceRefName();
			updateJNDINameTag(osd, fGenFile, sResRef);
		}
	}

	/**
	 * Performs post-processing tasks after the model has been written.
	 */
	public abstract void performOnFinish(J2CUIInfo uiInfo);

	/**
	 * This method is performed after the Java bean has been generated and allows deployment methods to post process the
	 * newly generated bean before committed to disk.
	 * 
	 * @param osd
	 *            the {@link J2CServiceDescription} that the run-time has already set the properties for. The values
	 *            contained in this object should not be changed from within this method or problems may arise.
	 * @param fGenFile
	 *            the IFile that will be generated as part of the deployment process.
	 */
	public abstract void performOnFinish(J2CServiceDescription osd, IFile fGenFile);

	/**
	 * Returns the title for the deployment page
	 * 
	 * @return
	 */
	public abstract String getDeploymentPageTitle();

	/**
	 * Returns the description for the deployment page
	 * 
	 * @return
	 */
	public abstract String getDeploymentPageDescription();

	/**
	 * Returns the descriptor for the icon that may be used for generic deployment methods.
	 * Specific implementations are expected to return specific descriptors such as specific modules.
	 * 
	 * @return ImageDescriptor for generic, method of deploy icon
	 */
	public abstract ImageDescriptor getDeploymentPageImageDescriptor();

	/**
	 * Provides a generic icon for various deployment options.
	 * Examples are resource reference, JNDI style sessions beans, and so on.
	 * 
	 * @return ImageDescriptor for generic icon
	 */
	public abstract ImageDescriptor getDeploymentOptionImageDescriptor(int iconInt);

	public abstract IFile[] getDeploymentFiles();

	/**
	 * @param vec
	 *            - Vector of names
	 */
	public void setMethodNames(Vector vec) {
		methodNames = vec;
	}

	/**
	 * Resolves the bean file from the write properties (project, binding name and package), placed in the project's
	 * first Java source folder.
	 * 
	 * @return Returns the generated IFile (possibly an already existing IFile), or null if it could not be resolved
	 */
	protected IFile getGeneratedFile(J2CUIInfo uiInfo_) {

		// Stays null if any step below throws, for example a null uiInfo_ or writerInfo_, or a
		// missing property value.
		IFile generatedFile = null;

		try {
			IWorkspace workspace = ResourceUtils.getWorkspace();
			IPropertyGroup writeProperties = uiInfo_.writerInfo_.getWriteProperties();
			IPropertyDescriptor projectDesc = PropertyUtil.getProperty(writeProperties, "Project");
			IPropertyDescriptor bindDesc = PropertyUtil.getProperty(writeProperties, "BindingName");
			IPropertyDescriptor packDesc = PropertyUtil.getProperty(writeProperties, "PackageName");

			String sFileName = PropertyUtil.getValueAsString(bindDesc);
			String packageName = PropertyUtil.getValueAsString(packDesc);
			String prName = PropertyUtil.getValueAsString(projectDesc);

			IProject project = workspace.getRoot().getProject(prName);
			// Package dots become path segments, e.g. "a.b.c" becomes "a/b/c".
			packageName = packageName.replace('.', '/');

			// Only the first source folder is used. If the project has none, the access throws,
			// the catch below handles it and null is returned.
			IPath clientSourceFolder = ResourceUtils.getAllJavaSourceLocations(project)[0];

			// The suffix is added only when missing, so "MyBean" and "MyBean.java" both resolve to
			// MyBean.java.
			if (!sFileName.endsWith(".java")) {
				sFileName += ".java";
			}

			IPath newFpath = clientSourceFolder.append(packageName);

			// Source folder /Proj/src, package a.b and binding MyBean give
			// /Proj/src/a/b/MyBean.java. getFile returns a handle whether or not the file exists.
			newFpath = newFpath.append("/" + sFileName);
			generatedFile = workspace.getRoot().getFile(newFpath);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return generatedFile;
	}

	/**
	 * 
	 * @return The progress monitor provided for long running tasks.
	 */
	public IProgressMonitor getMonitor() {
		return this.monitor;
	}

	/**
	 * Sets the progress monitor provided for long running tasks.
	 * 
	 * @param monitor
	 */
	public void setMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Updates the JNDI name in the generated file with the resource reference name, or with the service description's
	 * JNDI lookup name when no resource reference name is given.
	 * 
	 * @param osd
	 * @param fGenFile
	 * @param sResourceRefName
	 */
	protected void updateJNDINameTag(J2CServiceDescription osd, IFile fGenFile, String sResourceRefName) {

		// A null or empty resource reference name falls back to the lookup name. When that is also
		// null the file is not touched, and osd must be non-null on this branch.
		if (sResourceRefName != null && sResourceRefName.length() > 0) {

			ICompilationUnit cu = JavaCore.createCompilationUnitFrom(fGenFile);
			DeploymentUtils.updateJNDIName(cu, sResourceRefName);
		} else {
			//fall back on the service description's JNDI lookup name
			if (osd.getJNDILookupName() != null) {
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(fGenFile);
				DeploymentUtils.updateJNDIName(cu, osd.getJNDILookupName());
			}
		}
	}
}
