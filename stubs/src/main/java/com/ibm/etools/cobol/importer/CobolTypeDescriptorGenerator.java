// Stand-in for the IBM COBOL importer (com.ibm.etools.cobol.importer, outside code): the XML schema complex types
// and type descriptors of a COBOL record and its groups (see com.ibm.lang.common.writer.TypeDescriptorBuilder),
// with the load options of its resource: the code page codes PIC X, A and N items and, when it is an EBCDIC one,
// the zones of DISPLAY numbers; the platform gives the byte order of binary items (big-endian but on Windows
// and Linux) and the float format of COMP-1 and COMP-2 (hexadecimal on z/OS). Offsets follow the item sizes the
// parser computed; a REDEFINES item shares the offset of the item it redefines; FILLER takes room without a field.
package com.ibm.etools.cobol.importer;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.lang.common.writer.TypeDescriptorBuilder;

public class CobolTypeDescriptorGenerator extends TypeDescriptorBuilder {

	private final boolean ebcdic;

	private CobolTypeDescriptorGenerator(String targetNamespace, Map typeDescriptors, PlatformCompilerInfo platform) {
		super(targetNamespace, typeDescriptors, platform);
		ebcdic = (" ".getBytes(Charset.forName(platform.getDefaultCodepage()))[0] & 0xFF) == 0x40; //$NON-NLS-1$
	}

	/**
	 * Builds the complex type of the record (and of its groups) with the load options of its resource.
	 * 
	 * @param typeDescriptors
	 *            receives the descriptor of each complex type
	 * @return the record's complex type
	 */
	public static XSDComplexTypeDefinition generate(COBOLElement record, String targetNamespace, Map typeDescriptors) {
		Map options = record.eResource() instanceof CobolImporterResource ? ((CobolImporterResource) record.eResource()).getImportOptions()
				: Collections.EMPTY_MAP;
		Object p = options.get(CobolImporterResource.COBOL_PLATFORM);
		Object cp = options.get(CobolImporterResource.COBOL_CODEPAGE);
		String platformName = p == null ? "z/OS" : p.toString(); //$NON-NLS-1$
		PlatformCompilerInfo info = TD.createPlatformCompilerInfo();
		info.setLanguage("COBOL"); //$NON-NLS-1$
		info.setPlatformCompilerType(platformName);
		info.setDefaultCodepage(cp == null || cp.toString().trim().length() == 0 ? "IBM-037" : cp.toString().trim()); //$NON-NLS-1$
		info.setDefaultBigEndian(Boolean.valueOf(!platformName.startsWith("Win") && !platformName.equals("Linux"))); //$NON-NLS-1$ //$NON-NLS-2$
		info.setDefaultFloatType(platformName.equals("z/OS") ? FloatValue.IBM390_HEX_LITERAL : FloatValue.IEEE_NON_EXTENDED_LITERAL); //$NON-NLS-1$
		return new CobolTypeDescriptorGenerator(targetNamespace, typeDescriptors, info).group(record).type;
	}

	private Structure group(COBOLElement group) {
		Structure s = structure(group.getName());
		s.td.setSize(Integer.toString(group.getSize()));
		int offset = 0;
		Map<COBOLElement, Integer> offsets = new java.util.HashMap<COBOLElement, Integer>();
		for (Iterator i = group.getContains().iterator(); i.hasNext();) {
			COBOLElement item = (COBOLElement) i.next();
			if (item.getLevel() == 66 || item.getLevel() == 88)
				continue;
			int at = item.getRedefines() != null && offsets.containsKey(item.getRedefines()) ? offsets.get(item.getRedefines()) : offset;
			offsets.put(item, at);
			int count = Math.max(1, item.getOccurs());
			if (item.getRedefines() == null)
				offset += item.getSize() * count;
			if ("FILLER".equalsIgnoreCase(item.getName())) //$NON-NLS-1$
				continue;
			XSDTypeDefinition type;
			InstanceTDBase td;
			if (item.isGroup()) {
				type = group(item).type;
				td = TD.createAggregateInstanceTD();
			} else {
				String[] kind = new String[1];
				td = simple(item, kind);
				type = builtIn(kind[0]);
			}
			field(s, item.getName(), type, td, at, item.getSize(), item.getOccurs() > 0 ? count : 1);
		}
		return s;
	}

	/** The descriptor of an elementary item; kind receives the XML schema type of its Java value. */
	private InstanceTDBase simple(COBOLElement item, String[] kind) {
		String usage = item.getEffectiveUsage();
		String picture = item.getPicture() == null ? "X" : item.getPicture().toUpperCase(); //$NON-NLS-1$
		if (usage.equals("COMP-1") || usage.equals("COMP-2")) { //$NON-NLS-1$ //$NON-NLS-2$
			FloatTD f = TD.createFloatTD();
			kind[0] = usage.equals("COMP-1") ? "float" : "double"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return simple(f);
		}
		if (picture.indexOf('X') >= 0 || picture.indexOf('A') >= 0 || picture.indexOf('N') >= 0 || picture.indexOf('G') >= 0) {
			StringTD string = TD.createStringTD();
			boolean dbcs = picture.indexOf('N') >= 0 || picture.indexOf('G') >= 0;
			string.setCharacterSize(dbcs ? 2 : 1);
			string.setDBCSOnly(Boolean.valueOf(dbcs));
			string.setPaddingCharacter(dbcs ? null : " "); //$NON-NLS-1$
			kind[0] = "string"; //$NON-NLS-1$
			return simple(string);
		}
		int digits = 0, scale = 0;
		boolean afterPoint = false;
		for (int i = 0; i < picture.length(); i++) {
			char c = picture.charAt(i);
			int n = 1;
			if (i + 1 < picture.length() && picture.charAt(i + 1) == '(') {
				int close = picture.indexOf(')', i);
				n = Integer.parseInt(picture.substring(i + 2, close).trim());
				i = close;
			}
			if (c == 'V')
				afterPoint = true;
			if (c == '9') {
				digits += n;
				if (afterPoint)
					scale += n;
			}
		}
		boolean signed = picture.startsWith("S"); //$NON-NLS-1$
		NumberTD number;
		if (usage.equals("COMP-3") || usage.equals("PACKED-DECIMAL")) { //$NON-NLS-1$ //$NON-NLS-2$
			number = TD.createPackedDecimalTD();
		} else if (usage.equals("DISPLAY")) { //$NON-NLS-1$
			ExternalDecimalTD zoned = TD.createExternalDecimalTD();
			zoned.setSignFormat(item.isSignSeparate() ? (item.isSignLeading() ? SignFormatValue.LEADING_SEPARATE_LITERAL : SignFormatValue.TRAILING_SEPARATE_LITERAL)
					: item.isSignLeading() ? SignFormatValue.LEADING_LITERAL : SignFormatValue.TRAILING_LITERAL);
			zoned.setExternalDecimalSign(ebcdic ? ExternalDecimalSignValue.EBCDIC_LITERAL : ExternalDecimalSignValue.ASCII_LITERAL);
			number = zoned;
		} else {
			IntegerTD binary = TD.createIntegerTD();
			binary.setSignCoding(signed ? SignCodingValue.TWOS_COMPLEMENT_LITERAL : SignCodingValue.UNSIGNED_BINARY_LITERAL);
			number = binary;
		}
		number.setSigned(Boolean.valueOf(signed));
		number.setVirtualDecimalPoint(scale);
		boolean binary = number instanceof IntegerTD;
		if (scale > 0)
			kind[0] = "decimal"; //$NON-NLS-1$
		else if (binary && !signed)
			kind[0] = item.getSize() == 2 ? "unsignedShort" : item.getSize() == 4 ? "unsignedInt" : "unsignedLong"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else if (binary)
			kind[0] = item.getSize() == 2 ? "short" : item.getSize() == 4 ? "int" : "long"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else
			kind[0] = digits <= 4 ? "short" : digits <= 9 ? "int" : digits <= 18 ? "long" : "integer"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return simple(number);
	}
}
