package com.ibm.etools.tdlang;

import com.ibm.etools.typedescriptor.InstanceTDBase;

/**
 * A representation of the model object '<em><b>TD Lang Element</b></em>'.
 * An element of the language (a field or variable) with its type. Its instance type descriptor
 * gives the element's layout; that link is the opposite of
 * {@link com.ibm.etools.typedescriptor.InstanceTDBase#getLanguageInstance()}.
 *
 * @see com.ibm.etools.tdlang.TDLangPackage#getTDLangElement()
 * @model
 */
public interface TDLangElement extends TDLangModelElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Shared Type</b></em>' reference.
	 * @return the value of the '<em>Shared Type</em>' reference.
	 * @see #setSharedType(TDLangClassifier)
	 * @model
	 */
	TDLangClassifier getSharedType();

	/**
	 * Sets the value of the '{@link #getSharedType <em>Shared Type</em>}' reference.
	 * @param value the new value of the '<em>Shared Type</em>' reference.
	 * @see #getSharedType()
	 */
	void setSharedType(TDLangClassifier value);

	/**
	 * Returns the value of the '<em><b>Instance TD Base</b></em>' reference.
	 * It is bidirectional and its opposite is
	 * '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getLanguageInstance <em>Language Instance</em>}'.
	 * @return the value of the '<em>Instance TD Base</em>' reference.
	 * @see #setInstanceTDBase(InstanceTDBase)
	 * @model opposite="languageInstance"
	 */
	InstanceTDBase getInstanceTDBase();

	/**
	 * Sets the value of the '{@link #getInstanceTDBase <em>Instance TD Base</em>}' reference.
	 * Also sets the element as the language instance of the new descriptor and clears it from the
	 * old one.
	 * @param value the new value of the '<em>Instance TD Base</em>' reference.
	 * @see #getInstanceTDBase()
	 */
	void setInstanceTDBase(InstanceTDBase value);
} // TDLangElement
