/*
 * Deploys a J2C service by collecting choices over five pages, added in this order: file
 * selection, resource adapter selection, bean deployment, dynamic deployment and RAR deployment.
 * When finishing, performFinish reads the deployment method from the RAR page and the resource
 * reference name from the dynamic page's property group. If files must change, it lets the team
 * supporter validate them first. It then runs the chosen deployment method in a blocking progress
 * task. Finishing on the dynamic or RAR page also resolves an EAR project and server and deploys
 * the resource adapter through handleRARDeployment. The runnable and handleRARDeployment both
 * write the shared status_ flag that performFinish returns.
 */
package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.deployment.Plugin;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.plugin.LicenseChecker;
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
	 * Service description handed to the deployment method and to RAR deployment; finishing on the
	 * dynamic or RAR page dereferences it without a null check.
	 */
	public J2CServiceDescription osd;
	
    /**
     * Passed to performBeforeFinish and performOnFinish of the selected deployment method.
     */
    public IFile file;
   
    /**
     * Set by init only when the selection holds exactly one IFile.
     */
    public IPath  path;
    
    Hashtable allTypesToCopy = new Hashtable();
    
    IJavaProject parentPr = null;
   
    protected J2CDeploymentWizard_SelectFilePage selectFilePage = null;
    protected J2CWizard_BeanDeploymentPage BeanDeploymentPage_ = null; 
    protected J2CWizard_RAR_DeploymentPage RAR_DeploymentPage_ = null; 
	protected DynamicDeploymentPage DynamicDeploymentPage_;	
    protected RASelectionPage raSelectionPage_ = null;
    
    /**
     * Defaults to "StandAlone" and is overwritten during finish by the RAR page's method when that
     * is non-null. handleRARDeployment acts only on "EAR" or "StandAlone"; any other value deploys
     * nothing there.
     */
    private String deployMethod = "StandAlone";
      
    /**
     * When true, getMethodNames adds no names, so the deployment method receives an empty vector.
     */
    protected boolean isDiscoveryBasedEIS = false;
    
	/**
	 * Filled from the dynamic page's property group at finish; a non-empty value enables file
	 * validation and the standalone reference update.
	 */
	protected String sResourceRefName = null;
	
	public boolean managedScenarioOnly = false;

	/**
	 * Result of performFinish: reset to true at its start and cleared by any exception caught in
	 * the progress task or in standalone deployment.
	 */
	private boolean status_;
    
	/**
	 * New wizard
	 */
	public J2CDeploymentWizard() {
		super();
		LicenseChecker lm = new LicenseChecker("com.ibm.j2c.ui.deployment");
		lm.licenseCheck();
		// Needed because performFinish runs its work through getContainer().run with a progress
		// monitor.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Initialize the wizard
	 * @param workbench
	 * @param selection
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		// The parameter type already guarantees an IStructuredSelection, so this test only rejects
		// a null selection.
		if (selection instanceof IStructuredSelection) {
			Iterator  iterator = selection.iterator();
		   
			if (iterator.hasNext()) {
				
				// path is set only for a single-element selection that is an IFile; for example,
				// two selected files leave path unchanged.
				Object obj = iterator.next();
				
				//make sure only one file is selected
				if (!iterator.hasNext() && obj instanceof IFile) {
						IResource res = (IResource) obj;
					    path = res.getFullPath();
				}			
			}
		}
		
		setDefaultPageImageDescriptor( Plugin.getImageDescriptor("icons/J2C_wiz.gif") );
		
		setWindowTitle(J2CUIMessages.WIZARD_DEPLOY_TITLE);
	}

	/**
	 * add wizard pages
	 */
	public void addPages()  {	
		
		// Page names double as lookup keys: DynamicDeploymentPage and performFinish find and
		// compare pages by these exact strings, so renaming one breaks navigation or finishing.
		selectFilePage = new J2CDeploymentWizard_SelectFilePage("com.ibm.j2c.ui.deployment.wizards.J2CDeploymentWizard_SelectFilePage");
		selectFilePage.setTitle(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_TITLE);
		selectFilePage.setDescription(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_BEAN_SELECT_DESC);
		addPage(selectFilePage);
		
		raSelectionPage_ = new RASelectionPage("com.ibm.j2c.ui.deployment.wizards.RASelectionPage", new J2CUIMessageBundle(J2CUIMessages.class));
		addPage(raSelectionPage_);
		
		BeanDeploymentPage_ = new J2CWizard_BeanDeploymentPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage", false, true);
		BeanDeploymentPage_.setTitle(J2CUIMessages.J2C_UI_WIZARDS_TITLE_DEPLOYMENT_INFO);
		BeanDeploymentPage_.setDescription(J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_METHOD);
		BeanDeploymentPage_.setImageDescriptor(Plugin.getImageDescriptor("icons/JSPdeployment_wiz.gif"));
		addPage(BeanDeploymentPage_);
		// This name is matched literally in performFinish to decide whether the resource adapter
		// is deployed.
		DynamicDeploymentPage_ = new DynamicDeploymentPage("com.ibm.j2c.ui.deployment.dynamic.DeploymentPage");
        addPage(DynamicDeploymentPage_);

		
		// Reached from DynamicDeploymentPage.getNextPage only when configureRAR is selected.
		RAR_DeploymentPage_ = new J2CWizard_RAR_DeploymentPage("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage");
		RAR_DeploymentPage_.setTitle(J2CUIMessages.J2C_UI_WIZARDS_TITLE_RAR_DEPLOYMENT_INFO);
		RAR_DeploymentPage_.setDescription(J2CUIMessages.J2C_UI_WIZARDS_RAR_DEPLOYMENT_METHOD);
		addPage(RAR_DeploymentPage_);
	}



	@Override
	public boolean performFinish() {
		 
		// Save our current selection
		try
		{
			// A failure to save the selection is printed and ignored; finishing continues.
			if (selectFilePage!=null)
				selectFilePage.saveToStore();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
						
        status_ = true;
        IWizardPage curPage = getContainer().getCurrentPage();
        String strName1 = getContainer().getCurrentPage().getName();
        
        try
        {
          // Any exception from the RAR page is swallowed, leaving deployMethod at its previous
          // value.
          String sDepMeth = RAR_DeploymentPage_.getDeploymentMethod();
          if (sDepMeth != null){
        	deployMethod = sDepMeth;
          }
        }
        catch(Exception e)
        {
        }
        
        IDeploymentPropertyGroup  cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();
        if(cdpg!=null)
          sResourceRefName = cdpg.getResourceRefName();
        
        // True only when finishing on the RAR page with a method other than "EAR". For example,
        // the RAR page with "StandAlone" gives true, while with "EAR" it gives false.
        boolean comesFromRarDeplPage = strName1.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage") && !deployMethod.equals("EAR"); 

	 // If there is a resource reference to deploy, let the team provider
     // validate the deployment files before anything is changed
	 if ((curPage instanceof DynamicDeploymentPage || comesFromRarDeplPage)&& sResourceRefName != null && sResourceRefName.length() > 0)
		{
            String sServerId = null;
            
            if (strName1.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage"))
            {
              sServerId = RAR_DeploymentPage_.getServerId();
            }
            else
            {
              sServerId = cdpg.getTargetServerId();  
            }
            
            
        	if(sServerId == null)
        	{
              sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
        	}
            
        	
    	
          // A failed validation returns false before the wait cursor is set or any deployment work
          // starts.
          J2CTeamSupporter supporter = new J2CTeamSupporter(this.getShell());
    	  AbstractDeploymentMethod res = null;
          if (BeanDeploymentPage_ != null)
              res = (AbstractDeploymentMethod)BeanDeploymentPage_.getCurrentDeploymentSelection();
          if (res != null)
          {
              if (res != null) {
                  IFile [] files = res.getDeploymentFiles();
                  if (files != null)
                  {
                           supporter.addFiles(files);
                           IStatus status = supporter.validateFiles();
                           if(!status.isOK())
                             return false;
                  }
              }
          }
	}
    // The wait cursor is set only when a shell exists. Because both catch blocks handle
    // exceptions, the cursor is always reset and disposed afterwards.
    final Shell shell = this.getShell();
    Cursor cursor = null;
    if (shell != null)
    {
      Display d = shell.getDisplay();
      cursor = new Cursor(d, SWT.CURSOR_WAIT);
      shell.setCursor(cursor);
    }
    
    try
    {
      // fork=false runs the task in the UI thread and cancelable=false disables cancel, so
      // performFinish blocks until deployment ends.
      getContainer().run(false, false, new IRunnableWithProgress()
      {
         public void run(IProgressMonitor monitor)
         {
      	     try 
             {
           	   monitor.beginTask("", 4);  //$NON-NLS-1$
           	   
           	   monitor.worked(1);
               monitor.subTask(J2CUIMessages.J2C_UI_WIZARDS_MSG_DEPLOYING);
               // Let the selected deployment method do its work before the deployment
               IDeploymentMethod depMeth = J2CDeploymentWizard.this.BeanDeploymentPage_.getCurrentDeploymentSelection();
               // The before-finish step runs whichever page finishing happens on; the wait for
               // build jobs follows it.
               depMeth.performBeforeFinish(osd, file);
               DeploymentUtils.waitForBuildJobs(3);

           	   monitor.worked(1);
               monitor.subTask(J2CUIMessages.J2C_UI_WIZARDS_MSG_DEPLOYING);
               // The page name is read again inside the task. Finishing on any page other than the
               // dynamic or RAR page stops after the before-finish step.
               String strName = J2CDeploymentWizard.this.getContainer().getCurrentPage().getName();
               // Finishing on the dynamic or the RAR deployment page also deploys the resource adapter
               
               if(strName.equals("com.ibm.j2c.ui.deployment.dynamic.DeploymentPage") || strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage"))
               {
           	    IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup)DynamicDeploymentPage_.getPropertyGroup();
           	    IProject pr = null;
           	    
           	    // In the EAR case, pr becomes the chosen EAR's project. The deployable project is
           	    // added to that EAR as a utility module unless one of its associated EARs already
           	    // has the same name. For example, a deployable project tied to EAR "A" with EAR
           	    // "B" chosen is added to "B".
           	    if(strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage") && deployMethod != null && deployMethod.equals("EAR"))
           	    {
         		  if(J2CDeploymentWizard.this.RAR_DeploymentPage_.currentEarModule != null)
         		  {
         			  pr = J2CDeploymentWizard.this.RAR_DeploymentPage_.currentEarModule.getProject();
         			  
         			  Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());

               	      IVirtualComponent earComp = null;
               	      boolean deployableAttached = false;
               	      
               	      if (associatedEARs != null && !associatedEARs.isEmpty())
               	    	for (int ee = 0; ee < associatedEARs.size(); ee++)
               	    	{
               	    	  earComp = (IVirtualComponent) associatedEARs.get(ee);
               	    	  
               	    	  if (earComp.getName().equals(J2CDeploymentWizard.this.RAR_DeploymentPage_.currentEarModule.getProject().getName())){        	    		  
	                              	             
	                    	      deployableAttached = true;
	                    	  break; 
                   	      } 
               	        }
                          
                   	    if(!deployableAttached)
           			    {
                		      DeploymentUtils.addUtilityProjectToModule(cdpg.getDeployableComponent().getProject().getName(), cdpg.getDeployableComponent().getName(), J2CDeploymentWizard.this.RAR_DeploymentPage_.currentEarModule);
           			    }
         		  }
           	    }
           	    else 
           	    {
           	    	// In every other case, the first EAR associated with the deployable project
           	    	// supplies pr; with no associated EAR, pr stays null.
           	    	Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());

               	    IVirtualComponent earComp = null;
               	    
               	    if (associatedEARs != null && !associatedEARs.isEmpty())
               	    {  
               		  earComp = (IVirtualComponent) associatedEARs.get(0);
               		  pr = earComp.getProject();
               	    }	
           	    }
           	    
           	   AbstractDeploymentMethod adm = (AbstractDeploymentMethod) J2CDeploymentWizard.this.BeanDeploymentPage_.getCurrentDeploymentSelection();
			   // Method names come from the service's function descriptions, so osd and its
			   // service description must be non-null here.
			   adm.setMethodNames(J2CDeploymentWizard.this.getMethodNames(Arrays.asList(J2CDeploymentWizard.this.osd.getServiceDescription().getFunctionDescriptions())));
			   adm.setMonitor(monitor);
			   adm.performOnFinish(J2CDeploymentWizard.this.osd, J2CDeploymentWizard.this.file);
           	    
           	    
               String sServerId = null;
               if (strName.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage"))
               {
                 sServerId = J2CDeploymentWizard.this.RAR_DeploymentPage_.getServerId();
               }
               else
               {
                 sServerId = cdpg.getTargetServerId();  
               }
               
           	   // If neither page supplies a server id, one is looked up from the deployable
           	   // component.
           	   if(sServerId == null)
           	        sServerId = DeploymentUtils.findServerForRarDeploy(cdpg.getDeployableComponent());
                
           	   DeploymentUtils.hasEARSforJ2EEProj(cdpg.getDeployableComponent().getProject());

     		   IModule mods = null;
     		   
           	   if (pr!=null)  
           		  mods = ServerUtil.getModule(pr);
           	   
     		   IModule currentEarModule = null;
     		   
     		   // The module counts as the EAR module only when its name equals the project name.
     		   // Otherwise null is passed, and an "EAR" deployment in handleRARDeployment does
     		   // nothing.
     		   if ((mods != null) && (mods.getName().equals(pr.getName())))
               		currentEarModule = mods;
     		   
           	   handleRARDeployment(cdpg.getDeployableComponent().getProject(),currentEarModule,  sServerId);
           	  
               }
               monitor.worked(1);
             }
             catch (Exception e)
             {
                // Errors inside the task are shown and fail the finish. The outer catch covers
                // exceptions thrown by run itself.
                PropertyGroupUIHelper.getDefault().showExceptionMessage(Plugin.getInstance(), e, shell, "", e.getMessage());  //$NON-NLS-1$
                status_ = false;
             }
         }
      });
    }
     catch (Exception e)
     {
        PropertyGroupUIHelper.getDefault().showExceptionMessage(Plugin.getInstance(), e, shell, "", e.getMessage());  //$NON-NLS-1$
        status_ = false;
     }
        
     if (shell != null)
     {
       shell.setCursor(null);
     }
     
     if (cursor != null)
       cursor.dispose();

     return status_;
	}

	
	/**
	 * Deploys the resource adapter's connector project in one of two ways. With "EAR" and a
	 * non-null module, it goes into that EAR. With "StandAlone", it updates the resource reference
	 * if there is one, then deploys standalone using the managed-connection-factory properties and
	 * the connector's metadata. No other combination deploys anything.
	 */
	private void handleRARDeployment(IProject deployableProject,IModule earMod, String sServerId) {
     
		DeploymentHelper helper = new DeploymentHelper();
		
		if(deployMethod!=null && deployMethod.equals("EAR") && earMod != null)
		{
		   helper.deployRARinEAR(earMod, osd.getResourceAdapterDescriptor().getConnectorProject());
	  	}
		else if(deployMethod!=null && deployMethod.equals("StandAlone"))
		{
          if (sResourceRefName != null && sResourceRefName.length() > 0)
             DeploymentUtils.updateReference(deployableProject, sResourceRefName);
          
          try
		  {
              
              List lss = null;
    		  // If no MCF property group is found, lss stays null and is passed as null.
    		  IPropertyGroup pr = J2CEMDHelper.getMCFProperties(osd, true);
    		  
    		  if(pr != null)
    		    lss=(Arrays.asList(pr.getProperties()));
    		  
    		  JmxUtils.deployRARStandAlone(deployableProject,earMod,sServerId,
    				                               osd.getResourceAdapterDescriptor().getConnectorProject(),
                                                        lss,
                                                        false,
                                                        osd.getJNDILookupName(),
                                                        sResourceRefName,
                                                        getShell(), 
                                                        osd.getResourceAdapterDescriptor().getConnector().getEisType(),
                                                        osd.getResourceAdapterDescriptor().getConnector().getVendorName(),
                                                        osd.getResourceAdapterDescriptor().getConnector().getVersion(),
                                                        osd.getResourceAdapterDescriptor().getConnector().getDisplayName());

		  }
		  catch (Exception e)
		  {
			 // A standalone deployment failure is logged, shown and makes performFinish return false.
			 J2CLogUtil.logErrorMessage(null,e);
			 PropertyGroupUIHelper.getDefault().showExceptionMessage(Plugin.getInstance(), e, getShell(), "", e.getMessage());  //$NON-NLS-1$
			 status_ = false;
			 
		  }
		}
    }
	
    /**
     * Each element must be an OutboundFunctionDescription, otherwise the cast fails. A null list
     * gives an empty vector.
     */
    private Vector getMethodNames(java.util.List methods)
    {
      Vector res = new Vector();
      if (methods == null)
        return res;
      Iterator iter = methods.iterator();
      while (iter.hasNext())
      {
        Object next = iter.next();
        if(!isDiscoveryBasedEIS){
        	OutboundFunctionDescription method;
        	method = (OutboundFunctionDescription) next;
        	res.add(method.getName());
        }
      }
      return res;
    }

    /**
     * 
     * @return A wizard id that is very much like View/Editor ids
     */
	
    public String getWizardID() {
       return "com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard"; //$NON-NLS-1$
    }
}
