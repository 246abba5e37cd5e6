package com.ibm.j2c.lang.ui.internal.properties;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Property group headed by a boolean property. Changing that value enables or disables the group's
 * other properties, and this reaches into child groups.
 */
public class BooleanPropertyGroup extends BasePropertyGroup 
	implements IPropertyChangeListener
{
	protected ISingleValuedProperty booleanProperty_;
	protected String booleanPropertyName_;

	/*-------------------------------------------------------------------------------*/

	public BooleanPropertyGroup(String name, String dname, String description, boolean def, boolean expert) throws CoreException
	{
		super(name, dname, description);
		initializePropertyGroup(name, dname, description, def, expert);
	}

	/*-------------------------------------------------------------------------------*/

	protected void initializePropertyGroup(String name, String dname, String description, boolean def, boolean expert) throws CoreException 
	{
		booleanProperty_ = new BaseSingleValuedProperty(name, dname, description, Boolean.class, this);
		booleanPropertyName_ = name;
		booleanProperty_.setValue(new Boolean(def));
		booleanProperty_.addPropertyChangeListener(this);
		((BaseSingleValuedProperty)booleanProperty_).setExpert(expert);
	
		// Every instance gets this same ID, including subclass instances.
		assignID("com.ibm.j2c.lang.ui.session_output_property_group");
	}

	/*-------------------------------------------------------------------------------*/

	public void propertyChange(PropertyChangeEvent evt)
	{
		switch (evt.getPropertyChangeType()) {
			// Only change type 0 that comes from this group's own boolean property re-applies
			// enablement. Other types and sources are ignored.
			case 0:
				Object source = evt.getSource();
				if (source == booleanProperty_) {
					enableProperties(this, ((Boolean)booleanProperty_.getValue()).booleanValue());
				}
				break;
			default:
				break;
		}
	}

	/*-------------------------------------------------------------------------------*/

	public Object clone() throws CloneNotSupportedException
	{
		// The copied field can still point at the source group's property. Rebind to the property
		// the clone holds under the same name, and make the clone its listener.
		BooleanPropertyGroup pg = (BooleanPropertyGroup)super.clone();
		ISingleValuedProperty prop = (ISingleValuedProperty)pg.getProperty(booleanPropertyName_);
		if (prop != null) {
			pg.booleanProperty_ = prop;
			prop.addPropertyChangeListener(pg);
		}
		return pg;
	}

	/*-------------------------------------------------------------------------------*/

	public ISingleValuedProperty getBooleanProperty()
	{
		return booleanProperty_;
	}

	/*-------------------------------------------------------------------------------*/
    /**
     * This method is called when the boolean property changes, so that
     * all the single valued properties in this group and any child groups
     * are enabled or disabled. The properties of a child group with its own
     * boolean property are only enabled if that boolean property is selected.
     */
	protected void enableProperties(IPropertyGroup pg, boolean value) 
	{	
		if (pg == null || pg.getProperties() == null) return;
		
		IPropertyDescriptor[] pds = pg.getProperties();
		
		// Index 0 is skipped, so the first property in any group is never enabled or disabled
		// here.
		for (int i=1; i<pds.length; i++) { // skip first property
			// if it's a group, recurse down
			IPropertyDescriptor ipd = pds[i];
			if (PropertyHelper.isPropertyGroup(ipd)) {
				// if it's a boolean prop group ...
				boolean status = value;
				if (ipd instanceof BooleanPropertyGroup) {
					BooleanPropertyGroup bpg = (BooleanPropertyGroup)ipd;
					BaseSingleValuedProperty bsvp = (BaseSingleValuedProperty)bpg.getBooleanProperty();
					boolean v = ((Boolean)bsvp.getValue()).booleanValue();
					// The child's checkbox follows the parent's state, but its stored value v can
					// only narrow what its contents get. A disabled parent disables everything
					// below it. An enabled parent with an unchecked child enables the checkbox but
					// disables the child's properties.
					bsvp.setEnabled(status);
					// if its checkbox is not selected, don't enable its subproperties
					if (status && !v) { 
						status = false;
					}
				}
				
				IPropertyGroup iig = (IPropertyGroup)ipd;
				enableProperties(iig, status);
			}
			else { // property has a name
				// get the property by name (in this group)
				// to make sure it's the right one
				String name = ipd.getName();
				// Looks the property up again by name in pg so that the instance changed is the
				// one this group holds.
				ipd = pg.getProperty(name);
				if (ipd != null && PropertyHelper.isSingleValuedProperty(ipd)) {
					BaseSingleValuedProperty bsvp = (BaseSingleValuedProperty)ipd;
					bsvp.setEnabled(value); // gray out the property
				}
			}
		}
	}

	/*-------------------------------------------------------------------------------*/

	public boolean isSelected()
	{
		// A missing property or an unset value counts as not selected.
		if (booleanProperty_==null) return false;
		Boolean b = (Boolean)booleanProperty_.getValue();
		if (b==null) return false;
		return b.booleanValue();
	}

	/*-------------------------------------------------------------------------------*/
}
