// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): naming for beans in page
// code.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import org.eclipse.jdt.core.IType;

import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

public class JBDataUtil {
	/** The class name, numbered (Orders, Orders1, ...) until no field of the page code class has it. */
	public static String getFieldName(String className, JavaModel model) {
		IType type = model == null ? null : model.getType();
		String name = className;
		for (int i = 1; type != null && type.getField(JavaCodeUtil.lowercaseFirst(name)).exists(); i++)
			name = className + i;
		return name;
	}
}
