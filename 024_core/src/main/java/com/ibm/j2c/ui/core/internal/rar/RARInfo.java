/*
 * Describes one resource adapter archive. It is known either by an open IArchive, which marks it
 * as already in the workspace, or by a URI that RARImportManager resolves on demand. getRARFile
 * loads the archive lazily. getConnector builds a Connector from it and caches it, choosing by
 * case: the ra.xml model when the archive has one, else the workspace adapter registry, else a
 * generated CICS ECI description. importIfNeeded switches a URI-based instance into workspace
 * mode, and dispose closes whatever archive is held.
 */
package com.ibm.j2c.ui.core.internal.rar;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.jca.JcaFactory;
import org.eclipse.jst.jee.archive.ArchiveModelLoadException;
import org.eclipse.jst.jee.archive.IArchive;

public class RARInfo {
	
	/**
	 * True when built from an open archive or after importIfNeeded; it decides which fallback
	 * getConnector uses and whether getRARURI keeps only the last path segment.
	 */
	private boolean isInWorkspace = false;
	private String rarURI;
	private IArchive rarFile = null;
	/**
	 * Cached result of getConnector; it stays null whenever no branch produced a connector, so
	 * later calls try again.
	 */
	private Connector connector = null;
	
	public RARInfo(IArchive rarFile) {
		this.rarFile = rarFile;
		// An archive without a path leaves rarURI null, and getRARURI then also yields null
		// because it reads the same path.
		if(rarFile.getPath() != null){
			rarURI = rarFile.getPath().lastSegment();			
		}//end(if)
		isInWorkspace = true;
	}

	public RARInfo(String rarURI) {
		this.rarURI = rarURI;
		isInWorkspace = false;
	}

	public void dispose(){
		if(rarFile != null) {
			JavaEEArchiveUtilities.INSTANCE.closeArchive(rarFile);
		}//end(if)
	}

	public boolean isInWorkspace(){
		return isInWorkspace;
	}
	
	public IArchive getRARFile() {
		// The archive is resolved only once; if the manager returns null, each later call asks
		// again.
		if(rarFile == null) {
			if(rarURI != null )	{
				rarFile = RARImportManager.getInstance().getRARFile(rarURI);				
			}//end(if)
		}//end(if)
		return rarFile;
	}

	public Connector getConnector()	{
		if(connector != null) {
			return connector;
		}//end(if)

		IArchive tempRar = getRARFile();
		if(tempRar != null){
			// Only archives with a deployment descriptor have a model object, and its class tells
			// which specification's connector model was read.
			if(tempRar.containsArchiveResource(new Path("META-INF/ra.xml"))){
				try {
					Object modelObj = tempRar.getModelObject();
					
					if(modelObj instanceof org.eclipse.jst.javaee.jca.Connector) {
						org.eclipse.jst.javaee.jca.Connector aConnector = (org.eclipse.jst.javaee.jca.Connector) modelObj;
						connector = new Connector(aConnector);
						
						return connector;
					} else if(modelObj instanceof org.eclipse.jst.j2ee.jca.Connector) {
						org.eclipse.jst.j2ee.jca.Connector aConnector = (org.eclipse.jst.j2ee.jca.Connector) modelObj;
						
						connector = new Connector(aConnector);
						
						return connector;
					}//end(if)
				}//end(try)
				catch(ArchiveModelLoadException ex) {
					// A model that fails to load yields null without caching, so the next call
					// tries again.
					return null;
				}//end(catch)
			} else if(isInWorkspace){
				//attempt to create connector from RAR artifact resource adapter descriptor
				IProject aConnectorProject = ResourcesPlugin.getWorkspace().getRoot().getProject(rarURI);
				// The project is looked up by rarURI, which for an archive passed to the
				// constructor is its last path segment; with no descriptor the connector stays
				// null.
				IResourceAdapterDescriptor descriptor = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(aConnectorProject);
				if(descriptor != null) {
					connector = descriptor.getConnector();
				}//end(if)
				
			} else {
				//create a dummy CICS ECI connector, deriving the version from the RAR file name
				String rarName = tempRar.getPath().removeFileExtension().lastSegment();
				// Only names beginning with cicseci get a generated connector; any other archive
				// without ra.xml outside the workspace yields null.
				if(rarName.startsWith("cicseci"))	{
					String version = "unknown";
					if(rarName.length() > 7) {
						version = rarName.substring(7);
						StringBuffer sb = new StringBuffer();
						for(char c : version.toCharArray()) {
							sb.append(c);
							if(Character.isDigit(c)) {
								sb.append('.');
							}
						}//end(for)
						if(sb.charAt(sb.length()-1) == '.') {
							sb.deleteCharAt(sb.length()-1);
						}//end(if)
						version = sb.toString();
					}//end(if)
					
					// The generated model is a connector 1.6 descriptor for the CICS EIS type,
					// with one English display name and one English description, wrapped in the
					// same Connector type as the other branches.
					org.eclipse.jst.javaee.jca.Connector conn16 = JcaFactory.eINSTANCE.createConnector();
					conn16.setEisType("CICS");
					conn16.setMetadataComplete(false);
					conn16.setVendorName("IBM");
					conn16.setVersion("1.6");
					conn16.setResourceadapterVersion(version);
					
					List<DisplayName> displayNames = conn16.getDisplayNames();
					DisplayName dispName = JavaeeFactory.eINSTANCE.createDisplayName();
					dispName.setValue("ECIResourceAdapter");
					dispName.setLang("en");
					displayNames.add(dispName);
					
					List<Description> descriptions = conn16.getDescriptions();
					Description desc = JavaeeFactory.eINSTANCE.createDescription();
					desc.setValue("CICS JEE ECI Resource Adapter");
					desc.setLang("en");
					descriptions.add(desc);
					
					connector = new Connector(conn16);
				}//end(if)
			}//end(else)
		} 
		

		return  connector;
	}
	
	public void importIfNeeded(IProgressMonitor monitor) {
		// Only a URI-based instance not yet in the workspace is imported; afterwards the flag
		// makes getConnector and getRARURI treat it as a workspace archive.
		if(isInWorkspace() == false && rarURI != null){
			RARImportManager.getInstance().importIfNeeded(rarURI, monitor);
			isInWorkspace = true;
		}
	}

	/**
	 * @return Returns the rarURI.
	 */
	public String getRARURI() {
		if(rarURI == null) {
			if(getRARFile() != null){
				// Workspace archives are named by their last path segment and others by their full
				// portable path; the computed value is kept for later calls.
				if(isInWorkspace) {
					rarURI = getRARFile().getPath() == null ? null : getRARFile().getPath().lastSegment();
				} else {
					rarURI = getRARFile().getPath() == null ? null : getRARFile().getPath().toPortableString();
				}
			}//end(if)
		}//end(if)
		return rarURI;
	}
	
	/**
	 * @param rarURI The rarURI to set.
	 */
	public void setRARURI(String rarURI) {
		this.rarURI = rarURI;
	}
}
