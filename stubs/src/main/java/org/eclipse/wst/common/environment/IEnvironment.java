// Stand-in for the WTP command environment (host program, org.eclipse.wst.common.environment): where commands
// report their status. The stand-in commands only carry it.
package org.eclipse.wst.common.environment;

public interface IEnvironment {
}
