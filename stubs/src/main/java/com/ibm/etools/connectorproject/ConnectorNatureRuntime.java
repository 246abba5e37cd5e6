// Stand-in for the older IDE's connector project runtime (host program, com.ibm.etools.connectorproject): a
// connector project is a workspace project with the jst.connector facet (as in the WTP stand-in); its
// module archive is its connectorModule folder.
package com.ibm.etools.connectorproject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;

import com.ibm.etools.j2ee.commonarchivecore.RARFile;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;

public class ConnectorNatureRuntime {

	private final IProject project;

	private ConnectorNatureRuntime(IProject project) {
		this.project = project;
	}

	public static boolean hasRuntime(IProject project) {
		return JavaEEProjectUtilities.isJCAProject(project);
	}

	public static ConnectorNatureRuntime getRuntime(IProject project) {
		return hasRuntime(project) ? new ConnectorNatureRuntime(project) : null;
	}

	public IProject getProject() {
		return project;
	}

	/** The project's module as an archive, named like its exported file (project name + ".rar"). */
	public RARFile asRARFile() throws OpenFailureException {
		try {
			return new RARFile(JavaEEArchiveUtilities.INSTANCE.openArchive(ComponentCore.createComponent(project)),
					project.getName() + ".rar");
		} catch (Exception e) {
			throw new OpenFailureException(e.getMessage(), e);
		}
	}
}
