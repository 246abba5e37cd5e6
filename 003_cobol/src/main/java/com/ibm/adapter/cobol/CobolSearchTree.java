package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolPlatformProperty;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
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

	private static CobolMessageResource messageResource = CobolMessageResource.Instance();

	private Resource importerResource;

	private ArrayList searchResult = new ArrayList();

	public CobolSearchTree(Resource resource) throws ImportException {
		importerResource = resource;
		try {
			CobolPropertyGroup group = new CobolPropertyGroup(
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_NAME),
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.COBOL_AGENT_PROP_GROUP_DESC));
			group.addProperty(new CobolPlatformProperty());
			CobolOptionProperty codepage = new CobolOptionProperty(
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_NAME),
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.CODEPAGE_PROP_DESC), group);
			codepage.setDefaultValue(ICobolConstants.DEFAULT_CODEPAGE);
			setFilterProperties(group);
			setSelectionStyle(SINGLE_SELECT);
		} catch (CoreException e) {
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
		return findNode(searchResult, location);
	}

	private IResultNode findNode(ArrayList nodes, String location) {
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			CobolResultNode node = (CobolResultNode) i.next();
			if (node.getLocation().equals(location)) {
				return node;
			}
			IResultNode found = findNode(node.children, location);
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
		Map options = new HashMap();
		if (queryParameters != null) {
			IPropertyDescriptor platform = queryParameters.getProperty(messageResource.getString(CobolMessageResource.PLATFORM_PROP_NAME));
			IPropertyDescriptor codepage = queryParameters.getProperty(messageResource.getString(CobolMessageResource.CODEPAGE_PROP_NAME));
			if (platform instanceof ISingleValuedProperty && ((ISingleValuedProperty) platform).getValue() != null) {
				options.put(CobolImporterResource.COBOL_PLATFORM, ((ISingleValuedProperty) platform).getValue());
			}
			if (codepage instanceof ISingleValuedProperty && ((ISingleValuedProperty) codepage).getValue() != null) {
				options.put(CobolImporterResource.COBOL_CODEPAGE, ((ISingleValuedProperty) codepage).getValue());
			}
		}
		try {
			importerResource.unload();
			importerResource.load(options);
		} catch (IOException ioe) {
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
					messageResource.getString(CobolMessageResource.ERROR_IMPORTING_COBOL_FILE) + "\n\n" + ioe.getMessage(), //$NON-NLS-1$
					IStatus.ERROR, ioe);
			throw new ImportException(newStatus);
		}
		searchResult = new ArrayList();
		for (Iterator i = importerResource.getContents().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof COBOLElement) {
				COBOLElement record = (COBOLElement) element;
				if (record.getLevel() == 1 || record.getLevel() == 77) {
					CobolResultNode node = new CobolResultNode(null, record.getName(),
							importerResource.getURIFragment(record), true);
					addChildren(node, record);
					searchResult.add(node);
				}
			}
		}
		return new BaseResultNodeResponse(searchResult, ""); //$NON-NLS-1$
	}

	private void addChildren(CobolResultNode node, COBOLElement element) {
		for (Iterator i = element.getContains().iterator(); i.hasNext();) {
			COBOLElement child = (COBOLElement) i.next();
			CobolResultNode childNode = new CobolResultNode(node, child.getName(),
					importerResource.getURIFragment(child), false);
			node.children.add(childNode);
			addChildren(childNode, child);
		}
	}

	/**
	 * The COBOL options group, seen through the property-group API the agents use.
	 */
	static class CobolPropertyGroup extends BasePropertyGroup implements IPropertyGroup {

		CobolPropertyGroup(String name, String displayName, String description) throws CoreException {
			super(name, displayName, description);
		}

		public IPropertyDescriptor[] getProperties() {
			com.ibm.propertygroup.IPropertyDescriptor[] all = super.getProperties();
			IPropertyDescriptor[] result = new IPropertyDescriptor[all.length];
			System.arraycopy(all, 0, result, 0, all.length);
			return result;
		}

		public IPropertyDescriptor getProperty(String propertyName) {
			return (IPropertyDescriptor) super.getProperty(propertyName);
		}
	}

	/**
	 * A COBOL option with a text value.
	 */
	static class CobolOptionProperty extends BaseSingleValuedProperty implements ISingleValuedProperty {

		CobolOptionProperty(String name, String displayName, String description, BasePropertyGroup group) throws CoreException {
			super(name, displayName, description, String.class, group);
		}
	}

	/**
	 * A record or entry of the COBOL file.
	 */
	static class CobolResultNode implements IResultNode {

		private CobolResultNode parent;

		private String name;

		private String fragment;

		private boolean selectable;

		ArrayList children = new ArrayList();

		CobolResultNode(CobolResultNode parent, String name, String fragment, boolean selectable) {
			this.parent = parent;
			this.name = name;
			this.fragment = fragment;
			this.selectable = selectable;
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
			return fragment;
		}

		public String getDescription() {
			return name;
		}

		public String getLocation() {
			return (parent == null ? "" : parent.getLocation()) + "/" + name; //$NON-NLS-1$ //$NON-NLS-2$
		}

		public IResultNode.IResultNodeType getType() {
			return IResultNode.IResultNodeType.OBJECT;
		}

		public String getName() {
			return name;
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
}
