// Stand-in for the WTP command environment (host program): gives the environment commands run in.
package org.eclipse.wst.common.environment;

public class EnvironmentService {

	public static IEnvironment getEclipseConsoleEnvironment() {
		return new IEnvironment() {
		};
	}
}
