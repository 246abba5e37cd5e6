/*
 * Validates a chosen C source or header file, builds an EMF resource for it and imports one
 * selected element from that resource. The framework gets the CFileName property from
 * getInitializeProperties and then calls initialize, which resolves the file URI to a filesystem
 * path and sets isInitialized only if the file passes validation. getSearchTree creates the
 * resource and hands it to CSearchTree, whose queries load it. performImport looks up the selected
 * node's URI fragment in that same resource. cFilePath, importerResource and isInitialized carry
 * state between these calls, and close clears only the flag.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.file.FileURI;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.HashMap;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Factory;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * DiscoveryAgent for C file import.
 */
public class CDiscoveryAgent extends BaseDiscoveryAgent {	
	
	public static final String copyright = "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor 2004 - " + //$NON-NLS-1$
			"All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private CQueryResultNode searchResult;
	
	/**
	 * Created by getSearchTree and shared with the CSearchTree it returns, so fragments produced
	 * by that tree's queries resolve here in performImport; performImport therefore depends on
	 * getSearchTree having run first.
	 */
	private Resource importerResource;
	
	private HashMap importProperties;
	
	/**
	 * The absolute C file path name
	 */
	private String cFilePath = null;
	/**
	 * The C file extensions
	 */
	private String[] cFileExt = { "c", "ccs", "h" };
	
	/**
	 * Set true only after validateCFile succeeds; getSearchTree and performImport refuse to run
	 * while it is false.
	 */
	private boolean isInitialized = false;
	
	
	/**
	 * Constructs a new CDiscoveryAgent object.
	 * 
	 */
	public CDiscoveryAgent() {
		setMetaData(new CDiscoveryAgentMetaData());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#newInstance()
	 */
	public IDiscoveryAgent newInstance() {
		// Returns a fresh agent with no resolved path or resource, not a copy of this one's state.
		return new CDiscoveryAgent();
	}

	/**
	 * Checks if the C file exists, has a C file extension, is readable and not empty
	 */
	private void validateCFile(URI cFilePathURI) throws ImportException {
		// Each failed check (missing, wrong extension, unreadable, zero length) ends in the same
		// INVALID_C_FILE error.
		boolean isFileValid = false;
		
		if (cFilePathURI instanceof EclipseURI){
			// Get the result file name
			cFilePath = cFilePathURI.toString().substring("platform:/resource".length());
		}
		else if (cFilePathURI instanceof FileURI){
			cFilePath = cFilePathURI.toString().substring("file:".length());		
		}
		
		File cFile = new File(cFilePath);
		
		if (! cFile.exists()){
			// Try to get the absoolute (system) file path
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// getLocation returns null when the workspace cannot map the path, in which case cFile
			// keeps the unresolved path and fails the existence check.
			if (workspaceRoot.getFile(new Path(cFilePath)).getLocation() != null){
				cFilePath = workspaceRoot.getFile(new Path(cFilePath)).getLocation().toOSString();
				cFile = new File(cFilePath);
			}
		}
		
		if (cFile.exists()){
			String fileName = cFile.getName().toLowerCase();
			
			// The extension test is a suffix match of "." + extension on the lowercased name, so
			// "MAIN.C" passes through "c" and "types.h" passes through "h".
			for (int i=0; i < cFileExt.length; i++){
				if (fileName.endsWith("." + cFileExt[i]) && cFile.canRead() && cFile.length() != 0){
					isFileValid = true;
					break;
				}
			}
		}
		
		
		if (!isFileValid){
			SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), 
					Messages.getString("INVALID_C_FILE"), 
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException {
		// Built once and cached in the inherited field, so later calls return the same group and
		// the value the user entered in it.
		if (null == initializeProperties) {
			// Create the propertyGroup that is used to initialize the DA
			BasePropertyGroup propertyGroup = null;
			CFileProperty cfile = null;
			try {
				propertyGroup = new BasePropertyGroup(
						"CFileGroupName", 
						Messages.getString("C_FILE_PROP_GROUP_DISPLAY_NAME"), 
						Messages.getString("C_FILE_PROP_GROUP_DESCRIPTION")); 
				cfile = new CFileProperty(
						"CFileName", 
						Messages.getString("C_FILE_DISPLAY_NAME"), 
						Messages.getString("C_FILE_DESCRIPTION"), 
						propertyGroup, 
						cFileExt);
			} catch (CoreException e) {
				throw new ImportException(e.getStatus());
			}
			// cfile is non-null here because a CoreException above is rethrown before this point.
			cfile.setRequired(true);
			initializeProperties = propertyGroup;
		}
				
		return initializeProperties;
	}

	/**
	 * {@inheritDoc}
	 */
	public void initialize(IImportEnvironment importEnvironment,
			IPropertyGroup properties) throws ImportException {

		// With a null environment, null properties or no file value, the method returns without
		// validating and leaves isInitialized unchanged.
		if (importEnvironment != null && properties != null) {
			FileProperty cFileProperty = (FileProperty)properties.getProperty("CFileName");
			if (null != cFileProperty && null != cFileProperty.getValue()) {
				URI projectRelativeCFilePathURI = (URI) cFileProperty.getValue();
	
				// The extension list comes from the property before validation, so validateCFile
				// checks against it rather than the default list.
				cFileExt = cFileProperty.getFileExtensions();
				
				// Cleared first so that a validation failure thrown on the next line leaves the
				// agent uninitialized even if an earlier call had succeeded.
				isInitialized = false;
				validateCFile(projectRelativeCFilePathURI);
	
				isInitialized = true;
			}
		}
	}

	/**
	 * Not supported.
	 * 
	 * @throws ImportException
	 *             always
	 */
	public void initialize(IImportEnvironment importEnvironment,
			IPropertyGroup properties, IImportResult importResult)
			throws ImportException {
		// Initializing from a previous import result is rejected outright.
		SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), 
				Messages.getString("FUNCTION_NOT_SUPPORTED"), 
				IStatus.ERROR);
		throw new ImportException(newStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#close()
	 */
	public void close() throws ImportException {
		// The resource and resolved path are kept; only initialize succeeding again re-enables
		// getSearchTree and performImport.
		isInitialized = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#getSearchTree()
	 */
	public ISearchTree getSearchTree() throws ImportException {
		if (!isInitialized) {
			SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), 
					Messages.getString("INITIALIZATION_REQUIRED"), 
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}
		org.eclipse.emf.common.util.URI cFileURI = org.eclipse.emf.common.util.URI.createFileURI(cFilePath);
		// The factory is chosen by the global EMF registry from the file URI; the resource is only
		// created here, and CSearchTree.performQuery is what loads it.
		Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(cFileURI);
		importerResource = factory.createResource(cFileURI);
		
		return new CSearchTree(importerResource);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api#performImport(com.ibm.adapter.framework.api.IImportEnvironment,
	 *      com.ibm.adapter.framework.api.query.IResultNodeSelection)
	 */
	public IImportResult performImport (IImportEnvironment environment, 
								IResultNodeSelection selection) throws ImportException {
		
		CImportResult importResult = null;
		if (!isInitialized) {
			SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), 
					Messages.getString("INITIALIZATION_REQUIRED"), 
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}
		
		IResultNode[] selectedNodes = selection.getSelection();
		// Any selection other than exactly one node produces no result, and null is returned.
		if (selectedNodes.length == 1){
			// The node data is the URI fragment that CSearchTree stored via getID when building
			// the result tree.
			String uriFragment = (String)selectedNodes[0].getData();
			Object cElement = importerResource.getEObject(uriFragment);
			
			importResult = new CImportResult(cElement);
			importResult.setImportFile(new File(cFilePath));
		}
		return importResult;
	}

}
