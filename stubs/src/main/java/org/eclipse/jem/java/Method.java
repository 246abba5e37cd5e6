// Stand-in for JEM's Java model (org.eclipse.jem, host program): a method of a Java class.
package org.eclipse.jem.java;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Method extends EObject {
	String getName();

	/** The parameters' type names, in order. */
	EList getParameters();

	/** The name and the simple parameter type names, e.g. getCustomer(CustomerInfo). */
	String getMethodElementSignature();

	/** The return type (void included), or null when unknown. */
	default JavaHelpers getReturnType() {
		return null;
	}
}
