package com.ibm.j2c.ui.internal.model;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 Classes used as deployment options must implement this interface
 */
public interface IDeploymentMethod {
  
    /**
     * Each hook has two forms. One takes the wizard's J2CUIInfo; the other takes a service
     * description with its file.
     */
    public void performOnFinish(J2CUIInfo j2cUIInfo);
    public void performOnFinish(J2CServiceDescription serviceDescription, IFile serviceFile);
   
    /**
     * Before-finish counterparts of performOnFinish, with the same two argument forms.
     */
    public void performBeforeFinish(J2CUIInfo j2cUIInfo);
    public void performBeforeFinish(J2CServiceDescription serviceDescription, IFile serviceFile);
    
    /**
     * Get The PropertyGroup for this Deployment
     */   
    public IPropertyGroup getPropertyGroup();

	/**
     * Get The Deployment Page Title
     */   
    public String getDeploymentPageTitle();
    
	/**
     * Get The Deployment Page Description
     */   
    public String getDeploymentPageDescription();
    
	/**
     * Get The Deployment Page Image Descriptor
     */   
    public ImageDescriptor getDeploymentPageImageDescriptor();
    
	/**
     * Get The Deployment Option Image Descriptor
     */
    public ImageDescriptor getDeploymentOptionImageDescriptor(int mode);
}
