package com.ibm.j2c.ui.core.internal.datastore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

/**
 * Remembers the values a user entered on a dynamic property page, so the page shows them again the next
 * time it opens. The values are kept per key (the page name) in the plug-in's dialog settings, which the
 * workbench saves with the workspace; a plug-in without dialog settings keeps them for the session only.
 * Each value is stored under the property's path (group names down to the property). Sensitive values
 * (passwords) are not stored.
 */
public class DynamicGenStore {

	/** Settings of plug-ins that have no dialog settings, kept for the session. */
	private static final Map sessionSettings_ = new HashMap();

	private Plugin plugin_;
	private String name_;

	public DynamicGenStore(Plugin plugin) {
		this(plugin, null);
	}

	/**
	 * @param name the key used by saveToStore(IPropertyGroup) and restoreFromStore(ArrayList, IPropertyGroup)
	 */
	public DynamicGenStore(Plugin plugin, String name) {
		plugin_ = plugin;
		name_ = name;
	}

	private IDialogSettings getSettings() {
		if (plugin_ instanceof AbstractUIPlugin)
			return ((AbstractUIPlugin) plugin_).getDialogSettings();
		synchronized (sessionSettings_) {
			IDialogSettings settings = (IDialogSettings) sessionSettings_.get(plugin_);
			if (settings == null) {
				settings = new DialogSettings("Workbench"); //$NON-NLS-1$
				sessionSettings_.put(plugin_, settings);
			}
			return settings;
		}
	}

	public void saveToStore(IPropertyGroup properties) {
		saveToStore(name_, properties);
	}

	/**
	 * Replaces what is stored under key with the set values of the group and its nested groups.
	 */
	public void saveToStore(String key, IPropertyGroup properties) {
		if (key == null || properties == null)
			return;
		IDialogSettings section = getSettings().addNewSection(key);
		save(section, properties);
	}

	private void save(IDialogSettings section, IPropertyGroup group) {
		IPropertyDescriptor[] props = group.getProperties();
		if (props == null)
			return;
		for (int i = 0; i < props.length; i++) {
			IPropertyDescriptor pd = props[i];
			if (PropertyHelper.isPropertyGroup(pd)) {
				save(section, (IPropertyGroup) pd);
				continue;
			}
			if (!PropertyHelper.isSingleTypedProperty(pd) || !((ISingleTypedProperty) pd).isSet()
					|| PropertyUtil.isSensitive(pd))
				continue;
			String path = PropertyUtil.getPropertyPath(pd).toString();
			if (pd instanceof ISingleValuedProperty)
				section.put(path, ((ISingleValuedProperty) pd).getValueAsString());
			else if (pd instanceof IMultiValuedProperty)
				section.put(path, ((IMultiValuedProperty) pd).getValuesAsStrings());
		}
	}

	public void restoreFromStore(ArrayList widgets, IPropertyGroup properties) {
		restoreFromStore(name_, widgets, properties);
	}

	/**
	 * Sets the stored values into the properties of the given widgets (PropertyUIWidgets) and shows them in
	 * the widgets. Properties with nothing stored, and values a property refuses, are left as they are.
	 */
	public void restoreFromStore(String key, ArrayList widgets, IPropertyGroup properties) {
		if (key == null || widgets == null || properties == null)
			return;
		IDialogSettings section = getSettings().getSection(key);
		if (section == null)
			return;
		for (int i = 0; i < widgets.size(); i++) {
			if (!(widgets.get(i) instanceof PropertyUIWidget))
				continue;
			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
			IPropertyDescriptor pd = widget.getProperty();
			if (pd == null || !PropertyUtil.isEnabled(pd) || PropertyUtil.isReadOnly(pd))
				continue;
			String path = PropertyUtil.getPropertyPath(pd).toString();
			try {
				if (pd instanceof ISingleValuedProperty && section.get(path) != null) {
					((ISingleValuedProperty) pd).setValueAsString(section.get(path));
					widget.setWidgetValue(section.get(path));
				} else if (pd instanceof IMultiValuedProperty && section.getArray(path) != null) {
					((IMultiValuedProperty) pd).setValuesAsStrings(section.getArray(path));
					widget.update();
				}
			} catch (Exception e) {
				// a stored value the property no longer accepts is dropped
			}
		}
	}
}
