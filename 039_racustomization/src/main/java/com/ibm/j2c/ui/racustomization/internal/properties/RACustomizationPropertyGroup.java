/*
 * Provides an abstract base for property groups that customize a resource adapter's properties in
 * the UI. Construction runs init, which reads the resource adapter descriptor from a shared
 * customization instance and, only when one is set, hands it to the subclass's
 * initializePropertyGroup. Subclasses can place descriptors into index-addressed ArrayLists with
 * addPropertyToArrayList and then move the non-null entries, in list order, into this or another
 * group. The factory methods build mnemonics-capable descriptors, tag them with a common id and
 * copy flags from an existing descriptor.
 */
package com.ibm.j2c.ui.racustomization.internal.properties;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.PropertyTypeImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesCustomization;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;

import java.util.ArrayList;

/**
 * This abstract class defines the property customization group of a J2C UI presentation. 
 * 
 */
public abstract class RACustomizationPropertyGroup extends PropertyGroupImpl {
	
	/**
	 * Records where a descriptor belongs (group index and position) and whether it is to be
	 * inserted.
	 */
	protected class CustomizationInfo
	{
		public boolean isInsert_ = false;
		public int groupIndex_;
		public int index_;
		public PropertyDescriptor pd_;
		
		public CustomizationInfo()
		{			
		}
		
		/**
		 * The copy shares the same PropertyDescriptor object as the original.
		 */
		public CustomizationInfo makeACopy()
		{
			CustomizationInfo ci = new CustomizationInfo();
			
			ci.groupIndex_ = groupIndex_;
			ci.index_ = index_;
			ci.pd_ = pd_;
			ci.isInsert_ = isInsert_;
			
			return ci;
		}
	}
	
	public RACustomizationPropertyGroup(String name) throws MetadataException {
		super(name);
		// initializePropertyGroup is reached from this constructor, so it runs before any field
		// initializers of the subclass.
		init();
	}

	/**
	 * The inherited class should implement this method to return the class name
	 * 
	 * @return The class name associated with this property group
	 */
	abstract public String getClassName();
	
	/**
	 * Initializes the property group
	 * 
	 */
	abstract protected void initializePropertyGroup(IResourceAdapterDescriptor ra) throws MetadataException;
	
	/**
	 * Initializes the property group
	 * 
	 */	
	protected void init() throws MetadataException {	
		IResourceAdapterDescriptor ra = ResourceAdapterDescriptorPropertiesCustomization.getInstance().getResourceAdapterDescriptor();
		// With no descriptor set, the group stays empty and initializePropertyGroup is never
		// called.
		if (ra != null)
			initializePropertyGroup(ra);
	}
	
	/**
	 * With list [A, null], index 1 fills the null slot, index 0 inserts before A and shifts it to
	 * 1, and index 4 pads nulls at 2 and 3 before adding at 4.
	 */
	protected void addPropertyToArrayList(ArrayList group, int index, PropertyDescriptor property) {
		int size = group.size();
 
		if (index<size) {
			// The location for the property is already allocated. If it is occupied, the property
			// is inserted before the existing one; otherwise the empty slot is filled
			if (group.get(index) != null)
				group.add(index, property);
			else
				group.set(index, property);
		}
		else if  (index>size) {
			// Populate the array elements with nulls until we get to the index of interest
			for (int i=size; i<index; i++) {
				group.add(null);
			}
			// Add the parameter
			group.add(property);
		}
		else // index == size
			group.add(property);
	}
	
	/**
	 * Null padding slots are skipped, so the group receives the properties in list order without
	 * gaps.
	 */
	protected void addPropertyToGroup(ArrayList list) {
		for (int i=0; i<list.size(); i++) {
			Object obj = list.get(i);
			
			if (obj != null) {
				addProperty((PropertyDescriptor)obj);
			}
		}
	}
	
	protected void addPropertyToGroup(ArrayList list, PropertyGroupImpl group) {
		for (int i=0; i<list.size(); i++) {
			Object obj = list.get(i);
			
			if (obj != null) {
				group.addProperty((PropertyDescriptor)obj);
			}
		}
	}
	
	/**
	 * Flags other than enabled are read from the source's property type, and both types are cast
	 * to PropertyTypeImpl.
	 */
	protected void copyPropertyDescriptor(PropertyDescriptor source, PropertyDescriptor dest) {
		if (source instanceof SingleValuedPropertyImpl && dest instanceof SingleValuedPropertyImpl) {
			SingleValuedPropertyImpl s = (SingleValuedPropertyImpl)source;
			PropertyTypeImpl sType = (PropertyTypeImpl)s.getPropertyType();
			SingleValuedPropertyImpl d = (SingleValuedPropertyImpl)dest;
			d.setEnabled(s.isEnabled());			
			d.setExpert(sType.isExpert());
			d.setHidden(sType.isHidden());
			d.setSensitive(sType.isSensitive());
			d.setReadOnly(sType.isReadOnly());
			d.setRequired(sType.isRequired());
			d.setValidValuesEditable(sType.isValidValuesEditable());
			
			((PropertyTypeImpl)d.getPropertyType()).setPrimitive(sType.isPrimitive());
			((PropertyTypeImpl)d.getPropertyType()).setDefaultValueDerived(sType.isDefaultValueDerived());			
		}
		
		// This check is independent of the first, so a descriptor of both kinds gets both sets of
		// values copied.
		if (source instanceof JavaBeanPropertyGroup.JavaBeanPropertyDescriptor && dest instanceof JavaBeanPropertyGroup.JavaBeanPropertyDescriptor) {
			JavaBeanPropertyGroup.JavaBeanPropertyDescriptor s = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)source;
			JavaBeanPropertyGroup.JavaBeanPropertyDescriptor d = (JavaBeanPropertyGroup.JavaBeanPropertyDescriptor)dest;
			
			// Copy the bean instance and write method of the source descriptor
			d.setBeanInstance(s.getBeanInstance());
			d.setWriteMethod(s.getWriteMethod());
		}
	}
	
	protected JavaBeanMnemonicsPropertyDescriptor createJavaBeanMnemonicsPropertyDescriptor(PropertyDescriptor base, 
																							String name, String dName, String desc, Class clazz, PropertyGroupImpl group) 
																							throws MetadataException {
	    JavaBeanMnemonicsPropertyDescriptor property = new JavaBeanMnemonicsPropertyDescriptor(name, dName, desc, clazz, group);
		// Both factory methods tag their property with this same id.
		property.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property");

		copyPropertyDescriptor(base, property);							

		return property;
	}
	
	protected MnemonicsProperty createMnemonicsProperty(PropertyDescriptor base, 
															String name, String dName, String desc, Class clazz, PropertyGroupImpl group) 
															throws MetadataException {
	    // The constructor already adds the property to group when group is non-null, so it is in
	    // the group before its flags are copied from base.
	    MnemonicsProperty property = new MnemonicsProperty(name, dName, desc, clazz, group);
		property.assignID("com.ibm.j2c.ui.racustomization.mnemonics_property");

		copyPropertyDescriptor(base, property);							

		return property;
	}
}
