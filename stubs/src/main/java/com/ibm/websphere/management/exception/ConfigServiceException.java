// Stand-in for the application server's admin client (host program): a configuration service failure,
// such as a configuration object that does not exist.
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigServiceException(String message) {
		super(message);
	}
}
