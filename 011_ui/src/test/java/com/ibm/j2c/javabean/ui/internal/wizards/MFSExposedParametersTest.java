package com.ibm.j2c.javabean.ui.internal.wizards;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import com.ibm.j2c.ui.internal.data.J2CMFSContext;

/**
 * IMS MFS expose parameters: the expose page writes each method's exposed parameters into the context, and the
 * J2C bean wizard passes on the per-method maps to the writer, so what is written for one method is found there,
 * under that method only.
 */
public class MFSExposedParametersTest {

	@Test
	public void exposedParametersAreKeptPerMethod() {
		J2CMFSContext context = new J2CMFSContext();
		context.setInputListfromExposedForMethods(new HashMap<>());
		ArrayList<Object> in = new ArrayList<Object>();
		in.add("userId");
		ArrayList<Object> out = new ArrayList<Object>();
		context.setInputListfromExposed("getPhone", in);
		context.setOutputListfromExposed("getPhone", out);

		assertSame(in, context.getInputListfromExposedForMethods().get("getPhone"));
		assertSame(out, context.getOutputListfromExposedForMethods().get("getPhone"));
		assertSame(in, context.getInputListfromExposed("getPhone"));
		assertTrue(context.getInputListfromExposed("addPhone").isEmpty());
		assertTrue(!context.getInputListfromExposedForMethods().containsKey("addPhone"));
	}
}
