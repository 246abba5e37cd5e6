// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/** Null-safe reads and writes of any kind of property descriptor. */
public class PropertyUtil {

	public static IPropertyType getPropertyType(IPropertyDescriptor pd) {
		return pd instanceof ISingleTypedProperty ? ((ISingleTypedProperty) pd).getPropertyType() : null;
	}

	public static Object getValue(IPropertyDescriptor pd) {
		if (pd instanceof ISingleValuedProperty)
			return ((ISingleValuedProperty) pd).getValue();
		if (pd instanceof IMultiValuedProperty)
			return ((IMultiValuedProperty) pd).getValues();
		return null;
	}

	public static Object[] getValues(IPropertyDescriptor pd) {
		if (pd instanceof IMultiValuedProperty)
			return ((IMultiValuedProperty) pd).getValues();
		if (pd instanceof ISingleValuedProperty) {
			Object v = ((ISingleValuedProperty) pd).getValue();
			return v == null ? new Object[0] : new Object[] { v };
		}
		return null;
	}

	/** The value as a string; a multi-valued property's values joined by commas; null when there is none. */
	public static String getValueAsString(IPropertyDescriptor pd) {
		if (pd instanceof ISingleValuedProperty)
			return ((ISingleValuedProperty) pd).getValueAsString();
		if (pd instanceof IMultiValuedProperty) {
			String[] s = ((IMultiValuedProperty) pd).getValuesAsStrings();
			if (s == null || s.length == 0)
				return null;
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < s.length; i++) {
				if (i > 0)
					b.append(',');
				b.append(s[i]);
			}
			return b.toString();
		}
		return null;
	}

	/** Sets a single value from a string, or adds it to a multi-valued property; an empty string unsets. */
	public static void setValueAsString(IPropertyDescriptor pd, String value) throws CoreException {
		if (pd instanceof ISingleValuedProperty) {
			if (value == null || value.length() == 0)
				((ISingleValuedProperty) pd).unSet();
			else
				((ISingleValuedProperty) pd).setValueAsString(value);
		} else if (pd instanceof IMultiValuedProperty) {
			if (value == null || value.length() == 0)
				((IMultiValuedProperty) pd).unSet();
			else
				((IMultiValuedProperty) pd).addValueAsString(value);
		}
	}

	public static Object getDefaultValue(IPropertyDescriptor pd) {
		IPropertyType t = getPropertyType(pd);
		return t == null ? null : t.getDefaultValue();
	}

	public static Object[] getValidValues(IPropertyDescriptor pd) {
		IPropertyType t = getPropertyType(pd);
		return t == null ? null : t.getValidValues();
	}

	public static String[] getValidValuesAsStrings(IPropertyDescriptor pd) {
		if (pd instanceof com.ibm.propertygroup.spi.BaseSingleTypedProperty)
			return ((com.ibm.propertygroup.spi.BaseSingleTypedProperty) pd).getValidValuesAsStrings();
		IPropertyType t = getPropertyType(pd);
		return t == null ? null : t.getValidValuesAsStrings();
	}

	public static boolean isEnabled(IPropertyDescriptor pd) {
		return pd != null && pd.isEnabled();
	}

	public static boolean isExpert(IPropertyDescriptor pd) {
		return pd != null && pd.isExpert();
	}

	public static boolean isHidden(IPropertyDescriptor pd) {
		return pd != null && pd.isHidden();
	}

	public static boolean isReadOnly(IPropertyDescriptor pd) {
		if (pd instanceof IProperty && ((IProperty) pd).isReadOnly())
			return true;
		IPropertyType t = getPropertyType(pd);
		return t != null && t.isReadOnly();
	}

	public static boolean isRequired(IPropertyDescriptor pd) {
		return pd instanceof IProperty && ((IProperty) pd).isRequired();
	}

	public static boolean isSensitive(IPropertyDescriptor pd) {
		IPropertyType t = getPropertyType(pd);
		return t != null && t.isSensitive();
	}

	public static boolean isSet(IPropertyDescriptor pd) {
		return pd instanceof IProperty && ((IProperty) pd).isSet();
	}

	/** The member with this name, searched in nested groups too; a name with slashes is a path. */
	public static IPropertyDescriptor getProperty(IPropertyGroup pg, String name) {
		if (pg == null || name == null)
			return null;
		if (name.indexOf('/') >= 0)
			return getProperty(pg, new Path(name));
		IPropertyDescriptor pd = pg.getProperty(name);
		if (pd != null)
			return pd;
		IPropertyDescriptor[] pds = pg.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++) {
			if (pds[i] instanceof IPropertyGroup) {
				pd = getProperty((IPropertyGroup) pds[i], name);
				if (pd != null)
					return pd;
			}
		}
		return null;
	}

	/** The member at a path of names below the group. */
	public static IPropertyDescriptor getProperty(IPropertyGroup pg, IPath path) {
		IPropertyDescriptor pd = pg;
		for (int i = 0; i < path.segmentCount(); i++) {
			if (!(pd instanceof IPropertyGroup))
				return null;
			pd = ((IPropertyGroup) pd).getProperty(path.segment(i));
			if (pd == null)
				return null;
		}
		return pd;
	}

	/** The names from the outermost group down to this descriptor. */
	public static IPath getPropertyPath(IPropertyDescriptor pd) {
		IPath path = Path.EMPTY;
		java.util.LinkedList<String> names = new java.util.LinkedList<String>();
		for (IPropertyDescriptor p = pd; p != null; p = p.getParent())
			names.addFirst(p.getName() == null ? "" : p.getName()); //$NON-NLS-1$
		for (String n : names)
			path = path.append(n);
		return path;
	}

	/** The property name made fit for a help context id: letters and digits, the rest as underscores. */
	public static String getPropertyNameForHelp(IPropertyDescriptor pd) {
		return pd == null ? "" : getPropertyNameForHelp(pd.getName()); //$NON-NLS-1$
	}

	public static String getPropertyNameForHelp(String name) {
		if (name == null)
			return ""; //$NON-NLS-1$
		StringBuffer b = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			b.append(Character.isLetterOrDigit(c) ? c : '_');
		}
		return b.toString();
	}
}
