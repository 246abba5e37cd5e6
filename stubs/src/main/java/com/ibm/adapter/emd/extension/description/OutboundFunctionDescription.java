// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): an outbound function with parameters.
package com.ibm.adapter.emd.extension.description;

public interface OutboundFunctionDescription extends FunctionDescription,
		commonj.connector.metadata.description.OutboundFunctionDescription {
}
