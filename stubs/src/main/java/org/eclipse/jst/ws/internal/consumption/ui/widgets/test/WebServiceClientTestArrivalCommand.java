// Stand-in for WTP web service consumption's test client command (host program,
// org.eclipse.jst.ws.internal.consumption.ui.widgets.test): finds the public methods of a proxy bean in the
// client project (through JDT) as signatures "name(type, type)", for the sample JSPs to offer.
package org.eclipse.jst.ws.internal.consumption.ui.widgets.test;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.wst.command.internal.env.core.selection.BooleanSelection;
import org.eclipse.wst.common.environment.IEnvironment;

public class WebServiceClientTestArrivalCommand {
	private static final String PLUGIN_ID = "org.eclipse.jst.ws.consumption.ui"; //$NON-NLS-1$

	private String proxyBean;
	private String clientProject;
	private IEnvironment environment;
	private BooleanSelection[] methods = new BooleanSelection[0];

	public void setProxyBean(String proxyBean) {
		this.proxyBean = proxyBean;
	}

	/** The client project, as "Project/Module". */
	public void setClientProject(String clientProject) {
		this.clientProject = clientProject;
	}

	public void setEnvironment(IEnvironment environment) {
		this.environment = environment;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		String projectName = clientProject == null ? "" : new Path(clientProject).segment(0); //$NON-NLS-1$
		IJavaProject project = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
		try {
			IType type = project.exists() ? project.findType(proxyBean) : null;
			if (type == null)
				return new Status(IStatus.ERROR, PLUGIN_ID, "The proxy bean " + proxyBean + " is not found in " + projectName + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			List<BooleanSelection> found = new ArrayList<BooleanSelection>();
			for (IMethod m : type.getMethods()) {
				if (m.isConstructor() || !Flags.isPublic(m.getFlags()) && !type.isInterface())
					continue;
				StringBuilder sig = new StringBuilder(m.getElementName()).append('(');
				String[] params = m.getParameterTypes();
				for (int i = 0; i < params.length; i++)
					sig.append(i > 0 ? ", " : "").append(Signature.toString(params[i])); //$NON-NLS-1$ //$NON-NLS-2$
				found.add(new BooleanSelection(sig.append(')').toString(), true));
			}
			methods = found.toArray(new BooleanSelection[found.size()]);
			return Status.OK_STATUS;
		} catch (Exception e) {
			return new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e);
		}
	}

	public BooleanSelection[] getMethods() {
		return methods;
	}
}
