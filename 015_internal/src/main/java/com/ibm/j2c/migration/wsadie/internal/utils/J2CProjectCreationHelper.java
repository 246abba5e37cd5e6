/*
 * Keeps one shared helper that, on first use, reads every ProjectCreationContributor extension
 * into a map from display name to ProjectCreationInfo. createProject and getProjectCreator look up
 * a creator in that map by project type and run it. The three createDefault methods build facet
 * data models for utility (Java), web and EJB projects with fixed facet versions. Each prefers a
 * WebSphere 6.1 runtime when the model offers one and otherwise lets J2CUICoreHelper choose the
 * runtime. checkProject rejects names the workspace finds invalid or already uses. The map is
 * filled only when instance() creates the helper, so the map-reading methods rely on the helper
 * coming from instance().
 */
package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.adapter.framework.BaseException;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.IProjectCreator;
import com.ibm.j2c.migration.wsadie.internal.model.ProjectCreationInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.UtilityProjectCreationDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A utility class for performing project creation tasks.
 * 
 */
public class J2CProjectCreationHelper {
	/**
	 * Created lazily by instance() and then returned to every caller.
	 */
	private static J2CProjectCreationHelper helper_ = null;
	/**
	 * Keyed by the trimmed projectName attribute of each valid contribution; stays null until
	 * getProjectCreationExtensions runs.
	 */
	private Map projectCreationExtensions_ = null;

	/**
	 * get51Runtime and get61Runtime compare these strings exactly against runtime descriptor
	 * descriptions; each version is accepted with or without the " stub" suffix.
	 */
	public static final String RUNTIME_TYPE_V51_ID = "WebSphere Application Server v5.1";
	public static final String RUNTIME_TYPE_V51_ID_STUB = "WebSphere Application Server v5.1 stub";
	public static final String RUNTIME_TYPE_V61_ID = "WebSphere Application Server v6.1";
	public static final String RUNTIME_TYPE_V61_ID_STUB = "WebSphere Application Server v6.1 stub";

	/**
	 * Get the single instance of this helper.
	 * 
	 * @return the helper instance.
	 */
	public static J2CProjectCreationHelper instance() {
		// Only the first call builds the helper and loads the contributions; later calls return
		// the same object without rereading the registry.
		if (helper_ == null) {
			helper_ = new J2CProjectCreationHelper();
			// getProjectCreationExtensions writes through helper_ rather than this, so helper_
			// must be assigned before this call.
			helper_.getProjectCreationExtensions();
		}
		return helper_;
	}

	/**
	 * Create the project based on the given information.
	 * 
	 * @param projectName
	 *            the name of the project to create
	 * @param earFileName
	 *            the name of the EAR project, passed on to the creator
	 * @param projectType
	 *            the type of project to create
	 * @param pm
	 *            the progress monitor
	 * @throws ExecutionException
	 *             if an execution error occurs
	 * @throws BaseException
	 *             if no creator is registered for the project type
	 * 
	 */
	public void createProject(String projectName, String earFileName,
			String projectType, IProgressMonitor pm) throws ExecutionException,
			BaseException {
		// getProjectCreator maps the type onto a registered key and resets the creator to its
		// defaults before it is used here.
		IProjectCreator projCreator = getProjectCreator(projectType);
		if (projCreator != null) {
			projCreator.execute(projectName, earFileName, pm);
		} else {
			// Reached for a null type, a type with no registered contribution, or a contribution
			// whose creator is null.
			throw BaseException.createException(getClass().getName(),
					J2CMigrationMessages.ERROR_NO_PROJECT_CREATOR,
					IStatus.ERROR, null);
		}
	}

	/**
	 * Create a default IDataModel for creating a Java project.
	 * 
	 * @param projectName
	 *            the java project name
	 * @return the IDataModel instance
	 */
	public IDataModel createDefaultJavaProjectCreationDataModel(
			String projectName) {
		// The utility project provider serves as the model for a plain Java project.
		IDataModel dm = DataModelFactory
				.createDataModel(new UtilityProjectCreationDataModelProvider());
		dm.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME,
				projectName);
		// The facet map holds one nested install model per facet; the values set on those nested
		// models are what configure each facet.
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm
		.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel javaFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_JAVA);
		javaFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "1.4");
		IDataModel utilityFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_UTILITY);
		utilityFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "1.0");
		// A utility project made here is not added to any EAR, unlike the web and EJB models.
		utilityFacetModel
		.setBooleanProperty(
				IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR,
				false);

		//default to WAS 6.1 runtime
		Object runtime = null;
		// When no 6.1 runtime is offered, populateModelsTargetRuntime picks one instead;
		// FACET_RUNTIME is set below only when a 6.1 runtime was found, so that choice is not
		// replaced with null.
		runtime = get61Runtime(dm);
		if (runtime == null)
			J2CUICoreHelper.getDefault().populateModelsTargetRuntime(dm);

		if (runtime != null)
			dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME,runtime);

		return dm;
	}

	/**
	 * Create a default IDataModel for creating a web component project.
	 * 
	 * @param projectName
	 *            the web project name
	 * @param ear
	 *            the ear to put it in
	 * 
	 * @return the IDataModel instance
	 */
	public IDataModel createDefaultWebComponentCreationDataModel(
			String projectName, String ear) {
		IDataModel dm = DataModelFactory
				.createDataModel(new WebFacetProjectCreationDataModelProvider());
		dm.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME,
				projectName);
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm
		.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel javaFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_JAVA);
		javaFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "1.4");
		IDataModel webFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_WEB);
		webFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "2.3");
		// A null ear leaves the EAR project name at the provider's default, while ADD_TO_EAR is
		// still set to true.
		if (ear != null)
			webFacetModel.setProperty(
					IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME, ear);
		webFacetModel
		.setBooleanProperty(
				IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR,
				true);

		//default to WAS 6.1 runtime
		Object runtime = null;
		// Same runtime choice as the Java model: a 6.1 runtime if one is found, otherwise the
		// choice made by J2CUICoreHelper.
		runtime = get61Runtime(dm);
		if (runtime == null)
			J2CUICoreHelper.getDefault().populateModelsTargetRuntime(dm);

		if (runtime != null)
			dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME,runtime);

		return dm;
	}

	/**
	 * Create a default IDataModel for creating a EJB component project.
	 * 
	 * @param projectName
	 *            the EJB project name
	 * @param ear
	 *            the ear to put it in
	 * 
	 * @return the IDataModel instance
	 */
	public IDataModel createDefaultEjbComponentCreationDataModel(
			String projectName, String ear) {
		IDataModel dm = DataModelFactory
				.createDataModel(new EjbFacetProjectCreationDataModelProvider());
		dm.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME,
				projectName);
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm
		.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel javaFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_JAVA);
		javaFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "1.4");
		IDataModel ejbFacetModel = (IDataModel) map
		.get(IModuleConstants.JST_EJB);
		ejbFacetModel.setProperty(
				IFacetDataModelProperties.FACET_VERSION_STR, "2.0");
		// As with the web model, a null ear keeps the provider's default EAR name.
		if (ear != null)
			ejbFacetModel
			.setProperty(
					IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME,
					ear);
		ejbFacetModel
		.setBooleanProperty(
				IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR,
				true);

		//default to WAS 6.1 runtime
		Object runtime = null;
		runtime = get61Runtime(dm);
		if (runtime == null)
			J2CUICoreHelper.getDefault().populateModelsTargetRuntime(dm);

		if (runtime != null)
			dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME,runtime);

		return dm;

	}

	public String[] getRegisteredProjectNames() {
		// The names come back in HashMap iteration order, not registration order; with no
		// contributions the result is an empty array.
		Object[] keys = projectCreationExtensions_.keySet().toArray();
		String[] result = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			result[i] = keys[i].toString();
		}
		return result;
	}

	public void checkProject(String projectName) throws BaseException {
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// validateName checks only that the name is well formed; a failed status passes its
		// severity and exception on to the BaseException.
		IStatus stat = ws.validateName(projectName, IResource.PROJECT);
		if (!stat.isOK()) {
			throw BaseException.createException(getClass().getName(),
					NLS.bind(J2CMigrationMessages.ERROR_PROJECT_INVALID,
							J2CUIHelper.instance().getDisplayString(
									projectName)), stat.getSeverity(), stat
							.getException());
		}

		// getProject returns a handle whether or not the project exists, so exists() decides
		// whether the name is already taken.
		IProject p = ws.getRoot().getProject(projectName);
		if ((p != null) && p.exists()) // target project exists!
		{
			throw BaseException.createException(getClass().getName(),
					NLS.bind(J2CMigrationMessages.ERROR_PROJECT_EXISTS,
							J2CUIHelper.instance().getDisplayString(
									projectName)), IStatus.ERROR, null);
		}
	}

	/**
	 * Get the appropriate project creator.
	 * 
	 * @param projectType
	 *            the type of project to create
	 * @return an IProjectCreator, or null
	 */
	public IProjectCreator getProjectCreator(String projectType) {
		IProjectCreator result = null;
		// A null type skips the lookup and yields null.
		if (projectType != null) {
			// Only "java", "web" and "ejb" in any case are mapped to the keys "Java", "Web" and
			// "EJB", so "WEB" finds the "Web" contribution; any other type must match a
			// contribution name exactly, case included.
			if (projectType.toLowerCase().equals("java"))
				projectType = "Java";
			else if (projectType.toLowerCase().equals("web"))
				projectType = "Web";
			else if (projectType.toLowerCase().equals("ejb"))
				projectType = "EJB";
			ProjectCreationInfo info = (ProjectCreationInfo) projectCreationExtensions_
			.get(projectType);
			if (info != null) {
				result = info.getProjectCreator();
				if (result != null) {
					// The map hands out the same creator object on every call, so resetting it
					// here makes each request start from the creator's defaults.
					result.resetFromDefault();
				}
			}
		}

		return result;
	}

	// *****************************************************************************
	// PRIVATE METHODS
	// *****************************************************************************
	private void getProjectCreationExtensions() {

		// Reads the registry only while the map is still unset.
		if (helper_.projectCreationExtensions_ == null) {
			String dispAtt = "projectName";
			String classAtt = "creationClass";
			String pointName = "com.ibm.j2c.migration.wsadie.ProjectCreationContributor";
			helper_.projectCreationExtensions_ = new HashMap();
			IConfigurationElement[] configurations = Platform
					.getExtensionRegistry().getConfigurationElementsFor(pointName);
			if (configurations != null) {
				for (int j = 0; j < configurations.length; j++) {
					IConfigurationElement child = configurations[j];
					String dispName = child.getAttribute(dispAtt);
					if (dispName != null)
						dispName = dispName.trim();
					String className = child.getAttribute(classAtt);
					if (className != null)
						className = className.trim();
					ProjectCreationInfo pci = null;
					try {
						// The creator class is instantiated before the names are checked, so a
						// contribution can be built and then dropped.
						Object theCreator = child
								.createExecutableExtension(classAtt);
						// A contribution is kept only if it has a non-empty display name, a class
						// attribute, and a creator that implements IProjectCreator.
						if (dispName != null && dispName.length() > 0
								&& className != null) {
							if (theCreator instanceof IProjectCreator) {
								pci = new ProjectCreationInfo();
								pci.setProjectName(dispName);
								pci
										.setProjectCreator((IProjectCreator) theCreator);
							}
						}
					} catch (CoreException e) {
						// contributors whose creator cannot be instantiated are skipped
					}
					if (pci != null) {
						// put replaces any earlier entry, so when two contributions share a
						// display name the one read later wins.
						helper_.projectCreationExtensions_.put(pci
								.getProjectName(), pci);
					}
				}
			}
		}
	}


	/**
	 * Returns the value of the first FACET_RUNTIME descriptor described as a 5.1 runtime or its
	 * stub, or null when the model offers none.
	 */
	public Object get51Runtime(IDataModel dm) {
		Object targetRuntime = null;
		DataModelPropertyDescriptor[] descs = dm
				.getValidPropertyDescriptors(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		if (descs != null && descs.length > 0) {
			for (int i = 0; i < descs.length; i++) {
				// The comparison is exact and case-sensitive on the descriptor description.
				if (descs[i].getPropertyDescription().equals(RUNTIME_TYPE_V51_ID) || descs[i].getPropertyDescription().equals(RUNTIME_TYPE_V51_ID_STUB)) {
					targetRuntime = descs[i].getPropertyValue();
					break;
				}
			}
		}	
		return targetRuntime;
	}
	
	/**
	 * Used by the three createDefault methods; returns the first descriptor value described as a
	 * 6.1 runtime or its stub, else null.
	 */
	public Object get61Runtime(IDataModel dm) {
		Object targetRuntime = null;
		DataModelPropertyDescriptor[] descs = dm
				.getValidPropertyDescriptors(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		if (descs != null && descs.length > 0) {
			for (int i = 0; i < descs.length; i++) {
				// A description differing only in case or spacing is not treated as a 6.1 runtime.
				if (descs[i].getPropertyDescription().equals(RUNTIME_TYPE_V61_ID)|| descs[i].getPropertyDescription().equals(RUNTIME_TYPE_V61_ID_STUB)) {
					targetRuntime = descs[i].getPropertyValue();
					break;
				}
			}
		}	
		return targetRuntime;
	}

	
}
