/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.ibm.j2c.ui.internal.datastore;

public class GenerateCreateProject {

}
