// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.datastores;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** A DynamicPropStore with a section name of its own and free key/value lists ("custom properties"). */
public class DynamicGenStore extends DynamicPropStore {
	protected String sectionName_;

	public DynamicGenStore(AbstractUIPlugin plugin) {
		this(plugin, null);
	}

	public DynamicGenStore(AbstractUIPlugin plugin, String sectionName) {
		super(plugin);
		sectionName_ = sectionName;
	}

	protected String rootName() {
		return sectionName_ != null ? sectionName_ : "DynamicGenStore"; //$NON-NLS-1$
	}

	/** Stores a value first in the key's list, in section/subSection. */
	public void storeCustomProperties(String section, String subSection, String key, String value) {
		addValue(getSection(section != null ? section : rootName(), subSection, null, true), key, value);
	}

	/** The values stored for the key in section/subSection, newest first (never null). */
	public ArrayList<String> restoreCustomPropertiesSuggestions(String section, String subSection, String key) {
		return getValues(getSection(section != null ? section : rootName(), subSection, null, false), key);
	}

	public void saveToStore(IPropertyGroup properties) {
		storePropertyGroups(rootName(), null, null, properties);
	}

	@SuppressWarnings("rawtypes")
	public void restoreFromStore(ArrayList widgets, IPropertyGroup properties) {
		restoreSuggestionsOnWidgets(getDialogSettings(plugin_, rootName()), widgets, true);
	}

	public IDialogSettings getSection() {
		return setDialogSettings(plugin_, rootName());
	}

	/** Writes a trace line when the store's plug-in is debugging. */
	public static void dump(String message) {
		if (Boolean.getBoolean("com.ibm.propertygroup.ui.debug")) //$NON-NLS-1$
			System.out.println("DynamicGenStore: " + message); //$NON-NLS-1$
	}
}
