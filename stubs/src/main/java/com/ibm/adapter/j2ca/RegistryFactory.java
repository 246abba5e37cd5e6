// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): the registry of the
// workspace's resource adapters. Adapters are read from the connector projects when asked for; workspace
// changes to a connector project are passed to the listeners (added, removed, resource changed).
package com.ibm.adapter.j2ca;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

public class RegistryFactory {
	private static final RegistryFactory factory = new RegistryFactory();

	private final IResourceAdapterRegistry registry = new WorkspaceRegistry();

	public static RegistryFactory getFactory() {
		return factory;
	}

	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		return registry;
	}

	private static class WorkspaceRegistry implements IResourceAdapterRegistry, IResourceChangeListener {
		private final List<IResourceAdapterListener> listeners = new ArrayList<IResourceAdapterListener>();
		private final Map<String, IResourceAdapterDescriptor> adapters = new HashMap<String, IResourceAdapterDescriptor>();
		private boolean listening;

		/** The descriptor of a project is kept while the project stays a connector project. */
		public synchronized IResourceAdapterDescriptor getResourceAdapterForProject(IProject project) {
			if (project == null)
				return null;
			IResourceAdapterDescriptor d = adapters.get(project.getName());
			if (d == null || !project.isAccessible()) {
				d = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(project);
				if (d != null)
					adapters.put(project.getName(), d);
				else
					adapters.remove(project.getName());
			}
			return d;
		}

		public IResourceAdapterDescriptor[] getAllResourceAdapters() {
			List<IResourceAdapterDescriptor> l = new ArrayList<IResourceAdapterDescriptor>();
			for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				IResourceAdapterDescriptor d = p.isAccessible() ? getResourceAdapterForProject(p) : null;
				if (d != null)
					l.add(d);
			}
			return l.toArray(new IResourceAdapterDescriptor[l.size()]);
		}

		public IResourceAdapterDescriptor[] getResourceAdapters(String name, String version, String vendor) {
			List<IResourceAdapterDescriptor> l = new ArrayList<IResourceAdapterDescriptor>();
			for (IResourceAdapterDescriptor d : getAllResourceAdapters()) {
				Connector c = d.getConnector();
				if (c != null && same(name, c.getDisplayName()) && same(version, c.getVersion()) && same(vendor, c.getVendorName()))
					l.add(d);
			}
			return l.toArray(new IResourceAdapterDescriptor[l.size()]);
		}

		/** A null name, version or vendor asked for matches any; names are compared without regard to case. */
		private static boolean same(String a, String b) {
			return a == null || a.equalsIgnoreCase(b);
		}

		public IResourceAdapterDescriptor[] getAllNonImportAdapters() {
			return getAllResourceAdapters();
		}

		public IResourceAdapterDescriptor[] getAllImportEnabledAdapters() {
			return new IResourceAdapterDescriptor[0];
		}

		public synchronized void addResourceAdapterListener(IResourceAdapterListener listener) {
			if (!listeners.contains(listener))
				listeners.add(listener);
			if (!listening) {
				ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
				listening = true;
			}
		}

		public synchronized void removeResourceAdapterListener(IResourceAdapterListener listener) {
			listeners.remove(listener);
		}

		/** Workspace changes are told to the listeners as they happen, so nothing is left to wait for. */
		public void waitForRegistryProcessing() {
		}

		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta root = event.getDelta();
			if (root == null)
				return;
			for (IResourceDelta pd : root.getAffectedChildren()) {
				IProject project = (IProject) pd.getResource();
				if (pd.getKind() == IResourceDelta.REMOVED) {
					IResourceAdapterDescriptor d;
					synchronized (this) {
						d = adapters.remove(project.getName());
					}
					if (d != null)
						fire(new ResourceAdapterEvent(ResourceAdapterEvent.REMOVED, d, project));
					continue;
				}
				IResourceAdapterDescriptor d;
				synchronized (this) {
					d = adapters.get(project.getName());
				}
				boolean known = d != null;
				if (!known)
					d = getResourceAdapterForProject(project);
				if (d == null)
					continue;
				if (!known || pd.getKind() == IResourceDelta.ADDED) {
					fire(new ResourceAdapterEvent(ResourceAdapterEvent.ADDED, d, project));
					continue;
				}
				for (IResource changed : changedFiles(pd, new ArrayList<IResource>()))
					fire(new ResourceAdapterEvent(ResourceAdapterEvent.CHANGED, d, changed));
			}
		}

		private static List<IResource> changedFiles(IResourceDelta delta, List<IResource> out) {
			if (delta.getResource().getType() == IResource.FILE)
				out.add(delta.getResource());
			for (IResourceDelta c : delta.getAffectedChildren())
				changedFiles(c, out);
			return out;
		}

		private void fire(ResourceAdapterEvent e) {
			IResourceAdapterListener[] ls;
			synchronized (this) {
				ls = listeners.toArray(new IResourceAdapterListener[listeners.size()]);
			}
			for (IResourceAdapterListener l : ls)
				l.notify(e);
		}
	}
}
