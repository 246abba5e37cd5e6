/*
 * Looks up localized messages for the marshalling code generator through the platform's resource
 * bundle for this plug-in, optionally filling in message arguments. The constructor publishes the
 * instance in a static field, and the static lookup goes through that instance. Every lookup falls
 * back to returning the key itself when the bundle or the key cannot be found.
 */
package com.ibm.etools.marshall.codegen;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class MarshallPlugin extends Plugin {

  /** Module Copyright notice */
  private static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern();

  // Message keys
  public static final String PLUGIN_NAME                  = "PLUGIN_NAME";
  public static final String PLUGIN_DESC                  = "PLUGIN_DESC";
  public static final String MARSH_CG_AGGRTD_NOT_SET      = "MARSH_CG_AGGRTD_NOT_SET";

  /**
   * Set by the constructor and read by getDefault; it stays null until the platform has created
   * the plug-in.
   */
  private static MarshallPlugin plugin;
  private ResourceBundle resourceBundle;

  public MarshallPlugin() {
  super();
  plugin = this;
  }
  public static MarshallPlugin getDefault() {
  return plugin;
  }

  /**
   * Returns the string from the plugin's resource bundle,
   * or 'key' if not found.
   */
  public static String getResourceString(String key) {
    // Requires the plug-in to have been constructed, because the bundle is reached through the
    // static instance.
    ResourceBundle bundle = MarshallPlugin.getDefault().getResourceBundle();
    if (bundle == null) {
      return key;
    }
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * Returns the plugin's resource bundle,
   */
  public ResourceBundle getResourceBundle() {
    // The bundle is cached after the first successful load; a failed load leaves it null, so the
    // load is tried again on the next call.
    if (resourceBundle == null) {
        try {
          resourceBundle = Platform.getResourceBundle(getBundle());
        } catch (MissingResourceException x) {
          resourceBundle = null;
        }
    }
    return resourceBundle;
  }

  final public String getString(String key) throws MissingResourceException {
    return getResourceString(key);
  }

  final public String getString(String key, Object [] arg) throws MissingResourceException {
    String basemsgfmt = getResourceString (key);
    // The pattern is either the bundle text or the key itself, so a key with no entry is still
    // formatted as a pattern.
    MessageFormat msgfmt = new MessageFormat(basemsgfmt);
    return msgfmt.format(arg);
  }

  final public String getString(String key, String arg1) throws MissingResourceException {
    // With a null argument, the unformatted message is returned, so any {0} placeholder stays in
    // the text.
    if (arg1 != null) {
      Object [] msgobj = new Object[1];
      msgobj[0] = arg1;
      return getString(key, msgobj);
    }
    else
      return getString(key);
  }

  final public String getString(String key, String arg1, String arg2) throws MissingResourceException {
    // If any argument is null, none are applied, and both placeholders stay unformatted.
    if ((arg1 != null) && (arg2 != null)) {
      Object [] msgobj = new Object[2];
      msgobj[0] = arg1;
      msgobj[1] = arg2;
      return getString(key, msgobj);
    }
    else
      return getString(key);
  }

  final public String getString(String key, String arg1, String arg2, String arg3) throws MissingResourceException {
    if ((arg1 != null) && (arg2 != null) && (arg3 != null)) {
      Object [] msgobj = new Object[3];
      msgobj[0] = arg1;
      msgobj[1] = arg2;
      msgobj[2] = arg3;
      return getString(key, msgobj);
    }
    else
      return getString(key);
  }

}
