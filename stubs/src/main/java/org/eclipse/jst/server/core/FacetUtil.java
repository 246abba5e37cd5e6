// Stand-in for WTP (host program): the server runtime behind a facet runtime.
package org.eclipse.jst.server.core;

import org.eclipse.wst.server.core.IRuntime;

public class FacetUtil {
	public static IRuntime getRuntime(org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime) {
		return org.eclipse.wst.server.core.internal.facets.FacetUtil.getRuntime(runtime);
	}

	/** The facet runtime of a server runtime (by name), or null. */
	public static org.eclipse.wst.common.project.facet.core.runtime.IRuntime getRuntime(IRuntime runtime) {
		if (runtime == null)
			return null;
		for (org.eclipse.wst.common.project.facet.core.runtime.IRuntime r : org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntimes())
			if (r.getName().equals(runtime.getName()))
				return r;
		return null;
	}
}
