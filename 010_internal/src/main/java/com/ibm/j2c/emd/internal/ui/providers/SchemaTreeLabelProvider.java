/*
 * Labels schema nodes in a tree. Every node shows one cached XSD icon and the last segment of its
 * file name. Through getFont, names found as keys in an optional table of target file names are
 * shown in bold. The bold and normal fonts are derived from the FontData passed in, created on
 * first use and cached, and dispose releases them together with the icon.
 */
package com.ibm.j2c.emd.internal.ui.providers;

import com.ibm.j2c.emd.J2CEmdActivator;
import com.ibm.j2c.emd.internal.ui.model.XSDContainementModel;

import java.util.Hashtable;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class SchemaTreeLabelProvider implements ILabelProvider, IFontProvider {

	private Image xsdIm = null;
	
	/**
	 * Keys are bare file names, meaning the last path segment, checked against each node's label.
	 * When this is null, no node is shown in bold.
	 */
	private Hashtable targetFileNames = null;
	
	private FontData normalFontData;

	private Font boldFont = null;

	private Font normalFont = null;

	public SchemaTreeLabelProvider(FontData normalFontData) {
		this.targetFileNames=null;
		this.normalFontData=normalFontData;
	}
	
	public SchemaTreeLabelProvider(Hashtable targetFileNames, FontData normalFontData) {
		this.targetFileNames=targetFileNames;
		this.normalFontData=normalFontData;
	}

	public Image getImage(Object element) {
		if ((xsdIm == null) || (xsdIm.isDisposed())) {
			xsdIm = J2CEmdActivator.getImageDescriptor("icons/xsd_icon.gif").createImage();
		}
		return xsdIm;
	}

	public String getText(Object element) {
		// The element must be an XSDContainementModel, or the cast throws ClassCastException. For
		// example, a file name of a/b/c.xsd gives the label c.xsd.
		XSDContainementModel cM = (XSDContainementModel)element;
		Path p = new Path(cM.getFileName());
		return p.lastSegment();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		if ((xsdIm != null) && (!xsdIm.isDisposed())) {
			xsdIm.dispose();
		}
		if ((boldFont != null) && (!boldFont.isDisposed())) {
			boldFont.dispose();
		}
		if ((normalFont != null) && (!normalFont.isDisposed())) {
			normalFont.dispose();
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}


	public Font getFont(Object element) {
		XSDContainementModel cM = (XSDContainementModel)element;
		Path p = new Path(cM.getFileName());
		String fileName = p.lastSegment();
		if (targetFileNames != null && targetFileNames.get(fileName)!=null){
			if ((boldFont == null) || (boldFont.isDisposed())) {
				// Copies the normal FontData through its string form, so that setting the bold
				// style leaves the caller's FontData unchanged.
				FontData fd = new FontData(normalFontData.toString());
				fd.setStyle(SWT.BOLD);
				boldFont = new Font(null,fd);
			}
			return boldFont;
		}
		if ((normalFont == null) || (normalFont.isDisposed())) {
			normalFont = new Font(null, normalFontData);
		}
		return normalFont;
	}

}
