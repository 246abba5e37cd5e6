/*
 * Persists import property groups in the plugin's dialog settings under the root section "Import",
 * using the storage and restore routines of DynamicPropStore. saveBindingDetails stores a table of
 * groups, one sub-section per key, by calling saveToStore for each entry, and getImportSection
 * makes sure the root section exists first.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImportStore extends DynamicPropStore {
	
	public static final String sectionRootName    = "Import";
	public static final String languageMap_key   = "Mapping";

	public ImportStore(AbstractUIPlugin plugin) {
		super(plugin);
	}
	
	public void saveToStore(String subSectionLabel, String subSectionName, IPropertyGroup properties){
		storePropertyGroups(sectionRootName, subSectionLabel, subSectionName, properties);
	}
	
	public void restoreFromStore(String subSectionLabel, String subSectionName, ArrayList Widgets, IPropertyGroup properties){
		// Restoration covers only the suggestions of the given widgets under the root section.
		restoreSuggestionsOnWidgets(sectionRootName, Widgets);
	}
	
	
	public void saveBindingDetails(String subsectionName, Hashtable bindingInfo){
		if (bindingInfo == null)
		   return;
		
		IDialogSettings istore = getImportSection();
		if (istore == null) 
			return;
		
		Enumeration bindingkeys = bindingInfo.keys();
		
		while (bindingkeys.hasMoreElements()){
			String thisbindingkey = (String)bindingkeys.nextElement();
			// Every value must be an IPropertyGroup; each key becomes the sub-section name under
			// subsectionName.
			IPropertyGroup properties = (IPropertyGroup)bindingInfo.get(thisbindingkey);
			saveToStore(subsectionName, thisbindingkey, properties);
		}
		return;
	}
		
	
   public IDialogSettings getImportSection() {
		// Reuses an existing section and creates one only when none is found.
		IDialogSettings importSection = getDialogSettings(plugin_, sectionRootName); 
		if (importSection != null)
			return importSection;
		return setDialogSettings(plugin_,sectionRootName);
	}
	

}
