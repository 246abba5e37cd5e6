package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Bi_Direction String TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextType <em>Text Type</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getOrientation <em>Orientation</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getSymmetric <em>Symmetric</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getNumeralShapes <em>Numeral Shapes</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextShape <em>Text Shape</em>}</li>
 * </ul>
 * </p>
 */
public class Bi_DirectionStringTDImpl extends EObjectImpl implements Bi_DirectionStringTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
	protected static final TypeOfText TEXT_TYPE_EDEFAULT = TypeOfText.IMPLICIT_LITERAL;

	/**
	 * The cached value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
	protected TypeOfText textType = TEXT_TYPE_EDEFAULT;

	/**
	 * This is true if the Text Type attribute has been set.
	 */
	protected boolean textTypeESet = false;
	/**
	 * The default value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
	 * @see #getOrientation()
	 */
	protected static final Orientation ORIENTATION_EDEFAULT = Orientation.LTR_LITERAL;

	/**
	 * The cached value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
	 * @see #getOrientation()
	 */
	protected Orientation orientation = ORIENTATION_EDEFAULT;

	/**
	 * This is true if the Orientation attribute has been set.
	 */
	protected boolean orientationESet = false;
	/**
	 * The default value of the '{@link #getSymmetric() <em>Symmetric</em>}' attribute.
	 * @see #getSymmetric()
	 */
	protected static final Boolean SYMMETRIC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSymmetric() <em>Symmetric</em>}' attribute.
	 * @see #getSymmetric()
	 */
	protected Boolean symmetric = SYMMETRIC_EDEFAULT;

	/**
	 * This is true if the Symmetric attribute has been set.
	 */
	protected boolean symmetricESet = false;
	/**
	 * The default value of the '{@link #getNumeralShapes() <em>Numeral Shapes</em>}' attribute.
	 * @see #getNumeralShapes()
	 */
	protected static final NumeralShapes NUMERAL_SHAPES_EDEFAULT = NumeralShapes.NOMINAL_LITERAL;

	/**
	 * The cached value of the '{@link #getNumeralShapes() <em>Numeral Shapes</em>}' attribute.
	 * @see #getNumeralShapes()
	 */
	protected NumeralShapes numeralShapes = NUMERAL_SHAPES_EDEFAULT;

	/**
	 * This is true if the Numeral Shapes attribute has been set.
	 */
	protected boolean numeralShapesESet = false;
	/**
	 * The default value of the '{@link #getTextShape() <em>Text Shape</em>}' attribute.
	 * @see #getTextShape()
	 */
	protected static final TextShapes TEXT_SHAPE_EDEFAULT = TextShapes.NOMINAL_LITERAL;

	/**
	 * The cached value of the '{@link #getTextShape() <em>Text Shape</em>}' attribute.
	 * @see #getTextShape()
	 */
	protected TextShapes textShape = TEXT_SHAPE_EDEFAULT;

	/**
	 * This is true if the Text Shape attribute has been set.
	 */
	protected boolean textShapeESet = false;

	protected Bi_DirectionStringTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getBi_DirectionStringTD();
	}

	public TypeOfText getTextType() {
		return textType;
	}

	public void setTextType(TypeOfText newTextType) {
		TypeOfText oldTextType = textType;
		textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
		boolean oldTextTypeESet = textTypeESet;
		textTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTextType, textType, !oldTextTypeESet));
	}

	public void unsetTextType() {
		TypeOfText oldTextType = textType;
		boolean oldTextTypeESet = textTypeESet;
		textType = TEXT_TYPE_EDEFAULT;
		textTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldTextType, TEXT_TYPE_EDEFAULT, oldTextTypeESet));
	}

	public boolean isSetTextType() {
		return textTypeESet;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public void setOrientation(Orientation newOrientation) {
		Orientation oldOrientation = orientation;
		orientation = newOrientation == null ? ORIENTATION_EDEFAULT : newOrientation;
		boolean oldOrientationESet = orientationESet;
		orientationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOrientation, orientation, !oldOrientationESet));
	}

	public void unsetOrientation() {
		Orientation oldOrientation = orientation;
		boolean oldOrientationESet = orientationESet;
		orientation = ORIENTATION_EDEFAULT;
		orientationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldOrientation, ORIENTATION_EDEFAULT, oldOrientationESet));
	}

	public boolean isSetOrientation() {
		return orientationESet;
	}

	public Boolean getSymmetric() {
		return symmetric;
	}

	public void setSymmetric(Boolean newSymmetric) {
		Boolean oldSymmetric = symmetric;
		symmetric = newSymmetric;
		boolean oldSymmetricESet = symmetricESet;
		symmetricESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSymmetric, symmetric, !oldSymmetricESet));
	}

	public void unsetSymmetric() {
		Boolean oldSymmetric = symmetric;
		boolean oldSymmetricESet = symmetricESet;
		symmetric = SYMMETRIC_EDEFAULT;
		symmetricESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldSymmetric, SYMMETRIC_EDEFAULT, oldSymmetricESet));
	}

	public boolean isSetSymmetric() {
		return symmetricESet;
	}

	public NumeralShapes getNumeralShapes() {
		return numeralShapes;
	}

	public void setNumeralShapes(NumeralShapes newNumeralShapes) {
		NumeralShapes oldNumeralShapes = numeralShapes;
		numeralShapes = newNumeralShapes == null ? NUMERAL_SHAPES_EDEFAULT : newNumeralShapes;
		boolean oldNumeralShapesESet = numeralShapesESet;
		numeralShapesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNumeralShapes, numeralShapes, !oldNumeralShapesESet));
	}

	public void unsetNumeralShapes() {
		NumeralShapes oldNumeralShapes = numeralShapes;
		boolean oldNumeralShapesESet = numeralShapesESet;
		numeralShapes = NUMERAL_SHAPES_EDEFAULT;
		numeralShapesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNumeralShapes, NUMERAL_SHAPES_EDEFAULT, oldNumeralShapesESet));
	}

	public boolean isSetNumeralShapes() {
		return numeralShapesESet;
	}

	public TextShapes getTextShape() {
		return textShape;
	}

	public void setTextShape(TextShapes newTextShape) {
		TextShapes oldTextShape = textShape;
		textShape = newTextShape == null ? TEXT_SHAPE_EDEFAULT : newTextShape;
		boolean oldTextShapeESet = textShapeESet;
		textShapeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTextShape, textShape, !oldTextShapeESet));
	}

	public void unsetTextShape() {
		TextShapes oldTextShape = textShape;
		boolean oldTextShapeESet = textShapeESet;
		textShape = TEXT_SHAPE_EDEFAULT;
		textShapeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldTextShape, TEXT_SHAPE_EDEFAULT, oldTextShapeESet));
	}

	public boolean isSetTextShape() {
		return textShapeESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTextType();
			case 1:
				return getOrientation();
			case 2:
				return getSymmetric();
			case 3:
				return getNumeralShapes();
			case 4:
				return getTextShape();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTextType((TypeOfText)newValue);
				return;
			case 1:
				setOrientation((Orientation)newValue);
				return;
			case 2:
				setSymmetric((Boolean)newValue);
				return;
			case 3:
				setNumeralShapes((NumeralShapes)newValue);
				return;
			case 4:
				setTextShape((TextShapes)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetTextType();
				return;
			case 1:
				unsetOrientation();
				return;
			case 2:
				unsetSymmetric();
				return;
			case 3:
				unsetNumeralShapes();
				return;
			case 4:
				unsetTextShape();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetTextType();
			case 1:
				return isSetOrientation();
			case 2:
				return isSetSymmetric();
			case 3:
				return isSetNumeralShapes();
			case 4:
				return isSetTextShape();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unset attributes print as &lt;unset&gt;.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (textType: ");
		if (textTypeESet) result.append(textType); else result.append("<unset>");
		result.append(", orientation: ");
		if (orientationESet) result.append(orientation); else result.append("<unset>");
		result.append(", symmetric: ");
		if (symmetricESet) result.append(symmetric); else result.append("<unset>");
		result.append(", numeralShapes: ");
		if (numeralShapesESet) result.append(numeralShapes); else result.append("<unset>");
		result.append(", textShape: ");
		if (textShapeESet) result.append(textShape); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //Bi_DirectionStringTDImpl
