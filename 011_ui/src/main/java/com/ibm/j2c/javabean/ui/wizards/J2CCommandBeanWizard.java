package com.ibm.j2c.javabean.ui.wizards;

import com.ibm.j2c.javabean.ui.internal.dialogs.J2CCommandBeanResultsDialog;
import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.javabean.ui.internal.wizards.J2CCommandBean_SelectFilePage;
import com.ibm.j2c.javabean.ui.internal.wizards.J2CCommandBean_SelectionPage;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.utilities.CommandBeanUtils;
import com.ibm.j2c.ui.plugin.LicenseChecker;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Two-page wizard: pick a file, then pick command beans. Finish validates the affected files and
 * then generates the beans in a background job.
 */
public class J2CCommandBeanWizard extends Wizard implements INewWizard {

	
	/**
	 * file must be set before Finish. performFinish, the job and both summary paths dereference
	 * it.
	 */
	public  IFile file;
	public  IPath path;
	private J2CCommandBean_SelectFilePage selectFilePage;
	private J2CCommandBean_SelectionPage selPage;
	private Hashtable newMethods;
	private boolean canFinish_ = false;
	protected J2CUIMessageBundle messageBundle_;
	/**
	 * Wizard for adding command beans
	 */
	public J2CCommandBeanWizard() {
		this(null);
	}

	/**
	 * Wizard for adding command beans with custom
	 * message bundle
	 */
	public J2CCommandBeanWizard(J2CUIMessageBundle newBundle) {
		LicenseChecker lm = new LicenseChecker("com.ibm.j2c.javabean.ui");
		lm.licenseCheck();
		
		// Set message bundle
		messageBundle_ = newBundle;
		
		if (messageBundle_ == null)
			messageBundle_ = new J2CUIMessageBundle(J2CJavaBeanUIMessages.class);
		
		
	}

	/**
	 * Create the pages
	 */
	public void addPages() {
		selectFilePage = new J2CCommandBean_SelectFilePage(
				"com.ibm.j2c.ui.wizards.J2CDeploymentWizard_SelectFilePage", messageBundle_);
		addPage(selectFilePage);
		selPage = new J2CCommandBean_SelectionPage(
				"com.ibm.j2c.ui.wizards.J2CCommandBean_SelectionPage", messageBundle_);
		addPage(selPage);
			
	}

	/**
	 * Schedule the command bean generation job when Finish is hit in the wizard.
	 */
	public boolean performFinish() {
		// Rebuilt on every Finish and keyed by method name, so for duplicate names the last
		// CommandBeanInfo wins.
		newMethods = new Hashtable();
		
		ArrayList infos = selPage.getSelectedCommandBeans();
		for (int i = 0; i < infos.size(); i++) {
			CommandBeanInfo cbi = (CommandBeanInfo) infos.get(i);			
			newMethods.put(cbi.getMethodName(), cbi);
		}
		Shell shell = getShell();
		J2CTeamSupporter supporter = new J2CTeamSupporter(shell);
		supporter.addFile(file);
		IProject project = file.getProject();
		// register the Java files of the command beans for validation
		for (int i = 0; i < infos.size(); i++) {
			CommandBeanInfo cbi = (CommandBeanInfo) infos.get(i);			
			String className = cbi.getClassName();
			// Example: "com.x.Foo" becomes "com/x/Foo.java", resolved relative to the project
			// root.
			className = className.replace('.', '/');
			IFile file = project.getFile(new Path(className).addFileExtension("java"));
			if (file != null)
				supporter.addFile(file);
		}
		
		// Validation covers the target file plus every bean's Java file. On failure the wizard
		// stays open and no job is scheduled.
		IStatus status = supporter.validateFiles();
		if (!status.isOK()) {
			return false;
		}
		Cursor cursor = null;
		if (shell != null) {
			// Display hour glass cursor while scheduling the job.
			Display d = shell.getDisplay();
			// The wait cursor only covers scheduling. schedule() returns without waiting for the
			// job, so the cursor is disposed right after.
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		
		// Run this as a job in the background.
		CommandBeanJob generationJob = new CommandBeanJob(messageBundle_.getMessage("J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_TITLE"));
		generationJob.setProperty(IProgressConstants.ICON_PROPERTY, messageBundle_.getImageDescriptor("com.ibm.j2c.ui/icons/j2c_wizsnippets.gif"));
		// KEEPONE_PROPERTY keeps only the latest job of this family in the progress view. setUser
		// marks it as user-initiated so progress can be shown to the user.
		generationJob.setProperty(IProgressConstants.KEEPONE_PROPERTY, Boolean.TRUE);
		generationJob.setUser(true);
		generationJob.schedule();
		
		// Dismiss hour glass cursor
		if (cursor != null && !cursor.isDisposed()) {
			cursor.dispose();
		}
	
		return true;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(
	 * org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// path is set only when exactly one element is selected and it is an IFile. Otherwise it
		// stays null, and the job's path.segmentCount() would fail.
		if (selection instanceof IStructuredSelection) {
			Iterator iterator = selection.iterator();
			if (iterator.hasNext()) {
				Object obj = iterator.next();
				if (!iterator.hasNext()) {
					if (obj instanceof IFile) {
						// Remember the path of the single selected file
						path = ((IResource) obj).getFullPath();						
					}
				}
			}
		}
		
		// Set the wizard image.
		setDefaultPageImageDescriptor(messageBundle_.getImageDescriptor("com.ibm.j2c.javabean.ui/icons/J2C_wiz.gif"));	
		setWindowTitle(messageBundle_.getMessage("COMMAND_BEAN_WIZARD_TITLE"));
		
	}

	/**
	 * A "show summary" message which will be set in the job, and executed in
	 * the UI thread.
	 * @param summaryInfo summary information; the wizard's new methods are displayed.
	 * @return action to be used to display summary.
	 */
	protected Action showCommandBeanSummaryAction(final Hashtable summaryInfo) {
		// The dialog shows the newMethods field, not the summaryInfo argument.
		return new Action(messageBundle_.getMessage("COMMAND_BEAN_WIZARD_TITLE")) {
			public void run() {
				J2CCommandBeanResultsDialog cbDialog = new J2CCommandBeanResultsDialog(
						getShell(), 
						messageBundle_.getMessage("COMMAND_BEAN_WIZARD_TITLE"), 
						file.getName(), 
						file.getProject().getName(), 
						newMethods,
						messageBundle_
						);
				cbDialog.open();				
			}
		};
	}
	
	/*
	 * Show the Command Bean Summary results.
	 * @param the command bean summary map of a command bean
	 * 
	 * A command bean summary map's keys and elements:
	 * 	key:		method name generated for the command bean
	 *  element:	CommandBeanInfo
	 */
	protected void showSummary(final Hashtable newMethods) {
		// The dialog must be built on the UI thread, so it is posted there asynchronously from
		// whatever thread calls this.
		final org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
		display.asyncExec(new Runnable() {			
			public void run() {
				// We always want to show the summary for now.
				boolean showDialog = true;

				if (showDialog) {
					J2CCommandBeanResultsDialog cbDialog = new J2CCommandBeanResultsDialog(
							getShell(), 
							messageBundle_.getMessage("COMMAND_BEAN_WIZARD_TITLE"), 
							file.getName(), 
							file.getProject().getName(), 
							newMethods,
							messageBundle_
							);
					cbDialog.open();				
				}
			}
		});
	}

	/**
	 * Only the flag set through setCanFinish counts; page completion is not consulted. It starts
	 * as false.
	 */
	public boolean canFinish() {
		return canFinish_;
	}
	
	public void setCanFinish(boolean canFinish) {
		canFinish_ = canFinish;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#dispose()
	 */
	public void dispose() {
		super.dispose();
		
		// Clean up the property UI library.
		PropertyUIHelper helper = PropertyUIHelper.instance();
		// Releases the scrollable areas the property UI library holds for each page.
		IWizardPage[] pages = getPages();
        for (IWizardPage page : pages) {
            helper.cleanScrollableAreaFromWizardPage(page); 
        }	
	}	
	
	/* 
	 * JOB to generate the command beans
	 */
	private class CommandBeanJob extends Job {

		public CommandBeanJob(String name) {
			super(name);
		}
		

		protected IStatus run(IProgressMonitor monitor) {
			//Add the command bean tags
			CommandBeanUtils.addCommandBeanTag(file, monitor, newMethods);
			monitor.done();
			
			// The first segment of a workspace path is the project name, for example
			// "/MyProj/src/a.xml" gives "MyProj". A CoreException from the clean build is printed,
			// and the job still reports OK.
			if (path.segmentCount() > 0) {
				//get the name of the project - first segment
				String prName = path.segments()[0];
				//get workspace at the root and the project
				IProject proj = ResourceUtils.getWorkspace().getRoot().getProject(prName);
				//if project exists - build it
				if (proj.exists()) {
					try {
						proj.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);
					} catch (CoreException ce) {
						ce.printStackTrace();
					}
				}
			}
			
			// Unless cancelled, the OK branch is always taken because result starts as OK_STATUS.
			Object result = Status.OK_STATUS;
			// Report cancellation if requested.
			if (monitor.isCanceled()) {
				result = Status.CANCEL_STATUS;
				
			} else if (((IStatus) result).isOK()) {
				// If we're in a job dialog, give a summary jazzed up.
				Boolean inDialog = (Boolean) getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
				// Only when the job runs in a progress dialog does the final status carry the
				// action that opens the summary.
				if (Boolean.TRUE.equals(inDialog)) {
					// Set the action for the final job status
					setProperty(IProgressConstants.ACTION_PROPERTY, showCommandBeanSummaryAction(newMethods));				
				}
				result = new Status(IStatus.OK, "com.ibm.j2c.ui", IStatus.OK, 
						messageBundle_.getMessage("J2C_UI_COMMANDBEAN_SUMMARY_MESSAGE_OK"), null);				
			}
			return (IStatus) result;
		}	

		/**
		 * Belongs to the family of command bean jobs.
		 */
		public boolean belongsTo(Object family) {
			// Any CommandBeanJob instance passed as the family matches, so family queries with one
			// job cover all command bean jobs.
			if (family instanceof CommandBeanJob)
				return true;
			return false;
		}	



	}

}
