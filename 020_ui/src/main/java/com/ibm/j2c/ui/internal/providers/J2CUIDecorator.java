package com.ibm.j2c.ui.internal.providers;

import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIDecorator;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIOverlayIcon;

import org.eclipse.swt.graphics.Image;

/**
 * Class to handle the decoration of overlays.
 */
public class J2CUIDecorator extends PropertyUIDecorator {

	/**
	 * Decorate the image with a warning or error indicator or do nothing.
	 * 
	 * Element is the constant telling you what status you are seeing.
	 */
	public Image decorateImage(Image image, Object element) {
		// Always check for a null image.
		if (image == null) {
			// No base image means no decoration.
			return null;
		}

		Image retImage = null;
		if (element instanceof BindingOperationInfo) {
			BindingOperationInfo operation = (BindingOperationInfo) element;

			// Create a key for the hashtable since there may be multiple
			// operations.
			StringBuffer key = new StringBuffer(image.toString());
			// The key joins the image's string form with the status, so each base image and status
			// pair is built once and then reused from the cache.
			key.append(":");
			key.append(operation.getStatus());

			// Pull the Image if its already created.
			Image im = (Image) AllocatedImages_.get(key.toString());
			if (im != null) {
				return im;
			}
			
			// Status 0 returns the caller's base image unchanged and uncached. Status 4 adds the
			// error overlay, and every other status adds the warning overlay.
			switch (operation.getStatus()) {
			case 0: // OK
				return image;
			case 4: // error
				Image overlay = getImageDescriptor("icons/error_ovr.gif");
				retImage = new PropertyUIOverlayIcon(image, overlay).createImage(); break;
			default:
				overlay = getImageDescriptor("icons/warning_ovr.gif");
				retImage = new PropertyUIOverlayIcon(image, overlay).createImage(); break;
			}
				
			// Check if we have anything to put into the table
			if (retImage != null){			
				// Add the image to the table with the key (its a unique name for this image).  
				AllocatedImages_.put(key.toString(), retImage);
			}
				

		} else if (element instanceof Integer) {
			// When the element is an integer it means that the Message Logger is
			// telling us whether there are warnings or errors to share.
			String key = image.toString() + ":" + element;
			Image im = (Image) AllocatedImages_.get(key);
			if (im != null) {
				return im;
			}
			switch ((Integer) element) {
				// Overlay images for 1, 2 or 4 are built once and then reused from the cache.
				// Any other value returns the base image.
				case 2:
					Image wsd = getImageDescriptor("icons/warning_ovr.gif");
					retImage = new PropertyUIOverlayIcon(image, wsd).createImage();
					break;
				case 1:
					wsd = getImageDescriptor("icons/warning_ovr.gif");
					retImage = new PropertyUIOverlayIcon(image, wsd).createImage();
					break;
				case 4:
					Image esd = getImageDescriptor("icons/error_ovr.gif");
					retImage = new PropertyUIOverlayIcon(image, esd).createImage();
					break;
				default:
					retImage = image;
					break;
			}
			if (retImage != image) {
				AllocatedImages_.put(key, retImage);
			}
		}
		
		// null when the element is neither a BindingOperationInfo nor an Integer.
		return retImage;
	}

}
