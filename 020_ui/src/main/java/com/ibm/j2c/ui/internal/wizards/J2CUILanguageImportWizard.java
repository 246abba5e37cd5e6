/*
 * Builds the language import wizard used by the J2C UI and gives it a
 * J2CUILanguageImportController for its output. The no-argument form starts with no interface,
 * implementation, operations or current method. The other form seeds the controller from a
 * J2CUIInfo, the operation list and the current method. performOutput only asks the controller for
 * its data type name.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.JavaMethodInfo;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.internal.data.J2CUILanguageImportController;
import com.ibm.j2c.ui.internal.messages.J2CUIDataBindingMessages;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class J2CUILanguageImportWizard extends J2CLanguageImportWizard {
	
	public J2CUILanguageImportWizard() {
		super(new LangUIMessageBundle(J2CUIDataBindingMessages.class));
		// Runs after super, so the controller receives the message bundle field as the superclass
		// left it; the four nulls mean no interface QName, implementation name, operations or
		// current method.
		setUIController(new J2CUILanguageImportController(this,null,null,null,null,messageBundle_));
	}

	/**
	 * @param uiInfo
	 * @param operations
	 * @param currentMethod
	 * @param newBundle
	 */
	public J2CUILanguageImportWizard(J2CUIInfo uiInfo, Vector operations,
			JavaMethodInfo currentMethod, LangUIMessageBundle newBundle) {
		// The environment from uiInfo is handed to the superclass along with the caller's bundle.
		super(newBundle, uiInfo.Environment_);

		this.projectName_ = uiInfo.ProjectName_;

		// The interface QName comes from the service description name and is left null when uiInfo
		// has no Java interface.
		J2CUILanguageImportController outputHelper = new J2CUILanguageImportController(
				this, uiInfo.JavaInterface_ == null ? null : J2CUIHelper.instance().convertStringToQName(
						uiInfo.JavaInterface_.getServiceDescription().getName()),
				uiInfo.InterfaceImplName_, operations, currentMethod, newBundle);
		
		// The EIS type is set only when both the Java interface and its resource adapter
		// descriptor are present; otherwise the controller keeps its default.
		if( uiInfo.JavaInterface_ != null ){
			IResourceAdapterDescriptor descriptor = uiInfo.JavaInterface_.getResourceAdapterDescriptor();
			if( descriptor != null ){
				outputHelper.setEisType(descriptor.getConnector().getEisType());
			}
		}				
		setUIController(outputHelper);
	
	}

	/**
	 * Only calls getDataTypeName on the controller, whose return value is dropped here, and
	 * reports success.
	 */
	protected boolean performOutput(IProgressMonitor monitor) throws Exception {

		((J2CUILanguageImportController) getUIController())
				.getDataTypeName();

		return true;
	}
}
