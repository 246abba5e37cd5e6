package com.ibm.j2c.ui.internal.utilities;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.properties.JNDITargetProperty;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2c.codegen.writer.properties.ConnectionPropertyGroup;
import com.ibm.adapter.j2c.codegen.writer.properties.InboundConnectionPropertyGroup;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.properties.JNDINameProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;

/**
 * A util class to look up the original propertygroup and related data
 * required by a jndi property
 * 
 */
public class JndiPropertyUtils {

	
	/**
	 * Find the original propertygroup from the property or its parent
	 * 
	 * @param property
	 * @return original propertygroup if found
	 */
	public static IPropertyGroup getOriginalPropertyGroup(IPropertyDescriptor property){
		// The type checks run in this order, so a property matching an earlier branch never
		// reaches a later one.
		if (property instanceof JNDINameProperty)
		{
			return ((JNDINameProperty)property).getOriginalPropertyGroup();
		}
		else if (property instanceof JNDITargetProperty) {
			J2CServiceDescription outDef = getJ2CServiceDescription(property);
			if (outDef != null){
				try {
					ServiceDescription sd = outDef.getServiceDescription();
					// A description that is not outbound fails this cast and the catch below
					// returns null.
					OutboundServiceDescription osd = (OutboundServiceDescription)sd;
					if (osd == null)
						return null;
					OutboundConnectionConfiguration occ = osd.getOutboundConnectionAdvancedConfiguration();
					// The group is created and then filled with the configured values before
					// conversion.
					PropertyGroup pg = occ.createManagedConnectionFactoryProperties();
					occ.applyManagedConnectionFactoryProperties(pg);
					return J2CEMDHelper.emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(outDef.getResourceAdapterDescriptor()));
				} catch (Exception e) {
					return null;
				}
			}
		}
		else if (property instanceof BaseSingleValuedProperty){
			IPropertyDescriptor ipd = property.getParent();
			// Only inbound connection parents are handled here; a property with any other parent
			// gives null.
			if (ipd instanceof InboundConnectionPropertyGroup) {
				InboundConnectionPropertyGroup parent = (InboundConnectionPropertyGroup)property.getParent();
				J2CServiceDescription inDef = parent.getServiceDescriptionWrapper();
				if (inDef != null){
					try {
						InboundServiceDescription isd = (InboundServiceDescription)inDef.getServiceDescription();
						if (isd == null)
							return null;
						InboundConnectionConfiguration occ = isd.getInboundConnectionAdvancedConfiguration();
						// Activation spec properties are created and then filled with the
						// configured values before conversion, as in the outbound case.
						PropertyGroup pg = occ.createActivationSpecProperties();
						occ.applyActivationSpecProperties(pg);
						return J2CEMDHelper.emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(inDef.getResourceAdapterDescriptor()));
					} catch (Exception e) {
						return null;
					}
				}
			}	
		}
		return null;		
	}
	
	/**
	 * Find the resource adapter from the property or its parent
	 * 
	 * @param property
	 * @return resource adapter if found
	 */	
	public static IResourceAdapterDescriptor getResourceAdapter(IPropertyDescriptor property){	
		if (property instanceof JNDINameProperty){
			return ((JNDINameProperty)property).getResourceAdapter();
		}
		else if (property instanceof BaseSingleValuedProperty){
			J2CServiceDescription servDef = getJ2CServiceDescription(property);
			if (servDef != null)
				return servDef.getResourceAdapterDescriptor();
		}
		return null;		
	}
	
	/**
	 * Find the managed connection factory class names for the property
	 * 
	 * @param property
	 * @return mcf class names if found otherwise null
	 */	
	public static String[] getMCFClassNames(IPropertyDescriptor property){		
		if (property instanceof JNDINameProperty)
		{
			return ((JNDINameProperty)property).getMCFClassNames();
		}
		else if (property instanceof BaseSingleValuedProperty){	
			IResourceAdapterDescriptor ra = getResourceAdapter(property);
			if (ra != null)
				return ra.getManagedConnectionFactoryNames();
		}
		return null;		
	}
	
	/**
	 * Find the activation spec class names of the resource adapter's message listeners
	 * 
	 * @param property
	 * @return as class names
	 */
	public static String[] getASClassNames(IPropertyDescriptor property) {
		// A property whose resource adapter cannot be resolved gives an empty array.
		IResourceAdapterDescriptor ra = getResourceAdapter(property);
		ArrayList found = new ArrayList();
		if (ra != null)
			for( IResourceAdapterDescriptor.IMessageListenerDescriptor m : ra.getMessageListeners() ) {
				found.add(m.getActivationSpecName());
			}
		// Names follow the order of the message listeners; the array is empty when there are none.
		return (String[])found.toArray(new String[0]);
	}
	
	
	/**
	 * Find the initialize propertygroup; falls back to the original propertygroup
	 * 
	 * @param property
	 * @return propertygroup if found
	 */
	public static IPropertyGroup getInitializePropertyGroup(IPropertyDescriptor property){	
		if (property instanceof JNDINameProperty){
			return ((JNDINameProperty)property).getInitializePropertyGroup();
		}
		else if (property instanceof BaseSingleValuedProperty){
			// Exceptions escaping the lookup give null.
			try {
				return getOriginalPropertyGroup(property);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Find the service description from the property or its parent
	 * 
	 * @param property
	 * @return service description if found
	 */
	public static J2CServiceDescription getJ2CServiceDescription(IPropertyDescriptor property){	
		if (property instanceof JNDINameProperty){
			return ((JNDINameProperty)property).getOutboundServiceDescription();
		}
		else if (property instanceof BaseSingleValuedProperty){
			IPropertyDescriptor parent = property.getParent();
			// A connection parent is checked before an inbound one; any other parent gives null.
			if (parent instanceof ConnectionPropertyGroup) 
				return ((ConnectionPropertyGroup)parent).getJ2CServiceDescription();
			else if (parent instanceof InboundConnectionPropertyGroup)
				return ((InboundConnectionPropertyGroup)parent).getServiceDescriptionWrapper();
		}
		return null;
	}
	
	/**
	 * set serverid
	 * 
	 * @param property
	 * @param serverId
	 */
	public static void setServerId(IPropertyDescriptor property, String serverId){
		// Property types other than JNDINameProperty are left unchanged.
		if (property instanceof JNDINameProperty) {
			((JNDINameProperty)property).setServerId(serverId);
		}
	}
	
	
	/**
	 * get NumberOfColumn
	 * 
	 * @param property
	 */
	public static int getNumberOfColumn(IPropertyDescriptor property){
		// A JNDINameProperty that cannot edit JNDI falls through to the later checks, and -1 marks
		// properties that match neither case.
		if (property instanceof JNDINameProperty && ((JNDINameProperty)property).canEditJNDI() ) {
			return 4;
		} else if (property instanceof BaseSingleValuedProperty) {
			return 4;
		} else {
			return -1;
		}
			
	}
}
