package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.util.Vector;

/**
 * Utility class of methods used to convert external decimal 
 * Java primitives to bytes and vice-versa with a code generation approach.
 * <P>
 * 
 */
public class CodeGenExternalDecimalUtils {

	private static final String copyright = ("Licensed Material - Property of Example Software Ltd "
			+ "<<PART NUMBER - 5724-D15>> (C) Copyright Example Software Ltd "
			+ "2001, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Software Ltd").intern();

	/**
	 * Get the string representation of Sign format
	 * 
	 * <p><em>parameters</em>
	 *
	 * <dl>
	 * <dt><i>signFormat</i></dt>
	 * <dd>This is the SIGN_FORMAT marshall parameter. </dd>
	 * </dl>
	 * 
	 * </P>
	 * <br> <em>returns</em>
	 * <dl>
	 * <dt>java.lang.String</dt>
	 * <dd>The String representation of the SIGN_FORMAT parameter.</dd>
	 * </dl>
	 * </P>
	 *
	 */
	private static String getStringSignFormat(int signFormat) {
		
		// Builds the source text of a constant reference, e.g. 1 gives
		// "MarshallExternalDecimalUtils.SIGN_FORMAT_TRAILING".
		StringBuffer sb = new StringBuffer("MarshallExternalDecimalUtils.SIGN_FORMAT_");
		
		switch(signFormat){
		case 0:
			sb.append("LEADING");
			break;
		case 1:
			sb.append("TRAILING");
			break;
		case 2:
			sb.append("LEADING_SEPARATE");
			break;
		case 3:
			sb.append("TRAILING_SEPARATE");
			break;
		default:
			// The buffer is replaced rather than appended to, so the generated argument is a bare
			// -1. This is what unsigned fields get, since their signFormat stays -1.
			sb = new StringBuffer("-1");
		}
		return sb.toString();
	}
	/**
	 * Get the string representation of External Decimal Sign
	 * 
	 * <p><em>parameters</em>
	 * 
	 * <dl>
	 * <dt><i>externalDecimalSign</i></dt>
	 * <dd>This is the value of EXTERNAL_DECIMAL_SIGN marshall parameter value. 
	 * The integer value paramater can have the following values:
	 * <ul>
	 * <li type=disc>0 (EBCDIC)</li>
	 * <li type=disc>1 (EBCDIC_CUSTOM)</li>
	 * <li type=disc>2 (ASCII)</li>
	 * </ul></dd>
	 * </dl>
	 * </P>
	 * <br> <em>returns</em>
	 * <dl>
	 * <dt>java.lang.String</dt>
	 * <dd>The String representation of the EXTERNAL_DECIMAL_SIGN parameter.</dd>
	 * </dl>
	 * </P>
	 *
	 */
	private static String getStringExternalDecimalSign(int externalDecimalSign) {
		
		// Maps 0, 1 and 2 to the EBCDIC, EBCDIC_CUSTOM and ASCII constant names.
		StringBuffer sb = new StringBuffer("MarshallExternalDecimalUtils.EXTERNAL_DECIMAL_SIGN_");
		
		switch(externalDecimalSign){
		case 0:
			sb.append("EBCDIC");
			break;
		case 1:
			sb.append("EBCDIC_CUSTOM");
			break;
		case 2:
			sb.append("ASCII");
			break;
		}
		return sb.toString();
	}

	/**
	 * Generate marshall source code for external decimal java primitives
	 * <p>
	 * The primitive values will be <code>double</code>, <code>float</code>, <code>long</code>,
	 * <code>int</code>, <code>short</code>, <code>String</code>
	 * 
	 * <p><em>parameters</em>
	 *
	 * <dl>
	 * <dt><i>valueName</i></dt>
	 * <dd>The name of the primitive in the Java marshall method</dd>
	 *  <dt><i>byteArrayName</i></dt>
	 * <dd>The name of the byte array used in the marshall method</dd>
	 * 
	 * <dt><i>instanceTD</i></dt>
	 * <dd>SimpleInstanceTD that defines the field to be marshalled
	 * </dd>
	 * <dt><i>javaType</i></dt>
	 * <dd>The name of the java primitive to be marshalled:
	 * <code>double</code>, <code>float</code>, <code>long</code>,
	 * <code>int</code>, <code>short</code>, <code>String</code>.
	 * </dd>
	 * <dt><i>typeDescriptor
	 * <dt><i></i></dt>
	 * <dd>Numeric TypeDescriptor</dd>
	 * </dl>
	 * 
	 * </P>
	 *
	 *<p><em>exceptions</em>
	 * 
	 * <dl>
	 * <dt><i>IllegalArgumentException</i></dt>
	 * <dd> If the marshall parameters are not valid</dd>
	 * </dl>
	 * </br><em>returns</em>
     * <dl>
     * <dt>java.lang.String[]</dt>
     * <dd>An array of Strings with the generated marshall
	 * source code.
     * </dd>
     * </dl>
	 * </P>
	 * </P>
	 */
	public static String[] generateExternalDecimalMarshallMethod(
			String valueName, String byteArrayName, String offsetString,
			SimpleInstanceTD instanceTD, String javaType,
			ExternalDecimalTD typeDescriptor) throws IllegalArgumentException {

		// Produces a single generated statement. For example:
		// "MarshallExternalDecimalUtils.marshallExternalDecimalIntoBuffer (v, buf, 12, 5, true, 2,
		// MarshallExternalDecimalUtils.SIGN_FORMAT_TRAILING,
		// MarshallExternalDecimalUtils.EXTERNAL_DECIMAL_SIGN_EBCDIC);"
		String result[] = null;
		Vector genMethods = new Vector();

		StringBuffer sb = new StringBuffer(
				"MarshallExternalDecimalUtils.marshallExternalDecimalIntoBuffer (");
		sb.append(valueName); // value
		sb.append(", ");
		sb.append(byteArrayName); // byteArray
		sb.append(", ");

		// size
		// If the instance is an array, use the stride

		int size = 0;

		// For an array instance the width of one element is the stride, not the size of the whole
		// field.
		if (MarshallParms.isArray(instanceTD))
			size = MarshallParms.getStride(instanceTD);
		else
			// TODO - need to determine how stride correlates with size for
		                // non-array element and for multi-dim arrays
			size = MarshallParms.getSize(instanceTD);

		// An offset expression from the caller is used verbatim. When it is null, the fixed offset
		// of the instance is embedded as a literal.
		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);
			offsetString = Integer.toString(offset);
		}

		int virtualDecimalPoint = 0;
		boolean signed = false;

		virtualDecimalPoint = MarshallParms
				.getVirtualDecimalPoint(typeDescriptor);
		signed = MarshallParms.isSigned(typeDescriptor);

		// Stays -1 for unsigned fields and is emitted as the literal -1.
		int signFormat = -1, externalDecimalSign = 0;

		// signFormat only applies to signed numeric fields
		if (signed) {
			signFormat = MarshallParms.getSignFormat(typeDescriptor);
		}

		externalDecimalSign = MarshallParms.getExternalDecimalSign(
				typeDescriptor, instanceTD);
		// The argument order must match the runtime method: value, byteArray, offset, size,
		// signed, optional virtualDecimalPoint, sign format, decimal sign, and the optional
		// codepage.
		sb.append(offsetString); // offset
		sb.append(", ");

		sb.append(Integer.toString(size)); // size
		sb.append(", ");

		sb.append(new Boolean(signed).toString()); // signed
		sb.append(", ");
		// The virtual decimal point is emitted only for the Java types CodeGenUtils accepts, so
		// the arity of the generated call depends on javaType.
		if (CodeGenUtils.addVirtualDecimalPoint(javaType)) {
			sb.append(Integer.toString(virtualDecimalPoint)); // virtualDecimalPoint
			sb.append(", ");
		}

		// sign format
		String strSignFormat = getStringSignFormat(signFormat);
		sb.append(strSignFormat);
		sb.append(", ");
		
		
		// extdecsign
		String strExtDecSign = getStringExternalDecimalSign(externalDecimalSign);
        sb.append(strExtDecSign);
		
        // If extdecsign is custom, add the hostcodepage as the 
        // last parameter. If no hostcodepage is specified in the 
        // type descriptor, use the platform defined host codepage.
        if (externalDecimalSign == 1) {

            PlatformCompilerInfo info = MarshallParms
                    .getPlatformInfo(instanceTD);
            String codePage = info.getDefaultHostCodepage();

            if (typeDescriptor.isSetHostCodepage())
                codePage = typeDescriptor.getHostCodepage();

            sb.append(", ");
            // The codepage is embedded as a quoted Java string literal in the generated source,
            // with no escaping.
            sb.append(new StringBuffer("\"").append(codePage).append("\"")
                    .toString()); // host codepage
        }
        sb.append(");");

		genMethods.add(sb.toString());

		// The Vector holds exactly one statement, so the returned array always has length 1.
		result = new String[genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}

	/**
	 * Generates "valueName = MarshallExternalDecimalUtils.unmarshall<Type>FromBuffer (...);". The
	 * <Type> part is whatever CodeGenUtils.uppercaseFirstLetterInSring returns for javaType.
	 */
	public static String[] generateExternalDecimalUnmarshallMethod(
			String valueName, String byteArrayName, String offsetString,
			SimpleInstanceTD instanceTD, String javaType,
			ExternalDecimalTD typeDescriptor) throws IllegalArgumentException {

		String result[] = null;
		Vector genMethods = new Vector();

		// String.valueOf turns a null valueName into the text "null" instead of throwing.
		StringBuffer sb = new StringBuffer(String.valueOf(valueName));

		// valueName = MarshallExternalDecimalUtils.unmarshall
		sb.append(" = MarshallExternalDecimalUtils.unmarshall");

		// type
		String typeName = CodeGenUtils
				.uppercaseFirstLetterInSring(javaType);
		sb.append(typeName);
		sb.append("FromBuffer (");
		sb.append(byteArrayName); // byteArray
		sb.append(", ");

		// size
		// If the instance is an array, use the stride

		int size = 0;

		if (MarshallParms.isArray(instanceTD))
			size = MarshallParms.getStride(instanceTD);
		else
			// TODO - need to determine how stride correlates with size for
		                // non-array element and for multi-dim arrays
			size = MarshallParms.getSize(instanceTD);

		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);
			offsetString = Integer.toString(offset);
		}

		int virtualDecimalPoint = 0;
		boolean signed = false;

		virtualDecimalPoint = MarshallParms
				.getVirtualDecimalPoint(typeDescriptor);
		signed = MarshallParms.isSigned(typeDescriptor);

		int signFormat = -1, externalDecimalSign = 0;

		// signFormat only applies to signed numeric fields
		if (signed) {
			signFormat = MarshallParms.getSignFormat(typeDescriptor);
		}

		externalDecimalSign = MarshallParms.getExternalDecimalSign(
				typeDescriptor, instanceTD);
		// The argument order is the same as in the marshall call, without the leading value.
		sb.append(offsetString); // offset
		sb.append(", ");

		sb.append(Integer.toString(size)); // size
		sb.append(", ");

		sb.append(new Boolean(signed).toString()); // signed
		sb.append(", ");
		if (CodeGenUtils.addVirtualDecimalPoint(javaType)) {
			sb.append(Integer.toString(virtualDecimalPoint)); // virtualDecimalPoint
			sb.append(", ");
		}

		// sign format
		String strSignFormat = getStringSignFormat(signFormat);
		sb.append(strSignFormat);
		sb.append(", ");

		// extdecsign
		String strExtDecSign = getStringExternalDecimalSign(externalDecimalSign);
        sb.append(strExtDecSign);
        
        // If extdecsign is custom, add the hostcodepage as the 
        // last parameter. If no hostcodepage is specified in the 
        // type descriptor, use the platform defined host codepage.
        if (externalDecimalSign == 1) {

            PlatformCompilerInfo info = MarshallParms
                    .getPlatformInfo(instanceTD);
            String codePage = info.getDefaultHostCodepage();

            if (typeDescriptor.isSetHostCodepage())
                codePage = typeDescriptor.getHostCodepage();

            sb.append(", ");
            sb.append(new StringBuffer("\"").append(codePage).append("\"")
                    .toString()); // host codepage
        }
        sb.append(");");

		genMethods.add(sb.toString());

		result = new String[genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}

}
