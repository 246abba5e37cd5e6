/*
 * Lists the operations of a service being built by a build agent in a single-selection tree, lets
 * the user add, edit and remove them through a nested BindingOperationWizard, and shows the
 * binding properties of the selected operation in a scrollable property area. Either initPage
 * variant first fetches a service builder and operation container, then initBindingDetailsPage
 * shapes the layout for an inbound or outbound flow. The page serves as the tree's content
 * provider, its selection listener and the class combo's modify listener. Widget edits are applied
 * to the selected operation, and determinePageCompletion combines widget validity, per-operation
 * status and container completeness into the page and finish state.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.emd.properties.wrapper.SingleValuedPropertyWrapper;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.framework.internal.build.IOperationContainer;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.internal.data.BindingOperationWizardBaseController;
import com.ibm.j2c.ui.internal.datastore.ImportStore;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.model.OperationErrorInfo;
import com.ibm.j2c.ui.internal.model.OperationSpecInfo;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.providers.J2CUIDecorator;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.datastores.DynamicPropStore;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;
import com.ibm.propertygroup.ui.widgets.PropertyUIScrollableComposite;

import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.resource.cci.ConnectionSpec;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 
 * Base wizard page for the Binding Details page
 * 
 */

public class J2CWizard_BindingDetailsPage extends J2CWizardDynamicPage_PropertyGroup implements ITreeContentProvider,
	ISelectionChangedListener, ModifyListener
{

	/**
	 * Images made by getImageObject, keyed by icon path, so each icon is created once and reused;
	 * dispose releases every one of them.
	 */
	protected Hashtable<String, Image> AllocatedImages_ = new Hashtable<String, Image>();
	/**
	 * Must be set before createContents runs; it then hides the Add and Edit buttons, while Remove
	 * stays visible.
	 */
	protected boolean hideButtons = false;
	/**
	 * Input of the operations tree; getChildren returns its elements as a flat list. Filled by
	 * updateOperation and initPage(FunctionDescription[]), and emptied by cleanup and the Remove
	 * button.
	 */
	protected Vector<BindingOperationInfo> BindingOperations_ = null;
	/**
	 * Operation whose details are shown. It is set in selectionChanged and read by the Edit
	 * button, propertyUIChange, determinePageCompletion and setErrorValues.
	 */
	public BindingOperationInfo SelectedOperation_ = null;
	/**
	 * Reset by displayDetails on each call: the trimmed combo text for J2C agents, otherwise the
	 * group name plus the resource adapter data. Used as a store key.
	 */
	protected String specName_ = null; // cached
	// used for restoring values from store when importing more than one method.
	protected Hashtable<String, IPropertyGroup> bindingDetailTable_ = null;
	/**
	 * Keyed by the label and spec name key that displayDetails builds. saveToStore writes it under
	 * "InteractionSpecClass"; a later group with the same key replaces the earlier one.
	 */
	protected Hashtable<String, IPropertyGroup> methodDetailTable_ = null;
	// Widgets
	public TreeViewer OperationViewer_;
	protected Composite propertyArea_ = null;
	protected Button AddButton_;
	protected Button OEditButton_;
	protected Button RemoveButton_;
	// properties stuff...
	protected Label classLabel_;
	/**
	 * Read-only combo of interaction spec class names. It exists only for an outbound
	 * J2CBuildAgent flow and is null otherwise, which displayDetails uses to choose how specName_
	 * is built.
	 */
	protected Combo className_;
	protected TableViewer PropertyViewer_;
	/**
	 * Holds the generated property UI. Its parent Group is shown only while a selected operation
	 * has a property group to display.
	 */
	protected PropertyUIScrollableComposite Scroller_;
	protected IPropertyUIWidgetFactory Factory_;
	protected J2CUIInfo UIInfo_;
	protected boolean SupportConnectionSpec_ = true;
	/**
	 * When true, page completion also drives the wizard's finish state through setCanFinish, and
	 * canFlipToNextPage consults the deployment settings.
	 */
	protected boolean isLastPage_ = true;

	/**
	 * Whole binding property group of the selected operation, created in displayDetails.
	 * propertyUIChange applies it back to that operation after every edit that is not an error.
	 */
	protected IPropertyGroup bindingProperties_;
	protected BindingOperationWizardBaseController controller_;

	/**
	 * bAgent_ and importResult_ together identify what the page was last initialized for; initPage
	 * skips all work when both are equal to the new pair.
	 */
	protected IBuildAgent bAgent_;
	protected IImportResult importResult_;
	protected IServiceBuilder serviceBuilder_;
	protected IOperationContainer operationContainer_;
	/**
	 * Cleared by initPage(J2CServiceDescription), so that setVisible no longer asks the wizard
	 * container to resize.
	 */
	protected boolean updatePageSize_ = true;
	/**
	 * Parameter descriptions held in an operation's input before it is edited. After the dialog,
	 * only those the operation no longer has remain, and disableFields re-enables their
	 * properties.
	 */
	protected ArrayList<Object> oldParameters_;
	/**
	 * Becomes false in initPageTitle when the interface exposes an "MFSFlow" output for snippets.
	 * Both createOperationsArea and updateButtons check it, so Add then stays disabled.
	 */
	protected boolean allowAddOperation_ = true;

	/**
	 * initPageTitle runs here, so the operation list and both store tables exist before
	 * createContents or any initPage call uses them.
	 */
	public J2CWizard_BindingDetailsPage(String name, J2CUIInfo uiInfo, J2CUIMessageBundle newBundle)
	{
		super(name, newBundle);
		UIInfo_ = uiInfo;
		initPageTitle();
	}

	/**
	 * Besides title, description, icon and help prefix, this allocates the operation list and the
	 * two store tables, and decides whether adding operations is allowed.
	 */
	protected void initPageTitle()
	{
		setTitle(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_BDETAILS"));
		setDescription(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_BDETAILS_DESC"));
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_BINDING_DETAILS_PAGE")));
		BindingOperations_ = new Vector<BindingOperationInfo>(6);
		bindingDetailTable_ = new Hashtable<String, IPropertyGroup>();
		methodDetailTable_ = new Hashtable<String, IPropertyGroup>();
        String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(getName(),J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		setHelpContextIdPrefix(contextHelpId);
		
        // an MFS flow does not allow adding operations
        if (UIInfo_ != null && UIInfo_.usedForSnippets == true && UIInfo_.JavaInterface_ != null)
        {
          // Only the presence of the "MFSFlow" key matters; its value is never read.
          if (UIInfo_.JavaInterface_.getFunctionExposedOutputs() != null)
          {
            Object isMFS = UIInfo_.JavaInterface_.getFunctionExposedOutputs().get("MFSFlow");
            if (isMFS != null) 
            {
              allowAddOperation_ = false;
            }
          }
        }
	}

	/**
	 * Only the operations area is built here. The property area and class combo depend on the
	 * build agent and are created later by initBindingDetailsPage, which is why the factory is
	 * kept in Factory_.
	 */
	@Override
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent)
	{
		Factory_ = factory;
		// Create the Main Composite
		Composite main = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the parts
		createOperationsArea(factory, main);
		// hideButtons is read only here, so setting it after the page is created has no effect.
		if(hideButtons)
		{
			AddButton_.setVisible(false);
			OEditButton_.setVisible(false);
		}
		
		J2CInfoPopHelper.instance().setInfoHelp(main,getName(),"Java_Methods",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);		
		
		return main;
	}

	/**
	 * Create the Operations Area
	 */
	protected void createOperationsArea(IPropertyUIWidgetFactory factory, Composite main)
	{
		// The label spans both columns of the two-column grid; the tree then fills column one
		// while the buttons stack in column two.
		Label label = factory.createLabel(main, messageBundle_.getMessage("J2C_UI_WIDGETS_LABEL_OPERATIONS"), SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		
		// SWT.SINGLE keeps at most one selected item, which disableFields relies on when it reads
		// only the first entry of the tree selection.
		Tree tree = factory.createTree(main, SWT.SINGLE | factory.getBorderStyle());
		OperationViewer_ = factory.createTreeViewer(tree);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.verticalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		data.heightHint = 80;
		data.widthHint = 300;
		// Spanning four rows lets the three buttons stack beside the tree in the second column.
		data.verticalSpan = 4;
		OperationViewer_.getTree().setLayoutData(data);
		
		OperationViewer_.addSelectionChangedListener(this);
		OperationViewer_.setLabelProvider(new OperationLabelProvider());
		OperationViewer_.setContentProvider(this);
		// The Vector itself is the input; getElements hands it to getChildren, which turns it into
		// the array of operations shown.
		OperationViewer_.setInput(BindingOperations_);
		
		J2CInfoPopHelper.instance().setInfoHelp(main,getName(),"Java_Methods",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);		
		J2CInfoPopHelper.instance().setInfoHelp(OperationViewer_.getControl(),getName(),"Java_Methods",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);				
		J2CInfoPopHelper.instance().setInfoHelp(label.getParent(),getName(),"Java_Methods",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);		
		
		AddButton_ = factory.createButton(main, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_ADD_MORE"), SWT.CENTER
			| SWT.PUSH);
		J2CInfoPopHelper.instance().setInfoHelp(AddButton_,getName(),"Java_MethodsAdd",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);				
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.verticalAlignment = SWT.BEGINNING;
		AddButton_.setLayoutData(gd);
		// Add calls updateOperation with null, which opens the nested wizard in add mode under a
		// busy cursor.
		AddButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						updateOperation(null);
					}
				});
			}
		});
    
    // disable the add operation button
    if (allowAddOperation_ == false){
      // updateButtons also checks allowAddOperation_, so the button stays disabled for the life of
      // the page.
      AddButton_.setEnabled(false);
    }    

		OEditButton_ = factory.createButton(main, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_EDIT_MORE"),
			SWT.CENTER | SWT.PUSH);
		J2CInfoPopHelper.instance().setInfoHelp(OEditButton_,getName(),"Java_MethodsEdit",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);				
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		OEditButton_.setLayoutData(gd);
		// Edit reopens the nested wizard on the operation currently selected.
		OEditButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						updateOperation(SelectedOperation_);
					}
				});
			}
		});
		// Edit and Remove start disabled; selectionChanged enables them once an operation is
		// selected.
		OEditButton_.setEnabled(false);

		RemoveButton_ = factory.createButton(main, messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_REMOVE"), SWT.CENTER
			| SWT.PUSH);
		J2CInfoPopHelper.instance().setInfoHelp(RemoveButton_,getName(),"Java_MethodsRemove",J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);				
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		RemoveButton_.setLayoutData(gd);
		RemoveButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any exception in the steps that follow, including a failed cast of the
				// selection, ends the handler with no message and no further change.
				Object selected = ((StructuredSelection) OperationViewer_.getSelection()).getFirstElement();
				try {
					// remove it from the container we created, it is no longer needed 
					operationContainer_.remove(((BindingOperationInfo) selected).getOperation()); 
					// Picks the neighbour to select next. Removing index 2 from three operations
					// leaves size 2, so the index drops to 1; removing the only operation gives
					// -1.
					int index = BindingOperations_.indexOf(selected);
					BindingOperations_.remove(index);
					isModified(true);
					FirstOpens_ = false;
					if(index >= BindingOperations_.size())
					{
						index = BindingOperations_.size() - 1;
					}
					// Clearing the selection first means the selectionChanged fired by selectItem
					// finds no previous operation, so it saves no error info for the removed one.
					SelectedOperation_ = null;
					OperationViewer_.refresh();
					if(index >= 0)
					{
						selectItem(BindingOperations_.get(index));
					}
					else
					{
						// empty the "property" area
						if(getErrorMessage() != null)
						{
							setErrorMessage(null);
						}
						if(getMessage() != null)
						{
							setMessage(null);
						}
						// With no operation left, completion rests only on the operation
						// container.
						boolean canFinish = operationContainer_.isComplete();
						if(isLastPage_)
							setCanFinish(canFinish);
						setPageComplete(canFinish);
					}
					updateButtons();
				} catch (Exception exc) {
					return;
				}
			}
		});
		RemoveButton_.setEnabled(false);
	}

	// create a composite to display the ui
	protected void createPropertiesArea(IPropertyUIWidgetFactory factory, Composite main)
	{
		// Builds propertyArea_, then a Group, then Scroller_, then a placeholder composite.
		// displayDetails and setErrorValues cast Scroller_.getParent() to Group, so this nesting
		// must stay.
		propertyArea_ = factory.createComposite(main, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 2;
		layout.marginWidth = 0;
		propertyArea_.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		propertyArea_.setLayoutData(gd);

		// Group that holds the exposed properties
		Group group = factory.createGroup(propertyArea_, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		group.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		// The group stays hidden until displayDetails has a property group to show.
		group.setVisible(false); // only visible when we have properties

		Scroller_ = factory.createPropertyUIScrollableComposite(group, SWT.V_SCROLL | SWT.H_SCROLL);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		Scroller_.setLayout(layout);
		gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.verticalAlignment = SWT.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		gd.heightHint = 100;
		gd.horizontalSpan = 2;
		Scroller_.setLayoutData(gd);

		Composite dynMain = factory.createComposite(Scroller_, SWT.NONE);
		dynMain.setLayout(new GridLayout());
		dynMain.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The placeholder is the scroller's content until generateLayout replaces it.
		Scroller_.setContent(dynMain);
		Scroller_.reflow(true);
	}

	// field that must be placed after the wizard has initialized
	protected void createClassNameField(IPropertyUIWidgetFactory factory, Composite main)
	{
		// Label and combo are created hidden inside the given parent; displayDetails makes them
		// visible when it fills the combo.
		classLabel_ = factory.createLabel(main, messageBundle_.getMessage("J2C_UI_WIZARDS_INTERACTIONSPEC_CLASS"),
			SWT.NONE);

		className_ = factory.createNormalCombo(main, SWT.DROP_DOWN | factory.getBorderStyle() | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		className_.setLayoutData(gd);
		
		// The page is the listener; populateClassName detaches it while filling the combo so that
		// setting items does not write back a value.
		className_.addModifyListener(this);			

		classLabel_.setVisible(false);
		className_.setVisible(false);
	}

	/**
	 * The property viewer and scroller group use the migration help package when the page name
	 * starts with its prefix, otherwise the UI wizard package. Widgets still null are skipped,
	 * except the three buttons.
	 */
	protected void setInfoHelp()
	{
		String pageName = getName();
		if ( className_ != null)
		{
			J2CInfoPopHelper.instance().setInfoHelp(className_,pageName,"InteractionClass");
		}
		J2CInfoPopHelper.instance().setInfoHelp(AddButton_,pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(OEditButton_,pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(RemoveButton_,pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		
		if (OperationViewer_ != null)
		{
			J2CInfoPopHelper.instance().setInfoHelp(OperationViewer_.getControl(),pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);			
		}
		
		if ( PropertyViewer_ != null)
		{
			if(pageName.startsWith(J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE))
				{
					J2CInfoPopHelper.instance().setInfoHelp(PropertyViewer_.getControl(),pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);			
				}
			else
			{
				J2CInfoPopHelper.instance().setInfoHelp(PropertyViewer_.getControl(),pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);			
			}
		}
		
		if ( Scroller_ != null)
		{
		  if(pageName.startsWith(J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE))
			{
				J2CInfoPopHelper.instance().setInfoHelp(Scroller_.getParent(),pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);						
			}
		  else
		  {
			J2CInfoPopHelper.instance().setInfoHelp(Scroller_.getParent(),pageName,J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);						
		  }
		}
		
	}

	/**
	 * The agent must not be null, since equals is called on it. For a new agent or result, the
	 * pair is stored and the operation list cleared before the container is rebuilt.
	 */
	public boolean initPage(final IBuildAgent agent, final IImportResult result)
	{
		// Is this a page we need to init?
		if(agent.equals(bAgent_) && result.equals(importResult_))
		{
			return true;
		}

		// If we get here then we need to init
		bAgent_ = agent;
		importResult_ = result;

		// Release any objects we have...
		cleanup();

		return initBindingDetailsPage();

	}

	/**
	 * Returns false after an error dialog when the service builder or container cannot be made;
	 * otherwise it lays out the page for the flow and returns true.
	 */
	protected boolean initBindingDetailsPage()
	{
		try
		{
			// The service builder and operation container are cached here, after any cleanup has run.
			serviceBuilder_ = bAgent_.getServiceBuilder(importResult_);
			operationContainer_ = serviceBuilder_.createOperationContainer();
		} catch (Exception exc)
		{
			PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(), exc, getShell(),
				messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), exc.getMessage());
			return false;
		}

		// check whether this is J2C inbound scenario or not, if yes, a different description will be set 
		boolean isJ2CInboundFlow = false;
		// The flow counts as inbound only inside a J2CWizard whose agent is a J2CBuildAgent that
		// the helper does not report as outbound.
		IWizard wz = getWizard();
		if (wz instanceof J2CWizard)
		{
		  isJ2CInboundFlow = 
		  	(bAgent_ instanceof J2CBuildAgent) 
		  	&& (!J2CUIHelper.instance().isOutboundScenario(bAgent_));
		}		
		
		if(isJ2CInboundFlow)
		{
		   setDescription(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_BDETAILS_DESC_1"));
		}
		
		// On first init an outbound flow gets its property area below the tree, and the tree stops
		// taking extra vertical space. An inbound flow lets the tree fill that space instead.
		if(propertyArea_ == null)
		{
			// means create total area...
			if(!isJ2CInboundFlow) // not inbound scenario, create properties area as usual
	        {
			  Tree tree = OperationViewer_.getTree();
			  createPropertiesArea(Factory_, tree.getParent());
			  GridData gd = (GridData) tree.getLayoutData();
			  gd.grabExcessVerticalSpace = false;
			  tree.getParent().layout();
	        }
			else // inbound scenario, fill the empty space
	        {
			  GridData gd = (GridData) OperationViewer_.getTree().getLayoutData();
			  if (gd.grabExcessVerticalSpace == false)
			  {
			    gd.grabExcessVerticalSpace = true;
			    OperationViewer_.getTree().getParent().layout();
			  }
	        }
		}
		else // propertyArea is not null
	    {		
		  // A re-init that turns inbound disposes the property area. className_ is nulled because
		  // the combo was created inside that area and is disposed along with it.
		  if(isJ2CInboundFlow) // in inbound scenario	    
		  {
		    propertyArea_.dispose(); // we don't need properties area in inbound scenario
		    propertyArea_ = null;
			// Fill the empty space
			Tree tree = OperationViewer_.getTree();
		  	GridData gd = (GridData) tree.getLayoutData();
		  	gd.grabExcessVerticalSpace = true;
		  	tree.getParent().layout();		    

		  	// set it to null
		  	className_ = null;
		  }
	    }		
		
		// Outbound with a J2CBuildAgent needs the interaction spec combo, created once. Outbound
		// with any other agent has it removed.
		if(!isJ2CInboundFlow) // in outbound scenario
		{
  		if(bAgent_ instanceof J2CBuildAgent)
		{
			// Add the combo box for the InteractionSpec classes
			if(className_ == null && propertyArea_ != null) {
				// baseControl is the Group; its parent is propertyArea_, whose two columns hold
				// the label and combo once they are moved above the group.
				Control baseControl = Scroller_.getParent();
				createClassNameField(Factory_, baseControl.getParent());
				classLabel_.moveAbove(baseControl);
				className_.moveAbove(baseControl);
				baseControl.getParent().layout();
			}
		} else {
			if(className_ != null) {
				// Get rid of it...
				className_.dispose();
				classLabel_.dispose();
				className_ = null;
				classLabel_ = null;
			}
		}
		}		

		// With no operation selected yet, page completion comes only from the container.
		updateButtons();

		// Is the page complete?
		setPageComplete(operationContainer_.isComplete());
		
		return true;
	}

	/*
	 * Release objects that should not be held on to
	 */
	@Override
	public void dispose()
	{
		// Images created from descriptors must be disposed by their creator, so each cached image
		// still alive is released after the base page is disposed.
		super.dispose();
		Enumeration<Image> ims = AllocatedImages_.elements();
		while(ims.hasMoreElements())
		{
			Image i = ims.nextElement();
			if(!i.isDisposed())
				i.dispose();
		}
	}

	/*
	 * Release objects that should not be held on to
	 */
	public void cleanup()
	{
		// Called by initPage before re-initializing. Nothing happens when the list is already
		// empty; otherwise the list, tree and selection are cleared together.
		if(BindingOperations_.size() < 1)
		{
			return;
		}
		BindingOperations_.clear();
		OperationViewer_.refresh();
		SelectedOperation_ = null;
		OperationViewer_.setSelection(null);
	}

	/**
	 * Only the Vector input has children; operations and spec nodes are leaves, so the tree is one
	 * level deep.
	 */
	public Object[] getChildren(Object parentElement)
	{
		// The data structure is a Vector. So, the parentElement is a "Vector"
		if(parentElement instanceof Vector)
		{
			return ((Vector) parentElement).toArray();
		}
		else
		{
			return new Object[] {};
		}
	}

	public Object getParent(Object element)
	{
		return null; // the operations form a flat list
	}

	/**
	 * True only for a non-empty Vector, so no operation shows an expand arrow.
	 */
	public boolean hasChildren(Object element)
	{
		if(getChildren(element).length > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The input is the operation Vector, so the top-level elements are exactly its contents.
	 */
	public Object[] getElements(Object inputElement)
	{
		return getChildren(inputElement);
	}

	/**
	 * The input is set once in createOperationsArea, so there is nothing to react to.
	 */
	public void inputChanged(Viewer v, Object old, Object nw)
	{}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		// Events from other viewers are ignored. A spec node selects its owning operation. Edit is
		// enabled for any operation, but Remove only for one that is neither a spec node nor
		// flagged as existing, such as those built by initPage(FunctionDescription[]).
		if(event.getSource() == OperationViewer_)
		{
			Object selected = ((StructuredSelection) event.getSelection()).getFirstElement();
			BindingOperationInfo oldOperation = null;
			if(SelectedOperation_ != null)
			{
				oldOperation = SelectedOperation_;
			}
			if(selected != null && (selected instanceof BindingOperationInfo || selected instanceof OperationSpecInfo))
			{
				if(selected instanceof BindingOperationInfo)
				{
					SelectedOperation_ = (BindingOperationInfo) selected;
				}
				else if(selected instanceof OperationSpecInfo)
				{
					SelectedOperation_ = ((OperationSpecInfo) selected).getOperation();
				}
				OEditButton_.setEnabled(true);
				if((selected instanceof OperationSpecInfo) || SelectedOperation_.exists())
				{
					RemoveButton_.setEnabled(false);
				}
				else
				{
					RemoveButton_.setEnabled(true);
				}
			}
			else
			{
				OEditButton_.setEnabled(false);
				RemoveButton_.setEnabled(false);
			}
			// Must run before displayDetails, because the widgets still belong to the old
			// operation here; displayDetails replaces them. Reselecting the same operation saves
			// nothing.
			if(SelectedOperation_ != null && oldOperation != null && !oldOperation.equals(SelectedOperation_))
			{
				saveOperationErrorInfo(oldOperation);
			}
			// A null selection clears the property area.
			displayDetails(selected);
		}
	}

	// implementing the method below when className_ changes its value on the screen
	public void modifyText(ModifyEvent me) {
	
	// Only the class combo is handled. The chosen class is written to INTERACTION_SPEC_PROPERTY
	// only when that property exists and is enabled; any failure is shown in an error dialog.
	if (me.widget == className_)
	{
		try
		{
			// set the interaction spec class
			ISingleValuedProperty isvp = (ISingleValuedProperty) bindingProperties_
			.getProperty("INTERACTION_SPEC_PROPERTY");
			
			if(isvp != null && PropertyUtil.isEnabled(isvp))
				isvp.setValueAsString(className_.getText());
		}
		catch (Exception e)
		{
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
			J2CUIPlugin.getInstance(), e, getShell(),
			messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
			e.getMessage());				
		}		
	}
	
	}	
	
	/**
	 * Runs under a busy cursor. It creates the operation's binding group, applies it back to the
	 * operation and, for J2C agents, shows only the nested INTERACTION_SPEC_PROPERTY_PG group.
	 * bindingProperties_ keeps the whole group, so later edits reach the operation.
	 */
	public void displayDetails(final Object selected)
	{
		BusyIndicator.showWhile(null, new Runnable() {
			public void run()
			{
				IPropertyGroup properties = null;
				BindingOperationInfo operationInfo = (BindingOperationInfo) selected;
				OperationErrorInfo errorInfo = null;
				IOperation operation = null;
				if(selected != null)
				{
					errorInfo = operationInfo.getErrorInfo();
					operation = operationInfo.getOperation();
					try
					{
						bindingProperties_ = properties = operation.createBindingPropertyGroup();
						operation.applyBindingPropertyGroup(bindingProperties_);
						
					  if(bAgent_ instanceof J2CBuildAgent) 
					  {
					    // show the interaction spec property group only
					    properties = (IPropertyGroup) bindingProperties_
						    .getProperty("INTERACTION_SPEC_PROPERTY_PG");
					  }
					} catch (Exception exc)
					{
						PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(), exc, getShell(),
							messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), exc.getMessage());
					}
				}

				// specName_ is reset on every call, so a call without properties leaves it empty.
				specName_ = "";
				if(properties != null)
				{
					// With a class combo, the valid class names fill the combo, the current value
					// is selected and becomes specName_. Without a combo, the name is built from
					// the group and resource adapter instead.
					if(bindingProperties_ != null && className_ != null)
					{
						ISingleValuedProperty classNameProperty = (ISingleValuedProperty)bindingProperties_.getProperty("INTERACTION_SPEC_PROPERTY");
						
						String isName = classNameProperty.getValueAsString();

						// set the valid values
						populateClassName(classNameProperty.getPropertyType().getValidValuesAsStrings(),
							isName);
						
						classLabel_.setVisible(true);
						className_.setVisible(true);
						
						// AND set the specName
						specName_ = className_.getText().trim();

					}
					else
					{

						// Because we are using the spec name as part of the key for the store
						// we need to add resource adapter information to the spec name
						// to ensure "uniqueness"
						StringBuffer sb = new StringBuffer(properties.getName());

						// Example: group "Spec" with connector display name "RA", vendor "V" and
						// version "1" gives "Spec:RA:V:1". Without a Java interface, only "Spec"
						// is used.
						if(UIInfo_.JavaInterface_ != null)
						{
							// Get the Resource Adapter information before appending
							Connector con = UIInfo_.JavaInterface_.getResourceAdapterDescriptor().getConnector();
							sb.append(":").append(con.getDisplayName()).append(":").append(con.getVendorName()).append(
								":").append(con.getVersion());
						}
						specName_ = sb.toString();
						// Now we have "specname:displayname:vendorname:version"
					}

					// make it visible
					Scroller_.getParent().setVisible(true);

					// Stays true until cached errors or validation say otherwise; it becomes the
					// page-complete flag.
					boolean status = true;
					// The key is the localized class label, ":" and specName_. generateLayout uses
					// it as the method key for the store and for the help prefix choice.
					StringBuffer key = new StringBuffer(messageBundle_.getMessage("J2C_UI_WIZARDS_INTERACTIONSPEC_CLASS"));
					key.append(":").append(specName_);
					// UIComposite_ will be set by "generateLayout".
					generateLayout(key.toString(), properties);

					// Error info cached when the user last left this operation puts the rejected
					// values back into the widgets and shows the error. The page is marked
					// incomplete without validating again.
					if(errorInfo != null)
					{
						// Set the values from the error info into the widgetry
						setErrorValues(uiComposite_, errorInfo);
						status = false;
						setErrorMessage(errorInfo.getMessage());
					}

					Group group = (Group) Scroller_.getParent();
					StringBuffer groupLabel;
					
					if(bAgent_ instanceof J2CBuildAgent) 
					{
						groupLabel = new StringBuffer(messageBundle_.getMessage(
							"J2C_UI_WIZARDS_LABEL_INTERACTIONSPEC_PROPERTIES", J2CUIHelper.instance()
							.getDisplayString(operation.getName())));

						// When disableFields disables properties that map to method parameters, a
						// note is appended to the group title.
						if (disableFields(properties)) {
							groupLabel.append(" ").append(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_DISABLE_EXPOSED_PROPERTIES"));
						}
					}
					else
					{
						groupLabel = new StringBuffer(messageBundle_.getMessage("J2C_UI_WIDGETS_LABEL_PROPERTIES"));
					}

					group.setText(groupLabel.toString());
					if(status)
					{
						// Full validation runs only when no cached error has already made the page
						// incomplete.
						status = determinePageCompletion();
					}
					if(!status)
					{
						// Focus goes to each widget in error status 4 in turn, so the last such
						// widget ends up focused.
						ArrayList<PropertyUIWidget> uiWidgets = getUIWidgets();
						for(int i = 0; i < uiWidgets.size(); i++)
						{
							PropertyUIWidget widget = uiWidgets.get(i);
							int widgetStatus = widget.getStatus();
							if(widgetStatus == 4)
							{
								widget.getDefaultFocusControl().setFocus();
							}
						}
					}
					setPageComplete(status);
				}
				else
				{
					// empty the "property" area
					if(className_ != null)
					{
						className_.setVisible(false);
						classLabel_.setVisible(false);
					}

					// Scroller_ is null in an inbound flow that never built the property area, and
					// disposed after a switch to inbound.
					if(Scroller_ != null && !Scroller_.isDisposed())
					{
						Scroller_.setContent(null);
						Group group = (Group) Scroller_.getParent();
						group.setText("");
						group.setVisible(false);
					}
					setPageComplete(determinePageCompletion());
				}

			}
		});

	}

	/**
	 * The listener is removed first so that setItems and setText do not trigger modifyText and
	 * write the value back. With fewer than two choices the combo is disabled; for example, one
	 * valid class leaves nothing to pick.
	 */
	protected void populateClassName(String[] className, String defaultName) {
		
		//first remove the modification listener 
		className_.removeModifyListener(this);		
		
		if (className_ != null) className_.removeAll();
				
		className_.setItems(className);
		
		if ((defaultName != null) && (defaultName.length() > 0))
			className_.setText(defaultName);
		
		className_.setEnabled(true);
		if (className == null || className.length < 2)
		{
			className_.setEnabled(false);
		}	   
			   
		//put the modification listener back
		className_.addModifyListener(this);	   
	}

	/**
	 * Shows a property UI generated earlier: it becomes uiComposite_, and the parent of its
	 * composite becomes the scroller content.
	 */
	public void displayLayout(PropertyUIComposite info)
	{
		uiComposite_ = info;		
		Composite main = info.getComposite().getParent();
		Scroller_.setContent(main);
		Scroller_.reflow(true);
	}

	/**
	 * Builds the property UI into the scroller and registers the page for change events. It
	 * restores stored values under specName_ and the key, then records the group in both tables so
	 * saveToStore can persist them.
	 */
	public void generateLayout(String key, IPropertyGroup properties)
	{
		PropertyUIFactory uiFactory = getPropertyUIFactory(key);
		// Setting the context help prefix within the getPropertyUIFactory
		uiComposite_ = uiFactory.generatePropertyUI(Scroller_, properties);
		uiComposite_.addPropertyUIChangeListener(this); //property change listener for validation
		Scroller_.setContent(uiComposite_.getComposite());
		Scroller_.reflow(true);

		// Try to reset the values for them, if any, in the store
		restoreFromStore(specName_, key, getUIWidgets(), properties);
		// put replaces any group stored before under the same key, so the last group displayed for
		// a key is the one saved.
		bindingDetailTable_.put(specName_, properties);
		methodDetailTable_.put(key, properties);
		
		//check if it has Advanced button
		Button advancedButton = uiComposite_.getAdvancedButton();
		// Expert widgets exist only after switching to show all, so stored values are restored
		// again at that point. FirstOpens_ is cleared on every toggle.
		if (advancedButton != null)
		advancedButton.addSelectionListener(new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) {
				 
				//restore values when switching from basic to advanced
				if(uiComposite_.isShowingAll())
				{					
					restoreFromStore(specName_, key, getUIWidgets(), properties);
				}
				
				FirstOpens_ = false;
			}
		});
	}

	/**
	 * In a J2CWizard the help prefix comes from the selected resource adapter: first by specName_,
	 * then by a fixed context chosen by the key's prefix. A null or empty prefix leaves the
	 * factory's default, as does any other wizard.
	 */
	public PropertyUIFactory getPropertyUIFactory(String key)
	{
		PropertyUIFactory uiFactory = super.getPropertyUIFactory();
		
		String contextIdPrefix = null;
		
		// Set the context help prefix for this page
        IWizard wz = this.getWizard();
        if(wz instanceof J2CWizard)
        { 
		  J2CWizard wizard = (J2CWizard) getWizard();
		  ResourceAdapterElement raElement = wizard.getJ2CCategoryPage().getSelectedRAElement();
		  if (raElement != null)
		  {
		    contextIdPrefix = raElement.getContextHelp(specName_);
		  }
		  if(contextIdPrefix == null && raElement != null)
		  {
		    if(key.startsWith("InteractionSpec"))
		    {
			  contextIdPrefix = raElement.getContextHelp("interactionspeccontext");
		    }
		    else
		    {
			  contextIdPrefix = raElement.getContextHelp("connectionspeccontext");
		     }
		  } 
		  if (contextIdPrefix!=null)
		  {
		    if(contextIdPrefix.length()>0)
		    uiFactory.setHelpContextIdPrefix(contextIdPrefix);
	      }		     
        }
		return uiFactory;
	}

	/**
	 * Prompt the user for the binding information associated with one of the operations that exist in the organizers
	 */
	public void updateOperation(BindingOperationInfo operation)
	{
	  // before editing/adding operation, store the property value if there is any
		IWizard wizard = getWizard();
	  if (wizard instanceof J2CWizard)
		{
		  J2CWizard_WorkspaceResourceWriterPage wrPage = ((J2CWizard)wizard).getWorkspaceResourceWriterPage();
    	wrPage.setWriteProperties2Model();
		}		
  
	  if (oldParameters_ == null)
		{
		  oldParameters_ = new ArrayList<Object>(3);
	  }
	  // The list is reused across calls and emptied first, so only this operation's parameters are
	  // compared after the dialog.
	  oldParameters_.clear();	
	  // Only sub-messages carrying a J2CParameterDescription are recorded, since only those map to
	  // binding properties in disableFields.
	  if ( operation !=null && operation.getInputMessage() !=null){
		ArrayList<?> lst = operation.getInputMessage().getSubMessageInfo();
		if (lst !=null && !lst.isEmpty())
        {
		  for (int i =0; i<lst.size(); i++){
			Object obj = lst.get(i);
			if (obj instanceof IOMessageSubInfo && 
			    ((IOMessageSubInfo)obj).getData() !=null &&
				((IOMessageSubInfo)obj).getData() instanceof J2CParameterDescription)
			  oldParameters_.add(((IOMessageSubInfo)obj).getData());
		  }
		}
	  }
	
	  BindingOperationInfo operationBackup = null;
	  if (operation != null)
	  {
		// The nested wizard may change the operation in place, so the copy is what Cancel
		// restores.
		operationBackup = operation.getCopy();
	  }
	  
	  // The nested wizard shares the operation container and the live operation list with this
	  // page.
	  BindingOperationWizard wiz = new BindingOperationWizard(operationContainer_,
		UIInfo_, BindingOperations_, operation, (J2CUIMessageBundle)messageBundle_);
	  wiz.setBindingOperationWizardController(controller_);

	  // A DiscWizard's context becomes the nested wizard's initial selection; without one, an
	  // empty selection is used.
	  if(wizard instanceof DiscWizard)
	  {
	  	Object[] context = ((DiscWizard)wizard).getContext();
	  	if(context == null)
	  	{
		  wiz.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
	  	}		  
	  	else
	  	{
		  wiz.init(PlatformUI.getWorkbench(), new StructuredSelection(context));
	  	} 	   
	  }	  
	  
	  WizardDialog dialog = new WizardDialog(getShell(), wiz);
	  if(operation == null)
		wiz.setWindowTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_OPERATION_ADD"));
	  else
		wiz.setWindowTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_WIN_TITLE_OPERATION_EDIT"));
	  
	  //Open it up and see what they want
	  dialog.open();
	  // Any return code other than CANCEL counts as accepted.
	  if(dialog.getReturnCode() != Window.CANCEL)
	  {
		// They want it, put it in the operationContainer
		if(operation == null)
		  operation = wiz.Operation_;
		// An operation already in the list, such as an edited one, is marked not clean rather than
		// added a second time.
		if(BindingOperations_.indexOf(operation) == -1)
		{
		  BindingOperations_.add(operation);
		}
		else
		{
		  operation.setClean(false);
		}
		// Removes every parameter still present, leaving those the edit dropped. Example: before
		// {a,b}, after {b,c} leaves {a}.
		if (!oldParameters_.isEmpty() && operation.getInputMessage() !=null){
		  ArrayList<?> lst = operation.getInputMessage().getSubMessageInfo();
		  if (lst !=null && !lst.isEmpty())
		  {
		    for (int i =0; i<lst.size(); i++){
			  Object obj = lst.get(i);
			  if (obj instanceof IOMessageSubInfo && 
			    ((IOMessageSubInfo)obj).getData() !=null &&
				((IOMessageSubInfo)obj).getData() instanceof J2CParameterDescription)
			    oldParameters_.remove(((IOMessageSubInfo)obj).getData());
		    }
		  }
	    }
		
		// Add it to the Treeviewer
		OperationViewer_.refresh();
		// Selecting fires selectionChanged and displayDetails, and its disableFields call
		// re-enables the dropped parameters' properties. That is why oldParameters_ is cleared
		// only afterwards.
		selectItem(operation);
		
		oldParameters_.clear();
		isModified(true);
		FirstOpens_ = false;
		updateButtons();
	  }
	  else
	  {
		// they clicked cancel on an existing operation: restore it from the backup
		if(operationBackup != null)
		{
		  // Only the restored element is refreshed in the tree.
		  operation.restoreFrom(operationBackup);
		  OperationViewer_.refresh(operation);
		  oldParameters_.clear();
		}
	  }    
	 }


	/**
	 * For a selected operation, each input parameter's property is disabled and unset when it is a
	 * single-valued wrapper, and properties of parameters the last edit dropped are re-enabled.
	 * Returns true if any were disabled; false when there is no input or a spec node is selected.
	 * Example: a parameter naming property "x" disables x and returns true.
	 */
	public boolean disableFields(IPropertyGroup properties){
		  // There should only ever be 1 selected!!
		  if(OperationViewer_.getTree().getSelection()[0].getData() instanceof BindingOperationInfo)
		  {
			BindingOperationInfo operation = (BindingOperationInfo) OperationViewer_.getTree().getSelection()[0].getData();
			IOMessageInfo input = operation.getInputMessage();
			if (input == null) return false;
			boolean any = false;
			ArrayList subInfo = input.getSubMessageInfo();
			if (subInfo != null)
			{
			  for (int i=0; i<subInfo.size(); i++)
			  {
			    Object data = ((IOMessageSubInfo)subInfo.get(i)).getData();
				if (data != null && data instanceof J2CParameterDescription){
				  J2CParameterDescription descrip = (J2CParameterDescription) data;
				  
				  IPropertyDescriptor ipd = PropertyUtil.getProperty(properties, descrip.getPropertyName());
				  if (ipd != null && ipd instanceof SingleValuedPropertyWrapper)
				  {
					setPropertyEnable((SingleValuedPropertyWrapper)ipd, false);
					any = true;
				   }
				}
			  }
			}
			if (oldParameters_ != null)
			{
				
			  for (int i=0; i< oldParameters_.size(); i++) 
			  {
			    Object data = oldParameters_.get(i);
			    if (data != null && data instanceof J2CParameterDescription)
			    {
				  J2CParameterDescription descrip = (J2CParameterDescription) data;
				  IPropertyDescriptor ipd = PropertyUtil.getProperty(properties, descrip.getPropertyName());
				  if (ipd != null && ipd instanceof SingleValuedPropertyWrapper)
				  {
					  setPropertyEnable((SingleValuedPropertyWrapper)ipd, true);
					}
				}
			  }
			}
			return any;
		  }
		  return false;
	     }

	/**
	 * Acts only when the current state differs from the one requested. Disabling first unsets the
	 * value. setEnabled is found and called by reflection on the wrapped property, and any failure
	 * there is ignored, leaving the unset as the only change.
	 */
	protected void setPropertyEnable(SingleValuedPropertyWrapper ipd, boolean enable)
	{
		if (ipd.isEnabled() == !enable)
		{
			SingleValuedProperty property = (SingleValuedProperty)ipd.getWrappedProperty();
			if (!enable)
			property.unSet();
			try{
			  Method method = property.getClass().getMethod("setEnabled", new Class[]{boolean.class});
			  method.invoke(property, new Object[]{new Boolean(enable)});
			}catch (Exception e)
			{}
		}
	}

	/**
	 * Setting the selection fires selectionChanged, which updates the buttons and shows the item's
	 * details.
	 */
	protected void selectItem(Object selection)
	{
		StructuredSelection selected = new StructuredSelection(selection);
		OperationViewer_.setSelection(selected);
	}

	/**
	 * The container is resized on each show unless initPage(J2CServiceDescription) has turned that
	 * off. The container must implement IWizardContainer2 for the cast to succeed.
	 */
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		if(visible && updatePageSize_)
		{
			((IWizardContainer2) getWizard().getContainer()).updateSize();
		}
	}

	/*
	 * Label provider for the operations tree.
	 */
	private class OperationLabelProvider implements ILabelProvider
	{
		/**
		 * Decorates the icon of each operation and is disposed with this provider.
		 */
		private J2CUIDecorator Decorator_ = new J2CUIDecorator();

		/**
		 * Operation labels pass through the bidirectional text helper. Spec nodes of type 0 get
		 * the interaction spec label, type 1 the connection spec label, and any other type an
		 * empty string.
		 */
		public String getText(Object object)
		{
			if(object instanceof BindingOperationInfo)
				return J2CUICoreHelper.getDefault().getProperBiDiString(
					((BindingOperationInfo) object).getOperationLabel(), "(,)", true);//$NON-NLS-1$
			if(object instanceof OperationSpecInfo)
			{
				OperationSpecInfo info = (OperationSpecInfo) object;
				switch(info.getSpecType())
				{
					case 0:
						return info.getLabel( messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_INTERACTIONSPEC"));
						
					case 1:
						return info.getLabel( messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_CONNECTIONSPEC"));
					default:
						return ""; //$NON-NLS-1$
				}
			}
			return ""; //$NON-NLS-1$
		}

		/**
		 * Icons come from the page's image cache, so they must not be disposed here. An operation
		 * gets the decorated image when the decorator returns one, otherwise the plain icon.
		 */
		public Image getImage(Object object)
		{
			if(object instanceof BindingOperationInfo)
			{
				Image image = getImageObject( messageBundle_.getMessage("ICON_OPERATION_OBJECT"));
				Image decoratedImage = Decorator_.decorateImage(image, object);
				if(decoratedImage != null)
				{
					return decoratedImage;
				}
				return image;
			}
			if(object instanceof OperationSpecInfo)
			{
				return getImageObject( messageBundle_.getMessage("ICON_CONNECTION_OBJECT"));
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener)
		{
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose()
		{
			if(Decorator_ != null)
				Decorator_.dispose();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property)
		{
			// False means no property change ever forces a label update.
			return false;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener)
		{
		}
	}

	/**
	 * Returns the cached image for the path, or creates it from the bundle's descriptor and caches
	 * it. A null path or missing descriptor yields null, which is not cached, so later calls try
	 * again.
	 */
	public Image getImageObject(String iconPath)
	{
		if(iconPath != null)
		{
			Image im = AllocatedImages_.get(iconPath);
			if(im != null)
				return im;

			ImageDescriptor imD = messageBundle_.getImageDescriptor(iconPath);
			if(imD != null)
			{
				im = imD.createImage();
				AllocatedImages_.put(iconPath, im);
			}
			return im;
		}
		return null;
	}

	/**
	 * Events that do not come from a property widget are ignored. Any status but error 4 applies
	 * the edited group to the selected operation and recomputes completion. Status 4 shows the
	 * widget's error, marks the operation 4, refreshes its tree item and makes the page
	 * incomplete.
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt)
	{
		// the evt came from property ui widget
		if(evt.getSource() instanceof PropertyUIWidget)
		{
			PropertyUIWidget widget = (PropertyUIWidget) evt.getSource();
			int status = widget.getStatus();

			// status 4 is an error
			if(status != 4)
			{
				// the edited binding properties reach the selected method's interaction spec
				try
				{
					if(SelectedOperation_ != null && bindingProperties_ != null)
						SelectedOperation_.getOperation().applyBindingPropertyGroup(bindingProperties_);
				} catch (Exception e)
				{
					setErrorMessage(e.getMessage());
				}
				setPageComplete(determinePageCompletion());
			}
			else
			{
				setErrorMessage(widget.getErrorMessage());
				// The tree item is refreshed only when the status actually changes.
				if(SelectedOperation_.getStatus() != 4)
				{
					SelectedOperation_.setStatus(4);
					OperationViewer_.refresh(SelectedOperation_);
				}
				setPageComplete(false);
			}
		}
	}

	/**
	 * After validating the current widgets, the selected operation gets status 0 when valid, 2
	 * when valid with a message and 4 when invalid. The other operations are then scanned, and the
	 * container must also be complete. Example: current widgets valid but another operation at
	 * status 4 shows its saved error and returns false.
	 */
	@Override
	public boolean determinePageCompletion()
	{
		// hasMessage_ is cleared before validation; afterwards it decides between status 2 and 0
		// and whether another operation's message may be shown.
		hasMessage_ = false;
		boolean valid = validateWidgets(getUIWidgets(),true);	
		
		// What is the status of the current operation?
		if(SelectedOperation_ != null)
		{			
			int status = SelectedOperation_.getStatus();
			if(valid)
			{			
				if(hasMessage_)
				{
					SelectedOperation_.setStatus(2);
				}
				else
				{
					SelectedOperation_.setStatus(0);
				}
			}
			else
			{
				SelectedOperation_.setStatus(4);
			}
			// The tree item is refreshed only on a status change, so its icon follows the new
			// status.
			if(status != SelectedOperation_.getStatus())
			{
				OperationViewer_.refresh(SelectedOperation_);
			}
		}
		
		if(valid)
		{
			// The first operation with status 4 stops the scan and makes the page invalid. Other
			// non-zero statuses only show their message when the current widgets raised none.
			for(int i = 0; i < BindingOperations_.size(); i++)
			{
				BindingOperationInfo operation = BindingOperations_.get(i);
				if(operation.getStatus() != 0)
				{
					OperationErrorInfo errorInfo = operation.getErrorInfo();
					String message = null;
					if(errorInfo != null)
					{
						message = errorInfo.getMessage();
					}
					if(operation.getStatus() == 4)
					{
						if(errorInfo != null)
						{
							setErrorMessage(message);
						}
						valid = false;
						break;
					}
					else if(!hasMessage_ && message != null)
					{
						setMessage(message);
					}
				}
			}
		}
		// Even with every operation valid, the container can still withhold completion.
		if(valid)
		{
			// All operations are valid; the operation container must be complete as well.
			valid = operationContainer_.isComplete();
		}
		if(valid)
		{
			cleanMessage();
		}
		if(isLastPage_)
			setCanFinish(valid);
		return valid;
	}
	
	/**
	 * Only a J2CWizard takes the finish state; under any other wizard this does nothing.
	 */
	protected void setCanFinish(boolean canFinish)
	{
		// Only a J2CWizard supports setting the finish state from this page.
		IWizard wizard = getWizard();
		if(wizard instanceof J2CWizard)
		{
			((J2CWizard) getWizard()).setCanFinish(canFinish);
		}
	}

	/**
	 * Called when the selection moves away from an operation. checkWidgets fills the error info
	 * with the rejected values; the stored message is "name - message", for example "op1 - m".
	 * Without a message, the operation's error info is removed.
	 */
	public void saveOperationErrorInfo(BindingOperationInfo operation)
	{
		ArrayList<PropertyUIWidget> widgets = getUIWidgets();
		if(widgets != null && operation != null)
		{
			OperationErrorInfo errorInfo = operation.getErrorInfo();
			if(errorInfo == null)
			{
				errorInfo = new OperationErrorInfo();
			}
			else
			{
				errorInfo.clear();
			}

			String message = checkWidgets(operation.getOperationLabel(), widgets, errorInfo);
			StringBuffer msg = new StringBuffer(operation.getOperation().getName());
			msg.append(" - ");

			if(message != null)
			{
				msg.append(message);
				errorInfo.setMessage(msg.toString());
				operation.setErrorInfo(errorInfo);
			}
			else
			{
				errorInfo.clear();
				operation.setErrorInfo(null);
			}
		}
	}

	/**
	 * An error (status 4) message takes precedence and the first one found is kept; otherwise the
	 * first status 1 or 2 message is kept. Example: statuses [2,4,4] give the second widget's
	 * message. Values typed into error widgets that differ from the property are cached under
	 * "id:propertyName". Returns null when no widget has status 1, 2 or 4.
	 */
	public String checkWidgets(String id, ArrayList<PropertyUIWidget> widgets, OperationErrorInfo errorInfo)
	{
		String message = null;

		int retStatus = 0;

		for(int i = 0; i < widgets.size(); i++)
		{
			PropertyUIWidget widget = widgets.get(i);
			int status = widget.getStatus();

			switch(status)
			{
				case 1:
				case 2:
				{
					if(retStatus == 0)
					{
						message = widget.getErrorMessage();
						retStatus = status;
					}
					break;
				}
				case 4:
				{
					if(retStatus != 4)
					{
						message = widget.getErrorMessage();
						retStatus = status;
					}
					break;
				}
			}

			if(status == 4)
			{
				String widgetValue = widget.getWidgetValue();

				String value = PropertyUtil.getValueAsString(widget.getProperty());
				if(widgetValue != null && ! widgetValue.equals(value))
				{
					// Cache the value in the errorInfo
					StringBuffer key = new StringBuffer(id);
					key.append(":");
					key.append(widget.getProperty().getName());

					errorInfo.setUnsetValue(key.toString(), widgetValue);
				}
			}
		}

		return message;
	}

	/**
	 * Returns the live list the tree displays, so changes made through it reach the page.
	 */
	public Vector<BindingOperationInfo> getBindingOperations()
	{
		return BindingOperations_;
	}

	public void setBindingOperations(Vector<BindingOperationInfo> vec)
	{
		BindingOperations_ = vec;
	}

	public IServiceBuilder getServiceBuilder()
	{
		return serviceBuilder_;
	}

	public IImportResult getImportResult()
	{
		return importResult_;
	}

	// Puts the cached error values back into the widgets of the PropertyUIComposite.
	void setErrorValues(PropertyUIComposite info, OperationErrorInfo errorInfo)
	{
		// The prefix "operationLabel:" matches the id that saveOperationErrorInfo passes to
		// checkWidgets, so cached keys line up. If a cached value belongs to an expert property
		// while advanced widgets are hidden, all widgets are shown first so that widget exists to
		// receive it.
		StringBuffer unsetValueKey = new StringBuffer(SelectedOperation_.getOperationLabel());
		unsetValueKey.append(":");

		String uvkey = unsetValueKey.toString();
		Button advancedButton = info.getAdvancedButton();
		if(advancedButton != null && !info.isShowingAll())
		{
			IPropertyDescriptor[] properties = info.getPropertyGroup().getProperties();
			boolean needShowAll = false;
			for(int i = 0; i < properties.length; i++)
			{
				IPropertyDescriptor property = properties[i];
				if(PropertyUtil.isExpert(property))
				{
					StringBuffer tmpKey = new StringBuffer(uvkey);
					tmpKey.append(property.getName());
					if(errorInfo.getUnsetValue(tmpKey.toString()) != null)
					{
						// We made a change to it! It is an "expert" property!
						needShowAll = true;
						break;
					}
				}
			}

			if(needShowAll)
			{
				// need to show all widgets
				info.showAdvancedProperties(true);
				Composite main = (Composite) Scroller_.getContent();
				// The content is resized and the minimum size updated so the scroller covers the
				// expanded widgets.
				Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				main.setSize(p.x, p.y);
				Scroller_.setMinSize(p);
			}
		}
		// Only widgets with a cached value are changed; the others keep what generateLayout
		// restored.
		ArrayList<PropertyUIWidget> widgets = getUIWidgets();
		for(int i = 0; i < widgets.size(); i++)
		{
			PropertyUIWidget widget = widgets.get(i);
			String value;

			String name = widget.getProperty().getName();
			StringBuffer tmpKey = new StringBuffer(uvkey);
			tmpKey.append(name);
			value = errorInfo.getUnsetValue(tmpKey.toString());
			if(value != null)
			{
				widget.setWidgetValue(value);
			}
		}
	}

	public J2CUIInfo getUIInfo_()
	{
		return UIInfo_;
	}

	public void setUIInfo_(J2CUIInfo info_)
	{
		UIInfo_ = info_;
	}

	/**
	 * Initializes from an existing service description rather than a given agent and result: a new
	 * J2CBuildAgent and ImportResult wrap it, so no equality check applies. The operations are
	 * built only when initBindingDetailsPage succeeds.
	 */
	public void initPage(J2CServiceDescription osd)
	{
		if(osd != null)
		{

			IResourceAdapterDescriptor irad = osd.getResourceAdapterDescriptor();
			bAgent_ = new J2CBuildAgent(irad);
			importResult_ = new ImportResult();
			((ImportResult) importResult_).setImportData(osd);

			// Do we have a ConnectionSpec?
			OutboundServiceDescription sd = (OutboundServiceDescription) osd
				.getServiceDescription();
			ConnectionSpec cs = sd.getConnectionSpec();
			if(cs == null)
			{
				// When the description has no connection spec, the adapter's first name is used;
				// for names {"A","B"} a spec for "A" is set.
				String[] names = irad.getConnectionSpecNames();
				if(names != null && names.length > 0)
				{
					sd.setConnectionSpec(J2CEMDHelper.createConnectionSpec(irad, names[0]));
				}
			}

			// do not resize the wizard container when this page is shown
			updatePageSize_ = false;
			if(initBindingDetailsPage())
			{
				initPage(osd.getServiceDescription().getFunctionDescriptions());
			}

		}
	}

	/**
	 *  Builds the operation list from the given function descriptions.
	 */
	public void initPage(FunctionDescription[] ofds)
	{
		if(ofds != null)
		{
			BindingOperations_.clear();

			try
			{
				// The container must hold at least as many operations as there are descriptions;
				// otherwise the index fails and the catch below ends the loop.
				IOperation[] operations = operationContainer_.getOperations();
				for(int i = 0; i < ofds.length; i++)
				{
					BindingOperationInfo info = new BindingOperationInfo();
					info.setOperation(operations[i]);
					// Flagged operations cannot be removed, because selectionChanged checks
					// exists().
					info.exists(true);
					DataDescription in = ofds[i].getInputDataDescription();
					IOMessageInfo input = null;
					if(in != null)
					{
						DataFile[] files = in.getDataFiles();
						if(files != null && files.length > 0)
						{
							input = new IOMessageInfo(); // must create for each call due to pass by reference
							input.setName(in.getName().getLocalPart());
							input.setFilePath(getFilePath(files[0].getLocation()));
							IOMessageSubInfo subInfo = new IOMessageSubInfo(input.getName());
							subInfo.setSource(J2CUIHelper.instance().createEMFURI(input.getFilePath(), 2));
							ArrayList<IOMessageSubInfo> list = new ArrayList<IOMessageSubInfo>(3);
							list.add(subInfo);
							input.setSubMessageInfo(list);
							info.setInputMessage(input);
						}
					}
					DataDescription out = ofds[i].getOutputDataDescription();
					IOMessageInfo output = null;
					if(out != null)
					{
						DataFile[] files = out.getDataFiles();
						if(files != null && files.length > 0)
						{
							output = new IOMessageInfo();
							output.setName(out.getName().getLocalPart());
							output.setFilePath(getFilePath(files[0].getLocation()));
							IOMessageSubInfo subInfo = new IOMessageSubInfo(output.getName());
							subInfo.setSource(J2CUIHelper.instance().createEMFURI(output.getFilePath(), 2));
							ArrayList<IOMessageSubInfo> list = new ArrayList<IOMessageSubInfo>(1);
							list.add(subInfo);
							output.setSubMessageInfo(list);
							info.setOutputMessage(output);
						}
					}
					// OK, we've done what we can with Description. Now we can get the
					// Parameter descs 
					ParameterDescription[] pds = ((com.ibm.adapter.emd.extension.description.FunctionDescription) ofds[i])
						.getParameterDescriptions();
					// Descriptions equal to the input or output description only move the insert
					// index past the data-file entry. Example: [p1 input-only, in, p2 input-only]
					// gives input sub-messages [p1, file, p2]. Style 0 puts the same sub-message
					// object in both lists; other styles are ignored.
					if(pds != null)
					{
						ArrayList inSubInfo = null;
						ArrayList outSubInfo = null;
						if(input != null)
						{
							inSubInfo = input.getSubMessageInfo();
						}
						if(output != null)
						{
							outSubInfo = output.getSubMessageInfo();
						}
						int inIndex = 0; // where to add the parameter...
						int outIndex = 0; // where to add the parameter...
						for(int j = 0; j < pds.length; j++)
						{
							if(pds[j].equals(in))
							{
								inIndex++;
							}
							else if(pds[j].equals(out))
							{
								outIndex++;
							}
							else if(pds[j] instanceof J2CParameterDescription)
							{
								J2CParameterDescription pd = (J2CParameterDescription) pds[j];
								int style = pd.getStyle();
								// 0: input and output, 1: input, 2: output
								switch(style)
								{
									case 0:
										{
											if(inSubInfo == null)
											{
												inSubInfo = new ArrayList(3);
											}
											IOMessageSubInfo sInfo = new IOMessageSubInfo(((J2CParameterDescription) pds[j])
												.getParameterName());
											sInfo.setData(pds[j]);
											inSubInfo.add(inIndex++, sInfo);

											if(outSubInfo == null)
											{
												outSubInfo = new ArrayList(3);
											}
											sInfo.setData(pds[j]);
											outSubInfo.add(outIndex++, sInfo); // add it to the correct place
											break;
										}
									case 1:
										{
											if(inSubInfo == null)
											{
												inSubInfo = new ArrayList(3);
											}
											IOMessageSubInfo sInfo = new IOMessageSubInfo(((J2CParameterDescription) pds[j])
												.getParameterName());
											sInfo.setData(pds[j]);
											inSubInfo.add(inIndex++, sInfo);// add it to the correct place
											break;
										}
									case 2:
										{
											if(outSubInfo == null)
											{
												outSubInfo = new ArrayList(3);
											}
											IOMessageSubInfo sInfo = new IOMessageSubInfo(((J2CParameterDescription) pds[j])
												.getParameterName());
											sInfo.setData(pds[j]);
											outSubInfo.add(outIndex++, sInfo); // add it to the correct place
											break;
										}
								}
							}
						}

						// OK, we (may) have an input and output message and they (may) have subMessageInfo
						if(inSubInfo != null && !inSubInfo.isEmpty())
						{
							// A message is created here when the function had parameters but no
							// data file.
							if(input == null)
							{
								input = new IOMessageInfo();
								info.setInputMessage(input);
							}
							// When the list is the one input already holds, equals is true and
							// nothing changes; a list created in the loop is attached.
							if(!inSubInfo.equals(input.getSubMessageInfo()))
							{
								input.setSubMessageInfo(inSubInfo);
							}
						}
						if(outSubInfo != null && !outSubInfo.isEmpty())
						{
							if(output == null)
							{
								output = new IOMessageInfo();
								info.setOutputMessage(output);
							}
							if(!outSubInfo.equals(output.getSubMessageInfo()))
							{
								output.setSubMessageInfo(outSubInfo);
							}
						}
					}

					// When the input and output have the same name and file location, the
					// operation is flagged to use its input as its output; a method without a named
					// input or without an output keeps the flag unset.
					if(input != null && output != null && input.getName() != null
						&& input.getName().equals(output.getName())
						&& info.getInputMessage().getFileLocation().equals(info.getOutputMessage().getFileLocation()))
						info.useInputForOutput(true);

					// Operations are appended in description order, matching the container's
					// operation order.
					BindingOperations_.add(info);
				}
				OperationViewer_.refresh();
			} catch (Exception e)
			{}
		}
	}

	/**
	 * Falls back to the undecoded URI text when decoding throws.
	 */
	protected String getFilePath(URI uri)
	{
		String location = uri.toString();
		try
		{
			location = J2CUIHelper.instance().decodeURLString(location);
		} catch (Exception exe)
		{}
		return location;
	}

	/**
	 * Empty hook; the page itself only calls the overload without arguments.
	 */
	protected void updateButtons(Object selection)
	{}

	/**
	 * Only Add is managed here, following the container's canCreateOperation when adding is
	 * allowed; selectionChanged handles Edit and Remove.
	 */
	protected void updateButtons()
	{
		// enable the add button
	  if (allowAddOperation_)
		{
	    if(operationContainer_.canCreateOperation())
	    {
		  AddButton_.setEnabled(true);
	    } else {
		  AddButton_.setEnabled(false);
	   }
	  }
	}

	/**
	 *
	 * Creates the store used to save and restore the binding details.
	 */
	@Override
	protected DynamicPropStore createDynamicPropStore(AbstractUIPlugin plugin)
	{
		// restoreFromStore and saveToStore cast the page's store to ImportStore, so this must keep
		// returning one.
		return new ImportStore();
	}

	/**
	 * Set false when later pages follow; completion then no longer drives the finish state.
	 */
	public void setIsLastPage(boolean isLastPage)
	{
		isLastPage_ = isLastPage;
	}

	/**
	 * Passed to every BindingOperationWizard that updateOperation opens.
	 */
	public void setBindingOperationWizardController(BindingOperationWizardBaseController controller)
	{
		controller_ = controller;
	}
	
	public void restoreFromStore(String speckey, String methodNamekey, ArrayList<PropertyUIWidget> Widgets,
			IPropertyGroup properties)
		{
			// Without a store, nothing is restored and the widgets keep their generated values.
			DynamicPropStore store = getDynamicPropStore(true); 
			if(store != null)
			{
				((ImportStore) store).restoreFromStore(speckey, methodNamekey, Widgets, properties);
			}
		}

		@Override
		public void saveToStore(IProgressMonitor monitor)
	  {
	     // methodDetailTable_ is saved under "InteractionSpecClass" and bindingDetailTable_ under
	     // "InteractionSpec", matching the keys restoreFromStore is given in generateLayout.
	     ImportStore dgstore = (ImportStore)getDynamicPropStore(true);
	     if(dgstore != null)
	     {
	       dgstore.saveBindingDetails("InteractionSpecClass", methodDetailTable_);
	       dgstore.saveBindingDetails("InteractionSpec", bindingDetailTable_);
	     }

	  }
	
	//================================================================
	// a wrapper to handle page flipping 
	//================================================================
	@Override
	public boolean canFlipToNextPage()
	{		
	  // Not the last page: next depends only on completion. As last page in a J2CWizard with
	  // deployment enabled and a deploy class, there is no next page when there are no deployment
	  // methods or the flow is inbound J2C; otherwise it depends on completion. Other cases defer
	  // to the base page.
	  if (isLastPage_)
	  {
		//if this is a J2C wizard
		if(getWizard() instanceof J2CWizard)
		{
		  J2CWizard j2cWizard = (J2CWizard)getWizard();
		
		  //do only if deployment enabled
		  if (j2cWizard.isDeploymentEnabled() && J2CWizard.deployClass !=null)
	      {
			Vector<?> depIds = (Vector<?>)J2CWizard.deployClass.getDeploymentMethodsIds(j2cWizard.getWizardID());
			if ( depIds.isEmpty()==true || ((bAgent_ instanceof J2CBuildAgent) && (!J2CUIHelper.instance().isOutboundScenario(bAgent_))))
			{
			  //we are on last page
		      return false;
			}
			else
		    {	  
		      //we are not on last page
			  return isPageComplete();
			}	     
		  }
		  else
	      {
		    return super.canFlipToNextPage();
		  }
		}
		else
		{
		  return super.canFlipToNextPage();
		}
	  }  
	  else
	  {
		//we are not on last page
		return isPageComplete();
	  }	 
	}

	
	public boolean performPageFinish()
	{			
		// No work at finish; operations and property values are already applied as the user edits.
		return true;
	}	
	
}
