package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.Vector;

public class CodeGenUtils {

  /** Module Copyright notice */
  private static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.".intern();

  /**
   * Creates a new string with the first character in upper case.
   */
  public static String uppercaseFirstLetterInSring (String str) {
    // The string must be non-null and non-empty: an empty string makes substring(0,1) throw
    // StringIndexOutOfBoundsException. Only the first character changes, so "count" gives "Count"
    // and "x" gives "X".
    String returnString =
    new StringBuffer(String.valueOf(str.substring (0,1).toUpperCase()))
        .append(str.substring (1)).toString();

    return returnString;
  }


  /**
   * Sets a flag to indicate whether a virtual decimal point should be added to
   * a numeric value. True for the float, double and BigDecimal java types.
   */
  protected static boolean addVirtualDecimalPoint (String javaType) {
    boolean addVirtDec = false;

    // The match is exact and case-sensitive, so "Double" or "java.math.BigDecimal" give false and
    // get no virtual decimal point.
    if (javaType.equals ("float") ||
        javaType.equals ("double") ||
        javaType.equals ("BigDecimal")) {
      addVirtDec = true;
    }

    return addVirtDec;
  }

  /**
   * This method returns the maximum size of a string. If the field is an array
   * then size corresponds to the stride, otherwise the actual size is used. If
   * the field has prefix or suffix bytes then they are subtracted from the size
   * accordingly. <p>
   *
   * The code page is also checked. If the code page is UTF-16 then two further
   * bytes are subtracted from the size.
   *
   * @param instanceTD the instance TD associated with the string.
   */

  public static int getMaximumStringSize(SimpleInstanceTD instanceTD)
  {
    int maxSize = 0;

    // There is no size, only a stride for arrays.
    //
    if (MarshallParms.isArray(instanceTD)) {
      // For an array element the stride is the per-element space, so the result is the room for
      // one element, not the whole array.
      maxSize = MarshallParms.getStride(instanceTD);
    } else {
      maxSize = MarshallParms.getSize(instanceTD);
    }

      // Non-string types skip the block below and return the raw size or stride unchanged.
      BaseTDType baseTd = instanceTD.getSharedType();

      // Whilst the size and stride for Binary data should return
      // byte arrays, for any form of String there is an underlying
      // encoding. The number of bytes being used to hold a string
      // is reduced by any prefix or suffix lengths and by two more
      // bytes if the encoding is UTF-16.
      //
      if (baseTd instanceof StringTD)
      {
          StringTD typeDescriptor = (StringTD)instanceTD.getSharedType();
          // Style 1 reserves the prefix length and style 2 reserves the terminator. Any other
          // style reserves nothing for framing, though the UTF-16 check below still applies.
          int encodingStyle = MarshallParms.getEncodingStyle(typeDescriptor);
          int physSpace = 0;

          // Check for a fixed length prefix or suffix and subtract that from
          // total space.
          //
          switch (encodingStyle)
          {
          case 1:
              // Length prefix
              physSpace = MarshallParms.getPrefixLength(typeDescriptor);
              break;
          case 2:
              // Trailing null terminator
              boolean DBCSOnly =
                  MarshallParms.getDBCSOnly(typeDescriptor);

              // This only applies to the trailing null encoding style.
              //
              if (DBCSOnly) {
                  // A double-byte terminator takes two bytes even when the code page is not
                  // UTF-16, and UTF-16 then adds two more.
                  physSpace = 1 * 2;    // 1 character * 2 bytes
              } else {
                  physSpace = 1;        // 1 character = 1 byte
              }
              break;
          // Any other encoding style has no framing bytes, so only the UTF-16 rule below can
          // reduce the size.
          default:
              physSpace = 0;
          }

          // Get the code page and reserve two more bytes if it is UTF-16.
          //
          String codePage = MarshallParms.getCodePage(typeDescriptor, instanceTD);
          // The comparison ignores case but needs the exact name, so "utf-16" matches while
          // "UTF-16BE" or "UTF-16LE" do not and reserve nothing extra.
          if (codePage.equalsIgnoreCase("UTF-16"))
          {
              physSpace += 2;
          }

          // Worked example: size 20 with a 2-byte length prefix in UTF-16 gives 20 - 2 - 2 = 16. A
          // DBCS null-terminated field of 20 bytes in UTF-16 gives 20 - 2 - 2 = 16, or 18 in other
          // code pages. Nothing clamps the result, so overhead larger than the size yields zero or
          // a negative value.
          maxSize -= physSpace;
      }

      return maxSize;
  }


  /**
   * This method delegates to the property class to generate marshall code for the
   * value specified by the typeDescriptor.
   */
  public static String[] generateMarshallMethod (String          valueName,
                                                 String          byteArrayName,
                                                 String          offsetString,
                                                 SimpleInstanceTD instanceTD,
                                                 String          javaType)
                                                   throws IllegalArgumentException
  {
    String result[] = (String[])null;

    BaseTDType baseTD = instanceTD.getSharedType();

    // The first matching instanceof wins. A descriptor that is an instance of more than one listed
    // type goes to the earliest branch, so reordering these tests can change the generated code.
    if (baseTD instanceof StringTD) {
        result = CodeGenStringUtils.generateStringMarshallMethod (valueName,
                                                                  byteArrayName,
                                                                  offsetString,
                                                                  instanceTD,
                                                                  javaType,
                                                                  (StringTD)baseTD);
    }
    else if (baseTD instanceof ExternalDecimalTD) {

        result = CodeGenExternalDecimalUtils.generateExternalDecimalMarshallMethod
                                                      (valueName,
                                                       byteArrayName,
                                                       offsetString,
                                                       instanceTD,
                                                       javaType,
                                                       (ExternalDecimalTD)baseTD);
    }
    else if (baseTD instanceof PackedDecimalTD) {

        result = CodeGenPackedDecimalUtils.generatePackedDecimalMarshallMethod
                                                      (valueName,
                                                       byteArrayName,
                                                       offsetString,
                                                       instanceTD,
                                                       javaType,
                                                       (PackedDecimalTD)baseTD);
    }
    else if (baseTD instanceof IntegerTD) {
        result = CodeGenIntegerUtils.generateIntegerMarshallMethod(valueName,
                                                             byteArrayName,
                                                             offsetString,
                                                             instanceTD,
                                                             javaType,
                                                             (IntegerTD)baseTD);
    }
    else if (baseTD instanceof FloatTD) {
        result = CodeGenFloatUtils.generateFloatMarshallMethod(valueName,
                                                             byteArrayName,
                                                             offsetString,
                                                             instanceTD,
                                                             javaType,
                                                             (FloatTD)baseTD);
    }
    else if (baseTD instanceof AddressTD) {
        result = generateAddressTDMarshallMethod(valueName,
                                                 byteArrayName,
                                                 offsetString,
                                                 instanceTD,
                                                 javaType,
                                                 (AddressTD)baseTD);

    }
    else if (baseTD instanceof BinaryTD) {
        result = generateBinaryTDMarshallMethod(valueName,
                                                byteArrayName,
                                                offsetString,
                                                instanceTD,
                                                javaType,
                                                (BinaryTD)baseTD);

    }
    else {
      // Any shared type not listed above is rejected, and its class name goes into the message.
      throw new IllegalArgumentException
        (MarshallResource.instance().getString("MARSHRT_TYPEDESC_CLASS_NOT_VALID", baseTD.getClass().getName()));
    }

    return result;
    }


  /**
   * This method delegates to the property class to generate unmarshall code for the
   * value specified by the typeDescriptor.
   */
  public static String[] generateUnmarshallMethod (String          valueName,
                                                   String          byteArrayName,
                                                   String          offsetString,
                                                   SimpleInstanceTD instanceTD,
                                                   String          javaType)
                                                    throws IllegalArgumentException
  {

    String result[] = (String[])null;

    BaseTDType baseTD = instanceTD.getSharedType();

    // The dispatch order must stay in step with generateMarshallMethod, so that a value is read
    // back by the same type family that wrote it.
    if (baseTD instanceof StringTD) {

        result = CodeGenStringUtils.generateStringUnmarshallMethod
                                                        (valueName,
                                                         byteArrayName,
                                                         offsetString,
                                                         instanceTD,
                                                         javaType,
                                                         (StringTD)baseTD);
    }
    else if (baseTD instanceof ExternalDecimalTD) {

        result = CodeGenExternalDecimalUtils.generateExternalDecimalUnmarshallMethod
                                                     (valueName,
                                                      byteArrayName,
                                                      offsetString,
                                                      instanceTD,
                                                      javaType,
                                                      (ExternalDecimalTD)baseTD);
    }
    else if (baseTD instanceof PackedDecimalTD) {

        result = CodeGenPackedDecimalUtils.generatePackedDecimalUnmarshallMethod
                                                    (valueName,
                                                     byteArrayName,
                                                     offsetString,
                                                     instanceTD,
                                                     javaType,
                                                     (PackedDecimalTD)baseTD);
    }
    else if (baseTD instanceof IntegerTD) {

        result = CodeGenIntegerUtils.generateIntegerUnmarshallMethod
                                                                 (valueName,
                                                                  byteArrayName,
                                                                  offsetString,
                                                                  instanceTD,
                                                                  javaType,
                                                                  (IntegerTD)baseTD);
    }
    else if (baseTD instanceof FloatTD) {

        result = CodeGenFloatUtils.generateFloatUnmarshallMethod
                                                                 (valueName,
                                                                  byteArrayName,
                                                                  offsetString,
                                                                  instanceTD,
                                                                  javaType,
                                                                  (FloatTD)baseTD);
    }
    else if (baseTD instanceof AddressTD) {
        result = generateAddressTDUnmarshallMethod(valueName,
                                                   byteArrayName,
                                                   offsetString,
                                                   instanceTD,
                                                   javaType,
                                                   (AddressTD)baseTD);

    }
    else if (baseTD instanceof BinaryTD) {
        result = generateBinaryTDUnmarshallMethod(valueName,
                                                  byteArrayName,
                                                  offsetString,
                                                  instanceTD,
                                                  javaType,
                                                  (BinaryTD)baseTD);
    }
    else {
      // Any shared type not listed above is rejected here exactly as in the marshall path.
      throw new IllegalArgumentException
        (MarshallResource.instance().getString("MARSHRT_TYPEDESC_CLASS_NOT_VALID", baseTD.getClass().getName()));
    }

    return result;
  }


  /**
   * Checks whether the string is a formula.
   *
   * @param formula - the formula typeDescriptor as a string.
   * @returns result - false if the string being checked is not a formula.
   *                   e.g. it is part of a direct mapping.
   */
  public static boolean isFormula(String formula)
  {
      boolean result = true;

      // formula should evaluate to true if it is a formula and false
      // if it is not i.e. it is a direct mapping.
      //
      int index = formula.indexOf("(");
      // Any "(" anywhere counts, so "a(b" is a formula. An empty string has none and is a direct
      // mapping, and null throws NullPointerException.
      if (index == -1) {
          result = false;
      }

      return result;
  }

  /**
   * Generates the method body for performing an arraycopy of a value
   * to the internal byte array structure, used by the Address and Binary types.
   */
  private static String[] generateArrayCopyMarshallMethod (String           valueName,
                                                           String           byteArrayName,
                                                           String           offsetString,
                                                           SimpleInstanceTD instanceTD)
  {
    String result[] = (String[])null;
    Vector genMethods = new Vector();

    // Generated line example, with valueName "v", byteArrayName "buf", offset 4 and size 8:
    // System.arraycopy (v, 0, buf, 4, Math.min(8,v.length));
    StringBuffer sb =
    new StringBuffer ("System.arraycopy (").append (valueName).append (", 0, ")
            .append(byteArrayName).append (", ");

    int size = 0;

    if (MarshallParms.isArray(instanceTD))
    {
          size = MarshallParms.getStride(instanceTD);
    }
    else
    {
          size = MarshallParms.getSize(instanceTD);
    }

    // Without a caller-supplied offset expression, the descriptor's fixed offset is emitted as a
    // literal. A non-null offsetString is pasted verbatim, so it may be any Java expression valid
    // in the generated code.
    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset(instanceTD);
      offsetString = Integer.toString (offset);
    }

    sb.append (offsetString).append (", ");

    // The size may be larger than the actual array size, so use the min function
    // to ensure it does not go out of bounds.
    //
    String lenStr = new StringBuffer("Math.min(")
                      .append(Integer.toString(size))
                      .append(",")
                      .append(valueName)
                      .append(".length)")
                      .toString();
    sb.append(lenStr);
    sb.append (");");
    // The result always holds exactly one statement.
    genMethods.add (sb.toString());

    result = new String[genMethods.size()];
    genMethods.copyInto (result);

    return result;
  }

  /**
   * Generates the method body for performing an arraycopy for an Address or Binary type
   * from the internal byte array structure to the value field.
   */
  private static String[] generateArrayCopyUnmarshallMethod (String           valueName,
                                                             String           byteArrayName,
                                                             String           offsetString,
                                                             SimpleInstanceTD instanceTD)
  {
    String result[] = (String[])null;
    Vector genMethods = new Vector();

    int size = 0;

    if (MarshallParms.isArray(instanceTD))
    {
          size = MarshallParms.getStride(instanceTD);
    }
    else
    {
          size = MarshallParms.getSize(instanceTD);
    }

    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset(instanceTD);
      offsetString = Integer.toString (offset);
    }

    // Unlike marshalling, the copy length is the full size with no Math.min, because the
    // destination is allocated just below with exactly that length. The source array must hold at
    // least offset + size bytes.
    StringBuffer sb =
    new StringBuffer ("System.arraycopy (").append (byteArrayName).append (", ")
            .append(offsetString).append (", ")
            .append(valueName).append (", 0, ")
            .append(Integer.toString(size));

    sb.append (");");

    // Create a new array to hold the byte data and add it to the
    // method list.
    //
    String createStr = new StringBuffer(String.valueOf(valueName))
                             .append(" = new byte[")
                             .append(Integer.toString(size))
                             .append("];")
                             .toString();

    // The allocation must come before the copy, because the generated arraycopy writes into the
    // freshly created array. Example output: "v = new byte[8];" then "System.arraycopy (buf, 4, v,
    // 0, 8);".
    genMethods.add(createStr);
    genMethods.add (sb.toString());

    result = new String[genMethods.size()];
    genMethods.copyInto (result);

    return result;
  }

  /**
   * Delegats call to generateArrayCopyMarshallMethod.
   */
  public static String[] generateAddressTDMarshallMethod(String          valueName,
                                                         String          byteArrayName,
                                                         String          offsetString,
                                                         SimpleInstanceTD instanceTD,
                                                         String          javaType,
                                                         AddressTD        typeDescriptor)
                                                           throws IllegalArgumentException
  {
    // Address and binary values produce identical code; only the size, stride and offset of the
    // instance descriptor shape it.
    return generateArrayCopyMarshallMethod (valueName,
                                            byteArrayName,
                                            offsetString,
                                            instanceTD);
  }

  /**
   * Delegats call to generateArrayCopyMarshallMethod.
   */
  public static String[] generateBinaryTDMarshallMethod(String          valueName,
                                                        String          byteArrayName,
                                                        String          offsetString,
                                                        SimpleInstanceTD instanceTD,
                                                        String          javaType,
                                                        BinaryTD        typeDescriptor)
                                                          throws IllegalArgumentException
  {
    return generateArrayCopyMarshallMethod (valueName,
                                            byteArrayName,
                                            offsetString,
                                            instanceTD);
  }

  /**
   * Delegats call to generateArrayCopyUnmarshallMethod.
   */
  public static String[] generateAddressTDUnmarshallMethod(String          valueName,
                                                         String          byteArrayName,
                                                         String          offsetString,
                                                         SimpleInstanceTD instanceTD,
                                                         String          javaType,
                                                         AddressTD        typeDescriptor)
                                                           throws IllegalArgumentException
  {
    // Address and binary values are read back with identical code, sized from the instance
    // descriptor.
    return generateArrayCopyUnmarshallMethod (valueName,
                                              byteArrayName,
                                              offsetString,
                                              instanceTD);
  }

  /**
   * Delegats call to generateArrayCopyUnmarshallMethod.
   */
  public static String[] generateBinaryTDUnmarshallMethod(String          valueName,
                                                        String          byteArrayName,
                                                        String          offsetString,
                                                        SimpleInstanceTD instanceTD,
                                                        String          javaType,
                                                        BinaryTD        typeDescriptor)
                                                          throws IllegalArgumentException
  {
    return generateArrayCopyUnmarshallMethod (valueName,
                                              byteArrayName,
                                              offsetString,
                                              instanceTD);
  }

}
