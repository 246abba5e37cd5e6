package com.ibm.j2c.ui.JNDIResource.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;
import com.ibm.j2c.ui.JNDIResource.extension.JNDINamePropertyUIExtension;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessages;
import com.ibm.j2c.ui.JNDIResource.wizards.JNDINameWidget;
import com.ibm.j2c.ui.JNDIResource.wizards.JNDIResourceLookupWizard;
import com.ibm.j2c.ui.JNDIResource.wizards.JNDIResourceLookupWizard_NameSelectionPage;
import com.ibm.j2c.ui.internal.model.IJNDINamePropertyGroup;
import com.ibm.j2c.ui.internal.utilities.NoWorkbenchHelp;
import com.ibm.j2c.ui.internal.utilities.JNDIUtils;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUIExtensionRegistry;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

/**
 * The JNDI name property group that the connection page gets through plugin.xml, drawn by the JNDI name widget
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

	/** Browse... and New... on the connection page's JNDI name field bring back the name and the server chosen. */
	@Test
	public void lookupWizardBringsBackNameAndServer() throws Exception {
		Host.bootHeadless();
		org.eclipse.jst.j2ee.jca.Connector c = new org.eclipse.jst.j2ee.jca.Connector();
		c.setSpecVersion("1.0");
		org.eclipse.jst.j2ee.jca.ResourceAdapter ra = new org.eclipse.jst.j2ee.jca.ResourceAdapter();
		ra.setManagedConnectionFactoryClass("com.acme.AcmeMCF");
		c.setResourceAdapter(ra);
		JNDINamePropertyGroup group = new JNDINamePropertyGroup();
		group.setResourceAdapter(new ResourceAdapterDescriptorImpl(new Connector(c), null));
		group.setOriginalPropertyGroup(new BasePropertyGroup("MCF", "MCF", "MCF"));
		JNDINameProperty property = group.jndiNameProp;
		// No workbench runs in the test; the wizard's help links go to a help system that ignores them.
		NoWorkbenchHelp.install();

		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			JNDINameWidget widget = widget(shell, group);
			Control[] controls = widget.getUIControls();
			for (int i = 2; i < controls.length; i++) { // Browse..., then New...
				String name = "eis/chosen" + i, server = "server" + i;
				// the wizard ends with the server and the name chosen, and Finish
				display.timerExec(500, new Runnable() {
					public void run() {
						for (Shell s : display.getShells())
							if (s.isVisible() && s.getData() instanceof WizardDialog
									&& ((WizardDialog) s.getData()).getCurrentPage().getWizard() instanceof JNDIResourceLookupWizard) {
								WizardDialog dialog = (WizardDialog) s.getData();
								JNDIResourceLookupWizard wizard = (JNDIResourceLookupWizard) dialog.getCurrentPage().getWizard();
								wizard.setCanFinish(true);
								dialog.updateButtons();
								wizard.setServerId(server);
								wizard.setJNDIName(name);
								finish(s).notifyListeners(SWT.Selection, new Event());
								return;
							}
						display.timerExec(200, this);
					}
				});
				controls[i].notifyListeners(SWT.Selection, new Event());
				assertEquals(name, property.getValueAsString());
				assertEquals(server, property.getServerId());
			}
		} finally {
			shell.dispose();
		}
	}

	/** A name set on the property that differs from the shown one only in letter case is shown as set. */
	@Test
	public void widgetShowsANameChangedOnlyInCase() throws Exception {
		Host.bootHeadless();
		JNDINamePropertyGroup group = new JNDINamePropertyGroup();
		JNDINameProperty property = group.jndiNameProp;
		Shell shell = new Shell(Display.getDefault());
		try {
			JNDINameWidget widget = widget(shell, group);
			property.setValueAsString("eis/Orders");
			assertEquals("eis/Orders", widget.getText().getText());
			property.setValueAsString("EIS/orders");
			assertEquals("EIS/orders", widget.getText().getText());
		} finally {
			shell.dispose();
		}
	}

	/** After the factory is created, list values edited on the name page are copied back into the initialize group. */
	@Test
	public void editedListValuesAreCopiedBackToTheInitializeGroup() throws Exception {
		BasePropertyGroup init = new BasePropertyGroup("MCF", "MCF", "MCF");
		new BaseMultiValuedProperty("hosts", "hosts", "hosts", String.class, init);
		BasePropertyGroup shown = new BasePropertyGroup("MCF", "MCF", "MCF");
		new BaseMultiValuedProperty("hosts", "hosts", "hosts", String.class, shown).addValue("host1");
		FinishingWizard wizard = new FinishingWizard();
		wizard.setInitializeProperties(init);
		wizard.addPages();
		((JNDIResourceLookupWizard_NameSelectionPage) wizard.getPages()[1]).getModifiedProperties().add(shown.getProperty("hosts"));
		wizard.copyBack();
		assertEquals(1, ((IMultiValuedProperty) init.getProperty("hosts")).getValues().length);
		assertEquals("host1", ((IMultiValuedProperty) init.getProperty("hosts")).getValues()[0]);
	}

	/** The lookup wizard with its finish step that copies the page's edits back. */
	private static class FinishingWizard extends JNDIResourceLookupWizard {
		FinishingWizard() {
			super(null, null, new J2CUIMessageBundle(J2CUIMessages.class));
		}

		void copyBack() {
			updateProperties();
		}
	}

	private static Button finish(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && Integer.valueOf(IDialogConstants.FINISH_ID).equals(child.getData()))
				return (Button) child;
			Button b = child instanceof Composite ? finish((Composite) child) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	@Test
	public void withoutServiceDescriptionTheFactoryPropertiesComeFromTheInitializeGroup() throws Exception {
		JNDINamePropertyGroup group = new JNDINamePropertyGroup();
		BasePropertyGroup init = new BasePropertyGroup("init", "init", "init");
		BasePropertyGroup mcf = new BasePropertyGroup("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES", "MCF", "MCF", init);
		group.setInitializePropertyGroup(init);
		assertSame(mcf, group.jndiNameProp.getOriginalPropertyGroup());
	}

	/** The group's widgets made in the shell, as the connection page makes them; the JNDI name widget among them. */
	private static JNDINameWidget widget(Shell shell, JNDINamePropertyGroup group) {
		Composite parent = new Composite(shell, SWT.NONE);
		parent.setLayout(new GridLayout(4, false));
		JNDINameWidget widget = null;
		for (Object w : new PropertyUIFactory().generateWidgets(parent, group, false, PropertyUIFactory.STYLE_ALL))
			if (w instanceof JNDINameWidget)
				widget = (JNDINameWidget) w;
		return widget;
	}
}
