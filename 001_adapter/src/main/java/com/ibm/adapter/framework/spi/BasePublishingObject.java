package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Base class of publishing objects. By default an object has no configuration parameters.
 */
public class BasePublishingObject implements IPublishingObject {

	/** The configuration parameters applied last, or null. */
	protected IPropertyGroup configurationParameters;

	public IPropertyGroup createConfigurationParameters() throws BaseException {
		return null;
	}

	public void applyConfigurationParameters(IPropertyGroup configurationParameters) throws BaseException {
		this.configurationParameters = configurationParameters;
	}
}
