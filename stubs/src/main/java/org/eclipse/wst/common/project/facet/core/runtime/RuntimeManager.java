// Stand-in for WTP (host program): the facet runtimes, one per server runtime the stand-in server core knows; each
// supports the jst.ejb facet versions its server version runs.
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.server.core.ServerCore;

public final class RuntimeManager {
	private RuntimeManager() {
	}

	/** The highest jst.ejb facet version each server version runs, by its server runtime type id. */
	private static final Map<String, String> EJB_VERSIONS = Map.of("com.ibm.ws.ast.st.runtime.v61", "2.1", //$NON-NLS-1$ //$NON-NLS-2$
			"com.ibm.ws.ast.st.runtime.v70", "3.0", "com.ibm.ws.ast.st.runtime.v80", "3.1", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"com.ibm.ws.ast.st.runtime.v85", "3.1"); //$NON-NLS-1$ //$NON-NLS-2$

	public static Set<IRuntime> getRuntimes() {
		Set<IRuntime> s = new LinkedHashSet<IRuntime>();
		for (final org.eclipse.wst.server.core.IRuntime r : ServerCore.getRuntimes())
			s.add(new IRuntime() {
				public String getName() {
					return r.getName();
				}

				/** The EJB facet up to the version the server runs; every version of the other facets. */
				public boolean supports(IProjectFacetVersion fv) {
					String max = EJB_VERSIONS.get(r.getRuntimeType().getId());
					return !"jst.ejb".equals(fv.getProjectFacet().getId()) || max != null && fv.getVersionString().compareTo(max) <= 0; //$NON-NLS-1$
				}
			});
		return s;
	}

	public static boolean isRuntimeDefined(String name) {
		for (IRuntime r : getRuntimes())
			if (r.getName().equals(name))
				return true;
		return false;
	}

	/** The runtime of that name; IllegalArgumentException when there is none. */
	public static IRuntime getRuntime(String name) {
		for (IRuntime r : getRuntimes())
			if (r.getName().equals(name))
				return r;
		throw new IllegalArgumentException(name);
	}
}
