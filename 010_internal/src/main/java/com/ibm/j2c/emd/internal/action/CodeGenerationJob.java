package com.ibm.j2c.emd.internal.action;

import com.ibm.adapter.j2c.internal.codegen.util.JavaServiceHelper;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;
import com.ibm.j2c.emd.internal.ui.model.XSD_Qname;

import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataBindingGenerator;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Background job that generates Java records for each XSD_Qname. It uses the data binding
 * generator named by class name, loaded through the project's class loader.
 */
public class CodeGenerationJob extends Job {
	private List qnames;
	private IProject proj;
	private String generatorName;

	public CodeGenerationJob(String name, List qnames, IProject proj, String generatorName) {
		super(name);
		this.qnames = qnames;
		this.proj = proj;
		this.generatorName = generatorName;
	}

	protected IStatus run(IProgressMonitor monitor) {
		DataBindingGenerator recordGenerator = null;
		try {
			// A null or empty list ends the job without loading the generator.
			if(qnames != null && qnames.size() > 0){
				Class generatorClass = null;
				try{
					ClassLoader classLoader = J2CEmdUtils.getClassLoader(proj);
					// Without a class loader the job ends OK and generates nothing; if the class
					// fails to load, the job ends with an error status.
					if (classLoader == null) {
						return Status.OK_STATUS;
					}
					
					 generatorClass = classLoader.loadClass(generatorName);
				}
				catch(Exception e){
					e.printStackTrace();
					return new Status(IStatus.ERROR, "com.ibm.j2c.emd", 0, String.valueOf(e.getMessage()), e);
				}
				if(generatorClass == null){
					return Status.OK_STATUS;
				}				
				
				// One generator instance serves every entry in the list.
				recordGenerator = (DataBindingGenerator)generatorClass.newInstance();
				
				// Loop through each java record needing to be generated and build its data binding
				for(int i = 0; i < qnames.size(); i = i + 1){
				
					// Get the XSD_Qname info object containing the information needed to generate the java record.
					XSD_Qname xsdQname = (XSD_Qname)qnames.get(i);
					
					// Generate the java records using the data binding generator
					if(generatorClass != null  && xsdQname.getPathToGlobalSchema() != null && 
								xsdQname.getQN() != null) {

						File schemaFile = new File(xsdQname.getPathToGlobalSchema());
						
						DataBindingDescription[] dataBindingDescriptions = 
							recordGenerator.generateDataBinding(xsdQname.getQN(), schemaFile.toURL());
						
						// Create the Java records using the data binding descriptions from the generator
						IJavaProject javaProject = JavaCore.create(proj);
						JavaServiceHelper jHelper = new JavaServiceHelper(null);
						
						String relativePath = xsdQname.getPathToGlobalSchema();
						
						// Convert the full path name into a path relative to the project
						relativePath = J2CEmdUtils.getProjectRelativePathFromAbsolutePath(proj.getName(), relativePath);
						jHelper.generateRecords(dataBindingDescriptions, javaProject, xsdQname.getQN().toString(), relativePath);
					}		
				}	
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			return new Status(IStatus.ERROR, "com.ibm.j2c.emd", 0, String.valueOf(e.getMessage()), e);
		}
		
		return Status.OK_STATUS;
	}
}
