/*
 * Names used to find and read extension annotations in an XSD schema: the source URI that an
 * appinfo block carries, the element and attribute names inside it, and the allowed initial value
 * kinds. The example below shows how these names nest.
 */
package com.ibm.etools.marshall.codegen.common;

public interface XSDAnnotationConstants
{
   //////////////////////////////////////////////
   // WSADIE XSD extension constants
   // Extension syntax is like this:
   // <xsd:annotation>
   //   <xsd:appinfo source="http://www.wsadie.com/appinfo">
   //      <recognitionDesc pattern=".*"/>
   //      <initialValue kind="SPACE" value=" " />
   //   </xsd:appinfo>
   //   <xsd:documentation>Employee's last name</xsd:documentation>
   // </xsd:annotation>
   public final static String WSADIE_ANN_SOURCE_URI = "http://www.wsadie.com/appinfo";
   /**
    * multipleOutput, messageBuffer and dependingOn are element names inside the appinfo block,
    * like recognitionDesc and initialValue in the example.
    */
   public final static String WSADIE_ANN_MULTIOUTPUT_ELEM = "multipleOutput";
   public final static String WSADIE_ANN_MESSAGEBUFFER_ELEM = "messageBuffer";
   public final static String WSADIE_ANN_RECOGDESC_ELEM = "recognitionDesc";
   public final static String WSADIE_ANN_RECOGDESC_PATTERN_ATTR = "pattern";
   public final static String WSADIE_ANN_INITVAL_ELEM = "initialValue";
   public final static String WSADIE_ANN_INITVAL_KIND_ATTR = "kind";
   public final static String WSADIE_ANN_INITVAL_VALUE_ATTR = "value";
   public final static String WSADIE_ANN_KIND_VAL_SPACE = "SPACE";
   /**
    * Kind values are written in mixed case: SPACE, ALL and ZERO are uppercase, while quotes and
    * string_value are lowercase.
    */
   public final static String WSADIE_ANN_KIND_VAL_ALL = "ALL"; 
   public final static String WSADIE_ANN_KIND_VAL_QUOTES = "quotes";
   public final static String WSADIE_ANN_KIND_VAL_ZERO = "ZERO";
   public final static String WSADIE_ANN_KIND_VAL_STRVAL = "string_value";
   public final static String WSADIE_ANN_ODO_ELEM = "dependingOn";

}
