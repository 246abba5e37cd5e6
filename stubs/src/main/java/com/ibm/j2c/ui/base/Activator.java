// Stand-in for the IDE's J2C UI base plug-in (com.ibm.j2c.ui.base, host plug-in not in this project): its shared
// images, read from stubs/bundles/com.ibm.j2c.ui.base (blank placeholders); the workbench's missing-image picture
// for any other path.
package com.ibm.j2c.ui.base;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

public class Activator {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui.base"; //$NON-NLS-1$

	public static ImageDescriptor getImageDescriptor(String path) {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		URL url = bundle != null ? FileLocator.find(bundle, new Path(path), null) : null;
		return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
	}
}
