/*
 * Checks the business object schema validator against the shared fixture workspace. One test runs
 * it through the validation framework and reads the markers it writes; three others call it
 * directly with a supplier of workspace paths and a reporter that collects messages. The last test
 * checks how the data binding generator is found for a schema. The tests change the fixture by
 * deleting OrderRecord and adding markers or schemas, and they remove the markers and files they
 * add in finally blocks.
 */
package com.ibm.j2c.emd.core.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.j2c.emd.core.BOFixture;
import com.ibm.j2c.emd.core.util.J2CEmdHelper;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;

public class BOXSDValidatorTest {
	/**
	 * Marker type the validator writes; BOActionsTest uses the same ID.
	 */
	static final String MARKER = "com.ibm.j2c.emd.core.problem";

	@BeforeClass
	public static void setUp() throws Exception {
		// Shares the workspace built once per JVM.
		BOFixture.setUp();
		// the stand-in bundle that declares WTP's validator extension point, where the host has not installed it
		if (Platform.getBundle("org.eclipse.wst.validation") == null) {
			java.io.File dir = new java.io.File(System.getProperty("project.root", "")).getAbsoluteFile();
			while (!new java.io.File(dir, "stubs/bundles").isDirectory())
				dir = dir.getParentFile();
			Platform.getBundle("org.eclipse.core.runtime").getBundleContext()
					.installBundle("reference:" + new java.io.File(dir, "stubs/bundles/org.eclipse.wst.validation/").toURI()).start();
		}
	}

	/** The contributed validator warns on the schema whose record is missing, not on the one whose record is current. */
	@Test
	public void validatorMarksSchemaWithoutRecord() throws Exception {
		IFile order = BOFixture.bo.getFile("schemas/Order.xsd");
		// Clears earlier markers so the count below starts from zero.
		order.deleteMarkers(MARKER, false, IResource.DEPTH_ZERO);
		// The quick fix test in BOActionsTest writes this record, so it is deleted here to leave
		// Order without one.
		BOFixture.bo.getFile("src/bo/OrderRecord.java").delete(true, null);
		ValidationFramework.getDefault().validate(new org.eclipse.core.resources.IProject[] { BOFixture.bo }, true, false, null);
		IMarker[] markers = order.findMarkers(MARKER, false, IResource.DEPTH_ZERO);
		// Exactly one marker on Order, with warning severity.
		assertEquals(1, markers.length);
		assertEquals(IMarker.SEVERITY_WARNING, markers[0].getAttribute(IMarker.SEVERITY, -1));
		assertEquals(0, BOFixture.bo.getFile("schemas/Customer.xsd").findMarkers(MARKER, false, IResource.DEPTH_ZERO).length);
	}

	/** A schema that already carries a marker is skipped, and the schemas after it are still validated. */
	@Test
	public void markedSchemaDoesNotEndTheRun() throws Exception {
		IFile customer = BOFixture.bo.getFile("schemas/Customer.xsd");
		customer.createMarker(MARKER);
		BOFixture.bo.getFile("src/bo/OrderRecord.java").delete(true, null);
		try {
			List<IMessage> messages = new ArrayList<IMessage>();
			// Customer comes first in the path list, so the run must go past the skipped schema to
			// reach Order; the reporter collects each message whatever its origin.
			new BOXSDValidator().validate(() -> new String[] { "/BOProj/schemas/Customer.xsd", "/BOProj/schemas/Order.xsd" },
					(origin, m) -> messages.add(m));
			assertEquals(1, messages.size());
			assertEquals(BOFixture.bo.getFile("schemas/Order.xsd"), messages.get(0).getTargetObject());
		} finally {
			// The marker is removed even on failure, so other tests do not see Customer skipped.
			customer.deleteMarkers(MARKER, false, IResource.DEPTH_ZERO);
		}
	}

	/** A schema without a target namespace is validated like any other: its missing record is reported. */
	@Test
	public void schemaWithoutTargetNamespaceIsMarkedWithoutRecord() throws Exception {
		IFile noNs = BOFixture.bo.getFile("schemas/Item.xsd");
		// Drops the targetNamespace attribute from the usual schema text and keeps the generator
		// appinfo.
		BOFixture.create(noNs, BOFixture.schema("Item").replace(" targetNamespace=\"" + BOFixture.NS + "Item\"", ""));
		try {
			List<IMessage> messages = new ArrayList<IMessage>();
			// Item has no record, so exactly one message, targeting the file, is expected.
			new BOXSDValidator().validate(() -> new String[] { "/BOProj/schemas/Item.xsd" }, (origin, m) -> messages.add(m));
			assertEquals(1, messages.size());
			assertEquals(noNs, messages.get(0).getTargetObject());
		} finally {
			noNs.delete(true, null);
		}
	}

	/** The generator comes from the first connector project on the class path (Plain, before it, is no connector). */
	@Test
	public void generatorNameIsPerSchemaAndLoadedFromConnectorProject() throws Exception {
		// Plain comes before Conn on BOProj's class path but is not a connector project, so the
		// list holds only Conn.
		assertEquals(java.util.Collections.singletonList(BOFixture.conn), J2CEmdUtils.getConnectorProjectsOnClassPath(BOFixture.bo));
		J2CEmdHelper helper = new J2CEmdHelper();
		XSDSchema bo = load(BOFixture.bo.getFile("schemas/Order.xsd"));
		assertEquals(BOFixture.GENERATOR, helper.getDataBindingGenerator(bo, BOFixture.bo).getClass().getName());
		// The generator class comes from a URL class loader over Conn's output folder, not from
		// the test's own loader.
		assertTrue(helper.getDataBindingGenerator(bo, BOFixture.bo).getClass().getClassLoader() instanceof java.net.URLClassLoader);
		IFile plainXsd = BOFixture.bo.getFile("schemas/plain.xsd");
		BOFixture.create(plainXsd, "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:p\"/>");
		try {
			// The plain schema has no appinfo naming a generator, so no generator comes back, and
			// getGeneratorName then yields null: the helper's name follows its latest lookup.
			assertNull(helper.getDataBindingGenerator(load(plainXsd), BOFixture.bo));
			assertNull(helper.getGeneratorName());
		} finally {
			plainXsd.delete(true, null);
		}
	}

	/**
	 * Loads the schema from its file system location in a new resource set; the cast expects that
	 * set to create an XSD resource for the .xsd file.
	 */
	private static XSDSchema load(IFile f) throws Exception {
		ResourceSetImpl rs = new ResourceSetImpl();
		XSDResourceImpl r = (XSDResourceImpl) rs.createResource(URI.createFileURI(f.getLocation().toString()));
		r.load(rs.getLoadOptions());
		return r.getSchema();
	}
}
