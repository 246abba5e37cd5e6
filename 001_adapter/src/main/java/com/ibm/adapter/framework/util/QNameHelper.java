package com.ibm.adapter.framework.util;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;

/**
 * QName helpers of the framework's util package. They are those of
 * {@link com.ibm.adapter.framework.common.QnameHelper}; its ImportException becomes a BaseException.
 */
public class QNameHelper {

	public static QName createQName(String namespaceURI, String localPart) {
		return QnameHelper.createQName(namespaceURI, localPart);
	}

	/**
	 * The Java qualified class name derived from the QName: the package from the namespace, the
	 * class from the local part.
	 */
	public static String getQualifiedClassName(QName qName) throws BaseException {
		try {
			return QnameHelper.getQualifiedClassName(qName);
		} catch (ImportException e) {
			throw BaseException.createException(e.getMessage(), e);
		}
	}
}
