package com.ibm.adapter.framework.internal.registry;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.ClassificationHelper;
import com.ibm.adapter.framework.api.classification.IClassifiedObject;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.adapter.plugin.LogFacility;

/**
 * The registry of this generation is a view of {@link ImportRegistry}: that registry reads the
 * DiscoveryAgent, WorkspaceResourceWriter and ImportConfiguration extension points and holds
 * what is registered at run time; this class looks entries up there and hands out their agents
 * and writers as this generation's objects. An entry registered as an object of this generation
 * is handed out as it is; an entry read from an extension point gets a new instance of its
 * "class", which must implement this generation's interface.
 */
public class Registry implements IRegistry {

	private static final Registry instance = new Registry();

	public static Registry getInstance() {
		return instance;
	}

	private static ImportRegistry importRegistry() {
		// Blocks until the registry has read the extension points (it is built once, under a lock).
		return ImportRegistry.getRegistry();
	}

	public void waitForRegistryProcessing() {
		importRegistry();
	}

	public IResourceWriter getResourceWriter(QName name) throws BaseException {
		try {
			return toResourceWriter(importRegistry().getWorkspaceResourceWriterByName(name));
		} catch (ImportException e) {
			throw toBaseException(e);
		}
	}

	public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(QName importKind) throws BaseException {
		try {
			com.ibm.adapter.framework.api.IWorkspaceResourceWriter[] writers = importRegistry().getWorkspaceResourceWriterByImportKind(importKind);
			ArrayList<IWorkspaceResourceWriter> result = new ArrayList<IWorkspaceResourceWriter>();
			for (int i = 0; writers != null && i < writers.length; i++) {
				IResourceWriter writer = toResourceWriter(writers[i]);
				if (writer instanceof IWorkspaceResourceWriter)
					result.add((IWorkspaceResourceWriter) writer);
			}
			return result.toArray(new IWorkspaceResourceWriter[result.size()]);
		} catch (ImportException e) {
			throw toBaseException(e);
		}
	}

	public Configuration[] getAllConfigurations(IPath[] classifications, boolean matchAll) throws BaseException {
		try {
			IImportConfiguration[] configurations = importRegistry().getAllImportConfigurations();
			ArrayList<Configuration> result = new ArrayList<Configuration>();
			for (int i = 0; configurations != null && i < configurations.length; i++) {
				if (isClassified(configurations[i], classifications, matchAll))
					result.add(new Configuration(configurations[i]));
			}
			return result.toArray(new Configuration[result.size()]);
		} catch (ImportException e) {
			throw toBaseException(e);
		}
	}

	/** Whether the object is classified under every path (matchAll) or under one of them. */
	private static boolean isClassified(IClassifiedObject object, IPath[] classifications, boolean matchAll) {
		if (classifications == null || classifications.length == 0)
			return true;
		for (int i = 0; i < classifications.length; i++) {
			IClassifiedObject[] found = ClassificationHelper.filterObjects(new IClassifiedObject[] { object }, classifications[i]);
			boolean classified = found != null && found.length > 0;
			if (classified != matchAll)
				return classified;
		}
		return matchAll;
	}

	/**
	 * A new instance of the agent of a registry entry, as this generation's agent, or null when
	 * the entry has none.
	 */
	public static IDiscoveryAgent createDiscoveryAgent(com.ibm.adapter.framework.api.IDiscoveryAgent agent) {
		if (agent instanceof IDiscoveryAgent)
			return (IDiscoveryAgent) agent;
		if (agent instanceof ImportRegistry.DiscoveryAgentProxy) {
			Object created = ((ImportRegistry.DiscoveryAgentProxy) agent).createExtension();
			if (created instanceof IDiscoveryAgent)
				return (IDiscoveryAgent) created;
			if (created != null)
				LogFacility.Trace(created.getClass().getName() + " is not a com.ibm.adapter.framework.IDiscoveryAgent", LogFacility.WARNING); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * The writer of a registry entry as this generation's writer: an entry read from the extension
	 * point is wrapped, so its class is loaded only on first use. Null when there is no entry.
	 */
	public static IResourceWriter toResourceWriter(com.ibm.adapter.framework.api.IWorkspaceResourceWriter writer) {
		if (writer instanceof IResourceWriter)
			return (IResourceWriter) writer;
		if (writer instanceof ImportRegistry.WorkspaceResourceWriterProxy)
			return new ResourceWriterRegObject((ImportRegistry.WorkspaceResourceWriterProxy) writer);
		return null;
	}

	static BaseException toBaseException(ImportException e) {
		return BaseException.createException(e.getMessage(), e);
	}
}
