/*
 * Gets or sets the project name on whichever project-creation wizard it is given, for three kinds
 * of wizard. J2CWebProjectWizard is handled through its own accessors, EjbProjectWizard through
 * its data model properties, and any other wizard through its starting page when that page is a
 * NewJavaProjectWizardPageOne. Wizards that match none of these are left unchanged by setProject
 * and give an empty name from getProject.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.ui.api.IProjectWizardAccessor;

import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPageOne;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.ejb.ui.project.facet.EjbProjectWizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class J2CProjectWizardAccessor implements IProjectWizardAccessor {

    /** Obtains the project name from the specified <code>wizard</code>. */
    public String getProject(IWizard wizard, Shell shell) {
    	
    	// Stays empty when the wizard is none of the handled kinds, or when its starting page is
    	// not a NewJavaProjectWizardPageOne.
    	String projectName = "";
        if (wizard instanceof J2CWebProjectWizard) {
            projectName = ((J2CWebProjectWizard) wizard).getProjectName();   
        }else if (wizard instanceof EjbProjectWizard) {
        	// The EJB wizard keeps the name as a string property of its data model, addressed here
        	// by a literal key.
        	IDataModel model = ((EjbProjectWizard)wizard).getDataModel();
        	projectName = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"); //$NON-NLS-1$

            // The facet data model map holds one nested data model per facet, and "jst.ejb"
            // selects the EJB facet's model, which carries the chosen facet version.
            IFacetProjectCreationDataModelProperties.FacetDataModelMap map = ((IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP")); //$NON-NLS-1$
            IDataModel model2 = (IDataModel) map.get("jst.ejb"); //$NON-NLS-1$
            String version = ((IProjectFacetVersion) model2.getProperty("IFacetDataModelPropeties.FACET_VERSION")).getVersionString(); //$NON-NLS-1$
            // Choosing EJB version 1.1 only shows a warning; the name is still returned and
            // creation is not blocked.
            if(version.equals("1.1")){//$NON-NLS-1$           	
    	        MessageDialog.openWarning(shell, J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_HEADER, J2CUIMessages.WARNING_NEW_EJB_PROJECT_VER_11_MESSAGE);
            } 
        }else {
            // A plain Java project wizard exposes its name only through its first page, so any
            // other starting page type leaves the name empty.
            IWizardPage page = wizard.getStartingPage();
            if (page instanceof NewJavaProjectWizardPageOne)
                projectName =((NewJavaProjectWizardPageOne) page).getProjectName();                
        }
        return projectName;
    }
    /** Assigns the project name to the specified <code>wizard</code>. */
    public void setProject(IWizard wizard, Shell shell, String projectName) {
        // Uses the same three-way dispatch as getProject, so a name set here can be read back
        // through the same branch.
        if (wizard instanceof J2CWebProjectWizard) {
            ((J2CWebProjectWizard) wizard).setProjectName(projectName);           
    	}else if (wizard instanceof EjbProjectWizard) {
    		// Writes the same data model key that getProject reads for EJB wizards.
    		IDataModel model = ((EjbProjectWizard)wizard).getDataModel();
    		model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName); //$NON-NLS-1$
        }else {
            // For unsupported wizards or starting pages this method does nothing and reports
            // nothing.
            IWizardPage page = wizard.getStartingPage();
            if (page instanceof NewJavaProjectWizardPageOne) 
                ((NewJavaProjectWizardPageOne) page).setProjectName(projectName);
        }
    }

}
