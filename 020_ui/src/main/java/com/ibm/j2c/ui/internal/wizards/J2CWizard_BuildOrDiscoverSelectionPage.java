package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Purpose: scenario selection page in build scenarios
 * This wizard page allows user to choose discovery or build scenario.
 * Its label will change depending upon the adapter type.
 * 
 */
public class J2CWizard_BuildOrDiscoverSelectionPage 
       extends MessageBundleWizardPage
       implements SelectionListener{
    
	/**
	 * Option selection widgets.
	 */
	protected Button buildButton_=null;
	protected Text buildDesc_;
	protected Button discoverButton_=null;
	protected Text discoverDesc_;
	/**
	 * Option state: discovery or build;
	 */
	protected boolean isBuildScenario_=true;
	/**
	 * The selected resource adapter.
	 */
	protected IResourceAdapterDescriptor ra_=null;
	/**
	 * Bold font for buttons.
	 */
	protected Font boldFont_;

	/**
	 * The constructor.
	 * @param pageName
	 * @param newBundle Message bundle.
	 */
	public J2CWizard_BuildOrDiscoverSelectionPage(String pageName, J2CUIMessageBundle newBundle) {
		super(pageName, newBundle);
		initPageTitle();
	}
	/**
	 * Sets the title, description and image of this page.
	 */
	protected void initPageTitle() {
		setTitle(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_TITLE"));
		setDescription(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DESC"));
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_BORD_SELECTION_PAGE")));	
	}
	/**
	 * Creates the page contents with both scenario options.
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		Composite main = factory.createComposite(parent, SWT.NONE);
		// The default GridLayout has one column, so the options and their descriptions stack
		// vertically.
		GridLayout layout = new GridLayout();
		layout.marginWidth=30;
		layout.marginHeight=30;
		
		main.setLayout(layout);
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd);
		
		createBuildScenarioButton(factory, main);		
		createDiscoveryScenarioButton(factory, main);		
		return main;
	}
	/**
	 * Creates the build scenario option button
	 * @param factory
	 * @param parent
	 */
	protected void createBuildScenarioButton(IPropertyUIWidgetFactory factory, Composite parent) {
    	buildButton_ = factory.createButton(parent, messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_BUILD_BUTTON_TEXT"), SWT.RADIO);  //$NON-NLS-1$    	
    	// Build is preselected, which matches the initial true value of isBuildScenario_.
    	buildButton_.setSelection(true);
    	
    	// make the font bold
    	Font font = buildButton_.getFont();
    	FontData[] fontDatas = font.getFontData();
    	for (int i=0; i < fontDatas.length; i++) {
    		fontDatas[i].setStyle(SWT.BOLD);
    	}    	
    	// The page creates this font, so the page owns it and must dispose of it. Both option
    	// buttons share this one instance.
    	boldFont_=new Font(parent.getDisplay(), fontDatas);
    	buildButton_.setFont(boldFont_);
    	// make sure to dispose of the font when the button is disposed
    	buildButton_.addDisposeListener(new DisposeListener(){
			/**
			 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
			 */
			public void widgetDisposed(DisposeEvent event) {
				// Both buttons' listeners and dispose() reach the same shared bold font, so each
				// checks isDisposed first. Whichever runs first frees it, and the rest skip it.
				Button b = (Button)event.getSource();
				Font font = b.getFont();
				if ( font != null && !font.isDisposed())
					font.dispose();
			}    		
    	});

    	GridData data = new GridData();
    	buildButton_.setLayoutData(data);
    	buildButton_.addSelectionListener(this);
  
    	buildButton_.setSelection(true);
    	
    	buildDesc_ = factory.createText(parent, SWT.MULTI | SWT.WRAP);
    	buildDesc_.setEditable(false);
    	buildDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_BUILD_BUTTON_DESC"));
    	    	
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 20;
		// The width hint keeps the preferred width at 120, so long descriptions wrap instead of
		// widening the page. The 20 pixel indent places the text under the radio label.
		gd.widthHint = 120;
		buildDesc_.setLayoutData(gd);		
		
		// Two labels with no text set add vertical space between the two options.
		factory.createLabel(parent, SWT.WRAP);
    	factory.createLabel(parent, SWT.WRAP);
	}
	/**
	 * Creates the discovery scenario button
	 * @param factory
	 * @param parent
	 */
	protected void createDiscoveryScenarioButton(IPropertyUIWidgetFactory factory, Composite parent){
		discoverButton_ = factory.createButton(parent, messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DISCOVER_BUTTON_TEXT"), SWT.RADIO);  //$NON-NLS-1$
		
		// Relies on boldFont_ made in createBuildScenarioButton, so that method must run first.
		// createContents keeps that order.
		discoverButton_.setFont(boldFont_);
    	// make sure to dispose of the font when the button is disposed
    	discoverButton_.addDisposeListener(new DisposeListener(){
			/**
			 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
			 */
			public void widgetDisposed(DisposeEvent event) {
				Button b = (Button)event.getSource();
				Font font = b.getFont();
				if ( font != null && !font.isDisposed())
					font.dispose();
			}    		
    	});

    	GridData data = new GridData();		
    	discoverButton_.setLayoutData(data);
		discoverButton_.addSelectionListener(this);
				
		
		discoverDesc_ = factory.createText(parent, SWT.MULTI | SWT.WRAP);
    	discoverDesc_.setEditable(false);
    	discoverDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DISCOVER_BUTTON_DESC"));
		    	    	
    	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    	gd.horizontalIndent = 20;
    	gd.widthHint = 120;
    	discoverDesc_.setLayoutData(gd);		    	
	}

	/**
	 * Sets up the labels of the buttons.
	 * 
	 * @param ra
	 */
	public void initPage(IResourceAdapterDescriptor ra){
		ra_=ra;
		Connector connector=ra_.getConnector();
		String eisType=connector.getEisType();		
		// Only the exact, case-sensitive EIS types "IMS" and "IMS TM" get the IMS labels; every
		// other type gets the default text. The connector and its EIS type must be non-null, and
		// createContents must already have created the buttons.
		if ((eisType.equals("IMS"))||(eisType.equals("IMS TM"))){  //$NON-NLS-1$  //$NON-NLS-2$
			setDescription(messageBundle_.getMessage("J2C_UI_WIZARD_IMS_SELECTION_PAGE_DESC"));
			buildButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_BUILD_BUTTON"));
			buildDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_BUILD_DESC"));
			discoverButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_MFS_BUTTON"));			
			discoverDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_MFS_DESC"));
		}else{
			setDescription(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DESC"));
			buildButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_BUILD_BUTTON_TEXT"));
			buildDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_BUILD_BUTTON_DESC"));
			discoverButton_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DISCOVER_BUTTON_TEXT"));			
			discoverDesc_.setText(messageBundle_.getMessage("J2C_UI_WIZARD_BORD_SELECTION_PAGE_DISCOVER_BUTTON_DESC"));
		}
		// The label lengths change with the adapter type, so the parent is laid out again.
		// Afterwards the scenario type is 0; it becomes 1 when build is picked and 2 when
		// discovery is picked.
		buildButton_.getParent().layout();	
		((J2CWizard)this.getWizard()).getUIInfo().scenarioType_=J2CUIInfo.SCENARIO_TYPE_UNSET;
		isModified(true);
    }
	/**
	 * @return the resource adapter for this scenario.
	 */
	public IResourceAdapterDescriptor getResourceAdapter(){
		return ra_;
	}
	/**
	 * The next page can be shown once this page is complete.
	 */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }
    
    public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent evt) {
		// Events from a button being deselected are ignored. Any other event not raised by
		// buildButton_ is taken as the discovery option. Each remaining call records
		// the scenario and marks the page modified.
		if (!((Button)evt.widget).getSelection()) return;
		if (evt.widget==buildButton_){
			isBuildScenario_=true;
			((J2CWizard)this.getWizard()).getUIInfo().scenarioType_=J2CUIInfo.SCENARIO_TYPE_BUILD;
		}else{
			isBuildScenario_=false;
			((J2CWizard)this.getWizard()).getUIInfo().scenarioType_=J2CUIInfo.SCENARIO_TYPE_DISCOVER;			
		}
		isModified(true);
	}
	/**
	 * If this is true then it is a build scenario.
	 * @return true if build scenario false if discovery.
	 */
	public boolean isBuildScenario(){
		return isBuildScenario_;
	}
	
    /**
     * Disposes the page and the bold font.
     */
    public void dispose() {
    	super.dispose();
   		// This is guarded because a button's dispose listener may already have freed the shared
   		// font.
   		if (boldFont_!=null && !boldFont_.isDisposed()) boldFont_.dispose();

    }
    
    /**
     * Returns unique id for this page's help context.
     * 
     * @return id the unique ID for this page's help context
     */
    protected String getPageContainerHelpContextID() {		
		StringBuffer id = new StringBuffer("PAGE_CONTEXT_");
		id.append("J2CWIZARD_BUILDORDISCOVER_SELECTION_PAGE");
		String newId = id.toString();
		String contextId = messageBundle_.getMessage(newId);
		// This is a reference comparison. Null is returned only when getMessage hands back the
		// same String instance as the key; otherwise its result is the context id.
		return (newId!=contextId)?contextId:null;
    }
    
}
