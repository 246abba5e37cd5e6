/*
 * Builds and reads workspace projects for tests. project() replaces any project of the same name
 * with a fresh Java project, writes the faceted-project settings file when facets are given, and
 * sets the raw classpath to the source folder plus the default JRE with output in bin. write() and
 * read() move UTF-8 text into and out of project files, and mkdirs() creates missing parent
 * folders for both project() and write().
 */
package com.ibm.j2c.ui.deployment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

/** Workspace projects for the deployment tests: faceted Java EE modules and Java projects with a J2C bean. */
public final class DeploymentProjects {

	private DeploymentProjects() {
	}

	/** A Java project with the given facets (id=version pairs) and its source folder. */
	public static IProject project(String name, String src, String... facets) throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// A leftover project from an earlier run is deleted with its contents on disk, so each
		// test starts from empty files.
		if (p.exists())
			p.delete(true, true, null);
		p.create(null);
		p.open(null);
		IProjectDescription d = p.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		p.setDescription(d, null);
		StringBuilder xml = new StringBuilder("<faceted-project>\n");
		// Each facet is "id=version", e.g. "jst.web=2.5" becomes <installed facet="jst.web"
		// version="2.5"/>; an entry without "=" makes split()[1] throw
		// ArrayIndexOutOfBoundsException.
		for (String f : facets)
			xml.append("<installed facet=\"").append(f.split("=")[0]).append("\" version=\"").append(f.split("=")[1]).append("\"/>\n");
		// With no facets no settings file is written, and the project stays a plain Java project.
		if (facets.length > 0)
			write(p, ".settings/org.eclipse.wst.common.project.facet.core.xml", xml.append("</faceted-project>\n").toString());
		mkdirs(p.getFolder(src));
		JavaCore.create(p).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(p.getFolder(src).getFullPath()),
				JavaCore.newContainerEntry(JavaRuntime.newDefaultJREContainerPath()) }, p.getFolder("bin").getFullPath(), null);
		return p;
	}

	/** Writes a workspace file, creating its folders. */
	public static IFile write(IProject p, String path, String content) throws Exception {
		IFile f = p.getFile(new Path(path));
		mkdirs(f.getParent());
		InputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		// An existing file is overwritten without keeping local history, so write() can also
		// replace a settings file that project() made.
		if (f.exists())
			f.setContents(in, true, false, null);
		else
			f.create(in, true, null);
		return f;
	}

	public static String read(IProject p, String path) throws Exception {
		try (InputStream in = p.getFile(new Path(path)).getContents(true)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Recursion stops at a project or the workspace root (not an IFolder) or at an existing
	 * folder, so folders are created from the outermost missing one down.
	 */
	private static void mkdirs(IContainer c) throws Exception {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent());
			((IFolder) c).create(true, true, null);
		}
	}
}
