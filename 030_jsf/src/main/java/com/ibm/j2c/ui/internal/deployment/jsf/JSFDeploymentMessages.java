/*
 * Holds the localized strings for the JSF deployment page: when the class loads, NLS fills each
 * public static String field from the bundle named by BUNDLE_NAME, matching fields to keys by
 * name.
 */
package com.ibm.j2c.ui.internal.deployment.jsf;

import org.eclipse.osgi.util.NLS;

public class JSFDeploymentMessages extends NLS
{

  private static final String BUNDLE_NAME = "com.ibm.j2c.ui.internal.deployment.jsf.JSFDeploymentMessages"; //$NON-NLS-1$

  public static String J2C_UI_DEPLOYMENT_JSF_DESCRIPTION;
  public static String J2C_UI_DEPLOYMENT_JSF_WEBPROJECT_LABEL;
  public static String J2C_UI_DEPLOYMENT_JSF_FOLDER_LABEL;
  public static String J2C_UI_DEPLOYMENT_JSF_JSPNAME_LABEL;
  
  public static String J2C_UI_DEPLOYMENT_JSF_PAGE_DESCRIPTION;
  public static String J2C_UI_DEPLOYMENT_JSF_PAGE_NAME;
  
  public static String J2C_UI_DEPLOYMENT_NOT_WEB_PROJECT_ERROR;
  
  public static String J2C_UI_DEPLOYMENT_JSF_FACET_JSF;
  public static String J2C_UI_DEPLOYMENT_JSF_FACET_JSLT;

  // initialize resource bundle
  static
  {
    // This runs once, before any field is read.
    NLS.initializeMessages(BUNDLE_NAME, JSFDeploymentMessages.class);
  }

}
