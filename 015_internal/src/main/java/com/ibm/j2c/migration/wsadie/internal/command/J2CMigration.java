/*
 * Migrates service WSDL descriptions, given as one .wsdl file or a folder of them, into J2C beans
 * inside workspace projects, and writes an XML summary report. run (reached through start or main)
 * reads the options from arguments or from a batch properties file, checks the WSDL source, then
 * calls migrateWSDL for a single file or migrateWSDLByFolder for a folder. Those call init or
 * initAll, which build the transformers, import "cics" or "ims" resource adapters into raList_ and
 * pick or create the target project; then they generate code and write the report. All steps share
 * state through instance fields, so the options must be processed before any migrate method runs.
 */
package com.ibm.j2c.migration.wsadie.internal.command;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.wsadie.internal.store.J2CMigrationStore;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CProjectCreationHelper;
import com.ibm.j2c.migration.wsadie.internal.utils.RARImportHelper;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.j2c.ui.core.internal.rar.RARInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * The main body of the J2C command line migration tool, run as a platform application.<br>
 * J2CMigration [-trace] [-report] [-wsdl] [-output] [-web] [-java] [-ejb] [-commandbean] [-databindingonly]
 */
public class J2CMigration implements IApplication
{
	//Project Types
	public static final String ProjectType_Java = "Java";
	/**
	 * Project-type values used throughout; initAll compares OutputProjectType against them with
	 * equals, and processOptions maps every accepted type option or batch value onto one of them.
	 */
	public static final String ProjectType_EJB = "EJB";
	public static final String ProjectType_Web = "Web";
	public static final String ProjectType_Bad = "Bad";	
	
	
	//Options for the standalone prgoram
	public static final String DefaultReportName = "j2cmigration";
	public static final String version ="1.5";
	public static final String vendor="IBM";
	public static final String FOption_outputtype_java = "java";
	public static final String FOption_outputtype_web = "web";
	public static final String FOption_outputtype_ejb = "ejb";
	/**
	 * Option names matched by processOptions after lowercasing each argument, using startsWith, so
	 * "-TRACE" or "-traceAll" both count as -trace; values follow the first "=", for example
	 * "-wsdl=services/a.wsdl".
	 */
	public static final String Option_cmdbean = "-commandbean";
	public static final String Option_databindingonly = "-databindingonly";
	public static final String Option_wsdl = "-wsdl";
	public static final String Option_outputproject = "-output";
	public static final String Option_outputtype_java = "-java";
	public static final String Option_outputtype_web = "-web";
	public static final String Option_outputtype_ejb = "-ejb";
	public static final String Option_report = "-report";
	public static final String Option_trace = "-trace";
	public static final String Option_cicsrar = "-cicsrar";
	public static final String Option_imsrar = "-imsrar";
	public static final String Option_cicsver = "-cicsver";
	public static final String Option_imsver = "-imsver";
	public static final String Option_runtime = "-runtime";
	public static final String Option_suffix = "-suffix";		
	public static final String Option_batchfile = "-file";
	public static final String J2CXSLFileName = "J2CMigration.xsl";
	/**
	 * Runtime ids accepted by -runtime; processOptions falls back to V70 when none is given and
	 * then asks J2CMigrationUtils.isSupportedRuntime to accept it.
	 */
	public static final String V61 = "was.base.v61";
	public static final String V70 = "was.base.v7";
	public static final String V80 = "was.base.v8";
	public static final String V85 = "was.base.v85";
	/**
	 * Plugin id placed on every Status this class creates.
	 */
	protected static String PLUGIN_ID = "com.ibm.j2c.migration";

	/**
	 * Set only by the -file option; validateOptions treats a non-null value as batch mode.
	 */
	private java.io.File inputFile_;
	private String batchFileName_ = null;
	
	private boolean generateCommandBean_ = false;
	protected boolean trace_ = false;
	protected long beginTime, elapseTime;
	
	/**
	 * Base name of the report; createReport turns it into reportName by adding a timestamp and/or
	 * ".xml".
	 */
	private String report_ = DefaultReportName;
	private boolean dataBindingOnly_  = false;
	
	/**
	 * Implementation-class suffix passed to every transformer through setSuffix; -suffix or the
	 * batch file replaces it.
	 */
	private String suffix_  = "Proxy";
	
	
	/**
	 * A .wsdl source goes here, anything else into wsdlFolder_; run and runTest try this field
	 * first, so a file wins when both are set.
	 */
	protected String wsdlFileName_ = null;
	private String OutputProjectName_ = null;
	/**
	 * processOptions resets this to null before parsing and then defaults it back to Java, so the
	 * initializer only matters for code that never calls processOptions.
	 */
	private String OutputProjectType_ = ProjectType_Java;
	public StringBuffer reportName = null;
	
	private String wsdlFolder_ = null;
	/**
	 * Target project of a single-file migration, chosen in init and passed to transformWSDL.
	 */
	private IProject write2project = null;
	private String cicsrar_ =  null;
	private String imsrar_ =  null;
	private String cicsversion_ = null;
	private String imsversion_ = null;
	/**
	 * Runtime id used by getMigrationRuntime before each resource adapter import.
	 */
	private String wasversion_ = null;
	
	public ArrayList<String> eisTypes = null;
	/**
	 * Runtime resolved in init for the single-file path; initAll resolves its own local runtime
	 * for each adapter type.
	 */
	IRuntime targetRuntime = null;
	public ArrayList msoLists_ = null;
 	/**
 	 * Filled by generateCode during a migration and written by generateReport; it is still unset
 	 * when run reports an option error.
 	 */
 	private ArrayList summaryInfo_;	
 	ArrayList warnings_ = null;
 	ArrayList errors_ = null;
 	ArrayList messages_ = null;
    protected Definition bindingDef = null;
    protected Definition myDefinition = null;

    protected String defaultProjectName_;
    protected String defaultProjectType_;
    
	protected J2CMigrationDataBindingGenerator writer_ = null; 
	/**
	 * Transformer for the single-file path, created fresh by each init call.
	 */
	protected WSDLtoJ2CBeanTransformer wsdltoj2c_ = null; 
	protected Vector wsdlFiles_ = new Vector();
	
	/**
	 * Transformers of the folder path after pruning and FilterBadServices; migrateWSDLByFolder
	 * skips code generation when it is empty.
	 */
	protected Vector wsdltoj2c_all = new Vector();
	
	protected Vector defaultProjectNames_all = new Vector();
	
	protected Vector defaultProjectTypes_all = new Vector();
	
	protected Vector writers_all = new Vector();
	
	protected Hashtable adapterTypes = new Hashtable();
	
	/**
	 * Set by run and read by both getProject methods for logging, so run must have set it before a
	 * project is looked up.
	 */
	private IWorkspaceRoot workspaceRoot = null;
	
	/**
	 * Message texts loaded in run; migrationError is the prefix for failure output and report
	 * text, migrationOK the success text.
	 */
	public String migrationError = null;
	public String migrationOK = null;
	public String elapsedTime = null;
	public String initCmd = null;
	public String genCode = null;
	public String genReport = null;
	/**
	 * Rebuilt for each timed phase message before progressToScreenWithTime prints it.
	 */
	public StringBuffer msgBuf = new StringBuffer();
	/**
	 * Imported resource adapter descriptors keyed by the adapter type string passed to importRAR;
	 * only the first descriptor per key is stored, and run clears it at the end.
	 */
	protected  Hashtable<String, IResourceAdapterDescriptor> raList_ = new Hashtable<String, IResourceAdapterDescriptor>();
	protected Set<IRuntime> runtimeSet_;
	
	
	/**
	 * Entry point for running the migration from tests, with the options passed as separate arguments.
	 */
	public IStatus runTest(String wsdlsrc, String OutputDir, String OutputType,
			boolean dataBindingOnly, boolean commandBean, String suffix) 
	{
		// Starts as success; it changes only if one of the migrate branches runs.
		IStatus statusResult =  new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS, null);
		// Stores the source only in wsdlFolder_, so unless wsdlFileName_ was set earlier this run
		// goes down the folder branch.
		IStatus statusOptionsProcess = 
				processTestDataBindingOptions(wsdlsrc, 
						OutputDir, OutputType, dataBindingOnly, commandBean);
		if(!statusOptionsProcess.isOK() )
		{
			return statusOptionsProcess;
		}
		migrationError = J2CMigrationMessages.MIGRATION_CMD_STATUS_ERROR;
		migrationOK = J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS;
		J2CMigrationUtils.getInstance().progress("databinding only="+dataBindingOnly+ " commandbean="+commandBean);
		// Same file-before-folder precedence as run, but with the caller's arguments instead of
		// the parsed fields.
		if((wsdlFileName_ != null))
		{
			statusResult = migrateWSDL(wsdlsrc,dataBindingOnly,commandBean,suffix,OutputDir, OutputType);
		}
		else
		if (wsdlFolder_ != null)
		{
			statusResult = migrateWSDLByFolder(wsdlsrc,dataBindingOnly,commandBean,suffix,OutputDir,OutputType);
		}
		else
		{
			J2CMigrationUtils.getInstance().progress("should not come here");
		}
		return statusResult;
	}

	/**
	 * Prints the error prefix, the message and the full status for a failed status; the status is
	 * returned unchanged so callers can pass it straight back.
	 */
	public IStatus processError(IStatus status)
	{
		if (!status.isOK())
		{
			StringBuffer strmsg = new StringBuffer(migrationError);
			strmsg.append(status.getMessage());
			J2CMigrationUtils.getInstance().progressToScreen(strmsg.toString());
			J2CMigrationUtils.getInstance().progressToScreen(status.toString());
		}
		return status;
	}
	
	/**
	 * Checks that the transformer has a service object.
	 */
	public IStatus validateWSDL(WSDLtoJ2CBeanTransformer w2j)
	{
		IStatus statusResult =  new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
					J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS, null);
		// A missing transformer or one without a service object counts as a parse failure; the
		// message gets the WSDL URI, or an empty string when the transformer itself is null.
		if  (w2j==null || w2j.getServiceObject()==null) {
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL,
					w2j == null ? "" : w2j.getWsdlURI()),null);
		}
		return statusResult;
	}
	
	/**
	 * Returns a new vector with the transformers that pass validateWSDL, in their original order,
	 * and prints one line for each one it drops.
	 */
	public Vector FilterBadServices(Vector wsdltoj2cs) 
	{
		Vector goodList = new Vector();
		for (int i=0;i<wsdltoj2cs.size();i++)
		{
			WSDLtoJ2CBeanTransformer thisw2j = (WSDLtoJ2CBeanTransformer)wsdltoj2cs.elementAt(i);
			
			IStatus status = validateWSDL(thisw2j);
			if  (status.isOK()) {
				goodList.add(thisw2j);
			}
			else
			{
				J2CMigrationUtils.getInstance().progressToScreen("Cannot Migrate "+ thisw2j.getJ2cInfo().InterfaceImplName_+" in Project"+thisw2j.getJ2cInfo().ProjectName_);
			}
			status = null;
		}
		// An empty result is only reported on screen; the empty vector is still returned and the
		// caller decides what to do.
		if (goodList.size()==0)
		{
			IStatus statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL,
					""),null);
			J2CMigrationUtils.getInstance().progressToScreen(statusResult.getMessage());
		}
		return goodList;
	}
	
	public void setTrace(boolean debug)
	{
		trace_ = debug;
		// Also switches the shared debug flag of the UI plugin, so tracing affects every user of
		// J2CUIPluginConstants in this process.
		J2CUIPluginConstants.isDebug_ = trace_;
	}
	
	/**
	 * Runs as the platform application: the application arguments are the migration options.
	 */
	public Object start(IApplicationContext context) throws Exception
	{
		// Hands the raw application arguments to run, which casts them to String[].
		return run(context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
	}

	public void stop()
	{
	}

	/**
	 * Processes the options, checks them, initializes the runtime, migrates the file or the
	 * folder, and then waits for workspace build jobs before returning the status.
	 */
	public Object run(Object arguments) throws Exception 
	{
		//set up error keywords
		
		migrationError = J2CMigrationMessages.MIGRATION_CMD_STATUS_ERROR;		
		migrationOK = J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS;
		elapsedTime = J2CMigrationMessages.MIGRATION_TIMESTAMP;
		initCmd = J2CMigrationMessages.MIGRATION_CMD_INIT;
		genReport = J2CMigrationMessages.MIGRATION_CMD_STATUS_GENREPORT;
		genCode = J2CMigrationMessages.MIGRATION_CMD_STATUS_GENCODE;
		
		IStatus statusResult =  new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				migrationError, null);
		if (arguments != null)
		{
			J2CMigrationUtils.getInstance().progress("run: number of arguments ="+arguments.toString());
			// arguments.toString() logs the array reference, not the argument count.
			String[] args = (String[])arguments;
			
			workspaceRoot = org.eclipse.core.resources.ResourcesPlugin
				.getWorkspace().getRoot();
			J2CMigrationUtils.getInstance().progress("Workspace root location="+workspaceRoot.getLocation().toString());
			
			// Refreshes only the root itself (depth zero), so projects created earlier outside
			// this process are seen before any lookup.
			workspaceRoot.createProxy();
			workspaceRoot.refreshLocal(IResource.DEPTH_ZERO, null);
			
			// Parse errors are written to a report before returning, so a failed invocation still
			// leaves an XML file to inspect.
			IStatus statusOptionsProcess = processOptions(args);
			if(!statusOptionsProcess.isOK() )
			{
				createReport();
				//Log the error to the report so that it could be viewed later.
				generateReport(statusOptionsProcess.getMessage(), null);
				return processError(statusOptionsProcess);
			}
			// validateOptions runs after processOptions because it depends on inputFile_,
			// wsdlFileName_ and wsdlFolder_ being filled in.
			statusOptionsProcess = validateOptions(args);
			if(!statusOptionsProcess.isOK() )
			{
				createReport();
				//Log the error to the report so that it could be viewed later.
				generateReport(statusOptionsProcess.getMessage(), null);
				return processError(statusOptionsProcess);
			}
			initializedRuntime();
				
			// processOptions leaves at most one of the two set for a single -wsdl or batch source;
			// if both are null nothing is migrated and the initial status is returned.
			if((wsdlFileName_ != null))
			{
				statusResult = migrateWSDL(wsdlFileName_, dataBindingOnly_, generateCommandBean_, suffix_,
						OutputProjectName_,OutputProjectType_);
			}
			else
			  if (wsdlFolder_ != null)
			  {
				statusResult = migrateWSDLByFolder(wsdlFolder_, dataBindingOnly_, generateCommandBean_, 
						suffix_,OutputProjectName_,OutputProjectType_);

			  }
			  else
			  {
				J2CMigrationUtils.getInstance().progress("should not come here");
			  }
			if (!statusResult.isOK())
			{
				processError(statusResult);
			}
			else
			{
				J2CMigrationUtils.getInstance().progressToScreen(migrationOK);
			}
			
			J2CMigrationUtils.getInstance().progressToScreen(J2CMigrationMessages.MIGRATION_READ_SUMMARY);
			final Object f = org.eclipse.core.resources.ResourcesPlugin.FAMILY_AUTO_BUILD;
			final Object f1 = org.eclipse.core.resources.ResourcesPlugin.FAMILY_MANUAL_BUILD;
			// Generated projects start auto and manual builds; joining both families, then polling
			// isIdle up to 10 times every 300 ms (about 3 s), then sleeping 6 s lets those jobs
			// finish before the application ends.
			org.eclipse.core.runtime.jobs.Job.getJobManager().join(f, null);
			org.eclipse.core.runtime.jobs.Job.getJobManager().join(f1, null);
			int i = 0;
			while (!org.eclipse.core.runtime.jobs.Job.getJobManager().isIdle()&&(i<10))
			{
				Thread.sleep(300);
				i++;
			}
	    	
			Thread.sleep(6000);
			// Empties the imported-adapter cache so a later run on the same instance imports
			// again.
			raList_.clear();
			return statusResult;
		}
		else
		{
			// A null argument object skips everything and returns the initial status.
			J2CMigrationUtils.getInstance().progressToScreen("no arguments- not possible if invoke from J2CMigration.bat ");
		}
		return statusResult;		
	}

	
		
	/**
	 * Asks J2CMigrationUtils to set up runtimes and prints the runtime set for tracing; the set
	 * itself is not kept.
	 */
	private void initializedRuntime()
	{
		System.out.println(">>> initializedRuntime");
		J2CMigrationUtils.getInstance().initializedRuntime();
		Set<IRuntime> runtimeSet = RuntimeManager.getRuntimes();
		System.out.println(""+"runtimeSet"+runtimeSet);
		System.out.println("<<< initializedRuntime");
		
	}
	

		
	
	
		
	private IProject getProject(String projectName, String projectType, String earName)
	{
		J2CMigrationUtils.getInstance().progress("getProject:projectName="+projectName
				+ " projectType="+projectType+
				" workspace root location="+workspaceRoot.getLocation() + " earName="+earName);
		// Looks the project up; a missing or non-existent one is created with the given EAR and
		// type, defaulting the type to Java.
		IProject project = J2CMigrationUtils.getInstance().getProject(projectName);
		if (project==null||!project.exists())
		{
			J2CMigrationUtils.getInstance().progress("project not exists");
	    	
	    	try
	    	{
	    		if(projectType == null) projectType = ProjectType_Java;
		    	J2CProjectCreationHelper.instance().createProject(projectName, earName, projectType, null);  
		    	// After creation a fresh handle is taken from the workspace root rather than from
		    	// the lookup, since the lookup returned null or a non-existent handle.
		    	project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	      		StringBuffer msgbuf = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_MULT_PROJ_PROJECT_NAME);
	    		msgbuf.append("="+projectName+" ");
	    		msgbuf.append(J2CMigrationMessages.MIGRATION_WIZARDS_MULT_PROJ_PROJECT_TYPE);
	    		msgbuf.append("="+projectType);
	    		J2CMigrationUtils.getInstance().progressToScreen(msgbuf.toString());
	    		return project;
		    }catch(Exception ee)
		    {
		    	ee.printStackTrace();
		    	progressException("getProject:projectName="+projectName+ " exception:"+ee.getMessage());
		    	return project;
		    }
	    }
		else
		{
			return project;
		}
	}

	/*
	 * Project needs to exist SO a project type fro existing project is generated.
	 */
	private String getProjectType(IProject proj) {
		
		if (proj==null) return null;
		
		if (ResourceUtils.isTrueJavaProject(proj))
			return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ"); //$NON-NLS-1$ 
		else if (ResourceUtils.isDynamicWebProject(proj))
			return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_WEB_PROJ");  //$NON-NLS-1$
		else if (ResourceUtils.isEJBProject(proj))
			return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_EJB_PROJ");  //$NON-NLS-1$
		
		return ResourceUtils.getProjectTypeAsString(proj);
	}
	
	/**
	 * Unlike the three-argument form, no EAR is passed on creation.
	 */
	private IProject getProject(String projectName, String projectType)
	{
		J2CMigrationUtils.getInstance().progress("getProject:projectName="+projectName
				+ " projectType="+projectType+
				" workspace root location="+workspaceRoot.getLocation());
		IProject project = J2CMigrationUtils.getInstance().getProject(projectName);
		if (project!=null && project.exists()) 
		{	   	
	    	J2CMigrationUtils.getInstance().progress("project already exists");
	    	
	    	return project;
	    }
	    
		try
		{
	    	J2CProjectCreationHelper.instance().createProject(projectName, null, projectType, null);  
	    	project = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
      	
    	return project;
	}
	
	/**
	 * Test-path counterpart of processOptions: it only copies the arguments into fields, treats
	 * the source as a folder and does no validation.
	 */
	public IStatus processTestDataBindingOptions(String in_wsdl, String in_OutDir,
			String in_DirType, boolean in_dboption, boolean in_commandBean)
	{
		IStatus statusResult =  new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				"MIGRATION_CMD_STATUS_SUCCESS", null);
		wsdlFolder_ = in_wsdl;
		OutputProjectName_ = in_OutDir;
		OutputProjectType_ = in_DirType;
		dataBindingOnly_ = in_dboption;
		generateCommandBean_ = in_commandBean;
		
		J2CMigrationUtils.getInstance().progress(wsdlFolder_+":"+OutputProjectName_);
		return statusResult;
	}
	
	/**
	 * Walks the arguments in order, so a later option overrides an earlier one; an unknown option
	 * sets an error status but parsing continues, and the runtime check at the end can replace
	 * that status.
	 */
	public IStatus processOptions(String[] args) {
		IStatus statusResult =   new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				migrationOK, null);
		
		// Cleared so the per-argument defaulting and the batch branch can tell whether a type was
		// given at all.
		OutputProjectType_ = null;
		
		J2CMigrationUtils.getInstance().progressToScreen("processOptions:"+args.length);
		for (int i = 0; i < args.length; i++) 
		{
			J2CMigrationUtils.getInstance().progressToScreen(i+":processing:["+args[i]+"]");
			String argString = args[i].toLowerCase();
			if (argString.startsWith(Option_batchfile)) 
			{
				
				// Everything after the first "=" is the file name; with no "=" indexOf gives -1
				// and the whole argument is used, for example "-file" becomes the name "-file".
				batchFileName_ = args[i].substring(args[i].indexOf("=") + 1);
				Object[] aobj = new Object[1];
				aobj[0] = batchFileName_;				
				inputFile_ = new java.io.File(args[i].substring(args[i]
						.indexOf("=") + 1));
				// A missing or unreadable batch file stops parsing at once with an error status
				// naming the file.
				if (!inputFile_.exists() || !inputFile_.canRead()) 
				{
					String message =								
						NLS.bind(J2CMigrationMessages.MIGRATION_ERR_FILE_NOT_FOUND, aobj); 
						statusResult =  new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
								message, null);
					return statusResult;	
				}
				// The batch file supplies all options; a failure to read it returns that status
				// without parsing the rest.
				statusResult = J2CCommandProperties.getInstance().process(batchFileName_);
				J2CMigrationUtils.getInstance().progress("Finish processing options from batch File"+batchFileName_);
					
				if (!statusResult.isOK())
				{
					J2CMigrationUtils.getInstance().progressToScreen("Error processing="+batchFileName_);
					return statusResult;
				}
				
				wsdlFileName_ = J2CCommandProperties.getInstance()
					.getWSDLSource();
				// Same rule as -wsdl: only a name ending in ".wsdl" is a file, anything else,
				// including null, is taken as a folder.
				if ( wsdlFileName_==null ||  !wsdlFileName_.endsWith(".wsdl") ) 
				{
					wsdlFolder_ = wsdlFileName_;
					J2CMigrationUtils.getInstance().progress("wsdl folder="+wsdlFolder_);
					wsdlFileName_= null;
				}
				else
				{
					J2CMigrationUtils.getInstance().progressToScreen("wsdl="+wsdlFileName_);
				}	
				setTrace(J2CCommandProperties.getInstance().isDebug());
				
				dataBindingOnly_ = J2CCommandProperties.getInstance().isDataBindingOnly();
				OutputProjectName_ = J2CCommandProperties.getInstance().getOutputProject(); 
				OutputProjectType_ = J2CCommandProperties.getInstance().getOutputProjectType();
				report_ = J2CCommandProperties.getInstance().getReport();
				generateCommandBean_ = J2CCommandProperties.getInstance().isCmdBean();
				setSuffix_(J2CCommandProperties.getInstance().getSuffix_());
				cicsrar_ = J2CCommandProperties.getInstance().getCicsrar_();
				imsrar_ = J2CCommandProperties.getInstance().getImsrar_();
				cicsversion_ = J2CCommandProperties.getInstance().getCicsversion_();
				imsversion_ = J2CCommandProperties.getInstance().getImsversion_();
				wasversion_ = J2CCommandProperties.getInstance().getRuntime_();
							
				J2CMigrationUtils.getInstance().progressToScreen(	
						"batch databindingOnly :[" + dataBindingOnly_ + 
						"] batch report :[" + report_ +
						"] batch generatecmdbean:["+generateCommandBean_+
						"] batch wsdl file :[" + wsdlFileName_+
						"batch wsdl folder :[" + wsdlFolder_+
						"] batch outputprojectName:["+OutputProjectName_+
						"] batch outputprojectType:["+OutputProjectType_+
						"] batch debug:[" + trace_ + "]");	
				// Batch values can be absent, so the report name and project type get the same
				// defaults as the command-line path.
				if (report_ == null) report_ = DefaultReportName;
				if (OutputProjectType_ == null) OutputProjectType_ = ProjectType_Java;
				// Batch type values match by lowercase prefix, so "WebProject" becomes Web and
				// "ejb30" becomes EJB; anything else returns an error at once.
				String pString = OutputProjectType_.toLowerCase();
					
				if(pString.startsWith(FOption_outputtype_web))
				{
					OutputProjectType_ = ProjectType_Web;
				}
				else if(pString.startsWith(FOption_outputtype_ejb))
				{
					OutputProjectType_ = ProjectType_EJB;
				}
				else if(pString.startsWith(FOption_outputtype_java))
				{
					OutputProjectType_ = ProjectType_Java;
				}
				else
				{
					progressException(NLS.bind(J2CMigrationMessages.ERROR_OPTION_INVALID, J2CUIHelper.instance().getDisplayString(argString)));
					statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_OPTION_INVALID, J2CUIHelper.instance().getDisplayString(OutputProjectType_)),
							null);
			      	return statusResult;	
				}
			} 
			else if (argString.startsWith(Option_wsdl)) 
			{
				// Keeps the original case of the value; only the option name was lowercased for
				// matching.
				wsdlFileName_ = args[i].substring(args[i].indexOf("=") + 1);
				J2CMigrationUtils.getInstance().progressToScreen("wsdl="+wsdlFileName_);
				if(wsdlFileName_ != null && wsdlFileName_.endsWith(".wsdl"))
				{	
					J2CMigrationUtils.getInstance().progress("wsdl="+wsdlFileName_);
				}
				else
				{
					// A value without the ".wsdl" ending is taken as a folder and the file field
					// is cleared.
					wsdlFolder_ = args[i].substring(args[i].indexOf("=") + 1);
					J2CMigrationUtils.getInstance().progress("wsdl folder="+wsdlFolder_);
					wsdlFileName_= null;
				}
				
			} 
			else if (argString.startsWith(Option_outputproject)) 
			{
				OutputProjectName_ = args[i].substring(args[i].indexOf("=") + 1);
				J2CMigrationUtils.getInstance().progress(OutputProjectName_);
			} 
			else if (argString.startsWith(Option_trace)) 
			{
				setTrace(true);
			} 
			else if (argString.startsWith(Option_report)) 
			{
				report_ = args[i].substring(args[i].indexOf("=") + 1);
				J2CMigrationUtils.getInstance().progress("report="+report_);
			}
			else if (argString.startsWith(Option_cmdbean)) 
			{
				generateCommandBean_ = true;
				J2CMigrationUtils.getInstance().progress("gencmdbean="+generateCommandBean_);
			}
			else if (argString.startsWith(Option_databindingonly)) 
			{
				dataBindingOnly_ = true;
				J2CMigrationUtils.getInstance().progress("dataBindingonly="+dataBindingOnly_);
			}
			else if (argString.startsWith(Option_cicsrar)) 
			{
				cicsrar_ = args[i].substring(args[i].indexOf("=") + 1);				
			}
			else if (argString.startsWith(Option_imsrar)) 
			{
				imsrar_ = args[i].substring(args[i].indexOf("=") + 1);
			}
			else if (argString.startsWith(Option_runtime)) 
			{
				wasversion_ = args[i].substring(args[i].indexOf("=") + 1);
			}
			else if (argString.startsWith(Option_cicsver)) 
			{
				cicsversion_ = args[i].substring(args[i].indexOf("=") + 1);				
			}
			else if (argString.startsWith(Option_imsver)) 
			{
				imsversion_ = args[i].substring(args[i].indexOf("=") + 1);
			}			
			else if (argString.startsWith(Option_suffix)) 
			{
				suffix_ = args[i].substring(args[i].indexOf("=") + 1);
				J2CMigrationUtils.getInstance().progress("suffix"+suffix_);
			}
			else if (argString.startsWith(Option_outputtype_web)) 
			{
				OutputProjectType_ = ProjectType_Web;
			}
			else if (argString.startsWith(Option_outputtype_ejb)) 
			{
				OutputProjectType_ = ProjectType_EJB;
			}
			else if (argString.startsWith(Option_outputtype_java)) 
			{
				OutputProjectType_ = ProjectType_Java;
			}
			else 
			{
				// Unrecognized options produce an error status but do not end the loop, so later
				// options are still read.
				progressException(NLS.bind(J2CMigrationMessages.ERROR_OPTION_INVALID, J2CUIHelper.instance().getDisplayString(argString)));
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, 
						NLS.bind(J2CMigrationMessages.ERROR_OPTION_INVALID, J2CUIHelper.instance().getDisplayString(argString)),
						null);
			}
			// Every non-batch option re-applies the Java default, so the type is never null after
			// the loop when at least one such option was given.
			if (!argString.startsWith(Option_batchfile))
			{
				if (OutputProjectType_ == null) OutputProjectType_ = ProjectType_Java;
				J2CMigrationUtils.getInstance().progress(OutputProjectType_);
			}
		}
		// V70 is the default when neither the arguments nor the batch file name a runtime.
		if (wasversion_==null)
		{
			wasversion_ =V70;		
		}
		// An unsupported runtime replaces whatever status the loop produced, including an earlier
		// invalid-option error.
		if (!J2CMigrationUtils.isSupportedRuntime(wasversion_))
		{
			System.out.println("unsupported runtime");
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
				 J2CMigrationMessages.MIGRATION_RUNTIME_ERROR, null);
		}
		return statusResult;

	}

	
	/**
	 * Finds a matching connector among the RARs the import manager knows about, then imports it
	 * (or a RAR at the given URI) for the target runtime and caches the descriptor in raList_
	 * under aType.
	 */
	private IStatus importRAR(String aType, String cicsversion, String cicsrarURI, String imsversion, String imsrarURI,IRuntime targetRuntime)
	{ 		
		List rarInfos = RARImportManager.getInstance().getRARInfos();
	 	Connector connector = null;
	 	boolean matched = false;
	 	String eType = null;
	 	RARInfo rarInfo = null;
	  
	 	// Candidates are connectors whose lowercased EIS type starts with aType; the first hit on
	 	// any rule ends the search, and connector and rarInfo keep the last one inspected.
	 	for (int i=0; i<rarInfos.size(); i++)
	 	{
	 		rarInfo = (RARInfo)rarInfos.get(i);
	 		connector = rarInfo.getConnector();
	 		if (connector != null)
	 		{
	 			eType = connector.getEisType().toLowerCase();
	 			if (eType.startsWith(aType))
	 			{
	 				// Rules are tried in order: exact version match, then (only when neither
	 				// version nor URI was given) a connector with spec version "1.5", then a
	 				// case-insensitive URI match; the first two take the RAR's URI for the later
	 				// import.
	 				if (aType.equals("cics") && connector.getVersion().equals(cicsversion))
	 				{
	 					matched = true;
	 					eType=aType;//always key on cics & ims instead of cics$gw
	 					cicsrarURI=rarInfo.getRARURI();
	 					break;
	 		 		}
		 			else if (aType.equals("ims") && connector.getVersion().equals(imsversion))
		 		 	{
		 				matched = true;
		 				eType=aType;
		 				imsrarURI=rarInfo.getRARURI();
		 				break;	
		 		 	}
		 			else if ((aType.equals("cics") && cicsversion==null && cicsrarURI==null)
		 					|| (aType.equals("ims") && imsversion==null && imsrarURI==null))
		 			{
		 				// Example: aType "cics" with no version and no URI picks the first "cics…"
		 				// connector whose spec version is "1.5" and uses its RAR URI.
		 				if (  connector.getSpecVersion().equals("1.5"))
		 				{
				 			matched = true;
				 			eType=aType;
				 			if (aType.equals("cics"))
				 				cicsrarURI=rarInfo.getRARURI();
				 			else 
				 				imsrarURI=rarInfo.getRARURI();
				 			break;	
				 		}
		 			}
		 			if (!matched)
		 			{
		 				if (aType.equals("cics") && cicsrarURI!=null)
		 				{
		 					if (rarInfo.getRARURI().toLowerCase().equals(cicsrarURI.toLowerCase())) 
		 					{
		 						matched = true;
		 						eType =aType;
		 						break;
						 	}
		 				}
		 				else if (aType.equals("ims") && imsrarURI!=null)
		 		 		{
		 					if (rarInfo.getRARURI().toLowerCase().equals(imsrarURI.toLowerCase())) 
		 					{	
		 						matched = true;
		 						eType =aType;
		 						break;
		 					}
		 		 		}
		 					
		 				
		 			}
	 			}
	 		}
	 	}
	 	
	 	// Every RAR info from the manager is disposed once the search is over, whether or not one
	 	// matched.
	 	for (int i=0; i<rarInfos.size(); i++)
	 	{
	 		((RARInfo)rarInfos.get(i)).dispose(); 		
	 	}    
	 	IStatus stats = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
					"ImportRAR completes", null);
	 	// A matched type that is already cached returns success without importing again; an
	 	// unmatched type still goes on to an import attempt.
	 	if(matched && eType != null && (raList_ !=null)&&raList_.containsKey(aType))
		{
			return stats;			
		}
		// Types other than "cics" and "ims" pass through this block without importing anything,
		// leaving raDesc null and the status OK.
		if (aType != null)	
		{
			RARImportHelper rarimport = new RARImportHelper(null);		
			try
			{					
				beginTime = System.currentTimeMillis();					
				Object [] aObj = new Object[1];
				aObj[0] = aType;
				String outmsg = NLS.bind(J2CMigrationMessages.MIGRATION_CMD_STATUS_IMPORTRAR, aObj);
				J2CMigrationUtils.getInstance().progress(outmsg); 
				
				IResourceAdapterDescriptor raDesc = null;
				if (aType.equals("cics"))
				{
					// A matched connector is imported with its own display name, version and
					// vendor; otherwise only a non-empty user-given URI is imported, with a fixed
					// vendor and no name or version.
					if (matched)
					{
						raDesc=rarimport.importRar(connector.getDisplayName(),connector.getVersion(),connector.getVendorName(),cicsrarURI,targetRuntime);												
					}
			 		else if (cicsrarURI!=null&&!cicsrarURI.isEmpty())
			 		{
			 			raDesc=rarimport.importRar(null,null,"ibm",cicsrarURI,targetRuntime);
			 		}
			 	}
			 	else if (aType.equals("ims"))
			 	{
			 		if (matched) 
					{
						raDesc=rarimport.importRar(connector.getDisplayName(),connector.getVersion(),connector.getVendorName(),imsrarURI,targetRuntime);												
			 		}
			 		else if ((imsrarURI!=null)&&(!imsrarURI.isEmpty())){
			 			
			 			raDesc=rarimport.importRar(null,null,"ibm",imsrarURI,targetRuntime);
			 		}
			 	}
			 	// Only the first descriptor for a type is kept; a later import under the same key
			 	// is not stored.
			 	if (!raList_.containsKey(aType) && raDesc != null)
			 	{	raList_.put(aType, raDesc);
		 		}        
	            msgBuf = new StringBuffer();
	            msgBuf.append(outmsg); msgBuf.append(" "); msgBuf.append(elapsedTime);
	            
	            progressToScreenWithTime(msgBuf.toString(), beginTime);
		 	}
			catch(Exception e)
		 	{
		 		e.printStackTrace();
		 		progressException("ImportRAR: Exception ="+e.getMessage());
		 		stats = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, e.getMessage(),null);
		 		return stats;
		 	}
		}	
		return stats;
	}
	
	/**
	 * Single-file setup: builds the transformer from the WSDL, imports the adapter unless only
	 * data bindings are wanted, picks or creates the target project and transforms the WSDL into
	 * it.
	 */
	private IStatus init(String sURI, boolean databindingOnly, boolean generateCommandBean, String suffix,
			String OutputProjectName, String OutputProjectType) 
	{
     	IStatus stats = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				migrationOK, null);

	
     	J2CMigrationUtils.getInstance().progress("Init:wsdl=["+sURI+
				"] generateCommandBean=["+generateCommandBean+
				"]  OutputProjectName=["+OutputProjectName+
				"] OutputProjectType=["+OutputProjectType+
				"] implSuffix="+suffix+"]");
		wsdltoj2c_ = new WSDLtoJ2CBeanTransformer();
		J2CMigrationUtils.getInstance().progress("initRequireProperties:"+
				sURI);
		wsdltoj2c_.setSuffix(suffix);
		
		// The WSDL is read here; a failure returns before any adapter import or project creation.
		stats = wsdltoj2c_.initRequiredProperties(sURI); 
		if (!stats.isOK())
		{
			J2CMigrationUtils.getInstance().progress("initRequiredProperties : exception ="+stats.getMessage());
			return stats;
		}
		wsdltoj2c_.setCommandBeansInformationRequired(generateCommandBean);
		wsdltoj2c_.setGenerateDataBindingsOnly(databindingOnly);
		
		String aType = wsdltoj2c_.getAdapterType();
		// In data-binding-only mode no runtime is resolved and no adapter is imported, so the
		// cache lookup below can give null.
		if (!databindingOnly)
		{											
			targetRuntime = J2CMigrationUtils.getInstance().getMigrationRuntime(wasversion_);						
			System.out.println(aType.toLowerCase()+" "+"wasver:"+wasversion_+" cicsver:"+cicsversion_ +" imsver:"+imsversion_
					+" cicsrar:"+cicsrar_+":targetRuntime:"+targetRuntime);
			
			stats = importRAR(aType.toLowerCase(), cicsversion_, cicsrar_, imsversion_, imsrar_,targetRuntime);
		}
		
		if (stats.isOK())
		{
			// The descriptor is looked up with the unlowered adapter type, while importRAR stored
			// it under the lowered type given to it.
			if(raList_.get(aType)!=null)
				wsdltoj2c_.setResourceAdapter(raList_.get(aType));	
			
			defaultProjectName_ = wsdltoj2c_.getDefaultProjectName();
			defaultProjectType_ = wsdltoj2c_.getDefaultProjectType();
			writer_ = wsdltoj2c_.getDataBindingWriter();  
			J2CMigrationUtils.getInstance().progress("defaultProjectName=["+defaultProjectName_+
					"] defaultProjectType=["+defaultProjectType_+
					"] OutputProjectName=["+OutputProjectName+
					"] OutputProjectType=["+OutputProjectType+"]");
			
			// Without an output project the WSDL's default project is used (type defaulting to
			// Java); with a name but no type the project is made as Java.
			if( OutputProjectName == null)
			{
				if(defaultProjectType_ == null)
				{
					defaultProjectType_ = ProjectType_Java;
				}
				write2project = getProject(defaultProjectName_,defaultProjectType_);
			}
            else if ( OutputProjectType != null)
			{
				write2project = getProject(OutputProjectName,OutputProjectType);
			}
			else
			{			
				write2project = getProject(OutputProjectName,ProjectType_Java);
			}
            if (write2project!=null) J2CMigrationUtils.getInstance().progress("transformWSDL:"+write2project.getName());
            else J2CMigrationUtils.getInstance().progress("transformWSDL null write2project--should not happen");
			// The transform runs before the status check, and the project's real type is recorded
			// on the transformer even when the transform fails.
			stats = wsdltoj2c_.transformWSDL(write2project, raList_.get(aType));
			
			String write2projectType = getProjectType(write2project);
			wsdltoj2c_.setDefaultProjectType(write2projectType);
			if (!stats.isOK()) 
			{
				J2CMigrationUtils.getInstance().progress("stats:"+stats.isOK()+" "+stats.getMessage());
				return stats;
			}
		}
		
		J2CMigrationUtils.getInstance().progress("return stats:"+stats.isOK()+" "+stats.getMessage());
		return stats;
	}

	//The following sets the target project according to the OutputProjectName and its type
	// or uses each WSDL's default project information
	
	
	public IStatus initAll(String sFolders, boolean databindingOnly, boolean generateCommandBean, String suffix,
			String OutputProjectName, String OutputProjectType) 
	{
         	
		J2CMigrationUtils.getInstance().progress("initAll :folder=["+sFolders+"]"+
				" generateCommandBean=["+generateCommandBean+
				"]  OutputProjectName=["+OutputProjectName+
				"] OuputProjectType=["+OutputProjectType+
				"] implSuffix=["+suffix+"]");
		 
		  
		IStatus statusResult;
		statusResult = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS, null);
		// A new utility instance rather than the shared one is used here, so the adapter types
		// read below come from this folder scan.
		J2CMigrationUtils mUtils = new J2CMigrationUtils();
		ServicesFileSystemTreeModel smodel = mUtils.getAllInitializedTransformers(sFolders, generateCommandBean, 
				databindingOnly,suffix);
		
		if (smodel==null)
		{
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL,
					sFolders),null);
			return statusResult;
		}
		
		Hashtable adapterTypes = mUtils.getAdapterTypes();
		java.util.Enumeration aTypes = adapterTypes.elements();
		
		
		// The EAR name derived from the folder is used when a web or EJB output project has to be
		// created.
		String earName = J2CMigrationUtils.getInstance().getEARName(sFolders);
		J2CMigrationUtils.getInstance().progress("EARName="+earName);
        //if a type is cics or ims- we need to import the RAR files.
    	try
     	{ 
   		    	while (aTypes.hasMoreElements())
    			{
   		    	String aType = (String) aTypes.nextElement();
   		    	J2CMigrationUtils.getInstance().progress("adatper type ="+aType);
	        	
    			try 
            	{ 	
    				// Each adapter type is imported once before any transform; the first failing
    				// import ends initAll with its status.
    				if (!databindingOnly){
    					IRuntime targetRuntime = J2CMigrationUtils.getInstance().getMigrationRuntime(wasversion_);
    					workspaceRoot = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
    			    	workspaceRoot.getLocation();
    					workspaceRoot.refreshLocal(IResource.DEPTH_ZERO, null);					
    					targetRuntime = J2CMigrationUtils.getInstance().getMigrationRuntime(wasversion_);						
    					statusResult = importRAR(aType, cicsversion_, cicsrar_, imsversion_, imsrar_,targetRuntime);
    					if (!statusResult.isOK()) return statusResult;
    				}    				
	        	}
	        	catch(Exception e)
	        		     {
	        		       e.printStackTrace();
	        		    		progressException("ImportRAR: Exception ="+e.getMessage());
	        		    		statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, e.getMessage(),null);
	        		    		return statusResult;
	        		     }
       			
    			}//end while aTypes
    		}
     	catch(Exception exc)
    		     {
    		       exc.printStackTrace();
    		    		progressException(exc.getMessage());
    		    		statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, exc.getMessage(),null);
    		    		return statusResult;
    		     }
    	if (smodel!=null)
        {
			// The model gives its transformers after pruning; none left means the folder had
			// nothing usable and an error is returned.
			wsdltoj2c_all = smodel.getAllTransformersAndPrune();
			
			J2CMigrationUtils.getInstance().progress("Transformers size="+wsdltoj2c_all.size());
			
			if (wsdltoj2c_all.size()==0) 
			{
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL,
						sFolders),null);
		   		return statusResult;
			}
			
            for (int i=0;i<wsdltoj2c_all.size();i++)
            {
                WSDLtoJ2CBeanTransformer thistrans = (WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
                thistrans.setSuffix(suffix);
                // Every transformer gets its adapter descriptor from the cache by its adapter
                // type; types that were not imported get null.
                if(raList_!=null)
                {
                	thistrans = (WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
                	thistrans.setResourceAdapter(raList_.get(thistrans.getAdapterType()));
                }
                
            }

            // Transformers that fail validation are removed here, after the suffix and adapter
            // were assigned.
            wsdltoj2c_all = FilterBadServices(wsdltoj2c_all);
    		
			J2CMigrationUtils.getInstance().progress("Validating Service:Transformers size="+wsdltoj2c_all.size());
			

		IProject write2project = null;
		
		// One output project for all services; OutputProjectType must be non-null here, which
		// processOptions ensures on the command-line path.
		if (OutputProjectName!=null) {
			
			J2CMigrationUtils.getInstance().progress("One single project for output "+
					" Projectname=["+OutputProjectName+"] Project Type=["+OutputProjectType+
					"]  No of service WSDLs To be transformed="+wsdltoj2c_all.size());
			
			// Java projects are created without an EAR; web and EJB ones are tied to the folder's
			// EAR name; any other type leaves write2project null.
			if (OutputProjectType.equals(ProjectType_Java))
				write2project = getProject(OutputProjectName,OutputProjectType,null);
			else if (OutputProjectType.equals(ProjectType_Web)||OutputProjectType.equals(ProjectType_EJB))  
			{
				write2project = getProject(OutputProjectName,OutputProjectType,earName);
			}
			
			J2CMigrationUtils.getInstance().progress(write2project);
			
            
			for (int i=0;i<wsdltoj2c_all.size();i++)
			{
				WSDLtoJ2CBeanTransformer thistrans = 
						(WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
				
				thistrans.setSuffix(suffix);	
					
				IResourceAdapterDescriptor ra = raList_.get(thistrans.getAdapterType());
				// A failing transform does not stop the loop; the result keeps the last failure,
				// or the initial success if none failed.
				IStatus transStatus = thistrans.transformWSDL(write2project,ra);
				if (!transStatus.isOK()) statusResult = transStatus;
				String write2projectType = getProjectType(write2project);
				thistrans.setDefaultProjectType(write2projectType);
			}
			return statusResult;
		}
        	
    	J2CMigrationUtils.getInstance().progress("Use Default Projects from WSDL file.");
            
        // Each transformer writes to its own default project; statusResult keeps a failing
        // transformer's status, otherwise the last transformer's status.
        for (int i=0;i<wsdltoj2c_all.size();i++)
        {
        	WSDLtoJ2CBeanTransformer thistrans = (WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
        	thistrans.setSuffix(suffix);
        	
            defaultProjectName_ = thistrans.getDefaultProjectName();
            defaultProjectType_ = thistrans.getDefaultProjectType();
            
            J2CMigrationUtils.getInstance().progressToScreen("use default project Name=["+
					defaultProjectName_+"] defaultProjectType=["+defaultProjectType_+"]");
            
            IResourceAdapterDescriptor ra = raList_.get(thistrans.getAdapterType());
            // Without an output project each transformer chooses its own default project, so no
            // project is passed.
            IStatus transStatus = thistrans.transformWSDL(ra);
    		J2CMigrationUtils.getInstance().progressToScreen(transStatus.getMessage());
            // Example: statuses OK, ERROR a, OK, ERROR b give ERROR b, and all-OK gives the last
            // OK.
            if (!transStatus.isOK() || statusResult.isOK()) statusResult = transStatus;
        }
        return statusResult;
        } 
        return statusResult;
	}
	
		
	
	/**
	 * Checks that the WSDL file exists or that the folder is a directory; with neither set it
	 * returns the initial status.
	 */
	private IStatus locateWSDLs()
	{
		IStatus status = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				migrationError, null);
		if (wsdlFileName_ != null)
		{
			File file = new File(wsdlFileName_);
			if (!file.exists())
			{
				status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, J2CMigrationMessages.ERROR_WSDL_SOURCE,null);
			}
		}
		else if (wsdlFolder_ != null)
		{
			File file = new File(wsdlFolder_);
			if (!file.isDirectory())
			{
				status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, J2CMigrationMessages.ERROR_WSDL_SOURCE,null);
			}
			else
			if (!file.exists())
			{
				status = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, J2CMigrationMessages.ERROR_WSDL_SOURCE,null);
				return status;
			}
		}
		return status;
	}
	
	/**
	 * Resets the error and warning lists, warns when a batch file comes with other arguments, then
	 * lets a missing WSDL source override the result.
	 */
	private IStatus validateOptions(String[] args) {
		IStatus status = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				migrationError, null);

		int no_of_args = args.length;
		J2CMigrationUtils.getInstance().progress("validateOptions: no of argument="+no_of_args);
		errors_ = new ArrayList();
		warnings_ = new ArrayList();

		// 1. Verify if batch file is specified then it must be used

		if (inputFile_ != null) // batchfile is specified
		{
			
			// With a batch file any second argument only adds a warning; the status keeps OK
			// severity with code 1, so isOK stays true.
			if (no_of_args > 1) 
			{
				warnings_
						.add("BatchFile is specified. The rest of the input options will be igonre.");
				status = new Status(IStatus.OK, PLUGIN_ID, 1,
						"BatchFile is specified. The rest of the input options will be igonre.", null); 
			} 			
		} 
		IStatus status2 = locateWSDLs();
		if (!status2.isOK()) return status2;
		return status;

	}
	
	
	/**
	 * Builds reportName from report_: the default "j2cmigration" (any case) becomes
	 * "j2cmigration_<millis>.xml"; a custom "out" becomes "out.xml", or "out_<millis>.xml" if that
	 * file exists; returns true in every path.
	 */
	private boolean createReport()
	{
		
		J2CMigrationUtils.getInstance().progressToScreen("createReport:"+report_);
		if(report_ == null)
		{
			return true;
		}
		
		reportName = new StringBuffer(report_);
		
		if(report_.toLowerCase().equals(DefaultReportName))
		{
			reportName.append("_" + new Long(System.currentTimeMillis()).toString());
			reportName.append(".xml");
		}
		else
		{
			reportName.append(".xml");
			//rename if already exists
			try
			{
				File file = new File(reportName.toString());
				if(file.exists())
				{
					reportName = new StringBuffer(report_);
					reportName.append("_" + new Long(System.currentTimeMillis()).toString());
					reportName.append(".xml");
				}
			}
			catch(Exception exc)
			{
				exc.printStackTrace();
			}
		}
		J2CMigrationUtils.getInstance().progressToScreen("reportName="+reportName.toString());
		
		return true;
	}
	/**
	 * Needs createReport to have set reportName; replaces an existing file, writes the summary
	 * (with the message and WSDL component when a message is given), adds a stylesheet reference
	 * and copies the stylesheet; any failure is logged and gives false.
	 */
	private boolean generateReport(String additionalErrorMsg, String wsdlComponent) 
	{
		Object [] aObj = new Object[1];
		aObj[0] = reportName.toString();
		String outmsg = NLS.bind(J2CMigrationMessages.MIGRATION_CMD_WRITEREPORT, aObj);
		J2CMigrationUtils.getInstance().progressToScreen(outmsg.toString()); 
		
		try 
		{
			J2CMigrationUtils.getInstance().progressToScreen("" + J2CMigrationMessages.MIGRATION_WIZARDS_MSG_BUILDING_SUMMARY+reportName.toString());
			java.io.File file = new java.io.File(reportName.toString());
			// The old file is deleted and created again empty, so the report never keeps content
			// from an earlier run under the same name.
			if (file.exists())
			{
				file.delete();
				file.createNewFile();
			}
			if (additionalErrorMsg==null)
			  J2CMigrationStore.write(summaryInfo_, reportName.toString());
			else
			{
				J2CMigrationStore.setWSDLComponent(wsdlComponent);
				J2CMigrationStore.write(summaryInfo_, reportName.toString(), additionalErrorMsg);
			}	
				
			//add stylesheets to point to J2Cmigrationxsl
			J2CMigrationUtils.getInstance().progressToScreen("Adding StyleSheets to XML file");
			
			// A failure while adding the stylesheet is ignored, so the report is still written and
			// the XSL is still copied.
			try
			{
				XMLInsert.addStyleSheetDef(reportName.toString());
			}
			catch(Exception e){}
			XMLInsert.progress(reportName.toString());
			File reportFile = new File (reportName.toString());
			XMLInsert.progress("path="+reportFile.getPath()+":"+reportFile.getName());
			XMLInsert.progress("absolute path="+reportFile.getAbsolutePath());
			J2CMigrationXSL.copy(reportName.toString());
						
		} catch (Exception e) 
		{
			String msg =e.getMessage();
			if (msg == null || msg.length() < 1 ) msg =e.toString();
			progressException(msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Single-file pipeline with timed phases: init, file validation, code generation into a new
	 * summaryInfo_, then the report; an init failure returns before code generation and before any
	 * report is written.
	 */
	private IStatus migrateWSDL(String wsdlFile, boolean databindingOnly, boolean generateCommandBean, String suffix,
			String OutputProjectName, String OutputProjectType)
	{
		J2CMigrationUtils.getInstance().progressToScreen("MigrateWSDL =["+wsdlFile+
				"] databindingOnly=["+databindingOnly+
				"] cmdbean=["+generateCommandBean+"]" +
				" OutputProjectName=["+OutputProjectName+
				"] OutputProjectType=["+OutputProjectType+"]");
		beginTime = System.currentTimeMillis();
		IStatus statusResult = null;
		J2CMigrationUtils.getInstance().progressToScreen(initCmd);
		try
		{
			statusResult = init(wsdlFile,databindingOnly,generateCommandBean,suffix,OutputProjectName,OutputProjectType);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, exc.getMessage(),null);
		}
        msgBuf = new StringBuffer();
        msgBuf.append(initCmd); msgBuf.append(" "); msgBuf.append(elapsedTime);
        progressToScreenWithTime(msgBuf.toString(), beginTime);
        // reportName is set even when init failed, though only the success path below writes the
        // report.
        createReport();
		if (!statusResult.isOK())
		{
			J2CMigrationUtils.getInstance().progressToScreen(statusResult.isOK()+":"+statusResult.getMessage());
			return statusResult;
		}
		
		Vector transformers = new Vector();
		transformers.add(wsdltoj2c_);
		
		try
		{
			// Validation problems are swallowed so code generation always runs after a successful
			// init.
			J2CMigrationUtils.getInstance().validateFiles(transformers);
		}
		catch(Exception exc)
		{
		}
		final IProgressMonitor monitor = null;
		
		summaryInfo_ = new ArrayList();
		beginTime = System.currentTimeMillis();
		J2CMigrationUtils.getInstance().progressToScreen(genCode);
		try
		{
			statusResult = J2CMigrationUtils.getInstance().generateCode(transformers, monitor, summaryInfo_, null, true, null);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, exc.getMessage(),null);
		}
		
        msgBuf = new StringBuffer();
        msgBuf.append(genCode); msgBuf.append(" "); msgBuf.append(elapsedTime);
        progressToScreenWithTime(msgBuf.toString(), beginTime);
               
        
        beginTime = System.currentTimeMillis();
        J2CMigrationUtils.getInstance().progressToScreen(genReport);
        // On failure the report text is the error prefix, the message and the full status string;
        // on success it is just the success text.
        StringBuffer strmsg = new StringBuffer(migrationError); 
        if (!statusResult.isOK())
        {
        	strmsg.append(statusResult.getMessage());
        	strmsg.append(":");
        	strmsg.append(statusResult.toString());
        }
        else
        {
        	strmsg = new StringBuffer(migrationOK);
        }
			
        generateReport(strmsg.toString(), wsdlFile);
        msgBuf = new StringBuffer();
        msgBuf.append(genReport); msgBuf.append(" "); msgBuf.append(elapsedTime);
        progressToScreenWithTime(msgBuf.toString(), beginTime);	
		return statusResult;						
	}
	
	/**
	 * Prints the message and logs it through J2CLogUtil; msg must be a String or null, since it is
	 * cast before logging.
	 */
	public void progressException(Object msg) {
		J2CMigrationUtils.getInstance().progressToScreen(msg);
		J2CLogUtil.log((String) msg, (short) 60);
	}
	
	/**
	 * Folder pipeline matching migrateWSDL: timed initAll, then validation, code generation and
	 * report, but only when initAll succeeded and at least one transformer is left.
	 */
	private IStatus migrateWSDLByFolder(String wsdlFolder,boolean databindingOnly, boolean generateCommandBean, String suffix,
			String OutputProjectName, String OutputProjectType)
	{
		String earName = null;				   
		J2CMigrationUtils.getInstance().progressToScreen("Migrating WSDL By Folder:"+wsdlFolder+ 
				" DatabindingOnly=["+databindingOnly
				+ "] CmdBean=["+generateCommandBean+"]"+
				" OutputProjectName=["+OutputProjectName+
				"] OutputProjectType=["+OutputProjectType+"]" +
				" trace="+trace_);
		beginTime = System.currentTimeMillis();
		IStatus statusResult = null;
		J2CMigrationUtils.getInstance().progressToScreen(initCmd);
		try
		{
			statusResult = initAll(wsdlFolder, databindingOnly, generateCommandBean, suffix,OutputProjectName,OutputProjectType);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, exc.getMessage(),null);
		}
		
	    msgBuf = new StringBuffer();
	    msgBuf.append(initCmd); msgBuf.append(" "); msgBuf.append(elapsedTime);
	    progressToScreenWithTime(msgBuf.toString(), beginTime);
	    // As in migrateWSDL, the report name is prepared even if initAll failed, but nothing is
	    // written in that case.
	    createReport();
		
		if (statusResult.isOK() && (wsdltoj2c_all.size()!=0))
		{//Validate the output files
			summaryInfo_ = new ArrayList();
			J2CMigrationUtils.getInstance().progress(
					"Transfomers size=" + wsdltoj2c_all.size());
			
			try
			{
				J2CMigrationUtils.getInstance().validateFiles(wsdltoj2c_all);
			}
			catch(Exception exc)
			{	
			}
			IProgressMonitor monitor = null;
			
			beginTime = System.currentTimeMillis();
			J2CMigrationUtils.getInstance().progressToScreen(genCode); 
			try
			{
				// The EAR name is derived from the folder again so generated code is tied to the
				// same EAR that initAll used for project creation.
				earName=J2CMigrationUtils.getInstance().getEARName(wsdlFolder);
				statusResult = J2CMigrationUtils.getInstance().generateCode(
					wsdltoj2c_all, monitor, summaryInfo_, null, true, earName);
			}
			catch(Exception exc)
			{
				exc.printStackTrace();
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, exc.getMessage(),null);
			}
	        msgBuf = new StringBuffer();
		    msgBuf.append(genCode); msgBuf.append(" "); msgBuf.append(elapsedTime);
		    progressToScreenWithTime(msgBuf.toString(), beginTime);
			
	        beginTime = System.currentTimeMillis();
			J2CMigrationUtils.getInstance().progressToScreen(genReport);
			StringBuffer strmsg = new StringBuffer(migrationError); 
	        if (!statusResult.isOK())
	        {
	        	strmsg.append(statusResult.getMessage());
	        	strmsg.append(":");
	        	strmsg.append(statusResult.toString());
	        }
	        else
	        {
	        	strmsg = new StringBuffer(migrationOK);
	        }
			generateReport(strmsg.toString(),wsdlFolder);
			
	        msgBuf = new StringBuffer();
		    msgBuf.append(genReport); msgBuf.append(" "); msgBuf.append(elapsedTime);
		    progressToScreenWithTime(msgBuf.toString(), beginTime);
		}
		return statusResult;
	}
	
	
	
	/**
	 * Elapsed milliseconds since beginTime are stored in elapseTime, printed right away with a
	 * flush, and also passed to the progress log.
	 */
	public void progressToScreenWithTime(Object msg, long beginTime) 
	{
		elapseTime = System.currentTimeMillis() - beginTime;
		
		System.out.println(msg + " elapse time=[" + new Long(elapseTime).toString() + "]");
		System.out.flush();
        J2CMigrationUtils.getInstance().progress(msg);
	}

	
		
	/**
	 * Stand-alone entry that calls run directly instead of through start; run's result must be an
	 * IStatus for the cast to succeed.
	 */
	public static void main(String[] arguments) 
	{
        
		IStatus status = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,
				J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS, null);
		
		if (arguments != null)
			System.out.println("Migration Main:args" + arguments.length);
		
		J2CMigration migrationCmd = new J2CMigration();		
		try 
		{

			status = (IStatus) migrationCmd.run(arguments);
			Job.getJobManager().join(org.eclipse.core.resources.ResourcesPlugin.FAMILY_AUTO_BUILD, null);
			Job.getJobManager().join(org.eclipse.core.resources.ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
			// Unlike run, this wait has no limit: it polls every 3 s until the job manager is
			// idle, then waits 3 s more.
			while (!Job.getJobManager().isIdle())
			{
				Thread.sleep(3000);
			}
			Thread.sleep(3000);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		// A failed migration is only logged through progress; main returns normally either way.
		if  (!status.isOK())
		{
			J2CMigrationUtils.getInstance().progress("Error invoking command line migration: "
					+status.getMessage()+":"+status.toString());
		}
	}

	/**
	 * Version setters and getters for the fields importRAR uses to pick a connector by version.
	 */
	public void setCicsversion_(String cicsversion_) {
		this.cicsversion_ = cicsversion_;
	}

	public String getCicsversion_() {
		return cicsversion_;
	}

	public void setImsversion_(String imsversion_) {
		this.imsversion_ = imsversion_;
	}

	public String getImsversion_() {
		return imsversion_;
	}

	/**
	 * Used by the batch path to apply the suffix read from the properties file.
	 */
	public void setSuffix_(String suffix_) {
		this.suffix_ = suffix_;
	}

	public String getSuffix_() {
		return suffix_;
	}
	   	
}
