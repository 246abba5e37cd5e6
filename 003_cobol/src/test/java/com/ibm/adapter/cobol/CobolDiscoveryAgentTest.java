/*
 * Checks the COBOL discovery agent against a two-record copybook written to a temporary folder.
 * The first test boots a headless host and finds the agent through the COBOL_TO_JAVA data binding
 * configuration, then lists the records and imports the second. The second test builds the agent
 * directly and checks the node tree, locations and selectability, and that an empty copybook is
 * refused with a fixed message. The third checks that a refused file on a second initialize leaves
 * the agent uninitialized rather than still searching the earlier file.
 */
package com.ibm.adapter.cobol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolImporterResourceFactory;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.j2ctools.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CobolDiscoveryAgentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Level numbers start in column 8 for 01 and column 12 for 05, the fixed-format layout of area
	 * A and area B.
	 */
	private File copybook(String name) throws Exception {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write("       01  CUSTOMER-REC.\n"
				+ "           05  CUST-ID       PIC 9(5).\n"
				+ "           05  CUST-NAME     PIC X(20).\n"
				+ "       01  ORDER-REC.\n"
				+ "           05  ORDER-NO      PIC 9(7).\n"
				+ "           05  AMOUNT        PIC S9(5)V99 COMP-3.\n");
		w.close();
		return f;
	}

	/** The COBOL data binding configuration's agent lists the copybook's records and imports the chosen one. */
	@Test
	public void importsTheSelectedRecordThroughTheDataBindingConfiguration() throws Exception {
		// The registry and its configurations are only there once the host has booted.
		Host.bootHeadless();
		IConfiguration configuration = null;
		// When several configurations share the name the last one wins; when none matches,
		// configuration stays null and the next line fails.
		IConfiguration[] all = RegistryFactory.getFactory().getRegistry().getAllConfigurations(new IPath[] { new Path("J2C/DataBinding") }, false);
		for (int i = 0; i < all.length; i++)
			if (all[i].getName().getLocalPart().equals("COBOL_TO_JAVA"))
				configuration = all[i];
		IDiscoveryAgent agent = configuration.createDiscoveryAgent();
		Environment env = new Environment(null, null);
		IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CobolFile")).setValue(copybook("orders.cpy").getAbsolutePath());
		agent.initialize(env, init);
		ISearchTree tree = agent.getSearchTree();
		// The tree's own filter properties are passed back unchanged, so the defaults are used:
		// z/OS and IBM-037.
		IResultNodeResponse response = tree.performQuery(tree.getFilterProperties(), env);
		List<IResultNode> nodes = new ArrayList<IResultNode>();
		for (com.ibm.adapter.framework.query.IResultNodeIterator i = response.getResultNodeIterator(); i.hasNext();)
			nodes.add((IResultNode) i.nextResultNode());
		// Only the two 01 records are roots; their 05 items are children.
		assertEquals(2, nodes.size());
		IResultNodeSelection selection = tree.createResultNodeSelection();
		// The second root is ORDER-REC, as the assertion below expects.
		selection.add(nodes.get(1));
		IImportResult result = agent.performImport(env, selection);
		assertEquals("ORDER-REC", ((COBOLElement) result.getImportData()).getName());
	}

	@Test
	public void searchTreeListsRecordsWithTheirItemsAndRefusesAnEmptyCopybook() throws Exception {
		// Registers the importer resource factory directly, since this test does not boot the
		// host.
		CobolImporterResourceFactory.register();
		CobolDiscoveryAgent agent = new CobolDiscoveryAgent();
		com.ibm.propertygroup.api.IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CobolFile")).setValue(copybook("orders.cpy").getAbsolutePath());
		agent.initialize(new ImportEnvironment(), init);
		com.ibm.adapter.framework.api.query.ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator i = tree.performQuery(tree.getFilterProperties(), new ImportEnvironment()).getResultNodeIterator();
		com.ibm.adapter.framework.api.query.IResultNode customer = i.nextResultNode();
		assertTrue(customer.isSelectable());
		// The first child of CUSTOMER-REC is CUST-ID, whose location is the path of record then
		// item.
		com.ibm.adapter.framework.api.query.IResultNode name = customer.getChildren(null, null).getResultNodeIterator().nextResultNode();
		assertEquals("/CUSTOMER-REC/CUST-ID", name.getLocation());
		assertFalse(name.isSelectable());
		// getResultNode must hand back the node from the last query with that location.
		assertEquals(name, tree.getResultNode("/CUSTOMER-REC/CUST-ID", null));

		((ISingleValuedProperty) init.getProperty("CobolFile")).setValue(tmp.newFile("empty.cpy").getAbsolutePath());
		try {
			agent.initialize(new ImportEnvironment(), init);
			fail("an empty copybook was accepted");
		} catch (ImportException e) {
			assertEquals("The file is not a readable, non-empty COBOL file (.cbl, .cob, .cpy or .ccp).", e.getMessage());
		}
	}

	/** A rejected file given to an initialized agent leaves it uninitialized, not searching the rejected file. */
	@Test
	public void rejectedFileOnReinitializeLeavesTheAgentUninitialized() throws Exception {
		// Registers the resource factory directly, as in the previous test.
		CobolImporterResourceFactory.register();
		CobolDiscoveryAgent agent = new CobolDiscoveryAgent();
		com.ibm.propertygroup.api.IPropertyGroup init = agent.getInitializeProperties();
		((ISingleValuedProperty) init.getProperty("CobolFile")).setValue(copybook("orders.cpy").getAbsolutePath());
		// A successful first initialize, so the agent has a search tree before the refused file is
		// given.
		agent.initialize(new ImportEnvironment(), init);
		((ISingleValuedProperty) init.getProperty("CobolFile")).setValue(tmp.newFile("empty.cpy").getAbsolutePath());
		try {
			agent.initialize(new ImportEnvironment(), init);
			fail("an empty copybook was accepted");
		} catch (ImportException e) {
		}
		try {
			// After the refusal, asking for the tree must fail rather than return the tree of
			// orders.cpy.
			agent.getSearchTree();
			fail("the agent searches the rejected copybook");
		} catch (ImportException e) {
			assertEquals("The discovery agent must be initialized first.", e.getMessage());
		}
	}
}
