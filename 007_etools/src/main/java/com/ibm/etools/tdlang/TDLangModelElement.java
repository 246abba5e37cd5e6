package com.ibm.etools.tdlang;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>TD Lang Model Element</b></em>'.
 * The root of the language model: every named element of a language (a type, a field) that a
 * type descriptor can describe.
 *
 * @see com.ibm.etools.tdlang.TDLangPackage#getTDLangModelElement()
 * @model abstract="true"
 */
public interface TDLangModelElement extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @model
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);
} // TDLangModelElement
