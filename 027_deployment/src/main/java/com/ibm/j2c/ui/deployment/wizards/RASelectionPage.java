package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.j2c.javabean.ui.wizards.NewOperationWizard;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CRAExtensionPointInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * RA/MCF Selection page
 */
public class RASelectionPage extends MessageBundleWizardDynamicPage implements ISelectionChangedListener
{
	protected TreeViewer listViewer_;
	protected RAInfoLabelProvider RALabelProvider_;	
	protected RAInfoContentProvider RAContentProvider_;

	public MCF_RAR_Indentifier currentSelection 	= null;
	public J2CJavaBeanEdit modelEdit 				= null;

    public Vector multipleRars 						= null;

   protected IPropertyUIWidgetFactory factory 		= null;  // used for globalized widgets 

   /**
    * The registry is obtained once, when the page is constructed.
    */
   public final IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

    /**
     * Create the page with the given name.
     */
    public RASelectionPage(String name)
    {
        super(name);
    }

    public RASelectionPage( String name, J2CUIMessageBundle newBundle )
    {
        super( name, newBundle );
        messageBundle_ = newBundle;
    }
    
    
     /**
     * Create the composite that will contain the main contents.
     */
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent)
    {
    	
    	this.factory = factory; //save it
        //plop title and description
        setTitle( J2CUIMessages.J2C_UI_RASELECTION_PAGE_TITLE);
        setDescription( J2CUIMessages.J2C_UI_RASELECTION_PAGE_DESCRIPTION);
       	setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
				.getMessage(J2CUIMessages.ICON_J2C_WIZARD_PAGE)));
    	
        return displayPage(parent);
    }
    
    
     /**
     * Fill in the composite that will contain the main contents.
     */

    public Composite displayPage(Composite origParent)
    {
        // displayPage requires a ScrolledComposite parent, otherwise this cast throws.
        ScrolledComposite parent = (ScrolledComposite)origParent;

        		
        // Relies on factory having been saved by createContents first.
        Composite mainComp = factory.createComposite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.verticalSpacing     = 6;
        mainComp.setLayout(layout);
        GridData data1 = new GridData(GridData.FILL_BOTH);
        data1.grabExcessHorizontalSpace = true;

        mainComp.setLayoutData(data1);

    	Tree tree = factory.createTree(mainComp, SWT.SINGLE | factory.getBorderStyle());  	
      
		listViewer_ = factory.createTreeViewer(tree);

		GridData data = new GridData(GridData.FILL_BOTH);

		listViewer_.getTree().setLayoutData(data);
		listViewer_.addSelectionChangedListener(this);
		RALabelProvider_   = new RAInfoLabelProvider();    
		RAContentProvider_ = new RAInfoContentProvider();
		
		listViewer_.setLabelProvider(RALabelProvider_);	
        listViewer_.setContentProvider(RAContentProvider_);
                       
        Vector vec = null;
//We set the RAR info differently depending on whether we are called from RA wizard or the Operations
//wizard
        if(getWizard() instanceof NewOperationWizard)
        {
        	// For the operation wizard the list comes from the wizard, and this page's own
        	// multipleRars is ignored.
        	vec = ((NewOperationWizard)getWizard()).multipleRAsOnClassPath;
        	
        	//until we pick an MCF, on next page will not flip until valid selection made
            ((NewOperationWizard)getWizard()).OperationPage_.setPageComplete(false);
        }
        else
       		vec = multipleRars;
        
        // With no list, the tree is left without input and shows nothing.
        if(vec != null)
        	listViewer_.setInput(vec);  

        // Restores the previous choice when the page is rebuilt and scrolls it into view. JFace
        // also notifies selectionChanged, which sets currentSelection again.
        if(currentSelection != null)
        	listViewer_.setSelection(new StructuredSelection(currentSelection), true);

        // Set the parent for the scrollable content
        parent.setContent(mainComp);
        // SWT.DEFAULT gives the preferred size. Used as the minimum size, it makes scroll
        // bars appear when the window is smaller.
        Point p = mainComp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        mainComp.setSize(p.x, p.y);

        // Set the minsize, and update the scrollable window
        parent.setMinSize(p);
        parent.update();      
              
        // With no selection restored, Next stays disabled.
        validatePage();  // need to set page complete
        
        return mainComp;
    }
    

 /**
     * Remember the selected entry and update the page completion state.
     */
    public void selectionChanged(SelectionChangedEvent event)
    {
      
        // unwrap data
        MCF_RAR_Indentifier newInfo = null;

        // The selection is read from the viewer, not the event. An empty selection yields null,
        // which makes the page incomplete.
        Object selected = ((StructuredSelection)listViewer_.getSelection()).getFirstElement();
        
        //selected should always be an MCF_RAR
       	newInfo = (MCF_RAR_Indentifier)selected;
      
       	currentSelection = newInfo;
              
       	validatePage();
        
   }
    
    // *****************************************************************
    // *
    // property viewer content provider inner class
    // *
    // *****************************************************************

	protected class RAInfoContentProvider implements ITreeContentProvider
	{
		public RAInfoContentProvider()
		{
			super();
		}

		/*
		 * @see ITreeContentProvider#getChildren(Object)
		 */
		public Object[] getChildren(Object parentElement)
		{
		
			// The tree is flat: a Vector input yields its elements as roots, and any other element
			// returns null and so has no children. Vector elements must be MCF_RAR_Indentifier, or
			// toArray throws ArrayStoreException.
			MCF_RAR_Indentifier res[] = new MCF_RAR_Indentifier[0];

			if (parentElement instanceof Vector) 
			{
				Vector vec = (Vector)parentElement;
			
				return (vec.toArray(res));
			}

			return null;
		}

		/*
		 * @see ITreeContentProvider#getParent(Object)
		 */
		public Object getParent(Object element)
		{
			return null;
		}

		/*
		 * @see ITreeContentProvider#hasChildren(Object)
		 */
		public boolean hasChildren(Object element)
		{
		
			// Both null and an empty array mean the element has no children.
			if (getChildren(element) == null)
				return false;

			if (getChildren(element).length > 0)
				return true;

			return false;
		}

		/*
		 * @see IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement)
		{
			return getChildren(inputElement);
		}

		/*
		 * @see IContentProvider#dispose()
		 */
		public void dispose()
		{
		}

		/*
		 * @see IContentProvider#inputChanged(Viewer, Object, Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}

	// *****************************************************************
	// *
	// property viewer label provider inner class
	// *
	// *****************************************************************

	protected class RAInfoLabelProvider implements ILabelProvider
	{
		/**
		 * Images are cached per icon path, so each is created once and shared by every element
		 * using it. The provider owns them and frees them in dispose.
		 */
		Hashtable allocatedImages_; // table of image name / image records
	
		public RAInfoLabelProvider()
		{
			super();

			allocatedImages_ = new Hashtable();
		}

		/*
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element)
		{
			if (element instanceof MCF_RAR_Indentifier )
			{
				MCF_RAR_Indentifier mcfInfo = (MCF_RAR_Indentifier) element;
										
				// An icon is shown only when extension point info is registered for this type,
				// vendor and version. Otherwise the element has no image.
				J2CRAExtensionPointInfo info = J2CUIHelper.instance().getRAExtensionPointInfo(mcfInfo.getRarType(), mcfInfo.getRarVendor(), mcfInfo.getRarVersion());
				
				if(info != null)
				{	
					// The icon path from the extension point is itself resolved through the
					// message bundle as a key.
					String iPath = messageBundle_.getMessage( info.getIconPath() );
					return getImage(iPath);
				}
			}

			return null;
		}

		/*
		 * @see ILabelProvider#getText(Object)
		 */
		public String getText(Object element)
		{
			 if (element instanceof MCF_RAR_Indentifier)
			{
				MCF_RAR_Indentifier raIn = (MCF_RAR_Indentifier) element;
				// For example, type T, vendor V and version 1.0 give the label "T (V : 1.0)".
				return (raIn.getRarType() +  " (" + raIn.getRarVendor() + " : " + raIn.getRarVersion() + ")");
			}
			return null;
		}

		// *****
		// *
		// helper methods  
		// *
		// *****

		public Image getImage(String iconPath)
		{
			if (iconPath != null)
			{
				Image im = (Image) allocatedImages_.get(iconPath);

				// if we found it, return it

				if (im != null)
					return im;

				// else we need to create it

				im = messageBundle_.getImageDescriptor(iconPath).createImage();
				allocatedImages_.put(iconPath, im);
				
				return im;
			}

			return null;
		}

		/*
		 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener)
		{
		}

		/*
		 * @see IBaseLabelProvider#dispose()
		 */
		public void dispose()
		{
			Enumeration ims = allocatedImages_.elements();
			Image i;

			while (ims.hasMoreElements())
			{
				i = (Image) ims.nextElement();
				// Images already disposed elsewhere are skipped.
				if (i.isDisposed() == false)
					i.dispose();
			}
		}

		/*
		 * @see IBaseLabelProvider#isLabelProperty(Object, String)
		 */
		public boolean isLabelProperty(Object element, String property)
		{
			return false;
		}

		/*
		 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener)
		{
		}
	}
	
	protected void validatePage()
	{
		if(currentSelection == null)
		{
			setPageComplete(false);
			return;
		}	
		else
			setPageComplete(true);
					
	}
	
	
   /**
 * Get the next page.
 * if we are in NewOperation wizard, take the first resource adapter matching the selection,
 * set it and the selected MCF on the edit model and initialize the binding details page with it;
 * otherwise just return the next page
 */
@Override
public IWizardPage getNextPage()
	{
        IResourceAdapterDescriptor aresD = null;
		try
        {
			if(currentSelection != null)
			{
				// The registry takes type, version, vendor in that order, unlike the helper lookup
				// in getImage, which takes type, vendor, version.
				IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters(currentSelection.getRarType(),currentSelection.getRarVersion(),currentSelection.getRarVendor());
				if(ras.length > 0)
				{
					// When several registered adapters match, only the first is used. When none
					// match, the default next page is returned.
					aresD = ras[0];
					if (getWizard() instanceof NewOperationWizard)
					{
						J2CJavaBeanEdit edit = ((NewOperationWizard)getWizard()).edit;
						if(edit != null)
						{
							edit.setResourceAdapter(aresD);
							// The adapter and MCF class name are both set before the outbound
							// service description model is read, so the wizard and the binding
							// page are initialized from the edit as updated by this selection.
							edit.setManagedConnectionFactoryName(currentSelection.getMcfClassName());  //sets name
							((NewOperationWizard)getWizard()).UIInfo_.JavaInterface_ = edit.getOutboundServiceDescriptionModel();
							((NewOperationWizard)getWizard()).initWizard(((NewOperationWizard)getWizard()).UIInfo_.JavaInterface_);
							
				            // The cast assumes the page after this one is a
				            // J2CWizard_BindingDetailsPage. If it is not, the ClassCastException
				            // is caught below and the default next page is returned instead.
				            J2CWizard_BindingDetailsPage page = (J2CWizard_BindingDetailsPage)super.getNextPage();
				            page.initPage(((NewOperationWizard)getWizard()).UIInfo_.JavaInterface_);
				                        	                    	              
				            return page;
						}
					}
				}
								
    	 	}    	 	 
        }
        	catch (Exception e)
        	{
				// Any failure here, including the lookup or the cast above, is printed and falls
				// through to the default next page.
				e.printStackTrace();
        	}
   
		return super.getNextPage();
	}

	public boolean canFlipToNextPage()
	{
		// Unlike the default JFace test, this does not call getNextPage, which here writes to the
		// edit model. Next is enabled only while a selection exists.
		return isPageComplete();
	}
	
	public MCF_RAR_Indentifier getSelectedRAR()
	{
		return currentSelection;
	}
	
	
}
