// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): a JSP page of a web project, as a
// model element.
package com.ibm.etools.webtools.model.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface JSP extends EObject {
	/** The page's structured model, held for edit until releaseFromEdit. */
	IDOMModel getModel();

	WebModel getWebModel();

	/** The page's file (the model's location). */
	default org.eclipse.core.resources.IFile getFile() {
		return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new org.eclipse.core.runtime.Path(getModel().getBaseLocation()));
	}
}
