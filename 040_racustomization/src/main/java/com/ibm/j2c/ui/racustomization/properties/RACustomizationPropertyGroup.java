/*
 * Abstract base for property groups that are filled from a registered resource adapter. The
 * constructor runs init, which asks the shared resource adapter registry for the adapter matching
 * the display name, version and vendor from getResourceAdapterInfo, then hands a found adapter to
 * the subclass's initializePropertyGroup. Because init runs inside this superclass constructor,
 * both subclass hooks execute before the subclass's own field initializers and constructor body.
 * The remaining helpers let subclasses lay descriptors into positional slots, add the filled slots
 * to a group in order, and build new properties that copy the flags of an existing descriptor.
 */
package com.ibm.j2c.ui.racustomization.properties;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.j2c.ui.racustomization.plugin.RACustomizationPlugin;
import com.ibm.j2c.ui.racustomization.utilities.ResourceAdapterInfo;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleTypedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class RACustomizationPropertyGroup extends BasePropertyGroup {

	public RACustomizationPropertyGroup(String name, String displayName,
			String toolTip) throws CoreException {
		super(name, displayName, toolTip);
		// A CoreException from initializePropertyGroup propagates out of the constructor, while an
		// ImportException from the registry lookup is caught inside init.
		init();
	}

	public abstract ResourceAdapterInfo getResourceAdapterInfo();

	public abstract String getClassName();

	protected abstract void initializePropertyGroup(
			IResourceAdapterDescriptor ra) throws CoreException;

	protected void init() throws CoreException {
		ResourceAdapterInfo info = getResourceAdapterInfo();
		IResourceAdapterRegistry registry = RegistryFactory.getFactory()
				.getResourceAdapterRegistry();
		IResourceAdapterDescriptor ra = null;
		try {
			// The adapter is looked up by display name, version and vendor together.
			ra = registry.getResourceAdapter(info.getDisplayName(), info
					.getVersion(), info.getVendor());
		} catch (ImportException ie) {
			// The ImportException is logged as an error under the plugin's ID and not rethrown. ra
			// stays null, so initializePropertyGroup is skipped and the group gets no
			// adapter-derived properties.
			String msg = ie.getMessage();
			IStatus status = new Status(IStatus.ERROR,
					"com.ibm.j2c.ui.racustomization", IStatus.ERROR, msg, ie);
			RACustomizationPlugin.getInstance().getLog().log(status);
		}

		if (ra != null) {
			initializePropertyGroup(ra);
		}
	}

	/**
	 * Places pd at a positional slot and treats null entries as empty slots. Example with [a, b]:
	 * index 4 pads nulls at 2 and 3 and puts pd at 4, giving size 5. Index 1 inserts pd and shifts
	 * b to slot 2 because slot 1 is occupied. If slot 1 held null, it would be overwritten
	 * instead. Index 2 appends. A negative index reaches get and throws IndexOutOfBoundsException.
	 */
	protected void addPropertyToArrayList(ArrayList descriptorList, int index,
			IPropertyDescriptor pd) {
		int len = descriptorList.size();
		if (index < len) {
			if (descriptorList.get(index) != null) {
				// add at index the property and shift the rest above
				descriptorList.add(index, pd);
			} else {
				descriptorList.set(index, pd);
			}
		} else if (index > len) {
			// set nulls up to index position then add the property
			for (int i = len; i < index; i++) {
				descriptorList.add(null);
			}
			descriptorList.add(pd);
		} else {
			// the length of the list is equal to the index of pd so just add it
			// at the end of the list
			descriptorList.add(pd);
		}
	}

	/**
	 * Adds each non-null slot to this group in list order, so the null padding left by
	 * addPropertyToArrayList is skipped.
	 */
	protected void addPropertyToGroup(ArrayList descriptorList) {

		for (int i = 0; i < descriptorList.size(); i++) {
			Object tmp = descriptorList.get(i);
			if (tmp != null) {
				this.addProperty((IPropertyDescriptor) tmp);
			}
		}
	}

	/**
	 * Same as the one-argument form, but fills the given group pg instead of this one.
	 */
	protected void addPropertyToGroup(ArrayList descriptorList,
			BasePropertyGroup pg) {

		for (int i = 0; i < descriptorList.size(); i++) {
			Object tmp = descriptorList.get(i);
			if (tmp != null) {
				pg.addProperty((IPropertyDescriptor) tmp);
			}
		}
	}

	/**
	 * Copies flags only when both descriptors are single typed; otherwise dest is left unchanged.
	 * Enabled comes from the source property itself, while expert, hidden, read-only and required
	 * come from the source's property type.
	 */
	protected void copyPropertyDescriptor(IPropertyDescriptor source, IPropertyDescriptor dest){
		if ((PropertyHelper.isSingleTypedProperty(source))
				&& PropertyHelper.isSingleTypedProperty(dest)) {
			BaseSingleTypedProperty tp = (BaseSingleTypedProperty) source;
			IPropertyType type = tp.getPropertyType();
			BaseSingleTypedProperty td = (BaseSingleTypedProperty) dest;
			
			td.setEnabled(tp.isEnabled());
			td.setExpert(type.isExpert());
			td.setHidden(type.isHidden());
			td.setReadOnly(type.isReadOnly());
			td.setRequired(type.isRequired());
		}

	}
	
	
	/**
	 * Each create helper below follows the same pattern: it constructs the new property with the
	 * given name, texts, value class and parent, then copies sourceDescriptor's flags onto it
	 * through copyPropertyDescriptor.
	 */
	protected BaseSingleValuedProperty createBaseSingleValuedProperty(IPropertyDescriptor sourceDescriptor, String name,
			String displayName, String toolTip, Class clazz,
			BasePropertyGroup parent) throws CoreException{
		BaseSingleValuedProperty newProp = new BaseSingleValuedProperty(name, displayName, toolTip,
				clazz, parent);
		copyPropertyDescriptor(sourceDescriptor, newProp);
		return newProp;
	}
	
	
	protected JavaBeanPropertyDescriptor createJavaBeanPropertyDescriptor(IPropertyDescriptor sourceDescriptor, String name,
			String displayName, String toolTip, Class clazz,
			BasePropertyGroup parent) throws CoreException{
		JavaBeanPropertyDescriptor newProp = new JavaBeanPropertyDescriptor(name, displayName, toolTip,
				clazz, parent);
		copyPropertyDescriptor(sourceDescriptor, newProp);
		return newProp;
	}

	protected JavaBeanMnemonicsPropertyDescriptor createJavaBeanMnemonicsPropertyDescriptor(IPropertyDescriptor sourceDescriptor, String name,
			String displayName, String toolTip, Class clazz,
			BasePropertyGroup parent) throws CoreException{
		JavaBeanMnemonicsPropertyDescriptor newProp = new JavaBeanMnemonicsPropertyDescriptor(name, displayName, toolTip,
				clazz, parent);
		copyPropertyDescriptor(sourceDescriptor, newProp);
		return newProp;
	}

	protected MnemonicsProperty createMnemonicsProperty(IPropertyDescriptor sourceDescriptor, String name,
			String displayName, String toolTip, Class clazz,
			BasePropertyGroup parent) throws CoreException{
		MnemonicsProperty newProp = new MnemonicsProperty(name, displayName, toolTip,
				clazz, parent);
		copyPropertyDescriptor(sourceDescriptor, newProp);
		return newProp;
	}
	

}
