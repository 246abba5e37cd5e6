// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.datastores;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Sections of a plug-in's dialog settings. */
public class PStore {
	/** The named section of the plug-in's dialog settings, or null when it does not exist. */
	public static IDialogSettings getDialogSettings(AbstractUIPlugin plugin, String sectionName) {
		if (plugin == null || sectionName == null)
			return null;
		return plugin.getDialogSettings().getSection(sectionName);
	}

	/** The named section, made when it does not exist. */
	public static IDialogSettings setDialogSettings(AbstractUIPlugin plugin, String sectionName) {
		if (plugin == null || sectionName == null)
			return null;
		IDialogSettings s = plugin.getDialogSettings().getSection(sectionName);
		return s != null ? s : plugin.getDialogSettings().addNewSection(sectionName);
	}

	/** The named subsection of a section, made when asked and it does not exist. */
	public static IDialogSettings getSection(IDialogSettings parent, String name, boolean create) {
		if (parent == null || name == null)
			return parent;
		IDialogSettings s = parent.getSection(name);
		return s != null || !create ? s : parent.addNewSection(name);
	}
}
