/*
 * Builds JCA 1.5 connector models in memory, turns each into an EMD metadata edit and checks which
 * customized property-group class comes back for an adapter class and version. It also checks how
 * those groups nest, validate and link their properties, and how the IMS connection group is drawn
 * as SWT widgets. Each test builds its own adapter through adapter() and reaches a group through
 * mcfGroup() or an interaction spec type; only the platform booted once before them is common.
 */
package com.ibm.j2c.ui.racustomization.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.jca.ConfigProperty;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;
import org.eclipse.jst.j2ee.jca.ResourceAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.racustomization.internal.cicseci.MCFCustomPropertyGroup_CICSECI8100;
import com.ibm.j2c.ui.racustomization.internal.ims.ISCustomPropertyGroup_IMS91015;
import com.ibm.j2c.ui.racustomization.internal.ims.MCFCustomPropertyGroup_IMS;
import com.ibm.j2c.ui.racustomization.internal.ims.MCFCustomPropertyGroup_IMS91014;
import com.ibm.j2c.ui.racustomization.internal.ims.MCFCustomPropertyGroup_IMS91015;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetCheckBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetText;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The IMS and CICS ECI adapters' property groups, as the J2C wizard's connection and method pages get them
 * from the EMD library (plugin.xml contributions chosen by bean class and adapter version), with their editors.
 */
public class RACustomizationTest {
	/**
	 * Each name is written into the connection definition and then passed again as the key to
	 * getOutboundConnectionType, so the two uses must match.
	 */
	private static final String IMS_MCF = "com.ibm.connector2.ims.ico.IMSManagedConnectionFactory";
	private static final String CICS_MCF = "com.ibm.connector2.cics.ECIManagedConnectionFactory";

	@BeforeClass
	public static void boot() {
		// After its first call in the JVM bootHeadless returns at once, so every test class run in
		// the same JVM shares one headless platform.
		Host.bootHeadless();
	}

	/** A JCA 1.5 adapter of the given version whose one connection definition has the config properties "name:type". */
	private static MetadataEdit adapter(String mcf, String version, String... properties) {
		// Fully qualified because the imported com.ibm.adapter.j2ca.Connector, which wraps this
		// model at the end, has the same simple name.
		org.eclipse.jst.j2ee.jca.Connector c = new org.eclipse.jst.j2ee.jca.Connector();
		c.setSpecVersion("1.5");
		c.setVersion(version);
		ResourceAdapter ra = new ResourceAdapter();
		OutboundResourceAdapter out = new OutboundResourceAdapter();
		ConnectionDefinition def = new ConnectionDefinition();
		def.setManagedConnectionFactoryClass(mcf);
		for (String p : properties) {
			ConfigProperty cp = new ConfigProperty();
			// Each entry is split at its colon: "PortNumber:java.lang.Integer" gives name
			// PortNumber and type java.lang.Integer; an entry without a colon throws
			// ArrayIndexOutOfBoundsException on index 1.
			cp.setName(p.split(":")[0]);
			cp.setType(p.split(":")[1]);
			def.getConfigProperties().add(cp);
		}
		out.getConnectionDefinitions().add(def);
		ra.setOutboundResourceAdapter(out);
		c.setResourceAdapter(ra);
		return ServiceDiscoveryFactory.getFactory().createMetadataEdit(new ResourceAdapterDescriptorImpl(new Connector(c), null));
	}

	private static PropertyGroup mcfGroup(MetadataEdit edit, String mcf) throws Exception {
		// Goes from the connection type registered for the class to a new outbound configuration
		// and asks that for its managed connection factory properties.
		return edit.getOutboundConnectionType(mcf).createOutboundConnectionConfiguration().createManagedConnectionFactoryProperties();
	}

	/**
	 * Extra is not a setting the IMS groups arrange; the second test uses it to check that an
	 * uncustomized property stays in the top-level list.
	 */
	private static final String[] IMS_PROPERTIES = { "HostName:java.lang.String", "PortNumber:java.lang.Integer",
			"SSLEnabled:java.lang.Boolean", "SSLKeyStoreName:java.lang.String", "SSLEncryptionType:java.lang.String",
			"Extra:java.lang.String", "DataStoreName:java.lang.String", "TraceLevel:java.lang.Integer" };

	private static List<String> names(PropertyDescriptor[] pds) {
		// Keeps descriptor order, so comparing these lists checks order as well as membership.
		List<String> l = new ArrayList<String>();
		for (PropertyDescriptor pd : pds)
			l.add(pd.getName());
		return l;
	}

	@Test
	public void imsConnectionPropertiesAreCustomizedAndDrawnWithTheirEditors() throws Exception {
		// Adapter version 9.1.0.1.4 must select the 9.1.0.1.4 IMS group, while 9.1.0.1.3 selects
		// the plain IMS group in the next test.
		PropertyGroup emd = mcfGroup(adapter(IMS_MCF, "9.1.0.1.4", IMS_PROPERTIES), IMS_MCF);
		assertEquals(MCFCustomPropertyGroup_IMS91014.class, emd.getClass());

		IPropertyGroup ibm = J2CEMDHelper.emdPG2ibmPG(emd);
		IPropertyGroup tcpip = (IPropertyGroup) ibm.getProperty("TCPIPGroup");
		// The IDs show what the conversion made of each customized part: TCPIPGroup becomes a
		// radio button group, the SSLEnabledGroup nested in it a checkbox group, and TraceLevel a
		// mnemonics property.
		assertEquals("com.ibm.j2c.ui.racustomization.radiobutton_property_group", tcpip.getID());
		assertEquals("com.ibm.j2c.ui.racustomization.checkbox_property_group", tcpip.getProperty("SSLEnabledGroup").getID());
		assertEquals("com.ibm.j2c.ui.racustomization.mnemonics_property", ibm.getProperty("TraceLevel").getID());
		// A 9-character name must throw CoreException; if it did not, fail throws an
		// AssertionError that the catch does not take. The catch then stores the 4-character IMSA,
		// the value the widget check below expects to survive.
		try {
			((ISingleValuedProperty) ibm.getProperty("DataStoreName")).setValue("ABCDEFGHI");
			fail("a data store name of 9 characters was accepted");
		} catch (CoreException e) {
			((ISingleValuedProperty) ibm.getProperty("DataStoreName")).setValue("IMSA");
		}

		// The finally block disposes the shell even when an assertion fails, so no window outlives
		// the test.
		Shell shell = new Shell(Display.getDefault());
		try {
			Composite parent = new Composite(shell, SWT.NONE);
			parent.setLayout(new GridLayout(4, false));
			boolean radio = false, combo = false;
			for (Object w : new PropertyUIFactory().generateWidgets(parent, ibm, false, PropertyUIFactory.STYLE_ALL)) {
				// A check box widget counts as the radio button only when its SWT button carries
				// the SWT.RADIO style bit.
				if (w instanceof PropertyUIWidgetCheckBox && (((PropertyUIWidgetCheckBox) w).getCheckBox().getStyle() & SWT.RADIO) != 0)
					radio = true;
				if (w instanceof PropertyUIWidgetComboBox)
					combo |= Arrays.asList(((PropertyUIWidgetComboBox) w).getComboBox().getItems()).contains("RAS_TRACE_ENTRY_EXIT (2)");
				// a vetoed name gives way to the one the property kept
				if (w instanceof PropertyUIWidgetText && ((PropertyUIWidgetText) w).getProperty() == ibm.getProperty("DataStoreName")) {
					((PropertyUIWidgetText) w).getText().setText("IMSBCDEFG");
					// Checking the text as well as the property means the veto must also reset
					// what the widget shows, not only leave the stored value alone.
					assertEquals("IMSA", ((PropertyUIWidgetText) w).getText().getText());
					assertEquals("IMSA", ((ISingleValuedProperty) ibm.getProperty("DataStoreName")).getValue());
				}
			}
			assertTrue("no radio button for the TCP/IP choice", radio);
			assertTrue("no trace level combo with its mnemonics", combo);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void groupFollowsAdapterVersionAndKeepsEveryPropertyInItsPlace() throws Exception {
		// Version 9.1.0.1.3 maps to the plain IMS group and 10.1.0 to the 9.1.0.1.5 group, so a
		// version above that one still gets its group.
		assertEquals(MCFCustomPropertyGroup_IMS.class, mcfGroup(adapter(IMS_MCF, "9.1.0.1.3", IMS_PROPERTIES), IMS_MCF).getClass());
		PropertyGroup g = mcfGroup(adapter(IMS_MCF, "10.1.0", IMS_PROPERTIES), IMS_MCF);
		assertEquals(MCFCustomPropertyGroup_IMS91015.class, g.getClass());
		PropertyGroup tcpip = (PropertyGroup) g.getProperty("TCPIPGroup");
		PropertyGroup ssl = (PropertyGroup) tcpip.getProperty("SSLEnabledGroup");
		// The SSL group holds exactly these three properties in this order, and its encryption
		// type offers exactly WEAK, STRONG and ENULL in that order.
		assertEquals(Arrays.asList("SSLEnabled", "SSLKeyStoreName", "SSLEncryptionType"), names(ssl.getProperties()));
		assertArrayEquals(new Object[] { "WEAK", "STRONG", "ENULL" },
				((SingleValuedPropertyImpl) ssl.getProperty("SSLEncryptionType")).getValidValues());
		assertTrue("an uncustomized property left the main list", names(g.getProperties()).contains("Extra"));

		// turning SSL on enables its settings
		SingleValuedPropertyImpl keyStore = (SingleValuedPropertyImpl) ssl.getProperty("SSLKeyStoreName");
		// The key store starts disabled; setting SSLEnabled to TRUE enables it at once with no
		// further call, so the link acts inside setValue.
		assertFalse(keyStore.isEnabled());
		((SingleValuedPropertyImpl) ssl.getProperty("SSLEnabled")).setValue(Boolean.TRUE);
		assertTrue(keyStore.isEnabled());

		PropertyGroup cics = mcfGroup(adapter(CICS_MCF, "8.1.0.0", "ServerName:java.lang.String", "XaSupport:java.lang.String",
				"TPNName:java.lang.String", "TranName:java.lang.String", "ApplidQualifier:java.lang.String"), CICS_MCF);
		assertEquals(MCFCustomPropertyGroup_CICSECI8100.class, cics.getClass());
		List<String> main = names(cics.getProperties());
		// XaSupport is declared second but must come right after ApplidQualifier, so the CICS
		// group reorders the definition's properties.
		assertEquals(main.indexOf("ApplidQualifier") + 1, main.indexOf("XaSupport"));
		SingleValuedPropertyImpl tran = (SingleValuedPropertyImpl) cics.getProperty("TranName");
		// TranName is set before TPNName; setting TPNName must then disable TranName and clear its
		// value to null.
		tran.setValue("CSMI");
		((SingleValuedPropertyImpl) cics.getProperty("TPNName")).setValue("TPN1");
		assertFalse(tran.isEnabled());
		assertNull(tran.getValue());
	}

	@Test
	public void cicsAdapterWithoutTranNameTakesTpnName() throws Exception {
		// This adapter declares no TranName, so setting TPNName must still work and keep its value
		// when the property it would clear is absent.
		PropertyGroup cics = mcfGroup(adapter(CICS_MCF, "8.1.0.0", "ServerName:java.lang.String", "TPNName:java.lang.String"), CICS_MCF);
		SingleValuedPropertyImpl tpn = (SingleValuedPropertyImpl) cics.getProperty("TPNName");
		tpn.setValue("TPN1");
		assertEquals("TPN1", tpn.getValue());
	}

	@Test
	public void imsInteractionVerbAboveThreeForcesCommitModeZero() throws Exception {
		// No config properties are needed here: the interaction spec type is found by its bean
		// class name, and version 9.1.0.1.5 selects the 9.1.0.1.5 interaction spec group.
		MetadataEdit edit = adapter(IMS_MCF, "9.1.0.1.5");
		PropertyGroup is = edit.getInteractionSpecType("com.ibm.connector2.ims.ico.IMSInteractionSpec").createProperties();
		assertEquals(ISCustomPropertyGroup_IMS91015.class, is.getClass());
		((SingleValuedPropertyImpl) is.getProperty("interactionVerb")).setValue(Integer.valueOf(4));
		SingleValuedPropertyImpl commitMode = (SingleValuedPropertyImpl) is.getProperty("commitMode");
		// Verb 4 forces commitMode to 0 and disables it, while altClientID becomes enabled.
		assertEquals(Integer.valueOf(0), commitMode.getValue());
		assertFalse(commitMode.isEnabled());
		assertTrue(((SingleValuedPropertyImpl) is.getProperty("altClientID")).isEnabled());
		// back to a verb up to 3: the asynchronous output settings go back to their defaults
		for (int verb : new int[] { 0, 1, 3, 5, 6, 1 })
			((SingleValuedPropertyImpl) is.getProperty("interactionVerb")).setValue(Integer.valueOf(verb));
		// The verbs run 0, 1, 3, 5, 6, 1: they cross the boundary between 3 and 4 both ways and
		// end at 1, after which purgeAsyncOutput reads FALSE and commitMode is enabled again.
		assertEquals(Boolean.FALSE, ((SingleValuedPropertyImpl) is.getProperty("purgeAsyncOutput")).getValue());
		assertTrue(commitMode.isEnabled());

		// a copy keeps the link between purgeAsyncOutput and reRoute on its own properties
		PropertyGroup copy = (PropertyGroup) is.clone();
		((SingleValuedPropertyImpl) copy.getProperty("purgeAsyncOutput")).setValue(Boolean.TRUE);
		// Only the copy's reRoute is disabled; the original's stays enabled, which shows the
		// clone's links act on its own properties.
		assertFalse(((SingleValuedPropertyImpl) copy.getProperty("reRoute")).isEnabled());
		assertTrue(((SingleValuedPropertyImpl) is.getProperty("reRoute")).isEnabled());

		// so does a copy of the CICS ECI one between TPNName and tranName
		PropertyGroup eci = adapter(CICS_MCF, "8.1.0.0").getInteractionSpecType("com.ibm.connector2.cics.ECIInteractionSpec").createProperties();
		// The clone is tested, not the original; here the property is spelled tranName, while the
		// connection factory group uses TranName.
		PropertyGroup eciCopy = (PropertyGroup) eci.clone();
		SingleValuedPropertyImpl tran = (SingleValuedPropertyImpl) eciCopy.getProperty("tranName");
		tran.setValue("CSMI");
		((SingleValuedPropertyImpl) eciCopy.getProperty("TPNName")).setValue("TPN1");
		assertFalse(tran.isEnabled());
		assertNull(tran.getValue());
	}
}
