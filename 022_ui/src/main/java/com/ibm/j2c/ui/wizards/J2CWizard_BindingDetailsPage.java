/*
 * Runs the wizard page where the user manages binding operations and edits their interaction-spec
 * and connection-spec properties. The tree viewer shows the operation list, and an operation gets
 * one connection-spec child when it names a connection spec. Selecting a node fills a class combo
 * and shows a generated property form, cached in Layouts_ by a "label:specName" key; the other
 * spec's form for the same operation is tracked in UpdatedLayoutKey_ so both are validated and
 * rebound together. Leaving an operation stores its widget errors and typed values in its
 * OperationErrorInfo, and showing it again puts them back. Widget status changes drive page
 * completion, the operation's tree status and the wizard's finish state.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.j2c.ui.datastore.connection.eis.ImportStore;
import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.model.OperationErrorInfo;
import com.ibm.j2c.ui.model.OperationSpecInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.providers.J2CUIDecorator;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.j2c.ui.utilities.ResourceUtils;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class J2CWizard_BindingDetailsPage extends J2CWizardDynamicPage implements ITreeContentProvider, ISelectionChangedListener, ModifyListener
{
  /**
   * Images created by getImageObject, keyed by icon path, so that each icon is created once and
   * dispose() can free every one.
   */
  private Hashtable AllocatedImages_ = new Hashtable();
  /**
   * Generated property forms keyed by "label:specName", for example "Interaction spec class:X".
   * Operations that use the same spec class share one form, so displayDetails rebinds it to the
   * selected operation's property group.
   */
  Hashtable Layouts_;
  /**
   * Root elements of the tree; the vector itself is the viewer input, so changing it and calling
   * refresh() updates the tree.
   */
  Vector BindingOperations_ = null;
  /**
   * Operation of the last selected node; when a connection-spec node is selected, this is the
   * operation that owns it. An empty selection leaves it unchanged; only cleanup() resets it.
   */
  BindingOperationInfo SelectedOperation_ = null;
  /**
   * Key of the form now in the scroller, or null when none is shown; it also prefixes the keys of
   * saved unset values.
   */
  String ShowingLayout_ = null;
  /**
   * Key of the counterpart spec's form for the selected operation (the connection spec when an
   * interaction spec is shown, and the reverse), or null if that spec has no name.
   */
  StringBuffer UpdatedLayoutKey_ = null;
  
  protected String methodName_ = null;
  protected String specName_ = null;
  protected ImportStore istore_ = null;
  /**
   * Property groups keyed by spec name, filled by generateLayout and saved by saveToStore.
   */
  protected Hashtable bindingDetailTable_ = null;
  /**
   * Property groups keyed by layout key, filled alongside bindingDetailTable_.
   */
  protected Hashtable methodDetailTable_ = null;
  
  protected TreeViewer OperationViewer_;
  Button AddButton_;
  Button OEditButton_;
  Button PEditButton_;
  Button RemoveButton_;
  Label ClassLabel_;
  Combo ClassName_;
  TableViewer PropertyViewer_;
  ScrolledComposite Scroller_;
  IPropertyUIWidgetFactory Factory_;  
  protected J2CUIInfo UIInfo_;
  Cursor BusyCursor_;
  /**
   * Recomputed each time the page becomes visible.
   */
  boolean SupportConnectionSpec_ = true;
  
  public J2CWizard_BindingDetailsPage(String name, J2CUIInfo uiInfo)
  {
    super(name);

    // 6 is only the starting capacity; the vector grows as operations are added.
    BindingOperations_ = new Vector(6);
    UIInfo_ = uiInfo;
    Layouts_ = new Hashtable();
    
    istore_ = new ImportStore();
    bindingDetailTable_ = new Hashtable();
    methodDetailTable_ = new Hashtable();
    
  }    

  
  /**
   * Builds a two-column grid: the operation tree sits on the left beside a column of buttons, and
   * below them the class row and the scrolled property area span both columns. Other methods use
   * the widgets created here, so it must run before them.
   */
  public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent)
  {
    Factory_ = factory;

    Shell shell = getShell();
    if (shell != null) {
      Display display = shell.getDisplay();
      // The wait cursor exists only when a shell exists, and displayDetails shows it while it
      // works.
      BusyCursor_ = new Cursor(display, SWT.CURSOR_WAIT); 
      shell.setSize(550, 550);
    }
 
    Composite main = factory.createComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(); 
    layout.numColumns = 2;
    main.setLayout(layout); 
    main.setLayoutData(new GridData(
      GridData.GRAB_HORIZONTAL | 
      GridData.GRAB_VERTICAL |
      GridData.FILL_BOTH));

    Label label = factory.createLabel(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_LABEL_OPERATIONS"), SWT.NONE); //$NON-NLS-1$
    GridData gd = new GridData(); 
    gd.horizontalSpan = 2; 
    label.setLayoutData(gd); 
    
    Tree tree = factory.createTree(main, SWT.SINGLE | factory.getBorderStyle());
    OperationViewer_ = factory.createTreeViewer(tree);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.verticalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.heightHint = 80;
    // The tree spans several rows so that the buttons stack beside it in the second column.
    data.verticalSpan = 4;    
    OperationViewer_.getTree().setLayoutData(data);   
    OperationViewer_.addSelectionChangedListener(this);
    OperationViewer_.setLabelProvider(new OperationLabelProvider());
    OperationViewer_.setContentProvider(this);
    // getElements turns the vector into its elements, so later refresh() calls pick up changes to
    // BindingOperations_.
    OperationViewer_.setInput(BindingOperations_);
    
    AddButton_ = factory.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_ADD_MORE"), SWT.PUSH | SWT.CENTER); //$NON-NLS-1$
    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.verticalAlignment = GridData.BEGINNING;    

    AddButton_.setLayoutData(gd);           
    AddButton_.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // A null operation puts the dialog into add mode.
        updateOperation(null);
      }
    });

    OEditButton_ = factory.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_EDIT_MORE"), SWT.PUSH | SWT.CENTER); //$NON-NLS-1$
    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    OEditButton_.setLayoutData(gd);           
    OEditButton_.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e) {
        // For a selected connection-spec node this is the owning operation, so the edit always
        // opens an operation.
        BindingOperationInfo operation = SelectedOperation_;
        updateOperation(operation);
      }
    });    
    // Edit and Remove stay disabled until selectionChanged sees an operation or spec node.
    OEditButton_.setEnabled(false);
        
    RemoveButton_ = factory.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_REMOVE"), SWT.PUSH | SWT.CENTER); //$NON-NLS-1$
    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    RemoveButton_.setLayoutData(gd);           
    RemoveButton_.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e) {
        IStructuredSelection selection = (IStructuredSelection)OperationViewer_.getSelection();
        Object obj = selection.getFirstElement();
        if (
            obj instanceof BindingOperationInfo)
        {
          BindingOperationInfo name = (BindingOperationInfo)obj;
          // The next selection is the element that moves into the removed index, or the first one
          // when the last was removed. For example, removing index 2 of 3 leaves size 2, so index
          // 0 is chosen; removing index 0 of 3 selects the former index 1.
          int index = BindingOperations_.indexOf(name);
          BindingOperations_.remove(index);
          OperationViewer_.refresh();
          if (BindingOperations_.size() > 0) {
            int nextIndex = 0;
            if (index < BindingOperations_.size())
              nextIndex = index;
            StructuredSelection newSelection = new StructuredSelection(BindingOperations_.get(nextIndex));
            // Setting the selection fires selectionChanged, which redraws the details for the new
            // node.
            OperationViewer_.setSelection(newSelection, true);
          }   
          else
          {
            OperationViewer_.setSelection(null);
            // With no operations left, the form is removed and ShowingLayout_ is reset so the next
            // display does not take the old form as already showing.
            if (Scroller_ != null) {
              Scroller_.setContent(null);
              ShowingLayout_ = null;
            }
          }   
         }  
      }
    });
    RemoveButton_.setEnabled(false);
    
    Composite classMain = factory.createComposite(main, SWT.NONE);
    layout = new GridLayout(); 
    layout.numColumns = 2;
    layout.marginHeight = 2;
    layout.marginWidth = 0;
    classMain.setLayout(layout); 
    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;    
    gd.horizontalSpan = 2; 
    classMain.setLayoutData(gd);
    
    ClassLabel_ = factory.createLabel(classMain, J2CUIPlugin.getMessage("J2C_UI_WIZARDS_INTERACTIONSPEC_CLASS"), SWT.NONE); //$NON-NLS-1$

    // The combo is read-only, so it only changes by choosing a listed class or by code; each
    // change reaches modifyText.
    ClassName_ = factory.createNormalCombo(classMain, SWT.SINGLE | factory.getBorderStyle() | (SWT.READ_ONLY)); 

    gd = new GridData(GridData.FILL_HORIZONTAL);
    
    ClassName_.setLayoutData(gd);             
    ClassName_.addModifyListener(this);  
    // The class row stays hidden until displayDetails finds a spec that has properties.
    ClassLabel_.setVisible(false);
    ClassName_.setVisible(false);

    Scroller_ = factory.createScrolledComposite(main, 
          SWT.V_SCROLL | SWT.H_SCROLL);
    layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    Scroller_.setLayout(layout); 
    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.verticalAlignment = GridData.FILL;
    gd.grabExcessVerticalSpace = true;  
    gd.heightHint = 100;
    gd.horizontalSpan = 2;    
    Scroller_.setLayoutData(gd);
    
    // Placeholder content; generateLayout and displayLayout replace it with a spec form.
    Composite dynMain = factory.createComposite(Scroller_, SWT.NONE);
    dynMain.setLayout(new GridLayout()); 
    dynMain.setLayoutData(new GridData(
      GridData.GRAB_HORIZONTAL | 
      GridData.GRAB_VERTICAL |
      GridData.FILL_BOTH));

    // Size -1 is SWT.DEFAULT, so this takes the preferred size. Setting it as the minimum makes
    // the scroller show scrollbars when the area is smaller.
    Point p = dynMain.computeSize(-1, -1);
    dynMain.setSize(p.x, p.y);
    Scroller_.setMinSize(p);    
    Scroller_.setContent(dynMain);
    
    String pageName = getName();
    
    J2CInfoPopHelper.instance().setInfoHelp(classMain, pageName,
    		"InteractionClass");
    J2CInfoPopHelper.instance().setInfoHelp(ClassName_, pageName,
    		"InteractionClass");
    
    J2CInfoPopHelper.instance().setInfoHelp(dynMain, pageName, 
    		J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
    J2CInfoPopHelper.instance().setInfoHelp(AddButton_, pageName,
    		J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
    J2CInfoPopHelper.instance().setInfoHelp(OEditButton_, pageName,
    		J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
    J2CInfoPopHelper.instance().setInfoHelp(PEditButton_, pageName,
    		J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
    J2CInfoPopHelper.instance().setInfoHelp(RemoveButton_, pageName,
    		J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		if (OperationViewer_ != null) {
			J2CInfoPopHelper.instance().setInfoHelp(
					OperationViewer_.getControl(), pageName,
					J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		}
		if (PropertyViewer_ != null) {
			J2CInfoPopHelper.instance().setInfoHelp(
					PropertyViewer_.getControl(), pageName,
					J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		}
		if (Scroller_ != null) {
			J2CInfoPopHelper.instance().setInfoHelp(Scroller_.getParent(),
					pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		}
    
    return main;
  }

  /**
   * super.dispose() runs first; then the images and cursor this page created are freed, skipping
   * any already disposed.
   */
  public void dispose() 
  { 
    super.dispose();
      
    Enumeration images = AllocatedImages_.elements();
    while (images.hasMoreElements())
    {
      Image image = (Image)images.nextElement();
      if (!image.isDisposed())
        image.dispose();
    }
    
    if (BusyCursor_ != null && !BusyCursor_.isDisposed())
      BusyCursor_.dispose();
  }
  
  /**
   * Content provider: the input vector yields the operations. An operation yields one
   * OperationSpecInfo only when its connection spec name is non-empty, so a null or "" name gives
   * a leaf. Every other element yields an empty array.
   */
  public Object[] getChildren(Object parentElement) 
  {
    if (parentElement instanceof Vector)
      return ((Vector)parentElement).toArray();
    else if (parentElement instanceof BindingOperationInfo) {
      BindingOperationInfo operation = (BindingOperationInfo)parentElement;
  	  OutboundMethodDefinition method = ((BindingOperationInfo)parentElement).getOperation();
  	  if (method.getConnectionSpecName() != null &&
  		  method.getConnectionSpecName().length() > 0) {
  	    OperationSpecInfo osInfo = operation.getConnectionSpec();
  	    return new OperationSpecInfo[]{osInfo};
  	  }
    } 
    
    return new Object[0];
  }

  /**
   * No parent lookup is offered; expandToLevel in modifyText works downward from the operation.
   */
  public Object getParent(Object element)
  {
    return null;
  }
  
  public boolean hasChildren(Object element)
  {
    // Children are computed in full just to decide whether to show an expand arrow.
    if (getChildren(element).length > 0)
      return true;
    else
      return false;
  }

  public Object[] getElements(Object inputElement)
  {
    // The input vector is handled by getChildren, so the roots are the operations.
    return getChildren(inputElement);
  }
  
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
  {
  }

  /**
   * Reacts only to the operation tree. It updates button states and SelectedOperation_, records
   * the previous operation's form state, and then redraws the details.
   */
  public void selectionChanged(SelectionChangedEvent event) 
  {   
    if (event.getSource() == OperationViewer_)
    {    
      Object selected = ((StructuredSelection)event.getSelection()).getFirstElement();

      BindingOperationInfo oldOperation = null;
      if (SelectedOperation_ != null )
        oldOperation = SelectedOperation_;

      // An empty or unknown selection disables both buttons but keeps SelectedOperation_.
      if (selected != null && (selected instanceof BindingOperationInfo || selected instanceof OperationSpecInfo)) {
        OEditButton_.setEnabled(true);
        if (selected instanceof OperationSpecInfo) { 
          // a connection spec node cannot be removed on its own
          RemoveButton_.setEnabled(false);
        }
        else
          RemoveButton_.setEnabled(true);
        	
        if (selected instanceof BindingOperationInfo) {  
          SelectedOperation_ = (BindingOperationInfo)selected;
        }
        else if (selected instanceof OperationSpecInfo) {
          SelectedOperation_ = ((OperationSpecInfo)selected).getOperation();
        }
      } else {
        OEditButton_.setEnabled(false);
        RemoveButton_.setEnabled(false);
      }
 
      // This must run before displayDetails, because saveOperationErrorInfo reads Widgets_ and
      // ShowingLayout_, which still describe the old operation's form here.
      if ((SelectedOperation_ != null) && (oldOperation != null) && 
          (!oldOperation.equals(SelectedOperation_))) {
        // the OperationErrorInfo in oldOperation is obsolete
        saveOperationErrorInfo(oldOperation);
     }
     displayDetails(selected);
    }
  }

  /**
   * Runs when the class combo changes. It writes the chosen class into the selected operation's
   * interaction or connection spec name, depending on which node is selected, and then refreshes
   * and reselects so the form for the new class is shown.
   */
  public void modifyText(ModifyEvent event)
  { 
    if (event.widget == (ClassName_)) {
      Object selection = ((StructuredSelection)OperationViewer_.getSelection()).getFirstElement();
      
      OutboundMethodDefinition method = SelectedOperation_.getOperation();
      String newSpecName = ClassName_.getText().trim();      
      // Both branches below overwrite this start value with the name stored on the method.
      String oldSpecName = newSpecName;
      // Local flag: 0 means the interaction spec is edited and 1 means the connection spec.
      int specType;
      if (selection instanceof OperationSpecInfo) { //used for connection spec
        oldSpecName = method.getConnectionSpecName();
        specType = 1;
      } else {
        oldSpecName = method.getInteractionSpecName();
        specType = 0;
      }

      // Nothing changes when the same class is chosen again, so the programmatic setText in
      // displayDetails cannot loop even if the listener were attached.
      if (!newSpecName.equals(oldSpecName)) {
        
        try {
          if (specType == 0) 
            method.setInteractionSpecName(newSpecName);
          else
            method.setConnectionSpecName(newSpecName);
        
          // for a connection spec, reselect the operation's current connection spec node
          if (selection instanceof OperationSpecInfo)
            selection = (Object)SelectedOperation_.getConnectionSpec(); 
      
          // Refreshing shows or hides the connection-spec child, because getChildren depends on
          // the name just set; the operation is then expanded one level so that child is visible.
          OperationViewer_.refresh();
          OperationViewer_.expandToLevel(SelectedOperation_, 1);
      
          // Reselecting fires selectionChanged, which calls displayDetails with the new spec key.
          selectItem(selection);
        } catch (ImportException ie) {          
       	   // Import failures get a message derived from the ImportException; any other exception
       	   // shows its own message.
       	   J2CUIHelper.instance().showExceptionMessage(ie, getShell(),
       			   J2CUIHelper.instance().getMessageFromImportException(ie));
        } catch (Exception e) {                 
           J2CUIHelper.instance().showExceptionMessage(e, getShell(), e.getMessage());
        }
      }
    }     
  }
  
  /**
   * Chooses which spec to show from the node type. An operation node shows its interaction spec
   * with the connection spec as counterpart, and a spec node shows the reverse. The primary key is
   * "label:name", and the form is reused, generated or hidden accordingly. It then rebinds shared
   * forms, restores saved errors, retitles the group and updates page completion.
   */
  public void displayDetails(Object selected)
  {
    StringBuffer key = null;  
      
    IResourceAdapterDescriptor rad = 
      UIInfo_.JavaInterface_.getResourceAdapter();
    String[] classNames = null;
    String defaultName = null;
    String groupLabel = null;
    IPropertyGroup properties = null;
    IPropertyGroup updateProperties = null;
    OperationErrorInfo errorInfo = null;
    
    Shell shell = getShell();
    if (shell != null) {
      // The busy cursor stays until the end of this method, where it is reset to null.
      shell.setCursor(BusyCursor_);
    }
    
    if (selected instanceof BindingOperationInfo) {
      BindingOperationInfo operation = (BindingOperationInfo)selected;
      errorInfo = operation.getErrorInfo();
      groupLabel = J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_INTERACTIONSPEC_PROPERTIES",   //$NON-NLS-1$
    	      J2CUIHelper.instance().getDisplayString(operation.getOperation().getMethodName())); //$NON-NLS-1$
      
      String isLabel = J2CUIPlugin.getMessage("J2C_UI_WIZARDS_INTERACTIONSPEC_CLASS"); //$NON-NLS-1$
      ClassLabel_.setText(isLabel);
      classNames =  rad.getInteractionSpecNames();
      String isName = operation.getOperation().getInteractionSpecName();
      // A null or empty interaction spec name leaves key and properties null, so the form is
      // hidden in the final else branch.
      if (isName != null && isName.length() > 0) { 
        specName_ = isName;
        defaultName = isName;
        key = new StringBuffer(isLabel); 
        key.append(":");
        key.append(isName);
        properties = operation.getOperation().getInteractionSpecProperties();
      }  

      String csName = operation.getOperation().getConnectionSpecName();
      // Unlike the primary spec, an empty counterpart name still builds a key, which then ends in
      // ":".
      if (csName != null) {
        UpdatedLayoutKey_ = new StringBuffer(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_CONNECTIONSPEC_CLASS")); //$NON-NLS-1$
        UpdatedLayoutKey_.append(":");
        UpdatedLayoutKey_.append(csName);
        updateProperties = operation.getOperation().getConnectionSpecProperties();
      } else {
        UpdatedLayoutKey_ = null;
      }
    } else if (selected instanceof OperationSpecInfo) {
        BindingOperationInfo operation = ((OperationSpecInfo)selected).getOperation();
        errorInfo = operation.getErrorInfo();
	    groupLabel = J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_CONNECTIONSPEC_PROPERTIES",    //$NON-NLS-1$
		          J2CUIHelper.instance().getDisplayString(operation.getOperation().getMethodName())); //$NON-NLS-1$
        
        String csLabel = J2CUIPlugin.getMessage("J2C_UI_WIZARDS_CONNECTIONSPEC_CLASS"); //$NON-NLS-1$
        ClassLabel_.setText(csLabel);
        classNames =  rad.getConnectionSpecNames();
        String csName = operation.getOperation().getConnectionSpecName();
        if (csName != null && csName.length() > 0 ) {
          specName_ = csName;
          defaultName = csName;
          key = new StringBuffer(csLabel); 
          key.append(":");
          key.append(csName);
          properties = operation.getOperation().getConnectionSpecProperties();
        }

        String isName = operation.getOperation().getInteractionSpecName();
        if (isName != null ) {
          UpdatedLayoutKey_ = new StringBuffer(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_INTERACTIONSPEC_CLASS")); //$NON-NLS-1$
          UpdatedLayoutKey_.append(":");
          UpdatedLayoutKey_.append(isName);
          updateProperties = operation.getOperation().getInteractionSpecProperties();
        } else {
          UpdatedLayoutKey_ = null;
        }        
    }
   
    if (properties != null && key != null && key.length() > 0) {
        ClassLabel_.setVisible(true);
        ClassName_.setVisible(true);        
        // The listener is detached while the combo is refilled and set, so these programmatic
        // changes do not reach modifyText.
        ClassName_.removeModifyListener(this);
        ClassName_.removeAll();       
        for (int i = 0; i < classNames.length; i++)
          ClassName_.add(classNames[i]);
        if (defaultName != null ) {
           ClassName_.setText(defaultName);
        } else {
           ClassName_.setText(classNames[0]);
        }       
        ClassName_.addModifyListener(this);
        
        
        PropertyUIComposite info = (PropertyUIComposite)Layouts_.get(key.toString());
        // The form is switched only when a different key is requested. A cached form is
        // reattached; otherwise a new one is built and cached.
        if (!key.toString().equals(ShowingLayout_)) {
           if (info != null)       
             displayLayout(info);
           else
        	 generateLayout(key.toString(), properties);
           ShowingLayout_ = key.toString(); 
        }

        // this code could be moved into the above if block for the case of reusing layouts
        boolean status = true;
        // Forms are shared by spec class, so if the form's first widget is bound to a property
        // other than this operation's first property, it still holds another operation's group and
        // is rebound. The operation's saved error values and message are then reapplied, and
        // status false marks the page incomplete.
        if (!((PropertyUIWidget)Widgets_.get(0)).getProperty().equals(properties.getProperties().get(0))) {
          info.setPropertyGroup(properties);
          if (errorInfo != null) {
            setErrorValues(info, errorInfo);
            status = false;
            setErrorMessage(errorInfo.getMessage());
          }
        }

        // The counterpart form is rebound in the same way, so determinePageCompletion validates
        // this operation's values and not another's.
        if (UpdatedLayoutKey_ != null) { // keep the other spec's layout bound to the selected operation
          info = (PropertyUIComposite)Layouts_.get(UpdatedLayoutKey_.toString()); 
          if (info != null) {
            ArrayList widgets = info.getUIWidgets();                    
            if (!((PropertyUIWidget)widgets.get(0)).getProperty().equals(updateProperties.getProperties().get(0))) 
               info.setPropertyGroup(updateProperties);
          }
        }
      
      if (Widgets_ != null && Widgets_.size() > 0 && groupLabel != null) {
        PropertyUIWidget widget = (PropertyUIWidget)Widgets_.get(0);
        Group group = null;
        Composite parent = widget.getWidgetContainer();
        // Walks up from the first widget's container to the nearest Group and titles it with the
        // method-specific label.
        while (parent != null) {
          if (parent instanceof Group) { 
            group = (Group)parent;
            break;
          }
          parent = parent.getParent();
        } 
        if (group != null) {
          group.setText(groupLabel); 
        }
      }
      
      // Completion is only recomputed when no saved error was restored; a restored error keeps the
      // page incomplete.
      if (status) {
        status = determinePageCompletion();
      }
      if (!status ) { 
        // set focus back to the widget with the information
        for (int i = 0; i < Widgets_.size(); i++) { 
          PropertyUIWidget widget = (PropertyUIWidget)Widgets_.get(i);
          int widgetStatus = widget.getStatus();
          // set focus on widgets with error status
          if (widgetStatus == 4) {
            widget.getDefaultFocusControl().setFocus();
          } 
        } 
      }
      setPageComplete(status);
     } else { 
       ClassLabel_.setVisible(false);       
       ClassName_.setVisible(false);
       // No spec to show: the class row is hidden and the form removed, and ShowingLayout_ is
       // cleared so a later selection redraws.
       Scroller_.setContent(null);
       ShowingLayout_ = null;
    }
    
    if (shell != null) {
      shell.setCursor(null);
    }
  }
  
  /**
   * Reattaches a cached form: the scroller content is the composite that generateLayout created
   * around the form's group. Widgets_ is switched to that form's widgets so validation and error
   * handling target it.
   */
  public void displayLayout(PropertyUIComposite info) { 
    Composite main = info.getComposite().getParent();
    Widgets_ = info.getUIWidgets();
    Scroller_.setContent(main);
    Point p = main.computeSize(-1, -1);
    main.setSize(p.x, p.y);
    Scroller_.setMinSize(p);
    Scroller_.update(); 
  }
  
  /**
   * Builds a new form for the given property group inside the scroller, sets a help context prefix
   * when the wizard is a J2CWizard, fills widget values from the import store, shows the form and
   * caches it under key. The page listens to the form's widgets so propertyUIChange sees every
   * status change.
   */
  public void generateLayout(String key, IPropertyGroup properties) { 
    PropertyUIFactory uiFactory = PropertyUIFactory.instance();
    uiFactory.setMainCompositeType(1);
    
    String thisKey = key;
    Composite main = Factory_.createComposite(Scroller_, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;    
    main.setLayout(layout);
    main.setLayoutData(new GridData(
            GridData.GRAB_HORIZONTAL | 
            GridData.GRAB_VERTICAL |
            GridData.FILL_BOTH));
    String contextIdPrefix = null;
    IWizard wz = getWizard();
    if (wz instanceof J2CWizard){
      J2CWizard wizard = (J2CWizard)getWizard();
      
      // The help prefix is first looked up by the current spec name on the selected resource
      // adapter.
      if (wizard.getCategoryPage().selectedRA_ != null) {
       contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp(specName_);
        this.istore_.dump(contextIdPrefix);
      }    
      // Without a specific prefix, a general context is chosen: keys starting with
      // "InteractionSpec" use the interaction spec context and every other key uses the connection
      // spec context.
      if (contextIdPrefix== null && wizard.getCategoryPage().selectedRA_ != null) {
        //Interaction Spec
        if(thisKey.startsWith("InteractionSpec"))
        {
          contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp("interactionspeccontext"); 
          this.istore_.dump(contextIdPrefix);
        }
        //Connection Spec
        else  {
          contextIdPrefix = wizard.getCategoryPage().selectedRA_.getContextHelp("connectionspeccontext"); 
          this.istore_.dump(contextIdPrefix);
        }     
      }
      this.istore_.dump("generateLayout="+contextIdPrefix+ " key="+key);
      
      if (contextIdPrefix != null && contextIdPrefix.length() > 0){ 
        uiFactory.setHelpContextIdPrefix(contextIdPrefix.toString());
      }
    }     
    PropertyUIComposite uiInfo = uiFactory.generatePropertyUI(main, properties);    
    uiInfo.addPropertyUIChangeListener(this);
    
    // The generated composite is used as a Group, which is also the container displayDetails looks
    // for when setting the title.
    Group group = (Group)uiInfo.getComposite();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(gd);

      Widgets_ = uiInfo.getUIWidgets();
      // Values saved in the import store for this spec name and key are applied before the form is
      // shown.
      restoreFromStore(specName_, key, Widgets_, properties);
      Scroller_.setContent(main);
      Point p = main.computeSize(-1, -1);
      main.setSize(p.x, p.y);
      Scroller_.setMinSize(p);    
      Scroller_.update();
    
      // The form is cached only after it is filled, so a later displayLayout shows the same
      // widgets and values.
      Layouts_.put(key, uiInfo);
      bindingDetailTable_.put(specName_, properties);
      methodDetailTable_.put(key, properties);

      ArrayList list = Widgets_;
      IPropertyGroup advancedProperties = properties;
      String advancedkey = key;
      Button advancedButton = uiInfo.getAdvancedButton();
      // Showing or hiding advanced properties changes the form's size, so the scroller's content
      // size and minimum are recomputed to keep the scrollbars correct.
      if (advancedButton != null) {
    	 advancedButton.addSelectionListener(new SelectionAdapter() {
  		   public void widgetSelected(SelectionEvent e) {
  			   Composite main = (Composite)Scroller_.getContent();
  			   Point p = main.computeSize(-1, -1);
  			   main.setSize(p.x, p.y);
  			   Scroller_.setMinSize(p); 
  		   }
        });
      }
  }   

  /**
   * Opens the add/edit dialog; a null operation means add. On any result other than cancel, a new
   * operation comes from the dialog's wizard, is appended only if not already present, and is
   * selected so its details are shown. Before the dialog opens, the wizard's Java interface page
   * is told to write its properties to the model.
   */
  public void updateOperation(BindingOperationInfo operation)
  { 
    IWizard wizard = getWizard();
    if (wizard instanceof J2CWizard)
      ((J2CWizard)wizard).JIBindingPage_.setWriteProperties2Model(); 
    
    BindingOperationWizard wiz = new BindingOperationWizard(UIInfo_, BindingOperations_, operation);
    WizardDialog dialog = new WizardDialog(getShell(), wiz);
    if (operation == null) {
      wiz.setWindowTitle(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_WIN_TITLE_METHOD_ADD")); //$NON-NLS-1$
    } else {    
      wiz.setWindowTitle(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_WIN_TITLE_METHOD_EDIT")); //$NON-NLS-1$
    }
    dialog.open();    
    // Only the cancel code is rejected, so any other return code accepts the dialog's changes.
    if (dialog.getReturnCode() != dialog.CANCEL) 
    { 
      if (operation == null)    
        operation = wiz.Operation_;

      // Editing returns the same object already in the list, and this check keeps it from being
      // added twice.
      if (BindingOperations_.indexOf(operation) == -1)
      {
        BindingOperations_.add(operation);
      }
       
      OperationViewer_.refresh();
      selectItem(operation);
    } 
  }
  
  protected void selectItem(Object selection)
  {
    StructuredSelection selected = new StructuredSelection(selection);
    // Setting the selection fires selectionChanged, which updates the buttons and details.
    OperationViewer_.setSelection(selected);    
  }
  
  /**
   * Clears all operations, the selection and the cached layouts.
   */
  public void cleanup() 
  {  
    // With no operations the method returns early, leaving the cached forms, the selection and the
    // keys untouched.
    if (BindingOperations_.size() < 1)
      return; 
    
    BindingOperations_.clear();
    OperationViewer_.refresh();
    SelectedOperation_ = null;
    OperationViewer_.setSelection(null);
    ShowingLayout_ = null;
    UpdatedLayoutKey_ = null;
    Layouts_.clear();
  }
  
  /**
   * Each time the page is shown, connection spec support is recomputed: it is true only when the
   * resource adapter lists at least one connection spec name; a missing UI info, interface or
   * adapter makes it false.
   */
  public void setVisible(boolean visible) {
     super.setVisible(visible);
     if (visible) {
       if ((this.UIInfo_ == null) || (this.UIInfo_.JavaInterface_ == null) || 
           (this.UIInfo_.JavaInterface_.getResourceAdapter() == null)) {
         SupportConnectionSpec_ = false;  
       } else {
         String[] csNames = UIInfo_.JavaInterface_.getResourceAdapter().getConnectionSpecNames();
         if ((csNames != null) && (csNames.length > 0)) {
           SupportConnectionSpec_ = true;
         } else {
           SupportConnectionSpec_ = false;
         }
       }
     }
    
  }
  
  /**
   * In generateLayout, speckey is the spec name and methodNamekey is the layout key; with no store
   * nothing is restored.
   */
  public void restoreFromStore(String speckey, String methodNamekey,
          ArrayList widgets, IPropertyGroup properties
    ) {
    if (istore_ != null) {
      istore_.restoreFromStore(speckey, methodNamekey, widgets, properties);
    }

  }
  /**
   * Hands both property tables to the import store under two fixed names, after logging their
   * sizes through dump.
   */
  public void saveToStore() {
    if (this.istore_ != null) {     
      this.istore_.dump("dump Hashtable length="+Layouts_.size()+
          " bindingtable="+this.bindingDetailTable_.size());     
      this.istore_.saveBindingDetails("InteractionSpecClass", methodDetailTable_);
      this.istore_.saveBindingDetails("InteractionSpec", bindingDetailTable_);      
    }
  }
  
  public boolean canFlipToNextPage()
  {
    // Next is allowed only when the page is complete, which determinePageCompletion and
    // propertyUIChange keep up to date.
    return isPageComplete();
  }
  
  /**
   * Resolves the project chosen on the Java interface page, records it on the wizard as the
   * original project, and passes it to the bean deployment page, which is then told to display.
   * The wizard is cast to J2CWizard and the next page to the deployment page without checks.
   */
  public IWizardPage getNextPage()
  {
     IWizardPage nextPage = this;
      {
       J2CWizard wizard = (J2CWizard)getWizard();
       // Resolve the project chosen on the Java interface page
       J2CWizard_JavaInterfacePage intrPage = wizard.getJIBindingPage();
       String projectName= intrPage.getProject().getName();
       // A path-like name is reduced to its first segment. For example, "/MyProj/src" becomes
       // "MyProj/src", "/" is found at 6, and the result is "MyProj"; "/MyProj" becomes "MyProj",
       // and "MyProj" is left unchanged.
       if (projectName.startsWith("/"))
       {
        projectName=  projectName.substring(1);
        int ind = projectName.indexOf("/");
        if (ind>0)
          projectName= projectName.substring(0,ind);
       }      
       IWorkspace workspace = ResourceUtils.getWorkspace();
       IProject proj = workspace.getRoot().getProject(projectName);
       ((J2CBaseWizard)getWizard()).originalProj = proj;
       J2CWizard_BeanDeploymentPage selectionPage = (J2CWizard_BeanDeploymentPage)super.getNextPage();
       selectionPage.genProj = proj;
       selectionPage.displayPage();
       nextPage = selectionPage;
      } 
    return nextPage;
  }
  
  /**
   * Labels tree nodes using the labels of the operations and spec nodes. Images come from the
   * page's cache, so this provider's dispose frees only its decorator, and the page disposes the
   * images.
   */
  private class OperationLabelProvider implements ILabelProvider
  {
    OperationLabelProvider()
    {
    }
    
    private J2CUIDecorator Decorator_ = new J2CUIDecorator();

    public String getText(Object object)
    {
      if (object instanceof BindingOperationInfo)
      { 
        return ((BindingOperationInfo)object).getOperationLabel();
      }
      else if (object instanceof OperationSpecInfo)
      { 
        return ((OperationSpecInfo)object).getLabel();
      }
           
      return ""; //$NON-NLS-1$
    }

    public Image getImage(Object object)
    {
      if (object instanceof BindingOperationInfo)
      { 
        Image image = getImageObject("icons/operation_obj.gif"); //$NON-NLS-1$
        // The decorator may return null, and then the plain operation icon is used.
        Image decoratedImage = Decorator_.decorateImage(image, object);
        if (decoratedImage != null)
          return decoratedImage;
        else
          return image;
      }
      else if (object instanceof OperationSpecInfo)
      {
        return getImageObject("icons/J2CBean.gif"); //$NON-NLS-1$
      }
      
      return null;
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    public void dispose()
    {
      if (Decorator_ != null)
        Decorator_.dispose();
    }

    public boolean isLabelProperty(Object element, String property)
    {
      return false;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }
  }
  
  /**
   * Returns the image for the given icon path, creating it through its
   * descriptor on first request and caching it in "AllocatedImages_".
   */
  public Image getImageObject(String iconPath) {
    Image im=null;
    if (iconPath != null)  {
      im = (Image) AllocatedImages_.get(iconPath);
      if (im!=null) 
        return im; // if somebody has asked already for one.
      else {
        im = J2CUIPlugin.getImageDescriptor(iconPath).createImage();
        AllocatedImages_.put(iconPath, im);
        return im;
      }
    } 
    return null;
  }

  /**
   * Reacts to a form widget's status change. Any status other than 4 re-runs full page validation.
   * Status 4 shows the widget's error, marks the selected operation with status 4, refreshing its
   * tree node only when its status changes, and makes the page incomplete.
   */
  public void propertyUIChange(PropertyUIChangeEvent evt) { 
	  if (evt.getSource() instanceof PropertyUIWidget)  {
		  PropertyUIWidget widget = (PropertyUIWidget)evt.getSource(); 
		  int status = widget.getStatus();
		  if (status != 4)  { 
			  setPageComplete(determinePageCompletion());
		  } else {
			  setErrorMessage(widget.getErrorMessage());
			  if (SelectedOperation_.getStatus() != 4)  {
				  SelectedOperation_.setStatus(4);
				  OperationViewer_.refresh(SelectedOperation_);
			  }
			  setPageComplete(false);
		  }
	  }
  } 
  
  /**
   * Validates the shown form and then the counterpart form, and sets the selected operation's
   * status: 4 if invalid, 2 if a warning was raised, otherwise 0. It then scans all operations:
   * the first with status 4 makes the page invalid and shows its message, and the first warning
   * message found is shown. The result also sets the wizard's finish state.
   */
  public boolean determinePageCompletion() {
	  // The flag is reset so that a warning left from an earlier check does not carry into this
	  // one.
	  hasWarning_ = false;
	  boolean valid = validateWidgets(Widgets_, true);
      if (valid) {
    	  if (UpdatedLayoutKey_ != null) { 
    		  PropertyUIComposite info = (PropertyUIComposite)Layouts_.get(UpdatedLayoutKey_.toString()); 
    		  if (info != null) { 
    			  valid = validateWidgets(info.getUIWidgets(), true);
    		  }
    	  }
      }
      
      int status = SelectedOperation_.getStatus();
      if (valid) {
    	  if (hasWarning_) {
    		  SelectedOperation_.setStatus(2);				  
    	  }
    	  else {
    	    SelectedOperation_.setStatus(0);
    	  }
      } else  // status is error
          SelectedOperation_.setStatus(4);
      // Only a changed status refreshes the operation's tree node, which updates its decorated
      // icon.
      if (status != SelectedOperation_.getStatus())
          OperationViewer_.refresh(SelectedOperation_);
      if (valid) {
    	  // The scan includes the selected operation. For example, with statuses A=0, B=2 with
    	  // message "m" and C=4, B's "m" becomes the page message, then C's error is shown and the
    	  // loop stops with valid false.
    	  for (int i = 0; i < BindingOperations_.size(); i++) {
              BindingOperationInfo operation = (BindingOperationInfo)BindingOperations_.get(i);
              if (operation.getStatus() != 0) {
            	  OperationErrorInfo errorInfo = operation.getErrorInfo();
            	  String message = null;
            	  if (errorInfo != null) {
            		  message = errorInfo.getMessage();
            	  }
            	  if (operation.getStatus() == 4) {
            		  if (errorInfo != null) {
    	      	          setErrorMessage(message);
            		  }
          	          valid = false; 
	      	          break;
            	  } else if (!hasWarning_ && message != null) {
      	    	      setMessage(message);
      	    	      hasWarning_ = true;
            	  }
              }
    	  }
      }

      // Stale messages are cleared only on success; a warning message found in the scan stays.
      if (valid) { 
    	if (getErrorMessage() != null)
    	  setErrorMessage(null);
    	if (!hasWarning_ && getMessage() != null)
          setMessage(null);
      }
      
	  IWizard wizard = getWizard();
	  if (wizard instanceof J2CWizard) {
        //Update Finish status
        ((J2CWizard)getWizard()).setCanFinish(valid);    
	  }
      return valid;
  }
  
  
  /**
   * Rebuilds the operation's error info from the current widgets: the shown form is checked first,
   * then the counterpart form. The message is "methodName - " plus the shown form's message, or
   * the counterpart's if the shown form has none. With no message from either, the info is cleared
   * and removed from the operation. It must run while Widgets_ and ShowingLayout_ still belong to
   * this operation.
   */
  public void saveOperationErrorInfo(BindingOperationInfo operation) {  
    if ((Widgets_ == null) || (operation == null))
      return;
    
    OperationErrorInfo errorInfo = operation.getErrorInfo();
    if (errorInfo == null) {
      errorInfo = new OperationErrorInfo();
    } else {
      errorInfo.clear();
    }

    // check the widgets of the layout currently shown, then the other spec's layout
    String message1 = checkWidgets(ShowingLayout_, Widgets_, errorInfo);
    String message2 = null;
    if (UpdatedLayoutKey_ != null) { 
      PropertyUIComposite info = (PropertyUIComposite)Layouts_.get(UpdatedLayoutKey_.toString()); 
      if (info != null) 
		  message2 = checkWidgets(UpdatedLayoutKey_.toString(), info.getUIWidgets(), errorInfo);
    }
    StringBuffer msg = new StringBuffer(operation.getOperation().getMethodName());
    msg.append(" - ");
    if (message1 != null) {
      msg.append(message1);
      errorInfo.setMessage(msg.toString());
      operation.setErrorInfo(errorInfo);          	               
    } else if (message2 != null) {
      msg.append(message2);
      errorInfo.setMessage(msg.toString());
      operation.setErrorInfo(errorInfo);          	               
    } else {
      errorInfo.clear();
      operation.setErrorInfo(null);
    }
  }

  /**
   * Picks one message for the widgets: the first status-4 widget wins over any earlier status 1 or
   * 2, and otherwise the first status 1 or 2 message is used. For example, statuses [2,4,4] give
   * the second widget's message. For each status-4 widget whose typed text differs from the
   * property's value, the text is stored under "id:propertyName" so setErrorValues can restore it.
   */
  public String checkWidgets(String id, ArrayList widgets, OperationErrorInfo errorInfo) {
    String message = null;
    int retStatus = 0;
    for (int i = 0; i < widgets.size(); i++) {
      PropertyUIWidget widget = (PropertyUIWidget)widgets.get(i);
      int status = widget.getStatus();
      switch (status) {
        case 4: 
          if (retStatus != 4) {
            message = widget.getErrorMessage();
            retStatus = status;
          }
          break;
          
        case 0:
          break;
          
        case 2:
        case 1:
          if (retStatus == 0) {
            message = widget.getErrorMessage();
            retStatus = status;
          }
          break;
      }

      if (status == 4) {
        String widgetValue = widget.getWidgetValue();
        String value = PropertyUtil.getValueAsString(widget.getProperty());
        if ((widgetValue != null) && 
            (!widgetValue.equals(value))) {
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
   * Returns the live vector that the tree uses as input, so changes made by the caller show after
   * a refresh.
   */
  public Vector getBindingOperations() {
	  return BindingOperations_;
  }
  
  /**
   * Puts saved unset values back into the shown form, using keys "ShowingLayout_:propertyName" as
   * written by checkWidgets. If any expert property has a saved value while advanced properties
   * are hidden, they are shown first and the scroller is resized, so those widgets exist before
   * values are set. Only the shown form's values are restored here.
   */
  void setErrorValues(PropertyUIComposite info, OperationErrorInfo errorInfo) { 
	errorInfo.getUnsetValues();
    StringBuffer unsetValueKey = new StringBuffer(ShowingLayout_);
    unsetValueKey.append(":");
    String uvkey = unsetValueKey.toString();
	Button advancedButton = info.getAdvancedButton();
	if (advancedButton != null && !advancedButton.getSelection()) {
      List properties = info.getPropertyGroup().getProperties();
      boolean needShowAll = false;
      for (int i = 0; i < properties.size(); i++) { 
        IPropertyDescriptor property = (IPropertyDescriptor)properties.get(i);
        if (PropertyUtil.isExpert(property)) {
          StringBuffer tmpKey = new StringBuffer(uvkey);
          tmpKey.append(property.getName());
          if (errorInfo.getUnsetValue(tmpKey.toString()) != null) {
            needShowAll = true;
            break;
          }
        }
      }
      if (needShowAll) {
        info.showAdvancedProperties(true);
		Composite main = (Composite)Scroller_.getContent();
		Point p = main.computeSize(-1, -1);
		main.setSize(p.x, p.y);
		Scroller_.setMinSize(p);		
      }
    }
	// Widgets without a saved value keep their current value.
	for (int i = 0; i < Widgets_.size(); i++) { 
      PropertyUIWidget widget = (PropertyUIWidget)Widgets_.get(i);
      String name = widget.getProperty().getName();
      StringBuffer tmpKey = new StringBuffer(uvkey);
      tmpKey.append(name);
      String value = errorInfo.getUnsetValue(tmpKey.toString());
      if (value != null) {
        widget.setWidgetValue(value);
      }
    }
  }
}
