// Stand-in for the WTP Java EE archive API (host program, org.eclipse.jst.jee.archive).
package org.eclipse.jst.jee.archive;

public class ArchiveOpenFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchiveOpenFailureException(String message) {
		super(message);
	}

	public ArchiveOpenFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
