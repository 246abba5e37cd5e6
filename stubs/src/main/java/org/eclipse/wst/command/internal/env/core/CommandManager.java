// Stand-in for the WTP command framework (host program, org.eclipse.wst.command.internal.env.core): runs a
// sequence of commands. The stand-in environments run without one; commands are run by their callers.
package org.eclipse.wst.command.internal.env.core;

public interface CommandManager {
}
