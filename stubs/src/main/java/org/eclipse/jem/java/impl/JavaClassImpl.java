// Stand-in for JEM's Java model (org.eclipse.jem, host program): a Java class read from the project's JDT model.
package org.eclipse.jem.java.impl;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;

public class JavaClassImpl extends MinimalEObjectImpl.Container implements JavaClass {
	private final String qualifiedName;
	private final IType type;
	private EList methods;

	public JavaClassImpl(String qualifiedName, IType type) {
		this.qualifiedName = qualifiedName;
		this.type = type;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getName() {
		return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
	}

	public String getQualifiedNameForReflection() {
		return type != null ? type.getFullyQualifiedName('$') : qualifiedName;
	}

	public Object getReflectionType() {
		return type;
	}

	public boolean isExistingType() {
		return type != null && type.exists();
	}

	/**
	 * Gathers the public methods (all methods, for interfaces) of the class and its supertypes
	 * other than java.lang.Object, leaving out constructors; JEM's getMethods holds only the
	 * methods the class itself declares, constructors and non-public ones included, and leaves
	 * inherited ones to getMethodsExtended.
	 */
	public EList getMethods() {
		if (methods == null) {
			methods = new BasicEList();
			if (isExistingType()) {
				try {
					ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
					add(type);
					for (IType t : hierarchy.getAllSupertypes(type))
						if (!"java.lang.Object".equals(t.getFullyQualifiedName())) //$NON-NLS-1$
							add(t);
				} catch (JavaModelException e) {
					// a type that cannot be read has no methods
				}
			}
		}
		return methods;
	}

	private void add(IType t) throws JavaModelException {
		boolean iface = t.isInterface();
		for (IMethod m : t.getMethods()) {
			if (m.isConstructor() || !(iface || Flags.isPublic(m.getFlags())))
				continue;
			boolean known = false;
			for (Object o : methods)
				known |= ((MethodImpl) o).overrides(m);
			if (!known)
				methods.add(new MethodImpl(m));
		}
	}

	public Method getMethod(String name, List parameterTypes) {
		for (Object o : getMethods()) {
			Method m = (Method) o;
			if (m.getName().equals(name) && m.getParameters().equals(parameterTypes))
				return m;
		}
		return null;
	}

	/** A method of a JDT type; its parameters are the qualified names of their types. */
	public static class MethodImpl extends MinimalEObjectImpl.Container implements Method {
		private final IMethod method;
		private final EList parameters = new BasicEList();

		MethodImpl(IMethod method) throws JavaModelException {
			this.method = method;
			for (String p : method.getParameterTypes())
				parameters.add(resolve(method.getDeclaringType(), p));
		}

		static String resolve(IType declaring, String signature) throws JavaModelException {
			String name = Signature.toString(Signature.getTypeErasure(signature));
			if (Signature.getTypeSignatureKind(signature) == Signature.BASE_TYPE_SIGNATURE || signature.charAt(0) == Signature.C_RESOLVED)
				return name;
			String[][] r = declaring.resolveType(Signature.getTypeErasure(name));
			if (r == null || r.length == 0)
				return name;
			return r[0][0].length() > 0 ? r[0][0] + '.' + r[0][1] : r[0][1];
		}

		boolean overrides(IMethod other) {
			return method.getElementName().equals(other.getElementName())
					&& method.getParameterTypes().length == other.getParameterTypes().length
					&& java.util.Arrays.equals(simple(method.getParameterTypes()), simple(other.getParameterTypes()));
		}

		private static String[] simple(String[] signatures) {
			String[] s = new String[signatures.length];
			for (int i = 0; i < s.length; i++)
				s[i] = Signature.getSimpleName(Signature.toString(Signature.getTypeErasure(signatures[i])));
			return s;
		}

		public String getName() {
			return method.getElementName();
		}

		/**
		 * Holds qualified type-name strings, whereas JEM's Method.getParameters holds
		 * JavaParameter objects.
		 */
		public EList getParameters() {
			return parameters;
		}

		public org.eclipse.jem.java.JavaHelpers getReturnType() {
			try {
				return new JavaClassImpl(resolve(method.getDeclaringType(), method.getReturnType()), null);
			} catch (JavaModelException e) {
				return null;
			}
		}

		public String getMethodElementSignature() {
			StringBuilder sb = new StringBuilder(getName()).append('(');
			for (int i = 0; i < parameters.size(); i++)
				sb.append(i > 0 ? ", " : "").append(Signature.getSimpleName((String) parameters.get(i))); //$NON-NLS-1$ //$NON-NLS-2$
			return sb.append(')').toString();
		}
	}
}
