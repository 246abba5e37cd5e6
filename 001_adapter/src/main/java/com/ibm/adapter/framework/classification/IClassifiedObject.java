package com.ibm.adapter.framework.classification;

/**
 * An object carrying classifications. The members are those of the first generation's
 * {@link com.ibm.adapter.framework.api.classification.IClassifiedObject}, so both generations'
 * objects are filtered by the same rules.
 */
public interface IClassifiedObject extends com.ibm.adapter.framework.api.classification.IClassifiedObject {
}
