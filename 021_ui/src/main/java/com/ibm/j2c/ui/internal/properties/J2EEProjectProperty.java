package com.ibm.j2c.ui.internal.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Property holding the name of a J2EE project of one kind (web, EJB or EAR). The deployment
 * property groups give it the UI extension ID "com.ibm.j2c.ui.propertyextension.newj2eewizard",
 * so J2EEProjectExtension shows it with Browse and New buttons for projects of that kind.
 */
public class J2EEProjectProperty extends BaseSingleValuedProperty {

	/** The project kind, a facet ID such as ResourceUtils.DYNAMIC_WEB. */
	private String projectType_ = null;

	public J2EEProjectProperty(String name, String displayName, String description, Class type, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, type, parent);
	}

	public String getProjectType() {
		return projectType_;
	}

	public void setProjectType(String projectType) {
		projectType_ = projectType;
	}
}
