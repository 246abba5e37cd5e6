package com.ibm.j2c.ui.core.internal.utilities;

import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.dialogs.ITypeInfoFilterExtension;
import org.eclipse.jdt.ui.dialogs.TypeSelectionExtension;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.project.facet.ProductManager;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

public class J2CUICoreHelper {


	public static final String RUNTIME_TYPE_V70_STUB = "WebSphere Application Server v7.0 stub"; //$NON-NLS-1$
	public static final String RUNTIME_TYPE_V70 = "WebSphere Application Server v7.0"; //$NON-NLS-1$
	public static final String RUNTIME_TYPE_V70_ID = "com.ibm.ws.ast.st.runtime.v70"; //$NON-NLS-1$


	private static J2CUICoreHelper helper_;

	private IPropertyUIWidgetFactory factory_;
	private J2CUIWidgetFactory j2cWidgetFactory_;

	public J2CUICoreHelper(){
		// The property UI factory is looked up once, when the helper is constructed.
		factory_ = PropertyUIFactory.instance().getUIFactory();
		j2cWidgetFactory_ = new J2CUIWidgetFactory();
	}

	/**
	 * Retrieve J2CUICoreHelper singleton
	 * @return helper
	 */
	public static J2CUICoreHelper getDefault(){
		// The instance is created on the first call and then reused.
		if (helper_ == null){
			helper_ = new J2CUICoreHelper();
		}
		return helper_;
	}

	public IPropertyUIWidgetFactory getFactory(){
		return factory_;
	}

	public J2CUIWidgetFactory getJ2CUIWidgetFactory() {
		return j2cWidgetFactory_;
	}

	
	/**
	 * Strips the first mnemonic '&' and a trailing ':' and wraps the result in single quotes.
	 * @param rawDisplayString
	 * @return a one-element array holding the quoted string
	 */
	public String[] getDisplayString(String rawDisplayString) {
		
		String[] displayString = new String[1];
		StringBuffer buffer = new StringBuffer(rawDisplayString.trim());
		
		// Only the first '&' is removed, so "A&&B:" becomes "'A&B'" and "&Name:" becomes "'Name'".
		for (int i=0; i<buffer.length(); i++) {
			if (buffer.charAt(i) == '&') {
				buffer.deleteCharAt(i);
				break;	
			}
		}

		// rawDisplayString must be non-null and not blank; after trimming, an empty buffer makes
		// this check throw StringIndexOutOfBoundsException.
		if (buffer.charAt(buffer.length() - 1) == ':')
			buffer.deleteCharAt(buffer.length() - 1);
		
		StringBuffer tempDisplayString = new StringBuffer("'"); //$NON-NLS-1$
		tempDisplayString.append(buffer);
		tempDisplayString.append("'"); //$NON-NLS-1$
		displayString[0] = tempDisplayString.toString();
		return displayString;
	}

	/**
	 * 
	 * @param parentShell Parent shell
	 * @param windowTitle Dialog title
	 * @param message Selection instructions
	 * @param multipleSelection If allow multiple selection 
	 * @return
	 */
	public IType[] browseDataType(Shell parentShell, String windowTitle,
			String message, boolean multipleSelection) {
		return browseDataType(parentShell, windowTitle, message,
				multipleSelection, null);
	}

	public IType[] browseDataType(Shell parentShell, String windowTitle,
			String message, boolean multipleSelection,
			ITypeInfoFilterExtension filterExtension) {
		// Searches every project in the workspace. The filterExtension argument is passed on.
		return browseDataType(ResourcesPlugin.getWorkspace().getRoot()
				.getProjects(), parentShell, windowTitle, message,
				multipleSelection, filterExtension);
	}

	public IType[] browseDataType(IResource[] selectedResources,
			Shell parentShell, String windowTitle, String message,
			boolean multipleSelection) {
		return browseDataType(selectedResources, parentShell, windowTitle,
				message, multipleSelection, null);
	}

	public IType[] browseDataType(IResource[] selectedResources,
			Shell parentShell, String windowTitle, String message,
			boolean multipleSelection,
			ITypeInfoFilterExtension filterExtension) {


		ArrayList searchTypes = new ArrayList();
		/*
		 * projects that can resolve the JCA Record type are added into the open dialog search scope
		 */
		ArrayList resourceList = new ArrayList(selectedResources.length);
		IType type = null;
		for (int j = 0; j < selectedResources.length; j++) {
			IJavaElement javaElement = JavaCore
					.create(selectedResources[j]);

			if (javaElement != null) {

				if (javaElement instanceof IJavaProject) {
					try {
						// Only Java projects that can resolve jakarta.resource.cci.Record are
						// kept. They become both the dialog scope and the source of the supertypes
						// to search under.
						type=((IJavaProject)javaElement).findType("jakarta.resource.cci.Record"); //$NON-NLS-1$
					} catch (JavaModelException e) {
						type = null;
					}
				}
				if (type != null) {
					resourceList.add(selectedResources[j]);

					// All projects usually resolve the same Record type, so duplicates are dropped
					// to keep one entry per distinct IType.
					if (searchTypes.indexOf(type) == -1)
						searchTypes.add(type);
				}
			}
		}

		IType[] types = new IType[searchTypes.size()];
		searchTypes.toArray(types);

		IResource[] newSelectedResources = new IResource[resourceList.size()];
		resourceList.toArray(newSelectedResources);

		return browseDataTypeDialog(types, newSelectedResources, parentShell,
				windowTitle, message, multipleSelection, filterExtension);

	}



	/**
	 * @param superTypes
	 * @param searchScope
	 * @param parentShell
	 * @param windowTitle
	 * @param message
	 * @param multipleSelection
	 * @param filterExtension
	 * @return the selected types
	 */
	private IType[] browseDataTypeDialog(IType[] superTypes,
			IResource[] searchScope, Shell parentShell, String windowTitle,
			String message, boolean multipleSelection,
			final ITypeInfoFilterExtension filterExtension) {

		ArrayList types = new ArrayList();

		/*
		 * search scope for deriver class is defined by selected resource
		 */
		try {
			IJavaSearchScope scope = new J2CUIDataTypeHierarchyScope(superTypes, null,
					searchScope);

			TypeSelectionExtension typeExtension = new TypeSelectionExtension() {
				public ITypeInfoFilterExtension getFilterExtension() {
					return filterExtension;
				}
			};

			SelectionDialog buildTypeDialog = JavaUI.createTypeDialog(
					parentShell, new ProgressMonitorDialog(parentShell), scope,
					2,
					multipleSelection, "*", typeExtension);//$NON-NLS-1$
			buildTypeDialog.setTitle(windowTitle);
			buildTypeDialog.setMessage(message);

			// open blocks until the dialog closes. On cancel getResult is null, and an empty array
			// is returned.
			buildTypeDialog.open();
			Object[] results = buildTypeDialog.getResult();
			if (results != null && results.length > 0) {
				/*
				 * return every type selected in the dialog
				 */
				for (int i = 0; i < results.length; i++) {
					// Only IType results are kept; any other selection object is skipped.
					if (results[i] instanceof IType)
						types.add(results[i]);
				}
			}
		} catch (JavaModelException e) {
			//Do nothing
		}
		// A JavaModelException while building the scope or dialog also leads here, returning an
		// empty array, never null.
		IType[] returnTypes = new IType[types.size()];
		types.toArray(returnTypes);
		return returnTypes;
	}


	/**
	 * Gets search projects, such as all projects or selected projects 
	 * @param selectedProjectName If not empty, the named project is put first in the result set
	 * @return
	 */
	public IResource[] getSearchProjects(String selectedProjectName) {

		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		ArrayList selectedResources = new ArrayList(6);

		IProject selectedProject = null;
		if ((selectedProjectName != null)
				&& (selectedProjectName.length() > 0)) {
			// getProject returns a handle even for a name with no project behind it, so the name
			// is put first whether or not it exists.
			selectedProject = ResourcesPlugin.getWorkspace().getRoot().getProject(
					selectedProjectName);
		}
		if (selectedProject != null)
			selectedResources.add(selectedProject);
		// With a selected project, every other dynamic web project is left out of the result
		// entirely, not moved to the end. Without one, all workspace projects are kept in
		// workspace order.
		for (int i = 0; i < projects.length; i++){
			if (selectedResources.indexOf(projects[i]) == -1) {
				IVirtualComponent comp = ComponentCore.createComponent(projects[i]);
				//add not-webproject to the end of search list
				if ((selectedProject != null)
						&& isWebComponent(comp)) {
					}
					else
						selectedResources.add(projects[i]);
				
			}
		}

		IResource[] returnResources = new IResource[selectedResources.size()];
		selectedResources.toArray(returnResources);
		return returnResources;
	}
	
	public boolean isWebComponent(IVirtualComponent comp)	{
		try	{
			// Any exception, including a null comp from createComponent, counts as not a web
			// component.
			if (!ResourceUtils.isDynamicWebProject(comp.getProject())) return false; 
			

		} catch(Exception ex) {
			return false;
		}
		
		return true;
		
	}

	/**
	 * 
	 * @param filePath If the url starts with "/", then the filePath should be a full filesystem path, 
	 * otherwise, it's a java class name in the format of "com.ibm.test.XXX"
	 * @param opperationContext Create URI for this contex
	 * @return A EMF URI
	 */
	public URI createEMFURI(String filePath, int opperationContext) {
		StringBuffer fileNameBuffer = new StringBuffer("/");
		URI emfuri = null;
		// A leading "/" marks a path that is used as is. Any other value gets "/" prepended, so
		// "com.ibm.test.X" becomes "/com.ibm.test.X".
		if(filePath.startsWith("/")) {
			// Context 1 builds a platform resource URI relative to the workspace. Every other
			// value builds a file system URI.
			if (opperationContext == 1) {
				emfuri = URI.createPlatformResourceURI(filePath);
			}
			else
				emfuri = URI.createFileURI(filePath);
		} else {
			fileNameBuffer.append(filePath);
			if (opperationContext == 1) {
				emfuri = URI.createPlatformResourceURI(fileNameBuffer.toString());
			}
			else
				emfuri = URI.createFileURI(fileNameBuffer.toString());
		}
		return emfuri;
	}
	
	/**
	 * Obtain the current project's runtime, if possible
	 * @param currentProjectName
	 * @return
	 */
	public String getCurrentProjectRuntime(String currentProjectName) {
		
		IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
		String ptype = ResourceUtils.getJ2EEProjectType(currentProject);
		String runtime = null;
		
		/*
		 * Obtain the current project's runtime, if it is either web
		 * project or ejb Project, if it is other project types, then runtime
		 * is left blank.
		 */
		if (ptype.endsWith("web") //$NON-NLS-1$
				|| ptype.endsWith("ejb")){ //$NON-NLS-1$

			try {
				// Any failure, including a primary runtime with no matching server runtime, is
				// printed and leaves the result null.
				IRuntime primaryRuntime = ProjectFacetsManager.create(currentProject).getPrimaryRuntime();
				if(primaryRuntime!=null){
					org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil
							.getRuntime(primaryRuntime);
					runtime = serverRuntime.getName();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return runtime;	
		
	}
	
	public String getCurrentProjectType(String currentProjectName){
		IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
		return  buildProjectType(currentProject);
	}
	
	public String  buildProjectType(IProject currentProject) {
		String projectType_ = null;
		// The checks run in this order, so a project passing several of them gets the first label.
		// Null is returned when none match.
		if (ResourceUtils.isEJBProject(currentProject))
			projectType_ = "EJB"; //$NON-NLS-1$
		else if (ResourceUtils.isDynamicWebProject(currentProject))
			projectType_ = "Web"; //$NON-NLS-1$
		else if (ResourceUtils.isJavaProject(currentProject))
			projectType_ = "Java"; //$NON-NLS-1$
		return projectType_;
	}
	
	/**
	 * Hook for handling of bi-di characters.
	 * 
	 * @param biDiString
	 * @return the string as is
	 */
	public String getProperBiDiString(String biDiString){
		return biDiString;
	}

	/**
	 * Hook for handling of bi-di characters.
	 * 
	 * @param biDiString
	 * @param tag
	 * @param appendTagtoEnd
	 * @return the string as it is
	 */
	public String getProperBiDiString(String biDiString, String tag,
			boolean appendTagtoEnd) {
		return biDiString;
	}


	/**
	 * Populates model descriptors with runtimes.
	 *
	 * @param importDataModel
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel){
		populateModelsTargetRuntime(importDataModel, null);
	}

	/**
	 * Populates model descriptors with the v7.0 runtime or default runtime.
	 *
	 * @param importDataModel
	 * @param force51Target
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel,
			boolean force51Target) {

		// True asks for the runtime whose type ID is RUNTIME_TYPE_V70_ID; false goes straight to
		// the default runtime.
		if (force51Target) {
			populateModelsTargetRuntime(importDataModel, RUNTIME_TYPE_V70_ID);
		}
		else {
			populateModelsTargetRuntime(importDataModel, null);
		}
	}

	/**
	 * Populates model descriptors with specific runtime if user specifies ID or default runtime if available.
	 *
	 * @param importDataModel
	 * @param runtimeID
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel, String runtimeID){
		
		DataModelPropertyDescriptor f51RuntimeDescriptor = null;
		Object selectedFacetRuntime = null;

		//retrieve runtimes
		DataModelPropertyDescriptor[] rtDescList = importDataModel.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME"); //$NON-NLS-1$
		
		//select the runtime matching the given ID
		if(runtimeID != null) {
			if ( (rtDescList != null) && (rtDescList.length > 0) ){
				try {
					// The first descriptor whose server runtime type ID equals runtimeID wins. An
					// exception anywhere in the loop abandons the search, and the default path
					// below runs instead.
					for(int i = 0; i < rtDescList.length; i++) {
						IRuntime selectedRuntimeFacet = (IRuntime)rtDescList[i].getPropertyValue();
						if(selectedRuntimeFacet != null){
							org.eclipse.wst.server.core.IRuntime selectedRuntime = FacetUtil.getRuntime(selectedRuntimeFacet);
							String selectedRuntimeId = selectedRuntime.getRuntimeType().getId();
							
							if  (selectedRuntimeId.equals(runtimeID)) {
								f51RuntimeDescriptor = rtDescList[i];
								break;
							}
						}
					}
					if (f51RuntimeDescriptor != null) {
						selectedFacetRuntime = f51RuntimeDescriptor.getPropertyValue();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (selectedFacetRuntime != null) {
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", selectedFacetRuntime); //$NON-NLS-1$
				return;
			}
		}
		
		//requested runtime not found, fall back to the first descriptor
		if ( (rtDescList != null) && (rtDescList.length > 0 )){
			selectedFacetRuntime = rtDescList[0].getPropertyValue();
		}

		List runtimes = ProductManager.getDefaultRuntimes();
		IRuntime defaultRuntime = null;
		if (!runtimes.isEmpty())
			defaultRuntime = (IRuntime) (runtimes.get(0));

		if (defaultRuntime != null) {
			try {
				// If the model rejects the default runtime, the descriptor value is used instead.
				// That value is null when no descriptors were found.
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", defaultRuntime); //$NON-NLS-1$
			} catch (Exception ex){
				//fall back to the runtime found in the descriptors
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", selectedFacetRuntime); //$NON-NLS-1$
			}
		} else {
			//no default available, what has been found in descriptor
			importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", selectedFacetRuntime); //$NON-NLS-1$
		}
	}
	
	public IPackageFragmentRoot getSourcePackage(IJavaProject project) throws JavaModelException {
		if(project == null)
			return null;
		IPackageFragmentRoot root[] = project.getPackageFragmentRoots();

		// The first source root in classpath order is returned.
		for(int i = 0; i < root.length; i++){
			if(root[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				return root[i];
			
		}
		
		// With no source root, the root for the project's own resource is returned.
		return project.getPackageFragmentRoot(project.getCorrespondingResource());
	
	}

}
