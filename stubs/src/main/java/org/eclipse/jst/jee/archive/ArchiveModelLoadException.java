// Stand-in for the WTP Java EE archive API (host program, org.eclipse.jst.jee.archive).
package org.eclipse.jst.jee.archive;

public class ArchiveModelLoadException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchiveModelLoadException(String message) {
		super(message);
	}

	public ArchiveModelLoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
