// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): one function of a service, with its input and output data.
package commonj.connector.metadata.description;

public interface FunctionDescription {
	String getName();

	String getComment();

	DataDescription getInputDataDescription();

	DataDescription getOutputDataDescription();
}
