// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the page data view's
// actions on a page code Java bean node.
package com.ibm.etools.jsf.pagecode.pdm.data;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectMethodDialog;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

public class CBActionDelegateAdapter implements IActionDelegateAdapter {

	/** Add Method: picks a method of the bean and adds it to the node. */
	public boolean handleAction(IPageDataNode pdNode, int actionType) {
		if (actionType != ACTION_ADD_METHOD || !(pdNode instanceof JavaBeanPageDataNode))
			return false;
		SelectMethodDialog dialog = new SelectMethodDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				(JavaBeanPageDataNode) pdNode, false);
		if (dialog.open() != Window.OK || dialog.getSelectedMethod() == null)
			return false;
		((JavaBeanPageDataNode) pdNode).addJavaBeanMethod(dialog.getSelectedMethod());
		return true;
	}

	public String getAddMethodActionLabel() {
		return "Add Method..."; //$NON-NLS-1$
	}
}
