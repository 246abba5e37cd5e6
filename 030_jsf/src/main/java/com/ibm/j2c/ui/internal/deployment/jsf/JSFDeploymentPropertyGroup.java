/*
 * Collects the web project, JSP folder and JSP file name for deploying a J2C service as a JSF
 * page, on top of the common deployment properties inherited from the superclass. The constructor
 * builds the three properties in initialize, stores the service description and then runs the
 * superclass's advanced setup. The group listens to its own properties. vetoableChange rejects web
 * project names that are not existing dynamic web projects. propertyChange refills the common
 * deployment values whenever the web project changes. clone rebinds the fields and listeners to
 * the copied properties, and the getters read the current values, with getDeployableComponent and
 * getEarComponents resolving the chosen project in the workspace.
 */
package com.ibm.j2c.ui.internal.deployment.jsf;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.properties.CommonDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.properties.J2EEProjectProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JSFDeploymentPropertyGroup extends CommonDeploymentPropertyGroup implements IDeploymentPropertyGroup {

  protected J2EEProjectProperty webProject_;
  protected BaseSingleValuedProperty  jspFolder_;
  protected BaseSingleValuedProperty  jspFileName_;
  
  /**
   * The web project property is registered under this name, and clone looks it up by the same
   * name, so the two must stay equal.
   */
  private String webProjectName_ = "WebProject"; //$NON-NLS-1$

  public JSFDeploymentPropertyGroup(Object adapterDeploymentDescription) throws CoreException {
    super("FacesJSPDeploymentPropertyGroup", JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_DESCRIPTION, "");
    initialize();
    def = (J2CServiceDescription)adapterDeploymentDescription;
    super.initializeAdvanced();
  }
  
  public J2EEProjectProperty getWebProjectProperty()
  {
    return  webProject_;
  }
  
  
  public String getWebProjectName()
  {
    return webProject_.getValueAsString();
  }
  public void setWebProjectName(String newName) 
  {
    // Any exception from setValueAsString is caught and discarded, so a caller gets no signal when
    // the name is not applied.
    try
    {
      webProject_.setValueAsString(newName);
    }
    catch (Exception e)
    {
      
    }
  }


  protected void initialize() throws CoreException
  {
    webProject_ = new J2EEProjectProperty(webProjectName_, JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_WEBPROJECT_LABEL, JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_WEBPROJECT_LABEL, String.class, this);
    webProject_.setRequired(true);
    // Both listener kinds are added here because vetoableChange checks the name and propertyChange
    // reacts once it is accepted; the folder and file name properties get only the vetoable
    // listener.
    webProject_.addVetoablePropertyChangeListener(this);
    webProject_.addPropertyChangeListener(this);

    webProject_.setProjectType(ResourceUtils.DYNAMIC_WEB);
    webProject_.assignID("com.ibm.j2c.ui.propertyextension.newj2eewizard");
    
    jspFolder_ = new BaseSingleValuedProperty("jspFolder", JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_FOLDER_LABEL, JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_FOLDER_LABEL, String.class, this);
    jspFolder_.setRequired(false);
    jspFolder_.addVetoablePropertyChangeListener(this);
    
    jspFileName_ = new BaseSingleValuedProperty("jspFileName", JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_JSPNAME_LABEL, JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_JSPNAME_LABEL, String.class, this);
    jspFileName_.setRequired(true);
    jspFileName_.addVetoablePropertyChangeListener(this);
    
  }

  
  /**
   * @see com.ibm.propertygroup.spi.BasePropertyGroup#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    // The copy's fields are reassigned from its own property lookup so they point at the copied
    // properties, and listeners are added with the copy as target so that its events reach the
    // copy rather than this group.
    JSFDeploymentPropertyGroup cpy = (JSFDeploymentPropertyGroup) super.clone();
    J2EEProjectProperty prop = (J2EEProjectProperty) cpy.getProperty(webProjectName_);
    prop.setRequired(true);
    prop.addVetoablePropertyChangeListener(cpy);
    prop.addPropertyChangeListener(cpy);
    cpy.webProject_ = prop;
    
    BaseSingleValuedProperty bprop = (BaseSingleValuedProperty) cpy.getProperty("jspFolder");
    bprop.setRequired(false);
    bprop.addVetoablePropertyChangeListener(cpy);
    cpy.jspFolder_ = bprop;
    bprop = (BaseSingleValuedProperty) cpy.getProperty("jspFileName");
    bprop.addVetoablePropertyChangeListener(cpy);
    bprop.setRequired(true);
    cpy.jspFileName_ = bprop;

    return cpy;
  }


  public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent newEvent)
  {
    switch (newEvent.getPropertyChangeType())
    {
      // Only change type 0 is handled; events of any other type are ignored.
      case 0:
        Object source = newEvent.getSource();
        if (source == webProject_)
        {
          String wName = webProject_.getValueAsString();
          // Changing the web project re-derives the common deployment values from the new project
          // name.
          DeploymentUtils.initializeCommonDeploymentPropretyGroupValues(wName, this);
        }
        break;
    }
  }

  public void vetoableChange(com.ibm.propertygroup.PropertyChangeEvent newEvent) throws com.ibm.propertygroup.spi.PropertyVetoException
  {
    Object source = newEvent.getSource();
    Object wName = newEvent.getNewValue();
    // A null new value passes without checks, for any property.
    if (wName == null)
      return;
    
    if (source == this.webProject_)
    {
      // The workspace root returns a project handle even for a name with no project, so the exists
      // check below is what rejects unknown names.
      IProject project = ResourceUtils.getWorkspace().getRoot().getProject((String) newEvent.getNewValue());
      if (project != null)
      {
        if (!project.exists())
          throw new com.ibm.propertygroup.spi.PropertyVetoException(JSFDeploymentMessages.J2C_UI_DEPLOYMENT_NOT_WEB_PROJECT_ERROR, newEvent);
      }
  
      // An existing project that is not a dynamic web project is rejected with the same message.
      if (source == this.webProject_ && !ResourceUtils.isProjectOfKind(project, ResourceUtils.DYNAMIC_WEB))
      {
        throw new com.ibm.propertygroup.spi.PropertyVetoException(JSFDeploymentMessages.J2C_UI_DEPLOYMENT_NOT_WEB_PROJECT_ERROR, newEvent);
      }
    }
  }
  


  
  public String getFolderName()
  {
    String res = jspFolder_.getValueAsString();
    // An unset folder is returned as "" rather than null, so callers can build paths from it
    // directly.
    if (res == null)
      res = "";
    return res;
  }
  

  public IVirtualComponent getDeployableComponent ()
  {
    String webName = webProject_.getValueAsString();
    // With no web project chosen this returns null, and getEarComponents calls getProject on the
    // result, so it needs a project to be set first.
    if (webName != null)
    {
      IProject pr = ResourceUtils.getWorkspace().getRoot().getProject(webName);
      return ComponentCore.createComponent(pr);
    }
    return null;
  }

  public String getResourceRefName()
  {
    // resourceReference_ and jndiLookupName_ are inherited properties; these getters only expose
    // their string values.
    return resourceReference_.getValueAsString();
  }
  
  public String getJndiLookupName ()
  {
    return jndiLookupName_.getValueAsString();
  }
  
  
  public Vector getEarComponents()
  {
    // Returns the EARs found for the chosen web project's underlying project.
    return DeploymentUtils.hasEARSforJ2EEProj(getDeployableComponent().getProject());
  }
  
  public String getJSPFileName ()
  {
    return jspFileName_.getValueAsString();
  }

}
