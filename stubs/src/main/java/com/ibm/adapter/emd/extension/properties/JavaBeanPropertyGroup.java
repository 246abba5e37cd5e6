// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): the properties of a Java bean class
// (one per readable and writable bean property, under the bean property's name, with a new bean's value as its default),
// copied from and to bean instances.
package com.ibm.adapter.emd.extension.properties;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.reflect.Method;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class JavaBeanPropertyGroup extends PropertyGroupImpl {
	protected final Class beanClass;

	/** One bean property. Primitive types are held as their wrapper classes. */
	public static class JavaBeanPropertyDescriptor extends SingleValuedPropertyImpl {
		public JavaBeanPropertyDescriptor(String name, String dName, String desc, Class type, PropertyGroup parent)
				throws MetadataException {
			super(name, wrapper(type));
			setDisplayName(dName);
			setDescription(desc);
			propertyType.setPrimitive(type != null && type.isPrimitive());
			if (parent instanceof PropertyGroupImpl)
				((PropertyGroupImpl) parent).addProperty(this);
		}

		private Object beanInstance;
		private Method writeMethod;

		/** The bean whose property this is, or null. */
		public Object getBeanInstance() {
			return beanInstance;
		}

		public void setBeanInstance(Object bean) {
			beanInstance = bean;
		}

		/** The bean property's setter, or null. */
		public Method getWriteMethod() {
			return writeMethod;
		}

		public void setWriteMethod(Method m) {
			writeMethod = m;
		}
	}

	public JavaBeanPropertyGroup(Class beanClass, String name) throws MetadataException {
		super(name);
		this.beanClass = beanClass;
		Object fresh = newBean(beanClass);
		for (java.beans.PropertyDescriptor pd : beanProperties(beanClass)) {
			JavaBeanPropertyDescriptor p = new JavaBeanPropertyDescriptor(pd.getName(), pd.getDisplayName(), pd.getShortDescription(),
					pd.getPropertyType(), this);
			p.setExpert(pd.isExpert());
			p.setHidden(pd.isHidden());
			// the default value is the one a new bean holds
			if (fresh != null) {
				try {
					p.setDefaultValue(pd.getReadMethod().invoke(fresh));
				} catch (ReflectiveOperationException | RuntimeException e) {
					// no default
				}
			}
		}
	}

	private static Object newBean(Class beanClass) {
		try {
			return beanClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
			return null;
		}
	}

	public Class getBeanClass() {
		return beanClass;
	}

	/** Bean properties with both a getter and a setter, by name. */
	public static java.beans.PropertyDescriptor[] beanProperties(Class beanClass) throws MetadataException {
		try {
			BeanInfo info = Introspector.getBeanInfo(beanClass, Object.class);
			java.util.List<java.beans.PropertyDescriptor> list = new java.util.ArrayList<java.beans.PropertyDescriptor>();
			for (java.beans.PropertyDescriptor pd : info.getPropertyDescriptors())
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null && pd.getPropertyType() != null)
					list.add(pd);
			return list.toArray(new java.beans.PropertyDescriptor[list.size()]);
		} catch (IntrospectionException e) {
			throw new MetadataException(e.getMessage(), e);
		}
	}

	public static Class wrapper(Class type) {
		if (type == int.class) return Integer.class;
		if (type == boolean.class) return Boolean.class;
		if (type == long.class) return Long.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == char.class) return Character.class;
		return type;
	}

	/** Copies the bean's values into the properties of the group with the same names. */
	public static void beanToGroup(Object bean, PropertyGroup group) throws MetadataException {
		for (java.beans.PropertyDescriptor pd : beanProperties(bean.getClass())) {
			PropertyDescriptor p = find(group, pd.getName());
			if (p instanceof SingleValuedPropertyImpl) {
				try {
					Object v = pd.getReadMethod().invoke(bean);
					if (v != null)
						((SingleValuedPropertyImpl) p).setValue(v);
				} catch (ReflectiveOperationException e) {
					throw new MetadataException(e.getMessage(), e);
				}
			}
		}
	}

	/** Copies the set values of the group into the bean. */
	public static void groupToBean(PropertyGroup group, Object bean) throws MetadataException {
		for (java.beans.PropertyDescriptor pd : beanProperties(bean.getClass())) {
			PropertyDescriptor p = find(group, pd.getName());
			if (p instanceof SingleValuedPropertyImpl && ((SingleValuedPropertyImpl) p).isSet()) {
				Object v = ((SingleValuedPropertyImpl) p).getValue();
				if (v == null && pd.getPropertyType().isPrimitive())
					continue;
				try {
					pd.getWriteMethod().invoke(bean, v);
				} catch (ReflectiveOperationException e) {
					throw new MetadataException(e.getMessage(), e);
				}
			}
		}
	}

	private static PropertyDescriptor find(PropertyGroup group, String beanPropertyName) {
		for (PropertyDescriptor p : group.getProperties()) {
			if (p.getName().equalsIgnoreCase(beanPropertyName))
				return p;
			if (p instanceof PropertyGroup) {
				PropertyDescriptor d = find((PropertyGroup) p, beanPropertyName);
				if (d != null)
					return d;
			}
		}
		return null;
	}
}
