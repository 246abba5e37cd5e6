// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): an outbound function, called with an interaction spec.
package commonj.connector.metadata.description;

import javax.resource.cci.InteractionSpec;

public interface OutboundFunctionDescription extends FunctionDescription {
	InteractionSpec getInteractionSpec();
}
