// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/** A Java project of the workspace: its value is an IJavaProject, its string the project name. */
public class JavaProjectProperty extends BaseSingleValuedProperty implements ICustomProperty {

	public JavaProjectProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, IJavaProject.class, parent);
	}

	public int getCustomPropertyFlag() {
		return ICustomProperty.JAVA_PROJECT;
	}

	public void setValue(Object newValue) throws CoreException {
		if (newValue instanceof IProject)
			newValue = JavaCore.create((IProject) newValue);
		super.setValue(newValue);
	}

	public void setValueAsString(String s) throws CoreException {
		if (s == null || s.trim().length() == 0) {
			unSet();
			return;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(s.trim());
		setValue(JavaCore.create(project));
	}

	public String getValueAsString() {
		return value instanceof IJavaProject ? ((IJavaProject) value).getElementName() : value == null ? null : value.toString();
	}

	/** The open Java projects of the workspace, unless valid values were set. */
	public Object[] getValidValues() {
		Object[] set = super.getValidValues();
		if (set != null)
			return set;
		java.util.List<IJavaProject> l = new java.util.ArrayList<IJavaProject>();
		IProject[] ps = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < ps.length; i++) {
			try {
				if (ps[i].isOpen() && ps[i].hasNature(JavaCore.NATURE_ID))
					l.add(JavaCore.create(ps[i]));
			} catch (CoreException e) {
				// a project whose nature cannot be read is left out
			}
		}
		return l.toArray();
	}

	public String[] getValidValuesAsStrings() {
		Object[] v = getValidValues();
		String[] s = new String[v.length];
		for (int i = 0; i < v.length; i++)
			s[i] = v[i] instanceof IJavaProject ? ((IJavaProject) v[i]).getElementName() : String.valueOf(v[i]);
		return s;
	}

	public IJavaProject getJavaProject() {
		return (IJavaProject) value;
	}
}
