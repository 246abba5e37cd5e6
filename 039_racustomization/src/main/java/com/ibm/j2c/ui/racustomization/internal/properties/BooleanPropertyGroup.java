package com.ibm.j2c.ui.racustomization.internal.properties;

import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * This class implements a PropertyGroup that dynamically enables and disables its peer 
 * PropertyDescriptors according to the value of its own internal boolean PropertyDescriptor. 
 * Property Customizers that want this functionality should subclass this class instead of 
 * PropertyGroupImpl for their PropertyGroup implementation.
 */
public class BooleanPropertyGroup extends PropertyGroupImpl {
	protected String id_ = null;
	protected SingleValuedProperty booleanProperty_;
	// Name of booleanProperty_, kept so the property can be looked up in the group without calling getName() on it
	protected String booleanPropertyName_;  

	/** 
	 * This method creates a BooleanPropertyGroup instance.
	 * @param name  Internal name of the BooleanPropertyGroup.
	 * @param dName  Display name of the BooleanPropertyGroup.
	 * @param desc  Description of the BooleanPropertyGroup.
	 * @param selected  The initial value of the internal boolean PropertyDescriptor.
	 * @param expert  A value that indicates whether the internal boolean PropertyDescriptor is an expert PropertyDescriptor or not.
	 * @param createBooleanProperty A value that indicates whether the internal boolean property should be created or not. 
	 * @exception MetadataException  Thrown when an error occurs trying to create a BooleanPropertyGroup.
	 */
	public BooleanPropertyGroup(String name, String dName, String desc, boolean selected, boolean expert, boolean createBooleanProperty) throws MetadataException {
		// When false, booleanProperty_ stays null until setBooleanProperty is called, and
		// propertyChange then never matches a source.
		super(name);
		this.setDisplayName(dName);
		this.setDescription(desc);
		
		if ( createBooleanProperty )
			initializePropertyGroup(name, dName, desc, selected, expert);
	}
	
	/**
	 * This method initializes the BooleanPropertyGroup instance. 
	 * @param name  Internal name of the BooleanPropertyGroup.
	 * @param dName  Display name of the BooleanPropertyGroup.
	 * @param desc  Description of the BooleanPropertyGroup.
	 * @param selected  The initial value of the internal boolean PropertyDescriptor.
	 * @param expert  A value that indicates whether the internal boolean PropertyDescriptor is an expert PropertyDescriptor or not.
	 * @exception MetadataException  Thrown when an error occurs trying to initialize a BooleanPropertyGroup.
	 */
	private void initializePropertyGroup(String name, String dName, String desc, boolean selected, boolean expert) throws MetadataException {	
		// The boolean property takes the group's own name, which clone later uses to find it in a
		// copied group.
		StringBuffer newName = new StringBuffer(name);
		
		SingleValuedPropertyImpl svpi = new SingleValuedPropertyImpl(newName.toString(), Boolean.class);
		svpi.setDisplayName(dName);
		svpi.setDescription(desc);
		svpi.setValue(new Boolean(selected));
		// Registering this group as listener is what makes value changes reach propertyChange and
		// enable or disable the peers.
		svpi.addPropertyChangeListener(this);
		svpi.setExpert(expert);
		
		booleanProperty_ = svpi;
		booleanPropertyName_ = newName.toString();
		// Added inside the constructor, so it is the first property of the group. enableProperties
		// skips index 0, which leaves this property untouched.
		this.addProperty(booleanProperty_);
	}
	
	/**
	 * This method receives notifications from the BooleanPropertyGroup's internal boolean PropertyDescriptor. 
	 * When the internal boolean PropertyDescriptor's value changes, all peer PropertyDescriptors' isEnabled state 
	 * will be changed correspondingly.
	 * 
	 * @param evt  Notification from the internal boolean PropertyDescriptor.
	 * 
	 * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener
	 */
	public void propertyChange(PropertyEvent evt) {
		switch (evt.getPropertyChangeType()) {
		// Only change type 0 coming from the boolean property updates the peers. The value must
		// then be a non-null Boolean or the cast fails.
		case 0:
			Object source = evt.getSource();
			if (source == booleanProperty_) {
				enableProperties(this, ((Boolean)booleanProperty_.getValue()).booleanValue(), false);
			}
		default:
			break;
		}
	}
	
	/**
	 * This method creates a copy of this BooleanPropertyGroup instance.
	 * It also makes sure the internal boolean property reference and its listener 
	 * are set up correctly for the newly cloned copy.
	 *
	 * @return A copy of this BooleanPropertyGroup instance.
	 */
	public Object clone() {
		// The copy is rebound to the property found by name in its own group. Toggling the copy's
		// boolean property then updates the copy's peers, not this group's.
		BooleanPropertyGroup result = (BooleanPropertyGroup) super.clone();
		// Get the boolean property of the copy directly from the property group by its stored name
		SingleValuedProperty property = (SingleValuedProperty) result.getProperty(booleanPropertyName_);
		if ( property != null ) {
			result.booleanProperty_ = property;
			property.addPropertyChangeListener(result);
		}
		return result;
	}

	/**
	 * This method gets the internal boolean PropertyDescriptor of this BooleanPropertyGroup instance.
	 * 
	 * @return The internal boolean PropertyDescriptor of this BooleanPropertyGroup.
	 */
	public SingleValuedProperty getBooleanProperty() {
		return booleanProperty_;
	}

	/**
	 * This method sets the internal boolean PropertyDescriptor for this BooleanPropertyGroup instance.
	 * 	
	 * @param val  The internal boolean PropertyDescriptor to be set for this BooleanPropertyGroup instance.
	 */
	public void setBooleanProperty(SingleValuedProperty val) {
		// val must not be null. It is neither added to the group nor given this group as a
		// listener.
		booleanProperty_ = val;
		booleanPropertyName_ = booleanProperty_.getName();
	}

	/**
	 * This method enables or disables peer PropertyDescriptors that are contained in this BooleanPropertyGroup instance.
	 *
	 * @param group  The PropertyGroup to which the changed PropertyDescriptor belongs
	 * @param enable  The isEnabled state to be set to the peer PropertyDescriptors. 
	 * @param isChildren  A value that indicate whether the peer PropertyDescriptors belong to the sub-PropertyGroup of the BooleanPropertyGroup.
	 */
	private void enableProperties(PropertyGroup group, boolean enable, boolean isChildren) {
		if (group == null || group.getProperties() == null)
			return;
		
		PropertyDescriptor[] properties = group.getProperties();
		// In a BooleanPropertyGroup index 0 holds its boolean property, so it starts at 1 there;
		// other groups start at 0.
		for (int i=(group instanceof BooleanPropertyGroup) ? 1 : 0; i<properties.length; i++) {
			PropertyDescriptor ipd = properties[i];
			if (ipd instanceof PropertyGroup) {
				boolean status = enable;
				if (ipd instanceof BooleanPropertyGroup) {
					BooleanPropertyGroup subGroup = (BooleanPropertyGroup)ipd;
					SingleValuedPropertyImpl booleanProperty = (SingleValuedPropertyImpl)subGroup.getBooleanProperty();
					boolean subStatus = ((Boolean)booleanProperty.getValue()).booleanValue();
					// A nested boolean property follows the parent's state, and its own peers stay
					// enabled only if both values are true. For example, parent true and nested
					// false enables the nested property but disables its peers.
					booleanProperty.setEnabled(status);
					status = status && subStatus;
				}
						
				enableProperties((PropertyGroup)ipd, status, true);
			}
			else {
				String name = ipd.getName();
				PropertyDescriptor property = group.getProperty(name);
				// Descriptors that are not SingleValuedPropertyImpl keep their enabled state.
				if (property != null && property instanceof SingleValuedPropertyImpl) {
					((SingleValuedPropertyImpl)property).setEnabled(enable);
				}
			}
		}
	}
	
	public void assignID(String id_) {
		this.id_ = id_;
	}
	
	public String getID() {
		return id_;
	}
}
