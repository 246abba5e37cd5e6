/*
 * Represents a connector project as a node in the resource adapter tree, holding its project name
 * and the connection elements added under it. The resource adapter, and through it both icon
 * paths, come from the parent only when that parent is a ResourceAdapterElement; any other parent,
 * including null, yields null for all three.
 */
package com.ibm.j2c.ui.internal.model;

import com.ibm.ccl.discovery.ui.api.IDiscoveryAgentUIWizardElement;

import java.util.ArrayList;

/*
 *  A model Object that represents a reference to a connector project.  
 */

public class RAConnectorProjectElement implements IDiscoveryAgentUIWizardElement
{

  private Object parent_;
  private String projectName_;
  /**
   * Stays null until the first addConnection call, so getConnections returns null rather than an
   * empty list for a project with no connections.
   */
  private ArrayList connections_ = null;

  public RAConnectorProjectElement(Object parent, String projectName)
  {
    super();
    parent_ = parent;
    projectName_ = projectName;
  }

  public ResourceAdapterElement getRA()
  {
    if (parent_ instanceof ResourceAdapterElement)
    {
      return (ResourceAdapterElement) parent_;
    }

    return null;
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

  public String getTreeNodeIconPath()
  {
    ResourceAdapterElement raElement = getRA();
    if (raElement != null)
    {
      return raElement.getTreeNodeIconPath();
    }
    return null;
  }

  public String getTopologyIconPath()
  {
    ResourceAdapterElement raElement = getRA();
    if (raElement != null)
    {
      return raElement.getTopologyIconPath();
    }
    return null;
  }

  public ArrayList getConnections()
  {
    return connections_;
  }

  public void addConnection(RAConnectionElement con)
  {
    if (connections_ == null)
    {
      connections_ = new ArrayList(6);
    }

    connections_.add(con);
  }

  public String getDisplayName()
  {
    return projectName_;
  }

}
