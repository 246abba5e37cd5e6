package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CBaseSingleValuedProperty;
import com.ibm.adapter.c.spi.properties.CDiscoveryAgentPropertyGroup;
import com.ibm.adapter.c.spi.properties.CFolderMultiValuedProperty;
import com.ibm.adapter.c.spi.properties.CPropertyConverter;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.importer.CImporterResource;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Search tree over C file model.
 */
public class CSearchTree extends BaseSearchTree {
	public static final String copyright = "Licensed Material - Property of Example Vendor\n" + " com.ibm.adapter.c\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"(C) Copyright Example Vendor 2005 - " + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns if the C file is a Java source file
	 */
	private boolean isJava = false;
	
	
	/**
	 * The importer resource
	 */
	private Resource importerResource;
	
	/**
	 * The search result
	 */
	private ArrayList searchResult;

	/**
	 * Constructs a new CSearchTree object.
	 */
	public CSearchTree(Resource resource) throws ImportException {

		try {
			importerResource = resource;
			// The extension alone decides the mode, compared case-insensitively. A ".java"
			// resource gets an empty filter group and a single-node tree, and its search
			// parameters are never read.
			if (resource.getURI().toFileString().toLowerCase().endsWith(".java")){
				isJava = true;
			}
			BasePropertyGroup group = null;
			
			if (isJava) {
				group = new BasePropertyGroup(
						Messages.getString("CAgentName"), 
						Messages.getString("C_AGENT_PROP_GROUP_DISPLAY_NAME"), 
						Messages.getString("C_AGENT_PROP_GROUP_DESCRIPTION"));			
			}
			else{
				group = new CDiscoveryAgentPropertyGroup();
			}
			setFilterProperties(group);
			setSelectionStyle(0);

		} catch (CoreException cex) {
			throw new ImportException(cex.getStatus());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.query.ISearchTree#createResultNodeSelection()
	 */
	public IResultNodeSelection createResultNodeSelection() {
		return new CResultSelection();
	}

	/**
	 * Not supported; always returns null.
	 */
	public com.ibm.adapter.framework.api.query.IResultNode getResultNode(
			String location, IImportEnvironment env)
			throws com.ibm.adapter.framework.api.ImportException {
		return null;
	}

	/**
	 * Concrete implementation of the performQuery() method. Provide an
	 * implementation to browse C model resources. Queries are based upon the
	 * supplied filter criteria.
	 * 
	 * @param searchParameters
	 *            <code>IPropertyGroup</code> Filter criteria to supply to the
	 *            search query
	 * @param environment
	 *            <code>IImportEnviroment</code> For access to the UI
	 *            environment
	 * @return IResultNodeResponse Search results provided by this query
	 * @throws ImportException
	 */
	public IResultNodeResponse performQuery(IPropertyGroup searchParameters,
			IImportEnvironment environment) throws ImportException {
		// In Java mode the searchParameters are ignored.
		if (isJava){
			convertJavaFile2QueryResultNodeTree ();
		}
		else {
			Map importProperties = convertSearchParams2HashMap(searchParameters);
			importC(importProperties);
			convertCModel2QueryResultNodeTree ();
		}

		
		// searchResult is rebuilt by every query, so earlier responses are not merged in.
		return new BaseResultNodeResponse(searchResult, "");
	}

	/**
	 * Converts the loaded C model into a QueryResultNode tree
	 */
	private void convertCModel2QueryResultNodeTree () throws ImportException{
		searchResult = new ArrayList();
		List elements = getCTopElements();
		CQueryResultNode node;
		for (Iterator i = elements.iterator(); i.hasNext();) {
			// Elements that are neither CStructured nor CTypedef keep the empty name and are
			// skipped, as are elements with a null name.
			String name = "";
			Object obj = i.next();
			
			if (obj instanceof CStructured){
				name = ((CStructured)obj).getName();
			}
			else if (obj instanceof CTypedef){
				name = ((CTypedef)obj).getName();
			}
	
			if (name != null && !name.equals("")){
				// This runs before getID, so the stored fragment is read after the resource has
				// generated the reference IDs for this element.
				setRefIDs(obj);			
				node = new CQueryResultNode();		
					
				// The data is the URI fragment that CDiscoveryAgent.performImport passes to
				// getEObject.
				node.setData(getID(obj));
				node.setName(name);
				node.setDescription(name);
				// Only top-level nodes are selectable. Child nodes are for display only.
				node.setSelectable(true);
				searchResult.add(node);
				visitCElement(obj, node);
			}		
		}
	}

	/**
	 * Change the Map to C specific format
	 */
	private Map convertSearchParams2HashMap (IPropertyGroup searchParameters) {
		Map importProperties = new HashMap();
		convertSearchParams2HashMap (searchParameters, importProperties);
		return importProperties;
	}

	/**
	 * Change the Map to C specific format
	 */
	private void convertSearchParams2HashMap (IPropertyGroup searchParameters, Map importProperties) {	
		String cKey = null;
		String cValue = null;
		List cValueList = null;
		// Nested groups are flattened into the one map. When a cKey repeats, the property met
		// later overwrites the earlier value.
		if (searchParameters != null && searchParameters.getProperties() != null) {
			IPropertyDescriptor[] searchParametersArg = searchParameters.getProperties();
			int arraySize = searchParametersArg.length;
	    	for (int i = 0; i < arraySize; i++) {
	    		IPropertyDescriptor obj = searchParametersArg[i];
				if (obj != null) {
					if (obj instanceof IPropertyGroup) {
						convertSearchParams2HashMap ((IPropertyGroup)obj, importProperties);
					}
					else if (obj instanceof CBaseSingleValuedProperty) {			
						cKey = ((CBaseSingleValuedProperty)obj).getCKey();
						// Single values go through the per-key converter. Folder lists are joined
						// into one string at the multi-valued branch below.
						cValue = (String)((CBaseSingleValuedProperty)obj).getValue();
						importProperties.put (cKey, CPropertyConverter.getCValue(((CBaseSingleValuedProperty)obj).getCKey(), cValue));
					}
					else if (obj instanceof CFolderMultiValuedProperty) {
						cKey = ((CFolderMultiValuedProperty)obj).getCKey();
						cValueList = array2List(((CFolderMultiValuedProperty)obj).getValues());
						importProperties.put (cKey, CPropertyConverter.list2String(cValueList));
					}
				}
			}
		}
	}
		

	/**
	 * Import the C file membership properties as C Model
	 */
	private void importC (Map importProperties) throws ImportException{
		try {
			// unload the resource and load it again in order to rebuild the preference values in the model
			importerResource.unload();
			// EMF does not reload a resource that is already loaded, so the unload above is
			// required for these properties to take effect. The properties are passed as the load
			// options.
			importerResource.load(importProperties);

		} catch (IOException ioe) {
			// The message carries the file path and the IOException text, and the exception is
			// kept as the cause.
			String message = Messages.getString("ERROR_IMPORTING_C_FILE", new Object[]{importerResource.getURI().toFileString()});
			SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), 
					message + "\n\n" + ioe.getMessage(), 
					IStatus.ERROR, ioe);
			throw new ImportException(newStatus);
		}
	}
	
	/**
	 * Visits a C object and add various as child node to the node. 
	 * @param cElement The C object to be visited
	 * @param node The parent of child node
	 */
	private void visitCElement(Object cElement, CQueryResultNode node) {		
		if (cElement instanceof CStructured || cElement instanceof CTypedef){
			EList elements = null;
			
			if (cElement instanceof CStructured){
				elements = ((CStructured)cElement).getContains();
			}
			else if (cElement instanceof CTypedef){
				elements = ((CTypedef)cElement).getTdLangTypedElement();
			}
	
			for (int i=0; elements != null && i<elements.size(); i++) {
				Object childElement = elements.get(i);
				if (childElement != null && childElement instanceof CField) {
					String name = "";
					// The child is named after the field's type, not the field itself. Fields
					// whose type is neither CStructured nor CTypedef get no node.
					if (((CField)childElement).getType() instanceof CStructured) {
						name = ((CStructured)((CField)childElement).getType()).getName();
					}
					else if (((CField)childElement).getType() instanceof CTypedef) {
						name = ((CTypedef)((CField)childElement).getType()).getName();
					}
			
					if (name != null && name.length() > 0) {
						CQueryResultNode childNode = new CQueryResultNode();
					
						// The data here is a type name, not a URI fragment. This is only harmless
						// because child nodes cannot be selected.
						childNode.setData(name);
						childNode.setName(name);
						childNode.setDescription(name);
						childNode.setSelectable(false);
		
						node.addChild(childNode);		
						visitCElement(((CField)childElement).getType(), childNode);
					}
				}
			}
		}

	}

	/**
	 * Converts a java file into a query result node
	 */
	private void convertJavaFile2QueryResultNodeTree () {
		searchResult = new ArrayList();		
		CQueryResultNode node = new CQueryResultNode();

		// The Java node is given no data, so its getData() is null.
		File file = new File (importerResource.getURI().toFileString());
		node.setName(file.getName());
		node.setSelectable(true);		
		searchResult.add(node);
	}

	/**
	 * Get all the top elements in the C file
	 * @return List The list of the top elements
	 */
	private List getCTopElements () {
		List list = new ArrayList();
		if (importerResource != null) {
			for (Iterator typeIterator = importerResource.getContents().iterator(); typeIterator.hasNext(); ) {
				Object element = typeIterator.next();
				
				// Typedefs are listed only when getDerives() is non-null. All structured types are
				// listed.
				if (element instanceof CStructured || 
						(element instanceof CTypedef && ((CTypedef)element).getDerives() != null)) {
					list.add(element);
				}
			}
		}
		return list;
	}
	
	/**
	 * Generate new IDs that link to the referenced objects
	 */
	public void setRefIDs (Object obj) {
		((CImporterResource)importerResource).setRefIDs(obj);
	}
	
	/**
	 * Obtains the URI fragment of the C element
	 * 
	 * @param obj
	 * @return the URI fragment, or null if it cannot be determined
	 */
	public String getID (Object obj){
		String uriFragment = null;
		// This returns null when there is no resource or the object is not an EObject.
		if (importerResource != null && obj instanceof EObject) {
			uriFragment = importerResource.getURIFragment((EObject)obj);
		}
		return uriFragment;
	}
	/**
	 * Converts the array of selected File objects into a List
	 * 
	 * @param objectArray selected File objects
	 * @return the result List
	 */
	private List array2List(Object[] objectArray) {
		// A null array yields an empty list.
		List list = new ArrayList(5);
		if (null != objectArray) {
			for (int i = 0; i < objectArray.length; i++) {
				list.add(objectArray[i]);
			}
		}
		return list;
	}	
	
}
