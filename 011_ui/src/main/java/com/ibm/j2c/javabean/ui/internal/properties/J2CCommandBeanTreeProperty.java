package com.ibm.j2c.javabean.ui.internal.properties;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseTreeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Implementation of ITreeProperty for the J2C Command Bean Project Plan Page, alais table.
 */
public class J2CCommandBeanTreeProperty extends BaseTreeProperty {
	
	public final static String TREE_PROP_NAME = "J2CCB_TP"; //$NON-NLS-1$
	public final static String TREE_PROP_DISPLAY_NAME = "J2CCB_TP"; //$NON-NLS-1$
	public final static String TREE_PROP_DESCRIPTION = ""; //$NON-NLS-1$
	
	public J2CCommandBeanTreeProperty(INodeProperty rootProperty) throws CoreException {
		this(TREE_PROP_NAME, TREE_PROP_DISPLAY_NAME, TREE_PROP_DESCRIPTION, rootProperty);
	}
	
	public J2CCommandBeanTreeProperty(String tpName, String tpDisplayName, String tpDescription , INodeProperty rootProperty) throws CoreException {
			super(tpName, tpDisplayName, tpDescription , rootProperty);		
		}

	

	/**
	 * propertyChange
	 * 
	 * Overrides the base class implementation and receives
	 * the property change notifications from the child property groups.  We
	 * propagate a change of the package property to all child nodes here.
	 * 
	 * @param evt
	 * @see com.ibm.propertygroup.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// change type 0 is a value change
		if (evt.getPropertyChangeType() == 0) {
			// Look for value of the package property being updated
			if (evt.getSource() instanceof ISingleValuedProperty) {
				ISingleValuedProperty packageProp = (ISingleValuedProperty) evt.getSource();
				// Matched by property name only, so a package property from any group triggers
				// propagation.
				if (packageProp.getName().equals(J2CCommandBeanInfoPropertyGroup.PACKAGE_PROPERTY_NAME)) {
					// Change in J2CCommandBeanInfoPropertyGroup.PACKAGE_PROPERTY_NAME
					// Get all child nodes and change their J2CCommandBeanInfoPropertyGroup.PACKAGE_PROPERTY_NAME
					// to match. 
					INodeProperty [] nodeProps = this.getRoot().getChildren();
					// A null child array means there is nothing to update.
					if (nodeProps != null){
						for (int i = 0; i < nodeProps.length; i++){
							// Every child of the root is assumed to be a
							// J2CCommandBeanTreeNodeProperty; any other child type throws
							// ClassCastException and stops propagation to the remaining nodes.
							J2CCommandBeanTreeNodeProperty nodeProp = (J2CCommandBeanTreeNodeProperty) nodeProps[i]; 
							IPropertyGroup configProps = nodeProp.getActiveConfigurationProperties();
							// Nodes whose active configuration is not the bean info group are
							// skipped.
							if (configProps instanceof J2CCommandBeanInfoPropertyGroup) {								
								try {
									ISingleValuedProperty packageProperty = ((J2CCommandBeanInfoPropertyGroup) configProps).getPackageProperty();
									// A CoreException from one node is swallowed inside the loop,
									// so that node keeps its old package while the others are
									// still updated.
									packageProperty.setValue(packageProp.getValue());
								} catch (CoreException e) {
								}
							}
						}
					}
			
				}
			}		}
	}

	
	
	
}
