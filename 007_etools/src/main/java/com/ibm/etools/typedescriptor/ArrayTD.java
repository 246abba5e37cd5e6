package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Array TD</b></em>'.
 * The layout of one array dimension: its bounds, its stride and the alignment of its elements.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getArrayTD()
 * @model
 */
public interface ArrayTD extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Alignment Kind</b></em>' attribute.
	 * @return the value of the '<em>Alignment Kind</em>' attribute.
	 * @see #setAlignmentKind(AlignType)
	 * @model unique="false" unsettable="true"
	 */
	AlignType getAlignmentKind();

	/**
	 * Sets the value of the '{@link #getAlignmentKind <em>Alignment Kind</em>}' attribute.
	 * @param value the new value of the '<em>Alignment Kind</em>' attribute.
	 * @see #getAlignmentKind()
	 */
	void setAlignmentKind(AlignType value);

	/**
	 * Unsets the value of the '{@link #getAlignmentKind <em>Alignment Kind</em>}' attribute.
	 * @see #isSetAlignmentKind()
	 */
	void unsetAlignmentKind();

	/**
	 * Returns whether the value of the '{@link #getAlignmentKind <em>Alignment Kind</em>}' attribute is set.
	 * @return whether the value of the '<em>Alignment Kind</em>' attribute is set.
	 */
	boolean isSetAlignmentKind();

	/**
	 * Returns the value of the '<em><b>Stride</b></em>' attribute.
	 * @return the value of the '<em>Stride</em>' attribute.
	 * @see #setStride(String)
	 * @model unique="false" unsettable="true"
	 */
	String getStride();

	/**
	 * Sets the value of the '{@link #getStride <em>Stride</em>}' attribute.
	 * @param value the new value of the '<em>Stride</em>' attribute.
	 * @see #getStride()
	 */
	void setStride(String value);

	/**
	 * Unsets the value of the '{@link #getStride <em>Stride</em>}' attribute.
	 * @see #isSetStride()
	 */
	void unsetStride();

	/**
	 * Returns whether the value of the '{@link #getStride <em>Stride</em>}' attribute is set.
	 * @return whether the value of the '<em>Stride</em>' attribute is set.
	 */
	boolean isSetStride();

	/**
	 * Returns the value of the '<em><b>Stride In Bit</b></em>' attribute.
	 * @return the value of the '<em>Stride In Bit</em>' attribute.
	 * @see #setStrideInBit(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getStrideInBit();

	/**
	 * Sets the value of the '{@link #getStrideInBit <em>Stride In Bit</em>}' attribute.
	 * @param value the new value of the '<em>Stride In Bit</em>' attribute.
	 * @see #getStrideInBit()
	 */
	void setStrideInBit(Boolean value);

	/**
	 * Unsets the value of the '{@link #getStrideInBit <em>Stride In Bit</em>}' attribute.
	 * @see #isSetStrideInBit()
	 */
	void unsetStrideInBit();

	/**
	 * Returns whether the value of the '{@link #getStrideInBit <em>Stride In Bit</em>}' attribute is set.
	 * @return whether the value of the '<em>Stride In Bit</em>' attribute is set.
	 */
	boolean isSetStrideInBit();

	/**
	 * Returns the value of the '<em><b>Upper Bound</b></em>' attribute.
	 * @return the value of the '<em>Upper Bound</em>' attribute.
	 * @see #setUpperBound(String)
	 * @model unique="false" unsettable="true"
	 */
	String getUpperBound();

	/**
	 * Sets the value of the '{@link #getUpperBound <em>Upper Bound</em>}' attribute.
	 * @param value the new value of the '<em>Upper Bound</em>' attribute.
	 * @see #getUpperBound()
	 */
	void setUpperBound(String value);

	/**
	 * Unsets the value of the '{@link #getUpperBound <em>Upper Bound</em>}' attribute.
	 * @see #isSetUpperBound()
	 */
	void unsetUpperBound();

	/**
	 * Returns whether the value of the '{@link #getUpperBound <em>Upper Bound</em>}' attribute is set.
	 * @return whether the value of the '<em>Upper Bound</em>' attribute is set.
	 */
	boolean isSetUpperBound();

	/**
	 * Returns the value of the '<em><b>Lower Bound</b></em>' attribute.
	 * @return the value of the '<em>Lower Bound</em>' attribute.
	 * @see #setLowerBound(String)
	 * @model unique="false" unsettable="true"
	 */
	String getLowerBound();

	/**
	 * Sets the value of the '{@link #getLowerBound <em>Lower Bound</em>}' attribute.
	 * @param value the new value of the '<em>Lower Bound</em>' attribute.
	 * @see #getLowerBound()
	 */
	void setLowerBound(String value);

	/**
	 * Unsets the value of the '{@link #getLowerBound <em>Lower Bound</em>}' attribute.
	 * @see #isSetLowerBound()
	 */
	void unsetLowerBound();

	/**
	 * Returns whether the value of the '{@link #getLowerBound <em>Lower Bound</em>}' attribute is set.
	 * @return whether the value of the '<em>Lower Bound</em>' attribute is set.
	 */
	boolean isSetLowerBound();
} // ArrayTD
