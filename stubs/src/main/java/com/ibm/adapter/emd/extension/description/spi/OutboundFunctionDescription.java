// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): an outbound function, called with
// an interaction spec.
package com.ibm.adapter.emd.extension.description.spi;

import javax.resource.cci.InteractionSpec;

public class OutboundFunctionDescription extends FunctionDescription implements
		com.ibm.adapter.emd.extension.description.OutboundFunctionDescription {
	private InteractionSpec interactionSpec;

	public InteractionSpec getInteractionSpec() {
		return interactionSpec;
	}

	public void setInteractionSpec(InteractionSpec interactionSpec) {
		this.interactionSpec = interactionSpec;
	}

	private commonj.connector.metadata.description.DataDescription inputData;

	/** Sets the input data explicitly; without it the input is the first input data parameter. */
	public void setInputDataDescription(DataDescription inputData) {
		this.inputData = inputData;
	}

	public commonj.connector.metadata.description.DataDescription getInputDataDescription() {
		return inputData != null ? inputData : super.getInputDataDescription();
	}

	/** Replaces the parameters, in method order. */
	public void setParameterDescriptions(com.ibm.adapter.emd.extension.description.ParameterDescription[] parameterDescriptions) {
		parameters.clear();
		if (parameterDescriptions != null)
			parameters.addAll(java.util.Arrays.asList(parameterDescriptions));
	}
}
