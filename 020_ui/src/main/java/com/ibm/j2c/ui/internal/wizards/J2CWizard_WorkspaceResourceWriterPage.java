package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ResourceWriterPage;
import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.lang.ui.internal.utilities.SessionOutputPropertyGroupUICreator;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 * 
 * <p>
 *   <b>
 *     UI page used to get resource writing information for the build agent.
 *   </b>
 * </p>
 *
 */
public class J2CWizard_WorkspaceResourceWriterPage extends DiscWizard_ResourceWriterPage {

	protected PropertyUIComposite sessionArea_;
	
	protected SessionOutputPropertyGroupUICreator creator_ = null;
	
	/**
	 * Set through setIsLastPage. It switches canFlipToNextPage to the wizard's own decision.
	 */
	protected boolean isLastPage_ = false;
	
	//indicate wizard can be finished from this page
	protected boolean wizardCanBeFinished_;
	
	/**
	 * Constructor for J2CWizard_WorkspaceResourceWriterPage.
	 * 
	 * @param pageName The name of this page.
	 * @param msgBundle The current message bundle.
	 */
	public J2CWizard_WorkspaceResourceWriterPage(String pageName, J2CUIMessageBundle msgBundle) {
		super(pageName, msgBundle);
	}

	 /**
	  * This method initializes the pages title.
	  */
	 protected void initPageTitle() {
			setTitle(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_WRW")); //$NON-NLS-1$
			setDescription(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_WRW_DESC")); //$NON-NLS-1$
			setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_WRW_PAGE"))); //$NON-NLS-1$
			setHelpContextIdPrefix(J2CInfoPopHelper.instance().getHelpPrefix(getName(), J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE));
	}
	 
	 /**
	  * set the project name in UIInfo in the property group.
	  */
	public void loadPropertyDefaultValue() {
		super.loadPropertyDefaultValue();
		String projectName = ((J2CWizard) getWizard()).getUIInfo().ProjectName_;
		if (projectName != null && projectName.length() > 0) {
			setProjectName(((J2CWizard) getWizard()).getUIInfo().ProjectName_);		
		}
	}

	protected void afterInitPage(){
		super.afterInitPage();
		IWizard wizard = getWizard();
		boolean saveSession = false;
		if (wizard instanceof J2CWizard) {
			J2CWizard j2cW = (J2CWizard) wizard;
            // Reset on every init, then cleared for the inbound J2C build agent case. The flag
            // stays false when the wizard is not a J2CWizard.
            wizardCanBeFinished_ = true;
			IResourceAdapterDescriptor ra = j2cW.getUIInfo().JavaInterface_.getResourceAdapterDescriptor();
			if (ra != null && ra.hasBuildAgent() &&
					ra.getBuildAgent() instanceof J2CBuildAgent &&
					!J2CUIHelper.instance().isOutboundScenario(ra.getBuildAgent())){
				//inbound with a J2C build agent: no session output, and the wizard can't finish from this page
				saveSession = false; 
                wizardCanBeFinished_ = false;
			}else{
				saveSession = ((J2CWizard) wizard).getUIInfo().saveSession_;
			}
		}
		//the session area may remain from an earlier run of this page
		if(sessionArea_ != null && sessionArea_.getComposite().isDisposed()){
			// The composite is already disposed, so the stale wrapper is dropped and a new area is
			// built below.
			sessionArea_.dispose();
			sessionArea_ = null;
		}
		// Without saveSession no area exists. Session validation, saving and restoring are then
		// all skipped.
		if(sessionArea_ == null && saveSession){
			// the content Composite of the scrolled page
			Composite container = (Composite) ((SharedScrolledComposite) getControl()).getContent();
			
			Label label = factory_.createSeparator(container, SWT.HORIZONTAL);
			GridData gd = new GridData (GridData.FILL_HORIZONTAL);
			// The separator spans every column. This cast assumes the content uses a GridLayout.
			gd.horizontalSpan = ((GridLayout)container.getLayout()).numColumns;
			label.setLayoutData(gd);

			creator_ = new SessionOutputPropertyGroupUICreator();
			sessionArea_ = creator_.create(container, getPropertyUIFactory(), getPropertyGroup());
			if(sessionArea_ != null){
				// Registers the page for change events from the session widgets.
				sessionArea_.addPropertyUIChangeListener(this);
			}
			
			pageContainerReflow();
			
			// Stored values are restored only after the session widgets exist.
			restoreSession();
		}
	}
	
	protected void performModifyText(ModifyEvent event, IImportResult result) {
		super.performModifyText(event, result);
		// Keeps the creator's default group in step with edits to the writer fields.
		if(creator_ != null)
			creator_.setDefaultPropertyGroup(getPropertyGroup());
	}
	
	/**
	 * Get the target package location from the package writer property.
	 * 
	 * @return The target package location from the package writer property.
	 */
	public String getPackage() {
		// Type code 2 selects package properties here; 1 selects projects and 3 class names in the
		// sibling getters. Returns "" when there are none.
		ArrayList packages = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 2);		
		if (packages != null && packages.size() >0) {
			return PropertyUtil.getValueAsString(((JavaPackageProperty)packages.get(0)));
		}
		return "";        
	}

	/**
	 * Get the qualified binding name from the class name writer property.
	 * 
	 * @return The qualified binding name from the class name writer property.
	 */
	public String getBinding() {
		// The binding is the second class-name property and the interface the first. Returns ""
		// when there are too few.
		ArrayList classes = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 3);		
		if (classes != null && classes.size() >1) {
			return PropertyUtil.getValueAsString(((JavaClassNameProperty)classes.get(1)));
		}
		return "";        
	}

	/**
	 * Get the qualified interface name from the class name writer property.
	 * 
	 * @return The qualified interface name from the class name writer property.
	 */
	public String getInterface() {
		ArrayList classes = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 3);		
		if (classes != null && classes.size() >0) {
			return PropertyUtil.getValueAsString(((JavaClassNameProperty)classes.get(0)));
		}
		return "";        

	}

	/**
	 * Get the project from the project writer property.
	 * 
	 * @return The project from the project writer property.
	 */
	public IProject getProject() {
		ArrayList projects = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 1);		
		if (projects != null && projects.size() >0) {
			// This returns a workspace handle, which may name a project that does not exist.
			return ResourcesPlugin.getWorkspace().getRoot().getProject(PropertyUtil.getValueAsString(((JavaProjectProperty)projects.get(0))));
		}
		return null;        
	}

	/**
	 * set the project from the project writer property.
	 */
	public void setProjectName(String projectName) {
		if (projectName == null) return;
		ArrayList projects = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 1);		
		if (projects != null && projects.size() >0) {
			// A CoreException leaves the previous project value unchanged.
			try{
				((JavaProjectProperty)projects.get(0)).setValueAsString(projectName);				
			}
			catch (CoreException e){
				//ignore
			}
		}
	}

	/**
	 * Set the resource writer information to the UIInfo.
	 */
	public void setWriteProperties2Model() {
		
		IWizard wizard = getWizard();
		if (wizard instanceof J2CWizard) {
			J2CUIInfo uiInfo = ((J2CWizard) wizard).getUIInfo();
			uiInfo.writerInfo_ = getResourceWriterInfo();
			IResourceAdapterDescriptor ra = uiInfo.JavaInterface_.getResourceAdapterDescriptor();
			String packageName = "";
			String interfaceName = "";
			if (ra != null && ra.hasBuildAgent() &&
					ra.getBuildAgent() instanceof J2CBuildAgent &&
					!J2CUIHelper.instance().isOutboundScenario(ra.getBuildAgent())){
				
				// Lists at indexes 0, 1 and 2 hold project, package and class names. Each is read
				// only if the one before it is non-empty.
				ArrayList properties = J2CUIHelper.instance().getJ2CWritePropertyInfo(getPropertyGroup());
				if(properties != null){
					ArrayList list = (ArrayList)properties.get(0);  
					if(!list.isEmpty() ){
						uiInfo.ProjectName_ = PropertyUtil.getValueAsString(((JavaProjectProperty)list.get(0)));
						list = (ArrayList)properties.get(1);  
						if(!list.isEmpty() ){
							packageName = PropertyUtil.getValueAsString(((JavaPackageProperty)list.get(0)));
							list = (ArrayList)properties.get(2);  
							if(!list.isEmpty() ){
								//use the last class name as the name of the generated interface
								interfaceName = PropertyUtil.getValueAsString(((JavaClassNameProperty)list.get( list.size() - 1)));
							}
						}
					}
				}
			} else{
				IProject project = getProject();
				if (project != null) {
					uiInfo.ProjectName_ = project.getName();				
				} else {
					// Cleared so a stale project name does not carry over.
					uiInfo.ProjectName_ = null;
				}
				ArrayList classes = J2CUIPropertyUtil.getProperties(getPropertyGroup(), 3);		
				// At least two class names are required. With one, the interface name stays "" and
				// InterfaceImplName_ is left as it was.
				if (classes != null && classes.size() >1) {
					interfaceName = PropertyUtil.getValueAsString(((JavaClassNameProperty)classes.get(0)));
					uiInfo.InterfaceImplName_ = PropertyUtil.getValueAsString(((JavaClassNameProperty)classes.get(1)));
				}			
				
				packageName = getPackage();
			}

			// The interface is renamed only when both parts are non-empty, e.g. "pkg" and "Svc"
			// give "pkg.Svc".
			if (packageName != null && packageName.length() >0 
					&& interfaceName != null && interfaceName.length() >0) {
				StringBuffer name = new StringBuffer(packageName);
				name.append(".").append(interfaceName); //$NON-NLS-1$
				J2CEMDHelper.setName(uiInfo.JavaInterface_, name.toString());
			}
			
			
		}
	}
	
	/**
	 * Validates the session output before finishing.
	 */
	public boolean performPageFinish(){

		// With no session area there is nothing to validate.
		if (sessionArea_ != null && !validateSessionOutput()) {
			return false;
		}
		return true;
	}
	
	/** 
     * Controls if the next page can be displayed.  Unless this is the last page,
     * the "Next" button is only allowed if the page is complete.
     * 
     * @return true if the next page ok to display.
     */
    public boolean canFlipToNextPage(){
    	if(!isLastPage_)
    		return isPageComplete();
    	else
    		return super.canWizardFlipToNextPage();
    }

	public boolean determinePageCompletion(){
		// hasMessage_ is reset before the widgets are validated again.
		hasMessage_ = false;
		boolean valid = validateWidgets(getUIWidgets(), true);
		if(valid){
			if(sessionArea_ != null){
				IPropertyGroup pg = getSessionOutputProperties();
				if(pg != null){
					SessionAntPropertyGroup sapg = LangUIHelper.instance().getSessionAntPropertyGroup(pg);
					if(sapg != null && sapg.isSelected()){
						// Session widgets count only when Ant session output is selected.
						valid = super.validateWidgets(sessionArea_.getUIWidgets(), true);
					}
				}
			}
		}
		if(valid) cleanMessage();
        // In the inbound J2C case, finishing stays disabled even when the page is valid.
        if(wizardCanBeFinished_)
			((J2CWizard)getWizard()).setCanFinish(valid);
        else
            ((J2CWizard)getWizard()).setCanFinish(false);

		return valid;
	}
	
	
	public void dispose(){
		super.dispose();
		// sessionArea_ keeps its reference after disposal.
		if(sessionArea_ != null){
			sessionArea_.dispose();
		}
	}
	
	public void saveToStore(IProgressMonitor monitor) {
				
		super.saveToStore(null);
		if(getSessionOutputProperties() != null){
			// The fixed key "session" must match the one restoreSession reads.
			super.savePropertiesToStore("session", getSessionOutputProperties());
		}
	}
	
	public boolean validateSessionOutput(){
		IPropertyGroup pg = getSessionOutputProperties();
		if(pg != null){
			SessionAntPropertyGroup sapg = LangUIHelper.instance().getSessionAntPropertyGroup(pg);
			if(sapg != null && sapg.isSelected()){
				return validateSessionOutput(sapg);
			}
		}
		return true;
	}
	
	public boolean validateSessionOutput(SessionAntPropertyGroup sapg){
		if(sapg != null){
			// Asks whether to overwrite or append when the Ant file exists. Returns true when sapg
			// is null.
			return LangUIHelper.instance().validateSessionOutput(getShell(), messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_CONFIRM_OVERWRITE"), messageBundle_.getMessage("WARNING_WIZARDS_FILE_EXISTS_OVERWRITE_Q_1", J2CUIHelper.instance().getDisplayString(sapg.getAntFileAsString())),new String[] { messageBundle_.getMessage("J2C_UI_DIALOG_MSG_SELECTION_OVERWRITE"), messageBundle_.getMessage("J2C_UI_DIALOG_MSG_SELECTION_APPEND")}, sapg);
		}
		return true;
	}
	
	public IPropertyGroup getSessionOutputProperties(){
		if(sessionArea_ != null){
			return sessionArea_.getPropertyGroup();
		}
		return null;
	}
	
	protected void restoreSession(){
		if(getSessionOutputProperties() != null){
			super.restorePropertiesFromStore("session", sessionArea_.getUIWidgets(), getSessionOutputProperties());
		}
	}
	
	public void setIsLastPage(boolean isLastPage) {
		isLastPage_ = isLastPage;
	}
}
