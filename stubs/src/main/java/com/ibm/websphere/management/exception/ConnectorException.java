// Stand-in for the application server's admin client (host program): the admin connection to the server
// failed (the server stand-in is not started).
package com.ibm.websphere.management.exception;

public class ConnectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectorException(String message) {
		super(message);
	}
}
