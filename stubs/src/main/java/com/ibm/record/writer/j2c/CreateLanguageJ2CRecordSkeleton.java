// Stand-in for the J2C record writers of the language tools (library, com.ibm.record.writer.j2c): writes the J2C
// record class (javax.resource.cci.Record, one property per element of the XML schema complex type, nested
// complex types as records of their own) into the first source folder of a Java project. When the type's
// descriptor (an InstanceTDBase whose language instance is a composed type holding one element per field, each
// with its own descriptor) is given, the record is also javax.resource.cci.Streamable: its fields marshal to and
// from its bytes (getBytes, setBytes) by the statements that the marshalling code generator
// (com.ibm.etools.marshall.codegen.CodeGenUtils) writes for each field's descriptor, and the marshalling run time
// and the connector API are put on the project's build path. The record's comment names the language and the
// byte size of its type descriptor.
package com.ibm.record.writer.j2c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.etools.marshall.codegen.CodeGenUtils;
import com.ibm.etools.marshall.codegen.common.CodegenUtil;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.marshall.util.MarshallIntegerUtils;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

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
			Object td = xsdTypesTdBasePair == null ? null : xsdTypesTdBasePair.get(t);
			Map<String, InstanceTDBase> fieldTDs = fieldTDs(td);
			StringBuilder marshall = new StringBuilder();
			StringBuilder unmarshall = new StringBuilder();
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
				// a field named like a member the record has itself (its size, bytes, name, description) gets a trailing '_'
				if (java.util.Arrays.asList("Size", "SIZE", "Bytes", "RecordName", "RecordShortDescription", "SerialVersionUID").contains(CodegenUtil.getUppercaseName(field))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					field += "_"; //$NON-NLS-1$
				if (fieldTDs.get(element.getName()) != null)
					marshalling(field, javaType, fieldTDs.get(element.getName()), marshall, unmarshall);
				fields.append("\tprivate ").append(javaType).append(' ').append(field).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
				accessors.append("\n\tpublic ").append(javaType).append(" get").append(CodegenUtil.getUppercaseName(field)) //$NON-NLS-1$ //$NON-NLS-2$
						.append("() {\n\t\treturn ").append(field).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$
				accessors.append("\n\tpublic void set").append(CodegenUtil.getUppercaseName(field)).append('(').append(javaType) //$NON-NLS-1$
						.append(' ').append(field).append(") {\n\t\tthis.").append(field).append(" = ").append(field).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			String size = td instanceof InstanceTDBase ? ((InstanceTDBase) td).getSize() : null;
			String comment = "J2C record for the " + getLanguage() + " data type " + t.getName() //$NON-NLS-1$ //$NON-NLS-2$
					+ (size != null ? " (" + size + " bytes)" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (fieldTDs.isEmpty()) {
				units.add(write(packageName(t), todo.get(t), comment, fields.toString() + accessors));
			} else {
				units.add(write(packageName(t), todo.get(t), comment, fields.toString() + accessors + streamable(size, marshall, unmarshall),
						fieldTDs.values().stream().anyMatch(SimpleInstanceTD.class::isInstance) ? "import com.ibm.etools.marshall.util.*;\n" : "", //$NON-NLS-1$ //$NON-NLS-2$
						", javax.resource.cci.Streamable")); //$NON-NLS-1$
			}
		}
		return units.toArray(new ICompilationUnit[units.size()]);
	}

	/** Writes a record class with the given members into the project's source folder. */
	protected ICompilationUnit write(String packageName, String className, String comment, String members)
			throws BaseException {
		return write(packageName, className, comment, members, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private ICompilationUnit write(String packageName, String className, String comment, String members, String imports,
			String interfaces) throws BaseException {
		StringBuilder src = new StringBuilder();
		src.append("/*\n * ").append(comment).append("\n */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		if (packageName.length() > 0)
			src.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (String type : new String[] { "BigDecimal", "BigInteger" }) //$NON-NLS-1$ //$NON-NLS-2$
			if (members.contains(type))
				src.append("import java.math.").append(type).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		src.append(imports).append('\n');
		src.append("public class ").append(className).append(" implements javax.resource.cci.Record").append(interfaces).append(" {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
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
			onBuildPath(javaProject, javax.resource.cci.Record.class);
			if (imports.length() > 0)
				onBuildPath(javaProject, MarshallIntegerUtils.class);
			IPackageFragmentRoot root = CodegenUtil.getSourcePackage(javaProject);
			IPackageFragment pkg = root.createPackageFragment(packageName, true, null);
			return pkg.createCompilationUnit(className + ".java", src.toString(), true, null); //$NON-NLS-1$
		} catch (CoreException e) {
			throw BaseException.createException(getClass().getName(), e.getMessage(), IStatus.ERROR, e);
		}
	}

	/** Puts the jar or folder that holds the class on the project's build path when the project cannot see the type. */
	public static void onBuildPath(IJavaProject javaProject, Class<?> c) throws CoreException {
		if (javaProject.findType(c.getName()) != null || c.getProtectionDomain().getCodeSource() == null)
			return;
		try {
			String location = new java.io.File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath();
			IClasspathEntry[] old = javaProject.getRawClasspath();
			IClasspathEntry[] cp = java.util.Arrays.copyOf(old, old.length + 1);
			cp[old.length] = JavaCore.newLibraryEntry(new Path(location), null, null);
			javaProject.setRawClasspath(cp, null);
		} catch (java.net.URISyntaxException e) {
			throw new JavaModelException(e, IStatus.ERROR);
		}
	}

	/** The descriptors of the type's fields by name, from the composed type of its language instance. */
	private static Map<String, InstanceTDBase> fieldTDs(Object td) {
		Map<String, InstanceTDBase> result = new LinkedHashMap<String, InstanceTDBase>();
		TDLangElement record = td instanceof InstanceTDBase ? ((InstanceTDBase) td).getLanguageInstance() : null;
		if (record != null && record.getSharedType() instanceof TDLangComposedType)
			for (Object o : ((TDLangComposedType) record.getSharedType()).getGroup())
				result.put(((TDLangElement) o).getName(), ((TDLangElement) o).getInstanceTDBase());
		return result;
	}

	/**
	 * Adds the statements that marshal the field into the buffer and unmarshal it from there: the generated ones
	 * for a simple field, the nested record's own for a record; arrays element by element, a stride apart.
	 */
	private static void marshalling(String field, String javaType, InstanceTDBase td, StringBuilder m, StringBuilder u) {
		boolean array = javaType.endsWith("[]"); //$NON-NLS-1$
		String type = array ? javaType.substring(0, javaType.length() - 2) : javaType;
		String offset = "offset + " + td.getOffset(); //$NON-NLS-1$
		field = "this." + field; // a field named like a parameter or local (offset, buffer, v, i) //$NON-NLS-1$
		String value = field, target = field;
		if (array) {
			ArrayTD dim = (ArrayTD) td.getArrayDescr().get(td.getArrayDescr().size() - 1);
			String loop = "\t\tfor (int i = 0; i < " + dim.getUpperBound() + "; i++) {\n"; //$NON-NLS-1$ //$NON-NLS-2$
			offset += " + i * " + dim.getStride(); //$NON-NLS-1$
			value = field + " != null && i < " + field + ".length ? " + field + "[i] : " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (type.indexOf('.') < 0 && Character.isLowerCase(type.charAt(0)) ? "0" : "null"); //$NON-NLS-1$ //$NON-NLS-2$
			target = field + "[i]"; //$NON-NLS-1$
			m.append(loop);
			u.append("\t\t").append(field).append(" = new ").append(type).append('[').append(dim.getUpperBound()).append("];\n").append(loop); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			m.append("\t\t{\n"); //$NON-NLS-1$
			u.append("\t\t{\n"); //$NON-NLS-1$
		}
		if (td instanceof SimpleInstanceTD) {
			m.append("\t\t\t").append(type).append(" v = ").append(value).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (String line : CodeGenUtils.generateMarshallMethod("v", "buffer", offset, (SimpleInstanceTD) td, type)) //$NON-NLS-1$ //$NON-NLS-2$
				m.append("\t\t\t").append(line).append('\n'); //$NON-NLS-1$
			u.append("\t\t\t").append(type).append(" v;\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (String line : CodeGenUtils.generateUnmarshallMethod("v", "buffer", offset, (SimpleInstanceTD) td, type)) //$NON-NLS-1$ //$NON-NLS-2$
				u.append("\t\t\t").append(line).append('\n'); //$NON-NLS-1$
			u.append("\t\t\t").append(target).append(" = v;\n"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			m.append("\t\t\t").append(type).append(" v = ").append(value).append(";\n\t\t\t(v != null ? v : new ").append(type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append("()).marshall(buffer, ").append(offset).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
			u.append("\t\t\t").append(target).append(" = new ").append(type).append("();\n\t\t\t").append(target) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(".unmarshall(buffer, ").append(offset).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		m.append("\t\t}\n"); //$NON-NLS-1$
		u.append("\t\t}\n"); //$NON-NLS-1$
	}

	/** The record's bytes: its size, getBytes and setBytes, the Streamable read and write, marshall and unmarshall. */
	private static String streamable(String size, CharSequence marshall, CharSequence unmarshall) {
		return "\n\t/** The size of the record's bytes. */\n\tpublic static final int SIZE = " + size + ";\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\n\tpublic int getSize() {\n\t\treturn SIZE;\n\t}\n" //$NON-NLS-1$
				+ "\n\t/** The fields marshalled into a new byte array of the record's size. */\n\tpublic byte[] getBytes() {\n" //$NON-NLS-1$
				+ "\t\tbyte[] buffer = new byte[SIZE];\n\t\tmarshall(buffer, 0);\n\t\treturn buffer;\n\t}\n" //$NON-NLS-1$
				+ "\n\t/** Sets the fields from the record's bytes. */\n\tpublic void setBytes(byte[] bytes) {\n\t\tunmarshall(bytes, 0);\n\t}\n" //$NON-NLS-1$
				+ "\n\tpublic void read(java.io.InputStream in) throws java.io.IOException {\n\t\tbyte[] bytes = in.readNBytes(SIZE);\n" //$NON-NLS-1$
				+ "\t\tif (bytes.length < SIZE)\n\t\t\tthrow new java.io.EOFException();\n\t\tsetBytes(bytes);\n\t}\n" //$NON-NLS-1$
				+ "\n\tpublic void write(java.io.OutputStream out) throws java.io.IOException {\n\t\tout.write(getBytes());\n\t}\n" //$NON-NLS-1$
				+ "\n\tpublic void marshall(byte[] buffer, int offset) {\n" + marshall + "\t}\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\n\tpublic void unmarshall(byte[] buffer, int offset) {\n" + unmarshall + "\t}\n"; //$NON-NLS-1$ //$NON-NLS-2$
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
				if (name.equals("integer") || name.equals("unsignedLong")) return "BigInteger"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (name.equals("decimal")) return "BigDecimal"; //$NON-NLS-1$ //$NON-NLS-2$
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
