// Stand-in for the language tools' shared writer helpers (library, com.ibm.lang.common.writer): what the C and
// COBOL importers build for a J2C record of an imported data type. One XML schema complex type per structure or
// group, with one element per field, and for each complex type its type descriptor (an AggregateInstanceTD whose
// language instance is a composed type holding one element per field, each with the field's own descriptor:
// offset within the structure, size, array stride and bound, and the shared type that says how the bytes are
// coded). The J2C record writers (com.ibm.record.writer.j2c) take the complex type and the descriptors.
package com.ibm.lang.common.writer;

import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangFactory;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

public abstract class TypeDescriptorBuilder {
	protected static final TypeDescriptorFactory TD = TypeDescriptorFactory.eINSTANCE;

	protected final XSDSchema schema;
	protected final Map typeDescriptors;
	protected final PlatformCompilerInfo platform;

	/** A structure being built: its complex type, its content and its descriptor. */
	protected static class Structure {
		public final XSDComplexTypeDefinition type;
		final XSDModelGroup sequence;
		final TDLangComposedType fields;
		public final AggregateInstanceTD td;

		Structure(XSDComplexTypeDefinition type, XSDModelGroup sequence, TDLangComposedType fields, AggregateInstanceTD td) {
			this.type = type;
			this.sequence = sequence;
			this.fields = fields;
			this.td = td;
		}
	}

	/**
	 * @param typeDescriptors
	 *            receives, for each complex type built, its descriptor
	 */
	protected TypeDescriptorBuilder(String targetNamespace, Map typeDescriptors, PlatformCompilerInfo platform) {
		this.typeDescriptors = typeDescriptors;
		this.platform = platform;
		schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(targetNamespace);
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
	}

	/** A built-in simple type of XML schema by name ("int", "string", "decimal", ...). */
	protected XSDSimpleTypeDefinition builtIn(String name) {
		return schema.getSchemaForSchema().resolveSimpleTypeDefinition(name);
	}

	/** Starts the complex type and descriptor of a structure; the size is set when its fields are known. */
	protected Structure structure(String name) {
		XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		type.setName(name);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		XSDModelGroup sequence = XSDFactory.eINSTANCE.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		particle.setContent(sequence);
		type.setContent(particle);
		schema.getContents().add(type);
		AggregateInstanceTD td = TD.createAggregateInstanceTD();
		td.setOffset("0"); //$NON-NLS-1$
		td.setPlatformInfo(platform);
		TDLangElement record = TDLangFactory.eINSTANCE.createTDLangElement();
		record.setName(name);
		TDLangComposedType fields = TDLangFactory.eINSTANCE.createTDLangComposedType();
		fields.setName(name);
		record.setSharedType(fields);
		record.setInstanceTDBase(td);
		typeDescriptors.put(type, td);
		return new Structure(type, sequence, fields, td);
	}

	/** The descriptor of a simple field of the given coding. */
	protected SimpleInstanceTD simple(BaseTDType sharedType) {
		SimpleInstanceTD td = TD.createSimpleInstanceTD();
		td.setSharedType(sharedType);
		return td;
	}

	/**
	 * Adds a field: its element (repeated count times when count is more than 1) and its descriptor at the offset,
	 * with the size of one occurrence as the array stride.
	 */
	protected void field(Structure parent, String name, XSDTypeDefinition type, InstanceTDBase td, int offset, int size, int count) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(type);
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(element);
		if (count > 1)
			particle.setMaxOccurs(count);
		parent.sequence.getContents().add(particle);
		td.setOffset(Integer.toString(offset));
		td.setSize(Integer.toString(size * Math.max(1, count)));
		td.setPlatformInfo(platform);
		if (count > 1) {
			ArrayTD dim = TD.createArrayTD();
			dim.setLowerBound("1"); //$NON-NLS-1$
			dim.setUpperBound(Integer.toString(count));
			dim.setStride(Integer.toString(size));
			td.getArrayDescr().add(dim);
		}
		TDLangElement e = TDLangFactory.eINSTANCE.createTDLangElement();
		e.setName(name);
		parent.fields.getGroup().add(e);
		e.setInstanceTDBase(td);
	}
}
