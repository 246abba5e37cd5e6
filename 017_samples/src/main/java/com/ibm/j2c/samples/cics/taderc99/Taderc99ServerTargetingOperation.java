/*
 * Targets the CustomerProj project at J2EE level 1.3; both values are set in the constructor
 * before any execute call.
 */
package com.ibm.j2c.samples.cics.taderc99;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class Taderc99ServerTargetingOperation extends SetServerTargetOperation {

	public Taderc99ServerTargetingOperation() {
		super();
		setServiceProject("CustomerProj");
		setJ2EELevel("1.3");
	}
}
