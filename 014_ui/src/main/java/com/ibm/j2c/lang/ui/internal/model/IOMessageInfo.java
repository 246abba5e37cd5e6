package com.ibm.j2c.lang.ui.internal.model;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.ccl.discpub.ui.core.internal.data.ResourceWriterInfo;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * Java Bean that represents an IOMessageInfo object on the .mpo file.
 */
public class IOMessageInfo
{
	private String name_;
	private String filePath_;
	private String fileLocation_;
	/**
	 * The agent, writer info and sub-message list are held by reference, and getCopy shares agent_
	 * and writerInfo_.
	 */
	private IDiscoveryAgent agent_;
	private ResourceWriterInfo writerInfo_;
	private ArrayList subMessageInfo_;

	/**
	 * Get the name for the IOMessage.
	 */
	public String getName()
	{
		return name_;
	}
	public void setName(String newValue)
	{
		name_ = newValue;
	}

	/**
	 * Get the file path.  Setting it clears the cached file location.
	 */
	public String getFilePath()
	{
		return filePath_;
	}
	public void setFilePath(String newValue)
	{
		filePath_ = newValue;
		// fileLocation_ is a cache derived from filePath_, so it is cleared here to force
		// getFileLocation to recompute it.
		fileLocation_ = null;
	}

	/**
	 * Get the discovery agent that was used to discover this IOMessageInfo.
	 */
	public IDiscoveryAgent getDiscoveryAgent()
	{
		return agent_;
	}
	public void setDiscoveryAgent(IDiscoveryAgent newValue)
	{
		agent_ = newValue;
	}

	/**
	 * Get the resource writer that will be used to write out the selected data structures.  If no
	 * resource writer has been set, null will be returned.
	 */
	public IResourceWriter getResourceWriter()
	{
		if (writerInfo_ != null)
			return writerInfo_.getResourceWriter();

		return null;
	}

	/**
	 * Get the write properties that will be used to configure the resource writer.  If no
	 * write properties have been set, null will be returned.
	 */
	public IPropertyGroup getWriteProperties()
	{
		if (writerInfo_ != null)
			return writerInfo_.getWriteProperties();

		return null;
	}

	/**
	 * Get the IPublishingSet for the discovered business objects.
	 */
	public IPublishingSet getPublishingSet()
	{
		if (writerInfo_ != null)
            return writerInfo_.getPublishingSet();
		
		return null;
	}

	public ResourceWriterInfo getResourceWriterInfo()
	{
		return writerInfo_;
	}
	public void setResourceWriterInfo(ResourceWriterInfo newValue)
	{
		writerInfo_ = newValue;
	}
	
	
	
	public ArrayList getSubMessageInfo()
	{
		return subMessageInfo_;
	}
	public void setSubMessageInfo(ArrayList newValue)
	{
		subMessageInfo_ = newValue;
	}

	/**
	 * Get the fully qualfied string to the file location.  If the file path for
	 * the file is not specified, this will resolve it using JDT and return the
	 * fully qualified string.
	 * <br> The format of the String will generally be <br>
	 * %PROJECT%/%package fragment hierarchy%/%class name%.java<br>
	 * i.e. /J2C/src/com/ibm/MyCommand.java
	 */
	public String getFileLocation()
	{
		// This is the only place the cached value is computed. setResourceWriterInfo does not
		// clear it, so it is recomputed only after setFilePath or while it is still null.
		if (fileLocation_ == null)
		{
			// filePath_ becomes the location whenever it is set. Otherwise, with writer info
			// present, the location comes from the write properties.
			if (writerInfo_ != null && filePath_ == null)
			{
				// Compose the file location.
				IPropertyGroup writeProperties = writerInfo_.getWriteProperties();

				if (writeProperties != null && filePath_ == null)
				{
					String[] names = J2CUIPropertyUtil.getJavaClassPathNames(writeProperties);
									
					// names[0] is the project, names[1] the package and names[2] the class name,
					// as used below. An empty project name leaves the location null, and the next
					// call tries again.
					if (names != null && names[0] != null && names[0].length() > 0) {
						// Use JDT to resolve the %PROJECT%/%package fragment hierarchy%
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IJavaProject javaProject = JavaCore.create(root.getProject(names[0]));
						
						if (javaProject != null) {
							// Any JDT failure is swallowed. The location stays null and is retried
							// on the next call.
							try {
								IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
							
								IPackageFragmentRoot pkgRoot = null;							
							
								// The first source root wins, and the loop stops as soon as one is
								// found.
								for (int count  = 0; pkgRoot == null && count < roots.length; count++) {
									if (roots[count].getKind() == IPackageFragmentRoot.K_SOURCE)
										pkgRoot = roots[count];
								}													
								
								// With no source root, this falls back to the root for the
								// project's own resource.
								if (pkgRoot == null)
									pkgRoot = javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
								
								
								IPackageFragment ipf = pkgRoot.getPackageFragment(names[1]);								
								
								if (ipf != null)
									fileLocation_ = ipf.getPath().append(names[2]).addFileExtension("java").toString(); //$NON-NLS-1$
										
								
							} catch (Exception exc) { }
						} 					
					}				
				}			
			}
			else
			{
				// Use the file path.
				fileLocation_ = filePath_;
			}
		}
		return fileLocation_;
	}

	public IOMessageInfo getCopy()
	{
		IOMessageInfo newInfo = new IOMessageInfo();
		newInfo.name_ = name_;
		newInfo.filePath_ = filePath_;
		newInfo.fileLocation_ = fileLocation_;
		newInfo.agent_ = agent_;
		newInfo.writerInfo_ = writerInfo_;
		// The list is copied, so adding to or removing from the copy's list leaves this one alone.
		// The elements themselves are shared.
		newInfo.subMessageInfo_ = (subMessageInfo_ == null ? null : new ArrayList(subMessageInfo_));
		return newInfo;
	}
}
