package com.ibm.adapter.framework.classification;

/**
 * Filters classified objects by classification, with the rules of the first generation's
 * {@link com.ibm.adapter.framework.api.classification.ClassificationHelper}.
 */
public class ClassificationHelper {

	/**
	 * The objects having a classification that contains the concept path of the given one,
	 * or null on a failure.
	 */
	public static final IClassifiedObject[] filterObjects(IClassifiedObject[] objectsToFilter, Classification classification) {
		com.ibm.adapter.framework.api.classification.IClassifiedObject[] filtered =
			com.ibm.adapter.framework.api.classification.ClassificationHelper.filterObjects(objectsToFilter, classification);
		if (filtered == null)
			return null;
		IClassifiedObject[] result = new IClassifiedObject[filtered.length];
		System.arraycopy(filtered, 0, result, 0, filtered.length);
		return result;
	}
}
