package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.ConversionUtils;
import com.ibm.etools.marshall.util.FormatTransform;
import com.ibm.etools.marshall.util.MarshallStringUtils;
import com.ibm.etools.marshall.util.bidi.BidiFlagSet;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

/**
 * Defines methods to convert COBOL CHAR, CHAR-DBCS, STRING-UTF8, VARCHAR, VARCHAR-DBCS, NSTRING, and UNICODE into a Java string.
 * <P>
 * 
 */
public class MarshallString {

	/**
	 * Interned so every load of this class shares one pooled copy of the notice text.
	 */
	private static final String copyright = ("Licensed Material - Property of Example Software Ltd "
			+ "<<PART NUMBER - 5724-D15>> (C) Copyright Example Software Ltd "
			+ "2001, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Software Ltd").intern();

	/**
	 * Convert from the string to its byte array representation, placing the
	 * output in the byte array parameter passed to the method starting from the
	 * specified offset. If the string is smaller than the size allocated in the
	 * byte array, the string will be handled according to the STRING
	 * JUSTIFICATION MARSHALL_PARM. Also, depending on the STRING ENCODING STYLE,
	 * additional information may be put into the byte array in addition to the
	 * string data.
	 * 
	 * <p>
	 * <em>parameters</em>
	 * <dl>
	 * <dt><i>value</i></dt>
	 * <dd>
	 * This is the String passed in by the caller that represents the COBOL String.</dd>
	 * <dt><i>buffer</i></dt>
	 * <dd>
	 * This is the byte array into which the string will be placed.</dd>
	 * <dt><i>startingOffset</i></dt>
	 * <dd>
	 * This is the start location within the byte array to begin placing values.</dd>
	 * <dt><i>typeDescriptor</i></dt>
	 * <dd>
	 * String Type Descriptor. The possible values are <a
	 * href="../typedescriptor/StringTD.html">StringTD</a>, <a
	 * href="../typedescriptor/VarstringTD.html">VarStringTD</a>, <a
	 * href="../typedescriptor/UTFTD.html">UTFTD</a>, <a
	 * href="../typedescriptor/Bi_DirectionStringTD.html">Bi_DirectionStringTD</a></dd>
	 * <dt><i>instanceTD</i></dt>
	 * <dd>
	 * Instance Type Descriptor. The possible values are <a
	 * href="../typedescriptor/StringInstanceTD.html">StringInstanceTD</a>, <a
	 * href="../typedescriptor/Bi_DirectionStringInstanceTD.html">Bi_DirectionStringInstanceTD</a></dd>
	 * </dl>
	 * </P>
	 * 
	 * <p>
	 * <em>exceptions</em>
	 * <dl>
	 * <dt><i>IllegalArgumentException</i></dt>
	 * <dd>
	 * If the value cannot be marshalled with the given marshall parameters</dd>
	 * </dl>
	 * </P>
	 */

	public static void marshallStringIntoBuffer(String value, byte[] buffer,
			int startingOffset, StringTD typeDescriptor,
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {

		int size, encodingStyle, characterSize;
		int stringJustification;
		boolean bigEndian;
		String codePage, paddingCharStr, formatString;
		boolean isDBCSOnly;

		// Get the various MARSHALL_PARMs
		size = MarshallParms.getSize(instanceTD);
		codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
		encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
		characterSize = MarshallParms.getCharacterSize(typeDescriptor);
		paddingCharStr = MarshallParms.getPaddingCharacter(typeDescriptor);
		formatString = MarshallParms.getFormatString(instanceTD);
		stringJustification = MarshallParms.getStringJustification(typeDescriptor);
		isDBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);
		
		// If the typedescriptor in question is an instance of a
		// Bi_DirectionStringTD then transform the string accordingly.  Otherwise leave it alone.
		com.ibm.etools.typedescriptor.Bi_DirectionStringTD bidiTD = MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
		// A non-null bidi descriptor means the text is reordered before it is encoded.
		// Unmarshalling undoes the steps in reverse: format first, then bidi.
		if (bidiTD != null) {
			com.ibm.etools.marshall.util.bidi.BidiFlagSet bidiFS = MarshallParms.createBidiFlagSet(bidiTD);
			value = com.ibm.etools.marshall.util.ConversionUtils.transformBidiTextMarshall(value, bidiFS.getType(), bidiFS.getOrientation(), bidiFS.getSwap(), bidiFS.getNumerals(), bidiFS.getText());
		}

		// The value that is being passed in can be transformed to the value that
		// would appear in the COBOL string. Take the value and move it into a
		// byte array of size Size, using the given codepage. Depending on the
		// encoding style, additional information may need to be placed in the
		// buffer.

		// If a format string is set, apply it to the value before marshalling.
		if (formatString != null) {
			// The format is applied after the bidi transform. unmarshallStringFromBuffer reverses
			// this order so that a round trip unwinds each step.
			value = FormatTransform.transformFormatMarshall(value,formatString);
		}
			
		
		// Styles are 0 for fixed length, 1 for length prefixed and 2 for null terminated. Any
		// other value writes nothing to the buffer and returns without an error.
		switch (encodingStyle) {
		case 0:{ // fixed length
			/*
			 * Fixed length uses only the SIZE and STRING JUSTIFICATION parameters
			 * to marshall the value. All the extra characters in the buffer are
			 * filled with the PADDING CHARACTER.
			 */
			if (characterSize == 1) {
				// A characterSize of 1 takes the single-byte path. Every other width takes the
				// DBCS path, which is also given characterSize and the DBCS-only flag.
				MarshallStringUtils.marshallFixedLengthStringIntoBuffer(value,
						buffer, startingOffset, codePage, size,
						stringJustification, paddingCharStr);
			} else {
				MarshallStringUtils.marshallFixedLengthDBCSStringIntoBuffer(
						value, buffer, startingOffset, codePage,
						characterSize, size, stringJustification,
						paddingCharStr, isDBCSOnly);
			}
			break;
		}

		case 1:{ // length prefixed

			// Byte order and prefix width are read only for this style, because only the length
			// prefix is a binary number.
			bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
			int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);

			if (characterSize == 1) {
				MarshallStringUtils.marshallLengthPrefixedStringIntoBuffer(value, buffer, startingOffset, codePage,size, stringJustification, paddingCharStr, bigEndian, prefixLength);
			} else {
				MarshallStringUtils.marshallLengthPrefixedDBCSStringIntoBuffer(value, buffer, startingOffset, codePage,characterSize, size , stringJustification, paddingCharStr, bigEndian, prefixLength, isDBCSOnly);
			}
			break;
		}
		case 2: { // null terminated

			if (characterSize == 1) {
				// Null-terminated output is not given justification or padding, so those
				// parameters have no effect here.
				MarshallStringUtils.marshallNullTerminatedStringIntoBuffer(
						value, buffer, startingOffset, codePage, size);
			} else {
				MarshallStringUtils.marshallNullTerminatedDBCSStringIntoBuffer(
						value, buffer, startingOffset, codePage,
						characterSize, size, isDBCSOnly);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Convert from the byte array representation to the String representation. 
	 * The characters in the byte array are interpreted according to the specified
	 * code page and character size, and the string is assembled into a single 
	 * True Java String.  
	 * </P>
	 *
	 * <p><em>parameters</em>
	 * <dl>
	 * <dt><i>buffer</i></dt>
	 * <dd>The byte array that the string will be pulled from.
	 * </dd>
	 * <dt><i>startingOffset</i></dt>
	 * <dd>The starting offset within the byte array.
	 * </dd>
	 * <dt><i>typeDescriptor</i></dt>
	 * <dd>
	 * String Type Descriptor. The possible values are 
	 *	<a href="../typedescriptor/StringTD.html">StringTD</a>,
	 *	<a href="../typedescriptor/VarStringTD.html">VarStringTD</a> &nbsp;
	 *	<a href="../typedescriptor/UTFTD.html">UTFTD</a>, and
	 *	<a href="../typedescriptor/Bi_DirectionStringTD.html">Bi_DirectionStringTD</a>
	 * </dd>
	 * <dt><i>instanceTD</i></dt>
	 * <dd>
	 * Instance Type Descriptor. The possible values are 
	 *	<a href="../typedescriptor/StringInstanceTD.html">StringInstanceTD</a> and
	 *	<a href="../typedescriptor/Bi_DirectionStringInstanceTD.html">Bi_DirectionStringInstanceTD</a>
	 *	</dd>
	 * </dl>
	 * </P>
	 *
	 * <p><em>returns</em>
	 * <dl>
	 * <dt>java.lang.String</dt>
	 * <dd>The String value parsed from the specified buffer.
	 * </dd>
	 * </dl>
	 * </P>
	 *
	 * <p><em>exceptions</em>
	 * <dl>
	 * <dt><i>IllegalArgumentException</i></dt>
	 * <dd> If method conditions are not satisfied.
	 * </dd>
	 * </dl>
	 * </P>
	 *
	 */

	public static String unmarshallStringFromBuffer(byte[] buffer,
			int startingOffset, StringTD typeDescriptor,
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		int size, encodingStyle, characterSize;
		boolean bigEndian;
		String codePage, formatString;
		boolean isDBCSOnly;

		size = MarshallParms.getSize(instanceTD);
		codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
		encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
		characterSize = MarshallParms.getCharacterSize(typeDescriptor);
		isDBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);

		// This stays null for an unknown encoding style, and that null is what the format and bidi
		// steps then receive.
		String returnValue = null;

		switch (encodingStyle) {
		case 0: { // fixed length
			// Fixed-length - no additional information is stored in the
			// byte array, so this is easy...
			// Simply parse codepage string...
			if (characterSize == 1) {
				returnValue = MarshallStringUtils
						.unmarshallFixedLengthStringFromBuffer(
								buffer, startingOffset, codePage, size);
			} else {
				// Unlike the marshall side, only the null-terminated DBCS reader is given characterSize.
				returnValue = MarshallStringUtils
						.unmarshallFixedLengthDBCSStringFromBuffer(
								buffer, startingOffset, codePage, size,
								isDBCSOnly);
			}
			break;
		}

		case 1: { // length prefixed

			bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
			int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);

			if (characterSize == 1) {
				returnValue = MarshallStringUtils
						.unmarshallLengthPrefixedStringFromBuffer(
								buffer, startingOffset, codePage, size,
								bigEndian, prefixLength);
			} else {
				returnValue = MarshallStringUtils
						.unmarshallLengthPrefixedDBCSStringFromBuffer(buffer,
								startingOffset, codePage, size, bigEndian,
								prefixLength, isDBCSOnly);
			}
			break;
		}

		case 2: { // null terminated

			if (characterSize == 1) {
				returnValue = MarshallStringUtils
						.unmarshallNullTerminatedStringFromBuffer(
								buffer, startingOffset, codePage, size);
			} else {
				returnValue = MarshallStringUtils
						.unmarshallNullTerminatedDBCSStringFromBuffer(
								buffer, startingOffset, codePage, size,
								isDBCSOnly, characterSize);
			}

			break;
		}

		default:
			break;
		}

		// Apply the format string, if any, to the unmarshalled value.
		formatString = MarshallParms.getFormatString(instanceTD);
		// The format is applied to the decoded text before the bidi transform, which is the
		// reverse of the marshall order.
		if (formatString != null) {
			returnValue = FormatTransform.transformFormatUnmarshall(returnValue,formatString);
		}

		com.ibm.etools.typedescriptor.Bi_DirectionStringTD bidiTD =
			MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
		// The bidi transform runs last so that it undoes the transform that marshalling applied
		// first.
		if (bidiTD != null) {
			com.ibm.etools.marshall.util.bidi.BidiFlagSet bidiFS =
				MarshallParms.createBidiFlagSet(bidiTD);

			returnValue =
				com.ibm.etools.marshall.util.ConversionUtils.transformBidiTextUnmarshall(
					returnValue,
					bidiFS.getType(),
					bidiFS.getOrientation(),
					bidiFS.getSwap(),
					bidiFS.getNumerals(),
					bidiFS.getText());
		}
		return returnValue;
	}
}
