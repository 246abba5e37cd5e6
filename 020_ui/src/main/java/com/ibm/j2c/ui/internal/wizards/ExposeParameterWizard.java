/*
 * Runs a one-page wizard for choosing which parameters to expose on a binding operation.
 * getExposePage creates the page once, and addPages, createPageControls and performFinish all use
 * that same page. On finish the page is asked to update the operation, and callers can then get it
 * through getOperation.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This the Expose Parameter Wizard.
 */
public class ExposeParameterWizard extends Wizard implements INewWizard {
          
    
    protected ExposeParameterWizard_ExposePropertiesPage exposePage_ = null;
    protected J2CUIInfo J2CUIInfo_;
    protected BindingOperationInfo operation_;
    
    protected J2CUIMessageBundle messageBundle_;
    protected String operationName_;
    protected boolean addedNewArgument_;
    
    /**
     * @param uiInfo
     * @param operation
     * @param operationName
     * @param newBundle
     */
    public ExposeParameterWizard(
    		J2CUIInfo uiInfo,
    		BindingOperationInfo operation,
    		String operationName,
    		J2CUIMessageBundle newBundle) {
        super();
        this.setNeedsProgressMonitor(true);
        this.J2CUIInfo_ = uiInfo;
        // A null operation is replaced by a new empty BindingOperationInfo, so getOperation never
        // returns null.
        if (operation == null)
        	this.operation_ = new BindingOperationInfo();
        else 
        	this.operation_ = operation;
        this.operationName_ = operationName;
        this.messageBundle_ = newBundle;
        // Falls back to a bundle built from null, so the window title lookup below and later page
        // lookups always have a bundle.
        if(this.messageBundle_ == null){
            this.messageBundle_ = new J2CUIMessageBundle(null);
        }
        this.setWindowTitle(this.messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_EXPOSE_PARAMETERS"));
    }
    
    /**
     * The signature preview is refreshed only after super.createPageControls has built the page's
     * controls, so the preview has widgets to write into.
     */
    public void createPageControls(Composite pageContainer) {
    	super.createPageControls(pageContainer);
    	ExposeParameterWizard_ExposePropertiesPage page = this.getExposePage();
   		page.updateSigPreview();
    }
        
    public void addPages() {
    	this.addPage(getExposePage());
    }
    
    /**
     * @return ExposeParameterWizard_ExposePropertiesPage the wizard page that will
     * collect the parameters to expose.
     */
    public ExposeParameterWizard_ExposePropertiesPage getExposePage(){
	    // Creating the page only on the first call keeps a single instance for the whole wizard.
	    if(this.exposePage_==null){
	        this.exposePage_ = new ExposeParameterWizard_ExposePropertiesPage(
	                "com.ibm.j2c.ui.internal.wizards.ExposeParameterWizard_ExposePropertiesPage",
	                messageBundle_);
	    }
	    return this.exposePage_;
    }

    public void init(IWorkbench desktop, IStructuredSelection selection) {
    }
    
    /**
     * exposePage_ is set only through getExposePage, which addPages calls, so this depends on
     * addPages having run first; it returns true without saving anything.
     */
    public boolean performFinish() {
        exposePage_.updateOperation();
        //No init or save for this wizard
        return true;
    }

    /**
     * @return J2CUIInfo
     */
    public J2CUIInfo getJ2CUIInfo() {
    	return J2CUIInfo_;
    }
    
    /**
     * @return the operation
     */
    public BindingOperationInfo getOperation() {
    	return this.operation_;
    }

    /** 
     * @return the operation name
     */
    protected String getOperationName() {
        return this.operationName_;
    }

    public boolean addedNewArgument() {
    	return this.addedNewArgument_;
    }

}
