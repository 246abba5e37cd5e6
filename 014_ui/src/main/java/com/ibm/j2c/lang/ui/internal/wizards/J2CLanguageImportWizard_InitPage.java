/*
 * Drives the wizard page where the user picks an import configuration and supplies its starting
 * input. The picked configuration's discovery agent decides what the page shows. The page shows a
 * generated property form for the agent's initialize properties. When the agent supports iteration
 * and the combo is enabled, it shows instead a table of SubMPOInfo entries, filled by browsing
 * data type files or by a nested language import. properties_ being null marks table mode, and
 * validatePage, setClassName and getNextPage branch on it. createContents must run first because
 * it sets wizard_ and factory_, which every later method uses. getNextPage either initializes the
 * agent and hands its search filter properties to the importer page, or builds a
 * ResourceWriterInfo for the saving page.
 */
package com.ibm.j2c.lang.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.lang.ui.internal.data.J2CLanguageImportUIController;
import com.ibm.j2c.lang.ui.internal.datastore.ImportStore;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.SubMPOInfo;
import com.ibm.j2c.lang.ui.internal.utilities.J2CLangUIInfoPopHelper;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.widgets.PropertyUIScrollableComposite;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.TreeSet;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * A page used to collect dynamic properties from the user. 
 * These properties are specific to each import configurations.
 */
public class J2CLanguageImportWizard_InitPage extends MessageBundleWizardDynamicPage_PropertyGroup  implements ISelectionChangedListener , IStructuredContentProvider{

	// widgets
	protected Combo mapping_;
	/**
	 * Holds whichever composite is current, the generated property form or the table area;
	 * populateImportConfigurationList checks getContent() to see whether anything has been shown
	 * yet.
	 */
	protected PropertyUIScrollableComposite scroller_;
	protected Button mpoBrowseButton_;
	protected Button mpoImportButton_;
	protected Button mpoRemoveButton_;	
	/**
	 * Stays null until createMPOArea runs for the first time, which is why handleMappingChanged
	 * and setInfoHelp test it before use.
	 */
	protected TableViewer mpoTableViewer_;
	/**
	 * Also serves validatePage as the sign that the table area exists; its text is switched
	 * between the containers and MPO labels, and validateMPOStatus quotes it in its error.
	 */
	protected Label mpoTableLabel_;

	// model/controller
	protected J2CLanguageImportWizard wizard_;
	/**
	 * Kept from createContents so that generateLayout can build the table area later, outside the
	 * createContents call.
	 */
	protected IPropertyUIWidgetFactory factory_;

	// misc values
	protected Hashtable<String, LayoutInfo> layouts_;  //restore the ui converted from the property group
	/**
	 * Keeps widget values per mapping name; restoreFromStore and saveToStore read and write it
	 * under the "Mapping" category.
	 */
	protected ImportStore istore = null ; //store messages selections
	public String currentMapping_ = null;   //the mapping last restored or saved
	
	// For Multiple Port Objects
	protected IPropertyGroup properties_; 
	/**
	 * Replaced by a fresh agent on every displayDetails call; browseDataType and getNextPage reuse
	 * whatever agent was created last.
	 */
	protected IDiscoveryAgent agent_;
	protected ISearchTree searchTree_;
	/**
	 * Passed by reference as the table viewer's input, so mutating this list and then calling
	 * refresh() is how the table is updated; it is cleared whenever a different configuration is
	 * picked.
	 */
	protected ArrayList<SubMPOInfo> mpoData_;
	/**
	 * One shared key for all iteration-capable configurations, so they all reuse the same cached
	 * table composite.
	 */
	protected final String mpoLayoutKey_ = "MPO_DISCOVERY_AGENT";  
	protected final String COBOL_TO_JAVA = "COBOL_TO_JAVA";
	protected final String COBOL_MPO_TO_JAVA = "COBOL_MPO_TO_JAVA";
	protected final String COBOL_CICS_CHANNEL_TO_JAVA = "COBOL_CICS_CHANNEL_TO_JAVA";
	protected final String COBOL_WOLA_CICS_CHANNEL_TO_JAVA = "COBOL_WOLA_CICS_CHANNEL_TO_JAVA";

	/**
	 * A single constructor for use by the derived classes.
	 * 
	 * @param name the name of this page.
	 * @param newBundle the message bundle.
	 */
	public J2CLanguageImportWizard_InitPage(String name, LangUIMessageBundle newBundle) {
		super(name, newBundle);
		setTitle(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_DATAIMPORTCONFIG")); //$NON-NLS-1$
		setDescription(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_DATAIMPORTCONFIG_DESC")); //$NON-NLS-1$
		setImageDescriptor(messageBundle_.getImageDescriptor(
			messageBundle_.getMessage("ICON_J2CLANGIMPORT_WIZARD_INIT_PAGE")));  //$NON-NLS-1$

	    // The collections are created before any widget exists because createMPOArea hands
	    // mpoData_ to the viewer as its input and handleMappingChanged clears it.
	    layouts_ = new  Hashtable<String, LayoutInfo>();
	    istore = new ImportStore(LangUIPlugin.getInstance());
		mpoData_ = new ArrayList<SubMPOInfo>();
	    // Help context ids are derived from the page name, the same way setInfoHelp and
	    // generateLayout derive them.
	    setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance().getHelpPrefix(getName(),J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));
	}

	/**
     * Creates the contents of the receiver based on the specified factory.
     * 
     * @param factory the <code>PropertyUIWidgetFactory</code> to use when creating widgets
     * @param parent the <code>Composite</code> that is the parent of the receiver
     * @return the <code>Composite</code> that is the receiver's widget
     */
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		factory_ = factory;
		
		// The cast assumes this page is only added to a J2CLanguageImportWizard; all the later
		// configuration, import result and page lookups go through this field.
		wizard_ = (J2CLanguageImportWizard)getWizard();
		
		Composite main = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 12; 
		// Two columns, so that the label and combo share a row while the separator and scroller
		// each span both columns.
		layout.numColumns = 2;
		main.setLayout(layout);
		
		// create mapping area (can have multiple mappers.)
		createMappingArea(factory, main);
		
		// create separator
		Label sep = factory.createSeparator(main, SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		sep.setLayoutData(gd);
		
		// create properties area
		createPropertiesArea(factory, main);		
		
		// populate mappings list
		populateImportConfigurationList();
		
		// Called after population so that table widgets created during the first display also
		// receive context help.
		setInfoHelp(main);
		
		return main;
	}

	/** 
	 * Creates import configuration mappings lists
	 * 
	 * @param factory the <code>PropertyUIWidgetFactory</code> to use when creating widgets
	 * @param main the <code>Composite</code> that is the parent of the receiver
	 */
	protected void createMappingArea(IPropertyUIWidgetFactory factory, Composite main) {
		// create mapper lists
		factory.createLabel(main,messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_CHOOSE_MAPING"), SWT.WRAP);
		// Read-only, so the text is always one of the listed display names; each name is bound to
		// its IConfiguration through setData in buildMapping and looked up again by that name.
		mapping_ = factory.createNormalCombo(main, factory.getBorderStyle() | SWT.READ_ONLY);
		mapping_.setToolTipText(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_CHOOSE_MAPING_DESC")); //$NON-NLS-1$
		
		// take up horizontal space only
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		mapping_.setLayoutData(gd);
		// Fires both for user choices and for the setText/select calls made in
		// populateImportConfigurationList.
		mapping_.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleMappingChanged();
			}
		});
	}


	/**
	 * Creates the properties area to collect User inputs.
	 * 
	 * @param factory the <code>PropertyUIWidgetFactory</code> to use when creating widgets
	 * @param main the <code>Composite</code> that is the parent of the receiver
	 */
    protected void createPropertiesArea(IPropertyUIWidgetFactory factory, Composite main) {
		// create properties area and layout
		scroller_ = factory.createPropertyUIScrollableComposite( main, SWT.H_SCROLL | SWT.V_SCROLL );
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0; 
		layout.marginWidth = 0; 
		scroller_.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		scroller_.setLayoutData(gd);		
    }
    
    /**
     * With an enabled combo, a redisplay happens only when the name resolves to a configuration
     * other than the wizard's current one. The writer info, import result and table entries all
     * belong to the previous configuration, so they are dropped first. With a disabled combo,
     * which means a preselected configuration, it always redisplays.
     */
    protected void handleMappingChanged() {
		if(mapping_.isEnabled()){
			firstOpens(false);
			String key = mapping_.getText();
			IConfiguration ic = (IConfiguration)mapping_.getData(key);
			IConfiguration configuration = wizard_.getSelectedImportConfiguration();
			// Reference comparison, so choosing the entry that is already selected changes
			// nothing.
			if (ic != null && configuration != ic){
				wizard_.setSelectedImportConfiguration(ic);
				wizard_.setResourceWriterInfo(null);
				wizard_.setImportResult(null);
				
				// Entries refer to data imported under the old configuration, so they are
				// discarded and the viewer, if it exists yet, is redrawn empty.
				mpoData_.clear();
				if (mpoTableViewer_ != null){
					mpoTableViewer_.refresh();
				}

				isModified(true);
				displayDetails();
			}
		}else{
			firstOpens(false);
			displayDetails();
		}
    }
	
    /**
     * Fills the combo and makes an initial selection.
     */
    protected void populateImportConfigurationList() {
		String selectedConfiguration = null;
		
		// No configuration is preselected, so every configuration is listed. If an import file is
		// known, the first configuration whose file property accepts the file's extension is
		// preselected. If none accepts it, the import file is cleared from the wizard.
		if ( wizard_.getSelectedImportConfiguration()==null ){
			IConfiguration[] dataImportConfigurations = wizard_.getImportConfigurations();
			if (dataImportConfigurations!=null && dataImportConfigurations.length>0) {
				IResource importFile = wizard_.getImportFile();
				if (importFile!=null){
					IConfiguration[] tmp = getQualifiedImportConfigurations(dataImportConfigurations, importFile.getFileExtension());
					if (tmp.length <1){
						wizard_.setImportFile(null);
					}else {
						selectedConfiguration = tmp[0].getDisplayName();
					}
				}
				buildMapping(dataImportConfigurations);
			}
		}else {
			// A preselected configuration is the only entry and the combo is disabled;
			// displayDetails then checks isEnabled() and stays in property-form mode even for
			// iteration-capable agents.
			selectedConfiguration = wizard_.getSelectedImportConfiguration().getDisplayName();
			mapping_.add(selectedConfiguration);
			mapping_.setEnabled(false);
		}

		if (mapping_.getItemCount() > 0) {
			if (selectedConfiguration != null)
				mapping_.setText(selectedConfiguration);
			else
				mapping_.select(0);
			// The modify listener may already have shown a form; only when the scroller is still
			// empty is handleMappingChanged called directly so that a first form appears.
			if (scroller_.getContent() == null)
				handleMappingChanged();
		} else {
			// No configurations at all: the page is validated, which reports the empty mapping,
			// and the empty properties area is hidden.
			setPageComplete(validatePage());
			scroller_.setVisible(false);
		}
	}

    /**
     * Lists display names grouped by the configuration's local name prefix: the COBOL group first,
     * then every name matching neither prefix, then the PLI group.
     */
    protected void buildMapping(IConfiguration[] dataImportConfigurations) {
    	// orders shorter names first, then alphabetically
    	Comparator<String> comparator = new Comparator<String>() {
			// Shorter names sort first, and equal lengths sort alphabetically; for example "Z"
			// precedes "AB", and "AB" precedes "AC".
			public int compare(String obj1, String obj2) {
					if(obj1.length()==obj2.length()){
						return obj1.compareTo(obj2);
					}else if(obj1.length()<obj2.length() ){
						return -1;
					}else{
						return 1;
					}	
			}
		};		
		
		// Being sets, these drop duplicate display names; setData with the same name overwrites,
		// so the combo shows the name once and it resolves to the last configuration carrying it.
		TreeSet<String> cobolList = new TreeSet<String>(comparator);
		TreeSet<String> cList = new TreeSet<String>(comparator);
		TreeSet<String> pliList = new TreeSet<String>(comparator);
		// build mapping from data import configurations..
		for (int i=0;i<dataImportConfigurations.length;i++) {
			// Configurations with no name or no local part are neither listed nor bound.
			if(dataImportConfigurations[i].getName()!=null && dataImportConfigurations[i].getName().getLocalPart()!=null){
				String name = dataImportConfigurations[i].getName().getLocalPart();
				String displayName = dataImportConfigurations[i].getDisplayName();
				if (name.startsWith("COBOL")){   //$NON-NLS-1$
					cobolList.add(displayName);
				}else if (name.startsWith("PLI")){
					pliList.add(displayName);
				}else {
					cList.add(displayName);
				}
				mapping_.setData(displayName,dataImportConfigurations[i]);
			}
		}
		for (String string : cobolList) {
			mapping_.add(string);
		}
		for (String string : cList) {
			mapping_.add(string);

		}
		for (String string2 : pliList) {
			mapping_.add(string2);
		}
	}

    /**
     * Attaches context help to the page and its controls under fixed topic ids, all within the
     * wizard package's help prefix.
     */
    protected  void setInfoHelp(Composite main){
		String pageName = getName();
		J2CLangUIInfoPopHelper.instance().setInfoHelp(main,pageName, J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

		J2CLangUIInfoPopHelper.instance().setInfoHelp(mapping_, pageName, "ChooseMapping", 
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

		J2CLangUIInfoPopHelper.instance().setInfoHelp(mpoBrowseButton_,pageName, "MPOBrowse",
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

		J2CLangUIInfoPopHelper.instance().setInfoHelp(mpoImportButton_,pageName, "MPOImport",
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
		
		J2CLangUIInfoPopHelper.instance().setInfoHelp(mpoRemoveButton_,pageName, "MPORemove",
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
		
		if (mpoTableViewer_ != null){
			J2CLangUIInfoPopHelper.instance().setInfoHelp(mpoTableViewer_.getControl(),pageName,
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
		}

		if (scroller_ != null){
			J2CLangUIInfoPopHelper.instance().setInfoHelp(scroller_.getParent(),pageName,
				J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
		}
	}

	/**
     * Displays the property group information using any previously
     * stored values.
     */
	public void displayDetails() {
		// Shows a wait cursor while the agent and its properties are created, since building a
		// layout can be slow.
		Shell shell = getShell();
		Cursor cursor = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d,SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		try {
			// get properties for the selected configuration
			agent_ = wizard_.getSelectedImportConfiguration().createDiscoveryAgent();			
			properties_ = agent_.getInitializeProperties();
			String key;
			// Iteration support turns the page into table mode; properties_ is nulled so that
			// validation and navigation follow the table path, and the shared table key is used.
			if(((BaseDiscoveryAgent)agent_).isSupportedConfiguration("SUPPORTS_ITERATION") && mapping_.isEnabled()){ //$NON-NLS-1$ //mpo		
				properties_ = null;
				key = mpoLayoutKey_;
			}else{
				key = mapping_.getText().trim();
			}
			// check if we already generated the property group layout (cheaper)...
			LayoutInfo info  = layouts_.get(key);
			// if so, display then return...
			if (info != null) {
				displayLayout(info);
			} else {
				// generate layout from property group...either for property group or mpo
				generateLayout(key, properties_);
			}
			// Table mode: configurations whose local name ends with CICS_CHANNEL_TO_JAVA label the
			// table as containers, and all others use the MPO label; validateMPOStatus's error
			// text follows this label.
			if (properties_ == null){
				String keyText = mapping_.getText();
				IConfiguration ic = (IConfiguration)mapping_.getData(keyText);
				if (ic != null){
					String name = ic.getName().getLocalPart();
					if (name.endsWith("CICS_CHANNEL_TO_JAVA")){ //$NON-NLS-1$
						 mpoTableLabel_.setText(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_CONTAINERS")); //$NON-NLS-1$
					}else{
						 mpoTableLabel_.setText(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_MPO")); //$NON-NLS-1$
					}
				}
			}
			// Pre-fills the form's first file property from the import file chosen earlier, before
			// the page is validated.
			setClassName(wizard_.getImportFile());
			setPageComplete(validatePage());
		} catch (BaseException ex) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), ex, shell, messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ex)); //$NON-NLS-1$
		}  catch (Exception e) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, shell, messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), e.getMessage()); //$NON-NLS-1$
		}
		// Reached after both success and a reported failure; the cursor is an operating system
		// resource, so it is disposed once the shell no longer uses it.
		if (shell != null) {
			shell.setCursor(null);
		}
		if (cursor != null) {
			cursor.dispose();
		}
	}
	
	/**
	 * Restores the inherited uiComposite_ so that getUIWidgets and the superclass logic refer to
	 * the cached form rather than the last generated one.
	 */
	public void displayLayout(LayoutInfo info ){
		uiComposite_ = info.uiLayout_;
		Composite main = info.Layout_;
		scroller_.setContent(main);
		scroller_.reflow(true);
	
	}
	
	/**
	 * Form branch: the superclass builds the widgets into scroller_ and sets uiComposite_, the
	 * margins are zeroed, and stored values for the current mapping are restored. Table branch: a
	 * two-column composite holds the table area, uiComposite_ is cleared because no property form
	 * is active, and the composite is cached under the key.
	 */
	public void generateLayout(String key, IPropertyGroup properties){
		if (properties != null ){
			PropertyUIFactory uiFactory = getPropertyUIFactory();
			uiFactory.setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance().getHelpPrefix(getName(),
			J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));
			generateDynamicLayout(scroller_,uiFactory,properties);
			Composite main = uiComposite_.getComposite();
			// The cast relies on the generated composite using a GridLayout.
			GridLayout layout = (GridLayout) main.getLayout();
			layout.marginHeight = 0; 
			layout.marginWidth = 0;
			restoreFromStore(mapping_.getText(),getUIWidgets(),properties);
		}else {
			Composite main = factory_.createComposite(scroller_, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.marginHeight = 0; 
			layout.marginWidth = 0; 
			layout.numColumns = 2;
			main.setLayout(layout);
			createMPOArea(factory_,main);
			uiComposite_ = null;
			LayoutInfo info = new LayoutInfo();
			info.uiLayout_ = null;
			info.Layout_ = main;		
		    layouts_.put(key,info);
			scroller_.setContent(main);
		    scroller_.reflow(true);
		}
	}

	  /**
     * Shows or hides the advanced section.
     */
    @Override
    public void showAdvancedSection(boolean show, IPropertyGroup properties) {
    	// The superclass creates or reveals widgets, so stored values are applied again to cover
    	// the newly shown fields, and the page is revalidated.
    	super.showAdvancedSection(show, properties);
		restoreFromStore(mapping_.getText(),getUIWidgets(), properties);
		setPageComplete(validatePage());
    }

    /**
     * The table occupies the first column and spans four rows, while the Browse, New and Remove
     * buttons stack in the second column beside it.
     */
    protected void createMPOArea(IPropertyUIWidgetFactory factory, Composite main){

        mpoTableLabel_ = factory.createLabel(main, 
				messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_MPO"), 
				SWT.NONE); //$NON-NLS-1$
		GridData gd   = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        mpoTableLabel_.setLayoutData(gd);
        Table table = factory_.createTable(main,
				SWT.H_SCROLL|SWT.V_SCROLL|factory_.getBorderStyle());
		mpoTableViewer_ = factory_.createTableViewer(table);
        			
		gd  = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.heightHint = 128;
		gd.verticalSpan =  4;
		mpoTableViewer_.getTable().setLayoutData(gd);
		// The page itself serves as selection listener (driving the Remove button) and content
		// provider (getElements); the input is the live mpoData_ list.
		mpoTableViewer_.addSelectionChangedListener(this);
		mpoTableViewer_.setLabelProvider(new ListLabelProvider());
		mpoTableViewer_.setContentProvider(this);
		mpoTableViewer_.setInput(mpoData_);
		
		// browse button
		mpoBrowseButton_  = factory_.createButton(main,messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIDGETS_BUTTON_BROWSE"), SWT.PUSH | SWT.CENTER);
		gd  = new GridData();
		gd.horizontalAlignment = GridData.FILL;		
		mpoBrowseButton_.setLayoutData(gd);
        mpoBrowseButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
				// A null display makes BusyIndicator use the current display; a browse can run
				// several imports in a row.
				BusyIndicator.showWhile(null, new Runnable(){
					public void run() {
						J2CLanguageImportWizard_InitPage.this.browseDataType();
					}
				});
            }
        });
		
		// new button
        mpoImportButton_  = factory_.createButton(main,messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIDGETS_BUTTON_NEW"), SWT.PUSH | SWT.CENTER);
        gd  = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        mpoImportButton_.setLayoutData(gd);
        // Entries from a nested language import are added through languageImport.
        mpoImportButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
               	J2CLanguageImportWizard_InitPage.this.languageImport();
            }
        });
		
		// remove button
        mpoRemoveButton_  = factory_.createButton(main,messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIDGETS_BUTTON_REMOVE"), SWT.PUSH | SWT.CENTER);
        gd  = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        mpoRemoveButton_.setLayoutData(gd);
		// Disabled until selectionChanged sees a selected row.
		mpoRemoveButton_.setEnabled(false);
        mpoRemoveButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
				// The entry's import result is removed from the wizard's import data as well as
				// from the table. Clearing the selection then disables the button again through
				// selectionChanged.
				Object selection = ((StructuredSelection) mpoTableViewer_.getSelection()).getFirstElement();
				if (selection == null) return;
				removeDataType(((SubMPOInfo) selection).getImportResult());
				mpoData_.remove(selection);
				mpoTableViewer_.setSelection(null);
                mpoTableViewer_.refresh();
                isModified(true);
		    	setPageComplete(validatePage());
            }
        });
    }
    /**
     * Table mode needs at least one entry; the error names whichever label the table currently
     * shows.
     */
    public boolean validateMPOStatus() {
    	String errMsg = null;
    	if(mpoData_.size() < 1){
				errMsg = messageBundle_.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY", J2CUICoreHelper.getDefault().getDisplayString(mpoTableLabel_.getText()));  //$NON-NLS-1$
				
		}
		if(errMsg != null){
			setErrorMessage(errMsg);
			return false;
		}
		return true;
    }
    
    /**
     * Three cases: table mode, which needs entries; an empty mapping name, which is an error;
     * otherwise the superclass decides from the form values.
     */
    public boolean validatePage(){  
    	boolean valid = true; 
		// Cleared first so that the checks below set messages without being suppressed by a
		// previous message state.
		hasMessage_ = false;  // to avoid setErrorMessage invoked during the check.
		// Table mode is recognised only once the table area exists, because properties_ is also
		// null before any configuration has been displayed.
		if(properties_ == null && mpoTableLabel_!=null){
			valid =  validateMPOStatus();
		}else if(mapping_.getText() == null || mapping_.getText().trim().length()<1){
			valid = false;
			setErrorMessage(messageBundle_.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY", J2CUICoreHelper.getDefault().getDisplayString(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_CHOOSE_MAPING"))));  //$NON-NLS-1$
		}else
			valid = determinePageCompletion(); 
		// Messages are cleared only on success, so a failing check keeps its error visible.
		if (valid)
			cleanMessage();
		return valid;
    }
    
    /**
	 * Prompts the user with workspace (container) browse dialog
	 */

protected void browseDataType() {
		// Imports each file the user picks, one after another, into the wizard's shared import
		// result and lists the new data as entries.
		J2CLanguageImportUIController controller = wizard_.getUIController();
		if (controller != null) {
			// get list of data type paths to process

			IPath[] paths = controller.browseDataTypeForMPO(wizard_);
			if (paths == null || paths.length < 1)
				return;

			URI dataTypeURI = null;
			SubMPOInfo subInfo = null;
			IPropertyGroup properties = null;
			FileProperty fileProp = null;
			for (int i = 0; i < paths.length; i++) {
				try {
					String dataTypeName = paths[i].lastSegment();
					// Drops the extension from the file name, so "Order.cpy" gives "Order" and
					// "a.b.cpy" gives "a.b".
					dataTypeName = dataTypeName.substring(0,dataTypeName.lastIndexOf('.'));

					// create the URI from the path
					dataTypeURI =J2CUICoreHelper.getDefault().createEMFURI(paths[i].toString(), 2);
					// The initialize properties and their first file property are fetched once and
					// reused, each path overwriting the file value. If no file property is found,
					// the path is skipped, and the lookup is retried for the next path.
					if (properties == null)
						properties = agent_.getInitializeProperties();
					if (fileProp == null) {
						ArrayList<ISingleValuedProperty> files = J2CUIPropertyUtil.getProperties(properties, 4);
						if (files == null || files.isEmpty())
							continue;
						else
							fileProp = (FileProperty) files.get(0);
					}
					fileProp.setValue(dataTypeURI);

					// get mpo model

					IEnvironment env = wizard_.getImportEnvironment();
					IImportResult iResult = wizard_.getImportResult();
					// run search, query and import in the context of the current import result
					agent_.initializeContext(new Object[] { iResult });
					agent_.initialize(env, properties);
					ISearchTree searchTree = agent_.getSearchTree();
					IPropertyGroup searchProps = searchTree.getFilterProperties();
					IResultNodeResponse queryResult = searchTree.performQuery(searchProps, env);
					IResultNodeSelection resultNodeSelection = searchTree.createResultNodeSelection();
					// Only the first node returned by the query is selected for import.
					resultNodeSelection.add(queryResult.getResultNodeIterator().nextResultNode());
					IImportResult result = agent_.performImport(env, resultNodeSelection);
					if (iResult == null)
						wizard_.setImportResult(result);
					SubMPOInfo addedInfo = setSubMPOInfo(dataTypeName);
					// Remembers the first entry added so that it can be selected once the loop
					// finishes.
					if (subInfo == null)
						subInfo = addedInfo;
					
					if (addedInfo!=null){
						addedInfo.getIOMessageSubInfo().setSource(dataTypeURI);
					}
					isModified(true);
				} catch (CoreException e) {
					PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, getShell(), messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),e.getStatus().getMessage()); //$NON-NLS-1$
				}
			}
			mpoTableViewer_.refresh();
			// select the first added entry
			if (subInfo != null)
				mpoTableViewer_.setSelection(new StructuredSelection(subInfo));
			setPageComplete(validatePage());
		}
	}
    
    /**
     * Appends every entry returned by the nested import and selects the first one; nothing changes
     * when the user returns none.
     */
    protected void languageImport(){
    	J2CLanguageImportUIController controller =  wizard_.getUIController();
    	if(controller !=null){
    		SubMPOInfo[] infos =controller.languageImportForMPO(wizard_);
    		if(infos == null || infos.length < 1)
    			return;
            SubMPOInfo selection = null; 
    		for(int i = 0; i<infos.length; i++){
    			mpoData_.add(infos[i]);
    			if(selection == null )
				selection = infos[i];
    		}
    		mpoTableViewer_.refresh();
    		mpoTableViewer_.setSelection(new StructuredSelection(selection));   
         isModified(true);
    	 setPageComplete(validatePage());
    	}
    }


    protected void removeDataType(IImportResult importData){
    	// Only removes anything when the import data is an ArrayList; other data types are left
    	// untouched.
    	Object dataList = ((J2CLanguageImportWizard)getWizard()).getImportResult().getImportData();
		if(dataList instanceof ArrayList) {
			((ArrayList)dataList).remove(importData);
		}
    }
    
    /**
     * Adds a <code>SubMPOInfo</code> for the newest import data entry that is not listed yet,
     * or returns the listed one whose name matches.
     */
    public SubMPOInfo setSubMPOInfo(String dataName){
    	SubMPOInfo subInfo = null;
    	Object importData = wizard_.getImportResult().getImportData();

		if(importData instanceof ArrayList) {
			ArrayList dataList = (ArrayList)importData;
			if(dataList.size() > mpoData_.size()) {
				for (int i = dataList.size() - 1; i >= 0; i--) {
					Object subData = dataList.get(i);
					boolean isFound = false;
					for(int j = mpoData_.size() - 1; j >= 0; j--) {
						SubMPOInfo info = mpoData_.get(j);
						if(info.getImportResult().equals(subData)) {
							isFound = true;
							if(info.getIOMessageSubInfoName().equals(dataName)){
								return info;
							}
							// The item is already listed under another name, so the walk moves on
							// to the next older item.
							break;
						}
					}
					if(!isFound) { //new data
						subInfo = new SubMPOInfo();
						subInfo.getIOMessageSubInfo().setName(dataName);
						subInfo.setImportResult((IImportResult)subData);
						mpoData_.add(subInfo);
						return subInfo;
					}
					
				}
			}
		}

		return subInfo;
	}

    public boolean canFlipToNextPage() 
	{
		// Next is allowed only when the page is complete, with no extra check of the following
		// page.
		return isPageComplete();
	}
    /**
	 * Retrieves the next page and prepares it for display.
	 * 
	 * @return the next wizard page (<code>IWizardPage</code>)
	 */

@Override
public IWizardPage getNextPage(){
		// Starts at this page so that a failure leaves the user here. In form mode the agent is
		// initialized with the import result as context (MPO data wizard) or with the wizard's
		// context. Its search filter properties are then handed to the importer page, whose
		// earlier selection is reset. In table mode the importer page is skipped and marked
		// complete, and the saving page comes next.
		Object nextPage = this;
		// show wait cursor
		Shell shell = getShell();
		Cursor cur = null;
		if (shell != null) {
			Display d = shell.getDisplay(); 
			cur = new Cursor(d,SWT.CURSOR_WAIT);
			shell.setCursor(cur);
		}
		try{
			if (properties_ != null) {
				// The next page is taken before initialization and cast to the importer page type.
				nextPage = super.getNextPage();
				if(wizard_.isForMPOData()){
					agent_.initializeContext(new Object[]{wizard_.getImportResult()});
					agent_.initialize(wizard_.getImportEnvironment(),properties_);
				}else{
			    	agent_.initializeContext(wizard_.getContext());
			    	agent_.initialize(wizard_.getImportEnvironment(),properties_);
			    }

				searchTree_ = agent_.getSearchTree();
				IPropertyGroup searchProps = searchTree_.getFilterProperties();
				// Cleared before the importer page is filled, so leaving and returning without
				// edits does not set this flag by itself.
				isModified(false);
				((J2CLanguageImportWizard_ImporterPage)nextPage).resultNodeSelection_ = null;
				((J2CLanguageImportWizard_ImporterPage)nextPage).displayPage(searchProps);
				((J2CLanguageImportWizard_ImporterPage)nextPage).updateTreeViewer(searchProps);
			}else{
				nextPage = wizard_.getSavingPage();
				wizard_.getImporterPage().setPageComplete(true);
		    	// The writer info is rebuilt only after changes, so going back and forth without
		    	// edits keeps the saving page's existing values.
		    	if(isModified()){
					ResourceWriterInfo info = new ResourceWriterInfo(
											wizard_.getSelectedImportConfiguration().createResourceWriter(),
											wizard_.getImportEnvironment(),
											wizard_.getImportResult(),
											wizard_.getContext());
					wizard_.setResourceWriterInfo(info);
					((J2CLanguageImportWizard_SavingPage)nextPage).displayPage(info.getWriteProperties());
					isModified(false);
		    	}

			}
		} catch (BaseException ie) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), ie, shell, messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie)); //$NON-NLS-1$
			// Only ERROR severity keeps the user here; a lower severity still moves to the page
			// computed before the failure.
			if (ie.getStatus().getSeverity()==IStatus.ERROR) nextPage = this;
		} catch (Exception e) {
			PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, shell, messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), e.getMessage()); //$NON-NLS-1$
			nextPage = this;
		}	
		// reset cursor
		if (shell != null) {
			shell.setCursor(null);
		}
		if (cur != null) {
			cur.dispose();
		}
		return (IWizardPage)nextPage;
	}

	/**
	 * Nothing to do, because the input is always the same mpoData_ list.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {	
	}
		
	/**
	 * Enables Remove exactly when at least one row is selected.
	 */
	public void selectionChanged(SelectionChangedEvent selectionEvent) {
		if (((StructuredSelection)mpoTableViewer_.getSelection()).size() > 0)
			mpoRemoveButton_.setEnabled(true);
		else
			mpoRemoveButton_.setEnabled(false);
	}
			

    /**
     * A change invalidates the page that consumes this page's output: the saving page normally, or
     * the importer page in an MPO data wizard. setPageComplete is then called again with the
     * current state so the wizard buttons refresh.
     */
    @Override
    public void isModified(boolean newValue){
		super.isModified(newValue);
		if (newValue){
			if(!wizard_.isForMPOData()){
				wizard_.getSavingPage().setPageComplete(false);
			}else
				wizard_.getImporterPage().setPageComplete(false);
		   setPageComplete(isPageComplete());
		}
    }	
	@Override
	public Object[] getElements(Object input) {
		// Returns a snapshot array of the list; any other input gives an empty table.
		if(input instanceof ArrayList)
			return ((ArrayList)input).toArray();
		return new Object[0];
	}

    /**
     * Shows each entry by its IO message name, with no image; other elements fall back to
     * toString, and null shows as an empty string.
     */
    private class ListLabelProvider extends LabelProvider {
		public Image getImage(Object element) {
			return null; 
		}
		public String getText(Object element) {
			if (element instanceof SubMPOInfo) {
				return ((SubMPOInfo)element).getIOMessageSubInfoName();
			}
			return element==null? "": element.toString();  //$NON-NLS-1$
		}
	}

    /**
     * Records which mapping's values were last applied, then restores the widgets from the store
     * under the "Mapping" category for that name.
     */
    public void restoreFromStore(String lang, ArrayList<PropertyUIWidget> Widgets, IPropertyGroup properties){
    	currentMapping_ = lang;
    	if (istore != null )
    		istore.restoreFromStore("Mapping", lang, Widgets,properties);
    }
    
    public void saveToStore(){
    	// Saves under the combo text current at this moment and records it as the current mapping.
    	currentMapping_ = mapping_.getText();
        if (istore != null )
    		istore.saveToStore("Mapping",mapping_.getText(), properties_); //$NON-NLS-1$
    }

    
    /**
     * Returns the list of import configurations that are qualified based on the
     * extensions of the file specified in the first wizard page. 
     * 
     * @param ics an array of <code>IConfiguration</code> instances
     * @param fileExtension a string identifying the file extension
     * @return an array of <code>IConfiguration</code> instances
     */

    protected IConfiguration[] getQualifiedImportConfigurations(IConfiguration[] ics, String fileExtension) {

        // Keeps, in input order, each configuration whose first file property lists the extension
        // exactly (case-sensitive), so "cpy" does not match "CPY". A null or empty extension
        // yields an empty array. A configuration whose agent fails to give properties is logged
        // and skipped.
        ArrayList<IConfiguration> qICs = new ArrayList<IConfiguration>();

        if (fileExtension != null && fileExtension.length() > 0) {

            for (int i=0; i<ics.length; i++) {

                IDiscoveryAgent agent = ics[i].createDiscoveryAgent();

                try {

                    IPropertyGroup initProperties = agent.getInitializeProperties();

                    ArrayList<ISingleValuedProperty> files = J2CUIPropertyUtil.getProperties(initProperties, 4);

                    if (files != null && files.size() > 0) {

                        FileProperty fProperty = (FileProperty) files.get(0);

                        String[] extensions = fProperty.getFileExtensions();

                        for (int j=0; j<extensions.length; j++) {

                            if (extensions[j].equals(fileExtension)) {

                                // this is an import configuration
                                // to consider in this filtered list
                                qICs.add(ics[i]);
                                break;
                            }
                        }
                    }

                } catch (BaseException ie) {

                    // Logged rather than reported, so one failing configuration does not stop the
                    // filtering of the others.
                    J2CLogUtil.log(ie.getMessage(), (short) 60);
                }
            }
        }
    
	    IConfiguration[] retICs = new IConfiguration[qICs.size()];
        qICs.toArray(retICs);

        return retICs;
    }
    
    /**
     * Sets the first file property of properties_ to a file URI built from the resource's location
     * in the file system; nothing happens without a file.
     */
    protected void setClassName(IResource file){
    	if(file!=null){
    		
			ArrayList<ISingleValuedProperty> classes = J2CUIPropertyUtil.getProperties(properties_, 4);

			if (classes!=null && classes.size() > 0) {

				// set the source property value
				try 
				{
					URI newURI = URI.createFileURI(file.getLocation().toString());
					FileProperty fProperty = (FileProperty)classes.get(0);					
				
					fProperty.setValue(newURI);
					
				} catch(CoreException e) {
					// A failure to set the value is only logged, and the page continues without
					// the pre-filled value.
					J2CLogUtil.log(e.getMessage(), (short) 60);
				} 
			}
    	}
    }
    
    public ArrayList<SubMPOInfo> getMPOData(){
    	// Returns the live list that backs the table, not a copy.
    	return mpoData_;
    }
    public IDiscoveryAgent getDiscoveryAgent(){
    	return agent_;
    }
    
    /**
     * Pairs a cached composite with its property UI; uiLayout_ stays null for the table layout.
     */
    private class LayoutInfo {
    	PropertyUIComposite uiLayout_;
    	Composite Layout_;
    }

	public ISearchTree getSearchTree() {
		// Set only by getNextPage in form mode; null until then.
		return searchTree_;
	}
    
}
