// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.ICustomProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/**
 * A file: its value is an EMF URI, a file-system URI when the property is for files outside the workspace,
 * else a platform resource URI. A file whose extension is not one of the given ones is refused.
 */
public class FileProperty extends BaseSingleValuedProperty implements ICustomProperty, IVetoableChangeListener {
	static final String PLATFORM_PREFIX = "platform:/resource"; //$NON-NLS-1$

	protected String[] fileExtensions;
	protected boolean fileSystem;

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions, boolean fileSystem) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		this.fileExtensions = fileExtensions;
		this.fileSystem = fileSystem;
		addVetoablePropertyChangeListener(this);
	}

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions) throws CoreException {
		this(name, displayName, description, parent, fileExtensions, true);
	}

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		this(name, displayName, description, parent, null, true);
	}

	public int getCustomPropertyFlag() {
		return ICustomProperty.SINGLE_FILE;
	}

	public String[] getFileExtensions() {
		return fileExtensions;
	}

	public void setFileExtensions(String[] extensions) {
		this.fileExtensions = extensions;
	}

	/** True for files of the file system, false for workspace files. */
	public boolean isFileSystem() {
		return fileSystem;
	}

	public void setValueAsString(String s) throws CoreException {
		if (s == null || s.trim().length() == 0) {
			unSet();
			return;
		}
		setValue(toURI(s.trim(), fileSystem));
	}

	public String getValueAsString() {
		return toPathString(value);
	}

	static URI toURI(String s, boolean fileSystem) {
		if (s.startsWith("platform:") || s.startsWith("file:")) //$NON-NLS-1$ //$NON-NLS-2$
			return URI.createURI(s);
		return fileSystem ? URI.createFileURI(s) : URI.createPlatformResourceURI(s, true);
	}

	static String toPathString(Object v) {
		if (v == null)
			return null;
		if (v instanceof URI) {
			URI uri = (URI) v;
			if (uri.isFile())
				return uri.toFileString();
			if (uri.isPlatformResource())
				return uri.toPlatformString(true);
		}
		return v.toString();
	}

	/** Refuses a file whose extension is not one of this property's extensions. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null || fileExtensions == null || fileExtensions.length == 0)
			return;
		Object v = event.getNewValue();
		String ext = v instanceof URI ? ((URI) v).fileExtension() : null;
		for (int i = 0; i < fileExtensions.length; i++)
			if (fileExtensions[i] == null || "*".equals(fileExtensions[i]) || fileExtensions[i].equalsIgnoreCase(ext)) //$NON-NLS-1$
				return;
		throw new PropertyVetoException("The file " + toPathString(v) + " must have one of the extensions " //$NON-NLS-1$ //$NON-NLS-2$
				+ java.util.Arrays.asList(fileExtensions) + ".", event); //$NON-NLS-1$
	}

	public Object clone() throws CloneNotSupportedException {
		FileProperty copy = (FileProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
