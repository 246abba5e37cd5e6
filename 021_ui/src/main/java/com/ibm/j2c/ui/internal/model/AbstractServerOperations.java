/*
 * Declares as abstract every operation of IServerRAROperations, so a concrete subclass must
 * implement each of them. It also adds seven setters for EIS type, connector version, vendor name,
 * three hashtables and resource adapter project name. A subclass overrides only the setters it
 * needs, and callers can set these values on any subclass without a type check.
 */
package com.ibm.j2c.ui.internal.model;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public abstract class AbstractServerOperations implements IServerRAROperations {

	public abstract void deployRARStandAlone(IModule earMod,
			String earName, IProject connectorProject,
			List connectionProperties, boolean createJNDIAlias, String JNDIName, Shell shell);
	
	public abstract boolean resourceExists(IWizardContainer container,
			String serverName, IServer server, IProject aProject, List nonRequiredProps);

	public abstract String getMCFClassName(Object visualServers,
			String serverName, IServer server);
	
	public abstract  boolean createMCF(IWizardContainer container, IServer server, IProject project, String mcfXmiName, List nonRequiredProps);

	public abstract Vector getExistingJNDINames(IWizardContainer container,
			IServer server, IProject mcfProject, List activationSpecProperties);
	
	public abstract MCF_RAR_Indentifier getMcfRarInfo(Object input, String fileName, IServer server);
	
	/**
	 * Each setter here has an empty body, so a value passed to a subclass that does not override
	 * it is simply dropped.
	 */
	public void setEISType( String eisType){}
	public void setConnectorVersion(String version) {}
	public void setVendorName(String name) {}
	public void setConnectorHash(Hashtable hash){}
	public void setLicenceHash(Hashtable hash){}
	public void setRAHash(Hashtable hash){}
	public void setRAProjectName(String projectName){}
}
