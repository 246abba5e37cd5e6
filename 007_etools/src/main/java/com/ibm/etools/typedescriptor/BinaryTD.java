package com.ibm.etools.typedescriptor;

/**
 * A representation of the model object '<em><b>Binary TD</b></em>'.
 * An uninterpreted binary type.
 *
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage#getBinaryTD()
 * @model
 */
public interface BinaryTD extends BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
} // BinaryTD
