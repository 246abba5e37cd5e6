// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.build.j2c): the build agent of
// a J2C bean. Its initialize properties choose the managed connection factory (outbound) or activation spec
// (inbound) class and edit that bean's properties; initialize makes the J2CServiceDescription; the service
// builder then adds one function description per operation (method) the user defines.
package com.ibm.adapter.emd.internal.build.j2c;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class J2CBuildAgent implements IBuildAgent {
	public static final String MCF_CLASS_PROPERTY = "MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY"; //$NON-NLS-1$
	public static final String MCF_PROPERTIES = "MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES"; //$NON-NLS-1$
	public static final String AS_CLASS_PROPERTY = "ACTIVATION_SPEC_CLASS_PROPERTY"; //$NON-NLS-1$
	public static final String AS_PROPERTIES = "ACTIVATION_SPEC_CLASS_PROPERTIES"; //$NON-NLS-1$

	private final IResourceAdapterDescriptor descriptor;
	private String[] configuration;
	private Object[] context;

	public J2CBuildAgent(IResourceAdapterDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return descriptor;
	}

	/** OUTBOUND_SERVICE when the adapter has managed connection factories, INBOUND_SERVICE when it has message listeners. */
	public String[] getSupportedConfiguration() {
		List<String> l = new ArrayList<String>();
		String[] mcf = descriptor.getManagedConnectionFactoryNames();
		if (mcf != null && mcf.length > 0)
			l.add(MetadataConfigurationType.OUTBOUND_SERVICE.toString());
		IResourceAdapterDescriptor.IMessageListenerDescriptor[] ml = descriptor.getMessageListeners();
		if (ml != null && ml.length > 0)
			l.add(MetadataConfigurationType.INBOUND_SERVICE.toString());
		return l.toArray(new String[l.size()]);
	}

	public String[] getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String[] configuration) {
		this.configuration = configuration;
	}

	public void initializeContext(Object[] context) throws BaseException {
		this.context = context;
	}

	public Object[] getContext() {
		return context;
	}

	/** True unless INBOUND_SERVICE is configured. */
	public boolean isOutbound() {
		for (int i = 0; configuration != null && i < configuration.length; i++)
			if (MetadataConfigurationType.INBOUND_SERVICE.toString().equals(configuration[i]))
				return false;
		return true;
	}

	MetadataEdit getMetadataEdit() {
		return ServiceDiscoveryFactory.getFactory().createMetadataEdit(descriptor);
	}

	/**
	 * The class property (valid values: the adapter's managed connection factory, or activation spec, classes)
	 * and the group of the chosen class's bean properties; choosing another class replaces the group.
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		try {
			final boolean outbound = isOutbound();
			String[] names = outbound ? descriptor.getManagedConnectionFactoryNames() : activationSpecNames();
			if (names == null || names.length == 0)
				throw BaseException.createException("The resource adapter has no " //$NON-NLS-1$
						+ (outbound ? "managed connection factory." : "activation spec."), null); //$NON-NLS-1$ //$NON-NLS-2$
			final BasePropertyGroup group = new BasePropertyGroup("J2CInitializeProperties", "Connection properties", //$NON-NLS-1$ //$NON-NLS-2$
					"The connection properties of the J2C bean"); //$NON-NLS-1$
			final BaseSingleValuedProperty classProperty = new BaseSingleValuedProperty(outbound ? MCF_CLASS_PROPERTY : AS_CLASS_PROPERTY,
					outbound ? "Managed connection factory class" : "Activation spec class", //$NON-NLS-1$ //$NON-NLS-2$
					outbound ? "The class of the managed connection factory" : "The class of the activation spec", //$NON-NLS-1$ //$NON-NLS-2$
					String.class, group);
			classProperty.setValidValues(names);
			classProperty.setValidValuesEditable(false);
			classProperty.setValue(names[0]);
			classProperty.setRequired(true);
			group.addProperty(createBeanGroup(outbound, names[0]));
			classProperty.addPropertyChangeListener(new IPropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					if (event.getPropertyChangeType() != PropertyChangeEvent.PROPERTY_VALUE_CHANGE || classProperty.getValue() == null)
						return;
					try {
						IPropertyDescriptor old = group.getProperty(outbound ? MCF_PROPERTIES : AS_PROPERTIES);
						if (old != null)
							group.removeProperty(old);
						group.addProperty(createBeanGroup(outbound, classProperty.getValueAsString()));
					} catch (Exception e) {
						// the old group stays; initialize reports the class that cannot be used
					}
				}
			});
			return group;
		} catch (CoreException e) {
			throw e instanceof BaseException ? (BaseException) e : new BaseException(e.getStatus());
		}
	}

	private String[] activationSpecNames() {
		IResourceAdapterDescriptor.IMessageListenerDescriptor[] ml = descriptor.getMessageListeners();
		List<String> l = new ArrayList<String>();
		for (int i = 0; ml != null && i < ml.length; i++)
			if (!l.contains(ml[i].getActivationSpecName()))
				l.add(ml[i].getActivationSpecName());
		return l.toArray(new String[l.size()]);
	}

	/** The bean properties of a fresh managed connection factory or activation spec of the class. */
	private PropertyGroupWrapper createBeanGroup(boolean outbound, String className) throws CoreException {
		PropertyGroup pg;
		try {
			if (outbound)
				pg = getMetadataEdit().getOutboundConnectionType(className).createOutboundConnectionConfiguration()
						.createManagedConnectionFactoryProperties();
			else
				pg = getMetadataEdit().getInboundConnectionType(className).createInboundConnectionConfiguration()
						.createActivationSpecProperties();
		} catch (MetadataException e) {
			throw BaseException.createException(e.getMessage(), e);
		}
		PropertyGroupWrapper w = new PropertyGroupWrapper(outbound ? MCF_PROPERTIES : AS_PROPERTIES, className, className,
				EMDUtil.getEMDSpecVersion(descriptor));
		w.addPropertiesToPropertyGroup(pg);
		return w;
	}

	/**
	 * Makes the J2CServiceDescription: an outbound service named after the managed connection factory class,
	 * with the factory configured from the initialize properties and the adapter's first connection spec, or
	 * an inbound service with the configured activation spec.
	 */
	public IImportResult initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		boolean outbound = isOutbound();
		String className = null;
		PropertyGroup beanProperties = null;
		if (initializeProperties != null) {
			IPropertyDescriptor p = initializeProperties.getProperty(outbound ? MCF_CLASS_PROPERTY : AS_CLASS_PROPERTY);
			if (p instanceof BaseSingleValuedProperty)
				className = ((BaseSingleValuedProperty) p).getValueAsString();
			IPropertyDescriptor g = initializeProperties.getProperty(outbound ? MCF_PROPERTIES : AS_PROPERTIES);
			if (g instanceof PropertyGroupWrapper)
				beanProperties = ((PropertyGroupWrapper) g).getWrappedPropertyGroup();
		}
		if (className == null) {
			String[] names = outbound ? descriptor.getManagedConnectionFactoryNames() : activationSpecNames();
			if (names == null || names.length == 0)
				throw BaseException.createException("The resource adapter has no " //$NON-NLS-1$
						+ (outbound ? "managed connection factory." : "activation spec."), null); //$NON-NLS-1$ //$NON-NLS-2$
			className = names[0];
		}
		J2CServiceDescription j2csd = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		j2csd.setResourceAdapterDescriptor(descriptor);
		try {
			if (outbound) {
				OutboundServiceDescription osd = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
				osd.setName(className);
				OutboundConnectionConfiguration occ = getMetadataEdit().getOutboundConnectionType(className)
						.createOutboundConnectionConfiguration();
				if (beanProperties != null)
					occ.applyManagedConnectionFactoryProperties(beanProperties);
				osd.setOutboundConnectionAdvancedConfiguration(occ);
				String[] cs = descriptor.getConnectionSpecNames();
				if (cs != null && cs.length > 0) {
					Class c = descriptor.getConnectionSpecClass(cs[0]);
					if (c != null)
						osd.setConnectionSpec((javax.resource.cci.ConnectionSpec) c.getDeclaredConstructor().newInstance());
				}
				j2csd.setServiceDescription(osd);
			} else {
				InboundServiceDescription isd = ServiceDescriptionFactory.getFactory().createInboundServiceDescription();
				isd.setName(className);
				InboundConnectionConfiguration icc = getMetadataEdit().getInboundConnectionType(className)
						.createInboundConnectionConfiguration();
				if (beanProperties != null)
					icc.applyActivationSpecProperties(beanProperties);
				isd.setInboundConnectionAdvancedConfiguration(icc);
				j2csd.setServiceDescription(isd);
			}
		} catch (MetadataException | ReflectiveOperationException | RuntimeException e) {
			throw BaseException.createException(e.getMessage(), e);
		}
		ImportResult result = new ImportResult();
		result.setImportData(j2csd);
		return result;
	}

	public IServiceBuilder getServiceBuilder(IImportResult importResult) throws BaseException {
		Object data = importResult == null ? null : importResult.getImportData();
		if (!(data instanceof J2CServiceDescription))
			throw BaseException.createException("The import result holds no J2C service description.", null); //$NON-NLS-1$
		return new J2CServiceBuilder(this, (J2CServiceDescription) data);
	}

	public void close() throws BaseException {
	}
}
