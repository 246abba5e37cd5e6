/*
 * Shared UI helper that supplies widget factories, opens a type-selection dialog over workspace
 * classes, and reads or sets project facts such as kind, target runtime and source root. The
 * browseDataType overloads funnel down: the workspace-wide forms gather every project, the
 * resource form resolves the record interface through the given projects, and browseDataTypeDialog
 * then shows only the subtypes that J2CUIDataTypeHierarchyScope encloses. getDefault hands out one
 * lazily created instance. The populateModelsTargetRuntime overloads all end in the String form,
 * which picks a matching runtime descriptor or falls back to a default.
 */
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
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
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

	/**
	 * Property widget factory fetched once from PropertyUIFactory at construction and returned
	 * unchanged by getFactory.
	 */
	private IPropertyUIWidgetFactory factory_;
	private J2CUIWidgetFactory j2cWidgetFactory_;
	
	public static final String RUNTIME_TYPE_V70_STUB = "WebSphere Application Server v7.0 stub";
	public static final String RUNTIME_TYPE_V70 = "WebSphere Application Server v7.0";
	public static final String RUNTIME_TYPE_V70_ID = "com.ibm.ws.ast.st.runtime.v70";

	/**
	 * Lazily created shared instance returned by getDefault; the public constructor still allows
	 * separate instances.
	 */
	private static J2CUICoreHelper helper_;
	
	public J2CUICoreHelper(){
		factory_ = PropertyUIFactory.instance().getUIFactory();
		j2cWidgetFactory_ = new J2CUIWidgetFactory();
	
	}
	

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static J2CUICoreHelper getDefault(){

		if (helper_ == null)
			helper_ = new J2CUICoreHelper();
		return helper_;
	}

	public IPropertyUIWidgetFactory getFactory(){
		return factory_;
	}
	
	public J2CUIWidgetFactory getJ2CUIWidgetFactory(){
		return j2cWidgetFactory_;
	}
	
	
	/**
	 * Turns a mnemonic label into a quoted display value: trims it, deletes the first '&', drops
	 * one trailing ':' and wraps the rest in single quotes, returning it as the only element of a
	 * one-element array. For example " &Name: " becomes 'Name'. Because trimming comes first, a
	 * colon followed by spaces is removed too.
	 */
	public String[] getDisplayString(String msg){
		
		String result[] = {""};
		StringBuffer str = new StringBuffer(msg.trim());
		// Breaking after the first hit keeps later ampersands, so "A&B&C" yields 'AB&C'.
		for (int i=0;i<str.length();i++){
			if (str.charAt(i) == '&'){
				str.deleteCharAt(i);
				break;
			}				
		}
		// The length test keeps an empty or all-space message from failing; such input returns
		// just two quotes.
		if (str.length() > 0 && str.charAt(str.length()-1)==':')
			str.deleteCharAt(str.length()-1);
			
		StringBuffer quoted = new StringBuffer("'");
		quoted.append(str);
		quoted.append("'");
		result[0] = quoted.toString();
		return result;
		
	}


	public IType[] browseDataType(Shell parentShell, String title, String message, boolean multipleSelection){
		return browseDataType(parentShell, title, message, multipleSelection, null);
	}

	/**
	 * Searches all workspace projects with the given filter extension.
	 */
	public IType[] browseDataType(Shell parentShell, String title, String message, boolean multipleSelection, ITypeInfoFilterExtension filterExtension){
		// Every workspace project is offered; the resource overload decides which ones the dialog
		// will search.
		IResource[] resources = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		return browseDataType(resources, parentShell, title, message, multipleSelection, filterExtension);
	}
	
	public IType[] browseDataType(IResource[] resources, Shell parentShell, String title, String message, boolean multipleSelection){
		return browseDataType(resources, parentShell, title, message, multipleSelection, null);
	}
	
	/**
	 * Lets the user pick subtypes of javax.resource.cci.Record from the given resources
	 * whose Java projects can resolve that type.
	 */
	public IType[] browseDataType(IResource[] resources, Shell parentShell, String title, String message, boolean multipleSelection, final ITypeInfoFilterExtension filterExtension){
		ArrayList searchTypes = new ArrayList();
		ArrayList resourceList = new ArrayList(resources.length);
		IType type = null;
		// Single-element list of interfaces to resolve; the inner loop stops at the first one a
		// project can resolve.
		String types[] = {"javax.resource.cci.Record"};
		
		for (int i=0; i<resources.length;i++){
			// JavaCore.create returns null for resources that cannot be Java elements, and those
			// are skipped.
			IJavaElement javaElement = JavaCore.create(resources[i]);
			if (javaElement != null) {
				if (javaElement instanceof IJavaProject){
					for (int j =0; j< types.length; j++){
						try {
							// A lookup failure is treated as the type being absent from that
							// project.
							type = ((IJavaProject)javaElement).findType(types[j]);
						} catch (JavaModelException e) {
							type = null;
						}
						if (type != null) break; //if a type is found we just need one, so we break off.
					}
				}
				if (type != null){
					resourceList.add(resources[i]);
					// indexOf uses equals, so a type handle already collected is not added a
					// second time.
					if (searchTypes.indexOf(type) == -1) 
						searchTypes.add(type);
				}
			}
		}
		IType ssearchTypes[] = new IType[searchTypes.size()];
		searchTypes.toArray(ssearchTypes);
		IResource resourcesArray[] = new IResource[resourceList.size()];
		resourceList.toArray(resourcesArray);
		// The collected types become the hierarchy roots and the kept resources bound the scope;
		// if nothing resolved, both arrays are empty.
		return browseDataTypeDialog(ssearchTypes, resourcesArray, parentShell, title, message, multipleSelection, filterExtension);
	}
	
	/**
	 * Opens the JDT type dialog limited to classes in the hierarchy scope, with pattern "*", and
	 * returns the chosen types. A cancelled dialog leaves the result null, and a
	 * JavaModelException while building the scope or dialog is swallowed, so both give an empty
	 * array rather than null.
	 */
	private IType[] browseDataTypeDialog(IType searchType[], IResource resources[], Shell parentShell, String title, String message, boolean multipleSelection, ITypeInfoFilterExtension filterExtension){
		ArrayList types = new ArrayList();
		try {
			// The scope is built before the dialog opens and works out its subtype list lazily on
			// the first query.
			IJavaSearchScope scope = new J2CUIDataTypeHierarchyScope(searchType, null, resources); 
			// Final copy so the anonymous TypeSelectionExtension can return the caller's filter,
			// which may be null.
			final ITypeInfoFilterExtension innerExtension = filterExtension;
			TypeSelectionExtension typeExtension = new TypeSelectionExtension() {
				public ITypeInfoFilterExtension getFilterExtension() {
					return innerExtension;
				}
			};
			SelectionDialog dialog = JavaUI.createTypeDialog(parentShell, new ProgressMonitorDialog(parentShell), scope, IJavaElementSearchConstants.CONSIDER_CLASSES, multipleSelection, "*", typeExtension);
			dialog.setTitle(title);  
			dialog.setMessage(message);
			dialog.open();
			
			Object[] results = dialog.getResult();
			if (results != null && results.length > 0) {
				for (int i=0; i<results.length;i++){
					if (results[i] instanceof IType) 
						types.add(results[i]);
				}
			}
		}
		catch (JavaModelException e) {
		}
		IType rtypes[] = new IType[types.size()];
		types.toArray(rtypes);
		return rtypes;
	}
	
	/**
	 * Returns the resources to search in: the named project first, then the other workspace projects.
	 * When a project is named, dynamic web projects are left out.
	 * @param currentProjectName Project name, may be null or empty.
	 */
    public IResource[] getSearchProjects(String currentProjectName){
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    	ArrayList selectedResources = new ArrayList(6);
    	IProject project = null;
    	// getProject returns a handle whether or not the project exists, so any non-empty name
    	// yields a non-null project and turns on the web filter below.
    	if (currentProjectName != null && currentProjectName.length() > 0)
    	    	project = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
		if (project != null) selectedResources.add(project);
		for (int i =0;i< projects.length;i++){
			// This check only matches the named project, keeping it from being listed twice.
			if (selectedResources.indexOf(projects[i]) == -1){ //has not been added yet to list
				IVirtualComponent comp = ComponentCore.createComponent(projects[i]);
				// With no named project every project is kept, web ones included.
				if (project == null || !isWebComponent(comp))
					selectedResources.add(projects[i]);
			}
		}
		IResource returnResources[] = new IResource[selectedResources.size()];
		selectedResources.toArray(returnResources);		
		return returnResources;
	}

	/**
	 * Any exception, including one raised by a null component, is reported as not a web project.
	 */
	public boolean isWebComponent(IVirtualComponent comp){
		try{
			if(ResourceUtils.isDynamicWebProject(comp.getProject())) return true;
		} catch(Exception e){
			return false;
		}
		return false;
	}

	/**
	 * Builds an EMF URI whose path starts with a slash: type 1 gives a platform resource URI, any
	 * other value a file URI. For example "proj/a.xml" with type 1 becomes
	 * platform:/resource/proj/a.xml, while "/proj/a.xml" is used as given.
	 */
	public URI createEMFURI(String path, int type){
		
		StringBuffer file = new StringBuffer("/");
		URI uri;
		if (!path.startsWith("/")){
			file.append(path);						
			if (type == 1){
				uri = URI.createPlatformResourceURI(file.toString());
			} else {
				uri = URI.createFileURI(file.toString());
			}
		} else {
			if (type == 1){
				uri = URI.createPlatformResourceURI(path);
			} else {
				uri = URI.createFileURI(path);
			}
		}
		return uri;
	}

	/**
	 * Returns the name of the server runtime behind the project's primary facet runtime, but only
	 * when the J2EE project type ends in "web" or "ejb". Otherwise, when no primary runtime is
	 * set, or when the facet lookup throws (after printing the trace), it returns null.
	 */
	public String getCurrentProjectRuntime(String name){
		IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		final String ptype = ResourceUtils.getJ2EEProjectType(currentProject);
		String runtime = null;
		if (ptype.endsWith("web") || ptype.endsWith("ejb")){
		    try {
			    IRuntime primaryRuntime = ProjectFacetsManager.create(currentProject).getPrimaryRuntime();
			    if (primaryRuntime != null){
			        org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil.getRuntime(primaryRuntime);
			        runtime = serverRuntime.getName();
			    }
		    } catch (Exception ex){
		        ex.printStackTrace();
		        
		    }
		}
		return runtime;
	}
	
	public String getCurrentProjectType(String name){
	    IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		return buildProjectType(currentProject);

	}
	
	/**
	 * Checks run in the order EJB, Web, Java, so a project passing several reports the first one;
	 * null when none pass.
	 */
	public String buildProjectType(IProject currentProject){
		
		String projectType_ = null;
		if (ResourceUtils.isEJBProject(currentProject)){
			projectType_ = "EJB";
		}else if (ResourceUtils.isDynamicWebProject(currentProject)){
				projectType_ = "Web";
		}else if (ResourceUtils.isJavaProject(currentProject)){
				projectType_ = "Java";
		}
		return projectType_;
	}
	
	/**
	 * Returns the input unchanged.
	 */
	public String getProperBiDiString(String str){
		return str;
	}
	
	/**
	 * Delimiter and flag are ignored and the input comes back unchanged.
	 */
	public String getProperBiDiString(String str, String delimiter, boolean appendDefault){
		return str;
	}
		
	
	/**
	 * Assigns a target runtime to the data model's facet runtime property.
	 * 
	 * @param importDataModel
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel){
		populateModelsTargetRuntime(importDataModel, null);
	}
	
	/**
	 * Assigns a target runtime to the data model's facet runtime property, preferring
	 * the v7.0 runtime type when the flag is set.
	 * 
	 * @param importDataModel
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel, boolean force51Target){
		// A true flag asks for the runtime type id RUNTIME_TYPE_V70_ID; false goes straight to the
		// default selection.
		if(force51Target){
			populateModelsTargetRuntime(importDataModel, RUNTIME_TYPE_V70_ID);
		}else{
		    populateModelsTargetRuntime(importDataModel, null);
		}
	}
	
	/**
	 * Sets the data model's facet runtime property in three tiers: a valid descriptor whose server
	 * runtime type id equals runtimeID, else the first of ProductManager's default runtimes, else
	 * the first valid descriptor's value. A null runtimeID skips the first tier. With no
	 * descriptors and no default runtime, the property is set to null.
	 */
	public void populateModelsTargetRuntime(IDataModel importDataModel, String runtimeID){
		
		DataModelPropertyDescriptor descriptors[] = importDataModel.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
		Object value = null;
		if (runtimeID != null){
			if (descriptors != null && descriptors.length > 0){
				try {
					for(int i=0; i<descriptors.length; i++){
						IRuntime facetRuntime = (IRuntime) descriptors[i].getPropertyValue();
						if(facetRuntime!=null){
							org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil.getRuntime(facetRuntime);
							String targetServerTypeId = serverRuntime.getRuntimeType().getId();
							if (targetServerTypeId.equals(runtimeID)){
								value = descriptors[i].getPropertyValue();
								break;
							}
						}
					}
				} catch (Exception e){
		    		// An exception during matching is printed and treated as no match, so the
		    		// fallback tiers still run.
		    		e.printStackTrace();
		    	}
			}
			if (value != null){
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", value);
				return;
			}
		} 
		if (descriptors != null && descriptors.length > 0){
			// Taken before the default runtime is tried, so it can stand in when there is no
			// default or when setting the default throws.
			value = descriptors[0].getPropertyValue();
		}
	    
		List runtimes = ProductManager.getDefaultRuntimes();
			
		IRuntime defaultRuntime = null;
		if (!runtimes.isEmpty()){
	        defaultRuntime = (IRuntime)runtimes.get(0);
		}
		if (defaultRuntime != null){
			try {
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", defaultRuntime);
			} catch (Exception e){
				// If the model rejects the default runtime, the first valid descriptor's value is
				// used instead.
				importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", value);				
			}
		} else {
			importDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", value);				
		}
	}

   
	 /**
     * Returns the source code package root for the specified project or null if no project is given.
     * 
     * @param javaProject Project to find the package root for.
     * 
     * @return Package root for the requested project.
     * 
     * @throws JavaModelException  Something is wrong with the java project.
     */
    public IPackageFragmentRoot getSourcePackage(IJavaProject   javaProject)
    
      throws JavaModelException
    {
        IPackageFragmentRoot   fragmentRoot;
        IPackageFragmentRoot   result;
        IPackageFragmentRoot[] fragmentRoots;

        if (javaProject == null)
        {
            result = null;
        } else
        {
            int i;

            result        = null;
            fragmentRoots = javaProject.getPackageFragmentRoots();

            // Returns the first source root in classpath order; archive and binary roots are
            // passed over.
            for (i = 0; i < fragmentRoots.length; ++i)
            {
                fragmentRoot = fragmentRoots[i];
                if (fragmentRoot.getKind() == IPackageFragmentRoot.K_SOURCE)
                {
                    result = fragmentRoot;
                    break;
                }
            }

            if (null == result)
            {
                // Without any source root, falls back to the root for the project's own resource,
                // the project folder acting as root.
                result = javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
            }
        }

        return(result);
    }

}
