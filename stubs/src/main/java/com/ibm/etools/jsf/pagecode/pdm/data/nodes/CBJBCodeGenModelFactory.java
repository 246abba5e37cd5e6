// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): the code generation
// factory of page code Java bean nodes.
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import org.eclipse.ui.PlatformUI;

import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectMethodDialog;

public class CBJBCodeGenModelFactory implements ICodeGenModelFactory {
	/** The dialog that picks the method whose call is generated. */
	public SelectMethodDialog getMethodDialog(IJavaBeanPageDataNode pdNode) {
		return new SelectMethodDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), pdNode, false);
	}
}
