// Stand-in for the IBM C importer's model package (com.ibm.etools.c, outside code): the EMF package behind
// the C model (CStructured, CTypedef, CField, CPrimitive, CPointer), built at run time as a dynamic Ecore package.
package com.ibm.etools.c;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The C model's Ecore package, registered under {@link #NS_URI} so the model can be saved and loaded as XMI.
 */
public final class CModelPackage {

	public static final String NS_URI = "http:///com/ibm/etools/c.ecore";

	public static final EPackage ePackage;
	public static final EClass cClassifier, cStructured, cTypedef, cPrimitive, cPointer, cField;
	public static final EAttribute classifierName, structuredUnion, typedefArrayDimensions, fieldName, fieldArrayDimensions;
	public static final EReference structuredContains, typedefDerives, pointerReferencedType, fieldType;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		EcorePackage e = EcorePackage.eINSTANCE;
		ePackage = f.createEPackage();
		ePackage.setName("c");
		ePackage.setNsPrefix("c");
		ePackage.setNsURI(NS_URI);
		cClassifier = eClass("CClassifier", null, true);
		cStructured = eClass("CStructured", cClassifier, false);
		cTypedef = eClass("CTypedef", cClassifier, false);
		cPrimitive = eClass("CPrimitive", cClassifier, false);
		cPointer = eClass("CPointer", cClassifier, false);
		cField = eClass("CField", null, false);
		classifierName = attribute(cClassifier, "name", e.getEString(), false);
		structuredUnion = attribute(cStructured, "union", e.getEBoolean(), false);
		structuredContains = reference(cStructured, "contains", cField, true, true);
		typedefDerives = reference(cTypedef, "derives", cClassifier, false, false);
		typedefArrayDimensions = attribute(cTypedef, "arrayDimensions", e.getEInt(), true);
		pointerReferencedType = reference(cPointer, "referencedType", cClassifier, false, false);
		fieldName = attribute(cField, "name", e.getEString(), false);
		fieldType = reference(cField, "type", cClassifier, false, false);
		fieldArrayDimensions = attribute(cField, "arrayDimensions", e.getEInt(), true);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == cStructured) return new CStructured();
				if (eClass == cTypedef) return new CTypedef();
				if (eClass == cPrimitive) return new CPrimitive();
				if (eClass == cPointer) return new CPointer();
				if (eClass == cField) return new CField();
				return super.create(eClass);
			}
		});
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
	}

	private CModelPackage() {
	}

	private static EClass eClass(String name, EClass superType, boolean isAbstract) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		if (superType != null) c.getESuperTypes().add(superType);
		ePackage.getEClassifiers().add(c);
		return c;
	}

	private static EAttribute attribute(EClass owner, String name, EClassifier type, boolean many) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		a.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private static EReference reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(containment);
		r.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}
}
