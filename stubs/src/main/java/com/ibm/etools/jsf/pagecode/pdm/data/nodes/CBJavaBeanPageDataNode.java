// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): a Java bean node of the
// page data view that stands for a getter of the page code (the instance name is the getter's property).
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import org.eclipse.jdt.core.IMethod;

import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

public class CBJavaBeanPageDataNode extends JavaBeanPageDataNode implements ICBDataNode {
	protected IMethod getter;
	protected String codeBehindBeanName;

	public CBJavaBeanPageDataNode(IPageDataModel pdModel, IPageDataNode parent) {
		super(pdModel, parent);
	}

	public CBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		super(model, className, instanceID);
	}

	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent) {
		this(method, pageDataModel, parent, null);
	}

	public CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName) {
		this(method, pageDataModel, pageDataModel.getRoot(), codeBehindBeanName);
	}

	protected CBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent, String codeBehindBeanName) {
		super(pageDataModel, parent);
		getter = method;
		this.codeBehindBeanName = codeBehindBeanName;
		String name = method.getElementName();
		instanceID = JavaCodeUtil.lowercaseFirst(name.startsWith("get") ? name.substring(3) : name); //$NON-NLS-1$
	}

	/** Sets the node's bean class (the getter's resolved return type). */
	protected void initializeJavaBeanPageDataNode(String className, CBJavaBeanPageDataNode node) {
		node.className = className;
	}

	public IMethod getGetter() {
		return getter;
	}

	public ICodeGenModelFactory getCodeGenModelFactory() {
		return new CBJBCodeGenModelFactory();
	}
}
