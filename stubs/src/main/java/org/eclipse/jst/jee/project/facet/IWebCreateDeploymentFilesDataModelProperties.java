// Stand-in for WTP's Java EE facet data models (host program, org.eclipse.jst.jee.project.facet): the data model
// that creates a web module's missing deployment descriptor. No provider is registered for it in this host
// (DataModelFactory.createDataModel gives null); WebArtifactEdit writes a missing web.xml on save.
package org.eclipse.jst.jee.project.facet;

public interface IWebCreateDeploymentFilesDataModelProperties {
	String TARGET_PROJECT = "ICreateDeploymentFilesDataModelProperties.TARGET_PROJECT"; //$NON-NLS-1$
}
