// Stand-in for the J2C bean code writer (com.ibm.adapter.j2c.codegen.writer): writes a J2C bean from a
// J2CServiceDescription: a Java interface with one method per function, and an implementation class that calls
// each function through the CCI (connection factory looked up by the JNDI name, connection spec, interaction
// spec with the function's properties, input and output records). Arguments of exposed connection or interaction
// spec properties (the function's own, and those kept per function name in the description's exposed inputs) are set
// on the specs before the call; exposed interaction spec outputs are read after it into fields with getters; each
// implementation method's javadoc tags its exposed properties (argumentBinding, outputBinding). The resource adapter's
// connector project, and the connector API when the project cannot see it, are put on the bean project's build path.
package com.ibm.adapter.j2c.codegen.writer;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;
import com.ibm.record.writer.j2c.CreateLanguageJ2CRecordSkeleton;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.ServiceDescription;

public abstract class J2CAnnotationBaseWriter extends BaseResourceWriter implements IWorkspaceResourceWriter {
	public static final String PROJECT = "Project"; //$NON-NLS-1$
	public static final String PACKAGE_NAME = "PackageName"; //$NON-NLS-1$
	public static final String INTERFACE_NAME = "InterfaceName"; //$NON-NLS-1$
	public static final String BINDING_NAME = "BindingName"; //$NON-NLS-1$

	protected boolean addOperation;

	protected J2CAnnotationBaseWriter(QName name, String displayName, String description) {
		super(name, displayName, description);
	}

	public void setAddOperation(boolean addOperation) {
		this.addOperation = addOperation;
	}

	/** The publishing object of a J2C bean: the service description it is written from. */
	public static class DefinitionPublishingObject extends BasePublishingObject {
		private final J2CServiceDescription serviceDescription;

		public DefinitionPublishingObject(J2CServiceDescription serviceDescription) {
			this.serviceDescription = serviceDescription;
		}

		public J2CServiceDescription getServiceDescription() {
			return serviceDescription;
		}
	}

	/** The publishing set of a J2C bean, with its write properties (project, package, interface and implementation names). */
	public static class J2CPublishingSet extends BasePublishingSet {
		private final DefinitionPublishingObject definition;

		public J2CPublishingSet(J2CServiceDescription description) throws BaseException {
			definition = new DefinitionPublishingObject(description);
			try {
				BasePropertyGroup pg = new BasePropertyGroup("J2CBeanWriteProperties", "J2C bean", "Where the J2C bean is written"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				JavaProjectProperty project = new JavaProjectProperty(PROJECT, "Project name", "The Java project of the J2C bean", pg); //$NON-NLS-1$ //$NON-NLS-2$
				project.setRequired(true);
				JavaPackageProperty pkg = new JavaPackageProperty(PACKAGE_NAME, "Package name", "The package of the J2C bean", pg); //$NON-NLS-1$ //$NON-NLS-2$
				pkg.setRequired(true);
				JavaClassNameProperty iface = new JavaClassNameProperty(INTERFACE_NAME, "Interface name", "The name of the J2C bean interface", pg); //$NON-NLS-1$ //$NON-NLS-2$
				iface.setRequired(true);
				JavaClassNameProperty impl = new JavaClassNameProperty(BINDING_NAME, "Implementation name", //$NON-NLS-1$
						"The name of the J2C bean implementation class", pg); //$NON-NLS-1$
				impl.setRequired(true);
				publishingProperties = pg;
			} catch (CoreException e) {
				throw e instanceof BaseException ? (BaseException) e : new BaseException(e.getStatus());
			}
		}

		public IPublishingObject[] getPublishingObjects() {
			return new IPublishingObject[] { definition };
		}

		public boolean publishCheck() throws BaseException {
			return definition.getServiceDescription() != null;
		}

		/** The properties applied last, else those of the set. */
		public IPropertyGroup getWriteProperties() {
			return currentPublishingProperties != null ? currentPublishingProperties : publishingProperties;
		}
	}

	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		Object data = importResult == null ? null : importResult.getImportData();
		if (!(data instanceof J2CServiceDescription))
			throw BaseException.createException("The import result holds no J2C service description.", null); //$NON-NLS-1$
		return new J2CPublishingSet((J2CServiceDescription) data);
	}

	/** Writes with the exposed inputs and outputs of the message format service flow (per method name), kept in the description. */
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet, HashMap exposedInputs, HashMap exposedOutputs)
			throws BaseException {
		J2CServiceDescription d = ((DefinitionPublishingObject) publishingSet.getPublishingObjects()[0]).getServiceDescription();
		if (exposedInputs != null)
			d.getFunctionExposedInputs().putAll(exposedInputs);
		if (exposedOutputs != null)
			d.getFunctionExposedOutputs().putAll(exposedOutputs);
		return performWrite(environment, publishingSet);
	}

	/** Writes the interface and the implementation; returns the URI of the interface file. */
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		if (!(publishingSet instanceof J2CPublishingSet))
			throw BaseException.createException("Not a J2C bean publishing set.", null); //$NON-NLS-1$
		J2CPublishingSet set = (J2CPublishingSet) publishingSet;
		J2CServiceDescription description = set.definition.getServiceDescription();
		IPropertyGroup props = set.getWriteProperties();
		IJavaProject javaProject = javaProject(props);
		String pkg = value(props, PACKAGE_NAME);
		String iface = simpleName(value(props, INTERFACE_NAME));
		String impl = simpleName(value(props, BINDING_NAME));
		if (javaProject == null || !javaProject.getProject().isAccessible())
			throw BaseException.createException("The Java project of the J2C bean does not exist.", null); //$NON-NLS-1$
		if (iface == null || iface.length() == 0)
			throw BaseException.createException("The J2C bean has no interface name.", null); //$NON-NLS-1$
		if (impl == null || impl.length() == 0)
			impl = iface + "Impl"; //$NON-NLS-1$
		if (pkg == null)
			pkg = ""; //$NON-NLS-1$
		try {
			onBuildPath(javaProject, description.getResourceAdapterDescriptor());
			IPackageFragmentRoot root = sourceRoot(javaProject);
			IPackageFragment fragment = root.createPackageFragment(pkg, true, monitor(environment));
			J2CBeanSource source = new J2CBeanSource(description, pkg, iface, impl);
			ICompilationUnit icu = fragment.createCompilationUnit(iface + ".java", source.interfaceSource(), true, monitor(environment)); //$NON-NLS-1$
			fragment.createCompilationUnit(impl + ".java", source.implementationSource(), true, monitor(environment)); //$NON-NLS-1$
			return URI.createPlatformResourceURI(icu.getResource().getFullPath().toString(), true);
		} catch (CoreException e) {
			throw e instanceof BaseException ? (BaseException) e : new BaseException(e.getStatus());
		}
	}

	private static org.eclipse.core.runtime.IProgressMonitor monitor(IEnvironment environment) {
		return environment != null ? environment.getProgressMonitor() : null;
	}

	private static IJavaProject javaProject(IPropertyGroup props) {
		IPropertyDescriptor p = props == null ? null : props.getProperty(PROJECT);
		Object v = p instanceof ISingleValuedProperty ? ((ISingleValuedProperty) p).getValue() : null;
		if (v instanceof IJavaProject)
			return (IJavaProject) v;
		if (v instanceof IProject)
			return JavaCore.create((IProject) v);
		if (v != null && v.toString().length() > 0)
			return JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(v.toString()));
		return null;
	}

	private static String value(IPropertyGroup props, String name) {
		IPropertyDescriptor p = props == null ? null : props.getProperty(name);
		String v = p instanceof ISingleValuedProperty ? ((ISingleValuedProperty) p).getValueAsString() : null;
		return v == null ? null : v.trim();
	}

	private static String simpleName(String name) {
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	/** Puts the adapter's connector project, then the connector API when the project cannot see it, on the build path. */
	private static void onBuildPath(IJavaProject javaProject, IResourceAdapterDescriptor ra) throws CoreException {
		IProject connector = ra == null ? null : ra.getConnectorProject();
		if (connector != null && connector.exists() && !connector.equals(javaProject.getProject())) {
			IClasspathEntry[] old = javaProject.getRawClasspath();
			boolean on = false;
			for (IClasspathEntry e : old)
				on |= e.getPath().equals(connector.getFullPath());
			if (!on) {
				IClasspathEntry[] cp = java.util.Arrays.copyOf(old, old.length + 1);
				cp[old.length] = JavaCore.newProjectEntry(connector.getFullPath());
				javaProject.setRawClasspath(cp, null);
			}
		}
		CreateLanguageJ2CRecordSkeleton.onBuildPath(javaProject, javax.resource.cci.ConnectionFactory.class);
	}

	/** The first source folder of the project. */
	private static IPackageFragmentRoot sourceRoot(IJavaProject project) throws CoreException {
		for (IPackageFragmentRoot r : project.getPackageFragmentRoots())
			if (r.getKind() == IPackageFragmentRoot.K_SOURCE)
				return r;
		throw BaseException.createException("The project " + project.getElementName() + " has no source folder.", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Makes the Java source of a J2C bean. */
	static class J2CBeanSource {
		private final J2CServiceDescription description;
		private final String pkg, iface, impl;

		J2CBeanSource(J2CServiceDescription description, String pkg, String iface, String impl) {
			this.description = description;
			this.pkg = pkg;
			this.iface = iface;
			this.impl = impl;
		}

		private ServiceDescription service() {
			return description.getServiceDescription();
		}

		private boolean outbound() {
			return !(service() instanceof commonj.connector.metadata.description.InboundServiceDescription);
		}

		private FunctionDescription[] functions() {
			FunctionDescription[] f = service() == null ? null : service().getFunctionDescriptions();
			return f == null ? new FunctionDescription[0] : f;
		}

		private StringBuilder header() {
			StringBuilder sb = new StringBuilder();
			if (pkg.length() > 0)
				sb.append("package ").append(pkg).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			return sb;
		}

		String interfaceSource() {
			StringBuilder sb = header();
			sb.append("/**\n * @j2c.interface\n * @generated\n */\n"); //$NON-NLS-1$
			sb.append("public interface ").append(iface).append(" {\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (FunctionDescription f : functions()) {
				sb.append("\n\t/**\n"); //$NON-NLS-1$
				if (f instanceof OutboundFunctionDescription && ((OutboundFunctionDescription) f).getInteractionSpec() != null)
					sb.append("\t * @j2c.interactionSpec class=\"") //$NON-NLS-1$
							.append(javaName(((OutboundFunctionDescription) f).getInteractionSpec())).append("\"\n"); //$NON-NLS-1$
				if (f instanceof commonj.connector.metadata.description.InboundFunctionDescription)
					sb.append("\t * @j2c.eisFunctionName name=\"") //$NON-NLS-1$
							.append(((commonj.connector.metadata.description.InboundFunctionDescription) f).getEISFunctionName()).append("\"\n"); //$NON-NLS-1$
				sb.append("\t * @generated\n\t */\n"); //$NON-NLS-1$
				sb.append("\tpublic ").append(signature(f)).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			for (String[] r : results())
				sb.append("\n\t/**\n\t * The exposed output of the last call.\n\t * @generated\n\t */\n\tpublic ").append(r[0]).append(' ') //$NON-NLS-1$
						.append(r[2]).append("();\n"); //$NON-NLS-1$
			sb.append("}\n"); //$NON-NLS-1$
			return sb.toString();
		}

		private String signature(FunctionDescription f) {
			StringBuilder sb = new StringBuilder();
			String out = outputType(f);
			sb.append(out == null ? "void" : out).append(' ').append(f.getName()).append('('); //$NON-NLS-1$
			List<String> params = new ArrayList<String>();
			String in = typeName(f.getInputDataDescription());
			if (in != null)
				params.add(in + " arg"); //$NON-NLS-1$
			for (J2CParameterDescription p : exposed(f, true))
				params.add(javaType(p.getPropertyType()) + ' ' + p.getParameterName());
			sb.append(String.join(", ", params)).append(')'); //$NON-NLS-1$
			if (outbound())
				sb.append(" throws javax.resource.ResourceException"); //$NON-NLS-1$
			return sb.toString();
		}

		private String outputType(FunctionDescription f) {
			return typeName(f.getOutputDataDescription());
		}

		/**
		 * The exposed properties of the function that are arguments (style 0 or 1), or results (style 2): its own
		 * parameters, then those the description keeps for the function's name (its exposed inputs, or outputs).
		 */
		private List<J2CParameterDescription> exposed(FunctionDescription f, boolean arguments) {
			List<Object> all = new ArrayList<Object>();
			if (f instanceof com.ibm.adapter.emd.extension.description.FunctionDescription)
				all.addAll(java.util.Arrays.asList(((com.ibm.adapter.emd.extension.description.FunctionDescription) f).getParameterDescriptions()));
			Object kept = (arguments ? description.getFunctionExposedInputs() : description.getFunctionExposedOutputs()).get(f.getName());
			if (kept instanceof List)
				all.addAll((List) kept);
			List<J2CParameterDescription> l = new ArrayList<J2CParameterDescription>();
			for (Object p : all)
				if (p instanceof J2CParameterDescription && ((J2CParameterDescription) p).getParameterName() != null && !l.contains(p)
						&& (arguments ? ((J2CParameterDescription) p).getStyle() != ParameterDescription.STYLE_OUT
								: ((J2CParameterDescription) p).getStyle() == ParameterDescription.STYLE_OUT))
					l.add((J2CParameterDescription) p);
			return l;
		}

		/** The exposed results of all functions, one per name: {type, name, getter name}. */
		private List<String[]> results() {
			List<String[]> l = new ArrayList<String[]>();
			List<String> names = new ArrayList<String>();
			for (FunctionDescription f : functions())
				for (J2CParameterDescription p : exposed(f, false))
					if (!names.contains(p.getParameterName())) {
						names.add(p.getParameterName());
						String n = p.getParameterName();
						l.add(new String[] { javaType(p.getPropertyType()), n, accessor("get", n) }); //$NON-NLS-1$
					}
			return l;
		}

		/** A property's setter or getter name: the prefix, then the property name with its first letter capitalised. */
		private static String accessor(String prefix, String property) {
			return prefix + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		}

		/** The read method of the bean's property (is... for a boolean read so), else get.... */
		private static String reader(Object bean, String property) {
			try {
				for (PropertyDescriptor pd : JavaBeanPropertyGroup.beanProperties(bean.getClass()))
					if (pd.getName().equals(property))
						return pd.getReadMethod().getName();
			} catch (MetadataException e) {
				// read with get...
			}
			return accessor("get", property); //$NON-NLS-1$
		}

		/** The class name of a bean as written in Java source. */
		private static String javaName(Object bean) {
			return bean.getClass().getName().replace('$', '.');
		}

		private static String javaType(Class c) {
			if (c == null)
				return "java.lang.String"; //$NON-NLS-1$
			if (c == Integer.class) return "int"; //$NON-NLS-1$
			if (c == Boolean.class) return "boolean"; //$NON-NLS-1$
			if (c == Long.class) return "long"; //$NON-NLS-1$
			if (c == Short.class) return "short"; //$NON-NLS-1$
			if (c == Byte.class) return "byte"; //$NON-NLS-1$
			if (c == Double.class) return "double"; //$NON-NLS-1$
			if (c == Float.class) return "float"; //$NON-NLS-1$
			if (c == Character.class) return "char"; //$NON-NLS-1$
			return c.getName().replace('$', '.');
		}

		/** The fully qualified name of the Java type a data description's file defines, else its local name. */
		static String typeName(DataDescription data) {
			if (data == null)
				return null;
			commonj.connector.metadata.description.DataFile[] files = data.getDataFiles();
			if (files != null && files.length > 0 && files[0].getLocation() != null) {
				String loc = files[0].getLocation().toString();
				try {
					loc = java.net.URLDecoder.decode(loc, "UTF-8"); //$NON-NLS-1$
				} catch (Exception e) {
					// keep the encoded form
				}
				if (loc.startsWith("platform:/resource/")) //$NON-NLS-1$
					loc = loc.substring("platform:/resource".length()); //$NON-NLS-1$
				try {
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(loc));
					IJavaElement e = file.exists() ? JavaCore.create(file) : null;
					IType t = e instanceof ICompilationUnit ? ((ICompilationUnit) e).findPrimaryType() : null;
					if (t != null)
						return t.getFullyQualifiedName('.');
				} catch (RuntimeException e) {
					// not a workspace file: fall back to the type name
				}
			}
			return data.getName() == null ? null : data.getName().getLocalPart();
		}

		String implementationSource() {
			StringBuilder sb = header();
			sb.append("/**\n"); //$NON-NLS-1$
			if (description.getJNDILookupName() != null)
				sb.append(" * @j2c.connectionFactory jndi-name=\"").append(description.getJNDILookupName()).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (description.getJAASAlias() != null && description.getJAASAlias().length() > 0)
				sb.append(" * @j2c.jaasAlias name=\"").append(description.getJAASAlias()).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
			Object cs = connectionSpec();
			if (cs != null)
				sb.append(" * @j2c.connectionSpec class=\"").append(javaName(cs)).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
			Object mcf = managedConnectionFactory();
			if (mcf != null) {
				sb.append(" * @j2c.managedConnectionFactory class=\"").append(javaName(mcf)).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$
				for (String[] p : setProperties(mcf))
					sb.append(" * @j2c.managedConnectionFactory-property name=\"").append(p[0]).append("\" value=\"") //$NON-NLS-1$ //$NON-NLS-2$
							.append(p[2].replace("\"", "\\\"")).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			sb.append(" * @generated\n */\n"); //$NON-NLS-1$
			sb.append("public class ").append(impl).append(" implements ").append(pkg.length() > 0 ? pkg + "." : "").append(iface) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.append(" {\n"); //$NON-NLS-1$
			if (outbound()) {
				sb.append("\n\tprivate javax.resource.cci.ConnectionFactory connectionFactory;\n"); //$NON-NLS-1$
				sb.append("\n\t/**\n\t * @generated\n\t */\n\tpublic void setConnectionFactory(javax.resource.cci.ConnectionFactory connectionFactory) {\n\t\tthis.connectionFactory = connectionFactory;\n\t}\n"); //$NON-NLS-1$
				sb.append("\n\t/**\n\t * The connection factory, looked up by its JNDI name when none was set.\n\t * @generated\n\t */\n"); //$NON-NLS-1$
				sb.append("\tprotected javax.resource.cci.ConnectionFactory getConnectionFactory() throws javax.resource.ResourceException {\n"); //$NON-NLS-1$
				sb.append("\t\tif (connectionFactory == null) {\n\t\t\ttry {\n"); //$NON-NLS-1$
				sb.append("\t\t\t\tconnectionFactory = (javax.resource.cci.ConnectionFactory) new javax.naming.InitialContext().lookup(\"") //$NON-NLS-1$
						.append(description.getJNDILookupName() == null ? "" : description.getJNDILookupName()).append("\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append("\t\t\t} catch (javax.naming.NamingException e) {\n\t\t\t\tthrow new javax.resource.ResourceException(e.getMessage(), e);\n\t\t\t}\n\t\t}\n\t\treturn connectionFactory;\n\t}\n"); //$NON-NLS-1$
				sb.append("\n\t/**\n\t * @generated\n\t */\n\tprotected javax.resource.cci.ConnectionSpec getConnectionSpec() {\n"); //$NON-NLS-1$
				if (cs == null) {
					sb.append("\t\treturn null;\n"); //$NON-NLS-1$
				} else {
					sb.append("\t\t").append(javaName(cs)).append(" cs = new ").append(javaName(cs)).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					for (String[] p : setProperties(cs))
						sb.append("\t\tcs.").append(p[1]).append('(').append(p[3]).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
					sb.append("\t\treturn cs;\n"); //$NON-NLS-1$
				}
				sb.append("\t}\n"); //$NON-NLS-1$
			}
			for (String[] r : results())
				sb.append("\n\tprivate ").append(r[0]).append(' ').append(r[1]).append(";\n\n\t/**\n\t * @generated\n\t */\n\tpublic ") //$NON-NLS-1$ //$NON-NLS-2$
						.append(r[0]).append(' ').append(r[2]).append("() {\n\t\treturn ").append(r[1]).append(";\n\t}\n"); //$NON-NLS-1$ //$NON-NLS-2$
			for (FunctionDescription f : functions())
				method(sb, f, cs);
			if (outbound()) {
				sb.append("\n\t/**\n\t * Calls the EIS: one interaction on a new connection, closed afterwards.\n\t * @generated\n\t */\n"); //$NON-NLS-1$
				sb.append("\tprotected void invoke(javax.resource.cci.ConnectionSpec cs, javax.resource.cci.InteractionSpec is, Object input, Object output)\n"); //$NON-NLS-1$
				sb.append("\t\t\tthrows javax.resource.ResourceException {\n"); //$NON-NLS-1$
				sb.append("\t\tjavax.resource.cci.Connection connection = cs == null ? getConnectionFactory().getConnection() : getConnectionFactory().getConnection(cs);\n"); //$NON-NLS-1$
				sb.append("\t\ttry {\n\t\t\tjavax.resource.cci.Interaction interaction = connection.createInteraction();\n\t\t\ttry {\n"); //$NON-NLS-1$
				sb.append("\t\t\t\tif (output != null)\n\t\t\t\t\tinteraction.execute(is, (javax.resource.cci.Record) input, (javax.resource.cci.Record) output);\n"); //$NON-NLS-1$
				sb.append("\t\t\t\telse\n\t\t\t\t\tinteraction.execute(is, (javax.resource.cci.Record) input);\n"); //$NON-NLS-1$
				sb.append("\t\t\t} finally {\n\t\t\t\tinteraction.close();\n\t\t\t}\n\t\t} finally {\n\t\t\tconnection.close();\n\t\t}\n\t}\n"); //$NON-NLS-1$
			}
			sb.append("}\n"); //$NON-NLS-1$
			return sb.toString();
		}

		private void method(StringBuilder sb, FunctionDescription f, Object cs) {
			sb.append("\n\t/**\n"); //$NON-NLS-1$
			for (J2CParameterDescription p : exposed(f, true))
				sb.append(p.getParameterType() == J2CParameterDescription.CONNECTION_SPEC ? "\t * @j2c.connectionSpec-property" : "\t * @j2c.interactionSpec-property") //$NON-NLS-1$ //$NON-NLS-2$
						.append(" name=\"").append(p.getPropertyName()).append("\" argumentBinding=\"").append(p.getParameterName()).append("\"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (J2CParameterDescription p : exposed(f, false))
				if (p.getParameterType() == J2CParameterDescription.INTERACTION_SPEC)
					sb.append("\t * @j2c.interactionSpec-returnProperty name=\"").append(p.getPropertyName()).append("\" outputBinding=\"") //$NON-NLS-1$ //$NON-NLS-2$
							.append(p.getParameterName()).append("\"\n"); //$NON-NLS-1$
			sb.append("\t * @generated\n\t */\n\tpublic ").append(signature(f)).append(" {\n"); //$NON-NLS-1$ //$NON-NLS-2$
			String out = outputType(f);
			if (!outbound()) {
				if (out != null)
					sb.append("\t\treturn ").append(defaultValue(out)).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append("\t}\n"); //$NON-NLS-1$
				return;
			}
			List<J2CParameterDescription> args = exposed(f, true);
			sb.append("\t\tjavax.resource.cci.ConnectionSpec cs = getConnectionSpec();\n"); //$NON-NLS-1$
			for (J2CParameterDescription p : args)
				if (p.getParameterType() == J2CParameterDescription.CONNECTION_SPEC && cs != null)
					sb.append("\t\t((").append(javaName(cs)).append(") cs).").append(accessor("set", p.getPropertyName())).append('(') //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							.append(p.getParameterName()).append(");\n"); //$NON-NLS-1$
			Object is = f instanceof OutboundFunctionDescription ? ((OutboundFunctionDescription) f).getInteractionSpec() : null;
			if (is != null) {
				String c = javaName(is);
				sb.append("\t\t").append(c).append(" is = new ").append(c).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				for (String[] p : setProperties(is))
					sb.append("\t\tis.").append(p[1]).append('(').append(p[3]).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
				for (J2CParameterDescription p : args)
					if (p.getParameterType() == J2CParameterDescription.INTERACTION_SPEC)
						sb.append("\t\tis.").append(accessor("set", p.getPropertyName())).append('(').append(p.getParameterName()).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else {
				sb.append("\t\tjavax.resource.cci.InteractionSpec is = null;\n"); //$NON-NLS-1$
			}
			String in = typeName(f.getInputDataDescription());
			boolean same = out != null && f.getInputDataDescription() == f.getOutputDataDescription();
			if (out != null && !same)
				sb.append("\t\t").append(out).append(" output = new ").append(out).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append("\t\tinvoke(cs, is, ").append(in != null ? "arg" : "null").append(", ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.append(out == null ? "null" : same ? "arg" : "output").append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			if (is != null)
				for (J2CParameterDescription p : exposed(f, false))
					if (p.getParameterType() == J2CParameterDescription.INTERACTION_SPEC)
						sb.append("\t\tthis.").append(p.getParameterName()).append(" = is.").append(reader(is, p.getPropertyName())).append("();\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (out != null)
				sb.append("\t\treturn ").append(same ? "arg" : "output").append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			sb.append("\t}\n"); //$NON-NLS-1$
		}

		private static String defaultValue(String type) {
			switch (type) {
			case "boolean": return "false"; //$NON-NLS-1$ //$NON-NLS-2$
			case "int": case "long": case "short": case "byte": case "double": case "float": case "char": return "0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			default: return "null"; //$NON-NLS-1$
			}
		}

		private Object connectionSpec() {
			return service() instanceof com.ibm.adapter.emd.extension.description.OutboundServiceDescription
					? ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription) service()).getConnectionSpec()
					: null;
		}

		private Object managedConnectionFactory() {
			if (service() instanceof commonj.connector.metadata.description.OutboundServiceDescription) {
				commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration occ = ((commonj.connector.metadata.description.OutboundServiceDescription) service())
						.getOutboundConnectionAdvancedConfiguration();
				if (occ != null) {
					try {
						commonj.connector.metadata.discovery.properties.PropertyGroup pg = occ.createManagedConnectionFactoryProperties();
						Object bean = occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
						if (pg != null && bean != null)
							JavaBeanPropertyGroup.groupToBean(pg, bean);
						return bean;
					} catch (MetadataException | RuntimeException e) {
						return null;
					}
				}
			}
			return null;
		}

		/**
		 * The bean properties whose value differs from a new bean's: {name, setter, value as text, Java literal}.
		 * Properties of types without a literal are left out.
		 */
		static List<String[]> setProperties(Object bean) {
			List<String[]> l = new ArrayList<String[]>();
			Object fresh;
			try {
				fresh = bean.getClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
				fresh = null;
			}
			try {
				for (PropertyDescriptor pd : JavaBeanPropertyGroup.beanProperties(bean.getClass())) {
					Method read = pd.getReadMethod();
					Object v = read.invoke(bean);
					Object d = fresh == null ? null : read.invoke(fresh);
					if (v == null || v.equals(d))
						continue;
					String literal = literal(v, pd.getPropertyType());
					if (literal != null)
						l.add(new String[] { pd.getName(), pd.getWriteMethod().getName(), String.valueOf(v), literal });
				}
			} catch (MetadataException | ReflectiveOperationException | RuntimeException e) {
				// a bean that cannot be read has no properties to write
			}
			return l;
		}

		private static String literal(Object v, Class type) {
			if (v instanceof String)
				return '"' + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			if (v instanceof Boolean || v instanceof Integer)
				return v.toString();
			if (v instanceof Long)
				return v + "L"; //$NON-NLS-1$
			if (v instanceof Short)
				return "(short) " + v; //$NON-NLS-1$
			if (v instanceof Byte)
				return "(byte) " + v; //$NON-NLS-1$
			if (v instanceof Double)
				return v + "d"; //$NON-NLS-1$
			if (v instanceof Float)
				return v + "f"; //$NON-NLS-1$
			if (v instanceof Character)
				return "'" + (((Character) v) == '\'' ? "\\'" : v.toString()) + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return null;
		}
	}
}
