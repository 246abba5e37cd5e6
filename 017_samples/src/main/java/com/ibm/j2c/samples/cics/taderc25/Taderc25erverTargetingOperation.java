/*
 * Sets the same project, CustomerInfoMO, and the same level, 1.3, as
 * Taderc25ServerTargetingOperation in this package.
 */
package com.ibm.j2c.samples.cics.taderc25;

import com.ibm.j2c.samples.SetServerTargetOperation;

public class Taderc25erverTargetingOperation extends SetServerTargetOperation {

	public Taderc25erverTargetingOperation() {
		super();
		setServiceProject("CustomerInfoMO");
		setJ2EELevel("1.3");
	}
}
