// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): a field of a struct or union.
package com.ibm.etools.c;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A field: its name, its type (the element type for arrays) and its array dimensions.
 */
public class CField extends DynamicEObjectImpl {

	public CField() {
		super(CModelPackage.cField);
	}

	public String getName() {
		return (String) eGet(CModelPackage.fieldName);
	}

	public void setName(String name) {
		eSet(CModelPackage.fieldName, name);
	}

	/** The field's type, or null when it is unknown to the importer. */
	public CClassifier getType() {
		return (CClassifier) eGet(CModelPackage.fieldType);
	}

	public void setType(CClassifier type) {
		eSet(CModelPackage.fieldType, type);
	}

	/** Array dimensions, outermost first (0 for []); empty when the field is not an array. */
	public EList getArrayDimensions() {
		return (EList) eGet(CModelPackage.fieldArrayDimensions);
	}
}
