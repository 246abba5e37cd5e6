// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/** An image with a small overlay image drawn on its bottom-left corner. */
public class PropertyUIOverlayIcon extends CompositeImageDescriptor {
	protected Image base_;
	protected Image overlay_;

	public PropertyUIOverlayIcon(Image base, Image overlay) {
		base_ = base;
		overlay_ = overlay;
	}

	public PropertyUIOverlayIcon(Image base, ImageDescriptor overlay) {
		this(base, overlay == null ? null : overlay.createImage(false));
	}

	protected void drawCompositeImage(int width, int height) {
		if (base_ != null)
			drawImage(base_.getImageData(), 0, 0);
		if (overlay_ != null) {
			ImageData o = overlay_.getImageData();
			drawImage(o, 0, height - o.height);
		}
	}

	protected Point getSize() {
		if (base_ == null)
			return new Point(16, 16);
		return new Point(base_.getBounds().width, base_.getBounds().height);
	}

	public boolean equals(Object o) {
		return o instanceof PropertyUIOverlayIcon && ((PropertyUIOverlayIcon) o).base_ == base_ && ((PropertyUIOverlayIcon) o).overlay_ == overlay_;
	}

	public int hashCode() {
		return System.identityHashCode(base_) ^ System.identityHashCode(overlay_);
	}
}
