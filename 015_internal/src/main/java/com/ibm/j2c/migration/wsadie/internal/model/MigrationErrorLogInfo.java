package com.ibm.j2c.migration.wsadie.internal.model;

import org.eclipse.core.runtime.IStatus;

/**
 * This class holds information to be populated into an error log
 *
 */
public class MigrationErrorLogInfo {

	/**
	 * Every field stays null until it is set; neither constructor sets the status.
	 */
	private String serviceName_;
	private MigrationBaseObjectUIWrapper logObject_;
	private IStatus status_;

	/**
	 * MigrationErrorLogInfo constructor.
	 */
	public MigrationErrorLogInfo() {}
	
	/**
	 * MigrationErrorLogInfo constructor.
	 * 
	 * @param serviceName
	 * 		the name of the service (i.e. DataStore_1)
	 * @param logObject
	 * 		the name of the object logging the information (i.e. Connection, JRs)
	 */
	public MigrationErrorLogInfo(String serviceName,MigrationBaseObjectUIWrapper logObject) {
		// The log object is a UI wrapper, so its getParent chain can be followed back to the
		// owning node.
		serviceName_ = serviceName;
		logObject_ = logObject;
	}
	
	/**
	 * Gets the service name.
	 * 
	 * @return the service name
	 */
	public String getServiceName() {
		return serviceName_;
	}

	/**
	 * Sets the service name.
	 * 
	 * @param newValue
	 * 		the service name
	 * 
	 */
	public void setServiceName(String newValue) {
		serviceName_ = newValue;
	}

	/**
	 * Gets the log object
	 * 
	 * @return the log object
	 */
	public MigrationBaseObjectUIWrapper getLogObject() {
		return logObject_;
	}

	/**
	 * Sets the log object.
	 * 
	 * @param newValue
	 * 		the log object
	 * 
	 */
	public void setLogObject(MigrationBaseObjectUIWrapper newValue) {
		logObject_ = newValue;
	}
	
	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public IStatus getStatus() {
		return status_;
	}

	/**
	 * Sets the status.
	 * 
	 * @param newValue
	 * 		the status
	 * 
	 */
	public void setStatus(IStatus newValue) {
		status_= newValue;
	}
}
