/*
 * Finds the JNDI name property group contributed through the com.ibm.j2c.ui.JNDINameProperty
 * extension point and hands it out through a lazily created shared instance.
 * getJNDINamePropertyGroup rescans the registry on each call via checkDeploymentExtension, which
 * keeps the extension point and its extensions in static fields and the result in jndiproperty_.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.j2c.ui.internal.model.IJNDINamePropertyGroup;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class JNDIUtils {
	protected static IExtensionPoint jndiextensionPoint;
	protected static IExtension[] jndiextensions;
	public static JNDIUtils instance;
	public IJNDINamePropertyGroup jndiproperty_;
	
	public static JNDIUtils getInstance() {
		if (instance == null) {
			instance = new JNDIUtils();
		}
		return instance;
	}
	
	public IJNDINamePropertyGroup checkDeploymentExtension() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		jndiextensionPoint = pluginRegistry.getExtensionPoint("com.ibm.j2c.ui.JNDINameProperty");
		jndiextensions = jndiextensionPoint.getExtensions();

		for( int r = 0; r < jndiextensions.length; r++){
			IExtension currentEx = jndiextensions[r];
			IConfigurationElement[] configEls = currentEx.getConfigurationElements();
			for( int y = 0; y < configEls.length; y++){
				IConfigurationElement currentConEl = configEls[y];
				try{
					// Instantiates the class named by the propertyGroup attribute. The first
					// element yielding a non-null object wins; failures are printed and the next
					// element is tried, and null is returned when none succeeds.
					jndiproperty_ = (IJNDINamePropertyGroup)currentConEl.createExecutableExtension("propertyGroup");
					if(jndiproperty_== null){continue;}
					else
					return jndiproperty_;
				}catch(Exception exc){
					exc.printStackTrace();
					continue;
				}
				}
		  }
		return null;
	}
	
	public IJNDINamePropertyGroup getJNDINamePropertyGroup() {
		jndiproperty_ = checkDeploymentExtension();
		return jndiproperty_;
	}
}
