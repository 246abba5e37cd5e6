package com.ibm.j2c.ui.internal.datastore;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.j2ctools.host.Host;
import org.junit.Test;

/** Method names typed in the method wizard are kept in the plug-in's dialog settings as suggestions. */
public class OperationNameStoreTest {

	@Test
	public void savedNamesComeBackAsSuggestions() throws Exception {
		Host.bootHeadless();
		new OperationNameStore().saveToStore("Name", "getCustomer");
		new OperationNameStore().saveToStore("Name", "updateCustomer");
		ArrayList names = new OperationNameStore().restoreFromStore("Name");
		assertTrue(String.valueOf(names), names != null && names.contains("getCustomer") && names.contains("updateCustomer"));
	}
}
