/*
 * Shows a bean's method tree listing only methods that match functions of the bean's J2C service
 * description, not every method of the class. The content provider asks J2CJSFUIHelper for those
 * methods and wraps each one that passes shouldShowMethod in a MethodNode.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.adapter.framework.spi.Environment;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.selection.JavaBeanMethodSelection;
import com.ibm.j2c.jsf.ui.internal.utilities.J2CJSFUIHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.java.Method;
import org.eclipse.swt.widgets.Composite;

public class J2CMethodSelection extends JavaBeanMethodSelection {

    public J2CMethodSelection(Composite composite, IJavaBeanPageDataNode bean, boolean showAction) {
        super(composite, bean, showAction);
    }

    /**
     * 
     * Create the UI with information contained in <code>bean</code>
     */
    protected void createInput() {
        beanMethodTreeViewer.setLabelProvider(new JavaBeanMethodTreeLabelProvider());
        beanMethodTreeViewer.setContentProvider(new JavaBeanMethodTreeContentProvider() {

            // Only class nodes have children; any other element returns null, so method nodes are
            // leaves.
            public Object[] getChildren(Object parentElement) {
                if (parentElement instanceof ClassNode) {

                    // Runs with a null-progress monitor and no shell, so no resource adapter
                    // selection dialog can appear here; if the lookup fails, the helper returns an
                    // empty list and the class shows no methods.
                    ArrayList methods = J2CJSFUIHelper.instance().getJ2CMethods(((ClassNode) parentElement).containingClass, new Environment(new NullProgressMonitor(), null));
                    List methodsToShow = new ArrayList();
                    for (int i = 0; i < methods.size(); i++) {
                        Method m = (Method) methods.get(i);
                        if (shouldShowMethod(m)) {
                            MethodNode mn = new MethodNode();
                            // JavaBean method node type
                            mn.methodType = 1;
                            mn.method = m;
                            methodsToShow.add(mn);
                        }
                    }

                    return methodsToShow.toArray();
                }
                return null;
            }

        });
        beanMethodTreeViewer.setInput(bean);
    }

}
