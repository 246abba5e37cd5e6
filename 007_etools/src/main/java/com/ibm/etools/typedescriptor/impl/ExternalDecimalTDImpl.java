package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>External Decimal TD</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ExternalDecimalTDImpl#getSignFormat <em>Sign Format</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ExternalDecimalTDImpl#getExternalDecimalSign <em>External Decimal Sign</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ExternalDecimalTDImpl#getHostCodepage <em>Host Codepage</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ExternalDecimalTDImpl extends NumberTDImpl implements ExternalDecimalTD {
	public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getSignFormat() <em>Sign Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSignFormat()
	 * @generated
	 * @ordered
	 */
	protected static final SignFormatValue SIGN_FORMAT_EDEFAULT = SignFormatValue.LEADING_LITERAL;

	/**
	 * The cached value of the '{@link #getSignFormat() <em>Sign Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSignFormat()
	 * @generated
	 * @ordered
	 */
	protected SignFormatValue signFormat = SIGN_FORMAT_EDEFAULT;

	/**
	 * This is true if the Sign Format attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean signFormatESet = false;

	/**
	 * The default value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExternalDecimalSign()
	 * @generated
	 * @ordered
	 */
	protected static final ExternalDecimalSignValue EXTERNAL_DECIMAL_SIGN_EDEFAULT = ExternalDecimalSignValue.EBCDIC_LITERAL;

	/**
	 * The cached value of the '{@link #getExternalDecimalSign() <em>External Decimal Sign</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExternalDecimalSign()
	 * @generated
	 * @ordered
	 */
	protected ExternalDecimalSignValue externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;

	/**
	 * This is true if the External Decimal Sign attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean externalDecimalSignESet = false;

	/**
	 * The default value of the '{@link #getHostCodepage() <em>Host Codepage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected static final String HOST_CODEPAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHostCodepage() <em>Host Codepage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHostCodepage()
	 * @generated
	 * @ordered
	 */
	protected String hostCodepage = HOST_CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Host Codepage attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean hostCodepageESet = false;

	protected ExternalDecimalTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getExternalDecimalTD();
	}

	public SignFormatValue getSignFormat() {
		return signFormat;
	}

	public void setSignFormat(SignFormatValue newSignFormat) {
		SignFormatValue oldSignFormat = signFormat;
		signFormat = newSignFormat == null ? SIGN_FORMAT_EDEFAULT : newSignFormat;
		boolean oldSignFormatESet = signFormatESet;
		signFormatESet = true;
		// 11 is the feature ID of signFormat
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSignFormat, signFormat, !oldSignFormatESet));
	}

	public void unsetSignFormat() {
		SignFormatValue oldSignFormat = signFormat;
		boolean oldSignFormatESet = signFormatESet;
		signFormat = SIGN_FORMAT_EDEFAULT;
		signFormatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldSignFormat, SIGN_FORMAT_EDEFAULT, oldSignFormatESet));
	}

	public boolean isSetSignFormat() {
		return signFormatESet;
	}

	public ExternalDecimalSignValue getExternalDecimalSign() {
		return externalDecimalSign;
	}

	public void setExternalDecimalSign(ExternalDecimalSignValue newExternalDecimalSign) {
		ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
		externalDecimalSign = newExternalDecimalSign == null ? EXTERNAL_DECIMAL_SIGN_EDEFAULT : newExternalDecimalSign;
		boolean oldExternalDecimalSignESet = externalDecimalSignESet;
		externalDecimalSignESet = true;
		// 12 is the feature ID of externalDecimalSign
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldExternalDecimalSign, externalDecimalSign, !oldExternalDecimalSignESet));
	}

	public void unsetExternalDecimalSign() {
		ExternalDecimalSignValue oldExternalDecimalSign = externalDecimalSign;
		boolean oldExternalDecimalSignESet = externalDecimalSignESet;
		externalDecimalSign = EXTERNAL_DECIMAL_SIGN_EDEFAULT;
		externalDecimalSignESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldExternalDecimalSign, EXTERNAL_DECIMAL_SIGN_EDEFAULT, oldExternalDecimalSignESet));
	}

	public boolean isSetExternalDecimalSign() {
		return externalDecimalSignESet;
	}

	public String getHostCodepage() {
		return hostCodepage;
	}

	public void setHostCodepage(String newHostCodepage) {
		String oldHostCodepage = hostCodepage;
		hostCodepage = newHostCodepage;
		boolean oldHostCodepageESet = hostCodepageESet;
		hostCodepageESet = true;
		// 13 is the feature ID of hostCodepage
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldHostCodepage, hostCodepage, !oldHostCodepageESet));
	}

	public void unsetHostCodepage() {
		String oldHostCodepage = hostCodepage;
		boolean oldHostCodepageESet = hostCodepageESet;
		hostCodepage = HOST_CODEPAGE_EDEFAULT;
		hostCodepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldHostCodepage, HOST_CODEPAGE_EDEFAULT, oldHostCodepageESet));
	}

	public boolean isSetHostCodepage() {
		return hostCodepageESet;
	}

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
				return getSignFormat();
			case 12:
				return getExternalDecimalSign();
			case 13:
				return getHostCodepage();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				setSignFormat((SignFormatValue)newValue);
				return;
			case 12:
				setExternalDecimalSign((ExternalDecimalSignValue)newValue);
				return;
			case 13:
				setHostCodepage((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				unsetSignFormat();
				return;
			case 12:
				unsetExternalDecimalSign();
				return;
			case 13:
				unsetHostCodepage();
				return;
		}
		eDynamicUnset(eFeature);
	}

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
				return isSetSignFormat();
			case 12:
				return isSetExternalDecimalSign();
			case 13:
				return isSetHostCodepage();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (signFormat: "); //$NON-NLS-1$
		if (signFormatESet) result.append(signFormat); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", externalDecimalSign: "); //$NON-NLS-1$
		if (externalDecimalSignESet) result.append(externalDecimalSign); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", hostCodepage: "); //$NON-NLS-1$
		if (hostCodepageESet) result.append(hostCodepage); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //ExternalDecimalTDImpl
