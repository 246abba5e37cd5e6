/*
 * Wizard page that lets the user pick which connection-spec and interaction-spec properties become
 * extra parameters of each operation, rename those parameters, and reorder them. The page has two
 * trees. The upper tree has one row per method and shows that method's signature preview. The
 * lower check tree has three groups: connection inputs, interaction inputs and interaction
 * outputs. Picking a method row first saves the checked items into per-operation working maps,
 * then reloads the lower tree from those maps. updateOperation later copies one operation's saved
 * lists into the wizard context. Check, selection, text and focus events all re-run the preview
 * and validation.
 */
package com.ibm.j2c.javabean.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.j2c.ui.base.Activator;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.providers.IMSMFSPropertyContentProvider;
import com.ibm.j2c.ui.internal.providers.IMSMFSPropertyLabelProvider;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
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

/**
 * The page registers itself as listener for the inline name editor (key, focus, modify) and for
 * the check tree viewer (check state, selection). Its own SelectionListener methods are empty.
 */
public class MFSExposeParameterWizard_ExposePropertiesPage extends J2CWizardPage implements KeyListener, FocusListener, ModifyListener, 
	ICheckStateListener, ISelectionChangedListener, SelectionListener{

	//Tree and TreeViewer
	private CheckboxTreeViewer treeViewer_;
	/**
	 * Lower check tree, wrapped by treeViewer_. Its three top-level items are the
	 * connection-input, interaction-input and interaction-output groups, in that order, and
	 * index-based loops throughout the class rely on that order.
	 */
	private Tree tree_;
	/**
	 * Upper summary tree: one row per method, whose text is replaced by the method's signature
	 * preview.
	 */
	private Tree preTree_;
	/**
	 * Summary rows in creation order, so list index i matches wizard.getMethods() index i and is
	 * the index stored in lastPreTreeItem_.
	 */
	private ArrayList<TreeItem> preTreeItem_;
	/**
	 * Places textEditor_ over column 1 (the variable name column) of the property row being
	 * edited.
	 */
	private TreeEditor editor_;

	//Text Editor
	private Text textEditor_;

	/**
	 * Group element for connection-spec parameters; it is both a child of the viewer input and the
	 * parent element passed to treeViewer_.add.
	 */
	private Vector connVector_;	
	/**
	 * Group element for interaction-spec parameters exposed as inputs (style 1).
	 */
	private Vector intrVector_;	
	/**
	 * Group element for interaction-spec parameters exposed as outputs (style 2).
	 */
	private Vector intrVectorO_;
	//Buttons
	private Button upButton_;
	private Button downButton_;
	private Button selectAllButton_;
	private Button clearSelectionButton_;
	private Label label_;

	private Composite composite;
	
	/**
	 * Number of summary rows to build, taken from the constructor's method list; it stays 0 when
	 * that list is null.
	 */
	private int preTreeCount;

	// Image
	protected ArrayList<OutboundFunctionDescription> methods_;
	/**
	 * The images are created when the page is built, and dispose() releases all three.
	 */
	protected Image treeItemImage_ =
		J2CUIPlugin.getImageDescriptor("/icons/method.gif").createImage(); //$NON-NLS-1$
	protected Image moveUpImage_ = Activator.getImageDescriptor("icons/up_obj.gif").createImage();
	protected Image moveDownImage_ = Activator.getImageDescriptor("icons/down_obj.gif").createImage();

	/**
	 * This runs during field initialisation, so the value may be null. Every method that uses the
	 * wizard therefore fetches it again when the field is null.
	 */
	protected MFSExposeParameterWizard wizard = (MFSExposeParameterWizard) getWizard();
	/**
	 * Index of the method whose properties the lower tree currently shows. It starts at 0, the
	 * first method.
	 */
	protected int lastPreTreeItem_;
	/**
	 * Working maps keyed by operation name, each value an ArrayList of checked
	 * J2CParameterDescription objects. They start as shallow clones of the context maps, and edits
	 * stay here until updateOperation writes one entry back.
	 */
	protected HashMap  inputListfromExposedForMethodsT = new HashMap();
	protected HashMap  outputListfromExposedForMethodsT = new HashMap();
	
	/**
	 * Constructor for MFSExposeParameterWizard_ExposePropertiesPage.
	 * 
	 * @param name
	 *            Page's internal name
	 * @param newBundle
	 *            Nl messages bundle for this wizard page
	 * @param methods
	 *            Methods listed in the summary tree
	 */
	public MFSExposeParameterWizard_ExposePropertiesPage(final String name, final J2CUIMessageBundle newBundle, ArrayList methods) {
		// Sets the localized title, description and banner image, then records how many summary
		// rows createContents must build.
		super(name, newBundle);
		setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_EXPOSE_IO")); //$NON-NLS-1$
		setDescription(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_IO")); //$NON-NLS-1$
		setImageDescriptor(messageBundle_
				.getImageDescriptor(messageBundle_
						.getMessage("ICON_BINDINGOPERATION_WIZARD_NAME_PAGE"))); //$NON-NLS-1$
		if (methods != null){
			preTreeCount = methods.size();
		}
		preTreeItem_ = new ArrayList<TreeItem>();
	}

	/**
	 * Intentionally empty trace hook; the preview methods call it with diagnostic strings.
	 */
	public void dump(String msg) {
	}

	/**
	 * Returns the name of the method at lastPreTreeItem_ when the wizard has a method list.
	 * Otherwise it falls back to the wizard's single operation name. This name is the key into the
	 * working maps.
	 */
	public String getCurrentMethodName() {		
		if (wizard == null){
			wizard = (MFSExposeParameterWizard) getWizard();
		}
		String operationName = wizard.getOperationName();
		if ((lastPreTreeItem_ >= 0) && (wizard.getMethods() != null)) {
			operationName = wizard.getMethods().get(lastPreTreeItem_).getName();
		}
		return operationName;
	}
	
	/**
	 * Returns the method at lastPreTreeItem_. When that index is negative it returns the first
	 * method instead.
	 */
	public OutboundFunctionDescription getCurrentMethod() {		
		if (wizard == null){
			wizard = (MFSExposeParameterWizard) getWizard();
		}
		if ((lastPreTreeItem_ >= 0) && (wizard.getMethods() != null)) {
			return wizard.getMethods().get(lastPreTreeItem_);
		}
		return wizard.getMethods().get(0);
	}

	//添加帮助信息
	protected void setInfoHelp(Composite parent)
	{
		// The help prefix is derived from the page name, and all four buttons share one help
		// topic. The parent composite and the summary tree share a second topic.
		String pageName = getName();
		String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		setHelpContextIdPrefix(contextHelpId);
		//buttons
		J2CInfoPopHelper.instance().setInfoHelp(this.clearSelectionButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);			
		J2CInfoPopHelper.instance().setInfoHelp(this.selectAllButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);			
		J2CInfoPopHelper.instance().setInfoHelp(this.upButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);			
		J2CInfoPopHelper.instance().setInfoHelp(this.downButton_, pageName, "ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);
		//tree
		J2CInfoPopHelper.instance().setInfoHelp(parent, pageName, "ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);		
		J2CInfoPopHelper.instance().setInfoHelp(this.preTree_, pageName, "ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE);	
	}

	/**
	 * Builds the page in this order: clone the context maps, build the summary tree and its rows,
	 * build the check tree, buttons and viewer, load the current method's properties, then
	 * validate. The clones must come first, because later method switches read only the working
	 * maps.
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
		
		// Work on copies of the exposed lists held by the context
		if (wizard == null){
			wizard = (MFSExposeParameterWizard) getWizard();
		}
		if (wizard.getJ2CMFSConext()!= null){				
			if (wizard.getJ2CMFSConext().getInputListfromExposedForMethods()!=null)
			{
				// HashMap.clone copies only the map, so the ArrayList values and the parameter
				// objects inside them are still shared with the context.
				inputListfromExposedForMethodsT = (HashMap) wizard.getJ2CMFSConext().getInputListfromExposedForMethods().clone();
			}			
			if (wizard.getJ2CMFSConext().getOutputListfromExposedForMethods()!=null)
			{
				outputListfromExposedForMethodsT = (HashMap) wizard.getJ2CMFSConext().getOutputListfromExposedForMethods().clone();
			}			
		}
		
		//Create composite
		composite = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 8;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		label_ = factory.createLabel(composite, messageBundle_
				.getMessage("J2C_UI_WIZARDS_LABEL_METHOD_SUMMARY"), SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		label_.setLayoutData(gd);

		preTree_ = factory.createTree(composite, SWT.BORDER);
		preTree_.setLinesVisible(false);
		
		// Switching methods saves the checked state under the old operation name before
		// lastPreTreeItem_ changes. Reversing that order would store the old tree's checks under
		// the new method's name.
		preTree_.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("restriction")
			@Override
			public void widgetSelected(SelectionEvent e) {
				String operationName = getCurrentMethodName();
				if (e.item instanceof TreeItem){
					int foundselectedItemIndex = -1;
					TreeItem selectedItem = (TreeItem)e.item;
					// Finds the index of the clicked row by comparing row text; setting i to the
					// size ends the loop at the first match. When two rows show identical text,
					// the first one wins.
					for (int i=0;i<preTreeItem_.size();i++){
						if (selectedItem.getText().equals(preTreeItem_.get(i).getText())){
							foundselectedItemIndex = i;
							i = preTreeItem_.size(); //exit for loop
						}
					}
					// Nothing reloads when the same row is clicked again or when no row matched
					// (index -1).
					if (lastPreTreeItem_ != foundselectedItemIndex && foundselectedItemIndex != -1){
						savedCurrentExposedData(operationName);
						lastPreTreeItem_ = foundselectedItemIndex;
						preTree_.setSelection(selectedItem);
						operationName = getCurrentMethodName();						
						refreshTreeViewer(operationName);
						updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
					}
				}
			}
		});
		
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		preTree_.setLayoutData(gd);
		// Row text starts as the method name; updateSigPreview later overwrites it with the full
		// signature. methods_ is fetched from the wizard only once, on the first row.
		for (int i=0;i<preTreeCount;i++)
		{
			TreeItem preTreeItem1 = new TreeItem(preTree_, SWT.NONE);
			preTreeItem1.setImage(treeItemImage_);
			if (wizard == null) {
				wizard = (MFSExposeParameterWizard) getWizard();
			}
			if (methods_ == null) {
				methods_ = wizard.getMethods();
			}
			if (methods_ !=null)
			{
				preTreeItem1.setText(methods_.get(i).getName());
			}
			preTreeItem_.add(preTreeItem1);
		}
		Composite tableComposite = factory.createComposite(composite, SWT.NONE);
		GridLayout tableLayout = new GridLayout();
		tableLayout.numColumns = 2;
		tableLayout.marginWidth = 0;
		tableComposite.setLayout(tableLayout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.minimumHeight = 200;		
		tableComposite.setLayoutData(gd);
		
		// SWT.CHECK gives every row a checkbox. SWT.SINGLE limits the selection to one row, which
		// the up/down and swap logic assume by reading only getSelection()[0].
		tree_ = factory.createTree(tableComposite, SWT.FULL_SELECTION | SWT.CHECK | SWT.SINGLE | factory.getBorderStyle());
		gd = new GridData(GridData.FILL_BOTH);
		tree_.setLayoutData(gd);
		
		// The viewer wraps tree_, so viewer elements map onto its TreeItems; checkStateChanged and
		// selectionChanged look up items by element.
		treeViewer_ = factory.createCheckboxTreeViewer(tree_);

		Composite comp_udbuttons = factory.createComposite(tableComposite, SWT.RIGHT);
		GridLayout udButtonsLayout = new GridLayout();
		udButtonsLayout.numColumns = 1;
		udButtonsLayout.marginWidth = 0;
		udButtonsLayout.marginHeight = 0;
		comp_udbuttons.setLayout(udButtonsLayout);
		comp_udbuttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		upButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER);
		upButton_.setImage(moveUpImage_);
		upButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// Moves the selected property one place up within its own group. The button is
				// enabled only for child rows that are not first.
				if (tree_.getSelectionCount() == 0)
					return;
				int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
				// SWT reports an out-of-range getItem index as IllegalArgumentException. That case
				// is caught and printed, so the tree stays unchanged.
				try {
					TreeItem treeItemB = 
						tree_.getSelection()[0].getParentItem().getItem(index - 1);
					swap(tree_.getSelection()[0], treeItemB);
				} catch (IllegalArgumentException x) {
					x.printStackTrace();
				}
			}
		});
		upButton_.setEnabled(false);

		// Mirror of the up button: swaps the selected property with the next sibling in the same
		// group.
		downButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER);
		downButton_.setImage(moveDownImage_);
		downButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (tree_.getSelectionCount() == 0)
					return;
				int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
				try {
					TreeItem treeItemB = tree_.getSelection()[0].getParentItem().getItem(index + 1);
					swap(tree_.getSelection()[0], treeItemB);				
				} catch (IllegalArgumentException x) {
					x.printStackTrace();
				}				
			}
		});
		downButton_.setEnabled(false);
	
		
		Composite comp_buttons = factory.createComposite(tableComposite, SWT.RIGHT);
		GridLayout buttonsLayout = new GridLayout();
		buttonsLayout.numColumns = 2;
		buttonsLayout.marginWidth = 0;
		buttonsLayout.marginHeight = 0;
		comp_buttons.setLayout(buttonsLayout);
		comp_buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
				
		// The FillLayout replaces the GridLayout set just above. The two buttons therefore share
		// the composite's width equally in one row.
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.HORIZONTAL;
		comp_buttons.setLayout(fillLayout);
		
		selectAllButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER);
		selectAllButton_.setText(messageBundle_
				.getMessage("J2C_UI_WIDGETS_BUTTON_SELECT_ALL")); //$NON-NLS-1$		
		selectAllButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checks every group and every child and clears the grey state, since a fully
				// checked group is never partial. The preview then lists every property of both
				// input groups and the output group.
				for (int i = 0; i < tree_.getItemCount(); i++) {
					tree_.getItem(i).setChecked(true);
					tree_.getItem(i).setGrayed(false);
					for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
						tree_.getItem(i).getItem(j).setChecked(true);
					}
				}
				updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
			}
		});
		selectAllButton_.setEnabled(true);

		clearSelectionButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER);
		clearSelectionButton_.setText(messageBundle_
				.getMessage("J2C_UI_WIDGETS_BUTTON_CLEAR_SELECTION")); //$NON-NLS-1$
		clearSelectionButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				for (int i = 0; i < tree_.getItemCount(); i++) {
					tree_.getItem(i).setChecked(false);
					tree_.getItem(i).setGrayed(false);
					for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
						tree_.getItem(i).getItem(j).setChecked(false);
					}
				}
				updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
			}
		});
		clearSelectionButton_.setEnabled(true);	
		
		// initializeTreeViewer must run only once, because it adds columns and listeners. Later
		// method switches use refreshTreeViewer instead.
		String operationName = getCurrentMethodName();
		initializeTreeViewer(operationName);

		//Set Information help
		setInfoHelp(composite);	

		// Validate the page
		validatePage(); 

		return composite;
	}

	/**
	 * Releases the three images created at field initialisation; the isDisposed checks keep a
	 * repeated dispose from failing.
	 */
	public void dispose() {
		super.dispose();
		if (!treeItemImage_.isDisposed()) {
			treeItemImage_.dispose();
		}
		
		if (!moveUpImage_.isDisposed()) {
			moveUpImage_.dispose();
		}
		if (!moveDownImage_.isDisposed()) {
			moveDownImage_.dispose();
		}
	}	
	
	/**
	 * Load the ConnectionSpec properties as parameters
	 * 
	 * @param vec vector receiving the parameters
	 * @param style parameter style for new parameters
	 * @param params preloaded parameters
	 * @return vec
	 */		
	protected Vector loadConnectionSpec(Vector vec, int style, ArrayList params){

		// The wizard call is wrapped because getting the spec can throw. On failure the stack
		// trace is printed and no connection parameters are added.
		ConnectionSpec cs = null;
		
		try {			
			if (wizard != null) {
				cs = wizard.getConnectionSpec();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		if (cs != null) {
			List connPropList = EMDUtil.getBeanValidProperties(cs);
			for(int i=0; i<connPropList.size(); i++)
			{
				EMDUtil.BeanProperty item = (EMDUtil.BeanProperty)connPropList.get(i);
				if (item != null){					
					// preloaded check
					J2CParameterDescription param = null;
					// Parameter type 0 marks a connection-spec parameter. A preloaded entry with
					// the same property name and type 0 is reused as the same object, which is
					// what lets the checking loops match it later with equals.
					param = findJ2CParameterDescription(params,item,0);
					if (param==null){
						// New parameters default their variable name to the bean property name and
						// take the given style.
						param = ServiceDescriptionFactory.getFactory()
							.createJ2CParameterDescription();
						param.setParameterType(0);
						param.setPropertyName(item.getPropertyName());
						param.setStyle(style);
						param.setParameterName(item.getPropertyName());
						Class cls = item.getPropertyType();
						param.setPropertyType(cls);
					}
					vec.add(param);
					// Adds the parameter to the viewer under the group element vec. It also goes
					// into vec itself, which the content provider is built from.
					treeViewer_.add(vec, param);
				}
			}			
			return vec;   
		} 
		return vec; 
	}
	
		
	/**
	 * Load the InteractionSpec properties as parameters
	 * 
	 * @param vec vector receiving the parameters
	 * @param style parameter style for new parameters
	 * @param params preloaded parameters
	 * @return vec
	 */
	protected Vector loadInteractionSpec(Vector vec, int style, ArrayList params){

		// The interaction spec is fetched under the same catch-and-print guard. When it is null,
		// vec is returned unchanged.
		InteractionSpec is = null;
		
		try {			
			if (wizard != null) {					
				is = wizard.getInteractionSpec();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		if (is != null) {
			List interPropList = EMDUtil.getBeanValidProperties(is);	
			for(Iterator iter = interPropList.iterator(); iter.hasNext();  )
			{
				EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next();
				if (property != null){
					String name = property.getPropertyName();
					Object value = property.getPropertyValue();
					
					// A Status object is built for a null property value, but it is neither logged
					// nor returned, so loading continues with the parameter.
					if (value == null) {
						new Status(IStatus.ERROR, 
						    "com.ibm.adapter.j2c.codegen", 
						    IStatus.ERROR, 
							NLS.bind(MessageResource.ERR_CANNOT_SET_PROPERTY, name) +
							MessageResource.ERR_VALUE_IS_NULL, null);
					}
		
					J2CParameterDescription param = null;
					// Parameter type 1 marks an interaction-spec parameter. The input and output
					// groups both use type 1 and differ only in the list searched and the style
					// passed (1 or 2).
					param = findJ2CParameterDescription(params,property,1);
					if (param==null){
						param = ServiceDescriptionFactory.getFactory()
							.createJ2CParameterDescription();
						param.setParameterName(name);
						param.setParameterType(1);
						param.setPropertyName(name);
						param.setStyle(style);
						Class cls = property.getPropertyType();
						param.setPropertyType(cls);
					}
					vec.add(param);
					treeViewer_.add(vec, param);
				}
			}
			return vec;   
		} 
	
		return vec; 
	}	
	
	// Reload the tree from the temporary exposed lists of the given operation
	protected void refreshTreeViewer(String operationName) {
		// Rebuilds the three groups from the working maps for operationName. Columns, editor and
		// listeners from initializeTreeViewer are left in place, and the result is expanded.
		ArrayList params = new ArrayList();
		ArrayList oparams = new ArrayList();
		connVector_ = new Vector();
		intrVector_ = new Vector();
		intrVectorO_ = new Vector();
		ArrayList container = new ArrayList();

		if (wizard.context_!=null){
			// When the map has no entry for this operation, params is null; the loaders and the
			// check loops then treat every property as new and unchecked.
			params = (ArrayList)inputListfromExposedForMethodsT.get(operationName);
			oparams = (ArrayList)outputListfromExposedForMethodsT.get(operationName);
		}
		
		//load initial data
		connVector_ = loadConnectionSpec(connVector_,1, params);
		intrVector_ = loadInteractionSpec(intrVector_,1, params);
		intrVectorO_ = loadInteractionSpec(intrVectorO_,2, oparams);

		// New content and label providers are bound to the freshly built vectors, because the old
		// ones still reference the previous vectors.
		treeViewer_.setContentProvider(new IMSMFSPropertyContentProvider(connVector_,intrVector_,intrVectorO_,container));
		treeViewer_.setLabelProvider(new IMSMFSPropertyLabelProvider(connVector_,intrVector_,intrVectorO_));
		treeViewer_.setInput(container);
		treeViewer_.add(container, connVector_);
		treeViewer_.add(container, intrVector_);		
		treeViewer_.add(container, intrVectorO_);
		treeViewer_.refresh();
		treeViewer_.expandAll();
		// Set the variable names and check the exposed input properties
		for (int i=0; i<(tree_.getItemCount()-1); i++){
			for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				if ((item.getData() instanceof J2CParameterDescription) && (((J2CParameterDescription)item.getData()).getParameterName() != null)){
					item.setText(1,((J2CParameterDescription)item.getData()).getParameterName());
				} else if ((item.getText(1).length() < 1) && (item.getText(0).length()>0)) {
					// Default name is "my", then column 0's first letter upper-cased, then the
					// rest up to the first space. A label such as "custId : java.lang.String"
					// gives "myCustId". Column 0 must contain a space, or substring throws.
					StringBuffer s = new StringBuffer("my");
					s.append(item.getText(0).toUpperCase().toCharArray()[0]);
					s.append(item.getText(0).substring(1, item.getText().indexOf(" ")));
					item.setText(1,s.toString()); 
				}
				// Mark the exposed properties as checked
				if (params != null){
					for (int k=0; k<params.size(); k++){
						if (((J2CParameterDescription)params.get(k)) != null && ((J2CParameterDescription)params.get(k)).equals(tree_.getItem(i).getItem(j).getData())) { 
							tree_.getItem(i).getItem(j).setChecked(true);
						}
					}		
				}
			}
		}

		// Set the variable names and check the exposed output properties
		for (int i=2; i<(tree_.getItemCount()); i++){
			// Group 2, the output group, gets the same naming and is checked against the output
			// list.
			for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				if ((item.getData() instanceof J2CParameterDescription) && (((J2CParameterDescription)item.getData()).getParameterName() != null)){
					item.setText(1,((J2CParameterDescription)item.getData()).getParameterName());
				} else if ((item.getText(1).length() < 1) && (item.getText(0).length()>0)) {
					StringBuffer s = new StringBuffer("my");
					s.append(item.getText(0).toUpperCase().toCharArray()[0]);
					s.append(item.getText(0).substring(1, item.getText().indexOf(" ")));
					item.setText(1,s.toString()); 
				}
				// Mark the exposed properties as checked
				if (oparams != null){
					for (int k=0; k<oparams.size(); k++){
						if (((J2CParameterDescription)oparams.get(k)) != null && ((J2CParameterDescription)oparams.get(k)).equals(tree_.getItem(i).getItem(j).getData())) { 
							tree_.getItem(i).getItem(j).setChecked(true);
						}
					}		
				}
			}
		}

		// Recomputes each group's check and grey state from its children now that the children are
		// checked.
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		setChecked(tree_.getItem(2));
		treeViewer_.refresh();
		treeViewer_.expandAll();
	}

	
	// Build the tree from the exposed lists stored in the context
	protected void initializeTreeViewer(String operationName) {
		// Initialize the tree
		initializeTree();
		
		// Builds the first view from the context's stored lists rather than the working maps. It
		// also creates the columns and the inline editor through initializeTree.
		connVector_ = new Vector();
		intrVector_ = new Vector();
		intrVectorO_ = new Vector();
		ArrayList container = new ArrayList();
		ArrayList params = new ArrayList();
		ArrayList oparams = new ArrayList();

		// Reads the context's lists for operationName directly. Null results mean no preloaded
		// parameters.
		if (wizard.context_!=null){
			params = wizard.context_.getInputListfromExposed(operationName);
			oparams = wizard.context_.getOutputListfromExposed(operationName);
		}
		//load initial data
		connVector_ = loadConnectionSpec(connVector_,1, params);
		intrVector_ = loadInteractionSpec(intrVector_,1, params);
		intrVectorO_ = loadInteractionSpec(intrVectorO_,2, oparams);
				
		//get the input property list to form a group of param.
		container.add(connVector_);
		container.add(intrVector_);
		container.add(intrVectorO_);		
		

		// Same binding as in refreshTreeViewer. Here the container also holds the three vectors as
		// its elements.
		treeViewer_.setContentProvider(new IMSMFSPropertyContentProvider(connVector_,intrVector_,intrVectorO_,container));
		treeViewer_.setLabelProvider(new IMSMFSPropertyLabelProvider(connVector_,intrVector_,intrVectorO_));
		treeViewer_.setInput(container);
		treeViewer_.add(container, connVector_);
		treeViewer_.add(container, intrVector_);		
		treeViewer_.add(container, intrVectorO_);
		treeViewer_.refresh();
		treeViewer_.expandAll();
		
		// Set the variable names and check the exposed input properties
		for (int i=0; i<(tree_.getItemCount()-1); i++){
			// Input groups 0 and 1: set the name column and check the parameters that are already
			// exposed, matched by equals against the context list.
			for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				if ((item.getData() instanceof J2CParameterDescription) && (((J2CParameterDescription)item.getData()).getParameterName() != null)){
					item.setText(1,((J2CParameterDescription)item.getData()).getParameterName());
				} else if ((item.getText(1).length() < 1) && (item.getText(0).length()>0)) {
					StringBuffer s = new StringBuffer("my");
					s.append(item.getText(0).toUpperCase().toCharArray()[0]);
					s.append(item.getText(0).substring(1, item.getText().indexOf(" ")));
					item.setText(1,s.toString()); 
				}
				// Mark the exposed properties as checked
				if (params != null){
					for (int k=0; k<params.size(); k++){
						if (((J2CParameterDescription)params.get(k)) != null && ((J2CParameterDescription)params.get(k)).equals(tree_.getItem(i).getItem(j).getData())) { 
							tree_.getItem(i).getItem(j).setChecked(true);
						}
					}		
				}
			}
		}

		// Set the variable names and check the exposed output properties
		for (int i=2; i<(tree_.getItemCount()); i++){
			// Output group 2: same naming and checking as the input groups, but against the output
			// list.
			for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				if ((item.getData() instanceof J2CParameterDescription) && (((J2CParameterDescription)item.getData()).getParameterName() != null)){
					item.setText(1,((J2CParameterDescription)item.getData()).getParameterName());
				} else if ((item.getText(1).length() < 1) && (item.getText(0).length()>0)) {
					StringBuffer s = new StringBuffer("my");
					s.append(item.getText(0).toUpperCase().toCharArray()[0]);
					s.append(item.getText(0).substring(1, item.getText().indexOf(" ")));
					item.setText(1,s.toString()); 
				}
				// Mark the exposed properties as checked
				if (oparams != null){
					for (int k=0; k<oparams.size(); k++){
						if (((J2CParameterDescription)oparams.get(k)) != null && ((J2CParameterDescription)oparams.get(k)).equals(tree_.getItem(i).getItem(j).getData())) { 
							tree_.getItem(i).getItem(j).setChecked(true);
						}
					}		
				}
			}
		}

		// The groups are left collapsed on first display. The listeners are added only now, so the
		// programmatic checks above do not fire checkStateChanged.
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		setChecked(tree_.getItem(2));
		treeViewer_.refresh();
		treeViewer_.collapseAll();
		treeViewer_.addCheckStateListener(this);
		treeViewer_.addSelectionChangedListener(this);
	}

	// search preloaded connectionSpec parameter or interactionspec parameter
	protected J2CParameterDescription findJ2CParameterDescription(ArrayList params, IPropertyDescriptor ipd,int type){
		// Returns the first entry whose property name equals the descriptor's name and whose
		// parameter type matches, or null when nothing matches or the list is null or empty.
		if ((params == null)||params.size()==0){
			return null;
		}		
	    Object data;
		for(int i=0;i<params.size();i++){
			data = params.get(i);
			if ((data instanceof J2CParameterDescription)&&									
				(((J2CParameterDescription)data).getPropertyName().equals(ipd.getName()))&&
		        (((J2CParameterDescription)data).getParameterType()==type)
			   )
			{
				return (J2CParameterDescription)data;
			}			
		}
		return null;
	}
	
	// search preloaded connectionSpec parameter or interactionspec parameter
	protected J2CParameterDescription findJ2CParameterDescription(ArrayList params, EMDUtil.BeanProperty item,int type){
		// Same search keyed by a bean property's name; this overload is the one the spec loaders
		// use.
		if ((params == null)||params.size()==0){
			return null;
		}		
		Object data;
		for(int i=0;i<params.size();i++){
			data = params.get(i);
			if ((data instanceof J2CParameterDescription)&&									
				(((J2CParameterDescription)data).getPropertyName().equals(item.getPropertyName()))&&
		        (((J2CParameterDescription)data).getParameterType()==type)
			   )
			{
				return (J2CParameterDescription)data;
			}			
		}
		return null;
	}

	/**
	 * Initialize the tree
	 */
	protected void initializeTree() {
		// Creates the type column (0) and the variable-name column (1), and binds the inline
		// editor to column 1 so only names are editable.
		tree_.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		tree_.setHeaderVisible(true);

		TreeColumn treeColumn1 = new TreeColumn(tree_, SWT.LEFT);
		treeColumn1.setText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_TYPE"));
		treeColumn1.setResizable(true);
		
		TreeColumn treeColumn2 = new TreeColumn(tree_, SWT.LEFT);
		treeColumn2.setText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_VARIABLE_NAME"));		
		treeColumn2.setToolTipText(messageBundle_
				.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_IO")); //$NON-NLS-1$
		treeColumn2.setResizable(true);

		editor_ = new TreeEditor(tree_);
		editor_.setColumn(1);
		editor_.horizontalAlignment = SWT.LEFT;
		editor_.grabHorizontal = true;

		// Sizes the columns on the first resize that has a positive width, then removes itself so
		// later resizes keep the user's widths. A 500-pixel client area gives 260 for column 0 and
		// 500-260-20=220 for column 1.
		tree_.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Rectangle area = tree_.getClientArea();
				TreeColumn[] columns = tree_.getColumns();
				if (area.width > 0) {
					columns[0].setWidth(area.width * 52 / 100);
					columns[1].setWidth(area.width - columns[0].getWidth() - 20);
					tree_.removeControlListener(this);
				}
			}
		});		
	}

	//text field modified
	public void modifyText(ModifyEvent e) {
		// Fires on each keystroke in the inline editor. The preview reads the live editor text for
		// the edited row, so the signature changes while the user types.
		firstOpens(false);
		updateSigPreview(getCurrentMethod(), lastPreTreeItem_);		
	}
	//set the group item check or uncheck
	protected void setChecked(TreeItem item)
	{
		// Makes a group reflect its children: unchecked when none are checked, checked when all
		// are, and checked plus grey when some are. With 2 of 5 children checked, count is 2, so
		// the group is checked and greyed.
		int count = 0;
		//count the checked children
		for(int i=0;i<item.getItemCount();i++)
		{
			if (item.getItem(i).getChecked())
			{
				count++;
			}
		}
		item.setChecked(count>0);
		item.setGrayed(count>0&&count<item.getItemCount());
		
	}
	
	/**
	 * Intentionally empty; only losing focus matters for the inline editor.
	 */
	public void focusGained(FocusEvent e) {

	}
	
	/**
	 * Leaving the inline editor commits its text to column 1 of the row the editor is attached to,
	 * then disposes the text box.
	 */
	public void focusLost(FocusEvent event) {
		// close the text editor
		TreeItem item = editor_.getItem();
		//set the text item for table
		item.setText(1,((Text) event.getSource()).getText());
		// dispose the text box
		((Text) event.getSource()).dispose();
	}

	public void keyReleased(KeyEvent k) {
		
	}
	public void keyPressed(KeyEvent k) {
		
		// Enter commits the text to column 1 of the selected row and disposes the editor. Escape
		// disposes the editor without writing anything, so the row keeps its previous name.
		TreeItem item = tree_.getSelection()[0];

		// if ENTER key is pressed s textbox
		if (k.keyCode == SWT.CR) {
			item.setText(1,((Text) k.getSource()).getText());
			((Text) k.getSource()).dispose();
		}
		//if ESCAPE key is pressed cancel the text editor
		if (k.keyCode == SWT.ESC)
			((Text) k.getSource()).dispose();
	}
	
	/**
	 * Exchanges two sibling rows. The viewer swaps their data elements, and then the edited names
	 * and check states are swapped by hand so each follows its parameter. The selection moves to
	 * itemB, the moved row's new position, and the buttons are re-enabled from that position.
	 */
	protected void swap(TreeItem itemA, TreeItem itemB) {
		String s1 = itemA.getText(1);
		String s2 = itemB.getText(1);
		boolean b1 = itemA.getChecked();
		boolean b2 = itemB.getChecked();
		J2CParameterDescription temp = (J2CParameterDescription)itemA.getData();

		// Both indices are taken before either replace, while each item still holds its original
		// data.
		treeViewer_.replace(itemA.getParentItem().getData(), itemA.getParentItem().indexOf(itemA),itemB.getData());
		treeViewer_.replace(itemB.getParentItem().getData(), itemB.getParentItem().indexOf(itemB), temp);
		tree_.setSelection(new TreeItem[] { itemB });
		itemB.setText(1, s1);
		itemA.setText(1, s2);
		itemB.setChecked(b1); 
		itemA.setChecked(b2); 

		// Up is enabled unless the moved row is now first; down is enabled unless it is now last.
		upButton_.setEnabled(itemB.getParentItem().indexOf(itemB) != 0);
		downButton_.setEnabled((itemB.getParentItem().indexOf(itemB) != (itemB.getParentItem().getItemCount() - 1)));
		updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
	}
	
	// Update the method signature preview
	protected void updateSigPreview(ArrayList<OutboundFunctionDescription> methods) {
		// The OutboundFunctionDescription methods
		if (methods != null) {
			// Builds a preview for every method. The method shown in the lower tree uses the live
			// tree; every other method uses the stored lists.
			for (int m=0; m < methods.size(); m++){
				if (m == lastPreTreeItem_){
					updateSigPreview(methods.get(m), m);
				} else {
					updateSigPreviewFromHash(methods.get(m), m);
				}
			}
		}
	}

	// Update the method signature preview
	protected void updateSigPreviewFromHash(OutboundFunctionDescription method, int count) {
		// Builds "name(InputType arg, T1 p1, ...) : (OutputType arg, ...)" from the context's
		// stored lists rather than the page's working maps. Types are written as full class names.
		StringBuffer s = new StringBuffer(method.getName());
		s.append("("); //$NON-NLS-1$
		DataDescription input = (DataDescription) method
				.getInputDataDescription();
		if (input != null) {
			s.append(input.getName().getLocalPart());
			s.append(" arg, ");			
		}
		
		ArrayList parms = new ArrayList();
		ArrayList oparms = new ArrayList();
		HashMap tempInput = new HashMap();
		HashMap tempOutput = new HashMap();
		if (wizard == null) {
			wizard = (MFSExposeParameterWizard) getWizard();
		}
		// Clones are taken for each call, so edits saved only in the working maps do not appear in
		// these previews.
		if (wizard.getJ2CMFSConext()!= null){
			if (wizard.getJ2CMFSConext().getInputListfromExposedForMethods()!=null)
			{
				tempInput = (HashMap) wizard.getJ2CMFSConext().getInputListfromExposedForMethods().clone();			
			}			
			if (wizard.getJ2CMFSConext().getOutputListfromExposedForMethods()!=null)
			{
				tempOutput = (HashMap) wizard.getJ2CMFSConext().getOutputListfromExposedForMethods().clone();
			}			
		}
		// A method with no stored entry gets a null list, and no exposed parameters are appended.
		if (tempInput !=null){
			parms = (ArrayList)tempInput.get(method.getName());  
		}
		if (tempOutput!=null){
			oparms = (ArrayList)tempOutput.get(method.getName()); 
		}
		if (parms != null) {
			for (int i = 0; i < parms.size(); i++) {
				J2CParameterDescription j2cparm = (J2CParameterDescription) parms.get(i);
				String parmName = j2cparm.getParameterName();
				String parmType = j2cparm.getPropertyType().getName();
				dump("exposed:"+parmName+":"+parmType);
				
				s.append(parmType);
				s.append(" " + parmName);
				if (i < (parms.size()-1)) {
					s.append(", ");				
				}
			}
		}
		
		// Input "CustIn", no exposed parameters and no output give "getCust(CustIn arg, ) : ( )",
		// which the cleanup below shortens to "getCust(CustIn arg) : ( )".
		s.append(") : ("); //$NON-NLS-1$
		DataDescription output = (DataDescription) method.getOutputDataDescription();
		if (output != null) {
			s.append(output.getName().getLocalPart());
			s.append(" arg, ");			
		} else {
			s.append(" ");			
		}		
		if (oparms != null){
			for (int i=0; i<oparms.size(); i++) {				
				J2CParameterDescription j2cparm = (J2CParameterDescription) oparms.get(i);
				String parmName = j2cparm.getParameterName();
				String parmType = j2cparm.getPropertyType().getName();
				s.append(parmType);
				s.append(" " + parmName);
				if (i < (oparms.size()-1)) {
					s.append(", ");				
				}
			}
		}
		s.append(")"); //$NON-NLS-1$
		String tip = s.toString();
		// Removes the trailing ", " left before a closing parenthesis.
		tip = tip.replaceAll(", \\)", "\\)"); //$NON-NLS-1$			

		// The preview becomes the summary row's text. The tooltip puts a line break after each
		// comma.
		preTreeItem_.get(count).setText(tip);
		tip = tip.replaceAll(",",",\n"); //$NON-NLS-1$
		preTree_.setToolTipText(tip);
		preTree_.getHorizontalBar().setVisible(true);
		// The horizontal scroll bar stays visible only for signatures of 100 or more characters.
		if ((preTree_.getHorizontalBar() != null) && (tip.length() < 100)){
			preTree_.getHorizontalBar().setVisible(false);
		}
		setPageComplete(validatePage());		
	}

	// Update the method signature preview
	protected void updateSigPreview(OutboundFunctionDescription method, int count) {
		
		dump("updateSigPreview..."+method.getName()+" count:"+count);
		// Live preview for the method in the lower tree. Only checked parameter rows in the input
		// groups, then the output group, are included, in their current tree order.
		StringBuffer s = new StringBuffer(method.getName());
		s.append("("); //$NON-NLS-1$
		DataDescription input = (DataDescription) method
				.getInputDataDescription();
		if (input != null) {
			s.append(input.getName().getLocalPart());
			s.append(" arg, ");			
		}
		// The input groups are 0 and 1; group rows themselves carry a vector, not a
		// ParameterDescription, so the instanceof test skips them.
		for (int i=0; i<(tree_.getItemCount()-1); i++){
			for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				if (item.getData() instanceof ParameterDescription && item.getChecked())
				{				
					// The type is the third space-separated token of column 0, with everything up
					// to the last dot removed. "custId : java.lang.String" yields "String".
					s.append(item.getText(0).split(" ")[2].replaceAll(".*\\.", "")); //$NON-NLS-1$ //$NON-NLS-2$
					s.append(" "); //$NON-NLS-1$					
					// The name comes from column 1, except for the row whose inline editor is
					// still open; that row takes the uncommitted editor text.
					if (textEditor_ == null || textEditor_.isDisposed() || editor_.getItem() == null || !editor_.getItem().equals(item)) {						
						s.append(item.getText(1));
					} else { 
						s.append(textEditor_.getText()); 
					}
					s.append(", ");
				}
			}
		}
		s.append(") : ("); //$NON-NLS-1$
		DataDescription output = (DataDescription) method.getOutputDataDescription();
		if (output != null) {
			s.append(output.getName().getLocalPart());
			s.append(" arg, ");			
		} else {
			s.append(" ");			
		}		
		// Output parameters come from group 2 onward. Here j indexes groups and i indexes rows,
		// the reverse of the input loop.
		for (int j=2; j<(tree_.getItemCount()); j++){
			for (int i=0;i<tree_.getItem(j).getItemCount(); i++){
				TreeItem item = tree_.getItem(j).getItem(i);
				if (item.getData() instanceof ParameterDescription && item.getChecked())
				{				
					s.append(item.getText(0).split(" ")[2].replaceAll(".*\\.", "")); //$NON-NLS-1$ //$NON-NLS-2$
					s.append(" "); //$NON-NLS-1$					
					if (textEditor_ == null || textEditor_.isDisposed() || editor_.getItem() == null || !editor_.getItem().equals(item)) {						
						s.append(item.getText(1));
					} else { 
						s.append(textEditor_.getText()); 
					}
					s.append(", ");
				}
			}
		}
		s.append(")"); //$NON-NLS-1$
		String tip = s.toString();
		// The same trailing ", " cleanup, summary-row update, tooltip and scroll bar handling as
		// the stored-list preview.
		tip = tip.replaceAll(", \\)", "\\)"); //$NON-NLS-1$			
		
		preTreeItem_.get(count).setText(tip);
		tip = tip.replaceAll(",",",\n"); //$NON-NLS-1$
		preTree_.setToolTipText(tip);
		preTree_.getHorizontalBar().setVisible(true);
		if ((preTree_.getHorizontalBar() != null) && (tip.length() < 100)){
			preTree_.getHorizontalBar().setVisible(false);
		}
		setPageComplete(validatePage());		
	}

	// Update the method signature preview
	protected void updateSigPreview() {
		// Previews only the first method of the wizard's methods_ field, at summary index 0.
		if (((MFSExposeParameterWizard) getWizard()).methods_ != null  
				&&  ((MFSExposeParameterWizard) getWizard()).methods_.size()>0  ){ 
			updateSigPreview(((MFSExposeParameterWizard) getWizard()).methods_.get(0),0); 
		}
	}
	
	//validate the page
	protected boolean validatePage(){			
		// Before createContents builds tree_, the page counts as valid and any message is cleared.
		if(tree_!=null)
		{
			hasMessage_ = false;
			String errMsg = null;
			// Every checked child's name must be a valid Java field name. The first failure
			// expands its group so the offending row is visible, shows the error and stops.
			for (int i = 0; i < tree_.getItemCount(); i++){
				for (int j=0;j<tree_.getItem(i).getItemCount(); j++){
					if (tree_.getItem(i).getItem(j).getChecked())
					{
						errMsg = validateArgumentName(tree_.getItem(i).getItem(j).getText(1));
						if (errMsg != null) {
							tree_.getItem(i).setExpanded(true);							
							setErrorMessage(errMsg);
							return false;							
						}
					}
				}
			}
			//Text Editor
			if (textEditor_ != null && !textEditor_.isDisposed()) {
				// An open inline editor is validated separately, because its text is not in column
				// 1 until it is committed.
				if ((errMsg = validateArgumentName(textEditor_.getText())) != null) {
					setErrorMessage(errMsg);
					return false;
				}
			}
		}
		// Reached only when all checked names pass; clears any earlier error.
		cleanMessage();
		return true;
	}	

	protected String validateArgumentName(String name) {
		String errMsg = null;
		// validate oName
		IStatus stat = JavaConventions.validateFieldName(name);
		// An invalid name yields a message; a valid one returns null.
		if (!stat.isOK()) {
			// An empty name gets a dedicated "cannot be empty" message naming the column. Any
			// other failure, such as "1abc" or "my name", reuses the JDT status message.
			if ("".equals(name)) { 
				errMsg = NLS.bind(messageBundle_.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY"), //$NON-NLS-1$ 
						tree_.getColumn(1).getText()); 				
			} else {
				errMsg = NLS.bind(stat.getMessage(), J2CUIHelper.instance()
						.getDisplayString(messageBundle_
								.getMessage("J2C_UI_WIZARDS_LABEL_ONAME"))); //$NON-NLS-1$
			}
		}
		return errMsg;
	}
	//only do onetime error check.
	public void setVisible(boolean visible) {
		// While FirstOpens_ is set, showing the page clears the messages that validatePage
		// produced during createContents, so errors appear only after user interaction.
		super.setVisible(visible);
		if (visible && FirstOpens_){
			setErrorMessage(null);
			setMessage(null);
		}
	}	
	
	public void savedCurrentExposedData(String opName)
	{
		// Copies the lower tree's checked parameters for opName into the working maps, replacing
		// any earlier entry. Groups 0 and 1 form the input list and group 2 the output list, each
		// in tree order. A null opName saves nothing.
		wizard =  (MFSExposeParameterWizard) getWizard();
		if (opName == null){
			return;
		}		
		ArrayList j2cinput = new ArrayList();
		ArrayList j2coutput = new ArrayList();
		//ready to record the ExposedInputForMethods Changes
		
		for (int j=0;j<tree_.getItem(0).getItemCount(); j++){
			// Writing column 1 back with setParameterName changes the parameter object itself,
			// which may also be referenced from the context's lists through the shallow clone.
			TreeItem item = tree_.getItem(0).getItem(j);
			if (item.getData() instanceof ParameterDescription && item.getChecked())
			{				
				((J2CParameterDescription)item.getData()).setParameterName(item.getText(1));
				
				j2cinput.add((J2CParameterDescription)item.getData());
			}
		}
		for (int j=0;j<tree_.getItem(1).getItemCount(); j++){
			TreeItem item = tree_.getItem(1).getItem(j);
			if (item.getData() instanceof ParameterDescription && item.getChecked())
			{				
				// Load up the parameter name from the text value in the tree					
				((J2CParameterDescription)item.getData()).setParameterName(item.getText(1));
				
				j2cinput.add((J2CParameterDescription)item.getData());
			}
		}			

		for (int j=0;j<tree_.getItem(2).getItemCount(); j++){
			TreeItem item = tree_.getItem(2).getItem(j);
			if (item.getData() instanceof ParameterDescription && item.getChecked())
			{				
				((J2CParameterDescription)item.getData()).setParameterName(item.getText(1));
				
				j2coutput.add((J2CParameterDescription)item.getData());
			}
		}
		// The new lists are put only into the working maps; the context is not touched until
		// updateOperation.
		inputListfromExposedForMethodsT.put(opName, j2cinput); 			
		outputListfromExposedForMethodsT.put(opName, j2coutput); 						
	}
	
	
	
	public void updateOperation(String opName)
	{
		// Publishes the working entry for opName to the wizard context, after first saving the
		// method currently shown so its latest edits are included.
		wizard =  (MFSExposeParameterWizard) getWizard();
		if (opName == null){
			return;
		}
		// The save uses the current method's name, which may differ from opName; a method edited
		// but not shown is published as last saved.
		savedCurrentExposedData(getCurrentMethodName());		

		ArrayList j2cinput = new ArrayList();
		ArrayList j2coutput = new ArrayList();
			
		// The empty lists created above are replaced by the map entries, which may be null when
		// nothing was saved for opName.
		j2cinput = (ArrayList)inputListfromExposedForMethodsT.get(opName);
		if ((j2cinput != null)&&(!j2cinput.isEmpty())){
			wizard.addedNewArgument_ = true;							
		}
		j2coutput = (ArrayList)outputListfromExposedForMethodsT.get(opName);
		if ((j2coutput != null)&&(!j2coutput.isEmpty())){
			wizard.addedNewOutputArgument_ = true;							
		}
			
		// A null or empty list is still written, so the context entry always mirrors the working
		// map.
		wizard.context_.setInputListfromExposed(opName, j2cinput);
		wizard.context_.setOutputListfromExposed(opName, j2coutput);
	}
	
	private TreeItem findProperTreeItem(TreeItem[] tis, Object data ) {
		// Depth-first search returning the first item, group or child, whose data equals the
		// element; null when none matches.
		for (int i = 0; i < tis.length; i++) {
			if (tis[i].getData().equals(data)) {
				return tis[i];
			}

			if (tis[i].getItems() != null && tis[i].getItems().length > 0) {
				TreeItem res = findProperTreeItem(tis[i].getItems(), data);
				if (res != null)
					return res;
			}
		}
		return null;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		// Selects the row whose check changed, so the later branches and the up/down state act on
		// it.
		Object data = event.getElement();
		TreeItem item = findProperTreeItem(tree_.getItems(), data );
	
		tree_.setSelection(new TreeItem[] { item });
	
		// With nothing selected, only the group states and the preview are refreshed.
		if (tree_.getSelectionCount() == 0) {
			// Set gray checkbox if applicable
			setChecked(tree_.getItem(0));
			setChecked(tree_.getItem(1));
			setChecked(tree_.getItem(2));

			updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
			return;
		}

		// A group row was toggled: its check state is pushed to all of its children, and the move
		// buttons are disabled because groups cannot be reordered.
		if (item.getParentItem() == null) {
			tree_.deselectAll();

			upButton_.setEnabled(false);
			downButton_.setEnabled(false);

			//set the TreeItem expand
			if (item.getChecked())
			{
				item.setExpanded(true);
			}
			
			//set all its children
			for(int i=0;i<item.getItems().length;i++)
			{
				// Children copy the group's new state, so checking a greyed group checks every
				// child.
				item.getItem(i).setChecked(item.getChecked());								
			}											
			
			// Set gray checkbox if applicable
			setChecked(tree_.getItem(0));
			setChecked(tree_.getItem(1));
			setChecked(tree_.getItem(2));

			updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
			return;
		}

		// A child row was toggled: the inline editor opens on its name, fully selected, and the
		// page listens to it so commits, cancels and live preview updates work.
		textEditor_ = new Text(tree_, SWT.BORDER);
		textEditor_.addKeyListener(this);
		textEditor_.setText(item.getText(1));		
		textEditor_.selectAll();
		textEditor_.setFocus();
		textEditor_.addFocusListener(this);
		textEditor_.addModifyListener(this);
		editor_.setEditor(textEditor_, item);		

		// Up and down are enabled from the row's position in its group, as in swap.
		upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
		downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount() - 1);
		// Set gray checkbox if applicable
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		setChecked(tree_.getItem(2));

		updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
	}

	//treeViewer_ view section changed
	public void selectionChanged(SelectionChangedEvent event) {
		// Selecting a row in the viewer opens the inline name editor the same way a check does,
		// but leaves check states unchanged.
		StructuredSelection sel = (StructuredSelection)event.getSelection();
		Object ob = sel.getFirstElement();
		if (ob == null)
			return;
		TreeItem item = findProperTreeItem(tree_.getItems(), ob );
		// Selecting a group row only disables the move buttons; groups have no editable name.
		if (item.getParentItem() == null) {
			upButton_.setEnabled(false);
			downButton_.setEnabled(false);
			return;
		}
		// Each selection creates a new Text and attaches it to editor_ in place of the previous
		// one.
		textEditor_ = new Text(tree_, SWT.BORDER);
		textEditor_.addKeyListener(this);
		textEditor_.setText(item.getText(1));		
		textEditor_.selectAll();
		textEditor_.setFocus();
		textEditor_.addFocusListener(this);
		textEditor_.addModifyListener(this);
		editor_.setEditor(textEditor_, item);		

		upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
		downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount() - 1);
		// Set gray checkbox if applicable
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		setChecked(tree_.getItem(2));

		updateSigPreview(getCurrentMethod(), lastPreTreeItem_);
		
	}

	/**
	 * Empty: the page itself is not registered as a selection listener on any widget shown here.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
