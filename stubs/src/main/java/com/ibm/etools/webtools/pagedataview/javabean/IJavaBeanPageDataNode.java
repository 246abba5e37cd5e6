// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): a Java bean node.
package com.ibm.etools.webtools.pagedataview.javabean;

import org.eclipse.jem.java.JavaClass;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public interface IJavaBeanPageDataNode extends IPageDataNode {
	String getClassName();

	String getInstanceID();

	/** The bean's class, introspected in the page's project. */
	JavaClass getJavaClass();
}
