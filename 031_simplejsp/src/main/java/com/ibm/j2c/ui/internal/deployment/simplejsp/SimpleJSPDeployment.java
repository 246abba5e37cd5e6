/*
 * Builds a JSP test client for a generated J2C bean inside a dynamic web project. getPropertyGroup
 * creates the SimpleJSPDeploymentPropertyGroup on first use, and when ivc is already a dynamic web
 * project it fixes the web project to that project. performOnFinish and getDeploymentFiles both
 * read sppg, so getPropertyGroup must run before them. performOnFinish registers deployment info
 * and waits for builds. It then discovers the bean's method signatures, selects those listed in
 * methodNames, generates the JSPs, updates the resource reference and highlights the JSP folder.
 */
package com.ibm.j2c.ui.internal.deployment.simplejsp;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.description.FunctionDescription;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.test.WebServiceClientTestArrivalCommand;
import org.eclipse.jst.ws.internal.consumption.ui.widgets.test.wssample.GSTCGenerateCommand;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.command.internal.env.core.selection.BooleanSelection;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.TestInfo;

/**
 * Deployment method that generates a simple JSP test client for the
 * generated J2C bean into a dynamic web project.
 */
public class SimpleJSPDeployment extends AbstractDeploymentMethod implements
		IDeploymentMethod {

	/**
	 * Created on the first getPropertyGroup call and reused afterwards; the web project name and
	 * JSP folder used at finish and for the deployment file list come from it.
	 */
	private SimpleJSPDeploymentPropertyGroup sppg = null;

	/**
	 * Returns the property group of this deployment method, creating it
	 * lazily.
	 */
	public IPropertyGroup getPropertyGroup() {
		try {
			// If we have not yet added the property group do so now
			if (sppg == null) {
				sppg = new SimpleJSPDeploymentPropertyGroup(
						initialOutboundServiceDescription);
			}
			// If the generated code already lives in a dynamic web project,
			// use that project as the fixed web project
			if (ivc != null) {
				String ivcType = ResourceUtils
						.getJ2EEProjectType(ivc.getProject());
				if (ivcType != null) {
					if (ivcType.equals(ResourceUtils.DYNAMIC_WEB)) {
						IProject origProj = ivc.getProject();
						if (origProj != null) {
							// The property is enabled only around this write, so the project name
							// is stored and then left locked.
							sppg.getWebProjectProperty().setEnabled(true);
							sppg.setWebProjectName(origProj.getName());
							// this will make the web project property non-editable
							sppg.getWebProjectProperty().setEnabled(false);
						}
					}
				}
			}
			return sppg;
		} catch (Exception e) {
			// Any failure while building or configuring the group is only printed, and the method
			// returns null.
			e.printStackTrace();
		}
		return null;
	}

	public void performOnFinish(J2CUIInfo info) {
		performOnFinish(info.JavaInterface_, getGeneratedFile(info));
	}

	public void performOnFinish(J2CServiceDescription oid, IFile file) {

		IProject webProj = ResourceUtils.getWorkspace().getRoot().getProject(
				sppg.getWebProjectName());

		IVirtualComponent webMod = ComponentCore.createComponent(webProj);
		// Only the first EAR tied to the deployable component's project is used; with none, earMod
		// stays null.
		Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(sppg
				.getDeployableComponent().getProject());
		IVirtualComponent earMod = null;
		if (associatedEARs != null && !associatedEARs.isEmpty()) {
			earMod = (IVirtualComponent) associatedEARs.get(0);
		}
		new DeploymentHelper();
		FunctionDescription[] methodsList = null;

		// Without a service description methodsList stays null.
		if (oid != null) {
			methodsList = oid.getServiceDescription().getFunctionDescriptions();
		}

		// map the data types used by the methods to their projects
		Hashtable typeNames = DeploymentUtils.getAllDataTypeProjectNames(
				methodsList, false);

		// The second-to-last flag is true only when the web project itself has no associated EAR.
		DeploymentHelper.instance().updateDeploymentInfo(ivc, ivc.getName(),
				webMod, earMod, typeNames, !(DeploymentUtils
						.hasEARSforJ2EEProj(webProj).size() > 0), false);

		// Runs before method discovery, which reads the generated bean from the workspace.
		DeploymentUtils.waitForBuildJobs(3, monitor);

		// Create the JSP model
		TestInfo testInfo = new TestInfo();
		WebServiceClientTestArrivalCommand methodSignatureDiscoverer = new WebServiceClientTestArrivalCommand();

		IVirtualComponent component = ComponentCore.createComponent(webProj);
		IPath modulePath = component.getRootFolder().getWorkspaceRelativePath();
		String jspFolder = sppg.getFolderName();

		// JSP folder path relative to the web project
		IPath projectRelativePath = component.getRootFolder()
				.getProjectRelativePath().append(jspFolder);

		// modulePath is the workspace-relative path of the web module root folder
		IPath pJspPath = modulePath.append(jspFolder);

		// An empty folder name leaves the path at the module root, so a trailing slash is added;
		// for example, module /Web/WebContent and folder "" give "/Web/WebContent/".
		String jspPath = pJspPath.toString();
		if (jspFolder.length() == 0)
			jspPath += "/";

		String webProjectPath = webProj.getFullPath().toString();
		String genCodeProj = ivc.getProject().getFullPath().toString();
		IEnvironment env = EnvironmentService.getEclipseConsoleEnvironment();
		String qualifiedBeanName = null;
		// The namespace URI of the service name serves as the package; for example, package com.x
		// and file MyBean.java give com.x.MyBean, and a null or empty package gives just MyBean.
		String packName = J2CUIHelper.instance().convertStringToQName(
				oid.getServiceDescription().getName()).getNamespaceURI();
		if (packName != null && !packName.equals("")) { //$NON-NLS-1$
			qualifiedBeanName = packName + "."
					+ file.getFullPath().removeFileExtension().lastSegment();
		} else {
			qualifiedBeanName = file.getFullPath().removeFileExtension().lastSegment();
		}

		methodSignatureDiscoverer.setProxyBean(qualifiedBeanName);
		// Removes the leading slash of the full path, so /GenProj becomes GenProj and the client
		// project below is passed as GenProj/GenProj.
		if (genCodeProj.startsWith("/")) {
			genCodeProj = genCodeProj.substring(1);
		}
		methodSignatureDiscoverer.setClientProject(genCodeProj + "/"
				+ genCodeProj);
		methodSignatureDiscoverer.setEnvironment(env);

		// Discovers the proxy bean's methods as selectable signatures; on an error status a dialog
		// shows the message and nothing is generated.
		IStatus status = methodSignatureDiscoverer.execute(null, null);

		if (status.getSeverity() == IStatus.ERROR) {
			// A temporary shell parents the error dialog and is disposed even if opening the
			// dialog throws.
			Shell shell = new Shell();
			try {
				MessageDialog.openError(shell, SimpleJSPDeploymentMessages.ERROR_WIZARDS_JSP_GEN, status.getMessage());
			} finally {
				shell.dispose();
			}
			return;
		}

		// the operation complete successfully. methodSignatureDiscoverer
		// now contains all the methods

		BooleanSelection[] methods = methodSignatureDiscoverer.getMethods();
		// initial we deselect all the selections
		for (int j = 0; j < methods.length; j++) {
			// Each discovered method is first rebuilt as unselected, so only names from
			// methodNames end up selected; null entries are skipped.
			if (methods[j] != null) {
				methods[j] = new BooleanSelection(methods[j].getValue(), false);
			}
		}
		for (int i = 0; i < methodNames.size(); i++) {
			String methodName = (String) methodNames.get(i);

			// select the methods whose names are in methodNames
			for (int k = 0; k < methods.length; k++) {
				if (methods[k] != null
						&& methods[k].getValue().startsWith(methodName + "(")) {
					methods[k] = new BooleanSelection(methods[k].getValue(),
							true);
				}
			}

		}

		testInfo.setClientProject(genCodeProj);
		testInfo.setJspFolder(jspPath);
		testInfo.setMethods(methods);
		testInfo.setProxyBean(qualifiedBeanName);
		testInfo.setGenerationProject(webProjectPath);

		// Generates the test JSPs from testInfo into the web project; unlike the discovery step,
		// an error here is reported but the resource reference update and folder highlight still
		// run.
		GSTCGenerateCommand generateCommand = new GSTCGenerateCommand(testInfo);
		generateCommand.setEnvironment(env);
		status = generateCommand.execute(null, null);

		if (status.getSeverity() == IStatus.ERROR) {
			Shell shell = new Shell();
			try {
				MessageDialog.openError(shell, SimpleJSPDeploymentMessages.ERROR_WIZARDS_JSP_GEN, status.getMessage());
			} finally {
				shell.dispose();
			}
		}

		//Update the web.xml if needed
		String resRefName = sppg.getResourceReference();
		// The group's resource reference and JNDI lookup name are written into the web project
		// through the shared utility class.
		IWasCommonUtils utils = DeploymentHelper.instance().getUtilClass();
		utils.updateResourceReference(resRefName,sppg.getJNDILookupName(), webProj);

        //	Reveal the JSP Folder in the client openning all parent viewers	
		ResourceUtils.highlightCreatedResource(webProj.getFolder(projectRelativePath));
	}

	public String getDeploymentPageTitle() {
		return SimpleJSPDeploymentMessages.J2C_UI_WIZARDS_TITLE_TEST;
	}

	public String getDeploymentPageDescription() {
		return SimpleJSPDeploymentMessages.J2C_UI_WIZARDS_TITLE_TEST_DESC;
	}

	public ImageDescriptor getDeploymentPageImageDescriptor() {
		return SimplejspPlugin.getImageDescriptor("icons/J2Cjsp_wiz.gif");
	}

	// imageCode: 1 normal icon, 2 disabled icon, 3 hover icon
	public ImageDescriptor getDeploymentOptionImageDescriptor(int imageCode) {
		if (imageCode == 1) {
			return SimplejspPlugin.getImageDescriptor("icons/JspDeploy.gif");
		}
		if (imageCode == 2) {
			return SimplejspPlugin
					.getImageDescriptor("icons/JspDeployFalse.gif");
		}
		if (imageCode == 3) {
			return SimplejspPlugin.getImageDescriptor("icons/jsp_hov.gif");
		}
		// Any code other than 1, 2 or 3 gets no image.
		return null;
	}

	// Returns the files generated for the JSP test client
	public IFile[] getDeploymentFiles() {
		if (sppg == null) {
			// No group exists yet before getPropertyGroup has been called, so there are no files
			// to report.
			return null;
		}
		IFile[] files = new IFile[4];

		IProject webProj = ResourceUtils
				.getWorkspace()
				.getRoot()
				.getProject(
						sppg.getWebProjectName());
		IVirtualComponent component = ComponentCore.createComponent(webProj);
		IPath projectRelativePath = component.getRootFolder()
				.getProjectRelativePath().append(sppg.getFolderName());

		// Each of the four entries is a handle under the module root folder plus the JSP folder,
		// one per name constant of the generate command; the handles are built whether or not the
		// files exist yet.
		files[0] = webProj.getFile(projectRelativePath
				.append(GSTCGenerateCommand.INPUT));
		files[1] = webProj.getFile(projectRelativePath
				.append(GSTCGenerateCommand.METHOD));
		files[2] = webProj.getFile(projectRelativePath
				.append(GSTCGenerateCommand.RESULT));
		files[3] = webProj.getFile(projectRelativePath
				.append(GSTCGenerateCommand.TEST_CLIENT));

		return files;
	}

}
