package com.ibm.adapter.c;

import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;

/**
 * DiscoveryAgent meta data for C file import.
 */
public class CDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {
	public static final String copyright = "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor 2004 - " + //$NON-NLS-1$
			"All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Constructs a new CDiscoveryAgentMetaData object.
	 */
	public CDiscoveryAgentMetaData() {
		super();
		setAgentDescription("C discovery agent"); //$NON-NLS-1$
		setAgentName(QnameHelper.createQName("com/ibm/adapter/c", "C_DA_QNAME")); //$NON-NLS-1$ //$NON-NLS-2$
		// This kind must equal the one CImportResult sets, "C_DA_IMPORT_KIND" under
		// "com/ibm/adapter/c", so that results match this agent.
		importKind = QnameHelper.createQName("com/ibm/adapter/c", "C_DA_IMPORT_KIND"); //$NON-NLS-1$ //$NON-NLS-2$
		setImportType(3);
	}
}
