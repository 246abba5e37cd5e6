/*
 * Implements a language element with a name, a one-way shared type reference, and a two-way link
 * to an InstanceTDBase whose languageInstance points back. Both getters resolve proxies lazily and
 * fire RESOLVE notifications when a proxy is replaced. Setting the instance TD base calls
 * eInverseRemove and eInverseAdd on the descriptors so both ends agree. Their notifications are
 * collected in one NotificationChain and dispatched at the end. The descriptor side calls this
 * class's eInverseAdd and eInverseRemove in return.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TD Lang Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangElementImpl#getSharedType <em>Shared Type</em>}</li>
 *   <li>{@link com.ibm.etools.tdlang.impl.TDLangElementImpl#getInstanceTDBase <em>Instance TD Base</em>}</li>
 * </ul>
 * </p>
 */
public class TDLangElementImpl extends TDLangModelElementImpl implements TDLangElement {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getSharedType() <em>Shared Type</em>}' reference.
	 * @see #getSharedType()
	 */
	protected TDLangClassifier sharedType = null;

	/**
	 * The cached value of the '{@link #getInstanceTDBase() <em>Instance TD Base</em>}' reference.
	 * @see #getInstanceTDBase()
	 */
	protected InstanceTDBase instanceTDBase = null;

	protected TDLangElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TDLangPackage.eINSTANCE.getTDLangElement();
	}

	public TDLangClassifier getSharedType() {
		// A proxy stands in for an object in another resource; it is resolved on first read, and
		// the field is overwritten with the real object.
		if (sharedType != null && sharedType.eIsProxy()) {
			TDLangClassifier oldSharedType = sharedType;
			sharedType = (TDLangClassifier)eResolveProxy((InternalEObject)sharedType);
			// Resolution returns the same proxy when the target cannot be loaded, and then no
			// notification is sent; 1 is the shared type feature ID.
			if (sharedType != oldSharedType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldSharedType, sharedType));
			}
		}
		return sharedType;
	}

	/**
	 * Returns the field without resolving; eGet uses it when resolve is false.
	 */
	public TDLangClassifier basicGetSharedType() {
		return sharedType;
	}

	/**
	 * One-way reference: no inverse call is made, and the classifier is not told it is referenced.
	 */
	public void setSharedType(TDLangClassifier newSharedType) {
		TDLangClassifier oldSharedType = sharedType;
		sharedType = newSharedType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSharedType, sharedType));
	}

	public InstanceTDBase getInstanceTDBase() {
		if (instanceTDBase != null && instanceTDBase.eIsProxy()) {
			InstanceTDBase oldInstanceTDBase = instanceTDBase;
			instanceTDBase = (InstanceTDBase)eResolveProxy((InternalEObject)instanceTDBase);
			if (instanceTDBase != oldInstanceTDBase) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldInstanceTDBase, instanceTDBase));
			}
		}
		return instanceTDBase;
	}

	public InstanceTDBase basicGetInstanceTDBase() {
		return instanceTDBase;
	}

	/**
	 * Sets the field only; the opposite end is left to the caller.
	 */
	public NotificationChain basicSetInstanceTDBase(InstanceTDBase newInstanceTDBase, NotificationChain msgs) {
		InstanceTDBase oldInstanceTDBase = instanceTDBase;
		instanceTDBase = newInstanceTDBase;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInstanceTDBase, newInstanceTDBase);
			// With no chain passed in, this notification starts one; otherwise it is appended so
			// the caller dispatches everything together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps both ends in step: the old descriptor drops this element as its language instance and
	 * the new descriptor takes it.
	 */
	public void setInstanceTDBase(InstanceTDBase newInstanceTDBase) {
		// When the value is unchanged nothing is rewired, but listeners still get a SET
		// notification whose old and new values are equal.
		if (newInstanceTDBase != instanceTDBase) {
			NotificationChain msgs = null;
			// The old descriptor clears its languageInstance, and its notification joins the chain
			// instead of firing at once.
			if (instanceTDBase != null)
				msgs = ((InternalEObject)instanceTDBase).eInverseRemove(this, TypeDescriptorPackage.INSTANCE_TD_BASE__LANGUAGE_INSTANCE, InstanceTDBase.class, msgs);
			if (newInstanceTDBase != null)
				msgs = ((InternalEObject)newInstanceTDBase).eInverseAdd(this, TypeDescriptorPackage.INSTANCE_TD_BASE__LANGUAGE_INSTANCE, InstanceTDBase.class, msgs);
			// Only now does this side's field change, which adds its own SET notification to the
			// chain.
			msgs = basicSetInstanceTDBase(newInstanceTDBase, msgs);
			// All collected notifications fire together once both ends are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newInstanceTDBase, newInstanceTDBase));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Reached when a descriptor sets this element as its languageInstance; ID 2 is the
				// instance TD base.
				case 2:
					// The previous descriptor must let go first, otherwise it would still name
					// this element as its language instance.
					if (instanceTDBase != null)
						msgs = ((InternalEObject)instanceTDBase).eInverseRemove(this, TypeDescriptorPackage.INSTANCE_TD_BASE__LANGUAGE_INSTANCE, InstanceTDBase.class, msgs);
					return basicSetInstanceTDBase((InstanceTDBase)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means this element is being put into a container, so it leaves its
		// old container before taking the new one.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					// The descriptor has already dropped this element, so only the local field is
					// cleared, without calling back.
					return basicSetInstanceTDBase(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				// The resolve flag chooses between the proxy-resolving getter and the raw field.
				if (resolve) return getSharedType();
				return basicGetSharedType();
			case 2:
				if (resolve) return getInstanceTDBase();
				return basicGetInstanceTDBase();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setSharedType((TDLangClassifier)newValue);
				return;
			case 2:
				// Goes through the two-way setter, so reflective writes keep the opposite end in
				// step.
				setInstanceTDBase((InstanceTDBase)newValue);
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
				setSharedType((TDLangClassifier)null);
				return;
			case 2:
				// Unsetting also detaches this element from its current descriptor.
				setInstanceTDBase((InstanceTDBase)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				// Checks the raw fields, so a proxy counts as set and is not resolved.
				return sharedType != null;
			case 2:
				return instanceTDBase != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //TDLangElementImpl
