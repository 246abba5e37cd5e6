package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;

import javax.xml.namespace.QName;

/**
 * A basic IImportResult implementation object that encapsulates data acquired
 * for a IDiscoveryAgent. An IImportResult implementation object may include a
 * legacy interface (the data discovered by the discovery agent), an import kind
 * (identifying the type of data discovered by the discovery agent), a
 * IWorkspaceResourceWriter (a IWorkspaceResourceWriter that can write the
 * imported data, the IImportResult object (based on a standard interface) to a
 * target workspace.
 * 
 */
public class ImportResult implements IImportResult, com.ibm.adapter.framework.IImportResult {
	/**
	 * Writers compare this kind against their accepted import kinds in acceptsImportResult, so it
	 * must match one of those QNames by namespace URI and local part.
	 */
	protected QName importKind;
	protected Object importData;
	/**
	 * Null means no writer is preferred, so the framework selects one by import kind and output
	 * kind.
	 */
	protected IWorkspaceResourceWriter defaultWorkspaceResourceWriter;

	/**
	 * Returns a default {@link IWorkspaceResourceWriter} to handle this import
	 * result. <b>Note:</b> If you do not set this field, IAF will look up and
	 * select a writer according to the <i>Import Kind</i> and <i>Output Kind</i>
	 * of this import result.
	 * 
	 * @return The default provider can be null if the provider is not to be use
	 * @see IWorkspaceResourceWriter
	 */
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
		return this.defaultWorkspaceResourceWriter;
	}

	/**
	 * Returns the import data. This is the data in the interface definition
	 * format used by the transport library for the adapter represented by this
	 * IImportResult.
	 * 
	 * @return The import data.
	 */
	public Object getImportData() {
		return importData;
	}


	/**
	 * Return an import kind. The import kind is QName that identifies the type
	 * of data returned as the result of an import.
	 * 
	 * @return The import kind.
	 */
	public QName getImportKind() {
		return importKind;
	}


	/**
	 * Set the default provider to be used to write this result into the
	 * workspace. If a {@link IWorkspaceResourceWriter} is set then it will
	 * override the <code>outputKind</code> attribute of the user specific
	 * selections.
	 * 
	 * @param defaultWorkspaceResourceWriter
	 *            A default provider to use. Use null to reset the provider.
	 */
	public void setDefaultWorkspaceResourceWriter(
			IWorkspaceResourceWriter defaultWorkspaceResourceWriter) {

		// Passing null clears any earlier choice and returns writer selection to the framework.
		this.defaultWorkspaceResourceWriter = defaultWorkspaceResourceWriter;
	}

	/**
	 * Set the Import data associated with this IImportResult. This import data
	 * should be described by a Meta Model such as a WSDL, an XSD or a J2C
	 * Service Provider Descriptor.
	 * 
	 * @param importData
	 *            The import data for this IImportResult.
	 */
	public void setImportData(Object importData) {

		// The data is stored by reference, with no type check or copy.
		this.importData = importData;
	}

	/**
	 * Set the import kind for this IImportResult. Import kinds are QName
	 * elements representing the kinds of objects imported by a
	 * IDiscoveryAgent.
	 * 
	 * @param importKind
	 *            The QName of the Import kind for this IImportResult.
	 */
	public void setImportKind(QName importKind) {

		this.importKind = importKind;
	}
}
