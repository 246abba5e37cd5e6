// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.internal.build.j2c): one method of a J2C
// bean, kept as a function description. Its definition group (the method wizard's business method group:
// "Name", "InputType"/"InputTypeLocation", "OutputType"/"OutputTypeLocation", "InputAsOutput" and the exposed
// parameters in "InputTypeModelPropertyGroup/ParameterDescriptios") sets the function's name, input and
// output data and parameters (for adapters of other EIS types than the language import ones, an operation details
// group with the method name); its binding group ("INTERACTION_SPEC_PROPERTY" and
// "INTERACTION_SPEC_PROPERTY_PG") chooses and edits the interaction spec.
package com.ibm.adapter.emd.internal.build.j2c;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.resource.cci.InteractionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.FunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.internal.properties.OperationDetailsPropertyGroup;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

public class J2COperation implements IOperation {
	public static final String INTERACTION_SPEC_PROPERTY = "INTERACTION_SPEC_PROPERTY"; //$NON-NLS-1$
	public static final String INTERACTION_SPEC_PROPERTY_PG = "INTERACTION_SPEC_PROPERTY_PG"; //$NON-NLS-1$

	private final J2CBuildAgent agent;
	private final J2CServiceDescription service;
	private final FunctionDescription function;
	private IPropertyGroup definition;

	public J2COperation(J2CBuildAgent agent, J2CServiceDescription service, FunctionDescription function) {
		this.agent = agent;
		this.service = service;
		if (function == null) {
			if (service.getServiceDescription() instanceof commonj.connector.metadata.description.InboundServiceDescription) {
				function = ServiceDescriptionFactory.getFactory().createInboundFunctionDescription();
			} else {
				OutboundFunctionDescription ofd = ServiceDescriptionFactory.getFactory().createOutboundFunctionDescription();
				String[] names = descriptor().getInteractionSpecNames();
				if (names != null && names.length > 0)
					ofd.setInteractionSpec(newInteractionSpec(names[0]));
				function = ofd;
			}
		}
		this.function = function;
	}

	private IResourceAdapterDescriptor descriptor() {
		return service.getResourceAdapterDescriptor() != null ? service.getResourceAdapterDescriptor() : agent.getResourceAdapterDescriptor();
	}

	public FunctionDescription getFunctionDescription() {
		return function;
	}

	public String getName() {
		return function.getName();
	}

	public String getDisplayName() {
		return function.getName();
	}

	/** The EIS types whose method data come from language import: the J2C tools apply their own definition group. */
	private static final List<String> LANGUAGE_IMPORT_EIS_TYPES = Arrays.asList("CICS", "IMS", "IMS TM", "WOLA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final String DEFINITION_NAME = "DetailsPropertyGroup/DefinitionName"; //$NON-NLS-1$

	/**
	 * The definition group last applied. Before one is: none for an adapter of a language import EIS type; for
	 * other adapters an OperationDetailsPropertyGroup of the function, whose "DetailsPropertyGroup" holds the
	 * method's "DefinitionName" (the function's data stay as they are).
	 */
	public IPropertyGroup createDefinitionPropertyGroup() throws BaseException {
		if (definition != null || descriptor() == null || descriptor().getConnector() == null
				|| LANGUAGE_IMPORT_EIS_TYPES.contains(descriptor().getConnector().getEisType()))
			return definition;
		try {
			OperationDetailsPropertyGroup pg = new OperationDetailsPropertyGroup("J2COperationDefinition", "Method", //$NON-NLS-1$ //$NON-NLS-2$
					"The method of the J2C bean"); //$NON-NLS-1$
			BasePropertyGroup details = new BasePropertyGroup("DetailsPropertyGroup", "Method details", "The method's details", pg); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			BaseSingleValuedProperty name = new BaseSingleValuedProperty("DefinitionName", "Java method name", //$NON-NLS-1$ //$NON-NLS-2$
					"The name of the method in the J2C bean", String.class, details); //$NON-NLS-1$
			name.setRequired(true);
			if (function.getName() != null)
				name.setValue(function.getName());
			return pg;
		} catch (CoreException e) {
			throw e instanceof BaseException ? (BaseException) e : new BaseException(e.getStatus());
		}
	}

	/**
	 * The first group applied to a method of a language import EIS type is the J2C tools' own, applied to be handed
	 * out by createDefinitionPropertyGroup: the function's data stay until the group is applied again, filled.
	 */
	public void applyDefinitionPropertyGroup(IPropertyGroup pg) throws BaseException {
		IPropertyGroup last = definition;
		definition = pg;
		if (pg instanceof OperationDetailsPropertyGroup) {
			IPropertyDescriptor name = pg.getProperty(new Path(DEFINITION_NAME));
			function.setName(name instanceof ISingleValuedProperty ? ((ISingleValuedProperty) name).getValueAsString() : null);
			return;
		}
		if (pg == null || last == null)
			return;
		String name = stringValue(pg, "Name"); //$NON-NLS-1$
		if (name != null)
			function.setName(name);
		if (function instanceof InboundFunctionDescription) {
			try {
				Method m = pg.getClass().getMethod("getEISFunctionName"); //$NON-NLS-1$
				Object eis = m.invoke(pg);
				((InboundFunctionDescription) function).setEISFunctionName(eis == null ? name : eis.toString());
			} catch (ReflectiveOperationException e) {
				((InboundFunctionDescription) function).setEISFunctionName(name);
			}
		}
		ParameterDescription[] old = function.getParameterDescriptions();
		for (int i = 0; i < old.length; i++)
			function.removeParameterDescription(old[i]);
		boolean inputAsOutput = Boolean.TRUE.equals(value(pg, "InputAsOutput")); //$NON-NLS-1$
		DataDescription in = data(stringValue(pg, "InputType"), value(pg, "InputTypeLocation"), //$NON-NLS-1$ //$NON-NLS-2$
				inputAsOutput ? ParameterDescription.STYLE_INOUT : ParameterDescription.STYLE_IN);
		if (in != null)
			function.addParameterDescription(in);
		if (!inputAsOutput) {
			DataDescription out = data(stringValue(pg, "OutputType"), value(pg, "OutputTypeLocation"), ParameterDescription.STYLE_OUT); //$NON-NLS-1$ //$NON-NLS-2$
			if (out != null)
				function.addParameterDescription(out);
		}
		IPropertyDescriptor model = pg.getProperty("InputTypeModelPropertyGroup"); //$NON-NLS-1$
		if (model instanceof IPropertyGroup) {
			IPropertyDescriptor params = ((IPropertyGroup) model).getProperty("ParameterDescriptios"); //$NON-NLS-1$
			if (params instanceof IMultiValuedProperty) {
				Object[] values = ((IMultiValuedProperty) params).getValues();
				for (int i = 0; values != null && i < values.length; i++)
					if (values[i] instanceof J2CParameterDescription)
						function.addParameterDescription((J2CParameterDescription) values[i]);
			}
		}
	}

	private static Object value(IPropertyGroup pg, String name) {
		IPropertyDescriptor p = pg.getProperty(name);
		return p instanceof ISingleValuedProperty ? ((ISingleValuedProperty) p).getValue() : null;
	}

	private static String stringValue(IPropertyGroup pg, String name) {
		IPropertyDescriptor p = pg.getProperty(name);
		return p instanceof ISingleValuedProperty ? ((ISingleValuedProperty) p).getValueAsString() : null;
	}

	/** A data description for a type and the location (URI) of the file defining it; null without a location. */
	private static DataDescription data(String typeName, Object location, int style) {
		if (location == null || location.toString().length() == 0)
			return null;
		String loc = location.toString();
		DataDescription dd = ServiceDescriptionFactory.getFactory().createDataDescription();
		if (typeName == null || typeName.length() == 0) {
			typeName = loc.substring(loc.lastIndexOf('/') + 1);
			if (typeName.indexOf('.') > 0)
				typeName = typeName.substring(0, typeName.lastIndexOf('.'));
		}
		dd.setName(new QName(typeName));
		dd.setStyle(style);
		DataFile file = ServiceDescriptionFactory.getFactory().createDataFile();
		try {
			file.setLocation(java.net.URI.create(loc));
		} catch (IllegalArgumentException e) {
			try {
				file.setLocation(new java.net.URI(null, loc, null));
			} catch (java.net.URISyntaxException e1) {
				return null;
			}
		}
		dd.addDataFile(file);
		return dd;
	}

	private InteractionSpec newInteractionSpec(String className) {
		Class c = descriptor().getInteractionSpecClass(className);
		if (c == null)
			return null;
		try {
			return (InteractionSpec) c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			return null;
		}
	}

	/**
	 * For an outbound function: the interaction spec class (valid values: the adapter's interaction specs) and
	 * the spec's bean properties. Choosing another class gives the function a new spec of that class.
	 */
	public IPropertyGroup createBindingPropertyGroup() throws BaseException {
		try {
			final BasePropertyGroup group = new BasePropertyGroup("J2CBindingProperties", "Binding properties", //$NON-NLS-1$ //$NON-NLS-2$
					"The interaction spec of the method"); //$NON-NLS-1$
			if (!(function instanceof OutboundFunctionDescription))
				return group;
			final OutboundFunctionDescription ofd = (OutboundFunctionDescription) function;
			final BaseSingleValuedProperty classProperty = new BaseSingleValuedProperty(INTERACTION_SPEC_PROPERTY,
					"InteractionSpec class", "The class of the interaction spec", String.class, group); //$NON-NLS-1$ //$NON-NLS-2$
			String[] names = descriptor().getInteractionSpecNames();
			if (names != null && names.length > 0) {
				classProperty.setValidValues(names);
				classProperty.setValidValuesEditable(false);
			}
			if (ofd.getInteractionSpec() != null) {
				classProperty.setValue(ofd.getInteractionSpec().getClass().getName());
				group.addProperty(interactionSpecGroup(ofd.getInteractionSpec()));
			}
			classProperty.addPropertyChangeListener(new IPropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					if (event.getPropertyChangeType() != PropertyChangeEvent.PROPERTY_VALUE_CHANGE)
						return;
					String cls = classProperty.getValueAsString();
					if (cls == null || (ofd.getInteractionSpec() != null && cls.equals(ofd.getInteractionSpec().getClass().getName())))
						return;
					ofd.setInteractionSpec(newInteractionSpec(cls));
					IPropertyDescriptor old = group.getProperty(INTERACTION_SPEC_PROPERTY_PG);
					if (old != null)
						group.removeProperty(old);
					try {
						if (ofd.getInteractionSpec() != null)
							group.addProperty(interactionSpecGroup(ofd.getInteractionSpec()));
					} catch (CoreException e) {
						// the spec keeps its default values
					}
				}
			});
			return group;
		} catch (BaseException e) {
			throw e;
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
	}

	private PropertyGroupWrapper interactionSpecGroup(InteractionSpec is) throws CoreException {
		PropertyGroup pg;
		try {
			EditableType type = agent.getMetadataEdit().getInteractionSpecType(is.getClass().getName());
			pg = type.createProperties();
			type.synchronizeFromBeanToPropertyGroup(is, pg);
		} catch (MetadataException e) {
			throw BaseException.createException(e.getMessage(), e);
		}
		PropertyGroupWrapper w = new PropertyGroupWrapper(INTERACTION_SPEC_PROPERTY_PG, pg.getDisplayName(), pg.getDescription(),
				EMDUtil.getEMDSpecVersion(descriptor()));
		w.addPropertiesToPropertyGroup(pg);
		return w;
	}

	/** Sets the chosen interaction spec class, then copies the edited spec properties into the spec. */
	public void applyBindingPropertyGroup(IPropertyGroup pg) throws BaseException {
		if (pg == null || !(function instanceof OutboundFunctionDescription))
			return;
		OutboundFunctionDescription ofd = (OutboundFunctionDescription) function;
		String cls = stringValue(pg, INTERACTION_SPEC_PROPERTY);
		if (cls != null && (ofd.getInteractionSpec() == null || !cls.equals(ofd.getInteractionSpec().getClass().getName()))) {
			ofd.setInteractionSpec(newInteractionSpec(cls));
			return;
		}
		IPropertyDescriptor nested = pg.getProperty(INTERACTION_SPEC_PROPERTY_PG);
		if (ofd.getInteractionSpec() != null && nested instanceof PropertyGroupWrapper
				&& ((PropertyGroupWrapper) nested).getWrappedPropertyGroup() != null) {
			try {
				JavaBeanPropertyGroup.groupToBean(((PropertyGroupWrapper) nested).getWrappedPropertyGroup(), ofd.getInteractionSpec());
			} catch (MetadataException e) {
				throw BaseException.createException(e.getMessage(), e);
			}
		}
	}
}
