package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.util.Vector;

/**
 * Utility class of methods used to convert Float 
 * Java primitives to bytes and vice-versa with a code generation approach.
 * <P>
 * 
 */
public class CodeGenFloatUtils {

	private static final String copyright = ("Licensed Material - Property of Example Software Ltd "
			+ "<<PART NUMBER - 5724-D15>> (C) Copyright Example Software Ltd "
			+ "2001, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Software Ltd").intern();

	/**
	 * Get the string representation of the float type.
	 * 
	 * <p><em>parameters</em>
	 *
	 * <dl>
	 * <dt><i>floatType</i></dt>
	 * <dd>This is the FLOAT_TYPE marshall parameter. The integer value paramater can have
	 *     the following values:
	 *     <ul>
	 *     <li type=disc>0 (UNSPECIFIED)</li>
	 *     <li type=disc>1 (IEEE_EXTENTED_INTEL)</li>
	 *     <li type=disc>2 (IEEE_EXTENTED_AIX)</li>
	 *     <li type=disc>3 (IEEE_EXTENTED_OS390)</li>
	 *     <li type=disc>4 (IEEE_EXTENTED_AS400)</li>
	 *     <li type=disc>5 (IEEE_NON_EXTENTED)</li>
	 *     <li type=disc>6 (IBM_390_HEX)</li>
	 *     <li type=disc>7 (IBM_400_HEX)</li>
	 *     </ul></dd>
	 * </dl>
	 * 
	 * </P>
	 * <br> <em>return</em>
	 * <dl>
	 * <dt>java.lang.String</dt>
	 * <dd>The String representation of the FLOAT_TYPE parameter.</dd>
	 * </dl>
	 * </P>
	 *
	 * <p><em>exceptions</em>
	 * <dl>
	 * <dt><i>IllegalArgumentException</i></dt>
	 * <dd> If the float type is neither of IEEE or IBM types.
	 * </dd>
	 * </dl>
	 * </P>
	 */
	private static String getStringFloatType(int floatType) throws IllegalArgumentException {
		
		// Builds a FLOAT_FORMAT_ constant reference, e.g. 6 gives
		// "MarshallFloatUtils.FLOAT_FORMAT_IBM_390_HEX".
		StringBuffer sb = new StringBuffer("MarshallFloatUtils.FLOAT_FORMAT_");
		
		switch (floatType) {
			case 0:
				sb.append("UNSPECIFIED");
				break;
			case 1:
				sb.append("IEEE_EXTENTED_INTEL");
				break;
			case 2:
				sb.append("IEEE_EXTENTED_AIX");
				break;
			case 3:
				sb.append("IEEE_EXTENTED_OS390");
				break;
			case 4:
				sb.append("IEEE_EXTENTED_AS400");
				break;
			case 5:
				sb.append("IEEE_NON_EXTENTED");
				break;
			case 6:
				sb.append("IBM_390_HEX");
				break;
			case 7:
				sb.append("IBM_400_HEX");
				break;
			default:
				// Unlike the external decimal mappings, an unknown float type stops generation
				// here instead of emitting a placeholder.
				throw new IllegalArgumentException(
						    MarshallResource.instance().
						    getString("MARSHRT_FLOAT_TYPE_NOT_VALID",Integer.toString(floatType)));
		}
		
		return sb.toString();
	}

	/**
	 * Generate marshall source code for Floating Point java primitives
	 * The primitive values will be <code>float</code>, <code>double</code>
	 * 
	 * <p><em>parameters</em>
	 *
	 * <dl>
	 * <dt><i>valueName</i></dt>
	 * <dd>The name of the primitive in the Java marshall method</dd>
	 * 
	 *  <dt><i>byteArrayName</i></dt>
	 * <dd>The name of the byte array used in the marshall method</dd>
	 * 
	 * <dt><i>instanceTD</i></dt>
	 * <dd>SimpleInstanceTD that defines the field to be marshalled
	 * </dd>
	 * <dt><i>javaType</i></dt>
	 * <dd>The name of the java primitive to be marshalled:
	 * <code>double</code>, <code>float</code>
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
	 * <dd> If the marshall parms are not legal based on the marshall javaType
	 * and typeDescriptor type</dd>
	 * </dl>
	 * </P>
	 * </P>
	 * </P>
	 *<em>returns</em>
	 * <dl>
	 * <dt>java.lang.String[]</dt>
	 * <dd>An array of Strings with the generated marshall source code.
	 * 	   If only one line of code needs to be generated, then the method will
	 *     return an array with a single element with the generated line of code.
	 * </dd>
	 * </dl>
	 * </P>
	 *
	 */
	public static String[] generateFloatMarshallMethod(
			String valueName, String byteArrayName, String offsetString,
			SimpleInstanceTD instanceTD, String javaType,
			FloatTD typeDescriptor) throws IllegalArgumentException {

		// Produces one statement. For example: "MarshallFloatUtils.marshallFloatIntoBuffer (f,
		// buf, 0, true, MarshallFloatUtils.FLOAT_FORMAT_IBM_390_HEX, 8);". Here size comes last,
		// unlike the external decimal calls.
		String result[] = null;
		Vector genMethods = new Vector();

		StringBuffer sb = new StringBuffer(
				"MarshallFloatUtils.marshallFloatIntoBuffer (");
		sb.append(valueName); // value
		sb.append(", ");

		sb.append(byteArrayName); // byteArray
		sb.append(", ");

		// big endian
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor,
				instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor,
				instanceTD);

		// size
		// If the instance is an array, use the stride

		int size = 0;

		// For an array instance the stride gives the width of one element.
		if (MarshallParms.isArray(instanceTD))
			size = MarshallParms.getStride(instanceTD);
		else
			// TODO - need to determine how stride correlates with size for
		                // non-array element and for multi-dim arrays
			size = MarshallParms.getSize(instanceTD);

		// A null offset expression falls back to the fixed offset of the instance as a literal.
		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);
			offsetString = Integer.toString(offset);
		}

		sb.append(offsetString); // offset
		sb.append(", ");

		sb.append(new Boolean(isBigEndian).toString()); // isBigEndian
		sb.append(", ");

		// An invalid float type throws at this point, so no partial statement is ever returned.
		String strFloatType = getStringFloatType(floatType);
		sb.append(strFloatType);
		sb.append(", ");

		sb.append(Integer.toString(size)); // size
		sb.append(");");

		genMethods.add(sb.toString());

		result = new String[genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}
	
	/**
	 * Generates "valueName = MarshallFloatUtils.unmarshall<Type>FromBuffer (byteArray, offset,
	 * isBigEndian, floatFormat, size);".
	 */
	public static String[] generateFloatUnmarshallMethod(
			String valueName, String byteArrayName, String offsetString,
			SimpleInstanceTD instanceTD, String javaType,
			FloatTD typeDescriptor) throws IllegalArgumentException {

		String result[] = null;
		Vector genMethods = new Vector();

		// String.valueOf turns a null valueName into the text "null" instead of throwing.
		StringBuffer sb = new StringBuffer(String.valueOf(valueName));

		// valueName = MarshallFloatUtils.unmarshall
		sb.append(" = MarshallFloatUtils.unmarshall");

		// type
		String typeName = CodeGenUtils.uppercaseFirstLetterInSring(javaType);
		sb.append(typeName);
		sb.append("FromBuffer (");

		sb.append(byteArrayName); // byteArray
		sb.append(", ");

		// big endian
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor,
				instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor,
				instanceTD);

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

		sb.append(offsetString); // offset
		sb.append(", ");

		sb.append(new Boolean(isBigEndian).toString()); // isBigEndian
		sb.append(", ");

		String strFloatType = getStringFloatType(floatType);
		sb.append(strFloatType);
		sb.append(", ");

		sb.append(Integer.toString(size)); // size
		sb.append(");");

		genMethods.add(sb.toString());

		result = new String[genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}
}
