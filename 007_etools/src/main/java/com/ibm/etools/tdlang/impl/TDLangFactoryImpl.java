/*
 * Creates TDLang model objects, directly through the typed create methods or reflectively through
 * create(EClass), which switches on the classifier ID from TDLangPackage.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangFactory;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TDLangFactoryImpl extends EFactoryImpl implements TDLangFactory {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public TDLangFactoryImpl() {
		super();
	}

	/**
	 * Only the concrete classes (IDs 2 and 3) can be created; any other ID throws
	 * IllegalArgumentException carrying the class name.
	 */
	public EObject create(EClass eClass) {
		// IDs 0 and 1 belong to abstract classes, so they fall through to the default branch.
		switch (eClass.getClassifierID()) {
		case TDLangPackage.TD_LANG_COMPOSED_TYPE:
			return createTDLangComposedType();
		case TDLangPackage.TD_LANG_ELEMENT:
			return createTDLangElement();
		default:
			throw new IllegalArgumentException(
					new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	public TDLangComposedType createTDLangComposedType() {
		// The Impl constructors are protected, so code outside the impl package builds instances
		// through this factory.
		return new TDLangComposedTypeImpl();
	}

	public TDLangElement createTDLangElement() {
		return new TDLangElementImpl();
	}

	/**
	 * Returns the package this factory instance is attached to, through EFactoryImpl; getPackage
	 * below reads the static TDLangPackage.eINSTANCE instead.
	 */
	public TDLangPackage getTDLangPackage() {
		return (TDLangPackage)getEPackage();
	}

	public static TDLangPackage getPackage() {
		return TDLangPackage.eINSTANCE;
	}

} //TDLangFactoryImpl
