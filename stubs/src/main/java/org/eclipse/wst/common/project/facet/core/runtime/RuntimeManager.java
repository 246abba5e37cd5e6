// Stand-in for WTP (host program): the facet runtimes, one per server runtime the stand-in server core knows.
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.wst.server.core.ServerCore;

public final class RuntimeManager {
	private RuntimeManager() {
	}

	public static Set<IRuntime> getRuntimes() {
		Set<IRuntime> s = new LinkedHashSet<IRuntime>();
		for (final org.eclipse.wst.server.core.IRuntime r : ServerCore.getRuntimes())
			s.add(new IRuntime() {
				public String getName() {
					return r.getName();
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
