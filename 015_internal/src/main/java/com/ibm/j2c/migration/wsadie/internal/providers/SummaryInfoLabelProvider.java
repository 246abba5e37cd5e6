package com.ibm.j2c.migration.wsadie.internal.providers;

import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObjectUIWrapper;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the migration summary tree: each object's display string, with the error or warning icon
 * of its (pre- or post-migration) status.
 */
public class SummaryInfoLabelProvider extends LabelProvider {

	protected boolean post_ = false;

	/**
	 * True to show the results of the migration, false for its preview.
	 */
	public void setProcess(boolean post) {
		post_ = post;
	}

	public String getText(Object element) {
		MigrationBaseObject mbo = toObject(element);
		return mbo != null ? mbo.getDisplayString(post_) : String.valueOf(element);
	}

	public Image getImage(Object element) {
		MigrationBaseObject mbo = toObject(element);
		return mbo == null ? null : SummaryStatusLabelProvider.severityImage(mbo.checkStatus(post_));
	}

	private static MigrationBaseObject toObject(Object element) {
		if (element instanceof MigrationBaseObjectUIWrapper) {
			return ((MigrationBaseObjectUIWrapper) element).getMigrationBaseObject();
		}
		return element instanceof MigrationBaseObject ? (MigrationBaseObject) element : null;
	}
}
