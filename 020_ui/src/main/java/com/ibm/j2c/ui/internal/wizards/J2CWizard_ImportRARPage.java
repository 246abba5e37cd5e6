/*
 * Wizard page that imports a resource adapter archive (.rar) into a connector project and then
 * waits for the import to reach the resource adapter registry. initPage shows a
 * ConnectorImportPropertyGroup. performPageFinish reads the file path, project name and target
 * runtime from it and runs importRarFile in the wizard container's progress dialog. It then
 * records the workspace project in connProject and polls a WaitingThread built with a registry
 * listener until that thread finishes or the user cancels. After that, the category page's
 * resource adapter viewer is updated on the UI thread. Every failure is shown in an error dialog
 * and makes finish return false.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.internal.listeners.ResourceAdapterListener;
import com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup;
import com.ibm.j2c.ui.internal.threads.WaitingThread;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This class represents the import .rar files wizard page.
 */
public class J2CWizard_ImportRARPage extends MessageBundleWizardDynamicPage_PropertyGroup {
	
	/* ==========================================================================
	 * Class Fields
	 * ========================================================================== */
	private IProject connProject = null;
	
	public IProject getConnProject() {
		return connProject;
	}

	public void setConnProject(IProject project) {
		this.connProject = project;
	}

	/* ==========================================================================
	 * Constructors and Finalizer
	 * ========================================================================== */

	public J2CWizard_ImportRARPage(String name, DiscUIMessageBundle newBundle){
		super(name,newBundle);
		initPageTitle();
	}
	
	protected void initPageTitle(){
		setTitle( messageBundle_.getMessage("J2C_UI_WIZARDS_IMPORT_RAR_PAGE_TITLE") );
		setDescription( messageBundle_.getMessage("J2C_UI_WIZARDS_IMPORT_RAR_PAGE_DESC") );
		setImageDescriptor( messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_J2C_WIZARD_IMPORT_RAR_PAGE")));
	}
	
	/* ==========================================================================
	 * Public Instance Methods
	 * ========================================================================== */
	
	
	/**
	 * Inits the page with a connector import property group
	 * @param pg
	 */
	public void initPage(ConnectorImportPropertyGroup pg) {
		// The page is marked modified before the property group is displayed.
		isModified(true);
		displayPage(pg);
	}

	public boolean performPageFinish() {
		// The listener is added before the import starts and removed in the finally block on every
		// path.
		ResourceAdapterListener listener = new ResourceAdapterListener(null);
		final J2CWizard wizard = (J2CWizard) getWizard();		
		try {
			RegistryFactory.getFactory().getAPIResourceAdapterRegistry().addResourceAdapterListener(listener);
			// The first true runs the work off the UI thread and the second makes it cancelable.
			wizard.getContainer().run(true, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					
					// The task has 100 units in total, and the import gets 30 of them through the
					// sub monitor.
					monitor.beginTask(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_IMPORTING_RAR_FILE"), 100);
					SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 30);
					
					ConnectorImportPropertyGroup pg = (ConnectorImportPropertyGroup)getPropertyGroup();
					String projectName = pg.getConnectorProjectNameProperty().getValueAsString();
					// A missing runtime throws an InterruptedException with no message, which the
					// handler below reports as the no-target-runtime error.
					if(pg.getTargetServerProperty().getRuntime() == null)
						throw new InterruptedException();

					IDataModel importDataModel = importRarFile(pg.getConnectorFileProperty().getValueAsString(),
							projectName,pg.getTargetServerProperty().getRuntime(),subMonitor);

					String property = (String) importDataModel.getProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME");
					
					IProject createdProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					if(createdProject != null){
						setConnProject(createdProject);
					}
					//Register this project with the resource adapter registry
					//Wait for it to be registered
					UICoreImportEnvironment env = wizard.getImportEnvironment();
					// The environment reports to the outer monitor, not to the import's sub
					// monitor.
					env.setProgressMonitor(monitor);
					
					listener.setConnectorProject(createdProject);
					WaitingThread wThread = new WaitingThread(env,null,createdProject,listener);
					
					// Holding wThread's lock is required to call wait on it. wait releases the
					// lock while it blocks, and the 2000 ms timeout makes the loop check for
					// cancel at least every two seconds even without a notify; for example, a
					// cancel at 5 s is seen by about 6 s.
					synchronized(wThread){
						wThread.start();
						//while thread is not done and we haven't been canceled, wait up to two seconds
						//before checking again 
						while(!wThread.isFinished()){
							wThread.wait(2000L);
							
							if(monitor.isCanceled()){
								// Marks the thread canceled so isCanceled below is true, and
								// leaves the loop without waiting for it to finish.
								wThread.setCanceled(true);
								break;
							}
						}
					}
					
					if(wThread.isCanceled()){
						importDataModel.dispose();
						// A cancel also reaches the InterruptedException handler; the project
						// name as message tells it apart from a missing target runtime.
						throw new InterruptedException(projectName);
					}
					
					// The worker thread is captured so the UI runnable can interrupt it when the
					// viewer update is done.
					final Thread currentThread = Thread.currentThread();
					//Update the entry in the resource adapter view for the one just
					//imported if it was discovered correctly
					getContainer().getShell().getDisplay().asyncExec(new Runnable() {
						public void run() {
							try{
								wizard.getJ2CCategoryPage().updateResourceAdapterViewer(importDataModel);
								wizard.getJ2CCategoryPage().isModified(false);
							}catch (Exception e2) {
							}finally{
								//wake up the other thread
								currentThread.interrupt();
							}
						}
					});
					
					//wait for the update to the resource adapter viewer
					synchronized(this){
						try {
							// The worker blocks until the UI runnable interrupts it. If the
							// interrupt comes before wait is reached, the interrupt flag is
							// already set and wait throws at once, so the wake-up is not lost. The
							// model is disposed and the task ended in either case.
							this.wait();
						}
						catch (InterruptedException e1) {							
						}
						finally {
							importDataModel.dispose();
							monitor.done();
						}
					}
				}
				
			});
		} catch (InvocationTargetException itc) {
			// For a BaseException the dialog text comes from the helper; other causes, including
			// the RuntimeException from importRarFile, show their own message.
			if (itc.getCause() instanceof BaseException) {
				DiscUIHelper.getDiscUIHelper().showExceptionMessage( itc.getCause(), getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), DiscUIHelper.getDiscUIHelper().getMessageFromCoreException( (BaseException)itc.getCause() ) );
				return false;
			}
			
			DiscUIHelper.getDiscUIHelper().showExceptionMessage( itc.getCause(), getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), itc.getCause().getMessage() );
			return false;			
		} catch (InterruptedException exc) {
			if (exc.getMessage() != null) {
				// Canceled by the user.
				return false;
			}
			// Reached only for the message-less exception thrown when the target runtime is
			// missing.
			DiscUIHelper.getDiscUIHelper().showExceptionMessage( exc, getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), messageBundle_.getMessage("ERROR_NO_TARGETRUNTIME") );
			return false;
		} catch (Exception e) {
			DiscUIHelper.getDiscUIHelper().showExceptionMessage( e, getShell(), messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"), e.getMessage() );
			return false;
		} finally{
			RegistryFactory.getFactory().getAPIResourceAdapterRegistry()
					.removeResourceAdapterListener(listener);
		}
		// true is returned only when the runnable completed without any exception.
		return true;
	}
	
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
	
	/**
	 * Builds and runs a connector import data model for the .rar file. Throws a RuntimeException
	 * wrapping the ExecutionException if the import operation fails.
	 */
	public IDataModel importRarFile(String rarPath, String projectName, IRuntime targetRuntime, IProgressMonitor monitor) {

		// Properties are set by their string names on the model created by the connector import
		// provider.
		IDataModel importDataModel = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		importDataModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", false);
		importDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rarPath);
		importDataModel.setStringProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
		importDataModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, targetRuntime);

		
		try {
			// getSortedVersions(true) lists versions in ascending order, so walking from the end
			// picks the highest Java facet version the runtime supports; with 1.4, 5.0 and 6.0 and
			// a runtime that supports up to 5.0, 6.0 is skipped and 5.0 chosen.
			List<IProjectFacetVersion> versionList = JavaFacetUtils.JAVA_FACET.getSortedVersions(true);
		    IProjectFacetVersion versionToInstall = null;
		    for(int i = (versionList.size()-1); i>=0; i--){
		        IProjectFacetVersion element = versionList.get(i);
		        if(targetRuntime.supports(element)){
		            versionToInstall = element;
		            break;
		        }
		    }
			// When no version is supported, or an exception occurs, the facet keeps its default
			// version and the import still runs.
			if(versionToInstall != null){
				IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) 
				importDataModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
				IDataModel model = (IDataModel) map.get("jst.java");
				model.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", versionToInstall.getVersionString()); 
                }
		} catch (Exception e) {
			 
		}
		
		
		// The caller's monitor, here the 30-unit sub monitor, tracks the import operation.
		IDataModelOperation runnable = importDataModel.getDefaultOperation();
		try {
			runnable.execute(monitor, null);
		}catch (ExecutionException e) {
			// Inside performPageFinish's runnable, the wizard container passes this on as an
			// InvocationTargetException whose cause is this exception.
			throw new RuntimeException(e.getMessage(), e);
		}
		return importDataModel;
	}
	
}
