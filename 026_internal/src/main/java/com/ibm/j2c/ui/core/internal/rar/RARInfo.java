/*
 * Pairs a resource adapter archive with the string that locates it and lazily builds a Connector
 * model from it. The archive constructor is for workspace modules; the URI constructor is for
 * files outside the workspace, whose archive is opened on first use through the RARImportManager
 * singleton. getConnector reads the ra.xml deployment descriptor if there is one. Without it, a
 * workspace module is looked up in the resource adapter registry, and an outside file whose name
 * starts with cicseci gets a default CICS connector. Callers call dispose when done so the archive
 * is closed.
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

/**
 * This class wraps a connector model and the associated URI of a RAR.
 * The connector model is looked up lazily on first request.
 */
public class RARInfo {
	private boolean isInWorkspace = false;
	/**
	 * For the archive constructor this is the archive path's last segment, which is used as a
	 * project name in getConnector; for the URI constructor it is the given location string.
	 */
	private String rarURI;
	private IArchive rarFile = null;
	/**
	 * Caches only a non-null result, so a failed lookup is tried again on the next call.
	 */
	private Connector connector = null;
	
	/**
	 * The archive must not be null, since its path is read here.
	 */
	public RARInfo( IArchive rarFile ) {
		this.rarFile = rarFile;
		if ( rarFile.getPath() != null ) {
			rarURI = rarFile.getPath().lastSegment();
		}
		isInWorkspace = true;
	}

	public RARInfo( String rarURI ) {
		this.rarURI = rarURI;
		isInWorkspace = false;
	}
	
	public void dispose() {
		if ( rarFile != null ) {
			JavaEEArchiveUtilities.INSTANCE.closeArchive(rarFile);
		}
	}

	public boolean isInWorkspace() {
		return isInWorkspace;
	}

	/**
	 * The archive is opened on the first call through the manager, which also records the URI; if
	 * opening fails the field stays null and the next call tries again.
	 */
	public IArchive getRARFile(){
		if ( rarFile == null && rarURI != null ) {
			rarFile = RARImportManager.getInstance().getRARFile(rarURI);
		}
		return rarFile;
	}
	
	public Connector getConnector(){
		if ( connector != null ) {
			return connector;
		}
		IArchive tempRar = getRARFile();
		if(tempRar != null){
			// read the connector from the deployment descriptor if there is one
			if( tempRar.containsArchiveResource(new Path( "META-INF/ra.xml"))) {//$NON-NLS-1$
				try {
					Object modelObj = tempRar.getModelObject();
					// The Java EE connector model is tested before the older J2EE one; both are
					// wrapped in the same Connector type.
					if ( modelObj instanceof org.eclipse.jst.javaee.jca.Connector ){
						org.eclipse.jst.javaee.jca.Connector aConnector = (org.eclipse.jst.javaee.jca.Connector)modelObj;
						connector =  new Connector(aConnector);
						return connector;
					} else if ( modelObj instanceof org.eclipse.jst.j2ee.jca.Connector ) {
						org.eclipse.jst.j2ee.jca.Connector aConnector = (org.eclipse.jst.j2ee.jca.Connector)modelObj;
						connector = new Connector(aConnector);
						return connector;
					} else {
						//this is a connector xml we can't handle
						return null;
					}
					
				} catch (ArchiveModelLoadException exc) {
					// A descriptor that cannot be loaded yields null and leaves the cache empty.
					return null;
				}
					
				
			} else {
				// look up the connector registered for the project
				if (isInWorkspace) {
					// The project is found by name, so this relies on rarURI being the project
					// name.
					IProject aConnectorProject = ResourcesPlugin.getWorkspace().getRoot().getProject(rarURI);
					IResourceAdapterDescriptor descriptor = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(aConnectorProject);	
					if ( descriptor != null ){
						connector = descriptor.getConnector();
					}
				} else {
					// it's not in the workspace.  Create a default connector for CICS ECI rars
					String rarName = tempRar.getPath().removeFileExtension().lastSegment();
					if (rarName.startsWith("cicseci")) { //$NON-NLS-1$
						String version = "unknown"; //$NON-NLS-1$
						// The prefix is seven characters long, so only a name with something after
						// it carries version text; otherwise the version stays unknown.
						if (rarName.length() > 7) {
							// derive a dotted version from the digits after the prefix
							version = rarName.substring(7);
							// A dot follows each digit, so the suffix 9201 becomes 9.2.0.1. with a
							// trailing dot, while a letter gets no dot after it.
							StringBuffer sb = new StringBuffer();
							for ( char c : version.toCharArray() ){
								sb.append(c);
								if ( Character.isDigit(c)){
									sb.append('.');
								}
							}
						
							// The suffix here is non-empty, so the buffer has at least one
							// character to check.
							if ( sb.charAt( sb.length()-1 ) == '.'){
								sb.deleteCharAt(sb.length()-1);
							}
						
							version = sb.toString();
						}
						org.eclipse.jst.javaee.jca.Connector conn16 = JcaFactory.eINSTANCE.createConnector();
						conn16.setEisType("CICS");
						conn16.setMetadataComplete(false);
						conn16.setVendorName("IBM");
						conn16.setVersion("1.6");
						conn16.setResourceadapterVersion(version);
						
						List<DisplayName> displayNames = conn16.getDisplayNames();
						DisplayName dispName = JavaeeFactory.eINSTANCE.createDisplayName();
						dispName.setValue("ECIResourceAdapter"); //$NON-NLS-1$
						dispName.setLang("en");
						displayNames.add(dispName);
						List<Description> descriptions = conn16.getDescriptions();
						Description desc = JavaeeFactory.eINSTANCE.createDescription();
						desc.setValue("CICS JEE ECI Resource Adapter"); //$NON-NLS-1$  //$NON-NLS-2$
						desc.setLang("en");
						descriptions.add(desc);
						connector = new Connector(conn16);
					}
				}
			}
			return connector;
		}
		return null;
	}

	/**
	 * Only a file outside the workspace with a known location is imported; afterwards the flag
	 * makes later calls do nothing.
	 */
	public void importIfNeeded(final IProgressMonitor monitor) {
		if (!isInWorkspace()){
			if (rarURI != null){
				RARImportManager.getInstance().importIfNeeded(rarURI, monitor);
				isInWorkspace = true;
			}
		} 
	}
	
	/**
	 * A workspace archive gives its path's last segment; any other archive gives its full portable
	 * path.
	 */
	public String getRARURI(){
		if(rarURI == null && getRARFile() != null){
			if (isInWorkspace){
			   rarURI = getRARFile().getPath() == null ? null : getRARFile().getPath().lastSegment();
			} else {				
				rarURI = getRARFile().getPath() == null ? null : getRARFile().getPath().toPortableString();	
			}
		}
		return rarURI;
	}
	
	public void setRARURI(String rarURI){
		this.rarURI = rarURI;
	}
	
	

}
