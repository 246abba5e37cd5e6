package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.javabean.ui.internal.wizards.J2CCommandBean_SelectionPage;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A wizard page to collect the Java Class and Package names for the J2C migration
 */
public class TypeAndPackageNameSelectionPage extends WizardPage
    implements IPropertyUIChangeListener {
	
	protected ArtifactNamesUIPropertyGroup properties_;
	protected ArrayList widgets_;	
	private ScrolledComposite Scroller_;
	private ScrolledComposite mainScroller_;
	private IPropertyUIWidgetFactory factory;
	private PropertyUIFactory uiFactory;
	
	//===============================================
	// Public API
	//===============================================

	/**
	 * A wizard page to collect the Java Class and Package names 
	 * for the J2C migration 
	 */
	public TypeAndPackageNameSelectionPage(String pageName) {
		super(pageName);
	}

	//===============================================
	// SWT Controls
	//===============================================	
	
	/**
	 * Creates the primary composite for this page
	 * @param parent the parent to add this composite to
	 */
	public void createControl(Composite parent) {
		// The group's constructor can throw CoreException, which is dropped here. properties_ then
		// stays null, no controls are built and setControl is never called.
		try{
		    properties_ = new ArtifactNamesUIPropertyGroup();
		}
		catch(Exception e){		    
		}
		
		if(properties_!=null){

			uiFactory = PropertyUIFactory.instance();
			factory = J2CUIHelper.instance().getFactory();
			
			// Create a scrolled composite to act as the parent so scrollbars
			// can be added if the wizard contents are too large to be shown at one time.
			mainScroller_ = factory.createScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			
			// Make the scrolled composite fill the page.
			GridLayout layout = new GridLayout();
			mainScroller_.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			mainScroller_.setLayoutData(gd);		
					
			Composite composite = factory.createComposite(mainScroller_, SWT.NONE);
			GridLayout compositeLayout = new GridLayout();
			compositeLayout.numColumns = 1;
			compositeLayout.verticalSpacing = 6;
			composite.setLayout(compositeLayout);
			GridData compositeGd = new GridData(GridData.FILL_HORIZONTAL);
			composite.setLayoutData(compositeGd);	
					
			// Create a scrolled composite to act as the parent so scrollbars
			// can be added if the wizard contents are too large to be shown at one time.
			Scroller_ = factory.createScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL);
			
			// Make the scrolled composite fill the page.
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
	    	Scroller_.setLayout(layout);
	    	gd = new GridData( GridData.FILL_BOTH);
	    	Scroller_.setLayoutData(gd);
			
			
			// One UI widget is generated for each property. widgets_ is what validateWidgets
			// checks. Registering this page as the listener sends every widget edit to
			// propertyUIChange.
			PropertyUIComposite uiComposite = uiFactory.generatePropertyUI(Scroller_, properties_);
			widgets_ = uiComposite.getUIWidgets();
			uiComposite.addPropertyUIChangeListener(this);
			
			Scroller_.setContent(uiComposite.getComposite());
			
			// Set the size of the mainScroller_.
			Point p = composite.computeSize(SWT.DEFAULT,SWT.DEFAULT);
	    	composite.setSize(p.x,p.y);
			mainScroller_.setMinSize(p);
			mainScroller_.setContent(composite);
			
	    	String pageName = getName();
	    	J2CInfoPopHelper.instance().setInfoHelp(composite,
	    			pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
	    	J2CInfoPopHelper.instance().setInfoHelp(mainScroller_,
	    			pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
	    		    	
	    	setControl(mainScroller_);
		}
    }
	
	/**
	 * Displays the default package, interface and binding names.
	 * 
	 */
	public void displayPage() {
		// Get the transformer.
		MigrationWizard wiz = (MigrationWizard)getWizard();
		Vector trans = wiz.transformers;
		// Only the first transformer feeds this page. With none, the defaults stay as they are,
		// but completion is still evaluated below.
		if(!trans.isEmpty()){
		  WSDLtoJ2CBeanTransformer transformer =
			(WSDLtoJ2CBeanTransformer)trans.get(0);
			// Update the migrated Binding name based on the selected port.
			transformer.refreshImplBeanName();
			
			// The target project is what lets the package field complete against that project's
			// Java packages.
			properties_.setTargetProject(wiz.getMigPage().getProject());
						
			MigrationGeneratedJ2CBeansObject beans = transformer.getServiceObject()
			.getGeneratedArtifacts().getGeneratedJ2CBeans();
			// When there are no generated beans, the default names are left unchanged.
			if( beans != null){
				MigrationJavaBeanObject bean = transformer.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean() ;
			
			// Display the default package, interface and binding names.
			properties_.setDefaultPackageName(bean.getPackage());		
			properties_.setDefaultInterfaceName(transformer.getServiceObject()
				.getGeneratedArtifacts().getGeneratedJ2CBeans().getInterface().getName());
			properties_.setDefaultBindingName(bean.getName());
			}
		}
		
	    // Determine if the page is complete.
    	setPageComplete(determinePageCompletion());
	}

	/**
	 * An inner class providing a user interface for user entry of the target properties
	 */
	protected class ArtifactNamesUIPropertyGroup extends BasePropertyGroup {
		
		protected JavaPackageProperty   package_;
		protected JavaClassNameProperty interfaceFileName_;
		protected JavaClassNameProperty bindingFileName_;
				
		/**
		 * These strings are the property names that identify each property within the group.
		 */
		private String packageName_ = "Package";
		private String interfaceName_ = "Interface";
		private String bindingName_ = "Binding";
			    
		/**
	     * Constructor
	     */
		public ArtifactNamesUIPropertyGroup() throws org.eclipse.core.runtime.CoreException {
			super("ArtifactNamesUIPropertyGroup", "ArtifactNamesUIPropertyGroup", "");
			initialize();
		}

		/**
	     * Get the package name
	     */
		public String getPackageName() {
			return package_.getValueAsString();
		}

		/**
	     * Set the default package name
		 * 
		 * @param pName The default package name
	     */
		public void setDefaultPackageName(String pName) {
			try{
				// A null or empty value never overwrites the current value. A CoreException is
				// printed, not propagated.
				if((pName!=null)&&(!pName.equals(""))){
					package_.setValueAsString(pName);
				}
			}
			catch(CoreException e){
				e.printStackTrace();
			}
		}

		/**
	     * Get the interface name
	     */
		public String getInterfaceName() {
			return interfaceFileName_.getValueAsString();
		}

		/**
	     * Set the default interface name
		 * 
		 * @param sIName The default interface name
	     */
		public void setDefaultInterfaceName(String sIName){
			try{
				if((sIName!=null)&&(!sIName.equals(""))){
					interfaceFileName_.setValueAsString(sIName);
				}
			}
			catch(CoreException e){
				e.printStackTrace();
			}
		}


		/**
	     * Get the binding name
	     */
		public String getBindingName(){
			return bindingFileName_.getValueAsString();
		}
		
		/**
	     * Set the default binding name
		 *
		 * @param sBindingName The default binding name
		 *
	     */
		public void setDefaultBindingName(String sBindingName){
			try{
				if((sBindingName!=null)&&(!sBindingName.equals(""))){
					bindingFileName_.setValueAsString(sBindingName);
				}
			}
			catch(CoreException e){
				e.printStackTrace();
			}
		}
		
		/**
		 * Set the target Java project for Java package name completion.
		 * 
		 * @param project the target project
		 */
		public void setTargetProject(IProject project) {

			try {
				IJavaProject javaProject = JavaCore.create(project);
				package_.setJavaProject(javaProject);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		private void initialize() throws CoreException{
			package_ = new JavaPackageProperty(packageName_, 
												J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_PACKAGE_LABEL,
												J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_PACKAGE_DESC, 
												this);
			// All three properties are required, so the generated widgets report an empty field
			// through their status.
			package_.setRequired(true);

			interfaceFileName_ = new JavaClassNameProperty(interfaceName_,
					J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_INTERFACE_LABEL,
					J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_INTERFACE_DESC,
					this);
			interfaceFileName_.setRequired(true);

			bindingFileName_ = new JavaClassNameProperty(bindingName_, 
					J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_BINDING_LABEL,
					J2CMigrationMessages.MIGRATION_PROPERTIES_DEFAULT_BINDING_DESC,
					this);
			bindingFileName_.setRequired(true);
		}

		/**
         * Clones the current instance
         */
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	/**
	 * Transfers the values in the properties_ to the transformer.
	 */
	public void propertiesToModel() {
		
		MigrationWizard wiz = (MigrationWizard)getWizard();
		Vector vec = wiz.transformers;
		if(!vec.isEmpty()){
			WSDLtoJ2CBeanTransformer tran = (WSDLtoJ2CBeanTransformer)vec.get(0);
			MigrationGeneratedJ2CBeansObject j2cBean = tran.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans();
			if(j2cBean == null){
				return;
			}
			
			MigrationJavaBeanObject bean = j2cBean.getJavaBean();
	  
			// The interface and the bean always get the same package. The names must be in the
			// model before transformWSDL regenerates the files from it.
			j2cBean.getInterface().setName(properties_.getInterfaceName());
			bean.setName(properties_.getBindingName());
			bean.setPackage(properties_.getPackageName());
			j2cBean.getInterface().setPackage(properties_.getPackageName());

			// Update the generated files based on the changed property values.
			tran.transformWSDL(wiz.getMigPage().getProject());
			// The transformer is put back at index 0, which is where displayPage and getNextPage
			// read it.
			vec.remove(0);
			vec.add(0,tran);
			wiz.transformers = vec;
		}
	}
	
	/**
	 * Listens for property ui changes.
	 * 
	 * Implements IPropertyUIChangeListener.propertyUIChange().
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt) {
		if (evt.getSource() instanceof PropertyUIWidget) {
			// Only GUI changes are handled.
			PropertyUIWidget widget = (PropertyUIWidget)evt.getSource();
			int status = widget.getStatus();
			// Status 4 disables the page at once, without checking the other widgets.
			if (status == 4) {
				// If an error status, do not allow to Next or Finish.
				setErrorMessage(widget.getErrorMessage());
				setPageComplete(false);
			}
			else {
				// Otherwise check the widgets for other problems.
				setPageComplete(determinePageCompletion());
			}
		}
	}
	
	/**
	 * Determine if the page is complete.
	 * 
	 * @return true if complete, otherwise false.
	 */
	public boolean determinePageCompletion() { 
		// Passing true lets validateWidgets set the page message. The warning message is cleared
		// first; the error message is cleared only when the page is complete.
		if(getMessage()!=null) {
			setMessage(null);
		}
		boolean complete = validateWidgets(widgets_,true);
		if(complete) {
			if(getErrorMessage()!=null){
				setErrorMessage(null);
			}
		}
				
		return complete;
	}
	
	/**
	 * Allow the Next button to be enabled if the properties are valid.
	 * A later call will convert the properties to the transformer.
	 * 
	 * Overrides WizardPage.canFlipToNextPage().
	 */
	public boolean canFlipToNextPage() {	
		// In the data binding wizard, Next is never enabled from this page.
		if(getWizard() instanceof DataBindingMigrationWizard){
			return false;
		}
		else{
			return isPageComplete();
		}
	}
	
	/**
	 * Validate the widgets contained in this page.
	 * 
	 * @param widgets An array list of property editor widgets.
	 * @param setMessage Sets the page message if needed if true.
	 * @return true if valid, otherwise false.
	 */
	public boolean validateWidgets(java.util.ArrayList widgets, boolean setMessage){
		boolean valid = true;
		// A null list, as when the controls were never built, counts as valid.
		if(widgets==null){
			return valid;
		}

		for(int j=0; j<widgets.size(); j++){
			PropertyUIWidget widget = (PropertyUIWidget)widgets.get(j);
			int status = widget.getStatus();
			// Status 4 stops at the first such widget and fails. Statuses 1 and 2 set a warning
			// and keep going, so a later warning replaces an earlier one and a later status 4
			// still fails. Other values are ignored.
			switch(status){
				case 4:
					// Stop at the first error.
					if(setMessage) {
						setErrorMessage(widget.getErrorMessage());
					}
					return false;
				case 1:
				case 2: 
					if(setMessage) {
						setMessage(widget.getErrorMessage(), WizardPage.WARNING);
					}
					break;
				default:
					break;
			}
		}
				
		return valid;
	}
	
	/**
	 * Convert to the properties to the model, determine if this page or a 
	 * subsequent page should be displayed, and display and prepare the page 
	 * to be displayed.
	 * 
	 * Overrides WizardPage.getNextPage().
	 */
	public IWizardPage getNextPage() {
		// Set the wait cursor.
		Shell shell = getShell();
		Cursor cursor = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			// The wait cursor covers propertiesToModel, which regenerates files through
			// transformWSDL.
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}

		// The model is updated first, so the summary or command bean page reads the regenerated
		// output.
		IWizardPage resPage;
		try {
		propertiesToModel();
		if(!((MigrationWizard)getWizard()).getMigPage().isCommandBean) {
			SummaryPage page=((MigrationWizard)getWizard()).sumPage;
			page.displayResults();
			resPage = page;
		}
		else {
			J2CCommandBean_SelectionPage cmbPage = ((MigrationWizard)getWizard()).cmbSelPage;
			MigrationWizard wiz = (MigrationWizard)getWizard();
			Vector trans = wiz.transformers;
			// This requires at least one transformer. Vector.get(0) throws on an empty vector.
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)trans.get(0);
			Vector cmbInfos = transformer.getCommandBeanInfos();
			cmbPage.setMethNames(cmbInfos);
			cmbPage.displayPage();
			resPage = cmbPage;
		}
		
		}
		finally {
		// Reset the cursor.
		if (cursor != null) {
			shell.setCursor(null);
			if (!cursor.isDisposed()) {
				cursor.dispose();
			}
		}
		}
		return resPage;
	}
}
