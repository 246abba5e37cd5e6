/*
 * Supplies the action for the "JavaBeanPageDataNode.J2CJavaBean" id: when the active editor's
 * document is a JSF page it returns a NewJ2CJavaBeanAction that displays UI, otherwise it shows an
 * informational dialog and returns null.
 */
package com.ibm.j2c.jsf.ui.internal.actions;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.model.util.ActionUtilProxy;
import com.ibm.etools.webtools.model.util.JsfPageUtil;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

/**
 * Adds J2C java bean actions to the context menu 
 * of a drop zone page data node (element or molecule).
 */
public class J2CJavaBeanActionContributor 
      implements ActionContributor {


   public void setEditor(IEditorPart part) {

   }

   public IAction getAction(String id) {
      NewJ2CJavaBeanAction action = null;
      // Any other id yields null without a dialog, and a null id would throw here.
      if (id.equals("JavaBeanPageDataNode.J2CJavaBean")) { 
         
         if (JsfPageUtil.isJsfPage(
            ActionUtilProxy.getActiveHTMLEditDomain().
                                 	getActiveModel().getDocument())) {
            action  = new NewJ2CJavaBeanAction(true);
         } 
         else {
            // The dialog opens as a side effect of the lookup, and the caller still receives null.
            MessageDialog.openInformation(
    		      ActionUtilProxy.getActiveHTMLEditDomain().getDialogParent(),
               null,
               J2CJSFUIMessages.ERROR_J2CJSF_NOT_VALID_FOR_JSP);
         }
         
      }

      return action;
   }
}
