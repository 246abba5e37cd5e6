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
}
