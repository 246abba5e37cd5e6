package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.classification.IClassifiedObject;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * A workspace resource writer will write an IImportResult of a specific kind
 * to the workspace.
 *  
 */
public interface IWorkspaceResourceWriter extends IClassifiedObject, Cloneable
{

	/**
	 * This is help text for choosing this writer over other writers for the same import kind.
	 */
	public String getDescription();

	public String getDisplayName();

	/**
	 * Returns a new instance for the input IImportResult. This allows multiple
	 * result writers for the same IImportResults to be used.
	 */
	public IWorkspaceResourceWriter newInstance();

	/**
	 * This allows the decision of whether the IImportWizard will validate the
	 * import result with this IWorkspaceResourceWriter.
	 * 
	 * @param result
	 */
	public boolean acceptsImportResult(IImportResult result);

	/**
	 * This allows the IImportWizard to make a determination of what this
	 * IWorkspaceResourceWriter can handle.
	 */
	public QName[] getAcceptedImportKinds();

	/**
	 * This qualified name identifies the writer. getDisplayName is only the text shown to users.
	 */
	public QName getName();

	/**
	 * This is the kind of output the writer produces. An IImportConfiguration's output kind is
	 * expected to match it, though not necessarily exactly.
	 */
	public QName getOutputKind();

	/**
	 * This gets the user defined properties for writing the result to the
	 * workspace.
	 */
	public IPropertyGroup initialize(IImportEnvironment context,
			IImportResult result) throws ImportException;

	/**
	 * This writes out the result to the workspace.
	 * 
	 * @param initializeProperties
	 * @param context
	 */
	public URI writeToWorkspace(IPropertyGroup initializeProperties,
			IImportEnvironment context) throws ImportException;
}
