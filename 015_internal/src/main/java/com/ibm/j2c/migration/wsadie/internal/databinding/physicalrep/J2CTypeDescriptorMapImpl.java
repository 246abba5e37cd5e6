/*
 * Dynamic EMF object behind TypeDescriptorMap, made by the package's factory. Its values live in
 * the dynamic feature slots and are read and written through eGet and eSet with the package's
 * reference objects.
 */
package com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep;

import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

class J2CTypeDescriptorMapImpl extends DynamicEObjectImpl implements J2CTypeDescriptorMap
{
  J2CTypeDescriptorMapImpl(EClass eClass)
  {
    super(eClass);
  }

  public XSDComponent getType()
  {
    // Passing false returns a proxy as it was loaded, so the caller can test eIsProxy.
    return (XSDComponent) eGet(J2CPhysicalrepPackage.eINSTANCE.getTypeDescriptorMap_Type(), false);
  }

  public XSDComponent getType(ArrayList schemas)
  {
    XSDComponent type = getType();
    if (type == null || !type.eIsProxy() || schemas == null)
    {
      return type;
    }
    // The proxy's fragment names the type, e.g. "a.xsd#//Customer;XSDComplexTypeDefinition" or
    // "a.xsd#Customer".
    URI proxyURI = ((InternalEObject) type).eProxyURI();
    String name = proxyURI.fragment();
    if (name == null)
    {
      return type;
    }
    // For the fragment "//Customer;XSDComplexTypeDefinition", the text after the last '/' is
    // "Customer;XSDComplexTypeDefinition", and the part before ';' gives "Customer". A fragment
    // without '/' is kept whole, because lastIndexOf returns -1.
    name = name.substring(name.lastIndexOf('/') + 1);
    if (name.indexOf(';') != -1)
    {
      name = name.substring(0, name.indexOf(';'));
    }
    // Matching uses the local name only; schemas are searched in list order and the first hit
    // wins.
    for (int i = 0; i < schemas.size(); i++)
    {
      for (Iterator it = ((XSDSchema) schemas.get(i)).getTypeDefinitions().iterator(); it.hasNext();)
      {
        XSDTypeDefinition candidate = (XSDTypeDefinition) it.next();
        if (name.equals(candidate.getName()))
        {
          // Storing the match replaces the proxy, so later calls return the resolved type without
          // searching again.
          eSet(J2CPhysicalrepPackage.eINSTANCE.getTypeDescriptorMap_Type(), candidate);
          return candidate;
        }
      }
    }
    return type;
  }

  public InstanceTDBase getInstanceTD()
  {
    return (InstanceTDBase) eGet(J2CPhysicalrepPackage.eINSTANCE.getTypeDescriptorMap_InstanceTD(), true);
  }
}
