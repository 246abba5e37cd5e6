/*
 * Gives the labels and icons for the clean-up tree. A List node shows a package icon and the
 * package name of its first record. Any other node shows a Java icon and its record's name. Each
 * icon is created lazily once and cached in a field until dispose releases it.
 */
package com.ibm.j2c.emd.internal.ui.providers;

import com.ibm.j2c.emd.J2CEmdActivator;
import com.ibm.j2c.emd.internal.ui.model.BusinessTypeJavaRecordInfo;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides the labels for the clean-up java trees. 
 */

public class CleanUpJavaTreeLabelProvider implements ILabelProvider {

	private Image javaIm = null;

	private Image packageIm = null;

	public CleanUpJavaTreeLabelProvider() {
	}

	public Image getImage(Object element) {
		Image res = null;
		if (element instanceof List) {
			// The image is rebuilt when it is missing or already disposed, so a provider reused
			// after dispose still returns a live image.
			if ((packageIm == null) || (packageIm.isDisposed())) {
				packageIm = J2CEmdActivator.getImageDescriptor(
						"icons/java_package_icon.gif").createImage();
				res = packageIm;
			} else {
				res = packageIm;
			}
		} else {
			if ((javaIm == null) || (javaIm.isDisposed())) {
				javaIm = J2CEmdActivator.getImageDescriptor(
						"icons/java_icon.gif").createImage();
				res = javaIm;
			} else {
				res = javaIm;
			}
		}
		return res;
	}

	public String getText(Object element) {
		if (element instanceof BusinessTypeJavaRecordInfo) {
			BusinessTypeJavaRecordInfo btJRI = (BusinessTypeJavaRecordInfo) element;
			return btJRI.getJavaRecordName();
		}
		else if (element instanceof List){
			List ls = (List) element;
			// An empty list falls through to a null label. A non-empty list must hold a
			// BusinessTypeJavaRecordInfo at index 0, or the cast throws ClassCastException.
			if (ls.size()>0) {
				BusinessTypeJavaRecordInfo inf = (BusinessTypeJavaRecordInfo) ls.get(0);
				return inf.getJavaRecordPackageName(null);
			}
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		if ((javaIm != null) && (!javaIm.isDisposed())) {
			javaIm.dispose();
		}
		if ((packageIm != null) && (!packageIm.isDisposed())) {
			packageIm.dispose();
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
