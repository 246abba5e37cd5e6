/*
 * Builds one line of Java source that calls MarshallIntegerUtils to write an integer into a byte
 * buffer or read one out of it. The called method's name is built from the element size, with an
 * Unsigned suffix when the Java type is not the signed type of that size. For unmarshalling a
 * BigDecimal type, a single BigDecimalFromBuffer form is used instead. Arguments are written in a
 * fixed order: value (marshall only), buffer, offset, optional size, signed and byte-order flags,
 * the sign-coding constant, and, for BigDecimal, the virtual decimal point. Each generator returns
 * an array holding that one statement.
 */
package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.util.Vector;

/**
 * Contains utility methods that generate marshalling code for integers.
 */
public class
  CodeGenIntegerUtils 
{
  private static final String copyright =
    ("Licensed Material - Property of Example Vendor " +
    "<<PART NUMBER - 5724-D15>> " +
    "(C) Copyright Example Vendor Ltd. 2001, 2003 - " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Example Vendor Ltd.").intern ();

  /*
   * Get the size piece of the generated marshall/unmarshall method name.
   */
  private static String
  getStringSize
    (int size)
    throws IllegalArgumentException
  {
    // Every branch below either sets this or throws, so null is never returned.
    String strSize = null;
    
    // Maps a byte count to the word used in the method name; for example, size 4 gives "Four",
    // which becomes marshallFourByte... in the output.
    switch (size)
    {
      case 1:
      {
        strSize = "One";
        break;
      }
      
      case 2:
      {
        strSize = "Two";
        break;
      }
      
      case 4:
      {
        strSize = "Four";
        break;
      }
      
      case 8:
      {
        strSize = "Eight";
        break;
      }
      
      case 16:
      {
        strSize = "Sixteen";
        break;
      }
      
      // Any other size, such as 3, fails here with a localized message, before either generator
      // has produced output.
      default:
        throw
          new IllegalArgumentException (MarshallResource.instance ()
                                        .getString ("MARSHRT_INT_SIZE_NOT_VALID",
                                                     Integer.toString (size)));
    }
    
    return strSize;
  }
  
  /**
   * The unsigned variant is used when the Java type does not match the
   * signed Java type of the given size. No check is made for 16 bytes
   * because there is no unsigned variant for that size.
   */
  private static boolean
  useUnsignedMethod 
    (int size, String javaType)
    throws IllegalArgumentException 
  {
    boolean useUnsigned = false;
    
    // Example: size 2 with javaType "int" returns true and selects a ...TwoByteUnsigned... method,
    // while "short" keeps the signed name. The test is an exact string match, so any other
    // spelling of the type also selects the unsigned form.
    switch (size)
    {
      case 1:
      {
        if (!javaType.equals ("byte"))
        {
          useUnsigned = true;
        }
        
        break;
      }
      
      case 2:
      {
        if (!javaType.equals ("short"))
        {
          useUnsigned = true;
        }
        
        break;
      }
      
      case 4:
      {
        if (!javaType.equals ("int"))
        {
          useUnsigned = true;
        }
        
        break;
      }
      
      case 8:
      {
        if (!javaType.equals ("long"))
        {
          useUnsigned = true;
        }
        
        break;
      }
      
      case 16:
      {
        // A 16-byte integer always returns false; its signedness is passed as an argument instead.
        break;
      }
      
      default:
        throw
          new IllegalArgumentException (MarshallResource.instance ()
                                        .getString ("MARSHRT_INT_SIZE_NOT_VALID",
                                                     Integer.toString (size)));
    }
          
    return useUnsigned;
  }
  
  /*
   * Get the String piece of the SignCoding parameter to create.
   */
  private static String
  getStringSignCoding
    (int signCoding)
  {
    StringBuffer sb = new StringBuffer ("MarshallIntegerUtils.SIGN_CODING_");
    
    // Codes 0 to 4 each add a constant name. Any other code adds nothing, leaving only the bare
    // prefix in the generated text.
    switch (signCoding)
    {
      case 0:
      {
        sb.append ("TWOS_COMPLEMENT");
        break;
      }
      
      case 1:
      {
        sb.append ("ONES_COMPLEMENT");
        break;
      }
      
      case 2:
      {
        sb.append ("SIGN_MAGNITUDE");
        break;
      }
      
      case 3:
      {
        sb.append ("UNSIGNED_BINARY");
        break;
      }
      
      case 4:
      {
        sb.append ("UNSIGNED_DECIMAL");
        break;
      }
    }
    
    return sb.toString ();
  }
  
  /**
   * Generates code to marshall an <code>IntegerTD</code>
   * 
   * @return the generated statements
   * @throws IllegalArgumentException if the integer size is not supported
   */
  public static String []
  generateIntegerMarshallMethod 
    (String valueName,
     String byteArrayName,
     String offsetString,        // String because name could be used.
     SimpleInstanceTD instanceTD,
     String javaType,
     IntegerTD typeDescriptor)
    throws IllegalArgumentException 
  {
    String [] result = (String []) null;
    Vector genMethods = new Vector ();
    
    boolean signed = MarshallParms.isSigned (typeDescriptor);
    
    // When true, this adds the signed flag, the byte-order flag and the decimal-point argument,
    // and suppresses the Unsigned suffix.
    boolean isBigDecimal = CodeGenUtils.addVirtualDecimalPoint (javaType);
    
    StringBuffer sb = new StringBuffer 
      ("MarshallIntegerUtils.marshall");
    
    int size = 0;
    
    // For arrays, the stride (the bytes per element) chooses the method rather than the total
    // size.
    if (MarshallParms.isArray (instanceTD))
      size = MarshallParms.getStride (instanceTD);
    else
      size = MarshallParms.getSize (instanceTD);
    
    // Rejects an unsupported size before any text is built.
    String strSize = getStringSize (size);
    
    sb.append (strSize + "Byte");
    
    if (isBigDecimal == false)
    {
      /*
       * BigDecimal data never uses the unsigned variant.
       */
    
      if (useUnsignedMethod (size, javaType))
      {
        sb.append ("Unsigned");
      }
    }
    
    sb.append ("IntegerIntoBuffer (");
    
    sb.append (valueName);
    sb.append (", ");
    
    sb.append (byteArrayName);
    sb.append (", ");
    
    boolean isBigEndian = MarshallParms.isBigEndian (typeDescriptor, instanceTD);
    
    int signCoding = MarshallParms.getSignCoding (typeDescriptor);
    
    // Fall back to the descriptor's offset when no offset expression is given.
    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset (instanceTD);
      offsetString = Integer.toString (offset);
    }
    
    sb.append (offsetString);
    sb.append (", ");
    
    // Below 16 bytes, signedness is carried by the method name, so the flag is passed only for
    // 16-byte or BigDecimal calls.
    if (size == 16 || isBigDecimal)
    {
      sb.append (new Boolean (signed).toString ());
      sb.append (", ");
    }
    
    // A single byte has no byte order, so the flag is left out unless the call is a BigDecimal
    // one.
    if (size != 1 ||
        isBigDecimal)
    {
      sb.append (new Boolean (isBigEndian).toString ());
      sb.append (", ");
    }
    
    // Example: size 4, javaType "int", offset null with a descriptor offset of 8, big-endian, sign
    // coding 0 yields MarshallIntegerUtils.marshallFourByteIntegerIntoBuffer (v, buf, 8, true,
    // MarshallIntegerUtils.SIGN_CODING_TWOS_COMPLEMENT);
    String strSignCoding = getStringSignCoding (signCoding);
    sb.append (strSignCoding);
    
    if (isBigDecimal)
    {
      // The decimal point is always the last argument of the BigDecimal form.
      int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint (typeDescriptor);
      
      sb.append (", ");
      sb.append (Integer.toString (virtualDecimalPoint));
    }
    
    sb.append (");");
    
    genMethods.add (sb.toString ());

    // The Vector only ever holds one statement, so the returned array has length one.
    result = new String [genMethods.size ()];
    genMethods.copyInto (result);

    return result;
  }
  
  /**
   * Generates code to unmarshall an <code>IntegerTD</code>
   * 
   * @return the generated statements
   * @throws IllegalArgumentException if the integer size is not supported
   */
  public static String []
  generateIntegerUnmarshallMethod 
    (String valueName,
     String byteArrayName,
     String offsetString,
     SimpleInstanceTD instanceTD,
     String javaType,
     IntegerTD typeDescriptor)
    throws IllegalArgumentException
  {
    String [] result = (String []) null;
    Vector genMethods = new Vector ();
  
    // String.valueOf writes a null valueName as the text "null" rather than failing.
    StringBuffer sb = new StringBuffer (String.valueOf (valueName)) .append (" = MarshallIntegerUtils.unmarshall");
    
    boolean isBigDecimal = CodeGenUtils.addVirtualDecimalPoint (javaType);
    
    int size = 0;
    
    if (MarshallParms.isArray (instanceTD))
      size = MarshallParms.getStride (instanceTD);
    else
      size = MarshallParms.getSize (instanceTD);
      
    boolean signed = MarshallParms.isSigned (typeDescriptor);
    
    // The BigDecimal reader has no size word in its name, so getStringSize is not called on this
    // path and an unsupported size is not rejected here.
    if (isBigDecimal)
    {
      sb.append ("BigDecimalFromBuffer (");
    }
    else
    {
      String strSize = getStringSize (size);
      sb.append (strSize + "Byte");
  
      if (useUnsignedMethod (size, javaType))
      {
        sb.append ("Unsigned");
      }
      
      sb.append ("IntegerFromBuffer (");
    }
    
    sb.append (byteArrayName) ;
    sb.append (", ");
    
    boolean isBigEndian = MarshallParms.isBigEndian (typeDescriptor, instanceTD);
    
    int signCoding = MarshallParms.getSignCoding (typeDescriptor);
    
    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset (instanceTD);
      offsetString = Integer.toString (offset);
    }
    
    sb.append (offsetString);
    sb.append (", ");
    
    // Here the size is passed as an argument, followed by the signed flag, because the method name
    // does not encode them.
    if (isBigDecimal)
    {
      sb.append (Integer.toString (size));
      sb.append (", ");
      
      sb.append (new Boolean (signed).toString ());
      sb.append (", ");
    }
    
    // This follows the same rule as marshalling: one-byte non-BigDecimal reads omit the byte-order
    // flag.
    if (size != 1 ||
        isBigDecimal)
    {
      sb.append (new Boolean (isBigEndian).toString ());
      sb.append (", ");
    }
    
    String strSignCoding = getStringSignCoding (signCoding);
    sb.append (strSignCoding);
    
    if (isBigDecimal)
    {
      sb.append (", ");
      // The decimal point is read only on the BigDecimal path, where it is placed after the
      // sign-coding constant.
      int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint (typeDescriptor);
      sb.append (Integer.toString (virtualDecimalPoint));
    }
    
    sb.append (");");
    
    genMethods.add (sb.toString ());
    
    result = new String [genMethods.size ()];
    genMethods.copyInto (result);
  
    return result;
  }
}
