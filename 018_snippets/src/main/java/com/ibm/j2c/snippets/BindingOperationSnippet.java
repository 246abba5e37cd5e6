/*
 * Runs the operation wizard for a J2C bean and then finds where the generated method lies in the
 * source. displayWizard takes the first type in the compilation unit. If that type is not an
 * interface, it builds the outbound interface definition from it, resolving the managed connection
 * factory class from deployment data when needed. It then opens NewOperationWizard modally. The
 * wizard is kept in the wiz field so that getMethodOffSet, called after displayWizard succeeds,
 * can read the first binding operation's method name.
 */
package com.ibm.j2c.snippets;

import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.j2c.edit.InterfaceDefinitionEdit;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.etools.ctc.binding.eis.api.IImportServiceDescriptor;
import com.ibm.etools.ctc.binding.eis.importservice.ImportServiceRegistry;
import com.ibm.j2c.ui.model.BindingOperationInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.utilities.DeploymentHelper;
import com.ibm.j2c.ui.utilities.DeploymentUtils;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.j2c.ui.wizards.NewOperationWizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

/**
 * Implementation for displaying a wizard and obtaining 
 * required input in order to insert code snippet.
 *
 */

public class BindingOperationSnippet extends J2CSnippetHandler{

	
	// Data
	private NewOperationWizard wiz;
	
		
	// Methods
	
	public boolean displayWizard(ICompilationUnit cu) {
		
		// Stays false on any exception, when no class type is found, or when the dialog is
		// cancelled, so the caller skips cursor positioning.
		boolean sRes = false;
		try {
			IJavaElement[] jeArray = cu.getChildren();
			IType typeElement = null;
			// Only the first type element among the unit's children is used; any later types are
			// ignored.
			for (int i=0, length=jeArray.length; i<length; ++i) {
				IJavaElement javaEl = jeArray[i];
				if (javaEl.getElementType() == IJavaElement.TYPE) {
					typeElement = (IType)javaEl;
					break;
				}
			}
		
			// A unit with no type, or whose first type is an interface, returns false without
			// showing any dialog.
			if (typeElement != null && !typeElement.isInterface() ){
				
				InterfaceDefinitionEdit edit = new InterfaceDefinitionEdit(); 
				edit.initialize(typeElement);
				OutboundInterfaceDefinition oid = edit.getInterfaceDefinition();
				J2CUIInfo uiInfo = new J2CUIInfo();
				// When the type alone yields no definition, the factory class is looked up from
				// deployment data and the definition is read again.
				if(oid == null){
					ProgressMonitorDialog monitor = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
					String lookupName = edit.getJNDILookupName();
					String resRefBinding = DeploymentUtils.getBindingForResReference(cu.getJavaProject().getProject(), lookupName);
					// A resource reference binding found in the project replaces the raw JNDI
					// lookup name before the factory lookup.
					if (resRefBinding != null){
						lookupName = resRefBinding;
					}
					String sMCFClassName = DeploymentHelper.instance().getMCFClassName(monitor, lookupName);
					if (sMCFClassName == null){
						// Inform the user that we could not find the deployment elements required to execute the wizard
						ErrorDialog.openError(Display.getCurrent().getActiveShell(),
							J2CSnippetPlugin.getMessage("error_label"),
							J2CSnippetPlugin.getMessage("CANNOT_FIND_JNDI_NAME"),
							new Status(IStatus.ERROR, "com.ibm.j2c.snippets",
								   IStatus.ERROR, J2CSnippetPlugin.getMessage("CANNOT_FIND_JNDI_NAME_LONG"), null));
                            // Returns before the wizard is created, so wiz keeps whatever value it
                            // had before.
                            return false;
					}
					edit.setManagedConnectionFactoryName(sMCFClassName);
					oid = edit.getInterfaceDefinition();

				}
				if(oid != null){
					// An import-service descriptor registered under the connector project's name
					// makes the method show an error and return false.
					IImportServiceDescriptor eisDescriptor = ImportServiceRegistry.getInstance().getDescriptor(oid.getResourceAdapter().getConnectorProject().getName());
					if(eisDescriptor != null){
					    ErrorDialog.openError(Display.getCurrent().getActiveShell(),
					    	J2CSnippetPlugin.getMessage("error_label"),
					    	J2CSnippetPlugin.getMessage("CANNOT_ADD_NEW_METHOD"),
							new Status(IStatus.ERROR, "com.ibm.j2c.snippets",
								   IStatus.ERROR, J2CSnippetPlugin.getMessage("CANNOT_ADD_NEW_METHOD_LONG"), null));
					    return false;
					}
				}
				
				// If oid is still null here, the wizard receives a null interface definition.
				uiInfo.Environment_ = new ImportEnvironment();
				uiInfo.JavaInterface_ = oid;
				uiInfo.InterfaceImplName_ = typeElement.getElementName();
				uiInfo.ProjectName_ = typeElement.getJavaProject().getProject().getName();
				uiInfo.usedForSnippets = true;
			
				wiz = new NewOperationWizard(uiInfo);
				WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wiz);
				// With blocking on, open returns only after the wizard closes, so result tells OK
				// from cancel.
				dialog.setBlockOnOpen(true);
				int result = dialog.open();
				if (result == Window.OK) {
					sRes = true;
				}
			}			
		
		} catch(Exception e) {
			e.printStackTrace();
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
		return sRes;

	}
	
	public int getMethodOffSet(IEditorPart part) {

		// Stays 0 when no wizard ran, it has no binding operations, or the name is not found,
		// which puts the cursor at the start of the file.
		int result = 0;
		String sSource = "";
		IEditorInput iedInput = part.getEditorInput();
		ICompilationUnit cu = JavaUI.getWorkingCopyManager().getWorkingCopy(iedInput);
		
		try {
			// If reading fails, sSource stays empty and both searches return -1.
			sSource = cu.getSource();
		} catch (Exception e) {
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
		if(wiz != null && wiz.getOperationsPage().getBindingOperations().size() > 0){
			// Only the first binding operation from the operations page is located.
			BindingOperationInfo info = (BindingOperationInfo) wiz.getOperationsPage().getBindingOperations().get(0);
			String methodName = info.getOperation().getMethodName();
			// Looks for "name(" first and falls back to "name " (for example "execute(" and then
			// "execute "); each search returns the first occurrence in the source.
			int temp = sSource.indexOf(methodName+"(");
			if(temp < 0){
				int temp2 = sSource.indexOf(methodName+" ");
				if(temp2>=0){
					result = temp2;
				}
			}
			else{
				result = temp;
			}
		}
			
	
		return result; 
	}

}
