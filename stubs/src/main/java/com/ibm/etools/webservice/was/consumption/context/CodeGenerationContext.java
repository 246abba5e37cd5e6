// Stand-in for the IDE's WebSphere web service emitter (host program, com.ibm.etools.webservice.was.consumption
// .context): the code generation preferences of the emitters.
package com.ibm.etools.webservice.was.consumption.context;

public class CodeGenerationContext {

	private boolean noOverwriteLoadableClasses;

	/** Whether the emitters leave classes alone that are already loadable from the project's class path. */
	public boolean isNoOverwriteLoadableClasses() {
		return noOverwriteLoadableClasses;
	}

	public void setNoOverwriteLoadableClasses(boolean noOverwriteLoadableClasses) {
		this.noOverwriteLoadableClasses = noOverwriteLoadableClasses;
	}
}
