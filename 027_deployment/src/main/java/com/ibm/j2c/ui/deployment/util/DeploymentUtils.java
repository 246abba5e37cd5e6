package com.ibm.j2c.ui.deployment.util;

import com.ibm.adapter.emd.extension.description.DataDescription;
import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.etools.annotations.core.data.AnnotatedClassInfo;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.utils.AnnotationUtils;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.properties.CommonDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.properties.DeploymentOptionInfo;
import com.ibm.j2c.ui.internal.utilities.J2CCodeParsingUtil;
import com.ibm.j2c.ui.internal.utilities.J2CDeltaUtil;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.FunctionDescription;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationOperation;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jee.project.facet.IWebCreateDeploymentFilesDataModelProperties;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Class with utility methods to be used in deployment phase.
 */
public class DeploymentUtils {


    public static boolean isEJBProject(IProject project) {
        return JavaEEProjectUtilities.isEJBProject(project);
    }

    public static boolean isWebXMLExists(IProject project) {
        IVirtualComponent component = ComponentCore.createComponent(project);
        try {
            IVirtualFile webxmlFile = component.getRootFolder().getFile(new Path("WEB-INF/web.xml"));
            if (webxmlFile != null && webxmlFile.exists()) 
                return true;
            else
                return false;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return false;
    }
  
    
    /** 
     * adds the Data/Utility/.. project to the given parent module as reference
     */
    public static void addUtilityProjectToModule(String utilityProjectName, String moduleName, IVirtualComponent componentParent) {
        if(componentParent ==null) return;
        IProject dataProj = ResourceUtils.getWorkspaceRoot().getProject(utilityProjectName);
        IVirtualComponent component1 = ComponentCore.createComponent(dataProj);
        IVirtualComponent childComponent = ComponentCore.createComponent(dataProj);
        List vList =  new ArrayList();
        vList.add(childComponent);  
        if(ResourceUtils.isTrueJavaProject(dataProj)){
            JavaProjectMigrationOperation op = J2EEProjectUtilities.createFlexJavaProjectForProjectOperation(dataProj);
            if(op!=null && op.canExecute())  op.execute(new NullProgressMonitor(), null);
        if(ResourceUtils.isDynamicWebProject(componentParent.getProject())){    
            try {
                IDataModelOperation opp = ComponentUtilities.createWLPReferenceComponentOperation(componentParent,vList);
                if(opp!=null && opp.canExecute())  opp.execute(new NullProgressMonitor(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
               } else  if(J2EEProjectUtilities.isEARProject(componentParent.getProject())){
                 IVirtualReference ref = ComponentCore.createReference(componentParent,component1);
                 if(!ref.exists()){
                     waitForBuildJobs(3);
                     ref.create(0,null);
                 }
           }
       }else{
        AddComponentToEnterpriseApplicationDataModelProvider addProv = new AddComponentToEnterpriseApplicationDataModelProvider();
            IDataModel addModel = DataModelFactory.createDataModel(addProv);
            addModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", componentParent);
            addModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", vList);
            try {
                addModel.getDefaultOperation().execute(null,null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
       }
    }

    public static Vector getEARModules(){
        Vector moduleEARs = new Vector();
        IProject[] projs = J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("jst.ear");
        for(int i =0; i<projs.length; i++){
            IVirtualComponent comp = ComponentCore.createComponent(projs[i]);
            moduleEARs.add(comp);
        }
        return moduleEARs;
    }

    public static void waitForBuildJobs(int periods){
        waitForBuildJobs(periods, new NullProgressMonitor());    
    }
    
    
    public static void waitForBuildJobs(int periods, IProgressMonitor monitor){
      
        for(int j = 0; j<periods;j++){
        IJobManager jobManager =  Job.getJobManager();
      
        // Join the build
        try {
            jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
        } catch (Exception e) {
             
        }
        // Join the manual build
        try {
     
            jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // join the auto refresh
        try {
            jobManager.join(ResourcesPlugin.FAMILY_AUTO_REFRESH, monitor);
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    }
 
    public static Hashtable getAllDataTypeProjectNames(FunctionDescription[] ofd, boolean notusedfonow) {

        Hashtable result = new Hashtable();
        if (ofd == null) return result;
        for (int g=0;g<ofd.length;g++){
            FunctionDescription methDef  = ofd[g];
            // check input description
            if(methDef.getInputDataDescription()!=null){
            String sURI=null;
            DataFile[] files = methDef.getInputDataDescription().getDataFiles();
            if(files !=null && files.length>0 ){
                try {
                    sURI = J2CUIHelper.instance().decodeURLString(files[0].getLocation().toString());
                } catch (Exception e) {
                  e.printStackTrace();
                }
                 String name = ResourceUtils.extractNameFromURI(sURI);
                 if(name!=null) result.put(name, name);
                }
        }
            
            
        // check output description
        if(methDef.getOutputDataDescription()!=null){
            String sURI=null;
        DataFile[]  files = methDef.getOutputDataDescription().getDataFiles();
        if(files!=null && files.length>0 ){
            try {
                sURI = J2CUIHelper.instance().decodeURLString(files[0].getLocation().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String name = ResourceUtils.extractNameFromURI(sURI);
            if(name!=null) result.put(name,name);
           }
        }
        
    }

    return result;
    }
    
   
    public static void updateReference(IProject proj,String reName) {
        if(proj==null) return;
        if(!ResourceUtils.isDynamicWebProject(proj)) return;
        IVirtualComponent component = ComponentCore.createComponent(proj); 
        WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
        float version = new Float(J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject())).floatValue(); // web app version
        WebApp webApp = editWeb.getWebApp();
        boolean notThere = resourceReferenceDefined(webApp.getResourceRefs().iterator(),reName);
        if(notThere) return;
    }

    public static boolean resourceReferenceDefined(Iterator iter, String refName){
        boolean result = false;
        while(iter.hasNext()){
          ResourceRef tempRR = (ResourceRef) iter.next();
          if(tempRR.getName().equals(refName))result = true;
        }

        return result;  
    }

    public static Hashtable<String, IResource> getAllDependentProjects(IType type1){
        ICompilationUnit cu = type1.getCompilationUnit();
        SourceResourceASTVisitor visitor = new SourceResourceASTVisitor();
        CompilationUnit compilationUnit = SourceResourceASTVisitor.convertIntoDomUnit(cu);
        compilationUnit.accept(visitor);
        Map<String, IResource> resourceMap = visitor.getResourceMap();
        resourceMap.remove(type1.getFullyQualifiedName());
        return new Hashtable<String, IResource>(resourceMap);

    }

    public static IType getType(String typeName, IJavaProject project) {
        IType type = null;
        String packageName = null;
        int indx = typeName.lastIndexOf(".");
        if (indx > 0) {
            packageName = typeName.substring(0, indx);
            typeName = typeName.substring(indx + 1);
        }
        try {
            IPackageFragmentRoot srcPackage = J2CUIHelper.getDefault().getSourcePackage(project);
            IJavaElement[] elements = srcPackage.getChildren();
            if (packageName != null) {
                for (int i = 0; i < elements.length; i++) {
                    if (elements[i] instanceof IPackageFragment) {
                        IPackageFragment fragment = (IPackageFragment) elements[i];
                        if (fragment.getElementName().equals(packageName)) {
                            type = project
                                    .findType(fragment.getElementName() + "." + typeName);

                        }
                        if (type != null) {
                            return type;
                        }
                    }
                }
            }

            for (int i = 0; i < elements.length; i++) {
                if (elements[i] instanceof IPackageFragment) {
                    IPackageFragment fragment = (IPackageFragment) elements[i];
                    type = project.findType(fragment.getElementName() + "." + typeName);
                    if (type != null) {
                        return type;
                    }
                }
            }
        } catch (JavaModelException e) {
          
            e.printStackTrace();
            J2CLogUtil.log(e.getMessage(), (short) 60);
        }
        return type;
    }
    
 // Check whether a server integration has been defined
    public static boolean isAnyServerExtensionDefined() {
        //com.ibm.j2c.ui.RARServerDeploymentInfo ext point
        IExtensionRegistry pluginRegistry =  Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint =
            pluginRegistry.getExtensionPoint("com.ibm.j2c.ui.RARServerDeploymentInfo");
            IExtension[] extensions = extensionPoint.getExtensions();
            if(extensions.length>0) return true;
            return false;
  }
     


    public static Vector hasEARSforJ2EEProj(IProject j2eeProj){
        Vector res = new Vector(); 
        if(j2eeProj == null) return res;
        if(j2eeProj.getName() == null) return res;
        if(ResourceUtils.isEJBProject(j2eeProj) || ResourceUtils.isDynamicWebProject(j2eeProj)){
                Vector allEars = DeploymentUtils.getEARModules();
                 for (int u = 0; u < allEars.size(); u++) {
                        IVirtualReference ref = null;
                        IVirtualReference[] refs = ((IVirtualComponent) allEars.get(u)).getReferences();
                        for (int i = 0; i < refs.length; i++) {
                            IVirtualReference reference = refs[i];
                            if(reference.getReferencedComponent()!=null){
                              String rName = reference.getReferencedComponent().getName();
                              if (rName != null && rName.equals(j2eeProj.getName())) {
                                  ref = reference;
                                  break;
                              }
                            }
                        }
                        if (ref != null) {
                            res.add(allEars.get(u));
                           }
                        }
                    return res;
           }   
        
        return res;
        
    }
    
    public static String findServerForRarDeploy(IVirtualComponent comp){
        String sServerId = null;
        IServer serv = null;
        if(comp==null) return null;
        IProject pr  = comp.getProject();
        if(pr!=null){
            IFacetedProject fProj = null;
            try {
                fProj =  ProjectFacetsManager.create(pr);
            } catch (Exception e) {
            }
            if(fProj==null) return null;
            IRuntime runT = fProj.getPrimaryRuntime();
            org.eclipse.wst.server.core.IRuntime rT = null;
            if(runT!=null) rT = FacetUtil.getRuntime(runT);

            if (rT != null) {
                String targetServerTypeId = rT.getRuntimeType().getId();
                IServer[] configuredServers = ServerCore.getServers();
                for (int i = 0; i < configuredServers.length; i++ ){
                    String serverRuntimeType  = configuredServers[i].getRuntime().getRuntimeType().getId();
                    if (serverRuntimeType.equals(targetServerTypeId)){
                        serv = configuredServers[i];
                        return serv.getId();
                    }
                 }

             }
            if(serv==null){
                // check for ear usages
                Vector ears = hasEARSforJ2EEProj(comp.getProject());
                if(ears!=null){
                    for(int i =0;i<ears.size();i++){
                       IVirtualComponent ear = (IVirtualComponent) ears.get(i);
                       Hashtable hashServ = getAvailableServers(ear,false,null);
                       if(hashServ!=null && ! hashServ.isEmpty()){
                           Enumeration en = hashServ.keys();
                           // use the first available server
                           String key = (String) en.nextElement();
                           if(key!=null){
                               IServer se = (IServer) hashServ.get(key);
                               if(se!=null) return se.getId();
                           }
                       }
                    }
                }
            }
            
        }
        if(serv!=null)  sServerId = serv.getId();
        
        return sServerId;
    }

    
    public synchronized static Vector getDeploymentMethodsIds(String wizardId) {
        Vector res  = new Vector();
        if(wizardId==null) return res;
        IExtensionRegistry pluginRegistry =  Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint =
        pluginRegistry.getExtensionPoint("com.ibm.j2c.ui.deployment.DeploymentOptionsConfig");
        IExtension[] extensions = extensionPoint.getExtensions();
        for(int r = 0;r<extensions.length;r++){
            IExtension currentEx = extensions[r];
            IConfigurationElement[] configEls= currentEx.getConfigurationElements();
            for(int y=0;y<configEls.length;y++){
                IConfigurationElement currentConEl = configEls[y];
                String wizId = currentConEl.getAttribute("wizardId");
                if(wizId.equals(wizardId)){
                    String deploymentMethodIds =  currentConEl.getAttribute("deploymentMethodIds");  
                    StringTokenizer tokenizer = new StringTokenizer(deploymentMethodIds, ",");
                    while (tokenizer.hasMoreTokens()) {
                        String methodId = tokenizer.nextToken();
                        CoreConstants.dump("Method ID : - " + methodId);
                        res.add(methodId);
                     }
                }
            }
        }
        
        return res;
    }

    public synchronized static Vector getDeploymentMethods(String wizardId) {
        Vector res  = new Vector();
        DeploymentOptionInfo deployOptionInfo;
        Vector deploymentMethods = getDeploymentMethodsIds(wizardId);
        if(deploymentMethods.isEmpty()) return res;
        IExtensionRegistry pluginRegistry =  Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint =
        pluginRegistry.getExtensionPoint("com.ibm.j2c.ui.deployment.DeploymentMethods");
        IExtension[] extensions = extensionPoint.getExtensions();
        for(int r = 0;r<extensions.length;r++){
            IExtension currentEx = extensions[r];
            IConfigurationElement[] configEls= currentEx.getConfigurationElements();
            for(int y=0;y<configEls.length;y++){
                IConfigurationElement currentConEl = configEls[y];
                String deployMethodId = currentConEl.getAttribute("id");
                boolean defaultSelection = false;
                String defaultSelectionSt = currentConEl.getAttribute("defaultSelection");
                if(defaultSelectionSt!=null && defaultSelectionSt.equals("true"))
                    defaultSelection = true;
                if(deploymentMethods.contains(deployMethodId)){
                    String name = currentConEl.getAttribute("name");
                    try {
                        IDeploymentMethod ops = (IDeploymentMethod) currentConEl.createExecutableExtension("class");
                        deployOptionInfo = new DeploymentOptionInfo(ops, name, deployMethodId,defaultSelection);
                        res.add(deployOptionInfo);
                       }  catch (Exception e) {
                        e.printStackTrace();
                       }
                 }
            }
        }
        
        return res;
    }


   

    public static void updateJNDIName(ICompilationUnit cu1,String jndiName){
        ICompilationUnit workingCopy = null;
        try {
            ICompilationUnit cu = cu1.getWorkingCopy(null);
            if (cu != cu1) workingCopy = cu;
            String source = cu.getSource();
            Document doc = new Document(source);
                // Parse the existing source code
                ASTParser parser1 = ASTParser.newParser(AST.JLS3);
                parser1.setSource(doc.get().toCharArray());
                CompilationUnit astCU1 = (CompilationUnit) parser1.createAST(null);
                List l1 = astCU1.types();
                TypeDeclaration td1 = (TypeDeclaration) l1.get(0);
                Javadoc jd1 = td1.getJavadoc();
                 AST ast1 = td1.getAST();
                 ASTRewrite rewrite1 = ASTRewrite.create(ast1);
                 if (jd1 == null) {
                     jd1 = ast1.newJavadoc();
                     rewrite1.set(td1, TypeDeclaration.JAVADOC_PROPERTY, jd1, null);
                 }
                 TagElement te1 = ast1.newTagElement();
                 ListRewrite lrw1 = rewrite1.getListRewrite(jd1, Javadoc.TAGS_PROPERTY);
                 List origLst = lrw1.getOriginalList();
                 Iterator fragIterator;
                 String oldText;
                 Iterator tagIter = origLst.iterator();
                 boolean jndiNameTagFound = false;

                 while (tagIter.hasNext()) {
                     TagElement tag = (TagElement) tagIter.next();
                     if (tag.getTagName().equals("@j2c.connectionFactory")){
                         List fragmentList = tag.fragments();
                         fragIterator = fragmentList.iterator();
                         while (fragIterator.hasNext()) {
                             Object obj = fragIterator.next();
                             if (obj instanceof TextElement) {
                                 TextElement tEl = (TextElement) obj;
                                 oldText = tEl.getText();
                                 if (oldText.indexOf("jndi-name") >= 0) {
                                     jndiNameTagFound = true;

                                     String newText = "jndi-name=\""+jndiName+"\"";
                                     tEl.setText(newText);
                                     te1 = tag;
                                     lrw1.remove(tag, null);
                                     lrw1.insertFirst(te1, null);
                                     TextEdit edits1;
                                     edits1 = rewrite1.rewriteAST(doc, null);

                                     edits1.apply(doc);
                                     cu.getBuffer().setContents(doc.get());
                                     cu.commitWorkingCopy(true, null);
                                     break;
                                 }
                             }
                         }
                         if (jndiNameTagFound)
                             break;
                     }
                 }
                 if (!jndiNameTagFound) {
                    // add JNDI Name Tag to JavaDoc comment
                     te1.setTagName("@j2c.connectionFactory jndi-name=" + '\"'+jndiName+'\"');
                     lrw1.insertFirst(te1, null);
                     TextEdit edits1;
                     edits1 = rewrite1.rewriteAST(doc, null);
                     edits1.apply(doc);
                     cu.getBuffer().setContents(doc.get());
                     cu.commitWorkingCopy(true, null);
                 }
        } catch (Exception e) {
          
            e.printStackTrace();
        } finally {
            if (workingCopy != null) {
                try {
                    workingCopy.discardWorkingCopy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
   
    public static ArrayList getNewMethodSignature(MethodDeclaration foundMethod, Object[] inputPars){
        ArrayList signatureList = new ArrayList();
        for(int z = 0;z<inputPars.length;z++){
            SingleVariableDeclaration  svd = foundMethod.getAST().newSingleVariableDeclaration();
            if(inputPars[z] instanceof J2CParameterDescription){
                J2CParameterDescription j2cp = (J2CParameterDescription) inputPars[z];
                if(j2cp.getStyle()!=2){
                    signatureList.add(j2cp.getPropertyType().getName());
                }
            } else if (inputPars[z] instanceof DataDescription) {
                DataDescription dD = (DataDescription) inputPars[z];
                if (dD.getStyle() != 2) {
                    String sN = getDataType(dD).getFullyQualifiedName();
                    signatureList.add(sN);
                }
            }
        }
        for(int q=signatureList.size()-1;q>-1;q--){
            
        }
        return signatureList;
    }
    
    public static List modifyMethod(ICompilationUnit cu, OutboundFunctionDescription oldOfd,
                 OutboundFunctionDescription newOfd, boolean isInterface){
      return  modifyMethod(cu,oldOfd.getName(), oldOfd.getParameterDescriptions(),
                 newOfd.getName(),newOfd.getParameterDescriptions(),isInterface);
   
    }
    
    public static void modifyMethodOld(J2CJavaBeanEdit edit1,ICompilationUnit cu, 
    		String oldName, ParameterDescription[] oldPds,
             String newName, ParameterDescription[] newPds, boolean isInterface){
        try {
            if(cu==null) return;
            if(!cu.isWorkingCopy()) cu = cu.getWorkingCopy(null);
          
            String source = cu.getSource();
            Document doc = new Document(source);
                // Parse the existing source code
                ASTParser parser = ASTParser.newParser(AST.JLS3);
                parser.setSource(cu);

                CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
                List l = astCU.types();
                TypeDeclaration td = (TypeDeclaration) l.get(0);
                MethodDeclaration[] msA = td.getMethods();
                  List interFaces = td.superInterfaceTypes();
                  if(interFaces.size()>0){
                      Type interType = (Type) interFaces.get(0);
                      String typeName = null;
                      if(interType.isSimpleType())  typeName = ((SimpleType) interType).getName().getFullyQualifiedName(); 
                      else
                      if(interType.isQualifiedType()) typeName = ((QualifiedType) interType).getName().getFullyQualifiedName(); 
                      if(typeName!=null){
                          IType interIType = J2CCodeParsingUtil.getType(typeName,cu.getJavaProject());
                          modifyMethod(interIType.getCompilationUnit(),oldName, oldPds, 
                                  newName,newPds,true);
                      }
                     
                  }
                
              // search in all methods for the given :old: method
                MethodDeclaration foundMethod = null;
                String methodName = oldName;
                boolean methodFound = false;
                for (int i = 0; i < msA.length; i++) {
                    String tempsS = msA[i].getName().getIdentifier();
                    if (tempsS.equals(methodName)) {
                    	boolean argumentsAreMatching = true;
                        List params = msA[i].parameters();
                        // compare input params
                        ParameterDescription[] pds = oldPds;
                        ArrayList arL = new ArrayList(5);
                        for (int y = 0; y < pds.length; y++) {
                            if (pds[y].getStyle() != 2)
                                arL.add(pds[y]);
                        }
                        Object[] inputPars = arL.toArray();
                        // check the arguments
                        if (params.size() == inputPars.length) {
                            for (int y = 0; y < params.size(); y++) {
                                SingleVariableDeclaration svd =
                                    (SingleVariableDeclaration) params.get(y);
                                Type tDec = svd.getType();
                                if (tDec.isPrimitiveType()) {
                                    // check the description
                                    if (!(inputPars[y] instanceof J2CParameterDescription)) {
                                    	argumentsAreMatching = false;
                                        break;
                                    }
                                    J2CParameterDescription j2cP1 =
                                        (J2CParameterDescription) inputPars[y];
                                    Class propType = j2cP1.getPropertyType();
                                    if (!propType.isPrimitive()) {
                                    	argumentsAreMatching = false;
                                        break;
                                    } else {
                                        // primitive - test it
                                        PrimitiveType pt1 = (PrimitiveType) tDec;

                                        String sPrimName = propType.getName();
                                        if (sPrimName == null ||
                                                !sPrimName.equals(pt1.getPrimitiveTypeCode().toString())) {
                                        	argumentsAreMatching = false;
                                           break;
                                        }
                                    }
                                } else { // not primitive
                                    if (inputPars[y] instanceof J2CParameterDescription) {
                                        J2CParameterDescription j2cP1 =
                                            (J2CParameterDescription) inputPars[y];
                                        // get property class and simple name
                                        Class propType = j2cP1.getPropertyType();
                                        String name = null;
                                        if (tDec instanceof SimpleType) {
                                            name =
                                                    ((SimpleType) tDec).getName().getFullyQualifiedName();
                                        }
                                        // compare 2 names
                                        if (name == null || (name != null &&
                                                !propType.getName().equals(name))) {
                                        	argumentsAreMatching = false;
                                            break;
                                        }
                                    }

                                }


                            }

                            if(argumentsAreMatching) foundMethod = msA[i];
        
                        }
                              
                    }
                    if (foundMethod != null) {
                        astCU.recordModifications();
                        methodFound = true;

                        SimpleName sNa =foundMethod.getAST().newSimpleName(newName);
                        foundMethod.setName(sNa);
                        int totalN = foundMethod.parameters().size();
                        Javadoc jd = foundMethod.getJavadoc();
                 
                        for (; (totalN - 1) != -1; totalN--) {
                            // remove all existing parameters
                            foundMethod.parameters().remove(totalN-1);
                        }
                       
                        ParameterDescription[] pds = newPds;
                        ArrayList arL = new ArrayList(5);
                        ArrayList arLO = new ArrayList();
                        for (int y = 0; y < pds.length; y++) {
                            if (pds[y].getStyle() == 2) {
                                if (pds[y] instanceof J2CParameterDescription)
                                    arLO.add(pds[y]);
                            }
                        }
                        for (int y = 0; y < pds.length; y++) {
                            if (pds[y].getStyle() != 2)
                                arL.add(pds[y]);
                            else {
                                if (pds[y] instanceof DataDescription) {
                                    DataDescription dD = (DataDescription) pds[y];
                                    String sN = getDataType(dD).getFullyQualifiedName();
                                    Name tn = foundMethod.getAST().newName(sN);
                                    SimpleType st = foundMethod.getAST().newSimpleType(tn);
                                    Type returnType = foundMethod.getReturnType2();
                                    if(returnType!=null){
                                        returnType.resolveBinding();
                                        foundMethod.setReturnType2(st);
                                    }
                               }
                            }

                        }
                        Object[] inputPars = arL.toArray();
                        ArrayList exposedParams = new ArrayList(3);
                        ArrayList signatureList = new ArrayList(3);
                        SingleVariableDeclaration dataBinding = null;
                        Object[] outputPars = arLO.toArray();
                        for (int z = 0; z < inputPars.length; z++) {
                            SingleVariableDeclaration svd =
                                foundMethod.getAST().newSingleVariableDeclaration();
                            if (inputPars[z] instanceof J2CParameterDescription) {
                                J2CParameterDescription j2cp =
                                    (J2CParameterDescription) inputPars[z];
                                exposedParams.add(j2cp);
                                if (j2cp.getPropertyType().isPrimitive()) {
                                    String codeString =
                                        j2cp.getPropertyType().getName();
                                    if (PrimitiveType.toCode(codeString) != null) {
                                        PrimitiveType pt =
                                            foundMethod.getAST().newPrimitiveType(PrimitiveType.toCode(codeString));
                                        svd.setType(pt);
                                        SimpleName sn =
                                            foundMethod.getAST().newSimpleName(j2cp.getParameterName());
                                        svd.setName(sn);
                                        signatureList.add(svd);
                                    }
                                } else {
                                    // check is it simple type, qualified type,
                                    // generic type, array type
                                    if (j2cp.getPropertyType().isPrimitive()) {
                                        PrimitiveType.Code cNam =
                                            PrimitiveType.toCode(j2cp.getPropertyType().getName());
                                        PrimitiveType pt =
                                            foundMethod.getAST().newPrimitiveType(cNam);
                                        svd.setType(pt);
                                        SimpleName sn =
                                            foundMethod.getAST().newSimpleName(j2cp.getParameterName());
                                        svd.setName(sn);
                                    } else {
                                        Name tn =
                                            foundMethod.getAST().newName(j2cp.getPropertyType().getName());
                                        SimpleType st =
                                            foundMethod.getAST().newSimpleType(tn);
                                        SimpleName sn =
                                            foundMethod.getAST().newSimpleName(j2cp.getParameterName());
                                        svd.setName(sn);
                                        svd.setType(st);
                                       
                                    }
                                    signatureList.add(svd);
                                }
                              
                            } else if (inputPars[z] instanceof DataDescription) {
                                DataDescription dD =
                                    (DataDescription) inputPars[z];
                                String sN = getDataType(dD).getFullyQualifiedName();
                                Name tn = foundMethod.getAST().newName(sN);
                                SimpleType st = foundMethod.getAST().newSimpleType(tn);
                                SimpleName sn = foundMethod.getAST().newSimpleName("arg");
                                svd.setName(sn);
                                svd.setType(st);
                                dataBinding = svd;
                             
                            }
                            
                        }
                        // process the params
                        for(int q=signatureList.size()-1;q>-1;q--){
                            foundMethod.parameters().add(0,signatureList.get(q));
                        }
                        if(dataBinding!=null) foundMethod.parameters().add(0, dataBinding);
        
                         if(!isInterface){
                         List tagList = null;
                         if(jd!=null) tagList = jd.tags();
                         ArrayList nonUsedOldBindings = new ArrayList(1);
                     
                         if(tagList!=null)
                         for(int r =0;r<tagList.size();r++){

                             TagElement tE =(TagElement) tagList.get(r);
                             String tEName = tE.getTagName();
                             if(tEName.equals("@j2c.connectionSpec-property") || 
                                     tEName.equals("@j2c.interactionSpec-property")){
                                 String fragment = ((TextElement) tE.fragments().get(0)).getText().trim();
                                 String name = "";
                                 // check for value or argument binding
                                 if(fragment.indexOf("value")>=0){
                                      name = fragment.substring(
                                     "name=\"".length(),fragment.indexOf("value")-1);
                                  }
                                 else 
                                 if(fragment.indexOf("argumentBinding")>=0){     
                                   name = fragment.substring(
                                  "name=\"".length(),fragment.indexOf("argumentBinding")-1);
                                } 
                                  if(name.endsWith("\""))  name = name.substring(0,name.length()-1);
                                boolean parameterF = false;
                                J2CParameterDescription j2cP = null;
                                 for(int e =0;e<exposedParams.size();e++){
                                      j2cP  = (J2CParameterDescription) exposedParams.get(e);
                                     if(j2cP.getPropertyName().equals(name)){
                                         String newTextEl =  "     name=\""+name+"\" "+"argumentBinding=\""
                                         +j2cP.getParameterName()+"\"";
                                         // replace the binding name
                                         TextElement rr = foundMethod.getAST().newTextElement();
                                         rr.setText(newTextEl);
                                         tE.fragments().remove(0);
                                         tE.fragments().add(rr);
                                         tE.setTagName(tEName+" ");
                                     	 parameterF = true;
                                         break;
                                     }
                                 }
                                 if(!parameterF){
                                  // no such mapping - remove it 
                                     nonUsedOldBindings.add(tE);
                                      
                                     
                                 }
                                 else{
                                	 if(j2cP!=null) exposedParams.remove(j2cP);
                                 }

                             }
                         }
                         // check for return properties
                         if(!isInterface)
                         if(tagList!=null)
                         for(int r =0;r<tagList.size();r++){

                             TagElement tE =(TagElement) tagList.get(r);
                             String tEName = tE.getTagName();
                              if(
                                     tEName.equals("@j2c.interactionSpec-returnProperty")
                                     ){
                                 String fragment = ((TextElement) tE.fragments().get(0)).getText().trim();
                                 String name = "";
                                 // check for output binding
                                if(fragment.indexOf("outputBinding")>=0){     
                                   name = fragment.substring(
                                  "name=\"".length(),fragment.indexOf("outputBinding")-1);
                                } 
                                  if(name.endsWith("\""))  name = name.substring(0,name.length()-1);
                                boolean parameterF = false;
                                J2CParameterDescription j2cP = null;
                                 for(int e =0;e<exposedParams.size();e++){
                                      j2cP  = (J2CParameterDescription) exposedParams.get(e);
                                     if(j2cP.getPropertyName().equals(name)){
                                         String newTextEl =  "     name=\""+name+"\" "+ "outputBinding=\""
                                         +j2cP.getParameterName()+"\"";
                                         // replace the binding name
                                         TextElement rr = foundMethod.getAST().newTextElement();
                                         rr.setText(newTextEl);
                                         tE.fragments().remove(0);
                                         tE.fragments().add(rr);
                                         tE.setTagName(tEName+" ");
                                     	 parameterF = true;
                                         break;
                                     }
                                 }
                                 if(!parameterF){
                                  // no such mapping - remove it 
                                     nonUsedOldBindings.add(tE);

                                 }
                             }
                         }
                         // remove all old mappings
                        for(int t=0;t<nonUsedOldBindings.size(); t++){
                         ((TagElement) nonUsedOldBindings.get(t)).delete();
                        }
                         boolean addBeforeLast = false;
                         if(jd!=null){
                             int sZ = jd.tags().size();
                             if(sZ>0){
                                 TagElement geTagEl = (TagElement) jd.tags().get(sZ-1);
                                 if(geTagEl.getTagName()!=null &&
                                         geTagEl.getTagName().equals("@generated"))
                                     addBeforeLast = true;
                             }
                         }
                     for(int h=0;h<exposedParams.size();h++){
                         J2CParameterDescription j2cP =
                             (J2CParameterDescription) exposedParams.get(h);
                         TextElement rr =  foundMethod.getAST().newTextElement();
                         String newTextEl =  "name=\""+j2cP.getPropertyName()+"\" "+"argumentBinding=\""
                         +j2cP.getParameterName()+"\"";
                         if(j2cP.getStyle()==2){
                          newTextEl =  "name=\""+j2cP.getPropertyName()+"\" "+"outputBinding=\""
                             +j2cP.getParameterName()+"\"";
                          rr.setText(newTextEl);
                       }
                         if(j2cP.getStyle()==1){
                          newTextEl =  "name=\""+j2cP.getPropertyName()+"\" "+"argumentBinding=\""
                             +j2cP.getParameterName()+"\"";
                          rr.setText(newTextEl);
                       }

                         String tagName = "@j2c.connectionSpec-property";
                         if(j2cP.getParameterType()==1)
                               tagName = "@j2c.interactionSpec-property";
                          TagElement tagE = foundMethod.getAST().newTagElement();
                         tagE.setTagName(tagName);
                       
                         tagE.fragments().add(rr);
                         
                         if(jd==null){
                             jd = foundMethod.getAST().newJavadoc();
                             foundMethod.setJavadoc(jd);
                         }
                         if(!addBeforeLast)
                              jd.tags().add(tagE);
                          else{
                              int iTagLenth = jd.tags().size();
                              jd.tags().add(iTagLenth-1,tagE);
                          }

                         }
                     }

                         if(methodFound){
                             TextEdit edits;
                             edits = astCU.rewrite(doc, null);
                             edits.apply(doc);
                         }
                    break; // no need for search of other methods    
             }
          }    
                if(methodFound){ 
                    cu.getBuffer().setContents(doc.get());
                    cu.commitWorkingCopy(true, null);
                 }
          
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    
    public static List modifyMethod(ICompilationUnit cu, String oldName, 
    		ParameterDescription[] oldPds,
             String newName, ParameterDescription[] newPds, boolean isInterface){
        List transferList = new ArrayList();
        try {
            if(cu==null) return null;
            if(!cu.isWorkingCopy()) cu = cu.getWorkingCopy(null);
          
            String source = cu.getSource();
            Document doc = new Document(source);
            // Parse the existing source code
                ASTParser parser = ASTParser.newParser(AST.JLS3);
                parser.setSource(cu);
                AnnotatedClassInfo info = AnnotationUtils.getAnnotatedClassInfo(cu);
                List<AnnotationInfo> alist = AnnotationUtils.getAllAnnotationInfosUtilMethod(info);

                CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
                List l = astCU.types();
                TypeDeclaration td = (TypeDeclaration) l.get(0);
                MethodDeclaration[] msA = td.getMethods();
                  List interFaces = td.superInterfaceTypes();
                  if(interFaces.size()>0){
                      Type interType = (Type) interFaces.get(0);
                      String typeName = null;
                      if(interType.isSimpleType())  typeName = ((SimpleType) interType).getName().getFullyQualifiedName(); 
                      else
                      if(interType.isQualifiedType()) typeName = ((QualifiedType) interType).getName().getFullyQualifiedName(); 
                      if(typeName!=null){
                          IType interIType = J2CCodeParsingUtil.getType(typeName,cu.getJavaProject());
                          modifyMethod(interIType.getCompilationUnit(),oldName, oldPds, 
                                  newName,newPds,true);
                      }
                     
                  }
                
              // search in all methods for the given :old: method
                MethodDeclaration foundMethod = null;
                String methodName = oldName;
                boolean methodFound = false;
                for (int i = 0; i < msA.length; i++) {
                    String tempsS = msA[i].getName().getIdentifier();
                    if (tempsS.equals(methodName)) {
                    	boolean argumentsAreMatching = true;
                        List params = msA[i].parameters();
                        // compare input params
                        ParameterDescription[] pds = oldPds;
                        ArrayList arL = new ArrayList(5);
                        for (int y = 0; y < pds.length; y++) {
                            if (pds[y].getStyle() != 2)
                                arL.add(pds[y]);
                        }
                        Object[] inputPars = arL.toArray();
                        // check the arguments
                        if (params.size() == inputPars.length) {
                            for (int y = 0; y < params.size(); y++) {
                                SingleVariableDeclaration svd =
                                    (SingleVariableDeclaration) params.get(y);
                                Type tDec = svd.getType();
                                if (tDec.isPrimitiveType()) {
                                    // check the description
                                    if (!(inputPars[y] instanceof J2CParameterDescription)) {
                                    	argumentsAreMatching = false;
                                        break;
                                    }
                                    J2CParameterDescription j2cP1 =
                                        (J2CParameterDescription) inputPars[y];
                                    Class propType = j2cP1.getPropertyType();
                                    if (!propType.isPrimitive()) {
                                    	argumentsAreMatching = false;
                                        break;
                                    } else {
                                        // primitive - test it
                                        PrimitiveType pt1 = (PrimitiveType) tDec;

                                        String sPrimName = propType.getName();
                                        if (sPrimName == null ||
                                                !sPrimName.equals(pt1.getPrimitiveTypeCode().toString())) {
                                        	argumentsAreMatching = false;
                                           break;
                                        }
                                    }
                                } else { // not primitive
                                    if (inputPars[y] instanceof J2CParameterDescription) {
                                        J2CParameterDescription j2cP1 =
                                            (J2CParameterDescription) inputPars[y];
                                        // get property class and simple name
                                        Class propType = j2cP1.getPropertyType();
                                        String name = null;
                                        if (tDec instanceof SimpleType) {
                                            name =
                                                    ((SimpleType) tDec).getName().getFullyQualifiedName();
                                        }
                                        // compare 2 names
                                        if (name == null || (name != null &&
                                                !propType.getName().equals(name))) {
                                        	argumentsAreMatching = false;
                                            break;
                                        }
                                    }

                                }


                            }

                            if(argumentsAreMatching) foundMethod = msA[i];
        
                        }
                              
                    }
                    if (foundMethod != null) {
                        astCU.recordModifications();
                        methodFound = true;
                        SimpleName sNa =foundMethod.getAST().newSimpleName(newName);
                        foundMethod.setName(sNa);
                        int totalN = foundMethod.parameters().size();
                        Javadoc jd = foundMethod.getJavadoc();
                        ParameterDescription[] pds = newPds;
                        ArrayList signatureList = null;
                        if(!isInterface){
                            signatureList = getNewMethodSignature(foundMethod,pds);
                           transferList   = J2CDeltaUtil.findAnnotations4Method(alist, methodName);
                          
                           List tempList = J2CDeltaUtil.deltaTransferProcess(sNa,jd);
                           if(tempList!=null) transferList.addAll(tempList);
                           transferList.add(signatureList);

                          
                        }
                         foundMethod.delete();
                        astCU.rewrite(doc, null).apply(doc);
                        break;
                    }

             }    
                if(methodFound){ 
                    cu.getBuffer().setContents(doc.get());
                   cu.commitWorkingCopy(true, null);
                   return transferList;
                } else return null;
          
        } catch (Exception e) {
           e.printStackTrace();
           return null;
        }
    }
    
    
    
    public static J2CServiceDescription getOSDfromServer(J2CJavaBeanEdit edit,IProject project){
      J2CServiceDescription oid=null;
      String lookupName = edit.getJNDILookupName();
      String resRefBinding = null;
      // resolve the resource reference binding, if any
      DeploymentHelper.instance();
      IWasCommonUtils utils = DeploymentHelper.getUtilClass();
      if(utils!=null){
        resRefBinding =   utils.getBindingForResReference(project,
                  project.getName(), lookupName);
        
        }
        if(resRefBinding!=null) lookupName = resRefBinding;
        IResourceAdapterDescriptor aresD  = JmxUtils.getProperResourceAdapterDescriptorFromServer(lookupName, project,null);
        if(aresD!=null){
            edit.setResourceAdapter(aresD);
            if (aresD.getManagedConnectionFactoryNames()!=null && 
                    aresD.getManagedConnectionFactoryNames()[0]!=null)
                edit.setManagedConnectionFactoryName(aresD.getManagedConnectionFactoryNames()[0]);
            else
                edit.setManagedConnectionFactoryName(new String());
            oid = edit.getOutboundServiceDescriptionModel();
        }
        return oid;
    }
  
    
    public static J2CServiceDescription getOSDfromRARInfo(J2CJavaBeanEdit ide,
            MCF_RAR_Indentifier mcfRar){
        J2CServiceDescription oid =null;
        IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
        try {
            IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters(mcfRar.getRarType().trim(),mcfRar.getRarVersion(),
                    mcfRar.getRarVendor());
            if(ras!=null && ras.length>0){
                ide.setResourceAdapter(ras[0]);    
                String factoryClassName = "";
                try {
                    factoryClassName = DeploymentUtils.getManagedConnectionFactoryNameFromConnector(ras[0].getConnector());
                } catch (Exception e) {
                    
                    e.printStackTrace();
                } 
                ide.setManagedConnectionFactoryName(factoryClassName);
                oid= ide.getOutboundServiceDescriptionModel();
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oid;
    }
    
    
    
    
    /**
     * Gets the valid deployable servers updates the combo box
     * returns the hashtable of the available servers mapped by name
     **/
    public static Hashtable getAvailableServers(IVirtualComponent earComp,
            boolean updateCombo, Combo serversC){
      Hashtable availableServers = new Hashtable();
      if(earComp==null){
        IServer[] servers = ServerCore.getServers();
        for (int u = 0; u < servers.length; u++) {
            IServer server = servers[u];
            availableServers.put(server.getName(),server);
            if(updateCombo)  serversC.add(server.getName());
        }
        return availableServers;
      }
      IProject pr  = earComp.getProject();
      IModule earMod = ServerUtil.getModule(pr);
      if(updateCombo)  serversC.removeAll();
      if(earMod!=null){
          IFacetedProject fProj = null;
          try {
              fProj =  ProjectFacetsManager.create(pr);
          } catch (Exception e) {
              e.printStackTrace();
           }
          
          IRuntime runT = fProj.getPrimaryRuntime();
          org.eclipse.wst.server.core.IRuntime rT = null;
          if(runT!=null) rT = FacetUtil.getRuntime(runT);
        
          if(rT!=null){
              IServer[] availableNonUsedServers  = ServerUtil.getAvailableServersForModule(
                      earMod,false, new NullProgressMonitor());
              IServer[] availableUsedServers = ServerUtil.getServersByModule(
                      earMod, new NullProgressMonitor());
              IServer[] configuredServers  = new IServer[availableNonUsedServers.length +
                      availableUsedServers.length] ;
               int u=0;
              for ( u = 0; u < availableNonUsedServers.length; u++) {
                  configuredServers[u] = availableNonUsedServers[u];
              }
              for ( int m= 0; m < availableUsedServers.length; m++) {
                  configuredServers[u+m] = availableUsedServers[m];
              }
                
              String targetServerTypeId = rT.getRuntimeType().getId();
              // first add servers with correct runtime target
              for (int i = 0; i < configuredServers.length; i++ ){
                  String serverRuntimeTypeId  = configuredServers[i].getRuntime().getRuntimeType().getId();
                  if (serverRuntimeTypeId.equals(targetServerTypeId)){
                      availableServers.put(configuredServers[i].getName(),configuredServers[i]);
                      if(updateCombo)  
                              serversC.add(configuredServers[i].getName());
                  }
               }
              // then add the others
              for (int i = 0; i < configuredServers.length; i++ ){
                  String serverRuntimeTypeId  = configuredServers[i].getRuntime().
                  getRuntimeType().getId();
                  if (!serverRuntimeTypeId.equals(targetServerTypeId)) {
                      availableServers.put(configuredServers[i].getName(),configuredServers[i]);
                      if(updateCombo)  serversC.add(configuredServers[i].getName());
                  }
               }
              
              if(configuredServers.length==0){
               // add all servers
                IServer[] servers = ServerCore.getServers();
                  for (int x= 0; x < servers.length; x++) {
                         IServer server = servers[x];
                         availableServers.put(server.getName(),server);
                         if(updateCombo)  serversC.add(server.getName());
                     }
                  return availableServers;
               }
              
              return availableServers;
          }
          else {
              IServer[] servers = ServerCore.getServers();
              for (int u = 0; u < servers.length; u++) {
                  IServer server = servers[u];
                  availableServers.put(server.getName(),server);
                  if(updateCombo)  serversC.add(server.getName());
              }
            return availableServers;
          }
          
      }
    
      return availableServers;
    }
  
    private static IType getDataType(DataDescription dataDefinition)
    {
       DataFile[] dataFiles = dataDefinition.getDataFiles();
       URI dataURI = dataFiles[0].getLocation();
       if(dataURI!=null){
           IFile javaFile = resolve(dataURI);
           if(javaFile!=null && javaFile.exists()){
           IJavaElement javaElement = JavaCore.create(javaFile);
             switch (javaElement.getElementType())
             {
                case IJavaElement.COMPILATION_UNIT:
                   return ((ICompilationUnit)javaElement).findPrimaryType();
                case IJavaElement.CLASS_FILE:
                  try
                  {
                     return ((IClassFile)javaElement).getType();
                  }
                  catch (Exception e) {
                     /* This shouldn't happen */
                  }
             }
       }
       }
       return null;
    }

    private static IFile resolve(URI uri) {
          try {
        
        
              IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
              String path = URLDecoder.decode(uri.toString(), "UTF-8"); 
              if (path.startsWith("platform:/resource/"))
              {
                  path = path.substring("platform:/resource/".length());
                  if (path.startsWith("platform:/resource/"))	path = path
                      .substring("platform:/resource/".length());
              } else if (path.startsWith("file:/")) path = path.substring("file:/".length());

              IFile ifile = ws.getFile(new Path(path));
              if (ifile != null && ifile.exists()) return ifile;

              File file = new File(path);
              if (file == null || !file.exists()) return null;

              return ws.getFileForLocation(new Path(path));
          }catch (Exception e) {
              BaseException.createException(e.getLocalizedMessage(), e);
              return null;
          }
    }

    public static void initializeCommonDeploymentPropretyGroupValues(String projectName,
            BasePropertyGroup cdPGO) {
        try {
            
                CommonDeploymentPropertyGroup cdPG = 
                    (CommonDeploymentPropertyGroup) cdPGO;
            if(projectName!=null){
                IProject wPr = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
                if(wPr!=null && wPr.exists()){
                    DeploymentHelper.instance();
                    IWasCommonUtils utils = DeploymentHelper.getUtilClass();
                    if(utils!=null){
                      if(ResourceUtils.isDynamicWebProject(wPr)){
                        createWebXMLIfNotExists(wPr);
                        }
                    String rR = utils.getBindingForResReference(wPr, wPr.getName(),
                            cdPG.getOutboundServiceDescription().getJNDILookupName());
                    if(rR!=null){
                        cdPG.setResourceReference(new String(
                                cdPG.getOutboundServiceDescription().getJNDILookupName()));
                            cdPG.getJNDINameProperty().setValueAsString(rR);
                        }
                    }
               }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static String getManagedConnectionFactoryNameFromConnector(Connector connector) {
        
        String res = "";
    
        String specVersion = connector.getSpecVersion();
        if ("1.0".equals(specVersion)) {
    
            res = connector.getJca15Connector().getResourceAdapter()
                    .getManagedConnectionFactoryClass();
        } else if ("1.5".equals(specVersion)) {
     
            OutboundResourceAdapter outboundAdapter = connector.getJca15Connector()
                    .getResourceAdapter().getOutboundResourceAdapter();
            if (outboundAdapter != null) {
                List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
                if (connectionDefinitions != null) {
                    Iterator iter = connectionDefinitions.iterator();
                    if (iter.hasNext()) {
                        ConnectionDefinition def = (ConnectionDefinition) iter.next();
                        res = def.getManagedConnectionFactoryClass();
                    }
                }
            }
        }else 
        if ("1.6".equals(specVersion)) {
            
            org.eclipse.jst.javaee.jca.OutboundResourceAdapter outboundAdapter = connector.getJca16Connector()
                    .getResourceadapter().getOutboundResourceadapter();
            if (outboundAdapter != null) {
                List<org.eclipse.jst.javaee.jca.ConnectionDefinition> connectionDefinitions = outboundAdapter.getConnectionDefinition();
                if (connectionDefinitions != null) {
                    Iterator<org.eclipse.jst.javaee.jca.ConnectionDefinition> iter = connectionDefinitions.iterator();
                    if (iter.hasNext()) {
                        org.eclipse.jst.javaee.jca.ConnectionDefinition def = iter.next();
                        res = def.getManagedconnectionfactoryClass();
                    }
                }
            }
        }
    
        return res;
    }
    
    public static void exportRarFile(IProject connectorProject, String path,IProgressMonitor monitor){
      ConnectorComponentExportDataModelProvider conExp = new ConnectorComponentExportDataModelProvider();
      IDataModel exportDM = DataModelFactory.createDataModel(conExp);
      exportDM.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION",
      path);
      exportDM.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME",
              connectorProject.getName());
      IVirtualComponent comps = ComponentCore.createComponent(connectorProject);
      exportDM.setProperty("IJ2EEComponentExportDataModelProperties.COMPONENT",
            comps);
      
      try {
          exportDM.getDefaultOperation().execute(monitor, null);
      } catch (Exception e) {
         
        e.printStackTrace();
      } 
    }
    
    public static String getWebModule(IProject  project){
    	String version = "";
        IVirtualComponent component = ComponentCore.createComponent(project); 
        WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
        WebApp webApp = editWeb.getWebApp();
        version = webApp.getVersion(); 
    	return version;
    }
    
    public static int getJSPVersion(IProject  project){
        IVirtualComponent component = ComponentCore.createComponent(project); 
        WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
          return editWeb.getJSPVersion();  
      }
    
    
    public static void createWebXMLIfNotExists(IProject project) {
        Class dataModelClass =  IWebCreateDeploymentFilesDataModelProperties.class;
        IVirtualComponent component = ComponentCore.createComponent(project); 
        // check if exists
       if(!isWebXMLExists(project)){
            IDataModel dataModel = DataModelFactory.createDataModel(dataModelClass);
            if (dataModel != null){
                dataModel.setProperty(
                        "ICreateDeploymentFilesDataModelProperties.TARGET_PROJECT",
                        project);
             try {
                 dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
             } catch (ExecutionException e) {
               
                 e.printStackTrace();
             }
         }
            // deploymentDescriptors
            WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
           
            @SuppressWarnings("unused")
            WebApp webApp = editWeb.getWebApp();
            
        } 
        
        
    }
    
    
}
