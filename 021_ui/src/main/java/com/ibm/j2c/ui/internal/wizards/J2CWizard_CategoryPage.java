package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.registry.IBuildConfiguration;
import com.ibm.adapter.framework.registry.Configuration;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_CategoryPage;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.j2c.ui.core.internal.rar.RARInfo;
import com.ibm.j2c.ui.internal.actions.DropDownBaseAction;
import com.ibm.j2c.ui.internal.actions.DropDownMenuAction;
import com.ibm.j2c.ui.internal.datastore.ConnectionStore;
import com.ibm.j2c.ui.internal.datastore.GenerateResourceAdapter;
import com.ibm.j2c.ui.internal.listeners.ResourceAdapterListener;
import com.ibm.j2c.ui.internal.menus.DropDownMenuCreator;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CRAExtensionPointInfo;
import com.ibm.j2c.ui.internal.model.RAConnectionElement;
import com.ibm.j2c.ui.internal.model.RAConnectorProjectElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterViewElement;
import com.ibm.j2c.ui.internal.providers.RAElementContentProvider;
import com.ibm.j2c.ui.internal.providers.RAElementLabelProvider;
import com.ibm.j2c.ui.internal.threads.WaitingThread;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.j2ee.commonarchivecore.internal.File;
import org.eclipse.jst.j2ee.jca.ui.internal.wizard.ConnectorComponentImportWizard;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.ui.internal.wizard.page.WorkspaceRunnableAdapter;

/**
 * J2CWizard_CategoryPage
 *
 *  This is a wizard page that lists the RA(s) found in the current workspace or in local RAR files,
 * and lets the user select a RA in order to generate J2C beans.
 *
 * Contains methods:
 * 				performRAImport - implement the import RAR file action of the tree view toolbar button. 
 *              processSelectedObject - implement the updating UI according to selected RA element in the tree view.
 *              getConnectionName -  get the selected concrete connection's name, when having a concrete
 *                                    connection elements for the selected RA element.
 *              getJNDIName - get the JNDI name of selected concrete connection, when having a concrete
 *                                   connection elements for the selected RA element.
 *              getResourceAdapter -  get the IResourceAdapterDescriptor for a RA element.
 *              viewByOptionChanged -  change the 'view by' options for the categorize folders.
 *              createDescriptionText -  create a description text for the more information bar of the UI.
 *              createTreeViewerTitle - (re)Create a tree-viewer title. 
 *              createTreeViewer - create a tree-viewer with an import RAR action. 
 *              validatePage  - implement the page validation. 
 *              setVisible - Set the visibility of this page. 
 *              hasDiscoveryAgent - check if the selected RA supports a discovery agent. 
 *              getSelectedResourceAdapter - get the selected IResourceAdapterDescriptor.
 *              getDefaultJNDIName - get the default JNDI name.
 *              initPageContents - create controls for the wizard page.
 *              initTreeViewer - initialize the tree view and providers.
 *              populateRAList - populate the RA list from the current workspace and local RAR files.
 *              setTreeViewInput - set the input of the tree viewer.
 *              dispose - dispose of the providers.
 *              performPageFinish - perform the page finish action.
 *              setupBuildModel - setup the build model.
 *              setupDiscoveryModel - setup the discovery model.
 */
public class J2CWizard_CategoryPage extends DiscWizard_CategoryPage {

	protected Label descText_;
	protected Hyperlink helpLink_;
	protected ArrayList raNames_;
    protected Hashtable raGroups_ = new Hashtable();
    
    protected IAction importAction_;
	protected DropDownBaseAction viewbyAction_;
	protected DropDownBaseAction filterAction_;
	protected DropDownMenuAction filterShowAll_;
	protected DropDownMenuAction filterShowRA_;
	protected DropDownMenuAction filterShowDA_;
	
	protected DropDownMenuAction viewbyEIS_;
	protected DropDownMenuAction viewbyJ2C_;
	protected DropDownMenuAction viewbyVendor_;
	protected DropDownMenuAction viewbyName_;
	protected boolean showViewBy_ = true;
    
	protected String VIEWBY_EISTYPE_;
	protected String VIEWBY_JCAVERSION_;
	protected String VIEWBY_NAME_;
	protected String VIEWBY_VENDOR_;
	protected String VIEWBY_OTHERS_FOLDER_;
	
	protected String viewBy_;
	protected ResourceAdapterElement selectedRAElement_ = null;
	 
	protected IResourceAdapterDescriptor selectedRA_;
	protected RAElementLabelProvider raLabelProvider_;
	protected RAElementContentProvider raContentProvider_;
	protected String treeViewerTitle_ =  messageBundle_.getMessage("J2C_UI_WIDGETS_LABEL_RACHOOSE");
	protected boolean isRAImported_ = false; // indicates that the selected RA has been imported by this page.
	protected boolean needIMSSelection_ = false;
	protected IBuildAgent bAgent_;
	protected boolean showHelpLink_ = true;
    
    // background job that initializes a resource adapter's build agent in advance
    protected InitRACustomizationJob initRACustomizationJob_;

    
	protected class CategoryViewByMenuAction extends DropDownMenuAction {
	
		public CategoryViewByMenuAction(String name, int menuItemType, IPreferenceStore pstore) {
			super(name,menuItemType, pstore);
			// The stored checked state sets the initial view. If several items were stored as
			// checked, the last one constructed wins.
			if (isChecked()) {
				viewBy_ = name_;
			}
		}
		
		public void run() {
			super.run();
			if (isChecked()) {
				// Only checking an item regroups the tree and keeps the current selection.
				// Unchecking a radio item does nothing here.
				viewByOptionChanged(name_, true);
			}
		}
	
	}
	
	public J2CWizard_CategoryPage(String name,J2CUIMessageBundle newBundle)
	    {
	        super(name,newBundle);
	    }

    protected void initPageTitle() {
    	super.initPageTitle();
    	VIEWBY_EISTYPE_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_EISTYPE");
    	VIEWBY_JCAVERSION_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_JCAVERSION");
    	VIEWBY_NAME_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_NAME");
    	VIEWBY_VENDOR_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_VENDOR");
    	VIEWBY_OTHERS_FOLDER_ = "Others"; 	
    	
    	// start initializing a resource adapter in the background
    	initRACustomizationJob_ =new InitRACustomizationJob(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_INIT_RA_CUSTOMIZATION"));
    	initRACustomizationJob_.setSystem(true);
    	// A system job, so the warm-up is not shown to the user. It runs while the page is still
    	// being built.
    	initRACustomizationJob_.schedule();
    }
	/**
	 * 	(Re)Create a tree-viewer title, if the given title is empty, null is returned.
	 * 
	 * @param factory
	 * @param parent
	*/
	protected Label createTreeViewerTitle(IPropertyUIWidgetFactory factory, Composite parent) {
	
		if ((treeViewerTitle_!= null)&&(treeViewerTitle_.length()>0)) {
			return factory.createLabel(parent, treeViewerTitle_, SWT.NONE);
		}
		else return null;
	}

	/**
	 *   Create a JFace tree viewer with an import RA action.
	 */
	protected TreeViewer createTreeViewer(IPropertyUIWidgetFactory factory, SashForm parent) {
		// The toolbar items are filled in before the base viewer is created. The description label
		// and help link are added to the sash form's parent, below the sash.
		toolBarItems_ = createContributionItems();
		TreeViewer viewer =  super.createTreeViewer(factory, parent);
		createDescriptionText(factory, parent.getParent());
		if (showHelpLink_)
			createHelpLink(factory, parent.getParent());
		return  viewer;
	}
	protected ViewerSorter getViewerStorter() {
	    return new ViewerSorter() {
	        public int compare(Viewer viewer, Object e1, Object e2) 
	        {
	            if ((e1 instanceof ResourceAdapterViewElement && e2 instanceof ResourceAdapterViewElement))
	            {
	            	String ra1 = ((ResourceAdapterViewElement)e1).getName();
	            	String ra2 = ((ResourceAdapterViewElement)e2).getName();
	                // The "Others" folder always sorts after every other folder. All other folders
	                // and RA elements sort by name.
	                if (ra1.equals(VIEWBY_OTHERS_FOLDER_))
	                	return 1;
	                else if (ra2.equals(VIEWBY_OTHERS_FOLDER_))
	                    return -1;
	                else
	                    return ra1.compareTo(ra2);
	            }
	            else if ((e1 instanceof ResourceAdapterElement && e2 instanceof ResourceAdapterElement))
	            {
	            	String ra1 = ((ResourceAdapterElement)e1).getName();
	            	String ra2 = ((ResourceAdapterElement)e2).getName();
	                    return ra1.compareTo(ra2);
	            }
	            return super.compare(viewer, e1, e2);
	        }
	           
	    };
	}
	
	/**
	 * Create the actions for the tool bar.
	 * @return
	 */
	protected IContributionItem[]  createContributionItems()
	{
        importAction_ = new Action("Import")
        {
            public void run()
            {
            		performRAImport();
            }
        };
        importAction_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIDGETS_BUTTON_IMPORT_RAR_TIP"));

        importAction_.setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
            .getMessage("ICON_J2C_WIZARD_ACTION_IMPORT")));
		if (showViewBy_) {
			IPreferenceStore pstore = J2CUIPlugin.getInstance().getPreferenceStore();
			
			viewbyEIS_ = new CategoryViewByMenuAction(VIEWBY_EISTYPE_, IAction.AS_RADIO_BUTTON,pstore);
			viewbyJ2C_ = new CategoryViewByMenuAction(VIEWBY_JCAVERSION_, IAction.AS_RADIO_BUTTON,pstore);
			viewbyName_ = new CategoryViewByMenuAction(VIEWBY_NAME_, IAction.AS_RADIO_BUTTON,pstore);
			viewbyVendor_ = new CategoryViewByMenuAction(VIEWBY_VENDOR_, IAction.AS_RADIO_BUTTON,pstore);
			DropDownMenuAction menuItems[] = new DropDownMenuAction[] {viewbyEIS_, viewbyJ2C_, viewbyName_, viewbyVendor_};
			
			viewbyAction_ =new DropDownBaseAction("ViewBy",new DropDownMenuCreator(menuItems));
			viewbyAction_.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY"));
			viewbyAction_.setImageDescriptor(messageBundle_
			            .getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_ACTION_VIEWBY")));
		}
		if (viewbyAction_ != null) {
			IContributionItem[] contributionItems = new IContributionItem[] {
				    new ActionContributionItem(importAction_),
					new Separator(),
					new ActionContributionItem(viewbyAction_),
				};
			return contributionItems;
		}
			// Without the view-by menu the toolbar holds only Import, followed by a separator.
			IContributionItem[] contributionItems = new IContributionItem[] {
				    new ActionContributionItem(importAction_),
					new Separator(),
				};
			return contributionItems;
	}
	/**
	 * Import a RAR file into a connector project and add the
	 * resulting resource adapter to the tree viewer.
	 *
	 */
	protected void performRAImport() {
 		ResourceAdapterRegistry.getRegistry();

 		// The listener is registered before the import wizard opens and removed in the finally
 		// block, so it only observes changes made during this one import.
 		ResourceAdapterListener raListener = new ResourceAdapterListener(null);
		//Let's listen to resource adapter changes
 		try {
			RegistryFactory.getFactory().getAPIResourceAdapterRegistry().addResourceAdapterListener(raListener);
		
			// Rar Import 
			ConnectorComponentImportWizard wizard = new ConnectorComponentImportWizard();
		    wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		    WizardDialog dialog = new WizardDialog(getShell(), wizard);
		    dialog.create();

	    //Get datamodel
	    IDataModel importModel = wizard.getDataModel();
	    // Turns off adding the imported connector project to an EAR before the dialog opens, so
	    // the user's choices apply on top of this default.
	    importModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR",
	      false);
	    //Open wizard to set the target project. //
	    int resp = dialog.open();
	    // The RAR is only processed and added to the tree when the import dialog ends with OK.
	    if (resp == Window.OK) {
	    	// get project name
	    	
	    	final J2CWizard j2cWizard = (J2CWizard) getWizard();
	    	final String projectName = importModel.getStringProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME");
	    	// Forked and cancelable, so the UI stays responsive while the connector project is
	    	// created.
	    	j2cWizard.getContainer().run(true,true,
	    			new IRunnableWithProgress() {

						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
						monitor.beginTask(
								messageBundle_
										.getMessage("J2C_UI_WIZARDS_LABEL_IMPORTING_RAR_FILE"),
								-1);
						IProject createdProject = ResourcesPlugin
								.getWorkspace().getRoot().getProject(
										projectName);
						UICoreImportEnvironment env = j2cWizard
								.getImportEnvironment();
						env.setProgressMonitor(monitor);
						WaitingThread wThread = new WaitingThread(env, null,
								createdProject, raListener);
						// Holding the thread's monitor is required to call wait. Each wait(2000)
						// releases it, so progress and cancellation are checked every 2 seconds.
						synchronized (wThread) {
							wThread.start();
							while (!wThread.isFinished()) {
								wThread.wait(2000);
								// Cancelling only flags the waiting thread and stops this loop.
								// The InterruptedException below then reaches the catch in
								// performRAImport, where it is ignored.
								if (monitor.isCanceled()) {
									wThread.setCanceled(true);
									break;
								}
							}
						}
						monitor.done();
						if (wThread.isCanceled())
							throw new InterruptedException(projectName);
					}
	    						
	    				});

			updateResourceAdapterViewer(importModel);
	    }		
    }

	    // Throw BaseExceptions	    
    catch (Exception exc) {
    	Throwable cause = exc.getCause(); // could be a BaseException.        	        	 
    	// could be BaseException	    
    	if (cause instanceof BaseException) {
			BaseException baseExc = (BaseException) cause;
			DiscUIHelper
					.getDiscUIHelper()
					.showExceptionMessage(
							baseExc,
							getShell(),
							messageBundle_
									.getMessage("WIZARD_WIN_ERRTITLE"),
							DiscUIHelper
									.getDiscUIHelper()
									.getMessageFromCoreException(
											baseExc));
    	} else if (exc instanceof InterruptedException) {
    		// canceled, do nothing.
    	}
		else {		
			DiscUIHelper
					.getDiscUIHelper()
					.showExceptionMessage(
							(cause != null ? cause : exc),
							getShell(),
							messageBundle_
									.getMessage("WIZARD_WIN_ERRTITLE"),
							(cause != null ? cause : exc).getMessage());
		}
	    }
	    finally {
			RegistryFactory.getFactory()
					.getAPIResourceAdapterRegistry().removeResourceAdapterListener(
							raListener);
		}
	}
	
	protected ArrayList initTreeInput() {
		if (raNames_ == null)
		     setTreeViewInput(this.populateRAList());
		// Builds and sets the viewer input itself. Returning null keeps the base page from
		// applying an input of its own.
		viewByOptionChanged(viewBy_,false); //update the viewer with new created or saved raNames_.	
	
		return null; //don't apply treeInput now.
	}
    
    /**
     *  Create controls for the wizard page.
     */
    protected void initPageContents()
    {
        super.initPageContents();

        Control[] controls = new Control[2];
        controls[0] = treeViewer_.getControl().getParent();
        controls[1] = treeViewer_.getControl();
        String[] infoKeys = new String[2];
        infoKeys[0] = "Choose_the_resource_adapter";
        setInfoHelp(controls, infoKeys);

    }

    /**
     * initialize the tree viewer
     */
    protected void initTreeViewer(TreeViewer treeViewer) {
    	super.initTreeViewer(treeViewer);
    	
        treeViewer.setLabelProvider(raLabelProvider_ = new RAElementLabelProvider(
                (J2CUIMessageBundle) messageBundle_));
        treeViewer.setContentProvider( raContentProvider_ = new RAElementContentProvider());
        
        // With no stored view, the EIS-type view is used when the view-by menu exists; otherwise
        // the flat name view is used.
        if (viewBy_== null || viewBy_.length()<1) {
            if (viewbyAction_!=null) {
            	viewbyEIS_.setChecked(true);
                viewBy_ = VIEWBY_EISTYPE_;
            }
            else {
                viewBy_ = VIEWBY_NAME_;
            }
        }
    }
    protected void setInfoHelp(Control[] controls, String[] keys) {
        String pageName = this.getName();
        for (int i = 0; i < controls.length; i++) {
            if (keys[i] != null){
                J2CInfoPopHelper.instance()
                .setInfoHelp(controls[i], pageName,
                        keys[i],  J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
            }
            else {
                J2CInfoPopHelper.instance()
                .setInfoHelp(controls[i], pageName, J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);            	
            }
        }
    }
    /**
     * Builds the resource adapter elements from the RARs known to the
     * RARImportManager, both in the workspace and in the file system.
     * Unsupported resource adapters are skipped.
     * @return - the list of ResourceAdapterElement
     */
    public ArrayList<ResourceAdapterElement> populateRAList() {
    		    	
        ArrayList<ResourceAdapterElement> raList = new ArrayList<ResourceAdapterElement>();
                
        ConnectionStore rarConnectionStore = getConnectionStore();
        
        // Populates the ra list with RARs from RARImportManager
        // RAR could be pointing to either a file system or a workspace
        
        List<RARInfo> rarInfos = RARImportManager.getInstance().getRARInfos();
        
        for (int i=0; i<rarInfos.size(); i++) {                
        	RARInfo rarInfo = rarInfos.get(i);
        	
        	String rarURI = rarInfo.getRARURI();
        	Connector c = rarInfo.getConnector();
        	
        	// Every RARInfo is disposed after use, including those skipped as unsupported.
        	if (!isSupportedResourceAdapter(c)) {
        		rarInfo.dispose();
        		continue;
        	}
            
        	ResourceAdapterElement raElement = createResourceAdapterElement(raList, c, rarURI);

        	setToRAElementList(raList, raElement, rarInfo.getRARFile(),rarInfo.isInWorkspace(),rarURI, rarConnectionStore); 
        	rarInfo.dispose();
        }
	
        return raList;
    }

	protected ResourceAdapterElement setToRAElementList(ArrayList<ResourceAdapterElement> raList, ResourceAdapterElement raElement, IArchive rarFile, boolean inWorkspace, String rarFileURI, ConnectionStore rarConnectionStore) {
		
		if (rarFile != null)
			raElement.setSubElement(getEMDDescriptor(rarFile));
	
		ResourceAdapterElement raELe = addRAElement(raList, raElement); 
		// Connector project and connection children are added only for RARs in the workspace.
		if ((raELe!=null)&&(inWorkspace)) { //Find connector project within workspace
			//add connector project child element to the resource adapter
			String rarURI = (rarFile==null? rarFileURI :
							rarFile.getPath().lastSegment());
			RAConnectorProjectElement connProj = new RAConnectorProjectElement(raELe, rarURI);
			raELe.addChild(connProj);
			
			//Add connections names to the resource adapter connector project
			rarConnectionStore.loadConnectionNames(raELe.getRAElementID(rarURI));
		
			// A null name list means no stored connections, and the project node stays empty.
			if (rarConnectionStore.connectionNames_ != null) {
				//create connection element and add to the resource adapter connector project
				for (int j=0; j<rarConnectionStore.connectionNames_.size(); j++) {
					RAConnectionElement con = new RAConnectionElement(connProj, (String)rarConnectionStore.connectionNames_.get(j));
					connProj.addConnection(con);
				}
			}
		
		}
		return raELe;
	}
	
	protected EMDDescriptor getEMDDescriptor(IArchive rarFile) {
		File emdFile = null;
		try {
			rarFile.getLoadAdapter().containsArchiveResource(new Path("META-INF/discovery-service.xml"));
		} catch (Exception e) {

		}
		if (emdFile == null) {
			return null;
		} 
		EMDDescriptor emdDescriptor = null;
		return emdDescriptor;


	}
    /**
     * Accepts a Connector or an IResourceAdapterDescriptor. Any other object gives null.
     */
    protected ResourceAdapterElement createResourceAdapterElement(ArrayList<ResourceAdapterElement> raList,Object c, String rarURI) {
       	ResourceAdapterElement raElement = null;
    	Connector conn;
    	
        
       	if (c instanceof Connector)
       		conn = (Connector)c;
       	else if (c instanceof IResourceAdapterDescriptor)
       		conn = ((IResourceAdapterDescriptor)c).getConnector();
       	else 
       		return null;

    	// An RA already in the list, compared with RARImportManager.isEqual, is returned as is, so
    	// one adapter found in several RARs gets a single element.
    	for (int i=0; i<raList.size(); i++) {
    		ResourceAdapterElement ra = raList.get(i);
    		if (ra.getElement() instanceof Connector)
    			if (RARImportManager.isEqual((Connector)ra.getElement(),conn))
    					return ra;
    	}
    	// Adapters with extension-point info get its icons and context help. All others get the
    	// generic adapter icons and no help.
    	J2CRAExtensionPointInfo raEP = J2CUIHelper.instance().getRAExtensionPointInfo(conn.getDisplayName(), conn.getVendorName(), conn.getVersion());     	          	 
    	if (raEP != null) {            	                    		           		        
    		raElement = new ResourceAdapterElement(c, messageBundle_
    				.getMessage(raEP.getIconPath()), messageBundle_
    				.getMessage(raEP.getTopologyImagePath()), rarURI,
    				raEP.getContextHelp());
    	} else {
    		raElement = new ResourceAdapterElement(c, messageBundle_
    				.getMessage("ICON_NEW_OTHERADAPTER"), messageBundle_
    				.getMessage("ICON_OTHERADAPTER_TOPOLOGY"), rarURI, null);
    		}    	
    	return raElement;
    }

    /**
     *  Dispose of the content and label providers.
     */
    public void dispose(){
    	super.dispose();
    	 if (raContentProvider_!=null)   		
         	raContentProvider_.dispose();
    	 if (raLabelProvider_!=null)
    		 raLabelProvider_.dispose();
    }
    
    /**
     * Updates the selected RA element and the description text
     * according to the object selected in the tree viewer.
     */
    protected void processSelectedObject() {
    	
    	if (descText_!=null)
    		descText_.setText("");
    	
		if (selectedObject_ != null) {
			if (selectedObject_ instanceof ResourceAdapterElement) {
				ResourceAdapterElement raElement =(ResourceAdapterElement)selectedObject_;				
				// The selection updates the RA element for every kind of child node. A folder
				// selected in a grouped view clears it, so validatePage fails.
				if (!raElement.equals(selectedRAElement_))
					selectedRAElement_=raElement;
				
				// Expands one level so the RA's connector project nodes are shown when it is
				// selected.
				treeViewer_.expandToLevel(raElement,1);
				
				if (descText_!=null)
	                descText_.setText(((ResourceAdapterElement)selectedObject_).getDetailsDescription());
	            
			}
			else if (selectedObject_ instanceof RAConnectorProjectElement) {
				ResourceAdapterElement raELe = ((RAConnectorProjectElement)selectedObject_).getRA();
				
				if (!raELe.equals(selectedRAElement_)) {
					selectedRAElement_=raELe;
				}
				treeViewer_.expandToLevel(selectedObject_,1);				
			}
               		
			else if (selectedObject_ instanceof RAConnectionElement) {
				ResourceAdapterElement raELe = ((RAConnectionElement)selectedObject_).getRA();
				if (!raELe.equals(selectedRAElement_)) {
					selectedRAElement_=raELe;
				}
			}
			else if (selectedObject_ instanceof ResourceAdapterViewElement)
				selectedRAElement_ =null;
		}
		else
			selectedRAElement_ =null;
    }
    public ResourceAdapterElement getSelectedRAElement() {
    	return selectedRAElement_;
    }
    /**
     * Returns the selected connection name if {@link #selectedObject_} is
     * instance of {@link RAConnectionElement}.
     * 
     * @return
     */
    public String getConnectionName()
    {
        if (selectedObject_ != null)
        {
            if (selectedObject_ instanceof RAConnectionElement)
            {
                return ((RAConnectionElement) selectedObject_).getName();
            }
        }

        return null;
    }
    /**
     * Returns the selected connection class name if {@link #selectedObject_} is
     * instance of {@link RAConnectionElement}.
     * 
     * @return
     */
    public String getConnectionClassName()
    {
        if (selectedObject_ != null)
        {
            if (selectedObject_ instanceof RAConnectionElement)
            {
                return ((RAConnectionElement) selectedObject_).getClassName();
            }
        }

        return null;
    }
    /**
     * Returns the selected connection's JNDI name if {@link #selectedObject_} is
     * instance of {@link RAConnectionElement}, otherwise the default JNDI name.
     * 
     * @return
     */
    public String getJNDIName()
    {
        if (selectedObject_ != null)
        {
            if (selectedObject_ instanceof RAConnectionElement)
            {
                return ((RAConnectionElement) selectedObject_).getJNDIName();
            }
        }
        return getDefaultJNDIName();
    }
    /**
     * Return a default JNDI name for current new created connection.
     * @return
     */
    public String getDefaultJNDIName()
    {
    	return "MyDefaultJNDIName";
    }

	protected IResourceAdapterDescriptor getResourceAdapter(final ResourceAdapterElement raElement, boolean needImport, final String projectName) {
		
		
		Object raObj = raElement.getElement();
		
		if (raObj instanceof IResourceAdapterDescriptor)
			return (IResourceAdapterDescriptor) raObj;

		// assert (raObj instanceof Connector), raObj == null.

		IResourceAdapterDescriptor[] ras = null;

		try {
			// Stops the background warm-up job before waiting on the registries. Cancelling a Job
			// that is already running only flags its monitor, and InitRACustomizationJob never
			// checks it.
			if (initRACustomizationJob_ != null)
				initRACustomizationJob_.cancel();
			
			final IResourceAdapterRegistry rar = RegistryFactory
					.getFactory().getAPIResourceAdapterRegistry();
			// Both registries must finish processing before the lookup, or adapters still being
			// registered are missed.
			rar.waitForRegistryProcessing();
			IRegistry registry =  com.ibm.adapter.framework.registry.RegistryFactory.getFactory().getRegistry();
			registry.waitForRegistryProcessing();
			ras = rar.getResourceAdapters(raElement.getName(), raElement
					.getVersion(), raElement.getVendor());

			IResourceAdapterDescriptor selectedRA = getMatchedResourceAdapter(
					ras, projectName);
			if (selectedRA != null)
				//found the RA is already in RAR registry.
				return selectedRA;

			// force the RA registered and waiting.

			final int raNoBefore = rar.getAllResourceAdapters().length;
			if (needImport) {
				// The import runs forked and cannot be cancelled. isRAImported_ is set only after
				// importIfNeeded returns without throwing.
				getContainer().run(true, false,
					new WorkspaceRunnableAdapter(
						new IWorkspaceRunnable() {
							public void run(IProgressMonitor progressMonitor) {
								RARImportManager rarMan = RARImportManager.getInstance();
								
								// -- Import too
								rarMan.importIfNeeded(raElement.getRALocation(), progressMonitor);

								GenerateResourceAdapter.setRAfile(raElement.getRALocation());
								isRAImported_ = true;
							}
						}));
			}

			// Polls the registry until the adapter count differs from the count taken before the
			// import. Each poll is one work unit of 60, so the wait ends after about 60 seconds
			// (1000 ms * 60), on a count change, or on cancel.
			getContainer().run(true, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor progressMonitor) {
							boolean loop = true;
							int pollInterval = 1000;
							int totalTime = 0;
							final int totalWorkUnits = 60 ;
							progressMonitor
									.beginTask(
											messageBundle_
													.getMessage("J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY"),
											totalWorkUnits) ;

							try{
							while (loop) {
								final int raNoAfter = rar
										.getAllResourceAdapters().length;
								if (raNoAfter != raNoBefore) {
									loop = false;
								} else {
									Thread.sleep(pollInterval);
									totalTime += pollInterval;
									// The limit is pollInterval * totalWorkUnits, which is 1000 *
									// 60 = 60000 ms of sleeping in total.
									if (totalTime >= pollInterval
											* totalWorkUnits) {
										loop = false;
									}
								}
								progressMonitor.worked(1);
								if (progressMonitor
										.isCanceled())
									break;
							}
							}
							catch(Exception e) {
								//do nothing, this is just to allow some time for the RAR registry to be updated
							}
							finally {
								// Reports all 60 units whatever the exit path, including cancel,
								// timeout or an exception from sleep.
								progressMonitor.worked(totalWorkUnits);
							}
						}
					});
			ras = rar.getResourceAdapters(raElement.getName(), raElement
					.getVersion(), raElement.getVendor());

		} catch (InterruptedException e1) {
			// canceled
		} catch (InvocationTargetException e2) {
			// ignored
		} catch (Exception exp) {
			J2CUIPluginConstants.debug("exception getting  ra:"
					+ exp.getMessage());
			exp.printStackTrace();
		}

		// Matches again on whatever ras holds now. If the first lookup failed or threw, ras is
		// still null or holds the unmatched first result.
		return getMatchedResourceAdapter(ras, projectName);
	}
	/**
	 * Selection rules 1. get first one if projectName is null, 2. get match
	 * project in all choices. Others return null;
	 * 
	 * @param ras
	 * @param projectName
	 * @return
	 */
	protected IResourceAdapterDescriptor getMatchedResourceAdapter(
			IResourceAdapterDescriptor[] ras, String projectName) {

		if (ras == null || ras.length < 1)
			return null;
		// With no project name the first candidate is taken. Otherwise only an adapter whose
		// connector project has exactly that name matches.
		if (projectName == null)
			return ras[0];

		for (int i = 0; i < ras.length; i++) {
			if (ras[i].getConnectorProject().getName().equals(
					projectName))
				return ras[i];
		}
		return null;
	}

    public void viewByOptionChanged(String viewBy, boolean setSelectedItem) {
        if ((viewBy ==null)||(viewBy.length()<1)) 
            return;
        if (raNames_ == null || raNames_.size()<1)
            return;
        
        viewBy_ = viewBy;
        // Each view's grouping is built once and then cached in raGroups_ by its view-by label.
        // The cache must be cleared when raNames_ changes, or the old grouping is shown.
        Object treeInput = raGroups_.get(viewBy);
        if (treeInput == null) {
        	if (!viewBy.equals(VIEWBY_NAME_)) {
	            Hashtable input = new Hashtable();
	            ResourceAdapterViewElement allEL = null;
	            for (int i=0; i<raNames_.size(); i++) {   	            	
	            	ResourceAdapterElement ra = (ResourceAdapterElement)raNames_.get(i);
	            	Connector c = ra.getConnector();
	            	// Elements without a Connector, and all elements in any view other than
	            	// vendor, JCA version or EIS type, go to the "Others" folder.
	            	String key = VIEWBY_OTHERS_FOLDER_;
	            	if (c!=null) {
	            		if (viewBy.equals(VIEWBY_VENDOR_)) 
	            			key = c.getVendorName().trim();
	            		else if (viewBy.equals(VIEWBY_JCAVERSION_)) 
	            			key =  c.getSpecVersion().trim();
	            		else if (viewBy.equals(VIEWBY_EISTYPE_)) 
	            			key =  c.getEisType();
	            	}
                	// Groups are keyed by the upper-cased folder name, so "CICS" and "cics" share
                	// one folder. The folder keeps the spelling of the first element seen.
                	allEL = (ResourceAdapterViewElement)input.get(key.toUpperCase()); 
	            	if (allEL == null) {
	            		allEL = new ResourceAdapterViewElement(key);
	            		input.put(key.toUpperCase(), allEL);
	            	}
            		allEL.getContents().add(ra);
	            }
	            treeInput = input.values() ;
	            
	        }
        	else {
        		// The name view is a flat list of raNames_ with no folders.
        		treeInput = raNames_;
        	}
        }
            
        if (treeInput != null) {
        	Object selectedItem = selectedObject_;
        	raGroups_.put(viewBy, treeInput); // need save before setInput(), otherwise the treeInput may be modified
        	treeViewer_.setInput(treeInput);
        	treeViewer_.refresh();
        	if (setSelectedItem)
        		selectTreeItem(selectedItem);
        }
        return;
    }
    /**
     *  Validates that a resource adapter is selected.
     * @return
     */
    public boolean validatePage() {

    	String msg = null;
    	if (selectedRAElement_ == null)
    		msg = messageBundle_.getMessage("ERROR_WIZARDS_SELECT_RA"); 
    	if (msg != null) {
    		setErrorMessage(msg);
    		return false;
    	}
    	else if (getErrorMessage() != null)
    		setErrorMessage(null);
        
        return true;
    }
    public void setVisible(boolean bSet) {
    	super.setVisible(bSet);
    	// Shows the first RA as selected when the page appears with nothing selected.
    	if (raNames_.size() > 0 && selectedRAElement_ == null && bSet)
    		selectTreeItem(raNames_.get(0));
    }
    
    public boolean hasDiscoveryAgent() {
        if (agent_ != null)
            return true;

        return false;
    }
	public boolean hasBuildAgent(){
		if (bAgent_ != null)
			return true;

		return false;
	}
	public IProject getConnectorProject() {
		if (selectedRA_!=null)
			return selectedRA_.getConnectorProject();
		
		return null;
	}
	public IResourceAdapterDescriptor getSelectedResourceAdapter() {
	    return selectedRA_;
	}
	public String getResourceAdapterID() {
		if (selectedRAElement_!= null) {
			String raID =null ;
			if (selectedRA_!=null) 
				raID = selectedRA_.getConnectorProject().getName();
			return selectedRAElement_.getRAElementID(raID);
		}
		return null;
	}
	/**
	 * Sets up the {@link IBuildAgent} of the given
	 * {@link IResourceAdapterDescriptor}, closing the previous agent
	 * when a different one is obtained.
	 * 
	 * @return {@link IBuildAgent}
	 */
	public IBuildAgent setupBuildModel(IResourceAdapterDescriptor newRA) throws BaseException {

		selectedRA_ = newRA;
		IBuildAgent newAgent = newRA.getBuildAgent();

		// Same rule as for the discovery agent. A null agent from the RA keeps the previous build
		// agent, so the return value can be an agent of a different RA.
		if ((newAgent != null) && (!newAgent.equals(bAgent_))) {	
			
			// this is a different agent so do some cleanup
			if (bAgent_ != null) {
				try {
					bAgent_.close();
				} catch (BaseException exc) {
					// ok to eat this
				}
			}
			bAgent_ = newAgent;
			// configuration_ is reset with the agent so getConfiguration looks it up again for the
			// new build agent.
			this.setWizardCanFinish(false);
			configuration_ = null;
		}

		if (bAgent_ != null) {
			return bAgent_;
		} else {
			MessageDialog.openError(getShell(), messageBundle_
					.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
					messageBundle_.getMessage("ERROR_WIZARDS_UNSUPPORTED_RA"));

			return null;
		}
	}
	/** 
	 * Sets up an {@link IDiscoveryAgent} from the given
	 * {@link IResourceAdapterDescriptor} or {@link IConfiguration}.
	 * 
	 * @return {@link IDiscoveryAgent}
	 */
	public IDiscoveryAgent setupDiscoveryModel(Object selectedRA)
			throws BaseException {
		IDiscoveryAgent newAgent = null;

		if (selectedRA != null) {
			// The RA and configuration are cleared before either is set, so only the one matching
			// the argument's type remains. A null argument, or an object of neither type, ends in
			// the unsupported-RA error and null.
			selectedRA_ = null;
			configuration_ = null;
			
			if (selectedRA instanceof IResourceAdapterDescriptor) {
				selectedRA_ = (IResourceAdapterDescriptor) selectedRA;
				newAgent = selectedRA_.getDiscoveryAgent();
			} else if (selectedRA instanceof IConfiguration) {
				configuration_ = (IConfiguration) selectedRA;
				newAgent = configuration_.createDiscoveryAgent();
			}
			// store the RA's adapter configuration in the wizard context
			if (selectedRA_ != null) {
				J2CWizard wizard = ((J2CWizard)getWizard());
				AdapterConfiguration adapterConfig = wizard.getAdapterConfigPage().getAdapterConfiguration();
				if (adapterConfig == null) {
					//no configuration from the configuration page,
					//take the one of the EMD descriptor
					boolean needsConfiguration = false;
					// The EMD descriptor is only consulted when the adapter configuration page
					// supplied none. Classpath entries are added only if the adapter defines
					// environment properties and its connector project is already configured.
					EMDDescriptor emdDescriptor = (EMDDescriptor)selectedRA_.getExtendedData().get("EMD_DESCRIPTOR"); 	
					if (emdDescriptor != null) {
						adapterConfig = emdDescriptor.getAdapterConfiguration();
						//check if there are adapter env properties, if so, 
						//we need to set up the classpaths
						if (adapterConfig != null && adapterConfig.createAdapterEnvironmentProperties() != null) {
							needsConfiguration = true;
						}

						if (needsConfiguration) {
							ConnectorProjectDescriptor projectDescriptor = selectedRA_.getConnectorProjectDescriptor();
							if (projectDescriptor.isConfigured()) {
								//project has been configured so we can set the classpath entries in the config
								URI[] applicationEntries = projectDescriptor.getCopiedClasspathEntries();
								URI[] systemEntries = projectDescriptor.getReferencedClasspathEntries();
								try {
									// Empty classpath arrays are not passed on, so an empty list
									// never overwrites entries already in the configuration.
									if (applicationEntries.length > 0)
										adapterConfig.setApplicationEntries(applicationEntries);
									if (systemEntries.length > 0)
										adapterConfig.setSystemEntries(systemEntries);
								} catch (MetadataException exc) {
										DiscUIHelper.getDiscUIHelper().showExceptionMessage(exc, getShell(),
															messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), exc.getLocalizedMessage());

										// A failure setting classpath entries aborts before the
										// agent is changed. selectedRA_ has already been set to
										// the new RA at this point.
										return null;
								}
							}
						}
					}
				}
									
				if (adapterConfig != null) {
					Object[] context = wizard.getContext();
					if (context == null)
						context = new Object[0];
	
					boolean found = false;
					// Only the first AdapterConfiguration in the context is replaced, and it is
					// replaced in place in the array returned by getContext.
					for (int i = 0; i < context.length; i++) {
						if (context[i] instanceof AdapterConfiguration) {
							context[i] = adapterConfig;
							found = true;
							break;
						}					
					}
					if (!found) {
						
						// When there is none, the context grows by one slot with the configuration
						// last. For example, a 2-entry context becomes 3 entries with the
						// configuration at index 2. A null context becomes a single-entry array.
						Object[] newContext = new Object[context.length + 1];
						System.arraycopy(context, 0, newContext, 0, context.length);
						newContext[newContext.length - 1] = adapterConfig;	
						((J2CWizard) getWizard()).setContext(newContext);
					}
				}
			}

			// A different agent replaces the current one only after the old one is closed. Errors
			// from closing are ignored. Finishing is disabled until later pages re-enable it.
			if ((newAgent != null) && (!newAgent.equals(agent_))) {
				// this is a different agent so do some cleanup
				if (agent_ != null) {
					try {
						agent_.close();
					} catch (BaseException exc) {
						// ok to eat this
					}
				}

				agent_ = newAgent;
				this.setWizardCanFinish(false);
			}
			// Return current value for agent
			if (agent_ != null) {
				return agent_;
			}
		}

		MessageDialog.openError(getShell(), messageBundle_
				.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
				messageBundle_.getMessage("ERROR_WIZARDS_UNSUPPORTED_RA"));

		return null;
	}
	
	  /**
	   * Returns the {@link IConfiguration} set for this page, or looks up the
	   * configuration whose agent matches the current discovery or build agent.
	   * 
	   * @return {@link IConfiguration}
	   */
	  public IConfiguration getConfiguration() {
			
			// Return value for configuration if set
			if (configuration_ == null) {			
				// Try to determine the configuration based off agent
				IWizard wizard = getWizard();
				DiscWizard discwiz = null;
				if (wizard instanceof DiscWizard)// DiscWizards only
					discwiz = (DiscWizard) wizard;

				ArrayList<IConfiguration> confs = new ArrayList<IConfiguration>(3);

				if (discwiz != null) {
					try {
						IRegistry registry = com.ibm.adapter.framework.registry.RegistryFactory
								.getFactory().getRegistry();
						registry.waitForRegistryProcessing();

						Configuration[] configurations = registry
								.getAllConfigurations(discwiz.getClassifications(),
										false);
						// Find an agent matching the same attributes and use for default
						// cfg
						if (agent_ != null) {
							// Discovery configurations are matched by creating each one's
							// discovery agent and comparing it with agent_ by equals. Build
							// configurations are skipped here.
							for (int i = 0; i < configurations.length; i++) {
								// Skip the Build Configurations.
								if (IBuildConfiguration.class
										.isInstance(configurations[i]))
									continue;
								if (((IConfiguration) configurations[i])
										.createDiscoveryAgent().equals(agent_))
									confs.add((IConfiguration) configurations[i]);
							}
						} else if (bAgent_ != null) {
							// Only build configurations are considered, matched by comparing their
							// build agent with bAgent_.
							for (int i = 0; i < configurations.length; i++) {
								// Build Configurations only
								if (!IBuildConfiguration.class
										.isInstance(configurations[i]))
									continue;

								if (((IBuildConfiguration) configurations[i])
										.createBuildAgent().equals(bAgent_))
									confs.add((IConfiguration) configurations[i]);
							}
						}
						if (confs.isEmpty() != true) { // got some default confs
							// if found just one. work with it
							if (confs.size() == 1) {
								configuration_ = confs.get(0);
							} else { // if found more than one, get the correct one
								// based
								// on style
								//
								int requestedStyle = getAgentStyle();
	
								// default is the first one.
								configuration_ = confs.get(0);
	
								// if no style is requested
								// ok to use first.
								if (requestedStyle != 0) {
	
									// compare styles (1 = inbound, 2 = outbound)
									for (int i = 1; i < confs.size(); i++) {
										IConfiguration conf = confs.get(i);
										String[] configNames = conf
												.createResourceWriter().getConfiguration();
										boolean addAgent = false;
										if ((configNames != null)
												&& (configNames.length > 0)) {																												
											for (int j = 0; j < configNames.length; j++) {
												String configName = configNames[j];
												if (("INBOUND_ADAPTER"
														.equals(configName)
														&& requestedStyle == 1)
														|| ("OUTBOUND_ADAPTER"
																.equals(configName)&& requestedStyle == 2)) {
													addAgent = true;
													configuration_ = conf;
													break;												
												}
											}
										}										
										
										if (addAgent)
											break;
									}
								}
							}
						}
					} catch (Exception discExc) {
						// don't fail here.
					}
				}
		 }	
		return configuration_;
	}
	/**
	 * Returns the style of the current agent: 1 for inbound, 2 for outbound.
	 * Defaults to outbound.
	 */
	protected int getAgentStyle()
		{
			// The first configuration entry naming either service decides the style. Within one
			// entry, inbound is tested before outbound. No match, or no agent, gives 2 (outbound).
			int style = 0;
	
			String emdKey1 = (MetadataConfigurationType.OUTBOUND_SERVICE).toString();
			String emdKey2 = (MetadataConfigurationType.INBOUND_SERVICE).toString();
			String[] configurations = null;
	
			if (agent_ != null) {
				configurations = agent_.getConfiguration();
			} else if (bAgent_ != null) {
				configurations = bAgent_.getConfiguration();
			}
	
			if (configurations != null) {
				for (int i = 0; i < configurations.length; i++) {
					if (emdKey2.equals(configurations[i])) {
						style = 1;
						break;
					}
					if (emdKey1.equals(configurations[i])) {
						style = 2;
						break;
					}
				}
			}
	
			if (style == 0) {
				// default to outbound
				style = 2;
			}
	
			return style;
		}
	/**
	 * Returns the connection store used to persist the connections.
	 * 
	 * @return
	 */
	protected ConnectionStore getConnectionStore() {
		// if using DiscWizards use their data persist plugin
		IWizard wizard = getWizard();
		if (wizard instanceof DiscWizard) {
			return new ConnectionStore(((DiscWizard) wizard).getDataPersistPlugin());
		} else {
			return new ConnectionStore();
		}
	}

    protected void createDescriptionText(IPropertyUIWidgetFactory factory, Composite parent) {

    	 descText_ = factory.createLabel(parent, SWT.WRAP);
           
           GridData aGridData= new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	 
           aGridData.horizontalSpan = 1;
           descText_.setLayoutData(aGridData);

    }
    protected void createHelpLink(IPropertyUIWidgetFactory factory, Composite parent) {
	    		helpLink_ = factory.createUnderlinedHyperlink(parent,
	    		messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_J2C_BEAN_HELP_LINK"),
	    		SWT.WRAP);
	    		helpLink_.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
	    		helpLink_.addHyperlinkListener(new IHyperlinkListener() 
    		{

    			public void linkEntered(HyperlinkEvent e) 
    			{
    				
    			}

    			public void linkExited(HyperlinkEvent e) 
    			{
    				
    			}

    			public void linkActivated(HyperlinkEvent e) 
    			{
    				String id = "/com.ibm.j2c.doc/topics/cj2cbeaninout.html";
					   PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(id);
    			}
    		});

	    	GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
	    	gd.horizontalSpan = 1;
	    	helpLink_.setLayoutData(gd);
    }
    
    /**
     * Sets whether the help link is shown.
     */
    public void showHelpLink(boolean show)
    {
    	this.showHelpLink_ = show;
    	
    }
    /**
     * Search the tree viewer for selectedItem, if found expand into 
     * the item and set selection to the item in the viewer.
     * 
     * @param selectedItem
     */
    protected void selectTreeItem(Object selectedItem) {

    	// Focus moves to the tree before selecting, and a null item clears the selection.
    	treeViewer_.getTree().setFocus();
		if (selectedItem == null)
			treeViewer_.setSelection(null);
		else {
			//first ensure the folder is expanded
			ResourceAdapterElement ra = null;
    		if (selectedItem instanceof ResourceAdapterElement)
    			ra = (ResourceAdapterElement)selectedItem;
    		else if (selectedItem instanceof RAConnectionElement)
    			ra = ((RAConnectionElement)selectedItem).getRA();
    		else if (selectedItem instanceof RAConnectorProjectElement)
    			ra = ((RAConnectorProjectElement)selectedItem).getRA();
    		if (ra != null){
    			Connector c = ra.getConnector();
            	String key = VIEWBY_OTHERS_FOLDER_;
            	TreeItem[] raItems =treeViewer_.getTree().getItems();
            	if (c!=null) {
            		if (viewBy_.equals(VIEWBY_VENDOR_)) 
            			key = c.getVendorName().trim();
            		else if (viewBy_.equals(VIEWBY_JCAVERSION_)) 
            			key =  c.getSpecVersion().trim();
            		else if (viewBy_.equals(VIEWBY_EISTYPE_)) 
            			key =  c.getEisType();
            	}
            	TreeItem[] raRoots = raItems;
            	// Finds the folder whose label equals the RA's grouping key and expands it two
            	// levels. The search stops at the first item with empty text. If no folder
            	// matches, the top-level items are searched for the RA.
            	for (int i=0; i<raItems.length; i++) {
            		String itemKey = raItems[i].getText();
            		if (itemKey == null || itemKey.length()<1)
            			break;
        			if (key.equals(itemKey)) {
                			treeViewer_.expandToLevel(raItems[i].getData(),2);
                			raRoots = raItems[i].getItems();
                			break;
        			}
        		}
                	
            	// When a child of the RA is selected, the RA node in the chosen folder is also
            	// expanded one level so the child is visible.
            	if (!ra.equals(selectedItem) && raRoots != null) {
            		for (int i=0; i<raRoots.length; i++) {
            			if (raRoots[i].getData().equals(ra)) {
            				treeViewer_.expandToLevel(raRoots[i].getData(),1);            				
            				break;
            			}
                		
            		}
            	}
            	ISelection sel = new StructuredSelection(selectedItem);
                treeViewer_.setSelection(sel, true);
			}
		}
	}
	protected boolean checkServerRuntime(IProject projectHandle) {
	  if (projectHandle != null){
	      // The project name is recorded even when no runtime is found and false is returned.
	      GenerateResourceAdapter.setRAProject(projectHandle.getName());
	            
	    // Get runtime that's associated with the project
	    J2CUIHelper helper = J2CUIHelper.instance();
	    Set runtimes = helper.getProjectTargetedRuntimes(projectHandle);
	    if ((runtimes != null) && (!runtimes.isEmpty())) {
	      IRuntime rt = (IRuntime) runtimes.iterator().next();
	      
	      if (rt != null) {
	        // Only the first runtime returned by the set's iterator is recorded.
	        GenerateResourceAdapter.setRAruntime(((IRuntime)runtimes.iterator().next()).getLocalizedName());
	        return true;
	      }
	    }
	  }
	  return false;
	}
	protected ResourceAdapterElement addRAElement(ArrayList<ResourceAdapterElement> raList ,ResourceAdapterElement raElement) {
		 // Duplicates are detected with equals. The same element is returned whether it was added
		 // or was already present.
		 if (raList.contains(raElement))
			 return raElement;
	    	raList.add(raElement);
	    		
	    	return raElement;
	}
	    //This method gets called after the toolbar "Import" action has imported a RAR file.
	  protected void updateResourceAdapterViewer(IDataModel importModel)
	    
	    {
	    	// The page stays incomplete during the update. The success path ends by selecting the
	    	// new RA and making its project configurable.
	    	setPageComplete(false); // disable all pages until import completed.      
	    	ResourceAdapterElement raElement =null;
	    	String projectName = importModel.getStringProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME");
	        IProject projectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);	 
	        
	        Connector c= ConnectorProjectHelper.getConnector(projectHandle) ;
	        if (c != null) {
	        	// The imported file name is recorded before the adapter is checked, so it is kept
	        	// even when the adapter is then rejected.
	        	GenerateResourceAdapter.setRAfile((String)importModel.getProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME"));
	        	try {	        		
	        		if (c!= null && isSupportedResourceAdapter(c)) {
	        			raElement = createResourceAdapterElement(raNames_, c,  projectHandle.getName());	        			
	        			ResourceAdapterElement ra = null;
	        			if (this.isSupportedResourceAdapter(c))
	        				ra = this.setToRAElementList(raNames_, raElement, null, true, projectName, this.getConnectionStore());
	        			if (ra != null) {
	        				if (ra.equals(raElement)) {
                             // A new element was added to raNames_, so every cached grouping is
                             // dropped and the current view is rebuilt from the list.
                             raGroups_.clear();
                             viewByOptionChanged(viewBy_,false); //update the viewer input from raNames_. 
	        				}	        			                
		        			selectTreeItem(ra);
		        			setConfigurableProject(projectHandle);
		        			return;
	       				
	        			}
	        			else 
	        				MessageDialog.openError( getShell(),
	    		                    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
	    		                    messageBundle_.getMessage("ERROR_WIZARDS_UNSUPPORTED_RA"));
	        		}
	        		else
	        			MessageDialog.openError( getShell(),
	                    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
	                    messageBundle_.getMessage("ERROR_WIZARDS_UNSUPPORTED_RA"));
	        	}catch (Exception ofe)
	            {	          
	              Throwable cause = ofe.getCause() != null ? ofe.getCause() : ofe;
	              DiscUIHelper.getDiscUIHelper().showExceptionMessage(cause, getShell(),
	                messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), cause.getMessage());
	              return;
	            }
	        }else
	        	MessageDialog.openError( getShell(),
	                    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
	                    messageBundle_.getMessage("ERROR_WIZARDS_UNSUPPORTED_RA"));
	    }	   	
	
	public void setTreeViewInput(ArrayList list) {
		
		raNames_ = list;
	    
	}	
	/**
	 * Show 'View By' option under the toolbar of the tree viewer 
	 * @param showIt show or not.
	 */
	public void showViewBy(boolean showIt) {
		showViewBy_ = showIt;
	}
	 /**
	   * Sets up the discovery or build agent for the selected resource adapter.
	   */
	  public Object performPageFinish() 
	                                           
	    throws BaseException
	  {
	  
	    IResourceAdapterDescriptor ra = null;
	    needIMSSelection_ = false;
	    // Requires a selected RA element, which validatePage enforces. A Connector-backed RA
	    // selected at the RA level itself returns null; a connector project or connection under it
	    // must be selected.
	    Object obj = selectedRAElement_.getElement();
	    if (obj instanceof IResourceAdapterDescriptor)
	    	ra = (IResourceAdapterDescriptor) obj;
	    else if (obj instanceof  Connector) {
	    	//Get project handle to account for name changes from import and for missing RA
	    	if (selectedObject_ instanceof ResourceAdapterElement)
	    		return null; //can't generate based on ResourceAdapterElement
	        
	    	// note: must set before call to getResourceAdapter() so we can 
	    	// use this information in getResourceAdapter().
	    	isRAImported_ = false;
	    	String projectName = null;
			if (selectedObject_ != null) {
				if (selectedObject_ instanceof RAConnectorProjectElement) 
					projectName = ((RAConnectorProjectElement)selectedObject_).getDisplayName();
				else if (selectedObject_ instanceof RAConnectionElement) 
					projectName = ((RAConnectionElement)selectedObject_).getConnectorProjectName();
			}
			ra = getResourceAdapter(selectedRAElement_, false, projectName);
			if (ra != null) {
				ArrayList children = selectedRAElement_.getChildren();
				// An RA imported during this finish that had no children gets its connector
				// project and connection nodes added, and its subtree is refreshed.
				if ((isRAImported_)&&((children==null)||(children.isEmpty()))){
					setToRAElementList(raNames_, selectedRAElement_, null, true, ra.getConnectorProject().getName(), this.getConnectionStore());
					treeViewer_.refresh(selectedRAElement_,true);
				}		
			}
	    }
	    
		if (ra != null) {
			IProject projectHandle = ra.getConnectorProject();
			
			// Without a targeted server runtime on the connector project the page reports an error
			// and does not set up an agent.
			if (checkServerRuntime(projectHandle)) {
	      
				// store the File used for generation 
				List<String> alist = RARImportManager.getInstance().getRARURIs();
				String raloc = selectedRAElement_.getRALocation();
				String raloc1 = null;
				if (raloc != null) {
					// Strips everything up to and including the first "]:" from the RA location.
					// For example, "[ws]:/p/x.rar" gives "/p/x.rar". Without "]:", indexOf returns
					// -1, so the substring starts at index 1 and only the first character is
					// dropped.
					int ralocindex = raloc.indexOf("]:");
					raloc1 = raloc.substring(ralocindex + 2);
					for (int i = 0; i < alist.size(); i++) {
						String raURI = alist.get(i);
						// Matching is by substring, so the first registered URI that contains the
						// trimmed location is the one recorded.
						if (raURI.indexOf(raloc1) != -1) {
							// the first match is used
							GenerateResourceAdapter.setRAfile(raURI);
							break;
						}
					}
				}

				// Only one agent is kept. The one not used is closed and cleared, with close
				// errors ignored, before the other is set up.
				if (!ra.hasDiscoveryAgent()) { // if has no discovery agent, then
					// use the build agent
					// Close the discovery agent, if required
					if (agent_ != null) {
						try {
							agent_.close();
						} catch (BaseException exc) {
						}
						agent_ = null;
					}
					return setupBuildModel(ra);					
				} else {
					// Close the build agent, if required
					if (bAgent_ != null) {
						try {
							bAgent_.close();
						} catch (BaseException exc) {
						}
						bAgent_ = null;
					}	
					
					if (isRAImported_) {
						// configure the project of the newly imported RA
						setConfigurableProject(projectHandle);
					}
					Connector c = ra.getConnector();
					String s = c.getEisType();
					// IMS and IMS TM adapters return the RA without a discovery agent.
					// needIMSSelection_ tells the caller that a further selection is needed first.
					if ((s.equals("IMS")) || (s.equals("IMS TM"))) {
						// IMS RAs need a further selection before discovery
						needIMSSelection_ = true;
						return ra;
					} else {
						return setupDiscoveryModel(ra);
					}
				}
	        }
			else {
				MessageDialog.openError(getShell(),
						messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
						messageBundle_.getMessage("ERROR_WIZARDS_CANNOT_FIND_SERVER_RUNTIME",
								J2CUIHelper.instance().getDisplayString(projectHandle.getName())));
				return null;
			}
	    }
	    // check to see if user selected a IConfiguration with no selected RA.
	    else if (obj instanceof IConfiguration) {
	    	return setupDiscoveryModel(obj);
	    }
	    return null;
	  }

	    public IBuildAgent getBuildAgent() {
		        return bAgent_;
		    }
	    public boolean isRAImported() {
		  return isRAImported_;
		}
	    public boolean needIMSSelection() {
	    	  return needIMSSelection_;
	    }
	    
	    /**
	     * Set the new tree title
	     * @param newTitle
	     */
	    public void setTreeViewerTitle(String newTitle)  {
	    	 treeViewerTitle_ = newTitle;
	    }
	    //
	    // Returns false when the wizard uses classifications other than the RAD path.
		//
		protected boolean isRADPath(){
			 IPath path[] = null;
			 
			 IWizard wizard = getWizard();
			 if (wizard instanceof DiscWizard) { // using DiscoveryUI Wizards
			   DiscWizard discwiz = (DiscWizard) wizard;
			   path = discwiz.getClassifications();		 
			 }
			 
			 if (path != null) {			
				if (!path.equals(J2CUIHelper.instance().RAD_PATH))
					return false;// we're doing MAT	 
			 }	
			 return true; // we're doing RAD
		}
		/**
		 * A null connector, an empty EIS type or "JMS Provider" is rejected. On the RAD path only
		 * one vendor name and the listed EIS types are accepted.
		 */
		protected boolean isSupportedResourceAdapter(Connector c) {
			if (c != null) { // valid connector		    				 
				if (isRADPath()) {				     					
					// check that it is a valid connector for RAD
					String eis= c.getEisType();	  				  					
	  				 if(
	  							 (eis == null) || (eis.length() == 0)
	  						)
	  				return false;
	  				 // Check for JMS RAs (filter out if necessary)
	  				if ("JMS Provider".equals(eis)) {
	  					 return false;
	  				}
					String vendor  = c.getVendorName();

					if (isRADPath()) {
	  				// if RAD...check for other non-CC supported stuff
	  				 if	(
	  						 !("IBM".equals(vendor)) // only IBM adapters are supported
	  				 )
	  				return false;
	  				 else if (
	  						  !(
	  						  ("IMS".equals(eis))||
	  						  ("IMS TM".equals(eis))||
	  						  ("CICS".equals(eis))||
	  						  ("WOLA".equals(eis))||
	  						  ("SAP".equals(eis))||
	  						  ("PeopleSoft".equals(eis))||
	  						  ("JD Edwards EnterpriseOne".equals(eis))||
	  						  ("Siebel".equals(eis))||
	  						  ("Oracle".equals(eis))
	  						 )
	  						)
	  				return false;
					}

				}
				return true;

	         } else
	        	return  false;
			}
					
			protected class InitRACustomizationJob extends Job {
				public InitRACustomizationJob(String name) {
					super(name);
				}
			    protected IStatus run(IProgressMonitor monitor) {
			    	   
			    	final IResourceAdapterRegistry rar = RegistryFactory
	    				.getFactory().getAPIResourceAdapterRegistry();
	    			// Blocks this job until both registries finish processing, so adapters are
	    			// listed only after they are registered.
	    			rar.waitForRegistryProcessing();
	    			IRegistry registry =  com.ibm.adapter.framework.registry.RegistryFactory.getFactory().getRegistry();
	    			registry.waitForRegistryProcessing();
			    	try {
			    		IResourceAdapterDescriptor ra = null;
			    		
			    		// Only the first non-import adapter with a build agent is warmed up. Its
			    		// agent is initialized and then closed straight away, and any failure is
			    		// ignored.
			    		IResourceAdapterDescriptor ras[] =  rar.getAllNonImportAdapters();
			    		if (ras != null && ras.length > 0) {
			    			ra = ras[0];
			    		}
			    		if (ra != null && ra.hasBuildAgent()) {
				    		IBuildAgent agent = ra.getBuildAgent();
							try {
								agent.initializeContext(null);
					    		agent.initialize(new UICoreImportEnvironment(),agent.getInitializeProperties());
							} finally {
					    		agent.close();
							}
			    		}
			    		
				    }
		    			
		    		catch (Exception e) {
		    			// do nothing, this only initializes in advance
		    		}
			    	return org.eclipse.core.runtime.Status.OK_STATUS;

		    }
		        
		}
		public ArrayList getRaNames() {
			
			// The list is built on first access and reused after that.
			if (raNames_ == null) // when in "new" mode, fill the list
				 setTreeViewInput(this.populateRAList());
			return raNames_;
		}
}
