// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): puts the wizard's
// bean into the page code of its page (a field and a getter, written by the task getPCTask gives).
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

public class MethodInvokingJBController {
	protected MethodInvokingJBData fData;

	public MethodInvokingJBController(MethodInvokingJBData data) {
		fData = data;
	}

	/** The page data node of the bean (the page data view shows it). */
	public CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pdModel) {
		return null;
	}

	/** The task that writes the bean's getter into the page code. */
	protected AddJavaBean2PageCodeTask getPCTask(JavaModel model) {
		return new AddJavaBean2PageCodeTask(fData);
	}

	/** Writes the bean into the page code of the page; false when there is no page. */
	public boolean performFinish(IProgressMonitor monitor) throws CoreException {
		IFile page = fData.getPageFile();
		if (page == null)
			return false;
		IPath location = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java").getLocationGenerator() //$NON-NLS-1$
				.getLocationForJSP(page);
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", page.getProject(), location); //$NON-NLS-1$
		try {
			getPCTask(model).execute(model, monitor);
		} finally {
			model.release();
		}
		return true;
	}
}
