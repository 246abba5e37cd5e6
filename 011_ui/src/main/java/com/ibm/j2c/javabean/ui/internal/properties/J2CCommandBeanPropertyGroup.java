package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * Group that holds the command bean tree property.
 */
public class J2CCommandBeanPropertyGroup extends BasePropertyGroup
{



	private J2CCommandBeanTreeProperty treeProperty_ = null;

	public J2CCommandBeanPropertyGroup() throws CoreException
	{
		this("J2CCB_PG", "J2CCB_PG", "");  //$NON-NLS-2$
	}

	/**
	 * Constructor for a named command bean property group.
	 *
	 * @param groupName the name of this property group
	 * @param displayName the display name of this property group
	 * @param groupDescription the description for this property group
	 * @throws CoreException
	 */
	public J2CCommandBeanPropertyGroup(String groupName, String displayName, String groupDescription)
			throws CoreException
	{
		super(groupName, displayName, groupDescription);
	}

	/**
	 * Clone this property group.
	 *
	 * @return the newly cloned object.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		J2CCommandBeanPropertyGroup newPG = (J2CCommandBeanPropertyGroup) super.clone();

		// cache properties
		J2CCommandBeanTreeProperty treeProperty = (J2CCommandBeanTreeProperty) newPG.getProperty("J2CCB_TP");

		// assign the newly cretaed properties to the cloned group
		newPG.treeProperty_ = treeProperty;

		// set the package Property listener
		J2CCommandBeanTreeNodeProperty tnp = (J2CCommandBeanTreeNodeProperty) treeProperty.getRoot();
		J2CCommandBeanInfoPropertyGroup cbipg = (J2CCommandBeanInfoPropertyGroup) tnp.getActiveConfigurationProperties();
		// The clone's package property gets the clone's tree property as listener, so package
		// edits in the copy reach the copied tree.
		cbipg.getPackageProperty().addPropertyChangeListener(treeProperty);

		return newPG;
	}

	/**
	 * Change events are deliberately ignored by this group.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{

	}

	public J2CCommandBeanTreeProperty getTreeProperty()
	{
		return treeProperty_;
	}

	public void setTreeProperty(J2CCommandBeanTreeProperty treeProperty)
	{
		this.treeProperty_ = treeProperty;
	}

}
