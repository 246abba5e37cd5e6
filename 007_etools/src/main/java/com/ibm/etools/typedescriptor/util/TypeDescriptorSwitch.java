package com.ibm.etools.typedescriptor.util;

import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 */
public class TypeDescriptorSwitch {
	public static final String copyright = "Licensed Material - Property of Acme Works <<PART NUMBER - 5724-D15>> (C) Copyright Acme Works 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works"; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static TypeDescriptorPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public TypeDescriptorSwitch() {
		// The static field is shared by all switch instances and set once on first construction.
		if (modelPackage == null) {
			modelPackage = TypeDescriptorPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here.
		EClass theEClass = theEObject.eClass();
	    return doSwitch(theEClass, theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each instance of theEClass until one returns a non null result;
	 * it yields that result.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes defined directly in this package are dispatched by ID. A class from another
		// package is replaced by its first supertype, repeating until a model class is found or a
		// class has no supertypes, which goes to defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			// The case labels below must match the classifier IDs this package assigns, since
			// dispatch relies on the number alone.
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so a class that extends a model class through
			// a later supertype ends in defaultCase.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * Classifier IDs without a case of their own go to the default case.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Each case tries the most specific method first and then each supertype in turn,
			// returning the first non-null result. For example, IntegerTD tries caseIntegerTD,
			// caseNumberTD, caseBaseTDType and defaultCase in that order.
			case 0: {
				AggregateInstanceTD aggregateInstanceTD = (AggregateInstanceTD)theEObject;
				Object result = caseAggregateInstanceTD(aggregateInstanceTD);
				if (result == null) result = caseInstanceTDBase(aggregateInstanceTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				// ArrayTD has no supertype case here, so a null from caseArrayTD goes straight to
				// defaultCase.
				ArrayTD arrayTD = (ArrayTD)theEObject;
				Object result = caseArrayTD(arrayTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				PlatformCompilerInfo platformCompilerInfo = (PlatformCompilerInfo)theEObject;
				Object result = casePlatformCompilerInfo(platformCompilerInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				FloatTD floatTD = (FloatTD)theEObject;
				Object result = caseFloatTD(floatTD);
				if (result == null) result = caseBaseTDType(floatTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				StringTD stringTD = (StringTD)theEObject;
				Object result = caseStringTD(stringTD);
				if (result == null) result = caseBaseTDType(stringTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				AddressTD addressTD = (AddressTD)theEObject;
				Object result = caseAddressTD(addressTD);
				if (result == null) result = caseBaseTDType(addressTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				// Unlike the other TD types under caseBaseTDType, this one falls straight to
				// defaultCase without trying caseBaseTDType.
				Bi_DirectionStringTD bi_DirectionStringTD = (Bi_DirectionStringTD)theEObject;
				Object result = caseBi_DirectionStringTD(bi_DirectionStringTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				SimpleInstanceTD simpleInstanceTD = (SimpleInstanceTD)theEObject;
				Object result = caseSimpleInstanceTD(simpleInstanceTD);
				if (result == null) result = caseInstanceTDBase(simpleInstanceTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				BinaryTD binaryTD = (BinaryTD)theEObject;
				Object result = caseBinaryTD(binaryTD);
				if (result == null) result = caseBaseTDType(binaryTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				DateTD dateTD = (DateTD)theEObject;
				Object result = caseDateTD(dateTD);
				if (result == null) result = caseBaseTDType(dateTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				IntegerTD integerTD = (IntegerTD)theEObject;
				Object result = caseIntegerTD(integerTD);
				if (result == null) result = caseNumberTD(integerTD);
				if (result == null) result = caseBaseTDType(integerTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				PackedDecimalTD packedDecimalTD = (PackedDecimalTD)theEObject;
				Object result = casePackedDecimalTD(packedDecimalTD);
				if (result == null) result = caseNumberTD(packedDecimalTD);
				if (result == null) result = caseBaseTDType(packedDecimalTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				ExternalDecimalTD externalDecimalTD = (ExternalDecimalTD)theEObject;
				Object result = caseExternalDecimalTD(externalDecimalTD);
				if (result == null) result = caseNumberTD(externalDecimalTD);
				if (result == null) result = caseBaseTDType(externalDecimalTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Aggregate Instance TD</em>'.
	 */
	public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
		// Returning null lets dispatch fall back to the next supertype case; subclasses override
		// only the cases they need.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Array TD</em>'.
	 */
	public Object caseArrayTD(ArrayTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Instance TD Base</em>'.
	 */
	public Object caseInstanceTDBase(InstanceTDBase object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Platform Compiler Info</em>'.
	 */
	public Object casePlatformCompilerInfo(PlatformCompilerInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>NumberTD</em>'.
	 */
	public Object caseNumberTD(NumberTD object) {
		// Called only as a fallback for IntegerTD, PackedDecimalTD and ExternalDecimalTD.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>FloatTD</em>'.
	 */
	public Object caseFloatTD(FloatTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>StringTD</em>'.
	 */
	public Object caseStringTD(StringTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>AddressTD</em>'.
	 */
	public Object caseAddressTD(AddressTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Base</em>'.
	 */
	public Object caseBaseTDType(BaseTDType object) {
		// Called only as a fallback from the float, string, address, binary, date, integer, packed
		// decimal and external decimal cases.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Bi</em>'.
	 */
	public Object caseBi_DirectionStringTD(Bi_DirectionStringTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Simple Instance TD</em>'.
	 */
	public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Binary TD</em>'.
	 */
	public Object caseBinaryTD(BinaryTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Date TD</em>'.
	 */
	public Object caseDateTD(DateTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IntegerTD</em>'.
	 */
	public Object caseIntegerTD(IntegerTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>PackedDecimalTD</em>'.
	 */
	public Object casePackedDecimalTD(PackedDecimalTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ExternalDecimalTD</em>'.
	 */
	public Object caseExternalDecimalTD(ExternalDecimalTD object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 */
	public Object defaultCase(EObject object) {
		// Returning null makes the whole switch return null. A subclass override here fixes the
		// result for anything no specific case handled.
		return null;
	}

}  //TypeDescriptorSwitch
