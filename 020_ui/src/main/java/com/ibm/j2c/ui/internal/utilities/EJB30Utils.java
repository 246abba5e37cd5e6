/*
 * Decides from Eclipse project-facet data whether EJB 3.0 or later is available. isEJB30Project
 * looks at the jst.ejb facet version installed on the project itself.
 * doesEjb30ExistForParticularProject asks whether any runtime the project targets supports such a
 * version. isEJB30FacetExists tries that project first, then, for a plain Java project, a
 * connector project on its classpath or connProject, and otherwise every defined server runtime.
 * Versions are judged by their major number before the first dot, which must be at least 3.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class EJB30Utils {

	
	public static boolean isEJB30Project(IProject proj)
	{
		
		boolean res = false;
		IFacetedProject fProj = null;
		try
		{
			// A project that cannot be read as a faceted project leaves fProj null, and the result
			// is false.
			fProj = ProjectFacetsManager.create(proj);
		}
		catch (Exception e) {}
		
		if (fProj != null)
		{

		    
		    Set<IProjectFacetVersion> st2 = fProj.getProjectFacets();
		    Iterator it = st2.iterator();
		   
		    while(it.hasNext())
		    {
		    	IProjectFacetVersion pfv = (IProjectFacetVersion)it.next();
		    	String sId = pfv.getProjectFacet().getId();
		    	if (sId.equals("jst.ejb"))
		    	{
				    String sVersion = pfv.getVersionString();
				    
				    // "3.0" gives a dot at 1, major "3" and true; "2.1" gives false; a version
				    // with no dot, such as "3", counts as false.
				    int ind = sVersion.indexOf('.');
				    if (ind>0)
				    {
				    	String sVersionMajor = sVersion.substring(0,ind);
					    if (sVersionMajor.length()>0)
					       {
					    	int iVer = new Integer(sVersionMajor);
					    	if (iVer>=3)
					    		return true;
					       }
				    }
				    	    			
		    	}
		    }
		}
		
		
		return res;
	}
	
	
	public static boolean isEJB30FacetExists(IProject proj, IProject connProject)
	{
		boolean res = false;
		try
		{
	    	// If this is an EJB30 project, then return
	    	boolean b2 = doesEjb30ExistForParticularProject(proj);
	    	if (b2)
	    		return true;
	    	

	    	// For a plain Java project the answer comes only from the first connector project on
	    	// its classpath, else from connProject, else false; server runtimes are not consulted.
	    	if (ResourceUtils.isTrueJavaProject(proj))
		    {
		    	// Going from a non-J2EE Java project to the EJB 3.0 EIS project.
		    	// Check to see if any connector projects reference this one. If so, check the first one found.
		    	Vector dependentProjects = RADUIUtils.getConnectorProjectsOnClassPath(proj);
		    	
		    	if (dependentProjects != null 
		    			&& dependentProjects.size() > 0) {
		    		// Found some connector projects that reference this Java project. Use the
		    		// first one's EJB version facet.
		    		IProject pr = (IProject)dependentProjects.get(0);
		    		return doesEjb30ExistForParticularProject(pr);
		    	}
		    	else if (connProject != null){
		    		return doesEjb30ExistForParticularProject(connProject);
		    	}
		    	else {
			    	return res;
		    	}
		    }
	    	

			
			// Otherwise the answer is true if any defined server runtime supports jst.ejb 3 or
			// later, whatever runtimes proj itself targets.
			IRuntime[] runs = ServerCore.getRuntimes();
			for(int n=0; n<runs.length; n++)
			{
				org.eclipse.wst.common.project.facet.core.runtime.IRuntime rT = FacetUtil.getRuntime(runs[n]);
				IProjectFacet pf = ProjectFacetsManager.getProjectFacet("jst.ejb");
				IProjectFacetVersion pfv1 = pf.getLatestSupportedVersion(rT);
				// The null check covers runtimes that support no jst.ejb version.
				boolean is30Ver = pfv1 != null && is30Version(pfv1);
				if (is30Ver)
					return true;
			}

		} catch (Exception e) {e.printStackTrace();}
		
		return res;
	}
	
	public static boolean doesEjb30ExistForParticularProject(IProject proj)
	{
		IFacetedProject fProj = null;
		try
		{
			fProj = ProjectFacetsManager.create(proj);
		}
		catch (Exception e) {}
		
		Set<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> runtimes = null;
		if (fProj!=null)
			runtimes = fProj.getTargetedRuntimes();
		
		IProjectFacet pf = ProjectFacetsManager.getProjectFacet("jst.ejb");
		
	    // A project with no targeted runtimes, or one that is not faceted, yields false.
	    if (runtimes!=null && !runtimes.isEmpty())
	    {	    	
		    Iterator<org.eclipse.wst.common.project.facet.core.runtime.IRuntime> it = runtimes.iterator();
		    while(it.hasNext())
		    {		    
		    	org.eclipse.wst.common.project.facet.core.runtime.IRuntime rT = it.next();
		    	
		    	// An error for one runtime, including a null version reaching is30Version, is
		    	// swallowed and the next runtime is tried.
		    	try
		    	{
		    	
					IProjectFacetVersion pfv1 = pf.getLatestSupportedVersion(rT);
					boolean is30Ver = is30Version(pfv1);
					if (is30Ver)
						return true;
		    	
		    	}
		        catch (Exception exc2){}
		    } 
		    return false;
		    
	    }
	    else
	    	return false;
		
		
	}
	
	
    /**
     * Uses the same major-version rule as isEJB30Project.
     */
    private static boolean is30Version(IProjectFacetVersion pfv)
    {
	    String sVersion = pfv.getVersionString();
	    
	    int ind = sVersion.indexOf('.');
	    if (ind>0)
	    {
	    	String sVersionMajor = sVersion.substring(0,ind);
		    if (sVersionMajor.length()>0)
		       {
		    	int iVer = new Integer(sVersionMajor);
		    	if (iVer>=3)
		    		return true;
		       }
	    }
	    return false;
     }	

	
	

}
