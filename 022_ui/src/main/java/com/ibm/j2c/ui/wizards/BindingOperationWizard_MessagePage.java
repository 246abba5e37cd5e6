/*
 * Lets the user pick the input and output data types of an operation, either by browsing for an
 * existing Java type or by running a LanguageImportWizard. The picks are held in Input_ and
 * Output_, and the output is mirrored in OutputDataTypes_ as OutputTypeInfo root nodes, which this
 * page itself serves to the tree viewer as its content provider. The useForOutput_ check box makes
 * Output_ the same object as Input_ and disables the output controls. createContents casts
 * getWizard() to BindingOperationWizard and reads its fields, so the page must belong to that
 * wizard, and that wizard's performFinish reads Input_, Output_ and useForOutput_ back.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.model.IOMessageInfo;
import com.ibm.j2c.ui.model.IOMessageSubInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.model.JavaMethodInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * A wizard that browse for input/output data types in the messages page
 */
public class BindingOperationWizard_MessagePage extends J2CWizardPage implements
		ISelectionChangedListener, ITreeContentProvider {

	/**
	 * Shows OutputDataTypes_; each root is an OutputTypeInfo whose children are the
	 * IOMessageSubInfo sub-messages of a multi-part output.
	 */
	TreeViewer OutputMessage_;

	/**
	 * Read-only; its text changes only through defaults, browsing or import.
	 */
	Text InputMessage_;

	Label outputMessageLabel_;

	Button imBrowseButton_;

	Button omBrowseButton_;

	Button imImportButton_;

	Button omImportButton_;

	Button useForOutput_;

	/**
	 * Null until defaults load or the user picks a type; while the check box is on, Output_ refers
	 * to this same object.
	 */
	IOMessageInfo Input_;

	IOMessageInfo Output_;

	/**
	 * The viewer holds this very list as its input, so every update clears and refills it in place
	 * and then calls refresh.
	 */
	ArrayList OutputDataTypes_;

	/**
	 * Set only in initUI; languageImport returns early while it is null.
	 */
	IResourceAdapterDescriptor ResourceAdapter_;

	public BindingOperationWizard_MessagePage(String name) {

		super(name);

		setTitle(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_TITLE_OBINDING"));// $NON-NLS-1$
		setDescription(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_TITLE_OBINDING_DESC_2"));// $NON-NLS-1$

		// The field has no initializer, so this always creates the list before createContents
		// passes it to setInput.
		if (OutputDataTypes_ == null)
			OutputDataTypes_ = new ArrayList();

	}

	/**
	 * @param factory
	 * @param parent
	 * @return the page composite
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {

		// Three columns: label, field and button; the input row, filler and check box rows all
		// line up to this count.
		Composite composite = factory.createComposite(parent,
				SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 6;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Sets the context help for the page
		String pageName = this.getName();
		String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(
				pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);

		setHelpContextIdPrefix(contextHelpId);

		// Show Input Message
		Label ilabel = factory.createLabel(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE"), SWT.NONE);

		InputMessage_ = factory.createText(composite, factory.getBorderStyle());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		InputMessage_.setLayoutData(gd);
		InputMessage_.setEditable(false);
		InputMessage_.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP"));// $NON-NLS-N$

		// Browse for input message.
		imBrowseButton_ = factory.createButton(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"),// $NON-NLS-N$
				SWT.PUSH | SWT.CENTER);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		imBrowseButton_.setLayoutData(gd);
		imBrowseButton_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				browseDataType(true);
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});

		// The filler spans the first two columns so the input New button falls in the third
		// column, under Browse.
		Label filler = factory.createLabel(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		filler.setLayoutData(gd);
		// New Button for input message
		imImportButton_ = factory.createButton(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"),// $NON-NLS-N$
				SWT.PUSH | SWT.CENTER);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		imImportButton_.setLayoutData(gd);
		imImportButton_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				languageImport(true);
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});
		// Check box to use the input message as output message
		useForOutput_ = factory.createButton(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO"),// $NON-NLS-N$
				SWT.CHECK);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		useForOutput_.setLayoutData(gridData);
		useForOutput_.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO_TOOLTIP"));// $NON-NLS-N$
		useForOutput_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				updateOutputWidgets();
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});

		Label sep = factory.createSeparator(composite, SWT.HORIZONTAL);
		gd = new GridData(SWT.HORIZONTAL);
		gd.horizontalSpan = 3;
		sep.setLayoutData(gd);

		// Show Output Message
		outputMessageLabel_ = factory.createLabel(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE"), SWT.NONE);// $NON-NLS-N$
		gd = new GridData();
		gd.horizontalSpan = 3;
		outputMessageLabel_.setLayoutData(gd);
		// The tree spans two columns and four rows, leaving the third column for the output Browse
		// and New buttons.
		Tree tree = factory.createTree(composite, SWT.SINGLE
				| factory.getBorderStyle());
		OutputMessage_ = factory.createTreeViewer(tree);

		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.verticalSpan = 4;
		gd.horizontalSpan = 2;
		OutputMessage_.getTree().setLayoutData(gd);
		// This page is the content provider, so getElements and getChildren below decide which
		// nodes the tree shows.
		OutputMessage_.addSelectionChangedListener(this);
		OutputMessage_.setLabelProvider(new ListLabelProvider());
		OutputMessage_.setContentProvider(this);
		OutputMessage_.setInput(OutputDataTypes_);
		tree.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE_TOOLTIP"));// $NON-NLS-N$

		// Browse for output message.
		omBrowseButton_ = factory.createButton(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_2"),// $NON-NLS-N$
				SWT.PUSH | SWT.CENTER);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		omBrowseButton_.setLayoutData(gd);
		omBrowseButton_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				browseDataType(false);
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});

		omImportButton_ = factory.createButton(composite, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"),// $NON-NLS-N$
				SWT.PUSH | SWT.CENTER);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		omImportButton_.setLayoutData(gd);
		omImportButton_.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent evt) {
				languageImport(false);
			}

			public void widgetDefaultSelected(SelectionEvent evt) {
			}
		});

		// Defaults load first so the check box and Input_ are set before updateOutputWidgets
		// mirrors them; initUI runs after and may still disable both New buttons.
		loadDefaultValues();
		updateOutputWidgets();

		initUI();
		// validatePage always returns true, so the page is complete from the start;
		// validateMessage is the check that needs both messages.
		setPageComplete(validatePage());

		// Sets the context help for the dialog and its sub-widgets
		J2CInfoPopHelper.instance().setInfoHelp(parent, pageName,
				J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(composite, pageName,
				J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(imBrowseButton_, pageName,
				"InputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(useForOutput_, pageName,
				"UseInAsOut", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(omBrowseButton_, pageName,
				"OutputBrowse", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(omImportButton_, pageName,
				"OutputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(imImportButton_, pageName,
				"InputImport", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(InputMessage_, pageName,
				"InputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(OutputMessage_.getControl(),
				pageName, "OutputType", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);

		return composite;
	}

	/**
	 * Disables the import buttons when the resource adapter offers no data
	 * import configurations.
	 */
	public void initUI() {
		// Stays false when the wizard info, its interface or its adapter is null, or when the
		// adapter returns a null or empty configuration array.
		boolean status = false;
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();

		if (wizard.J2CUIInfo_ != null
				&& wizard.J2CUIInfo_.JavaInterface_ != null) {
			ResourceAdapter_ = wizard.J2CUIInfo_.JavaInterface_
					.getResourceAdapter();

			if (ResourceAdapter_ != null) {
				IImportConfiguration dataImportConfigurations[] = ResourceAdapter_
						.getSupportedDataImportConfigurations();

				if (dataImportConfigurations != null
						&& dataImportConfigurations.length > 0)
					status = true;
			}
		}

		if (!status) {
			imImportButton_.setEnabled(false);
			omImportButton_.setEnabled(false);
		}
	}

	public void loadDefaultValues() {
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();

		// Defaults exist only when the wizard was given an existing operation; otherwise every
		// control keeps its empty state.
		BindingOperationInfo op = wizard.Operation_;
		if (op != null) {
			useForOutput_.setSelection(op.useInputForOutput());

			if (op.getInputMessage() != null) {
				Input_ = op.getInputMessage();
				InputMessage_.setText(Input_.getName());
				J2CUIPluginConstants.debug("  >>>loadDefaultValues:input2:"
						+ Input_.getName());
			}

			IOMessageInfo output = op.getOutputMessage();
			if (output != null) {
				Output_ = output;
				OutputDataTypes_.clear();
				// The output is shown as one root whose children are the message's sub-messages.
				OutputDataTypes_.add(new OutputTypeInfo(output));
				OutputMessage_.refresh();
			}
		}
	}

	protected LanguageImportWizard createLanguageImportWizard(
			J2CUIInfo info, Vector existingOperations,
			JavaMethodInfo methodInfo) {
		return new LanguageImportWizard(info, existingOperations, methodInfo);
	}

	public void languageImport(boolean isInput) {
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();

		// Does nothing without an environment or a resource adapter; initUI has already disabled
		// the buttons in the adapter case.
		if (wizard.J2CUIInfo_ == null
				|| wizard.J2CUIInfo_.Environment_ == null
				|| ResourceAdapter_ == null)
			return;

		Vector existings = ((BindingOperationWizard) getWizard()).ExistingOperations_;

		JavaMethodInfo info = new JavaMethodInfo();
		// The import wizard gets a fresh method named from the name page, so it sees the operation
		// name typed so far.
		info.setMethodName(wizard.NamePage_.getOperationName());

		LanguageImportWizard wiz = createLanguageImportWizard(
				wizard.J2CUIInfo_, existings, info);

		// The side being imported starts empty while the other side's current message is passed
		// along; multi-part output support is switched on only for output.
		if (isInput) {
			wiz.SupportMPO_ = false;
			wiz.CurrentMethod_.setInputMessage(null);
			wiz.CurrentMethod_.setOutputMessage(Output_);
		} else {
			wiz.SupportMPO_ = true;
			wiz.CurrentMethod_.setInputMessage(Input_);
			wiz.CurrentMethod_.setOutputMessage(null);
		}

		WizardDialog dialog = new WizardDialog(getShell(), wiz);
		dialog.setMinimumPageSize(300, 350);
		dialog.open();
		// A cancelled import leaves Input_, Output_ and the tree unchanged.
		if (dialog.getReturnCode() == Window.CANCEL)
			return;

		String dataName;

		// Use the first imported data type, otherwise the selected node name
		if (wiz.DataTypes_ != null && wiz.DataTypes_.size() >= 1)
			dataName = ((IOMessageSubInfo) wiz.DataTypes_.get(0)).getName();
		else
			dataName = wiz.getSelectedNodeName();

		if (isInput) {
			InputMessage_.setText(dataName);
			if (Input_ == null)
				Input_ = new IOMessageInfo();

			// The name is read back from the text field, which was just set to dataName.
			Input_.setName(InputMessage_.getText());
			Input_.setResourceWriter(wiz.writer_);
			Input_.setWriteProperties(wiz.WriteProperties_);

			// With the check box on, the output tree is rebuilt to show the updated input object.
			if (useForOutput_.getSelection()) {
				Output_ = Input_;
				OutputDataTypes_.clear();
				OutputDataTypes_.add(new OutputTypeInfo(Output_));
				OutputMessage_.refresh();
			}
		} else {

			if (Output_ == null)
				Output_ = new IOMessageInfo();

			Output_.setName(dataName);
			Output_.setResourceWriter(wiz.writer_);
			Output_.setWriteProperties(wiz.WriteProperties_);
			// Sub-messages are reset first so children from an earlier multi-part import do not
			// linger on a single-type result.
			Output_.setSubMessageInfo(new ArrayList());

			OutputDataTypes_.clear();
			OutputTypeInfo root = new OutputTypeInfo(Output_);
			OutputDataTypes_.add(root);

			ArrayList dataTypes = wiz.DataTypes_;
			// A multi-part result keeps the first type as the root and the rest as children, e.g.
			// [A,B,C] gives root "A" with children B and C.
			if (dataTypes != null && dataTypes.size() > 1
					&& wiz.isMPODiscoveryAgent()) {
				ArrayList children = new ArrayList(dataTypes.size() - 1);

				for (int i = 1; i < dataTypes.size(); i++)
					children.add(dataTypes.get(i));

				// The root node and Output_ share this list, so the tree shows exactly the stored
				// sub-messages.
				root.Children = children;
				Output_.setSubMessageInfo(children);
			}

			OutputMessage_.refresh();
		}
	}

	public void browseDataType(boolean isInput) {
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();

		// Only projects found from the wizard's project name are searched.
		IResource resources[] = J2CUIHelper.instance().getSearchProjects(
				wizard.J2CUIInfo_.ProjectName_);
		IType itypes[] = J2CUIHelper.instance().browseDataType(
				resources,
				getShell(),
				J2CUIPlugin
						.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"),
				J2CUIPlugin
						.getMessage("J2C_UI_WIZARDS_TITLE_SELECT_DATATYPE"),
				false);

		// A cancelled or empty selection leaves everything unchanged.
		if (itypes == null || itypes.length <= 0)
			return;

		// Only the first selected type is used; its workspace path is stored as the message's file
		// path.
		String dataTypeName = itypes[0].getElementName();
		String path = itypes[0].getPath().toString();

		if (isInput) {

			InputMessage_.setText(dataTypeName);

			if (Input_ == null)
				Input_ = new IOMessageInfo();

			Input_.setName(dataTypeName);
			Input_.setFilePath(path);
			// Writer and write properties are cleared, since a browsed type comes from an existing
			// file and not from an import.
			Input_.setResourceWriter(null);
			Input_.setWriteProperties(null);
			if (useForOutput_.getSelection()) {
				Output_ = Input_;
				OutputDataTypes_.clear();
				OutputDataTypes_.add(new OutputTypeInfo(Output_));
				OutputMessage_.refresh();
			}
		} else {

			if (Output_ == null) {
				Output_ = new IOMessageInfo();
				OutputDataTypes_.add(Output_);
			}

			Output_.setName(dataTypeName);
			Output_.setFilePath(path);
			Output_.setResourceWriter(null);
			Output_.setWriteProperties(null);
			// A browsed output is always a single root with no children.
			Output_.setSubMessageInfo(new ArrayList());

			OutputDataTypes_.clear();
			OutputTypeInfo root = new OutputTypeInfo(Output_);
			OutputDataTypes_.add(root);

			OutputMessage_.refresh();
		}
	}

	public void updateOutputWidgets() {
		// While checked, the output controls are disabled and the tree shows only the input type,
		// or nothing if there is no input yet.
		if (useForOutput_.getSelection()) {
			omBrowseButton_.setEnabled(false);
			omImportButton_.setEnabled(false);
			OutputMessage_.getTree().setEnabled(false);

			// Output_ now refers to the input object itself, not to a copy.
			Output_ = Input_;
			OutputDataTypes_.clear();
			if (Output_ != null)
				OutputDataTypes_.add(new OutputTypeInfo(Output_));

			OutputMessage_.refresh();
		} else {

			// Unchecking re-enables the controls but leaves Output_ as it is.
			omBrowseButton_.setEnabled(true);
			// The output New button follows the input New button, which initUI disables when the
			// adapter has no import configurations.
			omImportButton_.setEnabled(imImportButton_.getEnabled());
			OutputMessage_.getTree().setEnabled(true);
		}
	}

	public IOMessageInfo getInputData() {
		return Input_;
	}

	public IOMessageInfo getOutputData() {
		return Output_;
	}

	/**
	 * A root tree node whose label is the message name and whose Children list is the message's
	 * own sub-message list, not a copy.
	 */
	private class OutputTypeInfo {

		String DataTypeName;

		ArrayList Children;

		public OutputTypeInfo() {
		}

		public OutputTypeInfo(IOMessageInfo newInfo) {
			DataTypeName = newInfo.getName();
			Children = newInfo.getSubMessageInfo();
		}

		public OutputTypeInfo(String newType) {
			DataTypeName = newType;
			Children = null;
		}
	}

	/**
	 * A simple label provider for the output type tree.
	 */
	private static class ListLabelProvider extends LabelProvider {

		ListLabelProvider() {
		}

		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Roots show DataTypeName, sub-messages show their name, a null element shows an empty
		 * string and anything else shows toString.
		 */
		public String getText(Object element) {

			if (element instanceof OutputTypeInfo) {
				return ((OutputTypeInfo) element).DataTypeName;
			} else if (element instanceof IOMessageSubInfo) {
				return ((IOMessageSubInfo) element).getName();
			} else {
				return element == null ? "" : element.toString(); //$NON-NLS-1$
			}
		}
	}

	public void selectionChanged(SelectionChangedEvent selectionEvent) {
		// Nothing to do here.
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Three cases: the input list yields its root nodes, a root yields its children or an empty
	 * array, and any other element, such as a sub-message, is a leaf.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ArrayList) {
			return ((ArrayList) parentElement).toArray();
		} else if (parentElement instanceof OutputTypeInfo) {
			if (((OutputTypeInfo) parentElement).Children == null
					|| ((OutputTypeInfo) parentElement).Children.size() <= 0)
				return new Object[0];
			return ((OutputTypeInfo) parentElement).Children.toArray();
		} else
			return new Object[0];
	}

	public boolean hasChildren(Object element) {
		// Builds the children array on each call only to test its length.
		if (getChildren(element).length > 0)
			return true;
		return false;
	}

	/**
	 * The viewer's input is OutputDataTypes_, so the top-level elements are the root nodes.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public boolean validatePage() {
		return true;
	}

	/**
	 * @return true when both the input and the output message are set
	 */
	public boolean validateMessage() {
		// Both messages must be non-null; with the check box on they are the same object. A
		// failure sets the error message, and success does not clear it.
		if (getInputData() != null && getOutputData() != null)
			return true;
		else {
			setErrorMessage(J2CUIPlugin
					.getMessage("ERROR_WIZARDS_IOMESSAGE_EMPTY")); //$NON-NLS-1$
			return false;
		}
	}

}
