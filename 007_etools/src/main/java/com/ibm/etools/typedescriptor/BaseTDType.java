package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Base TDType</b></em>'.
 * The base of every shared type: addressing unit, width, alignment, nickname and endianness.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getBaseTDType()
 * @model abstract="true"
 */
public interface BaseTDType extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Addr Unit</b></em>' attribute.
	 * @return the value of the '<em>Addr Unit</em>' attribute.
	 * @see #setAddrUnit(AddrUnitValue)
	 * @model unique="false" unsettable="true"
	 */
	AddrUnitValue getAddrUnit();

	/**
	 * Sets the value of the '{@link #getAddrUnit <em>Addr Unit</em>}' attribute.
	 * @param value the new value of the '<em>Addr Unit</em>' attribute.
	 * @see #getAddrUnit()
	 */
	void setAddrUnit(AddrUnitValue value);

	/**
	 * Unsets the value of the '{@link #getAddrUnit <em>Addr Unit</em>}' attribute.
	 * @see #isSetAddrUnit()
	 */
	void unsetAddrUnit();

	/**
	 * Returns whether the value of the '{@link #getAddrUnit <em>Addr Unit</em>}' attribute is set.
	 * @return whether the value of the '<em>Addr Unit</em>' attribute is set.
	 */
	boolean isSetAddrUnit();

	/**
	 * Returns the value of the '<em><b>Width</b></em>' attribute.
	 * @return the value of the '<em>Width</em>' attribute.
	 * @see #setWidth(int)
	 * @model unique="false" unsettable="true"
	 */
	int getWidth();

	/**
	 * Sets the value of the '{@link #getWidth <em>Width</em>}' attribute.
	 * @param value the new value of the '<em>Width</em>' attribute.
	 * @see #getWidth()
	 */
	void setWidth(int value);

	/**
	 * Unsets the value of the '{@link #getWidth <em>Width</em>}' attribute.
	 * @see #isSetWidth()
	 */
	void unsetWidth();

	/**
	 * Returns whether the value of the '{@link #getWidth <em>Width</em>}' attribute is set.
	 * @return whether the value of the '<em>Width</em>' attribute is set.
	 */
	boolean isSetWidth();

	/**
	 * Returns the value of the '<em><b>Alignment</b></em>' attribute.
	 * @return the value of the '<em>Alignment</em>' attribute.
	 * @see #setAlignment(AlignType)
	 * @model unique="false" unsettable="true"
	 */
	AlignType getAlignment();

	/**
	 * Sets the value of the '{@link #getAlignment <em>Alignment</em>}' attribute.
	 * @param value the new value of the '<em>Alignment</em>' attribute.
	 * @see #getAlignment()
	 */
	void setAlignment(AlignType value);

	/**
	 * Unsets the value of the '{@link #getAlignment <em>Alignment</em>}' attribute.
	 * @see #isSetAlignment()
	 */
	void unsetAlignment();

	/**
	 * Returns whether the value of the '{@link #getAlignment <em>Alignment</em>}' attribute is set.
	 * @return whether the value of the '<em>Alignment</em>' attribute is set.
	 */
	boolean isSetAlignment();

	/**
	 * Returns the value of the '<em><b>Nickname</b></em>' attribute.
	 * @return the value of the '<em>Nickname</em>' attribute.
	 * @see #setNickname(String)
	 * @model unique="false" unsettable="true"
	 */
	String getNickname();

	/**
	 * Sets the value of the '{@link #getNickname <em>Nickname</em>}' attribute.
	 * @param value the new value of the '<em>Nickname</em>' attribute.
	 * @see #getNickname()
	 */
	void setNickname(String value);

	/**
	 * Unsets the value of the '{@link #getNickname <em>Nickname</em>}' attribute.
	 * @see #isSetNickname()
	 */
	void unsetNickname();

	/**
	 * Returns whether the value of the '{@link #getNickname <em>Nickname</em>}' attribute is set.
	 * @return whether the value of the '<em>Nickname</em>' attribute is set.
	 */
	boolean isSetNickname();

	/**
	 * Returns the value of the '<em><b>Big Endian</b></em>' attribute.
	 * @return the value of the '<em>Big Endian</em>' attribute.
	 * @see #setBigEndian(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getBigEndian();

	/**
	 * Sets the value of the '{@link #getBigEndian <em>Big Endian</em>}' attribute.
	 * @param value the new value of the '<em>Big Endian</em>' attribute.
	 * @see #getBigEndian()
	 */
	void setBigEndian(Boolean value);

	/**
	 * Unsets the value of the '{@link #getBigEndian <em>Big Endian</em>}' attribute.
	 * @see #isSetBigEndian()
	 */
	void unsetBigEndian();

	/**
	 * Returns whether the value of the '{@link #getBigEndian <em>Big Endian</em>}' attribute is set.
	 * @return whether the value of the '<em>Big Endian</em>' attribute is set.
	 */
	boolean isSetBigEndian();
} // BaseTDType
