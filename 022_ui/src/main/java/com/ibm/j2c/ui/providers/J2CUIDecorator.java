package com.ibm.j2c.ui.providers;

import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Caches one decorated image per base image and status, plus each overlay image under its file
 * name, so repeated label requests reuse them; dispose releases every entry.
 */
public class J2CUIDecorator extends LabelProvider implements ILabelDecorator {


    private Hashtable AllocatedImages_ = new Hashtable();

	
	public J2CUIDecorator() {
		
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object)
	 */
	public Image decorateImage( Image image,  Object element) {
		
		// Elements that are not BindingOperationInfo get null.
		Image retImage = null;
		
	    if (element instanceof BindingOperationInfo) {
	        BindingOperationInfo operation = (BindingOperationInfo)element;
	        // The key joins the base image's string form and the status, e.g. "Image {123}" and 4
	        // give "Image {123}:4", so each image/status pair has its own entry.
	        StringBuffer key = new StringBuffer(image.toString());
	        key.append(":");
	        key.append(operation.getStatus());
	        
	        // Check to see if we already have allocated an image to be used for the method.  
	        Image im = ((Image)AllocatedImages_.get(key.toString()));
	        
	        if (im != null) {
	            return im;
	        }
	        
	        // Status 0 keeps the base image, 4 adds the error overlay, and any other value adds
	        // the warning overlay.
	        switch (operation.getStatus()) {
	        
        	case 0:
        	    return image;
        	    
        	    case 4:
        	    Image overlay = getImageDescriptor("icons/error_ovr.gif");
        	    
        	    retImage = new J2CUIOverlayIcon(image, overlay).createImage();
        	    break;
        	    
        	default:
                overlay = getImageDescriptor("icons/warning_ovr.gif");
                
                retImage = new J2CUIOverlayIcon(image, overlay).createImage();
        	    break;	            
        	
	        }
	        
	        if (retImage != null) {
                AllocatedImages_.put(key.toString(), retImage);
	        }
	        
	    }
	    

	    return retImage;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.String, java.lang.Object)
	 */
	public String decorateText( String text, Object element) {
		return text;
	}
	
    /**
     * A helper method to retrieve an image for the passed in file, cached for reuse.  
     * 
     * @param imageFileName
     * @return the image, or null if no file name is given
     */
    private Image getImageDescriptor(String imageFileName) {
        if (imageFileName != null) {

            // Check to see if we've put the image into our cache of images.
            Image im = ((Image)AllocatedImages_.get(imageFileName));

            if (im != null) {
                return im;
            }

            ImageDescriptor id = J2CUIPlugin.getImageDescriptor(imageFileName);

            im = id.createImage();


            // Stored in the same table as decorated images, so dispose frees overlays too.
            AllocatedImages_.put(imageFileName, im);
            
            return im;
        }

        return null;
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		super.dispose();
		
        // Every cached entry is disposed, whichever path stored it; entries already disposed are
        // skipped.
        Enumeration ims = AllocatedImages_.elements();
        
        while (ims.hasMoreElements()) {
            Image i = (Image)ims.nextElement();
            
            if (!i.isDisposed()) {
                i.dispose();
            }
        }
	}
	
	

}
