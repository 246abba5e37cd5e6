// Stand-in for the IDE's project interchange import (host program,
// com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard): imports the projects held in a
// project interchange file (a zip whose top-level folders are projects, each with its .project) into the workspace.
// The wizard opens on the sample's own file (its Samples Gallery contribution names it), or asks for one; on finish the
// projects are unzipped into the workspace folder, created and opened.
package com.ibm.etools.project.interchange.generic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.ibm.samplegallery.SampleGallery;

public class CustomProjectInterchangeImportWizard extends Wizard {
	private static final String PLUGIN_ID = "com.ibm.etools.project.interchange";

	private final String sampleId;
	private String archiveFile = "";

	private CustomProjectInterchangeImportWizard(String wizardId, String sampleId) {
		this.sampleId = sampleId;
		SampleGallery.Sample sample = sampleId == null ? null : SampleGallery.getSample(sampleId);
		File archive = sample == null ? null : sample.getArchive();
		if (archive != null)
			archiveFile = archive.getPath();
		setWindowTitle("Project Interchange Import");
	}

	/** The import wizard of a sample (wizardId names the wizard, sampleId the gallery sample). */
	public static CustomProjectInterchangeImportWizard createInstance(String wizardId, String sampleId) {
		return new CustomProjectInterchangeImportWizard(wizardId, sampleId);
	}

	/** The project interchange file to import. */
	public void setArchiveFile(String path) {
		archiveFile = path == null ? "" : path.trim();
	}

	public void addPages() {
		addPage(new WizardPage("archive", "Import " + sampleId, null) {
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(3, false));
				new Label(c, SWT.NONE).setText("Project interchange file:");
				final Text text = new Text(c, SWT.BORDER);
				text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				text.setText(archiveFile);
				text.addModifyListener(e -> {
					setArchiveFile(text.getText());
					setPageComplete(new File(archiveFile).isFile());
				});
				Button browse = new Button(c, SWT.PUSH);
				browse.setText("Browse...");
				browse.addListener(SWT.Selection, e -> {
					FileDialog d = new FileDialog(getShell(), SWT.OPEN);
					d.setFilterExtensions(new String[] { "*.zip" });
					String f = d.open();
					if (f != null)
						text.setText(f);
				});
				setPageComplete(new File(archiveFile).isFile());
				setControl(c);
			}
		});
	}

	public boolean performFinish() {
		try {
			importProjects(new File(archiveFile), new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), getWindowTitle(), null, e.getStatus());
			return false;
		}
	}

	/** Unzips the projects of the file into the workspace folder, then creates and opens them. */
	public static IProject[] importProjects(File archive, IProgressMonitor monitor) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		Path root = workspace.getRoot().getLocation().toFile().toPath().toAbsolutePath().normalize();
		Set<String> names = new LinkedHashSet<String>();
		try (ZipFile zip = new ZipFile(archive)) {
			for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
				String name = en.nextElement().getName();
				if (name.matches("[^/]+/\\.project"))
					names.add(name.substring(0, name.indexOf('/')));
			}
			for (String name : names)
				if (workspace.getRoot().getProject(name).exists() || Files.exists(root.resolve(name)))
					throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "The project " + name + " already exists in the workspace."));
			for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
				ZipEntry entry = en.nextElement();
				String name = entry.getName();
				Path target = root.resolve(name).normalize();
				if (!names.contains(name.split("/")[0]) || !target.startsWith(root))
					continue;
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else {
					Files.createDirectories(target.getParent());
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, "Cannot read the project interchange file " + archive + ".", e));
		}
		if (names.isEmpty())
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, archive + " holds no projects."));
		IProject[] projects = new IProject[names.size()];
		int i = 0;
		for (String name : names) {
			IProjectDescription description = workspace.loadProjectDescription(
					new org.eclipse.core.runtime.Path(root.resolve(name).resolve(".project").toString()));
			description.setName(name);
			description.setLocation(null);
			IProject project = workspace.getRoot().getProject(name);
			project.create(description, monitor);
			project.open(monitor);
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			projects[i++] = project;
		}
		return projects;
	}
}
