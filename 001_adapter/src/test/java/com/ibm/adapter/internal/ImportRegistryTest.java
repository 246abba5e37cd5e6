/*
 * Boots a headless platform and checks the running import framework plug-in. Its three extension
 * points must exist. Agents, writers and configurations registered at run time through the SPI
 * registry must be found through the API registry by name and by kind. TestAgent and TestWriter do
 * nothing but carry names and kinds. Each test that registers something removes it in a finally
 * block, because the registry belongs to the plug-in and outlives a single test, and distinct
 * local names keep the tests from seeing one another's entries.
 */
package com.ibm.adapter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.j2ctools.host.Host;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.adapter.plugin.ImportFrameworkPlugin;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

/** The import registry of the running plug-in, its extension points and its run-time registration. */
public class ImportRegistryTest {

	/**
	 * Every test name lives in this namespace; the last test shows that a lookup without a
	 * namespace is refused.
	 */
	private static final String NS = "com/ibm/adapter/framework/test"; //$NON-NLS-1$

	@BeforeClass
	public static void boot() {
		// Starts the platform once for the class, so that Platform and
		// ImportFrameworkPlugin.getDefault are available to every test.
		Host.bootHeadless();
	}

	/** An agent of the DATA_TYPE kind that imports nothing. */
	static class TestAgent extends BaseDiscoveryAgent {
		TestAgent(QName name, QName kind) {
			setMetaData(new BaseDiscoveryAgentMetaData(name, "Test agent", "An agent for tests", kind, 3)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IDiscoveryAgent newInstance() {
			// The copy takes its name and kind from this agent's metadata.
			return new TestAgent(getMetaData().getAgentName(), getMetaData().getImportKind());
		}

		public void close() {
		}

		public ISearchTree getSearchTree() {
			return null;
		}

		public void initialize(IImportEnvironment context, IPropertyGroup properties) {
		}

		public void initialize(IImportEnvironment context, IPropertyGroup properties, IImportResult result) {
		}

		public IImportResult performImport(IImportEnvironment context, IResultNodeSelection selection) {
			return null;
		}
	}

	/** A writer that writes nothing. */
	static class TestWriter extends BaseWorkspaceResourceWriter {
		TestWriter(QName name, QName kind, QName outputKind) {
			// The writer accepts a single import kind, which newInstance reads back as element 0.
			super(name, new QName[] { kind }, outputKind, "Test writer", "A writer for tests"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IPropertyGroup initialize(IImportEnvironment environment, IImportResult importResult) {
			return null;
		}

		public IWorkspaceResourceWriter newInstance() {
			return new TestWriter(getName(), getAcceptedImportKinds()[0], getOutputKind());
		}

		public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment) {
			return null;
		}
	}

	@Test
	public void pluginIsStartedAndDeclaresTheThreeExtensionPoints() {
		assertNotNull(ImportFrameworkPlugin.getDefault());
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		assertNotNull(registry.getExtensionPoint("com.ibm.adapter.framework.DiscoveryAgent")); //$NON-NLS-1$
		assertNotNull(registry.getExtensionPoint("com.ibm.adapter.framework.WorkspaceResourceWriter")); //$NON-NLS-1$
		assertNotNull(registry.getExtensionPoint("com.ibm.adapter.framework.ImportConfiguration")); //$NON-NLS-1$
	}

	@Test
	public void agentWriterAndConfigurationRegisteredAtRunTimeAreFoundByNameAndKind() throws Exception {
		QName agentName = new QName(NS, "LookupAgent"); //$NON-NLS-1$
		QName kind = new QName(NS, "LookupKind"); //$NON-NLS-1$
		QName outputKind = new QName(NS, "LookupOutput"); //$NON-NLS-1$
		QName writerName = new QName(NS, "LookupWriter"); //$NON-NLS-1$
		QName configurationName = new QName(NS, "LookupConfiguration"); //$NON-NLS-1$

		// Registration goes through the SPI registry and lookups through the API registry; both
		// come from the same factory, and the assertions below show that they share entries.
		com.ibm.adapter.framework.spi.registry.IImportRegistry spi = RegistryFactory.getFactory().getSPIImportRegistry();
		IImportRegistry api = RegistryFactory.getFactory().getAPIImportRegistry();

		TestAgent agent = new TestAgent(agentName, kind);
		TestWriter writer = new TestWriter(writerName, kind, outputKind);
		// The agent and the writer are registered before the configuration that refers to them.
		spi.registerDiscoveryAgent(agent);
		spi.registerWorkspaceResourceWriter(writer);
		ImportConfiguration configuration = new ImportConfiguration();
		configuration.setConfigurationName(configurationName);
		configuration.setDiscoveryAgent(agent);
		configuration.setWorkspaceResourceWriter(writer);
		spi.registerImportConfiguration(configuration);
		try {
			assertEquals(agent, api.getDiscoveryAgentByName(agentName));
			// Element 0 is this agent because no other agent has the test's kind.
			assertEquals(agent, api.getDiscoveryAgentByImportKind(kind)[0]);
			assertEquals(writer, api.getWorkspaceResourceWriterByName(writerName));
			assertEquals(writer, api.getWorkspaceResourceWriterByImportKind(kind)[0]);
			assertEquals(writer, api.getWorkspaceResourceWriterByOutputKind(outputKind)[0]);
			assertEquals(configurationName, api.getImportConfigurationsByKind(kind, outputKind)[0].getName());
			assertEquals(configurationName, api.getImportConfigurationsForDiscoveryAgent(agentName)[0].getName());
			assertEquals(configurationName, api.getImportConfigurationsForWorkspaceWriter(writerName)[0].getName());
		} finally {
			// Removal runs in reverse order of registration, configuration first, and it runs even
			// when an assertion fails.
			spi.removeImportConfiguration(configurationName);
			spi.removeWorkspaceResourceWriter(writerName);
			spi.removeDiscoveryAgent(agentName);
		}
		// Once the entries are removed, lookups by name or by kind return null, not an empty
		// array.
		assertNull(api.getImportConfiguration(configurationName));
		assertNull(api.getImportConfigurationsByKind(kind, outputKind));
		assertNull(api.getWorkspaceResourceWriterByName(writerName));
		assertNull(api.getDiscoveryAgentByName(agentName));
		assertNull(api.getDiscoveryAgentByImportKind(kind));
	}

	@Test
	public void secondAgentOfTheSameNameIsRefusedNamingIt() throws Exception {
		QName agentName = new QName(NS, "DuplicateAgent"); //$NON-NLS-1$
		QName kind = new QName(NS, "DuplicateKind"); //$NON-NLS-1$
		com.ibm.adapter.framework.spi.registry.IImportRegistry spi = RegistryFactory.getFactory().getSPIImportRegistry();
		spi.registerDiscoveryAgent(new TestAgent(agentName, kind));
		try {
			// A new object with the same name is registered; registration has to fail with an
			// ImportException.
			spi.registerDiscoveryAgent(new TestAgent(agentName, kind));
			fail("a second agent of the same name was registered"); //$NON-NLS-1$
		} catch (ImportException e) {
			// The message names the agent through QName.toString, which gives the form
			// {namespace}localPart.
			assertEquals("A discovery agent named " + agentName + " is already registered.", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			// Removes the first agent whether or not the refusal came.
			spi.removeDiscoveryAgent(agentName);
		}
	}

	@Test
	public void lookupWithAnIncompleteNameIsRefused() {
		IImportRegistry api = RegistryFactory.getFactory().getAPIImportRegistry();
		try {
			// An empty namespace URI is refused with an ImportException rather than answered with
			// null.
			api.getDiscoveryAgentByName(new QName("", "NoNamespace")); //$NON-NLS-1$ //$NON-NLS-2$
			fail("a name without namespace was accepted"); //$NON-NLS-1$
		} catch (ImportException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("The namespace URI of the QName")); //$NON-NLS-1$
		}
	}
}
