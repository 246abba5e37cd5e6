// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): a struct or union.
package com.ibm.etools.c;

import org.eclipse.emf.common.util.EList;

/**
 * A struct or union, by its tag name (null when anonymous), holding its fields in declaration order.
 */
public class CStructured extends CClassifier {

	public CStructured() {
		super(CModelPackage.cStructured);
	}

	public boolean isUnion() {
		return Boolean.TRUE.equals(eGet(CModelPackage.structuredUnion));
	}

	public void setUnion(boolean union) {
		eSet(CModelPackage.structuredUnion, Boolean.valueOf(union));
	}

	/** The fields ({@link CField}), contained. */
	public EList getContains() {
		return (EList) eGet(CModelPackage.structuredContains);
	}
}
