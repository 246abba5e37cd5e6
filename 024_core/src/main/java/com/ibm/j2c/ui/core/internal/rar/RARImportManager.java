/*
 * Gathers resource adapter archives from two sources and imports them into the workspace.
 * getRARInfos merges connector projects in the workspace with .rar files found under directories
 * contributed through the com.ibm.j2c.ui.core.rardirectory extension point, and drops external
 * files whose connector matches a workspace one. Each instance reads the directory list from the
 * registry once, on its first getAvailableRARs call, and getInstance hands out one shared
 * instance. importIfNeeded runs the Java EE connector import operation for a file and returns the
 * archive it produced.
 */
package com.ibm.j2c.ui.core.internal.rar;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.j2c.ui.core.CorePlugin;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.util.internal.JavaEEQuickPeek;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class RARImportManager {
	
	private static RARImportManager importManager;
	
	private boolean extensionsLoaded = false;
	private List<String> rarDirectories;
	/**
	 * Every URI passed to getRARFile, without duplicates, including those opened through
	 * getConnectorModule and getRarPath.
	 */
	private List<String>rarURIs;

	public RARImportManager(){
		rarDirectories = new ArrayList<String>();
		rarURIs= new ArrayList<String>();
	}
	
	/**
	 * Creates the shared instance on first use. The public constructor still allows separate
	 * instances, each with its own lists.
	 */
	public static RARImportManager getInstance(){
		if(importManager == null){
			importManager = new RARImportManager();
		}
		return importManager;
	}
	
	
	public List getRARURIs() {
		return rarURIs;
	}
	
	/**
	 * Records the URI before opening the archive. Any failure is logged to the plug-in log and
	 * gives null.
	 */
	public IArchive getRARFile(String rarFileURI){
		if(!rarURIs.contains(rarFileURI)){
			rarURIs.add(rarFileURI);
		}
		try {
			IArchive archive = null;
			IPath path = new Path(rarFileURI);			
			archive = JavaEEArchiveUtilities.INSTANCE.openArchive(path);
			archive.setPath(path);			
			return archive;
		} catch (Exception e) {
			Status status = new Status(IStatus.ERROR,
					CorePlugin.getDefault().getBundle().getSymbolicName(),
					e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage(), e);
			CorePlugin.getDefault().getLog().log(status);
			return null;
        }
	}
	
	public Connector getConnectorModule(String rarFileURI){
		IArchive rarFile = getRARFile(rarFileURI);
		if(rarFile == null)
			return null;

		// The RARInfo is disposed right after reading the connector, so only the Connector
		// outlives this call.
		RARInfo info = new RARInfo(rarFile);
		Connector aConn = info.getConnector();
		info.dispose();
		return aConn;
	}

	
	/**
	 * Scans every workspace project that ResourceUtils reports as a JCA project. A project whose
	 * archive cannot be opened or read is logged and left out.
	 */
	public List<RARInfo> getWorkspaceRARInfos()
	{
		List<RARInfo> rarInfos = new ArrayList<RARInfo>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		 for ( int i = 0; i < projects.length; i++ ){
		 
			 IVirtualComponent component = isConnectorProject(projects[i]);

			 if(component != null){
				IArchive archive = null;
				try{
					archive = JavaEEArchiveUtilities.INSTANCE.openArchive(component);
					archive.setPath(component.getProject().getFullPath());

					JavaEEQuickPeek jqp = JavaEEArchiveUtilities.INSTANCE.getJavaEEQuickPeek(archive);
					
					RARInfo info = new RARInfo(archive);
					// skip Java EE 6 projects that have no connector
					if(jqp.getJavaEEVersion() != JavaEEQuickPeek.JEE_6_0_ID || info.getConnector() != null)
						rarInfos.add(info);
					else
						info.dispose();

				} catch (Exception e) {
					Status status = new Status(IStatus.ERROR,
							CorePlugin.getDefault().getBundle().getSymbolicName(),
							e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage(), e);
					CorePlugin.getDefault().getLog().log(status);
	            }
			 }
		 }
		return rarInfos;
	}

    private IVirtualComponent isConnectorProject(IProject project)
    {
		if(ResourceUtils.isJCAProject(project))
		{
			return ComponentCore.createComponent (project);
		}
		return null;
    }
    /**
     * Two connectors match only when they agree on being 1.5 connectors and on metadata-complete,
     * have the same 1.5 version ID, and have equal EIS type, vendor name, version and display
     * name. For example, a 1.5 connector and a non-1.5 connector return false at the first XOR
     * check. If reading a version ID throws IllegalStateException, the ID check is passed over and
     * the string fields decide.
     */
    public static boolean isEqual(Connector conn1, Connector conn2){

		if(conn1.is15Connector() ^ conn2.is15Connector())
			return false;
		if(conn1.isMetaDataComplete() ^ conn2.isMetaDataComplete())
			return false;

		if(conn1.is15Connector()){
			try{
				if(conn1.getJca15Connector().getVersionID()
					   != conn2.getJca15Connector().getVersionID())
					return false;
			}catch(IllegalStateException ise){
				
			}
		}
		
		if( conn1.getEisType().equals(conn2.getEisType()) &&
				conn1.getVendorName().equals(conn2.getVendorName()) &&
		    	conn1.getVersion().equals(conn2.getVersion()) &&
		    	conn1.getDisplayName().equals(conn2.getDisplayName()) )
			return true;					
		
		return false;
	}
	
	/**
	 * Workspace entries come first. An external RAR whose connector equals a workspace connector
	 * is not added; instead its URI is stored on that workspace entry. A RAR that throws while
	 * being read is disposed and dropped.
	 */
	public List<RARInfo> getRARInfos(){
		List<RARInfo> rarInfoList = new ArrayList<RARInfo>();
		List<RARInfo> workspaceRARInfos = getWorkspaceRARInfos();
		rarInfoList.addAll(workspaceRARInfos);
		List<String> availableRars = getAvailableRARs();
		for(int i = 0; i < availableRars.size(); i++){
			String rarURI = availableRars.get(i);
			boolean foundMatch = false;
			RARInfo rarInfo = new RARInfo(rarURI);
			try{
				Connector rarURIConnector = rarInfo.getConnector();
				for(int j = 0; j < workspaceRARInfos.size(); j++){
					RARInfo workspaceRARInfo = workspaceRARInfos.get(j);
					
					if(workspaceRARInfo.getConnector() != null && isEqual(workspaceRARInfo.getConnector(), rarURIConnector)){
						foundMatch = true;
						workspaceRARInfo.setRARURI(rarURI);
						break;
					}
				}
				// an unreadable RAR (no connector) is left out, with or without workspace entries
				if(!foundMatch && rarURIConnector != null){
					rarInfoList.add(rarInfo);
					
				}
				else{
					rarInfo.dispose();
				}
			}
			catch(Exception e)
			{
				rarInfo.dispose();
			}
		}
		return rarInfoList;
	}
	

	
	/**
	 * Relative directory names are resolved against the parent of the install location. With an
	 * install location of /opt/eclipse/, a name of rars becomes /opt/rars. Absolute names are used
	 * as given.
	 */
	public List<String> getAvailableRARs(){
		List<String> rarList = new ArrayList<String>();
		if(!extensionsLoaded())
			loadExtensions();
		for(int i = 0; i < rarDirectories.size(); i++){
			String dir = rarDirectories.get(i);
			Path path = new Path(dir);
			Location location = Platform.getInstallLocation();
			File installFile = new File(location.getURL().getFile());
			Path eclipsePath = new Path(installFile.getPath());
			eclipsePath = (Path) eclipsePath.removeLastSegments(1);
			if(!path.isAbsolute()){
				path =(Path) eclipsePath.append(path);
			}
			File dirFile = path.toFile();
			getRARNames(dirFile, rarList);
		}
		return rarList;
	}

	
	/**
	 * Matches names ending in ".rar" exactly, case included; a directory with such a name also
	 * passes.
	 */
	private static FilenameFilter filter = new FilenameFilter(){
		public boolean accept(File dir, String name) {
			if(name.endsWith(".rar"))
				return true;
			return false;
		}
	};
	
	private static FileFilter directoryFilter = new FileFilter(){
		public boolean accept(File file) {
			if(file.isDirectory())
				return true;
			return false;
		}
	};
	
	/**
	 * Adds the absolute path of each matching entry, then recurses into every subdirectory. When
	 * dirFile is not a readable directory, listFiles returns null and nothing is added.
	 */
	private void getRARNames(File dirFile, List<String> rarList){
		File[] rars = dirFile.listFiles(filter);
		if(rars == null)
			return;
		for(int j = 0; j < rars.length; j++){
			rarList.add(rars[j].getAbsolutePath());
		}
		File[] directories = dirFile.listFiles(directoryFilter);
		for(int j = 0; j < directories.length; j++){
			getRARNames(directories[j], rarList);
		}
		
	}
	
	

	/**
	 * An element may give a directory in its name attribute, and the name of a Java system
	 * property in systemvariable whose value is another directory. Unset system properties are
	 * skipped and duplicates are kept. The flag is set even when nothing is contributed, so the
	 * registry is read only once.
	 */
	private void loadExtensions(){
		if(!extensionsLoaded()){
			IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
			IConfigurationElement[] configElements = extRegistry.getConfigurationElementsFor("com.ibm.j2c.ui.core.rardirectory");
			if(configElements != null){	
				for(int i = 0; i < configElements.length; i++){
					IConfigurationElement configElement = configElements[i];
					String attr = configElement.getAttribute("name");
					if(attr != null)
						rarDirectories.add(attr);
					
					String systemVariable = configElement.getAttribute("systemvariable");
					if(systemVariable != null){
						String systemProperty = System.getProperty(systemVariable);
						if(systemProperty != null)
							rarDirectories.add(systemProperty);
					}
					
				}
					
			}
			extensionsLoaded = true;
		}
	}
	
	private boolean extensionsLoaded(){
		return extensionsLoaded;

	}
	
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor){
		return importIfNeeded(rarPath, monitor,null, null);
	}

	/**
	 * With force7Target set, the import uses the runtime ID com.ibm.ws.ast.st.runtime.v70;
	 * otherwise no runtime ID is passed.
	 */
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor, boolean force7Target, String sCPName){
		if(force7Target)
			return importIfNeeded(rarPath, monitor,sCPName, "com.ibm.ws.ast.st.runtime.v70");
		else
			return importIfNeeded(rarPath, monitor,sCPName, null);
	}
	
	/**
	 * Returns null both when the import fails and when the operation leaves something other than
	 * an IArchive in the archive wrapper property.
	 */
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor, String sCPName, String runtimeID){

		Object archiveFile = newImportIfNeeded(rarPath, monitor,sCPName, runtimeID);
		if( archiveFile instanceof IArchive ){
			return (IArchive) archiveFile;
		}
		return null;
	}
	
	/**
	 * Builds a connector import data model for the file, names the target project when sCPName is
	 * given, keeps the project out of any EAR and applies the runtime ID through J2CUICoreHelper,
	 * then runs the model's default operation. The archive wrapper is read before dispose. On
	 * ExecutionException the stack trace is printed, the model is disposed and null is returned.
	 */
	public Object newImportIfNeeded(String rarPath, IProgressMonitor monitor, String sCPName, String runtimeID){
		IDataModel importDataModel =
			DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		importDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME",
				rarPath);

		if(sCPName != null) {
			importDataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME",
					sCPName);
		}
		
		
		importDataModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR",
				false);


		J2CUICoreHelper.getDefault().populateModelsTargetRuntime(importDataModel, runtimeID);

		IDataModelOperation runnable = importDataModel.getDefaultOperation();
		try {
			runnable.execute(monitor, null);
			Object archiveFile = importDataModel.getProperty(
        			"IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER");
			importDataModel.dispose();
			return archiveFile;
		} catch (ExecutionException e) {
			e.printStackTrace();
			importDataModel.dispose();
		    return null;
		}
	}
	
	/**
	 * Opens each available RAR in turn and returns the path of the first one whose vendor name,
	 * EIS type and version equal the trimmed arguments, or null if none does. All three arguments
	 * must be non-null, since they are trimmed, and every scanned path is also recorded in the URI
	 * list.
	 */
	public String getRarPath(String sName, String sVendorName, String sVersion){
		String res = null;
		List lRars = getAvailableRARs();
		for(int i=0; i< lRars.size(); ++i){
			String sTemp = (String)lRars.get(i);			
			Connector connector = getConnectorModule(sTemp);
			if(connector != null && connector.getVendorName().equals(sVendorName.trim()) && connector.getEisType().equals(sName.trim()) &&
					connector.getVersion().equals(sVersion.trim()))
			{
				return sTemp;
			}
		}		
		return res;
	}

}
