// Stand-in for the OLD property-group API's file property (com.ibm.propertygroup.common.properties), as the
// C and COBOL discovery agents use it: the newer spi.common.FileProperty whose value is read as a
// com.ibm.env URI (a workspace file as an EclipseURI, any other file as a FileURI).
package com.ibm.propertygroup.common.properties;

import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.file.FileURI;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

public class FileProperty extends com.ibm.propertygroup.spi.common.FileProperty implements ISingleValuedProperty {

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] fileExtensions) throws CoreException {
		super(name, displayName, description, parent, fileExtensions);
	}

	/** Takes a com.ibm.env URI, an EMF URI, a File or a path string. */
	public void setValue(Object newValue) throws CoreException {
		if (newValue instanceof com.ibm.env.uri.URI)
			newValue = URI.createURI(((com.ibm.env.uri.URI) newValue).asString());
		else if (newValue instanceof File)
			newValue = URI.createFileURI(((File) newValue).getAbsolutePath());
		else if (newValue instanceof String)
			newValue = toURI((String) newValue, isFileSystem());
		super.setValue(newValue);
	}

	/** @return the file as a com.ibm.env URI, or null when unset. */
	public Object getValue() {
		Object v = super.getValue();
		if (!(v instanceof URI))
			return v;
		URI uri = (URI) v;
		if (uri.isPlatformResource())
			return new EclipseURI(EclipseURI.SCHEME + uri.toPlatformString(true));
		if (uri.isFile())
			return new FileURI(new File(uri.toFileString()));
		return new FileURI(uri.toString());
	}

	static URI toURI(String s, boolean fileSystem) {
		if (s.startsWith("platform:") || s.startsWith("file:")) //$NON-NLS-1$ //$NON-NLS-2$
			return URI.createURI(s);
		return fileSystem ? URI.createFileURI(s) : URI.createPlatformResourceURI(s, true);
	}
}
