/*
 * Lists the records of a COBOL file as a tree of result nodes and remembers the last list so nodes
 * can be found again by location. The constructor builds the filter properties, a platform choice
 * and a code page with a default. performQuery reads those two values into an options map, reloads
 * the importer resource with them, and turns each top-level level 01 or 77 element into a
 * selectable root with its nested entries as unselectable children. getResultNode only searches
 * the nodes of the most recent performQuery, so it finds nothing before the first query.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolPlatformProperty;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolImporterResource;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Search tree over a COBOL file: each level 01 record (and level 77 item) is a selectable node
 * whose data is its URI fragment in the importer resource; the subordinate entries are shown
 * below it. The filter properties are the COBOL options the file is loaded with.
 */
public class CobolSearchTree extends BaseSearchTree {

	/**
	 * Shared by all instances; every property name and message below is looked up through it.
	 */
	private static CobolMessageResource messageResource = CobolMessageResource.Instance();

	/**
	 * The same resource object is unloaded and reloaded on every query, so it always reflects the
	 * options of the latest query.
	 */
	private Resource importerResource;

	/**
	 * Replaced, not cleared, by each query; until the first query it is empty and getResultNode
	 * returns null.
	 */
	private ArrayList searchResult = new ArrayList();

	public CobolSearchTree(Resource resource) throws ImportException {
		importerResource = resource;
		try {
			CobolPropertyGroup group = new CobolPropertyGroup(
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_NAME),
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_DESC));
			// The platform property is built with no parent group, so it has to be added here; the
			// code page property is given the group in its constructor.
			group.addProperty(new CobolPlatformProperty());
			CobolOptionProperty codepage = new CobolOptionProperty(
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_NAME),
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_DESC), group);
			// Used when the query parameters carry no code page value of their own.
			codepage.setDefaultValue(ICobolConstants.DEFAULT_CODEPAGE);
			setFilterProperties(group);
			// Only one record can be chosen for import.
			setSelectionStyle(SINGLE_SELECT);
		} catch (CoreException e) {
			// Keeps the status of the property failure so the caller sees its cause.
			throw new ImportException(e.getStatus());
		}
	}

	public IResultNodeSelection createResultNodeSelection() {
		return new CobolResultSelection();
	}

	/**
	 * @return the node of the last query at this location, or null
	 */
	public IResultNode getResultNode(String location, IImportEnvironment environment) throws ImportException {
		// Matches the location string exactly against the nodes of the last query, roots and
		// children alike.
		return findNode(searchResult, location);
	}

	/**
	 * Depth-first, checking a node before its children, so the first match in that order wins.
	 */
	private IResultNode findNode(ArrayList nodes, String location) {
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			BaseResultNode node = (BaseResultNode) i.next();
			if (node.getLocation().equals(location)) {
				return node;
			}
			IResultNode found = findNode((ArrayList) node.getChildNodes(), location);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Loads the COBOL file with the options of the query parameters and lists its records.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup queryParameters, IImportEnvironment environment) throws ImportException {
		// Only options with a non-null value are put in the map; an option left out is not passed
		// to the load at all.
		Map options = new HashMap();
		if (queryParameters != null) {
			IPropertyDescriptor platform = queryParameters.getProperty(messageResource.getString(CobolMessageResource.PLATFORM_PROP_NAME));
			IPropertyDescriptor codepage = queryParameters.getProperty(messageResource.getString(CobolMessageResource.CODEPAGE_PROP_NAME));
			// The instanceof test also covers a property that the group does not have, since
			// getProperty then gives no descriptor to match.
			if (platform instanceof ISingleValuedProperty && ((ISingleValuedProperty) platform).getValue() != null) {
				options.put(CobolImporterResource.COBOL_PLATFORM, ((ISingleValuedProperty) platform).getValue());
			}
			if (codepage instanceof ISingleValuedProperty && ((ISingleValuedProperty) codepage).getValue() != null) {
				options.put(CobolImporterResource.COBOL_CODEPAGE, ((ISingleValuedProperty) codepage).getValue());
			}
		}
		try {
			// EMF does not reload a resource that is already loaded, so unloading first is what
			// makes the new options take effect.
			importerResource.unload();
			importerResource.load(options);
		} catch (IOException ioe) {
			// The status text is the fixed import error, a blank line, then the IOException's own
			// message.
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
					messageResource.getString(CobolMessageResource.ERROR_IMPORTING_COBOL_FILE) + "\n\n" + ioe.getMessage(), //$NON-NLS-1$
					IStatus.ERROR, ioe);
			throw new ImportException(newStatus);
		}
		// A new list rather than clear(), so a response returned by an earlier query keeps its own
		// list.
		searchResult = new ArrayList();
		for (Iterator i = importerResource.getContents().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof COBOLElement) {
				COBOLElement record = (COBOLElement) element;
				// Level 05 items are not top-level contents; for the two-record copybook in the
				// tests this yields two roots, CUSTOMER-REC and ORDER-REC, each holding its two 05
				// entries as children.
				if (record.getLevel() == 1 || record.getLevel() == 77) {
					BaseResultNode node = createNode(record, true);
					addChildren(node, record);
					searchResult.add(node);
				}
			}
		}
		return new BaseResultNodeResponse(searchResult, ""); //$NON-NLS-1$
	}

	/**
	 * Recurses through getContains so the node tree mirrors the element nesting to any depth;
	 * every node below a root is unselectable.
	 */
	private void addChildren(BaseResultNode node, COBOLElement element) {
		for (Iterator i = element.getContains().iterator(); i.hasNext();) {
			COBOLElement child = (COBOLElement) i.next();
			BaseResultNode childNode = createNode(child, false);
			node.addChild(childNode);
			addChildren(childNode, child);
		}
	}

	/**
	 * A node for a record or entry of the COBOL file; its data is the element's URI fragment.
	 */
	private BaseResultNode createNode(COBOLElement element, boolean selectable) {
		BaseResultNode node = new BaseResultNode();
		node.setName(element.getName());
		node.setDescription(element.getName());
		// The URI fragment is what lets the selected node be resolved back to its element in the
		// importer resource.
		node.setData(importerResource.getURIFragment(element));
		node.setSelectable(selectable);
		return node;
	}

	/**
	 * The COBOL options group, seen through the property-group API the agents use.
	 */
	static class CobolPropertyGroup extends BasePropertyGroup implements IPropertyGroup {

		CobolPropertyGroup(String name, String displayName, String description) throws CoreException {
			super(name, displayName, description);
		}

		/**
		 * System.arraycopy checks each element on store, so every descriptor must also implement
		 * the api interface or an ArrayStoreException is thrown.
		 */
		public IPropertyDescriptor[] getProperties() {
			com.ibm.propertygroup.IPropertyDescriptor[] all = super.getProperties();
			IPropertyDescriptor[] result = new IPropertyDescriptor[all.length];
			System.arraycopy(all, 0, result, 0, all.length);
			return result;
		}

		public IPropertyDescriptor getProperty(String propertyName) {
			return super.getProperty(propertyName);
		}
	}

	/**
	 * A COBOL option with a text value.
	 */
	static class CobolOptionProperty extends BaseSingleValuedProperty implements ISingleValuedProperty {

		/**
		 * The option's value is held as a String.
		 */
		CobolOptionProperty(String name, String displayName, String description, BasePropertyGroup group) throws CoreException {
			super(name, displayName, description, String.class, group);
		}
	}
}
