/*
 * Wizard page that lets the user choose connection-spec and interaction-spec bean properties to
 * expose as operation arguments or output parts, rename them and reorder them, while a one-line
 * preview shows the resulting method signature. createContents builds the widgets, and
 * initalizeTreeViewer fills three shared vectors (connection, interaction input, interaction
 * output) that back three root rows of a checkbox tree. It reuses descriptions already stored in
 * the operation's input and output sub-messages and pre-checks them. Check and selection events
 * open an inline Text editor on the variable-name column, and updateSigPreview rebuilds the
 * preview and revalidates after each change. updateOperation writes the checked rows back into the
 * operation's input and output sub-message lists.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.build.j2c.J2COperation;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.providers.IMSPropertyContentProvider;
import com.ibm.j2c.ui.internal.providers.IMSPropertyLabelProvider;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.plugin.PropertyUIPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class ExposeParameterWizard_ExposePropertiesPage extends J2CWizardPage implements KeyListener, FocusListener, ModifyListener, ICheckStateListener, ISelectionChangedListener, SelectionListener {

    /**
     * JFace viewer over tree_; its content and label providers share the three property vectors
     * built in initalizeTreeViewer.
     */
    private CheckboxTreeViewer treeViewer_;
    /**
     * Checkbox tree whose root rows hold property groups and whose child rows hold properties;
     * column 0 shows the property and column 1 the variable name.
     */
    private Tree tree_;
    /**
     * Read-only preview tree holding a single item with the signature text built by
     * updateSigPreview.
     */
    private Tree preTree_;
    private TreeItem preTreeItem_;
    /**
     * Editor bound to column 1 that hosts the inline Text created when a child row is checked or
     * selected.
     */
    private TreeEditor editor_;
    /**
     * Most recently created inline editor; updateSigPreview and validatePage read its live text
     * while it is not disposed.
     */
    private Text textEditor_;
    private Button upButton_, downButton_, selectAllButton_, clearSelectionButton_;
    private Label label_;
    private Composite composite;

    /**
     * The page creates these images itself and releases them in dispose.
     */
    protected Image treeItemImage_ = J2CUIPlugin.getImageDescriptor("/icons/method.gif").createImage();//$NON-NLS-1$
    protected Image moveUpImage_ = PropertyUIPlugin.getImageDescriptor("icons/up_obj.gif").createImage();//$NON-NLS-1$
    protected Image moveDownImage_ = PropertyUIPlugin.getImageDescriptor("icons/down_obj.gif").createImage();//$NON-NLS-1$

    /**
     * Creates the page for exposing connection and interaction properties.
     * 
     * @param name
     * @param newBundle
     */
    public ExposeParameterWizard_ExposePropertiesPage(String name, J2CUIMessageBundle newBundle) {
        super(name, newBundle);
        // The description key set here is reused as the tooltip of the variable-name column in
        // initializeTree.
        setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION"));//$NON-NLS-1$

        setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_3"));//$NON-NLS-1$
        setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_BINDINGOPERATION_WIZARD_NAME_PAGE")));//$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.j2c.ui.internal.wizards.J2CWizardPage#setInfoHelp(org.eclipse.swt.widgets.Composite)
     */
    protected void setInfoHelp(Composite parent) {
        // The help prefix is derived from the page name before per-widget help is attached.
        String pageName = getName();
        String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        setHelpContextIdPrefix(contextHelpId);

        // Uses the button and preview-tree fields, so it must run after createContents has created
        // them; createContents calls it near its end.
        J2CInfoPopHelper.instance().setInfoHelp(clearSelectionButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(selectAllButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
        
        J2CInfoPopHelper.instance().setInfoHelp(upButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(downButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
        
        J2CInfoPopHelper.instance().setInfoHelp(parent, pageName, "ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(preTree_, pageName, "ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.j2c.ui.internal.wizards.J2CWizardPage#createContents(com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory, org.eclipse.swt.widgets.Composite)
     */
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
        // Top-level composite: summary label, signature preview tree, then a two-column area
        // holding the property tree and the button columns.
        composite = factory.createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 8;
        layout.marginHeight = 0;

        composite.setLayout(layout);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
        composite.setLayoutData(gd);

        label_ = factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_METHOD_SUMMARY"), SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        label_.setLayoutData(gd);

        // Preview tree of fixed preferred width; the selection listener below clears any selection
        // at once, so the preview line never stays highlighted.
        preTree_ = factory.createTree(composite, SWT.BORDER);
        preTree_.setLinesVisible(false);
        preTree_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                preTree_.setSelection(new TreeItem[] {});
            }
        });

        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
        gd.widthHint = 180;
        preTree_.setLayoutData(gd);
        // The only item in the preview tree; updateSigPreview rewrites its text on every change.
        preTreeItem_ = new TreeItem(preTree_, SWT.NONE);

        preTreeItem_.setImage(treeItemImage_);

        // Add a container for table
        Composite c2 = factory.createComposite(composite, SWT.NONE);
        GridLayout l2 = new GridLayout();
        l2.numColumns = 2;
        l2.marginWidth = 0;
        c2.setLayout(l2);

        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);

        gd.heightHint = 200;
        c2.setLayoutData(gd);

        // SWT.SINGLE keeps one selected row, which the up and down buttons and keyPressed read as
        // element 0 of the selection.
        tree_ = factory.createTree(c2, SWT.SINGLE | SWT.CHECK | SWT.FULL_SELECTION | factory.getBorderStyle());

        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);

        tree_.setLayoutData(gd);

        treeViewer_ = factory.createCheckboxTreeViewer(tree_);

        // Container for buttons
        Composite comp_udbuttons = factory.createComposite(c2, SWT.RIGHT);
        GridLayout l3 = new GridLayout();
        l3.numColumns = 1;
        l3.marginWidth = 0;
        l3.marginHeight = 0;
        comp_udbuttons.setLayout(l3);
        comp_udbuttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

        upButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER);
        upButton_.setImage(moveUpImage_);
        upButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (tree_.getSelectionCount() == 0)
                    return;
                // Position of the selected row among its siblings under its root row.
                int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
                try {
                    // For the first child, index - 1 is -1, so SWT getItem throws
                    // IllegalArgumentException, which is caught below and leaves the order
                    // unchanged.
                    TreeItem treeItemB = tree_.getSelection()[0].getParentItem().getItem(index - 1);
                    swap(tree_.getSelection()[0], treeItemB);
                }
                catch (IllegalArgumentException e1) {
                }
            }
        });
        // Stays disabled until a child row is selected; selectionChanged and checkStateChanged
        // enable it by position.
        upButton_.setEnabled(false);

        downButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER);
        downButton_.setImage(moveDownImage_);
        downButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (tree_.getSelectionCount() == 0)
                    return;
                // Same lookup as the up button, moving one step toward the end instead.
                int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
                try {
                    // For the last child, index + 1 equals the child count, so getItem throws and
                    // the catch turns the press into a no-op.
                    TreeItem treeItemB = tree_.getSelection()[0].getParentItem().getItem(index + 1);//an out of range index is ignored
                    swap(tree_.getSelection()[0], treeItemB);
                }
                catch (IllegalArgumentException e1) {
                }
            }
        });
        downButton_.setEnabled(false);

        // Container for buttons
        Composite comp_buttons = factory.createComposite(c2, SWT.RIGHT);
        GridLayout l4 = new GridLayout();
        l4.numColumns = 2;
        l4.marginWidth = 0;
        l4.marginHeight = 0;
        comp_buttons.setLayout(l4);
        comp_buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

        // The FillLayout makes the select-all and clear buttons equal in size, side by side.
        FillLayout fillLayout = new FillLayout();
        fillLayout.type = SWT.HORIZONTAL;
        comp_buttons.setLayout(fillLayout);

        selectAllButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER);
        selectAllButton_.setText(messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_SELECT_ALL"));
        selectAllButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Checks every root row and all of its children and clears the gray state, since
                // every child is now checked.
                for (int i = 0; i < tree_.getItemCount(); i++) {
                    tree_.getItem(i).setChecked(true);
                    tree_.getItem(i).setGrayed(false);
                    for (int j = 0; j < tree_.getItem(i).getItemCount(); j++) {
                        tree_.getItem(i).getItem(j).setChecked(true);
                    }
                }//for
                // Setting check state in code does not notify the viewer's check listener, so the
                // preview and validation are refreshed here directly.
                updateSigPreview();

            }
        });
        selectAllButton_.setEnabled(true);

        clearSelectionButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER);
        clearSelectionButton_.setText(messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_CLEAR_SELECTION"));
        clearSelectionButton_.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Unchecks every root row and child; with no child checked, no root may stay
                // grayed.
                for (int i = 0; i < tree_.getItemCount(); i++) {
                    tree_.getItem(i).setChecked(false);
                    tree_.getItem(i).setGrayed(false);
                    for (int j = 0; j < tree_.getItem(i).getItemCount(); j++) {
                        tree_.getItem(i).getItem(j).setChecked(false);
                    }
                }//for
                updateSigPreview();

            }
        });
        clearSelectionButton_.setEnabled(true);

        // Columns, editor and data must exist before help is attached and before validation walks
        // the tree rows.
        initalizeTreeViewer();

        setInfoHelp(composite);

        // Sets or clears the page error for the check states loaded from the operation.
        validatePage();

        return composite;
    }

    @Override
    public void dispose() {
        // The isDisposed guards keep a second dispose call from disposing the images twice.
        super.dispose();
        if (!treeItemImage_.isDisposed())
            treeItemImage_.dispose();
        if (!moveUpImage_.isDisposed())
            moveUpImage_.dispose();
        if (!moveDownImage_.isDisposed())
            moveDownImage_.dispose();
    }

    /**
     * Builds the columns, fills the three property vectors from the operation's specs, and sets
     * the initial check state and names of every row before registering this page as listener.
     */
    protected void initalizeTreeViewer() {

        // Columns and the cell editor are created before any rows exist.
        initializeTree();

        // Order matters: container index 0 is connection properties, 1 interaction input
        // properties, 2 interaction output properties; later code addresses the root rows by these
        // indexes.
        Vector<J2CParameterDescription> connVector = new Vector<>();
        Vector<J2CParameterDescription> intrVector = new Vector<>();
        Vector<J2CParameterDescription> oIntrVector = new Vector<>();
        ArrayList<Vector<J2CParameterDescription>> container = new ArrayList<>(3);
        container.add(connVector);
        container.add(intrVector);
        container.add(oIntrVector);

        // The providers get the same vector instances, so vectors filled later in this method
        // appear once refresh runs.
        treeViewer_.setContentProvider(new IMSPropertyContentProvider(connVector, intrVector, oIntrVector, container));
        treeViewer_.setLabelProvider(new IMSPropertyLabelProvider(connVector, intrVector, oIntrVector));

        // Set the tree viewer input
        treeViewer_.setInput(container);

        treeViewer_.add(container, connVector);
        treeViewer_.add(container, intrVector);
        //Vector - instead of interactionspecification bean properties, build a vector of J2CParamtereDescriptions
        ExposeParameterWizard wizard = ((ExposeParameterWizard) getWizard());
        BindingOperationInfo info = wizard.getOperation();
        // Sub-message infos of the input message; existing descriptions found here are reused so
        // renamed and checked state survive reopening.
        ArrayList params = new ArrayList(); //create arrayList of all exposed parameters, project it to connVector and intrVector to get relevant groups
        ArrayList outParams = new ArrayList();
        if (info != null && info.getOperation() != null) {
            if (info.getInputMessage() != null) {
                params = info.getInputMessage().getSubMessageInfo();
            }
            // Any exception from the casts or lookups leaves is null, which skips both the
            // interaction input and output groups.
            InteractionSpec is = null;
            try {
                is = ((OutboundFunctionDescription) ((J2COperation) info.getOperation()).getFunctionDescription()).getInteractionSpec();
            }
            catch (Exception e) {
            }
            List interPropList = null;
            if (is != null) {
                interPropList = EMDUtil.getBeanValidProperties(is);
                for (int i = 0; i < interPropList.size(); i++) {
                    EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) interPropList.get(i);
                    // Reuses an input description with the same property name and parameter type
                    // 1, the type this page pairs with interaction properties.
                    J2CParameterDescription param = findJ2CParameterDescription(params, item, 1);
                    if (param == null) {
                        // A new description gets no parameter name, so the default-name step below
                        // fills column 1.
                        param = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
                        param.setParameterType(1);
                        param.setPropertyName(item.getPropertyName());
                        Class cls = item.getPropertyType();
                        param.setPropertyType(cls);
                        param.setStyle(1);
                    }//if
                    intrVector.add(param);
                }//for
            }//if is != null
            ConnectionSpec cs = null;
            try {
                // Any exception here leaves cs null and the connection group empty.
                cs = ((OutboundServiceDescription) wizard.getJ2CUIInfo().JavaInterface_.getServiceDescription()).getConnectionSpec();
            }
            catch (Exception e) {
            }
            if (cs != null) {
                List connPropList = EMDUtil.getBeanValidProperties(cs);
                for (int i = 0; i < connPropList.size(); i++) {
                    EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) connPropList.get(i);
                    // Connection properties match on parameter type 0, so a connection and an
                    // interaction property with the same name are kept apart.
                    J2CParameterDescription param = findJ2CParameterDescription(params, item, 0);
                    if (param == null) {
                        param = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
                        param.setParameterType(0);
                        param.setPropertyName(item.getPropertyName());
                        Class cls = item.getPropertyType();
                        param.setPropertyType(cls);
                        param.setStyle(1);
                    }//if
                    connVector.add(param);
                }//for
            }//if cs != null
            // Output rows are only built when interaction properties were found, reusing the same
            // bean property list.
            if (interPropList != null) {
                //handle outParams
                if (info.getOutputMessage() != null) {
                    outParams = info.getOutputMessage().getSubMessageInfo();
                }
                for (int i = 0; i < interPropList.size(); i++) {
                    EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) interPropList.get(i);
                    // Matched against the output sub-messages, so output descriptions are separate
                    // objects from the input ones for the same property.
                    J2CParameterDescription param = findJ2CParameterDescription(outParams, item, 1);
                    if (param == null) { //if not exposed yet, then create a new one
                        param = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
                        param.setParameterType(1);
                        param.setPropertyName(item.getPropertyName());
                        param.setPropertyType(item.getPropertyType());
                        // Style 2 marks these output descriptions, where the input lists use style
                        // 1.
                        param.setStyle(2);
                    }//if
                    oIntrVector.add(param);
                }//for
            }
        }
        // Refresh loads the vector contents into the tree; expandAll forces the child TreeItems to
        // exist so the loop below can read and check them.
        treeViewer_.refresh();
        treeViewer_.expandAll();

        // check settings
        for (int i = 0; i < tree_.getItemCount(); i++) {
            TreeItem parentItem = tree_.getItem(i);
            for (int j = 0; j < parentItem.getItemCount(); j++) {
                TreeItem item = parentItem.getItem(j);
                // A stored parameter name wins; otherwise a default is built from column 0.
                if (item.getData() instanceof J2CParameterDescription && ((J2CParameterDescription) item.getData()).getParameterName() != null) {
                    item.setText(1, ((J2CParameterDescription) item.getData()).getParameterName());
                }
                else if (item.getText(1).length() < 1 && item.getText(0).length() > 0) { //these are default variables assigned to new objects : myServiceUUID 
                    // Default name is my + the first character of column 0 upper-cased + the rest
                    // of its first word; a first word userName gives myUserName. Column 0 must
                    // contain a space, since indexOf returning -1 makes substring throw.
                    StringBuffer s = new StringBuffer("my");//$NON-NLS-1$
                    s.append(item.getText(0).toUpperCase().toCharArray()[0]);
                    s.append(item.getText(0).substring(1, (item.getText().indexOf(" "))));
                    item.setText(1, s.toString());
                }//if
                // A row is checked when its description equals the data of any input sub-message,
                // which holds for reused descriptions.
                for (int k = 0; params != null && k < params.size(); k++) {
                    if (((IOMessageSubInfo) params.get(k)).getData() != null && ((IOMessageSubInfo) params.get(k)).getData().equals(item.getData())) {
                        item.setChecked(true);
                    }//if
                }//for loop
                // The same test against the output sub-messages checks previously exposed output
                // rows.
                for (int k = 0; outParams != null && k < outParams.size(); k++) {
                    if (((IOMessageSubInfo) outParams.get(k)).getData() != null && ((IOMessageSubInfo) outParams.get(k)).getData().equals(item.getData())) {
                        item.setChecked(true);
                    }//if
                }//for loop
            }// j
            // Each root row is collapsed again once its children have been processed.
            treeViewer_.collapseToLevel(parentItem.getData(), 1);
        }// i

        // Derives each root row's checked and grayed state from its children; requires at least
        // three root rows, since getItem throws for a missing index.
        setChecked(tree_.getItem(0));
        setChecked(tree_.getItem(1));
        setChecked(tree_.getItem(2));

        // Listeners are added only after the initial states and names are set.
        treeViewer_.addCheckStateListener(this);

        // listener to update the moveup and movedown
        treeViewer_.addSelectionChangedListener(this);
    }

    /**
     * Returns the first description in params whose property name equals the descriptor's name and
     * whose parameter type equals type, or null; params must not be null here.
     */
    protected J2CParameterDescription findJ2CParameterDescription(ArrayList params, IPropertyDescriptor ipd, int type) {
        for (int i = 0; i < params.size(); i++) {
            Object data = ((IOMessageSubInfo) params.get(i)).getData();
            if (data instanceof J2CParameterDescription && ((J2CParameterDescription) data).getPropertyName().equals(ipd.getName()) && ((J2CParameterDescription) data).getParameterType() == type)
                return (J2CParameterDescription) data;
        }
        return null;
    }

    /**
     * Same match on the bean property name; a null list yields null, so callers need no guard.
     */
    protected J2CParameterDescription findJ2CParameterDescription(ArrayList params, EMDUtil.BeanProperty item, int type) {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                Object data = ((IOMessageSubInfo) params.get(i)).getData();
                if (data instanceof J2CParameterDescription && ((J2CParameterDescription) data).getPropertyName().equals(item.getPropertyName()) && ((J2CParameterDescription) data).getParameterType() == type)
                    return (J2CParameterDescription) data;
            }
            return null;
        }
        return null;
    }

    /**
     * Creates the property and variable-name columns and a TreeEditor bound to column 1 that
     * stretches to the column width.
     */
    protected void initializeTree() {
        tree_.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        tree_.setHeaderVisible(true);

        TreeColumn treeColumn1 = new TreeColumn(tree_, SWT.LEFT);
        treeColumn1.setText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_TYPE"));
        treeColumn1.setResizable(true);

        TreeColumn treeColumn2 = new TreeColumn(tree_, SWT.LEFT);
        treeColumn2.setText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_VARIABLE_NAME"));
        treeColumn2.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_3"));
        treeColumn2.setResizable(true);

        // set up our editor
        editor_ = new TreeEditor(tree_);
        editor_.setColumn(1);
        editor_.horizontalAlignment = SWT.LEFT;
        editor_.grabHorizontal = true;

        // resize the columns based on the size of the tree
        tree_.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                Rectangle area = tree_.getClientArea();
                TreeColumn[] columns = tree_.getColumns();
                if (area.width > 0) {
                    columns[0].setWidth(area.width * 52 / 100);
                    columns[1].setWidth(area.width - columns[0].getWidth() - 20); // 20:
                    // for
                    // the
                    // checkbox
                    // width
                    tree_.removeControlListener(this);
                }
            }
        });

    }

    /**
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // Fires on each keystroke in the inline editor; updateSigPreview reads the editor's
        // uncommitted text, so the preview and validation follow typing.
        firstOpens(false);
        updateSigPreview();
    }

    /**
     * Sets a parent row from its children: with 3 children and 1 checked it is checked and grayed,
     * with all 3 checked it is checked and not grayed, and with none checked or no children it is
     * unchecked.
     */
    protected void setChecked(TreeItem item) {
        int count = 0;
        for (int i = 0; i < item.getItemCount(); i++) {
            if (item.getItem(i).getChecked())
                count++;
        }
        // checked if any child is checked
        item.setChecked(count > 0);
        // grayed if only some of the children are checked
        item.setGrayed(count > 0 && count < item.getItemCount());
    }

    /**
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
    }

    /**
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent event) {
        // The editor's current row receives the typed name.
        final TreeItem item = editor_.getItem();

        // "Click outside of the editing widget"
        // commit the edited name and remove the editing widget
        item.setText(1, ((Text) event.getSource()).getText());
        ((Text) event.getSource()).dispose();

    }

    /**
     * @see org.eclipse.swt.events.KeyListener#keyReleased(org.eclipse.swt.events.KeyEvent)
     */
    public void keyReleased(KeyEvent k) {

    }

    /**
     * @see org.eclipse.swt.events.KeyListener#keyPressed(org.eclipse.swt.events.KeyEvent)
     */
    public void keyPressed(KeyEvent k) {
        // The row comes from the tree's single selection, which checkStateChanged and
        // selectionChanged set to the edited row.
        final TreeItem item = tree_.getSelection()[0];

        // enter
        if (k.keyCode == SWT.CR) {
            // Enter commits the text to column 1 and disposes the editor; Esc disposes it without
            // committing, so column 1 keeps its old name.
            item.setText(1, ((Text) k.getSource()).getText());
            ((Text) k.getSource()).dispose();
        }
        // esc
        else if (k.keyCode == SWT.ESC) {
            ((Text) k.getSource()).dispose();
        }
    }

    /**
     * Swaps two sibling rows by swapping their elements in the viewer, then moves the variable
     * names and check states with them, so each property keeps its own name and exposure.
     */
    protected void swap(TreeItem itemA, TreeItem itemB) {

        // move data (done in the tree viewer)
        String s1 = itemA.getText(1);
        // Names and check states are read before replace, which rebinds the rows to the other
        // element.
        String s2 = itemB.getText(1);
        boolean b1 = itemA.getChecked();
        boolean b2 = itemB.getChecked();

        J2CParameterDescription temp = (J2CParameterDescription) itemA.getData();

        // Puts itemB's element at itemA's position; the next call puts the saved element at
        // itemB's position.
        treeViewer_.replace(itemA.getParentItem().getData(), itemA.getParentItem().indexOf(itemA), itemB.getData());

        treeViewer_.replace(itemB.getParentItem().getData(), itemB.getParentItem().indexOf(itemB), temp);

        // selection
        tree_.setSelection(new TreeItem[] {
                                           itemB
        });

        // Moving row 2 up with row 1: row 1 now shows row 2's element, name and check state, and
        // stays selected, so repeated presses keep moving the same property.
        itemB.setText(1, s1);
        itemA.setText(1, s2);
        itemB.setChecked(b1);
        itemA.setChecked(b2);

        // update the up and down buttons
        upButton_.setEnabled(itemB.getParentItem().indexOf(itemB) != 0);
        downButton_.setEnabled(itemB.getParentItem().indexOf(itemB) != itemB.getParentItem().getItemCount() - 1);

        updateSigPreview();
    }

    /**
     * Builds name(Input arg, Type var, ...) : output from checked rows and the live editor text,
     * then shows it and updates page completion.
     */
    protected void updateSigPreview() {
        StringBuffer s = new StringBuffer(((ExposeParameterWizard) getWizard()).getOperationName());
        BindingOperationInfo operationInfo = ((ExposeParameterWizard) getWizard()).getOperation();

        s.append("(");
        if (operationInfo != null && operationInfo.getInputMessage() != null && operationInfo.getInputMessage().getName() != null) {
            s.append(operationInfo.getInputMessage().getName());
            s.append(" arg, ");
        }
        int count = tree_.getItemCount();
        // Only the first two root rows (connection and interaction input) feed the argument list;
        // the third feeds the output part.
        count = count > 2 ? 2 : count; //Check for just Input Parameters
        for (int i = 0; i < count; i++) {
            TreeItem parentItem = tree_.getItem(i);
            for (int j = 0; j < parentItem.getItemCount(); j++) {
                TreeItem item = parentItem.getItem(j);
                Object data = item.getData();
                if (item.getChecked() && data instanceof ParameterDescription) {
                    // The third space-separated token of column 0 is taken as the type, and the
                    // greedy regex strips everything up to its last dot, so java.lang.String
                    // becomes String; column 0 needs at least three tokens.
                    s.append(item.getText(0).split(" ")[2].replaceAll(".*\\.", ""));
                    s.append(" ");

                    // For the row being edited, the uncommitted editor text is used instead of
                    // column 1.
                    if (!(textEditor_ == null || textEditor_.isDisposed()) && (editor_.getItem() != null && editor_.getItem().equals(item))) {
                        s.append(textEditor_.getText());
                    }
                    else {
                        s.append(item.getText(1));
                    }
                    s.append(", ");
                }
            }
        }
        s.append(") : ");
        StringBuffer output = null;
        if (operationInfo != null && operationInfo.getOutputMessage() != null && operationInfo.getOutputMessage().getName() != null) {
            output = new StringBuffer(operationInfo.getOutputMessage().getName());
        }// check for just Output Parameters
        // Exposed output rows are appended after the output message name, for example (Output,
        // Integer myCode, ) before trailing commas are removed.
        if (tree_.getItemCount() > 2) {
            TreeItem parentItem = tree_.getItem(2);
            boolean containsExposedParameters = false;
            for (int j = 0; j < parentItem.getItemCount(); j++) {
                TreeItem item = parentItem.getItem(j);
                Object data = item.getData();
                if (item.getChecked() && data instanceof ParameterDescription) {
                    if (output == null)
                        output = new StringBuffer("");
                    // The separator is added once, before the first exposed output row, and only
                    // when an output name is already present.
                    if (!containsExposedParameters) { //Formatting paramaters - () - if there's more than 1 parameter or output name, we need commas
                        if (output.length() > 0)
                            output.append(", ");
                        containsExposedParameters = true;
                    }
                    output.append(item.getText(0).split(" ")[2].replaceAll(".*\\.", ""));
                    output.append(" ");

                    if (!(textEditor_ == null || textEditor_.isDisposed()) && (editor_.getItem() != null && editor_.getItem().equals(item))) {
                        output.append(textEditor_.getText());
                    }
                    else {
                        output.append(item.getText(1));
                    }
                    output.append(", ");
                }
            }
            if (containsExposedParameters) { //Add parentheses if output parameters exist.
                output.insert(0, '(');
                output.append(')');
            }
        }

        // With neither an output message name nor checked output rows, the return part is void; an
        // operation with no input message and nothing checked previews as name() : void.
        if (output != null && output.length() > 0)
            s.append(output.toString());
        else
            s.append("void");
        // Removes the comma before each closing parenthesis, so getData(Input arg, String myUser,
        // ) : (Output, Integer myCode, ) becomes getData(Input arg, String myUser) : (Output,
        // Integer myCode).
        String tip = s.toString().replaceAll(", \\)", "\\)");
        preTreeItem_.setText(tip);
        // The tooltip puts each comma-separated part on its own line.
        tip = tip.replaceAll(",", ",\n");
        preTree_.setToolTipText(tip);
        // The scroll bar range is set to the preview's preferred width so long signatures can be
        // scrolled.
        Point area = preTree_.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        preTree_.getHorizontalBar().setMaximum(area.x);

        // Every preview refresh also recomputes whether the page can complete.
        setPageComplete(validatePage());
    }

    /**
     * Each checked child row's column-1 name must be a valid Java field name; the first failing
     * row expands its root and shows the error. The live editor text is checked last. Before
     * createContents has run, tree_ is null and only the message is cleared.
     */
    protected boolean validatePage() {
        if (tree_ != null) {
            hasMessage_ = false;
            String errMsg = null;
            for (int i = 0; i < tree_.getItemCount(); i++) {
                for (int j = 0; j < tree_.getItem(i).getItemCount(); j++) {
                    if ((tree_.getItem(i).getItem(j)).getChecked()) {
                        errMsg = validateArgumentName((tree_.getItem(i)).getItem(j).getText(1));
                        if (errMsg != null) {
                            tree_.getItem(i).setExpanded(true);
                            setErrorMessage(errMsg);
                            return false;
                        }
                    }
                }
            }
            // Catches an invalid name still being typed, which is not yet in column 1.
            if (textEditor_ != null && !textEditor_.isDisposed()) {
                if ((errMsg = validateArgumentName(textEditor_.getText())) != null) {
                    setErrorMessage(errMsg);
                    return false;
                }
            }
        }
        cleanMessage();
        return true;
    }

    /**
     * Returns null for a valid name, otherwise an error text: empty input gets a message naming
     * the variable-name column, and other failures, such as a name starting with a digit, reuse
     * the JDT status message.
     */
    protected String validateArgumentName(String newValue) {

        String errMsg = null;
        // JDT field-name rules are applied with source and compliance level 1.3.
        IStatus stat = JavaConventions.validateFieldName(newValue, "1.3", "1.3");

        if (!stat.isOK()) {
            if ("".equals(newValue))
                errMsg = NLS.bind(messageBundle_.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY"), tree_.getColumn(1).getText());
            else
                errMsg = NLS.bind(stat.getMessage(), J2CUIHelper.instance().getDisplayString(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_ONAME")));
        }
        return errMsg;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // While FirstOpens_ is set, showing the page clears any error or message left by the
        // initial validation.
        if (visible && FirstOpens_) {
            setErrorMessage(null);
            setMessage(null);
        }
    }//setVisible
    
    /**
     * Rewrites the operation's argument lists from the tree: non-exposed sub-messages are kept
     * first, followed by each checked row in tree order, so the up and down order becomes the
     * argument order.
     */
    public void updateOperation() {
        ExposeParameterWizard wiz = (ExposeParameterWizard) getWizard();
        BindingOperationInfo operation = wiz.getOperation();
        if (operation == null)
            return;
        ArrayList<IOMessageSubInfo> list = new ArrayList<>();
        // Records whether the operation held exposed parameters before this update, even if all of
        // them are now unchecked.
        boolean hasParameters = false; //flag to check if method ever used to have parameters
        if (operation.getInputMessage() != null && operation.getInputMessage().getSubMessageInfo() != null) {
            ArrayList lst = operation.getInputMessage().getSubMessageInfo();
            for (int i = 0; i < lst.size(); i++) {
                IOMessageSubInfo subInfo = (IOMessageSubInfo) lst.get(i);
                // Sub-messages whose data is not a ParameterDescription are kept; earlier exposed
                // parameters are dropped and re-added below from the check state.
                if (!(subInfo.getData() instanceof ParameterDescription))
                    list.add(subInfo);
                else
                    hasParameters = true;
            }
        }
        int count = tree_.getItemCount();
        count = count > 2 ? 2 : count;//check for just inbound parameters then only the first 2 rows are relevant
        for (int i = 0; i < count; i++) {
            TreeItem parentItem = tree_.getItem(i);
            for (int j = 0; j < parentItem.getItemCount(); j++) {
                TreeItem item = parentItem.getItem(j);
                //check if the data element is of type ParameterDescription aka exposed Parameter 
                if (item.getData() instanceof ParameterDescription && item.getChecked()) {
                    ((J2CParameterDescription) item.getData()).setParameterName(item.getText(1));
                    list.add(new IOMessageSubInfo(item.getText(1), item.getData()));
                    wiz.addedNewArgument_ = true;
                }
            }
        }
        // An input message is created when needed, so exposed parameters always have a list to go
        // into.
        if (operation.getInputMessage() == null) {
            operation.setInputMessage(new IOMessageInfo());
        }
        //Update Arglist
        operation.getInputMessage().setSubMessageInfo(list);
        // Check to see if there were output parameters
        if (tree_.getItemCount() > 2) {//if its more than 2 that means there are outbound parameters
            ArrayList<IOMessageSubInfo> outList = new ArrayList<>();
            if (operation.getOutputMessage() != null && operation.getOutputMessage().getSubMessageInfo() != null) {
                ArrayList lst = operation.getOutputMessage().getSubMessageInfo();
                for (int i = 0; i < lst.size(); i++) {
                    IOMessageSubInfo subInfo = (IOMessageSubInfo) lst.get(i);
                    if (!(subInfo.getData() instanceof ParameterDescription))
                        outList.add(subInfo);
                    else
                        hasParameters = true;
                }
            }
            TreeItem parentItem = tree_.getItem(2); //get only rows of outbound parameters
            for (int j = 0; j < parentItem.getItemCount(); j++) {
                TreeItem item = parentItem.getItem(j);
                //check if the data element is of type ParameterDescription aka exposed Parameter 
                if (item.getData() instanceof ParameterDescription && item.getChecked()) {
                    ((J2CParameterDescription) item.getData()).setParameterName(item.getText(1));
                    outList.add(new IOMessageSubInfo(item.getText(1), item.getData()));
                    wiz.addedNewArgument_ = true;
                }
            }
            if (operation.getOutputMessage() == null) {
                operation.setOutputMessage(new IOMessageInfo());
            }
            //Update Arglist
            operation.getOutputMessage().setSubMessageInfo(outList);
        }// if more than 2 rows of treeItems
        // Marks a change when something is exposed now or anything was exposed before, so removing
        // every exposed parameter still counts.
        if (!wiz.addedNewArgument_) { //nothing exposed now, check if there ever were exposed parameters
            wiz.addedNewArgument_ = hasParameters;
        }
    }

    /**
     * Replaces the first IOMessageSubInfo whose data equals the new entry's data, or appends at
     * the end; the new entry's data must be non-null.
     */
    protected void addToList(ArrayList list, IOMessageSubInfo newSubInfo) {
        Object data = newSubInfo.getData();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof IOMessageSubInfo) {
                if (data.equals(((IOMessageSubInfo) obj).getData())) {
                    list.set(i, newSubInfo);
                    return;
                }// data is found
            }// instance of IOMessageSubInfo
        }// for loop
        list.add(newSubInfo);
    }

    /**
     * Depth-first search that returns the first row, roots before their children, whose data
     * equals the given element, or null.
     */
    private TreeItem findProperTreeItem(TreeItem[] tis, Object data) {
        for (int i = 0; i < tis.length; i++) {
            if (tis[i] != null && tis[i].getData() != null && tis[i].getData().equals(data))
                return tis[i];

            if (tis[i].getItems() != null && tis[i].getItems().length > 0) {
                TreeItem res = findProperTreeItem(tis[i].getItems(), data);
                if (res != null)
                    return res;
            }// if

        }// for
        return null;

    }// treeItem

		/**
		 * A checked or unchecked root row cascades its state to all children; a child row gets an
		 * inline name editor. Both paths recompute the root row states and the preview.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {

        Object data = event.getElement();
        // Find the proper TreeRow.
        TreeItem item = findProperTreeItem(tree_.getItems(), data);

        // Selecting the row is what keyPressed later uses to find the row being edited.
        tree_.setSelection(new TreeItem[] {
                item
        });
        // When nothing ended up selected, only the parent states and the preview are refreshed.
        if (tree_.getSelectionCount() == 0) {
            setChecked(tree_.getItem(0));
            setChecked(tree_.getItem(1));
            setChecked(tree_.getItem(2));
            updateSigPreview();
            return;
        }

        // Root rows have no parent: selection and reordering are cleared, and a checked root row
        // expands to show its now-checked children.
        if (item.getParentItem() == null) {
            tree_.deselectAll();
            upButton_.setEnabled(false);
            downButton_.setEnabled(false);

            if (item.getChecked())
                item.setExpanded(true);

            for (int i = 0; i < item.getItems().length; i++)
                item.getItem(i).setChecked(item.getChecked());

            setChecked(tree_.getItem(0));
            setChecked(tree_.getItem(1));
            setChecked(tree_.getItem(2));
            updateSigPreview();
            return;
        }

        // A new Text is created as a child of the tree, as TreeEditor needs; this page handles its
        // keys, focus loss and edits.
        Text text = textEditor_ = new Text(tree_, SWT.BORDER);
        text.addKeyListener(this);
        text.setText(item.getText(1));
        text.selectAll();
        text.setFocus();
        text.addFocusListener(this);
        text.addModifyListener(this);

        // Assign our text editor to this position in the tree
        editor_.setEditor(text, item);

        // update the up and down buttons
        upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
        // Down is disabled on the last sibling, up on the first.
        downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount() - 1);
        // Parent states are recomputed after a child changes, so a root row turns grayed or
        // checked to match.
        setChecked(tree_.getItem(0));
        setChecked(tree_.getItem(1));
        setChecked(tree_.getItem(2));
        updateSigPreview();
    }

    /**
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // Opens the inline editor on a selected child row and sets the up and down buttons from
        // its position; an empty selection returns at once.
        StructuredSelection sel = (StructuredSelection) event.getSelection();
        Object ob = sel.getFirstElement();

        // Find the proper TreeRow.
        if (ob == null)
            return;

        TreeItem item = findProperTreeItem(tree_.getItems(), ob);

        // Selecting a root row only disables reordering, since root rows cannot move.
        if (item.getParentItem() == null) {
            upButton_.setEnabled(false);
            downButton_.setEnabled(false);
            return;
        }

        // The control that will be the editor must be a child of the Tree
        Text text = textEditor_ = new Text(tree_, SWT.BORDER);
        text.addKeyListener(this);
        text.setText(item.getText(1));
        text.selectAll();
        text.setFocus();
        text.addFocusListener(this);
        text.addModifyListener(this);

        // Assign our text editor to this position in the tree
        editor_.setEditor(text, item);

        // update the up and down buttons
        upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
        downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount() - 1);

        // Parent check states are refreshed before the signature is rebuilt from them.
        setChecked(tree_.getItem(0));
        setChecked(tree_.getItem(1));
        setChecked(tree_.getItem(2));

        // building the signature
        updateSigPreview();
    }

		/**
		 * Both SelectionListener methods of the page are empty; button and preview behaviour lives
		 * in the anonymous adapters built in createContents.
		 */
		public void widgetDefaultSelected(SelectionEvent e) {		
		}

		public void widgetSelected(SelectionEvent e) {		
		}
}
