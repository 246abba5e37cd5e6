package com.ibm.j2c.javabean.ui.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the J2C Java bean wizards plug-in (com.ibm.j2c.javabean.ui): the J2C bean,
 * method and command bean wizards. Its bundle holds the wizards' icons.
 */
public class J2CJavaBeanUIPlugin extends AbstractUIPlugin {

	public static final String ID = "com.ibm.j2c.javabean.ui"; //$NON-NLS-1$

	private static J2CJavaBeanUIPlugin Instance_;

	public J2CJavaBeanUIPlugin() {
		super();
		if (Instance_ == null) {
			Instance_ = this;
		}
	}

	public static J2CJavaBeanUIPlugin getInstance() {
		return Instance_;
	}
}
