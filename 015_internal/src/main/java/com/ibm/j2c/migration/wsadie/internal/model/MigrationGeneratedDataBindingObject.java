package com.ibm.j2c.migration.wsadie.internal.model;

import org.eclipse.core.runtime.IStatus;

/**
 * This is a helper class used to get the information for a generated java bean for JRs.
 * 
 */
public class MigrationGeneratedDataBindingObject extends MigrationGeneratedJavaBeanObject {
	
	/**
	 * Once set, every status call is delegated to this object, so statuses stored here before
	 * setBeanObject are hidden from then on.
	 */
	private MigrationBaseObject beanObject_;
	
	/**
	 * MigrationGeneratedDataBindingObject constructor.
	 */
	public MigrationGeneratedDataBindingObject(){
		super();
	}
	
	/**
	 * Sets the JR bean object.
	 * 
	 * @param newValue
	 * 		the bean object
	 * 
	 */
	public void setBeanObject(MigrationBaseObject newValue){
		beanObject_ = newValue;
	}
	
	/**
	 * Gets the JR bean object.
	 * 
	 * @return beanObject_
	 * 		the bean object
	 * 
	 */
	public MigrationBaseObject getBeanObject(){
		return beanObject_;
	}
	
	/**
	 * Gets the status of the bean.
	 * 
	 * @return IStatus
	 * 		 the bean status
	 */
	public IStatus getErrorStatus() {
		MigrationBaseObject beanObject = getBeanObject();
		if(beanObject != null) {
			return beanObject.getErrorStatus();
		}
		// Falls back to this object's own pre and post slots only while no bean object is set.
		return super.getErrorStatus();
	}	
	/**
	 * Gets the change pre- or post- status of the bean.
	 * 
	 * @param post
	 * 		 true if for post migration, false if during planning
	 * 
	 * @return IStatus
	 *		the bean status
	 */
	public IStatus getStatus(boolean post){
		MigrationBaseObject beanObject = getBeanObject();
		if(beanObject != null) {
			return beanObject.getStatus(post);
		}
		return super.getStatus(post);
	}	
	/**
	 * Sets the status of the bean.
	 * 
	 * @param status
	 * 		 the bean status
	 * @param post
	 * 		 true if for post migration, false if during planning
	 */
	public void setStatus(IStatus status,boolean post){
		MigrationBaseObject beanObject = getBeanObject();
		if(beanObject != null) {
			beanObject.setStatus(status, post);
			return;
		}
		// Returns right after delegating so the status is not also recorded on this object.
		super.setStatus(status, post);
	}	
	/**
	 * Replaces the status of the bean.
	 * 
	 * @param status
	 * 		 the bean status
	 * @param post
	 * 		 true if for post migration, false if during planning
	 */
	public void replaceStatus(IStatus status,boolean post){
		MigrationBaseObject beanObject = getBeanObject();
		if(beanObject != null) {
			beanObject.replaceStatus(status, post);
			return;
		}
		super.replaceStatus(status, post);
	}
	
	/**
	 * Removes a status of the bean.
	 * 
	 * @param status
	 * 		 the bean status
	 * @param post
	 * 		 true if for post migration, false if during planning
	 */
	public void removeStatus(IStatus status,boolean post){
		MigrationBaseObject beanObject = getBeanObject();
		if(beanObject != null) {
			beanObject.removeStatus(status, post);
			return;
		}
		super.removeStatus(status, post);
	}
	
}
