// Stand-in for the WTP Java EE EJB model (host program): creates its elements.
package org.eclipse.jst.javaee.ejb;

public class EjbFactory {
	public static final EjbFactory eINSTANCE = new EjbFactory();

	public EnterpriseBeans createEnterpriseBeans() {
		return new EnterpriseBeans();
	}

	public SessionBean createSessionBean() {
		return new SessionBean();
	}
}
