// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discpub.ui.core.internal.data;

import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * A resource writer chosen for an import result: the writer (given the wizard's context), the publishing set it
 * makes for the result, and the publishing (write) properties of that set that the user fills in.
 */
public class ResourceWriterInfo {

	protected IResourceWriter writer_;
	protected IEnvironment environment_;
	protected IImportResult importResult_;
	protected IPublishingSet publishingSet_;
	protected IPropertyGroup writeProperties_;

	public ResourceWriterInfo(IResourceWriter writer, IEnvironment environment, IImportResult importResult,
			Object[] context) {
		writer_ = writer;
		environment_ = environment;
		importResult_ = importResult;
		if (writer_ != null) {
			try {
				if (context != null)
					writer_.initializeContext(context);
				if (importResult_ != null) {
					publishingSet_ = writer_.createPublishingSet(importResult_);
					if (publishingSet_ != null) {
						writeProperties_ = publishingSet_.createPublishingProperties();
						// the set writes with the properties the user fills in
						if (writeProperties_ != null)
							publishingSet_.applyPublishingProperties(writeProperties_);
					}
				}
			} catch (CoreException e) {
				log(e.getStatus());
			} catch (RuntimeException e) {
				log(new Status(IStatus.ERROR, "com.ibm.ccl.discpub.ui.core", e.toString(), e));
			}
		}
	}

	private static void log(IStatus status) {
		org.osgi.framework.Bundle runtime = Platform.isRunning() ? Platform.getBundle("org.eclipse.core.runtime") : null; //$NON-NLS-1$
		if (runtime != null) {
			ILog log = Platform.getLog(runtime);
			if (log != null)
				log.log(status);
		}
	}

	public IResourceWriter getResourceWriter() {
		return writer_;
	}

	public IEnvironment getEnvironment() {
		return environment_;
	}

	public IImportResult getImportResult() {
		return importResult_;
	}

	public IPublishingSet getPublishingSet() {
		return publishingSet_;
	}

	public IPropertyGroup getWriteProperties() {
		return writeProperties_;
	}
}
