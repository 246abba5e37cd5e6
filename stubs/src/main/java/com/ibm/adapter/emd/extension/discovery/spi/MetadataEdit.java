// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.discovery.spi): edits the beans of a resource
// adapter (managed connection factory, activation spec, connection spec, interaction spec) as property groups.
// The bean classes are loaded through the adapter's class loader; a group holds one property per bean property
// with a getter and a setter, filled with the values of a freshly created bean. Where a plug-in contributes a
// customized group for the bean class (ResourceAdapterDescriptorPropertiesCustomization), that group is used instead.
package com.ibm.adapter.emd.extension.discovery.spi;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.properties.j2c.spi.ResourceAdapterDescriptorPropertiesCustomization;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.connection.InboundConnectionBeans;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionBeans;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class MetadataEdit {
	private IResourceAdapterDescriptor descriptor;

	public MetadataEdit(IResourceAdapterDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return descriptor;
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public OutboundConnectionType getOutboundConnectionType(String mcfClassName) throws MetadataException {
		final BeanType mcf = new BeanType(loadClass(mcfClassName), descriptor);
		return new OutboundConnectionType() {
			public OutboundConnectionConfiguration createOutboundConnectionConfiguration() {
				final OutboundConnectionType type = this;
				final Object bean = mcf.newBean();
				return new OutboundConnectionConfiguration() {
					public OutboundConnectionType getOutboundConnectionType() {
						return type;
					}

					public PropertyGroup createManagedConnectionFactoryProperties() {
						return mcf.createFrom(bean);
					}

					public void applyManagedConnectionFactoryProperties(PropertyGroup properties) {
						try {
							mcf.synchronizeFromPropertyGroupToBean(properties, bean);
						} catch (MetadataException e) {
							throw new IllegalArgumentException(e.getMessage(), e);
						}
					}

					public PropertyGroup createResourceAdapterProperties() {
						return null;
					}

					public void applyResourceAdapterProperties(PropertyGroup properties) {
					}
				};
			}

			public void synchronizeFromPropertyGroupToManagedConnectionFactory(PropertyGroup properties, Object bean)
					throws MetadataException {
				mcf.synchronizeFromPropertyGroupToBean(properties, bean);
			}

			public OutboundConnectionBeans createOutboundConnectionBeans() {
				final Object bean = mcf.newBean();
				return new OutboundConnectionBeans() {
					public Object getManagedConnectionFactoryJavaBean() {
						return bean;
					}

					public Object getResourceAdapterJavaBean() {
						return null;
					}
				};
			}
		};
	}

	public InboundConnectionType getInboundConnectionType(String activationSpecClassName) throws MetadataException {
		final BeanType as = new BeanType(loadClass(activationSpecClassName), descriptor);
		return new InboundConnectionType() {
			public InboundConnectionConfiguration createInboundConnectionConfiguration() {
				final InboundConnectionType type = this;
				final Object bean = as.newBean();
				return new InboundConnectionConfiguration() {
					public InboundConnectionType getInboundConnectionType() {
						return type;
					}

					public PropertyGroup createActivationSpecProperties() {
						return as.createFrom(bean);
					}

					public void applyActivationSpecProperties(PropertyGroup properties) {
						try {
							as.synchronizeFromPropertyGroupToBean(properties, bean);
						} catch (MetadataException e) {
							throw new IllegalArgumentException(e.getMessage(), e);
						}
					}

					public PropertyGroup createResourceAdapterProperties() {
						return null;
					}

					public void applyResourceAdapterProperties(PropertyGroup properties) {
					}
				};
			}

			public void synchronizeFromPropertyGroupToActivationSpec(PropertyGroup properties, Object bean) throws MetadataException {
				as.synchronizeFromPropertyGroupToBean(properties, bean);
			}

			public InboundConnectionBeans createInboundConnectionBeans() {
				final Object bean = as.newBean();
				return new InboundConnectionBeans() {
					public Object getActivationSpecJavaBean() {
						return bean;
					}

					public Object getResourceAdapterJavaBean() {
						return null;
					}
				};
			}
		};
	}

	public EditableType getConnectionSpecType(String className) throws MetadataException {
		return new BeanType(loadClass(className), descriptor);
	}

	public EditableType getInteractionSpecType(String className) throws MetadataException {
		return new BeanType(loadClass(className), descriptor);
	}

	private Class loadClass(String className) throws MetadataException {
		ClassLoader loader = descriptor != null ? descriptor.getClassLoader() : null;
		if (loader == null)
			loader = MetadataEdit.class.getClassLoader();
		try {
			return Class.forName(className, true, loader);
		} catch (ClassNotFoundException | LinkageError e) {
			throw new MetadataException("The class " + className + " of the resource adapter cannot be loaded.", e);
		}
	}

	/** A bean class edited as a JavaBeanPropertyGroup. */
	static class BeanType implements EditableType {
		private final Class beanClass;
		private IResourceAdapterDescriptor adapter;

		BeanType(Class beanClass) {
			this.beanClass = beanClass;
		}

		/** A bean class of the given adapter: its properties are the group customized for it, if one is contributed. */
		BeanType(Class beanClass, IResourceAdapterDescriptor adapter) {
			this(beanClass);
			this.adapter = adapter;
		}

		Object newBean() {
			try {
				return beanClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | LinkageError e) {
				throw new IllegalStateException("The bean class " + beanClass.getName() + " cannot be created.", e);
			}
		}

		PropertyGroup createFrom(Object bean) {
			PropertyGroup pg = createProperties();
			try {
				synchronizeFromBeanToPropertyGroup(bean, pg);
			} catch (MetadataException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
			return pg;
		}

		public PropertyGroup createProperties() {
			PropertyGroup customized = ResourceAdapterDescriptorPropertiesCustomization.getInstance()
					.createCustomizedPropertyGroup(adapter, beanClass.getName());
			if (customized != null)
				return customized;
			try {
				String name = beanClass.getName();
				return new JavaBeanPropertyGroup(beanClass, name.substring(name.lastIndexOf('.') + 1));
			} catch (MetadataException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}

		public void synchronizeFromBeanToPropertyGroup(Object bean, PropertyGroup propertyGroup) throws MetadataException {
			JavaBeanPropertyGroup.beanToGroup(bean, propertyGroup);
		}

		public void synchronizeFromPropertyGroupToBean(PropertyGroup propertyGroup, Object bean) throws MetadataException {
			JavaBeanPropertyGroup.groupToBean(propertyGroup, bean);
		}
	}
}
