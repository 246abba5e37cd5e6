// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata): the kinds of artifacts a discovery service can produce.
package commonj.connector.metadata;

public class MetadataConfigurationType {
	public static final MetadataConfigurationType GENERATED_DATA_BINDING = new MetadataConfigurationType("GENERATED_DATA_BINDING");
	public static final MetadataConfigurationType GENERATED_RECORDS = new MetadataConfigurationType("GENERATED_RECORDS");
	public static final MetadataConfigurationType INBOUND_SERVICE = new MetadataConfigurationType("INBOUND_SERVICE");
	public static final MetadataConfigurationType OUTBOUND_SERVICE = new MetadataConfigurationType("OUTBOUND_SERVICE");

	private final String name;

	protected MetadataConfigurationType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
