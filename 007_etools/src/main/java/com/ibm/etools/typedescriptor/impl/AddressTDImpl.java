package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AddressMode;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * TDK Implementation 
 * Address TD Implementation
 *
 */
public class AddressTDImpl
	extends BaseTDTypeImpl
	implements AddressTD 
{

	//====================================================================================================
	// copyright    
	//====================================================================================================
	public static final String
		copyright =
			"Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> "
				+ "(C) Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
				+ "restricted by GSA ADP Schedule Contract with IBM Corp.";	
				
	//====================================================================================================
	// permission
	//====================================================================================================
	/**
	 * The default value of the '{@link #getPermission() <em>Permission</em>}' attribute.
	 * TDK
	 * <!-- begin-model-doc -->
	 * permission (read, write or both)
	 * <!-- end-model-doc -->
	 * @see #getPermission()
	 * @generated NOT
	 * @ordered
	 */
	protected static final String PERMISSION_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPermission() <em>Permission</em>}' attribute.
	 * <!-- begin-model-doc -->
	 * permission (read, write or both)
	 * <!-- end-model-doc -->
	 * @see #getPermission()
	 * @generated NOT
	 * @ordered
	 */
	protected String permission = PERMISSION_EDEFAULT;
	/**
	 * This is true if the Permission attribute has been set.
	 * @generated NOT
	 * @ordered
	 */
	protected boolean permissionESet = false;

	//====================================================================================================
	// bitModePad
	//====================================================================================================
	/**
	 * The default value of the '{@link #getBitModePad() <em>Bit Mode Pad</em>}' attribute.
	 * TDK
	 * <!-- begin-model-doc -->
	 * bitModePad (declare bit as 16 or 32-bit value)
	 * <!-- end-model-doc -->
	 * @see #getBitModePad()
	 * @generated NOT
	 * @ordered
	 */
	protected static final AddressMode BIT_MODE_PAD_EDEFAULT = AddressMode.MODE16_LITERAL;
	/**
	 * The cached value of the '{@link #getBitModePad() <em>Bit Mode Pad</em>}' attribute.
	 * <!-- begin-model-doc -->
	 * bitModePad (declare bit as 16 or 32-bit value)
	 * <!-- end-model-doc -->
	 * @see #getBitModePad()
	 * @generated NOT
	 * @ordered
	 */
	protected AddressMode bitModePad = BIT_MODE_PAD_EDEFAULT;
	/**
	 * This is true if the Bit Mode Pad attribute has been set.
	 * @generated NOT
	 * @ordered
	 */
	protected boolean bitModePadESet = false;

	//====================================================================================================
	// absolute
	//====================================================================================================
	/**
	 * The default value of the '{@link #getAbsolute() <em>Absolute</em>}' attribute.
	 * TDK
	 * <!-- begin-model-doc -->
	 * indicates if it is abosolute or relative pionter
	 * <!-- end-model-doc -->
	 * @see #getAbsolute()
	 * @generated NOT
	 * @ordered
	 */
	protected static final Boolean ABSOLUTE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getAbsolute() <em>Absolute</em>}' attribute.
	 * <!-- begin-model-doc -->
	 * indicates if it is abosolute or relative pionter
	 * <!-- end-model-doc -->
	 * @see #getAbsolute()
	 * @generated NOT
	 * @ordered
	 */
	protected Boolean absolute = ABSOLUTE_EDEFAULT;
	/**
	 * This is true if the Absolute attribute has been set.
	 * @generated NOT
	 * @ordered
	 */
	protected boolean absoluteESet = false;

	//====================================================================================================
	// referenceType
	//====================================================================================================
	/**
	 * The cached value of the '{@link #getReferenceType() <em>Reference Type</em>}' reference.
	 * <!-- begin-model-doc -->
	 * The field type for address if reference.
	 * <!-- end-model-doc -->
	 * @see #getReferenceType()
	 * @generated NOT
	 * @ordered
	 */
	protected BaseTDType referenceType = null;

	//====================================================================================================
	// AddressTDImpl
	//====================================================================================================
	/**
	 * default constructor
	 * @generated NOT
	 */
	protected AddressTDImpl() 
	{
		super();
	}

	//====================================================================================================
	// eStaticClass 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	protected EClass eStaticClass() 
	{
		return TypeDescriptorPackage.eINSTANCE.getAddressTD();
	}

	//====================================================================================================
	// getPermission 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public String getPermission() 
	{
		return permission;
	}

	//====================================================================================================
	// setPermission 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void setPermission(String newPermission) 
	{
		String oldPermission = permission;
		permission = newPermission;
		boolean oldPermissionESet = permissionESet;
		permissionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPermission, permission, !oldPermissionESet));
	}

	//====================================================================================================
	// unsetPermission 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void unsetPermission() 
	{
		String oldPermission = permission;
		boolean oldPermissionESet = permissionESet;
		permission = PERMISSION_EDEFAULT;
		permissionESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(this, Notification.UNSET, 5, oldPermission, PERMISSION_EDEFAULT, oldPermissionESet));
	}

	//====================================================================================================
	// isSetPermission 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public boolean isSetPermission() 
	{
		return permissionESet;
	}

	//====================================================================================================
	// getBitModePad 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public AddressMode getBitModePad() 
	{
		return bitModePad;
	}

	//====================================================================================================
	// setBitModePad 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void setBitModePad(AddressMode newBitModePad) 
	{
		AddressMode oldBitModePad = bitModePad;
		bitModePad = newBitModePad == null ? BIT_MODE_PAD_EDEFAULT : newBitModePad;
		boolean oldBitModePadESet = bitModePadESet;
		bitModePadESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBitModePad, bitModePad, !oldBitModePadESet));
	}

	//====================================================================================================
	// unsetBitModePad 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void unsetBitModePad() 
	{
		AddressMode oldBitModePad = bitModePad;
		boolean oldBitModePadESet = bitModePadESet;
		bitModePad = BIT_MODE_PAD_EDEFAULT;
		bitModePadESet = false;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.UNSET,
					6,
					oldBitModePad,
					BIT_MODE_PAD_EDEFAULT,
					oldBitModePadESet));
	}

	//====================================================================================================
	// isSetBitModePad 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public boolean isSetBitModePad() 
	{
		return bitModePadESet;
	}

	//====================================================================================================
	// getAbsolute 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public Boolean getAbsolute() 
	{
		return absolute;
	}

	//====================================================================================================
	// setAbsolute 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void setAbsolute(Boolean newAbsolute) 
	{
		Boolean oldAbsolute = absolute;
		absolute = newAbsolute;
		boolean oldAbsoluteESet = absoluteESet;
		absoluteESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAbsolute, absolute, !oldAbsoluteESet));
	}

	//====================================================================================================
	// unsetAbsolute 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void unsetAbsolute() 
	{
		Boolean oldAbsolute = absolute;
		boolean oldAbsoluteESet = absoluteESet;
		absolute = ABSOLUTE_EDEFAULT;
		absoluteESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldAbsolute, ABSOLUTE_EDEFAULT, oldAbsoluteESet));
	}

	//====================================================================================================
	// isSetAbsolute 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public boolean isSetAbsolute() 
	{
		return absoluteESet;
	}

	//====================================================================================================
	// getReferenceType 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public BaseTDType getReferenceType() 
	{
		if (referenceType != null && referenceType.eIsProxy()) 
		{
			BaseTDType oldReferenceType = referenceType;
			referenceType = (BaseTDType) eResolveProxy((InternalEObject) referenceType);
			if (referenceType != oldReferenceType) 
			{
				if (eNotificationRequired())
					eNotify(
						new ENotificationImpl(this, Notification.RESOLVE, 8, oldReferenceType, referenceType));
			}
		}
		return referenceType;
	}

	//====================================================================================================
	// basicGetReferenceType 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public BaseTDType basicGetReferenceType() 
	{
		return referenceType;
	}

	//====================================================================================================
	// setReferenceType 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void setReferenceType(BaseTDType newReferenceType) 
	{
		BaseTDType oldReferenceType = referenceType;
		referenceType = newReferenceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReferenceType, referenceType));
	}

	//====================================================================================================
	// eGet 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				return getAddrUnit();
			case 1 :
				return new Integer(getWidth());
			case 2 :
				return getAlignment();
			case 3 :
				return getNickname();
			case 4 :
				return getBigEndian();
			case 5 :
				return getPermission();
			case 6 :
				return getBitModePad();
			case 7 :
				return getAbsolute();
			case 8 :
				if (resolve)
					return getReferenceType();
				return basicGetReferenceType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	//====================================================================================================
	// eSet 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				setAddrUnit((AddrUnitValue) newValue);
				return;
			case 1 :
				setWidth(((Integer) newValue).intValue());
				return;
			case 2 :
				setAlignment((AlignType) newValue);
				return;
			case 3 :
				setNickname((String) newValue);
				return;
			case 4 :
				setBigEndian((Boolean) newValue);
				return;
			case 5 :
				setPermission((String) newValue);
				return;
			case 6 :
				setBitModePad((AddressMode) newValue);
				return;
			case 7 :
				setAbsolute((Boolean) newValue);
				return;
			case 8 :
				setReferenceType((BaseTDType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	//====================================================================================================
	// eUnset 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				unsetAddrUnit();
				return;
			case 1 :
				unsetWidth();
				return;
			case 2 :
				unsetAlignment();
				return;
			case 3 :
				unsetNickname();
				return;
			case 4 :
				unsetBigEndian();
				return;
			case 5 :
				unsetPermission();
				return;
			case 6 :
				unsetBitModePad();
				return;
			case 7 :
				unsetAbsolute();
				return;
			case 8 :
				setReferenceType((BaseTDType) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	//====================================================================================================
	// eIsSet 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0 :
				return isSetAddrUnit();
			case 1 :
				return isSetWidth();
			case 2 :
				return isSetAlignment();
			case 3 :
				return isSetNickname();
			case 4 :
				return isSetBigEndian();
			case 5 :
				return isSetPermission();
			case 6 :
				return isSetBitModePad();
			case 7 :
				return isSetAbsolute();
			case 8 :
				return referenceType != null;
		}
		return eDynamicIsSet(eFeature);
	}

	//====================================================================================================
	// toString 
	//====================================================================================================
	/**
	 * @generated NOT
	 */
	public String toString() 
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (permission: ");
		if (permissionESet)
			result.append(permission);
		else
			result.append("<unset>");
		result.append(", bitModePad: ");
		if (bitModePadESet)
			result.append(bitModePad);
		else
			result.append("<unset>");
		result.append(", absolute: ");
		if (absoluteESet)
			result.append(absolute);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
