/*
 * Reads and builds lists of selected result locations used as query results.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.j2c.ui.core.CoreConstants;

import java.util.ArrayList;
import java.util.Hashtable;

public class GenerateQueryResult {
   
	static public ArrayList getMPOResults(String datasource, Hashtable MPOResultStructure_) {
		ArrayList list = null;
		if (MPOResultStructure_ != null) {
			// Returns the list stored under datasource, or null when the table or that entry is
			// missing.
			list = (ArrayList)MPOResultStructure_.get(datasource);
		}
		return list;
	}
	
 static public ArrayList generate(ArrayList nodes, ArrayList ResultStructure_) {
	// The passed list is replaced, so the caller's list stays unfilled; only the returned list
	// holds the locations, one per node in node order.
	ResultStructure_ = new ArrayList(nodes.size());
	
    for(int i=0; i<nodes.size(); i++) {
    	IResultNode data = (IResultNode)nodes.get(i);
    	CoreConstants.dump("resultnode data=" + data.getName());
    	CoreConstants.dump("generate.resultnode data=" + data.getLocation());
    	ResultStructure_.add(data.getLocation());
    }
            
	
	return ResultStructure_;
 }
 
 
}
