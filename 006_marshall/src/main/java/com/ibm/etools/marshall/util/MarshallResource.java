package com.ibm.etools.marshall.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of the marshalling code generator and run time, read from
 * com/ibm/etools/marshall/util/marshall.properties.
 */
public class MarshallResource {

  private static final String BUNDLE_NAME = "com.ibm.etools.marshall.util.marshall";

  private static MarshallResource instance;

  private final ResourceBundle bundle;

  private MarshallResource() {
    bundle = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(), MarshallResource.class.getClassLoader());
  }

  public static synchronized MarshallResource instance() {
    if (instance == null) {
      instance = new MarshallResource();
    }
    return instance;
  }

  /**
   * Returns the message for the key with {0} replaced by the argument, or the key itself when
   * the bundle holds no such message.
   */
  public String getString(String key, String arg) {
    String text;
    try {
      text = bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
    return MessageFormat.format(text, new Object[] { arg });
  }
}
