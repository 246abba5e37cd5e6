// Stand-in for the OLD property-group API (com.ibm.propertygroup.api): a named group of properties;
// a group may hold nested groups, so it is itself a descriptor. Its members are old-API descriptors.
package com.ibm.propertygroup.api;

public interface IPropertyGroup extends com.ibm.propertygroup.IPropertyGroup, IPropertyDescriptor {

    /** @return the properties and nested groups, in the order they were added. */
    public IPropertyDescriptor[] getProperties();

    /** @return the direct member of the given name, or null. */
    public IPropertyDescriptor getProperty(String name);
}
