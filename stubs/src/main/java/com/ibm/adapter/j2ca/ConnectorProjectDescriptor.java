// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca): the class path entries an
// adapter's discovery service needs, set on its connector project. Application entries are copied into the
// project (folder "connectorModule" when there is one) and put on its build path; system entries are put on
// the build path where they are.
package com.ibm.adapter.j2ca;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class ConnectorProjectDescriptor {
	private static final QualifiedName COPIED = new QualifiedName("com.ibm.adapter.j2ca", "copiedClasspathEntries"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final QualifiedName REFERENCED = new QualifiedName("com.ibm.adapter.j2ca", "referencedClasspathEntries"); //$NON-NLS-1$ //$NON-NLS-2$

	private final IProject project;

	public ConnectorProjectDescriptor(IProject project) {
		this.project = project;
	}

	/** True when the project is open and its entries have been set at least once. */
	public boolean isConfigured() {
		try {
			return project.isAccessible() && (project.getPersistentProperty(COPIED) != null || project.getPersistentProperty(REFERENCED) != null);
		} catch (CoreException e) {
			return false;
		}
	}

	public URI[] getCopiedClasspathEntries() {
		return read(COPIED);
	}

	public URI[] getReferencedClasspathEntries() {
		return read(REFERENCED);
	}

	/** Copies the files into the project and puts them on its build path; true when anything changed. */
	public boolean copyClasspathEntries(URI[] entries) throws CoreException {
		if (Arrays.equals(entries, getCopiedClasspathEntries()))
			return false;
		IContainer target = project.getFolder("connectorModule").exists() ? project.getFolder("connectorModule") : project; //$NON-NLS-1$ //$NON-NLS-2$
		List<IClasspathEntry> added = new ArrayList<IClasspathEntry>();
		for (URI u : entries) {
			File f = new File(u);
			IFile copy = target.getFile(new Path(f.getName()));
			if (!copy.exists() && f.isFile()) {
				try (InputStream in = new FileInputStream(f)) {
					copy.create(in, true, null);
				} catch (java.io.IOException e) {
					throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "com.ibm.adapter.j2ca", //$NON-NLS-1$
							e.getMessage(), e));
				}
			}
			added.add(JavaCore.newLibraryEntry(copy.getFullPath(), null, null));
		}
		addToBuildPath(added);
		write(COPIED, entries);
		return true;
	}

	/** Puts the files on the project's build path; true when anything changed. */
	public boolean referenceClasspathEntries(URI[] entries) throws CoreException {
		if (Arrays.equals(entries, getReferencedClasspathEntries()))
			return false;
		List<IClasspathEntry> added = new ArrayList<IClasspathEntry>();
		for (URI u : entries)
			added.add(JavaCore.newLibraryEntry(new Path(new File(u).getAbsolutePath()), null, null));
		addToBuildPath(added);
		write(REFERENCED, entries);
		return true;
	}

	private void addToBuildPath(List<IClasspathEntry> entries) throws CoreException {
		if (entries.isEmpty() || !project.hasNature(JavaCore.NATURE_ID))
			return;
		IJavaProject jp = JavaCore.create(project);
		List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>(Arrays.asList(jp.getRawClasspath()));
		for (IClasspathEntry e : entries)
			if (!cp.contains(e))
				cp.add(e);
		jp.setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]), null);
	}

	private URI[] read(QualifiedName key) {
		try {
			String s = project.isAccessible() ? project.getPersistentProperty(key) : null;
			if (s == null || s.length() == 0)
				return new URI[0];
			String[] parts = s.split("\n"); //$NON-NLS-1$
			URI[] u = new URI[parts.length];
			for (int i = 0; i < parts.length; i++)
				u[i] = URI.create(parts[i]);
			return u;
		} catch (CoreException e) {
			return new URI[0];
		}
	}

	private void write(QualifiedName key, URI[] entries) throws CoreException {
		StringBuilder sb = new StringBuilder();
		for (URI u : entries)
			sb.append(sb.length() > 0 ? "\n" : "").append(u); //$NON-NLS-1$ //$NON-NLS-2$
		project.setPersistentProperty(key, sb.toString());
	}
}
