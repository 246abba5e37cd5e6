package com.ibm.adapter.c.spi.properties;

import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * The C file to import: a file property limited to the C file extensions.
 */
public class CFileProperty extends FileProperty {

	public CFileProperty(String name, String displayName, String description,
			BasePropertyGroup parentGroup, String[] fileExtensions) throws CoreException {
		super(name, displayName, description, parentGroup, fileExtensions);
	}
}
