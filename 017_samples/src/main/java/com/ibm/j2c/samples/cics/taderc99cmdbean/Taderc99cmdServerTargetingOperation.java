/*
 * Targets the Taderc99CommandBean project at J2EE level 1.3; both values are set in the
 * constructor before execute runs.
 */
package com.ibm.j2c.samples.cics.taderc99cmdbean;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class Taderc99cmdServerTargetingOperation extends SetServerTargetOperation {

	public Taderc99cmdServerTargetingOperation() {
		super();
		setServiceProject("Taderc99CommandBean");
		setJ2EELevel("1.3");
	}
}
