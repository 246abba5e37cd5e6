// Stand-in for the WTP J2EE deployment descriptor model (host program, org.eclipse.jst.j2ee.common): a
// <resource-ref> of a module's descriptor (res-ref-name, res-type, res-auth, res-sharing-scope).
package org.eclipse.jst.j2ee.common;

public class ResourceRef {
	private String id;
	private String name;
	private String type;
	private String auth;
	private String resSharingScope;

	/** The XML id other descriptors (the bindings) refer to it by, e.g. ResourceRef_eis_MyRef. */
	public String getId() {
		if (id == null && name != null)
			id = "ResourceRef_" + name.replaceAll("[^A-Za-z0-9]", "_"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getResSharingScope() {
		return resSharingScope;
	}

	public void setResSharingScope(String scope) {
		resSharingScope = scope;
	}
}
