package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.adapter.framework.BaseException;
import com.ibm.j2c.migration.wsadie.internal.model.IProjectCreator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Creates the target project of a migration, of the type its ProjectCreationContributor
 * contribution names ("Java", "Web" or "EJB"), from the helper's default creation data models.
 */
public class J2CProjectCreator implements IProjectCreator, IExecutableExtension {
	private String projectType_;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		projectType_ = config.getAttribute("projectName");
	}

	public void initialize(Object AJ2CBean) {
	}

	public void resetFromDefault() {
	}

	/**
	 * Creates the project; a web or EJB project is added to the given EAR project.
	 */
	public void execute(String projectName, String earName, IProgressMonitor monitor) throws ExecutionException, BaseException {
		J2CProjectCreationHelper helper = J2CProjectCreationHelper.instance();
		IDataModel dm;
		if ("Web".equals(projectType_))
			dm = helper.createDefaultWebComponentCreationDataModel(projectName, earName);
		else if ("EJB".equals(projectType_))
			dm = helper.createDefaultEjbComponentCreationDataModel(projectName, earName);
		else
			dm = helper.createDefaultJavaProjectCreationDataModel(projectName);
		dm.getDefaultOperation().execute(monitor, null);
	}
}
