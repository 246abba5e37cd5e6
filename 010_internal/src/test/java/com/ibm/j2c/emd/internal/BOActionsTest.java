/*
 * Exercises the UI plug-in's business object features against the shared fixture workspace: quick
 * fix and regeneration, content type detection, clean-up of orphaned records, event mapping output
 * and rename of a schema type. Asynchronous results are awaited with BOFixture.waitFor or by
 * joining the job, and a timer closes the dialogs the actions open. Several tests create their own
 * projects (CycleProj, EJBProj, LoneProj), each of which can be created only once per workspace.
 * Files the tests add to BOProj are left in place.
 */
package com.ibm.j2c.emd.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameTypeProcessor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaRegistryFactory;
import com.ibm.j2c.emd.core.BOFixture;
import com.ibm.j2c.emd.internal.action.CleanUpPreparationJob;
import com.ibm.j2c.emd.internal.action.GenerateEventMappingAction;
import com.ibm.j2c.emd.internal.refactor.JavaRefactoringParticipant;
import com.ibm.j2c.emd.internal.ui.model.BusinessTypeJavaRecordInfo;
import com.ibm.j2c.emd.internal.utils.EventMappingWriter;
import com.ibm.j2c.emd.internal.utils.J2CEmdUIUtils;
import com.ibm.j2c.emd.internal.validation.BOMarkerResolution;
import com.ibm.j2c.emd.internal.validation.QuickFixer;

public class BOActionsTest {
	/**
	 * Same marker type the core validator writes.
	 */
	static final String MARKER = "com.ibm.j2c.emd.core.problem";

	@BeforeClass
	public static void setUp() throws Exception {
		BOFixture.setUp();
	}

	/** Quick fix: the marker offers regeneration, which writes the missing record and removes the marker. */
	@Test
	public void quickFixRegeneratesRecordAndRemovesMarker() throws Exception {
		IFile order = BOFixture.bo.getFile("schemas/Order.xsd");
		// The marker is created directly, without running the validator.
		IMarker marker = order.createMarker(MARKER);
		// The first resolution offered for the marker must be the regeneration resolution.
		assertTrue(new QuickFixer().getResolutions(marker)[0] instanceof BOMarkerResolution);
		// the regeneration the resolution starts, without its dialogs
		J2CEmdUIUtils.triggerStealthRegeneration(new IFile[] { order }, BOFixture.GENERATOR, new NullProgressMonitor());
		// The regeneration is not awaited by the call above, so the record is polled for.
		IFile record = BOFixture.bo.getFile("src/bo/OrderRecord.java");
		assertTrue(BOFixture.waitFor(() -> record.exists()));
		// The generated record carries the schema location relative to the project and the type
		// name in {namespace}local form, here namespace NS plus Order.
		assertTrue(BOFixture.read(record).contains("xsdLocation=schemas/Order.xsd typeName={" + BOFixture.NS + "Order}Order"));
		// The marker also goes away after regeneration, again polled.
		assertTrue(BOFixture.waitFor(() -> !marker.exists()));
	}

	/** The content describer gives business object schemas their own content type, and plain schemas not. */
	@Test
	public void contentTypeOfBOSchema() throws Exception {
		IContentType boType = BOFixture.bo.getFile("schemas/Customer.xsd").getContentDescription().getContentType();
		// Customer.xsd holds the generator appinfo that marks a business object schema.
		assertEquals("com.ibm.j2c.emd.boxsd", boType.getId());
		IFile plain = BOFixture.plain.getFile("plain.xsd");
		BOFixture.create(plain, "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"/>");
		// Either no content description or a different type passes.
		IContentType plainType = plain.getContentDescription() == null ? null : plain.getContentDescription().getContentType();
		assertTrue(plainType == null || !boType.equals(plainType));
	}

	/** Regeneration: business object schemas of the project that import each other do not stop the record's regeneration. */
	@Test
	public void regenerationWithSchemasImportingEachOther() throws Exception {
		// A fresh project with the same class path pattern as BOProj, so the generator is found in
		// Conn.
		IProject cycle = BOFixture.javaProject("CycleProj", "src", null, BOFixture.plain, BOFixture.conn);
		// A imports B and B imports A.
		BOFixture.create(cycle.getFile("schemas/A.xsd"), importing("A", "B"));
		BOFixture.create(cycle.getFile("schemas/B.xsd"), importing("B", "A"));
		IFile order = cycle.getFile("schemas/Order.xsd");
		BOFixture.create(order, BOFixture.schema("Order"));
		// Only Order is regenerated; the importing schemas sit in the same project.
		J2CEmdUIUtils.triggerStealthRegeneration(new IFile[] { order }, BOFixture.GENERATOR, new NullProgressMonitor());
		IFile record = cycle.getFile("src/bo/OrderRecord.java");
		assertTrue(BOFixture.waitFor(() -> record.exists()));
	}

	/** A business object schema of the given type that imports the schema of the other type. */
	private static String importing(String type, String other) {
		// replaceFirst matches the schema-level annotation, the first closing annotation tag
		// followed by a newline, so the import lands between it and the complex type;
		// importing("A", "B") gives A's schema with an import of namespace NS plus B from B.xsd.
		return BOFixture.schema(type).replaceFirst("</xsd:annotation>\n", "</xsd:annotation>\n  <xsd:import namespace=\"" + BOFixture.NS + other
				+ "\" schemaLocation=\"" + other + ".xsd\"/>\n");
	}

	/** Clean-up: a record of a business type that the generator no longer names is listed; the current one is not. */
	@Test
	public void cleanUpListsOrphanedRecord() throws Exception {
		IFile old = BOFixture.bo.getFile("src/bo/OldCustomerRecord.java");
		// The header names Customer's schema and type, for which the generator names
		// bo.CustomerRecord, so OldCustomerRecord has no matching class name.
		BOFixture.create(old, "/* J2C7004 xsdLocation=schemas/Customer.xsd typeName={" + BOFixture.NS
				+ "Customer}Customer */\npackage bo;\npublic class OldCustomerRecord {\n}\n");
		CleanUpPreparationJob job = new CleanUpPreparationJob("clean", JavaCore.create(BOFixture.bo));
		// join waits for the scheduled job, so its result is read only after it has run.
		job.schedule();
		job.join();
		List infos = job.getObsoleteBusinessTypeInfos();
		// Exactly one record is listed: the current CustomerRecord written by the fixture is not.
		assertEquals(1, infos.size());
		assertEquals(old, ((BusinessTypeJavaRecordInfo) infos.get(0)).getJavaRecord());
	}

	/** Event mapping: an EJB's @Event method gives EventBOTypeMapping.xml and .xsd beside the business object schema. */
	@Test
	public void eventMappingWritesMappingFiles() throws Exception {
		// A project with the EJB facet whose class path holds only Conn.
		IProject ejb = BOFixture.javaProject("EJBProj", "ejbModule", "jst.ejb", BOFixture.conn);
		// The record's header ties bo.OrderRecord to schemas/Order.xsd.
		BOFixture.create(ejb.getFile("ejbModule/bo/OrderRecord.java"),
				"/* J2C7004 xsdLocation=schemas/Order.xsd typeName={" + BOFixture.NS + "Order}Order */\npackage bo;\npublic class OrderRecord {\n}\n");
		BOFixture.create(ejb.getFile("schemas/Order.xsd"), BOFixture.schema("Order"));
		// The @Event name becomes the mapping's EventName, and the test expects it to be paired
		// with Order.xsd through the method's bo.OrderRecord parameter.
		BOFixture.create(ejb.getFile("ejbModule/ejb/OrderBean.java"), "package ejb;\n@Stateless\npublic class OrderBean {\n"
				+ "  @Event(name = \"OrderCreated\")\n  public void created(bo.OrderRecord order) {\n  }\n}\n");
		File asi = new File(BOFixture.conn.getLocation().toFile(), "connectorModule/asi.xsd");
		// Registers application specific schema properties for asi.xsd in Conn's connector module
		// folder before the action runs.
		ApplicationSpecificSchemaRegistryFactory.getFactory().getApplicationSpecificSchemaRegistry()
				.addApplicationSpecificSchemaProperties(new ApplicationSpecificSchemaProperties(asi.toURI().toURL()));
		GenerateEventMappingAction delegate = new GenerateEventMappingAction();
		// An empty anonymous subclass, so the delegate has an action whose enabled state it can
		// set.
		Action action = new Action() {
		};
		// Selecting the bean's compilation unit must enable the action.
		delegate.selectionChanged(action, new StructuredSelection(JavaCore.createCompilationUnitFrom(ejb.getFile("ejbModule/ejb/OrderBean.java"))));
		assertTrue(action.isEnabled());
		// the action ends with an information dialog: close it once it is open
		Display display = Display.getCurrent();
		// getCurrent is null off the UI thread, and then no timer is set.
		if (display != null)
			display.timerExec(1000, () -> {
				for (Shell shell : display.getShells())
					shell.close();
			});
		delegate.run(action);
		// The refresh makes the files the action wrote visible to exists below; read goes to disk
		// either way.
		ejb.refreshLocal(IResource.DEPTH_INFINITE, null);
		String xml = BOFixture.read(ejb.getFile("schemas/EventBOTypeMapping.xml"));
		assertTrue(xml, xml.contains("BTSchemaLocation=\"Order.xsd\" EventName=\"OrderCreated\""));
		// The folder is relative to EJBProj/schemas: two levels up reach the workspace root, then
		// the path goes into Conn/connectorModule.
		assertTrue(xml, xml.contains("<Folder name=\"../../Conn/connectorModule\"/>"));
		assertTrue(ejb.getFile("schemas/EventBOTypeMapping.xsd").exists());
	}

	/** Event mapping: a project without a connector project on its class path still gets its mapping file. */
	@Test
	public void eventMappingWithoutConnectorProjectWritesMappingFile() throws Exception {
		IProject lone = BOFixture.javaProject("LoneProj", "src", null);
		Hashtable<String, String> events = new Hashtable<String, String>();
		events.put("OrderCreated", "Order.xsd");
		String dir = lone.getLocation().toString() + "/";
		// The writer gets the target file path, a map from event name to schema file, the project
		// and its directory; LoneProj has no connector project.
		new EventMappingWriter(dir + "EventBOTypeMapping.xml", events, lone, dir).create();
		String xml = BOFixture.read(lone.getFile("EventBOTypeMapping.xml"));
		// Without a connector project the folder entry is the current directory ".".
		assertTrue(xml, xml.contains("<Folder name=\".\"/>") && xml.contains("EventName=\"OrderCreated\""));
	}

	/** Rename: renaming a schema type renames its generated record through JDT's type rename. */
	@Test
	public void renamingSchemaTypeRenamesRecord() throws Exception {
		BOFixture.create(BOFixture.bo.getFile("schemas/Item.xsd"), BOFixture.schema("Item"));
		// A record named after the type plus Record, matching the generator's pattern.
		BOFixture.create(BOFixture.bo.getFile("src/bo/ItemRecord.java"), "package bo;\npublic class ItemRecord {\n}\n");
		org.eclipse.emf.ecore.resource.Resource r = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl()
				.getResource(org.eclipse.emf.common.util.URI.createPlatformResourceURI("/BOProj/schemas/Item.xsd", true), true);
		// Item.xsd's first and only type definition, Item.
		org.eclipse.xsd.XSDTypeDefinition type = ((org.eclipse.xsd.XSDSchema) r.getContents().get(0)).getTypeDefinitions().get(0);
		JavaRefactoringParticipant participant = new JavaRefactoringParticipant();
		org.eclipse.jdt.core.IType itemRecord = JavaCore.create(BOFixture.bo).findType("bo.ItemRecord");
		// The participant receives the XSD type as its element with the new name Article, and true
		// asks for references to be updated; initialize must return true for the participant to
		// take part.
		assertTrue(participant.initialize(new RenameTypeProcessor(itemRecord), type, new RenameArguments("Article", true)));
		participant.checkConditions(new NullProgressMonitor(), null);
		// Performing the change runs JDT's type rename on bo.ItemRecord.
		participant.createChange(new NullProgressMonitor()).perform(new NullProgressMonitor());
		// Article plus the Record suffix gives the new class name ArticleRecord.
		assertTrue(BOFixture.bo.getFile("src/bo/ArticleRecord.java").exists());
	}
}
