// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): the common base of the C types.
package com.ibm.etools.c;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A C type: a struct or union, a typedef, a basic type or a pointer type.
 */
public abstract class CClassifier extends DynamicEObjectImpl {

	protected CClassifier(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return (String) eGet(CModelPackage.classifierName);
	}

	public void setName(String name) {
		eSet(CModelPackage.classifierName, name);
	}
}
