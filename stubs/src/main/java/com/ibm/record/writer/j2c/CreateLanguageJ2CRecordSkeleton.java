// Stand-in for the J2C record writers of the language tools (library, com.ibm.record.writer.j2c): writes the J2C
// record class (javax.resource.cci.Record, one property per element of the XML schema complex type, nested
// complex types as records of their own) into the first source folder of a Java project. The record's comment
// names the language and the byte size of its type descriptor.
package com.ibm.record.writer.j2c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.etools.marshall.codegen.common.CodegenUtil;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.typedescriptor.InstanceTDBase;

public abstract class CreateLanguageJ2CRecordSkeleton {
	protected final IJavaProject javaProject;
	protected final IEnvironment environment;

	protected CreateLanguageJ2CRecordSkeleton(IJavaProject javaProject, IEnvironment environment) {
		this.javaProject = javaProject;
		this.environment = environment;
	}

	/** The language the records describe ("C", "COBOL"). */
	protected abstract String getLanguage();

	/**
	 * Writes the record of the type under the class name, then the records of the complex types its elements
	 * use (each once); the first unit returned is the type's own.
	 */
	public ICompilationUnit[] createSkeleton(XSDComplexTypeDefinition type, String className, Map xsdTypesTdBasePair)
			throws BaseException {
		Map<XSDComplexTypeDefinition, String> todo = new LinkedHashMap<XSDComplexTypeDefinition, String>();
		todo.put(type, className);
		List<ICompilationUnit> units = new ArrayList<ICompilationUnit>();
		for (int i = 0; i < todo.size(); i++) {
			XSDComplexTypeDefinition t = new ArrayList<XSDComplexTypeDefinition>(todo.keySet()).get(i);
			StringBuilder fields = new StringBuilder();
			StringBuilder accessors = new StringBuilder();
			for (XSDElementDeclaration element : elements(t)) {
				XSDTypeDefinition et = element.getResolvedElementDeclaration().getTypeDefinition();
				String javaType;
				if (et instanceof XSDComplexTypeDefinition) {
					if (!todo.containsKey(et))
						todo.put((XSDComplexTypeDefinition) et, NamingUtils.getJavaClassNameFromXMLName(et.getName()));
					javaType = qualifiedName((XSDComplexTypeDefinition) et, todo.get(et));
				} else {
					javaType = javaType((XSDSimpleTypeDefinition) et);
				}
				if (isArray(element))
					javaType += "[]"; //$NON-NLS-1$
				String field = CodegenUtil.getParameterName(element.getName());
				fields.append("\tprivate ").append(javaType).append(' ').append(field).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
				accessors.append("\n\tpublic ").append(javaType).append(" get").append(CodegenUtil.getUppercaseName(field)) //$NON-NLS-1$ //$NON-NLS-2$
						.append("() {\n\t\treturn ").append(field).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$
				accessors.append("\n\tpublic void set").append(CodegenUtil.getUppercaseName(field)).append('(').append(javaType) //$NON-NLS-1$
						.append(' ').append(field).append(") {\n\t\tthis.").append(field).append(" = ").append(field).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			Object td = xsdTypesTdBasePair == null ? null : xsdTypesTdBasePair.get(t);
			String size = td instanceof InstanceTDBase ? ((InstanceTDBase) td).getSize() : null;
			String comment = "J2C record for the " + getLanguage() + " data type " + t.getName() //$NON-NLS-1$ //$NON-NLS-2$
					+ (size != null ? " (" + size + " bytes)" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			units.add(write(packageName(t), todo.get(t), comment, fields.toString() + accessors));
		}
		return units.toArray(new ICompilationUnit[units.size()]);
	}

	/** Writes a record class with the given members into the project's source folder. */
	protected ICompilationUnit write(String packageName, String className, String comment, String members)
			throws BaseException {
		StringBuilder src = new StringBuilder();
		src.append("/*\n * ").append(comment).append("\n */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		if (packageName.length() > 0)
			src.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("public class ").append(className).append(" implements javax.resource.cci.Record {\n"); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tprivate static final long serialVersionUID = 1L;\n"); //$NON-NLS-1$
		src.append("\tprivate String recordName = \"").append(className).append("\";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tprivate String recordShortDescription = \"").append(className).append("\";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		src.append(members);
		src.append("\n\tpublic String getRecordName() {\n\t\treturn recordName;\n\t}\n"); //$NON-NLS-1$
		src.append("\n\tpublic void setRecordName(String recordName) {\n\t\tthis.recordName = recordName;\n\t}\n"); //$NON-NLS-1$
		src.append("\n\tpublic String getRecordShortDescription() {\n\t\treturn recordShortDescription;\n\t}\n"); //$NON-NLS-1$
		src.append("\n\tpublic void setRecordShortDescription(String description) {\n\t\tthis.recordShortDescription = description;\n\t}\n"); //$NON-NLS-1$
		src.append("\n\tpublic Object clone() throws CloneNotSupportedException {\n\t\treturn super.clone();\n\t}\n}\n"); //$NON-NLS-1$
		try {
			IPackageFragmentRoot root = CodegenUtil.getSourcePackage(javaProject);
			IPackageFragment pkg = root.createPackageFragment(packageName, true, null);
			return pkg.createCompilationUnit(className + ".java", src.toString(), true, null); //$NON-NLS-1$
		} catch (JavaModelException e) {
			throw BaseException.createException(getClass().getName(), e.getMessage(), IStatus.ERROR, e);
		}
	}

	static String packageName(XSDTypeDefinition type) {
		String ns = type.getSchema() == null ? null : type.getSchema().getTargetNamespace();
		return ns == null ? "" : NamingUtils.getPackageNameFromNamespaceURI(ns); //$NON-NLS-1$
	}

	private static String qualifiedName(XSDComplexTypeDefinition type, String className) {
		String pkg = packageName(type);
		return pkg.length() > 0 ? pkg + "." + className : className; //$NON-NLS-1$
	}

	private static boolean isArray(XSDElementDeclaration element) {
		if (element.getContainer() instanceof XSDParticle) {
			XSDParticle p = (XSDParticle) element.getContainer();
			return p.getMaxOccurs() == XSDParticle.UNBOUNDED || p.getMaxOccurs() > 1;
		}
		return false;
	}

	/** The element declarations of a complex type's content, nested groups flattened, in order. */
	static List<XSDElementDeclaration> elements(XSDComplexTypeDefinition type) {
		List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
		if (type.getContent() instanceof XSDParticle)
			collect((XSDParticle) type.getContent(), result);
		return result;
	}

	private static void collect(XSDParticle particle, List<XSDElementDeclaration> result) {
		if (particle.getTerm() instanceof XSDElementDeclaration) {
			result.add((XSDElementDeclaration) particle.getTerm());
		} else if (particle.getTerm() instanceof XSDModelGroup) {
			for (Object p : ((XSDModelGroup) particle.getTerm()).getContents())
				collect((XSDParticle) p, result);
		}
	}

	/** The Java type of a simple type, from its built-in primitive (or integer) ancestor. */
	private static String javaType(XSDSimpleTypeDefinition type) {
		for (XSDSimpleTypeDefinition t = type; t != null; t = t.getBaseTypeDefinition()) {
			String name = t.getName();
			if (t.getSchema() != null && t.getSchema().getSchemaForSchema() == t.getSchema() && name != null) {
				if (name.equals("int") || name.equals("unsignedShort")) return "int"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("short") || name.equals("unsignedByte")) return "short"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("long") || name.equals("unsignedInt")) return "long"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("byte")) return "byte"; //$NON-NLS-1$ //$NON-NLS-2$
				if (name.equals("integer") || name.equals("unsignedLong")) return "java.math.BigInteger"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("decimal")) return "java.math.BigDecimal"; //$NON-NLS-1$ //$NON-NLS-2$
				if (name.equals("float")) return "float"; //$NON-NLS-1$ //$NON-NLS-2$
				if (name.equals("double")) return "double"; //$NON-NLS-1$ //$NON-NLS-2$
				if (name.equals("boolean")) return "boolean"; //$NON-NLS-1$ //$NON-NLS-2$
				if (name.equals("hexBinary") || name.equals("base64Binary")) return "byte[]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("string") || name.equals("anySimpleType")) return "String"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if (t.getBaseTypeDefinition() == t)
				break;
		}
		return "String"; //$NON-NLS-1$
	}
}
