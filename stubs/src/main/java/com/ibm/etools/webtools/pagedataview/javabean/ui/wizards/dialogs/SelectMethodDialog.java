// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the dialog that
// picks one method of a Java bean node.
package com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.selection.JavaBeanMethodSelection;

public class SelectMethodDialog extends Dialog {
	private final IJavaBeanPageDataNode bean;
	private final boolean showAction;
	private JavaBeanMethodSelection selection;
	private Method selectedMethod;

	public SelectMethodDialog(Shell parentShell, IJavaBeanPageDataNode bean) {
		this(parentShell, bean, false);
	}

	public SelectMethodDialog(Shell parentShell, IJavaBeanPageDataNode bean, boolean showAction) {
		super(parentShell);
		this.bean = bean;
		this.showAction = showAction;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		selection = createMethodSelection(area, bean, showAction);
		return area;
	}

	protected JavaBeanMethodSelection createMethodSelection(Composite composite, IJavaBeanPageDataNode bean, boolean showAction) {
		return new JavaBeanMethodSelection(composite, bean, showAction);
	}

	protected void okPressed() {
		selectedMethod = selection == null ? null : selection.getSelectedMethod();
		super.okPressed();
	}

	public Method getSelectedMethod() {
		return selectedMethod;
	}
}
