/*
 * Builds and edits J2C outbound service descriptions for a resource adapter through the EMD
 * description and discovery factories. createOutboundServiceDescription produces a J2C wrapper
 * that holds an outbound description with a connection configuration and a connection spec.
 * Function descriptions, each with an interaction spec, are added to that wrapper later. To read
 * properties, the code fills a fresh EMD property group from a bean and wraps it as an
 * IPropertyGroup tagged with UI IDs; edits travel back through ibmPG2emdPG and the apply methods,
 * which push a group into the bean. The class keeps no fields, and each type lookup asks the
 * factory for a MetadataEdit again.
 */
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
import commonj.connector.metadata.discovery.EditableType;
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

public class J2CEMDHelperOld {

	/**
	 * Every type lookup in this class (outbound connection, connection spec, interaction spec)
	 * goes through this call.
	 */
	public static MetadataEdit getMetadataEdit (IResourceAdapterDescriptor irad) {
		return ServiceDiscoveryFactory.getFactory().createMetadataEdit(irad);
	}

	// Creates a Outbound Service Description
	// Return null in case of error
	public static J2CServiceDescription createOutboundServiceDescription(String serviceName,
			IResourceAdapterDescriptor irad, String mcfClassName, String jndiName) throws MetadataException {

		// A null or empty MCF class name falls back to the first name the adapter lists, so names
		// {"A","B"} give "A"; if the adapter lists no names, the method returns null below.
		if(mcfClassName==null || mcfClassName.length()<1) {
			//	default to the first managed connection factory
			String names[] = irad.getManagedConnectionFactoryNames();
			if(names!=null && names.length>0)
				mcfClassName = names[0];
		}
		if(mcfClassName==null || mcfClassName.length()<1)
			return null;	//	can't create a service w/out a mcf
		
		OutboundServiceDescription osd = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
		// Without a usable service name, the MCF class name is used, so a null serviceName with
		// MCF "A" names the service "A".
		if(serviceName != null && serviceName.length()>=1)
			osd.setName(serviceName);
		else
			osd.setName(mcfClassName);
		
		J2CServiceDescription j2csd = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		
		j2csd.setResourceAdapterDescriptor(irad);
		
		// An empty JNDI name is skipped, which leaves the lookup name unset.
		if(jndiName != null && jndiName.length()>0)
			j2csd.setJNDILookupName(jndiName);
		
		//	configure
		if(mcfClassName!=null && mcfClassName.length()>0)
			osd.setOutboundConnectionAdvancedConfiguration(
					getMetadataEdit(irad).getOutboundConnectionType(mcfClassName).createOutboundConnectionConfiguration());
		
		//	create a connection spec from the first connection spec name
		String cnames[] = irad.getConnectionSpecNames();
		// Only the first connection spec name is used; if that class cannot be instantiated,
		// createConnectionSpec yields null and the service is given a null connection spec.
		if(cnames!=null && cnames.length>0)
			osd.setConnectionSpec(createConnectionSpec(irad,cnames[0]));
	
		// The outbound description is attached after it is configured, and callers pass the
		// returned J2C wrapper to the other methods here.
		j2csd.setServiceDescription(osd);
		
		return j2csd;
	}
	
	/**
	 * Creates an MCF property group from the current configuration and, when create is true,
	 * applies that group back to the configuration before wrapping it. The cast needs the
	 * extension OutboundServiceDescription, and the configuration must already be set, as
	 * createOutboundServiceDescription does.
	 */
	public static IPropertyGroup getMCFProperties(J2CServiceDescription osd, boolean create) throws CoreException{
		OutboundConnectionConfiguration occ = 
			((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
		PropertyGroup pg = occ.createManagedConnectionFactoryProperties();
		if(create)
			occ.applyManagedConnectionFactoryProperties(pg);
		return emdPG2ibmPG(pg,EMDUtil.getEMDSpecVersion(osd.getResourceAdapterDescriptor()));
	}

	
	/**
	 * Derives the name by creating the connection beans and taking the runtime class of the MCF
	 * JavaBean, so the result is that bean's class name rather than a stored string; it is null
	 * when no configuration is set.
	 */
	public static String getManagedConnectionFactoryName(J2CServiceDescription osd) {
		OutboundConnectionConfiguration occ = 
			((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
		if(occ!=null)
			return occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean().getClass().getName();
		
		return null;
	}

	/**
	 * Returns true only when the configuration was replaced or cleared; an unchanged name, or null
	 * when no configuration exists, returns false. A replacement is a new configuration object,
	 * and this method does not copy values applied to the old one.
	 */
	public static boolean setManagedConnectionFactoryName(J2CServiceDescription osd, String cfName) throws MetadataException{

		OutboundServiceDescription spiOSD = (OutboundServiceDescription) osd.getServiceDescription();
		
		// alter EDs on the managed connection factory class name
		if(cfName != null) {
			if(!cfName.equals(getManagedConnectionFactoryName(osd))) {
				// connection factory class name has changed
				spiOSD.setOutboundConnectionAdvancedConfiguration(getMetadataEdit(osd.getResourceAdapterDescriptor()).getOutboundConnectionType(cfName).createOutboundConnectionConfiguration());
				return true;
			}
		}
		else {
			// A null name clears the configuration, after which getManagedConnectionFactoryName
			// returns null.
			if(getManagedConnectionFactoryName(osd)!=null) {
				// no connection factory 
				spiOSD.setOutboundConnectionAdvancedConfiguration(null);
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Wraps the group without a spec version and returns null for null input. IDs are assigned
	 * after the properties are added because assignIDToPropertyGroup walks them.
	 */
	public static IPropertyGroup emdPG2ibmPG(PropertyGroup emdPG) throws CoreException {
		if (emdPG != null) {
			PropertyGroupWrapper properties = new PropertyGroupWrapper(emdPG.getName(), emdPG.getDisplayName(), emdPG
					.getDescription());
			properties.addPropertiesToPropertyGroup(emdPG);
			assignIDToPropertyGroup(properties);
			return properties;
		}
		else
			return null;
	}
	
	/**
	 * Return a new instance of PropertyGroupWrapper that implements the IPropertyGroup interface
	 * @param emdPG EMD Propertygroup which is wrapped by this class
	 */	
	public static IPropertyGroup emdPG2ibmPG(PropertyGroup emdPG, String emdSpecVersion) throws CoreException {
		// Same as the one-argument form, but passes the spec version to the wrapper; the getters
		// in this class obtain it from EMDUtil for the adapter.
		if (emdPG != null) {
			PropertyGroupWrapper properties = new PropertyGroupWrapper(emdPG.getName(), emdPG.getDisplayName(), emdPG
					.getDescription(),emdSpecVersion);
			properties.addPropertiesToPropertyGroup(emdPG);
			assignIDToPropertyGroup(properties);
			return properties;
		}
		else
			return null;	
	}
	
	/**
	 * Tags groups and properties with UI IDs according to the class name of the wrapped EMD
	 * object, recursing into nested groups. A group gets an ID only when it wraps that
	 * BooleanPropertyGroup class: the radio-button ID when it is named TCPIPGroup or
	 * LocalOptionGroup, and the check-box ID otherwise.
	 */
	private static void assignIDToPropertyGroup(IPropertyGroup ipg) {
		if (ipg instanceof PropertyGroupWrapper) {
			PropertyGroup pgw = ((PropertyGroupWrapper)ipg).getWrappedPropertyGroup();
			if (pgw.getClass().getName().equals("com.ibm.j2c.ui.racustomization.internal.properties.BooleanPropertyGroup")) {
				String name = ipg.getName();
				try {
					String name1 = new StringBuffer("TCPIPGroup").toString();
					String name2 = new StringBuffer("LocalOptionGroup").toString();									 
					if (name.equals(name1) || name.equals(name2)) {
						ipg.assignID("com.ibm.j2c.ui.racustomization.radiobutton_property_group");
					}
					else {
						ipg.assignID("com.ibm.j2c.ui.racustomization.checkbox_property_group");	
					}
				}
				catch(Exception e) {
					
				}
			}
		}		
		// Every property is visited whether or not the group itself was tagged, and exceptions
		// from assignID are ignored so the walk goes on.
		IPropertyDescriptor[] properties = ipg.getProperties();
		for (int i = 0; i < properties.length; i++) {		
			if (PropertyHelper.isPropertyGroup(properties[i])){
				assignIDToPropertyGroup((IPropertyGroup) properties[i]);
			}
			else if (properties[i] instanceof SingleValuedPropertyWrapper) {
				// A single-valued property gets the mnemonics ID only when its wrapped property's
				// class is one of the three listed names; other classes are left untagged.
				SingleValuedProperty svpi = ((SingleValuedPropertyWrapper) properties[i]).getWrappedProperty();
				try {
					String name = svpi.getClass().getName();
					if (name.equals("com.ibm.j2c.ui.racustomization.internal.properties.JavaBeanMnemonicsPropertyDescriptor")
					  || name.equals("com.ibm.j2c.ui.racustomization.internal.properties.MnemonicsProperty")
					  || name.equals("com.ibm.j2c.ui.racustomization.internal.properties.IMSRequestTypePropertyDescriptor")) 
						properties[i].assignID("com.ibm.j2c.ui.racustomization.mnemonics_property");
				}
				catch(Exception e) {				
					
				}
			}
		}
	}

	/**
	 * Updates EMD PropertyGroup (emdPG) with values from IPropertyGroup (ibmPG)
	 * @param emdPG
	 * @param ibmPG
	 */
	public static void ibmPG2emdPG(PropertyGroup emdPG, IPropertyGroup ibmPG) {
		// Nested IBM groups are copied into the nested EMD group of the same name.
		IPropertyDescriptor[] properties = ibmPG.getProperties();
		// Each IBM property is matched to an EMD property by name. If the EMD group returns null
		// for a name, no instanceof branch in copyPropertyValue matches and nothing is copied.
		for (int i = 0; i < properties.length; i++) {
			if (PropertyHelper.isPropertyGroup(properties[i])){
				copyPropertyValue(emdPG.getProperty(properties[i].getName()), properties[i]);
			}
			else {
				String name = properties[i].getName();
				PropertyDescriptor pd = emdPG.getProperty(name);
				copyPropertyValue(pd, properties[i]);
			}
		}
	}
	
	public static void setJNDIName(J2CServiceDescription osd, String jndiName) {
		osd.setJNDILookupName(jndiName);
	}
	
	public static void setName(J2CServiceDescription osd, String name) {
		((ServiceDescription)osd.getServiceDescription()).setName(name);
	}
	
	public static void addOutboundFunctionDescription(com.ibm.adapter.emd.extension.description.OutboundServiceDescription osd,
			OutboundFunctionDescription ofd) {
		((OutboundServiceDescription)osd).addFunctionDescription(ofd);
	}
	
	/**
	 * Looks up the connection spec class by name and instantiates it through its no-argument
	 * constructor. A null or empty csName uses the first listed name, which requires the adapter
	 * to list at least one. After printing the stack trace, the method returns null when the class
	 * cannot be instantiated.
	 */
	public static ConnectionSpec createConnectionSpec(IResourceAdapterDescriptor irad, String csName) {
		if(csName==null || csName.length()<1)
			//	default to the first connection spec
			csName = irad.getConnectionSpecNames()[0];
		
		Class clas = irad.getConnectionSpecClass(csName);
		ConnectionSpec cs = null;
		
		try {
			cs = (ConnectionSpec)clas.newInstance();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		
		return cs;
	}

	/**
	 * Works like createConnectionSpec for interaction specs: it uses the first listed name for
	 * null or empty input and returns null on instantiation failure.
	 */
	public static InteractionSpec createInteractionSpec(IResourceAdapterDescriptor irad, String isName) {
		if(isName==null || isName.length()<1)
			//	default to the first interaction spec
			isName = irad.getInteractionSpecNames()[0];
		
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
	 * Reads the current connection spec bean into a fresh EMD group through its editable type and
	 * wraps it, returning null when the service has no connection spec. Because the values come
	 * from the bean, the group reflects the latest applyConnectionSpecPropertiesToModel call.
	 */
	public static IPropertyGroup getConnectionSpecProperties(J2CServiceDescription osd) throws MetadataException, CoreException {

		ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
	
		if(cs!=null) {
			EditableType type = getMetadataEdit(osd.getResourceAdapterDescriptor()).getConnectionSpecType(cs.getClass().getName());
			PropertyGroup pg = type.createProperties();
			type.synchronizeFromBeanToPropertyGroup(cs,pg);
			return J2CEMDHelperOld.emdPG2ibmPG(pg,EMDUtil.getEMDSpecVersion(osd.getResourceAdapterDescriptor()));
		}
		else
			return null;
	}

	/**
	 * @param osd
	 * 			J2C EMD Outbound Service Description
	 * @param create
	 * 			flag designating whether a ConnectionSpec should be created or not
	 * @throws MetadataException
	 * @throws CoreException
	 */
	public static IPropertyGroup getConnectionSpecProperties(J2CServiceDescription osd, boolean create) throws MetadataException, CoreException {

		ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
		// The first listed spec is installed only when no spec exists and create is set. If the
		// adapter lists no names, null is returned; otherwise the new spec's properties are read,
		// and that read returns null if the spec could not be instantiated.
		if(cs==null && create) {
			
			//	can't retrieve default properties if a default ConnectionSpec
			//	class name isn't set, the first connection spec will be used as default
			String names[] = osd.getResourceAdapterDescriptor().getConnectionSpecNames();
			if(names!=null && names.length>0)
				if(J2CEMDHelperOld.setConnectionSpecName(osd,names[0]))
					return getConnectionSpecProperties(osd);
			
			return null;
		}
		else
			return getConnectionSpecProperties(osd);
	}
	
	/**
	 * The function description must already hold an interaction spec, as
	 * createOutboundFunctionDescription and setInteractionSpecName set; the editable type is
	 * looked up by that bean's class name.
	 */
	public static IPropertyGroup getInteractionSpecProperties(IResourceAdapterDescriptor irad, OutboundFunctionDescription ofd) throws MetadataException, CoreException {

		InteractionSpec is = ofd.getInteractionSpec();
		EditableType type = getMetadataEdit(irad).getInteractionSpecType(is.getClass().getName());
		PropertyGroup pg = type.createProperties();
		type.synchronizeFromBeanToPropertyGroup(is,pg);
		return J2CEMDHelperOld.emdPG2ibmPG(pg,EMDUtil.getEMDSpecVersion(irad));
	}

	/**
	 * Returns true when a fresh spec was set because none existed or the class name differs; a
	 * null csName changes nothing. An empty csName never equals a class name, so it installs the
	 * adapter's first listed spec.
	 */
	public static boolean setConnectionSpecName(J2CServiceDescription osd, String csName) {
	
		// alter EDs on the connection spec class name
		if(csName != null) {
			OutboundServiceDescription spiOSD = (OutboundServiceDescription) osd.getServiceDescription();
			if(spiOSD.getConnectionSpec()==null || !csName.equals(spiOSD.getConnectionSpec().getClass().getName())) {
				// connection spec class name has changed
				spiOSD.setConnectionSpec(createConnectionSpec(osd.getResourceAdapterDescriptor(),csName));
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Mirrors setConnectionSpecName for the function's interaction spec and returns true only when
	 * a new spec instance was set.
	 */
	public static boolean setInteractionSpecName(OutboundFunctionDescription ofd, IResourceAdapterDescriptor irad, String isName) {
		
		// alter EDs on the interaction spec class name
		if(isName != null) {
			OutboundFunctionDescription spiOFD = ofd;
			// The interaction spec is replaced when none is set or its class name differs from isName.
			if(spiOFD.getInteractionSpec()==null || !isName.equals(spiOFD.getInteractionSpec().getClass().getName())) {
				// interaction spec class name has changed
				spiOFD.setInteractionSpec(createInteractionSpec(irad,isName));
				return true;
			}
		}
		
		return false;
	}

	// Creates an Outbound Function Description with a new interaction spec
	public static OutboundFunctionDescription createOutboundFunctionDescription(String functionName, IResourceAdapterDescriptor irad,
		String isClassName) {
		// Leaves the function unattached to any service; a null or empty isClassName selects the
		// adapter's first interaction spec.
		OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		
		ofd.setName(functionName);
	
		ofd.setInteractionSpec(createInteractionSpec(irad,isClassName));

		return ofd;
	}

	public static OutboundFunctionDescription createOutboundFunctionDescription(String functionName, J2CServiceDescription osd,
			String isClassName) {
		// Besides building the function, this overload adds it to the service's outbound
		// description, so the returned object is already part of osd.
		OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		
		IResourceAdapterDescriptor irad = osd.getResourceAdapterDescriptor();
		ofd.setName(functionName);

		ofd.setInteractionSpec(createInteractionSpec(irad,isClassName));
		((OutboundServiceDescription) osd.getServiceDescription()).addFunctionDescription(ofd);

		return ofd;
	}

	public static void setFunctionName(OutboundFunctionDescription ofd, String functionName) {
		ofd.setName(functionName);
	}
	
	/**
	 * Pushes group values into the function's interaction spec bean through its editable type, the
	 * reverse of getInteractionSpecProperties. An IPropertyGroup from the getters must first be
	 * copied into an EMD group, as ibmPG2emdPG does.
	 */
	public static void applyInteractionSpecPropertiesToModel(IResourceAdapterDescriptor irad, OutboundFunctionDescription ofd, PropertyGroup ispg) throws MetadataException {
		InteractionSpec is = ofd.getInteractionSpec();
		EditableType type = getMetadataEdit(irad).getInteractionSpecType(is.getClass().getName());
		type.synchronizeFromPropertyGroupToBean(ispg,is);
	}

	/**
	 * Same as applyInteractionSpecPropertiesToModel, but for the service's connection spec, which
	 * must be set.
	 */
	public static void applyConnectionSpecPropertiesToModel(J2CServiceDescription osd, PropertyGroup cspg) throws MetadataException {

		ConnectionSpec cs = ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)osd.getServiceDescription()).getConnectionSpec();
		EditableType type = getMetadataEdit(osd.getResourceAdapterDescriptor()).getConnectionSpecType(cs.getClass().getName());
		type.synchronizeFromPropertyGroupToBean(cspg,cs);
	}

	/**
	 * Adds the DataDescription to the given OutboundFunctionDescription, first removing any
	 * previously set input and/or output description covered by its style
	 */
	public static void addParameterDescription(OutboundFunctionDescription ofd, DataDescription dd) {
		OutboundFunctionDescription ofdImpl = ofd;
		// Existing descriptions are removed before the add so that the new one replaces those its
		// style covers: style 0 clears both input and output, 1 clears the input, 2 clears the
		// output, and any other style removes nothing.
		switch(dd.getStyle()) {
		case 0: {
			DataDescription existingDD = (DataDescription) ofdImpl.getInputDataDescription();
			if(existingDD!=null)
				ofdImpl.removeParameterDescription(existingDD);
			existingDD = (DataDescription) ofdImpl.getOutputDataDescription();
			if(existingDD!=null)
				ofdImpl.removeParameterDescription(existingDD);
			break;
		}
		case 1: {
			DataDescription existingDD = (DataDescription) ofdImpl.getInputDataDescription();
			if(existingDD!=null)
				ofdImpl.removeParameterDescription(existingDD);
			break;
		}
		case 2: {
			DataDescription existingDD = (DataDescription) ofdImpl.getOutputDataDescription();
			if(existingDD!=null)
				ofdImpl.removeParameterDescription(existingDD);
			break;
		}
		}
		ofdImpl.addParameterDescription(dd);
	}

	public static void addParameterDescription(OutboundFunctionDescription ofd, ParameterDescription pd) {
		OutboundFunctionDescription ofdImpl = ofd;
		// Adds without removing anything; the cast needs pd to be the spi ParameterDescription.
		ofdImpl.addParameterDescription((com.ibm.adapter.emd.extension.description.spi.ParameterDescription)pd);
	}

	public static void removeParameterDescription(OutboundFunctionDescription ofd, DataDescription dd) {
		ofd.removeParameterDescription(dd);
	}

	private static void copyPropertyValue(PropertyDescriptor emdProperty, IPropertyDescriptor ibmProperty) {
		try {
			// Each branch casts ibmProperty to the kind matching the EMD property. Any exception,
			// including a failed cast, ends the copy for this property and its stack trace is printed.
			if (emdProperty instanceof SingleValuedProperty) {
				SingleValuedProperty property = (SingleValuedProperty) emdProperty;
				property.setValue(((ISingleValuedProperty) ibmProperty).getValue());
			}
			else if (emdProperty instanceof MultiValuedProperty) {
				MultiValuedProperty property = (MultiValuedProperty) emdProperty;
				IMultiValuedProperty iproperty = (IMultiValuedProperty) ibmProperty;
				// Values are appended to whatever the EMD property already holds, with nothing
				// cleared first; null values leave it unchanged.
				Object[] values = iproperty.getValues();
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						property.addValue(values[i]);
					}
					return;
				}
			}
			else if (emdProperty instanceof TreeProperty) {
				TreeProperty property = (TreeProperty) emdProperty;
				ITreeProperty iproperty = (ITreeProperty) ibmProperty;
				// Trees are copied from the roots down, and a null EMD root copies nothing.
				NodeProperty root = property.getRoot();
				INodeProperty iroot = iproperty.getRoot();
				if (root != null) {
					copyTreeNodeValue(root,iroot);
				}
			}
			else if (emdProperty instanceof TableProperty) {
				TableProperty property = (TableProperty) emdProperty;
				ITableProperty iproperty = (ITableProperty) ibmProperty;
				// The loop bounds come from the EMD table, so the IBM table needs a cell at every
				// EMD row and column; a 2-row by 3-column table copies six cells, each through
				// this method.
				int columnCount = property.getColumns().length;
				int rowCount = property.rowCount();
				for (int i = 0; i < rowCount; i++) {
					for (int j = 0; j < columnCount; j++) {
						PropertyDescriptor pd = property.getCellProperty(i, j);
						IPropertyDescriptor ipd = iproperty.getCellProperty(i, j);
						copyPropertyValue(pd,ipd);
					}
				}
			}
			else if(emdProperty instanceof PropertyGroup){
				// A nested group recurses through ibmPG2emdPG, which calls back here for each of
				// its members.
				ibmPG2emdPG((PropertyGroup)emdProperty,(IPropertyGroup) ibmProperty);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the selection flag and the node's configuration properties, applies the EMD group
	 * back to the node, then pairs children by index. The EMD child count drives the loop, so the
	 * IBM node needs at least as many children. Any exception silently ends the copy for this node
	 * and its remaining children.
	 */
	private static void copyTreeNodeValue(NodeProperty emdNode, INodeProperty ibmNode) {
		try {
			emdNode.setSelected(ibmNode.isSelected());
			PropertyGroup pg = emdNode.createConfigurationProperties();
			IPropertyGroup ipg = ibmNode.createConfigurationProperties();
			ibmPG2emdPG(pg,ipg);
			emdNode.applyConfigurationProperties(pg);
			NodeProperty[] children = emdNode.getChildren();
			INodeProperty[] ichildren = ibmNode.getChildren();
			if(children!= null && ichildren != null) {
				for(int i=0;i<children.length;i++){
					copyTreeNodeValue(children[i],ichildren[i]);
				}
			}
		} catch (Exception e) {}
	}

}
