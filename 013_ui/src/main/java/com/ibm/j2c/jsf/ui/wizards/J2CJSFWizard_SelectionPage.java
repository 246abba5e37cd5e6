/*
 * Shows J2C JavaBeans in a tree, each with its methods as child nodes, and records the bean and
 * method the user picks in the shared J2CJSFWizardData, which drives page completion. Beans reach
 * the tree by two routes: Add lets the user browse the workspace for an existing bean and builds
 * an outbound service model for it, and New runs a nested J2C JavaBean wizard and uses what it
 * produced. Both routes end in addBeanToTreeView. That method links the bean's project into the
 * current module when the two differ, introspects the class, and replaces the tree content with
 * that one bean. It then selects the bean's first method. Double-clicking a node moves to the next
 * page when the page is complete. A check box, present only when UI generation was requested,
 * toggles that flag.
 */
package com.ibm.j2c.jsf.ui.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodSelectionPage;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard;
import com.ibm.j2c.jsf.ui.internal.data.J2CJSFWizardData;
import com.ibm.j2c.jsf.ui.internal.data.J2CJavaBeanData;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;
import com.ibm.j2c.jsf.ui.internal.utilities.J2CJSFUIHelper;
import com.ibm.j2c.jsf.ui.plugin.J2CJSFUIPlugin;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.utilities.RADUIUtils;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Customized method selection wizard page from MSD to also list the previous
 * created J2C beans and its methods, if user wants to create a new javabean, he
 * can click the new button.
 */

public class J2CJSFWizard_SelectionPage extends MethodSelectionPage {

    /**
     * Its input is the bean data list held in the wizard data; top-level nodes are J2CJavaBeanData
     * and their children are Method objects.
     */
    protected TreeViewer treeViewer_;
    /**
     * Remains null unless the page was built while the wizard data asked for UI generation.
     */
    protected Button      fGenerateUIButton;
   /**
    * Maps each current project to the names of projects that updateClassPath has linked into its
    * module, with no repeated name per project; created on first use.
    */
   protected Hashtable<IProject, ArrayList<String>> addedProjectNames_;
    /**
     * Created on the first Add that finds a type, then reused for every later model build.
     */
    private IEnvironment environment_;

    /**
     * Create a new instance for method selection wizard page of J2C java bean
     * promotion.
     * 
     * @param mijbd
     */
    public J2CJSFWizard_SelectionPage( MethodInvokingJBData mijbd )
    {
        super(mijbd);
        setTitle(J2CJSFUIMessages.J2CJSF_WIZARD_JBSELECTION_PAGE_TITLE);
        setDescription(J2CJSFUIMessages.J2CJSF_WIZARD_JBSELECTION_PAGE_DESC);
    }

    /**
     * Completion is evaluated once after the controls exist, so Next starts in the correct state.
     */
    public void createControl( Composite parent )
    {
        Composite composite = createPageControl(parent);
        setPageComplete(isPageComplete());
        setControl(composite);
    }

    /**
     * Relies on the inherited completion check; when that check fails the page asks for a method,
     * otherwise any earlier message is cleared.
     */
    public boolean validatePage()
    {
        boolean status = super.isPageComplete();
        if ( !status )
            setErrorMessage(J2CJSFUIMessages.ERROR_WIZARDS_SELECT_JAVAMETHOD );
        else
            setErrorMessage(null);

        return status;
    }

    /**
     * Create the control for selecting a javabean, creating an input and
     * selecting a results method.
     */
    protected Composite createPageControl( Composite parent )
    {
    	
   	// Every widget on this page is created through this shared factory.
   	IPropertyUIWidgetFactory factory = J2CUIHelper.instance().getFactory();
   	  
        Composite composite = factory.createComposite(parent,SWT.NONE);
        GridLayout layout = new GridLayout();
        // Two columns: the tree takes the first, and the Add and New buttons stack in the second.
        layout.numColumns = 2;
        composite.setLayout(layout);

        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // create tree view for choosing methods
        treeViewer_ = createTreeViewer(factory,composite);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // Spanning three rows keeps the tree beside the stacked buttons instead of pushing them
        // below it.
        gd.verticalSpan = 3;
        treeViewer_.getTree().setLayoutData(gd);
        

        // now add some buttons
        createButton(factory,composite, J2CJSFUIMessages.J2CJSF_WIZARD_BUTTON_ADD,
        		J2CJSFUIMessages.J2CJSF_WIZARD_BUTTON_ADD_DESC,
                new SelectionAdapter() {
                    public void widgetSelected( SelectionEvent e )
                    {
                        handleAddButton();
                    }
                });
        createButton(factory,composite, J2CJSFUIMessages.J2CJSF_WIZARD_BUTTON_NEW,
        		J2CJSFUIMessages.J2CJSF_WIZARD_BUTTON_NEW_DESC,
                new SelectionAdapter() {
                    public void widgetSelected( SelectionEvent e )
                    {
                        handleNewButton();
                    }
                });

       
       // The check box exists only when generation was already on at this point; unchecking it
       // later keeps it on the page.
       if ( fWizardData.isGenerateUI() )
        	this.createGenerateUIArea(factory,composite);
        
        // Providers, listeners and sorter are attached before the input is set, so the first fill
        // of the tree is already labelled and sorted.
        initTreeViewer();
        return composite;
    }

    protected TreeViewer createTreeViewer(IPropertyUIWidgetFactory factory, Composite parent )
    {
    	// SWT.SINGLE allows one selected node at a time, which handleTreeNodeSelectionChanged
    	// relies on when it reads element 0 of the tree selection.
    	Tree tree = factory.createTree(parent, SWT.SINGLE | SWT.BORDER);
        return factory.createTreeViewer(tree);
    }
    protected Button createButton( IPropertyUIWidgetFactory factory, Composite parent, String text, String toolTip,
            SelectionAdapter sAdapter )
    {
		Button button = factory.createButton(parent,
				text, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.BEGINNING;
		button.setLayoutData(gd);
		// A null tooltip or null adapter simply leaves the button without one.
		if (toolTip != null)
			button.setToolTipText(toolTip);
		if (sAdapter != null)
			button.addSelectionListener(sAdapter);
		return button;
    }
    
    protected void createGenerateUIArea(IPropertyUIWidgetFactory factory,Composite parent )
    {
    	Composite container = parent;
        // The column count is read from the parent's layout so the spacer and check box span the
        // whole row; this cast requires the parent to use a GridLayout.
        int columnNo = ((GridLayout)container.getLayout()).numColumns;        
        
        Label label = factory.createLabel(container, SWT.NONE); // seperator
        GridData gd = new GridData();
        gd.horizontalSpan = columnNo;
        label.setLayoutData(gd);
        
        fGenerateUIButton = factory.createButton(container,
                J2CJSFUIMessages.J2CJSF_WIZARD_BUTTON_CREATE_UI, SWT.CHECK | SWT.LEFT  );
		
        gd = new GridData(GridData.VERTICAL_ALIGN_END);
        gd.horizontalSpan = columnNo;
        fGenerateUIButton.setLayoutData(gd);
        // Reflects the current flag, which is true whenever this area is built.
        fGenerateUIButton.setSelection( fWizardData.isGenerateUI() );
        fGenerateUIButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleCreateFormButton(e);
            }
        });
    }
    
    
    protected void initTreeViewer()
    {
        treeViewer_.setContentProvider(new J2CJavaBeanMethodTreeContentProvider());
        treeViewer_.setLabelProvider(new J2CJavaBeanMethodTreeLabelProvider());
//      add listeners for tree item selection and double click
      treeViewer_.addSelectionChangedListener(new ISelectionChangedListener(){
         public void selectionChanged(final SelectionChangedEvent event)
         {
            // The handler runs under a busy cursor on the current display, because it may do slow
            // model work.
            BusyIndicator.showWhile(null, new Runnable()
            {
               public void run() { 
                  handleTreeNodeSelectionChanged(event);
               }
            });
         }
      });
      
        treeViewer_.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(final DoubleClickEvent event)
            {
               BusyIndicator.showWhile(null, new Runnable()
               {
                  public void run() 
                  { 
                     handleTreeNodeDoubleClick(event);
                  }
               });
            }
        });
        // Beans sort by display label and methods by name; any other pair falls back to the
        // default sorter.
        treeViewer_.setSorter(new ViewerSorter(){
            public int compare(Viewer viewer, Object e1, Object e2) 
            {      
               if(e1 instanceof J2CJavaBeanData && e2 instanceof J2CJavaBeanData)
               return ((J2CJavaBeanData)e1).getDisplayLabel().compareTo(((J2CJavaBeanData)e2).getDisplayLabel());
               if(e1 instanceof Method && e2 instanceof Method)
               return ((Method)e1).getName().compareTo(((Method)e2).getName());
               return super.compare(viewer, e1, e2);
            }
         });
        // The list object itself is the input, so addBeanToTreeView can clear and refill it and
        // call refresh without setting the input again.
        treeViewer_.setInput(((J2CJSFWizardData) fWizardData).getBeanDataList());
    }

    protected void handleTreeNodeSelectionChanged( SelectionChangedEvent e )
    {
    	Object selection = ((StructuredSelection) treeViewer_.getSelection()).getFirstElement();
    	J2CJavaBeanData selectedBean = null;
        // With an empty selection selectedBean stays null, and that null is still written to the
        // wizard data, clearing any earlier bean.
        if (selection != null) 
        {
                if ( selection instanceof J2CJavaBeanData )
                { 
                   // Choosing a bean expands the tree two levels to show the methods and clears
                   // the method held by both the bean and the page.
                   treeViewer_.expandToLevel(2);                 
                   selectedBean = (J2CJavaBeanData)selection;
                   selectedBean.setSelectedMethod(null);
                   setMethod(null);
                }
                else 
                {
                   // Any other node is a method, and its bean is the data of the parent tree item;
                   // this depends on single selection and on methods sitting directly under beans.
                   selectedBean = (J2CJavaBeanData) treeViewer_.getTree().getSelection()[0].getParentItem().getData();
                   selectedBean.setSelectedMethod((Method)selection);
                   setMethod((Method)selection);
                   
                }
          }           
          ((J2CJSFWizardData)fWizardData).setSelectedBean(selectedBean);
          // Completion is recomputed through validatePage so the error message changes together
          // with it.
          this.setPageComplete( validatePage() );
    }

    /**
     * Go to the next page on double click when the page is complete
     */
    protected void handleTreeNodeDoubleClick( DoubleClickEvent e )
    {
        // Nothing happens unless the page is complete and a next page exists.
        if (isPageComplete()) {
            IWizardPage page = getNextPage();
            if (page != null)
                getContainer().showPage(getNextPage());
        }
    }

    /**
     * User click on the add button, let the user browse for an existing J2C java bean and add it to the tree
     *
     */
    protected void handleAddButton()
    {
        IVirtualComponent comp = fWizardData.getComponent();
        IProject currentProject = comp.getProject();
        // The search scope is derived from the name of the project that owns the current module.
        IResource[] resources = J2CUIHelper.instance()
                .getSearchProjects(currentProject.getName()); // search mapping interfaces in
        // module projects
        final IType tp = J2CUIHelper.instance().browseJ2CJavaBeanFromWorkspace(
                getShell(), resources);
        // A null type means the browse dialog produced no bean, so nothing is added.
        if (tp != null)
        {
           BusyIndicator.showWhile(null, new Runnable(){
              public void run()
              {
                 if (environment_ == null) 
                 {
                    environment_ = new Environment( new NullProgressMonitor(),null );
                 }
                 // A null model is reported in an error dialog instead of adding a node.
                 J2CServiceDescription osd = J2CJSFUIHelper.instance()
                 .createOutboundModel(tp, environment_, getShell());
                 if (osd != null)
                    addBeanToTreeView(tp.getResource().getProject(),
                          tp.getFullyQualifiedName(), osd);
                 else
                    MessageDialog.openError(getShell(),
                          J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_,
                          J2CJSFUIMessages.ERROR_J2CJSF_CANNOT_CREATE_MODEL);
              }
           });
        }
    }
    /**
     * Pop up the wizard to create a new J2C java bean
     *
     */
    protected void handleNewButton()
    {
    	// A wait cursor is shown on the page's shell while the nested wizard is built and open; it
    	// is reset and disposed at the end of this method.
    	Shell shell = getShell();
    	Cursor cursor = null;
    	if( shell!=null){
    		Display d = shell.getDisplay();
    		cursor = new Cursor( d, SWT.CURSOR_WAIT);
    		shell.setCursor(cursor);
    	}  	
        final JSFJ2CJavaBeanWizard wiz = new JSFJ2CJavaBeanWizard();
        // The nested wizard hides the generated bean and offers outbound services only.
        wiz.showGeneratedJavaBean(false);
        wiz.wizardSupportsOutboundOnly(true);
        
        
        WizardDialog dialog = new WizardDialog(getShell(), wiz);
        dialog.create();
        // The size is set after create and before open, fixing the dialog at 610 by 610 pixels.
        dialog.getShell().setSize(610, 610);
        dialog.open();

        // Any return code other than CANCEL is treated as a finished wizard.
        if (dialog.getReturnCode() != Window.CANCEL){
           final J2CUIInfo info=wiz.getUIInfo();
           final String[] implPath=wiz.getImplPathSegments();
           BusyIndicator.showWhile(null,new Runnable(){

            public void run() {
               J2CServiceDescription oid=info.JavaInterface_;
               IProject project=ResourcesPlugin.getWorkspace().getRoot().getProject(info.ProjectName_);
               Util.ensureBuildComplete(project, false);
               // Segments 1 and 2 are joined with a dot into the class name, for example "a.b" and
               // "Impl" give "a.b.Impl"; if either is null or empty, no bean is added.
               if(implPath[1] != null && implPath[1].length() > 0 && implPath[2] !=null && implPath[2].length()>0){
                  StringBuffer fullName =new StringBuffer(implPath[1]);
                  fullName.append(".").append(implPath[2]); //$NON-NLS-1$
                  addBeanToTreeView(project,fullName.toString(), oid);
               }
            }
            
         });
        	
        }
        // Runs on both the cancel and finish paths, so the cursor is always restored and freed.
        if( shell!=null){
        	shell.setCursor(null);
        }
        if (cursor!=null) cursor.dispose();

    }
    
    /** 
     * Update the generate UI flag and the page completion.
     * @param e
     */
    protected void handleCreateFormButton(SelectionEvent e) {
    	// Only the flag and the completion state change; the tree and selection are untouched.
    	fWizardData.setGenerateUI(	fGenerateUIButton.getSelection() );
        canFlipToNextPage();
        this.setPageComplete( isPageComplete() );
    }
    protected void addBeanToTreeView(final IProject project, String name, J2CServiceDescription oid) 
    {
        // A null model or project, or a null or empty name, makes this a silent no-op.
        if(oid != null && project !=null && name!=null && name.length()>0 ){
	        try{

               // Linking runs before introspection so that the bean class, which may live in
               // another project, can be resolved from the current module.
               updateClassPath(project);
	            final JavaClass beanClass = (JavaClass) J2CJSFUIHelper.instance().introspect(name, project);
	            J2CJavaBeanData newData = new J2CJavaBeanData(beanClass, oid );
	            ((J2CJSFWizardData) fWizardData).getBeanDataList().clear();
	            ((J2CJSFWizardData) fWizardData).addJ2CJavaBeanData(newData);
	            // The list was cleared just before, so after refresh the tree holds only this
	            // bean, replacing any bean added earlier.
	            treeViewer_.refresh();
	            // The bean is selected first, then the first entry of its method list, so the
	            // selection handler ends with a method chosen; that entry need not be the first
	            // one shown after sorting.
	            selectTreeNode(newData);                
	             ArrayList methods = newData.getMethods();
	             if(methods != null && methods.size()>0){
	                 Object first = methods.get(0);
	                 selectTreeNode(first);                
	             }
	        } catch (Exception e) {
	            // Any failure in linking, introspection or tree update ends here, and the dialog
	            // shows the exception's message or a generic one when that is null.
	            e.printStackTrace();
	            String msg = e.getLocalizedMessage();
	            MessageDialog.openError(getShell(),
	                  J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_,
	                  msg != null ? msg : J2CJSFUIMessages.ERROR_J2CJSF_CANNOT_CREATE_MODEL);
	        }
        }
    }
    
    protected void updateClassPath(final IProject proj) 
    {
//		add the bean's project as a utility project of the current module
        IVirtualComponent comp = fWizardData.getComponent();
        IProject currentProject = comp.getProject();
       // Nothing is done when the bean lives in the current project itself.
       if(!currentProject.equals(proj))
       {
         String projectName = proj.getName();
         RADUIUtils.addUtilityProjectToModule( projectName, projectName, comp );   
         ResourceUtils.updateClassPath(projectName,currentProject);
         Util.ensureBuildComplete(proj, false);
         if (addedProjectNames_ == null)
         {
            addedProjectNames_ = new Hashtable<IProject, ArrayList<String>>();
         }
         ArrayList<String> projects = addedProjectNames_.get(currentProject);
         if (projects==null)
         {
            projects = new ArrayList<String>(3);
            addedProjectNames_.put(currentProject, projects);
         }
         // Checked so a project linked twice into the same module is recorded once.
         if ( projects.indexOf(projectName) == -1 )
           projects.add(projectName);
       }
    }
    /**
     * Reveals the node and gives the tree focus; the change fires the selection listener, which
     * updates the wizard data.
     */
    protected void selectTreeNode( Object newSelection )
    {
        StructuredSelection selection = new StructuredSelection(newSelection);
        treeViewer_.setSelection(selection, true);
        treeViewer_.getTree().setFocus();
    }

    /**
     * Provide content for the J2CJavaBean tree nodes
     */
    private class J2CJavaBeanMethodTreeContentProvider implements
            ITreeContentProvider
    {

        public Object[] getChildren( Object parentElement )
        {
            // An ArrayList input yields the top-level beans, a bean yields its methods, and
            // anything else, such as a method, has no children.
            if (parentElement instanceof ArrayList)
                return ((ArrayList) parentElement).toArray();
            else if (parentElement instanceof J2CJavaBeanData)
            {
                ArrayList methods = ((J2CJavaBeanData) parentElement)
                        .getMethods();
                if (methods != null && !methods.isEmpty()) 
                {
                        return methods.toArray();
                }
            }
            return new Object[0];
        }

        public boolean hasChildren( Object element )
        {
            // Builds the full child array just to test whether it is empty.
            if (getChildren(element).length > 0)
                return true;
            return false;
        }

        /**
         * Not implemented, no parent for tree nodes
         */

        public Object getParent( Object element )
        {
            // Always null, so the viewer cannot walk upward from a node to its bean.
            return null;
        }

        /**
         * The top level elements are the children of the input
         */
        public Object[] getElements( Object inputElement )
        {
            return getChildren(inputElement);
        }

        /**
         * Not implemented
         */
        public void dispose()
        {}

        /**
         * Not implemented
         */
        public void inputChanged( Viewer viewer, Object oldInput,
                Object newInput )
        {}
    }

    /**
     * Provide label for J2CJavaBean and its methods
     */
    public class J2CJavaBeanMethodTreeLabelProvider implements
            ILabelProvider
    {

        /**
         * Holds one image per icon path so each image is created once and freed in dispose.
         */
        private Hashtable<String,Image> allocatedImages_ = new Hashtable<String,Image>(); 
        /**
         * String containing the label
         */
        public String getText( Object element )
        {
            // Elements that are neither beans nor methods get a null label.
            String label = null;
            if (element instanceof J2CJavaBeanData)
                label = ((J2CJavaBeanData) element).getDisplayLabel();
            else if (element instanceof Method)
                label = ((Method) element).getMethodElementSignature();

            return label;
        }

        /**
         * Get the image icon
         */
        public Image getImage( Object element )
        {
            Image image = null;

            if (element instanceof J2CJavaBeanData)
                image = getTreeNodeImage("icons/obj16/j2c_jb_pal.gif"); //$NON-NLS-1$
            else if (element instanceof Method)
                image = getTreeNodeImage("icons/method.gif"); //$NON-NLS-1$

            return image;
        }

        /**
         * Don't have property label, always false
         */
        public boolean isLabelProperty( Object element, String property )
        {
            return false;
        }

        /**
         * no listener
         */
        public void addListener( ILabelProviderListener listener )
        {}

        /**
         * no listener
         */
        public void removeListener( ILabelProviderListener listener )
        {}

        protected Image getTreeNodeImage(String path) {
        	// The first request for a path creates the image from the plug-in's descriptor and
        	// caches it; later requests return that same image.
        	Image im = allocatedImages_.get(path);
        	if (im!=null) {
        		return im;
        	}
        	im = J2CJSFUIPlugin.getImageDescriptor(path).createImage();
			allocatedImages_.put(path, im);
			return im;
        }
        /**
         * Free the allocated resources
         */
        public void dispose() {
        	// Disposes each cached image that is not already disposed; the table keeps its
        	// entries.
        	Enumeration<Image> ims = allocatedImages_.elements();
        	while (ims.hasMoreElements())
        	{
        		Image i = ims.nextElement();
        		if (!i.isDisposed())
        		    i.dispose();
        	}
        }
    }
    /**
     * J2C java bean wizard that does not need deployment
     */
    protected class JSFJ2CJavaBeanWizard extends J2CJavaBeanWizard{

       /**
        * The flag is cleared after the inherited initialisation so that initialisation cannot set
        * it back.
        */
       protected void doInit(){
          super.doInit();
          isDeploymentNeeded = false;
       }
    }

}
