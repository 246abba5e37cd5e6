/*
 * Wizard data that holds the J2C java beans offered to the user and the one selected. Bean entries
 * are kept unique by java bean class, and getSelectedMethod reads through to the selected bean.
 * The constructor wires a J2CJavaBeanController over this data.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;

import java.util.ArrayList;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;

public class J2CJSFWizardData extends MethodInvokingJBData {
    
    protected J2CJavaBeanData selectedBean_;
    protected ArrayList beanDataList_;
    
    public J2CJSFWizardData() {
        super();
        beanDataList_ = new ArrayList();
        setController(new J2CJavaBeanController(this));
        setInitializationStyle((byte) 2);
    }

    public J2CJavaBeanData getSelectedBean() {
        return selectedBean_;
    }
    public void setSelectedBean(J2CJavaBeanData selectedBean) {
        selectedBean_ = selectedBean;
    }
    public ArrayList getBeanDataList() {
        return beanDataList_;
    }
	public void addJ2CJavaBeanData(JavaClass clazz, J2CServiceDescription oid) {
		// A linear scan: if an entry for the same class already exists, the new one is dropped, so
		// the first description added for a class wins.
		for (int i=0; i<beanDataList_.size(); i++) {
			J2CJavaBeanData data = ((J2CJavaBeanData)beanDataList_.get(i));
			if (data.getJavaBeanClass().equals(clazz)) {
				return;
			}
		}
		
		beanDataList_.add(new J2CJavaBeanData(clazz, oid));
	}
	public void addJ2CJavaBeanData(J2CJavaBeanData newData) {
		for (int i=0; i<beanDataList_.size(); i++) {
			J2CJavaBeanData data = ((J2CJavaBeanData)beanDataList_.get(i));
			if (data.getJavaBeanClass().equals(newData.getJavaBeanClass())) {
				return;
			}
		}
		beanDataList_.add(newData);
	}
	// delegation
    public Method getSelectedMethod () {
    	// Returns null when no bean is selected, and otherwise the method that bean has selected,
    	// which may itself be null.
    	if (selectedBean_==null) return null;
    	return selectedBean_.getSelectedMethod();
    }
    
}
