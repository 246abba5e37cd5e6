package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicGenStore;
import com.ibm.propertygroup.ui.datastores.PStore;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * Class to handle properties stored in a persistent data store. 
 * Properties are kept in the plugin's dialog settings under the
 * "Import" section, in a key-value like persistent store.
 * 
 *
 */
public class ImportStore 
	extends DynamicGenStore 
{

	// store property section
	public String sectionRootName = "Import"; //$NON-NLS-1$

	public ImportStore() {
		super(J2CUIPlugin.getInstance());
	}

	/**
	 *  Stores the property groups under the import section, using
	 *  the given label and name as keys.
	 *
	 * @see com.ibm.propertygroup.ui.datastores.DynamicGenStore
	 */
	public void saveToStore(String subSectionLabel, String subSectionName,
			IPropertyGroup properties) {

		storePropertyGroups(sectionRootName,
				subSectionLabel, subSectionName,
				properties);
	}
	
	

	/**
	 * restoreFromStore
	 */
	public void restoreFromStore(String subSectionLabel,
			String subSectionName,ArrayList Widgets, IPropertyGroup properties) {

		// Only the section root and widgets are used; the label, name and properties are ignored.
		restoreSuggestionsOnWidgets(sectionRootName,Widgets); 
	}

	/**
	 * saveBindingDetails
	 * @param subsectionName the name of the entry in dialog settings to save (just like a key)
	 * @param bindingInfo hashtable of property groups
	 */
	public void saveBindingDetails(String subsectionName,  Hashtable bindingInfo) {
		
		if (bindingInfo == null) return;
		
		// make sure the import section exists
		IDialogSettings istore = getImportSection();
		// The section is looked up by the literal "Import", which matches sectionRootName only
		// while that field is unchanged.
		if (istore == null)  {
			istore = setImportSection();
		}

		//for each entry in bindingInfo
		//save the contents at the right level
		
		Enumeration bindingkeys = bindingInfo.keys();
		// Each key becomes a subsection name under the given label; keys must be Strings and
		// values IPropertyGroup, or the casts throw. Hashtable order is unspecified.
		while (bindingkeys.hasMoreElements()) {
			String thisbindingkey = (String)bindingkeys.nextElement();
			IPropertyGroup properties = (IPropertyGroup)bindingInfo.get(thisbindingkey);
			saveToStore(subsectionName, thisbindingkey, properties);
		}
	}
	
	public static IDialogSettings getImportSection() {

		IDialogSettings importSection = null;

		importSection = PStore.getDialogSettings(J2CUIPlugin.getInstance(),"Import"); //$NON-NLS-1$
		if (importSection != null) return importSection;

		return null;
	}

	public static IDialogSettings setImportSection() {

		IDialogSettings importSection = null;

		importSection = PStore.getDialogSettings(J2CUIPlugin.getInstance(),"Import"); //$NON-NLS-1$
		if (importSection != null) return importSection;

		// The section is created only when absent, so repeated calls return the existing one.
		importSection = PStore.setDialogSettings(J2CUIPlugin.getInstance(),"Import"); //$NON-NLS-1$
		return importSection;
	}
}
