package com.ibm.adapter.c;

import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.ImportResult;

import java.io.File;

/**
 * Import result for C file model import.
 */
public class CImportResult extends ImportResult {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor 2004 - " + //$NON-NLS-1$
			"All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/*
	 * The C file
	 */
	private File importFile = null;

	/**
	 * Constructs a new CImportResult object.
	 */
	public CImportResult(Object data) {
		super();
		// The data is the object that performImport resolved from the selected fragment. It is
		// null when the fragment did not resolve.
		setImportData(data);
		// This must be the same qualified name as the import kind in CDiscoveryAgentMetaData.
		setImportKind(QnameHelper.createQName("com/ibm/adapter/c","C_DA_IMPORT_KIND")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sets the imported C file
	 * 
	 * @param file
	 */
	public void setImportFile (File file){
		importFile = file;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IImportResult#getImportFile()
	 */
	public File getImportFile() {
		return importFile;
	}

}
