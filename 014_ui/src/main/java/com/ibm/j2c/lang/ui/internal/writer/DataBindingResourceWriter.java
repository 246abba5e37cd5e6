package com.ibm.j2c.lang.ui.internal.writer;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Writes the Java data binding classes of an imported C structure or COBOL record: one bean
 * class for the structure or record, with a property for each field, and one class for each
 * nested structure or group. The publishing properties name the Java project, the package and
 * the class.
 */
public class DataBindingResourceWriter extends BaseResourceWriter implements IWorkspaceResourceWriter {

	public static final QName NAME = new QName("com/ibm/j2c/lang/ui", "DataBindingResourceWriter"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final String PROJECT = "Project"; //$NON-NLS-1$

	public static final String PACKAGE = "Package"; //$NON-NLS-1$

	public static final String CLASS_NAME = "ClassName"; //$NON-NLS-1$

	public DataBindingResourceWriter() {
		super(NAME, "Java data binding", "Writes the Java data binding classes of a C structure or COBOL record."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		Object data = importResult == null ? null : importResult.getImportData();
		if (!(data instanceof CClassifier) && !(data instanceof COBOLElement)) {
			throw BaseException.createException("The import result holds no C structure or COBOL record.", null); //$NON-NLS-1$
		}
		try {
			return new PublishingSet(data);
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
	}

	/**
	 * Writes the classes into the first source folder of the project.
	 * 
	 * @return the platform URI of the class of the structure or record
	 */
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		PublishingSet set = (PublishingSet) publishingSet;
		IPropertyGroup properties = set.getCurrentPublishingProperties();
		IJavaProject project = ((JavaProjectProperty) properties.getProperty(PROJECT)).getJavaProject();
		String packageName = value(properties, PACKAGE);
		String className = value(properties, CLASS_NAME);
		if (project == null || className == null || className.length() == 0) {
			throw BaseException.createException("A Java project and a class name are required.", null); //$NON-NLS-1$
		}
		Map sources = new LinkedHashMap();
		generate(set.data, className, packageName == null ? "" : packageName, sources); //$NON-NLS-1$
		IProgressMonitor monitor = environment == null ? null : environment.getProgressMonitor();
		try {
			IPackageFragmentRoot root = null;
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length && root == null; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					root = roots[i];
				}
			}
			if (root == null) {
				root = project.getPackageFragmentRoot(project.getProject());
			}
			IPackageFragment fragment = root.createPackageFragment(packageName == null ? "" : packageName, true, monitor); //$NON-NLS-1$
			ICompilationUnit main = null;
			for (Iterator i = sources.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				ICompilationUnit unit = fragment.createCompilationUnit(entry.getKey() + ".java", (String) entry.getValue(), true, monitor); //$NON-NLS-1$
				if (main == null) {
					main = unit;
				}
			}
			return URI.createPlatformResourceURI(main.getResource().getFullPath().toString(), true);
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
	}

	private static String value(IPropertyGroup group, String name) {
		Object value = ((ISingleValuedProperty) group.getProperty(name)).getValue();
		return value == null ? null : value.toString().trim();
	}

	/**
	 * Adds the source of the class of a structure or record, and of its nested ones, under
	 * their class names.
	 */
	static void generate(Object element, String className, String packageName, Map sources) {
		List fields = new ArrayList();
		fields(element, fields, sources, packageName);
		StringBuffer s = new StringBuffer();
		if (packageName.length() > 0) {
			s.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		s.append("/**\n * Data binding of the ").append(element instanceof COBOLElement ? "COBOL record " : "C structure ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(name(element)).append(".\n */\n"); //$NON-NLS-1$
		s.append("public class ").append(className).append(" implements java.io.Serializable {\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		s.append("\tprivate static final long serialVersionUID = 1L;\n"); //$NON-NLS-1$
		for (Iterator i = fields.iterator(); i.hasNext();) {
			String[] f = (String[]) i.next();
			s.append("\n\tprivate ").append(f[0]).append(' ').append(f[1]).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator i = fields.iterator(); i.hasNext();) {
			String[] f = (String[]) i.next();
			String property = Character.toUpperCase(f[1].charAt(0)) + f[1].substring(1);
			s.append("\n\tpublic ").append(f[0]).append(" get").append(property).append("() {\n\t\treturn ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(f[1]).append(";\n\t}\n"); //$NON-NLS-1$
			s.append("\n\tpublic void set").append(property).append('(').append(f[0]).append(' ').append(f[1]) //$NON-NLS-1$
					.append(") {\n\t\tthis.").append(f[1]).append(" = ").append(f[1]).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		s.append("}\n"); //$NON-NLS-1$
		sources.put(className, s.toString());
	}

	private static String name(Object element) {
		return element instanceof COBOLElement ? ((COBOLElement) element).getName() : ((CClassifier) element).getName();
	}

	/**
	 * Collects {Java type, field name} of each field; nested structures and groups get their
	 * own classes.
	 */
	private static void fields(Object element, List fields, Map sources, String packageName) {
		Set names = new HashSet();
		if (element instanceof COBOLElement) {
			for (Iterator i = ((COBOLElement) element).getContains().iterator(); i.hasNext();) {
				COBOLElement item = (COBOLElement) i.next();
				if (item.getLevel() == 66 || item.getLevel() == 88 || "FILLER".equalsIgnoreCase(item.getName())) { //$NON-NLS-1$
					continue;
				}
				String type;
				if (item.isGroup()) {
					type = className(item.getName());
					if (!sources.containsKey(type)) {
						generate(item, type, packageName, sources);
					}
				} else {
					type = cobolType(item);
				}
				if (item.getOccurs() > 0) {
					type += "[]"; //$NON-NLS-1$
				}
				fields.add(new String[] { type, fieldName(item.getName(), names) });
			}
			return;
		}
		List contains = element instanceof CStructured ? ((CStructured) element).getContains()
				: element instanceof CTypedef ? ((CTypedef) element).getTdLangTypedElement() : new ArrayList();
		for (Iterator i = contains.iterator(); i.hasNext();) {
			CField field = (CField) i.next();
			CClassifier type = field.getType();
			int dimensions = field.getArrayDimensions().size();
			while (type instanceof CTypedef && ((CTypedef) type).getDerives() != null) {
				dimensions += ((CTypedef) type).getArrayDimensions().size();
				type = ((CTypedef) type).getDerives();
			}
			String javaType;
			if (type instanceof CStructured) {
				String nestedName = type.getName() != null ? type.getName() : field.getName();
				javaType = className(nestedName);
				if (!sources.containsKey(javaType)) {
					generate(type, javaType, packageName, sources);
				}
			} else {
				String cName = type == null || type.getName() == null ? "int" : type.getName(); //$NON-NLS-1$
				if (cName.endsWith("char") && dimensions > 0) { //$NON-NLS-1$
					javaType = "String"; //$NON-NLS-1$
					dimensions--;
				} else {
					javaType = cType(cName);
				}
			}
			for (int d = 0; d < dimensions; d++) {
				javaType += "[]"; //$NON-NLS-1$
			}
			fields.add(new String[] { javaType, fieldName(field.getName(), names) });
		}
	}

	private static String cType(String cName) {
		if (cName.endsWith("*")) return "int"; //$NON-NLS-1$ //$NON-NLS-2$
		if (cName.endsWith("char")) return "byte"; //$NON-NLS-1$ //$NON-NLS-2$
		if (cName.endsWith("short")) return "short"; //$NON-NLS-1$ //$NON-NLS-2$
		if (cName.endsWith("long long")) return "long"; //$NON-NLS-1$ //$NON-NLS-2$
		if (cName.equals("float")) return "float"; //$NON-NLS-1$ //$NON-NLS-2$
		if (cName.endsWith("double")) return "double"; //$NON-NLS-1$ //$NON-NLS-2$
		return "int"; //$NON-NLS-1$
	}

	private static String cobolType(COBOLElement item) {
		String usage = item.getEffectiveUsage();
		if ("COMP-1".equals(usage)) return "float"; //$NON-NLS-1$ //$NON-NLS-2$
		if ("COMP-2".equals(usage)) return "double"; //$NON-NLS-1$ //$NON-NLS-2$
		String picture = item.getPicture() == null ? "X" : item.getPicture().toUpperCase(); //$NON-NLS-1$
		if (picture.indexOf('X') >= 0 || picture.indexOf('A') >= 0 || picture.indexOf('N') >= 0) return "String"; //$NON-NLS-1$
		if (picture.indexOf('V') >= 0 || picture.indexOf('P') >= 0) return "java.math.BigDecimal"; //$NON-NLS-1$
		int digits = 0;
		for (int i = 0; i < picture.length(); i++) {
			if (picture.charAt(i) == '9') {
				int close = picture.indexOf(')', i);
				if (i + 1 < picture.length() && picture.charAt(i + 1) == '(' && close > 0) {
					digits += Integer.parseInt(picture.substring(i + 2, close).trim());
					i = close;
				} else {
					digits++;
				}
			}
		}
		return digits <= 4 ? "short" : digits <= 9 ? "int" : digits <= 18 ? "long" : "java.math.BigInteger"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * @return the Java class name of a C or COBOL name: its words capitalized and joined
	 */
	public static String className(String name) {
		StringBuffer s = new StringBuffer();
		boolean upper = true;
		for (int i = 0; name != null && i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				if (s.length() == 0 && Character.isDigit(c)) {
					s.append('_');
				}
				s.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
				upper = false;
			} else {
				upper = true;
			}
		}
		return s.length() == 0 ? "Record" : s.toString(); //$NON-NLS-1$
	}

	private static String fieldName(String name, Set used) {
		String className = className(name);
		String field = Character.toLowerCase(className.charAt(0)) + className.substring(1);
		String unique = field;
		for (int i = 2; !used.add(unique); i++) {
			unique = field + i;
		}
		return unique;
	}

	/**
	 * The structure or record to write, with the project, package and class to write it to.
	 */
	static class PublishingSet extends BasePublishingSet {
		final Object data;

		PublishingSet(Object data) throws CoreException {
			this.data = data;
			BasePropertyGroup group = new BasePropertyGroup("DataBindingProperties", "Java data binding", //$NON-NLS-1$ //$NON-NLS-2$
					"Where the data binding classes are written."); //$NON-NLS-1$
			JavaProjectProperty project = new JavaProjectProperty(PROJECT, "Project", "The Java project of the data binding classes.", group); //$NON-NLS-1$ //$NON-NLS-2$
			project.setRequired(true);
			new JavaPackageProperty(PACKAGE, "Package", "The package of the data binding classes.", group); //$NON-NLS-1$ //$NON-NLS-2$
			JavaClassNameProperty className = new JavaClassNameProperty(CLASS_NAME, "Class name", "The name of the data binding class.", group); //$NON-NLS-1$ //$NON-NLS-2$
			className.setRequired(true);
			className.setValue(DataBindingResourceWriter.className(name(data)));
			publishingProperties = group;
		}

		IPropertyGroup getCurrentPublishingProperties() {
			return currentPublishingProperties != null ? currentPublishingProperties : publishingProperties;
		}

		public IPublishingObject[] getPublishingObjects() {
			return new IPublishingObject[0];
		}

		public boolean publishCheck() throws BaseException {
			return true;
		}
	}
}
