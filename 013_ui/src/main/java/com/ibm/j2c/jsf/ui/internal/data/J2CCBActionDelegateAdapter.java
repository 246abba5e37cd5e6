package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.j2c.jsf.ui.internal.dialogs.SelectJ2CMethodDialog;
import com.ibm.j2c.jsf.ui.internal.messages.J2CJSFUIMessages;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.window.Window;

/**
 * 
 * Handles CodeBehind actions in the Page Data View for J2C java bean nodes.
 * 
 * Adding a method uses the J2C method selection dialog; all other actions
 * are handled by the superclass.
 *
 */
public class J2CCBActionDelegateAdapter extends CBActionDelegateAdapter{

    /**
     * Only ACTION_ADD_METHOD is handled here. It returns true only when the dialog closes with OK,
     * and then the chosen method is added to the node. pdNode must be a JavaBeanPageDataNode,
     * because it is cast.
     */
    public boolean handleAction(IPageDataNode pdNode, int actionType) {
        boolean executed = false;

        if (actionType == ACTION_ADD_METHOD) {
            // Same arguments as J2CJavaBeanCodeGenModelFactory.getMethodDialog. Requires an active
            // workbench window, whose shell is the parent.
            SelectJ2CMethodDialog methodDialog = new SelectJ2CMethodDialog(
                                                                   PageDataViewPlugin.getDefault().getWorkbench()
                                                                                     .getActiveWorkbenchWindow()
                                                                                     .getShell(),
                                                                   (JavaBeanPageDataNode) pdNode, false);
            if (methodDialog.open() == Window.OK) {
                executed = true;
                 // Obtain instance of method that we selected
                Method method = methodDialog.getSelectedMethod();
                ((JavaBeanPageDataNode) pdNode).addJavaBeanMethod(method);
            }
            return executed;
        } else {
           return super.handleAction(pdNode, actionType);
        }
    }
    
    
    /**
     * Returns the label used for the Add Method string.
     */
    public String getAddMethodActionLabel(){
        return J2CJSFUIMessages.J2CJSF_UI_ADD_NEW_J2C_JAVA_BEAN_METHOD;
        }
    
}
