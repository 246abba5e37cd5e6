package com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The EMF package of the physical representation maps ("physicalrep.xmi") held in old WSDL bindings.
 */
public interface J2CPhysicalrepPackage extends EPackage
{
  String eNAME = "physicalrep"; //$NON-NLS-1$
  String eNS_URI = "physicalrep.xmi"; //$NON-NLS-1$
  String eNS_PREFIX = "physicalrep"; //$NON-NLS-1$

  J2CPhysicalrepPackage eINSTANCE = J2CPhysicalrepPackageImpl.init();

  EClass getTypeDescriptorMap();

  /** TypeDescriptorMap.type: the XSD type (non-containment, proxies kept until resolved). */
  EReference getTypeDescriptorMap_Type();

  /** TypeDescriptorMap.instanceTD: the instance type descriptor (containment). */
  EReference getTypeDescriptorMap_InstanceTD();
}
