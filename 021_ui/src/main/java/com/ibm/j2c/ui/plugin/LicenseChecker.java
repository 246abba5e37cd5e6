package com.ibm.j2c.ui.plugin;

import com.ibm.cic.licensing.common.LicenseCheck;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checks the license for the J2C tool suite. The id is set to
 * com.ibm.j2c.ui.
 */
public class LicenseChecker {

  private static final String J2C_PLUGIN_LICENSE_STRING = "com.ibm.j2c.ui";
  private static final String J2C_PLUGIN_LICENSE_VERSION = "7.0.0"; 
  
  private String pluginId = null;

  /**
   * Shared by every instance, so one successful request skips the license request for all later
   * checkers.
   */
  private static boolean licenseChecked = false;

  public LicenseChecker (final String pId) {
    this.pluginId = pId;
  }

  /** 
   * Requests a license for the plug-in once. Logs the failure and throws
   * a runtime exception if the license request fails.
   */
  public synchronized void licenseCheck() {

    if (!licenseChecked) {
      try {

        LicenseCheck.requestLicense(J2CUIPlugin.getInstance(), J2C_PLUGIN_LICENSE_STRING, J2C_PLUGIN_LICENSE_VERSION);
        // Set only after the request returns without throwing.
        licenseChecked = true;
      } catch (CoreException cex) {
        String msg = "Errors requesting a J2C tools license in " + pluginId;
        IStatus status = new Status(IStatus.ERROR, pluginId, msg, cex);
        J2CUIPlugin.getInstance().getLog().log(status);
        // Stays false, so the next call requests the license again.
        licenseChecked = false;
      	
        // The CoreException is kept as the cause.
        throw new RuntimeException(cex);
      }  
    }
  }
}
