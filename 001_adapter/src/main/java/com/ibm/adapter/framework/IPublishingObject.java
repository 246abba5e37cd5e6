package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * One object of a publishing set.
 */
public interface IPublishingObject {

	/** The configuration parameters of the object, or null when it has none. */
	public IPropertyGroup createConfigurationParameters() throws BaseException;

	public void applyConfigurationParameters(IPropertyGroup configurationParameters) throws BaseException;
}
