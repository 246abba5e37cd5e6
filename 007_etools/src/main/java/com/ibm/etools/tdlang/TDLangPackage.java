/*
 * Declares the TDLang metadata as constants and accessors, which TDLangPackageImpl builds at run
 * time. Each class's feature IDs continue from its supertype's feature count, so a subclass keeps
 * the IDs it inherits. These IDs are the case labels in the Impl classes' eGet, eSet, eUnset and
 * eIsSet switches.
 */
package com.ibm.etools.tdlang;

import com.ibm.etools.tdlang.impl.TDLangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Metadata constants for the language model that type descriptors describe. A classifier ID gives
 * a classifier's position in the package; a feature ID gives a feature's index within its class.
 */
public interface TDLangPackage extends EPackage {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	String eNAME = "tdlang";

	String eNS_URI = "TDLang.xmi";

	String eNS_PREFIX = "TDLang";

	/**
	 * Reading this field first runs TDLangPackageImpl.init(), which also builds the TypeDescriptor
	 * package.
	 */
	TDLangPackage eINSTANCE = TDLangPackageImpl.init();

	int TD_LANG_MODEL_ELEMENT = 0;

	int TD_LANG_MODEL_ELEMENT__NAME = 0;

	int TD_LANG_MODEL_ELEMENT_FEATURE_COUNT = 1;

	int TD_LANG_CLASSIFIER = 1;

	int TD_LANG_CLASSIFIER__NAME = TD_LANG_MODEL_ELEMENT__NAME;

	int TD_LANG_CLASSIFIER_FEATURE_COUNT = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 0;

	int TD_LANG_COMPOSED_TYPE = 2;

	int TD_LANG_COMPOSED_TYPE__NAME = TD_LANG_CLASSIFIER__NAME;

	/**
	 * Worked out: the model element has 1 feature and the classifier adds none, so group takes ID
	 * 1 + 0 = 1, and the composed type ends with 2 features.
	 */
	int TD_LANG_COMPOSED_TYPE__GROUP = TD_LANG_CLASSIFIER_FEATURE_COUNT + 0;

	int TD_LANG_COMPOSED_TYPE_FEATURE_COUNT = TD_LANG_CLASSIFIER_FEATURE_COUNT + 1;

	/**
	 * TD_LANG_ELEMENT__INSTANCE_TD_BASE (2) is the feature that
	 * InstanceTDBase.languageInstance names as its opposite.
	 */
	int TD_LANG_ELEMENT = 3;

	int TD_LANG_ELEMENT__NAME = TD_LANG_MODEL_ELEMENT__NAME;

	int TD_LANG_ELEMENT__SHARED_TYPE = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 0;

	int TD_LANG_ELEMENT__INSTANCE_TD_BASE = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 1;

	/**
	 * The inherited name plus shared type (ID 1) and instance TD base (ID 2) gives 3.
	 */
	int TD_LANG_ELEMENT_FEATURE_COUNT = TD_LANG_MODEL_ELEMENT_FEATURE_COUNT + 2;

	EClass getTDLangModelElement();

	EAttribute getTDLangModelElement_Name();

	EClass getTDLangClassifier();

	EClass getTDLangComposedType();

	EReference getTDLangComposedType_Group();

	EClass getTDLangElement();

	EReference getTDLangElement_SharedType();

	EReference getTDLangElement_InstanceTDBase();

	TDLangFactory getTDLangFactory();

}
