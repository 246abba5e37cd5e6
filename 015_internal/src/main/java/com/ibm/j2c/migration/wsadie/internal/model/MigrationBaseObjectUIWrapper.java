package com.ibm.j2c.migration.wsadie.internal.model;

import java.util.ArrayList;

/**
 * UI wrapper around a migration base object.
 *
 */
public class MigrationBaseObjectUIWrapper{
	
	/**
	 * Its children are built on demand, and a fresh wrapper is created on every getChildren call,
	 * so wrapper identity is not stable.
	 */
	MigrationBaseObject mbo_;
	Object parent_;
	
	/**
	 * MigrationBaseObjectUIWrapper constructor.
	 * 
	 * @param parent
	 * 		the parent object
	 * @param mbo
	 * 		the migration base object
	 * 
	 */
	public MigrationBaseObjectUIWrapper(Object parent, MigrationBaseObject mbo){
		mbo_ = mbo;
		parent_ = parent;
	}
	/**
	 * Retrieve the migration base object associated with this MigrationBaseObjectUIWrapper.
	 * 
	 * @return Migration Base Object
	 *				Migration base object associated with this UI wrapper
	 * 
	 */
	public MigrationBaseObject getMigrationBaseObject(){
		return mbo_;
	}
	
	/**
	 * Retrieve the parent object.
	 * 
	 * @return the parent object
	 */
	public Object getParent() {
		return parent_;
	}
	/**
	 * Retrieves an array of children objects for this object.  They
	 * will either be UI wrappers or raw items.
	 * 
	 * @return Object[]
	 *				MigrationBaseObjectUIWrapper or raw object items
	 * 
	 */
	public Object[] getChildren(){
		Object children[] = mbo_.getChildren();
		
		if(children != null ) {
			ArrayList newChildren = new ArrayList(6);
			
			for(int i = 0; i < children.length; i++) {
				if(children[i] == null) {
					continue;
				}else if(children[i] instanceof MigrationBaseObject) {
					// Model children are wrapped with this wrapper as parent; other objects are
					// passed through raw, and nulls are dropped.
					MigrationBaseObjectUIWrapper wrapper = new MigrationBaseObjectUIWrapper(this, (MigrationBaseObject)children[i]);
					newChildren.add(wrapper);
				} else {
					newChildren.add(children[i]);
				}
			}
			if (!newChildren.isEmpty()) {
				return newChildren.toArray();
			}
		}
		// Returns null rather than an empty array when no non-null children remain.
		return null;
	}
}
