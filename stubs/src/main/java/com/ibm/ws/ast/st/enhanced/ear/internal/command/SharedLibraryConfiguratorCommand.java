// Stand-in for the application server tools' enhanced EAR support (host program, com.ibm.ws.ast.st.enhanced.ear):
// the command that adds a shared library to an EAR's configuration.
package com.ibm.ws.ast.st.enhanced.ear.internal.command;

import com.ibm.ws.ast.st.enhanced.ear.internal.config.SharedLibraryConfigurationModel;

import java.util.List;

public class SharedLibraryConfiguratorCommand {

	private SharedLibraryConfigurationModel model;

	public void setLibraryConfigModel(SharedLibraryConfigurationModel model) {
		this.model = model;
	}

	public void addLibraryEntry(String name, String description, List<?> classPath, List<?> nativePath, Object deploymentModel) {
		model.getLibraryLst().add(new SharedLibraryConfigurationModel.LibraryEntry(name, description, classPath, nativePath));
	}
}
