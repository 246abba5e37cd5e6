package com.ibm.j2c.ui.core.data;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Updates resource references and their JNDI bindings in the deployment descriptor and binding
 * files of web or EJB projects.
 */
public interface IWasCommonUtils {
	/**
	 * update resource-ref in web/ejb deployment descriptor
	 * @param component
	 * @param fullClassName
	 * @param jndiNameList
	 */
	public void createResourceRefBinding(IVirtualComponent component, String fullClassName, String jndiNameList);

	/**
	 * update resource-ref binding in web/ejb binding
	 * @param proj
	 * @param resref
	 * @param newjndi
	 */
	public String getBindingForResReference(IProject proj, String resref,
			String newjndi);
	/**
	 * 
	 * @param name
	 * @param jndi
	 * @param proj
	 */
	public void updateResourceReference(String name, String jndi, IProject proj);
}
