package com.ibm.adapter.framework.spi.query;

import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Base class of search trees: it holds the filter properties and the selection style set by the
 * subclass.
 */
public abstract class BaseSearchTree implements ISearchTree {

	protected IPropertyGroup filterProperties;
	protected int selectionStyle = SINGLE_SELECT;

	public IPropertyGroup getFilterProperties() {
		return filterProperties;
	}

	public void setFilterProperties(IPropertyGroup filterProperties) {
		this.filterProperties = filterProperties;
	}

	public int getSelectionStyle() {
		return selectionStyle;
	}

	public void setSelectionStyle(int selectionStyle) {
		this.selectionStyle = selectionStyle;
	}
}
