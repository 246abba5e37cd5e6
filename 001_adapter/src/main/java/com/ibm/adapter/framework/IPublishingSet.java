package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * The objects a resource writer publishes, with the properties that steer the publishing.
 */
public interface IPublishingSet {

	public IPublishingObject[] getPublishingObjects();

	public IPropertyGroup createPublishingProperties();

	public void applyPublishingProperties(IPropertyGroup publishingProperties) throws BaseException;

	/** Whether the set can be published as it stands; if not, resolution properties settle it. */
	public boolean publishCheck() throws BaseException;

	public IPropertyGroup createResolutionProperties() throws BaseException;

	public void applyResolutionProperties(IPropertyGroup resolutionProperties) throws BaseException;
}
