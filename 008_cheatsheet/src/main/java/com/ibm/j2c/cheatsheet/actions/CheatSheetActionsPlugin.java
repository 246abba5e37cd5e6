package com.ibm.j2c.cheatsheet.actions;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class CheatSheetActionsPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static CheatSheetActionsPlugin plugin;
  
  /**
   * Set only when the plug-in starts. Until then, log drops its message.
   */
  private static String pluginId;
  
  private static final String copyright = "Licensed Material - Property of Example Software <<PART NUMBER - 5724-D15>> (C) Copyright Example Software 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.".intern();

  
	/**
	 * The constructor.
	 */
	public CheatSheetActionsPlugin() {
		super();
    // Each constructed instance replaces the shared one.
    plugin = this;
	}

	/**
	 * Answers the shared instance of the plugin.
	 *
	 * @return the shared instance
	 */
	public static CheatSheetActionsPlugin getPlugin() {
		return plugin;
	}
  

  
/**
 * Answers the resource value associated with key.
 *
 * @return the resource value associated with key
 */
public static String getResourceString(String key) {
    // Needs the plug-in to have been started first: "%key" is looked up in the bundle's
    // plugin.properties.
    return Platform.getResourceString(plugin.getBundle(), key);
}



    /**
     * A simple logging facility for our plug-in.  Puts the specified
     * message and exception into the plug-in's log.
     * 
     * @param errorMessage  a message that will be stored with the log entry
     * @param exception     the exception to log.  Can be null.
     */
    public static void log(String errorMessage, Exception exception)
    {
        // Messages logged before the plugin exists are silently discarded.
        if (plugin!= null) {
            IStatus s = new Status(IStatus.ERROR, pluginId, IStatus.ERROR,
                        errorMessage, exception);
        
            plugin.getLog().log(s);
        }
    }

	/**
	 * foundRAR is never set to true, so this always shows the not-found error and returns false.
	 */
	public static boolean findResourceAdapter(String nameSpaceURI, String RARName) {
		boolean foundRAR = false;
		List raNamesList = null;
		if (!foundRAR) {
			// RARName fills argument {0} of the localized message pattern.
			String message = MessageFormat.format(getResourceString("%ResourceAdapterNotFoundMessage_ERROR"), RARName);
			String title = getResourceString("%ResourceAdapterNotFoundTitle_ERROR");
			// Needs an active workbench window, which in practice means the UI thread. The only
			// button is Cancel, at index 0.
			MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, null, message, MessageDialog.ERROR, new String[] { IDialogConstants.CANCEL_LABEL}, 0) {
				protected void buttonPressed(int buttonId) {
				     // Pressing the button and closing the shell both end with CANCEL.
				     setReturnCode(CANCEL);
				     close();
				}
				protected void handleShellCloseEvent() {
				     super.handleShellCloseEvent();
				     setReturnCode(CANCEL);
				}
			};
			dialog.open();
		}
		return foundRAR;
	}


    public void start(BundleContext context) throws Exception {
        // Base startup runs before the license request.
        super.start(context);
        pluginId = context.getBundle().getSymbolicName();
        // Request the user license when the plugin starts
        LicenseCheck.requestLicense(this, "com.ibm.j2c.samples", "7.0.0");
    }
  
}
