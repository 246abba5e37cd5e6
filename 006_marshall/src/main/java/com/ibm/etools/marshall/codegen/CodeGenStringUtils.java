package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.etools.marshall.util.bidi.BidiFlagSet;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.Vector;

/**
 * Class to generate the marshall/unmarshall methods used for processing strings fields.
 */
public class CodeGenStringUtils 
{
  private static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
  
  /**
   * Get the string representing the specified justification.
   */
  private static String getStringJustification(int justification) {
    // Maps 0, 1 and 2 to the LEFT, RIGHT and CENTER constants of MarshallStringUtils and returns
    // the qualified constant name as source text.
    StringBuffer sb = new StringBuffer("MarshallStringUtils.STRING_JUSTIFICATION_");
    switch (justification) {
      case 0: // left
        sb.append("LEFT");
        break;
      case 1: // right
        sb.append("RIGHT");
        break;
      case 2: // center
        sb.append("CENTER");
        break;
    }
    return sb.toString();
  } 
  
  /**
   * Generate the parameters for a call to 
   * ConversionUtils.transformBidiTextMarshall / transformBidiTextUnmarshall.
   */
  private static String generateBidiTransformMethodParms(String valueName, BidiFlagSet bidiFS) {
    // Builds the argument list, including the closing ");", so the caller's prefix must end with
    // the method name. Any flag that matches none of the tested constants falls to the last branch
    // (VISUAL, LTR, SWAP_YES, NUMERALS_NOMINAL, TEXT_NOMINAL). For example, with implicit type and
    // defaults elsewhere, this yields "(v, ...TYPE_IMPLICIT, ...ORIENTATION_LTR, ...SWAP_YES,
    // ...NUMERALS_NOMINAL, ...TEXT_NOMINAL);" with fully qualified names.
    StringBuffer sb = new StringBuffer("(" + valueName);
    sb.append(", ");
    BidiFlag bf = bidiFS.getType();
    sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.TYPE_");
    if (bf.equals(BidiFlag.TYPE_IMPLICIT)) {
      sb.append("IMPLICIT");
    } else {
      sb.append("VISUAL");
    }
    sb.append(", ");
    bf = bidiFS.getOrientation();
    sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.ORIENTATION_");
    if (bf.equals(BidiFlag.ORIENTATION_RTL)) {
      sb.append("RTL");
    } else if (bf.equals(BidiFlag.ORIENTATION_CONTEXT_LTR)) {
      sb.append("CONTEXT_LTR");
    } else if (bf.equals(BidiFlag.ORIENTATION_CONTEXT_RTL)) {
      sb.append("CONTEXT_RTL");
    } else {
      sb.append("LTR");
    }
    sb.append(", ");
    bf = bidiFS.getSwap();
    sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.SWAP_");
    if (bf.equals(BidiFlag.SWAP_NO)) { 
      sb.append("NO");
    } else {
      sb.append("YES");
    }
    sb.append(", ");
    bf = bidiFS.getNumerals();
    sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.NUMERALS_");
    if (bf.equals(BidiFlag.NUMERALS_CONTEXTUAL)) { 
      sb.append("CONTEXTUAL");
    } else if (bf.equals(BidiFlag.NUMERALS_NATIONAL)) {
      sb.append("NATIONAL");
    } else {
      sb.append("NOMINAL");
    }
    sb.append(", ");
    bf = bidiFS.getText();
    sb.append("com.ibm.etools.marshall.util.bidi.BidiFlag.TEXT_");
    if (bf.equals(BidiFlag.TEXT_SHAPED)) { 
      sb.append("SHAPED");
    } else if (bf.equals(BidiFlag.TEXT_INITIAL)) {
      sb.append("INITIAL");
    } else if (bf.equals(BidiFlag.TEXT_MIDDLE)) {
      sb.append("MIDDLE");
    } else if (bf.equals(BidiFlag.TEXT_FINAL)) {
      sb.append("FINAL");
    } else if (bf.equals(BidiFlag.TEXT_ISOLATED)) {
      sb.append("ISOLATED");
    } else {
      sb.append("NOMINAL");
    }
    sb.append(");");
    return sb.toString();
  }
  
  /**
   * Generate the implementation for converting a Java String
   * to a byte array.
   *
   * @param valueName The name of the variable that references
   *        the java data value.
   * @param byteArrayName The name of the byte array referenced
   *        in the marshall method.
   * @param offsetString If an offset has been defined for the target
   *        field, then this should be a non-null string 
   *        represenation of the offset, to be used when generating
   *        references to that offset. If you wish to have the
   *        method calculate the offset, set this parameter to
   *        null. The offset is usually used when processing an 
   *        overlapped field.
   * @param instanceTD The type descriptor for the data item 
   *        that represents the String being processed.
   * @param javaType The data type of the java value being 
   *        processed.
   * @param typeDescriptor The StringTD that describes
   *        the rules for generating the code.
   * @return An array of String objects that represent the generated
   *         code for marshalling the data value.
   */
  public static String[] generateStringMarshallMethod (String valueName,
                                                       String byteArrayName,
                                                       String offsetString,
                                                       SimpleInstanceTD instanceTD,
                                                       String javaType,
                                                       StringTD typeDescriptor)
      throws IllegalArgumentException {
    // Returns the generated statements in execution order: an optional bidi call, then an optional
    // format call, then exactly one MarshallStringUtils call. For a single-byte fixed-length field
    // at offset 4 with size 10, the last entry reads
    // MarshallStringUtils.marshallFixedLengthStringIntoBuffer (v, buf, 4, "Cp1252", 10,
    // MarshallStringUtils.STRING_JUSTIFICATION_LEFT, " ");
    String[] result = null;
    Vector genMethods = new Vector();
    StringBuffer sb = new StringBuffer("MarshallStringUtils.");
    int maxSize = 0;
    // For an array element the per-element stride bounds the string rather than the whole item's
    // size. The same value is passed as the maximum byte count to every generated call.
    if (MarshallParms.isArray(instanceTD)) {
        maxSize = MarshallParms.getStride(instanceTD);
    } else {
        maxSize = MarshallParms.getSize(instanceTD);
    }
    // A caller-supplied offset expression is inserted verbatim, which lets overlapped fields use a
    // computed reference. Otherwise the fixed offset from the descriptor is written as a numeric
    // literal.
    if (offsetString == null) {
      int offset = MarshallParms.getOffset(instanceTD);
      offsetString = Integer.toString(offset);
    }          
    String codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
    int encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
    int charSize = MarshallParms.getCharacterSize(typeDescriptor);
    String padCharStr = MarshallParms.getPaddingCharacter(typeDescriptor);
    // An empty pad string becomes a single blank, so the generated call always pads with at least
    // one character. A null pad is kept and emitted as the literal null, not as a quoted string.
    if (padCharStr != null && padCharStr.equals("")) {
      padCharStr = " ";
    }
    String format = MarshallParms.getFormatString(instanceTD);
    int justification = MarshallParms.getStringJustification(typeDescriptor);
    boolean DBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);
    Bi_DirectionStringTD bidiTD =  MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
    
    // Bidi is applied first, then format, then the encoding call, because the returned statements
    // run in array order. Each transform reassigns valueName, so the buffer receives the fully
    // transformed text. The unmarshall method emits the same steps in reverse.
    if (bidiTD != null) {
      // Add a call to ConversionUtils using the Bidi settings from the
      // type descriptor.
      BidiFlagSet bidiFS = MarshallParms.createBidiFlagSet(bidiTD);
      // The trailing space before the argument list matches the spacing used in the other
      // generated calls.
      StringBuffer bidiSB = new StringBuffer (valueName + " = ConversionUtils.transformBidiTextMarshall ");
      bidiSB.append(generateBidiTransformMethodParms(valueName, bidiFS));
      genMethods.add(bidiSB.toString());
    }
    if (format != null) {
      StringBuffer fmtSB = new StringBuffer(valueName + " = FormatTransform.transformFormatMarshall (");
      fmtSB.append(valueName + ", " +
                   "\"" + format + "\");");
      genMethods.add(fmtSB.toString());
    }
    switch (encodingStyle) {
      case 0: // fixed length
        // A character size of 1 selects the single-byte routines. Any other size selects the DBCS
        // variant, which also receives charSize and the DBCSOnly flag.
        if (charSize == 1) {
          // Build the method call for marshallFixedLengthStringIntoBuffer (...);
          sb.append("marshallFixedLengthStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          String strJustification = getStringJustification(justification);
          sb.append(strJustification);
          sb.append(", ");
          if (padCharStr == null) {
            sb.append("null");
          } else {
            sb.append("\"" + padCharStr + "\"");
          }
          sb.append(");");
        } else {
          // Build the method call for marshallFixedLengthDBCSStringIntoBuffer (...);
          sb.append("marshallFixedLengthDBCSStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(charSize));
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          // This produces the same constant names as getStringJustification, written inline here.
          switch (justification) {
            case 0: // left
              sb.append("MarshallStringUtils.STRING_JUSTIFICATION_LEFT");
              break;
            case 1: // right
              sb.append("MarshallStringUtils.STRING_JUSTIFICATION_RIGHT");
              break;
            case 2: // center
              sb.append("MarshallStringUtils.STRING_JUSTIFICATION_CENTER");
              break;
          }
          sb.append(", ");
          if (padCharStr == null) {
            sb.append("null");
          } else {
            sb.append("\"" + padCharStr + "\"");
          }
          sb.append(", ");
          // Boolean.toString yields "true" or "false", which are valid Java literals in the
          // generated call.
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(");");
        }
        break;
        
      case 1: // length prefixed
        // Byte order and prefix width matter only for the length prefix, so they are read just for
        // this encoding style.
        boolean bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
        int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);
        if (charSize == 1) {
          // Build the method call for marshallLengthPrefixedStringIntoBuffer (...);
          sb.append("marshallLengthPrefixedStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          String strJustification = getStringJustification(justification);
          sb.append(strJustification);
          sb.append(", ");
          if (padCharStr == null) {
            sb.append("null");
          } else {
            sb.append("\"" + padCharStr + "\"");
          }
          sb.append(", ");
          sb.append(new Boolean(bigEndian).toString());
          sb.append(", ");
          // prefixLength is passed as a literal, so the generated code reads and writes a prefix
          // of exactly that width. bigEndian sets the byte order of the prefix.
          sb.append(Integer.toString(prefixLength));
          sb.append(");");          
        } else {
          // Build the method call for marshallLengthPrefixedDBCSStringIntoBuffer (...);
          sb.append("marshallLengthPrefixedDBCSStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(charSize));
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          String strJustification = getStringJustification(justification);
          sb.append(strJustification);
          sb.append(", ");
          if (padCharStr == null) {
            sb.append("null");
          } else {
            sb.append("\"" + padCharStr + "\"");
          }
          sb.append(", ");
          sb.append(new Boolean(bigEndian).toString());
          sb.append(", ");
          sb.append(Integer.toString(prefixLength));
          sb.append(", ");
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(");");
        }
        break;
      case 2: // null terminated
        if (charSize == 1) {
          // Build the method call for marshallNullTerminatedStringIntoBuffer (...);
          sb.append("marshallNullTerminatedStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(");");          
        } else {
          // Build the method call for marshallNullTerminatedDBCSStringIntoBuffer (...);
          sb.append("marshallNullTerminatedDBCSStringIntoBuffer (");
          sb.append(valueName);
          sb.append(", ");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(charSize));
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(");");        
        }
        break;
    }
          
    // The encoding call is always added last, after any transforms queued above.
    genMethods.add(sb.toString());
    
    // Fill in the array for the return results.
    result = new String[genMethods.size()];
    // Vector.copyInto preserves insertion order, which is the order the statements must run in.
    genMethods.copyInto(result);
    return result;
  }
  
  /**
   * Generate the implementation for converting a byte array to a Java String.
   *
   * @param valueName The name of the Java field that will be
   *        receiving the new value.
   * @param byteArrayName The name of the byte array holding
   *        the value.
   * @param offsetString If an offset has been defined for the target
   *        field, then this should be a non-null string 
   *        represenation of the offset, to be used when generating
   *        references to that offset. If you wish to have the
   *        method calculate the offset, set this parameter to
   *        null. The offset is usually used when processing an 
   *        overlapped field.
   * @param instanceTD The type descriptor for the data item 
   *        that represents the String being processed.
   * @param javaType The data type of the java value being 
   *        processed.
   * @param typeDescriptor The StringTD that describes
   *        the rules for generating the code.
   * @return An array of String objects that represent the generated
   *         code for unmarshalling the data value.
   */
  public static String[] generateStringUnmarshallMethod (String valueName,
                                                         String byteArrayName,
                                                         String offsetString,
                                                         SimpleInstanceTD instanceTD,
                                                         String javaType,
                                                         StringTD typeDescriptor) 
      throws IllegalArgumentException {
    // Returns one decode statement that assigns valueName, followed by the optional format and
    // bidi reassignments.
    String[] result = null;
    Vector genMethods = new Vector();
    // The unmarshall calls return the decoded string, so each generated statement assigns it to
    // valueName. The marshall calls write into the byte array and assign nothing.
    StringBuffer sb = new StringBuffer(valueName + " = MarshallStringUtils.");
    int maxSize = 0;
    if (MarshallParms.isArray(instanceTD)) {
        maxSize = MarshallParms.getStride(instanceTD);
    } else {
        maxSize = MarshallParms.getSize(instanceTD);
    }
    if (offsetString == null) {
      int offset = MarshallParms.getOffset(instanceTD);
      offsetString = Integer.toString(offset);
    }          
    String codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
    int encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
    int charSize = MarshallParms.getCharacterSize(typeDescriptor);
    boolean DBCSOnly = MarshallParms.getDBCSOnly(typeDescriptor);
    
    switch (encodingStyle) {
      case 0: // fixed length
        if (charSize == 1) {
          // Build the method call for unmarshallFixedLengthStringFromBuffer (...);
          sb.append("unmarshallFixedLengthStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(");");
        } else {
          // Build the method call for unmarshallFixedLengthDBCSStringFromBuffer (...);
          sb.append("unmarshallFixedLengthDBCSStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(");");
        }
        break;
        
      case 1: // length prefixed
        boolean bigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
        int prefixLength = MarshallParms.getPrefixLength(typeDescriptor);
        if (charSize == 1) {
          // Build the method call for unmarshallLengthPrefixedStringFromBuffer (...);
          sb.append("unmarshallLengthPrefixedStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          sb.append(new Boolean(bigEndian).toString());
          sb.append(", ");
          sb.append(Integer.toString(prefixLength));
          sb.append(");");          
        } else {
          // Build the method call for unmarshallLengthPrefixedDBCSStringFromBuffer (...);
          sb.append("unmarshallLengthPrefixedDBCSStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          sb.append(new Boolean(bigEndian).toString());
          sb.append(", ");
          sb.append(Integer.toString(prefixLength));
          sb.append(", ");
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(");");
        }
        break;
        
      case 2: // null terminated
        if (charSize == 1) {
          // Build the method call for unmarshallNullTerminatedStringFromBuffer (...);
          sb.append("unmarshallNullTerminatedStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(");");          
        } else {
          // Build the method call for unmarshallNullTerminatedDBCSStringFromBuffer (...);
          sb.append("unmarshallNullTerminatedDBCSStringFromBuffer (");
          sb.append(byteArrayName);
          sb.append(", ");
          sb.append(offsetString);
          sb.append(", ");
          sb.append("\"" + codePage + "\"");
          sb.append(", ");
          sb.append(Integer.toString(maxSize));
          sb.append(", ");
          sb.append(new Boolean(DBCSOnly).toString());
          sb.append(", ");
          // In this call charSize comes last, after DBCSOnly. The other unmarshall DBCS calls take
          // no charSize at all, and the marshall DBCS calls pass it before maxSize. Each argument
          // list has to match its own runtime signature.
          sb.append(Integer.toString(charSize));
          sb.append(");");
        }
        break;
    }
    genMethods.add(sb.toString());
    // Format and bidi are looked up only after the decode statement is queued, so their
    // reassignments of valueName act on the string the decode call produced.
    String format = MarshallParms.getFormatString(instanceTD);
    if (format != null) {
      StringBuffer fmtSB = new StringBuffer(valueName + " = FormatTransform.transformFormatUnmarshall (");
      fmtSB.append(valueName + ", " +
                   "\"" + format + "\");");
      genMethods.add(fmtSB.toString());
    }
    
    Bi_DirectionStringTD bidiTD =  MarshallParms.getBidiStringTD(typeDescriptor, instanceTD);
    if (bidiTD != null) {
      // Add a call to ConversionUtils using the Bidi settings from the
      // type descriptor.
      BidiFlagSet bidiFS = MarshallParms.createBidiFlagSet(bidiTD);
      // Bidi runs last on unmarshall, after the decode and the format step, so it undoes the
      // marshall-side transform in reverse order. The marshall side applies it before formatting
      // and encoding.
      StringBuffer bidiSB = new StringBuffer (valueName + " = ConversionUtils.transformBidiTextUnmarshall ");
      bidiSB.append(generateBidiTransformMethodParms(valueName, bidiFS));
      genMethods.add(bidiSB.toString());
    }
    // Fill in the array for the return results.
    result = new String[genMethods.size()];
    genMethods.copyInto(result);
    return result;
  }      
}
