/*
 * Checks that an agent, a writer and a configuration registered directly on ImportRegistry can
 * then be found through the IRegistry that RegistryFactory returns. Agent and Writer are stub
 * types, and the registry instantiates them through element(), a dynamic-proxy
 * IConfigurationElement. find picks a configuration out of a result array by QName. The test boots
 * a headless host, registers the writer and agent before the configuration that refers to them,
 * and waits for registry processing. It then queries writers by name and by import kind, and
 * configurations by classification path.
 */
package com.ibm.adapter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.framework.api.classification.ClassificationHelper;
import com.ibm.adapter.framework.internal.registry.ResourceWriterRegObject;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * The registry of the newer generation is a view of ImportRegistry: what is registered there
 * (through its SPI, as the extension points are read) is found through RegistryFactory.
 */
public class NewRegistryJoinTest {

	/**
	 * All five QNames share this namespace, and QName equality compares both namespace and local
	 * part, so the lookups below match only the entries this test registers.
	 */
	static final String NS = "urn:join-test"; //$NON-NLS-1$
	static final QName AGENT = new QName(NS, "Agent"), WRITER = new QName(NS, "Writer"), CONFIG = new QName(NS, "Config"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * KIND is set in the agent metadata and is the one import kind the writer proxy accepts. OUT
	 * is passed to the writer proxy and is not checked afterwards.
	 */
	static final QName KIND = new QName(NS, "Kind"), OUT = new QName(NS, "Out"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Every getter returns null and every action does nothing. The class only needs to exist so
	 * that the instanceof checks can show an agent was built from the registered class.
	 */
	public static class Agent implements IDiscoveryAgent {
		public IDiscoveryAgentMetaData getMetaData() { return null; }
		public String[] getSupportedConfiguration() { return null; }
		public String[] getConfiguration() { return null; }
		public void setConfiguration(String[] configuration) { }
		public void initializeContext(Object[] context) { }
		public IPropertyGroup getInitializeProperties() { return null; }
		public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) { }
		public ISearchTree getSearchTree() { return null; }
		public IImportResult performImport(IEnvironment environment, IResultNodeSelection selection) { return null; }
		public void close() { }
	}

	/**
	 * Needs a public no-argument constructor, because element() creates instances through
	 * getDeclaredConstructor().newInstance().
	 */
	public static class Writer extends BaseResourceWriter implements IWorkspaceResourceWriter {
		/**
		 * WRITER goes to the superclass so that an instance's getName equals the name the writer
		 * proxy is registered under.
		 */
		public Writer() { super(WRITER, "Writer", null); } //$NON-NLS-1$
		public IPublishingSet createPublishingSet(IImportResult importResult) { return null; }
		public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) { return null; }
	}

	/** An extension element whose "class" is the given class, as the extension registry gives it. */
	static IConfigurationElement element(Class<?> type) {
		// createExecutableExtension returns a new instance on each call, which lets the
		// assertNotSame check below succeed. Methods returning primitive boolean get FALSE,
		// because a null return for a primitive would throw on unboxing. Every other method
		// returns null.
		return (IConfigurationElement) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { IConfigurationElement.class },
				(proxy, method, args) -> "createExecutableExtension".equals(method.getName()) ? type.getDeclaredConstructor().newInstance() //$NON-NLS-1$
						: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	/**
	 * Returns the first configuration whose name equals name, or null when none does, so
	 * assertNull can express that an entry is absent.
	 */
	static Configuration find(Configuration[] configurations, QName name) {
		for (Configuration c : configurations)
			if (name.equals(c.getName()))
				return c;
		return null;
	}

	@Test
	public void entriesOfTheImportRegistryAreFoundThroughTheNewRegistry() throws Exception {
		// The host is booted before either registry is fetched.
		Host.bootHeadless();
		ImportRegistry importRegistry = ImportRegistry.getRegistry();
		Classification[] cics = { ClassificationHelper.createClassification(new Path("J2C/CICS")) }; //$NON-NLS-1$

		// DiscoveryAgentProxy is an inner class, so it is created through an ImportRegistry
		// instance.
		ImportRegistry.DiscoveryAgentProxy agent = importRegistry.new DiscoveryAgentProxy();
		agent.setMetaData(importRegistry.new DiscoveryAgentMetaDataProxy(AGENT, "Agent", null, KIND, 3)); //$NON-NLS-1$
		// This element, not the metadata, is what yields the Agent instances that the
		// configuration creates later.
		agent.setAgentConfiguartionElement(element(Agent.class));
		importRegistry.registerDiscoveryAgent(agent);
		// The single-element array { KIND } is what getWorkspaceResourceWriterByImportKind(KIND)
		// is expected to match further down.
		ImportRegistry.WorkspaceResourceWriterProxy writer = new ImportRegistry.WorkspaceResourceWriterProxy(importRegistry, WRITER, new QName[] { KIND }, OUT, "Writer", null); //$NON-NLS-1$
		writer.setWorkspaceResourceWriterConfiguartionElement(element(Writer.class));
		importRegistry.registerWorkspaceResourceWriter(writer);
		ImportConfiguration configuration = new ImportConfiguration();
		configuration.setConfigurationName(CONFIG);
		configuration.setDiscoveryAgent(agent);
		configuration.setWorkspaceResourceWriter(writer);
		configuration.setClassification(cics);
		// Registered last, because it refers to the agent and writer that are already registered.
		importRegistry.registerImportConfiguration(configuration);

		IRegistry registry = RegistryFactory.getFactory().getRegistry();
		// Queries start only after this returns, so the entries registered above are expected to
		// be visible.
		registry.waitForRegistryProcessing();
		// writers by name and by accepted import kind, created from the entry's class on first use
		ResourceWriterRegObject byName = (ResourceWriterRegObject) registry.getResourceWriter(WRITER);
		assertEquals(WRITER, byName.getName());
		assertTrue(byName.getWrappedObject() instanceof Writer);
		IWorkspaceResourceWriter[] byKind = registry.getWorkspaceResourceWriterByImportKind(KIND);
		assertEquals(1, byKind.length);
		assertEquals(WRITER, byKind[0].getName());

		// configurations by classification; each creates a new agent and its writer
		Configuration found = find(registry.getAllConfigurations(new IPath[] { new Path("J2C") }, false), CONFIG); //$NON-NLS-1$
		assertNotNull(found);
		assertTrue(found.createDiscoveryAgent() instanceof Agent);
		// Two calls give two distinct agents, because each one goes through
		// createExecutableExtension.
		assertNotSame(found.createDiscoveryAgent(), found.createDiscoveryAgent());
		assertEquals(WRITER, found.createResourceWriter().getName());
		// With the flag false, a list of IMS and J2C/CICS still finds CONFIG, since one of its
		// paths matches.
		assertNotNull(find(registry.getAllConfigurations(new IPath[] { new Path("IMS"), new Path("J2C/CICS") }, false), CONFIG)); //$NON-NLS-1$ //$NON-NLS-2$
		// With the flag true, the same list no longer finds CONFIG, whose only classification is
		// J2C/CICS.
		assertNull(find(registry.getAllConfigurations(new IPath[] { new Path("IMS"), new Path("J2C/CICS") }, true), CONFIG)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
