/*
 * Builds the property group a deployment wizard fills in to generate a session EJB around a J2C
 * service. It holds the EJB and EAR projects, the bean name and package, the session and
 * transaction types, the JNDI name and the remote and local interface names. The constructor
 * creates every property through initialize and registers the group as a vetoable listener on
 * each, so vetoableChange can reject bad values and derive defaults from the bean name and
 * package. Accepting an EJB project decides whether EJB 3.0 mode is on, and enableEJB3UI then
 * removes or restores the properties used only for EJB 2.x beans. clone looks each property up by
 * name in the copy and rebinds the copy's fields to them.
 */
package com.ibm.j2c.ui.internal.deployment.ejb;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.properties.CommonDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.properties.J2EEProjectProperty;
import com.ibm.j2c.ui.internal.utilities.EJB30Utils;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EjbDeploymentPropertyGroup
		extends CommonDeploymentPropertyGroup
		implements IDeploymentPropertyGroup {

	/**
	 * Valid values for the session type and transaction type properties; the first of each pair
	 * becomes that property's default in initialize.
	 */
	protected final String STATELESS_FLAG = "Stateless"; //$NON-NLS-1$
	protected final String STATEFUL_FLAG = "Stateful";   //$NON-NLS-1$
	protected final String CONTAINER_FLAG = "Container";   //$NON-NLS-1$
	protected final String BEAN_FLAG = "Bean";   //$NON-NLS-1$

	
	/**
	 * The following properties are unique to this Property Group
	 */
	protected J2EEProjectProperty ejbProject_;

	protected J2EEProjectProperty earProject_;

	protected BaseSingleValuedProperty sessionBeanName_;

	protected BaseSingleValuedProperty sessionBeanPackage_;

	protected BaseSingleValuedProperty sessionType_;

	protected BaseSingleValuedProperty transactionType_;

	protected BaseSingleValuedProperty jndiName_;
	
	protected BaseSingleValuedProperty remoteInterfaceEnabled_;

	protected BaseSingleValuedProperty remoteHomeInterface_;

	protected BaseSingleValuedProperty remoteInterface_;

	protected BaseSingleValuedProperty localInterfaceEnabled_;
	
	protected BaseSingleValuedProperty localHomeInterface_;

	protected BaseSingleValuedProperty localInterface_;
	
	protected BaseSingleValuedProperty ejbTransactionNotEnabled_;

	private String ejbProjectName_ = "EJB Project"; //$NON-NLS-1$

	private String earProjectName_ = "Ear Project"; //$NON-NLS-1$
	
	/**
	 * Set on every accepted EJB project in vetoableChange from EJB30Utils.isEJB30Project, and read
	 * only right after to choose which UI mode to apply.
	 */
	private boolean isEJB30 = false;

	private boolean earFieldRemoved = false;
	
	/**
	 * Connector project read from the service description, or null when that lookup fails; it is
	 * passed to EJB30Utils when testing a project for the EJB 3.0 facet.
	 */
	private IProject correspondingConnectorProject = null;
	
	/**
	 * True while the EJB 2.x properties are removed from the group; enableEJB3UI checks it so each
	 * switch removes or re-adds the properties once, not on every call.
	 */
	protected boolean isEJB30Enabled=false;
		
	public EjbDeploymentPropertyGroup(Object description) throws CoreException  {
		super("EJBDeploymentPropertyGroup", //$NON-NLS-1$
				"EJB deployment properties", //$NON-NLS-1$
				"");
		// The properties must exist before the superclass adds its advanced ones, and the
		// description is stored in the inherited def field in between.
		initialize();
		this.def = (J2CServiceDescription) description;
		super.initializeAdvanced();
		if (def != null) {
			try {
				// Any exception while reading the descriptor, including a null descriptor, leaves
				// the connector project null, and the EJB 3.0 facet checks then run without it.
				correspondingConnectorProject = def.getResourceAdapterDescriptor().getConnectorProject();
			} catch (Exception ex) {
				// do nothing
			}
		}
	}

	public J2EEProjectProperty getEjbProjectProperty() {
		return ejbProject_;
	}

	public J2EEProjectProperty getEarProjectProperty() {
		return earProject_;
	}

	public String getEJBProjectName() {
		// May return null when no project has been chosen; unlike the session getters below, it
		// does not map null to an empty string.
		return ejbProject_.getValueAsString();
	}

	public void setEJBProjectName(String newName) {
		try {
			// The new value passes through vetoableChange; a veto or any other failure is
			// swallowed, so the old value stays and the caller gets no signal.
			ejbProject_.setValueAsString(newName);
		} catch (Exception ex) {
			// setting of the value failed
		}
	}

	public String getEarProjectName() {
		return earProject_.getValueAsString();
	}

	private void initialize() throws CoreException {
		ejbProject_ = new J2EEProjectProperty(ejbProjectName_,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_EJB_PROJECT,
				J2CUIMessages.J2C_UI_WIZARDS_LABEL_EJB_PROEJCT_TOOLTIP,
				java.lang.String.class, this);

		ejbProject_.setRequired(true);
		ejbProject_.addVetoablePropertyChangeListener(this);
		// Only the EJB project also gets a plain change listener; propertyChange uses it to refill
		// the EAR choices and common values after a new EJB project is accepted.
		ejbProject_.addPropertyChangeListener(this);
		ejbProject_.setProjectType(ResourceUtils.EJB);
		// The EJB and EAR project properties carry the same extension ID.
		ejbProject_.assignID("com.ibm.j2c.ui.propertyextension.newj2eewizard"); //$NON-NLS-1$

		earProject_ = new J2EEProjectProperty(earProjectName_,
				J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_EAR_FILE,
				J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_EAR_FILE,
				java.lang.String.class, this);
		earProject_.setRequired(true);
		earProject_.addVetoablePropertyChangeListener(this);
		earProject_.setProjectType(ResourceUtils.ENTERPRISE_APPLICATION);
		earProject_.assignID("com.ibm.j2c.ui.propertyextension.newj2eewizard"); //$NON-NLS-1$

		sessionBeanName_ = new BaseSingleValuedProperty("SessionBeanName", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SES_BEAN_NAME,
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SES_BEAN_NAME,
				java.lang.String.class, this);

		sessionBeanName_.setRequired(true);
		sessionBeanName_.addVetoablePropertyChangeListener(this);

		sessionBeanPackage_ = new BaseSingleValuedProperty("SessionBeanPackage", //$NON-NLS-1$
				EjbDeploymentMessages.J2C_UI_SESSION_BEAN_PACKAGE_NAME,
				EjbDeploymentMessages.J2C_UI_SESSION_BEAN_PACKAGE_NAME,
				java.lang.String.class, this);

		sessionBeanPackage_.setRequired(true);
		sessionBeanPackage_.addVetoablePropertyChangeListener(this);
		
		sessionType_ = new BaseSingleValuedProperty("Session Type", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SES_TYPE,
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SES_TYPE_TOOLTIP,
				java.lang.String.class, this);
		sessionType_.setRequired(true);
		String[] sessionTypeValues = new String[] { STATELESS_FLAG,
				STATEFUL_FLAG };
		sessionType_.setValidValues(sessionTypeValues);
		// A fresh group starts as a stateless bean with container-managed transactions.
		sessionType_.setDefaultValue(STATELESS_FLAG);
		sessionType_.addVetoablePropertyChangeListener(this);

		transactionType_ = new BaseSingleValuedProperty("Transaction Type", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_TRAN_TYPE,
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_TRAN_TYPE_TOOPTIP,
				String.class, this);
		transactionType_.setRequired(true);
		String[] transactionTypeValues = new String[] { CONTAINER_FLAG,
				BEAN_FLAG };
		transactionType_.setValidValues(transactionTypeValues);
		transactionType_.setDefaultValue(CONTAINER_FLAG);
		transactionType_.addVetoablePropertyChangeListener(this);

		jndiName_ = new BaseSingleValuedProperty("JNDI Name", J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_JNDI_NAME, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_JNDI_NAME_TOOLTIP, //$NON-NLS-1$
				String.class, this);

		jndiName_.setRequired(true);
		jndiName_.addVetoablePropertyChangeListener(this);

		remoteInterfaceEnabled_ = new BaseSingleValuedProperty("remote enabled", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_CLIENT_VIEW, 
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_CLIENT_VIEW_TOOLTIP,
				Boolean.class, this);
		remoteInterfaceEnabled_.setRequired(false);
		// Remote access starts enabled, while local access is left without a value, so
		// isLocalInterfaceEnabled reports false until it is set.
		remoteInterfaceEnabled_.setValue(new Boolean(true));
		remoteInterfaceEnabled_.addVetoablePropertyChangeListener(this);

		remoteHomeInterface_ = new BaseSingleValuedProperty(
				"Remote home interface", J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_HOME_INTER, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_HOME_INTER_TOOLTIP, //$NON-NLS-1$
				String.class, this);

		remoteHomeInterface_.setRequired(false);
		remoteHomeInterface_.addVetoablePropertyChangeListener(this);

		remoteInterface_ = new BaseSingleValuedProperty("Remote Interface", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_INTER, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_REM_INTER_TOOLTIP,
				String.class, this);

		remoteInterface_.setRequired(false);
		remoteInterface_.addVetoablePropertyChangeListener(this);
				
		 localInterfaceEnabled_ = new BaseSingleValuedProperty("local enabled", //$NON-NLS-1$
				J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_CLIENT_VIEW, 
				 J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_CLIENT_VIEW_TOOLTIP,
				Boolean.class, this);

		 localInterfaceEnabled_.setRequired(false);
		 localInterfaceEnabled_.addVetoablePropertyChangeListener(this);

		localHomeInterface_ = new BaseSingleValuedProperty(
				"Local home interface", J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_HOME_INTER, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_HOME_INTER_TOOLTIP, //$NON-NLS-1$
				String.class, this);

		localHomeInterface_.setRequired(false);
		localHomeInterface_.addVetoablePropertyChangeListener(this);
	
		 
		 localInterface_ = new BaseSingleValuedProperty("Local interface", //$NON-NLS-1$
				 J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_INTER, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_LOCAL_INTER_TOOLTIP, String.class, this);

		 localInterface_.setRequired(false);
		 localInterface_.addVetoablePropertyChangeListener(this);
 
		 ejbTransactionNotEnabled_ = new BaseSingleValuedProperty("disable EJB transaction", //$NON-NLS-1$
				 J2CUIMessages.J2C_UI_DISABLE_EJB_TRANSACTION, 
				 J2CUIMessages.J2C_UI_DISABLE_EJB_TRANSACTION,
				 Boolean.class, this);

		 ejbTransactionNotEnabled_.setRequired(false);
		 ejbTransactionNotEnabled_.addVetoablePropertyChangeListener(this);
		 // Marked as an expert property, so it is treated as an advanced setting rather than a
		 // basic one.
		 ejbTransactionNotEnabled_.setExpert(true);
		 
	}

	/**
	 * Duplicates this property group and re-registers the listeners on the copy's properties
	 */
	public Object clone() throws CloneNotSupportedException {
		// Each property below is fetched from the copy by the same name used in initialize and
		// assigned to the copy's field, so the copy's getters read the copy's properties.
		EjbDeploymentPropertyGroup group = (EjbDeploymentPropertyGroup) super.clone();
		// Set the Property Change Listener for ejbProject.
		final J2EEProjectProperty ejbProjectProperty =
			(J2EEProjectProperty) group.getProperty(ejbProjectName_);
		ejbProjectProperty.addPropertyChangeListener(group);
		ejbProjectProperty.addVetoablePropertyChangeListener(group);
		group.ejbProject_ = ejbProjectProperty;

		// Set the Vetoable Property Change Listener for ear Name.
		final J2EEProjectProperty earProjectProperty =
			(J2EEProjectProperty) group.getProperty(earProjectName_);
		earProjectProperty.addVetoablePropertyChangeListener(group);
		group.earProject_ = earProjectProperty;

		// Sets the Vetoable Property Change Listener for sessionBeanName_
		final BaseSingleValuedProperty beanName =
			(BaseSingleValuedProperty) group.getProperty("SessionBeanName"); //$NON-NLS-1$
		beanName.addVetoablePropertyChangeListener(group);
		group.sessionBeanName_ = beanName;
		// Sets the Vetoable Property Change Listener for beanPackage_
		final BaseSingleValuedProperty beanPackage =
			(BaseSingleValuedProperty) group.getProperty("SessionBeanPackage"); //$NON-NLS-1$
			
		// Sets the Vetoable change listener.
		beanPackage.addVetoablePropertyChangeListener(group);
		group.sessionBeanPackage_ = beanPackage;
		final BaseSingleValuedProperty sessionType =
			(BaseSingleValuedProperty) group.getProperty("Session Type"); //$NON-NLS-1$
		sessionType.addVetoablePropertyChangeListener(this);
		group.sessionType_ = sessionType;

		final BaseSingleValuedProperty transactionType =
			(BaseSingleValuedProperty) group.getProperty("Transaction Type"); //$NON-NLS-1$
		// The transaction type's required flag, valid values and default are applied again on the
		// copy; a failure while setting them is ignored.
		transactionType.setRequired(true);
		String[] transactionTypeValues = new String[] { CONTAINER_FLAG, BEAN_FLAG };
		try {
			transactionType.setValidValues(transactionTypeValues);
			transactionType.setDefaultValue(CONTAINER_FLAG);
		} catch (Exception ex) {
			// ignore
		}
		transactionType.addVetoablePropertyChangeListener(this);
		group.transactionType_ = transactionType;
		
		final BaseSingleValuedProperty jndiName = (BaseSingleValuedProperty) group.getProperty("JNDI Name"); //$NON-NLS-1$
		jndiName.addVetoablePropertyChangeListener(this);
		jndiName.setRequired(true);
		group.jndiName_ = jndiName;
		
		final BaseSingleValuedProperty remoteHomeInterfaceEnabled =
			(BaseSingleValuedProperty) group.getProperty("remote enabled"); //$NON-NLS-1$
		remoteHomeInterfaceEnabled.addVetoablePropertyChangeListener(this);
		remoteHomeInterfaceEnabled.setRequired(false);
		group.remoteInterfaceEnabled_ = remoteHomeInterfaceEnabled;
		
		final BaseSingleValuedProperty remoteHomeInterface =
			(BaseSingleValuedProperty) group.getProperty("Remote home interface"); //$NON-NLS-1$
		remoteHomeInterface.addVetoablePropertyChangeListener(this);
		remoteHomeInterface.setRequired(false);
		group.remoteHomeInterface_ = remoteHomeInterface;

		final BaseSingleValuedProperty remoteInterface = (BaseSingleValuedProperty) group
				.getProperty("Remote Interface"); //$NON-NLS-1$
		remoteInterface.addVetoablePropertyChangeListener(this);
		remoteInterface.setRequired(false);
		group.remoteInterface_ = remoteInterface;
		
		final BaseSingleValuedProperty localHomeInterfaceEnabled=
			(BaseSingleValuedProperty) group.getProperty("local enabled"); //$NON-NLS-1$
		localHomeInterfaceEnabled.addVetoablePropertyChangeListener(this);
		localHomeInterfaceEnabled.setRequired(false);
		group.localInterfaceEnabled_ = localHomeInterfaceEnabled;
		
		final BaseSingleValuedProperty localHomeInterface =
			(BaseSingleValuedProperty) group.getProperty("Local home interface"); //$NON-NLS-1$
		localHomeInterface.addVetoablePropertyChangeListener(this);
		localHomeInterface.setRequired(false);
		group.localHomeInterface_ = localHomeInterface;

		final BaseSingleValuedProperty localInterface = (BaseSingleValuedProperty) group
				.getProperty("Local interface"); //$NON-NLS-1$
		localInterface.addVetoablePropertyChangeListener(this);
		localInterface.setRequired(false);
		group.localInterface_ = localInterface;
		
		final BaseSingleValuedProperty ejbTrDis = (BaseSingleValuedProperty) group
				.getProperty("disable EJB transaction"); //$NON-NLS-1$
		ejbTrDis.addVetoablePropertyChangeListener(this);
		ejbTrDis.setRequired(false);
		ejbTrDis.setExpert(true);
		group.ejbTransactionNotEnabled_ = ejbTrDis;
		
		return group;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object source = null;
		// Only change type 0 is handled, and only when the EJB project is its source; all other
		// events have no effect.
		switch (evt.getPropertyChangeType()) {
			case 0 :
				source = evt.getSource();
				{
					if (source == ejbProject_) {
						// Resolves the chosen name to a workspace project handle, then passes it
						// with the EAR property to populateEARModules before the common deployment
						// values are filled from the same project name.
						IProject ejbProj = ResourceUtils.getWorkspace()
								.getRoot().getProject(getEJBProjectName());
						this.populateEARModules(ejbProj,
								earProject_);

						DeploymentUtils
								.initializeCommonDeploymentPropretyGroupValues(
										getEJBProjectName(), this);
					}
				}
				break;
		}
	}

	/**
	 * Vetoable change for project names
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		Object source = evt.getSource();
		Object newValue = evt.getNewValue();
		
		// A null value is accepted with no checks, so clearing any property is never vetoed.
		if(newValue == null) {
			return;
		}
		
		if (source == ejbProject_ || source == earProject_) {
			String projName = (String) evt.getNewValue();
			IProject project = ResourceUtils.getWorkspace().getRoot()
					.getProject(projName);

			if (source == ejbProject_) {
				// A project that is not of the EJB kind is still accepted when EJB30Utils finds
				// the EJB 3.0 facet for it with the connector project, but it must then exist in
				// the workspace.
				if (!ResourceUtils.isProjectOfKind(project, ResourceUtils.EJB)) {
					boolean isEJB30Exists= EJB30Utils.isEJB30FacetExists(project, correspondingConnectorProject);
					if(!isEJB30Exists) {
						throw new PropertyVetoException(
								J2CUIMessages.J2C_UI_DEPLOYMENT_OPTION_INVALID_EJB_PRJ,
								evt);
					}
						if (!project.exists()) {

							throw new PropertyVetoException(
									J2CUIMessages.J2C_UI_DEPLOYMENT_OPTION_INVALID_EJB_PRJ,
									evt);
						}
				}
				// An EJB 2.x project restores the full property set, while a project with the EJB
				// 3.0 facet hides the 2.x properties; if neither test holds, the current mode
				// stays as it is.
				boolean isEJBProject = ResourceUtils.isEJBProject(project);
				isEJB30 = EJB30Utils.isEJB30Project(project);
				if(!isEJB30 && isEJBProject) {
					//its a EJB 2.0 project
					enableEJB3UI(false,isEJBProject);
				} 
				else if(EJB30Utils.isEJB30FacetExists(project, correspondingConnectorProject)) {
					enableEJB3UI(true,isEJBProject);
				}

				
			} else if (!ResourceUtils.isProjectOfKind(project,
					ResourceUtils.ENTERPRISE_APPLICATION)) {

				// An EAR project is rejected unless it is of the enterprise application kind.
				throw new PropertyVetoException(
						J2CUIMessages.J2C_UI_WIZARDS_LABEL_INVALID_EAR, evt);
			} 
			
		} else if (source == sessionBeanName_)  {
			// The bean name must be a valid Java type name; once accepted, it is combined with the
			// current package to refresh the JNDI and interface names.
			String errorMessage = validateSessionBeanName(((String) evt
					.getNewValue()));
			if (errorMessage != null) {
				throw new PropertyVetoException(errorMessage, evt);
			}

			// Nothing is derived while the package is still unset, because
			// setDefaultPropertyValues returns early on a null package.
			setDefaultPropertyValues((String) evt.getNewValue(),  sessionBeanPackage_.getValueAsString());

		} else if (source == sessionBeanPackage_) {
			// Checked against source level 1.5 and compliance level 1.3; only an ERROR severity
			// vetoes the value, so warnings such as an upper-case package name pass.
			final IStatus stat = JavaConventions.validatePackageName((String) evt
							.getNewValue(), "1.5", "1.3") ;		 //$NON-NLS-1$ //$NON-NLS-2$
			if (stat.getSeverity() == IStatus.ERROR) {
				throw new PropertyVetoException(stat.getMessage(), evt);
			}
			
			setDefaultPropertyValues(sessionBeanName_.getValueAsString(),
					(String) evt.getNewValue());
		}  
	}

	// Public methods to extract individual values of all Properties

	public String getSessionBeanName() {
		// These getters map an unset value to an empty string, so callers never get null from
		// them.
		String res = sessionBeanName_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getSessionType() {
		String res = sessionType_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getTransactionType() {
		String res = transactionType_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getJNDIName() {
		String res = jndiName_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getRemoteHomeInterface() {
		String res = remoteHomeInterface_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getRemoteInterface() {
		String res = remoteInterface_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getLocalHomeInterface() {
		String res = localHomeInterface_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	public String getLocalInterface() {
		String res = localInterface_.getValueAsString();
		if (res == null) {
			res = ""; //$NON-NLS-1$
		}
		return res;
	}

	/**
	 * @param name
	 * @return error Message if Bean name is not valid else return null
	 */
	private String validateSessionBeanName(String name) {
		// Returns the status message only for an ERROR severity; warnings and valid names give
		// null, which vetoableChange reads as accepted.
		String errorMessage = null;
		final IStatus stat = JavaConventions
		.validateJavaTypeName(name);
		if (stat.getSeverity() == IStatus.ERROR) {

		errorMessage = stat.getMessage();
		}
		return errorMessage;
	}


	public IVirtualComponent getEarComponent() {
		// Returns null when no EAR project has been chosen; otherwise it builds the virtual
		// component for the workspace project with that name.
		String earName = earProject_.getValueAsString();
		if (earName != null) {
			IProject pr = ResourceUtils.getWorkspace().getRoot().getProject(earName);
			return ComponentCore.createComponent(pr);
		}
		return null;
	}

	public Vector<IVirtualComponent> getEarComponents() {
		Vector<IVirtualComponent> res = new Vector<IVirtualComponent>();
		// The list always has exactly one element, which is null when no EAR project is set.
		res.add(getEarComponent());
		return res;
	}

	/**
	 * Same as getEarComponent, but for the chosen EJB project.
	 */
	public IVirtualComponent getDeployableComponent() {
		String ejbName = ejbProject_.getValueAsString();
		if (ejbName != null) {
			IProject pr = ResourceUtils.getWorkspace().getRoot().getProject(ejbName);
			return ComponentCore.createComponent(pr);
		}
		return null;
	}

	public boolean isEjbTransactionDisabled() {
		// An unset value counts as false, and the two interface flags below are read the same way.
		Boolean res = (Boolean) ejbTransactionNotEnabled_.getValue();
		if (res != null) {
			return res.booleanValue();
		}
		return false;
	}
	
	public boolean isLocalInterfaceEnabled() {
		Boolean res = (Boolean) localInterfaceEnabled_.getValue();
		if (res != null) {
			return res.booleanValue();
		}
		return false;
	}
	
	public boolean isRemoteInterfaceEnabled() {
		Boolean res = (Boolean) remoteInterfaceEnabled_.getValue();
		if (res != null) {
			return res.booleanValue();
		}
		return false;
	}

	public String getSessionBeanPackage() {
		// Unlike the other getters, this one returns null when no package has been set.
		return sessionBeanPackage_.getValueAsString();
	}
	
	/**
	 * Sets the default values of the different beanName_ related properties
	 */
	
	public void setDefaultPropertyValues(String name, String pack) {
		//	 Set the jndiName_
		if (name == null || pack == null) {
			return;
		}
		String jndi = "ejb/" + pack.replace('.', '/') + "/" + name + "Home";
		
		try {
			// Goes through vetoableChange, which has no rule for the JNDI name, and any failure is
			// ignored.
			jndiName_.setValueAsString(jndi);
		} catch(Exception e) {
			// ignore
		}

		// Each interface name is set only while its property is visible and enabled, so hidden or
		// disabled interface properties keep the values they had.
		if (!PropertyUtil.isHidden(remoteHomeInterface_) && PropertyUtil.isEnabled(remoteHomeInterface_)) {
			try {
				remoteHomeInterface_.setValueAsString(pack + "." + name + "Home");
			} catch(Exception e) {
				// ignore
			}
		}

		if (!PropertyUtil.isHidden(remoteInterface_) && PropertyUtil.isEnabled(remoteInterface_)) {
			try {
				remoteInterface_.setValueAsString(pack + "." + name);
			} catch(Exception e) {
				// ignore
			}
		}
		
		if (!PropertyUtil.isHidden(localHomeInterface_) && PropertyUtil.isEnabled(localHomeInterface_)) {
			try {
				localHomeInterface_.setValueAsString(pack + "." + name
					+ "LocalHome");
			} catch(Exception e) {
				// ignore
			}
		}
		
		if (!PropertyUtil.isHidden(localInterface_) && PropertyUtil.isEnabled(localInterface_)) {
			try {
				localInterface_.setValueAsString(pack + "." + name
					+ "Local");
			} catch(Exception e) {
				// ignore
			}
		}
	}

	public String getResourceRefName() {
		// Both values come from properties held by the superclass.
		return resourceReference_.getValueAsString();
	}

	public String getJndiLookupName() {
		return jndiLookupName_.getValueAsString();
	}

	private void enableEJB3UI(boolean enable,boolean isEJBProject){
		try {
			// Switching to EJB 3.0 mode removes the bean name, package and all interface
			// properties together with their enable flags, and makes the JNDI name optional.
			if(enable && !isEJB30Enabled){
				remove(sessionBeanName_);
				remove(sessionBeanPackage_);
				remove(localHomeInterface_);
				remove(localInterface_);
				remove(localInterfaceEnabled_);
				remove(remoteHomeInterface_);
				remove(remoteInterface_);
				remove(remoteInterfaceEnabled_);
				jndiName_.setRequired(false);
				isEJB30Enabled=true;
			}
			
			// Switching back re-adds the same eight properties and makes the JNDI name required
			// again; the EAR property is re-added only for an EJB project while earFieldRemoved is
			// set, and that flag is then cleared.
			if(!enable && isEJB30Enabled) {
				addProperty(sessionBeanName_);
				addProperty(sessionBeanPackage_);
				addProperty(localHomeInterface_);
				addProperty(localInterface_);
				addProperty(localInterfaceEnabled_);
				addProperty(remoteHomeInterface_);
				addProperty(remoteInterface_);
				addProperty(remoteInterfaceEnabled_);
				if(isEJBProject && earFieldRemoved) {
					earFieldRemoved = false;
					addProperty(earProject_);
				} 
				jndiName_.setRequired(true);
				isEJB30Enabled=false;
			}
			
		} catch (Exception e) {
			// Errors are only printed; if a remove or add throws before the flag update,
			// isEJB30Enabled keeps its old value and the next call attempts the same switch again.
			e.printStackTrace();
		}
	}

	/**
	 * Always turns EJB 3.0 mode on; the project flag is used only when the mode is turned off, so
	 * here it has no effect.
	 */
	public void enableEJB3UI(boolean isEjbProject){
		enableEJB3UI(true, isEjbProject);
	}
	
}
