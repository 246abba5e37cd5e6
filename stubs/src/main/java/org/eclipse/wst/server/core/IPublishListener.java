// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): told when a server publishes.
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.IStatus;

public interface IPublishListener {

	void publishStarted(IServer server);

	void publishFinished(IServer server, IStatus status);
}
