package com.ibm.j2c.ui.JNDIResource.utils;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.properties.JNDITargetProperty;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2c.codegen.writer.properties.ConnectionPropertyGroup;
import com.ibm.adapter.j2c.codegen.writer.properties.InboundConnectionPropertyGroup;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.JNDIResource.properties.JNDINameProperty;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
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
 * 
 * This class is responsible for providing methods for retrieving Java Objects that
 * will most likely be used or needed to retrive a list of JNDI Resource Adapters.
 * 
 */
public class JndiPropertyUtils {

	/**
	 * 
	 * Will return a handle to a IPropertyGroup based on the property
	 * passed in.
	 * 
	 * @param property
	 */
	public static IPropertyGroup getOriginalPropertyGroup(IPropertyDescriptor property) {
		// The order of these type checks matters. A JNDINameProperty always delegates to itself,
		// even if it also matches a later type.
		if (property instanceof JNDINameProperty)
			return ((JNDINameProperty) property).getOriginalPropertyGroup();
		else if (property instanceof JNDITargetProperty) {
			J2CServiceDescription outDef = getJ2CServiceDescription(property);
			if (outDef != null) {
				// Any exception in this block, including a failed cast, ends in the null at the
				// bottom of the method.
				try {
					ServiceDescription sd =  outDef.getServiceDescription();
					// A service description that is not outbound fails this cast and so yields
					// null.
					OutboundServiceDescription osd = (OutboundServiceDescription) sd;
					if (osd == null)
						return null;		
					OutboundConnectionConfiguration occ = osd
							.getOutboundConnectionAdvancedConfiguration();
					PropertyGroup pg = occ.createManagedConnectionFactoryProperties();
					// The new group is filled from the current configuration before it is
					// converted, using the EMD spec version of the adapter.
					occ.applyManagedConnectionFactoryProperties(pg);
					return J2CEMDHelper.emdPG2ibmPG(pg,EMDUtil.getEMDSpecVersion(outDef.getResourceAdapterDescriptor()));
				} catch (Exception e) {
				}
			}
		} else if (property instanceof BaseSingleValuedProperty) {
			IPropertyDescriptor ipd = property.getParent();
			// A plain property is handled only when its parent is an inbound group. The result is
			// then built from the activation spec properties rather than the factory properties.
			if (ipd instanceof InboundConnectionPropertyGroup) {
				InboundConnectionPropertyGroup parent = (InboundConnectionPropertyGroup)property.getParent();
				J2CServiceDescription inDef = parent.getServiceDescriptionWrapper();
				if (inDef != null) {
					try {
					InboundServiceDescription isd = (InboundServiceDescription) inDef.getServiceDescription();
					if (isd == null)
						return null;
					InboundConnectionConfiguration occ = isd.getInboundConnectionAdvancedConfiguration();
					PropertyGroup pg = occ.createActivationSpecProperties();
					occ.applyActivationSpecProperties(pg);
					return J2CEMDHelper.emdPG2ibmPG(pg,EMDUtil.getEMDSpecVersion(inDef.getResourceAdapterDescriptor()));
					} catch (Exception e) {
					}
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * This method will return a handle to a IResourceAdapterDescriptor
	 * based on the property passed in.
	 * 
	 * 
	 * @param property
	 */
	public static IResourceAdapterDescriptor getResourceAdapter(IPropertyDescriptor property) {
		if (property instanceof JNDINameProperty)
			return ((JNDINameProperty) property).getResourceAdapter();
		else if (property instanceof BaseSingleValuedProperty) {
			// For a plain property, the adapter comes from the service description of its parent
			// group; any other parent gives null.
			J2CServiceDescription servDef = getJ2CServiceDescription(property);
			if (servDef != null)
				return servDef.getResourceAdapterDescriptor();
		}
		return null;
	}

	/**
	 * 
	 * This method will return a string array containing a list of Class
	 * Names, based on the property passed in.
	 * 
	 * 
	 * @param property
	 */
	public static String[] getMCFClassNames(IPropertyDescriptor property) {
		if (property instanceof JNDINameProperty)
			return ((JNDINameProperty) property).getMCFClassNames();
		else if (property instanceof BaseSingleValuedProperty) {
			IResourceAdapterDescriptor ra = getResourceAdapter(property);
			if (ra != null)
				return ra.getManagedConnectionFactoryNames();
		}
		return null;
	}

	/**
	 * 
	 * 
	 * This method will return a list of Activation Spec Class Names, 
	 * based on the Resource Adapter of the property passed in.
	 * 
	 * @param property
	 */
	public static String[] getASClassNames(IPropertyDescriptor property) {
		IResourceAdapterDescriptor ra = getResourceAdapter(property);
		ArrayList found = new ArrayList();
		// This gives one activation spec name per message listener, in the adapter's order. An
		// adapter with no listeners gives an empty array.
		if (ra != null)
			for (IResourceAdapterDescriptor.IMessageListenerDescriptor m : ra.getMessageListeners())
			{
				found.add(m.getActivationSpecName());
			}
		return (String[])found.toArray(new String[0]);
	}

	/**
	 * 
	 * 
	 * This method will return a handle to the IPropertyGroup that was used to
	 * initially create the widget based on the property passed in.
	 * 
	 * 
	 * @param property
	 */
	public static IPropertyGroup getInitializePropertyGroup(
			IPropertyDescriptor property) {
		if (property instanceof JNDINameProperty)
			return ((JNDINameProperty) property).getInitializePropertyGroup();
		else if (property instanceof BaseSingleValuedProperty)
			try {
				// Exceptions from the lookup are swallowed, and the method returns null.
				return getOriginalPropertyGroup(property);
			} catch (Exception interceptedException) {
			}
		return null;
	}
	
	public static J2CServiceDescription getJ2CServiceDescription(IPropertyDescriptor property) {
		if (property instanceof JNDINameProperty)
			return ((JNDINameProperty) property).getOutboundServiceDescription();
		else if (property instanceof BaseSingleValuedProperty) {
			IPropertyDescriptor parent = property.getParent();
			// The parent group's type decides which accessor supplies the description: outbound
			// groups use getJ2CServiceDescription and inbound groups use
			// getServiceDescriptionWrapper.
			if (parent instanceof ConnectionPropertyGroup)
				return ((ConnectionPropertyGroup) parent).getJ2CServiceDescription();
			if (parent instanceof InboundConnectionPropertyGroup)
				return ((InboundConnectionPropertyGroup) parent).getServiceDescriptionWrapper();
		}
		return null;
	}

	/**
	 * The server id is kept only by JNDINameProperty; it is ignored for every other property type.
	 */
	public static void setServerId(IPropertyDescriptor property, String serverId) {
		if (property instanceof JNDINameProperty)
			((JNDINameProperty) property).setServerId(serverId);
	}
	
	public static int getNumberOfColumn(IPropertyDescriptor property) {
		// A JNDINameProperty that cannot edit JNDI falls through to -1 and does not reach the
		// BaseSingleValuedProperty branch.
		if (property instanceof JNDINameProperty && ((JNDINameProperty) property).canEditJNDI())
			return 4;
		else if (property instanceof BaseSingleValuedProperty) {
			return 4;
		}
		return -1;
	}
}
