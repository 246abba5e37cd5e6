/*
 * A method selection dialog that behaves like SelectMethodDialog but builds its panel through the
 * createMethodSelection hook, so the list holds only J2C service methods.
 */
package com.ibm.j2c.jsf.ui.internal.dialogs;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.selection.JavaBeanMethodSelection;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.dialogs.SelectMethodDialog;
import com.ibm.j2c.jsf.ui.internal.data.J2CMethodSelection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelectJ2CMethodDialog extends SelectMethodDialog {

    public SelectJ2CMethodDialog(Shell parentShell, IJavaBeanPageDataNode bean) {
        super(parentShell, bean);
    }

    public SelectJ2CMethodDialog(Shell parentShell, IJavaBeanPageDataNode bean, boolean showAction) {
        super(parentShell, bean, showAction);
    }

    /**
     * Overriding this factory is the only change in behaviour; the panel is a J2CMethodSelection
     * given the same bean and showAction flag.
     */
    protected JavaBeanMethodSelection createMethodSelection(Composite composite, IJavaBeanPageDataNode bean, boolean showAction) {
        return new J2CMethodSelection(composite, bean, showAction);
    }

}
