// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): what the
// "method-invoking Java bean" wizard collects: the page (or its web module), the bean's method and what goes into the
// page code.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.java.Method;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.model.api.JSP;

public class MethodInvokingJBData {
	private MethodInvokingJBController controller;
	private byte initializationStyle;
	private boolean generateUI;
	private JSP jsp;
	private IVirtualComponent component;
	private Method method;
	private final JB2PageCodeData pcData = new JB2PageCodeData();

	public MethodInvokingJBController getController() {
		if (controller == null)
			controller = new MethodInvokingJBController(this);
		return controller;
	}

	public void setController(MethodInvokingJBController controller) {
		this.controller = controller;
	}

	/** How the page code getter creates the bean (2: in the getter, on first use). */
	public void setInitializationStyle(byte style) {
		initializationStyle = style;
	}

	public byte getInitializationStyle() {
		return initializationStyle;
	}

	public boolean isGenerateUI() {
		return generateUI;
	}

	public void setGenerateUI(boolean generateUI) {
		this.generateUI = generateUI;
	}

	public JSP getJSP() {
		return jsp;
	}

	public void setJSP(JSP jsp) {
		this.jsp = jsp;
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public JB2PageCodeData getPCData() {
		return pcData;
	}

	/** The page: the JSP's, else the one open in the active page designer editor. */
	public IFile getPageFile() {
		IDOMModel model = null;
		if (jsp != null) {
			model = jsp.getModel();
			if (model != null)
				model.releaseFromEdit();
		} else {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			model = domain == null ? null : domain.getActiveModel();
		}
		String location = model == null ? null : model.getBaseLocation();
		return location == null ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
	}

	/** What is written into the page code: the bean's field and getter. */
	public static class JB2PageCodeData {
		private List docletList;
		private String getterContents;
		private String beanName;
		private String qualifiedName;
		private String[] imports;

		/** The javadoc tags (JavaDocElement) of the getter. */
		public List getDocletList() {
			return docletList;
		}

		public void setDocletList(List docletList) {
			this.docletList = docletList;
		}

		public String getGetterContents() {
			return getterContents;
		}

		/** The getter's body. */
		public void setGetterContents(String contents) {
			getterContents = contents;
		}

		public String getBeanName() {
			return beanName;
		}

		/** The field name of the bean (the getter is get + the name). */
		public void setBeanName(String beanName) {
			this.beanName = beanName;
		}

		public String getQualifiedName() {
			return qualifiedName;
		}

		public void setQualifiedName(String qualifiedName) {
			this.qualifiedName = qualifiedName;
		}

		public String[] getImports() {
			return imports;
		}

		public void setImports(String[] imports) {
			this.imports = imports;
		}
	}
}
