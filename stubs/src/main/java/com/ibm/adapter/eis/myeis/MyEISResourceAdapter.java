// Stand-in for the test resource adapter MyEISResourceAdapter 1.0 (IBM), an outside adapter that the EIS import
// test action (004) imports from: installed in the old resource-adapter registry, with one data import
// configuration (its discovery agent and its workspace writer).
package com.ibm.adapter.eis.myeis;

import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.spi.ImportConfiguration;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;

import javax.xml.namespace.QName;

public class MyEISResourceAdapter implements IResourceAdapterDescriptor {

	public String getName() {
		return "MyEISResourceAdapter"; //$NON-NLS-1$
	}

	public String getVersion() {
		return "1.0"; //$NON-NLS-1$
	}

	public String getVendor() {
		return "IBM"; //$NON-NLS-1$
	}

	/** One configuration: the port types of the MyEIS repository, written as a WSDL file. */
	public IImportConfiguration[] getSupportedDataImportConfigurations() {
		ImportConfiguration configuration = new ImportConfiguration();
		configuration.setConfigurationName(new QName(MyEISDiscoveryAgent.NAMESPACE, "MyEISImport")); //$NON-NLS-1$
		configuration.setDisplayName("MyEIS port types"); //$NON-NLS-1$
		configuration.setDescription("Imports port types and operations from the MyEIS repository into a WSDL file"); //$NON-NLS-1$
		configuration.setDiscoveryAgent(new MyEISDiscoveryAgent());
		configuration.setWorkspaceResourceWriter(new MyEISWorkspaceWriter());
		return new IImportConfiguration[] { configuration };
	}
}
