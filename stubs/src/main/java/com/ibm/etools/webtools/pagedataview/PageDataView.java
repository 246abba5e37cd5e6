// Stand-in for the IDE's Page Data view (com.ibm.etools.webtools.pagedataview, host program): the data of the page
// open in the active page designer editor. For each getter of the page's page code it lists the node that the first
// contributed page code data node provider (com.ibm.etools.jsf.pagecode.cbDataNodeProviders) makes of it; a node's
// context menu offers the node's Add Method action.
package com.ibm.etools.webtools.pagedataview;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

public class PageDataView extends ViewPart {
	private TableViewer viewer;
	private IEditorPart editor;

	private final IPartListener2 parts = new IPartListener2() {
		public void partActivated(IWorkbenchPartReference ref) {
			IWorkbenchPart part = ref.getPart(false);
			if (part instanceof IEditorPart)
				show((IEditorPart) part);
		}

		public void partClosed(IWorkbenchPartReference ref) {
			if (ref.getPart(false) == editor)
				show(null);
		}
	};

	private final IResourceChangeListener changes = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			viewer.getControl().getDisplay().asyncExec(() -> {
				if (!viewer.getControl().isDisposed())
					show(editor);
			});
		}
	};

	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object node) {
				if (!(node instanceof JavaBeanPageDataNode))
					return String.valueOf(node);
				JavaBeanPageDataNode bean = (JavaBeanPageDataNode) node;
				return bean.getInstanceID() + " (" + bean.getClassName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(m -> {
			final Object node = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
			final IActionDelegateAdapter actions = node == null ? null
					: (IActionDelegateAdapter) ((ICBDataNode) node).getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
			if (actions != null)
				m.add(new Action(actions.getAddMethodActionLabel()) {
					public void run() {
						actions.handleAction((ICBDataNode) node, IActionDelegateAdapter.ACTION_ADD_METHOD);
					}
				});
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().getPage().addPartListener(parts);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(changes, IResourceChangeEvent.POST_CHANGE);
		show(getSite().getPage().getActiveEditor());
	}

	public void dispose() {
		getSite().getPage().removePartListener(parts);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(changes);
		super.dispose();
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	private void show(IEditorPart part) {
		editor = part;
		viewer.setInput(nodes(part == null ? null : part.getAdapter(HTMLEditDomain.class)).toArray());
	}

	/** The nodes of the getters of the page's page code; none for a page without page code. */
	private static List<ICBDataNode> nodes(HTMLEditDomain domain) {
		List<ICBDataNode> nodes = new ArrayList<ICBDataNode>();
		IDOMModel model = domain == null ? null : domain.getActiveModel();
		ICBLanguage language = model == null ? null : (ICBLanguage) model.getDocument().getAdapterFor(ICBLanguage.class);
		CBLanguageInfo info = language == null ? null : language.getCBInfo();
		if (info == null || !"java".equals(info.language) || info.location == null) //$NON-NLS-1$
			return nodes;
		IFile code = ResourcesPlugin.getWorkspace().getRoot().getFile(info.location);
		IType type = code.exists() ? JavaCore.createCompilationUnitFrom(code).findPrimaryType() : null;
		IConfigurationElement[] providers = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.jsf.pagecode.cbDataNodeProviders"); //$NON-NLS-1$
		PageDataModel pdModel = new PageDataModel(model, CodeBehindUtil.getFileForPage(model.getDocument()));
		try {
			for (IMethod method : type == null ? new IMethod[0] : type.getMethods()) {
				if (!method.getElementName().startsWith("get") || method.getParameterTypes().length > 0) //$NON-NLS-1$
					continue;
				for (IConfigurationElement provider : providers) {
					ICBDataNode node = ((ICBDataNodeProvider) provider.createExecutableExtension("class")) //$NON-NLS-1$
							.createPageDataNode(pdModel, method, pdModel.getRoot());
					if (node != null) {
						nodes.add(node);
						break;
					}
				}
			}
		} catch (CoreException e) {
			Platform.getLog(PageDataView.class).log(e.getStatus());
		}
		return nodes;
	}
}
