// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): the data model of a
// page open in an editor.
package com.ibm.etools.webtools.pagedatamodel.impl;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class PageDataModel implements IPageDataModel {
	private final IDOMModel model;
	private final IResource resource;
	private final IPageDataNode root = new IPageDataNode() {
		public <T> T getAdapter(Class<T> adapter) {
			return null;
		}
	};

	public PageDataModel(IDOMModel model, IResource resource) {
		this.model = model;
		this.resource = resource;
	}

	public IDOMModel getIDOMModel() {
		return model;
	}

	public IResource getResource() {
		return resource;
	}

	public IPageDataNode getRoot() {
		return root;
	}
}
