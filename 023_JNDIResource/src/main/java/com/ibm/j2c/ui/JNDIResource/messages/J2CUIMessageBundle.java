package com.ibm.j2c.ui.JNDIResource.messages;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;

import java.lang.reflect.Field;

/**
 * Message bundle that resolves default messages from J2CUIMessages,
 * falling back to the discovery UI bundle.
 */
public class J2CUIMessageBundle extends DiscUIMessageBundle {

    public J2CUIMessageBundle(Class newMessages) {
        super(newMessages);
    }
    
    /**
     * Looks up the message field with the given (case sensitive) name.
     * 
     * @param key
     */
    @Override
    protected String getDefaultMessage(String key) {
        // Reads the public static field of J2CUIMessages whose name equals the key. A missing
        // field, a non-String value or any other failure falls back to the discovery UI bundle.
        try {
            Field field = J2CUIMessages.class.getField(key);
            return (String) field.get(null);
        } catch (Exception e) {
            return super.getDefaultMessage(key);
        }
    }

}
