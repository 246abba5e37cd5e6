package com.ibm.etools.tdlang;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>TD Lang Composed Type</b></em>'.
 * A type composed of elements (a group, record or structure). Its elements are kept in order.
 *
 * @see com.ibm.etools.tdlang.TDLangPackage#getTDLangComposedType()
 * @model
 */
public interface TDLangComposedType extends TDLangClassifier {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Group</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.tdlang.TDLangElement}.
	 * @return the value of the '<em>Group</em>' containment reference list.
	 * @model type="com.ibm.etools.tdlang.TDLangElement" containment="true"
	 */
	EList getGroup();
} // TDLangComposedType
