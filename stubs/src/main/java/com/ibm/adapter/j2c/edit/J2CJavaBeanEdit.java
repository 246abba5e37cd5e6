// Stand-in for the J2C bean code writer's edit API (com.ibm.adapter.j2c.edit, host library not rebuilt): an edit
// session on an existing J2C bean. It reads the bean's J2C tags (connection factory JNDI name, JAAS alias, managed
// connection factory class and properties) and the methods of its interface (name, interaction spec class and
// settings, input and output record types, and the spec properties exposed as arguments or results, from the tags of
// the implementation's methods) back into a service description, once the bean's resource adapter is known.
package com.ibm.adapter.j2c.edit;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

public class J2CJavaBeanEdit {
	private static final Pattern SETTER = Pattern.compile("\\bis\\.(set\\w+)\\((.*)\\);"); //$NON-NLS-1$
	private static final Pattern BINDING = Pattern.compile(
			"@j2c\\.(connectionSpec|interactionSpec)-(?:property|returnProperty)\\s+name=\"([^\"]*)\"\\s+(argument|output)Binding=\"([^\"]*)\""); //$NON-NLS-1$
	private static final Pattern MCF_PROPERTY = Pattern.compile(
			"@j2c\\.managedConnectionFactory-property\\s+name=\"([^\"]*)\"\\s+value=\"((?:[^\"\\\\]|\\\\.)*)\""); //$NON-NLS-1$

	private IType type;
	private IType interfaceType;
	private String jndiLookupName;
	private String jaasAlias;
	private String managedConnectionFactoryName;
	private String classJavadoc = ""; //$NON-NLS-1$
	private IResourceAdapterDescriptor resourceAdapter;

	/** Reads the J2C tags of the bean's implementation class. */
	public void initialize(IType type, IEnvironment environment) {
		this.type = type;
		interfaceType = null;
		try {
			String javadoc = classJavadoc = javadoc(type.getSource(), type.getJavadocRange(), type.getSourceRange());
			jndiLookupName = tag(javadoc, "@j2c.connectionFactory", "jndi-name"); //$NON-NLS-1$ //$NON-NLS-2$
			jaasAlias = tag(javadoc, "@j2c.jaasAlias", "name"); //$NON-NLS-1$ //$NON-NLS-2$
			managedConnectionFactoryName = tag(javadoc, "@j2c.managedConnectionFactory", "class"); //$NON-NLS-1$ //$NON-NLS-2$
			String[] interfaces = type.getSuperInterfaceNames();
			for (int i = 0; interfaceType == null && i < interfaces.length; i++) {
				String[][] resolved = type.resolveType(interfaces[i]);
				if (resolved != null && resolved.length > 0)
					interfaceType = type.getJavaProject().findType(resolved[0][0], resolved[0][1]);
			}
		} catch (JavaModelException e) {
			// a bean whose source cannot be read has no tags
		}
	}

	public String getJNDILookupName() {
		return jndiLookupName;
	}

	public void setResourceAdapter(IResourceAdapterDescriptor resourceAdapter) {
		this.resourceAdapter = resourceAdapter;
	}

	public void setManagedConnectionFactoryName(String name) {
		managedConnectionFactoryName = name;
	}

	/**
	 * The bean read back into a service description: null until the resource adapter is known (set, or the one of
	 * the workspace's adapters whose managed connection factory the bean names).
	 */
	public J2CServiceDescription getOutboundServiceDescriptionModel() {
		IResourceAdapterDescriptor adapter = resourceAdapter != null ? resourceAdapter : adapterOf(managedConnectionFactoryName);
		if (adapter == null || type == null)
			return null;
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		IType iface = interfaceType != null ? interfaceType : type;
		service.setName(iface.getFullyQualifiedName('.'));
		try {
			// the getters of exposed results are the bean's, not methods of the service
			java.util.List<String> getters = new java.util.ArrayList<String>();
			for (Matcher tag = BINDING.matcher(String.valueOf(type.getSource())); tag.find();)
				if ("output".equals(tag.group(3))) //$NON-NLS-1$
					getters.add("get" + Character.toUpperCase(tag.group(4).charAt(0)) + tag.group(4).substring(1)); //$NON-NLS-1$
			for (IMethod m : iface.getMethods()) {
				String doc = javadoc(m.getSource(), m.getJavadocRange(), m.getSourceRange());
				String spec = tag(doc, "@j2c.interactionSpec", "class"); //$NON-NLS-1$ //$NON-NLS-2$
				if (spec == null && (doc.indexOf("@generated") < 0 || getters.contains(m.getElementName()))) //$NON-NLS-1$
					continue;
				service.addFunctionDescription(function(f, m, spec, adapter));
			}
		} catch (JavaModelException e) {
			return null;
		}
		if (managedConnectionFactoryName != null)
			service.setOutboundConnectionAdvancedConfiguration(connectionConfiguration(adapter));
		J2CServiceDescription description = f.createJ2CServiceDescription();
		description.setServiceDescription(service);
		description.setResourceAdapterDescriptor(adapter);
		description.setJNDILookupName(jndiLookupName);
		description.setJAASAlias(jaasAlias);
		return description;
	}

	/** The adapter's configuration of the managed connection factory the bean names, with its tags' property values. */
	private OutboundConnectionConfiguration connectionConfiguration(IResourceAdapterDescriptor adapter) {
		try {
			OutboundConnectionType t = ServiceDiscoveryFactory.getFactory().createMetadataEdit(adapter)
					.getOutboundConnectionType(managedConnectionFactoryName);
			OutboundConnectionConfiguration occ = t.createOutboundConnectionConfiguration();
			Object bean = t.createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
			JavaBeanPropertyGroup values = new JavaBeanPropertyGroup(bean.getClass(), managedConnectionFactoryName);
			for (Matcher p = MCF_PROPERTY.matcher(classJavadoc); p.find();) {
				Object property = values.getProperty(p.group(1));
				if (property instanceof SingleValuedProperty)
					((SingleValuedProperty) property).setValueAsString(p.group(2).replace("\\\"", "\"")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			occ.applyManagedConnectionFactoryProperties(values);
			return occ;
		} catch (MetadataException | RuntimeException e) {
			return null; // a class the adapter cannot load, or a value its property does not take
		}
	}

	private static IResourceAdapterDescriptor adapterOf(String mcfName) {
		if (mcfName == null || mcfName.length() == 0)
			return null;
		try {
			for (IResourceAdapterDescriptor d : RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getAllResourceAdapters()) {
				String[] names = d.getManagedConnectionFactoryNames();
				for (int i = 0; names != null && i < names.length; i++)
					if (mcfName.equals(names[i]))
						return d;
			}
		} catch (com.ibm.adapter.framework.BaseException e) {
			// no registry: no adapter
		}
		return null;
	}

	/** One method of the bean's interface: its record argument is the input, its result the output. */
	private OutboundFunctionDescription function(ServiceDescriptionFactory f, IMethod m, String spec, IResourceAdapterDescriptor adapter)
			throws JavaModelException {
		OutboundFunctionDescription function = f.createOutboundFunctionDescription();
		function.setName(m.getElementName());
		String[] params = m.getParameterTypes();
		String in = params.length > 0 ? resolve(m.getDeclaringType(), params[0]) : null;
		String out = "V".equals(m.getReturnType()) ? null : resolve(m.getDeclaringType(), m.getReturnType()); //$NON-NLS-1$
		IMethod impl = type.getMethod(m.getElementName(), params);
		String body = impl.exists() ? impl.getSource() : ""; //$NON-NLS-1$
		if (in != null && in.equals(out) && body.contains("return arg;")) { //$NON-NLS-1$
			function.addParameterDescription(data(f, in, ParameterDescription.STYLE_INOUT));
		} else {
			if (in != null)
				function.addParameterDescription(data(f, in, ParameterDescription.STYLE_IN));
			if (out != null)
				function.addParameterDescription(data(f, out, ParameterDescription.STYLE_OUT));
		}
		if (impl.exists())
			for (Matcher tag = BINDING.matcher(javadoc(body, impl.getJavadocRange(), impl.getSourceRange())); tag.find();)
				function.addParameterDescription(exposed(f, tag, impl, adapter));
		if (spec != null)
			function.setInteractionSpec(interactionSpec(adapter, spec, body));
		return function;
	}

	/** A spec property exposed as the method's argument, or as the result the bean keeps in a field, read from its tag. */
	private J2CParameterDescription exposed(ServiceDescriptionFactory f, Matcher tag, IMethod impl, IResourceAdapterDescriptor adapter)
			throws JavaModelException {
		J2CParameterDescription p = f.createJ2CParameterDescription();
		p.setParameterType("connectionSpec".equals(tag.group(1)) ? J2CParameterDescription.CONNECTION_SPEC : J2CParameterDescription.INTERACTION_SPEC); //$NON-NLS-1$
		p.setPropertyName(tag.group(2));
		p.setParameterName(tag.group(4));
		String signature = null;
		if ("output".equals(tag.group(3))) { //$NON-NLS-1$
			p.setStyle(ParameterDescription.STYLE_OUT);
			if (type.getField(tag.group(4)).exists())
				signature = type.getField(tag.group(4)).getTypeSignature();
		} else {
			int i = java.util.Arrays.asList(impl.getParameterNames()).indexOf(tag.group(4));
			signature = i < 0 ? null : impl.getParameterTypes()[i];
		}
		p.setPropertyType(signature == null ? null : classOf(resolve(type, signature), adapter.getClassLoader()));
		return p;
	}

	private static Class classOf(String name, ClassLoader loader) {
		for (Class c : new Class[] { int.class, boolean.class, long.class, short.class, byte.class, double.class, float.class, char.class })
			if (c.getName().equals(name))
				return c;
		try {
			return Class.forName(name, false, loader);
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	private DataDescription data(ServiceDescriptionFactory f, String typeName, int style) throws JavaModelException {
		DataDescription data = f.createDataDescription();
		data.setName(new QName(typeName.substring(typeName.lastIndexOf('.') + 1)));
		data.setStyle(style);
		IType record = type.getJavaProject().findType(typeName);
		if (record != null && record.getResource() != null) {
			DataFile file = f.createDataFile();
			file.setLocation(java.net.URI.create(org.eclipse.emf.common.util.URI
					.createPlatformResourceURI(record.getResource().getFullPath().toString(), true).toString()));
			data.addDataFile(file);
		}
		return data;
	}

	/** A new interaction spec of the adapter's class, with the settings the bean's method makes on it. */
	private static javax.resource.cci.InteractionSpec interactionSpec(IResourceAdapterDescriptor adapter, String className, String body) {
		try {
			// the tag holds the source form of the name: a nested class is tried with '$' from the right
			Class c = null;
			for (String name = className; c == null && name.lastIndexOf('.') > 0;
					name = name.substring(0, name.lastIndexOf('.')) + '$' + name.substring(name.lastIndexOf('.') + 1))
				c = adapter.getInteractionSpecClass(name);
			if (c == null)
				return null;
			Object spec = c.getDeclaredConstructor().newInstance();
			Matcher matcher = SETTER.matcher(body);
			while (matcher.find())
				set(spec, matcher.group(1), matcher.group(2).trim());
			return (javax.resource.cci.InteractionSpec) spec;
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			return null;
		}
	}

	private static void set(Object bean, String setter, String literal) throws ReflectiveOperationException {
		for (Method w : bean.getClass().getMethods()) {
			if (!w.getName().equals(setter) || w.getParameterCount() != 1)
				continue;
			Object value = value(w.getParameterTypes()[0], literal);
			if (value != null) {
				w.invoke(bean, value);
				return;
			}
		}
	}

	/** The value of a Java literal as the bean writer writes them (strings, numbers, booleans, chars). */
	private static Object value(Class t, String literal) {
		String s = literal.replaceFirst("^\\((short|byte)\\)\\s*", ""); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			if (t == String.class && s.startsWith("\"") && s.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				return s.substring(1, s.length() - 1).replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\", "\\"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			if (t == int.class || t == Integer.class) return Integer.valueOf(s);
			if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(s);
			if (t == long.class || t == Long.class) return Long.valueOf(s.replaceAll("[lL]$", "")); //$NON-NLS-1$ //$NON-NLS-2$
			if (t == short.class || t == Short.class) return Short.valueOf(s);
			if (t == byte.class || t == Byte.class) return Byte.valueOf(s);
			if (t == double.class || t == Double.class) return Double.valueOf(s);
			if (t == float.class || t == Float.class) return Float.valueOf(s);
			if ((t == char.class || t == Character.class) && s.length() >= 3) return Character.valueOf(s.charAt(s.length() - 2));
		} catch (NumberFormatException e) {
			// not a literal of that type
		}
		return null;
	}

	private static String resolve(IType declaring, String signature) throws JavaModelException {
		String name = Signature.toString(signature);
		if (Signature.getTypeSignatureKind(signature) == Signature.BASE_TYPE_SIGNATURE || name.indexOf('.') > 0 && signature.charAt(0) == 'L')
			return name;
		String[][] resolved = declaring.resolveType(name);
		if (resolved == null || resolved.length == 0)
			return name;
		return resolved[0][0].length() > 0 ? resolved[0][0] + '.' + resolved[0][1] : resolved[0][1];
	}

	/** The javadoc of a member (the comment before it when JDT gives no javadoc range). */
	private static String javadoc(String source, ISourceRange javadoc, ISourceRange member) {
		if (source == null)
			return ""; //$NON-NLS-1$
		if (javadoc != null && javadoc.getOffset() >= 0 && member != null && member.getOffset() >= 0) {
			int start = javadoc.getOffset() - member.getOffset();
			if (start >= 0 && start + javadoc.getLength() <= source.length())
				return source.substring(start, start + javadoc.getLength());
		}
		int end = source.indexOf("*/"); //$NON-NLS-1$
		return source.startsWith("/**") && end > 0 ? source.substring(0, end) : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The value of attribute attr of the first tag named so in the javadoc, or null. */
	private static String tag(String javadoc, String tag, String attr) {
		Matcher m = Pattern.compile(Pattern.quote(tag) + "\\s[^\\n]*?\\b" + Pattern.quote(attr) + "=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(javadoc); //$NON-NLS-1$ //$NON-NLS-2$
		return m.find() ? m.group(1) : null;
	}
}
