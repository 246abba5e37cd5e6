package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.classification.Classification;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Internal package class used for running an <code>IWorkspaceResourceWriter</code> from within an <code>ImportConfigurationProxy</code>.
 * A session needs to capture parameters as a writer is run so it can be initialized to perform again. Since the <code>IWorkspaceResrouceWriter</code> contract
 * does not have the caller pass the data that has been set once configured and ready to write, this delegate
 * will remember certain settings along the way.
 * 
 *
 */
public class WorkspaceResourceWriterProxy implements IWorkspaceResourceWriter {
	
	protected IWorkspaceResourceWriterSession session = null;
	protected IWorkspaceResourceWriter writer = null;
	
	/**
	 * The writer that is used always comes from the registry, found by the session's writer name.
	 * The argument is only cross-checked, and a null argument skips the check. A null session, a
	 * missing registry entry or a mismatch throws ImportException.
	 */
	public WorkspaceResourceWriterProxy(IWorkspaceResourceWriterSession session, IWorkspaceResourceWriter writer) throws ImportException{
		if (session != null){
			this.session = session;
			this.writer = RegistryFactory.getFactory().getAPIImportRegistry().getWorkspaceResourceWriterByName(session.getWorkspaceResourceWriterName());
			if (this.writer == null){
				throw new ImportException(MessageResource.instance().getString("MSG_ERROR__WRW_NOT_FOUND"), null);
			} else {
				if (writer != null && !this.writer.equals(writer)){
					throw new ImportException(MessageResource.instance().getString("MSG_ERROR__WRW_NOT_MATCHED"), null);
				}
			}
		} else {
			throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"), null);
		}		
	}
	
	public boolean acceptsImportResult(IImportResult importResult) {
		return writer.acceptsImportResult(importResult);
	}

	public QName[] getAcceptedImportKinds() {
		return writer.getAcceptedImportKinds();
	}
	
	public Classification[] getClassification() {
		return writer.getClassification();
	}

	public String getDescription() {
		return writer.getDescription();
	}

	public String getDisplayName() {
		return writer.getDisplayName();
	}

	public QName getName() {
		return writer.getName();
	}

	public QName getOutputKind() {
		return writer.getOutputKind();
	}

	public IPropertyGroup initialize(IImportEnvironment importEnv, IImportResult importRes) throws ImportException {
		// Do NOT save the import results here.  It can contain sensitive data that we do not want to remember
		return writer.initialize(importEnv, importRes);
	}

	/**
	 * The returned writer is not wrapped by this proxy, so its write settings are not recorded.
	 */
	public IWorkspaceResourceWriter newInstance() {
		return writer.newInstance();
	}

	public URI writeToWorkspace(IPropertyGroup writeSettings, IImportEnvironment importEnv) throws ImportException {
		// Recorded before writing, so the settings are kept even if the write throws.
		session.setWriteSettings(writeSettings);
		return writer.writeToWorkspace(writeSettings, importEnv);
	}

	public void setClassification(Classification[] classifications) {
		writer.setClassification(classifications);		
	}

}
