// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.properties.j2c.spi): the property groups that plug-ins
// contribute in place of the plain bean groups of a resource adapter's classes (managed connection factory, interaction
// spec, connection spec). Contributions go to the extension point com.ibm.adapter.emd.propertiesCustomization
// (stubs/bundles/com.ibm.adapter.emd) as <customization beanClass="..." minVersion="..." class="..."/>; for an adapter,
// the one for the bean class with the highest minVersion not above the adapter's version wins (no minVersion: any
// version). The group class is created with its no-argument constructor while getResourceAdapterDescriptor() returns
// the adapter, so that the group can read the adapter's descriptor.
package com.ibm.adapter.emd.properties.j2c.spi;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class ResourceAdapterDescriptorPropertiesCustomization {
	public static final String EXTENSION_POINT_ID = "com.ibm.adapter.emd.propertiesCustomization"; //$NON-NLS-1$

	private static final ResourceAdapterDescriptorPropertiesCustomization instance = new ResourceAdapterDescriptorPropertiesCustomization();

	private IResourceAdapterDescriptor descriptor;

	public static ResourceAdapterDescriptorPropertiesCustomization getInstance() {
		return instance;
	}

	/** The adapter whose customized group is being created, else null. */
	public synchronized IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return descriptor;
	}

	/** The customized group contributed for the adapter's bean class, or null when none is. */
	public synchronized PropertyGroup createCustomizedPropertyGroup(IResourceAdapterDescriptor adapter, String beanClassName) {
		if (adapter == null || beanClassName == null || !Platform.isRunning())
			return null;
		String version = adapter.getConnector() == null ? null : adapter.getConnector().getVersion();
		IConfigurationElement best = null;
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			if (!beanClassName.equals(e.getAttribute("beanClass"))) //$NON-NLS-1$
				continue;
			String min = e.getAttribute("minVersion"); //$NON-NLS-1$
			if (min != null && (version == null || compareVersions(min, version) > 0))
				continue;
			if (best == null || compareVersions(min, best.getAttribute("minVersion")) > 0) //$NON-NLS-1$
				best = e;
		}
		if (best == null)
			return null;
		IResourceAdapterDescriptor previous = descriptor;
		descriptor = adapter;
		try {
			Object group = best.createExecutableExtension("class"); //$NON-NLS-1$
			return group instanceof PropertyGroup ? (PropertyGroup) group : null;
		} catch (CoreException e) {
			Platform.getLog(ResourceAdapterDescriptorPropertiesCustomization.class).log(e.getStatus());
			return null;
		} finally {
			descriptor = previous;
		}
	}

	/** Compares two versions by their numbers ("7.2.0.0" < "8.1.0.0" < "9.0"); a null version is the lowest. */
	public static int compareVersions(String a, String b) {
		List<Integer> x = numbers(a), y = numbers(b);
		for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
			int c = Integer.compare(i < x.size() ? x.get(i) : 0, i < y.size() ? y.get(i) : 0);
			if (c != 0)
				return c;
		}
		return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : 0);
	}

	private static List<Integer> numbers(String v) {
		List<Integer> l = new ArrayList<Integer>();
		if (v != null)
			for (String part : v.split("[^0-9]+")) //$NON-NLS-1$
				if (part.length() > 0)
					l.add(Integer.valueOf(part.length() > 9 ? part.substring(0, 9) : part));
		return l;
	}
}
