/*
 * Palette action that builds a J2CJavaBeanDropCommand for the editor target and carries the
 * fGenerateUI flag into the command's display-UI setting. getCommand returns null when the model
 * is not JSP-enabled or the page is not JSF, and in the second case it also shows a message.
 * getCommandForExec runs the command at once and returns null.
 */
package com.ibm.j2c.jsf.ui.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.model.util.JsfPageUtil;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;
import com.ibm.j2c.jsf.ui.plugin.J2CJSFUIPlugin;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Enables dropping a page data meta action from the palette
 */
public class NewJ2CJavaBeanAction extends HTMLEditorAction {

	/**
	 * Only the boolean constructor and setGenerateUI change this flag, so the no-arg and
	 * two-string constructors leave it false.
	 */
	private boolean fGenerateUI = false;
    
	public NewJ2CJavaBeanAction() {
		this("J2CJSFWizard","Test String");
	}
    
	public NewJ2CJavaBeanAction(boolean bDisplayUI) {
    	this("J2CJSFWizard","Test String");
        fGenerateUI = bDisplayUI;
    }
    
	public NewJ2CJavaBeanAction(String actionId, String description) {
		super(actionId, description);
		setToolTipText(J2CJSFUIMessages.J2CJSF_WIZARD_TITLE_ADD_J2C_JAVABEAN);
		setImageDescriptor(J2CJSFUIPlugin.getImageDescriptor("icons/obj16/j2c_jb_pal.gif"));
	}
	
	public Command getCommand() {

		HTMLEditDomain actionTarget = getTarget();
     
        if (!SourceEditorUtil.isJSPEnabled(actionTarget.getModel())) {
            return null;
        }

		// This check comes after the JSP check, so a model that is not JSP-enabled returns null
		// silently, while a JSP page that is not JSF gets the dialog.
		if (!isJSFPage()) {
	        MessageDialog.openInformation(
	            actionTarget.getDialogParent(),
	            null,
	            J2CJSFUIMessages.ERROR_J2CJSF_NOT_VALID_FOR_JSP);
			return null;
		}		 

        
		J2CJavaBeanDropCommand cmd =
			new J2CJavaBeanDropCommand(actionTarget, "J2CJSFWizard");
        cmd.setDisplayUI(isGenerateUI());
  		        
		return cmd;
	}
     
	protected Command getCommandForUpdate() {
		return getCommand();
	}

	/**
	 * The command is executed here instead of being handed back, so the caller receives null in
	 * every case.
	 */
	protected Command getCommandForExec() {
		Command cmd = getCommand();
		if (cmd!=null)
			cmd.execute();
		return null;
	}

	public boolean isGenerateUI()
	{
    	return fGenerateUI;
    }

	public void setGenerateUI(boolean bGenerateUI) {    	fGenerateUI = bGenerateUI;    }

  	public boolean isJSFPage() {
        return JsfPageUtil.isJsfPage(this.getTarget().getActiveModel().getDocument()); 

  	}  
}
