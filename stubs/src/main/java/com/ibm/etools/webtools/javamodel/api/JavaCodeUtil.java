// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): Java naming helpers.
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class JavaCodeUtil {
	/** The name with its first letter in lower case (OrderService gives orderService). */
	public static String lowercaseFirst(String name) {
		if (name == null || name.length() == 0)
			return name;
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/** The qualified name of the method's return type, resolved in its declaring type (as written when it cannot be). */
	public static String getResolvedReturnType(IMethod method) {
		try {
			String signature = method.getReturnType();
			String name = Signature.toString(Signature.getTypeErasure(signature));
			if (Signature.getTypeSignatureKind(signature) == Signature.BASE_TYPE_SIGNATURE || signature.charAt(0) == Signature.C_RESOLVED)
				return name;
			String[][] resolved = method.getDeclaringType().resolveType(name);
			if (resolved == null || resolved.length == 0)
				return name;
			return resolved[0][0].length() > 0 ? resolved[0][0] + '.' + resolved[0][1] : resolved[0][1];
		} catch (JavaModelException e) {
			return null;
		}
	}
}
