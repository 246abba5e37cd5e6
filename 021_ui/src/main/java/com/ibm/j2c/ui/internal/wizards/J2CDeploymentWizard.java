/*
 * An Eclipse wizard that deploys a J2C service description through five pages: file selection,
 * resource adapter selection, bean deployment method, a dynamic deployment property group and RAR
 * deployment. performFinish checks the deployment files with team support. It then runs a runnable
 * in the wizard container that calls the chosen deployment method's before- and on-finish steps,
 * attaches the deployable project to an EAR, resolves a server id and hands off to
 * handleRARDeployment. The fields deployMethod, sResourceRefName and status_ carry state across
 * these steps, and status_ becomes performFinish's result.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.internal.model.IDeploymentMethod;
import com.ibm.j2c.ui.internal.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.internal.utilities.DeploymentHelper;
import com.ibm.j2c.ui.internal.utilities.DeploymentUtils;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

import commonj.connector.metadata.description.OutboundFunctionDescription;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

public class J2CDeploymentWizard extends MessageBundleWizard {

	/**
	 * Read during finish for function names, the resource adapter descriptor and the JNDI name;
	 * nothing in this class assigns it.
	 */
	public J2CServiceDescription osd;

	/**
	 * Passed with osd to performBeforeFinish and performOnFinish.
	 */
	public IFile file;

	/**
	 * Set by init only when the selection holds exactly one element and it is an IFile; otherwise
	 * it stays null.
	 */
	public IPath path;
	Hashtable allTypesToCopy = new Hashtable();
	IJavaProject parentPr = null;
	protected J2CDeploymentWizard_SelectFilePage selectFilePage = null;
protected J2CWizard_BeanDeploymentPage BeanDeploymentPage_     = null;
protected J2CWizard_RAR_DeploymentPage RAR_DeploymentPage_     = null;
protected DynamicDeploymentPage DynamicDeploymentPage_;
	protected RASelectionPage raSelectionPage_ = null;
				
	/**
	 * Stays "StandAlone" unless the RAR page returns a non-null method. handleRARDeployment acts
	 * only on "EAR" or "StandAlone".
	 */
	private String deployMethod = "StandAlone"; //$NON-NLS-1$
	/**
	 * When true, getMethodNames adds no names, so the deployment method receives an empty vector.
	 */
	protected boolean isDiscoveryBasedEIS = false;
	/**
	 * Copied from the dynamic page's property group in performFinish. Null or empty skips the team
	 * file check and the reference update.
	 */
	protected String sResourceRefName = null;

public boolean managedScenarioOnly = false;

	/**
	 * Reset to true at the start of each finish. Any exception in the runnable, the container run
	 * or stand-alone deployment sets it to false.
	 */
	private boolean status_;

	public J2CDeploymentWizard() {
		super();
		this.setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection s) {
		// A selection with two or more elements is ignored entirely, even if the first is a file.
		if (s instanceof IStructuredSelection) {
			Iterator it = s.iterator();
			if (it.hasNext()) {
				Object o = it.next();
				if (!it.hasNext()) {
					if (o instanceof IFile) {
						path = ((IResource) o).getFullPath();
					}
				}
			}
		}
		setDefaultPageImageDescriptor(J2CUIPlugin
				.getImageDescriptor("icons/J2C_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(J2CUIMessages.WIZARD_DEPLOY_TITLE);

	}

	/**
	 * The page names given here are the keys that getPage and performFinish's name comparisons
	 * rely on. Renaming a page means changing those string literals too.
	 */
	public void addPages() {
		selectFilePage = new J2CDeploymentWizard_SelectFilePage("com.ibm.j2c.ui.wizards.J2CDeploymentWizard_SelectFilePage");  //$NON-NLS-1$
		selectFilePage.setTitle(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_TITLE);
		selectFilePage.setDescription(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_DESC);
		addPage(selectFilePage);
		
		raSelectionPage_ = new RASelectionPage("com.ibm.j2c.ui.wizards.RASelectionPage", new J2CUIMessageBundle(J2CUIMessages.class));
		this.addPage(raSelectionPage_);	
		
		BeanDeploymentPage_ = new J2CWizard_BeanDeploymentPage(
				"com.ibm.j2c.ui.wizards.J2CWizard_BeanDeploymentPage", false,
				true);
		BeanDeploymentPage_
				.setTitle(J2CUIMessages.J2C_UI_WIZARDS_TITLE_DEPLOYMENT_INFO);
		BeanDeploymentPage_
				.setDescription(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_METHOD);
		BeanDeploymentPage_.setImageDescriptor(J2CUIPlugin
				.getImageDescriptor("icons/JSPdeployment_wiz.gif")); //$NON-NLS-1$
		addPage(BeanDeploymentPage_);
		
		DynamicDeploymentPage_ = new DynamicDeploymentPage("com.ibm.j2c.ui.dynamic.DeploymentPage");
		addPage(DynamicDeploymentPage_);		
		RAR_DeploymentPage_ = new J2CWizard_RAR_DeploymentPage(
				"com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage");
		RAR_DeploymentPage_
				.setTitle(J2CUIMessages.J2C_UI_WIZARDS_TITLE_RAR_DEPLOYMENT_INFO);
		RAR_DeploymentPage_
				.setDescription(J2CUIMessages.J2C_UI_WIZARDS_RAR_DEPLOYMENT_METHOD);
		addPage(RAR_DeploymentPage_);		
	}
public boolean performFinish(){
	// save dialog settings
	String sServerId = null;
	try {
		if (selectFilePage != null) {	
			selectFilePage.saveToStore();
		}
	} catch (Exception exc){
		exc.printStackTrace();
	}
	
	status_ = true;
	// Both the page and its name are captured before the runnable runs. They decide whether the
	// team check applies and which server id source is used.
	IWizardPage curPage = getContainer().getCurrentPage();
	String strName1 = getContainer().getCurrentPage().getName();
	try	{
		// Any exception here is swallowed, so deployMethod keeps its previous value.
		String sDepMeth = RAR_DeploymentPage_.getDeploymentMethod();
		if 	(sDepMeth != null){
		 	deployMethod = sDepMeth ;
		} 		 
	} catch (Exception e1)	{		
	}

	IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();
	if (cdpg != null){
		sResourceRefName = cdpg.getResourceRefName();
	}
	
	// Example: finishing on the RAR page with method "StandAlone" gives true; with "EAR" it gives
	// false, and that case skips the team check.
	boolean comesFromRarDeplPage = strName1.equals("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage") && !deployMethod.equals("EAR"); //$NON-NLS-1$ //$NON-NLS-2$
	
	// A failed team validation returns false before any deployment work, so the wizard stays open.
	if (((curPage instanceof DynamicDeploymentPage ) || comesFromRarDeplPage) && sResourceRefName != null && sResourceRefName.length() > 0){
		if ((strName1.equals("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage"))){
			// The RAR page supplies the server id when finishing there; otherwise the property
			// group's target server is used.
			sServerId = RAR_DeploymentPage_.getServerId();
		} else {
			sServerId = cdpg.getTargetServerId();
		}
		// server id fail over mechanism
		if(sServerId == null){
			// use server found in deployable
			sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
		} 
		
		J2CTeamSupporter supporter = new J2CTeamSupporter(this.getShell());
		AbstractDeploymentMethod res = null;
		// A non-null selection is cast to AbstractDeploymentMethod to get its deployment files.
		if (BeanDeploymentPage_ != null)
			res = (AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection();
		
		if (res != null) {
			if (res != null) {
				IFile[] files = res.getDeploymentFiles();
				if (files != null) {
					supporter.addFiles(files);
					IStatus status = supporter.validateFiles();
					if (!status.isOK()) 						
						return false;					
				}
			}
		}
	}
	
	// begin of situation with some wait actions
	Shell shell = getShell();
	Cursor cursor = null;
	if (shell != null) {
		Display d = shell.getDisplay();
		// The wait cursor covers the blocking run below and is reset and disposed once it ends,
		// whether it succeeded or failed.
		cursor = new Cursor(d, SWT.CURSOR_WAIT);
		shell.setCursor(cursor);
	}
	try {
		// run(false, false, ...) runs the runnable on the UI thread without cancel support. This
		// lets it call getContainer, the pages and getShell directly.
		getContainer().run(false, false, new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				try {
					// Four units are announced but three are worked, so the bar never fills
					// completely.
					monitor.beginTask("", 4); //$NON-NLS-1$
					monitor.worked(1);
					monitor.subTask(J2CUIMessages.J2C_UI_WIZARDS_MSG_DEPLOYING);
					IDeploymentMethod depMeth = BeanDeploymentPage_.getCurrentDeploymentSelection();
					// performBeforeFinish runs for every finish. The EAR and RAR work below
					// happens only when finishing from the dynamic or RAR page.
					depMeth.performBeforeFinish(osd,file);
                    // wait for proj build jobs
                    DeploymentUtils.waitForBuildJobs(3);
					

					monitor.worked(1);

					monitor.subTask(J2CUIMessages.J2C_UI_WIZARDS_MSG_DEPLOYING);
					
					// The current page is read again inside the runnable; it is the same page
					// captured before the run.
					String strName = getContainer().getCurrentPage().getName();
														
					if (strName.equals("com.ibm.j2c.ui.dynamic.DeploymentPage")
							 ||	(strName.equals("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage"))){
						IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();
						IProject pr = null;
						// EAR deployment selected
						if (strName.equals("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage")
								&& deployMethod != null && deployMethod.equals("EAR")) { //$NON-NLS-1$
							// attach the deployable project to the selected EAR if needed
							if (RAR_DeploymentPage_.currentEarModule != null){
								// In the EAR branch, pr is set only when the RAR page has a
								// current EAR module; otherwise it stays null and no module is
								// looked up.
								pr = RAR_DeploymentPage_.currentEarModule.getProject();
								// check if the deployable is already attached to the selected EAR
								Vector associatedEARs = DeploymentUtils
								.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());
								IVirtualComponent earComp = null;
								boolean deployableAttached = false;
								if (associatedEARs != null
										&& !associatedEARs.isEmpty()) {
									for (int ee = 0; ee < associatedEARs.size(); ee++) {
										earComp = (IVirtualComponent) associatedEARs
												.get(ee);
										// Attachment is detected by comparing each associated EAR
										// component's name with the selected EAR's project name.
										if (earComp.getName().equals(RAR_DeploymentPage_.currentEarModule.getProject().getName())) {
											deployableAttached = true;
											break;
										}
									}
								}		
								if (!deployableAttached){
									// The deployable is added only when no match was found, so
									// finishing twice does not attach it twice.
									DeploymentUtils.addUtilityProjectToModule(cdpg.getDeployableComponent().getProject().getName(),cdpg.getDeployableComponent().getName() ,RAR_DeploymentPage_.currentEarModule);
								}
							}
						} else { // Java EE deployment
							// Outside the EAR branch, the first EAR already linked to the
							// deployable project supplies pr. With none, pr stays null and earMod
							// is passed as null.
							Vector associatedEARs = DeploymentUtils
									.hasEARSforJ2EEProj(cdpg
											.getDeployableComponent()
											.getProject());
							IVirtualComponent earComp = null;
							// we take simply the first ear attached
	
							if (associatedEARs != null
									&& !associatedEARs.isEmpty()) {
								earComp = (IVirtualComponent) associatedEARs
										.get(0);
								pr = earComp.getProject();
							}						
						}
						AbstractDeploymentMethod adm = (AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection();					
						// The function descriptions become the method names set on the deployment
						// method before performOnFinish runs.
						adm.setMethodNames(getMethodNames(Arrays.asList(osd.getServiceDescription().getFunctionDescriptions())));
						adm.setMonitor(monitor);
						adm.performOnFinish(osd,file);
						
						String sServerId = null;
						// The server id is resolved again here, with the same fallback as the
						// pre-check, because the pre-check ran only in some cases.
						if ((strName.equals("com.ibm.j2c.ui.wizards.J2CWizard_RAR_DeploymentPage"))){
							sServerId = RAR_DeploymentPage_.getServerId();
						} else {
							sServerId = cdpg.getTargetServerId();
						}
						// server id fail over mechanism
						if(sServerId == null){
							// use server found in deployable
							sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
						} 
						DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());
						IModule mods = null;
						if (pr != null)
							mods = ServerUtil.getModule(pr);
						IModule currentEarModule = null;
						// The module is kept only when its name equals the EAR project's name;
						// otherwise currentEarModule stays null.
						if (mods != null){
							// more ears possible
							if (mods.getName().equals(pr.getName())){
								currentEarModule = mods;
							}		
						}
						handleRARDeployment(cdpg.getDeployableComponent().getProject(), currentEarModule, sServerId);						
					}
					
					monitor.worked(1);
				} catch (Exception e) {

					// Exceptions inside the runnable are shown here and clear status_ without
					// being rethrown. The outer catch therefore sees only failures of the
					// container run itself.
					PropertyGroupUIHelper.getDefault().showExceptionMessage(
							J2CUIPlugin.getInstance(), e, shell, "", //$NON-NLS-1$
							e.getMessage());
					status_ = false;
				}
			}
		});

	} catch (Exception e) {

		PropertyGroupUIHelper.getDefault().showExceptionMessage(
				J2CUIPlugin.getInstance(), e, shell, "", //$NON-NLS-1$
				e.getMessage());
		status_ = false;
	}

	if (shell != null) {
		shell.setCursor(null);
	}
	if (cursor != null) {
		cursor.dispose();
	}
	return status_;
}


	/**
	 * For "EAR" with a null earMod, or any other method value, nothing is deployed. For
	 * "StandAlone", the resource reference is updated first, then the RAR is deployed through JMX
	 * to sServerId.
	 */
	private void handleRARDeployment(IProject deployableProject ,IModule earMod, String sServerId) {

		DeploymentHelper helper = new DeploymentHelper();
		
		if (deployMethod != null
				&& deployMethod.equals("EAR") //$NON-NLS-1$
				&& earMod != null) {

			helper.deployRARinEAR(earMod, osd.getResourceAdapterDescriptor()
					.getConnectorProject());		
		} else if (deployMethod != null
				&& deployMethod.equals("StandAlone")) { //$NON-NLS-1$
			if (sResourceRefName != null
					&& sResourceRefName.length() > 0) {
				DeploymentUtils.updateReference(deployableProject,sResourceRefName);		
			}
			
			try {
				List lss = null;
				// The MCF properties become the property list for deployment; with no property
				// group, null is passed.
				IPropertyGroup pr = J2CEMDHelper
				.getMCFProperties(osd, true);
				if (pr != null) {
					lss = Arrays.asList(pr.getProperties());
				}
				JmxUtils.deployRARStandAlone(deployableProject,
						earMod, sServerId, osd
								.getResourceAdapterDescriptor()
								.getConnectorProject(), lss, false, osd.getJNDILookupName(),
								sResourceRefName, this.getShell(), osd.getResourceAdapterDescriptor().getConnector().getEisType(),
								osd.getResourceAdapterDescriptor().getConnector().getVendorName(),
								osd.getResourceAdapterDescriptor().getConnector().getVersion(),
								osd.getResourceAdapterDescriptor().getConnector().getDisplayName());
			} catch (Exception e) {
				// Stand-alone deployment failures are shown and make performFinish return false.
				e.printStackTrace();
				PropertyGroupUIHelper.getDefault().showExceptionMessage(
						J2CUIPlugin.getInstance(), e, this.getShell(), "", //$NON-NLS-1$
						e.getMessage());
				status_ = false;
			}
		} 		
	} 
	
	/**
	 * A null list gives an empty vector. Each element must be an OutboundFunctionDescription, or
	 * the cast fails and the runnable's catch reports it.
	 */
	private Vector getMethodNames(List methods) {
		Vector res = new Vector();
		if (methods == null) {
			return res;
		}
		for (Iterator iter = methods.iterator(); iter.hasNext();) {
			Object next = iter.next();
			// skip the event-based methods
			if (!isDiscoveryBasedEIS) {
				OutboundFunctionDescription method = (OutboundFunctionDescription) next;
				res.add(method.getName());
			}
		}
		return res;
	}

	public String getWizardID() {
		return "com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard"; //$NON-NLS-1$
	}

}
