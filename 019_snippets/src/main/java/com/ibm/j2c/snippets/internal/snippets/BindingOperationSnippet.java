/*
 * Opens a new-operation wizard for the first class in a compilation unit, after looking for a
 * service description to give it, and afterwards finds where the newest operation sits in the
 * source. displayWizard first asks the bean's edit model for the description, then the server
 * deployment, then the only RAR on the project's classpath. If there are several RARs, the wizard
 * gets the list instead; if there are none, an error is shown. The wizard is kept in a field so
 * that getMethodOffSet, called after displayWizard returns true, can read its operations page.
 */
package com.ibm.j2c.snippets.internal.snippets;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.javabean.ui.wizards.NewOperationWizard;
import com.ibm.j2c.snippets.internal.messages.J2CSnippetsMessages;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import commonj.connector.metadata.MetadataConfigurationType;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class BindingOperationSnippet extends J2CSnippetHandler {

	/**
	 * Set on each wizard run and read by getMethodOffSet; while it is null the offset returned is
	 * 0.
	 */
	private NewOperationWizard wiz;
	
	@Override
	public boolean displayWizard(ICompilationUnit cu) {
		// Stays false unless the dialog closes with OK; any exception shows an error dialog and
		// also leaves it false.
		boolean sRes = false;
		try {
			IJavaElement[] jeArray = cu.getChildren();
			IType typeElement = null;
		    // Only the first top-level type is used; if there is none, or it is an interface, no
		    // wizard opens and false is returned.
		    for (IJavaElement javaEl : jeArray) {                          
		       if (javaEl.getElementType() == IJavaElement.TYPE) {
		    	   typeElement = (IType) javaEl;
		    	   break;
		       }
		    }
	        if ( typeElement != null &&  !typeElement.isInterface()) {			
		        J2CUIInfo uiInfo = new J2CUIInfo();

				uiInfo.Environment_ = new  Environment ( 
						new NullProgressMonitor(), 
						Logger.getLogger("com.ibm.j2c.snippets"));
		        J2CJavaBeanEdit edit = new J2CJavaBeanEdit();
				edit.initialize(typeElement, uiInfo.Environment_);
				Vector vec = null;
				boolean setAdditionalParameters = false;
				// Now the OSD. First see if it's attached to the jave bean already
				J2CServiceDescription oid = edit.getOutboundServiceDescriptionModel();
				if ( oid == null){
					// it's not, so check to see if there is already one that is deployed
					// against this bean.
					oid = DeploymentUtils.getOSDfromServer(edit, 
							cu.getJavaProject().getProject());		    	            
					if (oid == null){
						// it's not deployed either, so find the RAR file onthe classpath for this project
						vec = ResourceUtils.getMCFRarInfosForProject(cu.getJavaProject().getProject());
						// Exactly one RAR builds the description from it; more than one leaves oid
						// null and defers the choice to the wizard; a null or empty list ends with
						// an error dialog and false.
						if (vec != null && vec.size() == 1){
							MCF_RAR_Indentifier mcfRar = (MCF_RAR_Indentifier) vec.get(0);
							oid = DeploymentUtils.getOSDfromRARInfo(edit, mcfRar);
						} else if (vec != null && vec.size() > 1){
							setAdditionalParameters = true;
						} else {
							ErrorDialog.openError(Display.getCurrent().getActiveShell(), 
									J2CSnippetsMessages.error_label, 
									J2CSnippetsMessages.CANNOT_FIND_JNDI_NAME, 
									new Status(IStatus.ERROR, "com.ibm.j2c.snippets", 
											IStatus.ERROR, J2CSnippetsMessages.CANNOT_FIND_JNDI_NAME_LONG, null));
							return false;
						}
					}
				}
				// oid can still be null here in the several-RAR case; the adapter checks are then
				// skipped and the wizard gets a null interface.
				if (oid != null ){
					IResourceAdapterDescriptor desc = oid.getResourceAdapterDescriptor();
					if(desc != null && desc.getConnector() != null){
						String targetEIS = desc.getConnector().getEisType();
						String targetVendor = desc.getConnector().getVendorName();
						String targetVersion = desc.getConnector().getSpecVersion();
						// Returns false without opening the wizard when any import-enabled adapter
						// matches the target's EIS type, vendor and spec version, ignoring case,
						// unless the target is one of the IMS types. For example, a target ("X",
						// "V", "1.5") and an adapter ("x", "v", "1.5") match.
						if(targetEIS != null && targetVendor != null && targetVersion != null){
							IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory()
							              .getAPIResourceAdapterRegistry();
							try {
								IResourceAdapterDescriptor[] adapters = raRegistry.getAllImportEnabledAdapters();
								if(adapters != null){
									for(int h =0; h < adapters.length; h++){
										IResourceAdapterDescriptor adp = adapters[h];
										if(adp != null && adp.getConnector() != null){
											String eis = adp.getConnector().getEisType();
											String vendor = adp.getConnector().getVendorName();
											String vers = adp.getConnector().getSpecVersion();
											if (!("IMS TM".equalsIgnoreCase(targetEIS) || targetEIS.equalsIgnoreCase("IMS"))){
												if ((targetEIS.equalsIgnoreCase(eis)) &&
													(targetVendor.equalsIgnoreCase(vendor)) &&
													(targetVersion.equalsIgnoreCase(vers)))
													 return false;
											}												
										}	
									}
								}								
							} catch (Exception e){
								// Registry failures are only printed, and the wizard still opens.
								e.printStackTrace();
							}
						}
						// For J2C build agents whose scenario is not outbound, the inbound
						// configuration is removed before the wizard uses the description.
						if(targetEIS != null && (targetEIS.equals("IMS") || targetEIS.equals("IMS TM")) ){
							IBuildAgent agent = desc.getBuildAgent();
							if(agent != null && agent instanceof J2CBuildAgent){
								if(!J2CUIHelper.instance().isOutboundScenario(agent)){
									removeAgentInboundCapability(agent);
								}
							}
						}
					}
				}				
				uiInfo.JavaInterface_ = oid;
				uiInfo.InterfaceImplName_ = typeElement.getElementName();
				uiInfo.ProjectName_ = typeElement.getJavaProject().getProject().getName();
		    	uiInfo.usedForSnippets = true;
				uiInfo.classifications_ = J2CUIHelper.instance().RAD_PATH;			
				wiz = new NewOperationWizard(uiInfo, new J2CUIMessageBundle(J2CJavaBeanUIMessages.class), cu);
				// Only the several-RAR case gives the wizard the RAR list and the edit model, so
				// it can resolve the description itself.
				if (setAdditionalParameters) {
					wiz.setMultipleRAsOnClassPath(vec);
					wiz.setEdit(edit);
				} 
				// Because setBlockOnOpen is true, open() waits until the dialog closes, so its
				// return code can be checked.
				WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wiz );
				dialog.setBlockOnOpen(true);
				int result = dialog.open();
					// if OK pressed, need to stay in the method being edited
				if ( result == org.eclipse.jface.window.Window.OK){
					sRes = true;
				} 
	        }
		} catch (Exception e){
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), 
					J2CSnippetsMessages.error_label, 
					e.toString(),
					new Status(IStatus.ERROR, "com.ibm.j2c.snippets", 
							IStatus.ERROR, "", e));			
		}
		return sRes;
				
	}
	
	/**
	 * Writes back the agent's configuration without any INBOUND_SERVICE entries; a null or empty
	 * configuration leaves the agent untouched, and an exception from setConfiguration is ignored.
	 */
	protected void removeAgentInboundCapability(IBuildAgent agent){
		String[] configurations = agent.getConfiguration();
		if (configurations != null && configurations.length > 0) {
			ArrayList<String> newConfiguration = new ArrayList<String>(6);
			for (String config : configurations) {
				if (!MetadataConfigurationType.INBOUND_SERVICE.toString().equals(
						config)) {
					newConfiguration.add(config);
				}
			}
			try {
				agent.setConfiguration(newConfiguration.toArray(
						new String[newConfiguration.size()]));
			} catch (Exception ex) {
				
			}
		}				
	}	
 
	/**
	 * Takes the name of the last binding operation in the wizard and returns the index of the
	 * first "name(" in the source. Failing that, it returns the first "name " match, or 0. For
	 * example, for an operation getCustomer whose "getCustomer(" first appears at index 120, the
	 * result is 120.
	 */
	@Override
	public Integer getMethodOffSet(ICompilationUnit cu) {
		int result = 0;
		if(cu == null)
			return new Integer (0); 
		// If getSource throws, the source stays empty, nothing matches and the offset is 0.
		String sSource = "";
		try {
			sSource = cu.getSource();
  		} catch (Exception e) {}		
		if(wiz!=null){
			int size = wiz.getOperationsPage().getBindingOperations().size();
			if(size > 0){	
				// The last entry in the operations list is taken as the one just added.
				BindingOperationInfo info = wiz.getOperationsPage().getBindingOperations().get(size-1);
		    	String methodName = info.getOperation().getName();
		    	int temp = sSource.indexOf(methodName + "(");
		    	if(temp < 0){
		       		int temp2 = sSource.indexOf(methodName + " ");
		       		if(temp2 >= 0)
		       			result = temp2;
		    	} else
		    		result = temp;
	    	}			
		}
		// A result of 0 places the cursor at the start of the file.
		return new Integer (result);		
	}	
	
	
}
