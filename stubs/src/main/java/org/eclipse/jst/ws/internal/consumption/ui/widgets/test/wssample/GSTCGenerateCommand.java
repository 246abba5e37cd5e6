// Stand-in for WTP web service consumption's sample JSP generator (host program,
// org.eclipse.jst.ws.internal.consumption.ui.widgets.test.wssample): writes the four sample JSPs of a proxy bean
// (a frameset test client, a method list, an input form and a result page that calls the selected method) into
// the test info's JSP folder.
package org.eclipse.jst.ws.internal.consumption.ui.widgets.test.wssample;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.command.internal.env.core.selection.BooleanSelection;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.ws.internal.wsrt.TestInfo;

public class GSTCGenerateCommand {
	public static final String INPUT = "Input.jsp"; //$NON-NLS-1$
	public static final String METHOD = "Method.jsp"; //$NON-NLS-1$
	public static final String RESULT = "Result.jsp"; //$NON-NLS-1$
	public static final String TEST_CLIENT = "TestClient.jsp"; //$NON-NLS-1$

	private final TestInfo testInfo;
	private IEnvironment environment;

	public GSTCGenerateCommand(TestInfo testInfo) {
		this.testInfo = testInfo;
	}

	public void setEnvironment(IEnvironment environment) {
		this.environment = environment;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		try {
			IPath folderPath = new Path(testInfo.getJspFolder());
			IContainer folder = folderPath.segmentCount() == 1 ? ResourcesPlugin.getWorkspace().getRoot().getProject(folderPath.segment(0))
					: ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
			create(folder, monitor);
			String bean = testInfo.getProxyBean();
			StringBuilder methodList = new StringBuilder();
			StringBuilder calls = new StringBuilder();
			BooleanSelection[] methods = testInfo.getMethods() == null ? new BooleanSelection[0] : testInfo.getMethods();
			int n = 0;
			for (BooleanSelection m : methods) {
				if (m == null || !m.isSelected())
					continue;
				n++;
				String name = m.getValue().substring(0, m.getValue().indexOf('('));
				methodList.append("<li><a href=\"" + INPUT + "?method=" + n + "\" target=\"inputs\">" + m.getValue() + "</a></li>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				calls.append("case " + n + ": result = \"" + m.getValue() + "\"; for (java.lang.reflect.Method m : " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ "sampleProxy.getClass().getMethods()) if (m.getName().equals(\"" + name + "\")) { method = m; } break;\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			write(folder, TEST_CLIENT, "<html><head><title>Test client</title></head>\n<frameset cols=\"30%,70%\">\n<frame src=\"" + METHOD //$NON-NLS-1$
					+ "\" name=\"methods\"/>\n<frameset rows=\"50%,50%\"><frame src=\"" + INPUT + "\" name=\"inputs\"/><frame src=\"" + RESULT //$NON-NLS-1$ //$NON-NLS-2$
					+ "\" name=\"result\"/></frameset>\n</frameset></html>\n", monitor); //$NON-NLS-1$
			write(folder, METHOD, "<html><body><h3>Methods of " + bean + "</h3>\n<ul>\n" + methodList + "</ul></body></html>\n", monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			write(folder, INPUT, "<html><body><form action=\"" + RESULT + "\" target=\"result\">\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "<input type=\"hidden\" name=\"method\" value=\"<%= request.getParameter(\"method\") %>\"/>\n" //$NON-NLS-1$
					+ "<input type=\"submit\" value=\"Invoke\"/></form></body></html>\n", monitor); //$NON-NLS-1$
			// The Result.jsp written here only looks the method up by name and prints its
			// signature without invoking it, and Input.jsp offers no parameter fields. WTP's
			// generated sample pages take each parameter and show the value the call returns.
			write(folder, RESULT, "<%@page contentType=\"text/html;charset=UTF-8\"%>\n<jsp:useBean id=\"sampleProxy\" scope=\"session\" class=\"" + bean //$NON-NLS-1$
					+ "\"/>\n<html><body>\n<%\nString result = null; java.lang.reflect.Method method = null;\n" //$NON-NLS-1$
					+ "switch (Integer.parseInt(request.getParameter(\"method\") == null ? \"0\" : request.getParameter(\"method\"))) {\n" + calls //$NON-NLS-1$
					+ "default: break;\n}\n%>\n<h3><%= result == null ? \"\" : result %></h3>\n</body></html>\n", monitor); //$NON-NLS-1$
			return Status.OK_STATUS;
		} catch (CoreException e) {
			return e.getStatus();
		}
	}

	private static void write(IContainer folder, String name, String content, IProgressMonitor monitor) throws CoreException {
		IFile file = folder.getFile(new Path(name));
		ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		if (file.exists())
			file.setContents(in, true, false, monitor);
		else
			file.create(in, true, monitor);
	}

	private static void create(IContainer c, IProgressMonitor monitor) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			create(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}
}
