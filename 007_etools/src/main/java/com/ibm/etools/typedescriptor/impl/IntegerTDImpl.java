/*
 * Stores the sign coding of an integer type descriptor on top of the numeric and base attributes
 * inherited through NumberTDImpl. All twelve features can be reached through typed accessors and
 * through EMF's reflective eGet, eSet, eUnset and eIsSet. eDerivedStructuralFeatureID turns a
 * feature into an ID: 0 to 4 are the base attributes, 5 to 10 the number attributes and 11 the
 * sign coding, and any other ID goes to the dynamic fallbacks. The sign coding pairs a value field
 * with an ESet flag. Set stores the value and raises the flag, unset restores the default and
 * clears it, and listeners are notified only when eNotificationRequired reports one.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Integer TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.IntegerTDImpl#getSignCoding <em>Sign Coding</em>}</li>
 * </ul>
 * </p>
 */
public class IntegerTDImpl extends NumberTDImpl implements IntegerTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getSignCoding() <em>Sign Coding</em>}' attribute.
	 * @see #getSignCoding()
	 */
	protected static final SignCodingValue SIGN_CODING_EDEFAULT = SignCodingValue.TWOS_COMPLEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getSignCoding() <em>Sign Coding</em>}' attribute.
	 * @see #getSignCoding()
	 */
	protected SignCodingValue signCoding = SIGN_CODING_EDEFAULT;

	/**
	 * This is true if the Sign Coding attribute has been set.
	 */
	protected boolean signCodingESet = false;

	protected IntegerTDImpl() {
		super();
	}

	/**
	 * Returns the IntegerTD EClass that TypeDescriptorPackageImpl builds. EMF resolves feature IDs
	 * against this class. IntegerTD extends NumberTD, which extends BaseTDType, and inherited
	 * features are counted first, which gives signCoding the ID 11 used throughout this class.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getIntegerTD();
	}

	public SignCodingValue getSignCoding() {
		return signCoding;
	}

	public void setSignCoding(SignCodingValue newSignCoding) {
		SignCodingValue oldSignCoding = signCoding;
		// A null argument is replaced by the default, so getSignCoding never returns null.
		// setSignCoding(null) still marks the attribute as set, unlike unsetSignCoding, so
		// afterwards isSetSignCoding answers true while the value equals the default.
		signCoding = newSignCoding == null ? SIGN_CODING_EDEFAULT : newSignCoding;
		boolean oldSignCodingESet = signCodingESet;
		signCodingESet = true;
		// The notification carries feature 11 with the old and new values. Its final flag is true
		// when the attribute was unset before this call, so listeners can tell a first set from a
		// change of an already set value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSignCoding, signCoding, !oldSignCodingESet));
	}

	public void unsetSignCoding() {
		SignCodingValue oldSignCoding = signCoding;
		boolean oldSignCodingESet = signCodingESet;
		// The default is restored before the flag is cleared. The UNSET notification's final flag
		// is true only when the attribute had been set, so unsetting an attribute that is already
		// unset reports no change of set state.
		signCoding = SIGN_CODING_EDEFAULT;
		signCodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldSignCoding, SIGN_CODING_EDEFAULT, oldSignCodingESet));
	}

	public boolean isSetSignCoding() {
		return signCodingESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Case numbers are derived feature IDs, not positions among IntegerTD's own features. For
		// example, base is ID 5 here although it is index 0 among NumberTD's own features.
		// Int-valued features are boxed into Integer because eGet returns Object. resolve is not
		// used by any case, since each of these features is an attribute, not a reference.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAddrUnit();
			case 1:
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
			case 5:
				return new Integer(getBase());
			case 6:
				return new Integer(getBaseWidth());
			case 7:
				return new Integer(getBaseInAddr());
			case 8:
				return new Integer(getBaseUnits());
			case 9:
				return getSigned();
			case 10:
				return new Integer(getVirtualDecimalPoint());
			case 11:
				return getSignCoding();
		}
		// IDs outside 0 to 11 fall through to EMF's dynamic feature handling.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue must match the feature's type. Int features (IDs 1, 5, 6, 7, 8 and 10) are
		// unboxed from Integer, so a null value throws NullPointerException and a value of another
		// type throws ClassCastException before any state changes. A null for ID 11 becomes the
		// default through setSignCoding.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth(((Integer)newValue).intValue());
				return;
			case 2:
				setAlignment((AlignType)newValue);
				return;
			case 3:
				setNickname((String)newValue);
				return;
			case 4:
				setBigEndian((Boolean)newValue);
				return;
			case 5:
				setBase(((Integer)newValue).intValue());
				return;
			case 6:
				setBaseWidth(((Integer)newValue).intValue());
				return;
			case 7:
				setBaseInAddr(((Integer)newValue).intValue());
				return;
			case 8:
				setBaseUnits(((Integer)newValue).intValue());
				return;
			case 9:
				setSigned((Boolean)newValue);
				return;
			case 10:
				setVirtualDecimalPoint(((Integer)newValue).intValue());
				return;
			case 11:
				setSignCoding((SignCodingValue)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Each case calls the typed unset method. As unsetSignCoding and NumberTDImpl's unset
		// methods show, the default comes back and the ESet flag is cleared, so eIsSet for the
		// same ID then answers false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAddrUnit();
				return;
			case 1:
				unsetWidth();
				return;
			case 2:
				unsetAlignment();
				return;
			case 3:
				unsetNickname();
				return;
			case 4:
				unsetBigEndian();
				return;
			case 5:
				unsetBase();
				return;
			case 6:
				unsetBaseWidth();
				return;
			case 7:
				unsetBaseInAddr();
				return;
			case 8:
				unsetBaseUnits();
				return;
			case 9:
				unsetSigned();
				return;
			case 10:
				unsetVirtualDecimalPoint();
				return;
			case 11:
				unsetSignCoding();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// This reports the ESet flags rather than comparing values with defaults, so an attribute
		// explicitly set to its default value still counts as set.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAddrUnit();
			case 1:
				return isSetWidth();
			case 2:
				return isSetAlignment();
			case 3:
				return isSetNickname();
			case 4:
				return isSetBigEndian();
			case 5:
				return isSetBase();
			case 6:
				return isSetBaseWidth();
			case 7:
				return isSetBaseInAddr();
			case 8:
				return isSetBaseUnits();
			case 9:
				return isSetSigned();
			case 10:
				return isSetVirtualDecimalPoint();
			case 11:
				return isSetSignCoding();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unset attributes print as &lt;unset&gt;.
	 */
	public String toString() {
		// A proxy prints only the superclass form, without any attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (signCoding: ");
		// For a fresh instance the text ends with NumberTDImpl's part, whose six entries all read
		// <unset>, followed by " (signCoding: <unset>)". After setSignCoding(null) the entry shows
		// the default literal instead, because the flag is now set.
		if (signCodingESet) result.append(signCoding); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //IntegerTDImpl
