// Stand-in for the application server's binding models (host program): a resource reference binding.
package com.ibm.ejs.models.base.bindings.commonbnd.impl;

import org.eclipse.jst.j2ee.common.ResourceRef;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;

public class ResourceRefBindingImpl implements ResourceRefBinding {
	private String jndiName;
	private ResourceRef ref;

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public ResourceRef getBindingResourceRef() {
		return ref;
	}

	public void setBindingResourceRef(ResourceRef ref) {
		this.ref = ref;
	}
}
