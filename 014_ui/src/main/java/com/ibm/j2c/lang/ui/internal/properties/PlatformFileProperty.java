/*
 * A file property whose value is an EMF URI into the workspace, kept in "platform:/resource" form
 * and shown as a workspace path without that prefix. Before a new value is accepted,
 * vetoableChange checks that the project or folder holding the file exists and vetoes the change
 * if not. It then passes the event to the inherited check.
 */
package com.ibm.j2c.lang.ui.internal.properties;

import com.ibm.j2c.lang.ui.internal.messages.LangUIMessages;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class PlatformFileProperty extends FileProperty
{
/*-------------------------------------------------------------------------------*/

	public PlatformFileProperty(String propertyName, String displayName, 
	      String description, BasePropertyGroup parent, String[] validExtensions) throws CoreException {
		super( propertyName, displayName, description, parent, validExtensions, false);
	}
	
/*-------------------------------------------------------------------------------*/

   public void setValueAsString(String value) throws CoreException
   {
      //assume fully qualified
      if(value.startsWith("platform:/resource")){
         // Text that already carries the "platform:/resource" prefix is parsed as it stands. Any
         // other text, such as "MyProj/Foo.xml", is taken as a workspace path and wrapped as a
         // platform resource URI.
         setValue(URI.createURI(value));
      }else{
         setValue(URI.createPlatformResourceURI(value));
      }
   }
   
   /*-------------------------------------------------------------------------------*/

   public String getValueAsString()
   {
      if(value != null){
         String prefix = "platform:/resource";
         String valueString = value.toString();
         if(valueString.startsWith(prefix)){
            // For "platform:/resource/MyProj/Foo.xml" the 18-character prefix is cut, leaving
            // "/MyProj/Foo.xml".
            valueString = valueString.substring(prefix.length());
         }
         return valueString; 
      }else{
         // A null value reads as the empty string, not null.
         return "";
      }
   }

   /*-------------------------------------------------------------------------------*/
   
   public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException 
   {
	   try
		{    
		  Object newValue = event.getNewValue();        
       
		      Object source = event.getSource();
		      // Only changes to this property's own value are checked; events from any other
		      // source skip straight to the inherited check.
		      if (source == this) { // this property
		         if (newValue != null) {
		            // value will have the project name followed by folder path(s),
		            // all separated by the path separator
		            URI uri = (URI) newValue;
		            String value = uri.toString();
		            String filename = uri.lastSegment();
		            int start = 0;
		            String prefix = "platform:/resource";
		            if(value.startsWith(prefix)){
		               start = prefix.length();
		            }
		            // This keeps the text between the prefix and the file name.
		            // "platform:/resource/MyProj/src/Foo.xml" gives "/MyProj/src/", a two-segment
		            // path checked as a folder, while "platform:/resource/MyProj/Foo.xml" gives
		            // one segment, checked as a project.
		            value = value.substring(start, value.lastIndexOf(filename));
		            IPath path = new Path(value);
		            String errorMsg = null;
		            int segs = path.segmentCount();
		            if (segs == 1) { // just project name
		               // get the project with that name
		               IProject project = ResourcesPlugin.getWorkspace().getRoot().
		                                                  getProject(path.toString());
		               if (project == null || !project.exists()) {
		                  errorMsg = NLS.bind(LangUIMessages.ERROR_PATH_DOES_NOT_EXIST,
		                                                     PropertyUIHelper.instance().getDisplayString(path.toString()));
		               }
		            }
		            else if (segs > 1) { // more than one path
		               // get the corresponding folder
		               IFolder folder = ResourcesPlugin.getWorkspace().getRoot().
		                                                getFolder(path);
		               if (folder == null || !folder.exists()) {
		                  errorMsg = NLS.bind(LangUIMessages.ERROR_PATH_DOES_NOT_EXIST,
		                                                     PropertyUIHelper.instance().getDisplayString(path.toString()));
		               }
		            }
		            else {
		               // With no segments there is neither a project nor a folder to look up,
		               // which is itself reported as an error.
		               errorMsg = LangUIMessages.ERROR_PATH_NO_PROJECT_OR_FILE_NAME;
		            }
		            if (errorMsg != null && errorMsg.length() > 0) {
		               throw new PropertyVetoException(errorMsg, event);
		            }
		         }
		      }
		   
		      
		}catch (Throwable exception) {
			// Any failure in the checks, including the veto thrown above, lands here and is
			// rethrown as a veto carrying its localized message. As a result, the inherited check
			// runs only when every check has passed.
			PropertyVetoException pve = new PropertyVetoException(exception.getLocalizedMessage(), event);
			throw pve;
		}
		super.vetoableChange(event);
	} 

}
