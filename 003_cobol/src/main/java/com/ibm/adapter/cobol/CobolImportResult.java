/*
 * Wraps the imported COBOL element as import data. It sets CobolWorkspaceXMIWriter as the default
 * workspace writer and uses the same import-kind qualified name as the agent metadata. It also
 * holds the source file, which the agent sets after construction through setImportFile.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.writer.CobolWorkspaceXMIWriter;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.ImportResult;

import java.io.File;

public class CobolImportResult extends ImportResult 
{
    /**
     * Null until setImportFile is called; performImport sets it right after construction.
     */
    private File importFile;
   
	public CobolImportResult(Object data) {
		super();
		this.importData = data;
		this.defaultWorkspaceResourceWriter = new CobolWorkspaceXMIWriter();
		this.importKind = QnameHelper.createQName( 
				CobolDiscoveryAgentPlugin.getResourceString( "COBOL_KIND_NAMESPACE" ),
				CobolDiscoveryAgentPlugin.getResourceString( "COBOL_DA_IMPORT_KIND" ) );
	}
	
	public void setImportFile(File value)
	{
		this.importFile = value;
	}
	
	public File getImportFile()
	{
		return this.importFile;
	}

}
