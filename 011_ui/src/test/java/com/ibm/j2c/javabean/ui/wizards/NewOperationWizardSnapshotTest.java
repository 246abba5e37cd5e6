package com.ibm.j2c.javabean.ui.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.resource.cci.InteractionSpec;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;

/**
 * Add or edit methods of an existing bean: before the user edits, the wizard keeps a copy of each existing
 * method (name, input data, parameters); on Finish the bean is regenerated from the deltas against this copy, so
 * the copy must not follow later edits of the bean's description.
 */
public class NewOperationWizardSnapshotTest {

	public static class SampleInteractionSpec implements InteractionSpec {
		private static final long serialVersionUID = 1L;
	}

	/** A resource adapter with one interaction spec class (all the snapshot asks of it). */
	private static IResourceAdapterDescriptor adapter() {
		return (IResourceAdapterDescriptor) Proxy.newProxyInstance(IResourceAdapterDescriptor.class.getClassLoader(),
				new Class[] { IResourceAdapterDescriptor.class }, (proxy, method, args) -> {
					if (method.getName().equals("getInteractionSpecNames"))
						return new String[] { SampleInteractionSpec.class.getName() };
					if (method.getName().equals("getInteractionSpecClass"))
						return SampleInteractionSpec.class;
					return null;
				});
	}

	@Test
	public void existingMethodsAreSnapshotted() {
		Display.getDefault();
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		OutboundFunctionDescription getCustomer = f.createOutboundFunctionDescription();
		getCustomer.setName("getCustomer");
		DataDescription input = f.createDataDescription();
		getCustomer.addParameterDescription(input);
		service.addFunctionDescription(getCustomer);
		J2CServiceDescription bean = f.createJ2CServiceDescription();
		bean.setServiceDescription(service);
		bean.setResourceAdapterDescriptor(adapter());

		NewOperationWizard wizard = new NewOperationWizard(null, new J2CUIMessageBundle(J2CJavaBeanUIMessages.class), null);
		wizard.initWizard(bean);
		getCustomer.setName("findCustomer");

		assertEquals(1, wizard.oldOfds.length);
		assertNotSame(getCustomer, wizard.oldOfds[0]);
		assertEquals("getCustomer", wizard.oldOfds[0].getName());
		assertSame(input, wizard.oldOfds[0].getInputDataDescription());
		assertArrayEquals(getCustomer.getParameterDescriptions(), wizard.oldOfds[0].getParameterDescriptions());
		assertTrue(wizard.oldOfds[0].getInteractionSpec() instanceof SampleInteractionSpec);
	}
}
