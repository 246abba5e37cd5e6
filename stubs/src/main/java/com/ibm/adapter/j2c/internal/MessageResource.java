// Stand-in for the J2C bean code writer's messages (com.ibm.adapter.j2c.internal): the texts of its errors that the
// J2C wizards show.
package com.ibm.adapter.j2c.internal;

public class MessageResource {
	public static String ERR_CANNOT_SET_PROPERTY = "Cannot set the property {0}. "; //$NON-NLS-1$
	public static String ERR_VALUE_IS_NULL = "The value is null."; //$NON-NLS-1$
}
