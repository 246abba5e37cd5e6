package com.ibm.adapter.c.spi.properties;

import com.ibm.env.uri.RelativeURI;
import com.ibm.env.uri.file.FileURI;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

/**
 * A multi-valued Property class whose values are folders,
 * stored as RelativeURIs.
 *
 */
public class FolderMultiValuedProperty
			extends CFolderMultiValuedProperty {

	public static final String copyright = "Licensed Material - Property of IBM" +  "\n" + " com.ibm.adapter.c" + "\n" + "(C) Copyright IBM Corp. 2004 - All Rights Reserved." + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Constructs and initializes this FolderMultiValuedProperty.
	 * 
	 * @throws CoreException
	 */
	public FolderMultiValuedProperty(String propertyName,
			String propertyDisplayName,
			String propertyDescription,
			BasePropertyGroup parentGroup) throws CoreException {
		super(propertyName, propertyDisplayName, propertyDescription, parentGroup);		
	}
	
	/**
     * This method is required by the interface.
     * 
     * @param value a String, File or FileURI denoting the path to add
     * @throws CoreException
     * 
     */	
	public void addValue(Object value) throws CoreException {
		// Values are stored as RelativeURIs of the canonical path.
		RelativeURI relativeURI = convertToRelativeUri(value);
		// A value that cannot be converted is dropped without an exception.
		if (relativeURI != null)
			super.addValue(relativeURI);
	}

	/**
     * This method is required by the interface.
     * 
     * @param value a String, File or FileURI denoting the path to remove
     * 
     */
	public boolean removeValue(Object value) {
		boolean valueRemoved = false;
		// Values are stored as RelativeURIs of the canonical path.
		RelativeURI relativeURI = convertToRelativeUri(value);
		if (relativeURI != null) {
			// Stored entries are compared by asString() against the canonical form of the
			// argument, so "x/../y" and "y" match the same stored folder.
			Object[] objectArray = getValues();
			if (objectArray != null) {
				// The loop does not stop at the first match, so every matching duplicate is
				// removed. The result is that of the last matching removal. Entries that are not a
				// RelativeURI are never removed.
				for (int i = 0; i < objectArray.length; i++) {
					Object object = objectArray[i];
					if (object instanceof RelativeURI) {
						if (((RelativeURI) object).asString().equals(
								relativeURI.asString()))
							valueRemoved = super.removeValue(object);
					}
				}
			}
		}
		return valueRemoved;
	}

	/**
	 * Converts a String, File or FileURI to a RelativeURI built from
	 * the canonical path of the file. A RelativeURI is returned as it is.
	 * 
	 * @param value
	 * @return RelativeURI, or null if the value cannot be converted
	 */
	private RelativeURI convertToRelativeUri(Object value)
	{		
		File file = null;
		RelativeURI relativeURI = null;
		if (value instanceof String) {
			try {
				// A String is first tried as a file URI. If asFile() gives null, it falls back to
				// a plain path. An IllegalArgumentException leaves the value unconverted.
				FileURI fileURI = new FileURI((String) value);
				file = fileURI.asFile();
				if (file == null)
					file = new File((String) value);
			} catch (IllegalArgumentException iae) {
				// Not a valid URI; the value is ignored.
			}
		} else if (value instanceof File) {
			file = (File) value;
		} else if (value instanceof FileURI) {
			file = ((FileURI) value).asFile();
		} else if (value instanceof RelativeURI) {
			// A RelativeURI, such as one from getValues(), is used as it is.
			relativeURI = (RelativeURI) value;
		}

		if (file != null) {
			try {
				// Canonicalising resolves "." and ".." so that equal folders compare equal in
				// removeValue. An IOException yields null.
				relativeURI = new RelativeURI(file.getCanonicalPath());
			} catch (IOException ioe) {
				// The path cannot be resolved; the value is ignored.
			}
		}
		// Null is returned for any other type.
		return relativeURI;
	}
	
	/**
     * This method is called before the value is about to change.  If the value
     * is invalid the change is vetoed.
     * 
     * @param evt
     * @throws PropertyVetoException
     * 
     */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
	{
		// Only changes whose source is this property are validated.
		if (evt.getSource() == this) {
			validateValue(evt);
		}
	}
	
	/**
	 * Validate the new value of this property if it is a folder
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */	
	private void validateValue(PropertyChangeEvent evt) throws PropertyVetoException {

		// A null new value is accepted without veto.
		if (evt == null || evt.getNewValue() == null)
			return;
		
		// Only String, File, FileURI and RelativeURI are checked. Any other type is vetoed.
		if (evt.getNewValue() instanceof String) {
			validateStringValue(evt);
		} else if (evt.getNewValue() instanceof File) {
			validateFileValue(evt);
		} else if (evt.getNewValue() instanceof FileURI) {
			validateURIValue(evt);
		} else if (evt.getNewValue() instanceof RelativeURI) {
			validateRelativeURIValue(evt);
		} else {
			throw new PropertyVetoException("Value to be set is not a folder",
					evt);
		}
	}

	/**
	 * Validate the new value of this property as a string
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */
	private void validateStringValue(PropertyChangeEvent evt)
			throws PropertyVetoException {

		// Check if the string value is present
		if (evt == null || evt.getNewValue() == null
				|| !(evt.getNewValue() instanceof String))
			return;

		File file = null;
		String uri = (String) evt.getNewValue();
		try {
			file = new File(uri);
		}catch (IllegalArgumentException iae) {
			throw new PropertyVetoException("Value to be set is not a folder",
					evt);
		}
		validateFile(evt, file);

	}

	/**
	 * Validate the new value of this property as a file
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */
	private void validateFileValue(PropertyChangeEvent evt)
			throws PropertyVetoException {

		// Check if this new value is present
		if (evt == null || evt.getNewValue() == null
				|| !(evt.getNewValue() instanceof File))
			return;

		File file = null;
		file = (File) evt.getNewValue();
		validateFile(evt, file);
	}

	/**
	 * Validate the new value of this property as a FileURI
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */
	private void validateURIValue(PropertyChangeEvent evt)
			throws PropertyVetoException {

		FileURI uri = null;

		// Check if this new value is present
		if (evt == null || evt.getNewValue() == null
				|| !(evt.getNewValue() instanceof FileURI))
			return;

		uri = (FileURI) evt.getNewValue();
		File file = null;
		try {
			file = uri.asFile();
		}catch (IllegalArgumentException iae) {
			throw new PropertyVetoException("Value to be set is not a folder",
					evt);
		}
		validateFile(evt, file);

	}

	/**
	 * Validate the new value of this property as a RelativeURI
	 * 
	 * @param evt
	 * @throws PropertyVetoException
	 */
	private void validateRelativeURIValue(PropertyChangeEvent evt)
			throws PropertyVetoException {

		RelativeURI uri = null;

		// Check if this new value is present
		if (evt == null || evt.getNewValue() == null
				|| !(evt.getNewValue() instanceof RelativeURI))
			return;

		uri = (RelativeURI) evt.getNewValue();

		File file = null;

		try {
			file = uri.asFile();
			// If asFile() gives null, the URI string is tried as a plain path.
			if (file == null) {
				file = new File(uri.asString());
			}
		} catch (IllegalArgumentException iae) {
			throw new PropertyVetoException("Value to be set is not a folder",
					evt);
		}
		validateFile(evt, file);
	}

	/**
	 * Validate that an existing file is a folder
	 * 
	 * @param evt
	 * @param file
	 * @throws PropertyVetoException
	 */
	private void validateFile(PropertyChangeEvent evt, File file)
			throws PropertyVetoException {

		// A null file passes. A path that does not exist is vetoed too, because isDirectory() is
		// false for it.
		if (file != null && (!file.isDirectory())) {
			throw new PropertyVetoException("Value to be set is not a folder",
					evt);
		}
	}
	
	public Object clone() throws CloneNotSupportedException 
	{
		FolderMultiValuedProperty p = (FolderMultiValuedProperty) super.clone();

		// The copy is registered as its own vetoable listener so its own changes reach
		// vetoableChange, which only checks events whose source is the copy.
		p.addVetoablePropertyChangeListener(p);
		
		return p;
	}
}
