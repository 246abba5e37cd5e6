package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.j2c.ui.internal.data.BindingOperationWizardBaseController;
import com.ibm.j2c.ui.internal.data.J2CBusinessMethodController;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This the Binding Operation Wizard.
 */
public class BindingOperationWizard extends Wizard implements INewWizard {
          
    
    /**
     * Pages are created lazily by their getters. getStartingPage treats a non-null details page as
     * the sign that addPages has already run.
     */
    protected BindingOperationWizard_EMDOpDetailsPgPage detailsPage_ = null;
    protected BindingOperationWizard_NamePage namePage_=null;

    protected J2CUIInfo J2CUIInfo_;
    protected BindingOperationInfo Operation_;
   
    protected Vector<BindingOperationInfo> ExistingOperations_;
    
    protected J2CUIMessageBundle messageBundle_;
    
    protected BindingOperationWizardBaseController controller_; 
    protected Object [] context_=null; 
    protected IOperationContainer operationContainer_;
    
    /**
     * Recomputed on every getStartingPage call. It is true only when the details page was
     * initialized, and getPreviousPage reads it to decide whether Back may leave the name page.
     */
    protected boolean canBacktoDetailsPage_ = false;

    public BindingOperationWizard(
    		IOperationContainer ec,
    		J2CUIInfo uiInfo,
    		Vector<BindingOperationInfo> existings,
    		BindingOperationInfo operation,
    		J2CUIMessageBundle newBundle) {
        super();
        this.setNeedsProgressMonitor(true);
        
        this.operationContainer_ = ec;
        this.J2CUIInfo_ = uiInfo;
        this.ExistingOperations_ = existings;
        this.Operation_ = operation;
        this.messageBundle_ = newBundle;
        // Fallback bundle so later message and image lookups never run against a null bundle.
        if(this.messageBundle_ == null){
            this.messageBundle_ = new J2CUIMessageBundle(null);
        }
    }
    
    public void addPages() {
    	ArrayList<IWizardPage> pages = createWizardPages();
    	for(int i=0; i<pages.size(); i++){
    		IWizardPage page = pages.get(i);
    		this.addPage(page);
    	}
    }
    
    /**
     * @return  created wizard pages as a list
     */
    protected ArrayList<IWizardPage> createWizardPages(){
		ArrayList<IWizardPage> pages = new ArrayList<IWizardPage>();
		// Order matters: getStartingPage reads pages[0] as the details page and pages[1] as the
		// name page.
		pages.add(getOperationDetailsPage());
    	pages.add(getOperationNamePage());
		return pages;    	
    }
    
	/**
	 * Gets, and if needed, creates the wizard page which is used to collect the details
	 * of the operation that will be generated.
	 * 
	 * @return BindingOperationWizard_EMDOpDetailsPgPage the wizard page that will collect the
	 * details of an EMD operation
	 */
	public BindingOperationWizard_EMDOpDetailsPgPage getOperationDetailsPage() {
		
		if(this.detailsPage_ == null){

			this.detailsPage_ = new BindingOperationWizard_EMDOpDetailsPgPage(
					"com.ibm.j2c.ui.wizards.BindingOperationWizard_EMDOpDetailsPgPage",
					this.messageBundle_);
			
		}
		return this.detailsPage_;
	}
    /**
     * @return BindingOperationWizard_NamePage the wizard page that will collect
     * the name of an operation.
     */
    public BindingOperationWizard_NamePage getOperationNamePage(){
	    if(this.namePage_==null){
	        this.namePage_ = new BindingOperationWizard_NamePage(
	                "com.ibm.j2c.ui.wizards.BindingOperationWizard_NamePage",
	                messageBundle_);
	        // A controller set through setBindingOperationWizardController before this first call
	        // is handed to the page. Otherwise a J2CBusinessMethodController is made here. Setting
	        // a controller after the page exists does not reach the page.
	        if(controller_==null)
	            controller_= new J2CBusinessMethodController();
	        
	        this.namePage_.setBindingOperationWizardController(controller_);
	    }
	    return this.namePage_;
    }

    public void init(IWorkbench desktop, IStructuredSelection selection) {
        // instanceof is false for null, so context_ stays null when no selection is passed.
        if (selection instanceof IStructuredSelection) {
            context_ = selection.toArray();
        }
    }
    
    public boolean performFinish() {
        // One-element array so the anonymous Runnable can report failure. showWhile runs the
        // Runnable on the calling thread, so status[0] is set before it is read.
        final boolean [] status = new boolean[] { true };
    	BusyIndicator.showWhile(null, new Runnable() {
    		public void run(){    		    
    		    try{ 
    		        controller_.setupBuildOperationModel();
    		        
    		        BindingOperationInfo info = namePage_.getOperationInfo();
    		        
    		        // Only a new operation (none given to the constructor) is added to the
    		        // container. An edited one is already there. In both cases Operation_ then
    		        // becomes the page's info.
    		        if(Operation_ == null)
    		        	operationContainer_.add(info.getOperation());
    		        
    		        Operation_= info;
    		        
    		        if (namePage_ != null)
                        namePage_.saveToStore(null);
    		    }catch(Exception e){
    		        // Any failure is shown in a dialog and finish returns false, which keeps the
    		        // wizard open.
    		        PropertyGroupUIHelper.getDefault().showExceptionMessage(
    		        		J2CUIPlugin.getInstance(), e, getShell(), 
    		        		messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), 
    		        		e.getMessage());
    		        status[0] = false;
    		    }
    		}
    	});
    	return status[0];
    }
    
    /**
     * @return Returns the Operation container with all operations collected by
     * the wizard.
     */
    public IOperationContainer getOperationContainer(){
    	return this.operationContainer_;
    }

    /**
     * @return ui model
     */
    public J2CUIInfo getJ2CUIInfo() {
    	return J2CUIInfo_;
    }
    
    /**
     * @return the Operation collected by this wizard.
     */
    public BindingOperationInfo getBindingOperation() {
    	return this.Operation_;
    }

    /**
     * @return the Operation collected by this wizard.
     */
    public BindingOperationInfo getOperation() {
    	return this.Operation_;
    }

    /**
     * @return ExistingOperations_
     */
    public Vector<BindingOperationInfo> getExistingOperations() {
        return ExistingOperations_;
    }

    /**
     * @param operation
     *            The Operation to set.
     */
    public void setOperation(BindingOperationInfo operation) {
        Operation_ = operation;
    }
    
    /** 
     * @return the operation name
     */
    protected String getOperationName() {
        return this.namePage_.getOperationName();
    }
    
    /**
     * @param controller
     */
    public void setBindingOperationWizardController(BindingOperationWizardBaseController controller){
        this.controller_=controller;    
    }
    
	/**
	 * Returns the context that exists for this wizard. This is based on the
	 * selection passed to the
	 * {@link BindingOperationWizard#init(IWorkbench, IStructuredSelection)} method.
	 * 
	 * @return Object[] the contents of the current selection, if there is one. Any
	 * object can be contained in the returned array. This will be null if there is no
	 * selection.
	 */
	public Object [] getContext(){
		return this.context_;
	}
    
    /**
     * @see org.eclipse.jface.wizard.Wizard#getStartingPage()
     */
    public IWizardPage getStartingPage(){
    	
    	canBacktoDetailsPage_ = false;
    	
    	if(this.detailsPage_ != null){

    		final IWizardPage[] pages = this.getPages();
    		// Defaults to the name page, following the order in createWizardPages.
    		IWizardPage startingPage = pages[1];

    		try{

    			/*
    			 *Get the main property group from the operation name page. This page was created with 
    			 *a controller that creates the entire property group.
    			 */
    			IPropertyGroup mainPg = 
    				((BindingOperationWizard_NamePage )startingPage).getDefinitionPropertyGroup();
    			// With an "OperationKindPropertyGroup" in the main group, the wizard starts on the
    			// details page, filled with just that subgroup. Without it, the details page is
    			// marked complete and the name page stays first.
    			if (mainPg != null){
    				IPropertyDescriptor detailsPg = mainPg.getProperty(
    						"OperationKindPropertyGroup");
    				if(detailsPg != null) {
    					startingPage = pages[0];
    					
    					/*
    					 * Initialize the page with a property group that contains only the operation type
    					 * details.
    					 */
    					((BindingOperationWizard_EMDOpDetailsPgPage )startingPage).initPage(
    							(IPropertyGroup)detailsPg, this.context_);
    					canBacktoDetailsPage_ = true;
    				}
    				else{
    					((WizardPage)pages[0]).setPageComplete(true);
    				}
    			}
    		}
    		catch (Exception e){
    			// If setup fails, the error is shown and whichever page was chosen before the
    			// failure is returned. canBacktoDetailsPage_ stays false in that case.
    			PropertyGroupUIHelper.getDefault().showExceptionMessage(
    					J2CUIPlugin.getInstance(), e, getShell(), 
    					messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), 
    					e.getMessage());
    		}
    		
    		return startingPage;
    	}
    	else{
    		// No pages have been added yet.
    		return super.getStartingPage();
    	}
    }
    
    /**
     * @see org.eclipse.jface.wizard.Wizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getPreviousPage(IWizardPage page){

    	// Back is blocked from the name page unless the details page was initialized and shown
    	// first.
    	if ((page == this.namePage_) && !canBacktoDetailsPage_){
    		return null;
    	}
    	else{
    		return super.getPreviousPage(page);
    	}
    }

}
