package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Base class of publishing sets. Subclasses set publishingProperties (and resolutionProperties
 * where a failed publish check can be resolved); callers get copies to fill in, and the copies
 * they apply become the current ones.
 */
public abstract class BasePublishingSet implements IPublishingSet {

	/** The publishing properties of the set; null when it has none. */
	protected IPropertyGroup publishingProperties;
	/** The publishing properties applied last. */
	protected IPropertyGroup currentPublishingProperties;
	/** The resolution properties of the set; null when it has none. */
	protected IPropertyGroup resolutionProperties;
	/** The resolution properties applied last. */
	protected IPropertyGroup currentResolutionProperties;

	public IPropertyGroup createPublishingProperties() {
		try {
			return copy(publishingProperties);
		} catch (BaseException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void applyPublishingProperties(IPropertyGroup publishingProperties) throws BaseException {
		this.currentPublishingProperties = publishingProperties;
	}

	public IPropertyGroup createResolutionProperties() throws BaseException {
		return copy(resolutionProperties);
	}

	public void applyResolutionProperties(IPropertyGroup resolutionProperties) throws BaseException {
		this.currentResolutionProperties = resolutionProperties;
	}

	private static IPropertyGroup copy(IPropertyGroup group) throws BaseException {
		try {
			return group == null ? null : (IPropertyGroup) group.clone();
		} catch (CloneNotSupportedException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}
}
