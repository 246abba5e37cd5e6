// Stand-in for the IDE's web model (com.ibm.etools.webtools.model, host program): the web model of a project cannot
// be made (the project is no web module).
package com.ibm.etools.webtools.model;

public class WebModelCreationException extends Exception {
	private static final long serialVersionUID = 1L;

	public WebModelCreationException(String message) {
		super(message);
	}
}
