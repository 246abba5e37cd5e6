// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.datastores;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.spi.BasePropertyType;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Keeps the values the user entered for a property group in the plug-in's dialog settings (the most recent
 * {@value #MAX_VALUES} per property, newest first), and offers them again as suggestions and defaults. Only values
 * that read back from their text are kept and put back; a model object's is neither.
 */
public class DynamicPropStore extends PStore {
	public static final int MAX_VALUES = 10;

	protected AbstractUIPlugin plugin_;

	public DynamicPropStore(AbstractUIPlugin plugin) {
		plugin_ = plugin;
	}

	public AbstractUIPlugin getPlugin() {
		return plugin_;
	}

	/** The section root/label/name, made when asked (label and name may be null). */
	protected IDialogSettings getSection(String root, String label, String name, boolean create) {
		IDialogSettings s = create ? setDialogSettings(plugin_, root) : getDialogSettings(plugin_, root);
		s = getSection(s, label, create);
		return getSection(s, name, create);
	}

	/** Stores the value of every property of the group (nested groups included) in the section. */
	public void storePropertyGroups(String root, String label, String name, IPropertyGroup properties) {
		if (properties == null)
			return;
		IDialogSettings s = getSection(root, label, name, true);
		if (s != null)
			storeGroup(s, properties);
	}

	private void storeGroup(IDialogSettings s, IPropertyGroup pg) {
		IPropertyDescriptor[] pds = pg.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++) {
			if (pds[i] instanceof IPropertyGroup)
				storeGroup(s, (IPropertyGroup) pds[i]);
			else if (!PropertyUtil.isSensitive(pds[i]) && readsBack(pds[i], PropertyUtil.getValueAsString(pds[i])))
				addValue(s, pds[i].getName(), PropertyUtil.getValueAsString(pds[i]));
		}
	}

	/**
	 * True when the text reads back as a value of the property: the property's own text (a file, folder or project)
	 * or one its type parses; a model object's text does not.
	 */
	private static boolean readsBack(IPropertyDescriptor pd, String text) {
		IPropertyType t = PropertyUtil.getPropertyType(pd);
		if (text == null || pd instanceof ICustomProperty || !(t instanceof BasePropertyType))
			return true;
		try {
			((BasePropertyType) t).fromString(text);
			return true;
		} catch (CoreException e) {
			return false;
		}
	}

	/** Puts a value first in the key's list (no duplicates, at most MAX_VALUES). */
	protected void addValue(IDialogSettings s, String key, String value) {
		if (s == null || key == null || value == null || value.length() == 0)
			return;
		List<String> l = new ArrayList<String>();
		String[] old = s.getArray(key);
		if (old != null)
			l.addAll(Arrays.asList(old));
		l.remove(value);
		l.add(0, value);
		while (l.size() > MAX_VALUES)
			l.remove(l.size() - 1);
		s.put(key, l.toArray(new String[l.size()]));
	}

	/** The stored values of a key, newest first (never null). */
	protected ArrayList<String> getValues(IDialogSettings s, String key) {
		ArrayList<String> l = new ArrayList<String>();
		String[] v = s == null || key == null ? null : s.getArray(key);
		if (v != null)
			l.addAll(Arrays.asList(v));
		return l;
	}

	/** Offers the stored values of the root section as suggestions of the text widgets. */
	@SuppressWarnings("rawtypes")
	public void restoreSuggestionsOnWidgets(String root, ArrayList widgets) {
		restoreSuggestionsOnWidgets(getDialogSettings(plugin_, root), widgets, false);
	}

	/**
	 * Offers stored values as suggestions; when asked, an unset property gets the newest one, unless the user cannot
	 * type into its field (hidden, or filled only by its buttons).
	 */
	@SuppressWarnings("rawtypes")
	protected void restoreSuggestionsOnWidgets(IDialogSettings s, ArrayList widgets, boolean setValues) {
		if (s == null || widgets == null)
			return;
		for (Object o : widgets) {
			if (!(o instanceof PropertyUIWidget))
				continue;
			PropertyUIWidget w = (PropertyUIWidget) o;
			IPropertyDescriptor pd = w.getProperty();
			if (pd == null)
				continue;
			ArrayList<String> values = getValues(s, pd.getName());
			if (values.isEmpty())
				continue;
			if (w instanceof PropertyUIWidgetText)
				((PropertyUIWidgetText) w).setSuggestions(values);
			if (setValues && !PropertyUtil.isSet(pd) && pd.isEnabled() && !PropertyUtil.isReadOnly(pd) && !PropertyUtil.isSensitive(pd)
					&& !PropertyUtil.isHidden(pd) && !filledByButtons(w) && readsBack(pd, values.get(0)))
				w.setWidgetValue(values.get(0));
		}
	}

	/** True for a text field the user cannot type into. */
	private static boolean filledByButtons(PropertyUIWidget w) {
		org.eclipse.swt.widgets.Text t = w instanceof PropertyUIWidgetText ? ((PropertyUIWidgetText) w).getText() : null;
		return t != null && !t.isDisposed() && !t.getEditable();
	}

	/** Stores the group under the key. */
	public void saveToStore(String key, IPropertyGroup properties) {
		storePropertyGroups(rootName(), key, null, properties);
	}

	/** Offers the values stored under the key as suggestions and fills the unset properties with the newest. */
	@SuppressWarnings("rawtypes")
	public void restoreFromStore(String key, ArrayList widgets, IPropertyGroup properties) {
		restoreSuggestionsOnWidgets(getSection(rootName(), key, null, false), widgets, true);
	}

	protected String rootName() {
		return getClass().getName();
	}
}
