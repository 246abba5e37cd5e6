package com.ibm.adapter.framework.internal.registry;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * The registry's stand-in for a resource writer read from the WorkspaceResourceWriter extension
 * point. It answers its name from the extension and creates the writer (the wrapped object) on
 * first use; every other call goes to that writer.
 */
public class ResourceWriterRegObject implements IWorkspaceResourceWriter {

	private final ImportRegistry.WorkspaceResourceWriterProxy entry;
	private Object writer;

	public ResourceWriterRegObject(ImportRegistry.WorkspaceResourceWriterProxy entry) {
		this.entry = entry;
	}

	/** The writer created from the extension's "class", or null when it cannot be created. */
	public synchronized Object getWrappedObject() {
		if (writer == null)
			writer = entry.createExtension();
		return writer;
	}

	private IResourceWriter writer() throws BaseException {
		Object wrapped = getWrappedObject();
		if (wrapped instanceof IResourceWriter)
			return (IResourceWriter) wrapped;
		throw BaseException.createException(entry.getName() + " has no com.ibm.adapter.framework.IResourceWriter", null); //$NON-NLS-1$
	}

	public QName getName() {
		return entry.getName();
	}

	public String[] getConfiguration() {
		Object wrapped = getWrappedObject();
		return wrapped instanceof IResourceWriter ? ((IResourceWriter) wrapped).getConfiguration() : null;
	}

	public void initializeContext(Object[] context) throws BaseException {
		writer().initializeContext(context);
	}

	public IPropertyGroup getInitializeProperties() throws BaseException {
		return writer().getInitializeProperties();
	}

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		writer().initialize(environment, initializeProperties);
	}

	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		return writer().createPublishingSet(importResult);
	}

	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		return writer().performWrite(environment, publishingSet);
	}
}
