/*
 * Describes a date type: it keeps the inherited base type features and adds one optional codepage
 * string, with a separate set flag so an explicit null stays distinct from unset. The reflective
 * eGet, eSet, eUnset and eIsSet turn a feature into a derived ID, send IDs 0 to 4 to the inherited
 * accessors and ID 5 to the codepage ones, and pass any other ID to the dynamic fallbacks.
 * Codepage changes notify listeners only when notification is required.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Date TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.DateTDImpl#getCodepage <em>Codepage</em>}</li>
 * </ul>
 * </p>
 */
public class DateTDImpl extends BaseTDTypeImpl implements DateTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * @see #getCodepage()
	 */
	protected static final String CODEPAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * @see #getCodepage()
	 */
	protected String codepage = CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Codepage attribute has been set.
	 */
	protected boolean codepageESet = false;

	protected DateTDImpl() {
		super();
	}

	/**
	 * The switches below rely on this metaclass numbering codepage as 5, after the inherited IDs 0
	 * to 4.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getDateTD();
	}

	public String getCodepage() {
		return codepage;
	}

	/**
	 * Stores the value as given, null included, and always marks it set, so setCodepage(null)
	 * leaves isSetCodepage true and toString printing null, unlike unsetCodepage.
	 */
	public void setCodepage(String newCodepage) {
		String oldCodepage = codepage;
		codepage = newCodepage;
		boolean oldCodepageESet = codepageESet;
		codepageESet = true;
		// The last argument is true only on the first set after construction or an unset, telling
		// listeners the feature went from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodepage, codepage, !oldCodepageESet));
	}

	public void unsetCodepage() {
		String oldCodepage = codepage;
		boolean oldCodepageESet = codepageESet;
		codepage = CODEPAGE_EDEFAULT;
		codepageESet = false;
		// Passes the old set flag so listeners can tell whether this unset changed anything; the
		// event is sent even when the codepage was already unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldCodepage, CODEPAGE_EDEFAULT, oldCodepageESet));
	}

	/**
	 * Reads the flag, not the value, because null is a legal set value.
	 */
	public boolean isSetCodepage() {
		return codepageESet;
	}

	/**
	 * Example: derived ID 5 returns the codepage, ID 1 boxes the int width, and an ID above 5 goes
	 * to eDynamicGet with the resolve flag.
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
			case 5:
				return getCodepage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				// The value must be an Integer; it is unwrapped to an int before setWidth.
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
				setCodepage((String)newValue);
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
				unsetCodepage();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from the set flags, so a codepage set to null still counts as set.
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
			case 5:
				return isSetCodepage();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Unset attributes print as &lt;unset&gt;.
	 */
	public String toString() {
		// A proxy prints only the inherited text, without the codepage part.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (codepage: ");
		// Example: after setCodepage("cp1") the tail reads " (codepage: cp1)"; before any set it
		// reads " (codepage: <unset>)".
		if (codepageESet) result.append(codepage); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //DateTDImpl
