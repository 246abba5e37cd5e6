package com.ibm.j2c.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.etools.j2ee.servertarget.ServerTargetHelper;
import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.SampleGallery;

public class SamplesTest {

	/** J21: the gallery's TADERC99 sample imports its projects, and its operation sets the server target. */
	@Test
	public void taderc99SampleImportedAndServerTargetSet() throws Exception {
		Host.bootHeadless();
		File zip = File.createTempFile("taderc99", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("CustomerProj/.project"));
			out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>CustomerProj</name><comment></comment>"
					+ "<projects></projects><buildSpec></buildSpec><natures></natures></projectDescription>\n").getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("CustomerProj/src/sample/Customer.java"));
			out.write("package sample;\npublic class Customer {\n}\n".getBytes(StandardCharsets.UTF_8));
		}
		SampleGallery.Sample sample = SampleGallery.getSample("com.ibm.j2c.samples.cics.Taderc99Sample");
		CustomProjectInterchangeImportWizard wizard = (CustomProjectInterchangeImportWizard) sample.createAction().getWizard();
		wizard.setArchiveFile(zip.getPath());
		assertTrue(wizard.performFinish());
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("CustomerProj");
		assertTrue(project.isOpen());
		assertTrue(project.getFile("src/sample/Customer.java").exists());

		sample.createOperation().run(new NullProgressMonitor());
		assertEquals("Application server stand-in",
				new ProjectScope(project).getNode(ServerTargetHelper.NODE).get(ServerTargetHelper.KEY, null));
	}
}
