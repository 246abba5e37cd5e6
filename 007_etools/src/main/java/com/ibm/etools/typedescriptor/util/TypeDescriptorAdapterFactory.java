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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 */
public class TypeDescriptorAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Material - Property of Acme Works <<PART NUMBER - 5724-D15>> (C) Copyright Acme Works 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works"; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static TypeDescriptorPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public TypeDescriptorAdapterFactory() {
		// The field is static and shared by all instances; it is filled on first construction and
		// reused afterwards.
		if (modelPackage == null) {
			modelPackage = TypeDescriptorPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself also counts, so callers may pass the package as the type when
		// asking for adapters.
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Compares the package of the object's own class by identity. An object whose class
			// lives in another package is therefore not accepted, even if it extends a class of
			// this model.
			return((EObject)object).eClass().getEPackage() == modelPackage;
		} else {
			return false;
		}
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected TypeDescriptorSwitch modelSwitch =
		new TypeDescriptorSwitch() {
			// Each case forwards to the matching createXXX method. A non-null adapter ends the
			// search, while null lets the switch try the next supertype case. For example,
			// IntegerTD tries createIntegerTDAdapter, then createNumberTDAdapter, then
			// createBaseTDTypeAdapter, then createEObjectAdapter.
			public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
				return createAggregateInstanceTDAdapter();
			}
			public Object caseArrayTD(ArrayTD object) {
				return createArrayTDAdapter();
			}
			// In the switch this is reached only as a fallback after caseAggregateInstanceTD or
			// caseSimpleInstanceTD returned null.
			public Object caseInstanceTDBase(InstanceTDBase object) {
				return createInstanceTDBaseAdapter();
			}
			public Object casePlatformCompilerInfo(PlatformCompilerInfo object) {
				return createPlatformCompilerInfoAdapter();
			}
			public Object caseNumberTD(NumberTD object) {
				return createNumberTDAdapter();
			}
			public Object caseFloatTD(FloatTD object) {
				return createFloatTDAdapter();
			}
			public Object caseStringTD(StringTD object) {
				return createStringTDAdapter();
			}
			public Object caseAddressTD(AddressTD object) {
				return createAddressTDAdapter();
			}
			public Object caseBaseTDType(BaseTDType object) {
				return createBaseTDTypeAdapter();
			}
			public Object caseBi_DirectionStringTD(Bi_DirectionStringTD object) {
				return createBi_DirectionStringTDAdapter();
			}
			public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
				return createSimpleInstanceTDAdapter();
			}
			public Object caseBinaryTD(BinaryTD object) {
				return createBinaryTDAdapter();
			}
			public Object caseDateTD(DateTD object) {
				return createDateTDAdapter();
			}
			public Object caseIntegerTD(IntegerTD object) {
				return createIntegerTDAdapter();
			}
			public Object casePackedDecimalTD(PackedDecimalTD object) {
				return createPackedDecimalTDAdapter();
			}
			public Object caseExternalDecimalTD(ExternalDecimalTD object) {
				return createExternalDecimalTDAdapter();
			}
			// Reached for objects whose classes come from other packages and for classifier IDs
			// with no case of their own. It is also reached when every more specific case returned
			// null.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or this cast throws ClassCastException; a null target
		// fails inside doSwitch. Every createXXX method here returns null, so the switch falls
		// through to createEObjectAdapter and the result is null unless a subclass overrides one
		// of them.
		return(Adapter)modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD <em>Aggregate Instance TD</em>}'.
	 */
	public Adapter createAggregateInstanceTDAdapter() {
		// Returning null lets the switch move on to the supertype case; override to supply a real
		// adapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ArrayTD <em>Array TD</em>}'.
	 */
	public Adapter createArrayTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.InstanceTDBase <em>Instance TD Base</em>}'.
	 */
	public Adapter createInstanceTDBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo <em>Platform Compiler Info</em>}'.
	 */
	public Adapter createPlatformCompilerInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.NumberTD <em>NumberTD</em>}'.
	 */
	public Adapter createNumberTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.FloatTD <em>FloatTD</em>}'.
	 */
	public Adapter createFloatTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.StringTD <em>StringTD</em>}'.
	 */
	public Adapter createStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.AddressTD <em>AddressTD</em>}'.
	 */
	public Adapter createAddressTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BaseTDType <em>Base</em>}'.
	 */
	public Adapter createBaseTDTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD <em>Bi</em>}'.
	 */
	public Adapter createBi_DirectionStringTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD <em>Simple Instance TD</em>}'.
	 */
	public Adapter createSimpleInstanceTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}'.
	 */
	public Adapter createBinaryTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.DateTD <em>Date TD</em>}'.
	 */
	public Adapter createDateTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.IntegerTD <em>IntegerTD</em>}'.
	 */
	public Adapter createIntegerTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.PackedDecimalTD <em>PackedDecimalTD</em>}'.
	 */
	public Adapter createPackedDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD <em>ExternalDecimalTD</em>}'.
	 */
	public Adapter createExternalDecimalTDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 */
	public Adapter createEObjectAdapter() {
		// This is the last step of every chain, so its result is what createAdapter returns when
		// no overridden method supplied an adapter.
		return null;
	}

}  //TypeDescriptorAdapterFactory
