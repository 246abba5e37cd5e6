/*
 * Targets the MultiSegOutput project at J2EE level 1.3; the constructor sets both values before
 * execute can run.
 */
package com.ibm.j2c.samples.ims.multisegoutput;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class MultisegoutputServerTargetingOperation extends SetServerTargetOperation {

	public MultisegoutputServerTargetingOperation() {
		super();
		setServiceProject("MultiSegOutput");
		setJ2EELevel("1.3");
	}
}
