/*
 * Runs a two-page Eclipse wizard that picks a server and then a JNDI name, and on finish registers
 * a connection factory or activation spec bean for a resource adapter on that server. Callers
 * build it from a project and connector or from an adapter descriptor, then set the mode, the
 * property groups, the class names and optionally a service description before the dialog opens.
 * The server page reads these fields to fill the name page. performFinish builds the bean from the
 * name page's current property group and asks the name page to create it. It then copies the
 * edited values back into the caller's property group.
 */
package com.ibm.j2c.ui.JNDIResource.wizards;

import com.ibm.adapter.emd.extension.description.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.ccl.discpub.ui.core.internal.environment.UICoreImportEnvironment;
import com.ibm.j2c.ui.JNDIResource.JNDIPlugin;
import com.ibm.j2c.ui.JNDIResource.messages.J2CUIMessageBundle;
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
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard that gets the JNDI name to create the mapping between MCF and JNDI name in a server
 * based on the properties previously populated.
 */
public class JNDIResourceLookupWizard extends Wizard
{
	// Pointers to the pages
	JNDIResourceLookupWizard_ServerSelectionPage ServerSelPage_;
	/**
	 * Created in addPages. performFinish checks it for null before saving, so finishing works even
	 * if the pages were never added.
	 */
	JNDIResourceLookupWizard_NameSelectionPage JNDINamePage_;
	
	// Project where the connector is
	public IProject connectorProject  ;
	
	// Connector object
	public Connector connector ;
	
	// ResourceAdapter 
	protected IResourceAdapterDescriptor ra_;	

	// Server id 
	protected String sServerId;
	
	// Property group 
	public IPropertyGroup properties;
	/**
	 * Fallback target for updateProperties when no service description is set. In the IMS import
	 * path its parent group is passed to the build agent, so it must be set and have a parent
	 * there, or the failure lands in performFinish's catch block.
	 */
	public IPropertyGroup initializeProperties_;	
	
	// Class name of the MCF Impl class
	protected String[] className;
	
	// JNDI name
	protected String newJNDIname = "";
	
	// Mode of the MCF creation, whether MUST select or could create a new one
	public int mode = 1;

	// description object
	public J2CServiceDescription ioConnectInterfaceDef;
	
	// Message bundle
	protected J2CUIMessageBundle messageBundle_ = null;

	
	/**
	 * Starts false and becomes true only through setCanFinish. The server page resets it to false
	 * on every validation and every setPageComplete call.
	 */
	private boolean canFinish_  = false;
	/**
	 * Only stored and returned in this class.
	 */
	private String listenerName ;

  /**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		// Add the server selection page
		ServerSelPage_ = new JNDIResourceLookupWizard_ServerSelectionPage("com.ibm.j2c.wizards." //$NON-NLS-1$
				+ "JNDIResourceLookupWizard_ServerSelectionPage", messageBundle_); //$NON-NLS-1$
		// Only the server page gets a title, description and image here. The name page keeps
		// whatever its own constructor sets.
		ServerSelPage_
				.setTitle(messageBundle_
						.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_TITLE")); //$NON-NLS-1$
		ServerSelPage_
				.setDescription(messageBundle_
						.getMessage("J2C_UI_JNDIWIZARD_SERVER_SELECTION_PAGE_DESC")); //$NON-NLS-1$
		ServerSelPage_
				.setImageDescriptor(messageBundle_
						.getImageDescriptor(messageBundle_
								.getMessage("ICON_JNDI_WIZARD_SERVERSELECTION_PAGE"))); //$NON-NLS-1$
		// Adding pages in this order makes the name page the server page's next page. The server
		// page's getNextPage casts to the name page type and depends on that.
		addPage(ServerSelPage_);
		
		// Add the JNDI name selection page
		JNDINamePage_ = new JNDIResourceLookupWizard_NameSelectionPage(
				"com.ibm.j2c.wizards.JNDIResourceLookupWizard_NameSelectionPage", messageBundle_); //$NON-NLS-1$
		addPage(JNDINamePage_);
	}
	

	/**
	 * A null bundle is replaced by a default one, so addPages and the title lookups never see
	 * null. ra_ stays null, so the IMS and class-name paths in performFinish need
	 * setResourceAdapter or a set*ServiceDescription call first.
	 */
	public JNDIResourceLookupWizard(IProject connectorProject, Connector connector, J2CUIMessageBundle newBundle) {
    		  this.connectorProject = connectorProject ;
	          this.connector = connector;    
	
	       messageBundle_ = newBundle;
	       if ( messageBundle_ == null )
	    	   messageBundle_ = new J2CUIMessageBundle(null);
			setWindowTitle(messageBundle_
					.getMessage("J2C_UI_JNDIWIZARD_WINDOW_TITLE")); //$NON-NLS-1$
			setNeedsProgressMonitor(true);
	}


	/**
	 * Project and connector are taken from the descriptor, so ra must not be null. ra_ is set
	 * here, which enables the fallbacks in performFinish.
	 */
	public JNDIResourceLookupWizard(IResourceAdapterDescriptor ra,
			J2CUIMessageBundle j2cuiMessageBundle) {
    		ra_ = ra;
    		this.connectorProject = ra.getConnectorProject();
          this.connector = ra.getConnector();    
		
          messageBundle_ = j2cuiMessageBundle;
          if ( messageBundle_ == null )
       	   messageBundle_ = new J2CUIMessageBundle(null);
	       setWindowTitle(messageBundle_
					.getMessage("J2C_UI_JNDIWIZARD_WINDOW_TITLE")); //$NON-NLS-1$
			setNeedsProgressMonitor(true);
	}


	/**
	 * With mode 1, or when the current page is not the name page, nothing is created and only the
	 * name page store is saved. Otherwise the bean comes from the explicit service description if
	 * one is set. Without one, and with ra_ known, an IMS adapter at spec 1.5 goes through the
	 * import path. Failing that, the MCF class named on the name page is instantiated and filled
	 * with EMDUtil.getBean.
	 */
	public boolean performFinish() {
		if (mode != 1 ) {
				IWizardPage currentPage = getContainer().getCurrentPage();
				if (currentPage.getName().equals("com.ibm.j2c.wizards.JNDIResourceLookupWizard_NameSelectionPage")) //$NON-NLS-1$
		 {
			 
			 	// Get the MCF implementation
			 	ManagedConnectionFactory modifiedMCFBean = null;
			 	ActivationSpec as = null;
			 	try { 
			 		J2CServiceDescription j2cSD = ioConnectInterfaceDef;
			 		if (j2cSD == null && ra_ != null ) {		 			
			 			String eisType = ra_.getConnector().getEisType();
			 			String jcaVersion = ra_.getConnector().getSpecVersion();
			 			// For example, eisType "IMS TM" with spec "1.5" runs the build agent
			 			// import, while "IMS" with "1.0" skips it and reaches the class-name
			 			// fallback.
			 			if ((eisType.equals("IMS") || eisType.equals("IMS TM")) && "1.5".equals(jcaVersion)) {			 			 		 		
			 				IImportResult importResult_ = ra_.getBuildAgent().initialize(new UICoreImportEnvironment(JNDIPlugin.getDefault().getBundle().getSymbolicName()), (IPropertyGroup)initializeProperties_.getParent());
			 				j2cSD = (J2CServiceDescription) importResult_.getImportData();
			 			}
			 			
			 			
			 			if ( j2cSD == null) {
			 				// This fallback always yields a ManagedConnectionFactory, never an
			 				// ActivationSpec.
			 				Class mcfBean = ra_.getManagedConnectionFactoryClass( JNDINamePage_.getMCFClassName());
			 				modifiedMCFBean = (ManagedConnectionFactory) mcfBean.newInstance();
			 				EMDUtil.getBean(modifiedMCFBean, ((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup()).getWrappedPropertyGroup()) ;
			 			 		 		
			 			}
			 		}
			 		// Two description families are checked: the adapter extension classes and the
			 		// commonj classes. Outbound ones yield an MCF and inbound ones an
			 		// ActivationSpec, each synchronized from the name page's wrapped group. If no
			 		// branch matches, both beans stay null and finish returns false below.
			 		if ( j2cSD != null ) {
			 			if ( j2cSD.getServiceDescription() instanceof OutboundServiceDescription ) {
			 				OutboundConnectionConfiguration occ = (OutboundConnectionConfiguration) ((OutboundServiceDescription)j2cSD.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
				 			modifiedMCFBean = (ManagedConnectionFactory) occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
				 			occ.getOutboundConnectionType().synchronizeFromPropertyGroupToManagedConnectionFactory(((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup()).getWrappedPropertyGroup(), modifiedMCFBean);
				 		}
			 			else if ( j2cSD.getServiceDescription() instanceof commonj.connector.metadata.description.OutboundServiceDescription ) {
			 				OutboundConnectionConfiguration occ = (OutboundConnectionConfiguration) ((commonj.connector.metadata.description.OutboundServiceDescription)j2cSD.getServiceDescription()).getOutboundConnectionAdvancedConfiguration();
				 			modifiedMCFBean = (ManagedConnectionFactory) occ.getOutboundConnectionType().createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
				 			occ.getOutboundConnectionType().synchronizeFromPropertyGroupToManagedConnectionFactory(((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup()).getWrappedPropertyGroup(), modifiedMCFBean);
			 			}
				 		else if (j2cSD.getServiceDescription() instanceof InboundServiceDescription ) {
				 			InboundConnectionConfiguration occ = (InboundConnectionConfiguration) ((InboundServiceDescription)j2cSD.getServiceDescription()).getInboundConnectionAdvancedConfiguration();
				 			as = (ActivationSpec) occ.getInboundConnectionType().createInboundConnectionBeans().getActivationSpecJavaBean();
				 			occ.getInboundConnectionType().synchronizeFromPropertyGroupToActivationSpec(((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup()).getWrappedPropertyGroup(), as);
				 		}
					 	else if (j2cSD.getServiceDescription() instanceof commonj.connector.metadata.description.InboundServiceDescription ) {
				 			InboundConnectionConfiguration occ = (InboundConnectionConfiguration) ((commonj.connector.metadata.description.InboundServiceDescription)j2cSD.getServiceDescription()).getInboundConnectionAdvancedConfiguration();
				 			as = (ActivationSpec) occ.getInboundConnectionType().createInboundConnectionBeans().getActivationSpecJavaBean();
				 			occ.getInboundConnectionType().synchronizeFromPropertyGroupToActivationSpec(((PropertyGroupWrapper) JNDINamePage_.getCurrentPropertyGroup()).getWrappedPropertyGroup(), as);
				 		}
					}
			 		
				} 
			 	catch ( Exception e )
			 	{
			 		// Any failure while building the bean is printed and shown. The null checks
			 		// below then decide the result.
			 		e.printStackTrace();
			 		MessageDialog.openError(getShell(), getWindowTitle(), e.toString());
			 	}
			 		// An MCF takes precedence over an activation spec. When createMCF fails,
			 		// returning false keeps the wizard open, and properties are copied back only
			 		// after a successful creation.
			 		if ( modifiedMCFBean != null ) {
					if ( JNDINamePage_.createMCF(ServerSelPage_.getSelectedServer(), 
							connectorProject, connector, modifiedMCFBean ) == false)
						return false ;
					updateProperties() ;
			 		}
			 		else {
			 			// If neither bean was built, for example after an exception or an
			 			// unmatched description, finishing is refused.
			 			if ( as == null )
			 				return false;
			 			if ( JNDINamePage_.createActivationSpec(ServerSelPage_.getSelectedServer(), 
										connectorProject, connector, as) == false )
			 					return false ;
			 			updateProperties() ;		
					}
		 }
		}
	 // The name page store is saved on every path that returns true, including mode 1.
	 if ( JNDINamePage_ != null )
	 JNDINamePage_.saveToStore();
	 return true ;
	}	
	
	/**
	 * Copies the name page's modified properties into the caller's group. That group is properties
	 * when a service description is set, otherwise initializeProperties_; with neither set,
	 * nothing happens. Single-valued targets get setValue and multi-valued targets get each value
	 * appended. A target whose kind differs from the source is skipped, and exceptions are
	 * swallowed per property, so one bad value does not stop the rest.
	 */
	protected void updateProperties() {
		IPropertyGroup pg = null;
		if ( ioConnectInterfaceDef != null) {
			pg = this.properties;
		} else if ( this.initializeProperties_ != null) {
			pg = this.initializeProperties_;
		}			
		if ( pg == null )
			return;
		ArrayList modifiedProperties = JNDINamePage_.getModifiedProperties();
		for (int i = 0; i < modifiedProperties.size(); i++) {				
			IPropertyDescriptor ipd = (IPropertyDescriptor)modifiedProperties.get(i);
			if (PropertyHelper.isSingleValuedProperty(ipd)) {
				IPath path = PropertyUtil.getPropertyPath((IPropertyDescriptor)modifiedProperties.get(i));
				// Paths may start with the group's own name. With group "ConnProps", the path
				// "ConnProps/host" becomes "host" before getProperty looks it up in the group.
				if ( path.segmentCount() > 0 && path.segments()[0].equals(pg.getName())) {
					path = path.removeFirstSegments(1);
				}
				IPropertyDescriptor matched = pg.getProperty(path);
				if (matched != null) {
					if (PropertyHelper.isSingleValuedProperty(matched)) {
						try {
						((ISingleValuedProperty)matched).setValue(((ISingleValuedProperty)ipd).getValue());
						} catch (Exception e) {}
					}
				}
			} else if (PropertyHelper.isMultiValuedProperty(ipd)) {
				// Multi-valued paths also have a leading group-name segment removed.
				IPath path = PropertyUtil.getPropertyPath((IPropertyDescriptor)modifiedProperties.get(i));
				if ( path.segmentCount() > 0 && path.segments()[0].equals(pg.getName())) {
					path = path.removeFirstSegments(1);
				}
				IPropertyDescriptor matched =  pg.getProperty(path);
				if (matched != null) {
					if (PropertyHelper.isMultiValuedProperty(matched)) {
						try {
							// addValue appends to the matched property, so values already present
							// are kept, not replaced.
							Object[] values = ((IMultiValuedProperty)ipd).getValues();
							for (int j = 0; j < values.length; j++) {
								((IMultiValuedProperty)matched).addValue(values[j]);
							}
						} catch (Exception e) {}
					}
				}
			}
		}
	}

	// Set the property
	public void setProperties ( IPropertyGroup properties )
	{
		this.properties = properties;
	}
	
	public void setClassName(String[] className2) {
		className = className2;
	}
	
	public String[] getClassName() {
		return className;
	}

	
	// Get the properties
	public IPropertyGroup getProperties()
	{
		return properties;
	}
	
	public IPropertyGroup getInitializeProperties() {
		return initializeProperties_;
	}
	

	public void setInitializeProperties(IPropertyGroup properties) {
		initializeProperties_ = properties;
	}
	
	// Set the JNDI name
	public void setJNDIName ( String name )
	{
		newJNDIname = name ;
	}

	// Get the JNDI name
	public String getJNDIName ( )
	{
		return newJNDIname;
	}
	
	/**
	 * Set by the server page's getNextPage from the selected server's id.
	 */
	public String getServerId () { return sServerId ; }
	public void setServerId (String sId) { sServerId = sId; }

	
	/**
	 * This replaces Wizard's default check that every page is complete, so Finish is enabled only
	 * after some page calls setCanFinish(true).
	 */
	public boolean canFinish() {
		return canFinish_;
	}
	
	public void setCanFinish (boolean canFinish)
	{
		canFinish_ = canFinish ;
	}
	
	/**
	 * Inbound and outbound setters share this field. A non-null description also replaces ra_ with
	 * its own adapter descriptor, while null leaves ra_ unchanged.
	 */
	public void setOutboundServiceDescription(J2CServiceDescription osd) {
		ioConnectInterfaceDef = osd;
		if ( ioConnectInterfaceDef != null) {
			ra_ = ioConnectInterfaceDef.getResourceAdapterDescriptor();
		}
	}



	/**
	 * Identical to setOutboundServiceDescription; the branches in performFinish tell inbound from
	 * outbound by the description's type.
	 */
	public void setInboundServiceDescription(J2CServiceDescription osd) {
		ioConnectInterfaceDef = osd  ;
		if ( ioConnectInterfaceDef != null) {
			ra_ = ioConnectInterfaceDef.getResourceAdapterDescriptor();
		}	
	}

	public J2CServiceDescription getServiceDescription() {
		return ioConnectInterfaceDef;
	}
	
	public void setResourceAdapter ( IResourceAdapterDescriptor ra) {
		ra_ = ra;
	}

	public String getListenerName() {
		return listenerName;
	}


	public void setListenerName(String listenerName) {
		this.listenerName = listenerName;
	}
}
