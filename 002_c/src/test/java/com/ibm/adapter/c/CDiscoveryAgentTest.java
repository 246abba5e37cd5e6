/*
 * Exercises the C discovery agent from start to finish. The tests cover registry lookups after a
 * headless boot and initialization with a C header written into a temporary folder. They also
 * cover the search tree built from the header's structs, the rule that only one node can be
 * selected, the import of a chosen struct, and the option group's dependent defaults and input
 * checks. header() writes two structs, where ORDER holds a CUSTOMER field, and several tests rely
 * on CUSTOMER being reported first.
 */
package com.ibm.adapter.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.c.spi.properties.CBaseSingleValuedProperty;
import com.ibm.adapter.c.spi.properties.CDiscoveryAgentPropertyGroup;
import com.ibm.adapter.c.spi.properties.FolderMultiValuedProperty;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.importer.CImporterResourceFactory;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.IPropertyGroup;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.j2ctools.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CDiscoveryAgentTest {

	/**
	 * JUnit creates a new folder for each test and deletes it afterwards, so files such as
	 * orders.h never clash between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes CUSTOMER before ORDER. Callers take query results by position and expect index 0 to
	 * be CUSTOMER and index 1 to be ORDER.
	 */
	private File header(String name) throws Exception {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write("struct CUSTOMER {\n  char name[20];\n  int id;\n};\n"
				+ "struct ORDER {\n  struct CUSTOMER buyer;\n  long amount;\n};\n");
		w.close();
		return f;
	}

	/** The registry lists the C and COBOL agents and configurations; the C one imports the chosen struct. */
	@Test
	public void importsTheSelectedStructThroughTheDataBindingConfiguration() throws Exception {
		Host.bootHeadless();
		IImportRegistry registry = RegistryFactory.getFactory().getAPIImportRegistry();
		// Lookups go through the API import registry by QName. The COBOL checks show that this
		// registry holds more agents than the C one.
		assertNotNull(registry.getDiscoveryAgentByName(QnameHelper.createQName("com/ibm/adapter/c", "C_DA_QNAME")));
		assertEquals(1, registry.getDiscoveryAgentByImportKind(QnameHelper.createQName("com/ibm/adapter/cobol", "COBOL_DA_IMPORT_KIND")).length);
		assertNotNull(registry.getImportConfiguration(QnameHelper.createQName("com/ibm/adapter/cobol", "COBOL_TO_JAVA")));

		IConfiguration configuration = null;
		// With the flag false, the J2C/DataBinding path is expected to yield exactly two
		// configurations. The loop keeps the one named C_TO_JAVA. If that one were missing,
		// configuration would stay null and createDiscoveryAgent would throw.
		IConfiguration[] all = com.ibm.adapter.framework.registry.RegistryFactory.getFactory().getRegistry()
				.getAllConfigurations(new org.eclipse.core.runtime.IPath[] { new Path("J2C/DataBinding") }, false);
		for (int i = 0; i < all.length; i++)
			if (all[i].getName().getLocalPart().equals("C_TO_JAVA"))
				configuration = all[i];
		assertEquals(2, all.length);
		IDiscoveryAgent agent = configuration.createDiscoveryAgent();
		Environment env = new Environment(null, null);
		IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CFileName")).setValue(header("orders.h").getAbsolutePath());
		agent.initialize(env, init);
		ISearchTree tree = agent.getSearchTree();
		// The tree's own default filter properties are used, so every top-level struct is
		// returned.
		IResultNodeResponse response = tree.performQuery(tree.getFilterProperties(), env);
		List<IResultNode> nodes = new ArrayList<IResultNode>();
		for (com.ibm.adapter.framework.query.IResultNodeIterator i = response.getResultNodeIterator(); i.hasNext();)
			nodes.add((IResultNode) i.nextResultNode());
		// Two top-level nodes, one per struct, even though CUSTOMER also appears nested inside
		// ORDER.
		assertEquals(2, nodes.size());
		assertEquals("ORDER", nodes.get(1).getName());
		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(nodes.get(1));
		IImportResult result = agent.performImport(env, selection);
		// The import data is a CStructured whose name is that of the selected node.
		assertEquals("ORDER", ((CStructured) result.getImportData()).getName());
	}

	/**
	 * initialize is expected to reject a zero-length .h file with an ImportException and the exact
	 * message asserted below.
	 */
	@Test
	public void refusesAnEmptyCFile() throws Exception {
		File doc = tmp.newFile("empty.h");
		CDiscoveryAgent agent = new CDiscoveryAgent();
		com.ibm.propertygroup.api.IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CFileName")).setValue(doc.getAbsolutePath());
		try {
			agent.initialize(new ImportEnvironment(), init);
			fail("an empty file was accepted");
		} catch (ImportException e) {
			assertEquals("The file is not a readable, non-empty C file (.c, .h or .ccs).", e.getMessage());
		}
	}

	@Test
	public void searchTreeListsStructsWithFieldTypesAndSelectsOnlyOne() throws Exception {
		// This test does not boot the host, so it registers the importer resource factory itself.
		CImporterResourceFactory.register();
		CDiscoveryAgent agent = new CDiscoveryAgent();
		com.ibm.propertygroup.api.IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CFileName")).setValue(header("orders.h").getAbsolutePath());
		agent.initialize(new ImportEnvironment(), init);
		com.ibm.adapter.framework.api.query.ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator i = tree.performQuery(tree.getFilterProperties(), new ImportEnvironment()).getResultNodeIterator();
		com.ibm.adapter.framework.api.query.IResultNode customer = i.nextResultNode();
		com.ibm.adapter.framework.api.query.IResultNode order = i.nextResultNode();
		// ORDER's first child stands for the type of its buyer field. It is named CUSTOMER, is not
		// selectable, and its location is the path from the top-level struct.
		com.ibm.adapter.framework.api.query.IResultNode buyer = order.getChildren(null, null).getResultNodeIterator().nextResultNode();
		assertEquals("CUSTOMER", buyer.getName());
		assertFalse(buyer.isSelectable());
		assertEquals("/ORDER/CUSTOMER", buyer.getLocation());

		com.ibm.adapter.framework.api.query.IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(customer);
		// A second add throws IllegalArgumentException, and the selection still holds only the
		// first node.
		try {
			selection.add(order);
			fail("a second node was selected");
		} catch (IllegalArgumentException e) {
			assertEquals(1, selection.getSelection().length);
		}
	}

	/** A struct field's type that itself holds struct fields gets their nodes too. */
	@Test
	public void searchTreeListsStructsNestedTwoLevelsDeep() throws Exception {
		CImporterResourceFactory.register();
		File f = tmp.newFile("batch.h");
		FileWriter w = new FileWriter(f);
		w.write("struct CUSTOMER {\n  int id;\n};\n"
				+ "struct ORDER {\n  struct CUSTOMER buyer;\n};\n"
				+ "struct BATCH {\n  struct ORDER first;\n};\n");
		w.close();
		CDiscoveryAgent agent = new CDiscoveryAgent();
		com.ibm.propertygroup.api.IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CFileName")).setValue(f.getAbsolutePath());
		agent.initialize(new ImportEnvironment(), init);
		com.ibm.adapter.framework.api.query.ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator i = tree.performQuery(tree.getFilterProperties(), new ImportEnvironment()).getResultNodeIterator();
		// Skips CUSTOMER and ORDER to reach BATCH, the third top-level struct.
		i.nextResultNode();
		i.nextResultNode();
		com.ibm.adapter.framework.api.query.IResultNode batch = i.nextResultNode();
		com.ibm.adapter.framework.api.query.IResultNode order = batch.getChildren(null, null).getResultNodeIterator().nextResultNode();
		assertEquals("ORDER", order.getName());
		// The child of BATCH's ORDER child must itself have children. This shows that nesting is
		// followed two levels down, as in /BATCH/ORDER/CUSTOMER.
		IResultNodeIterator customers = order.getChildren(null, null).getResultNodeIterator();
		assertTrue("the struct nested in ORDER is missing", customers.hasNext());
		assertEquals("/BATCH/ORDER/CUSTOMER", customers.nextResultNode().getLocation());
	}

	@Test
	public void optionsFollowThePlatformAndAlignmentAndRefuseBadValues() throws Exception {
		// Without a running platform, setValue() skips the preferences, so every option starts at
		// its default value.
		CDiscoveryAgentPropertyGroup group = new CDiscoveryAgentPropertyGroup();
		CBaseSingleValuedProperty platform = (CBaseSingleValuedProperty) group.getProperty("Platform");
		CBaseSingleValuedProperty packLevel = (CBaseSingleValuedProperty) group.getProperty("PackLevel");
		CBaseSingleValuedProperty encoding = (CBaseSingleValuedProperty) group.getProperty("StringEncoding");
		// The default platform gives SPACE padding, and the default natural alignment leaves
		// PackLevel disabled.
		assertEquals("SPACE", encoding.getValue());
		assertFalse(packLevel.isEnabled());

		// Changing the platform notifies its followers. For this platform, PackLevel becomes 8 and
		// StringEncoding becomes NULL.
		platform.setValue("Windows (Microsoft Visual C++)");
		assertEquals("8", packLevel.getValue());
		assertEquals("NULL", encoding.getValue());
		((CBaseSingleValuedProperty) group.getProperty("AlignmentRule")).setValue("Packed");
		assertTrue(packLevel.isEnabled());

		encoding.setValue("#");
		// A single padding character is accepted, while the two-character value is refused with a
		// CoreException and "#" stays as the value.
		try {
			encoding.setValue("AB");
			fail("a two-character padding was accepted");
		} catch (CoreException e) {
			assertEquals("#", encoding.getValue());
		}
		FolderMultiValuedProperty folders = (FolderMultiValuedProperty) group.getProperty("IncludeFolders");
		folders.addValue(tmp.getRoot());
		// A folder is accepted, but a file path is refused with a CoreException, which leaves
		// exactly one value in the list.
		try {
			folders.addValue(tmp.newFile("a.h").getAbsolutePath());
			fail("a file was accepted as a folder");
		} catch (CoreException e) {
			assertEquals(1, folders.getValues().length);
		}
	}
}
