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
 * SAX handler that reports whether a schema has an appinfo whose first attribute equals the J2C
 * core marker, and keeps the trimmed text of that appinfo as the generator name. One instance can
 * be reused because each parse resets the results first.
 */
public class PIHandler extends DefaultHandler {

	
	private SAXParser saxParser;
	/**
	 * The data binding generator name.
	 */
	private String sGenName = null;
	
	private boolean appInfoEncountered = false;
	
	private boolean stopParsing = false;
	
	private boolean isBOSchema = false;
	
	/*
	 * StringBuffer to collect the values of elements
	 */
	private StringBuffer chars = new StringBuffer();
	
	
	/**
	 * Namespace awareness makes localName the unprefixed name, so "xsd:appinfo" is matched as
	 * "appinfo". If the factory cannot be configured, the exception is printed and saxParser stays
	 * null.
	 */
	public PIHandler() {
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
		// setFeature throws for a feature the parser does not recognise. Swallowing it lets
		// parsers that lack one of these features still be built.
		try {
			factory.setFeature(feature, value);
		} catch (ParserConfigurationException | SAXException ignored) {
		}
	}
	
	
	/**
	 * @param inputSource
	 */
	public void parse(InputSource inputSource) {
		// I/O and parse errors are swallowed, so the results hold whatever was seen before the
		// failure.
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
		// Only the attribute at index 0 is compared, by position rather than by name. Once an
		// annotation element has closed, later appinfo elements are ignored.
		if (!stopParsing && localName != null && localName.equals("appinfo")) { 
			if ((attributes != null) && (attributes.getValue(0) != null) && attributes.getValue(0).equals(J2CEmdUtils.J2C_CORE_APP_INFO_SOURCE_MARKER)) {
				//com.ibm.j2c.core is xsd:attribute source in the xsd:appinfo markup
				isBOSchema = true;
				appInfoEncountered = true;
			}
		}
	}
	
	/*
	 * When the parser encounters the end of an element, 
	 * check if it is of type appinfo.
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		
		// chars is not cleared here. Text from every marker appinfo seen in this parse
		// accumulates, so the generator name is the concatenation of all of it, trimmed.
		if ( appInfoEncountered == true ) {								
			// Leaving the 'appinfo' element; reset the flag.
			appInfoEncountered = false;
			// Assign the characters collected between appinfo tags to the value string
			
			/* Trim the string to remove all leading
        	 * and trailing whitespace.
        	 */
			String sT = chars.toString().trim();
			sGenName = sT;
			
		}
		
		// Any closing annotation stops collection, whether or not it held a marker appinfo, so
		// only the first annotation is considered.
		if(localName.equals("annotation"))
			stopParsing = true;
		
	}
	
	/**
	 * SAX may deliver one text node in several chunks, so the chunks are appended rather than
	 * assigned.
	 */
	public void characters(char[] buf, int offset, int len) throws SAXException {
		if ( appInfoEncountered) chars.append(buf, offset, len);	
	}
	
	
	/*
	 * Return the name of the business object generator.
	 */
	public String getGeneratorName() {
		return sGenName;
	}
	
	
	/**
	 * Called at the start of every parse so results from an earlier document do not leak into the
	 * next one.
	 */
	private void resetValues() {
		sGenName = null;
		chars = new StringBuffer();
		isBOSchema = false;
		stopParsing = false;
		appInfoEncountered = false;
	}


	public boolean isBOSchema() {
		return isBOSchema;
	}
	
}
