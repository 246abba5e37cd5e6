// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): a resource adapter known
// to the registry (a connector project).
package com.ibm.adapter.j2ca;

public interface IResourceAdapterDescriptor {

	Connector getConnector();

	/** The JCA specification version of the adapter's descriptor ("1.0", "1.5", "1.6" ...), or null without one. */
	default String getSpecVersion() {
		Connector c = getConnector();
		return c == null ? null : c.getSpecVersion();
	}

	/** Managed connection factory classes of the adapter's outbound part, in descriptor order. */
	String[] getManagedConnectionFactoryNames();

	/** The connector project holding the adapter. */
	org.eclipse.core.resources.IProject getConnectorProject();

	/** The class path entries set on the connector project. */
	ConnectorProjectDescriptor getConnectorProjectDescriptor();

	/** Data other tools keep with the adapter (e.g. "EMD_DESCRIPTOR"). */
	java.util.Map getExtendedData();

	/** A message listener of the adapter's inbound part. */
	interface IMessageListenerDescriptor {
		String getMessageListenerType();

		String getActivationSpecName();
	}

	/** The message listeners of the adapter's inbound part, in descriptor order. */
	IMessageListenerDescriptor[] getMessageListeners();

	/** A managed connection factory class of the adapter, loaded by the adapter's class loader (null if absent). */
	Class getManagedConnectionFactoryClass(String name);

	/** Classes of the adapter implementing javax.resource.cci.ConnectionSpec. */
	String[] getConnectionSpecNames();

	Class getConnectionSpecClass(String name);

	/** Classes of the adapter implementing javax.resource.cci.InteractionSpec. */
	String[] getInteractionSpecNames();

	Class getInteractionSpecClass(String name);

	/** The class loader of the adapter's classes. */
	ClassLoader getClassLoader();

	boolean hasBuildAgent();

	/** The J2C build agent of the adapter (one per descriptor), or null when it has no connection of either kind. */
	com.ibm.adapter.framework.internal.build.IBuildAgent getBuildAgent();

	boolean hasDiscoveryAgent();

	/** The adapter's own discovery agent, or null (adapters here bring none). */
	com.ibm.adapter.framework.IDiscoveryAgent getDiscoveryAgent();
}
