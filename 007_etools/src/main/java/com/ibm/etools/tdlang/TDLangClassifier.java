package com.ibm.etools.tdlang;

/**
 * A representation of the model object '<em><b>TD Lang Classifier</b></em>'.
 * A type of the language, which language elements name as their shared type.
 *
 * @see com.ibm.etools.tdlang.TDLangPackage#getTDLangClassifier()
 * @model abstract="true"
 */
public interface TDLangClassifier extends TDLangModelElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
} // TDLangClassifier
