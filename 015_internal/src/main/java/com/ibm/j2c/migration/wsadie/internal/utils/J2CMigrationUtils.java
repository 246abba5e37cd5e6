/*
 * Scans folders of WSDL service files, turns each valid one into a transformer, and drives those
 * transformers to write data binding classes, J2C beans and command beans into workspace projects.
 * getAllInitializedTransformers builds a folder tree of transformers. validateFiles then prepares
 * the planned artifacts and checks them for name clashes and existing classes. generateCode writes
 * them, records a status for each service and can save an XML summary. Instances hold an
 * adapter-type table and an image cache, and getInstance makes a new object on each call, so
 * neither is shared between callers.
 */
package com.ibm.j2c.migration.wsadie.internal.utils;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.DataFile;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.command.J2CMigrationXSL;
import com.ibm.j2c.migration.wsadie.internal.command.XMLInsert;
import com.ibm.j2c.migration.wsadie.internal.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedDataBindingObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationMethodObject;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationServiceObject;
import com.ibm.j2c.migration.wsadie.internal.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.wsadie.internal.store.J2CMigrationStore;
import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIDataBindingMessages;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CEMDHelper;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.lang.common.writer.NamingUtils;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import commonj.connector.metadata.description.FunctionDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDTypeDefinition;

public class J2CMigrationUtils{

	/**
	 * Status codes that validateGeneratingFiles puts on planned Java files; it also removes
	 * statuses with these codes before each new check, so repeated validation does not stack them.
	 */
	public final int STATUS_CODE_FILE_EXISTS = 100;
	public final int STATUS_CODE_FILE_DUPLICATE = 101;
	
	/**
	 * Appended to a command bean name that equals a data binding name in the same package, e.g.
	 * Order becomes OrderCB.
	 */
	public static String COMMAND_BEAN_POSTFIX = "CB";
	
	/**
	 * Appended to the last segment of the WSDL folder to form the EAR name.
	 */
	public static final String J2C_MIGRATION_EAR_NAME_POSTFIX = "J2CMigrationEAR";
	
	/**
	 * Adapter types reported by transformers during a folder scan, each stored as both key and
	 * value so a type appears once; only getAllInitializedTransformers fills it.
	 */
	private Hashtable adapterTypes = new Hashtable();
	/**
	 * Images keyed by icon path, created once by getImage and then reused; the key does not
	 * include the plugin id.
	 */
	private Hashtable allocatedImages_ = new Hashtable();

	
	/**
	 * Returns a fresh object on every call rather than a shared one, so the tables above start
	 * empty for each caller.
	 */
	public static J2CMigrationUtils getInstance(){
		return new J2CMigrationUtils();
	}
	
	/**
	 * Builds the EAR name from the folder's last path segment, e.g. "/work/orders" gives
	 * "ordersJ2CMigrationEAR". A path with no segment yields null, and a blank segment is returned
	 * unchanged, without the postfix.
	 */
	public String getEARName(String wsdlFolder)
	{
		Path p= new Path(wsdlFolder);
		String earName = null;
		
		earName = p.lastSegment();
		
		if (earName != null && earName.trim().length() != 0){
			earName = earName + J2C_MIGRATION_EAR_NAME_POSTFIX;
		}
		return earName;

	}
	
	
	/**
	 * Walks a folder recursively and returns a tree with one transformer per service WSDL file and
	 * one child node per subfolder. Each valid file gets a transformer configured with the given
	 * flags and suffix. That transformer is kept only when it reports an adapter type, which is
	 * also recorded in adapterTypes. Files that fail with an exception are still added when a
	 * service name can be scraped from their raw text, so the tree can show them with their error.
	 * A path that is not a directory yields an empty model with no path set.
	 */
	public ServicesFileSystemTreeModel getAllInitializedTransformers(String sFolderPath, boolean isCommandBean, boolean isDatBindingBeansOnly, String suffix){
		Vector res = new Vector();
		ServicesFileSystemTreeModel model = new ServicesFileSystemTreeModel();
		File f = new File(sFolderPath);
		if (f.isDirectory()){
			
			model.setPath(f.getAbsolutePath());
			
			File[] children = f.listFiles();
			for (int i = 0; i < children.length; i++) {
				File child = children[i];
				if (child.isFile()){
					// A file that passes every check in isServiceWSDLFile becomes a transformer;
					// if that transformer's adapter type is null, the file is dropped without any
					// status.
					if (isServiceWSDLFile(child.getAbsolutePath()).getSeverity() == IStatus.OK){
						WSDLtoJ2CBeanTransformer transformer = new WSDLtoJ2CBeanTransformer();
						transformer.setSuffix(suffix);
						transformer.setGenerateDataBindingsOnly(isDatBindingBeansOnly);
						transformer.initRequiredProperties(child.getAbsolutePath());
						transformer.setCommandBeansInformationRequired(isCommandBean);
						String aType = transformer.getAdapterType();
						if (aType != null){
							res.add(transformer);
							adapterTypes.put(aType, aType);
							model.addTransformer(transformer);						
						}
					} else {
						// Only rejections that carry an exception get a second chance: parse
						// errors and a missing binding or interface. Files rejected without one,
						// such as a wrong extension or no service, are skipped silently.
						if (isServiceWSDLFile(child.getAbsolutePath()).getException() != null){
							String name = null;
							try {
								// Any failure of the raw text scan is ignored and leaves name
								// null, so the file is left out of the tree.
								name = getServiceNameFromBrokenFile(child.getAbsolutePath());
							} catch (Exception e){
								
							}
							
							if (name != null){
								WSDLtoJ2CBeanTransformer transformer = new WSDLtoJ2CBeanTransformer();
								transformer.setGenerateDataBindingsOnly(isDatBindingBeansOnly);

								transformer.initRequiredProperties(child.getAbsolutePath());
								// The scraped name replaces whatever name the service object
								// received during initRequiredProperties.
								transformer.getServiceObject().setName(name);
								transformer.setCommandBeansInformationRequired(isCommandBean);
								model.addTransformer(transformer);	
								// Status will indicate some child has errors
								model.setStatus(transformer.getServiceObject().getStatus(false));
							}
						}
					}
				} else {
					if (child.isDirectory()){
						// Subfolders are scanned with the same flags and suffix, so the whole tree
						// shares one configuration; subfolders without services still appear as
						// children.
						model.addChild(getAllInitializedTransformers(child.getAbsolutePath(), isCommandBean, isDatBindingBeansOnly,suffix));
					}
				}
			}
			
			// Look for any folder status and update the parent folder status using the first error found.
			for (int g = 0; g < model.getChildren().size(); g++) {
				ServicesFileSystemTreeModel mo = (ServicesFileSystemTreeModel)model.getChildren().get(g);
				// Only the first child folder with a status is used, and returning here skips the
				// rest. A child's status also overrides any status set earlier by a broken file in
				// this folder.
				if (mo.getStatus() != null){
					model.setStatus(mo.getStatus());
					return model;
				}
			}
		}
			
		
		return model;
	}
	
	/**
	 * Runs transformWSDL against the target project for each transformer in order and returns a
	 * new Vector holding the same transformers in the same order; an exception from any
	 * transformer stops the loop.
	 */
	public Vector performTranformationForAll(Vector initializedTranformers,IProject targetProject){
		Vector res = new Vector();
		for (int i = 0; i < initializedTranformers.size(); i++) {
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)initializedTranformers.get(i);
			transformer.transformWSDL(targetProject);
			res.add(transformer);
		}
		return res;
	}
	
	/**
	 * Returns OK only when the path ends in ".wsdl", the file parses, it declares at least one
	 * service, and bindings and port types can be found in it or its imports. Each failed check
	 * yields an ERROR status. Only parse failures and the binding and interface checks attach an
	 * exception, which getAllInitializedTransformers uses to tell broken files from files that are
	 * not services.
	 */
	public IStatus isServiceWSDLFile(String fullPath) {
		IStatus res = Status.OK_STATUS;
		if (fullPath == null){
			return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR,"",null);
		}
		if (!fullPath.endsWith(".wsdl")) return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR,"",null);
		Definition myDefinition = null;
		try{
			myDefinition = readWSDL(fullPath);
		} catch (Exception e){
			return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR,e.getMessage(),e);
		}
		
		if (myDefinition == null) return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR,"",null);
		
		Map services = myDefinition.getServices();

		if (services.isEmpty()) {
			return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR,"",null);
		} else {
			// The interface lookup takes the binding definition because, when the main file has no
			// port types, it searches that definition and its imports next.
			Definition bindingDef = getBindingDefinition(myDefinition);
			if (  bindingDef == null) {
				return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL, fullPath), new Exception(NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_DEFINITION_IS_NULL, fullPath)));
			}
			
			Definition simpleDef = getSimpleInterfaceDefinition(myDefinition, bindingDef);
			if (  simpleDef == null) {
				return new Status(IStatus.ERROR, "com.ibm.j2c.migration",IStatus.ERROR, NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND, fullPath), new Exception(NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND, fullPath)));
			}		

			return res;
		}
		
	}
	
	/**
	 * Returns the local part of the first service's QName, or null when the file is not a valid
	 * service WSDL. The file is parsed twice: once inside isServiceWSDLFile and again here.
	 */
	public String getServiceNameFromWSDLFile(String fullPath) {
		String res = null;

		if (isServiceWSDLFile(fullPath).getSeverity() != IStatus.OK) return null;

		// can throw an exception in case of any error
		Definition myDefinition = null;
		try{
			myDefinition = readWSDL(fullPath);
		} catch (Exception e){
			return null;
		}
		if (myDefinition == null) return null;
		
		Map services = myDefinition.getServices();

		if (!services.isEmpty()) {
			// Only the first service in the map's iteration order is used, so a file with several
			// services yields just one name.
			Service service = (Service)services.values().toArray()[0];
			return ResourceUtils.getLocalName(service.getQName());
		}
		return res;
	}

	/**
	 * Assigns values from solidValues to every leaf property under the iterator, descending into
	 * nested groups. A property is looked up by its exact name and then with its first letter
	 * lowercased, so descriptor "PackageName" can take key "packageName". A value outside the
	 * type's valid values is replaced by the type's default. Errors while setting a value are
	 * swallowed, leaving that property unchanged.
	 */
	public void populateProps(Iterator propIter, Hashtable solidValues, IStatus status) {
		while (propIter.hasNext()) {
			IPropertyDescriptor pDesc = (IPropertyDescriptor)propIter
					.next();
			if (PropertyHelper.isPropertyGroup(pDesc)) {
				IPropertyGroup gr = (IPropertyGroup) pDesc;
				populateProps(Arrays.asList(gr.getProperties()).iterator(),solidValues, status);
			} else {
				String pName = pDesc.getName();
				String value = (String)solidValues.get(pName);
				if (value == null){
					// Try lowercase the first letter
					String tempPName = pName.substring(0, 1).toLowerCase() + pName.substring(1);
					value = (String)solidValues.get(tempPName);
				}
				if (value != null) {
					IPropertyType pT = PropertyUtil.getPropertyType(pDesc);
					
					if (pT != null){
						String[] vals = pT.getValidValuesAsStrings();
						if (vals != null){
							// Fall back to the default value when the value is not one of the valid ones
							List validPs = Arrays.asList(vals);
							if (!validPs.contains(value)){
								String oldValue = value;
								value = pT.getDefaultValue().toString();						
								// When given, status must be a MultiStatus, since the warning
								// naming the old value, the property and the default is added
								// through a cast.
								if (status != null){
									MultiStatus multiStat = (MultiStatus)status;
									Object[] args = new Object[] {oldValue, pName, value};
									IStatus localStatus = new Status(IStatus.WARNING,"com.ibm.j2c.migration",IStatus.WARNING,NLS.bind(J2CMigrationMessages.ERROR_WSDL_PARSING_METHOD_VALUE_INVALID, args),null);
									multiStat.add(localStatus);
								}
							}
						}
						
					}
					
					try {
						PropertyUtil.setValueAsString(pDesc, value);
					} catch (Exception e) {
					}
					
				}
			}

		}
	}	
	
	/**
	 * Finds the leaf property named propertyName, or the same name with its first letter
	 * lowercased, searching nested groups depth first, and returns its Java type. Wrapper types
	 * become primitives, e.g. java.lang.Integer returns int.class, while other types such as
	 * String pass through. Returns null when nothing matches or the match has no property type.
	 */
	public Class getSimplePropertyType(String propertyName, IPropertyGroup group){
		Class res = null;
		Iterator propIter = Arrays.asList(group.getProperties()).iterator();
		while (propIter.hasNext()) {
			IPropertyDescriptor pDesc = (IPropertyDescriptor)propIter
					.next();
			if (PropertyHelper.isPropertyGroup(pDesc)) {
					IPropertyGroup gr = (IPropertyGroup) pDesc;
					res = getSimplePropertyType(propertyName,gr);
					if (res != null) return res;
			} else {
				String pName = pDesc.getName();
				if (pName.equals(propertyName) || pName.equals(propertyName.substring(0, 1).toLowerCase()+propertyName.substring(1))){
					IPropertyType pT = PropertyUtil.getPropertyType(pDesc);
					
					if (pT != null){
						res = pT.getType();
						// We need to convert it to primitive type.
						if (res.getName().equals("java.lang.Integer")) res = int.class;
						if (res.getName().equals("java.lang.Byte")) res = byte.class;
						if (res.getName().equals("java.lang.Float")) res = float.class;
						if (res.getName().equals("java.lang.Double")) res = double.class;
						if (res.getName().equals("java.lang.Boolean")) res = boolean.class;
						if (res.getName().equals("java.lang.Short")) res = short.class;
						if (res.getName().equals("java.lang.Long")) res = long.class;
						if (res.getName().equals("java.lang.Character")) res = char.class;
						
						return res;
					}
				}
			}

		}
		
		return res;
	
	}	
	
	/**
	 * Returns the project with this exact name or, if that does not exist, the first workspace
	 * project whose name matches ignoring case. When neither exists, the handle for the exact name
	 * is still returned, so callers must check exists(). Diagnostic lines go to standard output.
	 */
	public IProject getProject(String projectName){
		IProject project = ResourceUtils.getWorkspace().getRoot().getProject(projectName);
		if(project==null || !project.exists()) {
			IProject[] projectall = ResourceUtils.getWorkspace().getRoot().getProjects();
			System.out.println("J2CMigrationUtils.getProject length="+projectall);
			if(projectall!=null && projectall.length>0){
				System.out.println("J2CMigrationUtils.getProject length="+projectall.length);
				 for(int l=0;l<projectall.length;l++){
					  String thisName = projectall[l].getName();
					 
					  System.out.println(l+":"+thisName);
					  if(thisName.toLowerCase().equals(projectName.toLowerCase())){					   
						  getInstance().progress("project in different case exists in workspace");
						  System.out.println("found..");
						  return projectall[l];
					  }			 
				}
			}
		}
		return project;
	}
	
	/**
	 * Writes the artifacts for each transformer and, when summaryInfo is given, adds one service
	 * object per transformer to it. Full J2C migrations register command beans, create the project
	 * if needed, generate data bindings, point method parameters at the generated binding schemas
	 * and run the resource writer. Data-bindings-only transformers just create the default project
	 * and write bindings. A failure marks that service and joins the result, and the loop moves
	 * on. Returns OK when nothing failed, the MultiStatus of errors otherwise, or CANCEL_STATUS
	 * once cancellation is seen, before any summary file is written.
	 */
	public IStatus generateCode(Vector transformers, IProgressMonitor monitor, ArrayList summaryInfo, String summaryFileName, boolean fromCommandLine, String earFileName){
		MultiStatus resStatus = new MultiStatus("com.ibm.j2c.migration",IStatus.ERROR,J2CMigrationMessages.ERROR_TITLE,null);
		
		if (monitor == null)
			monitor = new NullProgressMonitor();
		
		int size = transformers.size();
		// Five work units per transformer match the steps of a full J2C migration; the
		// data-bindings-only path reports three.
		monitor.beginTask(null,size * 5);
		
		for (int k = 0; k < size; k++) {
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)transformers.get(k);
			J2CUIInfo uiInfo = transformer.getJ2cInfo();			
			MigrationServiceObject mso = transformer.getServiceObject();
			try {
				J2CMigrationDataBindingGenerator dataBindingWriter = transformer.getDataBindingWriter();
				// Assign the newly created project to the appropriate properties
				IProject project = null;
				if (!transformer.isGenerateDataBindingsOnly()){
					MigrationGeneratedJ2CBeansObject j2cBean = mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
					MigrationJavaBeanObject bean = j2cBean.getJavaBean();
					project = bean.getProject();
					monitor.setTaskName(NLS.bind(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_MIGRATING, J2CUIHelper.instance().getDisplayString(mso.getName())));
					if (fromCommandLine){
						progressToScreen(NLS.bind(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_MIGRATING, J2CUIHelper.instance().getDisplayString(mso.getName())));
					}
					monitor.subTask(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_CREATING_COMMAND_BEANS);
					if (transformer.isCommandBeanInformationRequired()){
						Vector cmbs = transformer.getCommandBeanInfos();
						// Each command bean becomes a subgroup of the writer's "CommandBean"
						// property group, holding its class, method, and input and output type
						// names.
						IPropertyDescriptor group = uiInfo.writerInfo_.getWriteProperties().getProperty("CommandBean");
						for (int jj = 0; jj < cmbs.size(); jj++) {
							CommandBeanInfo cbi = (CommandBeanInfo)cmbs.get(jj);
							String fullClName = cbi.getClassName();
							String packName = "";
							// A class name without a package takes the bean's package, e.g.
							// "OrderCB" with package "a.b" becomes "a.b.OrderCB".
							int lastDot = fullClName.lastIndexOf('.');
							if (lastDot == -1){
								packName = bean.getPackage();
								fullClName = packName + "." + fullClName;
							}
							// Empty type names become null, so populateCommandBeanProperties
							// leaves those properties without a value.
							if (cbi.getInputTypeName() != null && cbi.getInputTypeName().equals("")) cbi.setInputTypeName(null);
							if (cbi.getOutputTypeName() != null && cbi.getOutputTypeName().equals("")) cbi.setOutputTypeName(null);
							getInstance().populateCommandBeanProperties(group,cbi.getMethodName(),fullClName,cbi.getInputTypeName(),cbi.getOutputTypeName());
						}
						
					}
					monitor.worked( 1);
					monitor.subTask(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_CREATING_PROJECT);
					
					if (fromCommandLine){
						progressToScreen(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_CREATING_PROJECT);
					}
					IPropertyDescriptor pDesc = uiInfo.writerInfo_.getWriteProperties().getProperty("Project");
						if (pDesc != null){
							// The project is created and the writer properties filled only while
							// the writer's Project property exists and is still unset; a preset
							// value leaves both untouched. The lowercase keys below still reach
							// descriptors whose names start with a capital, because populateProps
							// also tries the name with its first letter lowercased.
							if(PropertyUtil.getValue(pDesc) == null){								
								if(project==null || !project.exists()) {
									// After creation the project is fetched again by name, so data
									// bindings are written into the new project rather than the
									// earlier missing handle.
									J2CProjectCreationHelper.instance().createProject(bean.getProjectName(), earFileName, transformer.getDefaultProjectType(), new NullProgressMonitor());
									project = ResourceUtils.getWorkspace().getRoot().getProject(bean.getProjectName());
						 		}
								Hashtable writeProps = new Hashtable();
								writeProps.put("project", bean.getProjectName());
								writeProps.put("packageName", bean.getPackage());
								writeProps.put("interfaceName", j2cBean.getInterface().getName());
								writeProps.put("bindingName", bean.getName());
								populateProps(Arrays.asList(uiInfo.writerInfo_.getWriteProperties().getProperties()).iterator(), writeProps, null);
							} 
						}
						// A failed data binding write marks the data binding group, or the whole
						// service if there is none, and records a summary. continue then skips to
						// the next transformer and bypasses the loop's end, which is why
						// summaryInfo is filled here.
						try{
							generateDataBindings(monitor, dataBindingWriter, project);
						} catch (Exception ee){
							ee.printStackTrace();
							String message = getMessageFromException(ee);
							IStatus st = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, message, ee);
							resStatus.add(st);
							//in case of data bindings failed, deal all other sub-artifacts as failed as well. When in "Preview" mode, make data binding object as the one will show status icon and error message.
							MigrationGeneratedBeansObject dbOO = mso.getGeneratedArtifacts().getGeneratedDataBindingBeans();
							if(dbOO!=null) dbOO.setStatus(st, true);
							else mso.setStatus(st, true);
							buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
							if (summaryInfo != null){
								summaryInfo.add(mso);
							}
							continue;
						}
					 
					
					// Modify Method Signatures to set data binding bean class names.
					MigrationMethodObject[] methods = bean.getMethods();
					// For each bean method, the function description with the same name in the J2C
					// interface's service description is found, and its parameters are rewritten
					// below.
					for (int l = 0; l < methods.length; l++) {
						MigrationMethodObject mmo = methods[l];
						OutboundServiceDescription service = (OutboundServiceDescription)uiInfo.JavaInterface_.getServiceDescription();
						FunctionDescription[] inter = service.getFunctionDescriptions();
						OutboundFunctionDescription omd = null;
			
						for (int r = 0; r < inter.length; r++) {
							OutboundFunctionDescription me = (OutboundFunctionDescription)inter[r];
							if (me.getName().equals(mmo.getName())){
								omd = me;
								break;
							}
						}
						
						// Each input data type is swapped for the generated data type object with
						// the same full type name, keeping the original WSDL part name, so later
						// steps see the generated type.
						if (mmo.getInput() != null){
							MigrationDataTypeObject[] inputDataTypes = mmo.getInput().getDataTypes();
							for (int n = 0; n < inputDataTypes.length; n++) {
								String fullName2 = inputDataTypes[n].getFullTypeName();
								if (fullName2 != null){
									MigrationDataTypeObject ob = dataBindingWriter.getMigrationDataTypeObject(fullName2);
		
									if (ob != null){
										String pName = inputDataTypes[n].getPartName();
										ob.setPartName(pName);
										inputDataTypes[n] = ob;
									}
								}
								if (inputDataTypes[n] != null){
									// For the first input type with a schema URI, a new data
									// description pointing at that URI replaces the function's
									// input parameter whose local name equals the part name. The
									// break then ends the scan over the remaining input types.
									if (inputDataTypes[n].getURI() != null){
										DataFile in = ServiceDescriptionFactory.getFactory().createDataFile();

										// The URI string is URL-encoded first because java.net.URI
										// rejects characters such as spaces.
										in.setLocation(new URI(J2CUIHelper.instance().encodeURLString(inputDataTypes[n].getURI().toString())));
								
										DataDescription inDd = ServiceDescriptionFactory.getFactory().createDataDescription();
										inDd.addDataFile(in);
										// input style
										inDd.setStyle(1);
										
										ParameterDescription[] mParams = omd.getParameterDescriptions();
										for (int b = 0; b < mParams.length; b++) {
											if (mParams[b] instanceof DataDescription) {
												DataDescription j2cPD = (DataDescription) mParams[b];
												String strs = ResourceUtils.getLocalName( j2cPD.getName() );
												if (strs.equals(inputDataTypes[n].getPartName())
														&& j2cPD.getStyle() == 1) {
													// Replace the original datadescription with the new one
													J2CEMDHelper.removeParameterDescription(omd, j2cPD);
													J2CEMDHelper.addParameterDescription(omd, inDd);
												}
											}
										}
										
										// Re-add the non-data parameters so they follow the replaced ones
										for (int q = 0; q < mParams.length; q++) {
											if (!(mParams[q] instanceof DataDescription)) {
												com.ibm.adapter.emd.extension.description.spi.ParameterDescription pDk = (com.ibm.adapter.emd.extension.description.spi.ParameterDescription) mParams[q];
												omd.removeParameterDescription(pDk);
												J2CEMDHelper.addParameterDescription(omd, pDk);
											}
										}
										break;
									}
								}
								
								
							}
							mmo.getInput().setDataTypes(inputDataTypes);
						}
						
						// Outputs go through the same steps as inputs, except that a parameter
						// must have a non-null name to match and non-data parameters are not
						// moved.
						if (mmo.getOutput() != null){
							MigrationDataTypeObject[] outputDataTypes = mmo.getOutput().getDataTypes();
							
							for (int n = 0; n < outputDataTypes.length; n++) {
								String fullName = outputDataTypes[n].getFullTypeName();
								if (fullName != null){
									MigrationDataTypeObject ob = dataBindingWriter.getMigrationDataTypeObject(fullName);
									if (ob != null){
										String pName = outputDataTypes[n].getPartName();
										ob.setPartName(pName);
										outputDataTypes[n] = ob;
									}
								}
								
								if (outputDataTypes[n] != null){
									if (outputDataTypes[n].getURI() != null){
										ParameterDescription[] mParams = omd.getParameterDescriptions();
										DataFile in = ServiceDescriptionFactory.getFactory().createDataFile();
										in.setLocation(new URI(J2CUIHelper.instance().encodeURLString(outputDataTypes[n].getURI().toString())));
								
										DataDescription inDd = ServiceDescriptionFactory.getFactory().createDataDescription();
										inDd.addDataFile(in);
										// output style
										inDd.setStyle(2);
										
										for (int b = 0; b < mParams.length; b++) {
											if (mParams[b] instanceof DataDescription) {
												DataDescription j2cPD = (DataDescription) mParams[b];
												if (j2cPD.getName() != null && ResourceUtils.getLocalName(j2cPD.getName()).equals(outputDataTypes[n].getPartName())
														&& mParams[b].getStyle() == 2) {
													J2CEMDHelper.removeParameterDescription(omd, j2cPD);
													J2CEMDHelper.addParameterDescription(omd, inDd);
												}
											}
										}
										break;
									}
								}
								
								
							}
							mmo.getOutput().setDataTypes(outputDataTypes);
						}
		
					} // end for loops
					monitor.worked( 1);
					monitor.subTask(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_GENERATING_JAVA_BEAN);
					if (fromCommandLine){
						progressToScreen(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_CREATING_PROJECT);
					}
					ResourceUtils.checkAnnotationBuilder(uiInfo.ProjectName_);
					
					// performWrite runs only when the writer info, its resource writer and its
					// publishing set are all present; if any is missing the step is skipped and no
					// status is recorded.
					if(uiInfo.writerInfo_ != null && uiInfo.writerInfo_.getResourceWriter() != null && uiInfo.writerInfo_.getPublishingSet() != null) {
						uiInfo.writerInfo_.getResourceWriter().performWrite(uiInfo.Environment_,uiInfo.writerInfo_.getPublishingSet());
					}
				} else {
					
					// Else it is migration to java beans, there is no java interface, binding, and command beans is involved
					//since J2C resource, and properties are not available, create java java at default j2c resource folder, with default name.
					project = getProject(transformer.getDefaultProjectName());
					if(project==null || !project.exists()) {
						J2CProjectCreationHelper.instance().createProject(transformer.getDefaultProjectName(), earFileName, transformer.getDefaultProjectType(), new NullProgressMonitor());
						project = ResourceUtils.getWorkspace().getRoot().getProject(transformer.getDefaultProjectName());
			 		}
					try{
						generateDataBindings(monitor, dataBindingWriter, project);
					} catch (Exception ex){
						ex.printStackTrace();
						String message = getMessageFromException(ex);
						IStatus st = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, message, ex);
						resStatus.add(st);
						//in case of data bindings failed, deal all other sub-artifacts as failed as well. When in "Preview" mode, make data binding object as the one will show status icon and error message.
						MigrationGeneratedBeansObject dbOO = mso.getGeneratedArtifacts().getGeneratedDataBindingBeans();
						if(dbOO!=null) dbOO.setStatus(st, true);
						else mso.setStatus(st, true);
						buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
						if (summaryInfo != null){
							summaryInfo.add(mso);
						}
						continue;
					}
					// Only data bindings are generated, so drop command beans, J2C beans and connection.
					mso.getGeneratedArtifacts().setGeneratedCommandDBean(null);
					mso.getGeneratedArtifacts().setGeneratedJ2CBeans(null);
					mso.setConnection(null);
					
				}
				monitor.worked( 1);
				monitor.subTask(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_BUILDING_SUMMARY);
				// buildSummaryInfo does nothing when a data binding group is already attached to
				// the service, such as one built earlier by validateFiles.
				buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
			} catch (Exception e) {	
				e.printStackTrace();
				String message = getMessageFromException(e);
				IStatus st = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, message, e);
				// Any other exception marks the whole service object; the service is still added
				// to summaryInfo below.
				resStatus.add(st);
				//in case of any exception or cancel occurs, deal all other sub-artifacts as failed as well. When in "Preview" mode, make service object as the one will show status icon and error message.
				mso.setStatus(st, true);
			}
			monitor.worked( 1);
			if (summaryInfo != null){
				summaryInfo.add(mso);
			}
			// Cancellation is checked only after a transformer finishes, so the current service is
			// completed and recorded first.
			if (monitor.isCanceled()){
				return Status.CANCEL_STATUS;
			}
		}
		
		if (summaryFileName != null && summaryFileName.length() > 0)
			saveSummaryToFile(summaryInfo, summaryFileName);
		
		
		
		// resStatus was created with ERROR severity, so when it holds no children OK_STATUS is
		// returned instead.
		if (resStatus.getChildren().length == 0){
			return Status.OK_STATUS;
		}
		return resStatus;
	}
	/**
	 * Returns the live table, not a copy, of adapter types collected by
	 * getAllInitializedTransformers on this instance.
	 */
	public Hashtable getAdapterTypes(){
		return this.adapterTypes;
		
	}
	/**
	 * Breaks long words for display by inserting a space whenever 69 characters pass without a
	 * space or newline, then trims. For a 70-letter word the counter reaches 69 at index 68, so a
	 * space is inserted there and counting restarts with the shifted letter. The result is 68
	 * letters, a space, then 2 letters. The passed buffer itself is changed.
	 */
	public String wrapMessage(StringBuffer message){
		int c=0;
		for(int k=0;k<message.length();k++){
			if((message.charAt(k)==' ') || (message.charAt(k)=='\n'))
				c= 0;
			else
				c++;
			if(c>68){
				message.insert(k, ' ');
				c= 0;
			}
		}
		
		return message.toString().trim();
	}

	/**
	 * Writes the summary list as XML, then tries to add a style sheet reference and ignores any
	 * failure there. It logs the file paths and calls J2CMigrationXSL.copy. Any other failure is
	 * printed and not passed on to the caller.
	 */
	protected void saveSummaryToFile(ArrayList summaryInfo, String fileName){
		try{
			J2CMigrationStore.write(summaryInfo, fileName);
			try{
				XMLInsert.addStyleSheetDef(fileName);
			} catch (Exception e){
				
			}
			XMLInsert.progress(fileName);
	        File reportFile =new File(fileName);
	        XMLInsert.progress("path="+reportFile.getPath()+":"+fileName);
	        XMLInsert.progress("absolute path="+reportFile.getAbsolutePath()) ;
	        J2CMigrationXSL.copy(fileName);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Attaches a data binding group built from dataTypes to the service, unless it already has
	 * one. The group is attached only when at least one entry was produced; types with neither an
	 * XSD type nor a display name add nothing.
	 */
	void buildSummaryInfo(MigrationServiceObject mso, Map dataTypes, String project){
		if (mso.getGeneratedArtifacts().getGeneratedDataBindingBeans() != null) 
			return;
			if (dataTypes != null) {
				MigrationGeneratedBeansObject dbs = new MigrationGeneratedBeansObject();
				// data binding beans
				dbs.setType(2);
				for (Iterator iter = dataTypes.values().iterator(); iter.hasNext();) {
					MigrationDataTypeObject  dataType = (MigrationDataTypeObject) iter.next();
					getGeneratedDataBinding(dbs,dataType,project,false);	
				}
				Object[] children = dbs.getChildren();
				if (children != null && children.length > 0){
					mso.getGeneratedArtifacts().setGeneratedDataBindingBean(dbs);
			}
		}
	}
	
	/**
	 * Adds one binding entry for dataType to dbs, plus entries for its data type children when
	 * getChildren is true. The name is the XSD type name converted to a Java class name, and the
	 * package comes from the schema's target namespace. Without an XSD type the display name is
	 * used with no package. The project is the given one or, when that is empty, the first segment
	 * of the type's URI.
	 */
	public void getGeneratedDataBinding(MigrationGeneratedBeansObject dbs, MigrationDataTypeObject dataType, String project, boolean getChildren){
		XSDTypeDefinition xsdType = dataType.getXSDType();
		MigrationGeneratedDataBindingObject databinding = new MigrationGeneratedDataBindingObject();
		String packageName = null; 
		if (xsdType != null) {
			databinding.setName(NamingUtils.getJavaClassNameFromXMLName((xsdType.getName())));
			packageName = NamingUtils.getPackageNameFromNamespaceURI(xsdType.getSchema().getTargetNamespace());
		} else {
			if (dataType.getDisplayName() ==  null) return;
			databinding.setName(dataType.getDisplayName());
		}
		org.eclipse.emf.common.util.URI uri = dataType.getURI();
		
		// Example: "platform:/resource/Proj/schemas/a.xsd" is cut to "/Proj/schemas/a.xsd", whose
		// first segment is "Proj"; a URI with another scheme is used whole. With no URI, the given
		// project value is stored even when empty.
		if (uri != null && (project == null || project.length() < 1)) {
			
			// Get the path to the xsd file
			String uriString = uri.toString();
			// Strip the platform schema
			int start = 0;
			if (uriString.startsWith("platform:/resource")) { 
				start = "platform:/resource".length(); 
			} else if (uriString.startsWith("file:")) {
				start = "file:".length();
			}
			
			uriString = uriString.substring(start);
			
			IPath path = new Path(uriString);
			databinding.setProjectName(path.segment(0));
		} else {
			databinding.setProjectName(project);
		}
		
		databinding.setPackage(packageName);
		databinding.setBeanObject(dataType);
		dbs.addBean(databinding);
		if (getChildren){
			Object[] objs = dataType.getChildren();
			if (objs == null) return;
			for (int k = 0; k < objs.length; k++) {
				if (objs != null && (objs[k] instanceof MigrationDataTypeObject)){
					getGeneratedDataBinding(dbs, (MigrationDataTypeObject)objs[k], project,getChildren);
				}
			}
		}
	}	
	
	/**
	 * Adds a subgroup named after the method to group. It holds EnableGenerate, a property named
	 * after the method whose value is the method name, CommandBeanName, Input and Output.
	 * EnableGenerate gets no value, and Input and Output stay unset when their names are null.
	 * group must be a BasePropertyGroup; any error is printed and the method returns normally.
	 */
	public void populateCommandBeanProperties(IPropertyDescriptor group, String sMethodName, String className, String inputName, String outputName){
		try{
			BasePropertyGroup commandGroup = new BasePropertyGroup(sMethodName, null, null);
			BasePropertyGroup baseGroup = (BasePropertyGroup)group;
			baseGroup.addProperty(commandGroup);
			BaseSingleValuedProperty enableGenerate = new BaseSingleValuedProperty("EnableGenerate", "EnableGenerate", "EnableGenerate", Boolean.class, commandGroup);
			BaseSingleValuedProperty methodName = new BaseSingleValuedProperty(sMethodName, null, null, String.class, commandGroup);
			methodName.setValueAsString(sMethodName);
			BaseSingleValuedProperty commandBeanName = new BaseSingleValuedProperty("CommandBeanName", null, null, String.class, commandGroup);
			commandBeanName.setValueAsString(className);
			BaseSingleValuedProperty commandBeanInputName = new BaseSingleValuedProperty("Input", null, null, String.class, commandGroup);
			if (inputName != null)
				commandBeanInputName.setValueAsString(inputName);
			BaseSingleValuedProperty commandBeanOutputName = new BaseSingleValuedProperty("Output", null, null, String.class, commandGroup);
			if (outputName != null)
				commandBeanOutputName.setValueAsString(outputName);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reports one unit of work and writes the bindings into the project; for an EJB project they
	 * go to its EJB client jar project when one exists. Writer failures propagate to the caller. A
	 * null writer writes nothing, but the unit is still reported.
	 */
	private void generateDataBindings(IProgressMonitor monitor, J2CMigrationDataBindingGenerator dataBindingWriter, IProject pro) throws Exception{
		// all init has been done in transformer class
		monitor.worked(1);
		monitor.subTask(J2CUIDataBindingMessages.J2C_UI_WIZARDS_MSG_GENERATING_DATA_BINDING);
		if(dataBindingWriter!=null){
			//it may be java beans with complextypes, for which a method, a connection, and/or J2C folder are not required.
			//As special case, they are generated first.
			IProject tempProject = pro;
			if(ResourceUtils.isEJBProject(tempProject)){
				
				//change project to client jar
				EJBArtifactEdit ejbEdit = EJBArtifactEdit.getEJBArtifactEditForRead(tempProject);
				if(ejbEdit!=null){
					try	{
						if (ejbEdit.getEJBClientJarModule() != null)
						{
							IProject client = ejbEdit.getEJBClientJarModule().getProject();
							if (client != null){
								tempProject = client;
							}
						}
					} catch (Exception e){
						
					}
					// Disposed even when the client lookup fails, so the edit opened for reading
					// is always released.
					ejbEdit.dispose();
				}
			}
			try{
				dataBindingWriter.writeToWorkspace(tempProject);
			} catch (Exception e){
				throw e;
			}
		}
	}

	/**
	 * Runs the same registry search with no runtime restriction.
	 */
	public IResourceAdapterDescriptor getRarFromRegistry(String eisType, String sVendorName, String eisSpecVersion) throws Exception {
		return getRarFromRegistry(eisType, sVendorName, eisSpecVersion, false);
	}
		
	/**
	 * Search in all nonimport adapter for one that matches the EIS attributes provided
	 * @param eisType
	 * @param sVendorName
	 * @param eisSpecVersion
	 * @return IResourceAdapterDescriptor if found, or null otherwise
	 * @throws Exception
	 */
	public IResourceAdapterDescriptor getRarFromRegistry(String eisType, String sVendorName, String eisSpecVersion, boolean force51Target) throws Exception {

		// Matching uses a case-insensitive substring test on EIS type and vendor plus an exact
		// spec version, so eisType "sys" matches a connector type "MySys". Without force51Target
		// the last match in registry order is kept. With it, the first match whose connector
		// project's primary runtime has the type id tested below is returned, and other matches
		// are ignored. A connector missing any of the three attributes makes the whole search
		// throw.
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		IResourceAdapterDescriptor res = null;
		try {
			IResourceAdapterDescriptor[] adapters = raRegistry.getAllNonImportAdapters();
			if (adapters != null) {
				for (int h = 0; h < adapters.length; h++) {
					IResourceAdapterDescriptor adp = adapters[h];
					String eis = adp.getConnector().getEisType();
					String vendor = adp.getConnector().getVendorName();
					String vers = adp.getConnector().getSpecVersion();
					if (eis == null || vendor == null || vers == null){
						throw BaseException.createException(this.getClass().getName(), J2CMigrationMessages.ERROR_BAD_CONNECTOR_PROJECT,
								4, null);
					}
					if (eis.toLowerCase().indexOf(eisType.toLowerCase()) != -1 && vendor.toLowerCase().indexOf(sVendorName.toLowerCase()) != -1
							&& vers.equals(eisSpecVersion)) {

						if (!force51Target){
							res = adp;
						} else {
							// The connector project's primary runtime must be WebSphere 7.0
							IProject pr = adp.getConnectorProject();
							IFacetedProject fProj = null;
							try {
								fProj = ProjectFacetsManager.create(pr);
								IRuntime rt = fProj.getPrimaryRuntime();
								org.eclipse.wst.server.core.IRuntime rT =	FacetUtil.getRuntime(rt);
								String targetServerTypeId = rT.getRuntimeType().getId();
								if (targetServerTypeId.equals("com.ibm.ws.ast.st.runtime.v70")) {
									//only handle 7.0
									return adp;
								}
							} catch (Exception eee) {
								throw eee;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return res;
	}
	
	/**
	 * Waits for the registry to finish processing, then returns the first adapter with this name,
	 * version and vendor whose connector project's primary runtime has the given localized name,
	 * or null when none matches.
	 */
	public IResourceAdapterDescriptor getRarFromRegistry(String raName, String raVersion, String raVendor, String runtimeName) throws Exception {
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		raRegistry.waitForRegistryProcessing();
		IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters( raName, raVersion, raVendor);
		if (ras != null) {
			for (IResourceAdapterDescriptor ra: ras) {
				IProject pr = ra.getConnectorProject();
				IFacetedProject fProj = ProjectFacetsManager.create(pr);
				IRuntime rt = null;
				if (fProj != null) 
					rt = fProj.getPrimaryRuntime();
				if (rt != null && runtimeName.equals(rt.getLocalizedName())) {
					return ra;
				}
			}
		} else {
			return null;
		}
		
		return null;
	}
	
	/**
	 * Loads a WSDL file or URI into a WSDL model Definition. Strings with a scheme are used as
	 * URIs and others as local file paths, e.g. "C:\\svc\\a.wsdl" becomes a file URI. The resource
	 * is created through the placeholder "*.wsdl" so the resource set picks the WSDL resource type
	 * by extension, and is then given the real URI. I/O failures propagate as IOException.
	 */
	public Definition readWSDL(String wsdlURI)
			throws IOException {

		org.eclipse.emf.common.util.URI uri = null;
		if (hasProtocol(wsdlURI)) {
			uri = org.eclipse.emf.common.util.URI.createURI(wsdlURI);
		} else {
			uri = org.eclipse.emf.common.util.URI.createFileURI(wsdlURI);
		}
		ResourceSet resourceSet = null;

		resourceSet = new ResourceSetImpl();
		resourceSet.getLoadOptions().put("CONTINUE_ON_LOAD_ERROR", new Boolean(false));
		WSDLResourceImpl wsdlMainResource = (WSDLResourceImpl) resourceSet.createResource(org.eclipse.emf.common.util.URI.createURI("*.wsdl")); //$NON-NLS-1$
		wsdlMainResource.setURI(uri);

		//load the resource
		try {
			java.io.InputStream inputStream = resourceSet.getURIConverter().createInputStream(uri);
			wsdlMainResource.load(inputStream, resourceSet.getLoadOptions());
			inputStream.close();
		}
		catch (IOException e1) {
			throw e1;
		}
		
		if (wsdlMainResource != null) {		
			return wsdlMainResource.getDefinition();
		}
		
		return null;
	}
	
	/**
	 * A colon counts as a scheme separator only past index 2, so "c:\\x.wsdl" (colon at index 1)
	 * is a path while "file:/x.wsdl" (index 4) is a URI; null gives false.
	 */
	private boolean hasProtocol(String uri)
	{
		boolean result = false;
		
		if (uri != null)
		{
			int index = uri.indexOf(":"); //$NON-NLS-1$
			if (index != -1 && index > 2) // to avoid issue with windows drive letters like "c:\\."
			{
				result = true;
			}
		}
		
		return result;
	}
	

	/**
	 * Recovers a service name by scanning raw text: it finds the first "<service", cuts at the
	 * next ">", finds "name" and takes the text between the next two double quotes. For <service
	 * name="Orders"> it returns Orders, while a single-quoted value or a tag without name gives
	 * null. Bytes are decoded with the platform default charset.
	 */
	private String getServiceNameFromBrokenFile(String wsdlURI) throws Exception{
		String res = null;
		File file = new File(wsdlURI);
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			int buffersize = (int)file.length();
			byte[] contents = new byte[buffersize];
			inputStream.read(contents, 0, buffersize);
			String content = new String(contents);
			int ind = content.indexOf("<service");
			if (ind != -1){
				String sub = content.substring(ind);
				int indClose = sub.indexOf(">");
				if (indClose != -1){
					sub = sub.substring(0,indClose);
					int indNameAtrr = sub.indexOf("name");
					if (indNameAtrr != -1){
						sub = sub.substring(indNameAtrr+4);
						int ind4 = sub.indexOf('"');
						if (ind4 != -1){
							sub = sub.substring(ind4+1);
							int ind5 = sub.indexOf('"');
							if (ind5 != -1){
								res = sub.substring(0,ind5);
							}
						}
					}
					
				}
				
			}
			inputStream.close();
					
		} catch (Exception e){
			throw e;
		}
		return res;
	}

	/**
	 * Returns the definition itself when it declares bindings. Otherwise it searches the imports,
	 * taking the first definition with bindings under each namespace key, so the result comes from
	 * the last key, in key-set order, that has one. Returns null when no definition declares
	 * bindings.
	 */
	public Definition getBindingDefinition(Definition myDefinition) 
	{
		Map bindingsT = myDefinition.getBindings();
		
		Definition bindingDef = null;
		if (bindingsT.isEmpty()) {
			Map imports = myDefinition.getImports();
			Object[] arr0 = imports.keySet().toArray();

			for (int n = 0; n < arr0.length; n++) {
				String key0 = (String)arr0[n];
				ArrayList obj0 = (ArrayList)imports.get(key0);
				Iterator iterObj = obj0.iterator();
				while (iterObj.hasNext())
				{
					Import importImpl = (Import) iterObj.next();
					Definition tempDef = (Definition)importImpl.getDefinition();
					if (tempDef == null) continue;
					bindingsT = tempDef.getBindings();
					if (!bindingsT.isEmpty()) {
						bindingDef = tempDef;
						break;
					}
				}
			}
		} else {
			bindingDef = myDefinition;
		}
		
		return bindingDef;
	}
	
	/**
	 * Returns the definition that declares port types: the main definition if it has any, else
	 * bindingDef if it has any, else an import of bindingDef that has them. With several such
	 * imports the last one seen wins. Returns null when either argument is null or nothing is
	 * found.
	 */
	public Definition getSimpleInterfaceDefinition(Definition myDefinition, Definition bindingDef) {
		if (myDefinition == null || bindingDef == null) return null;
		Definition simpleDef = null;
		Map portTypesT02 = myDefinition.getPortTypes();		
		if (!portTypesT02.isEmpty()) {
			simpleDef = myDefinition;
		} else {
			if (  (bindingDef).getPortTypes().isEmpty()) {
				Map imports2 = (bindingDef).getImports();
				Object[] arr02 = imports2.keySet().toArray();
				for (int n02 = 0; n02 < arr02.length; n02++) {
					String key02 = (String)arr02[n02];
					ArrayList obj02 = (ArrayList)imports2.get(key02);
					Iterator iterObj02 = obj02.iterator();
					while (iterObj02.hasNext())
					{
						Import importImpl02 = (Import) iterObj02.next();
						Definition tempDef02 = (Definition)importImpl02.getDefinition();
						if (tempDef02 != null && !(tempDef02).getPortTypes().isEmpty()) {
							portTypesT02 = (tempDef02).getPortTypes();
							simpleDef = tempDef02;
						}
					}
				}
			} else {
				simpleDef = bindingDef;
				portTypesT02 = simpleDef.getPortTypes();
			}
		}
		
	
		return simpleDef;
	}
	
	/**
	 * Returns the exception's message or, for an InvocationTargetException without one, the
	 * wrapped exception's message; otherwise "", so callers always get a non-null string.
	 */
	public String getMessageFromException(Exception e){
		String message="";
		if(e.getMessage() != null) message=e.getMessage(); 
		else if(e instanceof InvocationTargetException){
			InvocationTargetException iteE=(InvocationTargetException)e;
			Throwable th = iteE.getTargetException();
			if (th !=null && th.getMessage()!=null) message=th.getMessage();
		}
		
		return message;
	}
	
	/**
	 * check for generating java files exists or not
	 * @param services
	 */
	public void validateGeneratingFiles(ArrayList services){
		// The J2C bean and interface are checked under the bean's project, and the data binding
		// and command beans then reuse that project name, or their own when the service has no J2C
		// beans. One fileList is shared by all services, so a class planned twice anywhere in the
		// batch is flagged.
		ArrayList fileList = new ArrayList();
		for(int i=0;i<services.size();i++){
			MigrationGeneratedArtifactsObject mgao = ((MigrationServiceObject)services.get(i)).getGeneratedArtifacts();
			if(mgao!=null){
				MigrationGeneratedJ2CBeansObject mgj2cbo = mgao.getGeneratedJ2CBeans();
				String projectName = null;
				if(mgj2cbo !=null){
					MigrationJavaInterfaceObject[] files ={mgj2cbo.getJavaBean(),mgj2cbo.getInterface()};
					projectName = files[0].getProjectName();
					validateGeneratingFiles(files, fileList, projectName);
				}	
				MigrationGeneratedBeansObject mgbo = mgao.getGeneratedDataBindingBeans();
				if(mgbo!=null) validateGeneratingFiles(mgbo.getChildren(), fileList, projectName);
				mgbo=mgao.getGeneratedCommandBeans();
				if(mgbo!=null) validateGeneratingFiles(mgbo.getChildren(), fileList, projectName);
			}
		}
	}
	
	/**
	 * check for generating java files exists or not
	 * @param files
	 * @param fileList
	 */
	public void validateGeneratingFiles(Object[] files, ArrayList fileList, String projName){
		// Before each file is checked, earlier duplicate and file-exists statuses are removed so
		// repeated validation does not stack them. The key is project/package/Name.java with the
		// package kept dotted, e.g. Proj/a.b/Order.java. A key already in fileList gets a
		// duplicate INFO status; otherwise it is recorded and looked up in the workspace.
		// projName, when non-empty, overrides each file's own project.
		if(files!=null){
		    for(int i=0;i<files.length;i++){
		    	if(files[i] instanceof MigrationJavaInterfaceObject){
					MigrationJavaInterfaceObject file = (MigrationJavaInterfaceObject)files[i];
					IStatus status = file.getStatus(false); //assume no new status from command line, hence flush is false
					if(status!=null){
						if(status.isMultiStatus()){
							MultiStatus mStatus = (MultiStatus)status;
							IStatus[] children = status.getChildren(); 
							for(int j=0;j<children.length;j++){
								int code = children[j].getCode();
								if(code==STATUS_CODE_FILE_DUPLICATE||code==STATUS_CODE_FILE_EXISTS){
									mStatus = (MultiStatus)file.removeStatus(mStatus, children[j])[0];
								}
								// The first element returned by removeStatus is kept as the
								// remaining status; once it is null the loop stops and null is
								// stored as the file's status.
								if(mStatus==null) break;
							}
							file.replaceStatus(mStatus, false);
						} else {
							int code = status.getCode();
							if(code==STATUS_CODE_FILE_DUPLICATE||code==STATUS_CODE_FILE_EXISTS){
								file.replaceStatus(null, false);
							}
						}
					}
					String projectName = file.getProjectName();
					if(projName!=null && projName.length()>0) projectName=projName;
					StringBuffer path = new StringBuffer();
					if(projectName!=null && projectName.length()>0) path.append(projectName);
					String pkg = file.getPackage();
					if(pkg!=null && pkg.length()>0){
						path.append('/');
						path.append(pkg);
					}
					String name = file.getName();
					if(name!=null && name.length()>0){
						path.append('/');
						path.append(name);
						path.append(".java");
					}
					String fullPath = path.toString();
					if(fileList.indexOf(fullPath)!=-1){
						IStatus stat = new Status(IStatus.INFO, "com.ibm.j2c.migration.wsadie", STATUS_CODE_FILE_DUPLICATE, 
								NLS.bind(J2CMigrationMessages.WARNING_CLASS_NAME_DUPLICATE, 
										J2CUIHelper.instance().getDisplayString(fullPath)), null);
						file.setStatus(stat,false);
					} else {
						fileList.add(fullPath);
						String fullName = javaFileExists(projectName, pkg, name);
						if(fullName!=null){
							IStatus stat = new Status(IStatus.INFO, "com.ibm.j2c.migration.wsadie", STATUS_CODE_FILE_EXISTS, 
									NLS.bind(J2CMigrationMessages.WARNING_JAVA_CLASS_EXISTS, 
											J2CUIHelper.instance().getDisplayString(fullName)), null);
							file.setStatus(stat,false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the file path of packageName.className as found in the Java project, or null when
	 * the project is missing, the type is not found or any error occurs. The project is resolved
	 * through getProject, so a name that differs only in case still matches.
	 */
	public String javaFileExists(String projectName, String packageName, String className) {
		if(projectName==null || ResourcesPlugin.getWorkspace()==null || ResourcesPlugin.getWorkspace().getRoot()==null) return null;
		IProject project = getProject(projectName);
	    if(project==null || !project.exists()) return null;
	    try {
	        IJavaProject javaProject = JavaCore.create(project);
	        StringBuffer fullQualifiedName = new StringBuffer(packageName).append(".").append(className);
		    IType type = javaProject.findType(fullQualifiedName.toString());
		    if(type==null){
    			return null;
    		}
            return type.getPath().toFile().toString();
	    } catch(Exception e) {
	    }
	    return null;
	 }	
	
	/**
	 * Prepares each transformer's planned artifacts for preview. An uninitialised data binding
	 * writer is initialised and its types listed as a new data binding group under the default
	 * project. An already initialised writer only has its group moved to the current default
	 * project. Command beans that clash with binding names are then renamed and all services'
	 * files are checked. Returns the service objects in transformer order, or an empty list for
	 * null or empty input.
	 */
	public ArrayList validateFiles(Vector trans){
		if(trans==null||trans.isEmpty()) return new ArrayList(0);
		ArrayList serviceList = new ArrayList(trans.size());
		for(int i=0;i<trans.size(); i++){
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)trans.get(i);
			MigrationServiceObject mso = transformer.getServiceObject();
			J2CMigrationDataBindingGenerator dbWriter = transformer.getDataBindingWriter();
			String project = transformer.getDefaultProjectName();
			if(dbWriter!=null && !dbWriter.isInitialized()){
				try{					
					dbWriter.initialize();
					Map dataTypes = dbWriter.getAllGeneratedDataTypes();
					if(dataTypes!=null && !dataTypes.isEmpty()){
						MigrationGeneratedArtifactsObject artifacts = mso.getGeneratedArtifacts();
						MigrationGeneratedBeansObject dbs = artifacts.getGeneratedDataBindingBeans();//dbs should always be null here
						dbs = new MigrationGeneratedBeansObject();
						// data binding beans
						dbs.setType(2);
						artifacts.setGeneratedDataBindingBean(dbs);
						for (Iterator iter = dataTypes.values().iterator(); iter.hasNext();) {
							getInstance().getGeneratedDataBinding(dbs,(MigrationDataTypeObject) iter.next(),project,false);	
						}
					}
				} catch(Exception e){
					// An initialisation error is stored on the service object instead of stopping
					// the batch, and the remaining transformers are still processed.
					IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, e.getMessage(), e);
					mso.setStatus(stat,false);
				}
			} else {
				updateGeneratedBeanObjectProjectName(mso.getGeneratedArtifacts().getGeneratedDataBindingBeans(), project);
			}	
			validateCommandBeansVSDataBindingNames(transformer);
			serviceList.add(mso);
		}
		getInstance().validateGeneratingFiles(serviceList);
		return serviceList;
	}
	
	/**
	 * Sets the group's project whenever it differs from newProject, counting null as a value: "A"
	 * to null and null to "B" are both changes.
	 */
	public void updateGeneratedBeanObjectProjectName(MigrationGeneratedBeansObject mgbo, String newProject){
		if(mgbo==null) return;
		String oldProject=mgbo.getProjectName();
		if(oldProject!=null && !oldProject.equals(newProject)||newProject!=null && !newProject.equals(oldProject))
			mgbo.setProjectName(newProject);
	}
	
	/**
	 * Echoes the message to standard output at once and also passes it to the debug log.
	 */
	public void progressToScreen(Object msg){
		System.out.println(msg);
		System.out.flush();
		progress(msg);
	}
	
	public void progress(Object msg){
		// Logs only when debug is on.
		if(J2CUIPluginConstants.isDebug_) J2CLogUtil.log(String.valueOf(msg), (short) 60);
	}
	
	/**
	 * Returns the cached image for iconPath, or creates one from the named plugin's image
	 * descriptor; only the two plugin ids below are known, and any other gives null without
	 * caching. Because the cache key is the path alone, an image first loaded for one plugin is
	 * also returned for the other. A null iconPath gives null.
	 */
	public Image  getImage(String iconPath, String pluginId) {
		if(iconPath != null){
			Image im = (Image)allocatedImages_.get(iconPath);
			if(im == null) {
				if(pluginId.equals("com.ibm.j2c.ui")) {
					im = J2CUIPlugin.getImageDescriptor(iconPath).createImage();
				} else if(pluginId.equals("com.ibm.j2c.migration.wsadie")) {
					im = MigrationPlugin.getImageDescriptor(iconPath).createImage();
				} else
					return null;
				allocatedImages_.put(iconPath, im);
			}
			
			return im;
			
		} 
		
		return null;
		
	}
	
	/**
	 * Renames each command bean whose package and name equal a data binding's by appending
	 * COMMAND_BEAN_POSTFIX, and puts a warning on the bean. A binding or command bean with a null
	 * name ends the whole check. The children are cast to binding and Java bean objects, so each
	 * group must hold only those.
	 */
	private void validateCommandBeansVSDataBindingNames(WSDLtoJ2CBeanTransformer transformer){
		MigrationServiceObject mso = transformer.getServiceObject();
		if(mso!=null){
			MigrationGeneratedArtifactsObject mgao = mso.getGeneratedArtifacts();
			if(mgao!=null){
				MigrationGeneratedBeansObject dataBindings = mgao.getGeneratedDataBindingBeans();
				if(dataBindings==null) return;
				Object[] dBs = dataBindings.getChildren();
				if(dBs==null) return;
				MigrationGeneratedBeansObject mgbo=mgao.getGeneratedCommandBeans();
				if(mgbo==null) return;
				Object[] cmbs=mgbo.getChildren();
				if(cmbs==null) return;
				for(int i=0;i<dBs.length;i++){
					MigrationGeneratedDataBindingObject dataBinding = (MigrationGeneratedDataBindingObject)dBs[i];
					for(int j=0;j<cmbs.length;j++){
						MigrationGeneratedJavaBeanObject commandBean = (MigrationGeneratedJavaBeanObject)cmbs[j];
						String dataPack = dataBinding.getPackage();
						String cdbPack = commandBean.getPackage();
						if((dataPack==null&&cdbPack==null)||(dataPack!=null&&dataPack.equals(cdbPack))){
							if(dataBinding.getName()==null||commandBean.getName()==null) return;
							if(dataBinding.getName().equals(commandBean.getName())){
								// alter command bean name, because the name is duplicated with data binding name, by append CB postfix to command bean
								String tempS = commandBean.getName()+COMMAND_BEAN_POSTFIX;
								Object[] args1 = new Object[] {dataBinding.getName(), tempS};
								commandBean.setStatus(new Status(IStatus.WARNING,"com.ibm.j2c.migration",IStatus.WARNING,
										NLS.bind(J2CMigrationMessages.WARNING_DUPLICATE_DATABINDING_AND_COMMAND_BEAN_NAME, args1),null), false);
								commandBean.setName(tempS);
								//After know which command bean has been renamed, dismiss and rebuild its info into the array in transform.
								Vector vec = transformer.getCommandBeanInfos();
								for(int z=0; z<vec.size(); z++){
									CommandBeanInfo cmbi = (CommandBeanInfo)vec.get(z);
									// The matching CommandBeanInfo has the bean's package plus the
									// old name, e.g. a.b.Order becomes a.b.OrderCB. It is moved to
									// the end of the vector so generateCode registers the new
									// name.
									if(cmbi.getClassName().equals(commandBean.getPackage()+"."+dataBinding.getName())){
										vec.remove(z);
										cmbi.setClassName(cmbi.getClassName()+COMMAND_BEAN_POSTFIX);
										vec.add(cmbi);
										break;
									}
								}
							}
						}
					}
				}
			} 
		} 
	}
	
	/**
	 * Resolves the target facet runtime for the given id, trying these in order: a facet runtime
	 * with that id; a server runtime matching the id through isMatchingRuntime; a facet runtime
	 * with that name; a server runtime matching "was.base.v7"; the first server runtime of version
	 * 6.1 or later. Returns null for a null id or when nothing fits. Each choice is printed to
	 * standard output.
	 */
	public IRuntime getMigrationRuntime(String runtimeversion){
		Set<IRuntime> runtimeSet;
		IRuntime migratedRT = null;
		if (runtimeversion != null){
			runtimeSet = RuntimeManager.getRuntimes();
			System.out.println("runtimeSet returned from RuntimeManager"+runtimeSet);
			
			boolean rtOK = RuntimeManager.isRuntimeDefined(runtimeversion);
			System.out.println("user specified runtime="+runtimeversion + " [runtime defined :"+rtOK+"]");
			
			if(rtOK){
				migratedRT = RuntimeManager.getRuntime(runtimeversion);
				System.out.println("chosen migrated runtime from RuntimeManager:"+runtimeversion);
				return migratedRT;
			} else {

				org.eclipse.wst.server.core.IRuntime[]	rt = ServerCore.getRuntimes();
				if (rt != null) {
					for (int i = 0; i < rt.length; i++) {
						System.out.println(i + " :"+ " dumping runtime from ServerCore:"+ rt[i].getName());
					}
					for (int i = 0; i < rt.length; i++) {
						org.eclipse.wst.server.core.IRuntime rt0 = rt[i];

						if (isMatchingRuntime(rt0, runtimeversion)) {
							migratedRT = org.eclipse.jst.server.core.FacetUtil.getRuntime(rt0);
							System.out.println("chosen migration Runtime from ServerCore ="+ migratedRT + " :"+ runtimeversion);
							return migratedRT;
						}
					}
				}
				if (migratedRT == null){
					runtimeSet = RuntimeManager.getRuntimes();
					for(IRuntime runtime : runtimeSet) {
						if( runtime.getName().equals(runtimeversion)){
							migratedRT = runtime;
							System.out.println("chosen migrated runtime from RuntimeManager:"+runtimeversion);
							return migratedRT;
						}
					}
				}
					
				if ( migratedRT==null) {
					for (org.eclipse.wst.server.core.IRuntime runtime : rt) {
						if ( isMatchingRuntime(runtime, "was.base.v7") ) {
							migratedRT = org.eclipse.jst.server.core.FacetUtil.getRuntime(runtime);
							System.out.println("chosen migrated runtime: was.base.v7");
							return migratedRT;
						}
					}
						

				}
				if ( migratedRT==null) {
					for (org.eclipse.wst.server.core.IRuntime runtime : rt) {
		        		if (WASRuntimeUtil.isWASv61OrLaterRuntime(runtime)) {
		        			migratedRT = org.eclipse.jst.server.core.FacetUtil.getRuntime(runtime);
		        			break;
		        		}
					}	
				}

				System.out.println("chosen migration Runtime="+ migratedRT 
						+ " because not found user-specified:"+ runtimeversion);

			} // else-if-target runtime (runtimeversion) not found in RuntimeManager
			
		}
		return migratedRT;
	
	} // end getMigrationRuntime
		
	/**
	 * Runs the same scan with "Impl" as the suffix.
	 */
	public ServicesFileSystemTreeModel getAllInitializedTransformers(String sFolderPath, boolean isCommandBean, boolean generateDataBindingsOnly){
		return getAllInitializedTransformers(sFolderPath,isCommandBean,generateDataBindingsOnly,"Impl"); 
	}	
	
	
	/**
	 * Asks the server resource manager for its runtimes so they are loaded before any lookup.
	 * initOK is always false here, so the call is always made, and errors are only printed.
	 */
	public void initializedRuntime(){
		boolean initOK = false;
		try {
		   if (! initOK){
			   // Load the server runtimes
		  	   ResourceManager.getInstance().getRuntimes();
		   }
		}
		catch (Exception exc) {
		      exc.printStackTrace();
		}
	}
	
	
	/**
	 * Match target runtime is supported runtime for wizard
	 * @param rt user selected target runtime
	 * @param runtimeVersion e.g. was.base.v61, was.base.v7
	 * @return true if target runtime is supported runtime for j2c code wizard conversion
	 */
	private boolean isMatchingRuntime(org.eclipse.wst.server.core.IRuntime rt, String runtimeVersion) {
		// Each supported id maps to one exact version check, and unknown ids never match; the ids
		// are the same four that isSupportedRuntime accepts.
		if ( "was.base.v61".equals( runtimeVersion ) && 
				WASRuntimeUtil.isWASv61Runtime( rt ) )
			return true;

		if ( "was.base.v7".equals( runtimeVersion ) && 
				WASRuntimeUtil.isWASv70Runtime( rt ) )
			return true;
			
		if ( "was.base.v8".equals( runtimeVersion ) && 
				WASRuntimeUtil.isWASv80Runtime( rt ) )
			return true;
			
		if ( "was.base.v85".equals( runtimeVersion ) &&
				WASRuntimeUtil.isWASv85Runtime( rt ) )
			return true;
			
		return false;
	}
	
	/**
	 * Validate target runtime id is one of supported runtimes for j2c code wizard conversion
	 * @param runtimeVersion target runtime id
	 * @return true if target runtime id is one of supported runtimes for j2c code wizard conversion
	 */
	public static boolean isSupportedRuntime(String runtimeVersion) {
		// Accepts only the four runtime ids that isMatchingRuntime can resolve; null is rejected.
		if ( runtimeVersion == null )
			return false;

		if ( ! (   
				runtimeVersion.equals( "was.base.v61" )
				|| runtimeVersion.equals( "was.base.v7" )
				|| runtimeVersion.equals( "was.base.v8" )
				|| runtimeVersion.equals( "was.base.v85" )
				) ) {
			return false;
		}
			
		return true;
	}

}
