// Stand-in for the WTP Java EE EJB model (host program, org.eclipse.jst.javaee.ejb): an EJB module's
// META-INF/ejb-jar.xml (its session beans and their resource references), an EMF object held by the resource of
// that file. ModelProviderManager reads and writes it.
package org.eclipse.jst.javaee.ejb;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EJBJar extends EObjectImpl {
	private EnterpriseBeans enterpriseBeans;

	public EnterpriseBeans getEnterpriseBeans() {
		return enterpriseBeans;
	}

	public void setEnterpriseBeans(EnterpriseBeans beans) {
		enterpriseBeans = beans;
	}
}
