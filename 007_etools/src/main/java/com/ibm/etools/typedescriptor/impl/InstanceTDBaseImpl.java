package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Instance TD Base</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getOffset <em>Offset</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getContentSize <em>Content Size</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getSize <em>Size</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getAccessor <em>Accessor</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getAttributeInBit <em>Attribute In Bit</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getArrayDescr <em>Array Descr</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getPlatformInfo <em>Platform Info</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.InstanceTDBaseImpl#getLanguageInstance <em>Language Instance</em>}</li>
 * </ul>
 * </p>
 */
public abstract class InstanceTDBaseImpl extends EObjectImpl implements InstanceTDBase {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getOffset() <em>Offset</em>}' attribute.
	 * @see #getOffset()
	 */
	protected static final String OFFSET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOffset() <em>Offset</em>}' attribute.
	 * @see #getOffset()
	 */
	protected String offset = OFFSET_EDEFAULT;

	/**
	 * This is true if the Offset attribute has been set.
	 */
	protected boolean offsetESet = false;

	/**
	 * The default value of the '{@link #getContentSize() <em>Content Size</em>}' attribute.
	 * @see #getContentSize()
	 */
	protected static final String CONTENT_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContentSize() <em>Content Size</em>}' attribute.
	 * @see #getContentSize()
	 */
	protected String contentSize = CONTENT_SIZE_EDEFAULT;

	/**
	 * This is true if the Content Size attribute has been set.
	 */
	protected boolean contentSizeESet = false;

	/**
	 * The default value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected static final String SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected String size = SIZE_EDEFAULT;

	/**
	 * This is true if the Size attribute has been set.
	 */
	protected boolean sizeESet = false;

	/**
	 * The default value of the '{@link #getAccessor() <em>Accessor</em>}' attribute.
	 * @see #getAccessor()
	 */
	protected static final AccessorValue ACCESSOR_EDEFAULT = AccessorValue.READ_ONLY_LITERAL;

	/**
	 * The cached value of the '{@link #getAccessor() <em>Accessor</em>}' attribute.
	 * @see #getAccessor()
	 */
	protected AccessorValue accessor = ACCESSOR_EDEFAULT;

	/**
	 * This is true if the Accessor attribute has been set.
	 */
	protected boolean accessorESet = false;

	/**
	 * The default value of the '{@link #getAttributeInBit() <em>Attribute In Bit</em>}' attribute.
	 * @see #getAttributeInBit()
	 */
	protected static final Boolean ATTRIBUTE_IN_BIT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeInBit() <em>Attribute In Bit</em>}' attribute.
	 * @see #getAttributeInBit()
	 */
	protected Boolean attributeInBit = ATTRIBUTE_IN_BIT_EDEFAULT;

	/**
	 * This is true if the Attribute In Bit attribute has been set.
	 */
	protected boolean attributeInBitESet = false;

	/**
	 * The cached value of the '{@link #getArrayDescr() <em>Array Descr</em>}' containment reference list.
	 * @see #getArrayDescr()
	 */
	protected EList arrayDescr = null;

	/**
	 * The cached value of the '{@link #getPlatformInfo() <em>Platform Info</em>}' reference.
	 * @see #getPlatformInfo()
	 */
	protected PlatformCompilerInfo platformInfo = null;

	/**
	 * The cached value of the '{@link #getLanguageInstance() <em>Language Instance</em>}' reference.
	 * @see #getLanguageInstance()
	 */
	protected TDLangElement languageInstance = null;

	protected InstanceTDBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getInstanceTDBase();
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String newOffset) {
		String oldOffset = offset;
		offset = newOffset;
		boolean oldOffsetESet = offsetESet;
		offsetESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOffset, offset, !oldOffsetESet));
	}

	public void unsetOffset() {
		String oldOffset = offset;
		boolean oldOffsetESet = offsetESet;
		offset = OFFSET_EDEFAULT;
		offsetESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldOffset, OFFSET_EDEFAULT, oldOffsetESet));
	}

	public boolean isSetOffset() {
		return offsetESet;
	}

	public String getContentSize() {
		return contentSize;
	}

	public void setContentSize(String newContentSize) {
		String oldContentSize = contentSize;
		contentSize = newContentSize;
		boolean oldContentSizeESet = contentSizeESet;
		contentSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldContentSize, contentSize, !oldContentSizeESet));
	}

	public void unsetContentSize() {
		String oldContentSize = contentSize;
		boolean oldContentSizeESet = contentSizeESet;
		contentSize = CONTENT_SIZE_EDEFAULT;
		contentSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldContentSize, CONTENT_SIZE_EDEFAULT, oldContentSizeESet));
	}

	public boolean isSetContentSize() {
		return contentSizeESet;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String newSize) {
		String oldSize = size;
		size = newSize;
		boolean oldSizeESet = sizeESet;
		sizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSize, size, !oldSizeESet));
	}

	public void unsetSize() {
		String oldSize = size;
		boolean oldSizeESet = sizeESet;
		size = SIZE_EDEFAULT;
		sizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldSize, SIZE_EDEFAULT, oldSizeESet));
	}

	public boolean isSetSize() {
		return sizeESet;
	}

	public AccessorValue getAccessor() {
		return accessor;
	}

	public void setAccessor(AccessorValue newAccessor) {
		AccessorValue oldAccessor = accessor;
		accessor = newAccessor == null ? ACCESSOR_EDEFAULT : newAccessor;
		boolean oldAccessorESet = accessorESet;
		accessorESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAccessor, accessor, !oldAccessorESet));
	}

	public void unsetAccessor() {
		AccessorValue oldAccessor = accessor;
		boolean oldAccessorESet = accessorESet;
		accessor = ACCESSOR_EDEFAULT;
		accessorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldAccessor, ACCESSOR_EDEFAULT, oldAccessorESet));
	}

	public boolean isSetAccessor() {
		return accessorESet;
	}

	public Boolean getAttributeInBit() {
		return attributeInBit;
	}

	public void setAttributeInBit(Boolean newAttributeInBit) {
		Boolean oldAttributeInBit = attributeInBit;
		attributeInBit = newAttributeInBit;
		boolean oldAttributeInBitESet = attributeInBitESet;
		attributeInBitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAttributeInBit, attributeInBit, !oldAttributeInBitESet));
	}

	public void unsetAttributeInBit() {
		Boolean oldAttributeInBit = attributeInBit;
		boolean oldAttributeInBitESet = attributeInBitESet;
		attributeInBit = ATTRIBUTE_IN_BIT_EDEFAULT;
		attributeInBitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldAttributeInBit, ATTRIBUTE_IN_BIT_EDEFAULT, oldAttributeInBitESet));
	}

	public boolean isSetAttributeInBit() {
		return attributeInBitESet;
	}

	/**
	 * The list is created on first use. It contains its array descriptors, so adding one to it
	 * removes it from any other container.
	 */
	public EList getArrayDescr() {
		if (arrayDescr == null) {
			arrayDescr = new EObjectContainmentEList(ArrayTD.class, this, 5);
		}
		return arrayDescr;
	}

	public PlatformCompilerInfo getPlatformInfo() {
		if (platformInfo != null && platformInfo.eIsProxy()) {
			PlatformCompilerInfo oldPlatformInfo = platformInfo;
			platformInfo = (PlatformCompilerInfo)eResolveProxy((InternalEObject)platformInfo);
			if (platformInfo != oldPlatformInfo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldPlatformInfo, platformInfo));
			}
		}
		return platformInfo;
	}

	public PlatformCompilerInfo basicGetPlatformInfo() {
		return platformInfo;
	}

	public void setPlatformInfo(PlatformCompilerInfo newPlatformInfo) {
		PlatformCompilerInfo oldPlatformInfo = platformInfo;
		platformInfo = newPlatformInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPlatformInfo, platformInfo));
	}

	public TDLangElement getLanguageInstance() {
		if (languageInstance != null && languageInstance.eIsProxy()) {
			TDLangElement oldLanguageInstance = languageInstance;
			languageInstance = (TDLangElement)eResolveProxy((InternalEObject)languageInstance);
			if (languageInstance != oldLanguageInstance) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldLanguageInstance, languageInstance));
			}
		}
		return languageInstance;
	}

	public TDLangElement basicGetLanguageInstance() {
		return languageInstance;
	}

	/**
	 * Sets the field only; the opposite end is left to the caller.
	 */
	public NotificationChain basicSetLanguageInstance(TDLangElement newLanguageInstance, NotificationChain msgs) {
		TDLangElement oldLanguageInstance = languageInstance;
		languageInstance = newLanguageInstance;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldLanguageInstance, newLanguageInstance);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps both ends in step: the old element drops its instance descriptor and the new element
	 * takes this one.
	 */
	public void setLanguageInstance(TDLangElement newLanguageInstance) {
		if (newLanguageInstance != languageInstance) {
			NotificationChain msgs = null;
			if (languageInstance != null)
				msgs = ((InternalEObject)languageInstance).eInverseRemove(this, TDLangPackage.TD_LANG_ELEMENT__INSTANCE_TD_BASE, TDLangElement.class, msgs);
			if (newLanguageInstance != null)
				msgs = ((InternalEObject)newLanguageInstance).eInverseAdd(this, TDLangPackage.TD_LANG_ELEMENT__INSTANCE_TD_BASE, TDLangElement.class, msgs);
			msgs = basicSetLanguageInstance(newLanguageInstance, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newLanguageInstance, newLanguageInstance));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7:
					if (languageInstance != null)
						msgs = ((InternalEObject)languageInstance).eInverseRemove(this, TDLangPackage.TD_LANG_ELEMENT__INSTANCE_TD_BASE, TDLangElement.class, msgs);
					return basicSetLanguageInstance((TDLangElement)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					return ((InternalEList)getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetLanguageInstance(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getOffset();
			case 1:
				return getContentSize();
			case 2:
				return getSize();
			case 3:
				return getAccessor();
			case 4:
				return getAttributeInBit();
			case 5:
				return getArrayDescr();
			case 6:
				if (resolve) return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7:
				if (resolve) return getLanguageInstance();
				return basicGetLanguageInstance();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setOffset((String)newValue);
				return;
			case 1:
				setContentSize((String)newValue);
				return;
			case 2:
				setSize((String)newValue);
				return;
			case 3:
				setAccessor((AccessorValue)newValue);
				return;
			case 4:
				setAttributeInBit((Boolean)newValue);
				return;
			case 5:
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection)newValue);
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)newValue);
				return;
			case 7:
				setLanguageInstance((TDLangElement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetOffset();
				return;
			case 1:
				unsetContentSize();
				return;
			case 2:
				unsetSize();
				return;
			case 3:
				unsetAccessor();
				return;
			case 4:
				unsetAttributeInBit();
				return;
			case 5:
				getArrayDescr().clear();
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)null);
				return;
			case 7:
				setLanguageInstance((TDLangElement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetOffset();
			case 1:
				return isSetContentSize();
			case 2:
				return isSetSize();
			case 3:
				return isSetAccessor();
			case 4:
				return isSetAttributeInBit();
			case 5:
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6:
				return platformInfo != null;
			case 7:
				return languageInstance != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unset attributes print as &lt;unset&gt;.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (offset: ");
		if (offsetESet) result.append(offset); else result.append("<unset>");
		result.append(", contentSize: ");
		if (contentSizeESet) result.append(contentSize); else result.append("<unset>");
		result.append(", size: ");
		if (sizeESet) result.append(size); else result.append("<unset>");
		result.append(", accessor: ");
		if (accessorESet) result.append(accessor); else result.append("<unset>");
		result.append(", attributeInBit: ");
		if (attributeInBitESet) result.append(attributeInBit); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //InstanceTDBaseImpl
