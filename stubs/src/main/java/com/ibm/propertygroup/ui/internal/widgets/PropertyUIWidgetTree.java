// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.widgets;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;

/**
 * A tree property: its nodes in a (check box) tree, and beside or below it the configuration properties of the
 * chosen node. Checking a node selects it; edits of the configuration are applied to the node.
 */
public class PropertyUIWidgetTree extends PropertyUIWidgetProperty implements IPropertyUIChangeListener {
	public static final int PROPERTIES_AREA_SHOWING_POSITION_RIGHT = 0;
	public static final int PROPERTIES_AREA_SHOWING_POSITION_BOTTOM = 1;

	protected SashForm sash_;
	protected TreeViewer treeViewer_;
	protected Composite propertiesArea_;
	protected PropertyUIComposite nodeUI_;
	protected INodeProperty currentNode_;
	protected IPropertyGroup currentConfig_;
	protected Image nodeImage_;
	protected Image rootImage_;
	protected int columnNo_ = 2;

	public PropertyUIWidgetTree(IProperty property, IPropertyUIWidgetFactory factory) {
		super(property, factory);
	}

	public PropertyUIWidgetTree(IProperty property, IPropertyUIWidgetFactory factory, int columnNo) {
		super(property, factory);
		columnNo_ = columnNo;
	}

	protected ITreeProperty tree() {
		return (ITreeProperty) property_;
	}

	public void createControl(Composite parent) {
		sash_ = factory_.createSashForm(parent, SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = Math.max(1, columnNo_);
		gd.heightHint = 250;
		sash_.setLayoutData(gd);
		boolean check = tree().isSelectableTree();
		Tree t = factory_.createTree(sash_, factory_.getBorderStyle() | SWT.SINGLE | (check ? SWT.CHECK : SWT.NONE));
		treeViewer_ = check ? factory_.createCheckboxTreeViewer(t) : factory_.createTreeViewer(t);
		treeViewer_.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				INodeProperty root = tree().getRoot();
				if (root == null)
					return new Object[0];
				return tree().isShowRoot() ? new Object[] { root } : root.getChildren();
			}

			public Object[] getChildren(Object e) {
				INodeProperty[] c = ((INodeProperty) e).getChildren();
				return c == null ? new Object[0] : c;
			}

			public Object getParent(Object e) {
				return ((INodeProperty) e).getParent();
			}

			public boolean hasChildren(Object e) {
				INodeProperty[] c = ((INodeProperty) e).getChildren();
				return c != null && c.length > 0;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object o, Object n) {
			}
		});
		treeViewer_.setLabelProvider(new LabelProvider() {
			public String getText(Object e) {
				return ((INodeProperty) e).getDisplayName();
			}

			public Image getImage(Object e) {
				return e == tree().getRoot() && rootImage_ != null ? rootImage_ : nodeImage_;
			}
		});
		treeViewer_.setInput(property_);
		if (treeViewer_ instanceof CheckboxTreeViewer) {
			final CheckboxTreeViewer cv = (CheckboxTreeViewer) treeViewer_;
			cv.addCheckStateListener(new ICheckStateListener() {
				public void checkStateChanged(CheckStateChangedEvent event) {
					INodeProperty n = (INodeProperty) event.getElement();
					if (!n.isSelectable()) {
						cv.setChecked(n, n.isSelected());
						return;
					}
					settingValue_ = true;
					try {
						n.setSelected(event.getChecked());
					} finally {
						settingValue_ = false;
					}
					refreshChecks();
					firePropertyUIChange(null, n);
					firePropertyUIStatusChanged();
				}
			});
		}
		treeViewer_.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object o = ((IStructuredSelection) event.getSelection()).getFirstElement();
				showNode(o instanceof INodeProperty ? (INodeProperty) o : null);
			}
		});
		propertiesArea_ = factory_.createComposite(sash_, SWT.NONE);
		propertiesArea_.setLayout(new GridLayout());
		refreshChecks();
		addHoverManager(t, property_.getDescription());
	}

	/** Shows the configuration properties of a node (a copy, applied back on each edit). */
	protected void showNode(INodeProperty node) {
		if (nodeUI_ != null) {
			nodeUI_.dispose();
			nodeUI_ = null;
		}
		currentNode_ = node;
		currentConfig_ = null;
		if (node != null) {
			IPropertyGroup pg = node.getActiveConfigurationProperties();
			if (pg == null)
				pg = node.createConfigurationProperties();
			if (pg != null) {
				currentConfig_ = pg;
				nodeUI_ = PropertyUIFactory.instance().generatePropertyUI(propertiesArea_, pg);
				nodeUI_.getComposite().setLayoutData(new GridData(GridData.FILL_BOTH));
				nodeUI_.addPropertyUIChangeListener(this);
			}
		}
		propertiesArea_.layout(true, true);
	}

	public void propertyUIChange(PropertyUIChangeEvent event) {
		if (currentNode_ != null && currentConfig_ != null)
			currentNode_.applyConfigurationProperties(currentConfig_);
		if (treeViewer_ != null && currentNode_ != null)
			treeViewer_.update(currentNode_, null);
		firePropertyUIChange(event.getOldValue(), event.getNewValue());
		firePropertyUIStatusChanged();
	}

	protected void refreshChecks() {
		if (!(treeViewer_ instanceof CheckboxTreeViewer) || tree().getRoot() == null)
			return;
		setChecks((CheckboxTreeViewer) treeViewer_, tree().getRoot());
	}

	private void setChecks(CheckboxTreeViewer cv, INodeProperty n) {
		cv.setChecked(n, n.isSelected());
		INodeProperty[] c = n.getChildren();
		for (int i = 0; c != null && i < c.length; i++)
			setChecks(cv, c[i]);
	}

	public void update(int propertyChangeType) {
		if (treeViewer_ == null || treeViewer_.getControl().isDisposed())
			return;
		if (propertyChangeType == PropertyChangeEvent.PROPERTY_ENABLEMENT_CHANGE || propertyChangeType == PropertyChangeEvent.PROPERTY_READONLY_CHANGE)
			setEnabled(isEnabled());
		else {
			treeViewer_.refresh();
			refreshChecks();
		}
	}

	/** An error when a selectable, required tree has no selected node, or a node's configuration is in error. */
	public int getStatus() {
		if (nodeUI_ != null) {
			for (Object w : nodeUI_.getUIWidgets()) {
				int s = ((com.ibm.propertygroup.ui.utilities.PropertyUIWidget) w).getStatus();
				if (s == org.eclipse.core.runtime.IStatus.ERROR) {
					errorMessage_ = ((com.ibm.propertygroup.ui.utilities.PropertyUIWidget) w).getErrorMessage();
					return s;
				}
			}
		}
		return super.getStatus();
	}

	public String getWidgetValue() {
		return null;
	}

	public void setWidgetValue(String newValue) {
	}

	public TreeViewer getTreeViewer() {
		return treeViewer_;
	}

	public void setTreeNodeImage(Image image) {
		nodeImage_ = image;
		if (treeViewer_ != null)
			treeViewer_.refresh();
	}

	public void setTreeRootImage(Image image) {
		rootImage_ = image;
		if (treeViewer_ != null)
			treeViewer_.refresh();
	}

	public void setPropertiesShowingPosition(int position) {
		if (sash_ != null)
			sash_.setOrientation(position == PROPERTIES_AREA_SHOWING_POSITION_BOTTOM ? SWT.VERTICAL : SWT.HORIZONTAL);
	}

	public void setSashFormWeights(int[] weights) {
		if (sash_ != null && weights != null && weights.length == sash_.getChildren().length)
			sash_.setWeights(weights);
	}

	public Control[] getUIControls() {
		return treeViewer_ == null ? new Control[0] : new Control[] { treeViewer_.getControl() };
	}

	public void dispose() {
		if (nodeUI_ != null)
			nodeUI_.dispose();
		super.dispose();
	}
}
