/*
 * Abstract implementation of the classifier that adds no features beyond the inherited name and
 * only reports the classifier EClass as its static class, so reflective calls see the right type.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>TD Lang Classifier</b></em>'.
 */
public abstract class TDLangClassifierImpl extends TDLangModelElementImpl implements TDLangClassifier {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected TDLangClassifierImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TDLangPackage.eINSTANCE.getTDLangClassifier();
	}

} //TDLangClassifierImpl
