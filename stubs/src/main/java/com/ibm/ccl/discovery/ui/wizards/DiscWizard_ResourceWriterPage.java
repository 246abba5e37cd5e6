// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.wizards;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import org.eclipse.swt.events.ModifyEvent;

/** Shows the write properties of a resource writer chosen for an import result. */
public class DiscWizard_ResourceWriterPage extends MessageBundleWizardDynamicPage_PropertyGroup {

	protected ResourceWriterInfo writerInfo_;

	public DiscWizard_ResourceWriterPage(String name, DiscUIMessageBundle bundle) {
		super(name, bundle);
	}

	public void initPage(ResourceWriterInfo info) {
		writerInfo_ = info;
		loadPropertyDefaultValue();
		displayPage(info != null ? info.getWriteProperties() : null);
		afterInitPage();
	}

	/** Shows the write properties of the first writer for the result (the wizard's environment and context given). */
	public void initPage(IResourceWriter[] writers, IImportResult result) throws BaseException {
		if (writers == null || writers.length == 0)
			throw BaseException.createException("No resource writer is available.", null); //$NON-NLS-1$
		DiscWizard wizard = getWizard() instanceof DiscWizard ? (DiscWizard) getWizard() : null;
		ResourceWriterInfo info = new ResourceWriterInfo(writers[0], wizard != null ? wizard.getImportEnvironment() : null, result,
				wizard != null ? wizard.getContext() : null);
		if (info.getPublishingSet() == null)
			throw BaseException.createException(writers[0].getName() + " makes no publishing set for the import result.", null); //$NON-NLS-1$
		initPage(info);
	}

	public ResourceWriterInfo getResourceWriterInfo() {
		return writerInfo_;
	}

	public void loadPropertyDefaultValue() {
	}

	protected void afterInitPage() {
	}

	protected void performModifyText(ModifyEvent event, IImportResult result) {
		isModified(true);
	}

	public boolean canWizardFlipToNextPage() {
		return getWizard() != null && getWizard().canFinish() ? false : isPageComplete();
	}

	/** The write properties shown on the page (those of the writer info), or null before initPage. */
	public com.ibm.propertygroup.IPropertyGroup getWriteProperties() {
		return writerInfo_ != null ? writerInfo_.getWriteProperties() : null;
	}
}
