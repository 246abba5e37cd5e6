// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core): a server definition.
// The server stand-in is internal.Server; its state constants and publish kinds have WTP's values.
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IServer {

	int STATE_UNKNOWN = 0;
	int STATE_STARTING = 1;
	int STATE_STARTED = 2;
	int STATE_STOPPING = 3;
	int STATE_STOPPED = 4;

	int PUBLISH_INCREMENTAL = 1;
	int PUBLISH_FULL = 2;
	int PUBLISH_AUTO = 3;

	/** Told when an asynchronous server operation ends. */
	interface IOperationListener {
		void done(IStatus result);
	}

	String getId();

	String getName();

	IRuntime getRuntime();

	/** The server's type: the stand-in servers have one type per runtime type, with the runtime type's id. */
	default IServerType getServerType() {
		final IRuntime runtime = getRuntime();
		return runtime == null ? null : new IServerType() {
			public String getId() {
				return runtime.getRuntimeType().getId();
			}
		};
	}

	int getServerState();

	/** Starts the server in the given launch mode ("run", "debug", ...). */
	void start(String launchMode, IProgressMonitor monitor) throws CoreException;

	void stop(boolean force);

	IStatus publish(int kind, IProgressMonitor monitor);

	void addPublishListener(IPublishListener listener);

	void removePublishListener(IPublishListener listener);

	void addServerListener(IServerListener listener);

	void removeServerListener(IServerListener listener);

	IStatus canControlModule(IModule[] module, IProgressMonitor monitor);

	void restartModule(IModule[] module, IOperationListener listener);

	/** The server (or its server behaviour) as the given type, or null. */
	Object loadAdapter(Class adapter, IProgressMonitor monitor);
}
