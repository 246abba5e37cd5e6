package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Provides common helper methods for QName object manipulation.
 * 
 * 
 */
public class QnameHelper {
	/**
	 * Create a QName object from a string representation. The namespace and
	 * the local part are separated by the first colon: {namespace}:localpart
	 * 
	 * @param qname
	 *            The string used to create the QName object. Must be in the
	 *            format: {namespace}:localpart
	 * @return A QName object. Will return null if the specified string is not
	 *         in a valid format.
	 */
	public static QName createQName(String qname) {

		// Only the first colon splits the string, so a colon inside the namespace cuts it short.
		// Example: "{urn.orders}:Order" gives namespace "urn.orders" and local part "Order".
		int index = qname.indexOf(':');
		// At least one character is required on each side of the colon, so ":Order", "{ns}:" and a
		// string with no colon all fall through to the null return.
		if (index > 0 && index < qname.length() - 1) {
			String namespace = qname.substring(0, index);
			// Remove the curly braces
			namespace = namespace.replace('{', ' ');
			namespace = namespace.replace('}', ' ');
			namespace = namespace.trim();
			String localPart = qname.substring(index + 1);
			return createQName(namespace, localPart);
		}

		// An invalid string is traced, not thrown, so callers must check the result for null.
		LogFacility.Trace(new StringBuffer(qname).append( //$NON-NLS-1$
				" is not a valid QName").toString(), //$NON-NLS-1$
				LogFacility.WARNING);		
		return null;
	}

	/**
	 * Create a QName object from namespace and localpart components.
	 * 
	 * @param namespaceURI
	 *            The namespace URI component of the QName.
	 * @param localPart
	 *            The local part component of the QName.
	 * @return A QName object.
	 */
	public static QName createQName(String namespaceURI, String localPart) {
		// javax.xml.namespace.QName treats a null namespace as the empty string and rejects a null
		// local part with IllegalArgumentException.
		return new QName(namespaceURI, localPart);
	}

	/**
	 * Derive a class name from a specified QName. The Java class name is
	 * derived from the local part of the QName
	 * 
	 * @param qName
	 *            The QName for which the class name should be derived.
	 * @return A string containing a valid Java class name.
	 * @throws ImportException
	 *             Exception is thrown if a valid class name cannot be derived
	 *             from the specified QName.
	 */
	public static String getClassName(QName qName) throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// The local part is used exactly as given, with no case change or character replacement.
		// It is only validated.
		String className = qName.getLocalPart();
		IStatus status = JavaConventions.validateJavaTypeName(className);
		// Only ERROR severity rejects the name, so names that draw a warning, such as one starting
		// with a lower-case letter, are still returned.
		if (status.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return className;
		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		throw new ImportException(status.getMessage(), status.getException());
	}

	/**
	 * Derive a package name from a specified QName. The Java package name is
	 * derived from the namespace URI of the QName
	 * 
	 * @param qName
	 *            The QName for which the package name should be derived.
	 * @return A string containing a valid Java package name.
	 * @throws ImportException
	 *             Exception is thrown if a valid package name cannot be derived
	 *             from the specified QName.
	 */
	public static String getPackageName(QName qName) throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// Only slashes are mapped. "com/example/orders" becomes "com.example.orders", while a
		// namespace holding other characters, such as a colon, fails validation and throws
		// ImportException.
		String packageName = qName.getNamespaceURI().replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = JavaConventions.validatePackageName(packageName);
		if (status.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return packageName;
		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		throw new ImportException(status.getMessage(), status.getException());
	}

	/**
	 * Derive a qualified class name from a specified QName. The Java class
	 * name is derived from the local part of the QName and the package name is
	 * derived from the namespace URI of the QName
	 * 
	 * @param qName
	 *            The QName for which the qualified class name should be
	 *            derived.
	 * @return A string containing a valid Java qualified class name.
	 * @throws ImportException
	 *             Exception is thrown if a valid qualified class name cannot be
	 *             derived from the specified QName.
	 */
	public static String getQualifiedClassName(QName qName)
			throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		StringBuffer buffer = new StringBuffer();
		// The package is derived first, so a bad namespace throws before the local part is
		// checked. Example: namespace "a/b" with local part "C" gives "a.b.C".
		buffer.append(getPackageName(qName));
		buffer.append('.');
		buffer.append(getClassName(qName));

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return buffer.toString();
	}
}
