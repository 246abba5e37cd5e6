package com.ibm.adapter.framework.classification;

import com.ibm.adapter.framework.api.classification.Concept;

/**
 * A classification: a tree of concepts. It is the first generation's
 * {@link com.ibm.adapter.framework.api.classification.Classification} under this package.
 */
public class Classification extends com.ibm.adapter.framework.api.classification.Classification {

	/** The classification of objects that declare none. */
	public static final Classification UNCLASSIFIED = new Classification(new Concept(Concept.UNCLASSIFIED));

	public Classification(Concept concepts) {
		super(concepts);
	}
}
