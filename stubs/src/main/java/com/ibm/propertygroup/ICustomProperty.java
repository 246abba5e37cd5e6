// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

/** A property (or group) of a special kind, told by the bits of its custom property flag. */
public interface ICustomProperty extends IPropertyDescriptor {
	int JAVA_PROJECT = 1;
	int JAVA_PACKAGE_NAME = 2;
	int JAVA_CLASS_NAME = 4;
	int SINGLE_FILE = 8;
	int MULTI_FILE = 16;
	int SINGLE_FOLDER = 32;
	int MULTI_FOLDER = 64;

	int getCustomPropertyFlag();
}
