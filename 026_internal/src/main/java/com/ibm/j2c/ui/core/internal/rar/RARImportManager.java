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

/**
 * The <code>RARImportManager</code> class is used to manage the import of
 * available RAR files. It provides the method <code>importIfNeeded(String, IProgressMonitor)</code>
 * to import a single rar file.  It provides methods to get the RAR files (IArchive) or Connectors
 */
public class RARImportManager{

	/**
	 * Shared instance created on the first getInstance call. The directory and URI lists below
	 * live on it for the rest of the session.
	 */
	private static RARImportManager importManager;
	
	/**
	 * Guards loadExtensions so the extension registry is read only once per instance. Extensions
	 * added later are not picked up.
	 */
	private boolean extensionsLoaded = false;
	
	/**
	 * Entries may be absolute, or relative to the parent folder of the install location.
	 */
	private List<String>rarDirectories =new ArrayList<String>();
	
	/**
	 * Every URI passed to getRARFile, each once, in first-request order. Nothing removes entries.
	 */
	private List<String> rarURIs = new ArrayList<String>();
	
	/**
	 * Returns the singleton instance of the <code>RARImportManager</code>.
	 * @return The <code>RARImportManager</code> instance.
	 */
	public static RARImportManager getInstance(){
		if (importManager == null){
			importManager = new RARImportManager();
		}
		return importManager;
	}
	
	/**
	 * Returns the list of resource adapter URIs for which <code>IArchive</code>s
	 * have been requested.
	 * 
	 * @return The list of resource adapter URIs passed to <code>getRARFile</code>.
	 * @see IArchive
	 */
	public List getRARURIs(){
		// Returns the live list, not a copy.
		return rarURIs;
	}
	
	/**
	 * Returns a <code>IArchive</code> instance based on the passed in rarFileURI.  The
	 * URIs are all stored for further reference.
	 * 
	 * @param rarFileURI A RAR file URI.
	 * 
	 * @return The corresponding <code>IArchive</code>, or null if the <code>IArchive<code>
	 * could not be retrieved.
	 * @see IArchive
	 */
	public IArchive getRARFile(String rarFileURI) {
		// The URI is recorded before the open attempt, so it stays listed even when opening fails.
		if (!rarURIs.contains(rarFileURI)){
			rarURIs.add(rarFileURI);
		}
				
		try {
			IArchive archive = null;
			IPath path = new Path(rarFileURI);
			archive = JavaEEArchiveUtilities.INSTANCE.openArchive(path);
			// The path is set to the given URI so that RARInfo can later read the URI back from
			// it.
			archive.setPath(path);
			return archive;
		} catch (Exception e) {
			// The failure is only logged, and callers get null. The log entry uses an empty
			// message when the exception has none.
			Status status = new Status(IStatus.ERROR, 
					CorePlugin.getDefault().getBundle().getSymbolicName(),
					(e.getLocalizedMessage() == null)?"":e.getLocalizedMessage(), e);
			CorePlugin.getDefault().getLog().log(status);  
		}
		return null;
	}
	
	/**
	 * Returns the connector module for the specified resource adapter URI.  
	 * 
	 * @param rarFileURI A RAR file URI.
	 * 
	 * @return An instance of <code>Connector</code> that contains parsed entries
	 * from the connector deployment descriptor ra.xml, or <code>null</code>
	 * if no connector model could be determined.
	 */
	public Connector getConnectorModule(String rarFileURI){
		IArchive rarFile = getRARFile(rarFileURI);
		// RARInfo reads the archive's path in its constructor, so this needs a URI that opens. A
		// null archive yields null.
		if (rarFile == null) {
			return null;
		}
		RARInfo info = new RARInfo(rarFile);
		Connector aConn = info.getConnector();
		// The connector is read before dispose closes the archive.
		info.dispose();
		return aConn;		
	}
	
	/**
	 * Gets all available connector artifacts within the workspace.
	 * 
	 * @return A list containing <code>RARInfo</code> models that wrap rar artifacts in
	 * the workspace.
	 * 
	 */
	public List<RARInfo> getWorkspaceRARInfos(){
		List<RARInfo> rarInfos = new ArrayList<RARInfo>();
		
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		for( int i = 0; i < projects.length; i++ ){

			IVirtualComponent component = isConnectorProject(projects[i]);
			
			if (component != null) {
				IArchive archive = null;
				try {
					archive = JavaEEArchiveUtilities.INSTANCE.openArchive(component);
					// Using the project path makes RARInfo take the project name as its URI, e.g.
					// "/MyRA" gives "MyRA". getConnector later looks the project up by that name.
					archive.setPath(component.getProject().getFullPath());
			
					JavaEEQuickPeek jqp = JavaEEArchiveUtilities.INSTANCE.getJavaEEQuickPeek(archive);
					RARInfo info = new RARInfo(archive);
					if(jqp.getJavaEEVersion() != 60 || info.getConnector() != null) // JEE6 modules are only kept if a connector could be read
					{
						// Kept RARInfo objects hold an open archive; callers release it with
						// dispose.
						rarInfos.add(info);
					}
					else
					{
						info.dispose();
					}
				} catch (Exception e) {
					if (archive != null) {
						JavaEEArchiveUtilities.INSTANCE.closeArchive(archive);
					}
					// A project that fails to open is logged and skipped, and the remaining
					// projects are still scanned.
					Status status = new Status(IStatus.ERROR, 
							CorePlugin.getDefault().getBundle().getSymbolicName(),
							(e.getLocalizedMessage() == null)?"":e.getLocalizedMessage(), e);//$NON-NLS-1$
					CorePlugin.getDefault().getLog().log(status);  
				} 				
			}
		}
		return rarInfos;
	}
	
	/**
	 * Detects if the project is an connector project.
	 * 
	 * @param project The project to be queried.
	 * 
	 * @return The virtual component which represents the project, or <code>null</code> if the project isn't a connector project.
	 * 
	 * @see IVirtualComponent
	 */
	private IVirtualComponent isConnectorProject(IProject project) {
		
		if (ResourceUtils.isJCAProject(project)) {
			return ComponentCore.createComponent(project);
		}
		return null;
	}
	/**
	 * Determines whether the two specified connector instances are the same.
	 * 
	 * @param conn1 The first comparison object.
	 * @param conn2 The second comparison object.
	 * 
	 * @return <code>true</code> if the specified connectors are equal; <code>false</code> otherwise.
	 * 
	 * @see Connector
	 */
	public static boolean isEqual(Connector conn1, Connector conn2){
		// Both connectors and their EIS type must be non-null. Differing 1.5 or metadata-complete
		// flags make them unequal.
		if (conn1.is15Connector() ^ conn2.is15Connector())
			return false;
		if (conn1.isMetaDataComplete() ^ conn2.isMetaDataComplete())
			return false;
		if (conn1.is15Connector()) {
			// both are 15Connectors
			try {
				if (conn1.getJca15Connector().getVersionID() != conn2.getJca15Connector().getVersionID())
					return false;
			} catch (IllegalStateException e) {
				// not a 1.5 JCA connector; fall through to the remaining comparison
			}
			
		}
		
		// The string fields are compared exactly, including case and whitespace.
		if (conn1.getEisType().equals(conn2.getEisType())
				&& conn1.getVendorName().equals(conn2.getVendorName())
				&& conn1.getVersion().equals(conn2.getVersion())
				&& conn1.getDisplayName().equals(conn2.getDisplayName())) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the workspace RARInfo objects together with the available RARInfo objects
	 * that do not match any of them.
	 * 
	 * @return A list of the workspace RARInfo objects followed by the available RARInfo objects
	 * which are not equal to any of the workspace RARInfo objects.
	 * 
	 * @see RARInfo
	 */
	public List<RARInfo> getRARInfos(){
		List<RARInfo> rarInfoList = new ArrayList<RARInfo>(); //stores the result
		
		List<RARInfo> workspaceRARInfos =  // the list of all workspace-based RARINfos
			getWorkspaceRARInfos();

		// Workspace entries always come first, followed by external RARs in directory-scan order.
		rarInfoList.addAll(workspaceRARInfos);
		
		//get list of all the resource adapter URIs available
		List<String> availableRars = getAvailableRARs();
		
		for (int i=0; i<availableRars.size(); i++) {
			String rarURI = availableRars.get(i); // get a rarInfo URI
			
			boolean foundMatch = false;
			
			// The archive is opened lazily when getConnector is first called.
			RARInfo rarInfo = new RARInfo(rarURI);
			try
       	    {
	
				Connector rarURIConnector = rarInfo.getConnector();
				
				for (int j=0; j<workspaceRARInfos.size(); j++) {
					//compare rarURI to workspace RAR
					RARInfo workspaceRARInfo = workspaceRARInfos.get(j);
					
					if (workspaceRARInfo.getConnector() != null && isEqual(workspaceRARInfo.getConnector(),rarURIConnector)) {
						// found a match, update the workspace entry with the URI
						foundMatch = true;
						// The workspace entry now carries the external file path, and the external
						// duplicate is disposed instead of being listed twice.
						workspaceRARInfo.setRARURI(rarURI);
						break;
					}
				}

				if(!foundMatch){
					rarInfoList.add(rarInfo);
				}else
				{
					rarInfo.dispose();
				}
        	
       	    }catch (Exception exc){
				// Any failure, including a null connector reaching isEqual, drops this external
				// RAR from the result without logging.
				rarInfo.dispose();
			}
			

		}
		return rarInfoList;
	}
	
	/**
	 * Gets all of the paths of RAR files found in the directories determined by the extension registry points.
	 * 
	 * @return A list of absolute RAR file paths. 
	 */
	public List<String> getAvailableRARs(){
		List<String> rarList = new ArrayList<String>();
		if(!extensionsLoaded()){
			loadExtensions();
		}
		for(int i=0; i<rarDirectories.size(); i++){
			String dir = rarDirectories.get(i);
			Path path = new Path(dir);
			// Relative directories resolve against the parent of the install folder. For example,
			// install "/opt/eclipse/" and entry "rars" give "/opt/rars".
			Location lo = Platform.getInstallLocation();
			File fl = new File(lo.getURL().getFile());
			Path eclipsePath = new Path(fl.getPath());
			eclipsePath = (Path) eclipsePath.removeLastSegments(1);
			if(!path.isAbsolute()){
				path = (Path) eclipsePath.append(path);
			}
			File dirFile = path.toFile();
			// Scans recursively. A missing directory contributes nothing.
			getRARNames(dirFile, rarList);
		}
		return rarList;
	}

    /**
     * The RAR file name filter.
     */
    private static FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
            // The match is case-sensitive, so "A.RAR" is not listed.
            if(name.endsWith(".rar")) { //$NON-NLS-1$
            	return true;
            }
            return false;            
        }
    };
    
    /**
     * The directory file name filter.
     */
    private static FileFilter directoryFilter = new FileFilter() {
        public boolean accept(File file) {
            if(file.isDirectory()) { 
            	return true;
            }
            return false;            
        }
    };
    
    /**
     * An internal recursive method that adds to the given <code>rarList</code>
     * all RAR files under the given directory <code>dirFile</code> (also
     * searches the sub-directories if exist)
     * 
     * @param dirFile The folder to scan
     * @param rarList The list to add the found RARs to
     */
    private void getRARNames(File dirFile, List<String> rarList){
    	
        // listFiles returns null when dirFile is not a directory or cannot be read, which ends
        // this branch.
        File rars[] = dirFile.listFiles(filter);
        if(rars == null){
        	return;
        }
        // A directory's own RARs are added before those in its subdirectories.
        for(int j=0;j<rars.length;j++){
            rarList.add(rars[j].getAbsolutePath());               
        }        
        File directories[] = dirFile.listFiles(directoryFilter);
        for(int j=0;j<directories.length;j++){
        	getRARNames(directories[j],rarList);               
        }
    }
    
    /**
	 * Loads data from the extension registry.
	 */
	private void loadExtensions(){
		if(!extensionsLoaded()){
			IExtensionRegistry extRegistry = Platform.getExtensionRegistry();		
			// Each element may add two directories: its literal name, and the value of the Java
			// system property it names.
			IConfigurationElement[] configElements = extRegistry.getConfigurationElementsFor("com.ibm.j2c.ui.core.rardirectory"); //$NON-NLS-1$
			if(configElements != null){
				for (int i= 0; i<configElements.length; i++ ) {
					IConfigurationElement configElement = configElements[i];
					String attr = configElement.getAttribute("name"); //$NON-NLS-1$
					if(attr != null){
						rarDirectories.add(attr);					
					}
					String at2 = configElement.getAttribute("systemvariable"); //$NON-NLS-1$
					if(at2 != null){
						String res = System.getProperty(at2);
						// An unset system property adds nothing.
						if(res != null){
							rarDirectories.add(res);
						}
					}
				}
			
			}
			// This is set even when no extensions exist, so an empty directory list is final.
			extensionsLoaded = true;
		}
	}
	
	private boolean extensionsLoaded(){
		return extensionsLoaded;
	}
	
	  /**
	 * Imports the specified connector into the workspace.
	 *
     * @param rarPath the path of the RAR file
     * @param monitor an optional progress monitor
     * @return the archive for the imported module, or null if it wasn't imported
	 * 
	 * @see IArchive
	 * @see IProgressMonitor
	 */
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor){
		return importIfNeeded(rarPath,monitor,null,null);
	}
	
	/**
	 * Imports the specified connector into the workspace.
	 *
     * @param rarPath the path of the RAR file
     * @param monitor an optional progress monitor
     * @param force7Target <code>Boolean</code> the flag indicating what
     * 		  target the rar will be imported under.  If false, the rar
     * 		  will just be imported and will use the default target.  If
     * 		  true, the rar will be imported and will target 7.0.
     * @param sCPName The name of the container project
     * @return the archive for the imported module, or null if it wasn't imported
	 * 
	 * @see IArchive
	 * @see IProgressMonitor
	 */	
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor, boolean force7Target, String sCPName){	
		if (force7Target) {
			// True selects this fixed runtime id. False keeps the default target.
			return importIfNeeded(rarPath, monitor, sCPName, "com.ibm.ws.ast.st.runtime.v70"); //$NON-NLS-1$
		} else {
			return importIfNeeded(rarPath, monitor, sCPName,null);
		}
	}
	
	/**
	 * Imports the specified connector into the workspace.
	 *
     * @param rarPath the path of the RAR file
     * @param monitor an optional progress monitor
     * @param sCPName The name of the container project
     * @param runtimeID The runtime id for the targetted platform
     * @return the archive for the imported module, or null if it wasn't imported
	 * 
	 * @see IArchive
	 * @see IProgressMonitor
	 */	
	public IArchive importIfNeeded(String rarPath, IProgressMonitor monitor, String sCPName, String runtimeID){
		Object archiveFile = newImportIfNeeded(rarPath, monitor, sCPName, runtimeID);
		// Any other result, including null after a failed import, maps to null.
		if ( archiveFile instanceof IArchive ){
			return (IArchive)archiveFile;
		} else {
			return null;
		}
	}
	
	/**
	 * Imports the specified connector into the workspace.
	 *
     * @param rarPath the path of the RAR file
     * @param monitor an optional progress monitor
     * @param sCPName The name of the container project
     * @param runtimeID The runtime id for the targetted platform
     * @return the archive wrapper of the imported module, or null if the import failed
	 * 
	 * @see IProgressMonitor
	 */	
	public Object newImportIfNeeded(String rarPath, IProgressMonitor monitor, String sCPName, String runtimeID){
		IDataModel importDataModel =
			DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		importDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rarPath); //$NON-NLS-1$
		if ( sCPName != null ){
			// Without a project name, the import data model picks its own default.
			importDataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", sCPName); //$NON-NLS-1$
		}
		// The imported module stays standalone rather than joining an EAR.
		importDataModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", false); // don't add to EAR //$NON-NLS-1$
		J2CUICoreHelper.getDefault().populateModelsTargetRuntime(importDataModel, runtimeID);
		
		IDataModelOperation runnable = importDataModel.getDefaultOperation();
		try {
			runnable.execute(monitor,null);
			// The wrapper must be read before dispose. Both the success path and the failure path
			// dispose the data model.
			Object archiveFile = importDataModel.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER"); //$NON-NLS-1$
			importDataModel.dispose();
			return archiveFile;
		} catch (ExecutionException e) {
			// An execution failure is printed, not logged, and the method returns null.
			e.printStackTrace();
		}
		importDataModel.dispose();
		return null;

	}

	/**
	 * Returns the first available RAR whose vendor, EIS type and version equal the trimmed
	 * arguments, or null if none matches. All three arguments must be non-null.
	 */
	public String getRarPath( String sName, String sVendorName, String sVersion ){
		String res = null;


			List lRars = getAvailableRARs();
			for(int i = 0; i < lRars.size(); i++ ){
				String sTemp = (String) lRars.get(i);
				// Each candidate is opened, which also records its URI in rarURIs. A candidate
				// that cannot be read is skipped.
				Connector con = getConnectorModule(sTemp);
				if (con != null && ( con.getVendorName().equals(sVendorName.trim()) ) &&
					( con.getEisType().equals(sName.trim())) &&
					( con.getVersion().equals(sVersion.trim()))){
					return sTemp;
				}
			}

		
		return res;		
	}

}
