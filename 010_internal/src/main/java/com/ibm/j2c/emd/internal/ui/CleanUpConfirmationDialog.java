/*
 * Shows a dialog that lists Java records, grouped in a Hashtable, in a tree built by the clean-up
 * content and label providers. The constructor only stores the table. When the shell is created,
 * configureShell attaches the help context and the title. createDialogArea then adds a wrapping
 * message label above the tree and expands every node. The label text switches to a "none found"
 * message when the table is empty.
 */
package com.ibm.j2c.emd.internal.ui;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.providers.CleanUpJavaTreeContentProvider;
import com.ibm.j2c.emd.internal.ui.providers.CleanUpJavaTreeLabelProvider;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class CleanUpConfirmationDialog extends TrayDialog {

		
	
	/**
	 * Serves both as the tree viewer's input and as the test for which label text to show; it must
	 * not be null, because isEmpty is called on it.
	 */
	private Hashtable sortedJavaRecords;
	private String title_ = J2CEMDUIMessages.CLEAN_UP_DIALOG_TITLE;
	
	public  CleanUpConfirmationDialog(Shell parentShell,   Hashtable sortedJavaRecords) 
	{
		super(parentShell);
		this.sortedJavaRecords = sortedJavaRecords;
	}
	
	 protected void configureShell(Shell shell) {
	      super.configureShell(shell);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// Help is registered on this dialog's own shell, which exists once configureShell runs.
		whs.setHelp(shell, "com.ibm.j2c.emd.CleanUpDialog");
		  if (title_!=null)
	        shell.setText(title_);
	    }
	
	
	
	protected Control createDialogArea(Composite parent) {
		GridData gd = new GridData(GridData.FILL_BOTH );
	
		Composite scC = new Composite (parent, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		scC.setLayout(new GridLayout());
		scC.setLayoutData(gd);
		Composite comp2 = new Composite (scC, SWT.NONE);
		comp2.setLayout(new GridLayout());
		gd = new GridData();
		comp2.setLayoutData(gd);
		Label lab = new Label(comp2, SWT.WRAP);
		// With SWT.WRAP, the 480-pixel width hint makes the label wrap onto several lines instead
		// of stretching the dialog to fit one long line.
		gd = new GridData (GridData.FILL, SWT.TOP,true,false,1,1);
		gd.widthHint=480;
		lab.setLayoutData(gd);		
		// An empty table still gets a tree, which simply shows no rows under the "none found"
		// message.
		if (sortedJavaRecords.isEmpty()){
			lab.setText(J2CEMDUIMessages.NO_OBSOLETE_BUSINESS_TYPE_RECORDS_FOUND   );

		}else{
			lab.setText(J2CEMDUIMessages.CLEAN_DIALOG_LABEL_1);
		}
		gd = new GridData(GridData.FILL_BOTH );
		// Keeps the tree at least 400 pixels tall even when it holds only a few rows.
		gd.minimumHeight=400;
		Tree tr = new Tree(scC, SWT.BORDER);
		tr.setLayoutData(gd);
		TreeViewer tv = new TreeViewer(tr);
		tv.setContentProvider(
				new CleanUpJavaTreeContentProvider());
		tv.setLabelProvider(
				new CleanUpJavaTreeLabelProvider());
		// Input is set only after both providers are in place, so the content provider builds the
		// tree from the table.
		tv.setInput(sortedJavaRecords);
		tr.setLayoutData(gd);
		// Runs after setInput so that every group node is already present and opens expanded.
		tv.expandAll();
		return parent;
	}
	


}
