package com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep;

import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComponent;

/**
 * A physicalrep:TypeDescriptorMap of an old WSDL binding's physical formats: pairs an XML schema type
 * (held as a reference into the schema, a proxy until resolved) with the instance type descriptor of
 * its C or COBOL layout.
 */
public interface J2CTypeDescriptorMap extends EObject
{
  /**
   * The schema type as loaded: a proxy (its URI names the schema and the type) until
   * {@link #getType(ArrayList)} resolves it.
   */
  XSDComponent getType();

  /**
   * Resolves the schema type in the given schemas (by the name the proxy's fragment gives), keeps the
   * resolved type and returns it; an unresolved type is returned unchanged.
   */
  XSDComponent getType(ArrayList schemas);

  InstanceTDBase getInstanceTD();
}
