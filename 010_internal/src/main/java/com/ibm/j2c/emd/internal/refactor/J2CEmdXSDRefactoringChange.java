package com.ibm.j2c.emd.internal.refactor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

/**
 * <p> This class is a chain listener to the XSD refactoring 
 *     change. It will trigger after the change performed within
 *     the eclipse platform has finished.
 * 
 * 
 */
public class J2CEmdXSDRefactoringChange extends CompositeChange{
	
	/** The changed XSD files  */
	private IFile[] xsdFiles = null;
	
	/** The generator name  */
	private String genName = null;
	
	/**
	 * Creates a new instance of the XSD refactoring 
	 * change object   
	 * @param string The change name
	 * @param children The child changes
	 * @param files2 The files to be worked on 
	 * @param genName2 The generator name
	 *
	 */
	public J2CEmdXSDRefactoringChange(String string, Change[] children, IFile[] files2, String genName2) {
		super(string, children);
		xsdFiles = files2;
		genName = genName2;
	}

	
    /**
     * Performs the superclass action and then calls the Regeneration 
     * job 
     * 
     * @param pm The object's monitor 
     */
	public Change perform(IProgressMonitor pm) throws CoreException{
		// The children run first; the undo change returned is the superclass's, so regeneration is
		// not part of undo.
		Change res = super.perform(pm);
		
		CodeRegenAfterRefactorJob job = new CodeRegenAfterRefactorJob(genName, xsdFiles);
		// The job is scheduled asynchronously after a 100 ms delay, so perform returns without
		// waiting for regeneration.
		job.schedule(100);
		return res;
	}
}
