/*
 * Writes perform-import elements into a DOM tree. saveAsDOM serves a single source: one
 * perform-import element holding the import resource, the collected query property groups and the
 * selected result names. saveAsDOMMPO serves several sources: one perform-import element per
 * import-resource table, with query properties and results looked up by that table's data source
 * value. The build and get helpers gather or pass through those inputs, and every perform-import
 * element reads the agent name afresh through getAgent.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GeneratePerformImport{
   
    /**
     * Shared by all callers and overwritten by every getAgent call, so it holds the latest name
     * from GenerateDiscoveryAgent.
     */
    protected static String agentName_ = "agent";
  
    /**
     * Adds pg1 to the caller's list in place and returns that same list; a null group leaves it
     * unchanged, and a null list fails at the first size call.
     */
    static public ArrayList buildQueryProperties(IPropertyGroup pg1, ArrayList queryPropertiesList) {
		
        CoreConstants.dump("before queryproperties size="+queryPropertiesList.size());
		
		if (pg1 != null) {
			queryPropertiesList.add(pg1);
		}
		CoreConstants.dump("after queryproperties size="+queryPropertiesList.size());
		
		return queryPropertiesList;
	}
	
	static public Hashtable buildQueryPropertiesMPO(Hashtable htable) {
		Hashtable queryPropertiesMPO = null;
		if (null != htable){
			queryPropertiesMPO = htable;
		}
		return queryPropertiesMPO;
	}
	

	
	static public String getAgent() {
		agentName_ = GenerateDiscoveryAgent.getAgent();
		return agentName_;
	}
	
	static public ArrayList getImportResourcePropertiesMPO(ArrayList mpohashlist) {
		ArrayList importResourcePropMPO = null;
		importResourcePropMPO = GenerateImportResource.generateMPO(mpohashlist);
		return importResourcePropMPO;
		
	}
	
	static public ArrayList getQueryResultsMPO(String datasrc, Hashtable MPO) {
	    ArrayList queryResultsProp_ = null;
	    queryResultsProp_ = GenerateQueryResult.getMPOResults(datasrc, MPO);
    
        if (queryResultsProp_ != null)
           dumpString("queryresults=" + queryResultsProp_.size());
		
		return queryResultsProp_; 

	}

	public static void dumpString(String msg) {
		CoreConstants.dump(msg);
	}
	

	static public Document saveAsDOM(Document doc, Node root, ArrayList queryPropertiesList, ArrayList queryResultsProp)
	{
		Document  doc_ = doc;
		
		// Both checks return before anything is built, so a null root or document leaves the tree
		// untouched.
		if (null == root)
		{
			return doc;
		}
		if (doc_ == null)
			return doc_;
		
		
		Element performImport_root_ = doc_.createElement(AdapterCommandTags.ANT_PERFORM_IMPORT);
		performImport_root_.setAttribute("agent", getAgent());
		root.appendChild(performImport_root_);		
	
		//save to import resource
		Element importResource_node = doc_.createElement(AdapterCommandTags.ANT_IMPORT_RESOURCE);

		// The import-resource element is filled from the shared
		// GenerateDataBindingTypeScript.importResource group, not from a parameter.
		doc_ = GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc_, importResource_node, GenerateDataBindingTypeScript.importResource);
		performImport_root_.appendChild(importResource_node);
		
		//save to import properties
		Element importProp_node = null;
		// queryPropertiesList must not be null; an empty list writes no query-properties element,
		// while a non-empty one gives one element holding every group in list order.
		if (queryPropertiesList.size() > 0){
			importProp_node = doc_.createElement(AdapterCommandTags.ANT_QUERY_PROPERTIES);
			for (int i=0; i<queryPropertiesList.size(); i++){
				GenerateImportProperties.generate(AntFile.outputDefault_, doc_, importProp_node, (IPropertyGroup)queryPropertiesList.get(i) );
			}
			performImport_root_.appendChild(importProp_node);
		}
		
		//save to import results
		Element queryResult_node = doc_.createElement(AdapterCommandTags.ANT_QUERY_RESULT);
		performImport_root_.appendChild(queryResult_node);
		
		
		if (queryResultsProp != null){ 
			for (int i=0; i<queryResultsProp.size(); i++){
				Element queryResultProp_node = doc_.createElement(AdapterCommandTags.ANT_SELECT_ELEMENT);
				queryResultProp_node.setAttribute("name", (String)queryResultsProp.get(i));			
				dumpString(AdapterCommandTags.ANT_QUERY_RESULT + ":" + queryResultsProp.get(i));
				queryResult_node.appendChild(queryResultProp_node);
			}
		}
		// Appending an already attached node moves it instead of copying it, so root still holds
		// one perform-import element from this call.
		root.appendChild(performImport_root_);
		return doc_;
	} 
	
	static public Document saveAsDOMMPO(Document doc, Node root, Hashtable queryPropertiesMPO, Hashtable MPOqueryResults, ArrayList importResourcePropMPO, ArrayList importResourcePropMPO1)
	{
		dumpString( ">>>>PerformImport:saveAsDOMMPO");
		Document  doc_ = doc;
		
		if (null == root)
		{
			return doc;
		}
		if (doc_ == null)
			return doc_;
		
		
		// A null list writes nothing; each table in it yields its own perform-import element, and
		// importResourcePropMPO1 must have an entry at every index used here.
		if (importResourcePropMPO != null){ 
					
			Element importResource_node;   //properties of ImportResource e.g. datasrc
			Hashtable importResourceProp = null;
			for (int i=0; i<importResourcePropMPO.size(); i++){
				Element performImport_root_ = doc_.createElement(AdapterCommandTags.ANT_PERFORM_IMPORT);
				performImport_root_.setAttribute("agent", getAgent());
				dumpString("agent="+agentName_);
				root.appendChild(performImport_root_);

				importResourceProp = (Hashtable)importResourcePropMPO.get(i);

				//save to import resource
				String datasource = null;
				Enumeration PropKeys = importResourceProp.keys();
				if (null != PropKeys)
				{	
					importResource_node = doc_.createElement(AdapterCommandTags.ANT_IMPORT_RESOURCE);
					while (PropKeys.hasMoreElements())
					{
						String thisPropkey = (String)PropKeys.nextElement();
						// When the paired entry is a property group, the nested properties are
						// written once, on the last key; when it is a URI every key rewrites the
						// name and value attributes, so the last key wins. For example a table
						// {datasrc=db1} with a URI entry yields name="datasrc" value="db1".
						if (importResourcePropMPO1.get(i) instanceof IPropertyGroup && !PropKeys.hasMoreElements()) {
							doc_ = GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc_, importResource_node, (IPropertyGroup) importResourcePropMPO1.get(i));
						} else if (importResourcePropMPO1.get(i) instanceof URI) {
							importResource_node.setAttribute("name", thisPropkey); //e.g. datasrc
							String thisPropValue = (String)importResourceProp.get(thisPropkey);
							importResource_node.setAttribute("value", thisPropValue);
						}
						// the last property value is taken as the datasource
						String thisPropValue = (String)importResourceProp.get(thisPropkey);
						// Hashtable enumeration order is not insertion order, so with several keys
						// which value becomes the data source depends on the table's hashing.
						datasource = thisPropValue;
					}
					performImport_root_.appendChild(importResource_node);	
					
					//save to import properties
					Element importProp_node = null;
					if (queryPropertiesMPO != null){
						if (queryPropertiesMPO.size() > 0) { 
							importProp_node = doc_.createElement(AdapterCommandTags.ANT_QUERY_PROPERTIES);
							if (queryPropertiesMPO.size() > 0) { 
								// The group is looked up by the data source value, e.g. "db1"; if
								// none is stored the query-properties element is still appended,
								// empty.
								IPropertyGroup queryProp = (IPropertyGroup)queryPropertiesMPO.get(datasource);  //get properties for queryattributes which is associated with datasource
								if (queryProp != null) { 
									GenerateImportProperties.generate(AntFile.outputDefault_, doc_, importProp_node, queryProp);
						         }
							}
						    performImport_root_.appendChild(importProp_node);
						}
					}

					
				}
				
				//save to import results
				ArrayList queryResultsMPO = null;
				// With an empty resource table datasource stays null, and Hashtable.get throws
				// NullPointerException on a null key whenever MPOqueryResults is non-null.
				queryResultsMPO = getQueryResultsMPO(datasource, MPOqueryResults);
				// No query-result element is written when no result list exists for this data
				// source, unlike saveAsDOM.
				if (queryResultsMPO != null){
					Element queryResult_node = doc_.createElement(AdapterCommandTags.ANT_QUERY_RESULT);
					performImport_root_.appendChild(queryResult_node);
		            
					for (int ii=0; ii<queryResultsMPO.size(); ii++){
					   Element queryResultProp_node = doc_.createElement(AdapterCommandTags.ANT_SELECT_ELEMENT);
					   queryResultProp_node.setAttribute("name", (String)queryResultsMPO.get(ii));			
                       queryResult_node.appendChild(queryResultProp_node);
					}
					
				}

			  root.appendChild(performImport_root_);
			}
		}
	
		return doc_;
	} 
	
}
