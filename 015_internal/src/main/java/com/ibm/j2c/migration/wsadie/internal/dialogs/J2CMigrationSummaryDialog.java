/*
 * Shows a resizable summary of migration results in a scrolled viewer and, when built with
 * saveToFile true, also lets the user save that summary as an XML file. createDialogArea builds
 * the viewer and, if saving is offered, a check box, file name field and Browse button. The check
 * box and every text edit call validatePage, which keeps OK disabled while saving is selected and
 * the trimmed name is blank. okPressed then confirms any overwrite, writes the summary list
 * through J2CMigrationStore, adds a style sheet reference, copies the style sheet, and closes only
 * if none of those steps throws.
 */
package com.ibm.j2c.migration.wsadie.internal.dialogs;

import com.ibm.j2c.migration.wsadie.internal.command.J2CMigrationXSL;
import com.ibm.j2c.migration.wsadie.internal.command.XMLInsert;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.store.J2CMigrationStore;
import com.ibm.j2c.migration.wsadie.internal.utils.MigrationSummaryViewer;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class J2CMigrationSummaryDialog extends Dialog {

    /**
     * Shell title; when null, configureShell leaves the platform default text in place.
     */
    String title_;

	/**
	 * Widget factory used for every control this dialog creates, fetched once per instance from
	 * the J2C UI helper.
	 */
	IPropertyUIWidgetFactory factory_ = J2CUIHelper.instance().getFactory();

	/**
	 * Raw list of summary entries, passed both to the viewer for display and to
	 * J2CMigrationStore.write when saving.
	 */
	ArrayList summaryInfo_;

	/**
	 * Fixed at construction; when false no save widgets are created and saveButton_ stays null,
	 * which validatePage and okPressed both test before touching them.
	 */
	boolean saveToFile_;
	Label fileLabel_;
	Text fileName_;
	Button saveButton_;
	Button browse_;

	public J2CMigrationSummaryDialog (Shell parentShell, String title,
			ArrayList summaryInfo, boolean saveToFile) {
		super(parentShell);
		this.title_ = title;
		this.summaryInfo_ = summaryInfo;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.saveToFile_ = saveToFile;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (this.title_ != null)
			newShell.setText(this.title_);
	}

	public Control createDialogArea(Composite parent) {
		// The content composite sits inside a scroller so every control can still be reached in a
		// small shell; its size is fixed at the end of this method.
		ScrolledComposite mainScroller = factory_.createScrolledComposite(
				parent, SWT.H_SCROLL | SWT.V_SCROLL);
		GridLayout layout = new GridLayout();
		mainScroller.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		mainScroller.setLayoutData(gd);

		Composite main = factory_.createComposite(mainScroller, SWT.NULL);
		layout = new GridLayout();		
		// Three columns fit the save row of label, stretching text field and Browse button, while
		// the check box spans all three.
		layout.numColumns = 3;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		MigrationSummaryViewer summaryViewer = new MigrationSummaryViewer(
				this.factory_, main, true);
		SashForm form = summaryViewer.getSashForm();
		gd = (GridData) form.getLayoutData();
		// Gives the viewer a preferred size of 598 by 398 pixels and stops it grabbing extra
		// width.
		gd.widthHint = 598;
		gd.heightHint = 398;
		gd.grabExcessHorizontalSpace = false;
		
		summaryViewer.initialize(this.summaryInfo_);

		if (saveToFile_) {
			saveButton_ = factory_.createButton(main, J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SAVE_TO_FILE,SWT.CHECK);
			gd = new GridData();
			gd.horizontalSpan = 3;
			saveButton_.setLayoutData(gd);
			saveButton_.setSelection(false);
			saveButton_.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Toggling the box shows or hides the file row and rechecks OK, because a
					// blank name blocks OK only while saving is selected.
					boolean selection = saveButton_.getSelection();
					fileName_.setVisible(selection);
					fileLabel_.setVisible(selection);
					browse_.setVisible(selection);
					validatePage();
				}
			});

			fileLabel_ = factory_.createLabel(main,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_FILE_NAME,
					SWT.NULL);
			gd = new GridData();
			gd.horizontalIndent = 19;
			fileLabel_.setLayoutData(gd);
			
			fileName_ = factory_.createText(main, SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			fileName_.setLayoutData(gd);
			// Each edit revalidates, so OK becomes enabled as soon as the trimmed name is
			// non-blank.
			fileName_.addListener(SWT.Modify, new Listener() {
	            public void handleEvent(Event event) {
	            	validatePage();
	            }
	          });			
			
			browse_ = factory_.createButton(main,
					J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1, SWT.PUSH);
			gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			browse_.setLayoutData(gd);
			browse_.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					FileDialog fDialog = new FileDialog(getShell(),
							SWT.PRIMARY_MODAL | SWT.SAVE);
					// The filter list is built from the single xml extension through
					// PropertyUIHelper; a cancelled dialog returns null and leaves the field
					// unchanged.
					String [] exts = {"xml"};
					fDialog.setFilterExtensions(PropertyUIHelper.instance()
							.getFileExtensions(exts));
					String res = fDialog.open();
					if (res != null)
						fileName_.setText(res);
				}
			});
			
			// The file row starts hidden to match the unchecked box, but it still takes layout
			// space, so the size computed below already includes it.
			fileName_.setVisible(false);
			fileLabel_.setVisible(false);
			browse_.setVisible(false);			
			
		}

		// Sizes the content to its preferred size once and makes that the scroller minimum, so
		// scrollbars appear only when the shell is smaller.
		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main.setSize(p.x, p.y);
		mainScroller.setMinSize(p);
		mainScroller.setContent(main);
		return mainScroller;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
	       // Only an OK button is created, and validatePage relies on getButton(OK) finding it.
	       createButton(parent, OK, IDialogConstants.OK_LABEL, true);
	} 
	
	protected String getFileName() {
		// Trimmed, so a name made only of spaces counts as empty.
		return fileName_.getText().trim();
	}	

	protected void validatePage() {

		// With no save widgets, or with the box unchecked, OK is enabled; otherwise it follows the
		// name, e.g. "  " trims to length 0 and disables OK.
		if (saveButton_ != null && saveButton_.getSelection()) {

			String fileName = getFileName();
			if (fileName == null || fileName.length() < 1) {
				getButton(OK).setEnabled(false);
			} else {
				getButton(OK).setEnabled(true);
			}
		} else {
			getButton(OK).setEnabled(true);
		}
	}
	
	protected void okPressed() {
		if (saveButton_ != null && saveButton_.getSelection()) {

			String fileName = getFileName();
			// A relative name resolves against the process working directory; the strings passed
			// to XMLInsert.progress below carry both the plain and the absolute path.
			File file = new File(fileName);
			if (file.exists()) {
				String title = J2CMigrationMessages.OVERWRITE_TITLE;
				String message = NLS.bind(
						J2CMigrationMessages.MIGRATION_WIZARD_OVERWRITE,
						J2CUIHelper.instance().getDisplayString(fileName));
				StringBuffer temp = new StringBuffer(message);
				// Breaks long unbroken paths so the question dialog can wrap them.
				message = wrapMessage(temp);
				// Answering no returns without closing, so the user can pick another name.
				if (!MessageDialog.openQuestion(this.getShell(), title,
						message)) {
					return;
				}
			}
			// A failure while writing the summary or copying the style sheet shows an error box
			// and keeps the dialog open; only adding the style sheet reference may fail silently.
			try {
				/* Write out the migration summary. */
				J2CMigrationStore.write(this.summaryInfo_, fileName);
				/* Add the style sheet reference. */
				try {
					XMLInsert.addStyleSheetDef(fileName);
				} catch (Exception e) {
					/* Eat the error. */
				}
				XMLInsert.progress(fileName);
				File reportFile = new File(fileName);
				XMLInsert.progress("path=" + reportFile.getPath() + ":" + fileName);
				XMLInsert.progress("absolute path=" + reportFile.getAbsolutePath());
		        /* Copy over the style sheet resource. */
				J2CMigrationXSL.copy(fileName);
			} catch (Exception e) {
				String msg = e.getMessage();
				if (msg == null || msg.length() < 1) {
					// Falls back to the exception's toString when it carries no message, so the
					// error box never shows blank text.
					msg = e.toString();
				}
				MessageDialog.openError(getShell(), J2CMigrationMessages.ERROR_TITLE, msg);
				return;
			}
		}

		super.okPressed();
	}
	
	/* Breaks runs of more than 68 non-blank characters with a space. */
	private String wrapMessage(StringBuffer message) {
		// count is the length of the current run of characters other than space and newline, and
		// it resets on either.
		int count = 0;
		for (int i = 0; i < message.length(); i++) {
			if (! ((message.charAt(i) == ' ')||(message.charAt(i) == '\n')))
				count++;
			else
				count = 0;
			// At the 69th such character in a row a space is inserted before it; that character
			// moves to i+1 and is counted as 1 on the next pass, e.g. a 70 character path becomes
			// 68 characters, a space, then 2 characters.
			if (count > 68) {
				message.insert(i, ' ');
				count = 0;
			}
		}
		
		return message.toString().trim();
	}	

}
