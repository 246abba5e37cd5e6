// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): an inbound function, selected by the EIS function name.
package commonj.connector.metadata.description;

public interface InboundFunctionDescription extends FunctionDescription {
	String getEISFunctionName();
}
