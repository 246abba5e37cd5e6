package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;
import com.ibm.propertygroup.api.IPropertyGroup;

	/**
	 * Represents a selection of results of a C model system.
	 */
	public class CResultSelection extends BaseResultNodeSelection {

		public static final String copyright = "Licensed Material - Property of Example Vendor\n" + " com.ibm.adapter.c\n" + //$NON-NLS-1$ //$NON-NLS-2$
				"(C) Copyright Example Vendor 2005 - " + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				"restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
		/*
		 * Only a single node may be selected; see canAdd.
		 */
		protected String acceptAddition(IResultNode node){
			// The value returned by canAdd is ignored. Its only effect here is the exception it
			// throws once a node is already present.
			canAdd(node);
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.adapter.framework.api.query.IResultNodeSelection#canAdd(com.ibm.adapter.framework.api.query.IResultNode)
		 */
		public IPropertyGroup canAdd (IResultNode node) {
			// The selection holds at most one node, which matches performImport, since that
			// imports only when exactly one node is selected. A second addition throws
			// IllegalArgumentException.
			if (internalSelection.size() > 0) {
				throw new IllegalArgumentException(Messages.getString("ERROR_ONLY_ONE_SELECTION_ALLOWED"));
			}
			return null;
		}	
}
