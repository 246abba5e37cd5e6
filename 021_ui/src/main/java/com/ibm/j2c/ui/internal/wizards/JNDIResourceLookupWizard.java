/*
 * Drives a two-page flow: the server selection page picks a target server, then the name selection
 * page either lists existing JNDI names (mode 1) or edits a property group for a new resource.
 * Callers configure shared state before the dialog opens: the property groups, class names, the
 * service description or resource adapter, and the mode. The server page reads connector,
 * properties and mode back through getWizard(). In any mode other than 1, finishing from the name
 * page builds a ManagedConnectionFactory or ActivationSpec bean and has that page create it on the
 * selected server. The page's edited values are then copied back into the wizard's own group.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.extension.description.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

import java.util.ArrayList;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ManagedConnectionFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.j2ee.jca.Connector;

/**
 * Wizard that selects a server and creates or looks up JNDI resources on it.
 *  
 */
public class JNDIResourceLookupWizard extends Wizard {
	/**
	 * Created in addPages; performFinish and updateProperties dereference these, so they must not
	 * be used before the pages exist.
	 */
	JNDIResourceLookupWizard_ServerSelectionPage ServerSelPage_;
	JNDIResourceLookupWizard_NameSelectionPage JNDINamePage_;
	protected IProject connectorProject; 
	protected Connector connector; 
	protected IResourceAdapterDescriptor ra_;
	protected String sServerId;
	/**
	 * Cloned by the server page for the name page when mode is not 1, and its name picks
	 * activation specs over connection factories in the JNDI name lookup; must be set before the
	 * server page advances.
	 */
	protected IPropertyGroup properties;
	/**
	 * Its parent group is passed to the build agent for IMS 1.5 adapters, and it receives edited
	 * values when no service description is set.
	 */
	protected IPropertyGroup initializeProperties_;
	protected String[] className;
	protected String newJNDIname = ""; 
	/**
	 * Written by both setOutboundServiceDescription and setInboundServiceDescription, so the last
	 * call wins; a non-null value makes performFinish derive the bean from the description instead
	 * of from the adapter class.
	 */
	protected J2CServiceDescription ioConnectInterfaceDef;
	protected J2CUIMessageBundle messageBundle_;
	/**
	 * Returned by canFinish instead of JFace's page-completeness check; the server page resets it
	 * to false whenever its completeness changes.
	 */
	private boolean canFinish_ = false;
	private String listenerName;

	/**
	 * 1 means the lookup of existing names; any other value makes performFinish create a resource.
	 */
	public int mode = 1;

	/**
	 * A null bundle is replaced by one built from null, so messageBundle_ is never null for the
	 * title lookup or the pages.
	 */
	public JNDIResourceLookupWizard(IProject connectorProject, Connector connector, J2CUIMessageBundle newBundle) {
		super();
		this.connectorProject = connectorProject;
		this.connector = connector;
		messageBundle_ = newBundle;
		if (messageBundle_ == null)
			messageBundle_ = new J2CUIMessageBundle(null);
		setWindowTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_WINDOW_TITLE")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/**
	 * The project and connector come from the descriptor, so ra must be non-null.
	 */
	public JNDIResourceLookupWizard(IResourceAdapterDescriptor ra, J2CUIMessageBundle newBundle) {
		super();
		ra_ = ra;
		this.connectorProject = ra.getConnectorProject();
		this.connector = ra.getConnector();
		messageBundle_ = newBundle;
		if (messageBundle_ == null)
			messageBundle_ = new J2CUIMessageBundle(null);
		setWindowTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_WINDOW_TITLE"));
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adds wizard pages.
	 */
	public void addPages() {
		// The page names are compared as strings in performFinish, so changing either one means
		// changing that check too.
		ServerSelPage_ = new JNDIResourceLookupWizard_ServerSelectionPage(
				"com.ibm.j2c.ui.wizards.JNDIResourceLookupWizard_ServerSelectionPage", messageBundle_);
		ServerSelPage_.setTitle(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_TITLE"));
		ServerSelPage_.setDescription(messageBundle_.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_DESC"));
		ServerSelPage_
				.setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_
						.getMessage("ICON_JNDI_WIZARD_SERVERSELECTION_PAGE")));
		addPage(ServerSelPage_);

		JNDINamePage_ = new JNDIResourceLookupWizard_NameSelectionPage(
				"com.ibm.j2c.wizards.JNDIResourceLookupWizard_NameSelectionPage", messageBundle_);
		addPage(JNDINamePage_);

	}

	public boolean performFinish() {

		// In mode 1 nothing is created; the method goes straight to saving the name page and
		// returns true.
		if (mode != 1) {

			String strName1 = getContainer().getCurrentPage().getName();
			// Finishing from the server page in a creating mode also skips creation but still
			// saves and returns true.
			if (strName1.equals("com.ibm.j2c.wizards.JNDIResourceLookupWizard_NameSelectionPage")) {

				ManagedConnectionFactory modifiedMCFBean = null;
				ActivationSpec as = null;
				try {
					// Update the bean
					J2CServiceDescription j2cSD = ioConnectInterfaceDef;
					// The bean source is chosen in order: an explicit service description; for IMS
					// or IMS TM adapters at JCA 1.5, one built by the build agent; otherwise the
					// MCF class named by the name page, instantiated by reflection and filled with
					// EMDUtil.getBean.
					if (j2cSD == null && ra_ != null) {
						String eisType = ra_.getConnector().getEisType();
						String jcaVersion = ra_.getConnector().getSpecVersion();
						//IMS adapters at JCA 1.5 get their service description from the build agent
						if ((eisType.equals("IMS") || eisType.equals("IMS TM")) && "1.5".equals(jcaVersion)) { //$NON-NLS-1$ //$NON-NLS-2$
							// Needs initializeProperties_ to be set, since its parent group is the
							// build agent's input.
							IImportResult importResult_ = ra_.getBuildAgent().initialize(
									new UICoreImportEnvironment(J2CUIPlugin.getInstance().getBundle().getSymbolicName()),
									(IPropertyGroup) initializeProperties_.getParent());
							j2cSD = (J2CServiceDescription) importResult_.getImportData();
						}
						if (j2cSD == null) {
							// newInstance requires an accessible no-argument constructor; any
							// failure lands in the catch below.
							Class mcfBean = ra_.getManagedConnectionFactoryClass(JNDINamePage_.getMCFClassName());
							modifiedMCFBean = (ManagedConnectionFactory) mcfBean.newInstance();
							EMDUtil.getBean(modifiedMCFBean, ((PropertyGroupWrapper) JNDINamePage_
									.getCurrentPropertyGroup()).getWrappedPropertyGroup());
						}
					}
					// The two outbound description kinds yield a ManagedConnectionFactory and the
					// two inbound kinds an ActivationSpec. Any other kind leaves both beans null,
					// so finish returns false.
					if (j2cSD != null) {
						if (j2cSD.getServiceDescription() instanceof OutboundServiceDescription) {
							OutboundConnectionConfiguration occ = ((OutboundServiceDescription) j2cSD
									.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
							modifiedMCFBean = occ.getOutboundConnectionType().createOutboundConnectionBeans()
									.getManagedConnectionFactoryJavaBean();
							occ.getOutboundConnectionType().synchronizeFromPropertyGroupToManagedConnectionFactory(
									((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup())
											.getWrappedPropertyGroup(), modifiedMCFBean);

						} else if (j2cSD.getServiceDescription() instanceof commonj.connector.metadata.description.OutboundServiceDescription) {
							OutboundConnectionConfiguration occ = ((commonj.connector.metadata.description.OutboundServiceDescription) j2cSD
									.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
							modifiedMCFBean = occ.getOutboundConnectionType().createOutboundConnectionBeans()
									.getManagedConnectionFactoryJavaBean();
							occ.getOutboundConnectionType().synchronizeFromPropertyGroupToManagedConnectionFactory(
									((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup())
											.getWrappedPropertyGroup(), modifiedMCFBean);
						} else if (j2cSD.getServiceDescription() instanceof InboundServiceDescription) {
							InboundConnectionConfiguration occ = ((InboundServiceDescription) j2cSD
									.getServiceDescription()).getInboundConnectionAdvancedConfiguration();
							as = occ.getInboundConnectionType().createInboundConnectionBeans()
									.getActivationSpecJavaBean();
							occ.getInboundConnectionType().synchronizeFromPropertyGroupToActivationSpec(
									((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup())
											.getWrappedPropertyGroup(), as);
						} else if (j2cSD.getServiceDescription() instanceof commonj.connector.metadata.description.InboundServiceDescription) {
							InboundConnectionConfiguration occ = ((commonj.connector.metadata.description.InboundServiceDescription) j2cSD
									.getServiceDescription()).getInboundConnectionAdvancedConfiguration();
							as = occ.getInboundConnectionType().createInboundConnectionBeans()
									.getActivationSpecJavaBean();
							occ.getInboundConnectionType().synchronizeFromPropertyGroupToActivationSpec(
									((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup())
											.getWrappedPropertyGroup(), as);
						}
					}
				} catch (Exception e) {
					// After reporting, execution falls through to the checks below with whatever
					// beans were assigned before the failure.
					e.printStackTrace();
					MessageDialog.openError(getShell(), getWindowTitle(), e.toString());
				}
				// A connection factory takes precedence over an activation spec; a false result
				// from the create call keeps the wizard open.
				if (modifiedMCFBean != null) {
					if (!JNDINamePage_.createMCF(ServerSelPage_.getSelectedServer(), connectorProject, connector,
							modifiedMCFBean))
						return false;
					//Accept changes in currently viewed properties
					updateProperties();
				} else if (as != null) {
					if (!JNDINamePage_.createActivationSpec(ServerSelPage_.getSelectedServer(), connectorProject,
							connector, as))
						return false;
					//Accept changes in currently viewed properties
					updateProperties();
				} else {
					// With no bean to create, the wizard stays open.
					return false;
				}
			}
		}
		// Every finish that returns true saves the name page's store, including mode 1.
		if (JNDINamePage_ != null)
			JNDINamePage_.saveToStore();
		return true;
	}

	/**
	 * Copies the name page's modified values back into the wizard's group. That group is
	 * properties when a service description is set, otherwise the initialize group; without
	 * one, nothing is copied.
	 */
	protected void updateProperties() {
		IPropertyGroup pg = null;
		if (ioConnectInterfaceDef != null)
			pg = properties;
		else if (initializeProperties_ != null)
			pg = initializeProperties_;
		if (pg == null)
			return;
		// Each modified descriptor is matched to pg by its property path, and the value is copied
		// only when both sides are the same single- or multi-valued kind.
		ArrayList modifiedProperties = JNDINamePage_.getModifiedProperties();
		for (int i = 0; i < modifiedProperties.size(); i++) {
			//synch name / value
			IPropertyDescriptor ipd = (IPropertyDescriptor) modifiedProperties.get(i);
			if (PropertyHelper.isSingleValuedProperty(ipd)) {
				IPath path = PropertyUtil.getPropertyPath((IPropertyDescriptor) modifiedProperties.get(i));
				// Paths are made relative to pg: for example, a page path "ConnProps/host" with pg
				// named "ConnProps" becomes "host" before lookup.
				if (path.segmentCount() > 0 && path.segments()[0].equals(pg.getName()))
					path = path.removeFirstSegments(1);
				IPropertyDescriptor matched = pg.getProperty(path);
				if (matched != null) {
					// Exceptions from setValue are swallowed, so one rejected value does not stop
					// the remaining properties from being copied.
					if (PropertyHelper.isSingleValuedProperty(matched))
						try {
							((ISingleValuedProperty) matched).setValue(((ISingleValuedProperty) ipd).getValue());
						} catch (Exception e) {
						}

				}
			} else if (PropertyHelper.isMultiValuedProperty(ipd)) {
				IPath path = PropertyUtil.getPropertyPath((IPropertyDescriptor) modifiedProperties.get(i));
				if (path.segmentCount() > 0 && path.segments()[0].equals(pg.getName()))
					path = path.removeFirstSegments(1);
				IPropertyDescriptor matched = pg.getProperty(path);
				if (matched != null) {
					if (PropertyHelper.isMultiValuedProperty(matched))
						try {
							// The page's values are added with addValue without clearing matched
							// first, so values already in matched stay alongside them.
							Object[] values = ((IMultiValuedProperty) ipd).getValues();
							for (int j = 0; j < values.length; j++) {
								((IMultiValuedProperty) matched).addValue(values[j]);
							}
						} catch (Exception e) {
						}

				}
			}
		}
	}

	public void setProperties(IPropertyGroup properties) {
		this.properties = properties;
	}

	public void setClassName(String[] className) {
		this.className = className;
	}

	public String[] getClassName() {
		return className;
	}

	public IPropertyGroup getProperties() {
		return properties;
	}

	public IPropertyGroup getInitializeProperties() {
		return initializeProperties_;
	}

	public void setInitializeProperties(IPropertyGroup properties) {
		this.initializeProperties_ = properties;
	}

	public void setJNDIName(String name) {
		this.newJNDIname = name;
	}

	public String getJNDIName() {
		return newJNDIname;
	}
	
	public String getServerId() {
		return sServerId;
	}

	public void setServerId(String sId) {
		sServerId = sId;
	}

	/**
	 * Overrides JFace's default, which would check that every page is complete, so the Finish
	 * button follows canFinish_ alone.
	 */
	public boolean canFinish() {
		return canFinish_;
	}

	public void setCanFinish(boolean canFinish) {
		canFinish_ = canFinish;
	}

	/**
	 * Also replaces ra_ with the description's adapter descriptor; a null description clears the
	 * description but leaves ra_ as it was.
	 */
	public void setOutboundServiceDescription(J2CServiceDescription osd) {
		ioConnectInterfaceDef = osd;
		if (ioConnectInterfaceDef != null)
			ra_ = ioConnectInterfaceDef.getResourceAdapterDescriptor();
	}

	
	/**
	 * Same effect as setOutboundServiceDescription; both share one field.
	 */
	public void setInboundServiceDescription(J2CServiceDescription osd) {
		ioConnectInterfaceDef = osd;
		if (ioConnectInterfaceDef != null)
			ra_ = ioConnectInterfaceDef.getResourceAdapterDescriptor();
	}
	
	public J2CServiceDescription getServiceDescription() {
		return ioConnectInterfaceDef;
	}

	public void setResourceAdapter(IResourceAdapterDescriptor ra) {
		ra_ = ra;
	}
	

	public String getListenerName() {
		return listenerName;
	}

	public void setListenerName(String listenerName) {
		this.listenerName = listenerName;
	}

}
