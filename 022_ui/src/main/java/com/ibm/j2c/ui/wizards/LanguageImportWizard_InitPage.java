/*
 * Lets the user pick a data import configuration and then either fills in the chosen discovery
 * agent's initialize properties or, for an agent that supports iteration when the wizard allows
 * MPO, builds a table of imported sub-results. createContents fills a read-only combo, and its
 * modify listener resets wizard state and calls displayDetails. displayDetails reuses a cached
 * layout or builds one through generateLayout, and validatePage checks either the table rows or
 * the combo selection. getNextPage initializes the agent and chooses the importer,
 * import-properties or saving page. Agent_, Properties_ and MPOData_ are set by displayDetails and
 * the table actions and are read by every later step, so displayDetails has to run before
 * getNextPage or browseDataType.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIFactory;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.j2c.ui.datastore.connection.eis.ImportStore;
import com.ibm.j2c.ui.model.IOMessageSubInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.model.JavaMethodInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.j2c.ui.utilities.J2CUIPropertyUtil;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class LanguageImportWizard_InitPage extends J2CWizardDynamicPage implements
		ISelectionChangedListener, IStructuredContentProvider {
	/**
	 * Pairs a built details composite with its widget list so displayDetails can show it again
	 * without rebuilding it; only the table layout is stored in Layouts_, and property forms are
	 * generated anew on each display.
	 */
	private class LayoutInfo
	{
		ArrayList Widgets_;
		Composite Layout_;
	}
	
	/**
	 * Shows a SubMPOInfo row by its data name, a null element as empty text and anything else by
	 * toString; rows carry no image.
	 */
	private static class ListLabelProvider extends LabelProvider
	{
		public Image getImage(Object element)
		{
			return null;
		}
		
		public String getText(Object element)
		{
			if (element instanceof SubMPOInfo)
				return ((SubMPOInfo)element).dataName_;
			
			return (element == null ? "" : element.toString());
		}
	}
	
	/**
	 * One row of the MPO table: the import result for one data type and the name shown for it.
	 */
	class SubMPOInfo
	{
		IImportResult subResult_;
		String recognition_pattern_;
		String dataName_;
	}
	
	/**
	 * Kept from createContents so generateLayout can create widgets later, outside that call.
	 */
	IPropertyUIWidgetFactory Factory_;
	/**
	 * Cached LayoutInfo objects, keyed by MPOLayoutKey_ in iteration mode or by the trimmed combo
	 * text otherwise.
	 */
	Hashtable Layouts_;
	/**
	 * Shared cache key for iterating agents, so every such configuration reuses one table layout.
	 */
	String MPOLayoutKey_ = "MPO_DISCOVERY_AGENT";
	
	/**
	 * Persists property values per mapping name under the "Mapping" category; see restoreFromStore
	 * and saveToStore.
	 */
	ImportStore istore = null;
	public String currentMapping_ = null;

	/**
	 * Initialize properties of the current agent; displayDetails sets it to null in iteration
	 * mode, and validatePage and getNextPage branch on that null.
	 */
	IPropertyGroup Properties_;
	IDiscoveryAgent Agent_;
	ISearchTree searchTree_;
	/**
	 * SubMPOInfo rows; it is also the table viewer's input, so changes appear after a refresh.
	 */
	ArrayList MPOData_;

	IPropertyGroup ImportProperties_;

	Combo Mapping_;
	ScrolledComposite Scroller_;

	Button MPOBrowseButton_;
	Button MPOImportButton_;
	Button MPORemoveButton_;
	TableViewer MPOTableViewer_;
	Label MPOTableLabel_;

	/**
	 * Creates the empty layout cache, the property store and the row list before any contents
	 * exist, because the listeners and validatePage read them.
	 */
	public LanguageImportWizard_InitPage(String name) {
		super(name);

		setTitle(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_TITLE_DATAIMPORTCONFIG"));
		setDescription(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_TITLE_DATAIMPORTCONFIG_DESC"));

		Layouts_ = new Hashtable();
		istore = new ImportStore();
		
		MPOData_ = new ArrayList();

		setHelpContextIdPrefix(J2CInfoPopHelper.instance().getHelpPrefix(getName(), J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE));
	}

	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		Factory_ = factory;
		J2CUIHelper.instance();
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();

		String selectedConfiguration = null;
		
		Composite main = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 12;
		layout.numColumns = 2;
		main.setLayout(layout);

		factory.createLabel(main, J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_CHOOSE_MAPING"), SWT.WRAP);
		Mapping_ = factory
				.createNormalCombo(main, factory.getBorderStyle() | SWT.READ_ONLY);
		Mapping_.setToolTipText(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_CHOOSE_MAPING_DESC"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		Mapping_.setLayoutData(gd);

		// With no preset configuration, candidates come from the Java interface's resource adapter
		// if there is one, otherwise from the registry filtered to configurations whose output
		// kind is JAVA.
		if (wizard.ImportConfiguration_ == null) {
			OutboundInterfaceDefinition javaInterface = ((LanguageImportWizard) getWizard()).UIInfo_.JavaInterface_;
			IImportConfiguration[] dataImportConfigurations = null;

			if (javaInterface != null) {
				dataImportConfigurations = javaInterface.getResourceAdapter()
						.getSupportedDataImportConfigurations();
			}
			else {
				IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();
				
				try {
					dataImportConfigurations = getQualifiedImportConfigurations(registry.getAllImportConfigurations(), null);
					
					// An import file narrows the choice by extension: if no agent's file property
					// lists it, the file is dropped; otherwise the first match is preselected.
					if (wizard.importFile_ != null) {		
						IImportConfiguration[] tmp = getQualifiedImportConfigurations(dataImportConfigurations, wizard.importFile_.getFileExtension());
						
						if (tmp.length < 1) {
							wizard.importFile_ = null;
						}
						else {
							selectedConfiguration = tmp[0].getDisplayName();
						}
					}
				}
				catch (ImportException ie) {
					J2CUIHelper.instance().showExceptionMessage(
							ie, 
							getShell(), 
							J2CUIHelper.instance().getMessageFromImportException(ie));	
					
					// On failure the combo stays empty, so the details area is hidden further
					// down.
					dataImportConfigurations = null;
				}
			}

			if (dataImportConfigurations != null) {
				// Falls back to the first configuration when no import file chose one.
				if (dataImportConfigurations.length > 0 && selectedConfiguration == null) {
					selectedConfiguration = dataImportConfigurations[0].getDisplayName();
				}				
				for (int i = 0; i < dataImportConfigurations.length; i++) {
					IDiscoveryAgentMetaData daMData = dataImportConfigurations[i].getDiscoveryAgent().getMetaData();
					
					// Iterating agents are offered only when the wizard supports MPO, and agents
					// without metadata are always offered; setData keys each configuration by
					// display name so the listener can look it up again.
					if (wizard.SupportMPO_ || daMData == null || !daMData.supportsIteration()) {
						Mapping_.add(dataImportConfigurations[i].getDisplayName());
						Mapping_.setData(dataImportConfigurations[i].getDisplayName(),
								dataImportConfigurations[i]);
					}
				}
			}
		}
		else {
			// A preset configuration is shown alone in a disabled combo with no data attached, so
			// the listener takes its disabled branch.
			selectedConfiguration = wizard.ImportConfiguration_.getDisplayName();
			Mapping_.add(selectedConfiguration);
			Mapping_.setEnabled(false);
		}

		// Setting the combo text near the end of createContents fires this listener, which builds
		// the first details panel.
		Mapping_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// While enabled, state is reset only when the text resolves to a different
				// configuration: the import result, write properties and MPO rows are cleared and
				// the page is marked modified before the details are rebuilt.
				if (Mapping_.isEnabled()) {
					firstOpens(false);
					
					String key = Mapping_.getText();
					// Keep a reference to the selected configuration
					IImportConfiguration ic = (IImportConfiguration) Mapping_
							.getData(key);

					if (ic != null && wizard.ImportConfiguration_ != ic) {
						wizard.ImportConfiguration_ = ic;
						wizard.ImportResult_ = null;
						wizard.WriteProperties_ = null;
						MPOData_.clear();
						
						// The viewer exists only after the table layout has been generated once.
						if (MPOTableViewer_ != null) {
							MPOTableViewer_.refresh();
						}
						isModified(true);

						displayDetails();
					}
				}
				else {
					firstOpens(false);
					displayDetails();
				}
			}
		});

		Label sep = factory.createSeparator(main, SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		sep.setLayoutData(gd);

		// Hosts whichever details composite is current; generateLayout and displayLayout swap its
		// content.
		Scroller_ = factory.createScrolledComposite(main, SWT.H_SCROLL | SWT.V_SCROLL);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		Scroller_.setLayout(layout);

		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		Scroller_.setLayoutData(gd);
		
		// An empty combo means nothing can be configured, so the page is validated (it fails with
		// the empty-value error) and the details area is hidden.
		if (Mapping_.getItemCount() > 0) {
			if (selectedConfiguration != null) {
				Mapping_.setText(selectedConfiguration);
			}			
		}
		else {
			setPageComplete(validatePage());
			Scroller_.setVisible(false);
		}
		
		String pageName = getName();
		J2CInfoPopHelper.instance().setInfoHelp(Mapping_, pageName, "ChooseMapping", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		// The MPO buttons are non-null here only if generateLayout built the table during the
		// setText above.
		J2CInfoPopHelper.instance().setInfoHelp(MPOBrowseButton_, pageName, "MPOBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(MPOImportButton_, pageName, "MPOImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(MPORemoveButton_, pageName, "MPORemove", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		if (MPOTableViewer_ != null) {
			J2CInfoPopHelper.instance().setInfoHelp((Control)MPOTableViewer_.getControl(), pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		}
		if (Scroller_ != null) {
			J2CInfoPopHelper.instance().setInfoHelp(Scroller_.getParent(), pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		}

		return main;
	}

	/**
	 * Shows a wait cursor while it reads the agent, its import parameters and initialize
	 * properties from the selected configuration. It then reuses a cached layout or generates one,
	 * applies the import file and revalidates. Errors are reported in a dialog, and the cursor is
	 * reset and disposed after the catches, so this also happens when an exception is reported.
	 */
	public void displayDetails()
	{
		Shell shell = getShell();
		Cursor cursor = null;

		if (shell != null) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();

		try {
			Agent_ = wizard.ImportConfiguration_.getDiscoveryAgent();
			ImportProperties_ = Agent_.getImportParameters();
			IDiscoveryAgentMetaData daMdata = Agent_.getMetaData();
			Properties_ = Agent_.getInitializeProperties();
			String key = null;
			
			// Iteration mode clears Properties_ and uses the shared key, which makes
			// generateLayout build the table instead of a property form.
			if (daMdata != null && daMdata.supportsIteration() && wizard.SupportMPO_) {
				Properties_ = null;
				key = MPOLayoutKey_;
			}
			else {
				key = Mapping_.getText().trim();
			}
			
			LayoutInfo info = (LayoutInfo) Layouts_.get(key);
			
			if (info != null)
			{
				displayLayout(info);			
			}
			else
			{
				generateLayout(key, Properties_);
			}
			
			setClassName();
			setPageComplete(validatePage());
		}
		catch (ImportException ex) {
			J2CUIHelper.instance().showExceptionMessage(
					ex, 
					shell, 
					J2CUIHelper.instance().getMessageFromImportException(ex));
		}
		catch (Exception e) {
			J2CUIHelper.instance().showExceptionMessage(e, shell, e.getMessage());
		}
		
		if (shell != null) {
			shell.setCursor(null);
		}
		
		if (cursor != null) {
			cursor.dispose();
		}
	}
	
	/**
	 * Reinstalls a cached composite and its widget list, then sizes it to its preferred size so
	 * the scroller's bars match its content.
	 */
	public void displayLayout(LayoutInfo info)
	{
		Composite main = info.Layout_;
		Widgets_ = info.Widgets_;
		
		Scroller_.setContent(main);

		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main.setSize(p.x, p.y);
		Scroller_.setMinSize(p);
		Scroller_.update();
	}

	/**
	 * Builds the details panel inside Scroller_. A non-null group gets a generated property form
	 * with margins removed, this page registered as its change listener and saved values restored
	 * for the current mapping. A null group gets the MPO table with Browse, New and Remove
	 * buttons, and only that layout is cached under the given key.
	 */
	public void generateLayout(String key, IPropertyGroup properties)
	{
		Composite main;
		
		if (properties != null)
		{
			PropertyUIFactory uiFactory = PropertyUIFactory.instance();
			uiFactory.setShell(getShell());
			
			PropertyUIComposite info = uiFactory.generatePropertyUI(Scroller_, properties);
			main = info.getComposite();
			GridLayout layout = (GridLayout)main.getLayout();
	        layout.marginHeight = 0;
	        layout.marginWidth = 0;
	        
			Widgets_ = info.getUIWidgets();
			
			info.addPropertyUIChangeListener(this);
			
			restoreFromStore(Mapping_.getText(), Widgets_, properties);
		}
		else
		{
			main = Factory_.createComposite(Scroller_, SWT.NONE);
			GridLayout layout = new GridLayout();
	        layout.marginHeight = 0;
	        layout.marginWidth = 0;
	        layout.numColumns = 2;
	        main.setLayout(layout);        

	        MPOTableLabel_ = Factory_.createLabel(main, J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_MPO"), SWT.NONE);
	        
	        GridData gd = new GridData();
	        gd.horizontalSpan = 2;
	        MPOTableLabel_.setLayoutData(gd);

	        Table table = Factory_.createTable(main, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | Factory_.getBorderStyle());		
	        
	        MPOTableViewer_ = Factory_.createTableViewer(table);
	        gd = new GridData();
	        gd.horizontalAlignment = GridData.FILL;
	        gd.verticalAlignment = GridData.FILL;
	        gd.grabExcessHorizontalSpace = true;
	        gd.heightHint = 128;
	        // Spanning four rows lets the table sit in column one beside the three buttons stacked
	        // in column two.
	        gd.verticalSpan = 4;
	        MPOTableViewer_.getTable().setLayoutData(gd);

	        // Add a selection listener to the table
	        MPOTableViewer_.addSelectionChangedListener(this);
	        MPOTableViewer_.setLabelProvider(new ListLabelProvider());
	        MPOTableViewer_.setContentProvider(this);
	        // The input is MPOData_ itself, so getElements returns its current contents on each
	        // refresh.
	        MPOTableViewer_.setInput(MPOData_);

	        MPOBrowseButton_ = Factory_.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"), SWT.PUSH | SWT.CENTER);
	        gd = new GridData();
	        gd.horizontalAlignment = GridData.FILL;
	        MPOBrowseButton_.setLayoutData(gd);
	        MPOBrowseButton_.addSelectionListener(new SelectionListener() {
	        	public void widgetSelected(SelectionEvent e) {
	        		browseDataType();
	        	}

	        	public void widgetDefaultSelected(SelectionEvent e) {}
	        });

	        MPOImportButton_ = Factory_.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"), SWT.PUSH | SWT.CENTER);
	        gd = new GridData();
	        gd.horizontalAlignment = GridData.FILL;
	        MPOImportButton_.setLayoutData(gd);
	        MPOImportButton_.addSelectionListener(new SelectionListener() {
	        	public void widgetSelected(SelectionEvent e) {
	        		languageImport();
	        	}

	        	public void widgetDefaultSelected(SelectionEvent e) {}
	        });
	        
	        MPORemoveButton_ = Factory_.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_REMOVE"), SWT.PUSH | SWT.CENTER);
	        gd = new GridData();
	        gd.horizontalAlignment = GridData.FILL;
	        MPORemoveButton_.setLayoutData(gd);
	        // Starts disabled; selectionChanged enables it once a row is selected.
	        MPORemoveButton_.setEnabled(false);
	        MPORemoveButton_.addSelectionListener(new SelectionListener() {
	        	public void widgetSelected(SelectionEvent e) {        		
	        		StructuredSelection selection = (StructuredSelection)MPOTableViewer_.getSelection();
	        		
	        		if (selection.size() > 0) {
	        			// Only the first selected row is removed, even though the table allows
	        			// multiple selection.
	        			MPOData_.remove((SubMPOInfo)selection.getFirstElement());
	        			MPOTableViewer_.refresh();
	        		}
	        		
	        		setPageComplete(validatePage());
	        		isModified(true);
	        	}

	        	public void widgetDefaultSelected(SelectionEvent e) {}
	        });
	        
	        // The table has no property widgets, so the widget list is cleared.
	        Widgets_ = null;
	        
			LayoutInfo info = new LayoutInfo();
			info.Widgets_ = Widgets_;
			info.Layout_ = main;
			Layouts_.put(key, info);
		}
		
		// Using the preferred size as the minimum size makes the ScrolledComposite show scrollbars
		// when the visible area is smaller.
		Scroller_.setContent(main);

		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main.setSize(p.x, p.y);
		Scroller_.setMinSize(p);
		Scroller_.update();
	}

	/**
	 * Fails with an empty-value error naming the table label when there are no rows; on success it
	 * leaves messages alone, and validatePage clears them.
	 */
	public boolean validateMPOStatus()
	{
		String errMsg = null;
		
		if (MPOData_.size() < 1) {
			errMsg = J2CUIPlugin.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY",
					J2CUIHelper.instance().getDisplayString(MPOTableLabel_.getText()));
		}
		
		if (errMsg != null) {
			setErrorMessage(errMsg);
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Iteration mode (null Properties_ once the table label exists) requires at least one row, and
	 * otherwise a non-blank combo text defers to determinePageCompletion. Before displayDetails
	 * has run, the label is still null, so the combo check applies. On success the error is
	 * cleared, and the message is cleared too unless hasWarning_ is set.
	 */
	public boolean validatePage() {
		boolean valid = true;
		
		if (Properties_ == null && MPOTableLabel_ != null) {
			valid = validateMPOStatus();
		}
		else if (Mapping_.getText() != null && Mapping_.getText().trim().length() >= 1) {
			valid = determinePageCompletion();
		}
		else {
			valid = false;
			setErrorMessage(J2CUIPlugin.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY", 
					J2CUIHelper.instance().getDisplayString(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_CHOOSE_MAPING"))));
		}
		
		if (valid) {
			if (getErrorMessage() != null) {
				setErrorMessage(null);
			}
			
			if (!hasWarning_ && getMessage() != null) {
				setMessage(null);
			}
		}		
		
		return valid;
	}
	
	/**
	 * Protected factory for the nested wizard opened by languageImport, so subclasses can supply
	 * their own type.
	 */
	protected LanguageImportWizard createLanguageImportWizard(J2CUIInfo info, Vector existingOperations, 
			                                       JavaMethodInfo methodInfo) {
		return new LanguageImportWizard(info, existingOperations, methodInfo);
	}
	
	/**
	 * Names of the agent's file property, tried first for COBOL and then for C.
	 */
	private final String COBOL_FILE_PROP_NAME = "CobolFile";
	private final String C_FILE_PROP_NAME = "CFileName";
	/**
	 * For each Java type the user picks, builds a workspace URI, puts it in the agent's file
	 * property, initializes the agent with the wizard's current import result, queries with the
	 * default filter, imports the first result node and records a row. An error for one type is
	 * reported and the loop moves on to the next type.
	 */
	public void browseDataType() {
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		IResource[] resources = J2CUIHelper.instance().getSearchProjects(wizard.UIInfo_.ProjectName_);		
		IType[] itypes = J2CUIHelper.instance().browseDataType(
				resources,
				getShell(), 
				J2CUIPlugin.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), 
				J2CUIPlugin.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"),
				true);
		
		if (itypes != null && itypes.length > 0) {
			URI dataTypeURI = null;
			SubMPOInfo subInfo = null;
			
			for (int i = 0; i < itypes.length; i++) {
				try
				{
					String dataTypeName = itypes[i].getElementName();
					String path = itypes[i].getPath().toString();
					StringBuffer file = new StringBuffer("/");

					// Both branches yield the same form: "MyProj/src/A.java" gets a leading "/"
					// added, while "/MyProj/src/A.java" is used as it is, so both become
					// "platform:/resource/MyProj/src/A.java".
					if (!path.startsWith("/")) {
						file.append(path);
						
						URIFactory uriFactory = wizard.UIInfo_.Environment_.getURIFactory();
						dataTypeURI = uriFactory.newURI(new StringBuffer(
								"platform:/resource").append(file
								.toString()).toString());
					}
					else {
						URIFactory uriFactory = wizard.UIInfo_.Environment_.getURIFactory();
						dataTypeURI = uriFactory.newURI(new StringBuffer(
								"platform:/resource").append(path)
								.toString());
					}

					// Get the properties used to initialize the agent
					IPropertyGroup properties = Agent_.getInitializeProperties();
					
					// Find the file property of the COBOL or C agent
					FileProperty fileProp = (FileProperty)properties.getProperty(COBOL_FILE_PROP_NAME);
					if (fileProp == null) {
						fileProp = (FileProperty)properties.getProperty(C_FILE_PROP_NAME);
					}
					// The URI is set on the fresh initialize properties that are then passed to
					// initialize below.
					fileProp.setValue(dataTypeURI);

					// Initialize the agent
					Agent_.initialize(wizard.UIInfo_.Environment_, properties, wizard.ImportResult_);

					// Get the SearchTree
					ISearchTree searchTree = Agent_.getSearchTree();

					// Get the initial search properties
					IPropertyGroup searchProps = searchTree.getFilterProperties();
					// The existing ImportResult_ is handed to initialize, and setSubMPOInfo
					// afterwards reads the new entries from that result's data list.
					IResultNodeResponse queryResult = searchTree.performQuery(searchProps,wizard.UIInfo_.Environment_);
					IResultNodeSelection resultNodeSelection =searchTree.createResultNodeSelection();

					// Only the first node of the query response is imported.
					resultNodeSelection.add(queryResult.getResultNodeIterator().nextResultNode());
					IImportResult result = Agent_.performImport(wizard.UIInfo_.Environment_, resultNodeSelection, null);
					// The first import becomes the wizard's shared result, which setSubMPOInfo
					// requires to be non-null.
					if (wizard.ImportResult_ == null) {
						wizard.ImportResult_ = result;
					}

					// Remembers the first non-null row from this browse so it can be selected once
					// the loop ends.
					if (subInfo == null) {
						subInfo = setSubMPOInfo(dataTypeName);
					}
					else {
						setSubMPOInfo(dataTypeName);
					}
					
					isModified(true);
				}
				catch (URIException e) {
					J2CUIHelper.instance().showExceptionMessage(e, getShell(), e.getStatus().getMessage());
				}
				catch (CoreException e) {
					J2CUIHelper.instance().showExceptionMessage(e, getShell(), e.getStatus().getMessage());
				}
				catch (ImportException e) {
					J2CUIHelper.instance().showExceptionMessage(
							e, 
							getShell(), 
							J2CUIHelper.instance().getMessageFromImportException(e));
				}
			}

			MPOTableViewer_.refresh();
			
			if (subInfo != null) {
				MPOTableViewer_.setSelection(new StructuredSelection(subInfo));
			}
			
			setPageComplete(validatePage());
		}
	}

	/**
	 * Runs a nested import wizard preset with this configuration and the shared result, then adds
	 * one row per data type it returned. SupportMPO_ false makes the nested page show a property
	 * form instead of this table. IsForMPOData_ makes that page's getNextPage initialize the agent
	 * with the shared ImportResult_.
	 */
	public void languageImport() {
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		LanguageImportWizard wiz = createLanguageImportWizard(
				                   wizard.UIInfo_,
				                   wizard.ExistingOperations_,
				                   wizard.CurrentMethod_);
		WizardDialog dialog = new WizardDialog(getShell(), wiz);
		
		wiz.SupportMPO_ = false;
		wiz.IsForMPOData_ = true;
		wiz.importFile_ = wizard.importFile_;
		wiz.setImportConfiguration(wizard.ImportConfiguration_);
		wiz.setImportResult(wizard.ImportResult_);
		dialog.setMinimumPageSize(300, 350);
		dialog.open();

		if (dialog.getReturnCode() != WizardDialog.CANCEL) {
			if (wizard.ImportResult_ == null) {
				wizard.ImportResult_ = wiz.ImportResult_;
			}
			
			SubMPOInfo selection = null;
			
			// DataTypes_ and mpoImportedData_ are paired by index, so entry i of each forms one
			// row.
			for (int i = 0; i < wiz.DataTypes_.size(); i++)
			{
				SubMPOInfo subInfo = new SubMPOInfo();
				subInfo.dataName_ = ((IOMessageSubInfo)wiz.DataTypes_.get(i)).getName();
				subInfo.subResult_ = (IImportResult)wiz.mpoImportedData_.get(i);
				MPOData_.add(subInfo);
				
				if (selection == null) {
					selection = subInfo;
				}
			    
			}

			MPOTableViewer_.refresh();
			MPOTableViewer_.setSelection(new StructuredSelection(selection));
			
			isModified(true);
			setPageComplete(validatePage());
		}
	}

	/**
	 * Links a data name to an entry of the shared import result's data list that has no row yet,
	 * and it works only when that list is longer than MPOData_. The list is walked from its end:
	 * an entry already held by a row returns that row if the names match, and otherwise the walk
	 * moves to the previous entry. The first entry with no row becomes a new row and is returned.
	 * Example: list [r1, r2] with one row (A, r1), called with B, gives a new row (B, r2). Returns
	 * null when no row applies.
	 */
	public SubMPOInfo setSubMPOInfo(String dataName)
	{
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		SubMPOInfo subInfo = null;
		Object importData = wizard.ImportResult_.getImportData();

		if (importData instanceof ArrayList)
		{
			ArrayList dataList = (ArrayList) importData;
			if (dataList.size() > MPOData_.size()) {
				for (int i = dataList.size() - 1; i >= 0 ; i--) {
					Object subData = dataList.get(i);
					boolean isFound = false;
					
					for (int j = MPOData_.size() - 1; j >= 0; j--) {
						SubMPOInfo info = (SubMPOInfo)MPOData_.get(j);
						
						if (info.subResult_.equals(subData)) {
							isFound = true;
							
							if (info.dataName_.equals(dataName)) {
								return info;
							}
							
							break;
						}
					}

					if (!isFound) {
						subInfo = new SubMPOInfo();
						subInfo.dataName_ = dataName;
						subInfo.subResult_ = (IImportResult) subData;
						MPOData_.add(subInfo);
						
						return subInfo;
					}
				}
			}
		}
		
		return subInfo;
	}
	
	/**
	 * The Next button follows page completion only.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	
	/**
	 * With properties (form mode) it initializes the agent, gets its search tree and hands the
	 * filter properties to the importer page after clearing that page's earlier selection. In
	 * iteration mode an agent without import parameters skips to the saving page, whose write
	 * properties are rebuilt only if the page was modified; otherwise the import-properties page
	 * is shown.
	 */
	public IWizardPage getNextPage()
	{
		IWizardPage nextPage = this;
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		Shell shell = getShell();
		Cursor cur = null;

		if (shell != null) {
			Display d = shell.getDisplay();
			cur = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cur);
		}

		try {
			if (Properties_ != null) {
				nextPage = super.getNextPage();

				if (wizard.IsForMPOData_) {
					Agent_.initialize(wizard.UIInfo_.Environment_, Properties_, wizard.ImportResult_);
				}
				else {
					Agent_.initialize(wizard.UIInfo_.Environment_, Properties_);
				}
				
				searchTree_ = Agent_.getSearchTree();
	
				// Get the initial search properties
				IPropertyGroup searchProps = searchTree_.getFilterProperties();
				
				// Clearing the flag means a later visit with no changes does not mark the
				// following pages incomplete.
				isModified(false);
				((LanguageImportWizard_ImporterPage)nextPage).resultNodeSelection_ = null;
				((LanguageImportWizard_ImporterPage)nextPage).displayPage(searchProps);
			}
			else {
				IPropertyGroup properties = Agent_.getImportParameters();
	
				if (properties == null) {
					nextPage = wizard.SavingPage_;
					wizard.ImporterPage_.setPageComplete(true);
					
					if (isModified()) {
						// The workspace writer is initialized with the shared result that holds
						// every imported sub-result.
						wizard.writer_ = wizard.ImportConfiguration_.getWorkspaceResourceWriter();
						wizard.WriteProperties_ = wizard.writer_.initialize(
								                            wizard.UIInfo_.Environment_, 
								                            wizard.ImportResult_);
						
						((LanguageImportWizard_SavingPage)nextPage).displayPage(wizard.WriteProperties_);
						isModified(false);
					}
				}
				else {				
					nextPage = super.getNextPage();
					
					((LanguageImportWizard_ImportPropertiesPage)nextPage).displayPage(properties);
				}
			}
		}		
		catch (ImportException ie) {
			J2CUIHelper.instance().showExceptionMessage(
					ie, 
					shell, 
					J2CUIHelper.instance().getMessageFromImportException(ie));
			
			// An ImportException that is not an error still advances; any other exception keeps
			// the user on this page.
			if (ie.getStatus().getSeverity() == IStatus.ERROR) {			
				nextPage = this;
			}
		}
		catch (Exception e) {
			J2CUIHelper.instance().showExceptionMessage(e, shell, e.getMessage());
			
			nextPage = this;
		}
		
		if (shell != null) {
			shell.setCursor(null);
		}
		
		if (cur != null) {
			cur.dispose();
		}
		
		return nextPage;
	}

	/**
	 * Nothing to track here, since the input is always MPOData_.
	 */
	public void inputChanged(Viewer v, Object old, Object nw) {}

	/**
	 * Keeps Remove enabled exactly while at least one row is selected.
	 */
	public void selectionChanged(SelectionChangedEvent selectionEvent) {
		if (((StructuredSelection)MPOTableViewer_.getSelection()).size() > 0) {
			MPORemoveButton_.setEnabled(true);
		}
		else {
			MPORemoveButton_.setEnabled(false);
		}
		
		return;
	}

	/**
	 * Supplies the table rows from the ArrayList input; any other input yields no rows.
	 */
	public Object[] getElements(Object input) {
		if (input instanceof ArrayList) {
			return ((ArrayList)input).toArray();
		}

		return new Object[0];
	}

    /**
     * A change marks the following page incomplete (the saving page, or the importer page in a
     * nested MPO wizard) so it must be revisited, then re-applies this page's own completion
     * state.
     */
    public void isModified(boolean newValue) {
   	  super.isModified(newValue);
   	  
      if (newValue) {
    	LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
 	    if (!wizard.IsForMPOData_) {
      	  wizard.SavingPage_.setPageComplete(false);
        }
 	    else {
      	  wizard.ImporterPage_.setPageComplete(false);        	  
      	}

        setPageComplete(isPageComplete());
      }
    }    

	/**
	 * Records the mapping name and loads the values saved for it into the given widgets and
	 * properties.
	 */
	public void restoreFromStore(String lang, ArrayList Widgets, IPropertyGroup properties) {
		currentMapping_ = lang;

		if (istore != null) {
			istore.restoreFromStore("Mapping", lang, Widgets, properties);
		}
	}

	/**
	 * Saves the current initialize properties under the combo text and records that name.
	 */
	public void saveToStore() {
		currentMapping_ = Mapping_.getText();

		if (istore != null) {
			istore.saveToStore("Mapping", Mapping_.getText(), Properties_);
		}
	}

	/**
	 * Reads the configurations from the Java interface's resource adapter, so
	 * UIInfo_.JavaInterface_ must be non-null.
	 */
	protected IImportConfiguration[] getDataImportConfigurations() {
		IImportConfiguration[] dataImportConfigurations = ((LanguageImportWizard) getWizard()).UIInfo_.JavaInterface_
				.getResourceAdapter().getSupportedDataImportConfigurations();
		return dataImportConfigurations;
	}
	
	/**
	 * Without an extension, keeps configurations whose output kind has local part JAVA. With an
	 * extension, keeps those whose first property returned by J2CUIPropertyUtil.getProperties(...,
	 * 4) lists that exact extension string. Agents whose properties cannot be read are logged and
	 * skipped. Order follows the input array.
	 */
	private IImportConfiguration[] getQualifiedImportConfigurations(IImportConfiguration[] ics, 
			                                                       String fileExtension) {
		ArrayList qICs = new ArrayList();
		
		if (fileExtension == null || fileExtension.length() < 1) {			
			QName outputKind = null;
			
			for (int i = 0; i < ics.length; i++) {
				outputKind = ics[i].getOutputKind();
				
				if (outputKind.getLocalPart().equals("JAVA")) {
					qICs.add(ics[i]);
				}
			}
		}
		else {
			// Match the extension against the file property of each agent
			for (int i = 0; i < ics.length; i++) {		
				IDiscoveryAgent agent = ics[i].getDiscoveryAgent();
				
				try {
					IPropertyGroup initProperties = agent.getInitializeProperties();
					ArrayList files = J2CUIPropertyUtil.getProperties(initProperties, 4);
					
					if (files != null && files.size() > 0) {
						FileProperty fProperty = (FileProperty)files.get(0);
						String extensions[] = fProperty.getFileExtensions();
						
						for (int j = 0; j < extensions.length; j++) {
							if (extensions[j].equals(fileExtension)) {
								qICs.add(ics[i]);
								break;
							}
						}
					}
				}
				catch (ImportException ie) {
					J2CLogUtil.log(ie.getMessage(), (short) 50);
				}		
			}
		}
		
		IImportConfiguration[] retICs = new IImportConfiguration[qICs.size()];
		qICs.toArray(retICs);
		
		return retICs;
	}
	
	/**
	 * When the wizard was opened with an import file, sets the first property returned by
	 * getProperties(..., 4) to that file's URI, so the form starts with the file filled in;
	 * failures are logged rather than shown.
	 */
	private void setClassName() {
		LanguageImportWizard wizard = (LanguageImportWizard) getWizard();
		
		if (wizard.importFile_ == null) {
			return;
		}

		ArrayList classes = J2CUIPropertyUtil.getProperties(Properties_, 4);

		if (classes != null && classes.size() > 0) {
			try {
				URI newURI = J2CUIHelper.instance().getFileURI(
						wizard.UIInfo_.Environment_,
						wizard.importFile_.getLocation().toString());

				((FileProperty) classes.get(0)).setValue(newURI);
			}
			catch (CoreException e) {
				J2CLogUtil.log(e.getMessage(), (short) 50);
			}
		}
	}
}
