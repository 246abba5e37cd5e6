package com.ibm.j2c.lang.ui.internal.data;

import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.j2c.lang.ui.internal.messages.LangUIMessageBundle;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;
import com.ibm.j2c.lang.ui.internal.model.SubMPOInfo;
import com.ibm.j2c.lang.ui.wizards.J2CLanguageImportWizard;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * This is the J2CLanguageImport UIController class to provide import functions for the
 * client, such as validating and populating properties and selecting data types
 */
public class J2CLanguageImportUIController {
	protected String eisType_ = null;
	
	/**
	 * Validate user input properties
	 * @param ipd -- IPropertyDescriptor
	 * @return String
	 */
	public String validateProperty(IPropertyDescriptor ipd) {
		// Always returns null here; a subclass may override it to return a message.
		return null;
	}

	
	/**
	 * Populate default property
	 * @param properties -- IPropertyGroup
	 */
	public void populateDefaultValue(IPropertyGroup properties) {
		
	}
	
	/**
	 * Browse selected JavaBean/DataType for ImportObject
	 * @param wizard J2CLanguageImportWizard
	 * @return the locations of the selected types, or null if none was selected
	 */
	public IPath[] browseDataTypeForMPO(J2CLanguageImportWizard wizard) {
		IResource[] resources = J2CUICoreHelper.getDefault().getSearchProjects(wizard.projectName_);
		LangUIMessageBundle messageBundle = wizard.getUIMessageBundle();
		IType[] itypes = J2CUICoreHelper.getDefault().browseDataType(resources, wizard.getShell(),
					 messageBundle.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_SELECT_DATATYPE"),
					 messageBundle.getMessage("J2CLANGUAGEIMPORT_WIZARDS_TITLE_SELECT_DATATYPE"),
					 true);
		 // A null selection and an empty selection both give null, never an empty array.
		 if(itypes != null && itypes.length > 0) {
			 IPath[] paths = new IPath[itypes.length];
			 for(int i=0; i<itypes.length; i++) {
				 paths[i] = itypes[i].getResource().getLocation();
			 }
			 return paths;
		}
		return null;
	}
	
	/**
	 * Invoke utility methods DataType configuration wizard,
	 * for the user to select DataTypes for MessagePartObject;
	 * it is different with import operation; only use partially pages;
	 * @param wizard
	 * @return  --- if null, means failure to import, Otherwise, successful
	 */
	public SubMPOInfo[] languageImportForMPO(J2CLanguageImportWizard wizard) {
		J2CLanguageImportWizard wiz = createJ2CLanguageImportWizard(wizard.getUIMessageBundle(), 
				wizard.getImportEnvironment());
		WizardDialog dialog = new WizardDialog(wizard.getShell(), wiz);
		//indicate, only for MessagePartObject use since we will invoke utility methods;
		wiz.setForMPOData(true);
		// The nested wizard starts from the caller's import file, configuration and result.
		wiz.setImportFile(wizard.getImportFile());
		wiz.setSelectedImportConfiguration(wizard.getSelectedImportConfiguration());
		wiz.setImportResult(wizard.getImportResult());
		// The nested wizard is driven by this same controller instance.
		wiz.setUIController(this);
		dialog.setMinimumPageSize(300, 350);
		dialog.open();
		// Any close other than cancel, such as finish, is treated as success.
		if (dialog.getReturnCode() != Dialog.CANCEL) {
			// An import result already on the calling wizard is kept; the nested wizard's result
			// is adopted only when none exists.
			if (wizard.getImportResult() == null)
				wizard.setImportResult(wiz.getImportResult());
			ArrayList dataTypes = wiz.getDataTypes();
			if(dataTypes != null && dataTypes.size()>0) {
				SubMPOInfo[] infos = new SubMPOInfo[dataTypes.size()];
				for(int i=0; i<dataTypes.size(); i++) {
					infos[i] = new SubMPOInfo();
					infos[i].setIOMessageSubInfo((IOMessageSubInfo)dataTypes.get(i));
					// Index i pairs data type i with imported result i, so getMPOImportedData must
					// hold at least as many entries as getDataTypes, in the same order.
					infos[i].setImportResult((IImportResult)wiz.getMPOImportedData().get(i));
				}
				return infos;
			}
		}
		// Reached on cancel, or when no data types were chosen.
		return null;
	}
	
	/**
	 * Create the wizard used to select data types
	 * @param messageBundle LangUIMessageBundle
	 * @param env IEnvironment
	 * @return wizard -- J2CLanguageImportWizard instance
	 */
	protected J2CLanguageImportWizard createJ2CLanguageImportWizard(LangUIMessageBundle messageBundle, 
			   IEnvironment env) {
		return new J2CLanguageImportWizard(messageBundle, env);
	}
	
	/**
	 * Get EISType
	 * @return the EIS type
	 */
	public String getEisType() {
		return eisType_;
	}
	
	/**
	 * Set EISType
	 * @param eisType
	 */
	public void setEisType(String eisType) {
		eisType_ = eisType;
	}
}
