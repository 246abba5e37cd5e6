package com.ibm.j2c.migration.wsadie.internal.command;

import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * Manipulates the migration XML document.
 */ 
public class XMLInsert {

	// Writes messages to the console
	public static void progress(Object msg) {
		// Output appears only while the UI plugin debug flag is set.
		if (J2CUIPluginConstants.isDebug_) {
			System.out.println(msg);
			System.out.flush();
		}
	}

	/**
	 * Returns the icons folder of the migration plugin.
	 * 
	 * @return the icon path, or null if the plugin location is unknown
	 */
	public static String getIconPath() {
		String migPath = getMigrationPluginPath1();
		StringBuffer iconPath = null;
		if (migPath != null) {
			iconPath = new StringBuffer(migPath);
			// Unlike getMigrationPluginPath, this keeps the URL form, e.g. "file:/opt/p/icons".
			// The root path already ends with a separator.
			iconPath = iconPath.append("icons"); //$NON-NLS-1$
			progress("iconPath=" + iconPath.toString()); //$NON-NLS-1$
			return iconPath.toString();
		}
		return null;
	}

	public static String getMigrationBundle() {
		Bundle bundle = Platform.getBundle("com.ibm.j2c.migration.wsadie"); //$NON-NLS-1$
		URL url = bundle.getEntry("/"); //$NON-NLS-1$

		try {
			// Turns the bundle-relative URL into a file: URL. If that fails, the unresolved URL is
			// kept.
			url = FileLocator.resolve(url);
		} catch (IOException exc) {
			exc.printStackTrace();
		}

		progress("radPath=" + url.toString()); //$NON-NLS-1$
		if (url != null)
			return url.toString();
		else
			return null;
	}

	public static String getMigrationPluginPath1() {
		return getMigrationBundle();
	}

	/*
	 * Returns the plugin location with the "file:" URL prefix stripped.
	 */
	public static String getMigrationPluginPath() {
		String radPath = getMigrationBundle();
		if (radPath != null)
			radPath = radPath.replaceFirst("file:/", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		return radPath;

	}

	/**
	 * @param summaryReport
	 *            the summary report file
	 * @return the path of the stylesheet next to the summary report
	 */
	public static String getXSLFilePath(String summaryReport) {
		File sFile = new File(summaryReport);
		if (sFile == null)
			return null;
		String fullPath = sFile.getAbsolutePath();
		String sFileName = sFile.getName();
		progress(sFileName + " :" + fullPath); //$NON-NLS-1$
		// The stylesheet is placed in the report's folder. "/r/report.xml" becomes "/r/J2CMigration.xsl".
		fullPath = new File(sFile.getAbsoluteFile().getParentFile(), "J2CMigration.xsl").getAbsolutePath(); //$NON-NLS-1$
		progress("xslPath=" + fullPath); //$NON-NLS-1$
		return fullPath;
	}

	/**
	 * @param filename
	 *            add xml-stylesheet def to summary report
	 * 
	 */
	public static void addStyleSheetDef(String filename) {

		File file = new File(filename);
		// A missing report is left alone without any message.
		if (!file.exists())
			return;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		try {
			// All three features share one try, so if the parser rejects one of them, the ones
			// after it are not set.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		Document doc = null;
		try {
			DocumentBuilder parser = factory.newDocumentBuilder();
			InputStream in = new FileInputStream(file);
			try {
				doc = parser.parse(in);
			} finally {
				in.close();
			}
			ProcessingInstruction xmlstylesheet = doc.createProcessingInstruction("xml-stylesheet", //$NON-NLS-1$
					"type=\"text/xsl\" href=\"J2CMigration.xsl\""); //$NON-NLS-1$
			Node rootElement = doc.getDocumentElement();
			// The relative href only works if J2CMigration.xsl sits in the report's folder, which
			// is where getXSLFilePath puts it.
			doc.insertBefore(xmlstylesheet, rootElement);

			// insert icon path to section
			NodeList list = doc.getElementsByTagName("section"); //$NON-NLS-1$
			// The icon element becomes the first child of the first "section" element.
			Element sec1 = (Element) list.item(0);
			Element el = doc.createElement("j2cImageFolder"); //$NON-NLS-1$
			String iconPath = XMLInsert.getIconPath();
			// Returning here skips the write, so the stylesheet instruction added above is not
			// saved either.
			if (iconPath == null)				
				return;
			el.setAttribute("location", iconPath); //$NON-NLS-1$
			sec1.insertBefore(el, sec1.getFirstChild());

			Source source = new DOMSource(doc);
			// Prepare the output file
			Result result = new StreamResult(file);

			// Write the DOM document to the file
			Transformer xformer;

			xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

}
