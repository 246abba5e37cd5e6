package com.ibm.j2c.ui.deployment.model;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * As {@link IDeploymentPropertyGroup} facilitates interactions at the configuration / UI layer, this interface is meant to
 * facilitate interactions at the higher layers of the deployment process and may not be needed in all cases.
 */
public interface IDeploymentMethod {
	/**
	 * Returns a pre-configured property group to be displayed in the properties composite
	 * 
	 * @return IPropertyGroup
	 */
	public IPropertyGroup getPropertyGroup();

	/**
	 * This allows deployment methods to perform special pre-processing tasks before the model is written but only after
	 * generation properties have been defined. This can be used for operations when invocation is necessary before the model is
	 * actually written.
	 * 
	 * @param uiInfo
	 */
	public void performBeforeFinish(J2CUIInfo uiInfo);

	/**
	 * This allows deployment methods to perform special pre-processing tasks before the model is written but only after
	 * generation properties have been defined.
	 * 
	 * @param osd
	 *            the {@link J2CServiceDescription} that the run-time has already set the properties for. The values
	 *            contained in this object should not be changed from within this method or problems may arise.
	 * @param fGenFile
	 *            the IFile that will be generated as part of the deployment process.
	 */
	public void performBeforeFinish(J2CServiceDescription osd, IFile fGenFile);

	/**
	 * Allows deployment methods to perform special, post-processing tasks after the Java bean has been generated.
	 * Implementers should try and use the
	 * performOnFinish(J2CServiceDescription osd, IFile fGenFile) over this method to maintain a clean interface.
	 * 
	 * @param info
	 *            The representation of the model that has now been written.
	 */
	public void performOnFinish(J2CUIInfo info);

	/**
	 * This method is performed after the Java bean has been generated and allows deployment methods to post process the
	 * newly generated bean before committed to disk.
	 * 
	 * @param osd
	 *            the {@link J2CServiceDescription} that the run-time has already set the properties for. The values
	 *            contained in this object should not be changed from within this method or problems may arise.
	 * @param fGenFile
	 *            the IFile that will be generated as part of the deployment process.
	 */
	public void performOnFinish(J2CServiceDescription osd, IFile fGenFile);

	/**
	 * Returns the title for the deployment page.
	 * 
	 * @return The header for the deployment page, describing a deployment option.
	 */
	public String getDeploymentPageTitle();

	/**
	 * Allows IDeploymentMethods to customize a description for the deployment page they wish to be displayed.
	 * 
	 * @return
	 */
	public String getDeploymentPageDescription();

	/**
	 * Returns a little image that can be displayed in the wizard to illustrate a group of deployment options.
	 * 
	 * @return
	 */
	public ImageDescriptor getDeploymentPageImageDescriptor();

	/**
	 * Allows IDeploymentMethods to drive which image is displayed depending on what deployment option the user selects.
	 * 
	 * @return
	 */
	public ImageDescriptor getDeploymentOptionImageDescriptor(int option);

}
