package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.utils.J2CEmdUIUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 *
 * This class is an abstraction of a runnable object It 
 * shall give the opportunity to track the progress of 
 * the running task 
 */
public class RegenRunnable implements IRunnableWithProgress {
	
	/** 
	 * The dependency resolver job
	 */
	private DependencyCalculationJob job;
	
	/**
	 * Stays an empty list, never null, until the dependency job reports completion.
	 */
	private List cMs = new ArrayList();
	
	/**
	 * The constructor get the structures that need 
	 * to treated 
	 * @param xsdFiles2 the files needing treatment
	 * 
	 */
	public RegenRunnable(String sGenName1, IFile[] xsdFiles2){	
		xsdFiles = xsdFiles2;	
		// The job is only created here; run schedules it, so the getters below reflect results
		// only after run has finished.
		job = new DependencyCalculationJob(J2CEMDUIMessages.RETRIEVING_INFORMATION, xsdFiles);
	}
	
	/**
	 * The method that will be an entry point for the big job
	 */
	public void run(IProgressMonitor progressMonitor)
			throws InvocationTargetException,
			InterruptedException {
		
		boolean loop = true;
		// The job is polled once per second; each pass adds one of the 60 units, so the bar fills
		// after about 60 s, but polling does not stop then.
		int interval = 1000; 		// 1s
		int totalTime = 0;
		int units = 60;
		progressMonitor.beginTask(J2CEMDUIMessages.RETRIEVING_INFORMATION, units);
		
		JobCompletionListener listen = new JobCompletionListener();		
		job.addJobChangeListener(listen);
		job.schedule();				
		
		try {
			do {		
				// After the listener signals completion, the method returns on the next pass; the
				// cancel check runs between those two passes.
				if (!loop) {
					return;
				}			
				// Sleep, check for completion and wake up until completion or cancellation
				if (listen.done) {
					loop = false;
					cMs = J2CEmdUIUtils.getContainmentModels(getTopSchemas());
					
				} else {			
					Thread.sleep(interval);
					totalTime += interval;
				}			
				progressMonitor.worked(1);
			} while (!progressMonitor.isCanceled());
			// Reached only on user cancellation: the dependency job is stopped, and the exception
			// is rethrown so the caller sees the cancellation.
			job.cancel();
			throw new InterruptedException();		
		} catch (InterruptedException ie){
			throw ie;
		}catch (Exception e) {
			// Pass the failure on to the caller
			throw new InvocationTargetException(e);
		}
		finally{
			// Runs on every exit, so the monitor is filled whether the run completed, was
			// cancelled or failed.
			progressMonitor.worked(units);
		}
	}
	
    /**
     * Obtain the main model structures
     * @return The top model
     */
	public List getModelObs(){
		if (job != null){
			return job.getResolvedStructures();
		}
		return null;
	}
	
    /**
     * Obtain the files that will be analized
     * @return The xsd files that will be treated
     */
	public IFile[] getXSDFiles(){
		return xsdFiles;
	}
	
	/**
     * Obtain the top shemas
     * @return The top shemas hash table
     */
	private Hashtable getTopSchemas(){
		if (job != null){
			return job.getTopSchemas();
		}
		return null;		
	}

	/**
     * Obtain the names of the java records 
     * @return The java records array 
     */
	public String[] getJavaRecordNames(){
		if (job != null){
			return job.getJavaRecordNames();
		} 
		return null;
	}
	
	
	/**
     * Obtain the containment models 
     * @return The containment models list 
     */
	public List getContainmentModels(){
			return cMs;
	}
	
	
	/** The xsd files that needs to be processed */
	private IFile[] xsdFiles;
	
}
