// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.widgets;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/** A composite holding a tool bar whose items are contributed actions. */
public class ToolBarViewer extends Composite {
	protected ToolBarManager toolBarManager_;

	public ToolBarViewer(Composite parent, int style) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		toolBarManager_ = new ToolBarManager(style == SWT.NONE ? SWT.FLAT : style);
		toolBarManager_.createControl(this);
	}

	public ToolBarManager getToolBarManager() {
		return toolBarManager_;
	}

	public void addContributionItems(IContributionItem item) {
		toolBarManager_.add(item);
		toolBarManager_.update(true);
	}
}
