/*
 * Targets the InOutArray project at J2EE level 1.3; the constructor sets both values, so execute
 * needs no further calls.
 */
package com.ibm.j2c.samples.ims.inoutarray;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class InoutarrayServerTargetingOperation extends SetServerTargetOperation {

	public InoutarrayServerTargetingOperation() {
		super();
		setServiceProject("InOutArray");
		setJ2EELevel("1.3");
	}
}
