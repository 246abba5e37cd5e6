package com.ibm.j2c.emd.core.internal.xml;

import com.ibm.j2c.emd.core.util.J2CEmdUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Decides whether a schema has a J2C core appinfo, and whether that appinfo is empty. An empty
 * marker appinfo identifies the top-level schema of a generated business object hierarchy.
 */
public class PIHandler2_TopLevelSchemaDetector extends DefaultHandler {

private SAXParser saxParser;
	
	/**
	 * appInfo encountered flag.
	 */
	private boolean appInfoEncountered = false;
	
	private boolean stopParsing = false;
	
	private boolean isTopLevelSchema = false;
	
	private boolean isBOSchema = false;
	
	/*
	 * StringBuffer to collect the values of elements
	 */
	private StringBuffer chars = new StringBuffer();
	
	public PIHandler2_TopLevelSchemaDetector() {
		try {
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
			saxParserFactory.setValidating(false);
			// keep the parser from resolving external entities and DTDs
			setFeatureIfSupported(saxParserFactory, "http://xml.org/sax/features/external-general-entities", false);
			setFeatureIfSupported(saxParserFactory, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeatureIfSupported(saxParserFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxParser = saxParserFactory.newSAXParser();
		} catch (SAXException exception) {
			exception.printStackTrace();
		} catch (ParserConfigurationException exception) {
			exception.printStackTrace();
		}
	}
	
	/*
	 * Features the parser does not know are skipped.
	 */
	private static void setFeatureIfSupported(SAXParserFactory factory, String feature, boolean value) {
		try {
			factory.setFeature(feature, value);
		} catch (ParserConfigurationException | SAXException ignored) {
		}
	}
	
	
	/**
	 * @param inputSource
	 */
	public void parse(InputSource inputSource) {
		try {
			resetValues();
			saxParser.parse(inputSource, this);
		} catch (IOException ignored) {
		} catch (SAXException ignored) {
		}
	}
	
	public void parse(InputStream inputStream) {
		try {
			resetValues();
			saxParser.parse(new InputSource(inputStream), this);
		} catch (IOException ignored) {
		} catch (SAXException ignored) {
		}
	}

	
	/*
	 * As soon as the XML parser encounters an element of type
	 * appinfo, collect its PCDATA
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qName, 
			 Attributes attributes) throws SAXException 
	{
		// getValue(0) returns null when the element has no attributes. Comparing from the constant
		// side keeps that case a plain mismatch.
		if(!stopParsing && localName.equals("appinfo")) {
			// for the schema to be a bo schema, it must have appinfo entry for 
			//com.ibm.j2c.core
			if(J2CEmdUtils.J2C_CORE_APP_INFO_SOURCE_MARKER.equals(attributes.getValue(0))) {
				appInfoEncountered = true;
				isBOSchema = true;
			}
			
		}
	}
	
	/*
	 * For the schema to be a top level bo schema its com.ibm.j2c.core appinfo element should be empty
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ( appInfoEncountered) {								
			// Leaving the 'appinfo' element; reset the flag.
			appInfoEncountered = false;

			// if the appinfo is com.ibm.j2c.core and the content is empty then it is 
			// top level schema in the schema hierarchy of generated bo.
			if (chars.toString().trim().length() == 0) {
				isTopLevelSchema = true;
			}
			// Cleared after each marker appinfo so the next one is judged on its own text only.
			chars = new StringBuffer();
			
		}
		// Scanning stops only after a top-level marker has been found. Otherwise later annotations
		// are still examined.
		if(localName.equals("annotation") && isTopLevelSchema) {
			stopParsing = true;
		}
	}
	
	public void characters(char[] buf, int offset, int len) throws SAXException {
		if ( appInfoEncountered) chars.append(buf, offset, len);	
	}
	
	
	/**
	 * Resets the results so one detector can be reused across many files.
	 */
	private void resetValues() {
		isBOSchema = false;
		appInfoEncountered = false;
		chars = new StringBuffer();
		isTopLevelSchema = false;
		stopParsing = false;
	}


	public boolean isTopLevelSchema() {
		return isTopLevelSchema;
	}


	public boolean isBOSchema() {
		return isBOSchema;
	}


}
