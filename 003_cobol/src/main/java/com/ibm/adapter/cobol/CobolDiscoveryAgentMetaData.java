/*
 * Fills the descriptive fields of the base metadata: a localized description, an agent qualified
 * name and an import-kind qualified name built in the same namespace, and importType 3.
 * CobolImportResult builds the same import-kind name.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;

public class CobolDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

	public CobolDiscoveryAgentMetaData() {
		super();
		agentDescription = CobolDiscoveryAgentPlugin.getResourceString( "COBOL_DA_DESCRIPTION" );
		agentName = QnameHelper.createQName( 
				CobolDiscoveryAgentPlugin.getResourceString( "COBOL_KIND_NAMESPACE" ), 
                CobolDiscoveryAgentPlugin.getResourceString( "COBOL_DA_QNAME" ) 
	    );
	    importKind = QnameHelper.createQName( 
	    		CobolDiscoveryAgentPlugin.getResourceString( "COBOL_KIND_NAMESPACE" ),
	            CobolDiscoveryAgentPlugin.getResourceString( "COBOL_DA_IMPORT_KIND" ) 
		);
	    importType = 3;
	}
	
}
