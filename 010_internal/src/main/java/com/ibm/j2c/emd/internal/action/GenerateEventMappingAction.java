/*
 * Builds an event-to-business-object mapping for a stateless session bean and writes it as
 * EventBOTypeMapping.xml and EventBOTypeMapping.xsd. selectionChanged enables the action only for
 * a compilation unit in an EJB project that has a Stateless-annotated type, and it stores the unit
 * and its project, which run needs. run reads each Event-annotated method and opens the Java
 * source of each parameter type under ejbModule. It takes the xsdLocation text from that source
 * and maps the event name to the XSD file name. getXSDLocation stores its result in xsdLoc_, and
 * getMappingOutputDirectory reads xsdLoc_ to choose the output folder.
 */
package com.ibm.j2c.emd.internal.action;

import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaRegistryFactory;
import com.ibm.j2c.emd.internal.ui.messages.J2CEMDUIMessages;
import com.ibm.j2c.emd.internal.utils.EventMappingWriter;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import java.io.InputStream;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class invokes the action for generating the event type mapping file
 */
public class GenerateEventMappingAction
implements IObjectActionDelegate {

     private ICompilationUnit javaFile = null;
     private IJavaProject javaProj = null;
     /**
      * Maps an event name to an XSD file name; rebuilt on each run, and a later parameter for the
      * same event replaces the earlier entry.
      */
     private Hashtable eventMap = new Hashtable();
     private String packageName = "";
     private String EventMappingXMLloc = null;
     /**
      * Stays true only while no Event annotation has been seen, so run can tell "no events" apart
      * from "events without a business object".
      */
     private boolean noeventfound;
     private String xsdLoc_ = null;

     public String getPackageName() {
          return packageName;
     }

     public void setPackageName(String packageName) {
          this.packageName = packageName;
     }


     public void setActivePart(IAction action, IWorkbenchPart targetPart) {
     }


     /**
      * Reads the whole stream as one char per byte and returns the text after xsdLocation= up to
      * and including the first .xsd that follows it. For xsdLocation=bo/Cust.xsd this gives
      * bo/Cust.xsd. The result is also stored in xsdLoc_. It is null when either marker is missing
      * or reading fails, and the caller closes the stream.
      */
     public String getXSDLocation(InputStream is){
		 xsdLoc_ = null;
    	 try{
    		 int avail = is.available();
			 byte[] dataread = new byte[avail > 0 ? avail : 1];
			 StringBuffer content = new StringBuffer();
			 int canRead = is.read(dataread);
			 while (canRead != -1){
				    
				 for(int ii = 0; ii < canRead; ii++){
					content.append((char)dataread[ii]);
				 }
				   
				 String sourceString = content.toString();
				 canRead = is.read(dataread);
				 int endIndex = -1;
				 // The accumulated text is searched again after every chunk, so a marker split
				 // across two reads is still found.
				 int beginIndex = sourceString.indexOf("xsdLocation="); //$NON-NLS-1$

				 if(beginIndex != -1){
					endIndex = sourceString.indexOf(".xsd",beginIndex);  //$NON-NLS-1$
				 }
				 if((beginIndex !=-1) && (endIndex !=-1)){
					// 12 is the length of xsdLocation= and 4 the length of .xsd.
					xsdLoc_ = sourceString.substring((beginIndex + 12), (endIndex + 4));
				  
				 }
			 }
    	 }catch(Exception exc){
			 exc.printStackTrace();
	     }
    		 
    	 return xsdLoc_;
     }
	
     /**
      * Joins the project location with the folder part of xsdLoc_ and ends with a slash: project
      * /ws/P and bo/Cust.xsd give /ws/P/bo/, while a location without a slash gives /ws/P/. Needs
      * xsdLoc_ and javaFile to be set.
      */
     public String getMappingOutputDirectory(){
    	 String eventMappingXMLloc = javaFile.getJavaProject().getProject().getLocation().toString();
    	 String eventMappingXSDLoc = "";
    	 int xsdPathindex = xsdLoc_.lastIndexOf("/"); //$NON-NLS-1$
    	 String xsdFolder = null;
    	 StringBuffer tbuf = new StringBuffer(eventMappingXMLloc);
    	 if(xsdPathindex != -1){
    		 xsdFolder = xsdLoc_.substring(0,xsdPathindex);
    		 tbuf = tbuf.append("/"); //$NON-NLS-1$
    		 tbuf = tbuf.append(xsdFolder);
    		 tbuf = tbuf.append("/"); //$NON-NLS-1$
    	 }
    	 else{
    		 tbuf = tbuf.append("/"); //$NON-NLS-1$
    	 }
    	 eventMappingXSDLoc = tbuf.toString(); 
    	 return eventMappingXSDLoc;

     }

    	  
     public void run(IAction action) {
    	 
    	  try{
    		  if (action.isEnabled()) {
    			  eventMap = new Hashtable();
    			  noeventfound = true;
    			  String lastXsdLocation = null;
    			  IType[] itypes = javaFile.getAllTypes();
    			  if(itypes != null){
    				  for(int i=0;i<itypes.length;i++) {
    					  IMethod[] allMethods = itypes[i].getMethods();
    					  if(allMethods != null){
    						  if(allMethods.length > 0){
    							  for(int m = 0; m < allMethods.length; m++){
    								  String eventName = null;
    								  IAnnotation anEvent = allMethods[m].getAnnotation("Event"); //$NON-NLS-1$
    		   						  if((anEvent != null)&&(anEvent.exists())){
    									// The event name is the annotation's source text without
    									// its first 15 and last 2 characters; a shorter source
    									// throws and ends the run in the outer catch with no
    									// dialog.
    									int totallength = anEvent.getSourceRange().getLength();
										eventName = anEvent.getSource().substring(15, (totallength-2));
    									noeventfound = false; 
                                        //get types of the method arguments. Then get the corresponding java classes.
    									String[] ptypes = allMethods[m].getParameterTypes();
    									for(int l = 0; l < ptypes.length; l++){
    										// Signatures shorter than two characters, such as the
    										// primitive I, hold no type name and are skipped.
    										if(ptypes[l].length() < 2){
    											continue;
    										}
    										// Strips the signature's leading kind character and
    										// trailing semicolon: Lcom.acme.Cust; becomes
    										// com.acme.Cust, which is looked up as
    										// ejbModule/com/acme/Cust.java.
    										String fName = ptypes[l].substring(1, ptypes[l].length() -1);
    										String fName1;
    										// replace removes every dot, so the loop body never
    										// runs and fName1 is just the slash form.
    										for(fName1 = fName.replace('.', '/'); fName1.contains(".");fName1 = fName.replace('.', '/')); //$NON-NLS-1$
    										IFile fdbinding = javaProj.getProject().getFile("ejbModule/"+fName1+".java"); //$NON-NLS-1$ //$NON-NLS-2$
    										if((fdbinding != null)&&(fdbinding).exists()){
    											InputStream is = fdbinding.getContents();
    											String xsdLocation = getXSDLocation(is);
    											is.close();
    											if((xsdLocation != null) && (eventName != null)){
    												int xsdPathindex = xsdLocation.lastIndexOf("/"); //$NON-NLS-1$
    												String xsdBOFile = xsdLocation;
    												if(xsdPathindex != -1){
    													// xsdLoc_ equals xsdLocation here because
    													// getXSDLocation has just stored it; only the file
    													// name is kept, so bo/Cust.xsd maps to Cust.xsd.
    													xsdBOFile = xsdLoc_.substring(xsdPathindex+1);
    												}
    												eventMap.put(eventName,xsdBOFile);
    												lastXsdLocation = xsdLocation;
    											}
    										}
    									}
    								  }
    							  }
    						  }
    					  }
    				  }
    			  }
    	  
    			  if(!eventMap.isEmpty()){
    				  // Check whether the ASI registry is generated. If not, inform the user.
    				  ApplicationSpecificSchemaProperties[] asiProp = ApplicationSpecificSchemaRegistryFactory.getFactory().getApplicationSpecificSchemaRegistry().getAllApplicationSpecificSchemaProperties(); 
    				  if((asiProp == null)||(asiProp.length == 0)){
    					  MessageDialog.openInformation(Display.getCurrent().getActiveShell(),J2CEMDUIMessages.info_label,J2CEMDUIMessages.NO_EVENTSMAPPINGFILE_GENERATE+J2CEMDUIMessages.NO_BOMETADATA_FOUND);
    				  }
    				  // The folder follows the xsdLocation of the last binding file that added a map entry.
    				  xsdLoc_ = lastXsdLocation;
    				  String boXSDLocation = getMappingOutputDirectory();
    				  EventMappingXMLloc = boXSDLocation;
    				  String EventMappingXSDLoc = EventMappingXMLloc;
    				  StringBuffer tbuf = new StringBuffer(EventMappingXMLloc);
    				  tbuf = tbuf.append("EventBOTypeMapping.xml"); //$NON-NLS-1$
    				  EventMappingXMLloc = tbuf.toString(); 
    				  StringBuffer tbuf2 = new StringBuffer(EventMappingXSDLoc);
    				  tbuf2.append("EventBOTypeMapping.xsd"); //$NON-NLS-1$
    				  EventMappingXSDLoc = tbuf2.toString();
    				  
    				  // Write out the event mapping xml and xsd separately
    				  EventMappingWriter eventMapObj = new EventMappingWriter(EventMappingXMLloc,eventMap,javaProj.getProject(),boXSDLocation);
    				  eventMapObj.create();
    				  EventMappingWriter eventXSDMapObj = new EventMappingWriter(EventMappingXSDLoc,eventMap,javaProj.getProject(),boXSDLocation);
    				  eventXSDMapObj.createXSD(EventMappingXSDLoc);
    			  }
    			  // An empty map means either no Event annotation at all or no parameter whose
    			  // binding source held an xsdLocation, and noeventfound chooses which message is
    			  // shown.
    			  if(eventMap.isEmpty()){
    				  if(noeventfound){
     					 MessageDialog.openInformation(Display.getCurrent().getActiveShell(),J2CEMDUIMessages.info_label,J2CEMDUIMessages.NO_EVENTSMAPPINGFILE_GENERATE+J2CEMDUIMessages.NO_EVENTS_FOUND);
    				  }
    				  else{
    					  MessageDialog.openInformation(Display.getCurrent().getActiveShell(),J2CEMDUIMessages.info_label,J2CEMDUIMessages.NO_EVENTSMAPPINGFILE_GENERATE+J2CEMDUIMessages.NO_BO_FOUND);
    				  }
    			  }
    			  else{
    				  MessageDialog.openInformation(Display.getCurrent().getActiveShell(),J2CEMDUIMessages.info_label,J2CEMDUIMessages.EVENTS_MAPPING_GENERATED+"\n"+EventMappingXMLloc); //$NON-NLS-1$
    			  }
    		  }

    	  }catch(Exception e){
    		  e.printStackTrace();
    	  }
     }


     /**
      * Disables the action for any non-empty structured selection and re-enables it only when the
      * first element is a compilation unit in an EJB project with a Stateless type; other
      * selections leave the state unchanged. javaFile and javaProj are stored for any compilation
      * unit, even outside EJB projects.
      */
     public void selectionChanged(IAction action, ISelection selection) {
          if (selection instanceof IStructuredSelection) {

        	  	if (!selection.isEmpty()) {
        	  		IStructuredSelection iss = (IStructuredSelection) selection;
        	  		Object obj = iss.toList().get(0);
        	  		action.setEnabled(false);
        	  		if(obj instanceof ICompilationUnit){
        	  			javaFile = (ICompilationUnit)obj;
        	  			javaProj = javaFile.getJavaProject();
        	  			boolean isEJB = ResourceUtils.isEJBProject(javaProj.getProject());
            	  		if (isEJB) {
            	  			try{
            	  				// Check whether this java file contains Stateless SB declaration
            	  				IType[] itypes = javaFile.getAllTypes();
        	  					IPackageDeclaration[] pkg = javaFile.getPackageDeclarations();
            	  				if(pkg != null){
            	  					// packageName is the path of the first package declaration, or
            	  					// the unit's own path when there is none, cut at its last
            	  					// slash.
            	  					String ppath = (pkg.length > 0 ? pkg[0].getPath() : javaFile.getPath()).toString();
        	  						int index = ppath.lastIndexOf("/"); //$NON-NLS-1$
        	  						if(index != -1){
        	  							packageName = ppath.substring(0,index);
        	  						}
        	  				
            	  					if(itypes != null){
            	  						for(int i=0;i<itypes.length;i++){

            	  							IAnnotation anSB = itypes[i].getAnnotation("Stateless"); //$NON-NLS-1$
            	  							if((anSB != null)&&(anSB.exists())){
            	  								action.setEnabled(true);
            	  								return ;
            	  							}
            	  						}
            	  					}
            	  				}
            	  			}catch(Exception exc){
            	  				exc.printStackTrace();
            	  			}
            	  		}
        	  		}
        	  	}
          }
     }
}
