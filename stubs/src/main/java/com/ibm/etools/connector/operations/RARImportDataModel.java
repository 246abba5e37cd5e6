// Stand-in for the older IDE's RAR import data model (host program, com.ibm.etools.connector.operations):
// imports the archive J2EEImportDataModel.FILE_NAME (optionally as J2EEImportDataModel.PROJECT_NAME)
// through the WTP connector import stand-in, which makes a connector project of it.
package com.ibm.etools.connector.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.j2ee.commonarchivecore.ModuleFile;
import com.ibm.etools.j2ee.commonarchivecore.RARFile;
import com.ibm.wtp.common.operation.IHeadlessRunnableWithProgress;

public class RARImportDataModel {

	public static final String FILE_NAME = "J2EEImportDataModel.FILE_NAME";
	public static final String PROJECT_NAME = "J2EEImportDataModel.PROJECT_NAME";

	private final Map<String, Object> properties = new HashMap<String, Object>();
	private ModuleFile moduleFile;

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** The imported archive, once the default operation has run. */
	public ModuleFile getModuleFile() {
		return moduleFile;
	}

	public IHeadlessRunnableWithProgress getDefaultOperation() {
		return new IHeadlessRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
				model.setProperty(ConnectorComponentImportDataModelProvider.FILE_NAME, properties.get(FILE_NAME));
				if (properties.get(PROJECT_NAME) != null)
					model.setProperty(ConnectorComponentImportDataModelProvider.PROJECT_NAME, properties.get(PROJECT_NAME));
				try {
					model.getDefaultOperation().execute(monitor, null);
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
				Object archive = model.getProperty(ConnectorComponentImportDataModelProvider.ARCHIVE_WRAPPER);
				if (archive instanceof IArchive)
					moduleFile = new RARFile((IArchive) archive, String.valueOf(properties.get(FILE_NAME)));
				model.dispose();
			}
		};
	}
}
