// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.ui.plugin.PropertyUIPlugin;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** A label decorator that keeps the images it makes (by key) and disposes them with itself. */
public class PropertyUIDecorator extends LabelProvider implements ILabelDecorator {
	@SuppressWarnings("rawtypes")
	protected Hashtable AllocatedImages_ = new Hashtable();
	protected Hashtable<String, Image> overlayImages_ = new Hashtable<String, Image>();

	public Image decorateImage(Image image, Object element) {
		return image;
	}

	public String decorateText(String text, Object element) {
		return text;
	}

	/** The image at a path of the property UI plug-in (created once). */
	public Image getImageDescriptor(String path) {
		Image i = overlayImages_.get(path);
		if (i == null) {
			i = PropertyUIPlugin.getImageDescriptor(path).createImage(false);
			if (i == null)
				return null;
			overlayImages_.put(path, i);
		}
		return i;
	}

	@SuppressWarnings("rawtypes")
	public void dispose() {
		for (Enumeration e = AllocatedImages_.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof Image)
				((Image) o).dispose();
		}
		AllocatedImages_.clear();
		for (Image i : overlayImages_.values())
			i.dispose();
		overlayImages_.clear();
		super.dispose();
	}
}
