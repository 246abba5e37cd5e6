/*
 * Holds one java bean class, its J2C service description, the J2C methods derived from that pair,
 * and the method the user chose.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.jsf.ui.internal.utilities.J2CJSFUIHelper;

import java.util.ArrayList;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;

public class J2CJavaBeanData {
    private JavaClass beanClass_;
    private J2CServiceDescription oid_;
    private ArrayList methods_;
    private Method selectedMethod_;

    
    public J2CJavaBeanData() {
        this(null, null);
    }

    public J2CJavaBeanData(JavaClass clazz, J2CServiceDescription oid) {
     
    	beanClass_ = clazz;
        oid_ = oid;
        // Methods are computed only when both class and description are non-null; otherwise, as
        // with the no-arg constructor, getMethods returns null.
        if (beanClass_ != null && oid_ != null) {
            methods_ = 
            	J2CJSFUIHelper.instance().getJ2CMethods(beanClass_, oid_);
        }
    }

    public JavaClass getJavaBeanClass() {
        return beanClass_;
    }

    public J2CServiceDescription getModel() {
        return oid_;
    }

    public ArrayList getMethods() {
        return methods_;
    }

    public void setSelectedMethod(Method selectedMethod) {
        selectedMethod_ = selectedMethod;
    }
    public Method getSelectedMethod() {

        return selectedMethod_;
    }

    
    /**
     * Throws NullPointerException if the object was built without a class.
     */
    public String getDisplayLabel() { 
        return beanClass_.getQualifiedName();
    }
    


}
