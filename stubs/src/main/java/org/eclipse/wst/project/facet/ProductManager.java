// Stand-in for WTP product defaults (host program, org.eclipse.wst.project.facet): the runtimes a product
// preselects for new projects. This host's product names none.
package org.eclipse.wst.project.facet;

import java.util.ArrayList;
import java.util.List;

public class ProductManager {

	public static List getDefaultRuntimes() {
		return new ArrayList();
	}
}
