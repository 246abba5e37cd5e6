package com.ibm.adapter.cobol.spi.properties;

import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * The COBOL file to import: a file property limited to the COBOL file extensions.
 */
public class CobolFileProperty extends FileProperty {

	public CobolFileProperty(String name, String displayName, String description,
			BasePropertyGroup parentGroup, String[] fileExtensions) throws CoreException {
		super(name, displayName, description, parentGroup, fileExtensions);
	}
}
