package com.ibm.j2c.snippets.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Entry point and singleton instance for the com.ibm.j2c.snippets plug-in.
 */
public class J2CSnippetPlugin extends AbstractUIPlugin {

  // The shared instance.
  private static J2CSnippetPlugin plugin;

  // Resource bundle for plug-in properties.
  private ResourceBundle resourceBundle;

  public static final String ID = "com.ibm.j2c.snippets"; //$NON-NLS-1$

  /**
   * Constructs a new plug-in instance. Initializes the resource bundle which
   * is used to translate the strings displayed in the user interface. The
   * other key purpose of this method is to make the singleton instance of the
   * plug-in available to other parts of the code through a static accessor.
   * {@link #getDefault()}
   */
  public J2CSnippetPlugin() {
    super();
    // Set here rather than in start so getDefault works as soon as the instance exists; the static
    // lookup methods dereference it and fail if called earlier.
    plugin = this;
    try {
      resourceBundle = ResourceBundle
          .getBundle("com.ibm.j2c.snippets.J2CSnippetResources"); //$NON-NLS-1$
    } catch (MissingResourceException x) {
      resourceBundle = null;
    }
  }

  /**
   * Returns the singleton instance of this plug-in.
   * 
   * @return the plug-in instance.
   */
  public static J2CSnippetPlugin getDefault() {
    return plugin;
  }

  /**
   * Called during plug-in initialization. This implementation simply chains to
   * the superclass.
   */
  @Override
  public void start(BundleContext context) throws Exception {
    super.start(context);
  }

  /**
   * Returns a string from the plug-in's resource bundle, or the key itself if
   * there is no bundle or the key is missing.
   * 
   * @param key
   *          The key to use for the lookup.
   * @return A translated string appropriate for the user's locale.
   */
  public static String getResourceString(String key) {
    // Start from the key so a missing bundle or key still returns readable text.
    String ret = key;
    ResourceBundle bundle = J2CSnippetPlugin.getDefault()
        .getResourceBundle();
    try {
      if (bundle != null) {
        ret = bundle.getString(key);
      }
    } catch (MissingResourceException ex) {
      //Ignore
    }
    return ret;
  }

  /**
   * Returns the plug-in's resource bundle, loading it from the plug-in's
   * bundle if it has not been set yet.
   * 
   * @return The resource bundle.
   */

  public ResourceBundle getResourceBundle() {
    if (resourceBundle == null) {
      // Falls back to the bundle's localization files when the named bundle failed to load; while
      // both lookups yield null, this is retried on every call.
      resourceBundle = Platform.getResourceBundle(getBundle());
    }
    return resourceBundle;
  }

  /**
   * Returns the translated text of the message specified by the given
   * message key. If there is no resource bundle, the key itself is returned.
   * 
   * @param key
   *          the key to search for
   * @return the translated text
   */
  public static String getMessage(String key) {
    String msg;
    ResourceBundle bundle = plugin.getResourceBundle();
    if (bundle != null) {
      // Unlike getResourceString, a key missing from the bundle is not caught here, so
      // MissingResourceException reaches the caller.
      msg = bundle.getString(key);
    } else {
      msg = key;
    }
    return msg;
  }

  /**
   * Returns the formatted text of the message specified by the given message
   * key, using the given parameters.
   * 
   * @param key
   *          the key to search for
   * @param inserts
   *          the parameters to insert into the message
   * @return the translated text
   */
  public static String getMessage(String key, Object[] inserts) {
    // The pattern follows MessageFormat rules, so "{0} of {1}" with inserts {3, 5} gives "3 of 5",
    // and single quotes act as escapes.
    return MessageFormat.format(getMessage(key), inserts);
  }

}
