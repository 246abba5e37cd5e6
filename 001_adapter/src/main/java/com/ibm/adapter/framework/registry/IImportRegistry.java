package com.ibm.adapter.framework.registry;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;

/**
 * Look-up of the registered writers by the import kind they accept.
 */
public interface IImportRegistry {

	public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(QName importKind) throws BaseException;
}
