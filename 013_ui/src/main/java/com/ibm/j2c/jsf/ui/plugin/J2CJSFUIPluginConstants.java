package com.ibm.j2c.jsf.ui.plugin;

/**
 * Manage some common constants in one place
 */
public class J2CJSFUIPluginConstants {
    
    /**
     * The comment tag for javabean that is created in JSP by J2C apply on J2C JSF UI
     */
    public static final String J2C_JAVABEAN_TYPE_TAG_COMMENT   = "J2C_JAVA_BEAN"; //$NON-NLS-1$
    

}
