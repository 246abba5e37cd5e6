// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): the package object giving the archive factory.
package com.ibm.etools.j2ee.commonarchivecore;

public class CommonarchivePackage {

	public static final CommonarchivePackage eINSTANCE = new CommonarchivePackage();

	private final CommonarchiveFactory factory = new CommonarchiveFactory();

	public CommonarchiveFactory getCommonarchiveFactory() {
		return factory;
	}
}
