// Stand-in for the test resource adapter MyEISResourceAdapter 1.0 (IBM) and its EIS, outside code that the EIS
// import test action (004) imports from: the discovery agent of its data import configuration. The EIS's
// repository is the directory named by the system property myeis.repository: each file in it is a port type,
// named after the file without its extension, and each non-blank line of the file names one of its operations.
// The import is a WSDL definition of the selected port types and operations.
package com.ibm.adapter.eis.myeis;

import com.ibm.adapter.eis.wsif.property.ResourceAdapterSearchParameter;
import com.ibm.adapter.eis.wsif.query.EisQueryResultPortTypeNode;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.framework.spi.query.BaseResultNode;
import com.ibm.adapter.framework.spi.query.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.query.BaseResultNodeSelection;
import com.ibm.adapter.framework.spi.query.BaseSearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;

public class MyEISDiscoveryAgent extends BaseDiscoveryAgent {

	/** The system property naming the directory of the EIS's repository. */
	public static final String REPOSITORY_PROPERTY = "myeis.repository"; //$NON-NLS-1$

	static final String NAMESPACE = "http://myeis.test/MyEIS"; //$NON-NLS-1$

	/** The import kind of the agent's results: a WSDL definition. */
	static final QName IMPORT_KIND = new QName(NAMESPACE, "wsdl"); //$NON-NLS-1$

	private File repository;

	private String repositoryLocation;

	public MyEISDiscoveryAgent() {
		setMetaData(new BaseDiscoveryAgentMetaData(new QName(NAMESPACE, "MyEISDiscoveryAgent"), "MyEIS", //$NON-NLS-1$ //$NON-NLS-2$
				"Port types and operations of the MyEIS repository", IMPORT_KIND, //$NON-NLS-1$
				IDiscoveryAgentMetaData.IMPORT_TYPE_SERVICE_PORT_TYPE));
	}

	/**
	 * The bean of the initialize properties. The repository location says where the EIS keeps its repository;
	 * this EIS has one, the remote one in the directory named by the system property.
	 */
	public static class Connection {
		private String repositoryLocation = "remote"; //$NON-NLS-1$

		public String getRepositoryLocation() {
			return repositoryLocation;
		}

		public void setRepositoryLocation(String repositoryLocation) {
			this.repositoryLocation = repositoryLocation;
		}
	}

	public IDiscoveryAgent newInstance() {
		return new MyEISDiscoveryAgent();
	}

	public void close() {
	}

	public IPropertyGroup getInitializeProperties() throws ImportException {
		if (initializeProperties == null) {
			try {
				setInitializeProperties(new JavaBeanPropertyGroup("MyEISConnection", "MyEIS connection", //$NON-NLS-1$ //$NON-NLS-2$
						"Where the MyEIS repository is", new Connection())); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new ImportException(e.getStatus());
			}
		}
		return super.getInitializeProperties();
	}

	/** Finds the repository: the directory named by the system property. */
	public void initialize(IImportEnvironment context, IPropertyGroup initializeProperties) throws ImportException {
		repositoryLocation = (String) ((ISingleValuedProperty) initializeProperties.getProperty("repositoryLocation")).getValue(); //$NON-NLS-1$
		String directory = System.getProperty(REPOSITORY_PROPERTY);
		if (directory == null || !new File(directory).isDirectory())
			throw new ImportException("The " + repositoryLocation + " repository of MyEIS is not found: set the system property " //$NON-NLS-1$ //$NON-NLS-2$
					+ REPOSITORY_PROPERTY + " to its directory" + (directory == null ? "." : " (now " + directory + ").") , null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		repository = new File(directory);
		setInitializeProperties(initializeProperties);
	}

	public void initialize(IImportEnvironment context, IPropertyGroup initializeProperties, IImportResult importResult) throws ImportException {
		initialize(context, initializeProperties);
	}

	public ISearchTree getSearchTree() throws ImportException {
		try {
			return new SearchTree();
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
	}

	/** One WSDL definition holding the selected port types, each with its selected operations. */
	public IImportResult performImport(IImportEnvironment context, IResultNodeSelection selection) throws ImportException {
		try {
			Definition definition = WSDLFactory.newInstance().newDefinition();
			definition.setTargetNamespace(NAMESPACE);
			definition.addNamespace("tns", NAMESPACE); //$NON-NLS-1$
			IResultNode[] nodes = selection.getSelection();
			for (int i = 0; i < nodes.length; i++) {
				boolean isPortType = nodes[i] instanceof EisQueryResultPortTypeNode;
				QName name = new QName(NAMESPACE, isPortType ? nodes[i].getName() : (String) nodes[i].getData());
				PortType portType = definition.getPortType(name);
				if (portType == null) {
					portType = definition.createPortType();
					portType.setQName(name);
					portType.setUndefined(false);
					definition.addPortType(portType);
					if (definition.getQName() == null)
						definition.setQName(name);
				}
				if (!isPortType) {
					Operation operation = definition.createOperation();
					operation.setName(nodes[i].getName());
					operation.setUndefined(false);
					portType.addOperation(operation);
				}
			}
			ImportResult result = new ImportResult();
			result.setImportKind(IMPORT_KIND);
			result.setImportData(definition);
			return result;
		} catch (WSDLException e) {
			throw new ImportException(e.getMessage(), e);
		}
	}

	/** The port types whose names hold the text, with their operations as children (the data of each is its port type's name). */
	private List portTypes(String text) throws ImportException {
		List nodes = new ArrayList();
		File[] files = repository.listFiles();
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName().replaceFirst("\\.[^.]*$", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (!files[i].isFile() || files[i].isHidden() || !name.contains(text))
				continue;
			EisQueryResultPortTypeNode portType = new EisQueryResultPortTypeNode();
			portType.setName(name);
			portType.setData(files[i]);
			portType.setSelectable(true);
			try {
				for (Iterator lines = Files.readAllLines(files[i].toPath()).iterator(); lines.hasNext();) {
					String line = ((String) lines.next()).trim();
					if (line.length() > 0) {
						BaseResultNode operation = new BaseResultNode();
						operation.setName(line);
						operation.setData(name);
						operation.setSelectable(true);
						portType.addChild(operation);
					}
				}
			} catch (IOException e) {
				throw new ImportException("The port type file " + files[i] + " cannot be read: " + e, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			nodes.add(portType);
		}
		return nodes;
	}

	/** The search tree: the port types of the repository, filtered by a search text. */
	class SearchTree extends BaseSearchTree {

		SearchTree() throws CoreException {
			BasePropertyGroup filter = new BasePropertyGroup("MyEISQuery", "MyEIS query", "Which port types to find"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new ResourceAdapterSearchParameter("SearchText", "Search text", //$NON-NLS-1$ //$NON-NLS-2$
					"Finds the port types whose names hold this text; empty finds all", filter); //$NON-NLS-1$
			setFilterProperties(filter);
			setSelectionStyle(MULTI_SELECT);
		}

		public IResultNodeSelection createResultNodeSelection() {
			return new BaseResultNodeSelection() {
				protected String acceptAddition(IResultNode resultNode) {
					return null;
				}
			};
		}

		public IResultNodeResponse performQuery(IPropertyGroup queryParameters, IImportEnvironment environment) throws ImportException {
			Object text = ((ISingleValuedProperty) queryParameters.getProperties()[0]).getValue();
			List nodes = portTypes(text == null ? "" : (String) text); //$NON-NLS-1$
			if (nodes.isEmpty())
				throw new ImportException("The " + repositoryLocation + " repository of MyEIS (" + repository //$NON-NLS-1$ //$NON-NLS-2$
						+ ") holds no port type" + (text == null || "".equals(text) ? "" : " whose name holds \"" + text + "\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
						+ ": put a file in it for each port type, with one operation name a line.", null); //$NON-NLS-1$
			return new BaseResultNodeResponse(nodes, ""); //$NON-NLS-1$
		}

		/** The port type or operation at the location (see BaseResultNode.getLocation), or null. */
		public IResultNode getResultNode(String location, IImportEnvironment environment) throws ImportException {
			for (Iterator portTypes = portTypes("").iterator(); portTypes.hasNext();) { //$NON-NLS-1$
				BaseResultNode portType = (BaseResultNode) portTypes.next();
				List candidates = new ArrayList(portType.getChildNodes());
				candidates.add(portType);
				for (Iterator nodes = candidates.iterator(); nodes.hasNext();) {
					BaseResultNode node = (BaseResultNode) nodes.next();
					if (node.getLocation().equals(location))
						return node;
				}
			}
			return null;
		}
	}
}
