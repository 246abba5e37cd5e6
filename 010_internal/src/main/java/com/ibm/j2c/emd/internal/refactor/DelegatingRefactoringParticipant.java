/*
 * Runs a rename through an array of other refactorings, which subclasses must fill before the
 * framework calls the two methods here. checkConditions merges every delegate's status, and
 * createChange wraps their non-null changes in one composite change.
 */
package com.ibm.j2c.emd.internal.refactor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * Delegating Java RefactoringParticipant
 */
public abstract class DelegatingRefactoringParticipant extends RenameParticipant {

	/**
	 * Must be non-null before checkConditions or createChange runs, or their loops throw a
	 * NullPointerException.
	 */
	protected Refactoring[] delegatingRefactoring;
	
	/*
	 * Checks the conditions of all the delegated refactorings
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		// Eleven units are reserved, and each delegate takes one through its own sub-monitor.
		pm.beginTask("", 11); //$NON-NLS-1$
		RefactoringStatus result= new RefactoringStatus();
		try {
			for (int i= 0; i < delegatingRefactoring.length; i++) {
				Refactoring refactoring= delegatingRefactoring[i];
				result.merge(refactoring.checkAllConditions(new SubProgressMonitor(pm, 1)));
			}
		} catch (CoreException e) {
			//CoreException is thrown if Refactoring gets canceled in checkConditions or checkInitial
			pm.setCanceled(true);
		}
		// A fatal error is returned even after a cancel, so the caller sees the error instead of
		// an OperationCanceledException.
		if (result.hasFatalError() || !pm.isCanceled())
			pm.done();
		else
			throw new OperationCanceledException();
		return result;
	}

	/*
	 * Combines the changes of all the delegated refactorings
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		List changes= new ArrayList();
		for (int i= 0; i < delegatingRefactoring.length; i++) {
			 Refactoring refactoring= delegatingRefactoring[i];
			 Change change= refactoring.createChange(pm);
			 // Delegates that produce no change are skipped.
			 if (change != null)
			 	changes.add(change);
		}
		// With no delegates, or none producing a change, the participant contributes nothing.
		if (changes.isEmpty())
			return null;
		else {
			return new CompositeChange(getName(), (Change[]) changes.toArray(new Change[changes.size()]));
		}
	}	
}
