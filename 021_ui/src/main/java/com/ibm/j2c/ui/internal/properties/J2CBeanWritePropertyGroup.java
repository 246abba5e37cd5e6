package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Property group for writing a J2C bean: a Java project, a package, interface and implementation
 * class names, and an overwrite flag. Each sub-property is built with this group passed to its
 * constructor.
 */
public class J2CBeanWritePropertyGroup extends BasePropertyGroup implements
                                                                ICustomProperty {
	// Sub-properties

	protected JavaProjectProperty project_;

	protected JavaPackageProperty package_;

	protected JavaClassNameProperty interface_;

	protected JavaClassNameProperty implementation_;
	
	protected BaseSingleValuedProperty overwrite_;
	
	/**
	 * Interface name put back when overwrite is switched on. It is set to null whenever the
	 * interface property itself reports a change.
	 */
	private String interfaceName_;
	
	/**
	 * Implementation name put back when overwrite is switched on. It is set to null whenever the
	 * implementation property itself reports a change.
	 */
	private String implName_;
	

	/**
	 * Construct a J2CBeanWritePropertyGroup.
	 * 
	 * @throws org.eclipse.core.runtime.CoreException
	 */
	public J2CBeanWritePropertyGroup() throws CoreException {
		// set the group name, display name, and description
		super("myGroup", "myGroup", "myGroup");

		// add the group's property flags
		propertyFlag |= 0x104;
		

		// call method to create sub-properties
		initialize();
	}

	/**
	 * @return Returns the project.
	 */
	public JavaProjectProperty getProject() {
		return project_;
	}
	/**
	 * @return Returns the project name.
	 */
	public String getProjectName() {
		return project_.getValueAsString();
	}
	/**
	 * @return Returns the package.
	 */
	public JavaPackageProperty getPackage() {
		return package_;
	}

	/**
	 * @return Returns the package name.
	 */
	public String getPackageName() {
		return package_.getValueAsString();
	}

	/**
	 * @return Returns the interface.
	 */
	public JavaClassNameProperty getInterface() {
		return interface_;
	}
	
	/**
	 * @return Returns the interface name.
	 */
	public String getInterfaceName() {
		return interface_.getValueAsString();
	}

	/**
	 * @return Returns the implementation.
	 */
	public JavaClassNameProperty getImplementation() {
		return implementation_;
	}
	
	/**
	 * @return Returns the implementation class name.
	 */
	public String getImplementationName() {
		return implementation_.getValueAsString();
	}

	/**
	 * @return Returns the overwrite.
	 */
	public BaseSingleValuedProperty getOverwrite() {
		return overwrite_;
	}
	/**
	 * @return Returns the overwrite.
	 */
	public boolean isOverwrite() {
		// Relies on overwrite_ holding a non-null Boolean, which initialize() sets to FALSE.
		return ((Boolean)overwrite_.getValue()).booleanValue();
	}

	/**
	 * Create the sub properties and assign default values to them.
	 * 
	 * @throws org.eclipse.core.runtime.CoreException
	 */
	private void initialize() throws CoreException {
		// create & initialize private instance properties
		project_ = new JavaProjectProperty("Project", "Project",
		                                "Project", this);
		package_ = new JavaPackageProperty("Package", "Package",
		                                "Package", this);
		interface_ = new JavaClassNameProperty("Interface", "Interface",
		                                "Interface", this);
		implementation_ = new JavaClassNameProperty("Implementation", "Implementation",
		                                "Implementation", this);

		overwrite_ = new BaseSingleValuedProperty("Overwrite", "Overwrite",
                "Overwrite", Boolean.class, this);
		// Both default and current value are FALSE, so isOverwrite() can unbox right after
		// construction.
		overwrite_.setDefaultValue(Boolean.FALSE);
		overwrite_.setValue(Boolean.FALSE);
	}

	/**
	 * Implement clone to add listeners to sub-properties after the shallow cloning.
	 */
	public Object clone() throws CloneNotSupportedException {
		// do a normal clone
		J2CBeanWritePropertyGroup cloned = 
			(J2CBeanWritePropertyGroup) super.clone();

		// get each sub-property of the cloned object and add listeners to them
		JavaProjectProperty project = cloned.getProject();
		JavaPackageProperty package_ = cloned
				.getPackage();
		JavaClassNameProperty interface_ = cloned
		.getInterface();
		JavaClassNameProperty implementation_ = cloned
		.getImplementation();
		BaseSingleValuedProperty overwrite = cloned.getOverwrite();
		// The clone is registered on the sub-properties its getters return. Only the project also
		// gets a plain change listener; the others get vetoable listeners only.
		project.addPropertyChangeListener(cloned);
		project.addVetoablePropertyChangeListener(cloned);
		package_.addVetoablePropertyChangeListener(cloned);
		interface_.addVetoablePropertyChangeListener(cloned);
		implementation_.addVetoablePropertyChangeListener(cloned);
		overwrite.addVetoablePropertyChangeListener(cloned);
		return cloned;
	}

	/**
	 * This is part of ICustomProperty.
	 * 
	 * @return the custom property flag of this group
	 */
	public int getCustomPropertyFlag() {
		return 2048;
	}

	public void propertyChange(PropertyChangeEvent changeEvent) {
		// Only change type 0 is handled; every other type falls through and is ignored.
		switch (changeEvent.getPropertyChangeType()) {
			case 0: 

				Object source = changeEvent.getSource();
				if (source == project_) {
					// set the package's Java project from the selected project
					try {
						// Assumes the project's new value is an IJavaProject or null. If this
						// throws, the error is logged and the fields are disabled.
						package_.setJavaProject((IJavaProject)changeEvent.getNewValue());
					} catch (CoreException e1) {					
						J2CLogUtil.log( e1.getMessage( ), new Short("1").shortValue( ) );
						updateStatus(false);
						return;
					}
					
					// No project disables package, interface, implementation and overwrite; any
					// project enables all four.
					if (changeEvent.getNewValue() == null)
						updateStatus(false);
					else
						updateStatus(true);
					return;
				}
			
				if (source == overwrite_) {
					try {						
						// Overwrite on: each remembered name is restored if it is non-empty and
						// differs from the current value.
						if (((Boolean)overwrite_.getValue()).booleanValue()) {	
							if (interfaceName_ != null && interfaceName_.length() > 0) {  // a value was already set - put it back to where it was
								if (!interfaceName_.equals(interface_.getValueAsString()))
									interface_.setValueAsString(interfaceName_);
							}
							if (implName_ != null && implName_.length() > 0) {  // a value was already set - put it back to where it was
								if (!implName_.equals(implementation_.getValueAsString()))
									implementation_.setValueAsString(implName_);
							}							
						} else {
							
							// Overwrite off: each name is set to null and then back to the same
							// text, so a change goes through even though the value ends up
							// unchanged.
							String accessValue = interface_.getValueAsString();
							interface_.setValueAsString(null);
							interface_.setValueAsString(accessValue);
						
							accessValue = implementation_.getValueAsString();
							implementation_.setValueAsString(null);
							implementation_.setValueAsString(accessValue);
							
						}
					}
					catch (CoreException e ) {
						// Only the message is logged; a name that failed keeps whatever value it
						// had reached.
						J2CLogUtil.log( e.getMessage( ), new Short("1").shortValue( ) );
					}
					return;
				}
				
				// clear the saved interface and implementation values when they change
				if (source == interface_)
					interfaceName_ = null;
				if (source == implementation_) 
					implName_ = null;

			}	
	}

	/**
	 * Accepts every change; it never throws PropertyVetoException.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
	
	private void updateStatus(boolean enabled) {
		package_.setEnabled(enabled);
		interface_.setEnabled(enabled);
		implementation_.setEnabled(enabled);
		overwrite_.setEnabled(enabled);
	}

}
