// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.util): helpers over resource adapters
// and their beans.
package com.ibm.adapter.emd.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.MetadataException;

public class EMDUtil {
	/** The EMD specification version of an adapter: 1.1 for JCA 1.6 adapters and later, else 1.0. */
	public static String getEMDSpecVersion(IResourceAdapterDescriptor descriptor) {
		if (descriptor != null && descriptor.getConnector() != null) {
			String v = descriptor.getConnector().getSpecVersion();
			if (v != null && v.compareTo("1.6") >= 0)
				return "1.1";
		}
		return "1.0";
	}

	/** A readable and writable bean property: its name as the Introspector gives it and its (wrapper) type. */
	public static class BeanProperty {
		private final String propertyName;
		private final Class propertyType;

		public BeanProperty(String propertyName, Class propertyType) {
			this.propertyName = propertyName;
			this.propertyType = propertyType;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public Class getPropertyType() {
			return propertyType;
		}

		private Object propertyValue;

		public BeanProperty(String propertyName, Class propertyType, Object propertyValue) {
			this(propertyName, propertyType);
			this.propertyValue = propertyValue;
		}

		/** The value the bean held when its properties were read (null when its getter failed). */
		public Object getPropertyValue() {
			return propertyValue;
		}

		public String toString() {
			return propertyName;
		}
	}

	/** Sets the set properties of the group on the bean (matching names without regard to case); returns the bean. */
	public static Object getBean(Object bean, commonj.connector.metadata.discovery.properties.PropertyGroup group) throws MetadataException {
		JavaBeanPropertyGroup.groupToBean(group, bean);
		return bean;
	}

	/** Kinds of bean properties for getBeanValidProperties(Object, int): with a getter, with a setter (or both: 3). */
	public static final int READABLE = 1, WRITABLE = 2;

	/**
	 * The bean's properties of the given kinds (READABLE | WRITABLE bits) as BeanProperty objects with their current
	 * values (null for a property without a getter or whose getter fails).
	 */
	public static List getBeanValidProperties(Object bean, int kinds) {
		List<BeanProperty> list = new ArrayList<BeanProperty>();
		if (bean == null)
			return list;
		try {
			for (java.beans.PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
				if (pd.getPropertyType() == null || ((kinds & READABLE) != 0 && pd.getReadMethod() == null)
						|| ((kinds & WRITABLE) != 0 && pd.getWriteMethod() == null))
					continue;
				Object v = null;
				try {
					if (pd.getReadMethod() != null)
						v = pd.getReadMethod().invoke(bean);
				} catch (Exception e) {
					// a getter that fails gives no value
				}
				list.add(new BeanProperty(pd.getName(), JavaBeanPropertyGroup.wrapper(pd.getPropertyType()), v));
			}
		} catch (java.beans.IntrospectionException e) {
			// a bean that cannot be introspected has no properties to offer
		}
		return list;
	}

	/** The properties of a bean that have a getter and a setter, as BeanProperty objects. */
	public static List getBeanValidProperties(Object bean) {
		List<BeanProperty> list = new ArrayList<BeanProperty>();
		if (bean == null)
			return list;
		try {
			for (java.beans.PropertyDescriptor pd : JavaBeanPropertyGroup.beanProperties(bean.getClass())) {
				Object v = null;
				try {
					v = pd.getReadMethod().invoke(bean);
				} catch (Exception e) {
					// a getter that fails gives no value
				}
				list.add(new BeanProperty(pd.getName(), JavaBeanPropertyGroup.wrapper(pd.getPropertyType()), v));
			}
		} catch (MetadataException e) {
			// a bean that cannot be introspected has no properties to offer
		}
		return list;
	}

	/**
	 * The data import configurations (C, COBOL ... importers) of the framework registry with the given
	 * classifications. The resource adapter adds none of its own.
	 */
	public static Configuration[] getSupportedDataConfigurations(IResourceAdapterDescriptor descriptor, IPath[] classifications,
			boolean matchAll) {
		try {
			Configuration[] c = RegistryFactory.getFactory().getRegistry().getAllConfigurations(classifications, matchAll);
			return c == null ? new Configuration[0] : c;
		} catch (BaseException e) {
			return new Configuration[0];
		}
	}

	/**
	 * A group named name with one property per JCA 1.0/1.5 config property (org.eclipse.jst.j2ee.jca.ConfigProperty):
	 * its name, its type (loaded through the loader; String when it cannot be), its description, and its value as
	 * the default value.
	 */
	public static commonj.connector.metadata.discovery.properties.PropertyGroup createPropertyGroupFromConfigElements(String name,
			List configProperties, ClassLoader loader) throws MetadataException {
		com.ibm.adapter.emd.extension.properties.PropertyGroupImpl group = new com.ibm.adapter.emd.extension.properties.PropertyGroupImpl(name);
		for (int i = 0; configProperties != null && i < configProperties.size(); i++) {
			org.eclipse.jst.j2ee.jca.ConfigProperty c = (org.eclipse.jst.j2ee.jca.ConfigProperty) configProperties.get(i);
			group.addProperty(configProperty(c.getName(), c.getType(), c.getValue(), c.getDescription(), loader));
		}
		return group;
	}

	/** The same for JCA 1.6 and later config properties (org.eclipse.jst.javaee.jca.ConfigProperty). */
	public static commonj.connector.metadata.discovery.properties.PropertyGroup createPropertyGroupFromJca16ConfigElements(String name,
			List<org.eclipse.jst.javaee.jca.ConfigProperty> configProperties, ClassLoader loader) throws MetadataException {
		com.ibm.adapter.emd.extension.properties.PropertyGroupImpl group = new com.ibm.adapter.emd.extension.properties.PropertyGroupImpl(name);
		for (int i = 0; configProperties != null && i < configProperties.size(); i++) {
			org.eclipse.jst.javaee.jca.ConfigProperty c = configProperties.get(i);
			String desc = c.getDescriptions().isEmpty() ? null : c.getDescriptions().get(0).getValue();
			group.addProperty(configProperty(c.getConfigPropertyName(), c.getConfigPropertyType(), c.getConfigPropertyValue(), desc, loader));
		}
		return group;
	}

	private static com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl configProperty(String name, String typeName,
			String value, String description, ClassLoader loader) throws MetadataException {
		Class type = String.class;
		if (typeName != null && typeName.length() > 0) {
			try {
				type = JavaBeanPropertyGroup.wrapper(Class.forName(typeName, false, loader != null ? loader : EMDUtil.class.getClassLoader()));
			} catch (ClassNotFoundException | LinkageError e) {
				type = String.class;
			}
		}
		com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl p = new com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl(name, type);
		p.setDescription(description);
		if (value != null && value.length() > 0) {
			try {
				p.setDefaultValue(com.ibm.adapter.emd.extension.properties.PropertyTypeImpl.convert(value, type));
			} catch (RuntimeException e) {
				throw new MetadataException("\"" + value + "\" is not a valid value of the config property " + name, e);
			}
		}
		return p;
	}
}
