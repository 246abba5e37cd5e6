// Stand-in for the IBM COBOL importer's model package (com.ibm.etools.cobol, outside code): the EMF package
// behind COBOLElement, built at run time as a dynamic Ecore package.
package com.ibm.etools.cobol;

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
 * The COBOL model's Ecore package, registered under {@link #NS_URI} so the model can be saved and loaded as XMI.
 */
public final class COBOLModelPackage {

	public static final String NS_URI = "http:///com/ibm/etools/cobol.ecore";

	public static final EPackage ePackage;
	public static final EClass cobolElement;
	public static final EAttribute name, level, picture, usage, signLeading, signSeparate, occurs, minOccurs, dependingOn,
			value, conditionValues, size;
	public static final EReference redefines, renames, renamesThru, contains;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		EcorePackage e = EcorePackage.eINSTANCE;
		ePackage = f.createEPackage();
		ePackage.setName("cobol");
		ePackage.setNsPrefix("cobol");
		ePackage.setNsURI(NS_URI);
		cobolElement = f.createEClass();
		cobolElement.setName("COBOLElement");
		ePackage.getEClassifiers().add(cobolElement);
		name = attribute("name", e.getEString(), false);
		level = attribute("level", e.getEInt(), false);
		picture = attribute("picture", e.getEString(), false);
		usage = attribute("usage", e.getEString(), false);
		signLeading = attribute("signLeading", e.getEBoolean(), false);
		signSeparate = attribute("signSeparate", e.getEBoolean(), false);
		occurs = attribute("occurs", e.getEInt(), false);
		minOccurs = attribute("minOccurs", e.getEInt(), false);
		dependingOn = attribute("dependingOn", e.getEString(), false);
		value = attribute("value", e.getEString(), false);
		conditionValues = attribute("conditionValues", e.getEString(), true);
		size = attribute("size", e.getEInt(), false);
		redefines = reference("redefines", false);
		renames = reference("renames", false);
		renamesThru = reference("renamesThru", false);
		contains = reference("contains", true);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				return eClass == cobolElement ? new COBOLElement() : super.create(eClass);
			}
		});
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
	}

	private COBOLModelPackage() {
	}

	private static EAttribute attribute(String featureName, EClassifier type, boolean many) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(featureName);
		a.setEType(type);
		a.setUpperBound(many ? -1 : 1);
		cobolElement.getEStructuralFeatures().add(a);
		return a;
	}

	private static EReference reference(String featureName, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(featureName);
		r.setEType(cobolElement);
		r.setContainment(containment);
		r.setUpperBound(containment ? -1 : 1);
		cobolElement.getEStructuralFeatures().add(r);
		return r;
	}
}
