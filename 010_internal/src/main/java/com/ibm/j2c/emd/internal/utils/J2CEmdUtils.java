package com.ibm.j2c.emd.internal.utils;

import com.ibm.adapter.j2ca.internal.ResourceAdapterDescriptorImpl;
import com.ibm.j2c.emd.internal.action.CodeGenerationJob;
import com.ibm.j2c.emd.internal.action.DependencyCalculationJob;
import com.ibm.j2c.emd.internal.action.JobCompletionListener;
import com.ibm.j2c.emd.internal.action.RegenRunnable;
import com.ibm.j2c.emd.internal.action.RemoveWarningMarkersJob;
import com.ibm.j2c.emd.internal.ui.RegenDialog2;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.ui.model.XSDContainementModel;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.utilities.DeploymentHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;

/**
 * IMPORTANT: We don't use resource change listeners.
 *
 */

public class J2CEmdUtils {
    private static J2CEmdHelper helper;  
    public static final String J2C_CORE_APP_INFO_SOURCE_MARKER = "com.ibm.j2c.core";

    /*
     * The ID for problem markers added by J2C EMD
     */
    public static final String J2C_EMD_MARKER_ID = "com.ibm.j2c.emd.problem"; //$NON-NLS-1$
            
	/**
	 * Builds one model per top-level schema. The list order follows the Hashtable enumeration,
	 * which is not the insertion order.
	 */
	public static List getContainmentModels(Hashtable topSchemas){
	    ArrayList res = new ArrayList();
	    Enumeration en = topSchemas.keys();
	    while(en.hasMoreElements()){
	    	String key = (String)en.nextElement();
	    	XSDSchema sc = (XSDSchema)topSchemas.get(key);
	        XSDContainementModel model = getXSDContainmentModel(sc);
	        res.add(model);
	    }
	    return res;
	}
	
	private static XSDContainementModel getXSDContainmentModel(XSDSchema sc){
	    return getXSDContainmentModel(sc, new ArrayList());
	}

	private static XSDContainementModel getXSDContainmentModel(XSDSchema sc, List path){
	    XSDContainementModel mod = new XSDContainementModel(sc.eResource().getURI().toFileString());
	    path.add(sc);
	    
	    Iterator contents = sc.getContents().iterator();
	    while(contents.hasNext()){
	    XSDSchemaContent xsdSchemaContent = (XSDSchemaContent) contents.next();
	    // Only imports are followed. Includes and other directives add no child.
	    if(xsdSchemaContent instanceof XSDSchemaDirective){
	    	if(xsdSchemaContent instanceof XSDImport){
		        XSDImport xsdImport = (XSDImport)xsdSchemaContent;
		        XSDSchema importedSchema = ((XSDImportImpl)xsdImport).importSchema();
		        // Imports that do not resolve to a schema are left out of the tree.
		        if(importedSchema != null && !path.contains(importedSchema)){
		        XSDContainementModel child = getXSDContainmentModel(importedSchema, path);
		        mod.addChild(child);
	    	}
	        }
	    }
	    }
	    path.remove(path.size() - 1);
	    return mod;
	}
	    	       
    
    
    
    
    /**
     * Gets the classloader that is used to generate the 
     * default java data record. 
     * @param xsdProj
     * @return
     */
    public static ClassLoader getClassLoader(IProject xsdProj){
    	ClassLoader classLoader = null;
        try{
            // Uses the first connector project on the classpath. An empty result, or any other
            // exception, makes this return null.
            Vector connProjects = 
				new DeploymentHelper().getConnectorProjectsOnClassPath(xsdProj);
            IProject pr = (IProject)connProjects.get(0);
            ResourceAdapterDescriptorImpl raDesc = new ResourceAdapterDescriptorImpl(null, pr);
            if(raDesc == null) return classLoader;
           
            return raDesc.getClassLoader();
           
        }catch(Exception e){
        }
        
        return classLoader;
        
    }
    
    
    /**
     * Gets the singleton instance of the helper
     * @return the helper
     */
    public static J2CEmdHelper getEMDHelper(){
        // Created lazily and shared by every caller of this class.
        if(helper == null){
            helper = new J2CEmdHelper();
        }
        return helper;
    }
    
    
    /**
     * Get the IFile from a string of the form /projName/pathwithinproject/file 
     * @param sWrPath
     * @return null if can't find, or can't be parsed
     */
    public static IFile getIFileFromWorkspaceRelativePath(String sWrPath){
        IFile res = null;        
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        String tempS = new String(sWrPath);
        // The leading slash is optional. "/Proj/src/a.xsd" gives project "Proj" and member path
        // "src/a.xsd".
        if(tempS.startsWith("/")){
            tempS = tempS.substring(1);
        }
        String sPrName = null;
        int indx = tempS.indexOf("/");
        if(indx > 0){
            sPrName = tempS.substring(0, indx);
            String sFilePath = tempS.substring(indx + 1, tempS.length());
            IProject pr = root.getProject(sPrName);
            if(pr.exists()){
                IResource resource = pr.findMember(new Path(sFilePath));
                // Folders and missing members give null. Only an existing file is returned.
                if(resource instanceof IFile){
                    IFile fi = (IFile)resource;
                    if(fi.exists()){
                        res = fi;
                        return res;
                    }
                }
                
            }
            
        }
        
        return res;
    }
    

    /**
     * Gets the existing workspace project named by the first segment of the path
     * @param sWrPath
     * @return the project, or null if it does not exist
     */
    public static IProject getProjectFromWorkspaceRelativePath(String sWrPath){
        
        String tempS = new String(sWrPath);
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();          
        if(tempS.startsWith("/")){
            tempS = tempS.substring(1);
        }
        String sPrName = null;
        int indx = tempS.indexOf("/");
        // A path naming only the project, such as "/Proj", has no second slash and returns null.
        if(indx > 0){
            sPrName = tempS.substring(0, indx);
            
            IProject pr = root.getProject(sPrName);
            if(pr.exists()){
            	return pr;
            }
        }
        return null;
    }
    
    
    /**
     * Gets the project-relative path from an absolute path
     * @param projectName
     * @param absolutePath
     * @return
     */
    public static String getProjectRelativePathFromAbsolutePath(String projectName, String absolutePath){
        // Forward slashes are tried first, then backslashes. For "C:\ws\Proj\src\a.xsd" and "Proj"
        // the result is "src\a.xsd". The first occurrence of the project segment is used.
        String sTemp = "/" + projectName + "/";
        int indx = absolutePath.indexOf(sTemp);
        if(indx < 0){
            sTemp = "\\" + projectName + "\\";
            indx = absolutePath.indexOf(sTemp);
        }
        if(indx >= 0){
            return absolutePath.substring(indx + sTemp.length());
        }
        
        return null;
    }
    
    /**
     * Highest level method. 
     * Kicks off the regeneration process. Pops up a
     * dialog. When that dialog is confirmed a job will
     * commence to generate the java.
     */
    public static void triggerRegeneration(final IFile[] xsdFiles, final String sGenName, Shell shell) throws Exception {
    	RegenRunnable rr = new RegenRunnable(sGenName, xsdFiles);
        boolean ownShell = false;
        if(shell == null){
            shell = new Shell(SWT.RESIZE);
            ownShell = true;
        }
        ProgressMonitorDialog dia = new ProgressMonitorDialog(shell);
        try{
        	// Runs in a forked, cancelable context. Cancelling throws InterruptedException, and
        	// then no dialog is shown.
        	dia.run(true, true, rr);
        }catch(InterruptedException e){
            if(ownShell) shell.dispose();
            return;    
        }catch(Exception e){
            if(ownShell) shell.dispose();
            throw e;
        }
         
        List lst = rr.getModelObs();
        List cMs = rr.getContainmentModels();
        Hashtable names = sortByPackageName(rr.getJavaRecordNames());
        RegenDialog2 d2 = new RegenDialog2(shell, cMs, names, xsdFiles);
        int r = d2.open();
        if(ownShell) shell.dispose();
        if(r == Window.OK){
        	// Generation and marker removal use only the project of the first file.
        	if(xsdFiles.length > 0){
        		IFile xsdFile = xsdFiles[0];
        		if(xsdFile != null){   		
		        	IProject po = xsdFile.getProject();
					CodeGenerationJob job = 
						new CodeGenerationJob(	J2CEMDUIMessages.JAVA_RECORDS_GENERATION_JOB_NAME, 
													lst, 
													po,
													sGenName);
					// Both jobs are only scheduled. This method returns without waiting for
					// either.
					job.setUser(true);
					job.schedule();
	                // Now remove the current set of warning markers
					RemoveWarningMarkersJob rMJ = new RemoveWarningMarkersJob(po, cMs);
	                rMJ.schedule();
        		}
        	}
        }
        
    }
    
    
    /**
     * triggerStealthRegeneration
     * Very similar to triggerRegeneration, but does not prompt 
     * the user with any UI. Instead, this assumes that the dialog was
     * already served to the user and the work should go ahead. 
     * Warning : this should always be done on a non-ui thread
     */
    public static void triggerStealthRegeneration(final IFile[] xsdFiles, final String sGenName, IProgressMonitor monitor) throws Exception{
    	DependencyCalculationJob depjob = new DependencyCalculationJob(sGenName, xsdFiles);
        JobCompletionListener listen = new JobCompletionListener();
        depjob.addJobChangeListener(listen);
        depjob.schedule();
        boolean loop = true;
        int interval = 1000;
        int totalTime = 0;
        int units = 60;
        try{
	        // Polls the completion flag once per interval, 1000 ms. Each pass reports one unit of
	        // work.
	        while(loop){
	        	if(listen.done){
	        		loop = false;
	        	}
	        	else{
	        		Thread.sleep(interval);
	        		totalTime = totalTime + interval;
	        	}
	        	monitor.worked(1);
	        	// On cancel, the dependency job is cancelled and the interruption is passed to the
	        	// caller.
	        	if(monitor.isCanceled()){
	        		depjob.cancel();
	        		throw new InterruptedException();
	        	}
	        }
        }catch(InterruptedException ie){
        	throw ie;
        }catch(Exception e){
        	// lets just travel onward
        }finally{
        	// Always reports a final 60 units, whether the loop ended normally or not.
        	monitor.worked(units);
        }
        	
        List lst = depjob.getResolvedStructures();
        List cMs = getContainmentModels(depjob.getTopSchemas());
    	
    	// xsdFiles must hold at least one file.
    	IProject po = xsdFiles[0].getProject();
		CodeGenerationJob job = 
			new CodeGenerationJob(	J2CEMDUIMessages.JAVA_RECORDS_GENERATION_JOB_NAME, 
										lst, 
										po,
										sGenName);
		job.setUser(true);
		job.schedule();
        // Now remove the current set of warning markers
		RemoveWarningMarkersJob rMJ = new RemoveWarningMarkersJob(po, cMs);
        rMJ.schedule();
    }
  
	
	/**
	 * sort a big listing by package name
	 * @param fullNames
	 * @return a hash table of packname - list(class name)
	 */
	private static Hashtable sortByPackageName(String[] fullNames){
		Hashtable res = new Hashtable();
		// A null array gives an empty table.
		if(fullNames != null){
			for(int i = 0; i < fullNames.length; i++){
				String sFullName = fullNames[i];
				int ind = sFullName.lastIndexOf(".");
				// "a.b.C" adds "C" under "a.b". Names with no dot, or with a dot only at the
				// start, are dropped.
				if(ind > 0){
					String sPack = sFullName.substring(0, ind);
					String sName = sFullName.substring(ind + 1);
					List lst = (List)res.get(sPack);
					if(lst == null){
						ArrayList aL = new ArrayList();
						aL.add(sName);
						res.put(sPack, aL); 
					}
					else{
						// The same list stays in the table, so adding to it is enough. The put
						// keeps the same mapping.
						if(!lst.contains(sName)){ // don't put dupes in it
							lst.add(sName);
							res.put(sPack, lst);
						}
					}
				}
			}
			return res;
		}
		return res;
		
	}
	
	
	/**
	 * Given the top-level schema, return the top-level type's as this schema's native Schema type
	 * i.e. not the things that come in through includes and imports
	 * @param schema
	 * @return the TypeDefinition that maps natively to the targetnamespace of the schema passed
	 * in, or null if there is none
	 */
	public static XSDTypeDefinition getNativeTypeDefinition(XSDSchema schema){
		
		String schemaNS = schema.getTargetNamespace();
		EList typeDefinitions = schema.getTypeDefinitions();
		// Returns the first type in list order whose namespace equals the schema's target
		// namespace.
		for(int j = 0; j < typeDefinitions.size(); j++){
		    XSDTypeDefinition td = (XSDTypeDefinition)typeDefinitions.get(j);
		    if(schemaNS == null ? td.getTargetNamespace() == null : schemaNS.equals(td.getTargetNamespace())){
		        return td;
		    }
		}
		
		return null;
	}
	
	
	/**
	 * Given the qualified name of a Java Class and the project it came from
	 * return the relevant IFile
	 * @param javaRecordName
	 * @param pr - project to search within
	 * @return
	 */
	public static IFile getIFileFromFullJavaRecordName(String javaRecordName, IProject pr){
		// first get IPath for java record
		int indx = javaRecordName.lastIndexOf(".");
		// javaRecordName must contain a dot. With no dot, indx is -1 and substring throws.
		String sPackName = javaRecordName.substring(0, indx);
		String sClassName = javaRecordName.substring(indx+1, javaRecordName.length());
		sPackName = sPackName.replace('.', '/');
		Path filePath = new Path(sPackName);
		// For "com.x.Rec" the path is "com/x/Rec.java".
		IPath finalPath = filePath.append(sClassName).addFileExtension("java");
		IPath[] sourceLocs = ResourceUtils.getAllJavaSourceLocations(pr);
		IFile javaFile = null;
		for(int n = 0; n<sourceLocs.length; n++){
			IPath sourceLoc = sourceLocs[n];
			sourceLoc = sourceLoc.append(finalPath);
			// Source locations begin with the project segment. "/Proj/src" plus the class path
			// becomes "src/com/x/Rec.java", relative to pr.
			sourceLoc = sourceLoc.removeFirstSegments(1);
			// strip out the project name
			IFile file = pr.getFile(sourceLoc);
			// get the file from the project
			if(file.exists()){
				 javaFile = file;
				 return javaFile;
			}
		}

		
		return null;
	}
	
	
}
