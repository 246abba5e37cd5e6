// Stand-in for WTP's org.eclipse.wst.validation IValidationContext (validation framework, host program).
package org.eclipse.wst.validation.internal.provisional.core;

public interface IValidationContext {
	/** Workspace-relative paths ("/project/folder/file") of the files to validate. */
	String[] getURIs();
}
