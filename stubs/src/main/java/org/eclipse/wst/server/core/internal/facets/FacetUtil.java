// Stand-in for WTP server tools (host program): maps a facet runtime to its server runtime. This host
// defines no server runtimes, so there is never one to map to.
package org.eclipse.wst.server.core.internal.facets;

import org.eclipse.wst.server.core.IRuntime;

public class FacetUtil {

	public static IRuntime getRuntime(org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime) {
		return null;
	}
}
