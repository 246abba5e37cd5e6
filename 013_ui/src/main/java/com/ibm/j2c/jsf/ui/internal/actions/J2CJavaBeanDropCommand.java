package com.ibm.j2c.jsf.ui.internal.actions;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard.AbstractJavaJSFDropCommand;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;
import com.ibm.j2c.jsf.ui.wizards.J2CJSFWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This is a specific implementation of AbstractJavaJSFDropCommand.
 * It is created by NewJ2CJavaBeanAction to create a new
 * J2C java bean on a page.  
 */
public class J2CJavaBeanDropCommand extends AbstractJavaJSFDropCommand {
	

	/**
	 * Creates this command with given edit domain and code gen model Id.
	 */
	public J2CJavaBeanDropCommand(HTMLEditDomain editDomain, String codeGenModelId) {
	    	super(editDomain, codeGenModelId);
	}
	
	/**
	 * Opens the J2C java bean JSF wizard if the page code is acceptable.
	 */
	public void handleDrop(){

	   // doc stays null when the edit domain has no active model, and that null is handed to
	   // isPageCodeOK as is.
	   IDOMDocument doc = null;
	   IDOMModel model = fEditDomain.getActiveModel();
	   if (model != null) {
	      doc = model.getDocument();
	   }
	   // Nothing opens unless the page code check passes. Only then may the page language be
	   // switched and a build awaited.
	   if (PageCodeConfirmation.isPageCodeOK(getShell(), doc)) {	
	      
         // Ensure the language is java for this page
         if (PageCodeConfirmation.getLanguage(doc).equals("none")) {
	         CodeBehindUtil.switchDocumentLanguageCode(doc, "java");
         }
         
         // Make sure builds are complete
         Util.ensureBuildComplete(null, false);
         
	      WizardDialog dialog;
         dialog = new WizardDialog(getHTMLEditDomain().getDialogParent(),
            new J2CJSFWizard(fIsDisplayUI));
         dialog.setTitle(J2CJSFUIMessages.J2CJSF_WIZARD_J2C_JAVABEAN_JSF_WIZARD);
         dialog.create();
         // A new wizard and dialog are built on every drop, so no wizard state survives from one
         // drop to the next.
         dialog.open();
	   }
	}
}
