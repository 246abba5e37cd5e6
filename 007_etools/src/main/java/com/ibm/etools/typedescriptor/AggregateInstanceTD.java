package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Aggregate Instance TD</b></em>'.
 * An instance of a composed type (a group, record or structure). Its fields are described by the
 * language model; this descriptor carries the layout of the aggregate as a whole.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getAggregateInstanceTD()
 * @model
 */
public interface AggregateInstanceTD extends InstanceTDBase {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
} // AggregateInstanceTD
