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
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/** A Java class name (a String, without package), checked against the Java naming rules. */
public class JavaClassNameProperty extends BaseSingleValuedProperty implements ICustomProperty, IVetoableChangeListener {

	public JavaClassNameProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public int getCustomPropertyFlag() {
		return ICustomProperty.JAVA_CLASS_NAME;
	}

	/** Refuses a name that is not a valid Java type name. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || !(event.getNewValue() instanceof String))
			return;
		IStatus s = JavaConventions.validateJavaTypeName((String) event.getNewValue(), JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
		if (s.getSeverity() == IStatus.ERROR)
			throw new PropertyVetoException(s.getMessage(), event);
	}

	public Object clone() throws CloneNotSupportedException {
		JavaClassNameProperty copy = (JavaClassNameProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
