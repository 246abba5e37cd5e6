/*
 * Holds the string constants for the event-to-business-type mapping XML document and its XSD
 * schema. These are element and attribute names, namespace prefixes and URIs, default file names,
 * and XSD vocabulary. Nothing is computed here. Every member is a public static final String, so
 * each is a compile-time constant that Java inlines into the classes that use it.
 */
package com.ibm.j2c.emd.internal.utils;

/**
 * This class is only a list of event mapping document 
 * constants.
 *
 */

public class EventMappingConstant {

	public static final String EventToBTEntriesNode = "EventToBTEntries";
	public static final String EventToBTMapEntryNode = "EventToBTMapEntry";
	public static final String BTSchemaLocation ="BTSchemaLocation";
	public static final String EventName = "EventName";
	public static final String xmlns ="xmlns";
	public static final String xmlnsxsi ="xmlns:xsi";
	public static final String xmlnstns ="xmlns:tns";
	public static final String xsischemaLocation ="xsi:schemaLocation";
	/**
	 * These are the default namespace and schemaLocation for a mapping file. The schemaLocation
	 * value is defaultEventBOMapNS followed by defaultXSDFileName, so changing either constant
	 * means updating this string as well.
	 */
	public static final String defaultEventBOMapNS="http://www.example.org/EventBOTypeMapping";
	public static final String defaultEventBOMapNSXI="http://www.w3.org/2001/XMLSchema-instance";
	public static final String defaultEventXSISchemaLocation="http://www.example.org/EventBOTypeMapping/EventBOTypeMapping.xsd";
	public static final String defaultFileName = "EventBOTypeMapping.xml";
	public static final String defaultXSDFileName = "EventBOTypeMapping.xsd";
	
	// XSD Constants
	public static final String XSDSchemaNode="schema";
	public static final String XSDXMLSchema="http://www.w3.org/2001/XMLSchema";
	public static final String XSDTargetNSNode="targetNamespace";
	/**
	 * This has the same value as defaultEventBOMapNS. A schema target namespace taken from here
	 * therefore matches the document's default namespace only while the two are kept equal.
	 */
	public static final String XSDMappging="http://www.example.org/EventBOTypeMapping";
	public static final String XSDElementForm="elementFormDefault";
	public static final String XSDQualified="qualified";
	public static final String XSDElementNode="element";
	public static final String XSDComplexTypeNode="complexType";
	public static final String XSDSequenceNode="sequence";
	public static final String XSDAttributeNode="attribute";
	public static final String XSDMinOccurs="minOccurs";
	public static final String XSDMaxOccurs="maxOccurs";
	/**
	 * The tns-prefixed names point at the complex types named by XSDEventToBTEntriesType and
	 * XSDMapType. Renaming either type means changing both of its constants.
	 */
	public static final String XSDTypetns="tns:EventToBTEntriesType";
	public static final String XSDunbounded="unbounded";
	public static final String XSDType="type";
	public static final String XSDEventToBTEntriesType="EventToBTEntriesType";
	public static final String XSDName="name";
	public static final String XSDtnsMapType="tns:EventToBTMapType";
	public static final String XSDMapType="EventToBTMapType";
	public static final String XSDString="string";
	
	/**
	 * Folder names, the import node name and the parent-directory segment are kept here with the
	 * other document names, so each spelling is defined in one place.
	 */
	public static final String ImportFolder="Folder";
	public static final String SchemaImportNode="EventSchemaImport";
	public static final String dotdot="..";
	public static final String connectorModule="connectorModule";
	
}
