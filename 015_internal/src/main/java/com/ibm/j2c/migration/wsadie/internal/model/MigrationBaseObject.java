package com.ibm.j2c.migration.wsadie.internal.model;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The framework base object class.  Defines status methods.
 *
 */
public class MigrationBaseObject {
	
	// Status has to be broken up to pre- and post-
	private IStatus preStatus_;
	/**
	 * Planning (pre) and post-migration statuses are kept apart; every status method picks one by
	 * its boolean post argument.
	 */
	private IStatus postStatus_;
	
	// Methods used to get completed status
	/**
	 * Gets error status on this object.
	 * 
	 * @return the error status
	 */
	public IStatus getErrorStatus() {
		IStatus post  = getStatus(true);
		int postSeverity = 0;
		if(post != null) {
			postSeverity = post.getSeverity();
		}
		IStatus pre = getStatus(false);
		int preSeverity = 0;
		if(pre != null) {
			preSeverity = pre.getSeverity();
		}		
		// Priority is post ERROR, then pre ERROR, then any non-OK post, then any non-OK pre. For
		// example, post WARNING with pre ERROR returns pre. Null means both are absent or OK.
		if(postSeverity == IStatus.ERROR) {
			return post;
		}
		if(preSeverity == IStatus.ERROR) {
			return pre;
		}
		if(postSeverity != IStatus.OK) {
			return post;
		}
		if(preSeverity != IStatus.OK) {
			return pre;
		}
		return null;
	}
	
	
	/**
	 * Retruns the status of the base object.
	 * 
	 * @param post
	 * @return the status
	 */
	public IStatus getStatus(boolean post){
		
		if (post){
			return postStatus_; 
		}
		else {
			return preStatus_;
		}
	}
	
	/**
	 * Sets the status of the base object.
	 * 
	 * @param status
	 * @param post
	 */
	public void setStatus(IStatus status,boolean post){
		
		IStatus cStatus = getStatus(post);
		
		// The first status is stored as-is. A second one turns the slot into a MultiStatus that
		// holds both.
		if (cStatus == null)
			replaceStatus(status, post);		
		else
			if (cStatus instanceof MultiStatus) {
				// An incoming MultiStatus has its children merged in rather than being nested as
				// one entry.
				if (status instanceof MultiStatus) {
					((MultiStatus)cStatus).addAll(status);
				}
				else {
					((MultiStatus)cStatus).add(status);
				}
			}
			else {
				 // The wrapper takes its plugin and code from the existing status and has an empty
				 // message.
				 MultiStatus newStatus = new MultiStatus(cStatus.getPlugin(), cStatus.getCode(),"", null );
				 newStatus.add(cStatus);
				 newStatus.add(status);
				 replaceStatus(newStatus,post);
		}
	}
	
	/**
	 * Replaces the status of the object.
	 * 
	 * @param status
	 * @param post
	 */
	public void replaceStatus(IStatus status,boolean post){
	
		if (post){
			postStatus_ = status; 
		}
		else
			preStatus_ = status;
	}
	
	/**
	 * Removes status from the object.
	 * 
	 * @param status
	 * @param post
	 */
	public void removeStatus(IStatus status, boolean post){
		if(status == null) {
			return;
		}
		IStatus currStatus;
		if(post) {
			currStatus = postStatus_;
		}else {
			currStatus = preStatus_;
		}
			
		// Matching uses equals. A match on the whole slot clears it; otherwise only a MultiStatus
		// slot is searched.
		if(status.equals(currStatus)) {
			replaceStatus(null, post);
		}else if(currStatus != null && currStatus.isMultiStatus()) {
			Object retValues[] = removeStatus((MultiStatus)currStatus, status);
			// The slot is replaced only when the status was found, because the returned status is
			// null after removing a sole child.
			if(((Boolean)retValues[1]).booleanValue()) {
				replaceStatus((IStatus)retValues[0], post);
			}
		}
	}
	
	/**
	 * Removes multi-status.
	 * 
	 * @param mStatus
	 * @param status
	 * @return the new status
	 */
	public Object[] removeStatus(MultiStatus mStatus, IStatus status) {
		boolean foundIt = false;
		boolean needUpdate = false;
		IStatus [] children = mStatus.getChildren();
		
		// Only the first match is removed; the loop stops as soon as a match is found here or in a
		// nested MultiStatus.
		for(int i = 0; i < children.length; i++) {
			if(children[i].equals(status)) {
				children[i] = null;
				foundIt = true;
			}else if(children[i].isMultiStatus()) {
				Object retValues[] = removeStatus((MultiStatus)children[i], status);
				children[i] = (IStatus)retValues[0];
				foundIt = ((Boolean)retValues[1]).booleanValue();
			}
			if(foundIt) {
				if(children[i] == null) {
					needUpdate = true;
				}
				break;
			}
		}
		if(needUpdate) {
			// Removing the only child leaves nothing, so null is returned instead of an empty
			// MultiStatus.
			if(children.length != 1){
				// Have to create a new multistatus, now, because we know that this was a last
				// lowest level child
				mStatus = new MultiStatus(mStatus.getPlugin(), mStatus.getCode(), mStatus.getMessage(), mStatus.getException());
				for(int j = 0; j < children.length; j++) {
					if(children[j] != null) {
						mStatus.add(children[j]);
					}
				}
			}
			else {
				mStatus = null;
			}
		}
		// Returns a pair: the resulting status (possibly null) and whether the target was found.
		return new Object[] { mStatus, new Boolean(foundIt)};  
	}
	
	/**
	 * Gets the complete status from all parts.
	 * 
	 * @param post
	 * @return the new status with all parts
	 */
	public IStatus getCompletedStatus(boolean post) {
		// Children's MultiStatuses are flattened one level into a single MultiStatus labelled by
		// getDisplayString. When no child reports a status, only this object's own status is
		// returned.
		Object []children = getChildren();
		IStatus status = null;
		// For description, we do want the highest level error
		if(post) {
			status = getErrorStatus();
		}else {
			// For pre, get the current object's status only.
			status = getStatus(post);
		}
		if(children != null && children.length >= 1) {
			ArrayList statuses = new ArrayList(6);
			int severity = IStatus.WARNING;
			for(int i = 0; i < children.length; i++) {
				if(children[i] == null || !(children[i] instanceof MigrationBaseObject)) {
					continue;
				}
				IStatus subStatus = ((MigrationBaseObject)children[i]).getCompletedStatus(post);
				if(subStatus == null) {
					continue;
				}else if(subStatus.getSeverity() == IStatus.ERROR && severity != IStatus.ERROR) {
					severity = IStatus.ERROR;
				}
				
				if(subStatus instanceof MultiStatus) {
					IStatus items[] = ((MultiStatus)subStatus).getChildren();
					for(int j = 0; j < items.length; j++) {
						statuses.add(items[j]);
					}
				}else {
					statuses.add(subStatus);
				}
			}
			if(statuses.isEmpty()) {
				return status;
			}
			MultiStatus mStatus = new MultiStatus("com.ibm.j2c.migration.wsadie", severity, getDisplayString(post), null);
			if(status != null) {
				mStatus.add(status);
			}
			for(int i = 0; i < statuses.size(); i++) {
				mStatus.add((IStatus)statuses.get(i));
			}
			return mStatus;
		}
		return status;
	}
	
	/**
	 * Checks the status.
	 * 
	 * @param post
	 * @return the status
	 */
	public int checkStatus(boolean post) {
		// Returns ERROR as soon as this object or any descendant has one. Otherwise the last
		// non-OK child severity wins over this object's own severity, and OK is returned when
		// nothing is set.
		Object []children = getChildren();
		IStatus status =null;
		// For description, we do want the highest level error
		if(post) {
			status = getErrorStatus();
		}else {
			// For pre, get the current object's status only.
			status = getStatus(post);
		}
		if(children != null && children.length >= 1) {
			int severity = IStatus.OK;
			if(status != null) {
				severity = status.getSeverity();
				if(severity == IStatus.ERROR) {
					return IStatus.ERROR;
				}
			}
			for(int i = 0; i < children.length; i++) {
				if(children[i] == null || !(children[i] instanceof MigrationBaseObject)) {
					continue;
				}
				int subStatus = ((MigrationBaseObject)children[i]).checkStatus(post);
				if(subStatus == IStatus.ERROR) {
					return IStatus.ERROR;
				}else if(subStatus != IStatus.OK) {
					severity = subStatus;
				}
			}
			return severity;
		}
		if(status == null) {
			return IStatus.OK;
		}
		return status.getSeverity();
	}
	
	/**
	 * Gets the first child that has an IStatus object that is not OK
	 * (and if one had an error, gets the error first).
	 * 
	 * @param post
	 * @return the child with error
	 */
	public MigrationBaseObject getChildWithError(boolean post) {
		// Depth-first search. An ERROR is returned immediately; otherwise the first non-OK object
		// met, parent before its descendants, is kept.
		Object []children =  getChildren();
		MigrationBaseObject mbo = null;
		if(children != null) {
			for(int i = 0; i < children.length; i++) {
				if(children[i] != null && children[i] instanceof MigrationBaseObject) {
					MigrationBaseObject current = (MigrationBaseObject)children[i];
					IStatus status =null;
					if(post) {
						status = current.getErrorStatus();
					}else {
						status = current.getStatus(post);
					}
					if(status == null || status.getSeverity() == IStatus.OK) {
						// No status or OK status. Check children. 
					}else if(status.getSeverity() == IStatus.ERROR) {
						return current;// One with error is always returned immediately, no need to check children
					}else if(mbo == null){
						mbo = current;
					}
					MigrationBaseObject child = ((MigrationBaseObject)children[i]).getChildWithError(post);
					if(child != null) {
						IStatus childStatus = null;
						if(post) {
							childStatus = child.getErrorStatus();
						}else {
							childStatus = child.getStatus(post);
						}
						if(childStatus.getSeverity() == IStatus.ERROR) {
							return child;
						}else if(mbo == null) {
							mbo = child;
						}
					}
				}
			}
		}
		return mbo;
	}

	// Methods used for displaying labels in the service error log view
	/**
	 * Gets the display string.
	 * 
	 * @param post
	 * @return the display string (or nothing).
	 */
	public String getDisplayString(boolean post){
		// Subclasses override this to label the status tree; the base object has no label.
		return "";  //$NON-NLS-1$
	}	

	// Methods for object hierarchy common across subobjects
	/**
	 * Gets the children object (or nothing).
	 * 
	 * @return the children
	 */
	public Object[] getChildren(){
		
		// Null means a leaf; every traversal here treats null and empty the same.
		return null;
	}	
}
