// Stand-in for the OLD property-group API (com.ibm.propertygroup.api, the generation the old import
// framework of 001 and its agents 002-004 use). The old types are kept as sub-types of the newer
// com.ibm.propertygroup ones, so that one implementation serves both generations.
package com.ibm.propertygroup.api;

public interface IPropertyDescriptor extends com.ibm.propertygroup.IPropertyDescriptor {
}
