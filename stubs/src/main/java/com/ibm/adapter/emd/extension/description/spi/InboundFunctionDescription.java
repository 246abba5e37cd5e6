// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): an inbound function, selected by
// the EIS function name.
package com.ibm.adapter.emd.extension.description.spi;

public class InboundFunctionDescription extends FunctionDescription implements
		commonj.connector.metadata.description.InboundFunctionDescription {
	private String eisFunctionName;

	public String getEISFunctionName() {
		return eisFunctionName;
	}

	public void setEISFunctionName(String name) {
		eisFunctionName = name;
	}
}
