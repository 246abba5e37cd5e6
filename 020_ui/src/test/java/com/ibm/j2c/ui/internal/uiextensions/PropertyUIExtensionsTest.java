package com.ibm.j2c.ui.internal.uiextensions;

import static org.junit.Assert.assertTrue;

import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.j2c.ui.internal.properties.J2EEProjectExtension;
import com.ibm.propertygroup.ui.utilities.PropertyUIExtensionRegistry;

/**
 * The widgets of the J2C properties come from plugin.xml: the property UI extensions contributed by property ID
 * (the method wizard's input/output property, the deployment pages' J2EE project property) are found.
 */
public class PropertyUIExtensionsTest {

	@Test
	public void contributedExtensionsAreFoundByPropertyId() {
		Host.bootHeadless();
		PropertyUIExtensionRegistry registry = PropertyUIExtensionRegistry.instance();
		assertTrue(registry.getPropertyUIExtension(
				"com.ibm.j2c.ui.internal.properties.BusinessMethodIOProperty") instanceof BusinessMethodIOPropertyUIExtension);
		assertTrue(registry.getPropertyUIExtension("com.ibm.j2c.ui.propertyextension.newj2eewizard") instanceof J2EEProjectExtension);
	}
}
