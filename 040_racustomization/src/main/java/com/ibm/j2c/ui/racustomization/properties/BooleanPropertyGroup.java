package com.ibm.j2c.ui.racustomization.properties;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * A property group whose first property is a Boolean that enables or disables the rest of the
 * group, including nested groups. The group listens to that Boolean itself.
 */
public class BooleanPropertyGroup extends BasePropertyGroup implements
		IPropertyChangeListener {

	/**
	 * The single valued property that selects (or deselects) the other
	 * properties in the property group.
	 */
	protected ISingleValuedProperty booleanProperty_;

	/**
	 * Name of the boolean property. This may be different from the property
	 * group name because the boolean property requires its own unique name. The
	 * name that identifies this boolean property name.
	 */
	protected String booleanPropertyName_;

	/**
	 * Cached java.lang.Boolean class, loaded on first use.
	 */
	static Class booleanClass;

	/**
	 * Constructor
	 * 
	 * @exception CoreException
	 */
	public BooleanPropertyGroup(String name, String dName, String desc,
			boolean selected, boolean expert, boolean createBooleanProperty)
			throws CoreException {
		super(name, dName, desc);
		if (createBooleanProperty == true) {
			// When createBooleanProperty is false, no Boolean property is made here.
			// booleanProperty_ stays null until setBooleanProperty is called.
			initializePropertyGroup(name, dName, desc, selected, expert);
		}
	}

	private void initializePropertyGroup(String name, String dName, String desc,
			boolean selected, boolean expert) throws CoreException {
		StringBuffer propName = new StringBuffer(name);
		// the boolean property that selects this property group is called name
		// followed by two underscores.
		propName.append("__");
		// The Boolean property's name is the group name plus two underscores, e.g. group "conn"
		// gives "conn__". This keeps it distinct from the group name and is the key clone() uses
		// to find it.
		String newName = propName.toString();
		// the boolean property is typed as java.lang.Boolean
		Class classname = booleanClass;
		// booleanClass is static, so the class is loaded once and then shared by all instances.
		if (classname == null) {
			try {
				// load the java.lang.Boolean class
				classname = Class.forName("java.lang.Boolean"); //$NON-NLS-1$

			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			booleanClass = classname;
		}
		// enableProperties and the UI extension treat the property at index 0 as this Boolean, so
		// it must stay first in the group.
		booleanProperty_ = new BaseSingleValuedProperty(newName, dName, desc,
				classname, this);
		booleanPropertyName_ = propName.toString();
		// set the initial selection state of the property
		booleanProperty_.setValue(new Boolean(
				selected));
		// Any event raised by the initial setValue happens before this listener exists.
		booleanProperty_.addPropertyChangeListener(this);
		((BaseSingleValuedProperty) booleanProperty_).setExpert(expert);

	}

	/**
	 * @see com.ibm.propertygroup.api.IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		int kind = event.getPropertyChangeType();
		switch (kind) {
		// Only change type 0 is acted on; all other change kinds are ignored.
		case 0:
			Object source = event.getSource();
			// if the boolean property value is changed then we may need to
			// disable/enable the other properties in the group.
			if (source == booleanProperty_) {
				// The value must be a non-null Boolean, otherwise the cast or unboxing throws.
				enableProperties(this, ((Boolean) booleanProperty_.getValue())
						.booleanValue(), false);
			}
			break;

		default:
			break;
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// The Boolean property is looked up by name in the clone, so the clone references and
		// listens to its own property. If the name is not found, booleanProperty_ keeps whatever
		// super.clone() left in it.
		BooleanPropertyGroup bpg = (BooleanPropertyGroup) super.clone();
		// now grab the right references for the new ones
		ISingleValuedProperty tempProp = (ISingleValuedProperty) bpg
				.getProperty(booleanPropertyName_);
		if (tempProp != null) {
			bpg.booleanProperty_ = tempProp;
			// add listener
			tempProp.addPropertyChangeListener(bpg);
		}

		return bpg;
	}

	/**
	 * Get the boolean property that selects this group.
	 * 
	 * @return The boolean property that selects this property group.
	 */
	public ISingleValuedProperty getBooleanProperty() {
		return booleanProperty_;
	}

	/**
	 * Set the boolean property value for this group property
	 * @param newValue
	 */
	public void setBooleanProperty(ISingleValuedProperty newValue) {
		this.booleanProperty_ = newValue;
		// newValue must not be null, since its name is read right away.
		this.booleanPropertyName_ = booleanProperty_.getName();
	}

	/**
	 * Enables (disables) the properties in the property group (these include
	 * properties within the subgroups if we are recursing through). This method
	 * works recursively.
	 * @param pg
	 *            The property group whose properties are enabled (disabled).
	 * @param enable
	 *            If true enable the properties, if false then disable them.
	 * @param isChildren
	 *            If true then we are recursing into a set of children
	 *            properties (groups).
	 */
	private void enableProperties(IPropertyGroup pg, boolean enable,
			boolean isChildren) {
		if (pg == null || pg.getProperties() == null) {
			return;
		}

		List list = pg.getProperties();
		// the starting index has to be changed since the first property is the
		// boolean property which selects this whole property group or not.
		for (int i = (isChildren && !(pg instanceof BooleanPropertyGroup)) ? 0 : 1; i < list.size(); i++) {
			IPropertyDescriptor ipd = (IPropertyDescriptor) list.get(i);
			if (PropertyHelper.isPropertyGroup(ipd)) {
				boolean status = enable;
				if (ipd instanceof BooleanPropertyGroup) {
					BooleanPropertyGroup bpg = (BooleanPropertyGroup) ipd;
					BaseSingleValuedProperty bp = (BaseSingleValuedProperty) bpg
							.getBooleanProperty();
					boolean isSelected = ((Boolean) bp.getValue())
							.booleanValue();
					// The nested checkbox follows only the parent's state. A deselected nested
					// group therefore stays clickable while the parent is enabled.
					bp.setEnabled(status);
					// the children of a nested boolean group are only enabled
					// when that group is enabled and also selected
					status = status && isSelected;
				}
				// enable/disable children accordingly
				enableProperties((IPropertyGroup) ipd, status, true);
			} else {
				String propName = ipd.getName();
				// Only single-valued properties found by name in pg are toggled. Any other
				// non-group property is left as it is.
				IPropertyDescriptor property = pg.getProperty(propName);
				if (property != null
						&& PropertyHelper.isSingleValuedProperty(property)) {
					((BaseSingleValuedProperty) property).setEnabled(enable);
				}
			}
		}
	}

}
