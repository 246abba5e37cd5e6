package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangFactory;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>. It builds the TDLang metadata at run time with
 * the IDs that {@link TDLangPackage} declares.
 */
public class TDLangPackageImpl extends EPackageImpl implements TDLangPackage {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private EClass tdLangModelElementEClass = null;

	private EClass tdLangClassifierEClass = null;

	private EClass tdLangComposedTypeEClass = null;

	private EClass tdLangElementEClass = null;

	/**
	 * Creates the package and registers it under its namespace URI with the factory
	 * {@link TDLangFactory#eINSTANCE}. Use {@link #init()} rather than this constructor.
	 */
	private TDLangPackageImpl() {
		super(eNS_URI, TDLangFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package together with the TypeDescriptor package it
	 * refers to (and that refers back to it). A second call returns the registered package.
	 */
	public static TDLangPackage init() {
		if (isInited) return (TDLangPackage)EPackage.Registry.INSTANCE.getEPackage(TDLangPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl)(registeredPackage instanceof TDLangPackageImpl ? registeredPackage : new TDLangPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		registeredPackage = EPackage.Registry.INSTANCE.getEPackage(TypeDescriptorPackage.eNS_URI);
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)(registeredPackage instanceof TypeDescriptorPackageImpl ? registeredPackage : TypeDescriptorPackage.eINSTANCE);

		// Create package meta-data objects
		theTDLangPackage.createPackageContents();
		theTypeDescriptorPackage.createPackageContents();

		// Initialize created meta-data
		theTDLangPackage.initializePackageContents();
		theTypeDescriptorPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTDLangPackage.freeze();

		EPackage.Registry.INSTANCE.put(TDLangPackage.eNS_URI, theTDLangPackage);
		return theTDLangPackage;
	}

	public EClass getTDLangModelElement() {
		return tdLangModelElementEClass;
	}

	public EAttribute getTDLangModelElement_Name() {
		return (EAttribute)tdLangModelElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTDLangClassifier() {
		return tdLangClassifierEClass;
	}

	public EClass getTDLangComposedType() {
		return tdLangComposedTypeEClass;
	}

	public EReference getTDLangComposedType_Group() {
		return (EReference)tdLangComposedTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTDLangElement() {
		return tdLangElementEClass;
	}

	public EReference getTDLangElement_SharedType() {
		return (EReference)tdLangElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTDLangElement_InstanceTDBase() {
		return (EReference)tdLangElementEClass.getEStructuralFeatures().get(1);
	}

	public TDLangFactory getTDLangFactory() {
		return (TDLangFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package, classifiers in ID order. Guarded to run only
	 * once.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		tdLangModelElementEClass = createEClass(TD_LANG_MODEL_ELEMENT);
		createEAttribute(tdLangModelElementEClass, TD_LANG_MODEL_ELEMENT__NAME);

		tdLangClassifierEClass = createEClass(TD_LANG_CLASSIFIER);

		tdLangComposedTypeEClass = createEClass(TD_LANG_COMPOSED_TYPE);
		createEReference(tdLangComposedTypeEClass, TD_LANG_COMPOSED_TYPE__GROUP);

		tdLangElementEClass = createEClass(TD_LANG_ELEMENT);
		createEReference(tdLangElementEClass, TD_LANG_ELEMENT__SHARED_TYPE);
		createEReference(tdLangElementEClass, TD_LANG_ELEMENT__INSTANCE_TD_BASE);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model. Guarded to run only once.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)EPackage.Registry.INSTANCE.getEPackage(TypeDescriptorPackage.eNS_URI);

		// Add supertypes to classes
		tdLangClassifierEClass.getESuperTypes().add(this.getTDLangModelElement());
		tdLangComposedTypeEClass.getESuperTypes().add(this.getTDLangClassifier());
		tdLangElementEClass.getESuperTypes().add(this.getTDLangModelElement());

		// Initialize classes and features
		initEClass(tdLangModelElementEClass, TDLangModelElement.class, "TDLangModelElement", IS_ABSTRACT, !IS_INTERFACE);
		initEAttribute(getTDLangModelElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, TDLangModelElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tdLangClassifierEClass, TDLangClassifier.class, "TDLangClassifier", IS_ABSTRACT, !IS_INTERFACE);

		initEClass(tdLangComposedTypeEClass, TDLangComposedType.class, "TDLangComposedType", !IS_ABSTRACT, !IS_INTERFACE);
		initEReference(getTDLangComposedType_Group(), this.getTDLangElement(), null, "group", null, 0, -1, TDLangComposedType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tdLangElementEClass, TDLangElement.class, "TDLangElement", !IS_ABSTRACT, !IS_INTERFACE);
		initEReference(getTDLangElement_SharedType(), this.getTDLangClassifier(), null, "sharedType", null, 0, 1, TDLangElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTDLangElement_InstanceTDBase(), theTypeDescriptorPackage.getInstanceTDBase(), theTypeDescriptorPackage.getInstanceTDBase_LanguageInstance(), "instanceTDBase", null, 0, 1, TDLangElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //TDLangPackageImpl
