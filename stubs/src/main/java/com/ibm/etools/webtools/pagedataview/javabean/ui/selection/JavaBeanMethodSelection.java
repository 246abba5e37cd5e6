// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the tree that
// lists a Java bean's class and its methods for picking one.
package com.ibm.etools.webtools.pagedataview.javabean.ui.selection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;

public class JavaBeanMethodSelection {
	protected TreeViewer beanMethodTreeViewer;
	protected IJavaBeanPageDataNode bean;
	protected boolean showAction;

	public JavaBeanMethodSelection(Composite composite, IJavaBeanPageDataNode bean, boolean showAction) {
		this.bean = bean;
		this.showAction = showAction;
		beanMethodTreeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);
		beanMethodTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		createInput();
		beanMethodTreeViewer.expandAll();
	}

	/** Fills the tree with the bean's class and its methods. */
	protected void createInput() {
		beanMethodTreeViewer.setLabelProvider(new JavaBeanMethodTreeLabelProvider());
		beanMethodTreeViewer.setContentProvider(new JavaBeanMethodTreeContentProvider());
		beanMethodTreeViewer.setInput(bean);
	}

	/** Whether the tree lists the method (accessors of the bean's state are listed too). */
	protected boolean shouldShowMethod(Method method) {
		return method != null;
	}

	public TreeViewer getViewer() {
		return beanMethodTreeViewer;
	}

	/** The method picked in the tree, or null. */
	public Method getSelectedMethod() {
		Object o = ((IStructuredSelection) beanMethodTreeViewer.getSelection()).getFirstElement();
		return o instanceof MethodNode ? ((MethodNode) o).method : null;
	}

	/** The bean's class in the tree. */
	public static class ClassNode {
		public JavaClass containingClass;
	}

	/** A method in the tree; methodType 1 is a Java bean method. */
	public static class MethodNode {
		public int methodType;
		public Method method;
	}

	public class JavaBeanMethodTreeLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element instanceof ClassNode)
				return ((ClassNode) element).containingClass.getQualifiedName();
			if (element instanceof MethodNode)
				return ((MethodNode) element).method.getMethodElementSignature();
			return super.getText(element);
		}
	}

	public class JavaBeanMethodTreeContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object input) {
			JavaClass c = input instanceof IJavaBeanPageDataNode ? ((IJavaBeanPageDataNode) input).getJavaClass() : null;
			if (c == null)
				return new Object[0];
			ClassNode node = new ClassNode();
			node.containingClass = c;
			return new Object[] { node };
		}

		public Object[] getChildren(Object parentElement) {
			if (!(parentElement instanceof ClassNode))
				return null;
			List<MethodNode> l = new ArrayList<MethodNode>();
			for (Object o : ((ClassNode) parentElement).containingClass.getMethods()) {
				if (shouldShowMethod((Method) o)) {
					MethodNode mn = new MethodNode();
					mn.methodType = 1;
					mn.method = (Method) o;
					l.add(mn);
				}
			}
			return l.toArray();
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof ClassNode;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
