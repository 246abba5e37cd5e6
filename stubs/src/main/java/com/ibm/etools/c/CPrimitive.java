// Stand-in for the IBM C importer's model (com.ibm.etools.c, outside code): a basic C type.
package com.ibm.etools.c;

/**
 * A basic type by its canonical name ("int", "unsigned char", "long double", "enum color", ...).
 */
public class CPrimitive extends CClassifier {

	public CPrimitive() {
		super(CModelPackage.cPrimitive);
	}
}
