package com.ibm.j2c.ui.internal.wizards.old;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIDataBindingMessages;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CUILanguageImportWizard;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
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
import org.eclipse.jface.viewers.StructuredSelection;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class BindingOperationWizard_MessagePage extends J2CWizardPage implements ISelectionChangedListener,
                ITreeContentProvider {
    /**
     * Output data type label.
     */
    protected Label                   outputMessageLabel_;

    /**
     * Input method type.
     */
    protected Text                    InputMessage_;

    /**
     * Input method browse button.
     */
    protected Button                  imBrowseButton_;

    /**
     * Output method browse button.
     */
    protected Button                  omBrowseButton_;

    /**
     * Import input method button.
     */
    protected Button                  imImportButton_;

    /**
     * Import output method button.
     */
    protected Button                  omImportButton_;

    /**
     * Use the input method as output method button.
     */
    protected Button                  useForOutput_;

    /**
     * A Tree that shows information about the output message.
     */
    protected TreeViewer              OutputMessage_;

    /**
     * Input data information.
     */
    protected IOMessageInfo           Input_;

    /**
     * Output data information.
     */
    protected IOMessageInfo           Output_;

    /**
     * Output data list shown in the output tree.
     */
    protected ArrayList               OutputDataTypes_;

    protected IResourceAdapterDescriptor ResourceAdapter_;

    /**
     * The constructor with page name and a bundle.
     *
     * @param name
     * @param newBundle
     */
    public BindingOperationWizard_MessagePage(String name, J2CUIMessageBundle newBundle) {
        super(name, newBundle);
        setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION"));
        setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_2"));
        setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_BINDINGOPERATION_WIZARD_MESSAGE_PAGE")));

        // The list must exist before createOutputArea makes it the viewer input. The viewer keeps
        // this instance, so all later code clears and refills it in place and never assigns a new
        // list.
        if (OutputDataTypes_ == null) {
            OutputDataTypes_ = new ArrayList();
        }
    }

    /**
     * Create the contents for this page.
     *
     * @param factory
     * @param parent
     * @return Composite
     */
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
        Composite composite = factory.createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.verticalSpacing = 6;
        composite.setLayout(layout);

        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Input area.
        createInputArea(factory, composite);
                
        // Output area.
        createOutputArea(factory, composite);
        
        // Set the help.
        setInfoHelp();
        
        // Load default values.
        loadDefaultValues();
        
        // Update widgets.
        updateOutputWidgets();
        // Initialize the UI.
        initUI();
        
        return composite;
    }

    /**
     * Create the input area.
     * @param factory
     * @param composite
     */
    protected void createInputArea(IPropertyUIWidgetFactory factory, Composite composite) {
        // Input data type label.
        factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE"), SWT.NONE);

        // Input data type.
        InputMessage_ = factory.createText(composite, factory.getBorderStyle());
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        InputMessage_.setLayoutData(gd);
        InputMessage_.setEditable(false);
        InputMessage_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP"));

        // Input type browse button.
        imBrowseButton_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"),
                        SWT.PUSH | SWT.CENTER);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        imBrowseButton_.setLayoutData(gd);
        imBrowseButton_.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Passing null runs the browse on the current display, showing the busy cursor
                // until it returns.
                BusyIndicator.showWhile(null, new Runnable() {
                    public void run() {
                        browseDataType(true);
                        setPageComplete(validatePage());
                    }
                });
            }
        });

        Label filler = factory.createLabel(composite, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        filler.setLayoutData(gd);

        // Import button.
        imImportButton_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"),
                        SWT.PUSH | SWT.CENTER);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        imImportButton_.setLayoutData(gd);
        imImportButton_.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                languageImport(true);
                setPageComplete(validatePage());
            }
        });

        // Use input message as output message button.
        useForOutput_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO"),
                        SWT.CHECK);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        useForOutput_.setLayoutData(gridData);
        useForOutput_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO_TOOLTIP"));
        useForOutput_.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                updateOutputWidgets();

                // Unchecking drops the output rather than keeping it, because while the box was
                // checked Output_ was the input object itself. The user must then choose a new
                // output type.
                if (!useForOutput_.getSelection()) {
                    Output_ = null;
                    OutputDataTypes_.clear();
                    OutputMessage_.refresh();
                }
                
                OutputMessage_.getTree().setFocus();

                setPageComplete(validatePage());
            }
        });
        
        // Separator.
        Label sep = factory.createSeparator(composite, SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gd.horizontalSpan = 3;
        sep.setLayoutData(gd);
    }

    /**
     * Create the output message area.
     * @param factory
     * @param composite
     */
    protected void createOutputArea(IPropertyUIWidgetFactory factory, Composite composite) {
        // Output data type label.
        outputMessageLabel_ = factory.createLabel(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE"),
                        SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        outputMessageLabel_.setLayoutData(gd);

        // Output data type.
        Tree tree = factory.createTree(composite, SWT.SINGLE | factory.getBorderStyle());
        OutputMessage_ = factory.createTreeViewer(tree);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.verticalSpan = 4;
        gd.horizontalSpan = 2;
        OutputMessage_.getTree().setLayoutData(gd);
        OutputMessage_.addSelectionChangedListener(this);
        OutputMessage_.setLabelProvider(new ListLabelProvider());
        OutputMessage_.setContentProvider(this);
        // The tree shows whatever the list holds at the time refresh is called; the viewer does
        // not watch the list.
        OutputMessage_.setInput(OutputDataTypes_);
        tree.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE_TOOLTIP"));

        // Output type browse button.
        omBrowseButton_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"),
                        SWT.PUSH | SWT.CENTER);
        gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        omBrowseButton_.setLayoutData(gd);
        omBrowseButton_.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                BusyIndicator.showWhile(null, new Runnable() {
                    public void run() {
                        browseDataType(false);
                        setPageComplete(validatePage());
                    }
                });
            }
        });
        
        // Import button.
        omImportButton_ = factory.createButton(composite, messageBundle_.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"),
                        SWT.PUSH | SWT.CENTER);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        omImportButton_.setLayoutData(gd);
        omImportButton_.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                languageImport(false);
                setPageComplete(validatePage());
            }
        });
    }
    
    /**
     * Set the help.  The help ids are set on the page composite, its parent and each widget.
     */
    protected void setInfoHelp() {
        //Input data type label.
        String pageName = getName();
        // The page composite is the parent of the browse button. Help is set on it, on its parent,
        // and on each widget.
        Composite composite = imBrowseButton_.getParent();
        String contextHelpId = J2CInfoPopHelper.instance()
           .getHelpPrefix(pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        setHelpContextIdPrefix(contextHelpId);
        
        J2CInfoPopHelper.instance().setInfoHelp((Composite)composite.getParent(), pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(composite, pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(imBrowseButton_, pageName, "InputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(useForOutput_, pageName, "UseInAsOut", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(omBrowseButton_, pageName, "OutputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(omImportButton_, pageName, "OutputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(imImportButton_, pageName, "InputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(InputMessage_, pageName, "InputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
        J2CInfoPopHelper.instance().setInfoHelp(OutputMessage_.getControl(), pageName, "OutputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
    }

    /**
     * Initialize the UI state.
     */
    public void initUI() {
        boolean status = false;

        OldBindingOperationWizard wizard = (OldBindingOperationWizard) getWizard();
        J2CUIInfo j2cUIInfo = wizard.getJ2CUIInfo();
        // The import buttons stay enabled only when a resource adapter exists and reports at least
        // one supported data configuration for the current classifications.
        if (j2cUIInfo != null && j2cUIInfo.JavaInterface_ != null) {
            ResourceAdapter_ = j2cUIInfo.JavaInterface_.getResourceAdapterDescriptor();
            if (ResourceAdapter_ != null) {
                IConfiguration[] dataImportConfigurations = EMDUtil.getSupportedDataConfigurations(
                                                ResourceAdapter_, j2cUIInfo.classifications_, false);
                if (dataImportConfigurations != null && dataImportConfigurations.length > 0) {
                    status = true;
                }
            }
        }
        if (!status) {
            imImportButton_.setEnabled(false);
            omImportButton_.setEnabled(false);
        }
    }

    /**
     * Load default values.
     */
    public void loadDefaultValues() {
        OldBindingOperationWizard wizard = (OldBindingOperationWizard) getWizard();
        // Values are restored only when editing an existing operation; a new operation starts
        // empty.
        if (!wizard.isNew_) {
            BindingOperationInfo operation = wizard.getOperation();
            if (operation != null) {
                // The check box is restored before the input. Its effect on the output is applied
                // later by updateOutputWidgets in createContents.
                useForOutput_.setSelection(operation.useInputForOutput());
                if (operation.getInputMessage() != null) {
                    Input_ = operation.getInputMessage();
                    
                    // Refresh input messages.
                    String name = Input_.getName();
                    if (name != null) {
                        InputMessage_.setText(name);
                    }
                }

                IOMessageInfo output = operation.getOutputMessage();
                if (output != null) {
                    Output_ = output;
                    
                    // Refresh output messages.
                    OutputDataTypes_.clear();
                    OutputDataTypes_.add(new OutputTypeInfo(output));
                    OutputMessage_.refresh();
                }
            }
        }
    }

    /**
     * Create the associated J2CUILanguageImportWizard.
     *
     * @param info
     * @param existingOperations
     * @param methodInfo
     * @return J2CUILanguageImportWizard
     */
    protected J2CUILanguageImportWizard createLanguageImportWizard(J2CUIInfo info, Vector existingOperations,
            JavaMethodInfo methodInfo) {

        return new J2CUILanguageImportWizard(info, existingOperations, methodInfo, new LangUIMessageBundle(
                J2CUIDataBindingMessages.class));
    }

    /**
     * Launch the import language wizard.
     *
     * @param isInput
     */
    public void languageImport(boolean isInput) {
        OldBindingOperationWizard wizard = (OldBindingOperationWizard) getWizard();
        J2CUIInfo j2cUIInfo = wizard.getJ2CUIInfo();
        // Nothing happens unless the environment and the resource adapter are both present.
        // ResourceAdapter_ is set only by initUI.
        if (j2cUIInfo != null && j2cUIInfo.Environment_ != null && ResourceAdapter_ != null) {
            Vector existings = wizard.getExistingOperations();

            // save the method (operation) name and messages into the JavaMethodInfo
            JavaMethodInfo info = new JavaMethodInfo();
            info.setMethodName(getOperationName());

            IConfiguration[] importConfigurations = prepareLanguageImport(isInput, info);

            J2CUILanguageImportWizard wiz = createLanguageImportWizard(j2cUIInfo, existings, info);
            wiz.setImportConfigurations(importConfigurations);

            if (wizard != null) {
                Object[] context = wizard.getContext();
                // With no wizard context, the import wizard starts from an empty selection.
                if (context == null) {
                    wiz.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
                } else {
                    wiz.init(PlatformUI.getWorkbench(), new StructuredSelection(context));
                }
            }

            // Sessions are recorded only when the information is used for snippets.
            if (!j2cUIInfo.usedForSnippets) {
                wiz.setRecordSession(false);
            }

            WizardDialog dialog = new WizardDialog(getShell(), wiz);
            dialog.setMinimumPageSize(300, 350);
            dialog.open();

            // If the user cancels the wizard then do nothing.
            if (dialog.getReturnCode() == Window.CANCEL) {
                return;
            }

            // check for a nested data type first
            ArrayList dataTypes = wiz.getDataTypes();
            String dataName;
            if (dataTypes != null && !dataTypes.isEmpty()) {
                // When nested types exist, the first one names the message. OutputTypeInfo lists
                // only the entries after it, so each nested type appears once in the output tree.
                dataName = ((IOMessageSubInfo) dataTypes.get(0)).getName();
            } else {
                dataName = wiz.getSelectedNodeName();
            }

            if (isInput) {
                InputMessage_.setText(dataName);
                if (Input_ == null) {
                    Input_ = new IOMessageInfo();
                }
                Input_.setName(InputMessage_.getText());
                Input_.setDiscoveryAgent(wiz.getDiscoveryAgent());
                Input_.setResourceWriterInfo(wiz.getResourceWriterInfo());
                // Import and browse fill a message in opposite ways. Import sets the resource
                // writer info and clears the file path. Browse sets the file path and clears the
                // writer info (see browseDataType). The two are never set together by this page.
                Input_.setFilePath(null);
                // Set the nested datatypes.
                Input_.setSubMessageInfo(dataTypes);

                // If the output information should be driven from the input information.
                if (useForOutput_.getSelection()) {
                    // Output_ and Input_ become the same object, so later changes to the input
                    // name or sub messages also change the output.
                    Output_ = Input_;
                    // Add the output type information to the OutputDataTypes_ array.
                    OutputDataTypes_.clear();
                    OutputDataTypes_.add(new OutputTypeInfo(Output_));
                    if (OutputMessage_ != null) {
                        OutputMessage_.refresh();
                    }
                }
            } else {
                if (Output_ == null) {
                    Output_ = new IOMessageInfo();
                }
                Output_.setName(dataName);
                Output_.setDiscoveryAgent(wiz.getDiscoveryAgent());
                Output_.setResourceWriterInfo(wiz.getResourceWriterInfo());
                Output_.setFilePath(null);
                // Set the nested datatypes.
                Output_.setSubMessageInfo(dataTypes);

                // Set the output tree data type.
                OutputTypeInfo root = new OutputTypeInfo(Output_);
                OutputDataTypes_.clear();
                OutputDataTypes_.add(root);
                if (OutputMessage_ != null) {
                    OutputMessage_.refresh();
                }
            }
        }
    }

    /**
     * Sets the input/output messages on the method info and returns the data import
     * configurations of import type 3 that fit the given direction.
     *
     * @param isInput
     * @param info
     * @return IConfiguration[]
     */
    protected IConfiguration[] prepareLanguageImport(boolean isInput, JavaMethodInfo info) {
        OldBindingOperationWizard wizard = (OldBindingOperationWizard) getWizard();
        // These are the same configurations that initUI checks. A fresh discovery agent is created
        // for each one every time the import wizard opens.
        IConfiguration[] dataImportConfigurations = EMDUtil.getSupportedDataConfigurations(ResourceAdapter_,
                        wizard.getJ2CUIInfo().classifications_, false);

        ArrayList list = new ArrayList();
        // build a new list to pass in to the language import wizard
        for (int i = 0; dataImportConfigurations != null && i < dataImportConfigurations.length; i++) {
            IDiscoveryAgent agent = dataImportConfigurations[i].createDiscoveryAgent();
            IDiscoveryAgentMetaData daMData = agent.getMetaData();
            // Only agents whose metadata reports import type 3 are offered. For input, agents that
            // support iteration are also left out; for output they are kept. If the cast or the
            // check throws, that configuration is left out of the list.
            if (daMData.getImportType() == 3) {
                try {
                    // for input, skip agents that support iteration
                    if (!isInput
                            || !((BaseDiscoveryAgent) agent)
                                    .isSupportedConfiguration("SUPPORTS_ITERATION")) {
                        list.add(dataImportConfigurations[i]);
                    }
                } catch (Exception e) {
                }
            }
        }
        // set the input/output messages on the method info
        if (isInput) {
            // The method info carries only the message of the opposite direction; the one being
            // imported is passed as null.
            info.setInputMessage(null);
            info.setOutputMessage(Output_);
        } else {
            info.setInputMessage(Input_);
            info.setOutputMessage(null);
        }

        IConfiguration[] configs = (IConfiguration[]) list.toArray(new IConfiguration[0]);
        return configs;
    }

    /**
     * Browses a dialog for selecting a data type.
     *
     * @param isInput
     */
    public void browseDataType(boolean isInput) {
        IResource[] resources = J2CUIHelper.instance().getSearchProjects(
                        ((OldBindingOperationWizard) getWizard()).getJ2CUIInfo().ProjectName_);
        IType[] itypes = J2CUIHelper.instance().browseDataType(resources, getShell(),
                        messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"),
                        messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"), false);

        if (itypes != null && itypes.length > 0) {
            // Only the first selected type is used.
            String dataTypeName = itypes[0].getElementName();
            String path = itypes[0].getPath().toString();

            if (isInput) {
                InputMessage_.setText(dataTypeName);

                if (Input_ == null) {
                    Input_ = new IOMessageInfo();
                }

                Input_.setName(dataTypeName);
                Input_.setFilePath(path);
                Input_.setResourceWriterInfo(null);

                // Set the message source.
                IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName);
                subInfo.setSource(J2CUIHelper.instance().createEMFURI(path, 2));

                // Array list to hold the info.
                ArrayList list = new ArrayList(1);
                list.add(subInfo);

                // Set the nested messages.
                Input_.setSubMessageInfo(list);

                // If the output information should be driven from the input information.
                if (useForOutput_.getSelection()) {
                    Output_ = Input_;
                    // Add the output type information to the OutputDataTypes_ array.
                    OutputDataTypes_.clear();
                    OutputDataTypes_.add(new OutputTypeInfo(Output_));
                    if (OutputMessage_ != null) {
                        OutputMessage_.refresh();
                    }
                }
            } else {
                if (Output_ == null) {
                    Output_ = new IOMessageInfo();
                    // The message is created on the first output browse.
                    OutputDataTypes_.add(Output_);
                }
                Output_.setName(dataTypeName);
                Output_.setFilePath(path);
                Output_.setResourceWriterInfo(null);

                // Set the message source.
                IOMessageSubInfo subInfo = new IOMessageSubInfo(dataTypeName);
                subInfo.setSource(J2CUIHelper.instance().createEMFURI(path, 2));

                // Array list to hold the info.
                ArrayList list = new ArrayList(1);
                list.add(subInfo);

                // Set the nested messages.
                Output_.setSubMessageInfo(list);

                // Set the output tree data type.
                OutputDataTypes_.clear();
                OutputTypeInfo root = new OutputTypeInfo(Output_);
                OutputDataTypes_.add(root);
                if (OutputMessage_ != null) {
                    OutputMessage_.refresh();
                }
            }
        }
    }

    /**
     * Converts a string to an URI object.
     *
     * @param path
     * @return URI
     */
    protected URI createFileURI(String path) {
        StringBuffer file = new StringBuffer("/");
        URI uri;
        // A relative path gets a leading slash, so "src/A.java" gives a file URI for
        // "/src/A.java". A path already starting with "/" is used as given. A null path throws.
        if (!path.startsWith("/"))   {
            file.append(path);
            uri = URI.createFileURI(file.toString());
        }
        else  {
           uri = URI.createFileURI(path);
        }

        return uri;
    }

    /**
     * Updates the output widgets.
     */
    public void updateOutputWidgets() {
        if (useForOutput_.getSelection()) {
            omBrowseButton_.setEnabled(false);
            omImportButton_.setEnabled(false);
            OutputMessage_.getTree().setEnabled(false);

            // Need to reset the output using the input data.
            Output_ = Input_;
            OutputDataTypes_.clear();
            if (Output_ != null) {
                OutputDataTypes_.add(new OutputTypeInfo(Output_));
            }
            OutputMessage_.refresh();
        } else {
            omBrowseButton_.setEnabled(true);
            // The input import button carries the state chosen by initUI.
            omImportButton_.setEnabled(imImportButton_.getEnabled());
            OutputMessage_.getTree().setEnabled(true);
        }
    }

    /**
     * Retrieves the input data from the page.
     *
     * @return IOMessageInfo
     */
    public IOMessageInfo getInputData() {
        return Input_;
    }

    /**
     * Retrieves the output data from the page.
     *
     * @return IOMessageInfo
     */
    public IOMessageInfo getOutputData() {
        return Output_;
    }

    /**
     * Called when the tree selection changes.
     *
     * @param selectionEvent
     */
    public void selectionChanged(SelectionChangedEvent selectionEvent) {
    }

    /**
     * Get the parent for a given element.
     *
     * @param element
     * @return Object
     */
    public Object getParent(Object element) {
        return null;
    }

    /**
     * Get the children for a given parent.
     *
     * @param parentElement
     * @return Object[]
     */
    public Object[] getChildren(Object parentElement) {
        // The viewer input list yields the root nodes. An OutputTypeInfo yields its nested
        // IOMessageSubInfo entries. Any other element is a leaf.
        if (parentElement instanceof ArrayList) {
            return ((ArrayList) parentElement).toArray();
        }
        if (parentElement instanceof OutputTypeInfo && ((OutputTypeInfo) parentElement).children_ != null
                        && ((OutputTypeInfo) parentElement).children_.size() > 0) {
            return ((OutputTypeInfo) parentElement).children_.toArray();
        }
        return new Object[0];
    }

    /**
     * Whether the children exists.
     *
     * @param element
     * @return boolean
     */
    public boolean hasChildren(Object element) {
        // This builds the full child array just to test whether it is empty.
        if (getChildren(element).length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Return the tree elements.
     *
     * @param inputElement
     * @return Object[]
     */
    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    /**
     * Called when the viewer input changes.
     */
    public void inputChanged(Viewer v, Object old, Object nw) {
    }

    /**
     * Validates this page by revalidating the expose page.
     *
     * @return boolean always {@code true}.
     */
    public boolean validatePage() {
        // revalidate the expose page
        OldBindingOperationWizard wizard = (OldBindingOperationWizard) getWizard();
        // Completeness is decided by the expose page, so this page never blocks the wizard by
        // itself. The return value is always true.
        wizard.ExposePage_.setPageComplete(wizard.ExposePage_.validatePage(true));
        return true;
    }

    /**
     * Validates the page for message information.
     *
     * @return boolean.
     */
    public boolean validateMessage() {
        // Both messages are required. With the box checked, the output is the input object, so a
        // set input satisfies both checks.
        if (getInputData() == null || getOutputData() == null) {
        	this.setErrorMessage(messageBundle_.getMessage("ERROR_WIZARDS_IOMESSAGE_EMPTY"));
            return false;
        }
        return true;
    }

    public class ListLabelProvider extends LabelProvider {
        @Override
        public Image getImage(Object element) {
            return null;
        }

        @Override
        public String getText(Object element) {
            if (element instanceof OutputTypeInfo) {
                return ((OutputTypeInfo) element).dataTypeName_;
            }
            if (element instanceof IOMessageSubInfo) {
                return ((IOMessageSubInfo) element).getName();
            }
            // A null element gets an empty label instead of failing.
            return element == null ? "" : element.toString(); //$NON-NLS-1$
        }
    }

    /**
     * Return the operation name of the wizard.
     *
     * @return java.lang.String
     */
    protected String getOperationName() {
        return ((OldBindingOperationWizard) getWizard()).getOperationName();
    }

    /**
     * This class provides one output type information.
     */
    protected class OutputTypeInfo {
        /**
         *  Name of the data type.
         */
        String dataTypeName_;

        /**
         * Optional array that should contain IOMessageSubInfo's which represent the datatype nests.
         */
        ArrayList children_;

        public OutputTypeInfo() {
        }

        /**
         * Creates the type information from a message; all sub messages after the first become children.
         *
         * @param newInfo
         */
        public OutputTypeInfo(IOMessageInfo newInfo) {
            dataTypeName_ = newInfo.getName();
            ArrayList subInfo = newInfo.getSubMessageInfo();
            int size = subInfo != null ? subInfo.size() : 0;
            if (subInfo != null && size > 1) {
                // Only sub messages from index 1 onward become children; the first one is not
                // listed under the node. For example, 3 sub messages give 2 children (indexes 1
                // and 2). With 0 or 1 sub message, children_ stays null and the node shows as a
                // leaf.
                children_ = new ArrayList(size - 1);
                for (int i = 1; i < size; i++) {
                    children_.add(subInfo.get(i));
                }
            }
        }

        /**
         * Creates the type information from a type name without children.
         *
         * @param newType
         */
        public OutputTypeInfo(String newType) {
            // A type given only by name has no nested children.
            dataTypeName_ = newType;
            children_ = null;
        }
    }
}
