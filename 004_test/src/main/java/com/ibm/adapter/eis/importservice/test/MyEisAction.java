/*
 * Runs a complete EIS metadata import when the workbench action fires. It finds a registered
 * resource adapter and initializes that adapter's discovery agent with a repository location. It
 * then queries metadata, selects the first port type node together with its child operations,
 * imports them and writes the result into a fixed workspace Java project. Each step feeds the
 * next, so the order matters: the agent is initialized before its search tree is queried, the
 * selection is built before the import, and the writer's Project property is set before writing. A
 * missing adapter or port type ends the run early with a message on standard error, and any
 * exception is caught and printed.
 */
package com.ibm.adapter.eis.importservice.test;

import com.ibm.adapter.eis.wsif.property.ResourceAdapterSearchParameter;
import com.ibm.adapter.eis.wsif.query.EisQueryResultPortTypeNode;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This is a workbench action delegate that can be used for testing EIS import service.
 * It uses the MyEISResourceAdapter 1.0 adapter, imports the first port type found in the
 * query result together with all of its operations, and writes the result into the
 * "MyEisTest" project. You need modify the code to import other types of nodes.
 */
public class MyEisAction implements IWorkbenchWindowActionDelegate {
	public MyEisAction(){
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Wrapping the whole import in one try means a failure at any step stops the remaining
		// steps and is only printed, never rethrown to the workbench.
		try {
			IResourceAdapterRegistry registry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
			IResourceAdapterDescriptor descriptor = registry.getResourceAdapter("MyEISResourceAdapter", "1.0", "IBM");
			if (descriptor == null) {
				System.err.println("The resource adapter MyEISResourceAdapter 1.0 (IBM) is not installed.");
				return;
			}
			// Use the default search to return all metadata
			IImportEnvironment environment = new ImportEnvironment();
			// Only the first supported import configuration is used; its discovery agent and,
			// later, its workspace writer both come from this same configuration.
			IImportConfiguration importConfig = descriptor.getSupportedDataImportConfigurations()[0];
			IDiscoveryAgent agent = importConfig.getDiscoveryAgent();
			IPropertyGroup initPropGroup = agent.getInitializeProperties();
			IPropertyDescriptor propDescs[] = initPropGroup.getProperties();
			// Each initialize property whose name matches repositoryLocation, ignoring case, is
			// set to remote; the cast requires every descriptor in the group to be a
			// JavaBeanPropertyDescriptor.
			for (int i = 0; i < propDescs.length; i++) {
				JavaBeanPropertyDescriptor propDesc = (JavaBeanPropertyDescriptor)propDescs[i];
				if(propDesc.getName().equalsIgnoreCase("repositoryLocation")){
					propDesc.setValue("remote");
				}
			}
			// Passing the edited group here is what makes the repository location value reach the
			// agent.
			agent.initialize(null, initPropGroup);
			ISearchTree searchTree = agent.getSearchTree();
			IPropertyGroup searchParameterGroup = searchTree.getFilterProperties();
			// The first filter property is assumed to be a ResourceAdapterSearchParameter; it is
			// set before the same group is passed to the query.
			ResourceAdapterSearchParameter searchParam = (ResourceAdapterSearchParameter) searchParameterGroup.getProperties()[0];
			searchParam.setValue("");
			IResultNodeResponse queryResult = searchTree.performQuery(searchParameterGroup, environment);
	        IResultNodeSelection resultNodeSelection = searchTree.createResultNodeSelection();
	        IResultNodeIterator iter = queryResult.getResultNodeIterator();
	        EisQueryResultPortTypeNode portTypeNode = null;
	        // The loop stops at the first port type node, so only that one is selected and any
	        // later port types are ignored.
	        while(iter.hasNext()) {
	        	IResultNode element = iter.nextResultNode();
	        	if(element instanceof EisQueryResultPortTypeNode){
	        		portTypeNode = (EisQueryResultPortTypeNode) element;
	        		resultNodeSelection.add(element);
	        		break;
	        	}
	        }
	        if (portTypeNode == null) {
	        	System.err.println("The query result contains no port type node to import.");
	        	return;
	        }
	        // Children are requested with the same filter group used for the query. Every child is
	        // added without a type check, so the selection holds the port type followed by all its
	        // operations.
	        IResultNodeResponse operations = portTypeNode.getChildren(searchTree.getFilterProperties(), environment);
			IResultNodeIterator iter1 = operations.getResultNodeIterator();
			while(iter1.hasNext()){
				resultNodeSelection.add(iter1.nextResultNode());
			}
			
			IImportResult importResult = agent.performImport(environment, resultNodeSelection);
			// Automatically write to workspace with the default writer.
			IWorkspaceResourceWriter writer = importConfig.getWorkspaceResourceWriter();
			IPropertyGroup writeProperties = writer.initialize(environment, importResult);
			// The writer's Project property is cast to a single-valued property and given a Java
			// project handle for MyEisTest.
			ISingleValuedProperty project = (ISingleValuedProperty)writeProperties.getProperty("Project");
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject eproject = root.getProject("MyEisTest");
			IJavaProject javaProject = JavaCore.create(eproject);
			project.setValue(javaProject);
			// Writing must follow the assignment above, because writeProperties is the group that
			// carries the target project.
			writer.writeToWorkspace(writeProperties, environment);
		}
		catch( Exception e2 ) {
			e2.printStackTrace();
		}
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#selectionChanged
	 */
	public void selectionChanged(IAction action, ISelection selection) {}
	
	
	/**
	 * The delegate keeps no state, so there is nothing to release here or to set up in init.
	 */
	public void dispose() {}

	public void init(IWorkbenchWindow window) {}

}
