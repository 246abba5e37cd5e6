package com.ibm.adapter.framework;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * A resource writer turns an import result into a publishing set and writes it.
 */
public interface IResourceWriter {

	public QName getName();

	/** The configurations (capabilities) of the writer, for example "INBOUND_ADAPTER". */
	public String[] getConfiguration();

	public void initializeContext(Object[] context) throws BaseException;

	public IPropertyGroup getInitializeProperties() throws BaseException;

	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException;

	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException;

	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException;
}
