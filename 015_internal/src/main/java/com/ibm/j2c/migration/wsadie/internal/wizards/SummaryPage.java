package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObjectUIWrapper;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationErrorLogInfo;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.wsadie.internal.utils.MigrationSummaryViewer;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * The summary page of the J2C migration wizard.
 * 
 */
public class SummaryPage extends WizardPage {
	ScrolledComposite mainScroller_;
	MigrationSummaryViewer summaryViewer_;	
	Composite composite;
	IPropertyUIWidgetFactory factory;
	Button saveButton_;
	boolean saveToFile_ = false;
	Button browse_;
	Label fileLabel_;
	PropertyUIWidgetTextContentAssist fileName_;
	
	/**
	 * Construct the SummaryPage.
	 * 
	 * @param pageName
	 */
	public SummaryPage(String pageName) {
		super(pageName);
	}
	
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public SummaryPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * Create the SWT controls for the SummaryPage.
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		factory = J2CUIHelper.instance().getFactory();
				
    	mainScroller_ = factory.createScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		// make the scrolled composite fill the page
    	GridLayout layout = new GridLayout();
    	mainScroller_.setLayout(layout);
    	GridData gd = new GridData(GridData.FILL_BOTH);
    	mainScroller_.setLayoutData(gd);

		composite = factory.createComposite(mainScroller_, SWT.NONE);
		GridLayout lay = new GridLayout();
		lay.numColumns = 3;
		composite.setLayout(lay);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		summaryViewer_ = new MigrationSummaryViewer(factory, composite, false);
				
		SashForm form = summaryViewer_.getSashForm();
		// The sash form's layout data is cast to GridData, so the viewer must already have given
		// it a GridData. The fixed 498 x 308 hints keep the viewer from growing with its rows, and
		// the outer scroller supplies scrollbars instead.
		gd = ((GridData)form.getLayoutData());
		gd.widthHint = 498;
		gd.heightHint = 308;
	    // With no extra horizontal space, the viewer stays at its width hint even when the page is
	    // wider.
	    gd.grabExcessHorizontalSpace = false;
		
	    // Add a selection listener for the problem viewer.
	    // It is used to change the page error message based 
	    // on the currently selected problem row.
	    summaryViewer_.getProblemViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event){
				ISelection sel = event.getSelection();
				StructuredSelection strSel = (StructuredSelection)sel;
				if(strSel!=null){
					MigrationErrorLogInfo logInf = (MigrationErrorLogInfo)strSel.getFirstElement();
					if(logInf!=null){
						IStatus stat = logInf.getStatus();
						if(stat!=null){
							// OK clears both messages, ERROR shows as the error message and
							// WARNING as a warning. Any other severity, such as INFO, leaves
							// whatever message is already shown.
							if(stat.isOK()){
								setMessage(null);
								setErrorMessage(null);
							}
							else{
								if(stat.getSeverity() == IStatus.ERROR){
									setMessage(null);
									setErrorMessage(stat.getMessage());	
								}
								else if(stat.getSeverity() == IStatus.WARNING){
									setErrorMessage(null);
									setMessage(stat.getMessage(), WizardPage.WARNING);	
								}
							}
						}
					}		
				}
			}	
	    });
	    
	    // Add a selection listener for the summary viewer.  
	    // It is used to clear the page error message when the 
	    // user selects a transformer that didn't fail to transform.
	    summaryViewer_.getSummaryViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event){
				ISelection sel = event.getSelection();
				StructuredSelection strSel = (StructuredSelection)sel;
				if(strSel!=null){
					Object selected = strSel.getFirstElement();
					// Only wrapper rows are handled, and they can only clear messages, when their
					// status is OK or null. A non-OK row leaves the message set from the problem
					// viewer in place.
					if(selected instanceof MigrationBaseObjectUIWrapper){
						MigrationBaseObjectUIWrapper logInf = (MigrationBaseObjectUIWrapper)selected;
						if(logInf!=null){
							IStatus stat = logInf.getMigrationBaseObject().getStatus(false);
							if(stat!=null){
								if(stat.isOK()){
									setMessage(null);
									setErrorMessage(null);
								}
							}
							else{
								setMessage(null);
								setErrorMessage(null);
							}
						}
					}
				}
			}	
	    });
	    
	    // Create the save to file check box.  It is the last widget on this page.
	    saveButton_ = factory.createButton(composite, J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SAVE_TO_FILE, SWT.CHECK);
		gd = new GridData();
		gd.horizontalSpan = 3;
		saveButton_.setLayoutData(gd);
		saveButton_.setSelection(false);
		saveButton_.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// saveToFile_ always mirrors the check box, and performFinished reads it.
				saveToFile_ = saveButton_.getSelection();
				// These three fields are assigned further down in this method. That is fine
				// because the listener only runs on a user click, after createControl has
				// returned.
				fileName_.getTextField().setVisible(saveToFile_);
				fileLabel_.setVisible(saveToFile_);
				browse_.setVisible(saveToFile_);
			}	
				
		});

		// Create the file name label.
		fileLabel_ = factory.createLabel(composite, J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_FILE_NAME, SWT.NONE);
		gd = new GridData();
		gd.horizontalIndent = 19;
		fileLabel_.setLayoutData(gd);

		// Create the file name text field.
		fileName_ = factory.createTextWithContentAssist(composite, SWT.BORDER, new Vector());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fileName_.getTextField().setLayoutData(gd);
		fileName_.getTextField().addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
			}});
		
		// Create the browse button.
		browse_ = factory.createButton(composite, J2CUIMessages.J2C_UI_WIDGETS_BUTTON_BROWSE_1, SWT.PUSH);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		browse_.setLayoutData(gd);
		browse_.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				FileDialog fDialog = new FileDialog(getShell(), SWT.PRIMARY_MODAL | SWT.SAVE);
				String[] exts = { "xml" };
				fDialog.setFilterExtensions(PropertyUIHelper.instance().getFileExtensions(exts));
				
				String res =  fDialog.open();
				
				// The dialog returns null when cancelled, and the text field is then left as it
				// was.
				if(res!=null){
					fileName_.getTextField().setText(res);
				}
			}	
		});
		
		// Hide the file name widgets by default.
		fileName_.getTextField().setVisible(false);
		fileLabel_.setVisible(false);
		browse_.setVisible(false);

		String pageName = getName();
		J2CInfoPopHelper.instance().setInfoHelp(parent, pageName,
				J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(mainScroller_, pageName,
				J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
		
    	setControl(mainScroller_);
    	
		// Set the size of the scrolled composite.
    	Point p = composite.computeSize(SWT.DEFAULT,SWT.DEFAULT);
    	composite.setSize(p.x,p.y);
		mainScroller_.setMinSize(p);
		mainScroller_.setContent(composite);
	}
	
	/**
	 * Display the results (summary) portion of the Summary page.
	 * 
	 */
	public void displayResults() {
		// Validate the WSDL files and display the summary results.
		MigrationWizard wiz = (MigrationWizard)getWizard();
		Vector trans = wiz.transformers;
		
		// Validate the WSDL files.
		ArrayList list = J2CMigrationUtils.getInstance().validateFiles(trans);
		
		// Display the summary results.
		summaryViewer_.initialize(list);
		
		// Determine if the page is complete.
		setPageComplete(determinePageCompletion());
	}
	
	/**
	 * Determine if the page is complete.  
	 * A page is complete in these cases:
	 * 1.  If all the problem severity levels are OK and INFO. 
	 * 2.  If the problem severity levels are OK, INFO, or WARNING.
	 * 
	 * @return true if complete, otherwise false.
	 */
	public boolean determinePageCompletion() { 
		// Only an ERROR status makes the page incomplete, and the loop stops at the first one.
		// Null statuses are skipped. A null or empty log means the page is complete. Clearing the
		// messages first also removes any message set by the selection listeners.
		boolean complete = true;

		setMessage(null);
		setErrorMessage(null);
		
	    ArrayList logInfo = summaryViewer_.getLogInfo();
	
	    if(logInfo != null && !logInfo.isEmpty()){
	    	String warning = null;
			for (int i=0; i<logInfo.size(); i++) {
				MigrationErrorLogInfo errorLog = (MigrationErrorLogInfo)logInfo.get(i);
				IStatus status = errorLog.getStatus();
				if(status != null){
					int severity = status.getSeverity();
					
					if(severity == IStatus.ERROR) {
						complete = false;
						break;
					}
					else if(severity != IStatus.OK) {
						if(warning == null) {
							// Save the first warning message.
							warning = status.getMessage();
						}
					}
					
				}
			}	
			if(complete && warning != null) {
				setMessage(warning, WizardPage.WARNING);
			}
	    }
	   	    
	    return complete;
	}
	
	/**
	 * Get the save to file name.
	 * 
	 */
	protected String getFileName() {
		if (fileName_ != null) {
			// The name is trimmed. The method returns null only before createControl has built the
			// text field.
			return fileName_.getTextField().getText().trim();
		}
		else {		
			return null;
		}
	}
	
	/**
	 * Perform the Finish action.
	 * 
	 * @return false when the user does not want the existing summary file overwritten.
	 */
	protected boolean performFinished() {
		// If saving to a file, check for file name problems.
		if (saveToFile_) {
			String fileName = getFileName();
			
			// Ensure that the file name does not already exist.
			if (fileName != null) {
				File file = new File(fileName);
				if (file.exists()) {
					String title = J2CMigrationMessages.OVERWRITE_TITLE;
					String message = NLS.bind(J2CMigrationMessages.MIGRATION_WIZARD_OVERWRITE,J2CUIHelper.instance().getDisplayString(fileName));
					message = J2CMigrationUtils.getInstance().wrapMessage(new StringBuffer(message));
					// Answering no to the overwrite question cancels the finish.
					if (!MessageDialog.openQuestion(getShell(), title, message)) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
