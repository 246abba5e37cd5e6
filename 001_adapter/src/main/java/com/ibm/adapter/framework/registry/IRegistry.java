package com.ibm.adapter.framework.registry;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResourceWriter;

/**
 * The registry of configurations and resource writers.
 */
public interface IRegistry extends IImportRegistry {

	/** Returns once the registry has read the extension points. */
	public void waitForRegistryProcessing();

	/** The writer registered under the name, or null. */
	public IResourceWriter getResourceWriter(QName name) throws BaseException;

	/**
	 * The configurations classified under the concept paths: under every path when matchAll is
	 * set, else under at least one. No paths give all configurations.
	 */
	public Configuration[] getAllConfigurations(IPath[] classifications, boolean matchAll) throws BaseException;
}
