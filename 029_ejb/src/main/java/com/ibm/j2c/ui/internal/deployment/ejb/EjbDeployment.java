package com.ibm.j2c.ui.internal.deployment.ejb;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeLocator;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.etools.javaee.model.internal.IJEE5ModelProvider;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.util.DeploymentHelper;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.EJB30Utils;
import com.ibm.jee.was.descriptors.ejb.EjbBindingsDescriptor;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import commonj.connector.metadata.description.FunctionDescription;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.application.internal.operations.UpdateManifestDataModelProvider;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ResourceRef;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EjbFactory;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This class represents the Deployment class for the EJB Deployment page for
 * the EJB binding deploy
 * Possible EJB version supported are EJB2.0, EJB3.0 (Both Annotated and
 * XDoclets)
 */
public class EjbDeployment extends AbstractDeploymentMethod implements IDeploymentMethod {

  /*
   * The following are the local variable for the deployment page for the EJBs
   */
  private boolean earExistsForEjbProj = false;
  private EjbDeploymentPropertyGroup propGroup;
  private IFile initFile = null;
  private Hashtable newTypeNames = null;
  private ArrayList _extraAdapterJarURIs = null;

  public EjbDeployment() {
    super();
  }

  /**
   * This is overridden property group which will actually return the property
   * descriptor required to show on the page
   */
  @Override
  public IPropertyGroup getPropertyGroup() {

    if (propGroup == null) {
      try {
        propGroup =
            new com.ibm.j2c.ui.internal.deployment.ejb.EjbDeploymentPropertyGroup(
                initialOutboundServiceDescription);

        if (ivc != null && (ResourceUtils.isEJBProject(ivc.getProject())
        		|| EJB30Utils.isEJB30FacetExists(ivc.getProject(),initialOutboundServiceDescription.getResourceAdapterDescriptor().getConnectorProject()))) {
          IProject origProj = ivc.getProject();
          
          if (origProj != null) {

            propGroup.getEjbProjectProperty().setEnabled(true);
            propGroup.setEJBProjectName(origProj.getName());
            
            if(ResourceUtils.isEJBProject(ivc.getProject())){
            	//Disabled the field so that this can be greyed out
            	propGroup.getEjbProjectProperty().setEnabled(false);
            }
          	
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return propGroup;
  }

  
  @Override
  public void performOnFinish(J2CUIInfo uiInfo) {

    IProject project = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());

    performOnFinish(uiInfo.JavaInterface_, getGeneratedFile(uiInfo));

    // Copy the types the generated bean depends on to the EJB client project.
    copyDependentTypesToEJBClient(project, uiInfo);

  }

  public void performOnFinish(J2CServiceDescription oid, IFile file) {

    if (initFile != null) {
      file = initFile;
    }

    IProject project = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());
    IVirtualComponent ejbMod = ComponentCore.createComponent(project);

    // Make the EJB project EJB 3 capable
    EJBDeploymentUtils.installEJB3FacetOnUtilityJavaProject(project, monitor);

    String earPrName = propGroup.getEarProjectName();

    IVirtualComponent earMod = null;

    if (earPrName != null) {

      IProject earProj = ResourceUtils.getWorkspace().getRoot().getProject(
          propGroup.getEarProjectName());

      earMod = ComponentCore.createComponent(earProj);
    }

    try {

      IProject prjtemp = project;
      if(propGroup.getDeployableComponent() != null){
    	  prjtemp = propGroup.getDeployableComponent().getProject();
      }

      Vector associatedEARs = DeploymentUtils.hasEARSforJ2EEProj(prjtemp);

      if (associatedEARs != null) {

        for (int t = 0; t < associatedEARs.size(); t++) {

          IVirtualComponent aComp = (IVirtualComponent) associatedEARs.get(t);

          if (aComp.getProject().getName().equals(propGroup.getEarProjectName())) {
            earExistsForEjbProj = true;

            break;
          } 
        }
        
      }
      
      if (earExistsForEjbProj == false && earMod != null) {
    	  DeploymentUtils.addUtilityProjectToModule(project.getName(), project.getName(), earMod);
      }

      // Get the ejbClientProject as required...
      IProject ejbClientProject1 = null;

      if (ResourceUtils.isEJBProject(project)) {

        EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(ejbMod);
        try{
      	  if (editEJB.getEJBClientJarModule() != null) {
              ejbClientProject1 = editEJB.getEJBClientJarModule().getProject();
              copyBeanToClient(project, ejbClientProject1, oid);
            }
        }catch(Exception e){
          e.printStackTrace();
        }
        editEJB.dispose();

      }
      
      IFacetedProject fProj = null;
      IFacetedProject clientFProject = null;
      try{

          fProj = ProjectFacetsManager.create(ejbMod.getProject());
          
          if (ejbClientProject1 != null)
          {
        	  clientFProject = ProjectFacetsManager.create(ejbClientProject1);
          }
      
      }catch(Exception e){}
      
      // Code to add the Projects Data Types project references to the EJB
      // Project
      Hashtable typeNames = newTypeNames;

      if (typeNames == null) {
        FunctionDescription[] methodsList = null;

        if (oid != null) {
          methodsList = oid.getServiceDescription().getFunctionDescriptions();
        }

        typeNames = DeploymentUtils.getAllDataTypeProjectNames(methodsList, false);
      }

      if (propGroup.isEJB30Enabled) {

        DeploymentUtils.waitForBuildJobs(5);

        // Issue All Annotations
        handleEJB30AnnotationsScenario(file, oid);

      } else {

        // add WRD j2ee facet if not there too..
        if (ProjectFacetsManager.isProjectFacetDefined("com.ibm.etools.wrd.j2ee.annotations")) {

          IProjectFacet anFacet = ProjectFacetsManager
              .getProjectFacet("com.ibm.etools.wrd.j2ee.annotations");

          if (clientFProject != null)
          {
          if (!clientFProject.hasProjectFacet(anFacet)) {
             
            clientFProject.installProjectFacet(anFacet.getLatestVersion(), null, monitor);
    
            }
          }

          // CHECK FACET FIRST
          if (fProj != null) {

            if (!fProj.hasProjectFacet(anFacet)) {

              fProj.installProjectFacet(anFacet.getLatestVersion(), null, monitor);
            }

            DeploymentUtils.waitForBuildJobs(3);
          }
        }

        handleXDocletsScenario(file);
        
        handleDependentTypes(project, typeNames, earMod);
        
      }

      // Build at the end so the project's build path is left consistent
      // after the facet and classpath changes above.
      project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);

      DeploymentUtils.waitForBuildJobs(5);
      
      DeploymentUtils.waitForBuildJobs(3);

      // Build once more so that projects don't have to be cleaned and
      // rebuilt by hand.
      project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);

    } catch (Exception e) {
      e.printStackTrace();
    }

    // add it here after everything is setup in the project..
    updateEJBProjectClassPathWithAdapterJarIfRequired(oid);

  }

  private void copyBeanToClient(IProject ejbProject, IProject ejbClientProject1,
      J2CServiceDescription oid) {
    // get the name of the interface class and copy that
    String interName = oid.getServiceDescription().getName();

    int indx = interName.lastIndexOf('.');

    String packName = new String();

    if (indx >= 0) {
      packName = interName.substring(0, indx);
    }

    QName interQName = QNameHelper.createQName(packName, //$NON-NLS-1$
        interName.substring(indx + 1, interName.length()));


    ResourceUtils.copyFile(ejbProject, ejbClientProject1, interQName, true);


  }


  public void setData(Object data) {
  }

  /**
   * @return the title of the EJB deployment page
   */
  @Override
  public String getDeploymentPageTitle() {
    return EjbDeploymentMessages.J2C_UI_DEPLOYMENT_EJB_PROPERTIES;
  }

  /**
   * @return the description of the EJB deployment page
   */
  @Override
  public String getDeploymentPageDescription() {
    return EjbDeploymentMessages.J2C_UI_DEPLOYMENT_EJB_PROPERTIES_DESC;
  }

  /**
   * @return the image of the EJB deployment page
   */
  @Override
  public ImageDescriptor getDeploymentPageImageDescriptor() {
    return EjbDeploymentPlugin.getImageDescriptor("icons/J2C_wiz.gif"); //$NON-NLS-1$
  }
  
  /*
   * Copy all dependent types to Client bean here
   */
  public void copyDependentTypesToEJBClient(IProject project, J2CUIInfo info) {
    try {
      

      if (project != null && ResourceUtils.isEJBProject(project)) {


        DeploymentUtils.waitForBuildJobs(4);
        String sPath = null;

        IVirtualComponent component = ComponentCore.createComponent(project);
        IProject ejbClientProject = project;
        EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(component);
        if ( editEJB.getEJBClientJarModule() != null ) {

          ejbClientProject = editEJB.getEJBClientJarModule().getProject();
        }
        editEJB.dispose();
        
        
        IPropertyDescriptor bindDesc = PropertyUtil.getProperty(
            info.writerInfo_.getWriteProperties(), "BindingName");
        IPropertyDescriptor packDesc = PropertyUtil.getProperty(
            info.writerInfo_.getWriteProperties(), "PackageName");


        String sFileName = PropertyUtil.getValueAsString(bindDesc);
        String packageName = PropertyUtil.getValueAsString(packDesc);

        packageName = packageName.replace('.', '/');

        IPath clientSourceFolder = ResourceUtils.getAllJavaSourceLocations(project)[0];

        if (!sFileName.endsWith(".java")) {

          sFileName = sFileName + ".java";
        }

        IPath newFpath = clientSourceFolder.append(packageName);

        newFpath = newFpath.append("/" + sFileName);

        IWorkspace workspace = ResourceUtils.getWorkspace();

        IFile file = workspace.getRoot().getFile(newFpath);

        if (file.exists()) {

          ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
          IType type = cu.getTypes()[0];

          

          Hashtable<String, IResource> allTypesToCopy = DeploymentUtils
              .getAllDependentProjects(type);

          Enumeration typeKeys = allTypesToCopy.keys();

          while (typeKeys.hasMoreElements()) {

            String typeNameToCopy = (String) typeKeys.nextElement();
            IResource resourceToCopy = allTypesToCopy.get(typeNameToCopy);

            if (resourceToCopy != null) {

              IPath pathToCopy = resourceToCopy.getFullPath();
              sPath = pathToCopy.toString();

              if (sPath.startsWith("/")) {

                sPath = sPath.substring(1);
              }

              String sURI = "platform:/resource/" + sPath;
              ResourceUtils.copyFile(project, ejbClientProject, sURI, false);
            }
          }

        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  
  @Override
  public void performBeforeFinish(J2CUIInfo uiInfo) {
    IProject ejbProj2 = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());
    
	  if (propGroup.isEJB30Enabled && ResourceUtils.isTrueJavaProject(ejbProj2))
	  {
      return;
	  }

    if (originatingWizardType == 0) {


      IProject project = ivc.getProject();

      // This would be EJB's or Utility Project ...
      IProject genProj = ResourceUtils.getWorkspace().getRoot().getProject(
          propGroup.getEJBProjectName());

      if (uiInfo != null && uiInfo.writerInfo_ != null) {

        IPropertyGroup ip1 = uiInfo.writerInfo_.getWriteProperties();

        if (ip1 != null) {

          IPropertyDescriptor pDesc = PropertyUtil.getProperty(uiInfo.writerInfo_
              .getWriteProperties(), "Project");

          try {
            PropertyUtil.setValueAsString(pDesc, propGroup.getEJBProjectName());
          } catch (Exception e) {
            e.printStackTrace();
            return;

          }
        }
      }

      Vector vecOps = bindingOperations;
      Iterator iter = vecOps.iterator();

      
      // Let us check if the project is an EJB Project and has a ClientJar
      IVirtualComponent component = ComponentCore.createComponent(genProj);
      EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(component);
      IProject ejbClientProject = null;
      
      try{
        ejbClientProject = editEJB.getEJBClientJarModule().getProject();
      }catch(Exception e){
      }
     
      if (editEJB != null) {
        editEJB.dispose();
      }
      if ( ejbClientProject != null && !ejbClientProject.getName().equals(project.getName()) ){
    // Search for the impl clases and change their project property
    while (iter.hasNext()) {

      BindingOperationInfo info = (BindingOperationInfo) iter.next();

      if (info.getInputMessage() != null) {

        IPropertyGroup pG = info.getInputMessage().getWriteProperties();

        if (pG != null) {
          List lst1 = Arrays.asList(pG.getProperties());

          if (lst1 != null) {

            Iterator propIter = lst1.iterator();
            J2CUIPropertyUtil.modifyJavaProjectNameProperty(propIter, project.getName(),
                ejbClientProject.getName());
          }
          

        }
      }

      if (info.getOutputMessage() != null) {
        IPropertyGroup pG_Out = info.getOutputMessage().getWriteProperties();
        if (pG_Out != null) {

          List lst2 = Arrays.asList(pG_Out.getProperties());

          if (lst2 != null) {
            Iterator propIterOut = lst2.iterator();

           J2CUIPropertyUtil.modifyJavaProjectNameProperty(propIterOut, project.getName(),
                ejbClientProject.getName());
          }
        }
     }
    }
    }
    

    }

  }


  
  @Override
  public void performBeforeFinish(J2CServiceDescription oid, IFile ejbFile) {
    
    IProject ejbProj2 = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());

	if(propGroup.isEJB30Enabled && ResourceUtils.isTrueJavaProject(ejbProj2))
	  {
      return;
	  }

    if (originatingWizardType == 0) {

      IWorkspace workspace = ResourceUtils.getWorkspace();

      IProject genProj = ResourceUtils.getWorkspace().getRoot().getProject(
          propGroup.getEJBProjectName());

      IVirtualComponent component = ComponentCore.createComponent(genProj);
      EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(component);
      IProject ejbClientProject = null;
      if (editEJB != null) {
        try {
          ejbClientProject = editEJB.getEJBClientJarModule().getProject();
        } catch (Exception e) {
        }
        editEJB.dispose();
      }

      IProject project = ivc.getProject();

      boolean areSameProjects = (project == genProj);

      if (!areSameProjects) {

        Object[] args = { project.getName(), genProj.getName() };
        Shell shell = new Shell();
        try {
          MessageDialog.openInformation(shell, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_INFO_DIALOG_TITLE, NLS.bind(
              J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_INFO_DIALOG_MSG, args));
        } finally {
          shell.dispose();
        }
      }

      IClasspathEntry[] cpEntries = ResourceUtils.getJavaClasspath(project);

      for (int i = 0; i < cpEntries.length; i++) {
        IPath projP = new Path(project.getName());
        if (!projP.isPrefixOf(cpEntries[i].getPath())) {

          ResourceUtils.addToClassPath(cpEntries[i], genProj);
          if (ejbClientProject != null)
            ResourceUtils.addToClassPath(cpEntries[i], ejbClientProject);
        }
      }

      IPath newFpath = null;

      // Must copy dependant types to utilty projects too
      Hashtable<String, IResource> allTypesToCopy = new Hashtable<String, IResource>();
      try {

        ICompilationUnit cu2 = JavaCore.createCompilationUnitFrom(ejbFile);
        IType[] allTypes2 = cu2.getAllTypes();
        IType type1 = allTypes2[0];
        allTypesToCopy = DeploymentUtils.getAllDependentProjects(type1);
      }catch(Exception e){
        e.printStackTrace();
      }


      // get the name of the interface class and copy that
      String interName = oid.getServiceDescription().getName();
      int indx = interName.lastIndexOf('.');

      String packName = "";

      if (indx >= 0) {
        packName = interName.substring(0, indx);
      }

      QName implName = QNameHelper.createQName(packName, //$NON-NLS-1$
          ejbFile.getName());
      QName interQName = QNameHelper.createQName(packName, //$NON-NLS-1$
          interName.substring(indx + 1, interName.length()));

      if (!areSameProjects) {
      // now copy the Interface file to the util project
       ResourceUtils.copyFile(project, genProj, interQName, true);
      // now copy the Implement file to the util project
       ResourceUtils.copyFile(project, genProj, implName, true);
      }

      // Now try and get the file handle of the impl file to assign it to the
      // ivc
      try {

        // Locate the implementation class in the generated project
        String packageDecl = implName.getNamespaceURI();
        packageDecl = packageDecl.replace('.', '/');

        IPath clientSourceFolder = ResourceUtils.getAllJavaSourceLocations(genProj)[0];

        newFpath = clientSourceFolder.append(packageDecl);
        newFpath = newFpath.append("/" + ejbFile.getName());

      } catch (Exception e) {
        e.printStackTrace();

        return;
      }
      
      // Copy all dependent types to the client project and remember the
      // folders they were found in.
      Enumeration typeNameKeys = allTypesToCopy.keys();
      Hashtable subFoldersToCopy = new Hashtable();

      while (typeNameKeys.hasMoreElements()) {

        String typeNameToCopy = (String) typeNameKeys.nextElement();
        IResource resourceToCopy = allTypesToCopy.get(typeNameToCopy);

        if (resourceToCopy != null) {

          IPath pathToCopy = resourceToCopy.getFullPath();
          String sPath = pathToCopy.toString();

          if (sPath.startsWith("/")) {

            sPath = sPath.substring(1);
          }

          String sURI = "platform:/resource/" + sPath;

          if (ejbClientProject != null) {
            ResourceUtils.copyFile(project, ejbClientProject, sURI, !areSameProjects);
          }

          IPath folderPath = pathToCopy.removeLastSegments(1);
          subFoldersToCopy.put(folderPath.toString(), folderPath);

        }
      }

      try {

        IFile file = workspace.getRoot().getFile(newFpath);

        IProject proj = file.getProject();

        ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
        IType[] allTypes = cu.getAllTypes();
        IType type = allTypes[0];
        // 'Decompress' the Java type to an OID

        initFile = file;

        J2CJavaBeanEdit ide = new com.ibm.adapter.j2c.edit.J2CJavaBeanEdit();

        ide.initialize(type, new Environment(new NullProgressMonitor(), null));


        J2CServiceDescription newoid = ide.getOutboundServiceDescriptionModel();
        if(newoid == null){
          String jndiName = ide.getJNDILookupName();
          // check for ref bindings in user project's server-bnd
          String referencedJNDIName = null;
          DeploymentHelper.instance();
          IWasCommonUtils utils = DeploymentHelper.getUtilClass();
          if (utils != null){
            referencedJNDIName = utils.getBindingForResReference(project, project.getName(), jndiName);
          }
          if(referencedJNDIName != null){
            jndiName = referencedJNDIName;
          }
          String className = DeploymentHelper.instance().getMCFClassName(genProj);
          if(className != null){
            ide.setManagedConnectionFactoryName(className);
            newoid = ide.getOutboundServiceDescriptionModel();
          }
        }
        //add ejbBindings properties
        updateJNDINameTag(newoid, file, propGroup.getResourceReference());
        
        ivc = proj;
        oid = newoid;

        FunctionDescription[] methodsList = null;

        if (oid != null) {
          methodsList = oid.getServiceDescription().getFunctionDescriptions();
        }

        newTypeNames = DeploymentUtils.getAllDataTypeProjectNames(methodsList, false);
        
        // Make sure we don't leave Cascading Build failures..
        proj.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, new NullProgressMonitor());
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod#getDeploymentOptionImageDescriptor(int)
   */
  @Override
  public ImageDescriptor getDeploymentOptionImageDescriptor(int imageCode) {

    if ( imageCode == 1 ) {
      return EjbDeploymentPlugin.getImageDescriptor("icons/EjbDeploy.gif"); //$NON-NLS-1$

    } else if ( imageCode == 2 ) {
      return EjbDeploymentPlugin.getImageDescriptor("icons/EjbDeployFalse.gif"); //$NON-NLS-1$

    } else if ( imageCode == 3 ) {
        return EjbDeploymentPlugin.getImageDescriptor("icons/ejb_hov.gif"); //$NON-NLS-1$

      }

    return null;
  }


  public IFile[] getDeploymentFiles() {

    return null;
  }
  
  private void modifyEJBModuleJarDependency(IProject ejbProj, List dependentJars, IProgressMonitor aMonitor)
      throws InvocationTargetException, InterruptedException {

    IVirtualComponent ejbComponent = ComponentCore.createComponent(ejbProj);
    IVirtualFile vf = ejbComponent.getRootFolder().getFile(new Path("META-INF/MANIFEST.MF"));
    IFile manifestmf = vf.getUnderlyingFile();
    IDataModel updateManifestDataModel = DataModelFactory.createDataModel(UpdateManifestDataModelProvider.class);
    updateManifestDataModel.setProperty("UpdateManifestDataModel.PROJECT_NAME", ejbProj.getName());
    updateManifestDataModel.setProperty("UpdateManifestDataModel.MANIFEST_FILE", manifestmf);
    updateManifestDataModel.setProperty("UpdateManifestDataModel.CLASSPATH_LIST", dependentJars);
    try {
      updateManifestDataModel.getDefaultOperation().execute(aMonitor, null);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
  
  
  private void handleXDocletsScenario(IFile file){
    try {
      
      // perform deployment of X-Doclets
      Vector ejbTags = new Vector();
      
      String remoteHome = propGroup.getRemoteHomeInterface();
      String remoteIntf = propGroup.getRemoteInterface();
      
      String sViewType = "", sEjbHome = "", sEJBIntf = "";
      
      if (propGroup.isRemoteInterfaceEnabled()
          && !propGroup.isLocalInterfaceEnabled()) {

        sViewType = "remote";
        sEjbHome = " remote-class=\"" + remoteHome + "\"";
        sEJBIntf = " remote-class=\"" + remoteIntf + "\"";
        
      } else if (propGroup.isLocalInterfaceEnabled()
          && !propGroup.isRemoteInterfaceEnabled()) {

        sViewType = "local";
        sEjbHome = " local-class=\"" + propGroup.getLocalHomeInterface()
            + "\"";
        sEJBIntf = " local-class=\"" + propGroup.getLocalInterface() + "\"";
        
      } else if (propGroup.isRemoteInterfaceEnabled()
          && propGroup.isLocalInterfaceEnabled()) {
        
        sViewType = "both";
        sEjbHome = " remote-class=\"" + remoteHome + "\""
            + " local-class=\"" + propGroup.getLocalHomeInterface() + "\"";
        sEJBIntf = " remote-class=\"" + remoteIntf + "\""
            + " local-class=\"" + propGroup.getLocalInterface() + "\"";
        
      }

      String fullName = propGroup.getSessionBeanPackage() + "."
          + propGroup.getSessionBeanName() + "ImplBean";

      String ejbTags1 = "@ejb.bean \tname=\""
          + propGroup.getSessionBeanName() + "\"  " + "\ttype=\""
          + propGroup.getSessionType() + "\"" + "\tjndi-name=\""
          + propGroup.getJNDIName() + "\"" + "\tview-type=\"" + sViewType
          + "\" " + "\ttransaction-type=\""
          + propGroup.getTransactionType() + "\"" + "   impl-class-name=\""
          + fullName + "\"";
      ejbTags.add(ejbTags1);



      String ejbTags2 = "@ejb.home" + sEjbHome;
      ejbTags.add(ejbTags2);

      String ejbTags3 = "@ejb.interface" + sEJBIntf;

      ejbTags.add(ejbTags3);

      String resRefName = propGroup.getResourceReference();

      if (resRefName != null && resRefName.length() > 0) {

        String ejbTags7 = "@ejb.resource-ref res-ref-name=\"" + resRefName
            + "\"" + " res-type=\"" + "javax.resource.cci.ConnectionFactory"
            + "\" res-auth=\"Application\" ";

        String jndiName = propGroup.getJNDILookupName();

        if (jndiName != null) {

          ejbTags7 = ejbTags7 + "jndi-name=\"" + jndiName + "\"";
        }

        ejbTags.add(ejbTags7);
      }
      
      // Now apply the above ejb tags on the CU
      // Look up the compilation unit ...
      
      ICompilationUnit cu;

      cu = JavaCore.createCompilationUnitFrom(file);

      if (!cu.isWorkingCopy()) {

        cu = cu.getWorkingCopy(null);
      }

      String source = cu.getSource();

      // 1. Make sure we don't have the tag already added for ejb.bean
      if (source.indexOf("@ejb.bean") >= 0) {
        
        Object[] args = { file.getFullPath().toString() };
        Shell shell = new Shell();
        try {
          MessageDialog.openError(shell, J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SESSION_BEAN_TAG_ALREADY_DEFINED_TITLE, NLS.bind(
              J2CUIMessages.J2C_UI_DEPLOYMENT_EJB_SESSION_BEAN_TAG_ALREADY_DEFINED_DESCR, args));
        } finally {
          shell.dispose();
        }

        return;

      } else {
        
        // 2. Make sure its one of the projects we generated
        if ((source.indexOf("@j2c.") > 0) && (source.indexOf("@generated") > 0)) {

          // Lets make sure that Methods List we calculated while
          // in EJB Method Selection Page gets used now .. after
          // the finish
          Hashtable newMethods = new Hashtable();

          for (int i = 0; i < methodNames.size(); i++) {

            String meth = (String) methodNames.get(i);
            newMethods.put(meth, meth);
            
          }
          
         
          Document doc = new Document(source);

          // add the ejb tags to the java file
          ASTParser parser1 = ASTParser.newParser(AST.JLS3);

          parser1.setSource(doc.get().toCharArray());

          CompilationUnit astCU1 = (CompilationUnit) parser1.createAST(null);

          List l1 = astCU1.types();

          TypeDeclaration td1 = (TypeDeclaration) l1.get(0);

          // Get the JAVA doc reference..
          Javadoc jd1 = td1.getJavadoc();

          ASTRewrite rewrite1 = ASTRewrite.create(jd1.getAST());

          AST ast1 = jd1.getAST();

          ListRewrite lrw1 = rewrite1.getListRewrite(jd1, Javadoc.TAGS_PROPERTY);

          for (int j = 0; j < ejbTags.size(); j++) {

            TagElement te1 = ast1.newTagElement();
            te1.setTagName((String) ejbTags.get(j));
            int size = lrw1.getRewrittenList().size();
            lrw1.insertAt(te1, size - 1, null);
          }

          TextEdit edits1 = rewrite1.rewriteAST(doc, null);
          edits1.apply(doc);

          // Also add javadoc tags for the methods that may have been created separately...   
            ASTParser parser = ASTParser.newParser(AST.JLS3);

            parser.setSource(doc.get().toCharArray());

            CompilationUnit astCU = (CompilationUnit) parser.createAST(null);

            List l = astCU.types();

            TypeDeclaration td = (TypeDeclaration) l.get(0);

            MethodDeclaration[] msA = td.getMethods();

         
            boolean methodAnnotationsChanged = false;

            for (int i = 0; i < msA.length; i++) {

              // 1 copy the doc, parse to AST
              ASTParser tempParser = ASTParser.newParser(AST.JLS3);
              tempParser.setSource(doc.get().toCharArray());
              CompilationUnit astCUTemp = (CompilationUnit) tempParser.createAST(null);
              List lTemp = astCUTemp.types();
              TypeDeclaration tdTemp = (TypeDeclaration) lTemp.get(0);
              MethodDeclaration[] msATemp = tdTemp.getMethods();
              // 2 get the method at the loc of i
              MethodDeclaration methodDecl = msATemp[i];
              // 3 get the identifier of the method
              String sN = methodDecl.getName().getIdentifier();
              // 4 add the annotation to the method level

                   
              if ( newMethods.get(sN) != null) {
                       
                methodAnnotationsChanged = true;
                     
                Javadoc jd = methodDecl.getJavadoc();

                if (jd != null){
                         
                  ASTRewrite rewrite = ASTRewrite.create(jd.getAST());
                         
                  AST ast = jd.getAST();
                  
                  TagElement te = ast.newTagElement();
                           
                  te.setTagName("@ejb.interface-method  view-type=\"" + sViewType + "\" ");

                  // 5 add the annotation back to the ASTRewrite
                    
                  ListRewrite lrw = rewrite.getListRewrite(jd, Javadoc.TAGS_PROPERTY);

                  int numberOfTags = lrw.getRewrittenList().size();
                  lrw.insertAt(te, numberOfTags - 1, null);
                  if(propGroup.isEjbTransactionDisabled()){
                    TagElement te1 = ast.newTagElement();
                    te1.setTagName("@ejb.transaction type=\"NotSupported\"");
                    
                    int numberOfTags1 = lrw.getRewrittenList().size();
                    lrw.insertAt(te1, numberOfTags1 - 1, null);
                  }
                // 6 apply the edits
                  
                  TextEdit edits = rewrite.rewriteAST(doc, null);
                  edits.apply(doc);
                }
               
              } 
              
            }

           

          // Now write the doc contents to the working copy...
          cu.getBuffer().setContents(doc.get());
          cu.commitWorkingCopy(true, monitor);   
        }

      }

      
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
  
  private void handleEJB30AnnotationsScenario(IFile file, J2CServiceDescription oid){
    try {

      ArrayList annotationsList = new ArrayList();
      ArrayList importsList = new ArrayList();

      String jndiName = null;

      String jndiNameTemp = propGroup.getJNDIName();

      if (jndiNameTemp != null && jndiNameTemp.trim().length() > 0) {
        jndiName = jndiNameTemp;
      }

      // Add class level annotations
      String sessionType = propGroup.getSessionType();
      if (sessionType.equals("Stateless")) {

        // Add javax.ejb.Stateless annotation here
        String tag = "@Stateless";

        if (jndiName != null) {

          tag = tag + "(mappedName=\"" + jndiName + "\")";
        }

        annotationsList.add(tag);
        importsList.add("javax.ejb");
      } else {
        // Add javax.ejb.Stateful annotation here
        String tag = "@Stateful";

        if (jndiName != null) {

          tag = tag + "(mappedName=\"" + jndiName + "\")";
        }

        annotationsList.add(tag);
        importsList.add("javax.ejb");
      }

      // Add the @TransactionManagement(value=TransactionManagementType.BEAN)
      // tag as well.
      String transactionTag = "@TransactionManagement(value=javax.ejb.TransactionManagementType.BEAN)";
      String transactionType = propGroup.getTransactionType();

      if (transactionType.equals("Bean")) {
        annotationsList.add(transactionTag);
        importsList.add("javax.ejb");
      }

      if (propGroup.isEjbTransactionDisabled()) {
        // Mark the bean as not supporting transactions
        String tempS = "@TransactionAttribute"
            + "(value=javax.ejb.TransactionAttributeType.NOT_SUPPORTED)";
        annotationsList.add(tempS);
        importsList.add("javax.ejb");
      }

      // Now add all saved up annotations over to the CU
      EJBDeploymentUtils.addAnnotationsToCU(file, annotationsList, importsList);
      
      if(propGroup.getResourceRefName() != null){
        // write the resource reference down if specified
        createEJB30JarResourceReference(oid, file);
      }
      

    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
  
  private boolean createEJB30JarResourceReference(final J2CServiceDescription oid, final IFile file){
    
    // populate bindings information for EJB3.0 annotations
    final IProject ejbProject = ResourcesPlugin.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());
    IModelProvider provider = ModelProviderManager.getModelProvider(ejbProject);
    
    final EObject xmlObject = (EObject) provider.getModelObject(IJEE5ModelProvider.EJB_DD_MODEL_XML_NODEVICE);
		// array so the result can be set from inside the Runnable
		final boolean[] returnValue = new boolean[1];
		returnValue[0] = false;
    
    provider.modify(new Runnable() {
      @Override
      public void run() {
        if (xmlObject instanceof EJBJar) {
          Resource res = xmlObject.eResource();
          
          EJBJar ejbJar = (EJBJar) xmlObject;
          EnterpriseBeans eBeans = ejbJar.getEnterpriseBeans();
          if (eBeans == null){
            eBeans = EjbFactory.eINSTANCE.createEnterpriseBeans();
            ejbJar.setEnterpriseBeans(eBeans);
          }
          if (eBeans != null) {
            List sessionBeans = eBeans.getSessionBeans();
            SessionBean j2cSession = null;
            // search for session Bean
            String j2cSessionName = file.getName().replace(
                new StringBuilder(".") //$NON-NLS-1$
                .append(file.getFileExtension()).toString(), ""); //$NON-NLS-1$
            for (Object obj : sessionBeans) {
              SessionBean sessBean = (SessionBean) obj;
              if (sessBean.getEjbName().equals(j2cSessionName)) {
                j2cSession = sessBean;
                break;
              }

            }
            if (j2cSession == null) {
              // create Session Bean and add to List
              j2cSession = EjbFactory.eINSTANCE.createSessionBean();
              j2cSession.setEjbName(j2cSessionName);
              eBeans.getSessionBeans().add(j2cSession);
            }
            List resRefs = j2cSession.getResourceRefs();
            for (Object obj : resRefs) {
              ResourceRef resRef = (ResourceRef) obj;
              if (resRef.getResRefName()
                  .equals(propGroup.getResourceRefName())) {
                // if this element exists, exist quietly
                return;
              }
            }
            // add a <resource-ref> element to the session bean
            ResourceRef resRef = JavaeeFactory.eINSTANCE
                .createResourceRef();
            resRef.setResRefName(propGroup.getResourceRefName());
            resRef.setResType("javax.resource.cci.ConnectionFactory"); //$NON-NLS-1$
            resRefs.add(resRef);
            if(res !=null)
              {
                // set the boolean to true, signifying at least one bnd was created
                EjbBindingsDescriptor descriptor = new EjbBindingsDescriptor(
                    ejbProject);
                
                try {
                  descriptor.setSessionResourceRefBinding(j2cSessionName, propGroup.getResourceRefName()
                      , propGroup.getJNDILookupName());
                  returnValue[0] = true;
                } catch (CoreException e) {
                  e.printStackTrace();
                }
              }          
          }
        }
        
        
      }
    }, IModelProvider.FORCESAVE);
    
    return returnValue[0];
    
  }
  
  private void handleDependentTypes(IProject project, Hashtable typeNames, IVirtualComponent earMod){
    // Make sure dependent type jars are in the manifest classpath of the EJB
    // jar
    IVirtualComponent component = ComponentCore.createComponent(project);
    // Section for locating a component 

    EJBArtifactEdit edit = null;

    edit = EJBArtifactEdit.getEJBArtifactEditForRead(component);
    IVirtualComponent clientJarM = edit.getEJBClientJarModule();

    IProject ejbClientProject = project;
    if (clientJarM != null) {
      ejbClientProject = clientJarM.getProject();
    }
    edit.dispose();



    Enumeration keys = typeNames.keys();

    ArrayList projList = new ArrayList();

    while (keys.hasMoreElements()) {
      String typeProjectName = (String) keys.nextElement();

      if (!(typeProjectName.equals(project.getName()) || typeProjectName
          .equals(ejbClientProject.getName()))) {

        DeploymentUtils.addUtilityProjectToModule(typeProjectName, typeProjectName, earMod);
        ResourceUtils.updateClassPath(typeProjectName, ejbClientProject);
        ResourceUtils.updateClassPath(typeProjectName, project);

        // Add .jar suffix for the manifest classpath entry
        typeProjectName = typeProjectName + ".jar";
        projList.add(typeProjectName);

      }
    }

    if (!projList.isEmpty()) {

      try {
        modifyEJBModuleJarDependency(project, projList, monitor);
      } catch (Exception e) {
        // DO Nothing...
      }
    }
    
  }
  
  private void updateEJBProjectClassPathWithAdapterJarIfRequired(J2CServiceDescription oid){

    // This makes sure that the EJB connects with the right Runtime
    // If the runtime selected by the user is V70 or above and its installed,
    // then we automatically copy the jars from the runtime's adapterJars folder

    IProject ejbProj = ResourceUtils.getWorkspace().getRoot().getProject(propGroup.getEJBProjectName());

    if(EJB30Utils.isEJB30Project(ejbProj)){
      return;
    }
    
    if (oid != null) {
      // look for the vendor and EIS type of the connector
      String sVendorName = oid.getResourceAdapterDescriptor().getConnector().getVendorName();
      String sEisType = oid.getResourceAdapterDescriptor().getConnector().getEisType();

      if (sVendorName.equalsIgnoreCase("ibm")
          && ((sEisType.trim().indexOf("SAP") >= 0)
              || (sEisType.trim().indexOf("JD Edwards") >= 0)
              || (sEisType.trim().indexOf("JDBC") >= 0)
              || (sEisType.trim().indexOf("PeopleSoft") >= 0)
              || (sEisType.trim().indexOf("Siebel") >= 0))
          || (sEisType.trim().indexOf("Oracle") >= 0)) {

        // now here since we now know that we need to get the required jars
        // over from somewhere
        // we must know what runtime we need to look at

        // first get the project that we are operating against
        IProject connProj = oid.getResourceAdapterDescriptor().getConnectorProject();

        try {
          
          // and then from that project get the faceted project
          // and then from the faceted project get the runtime
          IFacetedProject facetProj = ProjectFacetsManager.create(connProj);
          IRuntime facetRuntime = facetProj.getPrimaryRuntime();

          if (facetRuntime != null) {
            
            // at this time we have the RUNTIME
            org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil
                .getRuntime(facetRuntime);

            if (WASRuntimeUtil.isWASv70OrLaterRuntime(serverRuntime)) {
              
              // okay, we found a v70 Runtime.
              // Now we still need to be certain that it is really installed
              // in order to confirm that we can find the expanded versions
              if (_extraAdapterJarURIs == null) {
                // get a handle to the adapter jars for the runtime

                IPath runtimeStubPath = null;

                if (serverRuntime.isStub()) {

                  if (WASRuntimeUtil.isWASv85Runtime(serverRuntime)) {
                    runtimeStubPath = WASRuntimeLocator
                        .getRuntimeStubLocation((byte) 45);

                  } else if (WASRuntimeUtil.isWASv80Runtime(serverRuntime)) {
                    runtimeStubPath = WASRuntimeLocator
                        .getRuntimeStubLocation((byte) 41);
                  } else if (WASRuntimeUtil.isWASv70Runtime(serverRuntime)) {
                    runtimeStubPath = WASRuntimeLocator
                        .getRuntimeStubLocation((byte) 37);
                  }
                }

                if (runtimeStubPath == null) {
                  return;
                }

                IPath jarPath = runtimeStubPath.append("adapterJars");

                File jarDir = new File(jarPath.toOSString());
                if (jarDir.exists()) {
                  // if the dir exists ...
                  // get a list of ALL files in the dir...
                  File[] jarsToAdd = jarDir.listFiles();

                  if (jarsToAdd.length != 0) {

                    ArrayList newJarList = new ArrayList();

                    for (int i = 0; i < jarsToAdd.length; i++) {
                      try {
                        newJarList.add(jarsToAdd[i].getCanonicalPath());
                      } catch (Exception e) {
                      
                      }
                    }

                    if (!newJarList.isEmpty()) {
                      _extraAdapterJarURIs = newJarList;
                    }

                  }
                }
              }

              // Now update the EJB project's classpath with the adapter jars,
              // if there are any

              if (_extraAdapterJarURIs != null && !_extraAdapterJarURIs.isEmpty()) {
                IJavaProject ijp = JavaCore.create(ejbProj);

                ArrayList jarsToAdd = new ArrayList();

                for (int c = 0; c < _extraAdapterJarURIs.size(); c++) {
                  String sPath = (String) _extraAdapterJarURIs.get(c);

                  IPath newPath = new Path(sPath);

                  IClasspathEntry ice = JavaCore.newLibraryEntry(newPath, newPath, null);

                  jarsToAdd.add(ice);
                }

                try {

                  ProjectUtils.addClasspathEntriesToClassPath(ijp,
                      jarsToAdd, null);
                } catch (Exception e) {
                  e.printStackTrace();
                }

              }

            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
      
      
    }
    
  }

}
