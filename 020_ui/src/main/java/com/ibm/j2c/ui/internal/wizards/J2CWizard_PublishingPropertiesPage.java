package com.ibm.j2c.ui.internal.wizards;

import com.ibm.ccl.discovery.ui.wizards.PublishingPropertiesPage;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

/**
 * 
 * The Publishing Properties Page, with an option to launch deployment.
 *
 */
public class J2CWizard_PublishingPropertiesPage extends PublishingPropertiesPage {

	protected SharedScrolledComposite scroller_;

	protected Button deploymentButton_;

	/**
	 * Constructor for J2CWizard_PublishingPropertiesPage.
	 * 
	 * @param pageName The name of this page.
	 * @param msgBundle The message bundle that this wizard page should refer to.
	 */
	public J2CWizard_PublishingPropertiesPage(String pageName, J2CUIMessageBundle msgBundle) {
		super(pageName, msgBundle);
	}

	/**
	 * False while the custom layout is absent, which covers before it is built and after the EJB
	 * writer group tears it down.
	 */
	public boolean launchDeploymentWizard(){
		if(deploymentButton_ != null){
			return deploymentButton_.getSelection();
		}
		return false;
	}
	/**
	 * Displays the property group on the page.
	 * @param properties The property group to display.
	 */
	public void displayPage(IPropertyGroup properties) {	

		// This exactly named group uses the inherited layout. The custom container is disposed and
		// the fields cleared, so launchDeploymentWizard returns false and the next other group
		// rebuilds the container.
		if(properties.getName().equals("J2C MessageDriven EJB Writer Properties")){
			if(scroller_ != null){
				scroller_.getParent().dispose();
				scroller_ = null;
				deploymentButton_ = null;
			}
			super.displayPage(properties);
		}else{
			// The container, scroller, separator and deployment checkbox are built once, then
			// reused for later groups.
			if (scroller_ == null) {
				//uiComposite_ is a child of SharedScrolledComposite parent
				SharedScrolledComposite parent = (SharedScrolledComposite)getControl();
		
				IPropertyUIWidgetFactory factory = getPropertyUIFactory().getUIFactory();
		
				Composite container = factory.createComposite(parent, SWT.NONE);
				container.setLayout(new GridLayout());
				container.setLayoutData(new GridData (GridData.FILL_BOTH));
				
				scroller_ = factory.createPropertyUIScrollableComposite(container, SWT.H_SCROLL | SWT.V_SCROLL);
				GridLayout layout = new GridLayout();
				layout.marginHeight = 0;
				layout.marginWidth = 0;
				scroller_.setLayout(layout);
				scroller_.setLayoutData(new GridData (GridData.FILL_BOTH));
				Label label = factory.createSeparator(container, SWT.HORIZONTAL);
				label.setLayoutData(new GridData (GridData.FILL_HORIZONTAL));
				
				deploymentButton_ = factory.createButton(container,
						messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_NEEDTODEPLOY"), SWT.CHECK);
		
				// The new container replaces the parent's content, and reflow resizes the scrolled
				// area to fit it.
				parent.setContent(container);
				parent.reflow(true);
			}

			
			// The group is rendered inside scroller_, above the separator and the checkbox.
			displayPage(scroller_, properties);
		}
		
	}
	
	public void setVisible(boolean visible){
		
		// The container is resized only when the page first opens.
		if (visible && FirstOpens_) {
			((IWizardContainer2) getWizard().getContainer()).updateSize();
		}
		super.setVisible(visible);
	}
	
	
	/**
	 * Gets the PropertyUIFactory that will be used to create UI for the PropertyGroup.
	 * @return The factory to create UI <code>Composite</code>.
	 */
	public PropertyUIFactory getPropertyUIFactory() {
		PropertyUIFactory uiFactory = super.getPropertyUIFactory();
		// These settings are reapplied to the parent's factory on every call.
		uiFactory.setNestedGroupStyle(1);
		
		uiFactory.needSeparatorForNoDisplayNameProprtyGroup(false);
		uiFactory.needSeparatorForProperty(false);
		
		return uiFactory;
	}
	
}
