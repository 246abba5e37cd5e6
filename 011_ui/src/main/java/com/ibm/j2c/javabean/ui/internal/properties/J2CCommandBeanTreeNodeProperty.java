package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseNodeProperty;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Command Bean tree node property. The display name shows the configured class
 * name, and selecting the node selects all of its children.
 */
public class J2CCommandBeanTreeNodeProperty extends BaseNodeProperty
{


	/**
	 * May be null; updateCommandBeanInfo then does nothing and getCommandBeanInfo returns null.
	 */
	CommandBeanInfo info_;
	/**
	 * Create a new default property with a null text.
	 * @throws CoreException
	 */
	public J2CCommandBeanTreeNodeProperty(CommandBeanInfo info) throws CoreException
	{
		this(null, null, info);
	}

	/**
	 * Create a new property.
	 *
	 * @param displayName the label text associated with this property
	 * @param propertyDescription the description for this property
	 * @throws CoreException
	 */
	public J2CCommandBeanTreeNodeProperty(String displayName, String propertyDescription, CommandBeanInfo info)
			throws CoreException
	{
		this("J2CCB_TNP", displayName, propertyDescription, info); //$NON-NLS-2$
	}

	/**
	 * Constructor used to create a named tree node property.
	 *
	 * @param pName Property Name
	 * @param dName Property Display Name
	 * @param desc  Property Description
	 * @throws CoreException
	 */
	public J2CCommandBeanTreeNodeProperty(String pName, String dName, String desc, CommandBeanInfo info) throws CoreException
	{
		super(pName, dName, desc);
		info_ = info;
	}

	/**
	 * Clone this property.
	 *
	 * @return the newly cloned object.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Clone J2CCommandBeanTreeNodeProperty object
		J2CCommandBeanTreeNodeProperty newType = (J2CCommandBeanTreeNodeProperty) super.clone();

		if ( newType.currrentConfigurationParameters != null
			&& newType.currrentConfigurationParameters instanceof J2CCommandBeanInfoPropertyGroup) {
			((J2CCommandBeanInfoPropertyGroup) newType.currrentConfigurationParameters)
			.getClassProperty().addPropertyChangeListener(newType);
		}
		return newType;
	}

	/**
	 * Create a new default connector configuration parameters object.
	 *
	 * @return the configuration parameters object
	 */
	public IPropertyGroup createConfigurationProperties()
	{
		//Create the PropertyGroup - if we already have it, return it.
		IPropertyGroup pg;
		// An existing group is reused rather than rebuilt, and the class name listener is
		// registered on each call.
		if (currrentConfigurationParameters != null)
			pg =  currrentConfigurationParameters;
		else pg = super.createConfigurationProperties();
		//Get the import class name property - we wish to listen to changes
		if (pg != null && pg instanceof J2CCommandBeanInfoPropertyGroup)
		{
			JavaClassNameProperty classProperty = ((J2CCommandBeanInfoPropertyGroup) pg).getClassProperty();
			if (classProperty != null)
				classProperty.addPropertyChangeListener(this); //listen to changes
		}
		return pg;
	}

	/**
	 * @see com.ibm.propertygroup.IPropertyChangeListener#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		//We listen to at most one event: the class name property
		if (evt.getPropertyChangeType() == 0
			&& evt.getSource() instanceof JavaClassNameProperty)
			propertyChanges.firePropertyChange(new PropertyChangeEvent(this, "", "", 0));
	}


	public String getDisplayName()
	{
		// Builds base name, space, colon, space, class name; e.g. run and Bean1 give run : Bean1.
		// The result passes through BiDi handling.
		StringBuffer displayName = new StringBuffer(super.getDisplayName());

		if (currrentConfigurationParameters != null
				&& currrentConfigurationParameters instanceof J2CCommandBeanInfoPropertyGroup)
		{
			JavaClassNameProperty classProperty = ((J2CCommandBeanInfoPropertyGroup) currrentConfigurationParameters)
					.getClassProperty();
			if (classProperty != null)
			{
				String name = classProperty.getValueAsString();
				if (name == null || name.length() < 1)
				{
					// Falls back to the property type's default value, which must be non-null
					// here.
					name = classProperty.getPropertyType().getDefaultValue().toString();
				}

				if (name != null && name.length() > 0)
				{
					displayName.append(" "); //$NON-NLS-1$
					displayName.append(":"); //$NON-NLS-1$
					displayName.append(" "); //$NON-NLS-1$
					displayName.append(name);
				}
			}
		}
		return J2CUICoreHelper.getDefault().getProperBiDiString(displayName.toString());
	}
	/**
	 * Set the value indicating whether this property is checked or not
	 *
	 * @param s <code>true</code> is checked
	 */
	public void setSelected(boolean s)
	{
		// Fires selected or deselected first, then applies the same state to each child, so the
		// whole subtree follows.
		selected = s;
//Check if we need to trigger anything
		if (s)
			propertyChanges.fireTreePropertySelected();
			else propertyChanges.fireTreePropertyDeselected();
		//Select Children - if any
		INodeProperty[] children = getChildren();
		for(int i = 0; children != null && i < children.length; i++)
			children[i].setSelected(s);
	}


	protected void updateCommandBeanInfo() {
		if (info_ != null && currrentConfigurationParameters != null
			&& currrentConfigurationParameters instanceof J2CCommandBeanInfoPropertyGroup)
		{
			J2CCommandBeanInfoPropertyGroup pg =
								(J2CCommandBeanInfoPropertyGroup) currrentConfigurationParameters;
			// The class name is package qualified; the method name uses the base display name,
			// without the class suffix added by getDisplayName here.
			info_.setClassName(pg.getClassName(true));
			info_.setMethodName(super.getDisplayName());
			info_.setInputTypeName(pg.getInputName());
			info_.setOutputTypeName(pg.getOutputName());

		}
	}

	public CommandBeanInfo getCommandBeanInfo() {
		// info_ is refreshed from the current properties on each call, so the returned object
		// reflects the latest edits.
		updateCommandBeanInfo();
		return info_;
	}
}
