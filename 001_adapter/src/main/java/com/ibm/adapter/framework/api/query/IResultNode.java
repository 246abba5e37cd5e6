package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This interface defines the result node object returned from performing discovery
 * 
 */
public interface IResultNode extends Cloneable {

	/**
	 * Container for the result node types
	 */
	public static interface IResultNodeType {
		/**
		 * <code>FOLDER</code> represents the beginning of each query operation
		 */
		public static final IResultNodeType FOLDER= new IResultNodeType() {
			// Each node type is one shared anonymous instance without an equals override, so types
			// are compared by reference; this string is only a display label.
			public String toString() {
				return "FOLDER";
			}
		};
		/**
		 * <code>IN_OUT_PARAMETER</code> represents the end (leaf) of each query operation for in_out parameter data type
		 */
		public static final IResultNodeType IN_OUT_PARAMETER= new IResultNodeType() {
			public String toString() {
				return "IN_OUT_PARAMETER";
			}
		};
		/**
		 * <code>IN_PARAMETER</code> represents the end (leaf) of each query operation for in parameter data type
		 */
		public static final IResultNodeType IN_PARAMETER= new IResultNodeType() {
			public String toString() {
				return "IN_PARAMETER";
			}
		};
		/**
		 * <code>OBJECT</code> represents the end (leaf) of each query operation
		 */
		public static final IResultNodeType OBJECT= new IResultNodeType() {
			public String toString() {
				return "OBJECT";
			}
		};
		/**
		 * <code>OPERATION</code> reprents the end (leaf) of each query operation
		 */
		public static final IResultNodeType OPERATION= new IResultNodeType() {
			public String toString() {
				return "OPERATION";
			}
		};
		/**
		 * <code>OUT_PARAMETER</code> represents the end (leaf) of each query operation for out parameter data type
		 */
		public static final IResultNodeType OUT_PARAMETER= new IResultNodeType() {
			public String toString() {
				return "OUT_PARAMETER";
			}
		};
		/**
		 * <code>PROPERTY</code> represents the end (leaf) of each query operation
		 */
		public static final IResultNodeType PROPERTY= new IResultNodeType() {
			public String toString() {
				return "PROPERTY";
			}
		};
		/**
		 * @return A user-friendly name representing the type of node
		 */
		public String toString();
	}

	/**
	 * Applies a configuration property group to this node and throws ImportException if it cannot
	 * be applied.
	 */
	public abstract void applyConfigurationParameters(IPropertyGroup factoryProperties) throws ImportException;

	/**
	 * DiscoveryAgentProxy.performImport calls this for each selected node and stores the group
	 * with the node's location, so the selection can be restored later. An ImportException here
	 * aborts that import before anything is recorded.
	 */
	public abstract IPropertyGroup createConfigurationParameters() throws ImportException;

	/**
	 * Gets the children result nodes. The <code>IResultNodeIterator</code> contains the children
	 * resulting nodes for this result node.
	 * 
	 * @param siblingProperties
	 *            an <code>IPropertyGroup</code> containing the parent result node configuration properties
	 * @param environment
	 *            an <code>IImportEnvironment</code>
	 * 
	 * @return an <code>IResultNodeResponse</code> containing the <code>IResultNodeIterator</code> that iterates over the elements of this
	 *         result
	 */
	public abstract IResultNodeResponse getChildren(IPropertyGroup siblingProperties, IImportEnvironment environment) throws ImportException;

	/**
	 * Gets the Bean (perhaps) associated with this result node
	 * 
	 * @return A Bean instance associated with the result node
	 */
	public abstract Object getData();

	/**
	 * Gets a localized user friendly description of the result node.
	 * 
	 * @return String containing a localized user friendly description of the result node.
	 */
	public abstract String getDescription();

	/**
	 * Gets the location value.
	 * 
	 * @return String containing the location value. Note, this is NOT the descriptive search tree path name, but rather an internal representation that
	 *         should map to a unique object
	 */
	public abstract String getLocation();

	/**
	 * Get the dicovery agent's representation of this result node type
	 * 
	 * @return The dicovery agent's representation of this result node type
	 */
	public abstract IResultNode.IResultNodeType getType();

	/**
	 * Gets a localized display name of the result node.
	 * 
	 * @return String containing a localized display name of the result node.
	 */
	public abstract String getName();

	/**
	 * <p>
	 * Returns <code>true</code> if the <code>IResultNode</code> has child result nodes. If this is a leaf node, then <code>false</code> should be returned.
	 * </p>
	 * <p>
	 * A query can be perfomed on this resultNode to get the
	 * children result nodes, if any.
	 * </p>
	 * 
	 * @return <code>true</code> if the result node has children <code>false</code> if it does not have children
	 */
	public abstract boolean hasChildren();

	/**
	 * Returns <code>true</code> if the <code>IResultNode</code> is a leaf node. That is, the node that when selects is the last and final element to
	 * query into and represents the terminal element to return within the discovery agent tree. Another way of viewing, is if a <code>ImportException</code>
	 * thrown when calling getChildren(), then <code>true</code> should return indicating this is a leaf node.
	 * 
	 * @return <code>true</code> if when <code>getChildren(IPropertyGroup, IImportEnvironment)</code> is called an <code>ImportException</code> is returned
	 * 
	 */
	public abstract boolean isLeafNode();

	/**
	 * Determines whether the query result is selectable, meaning to return this object from the search tree
	 * 
	 * @return <code>true</code> if the result node should be a selectable object. Returns <code>false</code> if it is only intended to help in
	 *         navigating the tree structure
	 */
	public abstract boolean isSelectable();

	/**
	 * Properties that can filter this node's children.
	 */
	public abstract IPropertyGroup getFilteringProperties();

	/**
	 * Per ISearchTree.performQuery, these values are among those that make up the query parameters
	 * passed when querying.
	 */
	public abstract IPropertyGroup getDisplayProperties();

	/**
	 * The filter that is in effect for this node.
	 */
	public abstract IPropertyGroup getAppliedFilter();

	/**
	 * Location of this node's parent.
	 */
	public abstract String getParentLocation();

}
