package com.ibm.j2c.emd.internal.refactor;

import com.ibm.j2c.emd.core.util.J2CEmdHelper;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;

import commonj.connector.metadata.description.DataBindingGenerator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameTypeProcessor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * JavaRefactoringParticipant is the rename participant for <b>one</b>
 * XSD type.
 * 
 * <p> The main responsibility of this class is to refactor 
 *     the TOP XSD types and its derived Java record.
 */
public class JavaRefactoringParticipant  extends RenameParticipant  {
	
	/** The current type to be modified (XSD type) */
	XSDTypeDefinition component;
	
	/** 
	 * Our implementation reuses the existing RenameTypeProcessor
	 *  
	 */
	protected Refactoring[] delegatingRefactoring;
	
	/** The data binding generator */
	private DataBindingGenerator generator;
	
	/** Workspace related name */
	private final String PLATFORM_RESOURCE = "platform:/resource"; //$NON-NLS-1$
		
	/** The generator name */
	private String genName = null;

	/** The list of files affected  */
	private IFile[] files = null;
	
	/**
	 * This method will initialize the refactoring object
	 * the flow is designed around the java.
	 */
	protected boolean initialize(Object element){
		
		// Proceed only for XSD types       
        if (element instanceof XSDTypeDefinition) {
        	
        	// Initialize the XSD related data
        	component= (XSDTypeDefinition) element;

        	// The XSD abstraction
            XSDSchema xsdSc = ((XSDTypeDefinition)element).getSchema();
            
            // Obtain the operation helper
            J2CEmdHelper emdHelper = J2CEmdUtils.getEMDHelper();
            
            // Obtain the generator object for current operation
            generator = emdHelper.getDataBindingGenerator(xsdSc, null);
            // Stored so the change created later can pass the generator name to the regeneration
            // job.
            genName = emdHelper.getGeneratorName();
            // Obain the direct file path 
    		String sPlatU = xsdSc.eResource().getURI().toString();
    		// Turns the EMF URI into a workspace-relative path, e.g. "platform:/resource/P/a.xsd"
    		// becomes "/P/a.xsd".
    		if (sPlatU.startsWith(PLATFORM_RESOURCE)){
    			sPlatU = sPlatU.substring(PLATFORM_RESOURCE.length());
    		}
    		
    		// Obtain the project associated with current XSD
    		IProject pr = J2CEmdUtils.getProjectFromWorkspaceRelativePath(sPlatU);
    		// An XSD outside any workspace project makes the participant decline; initialize
    		// returning false keeps it out of the rename.
    		if (pr != null) {
    			// Obtain the qualified name from this XSD element
				QName qn = new QName(component.getTargetNamespace(), component.getName());				
   				String[] jRecNames = null;
				try {
					// The code generation API is used to obtain the fixed java records
					jRecNames = generator.getDataBindingClassNames(qn, null);
				}catch (Exception e){
					// on some un-treatable conditions the default behavior is to cancel the operation
					return false;
				}   
				
				// If we have associated java records we can proceed to find the Java type  
				if (jRecNames != null && jRecNames.length>0){
					
					// Only the first generated class name is used to locate the Java file.
					String sRecName = jRecNames[0];
					
					// Obtain the proper file from it's package representation 
					IFile jFile = J2CEmdUtils.getIFileFromFullJavaRecordName(sRecName, pr);					
					
					// Obtain the java types exhisting in current file
	                IType[] derivedElement = findDerivedJavaTypes(jFile);	                 
	                // findDerivedJavaTypes never returns null; with no types the loop does not run
	                // and false is returned.
	                if (derivedElement != null) {

	                	// For each java type use to creat one refactorng participant
	                	// this in order to be able to treat complex classes with nested 
	                	// implementations
	                	delegatingRefactoring = new Refactoring[derivedElement.length];
	                	
	                	boolean resB = false;
	                	for(int i= 0; i < derivedElement.length; i++) {
						    IType type= derivedElement[i];
						    // One rename processor is created per top-level type of the file, each
						    // wrapped in its own refactoring.
						    RenameTypeProcessor processor= new RenameTypeProcessor(type);
						    delegatingRefactoring[i]= new RenameRefactoring(processor);
						    String [] jRecNames2 = null;
						    
						    try {
							    // Based on the new name obtained from the platform, we will proceed to 
						    	// generate the java record referencing the new element (XSD)
						    	QName newQName = new QName(component.getTargetNamespace(), getArguments().getNewName());    			
							    
						    	// The code generation API is used to obtain the fixed java records
							    jRecNames2 = generator.getDataBindingClassNames(newQName, null);    
							    
							    // we need to check if the proposed new name is in the list of JRecord names
							    // to be produced for the XSD model after the name change
							    if (jRecNames2 != null && jRecNames2.length>0){
							    	
							    	String sNewName = jRecNames2[0];								   
								    
							    	// Strip out the package name 
								    int idx = sNewName.lastIndexOf(".");
								    // Keeps the simple class name, e.g. "a.b.Rec" becomes "Rec"; a
								    // name with no dot, or starting with one, is kept whole.
								    if (idx >0){
								    	sNewName = sNewName.substring(idx+1);
								    }	
								    
								    // new name must be different from the old one
								    if (!type.getElementName().equals(sNewName)) {  
								    	
									   // the new name 
								       processor.setNewElementName(sNewName);
								       
								       // this will ask the processor to update all the references
								       processor.setUpdateReferences(getArguments().getUpdateReferences());
								    	
								       // The participant joins if at least one type received a new
								       // name.
								       resB =true;
								       
							    	   // Store the relative file path
							           IFile xsdFF = J2CEmdUtils.getIFileFromWorkspaceRelativePath(sPlatU);							           
							           // Every renamed type stores the same single XSD file; it is
							           // what the regeneration job later processes.
							           files = new IFile[1];
							           files[0] = xsdFF; 
								    } 
							    }
						    }catch (Exception e){
						    	// Any exception while computing the new names withdraws the whole
						    	// participant.
						    	return false;
						    }
	                	}
	                	return resB;
	                }
				}
			} 
        }
        // Elements that are not XSD types are never handled by this participant.
        return false;
	}
	
	/**
	 * Given an IFile object representing a Java file the method 
	 * return all the java types inside the corespondent compilation unit
	 * 
	 * @param jFile the Java file
	 * @return the Java types of the file, or an empty array
	 */
	private IType [] findDerivedJavaTypes(IFile jFile){

	    List derivedJavaTypes = new ArrayList();
	    if (jFile != null) {
	    	boolean bExists = jFile.exists();
	    	if (bExists){	    				
	    		ICompilationUnit icu = JavaCore.createCompilationUnitFrom(jFile);
	    		try {
	    			// On failure, the empty array below is returned instead.
	    			return icu.getTypes();
	    		} catch (Exception e){	
	    			e.printStackTrace();
	    			// nothing to do here at this stage
	    		}    			
	    	}	
	    }
	    // Returns an empty array, never null, for a null, missing or unreadable file.
	    return (IType[]) (derivedJavaTypes.toArray(new IType[derivedJavaTypes.size()]));
	}
	
	/* non Java-doc
	 * Returns the name of the participant
	 */
	public String getName() {
		return J2CEMDUIMessages.REFACTORING_NAME;
	}
	
	/*
	 * Checks the conditions of all the delegated refactorings
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		// Each delegated refactoring consumes one of the 11 units.
		pm.beginTask("", 11); //$NON-NLS-1$
		RefactoringStatus result= new RefactoringStatus();
		try {
			for (int i= 0; i < delegatingRefactoring.length; i++) {
				Refactoring refactoring= delegatingRefactoring[i];
				result.merge(refactoring.checkAllConditions(new SubProgressMonitor(pm, 1)));
			}
		} catch (CoreException e) {
			//CoreException is thrown if Refactoring gets canceled in checkConditions or checkInitial
			pm.setCanceled(true);
		}
		// A fatal error is returned as a status even after cancellation; otherwise a cancelled
		// check becomes an OperationCanceledException.
		if (result.hasFatalError() || !pm.isCanceled())
			pm.done();
		else
			throw new OperationCanceledException();
		return result;
	}

	/*
	 * Combines the changes of all the delegated refactorings
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		List changes= new ArrayList();
		for (int i= 0; i < delegatingRefactoring.length; i++) {
			 Refactoring refactoring= delegatingRefactoring[i];
			 Change change= refactoring.createChange(pm);
			 if (change != null)
			 	changes.add(change);
		}
		if (changes.isEmpty())
			return null;
		else {
			// The combined change triggers regeneration of the XSD file once the Java renames have
			// been performed.
			return new J2CEmdXSDRefactoringChange(getName(), 
					(Change[]) changes.toArray(new 
							Change[changes.size()]), files, genName);
		}
	}

}
