package com.ibm.j2c.ui.internal.listeners;

import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import org.eclipse.core.resources.IProject;

/**
 * 
 * This class implements a listener for the RA build framework.
 */
public class ResourceAdapterClasspathListener implements IResourceAdapterListener {
	private IProject connectorProject_ = null;
	private boolean isPosted_ = false;

	/**
	 * This constructor constructs a ResourceAdapterClasspathListener
	 * 
	 * @param connectorProject
	 *            - set the project for the RA.
	 */
	public ResourceAdapterClasspathListener(IProject connectorProject) {
		connectorProject_ = connectorProject;
	}

	/**
	 * This method returns the connector project
	 * 
	 * @return IProject that represents the RA project
	 */
	public IProject getConnectorProject() {
		return connectorProject_;
	}

	/**
	 * This method sets the connector project
	 * 
	 * @param connectorProject
	 *            - set the project for the RA.
	 */
	public void setConnectorProject(IProject connectorProject) {
		connectorProject_ = connectorProject;
	}

	/**
	 * This method takes in an event and takes action on it. When the
	 * .classpath of the connector project has been edited, the event is
	 * marked as posted and waiting threads are notified.
	 * 
	 * @param event
	 */
	public void notify(ResourceAdapterEvent event) {
		// only event type 2 is handled
		if (event.getEventType() != 2) {
			return;
		}

		// The match and the flag update run under this object's monitor. notifyAll throws
		// IllegalMonitorStateException unless that monitor is held, and threads waiting on it see
		// isPosted_ already set.
		synchronized (this) {
			IProject raProj = event.getResourceAdapter().getConnectorProject();
			// Projects are compared by name, not identity. Only a ".classpath" change matches, in
			// any letter case.
			if (connectorProject_.getName().equals(raProj.getName())
					&& event.getChangedResource().getName().equalsIgnoreCase(".classpath")) {
				// Nothing here resets the flag, so once set it stays true for this listener.
				isPosted_ = true;
				notifyAll();
			}
		}
	}

	/**
	 * This method is called to check to see if the event has been posted or not
	 * @return boolean true or false
	 */
	public boolean isEventPosted() {
		return isPosted_;
	}
}
