package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.ccl.discovery.ui.internal.datastore.DiscConnectionStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.properties.AuthenticatedConnectionConfigGroup;
import com.ibm.j2c.ui.internal.properties.JMSConfigurationPropertyGroup;
import com.ibm.j2c.ui.internal.properties.RemoteHostConfigGroup;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <p>
 * <b>
 * Wizard dynamic page for specifying JMS Configuration details.
 * </b>
 * </p>
 */
public class J2CWizard_JMSConfigPage extends MessageBundleWizardDynamicPage_PropertyGroup 
{
    /**
     * The UI Composites cached by page key.
     */
    protected Hashtable   displays_              = new Hashtable();
    
    /** whether the wizard container is resized when this page becomes visible */
    protected boolean     updatePageSize_        = true; 
    
    /** the associated build agent. */
    protected IBuildAgent agent_                 = null;
    
    /** the key of the UI Composite last shown on the page. */
    protected String key_;
    /**
     * Last event type value read by getSubKey. It is kept when jmsProp_ or its event type property
     * is null, so getSubKey then returns the previous value, or null before the first read.
     */
    protected String subkey_;
    
    protected IImportResult importResult_;
    
    protected String[] configuration_            = null;
    
    protected JMSConfigurationPropertyGroup jmsProp_;
    
    /**
     * Arguments substituted into the description in initPageTitle and initPage.
     */
    protected Object[] msgtext = {"WebSphere Business Monitor", "WebSphere Business Events"};
    
    /**
     * Indicate whether it is WBM or not.
     * @return true if it is WBM
     *         false if it is not WBM
     */
    public boolean isWBM(){
    	// False before initPage has set a property group, and while no event type is chosen. The
    	// match is an exact string comparison against the message constant.
    	if(jmsProp_ == null)
    		return false;
    	
    	if(jmsProp_.getEventTypeProperty_().isSet()){
    		if(jmsProp_.getEventTypeProperty_().getValueAsString().equals(J2CUIMessages.J2C_UI_Business_Monitor))
    			return true;
    		else
    			return false;
    	}
    	else
    		return false;
    	
    }
    
    /**
     * Indicate whether it is WBE or not.
     * @return true if it is WBE
     *         false if it is not WBE
     */
    public boolean isWBE(){
    	// Same rules as isWBM, matched against the Business Event constant instead.
    	if(jmsProp_ == null)
    		return false;
    	
    	if(jmsProp_.getEventTypeProperty_().isSet()){
    		if(jmsProp_.getEventTypeProperty_().getValueAsString().equals(J2CUIMessages.J2C_UI_Business_Event))
    			return true;
    		else
    			return false;
    	}
    	else
    		return false;
    	
    }
    
    public JMSConfigurationPropertyGroup getJmsProp_() {
		return jmsProp_;
	}


	public void setJmsProp_(JMSConfigurationPropertyGroup jmsProp_) {
		this.jmsProp_ = jmsProp_;
	}


	/**
	 * This value keys the saved connection and the suggestion lists, so it must be current before
	 * savePropertiesToStore or restoreSuggestionList runs.
	 */
	public String getSubKey(){
		if(getJmsProp_() != null && jmsProp_.getEventTypeProperty_() != null)
			subkey_ = jmsProp_.getEventTypeProperty_().getValueAsString();
		
		return subkey_;
	}
	
	/**
	 * Constructor
	 * @param pageName the page name
	 * @param newBundle the new message bundle
	 */
	public J2CWizard_JMSConfigPage(String pageName, J2CUIMessageBundle newBundle) {
		super(pageName, newBundle);
		
		initPageTitle();
	}
	
	/**
	 * Sets the title, description and image of the page.
	 */
	protected void initPageTitle() {
		setTitle(messageBundle_.getMessage("J2C_UI_Wizard_JMSTitle"));
		setDescription(messageBundle_.getMessage("J2C_UI_Wizard_JMSDescription", msgtext)); //$NON-NLS-1$
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_WBE_WBM_INBOUND_WIZARD_JMSCONFIG_OBJ"))); //$NON-NLS-1$
	}
	
	
	/**
	 * Initialize the page.<br>
	 * 
	 * @param key           the key used to retrieve the UI Composite stored in a map
	 * @throws CoreException
	 */
	public void initPage(String key) throws CoreException{
		// Set before the cache lookup below, which reuses a composite from displays_ only when
		// isModified() is false.
		isModified(true);

		key_ = key;

		J2CWizard wizard = (J2CWizard)getWizard();
        setDescription(messageBundle_.getMessage("J2C_UI_Wizard_JMSDescription", msgtext)); //$NON-NLS-1$
        
        //create PG
        JMSConfigurationPropertyGroup jpg =
        	new JMSConfigurationPropertyGroup(
        			JMSConfigurationPropertyGroup.JMSCONFIG_PG_NAME, 
        			J2CUIMessages.JMSCONFIG_PG_DISPLAY_NAME, 
        			J2CUIMessages.JMSCONFIG_PG_DESCRIPTION, wizard.getUIInfo()); 

		//try to reuse the UI Composite
		//cache a UI Composite if it's initialized in this page
        PropertyUIComposite info = isModified() ? null : (PropertyUIComposite)displays_.get(key);
        // A new UI is built and cached under key. A null key is not cached, because Hashtable
        // rejects null keys.
        if (info == null) {
            displayPage(jpg);  
            info = uiComposite_;
            if(key != null) displays_.put(key, info); 
			//init UI widgets with current default values
            loadPropertiesDefaultValue(jpg, key);
        } else {
        	//show a cached UI composite if it is not visible
            if (!info.equals(uiComposite_)) {
                // The cached composite is not the one currently shown, so it is swapped into the
                // scrolled parent.
                displayLayout(info);
            }
            //replace the PG when a different one is available
            if (!info.getPropertyGroup().equals(jpg)) {
                // The cached composite is bound to the new group, and stored values are loaded
                // into it.
                info.setPropertyGroup(jpg);
                loadPropertiesDefaultValue(jpg, key);
            }
        }
        
        // Completion is evaluated before jmsProp_ switches to the new group, so isWBM, isWBE and
        // getSubKey still see the previous group at this point.
        setPageComplete(determinePageCompletion());
        
        setJmsProp_(jpg);
	}	
	
    /**
     * Utility method to show a specified PropertyUIComposite on the wizard page.
     * 
     * @param info the PropertyUIComposite to show
     */
    protected void displayLayout(PropertyUIComposite info){
    	//replace the current uiComposite_ with the cached one
        uiComposite_ = info;
        Composite main = info.getComposite();
        //uiComposite_ is a child of SharedScrolledComposite parent
        SharedScrolledComposite parent = (SharedScrolledComposite)getControl();
        // reflow(true) is needed after setContent so the scrolled area recomputes its size for the
        // new content.
        parent.setContent(main);
        parent.reflow(true);
    }

	
	
	/**
	 * Initializes the properties defaults by loading them from the persistence store.
	 * 
	 * @param pg Property Group
	 * @param key cached page key
	 */
	protected void loadPropertiesDefaultValue(IPropertyGroup pg, String key){
		if(pg == null) 
			return; 
		// The page key serves as the connection id in the store.
		restorePropertiesFromStore(key, getUIWidgets(), pg);
	}

    /**
     * Test if the next page can be shown.<br>
     * 
     * @return true if the page is complete 
     */
    public boolean canFlipToNextPage(){
     		return isPageComplete();
    }

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	public void dispose() {
		super.dispose();		
		// super.dispose runs first. Cached composites are disposed here, except the one currently
		// shown, which this loop skips.
		if (displays_ == null || displays_.isEmpty()) return;
		Iterator iter = displays_.values().iterator();
		while (iter.hasNext()){
			PropertyUIComposite uiComp = (PropertyUIComposite)iter.next();
			if(uiComp != null && uiComp != uiComposite_) uiComp.dispose();
		}
	}
	
	/**
	 * inform this page whether its size needs to be updated or not.
	 * @param update indicate whether its size needs to be updated
	 */
	public void updatePageSize(boolean update){
		updatePageSize_ = update;		
	}
	
	/* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     * override parent implementation to update size
     */
    public void setVisible(boolean visible) {
    	// The container is resized only when showing and when updatePageSize_ is set, and before
    	// super.setVisible.
    	if(visible && updatePageSize_){
        	((IWizardContainer2)getWizard().getContainer()).updateSize();
    	}
        super.setVisible(visible);      
    }
	
    /**
     * Creates the connection store used by this page.
     */
    protected DynamicPropStore createDynamicPropStore(AbstractUIPlugin plugin) {
    	// Must stay a DiscConnectionStore, because the save, restore and suggestion methods cast
    	// getDynamicPropStore to it.
    	return new DiscConnectionStore(plugin);    
    } 
    
    /**
     * Save properties to stores, together with the event type of the page.<br>
     * 
     * @param key the key used to retrieve the UI Composite stored in a map
     */
    public void savePropertiesToStore(String key, IPropertyGroup properties){
		ArrayList widgets = getUIWidgets(); 
		if(widgets == null || widgets.isEmpty()) 
			return; 
		DiscConnectionStore store = (DiscConnectionStore)getDynamicPropStore(true); 
		if(store == null)
			return;
		// Nothing is saved without widgets or a store. The entry also records the current event
		// type under "eventType".
		store.saveConnection(key, "eventType", getSubKey(), widgets, properties);
    }
    
	/**
     * Restores properties from the connection store.
     * 
     * @param key the key used to retrieve the UI Composite stored in a map
     * @param widgets the collection of PropertyUI instances
     * @param properties the associated properties to be restored
     */
    public void restorePropertiesFromStore(String key, ArrayList widgets, IPropertyGroup properties) {
		// Nothing is restored without widgets or a store. The lookup passes only the key, with
		// null where save passes the event type.
		if (widgets == null || widgets.isEmpty()) 
			return; 
		DiscConnectionStore store = (DiscConnectionStore)getDynamicPropStore(true); 
		if(store == null)
			return;
		//restore widgets' default values using connection key in map as Id
		store.restoreConnection(key, null, widgets, properties);
    }
    
    protected void cleanCurrentPropertyUIComposite() {
    }
    
    /**
     * Gets the build agent associated with this page.<br>
     * 
     * @return build agent, or null if none is set
     */
    public IBuildAgent getBuildAgent() {
		return agent_;
	}
    
    /**
     * No module lock is used for this page.
     */
    protected void setModuleLock(Object[] oldContext) {
	}
    
    protected String getPageContainerHelpContextID() {
		// Yields "com.ibm.j2c.javabean.ui.J2CWIZARD_JMSCONFIG_PAGE".
		StringBuffer id = new StringBuffer("com.ibm.j2c.javabean.ui.");
        id.append("J2CWIZARD_JMSCONFIG_PAGE");
        String newId = id.toString();
        return newId;
    }

	public void showAdvancedSection(boolean show, IPropertyGroup propertyGroup) {
		super.showAdvancedSection(show, propertyGroup);
		// Suggestions reload only when the section is shown. Completion is re-evaluated in both
		// cases, since the visible widgets changed.
		if(show){
			restoreSuggestionList(propertyGroup);
		}
		setPageComplete(determinePageCompletion());
	}
	protected void restoreSuggestionList(IPropertyGroup pg){
        DiscConnectionStore store = (DiscConnectionStore)getDynamicPropStore(true); 
		if(store == null)
			return;
        // Suggestion lists are looked up per current event type, for host name, RMI port, password
        // and user id.
        store.restoreSuggestions(getSubKey(), pg, RemoteHostConfigGroup.HostName_PROPERTY_NAME);
        store.restoreSuggestions(getSubKey(), pg, RemoteHostConfigGroup.RMIPort_PROPERTY_NAME);
        store.restoreSuggestions(getSubKey(), pg, AuthenticatedConnectionConfigGroup.Password_PROPERTY_NAME);
        store.restoreSuggestions(getSubKey(), pg, AuthenticatedConnectionConfigGroup.UserId_PROPERTY_NAME);
	}
}
