/*
 * Provides static helpers for the J2C UI: finding a deployment extension, linking a utility
 * project into a web or EAR module, waiting for build jobs, removing a method that matches given
 * parameter descriptions while collecting what must carry over to its replacement, listing project
 * dependencies, and building a project selection dialog. checkDeploymentExtension stores the
 * registry lookups in static fields, and getSourceFolderSelectionDialog stores the requested
 * project kind in a static field that its filter reads later. modifyMethod calls itself on the
 * first super interface before it edits the class, and it runs on a working copy that is committed
 * and then discarded.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.adapter.emd.extension.description.DataDescription;
import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.framework.BaseException;
import com.ibm.etools.annotations.core.data.AnnotatedClassInfo;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.utils.AnnotationUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.model.IDynamicDeploymentExtension;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;

import commonj.connector.metadata.description.DataFile;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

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
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class RADUIUtils 
{
	/**
	 * Project kind used by the filter in the selection dialog; the filter reads it each time it
	 * runs, so it always holds the kind from the most recent getSourceFolderSelectionDialog call.
	 */
	private static String projectType = "";
	
	/**
	 * Written by checkDeploymentExtension on each call, together with the two fields below; it
	 * holds the last instance created or null.
	 */
	protected static IDynamicDeploymentExtension deployClass = null;
	protected static IExtensionPoint deployextensionPoint = null;
	protected static IExtension[] deployextensions = null;
	
	public static RADUIUtils instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static RADUIUtils getInstance() {
		if (instance == null) {
			instance = new RADUIUtils();
		}
		return instance;
	}
	
	/**
	 * Queries the registry again on every call instead of reusing the cached field.
	 */
	public IDynamicDeploymentExtension getDeployClass() {
		deployClass = checkDeploymentExtension();
		return deployClass;
	}
	
	/**
	 * Walks every extension of the DeploymentExtensions point and each of its configuration
	 * elements, and instantiates the class named by the element's "deployclass" attribute. The
	 * first non-null instance is returned. An element whose class cannot be created or cast is
	 * printed and skipped, and null is returned when no element yields an instance.
	 */
	public static IDynamicDeploymentExtension checkDeploymentExtension() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		deployextensionPoint = pluginRegistry
				.getExtensionPoint("com.ibm.j2c.ui.DeploymentExtensions");
		deployextensions = deployextensionPoint.getExtensions();
	
		for (int r = 0; r < deployextensions.length; r++) {
			IExtension currentEx = deployextensions[r];
			IConfigurationElement[] configEls = currentEx.getConfigurationElements();
			for (int y = 0; y < configEls.length; y++) {
				IConfigurationElement currentConEl = configEls[y];
				try {
					
					deployClass = (IDynamicDeploymentExtension) currentConEl.
					
					createExecutableExtension("deployclass");
	
					// A null instance moves on to the next configuration element instead of ending
					// the search.
					if(deployClass == null)continue;
					else return deployClass;
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Adds the named workspace project as a dependency of the parent component. A Java project is
	 * first converted to a flexible project. It is then added as a web library reference when the
	 * parent is a dynamic web project, or as a virtual reference when the parent is an EAR. Any
	 * other project goes through the add-to-enterprise-application data model. A null parent makes
	 * the method return without changes.
	 */
	public static void addUtilityProjectToModule(String utilityProjectName, String moduleName, IVirtualComponent componentParent)
	{
		if (componentParent == null) return;
		IProject dataProj = ResourceUtils.getWorkspaceRoot().getProject(utilityProjectName);
		IVirtualComponent component1 = ComponentCore.createComponent(dataProj);
		IVirtualComponent childComponent = ComponentCore.createComponent(dataProj);
		List vList = new ArrayList();
		vList.add(childComponent);
		if (ResourceUtils.isTrueJavaProject(dataProj))
		{
			JavaProjectMigrationOperation op = J2EEProjectUtilities.createFlexJavaProjectForProjectOperation(dataProj);
			// The conversion runs only when an operation is returned and reports that it can
			// execute.
			if (op != null && op.canExecute()) op.execute(new NullProgressMonitor(), null);
			if (ResourceUtils.isDynamicWebProject(componentParent.getProject()))
			{
				try {
				IDataModelOperation opp = ComponentUtilities.createWLPReferenceComponentOperation(componentParent, vList);
				
					if (opp != null && opp.canExecute()) opp.execute(new NullProgressMonitor(), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(J2EEProjectUtilities.isEARProject(componentParent.getProject())) {
				IVirtualReference ref = ComponentCore.createReference(componentParent, component1);
				if (!ref.exists()) {
					// Blocks for three rounds of build and refresh job joins before the reference
					// is created. Creation is skipped when the reference already exists.
					waitForBuildJobs(3);
					ref.create(0, null);
				}
			}
		}
		else
		{
			AddComponentToEnterpriseApplicationDataModelProvider addProv = new AddComponentToEnterpriseApplicationDataModelProvider();
			IDataModel addModel = DataModelFactory.createDataModel(addProv);
			
			// The source is the parent component, and the targets are the one-element list holding
			// the utility project's component.
			addModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", componentParent);
			addModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", vList);
			try{
			addModel.getDefaultOperation().execute(null, null);
			}
			catch(Exception e){e.printStackTrace();}
		}
		
	}

	/**
	 * Same as the two-argument form, using a monitor that reports nowhere.
	 */
	public static void waitForBuildJobs(int periods) {
		waitForBuildJobs(periods, new NullProgressMonitor());
		
	}

	/**
	 * Each round joins the auto-build, manual-build and auto-refresh job families in that order.
	 * Repeating the rounds also catches jobs that were scheduled after their family's join had
	 * already returned. Exceptions such as interruption or cancellation are caught so the
	 * remaining joins still run. Auto-build failures are dropped silently and the others are
	 * printed.
	 */
	public static void waitForBuildJobs(int periods, IProgressMonitor monitor) {
        for (int j = 0; j < periods; j++) {
            IJobManager jobManager = Job.getJobManager(); 
            try { jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor); } catch (Exception e) { }
            try { jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor); } catch (Exception e) { e.printStackTrace(); }
            try { jobManager.join(ResourcesPlugin.FAMILY_AUTO_REFRESH, monitor); } catch (Exception e) { e.printStackTrace(); }
        }
	}
	
	
	/**
	 * Maps a data description to the Java type of its first data file. The file's location URI is
	 * resolved to a workspace file, and JDT is asked for the primary type of a source file or the
	 * type of a class file. The result is null when the URI is null, the file is not found, or the
	 * element is any other kind. At least one data file is expected.
	 */
	private static IType getDataType(DataDescription dataDefinition) {
		DataFile[] dataFiles = dataDefinition.getDataFiles();
		URI dataURI = dataFiles[0].getLocation();
		IFile javaFile = null;

		if (dataURI != null) {
			javaFile = resolve(dataURI);
			if (javaFile != null && javaFile.exists()) {
				IJavaElement javaElement = JavaCore.create(javaFile);
				switch (javaElement.getElementType()) {
				case IJavaElement.COMPILATION_UNIT:
					return ((ICompilationUnit) javaElement).findPrimaryType();
				case IJavaElement.CLASS_FILE:
					// If reading the class file's type throws, control falls through to the
					// default case and returns null.
					try {
						return ((IClassFile) javaElement).getType();
					} catch (Exception e) {
					}
				default:
					return null;

				}
			}
		}

		return null;
	}
	
	
	/**
	 * Turns a URI into a workspace file. The URI text is percent-decoded as UTF-8. A
	 * "platform:/resource/" prefix is stripped, twice if it appears doubled, and a file URI
	 * becomes a local filesystem path. The path is tried first as workspace-relative and then as
	 * an absolute location. For example, "platform:/resource/P/src/A.java" becomes "P/src/A.java"
	 * and is looked up under the workspace root.
	 */
	private static IFile resolve(URI uri) {
		try {
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			String path = URLDecoder.decode(uri.toString(), "UTF-8");
			if (path.startsWith("platform:/resource/")) {
				path = path.substring("platform:/resource/".length());
				if (path.startsWith("platform:/resource/"))
					path = path.substring("platform:/resource/"
							.length());
			} else if (path.startsWith("file:/")) {
				// Built from the original URI rather than the decoded text, so File performs its
				// own decoding.
				path = new File(uri).getPath();
			}

			IFile ifile = workspace.getFile(new Path(path));
			if (ifile != null && ifile.exists()) {
				return ifile;
			}

			// A path not found in the workspace is checked on disk and mapped back to the
			// workspace file at that location, if there is one.
			File file = new File(path);
			if (file != null && file.exists()) {
				return workspace.getFileForLocation(new Path(path));
			}

		} catch (Exception e) {
		 	// Errors end in the null result below.
		 	BaseException.createException(e.getLocalizedMessage(), e);
		}
		return null;
	}
	
	
	
	/**
	 * Delegates with the names and parameter descriptions of the two function descriptions.
	 */
	public static List modifyMethod(ICompilationUnit cu, OutboundFunctionDescription oldOfd, 
		OutboundFunctionDescription newOfd, boolean isInterface) 
	{
		return modifyMethod(cu, oldOfd.getName(), oldOfd.getParameterDescriptions(),	
			newOfd.getName(), newOfd.getParameterDescriptions(), isInterface); 
	}
	
	/**
	 * Lists the parameter type names of the new signature in order, skipping style-2 (return
	 * value) entries. A J2C parameter contributes Class.getName, for example "int" or
	 * "java.lang.String". A data description contributes the fully qualified name of its resolved
	 * type, and it is left out when that type cannot be found.
	 */
	public static ArrayList getNewMethodSignature(MethodDeclaration foundMethod, Object[] inputPars) {
		ArrayList signatureList = new ArrayList();
		for (int z  = 0; z < inputPars.length; z ++) {
			SingleVariableDeclaration svd = foundMethod.getAST().newSingleVariableDeclaration();
			if (inputPars[z] instanceof J2CParameterDescription) {
				J2CParameterDescription j2cp = (J2CParameterDescription) inputPars[z];
				// style 2 marks the return value
				if (j2cp.getStyle() != 2) {
					signatureList.add(j2cp.getPropertyType().getName());
				}
			}
			else if (inputPars[z] instanceof DataDescription) {
				DataDescription dD = (DataDescription) inputPars[z];
				if (dD.getStyle() != 2) {
					IType dataType = getDataType(dD);
					if (dataType != null) {
						signatureList.add(dataType.getFullyQualifiedName());
					}
				}
			}
		}
		
		for(int q = signatureList.size() - 1; q > -1; q--) {
		}
		return signatureList;
	}
	
	/**
	 * Finds the method named oldName whose parameters match oldPds and removes its declaration
	 * from the source. When isInterface is false, it also returns what must carry over to the
	 * replacement: the annotations found under the old name, the delta items taken from the
	 * renamed node and its Javadoc, and the new signature list as the last element. It returns
	 * null when no method matches or any step throws.
	 */
	public static List modifyMethod(ICompilationUnit cu, String oldName, ParameterDescription[] oldPds,  
		String newName, ParameterDescription[] newPds, boolean isInterface) 
	{
		List transferList = new ArrayList();
		ICompilationUnit workingCopy = null;
		try {
			if (cu == null) return null;
			
			// A working copy is made only when the caller passed a primary unit, and only that
			// copy is discarded in the finally block.
			if (!cu.isWorkingCopy()) {
				workingCopy = cu.getWorkingCopy(null);
				cu = workingCopy;
			}
	
			String source = cu.getSource();
					
			Document doc = new Document(source);
			
			ASTParser parser = ASTParser.newParser(AST.JLS3);
			
			parser.setSource(cu);
			// Annotation data is read from the unmodified unit so that it can later be looked up
			// by the old method name.
			AnnotatedClassInfo info = AnnotationUtils
			.getAnnotatedClassInfo(cu);
			
			List<AnnotationInfo> alist = AnnotationUtils
			.getAllAnnotationInfosUtilMethod(info);
			
			
			CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
		
			List l = astCU.types();
			// Only the first top-level type is examined, and it is cast as a class or interface
			// declaration.
			TypeDeclaration td = (TypeDeclaration) l.get(0);
			MethodDeclaration[] msA = td.getMethods();
			List interFaces = td.superInterfaceTypes();
			// Only the first super interface is handled. Its name as written is resolved in the
			// project, and the same change is applied there with isInterface set to true, so no
			// transfer list is built for it and the recursive result is ignored.
			if (interFaces.size() > 0) {
				Type interType = (Type) interFaces.get(0);
				String typeName = null;
				if (interType.isSimpleType()) {
					typeName = ((SimpleType) interType)
					.getName().getFullyQualifiedName();
				} else if (interType.isQualifiedType()) {
					typeName = ((QualifiedType) interType)
					.getName().getFullyQualifiedName();
				}
				
				if(typeName != null) {
					IType interIType = J2CCodeParsingUtil.getType(typeName,cu.getJavaProject()); 
					modifyMethod(interIType.getCompilationUnit(), oldName, oldPds,
					newName, newPds, true);
				}
			}
		
			boolean methodFound = false;
			MethodDeclaration foundMethod = null;
			String methodName = oldName;
			
			for (int i= 0; i < msA.length; i++) {
				String tempsS = msA[i].getName().getIdentifier();
								
				if (tempsS.equals(methodName)) {

					
					
					boolean argumentsAreMatching = true;
					
					List params = msA[i].parameters();
					
	
					// Style-2 descriptions mark the return value, so they are dropped before the
					// counts are compared. For example, [in String, in int, return X] leaves two
					// inputs and can only match a two-parameter method.
					ParameterDescription[] pds = oldPds;
					
					ArrayList arL = new ArrayList(5); 
					
					for (int y = 0; y < pds.length; y++) {
						if(pds[y].getStyle() != 2) {
							arL.add(pds[y]);
						}
					}
					
					Object[] inputPars = arL.toArray();
					
					// Methods with a different parameter count are never chosen. With zero inputs,
					// any zero-parameter method of that name matches.
					if (params.size() == inputPars.length) {
						
						for (int y = 0; y < params.size(); y++) {
							SingleVariableDeclaration svd = (SingleVariableDeclaration) params
							.get(y);
							Type tDec = svd.getType();
							
							// A primitive parameter needs a J2C description whose class is
							// primitive with the same name. For example, int.class.getName() gives
							// "int", which equals PrimitiveType.INT.toString().
							if (tDec.isPrimitiveType()) {
								
								// 	comparing primitive types...
								
								if (!(inputPars[y] instanceof J2CParameterDescription)) {
									argumentsAreMatching = false;
									break;
								}
								
								J2CParameterDescription j2cP1 = (J2CParameterDescription) inputPars[y];
								
								Class propType = j2cP1.getPropertyType();
								
								if(!propType.isPrimitive()){
									argumentsAreMatching = false;
									break;
								}
								PrimitiveType pt1 = (PrimitiveType) tDec;
								String sPrimName = propType.getName();
								
								if(!(sPrimName != null && sPrimName.equals(pt1.getPrimitiveTypeCode().toString()))) {
									argumentsAreMatching = false;
									break;
								}
							} else if(inputPars[y] instanceof J2CParameterDescription) {
								J2CParameterDescription j2cP1 = (J2CParameterDescription) inputPars[y];
								Class propType = j2cP1.getPropertyType();
								String name = null;
								if (tDec instanceof SimpleType) {
									name = ((SimpleType) tDec).getName()
											.getFullyQualifiedName();
								}

								// This reduces to name != null and a match against Class.getName
								// or the simple class name, so only simple-type parameters can match here.
								if (!(name != null && (name == null || propType
										.getName().equals(name) || propType.getSimpleName().equals(name)))) {
									argumentsAreMatching = false;
									break;
								}
								
							}
						}
						if (argumentsAreMatching) {
							foundMethod = msA[i];
						}
					}
				}
				// This check sits inside the loop, so the first matching method is edited and the
				// loop stops.
				if (foundMethod != null)	{
					// Recording must start before any node changes so that rewrite can turn those
					// changes into text edits on the document.
					astCU.recordModifications();
					
					methodFound = true;

					// The new name is set before deletion because the renamed node is what
					// deltaTransferProcess receives, together with the method's Javadoc.
					SimpleName sNa = foundMethod.getAST().newSimpleName(newName);

					foundMethod.setName(sNa);

					int paramC = foundMethod.parameters().size();
					Javadoc jd = foundMethod.getJavadoc();
					
					ParameterDescription[] pds = newPds;
					
					ArrayList signatureList = null;
					
					if(!isInterface) {
						signatureList = getNewMethodSignature(foundMethod,pds);
					
						// Annotations are looked up under the old name, and the signature list is
						// appended last so callers can take it from the end.
						transferList = J2CDeltaUtil.findAnnotations4Method(alist,methodName);
						
						
						List tempList = J2CDeltaUtil.deltaTransferProcess(sNa, jd);
						if (tempList != null) transferList.addAll(tempList);

						transferList.add(signatureList);
					}
						
					// Deleting the node removes the whole declaration. Applying the rewrite then
					// turns the recorded changes into edits on the source text.
					foundMethod.delete();
				    
					astCU.rewrite(doc, null).apply(doc);
					
					
					break;
				}
			}
		
			if (methodFound)
			{
				// The rewritten text replaces the buffer, and the commit is forced so that it goes
				// through even if the underlying file changed.
				cu.getBuffer().setContents(doc.get());
				cu.commitWorkingCopy(true, null);
				return transferList;
			}
			else
			{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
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
	
	/**
	 * Collects the projects that appear as project entries on the classpath of the given project.
	 */
	public static Vector getConnectorProjectsOnClassPath (IProject project)
	{
		IClasspathEntry[] classPathEntries = ResourceUtils.getJavaClasspath(project);
		Vector dependentProjects = new Vector(); //vector of projects that this project depends on
		for (int i=0; classPathEntries.length > i; i++){
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
				// the project name is the last segment of the entry path
				String sPath = classPathEntries[i].getPath().toString();
				// The project name is taken after the last slash, so "/Conn" gives "Conn".
				int indx = sPath.lastIndexOf("/");	
				String projectName = sPath;
				if (indx != -1) {
					projectName = projectName.substring(indx + 1);
				}
				
				IProject depProj = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
				if (depProj.exists()) {
					if(ResourceUtils.isJCAProject(depProj)) {						
					} 
				}
				// Every project entry is added, whether or not the project exists.
				dependentProjects.add(depProj);
			}
		}
		return dependentProjects;
	}
	
	/**
	 * Builds a dialog for choosing a project, without opening it. For the enterprise application
	 * kind, a custom provider lists only the EAR projects under the workspace root. Otherwise the
	 * standard JDT provider shows the Java model rooted at the workspace or at rootResource. The
	 * filter keeps only existing projects of the requested kind.
	 */
	public static ElementTreeSelectionDialog getSourceFolderSelectionDialog(
		Shell shell, IResource rootResource, String projectKind) {
		
		projectType = projectKind;
		ITreeContentProvider provider = new StandardJavaElementContentProvider();
		if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
			ITreeContentProvider earProjectProvider = new ITreeContentProvider() {

				 // Only the workspace root has children, so EAR projects appear as leaves.
				 public Object[] getChildren(Object parentElement) {
					 if(parentElement instanceof IWorkspaceRoot) {
						 ArrayList al = new ArrayList(5);
						 IProject[] projs = ((IWorkspaceRoot)parentElement).getProjects();
						 for(int r = 0; r < projs.length; r++ ) {
						 	if(ResourceUtils.isEARProject(projs[r]))al.add(projs[r]);				
						 }
						 return al.toArray();
					 }
					return null;
				}

				public Object getParent(Object element) {
					return null;
				}

				public boolean hasChildren(Object element) {
					Object[] obs = getChildren(element);
					// Children are computed to answer the question, and a null or empty result
					// means there are none.
					if(obs == null || (obs != null && obs.length == 0)) return false;
					else return true;
				}

				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}

				public void dispose() {
				}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}
				
			};
			provider = earProjectProvider;
		}
		
		ILabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				shell, labelProvider, provider);

		dialog.setSorter(new JavaElementSorter());
		dialog.setTitle(PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_FSELECTION);
		dialog.setMessage(PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SFOLDER);

		// Only project elements can pass, so folders, packages and other deeper elements are
		// hidden.
		dialog.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parent, Object element) {

				if (element instanceof IJavaProject) {
					IJavaProject jproject = (IJavaProject) element;
					if (jproject.exists() && ResourceUtils.isProjectOfKind(jproject.getProject(),projectType)) {
						return true;
					} else {
						return false;
					}
				} else if(element instanceof IProject) {
					IProject proj = (IProject) element;
					if(proj.exists() && ResourceUtils.isProjectOfKind(proj,projectType))return true;
					else return false;
					
				}
				return false;
			}
		});

		// The EAR provider expects the workspace root itself, while the JDT provider expects a
		// Java model element created from it.
		if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {
			dialog.setInput(ResourceUtils.getWorkspace().getRoot());
		} else if (rootResource == null) {
			dialog.setInput(JavaCore.create(ResourceUtils.getWorkspace()
					.getRoot()));
		} else {
			dialog.setInput(JavaCore.create(rootResource));
		}
		return dialog;

	}
			
}
