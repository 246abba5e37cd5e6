/*
 * Lists the workspace servers in a read-only combo, dropping servers below version 60 when the
 * connector's spec version is above 1.0. A New button runs the server creation wizard and selects
 * the server it made. When the wizard asks for the next page, the selected server's id is stored
 * in the wizard. After the first such request, the name page is filled with either the server's
 * existing JNDI names (mode 1) or a clone of the wizard's properties. The page is complete only
 * when at least one server is listed, and every completeness change clears the wizard's finish
 * flag.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.rar.operations.jmx.internal.ServerRAROperations;
import com.ibm.j2c.rar.operations.jmx.internal.utils.NewServerDetectionListener;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.utilities.DeploymentHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.internal.wizard.NewServerWizard;

/**
 * Implements Listener only so it can react to the New button; handleEvent revalidates the page for
 * every event it receives.
 */
public class JNDIResourceLookupWizard_ServerSelectionPage extends J2CWizardPage implements Listener {
	private Combo serversC;
	private Button newServerButt;
	private Vector jndiNames;
	/**
	 * JFace also calls getNextPage while updating buttons, so the first call only records the
	 * server id and skips the server query.
	 */
	private boolean firstTouched = true;
	/**
	 * Overwritten with the version of the last server queried for JNDI names.
	 */
	private int serverType = 60;

	public JNDIResourceLookupWizard_ServerSelectionPage(String name, J2CUIMessageBundle newBundle) {
		super(name, newBundle);
	}


	/**
	 * page contents
	 */	
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		//Create parent composite
		Composite composite = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns hold the label, the combo and the New button on one row.
		layout.numColumns = 3;
		layout.verticalSpacing = 6;
		composite.setLayout(layout);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd1);

		//target server label
		factory.createLabel(composite,  messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOY_TARGET_SERVER"), SWT.WRAP );

		//make server combo
		serversC = factory.createNormalCombo(composite, factory.getBorderStyle() | SWT.READ_ONLY);
		serversC.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_DEPLOY_TIP_TARGET_SERVER"));
		serversC.setLayout(new GridLayout());
		gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan=1;
		serversC.setLayoutData(gd1);
		
		getAvailableServers(true);
		
		//make the new server button
		newServerButt = factory.createButton(composite, SWT.NONE);
		gd1 = new GridData();
		gd1.horizontalSpan = 1;
		gd1.horizontalAlignment = GridData.FILL;
		newServerButt.setLayoutData(gd1);
		
		newServerButt.setText(messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"));
		newServerButt.addListener(SWT.Selection,this);
		
		// On an empty combo SWT ignores this selection, and validatePage then reports the
		// no-server error.
		serversC.select(0);
		
        String pageName = getName();
        if (parent != null)
        	J2CInfoPopHelper.instance().setInfoHelp( parent, pageName, "Composite", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        if (serversC != null)
        	J2CInfoPopHelper.instance().setInfoHelp( serversC, pageName, "serversC", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        if (newServerButt != null)
        	J2CInfoPopHelper.instance().setInfoHelp( newServerButt, pageName, "newServerButt", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		setPageComplete(validatePage());
		return composite;
	}


	public void handleEvent(Event event) {
		if (event.type == SWT.Selection && event.widget == newServerButt) {
			
		    getAvailableServers(true);
		    
		    NewServerWizard serverWizard = new NewServerWizard();
		    Shell shell = Display.getCurrent().getActiveShell();
		    
		    NewServerDetectionListener servDecLis = new NewServerDetectionListener(); 
			// Registered before the dialog opens so it observes the server created inside it, and
			// removed afterwards whatever the dialog result.
			ServerCore.addServerLifecycleListener(servDecLis);
		    
		    WizardDialog wizardDialog = new WizardDialog(shell,serverWizard);		    
			wizardDialog.create();
		    int resDial = wizardDialog.open();
		    
			if (resDial == Window.OK ) {
				//add the new server to the server list and select it
				IServer serverN = servDecLis.getNewServer();
				// The combo is refilled before setText so the new server's name is among the
				// items; a read-only combo only accepts text matching an item.
				getAvailableServers(true);
				if(serverN!=null){
					serversC.setText(serverN.getName());
				}else{
					serversC.select(0);
				}
			}else{
				// A cancelled dialog falls back to the first listed server.
				serversC.select(0);
				}
		    ServerCore.removeServerLifecycleListener(servDecLis);
			
		}
		
		setPageComplete(validatePage());
	}

	//returns the available servers by name and optionally refills the combo
	public Hashtable getAvailableServers(boolean updateCombo){
		if(updateCombo)	
		{
			serversC.removeAll();
		}

		Hashtable availableServers = new Hashtable();
		// Parsed as a float: a connector at "1.5" hides servers reporting a version below 60,
		// while one at "1.0" keeps them all.
		String specStr=((JNDIResourceLookupWizard)getWizard()).connector.getSpecVersion();
		//get all the servers 
		IServer [] servers = ServerCore.getServers();
		IServer server;
		for(int k=0; k<servers.length;k++){
			server = servers[k];

			int serverVersion = DeploymentHelper.instance().getWASServerVersion(server);
			
			//Skip servers below version 60 when the spec version is above 1.0
			if ((new Float(specStr)).floatValue()>1.0 && serverVersion < 60)
				continue;
			
			// Keyed by name, so a later server with a duplicate name replaces the earlier one in
			// the map even though the combo lists both.
			availableServers.put(server.getName(), server);
			
			if(updateCombo)	
			{
				serversC.add(server.getName());
			}
		} 

		return availableServers;
	} //end getAvailableServers

	
	/**
	 * Returns the existing JNDI names on the server, or null if the lookup fails.
	 * 
	 * @param server
	 * @param connectorProject
	 * @param connector
	 * @param ConnPropGrList
	 * @return
	 */
	private Vector getExistingJNDINames(IServer server, IProject connectorProject, Connector connector,List ConnPropGrList) {
		jndiNames = new Vector();
		serverType = DeploymentHelper.instance().getWASServerVersion(server);

		try {
			ServerRAROperations ops = new ServerRAROperations();
			ops.setEisType(connector.getEisType());
			ops.setVendorName(connector.getVendorName());
			ops.setConnectorVersion(connector.getVersion());
			ops.setDisplayName(connector.getDisplayName());
			//list activation specs instead of connection factories
			if (((JNDIResourceLookupWizard)getWizard()).properties.getName().equals("ActivationSpecProperties"))
				ops.setMode(5);
			else 
				ops.setMode(2);	
			Vector resVec = ops.getExistingJNDINames(getContainer(), server, connectorProject,ConnPropGrList);
			return resVec;
		}
		catch (Exception e) {
			jndiNames = null;
			e.printStackTrace();
			return jndiNames;
		}

	} //end getExistingJNDINames

	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() {
			// The cast relies on addPages adding the name page directly after this one.
			JNDIResourceLookupWizard_NameSelectionPage nextPage = (JNDIResourceLookupWizard_NameSelectionPage) super.getNextPage();
		
		String serverName = serversC.getText();
		IServer server = (IServer)getAvailableServers(false).get(serverName);
		
		// With no matching server, the server id and the next page are left unchanged.
		if(server == null){
			//validate page will display an appropriate error message
			return nextPage;
		}
		
		((JNDIResourceLookupWizard)getWizard()).setServerId(server.getId());
		
		IProject proj  = ((JNDIResourceLookupWizard)getWizard()).connectorProject;
		Connector conn = ((JNDIResourceLookupWizard)getWizard()).connector;
		
		//skip the lookup on the first call
		if(firstTouched){
			firstTouched = false;
		}	else{	
			//mode 1: put the existing JNDI names onto the next page
			if ( ((JNDIResourceLookupWizard)getWizard()).mode == 1) {
				Vector jndiNs = getExistingJNDINames(server, proj, conn,null);
		
				if(jndiNs!=null){
					nextPage.JNDINames = jndiNs;
				}else{
					nextPage.JNDINames = new Vector();
				}
	
				// Both nulls make the name page show the name list just assigned rather than a
				// property group.
				nextPage.displayPage(null,null);
				
			//otherwise: show a copy of the properties on the next page
			} else {
				try {
					// The name page gets a clone rather than the wizard's own group; edits reach
					// the wizard's group only through updateProperties at finish.
					IPropertyGroup properties = (IPropertyGroup)((JNDIResourceLookupWizard)getWizard()).getProperties().clone();
					String[] names = ((JNDIResourceLookupWizard)getWizard()).getClassName();
					nextPage.displayPage(properties,names);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}

		return nextPage;
	}

	/**
	 * Rebuilds the name-to-server map on every call and returns null when the combo text matches
	 * no listed server.
	 */
	public IServer getSelectedServer() {
		String serverName = serversC.getText();
		IServer server = (IServer)getAvailableServers(false).get(serverName);

		return server;
	}

	public boolean validatePage() {
		boolean result = true;
		do {
			
			// An empty server list is the only condition that makes the page incomplete.
			if(serversC.getItemCount()==0){
				setErrorMessage(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_ERROR1"));
				result = false;
				break;
			}
			
			if (result) 
				setErrorMessage(null);

			((JNDIResourceLookupWizard)getWizard()).setCanFinish(false);
			return result;
		} while (false);
		return false;
	} //end validate page

	@Override
	public void setPageComplete(boolean complete) {
		((JNDIResourceLookupWizard)getWizard()).setCanFinish(false);
		super.setPageComplete(complete);
	}

} //end class
