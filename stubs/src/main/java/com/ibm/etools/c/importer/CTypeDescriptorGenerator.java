// Stand-in for the IBM C importer (com.ibm.etools.c.importer, outside code): the XML schema complex types and
// type descriptors of a struct, union or typedef of the C model (see com.ibm.lang.common.writer.TypeDescriptorBuilder;
// a typedef of a basic, pointer or array type gives a record holding that one field),
// laid out as the load options of its resource say: the platform gives the byte order, the character code page and
// the float format; the alignment rule and pack level the field offsets; the string padding whether char arrays
// are null-terminated or padded (with blanks or the given character); the size of long double. Basic types have the 32-bit sizes of
// the platforms (long and pointers 4 bytes).
package com.ibm.etools.c.importer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.lang.common.writer.TypeDescriptorBuilder;

public class CTypeDescriptorGenerator extends TypeDescriptorBuilder {

	private final int packLevel;
	private final int longDoubleSize;
	private final boolean nullTerminated;
	private final String padding;
	private final Map<CStructured, Structure> done = new HashMap<CStructured, Structure>();
	private final Map<CStructured, int[]> layouts = new HashMap<CStructured, int[]>();

	private CTypeDescriptorGenerator(String targetNamespace, Map typeDescriptors, Map options) {
		super(targetNamespace, typeDescriptors, platform(options));
		packLevel = "PACKED".equals(options.get(CImporterResource.C_ALIGNMENT_RULE)) ? number(options.get(CImporterResource.C_PACK_LEVEL), 1) : 16; //$NON-NLS-1$
		longDoubleSize = "128".equals(options.get(CImporterResource.C_SIZE_OF_LONG_DOUBLE)) ? 16 : 8; //$NON-NLS-1$
		Object encoding = options.get(CImporterResource.C_STRING_ENCODING);
		nullTerminated = "NULL".equals(encoding); //$NON-NLS-1$
		padding = encoding != null && encoding.toString().length() == 1 ? encoding.toString() : " "; //$NON-NLS-1$
	}

	/**
	 * Builds the complex type of the struct, union or typedef (and of the structures it uses), with the load
	 * options of its resource. A typedef of any other type gives a record holding that one field.
	 * 
	 * @param typeDescriptors
	 *            receives the descriptor of each complex type
	 * @return the element's complex type
	 */
	public static XSDComplexTypeDefinition generate(EObject element, String targetNamespace, Map typeDescriptors) {
		Map options = element.eResource() instanceof CImporterResource ? ((CImporterResource) element.eResource()).getImportOptions()
				: Collections.EMPTY_MAP;
		CTypeDescriptorGenerator g = new CTypeDescriptorGenerator(targetNamespace, typeDescriptors, options);
		CClassifier type = (CClassifier) element;
		CClassifier target = resolve(type);
		if (!(target instanceof CStructured)) {
			CStructured record = new CStructured();
			CField field = new CField();
			field.setName(type.getName());
			field.setType(type);
			record.getContains().add(field);
			target = record;
		}
		Structure s = g.structure((CStructured) target, type.getName());
		s.type.setName(type.getName());
		return s.type;
	}

	private static PlatformCompilerInfo platform(Map options) {
		Object p = options.get(CImporterResource.C_PLATFORM);
		boolean host = p == null || "OS390".equals(p); //$NON-NLS-1$
		PlatformCompilerInfo info = TD.createPlatformCompilerInfo();
		info.setLanguage("C"); //$NON-NLS-1$
		info.setPlatformCompilerType(p == null ? "OS390" : p.toString()); //$NON-NLS-1$
		info.setDefaultBigEndian(Boolean.valueOf(host || String.valueOf(p).startsWith("AIX"))); //$NON-NLS-1$
		info.setDefaultCodepage(host ? "IBM-037" : "ISO-8859-1"); //$NON-NLS-1$ //$NON-NLS-2$
		info.setDefaultFloatType(host ? FloatValue.IBM390_HEX_LITERAL : FloatValue.IEEE_NON_EXTENDED_LITERAL);
		return info;
	}

	private static int number(Object value, int otherwise) {
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static CClassifier resolve(CClassifier type) {
		for (int i = 0; type instanceof CTypedef && i < 100; i++)
			type = ((CTypedef) type).getDerives();
		return type;
	}

	/**
	 * The structure's complex type, built once: fields at their aligned offsets (all at 0 in a union). An unnamed
	 * structure takes the given name (its field's), numbered when another type of the import has it.
	 */
	private Structure structure(CStructured struct, String given) {
		if (done.containsKey(struct))
			return done.get(struct);
		Structure s = structure(struct.getName() != null ? struct.getName() : unique(struct, given != null ? given : "Anonymous")); //$NON-NLS-1$
		done.put(struct, s);
		int offset = 0, size = 0, alignment = 1;
		for (Iterator i = struct.getContains().iterator(); i.hasNext();) {
			CField field = (CField) i.next();
			CClassifier type = field.getType();
			int count = 1;
			for (Object d : field.getArrayDimensions())
				count *= Math.max(1, ((Integer) d).intValue());
			for (int k = 0; type instanceof CTypedef && k < 100; k++) {
				for (Object d : ((CTypedef) type).getArrayDimensions())
					count *= Math.max(1, ((Integer) d).intValue());
				type = ((CTypedef) type).getDerives();
			}
			String name = type == null ? "int" : type.getName() == null ? field.getName() : type.getName(); //$NON-NLS-1$
			int[] layout = layout(type, name);
			int align = Math.min(layout[1], packLevel);
			offset = struct.isUnion() ? 0 : (offset + align - 1) / align * align;
			alignment = Math.max(alignment, align);
			XSDTypeDefinition xsdType;
			InstanceTDBase td;
			int unit = layout[0];
			if (type instanceof CStructured) {
				Structure nested = structure((CStructured) type, name);
				xsdType = nested.type;
				td = TD.createAggregateInstanceTD();
			} else if (name.endsWith("char") && !name.startsWith("unsigned") && count > 1 && !(type instanceof CPointer)) { //$NON-NLS-1$ //$NON-NLS-2$
				List dims = field.getArrayDimensions();
				unit = dims.size() > 1 ? ((Integer) dims.get(dims.size() - 1)).intValue() : count;
				count /= unit;
				StringTD string = TD.createStringTD();
				string.setLengthEncoding(nullTerminated ? LengthEncodingValue.NULL_TERMINATED_LITERAL : LengthEncodingValue.FIXED_LENGTH_LITERAL);
				string.setPaddingCharacter(nullTerminated ? null : padding);
				string.setCharacterSize(1);
				xsdType = builtIn("string"); //$NON-NLS-1$
				td = simple(string);
			} else if (name.equals("float") || name.endsWith("double")) { //$NON-NLS-1$ //$NON-NLS-2$
				FloatTD f = TD.createFloatTD();
				xsdType = builtIn(name.equals("float") ? "float" : "double"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				td = simple(f);
			} else {
				IntegerTD integer = TD.createIntegerTD();
				boolean unsigned = name.startsWith("unsigned") || type instanceof CPointer; //$NON-NLS-1$
				integer.setSigned(Boolean.valueOf(!unsigned));
				integer.setSignCoding(unsigned ? SignCodingValue.UNSIGNED_BINARY_LITERAL : SignCodingValue.TWOS_COMPLEMENT_LITERAL);
				String[] signed = { "byte", "short", "int", "long" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				String[] notSigned = { "unsignedByte", "unsignedShort", "unsignedInt", "unsignedLong" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				int index = Integer.numberOfTrailingZeros(layout[0]);
				xsdType = builtIn(unsigned && !(type instanceof CPointer) ? notSigned[index] : type instanceof CPointer ? "int" : signed[index]); //$NON-NLS-1$
				td = simple(integer);
			}
			field(s, field.getName(), xsdType, td, offset, unit, count);
			int end = offset + unit * count;
			size = Math.max(size, end);
			offset = end;
		}
		size = (size + alignment - 1) / alignment * alignment;
		s.td.setSize(Integer.toString(size));
		layouts.put(struct, new int[] { size, alignment });
		return s;
	}

	/** The name, numbered when a type of the schema or a struct of the structure's resource has it already. */
	private String unique(CStructured struct, String name) {
		List types = new ArrayList(schema.getContents());
		if (struct.eResource() != null)
			types.addAll(struct.eResource().getContents());
		for (int n = 1;; n++) {
			String result = n == 1 ? name : name + n;
			boolean taken = false;
			for (Object t : types)
				taken |= result.equalsIgnoreCase(t instanceof XSDTypeDefinition ? ((XSDTypeDefinition) t).getName()
						: t instanceof CStructured ? ((CStructured) t).getName() : null);
			if (!taken)
				return result;
		}
	}

	/** Size and natural alignment of a type. */
	private int[] layout(CClassifier type, String name) {
		if (type instanceof CStructured) {
			structure((CStructured) type, name);
			return layouts.get(type);
		}
		if (type instanceof CPointer)
			return new int[] { 4, 4 };
		int size = name.endsWith("char") ? 1 : name.endsWith("short") ? 2 : name.endsWith("long long") ? 8 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				: name.equals("long double") ? longDoubleSize : name.endsWith("double") ? 8 : 4; //$NON-NLS-1$ //$NON-NLS-2$
		return new int[] { size, Math.min(size, 8) };
	}
}
