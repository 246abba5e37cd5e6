package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * TDK Implementation
 * Aggregate Instance TD Implementation
 * 
 */
public class AggregateInstanceTDImpl
    extends InstanceTDBaseImpl 
    implements AggregateInstanceTD {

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
  // AggregateInstanceTDImpl 
  //====================================================================================================
  /**
   * default constructor
   * @generated NOT
   */
  protected AggregateInstanceTDImpl() 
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
    return TypeDescriptorPackage.eINSTANCE.getAggregateInstanceTD();
  }

  //====================================================================================================
  // eInverseAdd  
  //====================================================================================================
  /**
   * @generated NOT
   */
  public NotificationChain eInverseAdd(
    InternalEObject otherEnd,
    int featureID,
    Class baseClass,
    NotificationChain msgs) 
  {
    if (featureID >= 0) 
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
      {
        case 7 :
          // detach the previous language instance from its opposite end (feature 2 of TDLangElement)
          if (languageInstance != null)
            msgs = ((InternalEObject) languageInstance).eInverseRemove(this, 2, TDLangElement.class, msgs);
          return basicSetLanguageInstance((TDLangElement) otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    } 
    else 
    {
      if (eContainer != null)
        msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }
  }

  //====================================================================================================
  // eInverseRemove  
  //====================================================================================================
  /**
   * @generated NOT
   */
  public NotificationChain eInverseRemove(
    InternalEObject otherEnd,
    int featureID,
    Class baseClass,
    NotificationChain msgs) 
  {
    if (featureID >= 0) 
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
      {
        case 5 :
          return ((InternalEList) getArrayDescr()).basicRemove(otherEnd, msgs);
        case 7 :
          return basicSetLanguageInstance(null, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    } 
    else 
    {
      return eBasicSetContainer(null, featureID, msgs);
    }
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
        return getOffset();
      case 1 :
        return getContentSize();
      case 2 :
        return getSize();
      case 3 :
        return getAccessor();
      case 4 :
        return getAttributeInBit();
      case 5 :
        return getArrayDescr();
      case 6 :
        if (resolve)
          return getPlatformInfo();
        return basicGetPlatformInfo();
      case 7 :
        if (resolve)
          return getLanguageInstance();
        return basicGetLanguageInstance();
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
        setOffset((String) newValue);
        return;
      case 1 :
        setContentSize((String) newValue);
        return;
      case 2 :
        setSize((String) newValue);
        return;
      case 3 :
        setAccessor((AccessorValue) newValue);
        return;
      case 4 :
        setAttributeInBit((Boolean) newValue);
        return;
      case 5 :
        getArrayDescr().clear();
        getArrayDescr().addAll((Collection) newValue);
        return;
      case 6 :
        setPlatformInfo((PlatformCompilerInfo) newValue);
        return;
      case 7 :
        setLanguageInstance((TDLangElement) newValue);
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
        unsetOffset();
        return;
      case 1 :
        unsetContentSize();
        return;
      case 2 :
        unsetSize();
        return;
      case 3 :
        unsetAccessor();
        return;
      case 4 :
        unsetAttributeInBit();
        return;
      case 5 :
        getArrayDescr().clear();
        return;
      case 6 :
        setPlatformInfo((PlatformCompilerInfo) null);
        return;
      case 7 :
        setLanguageInstance((TDLangElement) null);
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
        return isSetOffset();
      case 1 :
        return isSetContentSize();
      case 2 :
        return isSetSize();
      case 3 :
        return isSetAccessor();
      case 4 :
        return isSetAttributeInBit();
      case 5 :
        return arrayDescr != null && !arrayDescr.isEmpty();
      case 6 :
        return platformInfo != null;
      case 7 :
        return languageInstance != null;
    }
    return eDynamicIsSet(eFeature);
  }

}
