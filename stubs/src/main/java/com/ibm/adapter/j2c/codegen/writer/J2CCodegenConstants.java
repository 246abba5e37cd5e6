// Stand-in for the J2C bean code writer (com.ibm.adapter.j2c.codegen.writer): names of the writer.
package com.ibm.adapter.j2c.codegen.writer;

import javax.xml.namespace.QName;

public interface J2CCodegenConstants {
	/** The registry name of the writer of J2C beans, "{com/ibm/adapter/j2c}:J2CAnnotationWorkspaceResourceWriter". */
	QName J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME = new QName("com/ibm/adapter/j2c", "J2CAnnotationWorkspaceResourceWriter"); //$NON-NLS-1$ //$NON-NLS-2$
}
