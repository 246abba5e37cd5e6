// Stand-in for the discovery-wizard framework (com.ibm.ccl.discovery / com.ibm.ccl.discpub): a small working
// replacement with only the members its callers in the J2C tooling use.
package com.ibm.ccl.discovery.ui.internal.utilities;

import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Shows and logs the exceptions of discovery wizards. */
public class DiscUIHelper {

	private static final DiscUIHelper instance_ = new DiscUIHelper();

	public static DiscUIHelper getDefault() {
		return instance_;
	}

	public static DiscUIHelper getDiscUIHelper() {
		return instance_;
	}

	public void showExceptionMessage(AbstractUIPlugin plugin, Throwable e, Shell shell, String title, String message) {
		PropertyGroupUIHelper.getDefault().showExceptionMessage(plugin, e, shell, title, message);
	}

	/** Shows the exception without a plug-in log to write to. */
	public void showExceptionMessage(Throwable e, Shell shell, String title, String message) {
		PropertyGroupUIHelper.getDefault().showExceptionMessage(null, e, shell, title, message);
	}

	public String getMessageFromCoreException(CoreException e) {
		return PropertyGroupUIHelper.getDefault().getMessageFromCoreException(e);
	}
}
