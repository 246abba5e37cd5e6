// Stand-in for JEM's Java model (org.eclipse.jem, host program): a Java type as a model object.
package org.eclipse.jem.java;

import org.eclipse.emf.ecore.EObject;

public interface JavaHelpers extends EObject {
	String getQualifiedName();
}
