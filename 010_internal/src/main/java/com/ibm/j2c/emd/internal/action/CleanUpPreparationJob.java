package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.core.internal.xml.PIHandler;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.model.BusinessTypeJavaRecordInfo;
import com.ibm.j2c.emd.internal.utils.JavaResourceVisitor;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import commonj.connector.metadata.description.DataBindingGenerator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Background job that finds Java records the data binding generator would no longer produce. It
 * visits the project, groups records by schema file and then by business type, and collects into
 * obsoleteFiles those whose qualified name the generator does not list.
 */
public class CleanUpPreparationJob extends Job{
	private IJavaProject javaProject; 
	private List obsoleteFiles = new ArrayList();
	private JavaResourceVisitor visitor;
	private PIHandler parser = new PIHandler();
	// Hashtable<package name, list of obsolete BusinessTypeJavaRecordInfo>
	private Hashtable obsoleteFilesSortedByPackageName = new Hashtable();
	
	public CleanUpPreparationJob(String name, IJavaProject javaProject) {
		super(name);
		this.javaProject = javaProject;
	}
	
	public IStatus run(IProgressMonitor monitor) {

		int units = 100;
		monitor.beginTask(J2CEMDUIMessages.RETRIEVING_INFORMATION, units);
		
		// Get information on all the java records currently in the workspace
		visitor = new JavaResourceVisitor();
		
		try {
			// Any failure while visiting is swallowed, so the job goes on with whatever records
			// the visitor gathered.
			javaProject.getProject().accept(visitor);
		} 
		catch (Exception e) {
		}
		
		if(monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		// Sort the java records based on their associated schema file 
		Hashtable infosByFile = visitor.getAllInfosByXSDFileLocation();
		// With no records mapped to a schema nothing can be obsolete, so obsoleteFiles stays
		// empty.
		if(infosByFile.isEmpty()) {
			return Status.OK_STATUS;
		}
		
		// Create a resourceSet which will act as a repository for EMF resources 
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		Enumeration keys = infosByFile.keys();
		// Go through each schema file one at a time
		while(keys.hasMoreElements()){
			
			if(monitor.isCanceled())
				return Status.CANCEL_STATUS;
			
			// Get all java records that map to a business type in the current schema 
			String key = (String)keys.nextElement();
			ArrayList records = (ArrayList)infosByFile.get(key);
			
			// Turn the schema file location into a path object
			IPath xsdPath = new Path(key);
			// Turn the schema path into an IFile object
			IFile xsdFile = javaProject.getProject().getFile(xsdPath);
			
			// Check if the schema file will be available locally if not
			// then mark each java record as obsolete
			if(!xsdFile.exists()){
				// A missing schema makes every record that refers to it obsolete without loading
				// anything.
				obsoleteFiles.addAll(records);
				continue;
			}
			
			// Create a URI that will point to the schema file
			// and add a resource for it to the resource set
			URI uri = URI.createFileURI(xsdFile.getRawLocation().toString());
			resourceSet.createResource(uri);
			// With loadOnDemand false this returns the resource just registered without loading
			// it; the explicit load below lets IOException reach the catch for this schema.
			Resource resource = resourceSet.getResource(uri, false);
			XSDResourceImpl xsdResource = (XSDResourceImpl) resource;
			try {
				xsdResource.load(resourceSet.getLoadOptions());
				
				// Get all the types defined in the schema file 
				XSDSchema schema = xsdResource.getSchema();
				Hashtable byTypes = sortJavaRecordsByXSDType(records);
				EList typeDefinitions = schema.getTypeDefinitions();
				Enumeration byTypesEnum = byTypes.keys();
				
				// Go through each business type 
				while(byTypesEnum.hasMoreElements()){
					
					if(monitor.isCanceled())
						return Status.CANCEL_STATUS;
					
					// Get the business type and the java records associated with the business type
					String typeName = (String)byTypesEnum.nextElement();
					ArrayList jRecs = (ArrayList)byTypes.get(typeName);
					QName qn = getQNameFromString(typeName);
						
					// Type names without a "{" give a null QName, and their records are neither
					// kept nor marked obsolete.
					if(qn != null){
						boolean typeFound = false;
						
						// Go through the schema definitions and check if the
						// current business type is found within the schema. 
						for(int index = 0; index < typeDefinitions.size(); index++) {
							
							if(monitor.isCanceled())
								return Status.CANCEL_STATUS;
							
							XSDTypeDefinition typeDef = (XSDTypeDefinition) typeDefinitions.get(index);
							String definitionName = typeDef.getName();
							String definitionNamespace = typeDef.getTargetNamespace();
							if(definitionNamespace == null)
								definitionNamespace = "";
							// Namespace and local part are both compared ignoring case.
							if(definitionNamespace.equalsIgnoreCase(qn.getNamespaceURI())  &&
									definitionName.equalsIgnoreCase(qn.getLocalPart())) {
								typeFound = true;
							}
							
						}
						
						// If the business type was found in the schema 
						if(typeFound){
							
							// Get the generator name from the PI in the schema file 
							try (InputStream in = xsdFile.getContents()) {
								parser.parse(in);
							}
							String generatorName = parser.getGeneratorName();
							
							// If there is no generator name or class loader, or the class fails to
							// load, the records of this type are left out of obsoleteFiles.
							if(generatorName != null){
								// Retrieve the data binding generator class
								ClassLoader classLoader = J2CEmdUtils.getClassLoader(javaProject.getProject());	
								if (classLoader != null) {

									Class generatorClass = null;
									try{
										generatorClass = classLoader.loadClass(generatorName);
									}
									catch(Exception e){}
									
									if(generatorClass!= null){
										String[] javaRecordNamesFromGenerator = new String[0];
										// worked() gets a fixed step of 10 each time.
										monitor.worked(10);
	
										DataBindingGenerator recordGenerator = (DataBindingGenerator)generatorClass.newInstance();
											
										if(monitor.isCanceled())
											return Status.CANCEL_STATUS;
										
										//Get all the java records that *should* be generated for the business type 
										try{
											File xsdFileLocation = xsdFile.getRawLocation().toFile();
											// If the generator throws, the records of this type
											// are left out of obsoleteFiles.
											javaRecordNamesFromGenerator = recordGenerator.getDataBindingClassNames(qn, xsdFileLocation.toURL());
										}
										catch(Exception e){
											continue;
										}
										
										monitor.worked(10);
											
										// ****************************************************************************************
										// For each existing java record of the current business type,
										// if it isnt found within the java records named by the
										// generator then it is deemed obsolete 
										
										if(monitor.isCanceled())
											return Status.CANCEL_STATUS;
										
										// Create a look up containing all the java records named by the generator
										Hashtable namesLookUp = new Hashtable();
										// A null result is treated like an empty one: every record
										// of this type becomes obsolete.
										if(javaRecordNamesFromGenerator != null){
											for(int i = 0; i < javaRecordNamesFromGenerator.length; i++){
												String recordName = javaRecordNamesFromGenerator[i];
												namesLookUp.put(recordName,recordName);
											}
										}
										
										IPath [] sourceLocs = ResourceUtils.getAllJavaSourceLocations(javaProject.getProject());
										
										// Check if each java record exists within the java
										// records named by the generator
										for(int j = 0; j<jRecs.size(); j++){
											
											if(monitor.isCanceled())
												return Status.CANCEL_STATUS;
											
											BusinessTypeJavaRecordInfo info = (BusinessTypeJavaRecordInfo)jRecs.get(j);
											
											IPath recordPath = info.getJavaRecord().getProjectRelativePath();
											for (int k = 0; k < sourceLocs.length; k++) {
												IPath sourceLoc = sourceLocs[k];
												int sourcePathCount = sourceLoc.segmentCount();
												// Source locations start with the project segment,
												// which is dropped to make them project relative.
												// For example "/proj/src" becomes "src", so
												// "src/com/x/Foo.java" becomes "com/x/Foo.java",
												// giving "com.x.Foo". If no source location matches,
												// the whole project-relative path is used.
												if (sourcePathCount > 1 ) {
													sourceLoc = sourceLoc.removeFirstSegments(1);						
													
													if (sourcePathCount == 0)
														continue;
													else if (recordPath.matchingFirstSegments(sourceLoc) == sourceLoc
															.segmentCount()) {
														recordPath = recordPath.removeFirstSegments(sourceLoc
																.segmentCount());
														break;
													}
												}
											}
											recordPath = recordPath.removeFileExtension(); 
											String javaFileName = recordPath.lastSegment();
											recordPath = recordPath.removeLastSegments(1);
											String packageName = recordPath.toString().replace('/', '.');
											String qualifiedName = packageName + "." + javaFileName;
											// Lookup is by exact, case-sensitive qualified name.
											if(namesLookUp.get(qualifiedName)==null){
												// Store the java record name and its package the info bean
												info.setJavaRecordName(javaFileName);
												info.setJavaRecordPackageName(packageName);
												obsoleteFiles.add(info);
											}
											monitor.worked(10);
										}
										//**************************************************************************												
									}	
								}					
							}
						}		
						// If the business type was not found in the schema file
						// mark all of it's associated java records as obsolete
						else{
							obsoleteFiles.addAll(jRecs);
						}
					}	
				}
			} 
			catch (IOException e) {
				continue;
			} 
			catch (CoreException e) {
				continue;
			}
			catch (InstantiationException e) {
				continue;
			}
			catch (IllegalAccessException e) {
				continue;
			}			
		}
		// Reports OK even when some schemas were skipped after errors.
		return Status.OK_STATUS;
	}
	
	/**
	 * Convenience method for sorting the passed in list of
	 * BusinessTypeJavaRecordInfo beans into a hashtable based
	 * on the java package in which the java source files for each
	 * exist.
	 * @param infos list of BusinessTypeJavaRecordInfo beans
	 * @return Hashtable sorted hashtable
	 */
	private Hashtable sortJavaRecordsJavaPackageName(List infos){
		// Groups by the package reported by the info bean for this project; each list keeps the
		// input order.
		Hashtable result = new Hashtable();
		for(int i = 0; i < infos.size(); i++){
			BusinessTypeJavaRecordInfo info = (BusinessTypeJavaRecordInfo)infos.get(i);
			String qnName = info.getJavaRecordPackageName(javaProject.getProject());
			
			List list =(List)result.get(qnName);
			if(list==null){
				list = new ArrayList();
				list.add(info);
				result.put(qnName,list);
			}
			else{
				list.add(info);
				result.put(qnName,list);
			}
		}
		return result;
	}
	
	/**
	 * Convenience method to sort the list of
	 * BusinessTypeJavaRecordInfo beans into a hashtable
	 * based on the QN of the global type
	 * @param infos list of the beans
	 * @return Hashtable hashtable sorted on QN
	 */
	private Hashtable sortJavaRecordsByXSDType(List infos){
		// Keys are the global type QN strings, expected in the form "{namespace}local".
		Hashtable result = new Hashtable();
		for(int i = 0; i < infos.size(); i++){
			BusinessTypeJavaRecordInfo info = (BusinessTypeJavaRecordInfo)infos.get(i);
			String qnName = info.getGlobalTypeQN();
			
			List list =(List)result.get(qnName);
			if(list==null){
				list = new ArrayList();
				list.add(info);
				result.put(qnName,list);
			}
			else{
				list.add(info);
				result.put(qnName,list);
			}
		}
		return result;
	}
	
	/**
	 * Convenience method used for converting a business type into a QName
	 * @param name String representation of the business type
	 * @return QName object that represents the business type, or null if
	 * the name contains no namespace part
	 */
	private QName getQNameFromString(String name){
		
		// Parse the business type into a QName
		String namespace = "";
		String localPart = name;
		// Text before "{" is ignored. For example "{ns}Customer" gives namespace "ns" and local
		// part "Customer".
		int open = name.indexOf("{");
		if(open >= 0){
			String rest = name.substring(open+1);
			int close = rest.indexOf("}");
			namespace = rest.substring(0,close);
			localPart = rest.substring(close+1);
		}
		else 
			return null;
		
		return new QName(namespace, localPart);
	}
	
	public List getObsoleteBusinessTypeInfos(){
		return obsoleteFiles;
	}
	
	public Hashtable getObsoleteFilesSortedByPackageName(){
		// Rebuilt from obsoleteFiles on every call, so a call before the job ends groups only what
		// has been collected so far.
		obsoleteFilesSortedByPackageName = sortJavaRecordsJavaPackageName(obsoleteFiles);
		return obsoleteFilesSortedByPackageName;
	}
}
