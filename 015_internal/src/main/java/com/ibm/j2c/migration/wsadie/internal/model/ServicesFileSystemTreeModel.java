package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class ServicesFileSystemTreeModel {
	
	private String path = null;
	/**
	 * Both vectors start empty, and the setters store the vector passed in rather than a copy.
	 */
	private Vector children = new Vector();
	private Vector transformers = new Vector();
	private IStatus status;

	public Vector getChildren() {
		return children;
	}
	
	public void setChildren(Vector children) {
		this.children = children;
	}

	public Vector getTransformers() {
		return transformers;
	}
	
	public void setTransformers(Vector transformers) {
		this.transformers = transformers;
	}
	
	public void addTransformer(WSDLtoJ2CBeanTransformer transformer) {
		this.transformers.add(transformer);
	}
	
	public void addChild(ServicesFileSystemTreeModel sfm) {
		this.children.add(sfm);
	}

	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	/**
	 * @return a vector of all the WSDLtoJ2CBeanTransformer objects in the entire tree. This will also prune the tree by removing children branches without any transformers.
	 */
	public Vector getAllTransformersAndPrune() {
		// The result starts with this node's own transformers, followed by those of its remaining
		// children in depth-first order.
		Vector res = new Vector(transformers);
		// The loop walks a copy because children are removed from the real vector during it.
		Vector counter = new Vector(children);
		for (int i=0; i<counter.size(); i++) {
			ServicesFileSystemTreeModel mod = (ServicesFileSystemTreeModel) counter.get(i);
			Vector trans = mod.getTransformers();
			// Recursion prunes each subtree first, so empty branches disappear from the bottom up.
			Vector chs = mod.getAllTransformersAndPrune();
			if (trans.isEmpty() && chs.isEmpty()) {
				children.remove(mod); //Prune this one we have no useful nodes in it!
			} else {
				res.addAll(chs);
			}
		}
		return res;
	}
	
	/**
	 * @return a vector of ServicesFileSystemTreeModel and WSDLtoJ2CBeanTransformer objects in the entire tree.
	 */
	public Vector getAllElements() {
		// This node itself is excluded; each child comes before its descendants, and this node's
		// transformers come last.
		Vector res = new Vector();
		Vector counter = new Vector(children);
		for (int i=0; i<counter.size(); i++) {
			ServicesFileSystemTreeModel mod = (ServicesFileSystemTreeModel) counter.get(i);
			res.add(mod);
			res.addAll(mod.getAllElements());
		}
		res.addAll(transformers);
		return res;
	}

	public IStatus getStatus() {
		return status;
	}

	public void setStatus(IStatus status) {
		this.status = status;
	}
}
