/*
 * Builds a wizard page where the user chooses to deploy a resource adapter stand-alone to a server
 * or inside an EAR module, and remembers the chosen EAR and server. createContents must run first,
 * because it stores the widget factory that displayPage and updateScroll use. displayPage creates
 * two radio buttons and a scrolled area, and each radio selection calls updateScroll to rebuild
 * that area for the choice. validateInput then sets the error message and the wizard's finish
 * flag. handleEvent reacts to the New server button and to EAR combo changes, while
 * getDeploymentMethod and getServerId expose the outcome to callers.
 */
package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.ccl.discovery.ui.wizards.DiscWizard_CategoryPage;
import com.ibm.j2c.rar.operations.jmx.internal.utils.NewServerDetectionListener;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.ui.project.facet.EarProjectWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.internal.wizard.NewServerWizard;

/**
 * - This page track ears and servers that will be valid for the resource deployment.
 *
 */
public class J2CWizard_RAR_DeploymentPage extends J2CWizardDynamicPage
				implements Listener {


	//selected ear
	public IVirtualComponent currentEarModule;

	//wizard deployment choice
	private String deploymentMethod = null;

	//has passed the validation
	public boolean canContinue = true;

	/**
	 * Widget factory kept from createContents; displayPage and updateScroll both dereference it,
	 * so createContents has to be called before either of them.
	 */
	private IPropertyUIWidgetFactory Factory_;
	private Text j2eeVersionText;
	/**
	 * Set by displayPage when no EAR was preselected; updateScroll then offers a combo of all
	 * workspace EARs instead of a fixed, disabled name field.
	 */
	private boolean createNewEar = false;

	private Button radio1;
	private Button radio2;
	private Combo serversC;
	private Button newServerButt;
	private Combo earsC;
	private Button newEarButt;

	/**
	 * Filled by populateEARModules in the same order as the earsC items; handleEvent searches it
	 * by name to pick currentEarModule.
	 */
	private Vector moduleEARs;

	/** Main scrolled composite */
	private ScrolledComposite Main_Scroll;

    /**
     * Constructor J2CWizard_RAR_DeploymentPage.
     *
     * @param name
     */
    public J2CWizard_RAR_DeploymentPage(String name) {
       super(name);
    }

    public Composite createContents(
        IPropertyUIWidgetFactory factory, 
        Composite parent) 
    {
        // Only stores the factory; the visible content is built later by displayPage, which
        // returns the real composite.
        Factory_ = factory;
        return null;
    }

	/**
	 * 1. Populate available EAR modules
	 * 2. Populate available servers.
	 *
	 */

	public Composite displayPage() {

       //SharedScrolledComposite provides all the scrolling we need
       SharedScrolledComposite parent = (SharedScrolledComposite)getControl();
  
       Shell shell = this.getShell();
       if (shell != null) {
           shell.getDisplay();
       }

       // A null EAR on display means none came from the wizard's scope, so the EAR choice will
       // list every workspace EAR.
       if (currentEarModule == null) {
		   createNewEar = true;
       }
       
       //create the contents to display
       Composite runtimeComposite = Factory_.createComposite(parent, SWT.NONE );  
       GridLayout layout = new GridLayout();
       layout.numColumns = 1;
       layout.verticalSpacing = 6;
       runtimeComposite.setLayout(layout);

       GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
       layoutData.grabExcessHorizontalSpace = true;
       runtimeComposite.setLayoutData(layoutData);

       layoutData = new GridData(GridData.FILL_HORIZONTAL);

       radio1 = Factory_.createButton(runtimeComposite, com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_RA_AS_STAND_ALONE, SWT.RADIO);
       radio1.setToolTipText(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_RA_AS_STAND_ALONE_TOOLTIP);
       radio1.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent evt) {
             // SWT also sends widgetSelected to the radio that loses its selection; returning
             // early keeps the area from being rebuilt twice on each switch.
             if (!radio1.getSelection()) return;
             updateScroll(1);
             setPageComplete(validateInput());
          }
       });

       radio2 = Factory_.createButton(runtimeComposite, com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_RA_IN_THE_EAR, SWT.RADIO);
       radio2.setToolTipText(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_RA_IN_THE_EAR_TOOLTIP);
       radio2.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent evt) {
             if (!radio2.getSelection()) return;
             updateScroll(2);
             setPageComplete(validateInput());
          }
       });

       // Area whose content updateScroll disposes and replaces each time the deployment choice
       // changes.
       Main_Scroll = Factory_.createScrolledComposite(runtimeComposite, SWT.NONE);
       GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
       gridData.horizontalSpan=2;
       Main_Scroll.setLayoutData(gridData);
       Main_Scroll.setExpandHorizontal(true);
       Main_Scroll.setExpandVertical(true);

     //select the default deployment method
       if (deploymentMethod == null) {
       	// First display with no earlier choice defaults to stand-alone; later displays restore the
       	// choice from deploymentMethod, which updateScroll records, so returning to the page keeps
       	// the user's selection.
       	checkTargetServer();
       } else if (deploymentMethod.equals("EAR")) {
			radio2.setSelection(true);
			radio1.setSelection(false);
			updateScroll(2);
			setPageComplete(validateInput());
       } else {
			radio2.setSelection(false);
			radio1.setSelection(true);
			updateScroll(1);
			setPageComplete(validateInput());
       }

       //disable EAR deployment when is wola
       IWizard iWizard = this.getWizard();
		String eisType = null;
		// EIS type comes from the deployment wizard's descriptor or from the adapter chosen on a
		// J2CWizard category page; any exception along either chain leaves it null, and EAR
		// deployment then stays enabled.
		try {
	       if (iWizard instanceof J2CDeploymentWizard) {
	    	   J2CDeploymentWizard wiz = (J2CDeploymentWizard)iWizard;
	    	   eisType = wiz.osd.getResourceAdapterDescriptor().getConnector().getEisType();
	       } else if (iWizard instanceof J2CWizard) {
	    	   J2CWizard wiz = (J2CWizard)iWizard;
	    	   
	    	   DiscWizard_CategoryPage categoryPage = wiz.getCategoryPage();
	    	   if ((Object)categoryPage instanceof J2CWizard_CategoryPage) {
		    	   J2CWizard_CategoryPage wizPage = (J2CWizard_CategoryPage)(Object)categoryPage;
		    	   eisType = wizPage.getSelectedResourceAdapter().getConnector().getEisType();
	    	   }
	       }
		} catch (Exception exc) {
			//this wizard was not one with such info
	    }
		// For the WOLA EIS type only the EAR radio is disabled; its current selection state is not
		// changed here.
		if (eisType != null && "WOLA".equals(eisType)) {
			radio2.setEnabled(false);
		}else {
			radio2.setEnabled(true);
		}
		// Revalidates after the enabled state is settled, refreshing the error message and the
		// finish flag.
		setPageComplete(validateInput());

		// The page control takes the new composite as its content, and reflow recomputes its
		// scrolling size.
		parent.setContent(runtimeComposite);
		parent.reflow(true);

		String pageName_= this.getName();

		//Set standard infopop
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(parent, pageName_, com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		// Help keys are the field names; which combo and New button exist depends on the choice
		// updateScroll last built.
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(this.Main_Scroll.getParent(), pageName_, com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(j2eeVersionText, pageName_, "j2eeVersionText", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(radio1, pageName_, "radio1", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(radio2, pageName_, "radio2", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(serversC, pageName_, "serversC", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(earsC, pageName_, "earsC", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.instance().setInfoHelp(newEarButt, pageName_, "newEarButt", com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);

		return runtimeComposite;
	}


	/**
	 * Checks the page's contents for validity.
	 * 1. EAR module can deploy RAR inside it
	 * 2. Servers exists in scope with EAR.
	 *
	 * @return true if the page is complete
	 */
	private boolean validateInput()
	{
		// Starts valid; each failing check clears it and sets its own message, and only the branch
		// of the selected radio is checked.
		boolean result = true;

		//Check fields for validity
		if(radio2.getSelection())
		{
			if(currentEarModule == null) {
				result = false;
				this.setErrorMessage(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_EAR);
			} else {
				// Opens a read-only edit model just to read the EAR's J2EE level, and disposes it
				// right after the version is read.
				EARArtifactEdit earEdit = EARArtifactEdit.getEARArtifactEditForRead(currentEarModule);
				if (earEdit == null) {
					result = false;
					this.setErrorMessage(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_EAR);
				} else {
				int ver = earEdit.getJ2EEVersion();
				earEdit.dispose();
				// Any EAR whose level is below the J2EE 1.2 constant is rejected as unsupported.
				if(ver < J2EEVersionConstants.J2EE_1_2_ID)
				{
					result = false;
					this.setErrorMessage(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.ERROR_WIZARDS_UNSUPPORTED_J2EELEVEL_FOR_EAR);
				}				
				}
			}
		}
		else if(radio1.getSelection())
		{
			// Stand-alone deployment only needs at least one listed server; the selected text
			// itself is not checked here.
			if(serversC.getItemCount() == 0) {
				result = false;
				this.setErrorMessage(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_SERVER);
			}
		}

		// The message is cleared only on success; the result is then pushed to the wizard's finish
		// flag, and that cast throws unless the wizard is a MessageBundleWizard.
		if(result == true) { this.setErrorMessage(null); }
		((MessageBundleWizard)this.getWizard()).setCanFinish(result);

		return result;
	}

	/**
	*	menu choice revealed the scroll section
	*	@param dep int indication of menu choice.
	*/
	public void updateScroll(int dep)
    {
		// 1 builds the server choice, 2 builds the EAR choice; any other value leaves an empty
		// area and deploymentMethod unchanged.
		int deployment = dep;
		// Each call disposes the previous composite, builds a fresh one and assigns new widgets to
		// serversC, earsC and the buttons. The fields of the choice not shown are null.
		if (Main_Scroll.getContent() != null) {
			Main_Scroll.getContent().dispose();
			serversC = null; newServerButt = null; earsC = null; newEarButt = null;
		}
		// Three columns hold a label, a combo or text field, and a New button.
		Composite Main_ = new Composite (Main_Scroll, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 6;
		Main_.setLayout(layout);

		Main_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);


        /////////////SERVERS
		if (deployment == 1)
        {
			// Recorded here so that displayPage can restore the last choice and
			// getDeploymentMethod can report it.
			deploymentMethod = "StandAlone";
      		Factory_.createLabel(Main_, com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_TARGET_SERVER, SWT.WRAP);
            serversC = Factory_.createNormalCombo(Main_, Factory_.getBorderStyle() | SWT.READ_ONLY);
            serversC.setToolTipText(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_TIP_TARGET_SERVER);
            serversC.setLayout(new GridLayout());
            layoutData = new GridData(GridData.FILL_HORIZONTAL);
            layoutData.horizontalSpan = 1;
            serversC.setLayoutData(layoutData);
            // Fills the combo with the servers DeploymentUtils returns for the current EAR module,
            // which may be null here.
            DeploymentUtils.getAvailableServers(this.currentEarModule,true,serversC);
            // Both the combo and the New button report to handleEvent through this page's Listener
            // implementation.
            serversC.addListener(SWT.Modify, this);
			newServerButt = Factory_.createButton(Main_, SWT.NONE);
      		layoutData = new GridData();
      		layoutData.horizontalSpan = 1;
      		layoutData.horizontalAlignment = SWT.FILL;
      		newServerButt.setLayoutData(layoutData);
      		newServerButt.setText(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_BUTTON_NEW);
            newServerButt.addListener(SWT.Selection,this);
            // Preselects the first server; with an empty list nothing is selected and
            // validateInput reports the invalid-server error.
            serversC.select(0);
       }
       else if(deployment == 2)
       {
          String stEarName ="";

          if(currentEarModule != null)
           stEarName = currentEarModule.getName();
          else stEarName = "";

		  deploymentMethod = "EAR";
          Factory_.createLabel(Main_, com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_DEPLOY_EAR, SWT.WRAP);
          //when there is already an EAR selected in scope of this RAR then disable the combo.
          //			otherwise it is an EAR discover from scope of another RAR and
          //			allow this RAR to be deployed on any existing EARs
          if (currentEarModule != null && createNewEar == false) {
          	Text earText = Factory_.createText(Main_, stEarName, Factory_.getBorderStyle());
          	layoutData = new GridData(GridData.FILL_HORIZONTAL);
          	layoutData.horizontalSpan = 1;
          	earText.setLayoutData(layoutData);
          	earText.setEnabled(false);
          } else {
	          earsC = Factory_.createNormalCombo(Main_, Factory_.getBorderStyle() | SWT.READ_ONLY);
	          earsC.setLayout(new GridLayout());
	          layoutData = new GridData(GridData.FILL_HORIZONTAL);
	          layoutData.horizontalSpan = 1;
	          earsC.setLayoutData(layoutData);
	          earsC.addListener(SWT.Modify, this);
	          newEarButt = Factory_.createButton(Main_, SWT.NONE);
	          layoutData = new GridData();
	          layoutData.horizontalSpan = 1;
	          layoutData.horizontalAlignment = SWT.FILL;
	          newEarButt.setLayoutData(layoutData);
	          newEarButt.setText(com.ibm.j2c.ui.deployment.messages.J2CUIMessages.J2C_UI_WIZARDS_BUTTON_NEW);
	          newEarButt.addSelectionListener(new SelectionAdapter() {
	             public void widgetSelected(SelectionEvent evt) {
				    //launch the new EAR wizard
				    EarProjectWizard wiz = new EarProjectWizard();
				    // Opens the EAR project wizard modally on the workbench window's shell; open
				    // blocks until the user closes it.
				    org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog(org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wiz); 
				    int resDial = dialog.open();
			      	
			      	// On OK the combo is reloaded so the new project is listed, the project name
			      	// read from the wizard's data model is put in the combo, and the page is
			      	// revalidated.
			      	if (resDial == org.eclipse.jface.dialogs.Dialog.OK) {
			      		populateEARModules();
			      		
				      	String sName = wiz.getDataModel().getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
			      		earsC.setText(sName);
			      		setPageComplete(validateInput());
			      	}
	             }
	          });
	          //auto populate with EAR modules
			  populateEARModules();
	          // Preselects the first EAR in the refilled list; a workspace with no EARs leaves the
	          // combo empty.
	          earsC.select(0);
          }
       }
       // The content's preferred size becomes the scroll's minimum, so scroll bars appear when the
       // visible area is smaller than the widgets.
       Main_Scroll.setContent(Main_);
       Main_Scroll.update();
       Point p = Main_.computeSize(SWT.DEFAULT, SWT.DEFAULT);
       Main_.setSize(p.x, p.y);
       Main_Scroll.setMinSize(p);
       Main_Scroll.update();

    }

	/**
	 * Selects stand-alone deployment and shows the target server choice.
	 */
	private void checkTargetServer()
	{
			// setSelection fires no selection event in SWT, so both radios are set explicitly
			// before the server area is built.
			radio1.setSelection(true);
			radio2.setSelection(false);
			this.updateScroll(1);
	}

	public void handleEvent(Event event) {

		// New server button: refreshes the list, opens the new-server wizard, and afterwards
		// selects the created server if one was detected.
		if(event.type == SWT.Selection && event.widget == newServerButt)
		{
			IVirtualComponent earMod = currentEarModule;
			DeploymentUtils.getAvailableServers(earMod,true, serversC);

			NewServerWizard serverWizard = new NewServerWizard();
            NewServerDetectionListener servDecLis = new NewServerDetectionListener();
            // The lifecycle listener is registered only while the dialog is open, so it captures
            // servers created by that wizard; it is removed as soon as open returns.
            ServerCore.addServerLifecycleListener(servDecLis);

			// Display.getCurrent is available because this runs on the UI thread inside an SWT
			// event.
			Shell shell = Display.getCurrent().getActiveShell();
			WizardDialog wizardDialog = new WizardDialog(shell, serverWizard);
            wizardDialog.create();

            int resDial = wizardDialog.open();
            ServerCore.removeServerLifecycleListener(servDecLis);
            if(resDial == org.eclipse.jface.dialogs.Dialog.OK)
            {
                DeploymentUtils.getAvailableServers(earMod,true,serversC);

    			// The new server is selected by name when the listener saw one; otherwise, and
    			// also on cancel, the first server in the list is selected.
    			IServer serverN = servDecLis.getNewServer();
    			if(serverN != null)
                   serversC.setText(serverN.getName());
    			else  serversC.select(0);
                setPageComplete(validateInput());
    		} else serversC.select(0);
      	} else if(event.widget == this.earsC) {
	      	for(int y=0;y<moduleEARs.size();y++)
			{
	      		if(((IVirtualComponent)moduleEARs.get(y)).getName().equals(earsC.getText())) {
	      			currentEarModule = (IVirtualComponent)moduleEARs.get(y);
	      		}
			}
		} else {
			Widget widget = event.widget;
		}
	}

	/**
	 * @return "StandAlone", if stand alone, "EAR" if deployed in an EAR, otherwise null
	 */
	public String getDeploymentMethod() { return this.deploymentMethod; }

	/**
	 * 1. Retrieve the latest list of EAR modules in the workspace
	 * 2. Repopulate the combo.
	 */
	private void populateEARModules() {
		// The listener is detached while the combo is cleared and refilled, so those intermediate
		// Modify events never reach handleEvent; it is reattached once moduleEARs matches the
		// items.
		this.earsC.removeListener(SWT.Modify, this);
		earsC.removeAll();
		moduleEARs = DeploymentUtils.getEARModules();
		for(int h=0;h<moduleEARs.size();h++)
		{
			earsC.add(((IVirtualComponent)moduleEARs.get(h)).getName());
		}
		earsC.addListener(SWT.Modify, this);
	}

	/**
	 * Always false, so Next is never offered from this page; completion goes through the finish
	 * flag set in validateInput.
	 */
	public boolean canFlipToNextPage(){
		return false;
	}

	/**
	 * Gives the id of the first workspace server whose name exactly matches the combo text, but
	 * only while stand-alone is selected; EAR deployment or no match gives null.
	 */
	public String getServerId() {
		String res = null;

		if(radio1.getSelection())
		{
			String servName = serversC.getText();
			if(servName != null)
			{
				IServer[] servs = ServerCore.getServers();
				for(int u=0;u<servs.length;u++)
 		        {
 			     if((servs[u].getName()).equals(servName))
 			     {
				      res = servs[u].getId();
				      break;
 			     }
 		        }
			}
		}
		return res;
	}

}
