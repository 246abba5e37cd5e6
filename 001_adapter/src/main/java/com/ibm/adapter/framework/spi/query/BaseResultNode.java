package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a search tree whose children are built when the tree is queried, so getChildren needs no
 * further query. Its location is the names from the top-level node down to it.
 */
public class BaseResultNode implements IResultNode {

	private Object data;

	private String name;

	private String description;

	private boolean selectable;

	private BaseResultNode parent;

	private ArrayList children = new ArrayList();

	public BaseResultNode() {
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * Adds a child node; the child's location is then under this node's location.
	 */
	public void addChild(BaseResultNode child) {
		child.parent = this;
		children.add(child);
	}

	public void applyConfigurationParameters(IPropertyGroup factoryProperties) throws ImportException {
	}

	public IPropertyGroup createConfigurationParameters() throws ImportException {
		return null;
	}

	public IResultNodeResponse getChildren(IPropertyGroup siblingProperties, IImportEnvironment environment) throws ImportException {
		return new BaseResultNodeResponse(new ArrayList(children), ""); //$NON-NLS-1$
	}

	public Object getData() {
		return data;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return the names from the top-level node down to this one, each preceded by "/"
	 */
	public String getLocation() {
		return (parent == null ? "" : parent.getLocation()) + "/" + name; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IResultNode.IResultNodeType getType() {
		return IResultNode.IResultNodeType.OBJECT;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the child nodes, in the order they were added
	 */
	public List getChildNodes() {
		return children;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public boolean isLeafNode() {
		return children.isEmpty();
	}

	public boolean isSelectable() {
		return selectable;
	}

	public IPropertyGroup getFilteringProperties() {
		return null;
	}

	public IPropertyGroup getDisplayProperties() {
		return null;
	}

	public IPropertyGroup getAppliedFilter() {
		return null;
	}

	public String getParentLocation() {
		return parent == null ? null : parent.getLocation();
	}

	public String toString() {
		return name;
	}
}
