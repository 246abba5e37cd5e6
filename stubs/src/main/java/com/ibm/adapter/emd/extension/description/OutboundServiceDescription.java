// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): an outbound service description that
// also holds the connection spec its functions are called with.
package com.ibm.adapter.emd.extension.description;

import javax.resource.cci.ConnectionSpec;

public interface OutboundServiceDescription extends commonj.connector.metadata.description.OutboundServiceDescription {
	ConnectionSpec getConnectionSpec();
}
