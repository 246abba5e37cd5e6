package com.ibm.j2c.ui.internal.utilities;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.properties.wrapper.SingleValuedPropertyWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;
import commonj.connector.metadata.discovery.properties.TableProperty;
import commonj.connector.metadata.discovery.properties.TreeProperty;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.core.runtime.CoreException;

/**
 * This class contains helper methods for manipulating the J2C model using the EMD API.
 */
public class J2CEMDHelper {
	/**
	 * A new MetadataEdit is created on every call, and none is cached.
	 */
	public static MetadataEdit getMetadataEdit(IResourceAdapterDescriptor irad){
		return ServiceDiscoveryFactory.getFactory().createMetadataEdit(irad);
	}

	/**
	 * Creates a J2C outbound service description for the MCF, the jndi and the IRAD
	 * Sets the name of the outbound serviceDescription to be the given name.  If the name is not set it will be the managedConnectionFactoryName
	 * @param name the name of the outbound service description
	 * @param irad the resource adapter descriptor
	 * @param mcfClassName the class name of the Managed Connection Factory
	 * @param jndiName the jndi name to bind the resource
	 * @return the J2CServiceDescription that was created, or null if no Managed Connection Factory is available
	 */
	public static J2CServiceDescription createOutboundServiceDescription(String name, IResourceAdapterDescriptor irad, String mcfClassName, String jndiName) throws MetadataException{
		
		// A null or empty MCF class name falls back to the first MCF name of the adapter. If the
		// adapter lists none, the method returns null.
		if(null == mcfClassName || 1 > mcfClassName.length()){
			String[] names = irad.getManagedConnectionFactoryNames();
			if(names != null && names.length > 0){
				mcfClassName = names[0];
			} 
		}
		
		if (null != mcfClassName && 1 <= mcfClassName.length()) {
			
			//Get the Service Description Factory, and create an outboundServiceDescription
			OutboundServiceDescription osd = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
			
			// A null or empty name makes the MCF class name the service name, e.g. "" becomes the
			// MCF class name.
			if(null != name && 1 <= name.length()) {
				osd.setName(name);
			} else {
				osd.setName(mcfClassName);
			}
			
			//create the J2CServiceDescription and associate it with the IRAD
			J2CServiceDescription j2csd = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
			j2csd.setResourceAdapterDescriptor(irad);

			//set the jndiName
			if(null != jndiName && 0 < jndiName.length()){
				j2csd.setJNDILookupName(jndiName);
			}
			
			// Create the OutboundConnectionConfiguration and set it on the OutboundServiceDescription
			if(null != mcfClassName && 0 < mcfClassName.length()){
				osd.setOutboundConnectionAdvancedConfiguration(getMetadataEdit(irad).getOutboundConnectionType(mcfClassName).createOutboundConnectionConfiguration());
			}

			
			//Set the ConnectionSpec
			String[] cnames = irad.getConnectionSpecNames();
			if (null != cnames && 0 < cnames.length) {
				// Only the first ConnectionSpec name is used. If that class cannot be
				// instantiated, the spec stays null.
				osd.setConnectionSpec(createConnectionSpec(irad,cnames[0]));
			}

			//adds the new outbound service description
			j2csd.setServiceDescription(osd);
			return j2csd;
		}
		return null;
	}

	/**
	 * Returns ONLY the MCF properties
	 * @param apply if true, the created properties are applied to the outbound connection configuration
	 * @throws CoreException 
	 */
	public static IPropertyGroup getMCFProperties(J2CServiceDescription osd, boolean apply) throws CoreException{
		
		// Throws ClassCastException unless the wrapped description is the EMD extension
		// OutboundServiceDescription.
		OutboundConnectionConfiguration occ = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
		PropertyGroup pg = occ.createManagedConnectionFactoryProperties();
		
		if(apply) {
			// The group is applied before conversion, so the returned group reflects what was
			// applied.
			occ.applyManagedConnectionFactoryProperties( pg );
		}
		
		return emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(osd.getResourceAdapterDescriptor()));
	}

	/**
	 * Returns ONLY the AS properties
	 * @param apply if true, the created properties are applied to the inbound connection configuration
	 * @throws CoreException 
	 */
	public static IPropertyGroup getASProperties(J2CServiceDescription sd, boolean apply) throws CoreException{
		
		InboundServiceDescription isd = (InboundServiceDescription)sd.getServiceDescription();
		InboundConnectionConfiguration icd = isd.getInboundConnectionAdvancedConfiguration();
		PropertyGroup pg = icd.createActivationSpecProperties();
		if(apply){
			icd.applyActivationSpecProperties(pg);
		}
		
		return emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(sd.getResourceAdapterDescriptor()));
	}

	/**
	 * Returns the fully qualified classname of the managed connection factory or null if there is no outbound connection configuration.
	 * @param osd
	 * @return the fully qualified classname of the managed connection factory
	 */
	public static String getManagedConnectionFactoryName(J2CServiceDescription osd) {
		// Both branches report the class of a freshly created MCF bean, not a stored name. Each
		// call creates new beans.
		if( osd.getServiceDescription() instanceof com.ibm.adapter.emd.extension.description.OutboundServiceDescription ) {
			com.ibm.adapter.emd.extension.description.OutboundServiceDescription spiOSD = (com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription();
			OutboundConnectionConfiguration occ = spiOSD.getOutboundConnectionAdvancedConfiguration();
			if(occ != null) {
				return occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean().getClass().getName();
			}
		} else if( osd.getServiceDescription() instanceof commonj.connector.metadata.description.OutboundServiceDescription ) {
			commonj.connector.metadata.description.OutboundServiceDescription spiOSD = (commonj.connector.metadata.description.OutboundServiceDescription)osd.getServiceDescription();
			OutboundConnectionConfiguration occ = spiOSD.getOutboundConnectionAdvancedConfiguration();
			if(occ != null) {
				return occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean().getClass().getName();
			}
		}
		return null;
	}

	/**
	 * Get the fully qualified classname of the activation specification
	 * @param isd
	 * @return the fully qualified classname of the activation specification or null if there is no inbound connection configuration.
	 */
	public static String getActivationSpecName(J2CServiceDescription isd) {
		// Same approach as the MCF name: the class of a newly created activation spec bean.
		if( isd.getServiceDescription() instanceof com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription ) {
			com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription spiISD = (com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription)isd.getServiceDescription();
			InboundConnectionConfiguration occ = spiISD.getInboundConnectionAdvancedConfiguration();
			if(occ != null) {
				return occ.getInboundConnectionType().createInboundConnectionBeans().getActivationSpecJavaBean().getClass().getName();
			}
		} else if( isd.getServiceDescription() instanceof InboundServiceDescription ) {
			InboundServiceDescription spiISD = (InboundServiceDescription)isd.getServiceDescription();
			InboundConnectionConfiguration occ = spiISD.getInboundConnectionAdvancedConfiguration();
			if(occ != null) {
				return occ.getInboundConnectionType().createInboundConnectionBeans().getActivationSpecJavaBean().getClass().getName();
			}
		}
		return null;
	}

	/**
	 * Sets the managed connection factory name
	 * @param osd
	 * @param name
	 * @return Returns whether the name was set
	 * @throws MetadataException 
	 */
	public static boolean setManagedConnectionFactoryName(J2CServiceDescription osd, String name) throws MetadataException {
			OutboundServiceDescription spiOSD = (OutboundServiceDescription)osd.getServiceDescription();
			if( name != null ) {
				
				// An unchanged name returns false and keeps the current configuration with its
				// applied properties. A different name replaces it with a new default
				// configuration.
				if(!name.equals(getManagedConnectionFactoryName(osd))){
					spiOSD.setOutboundConnectionAdvancedConfiguration( getMetadataEdit(osd.getResourceAdapterDescriptor()).getOutboundConnectionType(name).createOutboundConnectionConfiguration() );
					return true;
				} 
			} else {
				// A null name clears the configuration only when one is present. Otherwise nothing
				// changes and false is returned.
				if( getManagedConnectionFactoryName(osd) != null ) {
					spiOSD.setOutboundConnectionAdvancedConfiguration( null );
					return true;
				}
			}
		
		return false;
	}

	/**
	 * Sets the activation spec name
	 * @param isd
	 * @param name
	 * @return Returns whether the name was set
	 * @throws MetadataException 
	 */
	public static boolean setActivationSpecName(J2CServiceDescription isd, String name) throws MetadataException {
			InboundServiceDescription spiISD = (InboundServiceDescription)isd.getServiceDescription();
			if( name != null ) {
				
				// Same rule as for the MCF: only a different name replaces the configuration.
				if( !name.equals(getActivationSpecName(isd)) ){
					spiISD.setInboundConnectionAdvancedConfiguration( getMetadataEdit(isd.getResourceAdapterDescriptor()).getInboundConnectionType(name).createInboundConnectionConfiguration() );
					return true;
				}				
			} else {
				if( getActivationSpecName(isd) != null ) {
					spiISD.setInboundConnectionAdvancedConfiguration( null );
					return true;
				}
			}
		
		return false;
	}

	/**
	 * Converts a PropertyGroup returned from EMD into an IBM PropertyGroup that WID Service discovery can work with
	 * @param emdPG the PropertyGroup from EMD
	 * @return the IBM PropertyGroup loaded with the EMD PropertyGroup
	 * @throws CoreException 
	 */
	public static IPropertyGroup emdPG2ibmPG(PropertyGroup emdPG) throws CoreException{
		if(null != emdPG){
			// This overload builds the wrapper without an EMD spec version. The other overload
			// passes one through.
			PropertyGroupWrapper properties = new PropertyGroupWrapper(emdPG.getName(), emdPG.getDisplayName(), emdPG.getDescription()) ;
			properties.addPropertiesToPropertyGroup(emdPG);
			assignIDToPropertyGroup(properties);
			return properties;
		} else {
			return null;
		}
	}

	/**
	 * Converts a PropertyGroup returned from EMD into an IBM PropertyGroup that WID Service discovery can work with
	 * @param emdPG the PropertyGroup from EMD
	 * @param emdVersion the version of the EMD specification
	 * @return the IBM PropertyGroup loaded with the EMD PropertyGroup
	 * @throws CoreException 
	 */
	public static IPropertyGroup emdPG2ibmPG(PropertyGroup emdPG, String emdVersion) throws CoreException{
		if(null != emdPG){
			PropertyGroupWrapper properties = new PropertyGroupWrapper(emdPG.getName(), emdPG.getDisplayName(), emdPG.getDescription(), emdVersion);
			properties.addPropertiesToPropertyGroup(emdPG);
			assignIDToPropertyGroup(properties);
			return properties;
		} else {
			return null;
		}
	}

	/**
	 * Assigns UI category IDs to the wrapped groups and properties so the matching editors are
	 * chosen.
	 */
	private static void assignIDToPropertyGroup(IPropertyGroup ipg) {
		if(ipg instanceof PropertyGroupWrapper){
			PropertyGroup pgw = ((PropertyGroupWrapper)ipg).getWrappedPropertyGroup();
			// The wrapped group is matched by its exact class name, so a subclass of that class
			// does not get a category ID here.
			if (pgw.getClass().getName().equals("com.ibm.j2c.ui.racustomization.internal.properties.BooleanPropertyGroup")){
				String name = ipg.getName();			
				// By default, set checkbox ID, if TCPIP or Local opt radio button, then set as radiobutton ID
				try{
					final String BOOLEAN_CHECKBOX_CATEGORY = "com.ibm.j2c.ui.racustomization.checkbox_property_group";
					final String BOOLEAN_RADIOBUTTON_CATEGORY = "com.ibm.j2c.ui.racustomization.radiobutton_property_group";
					String name1 = new StringBuffer("TCPIPGroup").toString(); // IMS TCP stuff;
					String name2 = new StringBuffer("LocalOptionGroup").toString(); //IMS  local option stuff;
					// Only groups named exactly one of these two get the radio button category.
					// Every other group of this class gets the checkbox category.
					if (name.equals(name1)||name.equals(name2)){
						ipg.assignID(BOOLEAN_RADIOBUTTON_CATEGORY);
					}
					else {						
						ipg.assignID(BOOLEAN_CHECKBOX_CATEGORY);
					}
				}catch (Exception e){					
				}
			}			 
		}
		IPropertyDescriptor[] properties = ipg.getProperties();
		// Nested groups are walked recursively, so IDs are assigned at every depth. Only single
		// valued wrappers are checked for the mnemonics category.
		for(int i=0; i<properties.length; i++){
			if(PropertyHelper.isPropertyGroup(properties[i])){
				assignIDToPropertyGroup((IPropertyGroup)properties[i]);
			} else if(properties[i] instanceof SingleValuedPropertyWrapper) {
				SingleValuedProperty svpi = ((SingleValuedPropertyWrapper)properties[i]).getWrappedProperty();
				try{
					String name = svpi.getClass().getName();
					// Exact class name match, as above. Subclasses of these descriptors keep their
					// existing ID.
					if(name.equals("com.ibm.j2c.ui.racustomization.internal.properties.JavaBeanMnemonicsPropertyDescriptor") ||
							name.equals("com.ibm.j2c.ui.racustomization.internal.properties.MnemonicsProperty") ||
							name.equals("com.ibm.j2c.ui.racustomization.internal.properties.IMSRequestTypePropertyDescriptor")){
						String mnemoCategory = "com.ibm.j2c.ui.racustomization.mnemonics_property";
						properties[i].assignID(mnemoCategory);
					}
				}catch(Exception e){					
				}
			}
		}
	}

	/**
	 * Copys values from the ibm property group to the emd property group
	 * @param emdPG
	 * @param ibmPG
	 */
	public static void ibmPG2emdPG(PropertyGroup emdPG, IPropertyGroup ibmPG) {
		IPropertyDescriptor[] properties = ibmPG.getProperties();
		for(int i=0; i<properties.length; i++){
			if(PropertyHelper.isPropertyGroup(properties[i])){
				copyPropertyValue(emdPG.getProperty(properties[i].getName()), properties[i]);
			} else {
				String name = properties[i].getName();
				// Each leaf is looked up by name in the EMD group that matches its IBM group.
				// Nested groups are copied into the EMD group of the same name.
				PropertyDescriptor pd = (PropertyDescriptor)emdPG.getProperty(name);
				copyPropertyValue(pd, properties[i]);
			}
		}
	}

	/**
	 * Sets the JNDI Name of the serviceDescription
	 * @param osd
	 * @param name
	 */
	public static void setJNDIName(J2CServiceDescription osd, String name) {
		osd.setJNDILookupName(name);
	}

	/**
	 * 
	 * Sets the JAAS Alias of the serviceDescription
	 * @param osd
	 * @param name
	 */
	public static void setJAASAlias(J2CServiceDescription osd, String name) {
		osd.setJAASAlias(name);
	}

	/**
	 * Sets the Name of the serviceDescription
	 * @param osd
	 * @param name
	 */
	public static void setName(J2CServiceDescription osd, String name) {
		((ServiceDescription)osd.getServiceDescription()).setName(name);
	}

	/**
	 * Adds a function description to the OutboundServiceDescription
	 * @param osd
	 * @param ofd
	 */
	public static void addOutboundFunctionDescription(com.ibm.adapter.emd.extension.description.OutboundServiceDescription osd, OutboundFunctionDescription ofd) {
		((OutboundServiceDescription)osd).addFunctionDescription(ofd);
	}

	/**
	 * Creates a connectionSpec for this Adapter.
	 * @param irad the resourceAdapterDescriptor
	 * @param csName The name of the connectionSpec or a null or empty string.  If a null or empty string is passed the first ConnectionSpec found will be used.
	 * @return Returns the created ConnectionSpec, or null if it could not be instantiated.
	 */
	public static ConnectionSpec createConnectionSpec(IResourceAdapterDescriptor irad, String csName){
		if(null == csName || 1 > csName.length()){
			// A null or empty name picks the first ConnectionSpec name of the adapter.
			csName = irad.getConnectionSpecNames()[0];
		}
		Class clas = irad.getConnectionSpecClass(csName);
		ConnectionSpec cs = null;
		try {
			// Requires an accessible no-argument constructor. Instantiation or access failures are
			// printed and yield null.
			cs = (ConnectionSpec)clas.newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		return cs;
	}

	/**
	 * Creates an InteractionSpec.  
	 * @param irad The Resource Adapter Descriptor
	 * @param isName The interaction spec name to create.  If the string is null or empty, the first InteractionSpec found on the RAD will be used.
	 * @return Returns the created InteractionSpec, or null if it could not be instantiated.
	 */
	public static InteractionSpec createInteractionSpec(
			IResourceAdapterDescriptor irad, String isName) {
		if (null == isName
				|| 1 > isName.length()) {
			// A null or empty name picks the first InteractionSpec name of the adapter.
			isName = irad.getInteractionSpecNames()[0];
			 
		}
		Class clas = irad.getInteractionSpecClass(isName);
		InteractionSpec is = null;
		try {
			is = (InteractionSpec)clas.newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		return is;
	}

	/**
	 * Will retrieve the ConnectionSpec PropertyGroup for theJ2CServceDescription
	 * @param osd
	 * @return null if the connectionSpec is null
	 * @throws MetadataException
	 * @throws CoreException 
	 */
	public static IPropertyGroup getConnectionSpecProperties(J2CServiceDescription osd) throws MetadataException, CoreException {
			ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
			if( null != cs ) {
				EditableType type = getMetadataEdit(osd.getResourceAdapterDescriptor()).getConnectionSpecType(cs.getClass().getName());
				PropertyGroup pg = type.createProperties();
				// The group is filled from the spec's current bean values, so it mirrors the
				// current state of the spec.
				type.synchronizeFromBeanToPropertyGroup(cs, pg);
				
				return emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(osd.getResourceAdapterDescriptor()));
			} else {
				return null;
			}
	}


	/**
	 * This will retrieve the connection spec properties and optionally set
	 * them to the defaults.
	 * @param osd
	 * @param create true if you want to create a new one if none exists, or false if you just want to grab the connectionSpec props and not create a new one
	 * @return null if the connectionSpec is null
	 * @throws MetadataException
	 * @throws CoreException 
	 */
	public static IPropertyGroup getConnectionSpecProperties(
			J2CServiceDescription osd, boolean create) throws MetadataException, CoreException {
			ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
			// When the spec is absent and create is false, the else branch still runs and yields
			// null.
			if( null == cs && create){
				String[] names = osd.getResourceAdapterDescriptor().getConnectionSpecNames();
				if(names != null && names.length > 0){
					// If the new spec could not be instantiated, the nested call returns null.
					if(setConnectionSpecName(osd, names[0])){	
						return getConnectionSpecProperties(osd);
					}	
				}
			} else {
				return getConnectionSpecProperties(osd);
			}
		
		return null;
	}

	/**
	 * Will retrieve the InteractionSpec PropertyGroup for the OutboundFunctionDescription
	 * @param irad
	 * @param ofd
	 * @return null if the InteractionSpec is null
	 * @throws MetadataException
	 * @throws CoreException 
	 */
	public static IPropertyGroup getInteractionSpecProperties(IResourceAdapterDescriptor irad,
																OutboundFunctionDescription ofd ) throws MetadataException, CoreException {
			InteractionSpec is = ofd.getInteractionSpec();
			if(null == is){
				return null;
			}
			EditableType type = getMetadataEdit(irad).getInteractionSpecType(is.getClass().getName());
			
			PropertyGroup pg = type.createProperties();
			type.synchronizeFromBeanToPropertyGroup(is, pg);
			
			return emdPG2ibmPG(pg, EMDUtil.getEMDSpecVersion(irad));
	}

	/**
	 * Sets the name of the ConnectionSpec
	 * @param osd
	 * @param name
	 * @return true if the ConnectionSpec name was set
	 */
	public static boolean setConnectionSpecName(J2CServiceDescription osd,String name) {
			if( name != null) {
				OutboundServiceDescription spiOSD = (OutboundServiceDescription)osd.getServiceDescription();
				// The requested name is compared with the class name of the current spec instance.
				// A missing spec always leads to creation.
				if( spiOSD.getConnectionSpec()== null || !name.equals( spiOSD.getConnectionSpec().getClass().getName() )) {
					spiOSD.setConnectionSpec(createConnectionSpec(osd.getResourceAdapterDescriptor(),name));
					return true;
				}						
			}
		return false;
	}

	/**
	 * Sets the InteractionSpec of the OutboundFunctionDescription to a new instance of the named class.
	 * @param ofd
	 * @param irad
	 * @param name
	 * @return true if the InteractionSpec was replaced
	 */
	public static boolean setInteractionSpecName(OutboundFunctionDescription ofd, IResourceAdapterDescriptor irad, String name) {
			if( name != null) {
				OutboundFunctionDescription spiOFD = ofd;
				// The requested name is compared with the class of the current InteractionSpec
				// instance.
				if( spiOFD.getInteractionSpec() == null || !name.equals( spiOFD.getInteractionSpec().getClass().getName() )) {
					spiOFD.setInteractionSpec(createInteractionSpec(irad,name));
					return true;
				}						
			} 
		return false;
	}

	/**
	 * Creates an OutboundFunctionDescription with the given name and a new InteractionSpec.
	 * @param name
	 * @param irad
	 * @param isClassName
	 * @return the created OutboundFunctionDescription
	 */
	public static OutboundFunctionDescription createOutboundFunctionDescription(String name, IResourceAdapterDescriptor irad,
			String isClassName) {
		
		OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		ofd.setName(name);
		ofd.setInteractionSpec(createInteractionSpec(irad, isClassName));
		return ofd;
	}

	public static OutboundFunctionDescription createOutboundFunctionDescription(String name, J2CServiceDescription osd,
			String isClassName) {
		// Unlike the other overload, this one also adds the new function to the service
		// description.
		OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		IResourceAdapterDescriptor irad = osd.getResourceAdapterDescriptor();
		ofd.setName(name);
		ofd.setInteractionSpec(createInteractionSpec(irad, isClassName));
		
		((OutboundServiceDescription)osd.getServiceDescription()).addFunctionDescription(ofd);
		
		return ofd;
	}

	/**
	 * Sets the OutboundFunctionDescription's name
	 * @param ofd
	 * @param name
	 */
	public static void setFunctionName(OutboundFunctionDescription ofd, String name) {
		ofd.setName(name);
	}

	public static void applyInteractionSpecPropertiesToModel(
																IResourceAdapterDescriptor irad,
																OutboundFunctionDescription ofd,
																PropertyGroup ispg ) throws MetadataException {
		InteractionSpec is = ofd.getInteractionSpec();
		
		EditableType type = getMetadataEdit(irad).getInteractionSpecType(is.getClass().getName());
		// Copies the group's values into the bean, the reverse of the synchronization used when
		// properties are read.
		type.synchronizeFromPropertyGroupToBean(ispg, is);
	}

	public static void applyConnectionSpecPropertiesToModel(
			J2CServiceDescription osd, PropertyGroup cspg) throws MetadataException{
		
		ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
		
		EditableType type = getMetadataEdit(osd.getResourceAdapterDescriptor()).getConnectionSpecType(cs.getClass().getName());
		// Writes the group's values into the ConnectionSpec currently held by the service
		// description.
		type.synchronizeFromPropertyGroupToBean(cspg, cs);
	}

	public static void addParameterDescription(OutboundFunctionDescription ofd, DataDescription dd) {
		
		int style = dd.getStyle();
		OutboundFunctionDescription ofdImpl = ofd;
		DataDescription existingDD = null;
		
		// Remove the existing description(s) that the new one replaces
		switch (style) {
			// Style 1 replaces the existing input description, style 2 the output one, and style 0
			// both. Any other style removes nothing, so the new description is added next to the
			// existing ones.
			case 1:
				existingDD = (DataDescription)ofdImpl.getInputDataDescription();
				if (null != existingDD) {
					ofdImpl.removeParameterDescription(existingDD);
				}
				break;
			case 2:
				existingDD = (DataDescription)ofdImpl.getOutputDataDescription();
				if (null != existingDD) {
					ofdImpl.removeParameterDescription(existingDD);
				}
				break;
			case 0:
				// Input
				existingDD = (DataDescription)ofdImpl.getInputDataDescription();
				if (null != existingDD) {
					ofdImpl.removeParameterDescription(existingDD);
				}
				// Output
				existingDD = (DataDescription)ofdImpl.getOutputDataDescription();
				if (null != existingDD) {
					ofdImpl.removeParameterDescription(existingDD);
				}
				break;
			default:
				break;
		}
		
		// The new description is always added, after any replaced ones have been removed.
		ofdImpl.addParameterDescription(dd);
	}

    public static void addParameterDescription(OutboundFunctionDescription ofd, ParameterDescription pd) {
        OutboundFunctionDescription ofdImpl = ofd;
        ofdImpl.addParameterDescription((com.ibm.adapter.emd.extension.description.spi.ParameterDescription)pd);
    }

    public static void removeParameterDescription(OutboundFunctionDescription ofd, DataDescription dd) {
        ofd.removeParameterDescription(dd);
    }
	
	private static void copyPropertyValue(PropertyDescriptor emdProperty, IPropertyDescriptor ibmProperty) {
		try{
		if (emdProperty instanceof SingleValuedProperty) {
			// The casts assume the IBM property has the same shape as the EMD one. Any exception
			// ends the copy of this property, its stack trace is printed, and the caller goes on
			// with the next one.
			SingleValuedProperty property = (SingleValuedProperty) emdProperty;
			property.setValue(((ISingleValuedProperty)ibmProperty).getValue());
		} else if (emdProperty instanceof MultiValuedProperty) {
			MultiValuedProperty property = (MultiValuedProperty) emdProperty;
			IMultiValuedProperty iproperty = (IMultiValuedProperty) ibmProperty;
			Object[] values = iproperty.getValues();
			// Values are appended with addValue, so anything the EMD property already holds is
			// kept in front of them.
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					property.addValue(values[i]);
				}
			}
		} else if (emdProperty instanceof TreeProperty) {
			TreeProperty property = (TreeProperty) emdProperty;
			ITreeProperty iproperty = (ITreeProperty) ibmProperty;
			NodeProperty root = property.getRoot();
			INodeProperty iroot = iproperty.getRoot();
			if (root != null) {
				copyTreeNodeValue(root, iroot);
			}
		} else if (emdProperty instanceof TableProperty) {
			TableProperty property = (TableProperty) emdProperty;
			ITableProperty iproperty = (ITableProperty) ibmProperty;
			// Dimensions come from the EMD table. Cells are copied pairwise by (row, column) from
			// the IBM table.
			int columnCount = property.getColumns().length;
			int rowCount = property.rowCount();
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					PropertyDescriptor pd = property.getCellProperty(i, j);
					IPropertyDescriptor ipd = iproperty.getCellProperty(i, j);
					copyPropertyValue(pd, ipd);
				}
			}
		} else if (emdProperty instanceof PropertyGroup) {
			ibmPG2emdPG((PropertyGroup) emdProperty,
						(IPropertyGroup) ibmProperty );
		}}catch (Exception exc){
			exc.printStackTrace();
		}
	}
	
	private static void copyTreeNodeValue(NodeProperty emdNode, INodeProperty ibmNode){
		try{
		// Order matters: the selection is copied, then a fresh configuration group is filled from
		// the IBM node and applied back. Without the apply, the copied values would stay only in
		// the detached group.
		emdNode.setSelected(ibmNode.isSelected());
		PropertyGroup pg = emdNode.createConfigurationProperties();
		IPropertyGroup ipg = ibmNode.createConfigurationProperties();
		ibmPG2emdPG(pg, ipg );
		emdNode.applyConfigurationProperties(pg);
		NodeProperty[] children = emdNode.getChildren();
		INodeProperty[] ichildren = ibmNode.getChildren();
		// Children are paired by index. The EMD child count drives the loop.
		if (children != null && ichildren != null) {
			for (int i = 0; i < children.length; i++) {
				copyTreeNodeValue(children[i], ichildren[i]);
			}
		}
		}catch (Exception exc){
			
		}
	}
}
