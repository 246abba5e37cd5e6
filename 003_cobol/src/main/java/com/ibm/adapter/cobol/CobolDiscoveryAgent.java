/*
 * Lets the import framework pick one COBOL source file, parse it into an EMF resource and import
 * one selected element from it. getInitializeProperties builds and caches a property group with
 * one required file property; initialize reads that property's URI and extension list, validates
 * the file and sets isInitialized. getSearchTree and performImport throw until initialize has
 * succeeded. getSearchTree must also run before performImport, because it creates
 * importerResource, which performImport uses to resolve the selected node. close only clears the
 * initialized flag.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

public class CobolDiscoveryAgent extends BaseDiscoveryAgent {
	/**
	 * Absolute path of the validated file, used to build the EMF file URI and passed on as the
	 * result's import file.
	 */
	private String cobolFilePath = null;
	private URI cobolFilePathURI = null;
        private boolean isInitialized = false;
        /**
         * Created by getSearchTree and read by performImport; it stays null until getSearchTree
         * has run, and each call replaces it.
         */
        private Resource importerResource;
        /**
         * Default extensions offered to the file property; initialize replaces them with the
         * property's own list. Entries are compared against a lower-cased file name, so only
         * lower-case entries can match.
         */
        private String cobolFileExt[] = { "ccp", "cob", "cbl", "cpy" };
	private static CobolMessageResource messageResource = CobolMessageResource.Instance();
		
	
	public CobolDiscoveryAgent() {
		setMetaData(new CobolDiscoveryAgentMetaData());
	}
	
        
	/**
	 * Returns a fresh agent, so path, resource and initialized flag are never shared with this
	 * instance.
	 */
	public IDiscoveryAgent newInstance() {
		return new CobolDiscoveryAgent();
	}

	
	/**
	 * A file passes only if the URI is present, the file exists, its lower-cased name ends in "."
	 * plus a listed extension, and it is readable and non-empty. For example "PAYROLL.CBL" becomes
	 * "payroll.cbl" and matches "cbl", while a zero-length "a.cob" fails. A URIException is
	 * swallowed and ends in the same invalid-file error.
	 */
	private void validateCobolFile(URI cobolFilePathURI) throws ImportException {
		boolean valid = false;
		
		if (cobolFilePathURI.isPresent()) {
			try {
				File cobolFile = cobolFilePathURI.asFile();
				if (cobolFile.exists()) {
					// Assigned before the extension, read and length checks, so the path stays set
					// even when validation then throws.
					cobolFilePath = cobolFile.getPath();
					String tmp = cobolFile.getName().toLowerCase();
					for (int i = 0; i < cobolFileExt.length; i++) {
						if (tmp.endsWith("." + cobolFileExt[i])
								&& cobolFile.canRead()
								&& cobolFile.length() != 0) {
							valid = true;
							break;
						}
					}

				}
			} catch (URIException ex) {
			}
		}

		// Every failed check reaches this point and reports the one INVALID_COBOL_FILE message.
		if (!valid) {
			// error, file does not exist or is not readable
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
					messageResource.getString("INVALID_COBOL_FILE"),
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}
	}
	
	
	
	/**
	 * The group is built on the first call and the same object is returned afterwards. initialize
	 * later looks up the file property by the same COBOL_FILE_PROP_NAME text used here.
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException {
		// Only create the property group if it is null
		if (initializeProperties == null) {
			try {
				// Create a top-level 'root' property group
                BasePropertyGroup propertyGroup = new BasePropertyGroup( messageResource.getString("COBOL_FILE_PROP_GROUP_NAME"),
																		messageResource.getString("COBOL_FILE_PROP_GROUP_DISPLAY_NAME"),
					                                                    messageResource.getString("COBOL_FILE_PROP_GROUP_DESC"));
										
				CobolFileProperty cobolfile = new CobolFileProperty(
					 messageResource.getString("COBOL_FILE_PROP_NAME")
					,messageResource.getString("COBOL_FILE_PROP_DISPLAY_NAME")
					,messageResource.getString("COBOL_FILE_PROP_DESC")
					,propertyGroup
					,cobolFileExt
				);
				cobolfile.setRequired(true);
				
				// Cached only after the property has been built, so a CoreException leaves the
				// field null and the next call tries again.
				initializeProperties = propertyGroup;
			}
			catch (CoreException e) {
				// The CoreException's own status is carried on, so the caller sees the original
				// error.
				throw new ImportException(e.getStatus());			
			}		
		}
		return initializeProperties;
	}
	
	/**
	 * The flag is cleared first, so a failed validation leaves the agent uninitialized even if an
	 * earlier initialize had succeeded. The cast assumes the group holds a CobolFileProperty under
	 * that name, as the group from getInitializeProperties does.
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties)throws ImportException 
	{
		isInitialized = false;
		CobolFileProperty cobolFileProperty = (CobolFileProperty)initializeProperties.getProperty( messageResource.getString("COBOL_FILE_PROP_NAME") );		
		cobolFilePathURI = (URI) cobolFileProperty.getValue();
		cobolFileExt = cobolFileProperty.getFileExtensions();
		
		validateCobolFile(cobolFilePathURI);
		
		isInitialized = true;	
	}

        
	/**
	 * The variant that takes an earlier import result is refused every time with
	 * FUNCTION_NOT_SUPPORTED.
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties, IImportResult importResult) throws ImportException {
		SimpleStatus newStatus = new SimpleStatus(getClass().getName(), messageResource.getString("FUNCTION_NOT_SUPPORTED"),
				IStatus.ERROR);
		throw new ImportException(newStatus);
	}

	public void close() throws ImportException {
		isInitialized = false;
	}

        
	public ISearchTree getSearchTree() throws ImportException {
		if( !isInitialized ) {
			// You must initialize first
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
					messageResource.getString("INITIALIZATION_REQUIRED"),
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}
		
		 // The EMF global registry picks a resource factory that matches this file URI, and each
		 // call creates a new resource that the search tree receives.
		 org.eclipse.emf.common.util.URI cobolFileURI = org.eclipse.emf.common.util.URI.createFileURI(cobolFilePath);
			
		 Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(cobolFileURI);
		 importerResource = factory.createResource(cobolFileURI);       
        return new CobolSearchTree(importerResource);
		 	}

	/**
	 * Only a selection of exactly one node is imported; any other count returns null. The node's
	 * data is a URI fragment that is resolved against the resource from the latest getSearchTree
	 * call.
	 */
	public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selection) throws ImportException {
		if( !isInitialized ) {
			// You must initialize first
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
					messageResource.getString("INITIALIZATION_REQUIRED"),
					IStatus.ERROR);
			throw new ImportException(newStatus);
		}
		IResultNode[] selectedNodes = selection.getSelection();
		if( selectedNodes.length == 1 ) {
			CobolImportResult importResult;
			String uriFragment = (String) selectedNodes[0].getData();
            
            COBOLElement cobolElement = (COBOLElement)importerResource.getEObject(uriFragment);
            
            importResult = new CobolImportResult(cobolElement);
            // The result also carries the validated source path alongside the element.
            importResult.setImportFile(new File(cobolFilePath));
			
			return importResult;
		}
		
		return null;
	}	
}
