package com.ibm.j2c.rar.operations.jmx.internal;

import com.ibm.j2c.rar.operations.jmx.internal.messages.J2CJmxMessages;
import com.ibm.j2c.rar.operations.jmx.internal.utils.DeploymentOpsJobListener;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;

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
 * The ServerRAROperations Class provides an API for 
 * Clients to use to install connectors. Clients may also obtain 
 * MCF and Listener requirments for a specific connector.
 * <br><br>
 * <li>Use this Class to obtain MCF class name</li> 
 * <li>install ConnectorModules</li>
 * <li>Indicate the Type of Connector install</li>
 */
public class 	ServerRAROperations  {
		
	private String vendorName;
	private String eisType;
	private String connectorVersion;
	private String displayName;
	private String mcfClassName;
	private String asType;
	private String listenerName;
	private MCF_RAR_Indentifier mcfRarInfo;
	
	/**
	 * Each public call replaces sts and depFile, and the anonymous runnables read these fields.
	 * Overlapping calls on one instance would therefore share one job.
	 */
	private StartServerJob sts;	
	private DeployFilesJob depFile;
	private boolean result;
	private Vector jndiNames;
	/**
	 * Default mode, used by createMCF, createAS and getExistingJNDINames. Lookups of MCF data use
	 * 4, and resourceExists uses 3.
	 */
	private int mode = 1;
	
	/**
	 * Used to obtain MCF class name from a ConnectorModule installed on the specified
	 * Server
	 * 
	 * @param containerObject ProgressMonitorDialog of IWizardContainer object to use for display
	 * of Progressbar during MCF resolution.
	 * @param jndiname of a connectorModule
	 * @param  server IServer target Server for connectorModule. Started first if it is not running.
	 * @return MCF class name for the ConnectorModule.
	 * 
	 */

	public String getMCFClassName(final Object containerObject, final String jndiName,
			final IServer server) {
		// Any containerObject that is not a ProgressMonitorDialog is cast to IWizardContainer.
		// Another type throws ClassCastException. A null leaves both containers null, so run
		// fails, the error is printed and null is returned.
		ProgressMonitorDialog progressContainer = null;
		IWizardContainer wizardContainer = null;
		mcfClassName = null;
		if (containerObject instanceof ProgressMonitorDialog)
			progressContainer = (ProgressMonitorDialog) containerObject;
		else
			wizardContainer = (IWizardContainer) containerObject;
		sts = new StartServerJob(
				J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, server);
		depFile = new DeployFilesJob(J2CJmxMessages.STARTING_SERVER, null,
				server, null, null, null,null);
		depFile.setJndiName(jndiName);
		depFile.setMode(4);
		// The server is started first, blocking in the container, so the lookup job runs against a
		// started server. Both waits here are non-cancelable.
		if(server.getServerState() != IServer.STATE_STARTED )
		{
			
			IRunnableWithProgress run1 = new IRunnableWithProgress() {
				public void run(IProgressMonitor progressMonitor) {
					boolean loop = true;
					int interval = 1000;
					int totalTime = 0;
					int units = 60;
					progressMonitor.beginTask(
							J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER,
							units);
                    ServerJobListener sjl = new ServerJobListener();
					
					sts.addJobChangeListener(sjl);
					sts.schedule();
						// Polls once a second and ticks one of 60 units per poll, so the bar is
						// full after about a minute. totalTime is only added up, and no timeout
						// ends the wait.
						try {
							while (loop) {
								if(sjl.getDone())
									loop = false;
								else
								{
									Thread.sleep(interval);
									totalTime += interval;
								}
								progressMonitor.worked(1);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						finally{
							progressMonitor.worked(units);
						}


				}
			};
			try {
				if (wizardContainer != null)
					wizardContainer.run(true, false, run1);
				else
					progressContainer.run(true, false, run1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		IRunnableWithProgress run2 = new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) {
				boolean loop = true;
				int interval = 1000;
				int totalTime = 0;
				int units = 60;
				progressMonitor
						.beginTask(
								J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
								units);
                DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
				depFile.addJobChangeListener(listen);
				depFile.schedule();					
					try {
						while (loop) {
							// The job's result is read only after the listener reports that the
							// job is done.
							if(listen.done)
							{
								loop = false;
								mcfClassName = depFile.getMCFClassName();
							}
							else
							{
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
						}
						
					}
					catch (Exception e) {
					}
					finally{
						progressMonitor.worked(units);
					}
			}
		};		
		try {
			if (wizardContainer != null)
				wizardContainer.run(true, false, run2);
			else
				progressContainer.run(true, false, run2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null if the lookup never finished or either run threw.
		return mcfClassName;
	}

	/**
	 * Used to obtain the MCF_RAR_Indentifier of a ConnectorModule installed on the specified
	 * Server. Returns null if the server is not started.
	 */
	public MCF_RAR_Indentifier getMcfRarInfo(final Object containerObject, final String jndiName,
			final IServer server) {
		ProgressMonitorDialog progressContainer = null;
		IWizardContainer wizardContainer = null;

        // The job is built before the state check. If the server is not started, it is never
        // scheduled and null is returned.
        depFile = new DeployFilesJob(
                        J2CJmxMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER, null,
                        server, null, null, null,null);
        depFile.setJndiName(jndiName);
        depFile.setMode(4);
        
		if(server.getServerState() != IServer.STATE_STARTED )
                    return null;
	
		// With no container, this waits on the calling thread with no progress UI and no way to
		// cancel. An exception here falls through to the container path below.
		if (containerObject == null)
		{
			DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
			depFile.addJobChangeListener(listen);
			depFile.schedule();	
			boolean loop = true;
			try
			{
				while (loop) 
				{
					if(listen.done)
					{
						loop = false;
					}
					else
					{
						Thread.sleep(1000);
					}
				}
				
				return depFile.getMCF();
			}
			catch(Exception e)
			{
			}
		}
		
		mcfRarInfo = null;
		if (containerObject instanceof ProgressMonitorDialog)
			progressContainer = (ProgressMonitorDialog) containerObject;
		else
			wizardContainer = (IWizardContainer) containerObject;
		
		IRunnableWithProgress run2 = new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) {
							boolean loop = true;
							int interval = 1000;
							int totalTime = 0;
							int units = 60;
							progressMonitor
									.beginTask(
											J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
											units);
                            DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
							depFile.addJobChangeListener(listen);
							depFile.schedule();					
								try {
									while (loop) {
										if(listen.done)
										{
											loop = false;
											mcfRarInfo = depFile.getMCF();
										}
										else
										{
											Thread.sleep(interval);
											totalTime += interval;
										}
										progressMonitor.worked(1);
									}
									
								}
								catch (Exception e) {
								}
								finally{
									progressMonitor.worked(units);
								}
			}
		};	
			
		try {
			if (wizardContainer != null)
				wizardContainer.run(true, false, run2);
			else
				progressContainer.run(true, false, run2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mcfRarInfo;
	}

	/**
	 * Method deployRARStandAlone deploys the ConnectorModule to the specified 
	 * target ear module in the current server space.
	 * 
	 * @param earMod IModule representing the ear module
	 * @param sServerId java.lang.String representing the Server ID
	 * @param connectorProject Project IProject representing the connecter project to deploy
	 * @param connectionProperties List of connection properties
	 * @param createJNDIAlias boolean indicating whether to set the JNDI name
	 * @param JNDIName java.lang.String representing the jndiName to be used
	 * @param shell Shell
	 */

	public void deployRARStandAlone(IModule earMod, String sServerId, IProject connectorProject, List connectionProperties, boolean createJNDIAlias, String JNDIName, Shell shell) 
	{
		// Returns as soon as the job is scheduled; deployment finishes later. The JNDI alias is
		// created only when requested and both the properties and the name are non-null.
		IServer	server = ServerCore.findServer(sServerId);
		
		DeployFilesJob depFile = 
			new DeployFilesJob(
					J2CJmxMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,
					connectorProject,
					server,
					eisType,
					connectorVersion, vendorName, displayName);
		depFile.setJndiName(JNDIName);
		if(createJNDIAlias && (connectionProperties != null) && (JNDIName != null))
		{
			depFile.setSetJNDIName(createJNDIAlias);
			depFile.setJndiName(JNDIName);
			depFile.setConnectionProperties(connectionProperties);
		}
		else
		{
			depFile.setSetJNDIName(false);
		}
		depFile.setModule(earMod);
		depFile.schedule();		
	}
    
	/**
	 * Method resourceExists checks the current Server for the existence of the specified
	 * ConnectorModule and JNDI represented by the connectorProject and jndiName respectively.
	 * 
	 * @param container IWizardContainer to use for display
	 * of Progressbar during the check.
	 * @param jndiName java.lang.String to be used
	 * @param server IServer target Server
	 * @param connectorProject Project IProject representing the connecter project to check
	 * @param connectionProperties List of connection properties
	 * @return boolean indication true if JNDI name already in use, false if JNDI name not in use.
	 */
	
	public boolean resourceExists(IWizardContainer container, final String jndiName, 
			IServer server, IProject connectorProject, List connectionProperties)
	{		
		// Unlike getMCFClassName, both waits here are cancelable. A cancel surfaces as
		// InterruptedException from container.run and is caught below.
		sts = new StartServerJob(
				J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, server);
		depFile = new DeployFilesJob(
				J2CJmxMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,
				connectorProject,
				server,
				eisType, connectorVersion, vendorName, displayName);
		depFile.setConnectionProperties(connectionProperties);
		depFile.setJndiName(jndiName);
		depFile.setMode(3);
		result = false;
		
		try
		{
			if(server.getServerState() != IServer.STATE_STARTED )
			{
			container.run(true, true,new IRunnableWithProgress(){
				public void run(IProgressMonitor progressMonitor) throws InterruptedException
				{
					boolean loop = true;
					int interval = 1000;
					int totalTime = 0;
					int units = 60;
					progressMonitor.beginTask(
							J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER,
							units);
					ServerJobListener sjl = new ServerJobListener();
					sts.addJobChangeListener(sjl);
					sts.schedule();
					
					//check the status of the job and catch any interruptedExeptions
					//that are thrown.
					try {
						while(loop)
						{
							if(sjl.getDone())
							{
								//we are done waiting for server to start
								loop = false;
							}
							else
							{
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
							// The cancel check runs after every poll, so a cancel takes effect
							// within about one second.
							if(progressMonitor.isCanceled())
							{
								//user canceled so clean up.
								throw new InterruptedException();
							}
						}
					}
					catch (InterruptedException ie)
					{
						//throw up the interrupted exception
						throw ie;
					}
					catch (Exception e)
					{
					}
					finally{
						progressMonitor.worked(units);
					}			
				}
			});
			}
			IRunnableWithProgress run = new IRunnableWithProgress(){
					public void run(IProgressMonitor progressMonitor) throws InterruptedException
					{
						boolean loop = true;
						int interval = 1000;
						int totalTime = 0;
						int units = 60;
						progressMonitor.beginTask(
								J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
								units);
                        DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
						depFile.addJobChangeListener(listen);
						depFile.schedule();					
						try
						{	
			  				while(loop)
				  			{
			  					if(listen.done)
			  					{
			  						loop = false;
			  						// result is reset at the start of each call, so after a cancel
			  						// or failure false is returned.
			  						result = depFile.isResourceExist();
			  					}
			  					else
			  					{
				  					Thread.sleep(interval);
				  					totalTime += interval;
			  					}
			  					progressMonitor.worked(1);
				  				//allow the user to cancel
				  				if(progressMonitor.isCanceled())
				  					throw new InterruptedException();
			  				}
			  			}
			  			catch(InterruptedException ie)
			  			{
			  				throw ie;
			  			}
						catch(java.lang.Exception e){
				  		}
			  			finally {
			  				progressMonitor.worked(units);
			  			}
		  			}
		  			};
			container.run(true,  true, run);
		}
		catch(Exception e)
		{
			//this will happen if the progressmonitor is canceled or someother 
			//issue occurrs
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Schedules the job and returns true at once. The returned value never reflects the job's
	 * outcome.
	 */
	public boolean createMCF(IWizardContainer container, 
			IServer server, 
			IProject connectorProject, 
			String jndiName, 
			List properties)
	{
		boolean status = true;
		
		depFile = new DeployFilesJob(
				J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
				connectorProject,
				server,
				eisType,
				connectorVersion, vendorName, displayName);
		depFile.setJndiName(jndiName);
		depFile.setConnectionProperties(properties);
		depFile.setMode(mode);
		depFile.setSetJNDIName(true);
		try
		{
			depFile.schedule();				
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return status;
	}
	
	public boolean createAS(IWizardContainer container, 
			IServer server, 
			IProject connectorProject, 
			String jndiName, 
			List properties)
	{
		boolean status = true;
		
		depFile = new DeployFilesJob(
				J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
				connectorProject,
				server,
				eisType,
				connectorVersion, vendorName, displayName);
		depFile.setJndiName(jndiName);
		depFile.setConnectionProperties(properties);
		depFile.setASType(asType);
		depFile.setMode(mode);
		depFile.setSetJNDIName(true);
		try
		{
			depFile.schedule();	
			// listenerName is read once the job has run.
			depFile.join();
			listenerName = depFile.getListenerName();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return status;
	}

	public Vector getExistingJNDINames(IWizardContainer container, IServer server, IProject connectorProject, List connectionProperties)
	{
		jndiNames = new Vector();
		sts = new StartServerJob(
				J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER, server);
		depFile = new DeployFilesJob(
				J2CJmxMessages.J2C_UI_WIZARDS_JOB_INITIALIZING_SERVER,
				connectorProject,
				server,
				eisType, connectorVersion, vendorName, displayName);
		depFile.setConnectionProperties(connectionProperties);
		depFile.setMode(mode);
		
		try
		{
			// Starts the server only when it is not already in the started state.
			if(server.getServerState() != IServer.STATE_STARTED && 
					server.getServerState() != IServer.STATE_STARTED )
			{
			container.run(true, true,new IRunnableWithProgress(){
				public void run(IProgressMonitor progressMonitor) throws InterruptedException
				{
					boolean loop = true;
					int interval = 1000;
					int totalTime = 0;
					int units = 60;
					progressMonitor.beginTask(
							J2CJmxMessages.J2C_UI_WIZARDS_JOB_STARTING_SERVER,
							units);
					ServerJobListener sjl = new ServerJobListener();
					sts.addJobChangeListener(sjl);
					sts.schedule();
					
					//check the status of the job and catch any interruptedExeptions
					//that are thrown.
					try {
						while(loop)
						{
							if(sjl.getDone())
							{
								//we are done waiting for server to start
								loop = false;
							}
							else
							{
								Thread.sleep(interval);
								totalTime += interval;
							}
							progressMonitor.worked(1);
							if(progressMonitor.isCanceled())
							{
								//user canceled so clean up.
								throw new InterruptedException();
							}
						}
					}
					catch (InterruptedException ie)
					{
						//throw up the interrupted exception
						throw ie;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally{
						progressMonitor.worked(units);
					}			
				}
			});
			}
			IRunnableWithProgress run = new IRunnableWithProgress(){
					public void run(IProgressMonitor progressMonitor) throws InterruptedException
					{
						boolean loop = true;
						int interval = 1000;
						int totalTime = 0;
						int units = 60;
						progressMonitor.beginTask(
								J2CJmxMessages.J2C_UI_WIZARDS_PROGRESS_RETRIEVING_JNDI_INFO,
								units);
                        DeploymentOpsJobListener listen = new DeploymentOpsJobListener();
						depFile.addJobChangeListener(listen);
						depFile.schedule();					
						try
						{	
			  				while(loop)
				  			{
			  					if(listen.done)
			  					{
			  						loop = false;
			  						jndiNames = depFile.getJNDINames();
			  					}
			  					else
			  					{
				  					Thread.sleep(interval);
				  					totalTime += interval;
			  					}
			  					progressMonitor.worked(1);
				  				//allow the user to cancel
				  				if(progressMonitor.isCanceled())
				  					throw new InterruptedException();
			  				}
			  			}
			  			catch(InterruptedException ie)
			  			{
			  				throw ie;
			  			}
						catch(java.lang.Exception e){
				  		}
			  			finally {
			  				progressMonitor.worked(units);
			  			}
		  			}
		  			};
			container.run(true,  true, run);
		}
		catch(Exception e)
		{
			//this will happen if the progressmonitor is canceled or someother 
			//issue occurrs
			jndiNames = null;
			e.printStackTrace();
		}
		
		// Null after a cancel or any failure. Otherwise this is the job's list, or the empty
		// Vector created above if the job never reported done.
		return jndiNames;	
	}

	/**
	 * @return Returns the jndiNames.
	 */
	public Vector getJndiNames() {
		return jndiNames;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public void setEisType(String eisType) {
		this.eisType = eisType;
	}

	public void setConnectorVersion(String connectorVersion) {
		this.connectorVersion = connectorVersion;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setAsType(String asType) {
		this.asType = asType;
	}

	/**
	 * @return Returns the asType.
	 */
	public String getAsType() {
		return asType;
	}

	/**
	 * @return Returns the listenerName.
	 */
	public String getListenerName() {
		return listenerName;
	}
	
}
