package com.ibm.j2c.ui.core.internal.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.TypeNameRequestor;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

/** The scopes behind the data type browse (Record subtypes) and the J2C bean browse. */
public class BrowseScopeTest {

	private static IJavaProject a;
	private static IJavaProject b;

	@BeforeClass
	public static void setUp() throws Exception {
		Host.bootHeadless();
		a = javaProject("ScopeA");
		b = javaProject("ScopeB");
		source(a, "MyRecord", "public abstract class MyRecord implements javax.resource.cci.Record {}");
		source(a, "Plain", "public class Plain {}");
		source(a, "AcmeBeanImpl", "/**\n * @j2c.connectionFactory jndi-name=\"eis/Acme\"\n * @generated\n */\npublic class AcmeBeanImpl implements AcmeBean {}");
		source(a, "AcmeBean", "/**\n * @j2c.interface\n * @generated\n */\npublic interface AcmeBean {}");
		source(b, "OtherRecord", "public abstract class OtherRecord implements javax.resource.cci.Record {}");
		// let the indexer catch up with the new sources before hierarchies are searched
		new SearchEngine().searchAllTypeNames(null, SearchPattern.R_EXACT_MATCH, "NoSuchType".toCharArray(),
				SearchPattern.R_EXACT_MATCH, IJavaSearchConstants.TYPE, SearchEngine.createWorkspaceScope(),
				new TypeNameRequestor() {
				}, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, null);
	}

	@Test
	public void dataTypeScopeEnclosesRecordSubtypesOfEnclosingProjectsOnly() throws Exception {
		IType record = a.findType("javax.resource.cci.Record");
		J2CUIDataTypeHierarchyScope scope = new J2CUIDataTypeHierarchyScope(new IType[] { record }, null,
				new IResource[] { a.getProject() });
		assertTrue(scope.encloses("/ScopeA/src/p/MyRecord.java"));
		assertFalse(scope.encloses("/ScopeA/src/p/Plain.java"));
		assertFalse(scope.encloses("/ScopeB/src/p/OtherRecord.java"));
		assertTrue(Arrays.asList(scope.enclosingProjectsAndJars()).contains(a.getPath()));
	}

	@Test
	public void j2cBeanScopeEnclosesGeneratedJ2CImplementationsOnly() throws Exception {
		ArrayList projects = new ArrayList(Arrays.asList(a, b));
		J2CImplTypeSearchScope scope = new J2CImplTypeSearchScope(projects, new IResource[] { a.getProject(), b.getProject() });
		assertTrue(scope.encloses("/ScopeA/src/p/AcmeBeanImpl.java"));
		assertFalse(scope.encloses("/ScopeA/src/p/AcmeBean.java"));
		assertFalse(scope.encloses("/ScopeA/src/p/MyRecord.java"));
		assertFalse(new J2CImplTypeSearchScope(projects, new IResource[] { b.getProject() })
				.encloses("/ScopeA/src/p/AcmeBeanImpl.java"));
	}

	private static IJavaProject javaProject(String name) throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		p.create(null);
		p.open(null);
		IProjectDescription d = p.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		p.setDescription(d, null);
		p.getFolder("src").create(true, true, null);
		p.getFolder("src/p").create(true, true, null);
		String connectorApi = new File(javax.resource.cci.Record.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		IJavaProject jp = JavaCore.create(p);
		jp.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(p.getFullPath().append("src")),
				JavaCore.newLibraryEntry(new Path(connectorApi), null, null),
				JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, p.getFullPath().append("bin"), null);
		return jp;
	}

	private static void source(IJavaProject jp, String name, String body) throws Exception {
		IFolder pkg = jp.getProject().getFolder("src/p");
		pkg.getFile(name + ".java").create(new ByteArrayInputStream(("package p;\n" + body + "\n").getBytes(StandardCharsets.UTF_8)), true, null);
	}
}
