package com.ibm.j2c.ui.internal.deployment.common.util;

import com.ibm.etools.j2ee.reference.ResourceReferenceDataModel;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Collection of common utilities used by J2C code used for deployment specific
 * functionality.
 * 
 */

public class CommonDeploymentUtils {

    /**
     * Updates a resource reference in the web project.
     * @param proj The Web Project.
     * @param reName Name of the resource reference
     */
    public static void updateReference(IProject proj, String reName) {
        if (proj != null && ResourceUtils.isDynamicWebProject(proj)) {

            IVirtualComponent component = ComponentCore.createComponent(proj);
            WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
            // The version string is scaled by ten so it compares as a whole number. For example,
            // "2.3" gives 23.0 and "2.2" gives 22.0. A string that Float cannot parse throws
            // NumberFormatException.
            float iVer = new Float(J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject())).floatValue() * 10;
            
            // Some projects need to have web.xml defined.
            DeploymentUtils.createWebXMLIfNotExists(proj);
            
            WebApp webApp = editWeb.getWebApp();
            
            // The reference is added only when no entry with this exact, case-sensitive name
            // exists, so repeated calls never add a duplicate.
            if (!resourceReferenceDefined(webApp.getResourceRefs().iterator(), reName)) {
                ResourceReferenceDataModel mod = new ResourceReferenceDataModel();
                mod.setProperty("ArtifactEditOperationDataModel.PROJECT_NAME",proj.getName());
                mod.setProperty("ReferenceDataModel.MODULE_TYPE", ResourceUtils.DYNAMIC_WEB);
                mod.setProperty("ReferenceDataModel.REF_NAME", reName);
                mod.setProperty("ResourseReferenceDataModel.AUTHENTICATION", "Application");
                // Only set the sharing scope if the version is greater than 2.2
    			if(iVer > 22){
        			// This is reached for "2.3" (23 > 22) but not for "2.2" (22).
        			mod.setProperty("ResourseReferenceDataModel.SHARING_SCOPE", "Shareable");
    			}

                mod.setProperty("ResourseReferenceDataModel.TYPE", "javax.resource.cci.ConnectionFactory");
                mod.setProperty("ReferenceDataModel.OWNER", webApp);
                try {
                    // A failure here is only printed; the edit is still disposed and the method
                    // returns normally.
                    mod.getDefaultOperation().run(new NullProgressMonitor());
                } catch (Exception w) {
                    w.printStackTrace();
                }
            }
            editWeb.dispose();
        }
    }

    /**
     * Goes through to check if a resource reference is already defined in the
     * project.
     * 
     * @param iter The iterator of Resource References in a web project.
     * @param refName Name of the resource reference
     * @return True if a resource reference with the given name exists, false
     *         otherwise.
     */
    private static boolean resourceReferenceDefined(Iterator iter, String refName) {
        // Every entry is scanned with no early exit, and an empty iterator gives false. Each
        // element must be a ResourceRef with a non-null name, or the cast or the equals call
        // fails.
        ResourceRef tempRR;
        boolean result = false;
        while (iter.hasNext()) {
            tempRR = (ResourceRef) iter.next();
            if (tempRR.getName().equals(refName)) {
                result = true;
            }
        }
        return result;
    }
}
