// Stand-in for JEM's Java model (org.eclipse.jem, host program): a Java class with its methods, read from the
// project's Java model.
package org.eclipse.jem.java;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface JavaClass extends JavaHelpers {
	/** The simple name. */
	String getName();

	/** The name as Class.forName takes it (nested types with '$'). */
	String getQualifiedNameForReflection();

	/** The public methods of the class and its supertypes, declared ones first. */
	EList getMethods();

	/** The method with that name and those parameter types (qualified names, in order), or null. */
	Method getMethod(String name, List parameterTypes);

	/** The JDT type the class stands for. */
	Object getReflectionType();

	boolean isExistingType();
}
