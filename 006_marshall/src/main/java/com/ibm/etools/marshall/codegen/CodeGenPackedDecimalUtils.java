package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.util.Vector;

/**
 * Class contains methods to generate code for marshalling Packed decimal
 * data.
 */

public class 
  CodeGenPackedDecimalUtils 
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
    
  /**
   * Generates code to marshall <code>PackedDecimalTD</code>
   * @return the generated statements
   */
  public static String []
  generatePackedDecimalMarshallMethod 
    (String valueName,
     String byteArrayName,
     String offsetString,
     SimpleInstanceTD instanceTD,
     String javaType,
     PackedDecimalTD typeDescriptor)
    throws IllegalArgumentException 
  {
    String [] result = (String []) null;
    Vector genMethods = new Vector ();
  
    // The generated call takes value, buffer, offset, size and signed flag, and adds the virtual
    // decimal point only when addVirtualDecimalPoint accepts javaType. Example: offset 8, size 5,
    // signed gives MarshallPackedDecimalUtils.marshallPackedDecimalIntoBuffer (v, buf, 8, 5,
    // true);
    StringBuffer sb = new StringBuffer 
      ("MarshallPackedDecimalUtils.marshallPackedDecimalIntoBuffer (");
    
    sb.append (valueName);
    sb.append (", ");
    
    sb.append (byteArrayName);
    sb.append (", ");
    
    int size = 0;
    
    // For arrays the stride is passed as the field size.
    if (MarshallParms.isArray (instanceTD))
      size = MarshallParms.getStride (instanceTD);
    else
      size = MarshallParms.getSize (instanceTD);
    
    // Fall back to the descriptor's offset when no offset expression is given.
    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset (instanceTD);
      offsetString = Integer.toString (offset);
    }
    
    // Both values are read whatever the Java type, but the decimal point is appended only when
    // addVirtualDecimalPoint is true.
    int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint ((NumberTD) typeDescriptor);
    boolean signed = MarshallParms.isSigned ((NumberTD) typeDescriptor);
    
    sb.append (offsetString);
    sb.append (", ");
    
    sb.append (Integer.toString (size));
    
    sb.append (", ");
    sb.append (new Boolean (signed).toString ());
    
    // Since the data type is BigDecimal or other based on virtualDecimalPoint
    // flag, check if the attribute should be added.
    
    if (CodeGenUtils.addVirtualDecimalPoint (javaType))
    {
      sb.append (", ");
      sb.append (Integer.toString (virtualDecimalPoint));
    }
    
    sb.append (");");
    
    genMethods.add (sb.toString ());
    
    // The result always holds exactly one statement.
    result = new String [genMethods.size ()];
    genMethods.copyInto (result);
  
    return result;
  }
  
  /**
   * Generates code to unmarshall <code>PackedDecimalTD</code>
   * @return the generated statements
   */
  public static String []
  generatePackedDecimalUnmarshallMethod 
    (String valueName,
     String byteArrayName,
     String offsetString,
     SimpleInstanceTD instanceTD,
     String javaType,
     PackedDecimalTD typeDescriptor)
    throws IllegalArgumentException
  {
    String [] result = (String []) null;
    Vector genMethods = new Vector ();
  
    // Unlike marshalling, no signed flag is passed. The call takes buffer, offset, size and, when
    // addVirtualDecimalPoint is true, the virtual decimal point.
    StringBuffer sb = new StringBuffer (String.valueOf (valueName)) .append (" = MarshallPackedDecimalUtils.unmarshall");
    
    String typeName = CodeGenUtils.uppercaseFirstLetterInSring (javaType);
    
    // The unmarshall method name is derived from the Java type.
    sb.append (typeName + "FromBuffer (");
    
    sb.append (byteArrayName) .append (", ");
    
    int size = 0;
    
    // For arrays the stride is passed as the field size, matching the marshall side.
    if (MarshallParms.isArray (instanceTD))
      size = MarshallParms.getStride (instanceTD);
    else
      size = MarshallParms.getSize (instanceTD);
    
    // Fall back to the descriptor's offset when no offset expression is given.
    if (offsetString == null)
    {
      int offset = MarshallParms.getOffset (instanceTD);
      offsetString = Integer.toString (offset);
    }
    
    sb.append (offsetString);
    
    sb.append (", ");
    
    sb.append (Integer.toString (size));
    
    // Since data type is BigDecimal or other based on virtualDecimalPoint flag,
    // check if the attribute should be added.
    
    if (CodeGenUtils.addVirtualDecimalPoint (javaType))
    {
      int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint ((NumberTD) typeDescriptor);

      sb.append (", ");
      sb.append (Integer.toString (virtualDecimalPoint));
    }
    
    sb.append (");");
    
    genMethods.add (sb.toString ());
    
    result = new String [genMethods.size ()];
    genMethods.copyInto (result);
  
    return result;
  }
}
