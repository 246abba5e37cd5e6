package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.internal.ui.CleanUpConfirmationDialog;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.model.BusinessTypeJavaRecordInfo;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/** 
 * <p> This action is being triggered if the user wants to clean 
 * up the project
 * 
 * <p>The minimum selection is a project
 * <p> If the user has selected  a containment that contains XSDs, 
 * the application will obtain all of the java records that are on the 
 * folders that have as Java packages names some or theirs namespaces  
 * 
 */
public class ProjectCleanUpAction implements IObjectActionDelegate {

	/** The current project */
	private IJavaProject javaProject;
	
	/** The shell to parent the exception message pop-up's dialogs */
	private Shell shell;

	/**
	 * The app gets the shell to apear the messages (errors, user confirmation) at
	 * 
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Kept so both the progress dialog and the confirmation dialog in run have a parent shell.
		shell = targetPart.getSite().getShell();	
	}
	
	/**
     * The app begins search for files that have Java records 
     * not corresponding to any ConunaimentModels
     * 
     * This methos supplies the runnable creation and triggers it 
     * The jointh to the main thread will be done within the runnable
     * to be able to do cancelation
     * 
     * After the Java records list is retrived, the user will have 
     * the option to confirm the deletion
     * 
     *
     * @param action The {@link IAction} action that starts the
     *               project clean up.
     * 
     */
	public void run(IAction action) {
		
		// A disabled action does nothing, even when run is invoked.
		if (action.isEnabled()){
			ProgressMonitorDialog dia = null;
			try {

				dia = new ProgressMonitorDialog(shell);
				CleanUpPreparationRunnable rr = 
					new CleanUpPreparationRunnable(javaProject);
				
				try {
					// The runnable runs in a forked thread with a cancel button, so the search
					// does not block the UI and the user can stop it.
					dia.run(true, true, rr);
				} catch (InterruptedException e) {
					// Cancelling the search ends the action before the confirmation dialog is
					// shown, so nothing is deleted.
					return;
				}

				// Obtain the objects data from the worker
				// 
				Hashtable sortedRecords = rr.getObsoleteFilesSortedByPackageName();
									
				// pop-up the user confirmation dialog 
				// if the user cancels, the deleteion of Java records job won't start
				CleanUpConfirmationDialog cleanD = new 
					CleanUpConfirmationDialog(shell, sortedRecords);
				
				// Only OK schedules deletions; any other result leaves every file in place.
				int iRes = cleanD.open();
				if (iRes == Dialog.OK){					

					// initialize the deletion of the Java records
					List lH = rr.getObsoleteBusinessTypeInfos();				
						
					// Each obsolete record gets its own deletion job rather than one job for all
					// files.
					for (int i=0; i<lH.size(); i++){
						BusinessTypeJavaRecordInfo info = 
							(BusinessTypeJavaRecordInfo) lH.get(i);
						
						IFile file = info.getJavaRecord();
						
						FileDeletionJob job1 = 
							new FileDeletionJob(J2CEMDUIMessages.DELETING_JOB_MESSAGE, file);
						// The delete rule covers only this file, so the workspace serializes each
						// job only against work touching that file.
						ISchedulingRule rule = 
							ResourcesPlugin.getWorkspace().getRuleFactory().deleteRule(file);
						job1.setRule(rule);
						job1.schedule();		
					}						
				} 
			}catch (Exception ee){
				// Any failure, including one wrapped from the runnable, is printed and shown to
				// the user; jobs already scheduled before it keep running.
				ee.printStackTrace();
				Throwable cause = ee.getCause() != null ? ee.getCause() : ee;
				MessageDialog.openError(shell, action.getText(), cause.toString());
			}	
		}		
	}

    /**
     * Enables the action only on valid project context menu selection.
     *
     * @param action The action state to change.
     * @param selection The Package explorer's selection.
     */
	public void selectionChanged(IAction action, ISelection selection) {
   
		// An empty or non-structured selection leaves the enabled state and the current project
		// unchanged.
		if (selection instanceof IStructuredSelection &&
                !selection.isEmpty()) {
            
            IStructuredSelection iss = (IStructuredSelection) selection;
            // Only the first selected element decides the state; the others are ignored.
            Object obj = iss.toList().get(0);
            
            try {
            	if (obj instanceof IProject){
            		action.setEnabled(true);
            		IProject pr = (IProject) obj;
            		
            		
            		// Unlike the file branch, the project is accepted without checking for the
            		// Java nature.
            		javaProject = JavaCore. create(pr);  
            		
                    return;
            	} else if (obj instanceof IJavaProject) {
            		action.setEnabled(true);
            		javaProject = (IJavaProject) obj;
                   
                    return;
                } else if (obj instanceof IPackageFragmentRoot) {
                    action.setEnabled(true);
                    IPackageFragmentRoot pfr = (IPackageFragmentRoot) obj;
                    javaProject = pfr.getJavaProject();
                    
                    return;
                } else if (obj instanceof IPackageFragment) {
                    action.setEnabled(true);
                    IPackageFragment pf = (IPackageFragment) obj;
                    javaProject = pf.getJavaProject();
                
                    return;
                } else if (obj instanceof IFile) {
                    IFile file= (IFile) obj;
                    IProject pr = file.getProject();
                    
                    // hasNature throws for a closed or missing project; the catch below then falls
                    // through to disabling the action.
                    boolean enabled = pr.hasNature(JavaCore.NATURE_ID);
        				
                    if (enabled){
                    	javaProject = JavaCore.create(pr);
                    }												
                    action.setEnabled(enabled);
                    
                    return;
                }
            } catch (Exception e) {
            	// Ignore we will get an exception
                // if the file is not a IResoure
            }

            // Reached for unsupported element types or after an exception; javaProject keeps
            // whatever value it had before.
            action.setEnabled(false);
		}
	}
}
