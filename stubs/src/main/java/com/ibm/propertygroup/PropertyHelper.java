// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup;

/** Type tests for property descriptors. */
public class PropertyHelper {
	public static boolean isPropertyGroup(Object o) {
		return o instanceof IPropertyGroup;
	}

	public static boolean isSingleTypedProperty(Object o) {
		return o instanceof ISingleTypedProperty;
	}

	public static boolean isSingleValuedProperty(Object o) {
		return o instanceof ISingleValuedProperty;
	}

	public static boolean isMultiValuedProperty(Object o) {
		return o instanceof IMultiValuedProperty;
	}

	public static boolean isTreeProperty(Object o) {
		return o instanceof ITreeProperty;
	}

	public static boolean isNodeProperty(Object o) {
		return o instanceof INodeProperty;
	}

	public static boolean isTableProperty(Object o) {
		return o instanceof ITableProperty;
	}

	public static boolean isCustomProperty(Object o) {
		return o instanceof ICustomProperty;
	}
}
