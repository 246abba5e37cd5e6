// Stand-in for WTP server tools (host program): maps a facet runtime to its server runtime (the facet
// runtimes of this host are named after the server runtimes, see RuntimeManager).
package org.eclipse.wst.server.core.internal.facets;

import org.eclipse.wst.server.core.IRuntime;

public class FacetUtil {

	public static IRuntime getRuntime(org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime) {
		if (runtime != null)
			for (IRuntime r : org.eclipse.wst.server.core.ServerCore.getRuntimes())
				if (r.getName().equals(runtime.getName()))
					return r;
		return null;
	}
}
