/*
 * Wraps one resource adapter source, which may be a resource adapter descriptor, a Connector, a
 * discovery agent or a configuration, and derives its name, version, vendor, descriptions and ID
 * from whichever kind it holds. Descriptor-backed values are read through the descriptor's
 * Connector, while configuration-backed values create a discovery agent on each call and read its
 * metadata. Kinds that are not recognized fall back to the localized unknown label, or to an empty
 * string for details. It also carries icon paths, a location, a lazily created child list and a
 * context help table.
 */
package com.ibm.j2c.ui.internal.model;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discovery.ui.api.IDiscoveryAgentUIWizardElement;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.osgi.util.NLS;

/**
 * Keeps track of data for resource adapter elements
 */

public class ResourceAdapterElement implements IDiscoveryAgentUIWizardElement
{
  /**
   * The runtime type of this object selects the branch taken by every derived accessor, so
   * replacing it through setElement changes names, IDs and details from the next call on.
   */
  private Object element_; // descriptor, Connector, DiscoveryAgent or configuration
  /**
   * Only stored and returned; none of the derived accessors in this class read it.
   */
  private Object subElement_;

  private String iconPath_;
  private String topologyIconPath_;
  /**
   * Null until the first addChild call, so getChildren returns null when no child has been added.
   */
  private ArrayList children_ = null;

  private String raLocation_;

  /**
   * Looked up by spec class name in getContextHelp; when this is null every lookup returns null.
   */
  private Hashtable allSpecsContextHelp_;

  public ResourceAdapterElement(Object element, String iconPath, String tIconPath, String loc,
    Hashtable allspecshelp)
  {
    super();
    element_ = element;
    iconPath_ = iconPath;
    topologyIconPath_ = tIconPath;
    raLocation_ = loc;
    allSpecsContextHelp_ = allspecshelp;

  }

  /**
   * Gets the element.
   * @return Returns a Object
   */
  public Object getElement()
  {
    return element_;
  }

  /**
  * Sets the element_
  * @param newValue The element_ to set
  */
  public void setElement(Object newValue)
  {
    element_ = newValue;
  }

  /**
   * Gets the subElement.
   * @return Returns a Object
   */
  public Object getSubElement()
  {
    return subElement_;
  }

  /**
  * Sets the subElement_
  * @param newValue The subElement_ to set
  */
  public void setSubElement(Object newValue)
  {
    subElement_ = newValue;
  }

  /**
   * Returns null for discovery agents, configurations and any other element, so callers must check
   * before using the Connector.
   */
  public Connector getConnector()
  {
    if (element_ instanceof IResourceAdapterDescriptor)
    {
      return ((IResourceAdapterDescriptor) element_).getConnector();
    }
    else if (element_ instanceof Connector)
    {
      return (Connector) element_;
    }

    return null;
  }

  public String getName()
  {
    if (element_ instanceof IResourceAdapterDescriptor)
    {
      return ((IResourceAdapterDescriptor) element_).getConnector().getDisplayName();
    }
    else if (element_ instanceof Connector)
    {
      return ((Connector) element_).getDisplayName();
    }
    else if (element_ instanceof IDiscoveryAgent)
    {
      return ((IDiscoveryAgent) element_).getMetaData().getDisplayName();
    }
    else if (element_ instanceof IConfiguration)
    {
      // A new discovery agent is created on every call just to read its metadata display name.
      return ((IConfiguration) element_).createDiscoveryAgent().getMetaData().getDisplayName();
    }

    return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;

  }

  /**
   * Version, and likewise vendor and description below, exist only for connector-backed elements;
   * agents and configurations get the unknown label.
   */
  public String getVersion()
  {
    if (element_ instanceof IResourceAdapterDescriptor)
    {
      return ((IResourceAdapterDescriptor) element_).getConnector().getVersion();
    }
    else if (element_ instanceof Connector)
    {
      return ((Connector) element_).getVersion();
    }

    return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;

  }

  public String getVendor()
  {
    if (element_ instanceof IResourceAdapterDescriptor)
    {
      return ((IResourceAdapterDescriptor) element_).getConnector().getVendorName();
    }
    else if (element_ instanceof Connector)
    {
      return ((Connector) element_).getVendorName();
    }

    return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;

  }

  /**
   * Gets the iconPath.
   * @return Returns a String
   */
  public String getTreeNodeIconPath()
  {
    return iconPath_;
  }

  /**
  * Sets the iconPath_
  * @param newValue The iconPath_ to set
  */
  public void setTreeNodeIconPath(String newValue)
  {
    iconPath_ = newValue;
  }

  /**
   * Gets the topology icon path.
   * @return Returns a String
   */
  public String getTopologyIconPath()
  {
    return topologyIconPath_;
  }

  /**
  * Sets the topologyIconPath_
  * @param newValue The topologyIconPath_ to set
  */
  public void setTopologyIconPath(String newValue)
  {
    topologyIconPath_ = newValue;
  }

  public String getDescription()
  {
    if (element_ instanceof IResourceAdapterDescriptor)
    {
      return ((IResourceAdapterDescriptor) element_).getConnector().getDescription();
    }
    else if (element_ instanceof Connector)
    {
      return ((Connector) element_).getDescription();
    }

    return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;

  }

  public ArrayList getChildren()
  {
    return children_;
  }

  public void addChild(Object con)
  {
    if (children_ == null)
    {
      children_ = new ArrayList(3);
    }

    children_.add(con);
  }

  /**
   * Sets the raLocation_
   * @param newValue The raLocation_ to set
   */
  public void setRALocation(String newValue)
  {
    raLocation_ = newValue;
  }

  public String getRALocation()
  {
    return raLocation_;
  }

  /*
   * Gets the display name including vendor info.  
   * This is for selecting from a list of ras
   */
  public String getDisplayName()
  {
    Connector con = null;
    String project = null;

    if (element_ instanceof IResourceAdapterDescriptor)
    {
      con = ((IResourceAdapterDescriptor) element_).getConnector();
      // A descriptor also supplies its connector project's name, which switches the result to the
      // localized pattern below.
      project = ((IResourceAdapterDescriptor) element_).getConnectorProject().getName();
    }
    else if (element_ instanceof Connector)
    {
      con = (Connector) element_;
    }
    else if (element_ instanceof IDiscoveryAgent)
    {
      return ((IDiscoveryAgent) element_).getMetaData().getDisplayName();
    }
    else if (element_ instanceof IConfiguration)
    {
      return ((IConfiguration) element_).createDiscoveryAgent().getMetaData().getDisplayName();
    }
    else
    {
      return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;
    }

    // Reachable only when a descriptor returns no Connector, after its project name has already
    // been read.
    if (con == null)
    {
      return J2CUIMessages.J2C_UI_WIZARDS_LABEL_UNKNOWN;
    }
    if (project != null)
    {
      // The pattern receives display name, vendor, version and project in that order.
      return NLS.bind(J2CUIMessages.RA_ELEMENT_DISPLAY_NAME, new String[]
      { con.getDisplayName(), con.getVendorName(), con.getVersion(), project });
    }
    else
    {
      // Without a project the format is "name (vendor : version)", so display name X, vendor V and
      // version 1.5 give "X (V : 1.5)"; a null part is appended as the text "null" rather than
      // failing.
      return new StringBuilder(String.valueOf(con.getDisplayName())).append(" (").append(con.getVendorName()) //$NON-NLS-1$
        .append(" : ").append(con.getVersion()).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /*
   * Gets the ID of this element, qualified by the project for connectors
   */
  public String getRAElementID(String project)
  {
    // Only a bare Connector gets the "::" project suffix, for example "X (V : 1.5)::P" for project
    // P; descriptor-backed elements already pass their project into the display name, and a null
    // project leaves the ID unqualified.
    if (element_ instanceof Connector && project != null)
    {
      StringBuffer id = new StringBuffer(getDisplayName());
      return id.append("::").append(project).toString();
    }
    else
    {
      return getDisplayName();
    }

  }

  public String getDetailsDescription()
  {
    // Each branch prefers the description and falls back to the display name; element types not
    // listed leave this empty string in place.
    String details = ""; //$NON-NLS-1$

    if (element_ instanceof IResourceAdapterDescriptor)
    {
      details = ((IResourceAdapterDescriptor) element_).getConnector().getDescription();

      if (null == details)
      {
        details = ((IResourceAdapterDescriptor) element_).getConnector().getDisplayName();
      }
    }
    else if (element_ instanceof Connector)
    {
      details = ((Connector) element_).getDescription();

      if (null == details)
      {
        details = ((Connector) element_).getDisplayName();
      }
    }
    else if (element_ instanceof IDiscoveryAgent)
    {
      details = ((IDiscoveryAgent) element_).getMetaData().getAgentDescription();

      if (null == details)
      {
        details = ((IDiscoveryAgent) element_).getMetaData().getDisplayName();
      }
    }
    else if (element_ instanceof IConfiguration)
    {
      IDiscoveryAgentMetaData md = ((IConfiguration) element_).createDiscoveryAgent().getMetaData();

      details = md.getAgentDescription();
      if (null == details)
      {
        details = md.getDisplayName();
      }
    }

    // Turns a remaining null, where both description and display name were null, into an empty
    // string so callers never receive null.
    return details == null ? "" : details; //$NON-NLS-1$
  }

  /**
   * Gets all context help.
   * @return Returns a Hashtable
   */
  public Hashtable getAllContextHelp()
  {
    return allSpecsContextHelp_;
  }

  public String getContextHelp(String specclass)
  {
    // A missing table or a null or empty spec class returns null without a lookup; otherwise an
    // absent key also yields null from the Hashtable.
    if (null == allSpecsContextHelp_ || null == specclass || specclass.length() <= 0)
    {
      return null;
    }

    return (String) allSpecsContextHelp_.get(specclass);
  }
}
