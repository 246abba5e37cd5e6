package com.ibm.etools.marshall.codegen.common;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.SourceVersion;

/**
 * Derives Java names from XML names: Java package names from namespace URIs, class names from
 * XML type names and field names from XML element and attribute names.
 */
public class NamingUtils {

    /**
     * Builds a package name from a namespace URI: the scheme, a leading "www." and a schema file
     * extension are dropped, the host name is reversed, and each host and path part becomes one
     * lower-case package segment. "http://www.example.com/schemas/Order.xsd" gives
     * "com.example.schemas.order"; "urn:acme:orders" gives "acme.orders".
     */
    public static String getPackageNameFromNamespaceURI(String namespaceURI) {
        if (namespaceURI == null)
            return "";

        String rest = namespaceURI.trim();
        List segments = new ArrayList();

        int schemeEnd = rest.indexOf("://");
        if (schemeEnd != -1) {
            rest = rest.substring(schemeEnd + 3);
            int hostEnd = rest.indexOf('/');
            String host = hostEnd == -1 ? rest : rest.substring(0, hostEnd);
            rest = hostEnd == -1 ? "" : rest.substring(hostEnd + 1);
            int port = host.indexOf(':');
            if (port != -1)
                host = host.substring(0, port);
            String[] hostParts = host.split("\\.");
            for (int i = hostParts.length - 1; i >= 0; i--) {
                if (i == 0 && hostParts[i].equalsIgnoreCase("www") && hostParts.length > 1)
                    continue;
                segments.add(hostParts[i]);
            }
        } else {
            int colon = rest.indexOf(':');
            if (colon > 0 && rest.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*"))
                rest = rest.substring(colon + 1);
        }

        rest = rest.replaceAll("(?i)\\.(xsd|wsdl|xml)$", "");
        String[] pathParts = rest.split("[/:#]");
        for (int i = 0; i < pathParts.length; i++)
            segments.add(pathParts[i]);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            String segment = (String) segments.get(i);
            if (segment.length() == 0)
                continue;
            if (sb.length() > 0)
                sb.append('.');
            sb.append(toIdentifier(segment.toLowerCase(), true));
        }
        return sb.toString();
    }

    /**
     * Builds a class name from an XML name: the words between punctuation are joined, each
     * starting in upper case. "purchase-order_type" gives "PurchaseOrderType".
     */
    public static String getJavaClassNameFromXMLName(String xmlName) {
        if (xmlName == null)
            return null;
        return toIdentifier(joinWords(xmlName), false);
    }

    /**
     * Builds a field name from an XML name: like a class name, but starting in lower case (a
     * leading run of capitals is lowered as a whole, so "URLList" gives "urlList"). A name that
     * is a Java keyword gets a trailing '_'.
     */
    public static String getJavaNameFromXMLName(String xmlName) {
        if (xmlName == null)
            return null;
        String name = joinWords(xmlName);
        int caps = 0;
        while (caps < name.length() && Character.isUpperCase(name.charAt(caps)))
            caps++;
        if (caps > 1 && caps < name.length() && Character.isLowerCase(name.charAt(caps)))
            caps--;
        name = name.substring(0, caps).toLowerCase() + name.substring(caps);
        return toIdentifier(name, true);
    }

    /**
     * Drops every character that is not a letter or digit and upper-cases the first letter of
     * each word that follows.
     */
    private static String joinWords(String xmlName) {
        StringBuffer sb = new StringBuffer();
        boolean wordStart = true;
        for (int i = 0; i < xmlName.length(); i++) {
            char c = xmlName.charAt(i);
            if (!Character.isLetterOrDigit(c)) {
                wordStart = true;
                continue;
            }
            sb.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = false;
        }
        return sb.toString();
    }

    /**
     * Makes a Java identifier of a name: invalid characters become '_', a name that cannot start
     * an identifier gets a leading '_', and (when asked) a keyword gets a trailing '_'.
     */
    private static String toIdentifier(String name, boolean escapeKeyword) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        if (sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0)))
            sb.insert(0, '_');
        if (escapeKeyword && SourceVersion.isKeyword(sb.toString()))
            sb.append('_');
        return sb.toString();
    }
}
