// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): a data type (QName) defined by
// files (for J2C beans, the Java source of the data binding).
package com.ibm.adapter.emd.extension.description.spi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class DataDescription extends ParameterDescription implements com.ibm.adapter.emd.extension.description.DataDescription {
	private QName name;
	private final List<commonj.connector.metadata.description.DataFile> files = new ArrayList<commonj.connector.metadata.description.DataFile>();

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}

	public commonj.connector.metadata.description.DataFile[] getDataFiles() {
		return files.toArray(new commonj.connector.metadata.description.DataFile[files.size()]);
	}

	public void addDataFile(commonj.connector.metadata.description.DataFile file) {
		files.add(file);
	}

	public void removeDataFile(commonj.connector.metadata.description.DataFile file) {
		files.remove(file);
	}
}
