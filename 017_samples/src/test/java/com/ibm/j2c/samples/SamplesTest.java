/*
 * Runs every sample gallery entry whose id starts with com.ibm.j2c.samples. For each one, the
 * wizard imports its projects and its operation then runs. Every newly added project must be open
 * and have the server target preference set. New projects are found by comparing the workspace's
 * project list before and after the wizard.
 */
package com.ibm.j2c.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.etools.j2ee.servertarget.ServerTargetHelper;
import com.ibm.samplegallery.SampleGallery;

public class SamplesTest {

	/** Each gallery sample imports its projects from the file it ships, and its operation sets their server target. */
	@Test
	public void samplesImportedFromTheirOwnFilesAndServerTargetSet() throws Exception {
		Host.bootHeadless();
		int samples = 0;
		// Samples from other plug-ins are skipped and not counted.
		for (SampleGallery.Sample sample : SampleGallery.getSamples()) {
			if (!sample.getId().startsWith("com.ibm.j2c.samples."))
				continue;
			samples++;
			assertNotNull(sample.getId(), sample.getArchive());
			// A snapshot of the existing projects; removeAll on the later list leaves only this
			// sample's projects, so projects from earlier samples are not checked again.
			List<IProject> before = Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().getProjects());
			assertTrue(sample.getId(), sample.createAction().getWizard().performFinish());
			List<IProject> imported = new ArrayList<IProject>(Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().getProjects()));
			imported.removeAll(before);
			assertFalse(sample.getId(), imported.isEmpty());

			// The operation runs after the import, since the preference check below reads what it
			// set on the imported projects.
			sample.createOperation().run(new NullProgressMonitor());
			for (IProject project : imported) {
				assertTrue(project.isOpen());
				assertEquals(project.getName(), "Application server stand-in",
						new ProjectScope(project).getNode(ServerTargetHelper.NODE).get(ServerTargetHelper.KEY, null));
			}
		}
		// Exactly six samples must match the prefix, so a missing or extra sample also fails the
		// test.
		assertEquals(6, samples);
	}
}
