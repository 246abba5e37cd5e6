/*
 * Implements an Eclipse new-wizard that takes the user through the migration pages and then
 * generates code in the background. The optional diagram page comes first, followed by the WSDL,
 * resource adapter, naming, folder, multi-project, command bean and summary pages. When the user
 * moves from the command bean page to the summary page, the selections are written into each
 * transformer in the shared transformers vector before the results are shown. On finish, any
 * generated files that already exist are checked with the team provider. A user job then runs the
 * code generation over the same transformers and, on the UI thread, shows a summary dialog when a
 * service reports status 4.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.javabean.ui.internal.wizards.J2CCommandBean_SelectionPage;
import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.dialogs.J2CMigrationSummaryDialog;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationServiceObject;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.core.internal.utilities.J2CTeamSupporter;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.progress.IProgressConstants;

public class MigrationWizard extends Wizard implements INewWizard {
	
	DiagramOptionalPage diagPage;
	TypeAndPackageNameSelectionPage typeNameSelPage;
	J2CCommandBean_SelectionPage cmbSelPage;
	FolderServicesSelectionPage folderServSelPage;
	MultipleProjectsConfigurationPage multProjPage;
	SummaryPage sumPage;
	/**
	 * Stays null unless the summary page asked to save to a file; performFinish sets it and the
	 * background job passes it to generateCode.
	 */
	String fileName = null;
	
	
	private MigrationWizardPage migPage;
	/** Wizard page that allows selection of J2C RA */
	protected RASelectionPage raPage_;
	
	boolean isFile = true;
	/**
	 * Copied from the summary page in performFinish, only when finishing from that page.
	 */
	boolean saveToFile = false;
	
	// Vector to store multiple transformers
	Vector transformers = new Vector();


	/**
	 * The progress monitor is enabled for the container; the generation itself runs later in a
	 * Job, not in the wizard's monitor.
	 */
	public MigrationWizard() {
		super();
		this.setWindowTitle(MigrationPlugin.getResourceString("MIGRATION_WIZARD_TITLE"));
		this.setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {


	}

	public void addPages() {

		// We don't want the firstPage showing at all times in the wizard.
		// Following is the preference store boolean that says if I should hide
		// it.
		boolean doNotShow = MigrationPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean("MigrationWizard_DoNotShowFirstPage");

		// The diagram page is added only while the preference is false, so the first page the user
		// sees is either this page or the WSDL selection page.
		if (!doNotShow) {
			diagPage = new DiagramOptionalPage("com.ibm.j2c.migration.DiagramOptionalPage");
			diagPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_DIAGRAM_OVERVIEW_PAGE_TITLE);
			diagPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migration_wiz.gif"));
			diagPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_DIAGRAM_OVERVIEW_PAGE_DESC);
			addPage(diagPage);
		}
		
		
		migPage = new MigrationWizardPage("com.ibm.j2c.migration.MigrationWizardPage");
		migPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_WSDL_SELECTION_PAGE_TITLE);
		migPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_WSDL_SELECTION_PAGE_DESC);
		migPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migration_wiz.gif"));
		addPage(migPage);
		
		raPage_ = new RASelectionPage("com.ibm.j2c.migration.RaSelectionPage");
		raPage_.setTitle(J2CUIMessages.DISC_UI_WIZARD_CATEGORY_PAGE_TITLE);
		raPage_.setDescription(J2CUIMessages.DISC_UI_WIZARD_CATEGORY_PAGE_DESC);
		raPage_.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/wizban/ra_selection_wiz.gif"));
		addPage(raPage_);
		
		
		typeNameSelPage = new TypeAndPackageNameSelectionPage("com.ibm.j2c.migration.TypeAndPackageNameSelectionPage");
		typeNameSelPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_DEFAULT_NAMES_CHANGE_TITLE);
		typeNameSelPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_DEFAULT_NSMAS_CHANGE_DESC);
		typeNameSelPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migrate_set_wiz.gif"));
		addPage(typeNameSelPage);
		
		folderServSelPage = new FolderServicesSelectionPage("com.ibm.j2c.migration.FolderServicesSelectionPage");
		folderServSelPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_SERVICE_SUBFOLDERS_TITLE);
		folderServSelPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_SERVICE_SUBFOLDERS_DESC);
		folderServSelPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migrat_prjct_wiz.gif"));
		addPage(folderServSelPage);
		
		multProjPage = new MultipleProjectsConfigurationPage("com.ibm.j2c.migration.MultipleProjectsConfigurationPage");
		multProjPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_MULT_PROJECTS_TITLE);
		multProjPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_MULT_PROJECTS_DESC);
		multProjPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migrat_prjcts_wiz.gif"));
		addPage(multProjPage);
		
		
		// This page gets no title, description or image here; its texts come from the JavaBean UI
		// message bundle passed in.
		cmbSelPage = new J2CCommandBean_SelectionPage("com.ibm.j2c.migration.MigCommandBeanSelectionPage", new J2CUIMessageBundle(J2CJavaBeanUIMessages.class));
		addPage(cmbSelPage);
		sumPage = new SummaryPage("com.ibm.j2c.migration.SummaryPage");
		sumPage.setTitle(J2CMigrationMessages.MIGRATION_WIZARD_WSDL_SUMMARY_PAGE_TITLE);
		sumPage.setDescription(J2CMigrationMessages.MIGRATION_WIZARD_WSDL_SUMMARY_PAGE_DESC);
		sumPage.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migrat_smmry_wiz.gif"));
		addPage(sumPage);


	}
	


	/**
	 * @return Returns the migPage.
	 */
	
	public MigrationWizardPage getMigPage() {
		return migPage;
	}
	/**
	 * The command bean page's data must reach the model before each transformer refreshes its
	 * command bean model, and both must happen before the summary page renders its results.
	 * Otherwise the summary would show stale beans. Other page transitions return the superclass
	 * result unchanged.
	 */
	public IWizardPage getNextPage(IWizardPage prevPage) {

		IWizardPage page = super.getNextPage(prevPage);
		if (page != null) {
			String pageName = page.getName();
			// prevPage is dereferenced here, so this relies on the container never asking for the
			// page after null when a next page exists.
			String prevPageName = prevPage.getName();

			if (pageName.equals("com.ibm.j2c.migration.SummaryPage") && prevPageName.equals("com.ibm.j2c.migration.MigCommandBeanSelectionPage")) {
				J2CCommandBean_SelectionPage comSelP = (J2CCommandBean_SelectionPage) prevPage;

				// Transfer info from the selection page to the model.
				comSelP.infoToModel();
				for(int i=0; i<transformers.size(); i++){
					WSDLtoJ2CBeanTransformer tran = (WSDLtoJ2CBeanTransformer)transformers.get(i);
					tran.refreshCommandBeanModel();
				}
				SummaryPage suP = (SummaryPage) page;
				suP.displayResults();
				return page;
			}
		}

		return page;
	}

	
	/**
	 * Finish is enabled only on the summary page or a page named "bindingDetails", and then only
	 * if that page reports itself complete; on every other page it is false.
	 */
	public boolean canFinish(){
		String pName = getContainer().getCurrentPage().getName();
		if ( pName.equals("com.ibm.j2c.migration.SummaryPage") || pName.equals("com.ibm.j2c.migration.bindingDetails") )
			return getContainer().getCurrentPage().isPageComplete();
		
		return false;
	}
	
	
	/**
	 * Team validation runs first; if it fails, false keeps the wizard open and no job is
	 * scheduled.
	 */
	public boolean performFinish() {

		if (!teamSupport())
			return false;

		// Collect the file info from the summary page
		String strName1 = getContainer().getCurrentPage().getName();
		if (strName1.equals("com.ibm.j2c.migration.SummaryPage")) {
			// collect the page info
			saveToFile = sumPage.saveToFile_;
			// The summary page's own finish step can still veto closing the wizard after the file
			// choice is read.
			fileName = saveToFile ? sumPage.getFileName() : null;
			if (!sumPage.performFinished())
				return false;

		}

		String name = migPage.getPathAsString();

		// The job name is the wizard title plus the selected path, for example "title -
		// /ws/folder".
		J2CMigrationJob generationJob = new J2CMigrationJob(MigrationPlugin.getResourceString("MIGRATION_WIZARD_TITLE") + " - " + name);

		generationJob.setProperty(IProgressConstants.ICON_PROPERTY, J2CUIPlugin.getImageDescriptor("icons/j2c_wizsnippets.gif"));
		
		// Keep only one finished instance of this job in the progress view
		generationJob.setProperty(IProgressConstants.KEEPONE_PROPERTY, Boolean.TRUE);
		
		generationJob.setUser(true);
		// Scheduling returns at once, so the wizard closes while generation continues; the job
		// later reads transformers and fileName from this wizard.
		generationJob.schedule();

		return true;
	}

	/**
	 * Called from the job's thread, so the dialog work is posted with asyncExec to run on the UI
	 * thread. The loop stops at the first MigrationServiceObject whose checkStatus(true) returns
	 * 4, and the dialog opens only in that case. Entries of other types are ignored.
	 */
	protected void showSummary(final ArrayList summaryInfo) {

		Display.getDefault().asyncExec(new Runnable() {
			public void run() {

				boolean showDialog = false;

				for (int i = 0; i < summaryInfo.size(); i++) {
					Object object = summaryInfo.get(i);
					if (object instanceof MigrationServiceObject) {
						MigrationServiceObject service = (MigrationServiceObject) object;
						if (service.checkStatus(true) == 4) {
							showDialog = true;
							break;
						}
					}

				}

				if (showDialog) {
					showMigrationSummaryAction(summaryInfo).run();
				}

			}
		});
	}

	/**
	 * The same action is also stored as the job's progress action, so the summary can be reopened
	 * from the progress view after the automatic display.
	 */
	protected Action showMigrationSummaryAction(final ArrayList summaryInfo) {
		return new Action(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_MIGRATION_SUMMARY) {
			public void run() {

				// The last argument is true when the summary page was not saving to a file.
				J2CMigrationSummaryDialog dialog = new J2CMigrationSummaryDialog(getShell(), J2CMigrationMessages.MIGRATION_WIZARD_TITLE_SUMMARY, summaryInfo, !sumPage.saveToFile_);

				dialog.open();

			}
		};
	}
	
	
	/**
	 * 
	 * This method checks whether files produced by the transformers are part 
	 * of some SCM and, if so, validates them for editing through the team support.
	 * It traverses the generated J2C beans, data binding beans and command beans
	 * of every transformer and collects the existing resources to validate.
	 * If no files are found, the result is true; when the team 
	 * provider validation fails, the method returns false and the code generation 
	 * process should be canceled.
	 * 
	 * @return false in case of failure in the SCM
	 */
	protected boolean teamSupport() {
		
		// projectName comes from the J2C bean's Java bean and overrides the project of the data
		// binding and command beans of the same service. When there are no J2C beans it stays
		// null, and each of those files uses its own project.
		ArrayList fileList = new ArrayList();
		for(int i = 0; i < transformers.size(); i++){
			MigrationServiceObject mso = ((WSDLtoJ2CBeanTransformer) transformers.get(i)).getServiceObject();
			if(mso == null)
				continue;
			 
			MigrationGeneratedArtifactsObject mgao =  mso.getGeneratedArtifacts(); 
			if( mgao == null)
				continue;
			
			String projectName = null;
			MigrationGeneratedJ2CBeansObject mgj2cbo = null;
			MigrationGeneratedBeansObject mgbo = null;
			mgj2cbo = mgao.getGeneratedJ2CBeans();
			if(mgj2cbo != null) {
				MigrationJavaInterfaceObject[] files = 
				{mgj2cbo.getJavaBean(), mgj2cbo.getInterface()};
				// files[0] is the Java bean, so a J2C beans object is expected to always have one.
				projectName = files[0].getProjectName();
				getGeneratingFiles(files, fileList, projectName);
			}
			mgbo = mgao.getGeneratedDataBindingBeans();
			
			if(mgbo != null) {
				getGeneratingFiles(mgbo.getChildren(), fileList, projectName);
			}
			
			mgbo = mgao.getGeneratedCommandBeans();
			if(mgbo != null) {
				getGeneratingFiles(mgbo.getChildren(), fileList, projectName);
			}
		}
		
		// The team supporter is created only when at least one existing file was found; an empty
		// list needs no validation and passes.
		if(!fileList.isEmpty()) {
			J2CTeamSupporter supporter = new J2CTeamSupporter(getShell());
			for (int i = 0; i < fileList.size(); i ++ ) {
				supporter.addFile((IFile)fileList.get(i));
			}
			IStatus status = supporter.validateFiles();
			return status.isOK();
		}
		
		return true;
		
	}
	
	/**
	 * Appends the workspace resource of each listed type that can already be found in its Java
	 * project. For example, projName "P", package "a.b" and name "C" look up type a.b.C in project
	 * P. A non-empty projName replaces each file's own project name. Entries that are not
	 * MigrationJavaInterfaceObject are skipped, as are those with an empty project, package or
	 * name, those whose project does not exist and types not yet present. Exceptions from the
	 * lookup are swallowed, so that file is simply left out.
	 */
	public void getGeneratingFiles(Object[] files, ArrayList fileList, String projName)
	{
		if(files == null) 
			return;
		IWorkspaceRoot root = null;
		root = ResourcesPlugin.getWorkspace().getRoot();

		for (int i = 0; i < files.length; i++) {
			if (files[i] instanceof MigrationJavaInterfaceObject) {
				MigrationJavaInterfaceObject file = (MigrationJavaInterfaceObject) files[i];
				String projectName = file.getProjectName();
				if (projName != null && projName.length()> 0){
					projectName = projName;
				}
				String pkg = file.getPackage();
				String name = file.getName();
				if (projectName != null && projectName.length() > 0 
						&& pkg != null && pkg.length() > 0 
						&& name != null && name.length() > 0) {
					IProject project = root.getProject(projectName);
					if (project != null && project.exists() ) {
						try {
						IJavaProject javaProject = JavaCore.create(project);
						StringBuffer fullQualifiedName = new StringBuffer(
								pkg).append(".").append(
										name);
						IType type = javaProject
								.findType(fullQualifiedName.toString());
						
						if (type != null){
					
							// teamSupport later casts each added entry to IFile.
							fileList.add(type.getCompilationUnit().getCorrespondingResource());
						}
						} catch (Exception e) {
							
						}
					}
				}
			}
		}
	}
	
	/**
	 * The scrollable-area cleanup runs for each page after the superclass has disposed the pages.
	 */
	public void dispose() {
		super.dispose();

		PropertyUIHelper helper = PropertyUIHelper.instance();
		for (IWizardPage page : getPages()) {
			helper.cleanScrollableAreaFromWizardPage(page);
		}
	}
	
	private class J2CMigrationJob extends Job {
		public J2CMigrationJob(String name) {
			super(name);
		}

		
		/**
		 * The EAR name is the trimmed folder name plus "J2CMigrationEAR", so " Legacy " gives
		 * "LegacyJ2CMigrationEAR". A blank name or an exception while reading it leaves it null.
		 */
		protected IStatus run(IProgressMonitor monitor) {
			final ArrayList summaryInfo = new ArrayList(6);
			
			//Get the folder name to be used as EAR
			 String earName = null;
			 try{
				 String st = getMigPage().getFolderName();
				 if (st!=null && st.trim().length()>0)
				 earName = st.trim() + "J2CMigrationEAR";
			 }catch( Exception e)
			 {
				 earName = null;
			 }

			// Generation runs over every transformer; summaryInfo is filled by generateCode and
			// then used for the dialog and the progress action.
			IStatus status = J2CMigrationUtils.getInstance().generateCode(transformers,monitor,  summaryInfo,  fileName,false, earName );
			
			monitor.done();
			// A cancelled run returns CANCEL_STATUS and shows no summary.
			if (monitor.isCanceled()) {
				status = Status.CANCEL_STATUS;
			} else {
				showSummary(summaryInfo);
				setProperty(IProgressConstants.ACTION_PROPERTY, showMigrationSummaryAction(summaryInfo));
				// Only an OK status is replaced by one carrying the summary message; a non-OK
				// status from generation is returned unchanged.
				if (status.isOK()) {
					status = new Status(IStatus.OK, "com.ibm.j2c.migration.wsadie", IStatus.OK, J2CMigrationMessages.MIGRATION_WIZARDS_MSG_MIGRATION_SUMMARY, null);
				}
			}
			return status;
		}
		
		/**
		 * Any J2CMigrationJob instance counts as the family, so all migration jobs belong to one
		 * family.
		 */
		public boolean belongsTo(Object family) {
			if (family instanceof J2CMigrationJob) {
				return true;
			}
				
			return false;
		}
		
	}

	

}
