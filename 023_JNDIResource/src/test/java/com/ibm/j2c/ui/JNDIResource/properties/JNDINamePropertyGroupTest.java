package com.ibm.j2c.ui.JNDIResource.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.JNDIResource.extension.JNDINamePropertyUIExtension;
import com.ibm.j2c.ui.internal.model.IJNDINamePropertyGroup;
import com.ibm.j2c.ui.internal.utilities.JNDIUtils;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUIExtensionRegistry;

/**
 * J23: the JNDI name property group that the connection page gets through plugin.xml, drawn by the JNDI name widget
 * (Browse.../New... open the lookup wizard); the name chosen (typed, or picked in the wizard) is written back into the
 * bean's service description.
 */
public class JNDINamePropertyGroupTest {

	@Test
	public void connectionPageGroupWritesTheJndiNameIntoTheServiceDescription() throws Exception {
		Host.bootHeadless();
		IJNDINamePropertyGroup group = JNDIUtils.getInstance().getJNDINamePropertyGroup();
		assertTrue(group instanceof JNDINamePropertyGroup);
		IPropertyDescriptor property = ((JNDINamePropertyGroup) group).getProperties()[0];
		assertEquals("com.ibm.j2c.property.mcf", property.getID());
		assertTrue(PropertyUIExtensionRegistry.instance().getPropertyUIExtension(property.getID()) instanceof JNDINamePropertyUIExtension);

		J2CServiceDescription sd = new J2CServiceDescription();
		sd.setJNDILookupName("eis/old");
		group.setOutboundServiceDescription(sd);
		assertEquals("eis/old", group.getJndiName());
		group.setJndiName(" eis/IMSConnection ");
		group.setAliasName(" imsAlias ");
		assertEquals("eis/IMSConnection", sd.getJNDILookupName());
		assertEquals("imsAlias", sd.getJAASAlias());

		// a disabled name (non-managed connection) takes no typed name, but the wizard's choice still goes through
		group.setEnabled(false);
		group.setJndiName("eis/typed");
		assertEquals("eis/IMSConnection", sd.getJNDILookupName());
		group.updateJndiName("eis/chosen");
		assertEquals("eis/chosen", sd.getJNDILookupName());
	}

	@Test
	public void withoutServiceDescriptionTheFactoryPropertiesComeFromTheInitializeGroup() throws Exception {
		JNDINamePropertyGroup group = new JNDINamePropertyGroup();
		BasePropertyGroup init = new BasePropertyGroup("init", "init", "init");
		BasePropertyGroup mcf = new BasePropertyGroup("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES", "MCF", "MCF", init);
		group.setInitializePropertyGroup(init);
		assertSame(mcf, group.jndiNameProp.getOriginalPropertyGroup());
	}
}
