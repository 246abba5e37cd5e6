// Stand-in for the WTP web service runtime framework (host program, org.eclipse.wst.ws.internal.wsrt): what a
// sample test client is generated for (proxy bean, its methods, the projects and the JSP folder).
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.wst.command.internal.env.core.selection.BooleanSelection;

public class TestInfo {
	private String clientProject;
	private String jspFolder;
	private BooleanSelection[] methods;
	private String proxyBean;
	private String generationProject;

	public String getClientProject() {
		return clientProject;
	}

	public void setClientProject(String clientProject) {
		this.clientProject = clientProject;
	}

	/** The workspace path of the folder the JSPs go to, e.g. /Web/WebContent/sample. */
	public String getJspFolder() {
		return jspFolder;
	}

	public void setJspFolder(String jspFolder) {
		this.jspFolder = jspFolder;
	}

	public BooleanSelection[] getMethods() {
		return methods;
	}

	public void setMethods(BooleanSelection[] methods) {
		this.methods = methods;
	}

	public String getProxyBean() {
		return proxyBean;
	}

	public void setProxyBean(String proxyBean) {
		this.proxyBean = proxyBean;
	}

	public String getGenerationProject() {
		return generationProject;
	}

	public void setGenerationProject(String generationProject) {
		this.generationProject = generationProject;
	}
}
