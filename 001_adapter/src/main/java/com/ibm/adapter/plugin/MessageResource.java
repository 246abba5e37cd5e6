package com.ibm.adapter.plugin;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The message resource bundle for localized messages.
 */
public class MessageResource {

   // LOCATE THE MESSAGE RESOURCE BUNDLE ...

   private static MessageResource global_ = null;
   private static ResourceBundle res_ = null;

   /**
    * @return The singleton message bundle.
    */
   public static MessageResource instance() {
      // Created on first use. The constructor looks up the bundle only once.
      if (global_ == null) {
         global_ = new MessageResource();
      }
      return global_;
   }

   /**
    * The constructor.
    */
   private MessageResource() {

      //
      // Lookup the message bundle...
      //
      try {

         // The default locale is read once, at first use. Later locale changes are not picked up.
         res_ = ResourceBundle.getBundle("com.ibm.adapter.plugin.MessageResourceBundle", Locale.getDefault()); //$NON-NLS-1$

      } catch (final MissingResourceException usageError) {
         // With no bundle, the one-argument getString returns the key itself.
         res_ = null;
      }

   }

   // RETRIEVE RESOURCE BUNDLE CONTENT

   /**
    * @param key The message bundle key.
    * @return The NLS message.
    */
   public final String getString(
      final String key) {
      try {
         // A key missing from the bundle comes back as "!KEY!", for example
         // "!MSG_ERROR__ITER_EMPTY!". That makes it visible in the UI instead of throwing.
         return (res_ != null) ? res_.getString(key) : key;
      } catch (final MissingResourceException usageError) {
         return new StringBuffer(String.valueOf('!')).append(key).append('!').toString();
      }
   }

   // PARAMETERIZED MESSAGE FORMATTING

   /**
    * @param key The message bundle key.
    * @param arg An array containing substitution objects.
    * @return The final NLS message.
    */
   public final String getString(
      final String key,
      final Object[] arg) {
      // Looked up through the one-argument form, so a missing bundle or key gives the key or
      // "!KEY!" here too.
      final String basemsgfmt = getString(key);
      try {
         final MessageFormat msgfmt = new MessageFormat(basemsgfmt);
         // For example, "{0} not found" with {"X"} gives "X not found". MessageFormat treats a
         // single quote as quoting, so bundle text must double it as ''.
         return msgfmt.format(arg);
      } catch (final IllegalArgumentException usageError) {
         // A malformed pattern returns the unformatted text, with its placeholders.
         return basemsgfmt;
      }
   }

   /**
    * @param key Message bundle key.
    * @param arg1 substitution argument
    * @return The formatted message.
    */
   public final String getString(
      final String key,
      final String arg1) {
      // With a null argument no substitution happens, and the text comes back with {0} still in
      // it.
      if (arg1 != null) {
         final Object[] msgobj = new Object[1];
         msgobj[0] = arg1;
         return getString(key, msgobj);
      }
      return getString(key);
   }

   /**
    * @param key Message bundle key.
    * @param arg1 substitution argument
    * @param arg2 substitution argument
    * @return The formatted message.
    */
   public final String getString(
      final String key,
      final String arg1,
      final String arg2) {

      // If either argument is null, neither is substituted.
      if (arg1 != null && arg2 != null) {
         final Object[] msgobj = new Object[2];
         msgobj[0] = arg1;
         msgobj[1] = arg2;
         return getString(key, msgobj);
      }

      return getString(key);
   }

   /**
    * @param key Message bundle key.
    * @param arg1 substitution argument
    * @param arg2 substitution argument
    * @param arg3 substitution argument
    * @return The formatted message.
    */
   public final String getString(
      final String key,
      final String arg1,
      final String arg2,
      final String arg3) {

      // All three arguments must be non-null, otherwise the raw text is returned.
      if (arg1 != null && arg2 != null && arg3 != null) {
         final Object[] msgobj = new Object[3];
         msgobj[0] = arg1;
         msgobj[1] = arg2;
         msgobj[2] = arg3;
         return getString(key, msgobj);
      }

      return getString(key);
   }

   /**
    * @param key Message bundle key.
    * @param arg1 substitution argument
    * @param arg2 substitution argument
    * @param arg3 substitution argument
    * @param arg4 substitution argument
    * @return The formatted message.
    */
   public final String getString(
      final String key,
      final String arg1,
      final String arg2,
      final String arg3,
      final String arg4) {

      // All four arguments must be non-null, otherwise the raw text is returned.
      if (arg1 != null && arg2 != null && arg3 != null && arg4 != null) {
         final Object[] msgobj = new Object[4];
         msgobj[0] = arg1;
         msgobj[1] = arg2;
         msgobj[2] = arg3;
         msgobj[3] = arg4;
         return getString(key, msgobj);
      }

      return getString(key);
   }

   // Declare all keys found in the resource bundle file here.

   public static final String MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA = "MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA"; //$NON-NLS-1$

   /**
    * Each key's value equals its own name and must match an entry in the bundle file exactly.
    * Otherwise lookups return "!KEY!" or throw.
    */
   public static final String MSG_ERROR__DA_NOT_IN_REG = "MSG_ERROR__DA_NOT_IN_REG"; //$NON-NLS-1$

   public static final String MSG_ERROR__IC_NOT_FOUND = "MSG_ERROR__IC_NOT_FOUND"; //$NON-NLS-1$

   public static final String MSG_ERROR__NODE_LIST_INVALID = "MSG_ERROR__NODE_LIST_INVALID"; //$NON-NLS-1$

   public static final String MSG_ERROR__ITER_EMPTY = "MSG_ERROR__ITER_EMPTY"; //$NON-NLS-1$

   public static final String MSG_ERROR__SESSION_NULL = "MSG_ERROR__SESSION_NULL"; //$NON-NLS-1$

   public static final String MSG_ERROR__SESSION_ITER_NOT_SUPPORTED = "MSG_ERROR__SESSION_ITER_NOT_SUPPORTED"; //$NON-NLS-1$

   public static final String MSG_ERROR__WRW_NOT_FOUND = "MSG_ERROR__WRW_NOT_FOUND"; //$NON-NLS-1$

   public static final String MSG_ERROR__WRW_NOT_MATCHED = "MSG_ERROR__WRW_NOT_MATCHED"; //$NON-NLS-1$

   public static final String MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE = "MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE"; //$NON-NLS-1$

   // ImportRegistry...

   public static final String MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED = "MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED"; //$NON-NLS-1$

   public static final String MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED = "MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED"; //$NON-NLS-1$

   public static final String MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED = "MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED"; //$NON-NLS-1$

   public static final String MSG_ERROR__INVALID_INPUT__QNAME__NULL = "MSG_ERROR__INVALID_INPUT__QNAME__NULL"; //$NON-NLS-1$

   public static final String MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY = "MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY"; //$NON-NLS-1$

   public static final String MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY = "MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY"; //$NON-NLS-1$

}
