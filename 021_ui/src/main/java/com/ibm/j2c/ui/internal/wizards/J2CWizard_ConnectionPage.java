package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.IJNDINamePropertyGroup;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.utilities.JNDIUtils;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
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
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the Connection Page of the J2C Wizard. The user chooses whether a
 * managed connection (JNDI lookup) and/or a non-managed connection is
 * generated. The GUI elements for the non-managed connection are dynamically
 * generated from the properties of the selected RA. This page handles the UI
 * logic for creating the GUI elements and saving and retrieving properties
 * from the DataStore Service when a new connection needs to be displayed. This
 * page also initializes the Build Agent and retrieves its properties.
 * 
 */
public class J2CWizard_ConnectionPage extends
		J2CWizardDynamicPage_PropertyGroup implements ModifyListener {

	protected Hashtable connections_;
	protected Hashtable displayedConnections_;
	protected IPropertyUIWidgetFactory factory_;

	protected String connectionSectionName_ = null;
	protected String raName_;
	protected String showingConnection_ = ""; //$NON-NLS-1$

	protected IPropertyGroup CurrentPropertyGroup_;
	protected IPropertyGroup initializeProperties_;
	protected IBuildAgent bAgent_;
	protected IImportResult importResult_;

	protected ScrolledComposite scroller_;
	protected Button genManaged_;
	protected Button genNonmanaged_;
	protected Control nonManagedDesc;
	protected Composite nmArea_;
	protected Combo className_;
	protected PropertyUIWidgetTextContentAssist authentication_;
	protected String[] classNames;
	protected Font newFont_;
	protected boolean checkJNDIname = true;
	protected Label connClassLabel;
	protected Composite jndiScroller_;
	protected IJNDINamePropertyGroup jndiNamePGroup;
	protected String reservedJNDIName_;
	protected boolean supportAuthentication_ = false;
	protected boolean supportMultipleConnections_ = true;
	protected boolean canEditJNDI_ = true;
	protected boolean updatePageSize_ = false;

	/**
	 * Constructor
	 * 
	 * @param pageName
	 *            name of the page
	 * @param newBundle
	 *            messagebundle to use
	 */
	public J2CWizard_ConnectionPage(String pageName,
			J2CUIMessageBundle newBundle) {
		super(pageName, newBundle);
		initPageTitle();
	}

	/**
	 * Initializes the title and decription of the page
	 */
	protected void initPageTitle() {
		setTitle(messageBundle_
				.getMessage("J2C_UI_WIDGETS_TITLE_CPROPERTIES")); //$NON-NLS-1$
		setDescription(messageBundle_
				.getMessage("J2C_UI_WIDGETS_TITLE_CPROPERTIES_DESC")); //$NON-NLS-1$
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
				.getMessage("ICON_J2C_WIZARD_CONNECTION_PAGE"))); //$NON-NLS-1$
		connections_ = new Hashtable();
		displayedConnections_ = new Hashtable();
	}

	/**
	 * The initial GUI elements are created here
	 * 
	 * @param factory
	 *            the widgetfactory to use
	 * @param parent
	 *            the parent to use
	 * @return the container returned
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {
		factory_ = factory;
		try {
			jndiNamePGroup = JNDIUtils.getInstance()
					.getJNDINamePropertyGroup();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Composite main = createContainer(factory, parent);
		if (supportAuthentication_)
			createAuthenticationArea(factory, main);
		createManagedConnectionArea(factory, main);
		createNonManagedConnectionArea(factory, main);
		nmArea_ = createNonManagedConnectionContainer(factory, main);
		scroller_ = createNonManagedConnectionScroller(factory, nmArea_);
		// Non-managed is set first, which creates the help text below the managed area. Managed is
		// then set, which seeds the JNDI name from the wizard default.
		setSelection2CheckBox(genNonmanaged_, false);
		setSelection2CheckBox(genManaged_, true);

		// The data store is created once, using the wizard's persistence plugin when it has one.
		if (dgStore_ == null) {
			IWizard wizard = getWizard();
			if (wizard instanceof MessageBundleWizard) {
				AbstractUIPlugin plugin = ((MessageBundleWizard) wizard)
						.getDataPersistPlugin();
				if (plugin != null) {
					dgStore_ = new ConnectionStore(plugin);
				} else {
					dgStore_ = new ConnectionStore();
				}
			} else {
				dgStore_ = new ConnectionStore();
			}
		}

		// The initial completion depends only on whether the wizard already holds a service
		// description.
		setPageComplete(validatePage());

		return main;
	}

	/**
	 * Creates the container that holds the auth area, the managed, nonmanaged
	 * area, and the nonmanaged container
	 * 
	 * @param factory
	 *            the factory to use
	 * @param parent
	 *            the parent to use
	 * @return the container created
	 */
	protected Composite createContainer(IPropertyUIWidgetFactory factory,
			Composite parent) {
		Composite container = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);
		return container;
	}

	/**
	 * Creates the container for the authentication alias field
	 * 
	 * @param factory
	 *            the factory to use
	 * @param main
	 *            the parent to use
	 */
	protected void createAuthenticationArea(IPropertyUIWidgetFactory factory,
			Composite main) {
		Composite container = factory.createComposite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all parent columns makes each area take a full row of the two-column container.
		gd.horizontalSpan = ((GridLayout) main.getLayout()).numColumns;
		container.setLayoutData(gd);

		factory.createLabel(
				container,
				messageBundle_
						.getMessage("J2C_UI_WIZARDS_LABEL_J2C_AUTHENTICATION_ENTRY"), //$NON-NLS-1$
				SWT.NONE);
		authentication_ = factory
				.createTextWithContentAssist(
						container,
						SWT.SINGLE | factory.getBorderStyle(),
						null);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		authentication_.getTextField().setLayoutData(gd);
		authentication_.getTextField().addModifyListener(this);
		authentication_
				.getTextField()
				.setToolTipText(
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_J2C_AUTHENTICATION_ENTRY_DESC")); //$NON-NLS-1$

		Label sep = factory.createSeparator(container, SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		sep.setLayoutData(gd);
		// The separator is hidden but still takes space in the layout.
		sep.setVisible(false);
	}

	/**
	 * Creates the main area with the managed connection button, a label and
	 * the container for the jndi name field
	 * 
	 * @param factory
	 *            the factory to use
	 * @param main
	 *            the parent to use
	 */
	protected void createManagedConnectionArea(
			IPropertyUIWidgetFactory factory, Composite main) {

		Composite container = factory.createComposite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 3;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = ((GridLayout) main.getLayout()).numColumns;
		container.setLayoutData(gd);
		// With a single connection type, radio buttons are used and each listener sets the other
		// button to the opposite state.
		if (supportMultipleConnections_) {
			genManaged_ = factory.createButton(container, messageBundle_
					.getMessage("J2C_UI_WIZARDS_LABEL_MANAGED_CON") //$NON-NLS-1$
					, SWT.CHECK);
		} else {
			genManaged_ = factory.createButton(container, messageBundle_
					.getMessage("J2C_UI_WIZARDS_LABEL_MANAGED_CON") //$NON-NLS-1$
					, SWT.RADIO);
		}
		gd = new GridData();
		genManaged_.setLayoutData(gd);
		genManaged_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean selection = genManaged_.getSelection();
				setSelection2CheckBox(genManaged_, selection);
				if (!supportMultipleConnections_) {
					setSelection2CheckBox(genNonmanaged_, !selection);
				}

				setPageComplete(determinePageCompletion());
			}
		});

		// A bold copy of the button font is created and shared with the non-managed button. The
		// page owns it and disposes it in dispose().
		newFont_ = genManaged_.getFont();
		FontData newFontData = newFont_.getFontData()[0];
		newFontData.setStyle(SWT.BOLD);
		newFont_ = new Font(null, newFontData);

		genManaged_.setFont(newFont_);

		Label recommended = factory
				.createLabel(
						container,
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_RECOMMENDED"), //$NON-NLS-1$
						SWT.NONE);
		gd = new GridData();
		recommended.setLayoutData(gd);

		Label sep = factory.createSeparator(container, SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		sep.setLayoutData(gd);

		jndiScroller_ = factory.createComposite(main, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		jndiScroller_.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = ((GridLayout) main.getLayout()).numColumns;
		gd.horizontalIndent = 15;
		jndiScroller_.setLayoutData(gd);
	}

	/**
	 * Creates the main area with the nonmanaged connection button and a
	 * separator
	 * 
	 * @param factory
	 *            the factory to use
	 * @param top
	 *            the parent to use
	 */
	protected void createNonManagedConnectionArea(
			IPropertyUIWidgetFactory factory, Composite top) {

		Composite container = factory.createComposite(top, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = ((GridLayout) top.getLayout()).numColumns;
		container.setLayoutData(gd);

		if (supportMultipleConnections_) {
			genNonmanaged_ = factory.createButton(container, messageBundle_
					.getMessage("J2C_UI_WIDGETS_BUTTON_GENERATE_NM_CODE"), //$NON-NLS-1$
					SWT.CHECK);
		} else {
			genNonmanaged_ = factory.createButton(container, messageBundle_
					.getMessage("J2C_UI_WIDGETS_BUTTON_GENERATE_NM_CODE"), //$NON-NLS-1$
					SWT.RADIO);
		}
		gd = new GridData();
		genNonmanaged_.setLayoutData(gd);
		genNonmanaged_.setSelection(true);

		genNonmanaged_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean selection = genNonmanaged_.getSelection();
				setSelection2CheckBox(genNonmanaged_, selection);
				// Turning non-managed on makes its fields visible, so the wizard is resized at
				// once and the pending resize is cleared.
				if (selection) {
					((IWizardContainer2) getWizard().getContainer())
							.updateSize();
					updatePageSize_ = false;
				}
				if (!supportMultipleConnections_) {
					setSelection2CheckBox(genManaged_, !selection);
				}

				setPageComplete(determinePageCompletion());
			}
		});

		genNonmanaged_.setFont(newFont_);

		Label sep = factory.createSeparator(container, SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		sep.setLayoutData(gd);

	}

	

	/**
	 * Creates className combo box
	 */

	protected void createClassName(IPropertyUIWidgetFactory factory,
			Composite main) {
		connClassLabel = factory
				.createLabel(
						main,
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_CON_CLASS_NAME"), SWT.NONE); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalIndent = 20;
		connClassLabel.setLayoutData(gd);
		className_ = factory.createNormalCombo(main, SWT.DROP_DOWN
					| factory.getBorderStyle() | SWT.READ_ONLY);

		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		className_.setLayoutData(gd);
	}

	/**
	 * Creates the container with two columns for the nonmanaged connection
	 * 
	 * @param factory
	 *            the factory to use
	 * @param main
	 *            the parent to use
	 */
	protected Composite createNonManagedConnectionContainer(
			IPropertyUIWidgetFactory factory, Composite main) {
		Composite container = factory.createComposite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_VERTICAL);
		gd.horizontalSpan = ((GridLayout) main.getLayout()).numColumns;
		gd.horizontalIndent = 20;
		container.setLayoutData(gd);
		return container;
	}

	/**
	 * Creates the ScrolledComposite on the top
	 * 
	 * @param factory
	 *            the factory to use
	 * @param main
	 *            the parent to use
	 * @return the scrolledcomposite created
	 */
	protected ScrolledComposite createNonManagedConnectionScroller(
			IPropertyUIWidgetFactory factory, Composite main) {

		ScrolledComposite scroller = factory.createScrolledComposite(main,
				SWT.H_SCROLL | SWT.V_SCROLL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		scroller.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		scroller.setLayoutData(gd);

		return scroller;
	}

	/**
	 * Displays the connection of the given build agent and resource adapter.
	 * If the selection changed, the build agent is initialized and its
	 * properties are retrieved; the generated layouts are kept in a hashtable
	 * so they can be shown again later. The connection class combo box is
	 * shown for J2C build agents and disposed otherwise.
	 */
	public void displayConnection(final IBuildAgent agent, final String key,
			final String subKey, final Object[] context) {

		// The page is assumed modified unless the check below finds the same agent, adapter and
		// section as last time.
		isModified(true);
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {

				// Reinitialization is skipped only when the agent, the resource adapter key and
				// the section all match the previous call. The XOR term is false when both the
				// stored and new section names are null or both are non-null, so a null versus
				// non-null change always counts as a new selection.
				if (((Object) agent).equals(bAgent_)
						&& key.equals(raName_)
						&& !(connectionSectionName_ != null ^ subKey != null)) {

					if (connectionSectionName_ == null) {
						isModified(false);
					} else if (connectionSectionName_.equals(subKey))
						isModified(false);
				}

				// These fields are overwritten only after the comparison above, which must read
				// the previous values.
				bAgent_ = agent;
				raName_ = key;
				connectionSectionName_ = subKey;

				IPropertyGroup properties = getPropertyGroup();

				try {
					if (isModified()) {

						// get and set properties of a connection from a rar
						bAgent_.initializeContext(context);
						ProgressMonitorDialog dialog = new ProgressMonitorDialog(
								getShell());
						try {
							// The task runs forked and cannot be cancelled. A total of -1 means
							// unknown work. A BaseException is logged and reported as an
							// InvocationTargetException.
							dialog.run(true, false, new IRunnableWithProgress() {
								 
								public void run(IProgressMonitor monitor)
										throws InvocationTargetException,
										InterruptedException {
									try {
										monitor.beginTask(
												messageBundle_
														.getMessage("DISC_UI_WIZARD_MSG_INITIALIZING"),  //$NON-NLS-1$ 
												-1); 
										initializeProperties_ = bAgent_
												.getInitializeProperties();
										monitor.done();
									} catch (BaseException e) {
										J2CLogUtil.log(e.getMessage(),
												(short) 60);
										throw new InvocationTargetException(e);
									}
								}
							});
						} catch (InvocationTargetException e) {
							DiscUIHelper helper = DiscUIHelper
									.getDiscUIHelper();
							helper.showExceptionMessage(
									e,
									getShell(),
									messageBundle_
											.getMessage("WIZARD_WIN_ERRTITLE"), //$NON-NLS-1$
									e.getMessage());
							setPageComplete(false);
							return;
						} catch (InterruptedException e) {
							DiscUIHelper helper = DiscUIHelper
									.getDiscUIHelper();
							helper.showExceptionMessage(
									e,
									getShell(),
									messageBundle_
											.getMessage("WIZARD_WIN_ERRTITLE"),  //$NON-NLS-1$
									e.getMessage());
							setPageComplete(false);
							return;
						}

						// Set up the property group by first determining if it
						// is resource adapter or connection
						// level properties.....these may be different
						
						properties = initializeProperties_;
						// For J2C build agents the non-managed fields come from the nested managed
						// connection factory class group. Other agents use the whole initialize
						// group.
						if (bAgent_ instanceof J2CBuildAgent)
							properties = (IPropertyGroup) initializeProperties_
									.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES"); //$NON-NLS-1$

					} else {
						// when next is pressed from a modified page
						isModified(true);
					}

					ISingleValuedProperty classNameProperty = null;
					if (initializeProperties_ != null)
						classNameProperty = ((ISingleValuedProperty) initializeProperties_
								.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY")); //$NON-NLS-1$

					if (bAgent_ instanceof J2CBuildAgent) {
						// The class combo is created once, the first time a J2C agent is shown. It
						// is moved above the help text, or above nmArea_ when there is none, so it
						// appears before the non-managed fields.
						if (className_ == null) {
							createClassName(factory_, nmArea_.getParent());
							Control baseControl = null;
							if (nonManagedDesc != null) {
								baseControl = nonManagedDesc;
							} else {
								baseControl = nmArea_;
							}
							connClassLabel.moveAbove(baseControl);
							className_.moveAbove(baseControl);
							nmArea_.getParent().layout();
						}
						if (classNameProperty != null) {
							String cName = classNameProperty.getValueAsString();
							populateClassName(classNameProperty.getPropertyType()
									.getValidValuesAsStrings(), cName);
						}
					} else {
						// dispose of ClassName combo
						if ((className_ != null) && !className_.isDisposed())
							className_.dispose();
						if ((connClassLabel != null)
								&& !connClassLabel.isDisposed())
							connClassLabel.dispose();
						className_ = null;
						connClassLabel = null;
					}

				} catch (BaseException exc) {
					DiscUIHelper helper = DiscUIHelper.getDiscUIHelper();
					helper.showExceptionMessage(exc, getShell(),
							messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), //$NON-NLS-1$
							helper.getMessageFromCoreException(exc));
					setPageComplete(false);
					return;
				}

				J2CWizard j2cWizard = (J2CWizard) getWizard();
				jndiNamePGroup.setResourceAdapter(j2cWizard.getJ2CCategoryPage().getSelectedResourceAdapter());
				jndiNamePGroup
						.setOriginalPropertyGroup(properties);
				jndiNamePGroup
						.setInitializePropertyGroup(initializeProperties_);

				// The JNDI layout is built once into the empty jndiScroller_. Later calls only
				// update jndiNamePGroup in place.
				Control[] controls = jndiScroller_.getChildren();
				if (controls == null || controls.length < 1) {
					generateJNDILayout((IPropertyGroup) jndiNamePGroup);
				}
				
				// Layouts are cached per adapter and class, while UIInfo is kept per adapter,
				// class and section. For example, adapter "MyRA", class "com.x.MCF" and section
				// "s1" give the layout key "MyRA:com.x.MCF" and the id "MyRA:com.x.MCF:s1".
				String layoutKey = raName_;
				if (className_ != null && className_.getText().length() > 0)
					layoutKey = new StringBuffer(raName_).append(":").append(//$NON-NLS-1$
							className_.getText()).toString();

				StringBuffer connID = new StringBuffer(layoutKey);

				if (subKey != null && subKey.length() > 0) {
					connID.append(":").append(subKey); //$NON-NLS-1$
				}
				String id = connID.toString();
				// The JNDI name is reset to the category page default only when a different
				// connection id is about to be shown.
				if (!showingConnection_.equals(id)) {
					jndiNamePGroup.setJndiName(j2cWizard.getJ2CCategoryPage().getDefaultJNDIName());
				}
			
				PropertyUIComposite info = (PropertyUIComposite) connections_
						.get(layoutKey);

				if (info != null) {
					if (!info.equals(uiComposite_)) {
						displayLayout(info);
					}
				} else {
					generateLayout(layoutKey, properties);
					showingConnection_ = id;
				}
				// The current checkbox states are written into the UIInfo of the connection shown
				// so far, before switching to another one.
				UIInfo uiInfo = (UIInfo) displayedConnections_
						.get(showingConnection_);

				if (uiInfo != null) {
					uiInfo.isCreateJNDIAlias_ = genManaged_.getSelection();
					uiInfo.isGenNonmanaged_ = genNonmanaged_.getSelection();
				}

				// This is reached only on a cache hit, because a cache miss has already set
				// showingConnection_ to id. The cached composite is rebound to the freshly
				// initialized property group before it is used.
				if (!showingConnection_.equals(id)) {
					info.setPropertyGroup(properties);
					showingConnection_ = id;
					uiInfo = (UIInfo) displayedConnections_.get(id);
				}

				// A connection seen for the first time defaults to managed on and non-managed off.
				if (uiInfo == null) {
					uiInfo = new UIInfo();
					displayedConnections_.put(id, uiInfo);
				}
				// Restore stored values only when the property group has
				// changed.
				if (CurrentPropertyGroup_ != properties)
					restoreFromStore(raName_, getUIWidgets(), properties,
							uiInfo);

				setSelection2CheckBox(genManaged_, uiInfo.isCreateJNDIAlias_);
				setSelection2CheckBox(genNonmanaged_, uiInfo.isGenNonmanaged_);
				// A pending resize is kept only if non-managed fields are shown, and dropped when
				// the advanced section already shows everything.
				if (updatePageSize_) {
					updatePageSize_ = uiInfo.isGenNonmanaged_;
					if (uiComposite_ != null && uiComposite_.isShowingAll())
						updatePageSize_ = false;
				}
				CurrentPropertyGroup_ = properties;
				setInfoHelp();
				// Determine Page completion
				setPageComplete(determinePageCompletion());
			}
		});

	}

	protected void setInfoHelp()
	{
		String pageName = getName();
		J2CInfoPopHelper helper = J2CInfoPopHelper.instance();
		helper.setInfoHelp(genNonmanaged_, pageName, "NonManaged", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		helper.setInfoHelp(genManaged_, pageName, "Managed", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		if (jndiScroller_ != null)
		{
			helper.setInfoHelp(jndiScroller_, pageName, "JNDIName", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);		 //$NON-NLS-1$
		}
		if (className_ != null)
		{
			helper.setInfoHelp(className_, pageName, "ConnectionClass", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE); //$NON-NLS-1$
		}	
	}


	/**
	 * Shows the given, already generated layout in the scroller
	 * 
	 * @param info
	 *            the info to use
	 */

	public void displayLayout(PropertyUIComposite info) {

		// uiComposite_ tracks the composite being shown. The preferred size becomes the scroller
		// minimum, so scrollbars appear when the area is smaller.
		uiComposite_ = info;
		Composite main = info.getComposite();
		scroller_.setContent(main);
		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main.setSize(p.x, p.y);
		scroller_.setMinSize(p);
	}

	/**
	 * Generates the GUI layout for the connections when the properties are
	 * first loaded. These connections can be active at later times and
	 * therefore the hashtable and the key need to be inputed to keep track of
	 * that state
	 * 
	 * @param key
	 *            the key to use for storing the generated layout into the
	 *            connection hashtable
	 * @param properties
	 *            the properties to generate from
	 */
	public void generateLayout(final String key,
			final IPropertyGroup properties) {

		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				PropertyUIFactory uiFactory = getPropertyUIFactory(key);
				generateDynamicLayout(scroller_, uiFactory, properties);
				// uiComposite_ was just set by generateDynamicLayout. The pending resize is
				// applied the next time the page becomes visible.
				connections_.put(key, uiComposite_);
				updatePageSize_ = true;
			}
		});

	}

	/**
	 * Generates the JNDI Layout
	 * 
	 * @param properties
	 *            the properties to use
	 */
	public void generateJNDILayout(IPropertyGroup properties) {
		Shell shell = getShell();
		Cursor cur = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cur = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cur);
		}
		PropertyUIFactory uiFactory = getPropertyUIFactory();
		// This call replaces uiComposite_ with the JNDI composite, so uiComposite_ no longer
		// refers to the connection layout afterwards.
		generateDynamicLayout(jndiScroller_, uiFactory, properties);
		Composite composite = uiComposite_.getComposite();
		// The generated composite is cast to GridLayout. Its margins are zeroed so it lines up
		// with the indented jndiScroller_.
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		jndiScroller_.getParent().layout();

		if (shell != null)
			shell.setCursor(null);

		// The wait cursor is created here and disposed only after the shell's cursor has been
		// reset.
		if (cur != null)
			cur.dispose();
	}

	/**
	 * Generates the GUI elements based on a ScrolledComposite and a properties
	 * group
	 * 
	 * @param container
	 *            the ScrolledComposite to use
	 * @param uiFactory
	 *            the factory to use
	 * @param properties
	 *            the propertygroup to use to create the UI elements
	 */
	public void generateDynamicLayout(Composite container,
			PropertyUIFactory uiFactory, IPropertyGroup properties) {
		uiComposite_ = uiFactory.generatePropertyUI(container, properties);
		uiComposite_.addPropertyUIChangeListener(this);
		// SharedScrolledComposite is a ScrolledComposite, so it must be tested first to get reflow
		// instead of a manual size.
		if (container instanceof SharedScrolledComposite) {
			((SharedScrolledComposite) container).setContent(uiComposite_
					.getComposite());
			((SharedScrolledComposite) container).reflow(true);
		} else if (container instanceof ScrolledComposite) {
			Composite main = uiComposite_.getComposite();
			((ScrolledComposite) container).setContent(main);
			Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			main.setSize(p.x, p.y);
			((ScrolledComposite) container).setMinSize(p);
		}

		final IPropertyGroup aProperties = properties;
		// add the "show advanced section" button listener
		Button advancedButton = uiComposite_.getAdvancedButton();
		if (advancedButton != null) {
				advancedButton
						.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent e) {
								// uiComposite_ is read when the button is clicked, so the call
								// uses whichever composite is current at that moment.
								showAdvancedSection(uiComposite_.isShowingAll(),
										aProperties);
							}
						});
		}

	}

	protected PropertyUIFactory getPropertyUIFactory(String key)
	{
		PropertyUIFactory uiFactory = super.getPropertyUIFactory();
		uiFactory.setNestedGroupStyle(1);
		uiFactory.needSeparatorForNoDisplayNameProprtyGroup(false);
		String contextIdPrefix = null;
		J2CWizard wizard = (J2CWizard) getWizard();
		String mcfName = null;
		if (className_ != null)
		{
			mcfName = className_.getText();
		}
		ResourceAdapterElement raElement = wizard.getJ2CCategoryPage().getSelectedRAElement();                       
        if (raElement != null)
        {
           // Help context is looked up by the selected class name, which is null when there is no
           // combo, then by the "mfccontext" key. It is applied only when non-empty.
           contextIdPrefix = raElement.getContextHelp(mcfName);
        }
        if (contextIdPrefix == null && raElement != null)
        {
        	contextIdPrefix = raElement.getContextHelp("mfccontext"); //$NON-NLS-1$
        }

        if (contextIdPrefix != null && contextIdPrefix.length() > 0)
        {
           uiFactory.setHelpContextIdPrefix(contextIdPrefix.toString());
        }
		return uiFactory;
	}
	
	/**
	 * Shows/hides the advance section
	 * 
	 * @param show
	 *            whether shows/hides the advance section
	 * @param properties
	 *            the properties data model
	 */
	public void showAdvancedSection(boolean show, IPropertyGroup properties) {

		super.showAdvancedSection(show, properties);
		
		// retrieve the suggestion lists of the adv fields
		if (show) {
			// Suggestion lists are restored only when the advanced fields are shown. Completion is
			// re-checked because the set of visible fields has changed.
			restoreSuggestionList(properties);
		}

		setPageComplete(determinePageCompletion());
	}

	/**
	 * Restores the suggestion lists of the fields from the store
	 * @param properties
	 */
	protected void restoreSuggestionList(IPropertyGroup properties) {
		 ((ConnectionStore) dgStore_).restoreSuggestionListOnly(raName_,
				 connectionSectionName_, getUIWidgets(),properties);
	}
	
	
	/**
	 * Validates the state of the page
	 */
	public boolean validatePage() {
		// The page is complete only once performPageFinish has stored a service description on the
		// wizard.
		J2CWizard wizard = (J2CWizard) getWizard();
		if (wizard.getUIInfo().JavaInterface_ == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * populateClassName: set the valid class names
	 * @param className
	 */
	public void populateClassName(String[] className, String defaultName) {
		classNames = className;
		// The listener is removed so that filling the combo does not write back into the class
		// property through modifyText. It is re-added at the end.
		className_.removeModifyListener(this);
		if (className_ != null)
			className_.removeAll();
		className_.setItems(className);
		if(defaultName != null && defaultName.length() > 0 )
			className_.setText(defaultName);
		
		// With fewer than two class names there is nothing to choose, so the combo is disabled.
		if((className == null) || (className.length < 2))
			className_.setEnabled(false);
		else
			className_.setEnabled(true);
			
		className_.addModifyListener(this);
	}
	
	public void modifyText(ModifyEvent e) {
		if (e.widget == className_) {
			try {
				ISingleValuedProperty ip = (ISingleValuedProperty) initializeProperties_
						.getProperty("MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY"); //$NON-NLS-1$
				// The combo choice is written to the class property only while that property is
				// enabled.
				if (ip.isEnabled()) {
					ip.setValueAsString(className_.getText());
				}
			} catch (Exception ex) {
				PropertyGroupUIHelper.getDefault().showExceptionMessage(
						J2CUIPlugin.getInstance(),
						ex,
						getShell(),
						messageBundle_
								.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_") //$NON-NLS-1$
						, ex.getMessage());

			}
		}  else if (e.widget == authentication_.getTextField()) {
			updateJAAS();
		}
	}

	/**
	 * Stores the connection info and the selected connection types to the
	 * data store
	 * 
	 * @param monitor
	 *            progress monitor
	 */
	public void saveToStore(IProgressMonitor monitor) {
		ConnectionStore cStore = (ConnectionStore) dgStore_;
		String jndi = jndiNamePGroup.getJndiName();
		// An empty JNDI name is replaced by ":", so the managed branches below always see a
		// non-empty name.
		if (jndi == null || jndi.length() < 1)
			jndi = ":"; //$NON-NLS-1$

		ArrayList widgets = getUIWidgets();
		// Section name examples with JNDI "eis/CF", connection "c1" and class "com.x.MCF": both
		// types give "eis/CF:c1:com.x.MCF", non-managed only gives ":c1:com.x.MCF", managed only
		// gives "eis/CF", and neither gives ":". restoreFromStore later reads under this same
		// name.
		if (genNonmanaged_.getSelection() == true) {
			StringBuffer csn;

			if (jndi != null && jndi.length() > 0 && genManaged_.getSelection()) {
				csn = new StringBuffer(jndi).append(":").append( //$NON-NLS-1$
						cStore.getConnectionName(widgets));
				if (className_ != null)
					csn.append(":").append(className_.getText().trim()); //$NON-NLS-1$
			} else {
				csn = new StringBuffer(":").append( //$NON-NLS-1$
						cStore.getConnectionName(widgets));
				
				if (className_ != null)
					csn.append(":").append(className_.getText().trim()); //$NON-NLS-1$
			}

			connectionSectionName_ = csn.toString();
		} else {
			if (jndi != null && jndi.length() > 0 && genManaged_.getSelection())
				connectionSectionName_ = jndi;
			else
				connectionSectionName_ = ":"; //$NON-NLS-1$
		}

		cStore.saveConnection(raName_, "Connections", connectionSectionName_, //$NON-NLS-1$
				widgets, CurrentPropertyGroup_);

		// A second copy is saved under the fixed "FOO" section keyed by raName_. restoreFromStore
		// reads suggestion lists back from that key.
		cStore.saveConnection("FOO", "Connections", raName_, widgets, //$NON-NLS-1$ //$NON-NLS-2$
				CurrentPropertyGroup_);

		cStore.saveAdapterStyle(raName_, connectionSectionName_, "Outbound");  //$NON-NLS-1$

		if (jndiNamePGroup.getJndiName() != null && jndiNamePGroup.getJndiName().length() > 0) {
			cStore.storeCustomProperties(raName_, connectionSectionName_,
					messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME"),  //$NON-NLS-1$
					jndiNamePGroup.getJndiName());
			// The JNDI name is stored for this section and also with a null section.
			cStore.storeCustomProperties(raName_, null,
					messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME"),  //$NON-NLS-1$ 
					jndiNamePGroup.getJndiName());
		}

		// Checkbox states are stored as "true" or "false" under the button label text, which
		// restoreFromStore uses as the same key.
		if (genNonmanaged_.getSelection()) {
			cStore.storeCustomProperties(raName_, connectionSectionName_,
					genNonmanaged_.getText(), "true"); //$NON-NLS-1$
		} else {
			cStore.storeCustomProperties(raName_, connectionSectionName_,
					genNonmanaged_.getText(), "false"); //$NON-NLS-1$
		}

		if (genManaged_.getSelection()) {
			cStore.storeCustomProperties(raName_, connectionSectionName_,
					genManaged_.getText(), "true"); //$NON-NLS-1$
		} else {
			cStore.storeCustomProperties(raName_, connectionSectionName_,
					genManaged_.getText(), "false"); //$NON-NLS-1$
		}
	}

	/**
	 * Restores the stored connection info to the GUI
	 * 
	 * @param raName
	 *            the resource adapter name to use
	 * @param Widgets
	 *            the widgets to use
	 * @param properties
	 *            the data model
	 * @param uiInfo
	 *            receives the restored connection type selection
	 */
	public void restoreFromStore(String raName, ArrayList Widgets,
			IPropertyGroup properties, UIInfo uiInfo) {
		ConnectionStore cStore = (ConnectionStore) dgStore_;

		cStore.restoreConnection(raName, connectionSectionName_, Widgets,
				properties);

		cStore.restoreSuggestionListOnly("FOO", raName_, Widgets, properties); //$NON-NLS-1$

		String genNonmanaged = cStore.restoreCustomPropertiesValue(raName,
				connectionSectionName_, genNonmanaged_.getText());
		// A null value keeps the UIInfo default. Any value other than "true" turns non-managed
		// off.
		if (genNonmanaged != null) {
			if (genNonmanaged.equals("true")) //$NON-NLS-1$
				uiInfo.isGenNonmanaged_ = true;
			else
				uiInfo.isGenNonmanaged_ = false;
		}

		String genManaged = cStore.restoreCustomPropertiesValue(raName,
				connectionSectionName_, genManaged_.getText());
		// Only the exact strings "true" or "false" change the managed flag. Any other value keeps
		// the current one.
		if (genManaged != null) {
			if (genManaged.equals("true")) //$NON-NLS-1$
				uiInfo.isCreateJNDIAlias_ = true;
			else if (genManaged.equals("false")) //$NON-NLS-1$
				uiInfo.isCreateJNDIAlias_ = false;
		}
		String jndiname = null;
		if (connectionSectionName_ != null)
			jndiname = cStore.restoreCustomPropertiesValue(raName,
					connectionSectionName_, messageBundle_ .getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME")); //$NON-NLS-1$

		// A stored JNDI name is applied only when the managed connection is selected.
		if (jndiname != null && jndiname.length() > 0 && uiInfo.isCreateJNDIAlias_) {

			jndiNamePGroup.updateJndiName(jndiname);
		}
	}
	
	/**
	 * This is called by the next button to allow one to page flip or not
	 * 
	 * @return true if one can pageflip
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	/**
	 * Called by other methods in this class to determine page completion
	 * 
	 * @return true if the page can be completed false if otherwise
	 */
	public boolean determinePageCompletion() {
		boolean valid = true;
		hasMessage_ = false;

		// The checks run in order and stop at the first error: at least one connection type, then
		// a non-blank JNDI name for managed, then the non-managed field widgets.
		if (!genNonmanaged_.getSelection() && !genManaged_.getSelection()) {
			setErrorMessage(messageBundle_
					.getMessage("ERROR_WIZARDS_AT_LEAST_ONE_CONNECTION_TYPE")); //$NON-NLS-1$

			valid = false;
		}
		if (valid && genManaged_.getSelection()) {
			String jndiName = jndiNamePGroup.getJndiName();
			if (jndiName == null || jndiName.trim().length() < 1) {
				setErrorMessage(messageBundle_.getMessage(
						"ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY", J2CUIHelper //$NON-NLS-1$
						.instance().getDisplayString(
								messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_JNDI_NAME")))); //$NON-NLS-1$

				valid = false;
			}
		}

		if (valid && genNonmanaged_.getSelection()){
			valid = validateWidgets(getUIWidgets(), true);
		}

		// The message area is cleared only when every check passed.
		if (valid == true)
			cleanMessage();

		return valid;
	}
	
	/**
	 * Clean up what need to be
	 */
	public void dispose() {
		super.dispose();
		// The bold font was created by this page in createManagedConnectionArea, so it is disposed
		// here.
		if (newFont_ != null && !newFont_.isDisposed()) {
			newFont_.dispose();
		}
		if (connections_ == null || connections_.isEmpty())
			return;

		Iterator iter = connections_.values().iterator();
		while (iter.hasNext()) {
			PropertyUIComposite uiComp = (PropertyUIComposite) iter.next();
			if (uiComp == null)
				continue;
			// Null entries and the composite currently held in uiComposite_ are skipped. The
			// remaining cached layouts are disposed.
			if (uiComp == uiComposite_)
				continue;
			uiComp.dispose();
		}
	}

	/**
	 * Returns the Current Property Group
	 */
	public IPropertyGroup getCurrentPropertyGroup() {
		return CurrentPropertyGroup_;
	}

	/**
	 * returns a reference to the agent
	 * 
	 * @return the build agent
	 */
	public IBuildAgent getBuildAgent() {
		return bAgent_;
	}

	/**
	 * returns the import result
	 * 
	 * @return the import result
	 */
	public IImportResult getImportResult() {
		return importResult_;
	}
	

	protected void createHelpText(Composite parent) {
		Label nmDesc = factory_
				.createLabel(
						parent,
						messageBundle_
								.getMessage("J2C_UI_WIDGETS_NON_MAN_CONNECTION_TEXT"), //$NON-NLS-1$
						SWT.WRAP);
		nonManagedDesc = nmDesc;
		GridData gd = new GridData();
		// The width hint lets the wrapping label break into lines instead of widening the page.
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		gd.horizontalIndent = 20;
		nonManagedDesc.setLayoutData(gd);
	}
	
	
	/**
	 * Sets all the widgets that can be checked off to a certain selection
	 * 
	 * @param checkBox
	 *            the base widget that other widgets are dependent on
	 * @param selection
	 *            value to override all other widgets with
	 * 
	 */
	protected void setSelection2CheckBox(Button checkBox, boolean selection) {
		// The selection is set only when it differs, but the dependent widgets are always updated.
		if (checkBox.getSelection() != selection)
			checkBox.setSelection(selection);

		// In checkbox mode, unchecking non-managed hides its fields and shows the help text in
		// their place, and checking it disposes that text. In radio mode only the class combo is
		// enabled or disabled.
		if (checkBox == genNonmanaged_) {
			nmArea_.setVisible(selection);
			if (supportMultipleConnections_) {
				if (connClassLabel != null) connClassLabel.setVisible(selection);
				if (className_ != null) className_.setVisible(selection);
				if (selection) {
					if (nonManagedDesc != null) {
						nmArea_.moveAbove(nonManagedDesc);
						nonManagedDesc.dispose();
						nonManagedDesc = null;
					}
				} else {
					if (nonManagedDesc == null) {
						createHelpText(nmArea_.getParent());
					}
					nonManagedDesc.moveAbove(nmArea_);
				}
				nmArea_.getParent().layout();
			} else {
				if (connClassLabel != null) connClassLabel.setEnabled(selection);
				if (className_ != null) className_.setEnabled(selection);
			}
		} else if (checkBox == genManaged_) {
			String name = jndiNamePGroup.getJndiName();
			// When re-enabled, the name typed before unchecking is reused. Otherwise the category
			// page default is taken and remembered.
			if (selection) {
				if (name == null || name.length() < 1)
					name = reservedJNDIName_;
				if (name == null || name.length() < 1) {
					reservedJNDIName_ = name = ((J2CWizard)getWizard()).getJ2CCategoryPage().getDefaultJNDIName();
				}
				jndiNamePGroup.setEnabled(selection);
				jndiNamePGroup.setJndiName(name);
			} else {
				// The current name is kept and then cleared, so completion and saving see no JNDI
				// name while managed is off.
				reservedJNDIName_ = jndiNamePGroup.getJndiName();
				jndiNamePGroup.setJndiName(null);
				jndiNamePGroup.setEnabled(selection);
			}
		}
	}

	public boolean genMangedConnection() {
		return genManaged_.getSelection();
	}
	
	public boolean genNonManagedConnection() {
		return genNonmanaged_.getSelection();
	}
	
	/**
	 * Initializes the build agent and stores the JNDI name and the JAAS alias
	 * in the resulting service description
	 * 
	 * @return true if one can pagefinish
	 */
	public boolean performPageFinish() {
		boolean genNonmanaged = genNonmanaged_.getSelection();
		jndiNamePGroup.getJndiName();
		
		if (!genNonmanaged && checkJNDIname) {
			((J2CWizard) getWizard()).getJ2CCategoryPage();
			boolean res = true;
			checkJNDIname = false;
			if (!res) {
				boolean cont = MessageDialog.openQuestion(new Shell(),
						messageBundle_.getMessage("J2C_UI_JNDIDIALOG_TITLE"),  //$NON-NLS-1$
						messageBundle_
								.getMessage("J2C_MAIN_WIZARD_JNDINAME_NOT_FOUND_WARN")); //$NON-NLS-1$
				if (!cont) {
					checkJNDIname = true; // set back
					return false;
				}
			}
		}
		try {
            J2CWizard wizard = (J2CWizard) getWizard();      
			// The agent is initialized with the wizard environment and the initialize properties.
			// The resulting J2CServiceDescription is stored on the wizard and receives the JNDI
			// name and JAAS alias. Any failure is shown in a dialog and the method returns false.
			importResult_ = bAgent_.initialize(wizard.getImportEnvironment(), initializeProperties_);
            J2CServiceDescription sd = (J2CServiceDescription) importResult_.getImportData();
            wizard.getUIInfo().JavaInterface_ = sd;
            J2CEMDHelper.setJNDIName(sd, jndiNamePGroup
    				.getJndiName());
    		J2CEMDHelper.setJAASAlias(sd, jndiNamePGroup.getAliasName());
	        return true;
		} catch (Exception e) {
			DiscUIHelper.getDiscUIHelper().showExceptionMessage(e, getShell(),
					messageBundle_
							.getMessage("WIZARD_WIN_ERRTITLE"), //$NON-NLS-1$
					e.getMessage());
		}
        return false;
	}
	
	public void supportAuthentication(boolean support) {
		supportAuthentication_ = support;
	}
	
	public void supportMutipleConnections(boolean support) {
		supportMultipleConnections_ = support;
	}

	public void canEditJNDI(boolean can) {
		canEditJNDI_ = can;
	}
	
	protected void updateJAAS() {
		if (genManaged_.getSelection() || genNonmanaged_.getSelection()) {
			try {
				String alias =authentication_.getTextField().getText().trim();
				// A blank alias is stored as null. The alias is updated only while at least one
				// connection type is selected.
				if (alias.length() < 1)
					jndiNamePGroup.setAliasName(null);
				else
					jndiNamePGroup.setAliasName(alias);
			} catch (Exception e) {
			}
		}
	}

	public void setVisible(boolean visible) {
		// The resize requested by a newly generated layout is deferred until the page is shown.
		if (visible && updatePageSize_) {
			((IWizardContainer2) getWizard().getContainer()).updateSize();
			updatePageSize_ = false;
		}
		super.setVisible(visible);
	}

	// Inner class to hold persitent info in local memory

	protected class UIInfo {

		public boolean isCreateJNDIAlias_;
		public boolean isGenNonmanaged_;

		/**
		 * The defaults are managed on and non-managed off, matching a new connection.
		 */
		public UIInfo() {
			this(true,false);
		}

		public UIInfo(boolean createJNDIAlias, boolean genNonmanaged) {
			isCreateJNDIAlias_ = createJNDIAlias;
			isGenNonmanaged_ = genNonmanaged;
		}
	}

}
