/*
 * Builds a wizard page that shows search-parameter widgets generated from a property group in the
 * upper pane of a vertical sash, with a functions tree and a Query button in the lower pane.
 * createContents must run before displayPage or generateLayout, because both use the scroller and
 * tree widgets it creates. The Query button only sets needReimport_. getNextPage later runs the
 * agent's import on resultNodeSelection_ when that flag is set, initializes the writer properties
 * and hands them to the workspace resource writer page. validatePage gates completion on valid
 * widgets and a non-empty node selection.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.query.IResultNode;
import com.ibm.adapter.framework.query.IResultNodeSelection;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementContentProvider;
import com.ibm.j2c.lang.ui.internal.providers.LanguageElementLabelProvider;
import com.ibm.j2c.ui.core.internal.datastore.DynamicGenStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.ui.part.PageBook;

/**
 * Represents the discovery agent search query wizard page.
 * 
 */
public class J2CWizard_DiscoveryAgentSearchQueryPage extends J2CWizardDynamicPage {


    /**
     * Discovery agent set by setSearchParameters; getNextPage calls performImport on it, so it
     * must be set before the user leaves this page.
     */
    private IDiscoveryAgent agent_ = null;

    /**
     * Property group currently displayed; displayPage compares new groups against it to decide
     * whether stored values must be restored.
     */
    private IPropertyGroup searchParams_ = null;

    /**
     * Node selection that validatePage requires to be non-null with at least one element, and that
     * getNextPage passes to the import.
     */
    IResultNodeSelection resultNodeSelection_ = null;

    IResultNode selectedRoot_ = null;

    /**
     * Vertical sash whose upper child is scroller_ and lower child is the functions composite;
     * resizeSashForm sets their relative weights.
     */
    private SashForm main_;

    /**
     * Hosts the generated property UI; its content is replaced on every generateLayout call.
     */
    private ScrolledComposite scroller_ = null;

    private TreeViewer emptyTreeViewer_;

    /**
     * Page book holding the tree controls; resetFunctionsViewer brings emptyTreeViewer_ to the
     * front.
     */
    private PageBook treeViewerBook_;

    private Button query_ = null;

    /**
     * Starts true so the first getNextPage always imports; the Query button sets it to true again,
     * and a successful import clears it.
     */
    private boolean needReimport_ = true;

    /**
     * Pixel height kept free for the lower pane when the search pane is tall.
     */
    private int minViewerHeight_ = 88;

    public J2CWizard_DiscoveryAgentSearchQueryPage(String name, J2CUIMessageBundle newBundle) {
        super(name, newBundle);
        // Stored values are keyed by the page name.
        dgStore_ = new DynamicGenStore(J2CUIPlugin.getInstance(), name);
    }

    /**
     * The agent is stored before displayPage so that a later getNextPage uses the agent matching
     * these parameters.
     */
    public void setSearchParameters(IDiscoveryAgent agent, IPropertyGroup searchParams) {
        agent_ = agent;
        displayPage(searchParams);
    }

    /**
     * This method will save the property group to DynamicGenStore.
     */
    public void saveToStore() {
        dgStore_.saveToStore(searchParams_);
    }

    /**
     * This method will restore the property group from DynamicGenStore.
     */
    public void restoreFromStore(ArrayList Widgets, IPropertyGroup properties) {
        // With no widgets there is nothing to fill, so the restore is skipped.
        if (Widgets != null)
            dgStore_.restoreFromStore(Widgets, properties);
    }

    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {

        main_ = J2CUIHelper.instance().getJ2CUIWidgetFactory().createSashForm(parent, SWT.VERTICAL);
        GridLayout layout = new GridLayout();
        main_.setLayout(layout);
        GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
        main_.setLayoutData(gd);

        // Create scrolled composite for search parameters
        scroller_ = factory.createScrolledComposite(main_, SWT.H_SCROLL | SWT.V_SCROLL);
        layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        scroller_.setLayout(layout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // Only horizontal fill; the vertical share comes from the sash weights set in
        // resizeSashForm.
        scroller_.setLayoutData(gd);

        // Create composite to house query results and function selection lists
        Composite composite = factory.createComposite(main_, 0);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        // Two columns: the separator and label span both, while the tree book and Query button sit
        // side by side.
        gridLayout.numColumns = 2;
        composite.setLayout(gridLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gd);

        // Separator
        Label sep = factory.createSeparator(composite, SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 2;
        sep.setLayoutData(gd);

        // Create functions label

        Label label = factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIDGETS_LABEL_FUNCTIONS"), 0);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);

        // Create a tree viewer for the functions list
        // Use a page book to initially display an empty tree
        treeViewerBook_ = new PageBook(composite, SWT.NONE);

        // Create empty tree viewer
        emptyTreeViewer_ = factory.createTreeViewer(treeViewerBook_, factory.getBorderStyle());
        emptyTreeViewer_.setContentProvider(new LanguageElementContentProvider());
        emptyTreeViewer_.setLabelProvider(new LanguageElementLabelProvider((J2CUIMessageBundle) messageBundle_));
        Control treeWidget = emptyTreeViewer_.getTree();

        GridData data = null;
        data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 3;
        treeWidget.setLayoutData(data);
        data = new GridData(GridData.FILL_BOTH);
        data.verticalSpan = 3;
        treeWidget.setLayoutData(data);
        treeViewerBook_.setLayoutData(data);

        // Set the tree viewer message
        resetFunctionsViewer();

        // Create the query button.
        query_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_QUERY"), SWT.PUSH
                | SWT.CENTER);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.CENTER;
        query_.setLayoutData(gd);
        query_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // With a null display, BusyIndicator uses the current display and shows a busy
                // cursor while the runnable runs synchronously.
                BusyIndicator.showWhile(null, new Runnable() {
                    public void run() {
                        updateTreeViewer(searchParams_);
                        setPageComplete(validatePage());
                    }
                });

            }
        });

        return main_;
    }

    /**
     * A null group skips layout and only flags a reimport and revalidates; a non-null group
     * rebuilds the search pane.
     */
    public void displayPage(final IPropertyGroup properties) {
        if (properties == null) {
            updateTreeViewer(properties);
            setPageComplete(validatePage());
        } else {
            BusyIndicator.showWhile(null, new Runnable() {
                public void run() {
                    // Create empty functions viewer
                    resetFunctionsViewer();

                    // Build and update the search parameters pane
                    generateLayout("PRIMARY", properties);

                    // We might be processing a different page, so if we're not
                    // processing the same structure, reset and restore from the
                    // dynamic store.
                    if (!properties.equals(searchParams_)) {
                        searchParams_ = properties;
                        restoreFromStore(getUIWidgets(), properties);
                    }
                    // When the page changes, page completion determination needs
                    // to be set.
                    // This is required because if the page is incomplete, the
                    // UI framework will not enable the next button.
                    setPageComplete(validatePage());
                }
            });
        }

    }

    public void generateLayout(String key, IPropertyGroup properties) {

        PropertyUIFactory uiFactory = PropertyUIFactory.instance();
        String contextIdPrefix = null;

        J2CWizard wizard = (J2CWizard) getWizard();
        // Each link is null-checked, so the help prefix is looked up only when a resource adapter
        // has been selected on the category page.
        if ((wizard != null) && (wizard.getCategoryPage() != null) && (wizard.getCategoryPage().selectedRA_ != null))
            contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp("DASearchQueryContextId");
        if (contextIdPrefix != null)
            uiFactory.setHelpContextIdPrefix(contextIdPrefix);

        // Build the widgets
        uiComposite_ = uiFactory.generatePropertyUI(scroller_, properties);
        Composite main = uiComposite_.getComposite();
        // The cast assumes the generated composite uses a GridLayout.
        GridLayout layout = (GridLayout) main.getLayout();
        layout.verticalSpacing = 2;
        main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Register for property change notification
        uiComposite_.addPropertyUIChangeListener(this);

        // Reset the size of the scrolled composite
        scroller_.setContent(main);
        // Asking for the preferred size with both hints unset, then using it as the minimum size,
        // makes scrollbars appear when the pane is smaller than the widgets.
        Point p = main.computeSize(-1, -1);
        main.setSize(p.x, p.y);
        scroller_.setMinSize(p);

        // Resize the sash form based on the preferred size of the search pane.
        // We just want a small amount of space for the functions pane
        resizeSashForm(p);

        // Add listener for toggle of advanced button.
        Button advanced = uiComposite_.getAdvancedButton();
        if (advanced != null) {
            // Toggling advanced shows or hides widgets, so the preferred size is recomputed and
            // the sash is reweighted.
            advanced.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    firstOpens(false);
                    Composite main = (Composite) scroller_.getContent();
                    Point p = main.computeSize(-1, -1);
                    main.setSize(p.x, p.y);
                    resizeSashForm(p);
                    setPageComplete(validatePage());
                }
            });
        }

    }

    /**
     * The argument is not used; the only effect is flagging that getNextPage must import again.
     */
    public void updateTreeViewer(IPropertyGroup properties) {
        needReimport(true);
    }

    /**
     * Overridden to use completion alone, so enabling Next never calls getNextPage, which here
     * runs the import.
     */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }

    public void needReimport(boolean newValue) {
        needReimport_ = newValue;
    }

    public void resetFunctionsViewer() {
        // Clear the query results
        ArrayList list = new ArrayList(1);
        String element = messageBundle_.getMessage("WARNING_WIZARDS_PRESS_QUERY");
        list.add(element);
        emptyTreeViewer_.setInput(list);
        treeViewerBook_.showPage(emptyTreeViewer_.getControl());
    }

    public boolean determinePageCompletion() {
        return validatePage();

    }

    /**
     * Determines if the page is complete. Validates search pane widgets, pulls
     * in standard error messaging, and ensures that functions are selected
     * @return If page data is valid.
     */
    public boolean validatePage() {
        // Widget validation runs first; the selection check happens only if it passes.
        boolean valid = validateWidgets(getUIWidgets(), true);
        if (valid) {
            // Ensure at least one element is selected
            if ((resultNodeSelection_ == null) || (resultNodeSelection_.getSelection().length < 1)) {
                setErrorMessage(messageBundle_.getMessage("ERROR_WIZARDS_FUNCTION_SELECTION_CANNOT_BE_EMPTY"));
                valid = false;
            }
        }

        // Messages are cleared only on success, so a message set during failed validation stays
        // visible.
        if (valid) {
            if (getErrorMessage() != null)
                setErrorMessage(null);
            if (getMessage() != null)
                setMessage(null);
        }

        return valid;
    }

    /**
     * Gets the next wizard page, performing the import first when it is
     * needed.
     */
    public IWizardPage getNextPage() {

        J2CWizard wizard = (J2CWizard) getWizard();
        // Starts as this page so that any failure keeps the wizard where it is.
        IWizardPage nextPage = this;

        Shell shell = getShell();
        Cursor cursor = null;
        if (shell != null) {
            Display d = shell.getDisplay();
            // The wait cursor is an OS resource and is disposed after the cursor is reset below.
            cursor = new Cursor(d, SWT.CURSOR_WAIT);
            shell.setCursor(cursor);
        }

        try {

            J2CWizard_WorkspaceResourceWriterPage wrwPage = wizard.getWorkspaceResourceWriterPage();
            J2CUIInfo info = wizard.getUIInfo();

            // Without the flag, the writer page keeps the properties from the previous import.
            if (needReimport_) {
                IImportResult importRes = agent_.performImport(info.Environment_, resultNodeSelection_);
                info.writeProperties_ = info.writer_.initialize(info.Environment_, importRes);
                // Cleared only after the writer is initialized; if performImport throws, the flag
                // stays true and the next attempt imports again.
                needReimport(false);
                wrwPage.displayPage(info.writeProperties_);
            }

            nextPage = wrwPage;

        } catch (BaseException ie) {
            J2CUIHelper.instance().showExceptionMessage(ie, getShell(), messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
                    J2CUIHelper.instance().getMessageFromImportException(ie));
            // nextPage still refers to this page here, because the assignment to wrwPage comes
            // after the import, so the page stays put on any import failure.
            if (ie.getStatus().getSeverity() == IStatus.ERROR)
                nextPage = this;
        } catch (Exception e) {
            J2CUIHelper.instance().showExceptionMessage(e, getShell(),
                    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), e.getMessage());
            nextPage = this;
        }

        // The cursor is reset and disposed on both the success path and the caught-exception
        // paths.
        if (shell != null)
            shell.setCursor(null);
        if (cursor != null)
            cursor.dispose();

        return nextPage;

    }

    /**
     * Gives the search pane its preferred height plus 5, capped so the lower pane keeps about
     * minViewerHeight_ pixels. For a form 400 high and a search height of 150, the weights are
     * {155, 245}. For a search height of 350, which exceeds 400 - 88 = 312, the height becomes 317
     * and the weights are {317, 83}. The weights act as proportions of the form.
     */
    void resizeSashForm(Point searchViewerSize) {
        Point formSize = main_.getSize();
        int height = searchViewerSize.y + 5;
        if (searchViewerSize.y > formSize.y - minViewerHeight_)
            height = formSize.y - minViewerHeight_ + 5;
        main_.setWeights(new int[] { height, formSize.y - height });
    }
}
