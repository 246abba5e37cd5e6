/*
 * Rebuilds an EAR's shared-library configuration so that it carries a connector project's class
 * path and native path. It loads the EAR's application configuration model and clears every
 * existing library entry. It then splits the project's copied and referenced class path URIs into
 * a class path list and a native path list, and adds them back as one library entry named after
 * the EAR's deployed name. Finally it saves the model and reports whether the save succeeded.
 */
package com.ibm.j2c.rar.operations.ear;

import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.j2c.rar.operations.jmx.internal.messages.J2CJmxMessages;
import com.ibm.ws.ast.st.enhanced.ear.internal.command.SharedLibraryConfiguratorCommand;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.SharedLibraryConfigurationModel;
import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.util.ApplicationConfiguratorModelFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EnhancedEARUtils {
	
	public static boolean addClasspathToLibrary(IProject connectorProject, IVirtualComponent moduleEAR){
		boolean result = false;
	    try {
	    	// Only the concrete ApplicationConfiguratorModel is handled; a null or different model
	    	// skips everything and false is returned.
	    	IApplicationConfiguratorModel applicationConfigurationModel = ApplicationConfiguratorModelFactory.createModel(moduleEAR);
	    	if (applicationConfigurationModel != null && applicationConfigurationModel instanceof ApplicationConfiguratorModel){
	    		ApplicationConfiguratorModel appConfigImpl = (ApplicationConfiguratorModel)applicationConfigurationModel;
	    		SharedLibraryConfigurationModel sharedLibConfigModel = appConfigImpl.getSharedLibraryConfigModel();
	    		SharedLibraryConfiguratorCommand command = new SharedLibraryConfiguratorCommand();
	    		command.setLibraryConfigModel(sharedLibConfigModel);
	    		if (sharedLibConfigModel != null){
	    			// Removing index 0 until the list is empty drops every prior entry, so the
	    			// entry added below is the only one left.
	    			while (sharedLibConfigModel.getLibraryLst().size() > 0) {
	    				sharedLibConfigModel.removeLibraryEntry(0);
	    			}  	
	    			
	    			ConnectorProjectDescriptor cpd = new ConnectorProjectDescriptor(connectorProject);
	    			if (cpd == null) return false;
	    			URI[] refUs = cpd.getReferencedClasspathEntries();
	    			URI[] copUs = cpd.getCopiedClasspathEntries();
	    			java.util.List classPathList = new ArrayList();
	    			java.util.List nativePathList = new ArrayList();
	    			if (copUs != null){
	    				for (int t = 0; t < copUs.length; t++){
	    					URI u = copUs[t];
	    					String spath = u.getPath();
	    			        // Example: off Linux, the URI path "/C:/lib/a.dll" becomes
	    			        // "C:/lib/a.dll". That path is not added itself, but its folder
	    			        // "C:/lib" is added below because it is not a jar, zip or so.
	    			        if(!Platform.getOS().equals(Platform.OS_LINUX)){
	    			        //off linux we need to strip the initial '/'
	    			        	if (spath.startsWith("/")) {
	    			        		spath =spath.substring(1,spath.length());
	    			        	}
	    			        }
	    			        if (!spath.endsWith(".dll")){
	    			        	classPathList.add(spath);
	    			        }
	    			        if (spath.endsWith(".jar") || spath.endsWith(".zip") || spath.endsWith(".so")){
	    			        	// these are good
	    			        }else {
	    			        	// A path with no '/' makes lastIndexOf return -1, so substring
	    			        	// throws and the outer catch returns false.
	    			        	spath = spath.substring(0, spath.lastIndexOf("/"));
	    			        	if (!classPathList.contains(spath)){
	    			        		classPathList.add(spath);
	    			        	}	    			        	
	    			        }
	    				}
	    			}
	    			if (refUs != null){
	    				for (int t = 0; t < refUs.length; t++){
	    					URI u = refUs[t];
	    					String spath = u.getPath();
	    					if (spath.startsWith("/") && !Platform.getOS().equals(Platform.OS_LINUX)){
	    		        		spath =spath.substring(1,spath.length());
	    		        	}
	    					// Referenced jars and zips go on the class path and .so files go on
	    					// the native path. Any other non-.dll path goes on the class path, and
	    					// its parent folder goes on the native path once.
	    					if(spath.endsWith(".jar") || spath.endsWith(".zip")){
	    						classPathList.add(spath);
	    					} else if (u.getPath().endsWith(".so")){
	    						nativePathList.add(spath);
	    					} else {
	    						//if path does not end with jar, zip, or so, its parent folder goes on the native path
	    			        	
	    			        	if (!spath.endsWith(".dll")){
	    			        		//we are ignoring native dll's
	    			        		classPathList.add(spath);
	    			        	}
	    			        	spath = spath.substring(0, spath.lastIndexOf("/"));
	    			        	if (!nativePathList.contains(spath)){
	    			        		nativePathList.add(spath);
	    			        	}	    						
	    					}
	    				}
	    			}
		    		// The name and the description are the same message, bound to the EAR's
		    		// deployed name.
		    		command.addLibraryEntry(NLS.bind(J2CJmxMessages.DEPENDENCY_LIBRARY,
							moduleEAR.getDeployedName()), NLS.bind(
							J2CJmxMessages.DEPENDENCY_LIBRARY,
							moduleEAR.getDeployedName()), classPathList, nativePathList, appConfigImpl.getApplDeploymentConfigurationModel());
	    		}
	    		// Saving runs even when there was no shared library model, and the result comes
	    		// from the model's own save status.
	    		appConfigImpl.save();
	    		result = appConfigImpl.isSaveSuccess();
	    	}
	    	return result;		
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	return result;
	    }
	}
}
