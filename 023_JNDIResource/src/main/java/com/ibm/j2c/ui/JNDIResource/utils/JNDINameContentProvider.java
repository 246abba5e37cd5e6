/*
 * Feeds a JFace tree viewer with connection factories and their connection properties. getElements
 * keeps only the MCFInfo entries of an input Vector as roots. getChildren turns each root's
 * connection-spec Hashtable into ConnectionPropertyInfo rows and leaves out the "Password" key.
 * hasChildren calls getChildren, so it builds the full child array each time it is asked. The
 * provider keeps no state and reports no parents.
 */
package com.ibm.j2c.ui.JNDIResource.utils;

import com.ibm.j2c.ui.core.data.ConnectionPropertyInfo;
import com.ibm.j2c.ui.core.data.MCFInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for connection factories and their connection properties
 */
public class JNDINameContentProvider implements ITreeContentProvider
{
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof MCFInfo) {
			Hashtable hash = ((MCFInfo)parentElement).getConnectionSpecs();
			ArrayList<ConnectionPropertyInfo> newList = new ArrayList<ConnectionPropertyInfo>(6);
	 		// Children appear in the Hashtable's key enumeration order, which has no fixed order.
	 		for (Enumeration enumx = hash.keys(); enumx.hasMoreElements();) {
	 			String key = (String)enumx.nextElement();
	 			String value = (String)hash.get(key);
	 			ConnectionPropertyInfo cpi = new ConnectionPropertyInfo((MCFInfo)parentElement,key,value);
	 			// The match is exact and case-sensitive, so only a key spelled "Password" is
	 			// hidden.
	 			if (!key.equals("Password")) //$NON-NLS-1$
	 				newList.add(cpi);
	 		}
	 		return newList.toArray();
		}
		// Property rows and any other element are leaves; null here makes hasChildren return
		// false.
		return null;
	}
	
	public Object getParent(Object element) {
		return null;
	}
	
	public boolean hasChildren(Object element) {
		// A factory whose only spec is Password yields an empty array and so shows no expand
		// arrow.
		Object[] els = getChildren(element);
		if (els != null && els.length>0)
			return true;
		return false;
	}
	
	public Object[] getElements(Object inputElement) {
		// Any non-Vector input yields null, and entries of the Vector that are not MCFInfo are
		// dropped.
		if (inputElement instanceof Vector) {
			Vector jndis = (Vector)inputElement;
			ArrayList<MCFInfo> newList = new ArrayList<MCFInfo>(6);
	 		for (int i=0; i < jndis.size(); i++) {
	 			Object mcfInfoO = jndis.get(i);
	 			if (mcfInfoO instanceof MCFInfo) {
	 				MCFInfo mcfInfo = (MCFInfo)mcfInfoO;
	 				newList.add(mcfInfo);
	 			}
	 		}
	 		return newList.toArray();
		}
		return null;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
