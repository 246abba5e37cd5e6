/*
 * Interface through which callers create each of the thirteen concrete model objects, from
 * aggregate and array descriptors to integer and decimal ones, and reach the matching package
 * metadata.
 */
package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.TypeDescriptorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TypeDescriptorFactory extends EFactory {
	String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft.";

	/**
	 * Built once when the interface is initialized; callers use this shared instance rather than
	 * constructing the implementation themselves.
	 */
	TypeDescriptorFactory eINSTANCE = new TypeDescriptorFactoryImpl();

	AggregateInstanceTD createAggregateInstanceTD();

	ArrayTD createArrayTD();

	PlatformCompilerInfo createPlatformCompilerInfo();

	FloatTD createFloatTD();

	StringTD createStringTD();

	AddressTD createAddressTD();

	Bi_DirectionStringTD createBi_DirectionStringTD();

	SimpleInstanceTD createSimpleInstanceTD();

	BinaryTD createBinaryTD();

	DateTD createDateTD();

	IntegerTD createIntegerTD();

	PackedDecimalTD createPackedDecimalTD();

	ExternalDecimalTD createExternalDecimalTD();

	TypeDescriptorPackage getTypeDescriptorPackage();

}
