package com.ibm.j2c.ui.internal.model;

import com.ibm.ccl.discovery.ui.api.IDiscoveryAgentUIWizardElement;

/**
 * A connection node whose parent may be a ResourceAdapterElement or an RAConnectorProjectElement.
 * The adapter and project lookups below depend on that parent type.
 */
public class RAConnectionElement implements IDiscoveryAgentUIWizardElement
{

  private String lName_ = null; // label name

  private Object parent_;
  private String name_;
  private String className_;
  private String jndiName_;

  public RAConnectionElement(Object parent, String name, String className, String jndiName)
  {
    super();
    parent_ = parent;
    name_ = name;
    jndiName_ = jndiName;
    className_ = className;
  }

  /**
   * Label-only node: the label serves as both label and name, and the class and JNDI names stay
   * null.
   */
  public RAConnectionElement(Object parent, String label)
  {
    super();
    parent_ = parent;
    lName_ = label;
    name_ = label;
  }

  /**
   * Resolves the adapter directly or through a connector project parent. Any other parent, or
   * null, yields null.
   */
  public ResourceAdapterElement getRA()
  {
    if (parent_ instanceof ResourceAdapterElement)
    {
      return (ResourceAdapterElement) parent_;
    }
    else if (parent_ instanceof RAConnectorProjectElement)
    {
      return ((RAConnectorProjectElement) parent_).getRA();
    }

    return null;
  }

  public RAConnectorProjectElement getConnectorProjectElement()
  {
    if (parent_ instanceof RAConnectorProjectElement)
    {
      return (RAConnectorProjectElement) parent_;
    }

    return null;

  }

  public String getConnectorProjectName()
  {
    // Null when the parent is the adapter itself rather than a connector project.
    RAConnectorProjectElement cpe = getConnectorProjectElement();
    return cpe == null ? null : cpe.getDisplayName();
  }

  /**
   * Gets the parent.
   * @return Returns a Object
   */
  public Object getParent()
  {
    return parent_;
  }

  /**
  * Sets the parent_
  * @param parent The parent_ to set
  */
  public void setParent(Object parent)
  {
    parent_ = parent;
  }

  /**
   * Gets the name.
   * @return Returns a String
   */
  public String getName()
  {
    return name_;
  }

  /**
  * Sets the name_
  * @param newValue The name_ to set
  */
  public void setName(String newValue)
  {
    name_ = newValue;
  }

  /**
   * Gets the jNDIName.
   * @return Returns a String
   */
  public String getJNDIName()
  {
    return jndiName_;
  }

  /**
  * Sets the jndi_name
  * @param newValue The jndiName_ to set
  */
  public void setJNDIName(String newValue)
  {
    jndiName_ = newValue;
  }

  /**
   * Gets the className.
   * @return Returns a String
   */
  public String getClassName()
  {
    return className_;
  }

  /**
  * Sets the className
  * @param newValue the className to set
  */
  public void setClassName(String newValue)
  {
    className_ = newValue;
  }

  /*
   * Gets the display name, preferring the label name
   */
  public String getDisplayName()
  {
    // Once a label is set, setName no longer changes what is displayed.
    return this.lName_ != null ? this.lName_ : this.name_;
  }

  /*
   * Gets the icon for the tree node
   */
  public String getTreeNodeIconPath()
  {
    // Icons come from the owning adapter; without one there is no icon.
    ResourceAdapterElement raElement = getRA();
    if (raElement != null)
    {
      return raElement.getTreeNodeIconPath();
    }
    return null;
  }

  /*
   * Gets the icon for the topology
   */
  public String getTopologyIconPath()
  {
    ResourceAdapterElement raElement = getRA();
    if (raElement != null)
    {
      return raElement.getTopologyIconPath();
    }
    return null;
  }
}
