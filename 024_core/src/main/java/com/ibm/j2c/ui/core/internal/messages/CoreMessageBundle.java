package com.ibm.j2c.ui.core.internal.messages;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * This class provides a way to return messages based on a 
 * caller's NLS bundle class. 
 */
public class CoreMessageBundle {
  /**
   * When null, every lookup returns the key itself.
   */
  private Class messages_;

  /**
   * Public constructor.
   * @param The message class or null if none.
   */
  public CoreMessageBundle(Class newMessages) {
    messages_ = newMessages;
  }

  /**
   * get the message class.
   * @return The messages message class
   */
  public Class getMessageClass() {
    return messages_;
  }

  /**
   * set the message class.
   * @param newMessages New message class to change.
   */
  public void setMessageClass(Class newMessages) {
    messages_ = newMessages;
  }

  /**
   * Get a message from the resource bundle.
   * @param Key A string message descriptor.
   * @return The string associated with the key.  If
   * no key is found just return the key as a string.
   */
  public String getMessage(String key) {
      
	  if( messages_ == null ) {
    	 return getDefaultMessage(key);
      }
      
      // Reads a public static String field named by the key. Any failure, such as no such field or
      // a field that is not static or not a String, returns the key.
      try{
          Field field = messages_.getField( key );
          return (String)field.get( null );
      } catch( Exception e ) {
          return getDefaultMessage(key);
      }
  }

  /**
   * Get the default message if one is not found.
   * @param key String descriptor for message.
   * @return The default message
   */
  protected String getDefaultMessage( String key ){
	  return key;  
  }

/**
 * get a message with parameters
 * @param key 
 * @param args
 * @return java.lang.String
 */
public String getMessage( String key, Object[] args ){
	// Fills the {0}, {1}, ... placeholders of the looked-up message with args.
	return NLS.bind(getMessage(key), args);
}

/**
 * Get the image 
 * @param name
 * @return An image descriptor for the name
 */
public ImageDescriptor getImageDescriptor( String name ){
    
    try{
        // The name is "<bundle id>/<path in bundle>", so "a.b/icons/x.gif" gives id "a.b" and path
        // "icons/x.gif". Any failure, including no slash or an unknown bundle, returns null.
        int index = name.indexOf("/"); //$NON-NLS-1$
        String id = name.substring(0, index);
        String path = name.substring(index + 1, name.length());
        
        Bundle bundle = Platform.getBundle(id);
        URL installURL = bundle.getEntry("/"); //$NON-NLS-1$
        URL imageURL = new URL(installURL, path );
        return ImageDescriptor.createFromURL(imageURL);
    }catch( MalformedURLException e ){ 
        return null;
    }catch( Exception e ){
        return null;
    }
}

}
