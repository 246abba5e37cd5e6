// Stand-in for WTP server tools (host program, org.eclipse.wst.server.core.internal.Server): a server defined
// in the IDE. It runs nothing: start and stop only move its state (and tell its listeners), publish tells the
// publish listeners in the caller's thread while holding the server's scheduling rule, and module restarts
// succeed at once. What the server holds is kept by the application server stand-in (com.ibm.ws.*) by server id.
package org.eclipse.wst.server.core.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerEvent;

public class Server implements IServer {

	private final String id;
	private final String name;
	private final IRuntime runtime;
	private volatile int state = STATE_STOPPED;
	private final List<IPublishListener> publishListeners = new CopyOnWriteArrayList<IPublishListener>();
	private final List<IServerListener> serverListeners = new CopyOnWriteArrayList<IServerListener>();
	private final ISchedulingRule rule = new ISchedulingRule() {
		public boolean contains(ISchedulingRule r) {
			return r == this;
		}

		public boolean isConflicting(ISchedulingRule r) {
			return r == this;
		}
	};

	public Server(String id, String name, IRuntime runtime) {
		this.id = id;
		this.name = name;
		this.runtime = runtime;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public IRuntime getRuntime() {
		return runtime;
	}

	public int getServerState() {
		return state;
	}

	public void start(String launchMode, IProgressMonitor monitor) {
		if (state == STATE_STARTED)
			return;
		setState(STATE_STARTING);
		setState(STATE_STARTED);
	}

	public void stop(boolean force) {
		if (state == STATE_STOPPED)
			return;
		setState(STATE_STOPPING);
		setState(STATE_STOPPED);
	}

	private void setState(int s) {
		state = s;
		ServerEvent event = new ServerEvent(ServerEvent.SERVER_CHANGE | ServerEvent.STATE_CHANGE, this);
		for (IServerListener l : serverListeners)
			l.serverChanged(event);
	}

	public IStatus publish(int kind, IProgressMonitor monitor) {
		Job.getJobManager().beginRule(rule, monitor);
		try {
			for (IPublishListener l : publishListeners)
				l.publishStarted(this);
			for (IPublishListener l : publishListeners)
				l.publishFinished(this, Status.OK_STATUS);
		} finally {
			Job.getJobManager().endRule(rule);
		}
		return Status.OK_STATUS;
	}

	public void addPublishListener(IPublishListener listener) {
		publishListeners.add(listener);
	}

	public void removePublishListener(IPublishListener listener) {
		publishListeners.remove(listener);
	}

	public void addServerListener(IServerListener listener) {
		serverListeners.add(listener);
	}

	public void removeServerListener(IServerListener listener) {
		serverListeners.remove(listener);
	}

	public IStatus canControlModule(IModule[] module, IProgressMonitor monitor) {
		return state == STATE_STARTED ? Status.OK_STATUS : Status.CANCEL_STATUS;
	}

	public void restartModule(IModule[] module, IOperationListener listener) {
		if (listener != null)
			listener.done(Status.OK_STATUS);
	}

	/** This server, or what an adapter factory registered for servers gives for the type. */
	public Object loadAdapter(Class adapter, IProgressMonitor monitor) {
		if (adapter.isInstance(this))
			return this;
		return org.eclipse.core.runtime.Platform.getAdapterManager().loadAdapter(this, adapter.getName());
	}

	public String toString() {
		return name;
	}
}
