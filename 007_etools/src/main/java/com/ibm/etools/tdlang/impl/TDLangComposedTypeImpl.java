/*
 * Implements a composed type that owns an ordered list of TDLangElement children through the group
 * containment reference, on top of the inherited name. Its reflective methods dispatch on feature
 * IDs 0 (name) and 1 (group). eInverseRemove detaches a child when the removal starts from the
 * child's side.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>TD Lang Composed Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangComposedTypeImpl#getGroup <em>Group</em>}</li>
 * </ul>
 * </p>
 */
public class TDLangComposedTypeImpl extends TDLangClassifierImpl implements TDLangComposedType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' containment reference list.
	 * @see #getGroup()
	 */
	protected EList group = null;

	protected TDLangComposedTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TDLangPackage.eINSTANCE.getTDLangComposedType();
	}

	public EList getGroup() {
		// The list is created lazily on first access, so eIsSet reads the field directly instead
		// of calling this getter.
		if (group == null) {
			// As a containment list, it makes this object the container of each added element
			// under feature ID 1, and removes the element from any former container.
			group = new EObjectContainmentEList(TDLangElement.class, this, TDLangPackage.TD_LANG_COMPOSED_TYPE__GROUP);
		}
		return group;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// Reached when a contained element leaves from its own side, for example when
					// it is moved to another container; basicRemove drops it without calling back
					// into the element.
					return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID stands for this object's own container link rather than one of its
		// features, so the container is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getGroup();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				// Replacing the group clears the old elements first, which releases them from this
				// container, and then adds the new collection in its order.
				getGroup().clear();
				getGroup().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				getGroup().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// Unset when the list was never created or holds no elements.
				return group != null && !group.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //TDLangComposedTypeImpl
