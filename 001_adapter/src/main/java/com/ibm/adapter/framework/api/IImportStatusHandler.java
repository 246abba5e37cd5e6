package com.ibm.adapter.framework.api;

import com.ibm.env.common.Status;
import com.ibm.env.common.StatusHandler;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * The status handler of an import. Besides reporting statuses and asking for one of a set of
 * choices, it can ask the user to fill in a property group.
 */
public interface IImportStatusHandler extends StatusHandler {

	/**
	 * Reports the status and asks the user to fill in the given properties.
	 * 
	 * @param status the status to report
	 * @param choices the properties offered to the user
	 * @return the properties as the user filled them in, or null if the user gave no answer
	 */
	public IPropertyGroup report(Status status, IPropertyGroup choices);
}
