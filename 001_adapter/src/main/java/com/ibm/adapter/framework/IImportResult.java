package com.ibm.adapter.framework;

/**
 * The result of an import, handed to a resource writer.
 */
public interface IImportResult {

	public Object getImportData();
}
