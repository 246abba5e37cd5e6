// Stand-in for the application server's binding models (host program, com.ibm.ejs.models.base.bindings): the
// JNDI name a resource reference of a module is bound to.
package com.ibm.ejs.models.base.bindings.commonbnd;

import org.eclipse.jst.j2ee.common.ResourceRef;

public interface ResourceRefBinding {
	String getJndiName();

	void setJndiName(String jndiName);

	ResourceRef getBindingResourceRef();

	void setBindingResourceRef(ResourceRef ref);
}
