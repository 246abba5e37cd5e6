// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata): a failure reported by metadata discovery or edit.
package commonj.connector.metadata;

public class MetadataException extends Exception {
	private static final long serialVersionUID = 1L;

	public MetadataException(String message) {
		super(message);
	}

	public MetadataException(String message, Throwable cause) {
		super(message, cause);
	}
}
