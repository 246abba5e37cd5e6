// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.providers;

import com.ibm.ccl.discovery.ui.api.IDiscoveryAgentUIWizardElement;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Labels of the category tree: an element's display name and its tree icon. Icons are loaded once per path from
 * the plug-in that holds the provider's class and disposed with the provider.
 */
public class DiscoveryAgentUIElementLabelProvider extends LabelProvider {

	protected Map<String, Image> images_ = new HashMap<String, Image>();

	public Image getImage(Object element) {
		if (element instanceof IDiscoveryAgentUIWizardElement)
			return getIcon(((IDiscoveryAgentUIWizardElement) element).getTreeNodeIconPath());
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IDiscoveryAgentUIWizardElement)
			return ((IDiscoveryAgentUIWizardElement) element).getDisplayName();
		return element == null ? "" : element.toString();
	}

	/** The image at the path (relative to the provider's plug-in), or null when there is none. */
	protected Image getIcon(String path) {
		if (path == null)
			return null;
		if (images_.containsKey(path))
			return images_.get(path);
		Image image = null;
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		if (bundle != null) {
			URL url = FileLocator.find(bundle, new Path(path), null);
			if (url != null)
				image = ImageDescriptor.createFromURL(url).createImage(false);
		}
		images_.put(path, image);
		return image;
	}

	public void dispose() {
		for (Iterator<Image> i = images_.values().iterator(); i.hasNext();) {
			Image image = i.next();
			if (image != null && !image.isDisposed())
				image.dispose();
		}
		images_.clear();
		super.dispose();
	}
}
