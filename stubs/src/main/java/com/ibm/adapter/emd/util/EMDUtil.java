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

	/** A readable and writable bean property: its name (first letter upper case) and its (wrapper) type. */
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

	/** The properties of a bean that have a getter and a setter, as BeanProperty objects. */
	public static List getBeanValidProperties(Object bean) {
		List<BeanProperty> list = new ArrayList<BeanProperty>();
		if (bean == null)
			return list;
		try {
			for (java.beans.PropertyDescriptor pd : JavaBeanPropertyGroup.beanProperties(bean.getClass())) {
				String n = pd.getName();
				Object v = null;
				try {
					v = pd.getReadMethod().invoke(bean);
				} catch (Exception e) {
					// a getter that fails gives no value
				}
				list.add(new BeanProperty(Character.toUpperCase(n.charAt(0)) + n.substring(1),
						JavaBeanPropertyGroup.wrapper(pd.getPropertyType()), v));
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
}
