// Stand-in for the EMD metadata-discovery API (commonj.connector.metadata.description): the data (type name and the files defining it) a function takes or returns.
package commonj.connector.metadata.description;

import javax.xml.namespace.QName;

public interface DataDescription {
	QName getName();

	DataFile[] getDataFiles();
}
