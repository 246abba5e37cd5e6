package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The following features have been implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getSharedType <em>Shared Type</em>}</li>
 * </ul>
 */
public class SimpleInstanceTDImpl extends InstanceTDBaseImpl implements SimpleInstanceTD {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 */
	protected boolean formatESet = false;

	/**
	 * The cached value of the '{@link #getSharedType() <em>Shared Type</em>}' reference.
	 * @see #getSharedType()
	 */
	protected BaseTDType sharedType = null;

	// Lazily loaded TDLangElement class, used as the base class for inverse removal
	static Class tdLangElementClass;

	protected SimpleInstanceTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getSimpleInstanceTD();
	}

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * @return the value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat()
	 * @see #unsetFormat()
	 * @see #setFormat(String)
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getFormat <em>Format</em>}' attribute.
	 * @param newFormat the new value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat()
	 * @see #unsetFormat()
	 * @see #getFormat()
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		// The old set flag is kept so the notification can report whether this call moved Format
		// from unset to set.
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFormat, format, !oldFormatESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getFormat <em>Format</em>}' attribute.
	 * @see #isSetFormat()
	 * @see #getFormat()
	 * @see #setFormat(String)
	 */
	public void unsetFormat() {
		// Unsetting an already unset Format sends a notification whose set-state-change flag is
		// false.
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getFormat <em>Format</em>}' attribute is set.
	 * @return whether the value of the '<em>Format</em>' attribute is set.
	 * @see #unsetFormat()
	 * @see #getFormat()
	 * @see #setFormat(String)
	 */
	public boolean isSetFormat() {
		return formatESet;
	}

	/**
	 * Returns the value of the '<em><b>Shared Type</b></em>' reference, resolving it if it is a proxy.
	 * @return the value of the '<em>Shared Type</em>' reference.
	 * @see #setSharedType(BaseTDType)
	 */
	public BaseTDType getSharedType() {
		// A proxy is swapped for its resolved object in place. RESOLVE is sent only when
		// resolution gives a different object.
		if (sharedType != null && sharedType.eIsProxy()) {
			BaseTDType oldSharedType = sharedType;
			sharedType = (BaseTDType)eResolveProxy((InternalEObject)sharedType);
			if (sharedType != oldSharedType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldSharedType, sharedType));
			}
		}
		return sharedType;
	}

	/**
	 * @return the value of the '<em>Shared Type</em>' reference, without resolving it.
	 * @see #getSharedType()
	 */
	public BaseTDType basicGetSharedType() {
		return sharedType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl#getSharedType <em>Shared Type</em>}' reference.
	 * @param newSharedType the new value of the '<em>Shared Type</em>' reference.
	 * @see #getSharedType()
	 */
	public void setSharedType(BaseTDType newSharedType) {
		BaseTDType oldSharedType = sharedType;
		sharedType = newSharedType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSharedType, sharedType));
	}

	/**
	 * Non-negative IDs name a feature of this object; a negative ID means this object is being put
	 * into a container, handled after the switch.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// languageInstance: detach from the previous element's feature 2 before linking the new one
				case 7:
					// Tell the old language element to drop its feature 2 link back to this object
					// first, so it is not left pointing here after the new link is made.
					if (languageInstance != null)
						msgs = ((InternalEObject)languageInstance).eInverseRemove(this, 2, tdLangElementClass == null ? (tdLangElementClass = loadClass("com.ibm.etools.tdlang.TDLangElement")) : tdLangElementClass, msgs);
					return basicSetLanguageInstance((TDLangElement)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Leave the current container before taking the new one, so the old container's feature
		// does not still hold this object.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					// basicRemove takes the entry out without calling back into otherEnd, which is
					// already removing its own side.
					return ((InternalEList)getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetLanguageInstance(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Cases 0 to 7 are inherited features; 8 and 9 are Format and Shared Type. These IDs must
	 * match the ones used in the notifications above.
	 */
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
			case 8:
				return getFormat();
			case 9:
				if (resolve) return getSharedType();
				return basicGetSharedType();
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
				// The list is replaced as a whole. It is cleared before addAll runs, so if addAll
				// fails the list is left empty.
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection)newValue);
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)newValue);
				return;
			case 7:
				setLanguageInstance((TDLangElement)newValue);
				return;
			case 8:
				setFormat((String)newValue);
				return;
			case 9:
				setSharedType((BaseTDType)newValue);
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
			// A list counts as unset once it is empty, which matches eIsSet below.
			case 5:
				getArrayDescr().clear();
				return;
			case 6:
				// A reference has no separate set flag, so unsetting it means setting it to null.
				setPlatformInfo((PlatformCompilerInfo)null);
				return;
			case 7:
				setLanguageInstance((TDLangElement)null);
				return;
			case 8:
				unsetFormat();
				return;
			case 9:
				setSharedType((BaseTDType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Format uses its own flag, so an explicit setFormat(null) still reads as set. References
	 * count as set only when they are non-null.
	 */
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
			case 8:
				return isSetFormat();
			case 9:
				return sharedType != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * For a proxy only the base text is shown. Otherwise an unset Format prints as "<unset>",
	 * while a Format set to null prints as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (format: ");
		if (formatESet) result.append(format); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} //SimpleInstanceTDImpl
