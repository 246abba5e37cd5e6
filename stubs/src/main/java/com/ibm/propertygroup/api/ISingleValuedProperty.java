// Stand-in for the OLD property-group API (com.ibm.propertygroup.api): a property holding one value
// (getValue / setValue come from the newer com.ibm.propertygroup.ISingleValuedProperty).
package com.ibm.propertygroup.api;

public interface ISingleValuedProperty extends com.ibm.propertygroup.ISingleValuedProperty, IPropertyDescriptor {
}
