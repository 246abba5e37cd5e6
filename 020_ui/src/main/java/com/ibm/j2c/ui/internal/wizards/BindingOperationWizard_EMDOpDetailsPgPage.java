package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * This the first page of the Operation wizard.
 *
 */
public class BindingOperationWizard_EMDOpDetailsPgPage 
	extends MessageBundleWizardDynamicPage_PropertyGroup {

	//True until the page to the next page is flipped.
	private boolean nextPageFirstOpens = true; 
	
	
    /**
     * @param pageName
     * @param newBundle
     */
    public BindingOperationWizard_EMDOpDetailsPgPage(String pageName, 
            J2CUIMessageBundle newBundle) {
        super(pageName, newBundle);
        // Title, description and image come from the bundle at construction time.
        this.initPageTitle();
    }  
 
    protected void initPageTitle() {
        this.setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION")); 
        this.setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_4")); 
        this.setImageDescriptor(messageBundle_.getImageDescriptor(
                messageBundle_.getMessage("ICON_DISC_WIZARD_INIT_PAGE")));		
    }    
    
    public Composite createContents(IPropertyUIWidgetFactory ui, Composite parent) {
    	// Returns null because the page content is filled in later, when initPage calls
    	// displayPage.
    	super.createContents(ui, parent);
        // Loading the page contents are done later.
        return null;
    }
    
 	/**
	 * @param pg The property group of that describes the details needed to describe
	 * the resource that supports an EMD operation.
	 * @param context Any objects selected when the wizard is launched. This will be
	 * null if the wizard is launched from a menu.
	 */
	public void initPage(IPropertyGroup pg, Object[] context){
        
		// context is accepted but not used here.
		this.displayPage(pg);
    }
    
    /**
	 * Runs the page's finish work in the wizard container and always saves the page
	 * data afterwards.
	 */
	public boolean performPageFinish(final DiscWizard wizard){
        try {
            // Forked and cancelable: the runnable runs outside the UI thread and only hands the
            // monitor to the import environment.
            wizard.getContainer().run(true, true, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    UICoreImportEnvironment env = wizard.getImportEnvironment();
                    env.setProgressMonitor(monitor);
                    
                    monitor.done();
                }
            });
            return true;
        } catch (InvocationTargetException itc) {
    		// BaseException causes get their text from getMessageFromCoreException. Any other
    		// cause shows its own message.
    		if (itc.getCause() instanceof BaseException){
    			DiscUIHelper.getDiscUIHelper()
    								.showExceptionMessage(itc.getCause(),
    											getShell(),messageBundle_.getMessage(
    													"WIZARD_WIN_ERRTITLE"),
    													DiscUIHelper.getDiscUIHelper()
    													.getMessageFromCoreException((BaseException)itc.getCause()));
    		}
    		else{
    			DiscUIHelper.getDiscUIHelper()
								.showExceptionMessage(itc.getCause(),
											getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), 
													itc.getCause().getMessage());

    		}
    		return false;
       } catch (InterruptedException e) {
            // Do nothing
       } catch (Exception e) {
    		DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, getShell(),
									messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), 
											e.getMessage());
    		return false;
    	} finally{
    		//Always save, even if run is cancelled
    		saveToStore(null);
    	}
        
    	return false;
    }
    
    public boolean canFlipToNextPage(){
        // Next is enabled only while the page is complete.
        return isPageComplete();
    }
    
    public void dispose(){       
        super.dispose();
    }
    
    public IWizardPage getNextPage() {

    	// The page after this one must be a BindingOperationWizard_NamePage for this cast to hold.
    	BindingOperationWizard_NamePage nextPage = 
    		(BindingOperationWizard_NamePage)super.getNextPage();
    	
    	// Only on the first flip are the name page's messages cleared. Later flips keep whatever
    	// it last showed.
    	if(nextPageFirstOpens) {
    		nextPage.setErrorMessage(null);
    		nextPage.setMessage(null);
    		nextPageFirstOpens = false;
    	}    	
    	
    	return nextPage;
    }


    
}
