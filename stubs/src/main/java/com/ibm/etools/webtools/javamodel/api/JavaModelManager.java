// Stand-in for the IDE's web tools Java model (com.ibm.etools.webtools.javamodel, host program): hands out held Java
// models by kind, project and location.
package com.ibm.etools.webtools.javamodel.api;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class JavaModelManager {
	private static final JavaModelManager instance = new JavaModelManager();
	private final Map<IFile, JavaModel> models = new HashMap<IFile, JavaModel>();

	public static JavaModelManager getInstance() {
		return instance;
	}

	/**
	 * The model of the Java file at the location (workspace path, or path in the project); the caller releases it.
	 * The kind ("codebehind", ...) names the user and does not change the model.
	 */
	public synchronized JavaModel getModel(String kind, IProject project, IPath location) {
		IFile file = location.segmentCount() > 1 && location.segment(0).equals(project.getName()) && location.isAbsolute()
				? project.getWorkspace().getRoot().getFile(location) : project.getFile(location);
		JavaModel model = models.get(file);
		if (model == null)
			models.put(file, model = new JavaModel(file));
		else
			model.hold();
		return model;
	}

	synchronized void released(JavaModel model) {
		models.remove(model.getFile());
	}
}
