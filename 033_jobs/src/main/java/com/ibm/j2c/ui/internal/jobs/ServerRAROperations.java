/*
 * Runs resource adapter operations against a server by configuring a RARDeploymentJob in one of
 * its modes, scheduling it, and reading the job's result back once it has finished. The descriptor
 * tables and project name given through setConnectorHash, setLicenceHash, setRAHash and
 * setRAProjectName are passed into each job built by the deploy, existence, create and listing
 * calls, so they must be set before those calls. The waiting methods poll a
 * DeploymentOpsJobListener's done flag inside a wizard or progress container, then copy the job's
 * result into a field of this object, which is returned. The rarDeploy51 field holds the job of
 * the most recent call, and each new call replaces it.
 */
package com.ibm.j2c.ui.internal.jobs;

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

/**
 * 
 * Defines implementation of IServerRAROperations on/for JCA Resource Adapters.
 *
 */
public class ServerRAROperations extends AbstractServerOperations implements
		IServerRAROperations {
	/**
	 * Job built by the latest resourceExists, getMCFClassName, getMcfRarInfo, createMCF or
	 * getExistingJNDINames call; the anonymous runnables read their results from it once it
	 * finishes.
	 */
	private RARDeploymentJob rarDeploy51;
	/**
	 * These tables stay null until their setters run, and are handed unchanged to the jobs that
	 * rebuild the adapter from its descriptor.
	 */
	private Hashtable hashT,licenseHashTable,raHash;
	private String sRAProjName;
	/**
	 * Outcome of the last resourceExists call, written by the runnable on the container's worker
	 * thread.
	 */
	private boolean result=false;
	private String mcfClassName;
	private Vector jndiNames;
	private MCF_RAR_Indentifier mcfRarInfo;
	
	/**
	 * Schedules a job in its default deploy mode and returns without waiting, so the outcome is
	 * reported only through the job's own status.
	 */
	public void deployRARStandAlone(final IModule earMod, String sServerId, IProject connectorProject, final List connectionProperties, final boolean createJNDIAlias, final String JNDIName, Shell shell) {
		IServer server = ServerCore.findServer(sServerId);
						
		RARDeploymentJob rarDeploy = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, 
				hashT, licenseHashTable, raHash, 
					server, sRAProjName);
		
		// An alias is requested only when all three values are present; with createJNDIAlias true
		// but null properties, for example, the job deploys the adapter without adding a
		// connection factory.
		if (createJNDIAlias && connectionProperties != null && JNDIName != null) {
			rarDeploy.setSetJNDIName(createJNDIAlias);
	   		rarDeploy.setJndiName(JNDIName);
	    	rarDeploy.setConnectionProperties(connectionProperties);
	   } else {
	    	rarDeploy.setSetJNDIName(false);
	    }
		
		// The job restarts this module after it saves the server configuration.
		rarDeploy.setModule(earMod);
		rarDeploy.schedule();
	}
	
	/**
	 * Mode 3 makes the job match the adapter rebuilt from the tables against the deployed ones and
	 * set its resource flag when that adapter has a factory with jndiName. An empty or null
	 * jndiName, a cancel or a failed run all give false.
	 */
	public boolean resourceExists(final IWizardContainer container, final String jndiName, final IServer server, final IProject connectorProject, final List connectionProperties) {
		// Cleared so a cancelled or failed lookup returns false, not an earlier call's value.
		result = false;
		rarDeploy51 = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, 
				hashT, licenseHashTable, raHash, 
					server, connectorProject.getName());
		rarDeploy51.setMode(3);
		//Add the JNDI Name and the connection properties to the job
		rarDeploy51.setJndiName(jndiName);
		rarDeploy51.setConnectionProperties(connectionProperties);
		
		try {
			// Forked and cancellable: the wizard is blocked until the job finishes or the user
			// cancels.
			container.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor progressMonitor) throws InterruptedException {
					// After done is seen, loop turns false, and the next pass reads the result and
					// returns. Each pass sleeps one second, so the 60 work units cover about a
					// minute, though the wait itself has no time limit.
					boolean loop = true;
					final int interval = 1000;
					int totalTime = 0;

					final int units = 60;
					progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);

					DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 

					rarDeploy51.addJobChangeListener(listen);
					// The listener is added before scheduling, so a job that finishes at once
					// still sets done.
					rarDeploy51.schedule();

					try {	
						do {
							
							if (!loop) {
								result = rarDeploy51.getResourceExist();
								return;
							}

							if (listen.done)
								loop = false;
							else {
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
						}
						while (progressMonitor.isCanceled() == false);
						// Cancelling ends the wait with InterruptedException. container.run passes
						// this on, the outer catch absorbs it, and result stays false.
						throw new InterruptedException();
						
					} 
					catch (InterruptedException ie){
						// Rethrown so container.run reports the cancel; any other exception in the
						// wait is swallowed and leaves result false.
						throw ie;
					}
					catch (Exception ex) {
					}
					finally {
						// Fills the remaining units, so the bar completes however the wait ends.
						progressMonitor.worked(units);	
					}
				}          
			});
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		return result;
	}

	
	/**
	 * Any object that is not a ProgressMonitorDialog is cast to IWizardContainer, so other types
	 * throw ClassCastException out of this method. Mode 4 scans every deployed adapter's factories
	 * for jndiName and records the managed connection factory class of the first adapter with a
	 * match; the job's value is null when nothing matches or jndiName is empty.
	 */
	public String getMCFClassName(Object containerObject, String jndiName, IServer server) {
		ProgressMonitorDialog progressContainer;
		IWizardContainer wizardContainer;

		progressContainer = null;
		wizardContainer = null;
		
		if (containerObject instanceof ProgressMonitorDialog)
			progressContainer = (ProgressMonitorDialog)containerObject;
		else
			wizardContainer = (IWizardContainer)containerObject;
			
		
		// Null tables and a null project name are enough, because mode 4 returns before the job
		// looks up the project or rebuilds a descriptor.
		rarDeploy51 = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, 
					null, null, null,	server, null);
		
		rarDeploy51.setMode(4); 
		rarDeploy51.setJndiName(jndiName);
		
				IRunnableWithProgress run4 = new IRunnableWithProgress() {
					public void run(IProgressMonitor progressMonitor) {
						boolean loop = true;
						final int interval = 1000;
						int totalTime = 0;

						final int units = 60;
						progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);

						DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 

						rarDeploy51.addJobChangeListener(listen);
						rarDeploy51.schedule();

						try {	
							// This wait does not check for cancel, and the run is started as not
							// cancellable; it ends only once done is seen, and the class name is
							// read after the loop exits.
							do {
								
								if (!loop)
									break;

								if (listen.done)
									loop = false;
								else {
									Thread.sleep(interval);
									totalTime += interval;
								}
								progressMonitor.worked(1);
							}
							while (true);				
							mcfClassName = rarDeploy51.getMCFClassName(); 
						} 
						catch (Exception ex) {
						}
						finally {
							progressMonitor.worked(units);	
						}
					}          
				};
				
				try {
					// With a null containerObject both containers are null, so this call throws
					// NullPointerException. The catch prints it, and the method returns whatever
					// mcfClassName already held.
					if (wizardContainer!=null)
						wizardContainer.run(true, false, run4);
					else 
						progressContainer.run(true, false, run4);
				} catch (Exception e) {
					e.printStackTrace();
				}  
				return mcfClassName;
	}

	
	/**
	 * This method will find the MCF class name and the RAR name that corresponds with the
	 * MCF class name
	 */
	public MCF_RAR_Indentifier getMcfRarInfo(Object containerObject, String jndiName, IServer server) {
		ProgressMonitorDialog progressContainer;
		IWizardContainer wizardContainer;

		progressContainer = null;
		wizardContainer = null;
		
		
		rarDeploy51 = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, 
					null, null, null,	server, null);
		rarDeploy51.setMode(4); 
		rarDeploy51.setJndiName(jndiName);

		
		// With no container, the job is awaited on the calling thread with no sleep and no
		// progress monitor, and its identifier is returned directly. The job builds that
		// identifier through AdapterUtil from the matching adapter and its factory class, and
		// leaves it null when no factory has jndiName.
		if (containerObject == null) {
			boolean loop = true;
			
			DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 

			rarDeploy51.addJobChangeListener(listen);
			rarDeploy51.schedule();
			
			// Wait until the job has finished
			while (loop) {
				if (listen.done) {
					loop = false;
				}
			}
			return rarDeploy51.getMcfRar();
		}
		else {
			if (containerObject instanceof ProgressMonitorDialog) {
				progressContainer = (ProgressMonitorDialog)containerObject;
			} 
			else {
				wizardContainer = (IWizardContainer)containerObject;
			}
		}
				IRunnableWithProgress run4 = new IRunnableWithProgress() {
					public void run(IProgressMonitor progressMonitor) {
						boolean loop = true;
						final int interval = 1000;
						int totalTime = 0;

						final int units = 60;
						progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);

						DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 

						rarDeploy51.addJobChangeListener(listen);
						rarDeploy51.schedule();

						try {	
							do {
								
								if (!loop)
									break;

								if (listen.done)
									loop = false;
								else {
									Thread.sleep(interval);
									totalTime += interval;
								}
								progressMonitor.worked(1);
							}
							while (true);				
							// Copied only after the wait ends, so an exception during the wait
							// returns whatever mcfRarInfo already held.
							mcfRarInfo = rarDeploy51.getMcfRar(); 
						} 
						catch (Exception ex) {
						}
						finally {
							progressMonitor.worked(units);	
						}
					}          
				};
				
				try {
					if (wizardContainer!=null)
						wizardContainer.run(true, false, run4);
					else 
						progressContainer.run(true, false, run4);
				} catch (Exception e) {
					e.printStackTrace();
				}  
				return mcfRarInfo;
	}
	
	
	
	/**
	 * The EIS type, connector version and vendor name are accepted and discarded; none of the jobs
	 * built here use them.
	 */
	public void setEISType(String type) {
		
	}

	public void setConnectorVersion(String version) {
		
	}
	
	public void setVendorName(String name) {
		
	}
	
	/**
	 * Connector descriptor table used, together with the licence and RA tables, by each later job
	 * to rebuild the adapter it compares or deploys.
	 */
	public void setConnectorHash(Hashtable table){
		hashT = table;
	}
	
	public void setLicenceHash(Hashtable table) {
		licenseHashTable = table;
	}
	
	public void setRAHash(Hashtable table) {
		raHash = table;
	}

	public void setRAProjectName(String name) {
		sRAProjName = name;
	}

	/**
	 * Deploy mode with the alias flag set. If the adapter is already deployed, the job adds a
	 * factory only when none has jndiName; otherwise it installs the adapter with a new factory.
	 * Either way it saves the configuration. true means only that the container run ended without
	 * an exception, whatever status the job itself returned.
	 */
	public boolean createMCF(IWizardContainer container, final IServer server, IProject connectorProject, final String jndiName, final List properties) {
		boolean status=false;
		rarDeploy51 = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, hashT,licenseHashTable,raHash,
				server,connectorProject.getName());
		rarDeploy51.setMode(1); 
		rarDeploy51.setSetJNDIName(true);
		rarDeploy51.setConnectionProperties(properties);
		rarDeploy51.setJndiName(jndiName);
	
		try {
			 container.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor progressMonitor) throws InterruptedException {
					boolean loop = true;
					final int interval = 1000;
					int totalTime = 0;

					final int units = 60;
					progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);

					DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 

					rarDeploy51.addJobChangeListener(listen);
					rarDeploy51.schedule();

					try {	
						do {
							
							if (!loop)
								return;

							if (listen.done)
								loop = false;
							else {
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
						}
						while (progressMonitor.isCanceled() == false);
						throw new InterruptedException();
					} 
					catch (InterruptedException ie){
						throw ie;
					}
					catch (Exception ex) {
					}
					finally {

						progressMonitor.worked(units);
					}
				}          
			});
			status = true;
		} catch (Exception e) {
			status = false;
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), new Short("1"));
		}
		return status;
	}

	
	/**
	 * Mode 2 with the alias flag set makes the job, once it finds the deployed match of the
	 * adapter, gather each factory's JNDI name and its non-null property pairs into MCFInfo
	 * entries. If the adapter is not deployed the job's list stays null, so null is returned; a
	 * cancel or a failed run also gives null.
	 */
	public Vector getExistingJNDINames(IWizardContainer container, IServer server, IProject connectorProject, List connectionProperties) {
		
		// This empty vector survives only when the wait hits an exception other than a cancel,
		// which the runnable swallows without reading the job.
		jndiNames = new Vector();
		rarDeploy51 = new RARDeploymentJob(J2CUIMessages.J2C_UI_WIZARDS_J2CWIZARD_RAR_DEPLOY, 
				hashT, licenseHashTable, raHash, 
					server, connectorProject.getName());
		rarDeploy51.setMode(2); 
		rarDeploy51.setSetJNDIName(true);
		
		rarDeploy51.setConnectionProperties(connectionProperties);
		try {

			container.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor progressMonitor) throws InterruptedException {
					boolean loop = true;
					final int interval = 1000;
					int totalTime = 0;

					final int units = 60;
					progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO, units);

					DeploymentOpsJobListener listen = new DeploymentOpsJobListener(); 
					
					rarDeploy51.addJobChangeListener(listen);
					rarDeploy51.schedule();

					try {	
						do {
							
							if (!loop) {
								jndiNames = rarDeploy51.getFactoryJNDINames();
								return;
							}

							if (listen.done)
								loop = false;
							else {
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
						}
						while (progressMonitor.isCanceled() == false);
						throw new InterruptedException();
					} 
					catch (InterruptedException ie){
						throw ie;
					}
					catch (Exception ex) {
					}
					finally {
						progressMonitor.worked(units);	
					}
				}          
			});
		} catch (Exception e) {
			jndiNames = null;
			e.printStackTrace();
		}  	
		 return jndiNames;
	}
}
