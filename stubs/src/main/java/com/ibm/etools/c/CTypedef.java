// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): a typedef.
package com.ibm.etools.c;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * A typedef name for another type.
 */
public class CTypedef extends CClassifier {

	public CTypedef() {
		super(CModelPackage.cTypedef);
	}

	/** The type this typedef names, or null when that type is unknown to the importer. */
	public CClassifier getDerives() {
		return (CClassifier) eGet(CModelPackage.typedefDerives);
	}

	public void setDerives(CClassifier type) {
		eSet(CModelPackage.typedefDerives, type);
	}

	/** Array dimensions of the typedef itself (typedef char NAME[20]), outermost first. */
	public EList getArrayDimensions() {
		return (EList) eGet(CModelPackage.typedefArrayDimensions);
	}

	/**
	 * The fields of the struct or union this typedef names, directly or through other typedefs; empty for
	 * any other type.
	 */
	public EList getTdLangTypedElement() {
		CClassifier type = getDerives();
		for (int i = 0; type instanceof CTypedef && i < 100; i++) {
			type = ((CTypedef) type).getDerives();
		}
		return type instanceof CStructured ? ((CStructured) type).getContains() : ECollections.EMPTY_ELIST;
	}
}
