/*
 * Builds a multi-page Eclipse wizard that collects resource adapter, connection, JMS and binding
 * settings and then generates a Java bean binding from them. createWizardPages assembles the page
 * list and stores each page in a field; later methods such as setupEventDesc, performGeneration,
 * beforePerformFinish and saveToAnt read those fields. On finish, beforePerformFinish validates
 * every file to be written and sets up J2CUIInfo_. performGeneration then either hands the
 * publishing set to a resource writer (discovery path) or runs helper-driven code generation
 * (build path), and opens the generated class, recording its path in sPath_. afterPerformFinish
 * may schedule a job that opens a deployment wizard on that path. performSavingPageData can also
 * record the session as an Ant script built from the same page state.
 */
package com.ibm.j2c.javabean.ui.wizards;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationBaseWriter;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationWorkspaceResourceWriter;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage;
import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.javabean.ui.internal.wizards.J2CWizard_QueryPage;
import com.ibm.j2c.javabean.ui.plugin.J2CJavaBeanUIPlugin;
import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.properties.SessionAntPropertyGroup;
import com.ibm.j2c.lang.ui.internal.utilities.LangUIHelper;
import com.ibm.j2c.ui.core.internal.datastore.ExposedElement;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.datastore.GenerateInterfaceScript;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.IAbstractDeploymentMethod;
import com.ibm.j2c.ui.internal.properties.JMSConfigurationPropertyGroup;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.internal.utilities.RADUIUtils;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_PublishingPropertiesPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/**
 * The pojo wizard that generates java binding
 */

public class J2CJavaBeanWizard extends J2CWizard {

	/**
	 * Controls whether performGeneration opens the generated implementation class in a Java
	 * editor; showGeneratedJavaBean sets it.
	 */
	protected boolean showGeneratedJavaBean_= true;	
	/**
	 * Cache of {project, package, class} for the generated implementation. getImplPathSegments
	 * fills it once and later calls reuse it, even if page values change afterwards.
	 */
	protected String[] ImplPathSegments_ = null;
	/** InboundEventDescription*/
	protected J2CServiceDescription.InboundEventDescription eventDesc_ = null;

	/**
	 * Absolute path of the generated class. It is set only when performGeneration manages to open
	 * the class, and it is handed to the deployment wizard job; otherwise it stays null.
	 */
	protected org.eclipse.core.runtime.IPath sPath_ = null;
	
	// deployment pages for enterprise deployments
	protected IWizardPage	BeanDeploymentPage_;
	/**
	 * These deployment page fields are filled from the deploy class in createWizardPages. They
	 * stay null when deployment is not needed or no deploy class is available.
	 */
	protected IWizardPage	DynamicDeploymentPage_;
	protected IWizardPage	RAR_DeploymentPage_;
		
	/**
	 * Return the InboundEventDescription
	 * 
	 * @return InboundEventDescription the event description
	 */
	public J2CServiceDescription.InboundEventDescription getEventDesc_() {
		return eventDesc_;
	}

	/**
	 * Set the InboundEventDescription.
	 * 
	 * @param eventDesc_ the description
	 */
	public void setEventDesc_(J2CServiceDescription.InboundEventDescription eventDesc_) {
		this.eventDesc_ = eventDesc_;
	}

	/**
	 * The base wizard receives a message bundle over this plugin's messages class; messageBundle_
	 * lookups such as the job name and error titles come from it.
	 */
	public J2CJavaBeanWizard() {
		super(new J2CUIMessageBundle(J2CJavaBeanUIMessages.class));
	}

	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizard#doInit()
	 */
	protected void doInit() {
		// Base initialization runs first, so the two flags set below take effect after anything it
		// assigns.
		super.doInit();
		// save the anttask session
		J2CUIInfo_.saveSession_= true;	

		// deployment is needed by default
		isDeploymentNeeded = true;

	}
	
	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizard#createWizardPages()
	 */
	protected ArrayList<IWizardPage> createWizardPages() {
		// The deploy class is fetched before any page is built because the deployment section at
		// the end of this method is skipped when it is null.
		deployClass = RADUIUtils.getInstance().getDeployClass();
		
		// Base discovery pages come first. Each page after them is appended only if its getter
		// returns non-null, so the order of these steps is the order in which the wizard shows its
		// pages.
		ArrayList<IWizardPage> pages= super.createDiscoveryPages();

		importRARPage_= getImportRARPage();
		if (importRARPage_ != null)
			pages.add(importRARPage_);

		adapterConfigPage_= getAdapterConfigPage();
		if (adapterConfigPage_ != null)
			pages.add(adapterConfigPage_);
		
		ibobPage_= getInboundOutboundSelectionPage();
		if (ibobPage_ != null)
			pages.add(ibobPage_);

		jmsConfigPage_ = getJMSConfigPage();
		if (jmsConfigPage_ != null)
			pages.add(jmsConfigPage_);

		bordPage_= getBuildOrDiscoverChoicePage();
		if (bordPage_ != null)
			pages.add(bordPage_);

		imsSelectionPage_ = getIMSSelectionPage();
		if (imsSelectionPage_ != null)
			pages.add(imsSelectionPage_);
		
		connectionPage_= getConnectionPage();
		if (connectionPage_ != null)
			pages.add(connectionPage_);

		emdConnectionPage_ = getEMDConnectionPage();
		if (emdConnectionPage_ != null) {
			pages.add(emdConnectionPage_);
		}
		
		wrwPage_= getWorkspaceResourceWriterPage();
		if (wrwPage_ != null)
			pages.add(wrwPage_);

		bindingDetailsPage_ = getBindingDetailsPage();
		if (bindingDetailsPage_ != null)
			pages.add(bindingDetailsPage_);

		// deployment
		if (isDeploymentNeeded && deployClass != null) {
			if(deployClass.getClass() != null) {
				BeanDeploymentPage_ = deployClass.getBeanDeploymentPage();
				if (BeanDeploymentPage_ != null)
					pages.add(BeanDeploymentPage_);
				
				DynamicDeploymentPage_ = deployClass.getDynamicDeploymentPage();
				if (DynamicDeploymentPage_ != null)
					pages.add(DynamicDeploymentPage_);
				
				RAR_DeploymentPage_ = deployClass.getRARDeploymentPage();
				if (RAR_DeploymentPage_ != null)
					pages.add(RAR_DeploymentPage_);
			
			}
		}
		return pages;
	}
	
	// deployment pages for enterprise deployments
	public IWizardPage getBeanDeploymentPage() {
		// Returns null before createWizardPages has run, or when no bean deployment page was
		// created.
		return BeanDeploymentPage_;
	}
	
	public IWizardPage getDynamicDeploymentPage() {
		return DynamicDeploymentPage_;
	}
	
	public IWizardPage getRARDeploymentPage() {
		return RAR_DeploymentPage_;
	}
	
	/**
	 * Check for EMD flow deployment with EMD and IMS MO supported
	 * @param raDescriptor
	 * @param definition
	 * @return If this flow is EMD flow, return true, else return false.
	 */
	@SuppressWarnings("deprecation")
	public boolean isEMDFlow(IResourceAdapterDescriptor raDescriptor,
			J2CServiceDescription definition) {
		// Both conditions must hold: an "EMD_DESCRIPTOR" key in the adapter's extended data and a
		// metadata connection configuration on the service description. For example, a descriptor
		// with the key but a definition without that configuration gives false. Both arguments
		// must be non-null.
		@SuppressWarnings("unchecked")
		boolean isEMDFlow = raDescriptor.getExtendedData().containsKey(
				"EMD_DESCRIPTOR")
				&& definition.getServiceDescription()
						.getMetadataConnectionConfiguration() != null;

		return isEMDFlow;
	}
	
	/**
	 * Check if this deployment is for MFSEMD if true, choose MFSEMD pattern serves
	 * @return boolean flag
	 */
	public boolean isMFSEMD() {

		// Returns true only when all of these hold: a resource adapter is selected, its EIS type
		// is one of the two accepted strings, a publishing set exists, its first publishing object
		// yields a non-null service description, and isEMDFlow accepts them.
		J2CServiceDescription definition = null;
		J2CAnnotationWorkspaceResourceWriter.DefinitionPublishingObject publishingObject = null;
		IResourceAdapterDescriptor raDescriptor = getJ2CCategoryPage()
				.getSelectedResourceAdapter();

		if (raDescriptor == null)
			return false;

		// getEisType must return non-null here, since equals is called on it.
		String eisType = raDescriptor.getConnector().getEisType();
		if (!eisType.equals("IMS") && !eisType.equals("IMS TM"))
			return false;

		IPublishingSet pset = getPublishingSet();

		if (pset != null) {
			// Only the first publishing object is consulted. The cast requires it to be a
			// DefinitionPublishingObject, and an empty array throws an index exception.
			publishingObject = (J2CAnnotationWorkspaceResourceWriter.DefinitionPublishingObject) pset
					.getPublishingObjects()[0];
			definition = publishingObject.getServiceDescription();

			if (definition == null)
				return false;
			else {
				if (isEMDFlow(raDescriptor, definition)) {
					if (eisType.equals("IMS") || eisType.equals("IMS TM"))
						return true;
					else
						return false;
				} else
					return false;

			}

		} else {
			return false;
		}

	}
	
	/**
	 * setup eventDescription as needed
	 */
	protected void setupEventDesc(){
		// The event description is created from the Java interface only when none is set yet, so a
		// description given through setEventDesc_ is kept and filled in. When a description
		// exists, jmsConfigPage_ must be non-null.
		if (eventDesc_==null && J2CUIInfo_.JavaInterface_!=null)
			 eventDesc_ = J2CUIInfo_.JavaInterface_.createInboundEventDescription();
		if (eventDesc_!=null){
			String namingProviderPortName = null;
			String namingProviderHostName = null;
			 String jmsDestinationJNDIName = null;
			 String jmsConnectionFactoryJNDIName = null;
			 String clientname = null;
			 String clientpassword = null;
			 
			JMSConfigurationPropertyGroup jmspg = jmsConfigPage_.getJmsProp_();
			if (jmspg!=null){
				// Port, host, user and password are read as strings only when their property holds
				// a value. Otherwise the local stays null, and the matching part of the
				// description is skipped below.
				if(jmspg.getRemoteProperty_GP().getRMIPortProperty_().getValue()!=null)
					namingProviderPortName = jmspg.getRemoteProperty_GP().getRMIPortProperty_().getValueAsString();
				if(jmspg.getRemoteProperty_GP().getHostNameProperty_().getValue()!=null)
					namingProviderHostName = jmspg.getRemoteProperty_GP().getHostNameProperty_().getValueAsString();

				 if(jmspg.getAuthConnectionProperty_GP().getUserIdProperty_().getValue()!=null)
					clientname = jmspg.getAuthConnectionProperty_GP().getUserIdProperty_().getValueAsString();

				 if(jmspg.getAuthConnectionProperty_GP().getPasswordProperty_().getValue()!=null)
					clientpassword = jmspg.getAuthConnectionProperty_GP().getPasswordProperty_().getValueAsString();

				 // The factory and destination JNDI names are read without a value check. A null
				 // result simply leaves the matching admin object setter uncalled.
				 jmsConnectionFactoryJNDIName = jmspg.getTopicOrQueueProperty_GP_().getFactoryJNDIProperty().getValueAsString();

			     jmsDestinationJNDIName =jmspg.getTopicOrQueueProperty_GP_().getJNDIProperty().getValueAsString();


			     // The admin objects entry is attached whenever the JMS property group exists,
			     // even when both JNDI names are null.
			     J2CServiceDescription.InboundEventDescription.JMSAdminObjects adminObj = eventDesc_.createJMSAdminObjects();
				 if(jmsConnectionFactoryJNDIName!=null)

					 adminObj.setConnectionFactoryJNDIName(jmsConnectionFactoryJNDIName);

				 if(jmsDestinationJNDIName!=null)

					 adminObj.setDestinationJNDIName(jmsDestinationJNDIName);
				 eventDesc_.setJMSAdminObjects(adminObj);
				 
				 
				 // A naming provider URL is attached only when a host name is given, and the port
				 // is optional. For example, host set and port empty gives a URL that carries only
				 // the host.
				 if(namingProviderHostName!=null){
					 J2CServiceDescription.InboundEventDescription.NamingProviderURL nameURL = eventDesc_.createNamingProviderURL();
					 nameURL.setHost(namingProviderHostName);
					 if (namingProviderPortName!=null)
						 nameURL.setPort(namingProviderPortName);
					 eventDesc_.setNamingProviderURL(nameURL);
				 }
				
				 // Connection authentication needs a client name; a password given without a name
				 // is not used.
				 if(clientname!=null){
					 J2CServiceDescription.InboundEventDescription.JMSConnectionAuthentication authConn = eventDesc_.createJMSConnectionAuthentication();
					 authConn.setClientName(clientname);
					 if (clientpassword!=null)
						 authConn.setClientPassword(clientpassword);
					 eventDesc_.setJMSConnectionAuthentication(authConn);
				 }
		
				 // Writes the populated description back onto the Java interface so that later
				 // generation sees it. JavaInterface_ must be non-null at this point.
				 J2CUIInfo_.JavaInterface_.setInboundEventDescription(eventDesc_);			 			
			}
		}
	}

	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizard#performGeneration(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected boolean performGeneration(IProgressMonitor monitor)
			throws Exception {
		boolean retValue= true;
		// if this is in discovery flow, invoke the writer
		if (isDiscoveryPath()) {
			// the MFS EMD case does not use the regular discovery flow
			if(isMFSEMD()) {
				// On the isMFSEMD path, the per-method exposed input and output maps come from the
				// query page's context. If the query page is not a J2CWizard_QueryPage, nothing is
				// written here.
				HashMap inexposedP = null;
				HashMap outexposedP = null;
				// get the input/output lists from the discovery context
				if (getDiscQueryPage() instanceof J2CWizard_QueryPage) {
					J2CWizard_QueryPage page = (J2CWizard_QueryPage)getDiscQueryPage();
					if (page!=null && page.getContext()!=null){
						inexposedP = page.getContext().getInputListfromExposedForMethods();
						outexposedP = page.getContext().getOutputListfromExposedForMethods();
					}
					
					// With both maps present, the four-argument performWrite is used, which
					// requires the page's writer to be a J2CAnnotationBaseWriter; otherwise the
					// plain two-argument write runs.
					if(inexposedP != null && outexposedP != null) {
						// use the inexposed and outexposed when they are not null
						((J2CAnnotationBaseWriter)page.getResourceWriter()).performWrite(environment_, getPublishingSet(), inexposedP, outexposedP);
					}
					else
					// the EMD writer
					page.getResourceWriter().performWrite(environment_, getPublishingSet());
				}
		
			} 
			 else {
				//setup event description if needed
				if (ibobPage_.isDoEventMonitor()) {
					// The JMS-based event description is built only when the inbound/outbound page
					// asks for event monitoring, and this happens before the base generation runs.
					setupEventDesc();
				}
				
				super.performGeneration(monitor);
			}

		}
		// otherwise, invoke the build framework
		else {
			// Build path: when the agent is a J2CBuildAgent and an interface exists, the writer
			// page's properties are pushed into the model before any code is generated.
			IBuildAgent bAgent= j2cCategoryPage_.getBuildAgent();
			if (bAgent != null && bAgent instanceof J2CBuildAgent
					&& J2CUIInfo_.JavaInterface_ != null) {
				// write the page properties to the model
				wrwPage_.setWriteProperties2Model();

				// For outbound scenarios that do not generate a non-managed connection, the
				// managed connection factory name is cleared on the interface.
				if (J2CUIHelper.instance().isOutboundScenario(bAgent)
						&& !getConnectionPage().genNonManagedConnection()) {
					// clear the managed connection factory name
					J2CEMDHelper.setManagedConnectionFactoryName(J2CUIInfo_.JavaInterface_, null);
				}
			}

			// check if java code annotation builder exists
			if(isDiscoveryBasedEIS && wrwPage_.getProject() != null) {
				// For a discovery-based EIS with a chosen project, the project's annotation
				// builder is checked before code generation.
				ResourceUtils.checkAnnotationBuilder(wrwPage_.getProject().getName());
			}
			
			// Code generation runs only when the category page supplies a build agent. It uses
			// J2CUIInfo_ and the binding details page's service builder.
			if (bAgent!= null) {
				if (bAgent instanceof J2CBuildAgent) {
					J2CUIHelper.instance().codeGeneration(J2CUIInfo_,
							bindingDetailsPage_.getServiceBuilder());
				}
				else {
					J2CUIHelper.instance().codeGeneration(J2CUIInfo_,
							bindingDetailsPage_.getServiceBuilder());
				}
			}
					
		}
		
		// open Generated Java Bean
		String[] segments = getImplPathSegments();
		
		// getImplPathSegments gives the project name (0), package (1) and class (2). All three
		// must be non-empty before anything is opened. The QName built from package and class is
		// turned into a qualified class name plus ".java", which is then looked up in the Java
		// project.
		if (retValue && showGeneratedJavaBean_) {
			try {
				if ( (segments[0] != null) && (segments[0].length() > 0)) {
					IProject project= ResourcesPlugin.getWorkspace().getRoot()
							.getProject(segments[0]);
					if ((project != null) && (segments[1] != null)
							&& (segments[1].length() > 0) && (segments[2] != null)
							&& (segments[2].length() > 0)) {
						IJavaProject javaProject= JavaCore.create(project);
						QName implName= QNameHelper.createQName(segments[1],
								segments[2]);

						// Any exception while looking up or opening the element is swallowed by
						// the catch below, so sPath_ stays unchanged.
						org.eclipse.core.runtime.IPath path= new org.eclipse.core.runtime.Path(
								QNameHelper.getQualifiedClassName(implName) + ".java");
						JavaUI.openInEditor(javaProject.findElement(path));
						IJavaElement  je =javaProject.findElement(path);
						// sPath_ is recorded only after the editor was opened, and it is the path
						// the deployment wizard job later receives.
						sPath_ = je.getPath().makeAbsolute();
					}
				}
				
			} catch (Exception e) {
				// no results by path name, do nothing
			}
		}
		

		// Reports success whenever no exception escaped the generation steps above; failing to
		// open the editor does not change the result.
		return true;	
	}
	
	protected boolean afterPerformFinish() {
		// The deployment wizard is considered only when the base finish succeeded and the wizard
		// is on the discovery path.
		boolean ret = super.afterPerformFinish();
		
		//open up the deployment wizard
		
		if(ret && isDiscoveryPath()) {
			// The cast requires the publishing properties page to be a
			// J2CWizard_PublishingPropertiesPage. The job receives sPath_, which may still be null
			// if the bean was not opened.
			if(((J2CWizard_PublishingPropertiesPage)getPublishingPropertiesPage()).launchDeploymentWizard()) {
				J2COpenDeploymentWizardJob job = new J2COpenDeploymentWizardJob(messageBundle_.getMessage("J2C_JAVABEN_WIZ_OPENING_DEPLOYMENT_WIZARD"),sPath_);
				job.schedule();
			}
		}

		return ret;
	}
	
	/**
	 * Job that opens the deployment wizard.
	 */
	private class J2COpenDeploymentWizardJob extends Job {
		
		// path passed to the deployment wizard
		org.eclipse.core.runtime.IPath sPath=null;
		
		/**
		 * 
		 * @param name
		 */
		public J2COpenDeploymentWizardJob(String name) {
			super(name);
			System.out.println("J2COpenDeploymentWizardJob="+name);
		}
		
		public J2COpenDeploymentWizardJob(String name,org.eclipse.core.runtime.IPath path) {
			super(name);
			// The path is captured when the job is built, so later changes to sPath_ do not affect
			// this job.
			sPath=path;
			System.out.println("J2COpenDeploymentWizardJob="+name+":"+path);
		}

		/**
		 * @see org.eclipse.core.internal.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
		 */
		protected IStatus run(IProgressMonitor monitor) {
			// The dialog must be opened on the display thread, so it is posted asynchronously. run
			// returns OK at once without waiting for the dialog.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if(deployClass!=null) {
						// deployClass is read from the enclosing wizard when the runnable
						// executes; when it is null, no dialog appears.
						IWizard wizard = deployClass.getDeploymentWizard(sPath,getShell());
						WizardDialog dialog = new WizardDialog(getShell(),wizard);
						dialog.open();
					}
				}
			});
			return Status.OK_STATUS;
		}
		
		/**
		 * @see org.eclipse.core.internal.jobs.InternalJob#belongsTo(java.lang.Object)
		 */
		public boolean belongsTo(Object family) {
			// Any instance of this job class counts as a family match, so a family query made with
			// one such job covers all of them.
			if (family instanceof J2COpenDeploymentWizardJob) {
		    	return true;
		    }
			return false;
		}
		
	}

	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizard#getWizardID()
	 */
	public String getWizardID() {
		return "com.ibm.j2c.javabean.ui.wizards.J2CJavaBeanWizard";
	}

	/**
	 * Set whether the generated java bean is opened in an editor.
	 * @param show
	 */
	public void showGeneratedJavaBean(boolean show) {		
		showGeneratedJavaBean_= show;
	}
	
	public void wizardSupportsOutboundOnly(boolean outBoundOnly) {
		// Passing true sets adapter style 2; false leaves the current style untouched.
		if (outBoundOnly)
			J2CUIInfo_.adapterStyle_=2;
	}
	
	
	/**
	 * @see com.ibm.j2c.ui.wizards.J2CWizard#beforePerformFinish()
	 */
	protected boolean beforePerformFinish() {
		// Gathers every file the finish will write: the writer page files, per-operation message
		// files, the session Ant file and the deployment files. The team supporter then validates
		// them in one call.
		J2CWizard_WorkspaceResourceWriterPage page= getWorkspaceResourceWriterPage();
		SessionAntPropertyGroup sapg= LangUIHelper.instance().getSessionAntPropertyGroup(page.getSessionOutputProperties());
		J2CTeamSupporter supporter= new J2CTeamSupporter(getShell());
		// The selected property groups
		supporter.addJavaFiles(page.getWriteProperties());		
		
		// add binding method files
		Vector<BindingOperationInfo> operations= bindingDetailsPage_.getBindingOperations();
		// For each binding operation, input files are added only when the input message has both a
		// resource writer and write properties.
		for (int i= 0; i < operations.size(); ++i) {
			BindingOperationInfo op= operations.get(i);
			IOMessageInfo input= op.getInputMessage();
			if (input != null) {
				if (input.getResourceWriter() != null) {
					if ((input.getWriteProperties() != null)) {
						supporter.addJavaFiles(input.getWriteProperties());
					}
				}
			}

			// Output files are added only when the operation does not reuse its input message for
			// output. The same writer and properties checks apply as for the input.
			if (!op.useInputForOutput()) {
				IOMessageInfo output= op.getOutputMessage();
				if (output != null) {
					if (output.getResourceWriter() != null) {
						if ((output.getWriteProperties() != null)) {
							supporter.addJavaFiles(output.getWriteProperties());
						}
					}
				}
			}
		}

		// The session Ant file is included only when session output is selected.
		if (sapg != null && sapg.isSelected())
			supporter.addFile(sapg.getAntIFile());
		
		// the deployment method related files
		IAbstractDeploymentMethod deploymentMethod= super.getDeploymentMethod();
		// Deployment method files are added when a deployment method exists and it reports a file
		// array.
		if (deploymentMethod != null) {
			IFile[] files = deploymentMethod.getDeploymentFiles();
			if (files != null)
				supporter.addFiles(files);
		}
		
		// validate files
		IStatus status= supporter.validateFiles();
		// A non-OK validation status aborts the finish before any J2CUIInfo_ setup.
		if (!status.isOK())
			return false;

		
		// Proceeds when session output is not selected, its style is not 0, or the page accepts
		// the style-0 output. For example, selected with style 0 and validateSessionOutput
		// returning false gives false without calling setupJ2CUIInfo.
		if (sapg == null || !sapg.isSelected() || sapg.getOutputStyle() != 0 || page.validateSessionOutput(sapg)) {
		
			//setup all additional J2CUIInfo info
			setupJ2CUIInfo();		
		
			// Extra interface info is set up only after all validation passed; the base check then
			// decides the result.
			return super.beforePerformFinish();	
		}
		return false;
	}
	
	@Override
	protected boolean performSavingPageData(IProgressMonitor monitor) {
		// Page data is always saved first. The session is saved only when saveSession_ is set,
		// which doInit turns on.
		super.performSavingPageData(monitor);
		if (J2CUIInfo_.saveSession_)
			return performSavingSession(monitor);
		else
			return true;
	}

	/**
	 * Save the ant task session.
	 * @param monitor
	 * @return
	 */
	protected boolean performSavingSession(IProgressMonitor monitor) {
		if (wrwPage_ != null) {
			IPropertyGroup pg= wrwPage_.getSessionOutputProperties();
			if (pg != null) {
				// delete the session output file if it already exists
				SessionAntPropertyGroup sapg= LangUIHelper.instance().getSessionAntPropertyGroup(pg);
				// With output style 1, an existing session file on disk is deleted before the
				// script is written. The delete result is not checked.
				if (sapg != null 
						&& sapg.isSelected()
						&& sapg.getOutputStyle() == 1) {
					// The Ant IFile's location is converted to a local file path for the existence
					// check.
					File file= new File(sapg.getAntIFile().getLocation().toString());
					if (file != null && file.exists()) {
						file.delete();
					}
				}
				// The Ant file name comes from the session output properties, and the script is
				// written only when AntFile.recordSession() allows it.
				String antFile= AntFile.getAntFile(pg);
				// save out the ant task session script also
				if (AntFile.recordSession()) {
					saveToAnt(antFile, AntFile.antProjectName);
				}
			}
		}
		// Returns true whether or not a session was written.
		return true;
	}
	
	/**
	 * save the parameters to an ant script
	 * 
	 * @param antFile
	 * @param antProjectName
	 */
	protected void saveToAnt(String antFile, String antProjectName) {
		// The script builder is driven through static calls, so it is cleared first so that this
		// run starts from an empty script.
		GenerateInterfaceScript.clear();

		if (J2CUIInfo_.JavaInterface_ != null) {
			// setup JNDILookupName
			GenerateInterfaceScript.setJNDIName(J2CUIInfo_.JavaInterface_.getJNDILookupName());
		}else
			GenerateInterfaceScript.setJNDIName(null);

		// the writer
		QName qwriter;
		// The writer is recorded by its QName string. The text "cannot locate writer" is recorded
		// instead when J2CUIInfo_, its writer info, the resource writer or the writer's name is
		// missing.
		if (J2CUIInfo_!=null && 
				J2CUIInfo_.writerInfo_!=null && 
				J2CUIInfo_.writerInfo_.getResourceWriter()!=null)
		{

			if ((qwriter= J2CUIInfo_.writerInfo_.getResourceWriter()
					.getName()) != null)
				GenerateInterfaceScript.buildWriter(qwriter.toString());
			else	
				GenerateInterfaceScript.buildWriter("cannot locate writer");
		}
		else
			GenerateInterfaceScript.buildWriter("cannot locate writer");
	
		// save mcf properties
		String mcfName = J2CEMDHelper
				.getManagedConnectionFactoryName(J2CUIInfo_.JavaInterface_);
		// The managed connection factory name is passed through as read, null included.
		if (mcfName != null)
			GenerateInterfaceScript.buildMFCProperties(mcfName);
		else
			GenerateInterfaceScript.buildMFCProperties(null);
		
		//ConnectionSpecPropertyGroup
		if (connectionPage_!=null)
			GenerateInterfaceScript.buildConnectionSpecProperties(connectionPage_.getCurrentPropertyGroup());


		// Requires JavaInterface_ to be non-null and its service description to be an
		// OutboundServiceDescription. The runtime class name of its connection spec is recorded.
		GenerateInterfaceScript.setConnectionSpecClassName(((OutboundServiceDescription) J2CUIInfo_.JavaInterface_
				.getServiceDescription())
				.getConnectionSpec().getClass().getName());

		// the write properties page
		if (wrwPage_ != null) {

			// The project, package, interface and binding names and the operation write properties
			// all come from the writer page. getProject must be non-null here.
			GenerateInterfaceScript.buildProjectName(wrwPage_.getProject()
					.getName());
			GenerateInterfaceScript.buildProjectType(wrwPage_.getProject());
			GenerateInterfaceScript.buildPackageName(wrwPage_.getPackage()
					.toString());

			GenerateInterfaceScript.buildInterfaceName(wrwPage_
					.getInterface().toString());
			GenerateInterfaceScript.buildBindingName(wrwPage_
					.getBinding().toString());

			GenerateInterfaceScript.buildOperationWriteProperties(wrwPage_.getPropertyGroup());
			
		}

		// Method elements are added last, so the script is complete when it is saved below.
		buildmethodElements();

		
		// save
		GenerateInterfaceScript.saveToAnt(antFile, antProjectName, false);

	}

	/**
	 * Build the methodElement
	 * 
	 */
	public void buildmethodElements() {
		// Adds the binding and then one method element per operation. Nothing is added when the
		// binding details page or its operation list is missing.
		if (bindingDetailsPage_ != null) {
		Vector<BindingOperationInfo> operations = bindingDetailsPage_
				.getBindingOperations();
		if (operations != null) {
			GenerateInterfaceScript.buildBinding(operations);

			for (int i = 0; i < operations.size(); i++) {
				BindingOperationInfo op = operations
						.get(i);
				// isName comes from the binding property group's interaction spec property. If
				// creating or reading it fails, an error dialog is shown and the loop continues
				// with isName and methodProperties left null.
				IPropertyGroup bpg = null;
				String isName = null;
				try {
					// binding properties
					bpg = op.getOperation().createBindingPropertyGroup();
					// get the isName
					isName = ((ISingleValuedProperty) bpg.getProperty("INTERACTION_SPEC_PROPERTY")).getValueAsString();
				}	
				catch(Exception e){
					// The exception message is used as the dialog detail text, under the wizard's
					// error title.
					DiscUIHelper.getDefault().showExceptionMessage(J2CJavaBeanUIPlugin.getInstance(), e, getShell(), messageBundle_.getMessage("J2C_UI_WIZARDS_ERRTITLE_UI_"), e.getMessage());	
				}
	
				
				
				IPropertyGroup methodProperties = null; 
				//get the isProperties
				if (bpg!=null)
					methodProperties = (IPropertyGroup) bpg.getProperty("INTERACTION_SPEC_PROPERTY_PG");
	
				
				String methodName = op.getOperation().getName();
				String inputName = null;
				String outputName = null;
				Object[] expop = null;
				// get the input method name
				if (op.getInputMessage() != null) {
					inputName = op.getInputMessage().getFileLocation();
	
					op.getInputMessage().getWriteProperties();
					
					if (op.getInputMessage().getSubMessageInfo()!=null)
						expop= op.getInputMessage().getSubMessageInfo().toArray();

				}
				// get the output method name
				if (op.getOutputMessage() != null) {
					outputName = op.getOutputMessage().getFileLocation();
				}
				
				ExposedElement [] exposedList =null;
				// build expose parameters
				if (expop != null) {
					// The array has one slot per sub-message info. A slot stays null unless its
					// entry is an IOMessageSubInfo whose data is a J2CParameterDescription.
					exposedList = new ExposedElement[expop.length]; 

					for (int j=0; j<expop.length; j++){
						Object myObj= expop[j];

						if (myObj instanceof IOMessageSubInfo ) {
							Object data = ((IOMessageSubInfo)myObj).getData();
							if(data!=null && data instanceof J2CParameterDescription){
								J2CParameterDescription j2cexp = (J2CParameterDescription)data;
								String propname = j2cexp.getPropertyName();
								String proptype = j2cexp.getPropertyType().getName();
								String parmtype = "interactionSpec";
								String parmname = j2cexp.getParameterName();
								
								// Parameter type 0 maps to "connectionSpec"; 1 and every other
								// value keep "interactionSpec". For example, type 2 gives
								// "interactionSpec".
								if( j2cexp.getParameterType()==0)
									parmtype = "connectionSpec";
								else if( j2cexp.getParameterType()==1)
									parmtype = "interactionSpec";
								
								// make this into a method element
								ExposedElement exposed = new ExposedElement (propname,parmtype,parmname,proptype );
								exposedList[j]= exposed;

							}
						}

					}

							
				}

				// The input and output names are the messages' file locations, and either may be
				// null when the operation has no such message.
				GenerateInterfaceScript.buildMethodElement(methodName, inputName, outputName, isName, methodProperties,exposedList);
			}
		}
		}
	}
	
	/**
	 * Return the project, package and class name of the generated implementation.
	 */
	public String[] getImplPathSegments() {
		// Computed only once. The array is allocated before it is filled, so a partial or all-null
		// result is cached as well.
		if (ImplPathSegments_ == null) {
			ImplPathSegments_= new String[3];
			if (!isDiscoveryPath()) {
				
				// grab the writer project, package, class
				IBuildAgent agent= j2cCategoryPage_.getBuildAgent();
				if (agent instanceof J2CBuildAgent
						&& J2CUIHelper.instance().isOutboundScenario(agent)) {
					ImplPathSegments_[0] = wrwPage_.getProject().getName();
					ImplPathSegments_[2] = wrwPage_.getBinding();
					ImplPathSegments_[1] = wrwPage_.getPackage();
				}
				else
					// grab the writer project, package, class
					populateImplPathSegments(wrwPage_
							.getPropertyGroup());
			}
				else {
				// grab the writer project, package, class
				IPublishingSet pSet= getPublishingSet();
				// On the discovery path, the segments come from the publishing set's publishing
				// properties; with no publishing set, all three stay null.
				if (pSet != null)
					populateImplPathSegments(pSet.createPublishingProperties());
			}
		}
			
		return ImplPathSegments_;	
	}
	
	/**
	 * @param writeProperties
	 */
	protected void populateImplPathSegments(IPropertyGroup writeProperties) {
		// The helper's result holds project, package and class properties at indexes 0, 1 and 2.
		// Each later segment is filled only when the earlier list was non-empty.
		if (writeProperties != null) {
			ArrayList<ArrayList> properties= J2CUIHelper.instance().getJ2CWritePropertyInfo(writeProperties);
			if (properties != null) {
				// project name
				ArrayList<?> list= (ArrayList<?>) properties.get(0);
				if (!list.isEmpty()) {
						ImplPathSegments_[0]= PropertyUtil.getValueAsString((JavaProjectProperty)list.get(0));
						
						// package name
						list= (ArrayList<?>) properties.get(1);
						if (!list.isEmpty()) {
							ImplPathSegments_[1]= PropertyUtil.getValueAsString((JavaPackageProperty)list.get(0));
	
							// class name (get the inner most)
							list= (ArrayList<?>) properties.get(2);
							if (!list.isEmpty()) {
								// The class list is scanned from last to first and the first
								// non-null value wins. For example, [Outer, Inner] gives Inner,
								// [Outer, null] gives Outer, and all nulls leave the segment null.
								ImplPathSegments_[2]= null;
								for (int i= list.size() - 1; i >= 0; i--) {			
									String value= PropertyUtil.getValueAsString((JavaClassNameProperty)list.get(i));
									if (value != null) {
										ImplPathSegments_[2]= value;
										break;
									}
								}
							}
						}			
					}
				}
			}		
	}

	public DiscWizard_QueryPage getDiscQueryPage(){
		// The query page is created on first use with the discovery query page id. The cast
		// requires messageBundle_ to be a J2CUIMessageBundle, which the constructor supplies.
		if (queryPage_ == null){
			queryPage_ = new J2CWizard_QueryPage("com.ibm.ccl.discovery.ui.wizards.DiscWizard_QueryPage",//$NON-NLS-1$
					(J2CUIMessageBundle)messageBundle_);
		}
		
		return queryPage_;
	}
}
