/*
 * Imports a resource adapter archive as a connector project unless a matching adapter is already
 * registered, then waits until the adapter registry's count changes or about sixty seconds pass.
 * One importRar overload picks a RAR from RARImportManager by EIS type and spec version and
 * compares against a count the caller supplies. The other imports a RAR file from a path for a
 * target runtime, picks a free project name, and returns the descriptor found after the wait. Both
 * run an import runnable and then a polling runnable, in that order. They go through the wizard
 * container when one was given, or else straight on the workspace with null monitors.
 */
package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.j2c.ui.core.internal.rar.RARInfo;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class RARImportHelper  {
	
	/**
	 * Set by the first importRar to the matching RARInfo, then read by its workspace runnable.
	 */
	RARInfo raElement;
	IWizardContainer container;
	IResourceAdapterRegistry raRegistry;
    /**
     * Adapter count supplied by the caller; the first overload's wait loop ends as soon as the
     * registry holds a different number.
     */
    int raNoBefore = 0;
    
    /**
     * Stays null unless a descriptor with the expected version is already registered; passed as
     * the project name to importIfNeeded.
     */
    private String newCPName = null;

  	/**
  	 * A null container makes both importRar overloads run their work directly on the workspace
  	 * instead of through the wizard.
  	 */
  	public RARImportHelper(IWizardContainer container)  {
       	this.container = container;
   	}

	/**
	 * Returns quietly when a registry lookup with true already finds a descriptor, or when no RAR
	 * matches; lookup and run failures are printed and rethrown.
	 */
	public void importRar(String eisType, String sVendorName, String sSpecVersion, 
			int noBefore) throws Exception {
    	raNoBefore = noBefore;
		raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		
		IResourceAdapterDescriptor desc = null;
		try {
			desc = J2CMigrationUtils.getInstance().getRarFromRegistry(eisType, sVendorName, sSpecVersion, true);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		if(desc != null)
			return;

		// If there is already a descriptor with the expected version in the registry,
		// the new connector project needs a different name than importIfNeeded below would produce.
		IResourceAdapterDescriptor registeredRar = J2CMigrationUtils.getInstance().getRarFromRegistry(eisType, sVendorName, sSpecVersion, false);
		if (registeredRar != null) {
			// For example, an existing project "MyRA" makes the new connector project "MyRA_60".
			newCPName = registeredRar.getConnectorProject().getName() + "_60";
		}

        RARImportManager rarMan = RARImportManager.getInstance();
        List<RARInfo> rarInfos = rarMan.getRARInfos();
    	// found is reset on every pass, so each entry whose lowercased EIS type starts with the
    	// lowercased eisType and whose spec version is equal is assigned in turn and kept; the
    	// last such entry is imported and all others are disposed. For example, eisType "cics"
    	// matches a connector type "CICS ECI".
    	for(Iterator<RARInfo> iter = rarInfos.iterator(); iter.hasNext();) {
    		boolean found = false;
    		RARInfo raInf = iter.next();
    		if(!found &&
       			raInf.getConnector().getEisType().toLowerCase().startsWith(eisType.toLowerCase()) &&
       			raInf.getConnector().getSpecVersion().equals(sSpecVersion)) {
    				raElement = raInf;
    				found = true;
    		} else {				
	    		raInf.dispose();
    		}		
    	}
    	
    	// With no matching RAR there is nothing to import, and no error is raised.
    	if(raElement == null) {
    		return;
    	}
    	
       	// Imports the chosen RAR, then disposes it since it is not needed after the import.
       	IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable(){
         	public void run(IProgressMonitor progressMonitor){
    	       	RARImportManager rarMan = RARImportManager.getInstance();
    	       	rarMan.importIfNeeded(raElement.getRARURI(), progressMonitor, true, newCPName);
    	       	raElement.dispose();
    			return;
    	    } 
       	};

       	// Polls once per second, up to 60 times (60000 ms): it stops early when the count differs
       	// from raNoBefore. Any exception, including an interrupted sleep, ends the wait silently.
       	IRunnableWithProgress progressRunnable = new IRunnableWithProgress(){ 
    		public void run(IProgressMonitor progressMonitor)  {
    			boolean loop = true;
    			int interval = 1000;
    			int totalTime = 0;
    			int units     = 60;
    			progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY, units);
    			try {
    				while (loop) {
    					int raNoAfter = raRegistry.getAllResourceAdapters().length;
    					if(raNoAfter != raNoBefore)
    						loop = false;
    					else {
    						Thread.sleep(interval);
    						totalTime += interval;
    						// Stop if we've waited more than the total units.
    						if(totalTime >= interval * units)
    							loop = false;
    					}
    					// One work unit per poll; the finally block then reports the full 60 units
    					// so the bar completes either way.
    					progressMonitor.worked(1);
    				}
    				return;
    			} catch (Exception e) {
    				return;
				} finally {
					progressMonitor.worked(units);
				}
    		} 
       	};		

       	try {
       		if(container != null) { //import from wizard flows
	       		// Forked and not cancelable; the import must finish before the wait starts, or the
	       		// count could change before polling begins.
	       		container.run(true, false, new WorkspaceRunnableAdapter(workspaceRunnable));
	       		container.run(true, false, progressRunnable);
   			} else {
			  	// Without a container the wait runs on the calling thread and can block it for up
			  	// to a minute.
			  	ResourceUtils.getWorkspace().run(workspaceRunnable, new NullProgressMonitor());
			  	progressRunnable.run(new NullProgressMonitor());
       		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw e;
    	}
    }

	/**
	 * Throws if targetRuntime is null and returns an existing descriptor matching name, version,
	 * vendor and the runtime's localized name. Otherwise it imports raLocation and returns
	 * whatever the lookup finds after the wait, which can be null if nothing appears in time.
	 */
	public IResourceAdapterDescriptor importRar(final String raName,
            final String raVersion,
            final String raVendor,
            final String raLocation,
            final IRuntime targetRuntime) throws Exception {
        
        final IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
        final J2CMigrationUtils util = J2CMigrationUtils.getInstance();
        // Single-element arrays let the anonymous runnables hand back a result and an exception,
        // since captured locals must be final.
        final IResourceAdapterDescriptor[] ra = new IResourceAdapterDescriptor[1];
        if(targetRuntime == null) {
            throw new Exception(J2CMigrationMessages.ERROR_NO_TARGETRUNTIME);
        }
        if(targetRuntime != null) {
            ra[0] = util.getRarFromRegistry(raName, raVersion, raVendor, targetRuntime.getLocalizedName());	
        }
        
        if(ra[0] != null) {
            return ra[0];
        }
        
        // Count taken before the import; the wait loop compares against it.
        final int raNumber = raRegistry.getAllResourceAdapters().length;
        final Exception[] exceptions = new Exception[1];

        IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable(){
            public void run(IProgressMonitor progressMonitor){
            	try {
                    // set project name
                    String projectName = new Path(raLocation).lastSegment();
                    // "/tmp/MyAdapter.rar" gives "MyAdapter"; a name with no '.' makes substring
                    // throw, and that exception is stored and rethrown.
                    projectName = projectName.substring(0, projectName.lastIndexOf('.'));
                    final String baseProjectName = projectName;
                    // If the default project name is invalid for some reason, or project exists in the directory, 
                    // or if a project of the same name exists in the workspace, then we keep generating a new name.
                    int i = 1;
                    // Checks both the workspace and the disk under the workspace root. If
                    // "MyAdapter" is taken, the loop tries "MyAdapter1", then "MyAdapter2", always
                    // appending to the base name.
                    while(!isProjectNameValid(projectName) || (isProjectOnFileSystem(projectName))){
                        projectName = baseProjectName + Integer.toString(i);
                        i++;
                    }
                    importRarFile(raLocation, projectName, targetRuntime, progressMonitor);
            	} catch (Exception e) {
            		// Stored rather than thrown so the caller can rethrow it after the run
            		// returns.
            		exceptions[0] = e;
            		return;
            	}
        	}
        };
        
        IRunnableWithProgress progressRunnable = new IRunnableWithProgress(){ 
            public void run(IProgressMonitor progressMonitor) {
                boolean loop = true;
                int interval = 1000;
                int totalTime = 0;
                int units     = 60;
                progressMonitor.beginTask(J2CUIMessages.J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY, units); 
                try {
                    while (loop) {
                        int raNoAfter = raRegistry.getAllResourceAdapters().length;
                        if(raNoAfter != raNumber)
                            loop = false;
                        else {
                            Thread.sleep(interval);
                            totalTime += interval;
                            // Stop if we've waited more than the total units.
                            if(totalTime >= interval * units)
                                loop = false;
                        }
                        progressMonitor.worked(1);
                    }
                    // Looked up only after the wait so a freshly registered adapter can be found.
                    ra[0] = util.getRarFromRegistry(raName, raVersion, raVendor, targetRuntime.getLocalizedName());
                } catch (Exception e) {
                    exceptions[0] = e;
                    return;
                } finally {
                    progressMonitor.worked(units);
                }
            } 
        };		
        
        if(container != null) { //import from wizard flows
            container.run(true, false, new WorkspaceRunnableAdapter(workspaceRunnable));
            // Checked after each run, so a failed import skips the wait entirely.
            if(exceptions[0] != null) {
                throw exceptions[0];
            }
            container.run(true, false, progressRunnable);
            if(exceptions[0] != null) {
                throw exceptions[0];
            }
        } else {
            ResourceUtils.getWorkspace().run(workspaceRunnable, new NullProgressMonitor());
            if(exceptions[0] != null) {
                throw exceptions[0];
            }
            progressRunnable.run(new NullProgressMonitor());
            if(exceptions[0] != null) {
                throw exceptions[0];
            }
        }
        
        return ra[0];
	}
	
    /**
     * Builds a connector import data model that is not added to an EAR and is bound to
     * targetRuntime. An exception from the import operation is thrown to the caller.
     */
    protected IDataModel importRarFile(String rarPath, String projectName,
            IRuntime targetRuntime,
            IProgressMonitor monitor) throws Exception {
        //Create the project data model and set the properties.
        IDataModel importDataModel;
     
        importDataModel = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
        importDataModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", false);
        importDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rarPath);

        if (projectName != null && projectName.length() > 0) {
            importDataModel.setStringProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
        }
        importDataModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, targetRuntime);

        // Find the highest supported java facet version for the selected runtime
        List versionList = JavaFacetUtils.JAVA_FACET.getSortedVersions(true);
        IProjectFacetVersion versionToInstall = null;
        for(int i = versionList.size()-1; i >=0 ; --i) {
            IProjectFacetVersion element = (IProjectFacetVersion)versionList.get(i);
            if (targetRuntime.supports(element)) {
                versionToInstall = element;
                break;
            }
        }

        // Set the version of Java facet to the highest supported version.
        if (versionToInstall != null) {
            IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) importDataModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
            // The Java facet's nested data model, keyed by facet id, is where the facet version is
            // set.
            IDataModel model = (IDataModel) map.get("jst.java");
            model.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", versionToInstall.getVersionString());
        }

        IDataModelOperation runnable = importDataModel.getDefaultOperation();
        // Runs the import itself; any failure propagates to the workspace runnable, which stores
        // it.
        runnable.execute(monitor, null);
        return importDataModel;
    }
    
    /**
     * Returns true if the name is not null and no project of that name
     * exists in the workspace.
     * 
     * @param projectName
     * @return
     */
    protected boolean isProjectNameValid(String projectName){
        // A null project name is not valid.
        if (projectName != null) {        
            final IProject handle = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    	    if (!handle.exists()) {
                return true;
    	    }
        }
        return false;
    }

    /**
     * True only when a folder with this name under the workspace root location holds a .project
     * file. This catches leftover project folders that isProjectNameValid cannot see.
     */
    protected boolean isProjectOnFileSystem(String projectName) {
        if ((projectName != null) && (projectName.length() > 0)) {
            IPath path = ResourcesPlugin.getWorkspace().getRoot().getLocation();
            path = path.append(projectName);
            String projectLoc = path.toOSString();
            File file = new File(projectLoc);
            if (file.exists() && file.isDirectory()) {
                File dotProject = new File(file, ".project");
                if (dotProject.exists()) {
                    return true;
                }
            }
        }
        return false;
    }
    
	/**
	 * Lets an IWorkspaceRunnable be passed to IWizardContainer.run, running it as a workspace
	 * operation; a CoreException becomes an InvocationTargetException that container.run hands to
	 * the caller.
	 */
	private class WorkspaceRunnableAdapter implements IRunnableWithProgress {
		private IWorkspaceRunnable workspaceRunnable;
		
		public WorkspaceRunnableAdapter(IWorkspaceRunnable runnable) {
			workspaceRunnable = runnable;
		}
		
		public void run(IProgressMonitor monitor) throws InvocationTargetException {
			try {
				ResourcesPlugin.getWorkspace().run(workspaceRunnable, monitor);
			} catch (CoreException e) {
				throw new InvocationTargetException(e);
			}
		}
	}
}
