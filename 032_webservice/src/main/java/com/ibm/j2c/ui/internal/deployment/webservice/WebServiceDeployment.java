/*
 * Deploys a J2C service interface as a web service in a dynamic web project, driven from a
 * deployment wizard page. getPropertyGroup lazily builds the property group that holds the chosen
 * web project, resource reference and JNDI name. performOnFinish reads that group and runs a fixed
 * chain of web-service tooling commands, handing each one's Java/WSDL parameter object to the
 * next: defaults, Java-to-WSDL, SEI creation, emitters, port mapping and descriptor updates. After
 * the chain, it registers the resource reference and, for IMS connectors on plain Java projects,
 * adds the connector project to the web project's classpath.
 */
package com.ibm.j2c.ui.internal.deployment.webservice;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;
import com.ibm.ast.ws.rd.utils.BuildWSDLPort2ImplBeanMappingTask;
import com.ibm.ast.ws.rd.utils.CopyServerSideFilesTask;
import com.ibm.ast.ws.rd.utils.SEICreationCommand;
import com.ibm.ast.ws.rd.utils.UpdateIBMWebServicesBndXMICommand;
import com.ibm.ast.ws.rd.utils.UpdateIBMWebServicesExtXMICommand;
import com.ibm.ast.ws.rd.utils.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.command.InitializeEmitterExtensionCommand;
import com.ibm.etools.webservice.was.consumption.context.CodeGenerationContext;
import com.ibm.etools.webservice.was.consumption.plugin.WebServiceWasConsumptionPlugin;
import com.ibm.etools.webservice.was.creation.ui.command.JavaToWSDLMethodCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;
import com.ibm.etools.webservice.was.creation.ui.task.DeleteSoapBindingImplTask;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.was.utils.J2EEUtils;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.ws.rd.utils.WRDAnnotationUtil;

import commonj.connector.metadata.description.FunctionDescription;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/** 
 * @see IDeploymentMethod
 */
public class WebServiceDeployment extends AbstractDeploymentMethod implements IDeploymentMethod {

	/**
	 * Created on first call to getPropertyGroup and read by performOnFinish, so the group must
	 * exist before finish runs.
	 */
	private WebServiceDeploymentPropertyGroup propGroup;
	
	/*
	 * @see com.ibm.j2c.ui.deployment.model.IDeploymentMethod#getPropertyGroup()
	 */
	public IPropertyGroup getPropertyGroup() {
		// Lazy creation: later calls return the same instance. If construction throws, the error
		// is only printed and null is returned, so the next call tries again.
		if (propGroup == null) {
			try {
				// create the property group here and figure
				// out the initial web project
				propGroup = new WebServiceDeploymentPropertyGroup(
						initialOutboundServiceDescription);

				// When the inherited ivc lives in a dynamic web project, that project becomes the
				// deployment target.
				if ((ivc != null)
						&& ResourceUtils.isDynamicWebProject(ivc
								.getProject())) {
					IProject origProj = ivc.getProject();
					if (origProj != null) {
						// The property is enabled only around the assignment and then left
						// disabled, so the prefilled web project stays fixed on the page.
						propGroup.getWebProjectProperty().setEnabled(true);
						propGroup.setWebProjectName(origProj.getName());
						propGroup.getWebProjectProperty().setEnabled(false);
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return propGroup;
	}

	/*
	 * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#performOnFinish(com.ibm.j2c.ui.internal.model.J2CUIInfo)
	 */
	public void performOnFinish(J2CUIInfo uiInfo) {
		// Delegates with the interface description from the wizard data and the file that
		// getGeneratedFile picks for it.
		performOnFinish(uiInfo.JavaInterface_, getGeneratedFile(uiInfo));
	}

	/**
	 * Perform the deployment onFinish.
	 * @param oid the Java interface that was selected
	 * @param file the generated interface that was selected
	 */
	public void performOnFinish(J2CServiceDescription oid, IFile file) 
	{
		// Declared outside the try because the IMS classpath update after the catch still needs
		// it, even when a step failed.
		IProject proj=null;
		IVirtualComponent earMod = null;
		DeploymentHelper helper = new DeploymentHelper();
		try 
		{
			// Get the web project name.
			proj = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getWebProjectName());
			
			// A failure here is only printed; deployment goes on without the generated source
			// folder.
			try
			{
				// add the generated source folder to the web project
			    WRDAnnotationUtil.addGeneratedSourceFolder(proj);
			  
			}
			catch (Exception e)
			{
				e.printStackTrace();	
			}
		  
			
			// Get ear project
			Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(propGroup.getDeployableComponent().getProject());
			// Only the first associated EAR is used; earMod stays null when the deployable web
			// component has none.
			if ((associatedEARs!=null) && (!associatedEARs.isEmpty()))
				earMod = (IVirtualComponent)associatedEARs.get(0);

			// Get list of methods used from this interface.
			FunctionDescription[] methodsList = null;
			// With a null description, methodsList stays null and is still passed on to the
			// data-type lookup.
			if (oid != null)
			{
				methodsList = oid.getServiceDescription().getFunctionDescriptions();
			}
	
			// Get all the custom mapped qname and its xsd type proj.
			Hashtable typeNames = DeploymentUtils.getAllDataTypeProjectNames(methodsList, false);
			

			// for true java project must set "no overwrite loadable classes"
			if (ResourceUtils.isTrueJavaProject(ivc))
			{
	            // The code-generation context comes from the plugin instance, so this flag is
	            // plugin-wide state that this class never resets.
	            CodeGenerationContext context = WebServiceWasConsumptionPlugin.getInstance().getCodeGenerationContext();
	            context.setNoOverwriteLoadableClasses(true);
	        }
			
			// lookup dependent projects
			IVirtualComponent component = ComponentCore.createComponent(proj);
			
			// update Deployment Descriptors
			helper.updateDeploymentInfo(ivc.getProject(), 
							  ivc.getName(), 
							  component, 
							  earMod,
							  typeNames,
							  ((DeploymentUtils.hasEARSforJ2EEProj(proj).size() <= 0)? true : false),
							  true);

			// Only the first element of this selection is read later, to derive the bean class
			// name.
			final StructuredSelection selection = new StructuredSelection(file);
			// The inherited monitor is defaulted so that every later execute call gets a non-null
			// monitor.
			if (monitor == null)
				monitor = new NullProgressMonitor();
			
			/** 
			 * Determine the webservice run-time to the web project facet plugin 
			 */
			IFacetedProject fProj = null;
            try {
                // Any failure to create the faceted project is swallowed and leaves fProj null.
                fProj = ProjectFacetsManager.create(proj);
            }
            catch (Exception e) {}
            // For some reason, the Web module project was not a faceted project
            if (fProj == null) {
                // This return, like the two below, ends deployment silently: no dialog is shown,
                // and the IMS classpath update at the end of the method is skipped.
                return;
            }

            IRuntime facetRuntime = fProj.getPrimaryRuntime();
            // Maps the facet runtime to a server-core runtime; its type id is what the configured
            // servers are matched against.
            org.eclipse.wst.server.core.IRuntime runtime = FacetUtil.getRuntime(facetRuntime);
            
            // For some reason, the Web module has no runtime specified
            if (runtime == null) {
                return;
            }

            String targetServerTypeId = runtime.getRuntimeType().getId();
			// Picks the first configured server whose runtime type matches the web project's.
			// Servers without a runtime are skipped. If none matches, server and serverTypeId stay
			// null and no server instance id is passed to the defaults task.
			IServer[] configuredServers = ServerCore.getServers();
			IServer server = null;
            String serverTypeId = null;
			for (int i=0; i<configuredServers.length; i++) 
			{
				if (configuredServers[i].getRuntime() == null)
					continue;
				String serverRuntimeType = configuredServers[i].getRuntime().getRuntimeType().getId();
				if (serverRuntimeType.equals(targetServerTypeId)) 
				{
					server = configuredServers[i];
					serverTypeId = server.getServerType().getId();
					break;
				}
			}
			
           // wait until the build jobs are complete
           DeploymentUtils.waitForBuildJobs(3, monitor);
           
			// This one environment is shared by every later command that accepts one.
			EclipseEnvironment env = new EclipseEnvironment(null, new TransientResourceContext(), new EclipseStatusHandler());
			InitializeEmitterExtensionCommand  initEmitterCommand = new InitializeEmitterExtensionCommand();           
			initEmitterCommand.setServiceServer(serverTypeId);
            
            String j2eeVersion = J2EEUtils.getJ2EEVersion(proj);
            // With no J2EE version the emitters cannot be set up, so the user gets an error
            // dialog, the problem is logged and the method returns before any code is generated.
            if (j2eeVersion == null)
            {
                MessageDialog.openError(PlatformUI.getWorkbench().
                        getActiveWorkbenchWindow().getShell(),
                        J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_,
                        NLS.bind(J2CUIMessages.J2C_UI_DEPLOYMENT_WS_PROJ_VER_ERROR, proj.getName()));     
                J2CLogUtil.logErrorMessage(new Status(IStatus.ERROR, 
                      "com.ibm.j2c.ui.deployment.webservice",
                      "The J2EE version for the project " + proj.getName() + " was not found."));  
                return;
            }
            
            initEmitterCommand.setServiceJ2EEVersion(j2eeVersion);
            // Each command's status goes through assertCommandFailure. An ERROR severity throws
            // into the outer Throwable handler, which skips every later step.
            IStatus status = initEmitterCommand.execute(monitor, null);           
            assertCommandFailure(status);
            
           //The "InitializeEmitterExtensionCommand" sets the default values,
            // then use the defaults to update the plug-in's state

            // Obtain Java Class that was selected and convert the FullPath to
            // the qualified classname used in java to wsdl 
            Object obj = selection.getFirstElement();
            // Stays empty when nothing is selected or the resource is neither a .java nor a .class
            // file.
            String beanClass = "";
            
            if (obj!=null)
            {
                IResource res = null;
                try 
                {
                    res=getResourceFromSelection(obj);
                } 
                catch (CoreException e) { }
                
                String name = res.getName();
                // Builds the qualified class name. Example: package "a.b" and file "Svc.java" give
                // "a.b.Svc.java", and the strip below cuts at the last dot to "a.b.Svc". With no
                // package, "Svc.java" becomes "Svc".
                if (name.endsWith(".java")||name.endsWith(".class")){
                    String beanPackage=ResourceUtils.getJavaResourcePackageName(res.getFullPath());
                    if (beanPackage == null)
                        beanPackage = "";
                    else
                        beanPackage += ".";
                    beanClass = beanPackage + res.getName();
                    if (beanClass.toLowerCase().endsWith(".java") || (beanClass.toLowerCase().endsWith(".class")))
                    {
                          beanClass = beanClass.substring(0,beanClass.lastIndexOf('.'));
                    }
               }
            }
            
            DefaultsForServerJavaWSDLTask defaultsTask = new DefaultsForServerJavaWSDLTask();
            defaultsTask.setServiceProject(proj);
            // Starts from the parameter object the emitter initialization filled with defaults;
            // each later step reads the parameter produced by the step before it.
            defaultsTask.setJavaWSDLParam(initEmitterCommand.getJavaWSDLParam()); // the selected java wsdl param
            defaultsTask.setJavaBeanName(beanClass); // the selected java className
            if (server != null)
                defaultsTask.setServerInstanceId(server.getId());
            
            defaultsTask.setMode((byte) 0);
         
            
            status = defaultsTask.execute(monitor, null);
            assertCommandFailure(status);
              
            JavaToWSDLMethodCommand javaToWsdlCommand = new JavaToWSDLMethodCommand();
            javaToWsdlCommand.setJavaWSDLParam(defaultsTask.getJavaWSDLParam());
            javaToWsdlCommand.setServiceProject(proj);          
            // Produces the parameter object whose method map the block below narrows down.
            status = javaToWsdlCommand.execute(monitor, null); // runs the java to wsdl command
            assertCommandFailure(status);
           
            // mark only the methods chosen for this service as selected
           Hashtable newMethods = new Hashtable();
           // The map is edited in place, so newMethods below is the same table. Only existing keys
           // are overwritten, which leaves the key set unchanged while it is being enumerated.
           Hashtable allMethods = javaToWsdlCommand.getJavaWSDLParam().getMethods();
           Enumeration keys = allMethods.keys();
           String methodName;
            while(keys.hasMoreElements()){             
                methodName = (String)keys.nextElement();
                // Every method starts deselected; only names in the inherited methodNames list are
                // switched back on.
                allMethods.put(methodName, new Boolean(false));
                for (int i = 0; i<methodNames.size();i++)
                {
                    String meth = (String)methodNames.get(i);
               
                    // Matches by name plus "(", so that overloads are all selected. Example:
                    // "getCustomer" selects key "getCustomer(java.lang.String)" but not
                    // "getCustomerList(int)".
                    if (methodName.startsWith(meth+"(")){ // The inquiry here allows for multiple param methods 
                        allMethods.put(methodName, new Boolean(true));                   
                    }
                }
            }
            
            newMethods = allMethods;
            JavaWSDLParameterBase wsdlParam = javaToWsdlCommand.getJavaWSDLParam();
            wsdlParam.setMethods(newMethods);
            javaToWsdlCommand.setJavaWSDLParam(wsdlParam);
            
             SEICreationCommand   seiCommand = new SEICreationCommand();
            seiCommand.setJavaWSDLParam(javaToWsdlCommand.getJavaWSDLParam());
            seiCommand.setServiceProject(proj);
            seiCommand.setEnvironment(env);
            // Creates the service endpoint interface from the narrowed parameter; the emitters
            // below all read seiCommand's parameter object.
            status = seiCommand.execute(monitor, null); // creates the service endpoint interface
            assertCommandFailure(status);
                    
            // Wait for build to complete
            try 
            {
                // Builds the project so the newly created interface is compiled before WSDL is
                // emitted from it; build failures are ignored.
                proj.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
            }
            catch (Exception e) 
            { 
                // Ignore it 
            }
            
            // Wait for auto-build to finish
            try 
            { 
                // Blocks until the workspace auto-build job family finishes; interruption and
                // cancellation just end the wait.
                Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, new NullProgressMonitor());
            }
            catch (InterruptedException e) {}
            catch (OperationCanceledException wbe){
                // ignore operation canceled exceptions
            }
            
            // Java to wsdl emitter command
            AbstractEmitterCommand java2WsdlCommand = initEmitterCommand.getJava2WsdlCommand();
            // Forces document/literal style with an operation SOAP action on the shared parameter
            // before the Java-to-WSDL emitter reads it.
            seiCommand.getJavaWSDLParam().setUse("LITERAL");
            seiCommand.getJavaWSDLParam().setStyle("DOCUMENT");
            seiCommand.getJavaWSDLParam().setSoapAction("OPERATION");
            java2WsdlCommand.setEmitterData(seiCommand.getJavaWSDLParam());
            java2WsdlCommand.setEnvironment(env);
            status = java2WsdlCommand.execute(monitor, null);
            assertCommandFailure(status);
  
            //Next run the wsdl2java command
            AbstractEmitterCommand wsdl2JavaCommand = initEmitterCommand.getWsdl2JavaCommand();
            // Uses the same parameter object as the Java-to-WSDL run, so this emitter sees
            // whatever that run recorded in it.
            wsdl2JavaCommand.setEmitterData(seiCommand.getJavaWSDLParam());
            wsdl2JavaCommand.setEnvironment(env);
            status = wsdl2JavaCommand.execute(monitor, null);
            assertCommandFailure(status);  
            
            // Every descriptor and file step below takes its parameter object from this port
            // mapping task.
            BuildWSDLPort2ImplBeanMappingTask portMappingTask = new BuildWSDLPort2ImplBeanMappingTask();
            portMappingTask.setJavaWSDLParam(seiCommand.getJavaWSDLParam()); 
            portMappingTask.setEnvironment(env);
            status = portMappingTask.execute(monitor, null);
            assertCommandFailure(status);
         
           UpdateWebServicesXmlCommand xmlCommand = new UpdateWebServicesXmlCommand();
            xmlCommand.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
            xmlCommand.setServiceProject(proj);
            xmlCommand.setEnvironment(env);
            status = xmlCommand.execute(monitor, null);
            assertCommandFailure(status);
            
            UpdateRouterCommand routerCommand = new UpdateRouterCommand();
            routerCommand.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
            routerCommand.setServiceProject(proj);
            routerCommand.setEnvironment(env);
            status = routerCommand.execute(monitor, null);
            assertCommandFailure(status);

            // From here on, each step has its own try, so a failing status, even after
            // assertCommandFailure throws, is only printed and the next step still runs.
            try
            {
                UpdateIBMWebServicesBndXMICommand bndCommand = new UpdateIBMWebServicesBndXMICommand();
                bndCommand.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
                bndCommand.setServiceProject(proj);
                bndCommand.setEnvironment(env);
                status = bndCommand.execute(monitor, null);
                assertCommandFailure(status);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            try
            {               
                UpdateIBMWebServicesExtXMICommand extCommand = new UpdateIBMWebServicesExtXMICommand();
                extCommand.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
                extCommand.setServiceProject(proj);
                extCommand.setEnvironment(env);
                status = extCommand.execute(monitor, null);
                assertCommandFailure(status);
               
            }
            catch (Exception e)
            {
                 e.printStackTrace();  
            }
            
             try 
            {
                // copy the deployment descriptor file for server-side
                
                CopyServerSideFilesTask copyFilesTask = new CopyServerSideFilesTask();
                copyFilesTask.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
                copyFilesTask.setServiceProject(proj);
                copyFilesTask.setEnvironment(env);
                status = copyFilesTask.execute(monitor, null);
                assertCommandFailure(status);
                
            }
            catch (Exception e)
            {
                 e.printStackTrace();
            }
            
            // Delete the modified impl file
            try
            {
                // Runs after the descriptor updates, so those steps still see the binding
                // implementation before it is deleted.
                DeleteSoapBindingImplTask deleteBindingTask = new DeleteSoapBindingImplTask();
                deleteBindingTask.setJavaWSDLParam(portMappingTask.getJavaWSDLParam());
                deleteBindingTask.setEnvironment(env);
                deleteBindingTask.setProject(proj);
                status = deleteBindingTask.execute(monitor, null);
                assertCommandFailure(status); 
            }
            catch (Exception e)
            {
				e.printStackTrace();
            }
	
            // Registers the resource reference under the page's JNDI lookup name in the web
            // project, through the utility class that DeploymentHelper hands out after instance()
            // is called.
            String resRefName = propGroup.getResourceReference();
            
            //Update resource reference
            DeploymentHelper.instance();
            IWasCommonUtils utils = DeploymentHelper.getUtilClass();
            utils.updateResourceReference(resRefName, 
                                          propGroup.getJNDILookupName(),
                                          proj);

		}
		catch (Throwable th)
		{
             // Any failure from the steps above is printed, logged under the webservice deployment
             // id and shown in an error dialog. Execution then falls through to the IMS classpath
             // update.
             th.printStackTrace();
             J2CLogUtil.logErrorMessage(new Status(IStatus.ERROR, 
                   "com.ibm.j2c.ui.deployment.webservice", 0, th.toString(), th));
             MessageDialog.openError(PlatformUI.getWorkbench().
                     getActiveWorkbenchWindow().getShell(),
                     J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_,
                     th.toString());
		}
		
		//call out to see if deployment target is MFS... if it is, then we have a little something extra to do.
		updateTargetWebProjectIfMFS(oid, ivc.getProject(), proj, monitor);
	}
	
	/*
	 * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#getDeploymentPageTitle()
	 */
	public String getDeploymentPageTitle() {
		return J2CUIMessages.J2C_UI_DEPLOYMENT_WS_PAGE_TITLE;
	}

	/*
	 * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#getDeploymentPageDescription()
	 */
	public String getDeploymentPageDescription() {
		return J2CUIMessages.J2C_UI_DEPLOYMENT_WS_PAGE_DESC;
	}

	/*
	 * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#getDeploymentPageImageDescriptor()
	 */
	public ImageDescriptor getDeploymentPageImageDescriptor() {
		// The icon path is resolved by the deployment plugin relative to its own install location.
		return WebserviceDeploymentPlugin.getImageDescriptor("icons/J2C_wiz.gif");
	}

	/**
	 * This method will throw the exception if the stat is in an error state;
	 * 
	 * @param stat the status to check
	 * @throws Throwable if the status is in error
	 */
	private void assertCommandFailure(IStatus stat) throws Throwable
	{
		// Only ERROR severity throws, and what is thrown is the status's own exception. Warnings,
		// info, OK and cancel statuses let the command chain continue.
		if (stat.getSeverity() == IStatus.ERROR)
			throw stat.getException();
	}
	
	/*
	 * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#getDeploymentOptionImageDescriptor(int)
	 */
	public ImageDescriptor getDeploymentOptionImageDescriptor(int imageCode) {
		
		// 1: enabled, 2: disabled, 3: hover
		if (imageCode == 1)
			return WebserviceDeploymentPlugin.getImageDescriptor("$nl$/icons/WsDeploy.gif");
		else  if (imageCode == 2)
			return WebserviceDeploymentPlugin.getImageDescriptor("$nl$/icons/WsDeployFalse.gif");
		else if (imageCode == 3)
			return WebserviceDeploymentPlugin.getImageDescriptor("$nl$/icons/web_hov.gif");
		else return null;
	}

	/*
	 * @see com.ibm.j2c.ui.deployment.model.IDeploymentMethod#getDeploymentFiles()
	 */
	public IFile[] getDeploymentFiles() {
		// This deployment method reports no deployment files.
		return null;
	}

	/**
	 * Obtain the resource from the selection
	 * 
	 * @param obj Object to obtain the resource from
	 * @return IResource The resource obtained from the selection
	 * 
	 * @throws CoreException
	 */
	private IResource getResourceFromSelection(Object obj) throws CoreException {

		// A resource is returned as is and a Java element gives its corresponding resource; any
		// other object, or null, gives null.
		IResource res = null;
		if (obj != null)
		{
			if (obj instanceof IResource) {
				res = (IResource) obj;
			} 
			else if (obj instanceof IJavaElement) {
				IJavaElement javaElement = (IJavaElement) obj;
				res = javaElement.getCorrespondingResource();
			}
		}
		return res;
	}
	
	
	/**
	 * Adds the connector project to the web project's classpath only when the original project is
	 * a plain Java project, the target is a dynamic web project, the connector vendor is "ibm" in
	 * any case and its EIS type contains "IMS". Example: vendor "IBM" with EIS type " IMS "
	 * qualifies; vendor "ibm" with type "CICS" does not.
	 */
	private void updateTargetWebProjectIfMFS(J2CServiceDescription oid, 
											 IProject   orProj, 
			                                 IProject   webProj,
											 IProgressMonitor   monitor)
	{
        // Any null argument ends the method with no change.
        if((orProj == null) || (webProj == null) || (oid == null))
        	return;
        if((ResourceUtils.isTrueJavaProject(orProj)) && (ResourceUtils.isDynamicWebProject(webProj)) )
        {
            String sVendorName = oid.getResourceAdapterDescriptor().getConnector().getVendorName(); 
            String sEisType = oid.getResourceAdapterDescriptor().getConnector().getEisType();  
            if( ! ( (sVendorName.equalsIgnoreCase("ibm")) && 
                    (sEisType.trim().indexOf("IMS")>=0) )  )
                return;
            
            IProject conProj = oid.getResourceAdapterDescriptor().getConnectorProject();
    		// Without a connector project there is nothing to reference, so the classpath is left
    		// alone.
    		if(conProj == null)
    		    return;
    
    		// A project-type entry keyed by the connector project's full path. Failures to add it
    		// to the web project's classpath are ignored.
    		IClasspathEntry entry = JavaCore.newProjectEntry(conProj.getFullPath());
            IJavaProject javaProject = JavaCore.create(webProj);
            try
            {
                ArrayList classpathEntries = new ArrayList();
    		    classpathEntries.add(entry);
    		    ProjectUtils.addClasspathEntriesToClassPath(javaProject, classpathEntries, null);

            } catch(Exception e)
            {
                // ignore
            }
        }
	    return;
	}
}
