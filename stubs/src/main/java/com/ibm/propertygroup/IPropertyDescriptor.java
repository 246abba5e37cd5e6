// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

/** A named, displayable element of a property group: a property or a nested group. */
public interface IPropertyDescriptor extends Cloneable {
	String getName();
	String getDisplayName();
	String getDescription();
	String getID();
	void assignID(String id);
	IPropertyDescriptor getParent();
	boolean isExpert();
	boolean isHidden();
	boolean isEnabled();
	void addPropertyChangeListener(IPropertyChangeListener listener);
	void removePropertyChangeListener(IPropertyChangeListener listener);
	Object clone() throws CloneNotSupportedException;
}
