/*
 * Wizard page that shows and applies a resource adapter's adapter configuration properties.
 * initPage reads the adapter configuration from the descriptor's EMD data, pushes any existing
 * classpath entries into it, and displays its environment properties as a property group. It also
 * records those entries as the baseline. performPageFinish applies the edited properties and
 * compares the configuration's entries with that baseline. When they differ, it updates the
 * connector project classpath in a workspace job, waits with a progress dialog for the registry to
 * notice, then rereads the configuration. initPage must run before performPageFinish, because the
 * finish step uses the descriptor and baseline arrays that initPage sets.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discovery.ui.internal.utilities.DiscUIHelper;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.internal.listeners.ResourceAdapterClasspathListener;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.threads.ClasspathWaitingThread;
import com.ibm.j2c.ui.wizards.J2CWizard;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterConfiguration;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This page exposes the adapter configuration properties of a resource
 * adapter descriptor.
 * 
 */
public class J2CWizard_AdapterConfigPage extends
		J2CWizardDynamicPage_PropertyGroup {

	/**
	 * Null until initPage finds an adapter configuration; performPageFinish skips all work while
	 * it is null.
	 */
	protected AdapterConfiguration adapterConfig_ = null;
	protected IResourceAdapterDescriptor descriptor_ = null;
	/**
	 * Baseline entries from initPage, compared element by element in performPageFinish to detect
	 * classpath changes.
	 */
	protected URI[] applicationEntries_ = null;
	protected URI[] systemEntries_ = null;
	/**
	 * Written by the workspace job and read after the job is joined; a field is used because the
	 * anonymous job cannot assign a local.
	 */
	protected boolean classpathModified_ = false;

	public J2CWizard_AdapterConfigPage(String name, J2CUIMessageBundle newBundle) {
		super(name, newBundle);

		initPageTitle();
	}

	protected void initPageTitle() {
		this.setTitle(messageBundle_
				.getMessage("J2C_UI_WIZARDS_ADAPTER_CONFIG_PAGE_TITLE"));
		this.setDescription(messageBundle_
				.getMessage("J2C_UI_WIZARDS_ADAPTER_CONFIG_PAGE_DESC"));
		this.setImageDescriptor(messageBundle_
				.getImageDescriptor(messageBundle_
						.getMessage("ICON_J2C_WIZARD_ADAPTER_CONFIG_PAGE")));
	}

	/**
	 * Fills the page with the adapter environment properties of the given
	 * descriptor.
	 * 
	 * @param descriptor
	 *            the resource adapter descriptor to configure.
	 */
	public void initPage(IResourceAdapterDescriptor descriptor) {

		// Marks the page modified so a later performPageFinish applies the properties even if the
		// user edits nothing.
		isModified(true); // Force the flag for the initialization of this property group page
		
		// Reset to empty before any early return, so the finish-time comparison always has
		// non-null arrays to compare against.
		applicationEntries_ = new URI[0];
		systemEntries_ = new URI[0];
		
		descriptor_ = descriptor;
		ConnectorProjectDescriptor projectDescriptor = descriptor
				.getConnectorProjectDescriptor();

		EMDDescriptor emdDescriptor = (EMDDescriptor) descriptor
				.getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$

		// With no adapter configuration the page is left without a property group, and nothing is
		// applied at finish.
		adapterConfig_ = emdDescriptor.getAdapterConfiguration();
		if (adapterConfig_ == null) {
			return;
		}

		// Only a configured connector project has copied and referenced entries; unconfigured ones
		// keep empty baselines.
		if (projectDescriptor.isConfigured()) {
			applicationEntries_ = projectDescriptor.getCopiedClasspathEntries();
			systemEntries_ = projectDescriptor.getReferencedClasspathEntries();

			try {
				// Empty arrays are not pushed, leaving the configuration's own entries in place.
				if (applicationEntries_.length > 0)
					adapterConfig_.setApplicationEntries(applicationEntries_);

				if (systemEntries_.length > 0)
					adapterConfig_.setSystemEntries(systemEntries_);

			} catch (MetadataException exc) {

				DiscUIHelper.getDiscUIHelper().showExceptionMessage(exc,
						getShell(),
						messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"),
						exc.getLocalizedMessage());

				// The page is not displayed after this failure.
				return;
			}
		}

		PropertyGroup emdProperties = adapterConfig_
				.createAdapterEnvironmentProperties();

		// No environment properties means nothing to show, so the page stays empty.
		if (emdProperties == null)
			return;

		PropertyGroupWrapper wrapper = null;

		try {
			wrapper = new PropertyGroupWrapper(emdProperties.getName(),
					emdProperties.getDisplayName(),
					emdProperties.getDescription(), EMDUtil
							.getEMDSpecVersion(descriptor));
		} catch (CoreException exc) {
			DiscUIHelper.getDiscUIHelper().showExceptionMessage(
					exc,
					getShell(),
					messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"),
					DiscUIHelper.getDiscUIHelper().getMessageFromCoreException(
							exc));
			return;
		}

		// The wrapper is built with the EMD spec version for this descriptor before the properties
		// are copied in, and displayPage shows the wrapper, not the raw group.
		wrapper.addPropertiesToPropertyGroup(emdProperties);

		displayPage(wrapper);

	}

	public AdapterConfiguration getAdapterConfiguration() {
		return adapterConfig_;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return descriptor_;
	}
	
	@Override
	public boolean canFlipToNextPage(){
		// Going to the next page depends only on page completeness.
		return isPageComplete();
	}
	
	/**
	 * Applies the adapter configuration changes made by the user.
	 * 
	 * @return true if no problems encountered.
	 */
	public boolean performPageFinish() {

		// We only need to launch the copy classpath to the destination project
		// if
		// it has been flagged as needing to be over written
		if (isModified() && adapterConfig_ != null && getPropertyGroup() != null) {

			try {
				PropertyGroupWrapper wrapper = (PropertyGroupWrapper) getPropertyGroup();
				
				adapterConfig_
						.applyAdapterEnvironmentProperties(wrapper
								.getWrappedPropertyGroup());

			} catch (MetadataException exc) {
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(exc,
						getShell(),
						messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"),
						exc.getLocalizedMessage());
				return false;
			}

			// Created before the try so the finally block can remove it on every path; it is only
			// registered when the paths differ.
			ResourceAdapterClasspathListener listener = new ResourceAdapterClasspathListener(descriptor_.getConnectorProject());
			
			try {
				
				// Null entry arrays are treated as empty, so clearing entries compares as a length
				// change against a non-empty baseline.
				URI[]applicationEntries = adapterConfig_.getApplicationEntries() == null ? new URI[0] : adapterConfig_.getApplicationEntries();
				URI[]systemEntries = adapterConfig_.getSystemEntries() == null ? new URI[0] : adapterConfig_.getSystemEntries();

				boolean pathsModified = false;
				
				// Different lengths already mean a change and skip the element checks, which also
				// keeps the loops within baseline bounds.
				if( applicationEntries.length != applicationEntries_.length ||
						systemEntries.length != systemEntries_.length)
					pathsModified = true;
					
				// Same lengths are compared per index, so order counts: baseline [a, b] against
				// [b, a] is a change at index 0.
				if( !pathsModified ){
					
					for( int i=0;i<applicationEntries.length;i++){						
						if( !applicationEntries[i].equals(applicationEntries_[i]) ){
							pathsModified = true;
							break;
						}
					}
				
					// Stops early if the application entries already showed a change.
					for( int i=0;i<systemEntries.length && !pathsModified;i++){						
						if( !systemEntries[i].equals(systemEntries_[i]) ){
							pathsModified = true;							
							break;
						}
					}
				}
				
				if( pathsModified ){
					
					// The edited properties are stored before the classpath work starts.
					saveToStore();
					
					/*
					 * Listen for any RA Registry events during our companion
					 * resource change
					 */
					RegistryFactory.getFactory().getAPIResourceAdapterRegistry().addResourceAdapterListener(listener);

					final ConnectorProjectDescriptor desc = descriptor_.getConnectorProjectDescriptor();			
					
					// Cleared so a value from an earlier finish is not read as this run's result.
					classpathModified_ = false;
					
					WorkspaceJob job = new WorkspaceJob(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY")){

						public IStatus runInWorkspace(IProgressMonitor monitor)throws CoreException {
							
							boolean copyModified = desc.copyClasspathEntries(applicationEntries);
							boolean refModified = desc.referenceClasspathEntries(systemEntries);
							
							// Either copying or referencing changing the project is enough to wait
							// for the registry.
							classpathModified_ = copyModified || refModified;
							
							return Status.OK_STATUS;
						}	
					};
					
					// The workspace root rule keeps this job from running at the same time as
					// other jobs holding conflicting workspace rules.
					job.setRule(ResourcesPlugin.getWorkspace().getRoot());
					job.schedule();
					// Blocks until the job ends, so classpathModified_ below holds the job's
					// result.
					job.join();
		
					// If neither classpath step changed anything, there is nothing to wait for and
					// the configuration is not reread.
					if( classpathModified_ ){

						// Runs forked and cancelable; an InterruptedException thrown inside
						// reaches the catch below and the method returns false.
						getWizard().getContainer().run(true, true,new IRunnableWithProgress() {
								public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								
								monitor.beginTask(messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY"), -1);

								UICoreImportEnvironment env = ((J2CWizard)getWizard()).getImportEnvironment();
								env.setProgressMonitor(monitor);
								
								/*
								 * Waits for the RA Registry to pick up the classpath changes
								 */
								ClasspathWaitingThread wThread = new ClasspathWaitingThread( env,listener );
								
								// Holding the thread's monitor is required for wait; the waiting
								// thread must also hold it to notify, so it cannot signal before
								// this loop starts waiting.
								synchronized (wThread) {

									wThread.start();
								
									while (!wThread.isFinished()) {

										// Waits at most 2000 ms per pass, so cancellation is
										// checked at least about every two seconds even without a
										// notify.
										wThread.wait(2000);
						
										/*
										 * Check for overall cancellation for UI and service operations. This does not
										 * ensure instantaneous cancellation. It just lets some action completion occur. 
										 */
										if( monitor.isCanceled() ){
											wThread.setCanceled(true);
											break;
										}	
									}
								}	
								
								monitor.done();
								
								// A cancellation turns into InterruptedException so the wizard
								// treats the finish as not done.
								if( wThread.isCanceled() )
									throw new InterruptedException();
								
								/*
								 * Block until the auto build is done.
								 */
									try {
										
										// Waits for the auto build after the registry update; an
										// interruption here is ignored and the method carries on.
										Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
										
									} catch (InterruptedException e1) {
										//do nothing
									}
					
							}});
					
						// The configuration is taken again from the descriptor's EMD data after
						// the registry update, and the new entries are set on that fresh object.
						EMDDescriptor emdDescriptor = (EMDDescriptor) descriptor_
								.getExtendedData().get("EMD_DESCRIPTOR"); //$NON-NLS-1$

						adapterConfig_ = emdDescriptor.getAdapterConfiguration();
						adapterConfig_.setApplicationEntries(applicationEntries);
						adapterConfig_.setSystemEntries(systemEntries);
					}
				}
				
			} catch (InterruptedException e) {
			
				// A cancelled wait returns false without an error dialog.
				return false;
			
			} catch (Exception exc) {
				DiscUIHelper.getDiscUIHelper().showExceptionMessage(exc,
						getShell(),
						messageBundle_.getMessage("WIZARD_WIN_ERRTITLE"),
						exc.getLocalizedMessage());
				return false;
			}
			finally {
		
				// The listener should be removed regardless
				RegistryFactory.getFactory().getAPIResourceAdapterRegistry().removeResourceAdapterListener(listener);
			}
		}
		
		// Also reached when nothing was modified, no adapter configuration exists, or the paths
		// are unchanged.
		return true;
	}
}
