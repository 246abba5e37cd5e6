package com.ibm.j2c.migration.wsadie.internal.databinding;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Schema helpers of the data binding migration: the parts of a complex type, multiple possible output
 * (MPO) types and named component lookup.
 */
public class J2CMigrationDataBindingHelper
{
  private static J2CMigrationDataBindingHelper instance_ = null;

  public static J2CMigrationDataBindingHelper instance()
  {
    if (instance_ == null)
    {
      instance_ = new J2CMigrationDataBindingHelper();
    }
    return instance_;
  }

  /**
   * An MPO type (a message with multiple possible outputs) is a complex type whose content is a choice of
   * elements of complex types, one per possible output record.
   */
  public boolean checkMPOXSDType(XSDComplexTypeDefinition xsdType)
  {
    if (!(xsdType.getContent() instanceof XSDParticle))
    {
      return false;
    }
    XSDParticle particle = (XSDParticle) xsdType.getContent();
    if (!(particle.getTerm() instanceof XSDModelGroup))
    {
      return false;
    }
    XSDModelGroup group = (XSDModelGroup) particle.getTerm();
    if (group.getCompositor() != XSDCompositor.CHOICE_LITERAL || group.getContents().isEmpty())
    {
      return false;
    }
    for (Iterator it = group.getContents().iterator(); it.hasNext();)
    {
      XSDParticle p = (XSDParticle) it.next();
      if (!(p.getTerm() instanceof XSDElementDeclaration)
        || !(((XSDElementDeclaration) p.getTerm()).getResolvedElementDeclaration().getTypeDefinition() instanceof XSDComplexTypeDefinition))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Adds the element declarations of the particle (model groups walked in order, element references
   * resolved) to the list.
   */
  public void collectParticles(XSDParticle particle, ArrayList list)
  {
    if (particle == null)
    {
      return;
    }
    if (particle.getTerm() instanceof XSDElementDeclaration)
    {
      list.add(((XSDElementDeclaration) particle.getTerm()).getResolvedElementDeclaration());
    }
    else if (particle.getTerm() instanceof XSDModelGroup)
    {
      for (Iterator it = ((XSDModelGroup) particle.getTerm()).getContents().iterator(); it.hasNext();)
      {
        collectParticles((XSDParticle) it.next(), list);
      }
    }
  }

  /**
   * The type ("XSDType") or element ("XSDElement") of the schema with the namespace and name, or null.
   */
  public XSDComponent getXSDComponent(XSDSchema schema, String kind, String namespace, String name)
  {
    Iterator it = "XSDElement".equals(kind) ? schema.getElementDeclarations().iterator() : schema.getTypeDefinitions().iterator(); //$NON-NLS-1$
    while (it.hasNext())
    {
      XSDNamedComponent component = (XSDNamedComponent) it.next();
      String ns = component.getTargetNamespace();
      if (name.equals(component.getName()) && (namespace == null ? ns == null : namespace.equals(ns)))
      {
        return component;
      }
    }
    return null;
  }
}
