// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the model of adding a Java
// bean to a Faces page: the page, the bean's name and class, and the managed bean it is declared as.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.api.JSP;

public class JSFJavaBeanDataModel {
	private final JSP jsp;
	private final IDOMModel model;
	private JSFJavaBeanData data;
	private String beanName;
	private String className;
	private String newManagedBeanName;
	private String newManagedBeanClass;

	public JSFJavaBeanDataModel(JSP jsp) {
		this.jsp = jsp;
		this.model = jsp.getModel();
	}

	public JSP getJSP() {
		return jsp;
	}

	/** The edit domain of the page (its model; no editor, so no dialog parent). */
	public HTMLEditDomain getHtmlEditDomain() {
		return new HTMLEditDomain() {
			public IDOMModel getActiveModel() {
				return model;
			}

			public IDOMModel getModel() {
				return model;
			}

			public Shell getDialogParent() {
				return null;
			}
		};
	}

	public JSFJavaBeanData getData() {
		return data;
	}

	public void setData(JSFJavaBeanData data) {
		this.data = data;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getNewManagedBeanName() {
		return newManagedBeanName;
	}

	public void setNewManagedBeanName(String newManagedBeanName) {
		this.newManagedBeanName = newManagedBeanName;
	}

	public String getNewManagedBeanClass() {
		return newManagedBeanClass;
	}

	public void setNewManagedBeanClass(String newManagedBeanClass) {
		this.newManagedBeanClass = newManagedBeanClass;
	}

	/** Gives up the hold on the page's model. */
	public void dispose() {
		model.releaseFromEdit();
	}
}
