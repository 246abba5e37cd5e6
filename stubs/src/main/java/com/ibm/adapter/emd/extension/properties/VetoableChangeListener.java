// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.properties): may refuse a change before it is made.
package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

public interface VetoableChangeListener {
	void vetoableChange(PropertyEvent event) throws PropertyVetoException;
}
