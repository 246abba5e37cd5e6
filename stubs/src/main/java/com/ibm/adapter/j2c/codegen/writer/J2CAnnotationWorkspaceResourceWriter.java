// Stand-in for the J2C bean code writer (com.ibm.adapter.j2c.codegen.writer): the workspace writer of J2C
// beans, registered as J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME.
package com.ibm.adapter.j2c.codegen.writer;

public class J2CAnnotationWorkspaceResourceWriter extends J2CAnnotationBaseWriter {
	public J2CAnnotationWorkspaceResourceWriter() {
		super(J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME, "J2C bean writer", //$NON-NLS-1$
				"Writes the interface and the implementation of a J2C bean"); //$NON-NLS-1$
	}
}
