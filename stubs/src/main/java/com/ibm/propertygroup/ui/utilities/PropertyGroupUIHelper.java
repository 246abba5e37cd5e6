// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.utilities;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Shows exceptions to the user and logs them. */
public class PropertyGroupUIHelper {
	private static PropertyGroupUIHelper instance_ = new PropertyGroupUIHelper();

	public static PropertyGroupUIHelper getDefault() {
		return instance_;
	}

	/** The message of a CoreException's status, with those of its children. */
	public String getMessageFromCoreException(CoreException e) {
		if (e == null)
			return null;
		IStatus s = e.getStatus();
		StringBuffer b = new StringBuffer(s.getMessage() == null ? "" : s.getMessage()); //$NON-NLS-1$
		IStatus[] c = s.getChildren();
		for (int i = 0; c != null && i < c.length; i++)
			if (c[i].getMessage() != null && c[i].getMessage().length() > 0)
				b.append('\n').append(c[i].getMessage());
		return b.toString();
	}

	/** Logs the exception in the plug-in's log and shows it in an error dialog (when there is a shell). */
	public void showExceptionMessage(AbstractUIPlugin plugin, Throwable e, Shell shell, String title, String message) {
		String pluginId = plugin != null && plugin.getBundle() != null ? plugin.getBundle().getSymbolicName() : "com.ibm.propertygroup.ui"; //$NON-NLS-1$
		String msg = message != null ? message : e != null ? (e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString()) : ""; //$NON-NLS-1$
		IStatus status;
		if (e instanceof CoreException) {
			IStatus cs = ((CoreException) e).getStatus();
			MultiStatus ms = new MultiStatus(pluginId, cs.getCode(), msg, e);
			ms.add(cs);
			status = ms;
		} else
			status = new Status(IStatus.ERROR, pluginId, IStatus.ERROR, msg, e);
		if (plugin != null)
			plugin.getLog().log(status);
		if (shell != null && !shell.isDisposed())
			ErrorDialog.openError(shell, title, msg, status);
	}
}
