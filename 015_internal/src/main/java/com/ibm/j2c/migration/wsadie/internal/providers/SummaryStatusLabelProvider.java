/*
 * Table labels for MigrationErrorLogInfo rows: column 0 shows the icon of the row's status
 * severity, column 1 its message and column 2 its service name. Other elements and columns get no
 * image and empty text. severityImage is also used by the summary tree's label provider.
 */
package com.ibm.j2c.migration.wsadie.internal.providers;

import com.ibm.j2c.migration.wsadie.internal.model.MigrationErrorLogInfo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Columns of the migration problems table: severity icon, description, service file.
 */
public class SummaryStatusLabelProvider extends LabelProvider implements ITableLabelProvider {

	protected boolean post_ = false;

	public void setProcess(boolean post) {
		post_ = post;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0 && element instanceof MigrationErrorLogInfo) {
			IStatus status = ((MigrationErrorLogInfo) element).getStatus();
			return status == null ? null : severityImage(status.getSeverity());
		}
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof MigrationErrorLogInfo)) {
			return ""; //$NON-NLS-1$
		}
		MigrationErrorLogInfo info = (MigrationErrorLogInfo) element;
		switch (columnIndex) {
		case 1:
			// A missing status or service name shows as empty text rather than null.
			return info.getStatus() == null ? "" : info.getStatus().getMessage(); //$NON-NLS-1$
		case 2:
			return info.getServiceName() == null ? "" : info.getServiceName(); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * The workbench's error, warning or information icon of a severity; none for OK.
	 */
	static Image severityImage(int severity) {
		// Severities other than ERROR, WARNING and INFO, such as OK or CANCEL, map to no key and
		// so get no image.
		String key = severity == IStatus.ERROR ? ISharedImages.IMG_OBJS_ERROR_TSK
				: severity == IStatus.WARNING ? ISharedImages.IMG_OBJS_WARN_TSK
						: severity == IStatus.INFO ? ISharedImages.IMG_OBJS_INFO_TSK : null;
		// Without a running workbench there are no shared images to fetch, so null is returned.
		return key == null || !PlatformUI.isWorkbenchRunning() ? null : PlatformUI.getWorkbench().getSharedImages().getImage(key);
	}
}
