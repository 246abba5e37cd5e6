/*
 * Records data-binding generation sessions into Ant files through the static build steps of
 * GenerateDataBindingTypeScript. It checks how targets and project properties are numbered within
 * one file and in a new file. It also checks that GenerateImportResource keeps the table it last
 * generated.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;

import org.j2ctools.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateDataBindingTypeScriptTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String record(File antFile) throws Exception {
		// The build steps are run in the order a session takes: discovery agent, import resource,
		// project, write properties, writer. saveToAnt then writes the file at the given path.
		Host.bootHeadless();
		GenerateDataBindingTypeScript.buildDiscoveryAgent("{com/ibm/adapter/c}C_DA_QNAME");
		GenerateDataBindingTypeScript.buildImportResource(new BasePropertyGroup("CFileGroupName", null, null));
		GenerateDataBindingTypeScript.buildCreateProject("DB", "Java", null);
		GenerateDataBindingTypeScript.buildWriteProperty(new BasePropertyGroup("DataBindingProperties", null, null));
		GenerateDataBindingTypeScript.buildWriter("{com/ibm/j2c/lang/ui}DataBindingResourceWriter");
		GenerateDataBindingTypeScript.saveToAnt(antFile.getPath(), "DB", new ArrayList(), new ArrayList());
		return new String(Files.readAllBytes(antFile.toPath()), "UTF-8");
	}

	/** A second session appends a target; a new file after it again starts at project1 and DataBinding1. */
	@Test
	public void appendedTargetsAreNumberedAndANewFileStartsAtOne() throws Exception {
		File first = tmp.newFile("first.xml");
		record(first);
		// The second session into the same file is numbered 2, both for its target and for its
		// project property reference.
		String appended = record(first);
		assertTrue(appended, appended.contains("DataBinding2") && appended.contains("${project2}"));

		// The numbering restarts for a file that does not exist yet, so no project2 appears in it.
		String fresh = record(new File(tmp.getRoot(), "second.xml"));
		assertTrue(fresh, fresh.contains("name=\"project1\"") && fresh.contains("${project1}") && !fresh.contains("project2"));
	}

	/** getProperty hands back the table the last import-resource generate filled. */
	@Test
	public void importResourceGetPropertyReturnsTheGeneratedTable() throws Exception {
		Hashtable table = GenerateImportResource.generate(new BasePropertyGroup("CFileGroupName", null, null));
		// The very same Hashtable instance is returned, not an equal copy.
		assertSame(table, GenerateImportResource.getProperty());
	}
}
