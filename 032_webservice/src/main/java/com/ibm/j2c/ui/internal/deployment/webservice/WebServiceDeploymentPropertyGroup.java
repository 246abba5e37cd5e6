package com.ibm.j2c.ui.internal.deployment.webservice;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.properties.CommonDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.properties.J2EEProjectProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebServiceDeploymentPropertyGroup extends CommonDeploymentPropertyGroup implements IDeploymentPropertyGroup {
	
	protected J2EEProjectProperty webProject_;
	/**
	 * This is the property's name and lookup key, used again by clone. It is not the chosen web
	 * project's name.
	 */
	private String webProjectName_ = "WebProject";
	
	public WebServiceDeploymentPropertyGroup(Object description) throws CoreException{
		super("WebServiceDeploymentPropertyGroup", 
		"Web Service deployment properties", 
		""
		);
		
		initialize();
		super.def= (J2CServiceDescription) description;
		super.initializeAdvanced();
		
	}
	
	/**
	 * Web project property of the deployment live. 
	 * It is used to select the actual web project that will install
	 * the services and client apps. This is a 'required' property.
	 * @see J2EEProjectProperty
	 * @return a J2EEProjectProperty of kind web
	 */
	public J2EEProjectProperty getWebProjectProperty(){
		return webProject_;
	}
	
	/**
	 * The name of the web project used to install services, the web client
	 * app ...
	 * @return the web project name
	 */
	public String getWebProjectName()
	{
		// This returns the property's current value, which may be null before a project is chosen.
		return webProject_.getValueAsString();
	}
	
	/**
	 * Set the name of the web project used for assembling web services.
	 * @param newName the web project name
	 */
	public void setWebProjectName(String newName)
	{
		// A vetoed or failing value is dropped without notice.
		try {
			webProject_.setValueAsString(newName);
		} catch (Exception e) {
		}
	}
	
	private void initialize() throws CoreException {
		//webProject_
		webProject_= new J2EEProjectProperty(webProjectName_,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_WEB,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_WEB_TOOLTIP,
				String.class,
				this
			);
		webProject_.setRequired(true);
		webProject_.addVetoablePropertyChangeListener(this);
		webProject_.addPropertyChangeListener(this);
		webProject_.setProjectType(ResourceUtils.DYNAMIC_WEB);
		webProject_.assignID("com.ibm.j2c.ui.propertyextension.newj2eewizard");		
	}
	
	/**
	 * Clone the current group.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		WebServiceDeploymentPropertyGroup result = (WebServiceDeploymentPropertyGroup) super.clone();
		// The clone's own web project property is found by name and reports to the clone. Its
		// changes then reach the clone's propertyChange and vetoableChange.
		J2EEProjectProperty webProjectProperty = (J2EEProjectProperty) (Object) result.getProperty(webProjectName_);
		webProjectProperty.addPropertyChangeListener(result);
		webProjectProperty.addVetoablePropertyChangeListener(result);
		result.webProject_ = webProjectProperty;
		return result;
	}
	
	/** IF a delta of the property value has occurred and
	 * then do any extra actions.
	 * 
	 * @see com.ibm.propertygroup.PropertyChangeListener#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		// Only change type 0 refreshes the common values. Every other type is ignored.
		switch (evt.getPropertyChangeType())
		{
			case 0:
				Object source = evt.getSource();
		

				if (source == webProject_){
					//update the rest of the common properties
					String wName = webProject_.getValueAsString();
					// Choosing a web project refills the common deployment values from that
					// project.
					DeploymentUtils.initializeCommonDeploymentPropretyGroupValues(wName, this);
					
				}

				break;

			default:
				break;	
		}
	}

	/**
	 * Method declared on VetoablePropertyChangeListener.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException 
	{

		Object source = evt.getSource();
		Object newValue = evt.getNewValue();
		
		// performing no verification on a null value
		if (newValue == null){
			return;
		}
		
		if (source == webProject_){
			// The workspace root returns a project handle even for a name with no project.
			// exists() decides whether the name is accepted.
			IProject project = ResourceUtils.getWorkspace().getRoot().getProject((String) evt.getNewValue());
			
			if (project != null)
			{
				if (!project.exists()){
					throw new PropertyVetoException(J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_WEB, evt);
				}
			}
				
			if (source == webProject_)
			{
				if (!ResourceUtils.isProjectOfKind(project, ResourceUtils.DYNAMIC_WEB))
				{
					throw new PropertyVetoException(J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_WEB, evt);
				}
			}
		}
	}

	/**
	 * Get the web project's virtual component
	 * @return the virtual component, or null if no web project is set
	 */
	public IVirtualComponent getDeployableComponent ()
	{
		// This returns null while no web project name is set.
		String webName = webProject_.getValueAsString();
		if (webName!=null){
			IProject pr = ResourceUtils.getWorkspace().getRoot().getProject(webName);
			return ComponentCore.createComponent(pr);
		}
		return null;
	}
	
	public String getResourceRefName()
	{
		return resourceReference_.getValueAsString();
	}
	
	public String getJndiLookupName()
	{
		return jndiLookupName_.getValueAsString();
	}
	
	public Vector getEarComponents()
	{	
		return  DeploymentUtils.hasEARSforJ2EEProj(getDeployableComponent().getProject());
	}
	
}
