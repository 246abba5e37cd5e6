// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/** A folder: its value is an EMF URI (a file-system URI unless given as a platform URI). */
public class FolderProperty extends BaseSingleValuedProperty implements ICustomProperty {

	protected boolean fileSystem = true;

	public FolderProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, URI.class, parent);
	}

	public FolderProperty(String name, String displayName, String description, BasePropertyGroup parent, boolean fileSystem) throws CoreException {
		this(name, displayName, description, parent);
		this.fileSystem = fileSystem;
	}

	public int getCustomPropertyFlag() {
		return ICustomProperty.SINGLE_FOLDER;
	}

	public boolean isFileSystem() {
		return fileSystem;
	}

	public void setValueAsString(String s) throws CoreException {
		if (s == null || s.trim().length() == 0) {
			unSet();
			return;
		}
		setValue(FileProperty.toURI(s.trim(), fileSystem));
	}

	public String getValueAsString() {
		return FileProperty.toPathString(value);
	}
}
