/*
 * Wizard page that lets the user pick either one WSDL file or a folder of WSDL files, an output
 * Java project, and generation options, then prepares the transformers and chooses the next wizard
 * page. Two inner property groups describe the input fields. The property UI factory turns them
 * into widgets, and refreshWidgets regenerates those widgets whenever the file/folder mode or the
 * single-project option changes. Every widget edit comes back through propertyUIChange, which
 * recomputes page completion. getNextPage reads the mode and option flags kept in the page's
 * fields, builds one transformer or a tree of them, stores them on the MigrationWizard, and
 * returns the page the choices call for.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.spi.common.FolderProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The main page of the migration wizard. Allows the user to choose a wsdl
 * file or a folder of wsdl files.
 * 
 */
public class MigrationWizardPage extends WizardPage implements
		IPropertyUIChangeListener {

	/**
	 * Label and description for the WSDL file property; MigrationPageUIPropertyGroup.initialize
	 * reads these outer fields when it builds that property.
	 */
	String labelString_ = J2CMigrationMessages.MIGRATION_WIZARDS_FILE_PROPERTY_LABEL;
	String labelStringDesc_ = J2CMigrationMessages.MIGRATION_WIZARDS_FILE_PROPERTY_DESC;
	String selectedPath_ = null;

	/**
	 * properties_ holds the file, folder and project properties for the main choice; properties2_
	 * holds only the project used when a whole folder goes into one project.
	 */
	MigrationPageUIPropertyGroup properties_;
	SingleProjectPropertyGroup properties2_;
	
	/**
	 * Lists of PropertyUIWidget generated from properties_ and properties2_. refreshWidgets
	 * replaces both lists, so validation always checks the widgets currently shown.
	 */
	protected ArrayList widgets_;
	protected ArrayList widgets2_;

	// containing composite for main page
	private ScrolledComposite Scroller_;
	// containing composite for project option
	private ScrolledComposite Scroller2_;
	private ScrolledComposite DynamicScroller;
	private Composite dynamicComposite;
	private Composite composite;
	private ScrolledComposite mainScroller_;
	private Button checkFile;
	private Button checkFolder;
	private Composite staticComp2;
	private Button singleProj; 
	/**
	 * True selects single-file mode, false selects folder mode; it decides which property supplies
	 * the path and the project name.
	 */
	protected boolean isFile = true;
	private boolean isSingleProject = false;
	/**
	 * isCommandBean and generateDataBindingsOnly mirror the two advanced check boxes; choosing
	 * data bindings only forces isCommandBean back to false.
	 */
	protected boolean isCommandBean = false;
	protected boolean generateDataBindingsOnly = false;
	/**
	 * Built in propertyUIChange when a service WSDL file is chosen in file mode, or in getNextPage
	 * for data bindings only. In file mode without that option, getNextPage reuses the instance
	 * built here instead of creating a new one.
	 */
	private WSDLtoJ2CBeanTransformer transformer;
	/**
	 * Property names: propertyUIChange matches fileName_ to spot WSDL file edits, and
	 * setDefaultProjName matches projectName_ to find the project widget.
	 */
	private String fileName_ = "WSDLFile";
	private String projectName_ = "Project";
	private Button comBeanButton;
	private Button genDataBeansOnly; 
	/**
	 * Set by getNextPage in folder mode and handed to FolderServicesSelectionPage.displayResults.
	 */
	protected ServicesFileSystemTreeModel treeModel;
	/**
	 * Last segment of the chosen folder path, set in getNextPage and returned by getFolderName; it
	 * stays null until a folder has been processed.
	 */
	private String directoryName = null;
	/**
	 * Lets setVisible clear the error message only the first time the page is shown.
	 */
	private boolean FirstOpens_ = true;
	private boolean proxySuffix_ = true;

	/**
	 * constructor for the MigrationWizardPage class
	 * 
	 * @param pageName
	 *            - the name of the page
	 * 
	 */
	public MigrationWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// If the first group's constructor throws, properties_ stays null, and the guard below
		// then skips building the page's controls entirely.
		try {
			properties_ = new MigrationPageUIPropertyGroup();
			properties2_ = new SingleProjectPropertyGroup();
		} catch (Exception e1) {
			// Do nothing
		}

		if (properties_ != null) {
			PropertyUIFactory uiFactory = PropertyUIFactory.instance();
			IPropertyUIWidgetFactory factory = J2CUIHelper.instance().getFactory();
			// mainScroller_ becomes the page control and scrolls all content; its content
			// composite is sized at the end of this method.
			mainScroller_ = factory.createScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			GridLayout layout = new GridLayout();
			mainScroller_.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			mainScroller_.setLayoutData(gd);
			
			composite = factory.createComposite(mainScroller_, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 1;
			composite.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			composite.setLayoutData(gd);

			// Two-column area holding the description text and the file/folder radio buttons.
			Composite staticComp = factory.createComposite(composite,SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 10;
			staticComp.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticComp.setLayoutData(gd);

			Text te = factory.createText(staticComp,
					J2CMigrationMessages.MIGRATION_WIZARD_WSDL_SELECTION_PAGE_DESC2,
					SWT.MULTI | SWT.READ_ONLY);
			gd = new GridData();
			gd.horizontalSpan = 2;
			te.setLayoutData(gd);

			checkFile = factory.createButton(staticComp,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SELECT_FILE, SWT.RADIO);
			// Acts only when the mode really changes. It sets both radio selections explicitly,
			// regenerates the property UI for the new mode, and re-validates so the shown message
			// matches the new fields.
			checkFile.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					if (!isFile) {
						isFile = true;
						checkFile.setSelection(true);
						checkFolder.setSelection(false);
						refreshWidgets(isFile);
						validateWidgets(widgets_, true);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			gd = new GridData();
			gd.horizontalSpan = 2;
			checkFile.setLayoutData(gd);

			checkFolder = factory.createButton(staticComp,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_SELECT_FOLDER, SWT.RADIO);
			// Mirror of the file button listener, switching to folder mode.
			checkFolder.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					if (isFile) {
						isFile = false;
						checkFile.setSelection(false);
						checkFolder.setSelection(true);
						refreshWidgets(isFile);
						validateWidgets(widgets_, true);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			gd = new GridData();
			gd.horizontalSpan = 2;
			checkFolder.setLayoutData(gd);

			// isFile starts as true, so the page opens in file mode unless the field was changed
			// before createControl.
			if (isFile) {
				checkFile.setSelection(true);
				checkFolder.setSelection(false);
			} else {
				checkFile.setSelection(false);
				checkFolder.setSelection(true);
			}
			
			// Holds dynamicComposite, whose contents change size each time refreshWidgets
			// regenerates the property UIs; refreshWidgets recomputes that size.
			DynamicScroller = factory.createScrolledComposite(composite, SWT.NONE);
			layout = new GridLayout();
			DynamicScroller.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			DynamicScroller.setLayoutData(gd);
			
			dynamicComposite = factory.createComposite(DynamicScroller, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 1;
			dynamicComposite.setLayout(layout);
			gd = new GridData(GridData.FILL_BOTH);
			dynamicComposite.setLayoutData(gd);

			// begin properties for main page
			Scroller_ = factory.createScrolledComposite(dynamicComposite, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			Scroller_.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			Scroller_.setLayoutData(gd);
			
			// Registering this page as listener routes every field edit to propertyUIChange.
			PropertyUIComposite uiComposite = uiFactory.generatePropertyUI(Scroller_, properties_);
			widgets_ = uiComposite.getUIWidgets();
			uiComposite.addPropertyUIChangeListener(this);
			Scroller_.setContent(uiComposite.getComposite());
			// end properties for main page
			
		    staticComp2  = factory.createComposite(dynamicComposite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 1;
			staticComp2.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticComp2.setLayoutData(gd);
				
			singleProj = factory.createButton(staticComp2,
					J2CMigrationMessages.MIGRATION_WIZARDS_CREATE_ONE_PROJECT_FOR_FOLDER, SWT.CHECK);
			// Records the option, then regenerates the UI so the project property of properties2_
			// appears only when folder mode and this box are both set.
			singleProj.addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e){
					if (singleProj.getSelection()){
						isSingleProject = true;
					}
					else {
						isSingleProject = false;
					}
					refreshWidgets(isFile);
	
				}
				public void widgetDefaultSelected(SelectionEvent e){
				}
			});
			
			// begin properties for choosing defaultProject option
			Scroller2_ = factory.createScrolledComposite(dynamicComposite, SWT.NONE);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			Scroller2_.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalIndent = 16;
			Scroller2_.setLayoutData(gd);
		
			PropertyUIComposite uiComposite2 = uiFactory.generatePropertyUI(Scroller2_, properties2_);
			widgets2_ = uiComposite2.getUIWidgets();
			uiComposite2.addPropertyUIChangeListener(this);
			Scroller2_.setContent(uiComposite2.getComposite());
	        // end properties for default proj option
	       		
			Composite staticCompBottom = factory.createComposite(composite,SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			staticCompBottom.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticCompBottom.setLayoutData(gd);
	
			factory.createLabel(staticCompBottom, 
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_ADVANCED_GENERATION_OPTIONS, SWT.NONE);
	    	
			Label sep = factory.createSeparator(staticCompBottom, SWT.HORIZONTAL);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			sep.setLayoutData(gd);
		
			genDataBeansOnly = factory.createButton(staticCompBottom,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATE_DB_ONLY, SWT.CHECK);
			gd = new GridData();
			gd.horizontalIndent = 16;
			gd.horizontalSpan = 2;
			genDataBeansOnly.setLayoutData(gd);
			genDataBeansOnly.setToolTipText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATE_DB_ONLY_TOOLTIP);
			// comBeanButton is assigned further down, but this listener only runs after
			// createControl has returned. Checking the box clears and disables the command bean
			// option, so both can never be set; unchecking re-enables it but leaves it unchecked.
			genDataBeansOnly.addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e){
					generateDataBindingsOnly = genDataBeansOnly.getSelection();
					if (genDataBeansOnly.getSelection()) {
						isCommandBean = false;
						comBeanButton.setSelection(false);
					}
					comBeanButton.setEnabled(!genDataBeansOnly.getSelection());
				}
				public void widgetDefaultSelected(SelectionEvent e){
				}
			});
			
			comBeanButton = factory.createButton(staticCompBottom,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATE_COMMAND_BEANS, SWT.CHECK);
			gd = new GridData();
			gd.horizontalIndent = 16;
			gd.horizontalSpan = 2;
			comBeanButton.setLayoutData(gd);
			comBeanButton.setToolTipText(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATE_COMMAND_BEANS_TOOLTIP);
			comBeanButton.addSelectionListener(new SelectionListener(){
				public void widgetSelected(SelectionEvent e){
					// Records the command bean option for getNextPage.
					isCommandBean = comBeanButton.getSelection();
				}
				public void widgetDefaultSelected(SelectionEvent e){
				}
			});
			
			// First refresh hides the properties of the inactive mode and sets the initial
			// completion state, regenerating the UIs built above.
			refreshWidgets(isFile);
		
			// -1 is SWT.DEFAULT for both hints, giving the preferred size; using it as the minimum
			// size makes the scroller show bars when the page is smaller.
			Point p = composite.computeSize(-1, -1);
			composite.setSize(p.x, p.y);
			
			mainScroller_.setMinSize(p);
			mainScroller_.setContent(composite);

			String pageName = getName();
			// Registers context help for the page areas and for the three option check boxes under
			// their own help keys.
			J2CInfoPopHelper.instance().setInfoHelp(composite, pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(staticCompBottom, pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(comBeanButton, pageName,
							"CommandBean",J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(genDataBeansOnly, pageName,
							"DataBindingOnly", J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(singleProj, pageName,
							"SingleProject", J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(mainScroller_, pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			
			setControl(mainScroller_);
			// Runs after setControl so any error message from the initial check appears on the
			// built page.
			setPageComplete(determinePageCompletion());
		}
	}
		
	/**
	 * Method to return the path that is the path as a String
	 * 
	 * @return String - the path displayed
	 */
	public String getPathAsString() {
		// Returns the file value in file mode and the folder value in folder mode.
		return properties_.getWSDLFileLocation(isFile);
	}
	
	/**
	 * In folder mode the name comes from properties2_, whose project field is hidden unless the
	 * single-project option is on.
	 */
	public String getProjectAsString() {
		String res = "";
		if (isFile){
			res = properties_.getProjectName();	
		}
		else {
		       res = properties2_.getProjectName();	
		}
		return res;		
	}
	
	 /**
	  * The workspace root returns a handle for any name, so existence is checked; callers get null
	  * when no such project exists.
	  */
	 public IProject getProject(){
	 	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectAsString());
		if (project.exists()){
			return project;
		}
		return null;	
	 }

	/*
	 * @see com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener#propertyUIChange(com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent)
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt) {
		// Only widget-originated events are handled; any other source leaves the page unchanged.
		if (evt.getSource() instanceof PropertyUIWidget) {
			PropertyUIWidget widget = (PropertyUIWidget) evt.getSource();
			int status = widget.getStatus();

			// status 4 is an error
			if (status == 4) {
				this.setErrorMessage(widget.getErrorMessage());
				this.setPageComplete(false);
			} else {
				//if the property name matches and it is a file dynamically change project name to 
                //name of selected wsdl file and display project name only
				if (evt.getPropertyName().equals(fileName_)){
					// Only in file mode, and only when the utility reports the new path as a
					// service WSDL with OK severity, a fresh transformer is built from that path.
					// Its default project name is pushed into the project widget, so picking such
					// a file fills in the project field.
					if (J2CMigrationUtils.getInstance().isServiceWSDLFile(
							(String)evt.getNewValue()).getSeverity()==IStatus.OK 
						&& isFile) {
						transformer = new WSDLtoJ2CBeanTransformer();
						String str = (String)evt.getNewValue();
						transformer.initRequiredProperties(str);
						String defaultProj = transformer.getDefaultProjectName();
						setDefaultProjName(widgets_, defaultProj);
					}
				}
                // Recomputed after every non-error change, so a correction clears the error shown
                // earlier.
                setPageComplete(determinePageCompletion());
			}
		}
	}

	/**
	 * Method to determine if a page is complete or not
	 * 
	 * @return boolean
	 */
	public boolean determinePageCompletion() {
		// Both lists are always validated, so a message set while checking widgets2_ replaces one
		// set for widgets_.
		boolean valid1 = validateWidgets(widgets_, true);
		boolean valid2 = validateWidgets(widgets2_, true);
		boolean valid = valid1 && valid2;
		// Clears messages left over from earlier checks once all widgets pass.
		if (valid) {
			// Clear any stale error messages
			if (getErrorMessage() != null){
				setErrorMessage(null);
			}
			if (getMessage() != null){
				setMessage(null);
			}		
		}
		
		// Test the file name is valid
		if (isFile){
			IStatus st = J2CMigrationUtils.getInstance().isServiceWSDLFile(properties_.getWSDLFileLocation(isFile));
			if (st.getSeverity() != IStatus.OK){
				if (st.getException() == null){
				    setErrorMessage(J2CMigrationMessages.ERROR_WSDL_FILE_HAS_NO_SERVICES_DEFINED);
				}
				else {
				    setErrorMessage(st.getMessage());
				}
				valid = false;
			}	
		}
		else 
		{
		   if (valid) {
				// Clear any stale error messages
				if (getMessage() != null){
					setMessage(null);
				}		
		   }
		   
		}
		return valid;
	}

	/**
	 * Method to validate condition that the widgets are valid ensure that all
	 * widgets are valid, must pass in the widgets to validate.
	 * 
	 * This method also handles displaying the error/warning/info messages.
	 * 
	 * @param widgets
	 *            - widgets to be validated
	 * 
	 * @param setMessage
	 *            - flag set if the message (Warning/Info/Error) should be
	 *            displayed
	 * 
	 *  
	 */
	public boolean validateWidgets(ArrayList widgets, boolean setMessage) {
		// A null list counts as valid.
		if (widgets == null)
		    return true;	

		// Stops at the first widget with status 4 and returns false. Statuses 2 and 1 are both
		// shown at WARNING level and the loop goes on, so a later warning replaces an earlier one;
		// for example, widgets with statuses [2, 4] show the warning, then the error, and return
		// false.
		for (int i = 0; i < widgets.size(); i++) {
			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
			int status = widget.getStatus();
			switch (status) {
			// error
			case 4:
				if (setMessage) {
					this.setErrorMessage(widget.getErrorMessage());
				}
				return false;
			// warning or info
			case 2:
			case 1:
				if (setMessage) {
					this.setMessage(widget.getErrorMessage(),
							IMessageProvider.WARNING);
				}
				break;
			default:
				break;
			}
		}
		return true;
	}


	/** 
	 * Method to set the next page (returned from getNextPage() based on the 
	 * wsdl import information.
	 * @return	IWizardPage - the next page in the wizard
	 */
	public IWizardPage getNextPage() {	
		// Default successor; the branches below replace it according to mode and options.
		IWizardPage nextPage = super.getNextPage();
		
		String str = getPathAsString();
		Shell shell = this.getShell();
		// The wait cursor is shown while the transformers are built, and reset and disposed before
		// the page is returned.
		Cursor cursor = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		// With no path the default successor is returned unchanged.
		if (str != null) {
			if (!isFile){
				// Folder mode: one utility instance builds the tree of initialized transformers
				// for the folder's services and is also asked for the adapter types below.
				J2CMigrationUtils mUtils = new J2CMigrationUtils();
		    	// Process all the services in the folder
		    	treeModel = mUtils.getAllInitializedTransformers(str, isCommandBean, 
		    			generateDataBindingsOnly, "Proxy");
				// The pruned vector of transformers is what the wizard works on from here on.
				Vector trans = treeModel.getAllTransformersAndPrune();
				((MigrationWizard)getWizard()).transformers = trans;
				// For example, a folder path "/ws/services" gives "services".
				directoryName = new Path(str).lastSegment();
				// Check for generateDataBindingsOnly
				if (generateDataBindingsOnly){
					 Vector v = ((MigrationWizard)getWizard()).transformers;
					 for (int y=0; y<v.size(); y++){
						   WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer)v.get(y);
						   if (isSingleProject){
						       tr.transformWSDL(getProject());
						   }
						   else{
							   tr.transformWSDL();
						   }
					 }				
					FolderServicesSelectionPage page = 
						((MigrationWizard)getWizard()).folderServSelPage;
					page.displayResults(treeModel);
					nextPage = page;				
				}
				else {

					// Otherwise adapter types from the same utility instance are collected in
					// lower case. If there are any, the resource adapter selection page is
					// initialized with them; if there are none, the folder services page shows the
					// tree.
					Enumeration aTypes = mUtils.getAdapterTypes().elements();			
 					ArrayList<String> adapterTypes = new ArrayList<String>(3);					
					if (aTypes.hasMoreElements()){
						// There is one or more adapter type(s) to configure
						while (aTypes.hasMoreElements()){
							adapterTypes.add(((String)aTypes.nextElement()).toLowerCase());
						}
						RASelectionPage raPage = ((MigrationWizard)getWizard()).raPage_;
						raPage.initPage(adapterTypes);
						nextPage = raPage;
					}
					else {
						FolderServicesSelectionPage page = ((MigrationWizard)getWizard()).folderServSelPage;
						page.displayResults(treeModel);
						nextPage = page;
					}   
				}
			}
			else {
				// A WSDL file was selected
				if (generateDataBindingsOnly){
					transformer = new WSDLtoJ2CBeanTransformer();
				}
				else {
					transformer.setCommandBeansInformationRequired(isCommandBean);
				}
				// The wizard always receives a vector, here with a single element.
				Vector<WSDLtoJ2CBeanTransformer> vec = new Vector<WSDLtoJ2CBeanTransformer>(1);
				vec.add(transformer);
				((MigrationWizard)getWizard()).transformers = vec;
				transformer.setGenerateDataBindingsOnly(generateDataBindingsOnly);				
				// Check for generateDataBindingsOnly
				if (generateDataBindingsOnly){
					// Transforms right away into getProject(), which is null when the named
					// project does not exist. It then returns the summary page early, so the wait
					// cursor is reset here because the cleanup at the end is skipped.
					transformer.initRequiredProperties(str);
					transformer.transformWSDL(getProject());
					SummaryPage sumPage = ((MigrationWizard)getWizard()).sumPage;
					sumPage.displayResults();
					if (cursor != null && !cursor.isDisposed()){
						shell.setCursor(null);
						cursor.dispose();
					}
					return sumPage;
				}
				// A known adapter type sends the user to the resource adapter page with just that
				// type in lower case; otherwise the type and package name page comes next.
				String eisType2 = transformer.getAdapterType();			
				if (eisType2 != null)
				{
					RASelectionPage raPage = ((MigrationWizard) getWizard()).raPage_;
					ArrayList<String> ats = new ArrayList<String>(1);
					ats.add(eisType2.toLowerCase());
					raPage.initPage(ats);
					nextPage = raPage;
				}
				else 
				{
					TypeAndPackageNameSelectionPage page = ((MigrationWizard)getWizard()).typeNameSelPage;
					page.displayPage();
					nextPage = page;
				}
			}
		}
		// Resets and disposes the wait cursor on every path that reaches the end.
		if (cursor != null && !cursor.isDisposed()){
			shell.setCursor(null);
			cursor.dispose();
		}		
		return nextPage;
	}
		
    /**
     * Inside a DataBindingMigrationWizard the Next button is never enabled; otherwise it follows
     * page completion.
     */
    public boolean canFlipToNextPage() {
    	if (getWizard() instanceof DataBindingMigrationWizard){
    		return false;
    	}	
        return isPageComplete();
    }

	/**
	 * Groups the WSDL file, WSDL folder and output project properties; setVisibleProperty shows
	 * either the file and the project, or only the folder.
	 */
	protected class MigrationPageUIPropertyGroup extends BasePropertyGroup {

		protected JavaProjectProperty project_;
		protected FileProperty wsdlFile_;
		protected FolderProperty wsdlFolder_;
		private String folderName_ = "WSDLFolder";

		public MigrationPageUIPropertyGroup() throws CoreException {
			super("MigrationPageUIPropertyGroup",
					"MigrationPageUIPropertyGroup", "");
			initialize();
		}

		public String getProjectName() {
			return project_.getValueAsString();
		}

		public String getWSDLFileLocation(boolean isFile) {
			if (isFile){
				return wsdlFile_.getValueAsString();
			}
			return wsdlFolder_.getValueAsString();
		}

		public String getWSDLFolderLocation() {
			return wsdlFolder_.getValueAsString();
		}

		private void initialize() throws CoreException {
			
			// The file property accepts only the "wsdl" extension. All three properties are
			// required, and the group vetoes project changes itself.
			String[] exts = {"wsdl"};
			wsdlFile_ = new FileProperty(fileName_, labelString_,
					labelStringDesc_, this,exts);
			wsdlFile_.setRequired(true);

			wsdlFolder_ = new FolderProperty(folderName_, J2CMigrationMessages.MIGRATION_WIZARDS_FOLDER_PROPERTY_LABEL,
					J2CMigrationMessages.MIGRATION_WIZARDS_FOLDER_PROPERTY_DESC, this);
			wsdlFolder_.setRequired(true);

			project_ = new JavaProjectProperty(projectName_, J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT_DESC, this);
			project_.setRequired(true);
			project_.addVetoablePropertyChangeListener(this);

		}

		/**
		 * Registers the clone as veto listener on the project property it holds under
		 * projectName_, so the clone checks its own project changes.
		 */
		public Object clone() throws CloneNotSupportedException {
			MigrationPageUIPropertyGroup group = (MigrationPageUIPropertyGroup) super
					.clone();
			JavaProjectProperty projectProperty = (JavaProjectProperty) group.getProperty(projectName_);
			projectProperty.addVetoablePropertyChangeListener(group);
			return group;
		}

		/**
		 * Veto a selected project that does not exist.
		 * 
		 * @param evt
		 *            PropertyChangeEvent
		 * 
		 * @exception PropertyVetoException
		 *  
		 */
		public void vetoableChange(PropertyChangeEvent evt)
				throws PropertyVetoException {
			// A null new value is accepted. For the project property, a Java project that does not
			// exist is rejected with a message naming it; changes to other properties pass.
			Object source = evt.getSource();
			Object newValue = evt.getNewValue();

			if (newValue == null)
				return;

			if (source == project_) {
				IJavaProject project = (IJavaProject) evt.getNewValue();
				if (project != null) {
					if (!project.exists()) {
						throw new PropertyVetoException(
								NLS.bind(J2CMigrationMessages.ERROR_PROJECT_DOES_NOT_EXIST,J2CUIHelper.instance().getDisplayString(project.getProject().getName())),evt);
					}
				}
			}
		}
		
		/**
		 * Changes visibility of properties
		 * 
		 */
		public void setVisibleProperty(boolean isFile) {
			// In folder mode the project property is hidden as well; folder mode takes its project
			// from SingleProjectPropertyGroup instead.
			if (isFile){
				wsdlFile_.setEnabled(true);
				wsdlFile_.setHidden(false);
				wsdlFolder_.setEnabled(false);
				wsdlFolder_.setHidden(true);
				project_.setEnabled(true);
				project_.setHidden(false);
			}
			else {
				wsdlFile_.setEnabled(false);
				wsdlFile_.setHidden(true);
				wsdlFolder_.setEnabled(true);
				wsdlFolder_.setHidden(false);
				project_.setEnabled(false);
				project_.setHidden(true);
			}
		}

	}

	/**
	 * Holds the single output project used when a whole folder is generated into one project.
	 */
	protected class SingleProjectPropertyGroup extends BasePropertyGroup {

		protected JavaProjectProperty project_;
		private String projectName_ = "Project";

		public SingleProjectPropertyGroup() throws CoreException {
			super("SingleProjectPropertyGroup",
					"SingleProjectPropertyGroup", "");
			initialize();
		}

		public String getProjectName() {
			return project_.getValueAsString();
		}

		private void initialize() throws CoreException {
						
			project_ = new JavaProjectProperty(projectName_, J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT,
					J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT_DESC, this);
			project_.setRequired(true);
			project_.addVetoablePropertyChangeListener(this);

		}

		/**
		 * Same re-registration of the veto listener as in MigrationPageUIPropertyGroup, using this
		 * group's own projectName_.
		 */
		public Object clone() throws CloneNotSupportedException {
			SingleProjectPropertyGroup group = (SingleProjectPropertyGroup) super
					.clone();
			JavaProjectProperty projectProperty = (JavaProjectProperty) group.getProperty(projectName_);
			projectProperty.addVetoablePropertyChangeListener(group);
			return group;
		}

		/**
		 * Override the <code>propertyChange</code> methods to allow properties
		 * and property groups to react to children property changes.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// Replaces the base handling; apart from reading the source for type 0 it takes no
			// action.
			int eType = evt.getPropertyChangeType();
			switch (eType) {
			case 0:
				evt.getSource();
			    break;	
			}
		}

		/**
		 * Veto a selected project that does not exist.
		 * 
		 * @param evt
		 *            PropertyChangeEvent
		 * 
		 * @exception PropertyVetoException
		 *  
		 */
		public void vetoableChange(PropertyChangeEvent evt)
				throws PropertyVetoException {
			// Same veto rule as the main group: null is accepted and a project that does not exist
			// is rejected.
			Object source = evt.getSource();
			Object newValue = evt.getNewValue();

			if (newValue == null)
				return;

			if (source == project_) {
				IJavaProject project = (IJavaProject) evt.getNewValue();
				if (project != null) {
					if (!project.exists()) {
						throw new PropertyVetoException(
								NLS.bind(J2CMigrationMessages.ERROR_PROJECT_DOES_NOT_EXIST,J2CUIHelper.instance().getDisplayString(project.getProject().getName())),evt);
					}
				}
			}
		}
		
		/**
		 * Changes visibility of properties
		 * 
		 */
		public void setVisibleProperty(boolean vis) {
			// True shows and enables the project property; false hides and disables it.
			project_.setEnabled(vis);
			project_.setHidden(!vis);
		}
	}
	
	/**
	 * The groups' hidden and enabled flags are set before the UIs are regenerated, because
	 * generation reads them. Both widget lists are replaced and the listener is added again on
	 * each new composite, so validation and change events follow the widgets now shown.
	 */
	private void refreshWidgets(boolean isFile) {
		PropertyUIFactory uiFactory = PropertyUIFactory.instance();
		properties_.setVisibleProperty(isFile);
		PropertyUIComposite uiComposite = uiFactory.generatePropertyUI(Scroller_, properties_);
		widgets_ = uiComposite.getUIWidgets();
		uiComposite.addPropertyUIChangeListener(this);
		Scroller_.setContent(uiComposite.getComposite());
		
		// add static text if a folder is selected for generation and default
		// proj option
		staticComp2.setVisible(!isFile);
		
		
		//Add default project option for folder generation 
		// UI and add corresponding properties
		boolean res = !isFile && isSingleProject;
		// For example, folder mode with the box checked gives true and shows the project field;
		// file mode gives false whatever the box says.
		properties2_.setVisibleProperty(res);
		PropertyUIComposite uiComposite2 = uiFactory.generatePropertyUI(Scroller2_, properties2_);
		widgets2_ = uiComposite2.getUIWidgets();
		uiComposite2.addPropertyUIChangeListener(this);
		Scroller2_.setContent(uiComposite2.getComposite());
		
		// Runs after both widget lists are replaced, so it checks the new widgets.
		this.setPageComplete(determinePageCompletion());

		// The regenerated content changes size between modes, so the preferred size is recomputed
		// before it is shown again.
		Point p = dynamicComposite.computeSize(-1, -1);
		dynamicComposite.setSize(p.x, p.y);
		DynamicScroller.setContent(dynamicComposite);
	}
	
	/**
	 * True in folder mode.
	 */
	public boolean isMigratedFolder () {
		return !isFile;
				
	}
	
	public boolean isSingleProjectGenerationForFolder(){
		return isSingleProject;
	}
	
	/**
	 * Sets the value of each widget whose property is named "Project"; a null name changes
	 * nothing. propertyUIChange passes widgets_.
	 */
	public void setDefaultProjName(ArrayList widgets, String projName) {
		if (widgets == null)
			return;
		for (int i = 0; i < widgets.size(); i++) {
			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
			if (widget.getProperty().getName().equals(projectName_) && projName != null)
				widget.setWidgetValue(projName);
		}
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

        // On first display only, clears any error set by the completion check in createControl, so
        // the page does not open showing an error.
        if (visible && FirstOpens_) {
			this.setErrorMessage(null);
			FirstOpens_ = false;
        } 
	}
	
	/**
	 * Null until getNextPage has processed a folder.
	 */
	String getFolderName(){
		return directoryName;
	}

	/**
	 * Holds a flag, true by default, that is read and written only through these accessors.
	 */
	public void setProxySuffix_(boolean proxySuffix_) {
		this.proxySuffix_ = proxySuffix_;
	}

	public boolean isProxySuffix_() {
		return proxySuffix_;
	}
}
