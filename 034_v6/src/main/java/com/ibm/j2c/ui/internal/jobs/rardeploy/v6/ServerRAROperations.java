/*
 * Runs resource-adapter queries and deployments against a server through DeployFilesJob. Each
 * query configures a DeployFilesJob with a JNDI name, connection properties and a mode, then hands
 * an IRunnableWithProgress to a wizard container or progress dialog. That runnable schedules the
 * job and polls a listener once a second until it reports done. The lookups other than
 * getMcfRarInfo first run a StartServerJob the same way when the server is not started. Results
 * are copied into fields from the forked runnable and returned after the container's run call
 * comes back. The sts and depFile fields are replaced on each call, so one call must finish before
 * another starts.
 */
package com.ibm.j2c.ui.internal.jobs.rardeploy.v6;

import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.AbstractServerOperations;
import com.ibm.j2c.ui.internal.model.IServerRAROperations;
import com.ibm.j2c.ui.internal.model.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.internal.utilities.DeploymentOpsJobListener;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class ServerRAROperations extends AbstractServerOperations implements IServerRAROperations {
	
	private String vendorName;
	private String eisType;
	private String connectorVersion;
	private String mcfClassName;
	private MCF_RAR_Indentifier mcfRarInfo;
	private StartServerJob sts;
	private DeployFilesJob depFile;
	/**
	 * Written by the resourceExists runnable on the forked thread and read after container.run
	 * returns; it is a field because the anonymous class cannot assign the method's locals.
	 */
	private boolean result;
	/**
	 * Holds the list from the latest getExistingJNDINames call, which getJndiNames hands out.
	 */
	private Vector jndiNames;

	/**
	 * Runs up to two blocking, non-cancelable steps in the given container: starting the server if
	 * it is not started, then a mode 4 DeployFilesJob for mcfId whose getMCFClassName result is
	 * returned. The result is null when the lookup throws, because the field is cleared first.
	 */
	public String getMCFClassName(Object container, String mcfId, IServer targetServer) {
		ProgressMonitorDialog sourceContainer = null;
		IWizardContainer targetContainer = null;
		mcfClassName = null;

		// A ProgressMonitorDialog is used directly, and any other container is cast to
		// IWizardContainer.
		if (container instanceof ProgressMonitorDialog)
			sourceContainer = (ProgressMonitorDialog) container;
		else
			targetContainer = (IWizardContainer) container;
		
		sts = new StartServerJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, targetServer);
		// Built before the server check so run2 can use it on both paths; the project and the
		// three connector strings are null here, unlike the deployment methods.
		depFile = new DeployFilesJob(J2CUIMessages.STARTING_SERVER,null, targetServer,null,null,null);
		depFile.setJndiName(mcfId);
		depFile.setMode(4);
		
		if (targetServer.getServerState() != IServer.STATE_STARTED) {
			IRunnableWithProgress run1 = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					boolean loop = true;
					int totalTime = 0;
					int interval = 1000;
					int units = 60;
		
					monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, units);
					
					// The no-argument listener only sets its done flag, so nothing is chained
					// after the server start.
					ServerJobListener sjl = new ServerJobListener();
					sts.addJobChangeListener(sjl);
					sts.schedule();
					
					try {
						// Polls once a second and calls worked(1) on each pass against 60 units.
						// For example, a start that finishes after 5 sleeps reports 6 units, and
						// the finally block then adds 60 so the bar ends full.
						while (loop)
						{
							if (sjl.getDone()) {
								loop = false;
							} else {
								Thread.sleep(interval);
								totalTime = totalTime + interval;					
							}
							monitor.worked(1);
						}
					} catch (Exception e) {
						J2CLogUtil.log(e.getMessage(), (short) 10);
					} finally {
						monitor.worked(units);
					}
					
				}
			};
						
			try {
				if (targetContainer != null)
				{
					// fork true runs run1 off the calling thread and cancelable false means it
					// cannot be cancelled. The call returns once run1 ends, so run2 is scheduled
					// only after the start job has finished.
					targetContainer.run(true, false, run1);
				} else {
					sourceContainer.run(true, false, run1);			
				} 
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		IRunnableWithProgress run2 = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				boolean loop = true;
				int totalTime = 0;
				int interval = 1000;
				int units = 60;
	
				monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);
				
				DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
				depFile.addJobChangeListener(listen);
				depFile.schedule();
				
				try {
					while (loop)
					{
						if (listen.done) {
							loop = false;
						} else {
							Thread.sleep(interval);
							totalTime = totalTime + interval;					
						}
						monitor.worked(1);
					}
					// Read only after the listener reports done, so the job has already filled it
					// in; it is stored in the field because the anonymous runnable cannot assign a
					// local.
					mcfClassName = depFile.getMCFClassName();
				} catch (Exception e) {
					J2CLogUtil.log(e.getMessage(), (short) 10);
				} finally {
					monitor.worked(units);
				}
				
			}
		};
					
		try {
			if (targetContainer != null)
			{
				targetContainer.run(true, false, run2);
			} else {
				sourceContainer.run(true, false, run2);
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return mcfClassName;

	}

	/**
	 * Unlike getMCFClassName, this returns null without starting a server that is not started.
	 * With a null container it polls on the calling thread with no progress UI and returns getMCF
	 * directly; otherwise it runs the same poll inside the container.
	 */
	public MCF_RAR_Indentifier getMcfRarInfo(Object container, String mcfId, IServer targetServer){
		
		ProgressMonitorDialog sourceContainer = null;
		IWizardContainer targetContainer = null;

		depFile = new DeployFilesJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,null, targetServer, null,null,null);
		depFile.setJndiName(mcfId);
		depFile.setMode(4);
		
		if (targetServer.getServerState() != IServer.STATE_STARTED) {
				return null;
			
		}
		
		if (container == null) {
	 
			DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
			depFile.addJobChangeListener(listen);
			depFile.schedule();
			
			boolean loop = true;
			
			try {
				while (loop)
				{
					if (listen.done) {
						loop = false;
					} else {
						Thread.sleep(1000);					
					}
				}
				return depFile.getMCF();
			} catch (Exception e) {
				J2CLogUtil.log(e.getMessage(), (short) 10);
			}
			
		}
		
		// Cleared so a failed lookup in the container returns null rather than an earlier call's
		// value.
		mcfRarInfo = null;
		
		if (container instanceof ProgressMonitorDialog)
			sourceContainer = (ProgressMonitorDialog) container;
		else
			targetContainer = (IWizardContainer) container;
		
		IRunnableWithProgress run2 = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				boolean loop = true;
				int totalTime = 0;
				int interval = 1000;
				int units = 60;
	
				monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);
				
				DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
				depFile.addJobChangeListener(listen);
				depFile.schedule();
				
				try {
					while (loop)
					{
						if (listen.done) {
							loop = false;
						} else {
							Thread.sleep(interval);
							totalTime = totalTime + interval;					
						}
						monitor.worked(1);
					}
					mcfRarInfo = depFile.getMCF();
				} catch (Exception e) {
					J2CLogUtil.log(e.getMessage(), (short) 10);
				} finally {
					monitor.worked(units);
				}
				
			}
		};
					
		try {
			if (targetContainer != null)
			{
				targetContainer.run(true, false, run2);
			} else {
				sourceContainer.run(true, false, run2);
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return mcfRarInfo;
	
	}

	/**
	 * Schedules the deployment and returns at once, without waiting for it or starting the server.
	 * The local depFile shadows the field, so the state used by the query methods is left
	 * untouched.
	 */
	public void deployRARStandAlone(IModule earMod, 
			String sServerId,
			IProject connectorProject, 
			List connectionPropertiesList,
			boolean isGenerateSPIDefinition,
			String jndiAlias,
			Shell sh) {

		IServer targetServer = ServerCore.findServer(sServerId);
		DeployFilesJob depFile = 
			new DeployFilesJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,					
					connectorProject, 
					targetServer, 
					eisType,
					connectorVersion,
					vendorName);
		depFile.setJndiName(jndiAlias);
		// The SPI definition is requested only when the flag is set and both the property list and
		// the alias are non-null. Otherwise the job is told not to set the JNDI name, though the
		// alias set just before still goes to the job.
		if (isGenerateSPIDefinition && connectionPropertiesList != null && jndiAlias	!= null){
			depFile.setSetJNDIName(isGenerateSPIDefinition);
			depFile.setJndiName(jndiAlias);
			depFile.setConnectionProperties(connectionPropertiesList);
		} else
			depFile.setSetJNDIName(false);				
		
		depFile.setModule(earMod);
		depFile.schedule();
		
	}

	/**
	 * Both steps run cancelable here. A cancel makes the runnable throw InterruptedException,
	 * which container.run passes on to the catch below, so the JNDI step is skipped when the start
	 * is cancelled.
	 */
	public boolean resourceExists(IWizardContainer container,
			String mcfId,
			IServer targetServer,
			IProject connectorProject,
			List connectionPropertiesList) {
		// Cleared so a cancelled or failed lookup returns false, not an earlier call's value.
		result = false;
		
		sts = new StartServerJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, targetServer);
			
		depFile = 
			new DeployFilesJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,	
					connectorProject, 
					targetServer, 
					eisType,
					connectorVersion,
					vendorName);
		depFile.setConnectionProperties(connectionPropertiesList);
		depFile.setJndiName(mcfId);
		depFile.setMode(3);
		
		try {
			if (targetServer.getServerState() != IServer.STATE_STARTED) {
				IRunnableWithProgress startJob = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InterruptedException {
						boolean loop = true;
						int totalTime = 0;
						int interval = 1000;
						int units = 60;
			
						monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, units);
						
						ServerJobListener sjl = new ServerJobListener();
						sts.addJobChangeListener(sjl);
						sts.schedule();
						
						try {
							while (loop)
							{
								if (sjl.getDone()) {
									loop = false;
								} else {
									Thread.sleep(interval);
									totalTime = totalTime + interval;					
								}
								monitor.worked(1);
								if (monitor.isCanceled()) {
									throw new InterruptedException();	
								}
							}
						} catch(InterruptedException ie) {
							// Rethrown so the cancel reaches container.run; other exceptions are
							// swallowed, and the finally block still fills the bar.
							throw ie;
						} catch (Exception e) {

						} finally {
							monitor.worked(units);
						}
						
					}
				};
							
				container.run(true, true, startJob);
			}

			IRunnableWithProgress jndiNameResolutionJob = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InterruptedException {
					boolean loop = true;
					int totalTime = 0;
					int interval = 1000;
					int units = 60;
		
					monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);
					
					DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
					depFile.addJobChangeListener(listen);
					depFile.schedule();
					
					try {
						while (loop)
						{
							if (listen.done) {
								loop = false;
							} else {
								Thread.sleep(interval);
								totalTime = totalTime + interval;					
							}
							monitor.worked(1);
							if (monitor.isCanceled()) {
								throw new InterruptedException();	
							}
						}

						result = depFile.isResourceExist();
						
					} catch(InterruptedException ie) {
						throw ie;
					} catch (Exception e) {

					} finally {
						monitor.worked(units);
					}
				}
			};
			container.run(true, true, jndiNameResolutionJob);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public void setEISType(String type) {
		eisType = type;
	}

	public void setConnectorVersion(String version) {
		connectorVersion = version;		
	}
	
	public void setVendorName(String name) {
		vendorName = name;		
	}

	public void setConnectorHash(Hashtable connectorInfoVal) {
		
	}

	public void setLicenceHash(Hashtable licenseInfoVal) {
	}

	public void setRAHash(Hashtable rarInfoVal) {
		
	}

	/**
	 * Schedules a mode 1 job that sets the JNDI name and returns without waiting. status is never
	 * changed, so the result is true whatever the job later does.
	 */
	public boolean createMCF( IWizardContainer container, 
			IServer targetServer, 
			IProject project, 
			String jndiName, 
			List properties ) {
		 
		boolean status = true;
		
		depFile = 
			new DeployFilesJob(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, 
					project, 
					targetServer, 
					eisType,
					connectorVersion,
					vendorName);
		depFile.setJndiName(jndiName);
		depFile.setConnectionProperties(properties);
		depFile.setMode(1);
		depFile.setSetJNDIName(true);
		
		try {
			depFile.schedule();			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}

	public void setRAProjectName(String projectName) 
	{
	}

	/**
	 * Follows the same two-step, cancelable flow as resourceExists, using a mode 2 job with no
	 * JNDI name set. A finished job returns its getJNDINames list.
	 */
	public Vector getExistingJNDINames(IWizardContainer container, IServer targetServer, IProject project, List properties) {
		jndiNames = new Vector();		
		
		sts = new StartServerJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, targetServer);

		depFile = 
				new DeployFilesJob(J2CUIMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,
						project, 
						targetServer, 
						eisType,
						connectorVersion,
						vendorName);
		depFile.setConnectionProperties(properties);
		depFile.setMode(2);
		
		try {
			if (targetServer.getServerState() != IServer.STATE_STARTED &&
					targetServer.getServerState() != IServer.STATE_STARTED) {
				//	 Start the target server

				IRunnableWithProgress startContainer = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InterruptedException {
						boolean loop = true;
						int totalTime = 0;
						int interval = 1000;
						int units = 60; 
			
						monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, units);
						
						ServerJobListener sjl = new ServerJobListener();
						sts.addJobChangeListener(sjl);
						sts.schedule();
						
						try {
							while (loop)
							{
								if (sjl.getDone()) {
									loop = false;
								} else {
									Thread.sleep(interval);
									totalTime = totalTime + interval;					
								}
								monitor.worked(1);
								if (monitor.isCanceled()) {
									throw new InterruptedException();	
								}
								
							}
						} catch(InterruptedException ie) {
							throw ie;
						} catch (Exception e) {

						} finally {
							monitor.worked(units);
						}
						
					}
							
				};
							
				container.run(true, true, startContainer);				
			}

			IRunnableWithProgress jndiNameResolutionJob = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InterruptedException {
					boolean loop = true;
					int totalTime = 0;
					int interval = 1000;
					int units = 60;
		
					monitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);
					
					DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
					depFile.addJobChangeListener(listen);
					depFile.schedule();
					
					try {
						while (loop)
						{
							if (listen.done) {
								loop = false;
							} else {
								Thread.sleep(interval);
								totalTime = totalTime + interval;					
							}
							monitor.worked(1);
							if (monitor.isCanceled()) {
								throw new InterruptedException();	
							}
						}

						jndiNames = depFile.getJNDINames();
						
					} catch(InterruptedException ie) {
						throw ie;
					} catch (Exception e) {

					} finally {
						monitor.worked(units);
					}
				}
			};
			container.run(true, true, jndiNameResolutionJob);
		} catch(Exception e) {
			// Null marks a cancelled or failed run, which callers can tell from the empty Vector
			// left when the runnable swallows an error.
			jndiNames = null;
			e.printStackTrace();
		}
		
		return jndiNames;
	}

	/**
	 * Returns the list from the latest getExistingJNDINames call, or null before any call or after
	 * a failed one.
	 */
	public Vector getJndiNames()  {
		return jndiNames;
	}
}
