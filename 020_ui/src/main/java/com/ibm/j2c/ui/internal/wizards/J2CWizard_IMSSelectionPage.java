/*
 * Wizard page that offers two radio choices, a build scenario (selected at start) and an MFS
 * scenario, each followed by a read-only wrapped description. createContents builds the controls,
 * and initPage stores the resource adapter descriptor the page works on. On finish, if a
 * descriptor is set and the page is in a J2CWizard, the previous page, cast to the category page,
 * sets up a build model or a discovery model for that descriptor, depending on the build button.
 * Both buttons share a bold font that is derived from the build button's font and freed in
 * dispose.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardPage;

import commonj.connector.metadata.MetadataException;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class J2CWizard_IMSSelectionPage extends MessageBundleWizardPage {

	/* ==========================================================================
	 * Class Fields
	 * ========================================================================== */
	protected IResourceAdapterDescriptor ra_ = null;
	protected Button buildButton_;
	protected Button mfsButton_;
	/**
	 * Bold font created in createBuildScenarioButton and reused by the MFS button; the page owns
	 * it and frees it in dispose.
	 */
	protected Font newFont_;
	

	/* ==========================================================================
	 * Constructors and Finalizer
	 * ========================================================================== */

	public J2CWizard_IMSSelectionPage(String name, J2CUIMessageBundle newBundle){
		super(name,newBundle);
		initPageTitle();
	}
	
	protected void initPageTitle(){
		setTitle( messageBundle_.getMessage("J2C_UI_WIZARD_IMS_SELECTION_PAGE_TITLE") );
		setDescription( messageBundle_.getMessage("J2C_UI_WIZARD_IMS_SELECTION_PAGE_DESC") );
		setImageDescriptor( messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_IMS_SELECTION_PAGE")));
	}
	
	/* ==========================================================================
	 * Public Instance Methods
	 * ========================================================================== */
	
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent ){
		Composite main = factory.createComposite( parent, SWT.NONE );
		GridLayout layout = new GridLayout();
		layout.marginHeight = 30;
		layout.marginWidth = 30;
		main.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd);
		
		// createMFSButton reads newFont_, which is only set in createBuildScenarioButton, so this
		// order is needed for both buttons to get the bold font.
		createBuildScenarioButton(factory,main);
		createMFSButton(factory, main);
		
		
		
		return main;
	}
	
	protected void createBuildScenarioButton(IPropertyUIWidgetFactory factory, Composite parent){
		//Build Scenario selection
		buildButton_ = factory.createButton(parent, messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_BUILD_BUTTON"), SWT.RADIO);
		// Build starts selected, so performPageFinish takes the build branch unless the user picks
		// MFS; radio buttons in the same composite deselect each other.
		buildButton_.setSelection(true);
		newFont_ = buildButton_.getFont();
		// Only the first FontData entry is used; setStyle replaces its style with BOLD and keeps
		// its name and height.
		FontData newFontData = newFont_.getFontData()[0];
		newFontData.setStyle(SWT.BOLD);
		// A new font resource is created here rather than changing the shared default, which is
		// why dispose must free it.
		newFont_ = new Font(null, newFontData);
		buildButton_.setFont(newFont_);
		buildButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any change of choice marks the page modified.
				isModified(true);
			}
		});
		
		Text desc = factory.createText(parent,SWT.MULTI | SWT.WRAP);
		desc.setEditable(false);
		// Matching the parent background makes the read-only text look like a label.
		desc.setBackground(parent.getBackground());
		desc.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_BUILD_DESC"));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 20;
		// With a small width hint the wrapped text works out its height from a narrow width, while
		// FILL_HORIZONTAL still stretches it to the column.
		gd.widthHint = 120;
		desc.setLayoutData(gd);
		
		// The two empty labels add vertical space between the build group and the MFS group in the
		// single-column grid.
		factory.createLabel(parent, SWT.WRAP);
		factory.createLabel(parent, SWT.WRAP);

	}
	
	/**
	 * MFS scenario selection
	 * @param factory
	 * @param parent
	 */
	protected void createMFSButton(IPropertyUIWidgetFactory factory, Composite parent){
		mfsButton_ = factory.createButton(parent, messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_MFS_BUTTON"),SWT.RADIO);
		mfsButton_.setFont(newFont_);
		mfsButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				isModified(true);
			}
		});
		
		Text desc = factory.createText(parent,SWT.MULTI | SWT.WRAP);
		desc.setEditable(false);
		desc.setBackground(parent.getBackground());
		
		desc.setText(messageBundle_.getMessage("J2C_UI_WIZARD_LABEL_MFS_DESC"));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 20;
		gd.widthHint = 120;
		desc.setLayoutData(gd);
	}
	
	public void initPage(IResourceAdapterDescriptor ra){
		ra_ = ra;
		isModified(true);
	}
	
	public IResourceAdapterDescriptor getResourceAdapter() {
		return  ra_;
	}

	public boolean isIMSBuildScenario() {
		// Reads widget state, so it is only valid after createContents has run.
		return buildButton_.getSelection();
	}

	public boolean isMFSScenario() {
		return mfsButton_.getSelection();
	}
	public Object performPageFinish() throws BaseException, MetadataException {
		
		IWizard wizard = this.getWizard();
		
		// With no descriptor, or when the page is outside a J2CWizard, nothing is set up and null
		// is returned.
		if(ra_ != null && wizard instanceof J2CWizard){
			
			// This assumes the page before this one is the category page; any other page type
			// would throw ClassCastException.
			J2CWizard_CategoryPage prevPage = (J2CWizard_CategoryPage) this.getPreviousPage();
			// Any state other than build selected, in practice MFS, leads to the discovery model.
			if(buildButton_.getSelection()){
				//BUILD SCENARIO
				return prevPage.setupBuildModel(ra_);
					
			}else{
				//DISCOVERY SCENARIO
				return prevPage.setupDiscoveryModel(ra_);				
			}
		}

		return null;
		
	}
	
	public boolean canFlipToNextPage() {
		return this.isPageComplete();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// The check avoids disposing twice when the font is missing or already freed.
		if(newFont_ != null && !newFont_.isDisposed()) {
			newFont_.dispose();
		}
	}
	
}
