/*
 * Runs a CleanUpPreparationJob in the background and blocks the caller, polling the listener's
 * done flag about once a second, then hands out the job's obsolete-record results through the two
 * getters. Cancelling the progress monitor cancels the job and raises InterruptedException, so the
 * getters are meant to be read after run returns normally.
 */
package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class CleanUpPreparationRunnable implements IRunnableWithProgress{
	private CleanUpPreparationJob job;
	
	public CleanUpPreparationRunnable(IJavaProject javaProject){
		job = new CleanUpPreparationJob(J2CEMDUIMessages.PROJECT_CLEAN_UP_PREPARATION_JOB_NAME, javaProject);
	}
	
	public void run(IProgressMonitor progressMonitor)
			throws InvocationTargetException, InterruptedException {
		
		boolean loop = true;
		int interval = 1000;
		int totalTime = 0;
		
		int units = 60;
		progressMonitor.beginTask(J2CEMDUIMessages.RETRIEVING_INFORMATION, units);
		
		JobCompletionListener listen = new JobCompletionListener();
		job.addJobChangeListener(listen);
		job.schedule();
		
		try{
			do {
				if(!loop)
					break;
				
	            if(listen.done)
	            	loop = false;
	            else {
	            	Thread.sleep(interval);
	            	totalTime += interval;
	            }
	            
	            // Each polling pass adds one unit of the 60, so a job longer than about a minute
	            // fills the bar early.
	            progressMonitor.worked(1);
	            if(progressMonitor.isCanceled()) {
	            	job.cancel();
	            	throw new InterruptedException();
	            }
	        }
			while (true);
			
		}
		catch(InterruptedException ie){
			throw ie;
		}
		catch(Exception e){
		}
		finally{
			// Adds the full unit count in every exit path (done, cancelled or failed), so the bar
			// always ends full.
			progressMonitor.worked(units);
		}
		
	}
	
	public List getObsoleteBusinessTypeInfos(){
		if(job != null)
			return job.getObsoleteBusinessTypeInfos();
		return null;
	}
	
	public Hashtable getObsoleteFilesSortedByPackageName(){
		if(job != null)
			return job.getObsoleteFilesSortedByPackageName();
		return null;
	}
}
