/*
 * Lets the user choose the input and output data types of a binding operation, either by browsing
 * Java types in the wizard's project or by running a language import wizard limited to the
 * resource adapter's data import configurations. The chosen types live in Input_ and Output_, and
 * Output_ is the very same object as Input_ while the "use input for output" checkbox is checked.
 * OutputDataTypes_ is the tree viewer's input: the page serves as its content provider and wraps
 * the output message in an OutputTypeInfo root. createContents must run first, because every other
 * method uses the widgets it builds. Each user action ends with validatePage, which revalidates
 * the wizard's expose page.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.classification.ClassificationHelper;
import com.ibm.adapter.framework.classification.IClassifiedObject;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Wizard page for choosing the input and output data types of a binding operation.
 */
public class BindingOperationWizard_MessagePage extends J2CWizardPage implements ISelectionChangedListener, ITreeContentProvider {

	protected Label outputMessageLabel_;
	
	/**
	 * Read-only text showing the input type name; only browsing, importing or loading defaults
	 * changes it.
	 */
	protected Text InputMessage_;
	
	protected Button imBrowseButton_;
	
	protected Button omBrowseButton_;
	
	protected Button imImportButton_;
	
	protected Button omImportButton_;
	
	/**
	 * When checked, Output_ is set to the same object as Input_ and the output widgets are
	 * disabled.
	 */
	protected Button useForOutput_;
	
	/**
	 * Tree of the output type: its input is OutputDataTypes_, its content provider is this page,
	 * and its labels come from ListLabelProvider.
	 */
	protected TreeViewer OutputMessage_;
	
	protected IOMessageInfo Input_;
	
	/**
	 * May refer to the same instance as Input_, so changing one changes the other while they are
	 * aliased.
	 */
	protected IOMessageInfo Output_;
	
	/**
	 * Every method that fills this list clears it first and leaves at most one OutputTypeInfo root
	 * in it.
	 */
	protected ArrayList OutputDataTypes_;

	/**
	 * Set by initUI; languageImport does nothing while it is null.
	 */
	protected IResourceAdapterDescriptor ResourceAdapter_;
	
	/**
	 * Construct the page.
	 * @param name page name
	 * @param newBundle message bundle
	 */
	public BindingOperationWizard_MessagePage(String name, J2CUIMessageBundle newBundle) {
		super(name, newBundle);
		setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION")); //$NON-NLS-1$
		setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_2")); //$NON-NLS-1$
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_BINDINGOPERATION_WIZARD_MESSAGE_PAGE"))); //$NON-NLS-1$	
		// No field initializer runs before this, so the list is always created here; the same list
		// object is later handed to the viewer and is only cleared afterwards, never replaced.
		if (OutputDataTypes_ == null)
			OutputDataTypes_ = new ArrayList();			
	}

	/**
	 * Creates the contents of this page.
	 * @param factory factory to create page widgets
	 * @param parent parent of page
	 */
	public Composite createContents (IPropertyUIWidgetFactory factory, Composite parent) {
		Composite composite = factory.createComposite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Three columns: a label, a wide field, and a button column on the right.
		layout.numColumns = 3;
		layout.verticalSpacing = 6;
		composite.setLayout(layout);
		composite.setLayoutData(
		    new GridData(GridData.FILL_BOTH));
		    
		// The grid fills row by row, so the input rows have to be created before the output rows.
		createInputArea(factory, composite);
		createOutputArea(factory, composite);

		// setInfoHelp reaches the page composite through imBrowseButton_, so the widgets must
		// exist by then.
		setInfoHelp();
		// Defaults are loaded before updateOutputWidgets, so the restored checkbox state decides
		// which widgets are enabled and whether the output is aliased to the input.
		loadDefaultValues();
		updateOutputWidgets();
		// initUI runs last, because updateOutputWidgets copies the input import button's enabled
		// state to the output import button; initUI may then disable both.
		initUI();
		return composite;
	}

	protected void createInputArea(IPropertyUIWidgetFactory factory, Composite composite) {
		factory.createLabel(composite, 
		                    messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE"), 
		                    SWT.NONE);//$NON-NLS-1$
			                    
		InputMessage_ = 
			factory.createText(composite, factory.getBorderStyle());
			
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		InputMessage_.setLayoutData(gd);
		InputMessage_.setEditable(false);
		InputMessage_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP")); //$NON-NLS-1$

		imBrowseButton_ = 
			factory.createButton(composite,	
			                     messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"), 
			                     SWT.PUSH | SWT.CENTER);//$NON-NLS-1$
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		imBrowseButton_.	setLayoutData(gd);
		imBrowseButton_.	addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// A null display makes BusyIndicator use the current display; the browse
					// dialog runs inside the runnable while the busy cursor is shown.
					BusyIndicator.showWhile(null, new Runnable () {
				        public void run() {
							BindingOperationWizard_MessagePage.this.browseDataType(true);
							// validatePage always returns true, so the page is marked complete
							// whatever was picked.
							setPageComplete(validatePage());
				        }
				    } );
					
				}
			});		
						
		// Filler cell for the first two columns, so the import button sits under the browse button.
		Label filler = 
		factory.createLabel(composite, 
			                SWT.NONE);
		// Empty cell spanning two columns, so the import button lands in the third column under
		// the browse button.
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		filler.setLayoutData(gd);
		
		imImportButton_ = 
			factory.createButton(
			composite,
			   		messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"), SWT.PUSH | SWT.CENTER);//$NON-NLS-1$
		
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		imImportButton_.setLayoutData(gd);
		imImportButton_.addSelectionListener(new SelectionAdapter() {
			  public void widgetSelected(SelectionEvent e)
			  {
				// Opens a modal dialog; the input fields change only if it is not cancelled.
				languageImport(true);
				setPageComplete(validatePage());
			  }
		});
		
		useForOutput_ = 
			factory.createButton(composite, 
								 messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO"), SWT.CHECK); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		useForOutput_.setLayoutData(gridData);
		useForOutput_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO_TOOLTIP")); //$NON-NLS-1$
		
		useForOutput_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				// When checked, this aliases Output_ to Input_ and rebuilds the tree; when
				// unchecked, it only re-enables the output widgets.
				updateOutputWidgets();
				
				// Unchecking drops the aliased output, so the user must pick a separate output
				// type.
				if (!useForOutput_.getSelection()){
						Output_ = null;
						OutputDataTypes_.clear();
						OutputMessage_.refresh();
					}
				OutputMessage_.getTree().setFocus();
				setPageComplete(validatePage());
			}
		});
		
		Label sep = 
			factory.createSeparator(composite, SWT.HORIZONTAL);
			
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		sep.setLayoutData(gd);
	}

	protected void createOutputArea(IPropertyUIWidgetFactory factory, Composite composite) {	
	
		//row[0]	  
		outputMessageLabel_ = factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE"), SWT.NONE); //$NON-NLS-1$
		// Span across 3 columns
		GridData gd = new GridData();
		// The label takes a row of its own above the tree.
		gd.horizontalSpan = 3;
		outputMessageLabel_.setLayoutData(gd);
		
		Tree tree = factory.createTree(composite, 
				         SWT.SINGLE | factory.getBorderStyle());
		OutputMessage_ = factory.createTreeViewer(tree);

		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment= GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// The tree spans four rows and two columns, and the browse and import buttons stack in the
		// third column next to it.
		gd.verticalSpan = 4;
		gd.horizontalSpan =2;
		
		OutputMessage_.getTree().setLayoutData(gd);
		
		// The page listens for selection changes, but its selectionChanged does nothing.
		OutputMessage_.addSelectionChangedListener(this);
		OutputMessage_.setLabelProvider(new ListLabelProvider());
		OutputMessage_.setContentProvider(this);
		// The input is the list itself; getElements turns it into the root items.
		OutputMessage_.setInput(OutputDataTypes_);
		
		((Tree)tree).setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE_TOOLTIP"));//$NON-NLS-1$
		
		
		//row[1]
		omBrowseButton_ = 
			factory.createButton(composite,
			                     messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"), SWT.PUSH | SWT.CENTER);//$NON-NLS-1$
	
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		omBrowseButton_.setLayoutData(gd);
		omBrowseButton_.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e)
				{
					BusyIndicator.showWhile(null, new Runnable () {
				        public void run() {
							BindingOperationWizard_MessagePage.this.browseDataType(false);
							setPageComplete(validatePage());
				        }
				      } );
					
				}
			});
					
		omImportButton_ = 
			factory.createButton(composite,
			                    messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"), SWT.PUSH | SWT.CENTER);//$NON-NLS-1$

		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		omImportButton_.setLayoutData(gd);
		omImportButton_.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e)
				{
					languageImport(false);
					setPageComplete(validatePage());
				}
			});
		
	}
	
	/**
	 * Set the info help texts.
	 */
	protected void setInfoHelp() {
		String pageName = getName();
		// The button's parent is the page composite created in createContents; its own parent gets
		// help too.
		Composite composite= imBrowseButton_.getParent();

		// The prefix is computed from the page name and the wizard package before any control is
		// registered.
		String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		setHelpContextIdPrefix(contextHelpId);	
		J2CInfoPopHelper.instance().setInfoHelp((Composite)(composite.getParent()), pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp( composite, pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp( imBrowseButton_, pageName, "InputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$

		J2CInfoPopHelper.instance().setInfoHelp( useForOutput_, pageName, "UseInAsOut", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper.instance().setInfoHelp( omBrowseButton_, pageName, "OutputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper.instance().setInfoHelp( omImportButton_, pageName, "OutputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper.instance().setInfoHelp( imImportButton_, pageName, "InputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper.instance().setInfoHelp( InputMessage_, pageName, "InputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper.instance().setInfoHelp( (Control)OutputMessage_.getControl(), pageName, "OutputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        	}

	/**
	 * Initialize the UI for this page.
	 */
    public void initUI() {
    	// Stays false unless the wizard info, its Java interface, the adapter descriptor and at
    	// least one data import configuration are all present.
    	boolean status = false;
		
		BindingOperationWizard wizard = (BindingOperationWizard)getWizard();
		if(wizard.J2CUIInfo_ != null) {
			
			//Get the RA descriptor
			if(wizard.J2CUIInfo_.JavaInterface_ != null) {
				// The descriptor is also kept for languageImport and prepareLanguageImport.
				ResourceAdapter_ = wizard.J2CUIInfo_.JavaInterface_.getResourceAdapterDescriptor();
				
				//Make sure the discovery agent supports data import ...
				if (ResourceAdapter_ != null)
				{
					IImportConfiguration formats[] = null;
					formats = EMDUtil.getSupportedDataImportConfigurations(ResourceAdapter_);	
					if (formats != null && formats.length > 0)
						status = true;
				}
			}	
		}

		if (!status)
		{			
			// Only the import buttons depend on import support; the browse buttons stay enabled.
			imImportButton_.setEnabled(false);
			omImportButton_.setEnabled(false);
		}
    	
    }//end of initUI
	
	/**
	 * Load default values for this page's widgets.
	 */
	public void loadDefaultValues() {
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();
		BindingOperationInfo operation = wizard.Operation_;

		if (operation != null) {
			// Restoring the checkbox here is what lets the later updateOutputWidgets call alias
			// the output to the input.
			useForOutput_.setSelection(operation.useInputForOutput());
						
			// Show the input message
			//
			if (operation.getInputMessage() != null){
				Input_ = operation.getInputMessage();
				String name = Input_.getName();
				// A null name leaves the input text empty while Input_ is still set.
				if (name != null)
					InputMessage_.setText(name);
			}

			// Show the output message
			//
			IOMessageInfo output = operation.getOutputMessage();

			if (output != null){
				Output_ = output;
				OutputDataTypes_.clear();
				// The output tree is rebuilt from the stored output message through an
				// OutputTypeInfo root.
				OutputDataTypes_.add(new OutputTypeInfo(output));
				OutputMessage_.refresh();
			}
		}
	}

	/**
	 * Factory hook, so a subclass can supply its own import wizard.
	 */
	protected J2CUILanguageImportWizard createLanguageImportWizard(J2CUIInfo info, Vector existingOperations, JavaMethodInfo methodInfo, J2CUIMessageBundle messageBundle) {
		return new J2CUILanguageImportWizard(info, existingOperations, methodInfo, messageBundle);
	}
	  
	public void languageImport(boolean isInput)
	{	
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();
		// Returns silently when there is no environment or adapter descriptor, which is also the
		// case in which initUI disabled the import buttons.
		if(wizard.J2CUIInfo_ == null ||
		   wizard.J2CUIInfo_.Environment_ == null ||
		   ResourceAdapter_ == null)
			return;
			  
	  	Vector existings = ((BindingOperationWizard)getWizard()).ExistingOperations_;
	  	JavaMethodInfo info = new JavaMethodInfo();
	  	info.setMethodName(getOperationName());
	  	// Besides filtering the formats, this stores the opposite side's message in info before it
	  	// is given to the import wizard.
	  	IImportConfiguration formats[] = prepareLanguageImport(isInput, info);
	  	
	  		  	
	  	//Bring up language import wizard and populate message fields from its results.
		J2CUILanguageImportWizard wiz = 
			createLanguageImportWizard(wizard.J2CUIInfo_, existings, info, (J2CUIMessageBundle)messageBundle_);
		wiz.setImportConfigurations(formats);
		
		// Only record the session when developing snippets.
		if (!wizard.J2CUIInfo_.usedForSnippets){
			// The import session is recorded only when the wizard info is used for snippets.
			wiz.setRecordSession(false);
		}
		
		WizardDialog dialog = new WizardDialog(getShell(), wiz);
		dialog.setMinimumPageSize(300, 350);
		// open blocks until the dialog closes, so the return code can be read right after.
		dialog.open(); 
		
		
		if (dialog.getReturnCode() == Window.CANCEL) 
			return;

		ArrayList dataTypes = wiz.getDataTypes();			

		String dataName;
		// The name comes from the first imported data type; with no data types it falls back to
		// the node selected in the import wizard.
		if (dataTypes != null && !dataTypes.isEmpty()) {
 			IOMessageSubInfo details = (IOMessageSubInfo)dataTypes.get(0);
 			dataName = details.getName();
 		} else {
 			dataName = wiz.getSelectedNodeName();
 		}
	
		if (isInput)
		{
			InputMessage_.setText(dataName);							

			if (Input_ == null)
				Input_ = new IOMessageInfo();

			// The text was set from dataName just above, so the stored name matches it.
			Input_.setName(InputMessage_.getText());
			Input_.setDiscoveryAgent(wiz.getDiscoveryAgent());
			Input_.setResourceWriter(wiz.getWorkspaceResourceWriter());
			Input_.setWriteProperties(wiz.getWriteProperties());
			// An imported type has no file path; the browse path does the reverse and clears the
			// writer and write properties.
			Input_.setFilePath(null);
			Input_.setSubMessageInfo(dataTypes);
			
			// Keeps the alias in step, because the output widgets are disabled while the box is
			// checked.
			if (useForOutput_.getSelection())
			{
				Output_ = Input_;
				OutputDataTypes_.clear();
				OutputDataTypes_.add(new OutputTypeInfo(Output_));					
				if (OutputMessage_ != null)
					OutputMessage_.refresh();
			}
				
		}
		else
		{
			// An existing Output_ object is updated in place, not replaced.
			if (Output_ == null) {
				Output_ = new IOMessageInfo();
			}
			
			Output_.setName(dataName);
			Output_.setDiscoveryAgent(wiz.getDiscoveryAgent());
			Output_.setResourceWriter(wiz.getWorkspaceResourceWriter());
			Output_.setWriteProperties(wiz.getWriteProperties());
			Output_.setFilePath(null);
			Output_.setSubMessageInfo(dataTypes);
			
			// The root shows the message name, and any sub types after the first one appear as its
			// children.
			OutputTypeInfo root = new OutputTypeInfo(Output_);					
			OutputDataTypes_.clear();
			OutputDataTypes_.add(root);
	
			if (OutputMessage_ != null)
				OutputMessage_.refresh();

		}

	}
	
	protected IImportConfiguration[] prepareLanguageImport(boolean isInput, JavaMethodInfo info) 
	{
		IImportConfiguration formats[] = null;
                
	      //Get the import configurations and filter them by classification
        formats = EMDUtil.getSupportedDataImportConfigurations(ResourceAdapter_);	
		// The configurations pass through ClassificationHelper with Classification.UNCLASSIFIED;
		// the loop below also copes with a null result.
		IClassifiedObject[] classifedConfigs = ClassificationHelper.filterObjects(
				(IClassifiedObject[]) (Object) formats, Classification.UNCLASSIFIED);	

		java.util.List filter = new ArrayList();
		
		for (int i = 0; (classifedConfigs != null) && (i < classifedConfigs.length); i++)
		{
			IImportConfiguration importConfig = (IImportConfiguration)classifedConfigs[i];
			
			//Get the Discovery Agent of the format
			IDiscoveryAgent agent = importConfig.getDiscoveryAgent();
			
			IDiscoveryAgentMetaData daMData = agent.getMetaData();
			
			// Keep import type 3 agents; input messages exclude agents that support iteration
			if (daMData.getImportType() == 3 
					&& (!isInput || !daMData.supportsIteration()))
			{
				filter.add(classifedConfigs[i]);
			}
		}

		
		// Pass only the message on the other side of the operation to the import wizard
		if (isInput)
		{			
			info.setInputMessage(null);
			info.setOutputMessage(Output_);
		}
		else
		{
			info.setInputMessage(Input_);
			info.setOutputMessage(null);
		}
		
		
        
        // Gives an empty array, never null, when no configuration passes the filter.
        formats = (IImportConfiguration[])filter.toArray(new IImportConfiguration[0]);
        
        return formats;
     }
	   
	public void browseDataType(boolean isInput)
	{
		// Use the java type browser ...
		IResource[] resources = 
			J2CUIHelper.instance().getSearchProjects(
				((BindingOperationWizard)getWizard()).
				J2CUIInfo_.ProjectName_);
		IType[] itypes = J2CUIHelper.instance().browseDataType(resources, 
				getShell(), 
				messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), 
				messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), false);
		// A cancelled or empty selection leaves every field unchanged; only the first selected
		// type is used.
		if (itypes != null && itypes.length > 0)
		{
			
			String dataTypeName = itypes[0].getElementName();			
			String path = itypes[0].getPath().toString();	
			if (isInput)
			{
				InputMessage_.setText(dataTypeName);
							

				if (Input_ == null)
					Input_ = new IOMessageInfo();

				Input_.setName(dataTypeName);
				Input_.setFilePath(path);
				// A browsed type already exists in the workspace, so the import writer settings
				// are cleared.
				Input_.setResourceWriter(null);
				Input_.setWriteProperties(null);

				IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName); 				
				// The sub message's source is an EMF URI built from the type's path.
				subInfo.setSource(J2CUIHelper.instance().createEMFURI(path, 2));
				ArrayList list = new ArrayList(1);
				list.add(subInfo);
				// A one-element list, so the tree root for this message has no children.
				Input_.setSubMessageInfo(list);

				if (useForOutput_.getSelection())
				{
					
					Output_ = Input_;
					OutputDataTypes_.clear();
					OutputDataTypes_.add(new OutputTypeInfo(Output_));
					if (OutputMessage_ != null)
						OutputMessage_.refresh();
				}
					
			}
			else
			{
				if (Output_ == null) {
					Output_ = new IOMessageInfo();
					// This raw entry is thrown away by the clear below, so the list ends up
					// holding only the OutputTypeInfo root.
					OutputDataTypes_.add(Output_);
				}
				
				Output_.setName(dataTypeName);
				Output_.setFilePath(path);
				Output_.setResourceWriter(null);
				Output_.setWriteProperties(null);

				IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName); 				
				subInfo.setSource(J2CUIHelper.instance().createEMFURI(path, 2));
				ArrayList list = new ArrayList(1);
				list.add(subInfo);
				Output_.setSubMessageInfo(list);
				

				
				OutputDataTypes_.clear();
				OutputTypeInfo root = new OutputTypeInfo(Output_);					

				OutputDataTypes_.add(root);
		
				if (OutputMessage_ != null)
					OutputMessage_.refresh();
			
			}
		}


	}
	
	/**
	 * Makes the path absolute before building a file URI: "pkg/A.java" becomes "/pkg/A.java", and
	 * "/pkg/A.java" is used unchanged; a null path throws on startsWith.
	 */
	protected URI createFileURI(String path){
		//Don't include the slash if it's already included in the name
		StringBuffer file = new StringBuffer("/"); //$NON-NLS-1$
		URI uri;
		if (!(path.startsWith("/"))){ //$NON-NLS-1$
			file.append(path);
			uri = URI.createFileURI(file.toString());
		}else{
			uri = URI.createFileURI(path);
		}		
		return uri;
	}
	
	public void updateOutputWidgets()
	{
		if (useForOutput_.getSelection())
		{
			omBrowseButton_.setEnabled(false);
			omImportButton_.setEnabled(false);
			OutputMessage_.getTree().setEnabled(false);
			// With no input chosen yet, Output_ becomes null and the tree is left empty.
			Output_ = Input_;

			OutputDataTypes_.clear();
			
			if(Output_ != null)
				OutputDataTypes_.add(new OutputTypeInfo(Output_));
			
			OutputMessage_.refresh();
		}
		else
		{
			omBrowseButton_.setEnabled(true);
			// The output import button follows the input import button, whose state initUI set
			// from import support.
			omImportButton_.setEnabled(imImportButton_.getEnabled());
			OutputMessage_.getTree().setEnabled(true);
		}
	}

	public IOMessageInfo getInputData()
	{
		return Input_;
	}
	
	public IOMessageInfo getOutputData()
	{
		// May be the very object returned by getInputData.
		return Output_;
	}

	public void selectionChanged(SelectionChangedEvent selectionEvent) {	
	}
	
	public Object getParent(Object element) {
		return null;
	}
	
	/**
	 * The input list yields its root items, and an OutputTypeInfo yields its stored children;
	 * anything else, including IOMessageSubInfo leaves, has none. Example: an output with three
	 * sub types gives one root with two children.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ArrayList)
		{
			return ((ArrayList)parentElement).toArray();
		} 
		else if (parentElement instanceof OutputTypeInfo) 
		{			
			if (((OutputTypeInfo)parentElement).children_ != null &&
				((OutputTypeInfo)parentElement).children_.size() > 0)
				return ((OutputTypeInfo)parentElement).children_.toArray();
		
		}		
		return new Object[0];
	}
	/**
	 * Builds the full child array just to test whether it is empty.
	 */
	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0)
			return true;
				
		return false;
	}
	public Object[] getElements(Object inputElement) 
	{
		return getChildren(inputElement);
	}
	
	protected String getOperationName()
	{
		return ((BindingOperationWizard) getWizard()).getOperationName();
	}
	
	/**
	 * Nothing is cached, because the provider reads the list on every call.
	 */
	public void inputChanged(Viewer v, Object old, Object nw) {}
		/**
		 * Called by the framework to validate this page. Revalidates the expose page.
		 * 
		 * @return always true
		 */
		public boolean validatePage() {
			// Returns true whatever this page holds; it only refreshes the completeness of the
			// wizard's expose page.
			BindingOperationWizard wizard = (BindingOperationWizard)getWizard();
			
			wizard.ExposePage_.setPageComplete(wizard.ExposePage_.validatePage(true));
				
			return true;
		}
		
		/**
		 * Validate that this operation has input/output messages.
		 * 
		 * @return boolean true if the page is complete
		 */
		public boolean validateMessage() {
			// Valid if both input and output messages exists
			if ((getInputData() != null) && (getOutputData() != null))
				return true;
			
			// Reached when either message is missing; on success the error message is left as it
			// was.
			setErrorMessage(messageBundle_.getMessage("ERROR_WIZARDS_IOMESSAGE_EMPTY")); //$NON-NLS-1$
			return false;
		}


	/**
	 * Provide UI support for the output type tree viewer.
	 */
	public class ListLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Roots show their stored type name and children their sub message name; null shows as an
		 * empty string.
		 */
		public String getText(Object element) {
			if (element instanceof OutputTypeInfo){
				return ((OutputTypeInfo) element).dataTypeName_;
			}
			else if (element instanceof IOMessageSubInfo){
				return ((IOMessageSubInfo) element).getName();
			}
			else
				return (element == null ? "" //$NON-NLS-1$
						: element.toString());
		}
	}
	
	/**
	 * Internal class used for tree viewer input. Holds the name of an IOMessageInfo;
	 * its sub messages after the first one are shown as children.
	 */
	protected class OutputTypeInfo {
		/**
		 * Null when the wrapped message has no name.
		 */
		String dataTypeName_;
		/**
		 * Null when the message has fewer than two sub messages.
		 */
		ArrayList children_;
		
		public OutputTypeInfo(){
		}
		
		/**
		 * Example: sub messages [A, B, C] give the message's name as the label and children [B,
		 * C]; the first sub message never becomes a child.
		 */
		public OutputTypeInfo(IOMessageInfo newInfo){
			dataTypeName_ = newInfo.getName();
			ArrayList subInfo = newInfo.getSubMessageInfo();
			int size = subInfo == null ? 0 : subInfo.size();		
			if (subInfo != null && size > 1){

				children_ = new ArrayList(size - 1);
				for (int i = 1; i < size; i++){
					children_.add(subInfo.get(i));
				}				
			}
		}
		
		public OutputTypeInfo(String newType){
			dataTypeName_ = newType;
			children_ = null;
		}		
	}

}
