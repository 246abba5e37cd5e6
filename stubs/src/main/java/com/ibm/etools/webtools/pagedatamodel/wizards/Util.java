// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): wizard helpers.
package com.ibm.etools.webtools.pagedatamodel.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;

public class Util {
	/** Waits until the workspace's running and scheduled builds are done. */
	public static void ensureBuildComplete(IProject project, boolean showProgress) {
		try {
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
