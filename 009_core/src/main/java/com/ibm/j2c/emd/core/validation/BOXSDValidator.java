package com.ibm.j2c.emd.core.validation;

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
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

public class BOXSDValidator implements IValidator {

	public void cleanup(IReporter reporter) {
		//nothing really to do here
	}
	
	public void validate (IValidationContext helper, IReporter reporter) {
		
		String[] sUrs = helper.getURIs();
		ResourceSetImpl resourceSet = null;
		
		int numURIs = sUrs.length;
		
		for (int i = 0; i<numURIs; i++) {
			String sUr = sUrs[i];
			IFile xsdFile = J2CEmdUtils.getIFileFromWorkspaceRelativePath(sUr);
			
			// first few calls are pretty inexpensive, try these first before we get into generating JavaBindingNames
			// which may not need to be done if there is a problem with resources (xsd or java files) before hand
			if (J2CEmdUtils.getEMDHelper().isBOXSD(xsdFile)) {
				//check for previous error markers, don't do anything if problems exist
				try {
					// A file that already has a marker of this type is skipped; later URIs are still
					// checked.
					IMarker[] marks = xsdFile.findMarkers("com.ibm.j2c.emd.core.problem", false, IResource.DEPTH_INFINITE);
					if (marks.length > 0) {
						continue; //previous errors exist on resource
					}	
					// continue on
				} catch (Exception e) {
					//Ignore
				}
				
				// Created once, on the first BO XSD, and shared by every later URI in this run.
				if (resourceSet == null)
					resourceSet = new ResourceSetImpl();
				IPath rawPath = xsdFile.getRawLocation();
				URI uri = URI.createFileURI(rawPath.toString());
				
				Resource resource = resourceSet.createResource(uri);
				if (resource == null)
					continue; //don't know how to process
				XSDResourceImpl xsdResource = (XSDResourceImpl) resource;
				try {
					IProject pr = J2CEmdUtils.getProjectFromWorkspaceRelativePath(sUr);
					if (pr==null)
						continue; 
					xsdResource.load(resourceSet.getLoadOptions());
					XSDSchema schema = xsdResource.getSchema();
					XSDTypeDefinition xsdTYpe = J2CEmdUtils.getNativeTypeDefinition(schema);
					if (xsdTYpe!=null) {
						QName qn = new QName(xsdTYpe.getTargetNamespace(), xsdTYpe.getName());
						DataBindingGenerator generator = J2CEmdUtils.getEMDHelper().getDataBindingGenerator(schema, pr);
						String[] javaRecordNames = null;
						if (generator != null)
							//returns the binding name (which we use below)
							javaRecordNames = generator.getDataBindingClassNames(qn, null);
						
						if (javaRecordNames != null && javaRecordNames.length > 0) {
							// Only the first binding class name is checked; a null or empty result
							// leaves the file without a message.
							String javaRecordName = javaRecordNames[0];
							IFile javaFile = J2CEmdUtils.getIFileFromFullJavaRecordName(javaRecordName, pr);
							if (javaFile != null) {
								long lTimeStamp = javaFile.getLocalTimeStamp();
								long lXsdFileTimeStamp = xsdFile.getLocalTimeStamp();
								// Warns only when the XSD is strictly newer than the bound Java
								// file; e.g. XSD stamp 2000 against Java stamp 1500 warns, equal
								// stamps do not.
								if (lXsdFileTimeStamp > lTimeStamp) {
									addWarningMessage(xsdFile, reporter); 
								}
								continue;
							} else {
								// A binding name with no matching Java file in the project is
								// reported the same way as a stale one.
								addWarningMessage(xsdFile, reporter);
							}
						}
					} else {
						continue; //problem with schema
					}
				} catch (Exception e) {
					// Load or generation failures are printed, and the loop moves on to the next
					// URI.
					e.printStackTrace();
				}				
			}
		}
	}
	
	private void addWarningMessage(IFile xsdFile, IReporter reporter) {
		try {
			Message mes = new Message();
			mes.setSeverity(2);
			mes.setBundleName("plugin"); //$NON-NLS-1$
			mes.setId("message"); //$NON-NLS-1$
			mes.setTargetObject(xsdFile);
			reporter.addMessage(this,mes);
		} catch (Exception e) {
			//Ignore
		}
	}
}
