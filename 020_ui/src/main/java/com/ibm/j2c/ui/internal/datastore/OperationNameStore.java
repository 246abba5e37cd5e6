/*
 * Saves values for a key and restores suggestion lists for it through the inherited
 * DynamicGenStore calls, always under section "OperationSection" and group "Operations".
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.ui.datastores.DynamicGenStore;

import java.util.ArrayList;

public class OperationNameStore extends DynamicGenStore {

	public OperationNameStore() {
		super(J2CUIPlugin.getInstance());
	}

	public void saveToStore(String key, String newValue) {
		storeCustomProperties("OperationSection", "Operations", key, newValue);
	}

	public ArrayList restoreFromStore(String key) {
		try {
			return restoreCustomPropertiesSuggestions("OperationSection", "Operations", key);
		} catch (Exception e) {
			// Any failure while restoring becomes null instead of an exception, so callers must
			// handle null.
			return null;
		}
	}

}
