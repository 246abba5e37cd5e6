/*
 * Runs a multi-page wizard for J2C generation. It puts J2C-specific pages after the inherited
 * discovery pages, then decides at each Next press which page follows. That choice depends on the
 * resource adapter picked on the category page, whether the adapter has a discovery agent, a build
 * agent or both, the adapter's inbound/outbound style, and choices the user made earlier. Finish
 * runs generation, saves page data and optionally deploys through the static deployClass hook. The
 * J2CUIInfo_ model, the scenario type kept in it, j2cAdapterStyle_ and the page fields are shared
 * by every routing method. The category page has to be finished first, because later steps read
 * its agents and adapter ID.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discovery.ui.api.IDiscoveryFlowModel;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_CategoryPage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_InitializePage;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_ProjectConfigPage;
import com.ibm.ccl.discovery.ui.wizards.PublishingPropertiesPage;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.internal.datastore.GenerateResourceAdapter;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.IAbstractDeploymentMethod;
import com.ibm.j2c.ui.internal.model.IDynamicDeploymentExtension;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.model.RAConnectionElement;
import com.ibm.j2c.ui.internal.model.RAConnectorProjectElement;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_AdapterConfigPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BuildOrDiscoverSelectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ConnectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_EMDConnectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_IMSSelectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ImportRARPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_InboundOutboundSelectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_JMSConfigPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_PublishingPropertiesPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.plugin.LicenseChecker;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.discovery.AdapterConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Define a wizard that is broken into several pages. Each page handles a screen of information that has to be provided for the J2C generation.
 */

public class J2CWizard extends DiscWizard implements INewWizard {

	/**
	 * Each page is created once by its getter and then reused. getNextPage works out the current
	 * page by comparing it against these fields, so a field must hold the same object that was
	 * added to the wizard.
	 */
	protected J2CWizard_CategoryPage					j2cCategoryPage_;
	protected J2CWizard_IMSSelectionPage				imsSelectionPage_;
	protected J2CWizard_ConnectionPage					connectionPage_;
	protected J2CWizard_EMDConnectionPage				emdConnectionPage_;
	protected J2CWizard_WorkspaceResourceWriterPage		wrwPage_;
	protected J2CWizard_BindingDetailsPage				bindingDetailsPage_;
	protected J2CWizard_ImportRARPage					importRARPage_;
	protected J2CWizard_AdapterConfigPage				adapterConfigPage_;
	protected J2CWizard_InboundOutboundSelectionPage	ibobPage_;
    protected J2CWizard_JMSConfigPage                   jmsConfigPage_;
    protected J2CWizard_BuildOrDiscoverSelectionPage	bordPage_;
    protected J2CWizard_PublishingPropertiesPage        publishingPage_;

	/**
	 * Static, so one deployment extension is shared by every instance of this wizard. It is only
	 * consulted when isDeploymentNeeded is true and the field is non-null.
	 */
	public static IDynamicDeploymentExtension			deployClass;	
	
	
	/**
	 * doInit replaces this with a fresh instance, which discards any values captured before. The
	 * binding details page is handed the instance that is current when that page is first created.
	 */
	protected J2CUIInfo									J2CUIInfo_; // user provided values for j2c				

	/**
	 * Returns the j2CUIInfo_.
	 * @return The j2CUIInfo_.
	 */
	public J2CUIInfo getJ2CUIInfo_() {
		return J2CUIInfo_;
	}

	/**
	 * @param info The j2CUIInfo_ to set.
	 */
	public void setJ2CUIInfo_(J2CUIInfo info) {
		J2CUIInfo_ = info;
	}

	protected QName InterfaceName_;
	public boolean isDiscoveryBasedEIS;
	protected String  deployMethod;
	/**
	 * Compared against "Inbound", "Outbound", "MFS" and "Discovery". It is reset to null each time
	 * the modified category page is finished, then filled from saved dialog settings or from an
	 * IMS connection name. isOutbound reads it before it asks the selection page.
	 */
	protected String j2cAdapterStyle_;
	/**
	 * doInit sets this to false. Every call into deployClass in this class is skipped while it
	 * stays false.
	 */
	protected boolean isDeploymentNeeded;
	
    public J2CWizard()
    {
        // A null bundle is replaced with a default J2C bundle in doInit.
        this( null );
    }
    
    public J2CWizard( J2CUIMessageBundle newBundle )
    {
        super( newBundle );
        // The license check runs on every construction, before any page exists.
        LicenseChecker lm = new LicenseChecker("com.ibm.j2c.ui");
        lm.licenseCheck();
    }

    protected void doInit()
    {
    	// The page getters cast messageBundle_ to J2CUIMessageBundle, so a J2C bundle is put in
    	// place before super.doInit runs and before any page is created.
    	if( messageBundle_ == null ) {
            messageBundle_ = new J2CUIMessageBundle( null );
        }
        
        super.doInit();
        
        J2CUIInfo_ = new J2CUIInfo();
        // The UI model takes environment_ as it stands after super.doInit. performGeneration later
        // writes through this same environment.
        J2CUIInfo_.Environment_ = environment_;
        
        // With the RAD path as the default classification, isRADPath and
        // getPublishingPropertiesPage both choose the J2C variants unless a subclass changes
        // classifications_.
        classifications_ = J2CUIHelper.instance().RAD_PATH;		
		J2CUIInfo_.classifications_ = classifications_;
		deployMethod= "StandAlone";
		isDeploymentNeeded = false;
	
    }
    
    public void init( IWorkbench desktop, IStructuredSelection selection ) {
    	super.init( desktop, selection );
    	
    	// Set the project name to default 
		if( selection instanceof IStructuredSelection ){
			// Find the first object in the selection 
			Iterator iterator = selection.iterator();
			// Only the first selected element matters. An empty selection leaves ProjectName_
			// unchanged.
			if(iterator.hasNext()){
				Object obj = iterator.next();
				// With two or more elements selected, the project name is cleared instead of
				// guessed. With one element, a resource or Java element supplies its project name,
				// and any other type leaves ProjectName_ unchanged.
				if(iterator.hasNext())
					// If there are multiple objects selected,leave the working project empty
					J2CUIInfo_.ProjectName_ = "";   
				else{
					// Set the working project to default only if a single object is selected
					if ( obj instanceof IResource )
						J2CUIInfo_.ProjectName_ = ((IResource)obj).getProject().getName(); 
					else if (obj instanceof IJavaElement)
						J2CUIInfo_.ProjectName_ = ((IJavaElement) obj).getJavaProject().getElementName();
				}
			}
		}

    }
    
    protected ArrayList<IWizardPage> createWizardPages(){
        // The J2C pages are appended after the discovery pages in this fixed order. The getters
        // shown here always return a page, so the null checks only matter if an override returns
        // null to leave a page out.
        ArrayList<IWizardPage> pages = super.createDiscoveryPages();
        
        importRARPage_ = getImportRARPage();
        if( importRARPage_ != null ) {
        	pages.add( importRARPage_ );
        }
        
        adapterConfigPage_ = getAdapterConfigPage();
        if( adapterConfigPage_ != null ) {
        	pages.add( adapterConfigPage_ );
        }
 
        ibobPage_ = getInboundOutboundSelectionPage();
        if( ibobPage_ != null ) {
        	pages.add( ibobPage_ );
        }
        jmsConfigPage_ = getJMSConfigPage();
        if( jmsConfigPage_ != null ) {
            pages.add( jmsConfigPage_ );
        }

        bordPage_ = getBuildOrDiscoverChoicePage();
        if( bordPage_ != null ) {
        	pages.add( bordPage_ );
        }
        
        
        imsSelectionPage_ = getIMSSelectionPage();
        if( imsSelectionPage_ != null ) {
        	pages.add( imsSelectionPage_ );
        }
        
        connectionPage_ = getConnectionPage();
        if( connectionPage_ != null ) {
        	pages.add( connectionPage_ );
        }

        emdConnectionPage_ = getEMDConnectionPage();
        if( emdConnectionPage_ != null ) {
        	pages.add( emdConnectionPage_ );
        }

        wrwPage_ = getWorkspaceResourceWriterPage();
        if( wrwPage_ != null ) {
        	pages.add( wrwPage_ );
        }
        
        bindingDetailsPage_ = getBindingDetailsPage();
        if( bindingDetailsPage_ != null ) {
        	pages.add( bindingDetailsPage_ );
        }
        
        return pages;
    }

	public PublishingPropertiesPage getPublishingPropertiesPage() {
       if( publishingPropertiesPage_ == null ) {
           // Requires classifications_ on the UI model to be non-null. The J2C publishing page is
           // used only for the RAD path, and any other classification falls back to the inherited
           // page. The result is cached, so later changes to the classification have no effect.
           if( J2CUIInfo_.classifications_.equals( J2CUIHelper.instance().RAD_PATH ) ) {
               publishingPropertiesPage_ = new J2CWizard_PublishingPropertiesPage( "com.ibm.ccl.discovery.ui.wizards.J2PublishingPropertiesPage", (J2CUIMessageBundle)messageBundle_ );
           }
           else {
               publishingPropertiesPage_ = super.getPublishingPropertiesPage();
           }
       }
       return publishingPropertiesPage_;
	}
    
	/**
	 * Get an instance of the Build vs Discover Choice Page
	 * @return the Build vs Discover Choice Page instance.
	 */
	protected J2CWizard_BuildOrDiscoverSelectionPage getBuildOrDiscoverChoicePage() {
		if(bordPage_ == null)
			bordPage_ = new J2CWizard_BuildOrDiscoverSelectionPage("com.ibm.j2c.ui.wizards.J2CWizard_BuildOrDiscoverSelectionPage", (J2CUIMessageBundle)messageBundle_);
		return bordPage_;
	}

	/**
	 * Get an instance of the Adapter Configuration wizard page.
	 * @return wizard page for Adapter Configuration wizard
	 */
	public J2CWizard_AdapterConfigPage getAdapterConfigPage() {
		if(adapterConfigPage_ == null)
			adapterConfigPage_ = new J2CWizard_AdapterConfigPage("com.ibm.j2c.ui.wizards.J2CWizard_AdapterConfigPage", (J2CUIMessageBundle)messageBundle_);
		return adapterConfigPage_;
	}
    
    /**
     * Get an instance of the import rar wizard page.
     * @return wizard page for import rar
     */
    public J2CWizard_ImportRARPage getImportRARPage(){
        if(importRARPage_ == null)
            importRARPage_ = new J2CWizard_ImportRARPage("com.ibm.j2c.ui.wizards.J2CWizard_ImportRARPage", (J2CUIMessageBundle)messageBundle_);
        return importRARPage_;
    }

	/**
	 * Get an instance of the Inbound/Outbound Selection Page
	 * @return the Inbound/Outbound Selection Page instance.
	 */
	public J2CWizard_InboundOutboundSelectionPage getInboundOutboundSelectionPage() {
		if(ibobPage_ == null)
			ibobPage_ = new J2CWizard_InboundOutboundSelectionPage("com.ibm.j2c.ui.wizards.J2CWizard_InboundOutboundSelectionPage", (J2CUIMessageBundle)messageBundle_);
		return ibobPage_;
	}
	
    /**
     * Get an instance of the JMS Configuration Page
     * @return the JMS Configuration page instance.
     */
    protected J2CWizard_JMSConfigPage getJMSConfigPage() {
        if(jmsConfigPage_ == null)
            jmsConfigPage_ = new J2CWizard_JMSConfigPage("com.ibm.j2c.ui.wizards.J2CWizard_JMSConfigPage", (J2CUIMessageBundle)messageBundle_);
        return jmsConfigPage_;
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.ccl.discovery.ui.wizards.DiscWizard#getCategoryPage()
	 */
	public DiscWizard_CategoryPage getCategoryPage(){
		// Returns the J2C subtype so that callers such as getResourceWriterForBuild can cast the
		// category page to J2CWizard_CategoryPage.
		return getJ2CCategoryPage();
	}
	
	public J2CWizard_CategoryPage getJ2CCategoryPage(){
		if(j2cCategoryPage_ == null) {
			j2cCategoryPage_ = new J2CWizard_CategoryPage("com.ibm.j2c.ui.wizards.J2CWizard_CategoryPage", (J2CUIMessageBundle)messageBundle_);
			// Topology display is switched off once, when the page is first created.
			j2cCategoryPage_.showTopology(false);
		}
		
		return j2cCategoryPage_;
	}

	/**
	 * Get an instance of the IMS Selection Wizard Page.
	 * @return page instance of the IMS Selection Wizard Page.
	 */
	public J2CWizard_IMSSelectionPage getIMSSelectionPage(){
		if(imsSelectionPage_ == null){
			imsSelectionPage_ = new J2CWizard_IMSSelectionPage("com.ibm.j2c.ui.wizards.J2CWizard_IMSSelectionPage", (J2CUIMessageBundle)messageBundle_);
		}
		return imsSelectionPage_;
	}

	/**
	 * @return wizard page for connection
	 */
	public J2CWizard_ConnectionPage getConnectionPage(){
		if(connectionPage_ == null)
			connectionPage_ = new J2CWizard_ConnectionPage("com.ibm.j2c.ui.wizards.J2CWizard_ConnectionPage", (J2CUIMessageBundle)messageBundle_);
		return connectionPage_;
	}

	/**
	 * @return wizard page for EMD connection
	 */
	public J2CWizard_EMDConnectionPage getEMDConnectionPage(){
		if(emdConnectionPage_ == null)
			emdConnectionPage_ = new J2CWizard_EMDConnectionPage("com.ibm.j2c.ui.wizards.J2CWizard_EMDConnectionPage", (J2CUIMessageBundle)messageBundle_);
		return emdConnectionPage_;
	}

	/**
	 * @return wizard page for resource writer
	 */
	public J2CWizard_WorkspaceResourceWriterPage getWorkspaceResourceWriterPage(){
		if(wrwPage_ == null)
			wrwPage_ = new J2CWizard_WorkspaceResourceWriterPage("com.ibm.j2c.ui.wizards.J2CWizard_JavaInterfacePage", (J2CUIMessageBundle)messageBundle_);
		return wrwPage_;
	}

	/**
	 * @return wizard page for binding details
	 */
	public J2CWizard_BindingDetailsPage getBindingDetailsPage(){
		if(bindingDetailsPage_ == null)
			bindingDetailsPage_ = new J2CWizard_BindingDetailsPage("com.ibm.j2c.ui.wizards.J2CWizard_BindingDetailsPage", J2CUIInfo_, (J2CUIMessageBundle)messageBundle_);
		return bindingDetailsPage_;
	}
	
	/**
	 * Gets the J2CUIMessageBundle.
	 * 
	 * @return J2CUIMessageBundle used by this wizard for localization
	 */
	public J2CUIMessageBundle getJ2CUIMessageBundle() {
		return (J2CUIMessageBundle) messageBundle_;
	}
	

	protected boolean beforePerformFinish(){
		// The same hook is also called at the start of performDeployment, so when deployment is
		// needed it runs both here and again during finish.
		if(isDeploymentNeeded && deployClass!=null){
			deployClass.beforePerformFinish(this);
		}	
		return true;
	}
	
	protected boolean performWizardFinish(){
		
		// A one-element array lets the anonymous runnable report a result back to this method.
		final boolean[] status = { true };
		try{
			
			// The first argument (fork = false) runs the work in the UI thread; the second
			// (cancelable = true) lets the user cancel it.
			getContainer().run(false, true, new IRunnableWithProgress(){
				
				public void run(IProgressMonitor monitor){
										
					try{
						// The 110 units add up as 5 + 70 + 5 for generation, 10 + 5 for saving and
						// 10 + 5 for deployment.
						monitor.beginTask("", 110);
						
						// generation
						monitor.subTask(messageBundle_.getMessage("J2C_UI_WIZARDS_MSG_GENERATING"));
						monitor.worked(5);
						
						SubProgressMonitor subMon = new SubProgressMonitor(monitor, 70, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
						// The environment is given the generation sub-monitor so that writers
						// using the environment report progress into the 70-unit slice.
						environment_.setProgressMonitor(subMon);
						status[0] = performGeneration(subMon);
						monitor.worked(5);
						
						// saving data
						monitor.subTask(messageBundle_.getMessage("J2C_UI_WIZARDS_MSG_SAVING_DATA"));
						subMon = new SubProgressMonitor(monitor, 10, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
						// status[0] is reassigned after each step. Without an exception, the value
						// returned comes from the last step that ran, which is deployment.
						status[0] = performSavingPageData(subMon);
						monitor.worked(5);
						
						// deployment
						monitor.subTask(messageBundle_.getMessage("J2C_UI_WIZARDS_MSG_DEPLOYING"));
						subMon = new SubProgressMonitor(monitor, 10, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
						status[0] = performDeployment(subMon);
						monitor.worked(5);
						
						monitor.done();
					}catch(BaseException ie){
						PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
						    ie, getShell(),
						    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
						    PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
						status[0] = false;
					}
					catch( Exception e ){
						PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
						    e, getShell(),
						    messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
						    e.getMessage()); 
						status[0] = false;
					}
				}
			});
		}catch( Exception e ){
			PropertyGroupUIHelper.getDefault().showExceptionMessage(
				J2CUIPlugin.getInstance(), e, getShell(),
				messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"),
				e.getMessage());
			status[0] = false;
		}

		return status[0];
	}
	
	
	protected boolean performGeneration( IProgressMonitor monitor )
	    throws Exception
	{
		// The discovery path goes through the inherited generation. The build path writes directly
		// with the resource writer and publishing set that the resource writer page stored in
		// writerInfo_.
		if( isDiscoveryPath() ) {
			super.performGeneration( monitor );
		}
		else {
			// If the writer info, its writer or its publishing set is missing, nothing is written,
			// and true is still returned.
			if( J2CUIInfo_.writerInfo_ != null 
					&& J2CUIInfo_.writerInfo_.getResourceWriter() != null
					&& J2CUIInfo_.writerInfo_.getPublishingSet() != null ) {
				J2CUIInfo_.writerInfo_.getResourceWriter().performWrite( 
						J2CUIInfo_.Environment_, J2CUIInfo_.writerInfo_.getPublishingSet() );
			}
		}
		return true;
	}
	
    /**
     * Requires j2cCategoryPage_ to exist. A discovery-only adapter gives true. An adapter with
     * both agents gives false for a build scenario, defers to the build-or-discover page when the
     * scenario is unset, and stays true for any other scenario value. An adapter with no discovery
     * agent gives false.
     */
    protected boolean isDiscoveryPath(){
    	boolean isDiscoveryPath = false;
    	if(j2cCategoryPage_.hasDiscoveryAgent()){
    		isDiscoveryPath = true;
    		if(j2cCategoryPage_.hasBuildAgent()){
    			// 1: build scenario, 0: build or discover scenario
    			if(J2CUIInfo_.scenarioType_ == J2CUIInfo.SCENARIO_TYPE_BUILD)
    				isDiscoveryPath = false;
    			else if(J2CUIInfo_.scenarioType_ == J2CUIInfo.SCENARIO_TYPE_UNSET){
    				// Reads the user's radio choice directly, so bordPage_ must have been created
    				// before this runs.
    				isDiscoveryPath = !bordPage_.isBuildScenario();
    			}
    		}
    	}
    	return isDiscoveryPath;
    }
    
	protected boolean performDeployment( IProgressMonitor monitor ) {
		if(isDeploymentNeeded && deployClass!=null){
			// Runs the preparation hook immediately before deployment, so deployment does not
			// depend on beforePerformFinish having run.
			deployClass.beforePerformFinish(this); // Make sure that any pre-requisites for the deploy are done first.
			deployClass.performDeployment(monitor,this);
		}
		return true;
	}
	
	/**
	 * Sets the JNDI lookup name of the J2CUIInfo's Java interface with the given value.
	 * @param sResourceRefName the new resource ref name
	 */
	public void initResourceRefs(String sResourceRefName){
		// UI will return if no Java interface is defined.
		if (J2CUIInfo_.JavaInterface_ == null) return;
		
		// A null or empty name leaves the existing JNDI lookup name unchanged.
		if (sResourceRefName != null && sResourceRefName.length() > 0)
			J2CUIInfo_.JavaInterface_.setJNDILookupName(sResourceRefName);
	}
	
	/**
	 * Requires bindingDetailsPage_ to have been created. Each binding operation must be a
	 * BindingOperationInfo. The returned names keep the page's operation order.
	 */
	public Vector getMethodNames()
	{
		Vector opers = bindingDetailsPage_.getBindingOperations();
		Vector  methodsVector = new Vector();
		for(int i = 0; i < opers.size(); i++)
		{
		  BindingOperationInfo op = (BindingOperationInfo)opers.get(i);
		  String methodName = op.getOperation().getName();
		  methodsVector.add(methodName);
		}
		return methodsVector;
	}

	public J2CUIInfo getUIInfo()
	{
		return J2CUIInfo_;
	}

	public String getWizardID() {
		return "";
	}

	public IAbstractDeploymentMethod getDeploymentMethod() {
		if(isDeploymentNeeded && deployClass!=null)
			return deployClass.getDeploymentMethod();
		else
			return null;
	}
	
	public boolean someServersArePresentInWorkspace(){
		boolean res = true;
		// When no server is defined, the method shows an error and returns false; otherwise it
		// returns true without a dialog.
		IServer[] servers = ServerCore.getServers();
		if(servers.length == 0){
			res = false;
			// A throwaway shell parents the dialog and is disposed in finally, even if opening the
			// dialog throws.
			Shell shell = new Shell();
			try {
				MessageDialog.openError( shell,
									 J2CUIMessages.J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_ERROR1,
									 J2CUIMessages.J2C_UI_NO_SERVERS_DIALOG_ERROR1);
			} finally {
				shell.dispose();
			}
		}
		return res;
	}
	
	public AbstractUIPlugin getDataPersistPlugin()
    {
        return J2CUIPlugin.getInstance();
    }
	
	public boolean isDeploymentEnabled(){
		return isDeploymentNeeded;
	}
    
    public IWizardPage getNextPage( IWizardPage page )
    {
    	// Dispatches on the identity of the J2C page fields. Pages not matched here, including the
    	// inherited discovery pages, get the inherited routing. If a field is still null, that
    	// branch never matches, because equals on the non-null current page is false for null.
    	if( page.equals( j2cCategoryPage_ ) ) {
    	    return getPageNextToJ2CCategoryPage( j2cCategoryPage_ );
    	}
    	else if( page.equals( imsSelectionPage_ ) ) {
    	    return getPageNextToIMSSelectionPage( imsSelectionPage_ );
    	}
    	else if( page.equals( connectionPage_ ) ) {
    	    return getPageNextToConnectionPage( connectionPage_ );
    	}
        else if( page.equals( emdConnectionPage_ ) ) {
            return getPageNextToEMDConnectionPage( emdConnectionPage_ );
        }
    	else if( page.equals( wrwPage_ ) ) {
    	    return getPageNextToResourceWriterPage( wrwPage_ );
    	}
        else if( page.equals( bindingDetailsPage_ ) ) {
			return getPageNextToBindingDetailsPage( bindingDetailsPage_ );
		}
        else if( page.equals( importRARPage_ ) ) {
        	return getPageNextToImportRARPage( importRARPage_ );
        }
        else if( page.equals( adapterConfigPage_ ) ) {
        	return getPageNextToAdapterConfigPage( adapterConfigPage_ );
        }
        else if( page.equals( ibobPage_ ) ) {
        	return getPageNextToInboundOutboundSelectionPage( ibobPage_ );
        }
        else if( page.equals( bordPage_ ) ) {
        	return getPageNextToBuildOrDiscoverChoicePage( bordPage_ );
        }
        else if( page.equals( jmsConfigPage_ ) ) {
            return getPageNextToJMSConfigPage( jmsConfigPage_ );
        }
        return super.getNextPage( page );
    }

    protected IWizardPage getPageNextToJMSConfigPage( J2CWizard_JMSConfigPage jmsConfigPage )
    {
        IWizardPage nextPage = jmsConfigPage;
        // Model setup uses the adapter held by the inbound/outbound page. isModified tells setup
        // whether to rebuild the agent configuration.
        nextPage = setupModelsAndReturnNextPage( jmsConfigPage, ibobPage_.getResourceAdapter(), jmsConfigPage.isModified() );
        // The modified flag is cleared only after leaving the page, so a failed setup keeps the
        // flag and the next attempt rebuilds again.
        if( nextPage != jmsConfigPage ) {
            jmsConfigPage.isModified( false );
        }
        return nextPage;
    }

	
	protected IWizardPage getPageNextToBuildOrDiscoverChoicePage( IWizardPage currentPage, IResourceAdapterDescriptor ra ){
		// Always forces a rebuild of the model. The category page uses this for IMS connection
		// flows when it skips the choice page.
		return setupModelsAndReturnNextPage( currentPage,  ra, true );
	}

	protected IWizardPage getPageNextToBuildOrDiscoverChoicePage( J2CWizard_BuildOrDiscoverSelectionPage bordPage ){
		// scenarioType_ is still unset here, so setup reads the build-or-discover radio choice
		// because currentPage is bordPage_.
		IWizardPage nextPage = setupModelsAndReturnNextPage( bordPage, bordPage.getResourceAdapter(), bordPage.isModified() );
		if( nextPage != bordPage ) {
			bordPage.isModified( false );
		}	
		return nextPage;
	}
		
	protected IWizardPage getPageNextToInboundOutboundSelectionPage( J2CWizard_InboundOutboundSelectionPage ibobPage )
    {
		IWizardPage nextPage = ibobPage;
		IResourceAdapterDescriptor descriptor =ibobPage.getResourceAdapter();
		// Requires the descriptor to be non-null. isOutbound is read from j2cAdapterStyle_ first,
		// so a saved "Inbound" style counts as inbound here whatever the radio buttons show.
		String eisType = descriptor.getConnector().getEisType();
        boolean isIMSInboundScenario = (!isOutbound() && 
        		(eisType.equals("IMS TM") || eisType.equals("IMS")));
		// An IMS or IMS TM adapter in an inbound scenario never goes to the build-or-discover page
		// or the JMS page. It falls to direct model setup. adapterSupportsBuildAndDiscover also
		// rewrites scenarioType_ as a side effect.
		if(adapterSupportsBuildAndDiscover(descriptor) && !isIMSInboundScenario){ 
			nextPage = getBuildOrDiscoverChoicePage();
			if( ibobPage.isModified() ) {
				getBuildOrDiscoverChoicePage().initPage( descriptor );
			}
		} else if( !isOutbound() && ibobPage.isDoEventMonitor() && !isIMSInboundScenario ) {
            try {
                J2CWizard_CategoryPage categoryPage = getJ2CCategoryPage();
                if( ibobPage.isModified() ) {
                    getJMSConfigPage().initPage( categoryPage.getResourceAdapterID() );
                }
                nextPage = getJMSConfigPage();
            } catch( CoreException ce ){
                PropertyGroupUIHelper.getDefault().showExceptionMessage(
                    J2CUIPlugin.getInstance(),
                    ce,
                    getShell(),
                    messageBundle_.getMessage( "WIZARD_WIN_ERRTITLE" ),
                    PropertyGroupUIHelper.getDefault().getMessageFromCoreException( ce ) );
            } catch( Exception e ){
                DiscUIHelper.getDefault().showExceptionMessage(
                    J2CUIPlugin.getInstance(),
                    e,
                    getShell(),
                    messageBundle_.getMessage( "WIZARD_WIN_ERRTITLE" ),
                    e.getMessage() );
            }
		}else{
			nextPage = setupModelsAndReturnNextPage( ibobPage, descriptor,  ibobPage.isModified() );
		}
		if( nextPage != ibobPage ) {
			ibobPage.isModified( false );
		}
		return nextPage;
	}

	/**
	 * Finishing the configuration page and setting up the next page can both be slow, so they run
	 * under a busy cursor. The one-element array carries the chosen page out of the runnable.
	 */
	protected IWizardPage getPageNextToAdapterConfigPage( final J2CWizard_AdapterConfigPage page )
	{
		final IWizardPage nextPage[] = { page };
		// Wrap this page finish call in a busy indicator since both the adapter configuration page finish
		// and the setup of the next inbound outbound selection page can take a long time
		BusyIndicator.showWhile( null, new Runnable()
		{
			public void run() 
			{
				boolean isOK = true;
				// Captured before performPageFinish so that the same value decides whether the
				// following page is re-initialised.
				boolean isModified = page.isModified();
				if( isModified ) {
					// A failed finish leaves nextPage[0] as this page and keeps the modified flag.
					isOK = page.performPageFinish();
				}
				
				if( isOK ) { 		// continue generation
					IResourceAdapterDescriptor descriptor =page.getResourceAdapterDescriptor();
					
					// The checks run in order: the inbound/outbound question first, then the
					// build-or-discover choice, then direct model setup for the single-agent case.
					if( isUserInputRequiredForInboundOutboundSelection( descriptor ) ) {
						nextPage[0] = J2CWizard.this.getInboundOutboundSelectionPage();
						if( isModified ) {
							getInboundOutboundSelectionPage().initPage( descriptor );
						}	
					} else if( adapterSupportsBuildAndDiscover(descriptor) ) {
						nextPage[0] = getBuildOrDiscoverChoicePage();
						if( isModified ) {
							getBuildOrDiscoverChoicePage().initPage( descriptor );
						}	
					} else {
						nextPage[0] = setupModelsAndReturnNextPage( page, page.getResourceAdapterDescriptor(), isModified );
					}
					
					if( nextPage[0] != page ) {
						page.isModified( false );
					}
				}
			}
		} );
		
		return nextPage[0];
	}

	protected boolean isUserInputRequiredForInboundOutboundSelection( IResourceAdapterDescriptor descriptor )
	{
		// A non-zero adapterStyle_ means the style is already decided, so no question is asked.
		// When it is zero, an adapter whose discovery agent reports no supported configuration
		// skips the question unless its EIS type is "IMS TM" or "IMS". A null agent does not skip
		// it.
		if( getUIInfo().adapterStyle_ == 0 ) {
			// If the discovery agent does not support getSupportedConfiguration() there is no need
			// to ask the user inbound outbound questions, except for IMS adapters
			IDiscoveryAgent agent = descriptor.getDiscoveryAgent();
			if( agent != null && 
					(agent.getSupportedConfiguration() == null)){
				String eisType = descriptor.getConnector().getEisType();
				if( !eisType.equals( "IMS TM" )
					&& !eisType.equals( "IMS" ) ) {
					return false;
				}
			}
		} else {
			return false;
		}
		
		// Asks only when the adapter supports both directions (style 3), or when it is a WOLA
		// adapter on the RAD path. For example, an adapter with one message listener and no
		// connection factory gives style 1, so the answer is false.
		int adapterStyle = getAdapterStyle(descriptor);
		if(adapterStyle == 3)
			return true;		
		else if( isRADPath() && isWOLAAdapter(descriptor)){
			return true;
		}
		return false;
		
			
	}

	/**
	 * @return 0 if not set, 1 for inbound, 2 for outbound, 3 for both
	 */
	protected int getAdapterStyle(IResourceAdapterDescriptor descriptor){
		// A null descriptor gives 0. Both directions are derived from the descriptor's arrays,
		// where a null array counts as unsupported.
		if(descriptor == null)
			return 0;
		
		boolean supportsInbound = descriptor.getMessageListeners() != null  && descriptor.getMessageListeners().length != 0;
		boolean supportsOutbound = descriptor.getManagedConnectionFactoryNames() != null &&  descriptor.getManagedConnectionFactoryNames().length != 0;
		// On the RAD path a WOLA adapter is counted as inbound even without message listeners.
		// With connection factories as well, that gives 3 instead of 2.
		if(isRADPath() && isWOLAAdapter(descriptor)){
			supportsInbound = true;
		}
		if(supportsInbound && supportsOutbound)
			return 3;
		else if(supportsInbound)
			return 1;
		else if(supportsOutbound)
			return 2;
		else
			return 0;
	}
	
	/**
	 * Runs the RAR import and works out the next page under a busy cursor. The descriptor is
	 * looked up from the registry for the connector project named in the import properties, so the
	 * import has to have created that project.
	 */
	protected IWizardPage getPageNextToImportRARPage( final J2CWizard_ImportRARPage page )
    {
		
		final IWizardPage nextPage[] = { page };
		// Wrap this page finish call in a busy indicator since both the import RAR page finish
		// and the setup of the next page can take a long time
		BusyIndicator.showWhile( null, new Runnable()
		{
			public void run() 
			{
				boolean isOK = true;
				if( page.isModified() ) {
					isOK = page.performPageFinish();
				}
				if( isOK ) { 		// continue generation
					ConnectorImportPropertyGroup pg = (ConnectorImportPropertyGroup)page.getPropertyGroup();
					String projectName = pg.getConnectorProjectNameProperty().getValueAsString();
					IProject createdProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					IResourceAdapterDescriptor descriptor =RegistryFactory.getFactory().getAPIResourceAdapterRegistry().
															getResourceAdapterForProject(createdProject);
					
					// Requires the registry to return a descriptor for the project. On the RAD
					// path, an adapter with a build agent is limited to the CICS, IMS, IMS TM and
					// WOLA EIS types.
					if(isRADPath() && descriptor.hasBuildAgent()){
						// With session saving on, the connector project and target server are
						// stored before the EIS type check, so they are kept even for an
						// unsupported adapter.
						if (J2CWizard.this.getJ2CUIInfo_().saveSession_){
							GenerateResourceAdapter.setRAProject(pg.getConnectorProjectNameProperty().getValueAsString());
							GenerateResourceAdapter.setRAruntime( pg.getTargetServerProperty().getValueAsString());
						}
						String eisType = descriptor.getConnector().getEisType();
						if(!eisType.equals("CICS") && !eisType.equals("IMS") && 
								!eisType.equals("IMS TM") && !eisType.equals("WOLA")){
							MessageDialog.openError(J2CWizard.this.getShell(),
									messageBundle_.getMessage(  "J2C_UI_WIZARDS_ERRTITLE_UI_"  ),
									messageBundle_.getMessage(  "ERROR_WIZARDS_UNSUPPORTED_RA" )
								);
                            // The modified flag is cleared after the error, so the next Next press
                            // skips the import and checks the same descriptor again.
                            page.isModified( false );
							return;
						}
					}
					// Configuration comes first because later answers can depend on the adapter's
					// environment properties. The following pages are re-initialised only when the
					// import page changed.
					if( adapterRequiresConfiguration( descriptor ) ) {
						nextPage[0] = J2CWizard.this.getAdapterConfigPage();
						if( page.isModified() ) {
							getAdapterConfigPage().initPage( descriptor );
						}	
					} else if( isUserInputRequiredForInboundOutboundSelection( descriptor ) ) {
						nextPage[0] = J2CWizard.this.getInboundOutboundSelectionPage();
						if( page.isModified() ) {
							getInboundOutboundSelectionPage().initPage( descriptor );
						}	
					} else if( adapterSupportsBuildAndDiscover(descriptor) ) {
						nextPage[0] = getBuildOrDiscoverChoicePage();
						if( page.isModified() ) {
							getBuildOrDiscoverChoicePage().initPage( descriptor );
						}	
					} else {
						nextPage[0] = setupModelsAndReturnNextPage( page, descriptor, page.isModified() );
					}	
					if( nextPage[0] != page ) {
						page.isModified( false );
					}
				}
			}
		} );
		
		return nextPage[0];
    }

	protected boolean adapterRequiresConfiguration( IResourceAdapterDescriptor descriptor )
	{
		// Right now we are assuming that if an adapter requires configuration, that all configuration
		// must be completed by the user. Therefore, if a given adapter has any claims for environment 
		// configuration properties, we require the adapter configuration page
		boolean needsConfiguration = false;
	
		// The EMD descriptor is looked up under the "EMD_DESCRIPTOR" key of the extended data.
		// Adapters without one never require configuration.
		EMDDescriptor emdDescriptor = (EMDDescriptor)descriptor.getExtendedData().get( "EMD_DESCRIPTOR" );
		if( emdDescriptor == null ) return needsConfiguration;
		
		AdapterConfiguration adapterConfig = emdDescriptor.getAdapterConfiguration();
		// Any non-null environment property group counts as requiring configuration, even if its
		// properties have values.
		if( adapterConfig != null && 
				adapterConfig.createAdapterEnvironmentProperties() != null ) {
			needsConfiguration = true;
		}
		
		return needsConfiguration;
	}
	
    /**
     * Two routes. When the page changed, it is finished under a busy cursor and the following page
     * is set up. When it did not change, the next page is worked out from the current selection
     * without re-initialising anything.
     */
    protected IWizardPage getPageNextToJ2CCategoryPage( final J2CWizard_CategoryPage page )
    {
    	final IWizardPage nextPage[] = { page };
    	if( page.isModified() ) {
    		// Wrap this user selection in the busy indicator since getting the correct page can be slow
    		// because of registry query, EMD IDE lookup calls and such.
    		BusyIndicator.showWhile( null, new Runnable()
    		{
    			public void run() 
    			{
    				try{
    					// A null model means the selection is an adapter not yet in the workspace,
    					// handled by the RAR import branch further down. A non-null model is an
    					// agent for an existing adapter or connection.
    					Object model = page.performPageFinish();
    					// Cleared on each finish so that a style saved for an earlier selection
    					// does not carry over.
    					j2cAdapterStyle_ = null;
    					if( model != null )
    					{
    						// A discovery agent selected from a resource adapter element, or from
    						// a connection under one, goes straight to the discovery initialise
    						// page.
    						if(      (model instanceof IDiscoveryAgent && page.getSelectedObject() instanceof ResourceAdapterElement ) ||
    							    (model instanceof IDiscoveryAgent && page.getSelectedObject() instanceof RAConnectionElement && (((RAConnectionElement)page.getSelectedObject())).getParent() instanceof ResourceAdapterElement))
    						{
    							nextPage[0] = getDiscInitializePage();
    							((DiscWizard_InitializePage)nextPage[0]).initPage( (IDiscoveryAgent)model, page.getResourceAdapterID(), page.getConnectionName(), getContext() );
    							
    						}
    						else if( isRADPath() && !(model instanceof J2CBuildAgent) && model instanceof IBuildAgent ) {
    							// On the RAD path only the J2C build agent is accepted. Any other
    							// build agent shows an error and the wizard stays on the category
    							// page.
    							MessageDialog.openError(J2CWizard.this.getShell(),
    									messageBundle_.getMessage(  "J2C_UI_WIZARDS_ERRTITLE_UI_"  ),
    									messageBundle_.getMessage(  "ERROR_WIZARDS_UNSUPPORTED_RA" )
    									);
    						} else {
    						    // The project name comes from a connector project element or from
    						    // a connection's owning project. For any other selection it stays
    						    // null.
    						    String projectName = null;
                                RAConnectionElement element = null;
    						    if( page.getSelectedObject() instanceof RAConnectorProjectElement ){
    						        projectName = ((RAConnectorProjectElement)page.getSelectedObject()).getDisplayName();
                                } else if( page.getSelectedObject() instanceof RAConnectionElement ) {
                                    element = (RAConnectionElement)page.getSelectedObject();
                                    projectName = element.getConnectorProjectName();
                                }  	
                                IProject connectorProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                                IResourceAdapterDescriptor descriptor =RegistryFactory.getFactory().getAPIResourceAdapterRegistry().
                                getResourceAdapterForProject(connectorProject);
                                boolean requiresConfiguration = false;
                                if( descriptor != null ) {
                                    requiresConfiguration = adapterRequiresConfiguration( descriptor );
                                }
                                boolean isIMSConnectionFllow = false;
                                if( element != null ) {
                                    if( requiresConfiguration ) {
                                        // For a saved connection, configuration is asked for again
                                        // only if the connector project has not been configured
                                        // yet.
                                        requiresConfiguration = !descriptor.getConnectorProjectDescriptor().isConfigured();
                                    }
                                    
                                    AbstractUIPlugin plugin = getDataPersistPlugin();
                                    if( plugin != null ) {
                                        IDialogSettings ds = plugin.getDialogSettings();
                                        // The settings section key is built as display name, " (",
                                        // vendor, " : ", version, ")::" and the project name. For
                                        // example, display name A, vendor B, version 1.0 and
                                        // project P give "A (B : 1.0)::P". Inside it, a
                                        // sub-section named after the connection holds
                                        // "J2CAdapterStyle".
                                        StringBuffer key = new StringBuffer( descriptor.getConnector().getDisplayName() );
                                        key.append( " (" )
                                            .append( descriptor.getConnector().getVendorName() ).append( " : " )
                                            .append( descriptor.getConnector().getVersion() ).append( ")::" )
                                            .append( descriptor.getConnectorProject().getName() );
                                        IDialogSettings ds2 = ds.getSection( key.toString() );
                                        if( ds2 != null ) {
                                            ds2 = ds2.getSection( element.getName() );
                                        }
                                        if( ds2 != null ) {
                                            j2cAdapterStyle_ = ds2.get( "J2CAdapterStyle" );
                                        }
                                    }
                                    com.ibm.adapter.j2ca.Connector connector = descriptor.getConnector();
                                    String eisType = connector.getEisType();
                                    String connectionName = page.getConnectionName();
                                    // An IMS connection flow needs both a connection name and an
                                    // "IMS" or "IMS TM" EIS type.
                                    isIMSConnectionFllow = (connectionName != null && (eisType.equals("IMS") || eisType.equals("IMS TM") ) );
                                    // With no saved style, the style is derived from the
                                    // connection name's text. See getConnectionScenario.
                                    if( j2cAdapterStyle_ == null && isIMSConnectionFllow ) {
                                        j2cAdapterStyle_ = getConnectionScenario( connectionName );
                                    }
                                }
                                
                                // Priority order: configuration, then the inbound/outbound
                                // question (only when no style is known), then the
                                // build-or-discover choice, then direct model setup.
                                if( requiresConfiguration ) {
                                    nextPage[0] = J2CWizard.this.getAdapterConfigPage();
                                    getAdapterConfigPage().initPage( descriptor );
                                } else if( j2cAdapterStyle_ == null 
                                        && isUserInputRequiredForInboundOutboundSelection( descriptor ) ) {
                                    nextPage[0] = J2CWizard.this.getInboundOutboundSelectionPage();
                                    getInboundOutboundSelectionPage().initPage( descriptor );
                                }				
    							
    							else if(adapterSupportsBuildAndDiscover(descriptor))
    							{  
    								// adapterSupportsBuildAndDiscover has just set scenarioType_
    								// to unset. For an IMS connection a non-inbound style fixes
    								// it: "Discovery" selects discovery and anything else selects
    								// build. An "Inbound" style leaves it unset.
    								if (isIMSConnectionFllow){
    								    if(!"Inbound".equals(j2cAdapterStyle_)) {
    								        if("Discovery".equals(j2cAdapterStyle_)){
    								            getUIInfo().scenarioType_ = J2CUIInfo.SCENARIO_TYPE_DISCOVER; // discovery scenario
    								        } else {
    								            getUIInfo().scenarioType_ = J2CUIInfo.SCENARIO_TYPE_BUILD; // build scenario
    								        }
    								    }
                                        // Skips the build-or-discover page and sets up models
                                        // straight away, always forcing a rebuild.
                                        nextPage[0] = getPageNextToBuildOrDiscoverChoicePage( page, descriptor );
    								}else{
    									nextPage[0] = getBuildOrDiscoverChoicePage();
    									getBuildOrDiscoverChoicePage().initPage( descriptor );
    								}
    							}else{
    								nextPage[0] = setupModelsAndReturnNextPage( page, descriptor, page.isModified() );
    							}
    						}
    					}
    					else
    					{    
    						// Importing a RAR needs a target runtime. With none defined, an error
    						// is shown and the wizard stays on the category page.
    						IRuntime[] runtimes = ServerCore.getRuntimes();
                            if( (isRADPath() && runtimes == null) || runtimes.length == 0 ) {
    							MessageDialog.openError(J2CWizard.this.getShell(),
    									messageBundle_.getMessage(  "J2C_UI_WIZARDS_ERRTITLE_UI_"  ),
    									messageBundle_.getMessage(  "ERROR_NO_TARGETRUNTIME" )
    								);
    						}
    						else{
    							J2CWizard_ImportRARPage irp = getImportRARPage();
    							
    							ConnectorImportPropertyGroup pg = getConnectorImportPropertyGroupInstance();
    							ResourceAdapterElement raElement = page.getSelectedRAElement();
    							String raURI = raElement.getRALocation();
    							URI raFileURI=null;
    							try{
    								// The RAR file is pre-filled and locked only when the adapter
    								// location exists as a local file. Any exception while
    								// checking is printed and leaves the field editable.
    								File aRarFile = new File(raURI);
    								if(aRarFile.exists())
    									raFileURI = URI.createFileURI(raURI);
    							}catch(Exception exc){System.out.println(exc);}
    							
    							if (raFileURI != null){
    							   pg.getConnectorFileProperty().setValue(raFileURI);
    							   pg.getConnectorFileProperty().setReadOnly(true);
    							}
    							
    							// The import page is re-initialised with a fresh property group on
    							// every modified pass, replacing earlier input.
    							irp.initPage( pg );
    							nextPage[0] = irp; 
    						}
    					}
    					
    					
    					// Leaving the page clears the flag. Staying after an error keeps it, so
    					// the next attempt runs the finish again.
    					if( nextPage[0] != page ) {
    						page.isModified( false );
    					}
    				}catch(BaseException ie){
    					PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            ie, J2CWizard.this.getShell(),
                             messageBundle_.getMessage( "J2C_UI_WIZARDS_ERRTITLE_UI_" ),
                            PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
    				}catch( Exception e ){
    					PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            e, J2CWizard.this.getShell(),
                            messageBundle_.getMessage( "J2C_UI_WIZARDS_ERRTITLE_UI_" ),
                            e.getMessage());
    				}	
    			}
			});
		} else {
				// No changes have been made to the user input on page, make determination of page from selected
				// resource adapter.
				Object element = page.getSelectedRAElement().getElement();
				// A configuration element goes to discovery. A connector selected as a resource
				// adapter element goes to RAR import. Other connector selections repeat the
				// modified-path decisions without re-initialising pages.
				if( element instanceof IConfiguration ) {
					return getDiscInitializePage();
				} else {
					if( element instanceof Connector ) {
						if( page.getSelectedObject() instanceof ResourceAdapterElement ) {
							return getImportRARPage();
						} else {
						    String projectName = null;
                            RAConnectionElement racElement = null;
						    if( page.getSelectedObject() instanceof RAConnectorProjectElement ){
						        projectName = ((RAConnectorProjectElement)page.getSelectedObject()).getDisplayName();
                            } else if( page.getSelectedObject() instanceof RAConnectionElement ) {
                                racElement = (RAConnectionElement)page.getSelectedObject();
                                projectName = racElement.getConnectorProjectName();
                            }
						    
							IProject connectorProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

							try{
								// A connector project without a primary runtime shows an error and
								// the wizard stays on the category page. Exceptions from the facet
								// lookup are ignored and the routing continues.
								if(ProjectFacetsManager.create(connectorProject).getPrimaryRuntime() == null)
								{
									MessageDialog.openError(J2CWizard.this.getShell(),
											messageBundle_.getMessage(  "J2C_UI_WIZARDS_ERRTITLE_UI_"  ),
											messageBundle_.getMessage(  "ERROR_NO_TARGETRUNTIME" )
										);
									return page;
								}
							}catch(Exception exc){}
							IResourceAdapterDescriptor desc =RegistryFactory.getFactory().getAPIResourceAdapterRegistry().
							getResourceAdapterForProject(connectorProject); 
							
							boolean requiresConfiguration = false;
                            if( desc != null ) {
                                requiresConfiguration = adapterRequiresConfiguration( desc );
                            }
                            // As on the modified path, a saved connection skips configuration once
                            // its connector project is configured.
                            if( racElement != null && requiresConfiguration ) {
                                requiresConfiguration = !desc.getConnectorProjectDescriptor().isConfigured();
                            }
                            if( requiresConfiguration ) {
								return getAdapterConfigPage();
							}
							
							// Uses the style from the last modified pass over the category page.
							// Without one, the selection page is returned if the adapter needs the
							// question.
							if( j2cAdapterStyle_ == null && 
									isUserInputRequiredForInboundOutboundSelection( desc ) ) {
								return getInboundOutboundSelectionPage();
							}
							
							if(adapterSupportsBuildAndDiscover(desc)){
								com.ibm.adapter.j2ca.Connector connector = desc.getConnector();
								String eisType = connector.getEisType();
								String connectionName = page.getConnectionName();
								boolean isIMS = eisType.equals("IMS") || eisType.equals("IMS TM");
								boolean isIMSConnectionFllow = (connectionName!=null && isIMS);
								// For an IMS connection with a known non-inbound style,
								// "Discovery" goes to discovery initialise and anything else,
								// including null, goes to the connection page. Any other IMS case
								// goes to the build-or-discover page. A non-IMS adapter with both
								// agents falls through to model setup.
								if (isIMSConnectionFllow && !"Inbound".equals(j2cAdapterStyle_)){
									if("Discovery".equals(j2cAdapterStyle_)){
									    return getDiscInitializePage();
									} else {
									    return getConnectionPage();
									}
								} else if (isIMS) {
									return getBuildOrDiscoverChoicePage();
								}
							}
							// The flag passed along is the page's modified flag, which is false on
							// this branch, so setup picks the page without rebuilding the agent
							// configuration.
							return setupModelsAndReturnNextPage( page, desc, page.isModified() );
						}
					}
				}
		}
		
		return nextPage[0];
    }
    
    /**
     * Requires a non-null name. A name without ":" after its first character gives null. A name
     * ending in "IMSManagedConnectionFactory" gives "Outbound". A name with any segment ending in
     * ".mfs" gives "Discovery", and any other name gives "Inbound".
     */
    protected String getConnectionScenario( String connectionName ){
        int index = connectionName.indexOf(":");
        if( index > 0 ) {
            if( connectionName.endsWith("IMSManagedConnectionFactory") ) {
                return "Outbound";
            }
            
            int length = connectionName.length();

            int newIndex;
            // The segments are cut at each colon, and every segment after the first keeps its
            // leading colon. For "a:b.mfs" the segments are "a" and ":b.mfs"; the second ends in
            // ".mfs", so the result is "Discovery".
            for( int lastIndex = 0; lastIndex < length; lastIndex = newIndex ) {
                newIndex = connectionName.indexOf( ":", lastIndex+1 );
                if( newIndex == -1) {
                    newIndex = length;
                }
                String segment = connectionName.substring( lastIndex, newIndex ).trim();
                if( segment.length() > 4 ){
                    // Only segments longer than four characters are checked, so a bare ".mfs"
                    // segment does not match.
                    segment = segment.substring( segment.length() - 4 );
                    // checking for "." to ensure the case insensitive nature doesn't flag a false positive
                    // while matching both uppercase and lowercase mfs files.
                    if( segment.equalsIgnoreCase( ".mfs" ) ) return "Discovery";
                }
            }
            return "Inbound";
            
        }
        return null;
    }

    protected ConnectorImportPropertyGroup getConnectorImportPropertyGroupInstance() throws CoreException
	{
		// A fresh property group on each call, so the import page never shares state with an
		// earlier import.
		return new ConnectorImportPropertyGroup( messageBundle_ );
	}

	/**
	 * Requires a non-null descriptor. This is not a pure query: every call overwrites
	 * scenarioType_, and a scenario chosen earlier is lost.
	 */
	protected boolean adapterSupportsBuildAndDiscover(IResourceAdapterDescriptor descriptor){
		boolean supportsDiscovery = descriptor.getDiscoveryAgent() != null;
		boolean supportsBuild= descriptor.getBuildAgent() != null;
		
		// scenario types: 0 build or discover, 1 build, 2 discovery
		if(supportsDiscovery && supportsBuild){ 
			// Returns true only when the adapter has both agents. Then the user's choice on the
			// build-or-discover page decides.
			getUIInfo().scenarioType_ = J2CUIInfo.SCENARIO_TYPE_UNSET;
			return true;
		}
		// An adapter with neither agent is recorded as a build scenario.
		if(supportsDiscovery)
			getUIInfo().scenarioType_ = J2CUIInfo.SCENARIO_TYPE_DISCOVER;
		else
			getUIInfo().scenarioType_ = J2CUIInfo.SCENARIO_TYPE_BUILD;
		
		return false;
	}
	
    protected IWizardPage getPageNextToIMSSelectionPage( final J2CWizard_IMSSelectionPage page )
    {
    	// Only move to the next page if the IMS choice page is valid.
    	boolean isModified = page.isModified();
    	final IWizardPage nextPage[] = { page };
    	// Without changes the page is left as is. With changes it is finished, and a non-null
    	// model picks the page: a build agent goes to the connection page, a discovery agent goes
    	// to discovery.
    	if( isModified ) {
    		BusyIndicator.showWhile(null, new Runnable() {
    			public void run()
    	    	{
    				try{
    					// A null model leaves nextPage[0] as this page and keeps the modified
    					// flag.
    					Object model = page.performPageFinish();
    					J2CWizard_CategoryPage prevPage = J2CWizard.this.j2cCategoryPage_;
    					if( model != null ){
    						// The connection page is shown with the adapter ID and connection name
    						// from the category page, not from this page.
    						if(model instanceof IBuildAgent){
    							nextPage[0] = getConnectionPage();
    							((J2CWizard_ConnectionPage)nextPage[0]).displayConnection((IBuildAgent)model, prevPage.getResourceAdapterID(), prevPage.getConnectionName(), getContext());
    						}
    						else if(model instanceof IDiscoveryAgent) {
                                // A discovery agent whose adapter has a configurable project goes
                                // through the project configuration page first. That page is told
                                // to re-initialise discovery after it finishes.
                                IProject project = prevPage.hasConfigurableProject();
                                if(project == null){
                                    nextPage[0] = getDiscInitializePage();
                                    ((DiscWizard_InitializePage)nextPage[0]).initPage( (IDiscoveryAgent)model, prevPage.getResourceAdapterID(), prevPage.getConnectionName(), getContext() );
                                    
                                }
                                else{
                                    nextPage[0] = getDiscProjectConfigPage();
                                    ((DiscWizard_ProjectConfigPage)nextPage[0]).isPreviousPageModified(true);
                                    ((DiscWizard_ProjectConfigPage)nextPage[0]).initPage( project );
                                }
    						}
    					
    						page.isModified( false );
    					}
    				}catch(BaseException ie){
    					PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            ie, J2CWizard.this.getShell(),
                            messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_" ),
                            PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
    				}catch( Exception e ){
    					PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            e, J2CWizard.this.getShell(),
                            messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_" ),
                            e.getMessage());
    				}	

    			}});	    	
    		return nextPage[0];
    	}
    	
    	//No modifications were made, use next page in wizard based on scenario type
    	else{
    		// The routing then depends only on the MFS choice. MFS follows the discovery route and
    		// anything else goes to the connection page.
    		if(page.isMFSScenario()){
                IProject project = j2cCategoryPage_.hasConfigurableProject();
                if(project == null){
                    return getDiscInitializePage();
                }
                else{
                    return getDiscProjectConfigPage();
                }
    		}
    		else
    			return getConnectionPage();
    	}
    	
    }
    /**
     * A failed finish keeps the project configuration page. Once it passes, the category page's
     * configurable project is cleared, so this detour is taken only once.
     */
    protected IWizardPage getPageNextToProjectConfigPage( DiscWizard_ProjectConfigPage page ){
        if(page.isModified()){
            boolean finishSuccessful = page.performPageFinish(this);
            if(!finishSuccessful){
                return page;
            }
            page.isModified(false);
        }
        J2CWizard_CategoryPage prevPage = getJ2CCategoryPage();
        DiscWizard_InitializePage nextPage = getDiscInitializePage();
        prevPage.setConfigurableProject( null );
        // Discovery is re-initialised only if the category or IMS page changed before this page,
        // and the flag is cleared afterwards so that moving back and forward does not
        // re-initialise again.
        if( page.isPreviousPageModified() ){
            nextPage.initPage( prevPage.getDiscoveryAgent(), prevPage.getResourceAdapterID(), prevPage.getConnectionName(), getContext() );
            page.isPreviousPageModified( false );
        }
        return nextPage;
    }

    protected IWizardPage getPageNextToConnectionPage( final J2CWizard_ConnectionPage page )
    {
    	// Defaults to the resource writer page, so an unmodified connection page moves on without
    	// re-initialising it.
    	final IWizardPage nextPage[] = { getWorkspaceResourceWriterPage() }; 
    	if( page.isModified() ) {
    		BusyIndicator.showWhile( null, new Runnable()
    		{
    			public void run()
    	    	{        
		    		// The page stays put when the finish fails, when the category configuration
		    		// provides no writer, or when initialising the writer page throws.
		    		if( page.performPageFinish() ) {
		                IResourceWriter[] writers = getResourceWriterForBuild();
		                
		                if( writers != null && writers.length > 0 ) {
		                    try {
		                        ((J2CWizard_WorkspaceResourceWriterPage)nextPage[0]).initPage( 
			       	        		writers, page.getImportResult() );
					} catch( BaseException ie ){
						PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            ie, J2CWizard.this.getShell(),
                            messageBundle_.getMessage(  "WIZARD_WIN_ERRTITLE" ),
                            PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
		                        nextPage[0] = page;
		                    } catch( Exception e ){
					DiscUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            e, J2CWizard.this.getShell(),
                            messageBundle_.getMessage(  "WIZARD_WIN_ERRTITLE" ),
                            e.getMessage());
			    nextPage[0] = page;
		                    }	
		                }
		                else {
		                    nextPage[0] = page;
		                }     		                                    
		    		}
		            else {
		                nextPage[0] = page;
		            }
		    		if( nextPage[0] != page ) {
		    			page.isModified( false );
		    		}
    				}});
    	}
    	return nextPage[0];
    }

    protected IWizardPage getPageNextToEMDConnectionPage( final J2CWizard_EMDConnectionPage page )
    {
        // Same routing as getPageNextToConnectionPage, using the EMD connection page's import
        // result.
        final IWizardPage nextPage[] = { getWorkspaceResourceWriterPage() }; 
        if( page.isModified() ) {
    		BusyIndicator.showWhile( null, new Runnable()
    		{
    			public void run()
    	    	{       			
                    if( page.performPageFinish() ) {
                        IResourceWriter[] writers = getResourceWriterForBuild();
                        
                        if( writers != null && writers.length > 0 ) {
                            try {
                                ((J2CWizard_WorkspaceResourceWriterPage)nextPage[0]).initPage( 
                                    	writers, page.getImportResult() );
        				} catch( BaseException ie ){
				PropertyGroupUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            ie, J2CWizard.this.getShell(),
                            messageBundle_.getMessage(  "WIZARD_WIN_ERRTITLE" ),
                            PropertyGroupUIHelper.getDefault().getMessageFromCoreException(ie));
                                    nextPage[0] = page;
                                } catch( Exception e ){
					DiscUIHelper.getDefault().showExceptionMessage(J2CUIPlugin.getInstance(),
                            e, J2CWizard.this.getShell(),
                            messageBundle_.getMessage(  "WIZARD_WIN_ERRTITLE" ),
                            e.getMessage());
					nextPage[0] = page;
                                }	
                            }
                        else {
                            nextPage[0] = page;
                        }     		                                    
                    }
                    else {
                        nextPage[0] = page;
                    }
                    if( nextPage[0] != page ) {
                        page.isModified( false );
                    }
                }});
        }
        return nextPage[0];
    }
    
	protected IWizardPage getPageNextToResourceWriterPage( final J2CWizard_WorkspaceResourceWriterPage page )
    {
		// Stays on the writer page when its finish fails, or when the discovery path is taken
		// without deployment.
		final IWizardPage nextPage[] = { page };
		BusyIndicator.showWhile( null, new Runnable()
		{
			public void run()
	    	{
	    		if( page.performPageFinish() ){
		    		// The build path always continues to binding details. The import result comes
		    		// from the connection page for outbound J2C build agents and from the EMD page
		    		// otherwise, matching the page that setupModelsAndReturnNextPage chose.
		    		if( !isDiscoveryPath() ) {
		    			nextPage[0] = J2CWizard.this.getBindingDetailsPage();
		    			IBuildAgent agent = j2cCategoryPage_.getBuildAgent();
		    			if(agent instanceof J2CBuildAgent && J2CUIHelper.instance().isOutboundScenario(agent)){
		    				((J2CWizard_BindingDetailsPage)nextPage[0]).initPage( agent, connectionPage_.getImportResult() );
		    			} else
		    				((J2CWizard_BindingDetailsPage)nextPage[0]).initPage( agent, emdConnectionPage_.getImportResult() );
		    		}
	    			else if(isDeploymentEnabled()){
	    				// On the discovery path with deployment enabled, the deployment extension
	    				// decides the next page. A null extension leaves the writer page in place.
	    				if(deployClass!=null){     					
	    					nextPage[0] = deployClass.getPageNextToResourceWriterPage(page);
	    				}
	    			}
	    		}
	    }});
		
		return nextPage[0];
    }

	protected IWizardPage getPageNextToBindingDetailsPage(final J2CWizard_BindingDetailsPage page){
		
		// The returned page is the inherited next page, worked out before the runnable runs. The
		// runnable only finishes this page and calls the deployment hook.
		final IWizardPage nextPage[] = { super.getWizardNextPage(page) };
		if( page.isModified() ) {
			BusyIndicator.showWhile( null, new Runnable()
			{
				public void run()
		    	{
    				if( page.performPageFinish() ) {	
						// The modified flag is cleared only when deployment is enabled. Otherwise
						// the page is finished again on each Next press.
						if(isDeploymentEnabled() ) {						
							if(deployClass!=null){
								deployClass.getPageNextToBindingDetailsPage(page, (J2CWizard)page.getWizard());
							}	
							page.isModified( false );
						}	
				    }
			}});
		}
	
		return nextPage[0];
	}
	
	/**
	 * Returns the resource writer(s) that need to be run for normal build
	 * @return The resource writer(s) that need to be run for normal build OR
	 * null if no resource writer(s) are to be run.
	 */
	protected IResourceWriter[] getResourceWriterForBuild(){
		// Wraps the category configuration's single writer in an array, or returns null when it
		// creates none. The cast relies on getCategoryPage returning the J2C page.
		IResourceWriter writer = ((J2CWizard_CategoryPage)getCategoryPage()).getConfiguration().createResourceWriter();
		if( writer != null ) return new IResourceWriter[] { writer };
		return null;
	}
	
    /**
     * Sets up the discovery or build model for the given adapter and returns the page to show next.
     * @param currentPage the page to return to if the model cannot be set up
     * @return the next page, or currentPage on failure
     */
    protected IWizardPage setupModelsAndReturnNextPage( IWizardPage currentPage, IResourceAdapterDescriptor descriptor, boolean isModified )
    {
		IWizardPage nextPage = currentPage;
		try {
            int scenarioType = getUIInfo().scenarioType_;
            // Only scenario 2 is treated as discovery below, and anything else leads to the build
            // path. An unset scenario (0) is resolved here into a local value.
            if( scenarioType == 0 ) {
            	if( currentPage == bordPage_ ){
            		if( getBuildOrDiscoverChoicePage().isBuildScenario() ) {
            			scenarioType = 1;
            		} else {
            			scenarioType = 2;
            		}
            	}
				else{
					// The adapter style number is used as the scenario, so outbound-only (2) takes
					// the discovery branch, and inbound (1) or none (0) take the build branch.
					// Style 3 stays 3, and so takes the build branch, unless the call comes from
					// the inbound/outbound page, where it becomes 1.
					scenarioType = getAdapterStyle(descriptor);
					if(getAdapterStyle(descriptor) == 3 &&
							currentPage == ibobPage_){
							scenarioType = 1;
					}
				}
            }
            
            J2CWizard_CategoryPage categoryPage = getJ2CCategoryPage();
            // The discovery initialise page is chosen whether or not anything changed. The agent
            // is rebuilt and configured only when isModified is true.
            if( scenarioType == 2 ) {
            	nextPage = getDiscInitializePage();
            	if( isModified ) {
			        IDiscoveryAgent agent = categoryPage.setupDiscoveryModel( descriptor );
			        // A failed discovery model setup returns the current page without an error
			        // dialog.
			        if( agent == null ) {
			        	return currentPage;	// restore current page
			        }
		        	String[] capabilities = agent.getSupportedConfiguration();
		        	int adapterStyle = J2CUIInfo_.adapterStyle_;
		        	// A both-directions adapter is passed as style 0, so setAgentCapabilites
		        	// resolves it from isOutbound.
		        	if( adapterStyle == 0 ) {
						adapterStyle = getAdapterStyle(descriptor);
						if(getAdapterStyle(descriptor) == 3)
							adapterStyle = 0;
					}
		        	capabilities = setAgentCapabilites( capabilities, adapterStyle );

		        	// Null capabilities leave the agent's configuration untouched.
		        	if( capabilities != null ) agent.setConfiguration( capabilities );
			        
			        getDiscInitializePage().initPage( 
						agent, categoryPage.getResourceAdapterID(), categoryPage.getConnectionName(), getContext() );
			    }
            } else {
            	// Set up the model and set the UI page to the inbound or outbound page in an
            	// attempt to generalize the code a bit. 
            	// Base scenario is an outbound build scenario.
            	IBuildAgent agent = categoryPage.setupBuildModel( descriptor );
                // A null build agent keeps the current page.
                if( agent != null ){
                	// An outbound scenario on the J2C build agent uses the connection page. Every
                	// other build agent, including inbound J2C, uses the EMD connection page.
                	if(agent instanceof J2CBuildAgent && J2CUIHelper.instance().isOutboundScenario(agent)){
						nextPage = getConnectionPage();
					} else{
						nextPage = getEMDConnectionPage();
					}
                    // Without changes the page is only chosen, not re-initialised, so earlier
                    // input on it is kept.
                    if( isModified ) {
                    	String[] capabilities = agent.getSupportedConfiguration(); //initial capabilities.
                    	int adapterStyle = J2CUIInfo_.adapterStyle_;
                    	if(adapterStyle == 0){
	                    	adapterStyle = getAdapterStyle(descriptor);
							if(adapterStyle == 3)
								adapterStyle = 0;
                    	}
						capabilities = setAgentCapabilites( capabilities, adapterStyle );  //Now adapter capabilities.
	                	if( capabilities != null ) agent.setConfiguration( capabilities );
	                	if(agent instanceof J2CBuildAgent && J2CUIHelper.instance().isOutboundScenario(agent)){
	                		nextPage = getConnectionPage();
		                    ((J2CWizard_ConnectionPage)nextPage).displayConnection(
		                            agent, categoryPage.getResourceAdapterID(), categoryPage.getConnectionName(), getContext() );
	                	}
	                	else{ 
	                		nextPage = getEMDConnectionPage();
	                		// An inbound J2C build agent gets a different description on the EMD
	                		// page. Other agents keep the page's current description.
	                		if(agent instanceof J2CBuildAgent && !J2CUIHelper.instance().isOutboundScenario(agent))
	    		                nextPage.setDescription(messageBundle_.getMessage("J2C_UI_WIDGETS_TITLE_CPROPERTIES_DESC_1"));
		    		     	((J2CWizard_EMDConnectionPage)nextPage).initPage( 
		    					agent, categoryPage.getResourceAdapterID(), categoryPage.getConnectionName(), getContext() );
		                }
	                }
                } else return currentPage;
            }
		} catch( CoreException ce ){
            PropertyGroupUIHelper.getDefault().showExceptionMessage(
                J2CUIPlugin.getInstance(),
                ce,
                getShell(),
                messageBundle_.getMessage( "WIZARD_WIN_ERRTITLE" ),
                PropertyGroupUIHelper.getDefault().getMessageFromCoreException( ce ) );
            // Any failure shows an error and keeps the current page, so the caller's modified flag
            // stays set.
            nextPage = currentPage;
        } catch( Exception e ){
            DiscUIHelper.getDefault().showExceptionMessage(
                J2CUIPlugin.getInstance(),
                e,
                getShell(),
                messageBundle_.getMessage( "WIZARD_WIN_ERRTITLE" ),
                e.getMessage() );
            nextPage = currentPage;
        }
		return nextPage;
    }

	/**
	 * Same as the two-argument form, using the style stored on the UI model.
	 */
	protected String[] setAgentCapabilites( String[] capabilities ) {
    	if( capabilities == null ) return null;
    	return setAgentCapabilites( capabilities, J2CUIInfo_.adapterStyle_ );
    }
    
	/**
	 * Returns null for null input. Otherwise it returns the subset of capabilities that appear in
	 * the desired list, in their original order. For example, style 0 with isOutbound true becomes
	 * 2, the desired list becomes generated records plus outbound service, and an agent offering
	 * generated records, inbound and outbound keeps two of the three.
	 */
	protected String[] setAgentCapabilites( String[] capabilities, int adapterStyle ) {
    	if( capabilities == null ) return null;
    	
    	List<String> capabilityList = Arrays.asList( capabilities );
		ArrayList<String> newConfiguration = new ArrayList<String>();
	
	    ArrayList<String> desiredArributes = getDesiredConfigurationAttributes();
        // Style 0 is resolved from isOutbound. Any style other than 2, including 3, is treated as
        // inbound below.
        if( adapterStyle == 0 ) {
            if( isOutbound() ) {
                adapterStyle = 2;
            } else {
                adapterStyle = 1;
            }
        }
        if( adapterStyle == 2 ) {
			desiredArributes.add( MetadataConfigurationType.OUTBOUND_SERVICE.toString() );
        } else {
			desiredArributes.add( MetadataConfigurationType.INBOUND_SERVICE.toString() );
        }
        
        // Requires ibobPage_ to exist. The monitor capability is added only when monitoring is
        // both enabled and chosen and the JMS page exists; WBM takes precedence over WBE.
        if( ibobPage_.isEnableMonitor() 
                && ibobPage_.isDoEventMonitor() 
                && jmsConfigPage_ != null ) 
        {
            if( jmsConfigPage_.isWBM() ) {
                desiredArributes.add( "WEBSPHERE_BUSINESS_MONITOR" );
            } else if( jmsConfigPage_.isWBE() ) {
                desiredArributes.add( "WEBSPHERE_BUSINESS_EVENTS" );
            }
        }
        
		Iterator<String> iter = capabilityList.iterator();
	    while( iter.hasNext() ) {
	    	String capability = iter.next();

	    	// Capabilities the agent does not offer are never added, even if desired.
	    	if( desiredArributes.contains( capability ) ) {
	    		newConfiguration.add( capability );
	    	} 
	    }
	    
	    return newConfiguration.toArray( new String[ newConfiguration.size() ] );
    }
    
	protected ArrayList<String> getDesiredConfigurationAttributes(){
        // A new list on each call, so callers can add to it without affecting later calls.
        ArrayList<String> desiredAttributes = new ArrayList<String>( 3 );  // inbound or outbound service is added by the caller
    	desiredAttributes.add( MetadataConfigurationType.GENERATED_RECORDS.toString() );

    	return desiredAttributes;
    }
    
    protected boolean isRADPath(){
        // A null classification counts as the RAD path.
        if(classifications_ == null
        		|| classifications_.equals( J2CUIHelper.instance().RAD_PATH ) ) {
        	return true;
        } else return false;
    }
    
    /**
     * Fills JavaInterface_ only if it is still null, taking it from the import result of the page
     * that matches the scenario type. Import data of any other type is ignored.
     */
    protected void setupJ2CUIInfo() {
    	if(J2CUIInfo_.JavaInterface_ == null ){
    		IImportResult importResult = null;
    		// For the build scenario, the page is chosen by the same outbound J2C agent test that
    		// setupModelsAndReturnNextPage uses, so the result comes from the page the user
    		// actually filled.
    		if( J2CUIInfo_.scenarioType_ == J2CUIInfo.SCENARIO_TYPE_BUILD ){
    			IBuildAgent agent = j2cCategoryPage_.getBuildAgent();
    			if(agent instanceof J2CBuildAgent && J2CUIHelper.instance().isOutboundScenario(agent)){
    				importResult = connectionPage_.getImportResult();
    			}else{
    				importResult = emdConnectionPage_.getImportResult();
    			}
    		}
    		else if(J2CUIInfo_.scenarioType_ == J2CUIInfo.SCENARIO_TYPE_DISCOVER){
    			importResult = queryPage_.getImportResult(); // query page return null for mfs scenario, so check for parameter page result now
    			if( importResult == null ){
    				importResult = parametersPage_.getImportResult();
    			}
    		}
    		if( importResult != null ) {
				Object importData = importResult.getImportData();
    			if(importData != null){
    				if(importData instanceof J2CServiceDescription)
    					J2CUIInfo_.JavaInterface_ = (J2CServiceDescription)importData;
    			} 
    		}
    	}
    	// The discovery scenario does not set ProjectName_ elsewhere in this class, so it is taken
    	// from the publishing set's properties when it is null or empty.
    	if( (J2CUIInfo_.ProjectName_ == null || J2CUIInfo_.ProjectName_.length() < 1) && J2CUIInfo_.scenarioType_ == J2CUIInfo.SCENARIO_TYPE_DISCOVER ) {
    	    // try to get the project name from the project publishing set
    	    // value since the discovery scenario currently doesn't store it and we
    	    // have other code that depends on this (de)serialization value.
    	    IPublishingSet pSet = getPublishingSet();
    	    if( pSet != null ) {
                IPropertyGroup writeProperties = pSet.createPublishingProperties();
                if( writeProperties != null ) {
                    // Only the first property returned is used; with none, the name stays empty.
                    ArrayList<ISingleValuedProperty> projects = J2CUIPropertyUtil.getAllProperties(writeProperties, 1 );
                    if( projects != null && !projects.isEmpty() ) {
                        J2CUIInfo_.ProjectName_ = projects.get(0).getValueAsString();
                    }
                }
    	    }
    	}
    	
    }

    public void serializePage( IWizardPage page, IDiscoveryFlowModel flowModel )
    {
        if( page instanceof J2CWizard_CategoryPage ) {
            // Records the selected adapter's connector project, EIS type, display name and
            // version. A selection without a descriptor would fail here.
            IResourceAdapterDescriptor desc = ((J2CWizard_CategoryPage)page).getSelectedResourceAdapter();
            Connector conn = desc.getConnector();
            flowModel.setResourceAdapter( desc.getConnectorProject().getName(), conn.getEisType(), conn.getDisplayName(), conn.getVersion() );
        } else if( page instanceof J2CWizard_InboundOutboundSelectionPage ) {
            J2CWizard_InboundOutboundSelectionPage page1 = (J2CWizard_InboundOutboundSelectionPage)page;
            // Records the effective direction, which a saved j2cAdapterStyle_ overrides.
            flowModel.setOutbound( isOutbound() );
        } else {
            super.serializePage( page, flowModel );
        }
    }

    /**
     * "MFS" and "Outbound" mean outbound and "Inbound" means inbound. A null or any other style
     * falls back to the inbound/outbound page's choice, creating that page if needed.
     */
    public boolean isOutbound() {
        if( j2cAdapterStyle_ != null && 
                ( j2cAdapterStyle_.equals( "MFS" )
                || j2cAdapterStyle_.equals( "Outbound" ) ))
        {
            return true;
        } else if( j2cAdapterStyle_ != null && j2cAdapterStyle_.equals( "Inbound" ) ) {
            return false;
        }
        return getInboundOutboundSelectionPage().isOutbound();
    }

    public boolean isDeploymentNeeded(){
    	return isDeploymentNeeded;
    }
    
    /* returns whether passed descriptor belongs to websphere  application server adapter (WOLA) or not.*/
	public boolean isWOLAAdapter(IResourceAdapterDescriptor descriptor) {
		// Compares the connector's EIS type exactly and case-sensitively; a null EIS type gives
		// false.
		if("WOLA".equals(descriptor.getConnector().getEisType())){
			return true;
		}
		else
			return false;
	}
	
}
