// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): what the "add Java bean
// to the page" step is given beside the bean: the web project, and whether the page shows the bean.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.resources.IProject;

public class JSFJavaBeanData {
	private IProject project;
	private boolean generateUI;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public boolean isGenerateUI() {
		return generateUI;
	}

	public void setGenerateUI(boolean generateUI) {
		this.generateUI = generateUI;
	}
}
