// Stand-in for the application server's binding models (host program, com.ibm.ejs.models.base.bindings.webappbnd):
// the bindings of a web module up to servlet 2.4, kept in WEB-INF/ibm-web-bnd.xmi beside web.xml:
//   <webappbnd:WebAppBinding><resRefBindings jndiName="eis/X"><bindingResourceRef href="WEB-INF/web.xml#ResourceRef_X"/>
package com.ibm.ejs.models.base.bindings.webappbnd;

import java.util.ArrayList;
import java.util.List;

public class WebAppBinding {
	private final List resRefBindings = new ArrayList();

	/** The resource reference bindings (ResourceRefBinding); written when the web descriptor is saved. */
	public List getResRefBindings() {
		return resRefBindings;
	}
}
