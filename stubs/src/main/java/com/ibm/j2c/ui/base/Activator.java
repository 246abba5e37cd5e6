// Stand-in for the IDE's J2C UI base plug-in (com.ibm.j2c.ui.base, host plug-in not in this project): its shared
// images. The plug-in and its icons are absent, so every image is the workbench's missing-image picture.
package com.ibm.j2c.ui.base;

import org.eclipse.jface.resource.ImageDescriptor;

public class Activator {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.base"; //-NLS-1$

	public static ImageDescriptor getImageDescriptor(String path) {
		return ImageDescriptor.getMissingImageDescriptor();
	}
}
