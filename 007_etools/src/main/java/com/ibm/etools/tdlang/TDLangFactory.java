/*
 * Declares the TDLang model's factory, which creates composed types and elements and leads back to
 * the package metadata.
 */
package com.ibm.etools.tdlang;

import com.ibm.etools.tdlang.impl.TDLangFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TDLangFactory extends EFactory {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The single shared factory; the TDLangPackageImpl constructor hands this instance to its
	 * package.
	 */
	TDLangFactory eINSTANCE = new TDLangFactoryImpl();

	/**
	 * Only the non-abstract classes get create methods, since TDLangModelElement and
	 * TDLangClassifier are abstract.
	 */
	TDLangComposedType createTDLangComposedType();

	TDLangElement createTDLangElement();

	TDLangPackage getTDLangPackage();

}
