package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.query.ISearchTree;
import com.ibm.adapter.framework.registry.IImportRegistry;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * This page is used for defining the properties for the IDiscoveryAgent
 * defined object which is to be returned by the user.  
 */
public class J2CWizard_DiscoveryAgentInitializePage extends J2CWizardDynamicPage_PropertyGroup
{
   // The agent whose initialize properties are shown
   IDiscoveryAgent agent_ = null;

   // The tree of search criteria being used
   ISearchTree searchTree_ = null;
   
   //Keep track of previously used property groups
   Hashtable propertyGroups_ = new Hashtable();
   
   //String used to keep track of what property group is currently shown
   String showingID_;
   
   //Connection name used for the saved session
   String connectionSectionName_ = null;
   
   //Resource Adapter name used for the saved session
   String RAName_;
   
   /**
    * Help prefix derived from this page's name; it is recomputed each time default values are
    * loaded.
    */
   String HelpPrefix;
   
   /**
    * Construct a new DiscoveryAgentInitializePage
    * 
    * @param name The name of the page
    * @param newBundle The message bundle to use for any text
    */
   public J2CWizard_DiscoveryAgentInitializePage(String name,
                                                      J2CUIMessageBundle newBundle)
   {
      super(name, newBundle);
      dgStore_ = new ConnectionStore();
      HelpPrefix = J2CInfoPopHelper.instance().getHelpPrefix(this.getName(), J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
   }

   /**
    * Get the IDiscoveryAgent
    * 
    * @return the DiscoveryAgent
    */
   public IDiscoveryAgent getAgent()
   {
      return agent_;
   }
   
   /**
    * Update the values in the properties page in order to restore the data
    * the user has previously entered.
    * 
    * @param agent The new IDiscoveryAgent object (may be what was
    * previously displayed in the properties but may not be).
    * @param raID The resource adapter id
    * @param connectionName The name of the saved connection, may be null
    */
   public void setAgent(IDiscoveryAgent agent, String raID, String connectionName) throws BaseException
   {
      // A null agent leaves the page unchanged.
      if (agent == null)
         return;

      RAName_ = raID;
      connectionSectionName_ = connectionName;
      //If the agent is new or no properties are shown yet, load new properties.
      final IPropertyGroup properties = getPropertyGroup();
      // A null display makes BusyIndicator use the current thread's display.
      BusyIndicator.showWhile(null, new Runnable() {
         public void run()
         {
            try
            {
               //connectionName may be null.
               StringBuffer key = new StringBuffer(raID);
               // The key identifies a saved session: raID alone, or raID:connectionName, so "ra1"
               // and "conn" give "ra1:conn".
               if (connectionName != null)
               {
                  key.append(":"); //$NON-NLS-1$
                  key.append(connectionName);
               }
               IPropertyGroup pg=null;
               // New properties are generated only for a different agent or when nothing is shown
               // yet.
               if (agent.equals(agent_) == false || properties == null)
               {               
                  agent_ = agent;
                  
                  //Set the workspace resource writer
                  IImportRegistry registry = RegistryFactory.getFactory()
                                                            .getRegistry();
                  // Takes the first writer registered for the agent's import kind; the registry
                  // must return at least one.
                  IWorkspaceResourceWriter[] writers = registry.getWorkspaceResourceWriterByImportKind(agent_.getMetaData()
                                                                                                             .getImportKind());
                  ((J2CWizard)getWizard()).getUIInfo().writer_ = writers[0];
                  //Display the new properties
                  pg = agent_.getInitializeProperties();
                  displayPage(pg);
                  showingID_ = key.toString();
               }
               // A key other than the one shown gets a fresh group from the agent; otherwise the
               // group just displayed, or else the one captured above, is reused.
               if(!key.toString().equals(showingID_))
               {
            	   pg = agent_.getInitializeProperties();
            	   showingID_ = key.toString();
               }
               else if (pg == null)
            	   pg = properties;
               
               loadDefaultValues(pg, key.toString());
               
            }
            catch (BaseException exc)
            {
               J2CUIHelper.instance().showExceptionMessage(exc, getShell(), messageBundle_
                  .getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), //$NON-NLS-1$
                                                          J2CUIHelper.instance().getMessageFromImportException(exc));

               // After a failure the inputs are disabled so no values are entered for an agent
               // that failed.
               if (uiComposite_ != null)
                  J2CUIHelper.instance().enableComposite(uiComposite_.getComposite(), false);
            }
         }
      });
   }
   
	public void loadDefaultValues()
   {
      ; // This method should not be called, uses loadDefaultValues(properties, key)
   }
   
	/**
	 * Show the given property group and restore the values used before
	 * for the given key, either from memory or from the store.
	 */
	void loadDefaultValues(IPropertyGroup properties, String key)
   {
      if (properties == null)
         return;

      IPropertyGroup currentPG = getPropertyGroup();

      //If the property group the user just chose is different from the current
      //property group use it.  We check to see if they are the same because the
      //edit box for the connection name is the first entry in each of the 
      //property groups and causes a key being typed to call this method (in 
      //which case it is the same).
      if (properties != currentPG)
         this.uiComposite_.setPropertyGroup(properties);
      
      //Have we used this property group before?
      IPropertyGroup values = (IPropertyGroup) propertyGroups_.get(key);
      // Values remembered for this key in the session win over the store; the store is read only
      // the first time a key is seen, and the current group is then cached under that key.
      if (values != null)
      {
         //And set all the values it had before
         if (values != currentPG)
         {
            // Values are copied by property name from the remembered group into the current one; a
            // value that cannot be assigned is skipped.
            IPropertyDescriptor[] props = values.getProperties();
            for (int i = 0; i < props.length; i++)
            {
               IPropertyDescriptor spd = props[i];
               IPropertyDescriptor tpd = currentPG.getProperty(spd.getName());
               try
               {
                  J2CUIPropertyUtil.assignValue(spd, tpd);                 
               }
               catch (CoreException exc)
               {
                  ;
               }
            }
         }
      }
      else
      {
         this.restoreFromStore(RAName_, getUIWidgets(), currentPG);
         propertyGroups_.put(key, currentPG);
      }
      
      //Load any info/popup support - if it is defined in the extension
      //override the discovery agent default generated ID
      HelpPrefix = J2CInfoPopHelper.instance().getHelpPrefix(this.getName(), J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
      
      String contextIdPrefix = null;
      J2CWizard wizard = (J2CWizard) this.getWizard();
      if (wizard != null && wizard.getCategoryPage() != null
         && wizard.getCategoryPage().selectedRA_ != null)
         contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp(
               "DAInitializationContextId");
      
      // A non-empty context help id from the selected resource adapter overrides the page's own
      // help prefix.
      if (contextIdPrefix != null && contextIdPrefix.length() > 0)
         J2CInfoPopHelper.instance().setInfoHelp(contextIdPrefix, getUIWidgets());
      else
         J2CInfoPopHelper.instance().setInfoHelp(HelpPrefix, getUIWidgets());
      
      setPageComplete(determinePageCompletion());

   }
   
	public void saveToStore()
	{
		// The connection name is read from the widgets before saving so a later restore uses the
		// same section name.
		ArrayList widgets = this.getUIWidgets();
		ConnectionStore cStore = (ConnectionStore)dgStore_;
		
		//Get the connection name and save it to assure it remains the same for restore support.
		connectionSectionName_ = cStore.getConnectionName(widgets);
		
		cStore.saveConnection(RAName_, "Connections", connectionSectionName_, widgets, getPropertyGroup());
	}
	
	/**
	 * Restores under connectionSectionName_, the name set by setAgent or by the last save.
	 */
	public void restoreFromStore(String raName, ArrayList Widgets, IPropertyGroup properties)
	{
		((ConnectionStore) dgStore_).restoreConnection(raName, connectionSectionName_, Widgets, properties);
	}
}
