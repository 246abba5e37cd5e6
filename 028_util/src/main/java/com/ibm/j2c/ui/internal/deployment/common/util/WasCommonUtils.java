/*
 * Manages the JNDI names bound to resource references in web and EJB projects. For each read or
 * write, a project's J2EE version picks either the older WebAppBinding model objects or a
 * WebBindingsDescriptor. updateResourceReference first makes sure the reference exists through
 * CommonDeploymentUtils.updateReference and then binds it through createResourceRefBinding.
 * getBindingForResReference chooses its lookup by project kind. EJB projects scan bean bindings
 * after waiting on build jobs. Plain Java projects are resolved through any dynamic web project
 * that lists them as a library module. Web projects are read directly through getBindingWebResRef.
 */
package com.ibm.j2c.ui.internal.deployment.common.util;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.impl.ResourceRefBindingImpl;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.jee.was.descriptors.web.WebBindingsDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Collection of common utilities used by J2C code used for deployment specific
 * functionality.
 * 
 */

public class WasCommonUtils implements IWasCommonUtils {

    /**
     * Binds a JNDI name to the first resource reference named resourceRefName in the web app. If
     * no reference has that name, nothing is changed or saved. If no writable edit can be opened,
     * it returns before the try, so there is nothing to dispose.
     */
    public void createResourceRefBinding(IVirtualComponent component, String resourceRefName, String jndiName) {

        WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForWrite(component);
        if (editWeb == null) {
            return;
        }
        try {

        WebApp webApp = editWeb.getWebApp();
        WebAppBinding wab = null;        
        Iterator iter = webApp.getResourceRefs().iterator();
        ResourceRef resRef;
        while (iter.hasNext()) {
            resRef = (ResourceRef) iter.next();
            if (resRef.getName().equals(resourceRefName)) {
            	// The version string is scaled by ten and compared with 24. For example, "2.3"
            	// gives 23 and uses the model objects below, while "2.5" gives 25 and goes through
            	// the descriptor.
            	float iVer = new Float(J2EEProjectUtilities.getJ2EEProjectVersion(component.getProject())).floatValue() * 10;
            	if(!(iVer > 24)){
                    ResourceRefBindingImpl refBind = new ResourceRefBindingImpl();
                    refBind.setJndiName(jndiName);
                    refBind.setBindingResourceRef(resRef);

                    wab = WebAppBindingsHelper.getWebAppBinding(webApp);

                    // Because we may have had several jndi bindings we need to remove
                    // them and put in a new one.
                    List rrLst = wab.getResRefBindings();
                    // Matching bindings are gathered first and removed in a second loop. Removing
                    // them inside the indexed loop would shift the list and skip entries. Removing
                    // every match keeps at most one binding per reference name once refBind is
                    // added.
                    ArrayList dupBindings = new ArrayList(5);                    
                    ResourceRefBindingImpl rrI;
                    String brrName;
                    // Remove the old resource reference binding
                    for (int w = 0; w < rrLst.size(); w++) {
                        rrI = (ResourceRefBindingImpl)rrLst.get(w);  
                        // Null entries and bindings with no bound reference cannot be matched by
                        // name, so they are skipped rather than dereferenced.
                        if (rrI == null || rrI.getBindingResourceRef() == null)
                            continue;
                        brrName = rrI.getBindingResourceRef().getName();
                        if (brrName != null && brrName.equals(resourceRefName))
                            dupBindings.add(rrI);
                    }
                    
                    for (int f = 0; f < dupBindings.size(); f++) {
                        rrLst.remove(dupBindings.get(f));
                    }

                    // Create a new resource reference binding
                    wab.getResRefBindings().add(refBind);
            	}else{
            		// On the descriptor path, a failure is only printed, and the save below still
            		// runs.
            		WebBindingsDescriptor wbd = new WebBindingsDescriptor(component.getProject());
            		try {
                        wbd.setResourceRefBinding(resourceRefName, jndiName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            	}
                try {
                    // A failed save is printed, not rethrown, so callers cannot tell that the
                    // binding was not stored. The break that follows stops at the first matching
                    // reference.
                    editWeb.save(new NullProgressMonitor());
                } catch (Exception e) {
                    e.printStackTrace();
                }               
                break;
            }
        }
        } finally {
            // Disposing in finally releases the write edit even when the loop throws.
            editWeb.dispose();
        }

    }

    /**
     * Looks up the JNDI name bound to a resource reference in a web project.
     * @param webProj
     * @param moduleName
     * @param reName
     * @return the JNDI name, or null if no binding is found
     */
    private String getBindingWebResRef(IProject webProj, String moduleName, String reName) {
        // Returns the first JNDI name bound to reName, or null when nothing matches, the project
        // is neither above version 24 nor a dynamic web project, or the descriptor throws.
        // Versions above 24 read the descriptor and return without opening an artifact edit.
        String result = null;
    	float iVer = new Float(J2EEProjectUtilities.getJ2EEProjectVersion(webProj)).floatValue() * 10;
        if(iVer > 24){
    		WebBindingsDescriptor wbd = new WebBindingsDescriptor(webProj);
    		try {
                result = wbd.getResourceRefBindingsName(reName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        	return result;
        }
    	if(ResourceUtils.isDynamicWebProject(webProj)){
    		
    		// A read-only edit is enough here because the method only looks up the binding and
    		// never saves.
    		IVirtualComponent component = ComponentCore.createComponent(webProj);
    		WebArtifactEdit editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
    		try {
    		WebApp webApp = editWeb.getWebApp();
    		WebAppBinding wab = WebAppBindingsHelper.getWebAppBinding(webApp);
    		ResourceRefBinding webResRefBind;
            Iterator webResIter = wab.getResRefBindings().iterator();
            while (webResIter.hasNext()) {
                webResRefBind = (ResourceRefBinding) webResIter.next();
                // Bindings with no binding reference are skipped. Every binding reference here
                // must have a name, or this call fails.
                if (webResRefBind.getBindingResourceRef() != null
                        && webResRefBind.getBindingResourceRef().getName().equals(reName)) {
                	result = webResRefBind.getJndiName();
                    break;
                }
            }
    		} finally {
            editWeb.dispose();
    		}
    	
    	}
        return result;
    }
    
    /**
     * Uses a progress monitor that reports nothing, for callers without one.
     */
    public static void waitForBuildJobs(int periods) {
        waitForBuildJobs(periods, new NullProgressMonitor());
    }
    
    /**
     * Each pass blocks until the auto-build, manual-build and auto-refresh job families are idle.
     * Repeating the passes also waits for jobs that one family schedules after another has
     * finished. With periods of zero or less it returns at once. Exceptions from join, such as
     * interruption, are swallowed so the remaining joins still run.
     */
    public static void waitForBuildJobs(int periods, IProgressMonitor monitor) {
			for (int j = 0; j < periods; j++) {
				IJobManager jobManager = Job.getJobManager();
				try {
					jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD,
							monitor);
				} catch (Exception e) {
				}
				try {
					jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD,
							monitor);
				} catch (Exception e) {
				}
				try {
					jobManager.join(ResourcesPlugin.FAMILY_AUTO_REFRESH,
							monitor);
				} catch (Exception e) {
				}
				
			}
   
    }
    
    /**
     * Returns the JNDI name bound to reName, or null for a null project, a project of another
     * kind, or when no binding matches.
     */
    public String getBindingForResReference(IProject proj, String moduleName, String reName) {
        String result = null;

        if (proj != null) {
            if (ResourceUtils.isEJBProject(proj)) {
            	// Four rounds of build waiting let pending builds settle before the EJB model is
            	// read.
            	waitForBuildJobs(4);
                try {
                	IVirtualComponent component = ComponentCore.createComponent(proj);
                    EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(component);
                    // These early returns happen inside the outer try. The later ones, for a null
                    // jar or bean list, are inside the inner try, so its finally still disposes
                    // the edit.
                    if (editEJB == null)
                    	return result;
                    try {
                    EJBJar ejbJar = editEJB.getEJBJar();
                    if (ejbJar == null)
                    	return result;
                    List beansList = ejbJar.getEnterpriseBeans();
                    if (beansList == null)
                    	return result;
                    EnterpriseBean newEB;
                    EnterpriseBeanBinding ejbB;
                    ResourceRefBinding resB;
                    Iterator newEBIter = beansList.iterator();
                    Iterator ejbIter;
                    while (newEBIter.hasNext()) {
                        newEB = (EnterpriseBean) newEBIter.next();
                        // A bean with no binding has no resource reference bindings to search.
                        ejbB = EJBBindingsHelper.getEjbBinding(newEB);
                        if (ejbB == null)
                            continue;
                        ejbIter = ejbB.getResRefBindings().iterator();
                        while (ejbIter.hasNext()) {
                            resB = (ResourceRefBinding) ejbIter.next();
                            if (resB.getBindingResourceRef() != null
                                    && resB.getBindingResourceRef().getName().equals(reName)) {
                                result = resB.getJndiName();
                                // The first match wins, taking beans in list order and then their
                                // bindings in order.
                                return result;
                            }
                        }
                    }
                    } finally {
                        editEJB.dispose();
                    }
                } catch (Exception w) {
                    // Any failure while reading the EJB model is printed, and the method falls
                    // through to return null.
                    w.printStackTrace();
                }
            } else if (ResourceUtils.isTrueJavaProject(proj)) {
                // The resource references might be in a related web project, so
                // go through all the web projects that reference this one
            	IProject webPrj = proj;
            	IWorkspace workspace = ResourceUtils.getWorkspace();
    			// Every project in the workspace is checked, because only a web project's
    			// component records which Java projects it uses as library modules.
    			IProject[] allProjs = workspace.getRoot().getProjects();
    			IVirtualReference[] refs;
    			WebArtifactEdit editWeb;
    			for (int i = 0; i < allProjs.length; i++) {
    			    IProject prr = allProjs[i];    			    
    			    if(ResourceUtils.isDynamicWebProject(prr)){
    			    	IVirtualComponent component = ComponentCore.createComponent(prr);
    			    	editWeb = WebArtifactEdit.getWebArtifactEditForRead(component);
    			    	refs = editWeb.getLibModules();
    		    		// The edit is disposed right after reading the library modules, since only
    		    		// the reference array is needed afterwards.
    		    		editWeb.dispose();
    		    		if(refs != null){
    				        for(int j = 0; j < refs.length; j++){
    				        	// References are matched to this project by project name.
    				        	if(refs[j].getReferencedComponent().getProject().getName().equals(proj.getName())){
    				        		webPrj = allProjs[i];
    				        		String res = getBindingWebResRef(webPrj, moduleName, reName);
    			    				if(res != null){
    			    					// The first web project in workspace order whose lookup
    			    					// returns a non-null name wins. If none does, the method
    			    					// returns null.
    			    					return res;
    			    				}
    				        	}
    				        }
    		    		}
    			    	
    			    }
    			}
            } else if (ResourceUtils.isDynamicWebProject(proj))
            {
                    // A web project is looked up directly, with no wait for build jobs.
                    result = getBindingWebResRef( proj, moduleName, reName);
            }
        }
        return result;
    }

    /**
     * Does nothing for a null or empty reference name. A null JNDI name still creates the
     * reference but leaves its binding unchanged.
     */
    public void updateResourceReference(String resRefName, String jndiName, IProject webProj) {
        if (resRefName != null && resRefName.length() > 0) {
            // The reference must exist before binding, because createResourceRefBinding only binds
            // references it finds by name and otherwise changes nothing.
            CommonDeploymentUtils.updateReference(webProj, resRefName);
            IVirtualComponent component = ComponentCore.createComponent(webProj);
            if (jndiName != null) {
                createResourceRefBinding(component, resRefName, jndiName);
            }
        }
    }

}
