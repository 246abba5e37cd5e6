// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.ui.api.IPropertyGroupUIExtension;
import com.ibm.propertygroup.ui.api.IPropertyUIExtension;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The UI extensions by property (or property group) ID: those registered in code, and those contributed to the
 * extension point {@value #EXTENSION_POINT_ID} as {@code <propertyUIExtension id="..." class="..."/>} or
 * {@code <propertyGroupUIExtension id="..." class="..."/>}.
 */
public class PropertyUIExtensionRegistry {
	public static final String EXTENSION_POINT_ID = "com.ibm.propertygroup.ui.propertyUIExtensions"; //$NON-NLS-1$

	private final Map<String, IPropertyUIExtension> propertyExtensions_ = new HashMap<String, IPropertyUIExtension>();
	private final Map<String, IPropertyGroupUIExtension> groupExtensions_ = new HashMap<String, IPropertyGroupUIExtension>();
	private final Map<String, IConfigurationElement> contributed_ = new HashMap<String, IConfigurationElement>();
	private boolean loaded_ = false;

	private static final PropertyUIExtensionRegistry instance_ = new PropertyUIExtensionRegistry();

	public static PropertyUIExtensionRegistry instance() {
		return instance_;
	}

	public synchronized void registerPropertyUIExtension(String id, IPropertyUIExtension ext) {
		propertyExtensions_.put(id, ext);
	}

	public synchronized void registerPropertyGroupUIExtension(String id, IPropertyGroupUIExtension ext) {
		groupExtensions_.put(id, ext);
	}

	public synchronized IPropertyUIExtension getPropertyUIExtension(String id) {
		if (id == null)
			return null;
		IPropertyUIExtension e = propertyExtensions_.get(id);
		if (e == null) {
			Object o = create("propertyUIExtension", id); //$NON-NLS-1$
			if (o instanceof IPropertyUIExtension) {
				e = (IPropertyUIExtension) o;
				propertyExtensions_.put(id, e);
			}
		}
		return e;
	}

	public synchronized IPropertyGroupUIExtension getPropertyGroupUIExtension(String id) {
		if (id == null)
			return null;
		IPropertyGroupUIExtension e = groupExtensions_.get(id);
		if (e == null) {
			Object o = create("propertyGroupUIExtension", id); //$NON-NLS-1$
			if (o instanceof IPropertyGroupUIExtension) {
				e = (IPropertyGroupUIExtension) o;
				groupExtensions_.put(id, e);
			}
		}
		return e;
	}

	private Object create(String kind, String id) {
		load();
		IConfigurationElement ce = contributed_.get(kind + ":" + id); //$NON-NLS-1$
		if (ce == null)
			return null;
		try {
			return ce.createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException ex) {
			Platform.getLog(PropertyUIExtensionRegistry.class).log(ex.getStatus());
			return null;
		}
	}

	private void load() {
		if (loaded_)
			return;
		loaded_ = true;
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		if (reg == null)
			return;
		IConfigurationElement[] ces = reg.getConfigurationElementsFor(EXTENSION_POINT_ID);
		for (int i = 0; i < ces.length; i++)
			if (ces[i].getAttribute("id") != null) //$NON-NLS-1$
				contributed_.put(ces[i].getName() + ":" + ces[i].getAttribute("id"), ces[i]); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
