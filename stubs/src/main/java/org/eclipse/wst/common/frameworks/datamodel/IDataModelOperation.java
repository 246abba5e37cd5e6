// Stand-in for the WTP data model framework (host program): the operation a data model runs.
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface IDataModelOperation extends IUndoableOperation {

	IDataModel getDataModel();
}
