package com.ibm.j2c.ui.internal.providers;

import com.ibm.ccl.discovery.ui.providers.DiscoveryAgentUIElementLabelProvider;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.RAConnectionElement;
import com.ibm.j2c.ui.internal.model.RAConnectorProjectElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterViewElement;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Label provider for the resource adapter view. It handles connections, connector projects and the
 * root element, and passes everything else to the discovery provider.
 */
public class RAElementLabelProvider extends DiscoveryAgentUIElementLabelProvider {

	// Variables
	private J2CUIMessageBundle bundle_;

	/**
	 * The bundle supplies the icon keys looked up in getImage.
	 */
	public RAElementLabelProvider(J2CUIMessageBundle bundle){
		bundle_ = bundle;
	}

	/**
	 * Returns the image for the label of the given element.
	 */
	@Override
	public Image getImage(Object element) {	

		// Check if we have a connection
		if (element instanceof RAConnectionElement) 			
			return getIcon(bundle_.getMessage("ICON_J2C_RA_CONNECTION"));

		// Check if we have a connector
		if (element instanceof RAConnectorProjectElement)
			return getIcon(bundle_.getMessage("ICON_J2C_RA_CONNECTOR_PROJECT")); 
		
		// Check if we have a resource adapter presentation (root of view tree)
		if (element instanceof ResourceAdapterViewElement) {
			// The folder image belongs to the workbench's shared set, so it must not be disposed
			// here.
			ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
			return sharedImages.getImage(ISharedImages.IMG_OBJ_FOLDER);
		}		
			
        // Elements not handled above keep the superclass image.
        return super.getImage(element);
	}

	/**
	 * Returns the label text for the given element.
	 */
	@Override
	public String getText(Object element) {

		// Check if we have a connection
		if (element instanceof RAConnectionElement) {
			// Connection display names pass through getProperBiDiString before they are shown. The
			// root name is shown as is.
			return J2CUICoreHelper.getDefault().getProperBiDiString(((RAConnectionElement) element).getDisplayName());
		}

		//Check for resource adapter root element
		if (element instanceof ResourceAdapterViewElement) {
			return ((ResourceAdapterViewElement)element).getName();
		}
		
		return super.getText(element);
	}
}
