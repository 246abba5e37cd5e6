// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/** A Java package name (a String), checked against the Java naming rules; it may belong to a Java project. */
public class JavaPackageProperty extends BaseSingleValuedProperty implements ICustomProperty, IVetoableChangeListener {

	protected IJavaProject javaProject;

	public JavaPackageProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public int getCustomPropertyFlag() {
		return ICustomProperty.JAVA_PACKAGE_NAME;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(IJavaProject project) throws CoreException {
		this.javaProject = project;
	}

	/** Refuses a name that is not a valid package name (the default package, "", is allowed). */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || !(event.getNewValue() instanceof String) || ((String) event.getNewValue()).length() == 0)
			return;
		IStatus s = JavaConventions.validatePackageName((String) event.getNewValue(), JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
		if (s.getSeverity() == IStatus.ERROR)
			throw new PropertyVetoException(s.getMessage(), event);
	}

	public Object clone() throws CloneNotSupportedException {
		JavaPackageProperty copy = (JavaPackageProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
