/*
 * Finds resource adapter archives in two places: connector projects in the workspace, and .rar
 * files under folders named by extension registrations. getRARInfos merges both lists and drops
 * each external archive whose descriptor equals a workspace connector. Folder names are read from
 * the registry once and kept in the shared instance. importIfNeeded brings an external archive
 * into the workspace through the import operation.
 */
package com.ibm.j2c.ui.core.rar;

import com.ibm.etools.connector.operations.RARImportDataModel;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.j2ee.commonarchivecore.CommonarchiveFactory;
import com.ibm.etools.j2ee.commonarchivecore.CommonarchivePackage;
import com.ibm.etools.j2ee.commonarchivecore.ModuleFile;
import com.ibm.etools.j2ee.commonarchivecore.RARFile;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.helpers.ArchiveOptions;
import com.ibm.etools.jca.Connector;
import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

public class RARImportManager {
	
	/**
	 * Created lazily by getInstance and shared by every caller, RARInfo included, so the folder
	 * list is loaded only once.
	 */
	private static RARImportManager importManager;
	
	private boolean extensionsLoaded = false;
	private List rarDirectories = new ArrayList();
	private Hashtable resourceAdapterInfoHash = new Hashtable();
	
	public static RARImportManager getInstance() {
		if (importManager == null) {
			importManager = new RARImportManager();
		}
		return importManager;
	}
	
	
	/**
	 * Opens the archive at the given location and returns it still open, so the caller owns it; a
	 * file that can't be opened prints its stack trace and gives null.
	 */
	public RARFile getRARFile(String rarFileURI) {
		CommonarchiveFactory archiveFactory = CommonarchivePackage.eINSTANCE.getCommonarchiveFactory();
		try {
			ArchiveOptions archOptions = new ArchiveOptions();
			archOptions.setRendererType(1);
			return (RARFile) archiveFactory.openRARFile(archOptions, rarFileURI);
		} catch (OpenFailureException e) {
			e.printStackTrace();
			return null;
		}	
	}

	
	public Connector getConnectorModule(String rarFileURI) {
		RARFile rarFile = getRARFile(rarFileURI);
		if (rarFile != null) {
			Connector connector = (Connector) rarFile.getDeploymentDescriptor();
			rarFile.close();
			return connector;
		}
		return null;
	}
	
	
	/**
	 * Only projects with a connector runtime contribute, each wrapped as a workspace RARInfo; a
	 * project whose archive view fails to open is skipped.
	 */
	public List getWorkspaceRARInfos() {
		List rarInfos = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();   
	    for (int i = 0; i < projects.length; i++) { 
	    	IProject prj = projects[i];
	    	if (ConnectorNatureRuntime.hasRuntime(prj)) {
	    		ConnectorNatureRuntime connRuntime = ConnectorNatureRuntime.getRuntime(prj);
				try {
					RARFile rarFile = (RARFile) connRuntime.asRARFile();
					rarInfos.add(new RARInfo(rarFile));
				} catch (OpenFailureException e) {
					e.printStackTrace();
				}
	    		
	    	}
	    }
	    return rarInfos;
	}
	
	/**
	 * Connectors match when EIS type, vendor name, version ID and version all agree; a null EIS
	 * type, vendor name or version on conn1 throws NullPointerException.
	 */
	public static boolean isEqual(Connector conn1, Connector conn2) {
		if (conn1.getEisType().equals(conn2.getEisType()) &&
			conn1.getVendorName().equals(conn2.getVendorName()) &&
			conn1.getVersionID() == conn2.getVersionID() &&
			conn1.getVersion().equals(conn2.getVersion()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Workspace entries come first; with one workspace connector and two external files, one
	 * having an equal descriptor, the result holds two entries.
	 */
	public List getRARInfos() {
		List rarInfoList = new ArrayList();
		List workspaceRARInfos = getWorkspaceRARInfos();
		rarInfoList.addAll(workspaceRARInfos);
		List availableRars = getAvailableRARs();
		for (int i = 0; i < availableRars.size(); i++) {
			String rarURI = (String)availableRars.get(i);
			boolean foundMatch = false;
			RARInfo rarInfo = new RARInfo(rarURI);
			Connector rarURIConnector = rarInfo.getConnector();
			for (int j = 0; j < workspaceRARInfos.size(); j++) {
				RARInfo workspaceRARInfo = (RARInfo)workspaceRARInfos.get(j);
				// An external archive whose descriptor can't be read never counts as a match, so
				// it is still listed.
				if (rarURIConnector != null && workspaceRARInfo.getConnector() != null && isEqual(workspaceRARInfo.getConnector(),rarURIConnector)) { 
					foundMatch = true;
					break;
				}
			}
			if (!foundMatch) {
				rarInfoList.add(rarInfo);
			} else {
				// getConnector opened this duplicate's archive, so it is released here rather than
				// kept.
				rarInfo.dispose();
			}		
		}
		return rarInfoList;
	}
	
	
	/**
	 * Returns absolute paths of every .rar file found under each registered folder, subfolders
	 * included.
	 */
	public List getAvailableRARs() {
		List rarList = new ArrayList();
		if (!extensionsLoaded()) {
			loadExtensions();
		}
		//Traverse the directory based on the file pattern recursively.
		for (int i = 0; i < rarDirectories.size(); i++) { 
			String dir = (String) rarDirectories.get(i);
			Path path = new Path(dir);
			Location lo = Platform.getInstallLocation();
			File fl = new File(lo.getURL().getFile());						
			Path eclipsePath = new Path(fl.getPath());
			// Relative folders resolve against the parent of the install location: with the
			// install at /opt/eclipse/ and a folder named rars, the search starts at /opt/rars.
			eclipsePath = (Path)eclipsePath.removeLastSegments(1);
			if (!path.isAbsolute()) {
				path = (Path)eclipsePath.append(path);
			}
			File dirFile = path.toFile();
			getRARNames(dirFile, rarList);
		}
		return rarList;
	}

	private static FilenameFilter filter = new FilenameFilter()   
		   {   
		    public boolean accept(File dir, String name)   
		    {   
		       if (name.endsWith(".rar")) return true;   
		       else return false;   
		    }   
		   };   	
	private static FileFilter directoryFilter = new FileFilter()  
	   {   
	    public boolean accept(File file)   
	    {   
	       if (file.isDirectory()) return true;   
	       else return false;   
	    }   
	   };   

	/**
	 * Depth-first: a folder's own archives are added before those of its subfolders, and a folder
	 * that doesn't exist or can't be listed adds nothing.
	 */
	private void getRARNames(File dirFile, List rarList) {
		File[] rars = dirFile.listFiles(filter);
		if (rars == null) return;
		for (int j = 0; j < rars.length; j++) {
			rarList.add(rars[j].getAbsolutePath());
		}
		
		File[] directories = dirFile.listFiles(directoryFilter);
		for (int j = 0; j < directories.length; j++) {
			getRARNames(directories[j], rarList);
		}
	}

	
	
	/**
	 * Each configuration element of the extension point adds its name attribute as a folder; the
	 * flag set afterwards stops later calls from adding them again.
	 */
	private void loadExtensions() {
		if (!extensionsLoaded()) {
			//The plugin.xml defines the folders that hold rars;
			//their names are read from the extension registry.
			IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
			IConfigurationElement[] configElements = extRegistry.getConfigurationElementsFor("com.ibm.j2c.ui.core.rardirectory");
			if (configElements != null) {
				for (int i = 0; i < configElements.length; i++) {
					IConfigurationElement configElement = configElements[i];
					String attr = configElement.getAttribute("name");
					rarDirectories.add(attr);
				}
			}
			extensionsLoaded = true;
		}
	}
	
	private boolean extensionsLoaded() {
		return extensionsLoaded;
	}

	/**
	 * Runs the default RAR import operation on the file and returns the imported module when it is
	 * a RAR archive; a failed or interrupted run, or another module type, gives null.
	 */
	public RARFile importIfNeeded(String rarPath, IProgressMonitor monitor) {
		RARImportDataModel importDataModel = new RARImportDataModel(); 
		importDataModel.setProperty("J2EEImportDataModel.FILE_NAME", rarPath);

		IHeadlessRunnableWithProgress runnable = importDataModel.getDefaultOperation();
		try {
			runnable.run(monitor);
			ModuleFile rarFile = importDataModel.getModuleFile();
			if (rarFile instanceof RARFile) {
				return (RARFile) rarFile;
			}
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
