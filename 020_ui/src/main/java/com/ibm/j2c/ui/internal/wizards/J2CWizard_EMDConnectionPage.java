package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.ccl.discovery.ui.internal.datastore.DiscConnectionStore;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Purpose: EMD connection page of the J2C wizard.
 * 
 */
public class J2CWizard_EMDConnectionPage extends MessageBundleWizardDynamicPage_PropertyGroup {

    /**
     * Stores the PropertyUIComposite for each connection type.
     */
	protected Hashtable displays_ = new Hashtable();
			
	/**
	 * Flag to determine if page size updates should occur.
	 */
	protected boolean updatePageSize_ = true;		
	
	/**
	 * The underlying build agent that this page represents.
	 */
	protected IBuildAgent agent_ = null;
	
	/**
	 * The key that identifies what connection type this page represents.
	 */
	protected String key_;
	
	/**
	 * The key that identifies if this page has a sub menu select, where selection 
	 * of different subkeys retrieve different properties within the same runtime page.
	 */
	protected String subKey_;
	
	/**
	 * Stores the import result from the IBuildAgent's initialize method.
	 */
	protected IImportResult importResult_;
	/**
	 * For comparing configurations
	 */
	protected String[] configuration_=null;
	
	/**
	 * Public constructor
	 * 
	 * @param pageName the name of this wizard page
	 * @param newBundle the J2CUIMessageBundle for this wizard
	 */	
	public J2CWizard_EMDConnectionPage(String pageName, J2CUIMessageBundle newBundle)
	{
		super(pageName, newBundle);
		initPageTitle();
	}
	
	/**
	 * Initialize the shared page title for this wizard
	 */
	protected void initPageTitle() {
		setTitle(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_CPROPERTIES"));
		setDescription(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_CPROPERTIES_DESC"));
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_DISC_WIZARD_INIT_PAGE")));
			
	}
		
	/**
	 * Loads the property display information for the given agent.
	 *  
	 * @param agent Provides the property display information
	 * @param key Identifies what cache the resulting property display information will be stored
	 * @param subKey 
	 */
	public void initPage(final IBuildAgent agent, final String key, final String subKey, final Object[] context) {
		isModified(true);
		
		// This work runs synchronously on the calling thread under a busy cursor. The modified
		// flag set above may be cleared inside it.
		BusyIndicator.showWhile(null, new Runnable(){
			 
				public void run() {	
					// The page counts as unchanged only when the agent and key equal the stored
					// ones, and the sub keys are both null or equal. The key must be non-null. Any
					// other case keeps the modified flag set above.
					if (agent.equals(agent_)
							&& key.equals(key_)
							&& ((subKey_ != null) ^ (subKey != null)) == false) {
						if (subKey_ == null)
							isModified(false);
						else if (subKey_.equals(subKey))
							isModified(false);
						
					}
		
					if (!isModified()){
						String[] newConfig=agent.getConfiguration();
						// The page is modified when exactly one of the old and new configurations
						// is null.
						if ((configuration_!=null)^(newConfig!=null)==true){
							isModified(true);
						}else{
							// they are both null or both not
							if (configuration_!=null){
								//then we know newconfig is define also
								List currentConfiguration=Arrays.asList(configuration_);
								List newConfiguration=Arrays.asList(newConfig);
								// containsAll is checked in both directions, so any entry added
								// to or removed from the configuration marks the page
								// modified.
								if (currentConfiguration.containsAll(newConfiguration)==false
										|| newConfiguration.containsAll(currentConfiguration)==false){
									isModified(true);
								}
							}
						}
					}
					/*
					 * Store the new data.
					 */ 
					agent_ = agent;
					key_ = key;
					// subKey_ must be set before the display is built, because
					// restorePropertiesFromStore reads it while loading default values.
					subKey_ = subKey;
					configuration_=agent.getConfiguration();

					//Get the corresponding property group
					IPropertyGroup pg = getPropertyGroup();
					
					try {
						if (isModified()){
							//this recalculates the ui	
							agent_.initializeContext(context);
							pg =  agent_.getInitializeProperties();							
						}	
					} catch (BaseException exc) {	
						DiscUIHelper helper = DiscUIHelper.getDiscUIHelper();		
						helper.showExceptionMessage(exc, getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), helper.getMessageFromCoreException(exc));

						setPageComplete(false);
						// On this path, agent_, key_, subKey_ and configuration_ have already been
						// replaced, and no new display is built.
						return;
					} 

					//Check if there is already an existing property ui info
					PropertyUIComposite info = (isModified()) ? null : (PropertyUIComposite) displays_.get(key);
					
					//If the property ui info is null,we will create a new ui info and its corresponding display
					if (info == null) {

						displayPage(pg);
						info = uiComposite_;
						// A null key gets a display but no cache entry.
						if ( key != null)
						    displays_.put(key, info);
						
						loadPropertiesDefaultValue(pg,key);
						
					} else {
						
						if (!info.equals(uiComposite_))
							displayLayout(info);
						
						// The property group is swapped, and stored values reloaded, only when the
						// cached group differs from the current one.
						if (!info.getPropertyGroup().equals(pg)) {
							info.setPropertyGroup(pg);
							loadPropertiesDefaultValue(pg,key);
						}
					}
					
					setPageComplete(determinePageCompletion());
					setModuleLock(context);
				}
			});
	}
			
	/**
	 * Displays the layout of the given property ui info
	 * @param info The property ui info to display
	 */
	protected void displayLayout(PropertyUIComposite info) {
		uiComposite_ = info;
		Composite main = info.getComposite();
		// The page control must be a SharedScrolledComposite. reflow(true) recomputes its scroll
		// size for the swapped content.
		SharedScrolledComposite parent = (SharedScrolledComposite) getControl();
		parent.setContent(main);
		

		parent.reflow(true);
	}
	
	
	
	/**
	 * Loads the default values from the dynamic store for the given properties
	 * @param pg The property group to load default values for
	 */	
	protected void loadPropertiesDefaultValue(IPropertyGroup pg, String key) {
		
		if (pg == null)
			return;
		
		restorePropertiesFromStore(key, getUIWidgets(), pg);
				
	}
	
	/**
	 * Delegates to the BuildAgent for connection building.
	 */
	public boolean performPageFinish() {
		final J2CWizard wizard = (J2CWizard) getWizard();
		try {
			// Fork and cancelable are both true, so the work runs off the UI thread. Its
			// exceptions come back wrapped in InvocationTargetException.
			wizard.getContainer().run(true, true, new IRunnableWithProgress () {
				
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

						UICoreImportEnvironment env = wizard.getImportEnvironment();
						env.setProgressMonitor(monitor);					
						monitor.subTask(messageBundle_.getMessage("DISC_UI_WIZARD_MSG_INITIALIZING")); 

						try {						
							importResult_=agent_.initialize(env, getPropertyGroup());
							// The import data must be a J2CServiceDescription. Any other type
							// fails the cast, is wrapped, and is reported through the generic
							// branch below.
							J2CServiceDescription sd=(J2CServiceDescription)importResult_.getImportData();
							wizard.getUIInfo().JavaInterface_ = sd;
						
							// Only agents other than J2CBuildAgent pause here for one second.
							if (getBuildAgent() instanceof J2CBuildAgent) {																				
							}
							else {
								Thread.sleep(1000);
							}
						}catch (Exception e){
							throw new InvocationTargetException(e);
						}
						
						monitor.subTask(""); //$NON-NLS-1$
						monitor.setTaskName(""); //$NON-NLS-1$
						monitor.done();						
					}
				}
			);
			return true;
		}	catch (InvocationTargetException itc) {
				
			if (itc.getCause() instanceof com.ibm.adapter.framework.BaseException) {	
				com.ibm.adapter.framework.BaseException baseExc = (com.ibm.adapter.framework.BaseException)itc.getCause();
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(itc.getCause(), 
															getShell(), 
															messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), 
															DiscUIHelper.getDiscUIHelper().getMessageFromCoreException(baseExc));
			}
			else {
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(itc.getCause(), getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), itc.getCause().getMessage());
			}
			return false;
		} 
		catch (InterruptedException e) {
			return false;
		}	
		catch (Exception e) {
			DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), e.getMessage());
			return false;
		} finally {
			// This runs on success, failure and interruption alike, so the entered values are
			// saved either way.
			saveToStore(null);
		}
		
	}
	

	
	/**
	 * Returns the import result
	 * @return the result which is provided by the build agent
	 */
	public IImportResult getImportResult() {
		return importResult_;
	}

	/**
	 * 
	 * Tests if the current workbench page can be flipped to the next page in the wizard order.
	 * 
	 * @return true if this page is complete

	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();		
	}
	
	/**
	 * Disposes the page and every cached property ui composite except the current one.
	 */
	public void dispose() {
		
		super.dispose();
		
		if( displays_ != null && !displays_.isEmpty() )
		{
			Iterator iter = displays_.values().iterator();
			while( iter.hasNext() )
			{
				PropertyUIComposite uiComp = (PropertyUIComposite)iter.next();
				// The composite now on display is left out; only the other cached composites are
				// disposed here.
				if ( uiComp != null && uiComp != uiComposite_)
				{
					uiComp.dispose();
				}
			}
		}
	}	
		

	/**
	 * Sets whether page size updates will occur
	 * Subclasses may override
	 * @param update boolean
	 */
	public void updatePageSize(boolean update) {
		updatePageSize_ = update;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 * Subclasses may override
	 */
	public void setVisible(boolean visible) {
		// updatePageSize_ switches only the container resize. The container must implement
		// IWizardContainer2, or the cast fails.
		if (visible && updatePageSize_) {
			((IWizardContainer2) getWizard().getContainer())	.updateSize();
		}
		super.setVisible(visible);
	}
	
	/**
	 * Creates the dynamic property store for this wizard
	 * @param plugin the plugin that owns the store
	 * @return the dynamic property store for this wizard
	 */
	protected DynamicPropStore createDynamicPropStore(AbstractUIPlugin plugin) {
		return new DiscConnectionStore(plugin);
	}
	/**
	 * @param key
	 * @param properties
	 */
	public void savePropertiesToStore(String key, IPropertyGroup properties) {
		
		ArrayList widgets = getUIWidgets();
		
		if (widgets == null || widgets.isEmpty())
			return;
		
		DiscConnectionStore store = (DiscConnectionStore) getDynamicPropStore(true);
		
		if (store != null) {
			// subKey_ is replaced by the connection name the store derives from the widgets, and
			// later restores use that name.
			subKey_ = store.getConnectionName(widgets);
			// The connection is saved under key_, the key from the last initPage call.
			store.saveConnection(key_, "Connections", subKey_, widgets, properties);
		}
		ConnectionStore cstore=new ConnectionStore();
		if (cstore!=null){
			cstore.saveAdapterStyle(key_, subKey_, "Inbound");
		}
	
	}
	
	/**
	 * @param key
	 * @param widgets
	 * @param properties
	 */
	public void restorePropertiesFromStore(String key, ArrayList widgets, IPropertyGroup properties) {
		if (widgets == null || widgets.isEmpty())
			return;
		
		DiscConnectionStore store = (DiscConnectionStore) getDynamicPropStore(true);
		if (store != null) {
			store.restoreConnection(key, subKey_, widgets, properties);
		}
	}	
	
	/**
	 * Cleanup actions for the current property ui composite; nothing to do here.
	 */
	protected void cleanCurrentPropertyUIComposite() {
	}
	
	/**
	 * @return The Build Agent that is opening this page.
	 */
	public IBuildAgent getBuildAgent() {
		return agent_;
	}
	
	/**
	 * Hook for the given context; does nothing here.
	 * Subclasses should override as necessary
	 */
	protected void setModuleLock(Object[] context) {	
	
	}
}
