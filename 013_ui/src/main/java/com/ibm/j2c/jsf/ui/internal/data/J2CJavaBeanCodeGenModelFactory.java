package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectMethodDialog;
import com.ibm.j2c.jsf.ui.internal.dialogs.SelectJ2CMethodDialog;

/**
 * Customization of the Java Bean Code Gen Model factory for the J2C Use case (i.e.
 * need to customize the method dialog)
 *  
 *
 */
public class J2CJavaBeanCodeGenModelFactory extends CBJBCodeGenModelFactory {

    /**
     * Creates a new SelectMethodDialog based on the J2CMethods.
     */
    public SelectMethodDialog getMethodDialog(IJavaBeanPageDataNode pdNode){
        // A new dialog per call; requires an active workbench window, since its shell is the
        // parent.
        return new SelectJ2CMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().
                                                                  getActiveWorkbenchWindow().getShell(),pdNode,false);
    }
}
