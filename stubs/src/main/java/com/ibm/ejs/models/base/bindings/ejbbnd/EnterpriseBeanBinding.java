// Stand-in for the application server's binding models (host program, com.ibm.ejs.models.base.bindings.ejbbnd):
// the bindings of one enterprise bean.
package com.ibm.ejs.models.base.bindings.ejbbnd;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBeanBinding {
	private final List resRefBindings = new ArrayList();

	/** The bean's resource reference bindings (ResourceRefBinding). */
	public List getResRefBindings() {
		return resRefBindings;
	}
}
