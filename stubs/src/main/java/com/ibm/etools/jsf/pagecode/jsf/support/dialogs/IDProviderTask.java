// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): collects the names a page
// code class already uses (its fields and methods), so that generated members get names of their own.
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

public class IDProviderTask {
	private final Map suggestedIds = new HashMap();

	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		suggestedIds.clear();
		IType type = model == null ? null : model.getType();
		if (type == null || !type.exists())
			return;
		for (IField f : type.getFields())
			suggestedIds.put(f.getElementName(), f.getElementName());
		for (IMethod m : type.getMethods())
			suggestedIds.put(m.getElementName(), m.getElementName());
	}

	/** The names in use, each mapped to itself. */
	public Map getSuggestedIds() {
		return suggestedIds;
	}
}
