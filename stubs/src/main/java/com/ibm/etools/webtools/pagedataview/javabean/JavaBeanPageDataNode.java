// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): a Java bean the page
// uses: its class, its instance name and the methods added to the page.
package com.ibm.etools.webtools.pagedataview.javabean;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class JavaBeanPageDataNode implements IJavaBeanPageDataNode {
	protected IPageDataModel pageDataModel;
	protected IPageDataNode parent;
	protected String className;
	protected String instanceID;
	private final List<Method> methods = new ArrayList<Method>();

	public JavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent) {
		pageDataModel = model;
		this.parent = parent;
	}

	public JavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		this(model, model == null ? null : model.getRoot());
		this.className = className;
		this.instanceID = instanceID;
	}

	public String getClassName() {
		return className;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public JavaClass getJavaClass() {
		if (className == null || pageDataModel == null || pageDataModel.getResource() == null)
			return null;
		int dot = className.lastIndexOf('.');
		String uri = "java:/" + (dot > 0 ? className.substring(0, dot) : "") + '#' + className.substring(dot + 1); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			return (JavaClass) BeaninfoNature.getRuntime(pageDataModel.getResource().getProject()).getResourceSet()
					.getEObject(URI.createURI(uri), true);
		} catch (org.eclipse.core.runtime.CoreException e) {
			return null;
		}
	}

	/** Adds a method of the bean to the page's data (once). */
	public void addJavaBeanMethod(Method method) {
		if (method != null && !methods.contains(method))
			methods.add(method);
	}

	public List<Method> getJavaBeanMethods() {
		return methods;
	}

	public Object getAdapter(Class key) {
		return key.isInstance(this) ? this : null;
	}
}
