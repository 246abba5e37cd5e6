// Stand-in for the older IDE's J2EE common archive API (host program, pre-WTP): an archive could not be opened.
package com.ibm.etools.j2ee.commonarchivecore.exception;

public class OpenFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public OpenFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
