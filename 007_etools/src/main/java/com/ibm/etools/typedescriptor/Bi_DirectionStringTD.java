package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Bi_Direction String TD</b></em>'.
 * The bidirectional text attributes of a string: text type, orientation, symmetric swapping,
 * numeral shapes and text shape.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getBi_DirectionStringTD()
 * @model
 */
public interface Bi_DirectionStringTD extends EObject {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the value of the '<em><b>Text Type</b></em>' attribute.
	 * @return the value of the '<em>Text Type</em>' attribute.
	 * @see #setTextType(TypeOfText)
	 * @model unique="false" unsettable="true"
	 */
	TypeOfText getTextType();

	/**
	 * Sets the value of the '{@link #getTextType <em>Text Type</em>}' attribute.
	 * @param value the new value of the '<em>Text Type</em>' attribute.
	 * @see #getTextType()
	 */
	void setTextType(TypeOfText value);

	/**
	 * Unsets the value of the '{@link #getTextType <em>Text Type</em>}' attribute.
	 * @see #isSetTextType()
	 */
	void unsetTextType();

	/**
	 * Returns whether the value of the '{@link #getTextType <em>Text Type</em>}' attribute is set.
	 * @return whether the value of the '<em>Text Type</em>' attribute is set.
	 */
	boolean isSetTextType();

	/**
	 * Returns the value of the '<em><b>Orientation</b></em>' attribute.
	 * @return the value of the '<em>Orientation</em>' attribute.
	 * @see #setOrientation(Orientation)
	 * @model unique="false" unsettable="true"
	 */
	Orientation getOrientation();

	/**
	 * Sets the value of the '{@link #getOrientation <em>Orientation</em>}' attribute.
	 * @param value the new value of the '<em>Orientation</em>' attribute.
	 * @see #getOrientation()
	 */
	void setOrientation(Orientation value);

	/**
	 * Unsets the value of the '{@link #getOrientation <em>Orientation</em>}' attribute.
	 * @see #isSetOrientation()
	 */
	void unsetOrientation();

	/**
	 * Returns whether the value of the '{@link #getOrientation <em>Orientation</em>}' attribute is set.
	 * @return whether the value of the '<em>Orientation</em>' attribute is set.
	 */
	boolean isSetOrientation();

	/**
	 * Returns the value of the '<em><b>Symmetric</b></em>' attribute.
	 * @return the value of the '<em>Symmetric</em>' attribute.
	 * @see #setSymmetric(Boolean)
	 * @model unique="false" unsettable="true"
	 */
	Boolean getSymmetric();

	/**
	 * Sets the value of the '{@link #getSymmetric <em>Symmetric</em>}' attribute.
	 * @param value the new value of the '<em>Symmetric</em>' attribute.
	 * @see #getSymmetric()
	 */
	void setSymmetric(Boolean value);

	/**
	 * Unsets the value of the '{@link #getSymmetric <em>Symmetric</em>}' attribute.
	 * @see #isSetSymmetric()
	 */
	void unsetSymmetric();

	/**
	 * Returns whether the value of the '{@link #getSymmetric <em>Symmetric</em>}' attribute is set.
	 * @return whether the value of the '<em>Symmetric</em>' attribute is set.
	 */
	boolean isSetSymmetric();

	/**
	 * Returns the value of the '<em><b>Numeral Shapes</b></em>' attribute.
	 * @return the value of the '<em>Numeral Shapes</em>' attribute.
	 * @see #setNumeralShapes(NumeralShapes)
	 * @model unique="false" unsettable="true"
	 */
	NumeralShapes getNumeralShapes();

	/**
	 * Sets the value of the '{@link #getNumeralShapes <em>Numeral Shapes</em>}' attribute.
	 * @param value the new value of the '<em>Numeral Shapes</em>' attribute.
	 * @see #getNumeralShapes()
	 */
	void setNumeralShapes(NumeralShapes value);

	/**
	 * Unsets the value of the '{@link #getNumeralShapes <em>Numeral Shapes</em>}' attribute.
	 * @see #isSetNumeralShapes()
	 */
	void unsetNumeralShapes();

	/**
	 * Returns whether the value of the '{@link #getNumeralShapes <em>Numeral Shapes</em>}' attribute is set.
	 * @return whether the value of the '<em>Numeral Shapes</em>' attribute is set.
	 */
	boolean isSetNumeralShapes();

	/**
	 * Returns the value of the '<em><b>Text Shape</b></em>' attribute.
	 * @return the value of the '<em>Text Shape</em>' attribute.
	 * @see #setTextShape(TextShapes)
	 * @model unique="false" unsettable="true"
	 */
	TextShapes getTextShape();

	/**
	 * Sets the value of the '{@link #getTextShape <em>Text Shape</em>}' attribute.
	 * @param value the new value of the '<em>Text Shape</em>' attribute.
	 * @see #getTextShape()
	 */
	void setTextShape(TextShapes value);

	/**
	 * Unsets the value of the '{@link #getTextShape <em>Text Shape</em>}' attribute.
	 * @see #isSetTextShape()
	 */
	void unsetTextShape();

	/**
	 * Returns whether the value of the '{@link #getTextShape <em>Text Shape</em>}' attribute is set.
	 * @return whether the value of the '<em>Text Shape</em>' attribute is set.
	 */
	boolean isSetTextShape();
} // Bi_DirectionStringTD
