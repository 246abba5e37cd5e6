/*
 * Targets the IMSPhonebook project at J2EE level 1.3; the constructor sets both values, so execute
 * needs no further setup.
 */
package com.ibm.j2c.samples.ims.phonebook;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class PhonebookServerTargetingOperation extends SetServerTargetOperation {

	public PhonebookServerTargetingOperation() {
		super();
		setServiceProject("IMSPhonebook");
		setJ2EELevel("1.3");
	}
}
