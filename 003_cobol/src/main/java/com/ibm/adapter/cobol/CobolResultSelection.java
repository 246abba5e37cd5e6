/*
 * Limits a result-node selection to one node: canAdd throws IllegalArgumentException as soon as
 * the internal selection holds anything, and acceptAddition runs that check and then returns null
 * to accept.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;
import com.ibm.propertygroup.api.IPropertyGroup;

public class CobolResultSelection extends BaseResultNodeSelection 
{
	protected String acceptAddition(IResultNode resultNode) 
	{
		canAdd(resultNode);
		return null;
	}
	
	public IPropertyGroup canAdd(IResultNode resultNode) 
	{
		if( internalSelection.size() > 0 ) 
		{
			throw new IllegalArgumentException(CobolMessageResource
					.Instance().getString("ERROR_ONLY_ONE_SELECTION_ALLOWED"));
		}
		return null;
	}
}
