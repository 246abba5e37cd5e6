/*
 * Extends the discovery query page with two toolbar actions for J2C bean generation: one exposes
 * interaction properties as method parameters, and one adds conversation parameters. initPage
 * adds, removes or toggles these actions based on the selected resource adapter's EIS type and
 * connector version. Both actions call getMethods, which runs InfoDecoder to build or reuse the
 * writer's publishing set, extract the J2C service description and fill the shared J2CMFSContext,
 * and then lists the outbound function descriptions. The expose action opens a nested wizard over
 * that context. The conversation action merges convID, convEnded and useConvID entries into each
 * method's exposed input and output lists and writes them back to the context.
 */
package com.ibm.j2c.javabean.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationWorkspaceResourceWriter;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage;
import com.ibm.j2c.ui.internal.data.J2CMFSContext;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.widgets.ToolBarViewer;

import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.ServiceDescription;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.resource.cci.InteractionSpec;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class J2CWizard_QueryPage extends DiscWizard_QueryPage 
{

	/**
	 * Toolbar item for the expose action. It is null when absent from the toolbar, and initPage
	 * uses that to decide whether to create it or remove it.
	 */
	protected ActionContributionItem exposedItem_;
	/**
	 * Toolbar item for the conversation action. Once created it is never removed here, so later
	 * initPage calls only enable or disable it.
	 */
	protected ActionContributionItem conversationItem_;
	protected J2CUIInfo uiInfo_ = null;
	
	/**
	 * Bundle passed to the constructor, kept so it can be handed to the nested expose-parameter
	 * wizard.
	 */
	protected J2CUIMessageBundle newBundle;
	/**
	 * Outbound function descriptions last gathered by getMethods. Each call replaces the list, or
	 * sets it to null when getMethods returns early.
	 */
	protected ArrayList<OutboundFunctionDescription> mlist;

	protected DiscWizard wizard;
	/**
	 * Gate for dump. While false, dump prints nothing.
	 */
	protected boolean debug = false;
	
	private ServiceDescription serviceDescription;
	/**
	 * J2C definition taken from the first publishing object in InfoDecoder. While it is unset,
	 * getMethods returns null.
	 */
	private J2CServiceDescription definition;
	private IPublishingSet publishSet;
	/**
	 * Context created lazily in InfoDecoder and handed to the expose wizard, which may replace it.
	 * The conversation action writes its merged lists here.
	 */
	private J2CMFSContext context;
	private IResourceAdapterDescriptor raDescriptor;

	/**
	 * Writer replaced by every InfoDecoder call and by getImportResultData; returned by
	 * getTempResourceWriter.
	 */
	private IResourceWriter tempwriter;
	/**
	 * Interaction spec property names, used as both parameter and property names of the
	 * conversation parameters. They are also used to spot conversation parameters that are already
	 * exposed.
	 */
	private static final String convID_IS = "convID";  //$NON-NLS-1$
	private static final String convEnded_IS = "convEnded";  //$NON-NLS-1$
	private static final String useConvID_IS = "useConvID";  //$NON-NLS-1$

	
	/**
	 * Maps a method name to an ArrayList of J2CParameterDescription for exposed outputs. It is
	 * replaced by the context's map whenever a context exists; exposedIn does the same for inputs.
	 */
	private HashMap exposedOut = new HashMap();
	private HashMap exposedIn = new HashMap();
	/**
	 * Connector version of the selected adapter, read in initPage and tested only by its prefix
	 * "10" or "11".
	 */
	private String version = null;
	
	public J2CServiceDescription getDefinition() {
		return definition;
	}

	public void setDefinition(J2CServiceDescription definition) {
		this.definition = definition;
	}

	protected void dump(String msg)
	{
		if (debug)
			System.out.println(msg);
	}
	
	public J2CWizard_QueryPage(String name, J2CUIMessageBundle newBundle) 
	{
		super(name, newBundle);
		this.newBundle = newBundle;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage#initPage(com.ibm.adapter.framework.IDiscoveryAgent, com.ibm.adapter.framework.IResultNodeResponse)
	 */
	@Override
	public void initPage(IDiscoveryAgent agent, IResultNodeResponse result) 
	{
		// The parent must run first so selectedNodesViewer_ exists before its toolbar parent is
		// looked up.
		super.initPage(agent, result);
		
		wizard = (DiscWizard)getWizard();
		// Toolbar changes happen only when isRAD is true; otherwise the page stays as the parent
		// built it.
		if (isRAD()) {
			J2CWizard j2cWizard = (J2CWizard)wizard;
			IResourceAdapterDescriptor irad = j2cWizard.getJ2CCategoryPage().getSelectedResourceAdapter();
			String eisType = null;
			if (irad != null) {
				// With no selected adapter, eisType stays null, so the non-matching branch runs
				// and removes the expose item. The version field keeps the value from any earlier
				// call.
				eisType = irad.getConnector().getEisType();
				version = irad.getConnector().getVersion();
			}
			
			Composite parent = selectedNodesViewer_.getControl().getParent();
			// For any EIS type other than the two strings tested, the expose item is taken off the
			// toolbar and nulled, so a later call with a matching type recreates it. The
			// conversation item is left in place.
			if (!("IMS".equals(eisType) || "IMS TM".equals(eisType))) { //$NON-NLS-1$ //$NON-NLS-2$
				if (exposedItem_ != null && parent instanceof ToolBarViewer) {
					ToolBarManager tbm = ((ToolBarViewer) parent).getToolBarManager();
					tbm.remove(exposedItem_);
					tbm.update(true);
					exposedItem_ = null;
				}
			} else if (parent instanceof ToolBarViewer) {
				// The expose item is created only once. It is enabled only when there is a result
				// with a node iterator.
				if (exposedItem_ == null) {
					createExposeAction();
					if (exposedItem_ != null) {
						((ToolBarViewer) parent).addContributionItems(exposedItem_);
						if (result != null && result.getResultNodeIterator() != null ) {
							exposedItem_.getAction().setEnabled(true);
							}
						else {
							exposedItem_.getAction().setEnabled(false);
							}				
					}
				}
				if (conversationItem_ == null) {
					createConversationAction();
					if (conversationItem_ != null) {
						((ToolBarViewer) parent).addContributionItems(conversationItem_);
						// Enabling needs a result with an iterator and a version starting with
						// "10" or "11". For example, "11.0" enables the action while "9.1"
						// disables it.
						if (result != null && result.getResultNodeIterator() != null && (version.startsWith("11") || version.startsWith("10"))) {
							conversationItem_.getAction().setEnabled(true);
						} else {
							conversationItem_.getAction().setEnabled(false);
							}				
					}
				} else {
					// On later calls the item already exists, so only the version prefix decides
					// its state; the result is not checked here.
					if(version.startsWith("11") || version.startsWith("10"))
						conversationItem_.getAction().setEnabled(true);
					else
						conversationItem_.getAction().setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Returns false only when the wizard has classifications that do not equal RAD_PATH. Null
	 * classifications count as true.
	 */
	protected boolean isRAD() {
		IPath[] classifications = wizard.getClassifications();
		if (classifications != null && !classifications.equals(J2CUIHelper.instance().RAD_PATH)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The action's run shows a busy cursor while performExposeProperties runs. The tooltip and
	 * icon come from messageBundle_ keys. This only builds the item; initPage puts it on the
	 * toolbar.
	 */
	protected void createExposeAction() {
		IAction exposedAction = new Action("Expose") {  //$NON-NLS-1$
			public void run() {
				BusyIndicator.showWhile(null, new Runnable() {
					@Override
					public void run() {
						performExposeProperties();
					}
				});

			}
		};

		exposedAction.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSE_PROPERTIES_FOR_IO_TIPS")); //$NON-NLS-1$
		exposedAction.setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("J2C_ICON_DISC_WIZARD_BUTTON_IMAGE_EXPOSE_PROPERTIES_FOR_IO"))); //$NON-NLS-1$

		exposedItem_ = new ActionContributionItem(exposedAction);

	}
	
	/**
	 * Built like the expose action, but any exception from performEnableConversation is printed
	 * and swallowed inside the busy-indicator runnable.
	 */
	protected void createConversationAction() {
		System.out.println("createConversationAction");  //$NON-NLS-1$
		IAction conversAction = new Action("Conversation") { //$NON-NLS-1$
			public void run() {
				BusyIndicator.showWhile(null, new Runnable() {
					@Override
					public void run() {
						try {
							performEnableConversation();
						} catch (Exception exc) {
							exc.printStackTrace();
						}

					}
				});

			}
		};

		conversAction.setToolTipText(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_CONVERSATIONAL_SUPPORT_TIPS")); //$NON-NLS-1$
		conversAction.setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("J2C_ICON_DISC_WIZARD_BUTTON_IMAGE_CONVERSATION"))); //$NON-NLS-1$

		conversationItem_ = new ActionContributionItem(conversAction);
	}
	
	/**
	 * Runs only when nodes are selected and the page is modified. It stops at the first stage that
	 * is absent or needs input: no writer, a non-null selection property group, a failed
	 * performPageFinish, initialize properties, configuration parameters, or publishing
	 * properties.
	 */
	public void getImportResultData() 
	{
		DiscWizard wizard = (DiscWizard)getWizard();
		if (resultNodeSelection_.getSelection().length > 0 &&
				 isModified())
		{
			Cursor  c = null;
			try 
			{
				// Create a temporary cursor
				if (getShell() != null)
				{
					Display d = getShell().getDisplay();
					// The wait cursor made here is disposed in finally, and the shell cursor is
					// reset there, on every exit path including early returns.
					c = new Cursor(d, SWT.CURSOR_WAIT);
					getShell().setCursor(c);
				}
		 

				// Get the writer from the RA
				tempwriter = wizard.getCategoryPage().getConfiguration().createResourceWriter();
				if (tempwriter == null)
				{
					return;
				}
			 
				// initializeContext is called again after performPageFinish, so the writer sees
				// whatever context the finish step leaves on the wizard.
				tempwriter.initializeContext(wizard.getContext());

				// Get the current selection properties from the selected nodes
			
				selectionProperties_ = resultNodeSelection_.createSelectionProperties();
			 
				
				if (selectionProperties_ != null) 
				{
					return;
				}

				if (!performPageFinish(wizard))
				{
					return ;
				}

				tempwriter.initializeContext(wizard.getContext());

				IPropertyGroup initializeProperties = tempwriter.getInitializeProperties();
				if (initializeProperties == null ) 
				{
					// Initialize the writer
					tempwriter.initialize(wizard.getImportEnvironment(), initializeProperties);
					
					// create a publishing set

					IPublishingSet publishSet = tempwriter.createPublishingSet(importResult_);
					// The set is stored on the wizard so that InfoDecoder reuses it instead of
					// creating another.
					wizard.setPublishingSet(publishSet);

					IPublishingObject[] publishingObjects = publishSet.getPublishingObjects();
					hasConfigParams_ = false;
					
					HashMap configParamMap = new HashMap();
					// Loop through the publishing objects and check for config parameters
					for (int i = 0; i < publishingObjects.length; i++) 
					{
						IPropertyGroup configParams = publishingObjects[i].createConfigurationParameters();
						if (configParams != null) 
						{
							hasConfigParams_ = true;
							publishingObjects[i].applyConfigurationParameters(configParams);
							configParamMap.put(publishingObjects[i], configParams);
						}
					}
				
					if (hasConfigParams_) 
					{
						// Get the publishing objects' configuration parameters page from the wizard
						wizard.getPublishingObjectConfigurationParametersPage();
						return;
					}

					// Create the publishing properties
					// properties that affect the publishing objects
					IPropertyGroup publishingProperties = publishSet.createPublishingProperties();
					if (publishingProperties != null) 
					{
						// Apply the publishing properties
						hasPublishingProperties_ = true;
						publishSet.applyPublishingProperties(publishingProperties);
						
						return;
					}

					// Resolution properties are created and applied only when there are no
					// configuration or publishing properties and publishCheck reports false.
					if (!publishSet.publishCheck()) 
					{
						IPropertyGroup resolutionProperties = 	publishSet.createResolutionProperties();
						publishSet.applyResolutionProperties(resolutionProperties);
					}
				}
				else
				{
					// Flag that there are initialize properties to set
					hasInitializeProperties_ = true;
				}
			}
			catch (BaseException ie)
			{
				ie.printStackTrace();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			finally
			{
				// Remove the progress cursor
	            if (c != null)
	            {
	                 c.dispose();
	            }
	           if (getShell() != null)
       			{
	        	   getShell().setCursor(null);
        		}
			}
		}
	}

	
	/**
	 * Refreshes the import result if needed, creates a fresh writer, and reuses or creates the
	 * publishing set. When publishing properties exist, it also extracts the definition and fills
	 * the context. It returns early without an import result, and any exception is printed,
	 * leaving the fields as they were set up to that point.
	 */
	public void InfoDecoder(){	
		
		
		
		wizard = (J2CWizard)getWizard();
		if (resultNodeSelection_ != null) {
			// The import data is refreshed when there is no import result yet, or when the
			// selection is non-empty and the page is modified.
			if( getImportResult() == null ||(resultNodeSelection_.getSelection() != null
					       &&
					resultNodeSelection_.getSelection().length > 0 &&
							 isModified()))
			{
				getImportResultData();
			}
		}

		// Create the resource writer

		tempwriter = wizard.getCategoryPage().getConfiguration().createResourceWriter();
		
		if (importResult_ == null) {
			return;
		}

		


		try {
			if (wizard.getContext() != null)
			{
				tempwriter.initializeContext(wizard.getContext());
			}
				// Get the initialize properties from the writer.
			
			IPropertyGroup initializeProperties = tempwriter.getInitializeProperties();
			
			// If we don't have any initialization properties, let's do
			// the initialization.
			
			if ( initializeProperties == null)
			{	

				tempwriter.initialize(wizard.getImportEnvironment(), initializeProperties);
			}

			
			publishSet = wizard.getPublishingSet();
			
			// The wizard's publishing set is reused if present. A newly created set is stored on
			// both this page and the wizard, so later calls skip creation.
			if (publishSet == null) {
			
				publishSet = tempwriter.createPublishingSet(importResult_);
				setPublishSet(publishSet);
				wizard.setPublishingSet(publishSet);
			}
		
			publishSet.getPublishingObjects();
			

			// process publishing properties
			IPropertyGroup publishingProperties = publishSet.createPublishingProperties();
			// The definition, service description and context are filled only when the set yields
			// publishing properties. Otherwise the definition keeps its earlier value, possibly
			// null, and getMethods then returns null.
			if (publishingProperties != null) 
			{
				// Apply the publishing properties
				hasPublishingProperties_ = true;
				
				publishSet.applyPublishingProperties(publishingProperties);
				
				// The cast expects the first publishing object to be a DefinitionPublishingObject.
				// Any other type throws ClassCastException, which the catch below prints.
				J2CAnnotationWorkspaceResourceWriter.DefinitionPublishingObject publishingObject = (J2CAnnotationWorkspaceResourceWriter.DefinitionPublishingObject)publishSet.getPublishingObjects()[0];
				
				setDefinition(publishingObject.getServiceDescription());
			
				
				setServiceDescription(definition.getServiceDescription());
				
				raDescriptor = definition.getResourceAdapterDescriptor();
				
				if (raDescriptor.getExtendedData().containsKey("EMD_DESCRIPTOR")) { //$NON-NLS-1$
					definition.getServiceDescription().getMetadataConnectionConfiguration();
				}
		
				MetadataEdit metadataEdit = 
					ServiceDiscoveryFactory.getFactory().createMetadataEdit(raDescriptor);
				// The context is created once and then reused. Later calls overwrite its result,
				// adapter descriptor, metadata edit and descriptions.
				if (context == null)
				{
					context = new J2CMFSContext();
				}
		
				context.setResult_(importResult_);
				context.setResourceAdapterDescriptor_(raDescriptor);
				context.setMetadataEdit_(metadataEdit);
				context.setServiceDescription_(definition.getServiceDescription());
				context.setDefinition_(publishingObject.getServiceDescription());
			
			}

	
		} 
		catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 * Returns null when nothing is selected or when InfoDecoder left the definition or publishing
	 * set unset. Otherwise it returns the non-null function descriptions of serviceDescription in
	 * array order.
	 */
	public ArrayList<OutboundFunctionDescription> getMethods(){		 
		InfoDecoder();

		if (getResultNodeSelection() == null || getResultNodeSelection().getSelection() == null || 
		    (getResultNodeSelection().getSelection().length == 0 ) )
			return null;
		
		if (getDefinition() == null || getPublishSet() == null)
			return null;
		
			 mlist = new ArrayList<OutboundFunctionDescription>();
			 
			 List methodDefinitions = Arrays.asList(serviceDescription.getFunctionDescriptions());
			 if (methodDefinitions != null)
			 {
				 Iterator itr = methodDefinitions.iterator();
				 while (itr.hasNext())
				 {
					 OutboundFunctionDescription method = (OutboundFunctionDescription)itr.next();
					 if (method != null)
					 {
						mlist.add(method);
					 }
				 }
			 
			 }
		 
		 return mlist;
	 }
	
		
		/**
		 * Returns false without opening a dialog when there is no UI info, no environment, or no
		 * methods. The context is replaced only when the dialog returns OK and the wizard reports
		 * a new input or output argument.
		 */
		public boolean performExposeProperties() {
			
			mlist = getMethods();
			
			uiInfo_ = ((J2CWizard) getWizard()).getUIInfo();

			if (uiInfo_ == null || uiInfo_.Environment_ == null || mlist == null || mlist.isEmpty()) {
				
				return false;
			}
		
			// Create the wizard
		
			context.setMethods_(mlist);
						
			MFSExposeParameterWizard wiz = 
				new MFSExposeParameterWizard(uiInfo_,
						context,mlist, newBundle );

			WizardDialog dialog = new WizardDialog(getShell(), wiz);
			dialog.setMinimumPageSize(300, 350);
			dialog.open();
			
			if (dialog.getReturnCode() == WizardDialog.OK){
				if (wiz.addedNewArgument_ || wiz.addedNewOutputArgument_)
					context = wiz.getJ2CMFSConext();
			
			}
			return true;
		}
	/**
	 * Returns the type of the readable and writable bean property named tagName on the bean's
	 * class. It returns null for a null bean, a missing name, a property lacking a getter or
	 * setter, or an introspection failure. For example, a spec with getConvID and setConvID of
	 * type String yields String.class for "convID".
	 */
	private Class getBeanPropertyType (Object bean, String tagName) {
		try {
			if (bean == null) {
				return null;
			}
			BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
			
			PropertyDescriptor[] beanProperties = 	beanInfo.getPropertyDescriptors();

			for (int i = 0; i < beanProperties.length; i++) {
				if ((beanProperties[i].getReadMethod() != null) && (beanProperties[i].getWriteMethod() != null)) {
					if (beanProperties[i].getName().equals(tagName)) {
							return beanProperties[i].getPropertyType();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();	
		}
		
		return null;
	}

	/**
	 * For each method, appends whichever of the three conversation parameters are missing: to the
	 * outputs with style 2 and to the inputs with style 1, keyed by method name. Existing entries
	 * are detected by property name, so repeated runs add nothing twice. For example, if the
	 * outputs already hold convID, only convEnded and useConvID are appended there.
	 */
	protected void setExposedConversationInteractionSpec() {
		mlist = getMethods();
		// Without a context, the exposedIn and exposedOut maps keep their earlier contents and are
		// merged into again.
		if (this.context != null)
			context.setMethods_(mlist);

		
		if (mlist == null || mlist.size() == 0)
			return;
	
		if (this.context != null)
		{
			exposedIn = context.getInputListfromExposedForMethods();
			exposedOut = context.getOutputListfromExposedForMethods();
		}
		for (int i = 0; i<mlist.size(); i++) {
			InteractionSpec ispec = null;
			try {
				
				// If the spec cannot be read, ispec stays null and getBeanPropertyType returns
				// null, so the new parameters get a null property type.
				ispec = (InteractionSpec)mlist.get(i).getInteractionSpec();
			} catch (Exception exc) {
				
				exc.printStackTrace();
			}

			String methodName = mlist.get(i).getName();

			
		//adding convID, convEnded, setUseConvID to output parameters
			
			Class propertyType = null;
			
			boolean addConvID = true;
			boolean addConvEnded = true;
			boolean addUseConvID = true;
			ArrayList j2couts = new ArrayList();
			
			// When the map holds a list for this method, new parameters are appended to that same
			// list in place. When the map is empty or has no entry, a fresh list is started.
			if ((exposedOut != null)&&(exposedOut.size() > 0)) {
			 j2couts = (ArrayList)exposedOut.get(methodName);
			 if ( j2couts != null) {
				for (int j = 0; j < j2couts.size(); j ++) {
					J2CParameterDescription j2cparm  = (J2CParameterDescription)j2couts.get(j);
					if (j2cparm.getPropertyName().equals(useConvID_IS))
						addUseConvID = false;
					else if (j2cparm.getPropertyName().equals(convEnded_IS))
						addConvEnded = false;
					else if (j2cparm.getPropertyName().equals(convID_IS))
						addConvID = false;
				}
			 } else
				 j2couts = new ArrayList();
				 
			} 
			
			if (addConvID) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,convID_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(2);
				j2cParameter.setParameterName(convID_IS);
				j2cParameter.setPropertyName(convID_IS);
				j2couts.add(j2cParameter);
			}

			if (addConvEnded) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,convEnded_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(2);
				j2cParameter.setParameterName(convEnded_IS);
				j2cParameter.setPropertyName(convEnded_IS);
				j2couts.add(j2cParameter);
			}

			if (addUseConvID) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,useConvID_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(2);
				j2cParameter.setParameterName(useConvID_IS);
				j2cParameter.setPropertyName(useConvID_IS);
				j2couts.add(j2cParameter);
			}
				
			// Stores the list under the method name. For an existing entry this is the same list
			// already in the map.
			exposedOut.put(methodName,j2couts);
		
			
			//adding convID, convEnded , setUseConvID to input parameters		
			
			addConvID = true;
			addConvEnded = true;
			addUseConvID = true;
			ArrayList j2cins = new ArrayList();
			
			
			// The input side repeats the output-side check, with flags reset so input presence is
			// judged independently of the outputs.
			if ((exposedIn != null)&&(exposedIn.size() > 0)) {
			 j2cins = (ArrayList)exposedIn.get(methodName);
			 if ( j2cins != null) {
				 for (int j = 0; j < j2cins.size(); j ++) {
						J2CParameterDescription j2cparm  = (J2CParameterDescription)j2cins.get(j);
						if (j2cparm.getPropertyName().equals(useConvID_IS))
							addUseConvID = false;
						else if (j2cparm.getPropertyName().equals(convEnded_IS))
							addConvEnded = false;
						else if (j2cparm.getPropertyName().equals(convID_IS))
							addConvID = false;
					}
			 } else
				 j2cins = new ArrayList();
			} 
			if (addConvID) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,convID_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(1);
				j2cParameter.setParameterName(convID_IS);
				j2cParameter.setPropertyName(convID_IS);
				j2cins.add(j2cParameter);
			}

			if (addConvEnded) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,convEnded_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(1);
				j2cParameter.setParameterName(convEnded_IS);
				j2cParameter.setPropertyName(convEnded_IS);
				j2cins.add(j2cParameter);
			}

			if (addUseConvID) {
				J2CParameterDescription j2cParameter = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
				j2cParameter.setParameterType(1);
				propertyType = getBeanPropertyType(ispec,useConvID_IS);
				j2cParameter.setPropertyType(propertyType);
				j2cParameter.setStyle(1);
				j2cParameter.setParameterName(useConvID_IS);
				j2cParameter.setPropertyName(useConvID_IS);
				j2cins.add(j2cParameter);
			}
			
			
			
			exposedIn.put(methodName,j2cins);	
		}
	}

	
		
	
	/**
	 * Returns false with no changes when there is no UI info or environment. Otherwise it merges
	 * the conversation parameters and pushes both maps to the context when one exists.
	 */
	protected boolean performEnableConversation() {
		
		uiInfo_ = ((J2CWizard) getWizard()).getUIInfo();

		
		if (uiInfo_ == null || uiInfo_.Environment_ == null) {
			return false;
		}
		
		this.setExposedConversationInteractionSpec();
		
		if (this.context != null) {
			
		context.setInputListfromExposedForMethods(exposedIn);
		context.setOutputListfromExposedForMethods(exposedOut);
		
		}

		return true;
	}

	
	public IResourceWriter getTempResourceWriter() {
		return tempwriter;
	}
	
	public ServiceDescription getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(ServiceDescription serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public IPublishingSet getPublishSet() {
		return publishSet;
	}

	public void setPublishSet(IPublishingSet publishSet) {
		this.publishSet = publishSet;
	}

	public J2CMFSContext getContext() {
		return context;
	}

	public void setContext(J2CMFSContext context) {
		this.context = context;
	}

	
}
