package com.ibm.j2c.ui.JNDIResource.wizards;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.j2c.rar.operations.jmx.internal.ServerRAROperations;
import com.ibm.j2c.rar.operations.jmx.internal.utils.NewServerDetectionListener;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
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
 * The java bean server runtime selection wizard page collects information for
 * WAS server selection and 7.x new server is created if the requested server is
 * not existed
 */
public class JNDIResourceLookupWizard_ServerSelectionPage extends
		J2CWizardPage implements Listener {
	// combo box saves all the servers
	private Combo serversC;
	// Button for new server creation
	private Button newServerButt;
	// Vector holds all the existing jndi names so far
	private Vector jndiNames;
	// first in comes for this page, no need to validate jndi name, which is
	// done in next page (NameSelectionPage)
	private boolean firstTouched = true;

	public JNDIResourceLookupWizard_ServerSelectionPage(String name,
			J2CUIMessageBundle newBundle) {
		super(name);
		messageBundle_ = newBundle;
	}

	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {

		Composite composite = factory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 6;

		composite.setLayout(layout);

		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd1);

		// do the actually server selection object
		factory.createLabel(composite, messageBundle_
				.getMessage("J2C_UI_WIZARDS_DEPLOY_TARGET_SERVER"), SWT.WRAP);
		serversC = factory.createNormalCombo(composite, SWT.READ_ONLY
				| factory.getBorderStyle());
		serversC.setToolTipText(messageBundle_
				.getMessage("J2C_UI_WIZARDS_DEPLOY_TIP_TARGET_SERVER"));
		serversC.setLayout(new GridLayout());
		gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.horizontalSpan = 1;
		serversC.setLayoutData(gd1);
		getAvailableServers(true);

		// add button
		newServerButt = factory.createButton(composite, SWT.NONE);
		gd1 = new GridData();
		gd1.horizontalSpan = 1;
		gd1.horizontalAlignment = SWT.FILL;
		newServerButt.setLayoutData(gd1);
		newServerButt.setText(messageBundle_
				.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"));
		newServerButt.addListener(SWT.Selection, this);
		serversC.select(0);

		// Bind widgets to help keys.
		String pageName = this.getName();
		if (parent != null)
			J2CInfoPopHelper.instance().setInfoHelp(parent, pageName,
					"Composite", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		if (serversC != null)
			J2CInfoPopHelper.instance().setInfoHelp(serversC, pageName,
					"serversC", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		if (newServerButt != null)
			J2CInfoPopHelper.instance().setInfoHelp(newServerButt, pageName,
					"newServerButt", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);

		// do validation once to show the initial error
		this.setPageComplete(this.validatePage());

		return composite;
	}

	public void handleEvent(Event event) {
		// add server listner
		if (event.type == SWT.Selection && event.widget == newServerButt) {
			// show me the new window
			getAvailableServers(true);
			NewServerWizard serverWizard = new NewServerWizard();
			Shell shell = Display.getCurrent().getActiveShell();

			// launch a new server add to add an additional server
			NewServerDetectionListener servDecLis = new NewServerDetectionListener();
			// The listener is registered before the dialog opens so that a server created inside
			// the dialog can be picked up afterwards.
			ServerCore.addServerLifecycleListener(servDecLis);

			// create the server creation dialog
			WizardDialog wizardDialog = new WizardDialog(shell, serverWizard);
			wizardDialog.create();
			int resDial = wizardDialog.open();

			// On OK the list is rebuilt and the new server is selected by name. Otherwise the
			// first entry is selected again.
			if (resDial == Window.OK) {
				IServer serverN = servDecLis.getNewServer();
				getAvailableServers(true);
				if (serverN != null) {
					serversC.setText(serverN.getName());
				} else {
					serversC.select(0);
				}
				// remove the listener
				ServerCore.removeServerLifecycleListener(servDecLis);
			} else {
				serversC.select(0);
				ServerCore.removeServerLifecycleListener(servDecLis);
			}
		}
		// Runs after every event, so the error message tracks whether any server is listed.
		setPageComplete(validatePage());
	}

	/**
	 * Check all the available servers and save them into a hashtable
	 */
	public Hashtable getAvailableServers(boolean updateCombo) {
		if (updateCombo)
			serversC.removeAll();
		Hashtable availableServers = new Hashtable();
		
		// find out the JCA specification version
		String specStr=((JNDIResourceLookupWizard)getWizard()).connector.getSpecVersion();

		// find all the servers which are qualified to hold the JavaBean project
		IServer[] servers = ServerCore.getServers();

		for (int k = 0; k < servers.length; k++) {
			IServer server = servers[k];
			// whether we can deploy the focus project into this server
			if ( new Float(specStr).floatValue() > 1.0 )
			{
				// Connectors with a spec version above 1.0, such as "1.5", may only go to WAS 7.0
				// or later runtimes. A "1.0" connector accepts every server.
				if ( !WASRuntimeUtil.isWASv70OrLaterRuntime(server.getRuntime()))
					continue ;
		    }
			
			{						
				// Add it to the available list
				availableServers.put(server.getName(), server);

				if (updateCombo) {
					serversC.add(server.getName());
				}
			}
		}

		return availableServers;
	}

	/**
	 * This method calls the ServerRAROpertions to refresh this object and call
	 * its super objects method to get the ra.xml
	 */
	private Vector getExistingJNDINames(IServer server,
			IProject connectorProject, Connector connector, List connectionProperties) {
		jndiNames = new Vector();
		try {
			// Reinit
			ServerRAROperations ops = new ServerRAROperations();
			ops.setEisType(connector.getEisType());   
			ops.setVendorName(connector.getVendorName());
			ops.setConnectorVersion(connector.getVersion()); 
			ops.setDisplayName(connector.getDisplayName());  
			// The JNDI lookup uses mode 5 for an activation-spec property group and mode 2
			// otherwise. This needs the wizard's properties to be set.
			if (((JNDIResourceLookupWizard)getWizard()).properties.getName().equals("ActivationSpecProperties")) {
				ops.setMode(5);
			}
			else {
				ops.setMode(2);
			}
			return ops.getExistingJNDINames(getContainer(),server, connectorProject, connectionProperties);

		} catch (Exception e) {
			// A failed lookup returns null; the caller substitutes an empty vector.
			jndiNames = null;
			e.printStackTrace();

		}
		return jndiNames;
	}

	public IWizardPage getNextPage() {
		JNDIResourceLookupWizard_NameSelectionPage nextPage = (JNDIResourceLookupWizard_NameSelectionPage) super
				.getNextPage();
		String serverName = serversC.getText();
		IServer server = (IServer) getAvailableServers(false)
				.get(serverName);
		// When the combo text matches no qualifying server, no server id is recorded and the next
		// page is returned without being filled.
		if (server == null) {
			return nextPage;
		}		
		((JNDIResourceLookupWizard)getWizard()).setServerId( server.getId());
		IProject proj = ((JNDIResourceLookupWizard) getWizard()).connectorProject;

		Connector conn = ((JNDIResourceLookupWizard) getWizard()).connector;
		

		// The first call only clears the flag, so the next page is not filled until a later call.
		if (firstTouched ) {
			firstTouched = false;
		}
		else if ( ((JNDIResourceLookupWizard)getWizard()).mode == 1 ){
			
			// Mode 1 offers the JNDI names that already exist on the selected server.
			Vector jndiNs = getExistingJNDINames(server,proj, conn, null);
			if (jndiNs != null) {
				nextPage.JNDINames = jndiNs;
			}
			else {
				nextPage.JNDINames = new Vector();
			}
			nextPage.displayPage(null, null);
		}else {
			try {
			// The name page works on a clone, so its edits reach the wizard's group only through
			// updateProperties at finish.
			IPropertyGroup properties = (IPropertyGroup) ((JNDIResourceLookupWizard)getWizard()).getProperties().clone();
			String[] names = ((JNDIResourceLookupWizard)getWizard()).getClassName();
			nextPage.displayPage(properties,names); 
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return nextPage;
	}

	//	 Get the selected server
	public IServer getSelectedServer() {
		String serverName = serversC.getText();
		// The server is looked up again from the current combo text, so the result is null if that
		// name no longer qualifies.
		return (IServer) getAvailableServers(false).get(serverName);
	}

	/**
	 * Validate the page
	 * 
	 * @return boolean representing if validation was successful
	 */
	public boolean validatePage() {
		boolean result = true;

		// Should have 1 server already
		if (serversC.getItemCount() == 0) {
			setErrorMessage(messageBundle_
					.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_ERROR1")); //$NON-NLS-1$
			return false;
		}

		if (result) {
			setErrorMessage(null);
		}
		((JNDIResourceLookupWizard) getWizard())
				.setCanFinish(false);
		return result;
	}

	/**
	 * @see org.eclipse.jface.wizard.WizardPage#setPageComplete(boolean)
	 */
	public void setPageComplete(boolean complete) {

		((JNDIResourceLookupWizard) getWizard())
				.setCanFinish(false);
		super.setPageComplete(complete);
	}
}
