/*
 * Builds, once, the EMF package that the interface's eINSTANCE holds: a single class,
 * TypeDescriptorMap, with two references, and a factory that turns every create call into a
 * dynamic J2CTypeDescriptorMapImpl. init must set the class field before either reference getter
 * runs, because both getters read the class's feature list by position.
 */
package com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep;

import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * Builds the physicalrep package: one class, TypeDescriptorMap, with its type and instanceTD references.
 */
class J2CPhysicalrepPackageImpl extends EPackageImpl implements J2CPhysicalrepPackage
{
  private EClass typeDescriptorMap;

  private J2CPhysicalrepPackageImpl()
  {
    super(eNS_URI, new EFactoryImpl()
    {
      public EObject create(EClass eClass)
      {
        return new J2CTypeDescriptorMapImpl(eClass);
      }
    });
  }

  static J2CPhysicalrepPackage init()
  {
    J2CPhysicalrepPackageImpl p = new J2CPhysicalrepPackageImpl();
    p.setName(eNAME);
    p.setNsPrefix(eNS_PREFIX);
    p.setNsURI(eNS_URI);
    p.typeDescriptorMap = p.createEClass(0);
    // The feature IDs 0 and 1 given here fix the order of the feature list.
    // getTypeDescriptorMap_Type reads index 0 and getTypeDescriptorMap_InstanceTD reads index 1,
    // so swapping these two lines swaps what the getters return.
    p.createEReference(p.typeDescriptorMap, 0);
    p.createEReference(p.typeDescriptorMap, 1);
    p.initEClass(p.typeDescriptorMap, J2CTypeDescriptorMap.class, "TypeDescriptorMap", false, false, true); //$NON-NLS-1$
    // Flags in order: not transient, not volatile, changeable, not containment, no proxy
    // resolving, not unsettable, unique, not derived, ordered; instanceTD below differs only in
    // being containment.
    p.initEReference(p.getTypeDescriptorMap_Type(), XSDPackage.eINSTANCE.getXSDComponent(), null, "type", null, 0, 1, //$NON-NLS-1$
      J2CTypeDescriptorMap.class, false, false, true, false, false, false, true, false, true);
    p.initEReference(p.getTypeDescriptorMap_InstanceTD(), TypeDescriptorPackage.eINSTANCE.getInstanceTDBase(), null,
      "instanceTD", null, 0, 1, J2CTypeDescriptorMap.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    p.freeze();
    return p;
  }

  public EClass getTypeDescriptorMap()
  {
    return typeDescriptorMap;
  }

  public EReference getTypeDescriptorMap_Type()
  {
    return (EReference) typeDescriptorMap.getEStructuralFeatures().get(0);
  }

  public EReference getTypeDescriptorMap_InstanceTD()
  {
    return (EReference) typeDescriptorMap.getEStructuralFeatures().get(1);
  }
}
