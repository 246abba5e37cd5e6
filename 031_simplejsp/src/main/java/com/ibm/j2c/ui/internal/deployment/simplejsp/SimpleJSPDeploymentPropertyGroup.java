package com.ibm.j2c.ui.internal.deployment.simplejsp;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.properties.CommonDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.properties.J2EEProjectProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class (deriving from CommonProperty group) only contains the properties
 * not common to other deployment methods.
 */
public class SimpleJSPDeploymentPropertyGroup extends
		CommonDeploymentPropertyGroup implements IDeploymentPropertyGroup {

	protected J2EEProjectProperty webProject_; // this is the project where we
												// store the JSPs

	protected BaseSingleValuedProperty jspFolder_;

	// names of the properties
	private String webProjectName_ = "WebProject";

	private String jspFolderName_ = "jspFolder";

	/**
	 * Constructor using a service description
	 * 
	 * @param def
	 *            a J2CServiceDescription
	 * @throws CoreException
	 *             if the properties cannot be created
	 */
	public SimpleJSPDeploymentPropertyGroup(Object def) throws CoreException {
		super("SimpleJSPDeploymentPropertyGroup", SimplejspPlugin
				.getResourceString("J2C_DEPLOYMENT_SIMPLE_JSP"), "");

		// Before anything we instantiate all local fields for this group
		initialize();
		// Then we set the service description so the super class reference is
		// properly set
		super.def = (J2CServiceDescription) def;
		// next we process the service description
		super.initializeAdvanced();

	}

	public J2EEProjectProperty getWebProjectProperty() {
		return webProject_;
	}

	public String getWebProjectName() {
		return webProject_.getValueAsString();
	}

	/**
	 * A vetoed or invalid name is swallowed here, so the property keeps its previous value.
	 */
	public void setWebProjectName(String newName) {
		try {
			webProject_.setValueAsString(newName);
		} catch (Exception e) {
			// Do nothing here, if it fails then we hope that the atual page will
			// take care of it
		}
	}

	/**
	 * Initializes all fields
	 * 
	 * @throws CoreException
	 *             if the properties cannot be created
	 */
	protected void initialize() throws CoreException {

		webProject_ = new J2EEProjectProperty(webProjectName_,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_WEB,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_WEB_TOOLTIP, String.class,
				this);
		webProject_.setRequired(true);
		webProject_.addVetoablePropertyChangeListener(this);
		webProject_.addPropertyChangeListener(this);
		// Restricts the choices offered to dynamic web projects. vetoableChange enforces the same
		// kind on every change.
		webProject_.setProjectType(ResourceUtils.DYNAMIC_WEB);
		/*
		 * since this is an extension we explicitely set the ID so the property can
		 * be extracted
		 */
		webProject_.assignID("com.ibm.j2c.ui.propertyextension.newj2eewizard");

		// jsp folder
		jspFolder_ = new BaseSingleValuedProperty(jspFolderName_,
				J2CUIMessages.J2C_UI_WIDGETS_LABEL_JSPFOLDER,
				J2CUIMessages.J2C_UI_WIDGETS_LABEL_JSPFOLDER_TOOLTIP,
				String.class, this);
		// Optional. An unset folder resolves to "" in getFolderName, meaning the web content root.
		jspFolder_.setRequired(false);
		// Only a vetoable listener is registered, so propertyChange never sees folder changes.
		jspFolder_.addVetoablePropertyChangeListener(this);
	}

	/**
	 * Creates a copy and returns it so the 2 wizard properties object won't
	 * interfer
	 * 
	 * @return the cloned object
	 * @throws CloneNotSupportedException
	 *             signals that it cannot be cloned
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		SimpleJSPDeploymentPropertyGroup cl = (SimpleJSPDeploymentPropertyGroup) super
				.clone();

		// the cloned properties have to be set up again for the clone
		J2EEProjectProperty webProjectProperty = (J2EEProjectProperty) cl
				.getProperty(webProjectName_);
		webProjectProperty.setRequired(true);
		// Listeners are registered on the clone cl rather than this, so edits on the copy reach
		// the copy's own handlers.
		webProjectProperty.addVetoablePropertyChangeListener(cl);
		webProjectProperty.addPropertyChangeListener(cl);
		webProjectProperty.setProjectType(ResourceUtils.DYNAMIC_WEB);
		cl.webProject_ = webProjectProperty;
		
		// Now we need to make sure the add the listeners again
		BaseSingleValuedProperty folder = (BaseSingleValuedProperty) cl
		.getProperty(jspFolderName_);
		folder.addVetoablePropertyChangeListener(cl);
		folder.setRequired(false);
		cl.jspFolder_ = folder;
		// return the clone to the invoker
		return cl;
	}

	/**
	 * Handles <code>PropertyChangeEvent</code>. When the web project changes,
	 * the resource reference and JNDI name are initialized for the new project.
	 * 
	 * This handling assumes that vetoable change previously validated that
	 * target project is of the proper type.
	 * 
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		// only single-valued changes (type 0) are handled
		switch (evt.getPropertyChangeType()) {
		case 0: {
			Object source = evt.getSource();
			// Every change of web project re-derives the resource reference and JNDI name,
			// overwriting whatever they held.
			if (source == webProject_) {
				String wName = webProject_.getValueAsString();
				// Now initialize the Resource reference AND the JNDi name
				DeploymentUtils.initializeCommonDeploymentPropretyGroupValues(wName, this);
			}
		}
		}
	}

	/**
	 * Validates that the web project exists and is a dynamic web project, and
	 * creates its web.xml if it does not exist.
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		Object source = evt.getSource();
		Object newValue = evt.getNewValue();
		
		// Exit imeediately, no valid value
		if( newValue == null )
			return;

		// Test Web Project
		if (source == webProject_) {
			// First check that that the project exists
			IProject project = ResourceUtils.getWorkspace().getRoot()
					.getProject((String) evt.getNewValue());
			// getProject returns a handle even for unknown names, so existence must be checked
			// explicitly.
			if (project != null && !project.exists()) {
				throw new PropertyVetoException(
						J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_WEB, evt);
			}
			if (source == webProject_) {
				if (!ResourceUtils.isProjectOfKind(project,
						ResourceUtils.DYNAMIC_WEB)) {
					throw new PropertyVetoException(
							J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_WEB, evt);
				}
				// Runs during validation, before the new value is stored, so web.xml can be
				// created even if the change is later abandoned.
				DeploymentUtils.createWebXMLIfNotExists(project);
			}
		} 
	}// end vetoable change

	public String getFolderName() {
		String res = jspFolder_.getValueAsString();
		// Callers append this to paths without a null check, so unset becomes the empty string.
		if (res == null) {
			res = "";
		}
		return res;
	}
	
	public IVirtualComponent getDeployableComponent()
	{
		String webName = webProject_.getValueAsString();
		// Null when no web project name is set.
		if( webName != null )
		{
			IProject pr = ResourceUtils.getWorkspace().getRoot().getProject(webName);
			return ComponentCore.createComponent(pr); 
		}
		else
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
	
	/**
	 * Requires a web project name, since getDeployableComponent returns null without one.
	 */
	public Vector getEarComponents()
	{
		return DeploymentUtils.hasEARSforJ2EEProj(getDeployableComponent().getProject());
	}
}
