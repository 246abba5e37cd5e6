// Stand-in for the WTP Java EE EJB model (host program): the <enterprise-beans> of ejb-jar.xml.
package org.eclipse.jst.javaee.ejb;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBeans {
	private final List sessionBeans = new ArrayList();

	/** The session beans (SessionBean). */
	public List getSessionBeans() {
		return sessionBeans;
	}
}
