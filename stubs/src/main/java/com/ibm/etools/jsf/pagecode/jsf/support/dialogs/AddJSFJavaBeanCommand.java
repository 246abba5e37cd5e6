// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): adds a Java bean to a
// Faces page: declares it as a managed bean (session scope) in faces-config.xml and gives the page's page code a
// field of the bean and its getter, which creates the bean on first use.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;

public class AddJSFJavaBeanCommand {
	private final String label;
	private final JSFJavaBeanDataModel model;

	/** The domain is the page designer's, when the page is open in it (unused here). */
	public AddJSFJavaBeanCommand(String label, JSFJavaBeanDataModel model, HTMLEditDomain domain) {
		this.label = label;
		this.model = model;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The held Java model of the page's page code (the caller releases it), or null when the page has no Java page
	 * code.
	 */
	public static JavaModel getCBModel(IDOMDocument document) {
		ICBLanguage language = document == null ? null : (ICBLanguage) document.getAdapterFor(ICBLanguage.class);
		CBLanguageInfo info = language == null ? null : language.getCBInfo();
		IFile page = CodeBehindUtil.getFileForPage(document);
		if (info == null || !"java".equals(info.language) || info.location == null || page == null) //$NON-NLS-1$
			return null;
		return JavaModelManager.getInstance().getModel("codebehind", page.getProject(), info.location); //$NON-NLS-1$
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		JavaModel pageCode = getCBModel(model.getHtmlEditDomain().getActiveModel().getDocument());
		if (pageCode == null)
			throw new ExecutionException("The page " + model.getJSP().getFile().getFullPath() + " has no Java page code."); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			FacesConfigSchemeUtil.addManagedBean(model.getData().getProject(), model.getNewManagedBeanName(), model.getNewManagedBeanClass(),
					"session"); //$NON-NLS-1$
			IType type = pageCode.getType();
			if (type == null || !type.exists())
				throw new ExecutionException("The page code class " + pageCode.getFile().getFullPath() + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
			String bean = model.getBeanName();
			String className = model.getClassName();
			String getter = "get" + Character.toUpperCase(bean.charAt(0)) + bean.substring(1); //$NON-NLS-1$
			if (!type.getField(bean).exists())
				type.createField("protected " + className + " " + bean + ";", null, false, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (!type.getMethod(getter, new String[0]).exists())
				type.createMethod("public " + className + " " + getter + "() {\n\tif (" + bean + " == null) {\n\t\t" + bean //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ " = new " + className + "();\n\t}\n\treturn " + bean + ";\n}", null, false, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return Status.OK_STATUS;
		} catch (CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		} finally {
			pageCode.release();
		}
	}
}
