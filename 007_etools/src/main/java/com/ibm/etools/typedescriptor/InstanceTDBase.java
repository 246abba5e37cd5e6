package com.ibm.etools.typedescriptor;

import com.ibm.etools.tdlang.TDLangElement;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Instance TDBase</b></em>'.
 * The layout of one instance of a type: its offset, its size, its array dimensions, the platform
 * it was laid out for and the language element it describes.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getInstanceTDBase()
 * @model abstract="true"
 */
public interface InstanceTDBase extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Offset</b></em>' attribute.
	 * @return the value of the '<em>Offset</em>' attribute.
	 * @see #setOffset(String)
	 * @model unique="false" unsettable="true"
	 */
	String getOffset();

	/**
	 * Sets the value of the '{@link #getOffset <em>Offset</em>}' attribute.
	 * @param value the new value of the '<em>Offset</em>' attribute.
	 * @see #getOffset()
	 */
	void setOffset(String value);

	/**
	 * Unsets the value of the '{@link #getOffset <em>Offset</em>}' attribute.
	 * @see #isSetOffset()
	 */
	void unsetOffset();

	/**
	 * Returns whether the value of the '{@link #getOffset <em>Offset</em>}' attribute is set.
	 * @return whether the value of the '<em>Offset</em>' attribute is set.
	 */
	boolean isSetOffset();

	/**
	 * Returns the value of the '<em><b>Content Size</b></em>' attribute.
	 * @return the value of the '<em>Content Size</em>' attribute.
	 * @see #setContentSize(String)
	 * @model unique="false" unsettable="true"
	 */
	String getContentSize();

	/**
	 * Sets the value of the '{@link #getContentSize <em>Content Size</em>}' attribute.
	 * @param value the new value of the '<em>Content Size</em>' attribute.
	 * @see #getContentSize()
	 */
	void setContentSize(String value);

	/**
	 * Unsets the value of the '{@link #getContentSize <em>Content Size</em>}' attribute.
	 * @see #isSetContentSize()
	 */
	void unsetContentSize();

	/**
	 * Returns whether the value of the '{@link #getContentSize <em>Content Size</em>}' attribute is set.
	 * @return whether the value of the '<em>Content Size</em>' attribute is set.
	 */
	boolean isSetContentSize();

	/**
	 * Returns the value of the '<em><b>Size</b></em>' attribute.
	 * @return the value of the '<em>Size</em>' attribute.
	 * @see #setSize(String)
	 * @model unique="false" unsettable="true"
	 */
	String getSize();

	/**
	 * Sets the value of the '{@link #getSize <em>Size</em>}' attribute.
	 * @param value the new value of the '<em>Size</em>' attribute.
	 * @see #getSize()
	 */
	void setSize(String value);

	/**
	 * Unsets the value of the '{@link #getSize <em>Size</em>}' attribute.
	 * @see #isSetSize()
	 */
	void unsetSize();

	/**
	 * Returns whether the value of the '{@link #getSize <em>Size</em>}' attribute is set.
	 * @return whether the value of the '<em>Size</em>' attribute is set.
	 */
	boolean isSetSize();

	/**
	 * Returns the value of the '<em><b>Accessor</b></em>' attribute.
	 * @return the value of the '<em>Accessor</em>' attribute.
	 * @see #setAccessor(AccessorValue)
	 * @model unique="false" unsettable="true"
	 */
	AccessorValue getAccessor();

	/**
	 * Sets the value of the '{@link #getAccessor <em>Accessor</em>}' attribute.
	 * @param value the new value of the '<em>Accessor</em>' attribute.
	 * @see #getAccessor()
	 */
	void setAccessor(AccessorValue value);

	/**
	 * Unsets the value of the '{@link #getAccessor <em>Accessor</em>}' attribute.
	 * @see #isSetAccessor()
	 */
	void unsetAccessor();

	/**
	 * Returns whether the value of the '{@link #getAccessor <em>Accessor</em>}' attribute is set.
	 * @return whether the value of the '<em>Accessor</em>' attribute is set.
	 */
	boolean isSetAccessor();

	/**
	 * Returns the value of the '<em><b>Attribute In Bit</b></em>' attribute.
	 * @return the value of the '<em>Attribute In Bit</em>' attribute.
	 * @see #setAttributeInBit(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getAttributeInBit();

	/**
	 * Sets the value of the '{@link #getAttributeInBit <em>Attribute In Bit</em>}' attribute.
	 * @param value the new value of the '<em>Attribute In Bit</em>' attribute.
	 * @see #getAttributeInBit()
	 */
	void setAttributeInBit(Boolean value);

	/**
	 * Unsets the value of the '{@link #getAttributeInBit <em>Attribute In Bit</em>}' attribute.
	 * @see #isSetAttributeInBit()
	 */
	void unsetAttributeInBit();

	/**
	 * Returns whether the value of the '{@link #getAttributeInBit <em>Attribute In Bit</em>}' attribute is set.
	 * @return whether the value of the '<em>Attribute In Bit</em>' attribute is set.
	 */
	boolean isSetAttributeInBit();

	/**
	 * Returns the value of the '<em><b>Array Descr</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.typedescriptor.ArrayTD}.
	 * @return the value of the '<em>Array Descr</em>' containment reference list.
	 * @model type="com.ibm.etools.typedescriptor.ArrayTD" containment="true"
	 */
	EList getArrayDescr();

	/**
	 * Returns the value of the '<em><b>Platform Info</b></em>' reference.
	 * @return the value of the '<em>Platform Info</em>' reference.
	 * @see #setPlatformInfo(PlatformCompilerInfo)
	 * @model
	 */
	PlatformCompilerInfo getPlatformInfo();

	/**
	 * Sets the value of the '{@link #getPlatformInfo <em>Platform Info</em>}' reference.
	 * @param value the new value of the '<em>Platform Info</em>' reference.
	 * @see #getPlatformInfo()
	 */
	void setPlatformInfo(PlatformCompilerInfo value);

	/**
	 * Returns the value of the '<em><b>Language Instance</b></em>' reference.
	 * @return the value of the '<em>Language Instance</em>' reference.
	 * @see #setLanguageInstance(TDLangElement)
	 * @model opposite="instanceTDBase"
	 */
	TDLangElement getLanguageInstance();

	/**
	 * Sets the value of the '{@link #getLanguageInstance <em>Language Instance</em>}' reference.
	 * @param value the new value of the '<em>Language Instance</em>' reference.
	 * @see #getLanguageInstance()
	 */
	void setLanguageInstance(TDLangElement value);
} // InstanceTDBase
