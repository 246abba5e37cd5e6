// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery.ui.internal.datastore): keeps the
// connections the user made to an adapter in the plug-in's dialog settings. A connection's property values
// are kept in section <adapter>/Connections/<connection name>, also as suggestions in section <adapter>,
// and the connection names in the list "ConnectionNames" of <adapter>/Connections.
package com.ibm.ccl.discovery.ui.internal.datastore;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.datastores.DynamicGenStore;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

public class DiscConnectionStore extends DynamicGenStore {
	public static final String CONNECTION_NAMES = "ConnectionNames"; //$NON-NLS-1$
	public static final String CONNECTIONS = "Connections"; //$NON-NLS-1$

	/** The connection names read by loadConnectionNames, newest first; null when none are stored. */
	public ArrayList connectionNames_;

	public DiscConnectionStore(AbstractUIPlugin plugin) {
		super(plugin);
	}

	/** Stores the group's values as the named connection of the adapter. */
	public void saveConnection(String raName, String label, String connectionName, ArrayList widgets, IPropertyGroup properties) {
		if (raName == null || connectionName == null)
			return;
		storePropertyGroups(raName, label, connectionName, properties);
		storePropertyGroups(raName, null, null, properties);
		addValue(getSection(raName, label, null, true), CONNECTION_NAMES, connectionName);
	}

	/**
	 * Fills the unset properties of the widgets with the values stored for the named connection, or with the
	 * newest values stored for the adapter when no connection is named.
	 */
	public void restoreConnection(String raName, String connectionName, ArrayList widgets, IPropertyGroup properties) {
		if (raName == null)
			return;
		IDialogSettings s = connectionName == null ? getDialogSettings(plugin_, raName) : getSection(raName, CONNECTIONS, connectionName, false);
		restoreSuggestionsOnWidgets(s, widgets, true);
	}

	/** Sets an unset property of the group to the newest value stored for it in a section with the given name. */
	public void restoreSuggestions(String sectionName, IPropertyGroup properties, String propertyName) {
		if (plugin_ == null || sectionName == null || properties == null)
			return;
		ArrayList<String> values = new ArrayList<String>();
		collect(plugin_.getDialogSettings(), sectionName, propertyName, values);
		IPropertyDescriptor pd = find(properties, propertyName);
		if (values.isEmpty() || !(pd instanceof com.ibm.propertygroup.ISingleValuedProperty) || PropertyUtil.isSet(pd))
			return;
		try {
			((com.ibm.propertygroup.ISingleValuedProperty) pd).setValueAsString(values.get(0));
		} catch (org.eclipse.core.runtime.CoreException e) {
			// a stored value the property refuses is not offered
		}
	}

	private void collect(IDialogSettings s, String sectionName, String key, ArrayList<String> values) {
		IDialogSettings[] children = s.getSections();
		for (int i = 0; children != null && i < children.length; i++) {
			if (sectionName.equals(children[i].getName()))
				for (String v : getValues(children[i], key))
					if (!values.contains(v))
						values.add(v);
			collect(children[i], sectionName, key, values);
		}
	}

	private static IPropertyDescriptor find(IPropertyGroup pg, String name) {
		IPropertyDescriptor[] pds = pg.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++) {
			if (name.equals(pds[i].getName()))
				return pds[i];
			if (pds[i] instanceof IPropertyGroup) {
				IPropertyDescriptor d = find((IPropertyGroup) pds[i], name);
				if (d != null)
					return d;
			}
		}
		return null;
	}

	/** Reads the names of the adapter's stored connections into connectionNames_. */
	public void loadConnectionNames(String raName) {
		ArrayList<String> names = raName == null ? new ArrayList<String>() : getValues(getSection(raName, CONNECTIONS, null, false), CONNECTION_NAMES);
		connectionNames_ = names.isEmpty() ? null : names;
	}

	/** A name for the connection the widgets show: their first two values, joined by "_". */
	public String getConnectionName(ArrayList widgets) {
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (int i = 0; widgets != null && i < widgets.size() && n < 2; i++) {
			if (!(widgets.get(i) instanceof PropertyUIWidget))
				continue;
			IPropertyDescriptor pd = ((PropertyUIWidget) widgets.get(i)).getProperty();
			if (pd == null || PropertyUtil.isSensitive(pd))
				continue;
			String v = PropertyUtil.getValueAsString(pd);
			if (v != null && v.length() > 0) {
				sb.append(n++ > 0 ? "_" : "").append(v); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return sb.toString();
	}

	/** The newest value stored for the key in section/subSection, or null. */
	public String restoreCustomPropertiesValue(String section, String subSection, String key) {
		ArrayList<String> l = restoreCustomPropertiesSuggestions(section, subSection, key);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Keeps one value for the key of the adapter's connection. */
	public void storeExtraProperty(String raName, String connectionName, String key, String value) {
		IDialogSettings s = getSection(raName != null ? raName : rootName(), connectionName, null, true);
		if (s != null)
			s.put(key, value);
	}

	public String restoreExtraProperty(String raName, String connectionName, String key) {
		IDialogSettings s = getSection(raName != null ? raName : rootName(), connectionName, null, false);
		return s == null ? null : s.get(key);
	}

	public String get(IDialogSettings section, String key) {
		return section == null ? null : section.get(key);
	}

	public void put(IDialogSettings section, String key, String value) {
		if (section != null)
			section.put(key, value);
	}
}
