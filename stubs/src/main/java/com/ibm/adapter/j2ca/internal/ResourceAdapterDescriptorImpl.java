// Stand-in for the resource-adapter registry's descriptor (com.ibm.adapter.j2ca): the descriptor of a
// resource adapter held in a connector project, here only as far as its class loader goes. The loader reads
// the project's Java output folders and library jars; the host's loader is its parent, so the framework
// interfaces (commonj.connector...) are shared with the tools.
package com.ibm.adapter.j2ca.internal;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.wst.common.componentcore.ComponentCore;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

public class ResourceAdapterDescriptorImpl implements IResourceAdapterDescriptor {
	private Object connector;
	private final IProject project;
	private ClassLoader classLoader;

	public ResourceAdapterDescriptorImpl(Object connector, IProject project) {
		this.connector = connector;
		this.project = project;
	}

	/**
	 * The adapter's descriptor: the connector given at construction, else the one read from the
	 * connector project's META-INF/ra.xml (null when there is none).
	 */
	public synchronized Connector getConnector() {
		if (!(connector instanceof Connector) && project != null) {
			IArchive archive = null;
			try {
				archive = JavaEEArchiveUtilities.INSTANCE.openArchive(ComponentCore.createComponent(project));
				Object model = archive.getModelObject();
				if (model instanceof org.eclipse.jst.j2ee.jca.Connector)
					connector = new Connector((org.eclipse.jst.j2ee.jca.Connector) model);
				else if (model instanceof org.eclipse.jst.javaee.jca.Connector)
					connector = new Connector((org.eclipse.jst.javaee.jca.Connector) model);
			} catch (Exception e) {
				return null;
			} finally {
				if (archive != null)
					JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
			}
		}
		return connector instanceof Connector ? (Connector) connector : null;
	}

	/** Managed connection factory classes: the JCA 1.0 one, or those of the outbound connection definitions. */
	public String[] getManagedConnectionFactoryNames() {
		List<String> names = new ArrayList<String>();
		Connector c = getConnector();
		if (c != null && c.is15Connector()) {
			org.eclipse.jst.j2ee.jca.ResourceAdapter ra = c.getJca15Connector().getResourceAdapter();
			if (ra != null && ra.getManagedConnectionFactoryClass() != null)
				names.add(ra.getManagedConnectionFactoryClass());
			if (ra != null && ra.getOutboundResourceAdapter() != null)
				for (Object d : ra.getOutboundResourceAdapter().getConnectionDefinitions())
					names.add(((org.eclipse.jst.j2ee.jca.ConnectionDefinition) d).getManagedConnectionFactoryClass());
		} else if (c != null) {
			org.eclipse.jst.javaee.jca.ResourceAdapter ra = c.getJca16Connector().getResourceadapter();
			if (ra != null && ra.getOutboundResourceadapter() != null)
				for (org.eclipse.jst.javaee.jca.ConnectionDefinition d : ra.getOutboundResourceadapter().getConnectionDefinition())
					names.add(d.getManagedconnectionfactoryClass());
		}
		return names.toArray(new String[names.size()]);
	}

	/** The class loader of the connector project, or null when it is not an open Java project. */
	public synchronized ClassLoader getClassLoader() {
		if (classLoader == null && project != null && project.isAccessible()) {
			try {
				if (!project.hasNature(JavaCore.NATURE_ID))
					return null;
				IJavaProject javaProject = JavaCore.create(project);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				Set<URL> urls = new LinkedHashSet<URL>();
				urls.add(toURL(root, javaProject.getOutputLocation()));
				for (IClasspathEntry entry : javaProject.getResolvedClasspath(true)) {
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getOutputLocation() != null)
						urls.add(toURL(root, entry.getOutputLocation()));
					else if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY)
						urls.add(toURL(root, entry.getPath()));
				}
				urls.remove(null);
				classLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]),
						ResourceAdapterDescriptorImpl.class.getClassLoader());
			} catch (CoreException e) {
				return null;
			}
		}
		return classLoader;
	}

	/** A workspace path (or a file-system path outside the workspace) as a URL. */
	private static URL toURL(IWorkspaceRoot root, IPath path) {
		try {
			IResource res = path.segmentCount() == 1 ? root.getProject(path.segment(0)) : root.getFolder(path);
			File file = res.getProject().exists() ? res.getLocation().toFile() : path.toFile();
			return file.toURI().toURL();
		} catch (Exception e) {
			return null;
		}
	}

	private java.util.Map extendedData;
	private String[] connectionSpecNames;
	private String[] interactionSpecNames;
	private com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent buildAgent;

	public IProject getConnectorProject() {
		return project;
	}

	public com.ibm.adapter.j2ca.ConnectorProjectDescriptor getConnectorProjectDescriptor() {
		return project == null ? null : new com.ibm.adapter.j2ca.ConnectorProjectDescriptor(project);
	}

	public synchronized java.util.Map getExtendedData() {
		if (extendedData == null)
			extendedData = new java.util.HashMap();
		return extendedData;
	}

	/** The message listeners of the project's META-INF/ra.xml (messagelistener-type, activationspec-class). */
	public IMessageListenerDescriptor[] getMessageListeners() {
		List<IMessageListenerDescriptor> l = new ArrayList<IMessageListenerDescriptor>();
		org.eclipse.core.resources.IFile raXml = findRaXml();
		if (raXml != null) {
			try (java.io.InputStream in = raXml.getContents(true)) {
				javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				org.w3c.dom.NodeList ml = f.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "messagelistener"); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < ml.getLength(); i++) {
					org.w3c.dom.Element e = (org.w3c.dom.Element) ml.item(i);
					final String type = text(e, "messagelistener-type"); //$NON-NLS-1$
					final String as = text(e, "activationspec-class"); //$NON-NLS-1$
					l.add(new IMessageListenerDescriptor() {
						public String getMessageListenerType() {
							return type;
						}

						public String getActivationSpecName() {
							return as;
						}
					});
				}
			} catch (Exception e) {
				// an unreadable descriptor has no message listeners
			}
		}
		return l.toArray(new IMessageListenerDescriptor[l.size()]);
	}

	private static String text(org.w3c.dom.Element parent, String name) {
		org.w3c.dom.NodeList n = parent.getElementsByTagNameNS("*", name); //$NON-NLS-1$
		return n.getLength() == 0 ? null : n.item(0).getTextContent().trim();
	}

	private org.eclipse.core.resources.IFile findRaXml() {
		if (project == null || !project.isAccessible())
			return null;
		org.eclipse.core.resources.IFile f = project.getFile("connectorModule/META-INF/ra.xml"); //$NON-NLS-1$
		if (f.exists())
			return f;
		f = project.getFile("META-INF/ra.xml"); //$NON-NLS-1$
		return f.exists() ? f : null;
	}

	public synchronized String[] getConnectionSpecNames() {
		if (connectionSpecNames == null)
			connectionSpecNames = findImplementations(javax.resource.cci.ConnectionSpec.class);
		return connectionSpecNames;
	}

	public synchronized String[] getInteractionSpecNames() {
		if (interactionSpecNames == null)
			interactionSpecNames = findImplementations(javax.resource.cci.InteractionSpec.class);
		return interactionSpecNames;
	}

	public Class getManagedConnectionFactoryClass(String name) {
		return load(name);
	}

	public Class getConnectionSpecClass(String name) {
		return load(name);
	}

	public Class getInteractionSpecClass(String name) {
		return load(name);
	}

	private Class load(String name) {
		ClassLoader loader = getClassLoader();
		try {
			return name == null ? null : Class.forName(name, true, loader != null ? loader : getClass().getClassLoader());
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	/** The public concrete classes of the project's class path (outputs and jars) assignable to the type, by name. */
	private String[] findImplementations(Class type) {
		java.util.TreeSet<String> found = new java.util.TreeSet<String>();
		ClassLoader loader = getClassLoader();
		if (loader instanceof URLClassLoader) {
			for (URL url : ((URLClassLoader) loader).getURLs()) {
				List<String> names = new ArrayList<String>();
				try {
					File f = new File(url.toURI());
					if (f.isDirectory())
						collect(f, "", names); //$NON-NLS-1$
					else if (f.isFile())
						try (java.util.jar.JarFile jar = new java.util.jar.JarFile(f)) {
							for (java.util.Enumeration<java.util.jar.JarEntry> en = jar.entries(); en.hasMoreElements();) {
								String n = en.nextElement().getName();
								if (n.endsWith(".class") && n.indexOf('$') < 0) //$NON-NLS-1$
									names.add(n.substring(0, n.length() - 6).replace('/', '.'));
							}
						}
				} catch (Exception e) {
					continue;
				}
				for (String n : names) {
					try {
						Class c = Class.forName(n, false, loader);
						int m = c.getModifiers();
						if (type.isAssignableFrom(c) && java.lang.reflect.Modifier.isPublic(m) && !c.isInterface()
								&& !java.lang.reflect.Modifier.isAbstract(m))
							found.add(n);
					} catch (Throwable t) {
						// classes that cannot be loaded are not offered
					}
				}
			}
		}
		return found.toArray(new String[found.size()]);
	}

	private static void collect(File dir, String prefix, List<String> names) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String n = files[i].getName();
			if (files[i].isDirectory())
				collect(files[i], prefix + n + ".", names); //$NON-NLS-1$
			else if (n.endsWith(".class") && n.indexOf('$') < 0) //$NON-NLS-1$
				names.add(prefix + n.substring(0, n.length() - 6));
		}
	}

	public boolean hasBuildAgent() {
		return getBuildAgent() != null;
	}

	public synchronized com.ibm.adapter.framework.internal.build.IBuildAgent getBuildAgent() {
		if (buildAgent == null) {
			com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent a = new com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent(this);
			if (a.getSupportedConfiguration().length > 0)
				buildAgent = a;
		}
		return buildAgent;
	}

	public boolean hasDiscoveryAgent() {
		return getDiscoveryAgent() != null;
	}

	public com.ibm.adapter.framework.IDiscoveryAgent getDiscoveryAgent() {
		return null;
	}
}
