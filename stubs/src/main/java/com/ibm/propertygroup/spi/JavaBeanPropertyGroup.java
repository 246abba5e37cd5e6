// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.CoreException;

/** A group with one property per read/write property of a JavaBean; setting a property writes it into the bean. */
public class JavaBeanPropertyGroup extends BasePropertyGroup {
	protected Object bean;

	public JavaBeanPropertyGroup(String name, String displayName, String description, Object bean) throws CoreException {
		super(name, displayName, description);
		this.bean = bean;
		if (bean == null)
			return;
		try {
			BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
			PropertyDescriptor[] pds = info.getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++)
				if (pds[i].getReadMethod() != null && pds[i].getWriteMethod() != null)
					new JavaBeanPropertyDescriptor(pds[i].getName(), pds[i].getDisplayName(), pds[i].getShortDescription(),
							pds[i].getPropertyType(), this);
		} catch (IntrospectionException e) {
			throw new CoreException(BasePropertyType.error(e.getMessage(), e));
		}
	}

	public Object getBean() {
		return bean;
	}

	/** A property of the bean: its value is read from and written to the bean. */
	public static class JavaBeanPropertyDescriptor extends BaseSingleValuedProperty {
		public JavaBeanPropertyDescriptor(String name, String displayName, String description,
				@SuppressWarnings("rawtypes") Class type, BasePropertyGroup parent) throws CoreException {
			super(name, displayName, description, type, parent);
			Object b = beanOf(parent);
			if (b != null) {
				try {
					Method getter = new PropertyDescriptor(name, b.getClass()).getReadMethod();
					value = getter.invoke(b);
					set = value != null;
				} catch (Exception e) {
					// a property without a readable value starts unset
				}
			}
		}

		private static Object beanOf(Object parent) {
			return parent instanceof JavaBeanPropertyGroup ? ((JavaBeanPropertyGroup) parent).bean : null;
		}

		public void setValue(Object newValue) throws CoreException {
			super.setValue(newValue);
			Object b = beanOf(getParent());
			if (b != null) {
				try {
					new PropertyDescriptor(getName(), b.getClass()).getWriteMethod().invoke(b, getValue());
				} catch (Exception e) {
					throw new CoreException(BasePropertyType.error(e.getMessage(), e));
				}
			}
		}
	}
}
