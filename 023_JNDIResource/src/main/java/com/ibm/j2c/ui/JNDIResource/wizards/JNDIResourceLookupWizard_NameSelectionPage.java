package com.ibm.j2c.ui.JNDIResource.wizards;

import com.ibm.adapter.emd.extension.description.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.j2c.rar.operations.jmx.internal.ServerRAROperations;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.JNDIResource.utils.JNDINameContentProvider;
import com.ibm.j2c.ui.JNDIResource.utils.JNDINameLabelProvider;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.data.ConnectionPropertyInfo;
import com.ibm.j2c.ui.core.data.MCFInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardDynamicPage_PropertyGroup;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import commonj.connector.metadata.description.InboundServiceDescription;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.wst.server.core.IServer;

/**
 * The Page in the JNDIU Resource Lookup Wizard that is used to enter the Connection's JNDI Name or create
 * a new Connection Factory.
 */
public class JNDIResourceLookupWizard_NameSelectionPage extends J2CWizardDynamicPage_PropertyGroup
		implements
			Listener {

	/** the factory for generating dynamic pages */
	private IPropertyUIWidgetFactory factory;

	/** the button to create a new Connection Factory */
	private Button newFactoryButton;

	// the fields used for the table view inorder to manipulate its contents

	/** vector to store JDNI names */
	public Vector JNDINames;

	/** The type of server being used */
	@SuppressWarnings("unused")
	private int serverType;

	/**  The name to be used when saving information to the dialog store */
	private String persistSectionName_;

	/** Hashtable that stores the connections */
	private Hashtable Connections_;

	/** the name for a particular 'connection',contains JNDI name and MCF class */
	private String connectionSectionName_ = null;

	/** the name of the RA */
	private String RAName_ = "";

	/**  The PropertyGroup showing at the current Page */
	private IPropertyGroup CurrentPropertyGroup_;

	/**  An extra clone of the PropertyGroup passed into the Wizard, used by Property Display */
	private IPropertyGroup clonedInitializePropertyGroup_;

	/** The name to be used when saving information to the dialog store */
	private String pageName_;

	/** ArrayList that stores all the modified properties */
	private ArrayList modifiedProperties_ = new ArrayList();

	// for the content assist fields and connection specific description

	/** contains the nested Composite in it */
	private ScrolledComposite Scroller_;

	/** label of 'Connection Factory Class name' */
	private Label label;

	/** composite for Tree viewer panel */
	private Composite composite;

	/** Text field with content assist for JNDI name input */
	private PropertyUIWidgetTextContentAssist JNDIName_;

	/** Combo for Connection Factory Class name */
	private Combo ClassName_;

	/**
	 * Constructor for JNDIResourceLookupWizard_NameSelectionPage.
	 * 
	 * @param name
	 *            - The name title for this page
	 * @param newBundle
	 *            - properties information for widgets
	 */
	public JNDIResourceLookupWizard_NameSelectionPage(String name,
			J2CUIMessageBundle newBundle) {
		super(name);
		Connections_ = new Hashtable();
		pageName_ = name;
		// restoreFromStore and saveToStore cast dgStore_ to ConnectionStore, which relies on this
		// assignment.
		this.dgStore_ = new ConnectionStore();
	}

	/**
	 * Only stores the widget factory; the page contents are built by displayPage.
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {

		this.factory = factory;

		// No content is returned here. displayPage builds it later with the stored factory.
		return null;
	}

	/**
	 * Generate the page to display to the user
	 * 
	 * @param properties
	 *            - The PropertyGroup that needs to be displayed on this page (MCF or AS properties for one of the
	 *            select Connection Factories
	 * @param sClNames
	 *            - The list of possible class names
	 * 
	 * @return the composite displayed
	 */
	public Composite displayPage(IPropertyGroup properties, String[] sClNames) {

		SharedScrolledComposite parent = (SharedScrolledComposite) getControl();
		if (composite != null && !composite.isDisposed())
			composite.dispose();
		composite = factory.createComposite(parent, SWT.NONE);

		JNDIResourceLookupWizard wizard = (JNDIResourceLookupWizard) getWizard();

		if (wizard.mode == 1) {
			// Set initial value for JNDI Name
			wizard.setJNDIName("");
			if (wizard.getInitializeProperties().getName().equals(
					"ActivationSpecProperties")) {
				setTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_AS_PAGE_TITLE_2")); //$NON-NLS-1$	
				setDescription(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_AS_PAGE_DESC_2")); //$NON-NLS-1$
			} else {
				setTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_TITLE_2")); //$NON-NLS-1$	
				setDescription(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_DESC_2")); //$NON-NLS-1$
			}

			setImageDescriptor(messageBundle_
					.getImageDescriptor(messageBundle_
							.getMessage("ICON_JNDI_WIZARD_MCF_PAGE_1"))); //$NON-NLS-1$

			GridLayout layout = new GridLayout();
			layout.numColumns = 3;

			composite.setLayout(layout);

			GridData gd = new GridData(GridData.FILL_BOTH);
			composite.setLayoutData(gd);
			// Resource Adapter label
			factory
					.createLabel(
							composite,
							messageBundle_
									.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_RA_LABEL"), SWT.WRAP); //$NON-NLS-1$
			// Resource Adapter value
			Label adapterName = factory.createLabel(composite,
					getRADisplayName(), SWT.WRAP);
			gd = new GridData();
			gd.horizontalSpan = 2;
			adapterName.setLayoutData(gd);
			// Selection for Connection Factory label

			if (wizard.getInitializeProperties().getName().equals(
					"ActivationSpecProperties")) {
				factory
						.createLabel(
								composite,
								messageBundle_
										.getMessage("J2C_UI_JNDIWIZARD_NEW_AS_PAGE_TITLE_2") + ":", SWT.WRAP); //$NON-NLS-1$
			} else {
				factory
						.createLabel(
								composite,
								messageBundle_
										.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_J2C_CONN_FACTRS"), SWT.WRAP); //$NON-NLS-1$
			}

			// tree viewer showing the existing JNDI names
			JNDINameContentProvider cProvider = new JNDINameContentProvider();
			JNDINameLabelProvider lProvider = new JNDINameLabelProvider();

			TreeViewer jndiResultsViewer_ = createJndiTreeViewer(factory,
					composite);
			jndiResultsViewer_.setLabelProvider(lProvider);
			jndiResultsViewer_.setContentProvider(cProvider);
			// The viewer reads the public JNDINames vector, so it has to be assigned before the
			// page is shown in mode 1.
			jndiResultsViewer_.setInput(JNDINames); // the vector as input

			ViewerSelectionChangedListener listen1 = new ViewerSelectionChangedListener();
			jndiResultsViewer_.addSelectionChangedListener(listen1);

			newFactoryButton = factory.createButton(composite, SWT.NONE);

			gd = new GridData();

			gd.horizontalSpan = 1;
			gd.horizontalAlignment = GridData.FILL;
			newFactoryButton.setLayoutData(gd);
			newFactoryButton
					.setText(messageBundle_
							.getMessage("J2C_UI_WIZARDS_BUTTON_NEW")); //$NON-NLS-1$

			newFactoryButton.addListener(SWT.Selection, this);
		} else {

			if (wizard.getInitializeProperties().getName().equals(
					"ActivationSpecProperties")) {
				setTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_AS_PAGE_TITLE")); //$NON-NLS-1$	
				setDescription(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_AS_PAGE_DESC")); //$NON-NLS-1$
			} else {
				setTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_TITLE")); //$NON-NLS-1$	
				setDescription(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_DESC")); //$NON-NLS-1$
			}
			setImageDescriptor(messageBundle_
					.getImageDescriptor(messageBundle_
							.getMessage("ICON_JNDI_WIZARD_MCF_PAGE_2"))); //$NON-NLS-1$

			// Mode 2 builds on a fresh composite. At line 410 that composite becomes the scrolled
			// content in place of the one created at line 171.
			composite.dispose();
			composite = factory.createComposite(parent, SWT.NONE);

			/* Using Grid Layout to render the various fields. */
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 0;
			layout.marginWidth = 0;

			composite.setLayout(layout);

			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 3;
			gd.horizontalIndent = 20;
			composite.setLayoutData(gd);

			/* Creates Resource Adapter field. */
			factory
					.createLabel(
							composite,
							messageBundle_
									.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_RA_LABEL"), 64); //$NON-NLS-1$

			Composite c1 = factory.createComposite(composite, SWT.NONE);
			// Unwanted code
			GridLayout m_layout = new GridLayout(2, false);
			layout.numColumns = 2;
			c1.setLayout(layout);

			gd = new GridData(GridData.FILL_HORIZONTAL);

			c1.setLayoutData(gd);

			Label l1 = factory.createLabel(c1, SWT.NONE);
			l1.setText("  ");
			Combo raC = factory
					.createNormalCombo(c1, factory.getBorderStyle()
							| SWT.READ_ONLY);

			raC
					.setToolTipText(messageBundle_
							.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_RA_FIELD_TIP_1")); //$NON-NLS-1$
			raC.setLayout(new GridLayout());

			GridData gd1 = new GridData();

			raC.setLayoutData(gd1);

			raC.add(getRADisplayName());
			// RAName_ is set only in this mode, and it prefixes the layout and persist keys built
			// in displayConnection.
			RAName_ = getRADisplayName();
			raC.select(0);
			raC.setEnabled(false);

			/* Create New JNDI Name field. */
			factory
					.createLabel(
							composite,
							messageBundle_
									.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_NEW_JNDI_NAME"), //$NON-NLS-1$
							SWT.NONE);

			Composite c2 = factory.createComposite(composite, SWT.NONE);
			// Unwanted code
			m_layout = new GridLayout(2, false);
			layout.numColumns = 2;
			c2.setLayout(layout);

			gd = new GridData(GridData.FILL_HORIZONTAL);
			c2.setLayoutData(gd);
			Label l2 = factory.createLabel(c2, SWT.NONE);
			l2.setText("*");
			JNDIName_ = factory.createTextWithContentAssist(c2, factory
					.getBorderStyle(), null);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			JNDIName_.getTextField().setLayoutData(gd);

			JNDIName_
					.getTextField()
					.setToolTipText(
							messageBundle_
									.getMessage("J2C_UI_JNDIWIZARD_NEW_MCF_PAGE_NEW_JNDI_NAME_TIP")); //$NON-NLS-1$
			JNDIName_.getTextField().addListener(SWT.Modify, this);

			/* Support for JNDIName. */
			String name = ((JNDIResourceLookupWizard) getWizard()).getJNDIName();

			if (name != null)
				JNDIName_.getTextField().setText(name);

			/* Create Connection Class Name field. */
			label = factory
					.createLabel(
							composite,
							messageBundle_
									.getMessage("J2C_UI_WIZARDS_LABEL_CON_CLASS_NAME"), SWT.NONE); //$NON-NLS-1$	

			gd = new GridData();
			label.setLayoutData(gd);

			Composite c3 = factory.createComposite(composite, SWT.NONE);
			// Unwanted code
			m_layout = new GridLayout(2, false);
			layout.numColumns = 2;
			c3.setLayout(layout);

			gd = new GridData(GridData.FILL_HORIZONTAL);
			c3.setLayoutData(gd);

			Label l3 = factory.createLabel(c3, SWT.NONE);
			l3.setText("  ");
			ClassName_ = factory.createNormalCombo(c3, SWT.DROP_DOWN
					| factory.getBorderStyle() | SWT.READ_ONLY);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			ClassName_.setLayoutData(gd);

			ClassName_.addListener(SWT.Modify, this);

			Scroller_ = factory.createScrolledComposite(composite,
					SWT.H_SCROLL | SWT.V_SCROLL);

			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			Scroller_.setLayout(layout);

			gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			Scroller_.setLayoutData(gd);

			if (sClNames != null)
				populateClassName(sClNames);

			// If there is only one class name available, we should NOT allow
			// user to modify its content
			if (sClNames == null || sClNames.length < 2) {
				ClassName_.setEnabled(false);
			}

			if (properties != null) {
				displayConnection(properties);
			}

		}
		setPageComplete(determinePageCompletion());

		// Swap in the new content and reflow so the scrolled page resizes. This matters when the
		// New button rebuilds the page in place.
		parent.setContent(composite);
		parent.reflow(true);

		String pageName = this.getName();

		// The main Composite of the JNDI wizard
		if (composite != null)
			J2CInfoPopHelper.instance().setInfoHelp(composite, pageName,
					"Composite", J2CInfoPopHelper.J2CUI_JNDI_WIZARD_PACKAGE);

		// Button for creation of new MCF (Connection Factory)
		if (newFactoryButton != null && !newFactoryButton.isDisposed())
			J2CInfoPopHelper.instance().setInfoHelp(newFactoryButton,
					pageName, "newServerButt",
					J2CInfoPopHelper.J2CUI_JNDI_WIZARD_PACKAGE);

		// Combo for JNDI Name
		if (JNDIName_ != null)
			J2CInfoPopHelper.instance().setInfoHelp(
					JNDIName_.getTextField(), pageName, "JNDIName",
					J2CInfoPopHelper.J2CUI_JNDI_WIZARD_PACKAGE);

		// Combo for Class Name
		if (ClassName_ != null)
			J2CInfoPopHelper.instance().setInfoHelp(ClassName_, pageName,
					"ClassName", J2CInfoPopHelper.J2CUI_JNDI_WIZARD_PACKAGE);

		return composite;
	}

	/**
	 * Need to to this ouselves since you are displaying widgets and don't go through the normal displayPage
	 * 
	 * @param event
	 *            - The event we need to process
	 */
	public void handleEvent(Event event) {
		// If Button is clicked to create new MCF
		if (event.widget == newFactoryButton) {
			IPropertyGroup properties = ((JNDIResourceLookupWizard) getWizard())
					.getProperties();

			String[] names = ((JNDIResourceLookupWizard) getWizard())
					.getClassName();

			((JNDIResourceLookupWizard) getWizard()).mode = 2;

			displayPage(properties, names);
		}

		// If JNDI name is changed on the page
		if (event.widget == JNDIName_.getTextField()
				&& JNDIName_.getTextField().getText() != null) {
			((JNDIResourceLookupWizard) getWizard()).setJNDIName(JNDIName_
					.getTextField().getText());
		}

		// If the class name is changed
		if (event.widget == ClassName_) {
			JNDIResourceLookupWizard wizard = (JNDIResourceLookupWizard) getWizard();
			String newName = ClassName_.getText().trim();
			// Rebuild only when the chosen class differs from the current default, so reselecting
			// the same class keeps the widgets as they are.
			String oldName = getDefaultIOClassName(wizard);

			if (!newName.equals(oldName)) {
				try {
					J2CServiceDescription javaInterface = ((JNDIResourceLookupWizard) getWizard()).ioConnectInterfaceDef;

					IPropertyGroup iPG = ((JNDIResourceLookupWizard) getWizard())
							.getProperties();

					if (javaInterface != null) {
						if (iPG
								.getName()
								.equals(
										"ActivationSpecProperties")) {
							// The class name is set on the interface first, and the property group
							// is fetched afterwards. That way the group matches the newly selected
							// class.
							J2CEMDHelper.setActivationSpecName(javaInterface,
									newName);
							// The property group changes therefore get the AS
							// properties again ...
							iPG = J2CEMDHelper.getASProperties(javaInterface,
									true);

							// For an activation spec, the listener class also follows the new
							// class. Both inbound description types are handled.
							if (javaInterface.getServiceDescription() instanceof InboundServiceDescription) {
								// Also set the new listener
								wizard
										.setListenerName(((InboundServiceDescription) javaInterface
												.getServiceDescription())
												.getListenerClassName());
							} else if (javaInterface.getServiceDescription() instanceof com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription) {
								// Also set the new listener
								wizard
										.setListenerName(((com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription) javaInterface
												.getServiceDescription())
												.getListenerClassName());
							}
						} else {
							J2CEMDHelper.setManagedConnectionFactoryName(
									javaInterface, newName);
							// The property group changes therefore get the MCF
							// properties again ...
							iPG = J2CEMDHelper.getMCFProperties(javaInterface,
									true);
						}
					} else if (getClonedInitializePropertyGroup(wizard) != null) {
						// Fallback path when no interface definition exists. The new class name is
						// written into the cloned initial group, and the nested MCF group is then
						// taken from that clone.
						ISingleValuedProperty classNameProperty = (ISingleValuedProperty) clonedInitializePropertyGroup_
								.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY");

						// The class name change is the only modified property now
						modifiedProperties_.clear();

						// The class name change is recorded like a user edit, so it appears in
						// getModifiedProperties.
						if (classNameProperty != null) {
							classNameProperty.setValueAsString(newName);
							if (modifiedProperties_.indexOf(classNameProperty) == -1) {
								modifiedProperties_.add(classNameProperty);
							}
						}

						// Use a clone of the MCF property group from the
						// cloned initial properties, so the selected class
						// name is taken into account.
						iPG = (IPropertyGroup) clonedInitializePropertyGroup_
								.getProperty(
										"MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES")
								.clone();

					}

					if (iPG != null) {
						displayConnection(iPG);
					}
				}

				catch (Exception ex) {
					// Any failure while switching class is shown in a dialog. The page keeps its
					// previous widgets.
					PropertyGroupUIHelper.getDefault().showExceptionMessage(
							J2CUIPlugin.getInstance(),
							ex,
							getShell(),
							messageBundle_
									.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), ex.getMessage()); //$NON-NLS-1$		
				}
			}
		}
		setPageComplete(determinePageCompletion());
	}

	/**
	 * Displays the widgets for the connection factory properties
	 * 
	 * @param properties
	 *            - The PropertyGroup to be displayed in the widgets
	 */
	private void displayConnection(IPropertyGroup properties) {
		if (Connections_ == null || properties == null) {
			return;
		}

		// The class name shown comes from the wizard's interface definition or initial properties,
		// not from the group passed in.
		String className = getDefaultIOClassName((JNDIResourceLookupWizard) getWizard());

		if (className != null) {
			// Detach the listener while setting the text. Otherwise the programmatic Modify would
			// reach handleEvent, which rebuilds the property group and calls back into this
			// method.
			ClassName_.removeListener(SWT.Modify, this);
			ClassName_.setText(className);
			ClassName_.addListener(SWT.Modify, this);
		}

		// Layout key is the RA display name, plus ":" and the class name when that is non-empty.
		// For example, "RA (v : 1.5)" and "pkg.Factory" give "RA (v : 1.5):pkg.Factory". With no
		// class name the key is the RA name alone.
		StringBuffer key = new StringBuffer(RAName_);
		if (className != null && className.length() > 0) {
			key.append(":");
			key.append(className);
		}

		String layoutKey = key.toString();

		// Generate the SWT layout for the properties
		generateLayout(layoutKey, properties);
		CurrentPropertyGroup_ = properties;

		pageName_ = this.getName();

		// The persist section is keyed as the RA name plus ":" plus this page's name. It must be
		// set before restoreFromStore, which reads persistSectionName_.
		key = new StringBuffer(RAName_);
		if (pageName_ != null && pageName_.length() > 0) {
			key.append(":");
			key.append(pageName_);
		}
		persistSectionName_ = key.toString();
		if (CurrentPropertyGroup_ != null) {
			// The restore runs after generateLayout, once the new widgets are built and the
			// section name is known.
			this.restoreFromStore(getUIWidgets(), properties);
		}

		setPageComplete(determinePageCompletion());

	}

	/**
	 * Generate the PropertyUI Layout and add to our layout hashtable
	 */
	public void generateLayout(String key, IPropertyGroup properties) {
		PropertyUIFactory uiFactory = PropertyUIFactory.instance();
		/* support for PropertyUI Widget Factory. */
		Shell shell = this.getShell();

		// The wait cursor shows only when a shell exists. Lines 649 and 653 clear it from the
		// shell before disposing it, because a cursor still in use must not be disposed.
		Cursor cur = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cur = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cur);
		}

		try {
		uiFactory.setNestedGroupStyle(1);
		Control oldContent = Scroller_.getContent();
		uiComposite_ = uiFactory.generatePropertyUI(Scroller_, properties);

		Composite main = uiComposite_.getComposite();

		uiComposite_.addPropertyUIChangeListener(this);

		// For the content assist fields and connection specific description.
		Scroller_.setContent(main);
		if (oldContent != null && oldContent != main) {
			oldContent.dispose();
		}

		// Compute the new size of the scrolling content
		Point p = main.computeSize(-1, -1);
		// Set the new size of main composite
		main.setSize(p.x, p.y);

		Scroller_.setMinSize(p);

		// Add this content to the store
		Connections_.put(key, uiComposite_);

		Button advanced = uiComposite_.getAdvancedButton();

		if (advanced != null) {
			advanced.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Toggling the advanced section clears FirstOpens_ and revalidates the page.
					FirstOpens_ = false;
					setPageComplete(determinePageCompletion());
				}
			});
		}
		} finally {
		if (shell != null) {
			shell.setCursor(null);
		}

		if (cur != null) {
			cur.dispose();
		}
		}
	}

	/**
	 * Determine if we can change the text or show the error message when we switch to a new page. Only in
	 * wizard mode the JNDI name and the widgets are validated.
	 * 
	 * @return whether the text of this Page is valid
	 */
	public boolean determinePageCompletion() {
		boolean valid = true;

		// If the mode is 'Wizard Mode'
		if ((((JNDIResourceLookupWizard) getWizard()).mode) == 2) {

			// In mode 2, displayPage has already created JNDIName_ before it calls this method.
			String jndiName = JNDIName_.getTextField().getText();

			if ((jndiName == null) || (jndiName.length() < 1)) {
				setErrorMessage(messageBundle_
						.getMessage(
								"ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY", J2CUIHelper.instance().getDisplayString(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME")))); //$NON-NLS-1$ //$NON-NLS-2$

				valid = false;
			} else {

				valid = validateWidgets(getUIWidgets(), true);

			}

			// Messages are cleared only when the page is valid. Otherwise the message set above,
			// or by validateWidgets, stays visible.
			if (valid == true) {
				if (getErrorMessage() != null) {
					setErrorMessage(null);
				}
				if (getMessage() != null) {
					setMessage(null);
				}
			}
		}

		((JNDIResourceLookupWizard) getWizard()).setCanFinish(valid);

		return valid;

	}

	/**
	 * Filling in Connection Factory selection
	 * 
	 * @param className
	 *            - The list of class names
	 */
	private void populateClassName(String[] className) {
		// Setting the items and selecting the first one fire Modify events. The listener stays
		// detached until line 716 so filling the combo does not run the class-name change handling
		// in handleEvent.
		ClassName_.removeListener(SWT.Modify, this);
		ClassName_.removeAll();

		if (className != null) {
			ClassName_.setItems(className);
			if (className.length > 0) {
				ClassName_.select(0);
			}
		}

		ClassName_.addListener(SWT.Modify, this);

	}

	/**
	 * 
	 * Call to create the MCF
	 * 
	 * 
	 * @param server
	 *            - The server being used
	 * @param connectorProject
	 *            - The connector project
	 * @param connector
	 *            - The connector
	 * @param bean
	 *            - The MCF Bean
	 * @return true for success otherwise false
	 */
	public boolean createMCF(IServer server, IProject connectorProject,
			Connector connector, Object bean) {

		if (CoreConstants.isDebug_) {
			J2CLogUtil.log(
					"Start invocation of MCF creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
		}

		boolean status = true;
		try {
			ServerRAROperations ops = new ServerRAROperations();

			ops.setEisType(connector.getEisType());
			ops.setVendorName(connector.getVendorName());
			ops.setConnectorVersion(connector.getVersion());
			ops.setDisplayName(connector.getDisplayName());
			ops.setMode(1);

			boolean resVec = ops.createMCF(getContainer(), server,
					connectorProject, JNDIName_.getTextField().getText(),
					EMDUtil.getBeanValidProperties(bean,
							3

					));

			if (CoreConstants.isDebug_) {
				J2CLogUtil
						.log(
								"Finish invocation of MCF creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
			}

			return resVec;

		} catch (Exception e) {
			status = false;
			e.printStackTrace();

			J2CLogUtil.log(e.getMessage(), new Short("1")
					.shortValue());

			if (CoreConstants.isDebug_) {
				J2CLogUtil
						.log(
								"Finish invocation of MCF creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
			}

			((JNDIResourceLookupWizard) getWizard()).setJNDIName(JNDIName_
					.getTextField().getText());

			return status;

		}

	}

	/**
	 * Call to create the Activation Spec
	 * 
	 * @param server
	 *            - The server being used
	 * @param connectorProject
	 *            - The connector project
	 * @param connector
	 *            - The connector
	 * @param bean
	 *            - The AS Bean
	 * 
	 * @return true for success otherwise false
	 */
	public boolean createActivationSpec(IServer server,
			IProject connectorProject, Connector connector, Object bean) {

		if (CoreConstants.isDebug_) {
			J2CLogUtil.log(
					"Start invocation of AS creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
		}

		boolean status = true;

		try {
			ServerRAROperations ops = new ServerRAROperations();

			ops.setEisType(connector.getEisType());
			ops.setVendorName(connector.getVendorName());
			ops.setConnectorVersion(connector.getVersion());
			ops.setDisplayName(connector.getDisplayName());
			ops.setMode(6);
			// The activation spec type is the runtime class name of the bean.
			ops.setAsType(bean.getClass().getName());

			boolean resVec = ops.createAS(getContainer(), server,
					connectorProject, JNDIName_.getTextField().getText(),
					EMDUtil.getBeanValidProperties(bean,
							3

					));

			if (CoreConstants.isDebug_) {
				J2CLogUtil.log(
						"Finish invocation of AS creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
			}

			return resVec;

		} catch (Exception e) {
			status = false;
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), new Short("1")
					.shortValue());

			if (CoreConstants.isDebug_) {
				J2CLogUtil
						.log(
								"Finish invocation of MCF creation job", (short) 10, J2CUIPlugin.getInstance()); //$NON-NLS-1$
			}

			((JNDIResourceLookupWizard) getWizard()).setJNDIName(JNDIName_
					.getTextField().getText());

			return status;

		}

	}

	/**
	 * Returns the 'display' content for the RA
	 */
	private String getRADisplayName() {
		String curSelect = "";
		Connector Connector_ = ((JNDIResourceLookupWizard) getWizard()).connector;

		String version = Connector_.getVersion();
		String vendor = Connector_.getVendorName();

		// Vendor and version are appended only when both are non-empty. For example, "Adapter",
		// "V" and "1.5" give "Adapter (V : 1.5)". Otherwise the display name is used alone.
		if (version != null && vendor != null && version.length() > 0
				&& vendor.length() > 0)

			curSelect = Connector_.getDisplayName() + " (" + vendor + " : "
					+ version + ")";
		else
			curSelect = Connector_.getDisplayName();

		return curSelect;
	}

	/**
	 * Retrieve information from the current persistent store for use in displaying this page
	 * 
	 * @param Widgets
	 *            - The List of Widgets displayed on this page
	 * @param properties
	 *            - The PropertyGroup that is displayed on the page and is needed to get extra information about the
	 *            Properties
	 */
	public void restoreFromStore(ArrayList Widgets, IPropertyGroup properties) {
		ConnectionStore cStore = (ConnectionStore) dgStore_;

		// Restores the ComboBoxes and TextFields with previous contents
		cStore.restoreConnection(persistSectionName_, connectionSectionName_,
				Widgets, properties);

		// Restores the suggested assist lists
		String jndiname = cStore
				.restoreCustomPropertiesValue(
						RAName_,
						connectionSectionName_,
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME")); //$NON-NLS-1$

		// The restored value is not used
		if (jndiname != null && jndiname.length() > 0) {

		}

		ArrayList jndinameLists = cStore
				.restoreCustomPropertiesSuggestions(
						RAName_,
						null,
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME")); //$NON-NLS-1$

		// Suggestions are replaced only when the store returns at least one name.
		if (jndinameLists.size() > 0) {
			JNDIName_.setSuggestions(jndinameLists);
		}

	}

	/**
	 * Saves the widget's current state to the dialog store
	 */
	public void saveToStore() {

		ConnectionStore cStore = (ConnectionStore) dgStore_;

		if (JNDIName_ != null) {
			String jndi = JNDIName_.getTextField().getText();
			// An empty JNDI name is stored as ":", so the section name still has a leading part.
			// For example, "eis/X", connection "c1" and class "pkg.F" give "eis/X:c1:pkg.F". An
			// empty name gives "::c1:pkg.F".
			if (jndi == null || jndi.length() < 1) {
				// JNDI is an optional field for Activation Specifications
				// therefore can be null
				jndi = ":"; //$NON-NLS-1$
			}

			ArrayList widgets = getUIWidgets();

			// creates the proper Connection Store Section name
			if (jndi != null && jndi.length() > 0) {
				connectionSectionName_ = jndi
						+ ":" + cStore.getConnectionName(widgets) + ":" + ClassName_.getText().trim(); //$NON-NLS-1$
			} else {
				connectionSectionName_ = ":" + cStore.getConnectionName(widgets) + ":" + ClassName_.getText().trim(); //$NON-NLS-1$
			}

			cStore.saveConnection(persistSectionName_, "Connections", //$NON-NLS-1$
					connectionSectionName_, widgets, CurrentPropertyGroup_);

			cStore.saveConnection("FOO", "Connections", RAName_, widgets, CurrentPropertyGroup_); //$NON-NLS-1$ //$NON-NLS-2$

			// This tests the real text field, not the ":" substitute, so only non-empty JNDI names
			// are saved and offered as suggestions.
			if (JNDIName_.getTextField().getText().length() > 0) {
				cStore.storeCustomProperties(RAName_, connectionSectionName_,
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME"), JNDIName_.getTextField().getText()); //$NON-NLS-1$
				// Saves the JNDI names to a separate place for the
				// suggestion feature
				cStore.storeCustomProperties(RAName_, null, messageBundle_
						.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME"), JNDIName_.getTextField().getText()); //$NON-NLS-1$
			}
		}

	}

	/**
	 * Returns the previous page
	 */
	public IWizardPage getPreviousPage() {
		((JNDIResourceLookupWizard) getWizard()).setCanFinish(false);
		return super.getPreviousPage();
	}

	/**
	 * Creates the TreeViewer on a panel and returns it
	 * 
	 * @param factory
	 *            - factory to be used in the creation of widgets
	 * @param parent
	 *            - parent composite
	 * @return the TreeViewer displayed on the parent panel
	 */
	public TreeViewer createJndiTreeViewer(IPropertyUIWidgetFactory factory,
			Composite parent) {

		Tree tree = factory.createTree(parent, SWT.BORDER);
		TreeViewer summaryViewer = factory.createTreeViewer(tree);

		GridData gd = new GridData(GridData.FILL_BOTH);
		// The tree spans all columns of the parent, which is 3 in mode 1, so it takes a full row.
		GridLayout layout = (GridLayout) parent.getLayout();
		if (layout != null) {
			gd.horizontalSpan = layout.numColumns;
		}
		tree.setLayoutData(gd);

		return summaryViewer;
	}

	/**
	 * Get the clone of initialized PG
	 * 
	 * @return <code>IPropertyGroup</code> clone of clonedInitializePropertyGroup_
	 */
	protected IPropertyGroup getClonedInitializePropertyGroup(
			JNDIResourceLookupWizard wizard) {
		// The clone is made once and then reused, even if initializeProperties_ changes later. If
		// clone throws, the field stays null and the clone is tried again on the next call.
		if (clonedInitializePropertyGroup_ == null
				&& wizard.initializeProperties_ != null) {
			try {
				clonedInitializePropertyGroup_ = (IPropertyGroup) wizard.initializeProperties_
						.clone();
			} catch (Exception e) {
				// no clone available, null is returned
			}
		}
		return clonedInitializePropertyGroup_;
	}

	/**
	 * Get the string value (class name) of the ioConnectInterfaceDef. If the interface is null (validated interface)
	 * return the class name contained within the clonedInitializePropertyGroup_
	 * 
	 * @return <code>String</code> class name of ioConnectInterfaceDef
	 */
	protected String getDefaultIOClassName(JNDIResourceLookupWizard wizard) {
		// An inbound description yields the activation spec name and an outbound one yields the
		// MCF name. Both description packages are checked for each. Any other description, or
		// none, falls through to the cloned initial properties.
		if (wizard.ioConnectInterfaceDef != null) {
			if (wizard.ioConnectInterfaceDef.getServiceDescription() instanceof com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription
					|| wizard.ioConnectInterfaceDef.getServiceDescription() instanceof InboundServiceDescription)
				return J2CEMDHelper
						.getActivationSpecName(wizard.ioConnectInterfaceDef);
			else if (wizard.ioConnectInterfaceDef.getServiceDescription() instanceof OutboundServiceDescription
					|| wizard.ioConnectInterfaceDef.getServiceDescription() instanceof commonj.connector.metadata.description.OutboundServiceDescription)
				return J2CEMDHelper
						.getManagedConnectionFactoryName(wizard.ioConnectInterfaceDef);
		}
		if (getClonedInitializePropertyGroup(wizard) != null) {
			/*
			 * The ioConnectInterfaceDef is null if the evaluated service interface was found to be invalid. Must check
			 * the initialized properties for the default.
			 */
			ISingleValuedProperty classNameProperty = (ISingleValuedProperty) clonedInitializePropertyGroup_
					.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY");
			if (classNameProperty != null) {
				return classNameProperty.getValueAsString();
			}
		}
		return null;
	}

	/**
	 * Get the Class name currently specified
	 * 
	 * @return <code>String</code>
	 */
	public String getMCFClassName() {
		return ClassName_.getText();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// The container is resized before the page is shown. The cast requires the container to be
		// an IWizardContainer2.
		if (visible) {
			((IWizardContainer2) this.getWizard().getContainer()).updateSize();
		}
		super.setVisible(visible);
	}

	/**
	 * A property UI value has changed
	 * 
	 * @param evt
	 *            - A PropertyUIChangeEvent
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt) {
		super.propertyUIChange(evt);

		// store the changed ipds for personalization of properties into native config file
		if (evt.getSource() instanceof PropertyUIWidget) {
			IPropertyDescriptor ipd = ((PropertyUIWidget) evt.getSource())
					.getProperty();
			if (modifiedProperties_.indexOf(ipd) == -1) {
				modifiedProperties_.add(ipd);
			}
		}
	}	
	/*
	 * Returns the user personlized properties
	 */
	public ArrayList getModifiedProperties() {
		return modifiedProperties_;
	}

	/**
	 * This Listener is used when a tree viewer object is selected, and sets the JNDI name of the wizard
	 */
	protected class ViewerSelectionChangedListener
			implements
				ISelectionChangedListener {

		/**
		 * This method is called whenever, there is a change on the viewer selection - tree item selected.
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection sel = event.getSelection();
			if (sel instanceof StructuredSelection) {
				// Only the first selected element is used. A ConnectionPropertyInfo takes the JNDI
				// name of its MCFInfo.
				Object selObject = ((StructuredSelection) sel).getFirstElement();

				if (selObject == null)
					return;

				if (selObject instanceof MCFInfo) {
					MCFInfo val = (MCFInfo) selObject;
					((JNDIResourceLookupWizard) getWizard()).setJNDIName(val
							.getJndiName());

				} else if (selObject instanceof ConnectionPropertyInfo) {

					MCFInfo val = ((ConnectionPropertyInfo) selObject)
							.getMcfInfo();
					((JNDIResourceLookupWizard) getWizard()).setJNDIName(val
							.getJndiName());

				}

			}

		}

	} // End of innerclass

	/**
	 * Returns current PropertyGroup of the selected Connection Factory
	 * 
	 */
	public IPropertyGroup getCurrentPropertyGroup() {
		return CurrentPropertyGroup_;

	}

}
