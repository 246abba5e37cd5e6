package com.ibm.j2c.emd.internal.validation;

import com.ibm.j2c.emd.core.util.J2CEmdUtils;

import commonj.connector.metadata.description.DataBindingGenerator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * <code>IValidator</code> that is supposed to validate the BO XSDs and determines
 * if recompilation needs to be triggered 
 *
 *
 */
public class BOXSDValidator implements IValidator {

	public BOXSDValidator() {
		//DO NOT DO ANY WORK HERE!!
		super();
	}

	public void cleanup(IReporter reporter) {
		//DO NOT DO ANY WORK HERE!!
	}
	
	public void validate(IValidationContext helper, IReporter reporter) {
		//perform the validation here		
		String[] sUrs = helper.getURIs();
		// One resource set is shared by every URI in this run and is created only when the first
		// BO XSD needs loading.
		ResourceSetImpl impl = null;
		for ( int i = 0; i < sUrs.length; i++)
		{
			String sUr = sUrs [i];
		   //here we need to check if the BO XSDs are valid
			IFile xsdFile = J2CEmdUtils.getIFileFromWorkspaceRelativePath(sUr);
			boolean bBOXSD = J2CEmdUtils.getEMDHelper().isBOXSD(xsdFile);
			if(bBOXSD) {
				//First try to see if it has EMD problem markers.
				//If so then skip it
				
				try {
					// Only markers of exactly this type count, because subtypes are excluded; a
					// failed lookup is ignored and validation goes on.
					IMarker[] marks = xsdFile.findMarkers("com.ibm.j2c.emd.core.problem", false, IResource.DEPTH_INFINITE);
					if(marks.length>0){
						//if we have one with EMD problems then skip all
						//and just return
						return;
					}
				}catch (Exception e){
					//continue
				}
				
				if(impl==null){
					impl = new ResourceSetImpl();
				}
				IPath path = xsdFile.getRawLocation();
				// The resource is addressed by its file system location, not by its workspace
				// path.
				URI uri = URI.createFileURI(path.toString());
				Resource resource = ((ResourceSet) impl).createResource(uri );
				if(resource!=null){
					XSDResourceImpl xsdResource = (XSDResourceImpl)resource;
					try {	
						
						IProject pr = J2CEmdUtils.getProjectFromWorkspaceRelativePath(sUr); 
						// A file outside any project ends the whole run before its schema is
						// loaded, so later URIs are not checked either.
						if (pr == null){
							//if a null IProject is created return here
							//without needing to proceed
							return;
						}													
						xsdResource.load(((ResourceSet) impl).getLoadOptions());							
						XSDSchema schema = xsdResource.getSchema();
						
						//now check if the record has a corresponding 
						//java file if not then add a warning before returning
						XSDTypeDefinition xsdTYpe = J2CEmdUtils.getNativeTypeDefinition(schema);
						if(xsdTYpe!=null){
							QName qn = new QName(xsdTYpe.getTargetNamespace(),xsdTYpe.getName());
							
							DataBindingGenerator generator = J2CEmdUtils.getEMDHelper().getDataBindingGenerator(schema, pr);
							String[]javaRecordNames = null;							
							if(generator!=null){
								javaRecordNames = generator.getDataBindingClassNames(qn,null);
							}
							// Only the first class name is checked; with no generator or no names,
							// no warning is added.
							if(javaRecordNames!=null && javaRecordNames.length>0){
								String javaRecordName = javaRecordNames[0];
								//check if the java file with the associated name exists
								IFile javaFile = J2CEmdUtils.getIFileFromFullJavaRecordName(javaRecordName,pr);
								if(javaFile!=null){
									long lTimeStamp = javaFile.getLocalTimeStamp();
									long lXsdFileTimeStamp = xsdFile.getLocalTimeStamp();
									// Equal timestamps count as up to date; only an XSD saved
									// after its Java file is warned about.
									if(lXsdFileTimeStamp>lTimeStamp){
										//show a warning here and continue to the next URI
										addWarningMessage(xsdFile,reporter);
									}
								}else{
									addWarningMessage(xsdFile,reporter);
								}
							}
						}else{
							//it cannot be triggered for re-generation
							//SUCH TYPES OF FILES SHOULD NOT BE PRESENTED TO THE USER I.E.
							//EMD SHOULD NOT GENERATE THEM
							return;
						}
						
					}catch (Exception e){
						// A load or lookup failure is printed and the loop moves on to the next
						// URI.
						e.printStackTrace();
					}
				}
			}		
		}
	    
	}
	
	/**
	 * Reports a message against the XSD file and swallows any error from the reporter.
	 */
	private void addWarningMessage(IFile xsdFile,IReporter reporter){
		try {
			Message mes = new Message();	
			mes.setSeverity(2);
			mes.setBundleName("plugin");
			mes.setId("message");
			mes.setTargetObject(xsdFile);
			reporter.addMessage(this, mes);
		}catch (Exception e){
			//do nothing
		}
		
	}

}
