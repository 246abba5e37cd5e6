/*
 * A concrete number type descriptor that adds no attributes of its own. It inherits NumberTDImpl's
 * fields, accessors, reflective switches and toString unchanged, and differs only in the EClass it
 * reports.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Packed Decimal TD</b></em>'.
 */
public class PackedDecimalTDImpl extends NumberTDImpl implements PackedDecimalTD {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected PackedDecimalTDImpl() {
		super();
	}

	/**
	 * Makes reflection and serialization treat instances as PackedDecimalTD, a class given no own
	 * features in the package.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getPackedDecimalTD();
	}

} //PackedDecimalTDImpl
