/*
 * Links connector (resource adapter) projects into Java EE deployments from within the workbench
 * and reads resource adapter metadata for the UI. The deployment methods add projects to EAR or
 * web components and update classpaths through ResourceUtils and RADUIUtils. The metadata methods
 * walk a project's Java classpath for project entries, read each dependent project's
 * META-INF/ra.xml as plain text, and pull tag values out with parseTagValue. The server-version
 * methods ask implementations contributed to the com.ibm.j2c.ui.WasCommonUtils extension point.
 * The selection dialog shows only projects of one kind, using the projectType field that the
 * shared singleton instance keeps between calls.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.j2c.rar.operations.ear.EnhancedEARUtils;
import com.ibm.j2c.rar.operations.jmx.internal.model.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.model.IWasCommonUtils;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

public class DeploymentHelper {
	/**
	 * Set by each getSourceFolderSelectionDialog call and read by that dialog's filter whenever it
	 * runs. Because the filter reads the field rather than a copy, it uses the kind from the most
	 * recent call on this shared instance.
	 */
	private String projectType = "";
	
    private static DeploymentHelper helper = null;
    
    
    /**
     * Creates the instance on first use and returns the same object afterwards, so every caller
     * shares the projectType field.
     */
    public static DeploymentHelper instance(){
    	if (helper == null)
    		helper = new DeploymentHelper();
    	return helper;
    }
    
    
    
        
    
    /**
     * Deploys RAR in EAR. Adds the connector project into the ear as a module.
     * @param earMod
     * @param connectorProject
     */
    public void deployRARinEAR(IModule earMod, IProject connectorProject) {
    	
    	// When the module has no project, moduleEAR stays null and the classpath step below is
    	// skipped. The module-addition call after it still runs.
    	IProject EARproj = earMod.getProject();
        IVirtualComponent moduleEAR = null;
        
        if (EARproj != null)
        	moduleEAR = ComponentCore.createComponent(EARproj);

        if(moduleEAR != null)
        	EnhancedEARUtils.addClasspathToLibrary(connectorProject, moduleEAR);
        
        //deployment into the ear:
        RADUIUtils.addUtilityProjectToModule(connectorProject.getName(), connectorProject.getName(), moduleEAR);
    	
    }
    
    
    
    /**
     * Adds the projects on the classpath to the module type they belong to.
     * 
     * @param origProj
     * @param moduleName
     * @param webProj
     * @param earMod
     * @param externalProjNames
     * @param addToEAR
     * @param forWSCreation
     */
    public void updateDeploymentInfo(IProject origProj, String moduleName, IVirtualComponent webProj, 
    		IVirtualComponent earMod, Hashtable externalProjNames, boolean addToEAR, boolean forWSCreation) {
		// add origProj to proper module.
    	// this handles both the Java project and the rar case
    	boolean isJavaProject = ResourceUtils.isTrueJavaProject(origProj);
    	// Stays empty unless origProj is a Java project. The loop below uses that to decide
    	// whether origProj's own classpath is updated.
    	String javaProjName ="";
    	// A Java project becomes a utility module of the web component. Any other project, such as
    	// a connector project, goes onto the web project's classpath and into the EAR instead.
    	if (isJavaProject) {
    		javaProjName = origProj.getName();
    		RADUIUtils.addUtilityProjectToModule(javaProjName, javaProjName, webProj);
	       } 
	    else {
			//add rar to web classpath			
			ResourceUtils.updateClassPath(origProj.getName(), webProj.getProject());
			RADUIUtils.addUtilityProjectToModule(origProj.getName(), origProj.getName(), earMod);
			}
				
			
		// Only the table's keys (project names) are used.
		Enumeration keys = externalProjNames.keys();
		while( keys.hasMoreElements() ) {
			String typeProjectName = (String) keys.nextElement();
			// When origProj is not a Java project, javaProjName is "", so this test only ever
			// skips the web component's own name.
			if ( typeProjectName.equals(webProj.getName()) || typeProjectName.equals(javaProjName))			
			    // the web project and the Java project were already handled above
				continue;
			else {
				// The workspace returns a handle for any name, so the kind check below decides
				// where the project goes.
				IProject dataProj = ResourceUtils.getWorkspaceRoot().getProject(typeProjectName);
				if (ResourceUtils.isTrueJavaProject(dataProj)) {
					// Java projects go to the web module
					RADUIUtils.addUtilityProjectToModule(typeProjectName, typeProjectName, webProj);
					}
				else {
					// other projects go to the EAR and the web classpath
					RADUIUtils.addUtilityProjectToModule(typeProjectName, typeProjectName, earMod);
					ResourceUtils.updateClassPath(typeProjectName, webProj.getProject());
					// This runs only when origProj was a Java project. It puts the dependency on
					// origProj's classpath too, because origProj was packaged into the web module
					// above.
					if (!javaProjName.equals(""))
						ResourceUtils.updateClassPath(typeProjectName, origProj);
					}				
			} // else
		} // while
		
		// Runs after all dependencies are placed, so the web component joins the EAR last.
		if(addToEAR)
			RADUIUtils.addUtilityProjectToModule(webProj.getName(), webProj.getName(), earMod);
    }
    
    /**
     * Returns the managedconnectionfactory-class of the last dependent project that has a readable
     * META-INF/ra.xml. It returns null when no project entry is on the classpath, when none has
     * the file, or when the tag is missing or empty.
     */
    public String getMCFClassName(IProject project){
    	String res = null;
    	IClasspathEntry[] classPathEntries = ResourceUtils.getJavaClasspath(project);    	
		Vector dependentProjects = new Vector();
		// Only CPE_PROJECT entries count. Libraries, sources and containers are ignored.
		for(int i = 0; classPathEntries.length > i; i++){
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT){
				String sPath = classPathEntries[i].getPath().toString();
				// A project entry path looks like "/MyRar": lastIndexOf gives 0 and substring(1)
				// gives "MyRar".
				int indx = sPath.lastIndexOf("/");
				String projectName = sPath;
				if (indx != -1)
					projectName = projectName.substring(indx + 1);	
				IProject depProj = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
				if (depProj.exists())
					if (ResourceUtils.isJCAProject(depProj))
							;
				// Each project entry is collected, whatever its kind.
				dependentProjects.add(depProj);
			}
		}
		if (!dependentProjects.isEmpty()){
			// rar is the dependent project
			// get the managed connection factory class from it.
			Hashtable rarInfos = new Hashtable();
			for(int q =0; q< dependentProjects.size(); q ++){
					try {
						IProject proj = (IProject)dependentProjects.get(q);
						IVirtualComponent comp = ComponentCore.createComponent(proj);
						// The location of the component's root folder on disk. ra.xml is read from
						// META-INF under it.
						IPath compPath = comp.getRootFolder().getUnderlyingFolder().getLocation();
						IPath raXMLpath = compPath.append("/META-INF/ra.xml");
						File f = raXMLpath.toFile() ; 
						if (f.exists()){
							FileInputStream fis = new FileInputStream(f);
							// Reads the whole file into a buffer of the file's length. new String
							// below decodes it with the platform default charset.
							int buffersize = (int)f.length();
							byte[] contents = new byte[buffersize];
							fis.read(contents, 0, buffersize);
							fis.close();
							fis = null;
							// Tags are found as plain text, taking the first match. Older
							// descriptors use <version> when <resourceadapter-version> is absent.
							String version = parseTagValue(new String(contents), "<resourceadapter-version>", "</resourceadapter-version>");
							if (version == null)
									version = parseTagValue(new String(contents), "<version>", "</version>");
							String vendorName = parseTagValue(new String(contents), "<vendor-name>", "</vendor-name>");
							String displayName= parseTagValue(new String(contents), "<display-name>", "</display-name>");							
							String className = parseTagValue(new String(contents), "<managedconnectionfactory-class>", "</managedconnectionfactory-class>");
							parseTagValue(new String(contents), "<eis-type>", "</eis-type>");
							MCF_RAR_Indentifier rarInf = new MCF_RAR_Indentifier(className, vendorName, version, displayName);
							rarInfos.put(proj.getName(), rarInf);
							res = className; // with several connector projects the last one found wins
						}
					}
					catch(Exception e){
						// A failure on one project is printed and the loop moves on to the next
						// project.
						e.printStackTrace();
					}				
			 }
		}
    	return res;
    }
    
    /**
     * Returns a handle for every CPE_PROJECT entry on the project's Java classpath, in classpath
     * order. Handles for projects that do not exist are included.
     */
    public Vector getConnectorProjectsOnClassPath(IProject project){
    	IClasspathEntry[] classPathEntries = ResourceUtils.getJavaClasspath(project);    	
		Vector dependentProjects = new Vector();
		for(int i = 0; classPathEntries.length > i; i++){
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT){
				String sPath = classPathEntries[i].getPath().toString();
				int indx = sPath.lastIndexOf("/");
				String projectName = sPath;
				if (indx != -1)
					projectName = projectName.substring(indx + 1);	
				IProject depProj = ResourceUtils.getWorkspace().getRoot().getProject(projectName); // TODO: need to check project Nature.
				if (depProj.exists())
					if (ResourceUtils.isJCAProject(depProj))
							;
				dependentProjects.add(depProj);
			}
		}
		return dependentProjects;		
    }
    
    /**
     * find the connector projects on the project
     * @param project
     * @return
     */
    public Vector getMCFRarInfosForProject(IProject project){
    	// Stays null when the classpath has no project entries. Otherwise the result is a Vector,
    	// which is empty if no dependency has a readable ra.xml.
    	Vector res = null; 
    	Vector dependentProjects = getConnectorProjectsOnClassPath(project);    	
		
		// Builds one MCF_RAR_Indentifier per dependent project whose ra.xml exists. The class
		// name, vendor, version and display name come from the first matching tags.
		if (!dependentProjects.isEmpty()){
			// rar is the dependent project
			// get the managed connection factory class from it.
			Vector rarInfos = new Vector();
			for(int q =0; q< dependentProjects.size(); q ++){
					try {
						IProject proj = (IProject)dependentProjects.get(q);
						IVirtualComponent comp = ComponentCore.createComponent(proj);
						IPath compPath = comp.getRootFolder().getUnderlyingFolder().getLocation();
						IPath raXMLpath = compPath.append("/META-INF/ra.xml");
						File f = raXMLpath.toFile() ; 
						if (f.exists()){
							FileInputStream fis = new FileInputStream(f);
							int buffersize = (int)f.length();
							byte[] contents = new byte[buffersize];
							fis.read(contents, 0, buffersize);
							fis.close();
							fis = null;							
							String version = parseTagValue(new String(contents), "<resourceadapter-version>", "</resourceadapter-version>");
							if (version == null)
									version = parseTagValue(new String(contents), "<version>", "</version>");
							String vendorName = parseTagValue(new String(contents), "<vendor-name>", "</vendor-name>");
							String displayName= parseTagValue(new String(contents), "<display-name>", "</display-name>");							
							String className = parseTagValue(new String(contents), "<managedconnectionfactory-class>", "</managedconnectionfactory-class>");
							parseTagValue(new String(contents), "<eis-type>", "</eis-type>");
							MCF_RAR_Indentifier rarInf = new MCF_RAR_Indentifier(className, vendorName, version, displayName);
							rarInfos.add(rarInf);
						}
					}
					catch(Exception e){
						// A project that cannot be read is skipped and leaves no entry in the
						// result.
						e.printStackTrace();
					}				
			 }
			res = rarInfos;
		}
    	return res;
    }
    
   /**
    * Return the Application server version of this Server
     * @param server
     * @return the version reported by the registered WasCommonUtils extension, 0 if none
     */
    public synchronized int getWASServerVersion(IServer server) {
    	// Stays 0 when no extension is registered or every contribution fails. With several
    	// contributions, the last one that succeeds sets the value.
    	int res = 0;
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = pluginRegistry
				.getExtensionPoint("com.ibm.j2c.ui.WasCommonUtils"); //$NON-NLS-1$

		IExtension[] extensions = extensionPoint.getExtensions();		
		for (int r = 0; r < extensions.length; r++) {		
			IExtension currentEx = extensions[r];
			IConfigurationElement[] configEls = currentEx.getConfigurationElements();
			for (int y = 0; y < configEls.length; y++) {
				IConfigurationElement currentConEl = configEls[y];
				try {
					// Each configuration element creates a fresh instance of the class named by
					// its utilClass attribute.
					IWasCommonUtils util = (IWasCommonUtils) currentConEl.createExecutableExtension("utilClass");
					res =  util.getWasServerVersion(server);
				} catch (Exception e) {
					// A failing contribution leaves res at the value from the previous
					// contribution.
					e.printStackTrace();
				}
			}
		}		
		return res;
    } 
    
    /**
     * Return the Application Runtime version of this Runtime
      * @param runt
      * @return the version reported by the registered WasCommonUtils extension, 0 if none
      */
     public synchronized int getWASRuntimeVersion(IRuntime runt) {
     	// Follows the same lookup as getWASServerVersion: 0 when nothing answers, otherwise the
     	// last successful contribution's runtime version.
     	int res = 0;
 		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
 		IExtensionPoint extensionPoint = pluginRegistry
 				.getExtensionPoint("com.ibm.j2c.ui.WasCommonUtils"); //$NON-NLS-1$

 		IExtension[] extensions = extensionPoint.getExtensions();		
 		for (int r = 0; r < extensions.length; r++) {		
 			IExtension currentEx = extensions[r];
 			IConfigurationElement[] configEls = currentEx.getConfigurationElements();
 			for (int y = 0; y < configEls.length; y++) {
 				IConfigurationElement currentConEl = configEls[y];
 				try {
 					IWasCommonUtils util = (IWasCommonUtils) currentConEl.createExecutableExtension("utilClass");
 					res =  util.getWasRuntimeVersion(runt);
 				} catch (Exception e) {
 					e.printStackTrace();
 				}
 			}
 		}		
 		return res;
     } 
    
   
    
    /**
     * Returns the instance created from the last configuration element that instantiates
     * successfully, or null if none does. A new object is created on every call.
     */
    public synchronized IWasCommonUtils getWASCommonUtils() {
       	IWasCommonUtils res = null;
   		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
   		IExtensionPoint extensionPoint = pluginRegistry.getExtensionPoint("com.ibm.j2c.ui.WasCommonUtils"); //$NON-NLS-1$
   		IExtension[] extensions = extensionPoint.getExtensions();		
		for (int r = 0; r < extensions.length; r++) {		
			IExtension currentEx = extensions[r];
			IConfigurationElement[] configEls = currentEx.getConfigurationElements();
			for (int y = 0; y < configEls.length; y++) {
				IConfigurationElement currentConEl = configEls[y];
				try {
					res = (IWasCommonUtils) currentConEl.createExecutableExtension("utilClass");				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}		
   		return res;
       }
    
    /**
     * Returns null for a null component. Otherwise it returns whatever server module ServerUtil
     * maps to the component's project.
     */
    public IModule componentToModule(IVirtualComponent iComp){
    	IModule mod = null;
    	if (iComp != null){
            IProject pr = iComp.getProject();
            mod = ServerUtil.getModule(pr);
    	}
    	return mod;
    }
    
    
    
    /**
	 * This method returns ElementTreeSelectionDialog object to select only
	 * classpath or to select only EAR folder.
	 * @param shell
	 * @param rootResource
	 * @param projectKind
	 * @return ElementTreeSelectionDialog
	 */
	public ElementTreeSelectionDialog getSourceFolderSelectionDialog(
			Shell shell, IResource rootResource, String projectKind) {

		// Stored in the field so that the anonymous filter added below can read the kind.
		projectType = projectKind;
		ITreeContentProvider provider = new StandardJavaElementContentProvider();

		// Set the content provider for the EAR
		if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
			// For enterprise applications, the tree is one level deep: the workspace root's
			// children are its EAR projects and nothing else.
			ITreeContentProvider earProjectProvider = new ITreeContentProvider() {
				public Object[] getChildren(Object parentElement) {

					// The dialog's input for this kind is the workspace root (set below), so this
					// branch produces the top-level elements.
					if (parentElement instanceof IWorkspaceRoot) {
						ArrayList al = new ArrayList(5);
						IProject[] projs = ((IWorkspaceRoot) parentElement)
								.getProjects();

						for (int r = 0; r < projs.length; r++) {
							if (ResourceUtils.isEARProject(projs[r]))
								al.add(projs[r]);

						}

						return al.toArray();
					}
					// Any element other than the root, including an EAR project, has no children,
					// so hasChildren reports false.
					return null;
				}

				public Object getParent(Object element) {
					return null;
				}

				// Derived from getChildren, so it is true only for a workspace root that has at
				// least one EAR project.
				public boolean hasChildren(Object element) {
					Object[] obs = this.getChildren(element);
					if (obs == null || (obs != null && obs.length == 0))
						return false;
					else
						return true;
				}

				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput,
						Object newInput) {
				}
			};
			// Other kinds keep the standard Java element provider, which shows the Java model
			// under the input.
			provider = earProjectProvider;
		}

		ILabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				shell, labelProvider, provider);
		dialog.setSorter(new JavaElementSorter());
		dialog
				.setTitle(PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_FSELECTION);
		dialog
				.setMessage(PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SFOLDER);

		// for filtering projects according to the type
		dialog.addFilter(new ViewerFilter() {
			// Accepts only existing projects, given as a Java project or a plain project, whose
			// kind matches projectType. Everything else, including folders and packages, is
			// rejected, so only projects can be picked.
			public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IJavaProject) {
					IJavaProject jproject = (IJavaProject) element;

					if (!jproject.exists())
						return false;

					else if (ResourceUtils.isProjectOfKind(jproject
							.getProject(), projectType))
						return true;

				} else if (element instanceof IProject) {
					IProject proj = (IProject) element;
					if (!proj.exists())
						return false;
					else if (ResourceUtils.isProjectOfKind(proj, projectType))
						return true;
				}

				// Reached for any other element type, and for existing projects of a different
				// kind.
				return false;
			}
		});

		// Set input for the dialog
		if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
			// The EAR provider expects a workspace root, not a Java model element.
			dialog.setInput(ResourceUtils.getWorkspace().getRoot());
		} else {
			// With no root resource, the whole Java model of the workspace is the input. Otherwise
			// the Java element for that resource is used.
			if (rootResource == null)
				dialog.setInput(JavaCore.create(ResourceUtils.getWorkspace().getRoot()));
				
			else
				dialog.setInput(JavaCore.create(rootResource));
		}

		return dialog;
	}
        

    /**
     * Returns the text between the first tag1 and the next tag2 after it, or null if either is
     * missing. For "<a>x</a>" with tags "<a>" and "</a>": indx1 is 0, temp1 is "x</a>", indx2 is
     * 1, and the result is "x". For "<a></a>", indx2 is 0, so an empty value also gives null.
     */
    private String parseTagValue(String content, String tag1, String tag2){
    	String res = null;
    	int indx1 = content.indexOf(tag1);
    	if (indx1 != -1) {
    		String temp1 = content.substring(indx1 + tag1.length()) ;
    		int indx2 = temp1.indexOf(tag2);
    		if (indx2 > 0)
    			res = temp1.substring(0, indx2);
    	}
    	return res;
    }
}
