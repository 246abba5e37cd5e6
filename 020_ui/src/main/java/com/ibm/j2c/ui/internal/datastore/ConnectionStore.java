package com.ibm.j2c.ui.internal.datastore;

import com.ibm.ccl.discovery.ui.internal.datastore.DiscConnectionStore;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.PStore;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The ConnectionStore provides storage of connection data and discovery
 * settings.
 *
 */
public class ConnectionStore extends DiscConnectionStore {
    
    /**
     * The default constructor binds the store to the J2C UI plugin's dialog settings.
     */
    public ConnectionStore() {
       this(J2CUIPlugin.getInstance());
    }

    public ConnectionStore(AbstractUIPlugin plugin){
        
        super(plugin);
    }

    
    
    /**
     * Returns the ResourceAdapter section, or null if it does not exist.
     * 
     */
    public static IDialogSettings getRASection() {
        
        IDialogSettings raSection = null;
        
        raSection = PStore.getDialogSettings(J2CUIPlugin.getInstance(), "Adapter");
        if (raSection != null)
            return raSection;
        else return null;
    }
    
   


    /**
     * Returns the ResourceAdapter section, creating it if it does not exist.
     */
    public static IDialogSettings setRASection() {
        
        IDialogSettings raSection = null;
       
        // An existing "Adapter" section is returned as is, so repeated calls never create a second
        // one.
        if((raSection = getRASection()) != null) {
            return raSection;
        }
        
        // This is reached only when no "Adapter" section exists yet, and PStore creates it.
        return PStore.setDialogSettings(J2CUIPlugin.getInstance(), "Adapter");
    }
    
    
    /**
     * Loads the "view by" option.
     */
    public String loadViewByOption() {
    	
    	// setRASection creates the section if needed, so null comes back only when PStore yields
    	// no section.
    	IDialogSettings raSection = setRASection();
    	
    	if(raSection != null){
    		return get(raSection, "ViewByOption");
    	}
    	return null;
    }

    /**
     * Saves the "view by" option.
     */
    public void saveViewByOption(String viewOption) {
    	
    	IDialogSettings raSection = setRASection();
    	
    	if(raSection != null){
    		put(raSection, "ViewByOption", viewOption);
    	}
    }

    
    
	public void restoreSuggestionListOnly(String raName, String connectionSectionName, ArrayList Widgets, IPropertyGroup properties) {
		// update the suggestion lists on the given widgets
		
		restoreSuggestionsOnWidgets(raName, Widgets);
	}

    public void saveAdapterStyle(String raName, String customName, String adapterStyle) {
        // A null adapter name stores nothing. The style is kept as an extra property keyed by
        // adapter and connection name.
        if (raName == null) return;
        storeExtraProperty(raName, customName, "J2CAdapterStyle", adapterStyle);
    }

    /**
     * This reads the value written by saveAdapterStyle under the same "J2CAdapterStyle" key.
     */
    public String getAdapterStyle(String raName, String connectionName) {
        return restoreExtraProperty(raName, connectionName, "J2CAdapterStyle");
    }
    
}
