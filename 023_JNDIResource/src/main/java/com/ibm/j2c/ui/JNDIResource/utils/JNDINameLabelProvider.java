/*
 * Supplies the text and icons for the JNDI name tree. A connection factory is shown by its JNDI
 * name, and a property is shown as "name : value". Each icon is created once per path from this
 * plugin's image descriptors and kept in allocatedImages_. dispose() releases every cached image,
 * so the images live exactly as long as this provider.
 */
package com.ibm.j2c.ui.JNDIResource.utils;

import com.ibm.j2c.ui.JNDIResource.JNDIPlugin;
import com.ibm.j2c.ui.core.data.ConnectionPropertyInfo;
import com.ibm.j2c.ui.core.data.MCFInfo;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider
 */
public class JNDINameLabelProvider extends LabelProvider {

	/**
	 * Maps an icon path to the SWT Image created for it; this provider owns and disposes these
	 * images.
	 */
	private Hashtable allocatedImages_ = new Hashtable();
	
	public String getText(Object element) {
		if (element instanceof ConnectionPropertyInfo) {
			ConnectionPropertyInfo cpi = (ConnectionPropertyInfo)element;
			// For example, property "serverName" with value "localhost" gives "serverName :
			// localhost".
			return cpi.getPropertyName() + " : " + cpi.getPropertyValue();  //$NON-NLS-1$
		}
   		if (element instanceof MCFInfo) 
   			return ((MCFInfo)element).getJndiName();
		return null;
	}

   // Support methods for allocating images.
   public Image getImage(String iconPath, String pluginId) {
      if (iconPath != null) {
         StringBuffer key = new StringBuffer(iconPath);
         Image im = (Image) allocatedImages_.get(key.toString());

         if (im != null)
            return im;

         im = (Image) allocatedImages_.get(iconPath);
         if (im == null) {
            // Only this plugin's own icons are loaded. Any other plugin id returns null for an
            // uncached path and stores nothing.
            if (!pluginId.equals("com.ibm.j2c.ui.JNDIResource")) //$NON-NLS-1$
               return null;
            // The Image is created on the first request and cached, so later calls return the same
            // instance.
            im = JNDIPlugin.getImageDescriptor(iconPath).createImage();
            allocatedImages_.put(iconPath, im);
         }

         return im;
      }
      return null;
   }

   public void dispose() {
      super.dispose();
      for (Enumeration ims = allocatedImages_.elements(); ims.hasMoreElements();) {
         Image i = (Image) ims.nextElement();
         // Images already disposed elsewhere are skipped, because disposing an SWT resource twice
         // is avoided.
         if (!i.isDisposed())
            i.dispose();
      }
   }   
	
	/**
	 * Both icon paths pass this plugin's id, so they always go through the cache and are released
	 * in dispose().
	 */
	public Image getImage(Object element) {
   		if (element instanceof MCFInfo) 
			return getImage("icons/connection_factory.gif","com.ibm.j2c.ui.JNDIResource"); //$NON-NLS-1$ //$NON-NLS-2$
   		if (element instanceof ConnectionPropertyInfo) 
			return getImage("icons/property.gif","com.ibm.j2c.ui.JNDIResource"); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}
}
