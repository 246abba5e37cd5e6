/*
 * Deploys a generated J2C bean into a web project as a JSF page. The property group collects the
 * target web project, page name, folder, resource reference and JNDI name. performOnFinish reads
 * these values to record deployment info, install a JSF facet when none is present, create the
 * page and bind the bean to it. The JSF level decides whether a Facelet (.xhtml) or a JSP is
 * created and which binding routine runs; it comes from an installed facet, or else from the web
 * module level. Binding resolves the bean class through introspect and internalLoadJavaClass, and
 * adds page code for each bean method named after an outbound function. performOnFinish reads
 * propGroup without a null check, so getPropertyGroup must have run first; getDeploymentFiles
 * returns null until it has.
 */
package com.ibm.j2c.ui.internal.deployment.jsf;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.IDProviderTask;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanData;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.nls.ResourceHandler;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.description.FunctionDescription;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * JSF deployment method. Generates a JSP or Facelet page in a web project
 * and binds the generated J2C bean to it.
 */
public class JSFDeployment extends AbstractDeploymentMethod implements
		IDeploymentMethod {
	
	/**
	 * Created lazily by getPropertyGroup from the initial outbound service description and reused
	 * on later calls; performOnFinish, the page helpers and getDeploymentFiles all read their
	 * settings from it.
	 */
	private JSFDeploymentPropertyGroup propGroup = null;
	
	/**
	 * Web module level of the target project, set in performOnFinish from
	 * DeploymentUtils.getWebModule; "2.5", "3.0" and "3.1" select JSF 1.2, 2.0 and 2.2, and any
	 * other value selects 1.1.
	 */
	public String webModule = null;
	
	public IPropertyGroup getPropertyGroup()
	{
		// Any exception while building or updating the group is printed, and the method then
		// returns null instead of a group.
		try{
			if (propGroup == null) {
				propGroup = new JSFDeploymentPropertyGroup(initialOutboundServiceDescription);
			}
			// When the component being deployed already lives in a dynamic web project, that
			// project becomes the target. Its name is written into the web project property, which
			// is enabled only for the write and left disabled afterwards.
			if ((this.ivc != null) && (ResourceUtils.isDynamicWebProject(this.ivc.getProject()))) {
				IProject origProj = this.ivc.getProject();
				if (origProj != null) {
					propGroup.getWebProjectProperty().setEnabled(true);
					propGroup.setWebProjectName(origProj.getName());
					propGroup.getWebProjectProperty().setEnabled(false);
				}
			} 
			return propGroup;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Delegates with the interface description and the generated bean file taken from the wizard
	 * data.
	 */
	public void performOnFinish(J2CUIInfo uiInfo)
	{
		performOnFinish(uiInfo.JavaInterface_,getGeneratedFile(uiInfo));
	}
	
	public void performOnFinish(J2CServiceDescription oid, IFile file)
	{
		// The target web project is looked up by the name stored in the property group; getProject
		// returns a workspace handle for that name.
		IProject webProject  = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getWebProjectName());
		IVirtualComponent webMod = ComponentCore.createComponent(webProject);
		Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(propGroup.getDeployableComponent().getProject());
		IVirtualComponent earMod = null;
		// Only the first EAR that contains the deployable component is passed on; with no EAR,
		// earMod stays null.
		if (associatedEARs != null && !associatedEARs.isEmpty())
		{
			earMod = (IVirtualComponent) associatedEARs.get(0);
		}

		DeploymentHelper instance = new DeploymentHelper();
		FunctionDescription[] methodsList = null;
		// Without a service description the function list stays null and is passed to
		// getAllDataTypeProjectNames as it is.
		if (oid!=null)
			methodsList = oid.getServiceDescription().getFunctionDescriptions();
		Hashtable typeNames = DeploymentUtils.getAllDataTypeProjectNames(methodsList, false);

		// The last-but-one flag is true exactly when the web project belongs to no EAR.
		DeploymentHelper.instance().updateDeploymentInfo(this.ivc.getProject(), this.ivc.getName(), webMod, earMod, typeNames, (DeploymentUtils.hasEARSforJ2EEProj(webProject).size() <= 0), false);
		
		// This default stays in force when the workspace has no jst.jsf facet defined, so such
		// projects get a JSP.
		String jsfVersion = "1.2"; //$NON-NLS-1$

		IFacetedProject fProj = null;

		try {
			// If the faceted project cannot be obtained, the exception is printed and fProj stays
			// null, which skips facet handling, page creation, bean binding and the resource
			// reference update.
			fProj = ProjectFacetsManager.create(webProject);
		} catch (Exception fpee)
		{
			fpee.printStackTrace();
		}
		
		if (fProj != null) {
			Set<IFacetedProject.Action> actions = new HashSet();
			ProjectFacetsManager.getProjectFacets();
			
			IProjectFacet facet = null;

			// Stored in the field so the branches below can compare the level as a string.
			webModule = DeploymentUtils.getWebModule(webProject);
			
			if (ProjectFacetsManager.isProjectFacetDefined("jst.jsf")) {
				
				facet = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
				
				Set<IProjectFacetVersion> jsfVersions = facet.getVersions();

				if (fProj.hasProjectFacet(facet)) {
					// An installed facet decides the level directly, e.g. an installed "2.0" makes
					// jsfVersion "2.0" and later selects a Facelet; no install action is queued in
					// that case.
					jsfVersion = fProj.getInstalledVersion(facet).getVersionString();
				}
				
				// the project has no JSF facet yet, so install the one matching the web module level
				if (!fProj.hasProjectFacet(facet)) {

					facet.getDefaultVersion();

					// Each branch sets jsfVersion and queues an INSTALL action for the facet
					// version whose string equals that level, and only while no version of the
					// facet is installed. If no facet version carries that exact string, the
					// action set stays empty while jsfVersion still changes.
					if (webModule.equals("2.5"))	
					{					
						jsfVersion = "1.2";
				
						int s = jsfVersions.size();

						for (Iterator it = jsfVersions.iterator(); it.hasNext();)
						{ 
							IProjectFacetVersion facetVersion = (IProjectFacetVersion) it.next();
							
							if (!fProj.hasProjectFacet(facetVersion.getProjectFacet()))
							{
								if (facetVersion.getVersionString().equals("1.2"))
								{
									try { 
										// Any exception from this check is swallowed, so that
										// version is simply not queued.
										if (fProj.getInstalledVersion(facetVersion.getProjectFacet()) == null)
											actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
									} catch (Exception e)
									{
									}
								}
							} 
							
						}	
					} else if ((webModule.equals("3.0")))  {
						// Web module 3.0 pairs with JSF 2.0, so a Facelet is created later.
						jsfVersion = "2.0";

						int s = jsfVersions.size();
						
						for (Iterator it = jsfVersions.iterator(); it.hasNext();)
						{ 
							IProjectFacetVersion facetVersion = (IProjectFacetVersion) it.next();
							
							if (!fProj.hasProjectFacet(facetVersion.getProjectFacet()))
							{
								if (facetVersion.getVersionString().equals("2.0"))
								{
									try { 
										if (fProj.getInstalledVersion(facetVersion.getProjectFacet()) == null)
											actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
									} catch (Exception e)
									{
									}
								}
							} 
							
						}	
					} else if ((webModule.equals("3.1"))) {
	
						// Web module 3.1 pairs with JSF 2.2, which also leads to a Facelet.
						jsfVersion = "2.2";
						
							int s = jsfVersions.size();
						for (Iterator it = jsfVersions.iterator(); it.hasNext();)
						{ 
							IProjectFacetVersion facetVersion = (IProjectFacetVersion) it.next();
							
							if (!fProj.hasProjectFacet(facetVersion.getProjectFacet()))
							{
								if (facetVersion.getVersionString().equals("2.2"))
								{
									try { 
										if (fProj.getInstalledVersion(facetVersion.getProjectFacet()) == null)
											actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
									} catch (Exception e)
									{
									}
								}
							} 
							
						}	
						
					} else  // any other web module level falls back to JSF 1.1
					{
						jsfVersion = "1.1";

						for (Iterator it = jsfVersions.iterator(); it.hasNext();)
						{ 
							IProjectFacetVersion facetVersion = (IProjectFacetVersion) it.next();
							
							if (!fProj.hasProjectFacet(facetVersion.getProjectFacet()))
							{
								if (facetVersion.getVersionString().equals("1.1"))
								{
									try { 
										if (fProj.getInstalledVersion(facetVersion.getProjectFacet()) == null)
											actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, facetVersion, null));
									} catch (Exception e)
									{
									}
								}
							} 
							
						}	
					}
				
				try {
					// Applies the queued installs with the monitor inherited from the base class.
					// A CoreException whose status carries an IllegalStateException is rethrown as
					// that exception and ends performOnFinish. Any other CoreException is printed,
					// and page creation still goes ahead.
					fProj.modify(actions, monitor);
				} catch (CoreException ce) {
					ce.printStackTrace();
					Throwable cause = ce.getStatus().getException();
					if (cause instanceof IllegalStateException) {
						throw (IllegalStateException) cause;
					}
				}
				
			}

			}		
			
			// the bean's package is taken from the namespace of the service description name
			String qualifiedBeanName = null;
			// The namespace of the service description's qualified name serves as the package. For
			// example, namespace "pkg.svc" and file "OrderBean.java" give
			// "pkg.svc.OrderBean.java", which is trimmed below to "pkg.svc.OrderBean", while bName
			// becomes "OrderBean".
			String packName = J2CUIHelper.instance().convertStringToQName( oid.getServiceDescription().getName()).getNamespaceURI();
			if ((packName!=null) && (!packName.equals(""))) { //$NON-NLS-1$
				 qualifiedBeanName = packName + "." + file.getName(); //$NON-NLS-1$
			} else {
				qualifiedBeanName = file.getName();
			}
				String bName = file.getName();
			
				if (bName.endsWith(".java")) { //$NON-NLS-1$
					// Five is the length of ".java", so only that suffix is removed.
					bName = bName.substring(0,  bName.length() - 5);
				}
				
				if (qualifiedBeanName.endsWith(".java")) { //$NON-NLS-1$
					qualifiedBeanName = qualifiedBeanName.substring(0,  qualifiedBeanName.length() - 5);
				}
				
				String folderName = this.propGroup.getFolderName(); 
				// The level string is parsed as a number: "2.0" and "2.2" take the Facelet path,
				// "1.1" and "1.2" the JSP path.
				if ((Double.parseDouble(jsfVersion) >= 2.0)) {// creating facelet
					String sFaceletName = this.propGroup.getJSPFileName();
					// The user may type the name with or without its extension; "Order" becomes
					// "Order.xhtml", and "Order.xhtml" is left as it is.
					if (!sFaceletName.endsWith(".xhtml")) sFaceletName = sFaceletName + ".xhtml"; //$NON-NLS-1$ //$NON-NLS-2$
					createFacelets(fProj.getProject(), folderName, sFaceletName);			
					// Must follow createFacelets, because binding finds the new page in the web
					// model by its full path.
					addJavaBeanHTML(fProj.getProject(), sFaceletName, qualifiedBeanName, bName, oid); 
					
				} else { // creating jsp
					String sJspName = this.propGroup.getJSPFileName();
					if (!sJspName.endsWith(".jsp")) sJspName = sJspName + ".jsp"; //$NON-NLS-1$ //$NON-NLS-2$
					createJSP(fProj.getProject(), folderName, sJspName);
					addJavaBean(fProj.getProject(), sJspName, qualifiedBeanName, bName, oid);

				}
			
				// After the page is bound, the chosen resource reference is mapped to the JNDI
				// lookup name in the web project through the utility class supplied by
				// DeploymentHelper.
				String resRefName = this.propGroup.getResourceReference();

				IWasCommonUtils utils = DeploymentHelper.instance().getUtilClass();
				utils.updateResourceReference(resRefName, this.propGroup.getJNDILookupName(), fProj.getProject());
			
		}
	}

	/**
	 * Creates an empty Facelet page through the web page creation data model. Failures are only
	 * printed, so the binding step that follows then finds no page and changes nothing.
	 */
	private void createFacelets(IProject webProject, String folderName, String sFaceletName)
	{
		
		try {
			
			IDataModel dataModel =DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$
			
			// When a folder name is given, the folder is created under the web root if it is
			// missing, and its full workspace path goes to the model; otherwise the FOLDER
			// property is left unset.
			if(folderName != null && folderName.length() > 0){
				IVirtualComponent component = ComponentCore.createComponent(webProject);
				IPath webRootContainerRel = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
				IPath webRootContainerFull = component.getRootFolder().getUnderlyingFolder().getFullPath();
				IPath folderPathFull = webRootContainerFull.append(folderName);
				
				IPath folderPathRel = webRootContainerRel.append(folderName);
				IFolder folder = webProject.getFolder(folderPathRel);
				// Create the folder if it doesn't exist:
				if(!folder.exists()){
					// The first flag forces creation even if the file system is out of sync with
					// the workspace; the second makes the folder exist locally.
					folder.create(true, true, monitor);
				}
				
				dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", folderPathFull.toOSString()); //$NON-NLS-1$
			}

			dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", sFaceletName); //$NON-NLS-1$
			dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", webProject); //$NON-NLS-1$
			
			DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
	
			// Only the Facelet template id is accepted; if the list holds no such descriptor, the
			// template property is never set here.
			for (int i = 0; i < templateDescs.length; i++) {
				ITemplateDescriptor templateDescriptor = (ITemplateDescriptor)templateDescs[i].getPropertyValue();
				String id = templateDescriptor.getID();
				if ("com.ibm.etools.jsf.facelet.FaceletTemplate".equals(id)){ //$NON-NLS-1$
					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
					break;
				}
			}
					
			// When validation fails, nothing is created and nothing is reported; an
			// ExecutionException from the operation is only printed.
			if (dataModel.validate().isOK()) {
					IDataModelOperation op = dataModel.getDefaultOperation();
					
					try {
						op.execute(monitor, null);
						
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}
			
		 }catch (Exception e)
			{
				e.printStackTrace();
				
			}
		
	}
	
	public String getDeploymentPageTitle()
	{
		return JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_PAGE_NAME;
	}
	
	public String getDeploymentPageDescription() {
		return JSFDeploymentMessages.J2C_UI_DEPLOYMENT_JSF_PAGE_DESCRIPTION;
	}
	
	public ImageDescriptor getDeploymentPageImageDescriptor()
	{
		return JsfPlugin.getImageDescriptor("icons/J2Cjsp_wiz.gif");  //$NON-NLS-1$
	}

	/**
	 * Codes 1, 2 and 3 each select one of three icon variants; any other code returns null.
	 */
	public ImageDescriptor getDeploymentOptionImageDescriptor(int imageCode) {
		if (imageCode == 1) {
			return JsfPlugin.getImageDescriptor("$nl$/icons/jsf_en.gif"); //$NON-NLS-1$
		}
		if (imageCode == 2) {
			return JsfPlugin.getImageDescriptor("$nl$/icons/jsf_dis.gif"); //$NON-NLS-1$
		}
		if (imageCode == 3) {
			return JsfPlugin.getImageDescriptor("$nl$/icons/jsf_hov.gif"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Follows the same steps as createFacelets, but with a JSP name and template.
	 */
	private void createJSP(IProject webProject, String folderName, String jspName)
	{
		
		try {
			
			IDataModel dataModel =DataModelFactory.createDataModel("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider"); //$NON-NLS-1$
			
			if(folderName != null && folderName.length() > 0){
				IVirtualComponent component = ComponentCore.createComponent(webProject);
				IPath webRootContainerRel = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
				IPath webRootContainerFull = component.getRootFolder().getUnderlyingFolder().getFullPath();
				IPath folderPathFull = webRootContainerFull.append(folderName);
				
				IPath folderPathRel = webRootContainerRel.append(folderName);
				IFolder folder = webProject.getFolder(folderPathRel);
				// Create the folder if it doesn't exist:
				if(!folder.exists()){
					folder.create(true, true, monitor);
				}
				
				dataModel.setProperty("IWebPageCreationDataModelProperties.FOLDER", folderPathFull.toOSString()); //$NON-NLS-1$
			}

			dataModel.setProperty("IWebPageDataModelProperties.FILE_NAME", jspName); //$NON-NLS-1$
			dataModel.setProperty("IWebPageCreationDataModelProperties.PROJECT", webProject); //$NON-NLS-1$
			
			DataModelPropertyDescriptor[] templateDescs = dataModel.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
	
			for (int i = 0; i < templateDescs.length; i++) {
				ITemplateDescriptor templateDescriptor = (ITemplateDescriptor)templateDescs[i].getPropertyValue();
				String id = templateDescriptor.getID();
				// Takes the first descriptor that is either the basic JSP template or the Facelet
				// template, so the order of the model's template list decides which one is used.
				if ("com.ibm.etools.webtools.webpage.BasicJSPTemplate".equals(id) || ("com.ibm.etools.jsf.facelet.FaceletTemplate".equals(id)) ){ //$NON-NLS-1$ //$NON-NLS-2$
					dataModel.setProperty("IWebPageDataModelProperties.TEMPLATE", templateDescriptor); //$NON-NLS-1$
					break;
				}
			}
					
			if (dataModel.validate().isOK()) {
					IDataModelOperation op = dataModel.getDefaultOperation();
					
					try {
						op.execute(monitor, null);
						
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}
			
		 }catch (Exception e)
			{
				e.printStackTrace();
				
			}
		
	}
	
	/**
	 * Binds the bean to the page just created under the chosen folder and name. It adds the bean
	 * as a managed bean with generated UI, adds a navigation rule from the page to itself, and
	 * adds a page-code method for each bean method named after an outbound function. Always
	 * returns null; its effects show only in the project.
	 */
	private JSFJavaBeanData addJavaBeanHTML(IProject webProject, String sXhtmlName, String beanClassName, String beanName, J2CServiceDescription oid)
	{
		JSFJavaBeanDataModel dataModel = null;

		try {
			WebModel webModel = ModelUtil.getModel(webProject);
			List jsps = webModel.getHTML_Pages();
			// The page is searched among the HTML pages first, with the JSP list as the fallback
			// when the web model reports none.
			if ((jsps == null) || (jsps.isEmpty())) jsps = webModel.getJSP_Pages();
			IPath webRoot = ComponentCore.createComponent(webProject).getRootFolder().getUnderlyingFolder().getFullPath();
			String pageFolder = this.propGroup.getFolderName();
			// Matches the path the create step used; e.g. web root "/Proj/WebContent", folder
			// "pages" and name "a.xhtml" give "/Proj/WebContent/pages/a.xhtml". With an empty
			// folder, the page sits directly in the web root.
			IPath pagePath = (pageFolder != null && pageFolder.length() > 0) ? webRoot.append(pageFolder).append(sXhtmlName) : webRoot.append(sXhtmlName);
			
			JSP jsp = null;
			for (Iterator iter = jsps.iterator(); iter.hasNext();) {
				JSP element = (JSP) iter.next();
				
				// The page with the given name in the chosen folder under the web root is used.
				// The loop then breaks, so at most one data model is created
				// and disposed.
				if (element.getFile().getFullPath().equals(pagePath)) {
					
					jsp = element;
					dataModel = new JSFJavaBeanDataModel(jsp);
					JSFJavaBeanData data = new JSFJavaBeanData();
					data.setProject(webProject);
					
					// Asks the command to generate UI for the bean; both the bean and the managed
					// bean get the short name and the qualified class name.
					data.setGenerateUI(true);
					dataModel.setData(data);
			
					dataModel.setBeanName(beanName);
					dataModel.setNewManagedBeanName(beanName);
					
					dataModel.setClassName(beanClassName);
					dataModel.setNewManagedBeanClass(beanClassName);
			
					// Drops the project and web root segments, so
					// "/Proj/WebContent/pages/a.xhtml" becomes the view id "/pages/a.xhtml".
					String viewId = "/" + jsp.getFile().getFullPath().removeFirstSegments(webRoot.segmentCount()); //$NON-NLS-1$
					
					// The view id is both source and target of the rule, so the page navigates to
					// itself.
					FacesConfigSchemeUtil.NavigationRuleDefinition navigationRuleDefinition = new FacesConfigSchemeUtil.NavigationRuleDefinition(viewId, viewId);
					FacesConfigSchemeUtil.addNavigationRule(webProject, navigationRuleDefinition);

					AddJSFJavaBeanCommand command = new AddJSFJavaBeanCommand(
							"Add", dataModel, null); //$NON-NLS-1$
					JavaModel jMod = null;
					try {
						// The command must run first, because only afterwards does the edit domain
						// hold the active model whose document yields the page-code Java model
						// used below.
						command.execute(null, null);
			
						jMod = AddJSFJavaBeanCommand.getCBModel(dataModel.getHtmlEditDomain().getActiveModel().getDocument());
					
						// Introspection failures, such as ClassNotFoundException for a class that
						// does not exist as a type, land in the catch below and skip all method
						// tasks.
						JavaClass beanClass = (JavaClass) this.introspect(beanClassName, webProject);
						EList lst = beanClass.getMethods();
						FunctionDescription[] methodsList = null;
						if (oid!=null)
							methodsList = oid.getServiceDescription().getFunctionDescriptions();
						
						Method meth = null;
						if (lst != null)
						{
							// Bean methods are matched to outbound functions by name only, so
							// same-named overloads each get a task. The inner break stops at the
							// first matching function, so each bean method gets at most one task.
							for (int i = 0; i < lst.size(); i++)
							{
								Method mt = (Method) lst.get(i);
								String mtName = mt.getName();
							
								if (methodsList!=null){
									for (int j = 0; j < methodsList.length; j++)
									{
										OutboundFunctionDescription ofd = (OutboundFunctionDescription) methodsList[j];
										if (mtName.equals(ofd.getName())) {
											meth = mt;
											Hashtable tb = new Hashtable();
											tb.put("paramBean", beanName); //$NON-NLS-1$
										
											// Capitalises the first letter of the bean name, e.g.
											// "orderBean" gives "getOrderBean"; an empty bean name
											// would throw here.
											String getterName = "get" + beanName.substring(0, 1).toUpperCase() + beanName.substring(1, beanName.length()); //$NON-NLS-1$
											IDProviderTask idProviderTask = new IDProviderTask ();
											// The ID provider runs once per matched method on the
											// current page-code model, and its suggested ids are
											// handed to the method task.
											idProviderTask.executeTask (jMod, monitor);
											Map suggestedIds = idProviderTask.getSuggestedIds ();
											String exception = "ResourceException";
											String exceptionImport = "javax.resource.ResourceException";
											AddJavaBeanMethodTask ajbmt = new AddJavaBeanMethodTask(meth, beanName, beanClassName, getterName, null, suggestedIds, exception, exceptionImport);
											ajbmt.setInitializationStyle((byte) 2);
											ajbmt.setProgressMonitor(monitor);
											ajbmt.setJavaModel(jMod);
											ajbmt.run (monitor);
										
											break;
										}
									}}
							}
						}

					} catch (Exception e) 
					{
						e.printStackTrace();
					} finally {
						// The page-code model is released whether or not the tasks succeeded.
						if (jMod != null) jMod.release();
					}
				
				// Stops at the first page with the expected path.
				break;
			}

			}
			
			if (jsp != null) {
			// Only a page that was found is passed to highlightCreatedResource.
			ResourceUtils.highlightCreatedResource(jsp.getFile());
			}
		} catch (WebModelCreationException wmce) {
			// Only a failure to obtain the web model is caught here; other runtime exceptions
			// reach the caller after the data model has been disposed.
			wmce.printStackTrace();
			
			}
		finally
		{
			// At most one data model exists, because the loop ends after the first matching page.
			if (dataModel != null)
			{
				dataModel.dispose();
			}
		}
			
		return null;
	}

	/**
	 * Does the same binding as addJavaBeanHTML for a JSP, but searches only the JSP list and adds
	 * no navigation rule.
	 */
	private JSFJavaBeanData addJavaBean(IProject webProject, String sJspName, String beanClassName, String beanName, J2CServiceDescription oid)
	{
		JSFJavaBeanDataModel dataModel = null;

		try {
			WebModel webModel = ModelUtil.getModel(webProject);
			List jsps = webModel.getJSP_Pages();
			IPath webRoot = ComponentCore.createComponent(webProject).getRootFolder().getUnderlyingFolder().getFullPath();
			String pageFolder = this.propGroup.getFolderName();
			IPath pagePath = (pageFolder != null && pageFolder.length() > 0) ? webRoot.append(pageFolder).append(sJspName) : webRoot.append(sJspName);
			
			JSP jsp = null;
			for (Iterator iter = jsps.iterator(); iter.hasNext();) {
				JSP element = (JSP) iter.next();
				
				// The JSP with the given name in the chosen folder under the web root is used.
				if (element.getFile().getFullPath().equals(pagePath)) {
					
					jsp = element;
					dataModel = new JSFJavaBeanDataModel(jsp);
					JSFJavaBeanData data = new JSFJavaBeanData();
					data.setProject(webProject);
					
					data.setGenerateUI(true);
					dataModel.setData(data);
			
					dataModel.setBeanName(beanName);
					dataModel.setNewManagedBeanName(beanName);
					
					dataModel.setClassName(beanClassName);
					dataModel.setNewManagedBeanClass(beanClassName);
			
					AddJSFJavaBeanCommand command = new AddJSFJavaBeanCommand(
							"Add", dataModel, null); //$NON-NLS-1$
					JavaModel jMod = null;
					try {
						command.execute(null, null);
			
						jMod = AddJSFJavaBeanCommand.getCBModel(dataModel.getHtmlEditDomain().getActiveModel().getDocument());
					
						JavaClass beanClass = (JavaClass) this.introspect(beanClassName, webProject);
						EList lst = beanClass.getMethods();
						FunctionDescription[] methodsList = null;
						if (oid!=null)
							methodsList = oid.getServiceDescription().getFunctionDescriptions();
						
						Method meth = null;
						if (lst != null)
						{
							for (int i = 0; i < lst.size(); i++)
							{
								Method mt = (Method) lst.get(i);
								String mtName = mt.getName();
							
								if (methodsList!=null){
									for (int j = 0; j < methodsList.length; j++)
									{
										OutboundFunctionDescription ofd = (OutboundFunctionDescription) methodsList[j];
										if (mtName.equals(ofd.getName())) {
											meth = mt;
											Hashtable tb = new Hashtable();
											tb.put("paramBean", beanName); //$NON-NLS-1$
										
											String getterName = "get" + beanName.substring(0, 1).toUpperCase() + beanName.substring(1, beanName.length()); //$NON-NLS-1$
											IDProviderTask idProviderTask = new IDProviderTask ();
											idProviderTask.executeTask (jMod, monitor);
											Map suggestedIds = idProviderTask.getSuggestedIds ();
											String exception = "ResourceException";
											String exceptionImport = "javax.resource.ResourceException";
											AddJavaBeanMethodTask ajbmt = new AddJavaBeanMethodTask(meth, beanName, beanClassName, getterName, null, suggestedIds, exception, exceptionImport);
											ajbmt.setInitializationStyle((byte) 2);
											ajbmt.setProgressMonitor(monitor);
											ajbmt.setJavaModel(jMod);
											ajbmt.run (monitor);
										
											break;
										}
									}}
							}
						}

					} catch (Exception e) 
					{
						e.printStackTrace();
					} finally {
						if (jMod != null) jMod.release();
					}
				
				break;
			}

			}
			
			if (jsp != null) {
			ResourceUtils.highlightCreatedResource(jsp.getFile());
			}
		} catch (WebModelCreationException wmce) {
			wmce.printStackTrace();
			
			}
		finally
		{
			if (dataModel != null)
			{
				dataModel.dispose();
			}
		}
			
		return null;
	}

	/**
	 * Predicts the single page file that performOnFinish creates and returns it in a one-element
	 * array.
	 */
	public IFile[] getDeploymentFiles()
	{
		if (propGroup == null) return null;
		IFile[] files = new IFile[1];
		IProject webProject  = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getWebProjectName());
		
		String sJsporFaceletName = propGroup.getJSPFileName();
		// Named as performOnFinish creates it: a Facelet (.xhtml) for JSF 2.0 or later, i.e. an installed JSF 2.x
		// facet, else a web module of 3.0 or 3.1; a JSP (.jsp) otherwise.
		IFacetedProject fProj = ProjectFacetsManager.create(webProject);
		IProjectFacetVersion jsf = (fProj == null) ? null : fProj.getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.jsf")); //$NON-NLS-1$
		String wm = DeploymentUtils.getWebModule(webProject);
		// For example, an installed JSF 1.2 facet gives ".jsp" even on a 3.0 module, while a
		// project with no JSF facet and module 3.1 gives ".xhtml".
		if ((jsf != null) ? (Double.parseDouble(jsf.getVersionString()) >= 2.0) : (wm.equals("3.0") || wm.equals("3.1"))) {
			if (!sJsporFaceletName.endsWith(".xhtml")) sJsporFaceletName = sJsporFaceletName + ".xhtml"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			if (!sJsporFaceletName.endsWith(".jsp")) sJsporFaceletName = sJsporFaceletName + ".jsp"; //$NON-NLS-1$ //$NON-NLS-2$		
		}
		
		String folderName = propGroup.getFolderName(); 
		
		IVirtualComponent component = ComponentCore.createComponent(webProject);
		IPath webRootContainerRel = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		// The folder is appended to the web root's project-relative path, e.g. "WebContent",
		// "pages" and "Order.jsp" give "WebContent/pages/Order.jsp"; the file handle is returned
		// whether or not the file exists.
		IPath folderPathRel = webRootContainerRel.append(folderName);

		IFile file = webProject.getFile(folderPathRel.append(sJsporFaceletName));
		files[0] = file; 
		return files;
	}
	
	/**
	 * Resolves a fully qualified type name to its JEM model in the project's resource set. It
	 * throws ClassNotFoundException when the result is a JavaClass that does not exist as a type,
	 * and returns null for a null or empty name.
	 */
	public JavaHelpers introspect(String rtType, IProject project) throws CoreException, ClassNotFoundException {
		JavaHelpers[] jclass = new JavaHelpers[1];
		internalLoadJavaClass(rtType, jclass, project, new NullProgressMonitor());
		JavaHelpers javaClass = jclass[0];

		if (javaClass != null){
			// A type that is not loaded at this point stays non-existing,
			// so report it as not found.
			if (javaClass instanceof JavaClass) {
				if (!((JavaClass)javaClass).isExistingType()) {
					throw new ClassNotFoundException(NLS.bind(ResourceHandler._EXC_classNotFound, (Object[]) new String[] {rtType}));
				}
			}
		}
		
		return javaClass;
	}

	/**
	 * Fills javaClass[0] with the resolved object, using the array as an out parameter; the
	 * monitor gets ten units, of which five are reported before done.
	 */
	void internalLoadJavaClass(String rtType, JavaHelpers javaClass[],	IProject project, IProgressMonitor monitor) throws CoreException {
		// A null or empty type would resolve to a default type, so just fail silently.
		if (rtType == null || rtType.length()==0)
			return;
		monitor.beginTask(NLS.bind(ResourceHandler.UI_Introspecting, (java.lang.Object[]) new String[] {rtType}), 10);
		monitor.worked(1);
		// The resource set of the project's Beaninfo nature resolves java: URIs to types.
		BeaninfoNature nature = BeaninfoNature.getRuntime(project);
		ResourceSet rset = nature.getResourceSet();
		monitor.worked(3);
		// java:/package#Class
		String partialURI = null;
		// Only the last dot is replaced, e.g. "pkg.svc.OrderBean" becomes "pkg.svc#OrderBean"; a
		// name without a dot becomes "#OrderBean".
		int i = rtType.lastIndexOf('.');
		if (i > -1) {
			char[] chars = rtType.toCharArray();
			chars[i] = '#';
			partialURI = new String(chars);
		} else {
			partialURI = "#" + rtType; //$NON-NLS-1$
		}
		monitor.worked(1);
		URI uri = URI.createURI("java:/" + (partialURI)); //$NON-NLS-1$
		// The second argument makes the resource set load the containing resource on demand.
		javaClass[0] = (JavaHelpers) rset.getEObject(uri, true);

		monitor.done();
	}

}
