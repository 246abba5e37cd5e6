/*
 * Labels the nodes of the record tree. Hashtable roots get a package icon and their key as text,
 * and String nodes show themselves. Every other node gets a Java icon and an empty label. Icons
 * are created lazily, cached in fields and rebuilt if disposed, and dispose frees them.
 */
package com.ibm.j2c.emd.internal.ui.providers;

import com.ibm.j2c.emd.J2CEmdActivator;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides the label of the java tree searchers.
 */


public class JavaRecordTreeLabelProvider implements ILabelProvider {

	private Image javaIm = null;

	private Image packageIm = null;

	public JavaRecordTreeLabelProvider() {
	}

	public Image getImage(Object element) {
		Image res = null;
		if (element instanceof Hashtable) {
			if ((packageIm == null) || (packageIm.isDisposed())) {
				packageIm = J2CEmdActivator.getImageDescriptor("icons/java_package_icon.gif").createImage();
				res = packageIm;
			} else {
				res = packageIm;
			}
		} else {
			if ((javaIm == null) || (javaIm.isDisposed())) {
				javaIm = J2CEmdActivator.getImageDescriptor("icons/java_icon.gif").createImage();
				res = javaIm;
			} else {
				res = javaIm;
			}
		}
		return res;
	}

	public String getText(Object element) {
		if (element instanceof String){
			return (String)element;
		}
		if (element instanceof Hashtable){
			Hashtable hE = (Hashtable) element;
			// Only the first enumerated key is used, which is the sole key of a single-entry root.
			// An empty table makes nextElement throw NoSuchElementException, and a key that is not
			// a String fails the cast.
			Enumeration keys = hE.keys();
			Object key = keys.nextElement();
			return (String)key;
		}
		return "";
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
