package com.ibm.j2c.emd.internal.refactor;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.utils.J2CEmdUIUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/** 
 * This Eclipse job is meant to perform code regeneration 
 * after a refactoring operation has been done 
 * 
 */
public class CodeRegenAfterRefactorJob extends Job {

	/** The name of the code generator */
	private String genName = null;
	
	/** The files that need to be processed */
	private IFile[] files = null;
	
	/**
	 * The constructor 
	 * 
	 * @param genName2 The generator name
	 * @param xsdFiles2 The files to treat
	 *
	 */
	public CodeRegenAfterRefactorJob(String genName2, IFile[] xsdFiles2) {
		super(J2CEMDUIMessages.JAVA_RECORDS_GENERATION_JOB_NAME);
		
		genName = genName2;
		files = xsdFiles2;
		// LONG priority lets shorter jobs run ahead of the regeneration.
		setPriority(Job.LONG);
	}
	
	
    /**
     * Triggers the regeneration rocess 
     * @param monitor The job main monitor
     */
	protected IStatus run(IProgressMonitor monitor) {
		
		try {			
			// With no files or no generator name, nothing is regenerated, yet the job still
			// reports OK.
			if (files != null && genName != null){

				J2CEmdUIUtils.triggerStealthRegeneration(files, genName, monitor);				
			}
		}catch (InterruptedException e){
			// A cancelled regeneration is no failure.
			return Status.CANCEL_STATUS;
		}catch (Exception e){
			// Failures are printed and reported through an error status.
			e.printStackTrace();			
			return new Status(IStatus.ERROR, "com.ibm.j2c.emd", IStatus.ERROR, getName(), e); //$NON-NLS-1$
		}  
		return Status.OK_STATUS;
	}
}
