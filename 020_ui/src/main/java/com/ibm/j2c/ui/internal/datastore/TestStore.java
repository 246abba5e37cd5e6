/*
 * Works like OperationNameStore, but uses a section name given at construction and a null group,
 * and writes out each step through dump.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.ui.datastores.DynamicGenStore;

import java.util.ArrayList;

public class TestStore extends DynamicGenStore {
	
	private String sectionName_ ;
	

	public TestStore(String sectionName) {
		super(J2CUIPlugin.getInstance());
		// This runs before the assignment below, so it always prints sectionName_ as null.
		dump("1 sectionName_:" + sectionName_);
		sectionName_= sectionName;
	}

	public void saveToStore(String key, String newValue) {
		dump("2 begin testStore.saveToStore. sectionName_:" + sectionName_ + " :" + key + ":" + newValue);
		storeCustomProperties(sectionName_, null , key, newValue);
		dump("2 end testStore.saveToStore. sectionName_:" + sectionName_ + " :" + key + ":" + newValue);
	}

	public ArrayList restoreFromStore(String key) {
		dump("begin restoreFromStore.propertyName="+key);
		try {
			dump("sectionName_: " + sectionName_ + " restoreFromStore:propertyName="+key);
			return restoreCustomPropertiesSuggestions(sectionName_, null , key);	
		} catch (Exception e) {
			// A failed restore is reported through dump and returned as null, as in
			// OperationNameStore.
			dump("end exception. restoreFromStore.propertyName="+key);
			return null;
		}
	}

}
