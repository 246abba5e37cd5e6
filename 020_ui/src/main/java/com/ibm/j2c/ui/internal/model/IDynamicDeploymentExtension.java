package com.ibm.j2c.ui.internal.model;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage_PropertyGroup;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.wizards.J2CWizard;

import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;

/**
 * An abstract class, not an interface. Every method has a default returning null, true or nothing,
 * so subclasses override only the hooks they use.
 */
public abstract class IDynamicDeploymentExtension extends J2CWizardDynamicPage_PropertyGroup {


	public IDynamicDeploymentExtension(String name) {
		super(name);
	}
	/**
	 * Returns a vector of Method IDs
	 */
	public Vector getDeploymentMethodsIds(String currentMethodID){
		// Default is null, not an empty vector; callers must check for null.
		return null;
	}
	
	/**
	 * Returns the deployment method, if any
	 * 
	 * @return the deployment method
	 */
	public IAbstractDeploymentMethod getDeploymentMethod(){
		return null;
	}	

	/**
	 * Returns an extra deployment page, if any
	 */
	public IWizardPage getBeanDeploymentPage(){
		return null;
	}
	
	public IWizardPage getDynamicDeploymentPage(){
		return null;
	}
	
	public IWizardPage getRARDeploymentPage(){
		return null;
	}
	
	/**
	 * Returns a customized deployment wizard 
	 */
	public IWizard getDeploymentWizard(IPath pathToEAR, String title, ImageDescriptor defaultIcon){
		return null;
	}	
	
	/**
	 * Called before the wizard finishes.
	 * Return true if all is ok to proceed with the wizard 
	 */
	public boolean beforePerformFinish(J2CWizard wizard){
		// Default lets the wizard finish; return false to stop.
		return true;
	}
	
	public boolean performDeployment(IProgressMonitor monitor, J2CWizard wizard){
		// Default reports success without deploying anything.
		return true;
	}	

	/**
	 * Returns the page that follows the J2CWizard_WorkspaceResourceWriterPage.
	 * Can be null. 
	 * Override this method to 'inject' any customized pages
	 */
	public IWizardPage getPageNextToResourceWriterPage(J2CWizard_WorkspaceResourceWriterPage previousPage){ 
		return null;
	}
	
	/**
	 * Returns the page that follows the J2CWizard_BindingDetailsPage.
	 * Can be null. 
	 * Override this method to 'inject' any customized pages
	 */
	public IWizardPage getPageNextToBindingDetailsPage(J2CWizard_BindingDetailsPage previousPage, J2CWizard wizard){ 
		return null;
	}
	
	
	/**
	 * Default does nothing; none of the default page getters or creators build pages.
	 */
	public  void initDeploymentPages(){}
	
	 public IWizardPage createBeanDeploymentPage(){
		 return null;
	 }
	 
	 public IWizardPage createDynamicDeploymentPage(){
		 return null;
	 }
	 
	 public IWizardPage createRARDeploymentPage(){
		 return null;
	 }
	 
	 /**
	  * Like the other getDeploymentWizard overload, this returns null unless overridden.
	  */
	 public IWizard getDeploymentWizard(IPath pathToEAR, Shell shell){
		 return null;
	 }
	 
	 public IRASelectionPage getRASelectionPage(J2CUIMessageBundle messageBundle_){
		 return null;
	 }
}
