package com.ibm.j2c.ui.internal.listeners;

import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * 
 * This class implements a listener for the RA build framework. It records
 * the connector projects of added resource adapters, or notifies waiting
 * threads when the watched connector project is added.
 */
public class ResourceAdapterListener implements IResourceAdapterListener {
	private IProject connectorProject_ = null;
	private ArrayList projectList = new ArrayList();

	/**
	 * This constructor constructs a ResourceAdapterListener
	 * 
	 * @param connectorProject
	 *            - set the project for the RA.
	 */
	public ResourceAdapterListener(IProject connectorProject) {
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
	 * True when a project with the same name was recorded by notify while no connector project was
	 * set. An empty list gives false. Duplicate entries do not change the result.
	 */
	public boolean isPrePosted(IProject project) {
		
		if(projectList.isEmpty())
			return false;
		
		Iterator iter = projectList.iterator();
		IProject element;
		
		while(iter.hasNext()){
			element = (IProject)iter.next();
			if(element.getName().equals(project.getName())){
				return true;
			}
		}
		return false;
	}

	/**
	 * This method takes in an event and takes action on it. Without a
	 * connector project the added project is recorded; otherwise waiting
	 * threads are notified when the connector project is the added one.
	 * 
	 * @param event
	 */
	public void notify(ResourceAdapterEvent event) {
		// only event type 0 is handled
		if (event.getEventType() != 0) {
			return;
		}

		// Recording and notifying run under this object's monitor, which notifyAll requires.
		synchronized (this) {
			IProject raProj = event.getResourceAdapter().getConnectorProject();
			// Without a connector project, every added adapter's project is appended, duplicates
			// included. Nothing here clears the list.
			if(connectorProject_ == null){
				projectList.add(raProj);
			}
			else 
			{
				// Projects are matched by name. A match wakes every thread waiting on this
				// listener, but no flag is set.
				if (connectorProject_.getName().equals(raProj.getName())) {
				notifyAll();
				}
			}
		}
	}
}
