// Stand-in for the IDE's Java EE 5 model provider keys (host program, com.ibm.etools.javaee.model.internal).
package com.ibm.etools.javaee.model.internal;

public interface IJEE5ModelProvider {
	/** The module's XML deployment descriptor model, without the annotations merged in. */
	String EJB_DD_MODEL_XML_NODEVICE = "EJB_DD_MODEL_XML_NODEVICE"; //$NON-NLS-1$
}
