/*
 * Wraps the inherited getter creation so the generated getter's javadoc carries a beanType
 * J2C_JAVA_BEAN doclet, adding that doclet to the shared doclet list only for the duration of the
 * superclass call.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.AddJavaBean2PageCodeTask;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class AddJ2CJavaBean2PageCodeTask extends AddJavaBean2PageCodeTask {

  public AddJ2CJavaBean2PageCodeTask(MethodInvokingJBData data){
		 super(data);
	 }

	protected String executeCreateGetterCommand(JavaModel jmodel,IProgressMonitor monitor, String javaBeanLabel) throws JavaModelException{
		// NOTE: Tag the getter's javadoc with beanType J2C_JAVA_BEAN so that
		// J2CCBDataNodeProvider can recognize it as a J2C java bean.
		MethodInvokingJBData.JB2PageCodeData pcd = fData.getPCData();
		List docletList = pcd.getDocletList();
		boolean isNull = false;
		// A missing list is replaced by a temporary one, and isNull records this so the list can
		// be reset to null afterwards.
		if(docletList == null){
			docletList = new ArrayList(1);
			isNull = true;
			pcd.setDocletList(docletList);
		}
		JavaDocElement docElement = new JavaDocElement("beanType", "J2C_JAVA_BEAN");
		docletList.add(docElement);
		
		String retString;
		// The finally block undoes the tagging even when the superclass throws, so repeated runs
		// do not pile up doclets.
		try {
			retString = super.executeCreateGetterCommand(jmodel,monitor, javaBeanLabel);
		} finally {
			// Restore the original doclet list
			docletList.remove(docElement);
			if(isNull)
			  pcd.setDocletList(null);
		}
		
		return retString;
	}
}
