package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Base TD Type</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getAddrUnit <em>Addr Unit</em>}</li>
 *     <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getWidth <em>Width</em>}</li>
 *     <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getAlignment <em>Alignment</em>}</li>
 *     <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getNickname <em>Nickname</em>}</li>
 *     <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getBigEndian <em>Big Endian</em>}</li>
 *   </ul>
 * </p>
 */
public abstract class BaseTDTypeImpl extends EObjectImpl implements BaseTDType {
	
	
	public static final String copyright = "Licensed Material - Property of Acme Inc. <<PART NUMBER - 5724-D15>> (C) Copyright Acme Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

	/**
	 * The default value of the '{@link #getAddrUnit() <em>Addr Unit</em>}' attribute.
	 * @see #getAddrUnit()
	 */
	protected static final AddrUnitValue ADDR_UNIT_EDEFAULT = AddrUnitValue.BIT_LITERAL;

	/**
	 * The cached value of the '{@link #getAddrUnit() <em>Addr Unit</em>}' attribute.
	 * @see #getAddrUnit()
	 */
	protected AddrUnitValue addrUnit = ADDR_UNIT_EDEFAULT;

	/**
	 * This is true if the Addr Unit attribute has been set.
	 */
	protected boolean addrUnitESet = false;

	/**
	 * The default value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected static final int WIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected int width = WIDTH_EDEFAULT;

	/**
	 * This is true if the Width attribute has been set.
	 */
	protected boolean widthESet = false;

	/**
	 * The default value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected static final AlignType ALIGNMENT_EDEFAULT = AlignType.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected AlignType alignment = ALIGNMENT_EDEFAULT;

	/**
	 * This is true if the Alignment attribute has been set.
	 */
	protected boolean alignmentESet = false;

	/**
	 * The default value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected static final String NICKNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected String nickname = NICKNAME_EDEFAULT;

	/**
	 * This is true if the Nickname attribute has been set.
	 */
	protected boolean nicknameESet = false;

	/**
	 * The default value of the '{@link #getBigEndian() <em>Big Endian</em>}' attribute.
	 * @see #getBigEndian()
	 */
	protected static final Boolean BIG_ENDIAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBigEndian() <em>Big Endian</em>}' attribute.
	 * @see #getBigEndian()
	 */
	protected Boolean bigEndian = BIG_ENDIAN_EDEFAULT;

	/**
	 * This is true if the Big Endian attribute has been set.
	 */
	protected boolean bigEndianESet = false;

	/**
	 * The class is abstract, so this runs only through a subclass. All five attributes start at
	 * their defaults with the set flags false.
	 */
	protected BaseTDTypeImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 4 below must follow the feature order of this EClass, as
	 * eDerivedStructuralFeatureID resolves each feature to that numbering.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getBaseTDType();
	}

	public AddrUnitValue getAddrUnit() {
		return addrUnit;
	}

	/**
	 * Null stores the default BIT_LITERAL yet marks addrUnit as set. isSetAddrUnit() is then true,
	 * but false after unsetAddrUnit(), although getAddrUnit() returns the same value in both
	 * cases.
	 */
	public void setAddrUnit(AddrUnitValue newAddrUnit) {
		AddrUnitValue oldAddrUnit = addrUnit;
		addrUnit = newAddrUnit == null ? ADDR_UNIT_EDEFAULT : newAddrUnit;
		boolean oldAddrUnitESet = addrUnitESet;
		addrUnitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAddrUnit, addrUnit, !oldAddrUnitESet));
	}

	public void unsetAddrUnit() {
		AddrUnitValue oldAddrUnit = addrUnit;
		boolean oldAddrUnitESet = addrUnitESet;
		addrUnit = ADDR_UNIT_EDEFAULT;
		addrUnitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldAddrUnit, ADDR_UNIT_EDEFAULT, oldAddrUnitESet));
	}

	public boolean isSetAddrUnit() {
		return addrUnitESet;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Width is a primitive and cannot be null. 0 is both the default and a legal set value, so
	 * only isSetWidth() tells them apart.
	 */
	public void setWidth(int newWidth) {
		int oldWidth = width;
		width = newWidth;
		boolean oldWidthESet = widthESet;
		widthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWidth, width, !oldWidthESet));
	}

	/**
	 * Resets width to 0 and clears the flag. The notification marks a set-state change only if
	 * width had been set.
	 */
	public void unsetWidth() {
		int oldWidth = width;
		boolean oldWidthESet = widthESet;
		width = WIDTH_EDEFAULT;
		widthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldWidth, WIDTH_EDEFAULT, oldWidthESet));
	}

	public boolean isSetWidth() {
		return widthESet;
	}

	public AlignType getAlignment() {
		return alignment;
	}

	/**
	 * Same null rule as setAddrUnit: null becomes BYTE_LITERAL and the attribute still counts as
	 * set.
	 */
	public void setAlignment(AlignType newAlignment) {
		AlignType oldAlignment = alignment;
		alignment = newAlignment == null ? ALIGNMENT_EDEFAULT : newAlignment;
		boolean oldAlignmentESet = alignmentESet;
		alignmentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAlignment, alignment, !oldAlignmentESet));
	}

	public void unsetAlignment() {
		AlignType oldAlignment = alignment;
		boolean oldAlignmentESet = alignmentESet;
		alignment = ALIGNMENT_EDEFAULT;
		alignmentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldAlignment, ALIGNMENT_EDEFAULT, oldAlignmentESet));
	}

	public boolean isSetAlignment() {
		return alignmentESet;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Null is stored as given and counts as set. Since null is also the unset default, only
	 * isSetNickname() separates the two.
	 */
	public void setNickname(String newNickname) {
		String oldNickname = nickname;
		nickname = newNickname;
		boolean oldNicknameESet = nicknameESet;
		nicknameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNickname, nickname, !oldNicknameESet));
	}

	public void unsetNickname() {
		String oldNickname = nickname;
		boolean oldNicknameESet = nicknameESet;
		nickname = NICKNAME_EDEFAULT;
		nicknameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNickname, NICKNAME_EDEFAULT, oldNicknameESet));
	}

	public boolean isSetNickname() {
		return nicknameESet;
	}

	public Boolean getBigEndian() {
		return bigEndian;
	}

	/**
	 * bigEndian has three states: null, TRUE and FALSE. Null is also the unset default, so use
	 * isSetBigEndian() to tell them apart.
	 */
	public void setBigEndian(Boolean newBigEndian) {
		Boolean oldBigEndian = bigEndian;
		bigEndian = newBigEndian;
		boolean oldBigEndianESet = bigEndianESet;
		bigEndianESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBigEndian, bigEndian, !oldBigEndianESet));
	}

	public void unsetBigEndian() {
		Boolean oldBigEndian = bigEndian;
		boolean oldBigEndianESet = bigEndianESet;
		bigEndian = BIG_ENDIAN_EDEFAULT;
		bigEndianESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldBigEndian, BIG_ENDIAN_EDEFAULT, oldBigEndianESet));
	}

	public boolean isSetBigEndian() {
		return bigEndianESet;
	}

	/**
	 * Width is boxed because reflective access returns objects; other features return their stored
	 * references. Case numbers match the setters' notification IDs, and other features go to
	 * dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For width (case 1) a null value throws NullPointerException on unboxing, and a non-Integer
	 * throws ClassCastException. Use eUnset to clear width instead.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Routes to the unset methods so that reflective clearing also resets each set flag.
	 */
	public void eUnset(EStructuralFeature eFeature) {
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Uses the explicit flags, so a width set to 0 counts as set although it equals the default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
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
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only its inherited form. Otherwise unset attributes print as <unset>, and a
	 * set width always prints its number, including 0.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (addrUnit: ");
		if (addrUnitESet) result.append(addrUnit); else result.append("<unset>");
		result.append(", width: ");
		if (widthESet) result.append(width); else result.append("<unset>");
		result.append(", alignment: ");
		if (alignmentESet) result.append(alignment); else result.append("<unset>");
		result.append(", nickname: ");
		if (nicknameESet) result.append(nickname); else result.append("<unset>");
		result.append(", bigEndian: ");
		if (bigEndianESet) result.append(bigEndian); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //BaseTDTypeImpl
