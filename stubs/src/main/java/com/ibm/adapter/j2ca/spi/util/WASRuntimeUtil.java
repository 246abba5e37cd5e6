// Stand-in for the resource-adapter registry API (library, com.ibm.adapter.j2ca.spi.util): tells application
// server runtimes apart by their runtime type id (com.ibm.ws.ast.st.runtime.v80, ...v85, ...v90).
package com.ibm.adapter.j2ca.spi.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IRuntime;

public class WASRuntimeUtil {
	/** The server version of a WebSphere runtime, e.g. 80 for v80, or -1 for other runtimes. */
	private static int version(IRuntime runtime) {
		if (runtime == null || runtime.getRuntimeType() == null || runtime.getRuntimeType().getId() == null)
			return -1;
		String id = runtime.getRuntimeType().getId();
		int i = id.lastIndexOf(".v"); //$NON-NLS-1$
		if (!id.startsWith("com.ibm.ws.ast.st.runtime") || i < 0) //$NON-NLS-1$
			return -1;
		StringBuilder digits = new StringBuilder();
		for (char c : id.substring(i + 2).toCharArray()) {
			if (!Character.isDigit(c))
				break;
			digits.append(c);
		}
		if (digits.length() == 0)
			return -1;
		int v = Integer.parseInt(digits.toString());
		return v < 10 ? v * 10 : v;
	}

	/** Its callers handle a CoreException from reading the runtime; this stand-in reads only the type id. */
	public static boolean isWASv80OrLaterRuntime(IRuntime runtime) throws CoreException {
		return version(runtime) >= 80;
	}

	public static boolean isWASv61OrLaterRuntime(IRuntime runtime) {
		return version(runtime) >= 61;
	}

	public static boolean isWASv61Runtime(IRuntime runtime) {
		return version(runtime) == 61;
	}

	public static boolean isWASv70OrLaterRuntime(IRuntime runtime) {
		return version(runtime) >= 70;
	}

	public static boolean isWASv70Runtime(IRuntime runtime) {
		return version(runtime) == 70;
	}

	public static boolean isWASv80Runtime(IRuntime runtime) {
		return version(runtime) == 80;
	}

	public static boolean isWASv85Runtime(IRuntime runtime) {
		return version(runtime) == 85;
	}

	public static boolean isWASv90Runtime(IRuntime runtime) {
		return version(runtime) == 90;
	}

	public static boolean isWASv80Server(org.eclipse.wst.server.core.IServer server) {
		return server != null && isWASv80Runtime(server.getRuntime());
	}

	public static boolean isWASv85Server(org.eclipse.wst.server.core.IServer server) {
		return server != null && isWASv85Runtime(server.getRuntime());
	}
}
