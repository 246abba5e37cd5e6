/*
 * Wraps a discovery agent of the api generation so that callers of either generation can use it.
 * Methods with api signatures forward to the agent unchanged. Methods with the newer signatures
 * cast property groups, hand the agent an ImportEnvironment and turn ImportException into
 * BaseException. The agent comes from the constructor or from setInitializationData, and both go
 * through setAgent, which has to run before any method that calls the agent. getSearchTree wraps
 * the agent's tree in SearchTree, whose identity map gives each agent node one Node wrapper.
 * Response, Node.getChildren and Selection.getSelection all go through that map, and performImport
 * expects a Selection made by such a tree.
 */
package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Lets a discovery agent of the first generation (com.ibm.adapter.framework.api) serve the
 * callers of this generation (com.ibm.adapter.framework) as well. The bridge is itself an agent
 * of both generations: calls of the first generation go to the agent as they are; calls of this
 * generation are turned into them, and the search tree, selection and result nodes the agent
 * gives are handed out in both generations' form.
 * <p>
 * In plugin.xml the agent is named after the bridge, for example
 * <code>class="com.ibm.adapter.framework.spi.DiscoveryAgentBridge:com.ibm.adapter.c.CDiscoveryAgent"</code>.
 * The two generations' agents cannot be one class: the same methods (getSearchTree,
 * getInitializeProperties) throw ImportException in one and BaseException in the other.
 */
public class DiscoveryAgentBridge extends BaseDiscoveryAgent implements com.ibm.adapter.framework.IDiscoveryAgent, IExecutableExtension {

	/**
	 * The configuration name that getSupportedConfiguration reports, and only when the inherited
	 * isSupportedConfiguration accepts it.
	 */
	public static final String SUPPORTS_ITERATION = "SUPPORTS_ITERATION"; //$NON-NLS-1$

	/**
	 * The wrapped agent; it stays null after the no-argument constructor until
	 * setInitializationData succeeds, so calls that reach the agent before then throw
	 * NullPointerException.
	 */
	protected IDiscoveryAgent agent;

	protected Object[] context;

	protected String[] configuration;

	/**
	 * For the extension registry; the agent is named by the initialization data.
	 */
	public DiscoveryAgentBridge() {
	}

	public DiscoveryAgentBridge(IDiscoveryAgent agent) {
		setAgent(agent);
	}

	protected void setAgent(IDiscoveryAgent agent) {
		this.agent = agent;
		// The metadata is wrapped here in MetaData so that getMetaData's cast to this generation's
		// type holds; an agent without metadata leaves it null.
		IDiscoveryAgentMetaData data = agent.getMetaData();
		setMetaData(data == null ? null : new MetaData(data));
		// The classification is read from the agent at the moment setAgent runs.
		setClassification(agent.getClassification());
	}

	/**
	 * @return the agent of the first generation the bridge stands for
	 */
	public IDiscoveryAgent getAgent() {
		return agent;
	}

	/**
	 * Creates the agent whose class the initialization data names, from the contributing plug-in.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// Eclipse passes the text after the colon of plugin.xml's class attribute as data;
		// trimming drops surrounding blanks, and data that is not a String leaves className null.
		String className = data instanceof String ? ((String) data).trim() : null;
		try {
			// While the platform runs, the class is loaded through the contributing plug-in's
			// bundle so that its class loader can see the agent's package; outside the platform,
			// Class.forName is used instead.
			Bundle bundle = Platform.isRunning() ? Platform.getBundle(config.getContributor().getName()) : null;
			Class agentClass = bundle != null ? bundle.loadClass(className) : Class.forName(className);
			// The class needs an accessible no-argument constructor and must implement the api
			// IDiscoveryAgent; otherwise the reflective call or the cast fails.
			setAgent((IDiscoveryAgent) agentClass.getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			// Any failure of the lookup, the construction or the cast is reported as one exception
			// that names the class.
			throw BaseException.createException("Cannot create the discovery agent " + className, e); //$NON-NLS-1$
		}
	}

	public com.ibm.adapter.framework.IDiscoveryAgentMetaData getMetaData() {
		// The cast holds because setAgent stores a MetaData, which implements this generation's
		// interface.
		return (com.ibm.adapter.framework.IDiscoveryAgentMetaData) metaData;
	}

	public String[] getSupportedConfiguration() {
		return isSupportedConfiguration(SUPPORTS_ITERATION) ? new String[] { SUPPORTS_ITERATION } : new String[0];
	}

	public String[] getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String[] configuration) {
		this.configuration = configuration;
	}

	public void initializeContext(Object[] context) throws BaseException {
		this.context = context;
	}

	/**
	 * The agent's initialize properties; they are properties of both generations.
	 */
	public IPropertyGroup getInitializeProperties() {
		try {
			return agent.getInitializeProperties();
		} catch (ImportException e) {
			// One method implements both generations' signatures, so the checked ImportException
			// leaves as an IllegalStateException that keeps the message and the cause.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void initialize(IEnvironment environment, com.ibm.propertygroup.IPropertyGroup initializeProperties) throws BaseException {
		try {
			// The property group is cast to the api type, so it has to implement both generations'
			// IPropertyGroup; the agent gets the environment built by toImportEnvironment.
			agent.initialize(toImportEnvironment(environment), (IPropertyGroup) initializeProperties);
		} catch (ImportException e) {
			throw toBaseException(e);
		}
	}

	public void initialize(IImportEnvironment context, IPropertyGroup initializeProperties) throws ImportException {
		agent.initialize(context, initializeProperties);
	}

	public void initialize(IImportEnvironment context, IPropertyGroup initializeProperties, IImportResult importResult) throws ImportException {
		agent.initialize(context, initializeProperties, importResult);
	}

	/**
	 * The agent's search tree in both generations' form. The agent refuses it before it is
	 * initialized; that refusal is thrown unchecked, as this method serves both generations.
	 */
	public SearchTree getSearchTree() {
		try {
			// Each call builds a new SearchTree with an empty node map, so one Node per agent node
			// holds only within a single tree.
			return new SearchTree(agent.getSearchTree());
		} catch (ImportException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public com.ibm.adapter.framework.IImportResult performImport(IEnvironment environment,
			com.ibm.adapter.framework.query.IResultNodeSelection selection) throws BaseException {
		try {
			// The cast requires a selection made by this bridge's SearchTree; the agent receives
			// its own selection from inside it.
			IImportResult result = agent.performImport(toImportEnvironment(environment), ((Selection) selection).selection);
			// A null result, or one that already implements the newer interface, is returned as it
			// is; any other result is wrapped.
			if (result == null || result instanceof com.ibm.adapter.framework.IImportResult)
				return (com.ibm.adapter.framework.IImportResult) result;
			// The import data is read once here, and the wrapper returns that value afterwards.
			final Object data = result.getImportData();
			return new com.ibm.adapter.framework.IImportResult() {
				public Object getImportData() {
					return data;
				}
			};
		} catch (ImportException e) {
			throw toBaseException(e);
		}
	}

	public IImportResult performImport(IImportEnvironment context, com.ibm.adapter.framework.api.query.IResultNodeSelection selection) throws ImportException {
		return agent.performImport(context, selection);
	}

	public IDiscoveryAgent newInstance() throws ImportException {
		// The new agent is bridged as well, and setAgent gives the copy that agent's metadata and
		// classification; context and configuration are not carried over.
		return new DiscoveryAgentBridge(agent.newInstance());
	}

	/**
	 * Closes the agent; as this method serves both generations, its refusal is thrown unchecked.
	 */
	public void close() {
		try {
			agent.close();
		} catch (ImportException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	static IImportEnvironment toImportEnvironment(IEnvironment environment) {
		return new ImportEnvironment();
	}

	static BaseException toBaseException(ImportException e) {
		// The message and the cause carry over, so the agent's stack trace stays reachable.
		return BaseException.createException(e.getMessage(), e);
	}

	/**
	 * The agent's metadata as this generation's.
	 */
	static class MetaData implements com.ibm.adapter.framework.IDiscoveryAgentMetaData {
		/**
		 * Each getter reads the agent's metadata at call time.
		 */
		private final IDiscoveryAgentMetaData data;

		MetaData(IDiscoveryAgentMetaData data) {
			this.data = data;
		}

		public String getAgentDescription() {
			return data.getAgentDescription();
		}

		public QName getAgentName() {
			return data.getAgentName();
		}

		public String getDisplayName() {
			return data.getDisplayName();
		}

		public QName getImportKind() {
			return data.getImportKind();
		}

		public int getImportType() {
			return data.getImportType();
		}

		public boolean supportsIteration() {
			return data.supportsIteration();
		}
	}

	/**
	 * A search tree of both generations.
	 */
	public static class SearchTree implements com.ibm.adapter.framework.api.query.ISearchTree, ISearchTree {
		/**
		 * The agent's tree; api calls go to it unchanged and return the agent's nodes without a
		 * wrapper.
		 */
		final com.ibm.adapter.framework.api.query.ISearchTree tree;

		/** The bridges of the nodes handed out, so each node keeps one bridge. */
		final Map nodes = new IdentityHashMap();

		SearchTree(com.ibm.adapter.framework.api.query.ISearchTree tree) {
			this.tree = tree;
		}

		/**
		 * Looks the node up by reference. The first time agent node n is seen, a Node is made and
		 * stored, and any later query, child listing or getSelection that yields n returns that
		 * same Node. Two distinct agent nodes that are equal still get separate bridges, and
		 * entries are only added, so the map grows for as long as the tree lives.
		 */
		Node toNode(IResultNode node) {
			Node bridge = (Node) nodes.get(node);
			if (bridge == null) {
				bridge = new Node(this, node);
				nodes.put(node, bridge);
			}
			return bridge;
		}

		public IPropertyGroup getFilterProperties() {
			return tree.getFilterProperties();
		}

		public Selection createResultNodeSelection() {
			// The agent's selection is wrapped together with this tree so that getSelection can
			// map its nodes back to the same Node bridges.
			return new Selection(this, tree.createResultNodeSelection());
		}

		public IResultNode getResultNode(String location, IImportEnvironment environment) throws ImportException {
			return tree.getResultNode(location, environment);
		}

		public int getSelectionStyle() {
			return tree.getSelectionStyle();
		}

		public com.ibm.adapter.framework.api.query.IResultNodeResponse performQuery(IPropertyGroup queryParameters, IImportEnvironment environment) throws ImportException {
			return tree.performQuery(queryParameters, environment);
		}

		public IResultNodeResponse performQuery(com.ibm.propertygroup.IPropertyGroup queryParameters, IEnvironment environment) throws BaseException {
			try {
				// Newer callers get a Response that wraps each node through toNode; the cast
				// requires a group that implements the api IPropertyGroup.
				return new Response(this, tree.performQuery((IPropertyGroup) queryParameters, toImportEnvironment(environment)));
			} catch (ImportException e) {
				throw toBaseException(e);
			}
		}
	}

	/**
	 * A query response of this generation: the agent's nodes as nodes of both generations.
	 */
	static class Response implements IResultNodeResponse {
		/**
		 * Filled once in the constructor, so later iterators walk this list and not the agent's
		 * response.
		 */
		private final ArrayList nodes = new ArrayList();

		Response(SearchTree tree, com.ibm.adapter.framework.api.query.IResultNodeResponse response) {
			// A null response or a null iterator yields an empty response; all nodes are read
			// eagerly at this point.
			IResultNodeIterator i = response == null ? null : response.getResultNodeIterator();
			while (i != null && i.hasNext())
				nodes.add(tree.toNode(i.nextResultNode()));
		}

		public com.ibm.adapter.framework.query.IResultNodeIterator getResultNodeIterator() {
			final java.util.Iterator i = nodes.iterator();
			return new com.ibm.adapter.framework.query.IResultNodeIterator() {
				public boolean hasNext() {
					return i.hasNext();
				}

				public com.ibm.adapter.framework.query.IResultNode nextResultNode() {
					// Every element is a Node, which implements the newer IResultNode, so the cast
					// holds.
					return (com.ibm.adapter.framework.query.IResultNode) i.next();
				}
			};
		}
	}

	/**
	 * A result node of both generations.
	 */
	public static class Node implements IResultNode, com.ibm.adapter.framework.IResultNode {
		/**
		 * The owning tree, so children fetched through the newer getChildren share its node map.
		 */
		private final SearchTree tree;
		final IResultNode node;

		Node(SearchTree tree, IResultNode node) {
			this.tree = tree;
			this.node = node;
		}

		public void applyConfigurationParameters(IPropertyGroup factoryProperties) throws ImportException {
			node.applyConfigurationParameters(factoryProperties);
		}

		public IPropertyGroup createConfigurationParameters() throws ImportException {
			return node.createConfigurationParameters();
		}

		public com.ibm.adapter.framework.api.query.IResultNodeResponse getChildren(IPropertyGroup siblingProperties, IImportEnvironment environment) throws ImportException {
			// The api form returns the agent's children without wrappers.
			return node.getChildren(siblingProperties, environment);
		}

		public com.ibm.adapter.framework.query.IResultNodeResponse getChildren(com.ibm.propertygroup.IPropertyGroup filter, IEnvironment environment) throws BaseException {
			try {
				// Children are wrapped through the same tree, so a child met again later maps to
				// the same Node.
				return new Response(tree, node.getChildren((IPropertyGroup) filter, toImportEnvironment(environment)));
			} catch (ImportException e) {
				throw toBaseException(e);
			}
		}

		public Object getData() {
			return node.getData();
		}

		public String getDescription() {
			return node.getDescription();
		}

		public String getLocation() {
			return node.getLocation();
		}

		public IResultNode.IResultNodeType getType() {
			return node.getType();
		}

		public String getName() {
			return node.getName();
		}

		public boolean hasChildren() {
			return node.hasChildren();
		}

		public boolean isLeafNode() {
			return node.isLeafNode();
		}

		public boolean isSelectable() {
			return node.isSelectable();
		}

		public IPropertyGroup getFilteringProperties() {
			return node.getFilteringProperties();
		}

		public IPropertyGroup getDisplayProperties() {
			return node.getDisplayProperties();
		}

		public IPropertyGroup getAppliedFilter() {
			return node.getAppliedFilter();
		}

		public String getParentLocation() {
			return node.getParentLocation();
		}

		public String toString() {
			return node.toString();
		}
	}

	/**
	 * A selection of both generations, kept by the agent's own selection (and its rules).
	 */
	public static class Selection implements com.ibm.adapter.framework.api.query.IResultNodeSelection, IResultNodeSelection {
		private final SearchTree tree;
		/**
		 * The agent's selection applies the agent's own rules and holds agent nodes, because add
		 * and remove unwrap Node bridges first.
		 */
		final com.ibm.adapter.framework.api.query.IResultNodeSelection selection;

		Selection(SearchTree tree, com.ibm.adapter.framework.api.query.IResultNodeSelection selection) {
			this.tree = tree;
			this.selection = selection;
		}

		private static IResultNode unwrap(Object node) {
			// A Node gives back the agent node it wraps, and anything else is cast, so a
			// newer-generation node that is neither a Node nor an api IResultNode throws
			// ClassCastException.
			return node instanceof Node ? ((Node) node).node : (IResultNode) node;
		}

		public void add(IResultNode resultNode) throws ImportException {
			selection.add(unwrap(resultNode));
		}

		public void add(com.ibm.adapter.framework.query.IResultNode resultNode) throws BaseException {
			try {
				// The agent's refusal arrives as an ImportException and becomes a BaseException
				// for newer callers.
				selection.add(unwrap(resultNode));
			} catch (ImportException e) {
				throw toBaseException(e);
			}
		}

		public void remove(IResultNode resultNode) {
			selection.remove(unwrap(resultNode));
		}

		public void remove(com.ibm.adapter.framework.query.IResultNode resultNode) {
			selection.remove(unwrap(resultNode));
		}

		public void applySelectionProperties(IPropertyGroup resultNodeImportProperties) throws ImportException {
			selection.applySelectionProperties(resultNodeImportProperties);
		}

		public IPropertyGroup canAdd(IResultNode resultNode) throws IllegalArgumentException {
			// canAdd unwraps as well, so the agent judges its own node.
			return selection.canAdd(unwrap(resultNode));
		}

		public IPropertyGroup createSelectionProperties() {
			return selection.createSelectionProperties();
		}

		public Node[] getSelection() {
			IResultNode[] nodes = selection.getSelection();
			// Maps the nodes back through the tree: if a query handed out Node b for agent node n
			// and b was added, the agent stores n and this method returns b again.
			Node[] result = new Node[nodes.length];
			for (int i = 0; i < nodes.length; i++)
				result[i] = tree.toNode(nodes[i]);
			return result;
		}
	}
}
