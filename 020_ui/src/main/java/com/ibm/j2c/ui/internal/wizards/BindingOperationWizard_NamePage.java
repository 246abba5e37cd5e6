package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.data.BindingOperationWizardBaseController;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Binding Operation wizard page to get name information
 *
 */
public class BindingOperationWizard_NamePage extends 
		MessageBundleWizardDynamicPage_PropertyGroup{
    
    /**
     * Must be set through setBindingOperationWizardController before createContents. It is used
     * without a null check there and in the getters, determinePageCompletion and dispose.
     */
    protected BindingOperationWizardBaseController controller_;
    protected TreeViewer summaryViewer_;
    
    /**
     * @param pageName
     * @param newBundle
     */
    public BindingOperationWizard_NamePage(String pageName,
            J2CUIMessageBundle newBundle) {
        super(pageName, newBundle);
        this.setTitle(this.messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION"));
        this.setDescription(this.messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_1"));
        this.setImageDescriptor(messageBundle_.getImageDescriptor(
                messageBundle_.getMessage("ICON_BINDINGOPERATION_WIZARD_NAME_PAGE")));	
    }

    
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent){
        // Outer composite
        Composite composite = factory.createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL
                | GridData.VERTICAL_ALIGN_FILL
                | GridData.FILL_BOTH));        

        createOperationArea(factory, composite);    
        // Whether the summary separator, label and tree are built is decided by the controller.
        if(controller_.showSummaryView()){
            createSummaryViewerLabel(factory, composite);
            createSummaryViewer(factory, composite);   
        }
        // Order matters: defaults are loaded after the widgets exist, and completion is computed
        // last so it sees those defaults.
        this.loadDefaultValues();
        
        this.setInfoHelp();
        
        this.setPageComplete(determinePageCompletion());        
        return composite;
    }

    protected void createOperationArea(IPropertyUIWidgetFactory factory, Composite parent){
        // This page must be hosted by a BindingOperationWizard for this cast to hold.
        BindingOperationWizard wizard = (BindingOperationWizard)getWizard();
        // Without a UI model and Java interface, no property UI is generated and uiComposite_ is
        // not set here.
        if(wizard.J2CUIInfo_!=null && wizard.J2CUIInfo_.JavaInterface_!=null){
	        try{
	            controller_.initController(wizard, (J2CUIMessageBundle)messageBundle_);
	        }catch(CoreException ce){
	            PropertyGroupUIHelper.getDefault().showExceptionMessage(
	            		J2CUIPlugin.getInstance(), ce, getShell(), 
	            		messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), 
	            		PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ce));
	            // If the controller cannot be initialized, the error is shown and the operation
	            // area is left empty.
	            return;
	        }
	        Composite composite = factory.createComposite(parent, SWT.NONE);
	        GridLayout layout = new GridLayout();
	        // Zero margins keep the generated property UI flush with the outer composite.
	        layout.marginWidth = 0;
	        layout.marginHeight = 0;
	        composite.setLayout(layout);
	        composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
	                        | GridData.HORIZONTAL_ALIGN_FILL));
	        
			PropertyUIFactory uiFactory = this.getPropertyUIFactory();
			uiComposite_ = uiFactory.generatePropertyUI(composite, controller_.getPropertyGroup());
			uiComposite_.addPropertyUIChangeListener(this);
	        
			//register ui widgets
			controller_.initUIWidgets(uiComposite_.getUIWidgets());
            
			// The title and description change only for a J2CBuildAgent build agent that is not an
			// outbound scenario. Otherwise the constructor's text stays.
			IResourceAdapterDescriptor ra = wizard.J2CUIInfo_.JavaInterface_.getResourceAdapterDescriptor();
			//set title and description
			if(ra!=null && ra.hasBuildAgent() && ra.getBuildAgent() instanceof J2CBuildAgent){
				// If not outbound scenario
	            if(!J2CUIHelper.instance().isOutboundScenario(ra.getBuildAgent())) {
	    			this.setTitle(this.messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_1"));
	            	this.setDescription(this.messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_5"));
	            }
			}
        }        
    }
    
    protected void createSummaryViewerLabel(IPropertyUIWidgetFactory factory, Composite parent){
        Label sep = factory.createSeparator(parent, SWT.HORIZONTAL);
        GridData gd = new GridData(SWT.HORIZONTAL);
        // The separator and label span every column of the parent's GridLayout, so they fill a
        // full row.
        gd.horizontalSpan = ((GridLayout)parent.getLayout()).numColumns;
        sep.setLayoutData(gd);
        
        Label label = factory.createLabel(parent, 
                messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_METHOD_SUMMARY"), 
    			SWT.NONE);
        gd = new GridData();
        gd.horizontalSpan = ((GridLayout)parent.getLayout()).numColumns;
        label.setLayoutData(gd);
    }
    
    protected void createSummaryViewer(IPropertyUIWidgetFactory factory, Composite parent){
        //create tree viewer
        Tree tree = factory.createTree(parent, 
                SWT.SINGLE | factory.getBorderStyle());
        summaryViewer_ = factory.createTreeViewer(tree);
                
        //defines the layout characteristics of this tree
        GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
                | GridData.HORIZONTAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL);
        // Preferred size of 460 by 23 pixels. The grab and fill flags let the tree grow beyond it.
        gd.widthHint = 460;
        gd.heightHint = 23;
        gd.horizontalSpan = ((GridLayout)parent.getLayout()).numColumns;
        tree.setLayoutData(gd);
        
        //set tree viewer
        controller_.setSummaryViewer(summaryViewer_);
        //register listener
        summaryViewer_.addSelectionChangedListener(new ISelectionChangedListener(){
            public void selectionChanged(SelectionChangedEvent event) {
                handleTreeSelectionChanged(event);
            }
        });
    }   
    
    protected void setInfoHelp(){
        // Set Help Id
        String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(getName(), 
                J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        setHelpContextIdPrefix(contextHelpId);
    }
    
    public void loadDefaultValues(){
        super.loadPropertyDefaultValue();
    }
    
    public void handleTreeSelectionChanged(SelectionChangedEvent selectionEvent){
        StructuredSelection structSelection = 
        	(StructuredSelection) summaryViewer_.getSelection();
        // The tree is SWT.SINGLE, so the first element is the whole selection. An empty selection
        // gives null and nothing expands.
        Object selection = structSelection.getFirstElement();
        if(selection != null){
        	summaryViewer_.expandToLevel(selection, 1);
        }
    }
    
    /** 
     * @return the operation name
     */
    public String getOperationName() {
        return this.controller_.getOperationName();
    }
    
    public BindingOperationInfo getOperationInfo(){
        return this.controller_.getOperationInfo();
    }
    
    public boolean useInputForOutput(){
       return this.controller_.useInputForOutput(); 
    }
    /**
     * @return the definition property group collected by this wizard page.
     */
    public IPropertyGroup getDefinitionPropertyGroup(){
    	return this.controller_.getDefinitionPropertyGroup();
    }    

    public void dispose(){
        super.dispose();
        // Disposing the page also disposes the controller, which is the same object the wizard
        // holds.
        controller_.dispose();
    }
    
    /**
     * @param controller
     */
    public void setBindingOperationWizardController(BindingOperationWizardBaseController controller){
        this.controller_=controller;    
    }
    
	/**
	 * Returns the {@link DynamicPropStore} object that is used for this wizard page. If the
	 * create property if true, and no {@link DynamicPropStore} object exists on page, a new one
	 * will be created from the controller's data persist plugin. If the create property is false,
	 * and no {@link DynamicPropStore} object exists on the page, null will be returned.
	 * 
	 * @param create if true, creates the {@link DynamicPropStore} object if it does not exist and
	 * if false, just returns the existing value for the page.
	 * 
	 * @return The {@link DynamicPropStore} object assigned to this page, if there is one. If no
	 * such object exists and in create new object if necessary mode, a new
	 * {@link DynamicPropStore} object is returned. If no such object exists and the mode is do
	 * not create, or no data persist plugin is available, null is returned.
	 */
	public DynamicPropStore
				getDynamicPropStore(boolean create){
		
		// The store is created at most once, only when create is true and the controller supplies
		// a plugin. Later calls return the same store.
		if(this.dgStore_ == null && create){
			AbstractUIPlugin plugin = controller_.getDataPersistPlugin();
			if(plugin != null){

				this.dgStore_ = createDynamicPropStore(plugin);
			}
		}
			
		return this.dgStore_;
	}
    
	public boolean determinePageCompletion(){

		// Reset on every call. It is set again only for a warning or info status.
		hasMessage_ = false;
		boolean valid = validateWidgets(getUIWidgets(), true);
		if(valid){
			IStatus status = controller_.getStatus();
			// ERROR replaces any normal message with the error text and marks the page incomplete.
			// WARNING and INFO are both shown with the WARNING icon and leave the page valid. Any
			// other severity shows nothing.
			switch (status.getSeverity()){
			case IStatus.ERROR:
				this.setMessage(null);
				this.setErrorMessage(status.getMessage());
				valid = false;
				break;
			case IStatus.WARNING:
				this.setMessage(status.getMessage(), IMessageProvider.WARNING);
				hasMessage_ = true;
				break;
			case IStatus.INFO:
				this.setMessage(status.getMessage(), IMessageProvider.WARNING);
				hasMessage_ = true;
				break;
			}				
		}
		
		// Reached after a warning or info message was just set as well, since those keep the page
		// valid.
		if (valid)
			this.cleanMessage();
		
		return valid;
	}
	
	/**
	 * Updates the container size when this page becomes visible and is not the
	 * starting page.
	 * @param visible
	 */
	public void setVisible(boolean visible){
		if(visible){
			// The container is resized only when this page is shown after the details page. The
			// resize happens before super.setVisible.
			if (this.getWizard().getStartingPage() != this) {
				((IWizardContainer2) this.getWizard().getContainer()).updateSize();
			}
		}
		super.setVisible(visible);

	}

}
