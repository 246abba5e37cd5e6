package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.model.XSDContainementModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 *
 * <p> The job removes the problem markers from the files 
 *     represented by the containment models.
 * 
 *
 */
public class RemoveWarningMarkersJob extends Job {
	
	/** 
	 * The project 
	 * */
	private IProject proj;
	
	/** 
	 * The containment models 
	 * */
	private List cMs;

    /**
     * The constructor 
     * @param proj2 The eclipse project
     * @param cMs2 The containment models to process 
     */
	public RemoveWarningMarkersJob(IProject proj2, List cMs2) {
		super(J2CEMDUIMessages.REMOVE_WARNINGS_JOB);
		proj = proj2;
		cMs = cMs2;
		// LONG priority lets shorter jobs run ahead of marker removal.
		setPriority(Job.LONG);
	}
	

    /**
     * Removes the problem markers of the containment models' files
     * @param monitor The main job monitor
     */
	protected IStatus run(IProgressMonitor monitor) {
		// Always reports OK; a failed marker deletion on one file is ignored and the rest are
		// still processed.
		removeMarkersIfNeeded(cMs);
		return Status.OK_STATUS;
	}
	
	
	
    /**
     * Obtains a relative path relative to a project 
     * 
     * @param projectName the name of the project
     * @param fullPath the path that needs to be analized
     * @return the relative path to the project 
     */
	private org.eclipse.core.runtime.Path getProjectRelativePath(String projectName, String fullPath){
		org.eclipse.core.runtime.Path path = null;
		// Everything after the first occurrence of the project name becomes the relative path,
		// e.g. project "P" and "/ws/P/schemas/a.xsd" give "/schemas/a.xsd". The result is null
		// when the name does not occur.
		int indx = fullPath.indexOf(projectName);
		if (indx >= 0){
		   String temp = fullPath.substring(indx+projectName.length(), fullPath.length());
		   path = new org.eclipse.core.runtime.Path(temp);		   
		}		
		return path;
	}
	
	
	/**
	 * Delete the problem markers from all the files represented 
	 * by all the containment models in the list parameter.  
	 * 
	 * @param models the models objects
	 */
	private void removeMarkersIfNeeded(List models) {
		for (int i=0; i<models.size(); i++) {	
			XSDContainementModel modObj = 
				(XSDContainementModel) models.get(i);
			
			removeMarkerIfNeeded(modObj);
		}		
	}
	
	
	/**
	 * The method assumes that there is only one file associated with 
	 * a containment model.
	 * The containment model stores the file paths in absolute notation 
	 * to initialy avoid any resolution problems.
	 * <p>Use only the files within the main project.
	 * 
	 * @param modObj The containment model object
	 */
	private void removeMarkerIfNeeded(XSDContainementModel modObj) {
		        
        String sFileName = modObj.getFileName();

        org.eclipse.core.runtime.Path path = getProjectRelativePath(proj.getName(), sFileName);
        IFile file = path == null ? null : proj.getFile(path);
        
        if (file != null && file.exists()){            
            try {  
            	// delete the problem markers
                file.deleteMarkers("com.ibm.j2c.emd.core.problem", 
                		   			false, IResource.DEPTH_INFINITE);    
            }catch (Exception e1){
            	// do nothing
            }
        }

        // Child models are handled recursively at every level, each one independently of whether
        // its parent's file existed.
        List lst = modObj.getChildren();
        if (lst != null) {
            for (int i = 0; i < lst.size(); i++) {
                XSDContainementModel mod =
                    (XSDContainementModel) lst.get(i);
                removeMarkerIfNeeded(mod);
            }            
        }
	}
}
