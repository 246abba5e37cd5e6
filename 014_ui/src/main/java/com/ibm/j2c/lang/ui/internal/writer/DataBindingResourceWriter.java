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
import com.ibm.etools.c.importer.CTypeDescriptorGenerator;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolTypeDescriptorGenerator;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.record.writer.j2c.CreateCJ2CRecordSkeleton;
import com.ibm.record.writer.j2c.CreateCOBOLJ2CRecordSkeleton;
import com.ibm.record.writer.j2c.CreateLanguageJ2CRecordSkeleton;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

/**
 * Writes the Java data binding classes of an imported C structure or COBOL record: the J2C record
 * of the structure or record, whose fields marshal to and from its bytes as the importer's options
 * lay them out, and one record for each nested structure or group. The publishing properties name
 * the Java project, the package and the class.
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
	 * Writes the records into the first source folder of the project.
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
		ICompilationUnit[] units = generate(project, environment, set.data, className, packageName == null ? "" : packageName); //$NON-NLS-1$
		return URI.createPlatformResourceURI(units[0].getResource().getFullPath().toString(), true);
	}

	private static String value(IPropertyGroup group, String name) {
		Object value = ((ISingleValuedProperty) group.getProperty(name)).getValue();
		return value == null ? null : value.toString().trim();
	}

	/**
	 * Builds the complex types and type descriptors of the structure or record with the importer's options,
	 * names them as Java classes and fields, and writes their J2C records with the C or COBOL record writer.
	 */
	static ICompilationUnit[] generate(IJavaProject project, IEnvironment environment, Object data, String className, String packageName)
			throws BaseException {
		Map typeDescriptors = new LinkedHashMap();
		String namespace = packageName.length() == 0 ? null : packageName.replace('.', '/');
		XSDComplexTypeDefinition type = data instanceof COBOLElement
				? CobolTypeDescriptorGenerator.generate((COBOLElement) data, namespace, typeDescriptors)
				: CTypeDescriptorGenerator.generate((EObject) data, namespace, typeDescriptors);
		for (Iterator i = typeDescriptors.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			XSDComplexTypeDefinition t = (XSDComplexTypeDefinition) entry.getKey();
			if (t != type) {
				t.setName(className(t.getName()));
			}
			// the fields of the record and of its descriptor are named alike, in the same order
			List fields = ((TDLangComposedType) ((InstanceTDBase) entry.getValue()).getLanguageInstance().getSharedType()).getGroup();
			Set names = new HashSet();
			for (Iterator f = fields.iterator(); f.hasNext();) {
				TDLangElement field = (TDLangElement) f.next();
				String name = fieldName(field.getName(), names);
				((XSDElementDeclaration) ((XSDModelGroup) ((XSDParticle) t.getContent()).getContent()).getContents()
						.get(fields.indexOf(field)).getContent()).setName(name);
				field.setName(name);
			}
		}
		CreateLanguageJ2CRecordSkeleton writer = data instanceof COBOLElement ? (CreateLanguageJ2CRecordSkeleton) new CreateCOBOLJ2CRecordSkeleton(project, environment)
				: new CreateCJ2CRecordSkeleton(project, environment);
		return writer.createSkeleton(type, className, typeDescriptors);
	}

	private static String name(Object element) {
		return element instanceof COBOLElement ? ((COBOLElement) element).getName() : ((CClassifier) element).getName();
	}

	/**
	 * @return the Java class name of a C or COBOL name: its words capitalized and joined (the rest
	 *         of each word in lower case when the name is all capitals)
	 */
	public static String className(String name) {
		StringBuffer s = new StringBuffer();
		boolean upper = true;
		boolean allCapitals = name != null && name.equals(name.toUpperCase());
		for (int i = 0; name != null && i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				if (s.length() == 0 && Character.isDigit(c)) {
					s.append('_');
				}
				s.append(upper ? Character.toUpperCase(c) : allCapitals ? Character.toLowerCase(c) : c);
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
