// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): a file that defines data, by location.
package commonj.connector.metadata.description;

import java.net.URI;

public interface DataFile {
	URI getLocation();
}
