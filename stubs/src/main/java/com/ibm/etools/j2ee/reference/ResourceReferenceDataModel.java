// Stand-in for the IDE's reference wizards' data model (host program, com.ibm.etools.j2ee.reference): the data
// of a new <resource-ref>. Its operation adds the reference to the web module's descriptor and saves it.
package com.ibm.etools.j2ee.reference;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;

public class ResourceReferenceDataModel {
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** Adds the reference (ReferenceDataModel.REF_NAME, the ResourseReferenceDataModel.* settings) to the project's web.xml. */
	public IRunnableWithProgress getDefaultOperation() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				String project = (String) getProperty("ArtifactEditOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$
				WebArtifactEdit edit = WebArtifactEdit.getWebArtifactEditForWrite(
						ComponentCore.createComponent(ResourcesPlugin.getWorkspace().getRoot().getProject(project)));
				if (edit == null)
					throw new IllegalStateException(project + " is not a web project"); //$NON-NLS-1$
				ResourceRef ref = new ResourceRef();
				ref.setName((String) getProperty("ReferenceDataModel.REF_NAME")); //$NON-NLS-1$
				ref.setType((String) getProperty("ResourseReferenceDataModel.TYPE")); //$NON-NLS-1$
				ref.setAuth((String) getProperty("ResourseReferenceDataModel.AUTHENTICATION")); //$NON-NLS-1$
				ref.setResSharingScope((String) getProperty("ResourseReferenceDataModel.SHARING_SCOPE")); //$NON-NLS-1$
				edit.getWebApp().getResourceRefs().add(ref);
				edit.save(monitor);
				edit.dispose();
			}
		};
	}
}
