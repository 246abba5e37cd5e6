package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.j2c.rar.operations.jmx.internal.model.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CRAExtensionPointInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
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
 * The RASelection page allows for the selection of a specific Resource Adapter,
 * when multiple Resource adapters were located containing an MCF with the same classname.
 * 
 * The system requires that we reference a specific resource adapter (name, vendor, version),
 * in addition to the MCF (which we have already determined).
 */

public class RASelectionPage extends MessageBundleWizardDynamicPage implements ISelectionChangedListener {

    protected TreeViewer listViewer_;

    protected RAInfoLabelProvider RALabelProvider_;

    protected RAInfoContentProvider RAContentProvider_;

    private MCF_RAR_Indentifier currentSelection = null;

    /* (force a set of the modelEdit and the Page will know what to do) */
    protected J2CJavaBeanEdit modelEdit = null;
    
    /* if the page was not called from the New wizard ... then the caller must set this property */
    protected Vector multipleRars = null;

    protected IPropertyUIWidgetFactory factory = null; 

    final IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

    public RASelectionPage(String pageName) {
        super(pageName);
    }

    public RASelectionPage(String pageName, J2CUIMessageBundle newBundle) {
        super(pageName, newBundle);
    }

    /**
     * Sets the title, description and image of the page and creates its controls.
     * @param factory - the widget factory used to create the controls.
     * @param parent - the parent composite to hold this page's content.
     */
    public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent) {
        // displayPage needs this factory, so it must be stored before displayPage is called.
        this.factory = factory;
        
        setTitle(J2CUIMessages.J2C_UI_RASELECTION_PAGE_TITLE);
        setDescription(J2CUIMessages.J2C_UI_RASELECTION_PAGE_DESCRIPTION);
        setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_PAGE")));
        return displayPage(parent);
    }

    public Composite displayPage(Composite origParent) {
        // The parent must be a ScrolledComposite; any other composite throws ClassCastException.
        ScrolledComposite parent = (ScrolledComposite) origParent;

        Composite mainComp = factory.createComposite(parent, SWT.NULL);

        // Create layout for the resource adapter selection tree
        GridLayout
        layout = new GridLayout();
        layout.numColumns = 1;
        layout.verticalSpacing = 6;
        mainComp.setLayout(layout);
        GridData
        mainData = new GridData(GridData.FILL_BOTH);
        mainData.grabExcessHorizontalSpace = true;
        mainComp.setLayoutData(mainData);

        //Create the tree listing the matching resource adapters
        Tree
        tree = factory.createTree(mainComp, SWT.SINGLE | factory.getBorderStyle());
        listViewer_ = factory.createTreeViewer(tree);
        GridData
        treeData = new GridData(GridData.FILL_BOTH);
        listViewer_.getTree().setLayoutData(treeData);

        //Set providers for the resource adapter tree
        listViewer_.addSelectionChangedListener(this);
        RALabelProvider_ = new RAInfoLabelProvider();
        RAContentProvider_ = new RAInfoContentProvider();
        listViewer_.setLabelProvider(RALabelProvider_);
        listViewer_.setContentProvider(RAContentProvider_);
        Vector vec = null;
        /* if called from NewOperationWizard ... the wizard holds the matching RAs and the operation page waits until an RA is chosen */
        if (getWizard() instanceof NewOperationWizard) {
            // The operation page stays incomplete until an adapter is chosen here, so the user
            // cannot skip this selection.
            vec = ((NewOperationWizard) getWizard()).multipleRAsOnClassPath;
            ((NewOperationWizard) getWizard()).OperationPage_.setPageComplete(false);
        } else { //otherwise, we assume this page has already had this fed in *prior* to calling displayPage
            // Any other wizard must set multipleRars before displayPage runs; if it is null, the
            // tree stays empty and the page stays incomplete.
            vec = multipleRars;
        }
        if (vec != null) {
            listViewer_.setInput(vec);
        }

        // This restores an earlier choice when the page is rebuilt, so returning to it keeps the
        // selection.
        if (currentSelection != null) {
            listViewer_.setSelection(new StructuredSelection(currentSelection), true);
        }

        //Set minimum size & update page
        parent.setContent(mainComp);
        // Sizing the content to its preferred size and setting it as the minimum makes the
        // scrolled parent show scroll bars instead of squeezing the tree.
        Point
        p = mainComp.computeSize(-1, -1);
        mainComp.setSize(p.x, p.y);
        parent.setMinSize(p);
        parent.update();
        validatePage();
        return mainComp;
    }

    public void selectionChanged(SelectionChangedEvent event) {
        StructuredSelection ss = (StructuredSelection) listViewer_.getSelection();
        Object selected = ss.getFirstElement();
        // An empty selection gives null here, which marks the page incomplete again.
        currentSelection = (MCF_RAR_Indentifier) selected;
        validatePage();

    }

    /**
     * Supplies the resource adapter entries held in a Vector to the tree.
     */
    protected class RAInfoContentProvider implements ITreeContentProvider {
        public Object[] getChildren(Object parentElement) {

            // The zero-length typed array makes toArray allocate a new MCF_RAR_Indentifier array.
            // A Vector holding any other element type throws ArrayStoreException.
            MCF_RAR_Indentifier[] res = new MCF_RAR_Indentifier[0];
            if (parentElement instanceof Vector) {
                Vector vec = (Vector) parentElement;
                return vec.toArray(res);
            }

            // Any input other than a Vector yields no elements, which leaves the tree empty.
            return null;
        }

        public Object getParent(java.lang.Object element) {
            return null;
        }

        public boolean hasChildren(java.lang.Object element) {
            if ( getChildren(element) == null )
                    return false;
            else if (getChildren(element).length > 0)
                return true;
            else
                return false;
        }

        public java.lang.Object[] getElements(java.lang.Object inputElement) {
            return getChildren(inputElement);
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }

    /**
     * Provides the text and the cached images for the resource adapter entries.
     */
    protected class RAInfoLabelProvider implements ILabelProvider {

        Hashtable
        allocatedImages_ = new Hashtable();

        /**
         * Return the appropriate image for the current resource adapter.
         * @return Image The appropriate image for the current resource adapter.
         */
        public Image getImage(java.lang.Object element) {
            if (element instanceof MCF_RAR_Indentifier) {
            	MCF_RAR_Indentifier mcfInfo = (MCF_RAR_Indentifier) element;
            	J2CRAExtensionPointInfo info = J2CUIHelper.instance().getRAExtensionPointInfo( mcfInfo.getRarType(), mcfInfo.getRarVendor() , mcfInfo.getRarVersion() );
                if (info != null) {
                    // The icon path is looked up through the message bundle before the image is
                    // built.
                    String iPath = messageBundle_.getMessage(info.getIconPath()); // the message is a placeholder and not really a message
                    return getImage(iPath);
                }
            }
            return null;
        }

        /**
         * Return the label of the current resource adapter.
         * @return String The type, vendor and version of the current resource adapter.
         * @see ILabelProvider
         */
        public String getText(java.lang.Object element) {
        	if (element instanceof MCF_RAR_Indentifier) {
                MCF_RAR_Indentifier raIn = (MCF_RAR_Indentifier) element;
                // For type "T", vendor "V" and version "1.0" the label reads "T (V : 1.0)".
                return raIn.getRarType() +" ("+ raIn.getRarVendor() + " : " +raIn.getRarVersion()+")";                
            } else
                return null;
        }

        public Image getImage(String iconPath) {
            if (iconPath != null) {
                // Images are cached per icon path, so each is created once and shared; callers
                // must not dispose them, since dispose() below releases them all.
                Image im = (Image) allocatedImages_.get(iconPath);
                if (im != null)
                    return im;

                im = messageBundle_.getImageDescriptor(iconPath).createImage();
                allocatedImages_.put(iconPath, im);
                return im;

            }
            return null;
        }

        public void addListener(ILabelProviderListener listener) {}

        /**
         * This releases every cached image, skipping any that are already disposed.
         */
        public void dispose() {
            Enumeration
            ims = allocatedImages_.elements();
            while (ims.hasMoreElements()) {
                Image
                i = (Image) ims.nextElement();
                if (!i.isDisposed())
                    i.dispose();
            }

        }

        public boolean isLabelProperty(java.lang.Object element, java.lang.String property) {
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {}
    }
    
    /**
    * The page is complete once a resource adapter is selected.
    */
    protected void validatePage() {

        if (currentSelection == null) {
            setPageComplete(false);
            return;
        }

        setPageComplete(true);
        return;

    }
    
    public IWizardPage getNextPage() {

        IResourceAdapterDescriptor aresD = null;

        try {

            if (currentSelection != null) {
                // The registry takes type, version, vendor in that order, unlike the extension
                // point lookup, which takes type, vendor, version. Only the first matching
                // descriptor is used.
                IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters(currentSelection.getRarType(), currentSelection.getRarVersion(), currentSelection.getRarVendor());
                // With no registered adapter for the selection, nothing is pushed into the edit
                // model and the default next page is shown.
                if (ras.length > 0) {
                	aresD = ras[0];
                } else
                    return super.getNextPage();
                
                if (getWizard() instanceof NewOperationWizard){           
	                J2CJavaBeanEdit edit = ((NewOperationWizard) getWizard()).edit;
	                if (edit != null) {
	                    edit.setResourceAdapter(aresD);
	                    edit.setManagedConnectionFactoryName(currentSelection.getMcfClassName());                    
	                    ((NewOperationWizard) getWizard()).UIInfo_.JavaInterface_ = edit.getOutboundServiceDescriptionModel();
	                    ((NewOperationWizard) getWizard()).initWizard(((NewOperationWizard) getWizard()).UIInfo_.JavaInterface_);
	                    // This cast assumes the next page of the operation wizard is the binding
	                    // details page; if it is not, the ClassCastException is caught below and
	                    // the default next page is returned instead.
	                    J2CWizard_BindingDetailsPage page = (J2CWizard_BindingDetailsPage) super.getNextPage();
	                    page.initPage(((NewOperationWizard) getWizard()).UIInfo_.JavaInterface_);
	
	                    // This page is returned only when the wizard holds an edit; with a null
	                    // edit, control falls through to the default next page.
	                    return page;
	                }
                } else if (getWizard() instanceof J2CDeploymentWizard && modelEdit != null) {
                	modelEdit.setResourceAdapter(aresD);
                    // The deployment path clears the MCF name to an empty string rather than
                    // taking the selected MCF class name.
                    modelEdit.setManagedConnectionFactoryName(new String());
                    ((J2CDeploymentWizard)getWizard()).osd = modelEdit.getOutboundServiceDescriptionModel();
                    J2CWizard_BeanDeploymentPage selectionPage = (J2CWizard_BeanDeploymentPage) super.getNextPage();
                    //the previous page is the file selection page, whose file gives the project
                    J2CDeploymentWizard_SelectFilePage 
                    selP = (J2CDeploymentWizard_SelectFilePage)getWizard().getPreviousPage(this);
                    // This assumes the previous page is the file selection page with a file set; a
                    // failed cast or a null file is caught below, and the default next page is
                    // returned.
                    selectionPage.genProj = selP.file.getProject();
            	    selectionPage.displayPage();             
                    return selectionPage;
                }
            }

        } catch (Exception e) {
            // Any failure while preparing the next page is printed, and the default next page is
            // still returned.
            e.printStackTrace();
        }

        return super.getNextPage();
    }
    
    
    /**
     * Return whether or not the Next button is enabled for this page.
     */
    public boolean canFlipToNextPage() {
        // Next is enabled only while an adapter is selected.
        return isPageComplete();
    }
    
    public MCF_RAR_Indentifier getSelectedRAR() {
    	return currentSelection;
    }

}
