/*
 * Builds a wizard page on which the user picks which connection-spec and interaction-spec
 * properties become extra arguments of an operation, names each argument and sets their order. A
 * one-line tree at the top shows the resulting method signature. A hidden advanced area holds a
 * checkbox tree whose two top-level items group the connection and interaction properties, with an
 * inline text editor on the variable-name column. createContents builds the widgets and then calls
 * initalizeTreeViewer, which fills the tree from the spec beans and pre-checks properties the
 * wizard's operation already uses. Checks, selections, edits, moves and the bulk buttons all
 * rebuild the preview through updateSigPreview, which validates and sets page completion;
 * updateOperation writes the checked properties back into the operation's input message.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.providers.IMSPropertyContentProvider;
import com.ibm.j2c.ui.internal.providers.IMSPropertyLabelProvider;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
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
 * The page registers itself as key, focus and modify listener on each inline name editor and as
 * check and selection listener on the viewer, so those events arrive in the methods below.
 */
public class BindingOperationWizard_ExposePropertiesPage extends J2CWizardPage implements
		KeyListener, FocusListener, ModifyListener, ICheckStateListener,
		ISelectionChangedListener, SelectionListener {

	/**
	 * Viewer over tree_; its input is an empty function description, and its two children are the
	 * connVector_ and intrVector_ instances.
	 */
	private CheckboxTreeViewer treeViewer_;
	/**
	 * tree_ is the checkbox property tree with a type column and a variable-name column; preTree_
	 * only displays the signature preview in its single item.
	 */
	private Tree tree_, preTree_;
	/**
	 * Sole item of preTree_; each updateSigPreview call replaces its text.
	 */
	private TreeItem preTreeItem_;
	/**
	 * Places textEditor_ over column 1 of whichever property row is being edited.
	 */
	private TreeEditor editor_;
	/**
	 * Most recently opened inline name editor; it may already be disposed, so readers check
	 * isDisposed before using its text.
	 */
	private Text textEditor_;

	// property list
	private Vector connVector_, intrVector_;

	// up and down
	private Button upButton_, downButton_, advancedButton_;
	private Button selectAllButton_, clearSelectionButton_;
	private Label label_;
	private Composite composite;

	/**
	 * These images are created when the page object is constructed, not in createContents, and are
	 * released in dispose.
	 */
	protected Image treeItemImage_ = 
		J2CUIPlugin.getImageDescriptor("/icons/method.gif").createImage(); 
	protected Image moveUpImage_ = PropertyUIPlugin.getImageDescriptor(
			"icons/up_obj.gif").createImage(); //$NON-NLS-1$
	protected Image moveDownImage_ = PropertyUIPlugin.getImageDescriptor(
			"icons/down_obj.gif").createImage(); //$NON-NLS-1$
	


	/**
	 * Lazily built list of MethodInfo for the wizard's other operations; it is filled on the first
	 * validateMethod call and never rebuilt, so later changes to those operations are not seen.
	 */
	protected ArrayList existingMethods_;

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param newBundle
	 */
	public BindingOperationWizard_ExposePropertiesPage(String name,
			J2CUIMessageBundle newBundle) {
		// Title, description and banner image all come from the message bundle that is passed to
		// super.
		super(name, newBundle);
		setTitle(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION"));
		setDescription(messageBundle_
				.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_3")); 
		setImageDescriptor(messageBundle_
				.getImageDescriptor(messageBundle_
						.getMessage("ICON_BINDINGOPERATION_WIZARD_NAME_PAGE")));
	}

	/**
	 * Attaches context help to the buttons, the preview tree and the page. It reads those widget
	 * fields directly, so it must run after createContents has created them.
	 */
	protected void setInfoHelp(Composite parent) {
		String pageName = getName();
		// The help id prefix is derived from this page's name.
		String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(
				pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		setHelpContextIdPrefix(contextHelpId);

		// Advanced button group
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						advancedButton_,
						pageName,
						"ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$

		// clearSelectionButton_ and selectAllButton_
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						clearSelectionButton_,
						pageName,
						"ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						selectAllButton_,
						pageName,
						"ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$

		// upButton and downButton
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						upButton_,
						pageName,
						"ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						downButton_,
						pageName,
						"ExposedProperties_Buttons", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$
		// The entire composite 
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						parent,
						pageName,
						"ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$
		J2CInfoPopHelper
				.instance()
				.setInfoHelp(
						preTree_,
						pageName,
						"ExposedProperties", J2CInfoPopHelper.J2CUI_INTERNAL_WIZARD_PACKAGE); //$NON-NLS-1$
	 
	}
	/**
	 * Lays out a label, the preview tree, the advanced toggle button and the hidden advanced area.
	 * The property tree is filled only at the end, once every widget its listeners touch exists.
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,Composite parent){
		composite = factory.createComposite(parent,
				SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 8;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		
		label_ = factory.createLabel(
				composite, messageBundle_
				.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSE_PROPERTIES") //$NON-NLS-1$
				, SWT.NONE );
		gd = new GridData(GridData.FILL_HORIZONTAL);
		label_.setLayoutData(gd);
		
		preTree_ = factory.createTree(composite, SWT.BORDER);
		preTree_.setLinesVisible(false);
		// Any selection of the preview line is undone at once, so the preview behaves as
		// display-only text.
		preTree_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				preTree_.setSelection(new TreeItem[0]);
			}
		});
		gd = new GridData(GridData.FILL_BOTH);
		preTree_.setLayoutData(gd);
		// The item is created empty here; its text is first set when updateSigPreview runs.
		preTreeItem_ = new TreeItem(preTree_, SWT.NONE);
		preTreeItem_.setImage(treeItemImage_);
		
		//Advanced button
		advancedButton_ = factory.createButton(composite, 
				messageBundle_.getMessage("PROPERTY_UI_WIDGETS_BUTTON_SHOW_ADVANCED"), SWT.PUSH | SWT.CENTER); //$NON-NLS-1$ 
		gd = new GridData();
		advancedButton_.setLayoutData(gd);
		advancedButton_.setEnabled(true);
		//advanced area, hidden until the advanced button is clicked
		final Composite advancedComposite = factory.createComposite(composite , SWT.NONE);
		GridLayout advancedLayout = new GridLayout();
		advancedLayout.numColumns = 2;
		advancedLayout.marginWidth = 0;
		advancedComposite.setLayout(advancedLayout);
		gd = new GridData(GridData.FILL_BOTH);
		// minimumHeight keeps room for the property tree and its buttons when the area is shown.
		gd.minimumHeight = 200;
		advancedComposite.setLayoutData(gd);
		advancedComposite.setVisible(false);
		advancedButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				// Flips visibility, then sets the button label to match the new state.
				advancedComposite.setVisible(!advancedComposite.getVisible());
				if(advancedComposite.getVisible()){
					advancedButton_.setText(messageBundle_.getMessage("PROPERTY_UI_WIDGETS_BUTTON_HIDE_ADVANCED")); //$NON-NLS-1$
				}else{
					advancedButton_.setText(messageBundle_.getMessage("PROPERTY_UI_WIDGETS_BUTTON_SHOW_ADVANCED")); //$NON-NLS-1$
				}
				//resize the button to fit its new label
				Point p = advancedButton_.computeSize(-1,  -1);
				advancedButton_.setSize(p);
				composite.update();
				// After the toggle, argument names are revalidated without the duplicate-method
				// check.
				validatePage(false);
			}
		});
		
		// Create the Tree Viewer
		tree_ = factory.createTree(advancedComposite,  SWT.CHECK | SWT.SINGLE | SWT.FULL_SELECTION | factory.getBorderStyle());
		gd = new GridData(GridData.FILL_BOTH);
		tree_.setLayoutData(gd);
		treeViewer_ = factory.createCheckboxTreeViewer(tree_);
		
		Composite comp_udbuttons = factory.createComposite(advancedComposite,
				SWT.RIGHT);

		GridLayout upDownLayout = new GridLayout();
		upDownLayout.numColumns = 1;
		upDownLayout.marginWidth = 0;
		upDownLayout.marginHeight = 0;
		comp_udbuttons.setLayout(upDownLayout);

		comp_udbuttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		upButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER
				);
		upButton_.setImage(moveUpImage_);
		upButton_.addSelectionListener( new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				if(tree_.getSelectionCount()==0){
					return;
				}
				// Position of the selected row among its siblings. The selection has to be a
				// property row, because a top-level group item has no parent item.
				int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
				try{
					// For the first row index-1 is -1, which SWT's getItem rejects with
					// IllegalArgumentException; the catch turns the click into a no-op.
					TreeItem treeItemB = tree_.getSelection()[0].getParentItem().getItem(index-1);
					swap(tree_.getSelection()[0], treeItemB);
				}catch(IllegalArgumentException i){
					
				}
				
			}
		});
		// Up and down stay disabled until a property row is selected or checked.
		upButton_.setEnabled(false);
		downButton_ = factory.createButton(comp_udbuttons, SWT.PUSH | SWT.CENTER
				);
		downButton_.setImage(moveDownImage_);
		downButton_.addSelectionListener( new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				if(tree_.getSelectionCount()==0){
					return;
				}
				int index = tree_.getSelection()[0].getParentItem().indexOf(tree_.getSelection()[0]);
				try{
					// For the last row index+1 equals the sibling count, which getItem rejects
					// with IllegalArgumentException, so the click does nothing.
					TreeItem treeItemB = tree_.getSelection()[0].getParentItem().getItem(index+1);
					swap(tree_.getSelection()[0], treeItemB);
				}catch(IllegalArgumentException i){}
				
			}
		});

		downButton_.setEnabled(false);
		// clear select and select all buttons

		Composite comp_buttons = factory.createComposite(advancedComposite,
				SWT.RIGHT);

		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		comp_buttons.setLayout(buttonLayout);

		comp_buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.HORIZONTAL;
		// The FillLayout set last is the one in effect and lays the two buttons side by side at
		// equal width.
		comp_buttons.setLayout(fillLayout);

		selectAllButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER
				);
		selectAllButton_.setText(messageBundle_
				.getMessage("J2C_UI_WIDGETS_BUTTON_SELECT_ALL")); 
		selectAllButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checks every group and every property and clears the gray state, since a fully
				// checked group is not partial.
				for(int i = 0; i<tree_.getItemCount(); i++){
					tree_.getItem(i).setChecked(true);
					tree_.getItem(i).setGrayed(false);
					for(int j=0; j<tree_.getItem(i).getItemCount(); j++){
						tree_.getItem(i).getItem(j).setChecked(true);
					}
				}
				// Refreshing the preview also revalidates and updates page completion.
				updateSigPreview();
			}

		});
		selectAllButton_.setEnabled(true);

		clearSelectionButton_ = factory.createButton(comp_buttons, SWT.PUSH | SWT.CENTER
				 );
		clearSelectionButton_.setText(messageBundle_
				.getMessage("J2C_UI_WIDGETS_BUTTON_CLEAR_SELECTION")); 
		clearSelectionButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Unchecks everything; gray is cleared because an empty group is not partial
				// either.
				for(int i = 0; i<tree_.getItemCount(); i++){
					tree_.getItem(i).setChecked(false);
					tree_.getItem(i).setGrayed(false);
					for(int j=0; j<tree_.getItem(i).getItemCount(); j++){
						tree_.getItem(i).getItem(j).setChecked(false);
					}
				}
				updateSigPreview();
			}

		});
		clearSelectionButton_.setEnabled(true);

		// Must follow the creation of tree_, treeViewer_ and the up/down buttons, because it fills
		// the tree and registers listeners that use them.
		initalizeTreeViewer();
		setInfoHelp(composite);
		
		// This first validation skips the duplicate-method check; page completion is set later by
		// updateSigPreview.
		validatePage(false);
		return composite;
	}

	/**
	 * Disposes the three images created with the page, skipping any already disposed, so a
	 * repeated dispose call does no harm.
	 */
	public void dispose()
	{
		super.dispose();
		if(!treeItemImage_.isDisposed()){
			treeItemImage_.dispose();
		}
		if (!moveUpImage_.isDisposed()){
			moveUpImage_.dispose();
		}
		if (!moveDownImage_.isDisposed()){
			moveDownImage_.dispose();
		}
	}

	/**
	 * Fills the property tree from each spec in two passes. Properties already bound to the
	 * operation's input message reuse that message's parameter description objects, and the rest
	 * get new descriptions. Rows are then named and checked, and the page is registered as
	 * listener only after the tree is populated.
	 */
	protected void initalizeTreeViewer() {
		initializeTree();

		// The same vector instances are passed to both providers and added as the input's
		// children, so the tree shows one group per vector.
		connVector_ = new Vector();
		intrVector_ = new Vector();

		OutboundFunctionDescription funcDesImpl = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
		
		treeViewer_.setContentProvider(new IMSPropertyContentProvider(
															       connVector_,
															       intrVector_,funcDesImpl));
		treeViewer_.setLabelProvider(new IMSPropertyLabelProvider(connVector_, intrVector_));
		
		treeViewer_.setInput(funcDesImpl);
		treeViewer_.add(funcDesImpl, connVector_);//connector
		treeViewer_.add(funcDesImpl, intrVector_);//interaction
		BindingOperationWizard wizard = (BindingOperationWizard)getWizard();
		IResourceAdapterDescriptor resourceAdapter_= null;
		OutboundServiceDescription osd=null;
		OutboundFunctionDescription ofd =null;
		// The resource adapter descriptor is read from the wizard's Java interface only when both
		// the info and the interface are set.
		if(wizard.J2CUIInfo_ != null && wizard.J2CUIInfo_.JavaInterface_!=null)
			resourceAdapter_ = wizard.J2CUIInfo_.JavaInterface_.getResourceAdapterDescriptor();
		// With no operation yet, a temporary function description named Testname is built only to
		// obtain an InteractionSpec for the adapter's first interaction spec name. A failure
		// creating the service description is swallowed and leaves osd null.
		if(wizard.getOperation()==null ||(ofd=wizard.getOperation().getOperation()) ==null){//if we don't create an operation yet
			try {
				osd = J2CEMDHelper.createOutboundServiceDescription(null, resourceAdapter_, null, null);
			} catch (Exception e) {}
			
			ofd = J2CEMDHelper.createOutboundFunctionDescription(
																"Testname", //$NON-NLS-1$
																osd,
																resourceAdapter_.getInteractionSpecNames()[0]);
		}

		//add property to InteractionSpec tree
		
		//get all param already in ArchiveModel
		ArrayList params = new ArrayList();
		// Parameters already bound to the operation; a missing operation or input message throws
		// NullPointerException, which leaves the list empty.
		try{
			params = wizard.getOperation().getInputMessage().getSubMessageInfo();
		}catch(NullPointerException np){}
	
		//get what belongs to interaction
		
		InteractionSpec is = ofd.getInteractionSpec();
		// The valid bean properties of the interaction spec become the candidate rows of the
		// interaction group.
		List interPropList = EMDUtil.getBeanValidProperties(is);
		
		//iterate through property list and check if properties are in param list for adding to tree
		ArrayList tempIPL = new ArrayList();
		// For each existing parameter, the first interaction property with the same property name
		// is matched. The existing description object itself goes into intrVector_, so its
		// parameter name and identity carry over, and the property is remembered so removeAll
		// drops it from the new-row list.
		for( int j = 0; j < params.size(); ++j ) {
			int i = 0;
			while( i < interPropList.size() ) {
				
				   EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) interPropList.get( i );
				   //map to archive model
				   //maps if the properties are the same
				   if(((IOMessageSubInfo)params.get(j)).getData() instanceof J2CParameterDescription  
						&& ((J2CParameterDescription)((IOMessageSubInfo)params.get( j )).getData()).getPropertyName().equals(item.getPropertyName()))  {
					J2CParameterDescription paramDescrip = (J2CParameterDescription)((IOMessageSubInfo)params.get( j )).getData();
					intrVector_.add( paramDescrip );
					treeViewer_.add( intrVector_, paramDescrip );
					treeViewer_.refresh(intrVector_);
					tempIPL.add(item);
					break;
				}
				i++;
			}
			
		}
		//remove the properties already added
		interPropList.removeAll(tempIPL);
		
		
		// Unmatched properties get fresh descriptions with parameter type 1, the value this method
		// gives interaction properties; connection properties below get 0.
		for( int i = 0; i < interPropList.size(); ++i )
		{
			J2CParameterDescription paramDescrip = null;

			EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) interPropList.get( i );
			paramDescrip = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
			paramDescrip.setParameterType( 1 );
			paramDescrip.setPropertyName( item.getPropertyName() );
			Class cls = item.getPropertyType();
			Class propTy = cls;
			paramDescrip.setPropertyType(propTy);
			intrVector_.add( paramDescrip );
			treeViewer_.add( intrVector_, paramDescrip );
		}
		//add property to Connection tree


		//get what belongs to connection
		ConnectionSpec cs = null;
		// The connection spec is read from the Java interface. If none is set yet, the adapter's
		// first connection spec name is applied and the spec is read again, and any failure there
		// is printed and leaves cs null.
		cs = wizard.getJ2CUIInfo().JavaInterface_.getConnectionSpec();
		if(cs == null){
			String[] names = wizard.getJ2CUIInfo().JavaInterface_.getResourceAdapterDescriptor().getConnectionSpecNames();
			if(names!=null && names.length>0 && J2CEMDHelper.setConnectionSpecName(wizard.getJ2CUIInfo().JavaInterface_, names[0])){
				try {
					cs = wizard.getJ2CUIInfo().JavaInterface_.getConnectionSpec();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		List connPropList = EMDUtil.getBeanValidProperties(cs);
       
		//iterate through property list and check if properties are in param list for adding to tree
		ArrayList tempCPL = new ArrayList();
		// Same matching as for the interaction spec, this time filling connVector_ with reused
		// descriptions.
		for( int j = 0; j < params.size(); ++j ) {
			int i = 0;
			while( i < connPropList.size() ) {
				J2CParameterDescription paramDescrip = null;
				   EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) connPropList.get( i );
				   //map to archive model
				   //maps if the properties are the same
				   if(  ((IOMessageSubInfo)params.get(j)).getData() instanceof J2CParameterDescription 
						   && ((J2CParameterDescription)((IOMessageSubInfo)params.get( j )).getData()).getPropertyName().equals(item.getPropertyName()))  {
				paramDescrip = (J2CParameterDescription)((IOMessageSubInfo)params.get( j )).getData();
				connVector_.add( paramDescrip );
				treeViewer_.add( connVector_, paramDescrip );
				treeViewer_.refresh(connVector_);
				tempCPL.add(item);
				break;
			}
			i++;
		}
		
	}
		//remove the properties already added
		connPropList.removeAll(tempCPL);
		
		
		
		for( int i = 0; i < connPropList.size(); ++i )
		{
			J2CParameterDescription paramDescrip = null;

			EMDUtil.BeanProperty item = (EMDUtil.BeanProperty) connPropList.get( i );
			paramDescrip = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
			paramDescrip.setParameterType( 0 );
			paramDescrip.setPropertyName( item.getPropertyName() );
			Class cls = item.getPropertyType();
			Class propTy = cls;
			paramDescrip.setPropertyType(propTy);

			connVector_.add( paramDescrip );
			treeViewer_.add( connVector_, paramDescrip );
		}
		// A full refresh followed by expandAll creates a TreeItem for every element, so the loop
		// below can reach each property row.
		treeViewer_.refresh();
		treeViewer_.expandAll();
		
		/* Fill in the variable names and check the properties already in use */
		for (int i = 0; i < tree_.getItemCount(); i++) {
			for (int j = 0; j < tree_.getItem(i).getItemCount(); j++) {
				TreeItem item = tree_.getItem(i).getItem(j);
				
				// A reused description that has a parameter name shows that name in column 1;
				// otherwise a default name is derived from the column 0 label.
				if (item.getData() instanceof J2CParameterDescription
						&& ((J2CParameterDescription) item.getData())
								.getParameterName() != null) {
					item.setText(1,
							((J2CParameterDescription) item.getData())
									.getParameterName());
				}
				else{
					if (item.getText(1).length() < 1
							&& item.getText(0).length() > 0) {
						// The default is my, then the label's first character in upper case, then
						// the rest of the label up to its first space. A label starting with
						// timeout followed by a space gives myTimeout.
						StringBuffer s = new StringBuffer("my");//$NON-NLS-1$
						s.append(item.getText(0).toUpperCase().toCharArray()[0]);
						s.append(item.getText(0).substring(1,
								item.getText().indexOf(" ")));//$NON-NLS-1$
						item.setText(1, s.toString());
					}
				}
				// A row is checked when its description equals the data of one of the operation's
				// parameters, which holds for the descriptions reused above.
				for (int k = 0; k < params.size(); k++) {
					if ( ((IOMessageSubInfo) params.get(k)).getData()!=null && ((IOMessageSubInfo) params.get(k))
						.getData().equals(
										tree_.getItem(i).getItem(j).getData())) {
						tree_.getItem(i).getItem(j).setChecked(true);
					}
				}
			}
		}

		// Sets the tri-state check of the two group items from their children; the tree is
		// expected to have exactly these two top-level items.
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		
		// The groups start closed when the page is first shown.
		treeViewer_.collapseAll();
		
		treeViewer_
				.addCheckStateListener(this);
		treeViewer_
				.addSelectionChangedListener(this);
	}

	/**
	 * Creates the two columns: column 0 shows the label provider's text, from which type and
	 * default names are taken, and column 1 holds the argument name that the inline editor
	 * changes.
	 */
	protected void initializeTree() {
		tree_
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tree_.setHeaderVisible(true);
		TreeColumn treeColumn1 = new TreeColumn(tree_, SWT.LEFT);
		treeColumn1.setText(messageBundle_
				.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_TYPE")); 
		treeColumn1.setWidth(260);
		treeColumn1.setResizable(true);

		TreeColumn treeColumn2 = new TreeColumn(tree_, SWT.LEFT);
		treeColumn2
				.setText(messageBundle_
						.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSED_PROPERTIES_VARIABLE_NAME")); 
		treeColumn2.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_TITLE_OPERATION_DESC_3"));
		
		treeColumn2.setWidth(230);
		treeColumn2.setResizable(true);

		// The editor is bound to column 1, so only the variable name can be edited; grabHorizontal
		// stretches the text to the column width.
		editor_ = new TreeEditor(tree_);
		editor_.setColumn(1);
		editor_.horizontalAlignment = SWT.LEFT;
		editor_.grabHorizontal = true;
	}

	/**
	 * Each keystroke in the inline editor refreshes the preview, which reads the live editor text
	 * for the edited row and revalidates it.
	 */
	public void modifyText(ModifyEvent e) {
		firstOpens(false);
		updateSigPreview();
	}

	/**
	 * Derives a group item's check state from its children: checked if any child is checked,
	 * grayed if only some are. With 2 of 5 checked the group is checked and grayed; with 5 of 5
	 * checked and not grayed; with 0 unchecked.
	 */
	protected void setChecked(TreeItem item) {

		int count = 0;

		for (int i = 0; i < item.getItemCount(); i++) {
			if (item.getItem(i).getChecked()) {
				count++;
			}
		}
		item.setChecked(count > 0);
		item.setGrayed(count > 0 && count < item.getItemCount());

	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * When the editor loses focus, its text is committed into column 1 of the edited row and the
	 * editor is disposed.
	 */
	public void focusLost(FocusEvent event) {

		TreeItem item = editor_.getItem();
		item.setText(1, ((Text) event.getSource()).getText());
		((Text) event.getSource()).dispose();
		
	}

	public void keyReleased(KeyEvent k) {
	}

	/**
	 * Enter commits the name the same way focusLost does. Escape disposes the editor without
	 * copying, leaving the old column 1 text, and refreshes the preview so it stops showing the
	 * discarded live text.
	 */
	public void keyPressed(KeyEvent k) {
		TreeItem item = tree_.getSelection()[0];
		if (k.keyCode == SWT.CR) {
			
			item.setText(1, ((Text) k.getSource()).getText());
			((Text) k.getSource()).dispose();
		} else if (k.keyCode == SWT.ESC) {
			((Text) k.getSource()).dispose();
			updateSigPreview();
		}

	}


	/**
	 * Exchanges two sibling property rows. The viewer elements are swapped with replace, then the
	 * name text and check state captured beforehand are swapped by hand so they move with their
	 * elements. The selection moves to itemB, which now holds itemA's element, and up/down are
	 * reset from that row's new position.
	 */
	protected void swap(TreeItem itemA, TreeItem itemB) {	
		
		// Captured before replace changes which element each row displays.
		String s1 = itemA.getText(1);
		String s2 = itemB.getText(1);
		boolean b1 = itemA.getChecked();
		boolean b2 = itemB.getChecked();
		J2CParameterDescription temp = (J2CParameterDescription)itemA.getData();
		treeViewer_.replace(itemA.getParentItem().getData(), itemA.getParentItem().indexOf(itemA), itemB.getData());
		treeViewer_.replace(itemB.getParentItem().getData(), itemB.getParentItem().indexOf(itemB), temp);
		tree_.setSelection(new TreeItem[]{itemB});
		
		itemB.setText(1, s1);
		itemA.setText(1, s2);
		itemB.setChecked(b1);
		itemA.setChecked(b2);
		
		upButton_.setEnabled(itemB.getParentItem().indexOf(itemB) != 0);
		downButton_.setEnabled(itemB.getParentItem().indexOf(itemB) != itemB.getParentItem().getItemCount()-1);
		
		updateSigPreview();
	}

	/**
	 * Builds the preview from the operation name, an optional input-type argument, the type and
	 * name of each checked property in tree order, and the output type or void, then validates and
	 * sets page completion. For name run, input Foo and a checked String timeout, the text is
	 * run(Foo arg, String timeout) : void.
	 */
	protected void updateSigPreview() {
		StringBuffer s = new StringBuffer(((BindingOperationWizard) getWizard()).getOperationName());
		s.append("(");//$NON-NLS-1$
		if (!((BindingOperationWizard) getWizard()).getOperationMessagePage().InputMessage_
				.getText().equals("")) {//$NON-NLS-1$
			s.append(((BindingOperationWizard) getWizard())
							.getOperationMessagePage().InputMessage_.getText());
			s.append(" arg, ");//$NON-NLS-1$
		}
		for (int i = 0; i < tree_.getItemCount(); i++) {
			for (int j = 0; j < tree_.getItem(i).getItemCount(); j++) {
				TreeItem item = tree_.getItem(i).getItem(j);
				if (item.getData() instanceof ParameterDescription) {
					if(item.getChecked() ){
						// The type is the third space-separated token of the column 0 label with
						// everything up to its last dot removed, so java.lang.String becomes
						// String; each label therefore needs at least three tokens.
						s.append(item.getText(0).split(" ")[2].replaceAll(".*\\.", ""));//$NON-NLS-1$
						s.append(" ");//$NON-NLS-1$
					// While this row's inline editor is open, its unsaved text is shown instead of
					// column 1.
					if (textEditor_ != null && !textEditor_.isDisposed() && editor_.getItem() != null && editor_.getItem().equals(item)) {
						s.append(textEditor_.getText());
					} else {
						s.append(item.getText(1));
					}
					s.append(", ");//$NON-NLS-1$
				}
			}
			}
		}
		s.append(") : ");//$NON-NLS-1$
		if (((BindingOperationWizard) getWizard()).getOperationMessagePage()
				.getOutputData() != null) {
			s.append(((BindingOperationWizard) getWizard())
							.getOperationMessagePage().getOutputData()
							.getName());
		} else {
			s.append("void");//$NON-NLS-1$
		}
		// Removes the trailing comma left after the last argument, as in the example above.
		String tip = s.toString().replaceAll(", \\)", "\\)");
		preTreeItem_.setText(tip);
		//one parameter per line in the tooltip
		tip = tip.replaceAll(",", ",\n");
		preTree_.setToolTipText(tip);
		// The horizontal bar is shown, then hidden again when the preview is under 100 characters.
		preTree_.getHorizontalBar().setVisible(true);
		if(preTree_.getHorizontalBar() != null  && (tip.length() < 100)){
			preTree_.getHorizontalBar().setVisible(false);
		}
		// Refreshing the preview doubles as full validation, including the duplicate-method check.
		setPageComplete(validatePage(true));
	}
	/**
	 * Validates the names of the checked arguments and, if requested, that
	 * the method signature does not already exist.
	 * 
	 * @return boolean true if the page is valid
	 */
	protected boolean validatePage(boolean checkMethod) {
		// Before createContents has built tree_, the page counts as valid.
		if(tree_ != null){
			hasMessage_ = false;
		String errMsg = null;
		// Only checked property rows are validated; the first bad name expands its group so the
		// row is visible, and the check stops there.
		for (int  i= 0; i< tree_.getItemCount(); i++) {
			for(int j = 0; j < tree_.getItem(i).getItemCount(); j++){
				if(tree_.getItem(i).getItem(j).getChecked()){
					errMsg =  validateArgumentName(tree_.getItem(i).getItem(j).getText(1));
					if (errMsg != null) {
						tree_.getItem(i).setExpanded(true);
						setErrorMessage(errMsg);
						return false;
					}
					
					
				}
			}
		}

		// The open inline editor is checked as well, because its text is not yet in column 1.
		if (textEditor_ != null && !textEditor_.isDisposed() ) {
			errMsg = validateArgumentName(textEditor_.getText());
			if (errMsg != null) {
				setErrorMessage(errMsg);
				return false;
			}
		}
		// The duplicate check runs only when requested, and its error names the operation through
		// the helper's display string.
		if (checkMethod) {
			if (!validateMethod()) {
				setErrorMessage(NLS
						.bind(
								messageBundle_
										.getMessage("ERROR_WIZARDS_OPERATION_EXIST"), J2CUIHelper.instance().getDisplayString( ((BindingOperationWizard) getWizard()).getOperationName() ))); 
				return false;
			}
		}
	}
		// Reached only when every check passed; it clears any earlier error.
		cleanMessage();
		return true;
	}

	/**
	 * Returns null for a valid Java field name, otherwise an error text. An empty name gets a
	 * message naming column 1's header, and other failures reuse the JavaConventions status
	 * message bound to the operation-name label.
	 */
	protected String validateArgumentName(String name) {
		// Validate the argument name as a Java field name
		String errMsg = null;
		IStatus stat = JavaConventions.validateFieldName(name);
		if (!stat.isOK()) {
			if ("".equals(name)) { //$NON-NLS-1$
				errMsg = NLS
						.bind(
								messageBundle_
										.getMessage("ERROR_WIZARDS_VALUE_CANNOT_BE_EMPTY"), //$NON-NLS-1$
								tree_.getColumn(1).getText());
			} else {
				errMsg = NLS
						.bind(stat.getMessage(),
								J2CUIHelper
										.instance()
										.getDisplayString(
												messageBundle_
														.getMessage("J2C_UI_WIZARDS_LABEL_ONAME")));//$NON-NLS-1$
			}
		}
		return errMsg;
	}

	/**
	 * @see com.ibm.j2c.ui.internal.wizards.J2CWizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Messages left by the previous page are cleared only while FirstOpens_ is set.
			if (FirstOpens_) {
				setErrorMessage(null); // clear error message from last page
				setMessage(null);
			}
		}
	}

	/**
	 * Rebuilds the operation's input sub-message list. The current first entry is kept if its data
	 * is not a ParameterDescription, followed by one entry per checked property that carries its
	 * column 1 name. Does nothing when the wizard has no operation.
	 */
	public void updateOperation() {
		BindingOperationWizard wiz = 
			(BindingOperationWizard)getWizard();
		BindingOperationInfo operation_ = 
			wiz.getOperation();
		if (operation_ == null) {
			return;
		}
		ArrayList list = new ArrayList();
		// An empty list or a missing input message throws here and is swallowed, so only the
		// properties are written.
		try{
			//update the input
			if (!(((IOMessageSubInfo)operation_.getInputMessage()
				.getSubMessageInfo().get(0)).getData() instanceof ParameterDescription)) {
				list.add(operation_.getInputMessage().getSubMessageInfo().get(0));
			}
		}catch(Exception e){}
		
		
		for(int  i= 0; i< tree_.getItemCount(); i++){
			for(int j = 0; j < tree_.getItem(i).getItemCount(); j++){
				TreeItem item = tree_.getItem(i).getItem(j);
				// For each checked property row, the column 1 name is also stored on the
				// description itself, so initalizeTreeViewer shows it when the page is rebuilt,
				// and then the row is wrapped in a new sub-message.
				if (item.getData() instanceof ParameterDescription
					&& item.getChecked()) {
					
					((J2CParameterDescription) item.getData())
							.setParameterName(item.getText(1));
					list.add(new IOMessageSubInfo(item.getText(1),
							item.getData()));
				}
			}
		}
		// The input message is created if absent before its sub-message list is replaced.
		if (operation_.getInputMessage() == null) {
			operation_.setInputMessage(new IOMessageInfo());
		}
		operation_.getInputMessage().setSubMessageInfo(list);
	}
	/**
	 * Returns false when another existing operation has the same name and the same parameter
	 * signature. A signature is a list that starts with the input file location, or an empty
	 * string, followed by the property type class names of the exposed properties.
	 */
	public boolean validateMethod() {
		BindingOperationWizard wizard = (BindingOperationWizard) getWizard();
		if (existingMethods_ == null) {
			existingMethods_ = new ArrayList();
			Vector existings = wizard.ExistingOperations_;
			if (existings != null && !existings.isEmpty()) {
				for (int i = 0; i < existings.size(); i++) {
					BindingOperationInfo method = (BindingOperationInfo) existings
							.get(i);
					String name = method.getOperation().getName();
					// The operation being edited is skipped by identity, so it never conflicts
					// with itself.
					if (method != wizard.Operation_) {
						IOMessageInfo in = method.getInputMessage();
						ArrayList list = new ArrayList();
						// An operation without an input message is recorded as the single-entry
						// list holding an empty string.
						if (in == null) {
							list.add(""); //$NON-NLS-1$
						} else {
							String location = in.getFileLocation();
							if (location == null) {
								location = ""; //$NON-NLS-1$
							}
							ArrayList parameters = in.getSubMessageInfo();
							if (parameters != null && !parameters.isEmpty()) {
								for (int j = 0; j < parameters.size(); j++) {
									Object para = parameters.get(j);
									if (para instanceof IOMessageSubInfo) {
										Object data = ((IOMessageSubInfo) para)
												.getData();
										// Property parameters contribute their type name; any
										// other sub-message stands for the input and contributes
										// the location.
										if (data != null
												&& data instanceof J2CParameterDescription) {
											list
													.add(((J2CParameterDescription) data)
															.getPropertyType()
															.getName());
										} else {
											list.add(location);
										}

									}
								}
							}
							//the above do not add the input
							if (list.indexOf(location) == -1) {
								// If no sub-message supplied the location, it is put first so both
								// sides use the location-first layout. For location a.xsd and one
								// String property this gives a.xsd then java.lang.String.
								list.add(0, location);
							}
						}

						MethodInfo info = new MethodInfo();
						info.name_ = name;
						info.parameters_ = list;
						existingMethods_.add(info);
					}
				}
			}
		}
		// With no other operations there is nothing to collide with.
		if (!existingMethods_.isEmpty()) {
			String methodName = wizard.getOperationName();
			IOMessageInfo input = wizard.MessagePage_.Input_;
			ArrayList list = new ArrayList();
			// The current signature uses the message page's input location, or an empty string,
			// then the checked property types in tree order, so reordering rows changes the
			// signature.
			list.add(input == null || input.getFileLocation() == null ? "" : input //$NON-NLS-1$
					.getFileLocation());
			for (int  i= 0; i< tree_.getItemCount(); i++) {
				for(int j = 0; j < tree_.getItem(i).getItemCount(); j++){
					TreeItem item = tree_.getItem(i).getItem(j);
					if (item.getData() instanceof ParameterDescription
						&& item.getChecked()) {
						list.add(((J2CParameterDescription) item.getData()).getPropertyType().getName());
					}
				}
			}
			return !methodExists(methodName, list);
		}
		return true;
	}
	/**
	 * Matches the name and list size, then compares the entries in order with equals. The
	 * empty-bodied loop stops at the first mismatch, so j reaching the size means every entry
	 * matched.
	 */
	public boolean methodExists(String name, ArrayList parameters) {
		for (int i = 0; i < existingMethods_.size(); i++) {
			MethodInfo info = (MethodInfo) existingMethods_.get(i);
			ArrayList paras = info.parameters_;
			if (info.name_.equals(name) && paras.size() == parameters.size()) {
				int j = 0;
				for (; j < parameters.size()
						&& parameters.get(j).equals(paras.get(j)); j++)
					;
				if (j == parameters.size()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Name and ordered signature list of one existing operation, as built by validateMethod.
	 */
	protected class MethodInfo {
		protected String name_;

		protected ArrayList parameters_;
	}
	/**
	 * Depth-first search for the first item whose data equals the given element; returns null when
	 * none matches. Every item visited must have its data set.
	 */
	private TreeItem findProperTreeItem(TreeItem[] tis, Object data){
		for(int i = 0; i< tis.length; i++){
			if(tis[i].getData().equals(data)){
				return tis[i];
			}
			if(tis[i].getItems() != null && tis[i].getItems().length>0){
				TreeItem res = findProperTreeItem(tis[i].getItems(), data);
				if(res !=null){
					return res ;
				}
			}
		}
		return null;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// The viewer reports the element; its TreeItem is looked up and selected so the up/down
		// handlers act on that row.
		Object data = event.getElement();
		TreeItem item = findProperTreeItem(tree_.getItems(), data);
		tree_.setSelection(new TreeItem[]{item});
		// If no row ended up selected, only the group states and the preview are refreshed.
		if (tree_.getSelectionCount() == 0) {
			setChecked(tree_.getItem(0));
			setChecked(tree_.getItem(1));
			updateSigPreview();
			return;
		}
		// A group item was toggled: the selection is cleared, the move buttons are disabled, and
		// the group's new state is copied to all its children.
		if (item.getParentItem() == null) {
			tree_.deselectAll();
			upButton_.setEnabled(false);
			downButton_.setEnabled(false);
			//a top-level item passes its check state to all its children
			if(item.getChecked()){
				item.setExpanded(true);
			}
			for (int i = 0; i < item.getItems().length; i++) {
				item.getItem(i).setChecked(item.getChecked());
				
			}
			
			setChecked(tree_.getItem(0));
			setChecked(tree_.getItem(1));
			updateSigPreview();
			
			return;
		}
		// Checking a property row also opens the inline name editor on that row, and textEditor_
		// now refers to this new editor.
		textEditor_ = new Text(tree_, SWT.BORDER);
		textEditor_.addKeyListener(this);
		textEditor_.setText(item.getText(1));
		textEditor_.selectAll();
		textEditor_.setFocus();
		textEditor_.addFocusListener(this);
		textEditor_.addModifyListener(this);
		editor_.setEditor(textEditor_, item);
		
		// Up is enabled unless the row is first among its siblings, down unless it is last.
		upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
		downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount()-1);
		
		// Recomputes both groups' tri-state after the change, then refreshes the preview.
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		updateSigPreview();
	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Selecting a property row opens the same inline editor as checking it; selecting a group
		// only disables the move buttons, and an empty selection is ignored.
		StructuredSelection sel = (StructuredSelection)event.getSelection();
		Object ob = sel.getFirstElement();
		if(ob == null){
			return;
		}
		TreeItem item = findProperTreeItem(tree_.getItems(), ob);
		if (item.getParentItem() == null) {
			upButton_.setEnabled(false);
			downButton_.setEnabled(false);
			return;
		}
		// textEditor_ is reassigned to the new editor, so the preview and validation read this
		// row's live text.
		textEditor_ = new Text(tree_, SWT.BORDER);
		textEditor_.addKeyListener(this);
		textEditor_.setText(item.getText(1));
		textEditor_.selectAll();
		textEditor_.setFocus();
		textEditor_.addFocusListener(this);
		textEditor_.addModifyListener(this);
		editor_.setEditor(textEditor_, item);
		
		upButton_.setEnabled(item.getParentItem().indexOf(item) != 0);
		downButton_.setEnabled(item.getParentItem().indexOf(item) != item.getParentItem().getItemCount()-1);
		
		setChecked(tree_.getItem(0));
		setChecked(tree_.getItem(1));
		updateSigPreview();
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		
	}
}
