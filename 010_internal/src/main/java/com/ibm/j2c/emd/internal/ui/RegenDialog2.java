/*
 * Shows, before code regeneration, two trees followed by a prompt to press OK and a help
 * hyperlink. The first tree holds the schema models and the second the Java record names. The
 * constructor only stores the model list, the record-name table and the XSD file array.
 * createDialogArea turns the file array into a set of file names, which it hands to the schema
 * label provider along with the message label's font data. The hyperlink changes colour while the
 * mouse is over it and opens a help topic when activated.
 */
package com.ibm.j2c.emd.internal.ui;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.providers.JavaRecordTreeContentProvider;
import com.ibm.j2c.emd.internal.ui.providers.JavaRecordTreeLabelProvider;
import com.ibm.j2c.emd.internal.ui.providers.SchemaTreeContentProvider;
import com.ibm.j2c.emd.internal.ui.providers.SchemaTreeLabelProvider;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class RegenDialog2 extends TrayDialog {

	
	/**
	 * Input of the schema tree, read by SchemaTreeContentProvider.
	 */
	private List models;
	private String title_ = J2CEMDUIMessages.CODE_REGEN_TITLE;
	private Hashtable sortedJavaRecordNames;
	/**
	 * Only the files' names are used here; the array must not be null, because its length is read
	 * when the name set is built.
	 */
	private IFile [] originalXsdFiles;
	
	public RegenDialog2(Shell parentShell, List models,  Hashtable sortedJavaRecordNames, IFile[] originalXsdFiles) {
		super(parentShell);
		this.models = models;
		this.sortedJavaRecordNames = sortedJavaRecordNames;
		this.originalXsdFiles = originalXsdFiles;	
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		// Registered on this dialog's own shell, which exists once configureShell runs.
		whs.setHelp(shell, "com.ibm.j2c.emd.CodeRegenDialog");
		if (title_ != null)
			shell.setText(title_);
	}

	protected Control createDialogArea(Composite parent) {
		GridData gd = new GridData(GridData.FILL_BOTH);

		Composite scC = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		scC.setLayout(new GridLayout());
		scC.setLayoutData(gd);

		Label lab = new Label(scC, SWT.WRAP);
		gd = new GridData(GridData.FILL, SWT.TOP, true, false, 1, 1);
		// Keeps the wrapping info message 280 pixels wide, so it flows over several lines.
		gd.widthHint = 280;
		lab.setText(J2CEMDUIMessages.DIALOG_INFO_MESSAGE_FOR_CODE_REGEN);		
		lab.setLayoutData(gd);

		gd = new GridData(GridData.FILL_BOTH);
		// Each tree gets layout data like this, so each gets at least 200 pixels of height and shares
		// the spare space.
		gd.minimumHeight = 200;

		// Do this work to make the tree regular font
		
		FontData normalFD = lab.getFont().getFontData()[0];
		Tree tr = new Tree(scC, SWT.BORDER);
		TreeViewer tv = new TreeViewer(tr);
		tv.setContentProvider(new SchemaTreeContentProvider());
		// Maps each XSD file name to itself and so acts as a set of names; two files with the same
		// name collapse into one entry. For example, files a.xsd and b.xsd give {a.xsd=a.xsd,
		// b.xsd=b.xsd}.
		Hashtable has= new Hashtable();
		for (int jj = 0; jj<originalXsdFiles.length;jj++){
			String st = originalXsdFiles[jj].getName();
			has.put(st, st);
		}
		// The label provider gets both the name set and the first FontData of the message label's
		// font.
		SchemaTreeLabelProvider labelProvider =  new SchemaTreeLabelProvider(has, normalFD);
		tv.setLabelProvider(labelProvider);
		tv.setInput(models);
		tr.setLayoutData(gd);
		tv.expandAll();
		
		// The second tree gets its own GridData at the next step because SWT layout data must not
		// be shared between controls; both trees use FILL_BOTH with a 200-pixel minimum, so they
		// split any spare height.
		Tree trJ = new Tree(scC, SWT.BORDER);
		TreeViewer tvJ = new TreeViewer(trJ);
		tvJ.setContentProvider(new JavaRecordTreeContentProvider());
		tvJ.setLabelProvider(new JavaRecordTreeLabelProvider());
	    tvJ.setInput(sortedJavaRecordNames);
	    gd = new GridData(GridData.FILL_BOTH);
	    gd.minimumHeight = 200;
	    trJ.setLayoutData(gd);
	    tvJ.expandAll();


	    Label lab1 = new Label(scC, SWT.WRAP);
		gd = new GridData (GridData.FILL_HORIZONTAL	);
		lab1.setText(J2CEMDUIMessages.REGEN_DIALOG_PRESS_OK);
		lab1.setLayoutData(gd);

		
		
		// An anonymous Hyperlink subclass adds hover colouring and a help action on top of the
		// base handlers, each of which it calls first.
		Hyperlink  link = new Hyperlink(scC, SWT.WRAP){
			protected void handleEnter(Event e) {
				super.handleEnter(e);
				// Blue while hovered; handleExit restores dark blue, the same colour set on the
				// link before any mouse event.
				setForeground(getDisplay().getSystemColor(SWT.COLOR_BLUE));
			}

			protected void handleExit(Event e) {
				super.handleExit(e);
				setForeground(getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
			}

			protected void handleActivate(Event e) {
				super.handleActivate(e);
				// use helpId for your link to show appropriate help page  
				String helpId = "/com.ibm.j2c.doc/topics/tregen.html"; //$NON-NLS-1$
				// Opens the documentation page at this path in the workbench help system when the
				// link is clicked or activated from the keyboard.
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpId);
			}
		};

		link.setUnderlined(true);
		link.setText(J2CEMDUIMessages.RegenDialog_LearnMoreAboutBusinessTypes);
		gd = new GridData (SWT.FILL	);
		link.setLayoutData(gd);
		
		
		// Sets the resting colour so the link looks the same before the first hover as after
		// handleExit.
		link.setForeground(scC.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
		return parent;
	}

	

}
