/*
 * Shows an import wizard page with a property form in a vertical sash above a tree of query
 * results, and lets the user run the query and pick result nodes. createContents builds the
 * widgets and must run before displayPage, which fills the form or, when the property group is
 * empty, runs the query at once. The chosen nodes live in a shared IResultNodeSelection and in the
 * selectedResultNodes_ list. Normal mode uses a single-selection tree; when isForMPOData is true,
 * a checkbox tree is used instead. getNextPage imports the selection only while needReimport_ is
 * set, then fills the saving page; any later selection or query change sets the flag again.
 */
package com.ibm.j2c.lang.ui.internal.wizards;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CPlatformProperty;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.adapter.cobol.spi.properties.CobolPlatformProperty;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.pli.spi.properties.PliPlatformProperty;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.lang.ui.internal.data.J2CLanguageImportUIController;
import com.ibm.j2c.lang.ui.internal.datastore.ImportStore;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementContentProvider;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementLabelProvider;
import com.ibm.j2c.lang.ui.internal.utilities.J2CLangUIInfoPopHelper;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.lang.ui.plugin.LangUIPlugin;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.PageBook;

/**
 *
 * <br> The Wizard Importer Page.<br>
 *
 */
public class J2CLanguageImportWizard_ImporterPage extends MessageBundleWizardDynamicPage_PropertyGroup {
    /**
     * Key that displayPage passes to generateLayout when it builds the property widgets.
     */
    public static final String PRIMARY_PROPERTIES = "PRIMARY";
    protected SashForm main_;
    protected ScrolledComposite scroller_;
    protected CheckboxTreeViewer multiSelectionTreeViewer_;
    protected TreeViewer singleSelectionTreeViewer_;
    protected PageBook treeViewerBook_;
    protected Button query_;
    protected Label separator_;
    protected J2CLanguageImportWizard wizard_;
    protected IPropertyGroup properties_;
    protected Cursor busyCursor_;
    protected IResultNodeSelection resultNodeSelection_;
    /**
     * Starts true so the first getNextPage imports. Each new selection or query sets it again, and
     * a successful import clears it.
     */
    protected boolean needReimport_ = true;
    /**
     * All chosen nodes. In checkbox mode it can hold several checked nodes, while
     * resultNodeSelection_ is only added to when it was empty.
     */
    protected ArrayList<IResultNode> selectedResultNodes_;
    protected ImportStore ipstore = null;
    /**
     * Pixels kept for the lower sash pane when resizeSashForm limits the height of the property
     * pane.
     */
    private int minViewerHeight_ = 88;

    public J2CLanguageImportWizard_ImporterPage(String name, LangUIMessageBundle newBundle) {
        super(name, newBundle);
        setTitle(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIMPORTER"));
        setDescription(messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_CIMPORTER_DESC"));
        setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
                .getMessage("ICON_J2CLANGIMPORT_WIZARD_IMPORTER_PAGE")));

        // Saves and restores property values keyed by mapping; used by restoreFromStore and
        // saveToStore.
        ipstore = new ImportStore(LangUIPlugin.getInstance());
        selectedResultNodes_ = new ArrayList<IResultNode>(6);

        // Context ID.
        setHelpContextIdPrefix(J2CLangUIInfoPopHelper
                .instance().getHelpPrefix(getName(), J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));

    }

    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
        // The rest of the page uses wizard_, so createContents must run before displayPage,
        // updateTreeViewer or getNextPage. The busy cursor is only made when a shell exists and is
        // freed in dispose.
        wizard_ = (J2CLanguageImportWizard) getWizard();
        Shell shell = getShell();
        if (null != shell) {
            Display d = shell.getDisplay();
            busyCursor_ = new Cursor(d, SWT.CURSOR_WAIT);
        }

        // The sash has two panes: the scrolled property area on top and the result composite
        // below. resizeSashForm sets their weights in that order.
        main_ = J2CUICoreHelper.getDefault().getJ2CUIWidgetFactory().createSashForm(parent, SWT.VERTICAL);
        main_.setLayout(new GridLayout());
        main_.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Created first so the property scroller is the sash's first child and gets the first
        // weight.
        createPropertiesArea(factory, main_);

        Composite composite = factory.createComposite(main_, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        // Two columns: the tree book and the query button sit side by side, while the separator
        // and label span both.
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);

        // A separator composite for visual more appealing.
        separator_ = factory.createSeparator(composite, SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        separator_.setLayoutData(gd);

        Label label =
                factory.createLabel(composite, messageBundle_
                        .getMessage("J2CLANGUAGEIMPORT_WIZARDS_LABEL_DSTRUCTURES"), SWT.NULL);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);

        createResultArea(factory, composite);

        // Put the help on various widgets
        setInfoHelp();

        return main_;
    }

    /**
     * Only creates an empty scroller; generateLayout fills it later through generateDynamicLayout.
     */
    protected void createPropertiesArea(IPropertyUIWidgetFactory factory, Composite main) {
        scroller_ = factory.createScrolledComposite(main, SWT.V_SCROLL | SWT.H_SCROLL);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        scroller_.setLayout(layout);
        scroller_.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    protected void createResultArea(IPropertyUIWidgetFactory factory, Composite composite) {
        // The PageBook stacks both viewers so only one shows at a time; updateTreeViewer and
        // resetDataStructureViewer choose which one.
        treeViewerBook_ = new PageBook(composite, SWT.NONE);
        singleSelectionTreeViewer_ = factory.createTreeViewer(treeViewerBook_, factory.getBorderStyle());
        singleSelectionTreeViewer_.setContentProvider(new LanguageElementContentProvider());
        singleSelectionTreeViewer_.setLabelProvider(new LanguageElementLabelProvider(
                (LangUIMessageBundle) messageBundle_));
        singleSelectionTreeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                handleSTVSelectionChanged(event);
            }
        });

        singleSelectionTreeViewer_.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                handleSTVDoubleClick(event);
            }
        });

        Control treeWidget = singleSelectionTreeViewer_.getTree();
        GridData data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 3;

        treeWidget.setLayoutData(data);

        multiSelectionTreeViewer_ =
                J2CUICoreHelper
                        .getDefault()
                        .getJ2CUIWidgetFactory()
                        .createCheckboxTreeViewer(treeViewerBook_, factory.getBorderStyle());
        multiSelectionTreeViewer_.setContentProvider(new LanguageElementContentProvider());
        multiSelectionTreeViewer_.setLabelProvider(new LanguageElementLabelProvider(
                (LangUIMessageBundle) messageBundle_));
        multiSelectionTreeViewer_.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                handleMTVCheckStateChanged(event);
            }
        });
        treeWidget = multiSelectionTreeViewer_.getTree();
        data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 3;

        treeWidget.setLayoutData(data);

        data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 3;
        // Size hints give the result area a starting size of 488 by 128 before the dialog is laid
        // out.
        data.widthHint = 488;
        data.heightHint = 128;
        treeViewerBook_.setLayoutData(data);

        // Reset the dataStructure viewer
        resetDataStructureViewer();

        query_ =
                factory.createButton(composite, messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIDGETS_BUTTON_QUERY"),
                        SWT.PUSH | SWT.CENTER);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.CENTER;
        query_.setLayoutData(gd);
        query_.addSelectionListener(new SelectionAdapter() {
            // Whenever we click on the query_ button, we run the query and
            // show the results.
            public void widgetSelected(SelectionEvent e) {
                // The query runs on the UI thread under a busy cursor. Completion is checked again
                // afterwards because updateTreeViewer clears the selection.
                BusyIndicator.showWhile(null, new Runnable() {
                    public void run() {
                        updateTreeViewer(properties_);
                        setPageComplete(validatePage());
                    }
                });
            }
        });
    }

    /**
     * Replaces the shared selection with the first selected element. Picking a non-node item, such
     * as the placeholder string from resetDataStructureViewer, leaves the selection empty, so
     * validatePage shows the empty-selection error.
     */
    protected void handleSTVSelectionChanged(SelectionChangedEvent event) {
        Object selected = ((StructuredSelection) event.getSelection()).getFirstElement();
        if (null != resultNodeSelection_ && resultNodeSelection_.getSelection().length > 0) {
            LangUIHelper.instance().clearResultNodeSelection(resultNodeSelection_);
        }
        selectedResultNodes_.clear();

        if (null != selected && selected instanceof IResultNode) {
            IResultNode selectedNode = (IResultNode) selected;
            LangUIHelper.instance().addToResultNodeSelection(resultNodeSelection_, selectedNode, true,
                    (LangUIMessageBundle) getMessageBundle(), getShell());
            // Copies the shared selection into the list so both hold the same nodes in single
            // mode.
            selectedResultNodes_.addAll(Arrays.asList(resultNodeSelection_.getSelection()));
            // A different choice makes any earlier import stale.
            needReimport(true);
        }

        setPageComplete(validatePage());
    }

    /**
     * Double-clicking a result node jumps ahead; getNextPage performs the import and picks the
     * page to show.
     */
    protected void handleSTVDoubleClick(DoubleClickEvent event) {
        Object selected = ((StructuredSelection) event.getSelection()).getFirstElement();
        if (null != selected && selected instanceof IResultNode) {
            getContainer().showPage(getNextPage());
        }
    }

    /**
     * In checkbox mode the list collects every checked node, and the shared selection holds one of
     * them. For example, check A and then B: the selection is {A} and the list is [A, B]. Uncheck
     * A: the list becomes [B], and the selection is cleared and then set to B.
     */
    protected void handleMTVCheckStateChanged(CheckStateChangedEvent event) {

        IResultNode data = (IResultNode) event.getElement();

        // Counted before any change, so the tests below see the state from before this event.
        int selectedNodesNo = resultNodeSelection_.getSelection().length;

        if (event.getChecked()) {

            if (selectedNodesNo < 1) {
                LangUIHelper.instance().addToResultNodeSelection(resultNodeSelection_, data, true,
                        (LangUIMessageBundle) getMessageBundle(), getShell());
            }

            // The indexOf check keeps a node from being listed twice.
            if (selectedResultNodes_.indexOf(data) == -1) {
                selectedResultNodes_.add(data);
            }
        }
        else {
            selectedResultNodes_.remove(data);

            if (selectedNodesNo == 1) {
                // Compares by identity: the selection is only replaced when the unchecked node is
                // the one it holds.
                if (resultNodeSelection_.getSelection()[0] == data) {
                    LangUIHelper.instance().clearResultNodeSelection(resultNodeSelection_);
                    if (selectedResultNodes_.size() > 0) {
                        LangUIHelper.instance().addToResultNodeSelection(resultNodeSelection_,
                                selectedResultNodes_.get(0), true, (LangUIMessageBundle) getMessageBundle(), getShell());
                    }
                }
            }
        }
        setPageComplete(validatePage());
    }

    protected void setInfoHelp() {
        // Attaches context help to the result composite (the query button's parent), the button,
        // the sash and each tree viewer that exists.
        String pageName = getName();

        // Top level page
        J2CLangUIInfoPopHelper.instance().setInfoHelp(query_.getParent(), pageName,
                J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

        // Query
        J2CLangUIInfoPopHelper.instance().setInfoHelp(query_, pageName, "Query",
                J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

        // The form
        J2CLangUIInfoPopHelper.instance().setInfoHelp(main_, pageName, J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);

        // Tree viewers
        if (null != singleSelectionTreeViewer_) {
            J2CLangUIInfoPopHelper.instance().setInfoHelp(singleSelectionTreeViewer_.getControl(), pageName,
                    J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
        }

        if (null != multiSelectionTreeViewer_) {
            J2CLangUIInfoPopHelper.instance().setInfoHelp(multiSelectionTreeViewer_.getControl(), pageName,
                    J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE);
        }
    }

    public void displayPage(final IPropertyGroup properties) {
        // Flow: make sure the selection holder exists, apply the WOLA platform value, then either
        // show the form or hide it and query at once.
        if (null == resultNodeSelection_) {
            // Create the selection holder and pass it along to the next pages.
            resultNodeSelection_ = wizard_.getInitPage().searchTree_.createResultNodeSelection();
        }

        // Runs before the widgets are generated, so a platform value set here is what the form
        // shows.
        handleWOLAIfNescessary(properties);

        BusyIndicator.showWhile(null, new Runnable() {
            public void run() {
                // Generate and display the properties.
                if (null != properties && properties.getProperties().length >= 1) {
                    // Show the property UI
                    main_.setMaximizedControl(null);
                    // A null maximized control restores both sash panes.
                    separator_.setVisible(true);

                    resetDataStructureViewer();
                    generateLayout(PRIMARY_PROPERTIES, properties);

                    // If an identical properties_ is passed in, all info has
                    // already been restored to the UI.
                    if (!properties.equals(properties_)) {
                        // Restore properties from store here.
                        restoreFromStore("Mapping",
                                wizard_.getInitPage().currentMapping_, getUIWidgets(), properties);

                        // Save this properties for later comparing.
                        properties_ = properties;
                    }

                    // In this mode the saving page is marked complete here, because
                    // canFlipToNextPage returns false and getNextPage never prepares it.
                    if (wizard_.isForMPOData() == true) {
                        wizard_.getSavingPage().setPageComplete(true);
                    }

                    setPageComplete(validatePage());
                }
                else {
                    // Hide the property UI
                    main_.setMaximizedControl(separator_.getParent());
                    separator_.setVisible(false);

                    // Nothing to show in the property UI, so run the query
                    // directly.
                    updateTreeViewer(properties);

                    if (wizard_.isForMPOData() == true) {
                        wizard_.getSavingPage().setPageComplete(true);
                    }

                    setPageComplete(validatePage());

                    // A null group is not stored, so properties_ keeps the last group shown.
                    if (null != properties) {
                        properties_ = properties;
                    }
                }
            }
        });
    }

    public void generateLayout(String key, IPropertyGroup properties) {
        // Fills the scroller through the superclass, then tightens row spacing. It sizes the sash
        // to the form's preferred height; -1 is SWT.DEFAULT in computeSize.
        PropertyUIFactory uiFactory = getPropertyUIFactory();

        // Generate the property widgets.
        generateDynamicLayout(scroller_, uiFactory, properties);

        Composite main = uiComposite_.getComposite();
        GridLayout layout = (GridLayout) main.getLayout();
        layout.verticalSpacing = 2;

        main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Point p = main.computeSize(-1, -1);
        resizeSashForm(p);
    }

    @Override
    public void showAdvancedSection(boolean show, IPropertyGroup properties) {
        // When the advanced section opens, stored values saved under this page's name are
        // restored. The content is then resized so the scroller and sash fit the larger or smaller
        // form.
        FirstOpens_ = false;
        if (show) {
            restorePropertiesFromStore(getName(), getUIWidgets(), properties);
        }

        setPageComplete(determinePageCompletion());
        Composite main = (Composite) scroller_.getContent();
        Point p = main.computeSize(-1, -1);
        main.setSize(p.x, p.y);
        resizeSashForm(p);

        setPageComplete(validatePage());

    }

    @Override
    public PropertyUIFactory getPropertyUIFactory() {
        PropertyUIFactory uiFactory = super.getPropertyUIFactory();
        // Each call sets the help prefix again on the factory the superclass returns.
        uiFactory.setHelpContextIdPrefix(J2CLangUIInfoPopHelper.instance().getHelpPrefix(getName(),
                J2CLangUIInfoPopHelper.J2CLANGUI_WIZARD_PACKAGE));
        return uiFactory;
    }

    public void restoreFromStore(String mappingLabel, String mappingValue, ArrayList<PropertyUIWidget> Widgets,
            IPropertyGroup properties) {

        // Does nothing when no store exists.
        if (null != ipstore) {
            ipstore.restoreFromStore(mappingLabel, mappingValue, Widgets, properties);
        }
    }

    public void updateTreeViewer(IPropertyGroup properties) {
        // Picks the viewer for the mode, builds the dynamic property groups and runs the query
        // through the init page's search tree. It then shows the result and clears both selection
        // holders. Errors are shown in a dialog rather than thrown, and needReimport is always set
        // at the end.
        TreeViewer treeViewer = null;
        try {
            if (wizard_.isForMPOData()) {
                treeViewer = multiSelectionTreeViewer_;
            }
            else {
                treeViewer = singleSelectionTreeViewer_;
            }

            // Clearing the input first means a failed query leaves null input, so the check after
            // the catch blocks shows the placeholder instead of old results.
            treeViewer.setInput(null);

            // Generate the dynamic property groups.
            GenerateDynamicProp.generatePropertyGroups(properties);

            IResultNodeResponse result =
                    wizard_.getInitPage().searchTree_.performQuery(properties, wizard_.getImportEnvironment());
            // A response whose iterator is null counts as no data, and the input stays null.
            if (null != result.getResultNodeIterator()) {
                treeViewer.setInput(result);
            }

            // Clear all selections.
            if (resultNodeSelection_.getSelection().length > 0) {
                LangUIHelper.instance().clearResultNodeSelection(resultNodeSelection_);
            }
            selectedResultNodes_.clear();

            // In single mode the first item is selected; the viewer's selection listener then runs
            // handleSTVSelectionChanged, which fills the selection that was just cleared.
            if (!wizard_.isForMPOData()) {
                // Select the first element.
                TreeItem[] items = treeViewer.getTree().getItems();
                if (items.length > 0) {

                    treeViewer.setSelection(new StructuredSelection(items[0].getData()), true);
                    treeViewer.getTree().setFocus();
                }
            }

            // Show the tree viewer with the data structures.
            treeViewerBook_.showPage(treeViewer.getControl());
        }
        catch (BaseException ie) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), ie, getShell(),
                    messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
                    PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
        }
        catch (Exception e) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, getShell(),
                    messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), e.getMessage());
        }
        // Covers both an empty query and a failed one: in either case the placeholder is shown
        // again.
        if (null != treeViewer && null == treeViewer.getInput()) {
            // There is nothing
            // under that path.
            resetDataStructureViewer();
        }

        needReimport(true);
    }

    public boolean canFlipToNextPage() {
        // In this mode Next stays disabled whatever the selection.
        if (wizard_.isForMPOData() == true) {
            return false;
        }
        else {
            return isPageComplete();
        }
    }

    @Override
    public IWizardPage getNextPage() {
        // Starts as this page, so any exception makes the method return this page after the error
        // dialog.
        MessageBundleWizardDynamicPage_PropertyGroup wizardPage = this;

        J2CLanguageImportWizard_InitPage initPage = wizard_.getInitPage();

        // Put a busy cursor in place
        Shell shell = getShell();
        if (null != shell) {
            // The import runs on the UI thread, so the shell shows the wait cursor. It is reset
            // after both catch blocks.
            shell.setCursor(busyCursor_);
        }
        // Perform the import
        try {
            if (!wizard_.isForMPOData()) {
                // Skipped when nothing changed since the last import, so going back and forward
                // again reuses the earlier result and writer info.
                if (needReimport_) {
                    wizard_.setImportResult(initPage.agent_.performImport(wizard_.getImportEnvironment(),
                            resultNodeSelection_));

                    // Now create the resource writer and prepare the
                    // next page.
                    IResourceWriter writer = wizard_.getSelectedImportConfiguration().createResourceWriter();
                    ResourceWriterInfo info =
                            new ResourceWriterInfo(writer, wizard_.getImportEnvironment(), wizard_.getImportResult(),
                                    wizard_.getContext());
                    wizard_.setResourceWriterInfo(info);

                    wizard_.getSavingPage().displayPage(info.getWriteProperties());
                    // Cleared only after the saving page has been filled, so a failure above
                    // leaves the import pending.
                    needReimport(false);
                }

                wizardPage = wizard_.getSavingPage();
            }
            else {
                // Returning null means there is no next page in this mode.
                wizardPage = null;
            }
        }
        catch (BaseException ie) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), ie, shell,
                    messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
                    PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
            if (ie.getStatus().getSeverity() == IStatus.ERROR) {
                wizardPage = this;
            }
        }
        catch (Exception e) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), e, shell,
                    messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"), e.getMessage());
            wizardPage = this;
        }

        // now that our action is complete.. remove the busy cursor
        if (null != shell) {
            shell.setCursor(null);
        }
        return (IWizardPage) wizardPage;
    }

    public void saveToStore() {

        if (null != ipstore) {
            // Uses the same mapping key as restoreFromStore, so values saved here come back when
            // that mapping is shown again.
            ipstore.saveToStore("Mapping", wizard_.getInitPage().currentMapping_,
                    properties_);
        }
    }

    @Override
    public void propertyUIChange(PropertyUIChangeEvent evt) {
        // An edit to any property widget makes current results stale. Once a node is selected, or
        // in checkbox mode, the tree goes back to the placeholder and the shared selection is
        // cleared.
        super.propertyUIChange(evt);

        if (evt.getSource() instanceof PropertyUIWidget && resultNodeSelection_ != null
                && (resultNodeSelection_.getSelection().length > 0 || wizard_.isForMPOData() == true)) {
            resetDataStructureViewer();
        }
    }

    //-- this page is completed if a selection has been made ------------------

    @Override
    public boolean determinePageCompletion() {
        return validatePage();
    }

    /**
     * Validate the page and return <code>true</code> if the page is valid, <code>false</code> if not
     * 
     * @return <code>true</code> if the page is valid, <code>false</code> if not
     */
    public boolean validatePage() {
        // The only rule is that the shared selection holds at least one node. A missing or empty
        // selection sets the error message; otherwise the message is cleared.
        boolean valid = true;

        hasMessage_ = false;

        // If no data structure has been selected, then this is an error.
        // Make sure the Finish button is not enabled
        if (valid && (null == resultNodeSelection_ || resultNodeSelection_.getSelection().length < 1)) {
            setErrorMessage(messageBundle_.getMessage("ERROR_WIZARDS_DS_CANNOT_BE_EMPTY"));
            valid = false;
        }

        if (valid) {
            // Clear any previous message
            cleanMessage();
        }

        return valid;

    }

    public void resetDataStructureViewer() {
        // Shows one prompt string in the single tree, even in checkbox mode. Selecting that string
        // adds nothing to the selection.
        ArrayList<String> list = new ArrayList<String>(1);
        String element = messageBundle_.getMessage("WARNING_WIZARDS_PRESS_QUERY");
        list.add(element);
        singleSelectionTreeViewer_.setInput(list);
        if (null != resultNodeSelection_ && resultNodeSelection_.getSelection().length > 0) {
            LangUIHelper.instance().clearResultNodeSelection(resultNodeSelection_);
        }
        treeViewerBook_.showPage(singleSelectionTreeViewer_.getControl());
    }

    public void needReimport(boolean newValue) {
        needReimport_ = newValue;
        // When set outside checkbox mode, the saving page is marked incomplete so a stale import
        // can't be finished. This page's own state is applied again so the container can refresh
        // its buttons.
        if (newValue && !wizard_.isForMPOData()) {
            wizard_.getSavingPage().setPageComplete(false);
            setPageComplete(isPageComplete());
        }
    }

    public IResultNodeSelection getResultNodeSelection() {
        return resultNodeSelection_;
    }

    protected void resizeSashForm(Point searchViewerSize) {
        Point formSize = main_.getSize();
        // Example: form height 400 and content 150 give height 155 and weights {155, 245}. Content
        // 350 is over 400-88=312, so height becomes 317 and weights {317, 83}, leaving the result
        // pane its minimum less the 5-pixel pad.
        int height = searchViewerSize.y + 5;

        if (searchViewerSize.y > (formSize.y - minViewerHeight_)) {
            height = (formSize.y - minViewerHeight_) + 5;
        }
        main_.setWeights(new int[] { height, formSize.y - height });
    }

    @Override
    public void dispose() {
        super.dispose();

        // Frees the cursor created in createContents, if one was made.
        if (null != busyCursor_ && !busyCursor_.isDisposed()) {
            busyCursor_.dispose();
        }
    }

    public ArrayList<IResultNode> getSelectedResultNodes() {
        return selectedResultNodes_;
    }

    protected void handleWOLAIfNescessary(IPropertyGroup properties) {
        // Only acts when the controller's EIS type is "WOLA" and a group is given. It tries the
        // COBOL, PL/I and C platform properties in that order. The first one present with the
        // matching type gets its z/OS-style value; at most one is set.
        J2CLanguageImportWizard wiz = (J2CLanguageImportWizard) this.getWizard();

        J2CLanguageImportUIController controller = wiz.getUIController();

        if (null == controller) {
            return;
        }

        String eisType = controller.getEisType();

        if (null != eisType && null != properties) {
            if ("WOLA".equals(eisType)) {

                try {
                    String cobPPName = new CobolPlatformProperty().getName();
                    String pliPPName = new PliPlatformProperty().getName();
                    String cPPName = new CPlatformProperty().getName();

                    String valueToSet = null;

                    ISingleValuedProperty platformProperty =
                            (ISingleValuedProperty) properties.getProperty(cobPPName);

                    // The instanceof test also skips a property that has the same name but a
                    // different type.
                    if (null != platformProperty && platformProperty instanceof CobolPlatformProperty) {
                        valueToSet = ICobolConstants.PLATFORM_ZOS;
                    }
                    else {
                        platformProperty = (ISingleValuedProperty) properties.getProperty(pliPPName);
                        if (null != platformProperty && platformProperty instanceof PliPlatformProperty) {
                            valueToSet = "z/OS";
                        }
                        else {
                            platformProperty = (ISingleValuedProperty) properties.getProperty(cPPName);

                            if (null != platformProperty && platformProperty instanceof CPlatformProperty) {
                                // The C value comes from the message key PLATFORM_OS390_VALUE
                                // rather than a literal.
                                valueToSet = Messages.getString("PLATFORM_OS390_VALUE");
                            }
                            else {
                                // Nulled so the final step sets nothing when none of the three
                                // properties matches.
                                platformProperty = null;
                            }
                        }
                    }

                    if (null != platformProperty && null != valueToSet) {
                        platformProperty.setValueAsString(valueToSet);
                    }

                }
                catch (CoreException exc) {
                    // A failure while reading or setting the property is shown in a dialog, and
                    // displayPage continues.
                    PropertyGroupUIHelper.getDefault().showExceptionMessage(LangUIPlugin.getInstance(), exc,
                            getShell(), messageBundle_.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_ERROR"),
                            PropertyGroupUIHelper.getDefault().getMessageFromCoreException(exc));
                }
            }
        }
    }
}
