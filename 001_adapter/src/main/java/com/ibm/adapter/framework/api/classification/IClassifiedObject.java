package com.ibm.adapter.framework.api.classification;

/**
 * An object which can be marked as a particular classification.  This can be used by a filter to remove certain objects.
 *
 */
public interface IClassifiedObject {

	/**
	 * This may return null, and ClassificationHelper skips objects that have no classifications.
	 */
	public abstract Classification[] getClassification();
	public abstract void setClassification(Classification[] classification);

}
