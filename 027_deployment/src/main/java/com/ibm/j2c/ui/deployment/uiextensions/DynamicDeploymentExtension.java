package com.ibm.j2c.ui.deployment.uiextensions;

import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.deployment.wizards.DynamicDeploymentPage;
import com.ibm.j2c.ui.deployment.wizards.J2CDeploymentWizard;
import com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage;
import com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.wizards.J2CWizard;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Creates the deployment wizard pages lazily and, when the wizard finishes, runs the RAR
 * deployment that matches the page the user finished on.
 */
public  class DynamicDeploymentExtension {
	
	/** deployment wizard instance, created on first use */
	protected J2CDeploymentWizard deploywizard_;

	/** contains the Deployment Page of the wizard */
	protected J2CWizard_BeanDeploymentPage BeanDeploymentPage_;

	/** contains the Deployment Page of the wizard */
	protected DynamicDeploymentPage DynamicDeploymentPage_;
	
	/** contains the RAR deployment page of the wizard */
	protected J2CWizard_RAR_DeploymentPage RAR_DeploymentPage_;
	/** MessageBundle retrieved from base wizard */
	protected J2CUIMessageBundle messageBundle_;
	
	/** type of deployment selected by the user */
	protected String deployMethod = null;
	/** custom Resource reference name */
	protected String sResourceRefName = null;

	
	/**
	 * Constructor; stores the message bundle used for the wizard pages.
	 */
	public DynamicDeploymentExtension(J2CUIMessageBundle newBundle) {
		
		messageBundle_ = newBundle;
	}
	/**
	 * Drops the cached pages so the getters build fresh ones. The finish methods read the fields
	 * directly, so each page's getter must have run before finish.
	 */
	public void initDeploymentPages(){
		
		BeanDeploymentPage_ = null;
		DynamicDeploymentPage_ = null;
		RAR_DeploymentPage_ = null;
		
	}
	/**
	 * @return deployment page of the wizard
	 */
	public J2CWizard_BeanDeploymentPage getBeanDeploymentPage() {
		if (BeanDeploymentPage_ == null) {
			BeanDeploymentPage_ = new J2CWizard_BeanDeploymentPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage",true, false);
			BeanDeploymentPage_.setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_DEPLOYMENT_INFO"));
			BeanDeploymentPage_.setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_METHOD"));
			BeanDeploymentPage_.setImageDescriptor(J2CUIPlugin.getImageDescriptor("icons/JSPdeployment_wiz.gif"));
		}
		return BeanDeploymentPage_;
	}
	
	/**
	 * @return dynamic Deployment page of the wizard
	 */
	public DynamicDeploymentPage getDynamicDeploymentPage() {
		if (DynamicDeploymentPage_ == null) {
			// performDeployment and beforePerformFinish compare the current page name with this
			// string, so the two must stay identical.
			DynamicDeploymentPage_ = new DynamicDeploymentPage("com.ibm.j2c.ui.dynamic.DeploymentPage");
		}
		return DynamicDeploymentPage_;
	}
	
	/**
	 * @return RAR deployment page of the wizard
	 */
	public J2CWizard_RAR_DeploymentPage getRARDeploymentPage() {
		if (RAR_DeploymentPage_ == null) {
			// This name is also compared in the finish methods to detect the RAR page; keep them
			// in sync.
			RAR_DeploymentPage_ = new J2CWizard_RAR_DeploymentPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage");
			RAR_DeploymentPage_.setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_RAR_DEPLOYMENT_INFO"));
			RAR_DeploymentPage_.setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_RAR_DEPLOYMENT_METHOD"));
		}
		return RAR_DeploymentPage_;
	}
	
	/**
	 * Do the deployment with the settings from the deployment pages
	 */
	protected boolean performDeployment(IProgressMonitor monitor, J2CWizard j2cwizard) {

		String strName = j2cwizard.getContainer().getCurrentPage().getName();
		// Pressing finish on any other page does nothing here and still reports success.
		if (strName.equals("com.ibm.j2c.ui.dynamic.DeploymentPage") || strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) {
			
			// Run the RAR deployment with the settings provided
			IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();	
			IProject pr = null;
			// For EAR deployment, pr becomes the EAR the user chose. The deployable project is
			// added to that EAR as a utility module only if it is not already associated with it.
			if(strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage") && (deployMethod!=null) && (deployMethod.equals("EAR"))){
				// check if right ear exists
				
				if(RAR_DeploymentPage_.currentEarModule != null){
					// then check if target ear module has utility linkage to the j2ee deployable component
					pr = RAR_DeploymentPage_.currentEarModule.getProject();
					Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());
					IVirtualComponent earComp = null;
					boolean deployableAttached = false;
					
					if ( associatedEARs != null && ! associatedEARs.isEmpty() ) {	
						for(int ee=0; ee<associatedEARs.size();ee++){
							earComp = (IVirtualComponent) associatedEARs.get(ee);
							// The match compares the EAR component name with the project name of
							// the chosen EAR module.
							if (earComp.getName().equals(RAR_DeploymentPage_.currentEarModule.getProject().getName())){
								deployableAttached = true;
								break;
							}
						}
					}
					
					if(!deployableAttached){
						DeploymentUtils.addUtilityProjectToModule(cdpg.getDeployableComponent().getProject().getName(), cdpg.getDeployableComponent().getName(), RAR_DeploymentPage_.currentEarModule);
					}
					

				}
					
			}else{ //i.e. obtain selected existing ear project if any
				// Every other case uses the first EAR the deployable project belongs to; pr stays
				// null when there is none.
				Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());
				IVirtualComponent earComp = null;
				
				if ( associatedEARs != null && ! associatedEARs.isEmpty()) {	
					earComp = (IVirtualComponent) associatedEARs.get(0);
					pr = earComp.getProject();
				}
			}
			
			// The selected deployment method finishes first, and the server lookup and RAR
			// deployment follow it.
			AbstractDeploymentMethod adm  = (AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection();
			adm.setMethodNames(j2cwizard.getMethodNames());
			adm.setMonitor(monitor);
			adm.performOnFinish(j2cwizard.getJ2CUIInfo_());
			
			String sServerId = null;
			// The RAR page supplies its own server choice, while the dynamic page supplies the
			// target server of the JNDI property. If either gives null, a server found for the
			// deployable component is used instead.
			if(strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")){
				sServerId = RAR_DeploymentPage_.getServerId();
			}
			else{
				sServerId = cdpg.getTargetServerId();
			}
			
			if(sServerId == null){
				sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
			}
			
			IModule currentEarModule = null;
			if(pr != null){
				// When pr is null, earMod is null, and handleRARDeployment falls back to
				// stand-alone deployment.
				currentEarModule = ServerUtil.getModule(pr);
			}
			
			handleRARDeployment(cdpg.getDeployableComponent().getProject(), currentEarModule, sServerId, j2cwizard);
		}
		return true;
	}
	
	
	/**
	 * Handles actual RAR deployment on a server using jmx or op api
	 * @param deployableProj
	 * @param earMod
	 * @param sServerId
	 * @param j2cwizard
	 */
	private void handleRARDeployment(IProject deployableProj, IModule earMod, String sServerId, J2CWizard j2cwizard){
		DeploymentHelper helper =  DeploymentHelper.instance();
		// The RAR goes into the EAR only when the method is "EAR" and a module was found; every
		// other combination deploys it stand-alone.
		if(deployMethod!=null && deployMethod.equals("EAR") && earMod != null){ // handle RAR in EAR deployment
			helper.deployRARinEAR(earMod, j2cwizard.getJ2CCategoryPage().getConnectorProject());
		}
		else{ // handle RAR stand-alone deployment
			
			List mcfProps = new Vector();
			// Discovery-based EIS wizards pass an empty MCF property list. Otherwise the list
			// wraps the connection page's property array and has a fixed size.
			if(! j2cwizard.isDiscoveryBasedEIS){
				mcfProps =  Arrays.asList(j2cwizard.getConnectionPage().getCurrentPropertyGroup().getProperties());
				}
			
			J2CWizard_CategoryPage  catpage = j2cwizard.getJ2CCategoryPage();
			JmxUtils.deployRARStandAlone(deployableProj,
					earMod,
					sServerId,
					catpage.getConnectorProject(),
					mcfProps,
					false,
					j2cwizard.getJ2CUIInfo_().JavaInterface_ == null ? null : j2cwizard.getJ2CUIInfo_().JavaInterface_.getJNDILookupName(),
					sResourceRefName,
					j2cwizard.getShell(),
					catpage.getSelectedResourceAdapter().getConnector().getEisType(),
					catpage.getSelectedResourceAdapter().getConnector().getVendorName(),
					catpage.getSelectedResourceAdapter().getConnector().getVersion(),
					catpage.getSelectedResourceAdapter().getConnector().getDisplayName()
					);
			
		}
	}
	
	/**
	 * @return server id selected on the RAR deployment page, or null if that page does not exist
	 */
	public String getServerId(){
		if(RAR_DeploymentPage_ != null){
			return RAR_DeploymentPage_.getServerId();
		}

		return null;
	}

	/**
	 * will prepare a list of resource references to be handled after Interface proxy and mdb have been generated
	 * Does not do any deployment, just list handlings  
	 * 
	 * @param j2cwizard
	 * @return OK
	 */
	public boolean beforePerformFinish(J2CWizard j2cwizard) {
		
		try{			
			// The RAR page may not exist yet; the exception is ignored and deployMethod keeps its
			// earlier value. A null result also keeps that value.
			String sDepMeth = RAR_DeploymentPage_.getDeploymentMethod();
			if (sDepMeth != null)deployMethod = sDepMeth;
		} catch(Exception ex){}
		String strName = j2cwizard.getContainer().getCurrentPage().getName();
		boolean skipResourceCheck = false;
		// Only the dynamic and RAR deployment pages go on to prepare resource references.
		if (!strName.equals("com.ibm.j2c.ui.dynamic.DeploymentPage") && 
			! strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) { return true;}
		
		((AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection()).setBindingOperations(
				j2cwizard.getBindingDetailsPage().getBindingOperations());
		// Binding operations must be set on the selected method before performBeforeFinish runs.
		BeanDeploymentPage_.getCurrentDeploymentSelection().performBeforeFinish(j2cwizard.getJ2CUIInfo_());
	
		IWizardPage curPage = j2cwizard.getContainer().getCurrentPage();
		IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();
		IVirtualComponent ivcTemp = cdpg.getDeployableComponent();
		
		// EJB project is known
		if(ivcTemp !=null){
			IProject tempPr = ivcTemp.getProject();
			if(tempPr != null && ResourceUtils.isEJBProject(tempPr)){
				
				// store EJB project name in resource writer
				j2cwizard.getWorkspaceResourceWriterPage().setProjectName(tempPr.getName());

			}
		}

		if(cdpg!=null) sResourceRefName = cdpg.getResourceRefName();
		
		// True only on the RAR page with a method other than "EAR".
		boolean comesFromRarDeplPage = strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage") && !"EAR".equals(deployMethod);
		if ( ( (curPage instanceof  DynamicDeploymentPage) || comesFromRarDeplPage ) && (sResourceRefName != null && sResourceRefName.length() > 0)){ 

			String sServerId = null;
			if(strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")){
				sServerId = RAR_DeploymentPage_.getServerId();
			}
			else{
				sServerId = cdpg.getTargetServerId();
			}
		
			if(sServerId == null){
				sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
			}

		}
		
		// initResourceRefs is reached on every path past the page check, and the name it receives
		// may be null or empty.
		if( !skipResourceCheck ){ j2cwizard.initResourceRefs(sResourceRefName); }
		return true;	}
	
	/**
	 * @return  deployment method selected by the user, or null
	 */
	public AbstractDeploymentMethod getDeploymentMethod() {
		AbstractDeploymentMethod res = null;
		// Returns null when the bean page was never built or deployment is disabled on it.
		if(BeanDeploymentPage_ != null && BeanDeploymentPage_.isDeploymentEnabled()){
			res = (AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection();
		}

		return res;
	}
	/**
	 * Determines the deployment page that follows the resource writer page
	 * @param page resource writer page of the java interface
	 * @param nextPage not used
	 * @return dependent page
	 */
	public IWizardPage getPageNextToResourceWriterPage(J2CWizard_WorkspaceResourceWriterPage page, IWizardPage[] nextPage) {
		
		J2CWizard_BeanDeploymentPage selectionPage = getBeanDeploymentPage();
		// genProj must be set before displayPage, so the page reflects the project chosen on the
		// resource writer page.
		selectionPage.genProj = page.getProject();
		selectionPage.displayPage();
		return selectionPage;
	}
	/**
	 * Try to determine which deployment page follows BindingDetails page
	 * @param page binding details page of the java interface
	 * @return dependent page
	 */
	public IWizardPage getPageNextToBindingDetailsPage(J2CWizard_BindingDetailsPage page, J2CWizard j2cwizard) {
		
		J2CWizard_BeanDeploymentPage selectionPage = getBeanDeploymentPage();
		// Same as above, but the project comes from the wizard's resource writer page instead of a
		// passed-in page.
		selectionPage.genProj = j2cwizard.getWorkspaceResourceWriterPage().getProject();
		selectionPage.displayPage();
		return selectionPage;
	}
	
	/**
	 * @return the deployment wizard, created on first use
	 */
	public J2CDeploymentWizard getDeploymentWizard(IPath sPath, String wIZARD_DEPLOY_TITLE, ImageDescriptor imageDescriptor) {    
		// Built once; later calls return the same wizard and ignore their arguments.
		if (deploywizard_ == null) {
			deploywizard_ = new J2CDeploymentWizard();
			deploywizard_.path = sPath;
			deploywizard_.setWindowTitle(wIZARD_DEPLOY_TITLE);
			deploywizard_.setDefaultPageImageDescriptor(imageDescriptor);
		}
       return deploywizard_;
   }

}
