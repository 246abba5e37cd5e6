// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): a pointer type.
package com.ibm.etools.c;

/**
 * A pointer to another type; its name is the target's name followed by "*".
 */
public class CPointer extends CClassifier {

	public CPointer() {
		super(CModelPackage.cPointer);
	}

	/** The pointed-to type, or null when it is unknown to the importer. */
	public CClassifier getReferencedType() {
		return (CClassifier) eGet(CModelPackage.pointerReferencedType);
	}

	public void setReferencedType(CClassifier type) {
		eSet(CModelPackage.pointerReferencedType, type);
	}
}
