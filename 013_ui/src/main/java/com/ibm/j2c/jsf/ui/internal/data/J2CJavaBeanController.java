package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.AddJavaBean2PageCodeTask;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JBDataUtil;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBController;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.jem.java.JavaClass;

public class J2CJavaBeanController extends MethodInvokingJBController {
    public J2CJavaBeanController(MethodInvokingJBData data) {
        super(data);
    }
    
    /**
     * Creates the page data node for the selected J2C java bean.
     */
    public CBJavaBeanPageDataNode createJBPDNode(IPageDataModel pdModel) {
    	// Requires a selected bean.
    	J2CJavaBeanData jbData = ((J2CJSFWizardData)fData).getSelectedBean();
        JavaClass beanClass = jbData.getJavaBeanClass();
        String beanClassName = beanClass.getQualifiedNameForReflection();
        String beanName = JavaCodeUtil.lowercaseFirst(beanClass.getName());
        // The instance id lowercases the first letter of the simple name; for example OrderService
        // gives orderService. The class name is the reflection form.
        return new J2CCBJavaBeanPageDataNode(pdModel, beanClassName, beanName);
    }

    /**
     * Builds the page code task that adds a getter for the selected J2C java bean.
     */
    protected AddJavaBean2PageCodeTask getPCTask(JavaModel model){
    	MethodInvokingJBData.JB2PageCodeData pcData = ((J2CJSFWizardData)fData).getPCData();
        // We need to create unique name for this variable and pass it into the data.
        String beanName = JBDataUtil.getFieldName(((J2CJSFWizardData)fData).getSelectedBean().getJavaBeanClass().getName(),model);
        
         // lowercase the beanName
        beanName = JavaCodeUtil.lowercaseFirst(beanName);
        // get the bean's type
        String beanClassName = ((J2CJSFWizardData)fData).getSelectedBean().getJavaBeanClass().getQualifiedName();
        // create a writable buffer to add to it bit-by-bit
        StringBuffer contents = new StringBuffer("if (");

        // The generated getter body:
        //   if (var == null) {
        //     try {
        //       var = new beanClass();
        //     } catch (Throwable e) {
        //       logException(e);
        //     }
        //   } 
        //   return var;
        //
        
        contents.append(beanName)
                .append(" == null){\n")
                .append("try {\n")
                .append(beanName)
                .append(" = new ")
                .append(beanClassName)
                .append("();\n} catch (Throwable e) {\n")
                .append("logException(e);\n}\n} \n return ")
                .append(beanName)
                .append(";");

        // For bean a.b.OrderService named orderService, the getter body is "if (orderService ==
        // null){ try { orderService = new a.b.OrderService(); } catch (Throwable e) {
        // logException(e); } } return orderService;". So the bean needs a public no-arg
        // constructor, and the page code class needs logException.
        pcData.setGetterContents(contents.toString());
        // we'll need the bean's name later
        pcData.setBeanName(beanName);
        // we'll need the bean's qualifiedname and default packages
        pcData.setQualifiedName(beanClassName);
        // Existing imports are kept; only null is replaced by an empty array.
        if(pcData.getImports() == null){
        	pcData.setImports(new String[0]);
        }
        // This subclass tags the getter so J2CCBDataNodeProvider later recognizes it.
        return new AddJ2CJavaBean2PageCodeTask(fData);
    }

}
